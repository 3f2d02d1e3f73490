package com.pritania.plugs.channel;

import android.content.Context;

import com.lanrotro.advertisement.utils.ChannelHelper;

/**
 * The install channel, as ChannelHelper reads it.
 */
public class ChannelPlug {

    public static String getChannel(Context context) {
        return ChannelHelper.getChannel(context);
    }
}
