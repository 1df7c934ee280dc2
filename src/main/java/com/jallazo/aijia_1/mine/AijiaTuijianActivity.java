/*
 * Shows a web page in a WebView, with the page address, share address and title read from the
 * launching Intent, and lets the user share the share address through a share panel. Network
 * callbacks arrive through the ResponseCallback methods, which post numbered messages to a static
 * Handler created in onCreate. That Handler runs on the main thread and switches the progress
 * dialog, toasts and the shared network-connection flag in DataHandle. When the page finishes
 * loading, the WebView client closes any open dialog.
 */
package com.jallazo.aijia_1.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MyWebview;

@ContentView(R.layout.activity_aijiatuijian)
public class AijiaTuijianActivity extends BaseActivity implements ResponseCallback {
	
	@ViewInject(R.id.back)
	private ImageButton back;
	
	@ViewInject(R.id.title)
	private TextView title;
	
	@ViewInject(R.id.right)
	private TextView right;
	
	
	@ViewInject(R.id.webview)
	private MyWebview webview;
	
	private Intent intent;
	
	/**
	 * Both addresses stay empty strings when the Intent carries no extras, so the WebView then
	 * loads an empty address and the share link is empty.
	 */
	private String url = "";
	private String shareurl = "";

	// 数据库操作管理类
	private SQLiteDataBaseManager manager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initHandler();
		init();
	}
	
	private void init() {
		back.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		title.setText("爱加推荐");
		manager = new SQLiteDataBaseManager(this);
		// Title, page address and share address are all taken from the Intent only when an extras
		// bundle exists; otherwise the fixed title set above remains.
		if(getIntent().getExtras() != null) {
			url = getIntent().getStringExtra("url");
			shareurl = getIntent().getStringExtra("shareurl"); 
			title.setText(getIntent().getStringExtra("title"));
		}
		
		// JavaScript is turned on and network images are not blocked, so scripted pages and their
		// pictures render.
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setBlockNetworkImage(false);
		webview.loadUrl(url);
		// The client only hooks page completion, so both the custom dialog and the progress dialog
		// close once the page has finished loading.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				cancelMyDialog();
				AijiaTuijianActivity.this.dismissProgressDialog();
			}
			
		});
	}
	
	@Override
	protected void onDestroy() {
		// The static handler is cleared only if it still points at this instance's Handler, so
		// destroying an older instance never detaches a newer one.
		if (ownHandler != null) {
			ownHandler.removeCallbacksAndMessages(null);
			if (handler == ownHandler)
				handler = null;
		}
		super.onDestroy();
	}
	
	@OnClick(R.id.back)
	private void back(View v) {
		finish();
	}
	
	@OnClick(R.id.right)
	private void right(View v) {
	}
	
	@OnClick(R.id.tv_share)
	private void tv_share(View v){
		// The share card uses the Intent's share address as its link, a fixed network image as its
		// thumbnail, and fixed title and description text.
		UMImage image = new UMImage(AijiaTuijianActivity.this, "https://share.example/images/128.png");//网络图片
		UMWeb web = new UMWeb(shareurl);
		web.setThumb(image);
		web.setTitle("分享二维码");
		web.setDescription("爱加-让养护流行起来！");

		new ShareAction(this).withMedia(web)
				.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS)
				.setCallback(shareListener).open();
	}
	
	/**
	 * Each share outcome only shows a long toast; on error the toast includes the Throwable's
	 * message.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
			
		}
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(AijiaTuijianActivity.this, "成功了", Toast.LENGTH_LONG).show();
		}
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(AijiaTuijianActivity.this, "失败"+t.getMessage(), Toast.LENGTH_LONG).show();
		}
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(AijiaTuijianActivity.this, "取消了", Toast.LENGTH_LONG).show();
		}
	};
	
	/**
	 * One static handler serves the class, so the latest created instance receives every message
	 * until it is destroyed.
	 */
	private static Handler handler;
	private Handler ownHandler;
	/**
	 * Messages posted while no instance has registered a handler are silently dropped.
	 */
	public static void sendHandlerMessage(int msgFlag, Object obj) {
		if(handler != null) {
			Message info = handler.obtainMessage(msgFlag, obj);
			handler.sendMessage(info);
		}
	}
	
	private void initHandler() {
		handler = ownHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				// The progress dialog is shown only while the activity is not finishing, but the
				// log line is written either way.
				case 10:
					if(!AijiaTuijianActivity.this.isFinishing()) AijiaTuijianActivity.this.showProgressDialog(AijiaTuijianActivity.this.getString(R.string.sendpost));
					LogUtil.log("=MSG_SEND_REQUEST=");
					break;
				case 11:
					// The failure toast text comes from the last message stored in DataHandle, not
					// from the message's obj, with a fixed suffix appended.
					AijiaTuijianActivity.this.dismissProgressDialog();
					LayoutUtil.toast(DataHandle.getIns().getMsg()+"-MyCenterActivity");
					LogUtil.log("=MSG_REQ_FAIL=");
					break;
				case 12:
					AijiaTuijianActivity.this.dismissProgressDialog();
					LayoutUtil.toast(R.string.timeout);
					LogUtil.log("=MSG_REQ_TIMEOUT=");
					break;
				// Code 14 acts only when the connection flag is true, closes the alert dialog and
				// clears the flag; code 13 below is its opposite and shows the disconnect toast
				// once per change.
				case 14:
					if(DataHandle.getIns().getNetworkConnect()){
						AijiaTuijianActivity.this.disAlertDialog();
						DataHandle.getIns().setNetworkConnect(false);
					}
					break;
				case 13:
					if(!DataHandle.getIns().getNetworkConnect()){
						DataHandle.getIns().setNetworkConnect(true);
						LayoutUtil.toast(R.string.disNet);
					}
					break;
				}
				super.handleMessage(msg);
			};
		};
	}
	
	@Override
	public void onReqSuc(int msgFlag) {
		// A success posts the request flag itself as the message code, so flags other than those
		// in the switch are ignored here.
		sendHandlerMessage(msgFlag, null);
	}

	@Override
	public void onReqFail(int msgFlag) {
		// A failure always becomes code 11, with the original flag carried as obj.
		sendHandlerMessage(11, msgFlag);
	}

	@Override
	public void sendReq() {
		sendHandlerMessage(10, null);
	}

	@Override
	public void onTimeOut() {
		sendHandlerMessage(12, null);
	}

	@Override
	public void setSelBitmap(Bitmap bitmap) {
		
	}
}
