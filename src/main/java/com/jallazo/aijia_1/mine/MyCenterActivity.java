/*
 * Shows the signed-in user's personal center (avatar, nickname, coupon, coin, daily-task and
 * notice counts) and opens the related screens from its rows. Requests go through MyRequestUtil
 * with this activity as the ResponseCallback; each callback only posts a message to a Handler, so
 * all screen updates run in handleMessage on the thread that built it. Login state is re-read from
 * MySharedPreferences in init and onResume, and the user record comes either from the SQLite
 * manager or from DataHandle. The 501 result (user info) refreshes the header and then requests
 * read counts, whose 12009 result fills the counters and the notice badge.
 */
package com.jallazo.aijia_1.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalnebex.aijialibrary.ItemGroup;
import com.zalnebex.aijialibrary.utils.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.ConsultActivity;
import com.jallazo.aijia_1.bean.FContactUsBean;
import com.jallazo.aijia_1.bean.FMessageReadBean;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.home.MySchemePlanActivity;
import com.jallazo.aijia_1.home.ShowWebActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.mine.nouse.UseShareActivity;
import com.jallazo.aijia_1.mine.old.MineSetActivity;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.util.BadgeView;
import com.jallazo.aijia_1.util.CheckPermissionUtils;
import com.jallazo.aijia_1.util.ConvertUtils;
import com.jallazo.aijia_1.util.DialogBulder;
import com.jallazo.aijia_1.util.DialogUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.imageloader.ImageLoaderWrapper;

/**
 * Layout and view fields are bound by xUtils, so ViewUtils.inject must run before any field below
 * is touched; the response callbacks are routed to the handler as message types.
 */
