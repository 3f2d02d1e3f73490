/*
 * Handles the server reply to a third-party-platform login request, and closes the loading dialog
 * on every path. A success reply (result code 1 with a non-null body) is stored as user info,
 * token, activity and score. After that the application's activity and score are refreshed, a
 * LoginStatusEvent is posted and the view model's login flag becomes true. A network error shows a
 * fixed toast and sets the flag to false. A rejected reply shows the server's message, or the
 * fixed toast when that message is empty, and leaves the flag unchanged.
 */
package com.pritania.core.login

import android.text.TextUtils

import com.pritania.util.ToastUtil
import com.pritania.MyApplication
import com.pritania.cache.token.SpToken
import com.pritania.dialog.LoadingDialog
import com.pritania.entity.LoginBean
import com.pritania.event.EventBusHelper
import com.pritania.event.LoginStatusEvent
import com.pritania.plugs.login.ThreePlatformUserInfoEntity
import com.sw.basiclib.cache.active.SpActive
import com.pritania.cache.score.SpScore
import com.pritania.cache.user.SpUser
import com.pritania.cache.user.UserInfoEntity
import com.pritania.http.ClassCallBack
import com.pritania.http.Result

import okhttp3.Call

/**
 * entity carries the platform-side id, avatar URL and platform kind, which are merged into the
 * stored user record.
 */
class LoginCallback(
    private val loadingDialog: LoadingDialog,
    private val viewModel: LoginViewModel,
    private val entity: ThreePlatformUserInfoEntity
) : ClassCallBack<Result<LoginBean>>() {

    override fun onError(call: Call, e: Exception, id: Int) {
        loadingDialog.cancel()
        ToastUtil.show("登录失败，请重试")
        viewModel.isLogin().value = false
    }

    override fun onResponse(response: Result<LoginBean>?, id: Int) {
        loadingDialog.cancel()

        // All three checks are needed because every later step reads resultBody with !!; a code of
        // 1 with a null body falls through to the message branches.
        if (response != null && response.resultCode == 1 && response.resultBody != null) {
            // The record mixes server fields (uid, regTime, name, telephone) with the platform
            // fields from entity.
            SpUser.saveUserInfo(
                UserInfoEntity(
                    response.resultBody?.uid,
                    entity.id,
                    response.resultBody!!.regTime,
                    response.resultBody!!.name,
                    response.resultBody!!.telephone,
                    entity.iconUrl,
                    entity.loginPlatform
                )
            )

            SpToken.saveToken(response.resultBody!!.token)

            SpActive.saveActive(response.resultBody!!.activity)
            MyApplication.updateActive()

            SpScore.saveScore(response.resultBody!!.integral)
            MyApplication.updateScore()

            // Posted only after user, token, activity and score are all stored.
            EventBusHelper.post(LoginStatusEvent())

            viewModel.isLogin().value = true
        } else if (response != null && !TextUtils.isEmpty(response.resultMsg)) {
            ToastUtil.show(response.resultMsg)
        } else {
            ToastUtil.show("登录失败，请重试")
        }
    }
}
