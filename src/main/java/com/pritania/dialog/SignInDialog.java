/*
 * The constructor fills the SimpleTipDialog text from the day count and the reward flag, and sets
 * the listener. Confirm posts sign/signIn, and cancel, by button or back, reports onClose.
 * onViewCreated disables confirm once today is signed, and shows the sup-sign and give-up actions
 * only when supSign is above 0. Both sign paths go through signIn. On failure it shows a toast and
 * reports onClose. On success it requests score and activity, then reports onSign or onSupSign
 * with sign + 1 and the reply body.
 */
package com.pritania.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritania.R;
import com.pritania.entity.SignResultBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.util.DialogUtil;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Daily sign-in: the days signed; sign today (once a day); with missed days, sup-sign one after a video or
 * give them up. Every way out closes the dialog and ends in one OnSignInListener call.
 */
public class SignInDialog extends SimpleTipDialog {
    /**
     * sign is the days signed before this dialog, and supSign the missed days offered for
     * sup-signing; only the argument constructor sets them.
     */
    private int sign, supSign;
    private boolean todaySign;
    private OnSignInListener onSignInListener;

    public SignInDialog() {
    }

    public SignInDialog(int sign, boolean todaySign, int supSign, boolean sixHasExchange, OnSignInListener onSignInListener) {
        // sixHasExchange picks which reward line is shown, and todaySign picks the confirm label.
        super("每日签到", null, "已签到" + sign + "天，" + (sixHasExchange ? "12天奖励已领取" : "签满12天、20天可领取额外奖励"),
                todaySign ? "今日已签到" : "立即签到", "关闭", null);
        this.sign = sign;
        this.todaySign = todaySign;
        this.supSign = supSign;
        this.onSignInListener = onSignInListener;
        // Set here, not passed to super, because onConfirm calls the instance method signIn, which
        // cannot be referenced before super returns.
        listener = new Listener() {
            @Override
            public void onConfirm() {
                signIn("sign/signIn", false);
            }

            @Override
            public void onCancel() {
                onSignInListener.onClose();
            }
        };
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_sign_in;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A disabled view ignores clicks, so the base confirm listener cannot sign a second time
        // once todaySign is true.
        view.findViewById(R.id.tv_confirm).setEnabled(!todaySign);
        TextView tvSupSign = view.findViewById(R.id.tv_sup_sign);
        View tvGiveUp = view.findViewById(R.id.tv_give_up);
        tvSupSign.setText("看视频补签（漏签" + supSign + "天）");
        // Both actions show and hide together; with supSign 0 only confirm and close remain.
        tvSupSign.setVisibility(supSign > 0 ? View.VISIBLE : View.GONE);
        tvGiveUp.setVisibility(supSign > 0 ? View.VISIBLE : View.GONE);
        tvSupSign.setOnClickListener(v -> {
            // The dialog is dismissed before the video. When rewardVideo runs the callback, it
            // posts sign/supSign with sup true.
            dismissAllowingStateLoss();
            DialogUtil.rewardVideo(getActivity(), () -> signIn("sign/supSign", true));
        });
        tvGiveUp.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            // Giving up only reports onGiveUpSup; no request is sent.
            onSignInListener.onGiveUpSup();
        });
    }

    /**
     * path picks the endpoint and sup picks which listener method hears of success; both paths
     * share the failure handling.
     */
    private void signIn(String path, boolean sup) {
        MyHttpUtil.postWithToken(path, new HashMap<>()).execute(new ClassCallBack<Result<SignResultBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
                onSignInListener.onClose();
            }

            @Override
            public void onResponse(Result<SignResultBean> response, int id) {
                if (response.getResultCode() != 1) {
                    ToastUtil.show(response.getResultMsg());
                    onSignInListener.onClose();
                    return;
                }
                // the reward is on the server: the stored coins and activity are read again
                ScoreModel.getInstance().getUserScoreInfo(bean -> {
                });
                ActiveModel.getInstance().getUserActivity(bean -> {
                });
                if (sup) {
                    // userDays is sign + 1, so with 5 days signed a successful sign or sup-sign
                    // reports 6.
                    onSignInListener.onSupSign(sign + 1, response.getResultBody());
                } else {
                    onSignInListener.onSign(sign + 1, response.getResultBody());
                }
            }
        });
    }

    public interface OnSignInListener {
        void onSign(int userDays, SignResultBean signResultBean);

        void onSupSign(int userDays, SignResultBean signResultBean);

        void onGiveUpSup();

        void onClose();
    }
}
