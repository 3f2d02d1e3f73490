package com.pritania.util;

import android.content.Context;

public class DeviceUtils {
    /** The id stays the same across starts: UuidHelper keeps it once made. */
    public static String getDeviceId(Context context) {
        return UuidHelper.obtainUUID(context);
    }
}
