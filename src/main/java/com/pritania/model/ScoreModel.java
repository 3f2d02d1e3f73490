/*
 * Single shared instance for the coin balance. addScore, consumeScore and both getUserScoreInfo
 * forms only build their form fields and hand them to post, which adds the user's token. post is
 * the one place answers are read: on success it writes the body's integral to SpScore and asks
 * both application classes to refresh, then calls back. A network error only shows a toast.
 */
package com.pritania.model;

import android.app.Activity;
import android.content.Context;

import com.pritania.BaseApplication;
import com.pritania.MyApplication;
import com.pritania.cache.score.SpScore;
import com.pritania.entity.ScoreBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 金币: adds, spends and reads the user's coins. Every answer carries the new balance, which is stored and shown
 * before the caller hears of it; a refusal shows the server's message and the caller hears nothing.
 */
public class ScoreModel {
    /**
     * Sent unchanged as the "id" field of addScore or consumeScore.
     */
    public static final String ID_ADD_SCORE_4 = "4";
    public static final String ID_ADD_SCORE_5 = "5";
    /**
     * Sent unchanged as the "type" field of addScore.
     */
    public static final String TYPE_SCORE_1 = "1";
    public static final String TYPE_SCORE_11 = "11";
    public static final String TYPE_SCORE_BIND_PHONE = "12";
    public static final String TYPE_SCORE_ACTIVE_EXCHANGE = "13";

    private static final ScoreModel INSTANCE = new ScoreModel();

    public interface ScoreCallBack {
        void call(ScoreBean bean);
    }

    public static ScoreModel getInstance() {
        return INSTANCE;
    }

    /**
     * score is text and is sent as given, so the caller formats the number, e.g. "20".
     */
    public void addScore(Context context, String id, String score, String type, ScoreCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("score", score);
        params.put("type", type);
        post("score/addScore", params, callBack);
    }

    /**
     * Sends id and score only, with no type field.
     */
    public void consumeScore(Context context, String id, String score, ScoreCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("score", score);
        post("score/consumeScore", params, callBack);
    }

    public void getUserScoreInfo(Activity activity, ScoreCallBack callBack) {
        getUserScoreInfo(callBack);
    }

    public void getUserScoreInfo(ScoreCallBack callBack) {
        post("score/getUserScoreInfo", new HashMap<>(), callBack);
    }

    private void post(String path, HashMap<String, String> params, ScoreCallBack callBack) {
        MyHttpUtil.postWithToken(path, params).execute(new ClassCallBack<Result<ScoreBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure only the toast appears; the callback never runs.
                ToastUtil.show(Answers.LOST);
            }

            @Override
            public void onResponse(Result<ScoreBean> result, int id) {
                if (Answers.ok(result)) {
                    // Stored first, so anything updateScore or the callback reads sees the new
                    // balance.
                    SpScore.saveScore(result.getResultBody().getIntegral());
                    BaseApplication.updateScore();
                    MyApplication.updateScore();
                    // callBack must not be null; every successful answer calls it.
                    callBack.call(result.getResultBody());
                }
            }
        });
    }
}
