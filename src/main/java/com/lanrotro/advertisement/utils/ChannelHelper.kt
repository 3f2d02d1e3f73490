/*
 * Both values are read from the application's meta-data in one init call and cached in two fields.
 * Each getter runs init lazily while its field is still null.
 */
package com.lanrotro.advertisement.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * The install channel and sub-channel, read from the manifest meta-data UMENG_CHANNEL and
 * SUB_CHANNEL ("" when absent).
 */
object ChannelHelper {

    private var channel: String? = null

    private var subChannel: String? = null

    @JvmStatic
    fun init(context: Context) {
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        channel = metaData?.getString("UMENG_CHANNEL") ?: ""
        subChannel = metaData?.getString("SUB_CHANNEL") ?: ""
    }

    @JvmStatic
    fun getChannel(context: Context?): String {
        // If the context is null before any init, "" is returned and nothing is cached, so a later
        // call with a context still does the lookup.
        if (channel == null && context != null) {
            init(context)
        }
        return channel ?: ""
    }

    @JvmStatic
    fun getSubChannel(context: Context?): String {
        if (subChannel == null && context != null) {
            init(context)
        }
        return subChannel ?: ""
    }
}
