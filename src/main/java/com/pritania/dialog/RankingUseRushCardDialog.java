/*
 * Shows a centred dialog with a confirm area and an ad slot, and reveals an exit label only after
 * a three-second countdown. initView binds the confirm click, starts the countdown by sending
 * message 3 to mHandler, and loads the ad. Each message updates the exit label and schedules the
 * next lower number one second later, and message 0 calls initAction. onDestroyView empties the ad
 * slot.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;

/**
 * 排位使用限时加速卡弹窗
 */
public class RankingUseRushCardDialog extends DialogFragment {

    private Listener listener;

    private TextView tvExit;

    private FrameLayout fl_ad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.ranking_use_rush_card_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        RelativeLayout rl_confirm = view.findViewById(R.id.rl_confirm);
        tvExit = view.findViewById(R.id.tv_ranking_use_rush_card_exit);
        fl_ad = view.findViewById(R.id.fl_ad);
        // Dismisses before calling onConfirm; the listener is optional here, so a dialog without
        // one simply closes.
        rl_confirm.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onConfirm();
            }
        });

        rl_confirm.setVisibility(View.VISIBLE);
        // Starts the countdown at three: the label reads 3S at once, 2S after one second and 1S
        // after two, and at three seconds message 0 switches it to the exit text.
        mHandler.sendEmptyMessage(3);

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
        attributes.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(attributes);

    }

    /**
     * Runs only when the countdown reaches 0; from then on the exit label only dismisses the
     * dialog and calls no listener method.
     */
    private void initAction() {
        tvExit.setText("暂不使用");
        tvExit.setVisibility(View.VISIBLE);
        tvExit.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ad views placed in fl_ad are dropped together with the dialog's view, and the countdown
        // stops.
        fl_ad.removeAllViews();
        // Passing null removes every pending message and callback of this handler, including a
        // delayed countdown step.
        mHandler.removeCallbacksAndMessages(null);
    }

    //倒计时结束后才显示退出按钮
    private Handler mHandler = new Handler(){
        // The no-argument Handler binds to the looper of the thread that constructs the dialog,
        // and handleMessage and the delayed sends run there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages below 1 end the countdown; because each step lowers the number by exactly
            // one, the end comes at message 0.
            if (msg.what < 1) {
                initAction();
            } else {
                tvExit.setText(msg.what + "S");
                // The pre-decrement lowers msg.what before the send, so the label shows n and the
                // next message carries n - 1.
                mHandler.sendEmptyMessageDelayed(--msg.what, 1000);
            }
        }
    };

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onCancel();

        void onConfirm();
    }
}
