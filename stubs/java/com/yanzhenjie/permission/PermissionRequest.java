// Stand-in for AndPermission 2.x (com.yanzhenjie.permission.PermissionRequest): checks, asks through the activity result registry, reports.
package com.yanzhenjie.permission;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class PermissionRequest {
    private static final AtomicInteger SEQ = new AtomicInteger();
    private final Activity activity;
    private final String[] permissions;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    PermissionRequest(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        // An activity that is not a ComponentActivity is never asked, so missing permissions go
        // straight to onDenied, while the real library asks from any activity through its own
        // request screen.
        if (AndPermission.hasPermissions(activity, permissions) || !(activity instanceof ComponentActivity)) {
            deliver();
            return;
        }
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(((ComponentActivity) activity).getActivityResultRegistry().register("andpermission#" + SEQ.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get().unregister();
                    deliver();
                }));
        launcher.get().launch(permissions);
    }

    private List<String> deniedList() {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (!AndPermission.hasPermissions(activity, p)) list.add(p);
        }
        return list;
    }

    private void deliver() {
        List<String> deniedList = deniedList();
        if (deniedList.isEmpty()) {
            if (granted != null) granted.onAction(Arrays.asList(permissions));
        } else if (denied != null) {
            denied.onAction(deniedList);
        }
    }
}
