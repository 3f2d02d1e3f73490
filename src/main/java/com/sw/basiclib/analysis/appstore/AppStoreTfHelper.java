/*
 * All state is static. init stores the id that is sent as appId. updateToken clears the bound flag
 * when the session changes, and bindPlatform keeps posting the binding on its calls until one
 * succeeds. If bindPlatform runs before init, the appId entry is null.
 */
package com.sw.basiclib.analysis.appstore;

import android.app.Activity;
import android.text.TextUtils;

import com.pritania.cache.token.SpToken;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.util.AppStoreHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * App-store install attribution: a logged-in user of an app-store build is bound once per start to
 * the store channel on the backend.
 */
public class AppStoreTfHelper {
    private static String adId;
    private static String token;
    /**
     * Set to true only by a response whose result code is 1.
     */
    private static boolean bound;

    public static void init(String appId) {
        adId = appId;
    }

    /** A new session is bound again. */
    public static void updateToken(String newToken) {
        // TextUtils.equals treats two nulls as equal, so a first token of null does not reset the
        // flag.
        if (!TextUtils.equals(token, newToken)) bound = false;
        token = newToken;
    }

    public static void bindPlatform(Activity activity) {
        // Skipped when already bound, when SpToken holds no token, or when the build is not an
        // app-store build.
        if (bound || TextUtils.isEmpty(SpToken.getToken()) || !AppStoreHelper.isAppStore(activity)) return;
        Map<String, String> params = new HashMap<>();
        params.put("appId", adId);
        params.put("channel", ChannelPlug.getChannel(activity));
        MyHttpUtil.postWithToken("app/bindAppStore", params).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onResponse(Result<Object> response, int id) {
                bound = response != null && response.getResultCode() == 1;
            }

            // Errors leave bound false, so a later call tries again.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }
}
