package com.jallazo.aijia_1.util.jcodecraeer.imageloader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows local image files, scaled down to a square of the required size. When MediaStore
 * thumbnails are enabled, files known to the media store are loaded through their content Uri,
 * which lets Glide use the system thumbnail.
 */
public class ImageLoader {

    private final Context context;
    private boolean useMediaStoreThumbnails = true;
    private int requiredSize;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void setIsUseMediaStoreThumbnails(boolean use) {
        useMediaStoreThumbnails = use;
    }

    /** Edge length in pixels the images are decoded to; 0 keeps the view size. */
    public void setRequiredSize(int size) {
        requiredSize = size;
    }

    public void DisplayImage(String path, ImageView imageView) {
        Uri uri = useMediaStoreThumbnails ? mediaStoreUri(path) : null;
        if (uri == null) {
            uri = Uri.fromFile(new File(path));
        }
        if (requiredSize > 0) {
            Glide.with(context).load(uri).override(requiredSize, requiredSize).centerCrop().into(imageView);
        } else {
            Glide.with(context).load(uri).centerCrop().into(imageView);
        }
    }

    private Uri mediaStoreUri(String path) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{path}, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst()
                    ? ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))
                    : null;
        } finally {
            cursor.close();
        }
    }
}
