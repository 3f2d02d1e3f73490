/*
 * Both counters live in DailySp, so on a new day the spins left read 3 again and the spins made
 * read 0. Add and reduce each read today's value first; for example, a reduce on a fresh day
 * writes 2.
 */
package com.pritania.cache.luckywheel;

import com.pritania.cache.DailySp;

/**
 * Lucky-wheel spins: those left today (each day starts with FREE_TIMES) and those made today.
 */
public class SpLuckyWheelTimes {
    private static final String TIMES = "lucky_wheel_times";
    private static final String DRAW_TIMES = "lucky_wheel_draw_times";
    private static final int FREE_TIMES = 3;

    public static int getTimes() {
        return (int) DailySp.get(TIMES, FREE_TIMES);
    }

    public static void addTimes() {
        DailySp.put(TIMES, getTimes() + 1);
    }

    public static void reduceTimes() {
        // Never goes below zero.
        DailySp.put(TIMES, Math.max(0, getTimes() - 1));
    }

    public static int getLuckyWheelDrawTimes() {
        return (int) DailySp.get(DRAW_TIMES, 0);
    }

    public static void addLuckyWheelDrawTimes() {
        DailySp.put(DRAW_TIMES, getLuckyWheelDrawTimes() + 1);
    }
}
