/*
 * Supplies the GroMore ad-unit ids and applog id for one app selected through AdConfigManager. The
 * topOn properties are not overridden, so whatever AdConfig itself defines applies here.
 */
package com.pritania.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

class FreeCollarSkinAdConfig : AdConfig() {

    override val groMoreDefaultCsjSplash: String = "887671907"

    override val groMoreAppId: String = "YOUR_GROMORE_APP_ID"

    override val groMoreSplash: String = "887671906"

    override val groMoreRewardVideo: String = "947660756"

    override val groMoreInfoFlow: String = "947660757"

    override val groMoreNewInsert: String = "947660759"

    override val groMoreBanner: String = "947660758"

    override val applogAppID: String = "1"

}
