/*
 * Supplies the GroMore ad-unit ids for one app. Its groMoreDefaultCsjSplash equals the one in
 * WelfareSauceAdConfig, while its other ids differ. The topOn values come from AdConfig.
 */
package com.pritania.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

class V10PlayerAdConfig : AdConfig() {

    override val groMoreDefaultCsjSplash: String = "887427569"

    override val groMoreAppId: String = "YOUR_GROMORE_APP_ID"

    override val groMoreSplash: String = "887687504"

    override val groMoreRewardVideo: String = "947807780"

    override val groMoreInfoFlow: String = "947807781"

    override val groMoreNewInsert: String = "947807779"

    override val groMoreBanner: String = "947807778"

    override val applogAppID: String = "YOUR_APPLOG_APP_ID"

}
