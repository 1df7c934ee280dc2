/*
 * Shows a titled screen with a back button and a count passed in through the launching intent, and
 * turns ResponseCallback events into messages on a main-thread Handler. Each callback calls the
 * static sendHandlerMessage, which posts to whichever instance built the class-wide handler last.
 * handleMessage then shows or hides the progress dialog, toasts errors and flips the network flag
 * kept in DataHandle. initHandler must run in onCreate before any callback arrives, and onDestroy
 * clears pending messages and the static reference.
 */
package com.jallazo.aijia_1.mine.nouse;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;

@ContentView(R.layout.activity_exchange)
public class ExchangeActivity extends BaseActivity implements ResponseCallback{
	@ViewInject(R.id.back)
	private ImageButton back;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.tv_count)
	private TextView tv_count;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection fills back, title and tv_count, so it has to come before init, which
		// dereferences them.
		ViewUtils.inject(this);
		initHandler();
		init();
	}
	private void init(){
		back.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		title.setText("积分兑换");
		if(getIntent().getExtras() != null){
			// A missing "count" extra yields null, which the TextView shows as empty text.
			tv_count.setText(getIntent().getStringExtra("count"));
		}
	}
	@Override
	protected void onDestroy() {
		if (ownHandler != null) {
			ownHandler.removeCallbacksAndMessages(null);
			// Only clears the shared reference if no newer instance has replaced it, so a later
			// screen keeps receiving messages.
			if (handler == ownHandler)
				handler = null;
		}
		super.onDestroy();
	}
	@OnClick(R.id.back)
	private void back(View v){
		finish();
	}
	/**
	 * Static, so one handler per class: each onCreate replaces it and callers reach whichever
	 * instance was created last, until it is destroyed.
	 */
	private static Handler handler;
	/**
	 * This instance's own handler, kept so onDestroy can compare it with the shared one.
	 */
	private Handler ownHandler;
	public static void sendHandlerMessage(int i, Object obj){
		// Messages sent before initHandler runs or after that instance is destroyed are dropped
		// silently.
		if(handler == null){
			return;
		}
		Message info = handler.obtainMessage(i, obj);
		handler.sendMessage(info);
	}
	private void initHandler(){
		// Built on the thread running onCreate, the main thread, so handleMessage touches views
		// there even when a callback is invoked from another thread.
		handler = ownHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10://显示菊花
					if(!isFinishing()){
						showProgressDialog(getString(R.string.sendpost));
					}
					LogUtil.log("=MSG_SEND_REQUEST=");
					break;
				case 11://请求失败
					dismissProgressDialog();
					LayoutUtil.toast(DataHandle.getIns().getMsg() + "-MyCenterActivity");
					LogUtil.log("=MSG_REQ_FAIL=");
					break;
				case 12://请求超时
					dismissProgressDialog();
					LayoutUtil.toast(R.string.timeout);
					LogUtil.log("=MSG_REQ_TIMEOUT=");
					break;
				case 13:
					// Case 13 toasts only while the flag is false and then sets it true, so
					// repeated 13s toast once.
					if(!DataHandle.getIns().getNetworkConnect()){
						DataHandle.getIns().setNetworkConnect(true);
						LayoutUtil.toast(R.string.disNet);
					}
					break;
				case 14:
					if(DataHandle.getIns().getNetworkConnect()){
						disAlertDialog();
						DataHandle.getIns().setNetworkConnect(false);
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
	public void onReqSuc(int what) {
		sendHandlerMessage(what, null);
	}
	@Override
	public void onReqFail(int what) {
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
	@Override
	public void setSelBitmap(Bitmap bitmap) {
	}
}
