package com.pritania.plugs.meta;

import android.content.Context;

public class MetaDataPlug {
    /** The app's name as the launcher shows it. */
    public static String getAppName(Context context) {
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }
}
