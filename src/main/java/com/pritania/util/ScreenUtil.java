/*
 * Returns the display width in pixels from the system Resources' display metrics.
 */
package com.pritania.util;

import android.content.res.Resources;

public class ScreenUtil {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
