/*
 * Checks the grantResults array passed to a permission request callback.
 */
package com.example.administrator.doctorapp.utils;

import android.content.pm.PackageManager;

public class PermissionUtil {

    /**
     * 申请的权限是否全部获得
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty array counts as not granted, so true needs at least one result, with every
        // result granted.
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
