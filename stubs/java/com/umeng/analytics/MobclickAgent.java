// Stand-in for UMeng analytics (com.umeng.analytics.MobclickAgent): statistics service, no-op here.
package com.umeng.analytics;

public class MobclickAgent {
    public static void setPageCollectionMode(PageMode mode) {
    }

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }
}
