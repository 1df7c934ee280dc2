/*
 * Hosts the app's five-tab main screen and acts as a message hub for other screens and for
 * background callbacks. onCreate builds the tabs, the bottom bar and the share, coupon and
 * red-packet overlays, and installs a main-thread Handler in a static field. If the launch intent
 * carries a key/value pair, onCreate also opens a detail screen. Other code reaches this activity
 * through sendHandlerMessage, whose numeric codes switch tabs, show or hide overlays, restyle the
 * theme and start requests. ResponseCallback results arrive on worker threads and are turned into
 * such messages so they run on the main thread. Bluetooth scan callbacks match devices against the
 * bound address that the device-list request fills in, then connect to it after a delay.
 */
package com.jallazo.aijia_1;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.bottom.erised.Erised;
import com.baidu.mobstat.StatService;
import com.easyandroidanimations.library.FadeInAnimation;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.SchemeView.SchemeActivity;
import com.jallazo.aijia_1.SchemeView.SchemeDetailActivity;
import com.jallazo.aijia_1.Socail.PostDetailActivity;
import com.jallazo.aijia_1.bean.DeviceBean;
import com.jallazo.aijia_1.bean.FMessageReadBean;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.constant.Constant;
import com.jallazo.aijia_1.control.ControlCenterActivity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.data.MineHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.find.FindActivity;
import com.jallazo.aijia_1.home.NewHomeActivity;
import com.jallazo.aijia_1.home.ShowWebActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.BluetoothConnectListening;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.mine.MyCenterActivity;
import com.jallazo.aijia_1.olds.ControlActivity;
import com.jallazo.aijia_1.service.ServiceUtils;
import com.jallazo.aijia_1.util.BadgeView;
import com.jallazo.aijia_1.util.CheckPermissionUtils;
import com.jallazo.aijia_1.util.ConvertUtils;
import com.jallazo.aijia_1.util.ExitApplication;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MyAnimationUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.skin.MySkin;
import com.jallazo.aijia_1.view.RedPacketView;

/**
 * Serves as its own click listener for every bottom-bar and overlay view, as the network callback
 * for its requests and as the Bluetooth listener.
 */
public class MainActivity extends TabActivity implements View.OnClickListener, ResponseCallback, BluetoothConnectListening  { 
	/**
	 * Message code this class sends to ControlCenterActivity whenever Bluetooth data arrives.
	 */
	private static final int MSG_FRUSH = 1000;

	private RelativeLayout redpackageView;
	private ImageView iv_homebg,iv_schemebg,iv_findbg,iv_minebg;
	private RelativeLayout shareLayout1;
	private ImageView noticImg;
	private Bundle bundle;

	private BadgeView badgeView;
	private Button btnJump;
	private String shareTitle;
	private String shareUrl;

	private LinearLayout redpackage_txt,redpackage_bg,redpackage_word;
	private ImageView redpackage_left,redpackage_right,redpackage_open;
	private RedPacketView redPacket;
	private RelativeLayout redpackageView2;
	private ImageView imgCancel;
	private TextView txtCode,txtCopy,txtWrong,txtNotic;
	private AlertDialog alertDialog;


	TabHost tabHost;
	TabHost.TabSpec tabSpec;

	private ProgressDialog progressDialog;
	private UserInfo userInfo;
	// 底部布局
	RadioGroup radioGroup;
	private Intent intent;
	private boolean mScanning;
	private IWXAPI api;
	private LinearLayout btnShare;
	RelativeLayout bottom_layout;
	private Button btnShareCancel;
	/**
	 * This is static, so the most recently created MainActivity receives every message sent
	 * through sendHandlerMessage until it is destroyed.
	 */
	private static Handler handler;
	/**
	 * The Handler this instance created, kept so onDestroy can tell whether the static handler
	 * still belongs to this instance.
	 */
	private Handler ownHandler;
	private static final long SCAN_PERIOD = 10000;
	private LinearLayout btn1,btn2,btn3,btn4,btn5;
	private StringBuilder sb;
	private ImageView img1,img2,img3,img4,img5;
	private LinearLayout bottom_view;
	private View bg;
	private TextView txtShareCode,txtShareContent;
	private FrameLayout fl_mine;
	private LinearLayout shareLayout,wechatLayout,wxcircleLayout,sinaLayout,
	copyLayout,qq,email,sms;
	int theme;
	private String key;
	private SQLiteDataBaseManager manager;
	private Boolean canintoShop=true;
	private final String APPID = "YOUR_WECHAT_APP_ID";

