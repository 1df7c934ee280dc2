package com.jallazo.aijia_1.util.TitlePopup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One entry of a TitlePopup: an icon, a title and whether it is the currently chosen entry.
 */
public class ActionItem {

    final Drawable drawable;
    final CharSequence title;
    final boolean checked;

    public ActionItem(Context context, CharSequence title, int drawableId, boolean checked) {
        this.drawable = ContextCompat.getDrawable(context, drawableId);
        this.title = title;
        this.checked = checked;
    }
}
