/*
 * Base screen that each subclass builds on: it inflates the subclass's layout, sets it as content,
 * turns on screenshot blocking by channel, binds views, fits the status bar, and only then hands
 * off to initLayout. The order matters because binding needs the inflated views and initLayout
 * expects bound fields and a styled status bar. getResources is overridden so every resource
 * lookup, including the toolbar id lookup in initStatusBar, sees a fixed font scale of 1.2 instead
 * of the system setting.
 */
package com.pritania;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pritania.plugs.CallBack;
import com.pritania.util.AppStoreHelper;
import com.pritania.util.statusbar.StatusBarHelper;
import com.lanrotro.advertisement.config.AdConfig;

/**
 * desc: base
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        // With a null root, the attach flag has no effect and the inflated view keeps no parent
        // layout params.
        View view = inflater.inflate(getLayout(), null, true);
        setContentView(view);
        // A non-store channel blocks screenshots on every screen. A store channel blocks them only
        // when ads are on and the simple class name is not "SplashActivity". A store channel with
        // ads off blocks none.
        if (!AppStoreHelper.isAppStore(BaseActivity.this)) {
            //非应用商店渠道禁止截屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else if (AdConfig.OPEN_AD && !TextUtils.equals(getClass().getSimpleName(), "SplashActivity")) {
            //除了开屏界面其他界面均禁止截屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Must follow setContentView, since binding looks up views in the content that was just
        // set.
        unbinder = ButterKnife.bind(this);
        initStatusBar();
        initLayout();
    }

    /**
     * 设置layout
     */
    protected abstract int getLayout();

    /**
     * 初始化布局
     */
    protected abstract void initLayout();

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

    }

    /**
     * 适配状态栏
     */
    protected void initStatusBar() {
        // Resolves the id by name at runtime rather than through R.id, with this class's
        // getResources override in effect.
        Toolbar toolbar = findViewById(getResources().getIdentifier("toolbar", "id", getPackageName()));
        StatusBarHelper statusBarHelper = new StatusBarHelper();
        statusBarHelper.initGradientStatusBar(this, toolbar);
    }

    /**
     * Needs toolbar, tv_title_name and tv_title_right in the layout. The toolbar title is cleared
     * so only the custom TextView shows text, the back arrow finishes the screen, and the right
     * text is always shown. It calls back.call(0) only when a callback is given.
     */
    protected void initToolBar(String title, String rightStr, CallBack back) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView tv_title_name = findViewById(R.id.tv_title_name);
        TextView tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_name.setText(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText(rightStr);
        if (back != null) {
            tv_title_right.setOnClickListener(v -> {
                back.call(0);
            });
        }
    }

    /**
     * 不受界面字体大小影响
     */
    @Override
    public Resources getResources() {
        // Each call overwrites fontScale on the shared Configuration and pushes it back. For
        // example, a user font scale of 1.0 or 1.5 both end up as 1.2.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale = 1.2f;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if onCreate stopped before the bind step.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 打开新的页面
     */
    protected void toLinkPageNormal(Class<?> clas) {
        // Explicit intent with no extras or flags, started from this screen's task.
        Intent intent = new Intent();
        intent.setClass(this, clas);
        startActivity(intent);
    }
}
