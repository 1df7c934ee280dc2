/*
 * Decodes barcodes from frames pushed by a FrameSource and finishes with the text as the "result"
 * extra. onResume starts the statically installed source and onPause stops it. start stops any
 * previous source first, so at most one runs at a time. onFrame may be called on any thread: it
 * decodes under a lock on the reader, and only on the first success it moves to the UI thread to
 * stop the source and finish. A gallery image is scaled down and decoded synchronously inside
 * onActivityResult.
 */
package com.jallazo.aijia_1.util.Zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.util.LayoutUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a QR code or barcode and returns its text as the "result" extra with RESULT_OK. Frames come
 * from the FrameSource installed with setFrameSource (a camera source, when the app has one);
 * a picture chosen from the gallery is decoded through the BitmapFrameSource stand-in.
 */
public class CaptureActivity extends Activity implements FrameSource.Callback {

    private static final int REQUEST_ALBUM = 1;
    private static final int MAX_SIDE = 1600;

    /**
     * Static, so it outlives any single activity instance and is read again in every onResume.
     */
    private static FrameSource frameSource;

    private final MultiFormatReader reader = new MultiFormatReader();
    private FrameSource running;
    /**
     * Set by the first frame that decodes. Later frames, even ones already on their way, are
     * dropped, so the result is set only once.
     */
    private boolean delivered;

    public static void setFrameSource(FrameSource source) {
        frameSource = source;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // TRY_HARDER spends more time per frame for a better chance on hard images.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
        findViewById(R.id.capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.capture_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (frameSource != null) {
            start(frameSource);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here means no frames arrive while the activity is in the background. Because
        // onActivityResult runs before onResume, returning from the gallery also restarts the
        // installed source afterwards.
        stop();
    }

    private void start(FrameSource source) {
        stop();
        running = source;
        source.start(this);
    }

    private void stop() {
        if (running != null) {
            running.stop();
            running = null;
        }
    }

    @Override
    public void onFrame(LuminanceSource frame) {
        final String text;
        synchronized (reader) {
            if (delivered) {
                return;
            }
            try {
                text = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(frame))).getText();
            } catch (ReaderException e) {
                // No code in this frame, so return quietly and wait for the next one.
                return;
            } finally {
                // Runs after success and failure alike, so every attempt starts from a fresh
                // reader state. decodeWithState keeps using the hints set in onCreate.
                reader.reset();
            }
            delivered = true;
        }
        // Finishing is posted to the UI thread because frames may come from a worker thread. When
        // onFrame already runs on the UI thread, as it does for a gallery image, runOnUiThread
        // runs the task at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stop();
                setResult(RESULT_OK, new Intent().putExtra("result", text));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = decodeBitmap(data.getData());
        if (bitmap != null) {
            // start stops the running source first, and the bitmap source calls onFrame before
            // returning. So delivered is already settled when the check below runs.
            start(new BitmapFrameSource(bitmap));
        }
        // Also reached when the image could not be read, in which case the toast is shown as well.
        if (!delivered) {
            LayoutUtil.toast(getString(R.string.views3_capture_not_found));
        }
    }

    private Bitmap decodeBitmap(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight without allocating pixels. The
            // stream is opened again for the real decode because decodeStream closes each stream
            // it opens.
            options.inJustDecodeBounds = true;
            decodeStream(uri, options);
            options.inSampleSize = 1;
            // Doubles the sample size until the longest side fits MAX_SIDE: for 4000×3000, the
            // side goes 4000 to 2000 to 1000, giving an inSampleSize of 4.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return decodeStream(uri, options);
        } catch (IOException e) {
            return null;
        }
    }

    private Bitmap decodeStream(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        // A null stream is treated as "no image" and gives a null bitmap.
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
