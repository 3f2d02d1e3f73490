/*
 * Lets the user pick one prize from tabs of welfare types, then opens an exchange-info screen for
 * the chosen product. onCreateView registers the result observer, then initView sends the type
 * request, then initTab builds the ViewPager adapter over two lists. mTypeList holds the tab
 * titles and mSkinChoiceList holds one SkinChoiceFragment per tab. The observer is tied to the
 * fragment lifecycle, so results arrive only once the fragment is started, after the adapter
 * exists. exchangeStatus is passed on to the exchange screen. The value 7 also shows a
 * counting-down give-up control, whose subscription is disposed in onDestroyView.
 */
package com.pritania.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pritania.util.ToastUtil;
import com.pritania.R;
import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.adapter.SkinChoicePagerAdapter;
import com.pritania.config.ConfigManager;
import com.pritania.core.index.IndexViewModel;
import com.pritania.entity.Product;
import com.pritania.entity.Type;
import com.pritania.fragment.SkinChoiceFragment;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.util.Util;
import com.lanrotro.advertisement.config.AdConfig;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自选奖励
 */
public class ChoiceWelfareDialog extends DialogFragment {
    /**
     * The adapter is built from these two lists once and afterwards only notified. The lists must
     * therefore stay the same length and order, with title i belonging to fragment i.
     */
    private List<Type> mTypeList = new ArrayList<>();
    private List<SkinChoiceFragment> mSkinChoiceList = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager vpChoiceSkin;
    private SkinChoicePagerAdapter skinChoicePagerAdapter;
    private IndexViewModel indexViewModel;
    private TextView tvGiveUp;
    private Disposable disposable;

    /**
     * The value is supplied by the constructor and is not stored in the arguments. The no-argument
     * constructor leaves it at 3.
     */
    private int exchangeStatus = 3;

    public ChoiceWelfareDialog() {
    }

    public ChoiceWelfareDialog(int exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View inflate = inflater.inflate(R.layout.dialog_choice_skin, container, false);
        indexViewModel = new ViewModelProvider(this).get(IndexViewModel.class);
        initResponseListener();
        initView(inflate);
        initTab();

        // Only status 7 shows the give-up control. Its Disposable is kept so that onDestroyView
        // can stop the count-down.
        if (exchangeStatus == 7) {
            tvGiveUp.setVisibility(View.VISIBLE);
            disposable = Util.setTextViewCountDown(tvGiveUp, "放弃奖励");
        }

        return inflate;
    }

    private void initTab() {
        skinChoicePagerAdapter = new SkinChoicePagerAdapter(getChildFragmentManager(), mTypeList, mSkinChoiceList);
        vpChoiceSkin.setAdapter(skinChoicePagerAdapter);
        tabLayout.setupWithViewPager(vpChoiceSkin);
        // A limit of 13 keeps up to 13 pages on each side of the current one alive, so tab
        // fragments and their picks survive switching between tabs.
        vpChoiceSkin.setOffscreenPageLimit(13);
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

    private void initView(View inflate) {
        tabLayout = inflate.findViewById(R.id.tab_layout);
        vpChoiceSkin = inflate.findViewById(R.id.vp_choice_skin);
        tvGiveUp = inflate.findViewById(R.id.tv_give_up);

        HashMap<String, Object> params = new HashMap<>();
        // The request goes out once per view creation. Its result reaches the observer registered
        // in initResponseListener.
        params.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        indexViewModel.getWelfareType(params);

        TextView tvChoiceSkinConfirm = inflate.findViewById(R.id.tv_choice_skin_confirm);

        tvChoiceSkinConfirm.setOnClickListener(v -> {
            // Only the selection on the visible tab counts; a product picked on another tab is
            // ignored. A null product means nothing is chosen yet, or that there is no tab.
            Product prod = mSkinChoiceList.isEmpty() ? null : skinChoicePagerAdapter.getItem(vpChoiceSkin.getCurrentItem()).getProd();
            if (prod != null) {

                // IS_SKIN chooses which exchange screen receives the product. Both screens get
                // exchangeStatus and an empty last argument.
                if (ConfigManager.getInstance().getIS_SKIN()) {
                    SkinExchangeInfoActivity.start(getContext(), exchangeStatus, prod, "");
                } else {
                    EntityExchangeInfoActivity.Companion.start(getContext(), exchangeStatus, prod, "");
                }

                dismissAllowingStateLoss();
            } else {
                ToastUtil.show("请选择一种奖品");
            }
        });
    }


    private void initResponseListener() {
        indexViewModel.getWelfareTypeResult().observe(this, list -> {
            if (list != null) {
                // i counts the tabs added so far, giving each SkinChoiceFragment its zero-based
                // position in tab order.
                int i = -1;
                // Clearing first makes a repeated result replace the tabs instead of appending to
                // them.
                mTypeList.clear();
                mSkinChoiceList.clear();

                if (AdConfig.OPEN_AD) {
                    mTypeList.addAll(list);
                    // With ads on, every type is kept except a leading "热门" or "推荐" tab. For
                    // example, titles [推荐, A, B] become tabs A and B with indexes 0 and 1.
                    if (!mTypeList.isEmpty()
                            && (mTypeList.get(0).getTitle().equals("热门") || mTypeList.get(0).getTitle().equals("推荐")))
                        mTypeList.remove(0);
                    for (Type type : mTypeList) {
                        i++;
                        mSkinChoiceList.add(SkinChoiceFragment.newInstance(String.valueOf(type.getId()), i));
                    }
                } else {
                    // A type is kept when its title contains none of the four blocked words and
                    // either the channel is neither qq nor xiaomi, or the title also contains none
                    // of the four game words. For example, a "王者" title is kept on other channels
                    // but dropped on qq.
                    for (Type type : list) {
                        //过滤部分类型，qq 和 xiaomi 渠道另外过滤游戏类型
                        if (!type.getTitle().contains("点券")
                                && !type.getTitle().contains("手机")
                                && !type.getTitle().contains("3C")
                                && !type.getTitle().contains("外卖")
                                && ((!TextUtils.equals(ChannelPlug.getChannel(getContext()), "qq") && !TextUtils.equals(ChannelPlug.getChannel(getContext()), "xiaomi"))
                                || (!type.getTitle().contains("王者") && !type.getTitle().contains("和平精英") && !type.getTitle().contains("原神") && !type.getTitle().contains("英雄")))) {

                            mTypeList.add(type);
                            i++;
                            mSkinChoiceList.add(SkinChoiceFragment.newInstance(String.valueOf(type.getId()), i));
                        }
                    }
                }


                skinChoicePagerAdapter.notifyDataSetChanged();
                // The pager returns to the first tab because the previous position may not exist
                // in the new list.
                if (vpChoiceSkin != null) vpChoiceSkin.setCurrentItem(0);

            } else {
                // A null list is treated as a failed request, and the existing tabs are left
                // unchanged.
                ToastUtil.show("获取失败，请稍后重试");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.dimAmount = 0.8f;
        // The background behind the dialog is dimmed to 0.8. For example, a 1080 px wide screen
        // gives a 972 px wide dialog.
        attributes.width = (int) (dm.widthPixels * 0.9);
        window.setAttributes(attributes);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // disposable is set only when exchangeStatus was 7, hence the null check.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
