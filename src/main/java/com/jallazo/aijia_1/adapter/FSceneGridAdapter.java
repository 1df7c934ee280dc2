/*
 * Fills a grid with the FSchemeListEntity labels of one scene, showing each title, a cover image
 * loaded by xUtils BitmapUtils, and the skin's scheme background. A tap is reported through
 * FSceneGridCallback as the scene index plus the label position, so setCallback must be called
 * before the grid can be tapped. SetList lets an owner reuse the adapter for another scene by
 * swapping both the labels and the scene index.
 */
package com.jallazo.aijia_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FSchemeListEntity;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

public class FSceneGridAdapter extends BaseAdapter{
	/**
	 * Index of the scene this grid belongs to. It is passed back as the first value on every
	 * click.
	 */
	private int sceneIndex;
	private FSchemeListEntity info;
	private Context context;
	private LayoutInflater inflater;	
	private FSceneGridCallback callback;
	private BitmapUtils bitmapUtils;
	
	/**
	 * Notifies no observers. FSceneListAdapter calls setAdapter right after it, which makes the
	 * grid redraw.
	 */
	public void SetList(List<FSchemeListEntity> labelList,int po) {
		this.labelList = labelList;
		this.sceneIndex = po;
	}

	private List<FSchemeListEntity> labelList = new ArrayList<FSchemeListEntity>();
	public FSceneGridAdapter(int position,List<FSchemeListEntity> labelList,Context context) {
		this.sceneIndex = position;
		this.labelList = labelList;
		this.context = context;
		inflater = LayoutInflater.from(context);		
		bitmapUtils = new BitmapUtils(context);
		// 加载失败时显示的默认图片
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon);
		
	}
	@Override
	public int getCount() {
		return labelList!=null?labelList.size():0;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		SceneItemViewHolder vh;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.scene_item_grid_item, null);
			vh = new SceneItemViewHolder();
			vh.layout = (FrameLayout) convertView.findViewById(R.id.item_layout);
			vh.txt = (TextView) convertView.findViewById(R.id.item_txt1);
			vh.img = (ImageView) convertView.findViewById(R.id.item_img1);
			convertView.setTag(vh);
		}else{
			vh = (SceneItemViewHolder) convertView.getTag();
		}
		info = labelList.get(position);
		vh.txt.setText(info.getRcn_title());
		vh.layout.setBackgroundColor(MySkin.getSchemeBack(context));
		// The cover loads asynchronously into the recycled ImageView. A failed load shows the
		// fallback image configured in the constructor.
		bitmapUtils.display(vh.img, info.getRcn_cover());
		// The listener is set anew on each bind, so it reads sceneIndex at click time and reports
		// the position this view was last bound to.
		vh.layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LogUtil.log("sceneIndex:"+sceneIndex+"/pos:"+position);
				callback.sceneItemOnClick(sceneIndex,position);
			}
		});
		return convertView;
	}
	class SceneItemViewHolder{
		private FrameLayout layout;
		private TextView txt;
		private ImageView img;
	}
	
	public interface FSceneGridCallback{
		public void sceneItemOnClick(int scenePos,int labelPos);
	}
	public void setCallback(FSceneGridCallback callback){
		this.callback = callback;
	}
}
