/*
 * Shows a titled screen with a back button and an emptied step label, and funnels ResponseCallback
 * events into a class-wide Handler that runs on the main thread. initHandler replaces the static
 * handler and onCreate then copies it into ownHandler, so that copy must follow initHandler.
 * Callbacks go through sendHandlerMessage to the newest instance's handler, which manages the
 * progress dialog, toasts and DataHandle's network flag. onDestroy releases the static reference
 * if it is still this instance's and drops queued messages.
 */
package com.jallazo.aijia_1.mine.nouse;

import android.content.Context;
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

@ContentView(R.layout.activity_useshare)
public class UseShareActivity extends BaseActivity implements ResponseCallback{
	@ViewInject(R.id.back)
	private ImageButton back;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.tv_step)
	private TextView tv_step;
	private Context context;
	private Handler ownHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		context = this;
		initHandler();
		// Copied right after initHandler within the same onCreate call on the main thread, so it
		// refers to this instance's handler.
		ownHandler = handler;
		init();
		tv_step.setText("");
	}
	private void init(){
		back.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		title.setText("爱加运动");
	}
	
	  @Override
	    protected void onResume() {
	        super.onResume();
	    }
	
	@OnClick(R.id.back)
	private void back(View v){
		finish();
	}

	@Override
	protected void onDestroy() {
		// Comparing first keeps a newer instance's handler in place when an older screen is
		// destroyed.
		if(handler == ownHandler){
			handler = null;
		}
		if(ownHandler != null){
			ownHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	private static Handler handler;
	public static void sendHandlerMessage(int i, Object obj){
		// Messages sent before onCreate or after destroy are dropped here.
		if(handler == null){
			return;
		}
		Message info = handler.obtainMessage(i, obj);
		handler.sendMessage(info);
	}
	private void initHandler(){
		handler = new Handler(){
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
		// Example: sendReq posts 10, which opens the progress dialog; onReqSuc(12) would then
		// close it and toast a timeout.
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
