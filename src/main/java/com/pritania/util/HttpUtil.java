/*
 * Posts a form with the OkHttp client that OkHttpUtils shares, off the main thread. The reply
 * text, or "" on failure, comes back to the main thread through a Handler.
 */
package com.pritania.util;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtil {
    public interface ResultCallBack {
        void onResult(String body);
    }

    /** Posts a "k=v&k=v" form; the answer text (empty on any failure) comes back on the main thread. */
    public static void asyncPost(String url, String formBody, ResultCallBack callBack) {
        // Bound to the main looper, so asyncPost can be called from any thread.
        Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(formBody, MediaType.get("application/x-www-form-urlencoded"))).build();
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onResult(""));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status also gives "", so callers cannot tell a failure from an empty
                // body.
                String body = response.isSuccessful() ? response.body().string() : "";
                // Needed on the non-2xx branch, where the body is never read.
                response.close();
                main.post(() -> callBack.onResult(body));
            }
        });
    }
}
