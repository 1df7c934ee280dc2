/*
 * Scans for Bluetooth LE devices whose name contains "YYL_MF", lists them in a dialog, has the
 * server check the chosen device, then connects to it through ServiceUtils. onCreate either asks
 * the system to enable Bluetooth or calls ScanDeviceandList(true), which registers this activity
 * as the ServiceUtils listener so that scan results arrive in refreshDeviceList. A click on a list
 * row sends reqDeviceCheck, and the reply comes back as message 226 through the static handler,
 * which calls addScanDervice to start a delayed connect. startReceiveData then sends message 188
 * to ControlCenterActivity and closes this screen. The static handler, the scan list and the
 * selected device are state shared across these callbacks, so the handler must exist before any
 * request is sent.
 */
package com.jallazo.aijia_1.control.ble;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.DeviceBean;
import com.jallazo.aijia_1.bean.ScanDeviceEntity;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.control.ControlCenterActivity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.data.MineHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.BluetoothConnectListening;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.service.ServiceUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描连接蓝牙设备
 **/
@ContentView(R.layout.activity_connectdvc)
public class ConnectDvcActivity extends BaseActivity implements BluetoothConnectListening, ResponseCallback {
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.title)
    private TextView title;
    /**
     * Request code for the system enable-Bluetooth prompt, matched again in onActivityResult.
     */
    int REQUEST_ENABLE_BT = 1;
    /**
     * Static so that sendHandlerMessage can reach the live instance from other classes.
     * initHandler points it at this instance's handler, and onDestroy clears it only if it still
     * points there, so a newer instance keeps its own.
     */
    private static Handler handler;
    /**
     * Instance reference to the same handler, used for the delayed connect and finish runnables so
     * that onDestroy can cancel them.
     */
    private Handler ownHandler;
    private UserInfo userInfo;
    /**
     * MAC of the user's bound device, read from FDataHandle. It is refreshed after message 221 and
     * on each scan result, then compared with scan results to rename the bound device and to
     * auto-connect to it.
     */
    private String usrBindDvcMac = "";
    private String usrBindDvcNickName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before init, which dereferences back and title.
        ViewUtils.inject(this);
        // The handler must exist before the request below, because response callbacks go through
        // sendHandlerMessage, which drops messages while the handler is null.
        initHandler();
        userInfo = DataHandle.getIns().getUserInfo();
        usrBindDvcMac = FDataHandle.getIns().getUsrbindDvcMac();
        usrBindDvcNickName = FDataHandle.getIns().getUsrbindDvcNiceName();
        // With no bound MAC known, the device list is fetched, and message 221 then reloads the
        // bound MAC and nickname.
        if (StringUtil.isStringEmpty(usrBindDvcMac)){
            MyRequestUtil.getIns().reqDeviceList(this);
        }

        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // A null adapter also takes the enable-request branch, so no scan starts from here in that
        // case.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);


            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            ScanDeviceandList(true);
        }
        // Scanning starts here only when Bluetooth is already on. Otherwise onActivityResult
        // starts it once the enable request is accepted.
        init();
    }

    private void init() {
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("连接设备");
        if (getIntent().getExtras() != null) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted prompt starts scanning. If the user refuses, the screen stays open
        // without a scan dialog.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            ScanDeviceandList(true);
        }
    }

    BluetoothAdapter mBluetoothAdapter;
    AlertDialog.Builder customizeDialog;
    AlertDialog scanDialog;
    private ListView dialoglistview;
    private TextView tv_dialogtitle;
    QuickAdapter<ScanDeviceEntity> scanDvcBeanQuickAdapter;


    /**
     * With true, builds and shows the device dialog, wires the click and dismiss handling, and
     * starts scanning once location permission allows it. With false, stops the scan.
     */
    public void ScanDeviceandList(boolean isScan) {
        // Registering before scanning ensures that refreshDeviceList, addScanDervice and
        // startReceiveData are called on this activity.
        ServiceUtils.setListening(this);

        customizeDialog = new AlertDialog.Builder(this);


        // Each call replaces scanDialog with a new dialog instance, including calls with false.
        scanDialog = customizeDialog.create();


        if (isScan) {
            final View dialogView = LayoutInflater.from(this)
                    .inflate(R.layout.dialog_dvclist, null);


            dialoglistview = (ListView) dialogView.findViewById(R.id.listview);
            tv_dialogtitle = (TextView) dialogView.findViewById(R.id.tv_title);

            // The adapter is built over scanlist. refreshDeviceList clears it and refills it from
            // scanlist after each new device.
            scanDvcBeanQuickAdapter = new QuickAdapter<ScanDeviceEntity>(this, R.layout.listitem_dvc, scanlist) {
                @Override
                protected void convert(BaseAdapterHelper helper, ScanDeviceEntity item) {
                    // Each row shows the nickname, MAC, raw RSSI and a signal icon chosen by
                    // singal.
                    helper.setText(R.id.tv_deviceName, item.getNickname())
                            .setText(R.id.tv_deviceAddr, item.getDevice().getAddress())
                            .setText(R.id.tv_rssi, item.getRssi() + "")
                            .setImageResource(R.id.iv_signal, singal(item.getRssi()));

                }
            };

            dialoglistview.setAdapter(scanDvcBeanQuickAdapter);

            dialoglistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The size check skips an empty list. A click records the device and its MAC,
                    // saves "machine_address", and sets DeviceModel to "01" plus the model, for
                    // example "02" gives "0102". It then asks the server to check the device, and
                    // the reply arrives as message 226. The dialog closes either way.
                    if (scanlist.size() > 0) {
                        bluetoothDevice = scanlist.get(i).getDevice();
                        devicemac = bluetoothDevice.getAddress();
                        MySharedPreferences.getIns().putString(
                                "machine_address", bluetoothDevice.getAddress());
                        DeviceModel = "01" + scanlist.get(i).getModel();
                        MyRequestUtil.getIns().reqDeviceCheck(bluetoothDevice.getAddress(), "01" + scanlist.get(i).getModel(), ConnectDvcActivity.this);
                    }
                    scanDialog.dismiss();
                }
            });
            scanDialog.setView(dialogView);
            scanDialog.show();
            // Closing the dialog by any path stops the scan and empties scanlist and the adapter,
            // so the next scan starts with an empty duplicate check.
            scanDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    ScanDeviceandList(false);
                    scanlist.clear();
                    scanDvcBeanQuickAdapter.clear();
                }
            });
            // From API 23 on, scanning waits for coarse location. On a grant,
            // onRequestPermissionsResult starts the scan in the open dialog, or calls
            // ScanDeviceandList(true) again if no dialog is showing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //6.0（23）才有的
                LogUtil.log("=requestPermissions==Build.VERSION.SDK_INT =" + Build.VERSION.SDK_INT + "==" + "Build.VERSION_CODES.M==" + Build.VERSION_CODES.M);
                // Holds the coarse-location permission state despite its name.
                int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);

                //开启定位权限
                if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                    {
                        LogUtil.log("=requestPermissions==checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) =" + checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) + "==" + "PackageManager.PERMISSION_GRANTED==" + PackageManager.PERMISSION_GRANTED);
                        // Scanning is deferred here, and the request code comes back in
                        // onRequestPermissionsResult.
                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                PERMISSION_REQUEST_COARSE_LOCATION);

                    }
                } else {
                    ServiceUtils.scanLeDevice(true);
                }
            } else {
                ServiceUtils.scanLeDevice(true);
            }
        } else {

            // Stop path, reached from the dismiss listener.
            ServiceUtils.scanLeDevice(false);
            scanDialog.dismiss();
        }

    }


    /**
     * The only request code handled in onRequestPermissionsResult.
     */
    private final int PERMISSION_REQUEST_COARSE_LOCATION = 2817;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_COARSE_LOCATION:
                // An empty result from a cancelled request, or a denial, does nothing, so the open
                // dialog stays without a running scan.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意开启定位功能
                    LogUtil.log("PackageManager.PERMISSION_GRANTED====");

                    // An open dialog only needs the scan started. Otherwise the whole dialog is
                    // rebuilt.
                    if (scanDialog != null && scanDialog.isShowing()) {
                        ServiceUtils.scanLeDevice(true);
                    } else {
                        ScanDeviceandList(true);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Maps RSSI to one of four icons using strict greater-than thresholds. For example, -55 gives
     * sig_3, exactly -60 gives sig_2, -75 gives sig_1, and -80 or lower gives sig_0.
     */
    public int singal(int rssi) {
      if(rssi>-60){
          return R.mipmap.sig_3;
      }
      else if(rssi>-70){
          return R.mipmap.sig_2;
      }
      else if(rssi>-80){
          return R.mipmap.sig_1;
      }else {
          return R.mipmap.sig_0;
      }
    }

    @OnClick(R.id.back)
    private void back(View v) {
        finish();
    }

    /**
     * Posts to whichever handler is current and silently drops the message while none is set, that
     * is before initHandler or after onDestroy.
     */
    public static void sendHandlerMessage(int msgType, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(msgType, obj);
            handler.sendMessage(info);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // The no-argument Handler binds to the calling thread's looper. Here that is the main
        // thread, because this runs from onCreate, so every case below may touch views.
        handler = ownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Request timeout: hides the progress dialog and shows the timeout toast.
                    case 12://请求超时
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 10://发送请求
                        // Skips showing a progress dialog while the activity is finishing.
                        if (!isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 11://请求失败
                        dismissProgressDialog();
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    // When the response code counts as a success, sets "devicebind_" according to
                    // whether the returned list has entries. On a non-empty list it also reloads
                    // the bound MAC and nickname used by refreshDeviceList.
                    case 221://设备列表
                        dismissProgressDialog();
                        if (BaseActivity.isSuccessCodeNomal()) {
                            if (MineHandle.getIns().getDeviceList() != null && MineHandle.getIns().getDeviceList().size() != 0) {
                                MySharedPreferences.getIns().putBoolean("devicebind_", true);
                                LogUtil.log("=ControlCenterActivity_=umr_machine_code==" + FDataHandle.getIns().getUsrbindDvcMac());
                                usrBindDvcMac = FDataHandle.getIns().getUsrbindDvcMac();
                                usrBindDvcNickName = FDataHandle.getIns().getUsrbindDvcNiceName();
                            } else {
                                MySharedPreferences.getIns().putBoolean("devicebind_", false);
                            }

                        }
                        break;
                    // Messages 13 and 14 toggle the network flag in opposite directions, so a
                    // repeat of the same message does nothing until the other one arrives. 13
                    // shows the toast once and sets the flag, and 14 closes the alert dialog and
                    // clears the flag.
                    case 13:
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
                    case 226://设备检测
                        dismissProgressDialog();
                        LogUtil.log("==Constant.HTTP_TYPE.DEVICE_CHECK=设备检测=");
                        // On success, connects to bluetoothDevice, which the row click set before
                        // sending the check request.
                        if (BaseActivity.isSuccessCodeNomal()) {


                            LogUtil.log("-DEVICE_CHECK-=" + "=getName()=" + bluetoothDevice.getName() + "=getAddress()=" + bluetoothDevice.getAddress() + "=getUuids()=" + bluetoothDevice.getUuids());
                            addScanDervice(bluetoothDevice);

                        } else {


                            getCodeAnother(ConnectDvcActivity.this);
                        }

                        break;
                    // The dialog shown depends on the "isLogin_" preference. A logged-in user can
                    // submit an unbind feedback of type "4" carrying the coupon code and
                    // devicemac, sent only when devicemac is non-empty. Otherwise the user is
                    // offered the login screen.
                    case 8://设备已被绑定

                        if (MySharedPreferences.getIns().getBoolean("isLogin_", false)) {
                            AlertDialog.Builder normalDialog = new AlertDialog.Builder(ConnectDvcActivity.this);
                            normalDialog.setIcon(R.drawable.svg_aijialogo80);
                            normalDialog.setTitle("提示");
                            normalDialog.setMessage("您当前连接的设备已被绑定，有以下两种情况：\n\n\"①当前设备属于本人但忘记绑定账号，可点击【申请解绑】，稍后客服会联系您并确认无误后帮您解绑。" +
                                    "\"②设备属于他人并被他绑定，如需使用，需要他解除绑定。");
                            normalDialog.setPositiveButton("申请解绑", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    if (!StringUtil.isStringEmpty(devicemac)){

                                    MyRequestUtil.getIns().reqFeedBackSubMit("4", "申请解绑"+"，uid："+userInfo.getCouponCode()+"，设备码："+devicemac, ConnectDvcActivity.this);
                                    }

                                }
                            });
                            normalDialog.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            normalDialog.show();
                        } else {
                            AlertDialog.Builder normalDialog = new AlertDialog.Builder(ConnectDvcActivity.this);
                            normalDialog.setIcon(R.drawable.svg_aijialogo80);
                            normalDialog.setTitle("提示");
                            normalDialog.setMessage("您当前连接的设备已被绑定，检测到您还未登录，请先登录后再尝试连接");
                            normalDialog.setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    toLogin(ConnectDvcActivity.this);
                                }
                            });
                            normalDialog.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            normalDialog.show();
                        }


                        break;
                }
                // Codes not listed above reach only the default handling.
                super.handleMessage(msg);
            }
        };

    }

    @Override
    public void onReqSuc(int type) {
        // The request type itself becomes the message code, so the switch cases above are request
        // types.
        sendHandlerMessage(type, null);

    }

    @Override
    public void onReqFail(int type) {
        // Failures share code 11. The failed type is attached as obj, but the handler ignores it.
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

    /**
     * The device last chosen, auto-connected or passed to addScanDervice. Message 226 connects to
     * it.
     */
    private BluetoothDevice bluetoothDevice;
    private String devicemac = "";
    /**
     * Scan results, unique by MAC, that the dialog adapter mirrors.
     */
    private List<ScanDeviceEntity> scanlist = new ArrayList<>();

    @Override
    public void refreshDeviceList(BluetoothDevice device, int rssi, String type, String model) {
        if (device != null) {
            dismissProgressDialog();
            for (int i = 0; i < scanlist.size(); i++) {
                if (device.getAddress().equals(scanlist.get(i).getDevice().getAddress())) {
                    return;
                }
            }
            LogUtil.log("==refreshDeviceList=device=getAddress=" + device.getAddress());
            if (device.getName() != null && device.getName().indexOf("YYL_MF") != -1) {
                if (scanlist.size() >= 1) {
                    tv_dialogtitle.setText("请选择要连接的设备");
                } else {
                    tv_dialogtitle.setText("请选择下方要连接的设备...");
                }

                ScanDeviceEntity scanDeviceEntity = new ScanDeviceEntity();
                scanDeviceEntity.setDevice(device);
                scanDeviceEntity.setType(type);
                scanDeviceEntity.setModel(model);
                scanDeviceEntity.setRssi(rssi);
                // Distances above 3 are stored as ">3" and others are kept as text. For example,
                // "4.2" is stored as ">3" and "2.5" stays "2.5".
                scanDeviceEntity.setFar(Double.valueOf(StringUtil.getBleDistance(rssi)) > 3 ? ">3" : StringUtil.getBleDistance(rssi));
                // For a type ending "01", the nickname comes from the model suffix, and a model
                // not ending in 01, 02 or 03 leaves it unset. Other types become "爱加时光机". A match
                // with the bound MAC overrides all of these.
                if (type.endsWith("01")) {
                    if (model.endsWith("01")) {
                        scanDeviceEntity.setNickname("爱加肌肉款");
                    }else  if (model.endsWith("02")) {
                        scanDeviceEntity.setNickname("爱加丽人款");
                    }else  if (model.endsWith("03")) {
                        scanDeviceEntity.setNickname("爱加动力款");
                    }

                } else {
                    scanDeviceEntity.setNickname("爱加时光机");
                }
                usrBindDvcMac = FDataHandle.getIns().getUsrbindDvcMac();
                usrBindDvcNickName = FDataHandle.getIns().getUsrbindDvcNiceName();
                LogUtil.log("==device.getAddress()==" + device.getAddress() + "==usrBindDvcMac=" + usrBindDvcMac + "=usrBindDvcNickName=" + usrBindDvcNickName);
                if (device.getAddress().equals(usrBindDvcMac)) {
                    scanDeviceEntity.setNickname(usrBindDvcNickName);
                }
                scanlist.add(scanDeviceEntity);
                scanDvcBeanQuickAdapter.clear();
                scanDvcBeanQuickAdapter.addAll(scanlist);
                scanDvcBeanQuickAdapter.notifyDataSetChanged();

                // 扫描到的第一个设备就是已绑定设备时直接连接
                if (scanlist.size() == 1 && usrBindDvcMac.equals(device.getAddress())) {

                    addScanDervice(device);
                    bluetoothDevice = scanlist.get(0).getDevice();
                    devicemac = bluetoothDevice.getAddress();
                    MySharedPreferences.getIns().putString(
                            "machine_address", bluetoothDevice.getAddress());

                    DeviceModel = "01" + scanlist.get(0).getModel();
                }

            }

        }
    }


    private List<String> rssiList = new ArrayList<>();
    private int num = 1;
    /**
     * Set to "01" plus the scanned model on a click or auto-connect, for example "03" gives
     * "0103".
     */
    private String DeviceModel = "";

    @Override
    public void showScanRecord(BluetoothDevice device, byte[] scanRecord) {


    }

    @Override
    public void setSelBitmap(Bitmap bitmap) {

    }

    @Override
    public void addScanDervice(BluetoothDevice device) {
        if (device.getName().indexOf("YYL_MF") != -1) {
            Snackbar.make(title, "设备正在连接中...请稍候...", Snackbar.LENGTH_LONG).show();
            if (scanDialog != null && scanDialog.isShowing()) {

                scanDialog.dismiss();
            }
            ownHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ServiceUtils.connectDevice(new DeviceBean(device.getName(), device.getAddress()));
                }
            }, 2000);

            bluetoothDevice = device;
            ServiceUtils.scanLeDevice(false);
        }

    }


    @Override
    public void startScanDervice() {

    }

    @Override
    public void stopScanDervice() {

    }

    /**
     * Connection callback. Only when ServiceUtils reports a connection does it notify
     * ControlCenterActivity with 188 and close this screen after 2000 ms. Otherwise the activity
     * stays open.
     */
    @Override
    public void startReceiveData() {
        LayoutUtil.toast("连接成功,正在获取数据...");
        if(ServiceUtils.isConnect()){
            ownHandler.postDelayed(new Runnable() {


                @Override
                public void run() {
                    ControlCenterActivity.sendHandlerMessage(188, null);
                    finish();
                }
            }, 2000);

        }
    }







    @Override
    public void connectSuccess() {

    }

    @Override
    public void connectFailuer(String state) {

    }

    @Override
    public void receiveData(byte[] buffer) {

    }

    @Override
    public void disConnect() {

    }

    @Override
    protected void onDestroy() {
        // Cancels pending connect or finish runnables, so none runs against a destroyed activity.
        ownHandler.removeCallbacksAndMessages(null);
        if (handler == ownHandler) {
            handler = null;
        }
        super.onDestroy();
    }
}
