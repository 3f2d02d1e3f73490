/*
 * Fetches two settings from the backend, the common config and the ad waterfall group, and stores
 * them for other code to read. The ViewModel methods launch the top-level suspend functions in
 * viewModelScope, so a request still running is cancelled when the ViewModel is cleared. Both
 * functions send the same query map (channel, optional sub-channel, app id, version code) to
 * MainService and store only a successful answer. Any exception is logged and leaves the stored
 * value as it was.
 */
package com.pritania.core.main

import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import com.pritania.util.log.KLog
import com.pritania.MyApplication
import com.pritania.cache.config.SpConfig
import com.pritania.config.ConfigManager
import com.pritania.http.RetrofitUtils
import com.pritania.util.AppUtils
import com.sw.basiclib.advertisement.cache.SpWaterfallFlowGroup
import com.lanrotro.advertisement.utils.ChannelHelper

class MainViewModel : ViewModel() {

    fun getCommonConfig() {
        // The qualified name reaches the top-level function; unqualified, the call would resolve
        // to this member and call itself.
        viewModelScope.launch { com.pritania.core.main.getCommonConfig() }
    }

    fun getWaterfallFlowGroup() {
        viewModelScope.launch { com.pritania.core.main.getWaterfallFlowGroup() }
    }
}

suspend fun getCommonConfig() {
    try {
        val map = hashMapOf<String, Any>()
        map["channel"] = ChannelHelper.getChannel(MyApplication.getAppContext())
        // childChannel is sent only when the sub-channel is non-empty, so the backend gets no key
        // rather than an empty value.
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(MyApplication.getAppContext()))) {
            map["childChannel"] = ChannelHelper.getSubChannel(MyApplication.getAppContext())
        }
        map["appId"] = ConfigManager.getInstance().getAD_ID()
        map["version_code"] = AppUtils.getVersionCode(MyApplication.getAppContext()).toString()

        val service = RetrofitUtils.getService(MainService::class.java)
        val data = service.getCommonConfig(map)
        // A negative limit, a resultCode other than 1 or a missing body keeps the earlier saved
        // limit, which reads as 0 if none was saved.
        if (data != null && data.resultCode == 1 && data.resultBody != null && data.resultBody.activityLimit >= 0) {
            SpConfig.saveNeedActive(data.resultBody.activityLimit)
        }
    } catch (e: Exception) {
        KLog.e("alex==getCommonConfig==" + e.message)
    }
}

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
        // An empty or missing list is not saved, so the last stored group stays in use.
        if (data != null && data.resultCode == 1 && data.resultBody != null && data.resultBody.list != null && data.resultBody.list.size > 0) {
            SpWaterfallFlowGroup.saveWaterfallFlowGroup(data.resultBody.list)
        }
    } catch (e: Exception) {
        KLog.e("alex==getWaterfallFlowGroup==" + e.message)
    }
}
