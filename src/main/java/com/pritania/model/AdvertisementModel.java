/*
 * Builds ad-record request parameters for an AdvertisementEnum: each method puts the type's
 * numeric value under type and the constant 1 under platform into a fresh map local to that call,
 * so the methods share no state.
 */
package com.pritania.model;

import com.pritania.plugs.AdvertisementEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告
 */
public class AdvertisementModel {

    /**
     * 添加广告记录
     *
     * @param type 广告类型
     */
    public void addAdRecord(AdvertisementEnum type) {
        Map<String, String> params = new HashMap();
        params.put("type", String.valueOf(type.value())); // 广告类型
        params.put("platform", "1");
    }


    /**
     * 添加广告成功记录
     *
     * @param type 广告类型
     */
    public void addSuccessAdReward(AdvertisementEnum type) {
        Map<String, String> params = new HashMap();
        params.put("type", String.valueOf(type.value())); // 广告类型
        params.put("platform", "1");
    }
}
