/*
 * Drives the app's home screen: on create it builds three list adapters and sends several server
 * requests, and on every resume it asks again for home data and reapplies the skin colors. Each
 * request reports back through the ResponseCallback methods, which post the result type as a
 * message to a static Handler. That Handler's switch fills the counters, treasure box, level badge
 * and lists from the shared bean stores, or shows dialogs, popups and update prompts. The Handler
 * has to exist before any request is sent, so onCreate installs it early. Clicks open other
 * screens, most of them only after checkIsLogin passes, and scan and photo-crop results come back
 * through onActivityResult.
 */
package com.jallazo.aijia_1.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.AppApplication;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.MainActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeDetailActivity;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.SchemeView.SchemeWebViewActivity;
import com.jallazo.aijia_1.Socail.MyListView;
import com.jallazo.aijia_1.bean.FIheBean;
import com.jallazo.aijia_1.bean.FKeyWordSearchEntity;
import com.jallazo.aijia_1.bean.FMessageReadBean;
import com.jallazo.aijia_1.bean.FNewHomeBean;
import com.jallazo.aijia_1.bean.FScanQrBean;
import com.jallazo.aijia_1.bean.FSchemePlanBean;
import com.jallazo.aijia_1.bean.FSchemeUseBean;
import com.jallazo.aijia_1.bean.GoldBoxBean;
import com.jallazo.aijia_1.bean.HomeInfo3ADEntity;
import com.jallazo.aijia_1.bean.SchemeInfo;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.data.RecipeHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.mine.MyRecentActivity;
import com.jallazo.aijia_1.mine.WebViewActivity;
import com.jallazo.aijia_1.util.AppUtils;
import com.jallazo.aijia_1.util.CheckPermissionUtils;
import com.jallazo.aijia_1.util.FlipTextView;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.UpdateManager;
import com.jallazo.aijia_1.util.Zxing.CaptureActivity;
import com.jallazo.aijia_1.util.flake.FlakeView;
import com.jallazo.aijia_1.util.horizontallistview.HorizontalListView;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@ContentView(R.layout.activity_newhome)
@SuppressWarnings({"unused", "deprecation"})
public class NewHomeActivity extends BaseActivity implements ResponseCallback {
	
	private UserInfo userInfo;
	private Intent intent;
	// Static so that the static sendHandlerMessage, and the static helpers other screens call, can
	// reach the current home screen; it is null before initHandler runs and after onDestroy, and
	// messages sent then are dropped.
	private static Handler handler;
	// This instance's own Handler, kept apart from the static field so that onDestroy clears the
	// static field only if it still points here and not at a newer instance's Handler.
	private Handler ownHandler;
	private SQLiteDataBaseManager manager;

