// Stand-in for GoodView (com.wx.goodview), not served by any registry: a "+1" (or the set image)
// that floats up from a view and fades out.
package com.wx.goodview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows the set image, or a red 18sp "+1", in an untouchable popup centred just above the anchor,
 * then raises it 60 dp while fading it out over 800 ms and dismisses the popup when the animation
 * ends.
 */
public class GoodView {
    private final Context context;
    private Drawable image;

    public GoodView(Context context) {
        this.context = context;
    }

    /** Floats this image instead of the "+1" text. */
    public void setImage(Drawable image) {
        this.image = image;
    }

    public void show(View anchor) {
        final View content;
        if (image != null) {
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(image);
            content = imageView;
        } else {
            TextView text = new TextView(context);
            text.setText("+1");
            text.setTextColor(Color.RED);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            content = text;
        }
        final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setTouchable(false);
        popup.setClippingEnabled(false);
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        int y = location[1] - content.getMeasuredHeight();
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        float rise = 60 * context.getResources().getDisplayMetrics().density;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(content, "translationY", 0f, -rise),
                ObjectAnimator.ofFloat(content, "alpha", 1f, 0f));
        set.setDuration(800);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                popup.dismiss();
            }
        });
        set.start();
    }
}
