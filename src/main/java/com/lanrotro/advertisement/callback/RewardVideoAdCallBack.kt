package com.lanrotro.advertisement.callback

/**
 * Reward video and insert ads: onAdShow, then onReward, then onAdComplete; onError instead when
 * no ad plays.
 */
interface RewardVideoAdCallBack {

    fun onReward()

    fun onAdShow()

    fun onError(msg: String)

    fun onAdClicked()

    fun onAdComplete()
}
