/*
 * Drives the login screen, where the user either types a username and password, which reqLogin
 * sends through MyRequestUtil, or starts WeChat authorization through the opensdk. Progress and
 * results of requests come back through the ResponseCallback methods. These post what codes to a
 * static Handler, so the UI work runs in handleMessage on the main thread. A successful login sets
 * a flag in MySharedPreferences, replaces the saved login row in SQLite, and intentFinish then
 * opens a screen chosen by the loginTag extra. WeChat login takes two steps: a message of type
 * WEIXIN_LOGINCODE makes the handler read the code from preferences, and WXLogin sends it to the
 * server.
 */
package com.jallazo.aijia_1.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.Socail.PostDetailActivity;
import com.jallazo.aijia_1.constant.Constant;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.home.NewHomeActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.mine.MyCenterActivity;
import com.jallazo.aijia_1.newtab.HomeFragment;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.receive.NetworkReceiver;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.UpdateManager;

@ContentView(R.layout.activity_newlogin)
public class NewLoginActivity extends BaseActivity implements ResponseCallback{
	@ViewInject(R.id.et_username)
	private EditText et_username;
	@ViewInject(R.id.et_password)
	private EditText et_password;
	@ViewInject(R.id.btn_login)
	private Button btn_login;
	@ViewInject(R.id.rl_wxlogin)
	private Button rl_wxlogin;
	@ViewInject(R.id.rl_fblogin)
	private Button rl_fblogin;
	@ViewInject(R.id.tv_register)
	private TextView tv_register;
	@ViewInject(R.id.tv_forget)
	private TextView tv_forget;
	@ViewInject(R.id.tv_back)
	private TextView tv_back;
	/**
	 * Reused by the register and forget-password clicks, which differ only in the isRegister
	 * extra.
	 */
	private Intent intent;
	/**
	 * Static so other components can post to the live screen through sendHandlerMessage; it points
	 * at the handler of whichever instance last ran initHandler.
	 */
	private static Handler handler;
	/**
	 * Remembers the handler this instance created, so onDestroy clears the static field only when
	 * no newer instance has replaced it.
	 */
	private Handler ownHandler;
	private UpdateManager updateManager = new UpdateManager(this);
	private SQLiteDataBaseManager manager;
	/**
	 * Both come from the launching Intent's extras; loginTag selects the destination in
	 * intentFinish, and sun_id is passed on only for the sundetail case.
	 */
	private String loginTag,sun_id; 
	// IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    // 微信登录
    private final String APPID="YOUR_WECHAT_APP_ID";
    /**
     * Stays empty until the WEIXIN_LOGINCODE message copies the code in from preferences; case 482
     * also passes it to analytics.
     */
    private String Code="";
    private String message;
    private NetworkReceiver receiver2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must run before init, which reads the injected et_username.
		ViewUtils.inject(this);
		exitActivity(this);
		// The receiver and handler are set up before any request can start, because
		// sendHandlerMessage drops messages while handler is null.
		regReceive();
		initHandler();
		init();
		if (getIntent().getExtras() != null) {
			loginTag = getIntent().getStringExtra("loginTag");
			sun_id = getIntent().getStringExtra("sun_id");
			LogUtil.log("==NewLoginActivity=="+"sun_id=="+sun_id);
		}
	}

	private void init() {
		manager = new SQLiteDataBaseManager(this);
		// Only the username is prefilled from the saved login; the password field starts empty.
		et_username.setText(manager.getLoginInfo().get("userName"));
		DataHandle.getIns().addActivity(this);
		et_username.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each edit goes to StringUtil.refreshPhone, the same handling the register screen
				// uses on its phone field.
				StringUtil.refreshPhone(et_username, s, start, before, count);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		
	}

	/**
	 * 返回
	 * @param v
	 */
	@OnClick(R.id.tv_back)
	private void tv_back(View v){
		this.finish();
	}
	
	/**
	 * 注册
	 * @param v
	 */
	@OnClick(R.id.tv_register)
	private void tv_register(View v){
		intent = new Intent(this, RegisterActivity.class);
		intent.putExtra("isRegister", true);
		startActivity(intent);
		
	}
	 
	/**
	 * 忘记密码
	 * @param v
	 */
	@OnClick(R.id.tv_forget)
	private void tv_forget(View v){
		intent = new Intent(this, RegisterActivity.class);
		intent.putExtra("isRegister", false);
		startActivity(intent);
		
	}
	 
	/**
	 * 登录
	 * @param v
	 */
	@OnClick(R.id.btn_login)
	private void btn_login(View v){
		// The username is checked before the password; the first empty field gets focus, the
		// keyboard and a toast, and no request is sent.
		if (StringUtil.isStringEmpty(et_username.getText().toString())) {
			et_username.requestFocus();
			LayoutUtil.showSoftInputBoard(this, et_username);
			LayoutUtil.toast(R.string.username_);
		} else if (StringUtil.isStringEmpty(et_password.getText().toString())) {
			et_password.requestFocus();
			LayoutUtil.showSoftInputBoard(this, et_password);
			LayoutUtil.toast(R.string.pwd_);
		} else {
			reqLogin();
		}
	}
	
	
	/**
	 * 微信登录
	 * @param v
	 */
	@OnClick(R.id.rl_wxlogin)
	private void rl_wxlogin(View v) {
		// The toast and dialog appear before the install check; if the client is missing, the
		// dialog is cancelled again.
		LayoutUtil.toast("正在授权微信，请稍候");
		showMyDialog();
		if (api == null) {
			// Created on the first tap and reused on later ones.
			api=WXAPIFactory.createWXAPI(this,APPID, false);
		}
		if (!api.isWXAppInstalled()) {
			LayoutUtil.toast("请先安装微信客户端");
			cancelMyDialog();
		}else{
			api.registerApp(APPID);
			SendAuth.Req req=new SendAuth.Req();
			// The result arrives later, not as a return value of sendReq; only the
			// WEIXIN_LOGINCODE message moves the flow on.
			req.scope="snsapi_userinfo";
			req.state="weixinlogin";
			req.transaction="NewLoginActivity";//微信原样带回，回调只通知本页
			api.sendReq(req);
			LogUtil.log("===api.sendReq(req);===");
		}
	}
	

	/**
	 * 跳转页面消息发送
	 * 
	 * @param what
	 * @param obj
	 */
	public static void sendHandlerMessage(int what, Object obj) {
		// A message sent while no handler is set, for example after onDestroy, is silently
		// dropped.
		if (handler != null) {
			Message info = handler.obtainMessage(what, obj);
			handler.sendMessage(info);
		}
	}

	@SuppressLint("HandlerLeak")
	private void initHandler() {
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// What value 301 arrives through onReqSuc; it marks the user as logged in, stores
				// the space-stripped username with the password, and routes away.
				case 301:
					dismissProgressDialog();
					LayoutUtil.toast("登录成功");
					MySharedPreferences.getIns().putBoolean("isLogin_", true);
					MobclickAgent.onProfileSignIn(et_username.getText().toString());
					manager = new SQLiteDataBaseManager(NewLoginActivity.this);
					// Deleting before inserting replaces the saved login rather than adding to it.
					manager.deleteLoginInfo();
					manager.insertLoginInfo(new String[] {StringUtil.replaceBlank(et_username.getText().toString()), et_password.getText().toString() });			
					intentFinish();
					break;
				// Codes 10, 11 and 12 come from sendReq, onReqFail and onTimeOut; the progress
				// dialog is not shown once the activity is finishing.
				case 10:
					if (!isFinishing()) {
						showProgressDialog(getString(R.string.sendpost));
					}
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
				// Codes 14 and 13 toggle the shared network flag in DataHandle, and each acts only
				// on a change, so repeated broadcasts show the alert or toast once.
				case 14:
					if (DataHandle.getIns().getNetworkConnect()) {
						NewLoginActivity.this.disAlertDialog();
						DataHandle.getIns().setNetworkConnect(false);
					}
					break;
				case 13:// 网络连上
					if (!DataHandle.getIns().getNetworkConnect()) {
						DataHandle.getIns().setNetworkConnect(true);
						LayoutUtil.toast(R.string.disNet);
					}
					break;
				//微信登录返回msg
				case 482:
					// Sets the same flag as case 301 but saves empty credentials, so no password
					// is stored for a WeChat login.
					dismissProgressDialog();
					MobclickAgent.onProfileSignIn("WX",Code);
					MySharedPreferences.getIns().putBoolean("isLogin_",true);	
					manager = new SQLiteDataBaseManager(NewLoginActivity.this);
					manager.deleteLoginInfo();
					manager.insertLoginInfo(new String[] {"", "" });		
					intentFinish();
					break;
				case Constant.HTTP_TYPE.WEIXIN_LOGINCODE:
					// The code is read from preferences, not from msg.obj, so it must be saved
					// there before this message is posted.
					Code = MySharedPreferences.getIns().getString("wxcode_", "");
					WXLogin();
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
		ownHandler = handler;
	}
	
	@Override
	public void onReqSuc(int type) {
		// The request type becomes the what code, so the matching case above handles it; unknown
		// types fall through to default.
		sendHandlerMessage(type, null);
	}

	@Override
	public void onReqFail(int type) {
		// The failing type rides in obj, but case 11 shows only the message stored in DataHandle.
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
	public void setSelBitmap(Bitmap bitmap) {

	}
	
	/**
	 * 
	 * @Description: 登录成功跳转
	 */
	private void intentFinish() {
		// HomeFragment is notified for every login, whatever loginTag holds.
		HomeFragment.sendHandlerMessage(14016, null);
		// With a tag, NewHomeActivity is also notified; 'home' and 'store' both open
		// MainTabActivity, and an unrecognized tag opens nothing before finish.
		if (loginTag != null){
			LogUtil.log("===="+"loginTag"+"===="+loginTag);
			NewHomeActivity.sendHandlerMessage(14016, null);
			if (loginTag.equals("home")) {
				LogUtil.log("=="+"loginTag"+"=="+"in"+"=="+"home"+"=");
				Intent targetIntent = new Intent(this, MainTabActivity.class);
				startActivity(targetIntent);
			}else if (loginTag.equals("set")) {
				LogUtil.log("=="+"loginTag"+"=="+"in"+"=="+"set"+"=");
				Intent targetIntent = new Intent(this, MyCenterActivity.class);
				startActivity(targetIntent);
			}else if (loginTag.equals("store")) {
				LogUtil.log("=="+"loginTag"+"=="+"in"+"=="+"store"+"=");
			  Intent targetIntent = new Intent(this, MainTabActivity.class);
				startActivity(targetIntent);
			}else if (loginTag.equals("sundetail")) {
				LogUtil.log("=="+"loginTag"+"=="+"in"+"=="+"sundetail"+"=");
				Intent targetIntent = new Intent(this, PostDetailActivity.class);
				targetIntent.putExtra("sun_id", sun_id);
				startActivity(targetIntent);
			}
		}else{
			LogUtil.log("===loginTag==null");
			Intent targetIntent = new Intent(this, MainTabActivity.class);
			startActivity(targetIntent);
		}
		this.finish();
	}

	// 登录
	private void reqLogin() {
		// Spaces are stripped from the username but the password is sent exactly as typed.
		MyRequestUtil.getIns().reqLogin(StringUtil.replaceBlank(et_username.getText().toString()),
		et_password.getText().toString(), this);
	}
	
	// 微信登录
		private void WXLogin() {
			showMyDialog();
			MyRequestUtil.getIns().wxLogin(Code, this);
		}
		
		private void regReceive(){
			// The receiver is created once per instance and registered here; onDestroy unregisters
			// it.
			if (receiver2 == null) {
				receiver2 = new NetworkReceiver();
			}
			IntentFilter filter = new IntentFilter(
					ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(receiver2, filter);
		}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver2);
		// The ownership check stops a destroyed older instance from wiping the handler of a newer
		// one.
		if (handler != null && handler == ownHandler) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}
}
