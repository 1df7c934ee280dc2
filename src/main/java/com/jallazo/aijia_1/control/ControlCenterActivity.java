/*
 * Runs the controller screen for a Bluetooth device. Commands go out through
 * ServiceUtils.sendData. Incoming packets arrive in receiveData, are parsed into the shared static
 * ParseBean, and are redrawn by one Handler that switches on message numbers. Network callbacks
 * feed the same Handler, because onReqSuc forwards each request type as the message code; server
 * lists, chart data and upload replies are therefore all handled in that switch. The chosen scheme
 * (recipeBean plus rcn_id, res_id and titles) is written to preferences by saveScene and read back
 * by getLastData. It drives mode matching in changeMode, dosage colouring, usage uploads, and the
 * comment, reading and trend-chart sections. Listeners are re-registered in onResume, and the
 * static handler is released in onDestroy.
 */
package com.jallazo.aijia_1.control;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.ExportActivity;
import com.jallazo.aijia_1.MainActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.CommentListActivity;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.SchemeView.SchemeEvaluateActivity;
import com.jallazo.aijia_1.SchemeView.SchemeWebViewActivity;
import com.jallazo.aijia_1.Socail.AddContentActivity;
import com.jallazo.aijia_1.Socail.MyListView;
import com.jallazo.aijia_1.bean.FArtilceBean;
import com.jallazo.aijia_1.bean.FCoinBean;
import com.jallazo.aijia_1.bean.FReplyItemBean;
import com.jallazo.aijia_1.bean.FSchemeEvalateBean;
import com.jallazo.aijia_1.bean.FSchemePositionBean;
import com.jallazo.aijia_1.bean.ModeBean;
import com.jallazo.aijia_1.bean.ParseBean;
import com.jallazo.aijia_1.bean.ScanDeviceEntity;
import com.jallazo.aijia_1.bean.TrendRecipeBean;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.data.MineHandle;
import com.jallazo.aijia_1.home.MyPlanDetailActivity;
import com.jallazo.aijia_1.home.ShowWebActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.BluetoothConnectListening;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.parse.ParseManager;
import com.jallazo.aijia_1.parse.SendManager;
import com.jallazo.aijia_1.service.BleService;
import com.jallazo.aijia_1.service.ServiceUtils;
import com.jallazo.aijia_1.util.ConvertUtils;
import com.jallazo.aijia_1.util.DataUtil;
import com.jallazo.aijia_1.util.DialogBulder;
import com.jallazo.aijia_1.util.DialogUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MagnetImageView;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.RippleBackground;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;
import com.jallazo.aijia_1.util.skin.MySkin;
import com.jallazo.aijia_1.util.tanxingview.ElasticScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@ContentView(R.layout.activity_controlcenter)
public class ControlCenterActivity extends BaseActivity implements BluetoothConnectListening,ResponseCallback {
    @ViewInject(R.id.right)
    TextView right;
    @ViewInject(R.id.title)
    TextView title;
    @ViewInject(R.id.spread_line_chart)
    private LineChart lineChart;
    /**
     * Data sets for the trend chart. getLineData clears and recreates this list on every call, so
     * it only ever holds the single set that method adds.
     */
    public ArrayList<LineDataSet> lineDataSets;
    /**
     * Built by getLineData and read by showChart, so getLineData has to run before each showChart
     * call or the chart shows the previous (or null) data.
     */
    public LineData lineData = null;
    private Intent intent;
    private Context context;
    private BluetoothDevice bluetoothDevice;
    private static final int MSG_RTC = 1001;//定时器更新
    private static final int PARSE_FRUSH = 1003;//解析更新界面
    /**
     * Posted by receiveData for each accepted packet; its case redraws the whole panel (timer,
     * dosage, battery, play state, resistance curve) from bean.
     */
    private static final int MSG_FRUSH = 1888;
    /**
     * Snapshot from DataUtil.getRTCData, taken in onResume while connected; setRCT compares the
     * device's echo against its first six bytes.
     */
    private byte[] rtcData = null;
    private boolean isSetRTC = false;

    /**
     * Zero-padded countdown parts built in the refresh case; besides display, they are compared as
     * strings ("19"/"30", "19"/"40", "00"/"02") to trigger usage uploads.
     */
    private String min = "";
    private String sec = "";
    //界面变量
    @ViewInject(R.id.ll_controls)
    private LinearLayout ll_controls;
    @ViewInject(R.id.tv_timeremain)
    private TextView tv_timeremain;
    @ViewInject(R.id.tv_level)
    private TextView tv_level;
    @ViewInject(R.id.tv_chartbottom)
    private TextView tv_chartbottom;
    @ViewInject(R.id.tv_charttop)
    private TextView tv_charttop;
    private Typeface typeface;
    @ViewInject(R.id.ll_control)
    private LinearLayout ll_control;
    @ViewInject(R.id.scrollview)
    private ElasticScrollView scrollview;
    @ViewInject(R.id.tv_zukang)
    private TextView tv_zukang;
    @ViewInject(R.id.tv_animation)
    private TextView tv_animation;
    @ViewInject(R.id.iv_playstate)
    private ImageView iv_playstate;
    @ViewInject(R.id.iv_agency)
    private ImageView iv_agency;
    @ViewInject(R.id.tv_agencyname)
    private TextView tv_agencyname;
    @ViewInject(R.id.iv_battery)
    private ImageView iv_battery;

    /**
     * Device mode found by matching bean.getPrescription against ModeBean, in reverse order: a
     * match on mode_1 gives 3, mode_2 gives 2, mode_3 gives 1. When none match, the previous value
     * stays.
     */
    private int currentMode = 0;

    @ViewInject(R.id.iv_reduce)
    private MagnetImageView iv_reduce;
    @ViewInject(R.id.iv_add)
    private MagnetImageView iv_add;
    @ViewInject(R.id.rl_tou)
    private RelativeLayout rl_tou;
    @ViewInject(R.id.tv_schemename)
    private TextView tv_schemename;
    @ViewInject(R.id.tv_usednum)
    private TextView tv_usednum;
    @ViewInject(R.id.tv_suggestlevel)
    private TextView tv_suggestlevel;
    @ViewInject(R.id.lv_newcomment)
    private MyListView lv_newcomment;
    @ViewInject(R.id.lv_read)
    private MyListView lv_read;
    private QuickAdapter<FReplyItemBean> commentadapter;
    private QuickAdapter<FArtilceBean> readadapter;
    @ViewInject(R.id.rl_middle)
    private RippleBackground rl_middle;//中间播放部分

    @ViewInject(R.id.tv_searchtip)
    private TextView tv_searchtip;
    @ViewInject(R.id.ll_middle)
    private LinearLayout ll_middle;
    @ViewInject(R.id.demoView)
    private DemoView demoView;
    ArrayList<Float> dataList;
    /**
     * Static so that sendHandlerMessage and the request callbacks can reach the live instance;
     * ownHandler keeps this instance's own Handler so onDestroy only clears the static when it
     * still points here.
     */
    private static Handler handler;
    private Handler ownHandler;
    /**
     * Set by connectSuccess; the next refresh sends command 112 once and resets it.
     */
    private boolean getMachineVersion = false;
    private int machineVersion;
    /**
     * Last parsed packet, shared statically and replaced on every receiveData call; it stays null
     * until the first packet, and every handler path checks for that.
     */
    public static ParseBean bean = null;
    /**
     * Mode table delivered through setModeBean. While it is null, receiveData keeps sending
     * command 106 after each packet; its log labels 106 as the prescription table query.
     */
    public static ModeBean modeBean = null;

    //场景相关
    private FSchemePositionBean recipeBean;
    /**
     * Target mode of the chosen scheme, parsed from ree_recipe_mode_storage (or the stored "store"
     * value). changeMode steps the device until currentMode equals it; a missing value parses via
     * ConvertUtils.toInt.
     */
    private int SceneMode = 0;
    private Bundle bundle;

    //用户信息
    private UserInfo userInfo;
    private boolean isLogin = false;

    //最后连接的设备mac
    private String devicemac = "";
    /**
     * Read once in onCreate from "machine_address". receiveData compares it with devicemac, the
     * address of the currently connected device, to decide whether a packet refreshes the screen.
     */
    private String LastDeviceMac = "";

    @ViewInject(R.id.rl_parent)
    private ConstraintLayout rl_parent;
    @ViewInject(R.id.rl_commentmenu)
    private RelativeLayout rl_commentmenu;
    @ViewInject(R.id.rl_usehis)
    private RelativeLayout rl_usehis;
    @ViewInject(R.id.tv_noreply)
    private TextView tv_noreply;
    @ViewInject(R.id.tv_morecomment)
    private TextView tv_morecomment;
    @ViewInject(R.id.tv_moreread)
    private TextView tv_moreread;
    @ViewInject(R.id.tv_article)
    private TextView tv_article;
    @ViewInject(R.id.ll_playstateview)
    private LinearLayout ll_playstateview;

    /**
     * True until a scheme arrives through case 9011 or an idle packet is parsed. While true,
     * packets from a device other than LastDeviceMac only refresh the screen when the device is
     * running.
     */
    private Boolean isDirectComeTag = true;
    private Vibrator vibrator;
    //方案相关变量
    public List<FReplyItemBean> commentlist = new ArrayList<>();
    public List<FArtilceBean> readlist = new ArrayList<>();

    private Animation animation_up;
    private Animation animation_down;

