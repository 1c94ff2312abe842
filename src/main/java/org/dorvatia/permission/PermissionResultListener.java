package org.dorvatia.permission;

/**
 * Receives the outcome of a PermissionHelper request. It has the shape of the activity callback,
 * so an activity implements it with its own onRequestPermissionsResult.
 */
public interface PermissionResultListener {

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
