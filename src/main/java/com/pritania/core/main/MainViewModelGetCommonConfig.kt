package com.pritania.core.main

import android.text.TextUtils

import com.pritania.util.log.KLog
import com.pritania.MyApplication
import com.pritania.cache.config.SpConfig
import com.pritania.config.ConfigManager
import com.pritania.http.RetrofitUtils
import com.pritania.util.AppUtils
import com.lanrotro.advertisement.utils.ChannelHelper

/**
 * Any failure is logged and swallowed, so the caller never receives an exception from this call.
 */
suspend fun getCommonConfig() {
    try {
        val map = hashMapOf<String, Any>()
        map["channel"] = ChannelHelper.getChannel(MyApplication.getAppContext())
        // childChannel is sent only when the sub-channel is non-empty.
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(MyApplication.getAppContext()))) {
            map["childChannel"] = ChannelHelper.getSubChannel(MyApplication.getAppContext())
        }
        map["appId"] = ConfigManager.getInstance().getAD_ID()
        map["version_code"] = AppUtils.getVersionCode(MyApplication.getAppContext()).toString()

        val service = RetrofitUtils.getService(MainService::class.java)
        val data = service.getCommonConfig(map)
        // The stored limit changes only on resultCode 1 with a limit of zero or more. A negative
        // limit keeps the previously saved value.
        if (data != null && data.resultCode == 1 && data.resultBody != null && data.resultBody.activityLimit >= 0) {
            SpConfig.saveNeedActive(data.resultBody.activityLimit)
        }
    } catch (e: Exception) {
        KLog.e("alex==getCommonConfig==" + e.message)
    }
}
