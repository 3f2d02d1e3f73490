package com.pritania.util.log;

import android.util.Log;

/**
 * Error log under one tag; silent unless switched on by init.
 */
public class KLog {
    private static boolean sShow;
    private static String sTag = "KLog";

    public static void init(boolean show, String tag) {
        sShow = show;
        sTag = tag;
    }

    public static void e(String msg) {
        if (sShow) {
            Log.e(sTag, String.valueOf(msg));
        }
    }
}
