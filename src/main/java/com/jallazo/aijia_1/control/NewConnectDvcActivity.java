/*
 * Scans for Bluetooth LE devices advertising the name "YYL_MF", connects to one, and offers to
 * bind it to the user's account. Every server reply comes back through the ResponseCallback
 * methods, which post to the static handler; handleMessage then moves the flow along. The
 * device-list reply (221) stores the bound MAC and nickname, then calls checkPermissions, which
 * leads to startScan. A scanned device that matches the bound MAC is connected directly. Any other
 * device is first checked by the server (226) and then connected through addScanDervice. Once
 * ServiceUtils reports data through startReceiveData, the activity either binds the device or
 * finishes.
 */
package com.jallazo.aijia_1.control;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.DeviceBean;
import com.jallazo.aijia_1.bean.ScanDeviceEntity;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.data.MineHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.BluetoothConnectListening;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.mine.MyDeviceActivity;
import com.jallazo.aijia_1.service.BleService;
import com.jallazo.aijia_1.service.ServiceUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.RippleBackground;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_newconnectdvc)
public class NewConnectDvcActivity extends BaseActivity implements BluetoothConnectListening, ResponseCallback {
    private static final String TAG = "";
    /**
     * Static so that sendHandlerMessage can post from anywhere. initHandler replaces it in each
     * onCreate, so messages reach the newest instance.
     */
    private static Handler handler;
    private Intent intent;

    /**
     * Backing list for the QuickAdapter built in init; the adapter renders whatever entries this
     * list holds.
     */
    private List<ScanDeviceEntity> scanlist = new ArrayList<>();
    @ViewInject(R.id.listview)
    private ListView listview;
    private ListView dialoglistview;
    private TextView tv_dialogtitle;
    AlertDialog.Builder customizeDialog;
    QuickAdapter<ScanDeviceEntity> scanDvcBeanQuickAdapter;
    private BluetoothDevice bluetoothDevice;
    /**
     * MAC of the device already bound to the account, filled by the 221 reply and cleared by a
     * successful unbind. An empty value means no bound device, and startScan and startReceiveData
     * branch on that.
     */
    private String usrBindDvcMac = "";
    /**
     * Display name paired with usrBindDvcMac. getDvcName returns it for the bound device, and it
     * appears in the scan titles.
     */
    private String usrBindDvcNickName = "";

    private UserInfo userInfo;

    /**
     * Set from the "isLogin_" preference in onCreate. Case 8 uses it to choose between the login
     * prompt and the request-unbind prompt.
     */
    private boolean isLogin = false;
    /**
     * Set true by the scan callbacks and false when the scan finishes. The bind card and the title
     * click use it to decide between cancelling and starting a scan.
     */
    private boolean isScaning = false;
    /**
     * Read from the "forbind" intent extra. When true, a newly connected unbound device is bound
     * without asking, and MyDeviceActivity is notified after a successful bind.
     */
    private boolean forbind = false;
    /**
     * Request code for the location settings screen opened from onPermissionGranted;
     * onActivityResult restarts the scan when this code returns.
     */
    private final static int REQUEST_CODE_OPEN_GPS = 1;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only handles this
     * value.
     */
    private final static int REQUEST_CODE_PERMISSION_LOCATION = 2;

    private int GPS_REQUEST_CODE = 10;

    @ViewInject(R.id.tv_titile1)
    private TextView tv_titile1;
    @ViewInject(R.id.tv_binddvcname)
    private TextView tv_binddvcname;
    @ViewInject(R.id.tv_binddvcmac)
    private TextView tv_binddvcmac;
    @ViewInject(R.id.bindcard)
    private CardView bindcard;
    @ViewInject(R.id.tv_binddvcstate)
    private TextView tv_binddvcstate;

    @ViewInject(R.id.rl_middle)
    private RippleBackground rl_middle;

    /**
     * Passed to DeviceBean when connecting. Nothing in this class assigns it after initialisation.
     */
    private String tmpDevName = "";
    /**
     * MAC of the most recent device reported by onScanning. It is used by the bind and
     * unbind-request texts, and the 10-second not-found check tests whether it is still empty.
     */
    private String tmpDevAddress = "";
    private byte[] tmpScanRecord = null;

