package com.pritania.http;

import com.pritania.cache.token.SpToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Requests to the backend. A path is taken relative to HttpConfig.BASE_URL, a full URL as it is;
 * each request runs when its execute(Callback) is called.
 */
public class MyHttpUtil {
    public static RequestCall post(String path, Map<String, String> params) {
        return OkHttpUtils.post().url(url(path)).params(params).build();
    }

    /** As post, with the logged-in user's token added as the "token" parameter. */
    public static RequestCall postWithToken(String path, Map<String, String> params) {
        Map<String, String> withToken = new HashMap<>(params);
        withToken.put("token", SpToken.getToken());
        return post(path, withToken);
    }

    public static RequestCall postAnyParams(String url, Map<String, ?> params) {
        Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            form.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return post(url, form);
    }

    public static RequestCall get(String url) {
        return OkHttpUtils.get().url(url(url)).build();
    }

    private static String url(String pathOrUrl) {
        return HttpUrl.get(HttpConfig.BASE_URL).resolve(pathOrUrl).toString();
    }
}
