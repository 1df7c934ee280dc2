/*
 * Lists scenes, each row holding a title, an optional "more" text and a NoScrollGridView of the
 * scene's labels driven by its own SceneGridAdapter. A row's grid adapter is created once per
 * inflated row and is rebound with the current scene index and label list on every getView. Grid
 * cell clicks travel from the grid adapter to this adapter, registered as its SceneGridCallback,
 * and on to the SceneListCallback as scene and label indexes. "More" clicks send the scene id, so
 * setCallback must be called before any click.
 */
package com.jallazo.aijia_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.LabelInfo;
import com.jallazo.aijia_1.bean.SceneInfo;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class SceneListAdapter extends BaseAdapter implements
		SceneGridAdapter.SceneGridCallback {
	private List<SceneInfo> scenelist = new ArrayList<SceneInfo>();
	private SceneInfo scene;
	/**
	 * Starts empty and is handed to the first grid adapter; each bind then points it at the
	 * current scene's labels.
	 */
	private List<LabelInfo> labelList = new ArrayList<LabelInfo>();
	private Context context;
	private SceneListCallback callback;
	private int pos;
	private LayoutInflater inflater;

	public SceneListAdapter(List<SceneInfo> scenelist, Context context) {
		this.scenelist = scenelist;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return scenelist != null ? scenelist.size() : 0;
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
		SceneViewholder holder;
		if (convertView == null) {
			holder = new SceneViewholder();
			convertView = inflater.inflate(R.layout.scene_item_list, null);
			holder.name = (TextView) convertView.findViewById(R.id.item_name);
			holder.more = (TextView) convertView.findViewById(R.id.item_more);
			holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridview);

			// The position and list given here are replaced on every bind below, so a recycled row
			// still shows its current scene.
			holder.adapter = new SceneGridAdapter(position,labelList, context);
			holder.gridView.setAdapter(holder.adapter);
			// Grid clicks are routed back through this adapter's sceneItemOnClick.
			holder.adapter.setCallback(this);
			convertView.setTag(holder);
		} else {
			holder = (SceneViewholder) convertView.getTag();
		}
		// The listener finds the scene from the tag set just below, so it reports the row
		// currently shown.
		holder.more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.getMore(scenelist.get(Integer.valueOf(v.getTag().toString())).getId());
				LogUtil.log("click:" + v.getTag().toString());
			}
		});
		

		holder.more.setTag(position);
		scene = scenelist.get(position);
		holder.name.setText(scene.getName());
		// Only the exact string "1" shows the "more" text; any other value hides it.
		if (scene.getIsShow().equals("1")) {
			holder.more.setVisibility(View.VISIBLE);
			holder.more.setText("查看全部 ");
		}else{
			holder.more.setVisibility(View.GONE);
		}
		// The grid adapter receives this same list reference, not a copy.
		labelList = scene.getLabelList();
		// a recycled row keeps its grid adapter, so its scene index must follow the row
		holder.adapter.setSceneIndex(position);
		holder.adapter.SetList(labelList);
		// Makes the grid redraw with the new labels and scene index.
		holder.adapter.notifyDataSetChanged();
		return convertView;
	}

	static class SceneViewholder {
		private TextView name, more;
		private NoScrollGridView gridView;
		SceneGridAdapter adapter;
	}

	public void setCallback(SceneListCallback callback) {
		this.callback = callback;
	}
	public interface SceneListCallback {
		public void getMore(String sid);
		public void sceneItemOnClick(int sceneIndex,int labelIndex);
	}

	@Override
	public void sceneItemOnClick(int sceneIndex,int labelIndex) {
		callback.sceneItemOnClick(sceneIndex,labelIndex);
	}
}
