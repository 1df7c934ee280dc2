/*
 * Shows the shop web page for a signed-in user, with a slide-up share panel over it. With no
 * stored user it opens the login screen and closes. Otherwise it requests the user info and the
 * shop address through MyRequestUtil. The request callbacks (sendReq, onReqSuc, onReqFail,
 * onTimeOut) turn each reply into a message id on one static Handler, and handleMessage loads the
 * page, keeps the share link up to date and shows errors. Other code can reach the same handler
 * through sendHandlerMessage while an instance is alive.
 */
package com.jallazo.aijia_1.olds;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.login.LoginMixActivity;
import com.jallazo.aijia_1.util.DialogBulder;
import com.jallazo.aijia_1.util.DialogUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MyAnimationUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.SLWebView;

/**
 * 爱加商城
 */
public class StoreActivity extends BaseActivity implements View.OnClickListener{

	private ImageButton back;
	private TextView title,close;
	private TextView right;
	private WebView web;
	private View bg;
	private LinearLayout shareLayout,wechatLayout ,sinaLayout , copyLayout,  wxcircleLayout,qq,email,sms;

	private SQLiteDataBaseManager manager;
	private UserInfo userInfo;
	private boolean isLogin =false;
	/**
	 * Static, so every instance shares it. Each onCreate replaces it with a handler bound to the
	 * newest instance.
	 */
	private static Handler handler;
	/**
	 * Remembers which handler this instance created, so onDestroy clears the static field only if
	 * no newer instance has replaced it.
	 */
	private Handler ownHandler;
	private String shareContent;
	
	private String shareTitle ="爱加商城";
	private String URL="";

	String uid="",token="";
	/**
	 * shareurl stays empty until a successful 501 reply runs refreshUserInfo. Until then, every
	 * share button passes an empty link.
	 */
	private String shareurl="",BabyDetail="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.store_view);

		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		// Must run before initData starts any request, because sendHandlerMessage silently drops
		// messages while the static handler is null.
		initHandler();
		manager = new SQLiteDataBaseManager(this);
		initView();
		// The detail extra is read before initData, so BabyDetail is already set when the 199
		// reply decides whether to open it.
		if(getIntent().getExtras()!=null && getIntent().getStringExtra("detail")!=null) {
			BabyDetail = getIntent().getStringExtra("detail");
		}

