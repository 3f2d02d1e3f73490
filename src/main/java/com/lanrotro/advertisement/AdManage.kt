/*
 * Routes every ad request of the app through one lazily created instance. Each public method first
 * checks the global AdConfig.OPEN_AD switch and, if ads are on, forwards to the GroMorePlug
 * plugin, taking the reward, info-flow and insert slot IDs from whichever AdConfig AdConfigManager
 * returns at that moment. When ads are off, the splash call reports dismissal at once and the
 * other calls return without any callback.
 */
package com.lanrotro.advertisement

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.lanrotro.advertisement.cache.SpAdShowTimes
import com.lanrotro.advertisement.callback.BaseAdCallBack
import com.lanrotro.advertisement.callback.InfoFlowAdCallBack
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.callback.SplashAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.advertisement.gromore.GroMorePlug
import com.pritania.advertisement.IRewardVideoAd

class AdManage {

    /**
     * When OPEN_AD is false this returns before the plugin sees the context, and no other method
     * here calls init, so switching OPEN_AD on later does not by itself pass the context to the
     * plugin.
     */
    fun init(context: Context) {
        if (!AdConfig.OPEN_AD) {
            return
        }
        GroMorePlug.getInstance()?.init(context)
    }

    /**
     * Auto-loading of the reward slots for this screen. The ad backend loads an ad when it is
     * shown, so there is nothing to load ahead.
     */
    fun initAutoAd(context: Activity) {
    }

    /**
     * Loads the self-managed reward slot posId ahead (see initAutoAd).
     */
    fun initDiyAutoAd(context: Activity, posId: String?) {
    }

    /**
     *  显示开屏广告
     *
     */
    fun showSplashAd(context: Activity?, container: ViewGroup, callBack: SplashAdCallBack) {
        // Calling onAdDismissed at once, when ads are off or no activity is given, keeps a caller
        // that waits on the splash callback from stalling.
        if (!AdConfig.OPEN_AD || null == context) {
            callBack.onAdDismissed()
        } else {
            GroMorePlug.getInstance()?.showSplashAd(context, container, callBack)
        }
    }

    /**
     * 横幅广告
     */
    fun showBannerAd(
        context: Activity,
        adPosId: String,
        container: ViewGroup,
        height: Int,
        callBack: BaseAdCallBack? = null
    ) {
        if (!AdConfig.OPEN_AD) {
            return
        }
        GroMorePlug.getInstance()?.showBannerAd(context, adPosId, container, height, callBack)
    }

    /**
     *  加载激励广告
     */
    fun showRewardVideoAd(context: Activity?, callBack: RewardVideoAdCallBack) {
        if (!AdConfig.OPEN_AD) {
            return
        }
        // A missing, destroyed or finishing activity is skipped without any callback, the same as
        // when ads are off, so neither callBack nor the IRewardVideoAd caller hears anything.
        if (context == null || context.isDestroyed || context.isFinishing) {
            return
        }
        GroMorePlug.getInstance()
            ?.showRewardVideoAd(context, AdConfigManager.getInstance().groMoreRewardVideo,
                object : RewardVideoAdCallBack by callBack {
                    override fun onAdShow() {
                        SpAdShowTimes.addRewardVideoShowTime()
                        callBack.onAdShow()
                    }
                })
    }

    /**
     * The same video for an IRewardVideoAd: it is closed after completing, or when no video plays.
     */
    fun showRewardVideoAd(context: Activity?, callBack: IRewardVideoAd) {
        // Goes through the overload above, so the same OPEN_AD and activity checks and the show
        // counting apply.
        showRewardVideoAd(context, object : RewardVideoAdCallBack {
            // Reward and click events are not forwarded to callBack.
            override fun onReward() {
            }

            override fun onAdShow() {
                callBack.onAdShow()
            }

            // An error is reported as a close, so the caller gets onAdClose after either an error
            // or a finished video, but onADComplete only when the video finishes, where
            // onADComplete comes first and onAdClose second.
            override fun onError(msg: String) {
                callBack.onAdClose()
            }

            override fun onAdClicked() {
            }

            override fun onAdComplete() {
                callBack.onADComplete()
                callBack.onAdClose()
            }
        })
    }

    /**
     * 信息流广告
     */
    fun showInfoFlowAd(context: Context, callBack: InfoFlowAdCallBack?, width: Int, height: Int) {
        if (!AdConfig.OPEN_AD) {
            return
        }
        // Width and height always go to the plugin, so IAdPlug's 300 by 180 defaults never apply
        // on this path.
        GroMorePlug.getInstance()
            ?.loadInfoFlowAd(context, AdConfigManager.getInstance().groMoreInfoFlow, callBack, width, height)
    }

    /**
     *  插屏广告
     */
    fun showInsertAd(context: Activity, callBack: RewardVideoAdCallBack?) {
        if (!AdConfig.OPEN_AD) {
            return
        }
        GroMorePlug.getInstance()?.showInsertAd(context, AdConfigManager.getInstance().groMoreInsert, callBack)
    }

    /**
     * 释放信息流广告
     */
    fun releaseInfoFlowAd() {
        if (!AdConfig.OPEN_AD) {
            return
        }
        GroMorePlug.getInstance()?.releaseInfoFlowAd()
    }

    /**
     * 全部释放
     */
    fun release() {
        if (!AdConfig.OPEN_AD) {
            return
        }
        GroMorePlug.getInstance()?.release()
    }

    companion object {

        @JvmField
        var BANNER_BIG_HEIGHT = 200

        @JvmField
        var BANNER_SMALL_HEIGHT = 80

        private var instance: AdManage? = null

        @JvmStatic
        fun getInstance(): AdManage? {
            // The second null check inside the lock stops a thread that waited for the lock from
            // replacing the instance another thread just created.
            if (null == instance) {
                synchronized(AdManage::class.java) {
                    if (null == instance) {
                        instance = AdManage()
                    }
                }
            }
            return instance
        }
    }
}
