/*
 * Android screen that finds, connects to and drives a Bluetooth LE device, shows its live state,
 * and hosts a red-packet riddle game alongside it. A connect request starts a 6 s scan window, and
 * each found device passes through refreshDeviceList's name filter into a picker. The chosen
 * address goes to a server check, and message 226 then connects it through addScanDervice. Device
 * packets come in through receiveData, are parsed into the static bean, and each one posts
 * MSG_FRUSH to redraw time, dosage and battery and push mode bytes. Device callbacks, request
 * callbacks and other screens all reach the UI through the one static handler via
 * sendHandlerMessage, so initHandler must run before anything posts. RedPacketThread polls the
 * activity start time once a second and fills talkList, which the riddle clicks read.
 */
package com.jallazo.aijia_1.olds;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.AppApplication;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.ExportActivity;
import com.jallazo.aijia_1.MainActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.DeviceBean;
import com.jallazo.aijia_1.bean.ModeBean;
import com.jallazo.aijia_1.bean.MyDeviceEntity;
import com.jallazo.aijia_1.bean.ParseBean;
import com.jallazo.aijia_1.bean.ScanDeviceEntity;
import com.jallazo.aijia_1.bean.SchemeInfo;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.MineHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.BluetoothConnectListening;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.parse.ParseManager;
import com.jallazo.aijia_1.parse.SendManager;
import com.jallazo.aijia_1.receive.NetworkReceiver;
import com.jallazo.aijia_1.service.ServiceUtils;
import com.jallazo.aijia_1.util.DialogBulder;
import com.jallazo.aijia_1.util.DialogBulder.OnDialogButtonClickListener;
import com.jallazo.aijia_1.util.DialogUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MyAnimationUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.SLWebView;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.imageloader.ImageLoaderFactory;
import com.jallazo.aijia_1.view.RedPacketView;
import com.jallazo.aijia_1.view.ScrollForeverTextView;
import com.jallazo.aijia_1.view.ShineTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 控制器主界面
 */
