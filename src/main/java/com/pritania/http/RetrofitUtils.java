package com.pritania.http;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    /** A service on the backend at HttpConfig.BASE_URL as it is now, answers parsed by Gson. */
    public static <T> T getService(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(HttpConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