    int REQUEST_ENABLE_BT = 1;
    /**
     * Tracks whether the running look (ripple plus pause icon) is already applied, so packets that
     * repeat the running state do not restart the ripple each time; cleared on the first idle
     * packet.
     */
    private boolean statebuttonset = false; //播放状态真实值
    //最后绑定的设备
    private String usrBindDvcMac = ""; //设备地址

    private String usrBindDvcNickName = ""; //设备昵称
    /**
     * Arms the one-time reqStartRecipeUse call that fires on an idle-to-running transition;
     * re-armed by any idle packet.
     */
    private boolean isNewStart = true;

    private int dosage=0;
    boolean isupload = true;//是否上传数据
    /**
     * Keeps the low-battery dialog to one showing per drop below 30; a reading of 30 or more
     * clears it so the next drop shows it again.
     */
    private boolean lowBatteryShown = false;


    /**
     * Set by case 9011 when the incoming ree_id equals the stored "ree_id"; in that case the
     * handler stops there and keeps the current device state.
     */
    private Boolean isTheSameRee = false;//是不是同一个方案
    /**
     * Set when a scheme arrives while disconnected. The first refresh after connecting, with
     * modeBean known, sends command 101 if the device is idle, runs SceneComeConnectStart to match
     * the mode, and clears the flag.
     */
    private Boolean NewConnectTag = false;//新连接进来的设备，需要发送数据的标志
    /**
     * These initializers run when the instance is constructed, before onCreate; getLastData and
     * case 9011 later overwrite them.
     */
    private String rcn_id = getMspstring("rcn_id");
    private String res_id = getMspstring("res_id");
    private String rcn_title = getMspstring("rcn_title");
    private String res_title = getMspstring("res_title");

    /**
     * Makes reqStopRecipe fire once per stop. Running packets set it back to true; the first idle
     * packet with a non-empty rhy_id sends the request and clears it; cases 14014 and 14047 also
     * clear it.
     */
    private boolean needStopUploadTag = true;

    private List<ScanDeviceEntity> scanlist = new ArrayList<>();
    private List<String> rssiList = new ArrayList<>();
    private int num = 1;

    private String DeviceModel="";

    /**
     * Origin tag taken from case 9011's bundle; GotoSchemePage only acts on "plandetail" and
     * "schemedetail".
     */
    private String From = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Field injection has to happen before any view field is touched by initView or the scroll
        // listener.
        ViewUtils.inject(this);
        exitActivity(this);
        context = ControlCenterActivity.this;
        // The Handler is created before initView and initData issue requests, because
        // sendHandlerMessage drops any result that arrives while handler is null.
        initHandler();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Without Bluetooth support only a dialog is shown; setup continues, but onResume then
        // skips listener registration.
        if(!isDeviceEnable()){
            //不支持蓝牙功能
            DialogUtils.showMsg(this,"提示","您的手机系统版本过低，无法使用该功能！", null, false);
        }

        LastDeviceMac = getMspstring("machine_address");

        initView();
        initData();
        // Once the scroll offset passes the height of ll_controls, the title shows the scheme
        // title and the tip shows rcn_title; scrolling back restores "控制器" and the connection
        // state.
        scrollview.setScrollViewListener(new ElasticScrollView.ELCScrollViewListener() {
            @Override
            public void onScrollChanged(ElasticScrollView scrollView, int x, int y, int oldx, int oldy) {
                // recipeBean is null until a scheme is chosen; the resulting exception is
                // swallowed, so the title simply stays as it was.
                try{
                    int h = ll_controls.getHeight();
                    if(y>=h){
                        //开始变化
                        title.setText(recipeBean.getRee_title());
                        tv_searchtip.setText(rcn_title);
                    }else{
                        title.setText("控制器");
                        if(ServiceUtils.isConnect()){
                            tv_searchtip.setText("已连接");
                        }else{
                            tv_searchtip.setText("未连接");
                        }
                    }
                }catch (Exception e){
                }

            }
        });

