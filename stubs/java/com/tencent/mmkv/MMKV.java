// Stand-in for MMKV (com.tencent.mmkv.MMKV): the app only initialises it; the native library cannot load on the JVM.
package com.tencent.mmkv;

import android.content.Context;

public class MMKV {
    public static String initialize(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }
}
