package com.jallazo.aijia_1.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;

/**
 * Shrinks picked or photographed images for upload and cleans up the camera's temporary file.
 */
public class CompressImageUtil {

    private static final String CAMERA_TEMP = "aijia_temp.jpg";

    /** Rotation in degrees recorded in the image file's EXIF data, 0 if none. */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * A new bitmap, scaled so its longer side is at most the screen's longer side and rotated by
     * degree; the source is left untouched.
     */
    public static Bitmap getSmallBitmap(Bitmap bitmap, int degree, Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int maxSide = Math.max(dm.widthPixels, dm.heightPixels);
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        float scale = longer > maxSide ? (float) maxSide / longer : 1f;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(degree);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return result == bitmap ? bitmap.copy(bitmap.getConfig(), false) : result;
    }

    /** Deletes the camera's temporary photo file. */
    public static void clearSdcardCache() {
        File temp = new File(Environment.getExternalStorageDirectory(), CAMERA_TEMP);
        if (temp.exists()) {
            temp.delete();
        }
    }
}
