/*
 * Posts app/appLogin with parameters built by LoginUtil and passes this view model, the dialog and
 * the entity to LoginCallback. isLogin is exposed as MutableLiveData, so anything holding the view
 * model can set it.
 */
package com.pritania.core.login

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pritania.dialog.LoadingDialog
import com.pritania.http.MyHttpUtil
import com.pritania.plugs.login.ThreePlatformUserInfoEntity

class LoginViewModel : ViewModel() {

    private val isLogin = MutableLiveData<Boolean>()

    fun isLogin(): MutableLiveData<Boolean> = isLogin

    fun login(context: Context, entity: ThreePlatformUserInfoEntity, loadingDialog: LoadingDialog) {
        MyHttpUtil.post("app/appLogin", LoginUtil.getLoginParameter(entity, context))
            .execute(LoginCallback(loadingDialog, this, entity))
    }
}
