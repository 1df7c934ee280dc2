/*
 * Binds a list of ReplyEntity records to rows of the dashi_reply_item layout for a ListView.
 * getView inflates a row once, keeps its child views in a DashiReplyViewholder stored as the row's
 * tag, and on each bind copies the name, time and content and turns the state and level codes into
 * fixed labels. The list is held by reference, so callers change it and then notify the adapter.
 */
package com.jallazo.aijia_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.ReplyEntity;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DashiReplyAdapter extends BaseAdapter {

	/**
	 * Replaced by the constructor argument. A null argument makes getCount report zero rows.
	 */
	private List<ReplyEntity> list = new ArrayList<ReplyEntity>();
	/**
	 * Scratch reference to the entity being bound, overwritten on every getView call.
	 */
	private ReplyEntity info;
	private Context context;

	public DashiReplyAdapter(Context context, List<ReplyEntity> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		DashiReplyViewholder vh;
		if (convertView == null) {
			vh = new DashiReplyViewholder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dashi_reply_item, null);
			vh.name = (TextView) convertView.findViewById(R.id.txtName);
			vh.state = (TextView) convertView.findViewById(R.id.txtState);
			vh.createTime = (TextView) convertView
					.findViewById(R.id.txtCreateTime);
			vh.content = (TextView) convertView.findViewById(R.id.txtContent);
			vh.level = (TextView) convertView.findViewById(R.id.txtLevel);
			vh.photo = (ImageView) convertView.findViewById(R.id.imgBg);
			convertView.setTag(vh);
		} else {
			vh = (DashiReplyViewholder) convertView.getTag();
		}
		info = list.get(position);
		vh.name.setText(info.getName());
		vh.createTime.setText(info.getCreateTime());
		// Only the codes "0", "1" and "2" set the state text. An empty or other code leaves the
		// text cleared.
		vh.state.setText("");
		if (!StringUtil.isStringEmpty(info.getState())) {
			if (info.getState().equals("0")) {
				vh.state.setText("支持内容一");
			} else if (info.getState().equals("1")) {
				vh.state.setText("支持内容二");
			} else if (info.getState().equals("2")) {
				vh.state.setText("支持内容三");
			}
		}
		vh.content.setText(info.getContent());
		// Cleared before mapping so a recycled row never keeps the previous row's level. "0" gives
		// 路人, "1" 小师弟 and "2" 大师兄, and any other value leaves the label blank.
		vh.level.setText("");
		if (!StringUtil.isStringEmpty(info.getLevel())) {
			if (info.getLevel().equals("0")) {
				vh.level.setText("路人");
			} else if (info.getLevel().equals("1")) {
				vh.level.setText("小师弟");
			} else if (info.getLevel().equals("2")) {
				vh.level.setText("大师兄");
			}
		}
		return convertView;
	}

	/**
	 * Child views of one row, looked up once on inflation so a recycled row skips findViewById.
	 */
	static class DashiReplyViewholder {
		private TextView name;
		private TextView state;
		private TextView createTime;
		private TextView content;
		private TextView level;
		private ImageView photo;
	}
}
