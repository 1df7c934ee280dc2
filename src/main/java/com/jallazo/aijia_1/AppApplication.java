package com.jallazo.aijia_1;

import android.app.Application;
import android.content.Context;

import com.jallazo.aijia_1.util.DeviceInfoUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide application: keeps the instance and its context for static helpers, and the three
 * prescription groups the device's slots are checked against (each holds its slot's fallback).
 */
public class AppApplication extends Application {

    private static AppApplication ins;
    public static Context mAppContext;

    public final Set<Integer> STORE1 = new HashSet<Integer>(Arrays.asList(1, 20));
    public final Set<Integer> STORE2 = new HashSet<Integer>(Arrays.asList(6));
    public final Set<Integer> STORE3 = new HashSet<Integer>(Arrays.asList(7));

    public static AppApplication getIns() {
        return ins;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ins = this;
        mAppContext = getApplicationContext();
    }

    public String getInfoIMEI() {
        return DeviceInfoUtil.getDeviceId();
    }
}
