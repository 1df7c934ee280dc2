/*
 * Drives the control screen for a Bluetooth device and shows the scheme chosen for it. Raw frames
 * reach receiveData through the BluetoothConnectListening callbacks and are parsed into the static
 * bean. A MSG_FRUSH message then moves the work onto the static handler, which updates the
 * countdown, intensity, battery and impedance views and starts, updates or stops the usage record
 * on the server. Network results come back through the ResponseCallback methods as handler
 * messages whose what is the request type. Other screens choose a scheme by posting 9011 with a
 * Bundle. The current scheme and a snapshot of the usage record are kept in preferences through
 * putMspstring, so initData and onStop can restore or upload them later.
 */
package com.jallazo.aijia_1.newtab;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.MainActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.CommentListActivity;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.SchemeView.SchemeEvaluateActivity;
import com.jallazo.aijia_1.SchemeView.SchemeWebViewActivity;
import com.jallazo.aijia_1.Socail.AddContentActivity;
import com.jallazo.aijia_1.Socail.MyListView;
import com.jallazo.aijia_1.bean.ExcelAlarmBean;
import com.jallazo.aijia_1.bean.ExcelDeviceBean;
import com.jallazo.aijia_1.bean.ExcelUserBean;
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
import com.jallazo.aijia_1.control.CommentDetialActivity;
import com.jallazo.aijia_1.control.DemoView;
import com.jallazo.aijia_1.control.NewConnectDvcActivity;
import com.jallazo.aijia_1.control.RecommedReadingActivity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.data.MineHandle;
import com.jallazo.aijia_1.fragment.BaseFragment;
import com.jallazo.aijia_1.home.MyPlanDetailActivity;
import com.jallazo.aijia_1.home.ShowWebActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.BluetoothConnectListening;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.login.LoginMixActivity;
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

/**
 * Acts as the Bluetooth listener, the mode-table listener and the callback for its own HTTP
 * requests, and routes every one of them through the static handler. Keeping all view work on one
 * handler means the view updates and the upload decisions follow the order in which messages
 * arrive.
 */
public class ControlFragment extends BaseFragment implements BluetoothConnectListening, ModeBean.ModeBeanListen, ResponseCallback {

