/*
 * Shows a paged, pull-to-refresh list of article titles and opens the tapped one in
 * ShowWebActivity. getList asks MyRequestUtil for page pageNum_check, with this activity as the
 * ResponseCallback. Each callback only posts a message code to the static handler, so all list and
 * dialog work runs in handleMessage. Message 14032 appends the page read from FDataHandle and
 * stops paging at totalpage, while codes 11 and 12 roll the page number back. initHandler runs
 * before autoRefresh so that the first replies have a handler to reach.
 */
package com.jallazo.aijia_1.home.aboutaijia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FArtilceBean;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.home.ShowWebActivity;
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

// 文档
@ContentView(R.layout.activity_paperdoc)
public class PaperDocActivity extends BaseActivity implements ResponseCallback,
		XListView.IXListViewListener {

	@ViewInject(R.id.xlistview)
	private XListView lv;
	@ViewInject(R.id.back)
	private ImageButton back;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.right)
	private TextView right;

	/**
	 * Static so that sendHandlerMessage can reach the live screen without an instance; it holds
	 * the newest instance's handler and is null before initHandler runs and after onDestroy.
	 */
	private static Handler handler;
	/**
	 * The handler this instance created, kept so that onDestroy clears the static field only while
	 * it still belongs to this instance and not to a newer one.
	 */
	private Handler ownHandler;

	/**
	 * Page to request next, starting at 1; load-more raises it before the request, and a failed or
	 * timed-out reply lowers it again, never below 1.
	 */
	private int pageNum_check = 1;
	private int totalpage = 1;

	private String ihe_info_home_large_id = "5";

	private Intent intent;

	/**
	 * Holds every page loaded since the last refresh; each successful reply appends to it.
	 */
	private List<FArtilceBean> list = new ArrayList<FArtilceBean>();
	private QuickAdapter<FArtilceBean> adapter;
	
	@ViewInject(R.id.tv_count)
	private TextView tv_count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initHandler();
		back.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		title.setText("论文文献");
		right.setText("搜索");
		lv.setXListViewListener(this);
		init();
		lv.autoRefresh();
	}

	@Override
	protected void onDestroy() {
		if (ownHandler != null) {
			// Drops queued messages so that none of them run against this destroyed screen.
			ownHandler.removeCallbacksAndMessages(null);
			if (handler == ownHandler)
				handler = null;
			ownHandler = null;
		}
		super.onDestroy();
	}

	private void init() {
		adapter = new QuickAdapter<FArtilceBean>(this,
				R.layout.item_grouplistitem, list) {
			@Override
			protected void convert(BaseAdapterHelper helper, FArtilceBean item) {
				helper.setText(R.id.tv_content, item.getIhe_title());
			}
		};
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				intent=new Intent(PaperDocActivity.this, ShowWebActivity.class);
				// The click position is one higher than the index in the adapter, so position 3
				// opens the adapter's item 2. An empty id is passed as "".
				FArtilceBean item = (FArtilceBean) adapter.getItem(position-1);
				intent.putExtra("ihe_id", StringUtil.isStringEmpty(item.getIhe_id())?"":item.getIhe_id());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onRefresh() {
		// Turns load-more back on, since a reply for the last page turns it off, and restarts from
		// page 1 with an empty list.
		lv.setPullLoadEnable(true);
		list.clear();
		pageNum_check = 1;
		totalpage = 1;
		getList();
	}

	@Override
	public void onLoadMore() {
		pageNum_check++;
		getList();
	}

	/**
	 * Time of the last completed load; onLoadCompleted shows this earlier value as the refresh
	 * time and only then stores the current time, so the label reports the previous load.
	 */
	long time = System.currentTimeMillis();

	private void onLoadCompleted() {
		lv.stopRefresh();
		lv.stopLoadMore();
		lv.setRefreshTime(TimeUtil.getTime(time));
		time = System.currentTimeMillis();
	}

	private void getList() {
		MyRequestUtil.getIns().reqThesisList("", pageNum_check, this);
	}

	@OnClick({ R.id.back })
	private void back(View v) {
		finish();
	}

	@OnClick({ R.id.right })
	private void right(View v) {}
	
	@OnClick({ R.id.title })
	private void title(View v) {
		// Posted so that the jump to the top runs after work already queued on the list view.
		lv.post(new Runnable() {
			@Override
			public void run() {
				lv.setSelection(0);
			}
		});
	}

	/**
	 * Does nothing before initHandler has run or after that screen is destroyed, because the
	 * message would have nowhere to go.
	 */
	public static void sendHandlerMessage(int what, Object obj) {
		if (handler != null) {
			Message info = handler.obtainMessage(what, obj);
			handler.sendMessage(info);
		}
	}

	private void initHandler() {
		handler = ownHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10:
					if (!PaperDocActivity.this.isFinishing()) {
						PaperDocActivity
								.this
								.showProgressDialog(PaperDocActivity.this
										.getString(R.string.sendpost));
					}
					LogUtil.log("=MSG_SEND_REQUEST=");
					break;
				case 11:
					PaperDocActivity.this.dismissProgressDialog();
					LayoutUtil.toast(DataHandle.getIns().getMsg());
					onLoadCompleted();
					// Undoes the increment from onLoadMore so that the same page is asked for
					// again: a failed load that moves from page 2 to 3 leaves 2, and the next
					// load-more requests 3 again; page 1 stays 1.
					if (pageNum_check > 1) {
						pageNum_check--;
					}
					LogUtil.log("=MSG_REQ_FAIL=");
					break;
				case 12:
					PaperDocActivity.this.dismissProgressDialog();
					LayoutUtil.toast(R.string.timeout);
					onLoadCompleted();
					if (pageNum_check > 1) {
						pageNum_check--;
					}
					LogUtil.log("=MSG_REQ_TIMEOUT=");
					break;
				case 13:
					// The shared flag makes the notice show once for each change of state, not on
					// every repeated message.
					if (!DataHandle.getIns().getNetworkConnect()) {
						DataHandle.getIns().setNetworkConnect(true);
						LayoutUtil.toast(R.string.disNet);
					}
					break;
				case 14:
					if (DataHandle.getIns().getNetworkConnect()) {
						PaperDocActivity.this.disAlertDialog();
						DataHandle.getIns().setNetworkConnect(false);
					}
					break;
				case 14032://文献列表
					if (!StringUtil.isSuccessCodeNomal()) {
						PaperDocActivity.this
								.getCodeAnother(PaperDocActivity.this);
					} else {
						totalpage = FDataHandle.getIns().getThesisTotalPage();
						adapter.clear();
						// list keeps the earlier pages, so the adapter is cleared and then
						// refilled with all pages so far, in order.
						list.addAll(FDataHandle.getIns().getThesisArticleList());
						adapter.addAll(list);
						adapter.notifyDataSetChanged();
						cancelMyDialog();
						tv_count.setVisibility(View.VISIBLE);
						tv_count.setText("共计 "+ FDataHandle.getIns().getBaseArticleCount() + " 篇健康文章");
						onLoadCompleted();
						// Example: with totalpage 3, the reply for page 3 makes pageNum_check
						// equal totalpage, which turns load-more off.
						if (pageNum_check == totalpage) {
							lv.setPullLoadEnable(false);
						}
					}
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	@Override
	public void onReqSuc(int type) {
		// The request type doubles as the message code, which handleMessage matches against 14032
		// for the list.
		sendHandlerMessage(type, null);
	}

	@Override
	public void onReqFail(int type) {
		// The type travels as obj, but handleMessage shows DataHandle's stored message instead.
		sendHandlerMessage(11, type);
	}

	@Override
	public void onTimeOut() {
		sendHandlerMessage(12, null);
	}

	@Override
	public void sendReq() {
		sendHandlerMessage(10, null);
	}

	@Override
	public void setSelBitmap(Bitmap bitmap) {}
}
