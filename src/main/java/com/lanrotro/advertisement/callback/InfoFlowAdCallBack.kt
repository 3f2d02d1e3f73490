package com.lanrotro.advertisement.callback

import android.view.View

interface InfoFlowAdCallBack {

    /**
     * The loaded ad, ready to be put into the caller's container.
     */
    fun onAdLoad(adView: View)
}
