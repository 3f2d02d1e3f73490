/*
 * Keeps a single persistent counter that does not reset each day. With nothing saved it reads 3,
 * so the first add stores 4.
 */
package com.pritania.cache.doll_machine;

import com.pritania.util.SPUtils;

/**
 * Doll-machine plays left; a new user starts with FREE_TIMES.
 */
public class SpDollMachineTimes {
    private static final String KEY = "doll_machine_times";
    private static final int FREE_TIMES = 3;

    public static int getTimes() {
        return (int) SPUtils.get(KEY, FREE_TIMES);
    }

    public static void addTimes() {
        SPUtils.put(KEY, getTimes() + 1);
    }

    public static void reduceTimes() {
        // Clamped at zero: reducing at 0 stays 0.
        SPUtils.put(KEY, Math.max(0, getTimes() - 1));
    }
}
