/*
 * Slot settings used when AdConfigManager.app is V10Player: it overrides splash, applogAppID and
 * the groMore app, splash, reward video, info-flow, insert and small banner IDs, and leaves every
 * other property, such as groMoreBanner and the topOn ones, at the AdConfig defaults.
 */
package com.lanrotro.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

class V10PlayerAdConfig : AdConfig() {

    override val splash: String = "YOUR_SPLASH_ID"

    override val groMoreAppId: String = "YOUR_GROMORE_APP_ID"    //gro more appId

    override val groMoreSplash: String = "YOUR_GROMORE_SPLASH_ID"       //开屏SlotId

    override val groMoreRewardVideo: String = "YOUR_GROMORE_REWARD_VIDEO_ID"  //激励

    override val groMoreInfoFlow: String = "YOUR_GROMORE_INFO_FLOW_ID"     // 信息流

    override val groMoreInsert: String = "YOUR_GROMORE_INSERT_ID"       // 插屏

    override val groMoreSmallBanner: String = "YOUR_GROMORE_SMALL_BANNER_ID"  // 小横幅

    override val applogAppID: String = "YOUR_APPLOG_APP_ID"

}
