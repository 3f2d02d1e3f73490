// Stand-in for UMeng crash (com.umeng.umcrash.UMCrash): crash-report service, no-op here.
package com.umeng.umcrash;

public class UMCrash {
    public static void generateCustomLog(Throwable throwable, String type) {
    }
}
