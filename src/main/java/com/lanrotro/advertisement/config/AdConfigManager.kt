/*
 * Selects the per-app AdConfig subclass from the mutable app field, which starts as Cat.
 * getInstance builds a new config object on every call from app's current value, so assigning app
 * before any ad request makes all later slot lookups use that app's IDs.
 */
package com.lanrotro.advertisement.config

import com.lanrotro.advertisement.config.channel.CallForHappyAdConfig
import com.lanrotro.advertisement.config.channel.CatAdConfig
import com.lanrotro.advertisement.config.channel.FreeCollarSkinAdConfig
import com.lanrotro.advertisement.config.channel.V10PlayerAdConfig
import com.lanrotro.advertisement.config.channel.WelfareDuckAdConfig
import com.lanrotro.advertisement.config.channel.WelfareSauceAdConfig

object AdConfigManager {

    @JvmField
    var app: APP = APP.Cat

    /**
     * 多个App共用该库，按当前App返回对应的广告配置
     */
    @JvmStatic
    fun getInstance(): AdConfig {
        // Any APP value without its own branch falls back to CatAdConfig.
        return when (app) {

            APP.Cat -> {
                CatAdConfig()
            }
            APP.WelfareSauce -> {
                WelfareSauceAdConfig()
            }
            APP.FreeCollarSkin -> {
                FreeCollarSkinAdConfig()
            }
            APP.V10Player -> {
                V10PlayerAdConfig()
            }
            APP.CallForHappy -> {
                CallForHappyAdConfig()
            }
            APP.WelfareDuck -> {
                WelfareDuckAdConfig()
            }
            else -> {
                CatAdConfig()
            }
        }
    }
}