	@ViewInject(R.id.scrollview)
	private ScrollView scrollview;
	@ViewInject(R.id.rl_recent)
	private RelativeLayout rl_recent;
	@ViewInject(R.id.rl_reference)
	private RelativeLayout rl_reference;
	@ViewInject(R.id.rl_myplan)
	private RelativeLayout rl_myplan;
	@ViewInject(R.id.tv_finished)
	private TextView tv_finished;
	@ViewInject(R.id.tv_insist)
	private TextView tv_insist;
	@ViewInject(R.id.tv_myhours)
	private TextView tv_myhours;
	@ViewInject(R.id.tv_totalhours)
	private TextView tv_totalhours;
	@ViewInject(R.id.progress_hours)
	private ProgressBar progress_hours;
	@ViewInject(R.id.lv_myplan)
	private MyListView lv_myplan;
	@ViewInject(R.id.lv_often)
	private HorizontalListView lv_often;
	@ViewInject(R.id.lv_ihe)
	private MyListView lv_ihe;
	@ViewInject(R.id.iv_box)
	private ImageView iv_box;
	@ViewInject(R.id.iv_guangyun)
	private ImageView iv_guangyun;
	@ViewInject(R.id.iv_level)
	private ImageView iv_level;
	@ViewInject(R.id.tv_boxtext)
	private TextView tv_boxtext;
	@ViewInject(R.id.fl_main)
	private FrameLayout fl_main;
	@ViewInject(R.id.fl_parent)
	private FrameLayout fl_parent;
	@ViewInject(R.id.ll_tou)
	private LinearLayout ll_tou;
	@ViewInject(R.id.tv_noplan)
	private TextView tv_noplan;
	@ViewInject(R.id.ll_levelview)
	private LinearLayout ll_levelview;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.ll_addnewplan)
	private LinearLayout ll_addnewplan;//添加新计划
	@ViewInject(R.id.uptv_search)
	private FlipTextView uptv_search;
	
    Animation recycleAnimation = null;
	
	// Null until the first successful home-data message (14015) arrives; click handlers that read
	// it check for null first.
	private FNewHomeBean homeBean;//云端首页
	
	// Re-read from the "isLogin_" preference in onCreate and onResume, so a login made on another
	// screen takes effect on return.
	private Boolean isLogin;
	
	// The most recent reward popup; its two buttons dismiss it through this field.
	private PopupWindow pop;
	private UpdateManager updateManager = new UpdateManager(this);
	
	private BitmapUtils bitmapUtils;
	
	public List<HomeInfo3ADEntity> homeInfo3ADEntityList = new ArrayList<HomeInfo3ADEntity>();
	
	private List<FSchemePlanBean> schemePlanBeanList;
	private List<FSchemeUseBean> schemeUseBeanList;
	// Holds the full article list from the last home response; the adapter shows at most its first
	// four, and since those are positions 0 to 3 of this list, item clicks index it directly.
	private List<FIheBean> iheBeanList = new ArrayList<FIheBean>();
	
	// One view reused by every reward popup; each popup has to remove it from its container again
	// before the next one can add it, because a view can have only one parent.
	private FlakeView flakeView;
	
	private int swidth = 0;
	private int sheight = 0;
	private final int[] mColors = new int[]{285175875, 280166233, 273535201};
	
	// Keywords for the rolling search hint, replaced when the keyword response (14001) succeeds.
	private List<FKeyWordSearchEntity> mDatas = new ArrayList<FKeyWordSearchEntity>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are injected before anything touches them; every later line that uses a view field
		// relies on this.
		super.onCreate(savedInstanceState);
		
		ViewUtils.inject(this);
		
		exitActivity(this);
		
		LogUtil.log("onCreate_NewHomeActivity");
		
		// Asks for whatever permissions CheckPermissionUtils returns, under request code 123.
		ActivityCompat.requestPermissions(this,CheckPermissionUtils.checkPermission(this), 123);

		// Must come before the requests below: their callbacks go through sendHandlerMessage,
		// which drops messages while the static handler is still null.
		initHandler();
		
		manager = new SQLiteDataBaseManager(this);
		userInfo = manager.getUserInfo();
		
		// With no stored user, an empty name is saved so later readers do not get a stale one.
		MySharedPreferences.getIns().putString("username", userInfo == null ? "" : userInfo.getNickName());
		
		lv_myplan.setFocusable(false);
		
		flakeView = new FlakeView(this);
		
        LogUtil.log("==Screen=Hight="+sheight+"=swidth="+swidth);  
		
		isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);
		
		MyRequestUtil.getIns().reqKeyWordSearchList("1", this);
		
		// A stored machine version of 0 is sent as an empty string and any other value as its
		// decimal text, so 3 is sent as "3".
		MyRequestUtil.getIns().reqImeiAndMachineUpdate(getInfoIMEI(),getMspstring("machine_address"), 
				MySharedPreferences.getIns().getString("machine_type", ""), 
				MySharedPreferences.getIns().getInt("machine_version" , 0) == 0 ? "" : "" + MySharedPreferences.getIns().getInt("machine_version" , 0), this);
		
		MyRequestUtil.getIns().reqUpdate(this);
		
		LogUtil.log("==islogin=="+isLogin + "==use_rhy_id==" + getMspstring("use_rhy_id") + "==use_rhy_strength_size==" + getMspstring("use_rhy_strength_size") + "==use_res_id==" + getMspstring("use_res_id"));
		
		// The recipe-use log is sent only when the user is logged in and the stored rhy id,
		// strength size and res id are all non-empty; the other values are sent as stored.
		if(isLogin){
			
			LogUtil.log("==use_rhy_id==" + getMspstring("use_rhy_id") + "=use_rhy_strength_size="+ getMspstring("use_rhy_strength_size")+"=use_res_id"+ getMspstring("use_res_id"));
			if (!getMspstring("use_rhy_id").equals("")
					&& !getMspstring("use_rhy_strength_size").equals("")
					&& !getMspstring("use_res_id").equals("")) {
				LogUtil.log("=reqUseRecipe=");
				MyRequestUtil.getIns().reqUseRecipe(getMspstring("use_rhy_id"), getMspstring("use_rcn_id"), getMspstring("use_res_id"), getMspstring("use_ree_id"), getMspstring("machine_type"), getMspstring("machine_address"), getMspstring("use_store"), getMspstring("use_rhy_strength_size"),
						getMspstring("use_ver_id"), this);
			}
			
		}
		
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.bg_img_default);
		
		recycleAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_circleright);
		
		// Adapters are built here, before any response can reach the handler, because the
		// home-data case clears and refills them.
		init();
		
		DataHandle.getIns().addActivity(this);
		// Any skin other than id 1 sets the CONTROL_CHANGE flag.
		if(MySkin.getSkinID(this)!=1){
			MySharedPreferences.getIns().putBoolean("CONTROL_CHANGE", true);
		};
		if(isLogin){
		}
		if(isLogin){
		}
		
	}
	
	private void getHomeInfo() {
		
		MyRequestUtil.getIns().reqNewHomeRead4(this);
		
	}
	
	private void init() {
		
		initplan();
		
		initscheme();
		
		initihe();
			
	}
	
	// Fills the header from homeBean, so it needs a loaded bean and is only called from the
	// home-data case, where its exceptions are caught.
	public void initnNum(){
		
		//完成计划数,持之以恒的天数
		tv_finished.setText(homeBean.getUsr_health_times()+"");
		tv_insist.setText(homeBean.getUsr_health_days()+"");
		
		tv_myhours.setText(homeBean.getUit_time() + "小时");
		tv_totalhours.setText(homeBean.getUit_time_max()+"小时");
		
		// The progress bar shows this ratio as a percentage, rounded down by Math.floor before the
		// cast.
		double present = ((homeBean.getUit_time() / homeBean.getUit_time_max())*100.0);
		progress_hours.setProgress((int) Math.floor(present));
		
		// The box has three states: below the weekly target it is gray; at or above it, is_open
		// "1" shows it opened and any other value shows the gold box waiting to be claimed.
		if(homeBean.getUit_time() >= homeBean.getUit_time_max()){
			if("1".equals(homeBean.getIs_open())){
				iv_box.setImageResource(R.drawable.ic_box_opened);
				tv_boxtext.setText("已经开启");
			}else{
				iv_box.setImageResource(R.drawable.ic_box_gold);
				tv_boxtext.setText("领取宝箱");
			}
		}else{
			iv_box.setImageResource(R.drawable.ic_box_gray);
			tv_boxtext.setText("领优惠");
		}
		
		// The health value picks one of four levels with its own badge and header background: up
		// to 360 is level 1, 361 to 660 level 2, 661 to 960 level 3 and above 960 level 4, so 500
		// gives level 2.
		if(homeBean.getUsr_health_value() <= 360){
			iv_level.setImageResource(R.mipmap.level1);
			ll_levelview.setBackgroundResource(R.mipmap.topback01);
		}else if(homeBean.getUsr_health_value()<=660){
			iv_level.setImageResource(R.mipmap.level2);
			ll_levelview.setBackgroundResource(R.mipmap.topback02);
		}else if(homeBean.getUsr_health_value()<=960){
			iv_level.setImageResource(R.mipmap.level3);
			ll_levelview.setBackgroundResource(R.mipmap.topback03);
		}else if(homeBean.getUsr_health_value()>960){
			iv_level.setImageResource(R.mipmap.level4);
			ll_levelview.setBackgroundResource(R.mipmap.topback04);
		}
		
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		
		// User and login state are read again on each return, because the user may have logged in
		// or out on another screen.
		userInfo = manager.getUserInfo();
		
		isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);
		
		LogUtil.log("===isLogin===" + isLogin);
		
		LogUtil.log("===NewHomeActivity==onResume=");
		
		// Home data is requested on every resume, so the counters and lists refresh each time the
		// screen comes back.
		getHomeInfo();
		
		if(isLogin){
			MyRequestUtil.getIns().reqMessageRead("",this);
		}
		
        if(MySharedPreferences.getIns().getString("MYTOPBACK", "").equals("")){
        	
            if(getThemeId() == 1){
            }else if(getThemeId() == 2){
            	
			} else if (getThemeId() == 3) {
			}
        }
        
        // Skin colors are applied on each resume, so a skin change made elsewhere shows here on
        // return.
        fl_parent.setBackgroundResource(getBackResource());
        
        ll_tou.setBackgroundColor(MySkin.getMainBannerColor(this));
		rl_myplan.setBackgroundColor(MySkin.getSmallBannerColor(this));
		tv_noplan.setTextColor(MySkin.getMainTextColor(this));
		rl_recent.setBackgroundColor(MySkin.getSmallBannerColor(this));
		rl_reference.setBackgroundColor(MySkin.getSmallBannerColor(this));
		
		/*停止动画*/
	    handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				iv_guangyun.clearAnimation();
				iv_guangyun.setVisibility(View.GONE);
				
			}
		}, 2000);
	    /*启动动画*/
	    runOnUiThread(new Runnable() {
			@Override
			public void run() {
				iv_guangyun.setVisibility(View.VISIBLE);
				iv_guangyun.setAnimation(recycleAnimation);
				recycleAnimation.start();
			}
		});
		
	}
	
	
	public void initplan() {
		
		// The adapter starts with the plan list as it is now; the home-data case later clears it
		// and adds the server's list.
		planadapter = new QuickAdapter<FSchemePlanBean>(this, R.layout.item_home_myplan, schemePlanBeanList) {
			
			@Override
			protected void convert(BaseAdapterHelper helper, final FSchemePlanBean item) {
				
				helper.setText(R.id.tv_name, item.getRcn_title()+"计划")
					  .setBackgroundColor(R.id.rl_lefttop, MySkin.getMainBannerColor(context))
					  .setText(R.id.tv_describe, item.getRes_title()+"-第"+item.getRpn_cycle_times()+"周期-总时长"+item.getRes_recipe_num()+"分钟")
					  .setTextColor(R.id.tv_describe, MySkin.getSecondTextColor(context))
					  .setText(R.id.tv_time, item.getRpn_start_time()+"开始，已坚持使用"+item.getRpn_finish_days()+"天")
					  .setTextColor(R.id.tv_time, MySkin.getSecondTextColor(context))
					  .setImageUrl(R.id.iv_cover, item.getRcn_cover());
				
			}
			
			
		};
		
		lv_myplan.setAdapter(planadapter);
		lv_myplan.setFocusable(false);
		planadapter.notifyDataSetChanged();
		
		lv_myplan.setOnItemClickListener(new OnItemClickListener(){
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MobclickAgent.onEvent(NewHomeActivity.this, "4_home_clickplan");
				intent = new Intent(NewHomeActivity.this, MyPlanDetailActivity.class);
				// Reads the same list that the home-data case added to the adapter, so the clicked
				// position matches the row shown.
				intent.putExtra("rpn_id", schemePlanBeanList.get(position).getRpn_id());
				intent.putExtra("res_id", schemePlanBeanList.get(position).getRes_id());
				startActivity(intent);
				
			}
			
		});
		
	}
	
	public void initscheme() {
		
		// Rows for recently used schemes, shown in the horizontal list.
		schemeadapter = new QuickAdapter<FSchemeUseBean>(this, R.layout.item_homerecent, schemeUseBeanList) {
			
			@Override
			protected void convert(BaseAdapterHelper helper, FSchemeUseBean item) {
				
				helper.setImageUrl(R.id.iv_image, item.getRcn_cover())
					  .setText(R.id.item_txt1, item.getRcn_title())
					  .setBackgroundColor(R.id.ll_parent, MySkin.getSchemeBack(context));
				
				
			}
			
		};
		
		lv_often.setAdapter(schemeadapter);
		schemeadapter.notifyDataSetChanged();
		
		lv_often.setOnItemClickListener(new OnItemClickListener(){
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MobclickAgent.onEvent(NewHomeActivity.this, "4_home_clickrecent");
				// Opens the same plan-detail screen as a plan row, but with only the res id and
				// usehis set to true.
				intent = new Intent(NewHomeActivity.this, MyPlanDetailActivity.class);
				intent.putExtra("res_id", schemeUseBeanList.get(position).getRes_id());
				intent.putExtra("usehis", true);
				startActivity(intent);
			}
			
		});
		
	}
	
	private void initihe() {
		
		iheadapter = new QuickAdapter<FIheBean>(this, R.layout.mine_collect_item, iheBeanList) {
			
			@Override
			protected void convert(BaseAdapterHelper helper, FIheBean item) {
				
				helper.setText(R.id.title, item.getIhe_title())
				      .setTextColor(R.id.title,MySkin.getMainTextColor(context))
				      .setText(R.id.see, item.getIhe_read_num() + "次浏览").setTextColor(R.id.see, getResources().getColor(R.color.gray10))
				      .setText(R.id.store, item.getIhe_store_num().equals("0") ? "" : item.getIhe_store_num() + "人收藏").setTextColor(R.id.store, getResources().getColor(R.color.gray10))
				      .setImageUrl(R.id.img, StringUtil.getMinUrl(item.getIhe_cover()))
				      .setBackgroundColor(R.id.rl_all, MySkin.getMainTranBack(context));
				// Overrides the gray10 colors set just above with the skin's secondary text color.
				helper.setTextColor(R.id.see, MySkin.getSecondTextColor(context)).setTextColor(R.id.store, MySkin.getSecondTextColor(context));
				
			}
			
		};
		
		lv_ihe.setAdapter(iheadapter);
		lv_ihe.setFocusable(false);
		iheadapter.notifyDataSetChanged();
		
		lv_ihe.setOnItemClickListener(new OnItemClickListener(){
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MobclickAgent.onEvent(NewHomeActivity.this, "4_home_readarticle");
				intent = new Intent(NewHomeActivity.this, ShowWebActivity.class);
				intent.putExtra("ihe_id", iheBeanList.get(position).getIhe_id());
				startActivity(intent);
			}
			
		});
		
	}
	
	private QuickAdapter<FSchemePlanBean> planadapter;
	private QuickAdapter<FSchemeUseBean> schemeadapter;
	private QuickAdapter<FIheBean> iheadapter;
	
	@OnClick(R.id.ib_left)
	private void ib_left(View v){
		
		MobclickAgent.onEvent(this, "4_home_lefttophelp");
		// Does nothing until homeBean has loaded. Before the first home response it is null.
		if (homeBean == null) {
			return;
		}
		intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", homeBean.getUrl());
		intent.putExtra("showContact", true);
		startActivity(intent);
		
	}
	
	@OnClick(R.id.ll_search)
	private void ll_search(View v){
		
		MobclickAgent.onEvent(this, "4_home_searchpage");
		intent = new Intent(this,HomeSearchActivity.class);
		intent.putExtra("SearchType", "1");
		startActivity(intent);
		
	}
	
	@OnClick(R.id.ib_right)
	private void ib_right(View v){
		
		MobclickAgent.onEvent(this, "4_home_qrcode");//扫二维码
		intent = new Intent(this, CaptureActivity.class);
		startActivityForResult(intent, 100);
		
	}
	
	@OnClick(R.id.fl_head)
	private void fl_head(View v){
		
		if(checkIsLogin()){
			MobclickAgent.onEvent(this, "4_home_MyHealthyIndexActivity");
			intent = new Intent(this, MyHealthyIndexActivity.class);
			startActivity(intent);
		}
		
	}
	
	@OnClick(R.id.myarrage)
	private void myarrage(View v){
		
		// Opens the ranking only for a logged-in user once home data has loaded, passing this
		// week's time as text.
		if(checkIsLogin() && homeBean != null){
			intent = new Intent(this, RankingActivity.class);
			intent.putExtra("uit_time", "" + homeBean.getUit_time());
			startActivity(intent);
		}
		
	}
	
	@OnClick(R.id.ll_box)
	private void ll_box(View v){
		
		if(checkIsLogin() && homeBean != null){
			// Three outcomes: below the target a dialog explains the target and can open the
			// bean's time-rules page; at the target with is_open "0" the box is opened on the
			// server (reply type 14054); otherwise a dialog says the box was already opened this
			// week.
			if(homeBean.getUit_time()>=homeBean.getUit_time_max()){
				if("0".equals(homeBean.getIs_open())){
					MyRequestUtil.getIns().reqOpenGoldBox(this);
				}else{
					AlertDialog.Builder normalDialog =new AlertDialog.Builder(this);
					normalDialog.setIcon(R.drawable.svg_aijialogo80);
				    normalDialog.setTitle("提示");
				    normalDialog.setMessage("本周您已经打开过宝箱了哦，下周过来吧");
				    normalDialog.setPositiveButton("知道了", 
				            new DialogInterface.OnClickListener() {
				     @Override
				     public void onClick(DialogInterface dialog, int which) {
				     }
				    });
				    normalDialog.show();
				}
			}else{
				AlertDialog.Builder normalDialog =new AlertDialog.Builder(this);
				normalDialog.setIcon(R.drawable.svg_aijialogo80);
			    normalDialog.setTitle("提示");
			    normalDialog.setMessage("每周投入时间达到6小时候后才可以打开宝箱哦");
			    normalDialog.setPositiveButton("了解投入时间", 
			            new DialogInterface.OnClickListener() {
			     @Override
			     public void onClick(DialogInterface dialog, int which) {
						intent = new Intent(NewHomeActivity.this, WebViewActivity.class);
						intent.putExtra("url", homeBean.getUit_url());
						startActivity(intent);						
			     }
			    });
			    normalDialog.setNegativeButton("知道了", 
			            new DialogInterface.OnClickListener() {
				     @Override
				     public void onClick(DialogInterface dialog, int which) {
				       dialog.dismiss();
				     }
				    });
			    normalDialog.show();
			}
		}
		
	}
	
	@OnClick(R.id.btn_planmanage)
	private void btn_planmanage(View v){
		
		if(checkIsLogin()){
			MobclickAgent.onEvent(this, "4_home_MySchemePlanActivity");
			intent = new Intent(this, MySchemePlanActivity.class);
			startActivity(intent);
		}
		
	}
	
	@OnClick(R.id.btn_recentmanage)
	private void btn_recentmanage(View v){
		
		if(checkIsLogin()){
			MobclickAgent.onEvent(this, "4_home_MyRecentActivity");
			intent = new Intent(this, MyRecentActivity.class);
			startActivity(intent);
		}
		
	}
	
	@OnClick(R.id.ll_addnewplan)
	private void ll_addnewplan(View v){
		
		if(checkIsLogin()){
			// Leaves adding a plan to MainActivity's handler; the message is only sent for a
			// logged-in user.
			MainActivity.sendHandlerMessage(778, null);
		}
		
	}
	
	@OnClick(R.id.btn_moreread)
	private void btn_moreread(View v){
		
		MobclickAgent.onEvent(this, "4_home_SchemeCollocationActivity");
		intent = new Intent(this, SchemeCollocationActivity.class);
		startActivity(intent);
		
	}
	
	// Any type is posted as the message's what, with obj as its payload; while no handler is
	// installed the message is silently dropped.
	public static void sendHandlerMessage(int what, Object obj) {
		if (handler != null) {
			Message info = handler.obtainMessage(what, obj);
			handler.sendMessage(info);
		}
	}

	@SuppressLint("HandlerLeak")
	private void initHandler() {
		// Both fields point at the same Handler; the static one is what other code reaches, the
		// instance one is what onDestroy uses for cleanup.
		handler = ownHandler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {

				// The cases are the request results posted by the ResponseCallback methods below:
				// 10 to 12 for request start, failure and timeout, 13 and 14 for network state,
				// and the rest for the reply types of specific requests.
				switch (msg.what) {
				case 10:
					// No progress dialog is shown on a finishing activity.
					if (!NewHomeActivity.this.isFinishing()) {
						NewHomeActivity.this.showProgressDialog(NewHomeActivity.this.getString(R.string.sendpost));
					}
					LogUtil.log("=MSG_SEND_REQUEST=");
					break;
				case 11:
					NewHomeActivity.this.dismissProgressDialog();
					LayoutUtil.toast(DataHandle.getIns().getMsg());
					LogUtil.log("=MSG_REQ_FAIL=");
					break;
				case 12:
					NewHomeActivity.this.dismissProgressDialog();
					LayoutUtil.toast(R.string.timeout);
					LogUtil.log("=MSG_REQ_TIMEOUT=");
					break;
				case 13:
					// The network flag makes the "disconnected" toast appear once: case 13 shows
					// it only while the flag is false and then sets it, and case 14 clears it.
					if(!DataHandle.getIns().getNetworkConnect()){
						DataHandle.getIns().setNetworkConnect(true);
						LayoutUtil.toast("网络已断开");
					}
					break;
				case 14:
					// Only acts after a case 13 has set the flag; it then closes the alert and, if
					// the user chose to update, cancels and restarts the APK download from the
					// stored update URL.
					if (DataHandle.getIns().getNetworkConnect()) {
						disAlertDialog();
						DataHandle.getIns().setNetworkConnect(false);
						/* 用户选择继续下载 */
						if (MySharedPreferences.getIns().getBoolean(MySharedPreferences.UPDATE, false)) {
							LogUtil.log("继续下载");
							updateManager.cancel();
							updateManager.downloadApk(DataHandle.getIns().getUpdate().getUrl());
						}
					}
					break;
					/* 版本更新 */
				case 265:
					dismissProgressDialog();
					if(StringUtil.isSuccessCodeNomal()){
						LogUtil.log("=version=Constant.HTTP_TYPE.UPDATE==");
						// The server's version strings are parsed as floats and passed to
						// UpdateManager together with the minimum version and download URL.
						if (updateManager.isUpdate(Float.valueOf(DataHandle.getIns().getUpdate().getVersion()))) {
							updateManager.checkUpdate(Float.valueOf(DataHandle.getIns().getUpdate().getVersion()), Float.valueOf(DataHandle.getIns().getUpdate().getVersion_min()), DataHandle
									.getIns().getUpdate().getUrl(), 1);
						}
						LogUtil.log("==version==" + AppUtils.getAppVersionName(AppApplication.getIns())+"=isLogin="+isLogin);
						/*自定义更新*/
						if(isLogin && AppUtils.getAppVersionName(AppApplication.getIns()).equals("4.30")){
							if(!StringUtil.isStringEmpty(DataHandle.getIns().getUpdate().getAvn_html()) && !getMspBoolean("UPDATEETAG")){
								showPopWindows(ll_tou.getRootView(), "" ,"" ,"", DataHandle.getIns().getUpdate().getAvn_html(),false, 3);
							}
						}
						
					}else{
						getCodeAnother(NewHomeActivity.this);
					}
					
					break;
					/* 首页数据 */
				case 14015:
					
					if(StringUtil.isSuccessCodeNomal()){
						homeBean = FDataHandle.getIns().getHomeBean();
						// A null bean shows a reload dialog and sends the home request again; the
						// filling below then ends in its catch block.
						if(homeBean==null){
							showProgressDialog("重新加载中..");
							MyRequestUtil.getIns().reqNewHomeRead4(NewHomeActivity.this);
						}
						
					    // Any exception while filling the views is logged and ends the filling,
					    // but the dialogs are still closed after the catch.
					    try {
						    
						    initnNum();
						    
						    schemePlanBeanList = homeBean.getSchemePlanBeanList();
						    planadapter.clear();
						    planadapter.addAll(schemePlanBeanList);
						    planadapter.notifyDataSetChanged();
					
						    schemeUseBeanList = homeBean.getSchemeUseBeanList();
						    
						    // An empty recent-use list hides both the list and its header;
						    // otherwise the adapter is refilled.
						    if(schemeUseBeanList.size() == 0){
						    	lv_often.setVisibility(View.GONE);
								rl_recent.setVisibility(View.GONE);
						    }else{
						    	lv_often.setVisibility(View.VISIBLE);
								rl_recent.setVisibility(View.VISIBLE);
								schemeadapter.clear();
							    schemeadapter.addAll(schemeUseBeanList);
							    schemeadapter.notifyDataSetChanged();
						    }
						    
						    iheBeanList = homeBean.getIheBeanList();
						    iheadapter.clear();
						    List<FIheBean> iheBeanList4 = new ArrayList<FIheBean>();
						    
						    // At most four articles are shown: seven give the first four, three
						    // give all three.
						    if(iheBeanList.size() > 4){
						    	for(int i = 0 ; i < 4 ; i++){
						    		iheBeanList4.add(iheBeanList.get(i));
						    	}
						    	iheadapter.addAll(iheBeanList4);
						    }else{
						    	iheadapter.addAll(iheBeanList);
						    }
						    
						    iheadapter.notifyDataSetChanged();
						    
						    // The "add new plan" entry shows only when the user has no plans.
						    if(schemePlanBeanList.size() == 0){
						    	ll_addnewplan.setVisibility(View.VISIBLE);
						    }else{
						    	ll_addnewplan.setVisibility(View.GONE);
						    }
						    
					    } catch (Exception e) {
					    	LogUtil.log("==NewHomeActivity=initnNum=e=");
						}
						
						dismissProgressDialog();
						
						cancelMyDialog();
					}else{
						getCodeAnother(NewHomeActivity.this);
					}
					
					break;
					/* 开宝箱 */
				case 14054:
					GoldBoxBean goldBoxBean = FDataHandle.getIns().getGoldBoxBean();
					// On success the box is marked opened locally so a second tap shows the
					// "already opened" dialog, and the coupon popup (type 2) shows its amount,
					// text, date and link.
					if(isSuccessCode(goldBoxBean.getCode())){
						homeBean.setIs_open("1");
						iv_box.setImageResource(R.drawable.ic_box_gray);
						tv_boxtext.setText("已经开过");
						showPopWindows(ll_tou.getRootView(), goldBoxBean.getData().getCon_money() ,goldBoxBean.getData().getCon_content(),goldBoxBean.getData().getCon_date(), goldBoxBean.getData().getLogin_skip_url(),false,2);
					}else{
						getCodeAnother(NewHomeActivity.this);
					}
					
					break;
					/* 扫码读取方案 */
				case 533:
					dismissProgressDialog();
					// Opens what the scanned share code named, using the bean the reply stored.
					ScanIntent(NewHomeActivity.this);
					break;
					/* 关键词搜索 */
				case 14001:

					if(isSuccessCodeNomal()){
						try {
							mDatas = FDataHandle.getIns().getSysSearchlist();
							// With keywords the search hint rolls through them; with none it shows
							// plain search text; any exception here is ignored.
							if(mDatas.size()>0){
								uptv_search.setData(mDatas, null,rl_myplan);
								
							}else{
								uptv_search.setText("搜索");
							}
						} catch (Exception e) {
						}
					}else{
						getCodeAnother(NewHomeActivity.this);
					}
					
					break;
					/*设置配方日志*/
				case 14014:
					if(StringUtil.isSuccessCodeNomal()){
						LogUtil.log("==reqUseRecipe=success=");
						dismissProgressDialog();
					}else{
						getCodeAnother(NewHomeActivity.this);
					}
					
					break;
				case 10006:
					dismissProgressDialog();
					if(StringUtil.isSuccessCodeNomal()){
						LayoutUtil.toast(""+DataHandle.getIns().getMsg());
						LogUtil.log(""+DataHandle.getIns().getMsg());
					}else{
						getCodeAnother(NewHomeActivity.this);
					}
					break;
					/*每日登陆积分*/
				case 12009:
					
					dismissProgressDialog();
					// MainActivity gets message 9 whether or not the reply succeeded.
					MainActivity.sendHandlerMessage(9, null);
					
					if(StringUtil.isSuccessCodeNomal()){
						LogUtil.log("=每日登陆积分==");
						final FMessageReadBean bean = FDataHandle.getIns().getMessageReadBean();
						if(bean != null){
							int coin = 0;
							try {
								coin = bean.getDtk_this_integral();
							} catch (Exception e) {
								LogUtil.log("=每日登陆积分 =e=");
							}
							
							// Points are shown only when this login earned more than zero; a bean
							// that throws while reading them counts as zero, and the coin display
							// waits two seconds.
							if(coin>0){
								handler.postDelayed(new Runnable(){
									
									@Override
									public void run() {
										showCoin("1", bean.getDtk_this_name(), ""+bean.getDtk_this_integral(), "");
									}
									
								}, 2*1000);
							}
							
						}
					}else{
						getCodeAnother(NewHomeActivity.this);
					}
					
					break;
				}
				
				// Every case breaks out of the switch, so the base Handler always runs after it.
				super.handleMessage(msg);
			}
		};
	}
	
	/** Opens what the last share-code read (533) names, from the screen context. */
	public static void ScanIntent(Context context) {
		
		// Both stores are read; the scan bean wins when present, and the custom scheme is used
		// only when there is no scan bean.
		SchemeInfo scheme = RecipeHandle.getIns().getScheme();
		FScanQrBean bean = FDataHandle.getIns().getScanQrBean();
		
		if (bean != null) {
			// A scan bean with an empty rcn id opens nothing.
			if (bean.getRcn_id().equals("")) {

			} else {
				// An empty ree id means the code names a whole group, so its detail screen opens
				// with just the rcn id; otherwise the single-item web view opens with the bean's
				// ids, titles, URLs, strength range and cover.
				if (bean.getRee_id().equals("")) {
					// 跳组合详情
					Intent intent = new Intent(context, SchemeDetailGroupActivity.class);
					intent.putExtra("rcn_id", bean.getRcn_id());
					context.startActivity(intent);
				} else {
					// 跳组合单锅详情
					Intent intent = new Intent(context, SchemeWebViewActivity.class);
					intent.putExtra("rcn_id", bean.getRcn_id());
					intent.putExtra("res_id", bean.getRes_id());
					intent.putExtra("ree_id", bean.getRee_id());
					intent.putExtra("ree_title", bean.getRee_title());
					intent.putExtra("platform_url", bean.getPlatform_url());
					intent.putExtra("url", bean.getUrl());
					intent.putExtra("ree_recipe_mode_storage", bean.getRee_recipe_mode_storage());
					intent.putExtra("ree_strength_max", bean.getRee_strength_max());
					intent.putExtra("ree_strength_min", bean.getRee_strength_min());
					intent.putExtra("ree_cover", bean.getRee_cover());
					intent.putExtra("rcn_title", bean.getRcn_title());
					intent.putExtra("res_title", bean.getRes_title());
					intent.putExtra("From", "");
					context.startActivity(intent);
				}
			}
		} else {
			// 自定义方案
			if (scheme != null&&!scheme.getId().equals("")) {
				Intent intent = new Intent(context, SchemeDetailActivity.class);
				intent.putExtra("sce_id", scheme.getId());
				context.startActivity(intent);
			}
		}
		
	}
	
	@Override
	public void onReqSuc(final int type) {
		
		// Posts the request type itself as the message code, so each type is handled by the case
		// with the same number.
		sendHandlerMessage(type, null);
		
	}
	
	@Override
	public void onReqFail(int type) {
		
		// Posts the generic failure code 11 with the failed type as payload; case 11 shows the
		// stored message and does not read the payload.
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
	
	@Override
	public void onBackPressed() {
		
		LogUtil.log("=NewHomeActivity==onBackPressed=");
		
		// Calls exit() instead of the default back behavior.
		exit();
		
	}
	
	private boolean checkIsLogin() {
		
		boolean flag = false;
		// Login needs both a stored user and the login flag; when either is missing this opens the
		// login screen and returns false.
		if (userInfo == null||!isLogin ) {
			toLogin(NewHomeActivity.this);
		} else {
			flag = true;
		}
		return flag;
		
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
		
		LogUtil.log("===NewHomeActivity=onPause==");
		
	}
	
	@Override
	protected void onStop() {
		
		super.onStop();
		
		LogUtil.log("===NewHomeActivity=onStop==");
		
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		// Pending posts, such as the delayed animation stop or coin display, are removed so they
		// do not run after destroy.
		if (ownHandler != null) {
			ownHandler.removeCallbacksAndMessages(null);
			// Clears the static field only if no newer instance has replaced it.
			if (handler == ownHandler) {
				handler = null;
			}
		}
		
		LogUtil.log("===NewHomeActivity=onDestroy==");
		
	}
	
	
	// Request codes for photo results; the QR scanner uses 100 instead.
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 3;// 结果
	// Its name is fixed when the activity is constructed, from the time at that moment.
	File tempFile = new File(Environment.getExternalStorageDirectory()+ "/aijia/img_cache/", getPhotoFileName());
	
	/*获取image名字*/
	private String getPhotoFileName() {
		
		Date date = new Date(System.currentTimeMillis());
		// The quoted word is literal, so names have the form TOPBACK_yyyyMMdd_HHmmss.jpg, one per
		// second.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'TOPBACK'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		switch (requestCode) {
		
		case PHOTO_REQUEST_TAKEPHOTO:
			// Camera and gallery results both go to cropping at size 350; a gallery result without
			// data is ignored.
			startPhotoZoom(Uri.fromFile(tempFile), 350);
			break;
		
		case PHOTO_REQUEST_GALLERY:
			if (data != null)
				startPhotoZoom(data.getData(), 350);
			break;
		
		case PHOTO_REQUEST_CUT:
			if (data != null)
				setPicToView(data);
			break;
		}
		
		// Runs for any result that carries data, whatever the request code; if the "result" extra
		// is absent it is null and readScanResult does nothing.
		if(data!=null){
			LogUtil.log("Qrcode==="+data.getStringExtra("result"));
			readScanResult(this, data.getStringExtra("result"), this);
			
		}
		
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	
	/**
	 * Reads a scan result: one holding "type=" asks the server what its share code names (533,
	 * answered to callback), any other text opens as a web page. A null url does nothing.
	 */
	public static void readScanResult(Context context, String url, ResponseCallback callback) {
		if(url!=null){
			if (url.contains("type=")) {
				LogUtil.log("===type====");
				// Keeps the part after the first '?'; with no '?' indexOf gives -1 and the whole
				// string is kept.
				url = url.substring(url.indexOf("?") + 1);
				LogUtil.log("url2:" + url);
				HashMap<String, String> map = new HashMap<String, String>();
				// Each pair splits on its first '=', so "type=2&share_code=ab" gives type "2" and
				// share_code "ab", and "a=b=c" gives key "a" with value "b=c"; pairs without '='
				// are skipped.
				if (url.contains("&")) {
					String[] s = url.split("&");
					LogUtil.log("s:" + Arrays.toString(s));
					for (String ss : s) {
						if (ss.contains("=")) {
							String key = ss.substring(0, ss.indexOf("="));
							String value = ss.substring(ss.indexOf("=") + 1);
							LogUtil.log("key:" + key);
							LogUtil.log("value:" + value);
							map.put(key, value);
						}
					}
				}
				// The reply arrives as type 533 on callback, whose handler then calls ScanIntent.
				MyRequestUtil.getIns().reqReadShareCode(map.get("type"), map.get("share_code"), callback);
			} else {
				// Text without "type=" is handed whole to the web screen as its Url.
				Intent intent = new Intent(context, ShowWebActivity.class);
				intent.putExtra("Url", url);
				context.startActivity(intent);
			}
		}
	}

	// 从Uri解码图片
	private Bitmap decodeUriAsBitmap(Uri uri) {
		
		Bitmap bitmap = null;
		try {
			// Returns null when the URI cannot be opened.
			bitmap = BitmapFactory.decodeStream(getContentResolver()
					.openInputStream(uri));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	/*剪切图片*/
	private void startPhotoZoom(Uri uri, int size) {
		
		// 裁剪图片意图
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		File dirFirstFolder = new File(Environment.getExternalStorageDirectory(),"aijia/img_cache");
		if (!dirFirstFolder.exists()) {
			dirFirstFolder.mkdirs(); 
		}
		
		// Asks for a 3:2 crop area but an output of size by size pixels.
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 2);
		// 裁剪后输出图片的尺寸大小
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		// return-data makes the crop result carry the bitmap in the "data" extra, which
		// setPicToView reads.
		intent.putExtra("return-data", true);
		
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
		
	}

	protected Uri getTempUri() {
		
		return Uri.fromFile(getTempFile());
		
	}

	protected File getTempFile() {
		
		// Creates the image cache folder if needed and returns the folder itself.
		File dirFirstFolder = new File(Environment.getExternalStorageDirectory(),"aijia/img_cache");
		if (!dirFirstFolder.exists()) {
			dirFirstFolder.mkdirs(); 
		}
		return dirFirstFolder;
		
	}

	/*检查是否存在SD卡*/
	public static boolean isSDCardMounted() {
		
		String state = Environment.getExternalStorageState();
		
		// Only MEDIA_MOUNTED counts; any other state, such as read-only, returns false.
		return state.equals(Environment.MEDIA_MOUNTED);
		
	}

	// 保存裁剪之后的图片数据
	private void setPicToView(Intent picdata) {
		
		Bundle bundle = picdata.getExtras();
		
		if (bundle != null) {
			// The cropped bitmap comes back in the extras under "data" because startPhotoZoom
			// asked for return-data.
			Bitmap photo = bundle.getParcelable("data");

			new BitmapDrawable(photo);

			String name = getPhotoFileName();

			File dirFirstFolder = new File(Environment.getExternalStorageDirectory(),"aijia/img_cache");
			if (!dirFirstFolder.exists()) {
				dirFirstFolder.mkdirs(); 
			}
			File f = new File(Environment.getExternalStorageDirectory()+ "/aijia/img_cache/",name);
			
			// The new file name is saved before writing; onResume checks MYTOPBACK to see whether
			// a custom header image is set.
			MySharedPreferences.getIns().putString("MYTOPBACK", name);
			
			// A name is unique only to the second, so a file with the same name is deleted and
			// replaced.
			if (f.exists()) {
				f.delete();
			}
			
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(f);
				photo.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The stream is closed in finally so it is released even when compress or flush
				// fails.
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			LogUtil.log("==change==");
			// After saving, the server is told about the skin change with code "21".
			MyRequestUtil.getIns().reqChangeSkin("21",NewHomeActivity.this);
			
			dismissProgressDialog();
			
			MobclickAgent.onEvent(this, "changeskin_hometopback");
			
		}
	}

	/*跳转的弹窗*/
	private PopupWindow showPopWindows(View v,String moneyStr,String tip1,String limit,final String url,final boolean showanim,final int type) {
		
		final LinearLayout container;
		View view = getLayoutInflater().inflate(R.layout.view_login_reward, null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
		TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
		ImageView im_reward = (ImageView) view.findViewById(R.id.im_reward);
		Button btn_use = (Button) view.findViewById(R.id.btn_use);
		
		// Type 1 shows the coin icon only; type 2 shows a coupon with its amount and "tip1，limit"
		// text; type 3 shows the upgrade reward with fixed text; types 2 and 3 also show the use
		// button.
		switch (type) {
		case 1:
			im_reward.setImageResource(R.drawable.ic_getcoin);
			break;
		case 2:
			btn_use.setVisibility(View.VISIBLE);
			im_reward.setImageResource(R.drawable.ic_getcoupon);
			tv_count.setText(moneyStr);
			tv_tip.setText(tip1+"，"+limit);
			break;
		case 3:
			btn_use.setVisibility(View.VISIBLE);
			im_reward.setImageResource(R.drawable.ic_getcoupon);
			tv_count.setText("随机金额");
			btn_use.setText("立即领取");
			tv_tip.setText("升级奖励，点击下方‘立即领取’解锁更多优惠券方式");
			break;
		}
		
		container = (LinearLayout) view.findViewById(R.id.container);
		// The shared flake view goes into this popup's container; it has to be removed again
		// before another popup adds it.
		container.addView(flakeView);
		
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));  
		flakeView.addFlakes(32);  
		flakeView.setLayerType(View.LAYER_TYPE_NONE, null);  
		
		view.findViewById(R.id.btn_ikow).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				
				// Closing removes the flakes and sets UPDATEETAG, so the upgrade popup in case 265
				// will not appear again.
				if(container!=null){
					container.removeAllViews();
					putMspBoolean("UPDATEETAG", true);
				}
				
				pop.dismiss();
			}
			
		});
		
		btn_use.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(container!=null){
					container.removeAllViews();
				}
				
				pop.dismiss();
				putMspBoolean("UPDATEETAG", true);
				intent = new Intent(NewHomeActivity.this, WebViewActivity.class);
				intent.putExtra("url", url);
				startActivity(intent);
				
			}
			
		});
		
		// A full-screen popup, focusable and closed by touching outside, centered on the given
		// view.
		pop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.half_color)); 
		pop.setBackgroundDrawable(dw); 
		pop.setOutsideTouchable(true); 
		pop.setFocusable(true);
		pop.showAtLocation(v, Gravity.CENTER, 0, 0);
		// Removes the flakes after two seconds on the UI thread; it starts only when showanim is
		// false.
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Thread.sleep(2000);
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							container.removeAllViews();
						}
					});
					
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
			}
			
		});
		if (!showanim) {
			thread.start();
		}
		
		return pop;
	}
}
