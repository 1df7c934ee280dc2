package com.jallazo.aijia_1.Socail;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.util.imageselector.ImageLoader;

import java.io.File;

/**
 * Draws local pictures for the image selector with Glide, cropped to fill the cell.
 */
public class GlideLoader implements ImageLoader {

    private static final long serialVersionUID = 1L;

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(new File(path)).placeholder(R.drawable.bg_img_default)
                .error(R.drawable.bg_img_default).centerCrop().into(imageView);
    }
}
