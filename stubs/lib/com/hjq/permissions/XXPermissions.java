// Stand-in for XXPermissions 5.x: XXPermissions.with(activity).permission(...).request(callback).
// Asks Android: if everything is already granted the callback runs at once; otherwise a headless
// support Fragment requests the missing permissions and reports the user's answer.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private static final String TAG = "com.hjq.permissions.XXPermissions";

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) {
            if (!this.permissions.contains(p)) {
                this.permissions.add(p);
            }
        }
        return this;
    }

    public void request(OnPermission call) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            call.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionFragment fragment = new PermissionFragment();
        fragment.call = call;
        fragment.requested = new ArrayList<>(permissions);
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        // Every missing permission goes straight to requestPermissions here, special ones
        // included, whereas XXPermissions sends special permissions such as the overlay or
        // install-packages permission to a system settings page instead.
        fragment.requestPermissions(missing.toArray(new String[0]), PermissionFragment.REQUEST_CODE);
    }

    /** Headless fragment receiving the request's result. */
    public static class PermissionFragment extends Fragment {
        static final int REQUEST_CODE = 0x3F;
        OnPermission call;
        List<String> requested;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            if (requestCode != REQUEST_CODE || call == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            List<String> answered = Arrays.asList(perms);
            for (String p : requested) {
                int i = answered.indexOf(p);
                boolean ok = i >= 0 && i < grantResults.length
                        ? grantResults[i] == PackageManager.PERMISSION_GRANTED
                        : ContextCompat.checkSelfPermission(getActivity(), p) == PackageManager.PERMISSION_GRANTED;
                (ok ? granted : denied).add(p);
            }
            boolean quick = false;
            for (String p : denied) {
                if (!shouldShowRequestPermissionRationale(p)) {
                    quick = true;
                }
            }
            OnPermission callback = call;
            call = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (!granted.isEmpty()) {
                callback.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.noPermission(denied, quick);
            }
        }
    }
}
