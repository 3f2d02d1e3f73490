/*
 * Converts between dp and px using the system display density.
 */
package com.pritania.util;

import android.content.res.Resources;

public class DpAndPx {
    public static int dip2px(float dp) {
        // Adding 0.5f before the cast rounds: 10 dp at density 2.75 is 27.5, which gives 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
