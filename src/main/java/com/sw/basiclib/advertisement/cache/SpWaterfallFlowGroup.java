package com.sw.basiclib.advertisement.cache;

import com.google.gson.Gson;
import com.pritania.util.SPUtils;

import java.util.List;

/**
 * The waterfall ad group the config backend sent, kept as JSON.
 */
public class SpWaterfallFlowGroup {
    public static void saveWaterfallFlowGroup(List<?> group) {
        SPUtils.put("waterfall_flow_group", new Gson().toJson(group));
    }
}
