package com.pritania.cache.fragment;

import com.pritania.util.SPUtils;

/**
 * Icon and name of the coupon that shards are collected for.
 */
public class SpFragment {
    public static String getImg() {
        return (String) SPUtils.get("fragment_img", "");
    }

    public static String getName() {
        return (String) SPUtils.get("fragment_name", "点券");
    }
}
