/*
 * Stores one boolean first-open flag in a private SharedPreferences file, using FRIST_OPEN_APP as
 * both the file name and the key, and reaches that file through the static
 * AppApplication.mAppContext, which must be set before any call.
 */
package com.jallazo.aijia_1.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jallazo.aijia_1.AppApplication;

public class SharedData {

    private static final String FRIST_OPEN_APP = "FristOpenApp";

    public static void setFristOpenApp(boolean isFrist) {
        SharedPreferences preferences = AppApplication.mAppContext.getSharedPreferences(FRIST_OPEN_APP,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(FRIST_OPEN_APP, isFrist);
        // apply updates the in-memory value at once and writes to disk in the background, so an
        // immediate isFristOpenApp call already sees the new value.
        editor.apply();
    }

    public static boolean isFristOpenApp() {
        SharedPreferences preferences = AppApplication.mAppContext.getSharedPreferences(FRIST_OPEN_APP,
                Context.MODE_PRIVATE);
        // Returns true when the key is absent, so a fresh install reads as a first open until
        // setFristOpenApp(false) is stored.
        return preferences.getBoolean(FRIST_OPEN_APP, true);
    }

    public static void clearFristOpenApp() {
        SharedPreferences preferences = AppApplication.mAppContext.getSharedPreferences(FRIST_OPEN_APP,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // clear removes every entry in this preferences file, so isFristOpenApp returns the
        // default true again afterwards.
        editor.clear();
        editor.apply();
    }
}
