// Stand-in for Tencent Bugly (com.tencent.bugly.crashreport.CrashReport): crash-report service, no-op here.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    /**
     * Sends nothing; real Bugly uploads the caught exception.
     */
    public static void postCatchedException(Throwable throwable) {
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public UserStrategy setAppChannel(String appChannel) {
            return this;
        }

        public UserStrategy setDeviceID(String deviceId) {
            return this;
        }
    }
}
