/*
 * Each cell is created once as a plain ImageView of wh by wh and then reused. Its thumbnail is
 * loaded through ImageLoaderFactory, with the default background shown while loading and on error.
 * SetList only swaps the list, so the caller refreshes the grid.
 */
package com.jallazo.aijia_1.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.SysUtils;
import com.jallazo.aijia_1.util.imageloader.ImageLoaderFactory;
import com.jallazo.aijia_1.util.imageloader.ImageLoaderWrapper;

import java.util.List;

/**
 * The picture grid inside one DynamicSunListAdapter row: square thumbnails of the given image
 * addresses, three to a row, sized like the list computes them.
 */
public class DynamicSunGridAdapter extends BaseAdapter {

	private final Activity context;
	private List<String> list;
	private final int wh;
	private final ImageLoaderWrapper.DisplayOption option = new ImageLoaderWrapper.DisplayOption();

	public DynamicSunGridAdapter(Activity context, List<String> list) {
		this.context = context;
		this.list = list;
		// Three cells share the screen width minus 99 dp. On a 1080 px screen where 99 dp is 297
		// px, each cell is (1080 - 297) / 3 = 261 px; integer division drops any remainder.
		wh = (SysUtils.getScreenWidth(context) - SysUtils.Dp2Px(context, 99)) / 3;
		option.loadingResId = R.drawable.bg_img_default;
		option.loadErrorResId = R.drawable.bg_img_default;
	}

	public void SetList(List<String> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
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
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(wh, wh));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// The address goes through StringUtil.getMinUrl before loading.
		ImageLoaderFactory.getLoader().displayImage(imageView, StringUtil.getMinUrl(list.get(position)), option);
		return imageView;
	}
}
