package com.sw.basiclib.advertisement.cache;

import com.google.gson.Gson;
import com.pritania.util.SPUtils;

import java.util.List;

/**
 * The ad waterfall groups last served by the config backend.
 */
public class SpWaterfallFlowGroup {
    private static final String KEY_WATERFALL_FLOW_GROUP = "waterfall_flow_group";

    public static void saveWaterfallFlowGroup(List<?> list) {
        SPUtils.put(KEY_WATERFALL_FLOW_GROUP, new Gson().toJson(list));
    }
}
