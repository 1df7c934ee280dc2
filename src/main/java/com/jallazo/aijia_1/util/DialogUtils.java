/*
 * Builds one-message dialogs through DialogBulder. The two showMsg overloads take the OK and
 * cancel texts from string resources, and showMsgNoTitle takes the caller's texts and passes a
 * null title. All three end in the private show, which configures and shows the dialog in one
 * chain.
 */
package com.jallazo.aijia_1.util;

import android.content.Context;

import com.jallazo.aijia_1.R;

/**
 * Shortcuts for message dialogs with an OK button and, when showCancel is true, a cancel button
 * to its left.
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Delegates to the fuller overload with a null cancel listener, so only the OK button carries
     * a callback.
     */
    public static void showMsg(Context context, String title, String msg,
                               DialogBulder.OnDialogButtonClickListener okListener, boolean showCancel) {
        showMsg(context, title, msg, null, okListener, showCancel);
    }

    public static void showMsg(Context context, String title, String msg,
                               DialogBulder.OnDialogButtonClickListener cancelListener,
                               DialogBulder.OnDialogButtonClickListener okListener, boolean showCancel) {
        show(context, title, msg, cancelListener, okListener, showCancel,
                context.getString(R.string.dialogutils_ok), context.getString(R.string.dialogutils_cancel));
    }

    public static void showMsgNoTitle(Context context, String msg,
                                      DialogBulder.OnDialogButtonClickListener cancelListener,
                                      DialogBulder.OnDialogButtonClickListener okListener, boolean showCancel,
                                      String okText, String cancelText) {
        show(context, null, msg, cancelListener, okListener, showCancel, okText, cancelText);
    }

    /**
     * When showCancel is false, an empty string goes in place of cancelText, and both listeners
     * are still handed over. Note that setButtons takes the OK listener before the cancel
     * listener, the opposite of this method's parameter order.
     */
    private static void show(Context context, String title, String msg,
                             DialogBulder.OnDialogButtonClickListener cancelListener,
                             DialogBulder.OnDialogButtonClickListener okListener, boolean showCancel,
                             String okText, String cancelText) {
        new DialogBulder(context, true)
                .setTitle(title)
                .setMessage(msg)
                .setButtons(showCancel ? cancelText : "", okText, okListener, cancelListener)
                .show();
    }
}
