package com.jallazo.aijia_1.util.Zxing;

import com.google.zxing.LuminanceSource;

/**
 * Where CaptureActivity gets the frames it decodes (a camera preview, or the BitmapFrameSource
 * stand-in). Frames may arrive on any thread until stop() is called.
 */
public interface FrameSource {

    void start(Callback callback);

    void stop();

    interface Callback {
        void onFrame(LuminanceSource frame);
    }
}
