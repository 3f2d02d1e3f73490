// Stand-in for the app's wrapper of the ByteDance AppLog (Rangers) SDK, which is not served: it keeps the AppLog app id.
package com.sw.basiclib.analysis.tt_active;

import android.content.Context;

public class RangersAppLogHelper {
    private static final RangersAppLogHelper INSTANCE = new RangersAppLogHelper();
    private String appId;

    public static RangersAppLogHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }
}
