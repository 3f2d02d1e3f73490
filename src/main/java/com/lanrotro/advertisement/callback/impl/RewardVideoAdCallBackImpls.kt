package com.lanrotro.advertisement.callback.impl

import com.lanrotro.advertisement.callback.RewardVideoAdCallBack

/**
 * For callers that only act on the reward.
 */
abstract class RewardVideoAdCallBackImpls : RewardVideoAdCallBack {

    override fun onAdShow() {
    }

    override fun onError(msg: String) {
    }

    override fun onAdClicked() {
    }

    override fun onAdComplete() {
    }
}
