/*
 * Shows an answer screen: a pull-to-refresh XListView of article titles plus six fixed text slots
 * for featured articles, each opening ShowWebActivity with the chosen article's ihe_id. Requests
 * go through MyRequestUtil with this activity as ResponseCallback, and its callback methods post
 * codes to ownHandler. Because ownHandler is created on the main thread, its handleMessage reads
 * results from FDataHandle and DataHandle on that thread. Paging is tracked by NowPage and
 * TotalPage: onRefresh resets to page 1 and clears helplist, onLoadMore advances a page, and each
 * successful page is appended. The static handler mirrors ownHandler so sendHandlerMessage can
 * reach the live instance, and onDestroy clears both.
 */
package com.jallazo.aijia_1.find;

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
import com.jallazo.aijia_1.util.newpulllistview.TimeUtil;
import com.jallazo.aijia_1.util.newpulllistview.XListView;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_answer)
public class AnswerActivity extends BaseActivity implements
		ResponseCallback, XListView.IXListViewListener  {
	
	@ViewInject(R.id.tv_usual) private TextView tv_usual;
	@ViewInject(R.id.tv_other) private TextView tv_other;
	/**
	 * Six featured slots; tv_1 to tv_6 show and open indexlist entries 0 to 5 respectively.
	 */
	@ViewInject(R.id.tv_1) private TextView tv_1;
	@ViewInject(R.id.tv_2) private TextView tv_2;
	@ViewInject(R.id.tv_3) private TextView tv_3;
	@ViewInject(R.id.tv_4) private TextView tv_4;
	@ViewInject(R.id.tv_5) private TextView tv_5;
	@ViewInject(R.id.tv_6) private TextView tv_6;
	@ViewInject(R.id.xlistview) private XListView lv;
	private QuickAdapter<FArtilceBean> adapter;
	@ViewInject(R.id.back) private ImageButton back;
	@ViewInject(R.id.title) private TextView title;
	@ViewInject(R.id.right) private TextView right;
	@ViewInject(R.id.tv_nodata)
	private TextView tv_nodata;
	/**
	 * Points at the live instance's ownHandler so the static sendHandlerMessage can reach it; null
	 * when no instance is registered.
	 */
	private static Handler handler;
	private Handler ownHandler;
	/**
	 * Replaced wholesale on each successful page with the featured list from FDataHandle.
	 */
	private List<FArtilceBean> indexlist = new ArrayList<FArtilceBean>();
	/**
	 * Accumulates every loaded page; it backs the adapter and is indexed by list position minus
	 * one on item clicks.
	 */
	private List<FArtilceBean> helplist = new ArrayList<FArtilceBean>();
	private Intent intent;
	/**
	 * TotalPage is taken from FDataHandle on each success; NowPage is the page last requested,
	 * starting at 1.
	 */
	private int TotalPage = 1;
	private int NowPage = 1;
	/**
	 * Passed as the name argument of every request, and only ever set to empty here and in
	 * onRefresh.
	 */
	private String search ="";
	/**
	 * Time of the previous load completion; onLoadCompleted shows it as the refresh time and then
	 * resets it.
	 */
	long time = System.currentTimeMillis();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before anything touches the annotated views, which stay null until injected.
		ViewUtils.inject(this);
		
		// initHandler must come before autoRefresh, because request callbacks post through
		// ownHandler and are dropped while it is null.
		initHandler();
		initview();
		init();
		tv_usual.setBackgroundColor(MySkin.getSmallBannerColor(this));
		tv_other.setBackgroundColor(MySkin.getSmallBannerColor(this));
		lv.setXListViewListener(this);
		lv.autoRefresh();
	}
	private void init() {

		// The adapter starts over helplist, and the success handler refills it with clear and
		// addAll(helplist) after each page.
		adapter = new QuickAdapter<FArtilceBean>(AnswerActivity.this,
				R.layout.item_grouplistitem, helplist) {
			@Override
			protected void convert(BaseAdapterHelper helper, FArtilceBean item) {
				helper.setText(R.id.tv_content, item.getIhe_title());
			}
		};

		lv.setFocusable(false);
		lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position 0 is the list header
				if (position > 0) {
					intent = new Intent(AnswerActivity.this,
							ShowWebActivity.class);
					// position - 1 skips the header: tapping position 3 opens helplist.get(2).
					intent.putExtra("ihe_id", helplist.get(position - 1).getIhe_id());
					startActivity(intent);
				}

			}
		});
	}
	
	/**
	 * Sends nothing once NowPage exceeds TotalPage; for example, with TotalPage 2 a further
	 * onLoadMore raises NowPage to 3 and no request goes out.
	 */
	private void getdata(String name) {
		if (NowPage <= TotalPage) {
			showMyDialog();
			MyRequestUtil.getIns().reqUseAnswerList(name, NowPage,
					AnswerActivity.this);
		}

	}

	private void initview() {


		back.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		title.setText("解答中心");

	}
	@Override
	public void onRefresh() {
		// Re-enables load-more, which the success handler turns off on the last page.
		lv.setPullLoadEnable(true);
		helplist.clear();
		NowPage = 1;
		search ="";
		getdata(search);
	}

	@Override
	public void onLoadMore() {
		// NowPage moves forward before the request; a failure or timeout moves it back so the same
		// page is asked for again.
		showProgressDialog("加载中...");
			NowPage++;
			getdata(search);

	}
	/**
	 * Runs after every success, failure and timeout to stop both list spinners and record the
	 * time.
	 */
	private void onLoadCompleted() {
		dismissProgressDialog();
		lv.stopRefresh();
		lv.stopLoadMore();
		lv.setRefreshTime(TimeUtil.getTime(time));
		time = System.currentTimeMillis();

	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still belongs to this instance, so a newer
		// instance's handler stays registered.
		if (handler == ownHandler) {
			handler = null;
		}
		if (ownHandler != null) {
			// Drops queued messages so no handler case runs against a destroyed activity.
			ownHandler.removeCallbacksAndMessages(null);
			ownHandler = null;
		}
		super.onDestroy();
	}
	@OnClick(R.id.right)
	private void right(View view) {
	}
	@OnClick(R.id.tv_1)
	private void tv_1(View view) {
		// The try covers an indexlist with fewer entries than this slot needs; such a tap is only
		// logged.
		try {
			intent = new Intent(AnswerActivity.this, ShowWebActivity.class);
			intent.putExtra("ihe_id", indexlist.get(0).getIhe_id());
			startActivity(intent);
		} catch (Exception e) {
			LogUtil.log("=tv_1=e==");
		}
	}
	
	@OnClick(R.id.tv_2)
	private void tv_2(View view) {
		try {
			intent = new Intent(AnswerActivity.this,
					ShowWebActivity.class);
			intent.putExtra("ihe_id", indexlist.get(1).getIhe_id());
			startActivity(intent);
		} catch (Exception e) {
			LogUtil.log("=tv_2=e==");
		}
	}
	
	@OnClick(R.id.tv_3)
	private void tv_3(View view) {
		try {
			intent = new Intent(AnswerActivity.this,
					ShowWebActivity.class);
			intent.putExtra("ihe_id", indexlist.get(2).getIhe_id());
			startActivity(intent);
		} catch (Exception e) {
			LogUtil.log("=tv_3=e==");
		}
	}

	@OnClick(R.id.tv_4)
	private void tv_4(View view) {
		try {
			intent = new Intent(AnswerActivity.this,
					ShowWebActivity.class);
			intent.putExtra("ihe_id", indexlist.get(3).getIhe_id());
			startActivity(intent);
		} catch (Exception e) {
			LogUtil.log("=tv_4=e==");
		}
	}
	
	@OnClick(R.id.tv_5)
	private void tv_5(View view) {
		try {
			intent = new Intent(AnswerActivity.this,
					ShowWebActivity.class);
			intent.putExtra("ihe_id", indexlist.get(4).getIhe_id());
			startActivity(intent);
		} catch (Exception e) {
			LogUtil.log("=tv_5=e==");
		}
	}
	
	@OnClick(R.id.tv_6)
	private void tv_6(View view) {
		try {
			intent = new Intent(AnswerActivity.this,
					ShowWebActivity.class);
			intent.putExtra("ihe_id", indexlist.get(5).getIhe_id());
			startActivity(intent);
		} catch (Exception e) {
			LogUtil.log("=tv_6=e==");
		}
	}
	
	
	@OnClick(R.id.back)
	private void back(View view) {
		finish();
	}

	/**
	 * Static entry point for code outside the activity; messages are silently dropped when no
	 * instance has registered a handler.
	 */
	public static void sendHandlerMessage(int what, Object obj) {
		if (handler != null) {
			Message info = handler.obtainMessage(what, obj);
			handler.sendMessage(info);
		}
	}

	/**
	 * Copies ownHandler to a local so the null check and the send use the same reference.
	 */
	private void sendOwnMessage(int what, Object obj) {
		Handler h = ownHandler;
		if (h != null) {
			h.sendMessage(h.obtainMessage(what, obj));
		}
	}
	
	private void initHandler() {
		ownHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				// 列表数据请求成功
				case 14028:
					cancelMyDialog();
					dismissProgressDialog();
					// isSuccessCodeNomal comes from BaseActivity; on any other code getCodeAnother
					// handles it and the list is left unchanged.
					if (isSuccessCodeNomal()) {
						TotalPage = FDataHandle.getIns().getAnswerTotalPage();
						indexlist = FDataHandle.getIns().getIndexhelpArticleList();
						// Slots are blanked first so a shorter featured list leaves no stale
						// titles; the try stops at the first missing index, so with 4 entries tv_5
						// and tv_6 stay empty.
						tv_1.setText("");
						tv_2.setText("");
						tv_3.setText("");
						tv_4.setText("");
						tv_5.setText("");
						tv_6.setText("");
						try {
							tv_1.setText(indexlist.get(0).getIhe_title());
							tv_2.setText(indexlist.get(1).getIhe_title());
							tv_3.setText(indexlist.get(2).getIhe_title());
							tv_4.setText(indexlist.get(3).getIhe_title());
							tv_5.setText(indexlist.get(4).getIhe_title());
							tv_6.setText(indexlist.get(5).getIhe_title());
						} catch (Exception e) {
							LogUtil.log("==setname err==");
						}
						
						// Appends this page to the accumulated list; onRefresh is the only place
						// it is cleared.
						helplist.addAll(FDataHandle.getIns().getHelpArticleList());
						adapter.clear();
						adapter.addAll(helplist);
						adapter.notifyDataSetChanged();
						// Load-more stays on while pages remain: page 1 of 3 enables it, and page
						// 3 of 3 disables it.
						if(NowPage < TotalPage){
							lv.setPullLoadEnable(true);
						}else {
							lv.setPullLoadEnable(false);
						}
					} else {
						getCodeAnother(AnswerActivity.this);
					}

					onLoadCompleted();

					break;
				// 联网模块
				case 10:
					// Skips showing the progress dialog once the activity is finishing.
					if (!AnswerActivity.this.isFinishing()) {
						AnswerActivity.this.showProgressDialog(getString(R.string.sendpost)); // 在View中显示Progress
					}
					LogUtil.log("=MSG_SEND_REQUEST=");
					break;
				case 11:
					cancelMyDialog();
					dismissProgressDialog();
					// Undoes the increment from onLoadMore, but page 1 is never lowered: a failure
					// on page 2 sets NowPage to 1, and the next load-more asks for page 2 again.
					if (NowPage > 1) {
						NowPage--;
					}
					onLoadCompleted();
					LayoutUtil.toast(DataHandle.getIns().getMsg());
					LogUtil.log("=MSG_REQ_FAIL=");
					break;
				case 12:
					cancelMyDialog();
					dismissProgressDialog();
					if (NowPage > 1) {
						NowPage--;
					}
					onLoadCompleted();
					LayoutUtil.toast(R.string.timeout);
					LogUtil.log("=MSG_REQ_TIMEOUT=");
					break;
				case 13:
					// The toast fires only when the DataHandle flag was false and then sets it, so
					// repeated messages stay silent until case 14 resets the flag.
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

				}
				super.handleMessage(msg);
			}
		};
		// Registers this instance's handler for sendHandlerMessage.
		handler = ownHandler;
	}

	@Override
	public void onReqSuc(int what) {
		// Passes the request code unchanged as msg.what, so only codes listed in the switch have
		// any effect.
		sendOwnMessage(what, null);
	}

	@Override
	public void onReqFail(int error) {
		// The error code rides in msg.obj, while case 11 shows DataHandle's message instead.
		sendOwnMessage(11, error);
	}

	@Override
	public void onTimeOut() {
		sendOwnMessage(12, null);
	}

	@Override
	public void sendReq() {
		sendOwnMessage(10, null);
	}

	@Override
	public void setSelBitmap(Bitmap bt) {

	}
}