public class ControlActivity extends BaseActivity implements
        BluetoothConnectListening, View.OnClickListener, ResponseCallback {
    /**
     * Last device state parsed in receiveData; null until the first packet, and the start, plus
     * and minus handlers do nothing device-related while it is null. Being static, it outlives
     * this instance.
     */
    public static ParseBean bean = null;
    /**
     * Mode triple reported by the device through setModeBean. While it is null, receiveData
     * re-sends query 106 on every packet, and MSG_FRUSH skips the mode and auto-start logic.
     */
    public static ModeBean modeBean = null;

    private LinearLayout firstView, btnHui, btnMode, btnToContent, pulldownView;
    private RelativeLayout secondView;
    private TextView title, txtback;

    private SQLiteDataBaseManager manager;
    private NetworkReceiver receiver2;
    private WebView webview;

    private ImageView body, img_logo, img_typeface;
    private TextView txtNowTime;
    private ShineTextView txtConnect;
    private RelativeLayout welcomeView;
    private Button btnStart, btnToShare;
    private ImageView imgBattery, imgReduce, imgAdd, imgLeft_more,
            imgRight_mode, imgAgencyLogo;
    private TextView txtLidu, txtTime, txtAgencyName,txt1Pulldown,txt2Pulldown,txt3Pulldown;
    private Bundle bundle;
    private RedPacketView redPacket;
    /**
     * Clock bytes compared in setRCT and re-sent by the MSG_RTC loop.
     */
    private byte[] rtcData = null;
    /**
     * Set by setRCT when the device echoes rtcData; it ends the 500 ms MSG_RTC resend loop.
     */
    private boolean isSetRTC = false;
    /**
     * Latches after the first low-battery dialog, so that dialog shows at most once per instance
     * even though MSG_FRUSH runs on every packet.
     */
    private boolean isBatteryLow;
    private Typeface typeface;
    /**
     * Static so sendHandlerMessage can be called from other screens; it points at the handler of
     * the most recently created instance and is null before initHandler.
     */
    private static Handler handler;
    private TextView spring_reduce, spring_add, spring_time, spring_lidu,
            spring_start;
    private RelativeLayout springView;
    private int dosage = 0;
    /**
     * Three-byte payload for device message 119; MSG_FRUSH fills it from modeBean, and
     * updatePrescription2 then overwrites it with preNew.
     */
    private byte[] prescriptionBytes = new byte[3];
    /**
     * Target mode triple computed by updatePrescription2. updatePrescription treats preNew[0] == 0
     * (its initial value) as nothing computed yet.
     */
    private int[] preNew = new int[3];
    private ImageView light1, light2, lihua1, lihua2;
    private TextView talk1, talk2, right;
    private boolean isUpdateViewShow = false;
    private int machineVersion;
    private boolean getMachineVersion;
    private Intent intent;
    private TranslateAnimation translateAnimation;
    private AlphaAnimation alphaAnimation;
    private AnimationSet animationSet;
    private ScaleAnimation scaleAnimation;
    // 等待
    int indexTime = 0;
    /**
     * Zero-padded minutes and seconds built by MSG_FRUSH; they are kept between packets and
     * checked for "00" and "01" to trigger the usage upload.
     */
    private String min = "";
    private String sec = "";
    private long count = 0;
    /**
     * Riddle entries shown in the spring view: entries with isPwd "0" before the activity starts,
     * and every entry once RedPacketThread sees it started.
     */
    private List<HashMap<String, String>> talkList = new ArrayList<HashMap<String, String>>();
    /**
     * Index chosen by getRandom; the riddle click reads the same index to decide whether the shown
     * entry is the answer.
     */
    private int talkIndex;
    /**
     * Mode group number ("1", "2" or "3") requested by the launching screen; while it is
     * non-empty, MSG_FRUSH keeps calling changeModeReStart. It goes through Integer.valueOf, so it
     * must be numeric.
     */
    private String store;
    /**
     * Set when changeModeReStart has just stopped the device; it keeps store alive for one more
     * refresh so the mode change and restart can follow.
     */
    private boolean stop_to_start;
    /**
     * Set when changeModeReStart has just sent one mode step; like stop_to_start, it keeps store
     * for the next refresh.
     */
    private boolean mode_changed_to_start;
    private UserInfo userInfo;
    /**
     * Records whether secondView replaced firstView, so doBack knows which view to slide back in
     * after the rule page.
     */
    private boolean isFirstViewGone;

    private int light = 1;
    private int lihua = 1;
    private int counter = 1;
    private TimerTask task_light, task_lihua, task_body;
    private Timer timer, timer_spring;
    /**
     * time_redPacket is the red-packet drop interval in ms, changed in 30 ms steps by the plus and
     * minus buttons; time_light, time_lihua and time_body are not read in this class.
     */
    private int time_light = 200, time_lihua = 150, time_body = 1000, time_redPacket = 2000;
    /**
     * Red-packet fall speed; plus raises it by 0.1 up to about 5 and minus lowers it down to about
     * 2.
     */
    private float speed = 2;
    private Boolean IsViewIn = false;
    /**
     * Message codes handled in initHandler: MSG_FRUSH redraws from bean, MSG_RTC is the clock
     * resend loop, CONNECTING is the connect-timeout tick. PARSE_FRUSH has no case there.
     */
    private static final int MSG_FRUSH = 1000;
    private static final int MSG_RTC = 1001;
    private static final int CONNECTING = 1002;
    private static final int PARSE_FRUSH = 1003;
    private static final String TAG = "AiJia";
    /**
     * Scheme chosen on another screen, filled from the launch intent or message 9011.
     * changeModeReStart reads its title, and reqSendUseInfo reads its id.
     */
    private SchemeInfo recipeInfo;// 控制器界面方案信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy after super.onDestroy, so
        // the connectivity receiver covers the whole lifetime of the activity.
        regReceive();// 注册网络监听
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_control);
        LogUtil.log("onCreate_ControlActivity");
        // API 19 and up get translucent status and navigation bars; older releases keep the
        // default window.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // The handler is created first because network and Bluetooth callbacks started below post
        // to it.
        initHandler();
        initView();
        // Must follow initView: initSpringView applies the typeface that initView loads from
        // assets.
        initSpringView();
        // Prefers the in-memory user when it has a phone number, otherwise reads the stored user
        // from the local database; userInfo may still be null after this.
        if (DataHandle.getIns().getUserInfo() != null
                && !StringUtil.isStringEmpty(DataHandle.getIns().getUserInfo()
                .getTel())) {
            userInfo = DataHandle.getIns().getUserInfo();
        } else {
            manager = new SQLiteDataBaseManager(this);
            userInfo = manager.getUserInfo();
        }
        // The "version_" flag gates every controller feature; without it only a warning dialog is
        // shown.
        if (MySharedPreferences.getIns().getBoolean("version_", false)) {
            if (userInfo != null && MySharedPreferences.getIns().getBoolean("isLogin_", false)) {
                // 获取我的设备列表
                if (MineHandle.getIns().getDeviceList() == null
                        || MineHandle.getIns().getDeviceList().size() == 0) {
                    reqMyDeviceList();
                }
            }
        } else {
            DialogUtils.showMsg(this, "提示", "您的手机系统版本过低，无法使用控制器功能！",
                    null, false);
        }

        DataHandle.getIns().addActivity(this);
        // While the "notic_img_control" preference is still 0, message 9020 is sent to
        // MainActivity.
        if (MySharedPreferences.getIns().getInt("notic_img_control", 0) == 0) {
            MainActivity.sendHandlerMessage(9020, null);
        }
        // Extras from the launching screen describe a chosen scheme. They are copied into
        // recipeInfo, store takes the requested mode group, and a connection is started at once so
        // the mode can be applied after connecting.
        if(getIntent().getExtras() != null){
            IsViewIn = getIntent().getBooleanExtra("viewIn",false);
            recipeInfo = new SchemeInfo();
            recipeInfo.setTitle(getIntent().getStringExtra("modeName"));
            recipeInfo.setPhoto(getIntent().getStringExtra("photo"));
            recipeInfo.setLabelId(getIntent().getStringExtra("buweiId"));
            recipeInfo.setMode(getIntent().getStringExtra("mode"));
            recipeInfo.setUrl(getIntent().getStringExtra("content"));
            recipeInfo.setId(getIntent().getStringExtra("schemeId"));
            recipeInfo.setStore(getIntent().getStringExtra("store"));
            recipeInfo.setIfStore(getIntent().getBooleanExtra("isStore",false));
            store = recipeInfo.getStore();
            toConnectBle();
        }
    }

    @Override
    protected void onResume() {
        super.onResume(); 
        MobclickAgent.onEvent(this, "ControlCenter");
        DataHandle.getIns().setForegroundActivity(1);
        // A new database manager is built and the user re-read on every resume, so login changes
        // made on other screens are picked up.
        manager = new SQLiteDataBaseManager(this);
        userInfo = manager.getUserInfo();
        // Default branding is used when not logged in or when the employee code is empty or "0".
        // Otherwise the cached agency is shown, or it is requested, and the reply arrives as
        // message 702.
        if (!MySharedPreferences.getIns().getBoolean("isLogin_", false)
                || StringUtil.isStringEmpty(userInfo.getCodeEmployee())
                || userInfo.getCodeEmployee().equals("0")) {
            refreshAgencyinfo(false);
        } else {
            if (DataHandle.getIns().getAgency() != null) {
                refreshAgencyinfo(true);
            } else {
                MyRequestUtil.getIns().reqAgencyInfo(
                        userInfo.getCodeEmployee(), this);
            }
        }
        // Registers this activity as the Bluetooth listener and mode listener each time it returns
        // to the foreground, taking the callbacks over from any other screen.
        if (MySharedPreferences.getIns().getBoolean("version_", false)) {
            ServiceUtils.setListening(this);
            ParseManager.getInstance().setModeBeanListen(this);
        }

    }


    /**
     * With bindAgency true it shows the agency logo and short name from DataHandle, which must
     * hold a non-null agency. With false it shows the built-in connect icon and default text in
     * both the bar and the pull-down.
     */
    private void refreshAgencyinfo(boolean bindAgency) {
        if (bindAgency) {
            ImageLoaderFactory.getLoader().displayImage(imgAgencyLogo,
                    DataHandle.getIns().getAgency().getLogo(), null);
            txtAgencyName.setText(DataHandle.getIns().getAgency()
                    .getShortName());
            txt1Pulldown.setText(DataHandle.getIns().getAgency().getShortName());
        } else {
            imgAgencyLogo.setImageResource(R.drawable.btn_to_connect);
            txtAgencyName.setText(R.string.binfenyouhui);
            txt1Pulldown.setText(R.string.binfenyouhui);
        }
    }

    /**
     * 该方法主要是去判断设备存不存在
     *
     **/
    private void reqDeviceCheck(BluetoothDevice device,String type) {
        // Sends the MAC address and the model string (not the type) to the server. Message 226
        // later connects bluetoothDevice, which the picker sets just before calling this.
        MyRequestUtil.getIns().reqDeviceCheck(device.getAddress(),type, this);
    }

    /**
     * 获取我的设备列表
     */
    private void reqMyDeviceList() {
        // The cached list is cleared before the request so the reply refills it instead of
        // appending duplicates.
        MineHandle.getIns().getDeviceList().clear();
        MyRequestUtil.getIns().reqDeviceList(this);
    }

    private void reqSendUseInfo(String time, int lidu, int mode) {
        // Mode, intensity and time go as strings; the scheme id is "" when no scheme was passed
        // in.
        MyRequestUtil.getIns().reqUploadUseInfo(
                recipeInfo != null ? recipeInfo.getId() : "", mode + "",
                lidu + "", time, this);
    }

    private void regReceive() {
        // The receiver object is created once and reused if this is called again.
        if (receiver2 == null) {
            receiver2 = new NetworkReceiver();
        }
        IntentFilter filter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver2, filter);
    }

    @Override
    protected void onPause() {
        // 取消定时器
        super.onPause();
        // A cancelled Timer cannot be restarted, so the field is nulled and a new one must be
        // created later.
        if (timer_spring != null) {
            timer_spring.cancel();
            timer_spring.purge();
            timer_spring = null;
        }
    }

    @Override
    protected void onDestroy() {
        LogUtil.log("onDestroy");
        // exit() runs before super.onDestroy and before the network receiver is unregistered. A scan
        // window still open ends here, without its "not found" dialog.
        timerToScanLeDevice.cancel();
        cancelMyDialog();
        exit();
        super.onDestroy();
        unregisterReceiver(receiver2);

    }

    private void initView() {
        // Looks up every view and sets click handlers; the title bar starts with the back text
        // hidden and the three-dot menu button in place.
        txtback = (TextView) findViewById(R.id.txtback);
        title = (TextView) findViewById(R.id.title);
        right = (TextView) findViewById(R.id.right);
        txtback.setOnClickListener(this);
        right.setOnClickListener(this);
        title.setText(R.string.aijia);
        right.setBackgroundResource(R.drawable.three_point_icon);
        txtback.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        firstView = (LinearLayout) findViewById(R.id.first_view);
        firstView.setOnClickListener(this);
        btnHui = (LinearLayout) findViewById(R.id.btnMore);
        btnMode = (LinearLayout) findViewById(R.id.btnMode);
        btnToContent = (LinearLayout) findViewById(R.id.btn_to_connect);
        btnHui.setOnClickListener(this);
        btnMode.setOnClickListener(this);
        btnToContent.setOnClickListener(this);

        txtConnect = (ShineTextView) findViewById(R.id.txtConnect);
        imgAgencyLogo = (ImageView) findViewById(R.id.imgAgencyLogo);
        txtAgencyName = (TextView) findViewById(R.id.txtAgencyName);
        // 启动界面动画
        welcomeView = (RelativeLayout) findViewById(R.id.welcome_animation);
        img_logo = (ImageView) findViewById(R.id.img_logo);
        img_logo.setOnClickListener(this);
        img_typeface = (ImageView) findViewById(R.id.img_typeface);
        txtNowTime = (TextView) findViewById(R.id.txtNowTime);

        secondView = (RelativeLayout) findViewById(R.id.secondView);
        secondView.setOnClickListener(this);
        btnStart = (Button) findViewById(R.id.btnStart);
        btnStart.setOnClickListener(this);
        txtMode_detail = (ScrollForeverTextView) findViewById(R.id.txtMode_detail);
        txtMode_detail.setOnClickListener(this);
        imgBattery = (ImageView) findViewById(R.id.imgBattery);
        imgReduce = (ImageView) findViewById(R.id.imgReduce);
        imgLeft_more = (ImageView) findViewById(R.id.imgLeft_more);
        imgRight_mode = (ImageView) findViewById(R.id.imgRight_mode);
        imgAdd = (ImageView) findViewById(R.id.imgAdd);
        txtLidu = (TextView) findViewById(R.id.txtLidu);
        txtTime = (TextView) findViewById(R.id.txtTime);
        // Digital-style font for the countdown; initSpringView reuses this typeface for the
        // spring-view timer.
        typeface = Typeface.createFromAsset(getAssets(), "DS-DIGIT.TTF");
        txtTime.getPaint().setTypeface(typeface);
        imgReduce.setOnClickListener(this);
        imgAdd.setOnClickListener(this);
        imgLeft_more.setOnClickListener(this);
        imgRight_mode.setOnClickListener(this);
        pulldownView= (LinearLayout) findViewById(R.id.pulldownView);
        pulldownView.setOnClickListener(this);
        txt1Pulldown = (TextView) findViewById(R.id.txt1Pulldown);
        txt2Pulldown = (TextView) findViewById(R.id.txt2Pulldown);
        txt3Pulldown = (TextView) findViewById(R.id.txt3Pulldown);
        txt1Pulldown.setOnClickListener(this);
        txt2Pulldown.setOnClickListener(this);
        txt3Pulldown.setOnClickListener(this);
    }

    /**
     * Shows the scheme title; changeModeReStart sets it from recipeInfo.
     */
    private ScrollForeverTextView txtMode_detail;

    private void initSpringView() {
        // Binds the spring red-packet view; its plus, minus and start buttons share onClick cases
        // with the main controls.
        springView = (RelativeLayout) findViewById(R.id.spring_view);
        springView.setOnClickListener(this);
        light1 = (ImageView) findViewById(R.id.spring_light_left);
        light2 = (ImageView) findViewById(R.id.spring_light_right);
        body = (ImageView) findViewById(R.id.spring_body);
        talk1 = (TextView) findViewById(R.id.spring_talk_left);
        talk2 = (TextView) findViewById(R.id.spring_talk_right);
        lihua1 = (ImageView) findViewById(R.id.spring_lihua_left);
        lihua2 = (ImageView) findViewById(R.id.spring_lihua_right);
        spring_reduce = (TextView) findViewById(R.id.spring_reduce);
        spring_add = (TextView) findViewById(R.id.spring_add);
        spring_start = (TextView) findViewById(R.id.spring_start);
        spring_reduce.setOnClickListener(this);
        spring_add.setOnClickListener(this);
        spring_start.setOnClickListener(this);
        talk1.setOnClickListener(this);
        talk2.setOnClickListener(this);
        redPacket = (RedPacketView) findViewById(R.id.spring_redpacket);
        spring_lidu = (TextView) findViewById(R.id.spring_lidu);
        spring_time = (TextView) findViewById(R.id.spring_time);
        spring_time.getPaint().setTypeface(typeface);
        webview = (WebView) findViewById(R.id.webview);
        btnToShare = (Button) findViewById(R.id.btnToShare);

        btnToShare.setOnClickListener(this);
    }

    /**
     * Picks a random riddle index into talkList, keeps it in talkIndex for the click handler, and
     * shows that entry's "pdgName"; with an empty list nothing changes.
     */
    private void getRandom(TextView txt) {

        if (talkList != null && talkList != null) {
            if (talkList.size() > 0) {
                talkIndex = new Random().nextInt(talkList.size());
                if (talkIndex < talkList.size()) {
                    txt.setText(talkList.get(talkIndex).get("pdgName"));
                }
            }
        }
    }

    private void doAnimation_body_move() {

    }

    /**
     * 设置启动图片动画播放
     */
    private void doAnimation() {
        // 不同时段显示的问候语不同
        int time = StringUtil.getHourOfDay();
        if (time >= 5 && time <= 8) {
            txtNowTime.setText("早上好");
        } else if (time >= 9 && time <= 11) {
            txtNowTime.setText("上午好");
        } else if (time == 12) {
            txtNowTime.setText("中午好");
        } else if (time >= 13 && time <= 17) {
            txtNowTime.setText("下午好");
        } else if (time >= 18 && time <= 23) {
            txtNowTime.setText("晚上好");
        } else if (time >= 24 && time <= 4) {
            txtNowTime.setText("夜深了，注意休息哦");
        }

        // Chained welcome animation: a 2 s fade-in of the logo, then a 3 s scale from 1.0 to 1.5
        // about its centre while the typeface image and greeting fade in, then a 1 s fade-out of
        // all three while the connect button fades in, and finally welcomeView is hidden.
        animationSet = new AnimationSet(true);

        alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The scale pivots at 0.5 of the view's own size, so the logo grows from its
                // centre.
                scaleAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(3000);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {


                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        btnToContent.setVisibility(View.VISIBLE);
                        AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
                        animation1.setDuration(1000);
                        animation1.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                welcomeView.setVisibility(View.GONE);/*动画结束后消失*/
                            }
                        });
                        img_logo.startAnimation(animation1);
                        img_typeface.startAnimation(animation1);
                        txtNowTime.startAnimation(animation1);

                        AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
                        animation2.setDuration(1000);
                        btnToContent.startAnimation(animation2);
                    }
                });
                img_logo.startAnimation(scaleAnimation);
                img_typeface.setVisibility(View.VISIBLE);
                txtNowTime.setVisibility(View.VISIBLE);

                AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
                alpha.setDuration(3000);
                img_typeface.startAnimation(alpha);
                txtNowTime.startAnimation(alpha);

            }
        });
        img_logo.startAnimation(alphaAnimation);
    }

    /**
     * Back from the rule web page slides the page out and brings back whichever main view was
     * showing, choosing by isFirstViewGone. With no web page showing, back leaves the screen
     * through exit().
     */
    private void doBack() {
        if (webview.getVisibility() == View.VISIBLE) {
            title.setText(R.string.aijia);
            txtback.setText("怎么抢");
            txtback.setBackgroundResource(0);
            MyAnimationUtil.animationRightOut(webview, 350);
            if (isFirstViewGone) {
                MyAnimationUtil.animationLeftIn(secondView, 350);
            } else {
                MyAnimationUtil.animationLeftIn(firstView, 350);
            }
            MainActivity.sendHandlerMessage(9004, null);
        } else {
            exit();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Toggles the pull-down menu under the three-dot button.
            case R.id.right:
                if (pulldownView.getVisibility() == View.GONE) {
                    /**打开下拉界面*/
                    pulldownView.setVisibility(View.VISIBLE);
                    overridePendingTransition(R.anim.pop_enter, 0);
                } else {
                    /**关闭下拉界面*/
                    pulldownView.setVisibility(View.GONE);
                    overridePendingTransition(0, R.anim.pop_exit);
                }
                break;
            case R.id.btn_to_connect:
            case R.id.img_logo:
                /**扫描设备*/
                toConnectBle();
                break;
            case R.id.btnToShare: {
                /**分享*/
                Bundle bundle = new Bundle();
                // getRedPackage() must be non-null here; its share URL and title go to
                // MainActivity as message 9000.
                bundle.putString("url", DataHandle.getIns().getRedPackage().getPlatformUrl());
                bundle.putString("title", DataHandle.getIns().getRedPackage().getTitle());
                MainActivity.sendHandlerMessage(9000, bundle);
                break;
            }
            case R.id.btnMode:
            case R.id.imgRight_mode:
            case R.id.txt2Pulldown:
                /**方案*/
                if (userInfo == null || !MySharedPreferences.getIns().getBoolean("isLogin_", false)) {
                    toLogin(this);
                }
                break;
            case R.id.secondView:
            case R.id.spring_view:
                if (pulldownView.getVisibility() == View.VISIBLE){
                    /**关闭下拉界面*/
                    pulldownView.setVisibility(View.GONE);
                    overridePendingTransition(0, R.anim.pop_exit);
                }
                break;
            case R.id.btnStart:
                /**启动或停止方法*/
            case R.id.spring_start:
                // Connected with parsed state: message 100 is sent when bean says the device is
                // not started, 101 when it is. Any other case rescans only when the button still
                // reads to_connect (set by connectFailuer); otherwise a toast is shown.
                if (ServiceUtils.isConnect()) {
                    if (bean != null) {
                        if (!bean.isStart()) {
                            MobclickAgent.onEvent(ControlActivity.this, "startUse");
                            ServiceUtils.sendData(SendManager.getSendMsg(100));
                        } else {
                            ServiceUtils.sendData(SendManager.getSendMsg(101));
                        }
                    } else {
                        /**连接失败扫描设备*/
                        if (btnStart.getText().toString().equals(
                                getResources().getString(R.string.to_connect))) {
                            // Resets the picker list and counter before scanning so a fresh picker
                            // can appear.
                            clearBleInfo();
                            LogUtil.log("搜索蓝牙");
                            showMyDialog();
                            ServiceUtils.scanLeDevice(true);
                        } else {
                            showToast();
                        }
                    }
                } else {
                    /**连接失败扫描设备*/
                    if (btnStart.getText().toString().equals(
                            getResources().getString(R.string.to_connect))) {
                        clearBleInfo();
                        LogUtil.log("搜索蓝牙");
                        showMyDialog();
                        ServiceUtils.scanLeDevice(true);
                    } else {
                        showToast();
                    }
                }
                break;
            case R.id.imgReduce:/*点击界面时，减号*/
            case R.id.spring_reduce:/*弹簧界面减号*/
                // Minus only acts while the device runs. On the spring view it also slows the red
                // packets: the interval grows 30 ms at a time until it passes 2000 (e.g. 1970,
                // 2000, 2030, then no more), and the speed falls 0.1 per click while above 2.
                if (ServiceUtils.isConnect()) {
                    if (bean != null) {
                        if (bean.isStart()) {
                            ServiceUtils.sendData(SendManager.getSendMsg(103));
                            /**弹簧界面，减号减慢红包速度*/
                            if (springView.getVisibility() == View.VISIBLE) {
                                if (time_redPacket > 2000) {

                                } else {
                                    time_redPacket = time_redPacket + 30;
                                    redPacket.setTime_redPacket(time_redPacket);
                                }
                                if (speed > 2) {
                                    speed = speed - 0.1f;
                                    redPacket.setSpeed(speed);
                                }
                            }
                        } else {
                            Toast.makeText(ControlActivity.this, R.string.change_dose, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    showToast();
                }
                break;
            case R.id.imgAdd:/*点击界面时，加号*/
            case R.id.spring_add:/*弹簧界面加号*/
                // Plus only acts while the device runs. At dosage 20 a confirm dialog is shown
                // first, and its button sends the same message 102. On the spring view the
                // interval shrinks 30 ms while above 500 (from 2000 it stops at exactly 500 after
                // 50 clicks), and the speed rises 0.1 while below 5.
                if (ServiceUtils.isConnect()) {
                    if (bean != null) {
                        if (bean.isStart()) {
                            if (bean.getDosage() == 20) {
                                DialogUtils.showMsg(this, "提示",
                                        "小爱强度已达到20，是否继续增强？", new OnDialogButtonClickListener() {
                                            @Override
                                            public void onDialogButtonClick(Context context, DialogBulder dialogBulder,
                                                                            Dialog dialog, int dialogType, int which, EditText editText) {
                                                ServiceUtils.sendData(SendManager
                                                        .getSendMsg(102));
                                                if (springView.getVisibility() == View.VISIBLE) {
                                                    if (time_redPacket > 500) {
                                                        time_redPacket = time_redPacket - 30;
                                                        redPacket.setTime_redPacket(time_redPacket);
                                                    }
                                                    if (speed < 5) {
                                                        speed = speed + 0.1f;
                                                        redPacket.setSpeed(speed);
                                                    }
                                                }
                                            }
                                        }, true);
                            } else {
                                ServiceUtils
                                        .sendData(SendManager.getSendMsg(102));
                                if (springView.getVisibility() == View.VISIBLE) {
                                    if (time_redPacket > 500) {
                                        time_redPacket = time_redPacket - 30;
                                        redPacket.setTime_redPacket(time_redPacket);
                                    }
                                    if (speed < 5) {
                                        speed = speed + 0.1f;
                                        redPacket.setSpeed(speed);
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(ControlActivity.this, R.string.change_dose, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    showToast();
                }
                break;
            case R.id.txt3Pulldown:
                Intent intent1=new Intent(ControlActivity.this,ExportActivity.class);
                startActivity(intent1);
                break;
            case R.id.txtback:
                // The back text doubles as a "how to grab" link. With no web page it slides out
                // whichever main view is visible and opens the red-packet rule URL, but only when
                // that URL is non-empty.
                if (webview.getVisibility() == View.VISIBLE) {
                    doBack();
                } else if (!StringUtil.isStringEmpty(DataHandle.getIns()
                        .getRedPackage().getRuleUrl())) {
                    if (firstView.getVisibility() == View.VISIBLE) {
                        MyAnimationUtil.animationLeftOut(firstView);
                    } else if (springView.getVisibility() == View.VISIBLE) {
                        MyAnimationUtil.animationLeftOut(springView);
                    }
                    MyAnimationUtil.animationRightIn(webview, 350);
                    title.setText("怎么抢红包");
                    txtback.setBackgroundResource(R.drawable.back);
                    txtback.setText("");
                    MainActivity.sendHandlerMessage(9003, null);
                    SLWebView.showWebView(webview, DataHandle.getIns()
                            .getRedPackage().getRuleUrl(), 0, this, true);
                    pulldownView.setVisibility(View.GONE);
                }

                break;
            case R.id.spring_talk_left:
            case R.id.spring_talk_right:
                // Riddle click. It does nothing with an empty list, shows an "ended" dialog when
                // no entry has isPwd "1", and shows a "not started yet" dialog while
                // compare_date(now, activity time) holds. Otherwise it checks whether a guess is
                // allowed.
                if (talkList != null && talkList.size() > 0) {
                    if (isActivityEnd()) {
                        DialogUtils.showMsg(this, "今日抢红包活动已结束",
                                "请留意首页最新活动公告",
                                new DialogBulder.OnDialogButtonClickListener() {

                                    @Override
                                    public void onDialogButtonClick(
                                            Context context,
                                            DialogBulder dialogBulder,
                                            Dialog dialog, int dialogType,
                                            int which, EditText editText) {

                                    }
                                }, false);
                    } else {
                        LogUtil.log("time1:" + StringUtil.getNowTime());
                        LogUtil.log("time2:"
                                + DataHandle.getIns().getRedPackage()
                                .getActivityTime());

                        // Drops the first 11 characters of the activity time so the dialog shows
                        // only the remainder.
                        String time = DataHandle.getIns().getRedPackage()
                                .getActivityTime().substring(11);

                        bundle = new Bundle();
                        if (StringUtil.compare_date(StringUtil.getNowTime()
                                        .toString(), DataHandle.getIns()
                                .getRedPackage().getActivityTime())) {

                            DialogUtils
                                    .showMsg(
                                            this,
                                            "主人别急嘛",
                                            time + "活动才开始哦",
                                            new DialogBulder.OnDialogButtonClickListener() {

                                                @Override
                                                public void onDialogButtonClick(
                                                        Context context,
                                                        DialogBulder dialogBulder,
                                                        Dialog dialog,
                                                        int dialogType,
                                                        int which,
                                                        EditText editText) {
                                                }
                                            },
                                            false);
                        } else {
                            // A guess is allowed when guesses are unlimited or the stored count is
                            // non-zero. An entry with isPwd "0", while no answer is stored, counts
                            // as wrong and decrements the count (3 becomes 2). Any other entry, or
                            // an answer already stored, counts as right.
                            if (MySharedPreferences.getIns().getBoolean(
                                    "guess_num_infinite", false)
                                    || MySharedPreferences.getIns().getInt(
                                    "guess_num", 0) != 0) {
                                if (talkList.get(talkIndex).get("isPwd")
                                        .equals("0")
                                        && StringUtil.isStringEmpty(MySharedPreferences
                                        .getIns().getString(
                                                "guess_right", ""))) {

                                    bundle.putBoolean("isRight", false);
                                    MySharedPreferences.getIns().putInt(
                                            "guess_num",
                                            MySharedPreferences.getIns().getInt(
                                                    "guess_num", 0) - 1);
                                } else {

                                    bundle.putBoolean("isRight", true);
                                    if (StringUtil
                                            .isStringEmpty(MySharedPreferences
                                                    .getIns().getString(
                                                            "guess_right", ""))) {

                                        // The first right answer is stored under "guess_right",
                                        // and later clicks reuse it as the code; case 12001 clears
                                        // it when the day changes.
                                        bundle.putString("code",

                                                talkList.get(talkIndex).get("pdgName"));
                                        MySharedPreferences.getIns().putString(
                                                "guess_right",
                                                talkList.get(talkIndex).get("pdgName"));
                                    } else {
                                        bundle.putString("code", MySharedPreferences.getIns()
                                                .getString("guess_right", ""));
                                    }
                                }
                                MainActivity
                                        .sendHandlerMessage(9028, bundle);
                            } else {
                                // 没有可用的猜谜语次数
                                bundle.putBoolean("isRight", false);
                                // Out of guesses: MainActivity still gets message 9028, marked
                                // wrong.
                                MainActivity.sendHandlerMessage(9028, bundle);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * True when there is no red-packet data, the list is empty, or no entry has isPwd "1". The
     * activity counts as running only while at least one answer entry remains.
     */
    private boolean isActivityEnd() {

        if (DataHandle.getIns().getRedPackage() != null
                && DataHandle.getIns().getRedPackage().getList() != null
                && DataHandle.getIns().getRedPackage().getList().size() != 0) {

            for (HashMap<String, String> map : DataHandle.getIns()
                    .getRedPackage().getList()) {
                if (map.get("isPwd").equals("1")) {
                    return false;
                }
            }

            return true;
        } else {
            return true;
        }

    }

    /**
     * Sends mode step 105 only while connected and stopped, with the mode table already known. A
     * running device or a missing modeBean gets a toast, and a disconnected device gets nothing.
     */
    private void modeReduce() {
        if (ServiceUtils.isConnect() && bean != null) {
            if (modeBean == null || bean.isStart()) {
                LayoutUtil.toast("设备运行中，无法切换方案");
            } else {
                ServiceUtils.sendData(SendManager.getSendMsg(105));
            }
        }
    }

    /**
     * Counterpart of modeReduce that sends step 104 under the same conditions.
     */
    private void modeAdd() {
        if (ServiceUtils.isConnect() && bean != null) {
            if (modeBean == null || bean.isStart()) {
                LayoutUtil.toast("设备运行中，无法切换方案");

            } else {
                ServiceUtils.sendData(SendManager.getSendMsg(104));
            }
        }
    }

    /**
     * Needs Bluetooth enabled and the "version_" flag. When already connected with state, it only
     * switches to the control view. When not connected, it arms dialogShow and starts the 6 s scan
     * window, whose first tick shows the dialog and starts scanning.
     */
    public void toConnectBle() {
        if (isBleEnabled()) {
            if (MySharedPreferences.getIns().getBoolean("version_", false)) {
                if (ServiceUtils.isConnect()) {
                    if (bean != null) {
                        firstView.setVisibility(View.GONE);
                        secondView.setVisibility(View.VISIBLE);
                        isFirstViewGone = true;
                    }
                } else {
                    dialogShow = true;
                    timerToScanLeDevice.start();
                }
            } else {
                DialogUtils.showMsg(this, "提示", "您的手机系统版本过低，无法使用控制器功能！\n" +
                        "请使用安卓版本在4.3及以上的手机进行尝试～", null,
                        false);
            }
        }
    }

    /**
     * 将字节转化为16进制字符串输出
     *
     * @param src 字节值
     * @return 16进制String
     */
    public static String bytes2Hex(byte[] src) {
        // Example: {0x1A, (byte) 0xFF} gives "1AFF".
        char[] res = new char[src.length * 2];// 每个byte对应两个字符
        final char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        int j = 0;
        for (int i = 0; i < src.length; i++) {
            // >>> runs before &, and the byte is first widened with its sign, so 0xFF (-1) shifts
            // to 0x0FFFFFFF; the 0x0f mask then leaves 15, the 'F' index.
            res[j++] = hexDigits[src[i] >>> 4 & 0x0f];// 先存byte的高4位
            res[j++] = hexDigits[src[i] & 0x0f];// 再存byte的低4位
        }
        return new String(res);
    }

    @Override
    public void showScanRecord(BluetoothDevice device, byte[] scanRecord) {
        int len = scanRecord.length;
        String scanHex = bytes2Hex(scanRecord);
        LogUtil.log("制造商数据:len=" + len + ";scanHex=" + scanHex);
        ServiceUtils.scanLeDevice(false);
        Bundle b = new Bundle();
        b.putString("name", device.getName());
        b.putString("address", device.getAddress());
        b.putString("scan", scanHex);
        sendHandlerMessage(1, b);
    }

    private BluetoothDevice bluetoothDevice;
    /**
     * Devices found in this scan and their distance labels. The two lists are added to and cleared
     * together, so list index i matches rssiList index i and the picker positions.
     */
    private List<ScanDeviceEntity> list = new ArrayList<ScanDeviceEntity>();
    private List<String> rssiList = new ArrayList<String>();
    /**
     * 1 while no picker has been built for the current scan; clearBleInfo resets it so only one
     * picker opens per scan.
     */
    private int num = 1;
    private String deviceType = "";

    @Override
    public void refreshDeviceList(BluetoothDevice device, int rssi, String type,String model) {
        LogUtil.info("refreshDeviceList=", "device:" + device + ";list.size="
                + list.size());
        if (device != null) {
            // Duplicate check: a device with the same non-empty name and address returns before
            // anything is scheduled.
            for (int i = 0; i < list.size(); i++) {
                LogUtil.log("device.name:" + device.getName() + ";list.name:"
                        + list.get(i).getDevice().getName());
                if (!StringUtil.isStringEmpty(device.getName())
                        && device.getName().equals(
                        list.get(i).getDevice().getName())
                        && device.getAddress().equals(
                        list.get(i).getDevice().getAddress())) {
                    LogUtil.log("===StringUtil.isStringEmpty(device.getName())==="
                            + StringUtil.isStringEmpty(device.getName())
                            + "=device.getName().equals(list.get(i).getDevice().getName()="
                            + device.getName().equals(
                            list.get(i).getDevice().getName())
                            + "=device.getAddress().equals(list.get(i).getDevice().getAddress())="
                            + device.getAddress().equals(
                            list.get(i).getDevice().getAddress()));
                    return;
                }
            }
            String deviceName = device.getName();
            //使用包含YYL_MF来过滤设备名称
            if (StringUtil.isStringEmpty(deviceName)
                    || deviceName.indexOf("YYL_MF") == -1) {
                return;
            }
            ScanDeviceEntity entity = new ScanDeviceEntity();
            entity.setDevice(device);
            entity.setType(type);
            entity.setModel(model);
            list.add(entity);
            // getBleDistance returns a numeric string, and anything over 3 is shown as ">3"; e.g.
            // 4.2 becomes ">3" and 1.5 stays "1.5".
            rssiList.add(Double.valueOf(StringUtil.getBleDistance(rssi)) > 3 ? ">3"
                    : StringUtil.getBleDistance(rssi));
        }
        LogUtil.info("list.size=", "" + list.size());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ending the search here also cancels the scan window, so its "not found" dialog
                // does not appear after devices were found.
                cancelMyDialog();
                ServiceUtils.scanLeDevice(false);
                dialogShow = true;
                timerToScanLeDevice.cancel();
                final String arr[] = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    // 已在我的设备列表中的设备显示昵称
                    boolean sign = true;
                    // Devices already in the user's list are labelled with their nickname and
                    // distance.
                    for (MyDeviceEntity deviceEntity : MineHandle.getIns().getDeviceList()) {
                        if (deviceEntity.getAddress().equals(list.get(i).getDevice().getAddress())) {
                            arr[i] = deviceEntity.getNickName() + "  " + "距离：" + rssiList.get(i) + "m";
                            sign = false;
                        }
                    }
                    //重新设置
                    MySharedPreferences.getIns().putString("machine_type", "");
                    if (sign) {
                        // Unknown devices are labelled by model: a type ending "01" maps the model
                        // ending 01, 02 or 03 to a named variant (any other model leaves the name
                        // blank), and any other type gets the generic name.
                        if(list.get(i).getType().endsWith("01")) {
                            LogUtil.log("===获取型号写入数据库===");
                            MySharedPreferences.getIns().putString("machine_type", "01"+list.get(i).getModel());
                            String devicemodel="";
                            if(list.get(i).getModel().endsWith("01")){
                                devicemodel="爱加肌肉款";
                            }else if(list.get(i).getModel().endsWith("02")){
                                devicemodel="爱加丽人款";
                            }else if(list.get(i).getModel().endsWith("03")){
                                devicemodel="爱加动力款";
                            }
                            arr[i] = devicemodel + "  " + "距离：" + rssiList.get(i) + "m";
                        } else{
                            arr[i] = "爱加" + "  " + "距离：" + rssiList.get(i) + "m";
                        }
                    }
                }
                if (num == 1) {
                    num++;
                    final DialogBulder builder = new DialogBulder(ControlActivity.this, true);
                    builder.setTitle("请选择您要连接的设备");
                    builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
                        @Override
                        public void onDialogItemClick(final Context context, final DialogBulder sender,
                                                      final Dialog dialog, final int position) {
                            // The chosen device is remembered for message 226, its address and
                            // type-plus-model are saved to preferences, and the server check
                            // starts.
                            bluetoothDevice = list.get(position).getDevice();
                            MySharedPreferences.getIns().putString("machine_address", bluetoothDevice.getAddress());
                            //获取型号写入数据库
                            if (list.get(position).getType().equals("01")) {
                                MySharedPreferences.getIns().putString("machine_type", "01"+list.get(position).getModel());
                            } else {
                                MySharedPreferences.getIns().putString("machine_type", "");
                            }
                            LogUtil.log("==获取缓存的地址数字====" + MySharedPreferences.getIns()
                                    .getString("machine_type", ""));
                            DataHandle.getIns().setDevice(bluetoothDevice);
                            reqDeviceCheck(list.get(position).getDevice(),list.get(position).getModel());
                        }
                    });
                    builder.setButtons("", "取  消", new OnDialogButtonClickListener() {

                        @Override
                        public void onDialogButtonClick(Context context,
                                                        DialogBulder sender, Dialog dialog,
                                                        int type1, int which, EditText editText) {
                            // Cancel and back-out both reset the list and num, so the next scan
                            // can open a picker.
                            clearBleInfo();
                        }
                    });
                    builder.setCancel(new DialogBulder.OnCanceledListener() {
                        @Override
                        public void onCanceled(Dialog dialog) {
                            clearBleInfo();
                        }
                    });
                    builder.create();
                    builder.show();

                }
            }
        }, 2000);
    }

    /**
     * Resets scan results and the picker guard; called before new scans, on picker cancel, after a
     * failed request and after message 226.
     */
    private void clearBleInfo() {
        list.clear();
        rssiList.clear();
        LogUtil.info("取消", "click");
        num = 1;
    }

    @Override
    public void addScanDervice(BluetoothDevice device) {
        Log.i(TAG, "addScanDervice");
        if (!StringUtil.isStringEmpty(device.getName())) {
            //使用包含YYL_MF来过滤设备名称
            int index = device.getName().indexOf("YYL_MF");
            LogUtil.log("index=" + index);
            if (index != -1) {
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        ServiceUtils.connectDevice(new DeviceBean(device
                                .getName(), device.getAddress()));
                    }
                }, 2000);
                indexTime = 0;
                if (handler != null) {
                    handler.sendEmptyMessage(CONNECTING);
                }
                ServiceUtils.scanLeDevice(false);
            }
        }
    }

    @Override
    public void connectSuccess() {
        Log.i(TAG, "connectSuccess");
        LogUtil.log("已连接上蓝牙设备");
        Toast.makeText(this, "已连接上蓝牙设备", Toast.LENGTH_SHORT).show();
        btnStart.setText(R.string.start);
        firstView.setVisibility(View.GONE);
        secondView.setVisibility(View.VISIBLE);
        isFirstViewGone = true;
        right.setVisibility(View.VISIBLE);
        getMachineVersion = true;
    }

    @Override
    public void connectFailuer(String reason) {
        LogUtil.log("connectFailuer--" + reason);
        Toast.makeText(this, getString(R.string.connect_failure),
                Toast.LENGTH_SHORT).show();
        cancelMyDialog();
        // Puts both start buttons back to to_connect, which is the text their click handler checks
        // before rescanning.
        btnStart.setText(R.string.to_connect);
        spring_start.setText(R.string.to_connect);
    }

    @Override
    public void disConnect() {
        LogUtil.log("设备连接已断开，等待重连");
        Toast.makeText(this, "设备连接已断开，等待重连", Toast.LENGTH_SHORT).show();
        firstView.setVisibility(View.VISIBLE);
        secondView.setVisibility(View.GONE);
        springView.setVisibility(View.GONE);
        isFirstViewGone = false;
        txtback.setVisibility(View.GONE);
        pulldownView.setVisibility(View.GONE);
        // 断开连接时隐藏右边布局和取消定时器
        right.setVisibility(View.GONE);
        if (timer_spring != null) {
            timer_spring.cancel();
            timer_spring.purge();
            timer_spring = null;
        }
        cancelMyDialog();
    }

    @Override
    public void receiveData(byte[] data) {
    	/* 数据解析代码 */
        LogUtil.log("==ControlActivity==receiveData==");
        LogUtil.log("receiveData");
        // Every packet replaces the shared bean and triggers a full redraw through MSG_FRUSH.
        bean = ParseManager.getInstance().parse(data);
        if (handler != null) {
            handler.sendEmptyMessage(MSG_FRUSH);
        }
        // The mode table is queried again on each packet until setModeBean fills modeBean.
        if (ServiceUtils.isConnect() && modeBean == null) {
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

    @Override
    public void setModeBean(ModeBean bean) {
        // The parameter shadows the static bean field; only the static modeBean is assigned here.
        LogUtil.log("==setModeBean==" + bean.getMode_1() + "/" + bean.getMode_2()
                + "/" + bean.getMode_3());
        modeBean = bean;
    }

    @Override
    public void startReceiveData() {
        LogUtil.log("startReceiveData=" + ServiceUtils.isConnect());
        // First data after connecting closes the search or loading dialog.
        cancelMyDialog();
    }

    @Override
    public void setRCT(byte[] data) {
        LogUtil.log("setRCT=" + Arrays.toString(data));
        super.setRCT(data);
        // Compares only the first six bytes, and only once rtcData holds the clock this screen sent.
        if (rtcData != null && data[0] == rtcData[0] && data[1] == rtcData[1]
                && data[2] == rtcData[2] && data[3] == rtcData[3]
                && data[4] == rtcData[4] && data[5] == rtcData[5]) {
            isSetRTC = true;
        }
    }

    @Override
    public void setIndexDeviceBean(int index) {
        super.setIndexDeviceBean(index);
        machineVersion = index;
        // The index is also kept in preferences under "machine_version" so other screens can read
        // it.
        MySharedPreferences.getIns().putInt("machine_version", index);
    }

    private Dialog dialog = null;
    private boolean dialogShow;

    @Override
    public void showMyDialog() {
        // One Dialog is reused, but its content view is inflated again on each call; the loading
        // page comes from the app's assets.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.customDialog);
        }
        View view = LayoutInflater.from(this).inflate(
                R.layout.search_dialog, null);
        view.findViewById(R.id.search_dailog_img).setVisibility(View.GONE);
        view.findViewById(R.id.search_dailog_textView1)
                .setVisibility(View.GONE);
        WebView web = (WebView) view.findViewById(R.id.web);
        web.setBackgroundColor(0);

        SLWebView.showWebView(web, "file:///android_asset/loading.html", 0,
                this, false);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void cancelMyDialog() {
        // Scanning is stopped only when a showing dialog is closed; with no visible dialog nothing
        // happens.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
                // 关闭对话框时停止扫描
                ServiceUtils.scanLeDevice(false);
            }
        }
    }

    /**
     * A 6 s scan window with 1 s ticks. dialogShow makes only the first tick show the dialog and
     * start scanning. If the window ends without the picker or onDestroy cancelling it, the "not
     * found" dialog appears, and its retry button restarts the same window.
     */
    private CountDownTimer timerToScanLeDevice = new CountDownTimer(6000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // dialogShow is set by toConnectBle and by the retry button, so later ticks of the
            // same window do nothing.
            if (dialogShow) {
                LogUtil.log("搜索蓝牙设备");
                showMyDialog();
                ServiceUtils.scanLeDevice(true);
                dialogShow = false;
            }
        }

        @Override
        public void onFinish() {
            // The window ran out with no picker: the dialog and scan stop, and a "not found"
            // dialog offers a retry that restarts this timer.
            cancelMyDialog();
            ServiceUtils.scanLeDevice(false);
            final DialogBulder builder = new DialogBulder(ControlActivity.this, true);
            builder.setTitle("未搜索到爱加设备");
            builder.setMessage("主人，请确认打开手机蓝牙功能，并打开设备身上电源开关，重新连接。");
            builder.setButtons("算\t了", "重新扫描", new OnDialogButtonClickListener() {

                        @Override
                        public void onDialogButtonClick(Context context,
                                                        DialogBulder sender, Dialog dialog,
                                                        int type, int which, EditText editText) {
                            dialogShow = true;
                            timerToScanLeDevice.start();
                        }
                    },
                    new OnDialogButtonClickListener() {

                        @Override
                        public void onDialogButtonClick(Context context,
                                                        DialogBulder sender, Dialog dialog,
                                                        int type, int which, EditText editText) {
                        }
                    });
            builder.create();
            builder.show();
        }
    };

    /**
     * Static entry point used by this class and other screens; when no handler exists yet the
     * message is dropped.
     */
    public static void sendHandlerMessage(int action, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(action, obj);
            handler.sendMessage(info);
        }
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Redraw from bean. Example: 7 min 5 s gives "07:05", and a remaining time
                    // above 20 minutes shows "00:00". A stopped device always shows "00:00" and
                    // the start text.
                    case MSG_FRUSH:
                        if (bean != null) {
                            LogUtil.log("剩余分钟：" + bean.getMinutes_remaining());
                            if (bean.getMinutes_remaining() < 10) {
                                min = "0" + bean.getMinutes_remaining();
                            } else {
                                min = "" + bean.getMinutes_remaining();
                            }
                            if (bean.getSeconds_remaining() < 10) {
                                sec = "0" + bean.getSeconds_remaining();
                            } else {
                                sec = "" + bean.getSeconds_remaining();
                            }
                            // 剩余时间超过20分钟时显示00:00
                            if(bean.getMinutes_remaining()>20){
                                min="00";
                                sec="00";
                            }
                            if (bean.isStart()) {
                                txtTime.setText(min + ":" + sec);
                                btnStart.setText(R.string.end);
                                spring_time.setText(min + ":" + sec);
                                spring_start.setText(R.string.end);
                            } else {
                                txtTime.setText("00:00");
                                btnStart.setText(R.string.start);
                                spring_time.setText("00:00");
                                spring_start.setText(R.string.start);
                            }
                            // 即将结束时上报使用记录
                            if (min.equals("00") && sec.equals("01")) {
                                reqSendUseInfo(StringUtil.getNowTime()
                                        .toString(), bean.getDosage(), bean
                                        .getPrescription());
                            }
                            if (modeBean != null) {
                                LogUtil.log("=mode=" + bean.getPrescription() + "/"
                                        + modeBean.getMode_1()
                                        + modeBean.getMode_2()
                                        + modeBean.getMode_3());
                                // The bytes are filled from modeBean, and updatePrescription2 then
                                // replaces them with preNew before sending 119 whenever any slot
                                // falls outside its group.
                                prescriptionBytes[0] = (byte) modeBean.getMode_1();
                                prescriptionBytes[1] = (byte) modeBean.getMode_2();
                                prescriptionBytes[2] = (byte) modeBean.getMode_3();
                                updatePrescription2();
                                if (getMachineVersion) {
                                    getMachineVersion = false;
                                    ServiceUtils.sendData(SendManager.getSendMsg(112));
                                }
                                // Pending mode request: changeModeReStart runs on each refresh. A
                                // set flag means a stop or step was just sent, so the flags are
                                // cleared and store kept. With no flag (the start was sent or
                                // nothing was needed), store is cleared and the sequence ends.
                                if (!StringUtil.isStringEmpty(store)) {
                                    changeModeReStart();
                                    if(stop_to_start||mode_changed_to_start){
                                        stop_to_start = false;
                                        mode_changed_to_start = false;
                                    }else{
                                        store = "";
                                    }
                                }
                            }
                            // Battery level by magnitude: above 75, 60..75, 30..59 and below 30
                            // map to the four icons, e.g. 45 shows img_battery3. Only the lowest
                            // band raises the one-time warning.
                            if (Math.abs(bean.getBattery_power()) > 75) {
                                imgBattery
                                        .setBackgroundResource(R.drawable.img_battery1);
                            } else if (Math.abs(bean.getBattery_power()) >= 60) {
                                imgBattery
                                        .setBackgroundResource(R.drawable.img_battery2);
                            } else if (Math.abs(bean.getBattery_power()) >= 30) {
                                imgBattery
                                        .setBackgroundResource(R.drawable.img_battery3);
                            } else {
                                imgBattery
                                        .setBackgroundResource(R.drawable.img_battery4);
                                if (!isBatteryLow) {
                                    isBatteryLow = true;
                                    DialogUtils.showMsg(ControlActivity.this, "提示",
                                            "您的设备电量过低，将无法继续为您服务，请及时充电！",
                                            new OnDialogButtonClickListener() {
                                                @Override
                                                public void onDialogButtonClick(Context context,
                                                                                DialogBulder sender, Dialog dialog,
                                                                                int type, int which, EditText editText) {
                                                }
                                            }, false);
                                }
                            }
                            dosage = bean.getDosage();
                            txtLidu.setText(bean.getDosage() + "");
                            spring_lidu.setText(bean.getDosage() + "");
                        } else {
                            LogUtil.log("=controlActivity=bean==null=");
                        }
                        break;
                    case MSG_RTC:
                        // Sends the clock (118 with rtcData) and a read-back (116) every 500 ms
                        // until setRCT sees the echo; sends are skipped while disconnected, but
                        // the loop keeps ticking.
                        if (!isSetRTC) {
                            if (ServiceUtils.isConnect()) {
                                ServiceUtils.sendData(SendManager.getSendMsg(118, rtcData));
                                ServiceUtils.sendData(SendManager.getSendMsg(116));
                            }
                            if (handler != null) {
                                handler.sendEmptyMessageDelayed(MSG_RTC, 500);
                            }
                        }
                        break;
                    case CONNECTING:
                        // Reposts itself every 500 ms. After 20 ticks it closes the dialog and, if
                        // still not connected, drops the connection and asks for a retry.
                        indexTime++;
                        if (indexTime < 20) {
                            if (handler != null) {
                                handler.sendEmptyMessageDelayed(CONNECTING, 500);
                            }
                        } else {
                            indexTime = 0;
                            cancelMyDialog();
                            if (!ServiceUtils.isConnect()) {
                                ServiceUtils.disconnect();
                                Toast.makeText(ControlActivity.this,
                                        "链接失败，请重连！", Toast.LENGTH_LONG).show();
                            }
                        }
                        break;
                    case 1:
                        // Shows the scan record posted by showScanRecord.
                        Bundle b = (Bundle) msg.obj;
                        String name = b.getString("name");
                        String address = b.getString("address");
                        String scan = b.getString("scan");
                        DialogBulder builder = new DialogBulder(
                                ControlActivity.this, true);
                        builder.setTitle("name:" + name + "\naddress:"
                                + address + "\n制造商数据：" + scan);
                        builder.setTitleSize(18);
                        builder.setMessage2("");
                        builder.setButtons("",
                                "确定", new OnDialogButtonClickListener() {
                                    @Override
                                    public void onDialogButtonClick(
                                            Context context,
                                            DialogBulder sender,
                                            Dialog dialog, int type, int which,
                                            EditText editText) {
                                        cancelMyDialog();
                                    }
                                });
                        builder.create();
                        builder.show();
                        break;
                    // Code 10 comes from sendReq, 11 from onReqFail and 12 from onTimeOut. Failure
                    // also resets scan results, so a failed device check leaves no stale picker
                    // list.
                    case 10:
                        showProgressDialog(R.string.sendpost);
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;

                    case 11:
                        dismissProgressDialog();
                        LayoutUtil.toastLong(DataHandle.getIns()
                                .getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        clearBleInfo();
                        break;

                    /**
                     * Timeout
                     */
                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 10004:
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns()
                                .getMsg());
                        break;
                    // Red-packet data reply: any code other than "1" shows the server message. On
                    // success, daily counters are reset, the countdown thread is started once,
                    // talkList is filled if the activity has not begun, and the share button shows
                    // when a platform URL exists.
                    case 12001:
                        dismissProgressDialog();
                        if (!DataHandle.getIns().getCode().equals("1")) {
                            getCodeAnother(ControlActivity.this);
                        } else {

                            // The reset is skipped only when a stored request date exists and
                            // compare_date2 rejects it against today. Otherwise today is stored,
                            // the stored answer cleared, and GuessNum applied: "0" means
                            // unlimited, any other value is parsed as the count.
                            if (!StringUtil.isStringEmpty(MySharedPreferences
                                    .getIns().getString("request_date",
                                            ""))
                                    && !StringUtil
                                    .compare_date2(
                                            MySharedPreferences
                                                    .getIns()
                                                    .getString(
                                                            "request_date",
                                                            ""),
                                            StringUtil.getNowDate()
                                                    .toString())) {

                            } else {
                                MySharedPreferences.getIns().putString(
                                        "request_date",
                                        StringUtil.getNowDate()
                                                .toString());
                                MySharedPreferences.getIns().putString(
                                        "guess_right", "");
                                if (DataHandle.getIns().getRedPackage()
                                        .getGuessNum().equals("0")) {
                                    MySharedPreferences.getIns()
                                            .putBoolean(
                                                    "guess_num_infinite",
                                                    true);
                                } else {
                                    MySharedPreferences.getIns()
                                            .putBoolean(
                                                    "guess_num_infinite",
                                                    false);
                                    MySharedPreferences
                                            .getIns()
                                            .putInt("guess_num",
                                                    Integer.valueOf(DataHandle
                                                            .getIns()
                                                            .getRedPackage()
                                                            .getGuessNum()));
                                }
                            }

                            // At most one polling thread per instance; it ends itself once the
                            // start time has passed.
                            if (rdThread == null) {
                                rdThread = new RedPacketThread();
                                rdThread.isrunning = true;
                                rdThread.start();
                            }
                            // Before the start only non-answer entries (isPwd "0") are shown;
                            // RedPacketThread later swaps in the full list.
                            if (!isActivityStart) {
                                talkList.clear();
                                if (DataHandle.getIns().getRedPackage() != null
                                        && DataHandle.getIns().getRedPackage()
                                        .getList() != null
                                        && DataHandle.getIns().getRedPackage()
                                        .getList().size() > 0) {

                                    for (HashMap<String, String> map : DataHandle
                                            .getIns().getRedPackage().getList()) {
                                        if (map.get("isPwd").equals("0")) {
                                            talkList.add(map);
                                        }
                                    }
                                }
                            }
                            if (DataHandle.getIns().getRedPackage() != null
                                    && !StringUtil.isStringEmpty(DataHandle
                                    .getIns().getRedPackage()
                                    .getPlatformUrl())) {
                                btnToShare.setVisibility(View.VISIBLE);
                            } else {
                                btnToShare.setVisibility(View.GONE);
                            }
                        }

                        break;
                    case 13:
                        // 网络已断开
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil
                                    .toast("网络已断开");
                        }
                        break;
                    case 14:
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }

                        break;
                    case 221:
                        dismissProgressDialog();
                        if (!DataHandle.getIns().getCode().equals("1")) {
                            getCodeAnother(ControlActivity.this);

                        }
                        break;
                    case 431:
                        if (!DataHandle.getIns().getCode().equals("1")) {
                            getCodeAnother(ControlActivity.this);

                        }
                        break;
                    // Server device-check reply: on success the user's unlock, bind and agency
                    // fields are written to the database, agency info is fetched when an agency id
                    // exists, and bluetoothDevice from the picker is connected through
                    // addScanDervice.
                    case 226:
                        dismissProgressDialog();
                        if (DataHandle.getIns().getCode().equals("1")) {
                            manager.updateUserInfo_IsUnLocked(MineHandle
                                    .getIns().getMap().get("isCodeUnLock"));
                            manager.updateUserInfo_IsMachineBind(MineHandle
                                    .getIns().getMap().get("isMachineBind"));
                            manager.updateUserInfo_code(MineHandle.getIns()
                                    .getMap().get("agtId"));
                            if (!StringUtil.isStringEmpty(MineHandle.getIns()
                                    .getMap().get("agtId"))) {
                                MyRequestUtil.getIns().reqAgencyInfo(
                                        MineHandle.getIns().getMap()
                                                .get("agtId"), ControlActivity.this);
                            }

                            showMyDialog();
                            addScanDervice(bluetoothDevice);
                            clearBleInfo();

                        } else {
                            getCodeAnother(ControlActivity.this);
                            clearBleInfo();
                        }

                        break;

                    case 702:
                        dismissProgressDialog();
                        if (DataHandle.getIns().getCode().equals("1")) {
                            refreshAgencyinfo(true);
                        } else {
                            getCodeAnother(ControlActivity.this);
                        }

                        break;
                    // Same scheme fields as the launch intent in onCreate, for when this screen is
                    // already open.
                    case 9011:
                        // 从其他界面传入方案信息
                        bundle = (Bundle) msg.obj;
                        recipeInfo = new SchemeInfo();
                        recipeInfo.setTitle(bundle.getString("modeName"));
                        recipeInfo.setPhoto(bundle.getString("photo"));
                        recipeInfo.setLabelId(bundle.getString("buweiId"));
                        recipeInfo.setMode(bundle.getString("mode"));
                        recipeInfo.setUrl(bundle.getString("content"));
                        recipeInfo.setId(bundle.getString("schemeId"));
                        recipeInfo.setStore(bundle.getString("store"));
                        recipeInfo.setIfStore(bundle.getBoolean("isStore"));
                        store = recipeInfo.getStore();
                        toConnectBle();
                        break;
                    case 9021:
                        toConnectBle();
                        break;

                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onReqSuc(int msgWhat) {
        sendHandlerMessage(msgWhat, null);
    }

    @Override
    public void onReqFail(int msgWhat) {
        // The failing request's code travels as the message object; case 11 does not read it.
        sendHandlerMessage(11, msgWhat);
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
        doBack();
    }

    /**
     * Asks once per instance before sending preNew as message 119 when the device's modes differ
     * from it; it returns early while preNew[0] is still 0. The confirm button sends the bytes and
     * posts 9002 after 2 s.
     */
    private void updatePrescription() {
        if (preNew[0] == 0) {
            return;
        }
        if (modeBean.getMode_1() != preNew[0]
                || modeBean.getMode_2() != preNew[1]
                || modeBean.getMode_3() != preNew[2]) {
            if (!isUpdateViewShow) {
                isUpdateViewShow = true;
                DialogUtils.showMsg(this, "提示", "硬件升级，是否立即执行？",
                        new DialogBulder.OnDialogButtonClickListener() {

                            @Override
                            public void onDialogButtonClick(Context context,
                                                            DialogBulder dialogBulder, Dialog dialog,
                                                            int dialogType, int which, android.widget.EditText editText) {

                            }
                        }, new DialogBulder.OnDialogButtonClickListener() {

                            @Override
                            public void onDialogButtonClick(Context context,
                                                            DialogBulder dialogBulder, Dialog dialog,
                                                            int dialogType, int which, android.widget.EditText editText) {
                                prescriptionBytes[0] = (byte) preNew[0];
                                prescriptionBytes[1] = (byte) preNew[1];
                                prescriptionBytes[2] = (byte) preNew[2];
                                ServiceUtils.sendData(SendManager.getSendMsg(
                                        119, prescriptionBytes));
                                handler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        sendHandlerMessage(9002, null);
                                    }
                                }, 2000);
                            }
                        }, true);
            }
        }
    }

    /**
     * Builds a target mode triple: each slot keeps the device's value when that value is in its
     * group, otherwise it takes a default of 1, 6 or 7. Example: mode_3 in STORE1, mode_2 outside
     * STORE2 and mode_1 in STORE3 give {mode_3, 6, mode_1}. When all three are in their groups
     * nothing is sent.
     */
    private void updatePrescription2() {
        boolean store1 = false;
        boolean store2 = false;
        boolean store3 = false;
        // The first slot tests mode_3 against STORE1 and excludes 20 even when it is in that set;
        // the third slot tests mode_1 against STORE3.
        if (AppApplication.getIns().STORE1.contains(modeBean.getMode_3())
                && modeBean.getMode_3() != 20) {
            store1 = true;
        }
        if (AppApplication.getIns().STORE2.contains(modeBean.getMode_2())) {
            store2 = true;
        }
        if (AppApplication.getIns().STORE3.contains(modeBean.getMode_1())) {
            store3 = true;
        }
        // The eight branches cover every combination of the three flags, so preNew is always set
        // when this point is passed.
        if (store1 && store2 && store3) {// 3 3 3
            return;
        } else if (store1 && store2 && !store3) {// 3 3 0
            preNew[0] = modeBean.getMode_3();
            preNew[1] = modeBean.getMode_2();
            preNew[2] = 7;
        } else if (store1 && !store2 && !store3) {// 3 0 0
            preNew[0] = modeBean.getMode_3();
            preNew[1] = 6;
            preNew[2] = 7;
        } else if (!store1 && store2 && !store3) {// 0 3 0
            preNew[0] = 1;
            preNew[1] = modeBean.getMode_2();
            preNew[2] = 7;
        } else if (store1 && !store2 && store3) {// 3 0 3
            preNew[0] = modeBean.getMode_3();
            preNew[1] = 6;
            preNew[2] = modeBean.getMode_1();
        } else if (!store1 && !store2 && store3) {// 0 0 3
            preNew[0] = 1;
            preNew[1] = 6;
            preNew[2] = modeBean.getMode_1();
        } else if (!store1 && store2 && store3) {// 0 3 3
            preNew[0] = 1;
            preNew[1] = modeBean.getMode_2();
            preNew[2] = modeBean.getMode_1();
        } else if (!store1 && !store2 && !store3) {// 0 0 0
            preNew[0] = 1;
            preNew[1] = 6;
            preNew[2] = 7;
        }
        prescriptionBytes[0] = (byte) preNew[0];
        prescriptionBytes[1] = (byte) preNew[1];
        prescriptionBytes[2] = (byte) preNew[2];
        // Runs on every MSG_FRUSH while modeBean is known, so message 119 goes out on each packet
        // unless the first branch returned.
        ServiceUtils.sendData(SendManager.getSendMsg(119, prescriptionBytes));
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                sendHandlerMessage(9002, null);
            }
        }, 2000);
    }

    /**
     * One step of the pending mode request per refresh; recipeInfo and bean must be non-null,
     * which holds when store came from a scheme. A running device is stopped first (101). A
     * stopped device in another group gets one mode step, and one already in the requested group
     * gets start (100).
     */
    private void changeModeReStart() {
        txtMode_detail.setText(recipeInfo.getTitle());
        if (bean.isStart()) {
            LogUtil.log("==STOP==");
            ServiceUtils.sendData(SendManager.getSendMsg(101));
            stop_to_start = true;
        } else {
            // Current group from the prescription: in STORE1 is 1, in STORE2 is 2, anything else
            // is 3.
            int _new = Integer.valueOf(store);
            int old;
            if (AppApplication.getIns().STORE1.contains(bean
                    .getPrescription())) {
                old = 1;
            } else if (AppApplication.getIns().STORE2.contains(bean
                    .getPrescription())) {
                old = 2;
            } else {
                old = 3;
            }
            // Add moves the group 3 to 2 to 1 and back to 3; reduce goes the other way. Example:
            // old 1 with requested 2 calls modeReduce; old 3 with requested 1 also calls
            // modeReduce.
            if (old != _new) {
                if (old == 3) {
                    if (_new == 2) {
                        LogUtil.log("1");
                        modeAdd();
                    } else {
                        LogUtil.log("2");
                        modeReduce();
                    }
                } else if (old == 2) {
                    if (_new == 1) {
                        LogUtil.log("3");
                        modeAdd();
                    } else {
                        LogUtil.log("4");
                        modeReduce();
                    }
                } else if (old == 1) {
                    if (_new == 3) {
                        LogUtil.log("5");
                        modeAdd();
                    } else {
                        LogUtil.log("6");
                        modeReduce();
                    }
                }
                mode_changed_to_start = true;
            } else {
                if (ServiceUtils.isConnect()
                        && !bean.isStart()) {
                    LogUtil.log("==START==");
                    ServiceUtils.sendData(SendManager.getSendMsg(100));
                }

            }
        }
    }

    /**
     * Written by RedPacketThread and read by message 12001 to pick which riddle entries to show.
     */
    private boolean isActivityStart = false;
    private RedPacketThread rdThread = null;

    /**
     * Checks the activity start time once a second. While compare_date(now, start) holds, the
     * activity counts as not started. Once it fails, the thread marks the activity started, loads
     * every entry into talkList and stops. Exceptions are logged and the loop goes on.
     */
    private class RedPacketThread extends Thread {

        public boolean isrunning = true;

        @Override
        public void run() {
            while (isrunning) {
                try {
                    sleep(1000);
                    if (DataHandle.getIns().getRedPackage() != null
                            && !StringUtil.isStringEmpty(DataHandle.getIns()
                            .getRedPackage().getActivityTime())
                            && StringUtil
                            .compare_date(StringUtil.getNowTime()
                                            .toString(),
                                    DataHandle.getIns().getRedPackage()
                                            .getActivityTime())) {

                        LogUtil.log("--未开始--");
                        isActivityStart = false;
                    } else {
                        LogUtil.log("--开始啦！！！--");
                        isActivityStart = true;
                        doRefreshList();
                        isrunning = false;
                    }
                } catch (Exception e) {
                    LogUtil.log("RedPacketThread_e:" + e.toString());
                }
            }
        }
    }

    /**
     * Replaces talkList with every entry, answer entries included, which is why the riddle click
     * checks isPwd on the chosen entry.
     */
    private void doRefreshList() {
        talkList.clear();
        if (DataHandle.getIns().getRedPackage() != null
                && DataHandle.getIns().getRedPackage().getList() != null
                && DataHandle.getIns().getRedPackage().getList().size() > 0) {

            talkList.addAll(DataHandle.getIns().getRedPackage().getList());
        }
    }

}
