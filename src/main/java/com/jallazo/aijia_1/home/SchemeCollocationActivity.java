/*
 * Shows a paged list of health articles with pull-to-refresh and load-more through XListView, and
 * opens an article or the search screen on tap. getList sends the current page and an empty
 * keyword through MyRequestUtil. The ResponseCallback methods turn each outcome into a message on
 * a static Handler, and handleMessage applies it on the main thread. The article reply appends the
 * page to list, refills the adapter from it, and updates the count, the empty view and whether
 * more pages may load. onDestroy detaches the handler, so replies that arrive later are dropped.
 */
package com.jallazo.aijia_1.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FArtilceBean;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.newpulllistview.TimeUtil;
import com.jallazo.aijia_1.util.newpulllistview.XListView;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康文章
 */
@ContentView(R.layout.activity_schemecollocation)
public class SchemeCollocationActivity extends BaseActivity implements
		ResponseCallback, XListView.IXListViewListener {

	@ViewInject(R.id.back)
	private ImageButton back;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.right)
	private TextView right;
	@ViewInject(R.id.imgright)
	private ImageView imgright;
	@ViewInject(R.id.xlistview)
	private XListView lv;
	@ViewInject(R.id.etSearch)
	private EditText etSearch;// 匹配内容
	@ViewInject(R.id.tv_nodata)
	private TextView tv_nodata;
	@ViewInject(R.id.tv_count)
	private TextView tv_count;
	private int pageNum_check = 1;// 分页起始页
	/**
	 * Set from each article reply; compared with pageNum_check to decide when load-more stops.
	 */
	private int totalpage = 1;// 总页数
	private Intent intent;
	/**
	 * Static so the static sendHandlerMessage can reach the screen; set in initHandler and cleared
	 * in onDestroy only while it still belongs to the destroyed instance.
	 */
	private static Handler handler;
	/**
	 * Kept apart from the static handler so onDestroy can tell whether a newer screen has since
	 * replaced it.
	 */
	private Handler ownHandler;
	private QuickAdapter<FArtilceBean> adapterlist;
	/**
	 * Backing data for the adapter; it gathers every loaded page until onRefresh clears it.
	 */
	private List<FArtilceBean> list = new ArrayList<FArtilceBean>();
	private BitmapUtils bitmapUtils;
	/**
	 * Only ever set to the empty string in this class, so each request carries no keyword.
	 */
	private String word = "";
	long time = System.currentTimeMillis();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// Runs before any request can go out, because sendHandlerMessage drops messages while the
		// handler is null.
		initHandler();
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon);
		back.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		title.setText("阅读列表");
		imgright.setVisibility(View.VISIBLE);
		init();
		lv.setXListViewListener(this);
		// The first load is started by asking the list to refresh, not by calling getList
		// directly.
		lv.autoRefresh();
	}

	private void init() {
		adapterlist = new QuickAdapter<FArtilceBean>(this,
				R.layout.item_wednesday, list) {

			@Override
			protected void convert(BaseAdapterHelper helper, FArtilceBean item) {
				helper.setImageUrl(R.id.img,
						StringUtil.getMinUrl(item.getIhe_cover()))// 配图
						.setText(R.id.title, item.getIhe_title())// 标题
						.setText(R.id.tv_zan, item.getIhe_read_num() + "阅读");// 阅读数
			}
		};
		lv.setAdapter(adapterlist);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				LogUtil.log("===p=" + position);
				// Position counts the list header, so the first article arrives as position 1 and
				// maps to list index 0; an empty id is sent as an empty string.
				intent = new Intent(SchemeCollocationActivity.this,
						ShowWebActivity.class);
				// 列表头部占一行，所以下标减一
				intent.putExtra(
						"ihe_id",
						StringUtil.isStringEmpty(list.get(position - 1).getIhe_id()) ? ""
								: list.get(position - 1).getIhe_id());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onRefresh() {
		// Turns load-more back on, since the last-page check in the article reply may have turned
		// it off, then restarts from page 1 with an empty list.
		lv.setPullLoadEnable(true);
		etSearch.setText("");
		word = "";
		pageNum_check = 1;
		list.clear();
		adapterlist.clear();
		getList();
	}

	@Override
	public void onLoadMore() {
		// The page moves forward before the request, and the reply appends that page to list
		// instead of replacing it.
		pageNum_check++;
		getList();
	}

	private void onLoadCompleted() {
		lv.stopRefresh();
		lv.stopLoadMore();
		lv.setRefreshTime(TimeUtil.getTime(time));
		time = System.currentTimeMillis();
	}

	private void getList() {
		MyRequestUtil.getIns().reqBaseArticleList(word, pageNum_check, this);
	}

	@OnClick(R.id.back)
	private void back(View v) {
		finish();
	}

	@OnClick(R.id.imgright)
	private void imgright(View v) {
		intent = new Intent(SchemeCollocationActivity.this,
				SearchSchemeCollcationActivity.class);
		startActivity(intent);
	}

	/**
	 * Posting point for the callback methods below; while handler is null, for example after
	 * onDestroy, the message is discarded.
	 */
	public static void sendHandlerMessage(int msg, Object obj) {
		if (handler != null) {
			Message info = handler.obtainMessage(msg, obj);
			handler.sendMessage(info);
		}
	}

	@Override
	protected void onDestroy() {
		if (ownHandler != null) {
			ownHandler.removeCallbacksAndMessages(null);
			// The static reference is cleared only if no newer instance has installed its own
			// handler, so that screen keeps its messages.
			if (handler == ownHandler)
				handler = null;
			ownHandler = null;
		}
		super.onDestroy();
	}

	private void initHandler() {
		handler = ownHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 10:
					if (!isFinishing())
						showProgressDialog(getString(R.string.sendpost));
					LogUtil.log("=MSG_SEND_REQUEST=");
					break;

				case 11:
					dismissProgressDialog();
					LayoutUtil.toast(DataHandle.getIns().getMsg());
					LogUtil.log("=MSG_REQ_FAIL=");
					break;

				case 12:
					dismissProgressDialog();
					LayoutUtil.toast(R.string.timeout);
					LogUtil.log("=MSG_REQ_TIMEOUT=");
					break;

				case 13:
					// 网络已连接
					if (!DataHandle.getIns().getNetworkConnect()) {
						DataHandle.getIns().setNetworkConnect(true);
						LayoutUtil.toast(R.string.disNet);
					}
					break;

				case 14:
					if (DataHandle.getIns().getNetworkConnect()) {
						disAlertDialog();
						DataHandle.getIns().setNetworkConnect(false);
					}
					break;

				case 14033:
					// 文章列表返回
					cancelMyDialog();
					if (isSuccessCodeNomal()) {
						// Example: with totalpage 3, the reply for page 3 turns load-more off; the
						// adapter is cleared and refilled with the whole list so it mirrors list.
						totalpage = FDataHandle.getIns().getBaseArticleTotalPage();
						list.addAll(FDataHandle.getIns().getBaseArticleList());
						adapterlist.clear();
						adapterlist.addAll(list);
						adapterlist.notifyDataSetChanged();
						// An empty result hides the count and makes tv_nodata the list's empty
						// view.
						if (list.size() == 0) {
							tv_count.setVisibility(View.GONE);
							tv_nodata.setVisibility(View.VISIBLE);
							lv.setEmptyView(tv_nodata);
						} else {
							tv_count.setVisibility(View.VISIBLE);
							tv_count.setText("共计 "
									+ FDataHandle.getIns()
											.getBaseArticleCount() + " 篇健康文章");
							tv_nodata.setVisibility(View.GONE);
						}
						if (pageNum_check == totalpage)
							lv.setPullLoadEnable(false);
						onLoadCompleted();
					} else
						getCodeAnother(SchemeCollocationActivity.this);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	@Override
	public void onReqSuc(int msg) {
		// The success code is passed on unchanged as the message code that handleMessage switches
		// on.
		sendHandlerMessage(msg, null);
	}

	@Override
	public void onReqFail(int msg) {
		// Posted as code 11 with the failure code as payload; case 11 shows the text held by
		// DataHandle.
		sendHandlerMessage(11, msg);
	}

	@Override
	public void onTimeOut() {
		sendHandlerMessage(12, null);
	}

	@Override
	public void setSelBitmap(Bitmap bitmap) {

	}

	@Override
	public void sendReq() {
		sendHandlerMessage(10, null);
	}
}
