/*
 * Checks a fixed list of six runtime permissions against the given context and returns the ones
 * not yet granted, in list order, as an array that can be handed straight to a permission request.
 * An empty array means every permission in the list is already granted.
 */
package com.jallazo.aijia_1.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime permissions the app asks for at start, filtered to those not granted yet.
 */
public class CheckPermissionUtils {

    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    public static String[] checkPermission(Context context) {
        List<String> missing = new ArrayList<String>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // The array is sized to the list, so toArray fills it in place. With nothing missing, it
        // returns a zero-length array, never null.
        return missing.toArray(new String[missing.size()]);
    }
}
