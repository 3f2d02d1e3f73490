package com.pritania.http;

/**
 * Backend paths, relative to HttpConfig.BASE_URL.
 */
public class HttpAPI {
    public static String MINI_EXCHANGE_GOODS = "app/miniExchangeGoods";
    public static String URL_UPDATE_PHONE = "app/updatePhone";
}