	/**
	 * Set to 1 when the share sheet is opened by message 9000 and to 2 when it is opened after the
	 * share-URL request succeeds.
	 */
	private int from;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initHandler runs before initView, yet the handler's cases use views that initView
		// assigns. This is sound because messages are dispatched on the main thread only after
		// onCreate returns.
		super.onCreate(savedInstanceState );
		//无标题
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		ExitApplication.getInstance().addActivity(this);
		setContentView( R.layout.activity_main );
		MySharedPreferences.getIns().putBoolean("ISRUNNING", true);	

		if (Build.VERSION.SDK_INT >= 19) {
			//透明状态栏  
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
			//透明导航栏  
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); 
		}
		// The background service is started only on devices with Bluetooth LE; without it the user
		// just sees a toast and the rest of the screen still works.
		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(this, "您的手机不支持BLE", Toast.LENGTH_SHORT).show();
		}else {
			ServiceUtils.startService(this);
		}
		initHandler();
		initView();
		Erised.init(this, "MainActivity");
		DataHandle.getIns().addActivity(this);



		manager=new SQLiteDataBaseManager(MainActivity.this);
		userInfo= manager.getUserInfo();

		// The flag is cleared here, so the check in onResume only switches to the control tab when
		// the flag is set again while this activity already exists.
		if (MySharedPreferences.getIns().getBoolean("isLoginToControl", false)==true) {
			canintoShop=false;
			MySharedPreferences.getIns().putBoolean("isLoginToControl", false);
		}

		// Each deep-link key opens its screen on top of the tabs and passes the value under a
		// matching extra. For example, key "sce" with value "42" starts SchemeDetailActivity with
		// sce_id "42". Any other key is logged and ignored.
		if (getIntent().getExtras()!=null) {
			key=getIntent().getStringExtra("key");
			String value=getIntent().getStringExtra("value");
			LogUtil.log("=MainActivity=key=="+key+"==value=="+value);

			if ("sce".equals(key)) {
				intent=new Intent(MainActivity.this, SchemeDetailActivity.class);
				intent.putExtra("sce_id", value);
				startActivity(intent);
			} else if ("ihe".equals(key)) {
				intent=new Intent(MainActivity.this, ShowWebActivity.class);
				intent.putExtra("ihe_id", value);
				startActivity(intent);
			} else if ("sun".equals(key)) {
				intent=new Intent(MainActivity.this, PostDetailActivity.class);
				intent.putExtra("sun_id", value);
				intent.putExtra("isHomeIn", true);
				startActivity(intent);
			}
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		LogUtil.log("====MainActivity_=onStart===");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		LogUtil.log("====MainActivity_=onresume===");
		// The user record is reread from the database on every resume, so a login or logout made
		// on another screen is picked up here.
		manager=new SQLiteDataBaseManager(MainActivity.this);
		userInfo= manager.getUserInfo();
		if (MySharedPreferences.getIns().getBoolean("isLoginToControl", false)==true) { 
			LogUtil.log("=Line181=MainActivity=clickControl=");
			clickControl();
			MySharedPreferences.getIns().putBoolean("isLoginToControl", false);
		}		
	}


	@Override
	protected void onRestart() {
		super.onRestart();
	}



	@Override
	protected void onPause() {
		LogUtil.log("==MainActivity_=onPause");
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtil.log("==MainActivity_=onStop");
	}

	@Override
	protected void onDestroy() {
		// Pending work such as the delayed red-packet close and the delayed device connect is
		// cancelled so it cannot touch this destroyed activity. The static handler is cleared only
		// if it is still this instance's own, so a newer MainActivity keeps receiving messages.
		if (ownHandler != null) {
			ownHandler.removeCallbacksAndMessages(null);
			if (handler == ownHandler)
				handler = null;
		}
		super.onDestroy();
		LogUtil.log("==MainActivity_=onDestroy");
	}

	private void initView() {
		bottom_layout=(RelativeLayout) findViewById(R.id.bottomView);
		// 底部栏
		bottom_view = (LinearLayout) findViewById(R.id.bottom_view);
		// Tags map to screens as follows: "find" holds SchemeActivity and "store" holds
		// FindActivity. The click handlers and messages select tabs only by these tags, so a
		// renamed tag must be changed everywhere.
		tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("home")
				.setIndicator("Home")
				.setContent(new Intent(this, NewHomeActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("find")
				.setIndicator("Fine")
				.setContent(new Intent(this, SchemeActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("control")
				.setIndicator("Control")
				.setContent(new Intent(this, ControlCenterActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("store")
				.setIndicator("Store")
				.setContent(new Intent(this, FindActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("mine")
				.setIndicator("Mine")
				.setContent(new Intent(this, MyCenterActivity.class)));

		 // The button ids do not follow tab order: btn4 opens home, btn2 scheme, btn1 control,
		 // btn5 store and btn3 mine, as routed in onClick.
		 btn4 = (LinearLayout) findViewById(R.id.btn4);
		 btn5 = (LinearLayout) findViewById(R.id.btn5);
		 btn1 = (LinearLayout) findViewById(R.id.btn1);
		 btn2 = (LinearLayout) findViewById(R.id.btn2);
		 btn3 = (LinearLayout) findViewById(R.id.btn3);
		btn4.setOnClickListener(this);
		btn5.setOnClickListener(this);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);

		 img1 = (ImageView) findViewById(R.id.img1);
		 img2 = (ImageView) findViewById(R.id.img2);
		 img3 = (ImageView) findViewById(R.id.img3);
		 img4 = (ImageView) findViewById(R.id.img4);
		 img5 = (ImageView) findViewById(R.id.img5);
		 fl_mine = (FrameLayout) findViewById(R.id.fl_mine);

		img1.setOnClickListener(this);
		img2.setOnClickListener(this);
		img3.setOnClickListener(this);
		img4.setOnClickListener(this);
		img5.setOnClickListener(this); 
		badgeView=new BadgeView(this, fl_mine);
	
		bg=(View) findViewById(R.id.bg);
		bg.setOnClickListener(this);
		shareLayout=(LinearLayout) findViewById(R.id.shareLayout);

		wechatLayout=(LinearLayout) findViewById(R.id.wechat);
		wxcircleLayout=(LinearLayout) findViewById(R.id.wxcircle);
		sinaLayout=(LinearLayout) findViewById(R.id.sina);
		copyLayout=(LinearLayout) findViewById(R.id.copy);
		qq=(LinearLayout) findViewById(R.id.qq);
		email=(LinearLayout) findViewById(R.id.email);
		sms=(LinearLayout) findViewById(R.id.sms);

		wechatLayout.setOnClickListener(this);
		wxcircleLayout.setOnClickListener(this);
		sinaLayout.setOnClickListener(this);
		copyLayout.setOnClickListener(this);
		qq.setOnClickListener(this);
		email.setOnClickListener(this);
		sms.setOnClickListener(this);


		shareLayout1 = (RelativeLayout) findViewById(R.id.couponcode_view);
		shareLayout1.setOnClickListener(this);
		btnShareCancel = (Button) findViewById(R.id.coupon_btn_cancel);
		btnShare = (LinearLayout) findViewById(R.id.coupon_layout_share);
		btnShareCancel.setOnClickListener(this);
		btnShare.setOnClickListener(this);

		txtShareCode = (TextView) findViewById(R.id.coupon_txt_coupon);
		txtShareContent = (TextView) findViewById(R.id.coupon_txt2);

		// The span colours characters 17 up to 26 of the layout text red and uses flag 33
		// (SPAN_EXCLUSIVE_INCLUSIVE). The text must be at least 26 characters long, or setSpan
		// throws.
		SpannableStringBuilder builder = new SpannableStringBuilder(txtShareContent.getText().toString());
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
		builder.setSpan(redSpan, 17, 26, 33);
		txtShareContent.setText(builder);

		//通知
		noticImg = (ImageView) findViewById(R.id.notic_img);
		btnJump = (Button) findViewById(R.id.btnJump);
		noticImg.setOnClickListener(this);
		btnJump.setOnClickListener(this);

		// 红包
		redpackageView = (RelativeLayout) findViewById(R.id.redPackageView);
		redpackageView.setOnClickListener(this);
		redpackage_left = (ImageView) findViewById(R.id.redpackage_left);
		redpackage_right = (ImageView) findViewById(R.id.redpackage_right);
		redpackage_open = (ImageView) findViewById(R.id.redpackage_open);
		redpackage_open.setOnClickListener(this);
		redpackage_txt = (LinearLayout) findViewById(R.id.redpackage_txt);
		redPacket = (RedPacketView) findViewById(R.id.redpackage);


		redpackageView2 = (RelativeLayout) findViewById(R.id.redPackageView2);
		redpackageView2.setOnClickListener(this);
		redpackage_bg = (LinearLayout) findViewById(R.id.redpackage2_bg);
		redpackage_word = (LinearLayout) findViewById(R.id.redpackage_word);
		imgCancel = (ImageView) findViewById(R.id.imgCancel);
		txtCode = (TextView) findViewById(R.id.txtCode);
		txtCopy = (TextView) findViewById(R.id.txtCopy);
		txtWrong = (TextView) findViewById(R.id.redpackage_wrong);
		txtNotic = (TextView) findViewById(R.id.redpackage2_txt);
		imgCancel.setOnClickListener(this);
		txtCopy.setOnClickListener(this);
		
		iv_homebg=(ImageView) findViewById(R.id.iv_homebg);
		iv_schemebg=(ImageView) findViewById(R.id.iv_schemebg);
		iv_findbg=(ImageView) findViewById(R.id.iv_findbg);
		iv_minebg=(ImageView) findViewById(R.id.iv_minebg);

		// Skin ids 1, 2 and 3 pick the control button's background. Any other id leaves the layout
		// default in place.
		theme=MySkin.getSkinID(this);
		if (theme==1) {
			img3.setBackgroundResource(R.drawable.control_back_default);
		} else if (theme==2) {
			img3.setBackgroundResource(R.drawable.control_back_pink);
		} else if (theme==3) {
			img3.setBackgroundResource(R.drawable.control_back_blue);
		}
		// A failure while reading the banner colour is swallowed here, so the bar keeps its layout
		// colour. The theme-change message 100 makes the same call without this guard.
		try {
			bottom_view.setBackgroundColor(MySkin.getMainBannerColor(this));
		} catch (Exception e) {
		}

	}

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Tapping the dim background closes the share sheet with a 350 ms slide out.
		case R.id.bg:
			bg.setVisibility(View.GONE);
			MyAnimationUtil.animationBottomOut(shareLayout, 350);
			break;

		case R.id.notic_img:
			noticImgShow();
			break;
		// Dismissing the notice hides both notice views and stores fixed counters under two
		// preference keys.
		case R.id.btnJump:
			btnJump.setVisibility(View.GONE);
			noticImg.setVisibility(View.GONE);
			MySharedPreferences.getIns().putInt("notic_img_home", 6);
			MySharedPreferences.getIns().putInt("notic_img_control", 3);
			break;

		case R.id.img1:
		case R.id.btn4://首页
			clickHome();

			break;

		case R.id.img2:
		case R.id.btn2://情景
			clickScheme();		

			break;

		case R.id.img3:
		case R.id.btn1:
			clickControl();

			break;

		case R.id.img4:
		case R.id.btn5:
			clickStore();			

			break;

		case R.id.btn3:
		case R.id.img5:
			clickMine();			

			break;

		case R.id.coupon_btn_cancel:
			shareLayout1.setVisibility(View.GONE);
			break;

		// The sharer's employee code is sent, or an empty string when no user is stored. The reply
		// comes back through onReqSuc as message 215, which opens the share sheet.
		case R.id.coupon_layout_share:
			//分享人的员工编号
			MyRequestUtil.getIns().reqReadPlatformUrl(userInfo!=null ? userInfo.getCodeEmployee():"", this);
			break;

		case R.id.redpackage_open:
			redPackageAnimation();
			break;

		case R.id.txtCopy:
			// Copies the red-packet code shown in txtCode as plain text to the system clipboard.
			ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData myClip;
			String text = txtCode.getText().toString();
			myClip = ClipData.newPlainText("text", text);
			myClipboard.setPrimaryClip(myClip);
			LayoutUtil.toast("已复制到剪贴板");
			break;

		case R.id.imgCancel:

			redpackageView2.setVisibility(View.GONE);
			break;

		// Each share target passes its own type number to BaseActivity.share, together with the
		// title and URL last stored by message 9000 or 215. These are null if neither has run yet.
		case R.id.wechat:
			initUMShare(shareTitle, shareUrl, 1, true, "", R.drawable.icon);
			break;
		case R.id.wxcircle:
			initUMShare(shareTitle, shareUrl, 2, true, "", R.drawable.icon);
			break;
		case R.id.sina:
			initUMShare(shareTitle, shareUrl, 3, true, "", R.drawable.icon);
			break;
		case R.id.copy:
			initUMShare(shareTitle, shareUrl, 5, true, "", R.drawable.icon);
			break;
		case R.id.qq:
			initUMShare(shareTitle, shareUrl, 6, true, "", R.drawable.icon);
			break;
		case R.id.email:
			initUMShare(shareTitle, shareUrl, 7, true, "", R.drawable.icon);
			break;
		case R.id.sms:
			initUMShare(shareTitle, shareUrl, 8, true, "", R.drawable.icon);
			break;
		}

	}

	/**
	 * Each tab switch except control goes through bottomchange, so exactly one highlight image
	 * ends up visible.
	 */
	private void clickHome() {
		tabHost.setCurrentTabByTag("home");
		bottomchange(iv_homebg);
	}

	/**
	 * Any exception from switching to this tab is logged rather than thrown, so a failing tab
	 * cannot crash the click.
	 */
	private void clickScheme() {
		try {
			tabHost.setCurrentTabByTag("find");
			bottomchange(iv_schemebg);
		} catch (Exception e) {
			LogUtil.log("=clickScheme==Click=e="+e);
		}
	}

	/**
	 * The control tab has no highlight image. Instead all four backgrounds are hidden and the
	 * centre button is marked selected, which bottomchange later clears.
	 */
	private void clickControl() {
		tabHost.setCurrentTabByTag("control");
		iv_homebg.setVisibility(View.GONE);
		iv_schemebg.setVisibility(View.GONE);
		iv_findbg.setVisibility(View.GONE);
		iv_minebg.setVisibility(View.GONE);
		img3.setSelected(true);
	}

	private void clickStore() {
		tabHost.setCurrentTabByTag("store");
		bottomchange(iv_findbg);
	}

	private void clickMine() {
		tabHost.setCurrentTabByTag("mine");
		bottomchange(iv_minebg);
	}

	private void noticImgShow() {
	}

	/**
	 * The preference flag is cleared first, before the animation starts. The left and right halves
	 * slide out over 2000 ms while the packet animation becomes visible.
	 */
	private void redPackageAnimation() {
		MySharedPreferences.getIns().putBoolean("redpackage_first_show", false);

		MyAnimationUtil.animationLeftOut(redpackage_left, 2000);
		MyAnimationUtil.animationRightOut(redpackage_right, 2000);
		redpackage_txt.setVisibility(View.GONE);
		redpackage_open.setVisibility(View.GONE);
		redPacket.setSpeed(15);
		redPacket.setTime_redPacket(200);
		redPacket.setVisibility(View.VISIBLE);

		// Message 1 is queued from a worker thread, so setStarting(true) runs on the main thread
		// before the close runnable below, which waits 2000 ms.
		new Thread(new Runnable() {
			@Override
			public void run() {
				sendHandlerMessage(1, null);
			}
		}).start();

		handler.postDelayed(new Runnable() {			
			@Override
			public void run() {
				redPacket.setStarting(false);
				redPacket.setVisibility(View.GONE);
				redpackageView.setVisibility(View.GONE);

				LogUtil.log("=Line580=MainActivity=clickControl=");
				clickControl();
			}
		}, 2000);
	}

	/**
	 * Messages are dropped without notice while handler is null, that is, before the first
	 * onCreate has run initHandler or after the newest MainActivity is destroyed.
	 */
	public static void sendHandlerMessage(int what, Object obj) {
		// Each message is queued on the handler's main thread, so callers on any thread can use
		// this method. The receiving activity handles the message later, not during this call.
		if (handler!=null) {
			Message info = handler.obtainMessage(what, obj);
			handler.sendMessage(info);
		}
	}


	@SuppressLint("HandlerLeak")
	private void initHandler() {
		// The same instance is stored in the static field, so it serves every caller of
		// sendHandlerMessage, and in ownHandler for the ownership check in onDestroy.
		handler = ownHandler = new Handler(){
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					redPacket.setStarting(true);
					break;
				case 9003://离开本页隐藏底部导航栏
					bottom_layout.setVisibility(View.GONE);
					break;
				case 9004://返回本页显示底部导航栏
					MyAnimationUtil.animationBottomIn(bottom_layout, 350);	
					break;
				case 9027:
					LogUtil.log("=Line684=MainActivity=clickControl==");
					clickControl();
					// Switches to the control tab first, then forwards the payload unchanged as
					// code 9011 to the control screen's own handler.
					ControlActivity.sendHandlerMessage(9011, msg.obj);
					break;
				case 19027:
					LogUtil.log("=Line684=MainActivity=clickControl_4==");
					clickControl();
					ControlCenterActivity.sendHandlerMessage(9011, msg.obj);
					break;
				case Constant.PAGE_CHANGED.SHARE_CALLBACK:
					bg.setVisibility(View.GONE);
					MyAnimationUtil.animationBottomOut(shareLayout, 350);	
					break;
				// The bundle must contain "url" and "title". This path hides the WeChat and copy
				// options before sliding the sheet in.
				case 9000://分享页面
					from=1;
					bundle = (Bundle) msg.obj;
					shareUrl = bundle.getString("url");
					shareTitle = bundle.getString("title");
					wechatLayout.setVisibility(View.GONE);
					copyLayout.setVisibility(View.GONE);
					bg.setVisibility(View.VISIBLE);
					shareLayout.setVisibility(View.VISIBLE);					
					MyAnimationUtil.animationBottomIn(shareLayout, 350);	

					break;
				case 7:
					clickControl();
					break;
				case 9:
					// Unread counts are summed for the badge. For example, counts "3" and "2" show
					// "5". If both are 0, the badge is hidden.
					FMessageReadBean bean = new FMessageReadBean();
					bean = FDataHandle.getIns().getMessageReadBean();

					/** 当bean=null时闪退 */
					if (bean==null) {
						// Returning here also skips super.handleMessage for this message.
						return;
					}
					int nums = ConvertUtils.toInt(bean.getMeeCount()) + ConvertUtils.toInt(bean.getSryCount());
					badgeView.setText(nums+ "");
					badgeView.setTextSize(10);
					badgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
					if (ConvertUtils.toInt(bean.getMeeCount())>0 || ConvertUtils.toInt(bean.getSryCount())>0 ) {
						LogUtil.log("=BadgeView==>0=");
						badgeView.show();		
					}else{
						LogUtil.log("=BadgeView==<=0=");
						badgeView.hide();
					}
					break;
				// The progress dialog is not shown once the activity is finishing, because a
				// dialog needs a live window.
				case MSG_REQ_SEND_REQUEST:
					if (!isFinishing()) {
						showProgressDialog(MainActivity.this.getString(R.string.sendpost));
					}
					LogUtil.log("=MSG_SEND_REQUEST=");
					break;
				// Code 215 arrives through onReqSuc, where the request type itself is the message
				// code. The share URL and title are then read from MineHandle's map.
				case MSG_REQ_SUC:
					dismissProgressDialog();
					if (StringUtil.isSuccessCodeNomal()) {
						from=2;
						shareUrl=MineHandle.getIns().getMap().get("share_url");
						shareTitle=MineHandle.getIns().getMap().get("share_title");
						bg.setVisibility(View.VISIBLE);
						MyAnimationUtil.animationBottomIn(shareLayout, 350);	
					}
					
					break;
				// onReqFail puts the failed request type in obj. The toast, however, shows
				// whatever message DataHandle currently holds.
				case MSG_REQ_FAIL:
					dismissProgressDialog();
					LayoutUtil.toast(DataHandle.getIns().getMsg());
					LogUtil.log("=MSG_REQ_FAIL=");
					break;
				case MSG_REQ_TIMEOUT:
					dismissProgressDialog();
					LayoutUtil.toast(R.string.timeout);
					LogUtil.log("=MSG_REQ_TIMEOUT=");
					break;
				// Each network case acts only when the stored state actually changes, so repeated
				// reports give one toast per transition.
				case MSG_NETWORK_CONNECT:
					if (!DataHandle.getIns().getNetworkConnect()) {
						DataHandle.getIns().setNetworkConnect(true);
						LayoutUtil.toast("网络已连接");
					}
					break;
				case MSG_NETWORK_DISCONNECT:
					if (DataHandle.getIns().getNetworkConnect()) {
						disAlertDialog();
						DataHandle.getIns().setNetworkConnect(false);
					}
					break;

				case 777:
					clickStore();
					break;
				case 778:
					clickScheme();
					break;
					
				// obj must be non-null, since its string form becomes the coupon code that is
				// displayed.
				case 9029:
					//点击优惠码，动态显示
					txtShareCode.setText(msg.obj.toString());
					shareLayout1.setVisibility(View.VISIBLE);
					break; 
				case 9031:
					clickHome();
					break;
				case 9030:
					clickScheme();
					break;
				// Closes both share overlays. The slide-out runs only if the sheet is open, so
				// repeated messages do not replay the animation.
				case 9034:
					if (bg.getVisibility()==View.VISIBLE) {
						bg.setVisibility(View.GONE);
						MyAnimationUtil.animationBottomOut(shareLayout, 350);
					}
					shareLayout1.setVisibility(View.GONE);
					break; 
					
				case 100://更换主题		
					theme=MySkin.getSkinID(MainActivity.this);
					if (theme==1) {
						img3.setBackgroundResource(R.drawable.control_back_default);
					} else if (theme==2) {
						img3.setBackgroundResource(R.drawable.control_back_pink);
					} else if (theme==3) {
						img3.setBackgroundResource(R.drawable.control_back_blue);
					}
					bottom_view.setBackgroundColor(MySkin.getMainBannerColor(MainActivity.this));
					break;
					
				// The device list is requested only when the user is logged in, no device is
				// connected and no bound address is known yet. The reply comes back as message
				// 221.
				case 188:					
					if (MySharedPreferences.getIns().getBoolean("isLogin_", false) && !ServiceUtils.isConnect()) {
						LogUtil.log("==reqDeviceList==");
						if (StringUtil.isStringEmpty(usrBindDvcMac)) {
							MyRequestUtil.getIns().reqDeviceList(MainActivity.this);
						}
					}

					break;
					
				// On a success code, a non-empty device list records that a device is bound and
				// stores its address for the scan filter in refreshDeviceList. An empty or missing
				// list records that no device is bound.
				case 221:				
					dismissProgressDialog();
					if (isSuccessCodeNomal()) {												
						if (null != MineHandle.getIns().getDeviceList() && MineHandle.getIns().getDeviceList().size() != 0) {
							MySharedPreferences.getIns().putBoolean("devicebind_", true);
							LogUtil.log("=MainActivity_=umr_machine_code=="+FDataHandle.getIns().getUsrbindDvcMac());
							usrBindDvcMac = FDataHandle.getIns().getUsrbindDvcMac();
						}else {
							MySharedPreferences.getIns().putBoolean("devicebind_", false);
						}				
					}
					break;

				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
	}


	/**
	 * These codes share one switch with request types and page codes, so a new code must not equal
	 * any existing case value.
	 */
	private static final int MSG_REQ_SEND_REQUEST = 10;//开始请求
	private static final int MSG_REQ_SUC = 215;//成功
	public static final int MSG_REQ_FAIL = 11;//请求失败
	private static final int MSG_REQ_TIMEOUT = 12;//请求超时
	private static final int MSG_NETWORK_DISCONNECT = 14;
	private static final int MSG_NETWORK_CONNECT = 13;
	/**
	 * A request counts as successful only when DataHandle's last code is exactly "1". A null code
	 * is treated as failure.
	 */
	public static boolean isSuccessCodeNomal() {
		String code = DataHandle.getIns().getCode();
		return code != null && code.equals("1");
	}

	/** 成功 */
	@Override
	public void onReqSuc(int type) {
		sendHandlerMessage(type, null);
	}

	@Override
	public void onReqFail(int type) {
		sendHandlerMessage(MSG_REQ_FAIL, type);
	}

	/** 超时 */
	@Override
	public void onTimeOut() {
		sendHandlerMessage(MSG_REQ_TIMEOUT, null);
	}

	/** 开始请求 */
	@Override
	public void sendReq() {
		sendHandlerMessage(MSG_REQ_SEND_REQUEST, null);
	}

	/**
	 * The dialog is created once and reused. If it is already showing, the call returns without
	 * changing its text. A String is used as the message and an Integer is read as a string
	 * resource id. Any other type keeps the previous message.
	 */
	public void showProgressDialog(Object msgStr) {
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
			} else if (progressDialog.isShowing()) {
				return;
			}
			if (msgStr instanceof String) {
				progressDialog.setMessage((String) msgStr);
			} else if (msgStr instanceof Integer) {
				progressDialog.setMessage(getString((Integer) msgStr));
			}
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {
			LogUtil.log("showProgressDialog() E" + e.toString());
		}
	}

	/**
	 * Exceptions are logged rather than thrown, for example when the dialog's window has already
	 * gone.
	 */
	public void dismissProgressDialog() {	
		LogUtil.log("base==dismissProgressDialog");
		try {
			if ((progressDialog != null) && progressDialog.isShowing()) {
				progressDialog.dismiss();	
				LogUtil.log("base==dismissProgressDialog2");
			}
		} catch (Exception e) {
			LogUtil.log("dismissProgressDialog() E" + e.toString());
		}
	}
	public void disAlertDialog() {	

			if (alertDialog!=null) {
				alertDialog.dismiss();
			}
	}


	/**
	 * The shareType number picks the target inside BaseActivity.share.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void initUMShare(String title,String contentUrl,int shareType,boolean callback,String sharePhoto,int icon){
		BaseActivity.share(this, title, contentUrl, shareType, sharePhoto);
	}
	/**
	 * The fade-in starts before the other images are hidden. The order of the visibility calls
	 * means the chosen image is the only one left visible, and the control button loses its
	 * selected state.
	 */
	private void bottomchange(ImageView iv) {
		new FadeInAnimation(iv).animate();
		 
		img3.setSelected(false);
		 
		iv_homebg.setVisibility(View.GONE);
		iv_schemebg.setVisibility(View.GONE);
		iv_findbg.setVisibility(View.GONE);
		iv_minebg.setVisibility(View.GONE);
		iv.setVisibility(View.VISIBLE);
	}

	@Override
	public void connectFailuer(String errorMessage) {
	}


	/**
	 * Scanning is stopped once a connection exists, and any progress dialog is closed.
	 */
	@Override
	public void connectSuccess() {
		ServiceUtils.scanLeDevice(false);
		dismissProgressDialog();
		LogUtil.log("=LabControlActivity=connectSuccess==");
		LayoutUtil.toast("设备已连接");
	}

	@Override
	public void receiveData(byte[] data) { 
		LogUtil.log("==MainActivity==receiveData==");
		ControlCenterActivity.sendHandlerMessage(MSG_FRUSH, null);
	}

	@Override
	public void disConnect() {
	}

	@Override
	public void startReceiveData() {
		LogUtil.log("==MainActivity==receiveData==");

	}
	BluetoothAdapter mBluetoothAdapter;
	int REQUEST_ENABLE_BT = 1;
	BluetoothDevice usrdevice;
	//绑定设备的mac  用于判断是当前设备
	private String usrBindDvcMac = "";
	@Override
	public void startScanDervice() { 
	}
	
	@Override
	public void stopScanDervice() {
	}

	@Override
	public void addScanDervice(final BluetoothDevice device) {
		// The connect call runs 2000 ms later on the static handler and wraps the device's name
		// and address in a DeviceBean.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ServiceUtils.connectDevice(new DeviceBean(device.getName(), device.getAddress()));
			}
		}, 2000);
	}

		@Override
	public void refreshDeviceList(final BluetoothDevice device, final int rssi, String type,
			String model) {
		LogUtil.log("=MainActivity==refreshDeviceList=device="+(device!=null ? device.getAddress():"null"));
		// Scan results are handled on the main thread. When a device is already connected,
		// scanning is stopped and the result is ignored.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (ServiceUtils.isConnect()) {
					ServiceUtils.scanLeDevice(false);
				}else{
					if (device != null && device.getName() != null) {
						// Only names that contain "YYL_MF" pass. Scanning stops once such a
						// device is seen, whether or not its address is the bound one.
						if (device.getName().toString().contains("YYL_MF")) {
							// Only a scanned device whose address equals the bound address is kept
							// and handed to addScanDervice for a delayed connect.
							if (usrBindDvcMac.equals(device.getAddress())) {
								usrdevice = device;
								addScanDervice(device);	
								
								ServiceUtils.scanLeDevice(false);
							}else{
								ServiceUtils.scanLeDevice(false);
								LogUtil.log("发现未绑定的设备");
							}
						}
					}
				}

			}
		});

	}

	@Override
	public void showScanRecord(BluetoothDevice device, byte[] scanRecord) {

	}


	public void initPermission(){
		// Permissions are requested with request code 100 only when CheckPermissionUtils reports
		// some as missing. An empty array means nothing needs to be requested.
		String permission[] = CheckPermissionUtils.checkPermission(this);
		if(permission.length != 0){
			ActivityCompat.requestPermissions(this, permission, 100);
		}
	}
}
