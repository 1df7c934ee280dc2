/*
 * Shows a feed of SunItemEntity posts in a ListView. Each row has an avatar, a level badge, a
 * nickname, a time, the text, like and comment counts, a source line and a NoScrollGridView of
 * pictures. getView reuses rows through a ViewHolder kept in the row tag, binds every field from
 * the entity at that position, and hands the row's picture list to a DynamicSunGridAdapter owned
 * by that holder. Every click is reported through the DynamicSunCallBack given to SetCallBack, so
 * it must be set before the user can tap a row.
 */
package com.jallazo.aijia_1.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.SunItemEntity;
import com.jallazo.aijia_1.util.ConvertUtils;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.SysUtils;
import com.jallazo.aijia_1.util.imageloader.ImageLoaderFactory;
import com.jallazo.aijia_1.util.imageloader.ImageLoaderWrapper;
import com.jallazo.aijia_1.util.jcodecraeer.imageloader.ImageLoader;
import com.jallazo.aijia_1.view.NoScrollGridView;
import com.jallazo.aijia_1.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 *动态适配器 
 * 
 */
public class DynamicSunListAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener {

	private Activity context;
	private LayoutInflater mInflater;
	private List<SunItemEntity> list;	
	private BitmapUtils bitmapUtils;
	private ImageLoader mloader;
	/**
	 * Set in the constructor to the screen width minus Dp2Px(context, 99), divided by three. For a
	 * width of 1080 and a Dp2Px result of 297 it is 261.
	 */
	private int wh;//计算图片的大小
	private DynamicSunCallBack callBack;
	private ImageLoaderWrapper.DisplayOption imageoption;

	/**
	 * Picture list of the row bound most recently. It starts empty, which is the list each new
	 * holder's grid adapter gets, and getView replaces it with the bound entity's list.
	 */
	List<String> imglist = new ArrayList<String>();

	/**
	 * Fixed at construction. It decides on every bind whether the row shows iv_cancel.
	 */
	private Boolean isShowCancel = false;
	
	private NoScrollListView listView;

	private boolean mFrist = true;

	public List<SunItemEntity> getList() {
		return list;
	}

	public void setList(List<SunItemEntity> list) {
		this.list = list;
	}

	/**
	 * The ListView argument is used only to register this adapter as its scroll listener. Both
	 * scroll callbacks do nothing.
	 */
	public DynamicSunListAdapter(Activity context, List<SunItemEntity> list,Boolean cancel,ListView listView) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		wh = (SysUtils.getScreenWidth(context) - SysUtils.Dp2Px(context, 99))/3;
		this.list = list;
		this.isShowCancel  = cancel;
		
		imageoption = new ImageLoaderWrapper.DisplayOption();
		imageoption.loadingResId = R.drawable.headimg;
		imageoption.loadErrorResId = R.drawable.headimg;
		listView.setOnScrollListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// When a list is present, the id of a row is its position.
		return list == null ? null : position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(list.size()==0){
			return null;
		}
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_sundynamic_1, null);
			holder = new ViewHolder();
			
			holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
			holder.mine_img_head = (ImageView) convertView.findViewById(R.id.mine_img_head);
			holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
			holder.tv_lv = (TextView) convertView.findViewById(R.id.tv_lv);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.iv_url = (ImageView) convertView.findViewById(R.id.iv_url);
			holder.iv_cancel = (ImageView) convertView.findViewById(R.id.iv_cancel);
			holder.tv_url = (TextView) convertView.findViewById(R.id.tv_url);
			holder.rl_like = (LinearLayout) convertView.findViewById(R.id.rl_like);
			holder.iv_zan = (ImageView) convertView.findViewById(R.id.iv_zan);

			holder.ll_from = (LinearLayout) convertView.findViewById(R.id.ll_from);
			holder.tv_like = (TextView) convertView.findViewById(R.id.tv_like);
			holder.rl_comment = (RelativeLayout) convertView
					.findViewById(R.id.rl_comment);
			holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
			// Each new holder gets its own grid adapter, so the picture grids of different rows
			// never share one. Rebinding only swaps that adapter's list.
			holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridView);
			holder.nearByInfoImgsAdapter = new DynamicSunGridAdapter(
					context,  imglist);
			holder.gridView.setAdapter(holder.nearByInfoImgsAdapter);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (isShowCancel) {
			holder.iv_cancel.setVisibility(View.VISIBLE);
		} else {
			holder.iv_cancel.setVisibility(View.GONE);
		}
	
		ImageLoaderFactory.getLoader().displayImage(holder.mine_img_head,
				list.get(position).getUsr_head(), imageoption);
		//等级
		holder.tv_lv.setText("");
		// Text and background are cleared first so a recycled row keeps nothing from its last
		// level. The checks use contains in the order 1 to 5, so a level of "12" picks vip1. A
		// level with none of those digits, such as "6", is shown as plain text with no badge.
		holder.tv_lv.setBackgroundResource(0);
		if (list.get(position).getHll_level().contains("1")) {
			holder.tv_lv.setBackgroundResource(R.drawable.vip1);
		} else if (list.get(position).getHll_level().contains("2")
				) {
			holder.tv_lv.setBackgroundResource(R.drawable.vip2);
		} else if (list.get(position).getHll_level().contains("3")) {
			holder.tv_lv.setBackgroundResource(R.drawable.vip3);
		} else if (list.get(position).getHll_level().contains("4")) {
			holder.tv_lv.setBackgroundResource(R.drawable.vip4);
		} else if (list.get(position).getHll_level().contains("5")) {
			holder.tv_lv.setBackgroundResource(R.drawable.vip5);
		} else {
			holder.tv_lv.setText(list.get(position).getHll_level());
		}
		
		holder.tv_nickname.setText(list.get(position).getUsr_name());
		holder.tv_time.setText(list.get(position).getSun_create_time());;
		holder.tv_content.setText(list.get(position).getSun_content());		
		// A count of "0" shows the word 评论 instead of a number. Any other value, including an
		// empty string, is shown as it is. The like count below follows the same rule with 赞.
		holder.tv_comment.setText(list.get(position).getSun_comment_num().equals("0")?"评论":list.get(position).getSun_comment_num());
		holder.tv_like.setText(list.get(position).getSun_support_num().equals("0")?"赞":list.get(position).getSun_support_num());
		// An is_support of "1" marks the post as liked, giving red text and the zan_sel icon. Any
		// other value gives gray text and zan_nor.
		holder.tv_like.setTextColor(list.get(position).getIs_support().equals("1")?Color.RED:Color.GRAY);
		holder.iv_zan.setImageResource(list.get(position).getIs_support().equals("1")?R.drawable.zan_sel:R.drawable.zan_nor);
		
