/*
 * Starts Bugly crash reporting for the app. init builds a user strategy carrying the app channel
 * and the Android ID as device ID, then hands the application context, the configured Bugly ID and
 * that strategy to Bugly.init; getInstance lazily creates one shared instance.
 */
package com.pritania.plugs.bugly;

import android.content.Context;

import com.pritania.config.ConfigManager;
import com.lanrotro.advertisement.utils.ChannelHelper;
import com.pritania.util.UuidHelper;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;

public class BuglyPlug {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile BuglyPlug _instance;

    public static BuglyPlug getInstance() {
        if (_instance == null) {
            synchronized (BuglyPlug.class) {
                if (_instance == null) {
                    _instance = new BuglyPlug();
                }
            }
        }
        return _instance;
    }

    public void init(Context context) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(ChannelHelper.getChannel(context));
        strategy.setDeviceID(UuidHelper.getAndroidId(context));
        Bugly.init(context.getApplicationContext(),
                ConfigManager.getInstance().getBUGLY_ID(), true, strategy);
    }
}
