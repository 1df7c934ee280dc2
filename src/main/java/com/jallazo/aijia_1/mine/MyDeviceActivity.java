/*
 * Shows the user's bound Bluetooth device and runs binding, unbinding, renaming and detail lookup
 * against the server. Button handlers and BLE scan callbacks send requests through MyRequestUtil
 * with this activity as the ResponseCallback. Each callback posts a message to a static handler,
 * whose switch on the request type updates the views, the shared MineHandle and DataHandle
 * singletons and the local database. A bind can go straight from the connected device, or start
 * from a scan pick or a scanned QR code; those two first send a device check, and its reply leads
 * to the bind, a list reload and then a detail read. The handler must exist before any request is
 * sent, and onDestroy clears the static reference only while it still belongs to this instance.
 */
package com.jallazo.aijia_1.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalnebex.aijialibrary.ItemGroup;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FMyDeviceBean;
import com.jallazo.aijia_1.bean.MyDeviceEntity;
import com.jallazo.aijia_1.bean.ParseBean;
import com.jallazo.aijia_1.bean.ScanDeviceEntity;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.control.NewConnectDvcActivity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.data.MineHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.find.AnswerActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.BluetoothConnectListening;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.newtab.SchemeFragment;
import com.jallazo.aijia_1.parse.ParseManager;
import com.jallazo.aijia_1.service.ServiceUtils;
import com.jallazo.aijia_1.util.DialogBulder;
import com.jallazo.aijia_1.util.DialogUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.SLWebView;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.Zxing.CaptureActivity;
import com.jallazo.aijia_1.util.liveCommentEdit;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_mydevice)
public class MyDeviceActivity extends BaseActivity implements BluetoothConnectListening, ResponseCallback {
    @ViewInject(R.id.bg)
    private View bg;
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.right)
    private TextView right;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.igName)
    private ItemGroup igName;
    @ViewInject(R.id.igType)
    private ItemGroup igType;
    @ViewInject(R.id.igId)
    private ItemGroup igId;
    @ViewInject(R.id.igFirsttime)
    private ItemGroup igFirsttime;
    @ViewInject(R.id.igRemian)
    private ItemGroup igRemian;
    @ViewInject(R.id.igOperator)
    private ItemGroup igOperator;
    @ViewInject(R.id.tv_bind)
    private TextView tv_bind;
    @ViewInject(R.id.ll_bindview)
    private LinearLayout ll_bindview;
    @ViewInject(R.id.iv_bind)
    private ImageView iv_bind;
    @ViewInject(R.id.tv_deviceoperate)
    private TextView tv_deviceoperate;
    @ViewInject(R.id.ll_parent)
    private LinearLayout ll_parent;

    /**
     * Holds the most recent DialogBulder. The scan picker, the service-provider confirm, the
     * rename dialog and the operator dialog each replace it.
     */
    private DialogBulder builder;
    private Intent intent;
    /**
     * Set to true once a QR code has been parsed in onActivityResult, and reset to false by
     * reqDeviceCheck. bindCheckedDevice reads it to choose between the scanned address and the
     * device stored in DataHandle.
     */
    private Boolean isScan = false;
    /**
     * Set by case 221 from whether the server's list is empty and cleared by case 224. It gates
     * rename and operator actions and decides whether ll_mymodify unbinds or starts connecting.
     */
    private Boolean haveDevice = false;
    /**
     * Position in the MineHandle device list that a successful unbind removes and a successful
     * rename updates. Only toConnectBle assigns it, always to 0, so it otherwise keeps the default
     * 0.
     */
    private int index;
    /**
     * Static so that the static sendHandlerMessage can post without an instance. The activity
     * created most recently owns it.
     */
    private static Handler handler;
    /**
     * This instance's own handler, kept apart from the static field so onDestroy can tell whether
     * that field still points here.
     */
    private Handler ownHandler;
    private AlertDialog nofindsd;
    private SQLiteDataBaseManager manager;
    private UserInfo userInfo;
    /**
     * Local copy of MineHandle's device list, rebuilt by refreshList.
     */
    private List<MyDeviceEntity> bindDeviceList = new ArrayList<MyDeviceEntity>();
    private FMyDeviceBean deviceBean;
    /**
     * This list and rssiList run in parallel: entry i of rssiList is the distance label of scan
     * entry i. refreshDeviceList appends to both together and clearBleInfo empties both, so picker
     * labels and picked positions line up.
     */
    private List<ScanDeviceEntity> list = new ArrayList<ScanDeviceEntity>();
    private List<String> rssiList = new ArrayList<String>();
    private BluetoothDevice bluetoothDevice;
    public static ParseBean bean = null;
    /**
     * A value of 1 lets the scan picker open. The first delayed runnable that sees 1 raises it to
     * 2, so later scan results don't open a second picker, and clearBleInfo sets it back to 1.
     */
    private int num = 1;
    /**
     * Built as "01" plus the picked model, e.g. model "02" gives "0102". It is sent as the machine
     * id when device details are read and stored in preferences after a bind.
     */
    private String machineType = "";
    /**
     * Version from the last detail read, left-padded to 8 characters for toVersion.
     */
    private String machineVersion = "";
    /**
     * One-shot flag for the scan timer: set before the timer starts, cleared by the first tick
     * that starts the scan, and set again by the picker runnable and by the rescan button.
     */
    private boolean dialogShow;
    /**
     * Name sent in the last rename request; case 225 writes it into the list entry once the server
     * confirms.
     */
    private String EditNikName = "";
    /**
     * Runs for 6 seconds with 1-second ticks. Only the tick that finds dialogShow set starts the
     * BLE scan and the loading dialog. The picker runnable in refreshDeviceList cancels the timer,
     * so onFinish only runs when no device was shown in time.
     */
    private CountDownTimer timerToScanLeDevice = new CountDownTimer(6000, 1000) {

        @Override
        public void onTick(long arg0) {
            if (dialogShow) {
                dialogShow = false;
                LogUtil.log("=MyDeviceActivity=搜索蓝牙设备");
                showMyDialog();
                ServiceUtils.scanLeDevice(true);
            }
        }

        // Stops the scan and the loading dialog, then offers a rescan. The rescan button re-arms
        // dialogShow and restarts this same timer object, so every retry goes through the same
        // tick and finish logic.
        @Override
        public void onFinish() {
            cancelMyDialog();
            ServiceUtils.scanLeDevice(false);
            final AlertDialog.Builder normalDialog = new AlertDialog.Builder(MyDeviceActivity.this);
            normalDialog.setIcon(R.drawable.svg_aijialogo80);
            normalDialog.setTitle("未搜索到爱加设备");
            normalDialog.setMessage("主人，请确认打开手机蓝牙功能，并打开设备身上电源开关，重新连接。");
            normalDialog.setPositiveButton("重新扫描",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int which) {
                            dialogShow = true;
                            timerToScanLeDevice.start();
                        }
                    });
            normalDialog.show();
        }
    };
    /**
     * Screen width and height in pixels, filled in onCreate.
     */
    private int swidth = 0;
    private int sheight = 0;
    /**
     * Single loading dialog reused by showMyDialog; cancelMyDialog only acts on it while it is
     * showing.
     */
    private Dialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be injected before they are touched below. The handler must be created before
        // the listener is registered and the list is requested, so that any early callback has
        // somewhere to post.
        ViewUtils.inject(this);
        initHandler();
        ServiceUtils.setListening(this);
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("我的设备");
        right.setVisibility(View.VISIBLE);
        right.setText("帮助");
        manager = new SQLiteDataBaseManager(this);
        // If reading metrics through getWindowManager throws, the older getWidth and getHeight of
        // the system window service's display are used instead.
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            swidth = dm.widthPixels;
            sheight = dm.heightPixels;

        } catch (Exception e) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            swidth = wm.getDefaultDisplay().getWidth();
            sheight = wm.getDefaultDisplay().getHeight();
        }
        // reqList empties the cached list and asks the server for it; the reply, handled as case
        // 221, sets haveDevice and the bind views.
        reqList();
        init();
        // Theme 1 uses the base activity's background resource, theme 2 a fixed drawable; any
        // other theme keeps the layout's background.
        if (getThemeId() == 1) {
            ll_parent.setBackgroundResource(getBackResource());
        } else if (getThemeId() == 2) {
            ll_parent.setBackgroundResource(R.drawable.ic_pinkback2);
        }
        tv_deviceoperate.setTextColor(MySkin.getMainTextColor(this));

    }

    private void init() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        DataHandle.getIns().setForegroundActivity(6);
        // The in-memory user is used only when it has a non-empty phone number; otherwise the user
        // is read from the database. userInfo is dereferenced in every bind path and in case 8, so
        // this must run before those clicks.
        if (DataHandle.getIns().getUserInfo() != null && !StringUtil.isStringEmpty(DataHandle.getIns().getUserInfo().getTel())) {
            userInfo = DataHandle.getIns().getUserInfo();
        } else {
            manager = new SQLiteDataBaseManager(this);
            userInfo = manager.getUserInfo();
        }
        // When the stored flag is true, this screen registers again as the BLE listener and parse
        // listener on each resume. The same flag decides in toConnectBle whether a scan may start
        // or the message about an old system version is shown.
        if (MySharedPreferences.getIns().getBoolean("version_", false)) {
            ServiceUtils.setListening(this);
            ParseManager.getInstance().setModeBeanListen(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing callbacks and messages also drops a pending picker runnable. The static field
        // is nulled only if it still holds this handler, so destroying an older instance leaves a
        // newer instance's handler in place; after that, sendHandlerMessage and refreshDeviceList
        // stop posting.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
        }
        super.onDestroy();
    }

    @OnClick(R.id.back)
    private void back(View view) {
        finish();
    }

    @OnClick(R.id.right)
    private void right(View view) {
        intent = new Intent(this, WebViewActivity.class);
        // Opens the bind guide page in WebViewActivity, which reads the address from the "url"
        // extra.
        intent.putExtra("url", "https://guide.example/html/bind_guide.html");
        startActivity(intent);
    }

    @OnClick(R.id.ll_mymodify) // 解绑
    private void ll_mymodify(View view) {
        // With a bound device this asks to confirm and then unbinds; without one it goes through
        // toConnectBle.
        if (haveDevice) {
            UnBind();
        } else {
            toConnectBle();
        }
    }

    @Override
    public void connectSuccess() {
        // Closes the not-found dialog held in nofindsd if it is still showing when a connection
        // succeeds.
        if (nofindsd != null && nofindsd.isShowing()) {
            nofindsd.dismiss();
        }
    }

    ;

    @Override
    public void disConnect() {
    }

    ;

    @OnClick(R.id.rl_editname) // 编辑设备名
    private void rl_editname(View view) {
        // Renaming needs a bound device; the popup is seeded with the name from the last detail
        // read, or empty if none has arrived.
        if (!haveDevice) {
            LayoutUtil.toast("请先连接设备");
        } else {
            liveCommentEdit.showCommentEdit(MyDeviceActivity.this, view, "请输入备注名称", deviceBean != null ? deviceBean.getUmr_name() : "", 1, 200, new liveCommentEdit.liveCommentResult() {
                @Override
                public void onResult(PopupWindow commentPopup, boolean confirmed, String strCommentContext) {
                    if (confirmed) {
                        EditNikName = strCommentContext;
                        // The rename request always targets the address of the first list entry;
                        // the reply is handled as case 225.
                        MyRequestUtil.getIns().reqDeviceChangeName(MineHandle.getIns().getDeviceList().get(0).getAddress(), strCommentContext, MyDeviceActivity.this);
                    }
                }
            });
        }
    }

    @OnClick(R.id.rl_operator) // 服务商
    private void rl_operator(View view) {
        if (!haveDevice) {
            LayoutUtil.toast("请先连接设备");
        } else {
            AddOperator();
        }
    }

    @OnClick(R.id.ll_usehelp) // 使用帮助
    private void ll_usehelp(View view) {
        this.intent = new Intent(this, AnswerActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_bth)
    private void tv_bth(View view) {
        // When connected, this binds the current DataHandle device directly, with no device check
        // first. When not connected, it opens the connect screen with "forbind" set to true.
        if (ServiceUtils.isConnect()) {
            // Default device name is the nickname plus a fixed suffix, or the bare nickname if the
            // result is longer than 18 characters. For example, a 16-character nickname gives 19
            // characters, so only the nickname is sent. reqBindDevice, bindCheckedDevice and
            // onActivityResult repeat this rule.
            String name = userInfo.getNickName() + "的时光机";
            if (name.length() > 18) {
                name = userInfo.getNickName();
            }
            BluetoothDevice device = DataHandle.getIns().getDevice();
            if (device == null) {
                LayoutUtil.toast("无法获取设备信息，请重新连接后再试");
            } else {
                MyRequestUtil.getIns().reqDeviceBind(device.getAddress(), name, this);
            }
        } else {
            this.intent = new Intent(this, NewConnectDvcActivity.class);
            intent.putExtra("forbind", true);
            startActivity(this.intent);
        }
    }

    @OnClick(R.id.tv_qrcode)
    private void tv_qrcode(View view) {
        this.intent = new Intent(this, CaptureActivity.class);
        // Opens the QR scanner with request code 100; onActivityResult parses what it returns.
        startActivityForResult(intent, 100);
    }

    /**
     * 请求设备绑定列表 *
     */
    private void reqList() {
        // Clearing the cache before refreshList blanks the local copy, so stale devices aren't
        // kept while the new list is loading.
        MineHandle.getIns().getDeviceList().clear();
        refreshList();
        MyRequestUtil.getIns().reqDeviceList(this);
    }

    private void refreshList() {
        // Copies MineHandle's current list into bindDeviceList; callers run it after changing that
        // list.
        bindDeviceList.clear();
        bindDeviceList.addAll(MineHandle.getIns().getDeviceList());
        if (MineHandle.getIns().getDeviceList() != null && MineHandle.getIns().getDeviceList().size() == 0) {
        }
    }

    public void ReadDeviceInfo(String user_id, String machine_id, String machine_num, String sign){
        // Only user_id, machine_id and machine_num reach the request; sign is replaced by an empty
        // string. The reply is handled as case 14038.
        MyRequestUtil.getIns().reqReadMyDevice(user_id, machine_id, machine_num, "", this);
    }

    @Override
    public void showMyDialog() {
        // The Dialog object is created once and reused. Its content view is inflated again on each
        // call, and show is called only if it is not already showing, so repeated calls don't
        // stack dialogs.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.customDialog);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.search_dialog, null);
        view.findViewById(R.id.search_dailog_img).setVisibility(View.GONE);
        view.findViewById(R.id.search_dailog_textView1).setVisibility(View.GONE);
        WebView web = (WebView) view.findViewById(R.id.web);
        web.setBackgroundColor(0);
        // The loading animation is a local asset page shown in a WebView with a transparent
        // background.
        SLWebView.showWebView(web, "file:///android_asset/loading.html", 0, this, false);
        // Outside touches can't close it; it closes through cancelMyDialog or the explicit dismiss
        // in case 226.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    // 检查是否有绑定的蓝牙设备
    public void toConnectBle() {
        LogUtil.log("=getDeviceList=" + MineHandle.getIns().getDeviceList().size() + "=ServiceUtils.isConnect()=" + ServiceUtils.isConnect());
        // Three branches. When connected, it binds the connected device at once. When not
        // connected but the server lists a bound device, it asks to confirm unbinding. Otherwise
        // it starts a BLE scan if Bluetooth is enabled.
        if (ServiceUtils.isConnect()) {
            LogUtil.log("==ServiceUtils.isConnect()==");
            reqBindDevice();
        } else if (MineHandle.getIns().getDeviceList() != null && MineHandle.getIns().getDeviceList().size() != 0) {
            // Index 0 makes a successful unbind, handled as case 224, remove the first list entry.
            index = 0;
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(MyDeviceActivity.this);
            normalDialog.setIcon(R.drawable.svg_aijialogo80);
            normalDialog.setTitle("提示");
            normalDialog.setMessage("确定要解绑吗？");
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            reqUnBindDevice();
                        }
                    });
            normalDialog.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            normalDialog.show();
        } else {
            if (isBleEnabled()) {
                if (MySharedPreferences.getIns().getBoolean("version_", false)) {
                    // With a connection and parsed data from receiveData, the DataHandle device is
                    // taken without scanning; otherwise dialogShow is armed and the timer starts
                    // the scan on its first tick.
                    if (ServiceUtils.isConnect() && bean != null) {
                        bluetoothDevice = DataHandle.getIns().getDevice();
                    } else {
                        dialogShow = true;
                        timerToScanLeDevice.start();
                    }
                } else
                    DialogUtils.showMsg(MyDeviceActivity.this, "提示", "您的手机系统版本过低，！\n请使用安卓版本在4.3及以上的手机进行尝试～", null, false);
            }
        }
    }

    ;

    @Override
    public void cancelMyDialog() {
        try {
            // The scan is stopped only when the dialog was showing, and exceptions are ignored, so
            // many handler cases can call this without checking first.
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                ServiceUtils.scanLeDevice(false);
            }
        } catch (Exception e) {
        }
    }

    public static void sendHandlerMessage(int msg, Object obj) {
        // Messages are dropped silently while the handler is null, which is the case before
        // onCreate and after onDestroy.
        if (handler != null) {
            Message info = handler.obtainMessage(msg, obj);
            handler.sendMessage(info);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // msg.what is either a request type passed to onReqSuc or one of the fixed codes 10, 11
        // and 12 from the other callbacks. Request cases close the progress dialog that case 10
        // opened.
        handler = ownHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    case 10:
                        // Skips the progress dialog while the activity is finishing, so no dialog
                        // is attached to a closing window.
                        if (!isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 11:
                        // The toast shows the server message stored in DataHandle; msg.obj carries
                        // the failing request type but is not read here.
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 188:
                        // Reloads the device list the same way onCreate does.
                        reqList();
                        break;
                    case 8:
                        // Shown when the connected device is already bound elsewhere. The unbind
                        // request sends devicemac, which is set when the check request is sent.
                        try {
                            AlertDialog.Builder normalDialog = new AlertDialog.Builder(MyDeviceActivity.this);
                            normalDialog.setIcon(R.drawable.svg_aijialogo80);
                            normalDialog.setTitle("提示");
                            normalDialog.setMessage("您当前连接的设备已被绑定，有以下两种情况：\n①当前设备属于本人但忘记绑定账号，可点击【申请解绑】，稍后客服会联系您并确认无误后帮您解绑。\n②设备属于他人并被他绑定，如需使用，需要他解除绑定。");
                            normalDialog.setPositiveButton("申请解绑",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            LogUtil.log("申请解绑，UID" + userInfo.getCouponCode() + "MAC:" + devicemac);
                                            MyRequestUtil.getIns().reqFeedBackSubMit("4", "申请解绑，uid：" + userInfo.getCouponCode() + "，设备码：" + devicemac, MyDeviceActivity.this);
                                        }
                                    });
                            normalDialog.setNegativeButton("知道了",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                            normalDialog.show();
                        } catch (Exception ex) {
                        }

                        break;
                    case 13:
                        // Cases 13 and 14 flip DataHandle's network flag, and each acts only when
                        // the flag differs from its target. A run of identical messages therefore
                        // gives one toast or one dismissal per change.
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14:
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    case 221:  // 设备列表
                        dismissProgressDialog();
                        // This and every later request case check isSuccessCodeNomal and pass
                        // failures to getCodeAnother.
                        if (isSuccessCodeNomal()) {
                            if (MineHandle.getIns().getDeviceList() != null && MineHandle.getIns().getDeviceList().size() != 0) {
                                ll_bindview.setVisibility(View.GONE);
                                tv_bind.setText("解除绑定");
                                haveDevice = true;
                                refreshList();
                                // A non-empty list triggers a detail read for the first device,
                                // using the stored agt_id and the current machineType; case 14038
                                // then fills the fields.
                                ReadDeviceInfo(MySharedPreferences.getIns().getString("agt_id", ""), machineType, MineHandle.getIns().getDeviceList().get(0).getAddress(), "");
                            } else {
                                haveDevice = false;
                                ll_bindview.setVisibility(View.VISIBLE);
                                tv_bind.setText("绑定设备");
                            }
                        } else {
                            getCodeAnother(MyDeviceActivity.this);
                        }
                        break;
                    case 222:  // 设备绑定
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            // After a bind, SchemeFragment is told with message 18, the database
                            // flags are set, the server's agtId is stored as the user code, and
                            // the list is reloaded, which leads to case 221 and a fresh detail
                            // read.
                            LayoutUtil.toast("绑定成功");
                            SchemeFragment.sendHandlerMessage(18, null);
                            ll_bindview.setVisibility(View.GONE);
                            manager.updateUserInfo_IsUnLocked("1");
                            manager.updateUserInfo_IsMachineBind("1");
                            manager.updateUserInfo_code(MineHandle.getIns().getMap().get("agtId"));
                            reqList();
                            // Resets the scan list and num so that a later scan can open the
                            // picker again.
                            clearBleInfo();
                            MySharedPreferences.getIns().putString("machine_type", machineType);
                        } else {
                            getCodeAnother(MyDeviceActivity.this);
                        }
                        break;
                    case 224:  // 设备解绑
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast("解绑成功");
                            ll_bindview.setVisibility(View.VISIBLE);
                            // Removes the entry at index, which must be a valid position in
                            // MineHandle's list.
                            MineHandle.getIns().getDeviceList().remove(index);
                            manager.updateUserInfo_IsMachineBind("0");
                            tv_bind.setText("连接设备");
                            haveDevice = false;
                            igName.setText("");
                            igType.setText("");
                            igId.setText("");
                            igFirsttime.setText("");
                            igRemian.setText("");
                            refreshList();
                            // Clears the stored machine type that case 222 wrote.
                            MySharedPreferences.getIns().putString("machine_type", "");
                        } else {
                            getCodeAnother(MyDeviceActivity.this);
                        }
                        break;
                    case 225:  // 改设备名称
                        dismissProgressDialog();
                        // Closes the circle progress dialog that EditDeviceName opened, along with
                        // the loading dialog.
                        cancelCircleProgressDialog();
                        cancelMyDialog();
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast("设备名修改成功");
                            // The details are read again from the first entry, but the new
                            // nickname is written to the entry at index.
                            ReadDeviceInfo(MySharedPreferences.getIns().getString("agt_id", ""), machineType, MineHandle.getIns().getDeviceList().get(0).getAddress(), "");
                            MineHandle.getIns().getDeviceList().get(index).setNickName(EditNikName);
                            refreshList();
                        } else {
                            getCodeAnother(MyDeviceActivity.this);
                        }
                        break;
                    case 226:  // 设备查询
                        dismissProgressDialog();
                        cancelMyDialog();
                        // The loading dialog is dismissed here as well as cancelled above.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (isSuccessCodeNomal()) {
                            LogUtil.log("agtid:" + MineHandle.getIns().getMap().get("agtId") + "\nisCodeUnLock:" + MineHandle.getIns().getMap().get("isCodeUnLock") + "\nisMachineBind:" + MineHandle.getIns().getMap().get("isMachineBind") + "\nagtModifyRemind:" + MineHandle.getIns().getMap().get("agtModifyRemind"));
                            // A device check succeeded. When the map flags agtModifyRemind as "1",
                            // the user confirms before binding; the map must hold that key,
                            // because equals is called on its value.
                            if (MineHandle.getIns().getMap().get("agtModifyRemind").equals("1")) {
                                builder = new DialogBulder(MyDeviceActivity.this, true);
                                builder.setTitle("您已绑定服务商，继续此操作将会更改您的服务商");
                                builder.setTitleSize(18);
                                builder.setMessage2("");
                                builder.setCancel(new DialogBulder.OnCanceledListener() {
                                            @Override
                                            public void onCanceled(Dialog dialog) {
                                                clearBleInfo();
                                            }
                                        });
                                builder.setButtons("取消", "确定更换",
                                                new DialogBulder.OnDialogButtonClickListener() {
                                                    @Override
                                                    public void onDialogButtonClick(Context context, DialogBulder builder, Dialog dialog, int dialogId, int item, EditText editText) {
                                                        // On confirm, the current DataHandle device is kept
                                                        // when present, and bindCheckedDevice chooses
                                                        // between the QR path and the Bluetooth path. Cancel
                                                        // and dismiss both reset scan state.
                                                        if (DataHandle.getIns().getDevice() != null) {
                                                            bluetoothDevice = DataHandle.getIns().getDevice();
                                                        }
                                                        bindCheckedDevice();
                                                    }
                                                }, new DialogBulder.OnDialogButtonClickListener() {
                                                    @Override
                                                    public void onDialogButtonClick(Context context, DialogBulder builder, Dialog dialog, int dialogId, int item, EditText editText) {
                                                        clearBleInfo();
                                                    }
                                                });
                                builder.create();
                                builder.show();
                            } else {
                                // No confirmation is needed here, so the same device is bound at
                                // once.
                                if (DataHandle.getIns().getDevice() != null) {
                                    bluetoothDevice = DataHandle.getIns().getDevice();
                                }
                                bindCheckedDevice();
                            }
                        } else {
                            getCodeAnother(MyDeviceActivity.this);
                        }
                        break;
                    case 14038:  // 设备信息读取
                        dismissProgressDialog();
                        cancelMyDialog();
                        if (isSuccessCodeNomal()) {
                            // Fills the detail rows from the bean that FDataHandle holds after the
                            // read.
                            deviceBean = FDataHandle.getIns().getMyDeviceBean();
                            igName.setText(deviceBean.getUmr_name());
                            // Maps the four known type codes to product labels; any other code
                            // shows the base model name.
                            if(deviceBean.getMae_type().equals("0101")){
                                igType.setText("BA-YG3500MBA肌肉款");
                            }else if(deviceBean.getMae_type().equals("0102")){
                                igType.setText("BA-YG3500MBA丽人款");
                            }else if(deviceBean.getMae_type().equals("0103")){
                                igType.setText("BA-YG3500MBA动力款");
                            }else if(deviceBean.getMae_type().equals("0104")){
                                igType.setText("BA-YG3500MBA先锋款");
                            }else{
                                igType.setText("BA-YG3500MBA");
                            }
                            // Colons are removed from the machine code, e.g. "AA:BB:CC:DD:EE:FF"
                            // is shown as "AABBCCDDEEFF".
                            String maccode = deviceBean.getMae_machine_code().replace(":", "");
                            igId.setText(maccode);
                            igFirsttime.setText(deviceBean.getMae_use_time());
                            machineVersion = deviceBean.getMae_version();
                            // Versions shorter than 8 characters are left-padded, e.g. "101"
                            // becomes "00000101" for toVersion; the label below shows the unpadded
                            // version.
                            if (machineVersion.length()<8) {
                                machineVersion = MyDeviceActivity.addZeroForNum(machineVersion, 8);
                            }
                            igRemian.setText("V" + deviceBean.getMae_version());
                            igOperator.setText(deviceBean.getAgt_name());
                        } else {
                            getCodeAnother(MyDeviceActivity.this);
                        }
                        break;
                    case 501:
                        dismissProgressDialog();
                        // Only the failure needs handling here; success just closes the progress
                        // dialog.
                        if (!isSuccessCodeNomal()) {
                            getCodeAnother(MyDeviceActivity.this);
                        }
                        break;
                    case 14040: // 申请解绑
                        // Reply to the unbind appeal sent from case 8; on success a confirmation
                        // dialog tells the user to expect contact.
                        cancelMyDialog();
                        if (isSuccessCodeNomal()) {
                            AlertDialog.Builder normalDialog = new AlertDialog.Builder(MyDeviceActivity.this);
                            normalDialog.setIcon(R.drawable.svg_aijialogo80);
                            normalDialog.setTitle("提交成功!");
                            normalDialog.setMessage("客服会在一个工作日内与您联系，请留意电话或系统消息");
                            normalDialog.setPositiveButton("知道了",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                            normalDialog.show();
                        } else {
                            getCodeAnother(MyDeviceActivity.this);
                        }
                        break;
                    case 9021:
                        // Runs the same connect-or-unbind choice as the unbind row.
                        toConnectBle();

                        break;
                }

                super.handleMessage(msg);
            }

            ;
        };
    }

    /**
     * Left-pads str with zeros until it reaches strLength characters, e.g. ("101", 8) gives
     * "00000101". A string that is already long enough comes back unchanged, and a null str throws
     * on length().
     */
    public static String addZeroForNum(String str, int strLength) {
        int strLen = str.length();
        while (strLen < strLength) {
            StringBuffer sb = new StringBuffer();
            sb.append("0").append(str);// 左补0
            str = sb.toString();
            strLen = str.length();
        }
        return str;
    }

    private void toVersion() {
        // Reads the first 3 and the last 5 characters of the padded version as binary. For
        // example, "00100011" gives major "001" = 1 and minor "00011" = 3, which is padded to
        // "03", so the label is "V1.03". The version must be at least 5 characters long and made
        // only of 0 and 1, or substring or Integer.valueOf throws.
        String bigVersion = machineVersion.substring(0, 3);
        String smallVersion = machineVersion.substring(machineVersion.length() - 5, machineVersion.length());
        LogUtil.log("==bigVersion==" + bigVersion + "==smallVersion==" + smallVersion);
        String fullsmallVer;
        // A one-digit minor number gets a leading zero, so minor parts always show as two digits.
        if (Integer.valueOf(smallVersion, 2).toString().length() == 1) {
            fullsmallVer = "0" + Integer.valueOf(smallVersion, 2).toString();
        } else {
            fullsmallVer = Integer.valueOf(smallVersion, 2).toString();
        }
        igRemian.setText("V" + Integer.valueOf(bigVersion, 2).toString() + "." + fullsmallVer);

    }

    @Override
    public void startReceiveData() {
        LogUtil.log("startReceiveData=" + ServiceUtils.isConnect());
        // Data arriving from the device means a connection exists, so the loading dialog is
        // closed.
        cancelMyDialog();
    }

    @Override
    public void connectFailuer(String address) {
        LogUtil.log("connectFailuer--" + address);
        // Shows a failure toast for the address and closes the loading dialog; the scan is also
        // stopped when the dialog was showing.
        Toast.makeText(this, getString(R.string.connect_failure), Toast.LENGTH_SHORT).show();
        cancelMyDialog();
    }

    @Override
    public void onReqSuc(int type) {
        // The request type becomes the message's what, which selects a case in the handler switch.
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // Failures all go to case 11 and carry the request type as the message object.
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
     * Address of the device last sent for a check, by either the Bluetooth or the QR path; case 8
     * includes it in the unbind appeal.
     */
    String devicemac = "";

    @Override
    public void refreshDeviceList(BluetoothDevice device, int rssi, final String type, final String model) {
        // Called for each scan result. New, named devices matching the filter are collected, and
        // each one posts a delayed runnable that builds and shows the picker.
        LogUtil.info("=MyDeviceActivity=refreshDeviceList=", "device:" + device + ";list.size=" + list.size());
        if (device != null) {
            for (int i = 0; i < list.size(); i++) {
                // A result whose name and address both match an entry already collected is
                // ignored, and no runnable is posted.
                if (!StringUtil.isStringEmpty(device.getName()) && device.getName().equals(list.get(i).getDevice().getName()) && device.getAddress().equals(list.get(i).getDevice().getAddress())) {
                    return;
                }
            }

            // Only devices whose name contains the fixed substring are kept. A device with an
            // empty name fails this check and returns here, as does any non-matching name.
            if (!StringUtil.isStringEmpty(device.getName()) && device.getName().indexOf("YYL_MF") != -1) {
                ScanDeviceEntity entity = new ScanDeviceEntity();
                entity.setDevice(device);
                entity.setType(type);
                entity.setModel(model);
                list.add(entity);
                // The distance label is the computed value, or ">3" above 3 metres: "1.2" stays
                // "1.2" and "4.7" becomes ">3". getBleDistance must return a numeric string for
                // Double.valueOf.
                rssiList.add(Double.valueOf(StringUtil.getBleDistance(rssi)) > 3 ? ">3" : StringUtil.getBleDistance(rssi));
            } else {
                return;
            }
        }
        LogUtil.info("=MyDeviceActivity=list.size=","" + list.size());
        // A scan result that arrives after this screen is destroyed has no handler to post to.
        if (handler == null)
            return;
        // Every accepted result posts this runnable 2 seconds later. The first run that finds num
        // at 1 shows a picker with all results gathered so far; later runs stop the scan and timer
        // again and rebuild the labels without showing anything.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelMyDialog();
                ServiceUtils.scanLeDevice(false);
                dialogShow = true;
                // Cancelling the timer here keeps onFinish from showing the not-found dialog after
                // devices were found; dialogShow is re-armed for the next timer start.
                timerToScanLeDevice.cancel();
                final String[] arr = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    boolean b = true;
                    // A scanned device that is already in the bound list is labelled with its
                    // stored nickname and distance.
                    for (MyDeviceEntity device : MineHandle.getIns().getDeviceList()) {
                        if (device.getAddress().equals(list.get(i).getDevice().getAddress())) {
                            arr[i] = device.getNickName() + "  距离：" + rssiList.get(i) + "m";
                            b = false;
                        }
                    }
                    if (b) {
                        // Other devices are labelled by model when their type ends in "01": model
                        // ending "01", "02" or "03" picks one of three names, and any other model
                        // gives an empty name. Types not ending in "01" get a generic label.
                        if (list.get(i).getType().endsWith("01")) {
                            String devicemodel = "";
                            if (list.get(i).getModel().endsWith("01")) {
                                devicemodel = "爱加肌肉款";
                            } else if (list.get(i).getModel().endsWith("02")) {
                                devicemodel = "爱加丽人款";
                            } else if (list.get(i).getModel().endsWith("03")) {
                                devicemodel = "爱加动力款";
                            }
                            arr[i] = devicemodel + "  距离：" + rssiList.get(i) + "m";
                        } else {
                            arr[i] = "爱加  距离：" + rssiList.get(i) + "m";
                        }
                    }
                }
                if (num == 1) {
                    num++;
                    try {
                        if (nofindsd != null && nofindsd.isShowing()) {
                            nofindsd.dismiss();
                        }
                        builder = new DialogBulder(MyDeviceActivity.this, true);
                        builder.setTitle("请选择您要连接的设备");
                        builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
                                    @Override
                                    public void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog, int position) {
                                        // The pick is stored in DataHandle, which reqBindDevice
                                        // later reads when the check reply arrives.
                                        bluetoothDevice = list.get(position).getDevice();
                                        DataHandle.getIns().setDevice(bluetoothDevice);
                                        if (MineHandle.getIns().getDeviceList() != null && MineHandle.getIns().getDeviceList().size() > 0) {
                                            for (int i = 0; i < MineHandle.getIns().getDeviceList().size(); i++) {
                                                // Picking a device that is already bound shows a
                                                // toast and resets scan state instead of sending a
                                                // check.
                                                if (bluetoothDevice.getAddress().equals(MineHandle.getIns().getDeviceList().get(i).getAddress())) {
                                                    LayoutUtil.toastLong("您已绑定该设备");
                                                    clearBleInfo();
                                                    return;
                                                }
                                            }
                                        }
                                        // machineType is recorded before the check, which is
                                        // handled as case 226, so it is available for the later
                                        // detail read and bind.
                                        machineType = "01" + list.get(position).getModel();
                                        reqDeviceCheck(list.get(position).getDevice(), list.get(position).getModel());
                                    }
                                });
                        builder.setButtons("", "取  消",
                                        new DialogBulder.OnDialogButtonClickListener() {
                                            @Override
                                            public void onDialogButtonClick(Context context, DialogBulder builder, Dialog dialog, int dialogId, int item, EditText editText) {
                                                // Cancelling the picker, by its button or by
                                                // dismissing it, resets the scan list and num so a
                                                // new scan can show a fresh picker.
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
                    } catch (Exception e) {
                    }
                }
            }
        }, 2000);
    }

    @Override
    public void showScanRecord(BluetoothDevice device, byte[] scanRecord) {

    }

    private void clearBleInfo() {
        // Empties both parallel lists together and sets num back to 1, so the next scan starts
        // from a clean set and may open the picker again.
        list.clear();
        rssiList.clear();
        LogUtil.info("取消", "click");
        num = 1;
    }

    private void reqBindDevice() {
        // Binds the device stored in DataHandle. If none is stored, the user is told to restart
        // instead of a request being sent.
        bluetoothDevice = DataHandle.getIns().getDevice();
        if (bluetoothDevice != null) {
            String name = userInfo.getNickName() + "的时光机";
            if (name.length() > 18) {
                name = userInfo.getNickName();
            }
            MyRequestUtil.getIns().reqDeviceBind(bluetoothDevice.getAddress(), name, this);
        } else {
            LayoutUtil.toast("设备信息已丢失，请退出爱加后重试");
        }
    }

    private void bindCheckedDevice() {
        // After a QR scan this binds the colon-form address parsed from the code; otherwise it
        // falls back to the DataHandle device.
        if (isScan) {
            String name = userInfo.getNickName() + "的时光机";
            if (name.length() > 18) {
                name = userInfo.getNickName();
            }
            MyRequestUtil.getIns().reqDeviceBind(scanmac, name, this);
        } else
            reqBindDevice();
    }

    private void reqUnBindDevice() {
        // Unbinding needs the machine code from a detail read, so it is refused until case 14038
        // has filled deviceBean. The code is sent as the server returned it, with its colons.
        if (deviceBean == null) {
            LayoutUtil.toast("设备信息未加载，请稍后再试");
            return;
        }
        MyRequestUtil.getIns().reqDeviceUnBind(deviceBean.getMae_machine_code(), this);
    }

    private void reqDeviceCheck(BluetoothDevice device, String type) {
        LogUtil.log("=reqDeviceCheck=");
        // Clearing isScan makes case 226 bind the Bluetooth device and not a previously scanned
        // code.
        isScan = false;
        MyRequestUtil.getIns().reqDeviceCheck(device.getAddress(), type, this);
        // Records the address for the case 8 appeal right after the check request is issued.
        devicemac = device.getAddress();
    }

    private void EditDeviceName() {
        // Needs deviceBean to be set, because its name seeds the edit box. Confirm shows the
        // circle progress and sends the rename for the first list entry; case 225 closes it.
        builder = new DialogBulder(this);
        builder.setTitle("提示")
                .setEditText(deviceBean.getUmr_name())
                .setButtons("取消", "确定",
                        new DialogBulder.OnDialogButtonClickListener() {
                            @Override
                            public void onDialogButtonClick(Context context, DialogBulder builder, Dialog dialog, int dialogId, int item, EditText editText) {
                                showCircleProgressDialog();
                                EditNikName = editText.getText().toString();
                                MyRequestUtil.getIns().reqDeviceChangeName(MineHandle.getIns().getDeviceList().get(0).getAddress(), EditNikName, MyDeviceActivity.this);
                            }
                        }, new DialogBulder.OnDialogButtonClickListener() {
                            @Override
                            public void onDialogButtonClick(Context context, DialogBulder builder, Dialog dialog, int dialogId, int item, EditText editText) {
                            }
                        });
        builder.create();
        builder.show();
    }

    private void AddOperator() {
        // Asks for a service provider ID; confirming only shows the entered text in a toast.
        builder = new DialogBulder(this);
        builder.setTitle("提示")
                .setEditText("")
                .setEditTextHint("请输入服务商ID")
                .setButtons("取消", "确定",
                        new DialogBulder.OnDialogButtonClickListener() {
                            @Override
                            public void onDialogButtonClick(Context context, DialogBulder builder, Dialog dialog, int dialogId, int item, EditText editText) {
                                LayoutUtil.toast(editText.getText().toString());
                            }
                        }, new DialogBulder.OnDialogButtonClickListener() {
                            @Override
                            public void onDialogButtonClick(Context context, DialogBulder builder, Dialog dialog, int dialogId, int item, EditText editText) {

                            }
                        });
        builder.create();
        builder.show();
    }

    private void UnBind() {
        // Confirm-only dialog with no cancel button. Confirming runs reqUnBindDevice, whose reply
        // is handled as case 224.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(MyDeviceActivity.this);
        normalDialog.setIcon(R.drawable.svg_aijialogo80);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("确定要解除绑定该设备吗？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reqUnBindDevice();
                    }
                });
        normalDialog.show();
    }

    @Override
    public void receiveData(byte[] bytes) {
        LogUtil.log("==MyDeviceActivity==receiveData==");
        // Parses the raw device bytes into the public static bean, which toConnectBle checks to
        // skip scanning while connected.
        bean = ParseManager.getInstance().parse(bytes);

    }

    @Override
    public void startScanDervice() {

    }

    @Override
    public void stopScanDervice() {

    }

    @Override
    public void addScanDervice(BluetoothDevice device) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result carrying data is parsed, whatever the request and result codes.
        if(data != null){
            LogUtil.log("Qrcode===" + data.getStringExtra("result"));
            String url = data.getStringExtra("result");
            if (url != null) {
                // 条码格式：A + 类型(7-11位) + MAC(11-23位) + B
                if (url.startsWith("A") && url.endsWith("B") && url.length() >= 23) {
                    // Marks the QR path so that case 226 binds scanmac and not the DataHandle
                    // device.
                    isScan = true;
                    String name = userInfo.getNickName() + "的时光机";
                    if (name.length() > 18) {
                        name = userInfo.getNickName();
                    }
                    // Characters 7 to 10 are the type and 11 to 22 the address, which is checked
                    // and bound in the colon form built below.
                    scantype = url.substring(7, 11);
                    scanmac = url.substring(11, 23);
                    StringBuffer s1 = new StringBuffer(scanmac);

                    // Inserts a colon after every two characters. Starting from "AABBCCDDEEFF",
                    // colons go in at positions 2, 5, 8, 11 and 14, giving "AA:BB:CC:DD:EE:FF" of
                    // length 17. The loop stops when index reaches 17, which is not below 16.
                    for (int index = 2; index < s1.length() - 1; index += 3) {

                        s1.insert(index, ':');
                    }

                    LogUtil.log("==type==" + scantype + "==mac==" + s1.toString());
                    scanmac = s1.toString();
                    // Records the address for a possible case 8 appeal.
                    devicemac = scanmac;
                    // The check reply is handled as case 226, which binds this address.
                    MyRequestUtil.getIns().reqDeviceCheck(scanmac, scantype, this);
                } else {
                    LayoutUtil.toast("无法识别该条码，请重新扫描或尝试蓝牙连接绑定");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set only by the QR path in onActivityResult; scanmac holds the colon form once parsing
     * finishes.
     */
    private String scantype = "";
    private String scanmac = "";
}
