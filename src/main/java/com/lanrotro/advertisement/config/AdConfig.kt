/*
 * Holds two layers of ad settings: process-wide switches in the companion, such as OPEN_AD, which
 * AdManage reads on every call so a change takes effect on the next request, and per-app slot IDs
 * as open properties that each channel subclass overrides. Any property a subclass leaves alone
 * keeps this class's default.
 */
package com.lanrotro.advertisement.config

/**
 *  广告基准配置类
 */
open class AdConfig {

    companion object {

        @JvmField
        var IS_DEBUG = false

        const val AD_TIME_OUT = 3500

        // 默认开启广告
        @JvmField
        var OPEN_AD = true

        // 是否开启下载弹窗提醒
        @JvmField
        var OPEN_DOWNLOAD_DIALOG = true

        // 广告请求次数
        @JvmField
        var VIDEO_COUNT = 80

        // 策略组
        var ad_strategy: IntArray? = null
    }

    // Your app SplashId
    open val splash: String = ""

    /****************************  GroMore     ********************************/

    open val groMoreAppId: String = ""

    open val groMoreSplash: String = ""

    /**
     * AdManage reads groMoreRewardVideo, groMoreInfoFlow and groMoreInsert from a fresh config on
     * each reward, info-flow or insert request.
     */
    open val groMoreRewardVideo: String = ""

    open val groMoreInfoFlow: String = ""

    open val groMoreInsert: String = ""

    // 横幅广告
    open val groMoreSmallBanner: String = ""

    open val groMoreDefaultCsjSplash: String = ""

    open val groMoreNewInsert: String = ""

    open val groMoreBanner: String = ""

    /****************************  TopOn     ********************************/

    open val topOnDefaultSplashConfig: String = ""

    open val topOnAppId: String = ""

    open val topOnAppKey: String = ""

    open val topOnSplash: String = ""

    open val topOnRewardVideo: String = ""

    open val topOnInfoFlow: String = ""

    open val topOnInsert: String = ""

    open val topOnBanner: String = ""

    open val topOnRewardHalfInsert: String = ""

    open val topOnRewardFullInsert: String = ""

    /***************************** Applog *******************************/

    open val applogAppID: String = ""

}
