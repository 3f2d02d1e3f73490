/*
 * Hosts the welfare screen: a TabLayout linked to a ViewPager whose pages are ProductFragments,
 * one for each category fetched from the server, plus a search entry, a clock-in button and a
 * scrolling text strip. initLayout creates the loading dialog and then runs init, which sets entry
 * visibility from AdConfig.OPEN_AD, builds the marquee text, wires the still-empty pager and
 * starts queryType. mTypeList and mProductList are shared with WelfareTypePagerAdapter, so
 * queryType refills both in step and then notifies the adapter. A failed or non-1 response shows
 * the ll_404 panel only while no categories are loaded, and tv_reload retries through onclick.
 */
package com.pritania.fragment;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.ClockInActivity;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.SearchActivity;
import com.pritania.adapter.WelfareTypePagerAdapter;
import com.pritania.cache.user.SpUser;
import com.pritania.config.ConfigManager;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.Type;
import com.pritania.entity.WelfareTypeBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.FastClickUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class WelfareFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vpPic)
    ViewPager vpPic;

    @BindView(R.id.view_status_bar)
    View mViewStatusbar;

    @BindView(R.id.tv_marquee)
    TextView mTvMarquee;

    @BindView(R.id.fl_search)
    FrameLayout mFlSearch;
    @BindView(R.id.iv_clock_in)
    ImageView mIvClockIn;

    @BindView(R.id.ll_404)
    LinearLayout mLl404;

    /**
     * The same list instances are handed to the pager adapter in initTab, so they are cleared and
     * refilled rather than reassigned; entry i of each list belongs to tab i.
     */
    private List<Type> mTypeList = new ArrayList<>();
    private List<ProductFragment> mProductList = new ArrayList<>();
    private WelfareTypePagerAdapter typePagerAdapter;
    /**
     * Created in initLayout before init calls queryType; both network callbacks call cancel on it
     * without a null check.
     */
    LoadingDialog mLoadingDialog;


    @Override
    protected int getLayout() {
        return R.layout.fragment_welfare;
    }

    @Override
    protected void initLayout() {
        mLoadingDialog = new LoadingDialog(getActivity());
        init();
    }

    private void init() {
        // With OPEN_AD off, search and clock-in are hidden; with it on, both are shown and the
        // clock-in icon starts its scale animation.
        if (!AdConfig.OPEN_AD) {
            mFlSearch.setVisibility(View.GONE);
            mIvClockIn.setVisibility(View.GONE);
        } else {
            mFlSearch.setVisibility(View.VISIBLE);
            mIvClockIn.setVisibility(View.VISIBLE);
            Animation scaleAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_clock_in);
            mIvClockIn.startAnimation(scaleAnim);
        }
        // initTab must run before queryType so the adapter exists when the response calls
        // notifyDataSetChanged.
        initMarquee();
        initTab();
        queryType();
    }

    /**
     * Receives clicks for four ids through the generated binding; FastClickUtil, keyed by view id,
     * drops rapid repeats on top of the binding's own debouncing.
     */
    public void onclick(android.view.View view) {
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.fl_search:
                toLinkPageNormal(SearchActivity.class);
                break;
            case R.id.iv_clock_in:
                // Clock-in requires a stored login; otherwise the login screen opens.
                if (SpUser.checkLogin()) {
                    toLinkPageNormal(ClockInActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.tv_marquee:
                toLinkPageNormal(ExchangeDetailActivity.class);
                break;
            // The dialog shown here is cancelled by whichever queryType callback runs.
            case R.id.tv_reload:
                if (mLoadingDialog != null) {
                    mLoadingDialog.show();
                }
                queryType();
                break;
        }
    }

    /**
     * 兑换记录跑马灯
     */
    private void initMarquee() {
        StringBuilder exchangeTextStrBuilder = new StringBuilder();
        String[] goodsNames = new String[]{"萌熊伴侣", "阿斯顿马丁-金", "战令典藏进阶卡", "荣耀水晶", "孙悟空-全息碎影", "浪客战士", "精英手册豪华版"};
        // i runs from 0 to 6 inclusive, covering exactly the seven names; changing the array
        // length needs this bound changed too.
        for (int i = 0; i <= 6; i++) {
            // Each entry uses a freshly generated uid passed through
            // DesensitizationUtils.getShowName; nothing here comes from the server.
            String uid = CommonUtil.genUid();
            String name = goodsNames[i];
            String item = String.format("恭喜用户%s成功兑换 %s", DesensitizationUtils.getShowName(uid), name);
            // Four spaces separate the entries in the single scrolling string.
            exchangeTextStrBuilder.append(item).append("    ");
        }
        // Hidden at start; onPageSelected shows it only on pages other than the first.
        mTvMarquee.setVisibility(View.GONE);
        mTvMarquee.setText(exchangeTextStrBuilder.toString());
    }

    private void initTab() {
        // The adapter starts with the empty shared lists, and queryType fills them later.
        typePagerAdapter = new WelfareTypePagerAdapter(getChildFragmentManager(), mTypeList, mProductList);
        vpPic.setAdapter(typePagerAdapter);
        mTabLayout.setupWithViewPager(vpPic);
        // A fixed limit of 13 applies until a response arrives, when it is replaced by the actual
        // page count.
        vpPic.setOffscreenPageLimit(13);
        // setOnPageChangeListener replaces any earlier listener instead of adding another.
        vpPic.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 asks its ProductFragment to refresh through fragmentVisible and hides the
                // strip; the cast assumes item 0 is a ProductFragment.
                if (position == 0) {
                    ProductFragment productFragment = (ProductFragment) typePagerAdapter.getItem(0);
                    productFragment.fragmentVisible();
                    mTvMarquee.setVisibility(View.GONE);
                } else {
                    mTvMarquee.setVisibility(View.VISIBLE);
                    // A TextView scrolls in marquee mode only while focused or selected, hence
                    // these focus requests.
                    mTvMarquee.setFocusable(true);
                    mTvMarquee.setFocusableInTouchMode(true);
                    mTvMarquee.requestFocus();
                    mTvMarquee.requestFocusFromTouch();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void queryType() {
        HashMap<String, String> params = new HashMap<>();
        // The category request carries only the platform id as appId.
        params.put("appId", ConfigManager.getInstance().getPLATFORM_ID());

        MyHttpUtil.post("app/getIntegralType", params).execute(new ClassCallBack<Result<WelfareTypeBean>>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is cancelled before the activity check so it does not stay on screen
                // if the screen is closing.
                mLoadingDialog.cancel();
                try {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // The error panel appears only when no categories are loaded, so a failed
                    // retry keeps the tabs already shown.
                    if (mLl404 != null && (mTypeList == null || mTypeList.size() == 0)) {
                        mLl404.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Result<WelfareTypeBean> response, int id) {
                mLoadingDialog.cancel();
                // A resultCode of 1 counts as success; anything else, or a null response, takes
                // the error path below.
                if (response != null && response.getResultCode() == 1) {
                    try {
                        if (getActivity() != null && !getActivity().isFinishing() && mLl404 != null) {
                            mLl404.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both lists are cleared together so tab titles and fragments stay aligned one
                    // to one.
                    mTypeList.clear();
                    mProductList.clear();
                    // index starts at -1 and is incremented before use, so the first kept category
                    // gets 0; it counts kept categories, not server positions.
                    int index = -1;
                    if (AdConfig.OPEN_AD) {
                        mTypeList.addAll(response.getResultBody().getList());
                        for (Type bean : response.getResultBody().getList()) {
                            index++;
                            ProductFragment productFragment = ProductFragment.newInstance(String.valueOf(bean.getId()), index);
                            mProductList.add(productFragment);
                        }
                    } else {
                        // With OPEN_AD off, a category is skipped if its title contains any of the
                        // first four words; the second group of words is skipped only when the
                        // channel is one of the four listed strings. For example, a title
                        // containing 推荐 is dropped on every channel, while one matching only the
                        // second group is dropped only on those four channels.
                        for (Type bean : response.getResultBody().getList()) {
                            if (bean.getTitle().contains("点券") || bean.getTitle().contains("手机") || bean.getTitle().contains("电脑") || bean.getTitle().contains("推荐") ||
                                    ((TextUtils.equals(ChannelPlug.getChannel(getContext()), "wandoujia") || TextUtils.equals(ChannelPlug.getChannel(getContext()), "qq") ||
                                            TextUtils.equals(ChannelPlug.getChannel(getContext()), "xiaomi") || TextUtils.equals(ChannelPlug.getChannel(getContext()), "huawei")) &&
                                            (bean.getTitle().contains("王者") || bean.getTitle().contains("和平精英") ||
                                                    bean.getTitle().contains("原神") || bean.getTitle().contains("QQ") || bean.getTitle().contains("金铲铲") || bean.getTitle().contains("英雄") || bean.getTitle().contains("穿越") || bean.getTitle().contains("吃鸡")))) {
                                continue;
                            }

                            mTypeList.add(bean);
                            index++;
                            ProductFragment productFragment = ProductFragment.newInstance(String.valueOf(bean.getId()), index);
                            mProductList.add(productFragment);
                        }
                    }
                    // The adapter is notified only after both lists have been rebuilt.
                    typePagerAdapter.notifyDataSetChanged();
                    //设置显示个数为所有缓存
                    try {
                        // Keeps every page alive offscreen; ViewPager treats a limit below 1 as 1,
                        // so an empty category list still leaves a limit of 1.
                        vpPic.setOffscreenPageLimit(mProductList.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (vpPic != null) {
                        // Returns to the first tab after each successful load.
                        vpPic.setCurrentItem(0);
                    }
                } else {
                    try {
                        // A non-success response is handled the same way as onError.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (mLl404 != null && (mTypeList == null || mTypeList.size() == 0)) {
                            mLl404.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    private void showLoginDialog() {
        if (getActivity() == null) {
            return;
        }
        // Nothing happens without an attached activity; a successful login posts
        // LoginStatusEvent(true) through EventBusHelper.
        LoginActivity.start(getActivity(), () -> EventBusHelper.post(new LoginStatusEvent(true)));
    }
}
