package com.pritania.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

/**
 * No slot ids of this app are known: only the app id placeholders are set.
 */
class SpendMoneyBecomeRichestManAdConfig : AdConfig() {

    override val groMoreAppId: String = "YOUR_GROMORE_APP_ID"

    override val applogAppID: String = "YOUR_APPLOG_APP_ID"

}
