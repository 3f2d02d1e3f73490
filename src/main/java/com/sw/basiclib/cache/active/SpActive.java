package com.sw.basiclib.cache.active;

import com.pritania.util.SPUtils;

/**
 * The user's activity points as the backend last reported them.
 */
public class SpActive {
    private static final String KEY = "server_active";

    public static int getActive() {
        return (int) SPUtils.get(KEY, 0);
    }

    public static void saveActive(int active) {
        SPUtils.put(KEY, active);
    }
}
