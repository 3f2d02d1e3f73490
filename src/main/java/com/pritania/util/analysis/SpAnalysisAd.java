/*
 * Keeps in SPUtils whether the activation was reported, under "activation_reported"; it reads
 * false until something is saved.
 */
package com.pritania.util.analysis;

import com.pritania.util.SPUtils;

public class SpAnalysisAd {
    /** The install activation has been reported. */
    public static boolean isReport() {
        return (boolean) SPUtils.get("activation_reported", false);
    }

    public static void saveReport(boolean reported) {
        SPUtils.put("activation_reported", reported);
    }
}
