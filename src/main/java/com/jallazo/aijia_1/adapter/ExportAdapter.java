/*
 * Lists an array of strings, one per row in the export_item layout. A row view offered for reuse
 * is kept and only its text is reset.
 */
package com.jallazo.aijia_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallazo.aijia_1.R;

public class ExportAdapter extends BaseAdapter {

	private Context context;
	private String[] lsList;

	public ExportAdapter(Context context, String[] lsList) {

		this.context = context;
		this.lsList = lsList;
	}

	@Override
	public int getCount() {
		return lsList.length;
	}

	@Override
	public Object getItem(int arg0) {
		return lsList[arg0];
	}

	@Override
	public long getItemId(int position) {
		// The id is the string's hash, so equal strings get equal ids.
		return lsList[position].hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a missing row is inflated. A recycled one keeps its layout and just gets new text.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.export_item, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.export_item_txt);
		tv.setText(lsList[position]);
		return convertView;
	}

}
