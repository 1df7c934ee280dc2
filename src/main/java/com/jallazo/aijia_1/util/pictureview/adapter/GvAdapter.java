/*
 * Builds or reuses one ImageView per cell and starts a Glide load of the item's address into it,
 * with bg_img_default as placeholder and error image.
 */
package com.jallazo.aijia_1.util.pictureview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.util.pictureview.bean.ImageInfo;

import java.util.List;

/**
 * Square thumbnails of a picture list for a GridView; each cell is as tall as its column is wide.
 * The list is kept by reference, so callers refresh it with notifyDataSetChanged.
 */
public class GvAdapter extends BaseAdapter {

	private final Context context;
	private final List<ImageInfo> list;

	public GvAdapter(Context context, List<ImageInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty; getItem and getView still need a non-null list.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as is; Glide's into cancels the cell's previous load, so fast
		// scrolling does not leave an old picture behind.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context) {
				@Override
				protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
					// The width spec is passed for both dimensions: a 120px column gives a 120x120
					// cell.
					super.onMeasure(widthMeasureSpec, widthMeasureSpec);
				}
			};
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		ImageInfo info = list.get(position);
		DrawableRequestBuilder<String> request = Glide.with(context).load(info.getUrl())
				.placeholder(R.drawable.bg_img_default).error(R.drawable.bg_img_default);
		// The decode size is forced only when both dimensions are positive; otherwise Glide sizes
		// to the view.
		if (info.getWidth() > 0 && info.getHeight() > 0) {
			request = request.override(info.getWidth(), info.getHeight());
		}
		request.centerCrop().into(imageView);
		return imageView;
	}
}
