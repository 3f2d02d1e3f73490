/*
 * Single shared instance for exchange records. getExchangeList hands the work to RankingModel, so
 * its toast and callback rules apply there. hasTowerCount posts with the user's token and reports
 * through a NormalCallBack, reading the code itself instead of through Answers.ok, so it shows no
 * toast of its own.
 */
package com.pritania.model;

import android.app.Activity;

import com.pritania.entity.MyExchangeBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.NormalCallBack;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 兑换: the user's exchange records, and whether a queued one has reached its reward.
 */
public class ExchangeModel {
    private static final ExchangeModel INSTANCE = new ExchangeModel();

    public static ExchangeModel getInstance() {
        return INSTANCE;
    }

    public void getExchangeList(Activity activity, boolean showLoading, CommonCallBack<MyExchangeBean> callBack) {
        // Same request and answer handling as the package-level RankingModel.getExchangeList.
        RankingModel.getInstance().getExchangeList(callBack);
    }

    /**
     * onCall when a record waits to be claimed, else onError with the server's reason.
     */
    public void hasTowerCount(NormalCallBack callBack) {
        MyHttpUtil.postWithToken("ranking/hasTowerCount", new HashMap<>()).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Passes the exception's message, which can be null.
                callBack.onError(e.getMessage());
            }

            @Override
            public void onResponse(Result<Object> result, int id) {
                if (result != null && result.getResultCode() == 1) {
                    callBack.onCall();
                } else {
                    // A null answer reports a null reason, so onError must accept null.
                    callBack.onError(result == null ? null : result.getResultMsg());
                }
            }
        });
    }
}
