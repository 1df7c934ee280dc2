package com.jallazo.aijia_1.util;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.jallazo.aijia_1.R;

/**
 * BottomNavigationView with index-based selection and switches for its label and shifting
 * animations.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Selects the menu item at index and notifies the item selected listener. */
    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }

    /** Icons are square, so the larger of the two sizes (in dp) is used. */
    public void setIconSize(int widthDp, int heightDp) {
        setItemIconSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                Math.max(widthDp, heightDp), getResources().getDisplayMetrics()));
    }

    /** When disabled, the selected label keeps the size of the others instead of growing. */
    public void enableAnimation(boolean enable) {
        setItemTextAppearanceInactive(R.style.BottomNavigationViewEx_Label);
        setItemTextAppearanceActive(enable ? R.style.BottomNavigationViewEx_LabelActive : R.style.BottomNavigationViewEx_Label);
    }

    /** In shifting mode only the selected item shows its label. */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /** Whether the selected item moves sideways when the labels are shown only for it. */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }
}
