/*
 * Builds on SimpleTipDialog with its own layout and a code field. Confirm is handled here. A blank
 * code only shows a toast. Otherwise the dialog closes first and the code is posted to
 * score/exchangeCode. A successful reply requests the score through ScoreModel, then adds a
 * TipDialog with the reward to the fragment manager captured before closing. An error or a code
 * other than 1 is shown as a toast.
 */
package com.pritania.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.pritania.R;
import com.pritania.entity.ScoreBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.model.ScoreModel;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Redeem code: the code is exchanged on the server for coins, which a tip then shows.
 */
public class ScoreExchangeDialog extends SimpleTipDialog {
    public ScoreExchangeDialog() {
        // Content is empty so its view stays hidden, and the listener is null because
        // onViewCreated replaces the confirm click.
        super("兑换码", null, "", "立即兑换", "取消", null);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_score_exchange;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText etCode = view.findViewById(R.id.et_code);
        // This replaces the confirm listener set in the base onCreateView, so the base
        // dismiss-then-onConfirm step does not run here.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show("请输入兑换码");
                return;
            }
            // getParentFragmentManager throws once the fragment is detached, so it is read before
            // dismissing and kept for the callback.
            FragmentManager fm = getParentFragmentManager();
            dismissAllowingStateLoss();
            HashMap<String, String> params = new HashMap<>();
            params.put("code", code);
            MyHttpUtil.postWithToken("score/exchangeCode", params).execute(new ClassCallBack<Result<ScoreBean>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.show(e.getMessage());
                }

                @Override
                public void onResponse(Result<ScoreBean> response, int id) {
                    if (response.getResultCode() != 1) {
                        ToastUtil.show(response.getResultMsg());
                        return;
                    }
                    // The result handed to this callback is not used here.
                    ScoreModel.getInstance().getUserScoreInfo(bean -> {
                    });
                    // Tagged exchange_code; commitAllowingStateLoss lets the tip commit even after
                    // the host has saved its state.
                    fm.beginTransaction().add(new TipDialog("兑换成功", "获得金币" + response.getResultBody().getRewardScore()), "exchange_code")
                            .commitAllowingStateLoss();
                }
            });
        });
    }
}
