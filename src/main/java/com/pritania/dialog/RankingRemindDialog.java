/*
 * Configurable reminder dialog: title, content, alert, confirm and exit are each shown only when
 * their text is non-empty. A confirm text containing "广告" makes the button call listener.onConfirm
 * after dismissing; any other confirm text only dismisses. When exit text is given, mHandler
 * counts down 3S, 2S, 1S on tvExit, then initAction shows the exit text and makes it close the
 * dialog. onDestroyView empties the ad container and drops pending countdown messages.
 */
package com.pritania.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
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

import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.R;

public class RankingRemindDialog extends DialogFragment {
    /**
     * These texts come only from the constructor; a null or empty value hides its view.
     */
    private String title;
    private String content;
    private String alert;
    private String confirm;
    private String exit;

    private FrameLayout fl_ad;
    /**
     * Kept as a field because mHandler and initAction update it after initView has returned.
     */
    private TextView tvExit;

    /**
     * Optional; the confirm path checks it for null. onCancel is not called anywhere in this
     * class.
     */
    private Listener listener;

    public RankingRemindDialog() {
    }

    public RankingRemindDialog(String title, String content, String alert, String confirm, String exit) {
        this.title = title;
        this.content = content;
        this.alert = alert;
        this.confirm = confirm;
        this.exit = exit;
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
        View view = inflater.inflate(R.layout.ranking_remind_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_ranking_remind_title);
        TextView tvContent = view.findViewById(R.id.tv_ranking_remind_content);
        TextView tvAlert = view.findViewById(R.id.tv_ranking_remind_alert);
        TextView tvConfirm = view.findViewById(R.id.tv_ranking_remind_confirm);
        tvExit = view.findViewById(R.id.tv_ranking_remind_exit);
        fl_ad = view.findViewById(R.id.fl_ad);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(alert)) {
            tvAlert.setVisibility(View.GONE);
        } else {
            tvAlert.setText(alert);
            tvAlert.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(confirm)) {
            tvConfirm.setVisibility(View.GONE);
        } else {
            // The check is a substring match on the button text itself.
            if (confirm.contains("广告")) {
                tvConfirm.setOnClickListener(view1 -> {
                    dismissAllowingStateLoss();
                   if (listener != null)
                       listener.onConfirm();
                });
            } else {
                tvConfirm.setOnClickListener(view1 -> {
                    dismissAllowingStateLoss();
                });
            }
            tvConfirm.setText(confirm);
            tvConfirm.setVisibility(View.VISIBLE);
        }

        // Sending what=3 starts the countdown; the exit button is hidden only when no exit text
        // was given.
        if (TextUtils.isEmpty(exit)) {
            tvExit.setVisibility(View.GONE);
        } else {
            // 三秒倒计时后显示退出按钮
            mHandler.sendEmptyMessage(3);
        }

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

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Trace: 3 shows "3S" and posts 2 a second later, 2 shows "2S", 1 shows "1S" and posts
            // 0, and 0 calls initAction. The exit button therefore works after about three
            // seconds.
            if (msg.what < 1)
                initAction();
            else {
                tvExit.setText(msg.what + "S");
                // The handled message's what is decremented before reposting, so each step sends
                // the value one lower.
                mHandler.sendEmptyMessageDelayed(--msg.what, 1000);
            }
        }
    };

    private void initAction() {
        // Replaces the countdown text with the real exit label and only now attaches the click
        // that dismisses.
        tvExit.setText(exit);
        tvExit.setVisibility(View.VISIBLE);

        tvExit.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the ad views from the container when the dialog's view is destroyed, and stops
        // the countdown.
        fl_ad.removeAllViews();
        // A null token matches every pending message, so no countdown step can reach tvExit after
        // its view is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Contract for the caller; this class calls only onConfirm.
     */
    public interface Listener {
        void onConfirm();
        void onCancel();
    }
}
