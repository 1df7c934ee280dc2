/*
 * Holds one SharedPreferences instance behind a lazily created singleton. Each put commits with
 * apply, so reads see the new value at once while the disk write happens in the background.
 */
package com.jallazo.aijia_1.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jallazo.aijia_1.AppApplication;

/**
 * The app's settings, all kept in one private preferences file.
 */
public class MySharedPreferences {

    public static final String SCREEN_W = "SCREEN_W";
    public static final String SCREEN_H = "SCREEN_H";
    /** True while the user has chosen to download a new version. */
    public static final String UPDATE = "UPDATE";

    private static final String FILE_NAME = "aijia_prefs";
    private static MySharedPreferences ins;
    private final SharedPreferences sp;

    private MySharedPreferences(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads cannot each create an instance. AppApplication.mAppContext
     * must already be set before the first call, because the constructor reads preferences from
     * it.
     */
    public static synchronized MySharedPreferences getIns() {
        if (ins == null) {
            ins = new MySharedPreferences(AppApplication.mAppContext);
        }
        return ins;
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * Returns defValue when the key is absent. A key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }
}
