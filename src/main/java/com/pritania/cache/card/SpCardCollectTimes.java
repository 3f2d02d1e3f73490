/*
 * Keeps two per-day counters in DailySp, so each reads 0 again on a new day. Each add reads
 * today's value and writes it plus one, which also stamps the key with today.
 */
package com.pritania.cache.card;

import com.pritania.cache.DailySp;

/**
 * Today's "dig" and "charge" counts of the card-collect page.
 */
public class SpCardCollectTimes {
    private static final String WA_KUANG = "card_wa_kuang_times";
    private static final String CHARGING = "card_charging_times";

    public static int getWaKuangTimes() {
        return (int) DailySp.get(WA_KUANG, 0);
    }

    public static void addWaKuangTimes() {
        DailySp.put(WA_KUANG, getWaKuangTimes() + 1);
    }

    public static int getChargingTimes() {
        return (int) DailySp.get(CHARGING, 0);
    }

    public static void addChargingTimes() {
        DailySp.put(CHARGING, getChargingTimes() + 1);
    }

    /**
     * Writes zeros instead of removing the keys, which also marks both values as today's.
     */
    public static void clear() {
        DailySp.put(WA_KUANG, 0);
        DailySp.put(CHARGING, 0);
    }
}
