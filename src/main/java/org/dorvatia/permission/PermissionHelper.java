package org.dorvatia.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.pribelio.videoeffecs.R;

import java.util.Arrays;

/**
 * Asks an activity's runtime permissions. Permissions that are already granted are not asked again:
 * the listener then hears the result at once. The system dialog's answer reaches the activity's
 * own onRequestPermissionsResult.
 */
public class PermissionHelper {

    private final Activity activity;
    private PermissionResultListener resultListener;
    private String[] permissions = new String[0];

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void setResultListener(PermissionResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Remembers the permissions for checkPermissions, and asks for them unless all are granted.
     */
    public void requestPermissions(String[] permissions, int requestCode) {
        this.permissions = permissions;
        if (checkPermissions()) {
            if (resultListener != null) {
                int[] grantResults = new int[permissions.length];
                Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
                resultListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /** True when every permission of the last request is granted. */
    public boolean checkPermissions() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Tells why the permissions are needed and offers the app's settings page to grant them. */
    public void showPermissionRationale() {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.permission_rationale)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.permission_settings,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.startActivity(new Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", activity.getPackageName(), null)));
                            }
                        })
                .show();
    }
}
