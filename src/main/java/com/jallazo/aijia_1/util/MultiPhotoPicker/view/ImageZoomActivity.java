/*
 * Builds the whole screen in code: a black ViewPager whose adapter creates an ImageView for a page
 * only when the pager asks for it. Glide loads the item's sourcePath file into that view, and the
 * view is removed again when the pager destroys the page.
 */
package com.jallazo.aijia_1.util.MultiPhotoPicker.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jallazo.aijia_1.util.MultiPhotoPicker.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the pictures passed as "image_list" (a List of ImageItem), starting at
 * "current_img_position". A tap on a picture closes the screen.
 */
public class ImageZoomActivity extends Activity {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ImageItem> extra = (List<ImageItem>) getIntent().getSerializableExtra("image_list");
        // A missing extra becomes an empty list, so getCount returns 0 and the pager shows no
        // pages instead of failing on null.
        final List<ImageItem> images = extra == null ? new ArrayList<ImageItem>() : extra;
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is all that is needed here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageZoomActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // sourcePath is read as a local file path, and each picture is loaded only when
                // its page is created, not all at once.
                Glide.with(ImageZoomActivity.this).load(new File(images.get(position).sourcePath)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pairs with addView in instantiateItem; without this removal the container would
                // keep pages the pager has dropped.
                container.removeView((View) object);
            }
        });
        // Runs after setAdapter because the pager has no pages to move to before an adapter is
        // attached; without the extra it opens on the first picture.
        pager.setCurrentItem(getIntent().getIntExtra("current_img_position", 0));
        setContentView(pager);
    }
}
