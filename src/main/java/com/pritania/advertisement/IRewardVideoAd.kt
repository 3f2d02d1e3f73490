package com.pritania.advertisement

/**
 * Reward video callback that learns only of show, completion and close.
 */
interface IRewardVideoAd {

    fun onAdShow()

    fun onADComplete()

    fun onAdClose()
}
