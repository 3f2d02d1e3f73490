package com.pritania.cache;

import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

import java.util.Date;

/**
 * Values that hold for the day they were written: on any later day they read back as the default.
 */
public class DailySp {
    public static Object get(String key, Object defaultValue) {
        return today().equals(SPUtils.get(key + "_day", "")) ? SPUtils.get(key, defaultValue) : defaultValue;
    }

    public static void put(String key, Object value) {
        SPUtils.put(key + "_day", today());
        SPUtils.put(key, value);
    }

    public static String today() {
        return DateUtil.format("yyyyMMdd", new Date());
    }
}
