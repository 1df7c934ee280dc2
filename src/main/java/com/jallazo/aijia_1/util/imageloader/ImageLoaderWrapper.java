package com.jallazo.aijia_1.util.imageloader;

import android.widget.ImageView;

/**
 * Image loading operations shared by the app; obtain the instance from ImageLoaderFactory.
 */
public interface ImageLoaderWrapper {

    /**
     * Loads url into imageView; option may be null for no placeholder or error image.
     */
    void displayImage(ImageView imageView, String url, DisplayOption option);

    /** Size of the on-disk image cache, for example "3.25MB" or "0B". */
    String getPhotoCacheDirSize();

    /** Must run off the main thread. */
    void clearDiskCache();

    /** Must run on the main thread. */
    void clearMemory();

    /** Resource ids shown while loading and after a failed load; 0 means none. */
    class DisplayOption {
        public int loadingResId;
        public int loadErrorResId;
    }
}
