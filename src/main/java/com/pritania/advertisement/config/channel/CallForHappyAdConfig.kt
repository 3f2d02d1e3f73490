/*
 * Supplies the GroMore and topOn ad-unit ids and app keys for one app chosen through
 * AdConfigManager. Unlike the other per-app configs shown, it also overrides the topOn properties.
 */
package com.pritania.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

class CallForHappyAdConfig : AdConfig() {

    override val groMoreDefaultCsjSplash: String = "887719332"

    override val groMoreAppId: String = "YOUR_GROMORE_APP_ID"

    override val groMoreSplash: String = "887719310"

    override val groMoreRewardVideo: String = "948099093"

    override val groMoreInfoFlow: String = "948099095"

    override val groMoreNewInsert: String = "948099094"

    override val groMoreBanner: String = "948099092"

    /**
     * A JSON object whose content field is itself a JSON string. Its inner quotes are therefore
     * escaped twice, once for that nested string and once for the Kotlin literal, so edits must
     * keep both levels of escaping.
     */
    override val topOnDefaultSplashConfig: String =
        "{\"unit_id\":2740513,\"ad_type\":4,\"nw_firm_id\":15,\"adapter_class\":\"com.anythink.network.toutiao.TTATSplashAdapter\",\"content\":\"{\\\"slot_id\\\":\\\"888165292\\\",\\\"zoomoutad_sw\\\":\\\"2\\\",\\\"button_type\\\":\\\"0\\\",\\\"orientation\\\":\\\"1\\\",\\\"personalized_template\\\":\\\"0\\\",\\\"dl_type\\\":\\\"0\\\",\\\"app_id\\\":\\\"YOUR_GROMORE_APP_ID\\\"}\"}"

    override val topOnAppId: String = "YOUR_TOPON_APP_ID"

    override val topOnAppKey: String = "YOUR_TOPON_APP_KEY"

    override val topOnSplash: String = "b640aaaf1e6cbb"

    override val topOnRewardVideo: String = "b640aaaf0070fa"

    override val topOnInfoFlow: String = "b640aaaf067ea3"

    override val topOnInsert: String = "b640aaaf12f8ca"

    override val topOnBanner: String = "b640aaaf0c7856"

    /**
     * Holds the same id as topOnInsert, but each is a separate literal, so changing one leaves the
     * other as it is.
     */
    override val topOnRewardHalfInsert: String = "b640aaaf12f8ca"

    override val topOnRewardFullInsert: String = "b640aaaf18c16c"

    override val applogAppID: String = ""

}
