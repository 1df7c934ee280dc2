/*
 * Frames are driven by onDraw posting the next one, so the rain runs only while starting is true
 * and the view has a width. Each frame takes the elapsed time, adds at most one packet, moves
 * every packet and drops those below the bottom. setStarting clears the packets and both timers
 * whichever value it receives.
 */
package com.jallazo.aijia_1.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Rain of red packets. While started, a new packet appears at a random place along the top every
 * time_redPacket milliseconds and falls at speed dp per 16 ms frame.
 */
public class RedPacketView extends View {

    private final List<RectF> packets = new ArrayList<RectF>();
    private final Paint packetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint coinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float density;
    private float speed = 2;
    private int time_redPacket = 1000;
    private boolean starting;
    /**
     * Zero means no frame has been drawn yet, so the first frame moves nothing.
     */
    private long lastFrame;
    private long lastSpawn;

    public RedPacketView(Context context) {
        this(context, null);
    }

    public RedPacketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        packetPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        coinPaint.setColor(Color.rgb(0xFD, 0xD8, 0x35));
    }

    /**
     * Falling speed in dp per 16 ms, used from the next frame.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Milliseconds between new packets; 0 or less adds one every frame.
     */
    public void setTime_redPacket(int time_redPacket) {
        this.time_redPacket = time_redPacket;
    }

    public void setStarting(boolean starting) {
        this.starting = starting;
        packets.clear();
        lastFrame = 0;
        lastSpawn = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!starting || getWidth() == 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Scaled by the real elapsed time, so the fall rate does not depend on frame rate. For
        // example, speed 2 at density 3 over 32 ms moves 12 px.
        float dy = lastFrame == 0 ? 0 : speed * density * (now - lastFrame) / 16f;
        lastFrame = now;
        float w = 30 * density;
        float h = 40 * density;
        // After a reset lastSpawn is 0, so the first frame adds a packet at once unless uptime is
        // still below the interval.
        if (now - lastSpawn >= time_redPacket) {
            // The packet's left edge is between 0 and width minus packet width, so it stays inside
            // the view; a view narrower than a packet puts it at 0.
            float left = random.nextFloat() * Math.max(0, getWidth() - w);
            packets.add(new RectF(left, -h, left + w, 0));
            lastSpawn = now;
        }
        Iterator<RectF> it = packets.iterator();
        while (it.hasNext()) {
            RectF packet = it.next();
            packet.offset(0, dy);
            // Dropped only once its top is past the bottom, meaning it is fully out of view.
            if (packet.top > getHeight()) {
                it.remove();
                continue;
            }
            canvas.drawRoundRect(packet, 4 * density, 4 * density, packetPaint);
            canvas.drawCircle(packet.centerX(), packet.top + h * 0.4f, w / 5, coinPaint);
        }
        // Keeps the loop going; the early return above is what ends it.
        postInvalidateOnAnimation();
    }
}
