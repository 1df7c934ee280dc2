/*
 * Serves both registration and password reset on one form of phone number, SMS code and password,
 * chosen by the isRegister extra. The code button is enabled once the phone field reaches 13
 * characters and the submit button once the code has 5. A 60-second CountDownTimer disables the
 * code button after each confirmed SMS. Registration sends phone, password and code in one
 * request, while reset first checks the code and sends the new password only when that check
 * succeeds. Results reach a static Handler through ResponseCallback, and its what codes drive the
 * dialog, the toasts and the return to NewLoginActivity.
 */
package com.jallazo.aijia_1.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MyAnimationUtil;
import com.jallazo.aijia_1.util.SLWebView;
import com.jallazo.aijia_1.util.StringUtil;

@ContentView(R.layout.activity_register)
public class RegisterActivity extends BaseActivity implements ResponseCallback{

	@ViewInject(R.id.back)
	private ImageButton back;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.et_phone)
	private EditText et_phone;
	@ViewInject(R.id.btn_getcode)
	private Button btn_getcode;
	@ViewInject(R.id.et_code)
	private EditText et_code;
	@ViewInject(R.id.et_password)
	private EditText et_password;
	@ViewInject(R.id.btn_register)
	private Button btn_register;
	@ViewInject(R.id.tv_xieyi)
	private TextView tv_xieyi;
	@ViewInject(R.id.right)
	private TextView right;
	@ViewInject(R.id.wb_xieyi)
	private WebView wb_xieyi;
	@ViewInject(R.id.ll_inputview)
	private LinearLayout ll_inputview;
	
	private Intent intent;
	/**
	 * isRegister defaults to false, so a missing extra opens the reset variant; isXieyiView
	 * records whether the agreement WebView covers the form.
	 */
	private boolean isRegister,isXieyiView = false;
	/**
	 * Static so sendHandlerMessage can reach this screen; onDestroy clears it.
	 */
	private static Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		exitActivity(this);
		initHandler();
		back.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		init();
		if (getIntent().getExtras() != null) {
			isRegister = getIntent().getBooleanExtra("isRegister", false);
		}
		// The reset variant swaps hints, title and button text and hides the agreement link.
		if (isRegister) {
			title.setText(getString(R.string.login_rigister));
		}else{
			et_phone.setHint(R.string.login_rigister_findinputhint);
			et_password.setHint(R.string.login_rigister_findinputpwdhint);
			title.setText(getString(R.string.login_resetpwd));
			tv_xieyi.setVisibility(View.GONE);
			btn_register.setText(R.string.login_resetpwd);
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Cancelling the countdown stops onTick from touching views after the screen is gone.
		timer_changepwd.cancel();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}
	
	private void init() {
		// The code button starts disabled until a long enough phone number is entered.
		isBtnCanClick(btn_getcode,false);
		et_phone.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				StringUtil.refreshPhone(et_phone, s, start, before, count);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Enables the button at 13 or more characters and disables it again if a deletion
				// brings the text below that.
				if (!StringUtil.isStringEmpty(s.toString()) && !StringUtil.isStringEmpty(et_phone.getText().toString()) && et_phone.length() >= 13) {//输入内容，不为空，不为空格填充
					isBtnCanClick(btn_getcode, true);
				}else{
					isBtnCanClick(btn_getcode, false);
				}
			}
		});
		et_code.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The submit button stays disabled until the code has at least 5 characters, so a
				// shorter code cannot be submitted.
				if (!StringUtil.isStringEmpty(s.toString()) && !StringUtil.isStringEmpty(et_code.getText().toString()) && et_code.length() >=5) {//输入内容，不为空，不为空格填充
					isBtnCanClick(btn_register, true);
				}else{
					isBtnCanClick(btn_register, false);
				}
			}
		});
	}
	
	/**
	 * Background and clickability always change together; enabling also moves focus to the button.
	 */
	private void isBtnCanClick(View v,boolean isClick){
		if (isClick) {
			v.requestFocus();
			v.setBackgroundResource(R.drawable.shape_lightblues);
		}else v.setBackgroundResource(R.drawable.round_btn_gray);
		v.setClickable(isClick);
	}
	
	@OnClick(R.id.back)
	private void back(View v){
		// While the agreement is shown, back slides the form back in instead of closing the
		// screen.
		if (isXieyiView) {
			MyAnimationUtil.animationLeftIn(ll_inputview, 150);
			MyAnimationUtil.animationRightOut(wb_xieyi, 150);
			wb_xieyi.setVisibility(View.GONE);
			// The agreement link is hidden in reset mode, so only the register title needs
			// restoring.
			title.setText(R.string.login_rigister);
			isXieyiView = false;
		}else this.finish();
	}
	
	/**
	 * 获取验证码
	 * @param v
	 */
	@OnClick(R.id.btn_getcode)
	private void btn_getcode(View v){
		// The purpose flag is "1" for registration and "2" for reset; the phone is sent with
		// spaces stripped.
		MyRequestUtil.getIns().reqGetCode(StringUtil.replaceBlank(et_phone.getText().toString()), isRegister ? "1" : "2", this);
	}
	
	/**
	 * 用户协议
	 * @param v
	 */
	@OnClick(R.id.tv_xieyi)
	private void tv_xieyi(View v){
		isXieyiView = true;
		MyAnimationUtil.animationLeftOut(ll_inputview);
		MyAnimationUtil.animationRightIn(wb_xieyi, 350);
		wb_xieyi.setVisibility(View.VISIBLE);
		title.setText(R.string.login_rigister_agreement);
		// Loads the agreement page into the WebView in this layout rather than opening a new
		// screen.
		SLWebView.showWebView(wb_xieyi, "https://portal.example/html/agreement.html", 0, this,true);
	}
	
	/**
	 * 注册
	 * @param v
	 */
	@OnClick(R.id.btn_register)
	private void btn_register(View v){
		// The password must be non-empty and at least 6 characters; the code length is already
		// enforced by the button state.
		if (StringUtil.isStringEmpty(et_password.getText().toString())) {
			LayoutUtil.toast("请输入密码哦");
		}else if(et_password.length()<6){
			LayoutUtil.toast("密码长度至少6位哦");
		}else
		if (isRegister) {
			MyRequestUtil.getIns().reqRegister(StringUtil.replaceBlank(et_phone.getText().toString()), et_password.getText().toString(), et_code.getText().toString(), this);
		}else{
			// Reset does not send the password here; it is sent only after the code check reaches
			// case 402.
			MyRequestUtil.getIns().reqCheckCode(StringUtil.replaceBlank(et_phone.getText().toString()), et_code.getText().toString(), this);
		}
	}
	
	/**
	 * 
	 * @Description: 定时Handle
	 */
	private CountDownTimer timer_changepwd = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			isBtnCanClick(btn_getcode, false);
			btn_getcode.setText(millisUntilFinished / 1000
					+ "秒");
		}
		@Override
		public void onFinish() {
			// When the countdown ends, the button is re-enabled even if the phone field has since
			// become shorter.
			isBtnCanClick(btn_getcode, true);
			btn_getcode.setText(
					R.string.login_rigister_getcode);
			}
	};
	

	/**
	 * 跳转页面消息发送
	 * 
	 * @param what
	 * @param obj
	 */
	public static void sendHandlerMessage(int what, Object obj) {
		// A message sent while handler is null, such as after onDestroy, is dropped.
		if (handler != null) {
			Message info = handler.obtainMessage(what, obj);
			handler.sendMessage(info);
		}
	}

	private void initHandler() {
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0: //验证码请求成功
					dismissProgressDialog();
					LayoutUtil.toast("验证码短信发送成功，请注意查收");
					// The cooldown starts only after the server confirms the SMS, so a failed
					// request leaves the button usable.
					timer_changepwd.start();
					break;
				case 1: //注册成功
					dismissProgressDialog();
					MobclickAgent.onEvent(RegisterActivity.this,"4_login_registersuccess");
					LayoutUtil.toast("注册成功!现在就去登录吧");
					
					// After registering, the user goes to the login screen rather than being
					// logged in automatically.
					intent = new Intent(RegisterActivity.this,NewLoginActivity.class);
					startActivity(intent);
					RegisterActivity.this.finish();
					break;
				case 402: //验证码校验完成
					dismissProgressDialog();
				 	// On a successful check the phone and new password are sent; otherwise
				 	// getCodeAnother runs.
				 	if (BaseActivity.isSuccessCodeNomal()) {
				 		MyRequestUtil.getIns().reqModifyPwdUnLogin(StringUtil.replaceBlank(et_phone.getText().toString()), et_password.getText().toString(), RegisterActivity.this);
					}else getCodeAnother(RegisterActivity.this);
				 	break;
				case 400: //忘记密码成功
					dismissProgressDialog();
					LayoutUtil.toast("密码重置成功!现在就去登录吧");
					intent = new Intent(RegisterActivity.this,NewLoginActivity.class);
					startActivity(intent);
					RegisterActivity.this.finish();
					break;
				// Codes 10, 11 and 12 come from sendReq, onReqFail and onTimeOut, as on the login
				// screen.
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
				// Codes 14 and 13 act only on a change of the shared network flag, so repeated
				// broadcasts alert once.
				case 14:
					if (DataHandle.getIns().getNetworkConnect()) {
						RegisterActivity.this.disAlertDialog();
						DataHandle.getIns().setNetworkConnect(false);
					}
					break;
				case 13:// 网络连上
					if (!DataHandle.getIns().getNetworkConnect()) {
						DataHandle.getIns().setNetworkConnect(true);
						LayoutUtil.toast(R.string.disNet);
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
	public void onReqSuc(int type) {
		// The request type becomes the what code, selecting the matching case in handleMessage.
		sendHandlerMessage(type, null);
	}

	@Override
	public void onReqFail(int type) {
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
	

	
	
}
