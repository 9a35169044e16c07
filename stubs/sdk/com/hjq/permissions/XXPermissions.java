/* Stand-in for the XXPermissions library (com.hjq.permissions): asks Android for runtime permissions. */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class XXPermissions {

    private final Context context;
    private final Set<String> permissions = new LinkedHashSet<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            permissions.add(name);
        }
        return this;
    }

    /**
     * Answers at once when everything is granted already; otherwise asks Android through a
     * headless fragment of the hosting FragmentActivity and answers when the user has decided.
     */
    public void request(OnPermissionCallback callback) {
        // Makes no manifest or argument checks, whereas the library throws on such mistakes in its
        // check mode; a request with no live FragmentActivity is answered at once through deliver.
        String[] wanted = permissions.toArray(new String[0]);
        if (missing(context, wanted).isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            deliver(context, wanted, null, callback);
            return;
        }
        PermissionFragment.request(activity, wanted, callback);
    }

    /**
     * Splits the permissions into granted (now held, or granted in the answer) and denied, and calls
     * onGranted and/or onDenied.
     */
    static void deliver(Context context, String[] wanted, Map<String, Boolean> answer, OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        List<String> granted = new ArrayList<>();
        List<String> notHeld = missing(context, wanted);
        for (String name : wanted) {
            if (!notHeld.contains(name) || (answer != null && Boolean.TRUE.equals(answer.get(name)))) {
                granted.add(name);
            } else {
                denied.add(name);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            if (context instanceof Activity) {
                for (String name : denied) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, name)) {
                        never = true;
                    }
                }
            }
            callback.onDenied(denied, never);
        }
    }

    private static List<String> missing(Context context, String[] wanted) {
        List<String> result = new ArrayList<>();
        for (String name : wanted) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                result.add(name);
            }
        }
        return result;
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
