/*
 * Hosts the free-take fragment under a toolbar whose right-hand link opens the user's lucky-draw
 * list. initLayout sets up the toolbar first and then places the fragment. The link checks login
 * first; when the user is logged out it opens login with a callback that opens the list
 * afterwards.
 */
package com.pritania.activity;

import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.user.SpUser;
import com.pritania.core.login.LoginActivity;
import com.pritania.fragment.FreeTakeFragment;

/**
 * @description 免费拿
 */
public class FreeTakeActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;

    @Override
    protected int getLayout() {
        return R.layout.activity_free_take;
    }

    @Override
    protected void initLayout() {
        initToolbar();
        switchFragment();
    }

    private void initToolbar() {
        // The back arrow only closes this screen; it sets no result for the caller.
        mToolbar.setNavigationOnClickListener(view -> finish());
        mTvTitleName.setText("免费拿");
        mTvTitleRight.setText("我的抽奖");
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setOnClickListener(view -> {
            startMyLuckDraw();
        });
    }

    /**
     * @description 切换展示
     */
    private void switchFragment() {
        // Called once from initLayout. It places the fragment into fl_container, unless a
        // recreated screen already holds the restored one.
        FreeTakeFragment freeTakeFragment = new FreeTakeFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentById(R.id.fl_container) == null) {
            transaction.add(R.id.fl_container, freeTakeFragment).commit();
        }
    }

    private void startMyLuckDraw() {
        // Logged-in users go straight to the list; others reach it only when LoginActivity invokes
        // the passed callback.
        if (SpUser.checkLogin()) {
            startActivity(new Intent(this, MyLuckDrawActivity.class));
        } else {
            LoginActivity.start(this, () -> startActivity(new Intent(this, MyLuckDrawActivity.class)));
        }
    }
}
