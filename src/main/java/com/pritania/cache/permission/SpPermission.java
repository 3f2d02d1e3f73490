package com.pritania.cache.permission;

import com.pritania.util.SPUtils;

/**
 * When the app last asked for the location permission.
 */
public class SpPermission {
    private static final String LOCATION_TIME = "location_permission_time";
    private static final String ORIGIN_LOCATION = "origin_location_permission";
    private static final long ASK_AGAIN_AFTER = 48 * 60 * 60 * 1000L;

    /** The app's own prompt is shown at most once every 48 hours. */
    public static boolean isShowLocationPermission() {
        return System.currentTimeMillis() - (long) SPUtils.get(LOCATION_TIME, 0L) >= ASK_AGAIN_AFTER;
    }

    public static void saveShowLocationPermissionTime() {
        SPUtils.put(LOCATION_TIME, System.currentTimeMillis());
    }

    /** The system permission dialog has been requested before. */
    public static boolean isShowOriginLocationPermission() {
        return (boolean) SPUtils.get(ORIGIN_LOCATION, false);
    }

    public static void saveIsShowOriginLocationPermission() {
        SPUtils.put(ORIGIN_LOCATION, true);
    }
}
