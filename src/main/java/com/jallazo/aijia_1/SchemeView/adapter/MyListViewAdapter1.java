/*
 * Only the list and the selected index are kept. getView recolours every row from selectIndex each
 * time it binds, so a refresh after setIndex moves the highlight. A selected row gets the skin's
 * main text colour from MySkin on white; the other rows get the secondary text colour on the light
 * background.
 */
package com.jallazo.aijia_1.SchemeView.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FSchemeSceneListEntity;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.List;

/**
 * The category column: one row per FSchemeSceneListEntity showing its name, with the row at
 * selectIndex highlighted. MyListViewAdapter2 shows the items of that category.
 */
public class MyListViewAdapter1 extends BaseAdapter
{
	private Context context;
	private List<FSchemeSceneListEntity> allData;
	private int selectIndex;

	public MyListViewAdapter1(List<FSchemeSceneListEntity> allData, Context context, int s)
	{
		this.allData = allData;
		this.context = context;
		this.selectIndex = s;
	}

	@Override
	public int getCount()
	{
		return allData == null ? 0 : allData.size();
	}

	@Override
	public Object getItem(int position)
	{
		return allData.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			// The inflated root is cast straight to TextView, so the item layout has to be a
			// single TextView.
			convertView = View.inflate(context, R.layout.my_list_view_adapter1_item, null);
		}
		TextView tv = (TextView) convertView;
		tv.setText(allData.get(position).getRcs_name());
		// Both colours are set on every bind because rows are reused; otherwise a recycled row
		// would keep its old highlight.
		boolean selected = position == selectIndex;
		tv.setBackgroundColor(selected ? ContextCompat.getColor(context, R.color.views3_white)
				: ContextCompat.getColor(context, R.color.views3_bg_light));
		tv.setTextColor(selected ? MySkin.getMainTextColor(context)
				: ContextCompat.getColor(context, R.color.views3_text_second));
		return convertView;
	}

	/**
	 * Only stores the index; the caller refreshes the list with notifyDataSetChanged.
	 */
	public void setIndex(int s)
	{
		selectIndex = s;
	}
}
