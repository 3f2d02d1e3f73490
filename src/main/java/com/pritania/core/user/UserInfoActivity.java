/*
 * initLayout reads the user record from SpUser and writes its icon, name, id, phone and login
 * platform into the activity_user_info views. Nothing is fetched from the network here.
 */
package com.pritania.core.user;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.util.ImageUtils;

/**
 * The signed-in user as stored on this device.
 */
public class UserInfoActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initLayout() {
        initToolBar("个人信息", "", null);
        UserInfoEntity user = SpUser.getUserInfo();
        // Without a stored user the screen closes at once, before any view is filled.
        if (user == null) {
            finish();
            return;
        }
        ImageUtils.loadImgByUrl((ImageView) findViewById(R.id.iv_head), user.getIconUrl());
        ((TextView) findViewById(R.id.tv_name)).setText("昵称：" + user.getName());
        ((TextView) findViewById(R.id.tv_uid)).setText("ID：" + user.getUid());
        ((TextView) findViewById(R.id.tv_phone)).setText("手机号：" + (TextUtils.isEmpty(user.getTelephone()) ? "未绑定" : user.getTelephone()));
        // An empty or null phone shows the unbound label. The platform maps Wechat and QQ to their
        // own labels, and every other value, null included, to the guest label.
        LoginPlatform platform = user.getLoginPlatform();
        ((TextView) findViewById(R.id.tv_platform)).setText("登录方式：" + (platform == LoginPlatform.Wechat ? "微信" : platform == LoginPlatform.QQ ? "QQ" : "游客"));
    }
}
