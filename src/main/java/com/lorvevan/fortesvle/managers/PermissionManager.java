package com.lorvevan.fortesvle.managers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorvevan.fortesvle.constants.RequestCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. The listener of the last request is kept here, and the answer reaches it
 * through a small fragment added to the asking screen, so screens need not forward
 * onRequestPermissionsResult; a screen that does forward it (onRequestPermissionsResult below) is
 * answered once only.
 */
public class PermissionManager {

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final String[] CALL_PERMISSION = {
            Manifest.permission.CALL_PHONE
    };

    private static final String FRAGMENT_TAG = "PermissionManager.PermissionFragment";

    public interface PermissionListener {
        // Every asked permission is granted
        void onPermissionsGranted(List<String> permissions);

        // At least one was refused; the list holds the refused ones
        void onPermissionsDenied(List<String> permissions);

        // The user turned down the explanation, the request was interrupted, or a permission is
        // refused for good ("don't ask again")
        void onPermissionRequestRejected();
    }

    // The request waiting for an answer
    private static PermissionListener pendingListener = null;

    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity activity, final PermissionListener listener, String rationale, final String... permissions) {
        if (activity == null || listener == null || permissions == null) {
            return;
        }
        if (hasPermissions(activity, permissions)) {
            listener.onPermissionsGranted(toList(permissions));
            return;
        }

        if (!TextUtils.isEmpty(rationale) && shouldShowRationale(activity, permissions)) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            askPermissions(activity, listener, permissions);
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            listener.onPermissionRequestRejected();
                        }
                    })
                    .show();
        } else {
            askPermissions(activity, listener, permissions);
        }
    }

    public static void requestPermissions(Fragment fragment, PermissionListener listener, String rationale, String... permissions) {
        if (fragment == null) {
            return;
        }
        requestPermissions(fragment.getActivity(), listener, rationale, permissions);
    }

    /**
     * For screens that forward their onRequestPermissionsResult. Does nothing when the answer has
     * already been given to the waiting listener.
     */
    public static void onRequestPermissionsResult(Activity activity, PermissionListener listener, int requestCode, String[] permissions, int[] grantResults) {
        if ((requestCode & 0xffff) != RequestCode.RUNTIME_PERMISSION) {
            return;
        }
        deliverResult(activity, permissions, grantResults);
    }

    private static void askPermissions(Activity activity, PermissionListener listener, String[] permissions) {
        pendingListener = listener;

        if (activity instanceof FragmentActivity) {
            try {
                FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                PermissionFragment fragment = (PermissionFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
                if (fragment == null) {
                    fragment = new PermissionFragment();
                    fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
                }
                fragment.requestPermissions(permissions, RequestCode.RUNTIME_PERMISSION);
                return;
            } catch (IllegalStateException e) {
                // The screen's state is already saved; ask through the activity instead.
            }
        }
        ActivityCompat.requestPermissions(activity, permissions, RequestCode.RUNTIME_PERMISSION);
    }

    private static synchronized void deliverResult(Activity activity, String[] permissions, int[] grantResults) {
        PermissionListener listener = pendingListener;
        if (listener == null) {
            return;
        }
        pendingListener = null;

        if (permissions == null || grantResults == null || permissions.length == 0 || grantResults.length == 0) {
            // The request was interrupted before the user answered.
            listener.onPermissionRequestRejected();
            return;
        }

        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }

        if (denied.isEmpty()) {
            listener.onPermissionsGranted(granted);
        } else if (activity != null && !shouldShowRationale(activity, denied.toArray(new String[0]))) {
            // Refused with "don't ask again": only the app settings can change it now.
            listener.onPermissionRequestRejected();
        } else {
            listener.onPermissionsDenied(denied);
        }
    }

    private static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> toList(String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            list.add(permission);
        }
        return list;
    }

    /**
     * Headless fragment that asks for the permissions and hands the answer back.
     */
    public static class PermissionFragment extends Fragment {

        public PermissionFragment() {
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == RequestCode.RUNTIME_PERMISSION) {
                deliverResult(getActivity(), permissions, grantResults);
            }
        }
    }
}
