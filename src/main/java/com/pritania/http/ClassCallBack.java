/*
 * Parses a response body into type T with Gson, reading T from the generic argument that a
 * concrete subclass declares; malformed JSON is rethrown as IOException.
 */
package com.pritania.http;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class ClassCallBack<T> extends Callback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        String result = response.body().string();
        T json = null;
        try {
            // T must be named by a direct subclass, e.g. an anonymous ClassCallBack<Result<X>>.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            json = new Gson().fromJson(result, type);
        } catch (JsonSyntaxException exception) {
            throw new IOException(exception);
        }
        return json;
    }
}
