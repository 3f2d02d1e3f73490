// Stand-in for okhttputils (com.zhy:okhttputils) OkHttpRequestBuilder: url, headers, params, id.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Map<String, String> headers = new LinkedHashMap<>();
    protected Map<String, String> params = new LinkedHashMap<>();
    protected int id;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T id(int id) {
        this.id = id;
        return (T) this;
    }

    /**
     * headers() and params() copy the given map here, while okhttputils keeps the caller's map
     * itself.
     */
    public T headers(Map<String, String> headers) {
        this.headers = new LinkedHashMap<>(headers);
        return (T) this;
    }

    public T addHeader(String key, String val) {
        headers.put(key, val);
        return (T) this;
    }

    public T params(Map<String, String> params) {
        this.params = new LinkedHashMap<>(params);
        return (T) this;
    }

    public T addParams(String key, String val) {
        params.put(key, val);
        return (T) this;
    }

    protected abstract Request.Builder request();

    public RequestCall build() {
        return new RequestCall(request().headers(Headers.of(headers)).build(), id);
    }
}
