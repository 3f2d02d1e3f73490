/*
 * Saves the user by serializing it with Gson and reads it back by parsing. An empty or absent
 * value yields null, which checkLogin treats as logged out.
 */
package com.pritania.cache.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritania.util.SPUtils;

/**
 * The logged-in user, kept as JSON; none stored means logged out.
 */
public class SpUser {
    private static final String KEY = "user_info";

    public static void saveUserInfo(UserInfoEntity user) {
        SPUtils.put(KEY, user == null ? null : new Gson().toJson(user));
    }

    public static UserInfoEntity getUserInfo() {
        String json = (String) SPUtils.get(KEY, "");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfoEntity.class);
    }

    public static boolean checkLogin() {
        return getUserInfo() != null;
    }

    public static boolean checkBindPhone() {
        UserInfoEntity user = getUserInfo();
        // Bound means a user exists and its telephone is non-empty; a null or empty telephone both
        // count as unbound.
        return user != null && !TextUtils.isEmpty(user.getTelephone());
    }
}
