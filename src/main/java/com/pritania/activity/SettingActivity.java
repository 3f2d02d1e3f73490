/*
 * Shows the version name from BuildConfig, plus a sign-out item only when SpUser reports a login.
 * Sign-out clears the saved user, token and score, refreshes the application's score, posts a
 * signed-out LoginStatusEvent and closes the screen.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.BuildConfig;
import com.pritania.R;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;

/**
 * App version, and sign-out while signed in.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initLayout() {
        initToolBar("设置", "", null);
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本 " + BuildConfig.VERSION_NAME);
        View logout = findViewById(R.id.tv_logout);
        // Visibility is decided once here and does not change while the screen stays open.
        logout.setVisibility(SpUser.checkLogin() ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(v -> {
            // Stored user, token and score are cleared before the event is posted, in this order.
            SpUser.saveUserInfo(null);
            SpToken.saveToken("");
            SpScore.clear();
            BaseApplication.updateScore();
            EventBusHelper.post(new LoginStatusEvent(false));
            finish();
        });
    }
}
