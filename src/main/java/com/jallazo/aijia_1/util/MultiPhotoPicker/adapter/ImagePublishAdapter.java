/*
 * Feeds a grid with one square ImageView per chosen picture, plus a trailing add cell. getCount
 * adds the add cell only while there are fewer than MAX pictures. getView loads picture files with
 * Glide or shows the add drawable, and getItem returns null for the add cell.
 */
package com.jallazo.aijia_1.util.MultiPhotoPicker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.util.MultiPhotoPicker.model.ImageItem;

import java.io.File;
import java.util.List;

/**
 * Grid of the pictures chosen for a post, followed by an "add" cell while fewer than MAX are
 * chosen; the add cell sits at position getDataSize(). Cells are square.
 */
public class ImagePublishAdapter extends BaseAdapter {

    /**
     * With 9 pictures the count is 9 and no add cell appears. With 4 pictures the count is 5, and
     * the last cell is the add cell.
     */
    private static final int MAX = 9;

    private final Context context;
    private final List<ImageItem> dataList;

    public ImagePublishAdapter(Context context, List<ImageItem> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    private int getDataSize() {
        // A null list counts as empty, which leaves just the add cell.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getCount() {
        return getDataSize() < MAX ? getDataSize() + 1 : getDataSize();
    }

    @Override
    public Object getItem(int position) {
        return position < getDataSize() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // Passing the width spec as the height spec makes each cell as tall as it is wide.
            imageView = new ImageView(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (position < getDataSize()) {
            Glide.with(context).load(new File(dataList.get(position).sourcePath))
                    .error(R.drawable.bg_img_default).centerCrop().into(imageView);
        } else {
            // Clearing first cancels any Glide load started while this recycled view showed a
            // picture. Otherwise that load could finish later and overwrite the add icon.
            Glide.clear(imageView);
            imageView.setImageResource(R.drawable.views3_add_image);
        }
        return imageView;
    }
}
