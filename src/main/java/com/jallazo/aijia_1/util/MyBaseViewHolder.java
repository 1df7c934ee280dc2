package com.jallazo.aijia_1.util;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The app's row holder for BaseQuickAdapter, adding a rounded head image loader and a plain view
 * lookup.
 */
public class MyBaseViewHolder extends BaseViewHolder {

    public MyBaseViewHolder(View view) {
        super(view);
    }

    public View findViewId(int viewId) {
        return getView(viewId);
    }

    /** Loads the image with Glide and shows it with 6dp rounded corners. */
    public MyBaseViewHolder setRoundedCornerBitmapUrl(int viewId, String url) {
        final ImageView view = getView(viewId);
        final float radius = 6 * view.getResources().getDisplayMetrics().density;
        Glide.with(view.getContext()).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(view) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                drawable.setCornerRadius(radius);
                view.setImageDrawable(drawable);
            }
        });
        return this;
    }
}
