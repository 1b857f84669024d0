// Stand-in for the runtime-permission helper XXPermissions (com.hjq.permissions), which no registry
// here serves: with(activity).permission(...).request(callback). Permissions already granted are
// reported at once; the missing ones are asked from the platform through a headless fragment,
// which reports the outcome when the answer comes back.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * The activity must be a FragmentActivity when some permission is missing, since the request
     * runs through a support fragment.
     */
    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    /**
     * Adds single permissions or a whole group such as Permission.Group.STORAGE; calls add up.
     */
    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission))
                this.permissions.add(permission);
        }
        return this;
    }

    public void request(OnPermission callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                denied.add(permission);
        }
        if (denied.isEmpty()) {
            callback.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment.request((FragmentActivity) activity, permissions, denied, callback);
    }

    /**
     * Sorts the requested permissions by the platform's answer for the missing ones (a missing
     * permission left out of the answer counts as denied) and reports them: hasPermission always
     * comes (isAll false, and an empty list when nothing was granted), then noPermission with the
     * denied ones.
     */
    static void report(List<String> requested, List<String> missing, String[] asked, int[] results,
                       OnPermission callback) {
        List<String> granted = new ArrayList<>(requested);
        List<String> denied = new ArrayList<>();
        List<String> askedList = Arrays.asList(asked);
        for (String permission : missing) {
            int i = askedList.indexOf(permission);
            if (i < 0 || i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                granted.remove(permission);
                denied.add(permission);
            }
        }
        callback.hasPermission(granted, denied.isEmpty());
        if (!denied.isEmpty())
            callback.noPermission(denied, false);
    }
}
