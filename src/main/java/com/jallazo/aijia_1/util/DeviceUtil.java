/*
 * Queries the device through AppApplication's context: network and Wi-Fi/mobile connection state,
 * screen size (stored in MySharedPreferences for later reads), status bar height, and a short
 * vibration.
 */
package com.jallazo.aijia_1.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.jallazo.aijia_1.AppApplication;

public class DeviceUtil {

    //获得网络连接状态
    public static boolean isNetworkConnected() {
        // Returns false when there is no active network; otherwise returns whether that network is
        // available.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) AppApplication.getIns().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }

    /**
     * Stores the screen width and height in MySharedPreferences and returns the width in pixels.
     */
    public static int getPix(Activity activity) {
        WindowManager manager = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        MySharedPreferences.getIns().putInt(MySharedPreferences.SCREEN_W, dm.widthPixels);
        MySharedPreferences.getIns().putInt(MySharedPreferences.SCREEN_H, dm.heightPixels);
        return dm.widthPixels;
    }

    /**
     * Same storing as getPix, without returning a value.
     */
    public static void getDisplayMetrics(Activity activity) {
        WindowManager manager = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        MySharedPreferences.getIns().putInt(MySharedPreferences.SCREEN_W, dm.widthPixels);
        MySharedPreferences.getIns().putInt(MySharedPreferences.SCREEN_H, dm.heightPixels);
    }

    public static void getStatusHeight(Activity activity) {
        Rect rect = new Rect();
        Window win = activity.getWindow();
        win.getDecorView().getWindowVisibleDisplayFrame(rect);
        // The status bar height is the top of the visible frame. The title bar height is the
        // content view's top minus that, and both are only logged.
        int statusBarHeight = rect.top;
        int contentViewTop =
                win.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        int titleBarHeight = contentViewTop - statusBarHeight;
        Log.i("=bar=", statusBarHeight + "/" + titleBarHeight);
    }

    /**
     * 检测wifi是否连接
     */
    public static boolean isWifi() {
        ConnectivityManager conMan = (ConnectivityManager) AppApplication.getIns().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A missing Wi-Fi NetworkInfo gives a null state, which matches neither case, so the
        // result is false.
        State wifi = wifiInfo == null ? null : wifiInfo.getState();
        // CONNECTING counts as connected here.
        if (wifi == State.CONNECTED || wifi == State.CONNECTING) {
            return true;
        }
        return false;
    }

    public static boolean is3G() {
        ConnectivityManager conMan = (ConnectivityManager) AppApplication.getIns().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Same rule as isWifi, applied to the mobile network type.
        State mobile = mobileInfo == null ? null : mobileInfo.getState();
        if (mobile == State.CONNECTED || mobile == State.CONNECTING) {
            return true;
        }
        return false;
    }

    /**
     * 震动
     */
    public static synchronized void vibrate() {
        // Vibrates for 80 ms; the app needs the VIBRATE permission.
        final Vibrator vibrator = (Vibrator) AppApplication.getIns().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(80);
    }
}
