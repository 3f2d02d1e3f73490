package com.pritania.cache.token;

import com.pritania.util.SPUtils;

/**
 * The session token the backend gave at login.
 */
public class SpToken {
    public static void saveToken(String token) {
        SPUtils.put("token", token);
    }

    public static String getToken() {
        return (String) SPUtils.get("token", "");
    }
}
