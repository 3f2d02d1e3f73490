/*
 * True only for text that is non-null, non-empty and not the literal word "null".
 */
package com.pritania.util;

import android.text.TextUtils;

public class StringUtils {
    public static boolean isNotNull(String s) {
        return !TextUtils.isEmpty(s) && !"null".equals(s);
    }
}
