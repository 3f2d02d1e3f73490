package com.sw.basiclib.advertisement.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritania.util.SPUtils;
import com.sw.basiclib.entity.DiyAutoRewardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored ad start-up config: whether ads go through TopOn, and the self-loaded reward slots.
 */
public class SpInitConfig {
    private static final String KEY_OPEN_TOP_ON = "init_config_open_top_on";
    private static final String KEY_INIT_CONFIG = "init_config";

    /**
     * TopOn serves the ads when this app has a TopOn app id; GroMore does otherwise.
     */
    public static void initOpenTopOnByPosId(String groMoreAppId, String topOnAppId) {
        SPUtils.put(KEY_OPEN_TOP_ON, !TextUtils.isEmpty(topOnAppId));
    }

    public static boolean openTopOn() {
        return (Boolean) SPUtils.get(KEY_OPEN_TOP_ON, false);
    }

    public static boolean openDiyAutoReward() {
        return !getInitConfig().getAdList().isEmpty();
    }

    public static InitConfig getInitConfig() {
        String json = (String) SPUtils.get(KEY_INIT_CONFIG, "");
        InitConfig config = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, InitConfig.class);
        return config == null ? new InitConfig() : config;
    }

    public static void saveInitConfig(InitConfig config) {
        SPUtils.put(KEY_INIT_CONFIG, new Gson().toJson(config));
    }

    public static class InitConfig {
        private List<DiyAutoRewardBean> adList = new ArrayList<>();
        private int cacheTime;

        public List<DiyAutoRewardBean> getAdList() {
            return adList;
        }

        public InitConfig setAdList(List<DiyAutoRewardBean> adList) {
            this.adList = adList;
            return this;
        }

        public int getCacheTime() {
            return cacheTime;
        }
    }
}
