/*
 * Shows a centred reminder dialog with an optional plain-text message, a confirm button and an ad
 * slot. The caller passes the message to the constructor and must set a listener before the user
 * taps confirm. initView fills the views and loads the ad, onStart sizes, centres and dims the
 * window, and onDestroyView empties the ad slot.
 */
package com.pritania.dialog;

import android.graphics.Color;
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
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;

/**
 * 排位使用限时加速卡提醒弹窗
 */
public class RankingUseRushCardRemindDialog extends DialogFragment {

    private Listener listener;

    /**
     * Shown as plain text, not HTML; null or empty hides the message view, which is the case after
     * the system recreates the dialog through the no-argument constructor.
     */
    private String content;

    private FrameLayout fl_ad;

    public RankingUseRushCardRemindDialog() {

    }

    public RankingUseRushCardRemindDialog(String content) {
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.ranking_rush_remind_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tv_content = view.findViewById(R.id.tv_ranking_rush_remind_content);
        TextView tv_confirm = view.findViewById(R.id.tv_ranking_rush_remind_confirm);
        fl_ad = view.findViewById(R.id.fl_ad);
        if (TextUtils.isEmpty(content)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setText(content);
            tv_content.setVisibility(View.VISIBLE);
        }
        // Dismisses first and then calls onConfirm without a null check, so setListener must have
        // run before the user taps.
        tv_confirm.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            listener.onConfirm();
        });

        //加载信息流广告
        InfoFlowAdHelper.initAd(getActivity(), fl_ad);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置dialog的宽高
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.dimAmount = 0.8f;
        // 80% of the display width, truncated to whole pixels: a 1080-pixel display gives 864.
        attributes.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(attributes);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears any ad views added to fl_ad when the dialog's view is destroyed.
        fl_ad.removeAllViews();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onConfirm();
    }
}
