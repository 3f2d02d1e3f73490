package com.pritania.util;

/**
 * A second click on the same view within MIN_INTERVAL ms counts as a fast (repeated) click.
 */
public class FastClickUtil {
    private static final long MIN_INTERVAL = 500;
    private static int lastViewId;
    private static long lastClickTime;

    public static boolean isFastClick(int viewId) {
        long now = System.currentTimeMillis();
        boolean fast = viewId == lastViewId && now - lastClickTime < MIN_INTERVAL;
        lastViewId = viewId;
        lastClickTime = now;
        return fast;
    }
}
