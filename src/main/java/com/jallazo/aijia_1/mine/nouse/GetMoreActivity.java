/*
 * Shows a titled screen with a back button and routes ResponseCallback events through a class-wide
 * Handler on the main thread. Callbacks call the static sendHandlerMessage, which forwards to the
 * handler of the most recently created instance. handleMessage shows or dismisses the progress
 * dialog, shows toasts and toggles the network flag held by DataHandle. onDestroy removes pending
 * messages and drops the static reference if it still belongs to this instance.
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

@ContentView(R.layout.activity_getmore)
public class GetMoreActivity extends BaseActivity implements ResponseCallback {
	@ViewInject(R.id.back)
	private ImageButton back;
	@ViewInject(R.id.title)
	private TextView title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before init, which uses the injected back and title views.
		ViewUtils.inject(this);
		initHandler();
		init();
	}
	private void init(){
		back.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		title.setText("任务列表");
	}
	@Override
	protected void onDestroy() {
		if (ownHandler != null) {
			// Passing null removes every pending callback and message for this handler, so none
			// runs after destroy.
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
	 * Shared across instances; the newest onCreate wins, and sendHandlerMessage targets that one
	 * until it is destroyed.
	 */
	private static Handler handler;
	private Handler ownHandler;
	public static void sendHandlerMessage(int i, Object obj){
		// Drops the message when no instance has built the handler yet or it was destroyed.
		if(handler == null){
			return;
		}
		Message info = handler.obtainMessage(i, obj);
		handler.sendMessage(info);
	}
	private void initHandler(){
		handler = ownHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10://显示菊花
					// Skips the dialog once finish() has been called, so no dialog opens on a
					// closing screen.
					if(!isFinishing()){
						showProgressDialog(getString(R.string.sendpost));
					}
					LogUtil.log("=MSG_SEND_REQUEST=");
					break;
				case 11://请求失败
					dismissProgressDialog();
					// The toast text is the last message stored in DataHandle with a fixed suffix
					// appended.
					LayoutUtil.toast(DataHandle.getIns().getMsg() + "-MyCenterActivity");
					LogUtil.log("=MSG_REQ_FAIL=");
					break;
				case 12://请求超时
					dismissProgressDialog();
					LayoutUtil.toast(R.string.timeout);
					LogUtil.log("=MSG_REQ_TIMEOUT=");
					break;
				case 13:
					if(!DataHandle.getIns().getNetworkConnect()){
						DataHandle.getIns().setNetworkConnect(true);
						LayoutUtil.toast(R.string.disNet);
					}
					break;
				case 14:
					// Case 14 acts only while the flag is true: it closes the alert dialog and
					// sets the flag false, so a second 14 does nothing.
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
		// The request code becomes the message code directly; for example onReqSuc(14) runs case
		// 14, and any code outside 10 to 14 hits default.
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
