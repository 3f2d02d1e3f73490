/*
 * Reads and writes sign-in state through one shared instance. The sign-in flag goes to DailySp,
 * the store the ball and wish flags also use, while both reward statuses go to SPUtils; no status
 * value is checked here.
 */
package com.pritania.common;

import android.content.Context;

import com.pritania.cache.DailySp;
import com.pritania.util.SPUtils;

/**
 * Daily sign-in and the state of the 6- and 7-day sign-in rewards (1 to collect, 2 collected).
 */
public class SignInManager {
    private static final SignInManager INSTANCE = new SignInManager();

    public static SignInManager getInstance() {
        return INSTANCE;
    }

    public boolean isSignIn(Context context) {
        // False until saveSignIn has stored true under this key.
        return (boolean) DailySp.get("sign_in", false);
    }

    public void saveSignIn() {
        DailySp.put("sign_in", true);
    }

    public void setStatusReceive6Days(int status) {
        SPUtils.put("sign_in_receive_6_days", status);
    }

    public void setStatusReceive7Days(int status) {
        SPUtils.put("sign_in_receive_7_days", status);
    }
}
