/*
 * Shows one lab's details and starts a Bluetooth test session for it. On create it requests the
 * lab record named by the "lab_id" extra, and the reply arrives as a message code on a shared
 * static Handler that fills the image, texts and web view. The same Handler receives HTTP progress
 * codes and device-list and device-check results; network callbacks reach it through
 * sendHandlerMessage. Bluetooth events come back through the listener registered with
 * ServiceUtils: scanned devices fill a picker dialog, and a chosen or recognised device is checked
 * on the server, then connected after a delay. Once data starts flowing, a dialog lets the user
 * open the lab control screen.
 */
package com.jallazo.aijia_1.find.lab;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.DeviceBean;
import com.jallazo.aijia_1.bean.MyDeviceEntity;
import com.jallazo.aijia_1.bean.ScanDeviceEntity;
import com.jallazo.aijia_1.bean.lab.LabReadEntity;
import com.jallazo.aijia_1.control.LabControlActivity;
import com.jallazo.aijia_1.control.NewConnectDvcActivity;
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
import com.jallazo.aijia_1.util.x5.X5WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 实验室详情
 */
@ContentView(R.layout.activity_labdetail)
public class LabDetailActivity extends BaseActivity implements BluetoothConnectListening,ResponseCallback{

    private  Context context;
    /**
     * Static so that the static sendHandlerMessage can reach it; it holds the Handler of the most
     * recently created instance, and is null after that instance is destroyed.
     */
    private  static Handler handler;
    /**
     * Remembers which Handler this instance installed, so onDestroy only clears the static field
     * if no newer instance has replaced it.
     */
    private Handler ownHandler;
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.iv_img)
    private ImageView iv_img;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_count)
    private TextView tv_count;
    @ViewInject(R.id.tv_context)
    private TextView tv_context;
    @ViewInject(R.id.webview)
    private X5WebView webview;
    private View view;
    /**
     * Stays "" when the Intent has no extras; that value is still sent to reqLabRead.
     */
    private String lab_id="";
    //bt
    private Intent intent;
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Request code for the system enable-Bluetooth prompt; no result handler in this class checks
     * it.
     */
    int REQUEST_ENABLE_BT = 1;
    /**
     * Filled from FDataHandle and refreshed after the device list loads and on each scan result; a
     * scanned device whose address equals it gets the bound nickname and may be auto-connected.
     */
    private String usrBindDvcMac = "";
    private String usrBindDvcNickName = "";
    /**
     * Request code matched in onRequestPermissionsResult to restart the scan once location access
     * is granted.
     */
    private final int PERMISSION_REQUEST_COARSE_LOCATION=0x0b01;
    private String devicemac="";
    private BluetoothDevice bluetoothDevice;
    /**
     * Devices shown in the picker, kept unique by MAC address in refreshDeviceList and emptied
     * whenever the scan dialog is dismissed.
     */
    private List<ScanDeviceEntity> scanlist=new ArrayList<>();
    private List<String> rssiList=new ArrayList<>();
    QuickAdapter<ScanDeviceEntity> scanDvcBeanQuickAdapter;
    AlertDialog.Builder customizeDialog;
    AlertDialog scanDialog;
    private ListView dialoglistview;
    private TextView tv_dialogtitle;
    private int num=1;
    private String DeviceModel="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册XUtils
        ViewUtils.inject(this);
        //初始化
        context=this;
        // The Handler must exist before any request below, because request callbacks post to it at
        // once.
        initHandler();
        ownHandler=handler;
        view=webview.getView();

        //判断设备是否已经配对绑定
        usrBindDvcMac= FDataHandle.getIns().getUsrbindDvcMac();
        usrBindDvcNickName=FDataHandle.getIns().getUsrbindDvcNiceName();

        //如果数据库里没有配对的设备，就重新加载一下配对设备，方便点击按钮后判断是否绑定
        if (StringUtil.isStringEmpty(usrBindDvcMac)){
            // The reply comes back as onReqSuc(221), where the bound MAC and nickname are read
            // again, so the bound state is known by the time the start button is pressed.
            MyRequestUtil.getIns().reqDeviceList(this);
        }

        // 获取手机本地的蓝牙适配器
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        //没有蓝牙适配器或蓝牙未打开时请求打开蓝牙
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }

        // Registers this activity as the receiver of Bluetooth events from ServiceUtils, such as
        // scan results, connection start and data.
        ServiceUtils.setListening(this);

        init();
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so that no Bluetooth callback reaches a destroyed activity.
        ServiceUtils.setListening(null);
        // If another instance of this screen was created later, the static field already points to
        // its Handler; clearing it here would silence that instance.
        if (handler == ownHandler) {
            handler = null;
        }
        super.onDestroy();
    }

    private void init() {
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("爱加实验室");

        if (getIntent().getExtras()!=null){
            lab_id=getIntent().getStringExtra("lab_id");
        }

        // The result reaches the Handler as message 14050 through onReqSuc; the entity itself is
        // read from FDataHandle there.
        MyRequestUtil.getIns().reqLabRead(lab_id,this);
    }
    @OnClick(R.id.back)
    private void back(View view){
        finish();
    }
    @OnClick(R.id.btn_start)
    private void btn_start(View view){
        // With a live connection the user goes straight to the placement hint; otherwise the
        // connect screen opens, and a later startReceiveData call brings the hint up here.
        if (ServiceUtils.isConnect())
        {
            showTieUpHint();
        }
        else
        {
            LogUtil.log("=ControlCenterActivity=搜索蓝牙设备");
            intent = new Intent(LabDetailActivity.this, NewConnectDvcActivity.class);
            startActivity(intent);
        }

    }
    /**
     * 提示贴好设备后开始测试
     */
    private void showTieUpHint() {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(LabDetailActivity.this);
        normalDialog.setIcon(R.drawable.svg_aijialogo80);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("按照页面步骤找准位置贴好后，点击‘确认开始’进行下一步测试");
        // Only the positive button moves on to LabControlActivity; the negative one just closes
        // the dialog.
        normalDialog.setPositiveButton("确认开始",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        intent = new Intent(LabDetailActivity.this, LabControlActivity.class);
                        startActivity(intent);
                    }
                });
        normalDialog.setNegativeButton("稍后再试",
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
     * Drops the message silently when no instance is alive, since the static Handler is null then.
     */
    public static void  sendHandlerMessage(int what,Object obj){
        if(handler!=null){
            Message info=handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }
    @SuppressLint("HandlerLeak")
    private void initHandler(){
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Codes 10, 11 and 12 come from sendReq, onReqFail and onTimeOut; other codes are
                // request types passed straight through by onReqSuc.
                switch (msg.what) {
                    case 14050://实验室详情
                        LabReadEntity labReadEntity = FDataHandle.getIns().getLabReadEntity();
                        // On success each field of the record goes into its view and the page URL
                        // into the web view; any other code is handed to getCodeAnother with the
                        // server message.
                        if (StringUtil.isSuccessCode(labReadEntity.getCode())) {
                            Glide.with(context).load(labReadEntity.getData().getLab_cover()).into(iv_img);
                            tv_count.setText(labReadEntity.getData().getLab_use_num());
                            tv_title.setText(labReadEntity.getData().getLab_title());
                            tv_context.setText(labReadEntity.getData().getLab_content());
                            webview.loadUrl(labReadEntity.getData().getUrl());
                        } else {
                            getCodeAnother(LabDetailActivity.this, labReadEntity.getCode(), labReadEntity.getMessage());
                        }
                        break;

                    case 11://请求失败
                        dismissProgressDialog();
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;

                    case 10://发送http请求
                        if (!isFinishing())
                            showProgressDialog(getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;

                    case 12://超时
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 13://网络MSG
                        // Codes 13 and 14 toggle the shared network flag in DataHandle, so the
                        // toast or dialog change runs once per transition, not on every repeated
                        // message.
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14://网络MSG
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;

                    case 221://设备列表查询
                        List<MyDeviceEntity> deviceBeanList=MineHandle.getIns().getDeviceList();
                        dismissProgressDialog();
                        // The bind flag in preferences is only written on a success code; an empty
                        // or null list stores false, any entry stores true and reloads the bound
                        // MAC and nickname.
                        if (isSuccessCodeNomal()) {
                            if(deviceBeanList==null||deviceBeanList.size()==0){
                                MySharedPreferences.getIns().putBoolean("devicebind_",false);
                            }else{
                                MySharedPreferences.getIns().putBoolean("devicebind_",true);
                                LogUtil.log("=ControlCenterActivity_=umr_machine_code==" + FDataHandle.getIns().getUsrbindDvcMac());
                                usrBindDvcMac= FDataHandle.getIns().getUsrbindDvcMac();
                                usrBindDvcNickName=FDataHandle.getIns().getUsrbindDvcNiceName();
                            }
                        }
                        break;
                    case 226://设备检测
                        LogUtil.log("==Constant.HTTP_TYPE.DEVICE_CHECK=设备检测=");
                        // bluetoothDevice is the entry picked in the scan dialog; a passed check
                        // sends it through addScanDervice to be connected.
                        if (isSuccessCodeNomal()) {
                            LogUtil.log("-DEVICE_CHECK-=getName()=" + bluetoothDevice.getName() + "=getAddress()=" + bluetoothDevice.getAddress() + "=getUuids()=" + bluetoothDevice.getUuids());
                            addScanDervice(bluetoothDevice);
                        } else {
                            getCodeAnother(LabDetailActivity.this);
                        }
                        break;

                    case 17://关闭页面
                        finish();
                        break;
                    default://默认
                        break;
                }
                // Passed on to the base Handler after each case, including unknown codes.
                super.handleMessage(msg);
            }
        };
    }
    @Override
    public void onReqSuc(int type) {
        sendHandlerMessage(type, null);
    }
    @Override
    public void onReqFail(int type) {
        // The failing request type travels as the message object; case 11 only closes the progress
        // dialog and logs.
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
    public void setSelBitmap(Bitmap bmp) {
    }

    @Override
    public void connectSuccess() {
    }

    @Override
    public void disConnect() {
    }

    @Override
    public void startReceiveData() {
        // Called by the Bluetooth service once data starts flowing; the connection is checked
        // again before showing the hint.
        LayoutUtil.toast("连接成功");
        if (ServiceUtils.isConnect())
        {
            showTieUpHint();
        }
    }

    @Override
    public void connectFailuer(String strchange) {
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
    public void addScanDervice(BluetoothDevice device) {
        // Only devices whose name contains "YYL_MF" are connected; any other device, or one with
        // no name, is ignored here.
        if (device.getName() != null && device.getName().indexOf("YYL_MF") != -1) {

            Snackbar.make(view, "设备正在连接中...请稍候...", Snackbar.LENGTH_LONG).show();
            // The picker closes first, and its dismiss listener clears the list and stops
            // scanning.
            if (scanDialog != null && scanDialog.isShowing()) {
                scanDialog.dismiss();
            }


            //延迟连接设备
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ServiceUtils.connectDevice(new DeviceBean(device.getName(), device.getAddress()));
                }
            }, 2000);

            // Saved before the scan stops, so later code and logs see the device being connected.
            bluetoothDevice = device;
            ServiceUtils.scanLeDevice(false);
        }
    }

    @Override
    public void refreshDeviceList(BluetoothDevice device, int rssi,String type, String model) {
        // A null device does nothing; otherwise the progress dialog closes on the first result.
        if (device != null) {
            dismissProgressDialog();
            // Skips a device whose MAC is already listed, so repeated advertisements from one
            // device add one row only.
            for (int i = 0; i < scanlist.size(); i++) {
                if (device.getAddress().equals(scanlist.get(i).getDevice().getAddress())) {
                    return;
                }
            }
            LogUtil.log("==refreshDeviceList=device=getAddress=" + device.getAddress());
            if (device.getName() != null && device.getName().indexOf("YYL_MF") != -1) {
                // Reads scanlist before the new entry is added, so the first matching device sets
                // the trailing-dots title and later ones the plain one.
                if (scanlist.size() >= 1) {
                    tv_dialogtitle.setText("请选择要连接的设备");
                } else {
                    tv_dialogtitle.setText("请选择下方要连接的设备...");
                }
                //构建bt设备，添加进列表
                ScanDeviceEntity scanDeviceEntity = new ScanDeviceEntity();
                scanDeviceEntity.setDevice(device);
                scanDeviceEntity.setType(type);
                scanDeviceEntity.setModel(model);
                scanDeviceEntity.setRssi(rssi);
                // The distance text from getBleDistance is parsed as a number; above 3 it is
                // stored as ">3", otherwise the text is kept, e.g. "4.5" gives ">3" and "2.1"
                // stays "2.1".
                scanDeviceEntity.setFar(Double.valueOf(StringUtil.getBleDistance(rssi)) > 3 ? ">3" : StringUtil.getBleDistance(rssi));

                // A type ending in "01" picks the name from the model suffix, e.g. model "02"
                // gives the second name; a model ending in none of "01", "02" or "03" leaves the
                // nickname unset. Any other type gets the fourth name.
                if(type.endsWith("01")){
                    if(model.endsWith("01")){
                        scanDeviceEntity.setNickname("爱加肌肉款");
                    }else if(model.endsWith("02")){
                        scanDeviceEntity.setNickname("爱加丽人款");
                    }else if(model.endsWith("03")){
                        scanDeviceEntity.setNickname("爱加动力款");
                    }
                }else{
                    scanDeviceEntity.setNickname("爱加时光机");
                }

                // Read again on each result because the device-list reply may have arrived after
                // the scan began.
                usrBindDvcMac=FDataHandle.getIns().getUsrbindDvcMac();
                usrBindDvcNickName=FDataHandle.getIns().getUsrbindDvcNiceName();
                LogUtil.log("==device.getAddress()==" + device.getAddress()+"==usrBindDvcMac="+usrBindDvcMac+"=usrBindDvcNickName="+usrBindDvcNickName);
                // The bound device shows the user's own nickname instead of the model name.
                if(device.getAddress().equals(usrBindDvcMac)){
                    scanDeviceEntity.setNickname(usrBindDvcNickName);
                }
                scanlist.add(scanDeviceEntity);
                // The adapter is cleared and refilled from scanlist so the dialog shows the whole
                // current list.
                scanDvcBeanQuickAdapter.clear();
                scanDvcBeanQuickAdapter.addAll(scanlist);
                scanDvcBeanQuickAdapter.notifyDataSetChanged();
                //如果列表只有一个连接如果和绑定的设备相同就定位一下
                if (scanlist.size() == 1&&usrBindDvcMac.equals(device.getAddress())) {
                    addScanDervice(device);
                    bluetoothDevice=scanlist.get(0).getDevice();
                    devicemac=bluetoothDevice.getAddress();
                    MySharedPreferences.getIns().putString("machine_address", bluetoothDevice.getAddress());
                    // The model code is "01" plus the model string, e.g. model "02" gives "0102".
                    DeviceModel= "01"+scanlist.get(0).getModel();
                }
            }
        }
    }

    @Override
    public void showScanRecord(BluetoothDevice device, byte[] scanRecord) {
    }

    /**
     * true builds and shows a new picker dialog and starts scanning; false stops the scan and
     * dismisses the dialog just created. The adapter and title view used by refreshDeviceList are
     * created only on the true path.
     */
    public void ScanDeviceandList(boolean bol){
        ServiceUtils.setListening(this);
        customizeDialog =
                new AlertDialog.Builder(LabDetailActivity.this);
        scanDialog=customizeDialog.create();
        if (bol) {
            // From API 23 scanning needs coarse location; without it the scan waits for
            // onRequestPermissionsResult, which calls this method again, while the dialog below is
            // still shown now.
            if (Build.VERSION.SDK_INT >= 23) { // Android M Permission check
                LogUtil.log("=requestPermissions==Build.VERSION.SDK_INT ="+Build.VERSION.SDK_INT+"==Build.VERSION_CODES.M=="+Build.VERSION_CODES.M);
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    LogUtil.log("=requestPermissions==checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ="+
                            checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)+"==PackageManager.PERMISSION_GRANTED=="+PackageManager.PERMISSION_GRANTED);
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                            PERMISSION_REQUEST_COARSE_LOCATION);
                } else {
                    ServiceUtils.scanLeDevice(true);
                }
            } else {
                ServiceUtils.scanLeDevice(true);
            }

            final View dialogview = LayoutInflater.from(this).inflate(R.layout.dialog_dvclist, null);
            dialoglistview = (ListView) dialogview .findViewById(R.id.listview);
            tv_dialogtitle = (TextView) dialogview .findViewById(R.id.tv_title);
            //加载数据
            scanDvcBeanQuickAdapter = new QuickAdapter<ScanDeviceEntity>(this, R.layout.listitem_dvc, scanlist) {
                @Override
                protected void convert(BaseAdapterHelper helper, ScanDeviceEntity item) {
                    helper.setText(R.id.tv_deviceName, item.getNickname())
                            .setText(R.id.tv_deviceAddr, item.getDevice().getAddress())
                            .setText(R.id.tv_rssi, "" + item.getRssi())
                            .setImageResource(R.id.iv_signal, singal(item.getRssi()));
                }
            };
            dialoglistview.setAdapter(scanDvcBeanQuickAdapter);

            dialoglistview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                    @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The pick is kept as the current device, its MAC goes into preferences, and a
                    // device check is requested with the "01"-prefixed model; a success arrives as
                    // message 226.
                    if(scanlist.size()>0){
                        bluetoothDevice = scanlist.get(position).getDevice();
                        devicemac = bluetoothDevice.getAddress();
                        MySharedPreferences.getIns().putString("machine_address", bluetoothDevice.getAddress());
                        DeviceModel= "01"+ scanlist.get(position).getModel();
                        MyRequestUtil.getIns().reqDeviceCheck(bluetoothDevice.getAddress(), "01"+scanlist.get(position).getModel(), LabDetailActivity.this);//设备检测
                    }
                    scanDialog.dismiss();
                }
            });

            scanDialog.setView(dialogview);
            scanDialog.show();
        } else {
            ServiceUtils.scanLeDevice(false);
            scanDialog.dismiss();
        }

        // Set after show in both branches, so any later dismissal, including Back, empties the
        // list and stops the scan.
        scanDialog.setOnDismissListener(new DialogInterface.OnDismissListener() { //按回退键的时候，停止扫描服务
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtil.log("==scanDialog=dismiss=");
                scanlist.clear();
                scanDvcBeanQuickAdapter.clear();
                ServiceUtils.scanLeDevice(false);
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_COARSE_LOCATION: {//bt
                // An empty result array, which can happen when the request is cancelled, or a
                // denial leaves scanning off.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.log("PackageManager.PERMISSION_GRANTED====");
                    ScanDeviceandList(true);
                }
            }
        }
    }
    /**
     * Maps RSSI in dBm to a bar icon using strict thresholds: -55 gives three bars, -65 two, -75
     * one, and -80 or lower none, since -80 is not above -80.
     */
    public int singal(int rssi)
    {
        if(rssi > -60) {
            return R.mipmap.sig_3;//3格信号
        }
        else if(rssi > -70) {
            return R.mipmap.sig_2;//2格信号
        }
        else if(rssi > -80) {
            return R.mipmap.sig_1;//1格信号
        }
        else
        {
            return R.mipmap.sig_0;//断格信号
        }
    }
}
