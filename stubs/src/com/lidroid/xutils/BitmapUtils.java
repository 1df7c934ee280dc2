// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: downloads an image off
// the main thread and shows it on the view, or the configured fail image.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The last URL asked for each view, so a recycled list view only shows its newest image. */
    private static final Map<View, String> PENDING = new WeakHashMap<>();

    private final Context context;
    private int failedImage;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public void configDefaultLoadFailedImage(int resId) {
        failedImage = resId;
    }

    public void display(final View view, final String url) {
        PENDING.put(view, url);
        if (url == null || url.length() == 0) {
            show(view, null);
            return;
        }
        final int maxWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Every call downloads the image again because this stub keeps no memory or disk cache,
        // unlike xUtils BitmapUtils, which caches loaded bitmaps.
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url, maxWidth);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(PENDING.get(view))) {
                            PENDING.remove(view);
                            show(view, bitmap);
                        }
                    }
                });
            }
        });
    }

    private void show(View view, Bitmap bitmap) {
        if (bitmap == null && failedImage == 0) {
            return;
        }
        if (view instanceof ImageView) {
            if (bitmap != null) {
                ((ImageView) view).setImageBitmap(bitmap);
            } else {
                ((ImageView) view).setImageResource(failedImage);
            }
        } else if (bitmap != null) {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        } else {
            view.setBackgroundResource(failedImage);
        }
    }

    /** Returns the decoded image scaled down by powers of two to about maxWidth, or null on any failure. */
    private static Bitmap load(String url, int maxWidth) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            byte[] data = bytes.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= maxWidth) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
