/*
 * Single shared instance for sign-in and fragments; all four calls post with the user's token to a
 * "sign/" path and read the answer with Answers.ok. Success hands the body to the callback's own
 * success method; a refusal or network error calls onError, and only the refusal also shows a
 * toast. Nothing is stored locally, so a screen sees new fragment counts only by asking again.
 */
package com.pritania.model;

import android.app.Activity;

import com.pritania.entity.MoneyFragmentBean;
import com.pritania.entity.MyCompoundedBean;
import com.pritania.entity.SignDataBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.CompoundedListCallBack;
import com.pritania.plugs.MoneyFragmentDataCallBack;
import com.pritania.plugs.NormalCallBack;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 签到: the sign-in state, the fragments signing in earns, and their compounding into a queued reward. A refusal
 * shows the server's message, then onError.
 */
public class SignInModel {
    private static final SignInModel INSTANCE = new SignInModel();

    public static SignInModel getInstance() {
        return INSTANCE;
    }

    /**
     * The body arrives as a SignDataBean and goes to onCallBack unchanged.
     */
    public void getSigns(Activity activity, CommonCallBack<SignDataBean> callBack) {
        MyHttpUtil.postWithToken("sign/getSigns", new HashMap<>()).execute(new ClassCallBack<Result<SignDataBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError();
            }

            @Override
            public void onResponse(Result<SignDataBean> result, int id) {
                if (Answers.ok(result)) {
                    callBack.onCallBack(result.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }

    /**
     * Spends one fragment kind's amount for a reward sent to the account; the answer is "success".
     *
     * @param type "1" QQ, "2" WeChat, "3" Alipay
     */
    public void toRanking(Activity activity, String fragmentId, String type, String account, String order, NormalCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fragmentId", fragmentId);
        params.put("type", type);
        params.put("account", account);
        params.put("order", order);
        // Typed as Result<String> because the body is plain text, handed straight to onCallBack.
        MyHttpUtil.postWithToken("sign/toRanking", params).execute(new ClassCallBack<Result<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure calls onError with no toast, unlike a refusal, where
                // Answers.ok has already shown one.
                callBack.onError();
            }

            @Override
            public void onResponse(Result<String> result, int id) {
                if (Answers.ok(result)) {
                    // Answers.ok checks only the code, so a null body would reach onCallBack as
                    // null.
                    callBack.onCallBack(result.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }

    /**
     * The compounded records come back as a MyCompoundedBean and go to OnCompoundedInfo.
     */
    public void getCompoundedList(Activity activity, CompoundedListCallBack callBack) {
        MyHttpUtil.postWithToken("sign/getCompoundedList", new HashMap<>()).execute(new ClassCallBack<Result<MyCompoundedBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError();
            }

            @Override
            public void onResponse(Result<MyCompoundedBean> result, int id) {
                if (Answers.ok(result)) {
                    callBack.OnCompoundedInfo(result.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }

    /**
     * The fragments held come back as a MoneyFragmentBean and go to onCallBack.
     */
    public void getFragmentList(Activity activity, MoneyFragmentDataCallBack callBack) {
        MyHttpUtil.postWithToken("sign/getFragmentList", new HashMap<>()).execute(new ClassCallBack<Result<MoneyFragmentBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError();
            }

            @Override
            public void onResponse(Result<MoneyFragmentBean> result, int id) {
                // Same pattern as the other calls: onError follows the toast that Answers.ok
                // already showed.
                if (Answers.ok(result)) {
                    callBack.onCallBack(result.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }
}
