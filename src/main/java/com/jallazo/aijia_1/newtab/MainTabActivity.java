/*
 * Hosts the five-tab main screen: a bottom navigation bar swaps fragments in one container through
 * a FragmentController, and CurrentPos holds the selected index, matching the order of the
 * fragments list. onCreate builds the shared Handler first. It then styles the bar, creates the
 * fragments and fires the startup requests. Finally it saves a device-info record in the
 * background and asks for any missing permissions. Request callbacks become handler messages, so
 * progress dialogs, toasts and update checks run on the main thread. Other classes reach this
 * screen through the static sendHandlerMessage, which works only while an instance has registered
 * its handler.
 */
package com.jallazo.aijia_1.newtab;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.SaveCallback;
import com.clj.fastble.BleManager;
import com.zalnebex.aijialibrary.FragmentController;
import com.jallazo.aijia_1.AppApplication;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.ModeBean;
import com.jallazo.aijia_1.bean.ParseBean;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.BluetoothConnectListening;
import com.jallazo.aijia_1.service.BleService;
import com.jallazo.aijia_1.util.AppUtils;
import com.jallazo.aijia_1.util.BottomNavigationViewEx;
import com.jallazo.aijia_1.util.CheckPermissionUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.UpdateManager;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;

public class MainTabActivity extends BaseActivity implements BluetoothConnectListening, ConFragment.OnFragmentInteractionListener {

    private static final int MSG_RTC = 1001;
    private static final int MSG_FRUSH = 1888;

    /**
     * Read once in onCreate from the "isLogin_" preference, default false; it decides whether
     * initData re-sends the saved recipe.
     */
    private Boolean isLogin;
    private UserInfo userInfo;

