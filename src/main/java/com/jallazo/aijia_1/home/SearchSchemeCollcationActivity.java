/*
 * Searches articles by keyword and shows the matching pages in an XListView with pull-to-refresh
 * and load-more, opening an article in ShowWebActivity on tap. Search and the keyboard action set
 * word and restart at page 1, while onRefresh clears word and reloads without a keyword. getList
 * sends word and the page through MyRequestUtil. Replies come back through the ResponseCallback
 * methods as messages on a static Handler, and handleMessage appends each page to list and refills
 * the adapter. onDestroy removes pending messages and detaches the handler.
 */
package com.jallazo.aijia_1.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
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
 * 文章搜索
 */
@ContentView(R.layout.activity_schemecollocation)
public class SearchSchemeCollcationActivity extends BaseActivity implements
		ResponseCallback, XListView.IXListViewListener {

	@ViewInject(R.id.back)
	private ImageButton back;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.ll_search)
	private LinearLayout ll_search;
	@ViewInject(R.id.right)
	private TextView right;
	@ViewInject(R.id.imgright)
	private ImageView imgright;
	@ViewInject(R.id.xlistview)
	private XListView lv;
	@ViewInject(R.id.etSearch)
	private EditText etSearch;
	@ViewInject(R.id.tv_nodata)
	private TextView tv_nodata;
	private boolean isLoad;
	/**
	 * Sent with every request; Search sets it from the trimmed text in the box, and onRefresh
	 * resets it to empty.
	 */
	private String word = "";
	private int pageNum_check = 1;// 分页起始页
	/**
	 * Replaced by the page count in each reply; when it equals pageNum_check, load-more is turned
	 * off.
	 */
	private int totalpage = 1;// 总页数
	private Intent intent;
	/**
	 * Static, so only the most recently created search screen receives messages. It is null before
	 * initHandler runs and after that screen is destroyed.
	 */
	private static Handler handler;
	/**
	 * This instance's own handler, compared against the static one in onDestroy so a newer
	 * screen's handler is not cleared.
	 */
	private Handler ownHandler;
	private QuickAdapter<FArtilceBean> adapterlist;
	/**
	 * Gathers every loaded page for the current keyword; Search and onRefresh clear it before page
	 * 1.
	 */
	private List<FArtilceBean> list = new ArrayList<FArtilceBean>();
	private BitmapUtils bitmapUtils;
	/**
	 * Time of the last completed load, shown by onLoadCompleted as the refresh label before it is
	 * reset.
	 */
	long time = System.currentTimeMillis();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// Created before any request so that replies have a handler to land on; sendHandlerMessage
		// drops messages while it is null.
		initHandler();
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon);
		back.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		ll_search.setVisibility(View.VISIBLE);
		title.setText("搜索");
		init();
		lv.setXListViewListener(this);
		lv.autoRefresh();

		// 搜索按钮
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				//虚拟键盘的回车键搜索功能
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
								&& event.getAction() == KeyEvent.ACTION_DOWN)) {
					if ( ! etSearch.getText().toString().trim().equals(""))
						Search();
					else
						LayoutUtil.toast("请输入关键字");
				}
				return false;
			}
		});
	}

	private void init() {
		adapterlist = new QuickAdapter<FArtilceBean>(this,
				R.layout.item_wednesday, list) {

			@Override
			protected void convert(BaseAdapterHelper helper, FArtilceBean item) {
				helper.setImageUrl(R.id.img,
						StringUtil.getMinUrl(item.getIhe_cover()))// 配图
						.setText(R.id.title, item.getIhe_title())// 标题
						.setText(R.id.tv_zan, item.getIhe_read_num() + "阅读")// 阅读数
						.setText(R.id.tv_date, item.getIhe_create_time());// 发布日期
			}
		};
		lv.setAdapter(adapterlist);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				LogUtil.log("====position==" + position);
				// The header takes position 0, so a tap at position 1 reads list index 0; the id
				// is passed as it is.
				intent = new Intent(SearchSchemeCollcationActivity.this,
						ShowWebActivity.class);
				// 列表头部占一行，所以下标减一
				intent.putExtra("ihe_id", list.get(position - 1).getIhe_id());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh drops the keyword and empties the box, so it reloads page 1 without a
		// keyword.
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
		// Moves to the next page before requesting it; the reply appends rather than replaces.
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

	@OnClick(R.id.tv_search)
	private void tv_search(View v) {
		Search();
	}

	@OnClick(R.id.right)
	private void right(View v) {
	}

	@OnClick(R.id.imgright)
	private void imgright(View v) {
	}

	private void Search() {
		// Logs an analytics event under the shown event id before each search.
		MobclickAgent.onEvent(this, "searchdapei");
		lv.setPullLoadEnable(true);
		list.clear();
		// Example: a box holding " tea " sends "tea" for page 1.
		word = etSearch.getText().toString().trim();
		pageNum_check = 1;
		getList();
		// Builds a new adapter over the same list and attaches it and the item listener again; the
		// reply is queued as a message, so it fills this new adapter once Search returns.
		init();
	}



	/**
	 * Used by the callback methods below; discards the message when no handler is set.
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
			// Clears the static reference only while it still points at this instance's handler.
			if (handler == ownHandler)
				handler = null;
			ownHandler = null;
		}
		super.onDestroy();
	}

	private void initHandler() {
		// Created without an explicit Looper, so it binds to the thread running onCreate, and all
		// list updates run there.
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
						// Example: when totalpage is 2, the reply for page 2 turns load-more off;
						// the adapter is refilled from the whole list each time so it stays equal
						// to list.
						totalpage = FDataHandle.getIns().getBaseArticleTotalPage();
						list.addAll(FDataHandle.getIns().getBaseArticleList());
						adapterlist.clear();
						adapterlist.addAll(list);
						adapterlist.notifyDataSetChanged();
						// An empty result makes tv_nodata the list's empty view.
						if (list.size() == 0) {
							tv_nodata.setVisibility(View.VISIBLE);
							lv.setEmptyView(tv_nodata);
						} else {
							tv_nodata.setVisibility(View.GONE);
						}
						if (pageNum_check == totalpage)
							lv.setPullLoadEnable(false);
						onLoadCompleted();
					} else
						getCodeAnother(SearchSchemeCollcationActivity.this);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	@Override
	public void onReqSuc(int msg) {
		// The success code is forwarded as the message code that handleMessage matches.
		sendHandlerMessage(msg, null);
	}

	@Override
	public void onReqFail(int msg) {
		// Sent as code 11 with the failure code attached; case 11 shows the message held by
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
		// Case 10 shows a progress dialog only while the screen is not finishing.
		sendHandlerMessage(10, null);
	}
}