//		是否显示链接
		holder.iv_url.setVisibility(list.get(position).getRcn_title().equals("")?View.GONE:View.VISIBLE);
		// With an empty rcn_id the line reads "来自 " plus the board name. Otherwise it reads
		// rcn_title, "-", res_title. The link icon above is visible only when rcn_title is
		// non-empty.
		holder.tv_url.setText(list.get(position).getRcn_id().equals("")?"来自 "+list.get(position).getSbd_name():list.get(position).getRcn_title()+"-"+list.get(position).getRes_title());;
		imglist = list.get(position).getPiclist();
		// The grid is shown here for a non-empty list and hidden below for an empty one, so a
		// recycled row always gets the right visibility.
		if (imglist.size() > 0) {			
			holder.gridView.setVisibility(View.VISIBLE);
		} 
		
		holder.nearByInfoImgsAdapter.SetList(imglist);		
		LogUtil.log("=position=" + position + "==imglist.size()=="
				+ imglist.size());
		
		if (imglist.size() == 0) {
			holder.gridView.setVisibility(View.GONE);
		}
		// Tapping the row body sends ItemClick with the position plus "url" as the id, for example
		// "3url" for position 3. The comment area sends the real sun id instead.
		holder.ll_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callBack.ItemClick(position,position+"url");
			}
		}); 
				
		// The like is handled by the callback. Afterwards the label, color and icon are read again
		// from the same entity, so changes the callback made to its count or is_support show at
		// once without a full refresh.
		holder.rl_like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int likenum = ConvertUtils.toInt(list
						.get(position).getSun_support_num());
				callBack.Like(position, likenum,list.get(position).getSun_id());
				holder.tv_like.setText(list.get(position).getSun_support_num().equals("0")?"赞":list.get(position).getSun_support_num());
				holder.tv_like.setTextColor(list.get(position).getIs_support().equals("1")?Color.RED:Color.GRAY);
				holder.iv_zan.setImageResource(list.get(position).getIs_support().equals("1")?R.drawable.zan_sel:R.drawable.zan_nor);
			}
		});
		
		holder.rl_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callBack.ItemClick(position,list.get(position).getSun_id());
			}
		});
		// Copied because the grid listener's own position parameter shadows the row position. A
		// tap on any picture reports the row, not the picture.
		final int p = position;
		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				callBack.ItemClick(p,p+"url");
			}
		});	
		//来源
		holder.ll_from.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports the row's rcn_id, board id and board name as they are, empty strings
				// included.
				callBack.From(position,list.get(position).getRcn_id(),list.get(position).getSun_sun_board_id(),list.get(position).getSbd_name());
			}
		});
		
		holder.iv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callBack.Cancel(position,list.get(position).getSun_id());
			}
		});
		// Refreshes the picture grid after its list was swapped above.
		holder.nearByInfoImgsAdapter.notifyDataSetChanged();
		
		return convertView;
	}

	/**
	 * Child views of one row plus its picture grid adapter, created on inflation and kept in the
	 * row tag.
	 */
	static class ViewHolder {
		DynamicSunGridAdapter nearByInfoImgsAdapter;
		NoScrollGridView gridView;
		LinearLayout ll_item;
		ImageView mine_img_head; //头像
		TextView tv_nickname;//昵称
		TextView tv_time;
		TextView tv_content;//内容
		ImageView iv_url;//是否显示链接
		ImageView iv_zan,iv_cancel;	
		TextView tv_url;//链接
		TextView tv_like;//赞
		TextView tv_comment;//评论
		TextView tv_lv;//等级
		LinearLayout ll_from;//来自
		RelativeLayout rl_comment;
		LinearLayout rl_like;
	}

	/** 动态的回调接口 */
	public interface DynamicSunCallBack{	
		public void Like(int position,int like_num,String sunid);	
		public void ItemClick(int position,String sunid);
		public void Url(int position,String url);
		public void From(int position,String rcn_id,String board_id,String board_name);
		public void Cancel(int position,String sunid);
	}

	/**
	 * 设置阳光动态的回调
	 * 
	 * @param callBack
	 */
	public void SetCallBack(DynamicSunCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Decodes the drawable resource into a new Bitmap on every call, on the calling thread.
	 */
	public Bitmap getBitmapFromRes(int resId) {
		Resources res = context.getResources();
		return BitmapFactory.decodeResource(res, resId);
	}


}
