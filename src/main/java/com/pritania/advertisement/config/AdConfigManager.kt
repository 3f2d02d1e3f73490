/*
 * Chooses the ad configuration for the current app: callers set app first, then getInstance maps
 * that value to the matching per-app AdConfig subclass.
 */
package com.pritania.advertisement.config

import com.lanrotro.advertisement.config.APP
import com.pritania.advertisement.config.channel.CallForHappyAdConfig
import com.pritania.advertisement.config.channel.CatAdConfig
import com.pritania.advertisement.config.channel.FreeCollarSkinAdConfig
import com.pritania.advertisement.config.channel.PiPiWorldAdConfig
import com.pritania.advertisement.config.channel.SpendMoneyBecomeRichestManAdConfig
import com.pritania.advertisement.config.channel.V10PlayerAdConfig
import com.pritania.advertisement.config.channel.WelfareDuckAdConfig
import com.pritania.advertisement.config.channel.WelfareSauceAdConfig
import com.pritania.advertisement.config.channel.YellowEntityTestAdConfig
import com.lanrotro.advertisement.config.AdConfig

object AdConfigManager {

    /**
     * Read on every getInstance call, so a change affects only configs fetched afterwards;
     * JvmField exposes it to Java callers as a plain static field.
     */
    @JvmField
    var app = APP.Cat

    /**
     * Builds a new config object on every call rather than caching one, and any APP value not
     * listed below falls back to CatAdConfig.
     */
    @JvmStatic
    fun getInstance(): AdConfig {
        return when (app) {
            APP.Cat -> CatAdConfig()
            APP.WelfareSauce -> WelfareSauceAdConfig()
            APP.FreeCollarSkin -> FreeCollarSkinAdConfig()
            APP.V10Player -> V10PlayerAdConfig()
            APP.CallForHappy -> CallForHappyAdConfig()
            APP.WelfareDuck -> WelfareDuckAdConfig()
            APP.PiPiWorld -> PiPiWorldAdConfig()
            APP.YellowEntityTest -> YellowEntityTestAdConfig()
            APP.SpendMoneyBecomeRichestMan -> SpendMoneyBecomeRichestManAdConfig()
            else -> CatAdConfig()
        }
    }

}