    private UpdateManager updateManager = new UpdateManager(this);

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.bottomNav)
    BottomNavigationViewEx bottomNav;

    private SQLiteDataBaseManager manager;
    int theme;
    private FragmentController controller;
    private Intent intent;

    /**
     * Static so other classes can post through sendHandlerMessage without a reference to this
     * activity; it is null before onCreate and after onDestroy clears it.
     */
    private static Handler handler;
    /**
     * Per-instance copy of the handler, kept so onDestroy can tell whether the static field still
     * belongs to this instance.
     */
    private Handler ownHandler;

    /**
     * Index into fragments, so 0 to 4; changed by the tab listener and by messages 7 and 778, and
     * reapplied on every onResume.
     */
    int CurrentPos = 0;
    /**
     * The add order in initData fixes the tab indexes used everywhere: home 0, scheme 1, control
     * 2, find 3, mine 4.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();//配置碎片
    /**
     * Set when message 19027 is handled; onResume consumes it by selecting tab index 2 once.
     */
    boolean gotoScheme = false;

    ConFragment conFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        ButterKnife.bind(this);
        // All setup below runs on every creation, including a recreation with a saved bundle.
        {
            BleService.getInstance().initialize();
            bleManager = BleManager.getInstance();


            bottomNav = (BottomNavigationViewEx) findViewById(R.id.bottomNav);
            exitActivity(this);
            // The handler must exist before initData runs, because the requests fired there report
            // back through sendHandlerMessage, which drops messages while the static handler is
            // null.
            initHandler();
            manager = new SQLiteDataBaseManager(this);
            // userInfo may be null when no user is stored; the preference then gets an empty
            // username, and the upload below falls back to "Visitor" and "none".
            userInfo = manager.getUserInfo();
            MySharedPreferences.getIns().putString("username", userInfo==null?"":userInfo.getNickName());
            isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);

            init();
            initData();
            initBle();


            // Builds a device-info record and saves it in the background; only a successful save
            // is logged, and an exception while building it is caught so setup still reaches the
            // permission check.
            try {
                AVObject testObject = new AVObject("AijiaUser");
                testObject.put("Name", userInfo==null?"Visitor":userInfo.getNickName());
                testObject.put("PID", userInfo==null?"Visitor":userInfo.getCouponCode());
                testObject.put("tel", userInfo==null?"none":userInfo.getUsr_tel());
                testObject.put("Version", AppUtils.getAppVersionName(AppApplication.getIns()));
                testObject.put("IMEI", AppApplication.getIns().getInfoIMEI());
                testObject.put("DeviceType", Build.MODEL);
                testObject.put("DeviceSDK", Build.VERSION.SDK);
                testObject.put("DeviceVer", Build.VERSION.RELEASE);
                testObject.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if (e == null) {
                            Log.d("saved", "success!");
                        }
                    }
                });
            } catch (Exception e) {
            }
            // checkPermission returns the permissions still missing, and an empty array skips the
            // request; code 18 is the one onRequestPermissionsResult checks.
            String[] permiss = CheckPermissionUtils.checkPermission(this);
            if (permiss.length > 0) {
                ActivityCompat.requestPermissions(this, permiss, 18);
            }


        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    BleManager bleManager;
    private void initBle() {

    }
    private void initData() {
        conFragment = new ConFragment();
        fragments.add(new HomeFragment());
        fragments.add(new SchemeFragment());
        fragments.add(new ControlFragment());
        fragments.add(new FindFragment());
        fragments.add(new MineFragment());
        // The controller is built before the tab is selected below, so any show call made for that
        // selection already has a controller.
        controller = new FragmentController(this, R.id.fl_content, fragments);

        bottomNav.setBackgroundColor(MySkin.getMainBannerColor(this));

        // The screen opens on index 3, the find tab, in both the bar and the visible-hint call.
        CurrentPos = 3;
        bottomNav.setCurrentItem(CurrentPos);
        setResume(CurrentPos);
        // A stored machine_version of 0, which is also the value when none is stored, is sent as
        // an empty string; any other value is sent in decimal, so 12 becomes "12".
        MyRequestUtil.getIns().reqImeiAndMachineUpdate(getInfoIMEI(),
                getMspstring("machine_address"),
                MySharedPreferences.getIns().getString("machine_type", ""),
                MySharedPreferences.getIns().getInt("machine_version", 0) == 0 ? "" : MySharedPreferences.getIns().getInt("machine_version", 0) + "", this);
        MyRequestUtil.getIns().reqUpdate(this);

        // The saved recipe is re-sent only when logged in and when use_rhy_id,
        // use_rhy_strength_size and use_res_id are all non-empty; the other six values may be
        // empty. Its result is handled under message 14014, whose log names this request.
        if (isLogin) {
            LogUtil.log("==use_rhy_id==" + getMspstring("use_rhy_id") + "=use_rhy_strength_size=" + getMspstring("use_rhy_strength_size") + "=use_res_id" + getMspstring("use_res_id"));
            if (!getMspstring("use_rhy_id").equals("") && !getMspstring("use_rhy_strength_size").equals("") && !getMspstring("use_res_id").equals("")) {
                LogUtil.log("=reqUseRecipe=");
                MyRequestUtil.getIns().reqUseRecipe(
                        getMspstring("use_rhy_id"),
                        getMspstring("use_rcn_id"),
                        getMspstring("use_res_id"),
                        getMspstring("use_ree_id"),
                        getMspstring("machine_type"),
                        getMspstring("machine_address"),
                        getMspstring("use_store"),
                        getMspstring("use_rhy_strength_size"),
                        getMspstring("use_ver_id"),
                        this);
            }
        }
        // Any skin other than id 1 sets CONTROL_CHANGE to true; skin 1 leaves the stored value
        // unchanged.
        if(MySkin.getSkinID(this)!=1){
            MySharedPreferences.getIns().putBoolean("CONTROL_CHANGE",true);
        }
    }

    void init() {
        // A negative attribute means the state must be absent, so the first row matches unchecked
        // items and the second checked ones. Colors map by row, giving unchecked items white_tr80
        // and the checked item white.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        int[] colors = new int[]{
                getResources().getColor(R.color.white_tr80),
                getResources().getColor(R.color.white)
        };
        ColorStateList csl = new ColorStateList(states, colors);
        bottomNav.setItemTextColor(csl);
        bottomNav.setItemIconTintList(csl);

        bottomNav.setIconSize(20, 20);

        bottomNav.enableAnimation(true);

        bottomNav.enableShiftingMode(false);

        bottomNav.enableItemShiftingMode(false);

        // Maps each menu id to its index in fragments; an unknown id leaves CurrentPos unchanged
        // and re-shows the current fragment. Returning true lets the bar mark the item as
        // selected.
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.tab_home:
                        CurrentPos = 0;
                        break;
                    case R.id.tab_scheme:
                        CurrentPos = 1;
                        break;
                    case R.id.tab_control:
                        CurrentPos = 2;
                        break;
                    case R.id.tab_find:
                        CurrentPos = 3;
                        break;
                    case R.id.tab_mine:
                        CurrentPos = 4;
                        break;
                }
                controller.showFragment(CurrentPos);
                setResume(CurrentPos);
                return true;
            }
        });
    }

    /**
     * Only sets the visible hint on the fragment at pos and does not change the other fragments;
     * pos must be 0 to 4, or get throws IndexOutOfBoundsException.
     */
    public void setResume(int pos) {
        fragments.get(pos).setUserVisibleHint(true);
    }

    /**
     * Posts to whichever instance currently owns the static handler; when there is none, the
     * message is dropped without error.
     */
    public static void sendHandlerMessage(int what, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Created during onCreate on the main thread, so its messages are handled there and may
        // touch views.
        handler = ownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Messages 7 and 778 switch the container to index 2 and index 1 directly
                    // through the controller, without calling bottomNav.setCurrentItem.
                    case 7:
                        CurrentPos = 2;
                        controller.showFragment(CurrentPos);
                        setResume(CurrentPos);

                        break;
                    case 778:
                        CurrentPos = 1;
                        controller.showFragment(CurrentPos);
                        setResume(CurrentPos);

                        break;
                    case 19027:
                        LogUtil.log("=Line684=MainActivity=clickControl_4==");
                        // The flag makes the next onResume select tab 2; the payload goes
                        // unchanged to ControlFragment as message 9011.
                        gotoScheme = true;
                        ControlFragment.sendHandlerMessage(9011, msg.obj);
                        break;


                    case 10:
                        // No dialog is shown once the activity is finishing, because its window
                        // may already be going away.
                        if (!isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 11:
                        dismissProgressDialog();
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;

                    case 13://网络可用
                        // Messages 13 and 14 act only when the shared network flag changes, so
                        // repeated reports of the same state cause no toast or dialog.
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14://网络不可用
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;

                    case 100:
                        // Re-reads the skin id into theme and recolours the bar from the current
                        // skin.
                        theme = MySkin.getSkinID(MainTabActivity.this);
                        bottomNav.setBackgroundColor(MySkin.getMainBannerColor(MainTabActivity.this));
                        break;
                    case 14014:
                        // A failing result code goes to getCodeAnother, the same path message 265
                        // uses; here the dialog is dismissed only on success.
                        if (StringUtil.isSuccessCodeNomal()) {
                            LogUtil.log("==reqUseRecipe=success=");
                            dismissProgressDialog();
                        } else {
                            getCodeAnother(MainTabActivity.this);
                        }
                        break;
                    case 265:
                        // The update check runs only when isUpdate accepts the server version. A
                        // version that is not a number makes Float.valueOf throw
                        // NumberFormatException. With version "2.1" and minimum "1.5", checkUpdate
                        // receives 2.1f, 1.5f and the url.
                        dismissProgressDialog();
                        if (StringUtil.isSuccessCodeNomal()) {
                            LogUtil.log("=version=Constant.HTTP_TYPE.UPDATE==");
                            if (updateManager.isUpdate(Float.valueOf(DataHandle.getIns().getUpdate().getVersion()))) {
                                updateManager.checkUpdate(Float.valueOf(DataHandle.getIns().getUpdate().getVersion()), Float.valueOf(DataHandle.getIns().getUpdate().getVersion_min()), DataHandle.getIns().getUpdate().getUrl(), 1);
                            }
                        } else {
                            getCodeAnother(MainTabActivity.this);
                        }
                        break;
                }
                super.handleMessage(msg);
            }


        };
    }

    @Override
    public void onReqSuc(int type) {
        // The request type doubles as the message code, so types such as 265 and 14014 reach their
        // cases directly, and types with no case are ignored.
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // Every failure maps to message 11, with the failed type carried as the payload.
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
        // Back is routed to exit() instead of the default finish.
        exit();
    }

    /**
     * The Bluetooth listener callbacks from here through showScanRecord are all empty, so
     * connection and scan events do nothing on this screen.
     */
    @Override
    public void connectSuccess() {

    }

    @Override
    public void disConnect() {

    }

    @Override
    public void startReceiveData() {

    }

    @Override
    public void connectFailuer(String reason) {

    }

    @Override
    public void receiveData(byte[] data) {

    }

    @Override
    public void startScanDervice() {

    }

    @Override
    public void stopScanDervice() {

    }

    @Override
    public void addScanDervice(BluetoothDevice bluetoothDevice) {

    }

    @Override
    public void refreshDeviceList(BluetoothDevice dervice, int rssi, String bluetoothName, String ibeaconUUID) {

    }

    @Override
    public void showScanRecord(BluetoothDevice dervice, byte[] scanData) {

    }


    private byte[] rtcData = null;
    @Override
    public void onFragmentInteraction(Uri uri) {

    }
    @Override
    protected void onResume() {
        LogUtil.log("=MainTabActivity==onResume=" + isApplicationInBackground(this));
        super.onResume();
        // Marks the current fragment visible again each time the activity returns to the front.
        setResume(CurrentPos);

        // Consumes the flag set by message 19027, so the switch to tab 2 happens only once.
        if (gotoScheme) {
            bottomNav.setCurrentItem(2);
            gotoScheme = false;
        }
    }

    @Override
    protected void onRestart() {
        LogUtil.log("=MainTabActivity==onRestart=" + isApplicationInBackground(this));
        super.onRestart();
    }

    @Override
    protected void onPause() {
        LogUtil.log("=MainTabActivity==onPause=" + isApplicationInBackground(this));
        super.onPause();
    }

    @Override
    protected void onStop() {
        LogUtil.log("=MainTabActivity==onStop=" + isApplicationInBackground(this));
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LogUtil.log("=MainTabActivity==onDestroy=" + isApplicationInBackground(this));
        // Pending messages are removed so none runs after destruction. The static field is cleared
        // only if it still points at this instance, which keeps the handler of a newer instance
        // created during recreation.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
        }
        super.onDestroy();
    }

    /**
     * Public static fields, shared across instances; this class never assigns them beyond the
     * initial null.
     */
    public static ParseBean bean = null;
    public static ModeBean modeBean = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 18:
                // Shows at most one toast: the loop stops at the first denied permission, and an
                // all-granted result shows nothing.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        LayoutUtil.toast("部分权限未授权，可能影响APP使用");
                        break;
                    }
                }
                break;

            default:
                // Request codes other than 18 always show the toast.
                LayoutUtil.toast("部分权限未授权，可能影响APP使用");
                break;
        }
    }
}
