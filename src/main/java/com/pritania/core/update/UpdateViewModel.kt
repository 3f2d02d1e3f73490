/*
 * Sends the installed version code as a form field to app/getVersionInfo through the UpdateService
 * Retrofit interface, inside viewModelScope, so the request is cancelled when the ViewModel is
 * cleared. A reply is acted on only when resultCode is 1, a body is present, hasNew is set and the
 * activity is not finishing. In that case showUpdateDialog builds an AlertDialog on the activity,
 * and its download link is VersionInfo.url resolved against HttpConfig.BASE_URL.
 */
package com.pritania.core.update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritania.util.log.KLog
import com.pritania.http.HttpConfig
import com.pritania.http.Result
import com.pritania.http.RetrofitUtils
import com.pritania.util.AppUtils
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Asks the backend for the newest version; a newer one is offered in a dialog (not closable when forced).
 */
class UpdateViewModel : ViewModel() {

    fun getVersionInfo(activity: Activity) {
        viewModelScope.launch {
            try {
                val map = hashMapOf<String, Any>("version_code" to AppUtils.getVersionCode(activity).toString())
                val data = RetrofitUtils.getService(UpdateService::class.java).getVersionInfo(map)
                val info = data.resultBody
                // The reply arrives later, so the isFinishing check keeps a dialog off an activity
                // that is closing; a resultCode other than 1 or hasNew false is ignored without a
                // message.
                if (data.resultCode == 1 && info != null && info.hasNew && !activity.isFinishing) {
                    showUpdateDialog(activity, info)
                }
            } catch (e: Exception) {
                KLog.e("getVersionInfo==" + e.message)
            }
        }
    }

    private fun showUpdateDialog(activity: Activity, info: VersionInfo) {
        val builder = AlertDialog.Builder(activity)
            .setTitle("发现新版本 " + info.versionName)
            .setMessage(info.content)
            .setCancelable(!info.forceUpdate)
            .setPositiveButton("立即更新") { _, _ ->
                val url = HttpConfig.BASE_URL.toHttpUrl().resolve(info.url ?: "").toString()
                // resolve joins a relative path such as apk/x.apk under BASE_URL and keeps an
                // absolute URL as is. ACTION_VIEW hands the result to whichever app handles the
                // link.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        // With no negative button and setCancelable(false), a forced update can be left only
        // through the update button.
        if (!info.forceUpdate) {
            builder.setNegativeButton("以后再说", null)
        }
        builder.show()
    }
}

/**
 * The map is posted as url-encoded form fields, and the reply is parsed into a Result wrapping
 * VersionInfo.
 */
interface UpdateService {
    @FormUrlEncoded
    @POST("app/getVersionInfo")
    suspend fun getVersionInfo(@FieldMap map: HashMap<String, Any>): Result<VersionInfo>
}

/**
 * hasNew decides whether the dialog is shown and forceUpdate whether it can be dismissed;
 * versionCode is not read here.
 */
class VersionInfo(
    val versionCode: Int,
    val versionName: String?,
    val content: String?,
    val url: String?,
    val forceUpdate: Boolean,
    val hasNew: Boolean
)
