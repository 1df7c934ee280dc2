/*
 * The setters only record settings and return the builder for chaining. create() turns the
 * settings into one AlertDialog, kept in a field, and show() creates it on first use and reuses it
 * afterwards. Settings changed after that only take effect through another create(). The click and
 * cancel callbacks read the dialog field when they fire. The input field is made on demand by the
 * first edit-text setter and placed in a padded FrameLayout as the dialog's view.
 */
package com.jallazo.aijia_1.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Builds an AlertDialog from a title, a message, an optional input field, an optional item list
 * and up to two buttons. Buttons with empty text are left out. The button listeners get the
 * AlertDialog button constant as dialogId, the button index (0 left, 1 right) as which and the
 * input field, or null when there is none. Every click closes the dialog.
 */
public class DialogBulder {

    public interface OnDialogButtonClickListener {
        void onDialogButtonClick(Context context, DialogBulder builder, Dialog dialog, int dialogId, int which, EditText editText);
    }

    public interface OnDialogItemClickListener {
        void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog, int position);
    }

    public interface OnCanceledListener {
        void onCanceled(Dialog dialog);
    }

    private final Context context;
    /**
     * One flag governs both back-key cancellation and touches outside the dialog.
     */
    private final boolean cancelable;
    private String title;
    private int titleSize = 20;
    private String message;
    private String message2;
    /**
     * Stays null until setEditText, setEditTextHint or setEditInputType is called. While it is
     * null, the dialog has no input field and the button listeners receive null.
     */
    private EditText editText;
    private String[] items;
    private OnDialogItemClickListener itemListener;
    private String leftText;
    private String rightText;
    private OnDialogButtonClickListener leftListener;
    private OnDialogButtonClickListener rightListener;
    private OnCanceledListener canceledListener;
    /**
     * Set by create(). The callbacks read it when they fire instead of capturing it, so they pass
     * on the dialog most recently created.
     */
    private AlertDialog dialog;

    /** A dialog that cannot be closed with the back key or a touch outside. */
    public DialogBulder(Context context) {
        this(context, false);
    }

    public DialogBulder(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    public DialogBulder setTitle(String title) {
        this.title = title;
        return this;
    }

    /** Title text size in sp. */
    public DialogBulder setTitleSize(int size) {
        titleSize = size;
        return this;
    }

    public DialogBulder setMessage(String message) {
        this.message = message;
        return this;
    }

    /** Second paragraph under the message; empty text shows nothing. */
    public DialogBulder setMessage2(String message2) {
        this.message2 = message2;
        return this;
    }

    public DialogBulder setEditText(String text) {
        editText().setText(text);
        // Moves the cursor to the end of the preset text.
        editText.setSelection(editText.getText().length());
        return this;
    }

    public DialogBulder setEditTextHint(String hint) {
        editText().setHint(hint);
        return this;
    }

    public DialogBulder setEditInputType(int inputType) {
        editText().setInputType(inputType);
        return this;
    }

    public DialogBulder setItems(String[] items, OnDialogItemClickListener listener) {
        this.items = items;
        itemListener = listener;
        return this;
    }

    /** listener handles the right button; the left one only closes the dialog. */
    public DialogBulder setButtons(String left, String right, OnDialogButtonClickListener listener) {
        return setButtons(left, right, listener, null);
    }

    public DialogBulder setButtons(String left, String right, OnDialogButtonClickListener rightListener,
                                   OnDialogButtonClickListener leftListener) {
        leftText = left;
        rightText = right;
        this.rightListener = rightListener;
        this.leftListener = leftListener;
        return this;
    }

    public DialogBulder setCancel(OnCanceledListener listener) {
        canceledListener = listener;
        return this;
    }

    public Dialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            int padding = dp(20);
            titleView.setPadding(padding, padding, padding, 0);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            titleView.setText(title);
            builder.setCustomTitle(titleView);
        }
        // Merges the two messages. When both are present they are joined by a newline, so "A" and
        // "B" give "A\nB". Either one alone is used as it is. When both are empty, no message is
        // set at all.
        String text = TextUtils.isEmpty(message2) ? message
                : TextUtils.isEmpty(message) ? message2 : message + "\n" + message2;
        if (!TextUtils.isEmpty(text)) {
            builder.setMessage(text);
        }
        if (editText != null) {
            FrameLayout frame = new FrameLayout(context);
            frame.setPadding(dp(20), dp(8), dp(20), 0);
            frame.addView(editText);
            builder.setView(frame);
        }
        if (items != null) {
            // The item listener gets only the position. Without a listener, a tap just closes the
            // dialog.
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (itemListener != null) {
                        itemListener.onDialogItemClick(context, DialogBulder.this, dialog, which);
                    }
                }
            });
        }
        // Left maps to the negative button and right to the positive one. The listeners therefore
        // see BUTTON_NEGATIVE or BUTTON_POSITIVE as dialogId.
        if (!TextUtils.isEmpty(leftText)) {
            builder.setNegativeButton(leftText, buttonClick(leftListener, 0));
        }
        if (!TextUtils.isEmpty(rightText)) {
            builder.setPositiveButton(rightText, buttonClick(rightListener, 1));
        }
        builder.setCancelable(cancelable);
        // Only cancellation, by the back key or an outside touch when cancelable, reaches this
        // listener. Button clicks dismiss the dialog rather than cancel it.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (canceledListener != null) {
                    canceledListener.onCanceled(dialog);
                }
            }
        });
        dialog = builder.create();
        // Outside touches follow the same cancelable flag that was given to the builder for the
        // back key.
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    public void show() {
        if (dialog == null) {
            create();
        }
        dialog.show();
    }

    private DialogInterface.OnClickListener buttonClick(final OnDialogButtonClickListener listener, final int index) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) {
                    listener.onDialogButtonClick(context, DialogBulder.this, dialog, which, index, editText);
                }
            }
        };
    }

    /**
     * Creates the input field on first use, so the three edit-text setters can be called in any
     * order and all configure the same field.
     */
    private EditText editText() {
        if (editText == null) {
            editText = new EditText(context);
        }
        return editText;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
