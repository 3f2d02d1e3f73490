/*
 * Supplies the GroMore ad-unit ids for one app. Its groMoreDefaultCsjSplash equals the one in
 * V10PlayerAdConfig, while its other ids differ. The topOn values come from AdConfig.
 */
package com.pritania.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

class WelfareSauceAdConfig : AdConfig() {

    override val groMoreDefaultCsjSplash: String = "887427569"

    override val groMoreAppId: String = "YOUR_GROMORE_APP_ID"

    override val groMoreSplash: String = "887617984"

    override val groMoreRewardVideo: String = "947071087"

    override val groMoreInfoFlow: String = "947071089"

    override val groMoreNewInsert: String = "947071088"

    override val groMoreBanner: String = "947071090"

    override val applogAppID: String = "YOUR_APPLOG_APP_ID"

}
