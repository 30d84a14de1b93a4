/*
 * Collects permission names through a builder, then checks each one against the activity's current
 * grants. If all are already held, the listener hears at once. Otherwise a fragment with no view
 * is committed synchronously and asks the system for the missing ones. Its answer is merged into
 * the same ordered map before onGrant is called, or onCancel is called if the answer came back
 * empty. The fragment removes itself as soon as it receives the answer.
 */
package com.tellarix.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks for runtime permissions: those already granted are answered at once, the others through
 * the system dialog, whose answer comes back to a small fragment added to the activity.
 */
public final class EasyPermission {

    private final FragmentActivity activity;
    /**
     * Duplicates are kept here, but the result map holds one key per name, in first-added order.
     */
    private final List<String> permissions = new ArrayList<>();

    private EasyPermission(FragmentActivity activity) {
        this.activity = activity;
    }

    public static EasyPermission with(FragmentActivity activity) {
        return new EasyPermission(activity);
    }

    public EasyPermission addPermission(String permission) {
        permissions.add(permission);
        return this;
    }

    public EasyPermission addPermissions(String[] group) {
        for (String permission : group) {
            addPermission(permission);
        }
        return this;
    }

    public void request(PermissionRequestListener listener) {
        // The LinkedHashMap keeps the order in which permissions were added, and missing ones stay
        // DENIED until the system answers for them.
        Map<String, GrantResult> result = new LinkedHashMap<>();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            result.put(permission, granted ? GrantResult.GRANT : GrantResult.DENIED);
            if (!granted) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGrant(result);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.result = result;
        fragment.firstMissing = missing.get(0);
        // commitNow attaches the fragment before requestPermissions on the next line, which fails
        // on a fragment not yet added to an activity.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "EasyPermission").commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    public static class RequestFragment extends Fragment {
        PermissionRequestListener listener;
        Map<String, GrantResult> result;
        String firstMissing;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A fragment re-created by the system has no listener left to tell.
            if (listener == null) {
                return;
            }
            // An empty answer means the dialog was interrupted, so only the first missing
            // permission is reported.
            if (permissions.length == 0) {
                listener.onCancel(firstMissing);
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED ? GrantResult.GRANT : GrantResult.DENIED);
            }
            listener.onGrant(result);
        }
    }
}
