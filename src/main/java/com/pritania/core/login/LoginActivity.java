/*
 * Runs third-party sign-in through the Umeng SDK and hands the returned profile to LoginViewModel,
 * which posts app/appLogin. The screen observes the view model's login flag; on true it runs and
 * clears the pending callback, then closes. The caller's callback waits in a static field between
 * start and that moment.
 */
package com.pritania.core.login;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.pritania.util.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.dialog.LoadingDialog;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.plugs.login.UmThreePlatformAuthManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Sign-in with WeChat or QQ; on success the callback given to start runs and the screen closes.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Static so the callback reaches the new activity; a second start before login overwrites the
     * first, and closing without login leaves it set until the next start replaces it.
     */
    private static Runnable sCallback;
    private LoginViewModel mLoginViewModel;
    private LoadingDialog mLoadingDialog;

    public static void start(Context context, Runnable callback) {
        sCallback = callback;
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initLayout() {
        mLoadingDialog = new LoadingDialog(this);
        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mLoginViewModel.isLogin().observe(this, login -> {
            // A false value keeps the screen open.
            if (login) {
                if (sCallback != null) {
                    sCallback.run();
                    // Cleared after running, so a later login in this process cannot run it twice.
                    sCallback = null;
                }
                finish();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        findViewById(R.id.tv_login_wechat).setOnClickListener(v -> auth(SHARE_MEDIA.WEIXIN, LoginPlatform.Wechat));
        findViewById(R.id.tv_login_qq).setOnClickListener(v -> auth(SHARE_MEDIA.QQ, LoginPlatform.QQ));
    }

    private void auth(SHARE_MEDIA media, LoginPlatform platform) {
        UMShareAPI.get(this).getPlatformInfo(this, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA p) {
            }

            @Override
            public void onComplete(SHARE_MEDIA p, int action, Map<String, String> data) {
                mLoadingDialog.show();
                // The uid, name and iconurl entries of the SDK's profile map become the platform
                // user, and the loading dialog is passed on to the view model's request.
                mLoginViewModel.login(LoginActivity.this, new ThreePlatformUserInfoEntity(data.get("uid"), data.get("name"), data.get("iconurl"), platform), mLoadingDialog);
            }

            @Override
            public void onError(SHARE_MEDIA p, int action, Throwable t) {
                ToastUtil.show("授权失败，请重试");
            }

            @Override
            public void onCancel(SHARE_MEDIA p, int action) {
                ToastUtil.show("已取消授权");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK's auth result comes back through onActivityResult and is forwarded to the auth
        // manager here.
        new UmThreePlatformAuthManager(this).onActivityResult(requestCode, resultCode, data);
    }
}
