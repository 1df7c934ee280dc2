/*
 * Shows a settings screen with a back button, wires eight test views to a shared click listener,
 * and maps ResponseCallback events to messages on a class-wide Handler. The static
 * sendHandlerMessage posts to the handler of the latest instance, whose handleMessage runs on the
 * main thread. That handler shows or dismisses the progress dialog, toasts a timeout and toggles
 * DataHandle's network flag. onDestroy clears queued messages and releases the static reference
 * only if this instance still owns it.
 */
package com.jallazo.aijia_1.mine.nouse;

import android.annotation.SuppressLint;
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

@ContentView(R.layout.activity_set)
public class SetActivity extends BaseActivity implements ResponseCallback, View.OnClickListener{
	@ViewInject(R.id.back)
	private ImageButton back;
	@ViewInject(R.id.title)
	private TextView title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initHandler();
		init();
		// These views are looked up after injection and init, and each click goes to onClick
		// below.
		findViewById(R.id.basic_test).setOnClickListener(this);
		findViewById(R.id.under_text_test).setOnClickListener(this);
		findViewById(R.id.error_text_test).setOnClickListener(this);
		findViewById(R.id.success_text_test).setOnClickListener(this);
		findViewById(R.id.warning_confirm_test).setOnClickListener(this);
		findViewById(R.id.warning_cancel_test).setOnClickListener(this);
		findViewById(R.id.custom_img_test).setOnClickListener(this);
		findViewById(R.id.progress_dialog).setOnClickListener(this);
	}
	private void init(){
		back.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		title.setText("设置");
		if(getIntent().getExtras() != null){
		
		}
	}
	@Override
	protected void onDestroy() {
		if (ownHandler != null) {
			ownHandler.removeCallbacksAndMessages(null);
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
	 * One handler per class, replaced by each new instance; messages reach the most recent one
	 * until it is destroyed.
	 */
	private static Handler handler;
	/**
	 * Lets onDestroy tell its own handler apart from one a newer instance installed.
	 */
	private Handler ownHandler;
	public static void sendHandlerMessage(int i, Object obj){
		// Without a live handler the message is discarded and nothing is shown.
		if(handler == null){
			return;
		}
		Message info = handler.obtainMessage(i, obj);
		handler.sendMessage(info);
	}
	/**
	 * The annotation silences the lint warning about an anonymous Handler subclass holding its
	 * activity.
	 */
	@SuppressLint("HandlerLeak")
	private void initHandler(){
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
					// On failure only the dialog is closed and a log line written; no toast is
					// shown here.
					dismissProgressDialog();
					LogUtil.log("=MSG_REQ_FAIL=");
					break;
				case 12://请求超时
					dismissProgressDialog();
					LayoutUtil.toast(R.string.timeout);
					LogUtil.log("=MSG_REQ_TIMEOUT=");
					break;
				case 13:
					// Example: with the flag false, a 13 sets it true and toasts; a second 13 sees
					// true and does nothing.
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
				// The base handleMessage is called after every case, including default.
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
		// The failing request code rides along as the message object, while the message code is
		// fixed at 11.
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
	@Override
	public void onClick(View v) {
		v.getId();
	}
}
