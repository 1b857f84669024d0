// Stand-in for the runtime-permission helper XXPermissions (com.hjq.permissions), which no registry
// here serves: the headless fragment that asks the platform for the missing permissions and hands
// the answer to the callback, then removes itself.
package com.hjq.permissions;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 1024;

    private List<String> requested;
    private OnPermission callback;

    static void request(FragmentActivity activity, List<String> requested, List<String> missing,
                        OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("missing", new ArrayList<>(missing));
        fragment.setArguments(args);
        fragment.requested = new ArrayList<>(requested);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment restored after the activity was recreated has lost its callback: it only
        // removes itself.
        if (callback == null) {
            removeSelf();
            return;
        }
        List<String> missing = getArguments().getStringArrayList("missing");
        requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null)
            return;
        OnPermission target = callback;
        callback = null;
        removeSelf();
        XXPermissions.report(requested, getArguments().getStringArrayList("missing"), permissions, grantResults, target);
    }

    private void removeSelf() {
        if (getFragmentManager() != null)
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
