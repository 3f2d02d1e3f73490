/*
 * Declares what an ad backend plugin must offer: init, one show or load call per ad kind, each but
 * the splash taking a slot ID, and release calls for each kind or for everything at once. Its
 * methods match the calls AdManage makes on GroMorePlug.
 */
package com.lanrotro.advertisement.base

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.lanrotro.advertisement.callback.BaseAdCallBack
import com.lanrotro.advertisement.callback.InfoFlowAdCallBack
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.callback.SplashAdCallBack

interface IAdPlug {

    fun init(context: Context)

    /**
     *  显示开屏
     */
    fun showSplashAd(context: Activity, adContainer: ViewGroup, callBack: SplashAdCallBack)

    /**
     *  横幅Banner广告
     */
    fun showBannerAd(
        context: Activity,
        adPosId: String,
        container: ViewGroup,
        height: Int,
        callBack: BaseAdCallBack?
    )

    /**
     *  激励广告
     */
    fun showRewardVideoAd(context: Activity, adPosId: String, callBack: RewardVideoAdCallBack)

    /**
     * 插屏广告
     */
    fun showInsertAd(context: Activity, adPosId: String, callBack: RewardVideoAdCallBack?)

    /**
     * 信息流广告
     */
    fun loadInfoFlowAd(
        context: Context,
        adPosId: String,
        callBack: InfoFlowAdCallBack?,
        width: Int = 300,
        height: Int = 180
    )

    /**
     * 释放信息流广告
     */
    fun releaseInfoFlowAd()

    /**
     * 释放Banner
     */
    fun releaseBannerAd()

    /**
     * 释放激励广告
     */
    fun releaseRewardVideoAd()

    /**
     * 释放插屏广告
     */
    fun releaseInsertAd()

    /**
     * 全部释放
     */
    fun release()
}
