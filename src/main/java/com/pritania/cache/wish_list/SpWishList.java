package com.pritania.cache.wish_list;

import com.pritania.cache.DailySp;

public class SpWishList {
    private static final String KEY = "today_wish";

    /** A wish was written today and its reward is not yet collected. */
    public static boolean getTodayWish() {
        return (boolean) DailySp.get(KEY, false);
    }

    public static void addTodayWish(boolean pending) {
        DailySp.put(KEY, pending);
    }
}
