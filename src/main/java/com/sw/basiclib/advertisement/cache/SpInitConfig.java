/*
 * Both settings are stored in SPUtils: the open flag as a boolean and InitConfig as Gson JSON.
 * Each getInitConfig call parses a new object, so a change takes effect only after saveInitConfig.
 */
package com.sw.basiclib.advertisement.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritania.util.SPUtils;
import com.sw.basiclib.entity.DiyAutoRewardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad start-up settings: whether TopOn serves the ads, and the positions that are reloaded on a timer.
 */
public class SpInitConfig {
    private static final String OPEN_TOP_ON = "open_top_on";
    private static final String INIT_CONFIG = "ad_init_config";

    /** TopOn is used when the app has a TopOn app id; GroMore otherwise. */
    public static void initOpenTopOnByPosId(String groMoreAppId, String topOnAppId) {
        // Only the second id decides the flag: any non-empty value turns it on, and an empty or
        // null value turns it off.
        SPUtils.put(OPEN_TOP_ON, !TextUtils.isEmpty(topOnAppId));
    }

    public static boolean openTopOn() {
        return (boolean) SPUtils.get(OPEN_TOP_ON, false);
    }

    public static boolean openDiyAutoReward() {
        // True when the saved config lists at least one position; the stored JSON is read and
        // parsed on every call.
        return !getInitConfig().getAdList().isEmpty();
    }

    public static InitConfig getInitConfig() {
        String json = (String) SPUtils.get(INIT_CONFIG, "");
        // When nothing is saved, the defaults are returned. Gson builds InitConfig through its
        // no-arg constructor, so keys missing from the JSON keep a cacheTime of 30 and an empty
        // list.
        return TextUtils.isEmpty(json) ? new InitConfig() : new Gson().fromJson(json, InitConfig.class);
    }

    public static void saveInitConfig(InitConfig config) {
        SPUtils.put(INIT_CONFIG, new Gson().toJson(config));
    }

    public static class InitConfig {
        private int cacheTime = 30;
        private List<DiyAutoRewardBean> adList = new ArrayList<>();

        public int getCacheTime() {
            return cacheTime;
        }

        public List<DiyAutoRewardBean> getAdList() {
            return adList;
        }

        /**
         * Returns this so that the change can be chained into saveInitConfig.
         */
        public InitConfig setAdList(List<DiyAutoRewardBean> adList) {
            this.adList = adList;
            return this;
        }
    }
}