		initData();
		DataHandle.getIns().addActivity(this);
	}

	private void initView() {
		back =(ImageButton) findViewById(R.id.back);
		close = ((TextView) findViewById(R.id.close));
		title = (TextView) findViewById(R.id.title);
		right = (TextView) findViewById(R.id.right);
		back.setOnClickListener(this);
		close.setOnClickListener(this);
		right.setOnClickListener(this);
		title.setText(R.string.aijiaguanwang);
		back.setVisibility(View.VISIBLE);
		close.setVisibility(View.VISIBLE);
		right.setVisibility(View.VISIBLE);
		right.setBackgroundResource(R.drawable.share);
		title.setVisibility(View.VISIBLE);
		web =(WebView) findViewById(R.id.web);
		bg = findViewById(R.id.bg);
		bg.setOnClickListener(this);
		shareLayout = (LinearLayout) findViewById(R.id.shareLayout);
		wechatLayout = (LinearLayout) findViewById(R.id.wechat);
		wxcircleLayout = (LinearLayout) findViewById(R.id.wxcircle);
		sinaLayout = (LinearLayout) findViewById(R.id.sina);;
		copyLayout = (LinearLayout) findViewById(R.id.copy);
		wechatLayout.setOnClickListener(this);
		wxcircleLayout.setOnClickListener(this);
		sinaLayout.setOnClickListener(this);
		copyLayout.setOnClickListener(this);

		qq = (LinearLayout) findViewById(R.id.qq);
		email = (LinearLayout) findViewById(R.id.email);
		sms = (LinearLayout) findViewById(R.id.sms);
		qq.setOnClickListener(this);
		email.setOnClickListener(this);
		sms.setOnClickListener(this);
	}


	private void initData() {
		userInfo = manager.getUserInfo();
		// With no stored user, the login screen gets loginTag "store" and this screen finishes
		// without sending any request.
		if(userInfo==null){
			LayoutUtil.toast("请先登录");
			Intent intent = new Intent(this ,LoginMixActivity.class);
			intent.putExtra("loginTag","store");
			startActivity(intent);
			finish();
		}
		else {
			isLogin =true;
			uid=userInfo.getCouponCode();
			token=userInfo.getToken();
			LogUtil.log("=shop=uid==" + userInfo.getCouponCode());
			MyRequestUtil.getIns().reqReadUserInfo2(this);//初始化用户信息
			LogUtil.log("====userInfo.getEnjoyPrivilegeHtml()====" + userInfo.getEnjoyPrivilegeHtml());
			// Shows the loading dialog that stays up for the shop request. cancelMyDialog runs on
			// message 9033 or on a failed 199 reply.
			showMyDialog();
			MyRequestUtil.getIns().WebShop("1", this);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.right:
				bg.setVisibility(View.VISIBLE);
				shareLayout.setVisibility(View.VISIBLE);
				MyAnimationUtil.animationBottomIn(shareLayout, 350L);
			break;
			case R.id.back:
				doBack();
				break;
				case R.id.bg:
					doBack();
					break;
			case R.id.wechat:
				// All share buttons call initUMShare the same way except for the fourth argument,
				// which is 1, 2, 3, 5, 6, 7 or 8 depending on the button tapped.
				this.initUMShare(wechatLayout, shareTitle,shareurl,1,true, 4, "", R.drawable.icon);
				break;

			case R.id.wxcircle:
				this.initUMShare(wechatLayout, shareTitle,shareurl,2,true, 4, "", R.drawable.icon);
				break;
			case R.id.sina:
				this.initUMShare(wechatLayout, shareTitle,shareurl,3, true, 4, "", R.drawable.icon);
				break;
			case R.id.copy:
				this.initUMShare(wechatLayout, shareTitle,shareurl,5, true, 4, "", R.drawable.icon);
				break;
			case R.id.qq:
				this.initUMShare(wechatLayout, shareTitle,shareurl,6, true, 4, "", R.drawable.icon);
				break;
			case R.id.email:
				this.initUMShare(wechatLayout, shareTitle,shareurl,7, true, 4, "", R.drawable.icon);
				break;
			case R.id.sms:
				this.initUMShare(wechatLayout, shareTitle,shareurl,8, true, 4, "", R.drawable.icon);
				break;
			case R.id.close:
				DialogUtils.showMsgNoTitle(this, "你要关闭购物页面？",null,new DialogBulder.OnDialogButtonClickListener() {
					@Override
					public void onDialogButtonClick(Context context,
													DialogBulder builder, Dialog dialog, int dialogId,
													int which, EditText editText) {
						finish();
					}

				}, true,"关闭","再逛逛");
			break;
		default:
			break;
		}
	}

	@Override
	public void setSelBitmap(Bitmap bm) {

	}
	/**
	 * Handles the back button, a tap on the dim background and the system back key in this order:
	 * close the open share panel first, then step back in the web history, and only then finish.
	 */
	private void doBack() {
		if(bg.getVisibility()==View.VISIBLE){
			bg.setVisibility(View.GONE);
			MyAnimationUtil.animationBottomOut(shareLayout, 350L);
		}
		else{
			if (web.canGoBack()) {
				web.goBack();
			} else {
				finish();
			}
		}
	}
	@Override
	public void onBackPressed() {
		doBack();

	}

	/**
	 * Posts msgId as the message's what and obj as its object. The message is dropped when no
	 * handler exists, for example after onDestroy has cleared it.
	 */
	public static void sendHandlerMessage(int msgId, Object obj) {
		if (handler != null) {
			Message info = handler.obtainMessage(msgId, obj);
			handler.sendMessage(info);
		}
	}

	private void initHandler() {
		handler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
					// Code "1" means success. The client is attached after loadUrl. Its
					// onPageFinished opens the detail once, as showWebView replaces the client.
					case 199://商城
						if(DataHandle.getIns().getCode().equals("1")) {
							URL = DataHandle.getIns().getWebShopurl();
							web.loadUrl(URL);
							if(!BabyDetail.equals(""))
							{
								web.setWebViewClient(new WebViewClient()
								{
									@Override
									public void onPageFinished(WebView view,String url)
									{
										SLWebView.showWebView(web, BabyDetail, 6, StoreActivity.this, false);

									}
								});
							}
						}
						else{
							cancelMyDialog();
							LayoutUtil.toast(DataHandle.getIns().getMsg());
						}
						break;
					case 10://发送请求
						showProgressDialog(R.string.sendpost);
						LogUtil.log("=MSG_SEND_REQUEST=");
						break;
					case 11://请求失败
						dismissProgressDialog();
						LayoutUtil.toast(DataHandle.getIns().getMsg());
						LogUtil.log("=MSG_REQ_FAIL=");
						break;
					case 12://请求超时
						dismissProgressDialog();
						LayoutUtil.toast(R.string.timeout);
						LogUtil.log("=MSG_REQ_TIMEOUT=");
						break;
				case 9033:
					cancelMyDialog();
					break;
					case 9018://分享链接
						// Cuts the link at "&usr_username=" and adds a promo code. For example,
						// "a?x=1&usr_username=b" becomes "a?x=1&promo_code=" plus the user's
						// coupon code when the isLogin_ preference is true, or nothing after "="
						// when it is false.
						String s = msg.obj.toString();
						if (s.contains("&usr_username=")) {
							s = s.substring(0, s.indexOf("&usr_username="));
							LogUtil.log("=s=" + s);
						}
						shareContent = s + "&promo_code=" + (MySharedPreferences.getIns().getBoolean("isLogin_", false) ? userInfo.getCouponCode() : "");
						LogUtil.log("=shareContent=" + shareContent);
						break;
					case 501://用户信息已更新
						dismissProgressDialog();
						// On success, reloads the cached user and share link. Any other code goes
						// to getCodeAnother.
						if (DataHandle.getIns().getCode().equals("1")) {
							refreshUserInfo();
						}
				else
				getCodeAnother(StoreActivity.this);
						break;
					case 13://网络断开提示
						// Shows the disconnect toast only while the flag is false, then sets it to
						// true, so repeated 13 messages show nothing more until the flag is false
						// again.
						if (!DataHandle.getIns().getNetworkConnect()) {
							DataHandle.getIns().setNetworkConnect(true);
							LayoutUtil.toast("网络已断开");
						}
						break;
					case 14:
						if (DataHandle.getIns().getNetworkConnect()) {
							disAlertDialog();
						}
						break;
					default:
						break;
				}
				super.handleMessage(msg);
			};
		};
		ownHandler = handler;
	}


	/**
	 * Prefers the user held by DataHandle, but reads the database copy when either that user or
	 * the current field is null. uid, token and the share link are all refreshed from whichever
	 * user is picked.
	 */
	private void refreshUserInfo() {
		if (userInfo == null || DataHandle.getIns().getUserInfo() == null)
			userInfo = manager.getUserInfo();
		else
			userInfo = DataHandle.getIns().getUserInfo();
	    	uid=userInfo.getCouponCode();
			token=userInfo.getToken();
		    shareurl=DataHandle.getIns().getQrcode_html();
	}

	@Override
	public void onReqSuc(int msgId) {
		// The success id becomes the message id unchanged, so a 199 reply reaches the shop case
		// and a 501 reply reaches the user-info case.
		sendHandlerMessage(msgId, null);
	}

	@Override
	public void onReqFail(int msgId) {
		// The failed request's id travels as the message object, but case 11 ignores it and shows
		// DataHandle's message instead.
		this.sendHandlerMessage(11, msgId);

	}

	@Override
	public void onTimeOut() {
		this.sendHandlerMessage(12, null);
	}

	@Override
	public void sendReq() {
		this.sendHandlerMessage(10, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "myshop");
	}

	@Override
	protected void onDestroy() {
		// Pending messages are removed before the static field is cleared, so a queued reply
		// cannot reach a destroyed screen.
		if (ownHandler != null) {
			ownHandler.removeCallbacksAndMessages(null);
			if (handler == ownHandler) {
				handler = null;
			}
		}
		super.onDestroy();
	}

}
