/*
 * Confirmation dialog that shows an amount next to the image stored in SpFragment, with an
 * info-flow ad loaded into fl_ad. Confirm dismisses the dialog first. When ads are on, it plays a
 * reward video and calls the listener from onReward; otherwise it calls the listener at once.
 * Cancel only dismisses. The amount and the listener live only in fields, so setOnComposeListener
 * must be called before confirm can be tapped.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.R;
import com.pritania.cache.fragment.SpFragment;
import com.pritania.util.ImageUtils;

/**
 * 合成弹窗
 */
public class ComposeDialog extends DialogFragment {
    private FrameLayout fl_ad;
    /**
     * Shown as given in tv_compose_num.
     */
    private String amount;
    /**
     * Read without a null check in both confirm paths.
     */
    OnComposeListener listener;

    public ComposeDialog() {
    }

    public ComposeDialog(String amount) {
        this.amount = amount;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_compose, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tvConfirm = view.findViewById(R.id.tv_compose_confirm);
        TextView tvCancel = view.findViewById(R.id.tv_compose_cancel);
        TextView tvNum = view.findViewById(R.id.tv_compose_num);
        ImageView iv = view.findViewById(R.id.iv_compose_icon);
        // The image is drawn with a corner radius of 8.
        ImageUtils.loadCornersImage(iv, SpFragment.getImg(), 8);
        tvNum.setText(amount);
        tvConfirm.setOnClickListener(view12 -> {
            // The dialog closes before the ad or the listener runs. The callback still holds this
            // instance, so the listener stays reachable after dismissal.
            dismissAllowingStateLoss();
            if (AdConfig.OPEN_AD) {
                // Only onReward is overridden here, so the confirm action is tied to the reward
                // event.
                AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        listener.onConfirm();
                    }
                });
            } else {
                listener.onConfirm();
            }
        });
        tvCancel.setOnClickListener(view1 -> dismissAllowingStateLoss());

        fl_ad = view.findViewById(R.id.fl_ad);
        InfoFlowAdHelper.initAd(getActivity(), fl_ad);
    }

    @Override
    public void onStart() {
        super.onStart();
        //获取窗口对象及参数对象并修改参数对象，再赋予窗口对象
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕宽、高用
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;  //可设置dialog的位置
        lp.width = (int) (dm.widthPixels * 0.8); //宽度为屏幕80%
        dialogWindow.setAttributes(lp);//将属性设置给窗体
    }

    public void setOnComposeListener(OnComposeListener listener) {
        this.listener = listener;
    }

    /**
     * A single callback for confirm; cancel reports nothing to the caller.
     */
    public interface OnComposeListener {
        void onConfirm();
    }


}
