/*
 * Builds a PopupWindow whose content is a vertical LinearLayout holding one TextView row per
 * addAction call, and show places it below an anchor view. Each row keeps its item and index from
 * when it was added. Its click handler dismisses the popup, then calls whatever listener is set at
 * that moment. cleanAction empties the rows, so the next addAction numbers from 0 again.
 */
package com.jallazo.aijia_1.util.TitlePopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Drop-down menu shown under a title bar button: one row per ActionItem, the checked one in white
 * and the others in grey. Tapping a row closes the menu and reports the item and its position.
 */
public class TitlePopup extends PopupWindow {

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    private final Context context;
    private final LinearLayout list;
    private OnItemOnClickListener itemOnClickListener;

    public TitlePopup(Context context, int width, int height) {
        super(width, height);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
        // The background is a mostly opaque dark grey; together with focusable and
        // outside-touchable, a tap outside the popup or the back key closes it.
        setBackgroundDrawable(new ColorDrawable(0xE6333333));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void addAction(final ActionItem item) {
        // The index is the child count before this row is added, so rows number from 0 in add
        // order. The click handler uses this fixed value, not the row's current index.
        final int position = list.getChildCount();
        int padding = dp(12);
        TextView row = new TextView(context);
        // The right padding is twice the others: at density 2 that is 24px on three sides and 48px
        // on the right.
        row.setPadding(padding, padding, padding * 2, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setCompoundDrawablePadding(dp(8));
        row.setCompoundDrawablesWithIntrinsicBounds(item.drawable, null, null, null);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setTextColor(item.checked ? Color.WHITE : Color.GRAY);
        row.setText(item.title);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs, so the listener is free to open
                // another window.
                dismiss();
                if (itemOnClickListener != null) {
                    itemOnClickListener.onItemClick(item, position);
                }
            }
        });
        list.addView(row);
    }

    public void cleanAction() {
        list.removeAllViews();
    }

    /**
     * The field is read at click time, so a listener set after the rows were added still receives
     * their clicks.
     */
    public void setItemOnClickListener(OnItemOnClickListener listener) {
        itemOnClickListener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    private int dp(float value) {
        // Truncates rather than rounds, unlike SysUtils.Dp2Px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
