package com.jallazo.aijia_1.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.jallazo.aijia_1.AppApplication;

/**
 * The phone's device id. Only read up to API 22 (later levels need a privileged permission);
 * otherwise, or without READ_PHONE_STATE, a fixed placeholder is returned.
 */
public class DeviceInfoUtil {

    private static final String UNKNOWN = "未授予权限";

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId() {
        if (Build.VERSION.SDK_INT > 22) {
            return UNKNOWN;
        }
        try {
            TelephonyManager tm = (TelephonyManager) AppApplication.getIns().getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            return id == null ? UNKNOWN : id;
        } catch (SecurityException e) {
            return UNKNOWN;
        }
    }
}
