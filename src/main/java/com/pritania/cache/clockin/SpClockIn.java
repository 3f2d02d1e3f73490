package com.pritania.cache.clockin;

import com.pritania.cache.DailySp;
import com.pritania.util.SPUtils;

/**
 * Clock-in progress: the days clocked in so far and the day of the last clock-in.
 */
public class SpClockIn {
    private static final String DAYS = "clock_in_days";
    private static final String LAST_DAY = "clock_in_last_day";

    public static boolean isClockInToday() {
        return DailySp.today().equals(SPUtils.get(LAST_DAY, ""));
    }

    /** Counts today once, however often it is called. */
    public static void clockIn() {
        if (isClockInToday()) return;
        SPUtils.put(DAYS, (int) SPUtils.get(DAYS, 0) + 1);
        SPUtils.put(LAST_DAY, DailySp.today());
    }

    public static void clear() {
        SPUtils.remove(DAYS);
        SPUtils.remove(LAST_DAY);
    }
}
