/*
 * Shows scenes as rows, each with a name and a NoScrollGridView of its labels drawn by a
 * FSceneGridAdapter owned by the row holder. On each bind the row's grid adapter is pointed at the
 * scene's label list and row position and then re-attached, so recycled rows show the right scene.
 * Grid taps come back through this class, which passes them unchanged to the FSceneListCallback
 * given to setCallback. Background and name colors are read from MySkin on every bind.
 */
package com.jallazo.aijia_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FSchemeListEntity;
import com.jallazo.aijia_1.bean.FSchemeSceneListEntity;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.skin.MySkin;
import com.jallazo.aijia_1.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class FSceneListAdapter extends BaseAdapter implements FSceneGridAdapter.FSceneGridCallback {

	private FSchemeSceneListEntity scene;
	private Context context;
	private LayoutInflater inflater;
	private List<FSchemeSceneListEntity> scenelist = new ArrayList<FSchemeSceneListEntity>();
	private FSceneListCallback callback;
	
	/**
	 * Id of the scene whose more button was pressed last. Only that click sets it.
	 */
	private String ScanRcs_id = "";
	/**
	 * Flipped on each more click.
	 */
	private Boolean isAll = false;//是否更多
	/**
	 * Label list of the row bound last. A new holder's grid adapter starts with it before being
	 * given its own scene's list.
	 */
	private List<FSchemeListEntity> labelList = new ArrayList<FSchemeListEntity>();
	private int pos;
	public FSceneListAdapter(List<FSchemeSceneListEntity> list,Context context){
		this.scenelist = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return scenelist!=null?scenelist.size():0;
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
		final SceneViewholder vh;
		if(convertView==null){
			vh = new SceneViewholder();
			convertView = inflater.inflate(R.layout.scene_item_list, null);
			vh.name = (TextView) convertView.findViewById(R.id.item_name);
			vh.more = (TextView) convertView.findViewById(R.id.item_more);
			vh.rl_parent = (RelativeLayout) convertView.findViewById(R.id.rl_parent);
			vh.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridview);
			// The position given here is replaced by SetList on every bind, so a recycled row
			// reports the scene it now shows.
			vh.adapter = new FSceneGridAdapter(position,labelList, context);
			vh.adapter.setCallback(this);
			convertView.setTag(vh);
		}else{
			vh = (SceneViewholder) convertView.getTag();
		}
		vh.rl_parent.setBackgroundColor(MySkin.getSecondTranBack(context));
		scene = scenelist.get(position);
		vh.name.setText(scene.getRcs_name());
		vh.name.setTextColor(MySkin.getMainTextColor(context));
		
		labelList = scene.getList();
		
		vh.adapter.SetList(labelList, position);
		// Setting the adapter again on each bind makes the grid rebuild from the new label list.
		vh.gridView.setAdapter(vh.adapter);
		vh.more.setVisibility(View.GONE);
	
		// A click records this scene's rcs_id, toggles isAll, and refreshes both the scene list
		// and this row's grid.
		vh.more.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				//查看更多
				LogUtil.log("==scenelist.get(arg0).getRcs_id()=="+scenelist.get(position).getRcs_id());
				ScanRcs_id = scenelist.get(position).getRcs_id();
				isAll = !isAll;
				FSceneListAdapter.this.notifyDataSetChanged();
				vh.adapter.notifyDataSetChanged();
			}
		});	        
		
		vh.more.setTag(position);
		
		return convertView;
	}
	static class SceneViewholder{
		private TextView name;
		private TextView more;
		private NoScrollGridView gridView;
		RelativeLayout rl_parent;
		FSceneGridAdapter adapter;
	}
	public interface FSceneListCallback{
		public void getMore(String rcsid);
		public void sceneItemOnClick(int scenePos,int labelPos);
	}
	public void setCallback(FSceneListCallback callback){
		this.callback = callback;
	}
	/**
	 * Forwards a grid tap with the scene index first and the label position second. setCallback
	 * must have been called before the first tap.
	 */
	@Override
	public void sceneItemOnClick(int scenePos, int labelPos) {			
		callback.sceneItemOnClick(scenePos, labelPos);
	}
}
