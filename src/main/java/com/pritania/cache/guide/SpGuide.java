/*
 * Three independent boolean flags in SPUtils, each false until set. They persist across days, and
 * nothing here clears them except setting false.
 */
package com.pritania.cache.guide;

import com.pritania.util.SPUtils;

/**
 * Which first-use guides the user has finished.
 */
public class SpGuide {
    /**
     * The value is cast to boolean, so this key must only ever hold a boolean.
     */
    public static boolean isGuide() {
        return (boolean) SPUtils.get("guide_main", false);
    }

    public static void setGuide(boolean done) {
        SPUtils.put("guide_main", done);
    }

    public static boolean isGuideExchange() {
        return (boolean) SPUtils.get("guide_exchange", false);
    }

    public static void setGuideExchange(boolean done) {
        SPUtils.put("guide_exchange", done);
    }

    public static boolean isGuideExchangeBidding() {
        return (boolean) SPUtils.get("guide_exchange_bidding", false);
    }

    public static void setGuideExchangeBidding(boolean done) {
        SPUtils.put("guide_exchange_bidding", done);
    }
}
