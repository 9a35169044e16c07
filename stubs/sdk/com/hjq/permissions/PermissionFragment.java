/* Stand-in for the XXPermissions library (com.hjq.permissions): the headless fragment that asks Android. */
package com.hjq.permissions;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

public final class PermissionFragment extends Fragment {

    private static final String KEY_PERMISSIONS = "permissions";

    private OnPermissionCallback callback;

    private final ActivityResultLauncher<String[]> launcher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

    static void request(FragmentActivity activity, String[] permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArray(KEY_PERMISSIONS, permissions);
        fragment.setArguments(args);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Recreated by the system without its caller: nobody waits for an answer.
            remove();
            return;
        }
        launcher.launch(requireArguments().getStringArray(KEY_PERMISSIONS));
    }

    private void onResult(Map<String, Boolean> result) {
        OnPermissionCallback target = callback;
        callback = null;
        FragmentActivity activity = getActivity();
        remove();
        if (target != null && activity != null) {
            XXPermissions.deliver(activity, requireArguments().getStringArray(KEY_PERMISSIONS), result, target);
        }
    }

    private void remove() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
