package com.jallazo.aijia_1.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Slide and scale animations for showing and hiding views. The "In" animations make the view
 * visible and slide it in from the named side; the "Out" animations slide it out towards that side
 * and make it GONE when they end.
 */
public class MyAnimationUtil {

    private static final long DEFAULT_DURATION = 350;

    private MyAnimationUtil() {
    }

    public static void animationBottomIn(View view, long duration) {
        slideIn(view, 0, 1, duration);
    }

    public static void animationBottomOut(View view, long duration) {
        slideOut(view, 0, 1, duration);
    }

    public static void animationTopIn(View view, long duration) {
        slideIn(view, 0, -1, duration);
    }

    public static void animationLeftIn(View view, long duration) {
        slideIn(view, -1, 0, duration);
    }

    public static void animationLeftOut(View view) {
        animationLeftOut(view, DEFAULT_DURATION);
    }

    public static void animationLeftOut(View view, long duration) {
        slideOut(view, -1, 0, duration);
    }

    public static void animationRightIn(View view, long duration) {
        slideIn(view, 1, 0, duration);
    }

    public static void animationRightOut(View view, long duration) {
        slideOut(view, 1, 0, duration);
    }

    /** Makes the view visible and grows it from nothing with a slight overshoot. */
    public static void scaleAnimationIn(View view) {
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(DEFAULT_DURATION);
        animation.setInterpolator(new OvershootInterpolator());
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /** fromX and fromY are in view widths and heights from the resting place. */
    private static void slideIn(View view, float fromX, float fromY, long duration) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(translate(fromX, 0, fromY, 0, duration));
    }

    private static void slideOut(final View view, float toX, float toY, long duration) {
        TranslateAnimation animation = translate(0, toX, 0, toY, duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    private static TranslateAnimation translate(float fromX, float toX, float fromY, float toY, long duration) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }
}
