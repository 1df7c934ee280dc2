/*
 * Binds the scene entries of one selected category to the rows of the right-hand list. Each row
 * shows a title in the skin's main text colour, a lock icon, a use count, a star rating and a
 * cover image. The adapter holds the whole category list but reads only
 * allData.get(selectIndex).getList(), so setIndex changes which category every count and row comes
 * from. After calling it, the owner must refresh or re-set the adapter for the list to redraw.
 */
package com.jallazo.aijia_1.SchemeView.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FSchemeSceneListEntity;
import com.jallazo.aijia_1.util.ConvertUtils;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.List;

public class MyListViewAdapter2 extends BaseAdapter
{
	private Context context;
	private List<FSchemeSceneListEntity> allData;
	private int selectIndex;
	private BitmapUtils bitmapUtils;

	/**
	 * s is the starting category index. The list is kept by reference, so changes the owner makes
	 * to it show up on the next refresh. Cover loads that fail show R.drawable.icon.
	 */
	public MyListViewAdapter2(List<FSchemeSceneListEntity> allData, Context context, int s)
	{
		this.allData = allData;
		this.context = context;
		this.selectIndex = s;
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon);
	}

	@Override
	public int getCount()
	{
		// no category loaded yet
		if (selectIndex >= allData.size())
		{
			return 0;
		}
		// The row count equals the selected category's entry count; for example, index 1 with 4
		// entries gives 4 rows.
		return allData.get(selectIndex).getList().size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		// Rows are recycled. A new row inflates the layout and caches its children in a ViewHolder
		// tag, and a recycled row reuses that tag. Every field below must therefore be set on each
		// call, or values from another row stay visible.
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.item_listview_2, null);
			holder = new ViewHolder();
			holder.tv = (TextView) convertView.findViewById(R.id.textview);
			holder.tv_basetopused = (TextView) convertView.findViewById(R.id.tv_basetopused);
			holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
			holder.ivLock = (ImageView) convertView.findViewById(R.id.ivLock);
			holder.fl_imgback = (FrameLayout) convertView.findViewById(R.id.fl_imgback);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// Comparing from the literal keeps a null is_lock from throwing; only the exact string "1"
		// shows the lock.
		if ("1".equals(allData.get(selectIndex).getList().get(position).getIs_lock()))
		{
			holder.ivLock.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.ivLock.setVisibility(View.GONE);
		}
		holder.tv.setText(allData.get(selectIndex).getList().get(position).getRcn_title());


		holder.tv.setTextColor(MySkin.getMainTextColor(context));
		// The use count is shown only above 5: "6" gives "6使用", while "5" clears the label.
		if (ConvertUtils.toInt(allData.get(selectIndex).getList().get(position).getRcn_use_num()) > 5)
		{
			holder.tv_basetopused.setText(allData.get(selectIndex).getList().get(position).getRcn_use_num() + "使用");
		}
		else
		{
			holder.tv_basetopused.setText("");
		}

		holder.ratingBar.setRating(ConvertUtils.toFloat(allData.get(selectIndex).getList().get(position).getRcn_star()));

		// BitmapUtils loads the cover into the row's recycled ImageView by its cover value,
		// falling back to the configured failure image.
		bitmapUtils.display(holder.iv_cover, allData.get(selectIndex).getList().get(position).getRcn_cover());

		return convertView;
	}

	class ViewHolder
	{
		TextView tv;
		ImageView iv_cover;
		ImageView ivLock;
		FrameLayout fl_imgback;
		RatingBar ratingBar;
		TextView tv_basetopused;
	}

	/**
	 * This only changes the index; getCount and getView use it from the next layout pass.
	 */
	public void setIndex(int s)
	{
		selectIndex = s;
	}
}
