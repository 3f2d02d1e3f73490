package com.pritania.plugs.login;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;

/**
 * QQ / WeChat sign-in through the share SDK.
 */
public class UmThreePlatformAuthManager {
    private final Context context;

    public UmThreePlatformAuthManager(Context context) {
        this.context = context;
    }

    /** Hands the platform's answer back to the SDK, which then calls the pending sign-in listener. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }
}
