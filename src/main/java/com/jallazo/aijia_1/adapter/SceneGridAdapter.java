/*
 * Shows one scene's labels as grid cells, each with the label's name and its photo loaded by
 * xUtils BitmapUtils, which falls back to the app icon when loading fails. A cell click reports
 * the adapter's scene index and the cell's position through SceneGridCallback. The list and the
 * scene index can be swapped through SetList and setSceneIndex, so one instance can be rebound to
 * another scene. The caller then calls notifyDataSetChanged.
 */
package com.jallazo.aijia_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.LabelInfo;
import com.jallazo.aijia_1.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SceneGridAdapter extends BaseAdapter {
	private LabelInfo info;
	private List<LabelInfo> labelList = new ArrayList<LabelInfo>();
	private BitmapUtils bitmapUtils;
	private Context context;
	private LayoutInflater inflater;
	private SceneGridCallback callback;
	/**
	 * Read by the click listener when the click happens, so a later setSceneIndex also changes
	 * what existing cells report.
	 */
	private int sceneIndex;

	public SceneGridAdapter(int sceneIndex,List<LabelInfo> labelList, Context context) {
		this.sceneIndex=sceneIndex;
		this.labelList = labelList;
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Each adapter owns its own BitmapUtils, configured once here with the failure image.
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon);
	}

	/**
	 * Stores the caller's list reference without copying it; the grid only redraws after
	 * notifyDataSetChanged.
	 */
	public void SetList(List<LabelInfo> labelList) {
		this.labelList = labelList;
	}

	public void setSceneIndex(int sceneIndex) {
		this.sceneIndex = sceneIndex;
	}

	@Override
	public int getCount() {
		return labelList != null ? labelList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SceneItemViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.scene_item_grid_item, null);
			holder = new SceneItemViewHolder();
			holder.layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
			holder.txt = (TextView) convertView.findViewById(R.id.item_txt1);
			holder.img = (ImageView) convertView.findViewById(R.id.item_img1);
			convertView.setTag(holder);
		} else {
			holder = (SceneItemViewHolder) convertView.getTag();	
		}
		info = labelList.get(position);
		holder.txt.setText(info.getName());
		bitmapUtils.display(holder.img, info.getPhoto());
		// A new listener is set on every bind because position is captured as a final value, while
		// sceneIndex is taken from the field at click time.
		holder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.log("sceneIndex:"+sceneIndex+"/pos:"+position);
				callback.sceneItemOnClick(sceneIndex,position);
			}
		});
		return convertView;
	}

	class SceneItemViewHolder {
		private LinearLayout layout;
		private TextView txt;
		private ImageView img;
	}

	public void setCallback(SceneGridCallback callback) {
		this.callback = callback;
	}

	public interface SceneGridCallback {
		public void sceneItemOnClick(int sceneIndex,int labelIndex);
	}
}
