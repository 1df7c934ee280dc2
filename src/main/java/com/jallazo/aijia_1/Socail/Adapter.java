/*
 * Backs the photo grid of the post editor: each cell shows one image path from the list, loaded by
 * an ImageLoader at a fixed square size, with a delete icon on top. Taps on the image or on the
 * delete icon are passed by position to the CallBack given to setCallBack, so the owner changes
 * the list and refreshes the grid.
 */
package com.jallazo.aijia_1.Socail;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.SysUtils;
import com.jallazo.aijia_1.util.jcodecraeer.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Adapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private Context context;
	/**
	 * Cell side in pixels, also the loader's target decode size: screen width minus a 30 dp
	 * margin, divided by 4 columns; a 1080-pixel screen whose margin converts to 90 pixels gives
	 * 990 / 4 = 247.
	 */
	private int wh;
	private ImageLoader mLoader;
	private List<String> list = new ArrayList<String>();
	private CallBack callBack;

	public Adapter(Activity context ,List<String> result){
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		list = result;
		/**
		 *  GridView控件中图片的列数，
		 */
		wh = (SysUtils.getScreenWidth(context) - SysUtils.Dp2Px(context, 30)) / 4;
		mLoader = new ImageLoader(context);
		mLoader.setIsUseMediaStoreThumbnails(false);
         // 增加图片压缩后的大小
		mLoader.setRequiredSize(wh);          
	}
	
	/**
	 * Only swaps the list reference; the grid shows the new items after notifyDataSetChanged.
	 */
	public void setList(List<String> result){
		this.list = result;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Viewholder vh;
		// Rows are recycled: a new view keeps its two image views in a Viewholder tag, and a
		// reused view reads them back instead of looking them up again.
		if (convertView == null) {
			vh = new Viewholder();
			convertView = inflater.inflate(R.layout.image, parent,false);
			vh.image = (ImageView) convertView.findViewById(R.id.image);
			vh.iv_del=(ImageView) convertView.findViewById(R.id.iv_del);
			convertView.setTag(vh);
		} else {
			vh = (Viewholder) convertView.getTag();
		}
		mLoader.DisplayImage(list.get(position), vh.image);
		int po=position;
		LogUtil.log("==po="+po);
		// Listeners are set again on every bind so a recycled view reports its current position;
		// exceptions from the callback are caught and logged, and a failed delete also shows a
		// toast asking to try again later.
		vh.iv_del.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					callBack.ItemDeleteOnclick(position);
				} catch (Exception e) {
					LayoutUtil.toast("图片处理中，请稍候再试");
					LogUtil.log("===Adapter=ItemOnclick=e=="+e);
				}
			}
		});
		vh.image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					callBack.ImageOnclick(position);
				} catch (Exception e) {
					LogUtil.log("===Adapter==e=="+e);
				}
			}
		});
		// Forces each cell to a wh by wh square, whatever size the inflated layout asks for.
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(
				wh,
				wh);
		convertView.setLayoutParams(param);

		return convertView;
	}

	class Viewholder {
		private ImageView image;
		private ImageView iv_del;

	}
	public void setCallBack(CallBack callback) {
		this.callBack = callback;
	}
	public interface CallBack{
		void ItemDeleteOnclick(int Id);
		void ImageOnclick(int Id);
	}
}
