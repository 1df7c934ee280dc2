package com.jallazo.aijia_1.util.imageselector;

import android.app.Activity;
import android.content.Intent;

import com.jallazo.aijia_1.util.MultiPhotoPicker.view.ImageBucketChooseActivity;

/**
 * Opens the picture picker for a result. On confirm, the activity receives RESULT_OK with the full
 * selection as the String ArrayList extra "select_result", under config.getRequestCode().
 */
public class ImageSelector {

    public static void open(Activity activity, ImageConfig config) {
        Intent intent = new Intent(activity, ImageBucketChooseActivity.class);
        intent.putExtra(ImageBucketChooseActivity.EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, config.getRequestCode());
    }
}
