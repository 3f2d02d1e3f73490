package com.pritania.cache.config;

import com.pritania.util.SPUtils;

/**
 * Settings sent by the config backend.
 */
public class SpConfig {
    private static final String NEED_ACTIVE = "need_active";

    /** Activity points needed before goods can be exchanged. */
    public static int getNeedActive() {
        return (int) SPUtils.get(NEED_ACTIVE, 0);
    }

    public static void saveNeedActive(int needActive) {
        SPUtils.put(NEED_ACTIVE, needActive);
    }
}
