/*
 * Joins the given strings in order; a null part adds the text "null", and no parts give an empty
 * string.
 */
package com.pritania.util;

public class StringUtil {
    public static String append(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
