/*
 * Shows the user's collected articles in a pull-to-refresh list that pages through the results,
 * and lets the user delete an entry after a confirm dialog. Request callbacks arrive through
 * ResponseCallback and are forwarded as messages to a static Handler, whose handleMessage reacts
 * by code: 11003 rebuilds the list from HomeHandle's store list and 10006 reloads from page one
 * after a deletion. The paging state (pageNum_check, totalpage, loadingMore) is shared by
 * onRefresh, onLoadMore, getList, onLoadFailed and the handler. initHandler runs in onCreate
 * before the first load, since messages sent while handler is null are dropped.
 */
package com.jallazo.aijia_1.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.jallazo.aijia_1.bean.ArticleInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.home.SchemeCollocationActivity;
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

@ContentView(R.layout.activity_mycollect)
public class MyCollectActivity extends BaseActivity implements
		ResponseCallback, XListView.IXListViewListener {
	@Override
	public void setSelBitmap(Bitmap bitmap) {

	}
	private QuickAdapter<ArticleInfo> adapterlist;
	@ViewInject(R.id.back)
	public ImageButton back;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.right)
	private TextView right;
	@ViewInject(R.id.xlistview)
	private XListView lv;
	private Intent intent;
	/** 本界面的Handler对象 */
	private static Handler handler;
	/**
	 * This instance's own handler, kept apart from the static field so onDestroy can tell whether
	 * the static field still points here.
	 */
	private Handler ownHandler;
	@ViewInject(R.id.tv_nodata)
	private TextView tv_nodata;
	/**
	 * The 1-based page currently requested; onLoadMore raises it before requesting, and
	 * onLoadFailed lowers it again.
	 */
	private int pageNum_check = 1;
	private boolean loadingMore = false;
	/**
	 * Reset to 1 on refresh so page one always passes getList's check; afterwards it is taken from
	 * the loaded items.
	 */
	private int totalpage = 1;
	private List<ArticleInfo> list = new ArrayList<>();
	/**
	 * Time of the previous completed load; it is shown as the refresh time and then replaced with
	 * the current time.
	 */
	long time = System.currentTimeMillis();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @ViewInject fields and binds the @OnClick methods, so it must run before back,
		// title and lv are used below.
		ViewUtils.inject(this);
		initHandler();
		back.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		title.setText("我的收藏");

		init();

		lv.setPullRefreshEnable(true);
		lv.setXListViewListener(this);
		lv.autoRefresh();
	}
	
	private void init(){
		adapterlist = new QuickAdapter<ArticleInfo>(MyCollectActivity.this,
				R.layout.item_wednesday, list) {

			@Override
			protected void convert(BaseAdapterHelper me, final ArticleInfo item) {
				// The cancel icon deletes the item bound to this row directly, while the
				// long-press path looks the item up by position.
				me.setImageUrl(R.id.img, StringUtil.getMinUrl(item.getCover()))
						.setText(R.id.title, item.getTitle())
						.setText(R.id.tv_zan, item.getNumRead() + "阅读")
						.setVisible(R.id.iv_cancel, true)
						.setOnClickListener(R.id.iv_cancel, new View.OnClickListener(){

							@Override
							public void onClick(View v) {
								AlertDialog.Builder normalDialog = 
										new AlertDialog.Builder(MyCollectActivity.this);
									normalDialog.setIcon(R.drawable.svg_aijialogo80);
									normalDialog.setTitle("提示");
									normalDialog.setMessage("确定要删除该收藏吗？");
									normalDialog.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												// The result comes back through the handler's 10006
												// case, which reloads the list from page one on
												// success.
												MyRequestUtil.getIns().reqDisCollection("ihe_id", item.getId(), MyCollectActivity.this);
											}});
									normalDialog.show();
							}});
			}

		};
		lv.setAdapter(adapterlist);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// position 0 is the list header
				if (position > 0){
					intent = new Intent(MyCollectActivity.this,
							ShowWebActivity.class);
					// Adapter positions are offset by the header, so tapping position 1 opens
					// list.get(0).
					intent.putExtra("ihe_id", list.get(position-1).getId());
					startActivity(intent);
				}
			}
		});
		
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				if (position > 0){
				AlertDialog.Builder normalDialog = 
						new AlertDialog.Builder(MyCollectActivity.this);
					normalDialog.setIcon(R.drawable.svg_aijialogo80);
					normalDialog.setTitle("提示");
					normalDialog.setMessage("确定要删除该收藏吗？");
					normalDialog.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								MyRequestUtil.getIns().reqDisCollection("ihe_id", list.get(position-1).getId(), MyCollectActivity.this);
							}});
					normalDialog.show();
				}
				// Returning true consumes the long press, even on the header, so no ordinary item
				// click follows it.
				return true;
			}
		});
	}
	

	private void getList() {
		// No request is sent once the page number passes totalpage; the load then ends as a
		// failed one, so the page number steps back.
		if (pageNum_check <= totalpage){
			showMyDialog();
			// The answer comes back as message 11003 on success, or as 11 or 12 on failure or
			// timeout.
			MyRequestUtil.getIns().reqHomeStoreList(pageNum_check, this);
		} else {
			dismissProgressDialog();
			onLoadFailed();
		}
		
	}
	

	@Override
	public void onRefresh() {
		lv.setPullLoadEnable(true);
		// Paging restarts at page one, and both the list and the adapter are emptied so stale rows
		// vanish before the reply arrives.
		pageNum_check = 1;
		totalpage = 1;
		loadingMore = false;
		
		list.clear();
		adapterlist.clear();
		
		getList();
	}

	@Override
	public void onLoadMore() {
		showProgressDialog("加载中...");
		// The page is raised before the request. For example, at page 2 of 2 it becomes 3, which
		// is greater than totalpage, so getList fails the load and onLoadFailed sets it back to 2.
		pageNum_check = pageNum_check + 1;
		loadingMore = true;
		getList();
	}

	private void onLoadFailed() {
		cancelMyDialog();
		lv.stopRefresh();
		lv.stopLoadMore();
		// Only a failed load-more rolls the page back; a failed refresh stays on page one.
		if (loadingMore) {
			pageNum_check = pageNum_check - 1;
			loadingMore = false;
		}
	}

	private void onLoadCompleted() {
		dismissProgressDialog();
		lv.stopRefresh();
		lv.stopLoadMore();
		// Shows when the previous load finished, then records now for the next one.
		lv.setRefreshTime(TimeUtil.getTime(time));
		time = System.currentTimeMillis();
	}

	@OnClick(R.id.back)
	private void back(View v) {
		finish();
	}

	@OnClick(R.id.tv_nodata)
	private void tv_nodata(View v) {
		// tv_nodata is visible only while the list is empty, so this is reached only when there
		// are no collected items.
		intent = new Intent(MyCollectActivity.this,
				SchemeCollocationActivity.class);
		startActivity(intent);
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Clears pending messages, and clears the static field only if it still holds this
		// instance's handler, leaving a newer screen's handler in place.
		if (ownHandler != null) {
			ownHandler.removeCallbacksAndMessages(null);
			if (handler == ownHandler) {
				handler = null;
			}
		}
		super.onDestroy();
	}


	/**
	 * Drops the message when no handler is currently set. The field is static, so the most
	 * recently created instance of this screen receives all messages.
	 */
	public static void sendHandlerMessage(int what, Object obj) {
		if (handler != null) {
			Message msg = handler.obtainMessage(what, obj);
			handler.sendMessage(msg);
		}
	}

	private void initHandler() {
		// The handler is stored both statically, for sendHandlerMessage, and in ownHandler, for
		// onDestroy.
		handler = ownHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10:// 当发送网络请求时
					if (!MyCollectActivity.this.isFinishing()) {
						showProgressDialog(getString(R.string.sendpost));
					}
					LogUtil.log("=MSG_SEND_REQUEST=");
					break;
				case 11:// 当请求网络失败时
					dismissProgressDialog();
					onLoadFailed();
					LayoutUtil.toast(DataHandle.getIns().getMsg() + "-MyCenterActivity");
					LogUtil.log("=MSG_REQ_FAIL=");
					break;
				case 12:// 当请求网络超时
					dismissProgressDialog();
					onLoadFailed();
					LayoutUtil.toast(R.string.timeout);
					LogUtil.log("=MSG_REQ_TIMEOUT=");
					break;
				case 13:// 连接网络时
					// The shared network flag flips only on a change of state, so the toast here
					// and the dialog in case 14 appear once per transition.
					if (!DataHandle.getIns().getNetworkConnect()) {
						DataHandle.getIns().setNetworkConnect(true);
						LayoutUtil.toast(R.string.disNet);
					}
					break;
				case 14:// 连接网络失败时
					if (DataHandle.getIns().getNetworkConnect()) {
						disAlertDialog();
						DataHandle.getIns().setNetworkConnect(false);
					}
					break;
				case 18:
					onRefresh();
					break;
				case 10006://取消收藏完成
					dismissProgressDialog();
					if (isSuccessCodeNomal()) {
						onRefresh();
					} else {
						getCodeAnother(MyCollectActivity.this);
					}
					break;
					
				case 11003://收藏列表加载完成
					dismissProgressDialog();
					cancelMyDialog();
					// Cleared here so that onLoadFailed, if reached later, does not step the page
					// back after a load that already arrived.
					loadingMore = false;
					if (isSuccessCodeNomal()) {
						// Each item carries the page count; the store list accumulates every
						// loaded page, and list and the adapter are refilled from it in full.
						totalpage = HomeHandle.getIns().getStoreList().isEmpty() ? 0 : HomeHandle.getIns().getStoreList().get(0).getTotalPage();
						list.clear();
						list.addAll(HomeHandle.getIns().getStoreList());
						adapterlist.clear();
						adapterlist.addAll(list);
						adapterlist.notifyDataSetChanged();
						
						if(list.size() == 0)
							tv_nodata.setVisibility(View.VISIBLE);
						else
							tv_nodata.setVisibility(View.GONE);

						// For example, with pageNum_check 1 and totalpage 3, load-more stays
						// enabled; at page 3, or when an empty list gives totalpage 0, it is
						// turned off.
						if (pageNum_check < totalpage)
							lv.setPullLoadEnable(true);
						else
							lv.setPullLoadEnable(false); 
					} else {
						getCodeAnother(MyCollectActivity.this);
					}
					// Runs for both success and error codes, so the list's refresh and load-more
					// indicators always stop.
					onLoadCompleted();
					break;

				default:
					break;
				}
				super.handleMessage(msg);
			}

		};
	}

	@Override
	public void onReqSuc(int what) {
		// The request's code is passed on unchanged as the message code, which selects the branch
		// in handleMessage.
		sendHandlerMessage(what, null);
	}

	@Override
	public void onReqFail(int what) {
		// Every failure becomes message 11, with the failed request's code carried as obj; case 11
		// does not read obj.
		sendHandlerMessage(11, what);
	}

	@Override
	public void onTimeOut() {
		sendHandlerMessage(12, null);
	}

	@Override
	public void sendReq() {
		sendHandlerMessage(10, null);
	}



}
