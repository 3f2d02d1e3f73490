// Stand-in for AndPermission 2.x (com.yanzhenjie.permission.AndPermission): runtime permissions on Android's own API.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class AndPermission {
    public static Option with(Activity activity) {
        return new Option(activity);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * Counts a permission only when it is not granted and no rationale is due; AndPermission
     * checks just the rationale, so a granted permission can count there.
     */
    public static boolean hasAlwaysDeniedPermission(Activity activity, String... permissions) {
        for (String p : permissions) {
            if (!hasPermissions(activity, p) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) return true;
        }
        return false;
    }

    public static class Option {
        private final Activity activity;

        Option(Activity activity) {
            this.activity = activity;
        }

        public RuntimeOption runtime() {
            return new RuntimeOption(activity);
        }
    }

    public static class RuntimeOption {
        private final Activity activity;

        RuntimeOption(Activity activity) {
            this.activity = activity;
        }

        public PermissionRequest permission(String... permissions) {
            return new PermissionRequest(activity, permissions);
        }
    }
}
