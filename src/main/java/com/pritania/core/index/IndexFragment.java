/*
 * Builds the welfare home page around a ViewPager2 whose pages and tab titles both come from
 * mTypeList, which the category request fills. initLayout shows two skeletons and attaches the
 * adapter and mediator, then observes IndexViewModel before firing the category and marquee
 * requests. The first skeleton hides when categories arrive. The second waits for a
 * HideFirstWelfareSkeletonEvent, so the fragment stays registered on EventBus from initLayout
 * until onDestroy.
 */
package com.pritania.core.index;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lanrotro.advertisement.config.AdConfig;
import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.BaseActivity;
import com.pritania.BaseFragment;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.activity.SearchActivity;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.user.SpUser;
import com.pritania.config.ConfigManager;
import com.pritania.core.clock_in.ClockInActivity;
import com.pritania.core.clock_in.ClockInEntityActivity;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.welfare.WelfareFragment;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.Type;
import com.pritania.event.EventBusHelper;
import com.pritania.event.HideFirstWelfareSkeletonEvent;
import com.pritania.event.LoginStatusEvent;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.widget.MyMarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The 福利 tab: coin count, search, clock-in, exchange marquee and one WelfareFragment page per
 * welfare category; skeletons until the categories and the first page have loaded.
 */
public class IndexFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.marqueeView)
    MyMarqueeView mTvMarquee;
    @BindView(R.id.fl_search)
    FrameLayout mFlSearch;
    @BindView(R.id.ll_404)
    LinearLayout mLl404;
    @BindView(R.id.v_skeleton)
    View mViewSkeleton;
    @BindView(R.id.v_skeleton2)
    View mViewSkeleton2;
    @BindView(R.id.tv_now_coin_num)
    TextView mTvCoinNum;
    @BindView(R.id.iv_clock_in)
    ImageView mIvClockIn;
    @BindView(R.id.svga_puzzle_piece)
    SVGAImageView svgaPuzzlePiece;
    @BindView(R.id.tv_draw_fragment)
    TextView tvDrawFragment;
    @BindView(R.id.svga_go_draw)
    SVGAImageView svgaGoDraw;
    @BindView(R.id.tv_prize_count_down)
    TextView tvPrizeCountDown;

    /**
     * Read by the pager adapter for the page count and category ids and by the mediator for tab
     * titles, so every change must be followed by notifyDataSetChanged.
     */
    private final List<Type> mTypeList = new ArrayList<>();
    private IndexViewModel mIndexViewModel;
    private LoadingDialog mLoadingDialog;
    private SkeletonScreen mSkeleton;
    private SkeletonScreen mSkeleton2;

    @Override
    protected int getLayout() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initLayout() {
        EventBusHelper.register(this);
        mLoadingDialog = new LoadingDialog(getContext());
        // The coin view is registered with MyApplication, and its text is set from SpScore here
        // and again on each onResume.
        MyApplication.setWelfareScoreTv(mTvCoinNum);
        mTvCoinNum.setText(SpScore.getNoZeroScoreStr());
        // With ads off, search and clock-in are hidden; the clock-in icon is animated only when
        // ads are on.
        if (!AdConfig.OPEN_AD) {
            mFlSearch.setVisibility(View.GONE);
            mIvClockIn.setVisibility(View.GONE);
        } else {
            mIvClockIn.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_clock_in));
        }
        mSkeleton = Skeleton.bind(mViewSkeleton).load(R.layout.skeleton_index_tab).shimmer(false).show();
        mSkeleton2 = Skeleton.bind(mViewSkeleton2).load(R.layout.skeleton_welfare).shimmer(false).show();
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each page gets its category id and position; the count comes from the same list,
                // so a position never runs past it.
                return WelfareFragment.newInstance(mTypeList.get(position).getId(), position);
            }

            @Override
            public int getItemCount() {
                return mTypeList.size();
            }
        });
        // Attached before any data, so it starts with no tabs and rebuilds them when the adapter
        // is notified.
        new TabLayoutMediator(mTabLayout, mViewPager, (tab, position) -> tab.setText(mTypeList.get(position).getTitle())).attach();
        mIndexViewModel = new ViewModelProvider(this).get(IndexViewModel.class);
        mIndexViewModel.getWelfareTypeResult().observe(getViewLifecycleOwner(), list -> {
            // Every answer, success or failure, closes the loading dialog the reload button opens.
            mLoadingDialog.cancel();
            if (list == null) {
                // A failure with categories already shown keeps the old pages; only a failure on
                // the first load hides both skeletons and shows the 404 panel with its reload
                // button.
                if (mTypeList.isEmpty()) {
                    mSkeleton.hide();
                    mSkeleton2.hide();
                    mLl404.setVisibility(View.VISIBLE);
                }
                return;
            }
            mLl404.setVisibility(View.GONE);
            // Only the tab skeleton hides here; the page skeleton stays until the event arrives.
            mSkeleton.hide();
            mTypeList.clear();
            mTypeList.addAll(list);
            mViewPager.getAdapter().notifyDataSetChanged();
            // Keeps every category page alive off screen, e.g. five categories keep five pages; an
            // empty list still gives 1, since ViewPager2 rejects limits below 1 other than its
            // default.
            mViewPager.setOffscreenPageLimit(Math.max(1, mTypeList.size()));
        });
        mIndexViewModel.getMarqueeResult().observe(getViewLifecycleOwner(), list -> {
            // An empty list hides the marquee but is still passed to startWithList.
            mTvMarquee.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            mTvMarquee.startWithList(list);
        });
        queryType();
        mIndexViewModel.getMarquee();
    }

    private void queryType() {
        // The category request is keyed by the business platform id, not the ad id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        mIndexViewModel.getWelfareType(params);
    }

    @OnClick({R.id.fl_search, R.id.tv_now_coin_num, R.id.iv_clock_in, R.id.tv_prize_count_down, R.id.tv_reload})
    public void onclick(View view) {
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_search:
                toLinkPageNormal(SearchActivity.class);
                break;
            case R.id.tv_now_coin_num:
                DialogUtil.showGetScoreDialog((BaseActivity) getActivity(), "观看广告获取金币兑换福利");
                break;
            case R.id.iv_clock_in:
                if (!SpUser.checkLogin()) {
                    // A user who is not logged in gets the login screen, and a successful login
                    // posts LoginStatusEvent(true); this path does not open the clock-in page.
                    LoginActivity.start(getActivity(), () -> EventBusHelper.post(new LoginStatusEvent(true)));
                } else if (ConfigManager.getInstance().getIS_SKIN()) {
                    toLinkPageNormal(ClockInActivity.class);
                } else {
                    toLinkPageNormal(ClockInEntityActivity.class);
                }
                break;
            case R.id.tv_reload:
                // The category observer closes this dialog on the next answer.
                mLoadingDialog.show();
                queryType();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideFirstWelfareSkeletonEvent(HideFirstWelfareSkeletonEvent event) {
        mSkeleton2.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored coin count whenever the page returns.
        mTvCoinNum.setText(SpScore.getNoZeroScoreStr());
    }

    @Override
    public void onDestroy() {
        // Unregisters before the super call, pairing with the register call in initLayout.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }
}
