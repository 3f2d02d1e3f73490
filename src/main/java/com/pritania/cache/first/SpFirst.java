package com.pritania.cache.first;

import com.pritania.util.SPUtils;

/**
 * Whether the user has accepted the first-launch notice, which gates every SDK start.
 */
public class SpFirst {
    private static final String KEY = "first_know";

    public static boolean isKnow() {
        return (boolean) SPUtils.get(KEY, false);
    }

    public static void setKnow(boolean know) {
        SPUtils.put(KEY, know);
    }
}
