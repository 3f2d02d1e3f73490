package com.pritania.core.main

import android.text.TextUtils

import com.pritania.util.log.KLog
import com.pritania.MyApplication
import com.pritania.config.ConfigManager
import com.pritania.http.RetrofitUtils
import com.pritania.util.AppUtils
import com.sw.basiclib.advertisement.cache.SpWaterfallFlowGroup
import com.lanrotro.advertisement.utils.ChannelHelper

/**
 * Sends the same request parameters as getCommonConfig. Failures are logged and swallowed.
 */
suspend fun getWaterfallFlowGroup() {
    try {
        val map = hashMapOf<String, Any>()
        map["channel"] = ChannelHelper.getChannel(MyApplication.getAppContext())
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(MyApplication.getAppContext()))) {
            map["childChannel"] = ChannelHelper.getSubChannel(MyApplication.getAppContext())
        }
        map["appId"] = ConfigManager.getInstance().getAD_ID()
        map["version_code"] = AppUtils.getVersionCode(MyApplication.getAppContext()).toString()

        val service = RetrofitUtils.getService(MainService::class.java)
        val data = service.getWaterfallFlowGroup(map)
        // A missing or empty list leaves the cached group untouched, so an empty reply never
        // clears it.
        if (data != null && data.resultCode == 1 && data.resultBody != null && data.resultBody.list != null && data.resultBody.list.size > 0) {
            SpWaterfallFlowGroup.saveWaterfallFlowGroup(data.resultBody.list)
        }
    } catch (e: Exception) {
        KLog.e("alex==getWaterfallFlowGroup==" + e.message)
    }
}
