package com.pritania.http;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpConfig {
    /** The backend every request goes to; read at each request, so it can be changed at run time. */
    public static String BASE_URL = "http://127.0.0.1:8866/";

    public void initHttp() {
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build());
    }
}
