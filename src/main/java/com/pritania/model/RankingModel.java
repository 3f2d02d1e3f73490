/*
 * Single shared instance for the ranking queue; each call posts to a "ranking/" path and answers
 * through its own callback type. Answers.ok decides success, then either the body reaches the
 * callback's success method or onError runs; a network error calls onError without any toast. Both
 * reward claims go through reward, whose flag decides whether the new coin balance is saved to
 * SpScore and pushed to both application classes before the callback. getExchangeList has a public
 * form for ExchangeListCallBack and a package-level form that ExchangeModel uses.
 */
package com.pritania.model;

import android.app.Activity;

import com.pritania.BaseApplication;
import com.pritania.MyApplication;
import com.pritania.cache.score.SpScore;
import com.pritania.entity.ExchangeHistoryBean;
import com.pritania.entity.HelpInfoBean;
import com.pritania.entity.MyExchangeBean;
import com.pritania.entity.OldRecordBean;
import com.pritania.entity.RankingResultBean;
import com.pritania.entity.TowerPopEntity;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.ExchangeHistoryListCallBack;
import com.pritania.plugs.ExchangeListCallBack;
import com.pritania.plugs.HelpInfoCallBack;
import com.pritania.plugs.OldRankingRecordCallBack;
import com.pritania.plugs.RankingResultCallBack;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 排队: the user's exchange records waiting in the ranking queue, their rewards, the old records paid back after
 * the queue expired, and the owner of a shared help code. A refusal shows the server's message, then onError.
 */
public class RankingModel {
    private static final RankingModel INSTANCE = new RankingModel();

    public static RankingModel getInstance() {
        return INSTANCE;
    }

    /**
     * Sent with post, not postWithToken, so this is the only request in the class that carries no
     * user token.
     */
    public void getHelpInfo(Activity activity, int id, HelpInfoCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        // The id goes out as decimal text, e.g. 42 becomes "42".
        params.put("id", String.valueOf(id));
        MyHttpUtil.post("ranking/getHelpInfo", params).execute(new ClassCallBack<Result<HelpInfoBean>>() {
            // Inside the callbacks id is the HTTP library's request id, which hides the method's
            // id parameter.
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError();
            }

            @Override
            public void onResponse(Result<HelpInfoBean> result, int id) {
                if (Answers.ok(result)) {
                    callBack.OnHelpInfo(result.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }

    public void receiveOlderReward(Activity activity, String recordId, RankingResultCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", recordId);
        // With false the old-record reward leaves the stored coin balance as it was.
        reward("ranking/receiveOlderReward", params, false, callBack);
    }

    public void receiveReward(Activity activity, String recordId, String type, RankingResultCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", recordId);
        params.put("type", type);
        // With true the answer's integral is saved as the new coin balance before the callback.
        reward("ranking/receiveReward", params, true, callBack);
    }

    public void getExchangeHistoryList(ExchangeHistoryListCallBack callBack) {
        MyHttpUtil.postWithToken("ranking/getExchangeHistoryList", new HashMap<>()).execute(new ClassCallBack<Result<ExchangeHistoryBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError();
            }

            @Override
            public void onResponse(Result<ExchangeHistoryBean> result, int id) {
                if (Answers.ok(result)) {
                    callBack.OnExchangeHistoryInfo(result.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }

    /**
     * Wraps the ExchangeListCallBack in a CommonCallBack so both forms share one request.
     */
    public void getExchangeList(Activity activity, ExchangeListCallBack callBack) {
        getExchangeList(new CommonCallBack<MyExchangeBean>() {
            @Override
            public void onCallBack(MyExchangeBean bean) {
                callBack.OnExchangeInfo(bean);
            }

            @Override
            public void onError() {
                callBack.onError();
            }
        });
    }

    /**
     * Package-private so ExchangeModel can reach it from the same package.
     */
    void getExchangeList(CommonCallBack<MyExchangeBean> callBack) {
        MyHttpUtil.postWithToken("ranking/getExchangeList", new HashMap<>()).execute(new ClassCallBack<Result<MyExchangeBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError();
            }

            @Override
            public void onResponse(Result<MyExchangeBean> result, int id) {
                if (Answers.ok(result)) {
                    callBack.onCallBack(result.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }

    public void getHasOldRecord(Activity activity, OldRankingRecordCallBack callBack) {
        MyHttpUtil.postWithToken("ranking/getHasOldRecord", new HashMap<>()).execute(new ClassCallBack<Result<OldRecordBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError();
            }

            @Override
            public void onResponse(Result<OldRecordBean> result, int id) {
                if (Answers.ok(result)) {
                    callBack.onOldRankingRecord(result.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }

    /**
     * The queued record furthest back, or null when nothing is queued.
     */
    public void getTowerPop(Activity activity, CommonCallBack<TowerPopEntity> callBack) {
        MyHttpUtil.postWithToken("ranking/getTowerPop", new HashMap<>()).execute(new ClassCallBack<Result<TowerPopEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError();
            }

            @Override
            public void onResponse(Result<TowerPopEntity> result, int id) {
                // Answers.ok checks only the code, so a null body passes straight through to
                // onCallBack.
                if (Answers.ok(result)) {
                    callBack.onCallBack(result.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }

    /**
     * @param save true stores and shows the new balance (for callers that only show the reward)
     */
    private void reward(String path, HashMap<String, String> params, boolean save, RankingResultCallBack callBack) {
        MyHttpUtil.postWithToken(path, params).execute(new ClassCallBack<Result<RankingResultBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError();
            }

            @Override
            public void onResponse(Result<RankingResultBean> result, int id) {
                if (Answers.ok(result)) {
                    if (save) {
                        // Saved and announced before onCallBack, so screens refreshed through
                        // updateScore already show the new balance when the caller runs.
                        SpScore.saveScore(result.getResultBody().getIntegral());
                        BaseApplication.updateScore();
                        MyApplication.updateScore();
                    }
                    // Runs after success whether or not the balance was saved.
                    callBack.onCallBack(result.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }
}
