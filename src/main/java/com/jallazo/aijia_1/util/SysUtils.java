/*
 * Reads the screen width in pixels and turns dp into pixels, rounding to the nearest: 3dp at
 * density 1.5 gives 5px.
 */
package com.jallazo.aijia_1.util;

import android.content.Context;

/**
 * Screen size and unit conversion.
 */
public class SysUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int Dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
