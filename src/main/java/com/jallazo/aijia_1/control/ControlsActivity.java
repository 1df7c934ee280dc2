/*
 * Runs the controller screen for a Bluetooth device. Commands go out as packets through
 * ServiceUtils.sendData. Incoming packets are parsed by ParseManager into the static bean, and
 * handleMessage redraws the countdown, dosage, battery, play state and impedance curve from it.
 * Server calls go through MyRequestUtil with this activity as ResponseCallback; each result
 * becomes a Handler message whose what is the request type, so all screen updates run in one
 * switch. A chosen scheme arrives as message 9011 with a Bundle, is written to shared preferences
 * by saveScene and read back by getLastData on the next start; changeMode then steps the device's
 * mode toward the scheme's mode.
 */
package com.jallazo.aijia_1.control;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.RequiresApi;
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
import com.jallazo.aijia_1.receive.NetworkReceiver;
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
import com.jallazo.aijia_1.util.hprogressbar.SmoothProgressBar;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;
import com.jallazo.aijia_1.util.skin.MySkin;
import com.jallazo.aijia_1.util.tanxingview.ElasticScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@ContentView(R.layout.activity_controls)
public class ControlsActivity extends BaseActivity implements BluetoothConnectListening, ResponseCallback {

    /**
     * Static, so the static sendHandlerMessage can reach it without an instance. It is replaced by
     * each onCreate, which means messages always go to the most recently created controller
     * screen. Before the first onCreate it is null, and messages sent then are dropped.
     */
    private static Handler handler;
    private BluetoothDevice bluetoothDevice;
    @ViewInject(R.id.ll_controls)
    private LinearLayout ll_controls;
    @ViewInject(R.id.ll_control)
    private LinearLayout ll_control;
    @ViewInject(R.id.ll_middle)
    private LinearLayout ll_middle;
    @ViewInject(R.id.ll_playstateview)
    private LinearLayout ll_playstateview;
    @ViewInject(R.id.rl_usehis)
    private RelativeLayout rl_usehis;
    @ViewInject(R.id.rl_commentmenu)
    private RelativeLayout rl_commentmenu;
    @ViewInject(R.id.tv_timeremain)
    private TextView tv_timeremain;
    @ViewInject(R.id.tv_animation)
    private TextView tv_animation;
    @ViewInject(R.id.rl_parent)
    private RelativeLayout rl_parent ;
    /**
     * Both animations are loaded once in initView and played on tv_animation by iv_add and
     * iv_reduce, which hide the view again after one second.
     */
    private Animation animation_up;
    private Animation animation_down;
    @ViewInject(R.id.tv_noreply)
    private TextView tv_noreply;
    @ViewInject(R.id.tv_agencyname)
    private TextView tv_agencyname;
    @ViewInject(R.id.tv_zukang)
    private TextView tv_zukang;
    @ViewInject(R.id.iv_agency)
    private ImageView iv_agency;

    /**
     * Clock bytes taken from DataUtil.getRTCData in onResume, just before command 106 is sent.
     * setRCT compares the first six bytes of the device's answer with this array. It stays null if
     * the device was never connected during a resume.
     */
    private byte[] rtcData = null;
    private boolean isSetRTC = false;
    /**
     * Two-digit strings rebuilt from every packet in MSG_FRUSH. The countdown checkpoints compare
     * text, so these must keep their leading zero: 5 minutes is "05", not "5".
     */
    private String min = "";
    private String sec = "";
    /**
     * Device mode in the 1 to 3 scale used by SceneMode, found by matching the packet's
     * prescription against modeBean: mode_1 gives 3, mode_2 gives 2 and mode_3 gives 1. It stays 0
     * until the first match.
     */
    private int currentMode = 0;
    /**
     * Target mode of the loaded scheme, converted from ree_recipe_mode_storage in case 9011 or
     * from the "store" preference in getLastData. changeMode steps currentMode toward it.
     */
    private int SceneMode = 0;
    private boolean isLogin = false;
    /**
     * Address of the device that sent the latest packet. It is sent with the use uploads at 00:02
     * and on disconnect, and receiveData compares it with LastDeviceMac.
     */
    private String devicemac = "";
    /**
     * Read once from the "machine_address" preference in onCreate. Later changes to that
     * preference are not seen until the activity is created again.
     */
    private String LastDeviceMac = "";
    private  Bundle bundle;
    /**
     * While true, packets from a device other than LastDeviceMac update the screen only when they
     * report a running state. Case 9011 clears it, and so does receiveData on any stopped packet.
     */
    private Boolean isDirectComeTag=true;
    private Intent intent;
    /**
     * Backing lists for the two adapters. Cases 14013 and 14043 replace them with the lists from
     * FDataHandle, and the item click listeners index into them.
     */
    public List<FReplyItemBean> commentlist=new ArrayList<>();
    public List<FArtilceBean> readlist=new ArrayList<>();
    @ViewInject(R.id.right )
    TextView right;
    @ViewInject(R.id.title )
    TextView title;

    private Context context;

    private  UserInfo userInfo;
    @ViewInject(R.id.progressview)
    private  SmoothProgressBar progressview;

    /**
     * Request code passed with the system enable-Bluetooth intent in onCreate.
     */
    int REQUEST_ENABLE_BT = 1 ;
    private String usrBindDvcMac="";
    private String usrBindDvcNickName="";
    @ViewInject(R.id.rl_tou)
    private RelativeLayout rl_tou;

    private Typeface typeface;
    /**
     * True while the device is stopped. The first running packet after that sends
     * reqStartRecipeUse, when res_id is set, and clears the flag, so the start is reported once
     * per run and not once per packet.
     */
    private boolean isNewStart=true;
    @ViewInject(R.id.rl_middle)
    private  RippleBackground rl_middle;
    @ViewInject(R.id.lv_newcomment)
    private MyListView lv_newcomment;
    @ViewInject(R.id.lv_read)
    private MyListView lv_read;
    @ViewInject(R.id.tv_usednum)
    private TextView tv_usednum;
    @ViewInject(R.id.tv_morecomment)
    private TextView tv_morecomment;
    @ViewInject(R.id.tv_moreread)
    private TextView tv_moreread;
    @ViewInject(R.id.iv_reduce)
    private MagnetImageView iv_reduce;
    @ViewInject(R.id.iv_add)
    private MagnetImageView iv_add;

    @ViewInject(R.id.spread_line_chart)
    private LineChart lineChart;

    private int dosage = 0 ;
    /**
     * Gates the use-record upload, both at 00:02 in MSG_FRUSH and in disConnect. It starts true
     * and this class never changes it.
     */
    boolean isupload = true;
    private boolean lowBatteryShown = false;
    /**
     * Trend data for the chart. Case 14052 fills it from the server; the sample-chart paths use a
     * fresh empty bean, which getLineData(false) does not read.
     */
    private TrendRecipeBean trendRecipeBean;
    /**
     * Set in case 9011 when the chosen ree_id equals the stored "ree_id". In that case the message
     * stops early and nothing is saved or sent to the device.
     */
    private Boolean isTheSameRee=false;
    /**
     * Set when a scheme arrives while no device is connected. The first MSG_FRUSH after a
     * connection that has a mode table sends stop if the device is idle, then schedules mode
     * matching and clears the flag.
     */
    private Boolean NewConnectTag=false;
    @ViewInject(R.id.tv_level)
    private TextView tv_level;
    @ViewInject(R.id.iv_playstate)
    private ImageView iv_playstate;

    /**
     * Initialised from preferences when the instance is built. Case 9011 and getLastData replace
     * these ids, and saveScene writes them back.
     */
    private String rcn_id=MySharedPreferences.getIns().getString("rcn_id", "");
    private String res_id=MySharedPreferences.getIns().getString("res_id","");

    @ViewInject(R.id.tv_schemename)
    private TextView tv_schemename;
    @ViewInject(R.id.tv_searchtip)
    private TextView tv_searchtip;
    @ViewInject(R.id.iv_battery)
    private ImageView iv_battery;
    @ViewInject(R.id.scrollview)
    private ElasticScrollView scrollview;

    /**
     * Titles follow the same life cycle as rcn_id and res_id: loaded at construction, replaced by
     * 9011 or getLastData, and persisted by saveScene.
     */
    private String rcn_title=MySharedPreferences.getIns().getString("rcn_title","");

    private  String res_title=MySharedPreferences.getIns().getString("res_title","");

    @ViewInject(R.id.tv_article)
    private TextView tv_article;
    @ViewInject(R.id.tv_suggestlevel)
    private  TextView tv_suggestlevel;
    @ViewInject(R.id.demoView)
    private DemoView demoView;
    @ViewInject(R.id.tv_charttop )
    private TextView tv_charttop;
    @ViewInject(R.id.tv_chartbottom )
    private TextView tv_chartbottom;

    /**
     * Ensures reqStopRecipe is sent only once per stop. Every running packet sets it; the first
     * stopped packet that sends the request clears it, and so do the responses handled in cases
     * 14014 and 14047.
     */
    private boolean needStopUploadTag= true;

    /**
     * Scan bookkeeping. In this class it is only reset, by clearBleInfo.
     */
    private List<ScanDeviceEntity> scanlist=new ArrayList<>();
    private List<String> rssiList=new ArrayList<>();
    private int num=1;

    private Vibrator vibrator;
    private String DeviceModel="";
    private  String From="";

