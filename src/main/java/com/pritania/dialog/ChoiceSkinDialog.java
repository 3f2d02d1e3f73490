/*
 * Shows prize categories as tabs, with one SkinChoiceFragment page per category, and opens
 * ExchangeInfoActivity with the product picked on the visible tab. onCreateView inflates the
 * layout, then initView binds the views and fires queryType's request, and initTab builds the
 * adapter over the two shared lists. Both lists start empty, so no tabs show until the response
 * refills them and notifies the adapter. The response handler uses the adapter that initTab
 * creates right after initView returns.
 */
package com.pritania.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.R;
import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.adapter.SkinChoicePagerAdapter;
import com.pritania.config.ConfigManager;
import com.pritania.entity.Product;
import com.pritania.entity.Type;
import com.pritania.entity.WelfareTypeBean;
import com.pritania.fragment.SkinChoiceFragment;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 皮肤选择dialog
 */
public class ChoiceSkinDialog extends DialogFragment {
    private TabLayout tabLayout;
    private ViewPager vpChoiceSkin;

    private SkinChoicePagerAdapter skinChoicePagerAdapter;

    /**
     * Tab data, kept in step with mSkinChoiceList: index i in both lists describes the same page.
     * queryType clears and refills both lists in place rather than replacing them.
     */
    private List<Type> mTypeList = new ArrayList<>();
    /**
     * The pages behind the tabs, passed to the adapter together with mTypeList.
     */
    private List<SkinChoiceFragment> mSkinChoiceList = new ArrayList<>();

    public ChoiceSkinDialog() {
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set in onCreate because DialogFragment applies setStyle only before it
        // builds the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_choice_skin, container, false);
        initView(view);
        initTab();
        return view;
    }

    private void initTab() {
        // Child fragment manager, because each page is a fragment nested inside this dialog
        // fragment.
        skinChoicePagerAdapter = new SkinChoicePagerAdapter(getChildFragmentManager(), mTypeList, mSkinChoiceList);
        vpChoiceSkin.setAdapter(skinChoicePagerAdapter);
        tabLayout.setupWithViewPager(vpChoiceSkin);
        // Keeps up to 13 pages on each side of the current one alive, so a page and the product
        // picked on it are not destroyed while the user swipes between tabs.
        vpChoiceSkin.setOffscreenPageLimit(13);
        // Every callback is empty; page changes need no handling here.
        vpChoiceSkin.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        vpChoiceSkin = view.findViewById(R.id.vp_choice_skin);

        // The request is asynchronous; the lists are filled later, in onResponse.
        queryType();

        TextView tvChoiceSkinConfirm = view.findViewById(R.id.tv_choice_skin_confirm);
        tvChoiceSkinConfirm.setOnClickListener(view1 -> {
           // Only the prize on the visible tab counts. A null product means nothing was picked on
           // that tab, or that there is no tab yet.
           Product prod = mSkinChoiceList.isEmpty() ? null : skinChoicePagerAdapter.getItem(vpChoiceSkin.getCurrentItem()).getProd();
           if (prod != null) {
               ExchangeInfoActivity.start(getContext(), 3, prod);
               dismissAllowingStateLoss();
           } else {
               ToastUtil.show("请选择一种奖品");
           }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        //获取窗口对象及参数对象并修改参数对象，再赋予窗口对象
        Window dialogWindow = getDialog().getWindow();
        // ColorDrawable(0) is fully transparent, the same as the background set in onCreateView.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕宽、高用
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;  //可设置dialog的位置
        // For example, a 1080 px wide screen gives a dialog 864 px wide.
        lp.width = (int) (dm.widthPixels * 0.8); //宽度为屏幕80%
        dialogWindow.setAttributes(lp);//将属性设置给窗体
    }

    private void queryType() {
        // Cancelled in both the error and the response callback.
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        // 获取积分类型
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        MyHttpUtil.post("app/getIntegralType", params).execute(new ClassCallBack<Result<WelfareTypeBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<WelfareTypeBean> response, int id) {
                loadingDialog.cancel();
                // Only result code 1 fills the tabs; any other code shows the server message and
                // leaves the lists as they were.
                if (response.getResultCode() == 1) {
                    mTypeList.clear();
                    mSkinChoiceList.clear();
                    // Starts at -1 and is incremented before each page is created, so the first
                    // page gets index 0 and each index matches the page's position.
                    int count = -1;
                    // With ads on, every type the server returns becomes a tab, in server order.
                    if (AdConfig.OPEN_AD) {
                        mTypeList.addAll(response.getResultBody().getList());
                        for (Type type : response.getResultBody().getList()) {
                            count++;
                            mSkinChoiceList.add(SkinChoiceFragment.newInstance(String.valueOf(type.getId()), count));
                        }
                    } else {
                        for (Type type : response.getResultBody().getList()) {
                            // With ads off, types whose titles contain these words are skipped.
                            // Only kept types reach mTypeList, so if five types arrive and one is
                            // skipped, four tabs get indices 0 to 3.
                            if (type.getTitle().contains("点券")
                                    || type.getTitle().contains("手机")
                                    || type.getTitle().contains("3C")
                                    || type.getTitle().contains("外卖")) {
                                continue;
                            }
                            // qq、小米渠道额外过滤游戏类
                            if (TextUtils.equals(ChannelPlug.getChannel(getContext()), "qq") || TextUtils.equals(ChannelPlug.getChannel(getContext()), "xiaomi")) {
                                if (type.getTitle().contains("王者")
                                        || type.getTitle().contains("和平精英")
                                        || type.getTitle().contains("原神")
                                        || type.getTitle().contains("英雄")) {
                                    continue;
                                }
                            }
                            mTypeList.add(type);
                            count++;
                            mSkinChoiceList.add(SkinChoiceFragment.newInstance(String.valueOf(type.getId()), count));
                        }
                    }
                    // After the refill, the pager goes back to the first tab.
                    skinChoicePagerAdapter.notifyDataSetChanged();
                    if (vpChoiceSkin != null)
                        vpChoiceSkin.setCurrentItem(0);
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }
}
