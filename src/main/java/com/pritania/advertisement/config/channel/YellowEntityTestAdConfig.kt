/*
 * Supplies the GroMore ad-unit ids for one app. Every value matches WelfareDuckAdConfig as a
 * separate literal, so editing one file leaves the other unchanged. The topOn values come from
 * AdConfig.
 */
package com.pritania.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

class YellowEntityTestAdConfig : AdConfig() {

    override val groMoreDefaultCsjSplash: String = "887719686"

    override val groMoreAppId: String = "YOUR_GROMORE_APP_ID"

    override val groMoreSplash: String = "887719608"

    override val groMoreRewardVideo: String = "948101481"

    override val groMoreInfoFlow: String = "948101483"

    override val groMoreNewInsert: String = "948101482"

    override val groMoreBanner: String = "948101480"

    override val applogAppID: String = ""

}
