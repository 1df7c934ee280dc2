/*
 * Each start call builds a new ValueAnimator from 0 to the stored number over the stored duration.
 * Every frame sets the text, and when the animation ends the optional end listener runs.
 * withNumber and setDuration only store values and return this for chaining, so they must be
 * called before start.
 */
package com.jallazo.aijia_1.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * A TextView that counts up from 0 to a number: whole numbers for withNumber(int), two decimals
 * for withNumber(float).
 */
public class RiseNumberTextView extends AppCompatTextView implements RiseNumberBase {

    public interface EndListener {
        void onEndFinish();
    }

    private float number;
    /**
     * Chooses between integer text and two-decimal text in the update listener.
     */
    private boolean whole;
    /**
     * Milliseconds.
     */
    private long duration = 1000;
    private EndListener endListener;

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RiseNumberTextView withNumber(float number) {
        this.number = number;
        whole = false;
        return this;
    }

    @Override
    public RiseNumberTextView withNumber(int number) {
        this.number = number;
        whole = true;
        return this;
    }

    @Override
    public RiseNumberTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void setOnEnd(EndListener callback) {
        endListener = callback;
    }

    @Override
    public void start() {
        // Because the animation always starts at 0, a negative number counts down from 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0, number).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Integer mode truncates toward zero, so 12.7 shows "12". Float mode uses
                // Locale.US so the separator is always a dot, as in "12.70".
                setText(whole ? String.valueOf((int) value) : String.format(Locale.US, "%.2f", value));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    // Also runs when the animation is cancelled, because an Animator calls
                    // onAnimationEnd after onAnimationCancel.
                    endListener.onEndFinish();
                }
            }
        });
        animator.start();
    }
}
