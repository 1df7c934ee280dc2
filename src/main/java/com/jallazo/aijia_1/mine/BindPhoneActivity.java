/*
 * Binds a phone number to the account, or, when the account already has one, verifies and unbinds
 * the old number before binding a new one. The former number from DataHandle decides the mode:
 * when it is non-empty the phone field is prefilled and locked and the main button unbinds.
 * Requests go through MyRequestUtil with this activity as the ResponseCallback, whose methods post
 * numbered messages to a static Handler that updates the UI on the main thread. A successful code
 * request starts a 60-second countdown that disables the code button. A successful unbind clears
 * the former number, which switches later clicks to the bind path.
 */
package com.jallazo.aijia_1.mine;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.StringUtil;

@ContentView(R.layout.activity_bindphone)
public class BindPhoneActivity extends BaseActivity implements ResponseCallback{

	@ViewInject(R.id.back)
	private ImageButton back;//返回
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.tv_real)
	private TextView tv_real;//为了实名认证的跳转
	@ViewInject(R.id.et_phone)
	private EditText et_phone;//手机号
	@ViewInject(R.id.et_code)
	private EditText et_code;//验证码
	@ViewInject(R.id.et_password)
	private EditText et_password;//密码
	@ViewInject(R.id.btn_getcode)
	private Button btn_getcode;//获取验证码
	@ViewInject(R.id.btn_register)
	private Button btn_register;//绑定
	
	//数据库文件的操作类
	private SQLiteDataBaseManager manager;
	private UserInfo userInfo;
	
	/**
	 * Non-empty means rebind mode; it is cleared after a successful unbind, which routes the next
	 * code and bind requests through the new-binding branches.
	 */
	String formerUsrtel = "";
	boolean isWxlogin = false;
	private boolean isLogin=false;
	
	boolean needBindNewPhone = false;//解除原手机号绑定后置为true
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initHandler();
		
		// Both the login-type flag and the former number are read before init(), because init()
		// and the click handlers branch on them.
		isWxlogin = MySharedPreferences.getIns().getBoolean("isWxLogin_", false);
		formerUsrtel = DataHandle.getIns().getUserInfo().getUsr_tel();
		
		isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);
		manager = new SQLiteDataBaseManager(this);
		userInfo = manager.getUserInfo();
		init();
	}
	
	private void init() {
		//去显示返回按钮
		back.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		title.setText("手机绑定");
		if(getIntent().getExtras() != null) {
			// The real-name link is shown only when the Intent carries isReal set to true.
			if(getIntent().getBooleanExtra("isReal", false)) {
				tv_real.setVisibility(View.VISIBLE);
			}
		}
		
		// With a former number present, the field is filled with it and made non-focusable, so the
		// code request targets the old number.
		if(!StringUtil.isStringEmpty(formerUsrtel)){
			title.setText("更换绑定");
			et_phone.setText(formerUsrtel);
			et_phone.setFocusable(false);
			btn_register.setText("解除绑定");
		}
	}
	
	//返回
	@OnClick(R.id.back)
	private void back(View v) {
		finish();
	}
	
	//点击获取验证码
	@OnClick(R.id.btn_getcode)
	private void btn_getcode(View v) {
		// The request type string depends on both mode and login type: rebind sends "5" or "3",
		// new binding sends "6" or "4", the first of each pair when isWxLogin_ is true; spaces are
		// stripped from the number first.
		if(!StringUtil.isStringEmpty(formerUsrtel)) {
			//如果是换绑手机号 走此判断 再校验手机号是否正确。如果正确，手机可编辑，给用户填写新绑定的手机号 
			MyRequestUtil.getIns().reqGetCode(StringUtil.replaceBlank(et_phone.getText().toString()), isWxlogin?"5":"3", this);
		}else{
			//非换绑注册的 走此接口  注册，绑定此手机号
			MyRequestUtil.getIns().reqGetCode(StringUtil.replaceBlank(et_phone.getText().toString()), isWxlogin?"6":"4", this);
		}
	}
	
	//绑定或解除绑定
	@OnClick(R.id.btn_register)
	private void btn_register(View v) {
		// The empty checks run on the raw text, so input made only of spaces passes here and is
		// sent after replaceBlank strips it.
		if(et_phone.getText().toString().equals(""))LayoutUtil.toast("请输入手机号");
		else if(et_code.getText().toString().equals(""))LayoutUtil.toast("请输入验证码");
		else if(StringUtil.isStringEmpty(formerUsrtel)){
			//未绑定手机号 绑定新的手机号 走此接口
			if(isWxlogin){
				//微信登录的绑定新的手机号
				MyRequestUtil.getIns().reqWXBingPhone(StringUtil.replaceBlank(et_phone.getText().toString()), StringUtil.replaceBlank(et_code.getText().toString()), this);
			}else{
				//普通登录的绑定新的手机号
				MyRequestUtil.getIns().reqBingPhone(StringUtil.replaceBlank(et_phone.getText().toString()), StringUtil.replaceBlank(et_code.getText().toString()), this);
			}
		}else{
			//已绑定手机号 校验验证码后解除原绑定
			if(isWxlogin){
				//微信登录解除绑定的手机号
				MyRequestUtil.getIns().reqWXUnBingPhone(StringUtil.replaceBlank(et_phone.getText().toString()), StringUtil.replaceBlank(et_code.getText().toString()), this);
			}else{
				//普通登录解除绑定的手机号
				MyRequestUtil.getIns().reqUnBingPhone(StringUtil.replaceBlank(et_phone.getText().toString()), StringUtil.replaceBlank(et_code.getText().toString()), this);
			}
		}
	}
	
	/**
	 * The latest instance to run initHandler owns this static handler until it is destroyed.
	 */
	private static Handler handler;
	private Handler ownHandler;
	public static void sendHandlerMessage(int msgFlag, Object obj) {
		if(handler != null) {
			Message info = handler.obtainMessage(msgFlag, obj);
			handler.sendMessage(info);
		}
	}
	
	@SuppressLint("HandlerLeak")
	private void initHandler() {
		// Besides the shared codes 10 to 14, the handler treats success flags as message codes: 0
		// for the code request, 14037/140371 for binding, and 140372/140373 for unbinding.
		handler = ownHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 10:
					if(!BindPhoneActivity.this.isFinishing()) BindPhoneActivity.this.showProgressDialog(BindPhoneActivity.this.getString(R.string.sendpost));
					LogUtil.log("=MSG_SEND_REQUEST=");
					break;
				case 11:
					BindPhoneActivity.this.dismissProgressDialog();
					LogUtil.log("=MSG_REQ_FAIL=");
					LayoutUtil.toast(DataHandle.getIns().getMsg());
					break;
				case 12:
					BindPhoneActivity.this.dismissProgressDialog();
					LayoutUtil.toast(R.string.timeout);
					LogUtil.log("=MSG_REQ_TIMEOUT=");
					break;
				case 14:
					if(DataHandle.getIns().getNetworkConnect()){
						BindPhoneActivity.this.disAlertDialog();
						DataHandle.getIns().setNetworkConnect(false);
					}
					break;
				case 13:
					if(!DataHandle.getIns().getNetworkConnect()){
						DataHandle.getIns().setNetworkConnect(true);
						LayoutUtil.toast(R.string.disNet);
					}
					break;
				case 0:
					//获取验证码结果
					dismissProgressDialog();
					// The countdown starts only after the server confirms the SMS was sent, so a
					// failed request leaves the button usable.
					if(isSuccessCodeNomal()) {
						
						LayoutUtil.toast("验证码短信发送成功，请注意查收");
						//如果请求成功，60秒内不可再获取 
						timer_changepwd.start();
					}else {
						getCodeAnother(BindPhoneActivity.this);
					}
					break;
				case 14037:
				case 140371:
					//绑定手机号结果
					dismissProgressDialog();
					if(isSuccessCodeNomal()) {
						// The number stored in DataHandle is the raw field text, not the
						// blank-stripped text that was sent.
						DataHandle.getIns().getUserInfo().setUsr_tel(et_phone.getText().toString());
						LayoutUtil.toast("绑定成功！");
						finish();
					}else {
						getCodeAnother(BindPhoneActivity.this);
					}
					break;
				case 140372:
				case 140373:
					//解除绑定结果
					dismissProgressDialog();
					// After a successful unbind, the field is emptied and made editable again, the
					// code is cleared, and the former number is reset, so the next clicks bind a
					// new number.
					if(isSuccessCodeNomal()) {
						LayoutUtil.toast("现在绑定新手机号");
						title.setText("绑定新手机");
						et_phone.setText("");
						et_phone.setFocusableInTouchMode(true);
						et_phone.setFocusable(true);
						et_phone.setClickable(true);
						needBindNewPhone = true;
						et_code.setText("");
						formerUsrtel = "";
						isBtnCanClick(btn_getcode, true);
						// Cancelling alone would stop the ticks and leave the button disabled
						// showing seconds, so onFinish is called directly to restore its text,
						// padding and clickability.
						timer_changepwd.cancel();
						timer_changepwd.onFinish();
						btn_register.setText("绑定新手机号");
					}else{
						getCodeAnother(BindPhoneActivity.this);
					}
					break;
				}
				super.handleMessage(msg);
			};
		};
	}
	
	/**
	 * Enabling also requests focus and switches to the light-blue background; disabling uses the
	 * gray background; clickability follows isClick in both cases.
	 */
	private void isBtnCanClick(View view, boolean isClick) {
		if(isClick) {//可点击
			view.requestFocus();
			view.setBackgroundResource(R.drawable.shape_lightblues);
		}else {
			view.setBackgroundResource(R.drawable.shape_round_gray);
		}
		view.setClickable(isClick);
	}
	
	/**
	 * Runs 60 seconds and ticks about once per second, disabling the button at every tick.
	 */
	private CountDownTimer timer_changepwd = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			//修改按钮显示
			isBtnCanClick(btn_getcode, false);
			btn_getcode.setPadding(50, 20, 50, 20);
			// Integer division drops the remainder, so 45800 ms left shows "45秒".
			btn_getcode.setText(millisUntilFinished/1000+"秒");
		}
		@Override
		public void onFinish() {
			//恢复按钮显示
			isBtnCanClick(btn_getcode, true);
			btn_getcode.setPadding(20, 20, 20, 20);
			btn_getcode.setText(R.string.get_code); //可点击
		}
	};
	
	@Override
	protected void onDestroy() {
		// The timer is cancelled first so no later tick or finish touches the button views after
		// destruction.
		timer_changepwd.cancel();
		if (ownHandler != null) {
			ownHandler.removeCallbacksAndMessages(null);
			if (handler == ownHandler) {
				handler = null;
			}
		}
		super.onDestroy();
	}

	@Override
	public void onReqSuc(int msgFlag) {
		sendHandlerMessage(msgFlag, null);
	}

	@Override
	public void onReqFail(int msgFlag) {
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
