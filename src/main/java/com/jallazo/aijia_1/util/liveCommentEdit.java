/*
 * Static helper that pops a bottom-anchored input box (text field plus send button) over an
 * activity and reports the text through a liveCommentResult callback. The inflated view and the
 * PopupWindow are cached in static fields and reused by both show methods, so whichever method
 * runs first decides which layout is inflated. On send, trimmed non-empty text reports isSend true
 * and dismisses the popup; empty text reports false and leaves it open. Dismissing clears the
 * field and hides the soft keyboard, and each show schedules the keyboard to open after a delay.
 */
package com.jallazo.aijia_1.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.Timer;
import java.util.TimerTask;

public class liveCommentEdit {

    /**
     * Receives the popup so the caller can dismiss it; text is the trimmed input, empty when
     * isSend is false.
     */
    public interface liveCommentResult {
        void onResult(PopupWindow popup, boolean isSend, String text);
    }

    /**
     * Shared across all calls: created once, then reconfigured on every show.
     */
    public static View commentView = null;
    public static EditText popup_live_comment_edit;
    public static TextView popup_live_comment_send;
    public static ImageButton popup_live_comment_addscene;
    public static LinearLayout ll_input;
    public static PopupWindow commentPopup = null;
    /**
     * Last trimmed text read by a send click.
     */
    public static String result = "";
    public static liveCommentResult liveCommentResult = null;

    /**
     * times is the delay in milliseconds before the keyboard is requested; text must be non-null
     * because its length sets the caret position.
     */
    public static void showCommentEdit(final Activity context, final View parent, final String hint, final String text, final int inputtype, int times, final liveCommentResult commentResult) {
        // Overwritten on each call; the send listener reads this field, so it always reports to
        // the most recent caller.
        liveCommentResult = commentResult;
        if (commentView == null) {
            commentView = context.getLayoutInflater().inflate(
                    R.layout.inputlayout, null);
        }
        if (commentPopup == null) {
            commentPopup = new PopupWindow(commentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        commentPopup.setFocusable(true);
        commentPopup.setOutsideTouchable(true);

        commentPopup.setBackgroundDrawable(new BitmapDrawable());

        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set just above, so SOFT_INPUT_ADJUST_RESIZE is the mode in
        // effect.
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); //防止虚拟软键盘被弹出菜单遮住
        // With a null parent the popup is configured but not shown, yet the keyboard timer below
        // is still scheduled.
        if (parent != null) {
            commentPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }

        popup_live_comment_edit = (EditText) commentView
                .findViewById(R.id.et_text);
        ll_input = (LinearLayout) commentView
                .findViewById(R.id.ll_input);
        ll_input.setBackgroundColor(MySkin.getSmallBannerColor(context));

        popup_live_comment_send = (TextView) commentView
                .findViewById(R.id.tv_send);

        popup_live_comment_edit.setHint(hint);
        popup_live_comment_edit.setText(text);
        popup_live_comment_edit.setInputType(inputtype);
        // Puts the caret after the prefilled text.
        popup_live_comment_edit.setSelection(text.length());

        popup_live_comment_send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                result = popup_live_comment_edit.getText().toString().trim();
                // Whitespace-only input trims to empty and is reported with isSend false, without
                // dismissing.
                if (liveCommentResult != null && result.length() != 0) {
                    liveCommentResult.onResult(commentPopup, true, result);
                    commentPopup.dismiss();
                } else if (liveCommentResult != null) {
                    liveCommentResult.onResult(commentPopup, false, result);
                }
            }
        });

        // Clearing on dismiss means the next show starts from its text argument. The edit field's
        // window token is used to hide the keyboard.
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                LogUtil.log("===onDismiss==result=" + popup_live_comment_edit.getText().toString().trim());
                popup_live_comment_edit.setText("");
                hideSoftInput(context, popup_live_comment_edit.getWindowToken());
            }
        });
        // A new Timer is created on each call; its task runs on the Timer's own thread after times
        // milliseconds and requests the keyboard from there.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                showKeyboard(popup_live_comment_edit);
            }
        }, times);
    }

    /**
     * 弹出带scheme按钮的输入框
     */
    public static void showCommentEditWithScheme(final Activity context, final View parent, final String hint, final String text, final int inputtype, int times, final liveCommentResult commentResult) {
        liveCommentResult = commentResult;
        if (commentView == null) {
            commentView = context.getLayoutInflater().inflate(
                    R.layout.inputlayout_scheme, null);
        }
        if (commentPopup == null) {
            commentPopup = new PopupWindow(commentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        commentPopup.setFocusable(true);
        commentPopup.setOutsideTouchable(true);

        commentPopup.setBackgroundDrawable(new BitmapDrawable());

        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); //防止虚拟软键盘被弹出菜单遮住
        if (parent != null) {
            commentPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        popup_live_comment_edit = (EditText) commentView
                .findViewById(R.id.et_text);
        ll_input = (LinearLayout) commentView
                .findViewById(R.id.ll_input);
        ll_input.setBackgroundColor(MySkin.getSmallBannerColor(context));
        // setInputType(inputtype) further down replaces this input type; the gravity, single-line
        // and scrolling settings remain.
        popup_live_comment_edit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        popup_live_comment_edit.setGravity(Gravity.TOP);
        popup_live_comment_edit.setSingleLine(false);
        popup_live_comment_edit.setHorizontallyScrolling(false);

        popup_live_comment_send = (TextView) commentView
                .findViewById(R.id.tv_send);
        popup_live_comment_addscene = (ImageButton) commentView
                .findViewById(R.id.ib_add);

        popup_live_comment_edit.setHint(hint);
        popup_live_comment_edit.setText(text);
        popup_live_comment_edit.setInputType(inputtype);
        popup_live_comment_edit.setSelection(text.length());

        popup_live_comment_send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                result = popup_live_comment_edit.getText().toString().trim();
                if (liveCommentResult != null && result.length() != 0) {
                    liveCommentResult.onResult(commentPopup, true, result);
                    commentPopup.dismiss();
                } else if (liveCommentResult != null) {
                    liveCommentResult.onResult(commentPopup, false, result);
                }
            }
        });

        popup_live_comment_addscene.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                LogUtil.log("===onDismiss==result=" + popup_live_comment_edit.getText().toString().trim());
                popup_live_comment_edit.setText("");
                hideSoftInput(context, popup_live_comment_edit.getWindowToken());
            }
        });
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                showKeyboard(popup_live_comment_edit);
            }
        }, times);
    }

    /**
     * A null field is ignored; flag 0 asks for the keyboard without forcing it.
     */
    public static void showKeyboard(EditText v) {
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * A null token, such as from a detached view, skips the call; HIDE_NOT_ALWAYS leaves a
     * keyboard that was explicitly opened by the user.
     */
    public static void hideSoftInput(Context context, IBinder token) {
        if (token != null) {
            InputMethodManager manager = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
