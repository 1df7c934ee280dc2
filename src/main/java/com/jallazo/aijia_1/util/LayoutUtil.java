/*
 * Shows toasts built on the application context, and opens or closes the soft keyboard. A toast
 * with empty text is dropped. A call from a background thread is posted to the main thread through
 * a Handler bound to the main looper.
 */
package com.jallazo.aijia_1.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jallazo.aijia_1.AppApplication;

/**
 * Toasts on the application context (from any thread) and soft keyboard helpers.
 */
public class LayoutUtil {

    /**
     * Bound to the main looper when the class loads, so its posts run on the UI thread whichever
     * thread first touches this class.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void toast(int resId) {
        show(AppApplication.getIns().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void toast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void toastLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        if (StringUtil.isStringEmpty(msg)) {
            return;
        }
        // Comparing loopers tells whether the caller is already on the main thread. A background
        // thread with no looper gets null here and takes the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppApplication.getIns(), msg, duration).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppApplication.getIns(), msg, duration).show();
                }
            });
        }
    }

    public static void showSoftInputBoard(Context context, View view) {
        // The view is focused first so the keyboard has a field to attach to.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInputBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window. Flag 0 puts no
        // condition on the hide.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