        // The resistance sample list is only used inside the refresh case, which runs on the main
        // thread after onCreate returns.
        dataList = new ArrayList<>();
    }

    private void initView(){
        title.setText("控制器");
        // The digit font from assets is shared by the countdown, suggested-level and current-level
        // views.
        typeface = Typeface.createFromAsset(getAssets(), "DS-DIGIT.TTF");
        tv_timeremain.getPaint().setTypeface(typeface);
        tv_suggestlevel.getPaint().setTypeface(typeface);
        tv_level.getPaint().setTypeface(typeface);

        // Both animations are loaded once and replayed on every dosage step.
        animation_up = AnimationUtils.loadAnimation(this,R.anim.anim_addup);
        animation_down = AnimationUtils.loadAnimation(this,R.anim.anim_reducedown);

        //评论列表
        initComment();

        //阅读
        initread();


        //加减档位
        iv_reduce.setOnClickIntent(new MagnetImageView.OnViewClickListener() {
            @Override
            public void onViewClick(MagnetImageView view) {
                //蓝牙控制
                if (ServiceUtils.isConnect()) {
                    iv_reduce(iv_add);
                }else{
                    showToast();
                }
            }
        });
        iv_add.setOnClickIntent(new MagnetImageView.OnViewClickListener() {
            @Override
            public void onViewClick(MagnetImageView view) {
                //蓝牙控制
                if (ServiceUtils.isConnect()) {
                    iv_add(iv_add);
                }else{
                    showToast();
                }
            }
        });
    }
    /**
     * A stored res_id means a scheme was saved before, so getLastData restores it and requests its
     * comments and chart. Otherwise the chart is filled with the eight demo points.
     */
    private void initData(){
        //场景
        if(!StringUtil.isStringEmpty(getMspstring("res_id"))){
            getLastData();
        } else{
            trendRecipeBean = new TrendRecipeBean();
            getLineData(false);
            showChart();
        }
    }

    @OnClick(R.id.right)
    private void right(View v) {
        // Sends command 112, the same one the refresh case sends once after connectSuccess.
        ServiceUtils.sendData(SendManager.getSendMsg(112));
    }

    @OnClick(R.id.title)
    private void title(View v) {
        Intent intent = new Intent(this,ExportActivity.class);
        startActivity(intent);
    }

    /**
     * Dosage down: a 50 ms vibration, then command 103 only while connected and the device reports
     * running. An idle device only gets the change_dose toast, and an unknown state (bean null)
     * does nothing.
     */
    private void iv_reduce(View v) {
        vibrator.vibrate(50);
        //蓝牙控制
        if (ServiceUtils.isConnect()) {
            if (bean != null){
                if (!bean.isStart()){
                    LayoutUtil.toast(R.string.change_dose);
                }else {
                    ServiceUtils.sendData(SendManager.getSendMsg(103));
                    // tv_animation is shown with the down animation and hidden again one second
                    // later by a separate delayed post; the number shown is the dosage from the
                    // last refresh.
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            tv_animation.setVisibility(View.VISIBLE);
                            tv_animation.startAnimation(animation_down);
                        }
                    });
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    tv_animation.setVisibility(View.GONE);
                                }
                            },
                            1000);
                }
            }
        }else{
            showToast();
        }
    }

    /**
     * Dosage up mirrors iv_reduce with command 102. When the reported dosage is exactly 20, a
     * confirmation dialog comes first, and confirming sends 102 without the animation. At 19 or 21
     * the step is sent at once.
     */
    private void iv_add(View v) {
        vibrator.vibrate(50);
        //蓝牙控制
        if (ServiceUtils.isConnect()) {
            if (bean != null){
                if (!bean.isStart()){
                    LayoutUtil.toast(R.string.change_dose);
                }else {
                    if (bean.getDosage()==20){
                        android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog.Builder(this);
                        normalDialog.setIcon(R.drawable.svg_aijialogo80);
                        normalDialog.setTitle("安全提示");
                        normalDialog.setMessage("小爱强度已达到20，是否继续增强？");
                        normalDialog.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ServiceUtils.sendData(SendManager.getSendMsg(102));

                                    }
                                });
                        normalDialog.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        // 显示
                        normalDialog.show();
                    }else{
                        ServiceUtils.sendData(SendManager.getSendMsg(102));

                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                tv_animation.setVisibility(View.VISIBLE);
                                tv_animation.startAnimation(animation_up);
                            }
                        });

                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        tv_animation.setVisibility(View.GONE);
                                    }
                                },
                                1000);
                    }
                }
            }
        }else{
            showToast();
        }
    }

    /**
     * With a scheme chosen, this opens the plan detail for res_id. Without one, it posts 778 to
     * MainActivity.
     */
    @OnClick(R.id.iv_schemeleft)
    private void iv_schemeleft(View v) {
        MobclickAgent.onEvent(this,"4_control_scheme");
        if (recipeBean!=null) {
            intent = new Intent(this, MyPlanDetailActivity.class);
            intent.putExtra("res_id", res_id);
            intent.putExtra("usehis", true);
            startActivity(intent);
        }else{
            MainActivity.sendHandlerMessage(778,null);
        }
    }
    /**
     * Passes every field of the current recipeBean plus the group ids and titles to the web view,
     * so that page can hand back the same set through case 9011.
     */
    @OnClick(R.id.iv_schemeright)
    private void iv_schemeright(View v) {
        MobclickAgent.onEvent(this,"4_control_ree");
        if (recipeBean!=null) {
            intent = new Intent(this, SchemeWebViewActivity.class);
            intent.putExtra("rcn_id", rcn_id);
            intent.putExtra("res_id", res_id);
            intent.putExtra("ree_id", recipeBean.getRee_id());
            intent.putExtra("ree_title", recipeBean.getRee_title());
            intent.putExtra("platform_url", recipeBean.getPlatform_url());
            intent.putExtra("url", recipeBean.getUrl());
            intent.putExtra("ree_recipe_mode_storage", recipeBean.getRee_recipe_mode_storage());
            intent.putExtra("ree_strength_max", recipeBean.getRee_strength_max());
            intent.putExtra("ree_strength_min", recipeBean.getRee_strength_min());
            intent.putExtra("ree_cover", recipeBean.getRee_cover());
            intent.putExtra("rcn_title", rcn_title);
            intent.putExtra("res_title", res_title);
            startActivity(intent);
        }else{
            MainActivity.sendHandlerMessage(778,null);
        }
    }
    /**
     * The play button is a toggle. Disconnected opens the connect screen. With no packet yet it
     * only logs; with no scheme it asks the user to choose one. Otherwise it sends 101 when
     * running (log CMD_STOP) or 100 when idle (log CMD_START). The icon only changes once a packet
     * confirms the new state.
     */
    @OnClick(R.id.rl_middle)
    private void rl_middle(View v) {
        MobclickAgent.onEvent(this,"4_control_play");
        //蓝牙控制
        if (ServiceUtils.isConnect()) {
            if(bean == null){
                LogUtil.log("=changeMode=rl_middle==bean == null===");
            }else{
                if (StringUtil.isStringEmpty(res_id)) {
                    LayoutUtil.toast("请先选择方案哦");
                    MainActivity.sendHandlerMessage(778,null);
                } else {
                    if (bean.isStart()){
                        rl_middle.stopRippleAnimation();
                        rl_middle.clearAnimation();
                        LogUtil.log("=changeMode=rl_middle==CMD_STOP===");
                        ServiceUtils.sendData(SendManager.getSendMsg(101));
                    }else{
                        rl_middle.startRippleAnimation();
                        LogUtil.log("=changeMode=rl_middle==CMD_START===");
                        ServiceUtils.sendData(SendManager.getSendMsg(100));
                    }
                }
            }
        }else{
            intent = new Intent(this, NewConnectDvcActivity.class);
            startActivity(intent);
        }
    }

    /**
     * This and tv_noreply open the reply editor for the current scheme; both need recipeBean for
     * its ree_id.
     */
    @OnClick(R.id.tv_addcomment)
    private void tv_addcomment(View v) {
        MobclickAgent.onEvent(this,"4_control_addcomment");
        if (recipeBean!=null){
            intent=new Intent(this, AddContentActivity.class);
            intent.putExtra("isSchemeReplay",true);
            intent.putExtra("res_id",res_id);
            intent.putExtra("rcn_id",rcn_id);
            intent.putExtra("ree_id",recipeBean.getRee_id());
            startActivity(intent);
        }else{
            LayoutUtil.toast("您还没有选择方案哦");
        }
    }

    @OnClick(R.id.tv_noreply)
    private void tv_noreply(View v) {
        if (recipeBean!=null){
            intent=new Intent(this, AddContentActivity.class);
            intent.putExtra("isSchemeReplay",true);
            intent.putExtra("res_id",res_id);
            intent.putExtra("rcn_id",rcn_id);
            intent.putExtra("ree_id",recipeBean.getRee_id());
            startActivity(intent);
        }else{
            LayoutUtil.toast("您还没有选择方案哦");
        }
    }
    /**
     * Reads recipeBean directly, so it expects a scheme to be loaded.
     */
    @OnClick(R.id.tv_morecomment)
    private void tv_morecomment(View v) {
        MobclickAgent.onEvent(this,"4_control_morecomment");
        intent = new Intent(this, CommentListActivity.class);
        intent.putExtra("res_id",res_id);
        intent.putExtra("rcn_id",rcn_id);
        intent.putExtra("ree_cover",recipeBean.getRee_cover());
        intent.putExtra("rcn_title",rcn_title);
        intent.putExtra("res_title",res_title);
        intent.putExtra("ree_id",recipeBean.getRee_id());
        startActivity(intent);
    }
    @OnClick(R.id.tv_moreread)
    private void tv_moreread(View v) {
        intent = new Intent(this, RecommedReadingActivity.class);
        intent.putExtra("rcn_id",rcn_id);
        startActivity(intent);
    }
    /**
     * Runs on every return to the screen. It re-registers this activity as the Bluetooth and
     * mode-table listener, since other screens may have taken over.
     */
    @Override
    protected void onResume() {
        LogUtil.log("=ControlCenterActivity===onResume=");
        super.onResume();
        userInfo = DataHandle.getIns().getUserInfo();
        isLogin = MySharedPreferences.getIns().getBoolean("isLogin_",false) ;
        //重新挂载蓝牙数据
        if(isDeviceEnable()){
            ServiceUtils.setListening(this);
            ParseManager.getInstance().setModeBeanListen(this);
            // While connected, it captures a fresh RTC snapshot for setRCT to compare, sends 106
            // to fetch the mode table, and posts MSG_RTC.
            if (ServiceUtils.isConnect()){
                rtcData = DataUtil.getRTCData();
                ServiceUtils.sendData(SendManager.getSendMsg(106));
                //定时时间同步
                if(handler!=null) {
                    handler.sendEmptyMessage(MSG_RTC);
                }
            }
        }
        // The "version_" preference forces listener registration even when isDeviceEnable is
        // false.
        if (MySharedPreferences.getIns().getBoolean("version_",false)){
            ServiceUtils.setListening(this);
            ParseManager.getInstance().setModeBeanListen(this);
        }



        // Agency info applies only to a logged-in user, held in DataHandle, whose employee code is
        // non-empty and not "0". A cached agency is shown directly; otherwise it is requested.
        if(isLogin&&userInfo!=null&&!StringUtil.isStringEmpty(userInfo.getCodeEmployee())&&!userInfo.getCodeEmployee().equals("0")){
            //刷新代理商信息
            if(DataHandle.getIns().getAgency()!=null){
                refreshAgencyinfo(true);
            }else{
                if(!userInfo.getCodeEmployee().equals("")){
                    MyRequestUtil.getIns().reqAgencyInfo(userInfo.getCodeEmployee(),ControlCenterActivity.this);
                }
            }
        }else{
            refreshAgencyinfo(false);
        }

        // Set elsewhere when the skin changes; ChangeSkin reapplies colours and clears the flag,
        // so the restyle runs once per change.
        boolean needChange = MySharedPreferences.getIns().getBoolean("CONTROL_CHANGE",false);
        if(needChange){
            ChangeSkin();
        }
    }

    /**
     * Each reply row takes its colours from MySkin at bind time, so notifyDataSetChanged is enough
     * to restyle the list after a skin change.
     */
    private void initComment() {
        commentadapter = new QuickAdapter<FReplyItemBean>(this, R.layout.item_commentview, commentlist) {
            @Override
            protected void convert(BaseAdapterHelper helper, FReplyItemBean item) {
                helper.setText(R.id.tv_nickname, item.getUsr_name()).setTextColor(R.id.tv_nickname,MySkin.getSecondTextColor(context))
                        .setText(R.id.tv_content, item.getRry_content()).setTextColor(R.id.tv_content,MySkin.getMainTextColor(context))
                        .setText(R.id.tv_commentnum, item.getRry_comment_num())
                        .setText(R.id.tv_zannum, item.getRry_like_num())
                        .setImageUrl(R.id.mine_img_head, item.getUsr_head())
                        .setText(R.id.tv_level, item.getHll_level())
                        .setText(R.id.tv_used, "使用" + item.getUsr_health_days() + "天")
                        .setTextColor(R.id.tv_used,MySkin.getSecondTextColor(context))
                        .setVisible(R.id.iv_contentimg, !item.getRry_cover().equals(""))
                        .setBackgroundColor(R.id.ll_parent, MySkin.getMainTranBack(context))
                ;

            }
        };
        lv_newcomment.setAdapter(commentadapter);
        lv_newcomment.setFocusable(false);
        commentadapter.notifyDataSetChanged();
        //评论详情
        lv_newcomment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(ControlCenterActivity.this,"4_control_commentdetail");
                intent = new Intent(ControlCenterActivity.this, CommentDetialActivity.class);
                intent.putExtra("head_img", commentlist.get(position).getUsr_head());
                intent.putExtra("level", commentlist.get(position).getHll_level());
                intent.putExtra("uname", commentlist.get(position).getUsr_name());
                intent.putExtra("usedays", commentlist.get(position).getUsr_health_days());
                intent.putExtra("content", commentlist.get(position).getRry_content());
                intent.putExtra("rry_id", commentlist.get(position).getRry_id());
                intent.putExtra("imgs", commentlist.get(position).getRry_cover());
                intent.putExtra("islike", commentlist.get(position).getIs_like());
                intent.putExtra("ree_id", recipeBean.getRee_id());
                intent.putExtra("rcn_title", rcn_title);
                intent.putExtra("res_title", res_title);
                intent.putExtra("res_id", res_id);
                intent.putExtra("rcn_id", rcn_id);
                startActivity(intent);
            }
        });
    }
    public void initread() {
        readadapter = new QuickAdapter<FArtilceBean>(this, R.layout.mine_collect_item, readlist) {
            @Override
            protected void convert(BaseAdapterHelper helper, FArtilceBean item) {
                helper.setText(R.id.title, item.getIhe_title()).setTextColor(R.id.title,MySkin.getMainTextColor(context))
                        .setText(R.id.see, item.getIhe_read_num() + "次浏览").setTextColor(R.id.see,getResources().getColor(R.color.gray10))
                        .setText(R.id.store, item.getIhe_store_num().equals("0") ? "" : item.getIhe_store_num() + "人收藏").setTextColor(R.id.store,getResources().getColor(R.color.gray10))
                        .setImageUrl(R.id.img, StringUtil.getMinUrl(item.getIhe_cover()))
                            .setBackgroundColor(R.id.rl_all, MySkin.getMainTranBack(context))
                            .setTextColor(R.id.see,MySkin.getSecondTextColor(context))
                            .setTextColor(R.id.store,MySkin.getSecondTextColor(context));

            }
        };
        lv_read.setAdapter(readadapter);
        lv_read.setFocusable(false);
        readadapter.notifyDataSetChanged();
        //阅读详情
        lv_read.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(ControlCenterActivity.this,"4_control_article");
                intent = new Intent(ControlCenterActivity.this, ShowWebActivity.class);
                intent.putExtra("ihe_id",readlist.get(position).getIhe_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Static entry point for posting to the live instance. Calls made before onCreate or after
     * onDestroy are silently dropped.
     */
    public static void sendHandlerMessage(int what, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // A Handler built with no arguments binds to the looper of the calling thread; onCreate
        // runs on the main thread, so every case here may touch views.
        handler = ownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10://发送请求
                        if(! isFinishing()) {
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
                        // Network flag transitions: 13 toasts only when the stored flag was false
                        // and then sets it true; 14 dismisses the alert only when it was true and
                        // then sets it false.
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
                    // Reloads the scheme's reply list when a scheme is set. After 100 ms it shows
                    // the coin dialog if the coin bean reports a positive integral.
                    case 16:
                        if(!StringUtil.isStringEmpty(res_id)){
                            MyRequestUtil.getIns().reqRecipesReplayList(res_id, "", 1, 3, ControlCenterActivity.this);
                        }
                        final FCoinBean fCoinBean = FDataHandle.getIns().getCoinBean();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                //弹出获得了多少心愿币提示语框
                                if(fCoinBean!=null && fCoinBean.getDtk_this_integral()>0){
                                    showCoin("1",fCoinBean.getDtk_this_name(),fCoinBean.getDtk_this_integral()+"",fCoinBean.getDtk_this_chest());
                                }
                            }
                        }, 100);
                        break;
                    case 188:
                        if(ServiceUtils.isConnect()) {
                        }
                        break;
                    // Forwarded scheme switch. A running device gets the confirmation dialog
                    // instead. Otherwise the stored scheme is saved and redrawn, or the demo chart
                    // is shown when none exists, and mode matching is scheduled.
                    case 189:
                        if(bean!=null && bean.isStart()){
                            showChangeHint();
                            break;
                        }
                        //保存信息
                        if(recipeBean!=null) {
                            saveScene();
                            initSceneView();
                        }else{
                            trendRecipeBean = new TrendRecipeBean();
                            getLineData(false);
                            showChart();
                        }
                        SceneComeConnectStart();
                        break;
                    case 221://我的设备列表
                        dismissProgressDialog();
                        // A non-empty device list marks the user as having bound a device and
                        // keeps the bound address and nickname; an empty list clears the
                        // "devicebind_" flag.
                        if(isSuccessCodeNomal()){
                            if(MineHandle.getIns().getDeviceList() != null && MineHandle.getIns().getDeviceList().size() != 0){
                                //用户有过绑定设备
                                MySharedPreferences.getIns().putBoolean("devicebind_",true);
                                LogUtil.log("=ControlCenterActivity_=umr_machine_code=="+FDataHandle.getIns().getUsrbindDvcMac());
                                usrBindDvcMac=FDataHandle.getIns().getUsrbindDvcMac();
                                usrBindDvcNickName=FDataHandle.getIns().getUsrbindDvcNiceName();
                                break;
                            }
                            //用户没有绑定过任何设备
                            MySharedPreferences.getIns().putBoolean("devicebind_",false);
                        }
                        break;
                    case MSG_FRUSH://接收蓝牙指令，需要同步刷新界面
                        if(bean!=null){
                            //连接上
                            tv_searchtip.setText("已连接");

                            LogUtil.log("===currentMode==="+currentMode+"==处方号=="+bean.getPrescription()+
                                    "==阻抗值resistance_value=="+bean.getResistance_value()+
                                    "==温度temperature=="+bean.getTemperature()+
                                    "=电压="+bean.getVoltage_values()+
                                    "=电流值="+bean.getCurrent_value()+"=电量="+bean.getBattery_power()+"=min="+bean.getMinutes_remaining()+"=sec="+bean.getSeconds_remaining()+"=isStart="+bean.isStart()+"=getDosage="+bean.getDosage());
                            // Countdown parts are padded to two digits: 5 minutes and 7 seconds
                            // become "05" and "07", shown as "05:07". An idle device shows
                            // "00:00".
                            if (bean.getMinutes_remaining()<10){
                                min="0"+bean.getMinutes_remaining();
                            }else{
                                min=""+bean.getMinutes_remaining();
                            }
                            if (bean.getSeconds_remaining()<10){
                                sec="0"+bean.getSeconds_remaining();
                            }else{
                                sec=""+bean.getSeconds_remaining();
                            }
                            if (bean.isStart()){
                                needStopUploadTag = true;
                                tv_timeremain.setText(min+":"+sec);
                            }else{
                                tv_timeremain.setText("00:00");
                                //关闭设备，停止上传tag
                                if(!StringUtil.isStringEmpty(FDataHandle.getIns().getRhy_id()) && needStopUploadTag){
                                    MyRequestUtil.getIns().reqStopRecipe(FDataHandle.getIns().getRhy_id(),getMspstring("use_rhy_strength_size"),ControlCenterActivity.this);
                                    needStopUploadTag = false;
                                }
                            }
                            //参数刷新
                            putMspstring("use_rhy_strength_size", "" + bean.getDosage());  // 数据库存中间数据 档位
                            dosage = bean.getDosage();

                            if (recipeBean!=null){
                                putMspstring("use_rhy_id", FDataHandle.getIns().getRhy_id());
                                putMspstring("use_rcn_id", rcn_id);
                                putMspstring("use_res_id", res_id);
                                putMspstring("use_ree_id", recipeBean.getRee_id());
                                putMspstring("use_store", "" + currentMode); //模式号
                                putMspstring("use_ver_id", "" + bean.getVer_ID());
                                // Colouring against the scheme's strength range. Inside [min, max]
                                // both views turn green. Outside it, a dosage of 40 or more turns
                                // both red; otherwise only tv_animation turns white. Example:
                                // range 10–25 and dosage 30 gives white.
                                if (bean.getDosage() < ConvertUtils.toInt(recipeBean.getRee_strength_min()) || bean.getDosage() > ConvertUtils.toInt(recipeBean.getRee_strength_max())) {
                                    if (bean.getDosage() >= 40) {
                                        tv_level.setTextColor(0xffff0000);
                                        tv_animation.setTextColor(0xffff0000);
                                    } else {
                                        tv_animation.setTextColor(0xffffffff);
                                    }
                                } else {
                                    tv_level.setTextColor(0xff00ff00);
                                    tv_animation.setTextColor(0xff00ff00);
                                }
                            }
                            // At 19:30 and 19:40 remaining, the scheme id and today's date are
                            // stored as tmp_ree_id and tmp_ree_day, and usage is uploaded. This
                            // happens on each refresh whose countdown reads that value.
                            if (recipeBean!=null&&min.equals("19")&&sec.equals("30")){
                                LogUtil.log("=putString=tmp_ree_id==");
                                putMspstring("tmp_ree_id", recipeBean.getRee_id());

                                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                String date = sDateFormat.format(new java.util.Date());
                                putMspstring("tmp_ree_day",date);

                                if(!StringUtil.isStringEmpty(res_id)){
                                    MyRequestUtil.getIns().reqUseRecipe(FDataHandle.getIns().getRhy_id()!=null?FDataHandle.getIns().getRhy_id():"",rcn_id,res_id,recipeBean.getRee_id(),getMspstring("machine_type"),devicemac,currentMode+"",bean.getDosage()+"",bean.getVer_ID()+"",ControlCenterActivity.this);
                                }
                            }
                            if (recipeBean!=null&&min.equals("19")&&sec.equals("40")){
                                LogUtil.log("=putString=tmp_ree_id==");
                                putMspstring("tmp_ree_id", recipeBean.getRee_id());

                                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                String date = sDateFormat.format(new java.util.Date());
                                putMspstring("tmp_ree_day",date);

                                if(!StringUtil.isStringEmpty(res_id)){
                                    MyRequestUtil.getIns().reqUseRecipe(FDataHandle.getIns().getRhy_id()!=null?FDataHandle.getIns().getRhy_id():"",rcn_id,res_id,recipeBean.getRee_id(),getMspstring("machine_type"),devicemac,currentMode+"",bean.getDosage()+"",bean.getVer_ID()+"",ControlCenterActivity.this);
                                }
                            }
                            // At 00:02 remaining the same record is written. The upload also needs
                            // isupload, and GotoSchemePage then offers to return to the scheme's
                            // origin.
                            if (recipeBean!=null&&min.equals("00")&&sec.equals("02")){
                                LogUtil.log("=putString=tmp_ree_id==");
                                putMspstring("tmp_ree_id", recipeBean.getRee_id());

                                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                String date = sDateFormat.format(new java.util.Date());
                                putMspstring("tmp_ree_day",date);
                                if(!StringUtil.isStringEmpty(res_id) && isupload){
                                    MyRequestUtil.getIns().reqUseRecipe(FDataHandle.getIns().getRhy_id()!=null?FDataHandle.getIns().getRhy_id():"",rcn_id,res_id,recipeBean.getRee_id(),getMspstring("machine_type"),devicemac,currentMode+"",bean.getDosage()+"",bean.getVer_ID()+"",ControlCenterActivity.this);
                                }
                                GotoSchemePage();
                            }
                            if (getMachineVersion){
                                getMachineVersion=false;
                                ServiceUtils.sendData(SendManager.getSendMsg(112));
                            }

                            //开始运行，运行按钮的状态
                            if(bean.isStart()){
                                if(!statebuttonset){
                                    rl_middle.startRippleAnimation();
                                    iv_playstate.setImageResource(R.drawable.ic_control_pause2);
                                    statebuttonset = true;
                                }

                                //刚打开的设备，刚传送了数据，开始运行，收到数据，才有显示本地
                                if(isNewStart){
                                    if (!StringUtil.isStringEmpty(res_id)) {
                                        MyRequestUtil.getIns().reqStartRecipeUse(rcn_id, res_id, recipeBean.getRee_id(), DeviceModel, devicemac, recipeBean.getRee_recipe_mode_storage(), machineVersion + "", ControlCenterActivity.this);
                                        LogUtil.log("==com.ygwl.api.v1.machine.checkByUser==");
                                    }
                                    isNewStart = false;
                                }
                            }else {
                                statebuttonset = false;
                                isNewStart = true;

                                rl_middle.stopRippleAnimation();
                                iv_playstate.setImageResource(R.drawable.ic_control_play2);

                                dataList.clear();
                                tv_zukang.setText("阻抗");
                            }

                            if(modeBean!=null){
                                LogUtil.log("=mode="+bean.getPrescription()+"/"+modeBean.getMode_1()+modeBean.getMode_2()+modeBean.getMode_3());
                                // Same prescription-to-mode mapping as changeMode. Example: with
                                // mode_2 equal to the prescription, currentMode becomes 2.
                                if(bean.getPrescription()==modeBean.getMode_1()){
                                    currentMode = 3;
                                }else if(bean.getPrescription()==modeBean.getMode_2()){
                                    currentMode = 2;
                                }else if (bean.getPrescription()==modeBean.getMode_3()) {
                                    currentMode = 1;
                                }
                                //画折线图
                                if(bean.isStart()){
                                    if(dataList.size()==0){
                                        dataList.add(ConvertUtils.toFloat(bean.getResistance_value()*1.7));
                                    }else{
                                        if(currentMode==1 ){
                                            dataList.add(0,ConvertUtils.toFloat(bean.getResistance_value()*1.5));
                                        }else if(currentMode==2){
                                            dataList.add(0,ConvertUtils.toFloat(bean.getResistance_value()*1.4));
                                        }else{
                                            dataList.add(0,ConvertUtils.toFloat(bean.getResistance_value()*1.3));
                                        }

                                    }
                                    demoView.setData(dataList);
                                }

                                //新连接上设备，连接上已连接上设备，没有方案在执行
                                if(NewConnectTag && ServiceUtils.isConnect()) {
                                    if(bean!=null && bean.isStart()){
                                        LogUtil.log("==changeMode=receiveData=showChangeHint=停止指令=");
                                    }else{
                                        ServiceUtils.sendData(SendManager.getSendMsg(101));
                                    }
                                    //发送的是新进来的recipeBean
                                    LogUtil.log("=changeMode=currentMode=="+currentMode);
                                    SceneComeConnectStart();
                                    NewConnectTag = false;
                                }
                            }
                            if (getMachineVersion){
                                getMachineVersion=false;
                                ServiceUtils.sendData(SendManager.getSendMsg(112));
                            }
                            //电量显示
                            if(Math.abs(bean.getBattery_power())>=30){
                                lowBatteryShown = false;
                            }
                            if(Math.abs(bean.getBattery_power())>75){
                                iv_battery.setBackgroundResource(R.drawable.img_battery1);
                            }else if(Math.abs(bean.getBattery_power())>=60){
                                iv_battery.setBackgroundResource(R.drawable.img_battery2);
                            }else if(Math.abs(bean.getBattery_power())>=30){
                                iv_battery.setBackgroundResource(R.drawable.img_battery3);
                            }else{
                                iv_battery.setBackgroundResource(R.drawable.img_battery4);
                                if(!lowBatteryShown){
                                    lowBatteryShown = true;
                                    DialogUtils.showMsg(ControlCenterActivity.this, "提示", "您的设备电量过低，将无法继续为您服务，请及时充电！",
                                            new DialogBulder.OnDialogButtonClickListener() {
                                                @Override
                                                public void onDialogButtonClick(Context context, DialogBulder builder, Dialog dialog, int dialogId, int which, EditText editText) {
                                                }
                                            }, false);
                                }
                            }
                            tv_level.setText(""+bean.getDosage());
                            tv_animation.setText(""+bean.getDosage());
                            if (!bean.isStart()){
                            }
                        }else{
                            LogUtil.log("==ControlCenterActivity=bean=null=");
                        }
                        break;
                    // Scheme handed over from another screen as a Bundle. It replaces recipeBean
                    // and the group fields, and derives SceneMode from ree_recipe_mode_storage. It
                    // also clears isDirectComeTag, so packets from any device refresh the screen
                    // from now on.
                    case 9011://方案传入
                        isDirectComeTag = false;
                        bundle = (Bundle) msg.obj;
                        recipeBean = new FSchemePositionBean();
                        recipeBean.setRee_id(bundle.getString("ree_id"));
                        recipeBean.setRee_title(bundle.getString("ree_title"));
                        recipeBean.setRee_cover(bundle.getString("ree_cover"));
                        recipeBean.setRee_recipe_mode_storage(bundle.getString("ree_recipe_mode_storage"));
                        recipeBean.setRee_strength_max(bundle.getString("ree_strength_max"));
                        recipeBean.setRee_strength_min(bundle.getString("ree_strength_min"));
                        recipeBean.setUrl(bundle.getString("url"));
                        recipeBean.setPlatform_url(bundle.getString("platform_url"));
                        rcn_id = bundle.getString("rcn_id");
                        res_id = bundle.getString("res_id");
                        rcn_title = bundle.getString("rcn_title");
                        res_title = bundle.getString("res_title");
                        From = bundle.getString("From");
                        SceneMode = ConvertUtils.toInt(recipeBean.getRee_recipe_mode_storage());
                        NewConnectTag = false;
                        // Same ree_id as the stored scheme: nothing is saved or resent.
                        if(!StringUtil.isStringEmpty(recipeBean.getRee_id()) && recipeBean.getRee_id().equals(getMspstring("ree_id"))){
                            LogUtil.log("=USE_SCHEME_NO_CONNECTED=isTheSameRee=true=");
                            isTheSameRee = true;
                            break;
                        }
                        isTheSameRee = false;
                        LogUtil.log("=USE_SCHEME_NO_CONNECTED==changeMode=isTheSameRee=false=");
                        // Connected and running: the user is asked before switching. Connected and
                        // idle: the scheme is saved, drawn and mode-matched immediately.
                        if(ServiceUtils.isConnect()){
                            if(bean!=null && bean.isStart()){
                                showChangeHint();
                                break;
                            }
                            saveScene();
                            initSceneView();
                            SceneComeConnectStart();
                            break;
                        }
                        // Disconnected: the scheme is saved and drawn now, and NewConnectTag lets
                        // the first refresh after connecting finish the switch; the connect screen
                        // is opened.
                        NewConnectTag = true;
                        saveScene();
                        initSceneView();
                        if(!ServiceUtils.isConnect()){
                            LogUtil.log("=USE_SCHEME_NO_CONNECTED=ControlCenterActivity=搜索蓝牙设备");
                            intent = new Intent(ControlCenterActivity.this, NewConnectDvcActivity.class);
                            startActivity(intent);
                            // Returning here skips super.handleMessage; the base Handler
                            // implementation does nothing, so no handling is lost.
                            return;
                        }
                        break;
                    case 14013://方案评论列表
                        if(isSuccessCodeNomal()){
                            commentlist = FDataHandle.getIns().getReplyItemBeanList();
                            // Zero replies show the "no reply" prompt, three or more show "more",
                            // and one or two hide both. A successful load then chains the
                            // reading-list request for rcn_id.
                            if (commentlist.size()==0){
                                tv_noreply.setVisibility(View.VISIBLE);
                                tv_morecomment.setVisibility(View.GONE);
                            }else if (commentlist.size()>=3){
                                tv_noreply.setVisibility(View.GONE);
                                tv_morecomment.setVisibility(View.VISIBLE);
                            }else{
                                tv_noreply.setVisibility(View.GONE);
                                tv_morecomment.setVisibility(View.GONE);
                            }
                            commentadapter.clear();
                            commentadapter.addAll(commentlist);
                            commentadapter.notifyDataSetChanged();
                            MyRequestUtil.getIns().reqControlReadList(rcn_id,ControlCenterActivity.this);
                        }else{
                            getCodeAnother(ControlCenterActivity.this);
                        }
                        break;
                    // Reply to a usage request. It closes dialogs and stops further stop reports.
                    // When the evaluation bean carries a non-empty mee_id, it offers to open the
                    // evaluation page with mee_id, rpn_id and the name.
                    case 14014:
                        cancelMyDialog();
                        dismissProgressDialog();
                        needStopUploadTag = false;
                        if(isSuccessCodeNomal()){
                            final FSchemeEvalateBean schemeEvalateBean = FDataHandle.getIns().getSchemeEvalateBean();
                            if (schemeEvalateBean!=null&&(schemeEvalateBean.getMee_id()!=null&schemeEvalateBean.getRpn_id()!=null)&&!schemeEvalateBean.getMee_id().equals("")){
                                android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog.Builder(ControlCenterActivity.this);
                                normalDialog.setIcon(R.drawable.svg_aijialogo80);
                                normalDialog.setTitle("恭喜完成该计划，快去评价吧");
                                normalDialog.setMessage("评价后可以获得健康值或其他奖励哦");
                                normalDialog.setPositiveButton("立即评价",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                intent = new Intent(ControlCenterActivity.this, SchemeEvaluateActivity.class);
                                                intent.putExtra("mee_id",schemeEvalateBean.getMee_id());
                                                intent.putExtra("rpn_id",schemeEvalateBean.getRpn_id());
                                                intent.putExtra("title",schemeEvalateBean.getMee_name());
                                                startActivity(intent);
                                            }
                                        });
                                normalDialog.setNegativeButton("稍候评价",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                // 显示
                                normalDialog.show();
                            }
                        }else{
                            getCodeAnother(ControlCenterActivity.this);
                        }
                        break;
                    // Same delayed coin dialog as case 16, shown only after a successful reply.
                    case 14024:
                        if(isSuccessCodeNomal()){
                            final FCoinBean coinBean = FDataHandle.getIns().getCoinBean();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    //弹出获得了多少心愿币提示语框
                                    if(coinBean!=null && coinBean.getDtk_this_integral()>0){
                                        showCoin("1",coinBean.getDtk_this_name(),coinBean.getDtk_this_integral()+"",coinBean.getDtk_this_chest());
                                    }
                                }
                            }, 100);
                        }else{
                            getCodeAnother(ControlCenterActivity.this);
                        }
                        break;
                    case 14043://推荐阅读列表
                        if(isSuccessCodeNomal()){
                            readlist = FDataHandle.getIns().getControlReadList();

                            List<FArtilceBean> readlist10 = new ArrayList<>();
                            readadapter.clear();
                            // Only the first three articles are shown; with four or more, the
                            // "more" link appears. Example: five articles show items 0–2 plus
                            // "more".
                            if(readlist.size()>3){
                                for (int i = 0;i<3;i++){
                                    readlist10.add(readlist.get(i));
                                }
                                readadapter.addAll(readlist10);
                                tv_moreread.setVisibility(View.VISIBLE);
                            }else{
                                readadapter.addAll(readlist);
                                tv_moreread.setVisibility(View.GONE);
                            }
                            readadapter.notifyDataSetChanged();
                        }else{
                            getCodeAnother(ControlCenterActivity.this);
                        }
                        break;
                    case 14047://停止上传
                        LogUtil.log("===停止设备上传Tag成功===");
                        dismissProgressDialog();
                        needStopUploadTag = false;
                        break;
                    case 14052://折线图数据
                        trendRecipeBean = FDataHandle.getIns().getTrendRecipeBean();
                        // Trend data received. With no items, the header switches to the demo
                        // notice and the eight demo points are drawn; otherwise one point per item
                        // is built. showChart follows so the rebuilt lineData is displayed.
                        if (isSuccessCode(trendRecipeBean.getCode())){
                            tv_charttop.setText(trendRecipeBean.getData().getFirst_content());
                            tv_chartbottom.setText(trendRecipeBean.getData().getSecond_content());
                            if (trendRecipeBean.getData().getItems().size()==0){
                                tv_charttop.setText("示范数据，使用数据请连接设备使用后下次可查看");
                                getLineData(false);
                            }else{
                                getLineData(true);
                            }
                            showChart();
                        }else{
                            getCodeAnother(ControlCenterActivity.this);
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
     * Asks before replacing a running scheme. The confirm path rechecks the connection and running
     * state, stops the device with 101, saves and redraws the scheme held in recipeBean, then
     * schedules mode matching. Cancel only closes the dialog.
     */
    private void showChangeHint(){
        android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog.Builder(this);
        normalDialog.setIcon(R.drawable.svg_aijialogo80);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("当前有方案正在执行，是否切换新的方案?");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ServiceUtils.isConnect()) {
                            if(bean!=null && bean.isStart()) {
                                LogUtil.log("==changeMode=showChangeHint=停止指令=");
                                //停止
                                ServiceUtils.sendData(SendManager.getSendMsg(101));
                                //保存信息
                                saveScene();
                                //初始化页面
                                initSceneView();
                                //等待恢复原样
                                SceneComeConnectStart();
                            }
                        }


                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 显示
        normalDialog.show();
    }
    /**
     * Needs a non-null recipeBean. It fills the scheme header, shows the suggested range as
     * "min-max" (for example "10-25"), reloads the reply list and requests the trend chart.
     */
    private void initSceneView(){
        tv_schemename.setText(recipeBean.getRee_title());
        tv_usednum.setText(rcn_title);
        tv_suggestlevel.setText(recipeBean.getRee_strength_min()+"-"+recipeBean.getRee_strength_max());

        //方案组的内容
        if (!StringUtil.isStringEmpty(res_id)) {
            MyRequestUtil.getIns().reqRecipesReplayList(res_id, "", 1, 3, this);
        }

        ReqLineChartData();
    }
    /**
     * Persists the scheme under the keys getLastData reads back. The mode storage is written
     * twice, as "ree_recipe_mode_storage" and as "store", and getLastData takes SceneMode from
     * "store".
     */
    private void saveScene(){
        LogUtil.log("==saveScene=recipeBean+"+(recipeBean==null?"null":"nutnull==res_id=="+res_id));
        if (recipeBean != null) {
            putMspstring("ree_id", recipeBean.getRee_id());
            putMspstring("ree_title", recipeBean.getRee_title());
            putMspstring("ree_cover", recipeBean.getRee_cover());
            putMspstring("ree_recipe_mode_storage", recipeBean.getRee_recipe_mode_storage());
            putMspstring("ree_strength_max", recipeBean.getRee_strength_max());
            putMspstring("ree_strength_min", recipeBean.getRee_strength_min());
            putMspstring("url", recipeBean.getUrl());
            putMspstring("platform_url", recipeBean.getPlatform_url());
            putMspstring("rcn_id", rcn_id);
            putMspstring("res_id", res_id);
            putMspstring("rcn_title", rcn_title);
            putMspstring("res_title", res_title);
            putMspstring("store", recipeBean.getRee_recipe_mode_storage());
        }
    }
    /**
     * Every request result becomes a handler message with the request type as its code, so each
     * reply is processed on the main thread.
     */
    @Override
    public void onReqSuc(int type) {
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // Failures all map to message 11, with the failed request type carried in obj.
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
     * Sets isSetRTC when the first six bytes of the device's reply equal the snapshot taken in
     * onResume. Both arrays must hold at least six bytes, and rtcData must have been captured.
     */
    @Override
    public void setRCT(byte[] data) {
        LogUtil.log("setRCT="+Arrays.toString(data));
        super.setRCT(data);
        if(data[0] == rtcData[0] && data[1] == rtcData[1]
                && data[2] == rtcData[2] && data[3] == rtcData[3]
                && data[4] == rtcData[4] && data[5] == rtcData[5]){
            isSetRTC = true;
        }
    }

    @Override
    public void refreshDeviceList(BluetoothDevice device, int rssi, String type, String model) {
    }

    @Override
    public void showScanRecord(BluetoothDevice device, byte[] b) {

    }

    @Override
    public void addScanDervice(BluetoothDevice device) {
    }

    /**
     * Flags getMachineVersion so the first refresh after linking sends 112 once.
     */
    @Override
    public void connectSuccess() {
        LogUtil.log("==connectSuccess==");
        LayoutUtil.toast("已连接上蓝牙设备,准备接收数据");
        //连接成功
        getMachineVersion = true;
        DataHandle.getIns().setDevice(bluetoothDevice);
    }

    /**
     * Reinitializes the BLE service and drops the link before closing dialogs, so the next connect
     * attempt starts from a fresh service.
     */
    @Override
    public void connectFailuer(String str) {
        //连接失败
        LogUtil.log("==connectFailuer=="+str);
        LayoutUtil.toast("连接失败，请重新尝试连接");
        BleService.getInstance().initialize();
        ServiceUtils.disconnect();
        cancelMyDialog();
        dismissProgressDialog();
    }

    @Override
    public void startReceiveData() {
        LogUtil.log("==startReceiveData="+ServiceUtils.isConnect());
        dismissProgressDialog();
    }

    /**
     * Called by ParseManager through setModeBeanListen. Storing the table stops the repeated 106
     * queries in receiveData and lets the refresh case compute currentMode.
     */
    @Override
    public void setModeBean(ModeBean bean) {
        LogUtil.log("==setModeBean=="+bean.getMode_1()+"/"+bean.getMode_2()+"/"+bean.getMode_3());
        modeBean = bean;
    }
    @Override
    public void receiveData(byte[] data) {
        // Every packet comes from the linked device: its address is the one the uploads carry.
        devicemac = ServiceUtils.getConnectDeviceBean().getAddress();
        LogUtil.log("==ControlCenterActivity==receiveData=bean="+((bean==null)?"null":("!=null==LastDeviceMac=="+LastDeviceMac+"==devicemac=="+devicemac)));
        //数据处理
        LogUtil.info("=ControlCenterActivity=DATA==", Arrays.toString(data));
        // Every packet replaces the static bean, even when the screen refresh below is skipped.
        bean = ParseManager.getInstance().parse(data);
        // An idle packet ends direct-entry mode for good, so later packets from any device refresh
        // the screen.
        if(bean!=null && !bean.isStart()) isDirectComeTag= false;

        // Routing: packets from the last saved device always refresh. Others refresh when a scheme
        // came in through 9011 or an idle packet was seen; before that, only while the device
        // reports running.
        if(LastDeviceMac.equals(devicemac)){
            //本地方案
            if (handler != null) {
                handler.sendEmptyMessage(MSG_FRUSH);
            }
        }else{
            if(isDirectComeTag){
                //本地方案
                if(bean!=null && bean.isStart()){
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_FRUSH);
                    }
                }
            }else{
                LogUtil.log("==方案过来的2==");
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_FRUSH);
                }
            }
        }

        // The mode table is queried again after each packet until setModeBean delivers it.
        if(ServiceUtils.isConnect() && modeBean == null) {
            //查询模式
            LogUtil.log("查询处方表");
            ServiceUtils.sendData(SendManager.getSendMsg(106));
        }

    }

    @Override
    public void startScanDervice() {

    }

    @Override
    public void stopScanDervice() {

    }
    /**
     * On link loss the BLE service is reinitialized and the tip updated. With a scheme, an upload
     * flag and a last packet present, usage is sent with the last known dosage and mode;
     * recipeBean is set whenever res_id is non-empty.
     */
    @Override
    public void disConnect() {
        //断开
        BleService.getInstance().initialize();
        tv_searchtip.setText("已断开");
        //断开连接上传
        if(!StringUtil.isStringEmpty(res_id) && isupload && bean!=null){
            MyRequestUtil.getIns().reqUseRecipe(FDataHandle.getIns().getRhy_id()!=null?FDataHandle.getIns().getRhy_id():"",rcn_id,res_id,recipeBean.getRee_id(),getMspstring("machine_type"),devicemac,currentMode+"",bean.getDosage()+"",bean.getVer_ID()+"",ControlCenterActivity.this);
        }
    }
    /**
     * With an agency bound, its logo is loaded through Glide and its short name shown; otherwise
     * only the default logo is set, and the name text keeps its last value.
     */
    private void refreshAgencyinfo(boolean bindAgency){
        if(bindAgency){
            //绑定了代理商
            Glide.with(this).load(DataHandle.getIns().getAgency().getLogo()).into(iv_agency);
            tv_agencyname.setText(DataHandle.getIns().getAgency().getShortName());
        }else{
            iv_agency.setImageResource(R.drawable.head_logo);
        }
    }

    /**
     * Keeps the reported machine version both in memory, for the start report, and in the
     * "machine_version" preference.
     */
    @Override
    public void setIndexDeviceBean(int index) {
        super.setIndexDeviceBean(index);
        machineVersion = index;
        MySharedPreferences.getIns().putInt("machine_version",index);
        LogUtil.log("==MACHINE_VERSION=="+index);
    }
    /**
     * Uploads the use_* snapshot written by the refresh case whenever a scheme is set, so leaving
     * the screen reports the latest dosage and mode.
     */
    @Override
    protected void onStop() {
        //上传保存的方案使用数据
        if (!StringUtil.isStringEmpty(res_id)) {
            MyRequestUtil.getIns().reqUseRecipe(getMspstring("use_rhy_id"), getMspstring("use_rcn_id"), getMspstring("use_res_id"),
                    getMspstring("use_ree_id"), getMspstring("machine_type"),getMspstring("machine_address"), getMspstring("use_store"),getMspstring("use_rhy_strength_size"),getMspstring("use_ver_id"), ControlCenterActivity.this);
        }
        super.onStop();
    }
    /**
     * Steps the device mode by one toward SceneMode. Only one step is sent per call, and only
     * while connected and idle; a running device gets 101 instead. Each call comes through
     * SceneComeConnectStart.
     */
    private void changeMode(){
        if (bean!=null && modeBean!=null){
            if (bean.getPrescription()==modeBean.getMode_1()){
                currentMode =3 ;
            }else if (bean.getPrescription()==modeBean.getMode_2()){
                currentMode =2 ;
            }else if (bean.getPrescription()==modeBean.getMode_3()){
                currentMode =1 ;
            }
        }
        LogUtil.log("=====currentMode==="+"changeMode==before=SceneMode="+SceneMode+"=currentMode="+currentMode);

        if (ServiceUtils.isConnect() && bean!=null){
            if(!bean.isStart()){
                // currentMode does not change inside these checks, so only one of the three blocks
                // runs. Example: current 1 with target 3 adds; current 3 with target 1 reduces;
                // current 2 with target 1 adds.
                if(currentMode!=SceneMode)
                {
                    if(currentMode==1){
                        if(SceneMode==2){
                            modeReduce();
                        }else{
                            modeAdd();
                        }
                    }if(currentMode==2){
                        if(SceneMode==3){
                            modeReduce();
                        }else{
                            modeAdd();
                        }
                    }if(currentMode==3){
                        if(SceneMode==2){
                            modeAdd();
                        }else{
                            modeReduce();
                        }
                    }
                }else{
                    dismissProgressDialog();
                    LogUtil.log("=changeMode=模式匹配或者匹配完成==");
                    StartPauseStartAnim();
                }
                // In the idle case the progress dialog is dismissed and the start prompt shown
                // whether or not a step was sent.
                dismissProgressDialog();
                StartPauseStartAnim();
            }else{
                //设备运行中，先停止
                LogUtil.log("==changeMode====停=");
                ServiceUtils.sendData(SendManager.getSendMsg(101));
            }
        }else{
            LogUtil.log("==changeMode=bean="+(bean==null?"null":"!=null"));
        }
    }
    private void StartPauseStartAnim(){
        Snackbar.make(ll_control,"点击 ▶ 按钮开始使用方案吧",Snackbar.LENGTH_LONG).show();
    }
    /**
     * Mode down (command 105), sent 200 ms later through the static handler. It is refused with a
     * toast while the device runs or the mode table is missing.
     */
    private void modeReduce(){
        if (ServiceUtils.isConnect()){
            if (bean!=null){
                if (modeBean!=null&&!bean.isStart()){
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            LogUtil.log("=模式减=changeMode=cmr=modeReduce=");
                            ServiceUtils.sendData(SendManager.getSendMsg(105));
                        }
                    }, 200);
                }else{
                    LayoutUtil.toast("设备运行中，无法切换方案");
                }
            }
        }
    }
    /**
     * Mode up (command 104), with the same delay and conditions as modeReduce.
     */
    private void modeAdd(){
        if (ServiceUtils.isConnect()){
            if (bean!=null){
                if (modeBean!=null&&!bean.isStart()){
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            LogUtil.log("=模式加=changeMode=cmr=modeAdd=");
                            ServiceUtils.sendData(SendManager.getSendMsg(104));
                        }
                    }, 200);
                }else{
                    LayoutUtil.toast("设备运行中，无法切换方案");
                }
            }
        }
    }

    /**
     * Rebuilds recipeBean and the group fields from the keys saveScene writes, fills the scheme
     * header, and then requests the reply list and the trend chart.
     */
    public void getLastData(){
        recipeBean = new FSchemePositionBean();
        recipeBean.setRee_id(getMspstring("ree_id"));
        recipeBean.setRee_title(getMspstring("ree_title"));
        recipeBean.setRee_cover(getMspstring("ree_cover"));
        recipeBean.setRee_recipe_mode_storage(getMspstring("ree_recipe_mode_storage"));
        recipeBean.setRee_strength_max(getMspstring("ree_strength_max"));
        recipeBean.setRee_strength_min(getMspstring("ree_strength_min"));
        recipeBean.setUrl(getMspstring("url"));
        recipeBean.setPlatform_url(getMspstring("platform_url"));
        rcn_id = getMspstring("rcn_id");
        res_id = getMspstring("res_id");
        rcn_title = getMspstring("rcn_title");
        res_title = getMspstring("res_title");
        SceneMode = ConvertUtils.toInt(getMspstring("store"));
        tv_schemename.setText(recipeBean.getRee_title());
        tv_usednum.setText(rcn_title);
        tv_suggestlevel.setText(recipeBean.getRee_strength_min()+"-"+recipeBean.getRee_strength_max());

        //方案组的内容
        if (!res_id.equals("")) {

            MyRequestUtil.getIns().reqRecipesReplayList(res_id, "", 1, 3, this);
        }
        ReqLineChartData();
    }
    /**
     * Waits one second for fresh packets. If the device is then connected and idle, changeMode
     * runs after another 500 ms; a running device only gets a delayed log. Nothing runs when
     * disconnected.
     */
    private void SceneComeConnectStart(){
        //判断状态和处方
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (ServiceUtils.isConnect()){
                    LogUtil.log("=changeMode==SceneComeConnectStart=bean.isStart()="+(bean==null?"bean=null":bean.isStart()));
                    if(bean!=null && bean.isStart()){
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                LogUtil.log("===changeMode=SceneComeConnectStart=isStart=true=handler=postDelayed");
                            }
                        }, 1000);
                    }else{
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                changeMode();
                            }
                        }, 500);
                    }
                }
            }
        }, 1000);

    }

    /**
     * Shown at the end of a run only when the scheme came with a From tag. "plandetail" reopens
     * the plan detail for res_id, "schemedetail" reopens the scheme group for rcn_id, and any
     * other value does nothing on confirm.
     */
    private void GotoSchemePage(){
        if (From!=null&&!From.equals("")){
            //弹框提示已经使用完毕了
            LogUtil.log("=GotoSchemePage==="+From);
            android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog.Builder(this);
            normalDialog.setIcon(R.drawable.svg_aijialogo80);
            normalDialog.setTitle("提示");
            normalDialog.setMessage("改方案使用完毕，是否返回方案组？");
            normalDialog.setPositiveButton("返回方案",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(From.equals("plandetail")){
                                intent = new Intent(ControlCenterActivity.this, MyPlanDetailActivity.class);
                                intent.putExtra("res_id",res_id);
                                intent.putExtra("usehis",true);
                                startActivity(intent);
                            }else if(From.equals("schemedetail")){
                                intent = new Intent(ControlCenterActivity.this, SchemeDetailGroupActivity.class);
                                intent.putExtra("rcn_id",rcn_id);
                                startActivity(intent);
                            }
                        }
                    });
            normalDialog.setNegativeButton("留在此页",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            // 显示
            normalDialog.show();
        }
    }

    /**
     * Rebinds both lists at once so rows pick up new MySkin colours. The fixed views are restyled
     * 500 ms later, and the CONTROL_CHANGE flag is cleared immediately.
     */
    private void ChangeSkin(){
        LogUtil.log("==ChangeSkin==");
        commentadapter.notifyDataSetChanged();
        readadapter.notifyDataSetChanged();
        handler.postDelayed(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void run() {
                //配置背景
                rl_usehis.setBackgroundColor(MySkin.getSmallBannerColor(ControlCenterActivity.this));
                rl_commentmenu.setBackgroundColor(MySkin.getSmallBannerColor(ControlCenterActivity.this));
                tv_morecomment.setTextColor(MySkin.getMainTextColor(ControlCenterActivity.this));
                tv_moreread.setTextColor(MySkin.getMainTextColor(ControlCenterActivity.this));
                tv_article.setBackgroundColor(MySkin.getSmallBannerColor(ControlCenterActivity.this));
                tv_suggestlevel.setTextColor(MySkin.getSecondTextColor(ControlCenterActivity.this));
                tv_noreply.setTextColor(MySkin.getMainTextColor(ControlCenterActivity.this));
                tv_level.setTextColor(MySkin.getSecondTextColor(ControlCenterActivity.this));
                tv_charttop.setTextColor(MySkin.getSecondTextColor(ControlCenterActivity.this));
                tv_chartbottom.setTextColor(MySkin.getSecondTextColor(ControlCenterActivity.this));
                tv_morecomment.setBackgroundColor(MySkin.getMainTranBack(ControlCenterActivity.this));
                tv_moreread.setBackgroundColor(MySkin.getMainTranBack(ControlCenterActivity.this));
                ll_playstateview.setBackgroundColor(MySkin.getMainTranBack(ControlCenterActivity.this));
                // Theme ids 1 to 3 each set their own backgrounds on top of the common colours
                // above; any other id keeps only the common colours.
                if(getThemeId()==1){
                    rl_tou.setBackground(null);
                    rl_parent.setBackgroundResource(getBackResource());
                    ll_controls.setBackground(null);
                    ll_control.setBackground(null);
                    ll_middle.setBackground(null);
                }else if(getThemeId()==2){
                    rl_tou.setBackgroundColor(MySkin.getMainBannerColor(ControlCenterActivity.this));
                    ll_playstateview.setBackgroundResource(R.drawable.ic_pinkcontrol_topsmallback);
                    rl_parent.setBackgroundResource(getBackResource());
                    ll_control.setBackgroundResource(R.drawable.ic_pinkcontrol_topback);
                    ll_middle.setBackgroundResource(R.drawable.ic_pinkcontrol_topsmallback);
                }else if(getThemeId()==3){
                    rl_tou.setBackgroundColor(MySkin.getMainBannerColor(ControlCenterActivity.this));
                    ll_controls.setBackgroundColor(MySkin.getMainTranBack(ControlCenterActivity.this));
                    rl_parent.setBackgroundResource(getBackResource());
                }
            }
        }, 500);
        MySharedPreferences.getIns().putBoolean("CONTROL_CHANGE",false);
    }
    @Override
    public void onBackPressed() {
        LogUtil.log("=NewHomeActivity==onBackPressed=");
        exit();
    }

    @Override
    protected void onDestroy() {
        // Pending posts are removed. The static handler is cleared only if it is still this
        // instance's, so a newer instance created before this destroy keeps its own handler.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
        }
        super.onDestroy();
    }



    /**
     * 折线图相关参数
     */
    private TrendRecipeBean trendRecipeBean;
    /**
     * Needs a non-null recipeBean. An empty ree_id draws the demo chart immediately; otherwise the
     * chart is filled when case 14052 receives the trend data.
     */
    public void ReqLineChartData() {
        if (!StringUtil.isStringEmpty(recipeBean.getRee_id())) {
            MyRequestUtil.getIns().reqTrendRecipe(recipeBean.getRee_id(),ControlCenterActivity.this);
        }else{
            trendRecipeBean = new TrendRecipeBean();
            getLineData(false);
            showChart();
        }
    }
    /**
     * Clears the chart and rebuilds lineData from scratch with a single set named "使用强度". The set
     * is returned and also stored in the lineData field that showChart reads.
     */
    public LineData getLineData(boolean isReal) {
        if(lineChart!=null){
            lineChart.clear();
        }
        lineData = null;
        if(lineDataSets!=null){
            lineDataSets.clear();
        }
        lineDataSets = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();
        // Real mode needs trendRecipeBean with data. Each item gives one x label (its use date)
        // and one point at the same index. Strength strings go through Float.parseFloat, so a
        // non-numeric value throws NumberFormatException.
        if (isReal){
            for (int i=0;i<trendRecipeBean.getData().getItems().size();i++){
                xVals.add(""+trendRecipeBean.getData().getItems().get(i).getRhy_use_date());
            }
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            YAxis yAxis = lineChart.getAxisRight();
            yAxis.setEnabled(false);
            for (int j=0;j<trendRecipeBean.getData().getItems().size();j++){
                yVals.add(new Entry(Float.parseFloat(trendRecipeBean.getData().getItems().get(j).getRhy_strength_size()), j));
            }
        }else{
            //示范数据
            xVals.add("1-1");
            // Demo mode uses eight fixed labels and values, with axis and grid lines hidden,
            // matching the demo notice set by case 14052.
            xVals.add("1-2");
            xVals.add("1-3");
            xVals.add("1-4");
            xVals.add("1-5");
            xVals.add("1-6");
            xVals.add("1-7");
            xVals.add("1-8");
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setDrawAxisLine(false);
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            YAxis yAxis = lineChart.getAxisRight();
            yAxis.setDrawAxisLine(false);
            yAxis.setDrawGridLines(false);
            yAxis.setEnabled(false);
            yVals.add(new Entry(25,0));
            yVals.add(new Entry(18,1));
            yVals.add(new Entry(20,2));
            yVals.add(new Entry(18,3));
            yVals.add(new Entry(16,4));
            yVals.add(new Entry(17,5));
            yVals.add(new Entry(21,6));
            yVals.add(new Entry(11,7));
        }
        // Cubic, filled line with circles and value labels, all in light blue over a translucent
        // white fill.
        LineDataSet set1 = new LineDataSet(yVals, "使用强度");
        set1.setDrawCubic(true);
        set1.setDrawFilled(true);
        set1.setDrawCircles(true);
        set1.setValueTextSize(10f);
        set1.setCircleColor(getResources().getColor(R.color.light_blue));
        set1.setValueTextColor(getResources().getColor(R.color.light_blue));
        set1.setHighLightColor(getResources().getColor(R.color.blue2));
        set1.setColor(getResources().getColor(R.color.light_blue));
        set1.setFillColor(getResources().getColor(R.color.white_tr));
        lineDataSets.add(set1);
        lineData = new LineData(xVals,lineDataSets);
        return lineData;
    }
    /**
     * Applies display settings and attaches the lineData field built by the preceding getLineData
     * call. Touch and horizontal scaling are enabled, pinch and double-tap zoom are disabled, and
     * the x axis animates over two seconds.
     */
    public void showChart(){
        LogUtil.log("=ChartActivity==showChart=");
        lineChart.setDrawBorders(false);
        lineChart.setDescription(null);
        lineChart.setNoDataTextDescription("没有使用数据");
        lineChart.setDrawGridBackground(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleXEnabled(true);
        lineChart.setPinchZoom(false);                //设置按压放大 true为允许
        lineChart.setDoubleTapToZoomEnabled(false);   //设置双击放大 true为允许
        lineChart.setData(lineData);

        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextColor(getResources().getColor(R.color.gray_9));
        legend.setFormSize(6f);

        // 设置动画
        lineChart.animateX(2000);
        XAxis xx = lineChart.getXAxis();//X轴方向上的数据
        xx.setTextColor(getResources().getColor(R.color.gray_9));// 颜色
        YAxis yy = lineChart.getAxisLeft();//Y轴方向上的数据（左半轴）
        yy.setTextColor(getResources().getColor(R.color.gray_9));// 颜色
    }

}
