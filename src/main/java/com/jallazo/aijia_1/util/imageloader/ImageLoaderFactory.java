/*
 * Supplies the one image loader used across the app, a private Glide-based implementation created
 * once and returned by every getLoader call. Displaying binds Glide to the view's context, while
 * the cache size and cache clearing go through the application context from
 * AppApplication.getIns().
 */
package com.jallazo.aijia_1.util.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.jallazo.aijia_1.AppApplication;

import java.io.File;
import java.util.Locale;

/**
 * Hands out the app-wide ImageLoaderWrapper, backed by Glide.
 */
public class ImageLoaderFactory {

    /**
     * Created when the class initialises; the implementation keeps no fields, so sharing one
     * instance needs no locking.
     */
    private static final ImageLoaderWrapper LOADER = new GlideLoaderWrapper();

    public static ImageLoaderWrapper getLoader() {
        return LOADER;
    }

    private static class GlideLoaderWrapper implements ImageLoaderWrapper {

        @Override
        public void displayImage(ImageView imageView, String url, DisplayOption option) {
            DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(url);
            if (option != null) {
                if (option.loadingResId != 0) {
                    request = request.placeholder(option.loadingResId);
                }
                if (option.loadErrorResId != 0) {
                    request = request.error(option.loadErrorResId);
                }
            }
            request.into(imageView);
        }

        @Override
        public String getPhotoCacheDirSize() {
            long size = sizeOf(Glide.getPhotoCacheDir(AppApplication.getIns()));
            // Example: 1536 bytes gives 1.5 and "1.50KB"; 3407872 bytes gives 3.25 and "3.25MB".
            // Locale.US keeps the decimal separator a dot on every device.
            if (size < 1024) {
                return size + "B";
            } else if (size < 1024 * 1024) {
                return String.format(Locale.US, "%.2fKB", size / 1024f);
            }
            return String.format(Locale.US, "%.2fMB", size / (1024f * 1024f));
        }

        /**
         * Walks the tree recursively: a missing file counts 0, and when listFiles gives null, as
         * for a plain file, that file's length is used.
         */
        private long sizeOf(File file) {
            if (file == null || !file.exists()) {
                return 0;
            }
            File[] children = file.listFiles();
            if (children == null) {
                return file.length();
            }
            long size = 0;
            for (File child : children) {
                size += sizeOf(child);
            }
            return size;
        }

        @Override
        public void clearDiskCache() {
            Glide.get(AppApplication.getIns()).clearDiskCache();
        }

        @Override
        public void clearMemory() {
            Glide.get(AppApplication.getIns()).clearMemory();
        }
    }
}
