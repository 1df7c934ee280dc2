/*
 * Renders each scene as a row with its name, an optional "more" text and a fixed three-by-three
 * grid of label cells. Each inflated row keeps its views in a holder whose three parallel lists
 * map a cell index 0 to 8 to a layout, a text and an image. Click listeners are attached once per
 * inflated row and find the scene from the position stored in the view's tag, which is rewritten
 * on every bind. "More" clicks report the scene id through the callback, and cell clicks report
 * the scene id with the label at that cell's fixed index, so setCallback must be called before any
 * click.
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

import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.LabelInfo;
import com.jallazo.aijia_1.bean.SceneInfo;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.imageloader.ImageLoaderFactory;

import java.util.ArrayList;
import java.util.List;

public class SceneAdapter2 extends BaseAdapter {
	/**
	 * Replaced by the constructor's list (not copied); getCount treats a null list as zero rows.
	 */
	private List<SceneInfo> list = new ArrayList<SceneInfo>();
	/**
	 * Scratch state for the row being bound, overwritten on every getView call and not tied to any
	 * one row.
	 */
	private SceneInfo scene;
	private List<LabelInfo> labelList = new ArrayList<LabelInfo>();
	private int size_labelList = 0;
	private Context context;
	/**
	 * Null until setCallback is called; every click listener dereferences it.
	 */
	private SceneListCallback callback;

	public SceneAdapter2(List<SceneInfo> scenelist, Context context) {
		this.list = scenelist;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// No item objects or ids are exposed; clicks pass scene ids and labels through the
		// callback instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SceneViewholder holder;
		// A null convertView means a fresh row: inflate it, look up every view once and attach the
		// listeners; a recycled row reuses its holder from the tag.
		if (convertView == null) {

			holder = new SceneViewholder();
			// Inflated with no parent, so the row's root layout parameters are not resolved
			// against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.scene_item2, null);
			holder.name = (TextView) convertView.findViewById(R.id.item_name);
			holder.more = (TextView) convertView.findViewById(R.id.item_more);
			holder.more.setOnClickListener(new View.OnClickListener() {
				// The row is read from the tag at click time, not captured here, so a recycled
				// view reports the scene it currently shows.
				@Override
				public void onClick(View v) {
					callback.getMore(list.get(Integer.valueOf(v.getTag().toString())).getId());
					LogUtil.log("click:" + v.getTag().toString());
				}
			});
			holder.layout1 = (LinearLayout) convertView.findViewById(R.id.layout1);
			holder.layout2 = (LinearLayout) convertView.findViewById(R.id.layout2);
			holder.layout3 = (LinearLayout) convertView.findViewById(R.id.layout3);

			holder.layout11 = (LinearLayout) convertView.findViewById(R.id.item_imgview11);
			holder.layout12 = (LinearLayout) convertView.findViewById(R.id.item_imgview12);
			holder.layout13 = (LinearLayout) convertView.findViewById(R.id.item_imgview13);

			holder.layout21 = (LinearLayout) convertView.findViewById(R.id.item_imgview21);
			holder.layout22 = (LinearLayout) convertView.findViewById(R.id.item_imgview22);
			holder.layout23 = (LinearLayout) convertView.findViewById(R.id.item_imgview23);

			holder.layout31 = (LinearLayout) convertView.findViewById(R.id.item_imgview31);
			holder.layout32 = (LinearLayout) convertView.findViewById(R.id.item_imgview32);
			holder.layout33 = (LinearLayout) convertView.findViewById(R.id.item_imgview33);

			holder.txt11 = (TextView) convertView.findViewById(R.id.item_txt11);
			holder.txt12 = (TextView) convertView.findViewById(R.id.item_txt12);
			holder.txt13 = (TextView) convertView.findViewById(R.id.item_txt13);

			holder.txt21 = (TextView) convertView.findViewById(R.id.item_txt21);
			holder.txt22 = (TextView) convertView.findViewById(R.id.item_txt22);
			holder.txt23 = (TextView) convertView.findViewById(R.id.item_txt23);

			holder.txt31 = (TextView) convertView.findViewById(R.id.item_txt31);
			holder.txt32 = (TextView) convertView.findViewById(R.id.item_txt32);
			holder.txt33 = (TextView) convertView.findViewById(R.id.item_txt33);

			holder.img11 = (ImageView) convertView.findViewById(R.id.item_img11);
			holder.img12 = (ImageView) convertView.findViewById(R.id.item_img12);
			holder.img13 = (ImageView) convertView.findViewById(R.id.item_img13);

			holder.img21 = (ImageView) convertView.findViewById(R.id.item_img21);
			holder.img22 = (ImageView) convertView.findViewById(R.id.item_img22);
			holder.img23 = (ImageView) convertView.findViewById(R.id.item_img23);

			holder.img31 = (ImageView) convertView.findViewById(R.id.item_img31);
			holder.img32 = (ImageView) convertView.findViewById(R.id.item_img32);
			holder.img33 = (ImageView) convertView.findViewById(R.id.item_img33);

			// Order is row-major, so cell (row r, column c) sits at index (r-1)*3 + (c-1); for
			// example img23 lands at index 5, the same index as txt23 and layout23 in the other
			// two lists.
			holder.imgs.clear();
			holder.imgs.add(holder.img11);
			holder.imgs.add(holder.img12);
			holder.imgs.add(holder.img13);

			holder.imgs.add(holder.img21);
			holder.imgs.add(holder.img22);
			holder.imgs.add(holder.img23);

			holder.imgs.add(holder.img31);
			holder.imgs.add(holder.img32);
			holder.imgs.add(holder.img33);

			holder.txts.clear();
			holder.txts.add(holder.txt11);
			holder.txts.add(holder.txt12);
			holder.txts.add(holder.txt13);

			holder.txts.add(holder.txt21);
			holder.txts.add(holder.txt22);
			holder.txts.add(holder.txt23);

			holder.txts.add(holder.txt31);
			holder.txts.add(holder.txt32);
			holder.txts.add(holder.txt33);

			holder.layouts.clear();
			holder.layouts.add(holder.layout11);
			holder.layouts.add(holder.layout12);
			holder.layouts.add(holder.layout13);

			holder.layouts.add(holder.layout21);
			holder.layouts.add(holder.layout22);
			holder.layouts.add(holder.layout23);

			holder.layouts.add(holder.layout31);
			holder.layouts.add(holder.layout32);
			holder.layouts.add(holder.layout33);

			holder.layout11.setOnClickListener(new View.OnClickListener() {
				// Each cell passes the label at its own fixed index: layout11 passes index 0,
				// layout22 passes 4 and layout33 passes 8, matching the fill loop below.
				@Override
				public void onClick(View v) {
					callback.sceneItemOnClick(list.get(Integer.valueOf(v.getTag().toString())).getId(),list.get(Integer.valueOf(v.getTag().toString())).getLabelList().get(0));
				}
			});
			holder.layout12.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.sceneItemOnClick(list.get(Integer.valueOf(v.getTag().toString())).getId(),list.get(Integer.valueOf(v.getTag().toString())).getLabelList().get(1));
				}
			});
			holder.layout13.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.sceneItemOnClick(list.get(Integer.valueOf(v.getTag().toString())).getId(),list.get(Integer.valueOf(v.getTag().toString())).getLabelList().get(2));
				}
			});
			holder.layout21.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.sceneItemOnClick(list.get(Integer.valueOf(v.getTag().toString())).getId(),list.get(Integer.valueOf(v.getTag().toString())).getLabelList().get(3));
				}
			});
			holder.layout22.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.sceneItemOnClick(list.get(Integer.valueOf(v.getTag().toString())).getId(),list.get(Integer.valueOf(v.getTag().toString())).getLabelList().get(4));
				}
			});
			holder.layout23.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.sceneItemOnClick(list.get(Integer.valueOf(v.getTag().toString())).getId(),list.get(Integer.valueOf(v.getTag().toString())).getLabelList().get(5));
				}
			});
			holder.layout31.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.sceneItemOnClick(list.get(Integer.valueOf(v.getTag().toString())).getId(),list.get(Integer.valueOf(v.getTag().toString())).getLabelList().get(6));
				}
			});
			holder.layout32.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.sceneItemOnClick(list.get(Integer.valueOf(v.getTag().toString())).getId(),list.get(Integer.valueOf(v.getTag().toString())).getLabelList().get(7));
				}
			});
			holder.layout33.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.sceneItemOnClick(list.get(Integer.valueOf(v.getTag().toString())).getId(),	list.get(Integer.valueOf(v.getTag().toString())).getLabelList().get(8));
				}
			});
			// Storing the holder lets a recycled view skip the lookups and listener setup above.
			convertView.setTag(holder);
		} else {
			holder = (SceneViewholder) convertView.getTag();
		}

		// The tags are refreshed on every bind, whether the row is new or recycled, so that
		// listeners created for an earlier position resolve to this one.
		holder.more.setTag(position);
		holder.layout11.setTag(position);
		holder.layout12.setTag(position);
		holder.layout13.setTag(position);
		holder.layout21.setTag(position);
		holder.layout22.setTag(position);
		holder.layout23.setTag(position);
		holder.layout31.setTag(position);
		holder.layout32.setTag(position);
		holder.layout33.setTag(position);
		scene = list.get(position);
		holder.name.setText(scene.getName());
		// Only the exact string "1" shows the "more" text, with the scene's counter placed inside
		// the fixed text; any other value hides it.
		if (scene.getIsShow().equals("1")) {
			holder.more.setVisibility(View.VISIBLE);
			holder.more.setText("\ufffd\u9ff4\u022b\ufffd\ufffd " + scene.getCounter() + " \ufffd\ufffd");
		} else {
			holder.more.setVisibility(View.GONE);
		}
		// The scene's labels are copied into the shared scratch list, and their count decides how
		// many cells are filled.
		labelList.clear();
		labelList.addAll(scene.getLabelList());
		size_labelList = labelList.size();
		// All nine cells are hidden first, so a recycled row that showed a scene with more labels
		// drops its extra cells.
		for (int i = 0; i < 9; i++) {
			holder.layouts.get(i).setVisibility(View.GONE);
		}
		// Fills cells 0 to count-1 in index order; only nine cells exist, so this expects at most
		// nine labels. An empty name is shown as an empty string.
		for (int i = 0; i < size_labelList; i++) {
			holder.txts.get(i).setText(StringUtil.isStringEmpty(labelList.get(i).getName()) ? "" : labelList.get(i).getName());
			// Loads the URL returned by StringUtil.getMinUrl for the label's photo into the
			// matching image view.
			ImageLoaderFactory.getLoader().displayImage(holder.imgs.get(i),
					StringUtil.getMinUrl(labelList.get(i).getPhoto()), null);
			holder.layouts.get(i).setVisibility(View.VISIBLE);
		}

		// Grid rows are shown by label count: 7 to 9 labels show all three rows, 4 to 6 (for
		// example 5) show rows one and two, and 0 to 3 show only row one.
		if (size_labelList > 6) {
			holder.layout1.setVisibility(View.VISIBLE);
			holder.layout2.setVisibility(View.VISIBLE);
			holder.layout3.setVisibility(View.VISIBLE);
		} else if (size_labelList > 3) {
			holder.layout1.setVisibility(View.VISIBLE);
			holder.layout2.setVisibility(View.VISIBLE);
			holder.layout3.setVisibility(View.GONE);

		} else {
			holder.layout1.setVisibility(View.VISIBLE);
			holder.layout2.setVisibility(View.GONE);
			holder.layout3.setVisibility(View.GONE);

		}
		return convertView;
	}

	static class SceneViewholder {
		private TextView name, more;
		private TextView txt11, txt12, txt13, txt21, txt22, txt23, txt31, txt32, txt33;
		private ImageView img11, img12, img13, img21, img22, img23, img31, img32, img33;
		private LinearLayout layout1, layout2, layout3;
		private LinearLayout layout11, layout12, layout13;
		private LinearLayout layout21, layout22, layout23;
		private LinearLayout layout31, layout32, layout33;
		/**
		 * Parallel lists filled in the same row-major order, so index i names the same cell in all
		 * three lists.
		 */
		private List<LinearLayout> layouts = new ArrayList<LinearLayout>();
		private List<TextView> txts = new ArrayList<TextView>();
		private List<ImageView> imgs = new ArrayList<ImageView>();
	}

	public void setCallback(SceneListCallback callback) {
		this.callback = callback;
	}

	/**
	 * Implemented by the host to receive "more" clicks (scene id) and cell clicks (scene id plus
	 * the clicked label).
	 */
	public interface SceneListCallback {
		public void getMore(String sid);

		public void sceneItemOnClick(String sid,LabelInfo info);
	}
}
