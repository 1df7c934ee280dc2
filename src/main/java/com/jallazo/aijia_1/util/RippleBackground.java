/*
 * A single ValueAnimator drives the effect, running from 0 to 1 every 3 seconds and repeating
 * forever. Each update invalidates the view, and dispatchDraw turns the current value into three
 * rings spaced a third of a cycle apart. The rings are drawn before the children so they sit
 * behind them. Starting, stopping and detaching all act on that one animator.
 */
package com.jallazo.aijia_1.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that, while its ripple animation runs, draws rings spreading from its centre
 * behind its children and fading as they grow.
 */
public class RippleBackground extends RelativeLayout {

    private static final int RIPPLE_COUNT = 3;
    private static final long DURATION = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFFFFFFF);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
    }

    public void startRippleAnimation() {
        // This check keeps a second call from restarting the cycle partway through.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void stopRippleAnimation() {
        animator.cancel();
        // Redraws once more so the rings vanish, since dispatchDraw draws rings only while the
        // animator runs.
        invalidate();
    }

    public boolean isRippleAnimationRunning() {
        return animator.isRunning();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (animator.isRunning()) {
            float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
            float progress = (Float) animator.getAnimatedValue();
            for (int i = 0; i < RIPPLE_COUNT; i++) {
                // The offsets spread the rings evenly. At progress 0.5 the rings sit at 0.5, 0.83
                // and 0.17 of the maximum radius, because mod 1 wraps each back to the centre.
                float fraction = (progress + (float) i / RIPPLE_COUNT) % 1f;
                // Alpha falls linearly from 120 at the centre to 0 at the edge; for example,
                // fraction 0.5 gives 60.
                paint.setAlpha((int) (120 * (1 - fraction)));
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
            }
        }
        // The children are drawn after the rings, so they cover them.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here keeps the endless animator from running on after the view leaves the
        // window.
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
