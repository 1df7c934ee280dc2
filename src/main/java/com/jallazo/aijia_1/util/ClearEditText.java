/*
 * Keeps the right compound drawable in step with focus and text. updateClearIcon shows the stored
 * icon only while the field has focus and is non-empty. It runs once after construction, on every
 * text change and on every focus change. A tap released over the icon area clears the text, which
 * fires the watcher again and hides the icon.
 */
package com.jallazo.aijia_1.util;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText that shows a clear icon at its end while it has focus and text; tapping the icon
 * empties the field. The icon is the drawableRight from the layout, or the system clear icon.
 */
public class ClearEditText extends AppCompatEditText {

    private final Drawable clearIcon;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 of the compound drawables is the right one, so a drawableRight given in XML
        // becomes the clear icon.
        Drawable icon = getCompoundDrawables()[2];
        if (icon == null) {
            icon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables needs bounds set beforehand. The icon is a square of 1.5 times the
        // text size, so 14 px text gives a 21 px icon.
        int size = (int) (getTextSize() * 1.5f);
        icon.setBounds(0, 0, size, size);
        clearIcon = icon;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged, so only the right slot
        // toggles.
        setCompoundDrawables(drawables[0], drawables[1],
                hasFocus() && length() > 0 ? clearIcon : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On release, the touch counts as a tap on the icon when x lies within the icon's width
        // left of the right padding. Requiring a right drawable stops taps from clearing the field
        // while the icon is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            setText("");
            // Returning true consumes the tap, so the EditText does not also move the cursor for
            // it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
