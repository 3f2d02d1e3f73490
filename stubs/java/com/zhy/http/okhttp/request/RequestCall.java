// Stand-in for okhttputils (com.zhy:okhttputils) RequestCall: enqueues on OkHttp, parses off the main thread, answers on it.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    /**
     * Unlike okhttputils, a null callback gets no default here and fails, and this stub has no
     * synchronous execute() or cancel().
     */
    public <T> void execute(final Callback<T> callback) {
        callback.onBefore(request, id);
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(c, e, callback);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        fail(c, new IOException("Canceled!"), callback);
                    } else if (!callback.validateReponse(response, id)) {
                        fail(c, new IOException("request failed , reponse's code is : " + response.code()), callback);
                    } else {
                        T result = callback.parseNetworkResponse(response, id);
                        main.post(() -> {
                            callback.onResponse(result, id);
                            callback.onAfter(id);
                        });
                    }
                } catch (Exception e) {
                    fail(c, e, callback);
                } finally {
                    if (response.body() != null) response.body().close();
                }
            }
        });
    }

    private void fail(Call c, Exception e, Callback<?> callback) {
        main.post(() -> {
            callback.onError(c, e, id);
            callback.onAfter(id);
        });
    }
}