    /**
     * Taken from getContext() in onCreateView and used for dialogs, adapters, skin colours and
     * intents; it stays null until the view has been created.
     */
    Context context;
    private static final int MSG_RTC = 1001;
    /**
     * Posted by receiveData each time a frame should refresh the screen; the handler reads the
     * shared bean rather than anything in the message.
     */
    private static final int MSG_FRUSH = 1888;
    private static final int PARSE_FRUSH = 1003;
    /**
     * Static, so device frames, request callbacks and other screens reach whichever instance ran
     * initHandler last; it is null before that and after onDestroyView clears it.
     */
    private static Handler handler;
    /**
     * This instance's own handler; onDestroyView uses it to cancel pending work and to null the
     * static field only if no newer instance has replaced it.
     */
    private Handler ownHandler;
    /**
     * Latest parsed device frame, shared statically; receiveData overwrites it on each frame and
     * it becomes null whenever the parser returns null.
     */
    public static ParseBean bean = null;
    /**
     * Prescription numbers for the device's three modes, set through setModeBean; until it
     * arrives, each frame sends command 106 again and the handler skips mode mapping and impedance
     * sampling.
     */
    public static ModeBean modeBean = null;
    @BindView(R.id.tv_timeremain)
    TextView tvTimeremain;
    @BindView(R.id.demoView)
    DemoView demoView;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_suggestlevel)
    TextView tvSuggestlevel;
    @BindView(R.id.tv_states)
    TextView tv_states;
    @BindView(R.id.iv_playstate)
    ImageView ivPlaystate;
    Unbinder unbinder;
    @BindView(R.id.ll_toconnect)
    LinearLayout llToconnect;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    @BindView(R.id.tv_schemename)
    TextView tvSchemename;
    @BindView(R.id.tv_agencyname)
    TextView tvAgencyname;
    @BindView(R.id.rl_middle)
    RippleBackground rlMiddle;
    @BindView(R.id.ll_middle)
    LinearLayout llMiddle;
    @BindView(R.id.rl_right)
    LinearLayout rlRight;
    @BindView(R.id.ll_recipe)
    LinearLayout llRecipe;
    @BindView(R.id.ll_controls)
    LinearLayout llControls;
    @BindView(R.id.scrollview)
    ElasticScrollView scrollview;
    @BindView(R.id.ll_playstateview)
    LinearLayout llPlaystateview;
    @BindView(R.id.spread_line_chart)
    LineChart spreadLineChart;
    @BindView(R.id.fl_zukang)
    FrameLayout flZukang;
    @BindView(R.id.iv_agency)
    ImageView ivAgency;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.iv_add)
    MagnetImageView ivAdd;
    @BindView(R.id.iv_reduce)
    MagnetImageView ivReduce;
    @BindView(R.id.tv_animation)
    TextView tvAnimation;
    @BindView(R.id.tv_usednum)
    TextView tvUsednum;
    @BindView(R.id.tv_zukang)
    TextView tvZukang;
    @BindView(R.id.tv_noreply)
    TextView tvNoreply;
    @BindView(R.id.tv_addcomment)
    TextView tvAddcomment;
    @BindView(R.id.iv_schemeleft)
    ImageView ivSchemeleft;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.iv_schemeright)
    ImageView ivSchemeright;
    @BindView(R.id.tv_charttop)
    TextView tvCharttop;
    @BindView(R.id.tv_chartbottom)
    TextView tvChartbottom;
    @BindView(R.id.tv_morecomment)
    TextView tvMorecomment;
    @BindView(R.id.lv_newcomment)
    MyListView lvNewcomment;
    @BindView(R.id.tv_moreread)
    TextView tvMoreread;
    @BindView(R.id.lv_read)
    MyListView lvRead;
    @BindView(R.id.rl_commentmenu)
    RelativeLayout rlCommentmenu;
    @BindView(R.id.rl_usehis)
    RelativeLayout rlUsehis;
    @BindView(R.id.tv_searchtip)
    TextView tvSearchtip;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_parent)
    ConstraintLayout rlParent;
    @BindView(R.id.rl_tou)
    RelativeLayout rlTou;
    @BindView(R.id.rl_left)
    LinearLayout rlLeft;
    /**
     * Raised by connectSuccess and consumed by the next MSG_FRUSH, so command 112 is sent exactly
     * once per successful connection.
     */
    private boolean getMachineVersion;
    private BluetoothDevice bluetoothDevice;
    private UserInfo userInfo;
    private Typeface typeface;
    private Vibrator vibrator;
    private Animation animation_up;
    private Animation animation_down;
    /**
     * Snapshot from DataUtil.getRTCData taken when the fragment becomes visible while connected;
     * setRCT compares the device's reply against its first six bytes.
     */
    private byte[] rtcData = null;
    private boolean isSetRTC = false;
    /**
     * Two-digit strings for the remaining minutes and seconds, for example 5 and 7 become "05" and
     * "07"; the timed uploads compare against these strings.
     */
    private String min = "";
    private String sec = "";
    /**
     * Device mode derived from the prescription number: mode_1 gives 3, mode_2 gives 2 and mode_3
     * gives 1; it keeps its previous value, initially 0, when nothing matches.
     */
    private int currentMode = 0;
    /**
     * Target mode of the chosen scheme, parsed from ree_recipe_mode_storage or the stored "store"
     * key; changeMode steps the device toward it.
     */
    private int SceneMode = 0;
    private boolean isLogin = false;
    /**
     * Address of the connected device, refreshed on each frame and sent with usage uploads;
     * LastDeviceMac is the stored machine_address read when the view is created.
     */
    private String devicemac = "";
    private String LastDeviceMac = "";
    /**
     * Stays true until a scheme arrives through 9011 or a stopped frame is seen; while true,
     * frames from a device other than LastDeviceMac refresh the screen only when the device is
     * running.
     */
    private Boolean isDirectComeTag = true;

    private QuickAdapter<FReplyItemBean> commentadapter;
    public List<FReplyItemBean> commentlist = new ArrayList<>();
    private QuickAdapter<FArtilceBean> readadapter;
    public List<FArtilceBean> readlist = new ArrayList<>();
    int REQUEST_ENABLE_BT = 1;
    /**
     * Ensures the running-state visuals (ripple, pause icon, stop label) are applied once per run
     * instead of on every frame.
     */
    private boolean statebuttonset = false;
    private List<ScanDeviceEntity> scanlist = new ArrayList<>();
    private List<String> rssiList = new ArrayList<>();
    private int num = 1;
    private Bundle bundle;
    private String DeviceModel = "";
    private String From = "";
    private String usrBindDvcMac = "";
    private String usrBindDvcNickName = "";

    /**
     * True until the first running frame of a run starts the server-side usage record; reset by
     * any stopped frame so the next run starts a new record.
     */
    private boolean isNewStart = true;
    private int dosage = 0;
    boolean isupload = true;
    /**
     * Prevents the low-battery dialog from showing on every frame; cleared once the level is back
     * at 30 or above.
     */
    private boolean lowBatteryShown = false;
    private Boolean isTheSameRee = false;
    private Intent intent;
    /**
     * Marks a scheme chosen while disconnected; the first frame after the mode table is known
     * stops an idle device, starts the mode sync and then clears the flag.
     */
    private Boolean NewConnectTag = false;
    /**
     * These four ids and titles are read from preferences when the instance is built, then
     * replaced by getLastData or by a 9011 scheme bundle.
     */
    private String rcn_id = getMspstring("rcn_id");
    private String res_id = getMspstring("res_id");
    private String rcn_title = getMspstring("rcn_title");
    private String res_title = getMspstring("res_title");
    /**
     * Currently selected scheme, null until getLastData restores it or a 9011 bundle supplies it;
     * comment, reading and scheme clicks depend on it.
     */
    private FSchemePositionBean recipeBean;

    /**
     * Set while the device runs so the first stopped frame reports the stop once; the stop
     * response (14014) and message 14047 also clear it.
     */
    private boolean needStopUploadTag = true;
    private TrendRecipeBean trendRecipeBean;
    public ArrayList<LineDataSet> lineDataSets;
    public LineData lineData =null;
    /**
     * Impedance samples for demoView, newest at index 0; cleared when the device reports it has
     * stopped.
     */
    ArrayList<Float> dataList;
    /**
     * Value delivered by setIndexDeviceBean and sent with the start-of-use request.
     */
    private int machineVersion;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_control, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        // Starts the Bluetooth service before anything asks ServiceUtils for connection state or
        // sends commands.
        ServiceUtils.startService(context);
        initHandler();
        ChangeSkin();
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Warns once when BaseActivity reports the device unsupported; the screen still loads, but
        // setUserVisibleHint then skips listener registration.
        if (!BaseActivity.isDeviceEnable()) {
            DialogUtils.showMsg(context, "提示", "您的手机系统版本过低，无法使用该功能。", null, false);
        }
        // Frames from this stored address always refresh the screen in receiveData, whatever
        // scheme state the fragment is in.
        LastDeviceMac = getMspstring("machine_address");
        initView();
        initData();

        // Once the scroll passes the height of llControls, the title switches to the scheme name
        // and the tip to the group title. Scrolling back restores the "控制器" title and the
        // connection text. The catch absorbs the exception when recipeBean is still null, so the
        // title simply stays unchanged.
        scrollview.setScrollViewListener(new ElasticScrollView.ELCScrollViewListener() {
            @Override
            public void onScrollChanged(ElasticScrollView scrollView, int x, int y, int oldx, int oldy) {
                try {
                    int h = llControls.getHeight();
                    if (y >= h) {
                        title.setText(recipeBean.getRee_title());
                        tvSearchtip.setText(rcn_title);
                    } else {
                        title.setText("控制器");
                        if(ServiceUtils.isConnect()){
                            tvSearchtip.setText("已连接");
                        }else {
                            tvSearchtip.setText("未连接");
                        }
                    }
                } catch (Exception e) {
                }

            }
        });


        dataList = new ArrayList<>();

        return view;
    }




    private void initView() {
        title.setText("控制器");
        // Loads the digital-style font from assets and applies it to the countdown, suggested
        // range and intensity numbers.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "DS-DIGIT.TTF");
        tvTimeremain.getPaint().setTypeface(typeface);
        tvSuggestlevel.getPaint().setTypeface(typeface);
        tvLevel.getPaint().setTypeface(typeface);
        animation_up = AnimationUtils.loadAnimation(context, R.anim.anim_addup);
        animation_down = AnimationUtils.loadAnimation(context, R.anim.anim_reducedown);
        initComment();
        initread();
        // Both step buttons check the connection before calling the step methods, and the step
        // methods check it again along with the device state.
        ivReduce.setOnClickIntent(new MagnetImageView.OnViewClickListener() {
            @Override
            public void onViewClick(MagnetImageView view) {
                if(ServiceUtils.isConnect()){
                    iv_reduce(ivAdd);
                }else{
                    showToast();
                }

            }
        });
        ivAdd.setOnClickIntent(new MagnetImageView.OnViewClickListener() {
            @Override
            public void onViewClick(MagnetImageView view) {
                if(ServiceUtils.isConnect()){
                    iv_add(ivAdd);
                }else{
                    showToast();
                }

            }
        });
    }

    /**
     * A non-empty stored res_id means a scheme was used before, so it is restored with its
     * comments and chart. Otherwise an empty TrendRecipeBean and the eight-point demo chart are
     * shown.
     */
    private void initData(){
        if(!StringUtil.isStringEmpty(getMspstring("res_id"))){
            getLastData();  //方案
        }else {
            trendRecipeBean = new TrendRecipeBean();
            getLineData(false);  //曲线
            showChart();
        }
    }

    /**
     * Vibrates for 50 ms and then acts only when connected and a frame has been parsed. An idle
     * device gets the "change dose" toast. A running one gets command 103, labelled intensity
     * down, and a one-second floating animation. The intensity number itself changes only when the
     * next frame reports it.
     */
    private void iv_reduce(View v) {

        vibrator.vibrate(50);
        if (ServiceUtils.isConnect()) {
            if (bean != null) {
               if (!bean.isStart()) {
                    LayoutUtil.toast(R.string.change_dose);
                } else {
                    //强度减
                    ServiceUtils.sendData(SendManager.getSendMsg(103));
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvAnimation.setVisibility(View.VISIBLE);
                            tvAnimation.startAnimation(animation_down);
                        }
                    });
                    // The Handler is created on the calling main thread and hides the floating
                    // number after 1000 ms, which matches the animation window.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvAnimation.setVisibility(View.GONE);
                        }
                    },1000);
                }
            }
        } else {
            showToast();
        }
    }

    /**
     * Works like iv_reduce but sends command 102. Only a dosage of exactly 20 asks for
     * confirmation first: 19 or 21 send at once, while 20 opens the dialog. A confirmed send skips
     * the floating animation.
     */
    private void iv_add(View v) {
        vibrator.vibrate(50);
        if (ServiceUtils.isConnect()) {
            if (bean != null) {
                if (!bean.isStart()) {
                    LayoutUtil.toast(R.string.change_dose);
                } else {
                    //强度增
                    if (bean.getDosage() == 20) {
                        AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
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
                    } else{
                        ServiceUtils.sendData(SendManager.getSendMsg(102));
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvAnimation.setVisibility(View.VISIBLE);
                                tvAnimation.startAnimation(animation_up);
                            }
                        });
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvAnimation.setVisibility(View.GONE);
                            }
                        },1000);
                    }

                }
            }
        } else {
            showToast();
        }
    }

    /**
     * The adapter draws from commentlist and recolours each row with the current skin. The picture
     * icon shows only when rry_cover is not the empty string. The 14013 response refills the list.
     */
    private void initComment(){
        commentadapter = new QuickAdapter<FReplyItemBean>(context, R.layout.item_commentview, commentlist) {
            @Override
            protected void convert(BaseAdapterHelper helper, FReplyItemBean item) {
                helper.setText(R.id.tv_nickname, item.getUsr_name()).setTextColor(R.id.tv_nickname, MySkin.getSecondTextColor(context))
                        .setText(R.id.tv_content, item.getRry_content()).setTextColor(R.id.tv_content, MySkin.getMainTextColor(context))
                        .setText(R.id.tv_commentnum, item.getRry_comment_num())
                        .setText(R.id.tv_zannum, item.getRry_like_num())
                        .setImageUrl(R.id.mine_img_head, item.getUsr_head())
                        .setText(R.id.tv_level, item.getHll_level())
                        .setText(R.id.tv_used, "使用" + item.getUsr_health_days() + "天").setTextColor(R.id.tv_used, MySkin.getSecondTextColor(context))
                        .setVisible(R.id.iv_contentimg, !item.getRry_cover().equals("")).setBackgroundColor(R.id.ll_parent, MySkin.getMainTranBack(context));
            }
        };

        lvNewcomment.setAdapter(commentadapter);
        lvNewcomment.setFocusable(false);
        commentadapter.notifyDataSetChanged();
        // Reads the clicked row from commentlist by position; the 14013 response assigns that
        // field to the same list it adds to the adapter, so positions line up. recipeBean is
        // dereferenced, which holds because comments load only after a scheme is set.
        lvNewcomment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MobclickAgent.onEvent(context,"4_control_commentdetail");
                intent = new Intent(context, CommentDetialActivity.class);
                intent.putExtra("head_img", commentlist.get(i).getUsr_head());
                intent.putExtra("level", commentlist.get(i).getHll_level());
                intent.putExtra("uname", commentlist.get(i).getUsr_name());
                intent.putExtra("usedays", commentlist.get(i).getUsr_health_days());
                intent.putExtra("content", commentlist.get(i).getRry_content());
                intent.putExtra("rry_id", commentlist.get(i).getRry_id());
                intent.putExtra("imgs", commentlist.get(i).getRry_cover());
                intent.putExtra("islike", commentlist.get(i).getIs_like());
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
     * Rows show read counts, and show a favourites count only when it is not "0". The covers are
     * loaded through StringUtil.getMinUrl.
     */
    public void initread(){
        readadapter = new QuickAdapter<FArtilceBean>(context, R.layout.mine_collect_item, readlist) {
            @Override
            protected void convert(BaseAdapterHelper helper, FArtilceBean item) {
                helper.setText(R.id.title, item.getIhe_title()).setTextColor(R.id.title, MySkin.getMainTextColor(context))
                        .setText(R.id.see, item.getIhe_read_num() + "次浏览").setTextColor(R.id.see, getResources().getColor(R.color.gray10))
                        .setText(R.id.store, item.getIhe_store_num().equals("0") ? "" : item.getIhe_store_num() + "人收藏").setTextColor(R.id.store, getResources().getColor(R.color.gray10))
                        .setImageUrl(R.id.img, StringUtil.getMinUrl(item.getIhe_cover()))
                        .setBackgroundColor(R.id.rl_all, MySkin.getMainTranBack(context))
                        .setTextColor(R.id.see, MySkin.getSecondTextColor(context))
                        .setTextColor(R.id.store, MySkin.getSecondTextColor(context));
            }
        };
        lvRead.setAdapter(readadapter);

        lvRead.setFocusable(false);
        readadapter.notifyDataSetChanged();
        // The adapter holds at most the first three entries of readlist in the same order, so
        // position i indexes readlist directly.
        lvRead.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MobclickAgent.onEvent(context,"4_control_article");
                intent = new Intent(context, ShowWebActivity.class);
                intent.putExtra("ihe_id",readlist.get(i).getIhe_id());
                startActivity(intent);
            }
        });
    }


    /**
     * The handler is static, so messages go to whichever instance ran initHandler last. Messages
     * sent before any initHandler call, or after the view is destroyed, are dropped.
     */
    public static void sendHandlerMessage(int what, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }


    /**
     * The anonymous Handler references the fragment, which is why the lint warning is suppressed;
     * onDestroyView removes its messages and detaches it from the static field.
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = ownHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Each parsed frame is handled in one pass: countdown text, stop reporting,
                    // usage snapshot, colour range, timed uploads, run-state visuals, mode
                    // mapping, impedance sampling, pending scheme sync and battery level.
                    case MSG_FRUSH:
                       if(bean!=null) {
                           tvSearchtip.setText("已连接");
                            LogUtil.log("===currentMode==="+currentMode+"==处方号=="+bean.getPrescription()+ "==阻抗值"+ "resistance_value=="+bean.getResistance_value()+"==温度temperature=="+bean.getTemperature()+"=电压="+bean.getVoltage_values()+"=电流值="+bean.getCurrent_value()+"=电量="+ bean.getBattery_power()+"=min="+bean.getMinutes_remaining()+"=sec="+bean.getSeconds_remaining()+"=isStart="+bean.isStart()+"=getDosage="+bean.getDosage());

                           // Zero-pads the countdown: 9 minutes 5 seconds gives "09" and "05", and
                           // 12 minutes gives "12".
                           if(bean.getMinutes_remaining()<10){
                               min = "0" + bean.getMinutes_remaining();
                           } else {
                               min =bean.getMinutes_remaining()+"";
                           }
                            if (bean.getSeconds_remaining()<10) {
                                sec = "0" + bean.getSeconds_remaining();
                            } else {
                                sec = bean.getSeconds_remaining()+"";
                            }


                           // A stopped device shows 00:00. It reports the stop only when a usage
                           // record id exists and the stop has not been reported yet, then clears
                           // the flag so later idle frames do not report it again.
                           if(bean.isStart()){
                               needStopUploadTag = true;
                              tvTimeremain.setText(min + ":" + sec);

                           }else {
                               tvTimeremain.setText("00:00");
                               if(!StringUtil.isStringEmpty(FDataHandle.getIns().getRhy_id())&&needStopUploadTag){
                                   StopReceipe();
                                   needStopUploadTag=false;
                               }

                           }
                           // Saves the dosage before the scheme check so StopReceipe and the
                           // onStop upload have it even when no scheme is selected.
                           putMspstring("use_rhy_strength_size", bean.getDosage()+"");
                           dosage = bean.getDosage();
                           // Snapshots the whole usage record into preferences on each frame so
                           // onStop can upload it later without the live bean.
                           if (recipeBean != null) {
                               putMspstring("use_rhy_id", FDataHandle.getIns().getRhy_id());     //- 使用记录ID
                               putMspstring("use_rcn_id", rcn_id);
                               putMspstring("use_res_id", res_id);
                               putMspstring("use_ree_id", recipeBean.getRee_id());

                               putMspstring("use_store", currentMode + "");   //- 当前模式
                               putMspstring("use_ver_id", bean.getVer_ID() + "");
                               // The suggested range is inclusive. With min 10 and max 25, a
                               // dosage of 15 turns both numbers green and 45 turns them red. A
                               // dosage of 30 turns only the floating number white, and tvLevel
                               // keeps whatever colour it had. The range check comes first, so a
                               // range reaching 40 wins over red.
                               if (bean.getDosage() >= ConvertUtils.toInt(recipeBean.getRee_strength_min()) && bean.getDosage() <= ConvertUtils.toInt(recipeBean.getRee_strength_max())) {
                                   tvLevel.setTextColor(Color.GREEN);
                                   tvAnimation.setTextColor(Color.GREEN);
                               } else if (bean.getDosage()>=40) {
                                   tvLevel.setTextColor(Color.RED);
                                   tvAnimation.setTextColor(Color.RED);
                               } else {
                                   tvAnimation.setTextColor(Color.WHITE);
                               }
                           }

                           // These checks fire when a frame shows exactly 19:30, 19:40 or 00:02
                           // remaining. Each caches the scheme id and today's date as yyyy-MM-dd
                           // and uploads usage when a scheme group id exists. Only the 00:02 check
                           // also needs isupload and offers to return to the scheme group.
                           if (min.equals("19") && sec.equals("30") && recipeBean != null) {
                               LogUtil.log("=putString=tmp_ree_id==");
                               putMspstring("tmp_ree_id", recipeBean.getRee_id());  //缓存处方id
                               SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                               String date = sDateFormat.format(new Date());
                               putMspstring("tmp_ree_day", date);     //缓存使用处方日期
                               if (!StringUtil.isStringEmpty(res_id)) {
                                   UseReceipe();
                               }
                           }
                           if (min.equals("19") && sec.equals("40") && recipeBean != null) {
                               LogUtil.log("=putString=tmp_ree_id==");
                               putMspstring("tmp_ree_id", recipeBean.getRee_id());  //缓存处方id
                               SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                               String date = sDateFormat.format(new Date());
                               putMspstring("tmp_ree_day", date);     //缓存使用处方日期
                               if (!StringUtil.isStringEmpty(res_id)) {
                                   UseReceipe();
                               }
                           }
                           if (min.equals("00") && sec.equals("02") && recipeBean != null){
                               LogUtil.log("=putString=tmp_ree_id==");
                               putMspstring("tmp_ree_id", recipeBean.getRee_id());  //缓存处方id
                               SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                               String date = sDateFormat.format(new Date());
                               putMspstring("tmp_ree_day", date);     //缓存使用处方日期
                               if (!StringUtil.isStringEmpty(res_id) && isupload) {
                                   UseReceipe();
                               }
                                GotoSchemePage();
                           }

                            // The first frame after connectSuccess clears the flag and sends
                            // command 112, so later frames skip this.
                            if (getMachineVersion) {
                                getMachineVersion = false;
                               ServiceUtils.sendData(SendManager.getSendMsg(112));
                            }

                           // A running frame sets the ripple and stop label once per run. The
                           // first running frame starts the usage record only when a scheme group
                           // is set; if none is set, isNewStart is still cleared and that run is
                           // not recorded.
                           if(bean.isStart()) {
                                if (!statebuttonset) {
                                    rlMiddle.startRippleAnimation();
                                    ivPlaystate.setImageResource(R.drawable.ic_control_pause2);
                                    tv_states.setText("结束使用");
                                    statebuttonset = true;
                                }
                                if(isNewStart){
                                    if (!StringUtil.isStringEmpty(res_id)) {
                                        //开始
                                        StartReceipe();
                                        LogUtil.log("==com.ygwl.api.v1.machine.checkByUser==");
                                    }
                                    isNewStart = false;
                                }
                            } else {
                               statebuttonset = false;
                               isNewStart = true;
                               rlMiddle.stopRippleAnimation();
                                ivPlaystate.setImageResource(R.drawable.ic_control_play2);
                                tv_states.setText("开始使用");
                                dataList.clear();
                                tvZukang.setText("阻抗");
                            }

                           // Mode mapping, impedance sampling and pending scheme sync all wait
                           // until the mode table has arrived.
                           if(modeBean!=null){
                               LogUtil.log("=mode="+bean.getPrescription()+"/"+ modeBean.getMode_1() + modeBean.getMode_2() + modeBean.getMode_3());
                               if (bean.getPrescription() == modeBean.getMode_1()) {
                                   currentMode = 3;
                               } else if (bean.getPrescription() == modeBean.getMode_2()) {
                                   currentMode = 2;
                               } else if (bean.getPrescription() == modeBean.getMode_3()) {
                                   currentMode = 1;
                               }

                               // The first sample of a run is scaled by 1.7 and appended. Later
                               // samples go to index 0, scaled by 1.5 in mode 1, 1.4 in mode 2 and
                               // 1.3 otherwise, which includes an unmatched 0. For example, a
                               // resistance of 100 in mode 2 plots 140.
                               if(bean.isStart()){
                                   if(dataList.size() == 0 ){
                                       dataList.add(ConvertUtils.toFloat(bean.getResistance_value() *1.7));
                                   }  else {
                                       if(currentMode == 1 ){
                                           dataList.add(0,ConvertUtils.toFloat(bean.getResistance_value() *1.5));
                                       }else if(currentMode == 2){
                                           dataList.add(0,ConvertUtils.toFloat(bean.getResistance_value() *1.4));
                                       }else {
                                           dataList.add(0,ConvertUtils.toFloat(bean.getResistance_value() *1.3));
                                       }
                                   }
                                   demoView.setData(dataList);
                               }

                               // A scheme chosen while disconnected is applied on the first frame
                               // after reconnecting. An idle device is first sent the stop
                               // command, then SceneComeConnectStart runs its delayed mode sync.
                               if (NewConnectTag&&ServiceUtils.isConnect()) {
                                   if (bean!=null&&bean.isStart()) {
                                       LogUtil.log("==changeMode=receiveData=showChangeHint=停止指令=");
                                   } else {
                                       //停止
                                       ServiceUtils.sendData(SendManager.getSendMsg(101));
                                   }
                                   //切换模式
                                   LogUtil.log("=changeMode=currentMode=="+currentMode);
                                   SceneComeConnectStart();
                                   NewConnectTag = false;
                                }
                           }
                            if (getMachineVersion) {
                                getMachineVersion = false;
                               ServiceUtils.sendData(SendManager.getSendMsg(112));
                            }
                           // Battery uses the absolute value. Above 75 shows image 1, 60–75 image
                           // 2, 30–59 image 3, and below 30 image 4. The low-battery dialog is
                           // shown once each time the level falls below 30.
                           if(Math.abs(bean.getBattery_power())>=30){
                               lowBatteryShown = false;
                           }
                           if(Math.abs(bean.getBattery_power()) >75){
                                ivBattery.setBackgroundResource(R.drawable.img_battery1);
                            } else if(Math.abs(bean.getBattery_power())>=60){
                                ivBattery.setBackgroundResource(R.drawable.img_battery2);
                            } else if (Math.abs(bean.getBattery_power()) >=30){
                                ivBattery.setBackgroundResource(R.drawable.img_battery3);
                            }else {
                                ivBattery.setBackgroundResource(R.drawable.img_battery4);
                               if(!lowBatteryShown){
                                   lowBatteryShown = true;
                                   DialogUtils.showMsg(context, "提示", "您的设备电量过低，将无法继续为您服务，请及时充电！", new DialogBulder.OnDialogButtonClickListener() {
                                       @Override
                                       public void onDialogButtonClick(Context context, DialogBulder builder, Dialog dialog,
                                                                       int dialogId, int which, EditText editText) {
                                       }
                                   }, false);
                               }
                            }
                            tvLevel.setText(bean.getDosage()+"");
                            tvAnimation.setText(bean.getDosage()+"");
                            if(!bean.isStart()) {
                            }
                        }else{
                            LogUtil.log("==ControlCenterActivity=bean=null=");
                        }
                        break;
                    // Comment-list response. With no comments the "no reply" prompt shows; with
                    // three or more the "more" link shows. Then the reading list is requested, so
                    // the two lists always load in that order.
                    case 14013:
                        if(isSuccessCodeNomal()){
                            commentlist = FDataHandle.getIns().getReplyItemBeanList();
                            if(commentlist.size()==0){
                                tvNoreply.setVisibility(View.VISIBLE);
                                tvMorecomment.setVisibility(View.GONE);
                            }else if(commentlist.size()>=3){
                                tvNoreply.setVisibility(View.GONE);
                                tvMorecomment.setVisibility(View.VISIBLE);
                            }else {
                                tvNoreply.setVisibility(View.GONE);
                                tvMorecomment.setVisibility(View.GONE);
                            }
                            commentadapter.clear();
                            commentadapter.addAll(commentlist);
                            commentadapter.notifyDataSetChanged();
                            Readlist();
                        }else{
                            getCodeAnother(getContext());
                        }

                        break;
                    // Reloads the comment list when a scheme group is selected.
                    case 16:
                            if(!StringUtil.isStringEmpty(res_id)){
                                ReciprRepluList();  //加载评论
                            }
                        FCoinBean fCoinBean = FDataHandle.getIns().getCoinBean();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(fCoinBean!=null&&fCoinBean.getDtk_this_integral()>0){
                                }
                            }
                        },100);
                        break;
                    // Reading-list response that shows at most three articles. With five articles
                    // the first three show and "more" appears; with three or fewer all show and
                    // "more" is hidden.
                    case 14043:
                        if (isSuccessCodeNomal()) {
                            readlist =FDataHandle.getIns().getControlReadList();
                            List<FArtilceBean> topReadList = new ArrayList<>();
                            readadapter.clear();
                            if(readlist.size()>3){
                                for(int i = 0;i<3;i++){
                                    topReadList.add(readlist.get(i));
                                }
                                readadapter.addAll(topReadList);
                                tvMoreread.setVisibility(View.VISIBLE);
                            }else{
                                readadapter.addAll(readlist);
                                tvMoreread.setVisibility(View.GONE);
                            }
                            readadapter.notifyDataSetChanged();
                        }else{
                            getCodeAnother(getContext());

                        }
                        break;
                    // Response to the stop-use report. The evaluation dialog appears only when the
                    // returned bean has non-null mee_id and rpn_id and a non-empty mee_id.
                    // needStopUploadTag is cleared whatever the result.
                    case 14014:
                       dismissProgressDialog();
                        needStopUploadTag = false;
                        if(isSuccessCodeNomal()){
                            FSchemeEvalateBean schemeEvalateBean = FDataHandle.getIns().getSchemeEvalateBean();
                            // Uses the non-short-circuit &, so both null checks are evaluated
                            // before the equals call, which runs only once mee_id is known to be
                            // non-null.
                            if (schemeEvalateBean != null && ((schemeEvalateBean.getMee_id()!=null)&(schemeEvalateBean.getRpn_id()!= null)) && !schemeEvalateBean.getMee_id().equals("")) {
                                AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
                                normalDialog.setIcon(R.drawable.svg_aijialogo80);
                                normalDialog.setTitle("恭喜完成该计划，快去评价吧");
                                normalDialog.setMessage("评价后可以获得健康值或其他奖励哦");
                                normalDialog.setPositiveButton("立即评价",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                intent = new Intent(context, SchemeEvaluateActivity.class);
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
                            getCodeAnother(getContext());
                        }
                        break;

                    case 10006:
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                        }else{
                            getCodeAnother(getContext());
                        }
                        break;
                    case 14024:
                        if (isSuccessCodeNomal()) {
                            FCoinBean scoinBean = FDataHandle.getIns().getCoinBean();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(scoinBean!=null&&scoinBean.getDtk_this_integral()>0){
                                    }
                                }
                            },100);
                        }else
                            getCodeAnother(getContext());
                        break;
                    case 221:
                        dismissProgressDialog();
                        // devicebind_ and the bound device fields are written only when
                        // isSuccessCodeNomal returns true.
                        if (isSuccessCodeNomal()) {
                            if (MineHandle.getIns().getDeviceList() == null || MineHandle.getIns().getDeviceList().size() == 0) {
                                MySharedPreferences.getIns().putBoolean("devicebind_", false);
                            } else {
                                MySharedPreferences.getIns().putBoolean("devicebind_", true);
                                LogUtil.log("=ControlCenterActivity_=umr_machine_code==" + FDataHandle.getIns().getUsrbindDvcMac());
                                usrBindDvcMac = FDataHandle.getIns().getUsrbindDvcMac();
                                usrBindDvcNickName = FDataHandle.getIns().getUsrbindDvcNiceName();
                            }
                        }
                        break;

                    case 14047:
                        LogUtil.log("===停止设备上传Tag成功===");
                        dismissProgressDialog();
                        needStopUploadTag = false;
                        break;
                    // Messages 13 and 14 keep DataHandle's network flag. 13 sets it to true and
                    // shows the R.string.disNet toast only on a change, so repeats stay silent; 14
                    // clears it.
                    case 13:
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14:
                        if (DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    // Generic request lifecycle sent by the ResponseCallback methods below: 10
                    // opens the progress dialog, 11 shows the server message and 12 shows the
                    // timeout text; both 11 and 12 close the dialog.
                    case 10:
                        showProgressDialog(getString(R.string.sendpost));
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

                    // Re-applies the current scene. A running device gets the switch prompt.
                    // Otherwise a known scheme is saved and redrawn, or else the demo chart is
                    // shown, and then the delayed mode sync starts.
                    case 189:
                        if(bean!=null&&bean.isStart()){
                            showChangeHint();
                        }else {
                            if(recipeBean!=null){
                                saveScene();
                                initSceneView();
                            }else {
                                trendRecipeBean = new TrendRecipeBean();
                                getLineData(false);  //曲线
                                showChart();
                            }
                            SceneComeConnectStart();
                        }
                        break;
                    case 188:
                        if (ServiceUtils.isConnect()) {

                        }
                        break;
                    case 14052:
                        // Trend-chart response. It sets the two captions, and with no usage items
                        // it shows the demo curve with a hint instead of real points. showChart
                        // runs after getLineData so it picks up the new data.
                        trendRecipeBean = FDataHandle.getIns().getTrendRecipeBean();
                        if(isSuccessCode(trendRecipeBean.getCode())){
                            tvCharttop.setText(trendRecipeBean.getData().getFirst_content());  //第一个字符
                            tvChartbottom.setText(trendRecipeBean.getData().getSecond_content());  //第二个字符

                            if(trendRecipeBean.getData().getItems().size() ==0){
                                tvCharttop.setText("示范数据，使用数据请连接设备使用后下次可查看");
                                getLineData(false);  //曲线
                            }else{
                                getLineData(true);  //曲线
                            }
                            showChart();
                        }else{
                            getCodeAnother(getContext());
                        }
                        break;
                    // Scheme chosen elsewhere; msg.obj must be a Bundle carrying these keys. The
                    // ids and the target mode are always updated. A ree_id equal to the stored one
                    // only sets isTheSameRee, with no save or redraw. A different one is saved and
                    // redrawn, or the switch prompt is shown if the device is running.
                    case 9011:
                        isDirectComeTag = false;
                        bundle = (Bundle) msg.obj;
                        recipeBean = new FSchemePositionBean();
                        recipeBean.setRee_id(bundle.getString("ree_id"));
                        recipeBean.setRee_title(bundle.getString("ree_title"));
                        recipeBean.setRee_cover(bundle.getString("ree_cover"));
                        //处方数据
                        recipeBean.setRee_recipe_mode_storage(bundle.getString("ree_recipe_mode_storage"));
                        recipeBean.setRee_strength_max(bundle.getString("ree_strength_max"));
                        recipeBean.setRee_strength_min(bundle.getString("ree_strength_min"));
                        recipeBean.setUrl(bundle.getString("url"));
                        recipeBean.setPlatform_url(bundle.getString("platform_url"));

                        rcn_id=bundle.getString("rcn_id");
                        res_id =bundle.getString("res_id");
                        rcn_title = bundle.getString("rcn_title");
                         res_title =bundle.getString("res_title");
                        From  =bundle.getString("From");
                        // The mode storage string becomes the target mode, for example "2" gives
                        // SceneMode 2; any pending reconnect sync is cancelled until the branches
                        // below decide again.
                        SceneMode = ConvertUtils.toInt(recipeBean.getRee_recipe_mode_storage());
                        NewConnectTag = false;
                        if(!StringUtil.isStringEmpty(recipeBean.getRee_id())&&recipeBean.getRee_id().equals(getMspstring("ree_id"))){
                            LogUtil.log("=USE_SCHEME_NO_CONNECTED=isTheSameRee=true=");
                            isTheSameRee = true;
                        }else {
                            isTheSameRee = false;
                            LogUtil.log("=USE_SCHEME_NO_CONNECTED==changeMode=isTheSameRee=false=");
                            if (ServiceUtils.isConnect()) {
                                if (bean!=null&&bean.isStart()) {
                                    //弹出提示
                                    showChangeHint();
                                }else {
                                    saveScene();
                                    initSceneView();
                                    SceneComeConnectStart();
                                }

                            }else {
                                // When disconnected, the scheme is saved and shown now, and
                                // NewConnectTag defers the mode sync to the first frame after
                                // reconnecting; the return skips super.handleMessage.
                                NewConnectTag = true;
                                saveScene();
                                initSceneView();
                                if (!ServiceUtils.isConnect()) {
                                    LogUtil.log("=USE_SCHEME_NO_CONNECTED=ControlCenterActivity=搜索蓝牙设备");
                                    return;
                                }
                            }
                        }

                        break;
                }
                super.handleMessage(msg);
            }
        };
    }
    /**
     * Reports the end of use with the record id from FDataHandle and the dosage that the last
     * frame saved to preferences.
     */
    void StopReceipe(){
        MyRequestUtil.getIns().reqStopRecipe(FDataHandle.getIns().getRhy_id(),getMspstring("use_rhy_strength_size"),this);
    }
    /**
     * Sends a usage update with an empty record id when none exists; it needs recipeBean and bean,
     * which the MSG_FRUSH callers have already checked.
     */
    void UseReceipe(){
        LogUtil.log("==UseReceipe==");
        MyRequestUtil.getIns().reqUseRecipe(FDataHandle.getIns().getRhy_id()!=null?FDataHandle.getIns().getRhy_id():"",rcn_id,res_id,recipeBean.getRee_id(), getMspstring("machine_type"),devicemac,currentMode+"",bean.getDosage()+"",bean.getVer_ID()+"",this);
    }
    /**
     * Opens the server-side usage record with the scheme's mode storage and the device index from
     * setIndexDeviceBean.
     */
    void StartReceipe(){
        MyRequestUtil.getIns().reqStartRecipeUse(rcn_id,res_id,recipeBean.getRee_id(),DeviceModel,devicemac,recipeBean.getRee_recipe_mode_storage(),machineVersion+"",this);
    }

    void Readlist(){
        MyRequestUtil.getIns().reqControlReadList(rcn_id,this);
    }

    void ReciprRepluList(){
        MyRequestUtil.getIns().reqRecipesReplayList(res_id,"",1,3,this);
    }

    /**
     * A successful request is posted with its type as the message code, which is why the handler's
     * cases are request types; a failure is posted as 11 with the type as obj.
     */
    @Override
    public void onReqSuc(int type) {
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.log("=SchemeFragment=setUserVisibleHint=="+isVisibleToUser);
        if (isVisibleToUser) {
            userInfo = DataHandle.getIns().getUserInfo();
            isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);
            if (BaseActivity.isDeviceEnable()) {
                ServiceUtils.setListening(this);
                ParseManager.getInstance().setModeBeanListen(this);
                if (ServiceUtils.isConnect()) {
                    // The RTC snapshot is taken here so setRCT can later compare the device's
                    // reply against it.
                    rtcData = DataUtil.getRTCData();
                    ServiceUtils.sendData(SendManager.getSendMsg(106));
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_RTC);
                    }
                }
            }

            if (MySharedPreferences.getIns().getBoolean("version_", false)) {
                ServiceUtils.setListening(this);
                ParseManager.getInstance().setModeBeanListen(this);
            }
            // Agency info loads only for a logged-in user, held in DataHandle, whose employee code
            // is non-empty and not "0". A cached agency is shown directly; otherwise it is requested.
            if (isLogin&&userInfo!=null&&!StringUtil.isStringEmpty(userInfo.getCodeEmployee())&&!userInfo.getCodeEmployee().equals("0")) {
                if(DataHandle.getIns().getAgency()!=null){
                    refreshAgencyinfo(true);  //更新个代信息首页
                }else{
                    if (!userInfo.getCodeEmployee().equals("")) {

                        MyRequestUtil.getIns().reqAgencyInfo(userInfo.getCodeEmployee(), this);
                    }
                }
            }else {
                refreshAgencyinfo(false);  //更新个代信息首页
            }
            boolean needChange = MySharedPreferences.getIns().getBoolean("CONTROL_CHANGE", false);
            if (needChange == true) {
                //重新布局
                ChangeSkin();

            }

        }
    }


    @Override
    public void setRCT(byte[] data) {
        LogUtil.log("setRCT=" + Arrays.toString(data));
        if (data[0] == rtcData[0] && data[1] == rtcData[1] && data[2] == rtcData[2] && data[3] == rtcData[3]
                && data[4] == rtcData[4] && data[5] == rtcData[5]) {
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

    @Override
    public void connectSuccess() {
        LogUtil.log("==connectSuccess==");
        LayoutUtil.toast("已连接上蓝牙设备,准备接收数据");
        getMachineVersion = true;
        DataHandle.getIns().setDevice(bluetoothDevice);
    }
    @Override
    public void connectFailuer(String s) {
        LogUtil.log("==connectFailuer==" + s);
        LayoutUtil.toast("连接失败，请重新尝试连接");
        BleService.getInstance().initialize();
        ServiceUtils.disconnect();
        dismissProgressDialog();
    }

    @Override
    public void startReceiveData() {
        LogUtil.log("==startReceiveData=" + ServiceUtils.isConnect());
        dismissProgressDialog();
    }

    @Override
    public void setModeBean(ModeBean bean) {
        LogUtil.log("==setModeBean=="+bean.getMode_1()+"/"+bean.getMode_2()+"/"+bean.getMode_3());
        modeBean = bean;
    }

    @Override
    public void setUseNumber(int number) {
    }

    @Override
    public void setUseData(ExcelUserBean bean) {

    }

    @Override
    public void setAlarmNumber(int number) {

    }

    @Override
    public void setAlarmData(ExcelAlarmBean alarmBean) {

    }

    @Override
    public void setIndexDeviceBean(int mulcilIndex) {
        machineVersion = mulcilIndex;
        MySharedPreferences.getIns().putInt("machine_version",mulcilIndex);
        LogUtil.log("==MACHINE_VERSION=="+mulcilIndex);
    }

    @Override
    public void setDeviceBean(ExcelDeviceBean bean) {

    }

    @Override
    public void receiveData(byte[] data) {
        // Every frame comes from the linked device: its address is the one the uploads carry.
        devicemac = ServiceUtils.getConnectDeviceBean().getAddress();
        LogUtil.log("==ControlCenterActivity==receiveData=bean=" + (bean == null ? "null" : "!=null==LastDeviceMac==" + LastDeviceMac + "==devicemac==" + devicemac));
        LogUtil.info("=ControlCenterActivity=DATA==", Arrays.toString(data));
        bean = ParseManager.getInstance().parse(data);

        if (bean != null && !bean.isStart()) {
            isDirectComeTag = false;
        }
        if (LastDeviceMac.equals(devicemac)) {
            if (handler != null) {
                handler.sendEmptyMessage(MSG_FRUSH);
            }
        } else {
            if(isDirectComeTag){
                if (bean != null && bean.isStart()) {
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_FRUSH);
                    }
                }
            }else {
                LogUtil.log("==方案过来的2==");
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_FRUSH);
                }
            }
        }
        // Keeps sending the query command 106 on every frame until setModeBean supplies the table.
        if(ServiceUtils.isConnect()){
            if (modeBean == null) {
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

    @Override
    public void disConnect() {
        BleService.getInstance().initialize();
        if (tvSearchtip != null) {
            tvSearchtip.setText("已断开");
        }
        if (!StringUtil.isStringEmpty(res_id)&&isupload&&bean!=null) {
            MyRequestUtil.getIns().reqUseRecipe(FDataHandle.getIns().getRhy_id()!=null?FDataHandle.getIns().getRhy_id():"",rcn_id,res_id,recipeBean.getRee_id(), getMspstring("machine_type"),devicemac,currentMode+"",bean.getDosage()+"",bean.getVer_ID()+"",this);
        }

    }

    /**
     * With an agency, loads its logo through Glide, falling back to head_logo on error, and shows
     * its short name; without one, only the default logo is set and the name text is left as it
     * was.
     */
    private void refreshAgencyinfo(boolean bindAgency){
        if(bindAgency){
            Glide.with(this).load(DataHandle.getIns().getAgency().getLogo()).error(R.drawable.head_logo).into(ivAgency);
            tvAgencyname.setText(DataHandle.getIns().getAgency().getShortName());
        }else {
            ivAgency.setImageResource(R.drawable.head_logo);
        }
    }

    @Override
    public void onStop() {
        if(!StringUtil.isStringEmpty(getMspstring("use_rcn_id"))&&!StringUtil.isStringEmpty(getMspstring("use_res_id"))&&!StringUtil.isStringEmpty(getMspstring("use_ree_id"))){
            LogUtil.log("=ControlFragment=onStop=");
            MyRequestUtil.getIns().reqUseRecipe(getMspstring("use_rhy_id"), getMspstring("use_rcn_id"), getMspstring("use_res_id"),
                    getMspstring("use_ree_id"), getMspstring("machine_type"),getMspstring("machine_address"), getMspstring("use_store"),
                    getMspstring("use_rhy_strength_size"), getMspstring("use_ver_id"),this);
        }
        super.onStop();
    }



    /**
     * Moves the device one mode step per call. Reduce cycles 1→2→3→1 and add cycles 1→3→2→1, so
     * from mode 1 a target of 3 sends add. A currentMode of 0 matches no branch and sends nothing.
     * A running device is sent the stop command instead.
     */
    private void changeMode(){
        if (bean != null && modeBean != null) {
            if (bean.getPrescription() == modeBean.getMode_1()) {
                currentMode = 3;
            } else if (bean.getPrescription() == modeBean.getMode_2()) {
                currentMode = 2;
            } else if (bean.getPrescription() == modeBean.getMode_3()) {
                currentMode = 1;
            }
        }

        LogUtil.log("=====currentMode===changeMode==before=SceneMode=" + SceneMode + "=currentMode=" + currentMode);
        if (ServiceUtils.isConnect() && bean != null) {
            if(!bean.isStart()){
                if (currentMode != SceneMode) {
                    if (currentMode == 1) {
                        if (SceneMode == 2) {
                            // 1-2 减
                            modeReduce();
                        } else {
                            // 1-3 加
                            modeAdd();
                        }
                    }
                    if (currentMode == 2) {
                        if (SceneMode == 3) {
                            // 2-3 减
                            modeReduce();
                        } else {
                            // 2-1 加
                            modeAdd();
                        }
                    }
                    if (currentMode == 3) {
                        if (SceneMode == 2) {
                            // 3-2 加
                            modeAdd();
                        } else {
                            // 3-1 减
                            modeReduce();
                        }
                    }
                }else{
                    dismissProgressDialog();
                    LogUtil.log("=changeMode=模式匹配或者匹配完成==");
                    // The Snackbar prompts the user to press play once the device is in the
                    // scheme's mode.
                    StartPauseStartAnim();
                }
                dismissProgressDialog();
                StartPauseStartAnim();
            }else {
                LogUtil.log("==changeMode====停=");
                ServiceUtils.sendData(SendManager.getSendMsg(101));
            }
        } else {
            LogUtil.log("==changeMode=bean="+(bean==null?"null":"!=null"));
        }
    }

    private void StartPauseStartAnim(){
        Snackbar.make(llControl, "点击 ▶ 按钮开始使用方案吧", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Sends command 105 after 200 ms on the static handler, but only with the mode table present
     * and the device idle; otherwise it shows the running toast.
     */
    private void modeReduce() {//减
        if (ServiceUtils.isConnect() && bean != null) {
            if(modeBean != null &&!bean.isStart()){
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
     * Same gating and 200 ms delay as modeReduce, but sends command 104.
     */
    private void modeAdd() {
        if (ServiceUtils.isConnect() && bean != null) {
            if(modeBean != null &&!bean.isStart()){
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
     * Waits one second, then checks the link and the latest frame again. If the device is idle,
     * changeMode runs 500 ms later, 1.5 s in total; if it is running, only a log follows. Each
     * Handler here is created on the calling thread.
     */
    private void SceneComeConnectStart(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(ServiceUtils.isConnect()){
                    LogUtil.log("=changeMode==SceneComeConnectStart=bean.isStart()="+(bean==null?"bean=null":bean.isStart()));
                    if(bean!=null&&bean.isStart()){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.log("===changeMode=SceneComeConnectStart=isStart=true=handler=postDelayed");
                            }
                        },1000);

                    }else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                changeMode();
                            }
                        },500);

                    }
                }
            }
        }, 1000);
    }



    /**
     * Rebuilds recipeBean from the keys saveScene writes and fills the scheme header. It requests
     * comments and the trend chart, and sets the button label to "连接设备" until frames arrive.
     * initData calls this only when res_id is non-empty.
     */
    public void getLastData(){
        recipeBean = new FSchemePositionBean();
        recipeBean.setRee_id(getMspstring("ree_id"));
        recipeBean.setRee_title(getMspstring("ree_title"));
        recipeBean.setRee_cover(getMspstring("ree_cover"));
        //处方数据
        recipeBean.setRee_recipe_mode_storage(getMspstring("ree_recipe_mode_storage"));
        recipeBean.setRee_strength_max(getMspstring("ree_strength_max"));
        recipeBean.setRee_strength_min(getMspstring("ree_strength_min"));
        recipeBean.setUrl(getMspstring("url"));
        recipeBean.setPlatform_url(getMspstring("platform_url"));

        rcn_id=getMspstring("rcn_id");
        res_id =getMspstring("res_id");
        rcn_title = getMspstring("rcn_title");
        res_title =getMspstring("res_title");
        // SceneMode comes from the "store" key, which saveScene writes from the same mode storage
        // string.
        SceneMode = ConvertUtils.toInt(getMspstring("store"));
        tvSchemename.setText(recipeBean.getRee_title());
        tvUsednum.setText(rcn_title);
        tvSuggestlevel.setText(recipeBean.getRee_strength_min()+"-"+recipeBean.getRee_strength_max());

        if(!res_id.equals("")){
            MyRequestUtil.getIns().reqRecipesReplayList(res_id,"",1,3,this);  //加载评论
        }

        //加载曲线图

        ReqLineChartData();

        tv_states.setText("连接设备");

    }

    /**
     * Runs only when the scheme came in through 9011 with a non-empty From. "plandetail" opens the
     * plan detail with usehis set, "schemedetail" opens the scheme group, and any other value just
     * closes the dialog.
     */
    private void GotoSchemePage(){
        if(From!=null&&!From.equals("")){
            LogUtil.log("=GotoSchemePage===" + From);
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
            normalDialog.setIcon(R.drawable.svg_aijialogo80);
            normalDialog.setTitle("提示");
            normalDialog.setMessage("改方案使用完毕，是否返回方案组？");
            normalDialog.setPositiveButton("返回方案",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (From.equals("plandetail")) {
                                intent = new Intent(context, MyPlanDetailActivity.class);
                                intent.putExtra("res_id",res_id);
                                intent.putExtra("usehis",true);
                                startActivity(intent);
                            } else if (From.equals("schemedetail")) {
                                intent = new Intent(context, SchemeDetailGroupActivity.class);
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
    @OnClick({R.id.iv_schemeleft,R.id.iv_schemeright, R.id.rl_middle, R.id.tv_addcomment,R.id.tv_noreply,R.id.tv_morecomment,R.id.tv_moreread})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_schemeleft:
                MobclickAgent.onEvent(context,"4_control_scheme");
                if(recipeBean!=null){
                    intent = new Intent(context, MyPlanDetailActivity.class);
                    intent.putExtra("res_id",res_id);
                    intent.putExtra("usehis",true);
                    startActivity(intent);
                }else{
                    // Without a scheme, posts message 778 to MainActivity instead of opening a
                    // detail screen.
                    MainActivity.sendHandlerMessage(778,null);
                }
                break;
            case R.id.iv_schemeright:
                //单个方案详情
                MobclickAgent.onEvent(context,"4_control_ree");
                if(recipeBean!=null){
                    intent = new Intent(context, SchemeWebViewActivity.class);
                    intent.putExtra("rcn_id",rcn_id);
                    intent.putExtra("res_id",res_id);
                    intent.putExtra("ree_id",recipeBean.getRee_id());   //方案id
                    intent.putExtra("ree_title",recipeBean.getRee_title());    //方案名

                    intent.putExtra("platform_url",recipeBean.getPlatform_url());
                    intent.putExtra("url",recipeBean.getUrl());
                    intent.putExtra("ree_recipe_mode_storage",recipeBean.getRee_recipe_mode_storage());    //方案存储模式
                    intent.putExtra("ree_strength_max",recipeBean.getRee_strength_max());    //最大值
                    intent.putExtra("ree_strength_min",recipeBean.getRee_strength_min());    //最小值
                    intent.putExtra("ree_cover",recipeBean.getRee_cover());    //方案封面
                    intent.putExtra("rcn_title",rcn_title);
                    intent.putExtra("res_title",res_title);


                    startActivity(intent);
                }else {
                    MainActivity.sendHandlerMessage(778,null);
                }
                break;
            case R.id.rl_middle:
                //1.登录
                MobclickAgent.onEvent(context,"4_control_play");
                // The play button first requires login. When connected, a missing frame does
                // nothing and a missing scheme group shows a prompt. Otherwise it sends stop or
                // start depending on the last frame. The icons and labels change only when the
                // next frame reports the new state.
                if(!isLogin){
                    LayoutUtil.toast("请先登录");
                    Intent intent = new Intent(context, LoginMixActivity.class);
                    startActivity(intent);
                    return;
                }
                if (ServiceUtils.isConnect()) {
                    if (bean == null) {
                        LogUtil.log("=changeMode=rl_middle==bean == null===");
                        return;
                    }
                    if (StringUtil.isStringEmpty(res_id)) {
                        LayoutUtil.toast("请先选择方案哦");
                        MainTabActivity.sendHandlerMessage(778, null);
                        return;
                    }
                    if (bean.isStart()) {
                        rlMiddle.stopRippleAnimation();
                        rlMiddle.clearAnimation();
                        LogUtil.log("=changeMode=rl_middle==CMD_STOP===");
                        ServiceUtils.sendData(SendManager.getSendMsg(101));

                    } else {
                        rlMiddle.startRippleAnimation();
                        LogUtil.log("=changeMode=rl_middle==CMD_START===");
                        ServiceUtils.sendData(SendManager.getSendMsg(100));
                    }
                }else {
                    // When disconnected, the play button opens the connection screen instead.
                    intent = new Intent(context, NewConnectDvcActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_addcomment:
                MobclickAgent.onEvent(context,"4_control_addcomment");
                if(recipeBean!=null){
                    intent = new Intent(context, AddContentActivity.class);
                    intent.putExtra("isSchemeReplay",true);
                    intent.putExtra("res_id",res_id);
                    intent.putExtra("rcn_id",rcn_id);
                    intent.putExtra("ree_id",recipeBean.getRee_id());
                    startActivity(intent);
                }else{
                    LayoutUtil.toast("您还没有选择方案哦");
                }

                break;
            case R.id.tv_noreply:
                if(recipeBean!=null){
                    intent = new Intent(context, AddContentActivity.class);
                    intent.putExtra("isSchemeReplay",true);
                    intent.putExtra("res_id",res_id);
                    intent.putExtra("rcn_id",rcn_id);
                    intent.putExtra("ree_id",recipeBean.getRee_id());
                    startActivity(intent);
                }else{
                    LayoutUtil.toast("您还没有选择方案哦");
                }

                break;
            // The link is visible only after three or more comments have loaded, which needs a
            // selected scheme, so recipeBean is set by then.
            case R.id.tv_morecomment:
                //去评论列表
                MobclickAgent.onEvent(context,"4_control_morecomment");
                intent = new Intent(context, CommentListActivity.class);
                intent.putExtra("res_id",res_id);
                intent.putExtra("rcn_id",rcn_id);
                intent.putExtra("ree_cover",recipeBean.getRee_cover());
                intent.putExtra("rcn_title",rcn_title);
                intent.putExtra("res_title",res_title);
                intent.putExtra("ree_id",recipeBean.getRee_id());
                startActivity(intent);
                break;
            case R.id.tv_moreread:
                intent = new Intent(context, RecommedReadingActivity.class);
                intent.putExtra("rcn_id",rcn_id);
                startActivity(intent);
                break;
        }

    }
    /**
     * Refreshes both lists right away and applies the theme colours 500 ms later. The delayed task
     * is posted on the static handler, so onDestroyView cancels it when that handler is this
     * instance's own. Theme 1 clears the panel backgrounds, theme 2 uses the pink drawables and
     * theme 3 tints the banner and controls.
     */
    private void ChangeSkin() {
        LogUtil.log("==ChangeSkin==");
        if (commentadapter != null) {
            commentadapter.notifyDataSetChanged();
        }
        if (readadapter != null) {
            readadapter.notifyDataSetChanged();
        }

        //延迟500ms
       handler.postDelayed(new Runnable() {
           @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
           @Override
           public void run() {

               rlUsehis.setBackgroundColor(MySkin.getSmallBannerColor(context));
               rlCommentmenu.setBackgroundColor(MySkin.getSmallBannerColor(context));
               tvMorecomment.setTextColor(MySkin.getMainTextColor(context));
               tvMoreread.setTextColor(MySkin.getMainTextColor(context));
               tvArticle.setBackgroundColor(MySkin.getSmallBannerColor(context));
               tvSuggestlevel.setTextColor(MySkin.getSecondTextColor(context));
               tvNoreply.setTextColor(MySkin.getMainTextColor(context));
               tvLevel.setTextColor(MySkin.getSecondTextColor(context));
               tvCharttop.setTextColor(MySkin.getSecondTextColor(context));
               tvChartbottom.setTextColor(MySkin.getSecondTextColor(context));
               tvMorecomment.setBackgroundColor(MySkin.getMainTranBack(context));
               tvMoreread.setBackgroundColor(MySkin.getMainTranBack(context));
               llPlaystateview.setBackgroundColor(MySkin.getMainTranBack(context));
               if (getThemeId() == 1) {
                  rlTou.setBackground(null);
                  rlParent.setBackgroundResource(getBackResource());

                   llControls.setBackground(null);
                   llControl.setBackground(null);
                   llMiddle.setBackground(null);

               }else if(getThemeId() == 2){//粉色
                   rlTou.setBackgroundColor(MySkin.getMainBannerColor(context));
                   llPlaystateview.setBackgroundResource(R.drawable.ic_pinkcontrol_topsmallback);
                   rlParent.setBackgroundResource(getBackResource());
                   llControl.setBackgroundResource(R.drawable.ic_pinkcontrol_topback);

                   llMiddle.setBackgroundResource(R.drawable.ic_pinkcontrol_topsmallback);

               }else if(getThemeId() == 3){
                   rlTou.setBackgroundColor(MySkin.getMainBannerColor(context));

                   llControls.setBackgroundColor(MySkin.getMainTranBack(context));

                   rlParent.setBackgroundResource(getBackResource());
               }
           }
       },500);


        // The flag is cleared when the task is posted, not when the delayed recolour runs.
        MySharedPreferences.getIns().putBoolean("CONTROL_CHANGE",false);
    }


    /**
     * 当前有方案正在执行时，询问是否切换到新的方案
     */
    private void showChangeHint() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
        normalDialog.setIcon(R.drawable.svg_aijialogo80);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("当前有方案正在执行，是否切换新的方案?");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The switch goes ahead only if the device is still connected and running
                        // when the user confirms. It sends stop, saves and redraws the scheme, and
                        // the delayed changeMode then finds the device idle.
                        if (ServiceUtils.isConnect()) {
                            if (bean!=null&&bean.isStart()) {
                                LogUtil.log("==changeMode=showChangeHint=停止指令=");
                                //停止
                                ServiceUtils.sendData(SendManager.getSendMsg(101));
                                saveScene();
                                 initSceneView();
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
     * Redraws the scheme header from recipeBean and the ids, then reloads comments and the trend
     * chart; recipeBean must be set before the call.
     */
    private void initSceneView(){
        tvSchemename.setText(recipeBean.getRee_title());
        tvUsednum.setText(rcn_title);
        tvSuggestlevel.setText(recipeBean.getRee_strength_min()+"-"+recipeBean.getRee_strength_max());

        if(!StringUtil.isStringEmpty(res_id)){
            MyRequestUtil.getIns().reqRecipesReplayList(res_id,"",1,3,this);  //加载评论
        }

        //加载曲线图

        ReqLineChartData();

    }
    /**
     * Persists the scheme under the keys getLastData reads back; with recipeBean null nothing is
     * written, so the previous stored scheme remains.
     */
    private void saveScene(){
        LogUtil.log("==saveScene=recipeBean+"+(recipeBean==null?"null":"nutnull==res_id=="+res_id));
        if(recipeBean!=null){
            putMspstring("ree_id", recipeBean.getRee_id());
            putMspstring("ree_title", recipeBean.getRee_title());
            putMspstring("ree_cover", recipeBean.getRee_cover());
            putMspstring("ree_recipe_mode_storage", recipeBean.getRee_recipe_mode_storage());
            putMspstring("ree_strength_max", recipeBean.getRee_strength_max());
            putMspstring("ree_strength_min", recipeBean.getRee_strength_min());
            putMspstring("url", recipeBean.getUrl());
            putMspstring("platform_url", recipeBean.getPlatform_url());
            putMspstring("rcn_id",rcn_id);
            putMspstring("res_id",res_id);
            putMspstring("rcn_title", rcn_title);
            putMspstring("res_title", res_title);
            putMspstring("store", recipeBean.getRee_recipe_mode_storage());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
        }
        unbinder.unbind();
    }

    //请求曲线图
    public void ReqLineChartData(){
        if(!StringUtil.isStringEmpty(recipeBean.getRee_id())){
            MyRequestUtil.getIns().reqTrendRecipe(recipeBean.getRee_id(),this);
        }else {
            trendRecipeBean = new TrendRecipeBean();
            getLineData(false);  //曲线
            showChart();
        }
    }





    /**
     * Clears the chart and rebuilds the single "使用强度" data set. With isReal, each trend item gives
     * an x label from its use date and a y value from parseFloat of its strength size at the same
     * index; a non-numeric size throws. Otherwise eight fixed demo points are used. The result is
     * also kept in lineData for showChart.
     */
    public LineData getLineData( boolean isReal) {
        if (spreadLineChart!= null) {
            spreadLineChart.clear();
        }
        lineData = null;
        if (lineDataSets != null) {
            lineDataSets.clear();
        }
        lineDataSets = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();
        if(isReal){
            //X轴
            for(int i = 0;i<trendRecipeBean.getData().getItems().size() ;i++){
                xVals.add(""+trendRecipeBean.getData().getItems().get(i).getRhy_use_date());
            }

            XAxis xAxis = spreadLineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            YAxis yAxis = spreadLineChart.getAxisRight();
            yAxis.setEnabled(false);


            for(int j = 0;j<trendRecipeBean.getData().getItems().size() ;j++){
                yVals.add(new Entry(Float.parseFloat(trendRecipeBean.getData().getItems().get(j).getRhy_strength_size()), j));
            }

        }else {


            //X轴
            xVals.add("1-1");
            xVals.add("1-2");
            xVals.add("1-3");
            xVals.add("1-4");
            xVals.add("1-5");
            xVals.add("1-6");
            xVals.add("1-7");
            xVals.add("1-8");

            XAxis xAxis = spreadLineChart.getXAxis();
            xAxis.setDrawAxisLine(false);
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            YAxis yAxis = spreadLineChart.getAxisRight();
            yAxis.setDrawAxisLine(false);
            yAxis.setDrawGridLines(false);
            yAxis.setEnabled(false);


            yVals.add(new Entry(25, 0));
            yVals.add(new Entry(18, 1));
            yVals.add(new Entry(20, 2));
            yVals.add(new Entry(18, 3));
            yVals.add(new Entry(16, 4));
            yVals.add(new Entry(17, 5));
            yVals.add(new Entry(21, 6));
            yVals.add(new Entry(11, 7));
        }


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

        lineDataSets.add(set1); // add the datasets


        lineData = new LineData(xVals, lineDataSets);

        return lineData;
    }


    /**
     * Configures the chart and draws whatever lineData holds, so getLineData has to run first. The
     * legend is styled only after setData because it exists only then, and the x-axis reveal
     * animates over 2000 ms.
     */
    public void showChart() {
        LogUtil.log("=ChartActivity==showChart=");
        spreadLineChart.setDrawBorders(false);  //是否在折线图上添加边框

        spreadLineChart.setDescription(null);// 数据描述

        spreadLineChart.setNoDataTextDescription("没有使用数据");

        spreadLineChart.setDrawGridBackground(false); // 是否显示表格颜色

        spreadLineChart.setTouchEnabled(true); // 设置是否可以触摸

        spreadLineChart.setDragEnabled(true);// 是否可以拖拽
        spreadLineChart.setScaleXEnabled(true);// 轴向上是否可以拉伸以查看内容
        spreadLineChart.setPinchZoom(false);
        spreadLineChart.setDoubleTapToZoomEnabled(false);

        spreadLineChart.setData(lineData);

        // get the legend (only possible after setting data)
        Legend l = spreadLineChart.getLegend();

        // modify the legend ...
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setTextColor(getResources().getColor(R.color.gray_9));


        l.setFormSize(6f);

        spreadLineChart.animateX(2000);
        XAxis xx = spreadLineChart.getXAxis();
        xx.setTextColor(getResources().getColor(R.color.gray_9));
        YAxis yy =spreadLineChart.getAxisLeft();

        yy.setTextColor(getResources().getColor(R.color.gray_9));

    }
}
