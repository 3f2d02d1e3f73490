package com.pritania.cache.insert;

import com.pritania.cache.DailySp;

/**
 * Insert ads shown on the main screen today.
 */
public class SpMainInsertTimes {
    private static final String KEY = "main_insert_times";

    public static int getTimes() {
        return (int) DailySp.get(KEY, 0);
    }

    public static void addTimes() {
        DailySp.put(KEY, getTimes() + 1);
    }
}
