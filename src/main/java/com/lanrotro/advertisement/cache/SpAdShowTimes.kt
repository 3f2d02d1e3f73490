/*
 * Keeps a running count of reward videos shown. The count is stored through SPUtils under one key
 * and reads as 0 until it is set.
 */
package com.lanrotro.advertisement.cache

import android.content.Context
import com.pritania.util.SPUtils

/**
 * How many reward videos have been shown on this device.
 */
object SpAdShowTimes {

    private const val KEY_REWARD_VIDEO_SHOW_TIME = "reward_video_show_time"

    @JvmStatic
    fun getRewardVideoShowTime(): Int = SPUtils.get(KEY_REWARD_VIDEO_SHOW_TIME, 0) as Int

    /**
     * The context is ignored; this returns the same stored count.
     */
    @JvmStatic
    fun getTime(context: Context?): Int = getRewardVideoShowTime()

    @JvmStatic
    fun addRewardVideoShowTime() {
        SPUtils.put(KEY_REWARD_VIDEO_SHOW_TIME, getRewardVideoShowTime() + 1)
    }
}
