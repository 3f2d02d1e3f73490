/*
 * Shared switches and limits held as static, writable fields.
 */
package com.pritania.config;

public class Constant {
    public static boolean OPEN_SHARE = true;
    public static int SHOW_LOCATION_PERMISSION_NEED_AD_TIMES = 3;
    /**
     * Resolved against HttpConfig.BASE_URL when sent.
     */
    public static String GET_CARDS = "card/getCards";
}
