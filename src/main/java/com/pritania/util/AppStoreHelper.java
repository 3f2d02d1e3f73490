package com.pritania.util;

import android.content.Context;

import com.pritania.plugs.channel.ChannelPlug;

import java.util.Arrays;
import java.util.List;

public class AppStoreHelper {
    private static final List<String> APP_STORES = Arrays.asList("huawei", "honor", "xiaomi", "oppo", "vivo", "meizu", "qq", "baidu", "360", "samsung");

    /** The build was published through an app store (its channel names one). */
    public static boolean isAppStore(Context context) {
        return APP_STORES.contains(ChannelPlug.getChannel(context));
    }
}
