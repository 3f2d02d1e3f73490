package com.pritania.advertisement

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.callback.InfoFlowAdCallBack

object InfoFlowAdHelper {

    /**
     * Loads an info-flow ad as wide as the screen and puts it into container when it arrives.
     */
    @JvmStatic
    fun initAd(activity: Activity?, container: ViewGroup?) {
        if (activity == null || container == null) {
            return
        }
        val metrics = activity.resources.displayMetrics
        AdManage.getInstance()?.showInfoFlowAd(activity, object : InfoFlowAdCallBack {
            override fun onAdLoad(adView: View) {
                container.removeAllViews()
                container.addView(adView)
            }
        }, (metrics.widthPixels / metrics.density).toInt(), 0)
    }
}
