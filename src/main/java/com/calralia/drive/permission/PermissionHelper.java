package com.calralia.drive.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Asks the user for one runtime permission on behalf of a screen; the screen, a {@link PermissionCallback}, hears
 * the answer. Where the system advises it, the reason is shown before the request.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onPermissionGranted(String permission, Object tag);

        /** [denied] tells whether the user refused for good (the system no longer asks). */
        void onPermissionDenied(String permission, boolean denied, Object tag);
    }

    private final Activity activity;
    private final String permission;
    private int requestCode = -1;

    public PermissionHelper(Activity activity, String permission) {
        this.activity = activity;
        this.permission = permission;
    }

    public boolean hasPermission() {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permission; with [rationale] shown first where the user refused it before. */
    public void requestPermission(int requestCode, int rationale) {
        this.requestCode = requestCode;
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            new MaterialAlertDialogBuilder(activity)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> request())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> notifyDenied(false))
                .show();
        } else {
            request();
        }
    }

    /** Hands the system's answer to a request of this helper on to the screen. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode) {
            return;
        }
        this.requestCode = -1;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (activity instanceof PermissionCallback) {
                ((PermissionCallback) activity).onPermissionGranted(permission, null);
            }
        } else {
            notifyDenied(!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission));
        }
    }

    private void request() {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    private void notifyDenied(boolean denied) {
        if (activity instanceof PermissionCallback) {
            ((PermissionCallback) activity).onPermissionDenied(permission, denied, null);
        }
    }
}
