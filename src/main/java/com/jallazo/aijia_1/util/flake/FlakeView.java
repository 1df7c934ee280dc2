/*
 * Each onDraw moves every flake by its speed times the seconds since the previous frame, wraps
 * flakes that passed the bottom, and schedules the next frame. The animation therefore runs for as
 * long as the view has flakes and keeps being drawn. addFlakes appends flakes and starts the loop;
 * flakes are never removed.
 */
package com.jallazo.aijia_1.util.flake;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Snowfall: white flakes of random size drift down at random speeds and start again at the top
 * when they leave the bottom.
 */
public class FlakeView extends View {

    /** Position as a fraction of the view size, size in px, speed in view heights per second. */
    private static class Flake {
        float x;
        float y;
        float radius;
        float speed;
    }

    private final List<Flake> flakes = new ArrayList<Flake>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private long lastFrame;

    public FlakeView(Context context) {
        this(context, null);
    }

    public FlakeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setAlpha(200);
    }

    public void addFlakes(int count) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            Flake flake = new Flake();
            flake.x = random.nextFloat();
            // Flakes start between one view height above the top and the top itself, so new flakes
            // enter over time rather than in a single line.
            flake.y = -random.nextFloat();
            // Radius is 2 to 6dp. A speed of 0.1 to 0.3 view heights per second means a flake
            // takes about 3.3 to 10 seconds to fall.
            flake.radius = (2 + random.nextFloat() * 4) * density;
            flake.speed = 0.1f + random.nextFloat() * 0.2f;
            flakes.add(flake);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no flakes, no frame is posted, so nothing runs until addFlakes calls invalidate.
        if (flakes.isEmpty()) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // The first frame after start or reattach moves nothing, because lastFrame is 0. The reset
        // on detach keeps time spent detached from being applied as one big jump.
        float seconds = lastFrame == 0 ? 0 : (now - lastFrame) / 1000f;
        lastFrame = now;
        for (Flake flake : flakes) {
            flake.y += flake.speed * seconds;
            if (flake.y > 1) {
                flake.y = 0;
                // A wrapped flake restarts at the top in a new random column.
                flake.x = random.nextFloat();
            }
            // Subtracting the radius puts a flake at y=0 just above the top edge.
            canvas.drawCircle(flake.x * getWidth(), flake.y * getHeight() - flake.radius, flake.radius, paint);
        }
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        lastFrame = 0;
        super.onDetachedFromWindow();
    }
}