    /**
     * The order matters. The handler must exist before any request can post to it, and BleManager
     * is initialised before the device-list reply can lead to startScan.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        exitActivity(this);
        initHandler();
        // The extra is read only when the intent has extras; otherwise forbind stays false.
        if (this.getIntent().getExtras() != null)
            forbind = this.getIntent().getBooleanExtra("forbind", false);
        rl_middle.startRippleAnimation();

        // userInfo stays null when not logged in. showBindHint checks for that and sends the user
        // to login instead of binding.
        if (MySharedPreferences.getIns().getBoolean("isLogin_", false)) {
            isLogin = true;
            userInfo = DataHandle.getIns().getUserInfo();
        }

        // Registers this activity with ServiceUtils so that connection callbacks such as
        // startReceiveData and addScanDervice reach it.
        ServiceUtils.setListening(this);
        openGPS();

        // Configures the FastBle singleton: log output on, at most 7 simultaneous connections, and
        // a 5000 ms timeout for each operation.
        BleManager.getInstance().init(getApplication());
        BleManager.getInstance()
                .enableLog(true)
                .setMaxConnectCount(7)
                .setOperateTimeout(5000);

        init();

        // Scanning does not start here. It waits for this request's reply (case 221), so the scan
        // rule can use the bound MAC.
        MyRequestUtil.getIns().reqDeviceList(this);

        // Stops the ripple after 10 s if it is still running, so the animation does not outlast
        // the search.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rl_middle.isRippleAnimationRunning())
                    rl_middle.stopRippleAnimation();
            }
        }, 10000);


    }

    /**
     * Shows a prompt only when isGpsEnable reports location off. "Go open" starts the location
     * settings screen with GPS_REQUEST_CODE. The negative button closes the activity, since
     * connecting is abandoned.
     */
    public void openGPS() {
        boolean isOpen;
        isOpen = isGpsEnable(this);
        if (!isOpen) {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
            normalDialog.setIcon(R.drawable.svg_aijialogo80);
            normalDialog.setTitle("提示");
            normalDialog.setMessage("当前蓝牙定位服务未开启，可能会影响设备连接，是否去开启？");
            normalDialog.setPositiveButton("去打开",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, GPS_REQUEST_CODE);

                        }
                    });
            normalDialog.setNegativeButton("不连接设备",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
            normalDialog.show();
        }
    }

    /**
     * Binds the QuickAdapter to scanlist. Each row takes its name and address from the entity's
     * BluetoothDevice, drawn in white, with the signal-strength row hidden.
     */
    private void init() {
        if (this.getIntent().getExtras() != null) {

        }

        scanDvcBeanQuickAdapter = new QuickAdapter<ScanDeviceEntity>(this, R.layout.listitem_dvc, scanlist) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final ScanDeviceEntity item) {
                helper.setText(R.id.tv_deviceName, item.getDevice().getName()).setTextColor(R.id.tv_deviceName, Color.WHITE)
                        .setText(R.id.tv_deviceAddr, item.getDevice().getAddress()).setTextColor(R.id.tv_deviceAddr, Color.WHITE)
                        .setVisible(R.id.ll_rssi, false);
            }
        };
        listview.setAdapter(scanDvcBeanQuickAdapter);


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tv_dialogtitle.setText("设备检查中...");
            }
        });

    }

    /**
     * The scan is cancelled before finishing, so FastBle does not keep scanning after the screen
     * closes.
     */
    @OnClick(R.id.iv_close2)
    private void iv_close(View v) {
        BleManager.getInstance().cancelScan();
        finish();
    }

    /**
     * Toggles scanning. While a scan runs, the tap cancels it and stops the ripple. Otherwise it
     * starts a scan and stops the ripple after 10 s.
     */
    @OnClick(R.id.bindcard)
    private void bindcard(View v) {
        if (isScaning) {
            BleManager.getInstance().cancelScan();
            rl_middle.stopRippleAnimation();
        } else {
            startScan();
            rl_middle.startRippleAnimation();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rl_middle.isRippleAnimationRunning())
                        rl_middle.stopRippleAnimation();
                }
            }, 10000);
        }
    }

    /**
     * Same toggle as bindcard. It is also called directly after an unbind succeeds and from the
     * "search again" button of the not-found dialog.
     */
    @OnClick(R.id.tv_titile1)
    private void tv_titile1(View v) {
        if (isScaning) {
            BleManager.getInstance().cancelScan();
            rl_middle.stopRippleAnimation();
        } else {
            startScan();
            rl_middle.startRippleAnimation();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rl_middle.isRippleAnimationRunning())
                        rl_middle.stopRippleAnimation();
                }
            }, 10000);
        }
    }

    @OnClick(R.id.tv_nonnecthelp)
    private void tv_nonnecthelp(View v) {
        intent = new Intent(NewConnectDvcActivity.this, ConnectHelpActivity.class);
        startActivity(intent);
    }


    /**
     * Each byte becomes two uppercase hex digits followed by a space, so byte i starts at
     * character 3*i. For example, {0x0A, 0xFF} gives "0A FF ". nLength must not exceed
     * data.length.
     */
    private static String getHexString(byte[] data, int nLength) {
        String strTemString = "";
        for (int i = 0; i < nLength; i++) {
            strTemString += String.format("%02X ", data[i]);
        }
        return strTemString;
    }

    //信号强度：
    public int singal(int ssi) {
        // Maps RSSI in dBm to one of four icons. For example, -55 gives sig_3, -65 gives sig_2,
        // -75 gives sig_1, and -80 or lower gives sig_0, because each test is a strict
        // greater-than.
        if (ssi > -60)
            return R.mipmap.sig_3;
        else if (ssi > -70)
            return R.mipmap.sig_2;
        else if (ssi > -80)
            return R.mipmap.sig_1;
        else
            return R.mipmap.sig_0;
    }

    /**
     * Returns the bound nickname when the MAC matches. Otherwise it derives a product name from
     * bytes 13 and 14 of the scan record. Any parse failure falls back to the default name at the
     * end.
     */
    public String getDvcName(byte[] record, String mac) {
        LogUtil.log("==getDvcName=mac=" + mac + "==usrBindDvcMac==" +
                usrBindDvcMac + "==usrBindDvcNickName==" + usrBindDvcNickName);
        // contains is used here, while onScanning compares with equals. A MAC that merely contains
        // the bound one also gets the nickname.
        if (!StringUtil.isStringEmpty(usrBindDvcMac) && !StringUtil.isStringEmpty(mac) && mac.contains(usrBindDvcMac))
            return usrBindDvcNickName;

        String type = "01";
        String model = "01";
        String maccode = "";
        try {
            String scanErcord = getHexString(record, record.length);
            LogUtil.log("scanErcord-String:" + scanErcord);

            // Because each byte takes three characters, 39..41 are the two hex digits of byte 13,
            // and 42..44 are those of byte 14.
            type = scanErcord.substring(39, 41);
            LogUtil.log("===type===" + type);
            model = scanErcord.substring(42, 44);
            LogUtil.log("===model===" + model);
            // 39..62 covers bytes 13 through 20 with their separating spaces (20*3+2 = 62). The
            // record must therefore be at least 21 bytes long; a shorter one throws inside this
            // try and the default name is returned.
            maccode = scanErcord.substring(39, 62);
            LogUtil.log("===maccode===" + maccode);

            // All three type values map the same models to the same names. A type or model that
            // matches none of the tests falls out of the if-chain to the default name.
            if (type.endsWith("01")) {
                if (model.endsWith("01"))
                    return "爱加肌肉款";
                else if (model.endsWith("02"))
                    return "爱加丽人款";
                else if (model.endsWith("03"))
                    return "爱加动力款";
                else if (model.endsWith("05"))
                    return "爱加医疗款";
            } else if (type.endsWith("02")) {
                if (model.endsWith("01"))
                    return "爱加肌肉款";
                else if (model.endsWith("02"))
                    return "爱加丽人款";
                else if (model.endsWith("03"))
                    return "爱加动力款";
                else if (model.endsWith("05"))
                    return "爱加医疗款";
            } else if (type.endsWith("03")) {
                if (model.endsWith("01"))
                    return "爱加肌肉款";
                else if (model.endsWith("02"))
                    return "爱加丽人款";
                else if (model.endsWith("03"))
                    return "爱加动力款";
                else if (model.endsWith("05"))
                    return "爱加医疗款";
            }
        } catch (Exception e) {
            LogUtil.log("=ServiceUtils==line160==e=" + e);
        }
        return "爱加时光机";
    }

    /**
     * Returns type and model hex as four characters, taken from the same offsets as getDvcName.
     * For example, byte 13 = 0x02 and byte 14 = 0x05 give "0205". Any exception, such as a short
     * or null record, returns "0101". The value is sent with the device-check request.
     */
    public String GetDvcType(byte[] record) {
        String type = "01";
        String model = "01";
        String maccode = "";
        try {
            String scanErcord = getHexString(record, record.length);
            LogUtil.log("scanErcord-String:" + scanErcord);

            type = scanErcord.substring(39, 41);
            LogUtil.log("===type===" + type);
            model = scanErcord.substring(42, 44);
            LogUtil.log("===model===" + model);
            maccode = scanErcord.substring(39, 62);
            LogUtil.log("===maccode===" + maccode);
        } catch (Exception e) {
            LogUtil.log("=ServiceUtils==line160==e=" + e);
            return "0101";
        }
        return type+model;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // isActivityRun gates the delayed not-found dialog in startScan, so it is not shown after
        // onDestroy has cleared the flag.
        isActivityRun = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Shuts down the BleManager set up in onCreate, then marks the activity as no longer running
     * for pending delayed checks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleManager.getInstance().destroy();
        isActivityRun = false;
    }

    /**
     * Posts to the handler created on the main thread in onCreate, so handleMessage and its UI
     * work run there. A message sent before initHandler, while handler is still null, is dropped.
     */
    public static void sendHandlerMessage(int what, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    /**
     * Dispatches on message codes. 221, 222, 224, 226 and 14040 are request types forwarded by
     * onReqSuc. 10, 11 and 12 come from sendReq, onReqFail and onTimeOut. Other codes arrive from
     * outside callers through sendHandlerMessage.
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 221:// 设备列表
                        dismissProgressDialog();
                        LogUtil.log("=NewConnectDvcActivity=DEVICE_LIST==");
                        // The bound MAC and nickname are refreshed before the success check, so
                        // they are updated even when the reply code is not normal.
                        usrBindDvcMac = FDataHandle.getIns().getUsrbindDvcMac();
                        usrBindDvcNickName = FDataHandle.getIns().getUsrbindDvcNiceName();
                        if (BaseActivity.isSuccessCodeNomal()) {
                            // An empty or missing list hides the bind card and records
                            // "devicebind_" false. A non-empty list shows the card with the bound
                            // device's name and MAC.
                            if (MineHandle.getIns().getDeviceList() == null ||
                                    MineHandle.getIns().getDeviceList().size() == 0) {
                                bindcard.setVisibility(View.GONE);
                                MySharedPreferences.getIns().putBoolean("devicebind_", false);
                            } else {

                                MySharedPreferences.getIns().putBoolean("devicebind_", true);
                                LogUtil.log("=NewConnectDvcActivity=umr_machine_code==" +
                                        FDataHandle.getIns().getUsrbindDvcMac());
                                usrBindDvcMac = FDataHandle.getIns().getUsrbindDvcMac();
                                usrBindDvcNickName = FDataHandle.getIns().getUsrbindDvcNiceName();
                                bindcard.setVisibility(View.VISIBLE);
                                tv_binddvcname.setText("设备名称：" + usrBindDvcNickName);
                                tv_binddvcmac.setText("MAC地址：" + usrBindDvcMac);
                            }
                        }

                        // Runs whatever the result. This is what starts scanning through
                        // onPermissionGranted, now that usrBindDvcMac is known to startScan.
                        checkPermissions();
                        break;
                    // After a successful bind, ControlCenterActivity is notified with 188 and the
                    // screen closes. A failed bind leaves the screen open with no message.
                    case 222:// 绑定设备
                        dismissProgressDialog();
                        if (BaseActivity.isSuccessCodeNomal()) {
                            LayoutUtil.toast("绑定成功！");
                            ControlCenterActivity.sendHandlerMessage(188, null);
                            dismissProgressDialog();
                            if (forbind)
                                MyDeviceActivity.sendHandlerMessage(188, null);
                            finish();
                        }
                        break;

                    // Clearing the bound fields before calling tv_titile1 means the new scan uses
                    // the name-only rule. If isScaning is still true, that call cancels the
                    // running scan instead.
                    case 224:// 解绑设备
                        dismissProgressDialog();
                        if (BaseActivity.isSuccessCodeNomal()) {
                            LayoutUtil.toast("解绑成功");
                            bindcard.setVisibility(View.GONE);
                            usrBindDvcMac = "";
                            usrBindDvcNickName = "";
                            tv_titile1(tv_titile1);
                        } else {
                            getCodeAnother(NewConnectDvcActivity.this);
                        }
                        break;

                    // bluetoothDevice was stored in onScanning just before the check request, so a
                    // passing check connects that same device.
                    case 226:// 设备检测
                        dismissProgressDialog();
                        LogUtil.log("==Constant.HTTP_TYPE.DEVICE_CHECK=设备检测=");
                        if (BaseActivity.isSuccessCodeNomal()) {
                            addScanDervice(bluetoothDevice);
                        } else {
                            // A device that fails its check lets the next one reported be checked.
                            isAdding = false;
                            getCodeAnother(NewConnectDvcActivity.this);
                        }
                        break;

                    // The reply to the unbind request sent from case 8. On success, a dialog tells
                    // the user they will be contacted, and dismissing it closes the screen.
                    case 14040:// 提交反馈
                        cancelMyDialog();
                        if (BaseActivity.isSuccessCodeNomal()) {
                            AlertDialog.Builder normalDialog = new AlertDialog.Builder(NewConnectDvcActivity.this);
                            normalDialog.setIcon(R.drawable.svg_aijialogo80);
                            normalDialog.setTitle("提交成功!");
                            normalDialog.setMessage("客服会在一个工作日内与您联系，请留意电话或系统消息");
                            normalDialog.setNegativeButton("知道了",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                            normalDialog.show();
                        } else {
                            getCodeAnother(NewConnectDvcActivity.this);
                        }
                        break;

                    // Not logged in: the user is offered login. Logged in: the user can ask for an
                    // unbind through feedback type "4", quoting the coupon code and tmpDevAddress;
                    // the reply comes back as 14040.
                    case 8:// 设备已被绑定
                        if (!isLogin) {
                            AlertDialog.Builder normalDialog = new AlertDialog.Builder(NewConnectDvcActivity.this);
                            normalDialog.setIcon(R.drawable.svg_aijialogo80);
                            normalDialog.setTitle("提示");
                            normalDialog.setMessage("您当前连接的设备已被绑定，检测到您还未登录，请先登录后再尝试连接");
                            normalDialog.setPositiveButton("去登录",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            toLogin(NewConnectDvcActivity.this);
                                        }
                                    });
                            normalDialog.setNegativeButton("知道了",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            // 显示
                            normalDialog.show();
                        } else {
                            AlertDialog.Builder b_Dialog = new AlertDialog.Builder(NewConnectDvcActivity.this);
                            b_Dialog.setIcon(R.drawable.svg_aijialogo80);
                            b_Dialog.setTitle("提示");
                            b_Dialog.setMessage("您当前连接的设备已被绑定，有以下两种情况：\n" +
                                    "①当前设备属于本人但忘记绑定账号，可点击【申请解绑】，稍后客服会联系您并确认无误后帮您解绑。\n" +
                                    "②设备属于他人并被他绑定，如需使用，需要他解除绑定。");
                            b_Dialog.setPositiveButton("申请解绑",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            MyRequestUtil.getIns().reqFeedBackSubMit("4", "申请解绑，uid：" +
                                                    userInfo.getCouponCode() + "，设备码：" + tmpDevAddress, NewConnectDvcActivity.this);
                                        }
                                    });
                            b_Dialog.setNegativeButton("知道了",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                            // 显示
                            b_Dialog.show();
                        }
                        break;
                    // The flag is changed only when it differs, so repeated disconnect messages
                    // show the alert once.
                    case 14:// 网络断开
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;

                    // Likewise, the toast appears only on the transition to connected.
                    case 13:// 网络连接
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 10:// 开始请求网络

                        // No progress dialog is opened on a finishing activity, where its window
                        // could no longer be attached.
                        if (!isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;

                    case 11:// 请求网络失败
                        dismissProgressDialog();
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;

                    case 12:// 请求超时
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;

                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        };
    }

    /**
     * Acts only when the account has no bound device. Binding needs userInfo, otherwise the user
     * is sent to login. "Next time" notifies ControlCenterActivity with 188 and 189 and closes the
     * screen without binding.
     */
    private void showBindHint() {
        if (StringUtil.isStringEmpty(usrBindDvcMac)) {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
            normalDialog.setIcon(R.drawable.svg_aijialogo80);
            normalDialog.setTitle("提示");
            normalDialog.setMessage("当前设备还未绑定，绑定后可以更有效为您提供设备相关服务，是否现在绑定？");
            normalDialog.setPositiveButton("绑定设备",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            if (userInfo == null) {
                                toLogin(NewConnectDvcActivity.this);
                                return;
                            }
                            // The nickname is the user's nickname followed by a fixed suffix. The
                            // reply is handled as case 222.
                            MyRequestUtil.getIns().reqDeviceBind(tmpDevAddress,
                                    userInfo.getNickName() + "的时光机", NewConnectDvcActivity.this);
                        }
                    });
            normalDialog.setNegativeButton("下次再说",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            ControlCenterActivity.sendHandlerMessage(188, null);
                            ControlCenterActivity.sendHandlerMessage(189, null);
                            dismissProgressDialog();
                            finish();
                        }
                    });
            normalDialog.show();
        }
    }

    @Override
    public void onReqSuc(int type) {
        // The request type is used directly as the message code, so each request's success lands
        // in the matching handler case.
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // All failures share code 11, with the failed request type carried as the message object.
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
     * This and the other empty listener methods ignore their events. The flow is driven by
     * addScanDervice and startReceiveData.
     */
    @Override
    public void connectSuccess() {

    }

    @Override
    public void disConnect() {

    }

    /**
     * Called once data starts flowing. It stops scanning, shows the connected state and stores the
     * device. After 2 s it either binds (prompted, or automatic when forbind is set) or, for an
     * already bound device, notifies ControlCenterActivity and finishes.
     */
    @Override
    public void startReceiveData() {
        BleManager.getInstance().cancelScan();
        dismissProgressDialog();
        tv_titile1.setText("连接成功，正在获取数据...");
        tv_binddvcstate.setText("连接成功，正在获取数据...");
        DataHandle.getIns().setDevice(bluetoothDevice);
        // The follow-up is scheduled only if ServiceUtils still reports a connection. Without one,
        // nothing further happens here.
        if (ServiceUtils.isConnect()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The 2-second delay lets the 221 reply settle usrBindDvcMac before choosing.
                    // When forbind is true, the automatic bind uses userInfo, which must be
                    // non-null.
                    if (StringUtil.isStringEmpty(usrBindDvcMac)) {
                        if (!forbind)
                            showBindHint();
                        else
                            MyRequestUtil.getIns().reqDeviceBind(tmpDevAddress,
                                    userInfo.getNickName() + "的时光机", NewConnectDvcActivity.this);
                    } else {
                        rl_middle.stopRippleAnimation();
                        ControlCenterActivity.sendHandlerMessage(188, null);
                        ControlCenterActivity.sendHandlerMessage(189, null);
                        dismissProgressDialog();
                        finish();
                    }
                }
            }, 2000);


        }

    }

    @Override
    public void connectFailuer(String tip) {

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

    /**
     * Starts connecting 500 ms after the call through ServiceUtils, and at 11 s shows a failure
     * dialog if no connection exists. isAdding blocks further scan results until a new scan
     * starts.
     */
    @Override
    public void addScanDervice(BluetoothDevice bluetoothDevice1) {
        DataHandle.getIns().setDevice(bluetoothDevice1);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The address comes from the parameter captured by the runnable, not from the
                // bluetoothDevice field, so a later assignment to the field does not change which
                // device is connected.
                ServiceUtils.connectDevice(new DeviceBean(tmpDevName, bluetoothDevice1.getAddress()));
            }
        }, 500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ServiceUtils.isConnect() && !isFinishing()) {
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(NewConnectDvcActivity.this);
                    normalDialog.setIcon(R.drawable.svg_aijialogo80);
                    normalDialog.setTitle("提示");
                    normalDialog.setMessage("连接失败，请重新尝试连接");
                    normalDialog.setPositiveButton("知道了",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // initialize is called before disconnect, so the service is
                                    // set up before it is told to drop any half-open link. The
                                    // screen closes after both calls.
                                    BleService.getInstance().initialize();
                                    BleService.getInstance().disconnect();
                                    finish();
                                }
                            });
                    normalDialog.show();
                }
            }
        }, 11000);

        bluetoothDevice = bluetoothDevice1;

        isAdding = true;
        // Stops the ServiceUtils scanner. The FastBle scan started in startScan ends on its own
        // timeout or through cancelScan in startReceiveData.
        ServiceUtils.scanLeDevice(false);
    }

    @Override
    public void refreshDeviceList(BluetoothDevice device, int rssi, String scanErcord, String s) {

    }

    @Override
    public void showScanRecord(BluetoothDevice bluetoothDevice1, byte[] bytes) {

    }


    /**
     * Cleared in onScanStarted and after a failed device check; set when a check or a connection
     * begins.
     */
    boolean isAdding = false;

    /**
     * Only fine location is handled. On Android 6.0 and later, scanning also needs the GPS
     * provider on. If it is off, a non-cancelable dialog either closes the screen or opens
     * location settings with REQUEST_CODE_OPEN_GPS.
     */
    private void onPermissionGranted(String permission) {
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen()) {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("当前手机扫描蓝牙需要打开定位功能。")
                            .setNegativeButton(R.string.cancel,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    })
                            .setPositiveButton("前往设置",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
                                        }
                                    })

                            .setCancelable(false)
                            .show();
                } else {
                    startScan();
                }
                break;
        }
    }
    /**
     * Starts true, is set true again in onResume and is cleared in onDestroy.
     */
    boolean isActivityRun = true;
    /**
     * Picks the scan rule from usrBindDvcMac. With no bound device it filters by the "YYL_MF" name
     * for 4000 ms. With a bound device it adds the MAC filter, allows 8000 ms, and schedules a
     * not-found check at 10 s.
     */
    private void startScan() {
        BleScanRuleConfig scanRuleConfig;
        if (StringUtil.isStringEmpty(usrBindDvcMac)) {
            scanRuleConfig = new BleScanRuleConfig.Builder()
                    .setDeviceName(true, "YYL_MF")   // 只扫描指定广播名的设备，可选
                    .setScanTimeOut(4000)              // 扫描超时时间
                    .build();
        } else {
            tv_titile1.setText("正在搜索 " + usrBindDvcNickName);
            scanRuleConfig = new BleScanRuleConfig.Builder()
                    .setDeviceName(true, "YYL_MF")   // 只扫描指定广播名的设备，可选
                    .setDeviceMac(usrBindDvcMac)
                    .setScanTimeOut(8000)              // 扫描超时时间
                    .build();
            // The check runs 2 s after the 8000 ms scan timeout. It shows the dialog only if no
            // device address was ever recorded and the activity is still running. "Unbind and
            // search again" leads to case 224.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (StringUtil.isStringEmpty(tmpDevAddress) && isActivityRun)
                        new AlertDialog.Builder(NewConnectDvcActivity.this)
                                .setTitle("提示")
                                .setMessage("未搜索到 " + usrBindDvcNickName + " 设备，请确认该设备已经打开，您也可以尝试是解绑后重新搜索？")
                                .setNegativeButton("重新搜索",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                tv_titile1(tv_titile1);
                                            }
                                        })
                                .setPositiveButton("解绑并重新搜索",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                MyRequestUtil.getIns().reqDeviceUnBind(
                                                        usrBindDvcMac, NewConnectDvcActivity.this);
                                            }
                                        })
                                .setCancelable(false)
                                .show();
                }
            }, 10000);
        }
        // The rule must be set before scan, because FastBle applies the current rule when the scan
        // begins.
        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                rl_middle.startRippleAnimation();
                // Resetting isAdding lets this new scan act on the first device it reports.
                isAdding = false;
                tv_titile1.setText("开始搜索" + (StringUtil.isStringEmpty(usrBindDvcNickName) ? "" : usrBindDvcNickName));
                tv_binddvcstate.setText("开始搜索...");
                isScaning = true;
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // Once a device is being checked or connected, devices reported after it are
                // passed over, so the check's answer, the connection and the bind all refer to it.
                if (isAdding)
                    return;
                isScaning = true;
                tv_titile1.setText("搜索中");
                tv_binddvcstate.setText("搜索中...");
                tmpDevAddress = bleDevice.getMac();
                // The bound device skips the server check and connects straight away. Any other
                // device goes through reqDeviceCheck and, if that passes, case 226.
                if (usrBindDvcMac.equals(tmpDevAddress)) {
                    tv_binddvcstate.setText("正在连接中...");
                    tv_titile1.setText("正在连接 " + usrBindDvcNickName);
                    addScanDervice(bleDevice.getDevice());
                } else {
                    tv_titile1.setText("正在连接 " + getDvcName(bleDevice.getScanRecord(), tmpDevAddress));
                    // The device and the isAdding flag are set before the request, so the 226
                    // reply connects this device and later scan results are ignored.
                    bluetoothDevice = bleDevice.getDevice();
                    isAdding = true;
                    MyRequestUtil.getIns().reqDeviceCheck(tmpDevAddress,
                            GetDvcType(bleDevice.getScanRecord()), NewConnectDvcActivity.this);
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // isScaning is cleared even when a connection is pending, so the next tap on the
                // card or title starts a new scan.
                isScaning = false;
                // isAdding stays true once a device check or a connection attempt has begun, so
                // the "nothing found" text is not written over it.
                if (!ServiceUtils.isConnect() && !isAdding) {
                    tv_titile1.setText("搜索完毕   没有搜索到设备？点击重新搜索");
                    tv_binddvcstate.setText("搜索完毕   没有搜索到设备？点击重新搜索");
                }
            }
        });
    }

    /**
     * Connects through FastBle directly rather than ServiceUtils. On success it reads RSSI and
     * then requests an MTU of 23 bytes, the default BLE ATT MTU. The other callbacks take no
     * action.
     */
    private void connect(final BleDevice bleDevice) {
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectFail(BleException exception) {

            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                readRssi(bleDevice);
                setMtu(bleDevice, 23);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {

            }
        });
    }

    /**
     * Only logs the RSSI reading or the failure; the value is not shown.
     */
    private void readRssi(BleDevice bleDevice) {
        BleManager.getInstance().readRssi(bleDevice, new BleRssiCallback() {
            @Override
            public void onRssiFailure(BleException exception) {
                Log.i("", "onRssiFailure" + exception.toString());
            }

            @Override
            public void onRssiSuccess(int rssi) {
                Log.i("", "onRssiSuccess: " + rssi);
            }
        });
    }

    /**
     * Only logs whether the MTU change was accepted and the resulting size.
     */
    private void setMtu(BleDevice bleDevice, int mtu) {
        BleManager.getInstance().setMtu(bleDevice, mtu, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                Log.i("", "onsetMTUFailure" + exception.toString());
            }

            @Override
            public void onMtuChanged(int mtu) {
                Log.i("", "onMtuChanged: " + mtu);
            }
        });
    }


    /**
     * Each granted permission is passed to onPermissionGranted. Denied ones are ignored, so a
     * refusal leaves the screen without a scan. Other request codes fall through.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_LOCATION:
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            onPermissionGranted(permissions[i]);
                        }
                    }
                }
                break;
        }
    }

    /**
     * With Bluetooth off, it only shows a toast and returns, so no scan starts until the user acts
     * again. Granted permissions continue at once. Denied ones are requested together, and the
     * answer returns in onRequestPermissionsResult.
     */
    private void checkPermissions() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        if (!adapter.isEnabled()) {
            Toast.makeText(this, "请先打开蓝牙", Toast.LENGTH_LONG).show();
            return;
        }

        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};

        List<String> permissionDeniedList = new ArrayList<>();
        for (String permission : permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permission);
            } else {
                permissionDeniedList.add(permission);
            }
        }
        if (!permissionDeniedList.isEmpty()) {
            String[] deniedPermissions = permissionDeniedList.toArray(new String[permissionDeniedList.size()]);
            ActivityCompat.requestPermissions(this, deniedPermissions, REQUEST_CODE_PERMISSION_LOCATION);
        }
    }

    /**
     * Only the GPS provider is checked, so network-based location alone counts as off. A missing
     * LocationManager also returns false.
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager
                = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return false;
        return locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * resultCode is not consulted; the GPS provider is checked again after returning from
     * settings. If it is on, scanning starts; if not, the card shows that location is still off.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_OPEN_GPS:
                if (checkGPSIsOpen()) {
                    startScan();
                } else {
                    tv_binddvcstate.setText("蓝牙定位权限未打开");
                }
                break;
        }

    }

}
