/*
 * Supplies the GroMore ad-unit ids and applog id for one app. It does not override the topOn
 * properties, so AdConfig's own values apply. AdConfigManager also uses it as the fallback.
 */
package com.pritania.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

class CatAdConfig : AdConfig() {

    override val groMoreDefaultCsjSplash: String = "887603768"

    override val groMoreAppId: String = "YOUR_GROMORE_APP_ID"

    override val groMoreSplash: String = "887603698"

    override val groMoreRewardVideo: String = "946958379"

    override val groMoreInfoFlow: String = "946958377"

    override val groMoreNewInsert: String = "946958378"

    override val groMoreBanner: String = "946958380"

    override val applogAppID: String = "YOUR_APPLOG_APP_ID"

}
