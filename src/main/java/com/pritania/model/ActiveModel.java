/*
 * Single shared instance for activity points; every request goes out with the user's token through
 * the private post. There, success as judged by Answers.ok saves the body's activity value with
 * SpActive, tells both application classes to refresh, and only then runs the callback. A network
 * error or refusal ends in a toast, and the callback is not called. addActiveCheckLogin stops
 * before sending anything when no user is logged in.
 */
package com.pritania.model;

import android.app.Activity;

import com.pritania.BaseApplication;
import com.pritania.MyApplication;
import com.pritania.cache.user.SpUser;
import com.pritania.entity.ActiveBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.ToastUtil;
import com.sw.basiclib.cache.active.SpActive;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 活跃度: adds, spends and reads the user's activity points; the new balance is stored and shown before the caller
 * hears of it, a refusal shows the server's message.
 */
public class ActiveModel {
    /**
     * Passed unchanged as the "type" form field of addActiveCheckLogin.
     */
    public static final String TYPE_ACTIVE_FREE = "1";
    public static final String TYPE_ACTIVE_LUCKY_WHEEL = "2";
    public static final String TYPE_ACTIVE_MINE_VIDEO = "3";
    public static final String TYPE_ACTIVE_SCORE_EXCHANGE = "4";
    public static final String TYPE_SCORE_ACTIVE_EXCHANGE = "5";

    private static final ActiveModel INSTANCE = new ActiveModel();

    public interface AddActiveCallback {
        void call(ActiveBean bean);
    }

    public static ActiveModel getInstance() {
        return INSTANCE;
    }

    /**
     * @param add true adds active points, false spends them
     */
    public void addActiveCheckLogin(Activity activity, String type, int active, boolean add, AddActiveCallback callback) {
        if (!SpUser.checkLogin()) {
            ToastUtil.show("请先登录");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("active", String.valueOf(active));
        // Goes out as the text "true" or "false".
        params.put("add", String.valueOf(add));
        post("active/addActive", params, callback);
    }

    public void getUserActivity(AddActiveCallback callback) {
        post("active/getUserActivity", new HashMap<>(), callback);
    }

    /**
     * Shared by both public calls; callback must not be null, since every success calls it
     * directly.
     */
    private void post(String path, HashMap<String, String> params, AddActiveCallback callback) {
        MyHttpUtil.postWithToken(path, params).execute(new ClassCallBack<Result<ActiveBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure only the toast appears; the callback is never called, so a
                // caller waiting on it hears nothing.
                ToastUtil.show(Answers.LOST);
            }

            @Override
            public void onResponse(Result<ActiveBean> result, int id) {
                if (Answers.ok(result)) {
                    // Saved before the callback, so anything the callback triggers already reads
                    // the new balance.
                    SpActive.saveActive(result.getResultBody().getActivity());
                    BaseApplication.updateActive();
                    MyApplication.updateActive();
                    callback.call(result.getResultBody());
                }
            }
        });
    }
}