    /**
     * Impedance samples for demoView, newest first. The very first sample is appended and every
     * later one is inserted at index 0. The list is cleared whenever a stopped packet arrives.
     */
    ArrayList<Float> dataList;
    /**
     * Set by connectSuccess. The next MSG_FRUSH sends command 112 once and clears it again, the
     * same command the right title button sends.
     */
    private boolean getMachineVersion;
    private Boolean isDeviceAble;
    /**
     * Value reported through setIndexDeviceBean. It is sent as a string with reqStartRecipeUse.
     */
    private int machineVersion;
    Animation jianbianAnimation = null;
    Animation CircleAnimation = null;


    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        // The injection must run first: initView, initData and the scroll listener below all use
        // injected views.
        ViewUtils.inject(this);
        exitActivity(this);
        context=this;
        // The Handler is created before the receiver is registered and before any request starts,
        // so every callback that reaches sendHandlerMessage finds it. It is created on the main
        // thread, so handleMessage always runs there.
        initHandler();
        regReceive();
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // A missing adapter and a switched-off adapter are handled alike: both launch the system
        // dialog for turning Bluetooth on, under REQUEST_ENABLE_BT.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // BLE needs Android 4.3 or later
        isDeviceAble = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
        LogUtil.log("b="+isDeviceAble);
        // On older systems the user only gets a message. onResume also skips listener registration
        // when this flag is false.
        if (!isDeviceAble){
            DialogUtils.showMsg(ControlsActivity.this,"提示","您的手机系统版本过低，无法使用该功能！",null,false);
        }
        LastDeviceMac= MySharedPreferences.getIns().getString("machine_address","");
        // initView must come before initData. It builds the adapters that the reply-list and
        // read-list responses fill, and initData may already start those requests through
        // getLastData.
        initView();
        initData();
        // Once the scroll offset reaches the height of ll_controls, the header shows the scheme
        // title and rcn_title instead of the generic title and the connection state. recipeBean is
        // null when no scheme is loaded; the empty catch then leaves the header as it was.
        scrollview.setScrollViewListener(new ElasticScrollView.ELCScrollViewListener() {
            @Override
            public void onScrollChanged(ElasticScrollView scrollView, int x, int y,int oldx,int oldy) {
                try{
                    int h=ll_controls.getHeight();
                    if (y>= h)
                    {
                        title.setText(recipeBean.getRee_title());
                        tv_searchtip.setText(rcn_title);
                    }else {
                        title.setText("控制器");
                        if  (ServiceUtils.isConnect())
                            tv_searchtip.setText("已连接");
                        else
                            tv_searchtip.setText("未连接");
                    }
                }catch (Exception e){

                }

            }
        });
        right.setVisibility(View.VISIBLE);
        // Created last in onCreate. Handler messages posted during onCreate run only after it
        // returns, so MSG_FRUSH always finds the list.
        dataList=new ArrayList<>();
    }

    /**
     * Sets up the static parts of the screen: the digit font from assets, the dosage animations,
     * both list adapters and the plus and minus buttons.
     */
    private void initView() {
        title.setText("控制器");
        // The TTF asset gives the countdown, suggested range and level their digital look. It is
        // loaded once and shared by the three text views.
        typeface=Typeface.createFromAsset( getAssets(),"DS-DIGIT.TTF");
        tv_timeremain.getPaint().setTypeface(typeface);
        tv_suggestlevel.getPaint().setTypeface(typeface);
        tv_level.getPaint().setTypeface(typeface);
        animation_up = AnimationUtils.loadAnimation(this, R.anim.anim_addup);
        animation_down = AnimationUtils.loadAnimation(this, R.anim.anim_reducedown);
        initComment();
        initread();
        // Both magnet buttons check the connection before calling their handler, and the handler
        // checks it again; when disconnected the user sees BaseActivity's showToast.
        iv_reduce.setOnClickIntent(new MagnetImageView.OnViewClickListener() {
            @Override
            public void onViewClick(MagnetImageView view) {
                if (ServiceUtils.isConnect())
                    iv_reduce(iv_add);
                else
                    showToast();
            }
        });
        iv_add.setOnClickIntent(new MagnetImageView.OnViewClickListener() {
            @Override
            public void onViewClick(MagnetImageView view) {
                if (ServiceUtils.isConnect())
                    iv_add(iv_add);
                else
                    showToast();
            }
        });

    }

    /**
     * A non-empty stored res_id means a scheme was saved earlier, so its details and chart are
     * restored. Otherwise an empty trend bean and the eight-point sample curve are drawn.
     */
    private void initData() {
        if(!StringUtil.isStringEmpty( MySharedPreferences.getIns().getString("res_id","") ))
        {
            getLastData();
        }else {
            trendRecipeBean=new TrendRecipeBean();
            getLineData(false);
            showChart();
        }
    }
    /**
     * Sends command 112, the same command that follows a new connection once the first packet has
     * arrived.
     */
    @OnClick(R.id.right)
    private void right(View view){
       ServiceUtils.sendData(SendManager.getSendMsg(112));
    }
    /**
     * The title text opens ExportActivity.
     */
    @OnClick(R.id.title)
    private void title(View view){
        Intent intent = new Intent(this, ExportActivity.class);
        startActivity(intent);
    }
    /**
     * Lowers the dosage by one device command (103). The phone vibrates for 50 ms on every tap,
     * even when nothing is sent.
     */
    private void iv_reduce(View view) {
        vibrator.vibrate(50);
        if(ServiceUtils.isConnect())
        {
            // A null bean means no packet has arrived yet, and then nothing happens. A stopped
            // device only gets the change_dose toast, because the dosage can change only while
            // running.
            if (bean != null) {
                if (!bean .isStart()) {
                    LayoutUtil.toast(R.string.change_dose);
                }else {
                    ServiceUtils.sendData(SendManager.getSendMsg(103));
                    tv_animation.setVisibility(View.VISIBLE);
                    tv_animation.startAnimation(animation_down);
                    // A new Handler on the main thread hides the floating number after 1000 ms,
                    // which matches the length of animation_down.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tv_animation.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
            }
        }
        else
            showToast();
    }

    /**
     * Raises the dosage with command 102, under the same connection and running rules as
     * iv_reduce.
     */
    private void iv_add(View view) {
        vibrator.vibrate(50);

        if(ServiceUtils.isConnect()){
            if (bean != null) {
                if (!bean .isStart()) {
                    LayoutUtil.toast(R.string.change_dose);
                }else{
                // Only a reading of exactly 20 asks for confirmation. At 19 or 21 the command goes
                // out at once. A confirmed step from 20 sends 102 without the floating animation.
                if (bean.getDosage() == 20) {
                    android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog.Builder(ControlsActivity.this);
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
                    normalDialog.show();
                }else {
                    ServiceUtils.sendData(SendManager.getSendMsg(102));
                    tv_animation.setVisibility(View.VISIBLE);
                    tv_animation.startAnimation(animation_up);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tv_animation.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
                    }
                }
            }
        else
            showToast();

    }
    /**
     * Opens the plan detail for the saved res_id. Without a scheme it posts 778 to MainActivity's
     * handler.
     */
    @OnClick(R.id.iv_schemeleft )
    private void iv_schemeleft(View view) {
        MobclickAgent.onEvent(this, "4_control_scheme");
        if (recipeBean != null) {
            intent= new Intent(this, MyPlanDetailActivity.class);
            intent.putExtra("res_id",res_id);
            intent.putExtra("usehis",true);
            startActivity(intent);
        }
        else
        {
            MainActivity.sendHandlerMessage(778, null);
        }
        }
    /**
     * Forwards every field of the loaded scheme, together with the ids and titles, to the scheme
     * web page. Without a scheme it posts 778 to MainActivity.
     */
    @OnClick(R.id.iv_schemeright )
    private void iv_schemeright(View view) {
        MobclickAgent.onEvent(this, "4_control_ree");
        if (recipeBean != null) {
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
        } else {
            MainActivity.sendHandlerMessage(778, null);
        }
    }

   /**
    * The centre play button. Checks run in this order: connection, parsed packet, chosen scheme,
    * then running state.
    */
   @OnClick(R.id.rl_middle )
    private void rl_middle(View view) {
        MobclickAgent.onEvent(this, "4_control_play");
        if (ServiceUtils.isConnect()){
            // A null bean means no packet has been parsed yet, so the device state is unknown and
            // nothing is sent.
            if (bean == null ) {
                LogUtil.log("=changeMode=rl_middle==bean == null===");
            }else if (StringUtil.isStringEmpty(res_id)){
                LayoutUtil.toast("请先选择方案哦");
                MainActivity.sendHandlerMessage(778, null);
            }else  if (bean.isStart()) {
                rl_middle.stopRippleAnimation();
                rl_middle.clearAnimation();
                LogUtil.log("=changeMode=rl_middle==CMD_STOP===");
                ServiceUtils.sendData(SendManager.getSendMsg(101));
            } else {
                rl_middle.startRippleAnimation();
                LogUtil.log("=changeMode=rl_middle==CMD_START===");
                ServiceUtils.sendData(SendManager.getSendMsg(100));
            }
        }else
        {
            // Without a connection the play button opens the device connection screen.
            intent = new Intent(this, NewConnectDvcActivity.class);
            startActivity(intent);
        }

    }
    /**
     * Opens the reply editor for the current scheme. It carries isSchemeReplay together with
     * res_id, rcn_id and ree_id.
     */
    @OnClick(R.id.tv_addcomment )
    private void tv_addcomment(View view) {
        MobclickAgent.onEvent(this, "4_control_addcomment");
        if (recipeBean != null) {
            intent = new Intent(this, AddContentActivity.class);
            intent.putExtra("isSchemeReplay",true);
            intent.putExtra("res_id",res_id);
            intent.putExtra("rcn_id",rcn_id);
            intent.putExtra("ree_id",recipeBean.getRee_id());
            startActivity(intent);
        } else {
            LayoutUtil.toast("您还没有选择方案哦");
        }

    }
    /**
     * The "no replies yet" prompt is shown only when case 14013 got an empty list. Tapping it does
     * the same as the add-comment button.
     */
    @OnClick(R.id.tv_noreply )
    private void tv_noreply(View view) {
        if (recipeBean != null) {
            intent = new Intent(this, AddContentActivity.class);
            intent.putExtra("isSchemeReplay",true);
            intent.putExtra("res_id",res_id);
            intent.putExtra("rcn_id",rcn_id);
            intent.putExtra("ree_id",recipeBean.getRee_id());
            startActivity(intent);
        } else {
            LayoutUtil.toast("您还没有选择方案哦");
        }

    }
    /**
     * This link is visible only when the last reply list had three or more items. It opens the
     * full list with the scheme's ids, titles and cover.
     */
    @OnClick(R.id.tv_morecomment )
    private void tv_morecomment(View view) {
        MobclickAgent.onEvent(this, "4_control_morecomment");
        intent = new Intent(this, CommentListActivity.class);
        intent.putExtra("res_id",res_id);
        intent.putExtra("rcn_id",rcn_id);
        intent.putExtra("ree_cover",recipeBean.getRee_cover());
        intent.putExtra("rcn_title",rcn_title);
        intent.putExtra("res_title",res_title);
        intent.putExtra("ree_id",recipeBean.getRee_id());
        startActivity(intent);

    }
    /**
     * Opens the recommended reading list for the current rcn_id.
     */
    @OnClick(R.id.tv_moreread )
    private void tv_moreread(View view) {
        intent = new Intent(this, RecommedReadingActivity.class);
        intent.putExtra("rcn_id",rcn_id);
        startActivity(intent);
    }

    /**
     * Runs on every return to the screen. It refreshes the user and login state, registers the BLE
     * listeners, shows the agency logo and applies a pending skin change.
     */
    @Override
    protected void onResume() {
        LogUtil.log("=ControlsActivity===onResume=");
        super.onResume();
        // userInfo is replaced only when a stored user with a phone number exists. Otherwise it
        // keeps its earlier value.
        if (DataHandle.getIns().getUserInfo()!=null && !StringUtil.isStringEmpty(DataHandle.getIns().getUserInfo().getTel())) {
            userInfo = DataHandle.getIns().getUserInfo();
        }
        isLogin=MySharedPreferences.getIns().getBoolean("isLogin_",false);
        // Registration repeats on every resume, so this activity is the BLE and mode-table
        // listener whenever it is in front.
        if (isDeviceAble) {
        ServiceUtils.setListening(this);
        ParseManager.getInstance().setModeBeanListen(this);
        // When already connected, the clock bytes are captured first so setRCT can compare the
        // device's answer against them. Then command 106 is sent, the same one receiveData repeats
        // while the mode table is missing, and MSG_RTC is posted.
        if (ServiceUtils.isConnect()) {
            rtcData = DataUtil.getRTCData();
            ServiceUtils.sendData(SendManager.getSendMsg(106));
            if (handler!=null)
            handler.sendEmptyMessage(MSG_RTC);
        }  }

        // The "version_" preference registers the same two listeners again, whether or not the
        // system check above passed.
        if(MySharedPreferences.getIns().getBoolean("version_",false)){
            ServiceUtils.setListening(this);

            ParseManager.getInstance().setModeBeanListen(this);
        }
        // userInfo stays null for a login without a stored user with a phone number; such a user
        // gets the default agency logo.
        if (isLogin&&userInfo!=null&&!StringUtil.isStringEmpty(userInfo.getCodeEmployee()) &&!userInfo.getCodeEmployee().equals("0")) {
            // The agency is shown for a logged-in user whose employee code is set and not "0". A
            // cached agency is drawn at once; otherwise reqAgencyInfo is sent with the code.
            if (DataHandle.getIns().getAgency()!=null)
            refreshAgencyinfo(true);
            else if (!userInfo.getCodeEmployee().equals(""))
                MyRequestUtil.getIns().reqAgencyInfo(userInfo.getCodeEmployee(),this);
        } else {
            refreshAgencyinfo(false);
        }
        // "CONTROL_CHANGE" marks a skin change made elsewhere. ChangeSkin applies the change and
        // sets the flag back to false.
        boolean  needChange = MySharedPreferences.getIns().getBoolean("CONTROL_CHANGE", false);
        if(needChange ) {
            ChangeSkin();
        }
    }

    /**
     * Adapter for the newest replies. It is built in initComment and refilled in case 14013.
     */
    private QuickAdapter<FReplyItemBean> commentadapter;
    private void initComment(){
        // Each reply row is coloured with the current MySkin colours, so notifyDataSetChanged in
        // ChangeSkin repaints the rows. The content image shows only when rry_cover is not "".
        commentadapter = new QuickAdapter<FReplyItemBean>(this, R.layout.item_commentview, commentlist) {
            @Override
            protected void convert(BaseAdapterHelper helper, FReplyItemBean item) {
                helper.setText(R.id.tv_nickname, item.getUsr_name())
                        .setTextColor(R.id.tv_nickname,MySkin.getSecondTextColor(context))
                        .setText(R.id.tv_content, item.getRry_content())
                        .setTextColor(R.id.tv_content, MySkin.getMainTextColor(context))
                        .setText(R.id.tv_commentnum, item.getRry_comment_num())
                        .setText(R.id.tv_zannum, item.getRry_like_num())
                        .setImageUrl(R.id.mine_img_head,item.getUsr_head())
                        .setText(R.id.tv_level, item.getHll_level())
                        .setText(R.id.tv_used, "使用" + item.getUsr_health_days() + "天")
                        .setTextColor(R.id.tv_used,MySkin.getSecondTextColor(context))
                        .setVisible(R.id.iv_contentimg,  !item.getRry_cover().equals(""))
                        .setBackgroundColor(R.id.ll_parent,MySkin.getMainTranBack(context));
            }
        };
        // The adapter wraps commentlist at first. Case 14013 refills it with clear and addAll.
        lv_newcomment.setAdapter(commentadapter);
        // Keeps the list from taking focus inside the scroll view.
        lv_newcomment.setFocusable(false);
        commentadapter.notifyDataSetChanged();
        // A tap passes the reply's fields and the current scheme ids to the detail screen. The
        // position matches commentlist because case 14013 loads the adapter from that same list.
        lv_newcomment.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(ControlsActivity.this, "4_control_commentdetail");
                intent = new Intent(ControlsActivity.this, CommentDetialActivity.class);
                // The bundle also carries ree_id from recipeBean. Replies are requested only after
                // recipeBean has been set in getLastData or initSceneView.
                intent.putExtra("head_img",commentlist.get(position).getUsr_head());
                intent.putExtra("level",commentlist.get(position).getHll_level());
                intent.putExtra("uname",commentlist.get(position).getUsr_name());
                intent.putExtra("usedays",commentlist.get(position).getUsr_health_days());
                intent.putExtra("content",commentlist.get(position).getRry_content());
                intent.putExtra("rry_id",commentlist.get(position).getRry_id());
                intent.putExtra("imgs",commentlist.get(position).getRry_cover());
                intent.putExtra("islike",commentlist.get(position).getIs_like());
                intent.putExtra("ree_id",recipeBean.getRee_id());
                intent.putExtra("rcn_title",rcn_title);
                intent.putExtra("res_title",res_title);
                intent.putExtra("res_id",res_id);
                intent.putExtra("rcn_id",rcn_id);
                startActivity(intent);
            }
        });

    }
    /**
     * Adapter for the recommended articles. Case 14043 shows at most three of them.
     */
    private QuickAdapter<FArtilceBean> readadapter;
    public void initread(){
        // set up adapter
        readadapter = new QuickAdapter<FArtilceBean>(this, R.layout.mine_collect_item, readlist) {
            @Override
            protected void convert(BaseAdapterHelper helper, FArtilceBean item) {
                // The store count is blank when it is "0". The later setTextColor calls for see
                // and store win over the gray10 set earlier, so both end in the skin's second text
                // colour.
                helper.setText(R.id.title, item.getIhe_title())
                        .setTextColor(R.id.title,MySkin.getMainTextColor(context))
                        .setText(R.id.see, item.getIhe_read_num() + "次浏览")
                        .setTextColor(R.id.see,ControlsActivity.this.getResources().getColor(R.color.gray10))
                        .setText(R.id.store, item.getIhe_store_num().equals("0") ?"" :item.getIhe_store_num() + "人收藏")
                        .setTextColor(R.id.store,ControlsActivity.this.getResources().getColor(R.color.gray10))
                        .setImageUrl(R.id.img,StringUtil.getMinUrl(item.getIhe_cover()))
                        .setBackgroundColor(R.id.rl_all,MySkin.getMainTranBack(context))
                        .setTextColor(R.id.see,MySkin.getSecondTextColor(context))
                        .setTextColor(R.id.store,MySkin.getSecondTextColor(context));

            }
        };
        // As with the reply list, focus is turned off so the list does not take focus inside the
        // scroll view.
        lv_read.setAdapter(readadapter);
        lv_read.setFocusable(false);
        readadapter.notifyDataSetChanged();
        // readlist holds the full server list while the adapter shows only its first three items.
        // Positions 0 to 2 therefore point to the same articles in both.
        lv_read.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(ControlsActivity.this, "4_control_article");
                intent = new Intent(ControlsActivity.this, ShowWebActivity.class);
                intent.putExtra("ihe_id",readlist.get(position).getIhe_id());
                startActivity(intent);
            }
        });

    }

    /**
     * Static entry point used by this class and by other code to post to the screen. Messages are
     * dropped while no instance has created the handler.
     */
    public static void sendHandlerMessage(int what,Object obj) {
        if (handler != null) {
            Message info=handler.obtainMessage(what,obj);
            handler.sendMessage(info);
        }
    }
    /**
     * MSG_RTC is posted in onResume, and MSG_FRUSH is posted by receiveData for each packet that
     * should update the screen.
     */
    private static final int MSG_RTC=1001;
    private static final int PARSE_FRUSH=1003;
    private static final int MSG_FRUSH=1888;
    /**
     * Last parsed packet. It is static and public, so other classes read the same state. It is
     * null until the first packet, and each new packet replaces it before the queued MSG_FRUSH
     * runs, so the handler always reads the newest one.
     */
    public  static ParseBean bean = null;
    /**
     * Scheme currently loaded. It stays null until case 9011 or getLastData fills it, and many
     * paths check it for null before use.
     */
    private FSchemePositionBean recipeBean ;

    /**
     * The device's mode table, set through setModeBean. While it is null, every packet asks for it
     * again with command 106, and currentMode cannot be derived.
     */
    public static ModeBean modeBean = null;

    /**
     * One Handler carries request results (what equals the request type), device packets
     * (MSG_FRUSH), scheme selection (9011) and network changes. Every case runs on the main
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Sent by sendReq when a request starts. The progress dialog is skipped if the
                    // activity is already finishing.
                    case 10:
                        if (!isFinishing()){
                        showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    // Sent by onReqFail with the request type in obj. The toast shows the message
                    // DataHandle holds.
                    case 11:
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg()+"-MyCenterActivity");
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    // Message 13 turns DataHandle's network flag on and shows the disNet toast,
                    // but only when the flag was off. Message 14 turns it off and calls
                    // disAlertDialog, but only when it was on, so repeated messages of either kind
                    // do nothing.
                    case 13:
                        if(!DataHandle.getIns().getNetworkConnect()){
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14:
                        if(DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    // Reloads the first page of three replies when a scheme id exists. It also
                    // reads the coin bean now and shows the reward 100 ms later if the integral is
                    // above zero.
                    case 16: {
                        if (!res_id.equals("")) {
                            MyRequestUtil.getIns().reqRecipesReplayList(res_id, "", 1, 3, ControlsActivity.this);
                        }
                        final FCoinBean fCoinBean = FDataHandle.getIns().getCoinBean();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (fCoinBean!=null&&fCoinBean.getDtk_this_integral()>0)
                                {
                                    showCoin("1",fCoinBean.getDtk_this_name(),""+fCoinBean.getDtk_this_integral(),fCoinBean.getDtk_this_chest());
                                }
                            }
                        },100);
                        break;
                    }
                    case 188:
                        if (ServiceUtils.isConnect()) {
                        }
                        break;
                    // A running device gets the switch confirmation. With a loaded scheme and an
                    // idle device, the scheme is saved and redrawn. With no scheme, the sample
                    // chart is drawn.
                    case 189:
                        if (bean != null && bean.isStart()) {
                            showChangeHint();
                        } else if (recipeBean != null) {
                            saveScene();
                            initSceneView();
                        } else {
                            trendRecipeBean=new TrendRecipeBean();
                            getLineData(false);
                            showChart();
                        }
                        break;
                    // Device-list result. A non-empty list sets "devicebind_" and copies the bound
                    // device's address and nickname from FDataHandle; an empty or null list clears
                    // the flag.
                    case 221:
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            if (MineHandle.getIns().getDeviceList() != null && MineHandle.getIns().getDeviceList().size() != 0) {
                                MySharedPreferences.getIns().putBoolean("devicebind_", true);
                                LogUtil.log("=ControlsActivity_=umr_machine_code==" + FDataHandle.getIns().getUsrbindDvcMac());
                                usrBindDvcMac = FDataHandle.getIns().getUsrbindDvcMac();
                                usrBindDvcNickName = FDataHandle.getIns().getUsrbindDvcNiceName();
                            } else {
                                MySharedPreferences.getIns().putBoolean("devicebind_", false);
                            }
                        }
                        break;
                    // Reply-list result. The list from FDataHandle becomes the adapter content.
                    // The read list is requested only after replies succeed, so the two lists load
                    // in order.
                    case 14013:
                        if (isSuccessCodeNomal()){
                            commentlist = FDataHandle.getIns().getReplyItemBeanList();
                            // Counts choose the links: 0 replies shows the empty prompt, 1 or 2
                            // show neither link, and 3 or more show the "more" link.
                            if (commentlist.size()==0){
                                tv_noreply.setVisibility(View.VISIBLE);
                                tv_morecomment.setVisibility(View.GONE);
                            }else if (commentlist.size()>=3){
                                tv_noreply.setVisibility(View.GONE);
                                tv_morecomment.setVisibility(View.VISIBLE);
                            }else {
                                tv_noreply.setVisibility(View.GONE);
                                tv_morecomment.setVisibility(View.GONE);
                            }
                            commentadapter.clear();
                            commentadapter.addAll(commentlist);
                            commentadapter.notifyDataSetChanged();
                            MyRequestUtil.getIns().reqControlReadList(rcn_id, ControlsActivity.this);

                        }else {
                            getCodeAnother(ControlsActivity.this);
                        }
                        break;
                    // Read-list result. Only the first three articles are shown. With 5 articles
                    // the loop copies indexes 0 to 2 and shows the "more" link; with exactly 3 all
                    // are shown and the link is hidden.
                    case 14043:
                        if (isSuccessCodeNomal()){
                            readlist = FDataHandle.getIns().getControlReadList();
                            List<FArtilceBean> readlist10=new ArrayList<>();
                            readadapter.clear();
                            if (readlist.size()>3){
                                for (int i = 0; i <3; i++) {
                                    readlist10.add(readlist.get(i));
                                }
                                readadapter.addAll(readlist10);
                                tv_moreread.setVisibility(View.VISIBLE);
                            }else {
                                readadapter.addAll(readlist);
                                tv_moreread.setVisibility(View.GONE);
                            }
                            readadapter.notifyDataSetChanged();
                        } else {
                            getCodeAnother(ControlsActivity.this);
                        }
                        break;
                    // a scheme was chosen on another page
                    case 9011:
                        // Leaving the direct-start state lets packets from any device update the
                        // screen from now on; see receiveData.
                        isDirectComeTag=false;
                        bundle=(Bundle)msg.obj;
                        // A new bean is built from the Bundle. The previous recipeBean is replaced
                        // even when the message stops early because the scheme is the same.
                        recipeBean=new FSchemePositionBean();
                        recipeBean.setRee_id(bundle.getString("ree_id"));
                        recipeBean.setRee_title(bundle.getString("ree_title"));
                        recipeBean.setRee_cover(bundle.getString("ree_cover"));
                        recipeBean.setRee_recipe_mode_storage(bundle.getString("ree_recipe_mode_storage"));
                        recipeBean.setRee_strength_max(bundle.getString("ree_strength_max"));
                        recipeBean.setRee_strength_min(bundle.getString("ree_strength_min"));
                        recipeBean.setUrl(bundle.getString("url"));
                        recipeBean.setPlatform_url(bundle.getString("platform_url"));
                        rcn_id=bundle.getString("rcn_id");
                        res_id=bundle.getString("res_id");
                        rcn_title=bundle.getString("rcn_title");
                        res_title=bundle.getString("res_title");
                        From=bundle.getString("From");
                        // The stored mode string becomes SceneMode, the target for changeMode.
                        SceneMode=ConvertUtils.toInt(recipeBean.getRee_recipe_mode_storage());
                        NewConnectTag=false;
                        // Re-selecting the stored ree_id ends the message here. The ids and titles
                        // above are already replaced, but nothing is saved, redrawn or sent to the
                        // device.
                        if (!StringUtil.isStringEmpty(recipeBean.getRee_id())&&recipeBean.getRee_id().equals(MySharedPreferences.getIns().getString("ree_id",""))){
                            LogUtil.log("=USE_SCHEME_NO_CONNECTED=isTheSameRee=true=");
                            isTheSameRee=true;
                            break;
                        }
                        else {
                            isTheSameRee=false;
                            LogUtil.log("=USE_SCHEME_NO_CONNECTED==changeMode=isTheSameRee=false=");
                        }
                        // With a connected device: a running device gets the switch confirmation;
                        // an idle one saves the scheme, redraws and schedules changeMode after 2 s
                        // through SceneComeConnectStart.
                        if (ServiceUtils.isConnect()) {
                            if (bean != null && bean.isStart()) {
                                showChangeHint();
                            } else {
                                //方案选择后的保存操作
                                saveScene();
                                initSceneView();
                                SceneComeConnectStart();
                            }
                        }else {
                            // Without a device, the scheme waits for a connection. NewConnectTag
                            // makes the first later MSG_FRUSH with a mode table start the mode
                            // matching.
                            NewConnectTag=true;

                            if (!ServiceUtils.isConnect()) {
                                LogUtil.log("=USE_SCHEME_NO_CONNECTED=ControlsActivity=搜索蓝牙设备");
                                intent = new Intent(ControlsActivity.this, NewConnectDvcActivity.class);
                                startActivity(intent);
                                // Returning here skips super.handleMessage as well as the break.
                                return;
                            }else {
                                saveScene();
                                initSceneView();
                            }}
                        break;
                    // Per-packet screen update. Except for the log at the end, everything in this
                    // case requires a parsed bean.
                    case MSG_FRUSH:
                        if (bean!=null) {
                            tv_searchtip.setText("已连接");
                        LogUtil.log("===currentMode==="+currentMode+"==处方号=="+bean.getPrescription()
                                    +"==阻抗值resistance_value=="+bean.getResistance_value()
                                +"==温度temperature=="+bean.getTemperature()+"=电压="+bean.getVoltage_values()
                                +"=电流值="+bean.getCurrent_value()+"=电量="+bean.getBattery_power()
                                +"=min="+bean.getMinutes_remaining()+"=sec="+bean.getSeconds_remaining()
                                +"=isStart="+bean.isStart()+"=getDosage="+bean.getDosage()
                        );
                            // Zero padding keeps the strings two digits long: 5 minutes 7 seconds
                            // becomes "05" and "07", shown as 05:07.
                            if (bean.getMinutes_remaining()<10){
                                min="0"+bean.getMinutes_remaining();
                            }else {
                                min=""+bean.getMinutes_remaining();
                            }
                            if (bean.getSeconds_remaining()<10){
                                sec="0"+bean.getSeconds_remaining();
                            }else {
                                sec=""+bean.getSeconds_remaining();
                            }
                            // A running packet shows the countdown and arms the stop upload for
                            // the next stopped packet.
                            if (bean.isStart()){
                                    needStopUploadTag=true;
                                    tv_timeremain.setText(min + ":" + sec);
                            }else {
                                tv_timeremain.setText("00:00");
                                // The stop is uploaded only if a use id exists and the flag is
                                // still armed. It sends the strength saved at the last checkpoint,
                                // not the live dosage.
                                if (!StringUtil.isStringEmpty(FDataHandle.getIns().getRhy_id())&&needStopUploadTag){
                                    MyRequestUtil.getIns().reqStopRecipe(FDataHandle.getIns().getRhy_id(),MySharedPreferences.getIns().getString("use_rhy_strength_size",""), ControlsActivity.this);
                                    needStopUploadTag=false;
                                }
                            }
                            // remember the running use at fixed points of the countdown
                            if(recipeBean!=null&&min.equals("19")&&sec.equals("57"))
                                {
                                // At 19:57 remaining, with a scheme loaded, take a full snapshot of
                                // the running use into the use_* preferences. Each checkpoint fires
                                // once for every packet that reports that exact second. A second the
                                // device never reports is skipped, and a repeated second just writes
                                // the same values again.
                                LogUtil.log("===min.equals(19 ) && sec.equals(30)===");
                                MySharedPreferences.getIns().putString("use_rhy_id",FDataHandle.getIns().getRhy_id());
                                MySharedPreferences.getIns().putString("use_rcn_id",rcn_id);
                                MySharedPreferences.getIns().putString("use_res_id",res_id);
                                MySharedPreferences.getIns().putString("use_ree_id",recipeBean.getRee_id());
                                MySharedPreferences.getIns().putString("use_store",""+currentMode);
                                MySharedPreferences.getIns().putString("use_rhy_strength_size",""+bean.getDosage());
                                MySharedPreferences.getIns().putString("use_ver_id",""+bean.getVer_ID());
                            }
                                // From 19:50 down to 14:50, each whole minute at :50 refreshes
                                // only the saved strength and use id, so a stop request carries a
                                // recent dosage.
                                if(min.equals("19")&&sec.equals("50"))
                                {
                                    LogUtil.log("===min.equals(19 ) && sec.equals(30)===");
                                    MySharedPreferences.getIns().putString("use_rhy_strength_size",""+bean.getDosage());
                                    MySharedPreferences.getIns().putString("use_rhy_id",FDataHandle.getIns().getRhy_id());
                            }
                                if(min.equals("18")&&sec.equals("50"))
                                {
                                LogUtil.log("===min.equals(19 ) && sec.equals(30)===");
                                MySharedPreferences.getIns().putString("use_rhy_strength_size",""+bean.getDosage());
                                    MySharedPreferences.getIns().putString("use_rhy_id",FDataHandle.getIns().getRhy_id());
                            }
                                if(min.equals("17")&&sec.equals("50"))
                                {
                                    LogUtil.log("===min.equals(19 ) && sec.equals(30)===");
                                    MySharedPreferences.getIns().putString("use_rhy_strength_size",""+bean.getDosage());
                                    MySharedPreferences.getIns().putString("use_rhy_id",FDataHandle.getIns().getRhy_id());
                            }
                                if(min.equals("16")&&sec.equals("50"))
                                {
                                    LogUtil.log("===min.equals(19 ) && sec.equals(30)===");
                                    MySharedPreferences.getIns().putString("use_rhy_strength_size",""+bean.getDosage());
                                    MySharedPreferences.getIns().putString("use_rhy_id",FDataHandle.getIns().getRhy_id());
                            }
                                if(min.equals("15")&&sec.equals("50"))
                                {
                                    LogUtil.log("===min.equals(19 ) && sec.equals(30)===");
                                    MySharedPreferences.getIns().putString("use_rhy_strength_size",""+bean.getDosage());
                                    MySharedPreferences.getIns().putString("use_rhy_id",FDataHandle.getIns().getRhy_id());
                            }
                                if(min.equals("14")&&sec.equals("50"))
                                {
                                    LogUtil.log("===min.equals(19 ) && sec.equals(30)===");
                                    MySharedPreferences.getIns().putString("use_rhy_strength_size",""+bean.getDosage());
                                    MySharedPreferences.getIns().putString("use_rhy_id",FDataHandle.getIns().getRhy_id());
                            }
                            // Colour follows the scheme's suggested range. With min "10" and max
                            // "25", dosage 18 turns both views green, 45 turns them red, and 30
                            // turns only tv_animation white while tv_level keeps its earlier
                            // colour.
                            dosage = bean.getDosage();
                            if (recipeBean!=null) {
                                if (bean.getDosage()>=ConvertUtils.toInt(recipeBean.getRee_strength_min())
                                        &&bean.getDosage()<=ConvertUtils.toInt(recipeBean.getRee_strength_max())){
                                    tv_level.setTextColor(Color.GREEN);
                                    tv_animation.setTextColor(Color.GREEN);
                                }else if (bean.getDosage()>=40)
                                {tv_level.setTextColor(Color.RED);
                                    tv_animation.setTextColor(Color.RED);}
                                else
                                {tv_animation.setTextColor(Color.WHITE);}
                            }

                            // 00:02 remaining counts as completion of a loaded scheme. Store the
                            // ree_id and today's date as "yyyy-MM-dd", upload the use record when a
                            // scheme id exists and isupload is set, then offer to go back to the
                            // scheme page. This depends on a packet reporting exactly 00:02.
                            if (recipeBean!=null&&min.equals("00")&&sec.equals("02") ){
                                LogUtil.log("=putString=tmp_ree_id==");
                                MySharedPreferences.getIns().putString("tmp_ree_id",recipeBean.getRee_id());
                                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                String date = sDateFormat.format(new Date());
                                MySharedPreferences.getIns().putString("tmp_ree_day",date);
                                if (!StringUtil.isStringEmpty(res_id)&&isupload) {
                                    MyRequestUtil.getIns().reqUseRecipe(FDataHandle.getIns().getRhy_id()!=null? FDataHandle.getIns().getRhy_id():"",rcn_id,res_id,recipeBean.getRee_id(),MySharedPreferences.getIns().getString("machine_type",""),devicemac,currentMode+"",bean.getDosage()+"",bean.getVer_ID()+"",ControlsActivity.this);
                                }
                                GotoSchemePage();
                        }
                        // First packet after connectSuccess: command 112 is sent once.
                        if (getMachineVersion){
                            getMachineVersion=false;
                                ServiceUtils.sendData(SendManager.getSendMsg(112));
                        }
                        // Running: ripple and pause icon. Only the first running packet after a
                        // stop sends reqStartRecipeUse with the mode storage and machineVersion.
                        if (bean.isStart()) {
                            rl_middle.startRippleAnimation();
                            iv_playstate.setImageResource(R.drawable.ic_control_pause2);
                            if(isNewStart) {
                                if (!res_id.equals("")) {
                                    MyRequestUtil.getIns().reqStartRecipeUse(rcn_id,res_id,recipeBean.getRee_id(),DeviceModel,devicemac,recipeBean.getRee_recipe_mode_storage(),machineVersion +"" ,ControlsActivity.this);
                                    LogUtil.log("==com.ygwl.api.v1.machine.checkByUser==");
                                }
                                isNewStart=false;
                            }
                        }else{
                            // Stopped: the flag is re-armed for the next start, and the impedance
                            // curve and its label are reset.
                            isNewStart=true;
                            rl_middle.stopRippleAnimation();
                            iv_playstate.setImageResource(R.drawable.ic_control_play2);
                            dataList.clear();
                            tv_zukang.setText("阻抗");
                        }

                        // Without a mode table neither currentMode nor the curve is updated, and
                        // the pending NewConnectTag work waits.
                        if (modeBean != null) {
                            LogUtil.log("=mode="+bean.getPrescription()+"/"+modeBean.getMode_1()+modeBean.getMode_2()+modeBean.getMode_3());
                            // Same mapping as in changeMode. A prescription that matches none of
                            // the three keeps the old currentMode.
                            if (bean.getPrescription()==modeBean.getMode_1()) {
                                currentMode = 3;
                            } else if (bean.getPrescription()==modeBean.getMode_2()) {
                                currentMode = 2;
                            } else if (bean.getPrescription()==modeBean.getMode_3()) {
                                currentMode = 1;
                            }
                            if (bean.isStart()) {
                                // impedance curve, scaled by mode
                                if (dataList.size() == 0) {
                                    // The first sample is scaled by 1.7 and appended. Later
                                    // samples go to the front, scaled by 1.5, 1.4 or 1.3 for mode
                                    // 1, 2 or 3; mode 0 uses 1.3. A resistance of 100 gives 170
                                    // first, and then 140 at index 0 in mode 2.
                                    dataList.add(ConvertUtils.toFloat(bean.getResistance_value() *1.7));
                                }else if (currentMode == 1) {
                                    dataList.add(0, ConvertUtils.toFloat(bean.getResistance_value() * 1.5));
                               }else if (currentMode == 2){
                                    dataList.add(0, ConvertUtils.toFloat(bean.getResistance_value() * 1.4));
                                } else{
                                    dataList.add(0, ConvertUtils.toFloat(bean.getResistance_value() * 1.3));
                                }
                                // demoView gets the list itself, so the samples it draws are this
                                // list.
                                demoView.setData(dataList);
                            }
                            // After a scheme was chosen while disconnected: an idle device gets
                            // stop (101) before matching; a running one only gets a log entry.
                            // SceneComeConnectStart then schedules changeMode only if the last
                            // packet shows the device idle.
                            if (NewConnectTag&&ServiceUtils.isConnect() ) {
                                if (bean != null && bean.isStart()) {
                                        LogUtil.log("==changeMode=receiveData=showChangeHint=停止指令=");
                                } else {
                                        ServiceUtils.sendData(SendManager.getSendMsg(101));
                                }
                                LogUtil.log("=changeMode=currentMode==" + currentMode);
                                SceneComeConnectStart();
                                NewConnectTag=false;
                                }
                    }
                    if (getMachineVersion){
                        getMachineVersion=false;
                        ServiceUtils.sendData(SendManager.getSendMsg(112));
                    }
                        // Battery icon by absolute level: above 75 is icon 1, 60 to 75 icon 2, 30
                        // to 59 icon 3, and below 30 icon 4 plus the low-battery dialog, once per
                        // drop below 30. So 80→1, 75→2, 59→3 and 29→4.
                        if (Math.abs(bean.getBattery_power()) >= 30) {
                            lowBatteryShown = false;
                        }
                        if (  Math.abs(bean.getBattery_power())>75) {
                            iv_battery.setBackgroundResource(R.drawable.img_battery1);
                        } else if(  Math.abs(bean.getBattery_power())>=60){
                            iv_battery.setBackgroundResource(R.drawable.img_battery2);
                        }else if(  Math.abs(bean.getBattery_power())>=30){
                            iv_battery.setBackgroundResource(R.drawable.img_battery3);
                        }else {
                            iv_battery.setBackgroundResource(R.drawable.img_battery4);
                            if (!lowBatteryShown) {
                                lowBatteryShown = true;
                                DialogUtils.showMsg(ControlsActivity.this, "提示", "您的设备电量过低，将无法继续为您服务，请及时充电！", new DialogBulder.OnDialogButtonClickListener() {
                                    @Override
                                    public void onDialogButtonClick(Context context, DialogBulder builder, Dialog dialog, int dialogId, int which, EditText editText) {

                                    }
                                }, false);
                            }
                        }
                        // Both labels show the raw dosage from the packet.
                        tv_level.setText( bean.getDosage()  + "");
                    tv_animation.setText( bean.getDosage()  + "");

                    if (!bean.isStart()) {
                    }
                    break;
                        }
                        // Reached when MSG_FRUSH runs before any packet has been parsed.
                        LogUtil.log("==ControlsActivity=bean=null=");
                        break;
                    //停止使用方案
                    case 14014: {
                        // Stop-use result. Dialogs close and the stop flag clears whether or not
                        // the server reports success.
                        cancelMyDialog();
                        dismissProgressDialog();
                        needStopUploadTag=false;
                            if (isSuccessCodeNomal()) {
                                final FSchemeEvalateBean schemeEvalateBean= FDataHandle.getIns().getSchemeEvalateBean();
                                // The evaluation prompt appears only when the server returns an
                                // evaluation with a non-empty mee_id and a non-null rpn_id. Its
                                // positive button opens SchemeEvaluateActivity with those ids.
                                if (schemeEvalateBean!=null&&schemeEvalateBean.getMee_id()!=null&schemeEvalateBean.getRpn_id()!=null&&!schemeEvalateBean.getMee_id().equals(""))
                                {
                                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(ControlsActivity.this);
                                    normalDialog.setIcon(R.drawable.svg_aijialogo80);
                                    normalDialog.setTitle("恭喜完成该计划，快去评价吧");
                                    normalDialog.setMessage("评价后可以获得健康值或其他奖励哦");
                                    normalDialog.setPositiveButton("立即评价",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    intent = new Intent(ControlsActivity.this, SchemeEvaluateActivity.class);
                                                    intent.putExtra("mee_id", schemeEvalateBean.getMee_id());
                                                    intent.putExtra("rpn_id", schemeEvalateBean.getRpn_id());
                                                    intent.putExtra("title", schemeEvalateBean.getMee_name());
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
                                    normalDialog.show();
                                }
                                // On success the use_* snapshot written at the countdown
                                // checkpoints is cleared, ending that use.
                                MySharedPreferences.getIns().putString("use_rhy_id","");
                                MySharedPreferences.getIns().putString("use_rcn_id","");
                                MySharedPreferences.getIns().putString("use_res_id","");
                                MySharedPreferences.getIns().putString("use_ree_id","");
                                MySharedPreferences.getIns().putString("use_store","");
                                MySharedPreferences.getIns().putString("use_rhy_strength_size","");
                                MySharedPreferences.getIns().putString("use_ver_id","");
                            }else {
                                getCodeAnother(ControlsActivity.this);
                            }
                        break;
                    }
                    //展示赠送健康值
                    case 14024: {
                        // Reward result. The coin bean is read now and shown 100 ms later, only if
                        // its integral is above zero.
                        if (isSuccessCodeNomal()) {
                            final FCoinBean bean1=FDataHandle.getIns().getCoinBean();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                     if (bean1!=null&&bean1.getDtk_this_integral()>0)
                                         {
                                            showCoin("1",bean1.getDtk_this_name(),""+bean1.getDtk_this_integral(),bean1.getDtk_this_chest());
                                            }
                                }
                            },100);
                        } else {
                            getCodeAnother(ControlsActivity.this);
                        }
                        break;
                    }
                    // Acknowledgement of the stop upload. It clears the flag so the next stopped
                    // packet does not send it again.
                    case 14047:
                        LogUtil.log("===停止设备上传Tag成功===");
                        dismissProgressDialog();
                        needStopUploadTag=false;
                        break;
                    // Trend result. The bean is read before its code is checked, so the header
                    // texts come from this same response.
                    case 14052:
                        trendRecipeBean=FDataHandle.getIns().getTrendRecipeBean();
                        if (isSuccessCode(trendRecipeBean.getCode())){
                            tv_charttop.setText(trendRecipeBean.getData().getFirst_content());
                            tv_chartbottom.setText(trendRecipeBean.getData().getSecond_content());
                            // An empty history keeps the sample curve and shows an explanatory
                            // note in place of first_content. Otherwise the curve shows one point
                            // per use.
                            if (trendRecipeBean.getData().getItems().size()==0){
                                tv_charttop.setText("示范数据，使用数据请连接设备使用后下次可查看");
                                getLineData(false);
                            }else {
                                getLineData(true);
                            }
                        showChart();
                        }else {
                            getCodeAnother(ControlsActivity.this);
                        }
                        break;
                    default:
                        break;
                }
                // Messages with unknown what values fall through the switch to the default Handler
                // behaviour.
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Asks before switching to a new scheme while the device is running.
     */
    private void showChangeHint() {

        android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog.Builder(ControlsActivity.this);
        normalDialog.setIcon(R.drawable.svg_aijialogo80);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("当前有方案正在执行，是否切换新的方案?");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Conditions are checked again when the button is tapped, because packets
                        // keep arriving while the dialog is open. If the device has stopped in the
                        // meantime, confirming does nothing.
                        if (ServiceUtils.isConnect() && bean != null && bean.isStart())
                        {
                            LogUtil.log("==changeMode=showChangeHint=停止指令=");
                            ServiceUtils.sendData(SendManager.getSendMsg(101));
                            // The new scheme is saved and drawn right after the stop command.
                            // SceneComeConnectStart then reads the last parsed packet, so mode
                            // matching runs only if that packet already shows the device idle.
                            saveScene();
                            initSceneView();
                            SceneComeConnectStart();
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
        normalDialog.show();


    }

    /**
     * Draws the loaded scheme, then requests the first three replies and the trend chart. The
     * caller must have set recipeBean first.
     */
    private void initSceneView() {
            tv_schemename.setText(recipeBean.getRee_title());
            tv_usednum.setText(rcn_title);
        tv_suggestlevel.setText(recipeBean.getRee_strength_min()+"-"+recipeBean.getRee_strength_max());
        if (!StringUtil.isStringEmpty(res_id)) {
            MyRequestUtil.getIns().reqRecipesReplayList(res_id, "", 1, 3, this);
        }
        ReqLineChartData();
    }

    /**
     * Writes the scheme under the same keys that getLastData reads, so the next start restores it.
     * "store" repeats the mode storage and is the key read back into SceneMode.
     */
    private void saveScene() {
        if (recipeBean != null){
            MySharedPreferences.getIns().putString("ree_id", recipeBean.getRee_id());
            MySharedPreferences.getIns().putString("ree_title", recipeBean.getRee_title());
            MySharedPreferences.getIns().putString("ree_cover", recipeBean.getRee_cover());
            MySharedPreferences.getIns().putString("ree_recipe_mode_storage", recipeBean.getRee_recipe_mode_storage());
            MySharedPreferences.getIns().putString("ree_strength_max", recipeBean.getRee_strength_max());
            MySharedPreferences.getIns().putString("ree_strength_min", recipeBean.getRee_strength_min());
            MySharedPreferences.getIns().putString("url", recipeBean.getUrl());
            MySharedPreferences.getIns().putString("platform_url",recipeBean.getPlatform_url());
            MySharedPreferences.getIns().putString("rcn_id", rcn_id);
            MySharedPreferences.getIns().putString("res_id", res_id);
            MySharedPreferences.getIns().putString("rcn_title", rcn_title);
            MySharedPreferences.getIns().putString("res_title", res_title);
            MySharedPreferences.getIns().putString("store", recipeBean.getRee_recipe_mode_storage());
        }
}



    /**
     * The request type becomes the message what, so each success lands in the matching case of
     * handleMessage.
     */
    @Override
    public void onReqSuc(int type) {
        sendHandlerMessage(type, null);
    }

    /**
     * Failures all use message 11; the failing type travels in obj.
     */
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
    private NetworkReceiver receiver2;
    /**
     * Listens for connectivity changes. One receiver object is kept per instance.
     */
    private void regReceive() {
        if (receiver2 == null) {
            receiver2 = new NetworkReceiver();
        }
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver2, filter);
    }


    /**
     * Resets the scan lists and the counter.
     */
    private void clearBleInfo() {
        scanlist.clear();
        rssiList.clear();
        LogUtil.log("clearBleInfo");
        num = 1;
    }
    /**
     * Marks the device clock as set when its reply matches the captured bytes. Both arrays need at
     * least six bytes, and rtcData must have been captured in onResume.
     */
    @Override
    public void setRCT(byte[] data) {
        LogUtil.log("setRCT=" + Arrays.toString(data));
        super.setRCT(data);
        // Six separate byte comparisons. Any difference leaves isSetRTC as it was.
        if (data[0] == rtcData[0] && data[1] == rtcData[1] &&
                data[2] == rtcData[2] && data[3] == rtcData[3]
                && data[4] == rtcData[4] && data[5] == rtcData[5]) {
            isSetRTC = true;
        }
    }

    @Override
    public void refreshDeviceList(BluetoothDevice device, int rssi, String type, String model) {

    }

    @Override
    public void showScanRecord(BluetoothDevice device, byte[] scanRecord) {

    }

    @Override
    public void addScanDervice(BluetoothDevice device) {

    }

    BluetoothAdapter  mBluetoothAdapter;

    /**
     * No packet has been received yet at this point, so the version query is only armed here. It
     * is sent with the next MSG_FRUSH.
     */
    @Override
    public void connectSuccess() {
        LogUtil.log("==connectSuccess==");
        LayoutUtil.toast("已连接上蓝牙设备,准备接收数据");
        getMachineVersion=true;
        DataHandle.getIns().setDevice(bluetoothDevice);
    }

    /**
     * After a failed connection the service is re-initialised and disconnected, and any open
     * dialog or progress indicator is closed, so the next attempt starts from a reset state.
     */
    @Override
    public void connectFailuer(String reason) {
        LogUtil.log("==connectFailuer==" + reason);
        LayoutUtil.toast("连接失败，请重新尝试连接");
        BleService.getInstance().initialize();
        ServiceUtils.disconnect();
        cancelMyDialog();
        dismissProgressDialog();
    }

    @Override
    public void startReceiveData() {
        LogUtil.log("==startReceiveData=" + ServiceUtils.isConnect());
        dismissProgressDialog();
    }

    /**
     * Stores the table that maps the device's prescriptions to modes. MSG_FRUSH and changeMode
     * need it to compute currentMode.
     */
    @Override
    public void setModeBean(ModeBean bean) {
        LogUtil.log("==setModeBean==" + bean.getMode_1() + "/" + bean.getMode_2() + "/" + bean.getMode_3());
        modeBean = bean;
    }

    @Override
    public void receiveData(byte[] data) {
        // Every packet comes from the linked device: its address is the one the uploads carry.
        devicemac = ServiceUtils.getConnectDeviceBean().getAddress();
        // Logs the sender and the raw bytes, then parses them into the shared static bean.
        LogUtil.log("==ControlsActivity==receiveData=bean=" + (bean == null ? "null" : "!=null==LastDeviceMac==" + LastDeviceMac + "==devicemac==" + devicemac));
        LogUtil.info("=ControlsActivity=DATA==", Arrays.toString(data));
        bean = ParseManager.getInstance().parse(data);
        // A stopped packet ends the direct-start state, so from then on packets from any device
        // update the screen.
        if (bean != null && !bean.isStart()) {
            isDirectComeTag = false;
        }
        // Packets from the last used device always reach MSG_FRUSH. For another device, while
        // isDirectComeTag is true, only running packets do; after 9011 or a stopped packet all of
        // them do.
        if (LastDeviceMac.equals(devicemac)) {
            if (handler != null)
                handler.sendEmptyMessage(MSG_FRUSH);
        } else {
            if (isDirectComeTag) {
                if (bean != null && bean.isStart()) {
                    if (handler != null)
                        handler.sendEmptyMessage(MSG_FRUSH);
                }
            } else {
                LogUtil.log("==方案过来的2==");
                if (handler != null)
                    handler.sendEmptyMessage(MSG_FRUSH);
            }
        }
// Until setModeBean has delivered the table, each packet triggers command 106 again, the query
// logged as the prescription table.
if (ServiceUtils.isConnect())
{
    if (modeBean==null) {
        LogUtil.log("查询处方表");
        ServiceUtils.sendData(SendManager.getSendMsg(106));
    }
    }
}

    @Override
    public void startScanDervice() {
    }

    @Override
    public void stopScanDervice() {
    }

    /**
     * Re-initialises the service and shows the disconnected state. With a scheme id and at least
     * one parsed packet, the use record is uploaded with the last dosage and mode.
     */
    @Override
    public void disConnect() {
        BleService.getInstance().initialize();
        tv_searchtip.setText("已断开");
        if (!StringUtil.isStringEmpty(res_id)&&isupload&&bean!=null)
        {
            MyRequestUtil.getIns().reqUseRecipe(FDataHandle.getIns().getRhy_id()!=null? FDataHandle.getIns().getRhy_id():"",rcn_id,res_id,recipeBean.getRee_id(),MySharedPreferences.getIns().getString("machine_type",""),devicemac,currentMode+"",bean.getDosage()+"",bean.getVer_ID()+"",this);
        }
    }

    /**
     * True draws the cached agency's logo and short name; false shows the default head logo.
     */
    private void refreshAgencyinfo(boolean bindAgency) {
        if (bindAgency){
            Glide.with(this).load(DataHandle.getIns().getAgency().getLogo()).into(iv_agency);
        tv_agencyname.setText(DataHandle.getIns().getAgency().getShortName());
        }
        else iv_agency.setImageResource(R.drawable.head_logo);
    }

    /**
     * Keeps the reported value both in memory and in the "machine_version" preference.
     */
    @Override
    public void setIndexDeviceBean(int index) {
        super.setIndexDeviceBean(index);
        machineVersion=index;
        MySharedPreferences.getIns().putInt("machine_version", index);
        LogUtil.log("==MACHINE_VERSION=="+index);
    }
 /**
  * Moves the idle device one step toward SceneMode. Each call sends at most one mode command, 200
  * ms later, after first recomputing currentMode from the last packet.
  */
 private void changeMode() {
        if (bean!=null&&modeBean!=null) {
            // Until the device's mode table has arrived, currentMode keeps its previous value.
            if (bean.getPrescription()==modeBean.getMode_1()) {
                currentMode = 3;
            } else if (bean.getPrescription()==modeBean.getMode_2()) {
                currentMode = 2;
            } else if (bean.getPrescription()==modeBean.getMode_3()) {
                currentMode = 1;
            }
        }
     LogUtil.log("=====currentMode===changeMode==before=SceneMode="+SceneMode+"=currentMode="+currentMode);
    // A running device is sent stop (101) instead of a mode command. Without a connection or a
    // packet, only a log entry is written.
    if(ServiceUtils.isConnect()&&bean!=null){
            if (!bean.isStart()){
                // step the device mode towards the scheme's mode
                if ( currentMode != SceneMode) {
                    // Direction table: from 1, target 2 reduces and 3 adds; from 2, target 3
                    // reduces and 1 adds; from 3, target 2 adds and 1 reduces. A currentMode of 0
                    // matches no row, so no command is sent.
                    if (currentMode == 1 ) {

                        if (SceneMode ==2)
                        {modeReduce();   }
                        else  {modeAdd(); }
                    }
                    if (currentMode == 2 ){
                        if (SceneMode ==3)
                        {modeReduce();   }
                        else  {modeAdd(); }
                    }
                    if (currentMode == 3 ) {
                        if (SceneMode ==2)
                        {modeAdd();   }
                        else  {modeReduce(); }
                    }
                } else
                {
                    // When the modes already match, no command goes out and the user is prompted
                    // to press play.
                    dismissProgressDialog();
                    LogUtil.log("=changeMode=模式匹配或者匹配完成==");
                    StartPauseStartAnim();
                }
                dismissProgressDialog();
                StartPauseStartAnim();
}else{
    LogUtil.log("==changeMode====停=");
            ServiceUtils.sendData(SendManager.getSendMsg(101));
        }
    }else{
            LogUtil.log("==changeMode=bean=" + (bean == null ? "null" : "!=null"));
        }
    }
    /**
     * A long Snackbar on ll_control tells the user to press play to start the scheme.
     */
    private void StartPauseStartAnim() {

        Snackbar.make(ll_control, "点击 ▶ 按钮开始使用方案吧", Snackbar.LENGTH_LONG)
                .show();
    }

    /**
     * Sends mode command 105 after 200 ms. It requires a connection, a packet, a mode table and an
     * idle device; otherwise the toast says the device is running.
     */
    private void modeReduce() {
        if(ServiceUtils.isConnect()&&bean!=null){
            if (modeBean!=null&&!bean.isStart()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.log("=模式减=changeMode=cmr=modeReduce=");
                        ServiceUtils.sendData(SendManager.getSendMsg(105));
                    }
                }, 200);
            }else {
                LayoutUtil.toast("设备运行中，无法切换方案");
            }
        }
    }
    /**
     * Same checks as modeReduce, but sends mode command 104.
     */
    private void modeAdd() {
        if(ServiceUtils.isConnect()&&bean!=null){
            if (modeBean!=null&&!bean.isStart()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.log("=模式加=changeMode=cmr=modeAdd=");
                        ServiceUtils.sendData(SendManager.getSendMsg(104));
                    }
                }, 200);
            }else {
                LayoutUtil.toast("设备运行中，无法切换方案");

            }
        }
    }
    /**
     * An idle device gets changeMode 2 s later. Because changeMode reads bean and modeBean when
     * the delay ends, it uses the state from packets that arrived meanwhile. A running device only
     * gets a log line after 1 s.
     */
    private void SceneComeConnectStart() {
        if (ServiceUtils.isConnect()) {
            LogUtil.log("=changeMode==SceneComeConnectStart=bean.isStart()=" + (bean == null ? "bean=null" : bean.isStart()));
            if (bean != null && bean.isStart()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            LogUtil.log("===changeMode=SceneComeConnectStart=isStart=true=handler=postDelayed");
                    }
                }, 1000);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeMode();
                    }
                }, 2000);
            }
        }
    }

    private void ShowDeviceRunningHint()
    {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setIcon(R.drawable.svg_aijialogo80);
        normalDialog.setTitle("安全提示");
        normalDialog.setMessage("检测到当前连接的设备正在运行其他模式，如您需要切换使用方案，请先在要连接的设备上点击“►|■”停止正在运行的方案。");
        normalDialog.setPositiveButton("我知道了",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        normalDialog.show();
    }
    /**
     * Rebuilds the scheme from the keys saveScene wrote and draws it. Like initSceneView it
     * requests the first three replies and the trend chart.
     */
    public void getLastData()
    {
        recipeBean=new FSchemePositionBean();
        recipeBean.setRee_id(MySharedPreferences.getIns().getString("ree_id", ""));
        recipeBean.setRee_title(MySharedPreferences.getIns().getString("ree_title", ""));
        recipeBean.setRee_cover(MySharedPreferences.getIns().getString("ree_cover", ""));
        recipeBean.setRee_recipe_mode_storage(MySharedPreferences.getIns().getString("ree_recipe_mode_storage", ""));
        recipeBean.setRee_strength_max(MySharedPreferences.getIns().getString("ree_strength_max", ""));
        recipeBean.setRee_strength_min(MySharedPreferences.getIns().getString("ree_strength_min", ""));
        recipeBean.setUrl(MySharedPreferences.getIns().getString("url",""));
        recipeBean.setPlatform_url(MySharedPreferences.getIns().getString("platform_url",""));
        rcn_id=MySharedPreferences.getIns().getString("rcn_id", "");
        res_id=MySharedPreferences.getIns().getString("res_id","");
        rcn_title=MySharedPreferences.getIns().getString("rcn_title","");
        res_title=MySharedPreferences.getIns().getString("res_title","");
        // SceneMode comes from "store", the copy saveScene makes of the mode storage.
        SceneMode=ConvertUtils.toInt(MySharedPreferences.getIns().getString("store", ""));

        tv_schemename.setText(recipeBean.getRee_title());
        tv_usednum.setText(rcn_title);
        tv_suggestlevel.setText(recipeBean.getRee_strength_min()+"-"+recipeBean.getRee_strength_max());

        // Replies are requested only for a non-empty res_id. initData calls this only when the
        // stored res_id is non-empty.
        if (!res_id.equals("")) {
            MyRequestUtil.getIns().reqRecipesReplayList(res_id, "", 1, 3, this);
        }

        ReqLineChartData();
    }
    /**
     * After a completed use, offers to return to the page the scheme came from. From is set only
     * by case 9011.
     */
    private  void GotoSchemePage(){
        if(From!=null&&!From.equals(""))
        {
            LogUtil.log("=GotoSchemePage==="+From);
          android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog.Builder(ControlsActivity.this);
        normalDialog.setIcon(R.drawable.svg_aijialogo80);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("改方案使用完毕，是否返回方案组？");
        normalDialog.setPositiveButton("返回方案",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // "plandetail" opens the plan detail for res_id, and "schemedetail" opens
                        // the scheme group for rcn_id. For any other value the positive button
                        // only closes the dialog.
                        if (From.equals("plandetail"))
                        {
                            intent = new Intent(ControlsActivity.this, MyPlanDetailActivity.class);
                            intent.putExtra("res_id",res_id);
                            intent.putExtra("usehis",true);
                            startActivity(intent);
                        }else if (From.equals("schemedetail"))
                        {
                            intent = new Intent(ControlsActivity.this, SchemeDetailGroupActivity.class);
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
        normalDialog.show();


    }
    }

    /**
     * Repaints the screen for the current theme. The adapters rebind at once; view backgrounds
     * change 500 ms later on the shared handler.
     */
    private void ChangeSkin() {
        LogUtil.log("==ChangeSkin==");
    commentadapter.notifyDataSetChanged();
    readadapter.notifyDataSetChanged();
        // Theme 1 clears the panel backgrounds, theme 2 uses the pink control images and theme 3
        // uses the skin colours. Other theme ids keep only the common colour changes.
        handler.postDelayed(new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            rl_usehis.setBackgroundColor(MySkin.getSmallBannerColor(ControlsActivity.this));
            rl_commentmenu.setBackgroundColor(MySkin.getSmallBannerColor(ControlsActivity.this));
            tv_morecomment.setTextColor(MySkin.getMainTextColor(ControlsActivity.this));
            tv_moreread.setTextColor(MySkin.getMainTextColor(ControlsActivity.this));
        tv_article.setBackgroundColor(MySkin.getSmallBannerColor(ControlsActivity.this));

            tv_suggestlevel.setTextColor(MySkin.getSecondTextColor(ControlsActivity.this));
            tv_noreply.setTextColor(MySkin.getMainTextColor(ControlsActivity.this));
            tv_level.setTextColor(MySkin.getSecondTextColor(ControlsActivity.this));
            tv_morecomment.setBackgroundColor(MySkin.getMainTranBack(ControlsActivity.this));
            tv_moreread.setBackgroundColor(MySkin.getMainTranBack(ControlsActivity.this));
            ll_playstateview.setBackgroundColor(MySkin.getMainTranBack(ControlsActivity.this));
            if (getThemeId() == 1) {
                rl_tou.setBackground(null);
                rl_parent.setBackgroundResource(getBackResource());
                ll_controls.setBackground(null);
                ll_control.setBackground(null);
                ll_middle.setBackground(null);
            } else if (getThemeId() == 2) {
                rl_tou.setBackgroundColor(MySkin.getMainBannerColor(ControlsActivity.this));
                ll_playstateview.setBackgroundResource(R.drawable.ic_pinkcontrol_topsmallback);
                rl_parent.setBackgroundResource(getBackResource());
                ll_control.setBackgroundResource(R.drawable.ic_pinkcontrol_topback);
                ll_middle.setBackgroundResource(R.drawable.ic_pinkcontrol_topsmallback);
            } else if (getThemeId() == 3) {
                rl_tou.setBackgroundColor(MySkin.getMainBannerColor(ControlsActivity.this));
                ll_controls.setBackgroundColor(MySkin.getMainTranBack(ControlsActivity.this));
                rl_parent.setBackgroundResource(getBackResource());
            }
        }
    },500L);
        // The flag is cleared right away, before the delayed repaint runs, so the next resume does
        // not repaint again.
        MySharedPreferences.getIns().putBoolean("CONTROL_CHANGE",false);
    }

    /**
     * Back goes to BaseActivity's exit() instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        LogUtil.log("=NewHomeActivity==onBackPressed=");
        exit();
    }
    /**
     * A scheme with an id asks the server for its trend, and the chart is drawn later in case
     * 14052. Without an id the sample chart is drawn at once. recipeBean must not be null here.
     */
    public void  ReqLineChartData()
    {   if (!StringUtil.isStringEmpty(recipeBean.getRee_id()))
        MyRequestUtil.getIns().reqTrendRecipe(recipeBean.getRee_id(),this);
    else{
        trendRecipeBean=new TrendRecipeBean();
        getLineData(false);
        showChart();
    } }
    public ArrayList<LineDataSet> lineDataSets;
    public LineData lineData=null;
    /**
     * Builds the single-line data set and also stores it in lineData, which showChart reads. The
     * two must be called in this order.
     */
    public LineData getLineData(boolean real) {
        // The chart and the old data sets are cleared first, so nothing from an earlier call stays
        // visible.
        if (lineChart!=null)
            lineChart.clear();
        lineData=null;
        if (lineDataSets !=null)
        lineDataSets.clear();
        lineDataSets = new ArrayList<>();

        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();
           // Real mode uses one x label per item's use date and one point per item. Each
           // rhy_strength_size must parse as a float, and points are indexed 0, 1, 2 in list
           // order.
           if (real){
          for (int i = 0; i < trendRecipeBean.getData().getItems().size(); i++) {
            xVals.add(trendRecipeBean.getData().getItems().get(i).getRhy_use_date() + "");
        }

          XAxis xAxis = lineChart.getXAxis();
          xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
          YAxis yAxis = lineChart.getAxisRight();
          yAxis.setEnabled(false);
          for (int j = 0; j < trendRecipeBean.getData().getItems().size(); j++) {
              yVals.add(new Entry(Float.parseFloat(trendRecipeBean.getData().getItems().get(j).getRhy_strength_size()), j));
          }
       }
else {
        // sample data shown when there is no usage yet
        xVals.add("1-1");
        // The fixed sample has eight labels, "1-1" to "1-8", with axis and grid lines hidden.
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
        // Eight fixed sample strengths paired with x indexes 0 to 7.
        yVals.add(new Entry(25, 0));
        yVals.add(new Entry(18, 1));
        yVals.add(new Entry(20,  2));
        yVals.add(new Entry(18, 3));
        yVals.add(new Entry(16,  4));
        yVals.add(new Entry(17,  5));
        yVals.add(new Entry(21,  6));
        yVals.add(new Entry(11,  7));
  }
        // Styling for the one data set: a cubic line with filled area, value labels and circles in
        // light blue.
        LineDataSet set1;
           set1 = new LineDataSet(yVals, "使用强度");
        set1.setDrawCubic(true);
        set1.setDrawFilled(true);
        set1.setDrawCircles(true);
        set1.setValueTextSize(10);
        set1.setCircleColor(getResources().getColor(R.color.light_blue));
        set1.setValueTextColor(getResources().getColor(R.color.light_blue));
        set1.setHighLightColor(getResources().getColor(R.color.blue2));
        set1.setColor(getResources().getColor(R.color.light_blue));
        set1.setFillColor(getResources().getColor(R.color.white_tr));
        // add the datasets
        lineDataSets.add(set1);
        lineData = new LineData(xVals, lineDataSets);
        return lineData;
}

/**
 * Applies chart styling and sets lineData on the chart, then animates the x axis over 2000 ms.
 * getLineData must have run first.
 */
public void showChart(){
    LogUtil.log("=ChartActivity==showChart=");
   lineChart.setDrawBorders(false);
    lineChart.setDescription(null);
    lineChart.setNoDataTextDescription("没有使用数据");
    // enable / disable grid background
    lineChart.setDrawGridBackground(false);

    // enable touch gestures
    lineChart.setTouchEnabled(true);
    // enable scaling and dragging
    lineChart.setDragEnabled(true);
    lineChart.setScaleXEnabled(true);
    lineChart.setPinchZoom(false);
    //设置不能被双击放大
    lineChart.setDoubleTapToZoomEnabled(false);

    // The chart receives the LineData object stored in the field by the latest getLineData call.
    lineChart.setData(lineData);

    Legend l = lineChart.getLegend();

    // modify the legend ...
    l.setForm(Legend.LegendForm.CIRCLE);
    l.setTextColor(Color.WHITE);
    l.setFormSize(6f);
    lineChart.animateX(2000);
    XAxis xx = lineChart.getXAxis();
    xx.setTextColor(Color.WHITE);
    YAxis yy = lineChart.getAxisLeft();
    yy.setTextColor(Color.WHITE);

}

}