@ContentView(R.layout.activity_mycenter)
public class MyCenterActivity extends BaseActivity implements
		ResponseCallback, View.OnClickListener {
	/**
	 * Hidden once a 180 result returns a contact-us bean whose join-us link is empty.
	 */
	@ViewInject(R.id.item_joinus)
	private ItemGroup item_joinus;
	@ViewInject(R.id.item_notice)
	private ItemGroup item_notice;
	@ViewInject(R.id.tou)
	private RelativeLayout tou;
	/**
	 * Built in init with the app icon as both the loading and error image.
	 */
	private ImageLoaderWrapper.DisplayOption option;
	/**
	 * Shows the fan count as "被关注：" plus the value, set in refreshUserInfo.
	 */
	@ViewInject(R.id.tv_beiguanzhu)
	private TextView tv_beiguanzhu;
	@ViewInject(R.id.mine_img_head)
	private CircleImageView mine_img_head;
	@ViewInject(R.id.mine_layout_head)
	private LinearLayout mine_layout_head;
	@ViewInject(R.id.mine_txt_name)
	private TextView mine_txt_name;
	@ViewInject(R.id.tv_id)
	private TextView tv_id;
	@ViewInject(R.id.item_mydevice)
	private ItemGroup item_mydevice;

	/**
	 * Mirrors the "isLogin_" preference and is reloaded in both init and onResume; checkIsLogin
	 * needs it true.
	 */
	private boolean isLogin = false;
	/**
	 * Loaded from the database in init and replaced after user-info, bind and unbind results; a
	 * null value makes checkIsLogin send the user to login.
	 */
	private UserInfo userInfo;

	@ViewInject(R.id.back)
	private ImageButton back;
	@ViewInject(R.id.title)
	private TextView title;// 标题
	@ViewInject(R.id.right)
	private TextView right;

	private SQLiteDataBaseManager manager;
	/**
	 * Static so that the static sendHandlerMessage can reach the current screen; it points at the
	 * handler of the most recently created instance.
	 */
	private static Handler handler;
	/**
	 * Kept per instance so onDestroy can tell whether the static handler still belongs to this
	 * activity.
	 */
	private Handler ownHandler;
	private boolean isBindDevice = false;// 设备是否绑定
	private boolean isBindService = false;// 用户是否绑定服务坊
	private String agencyCode;// 输入的服务坊码
	private Intent intent;
	/**
	 * Empty until a 12009 result supplies the coupon link, so the coupon row passes an empty URL
	 * before then.
	 */
	private String copounUrl = "";

	@ViewInject(R.id.iv_enddate)
	private ImageView iv_enddate;
	@ViewInject(R.id.tv_coupon)
	private TextView tv_coupon;
	@ViewInject(R.id.tv_coins)
	private TextView tv_coins;
	@ViewInject(R.id.tv_tasknum)
	private TextView tv_tasknum;
	@ViewInject(R.id.tv_dailytask)
	private TextView tv_dailytask;

	/**
	 * Attached to the notice row in init; its number is the sum of the two unread counts from the
	 * 12009 result.
	 */
	private BadgeView badgeView;
	/**
	 * Stays null until a successful 180 result, and the join-us row does nothing while it is null.
	 */
	FContactUsBean fContactUsBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		exitActivity(this);
		// The handler is created before init and the first request, because sendHandlerMessage
		// drops any message that arrives while no handler is set.
		initHandler();
		init();
		MyRequestUtil.getIns().reqAbout(this);//获取后台数据

		// Asks for whatever permission list CheckPermissionUtils returns, using request code 123.
		ActivityCompat.requestPermissions(this,CheckPermissionUtils.checkPermission(this),123);
	}

	@Override
	protected void onResume() {
		super.onResume();

		//每次页面切换的时候需要判断一下，如果不是登陆状态，就不请求网络状态了
		isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);


		// Only a logged-in user triggers the user-info request, answered as 501; otherwise the
		// header is reset to the default icon and nickname, so a logout elsewhere shows here on
		// return.
		if(isLogin){
			// 刷新
			MyRequestUtil.getIns().reqReadUserInfo2(this);
		}else{
			Glide.with(MyCenterActivity.this)
					.load( R.drawable.icon)
					.into(mine_img_head);
			mine_txt_name.setText(R.string.mine_nickname);

		}
	}

	/**
	 * Prepares the image option, opens the database manager, reads the stored user, sets up the
	 * title bar and click targets, and may ask for agency data.
	 */
	private void init() {
		option = new ImageLoaderWrapper.DisplayOption();
		option.loadingResId = R.drawable.icon;
		option.loadErrorResId =  R.drawable.icon;

		manager = new SQLiteDataBaseManager(this);

		userInfo = manager.getUserInfo();//从数据库读取用户信息

		right.setVisibility(View.VISIBLE);
		title.setText("个人中心");
		title.setVisibility(View.VISIBLE);
		right.setText("设置");
		tou.setVisibility(View.VISIBLE);

		mine_img_head.setOnClickListener(this);
		mine_txt_name.setOnClickListener(this);
		tv_id.setOnClickListener(this);

		//设置角标
		badgeView = new BadgeView(this, item_notice);

		// The agency request is sent only when logged in, DataHandle holds no agency yet, and the
		// stored user has a non-empty employee code; in that case the ID label is also made
		// visible.
		isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);
		if(isLogin){
			if(DataHandle.getIns().getAgency() == null){//登陆的情况
				if(userInfo != null && !StringUtil.isStringEmpty(userInfo.getCodeEmployee())){//服务码不为空
					tv_id.setVisibility(View.VISIBLE);

					if(!userInfo.getCodeEmployee().equals("")){
						MyRequestUtil.getIns().reqAgencyInfo(
								userInfo.getCodeEmployee(), this);
					}
				}
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending messages are removed first so none reach a destroyed activity.
		if (ownHandler != null) {
			ownHandler.removeCallbacksAndMessages(null);
		}
		// The static reference is cleared only when it is still this instance's handler, because a
		// newer instance may already have replaced it.
		if (handler == ownHandler) {
			handler = null;
		}
		ownHandler = null;
	}

	@OnClick(R.id.back)
	private void back(View v) {
		finish();
	}

	// 右上角分享
	@OnClick(R.id.right_title)
	private void Title(View v) {
		intent = new Intent(this, UseShareActivity.class);
		startActivity(intent);
	}

	// 设置
	@OnClick(R.id.right)
	private void right(View v) {
		intent = new Intent(this, MineSetActivity.class);
		// Push settings are passed only for a logged-in user with a loaded record; otherwise the
		// settings screen gets no extras.
		if (userInfo != null && isLogin) {
			intent.putExtra("isPushArticle", userInfo.getIsPushArticle());
			intent.putExtra("isPushScheme", userInfo.getIsPushScheme());
		}
		startActivity(intent);
	}
	// 每日任务
	@OnClick(R.id.ll_dailytask)
	private void ll_dailytask(View v) {
		if (checkIsLogin()) {
			MobclickAgent.onEvent(MyCenterActivity.this, "4_my_mydailytask");
			intent = new Intent(this, MyDailyActivity.class);
			startActivity(intent);
		}
	}

	// 优惠券
	@OnClick(R.id.ll_fansconsume)
	private void ll_fansconsume(View v) {
		// Opens the web view with copounUrl, which is still empty if no 12009 result has arrived.
		if (checkIsLogin()) {
			intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("url", copounUrl);
			startActivity(intent);
		}
	}

	// 获取赚积分
	@OnClick(R.id.ll_coin)
	private void ll_coin(View v) {
		if (checkIsLogin()) {
			// No screen opens here; the daily-task page opens only when the handler later gets
			// 140301 with a success code.
			MyRequestUtil.getIns().reqDailyTaskWeb(MyCenterActivity.this);
		}
	}
	// 通知
	@OnClick(R.id.item_notice)
	private void notice(View v) {
		if (checkIsLogin()) {
			MobclickAgent.onEvent(MyCenterActivity.this, "4_my_mynotice");
			intent = new Intent(this, MessageCenterActivity.class);
			startActivity(intent);
		}
	}

	// 健康币
	@OnClick(R.id.tv_healthcount)
	private void tv_healthcount(View v) {

	}

	// 被关注
	@OnClick(R.id.tv_beiguanzhu)
	private void tv_beiguanzhu(View v) {
		if (userInfo != null && isLogin) {

		}

	}

	// 每日任务
	@OnClick(R.id.ll_daily)
	private void ll_daily(View v) {
		if (checkIsLogin()) {
			MobclickAgent.onEvent(MyCenterActivity.this, "4_my_mydailytask");
			intent = new Intent(this, MyDailyActivity.class);
			startActivity(intent);
		}
	}

	// 我的计划
	@OnClick(R.id.item_myplan)
	private void item_myplan(View v) {
		if (checkIsLogin()) {
			MobclickAgent.onEvent(MyCenterActivity.this, "4_my_myplan");

			intent = new Intent(this, MySchemePlanActivity.class);
			startActivity(intent);
		}
	}
	// 我的最近
	@OnClick(R.id.item_recent)
	private void item_recent(View v) {
		if (checkIsLogin()) {
			MobclickAgent.onEvent(MyCenterActivity.this, "4_my_myrecent");
			intent = new Intent(this, MyRecentActivity.class);
			startActivity(intent);
		}
	}
	// 我的设备
	@OnClick(R.id.item_mydevice)
	private void item_mydevice(View v) {
		if (checkIsLogin()) {
			MobclickAgent.onEvent(MyCenterActivity.this, "4_my_mydevice");
			intent = new Intent(this, MyDeviceActivity.class);
			startActivity(intent);

		}
	}

	// 我的收藏
	@OnClick(R.id.item_mycollection)
	private void item_mycollection(View v) {
		if (checkIsLogin()) {
			MobclickAgent.onEvent(MyCenterActivity.this, "mineCollect");
			intent = new Intent(this, MyCollectActivity.class);

			startActivity(intent);
		}
	}

	// 我的发帖
	@OnClick(R.id.item_mypost)
	private void item_mypost(View v) {
		if (checkIsLogin()) {
			MobclickAgent.onEvent(MyCenterActivity.this, "4_my_mysend");
			intent = new Intent(this, MyPostActivity.class);

			startActivity(intent);
		}
	}
	// 爱加推荐
	@OnClick(R.id.tv_tuijian)
	private void tv_tuijian(View v) {
		if (checkIsLogin()) {
			// The recommendation page opens later, from the 199 case, using the URLs DataHandle
			// holds then.
			MyRequestUtil.getIns().WebShop("2", this);

		}
	}

	// 加入我们
	@OnClick(R.id.item_joinus)
	private void item_joinus(View v) {
		if (fContactUsBean == null) {
			return;
		}
		intent = new Intent(this, ShowWebActivity.class);
		intent.putExtra("Url", fContactUsBean.getJoin_us());
		startActivity(intent);
	}


	// 反馈
	@OnClick(R.id.item_myfeedback)
	private void item_myfeedback(View v) {
		// Feedback needs no login and opens the consult screen with IsFeedback set to true.
		MobclickAgent.onEvent(MyCenterActivity.this, "4_my_feedback");
		intent = new Intent(this, ConsultActivity.class);
		intent.putExtra("IsFeedback",true);
		startActivity(intent);
	}

	/**
	 * Returns true only when both a user record and the login flag are present; otherwise it calls
	 * toLogin and returns false, so callers simply skip their action.
	 */
	private boolean checkIsLogin() {
		boolean result = true;
		if (userInfo == null || !isLogin) {
			toLogin(this);
			result = false;
		}
		return result;
	}

	/**
	 * Static entry point used by the response callbacks; when no handler is set the message is
	 * silently dropped.
	 */
	public static void sendHandlerMessage(int msg_type, Object data) {
		if (handler != null) {
			Message msg = handler.obtainMessage(msg_type, data);
			handler.sendMessage(msg);
		}
	}


	@SuppressLint("HandlerLeak")
	private void initHandler() {
		// The same Handler is stored in the static and the instance field, and because it is
		// created in onCreate it runs on the main thread, so callbacks from any thread end up
		// updating views there.
		handler = ownHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 501:{ // 读取用户信息
						dismissProgressDialog();
						// On success the header is refreshed and the read-count request ("1")
						// follows, so the 12009 counters are always loaded after user info.
						if (BaseActivity.isSuccessCodeNomal()) {
							refreshUserInfo();
							MyRequestUtil.getIns().reqMessageRead("1",MyCenterActivity.this);

						} else {
							getCodeAnother(MyCenterActivity.this);
						}
						break;
					}
					case 10: { // 发送请求
						if (!isFinishing())
							showProgressDialog(getString(R.string.sendpost));
						LogUtil.log("=MSG_SEND_REQUEST=");
						break;
					}
					// The network flag is changed only on a real transition, so the toast shows
					// once per reconnect rather than on every repeated message.
					case 13: // 网络已连接
					{
						if (!DataHandle.getIns().getNetworkConnect()){
							DataHandle.getIns().setNetworkConnect(true);
							LayoutUtil.toast(R.string.disNet);
						}
						break;
					}
					case 180: { // 获取联系我们
						dismissProgressDialog();
						// Here success is tested directly as code "1" rather than through
						// isSuccessCodeNomal.
						if (DataHandle.getIns().getCode().equals("1")) {
							fContactUsBean = FDataHandle.getIns().getContactUsBean();
							if (fContactUsBean != null) {
								if (StringUtil.isStringEmpty(fContactUsBean.getJoin_us())) {  //加入我们为空
									item_joinus.setVisibility(View.GONE);//隐藏
								}
							}
						} else {
							getCodeAnother(MyCenterActivity.this);
						}
						break;
					}
					case 14: // 网络断开
					{
						// As with reconnect, the alert is shown only when the stored flag still
						// says connected.
						if (DataHandle.getIns().getNetworkConnect()){
							disAlertDialog();
							DataHandle.getIns().setNetworkConnect(false);
						}
						break;
					}
					case 199: { // 爱加推荐
						if (BaseActivity.isSuccessCodeNomal()) {
							String URL = DataHandle.getIns().getWebShopurl();


							MobclickAgent.onEvent(MyCenterActivity.this,
									"4_my_aijiatuijian");
							intent = new Intent(MyCenterActivity.this,
									AijiaTuijianActivity.class);
							intent.putExtra("url", URL);
							intent.putExtra("title", "爱加推荐");
							intent.putExtra("shareurl",
									DataHandle.getIns().getShopshareurl());
							startActivity(intent);
						} else {
							getCodeAnother(MyCenterActivity.this);
						}
						break;
					}
					// On success a dialog names the agency from DataHandle, then the database
					// marks the user unlocked ("1") and stores agencyCode before the record is
					// reloaded and redrawn.
					case 502: { // 绑定服务坊
						dismissProgressDialog();
						if (BaseActivity.isSuccessCodeNomal()) {
							// 刷新用户信息数据
							DialogUtils
									.showMsg(
											MyCenterActivity.this,
											"恭喜您！",
											"已成功绑定"
													+ DataHandle.getIns()
													.getAgency()
													.getName(),
											new DialogBulder.OnDialogButtonClickListener() {

												@Override
												public void onDialogButtonClick(
														Context context,
														DialogBulder builder,
														Dialog dialog,
														int dialogId, int which,
														EditText et) {

												}
											}, false);
							manager.updateUserInfo_IsUnLocked("1");
							manager.updateUserInfo_code(agencyCode);
							userInfo  = manager.getUserInfo();
							refreshUserInfo() ;
						} else {
							getCodeAnother(MyCenterActivity.this);
						}
						break;
					}
					case 503: { // 解绑服务坊
						dismissProgressDialog();
						if (BaseActivity.isSuccessCodeNomal()) {
							LayoutUtil.toast("解绑成功");
							// The stored code is cleared and the cached agency set to null, so the
							// agency check in init runs again on the next creation.
							manager.updateUserInfo_code("");

							DataHandle.getIns().setAgency(null);
							userInfo  = manager.getUserInfo();
							refreshUserInfo() ;

						} else {
							// Code "1003" shows the server message in a dialog; any other failure
							// goes to the shared error handling.
							if (DataHandle.getIns().getCode().equals("1003")) {
								DialogUtils.showMsg(MyCenterActivity.this,
										"提示", DataHandle.getIns().getMsg(), null,
										false);
							} else {
								getCodeAnother(MyCenterActivity.this);
							}
						}
						break;
					}
					case 140301: { // 每日任务网页
						dismissProgressDialog();
						if (BaseActivity.isSuccessCodeNomal()) {
							String url = FDataHandle.getIns().getDailyTaskWeb();
							intent = new Intent(MyCenterActivity.this,
									WebViewActivity.class);

							intent.putExtra("url", url);
							startActivity(intent);
						} else {
							getCodeAnother(MyCenterActivity.this);
						}
						break;
					}
					// The failed request type travels in msg.obj, but only the server message is
					// shown, with "-MyCenterActivity" appended.
					case 11: { // 请求失败
						dismissProgressDialog();
						LayoutUtil.toast(DataHandle.getIns().getMsg() + "-MyCenterActivity");
						LogUtil.log("=MSG_REQ_FAIL=");
						break;
					}
					case 12: { // 请求超时
						dismissProgressDialog();
						LayoutUtil.toast(R.string.timeout);
						LogUtil.log("=MSG_REQ_TIMEOUT=");
						break;
					}
					//获取数量
					case 12009:
						dismissProgressDialog();
						if (BaseActivity.isSuccessCodeNomal()) {
							// MainTabActivity is told with message 9 before this screen's own
							// counters are updated.
							MainTabActivity.sendHandlerMessage(9,null);
							///获取拿到最后的实体类
							FMessageReadBean bean = new FMessageReadBean();
							bean =FDataHandle.getIns().getMessageReadBean();
							if (bean == null){
								// A null bean returns at once, which also skips
								// super.handleMessage for this message.
								return;
							}
							copounUrl = bean.getCon_url();
							tv_coupon.setText(bean.getCon_count() + "");
							tv_coins.setText(bean.getUsr_ideal_money() + "");
							iv_enddate.setVisibility("1".equals(bean
									.getCon_is_warning()) ? View.VISIBLE : View.GONE);
							// With an integral of 40, the task label reads "(40/100)" and the
							// daily label "40/100"; 100 is a fixed denominator.
							tv_tasknum.setText("("+bean.getDtk_integral() + "/100" + ")");
							tv_dailytask.setText(bean.getDtk_integral() + "/100");

							// ConvertUtils.toInt turns the two count strings into numbers; for
							// example "2" and "3" give a badge of "5" that is shown, while two
							// zeros hide it.
							int num = ConvertUtils.toInt(bean.getMeeCount()) + ConvertUtils.toInt(bean.getSryCount());
							badgeView.setText(num+"");
							badgeView.setTextSize(10);
							badgeView.setBadgeMargin(25);
							badgeView.setBadgePosition(6);
							if (ConvertUtils.toInt(bean.getMeeCount())>0 || ConvertUtils.toInt(bean.getSryCount())>0){
								badgeView.show();
							}else {
								badgeView.hide();
							}
						} else {
							getCodeAnother(MyCenterActivity.this);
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
	 * 刷新用户数据
	 */
	private void refreshUserInfo() {
		try {
			// DataHandle's copy wins only when both it and the current field are non-null;
			// otherwise the database record is used.
			if(userInfo != null && DataHandle.getIns().getUserInfo() != null){
				userInfo = DataHandle.getIns().getUserInfo();
				LogUtil.log("from-- DataHandle.getIns().getUserInfo();");
			}else{
				userInfo = manager.getUserInfo();
				LogUtil.log("from--manager.getUserInfo();");
			}
			Glide.with(MyCenterActivity.this)
					.load( userInfo.getHeadUrl())
					.into(mine_img_head);
			mine_txt_name
					.setText(StringUtil.isStringEmpty(userInfo.getNickName()) ? getResources()
							.getString(R.string.mine_nickname)
							: userInfo.getNickName());
			// The ID text uses the coupon code, but is shown only when the nickname is non-empty.
			tv_id.setText(StringUtil.isStringEmpty(userInfo.getNickName()) ? "" : "ID:"+userInfo.getCouponCode());// 注册ID
			MySharedPreferences.getIns().putString("username",
					userInfo.getNickName());
			// A device counts as bound only when the flag is exactly "1"; a service counts as
			// bound whenever the employee code is non-empty.
			isBindDevice = "1".equals(userInfo.getIsMachineBind());
			isBindService = StringUtil.isStringEmpty(userInfo
					.getCodeEmployee()) ? false : true;
			//关注数
			tv_beiguanzhu.setText("被关注：" + userInfo.getFan_count());
			item_mydevice
					.setHintText("1".equals(userInfo.getIsMachineBind()) ? "已绑定"
							: "未绑定");
		}catch (Exception e){
			LogUtil.log("refreshUserInfo error: " + e);
		}

	}

	@Override
	public void onReqSuc(int msg_type) {
		// The request type becomes msg.what, so each handler case matches one request type.
		sendHandlerMessage(msg_type, null);
	}

	/**
	 * 请求失败的回调
	 */
	@Override
	public void onReqFail(int msg_type) {
		// Every failure is reported as message 11, with the original type kept as the payload.
		sendHandlerMessage(11, msg_type);
	}

	/**
	 * 连接超时
	 */
	@Override
	public void onTimeOut() {
		// Timeouts carry no payload and become message 12.
		sendHandlerMessage(12, null);
	}

	@Override
	public void sendReq() {
		// Fires as a request starts and becomes message 10, which shows the progress dialog unless
		// the activity is finishing.
		sendHandlerMessage(10, null);
	}
	@Override
	public void setSelBitmap(Bitmap bitmap) {

	}

	@Override
	public void onClick(View v) {
		// The avatar, nickname and ID label share one path to the profile screen, guarded by the
		// login check.
		switch (v.getId()) {
			case R.id.mine_img_head:
			case R.id.mine_txt_name:
			case R.id.tv_id:
				if (checkIsLogin()) {
					showMyDialog();
					//基本资料
					intent = new Intent(MyCenterActivity.this,MyUserInfoActivity.class);
					startActivity(intent);
					cancelMyDialog();

				}
				break;

			default:
				break;
		}
	}
	@Override
	public void onBackPressed() {
		// Back calls exit() from BaseActivity in place of the default back handling.
		exit();
	}



}
