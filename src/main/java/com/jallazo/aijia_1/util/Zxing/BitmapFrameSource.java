package com.jallazo.aijia_1.util.Zxing;

import android.graphics.Bitmap;

import com.google.zxing.RGBLuminanceSource;

/**
 * Stand-in frame source, not a camera: it feeds one Bitmap (for example an image holding a QR
 * code) as the only frame, synchronously from start().
 */
public class BitmapFrameSource implements FrameSource {

    private final Bitmap bitmap;

    public BitmapFrameSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void start(Callback callback) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        callback.onFrame(new RGBLuminanceSource(width, height, pixels));
    }

    @Override
    public void stop() {
    }
}
