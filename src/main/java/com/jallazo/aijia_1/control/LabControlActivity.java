/*
 * Runs a guided lab test on a Bluetooth LE device: it shows the steps of the current lab entry,
 * lets the user raise or lower the device's dosage, and then passes the recorded dosages to
 * SupplyInfoActivity. Device events arrive through the BluetoothConnectListening callbacks, while
 * request status arrives through the ResponseCallback methods. Both post to one static Handler,
 * which redraws battery, dosage and mode on the UI thread from the static status bean. After a
 * connection, checkDvcToStart waits for a status packet and then either asks the user to stop a
 * running device or steps the device mode toward SceneMode. Scanning fills list_dvc and a dialog
 * adapter, and tapping a row connects through ServiceUtils.
 */
package com.jallazo.aijia_1.control;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.DeviceBean;
import com.jallazo.aijia_1.bean.ModeBean;
import com.jallazo.aijia_1.bean.ParseBean;
import com.jallazo.aijia_1.bean.lab.LabReadEntity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.find.lab.SupplyInfoActivity;
import com.jallazo.aijia_1.listener.BluetoothConnectListening;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.parse.ParseManager;
import com.jallazo.aijia_1.parse.SendManager;
import com.jallazo.aijia_1.service.ServiceUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MagnetImageView;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 实验室
 */
@ContentView(R.layout.activity_labcontrol)
public class LabControlActivity extends BaseActivity implements BluetoothConnectListening, ResponseCallback {
    /**
     * View fields are filled by ViewUtils.inject in onCreate, so they are null until that call
     * returns.
     */
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.tv_searchtip)
    private TextView tv_searchtip;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_content)
    private TextView tv_content;
    @ViewInject(R.id.ll_hintview)
    private LinearLayout ll_hintview;
    @ViewInject(R.id.tv_dosage)
    private TextView tv_dosage;
    @ViewInject(R.id.iv_add)
    private MagnetImageView iv_add;
    @ViewInject(R.id.iv_reduce)
    private MagnetImageView iv_reduce;
    @ViewInject(R.id.iv_battery)
    private ImageView iv_battery;
    @ViewInject(R.id.tv_timeremain)
    private TextView tv_timeremain;

    /**
     * Static, so it outlives this instance; it is set by setModeBean and stays null until the
     * device answers command 106.
     */
    public static ModeBean modeBean = null;// 来自设备的处方表
    /**
     * Static so that the static sendHandlerMessage can reach it; it is replaced each time onCreate
     * runs initHandler.
     */
    private static Handler handler;
    /**
     * Latest parsed device status, replaced on every packet in receiveData and read by the step,
     * mode and dosage logic.
     */
    public static ParseBean bean = null;
    private ListView dialoglistview;
    /**
     * Scan length in milliseconds (10 s), after which a delayed runnable stops the LE scan.
     */
    private static final long SCAN_PERIOD = 10000;
    /**
     * Message code for redrawing from bean; it is kept apart from the 10–17 codes used by the
     * request callbacks.
     */
    private static final int MSG_FRUSH = 1000;
    private TextView tv_dialogtitle;
    QuickAdapter<BluetoothDevice> scanDvcBeanQuickAdapter;
    AlertDialog scanDialog;

    int REQUEST_ENABLE_BT = 1;

    BluetoothLeScanner scanner;
    BluetoothAdapter mBluetoothAdapter;
    LabReadEntity labReadEntity;
    /**
     * Devices found in the current scan, with no duplicates; the dialog adapter mirrors this list.
     */
    List<BluetoothDevice> list_dvc = new ArrayList<>();
    private String ConnectDvcMac = "";
    private Typeface typeface;
    private String min = "";
    private String sec = "";
    private Intent intent;
    /**
     * Test steps from the lab entry, indexed from 0 while CurrentStep counts from 1.
     */
    List<LabReadEntity.DataBean.ItemsBean> itemsBeanList = new ArrayList<>();
    /**
     * 1-based step shown now; btn_stat advances it and uses it to choose between showing the next
     * step and submitting.
     */
    private int CurrentStep = 1;
    /**
     * Dosage strings recorded at the steps before submission, in step order.
     */
    List<String> dosagelist = new ArrayList<>();
    /**
     * Item ids joined with ';', for example ids 7 and 9 give "7;9;".
     */
    private String ldl_ids = "";
    /**
     * Dosages joined with ';' at submission, for example "12;15;"; onResume resets it.
     */
    private String ldl_strengths = "";
    private Vibrator vibrator;
    private String lab_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);   //加载注解工具

        initHandler();
        // Without the LE feature the activity finishes and the device listeners are never
        // registered.
        if (!(getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))) {
            Toast.makeText(this, "不支持BLE", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            ServiceUtils.setListening(this);
            ParseManager.getInstance().setModeBeanListen(this);
        }

        labReadEntity = FDataHandle.getIns().getLabReadEntity();
        // A null item list becomes an empty list, so the size checks in initHint and btn_stat see
        // zero rather than null.
        itemsBeanList = labReadEntity.getData().getItems() == null ? new ArrayList<LabReadEntity.DataBean.ItemsBean>() : labReadEntity.getData().getItems();

        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();


        // Ensures Bluetooth is available on the device and it is enabled. If not,displays a dialog requesting user permission to enable Bluetooth.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
        init();
        // The digital-style font from assets is applied only to the dosage readout.
        typeface = Typeface.createFromAsset(getAssets(), "DS-DIGIT.TTF");
        tv_dosage.getPaint().setTypeface(typeface);
    }

    private void init() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        title.setVisibility(View.VISIBLE);
        title.setText("爱加实验室");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
        }

        // Each press sends one command (103 to reduce, 102 to add) and gives a 50 ms vibration
        // only while connected; otherwise the BaseActivity toast is shown.
        iv_reduce.setOnClickIntent(new MagnetImageView.OnViewClickListener() {
            @Override
            public void onViewClick(MagnetImageView view) {
                if (ServiceUtils.isConnect()) {
                    vibrator.vibrate(50);
                    ServiceUtils.sendData(SendManager.getSendMsg(103));
                } else {
                    showToast();
                }
            }
        });

        iv_add.setOnClickIntent(new MagnetImageView.OnViewClickListener() {
            @Override
            public void onViewClick(MagnetImageView view) {
                if (ServiceUtils.isConnect()) {
                    vibrator.vibrate(50);
                    ServiceUtils.sendData(SendManager.getSendMsg(102));
                } else {
                    showToast();
                }
            }
        });
        // The progress dialog stays up until checkDvcToStart or changeModeStart dismisses it; if
        // not connected, it is left for startReceiveData or another path to dismiss.
        showProgressDialog("正在设置处方,请稍候...");
        checkDvcToStart(2000);
        if (labReadEntity != null) {
            // This reads labReadEntity.getData() again, so it relies on getData() being non-null,
            // as the item-list line above already does.
            lab_id = labReadEntity.getData().getLab_id();
            initHint();
        }
    }

    /**
     * Shows the first step and builds ldl_ids; each call appends, so it is called once, from init.
     */
    private void initHint() {
        if (itemsBeanList != null && itemsBeanList.size() > 0) {
            tv_title.setText(itemsBeanList.get(0).getLdl_title());
            tv_content.setText(itemsBeanList.get(0).getLdl_content());
            for (int i = 0; i < itemsBeanList.size(); i++) {
                ldl_ids += (itemsBeanList.get(i).getLdl_id() + ";");
            }
        }
    }

    /**
     * 检测设备是否是启动或者是否是关机
     */
    private void checkDvcToStart(int time) {
        // Only acts while connected; the delay gives the device time to send a status packet so
        // that bean reflects its real state. When bean is still null after the delay, nothing
        // happens and the progress dialog stays.
        if (ServiceUtils.isConnect()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // A stopped device goes on to mode matching, while a running one must be
                    // stopped by hand through the dialog.
                    if (bean != null) {
                        if (!bean.isStart()) //启动状态0,未启动，1启动
                        {
                            changeModeStart();
                        } else {
                            dismissProgressDialog();
                            ShowStopDvcDialog();
                        }
                    }
                }
            }, time);
        }
    }

    /**
     * 弹出停止设备提醒
     */
    private void ShowStopDvcDialog() {
        // The dialog repeats itself: "确认" reruns checkDvcToStart after 600 ms, which shows this
        // dialog again while the device still reports started.
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setIcon(R.drawable.svg_aijialogo80);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("当前设备正在运行中，请点击设备“▶|■”按钮，先停止当前运行的方案，停止后请点击“确认”继续");
        normalDialog.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkDvcToStart(600);
                    }
                });
        normalDialog.setNegativeButton("取消测试",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancelling ends the activity without sending any command.
                        finish();
                    }
                });
        normalDialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared here so that coming back from SupplyInfoActivity builds a fresh string rather
        // than appending to the last submission.
        ldl_strengths = "";
        if (ServiceUtils.isConnect())
            tv_searchtip.setText("已连接");
        else
            tv_searchtip.setText("点击连接");
    }

    @OnClick(R.id.iv_back)
    private void back(View v) {
        finish();
    }

    /**
     * 下一歩或执行
     *
     * @param v
     */
    @OnClick(R.id.btn_stat)
    private void btn_stat(View v) {
        // The animation is loaded on every press but only played when a step changes.
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.anim_listview);
        // The branch is chosen by how many steps the entry has. Counts other than 1 to 4 match no
        // case, so the press does nothing.
        if (itemsBeanList != null && itemsBeanList.size() > 0) {
            switch (itemsBeanList.size()) {
                // Single step: the current dosage is recorded, joined (dosage 12 gives "12;"), and
                // the list is cleared. Command 101 is sent, then SupplyInfoActivity is opened with
                // the ids, strengths and lab id.
                case 1:
                    if (bean != null) {
                        dosagelist.add((bean.getDosage()) + "");
                    }
                    for (int i = 0; i < dosagelist.size(); i++) {
                        ldl_strengths += (dosagelist.get(i).toString() + ";");
                    }
                    dosagelist.clear();
                    ServiceUtils.sendData(SendManager.getSendMsg(101));
                    intent = new Intent(this, SupplyInfoActivity.class);
                    intent.putExtra("ldl_strengths", ldl_strengths);
                    intent.putExtra("ldl_ids", ldl_ids);
                    intent.putExtra("lab_id", lab_id);
                    startActivity(intent);
                    break;
                case 2:
                    // First press records step 1's dosage and shows step 2. Second press records
                    // step 2's dosage and submits both, for example 10 then 14 gives "10;14;".
                    if (CurrentStep == 1) {
                        if (bean != null) {
                            dosagelist.add((bean.getDosage()) + "");
                        }
                        ll_hintview.startAnimation(fadeIn);
                        tv_title.setText(itemsBeanList.get(1).getLdl_title());
                        tv_content.setText(itemsBeanList.get(1).getLdl_content());
                        CurrentStep = 2;
                    } else if (CurrentStep == 2) {
                        if (bean != null) {
                            dosagelist.add((bean.getDosage()) + "");
                        }
                        for (int i = 0; i < dosagelist.size(); i++) {
                            ldl_strengths += (dosagelist.get(i).toString() + ";");
                        }
                        // Only this step's dosage is dropped, so pressing again resubmits the
                        // earlier steps with the current dosage.
                        if (bean != null)
                            dosagelist.remove(dosagelist.size() - 1);
                        ServiceUtils.sendData(SendManager.getSendMsg(101));
                        intent = new Intent(this, SupplyInfoActivity.class);
                        intent.putExtra("ldl_strengths", ldl_strengths);
                        intent.putExtra("lab_id", lab_id);
                        intent.putExtra("ldl_ids", ldl_ids);
                        startActivity(intent);
                    }
                    break;
                case 3:
                    // Three steps record one dosage each. The third press joins all three, for
                    // example "8;9;10;", sends 101 and opens SupplyInfoActivity.
                    if (CurrentStep == 1) {
                        if (bean != null) {
                            dosagelist.add((bean.getDosage()) + "");
                        }
                        ll_hintview.startAnimation(fadeIn);
                        tv_title.setText(itemsBeanList.get(1).getLdl_title());
                        tv_content.setText(itemsBeanList.get(1).getLdl_content());
                        CurrentStep = 2;
                    } else if (CurrentStep == 2) {
                        if (bean != null) {
                            dosagelist.add((bean.getDosage()) + "");
                        }
                        ll_hintview.startAnimation(fadeIn);
                        tv_title.setText(itemsBeanList.get(2).getLdl_title());
                        tv_content.setText(itemsBeanList.get(2).getLdl_content());
                        CurrentStep = 3;
                    } else if (CurrentStep == 3) {
                        if (bean != null) {
                            dosagelist.add((bean.getDosage()) + "");
                        }
                        for (int i = 0; i < dosagelist.size(); i++) {
                            ldl_strengths += (dosagelist.get(i).toString() + ";");
                        }
                        // Only the step-3 entry is removed, so another press resubmits steps 1–2
                        // together with the current dosage.
                        if (bean != null)
                            dosagelist.remove(dosagelist.size() - 1);
                        ServiceUtils.sendData(SendManager.getSendMsg(101));
                        intent = new Intent(this, SupplyInfoActivity.class);
                        intent.putExtra("ldl_strengths", ldl_strengths);
                        intent.putExtra("lab_id", lab_id);
                        intent.putExtra("ldl_ids", ldl_ids);
                        startActivity(intent);
                    }
                    break;
                case 4:
                    // With four steps, presses 1–3 only advance the text and record nothing. Only
                    // step 4's dosage is kept, so the strengths string holds one value, for
                    // example "20;".
                    if (CurrentStep == 1) {
                        ll_hintview.startAnimation(fadeIn);
                        tv_title.setText(itemsBeanList.get(1).getLdl_title());
                        tv_content.setText(itemsBeanList.get(1).getLdl_content());
                        CurrentStep = 2;
                    } else if (CurrentStep == 2) {
                        ll_hintview.startAnimation(fadeIn);
                        tv_title.setText(itemsBeanList.get(2).getLdl_title());
                        tv_content.setText(itemsBeanList.get(2).getLdl_content());
                        CurrentStep = 3;
                    } else if (CurrentStep == 3) {
                        ll_hintview.startAnimation(fadeIn);
                        tv_title.setText(itemsBeanList.get(3).getLdl_title());
                        tv_content.setText(itemsBeanList.get(3).getLdl_content());
                        CurrentStep = 4;
                    } else if (CurrentStep == 4) {
                        if (bean != null) {
                            dosagelist.add((bean.getDosage()) + "");
                        }
                        for (int i = 0; i < dosagelist.size(); i++) {
                            ldl_strengths += (dosagelist.get(i).toString() + ";");
                        }
                        // Unlike the two- and three-step cases, the whole list is cleared here.
                        dosagelist.clear();
                        ServiceUtils.sendData(SendManager.getSendMsg(101));
                        intent = new Intent(this, SupplyInfoActivity.class);
                        intent.putExtra("ldl_strengths", ldl_strengths);
                        intent.putExtra("lab_id", lab_id);
                        intent.putExtra("ldl_ids", ldl_ids);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * 点击后搜索设备
     */
    @OnClick(R.id.ll_toconnect)
    private void ll_toconnect(View v) {
        // A new list replaces the old one before showDeviceListDialog binds its adapter to
        // list_dvc, so the dialog never shows devices from an earlier scan.
        list_dvc = new ArrayList<>();
        if (ServiceUtils.isConnect()) {
            LayoutUtil.toast("设备已连接");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On Android 6.0 and later, LE scan results need coarse location; when it is
                // missing, only the request is made and no scan starts from this tap.
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_COARSE_LOCATION);
                } else {
                    // The scan starts before the dialog exists. The pre-Lollipop callback posts
                    // its work to the UI thread, so that work runs only after this method has
                    // created tv_dialogtitle and the adapter.
                    scanBleDevice(true);
                    showDeviceListDialog();
                }
            } else {
                scanBleDevice(true);
                showDeviceListDialog();
            }
        }

    }

    /**
     * Target mode, compared with currentMode, which the MSG_FRUSH handler derives from the
     * device's prescription.
     */
    int SceneMode = 3;
    int currentMode = 1;

    /**
     * Steps the device mode toward SceneMode with one add or reduce command. For example, a
     * prescription equal to modeBean's mode 2 gives currentMode 2; since SceneMode is 3,
     * modeReduce sends 105 after 200 ms. After 2300 ms the result is checked once.
     */
    private void changeModeStart() {
        LogUtil.log("=====currentMode===changeMode==before=" + "SceneMode=" + SceneMode + "=currentMode=" + currentMode);
        if (ServiceUtils.isConnect() && bean != null) {
            if (!bean.isStart()) //启动状态0,未启动，1启动
            {
                // The direction table covers currentMode values 1, 2 and 3; with any other value
                // no command is sent.
                if (currentMode != SceneMode) {
                    if (currentMode == 1) {
                        if (SceneMode == 2)
                            modeReduce();
                        else
                            modeAdd();
                    }
                    if (currentMode == 2) {
                        if (SceneMode == 3)
                            modeReduce();
                        else
                            modeAdd();
                    }
                    if (currentMode == 3) {
                        if (SceneMode == 2)
                            modeAdd();
                        else
                            modeReduce();
                    }
                } else {
                    // Already in the target mode: command 100 is sent at once and the user is
                    // prompted to press '+'.
                    dismissProgressDialog();
                    LogUtil.log("=changeMode=模式匹配或者匹配完成==");
                    ServiceUtils.sendData(SendManager.getSendMsg(100));
                    Snackbar.make(ll_hintview, "点击‘+’开始测试吧！", Snackbar.LENGTH_LONG).show();
                    return;
                }
            }

            // Gives the device time to apply the change and report a new status, which updates
            // currentMode through MSG_FRUSH. If it matches, 100 is sent; if not, no further
            // attempt is scheduled here.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentMode == SceneMode) {
                        LogUtil.log("=changeMode=模式匹配或者匹配完成==");
                        dismissProgressDialog();
                        ServiceUtils.sendData(SendManager.getSendMsg(100));
                        Snackbar.make(ll_hintview, "点击‘+’开始测试吧！", Snackbar.LENGTH_LONG).show();
                    }
                }
            }, 2300);
        } else {
            LogUtil.log("==changeMode=bean=" + (bean == null ? "null" : "!=null"));
        }
    }

    /**
     * 模式减
     */
    private void modeReduce() {
        // Both mode commands need the prescription table and a stopped device. While running, the
        // user is told the plan cannot be switched; when not connected or bean is null, nothing
        // happens.
        if (ServiceUtils.isConnect() && bean != null) {

            if (modeBean != null && !bean.isStart()) {

                // The 200 ms delay is the same in modeAdd; the two differ only in the command code
                // (105 here, 104 there).
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.log("=模式减=changeMode=cmr=modeReduce=");
                        ServiceUtils.sendData(SendManager.getSendMsg(105));
                    }
                }, 200);
            } else
                LayoutUtil.toast("设备运行中，无法切换方案");
        }
    }

    /**
     * 模式加
     */
    private void modeAdd() {
        if (ServiceUtils.isConnect() && bean != null) {
            if (modeBean != null && !bean.isStart()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.log("=模式加=changeMode=cmr=modeAdd=");
                        ServiceUtils.sendData(SendManager.getSendMsg(104));
                    }
                }, 200);
            } else
                LayoutUtil.toast("设备运行中，无法切换方案");
        }
    }

    /**
     * Set only by the pre-Lollipop branch of scanBleDevice.
     */
    private boolean mScanning;

    /**
     * 扫描设备4.3
     *
     * @param enable
     */
    private void scanBleDevice(final boolean enable) {
        // Below Lollipop the adapter's deprecated LE scan API is used; from Lollipop on,
        // BluetoothLeScanner is used. Either way a started scan stops itself after SCAN_PERIOD.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (enable) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScanning = false;
                        mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    }
                }, SCAN_PERIOD);
                mScanning = true;
                mBluetoothAdapter.startLeScan(mLeScanCallback);

            } else {
                // Stopping also empties list_dvc and the adapter, so the adapter must already
                // exist; connectSuccess checks for it before calling.
                list_dvc.clear();
                scanDvcBeanQuickAdapter.clear();
                mScanning = false;
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            }
        } else {
            // The scanner is fetched again on every call, so start and stop use the adapter's
            // current scanner.
            scanner = mBluetoothAdapter.getBluetoothLeScanner();
            if (enable) {
                scanner.startScan(mScanCallback);
                handler.postDelayed(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void run() {
                        scanner.stopScan(mScanCallback);
                    }
                }, SCAN_PERIOD);
            } else {
                list_dvc.clear();
                scanDvcBeanQuickAdapter.clear();
                scanner.stopScan(mScanCallback);
            }

        }
    }

    /**
     * sendhandler消息
     *
     * @param what
     * @param obj
     */
    public static void sendHandlerMessage(int what, Object obj) {
        // Lets other code post to this activity's handler; the message is dropped when no handler
        // has been created yet.
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                // Codes 10–14 and 17 come from the ResponseCallback methods below or from callers
                // of sendHandlerMessage; MSG_FRUSH comes from receiveData.
                switch (msg.what) {
                    case 10:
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
                    case 13:
                        // Codes 13 and 14 toggle the shared network flag in DataHandle, so the
                        // toast or alert change fires once per state change rather than once per
                        // message.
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
                    case 17:
                        finish();
                        break;
                    case MSG_FRUSH:


                        if (bean != null) {
                            // Battery icon by magnitude: above 75 gives level 1, 60–75 level 2,
                            // 30–59 level 3 and below 30 level 4. For example, 60 gives level 2
                            // and -80 gives level 1.
                            if (Math.abs(bean.getBattery_power()) > 75) {


                                iv_battery.setImageResource(R.drawable.img_battery1);
                            } else if (Math.abs(bean.getBattery_power()) >= 60) {
                                iv_battery.setImageResource(R.drawable.img_battery2);
                            } else if (Math.abs(bean.getBattery_power()) >= 30) {
                                iv_battery.setImageResource(R.drawable.img_battery3);
                            } else {
                                iv_battery.setImageResource(R.drawable.img_battery4);
                            }
                            // Remaining time is zero-padded to two digits, so 5 minutes becomes
                            // "05" and 12 stays "12".
                            if (bean.getMinutes_remaining() < 10)
                                min = "0" + bean.getMinutes_remaining();
                            else
                                min = bean.getMinutes_remaining() + "";
                            if (bean.getSeconds_remaining() < 10)
                                sec = "0" + bean.getSeconds_remaining();
                            else sec = bean.getSeconds_remaining() + "";


                            if (modeBean != null) {

                                LogUtil.log("=mode=" + bean.getPrescription() + "/" + modeBean.getMode_1() + modeBean.getMode_2() + modeBean.getMode_3());
                                // The three prescriptions in the table map in reverse order: mode
                                // 1 gives currentMode 3 and mode 3 gives 1. A prescription
                                // matching none leaves currentMode unchanged.
                                if (bean.getPrescription() == modeBean.getMode_1()) {
                                    currentMode = 3;
                                } else if (bean.getPrescription() == modeBean.getMode_2()) {
                                    currentMode = 2;
                                } else if (bean.getPrescription() == modeBean.getMode_3()) {
                                    currentMode = 1;
                                }
                                LogUtil.log("==currentMode==" + currentMode);
                            }
                            // Dosage is shown only while the device runs, and is blanked when it
                            // is stopped.
                            if (bean.isStart()) {
                                tv_dosage.setText(bean.getDosage() + "");
                            } else {
                                tv_dosage.setText("");
                            }
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void setModeBean(ModeBean bean) {
        LogUtil.log("==setModeBean==" + bean.getMode_1() + "/" + bean.getMode_2() + "/" + bean.getMode_3());
        modeBean = bean;
    }

//观察者广播，添加搜索设备
    @Override
    public void addScanDervice(final BluetoothDevice device) {
        // Connecting waits 2000 ms, which gives the scan dialog time to dismiss and stop the scan.
        // The MAC is recorded just before the connect call.
        showProgressDialog("正在连接设备...");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ConnectDvcMac = device.getAddress();
                ServiceUtils.connectDevice(new DeviceBean(device.getName(), device.getAddress()));
            }
        },2000);
    }
//观察者广播，连接成功
    @Override
    public void connectSuccess() {
        // Stops any scan still running, then reruns the start check, because a new connection
        // needs the same stop-or-match handling as one that existed at launch.
        if (scanDvcBeanQuickAdapter != null)
            scanBleDevice(false);
        checkDvcToStart(2000);
        LogUtil.log("=LabControlActivity=connectSuccess==");
        tv_searchtip.setText("已连接");

    }
//观察者广播，连接失败
    @Override
    public void connectFailuer(String reason) {
        // The stored MAC is cleared so that it only names a device that reached the connect step
        // without failing.
        ConnectDvcMac = "";
        LogUtil.log("=LabControlActivity=connectFailuer==");
        tv_searchtip.setText("连接失败");
    }
//观察者广播，开始接收数据
    @Override
    public void startReceiveData() {
        dismissProgressDialog();
        LogUtil.log("=LabControlActivity=startReceiveData==");
    }
//观察者广播，断开连接
    @Override
    public void disConnect() {
        // The dialog text says a reconnect is being tried; startReceiveData dismisses the dialog
        // when data flows again.
        showProgressDialog("设备已断开,正在尝试重新连接...");
        tv_searchtip.setText("已断开");


        LogUtil.log("=LabControlActivity=disConnect==");
    }
//RECEIVE DATA
    @Override
    public void receiveData(byte[] data) {

        LogUtil.log("==LabControlActivity==receiveData==");
        LogUtil.info("=LabControlActivity=DATA==", Arrays.toString(data));
        // Parsing happens on the callback's thread, and the UI work is handed to the handler
        // through MSG_FRUSH.
        bean = ParseManager.getInstance().parse(data);
        if (handler != null) {
            handler.sendEmptyMessage(MSG_FRUSH);
        }
        if (ServiceUtils.isConnect()) {
            // Command 106 is sent with every packet until setModeBean fills modeBean.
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
    public void onReqSuc(int type) {
        // The request type itself is used as the message code, so the types 10–17 and 1000 select
        // handler cases.
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // The failing type travels as the message object, while the code is always 11.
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
    public void refreshDeviceList(BluetoothDevice device, int RSSI, String deviceName, String address) {

    }

    @Override
    public void showScanRecord(BluetoothDevice device, byte[] bytes) {
    }

//扫描回调4.3
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            // LE scan callbacks arrive off the UI thread, so list and view updates are posted to
            // it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Once connected, a late scan result only closes the device dialog and adds
                    // nothing.
                    if (ServiceUtils.isConnect()) {
                        if (scanDialog != null && scanDialog.isShowing()) scanDialog.dismiss();
                    } else {
                        if (device != null) {
                            if (device.getName() != null) {
                                // The device name must contain "YYL_MF". For example,
                                // "YYL_MF" and "YYL_MF2" match, but "YYL" does not.
                                if (device.getName().toString().contains("YYL_MF") && !list_dvc.contains(device)) {
                                    list_dvc.add(device);
                                    if (list_dvc.size() > 0) {
                                        tv_dialogtitle.setText("请选择要连接的设备");
                                    } else {
                                        tv_dialogtitle.setText("请选择下方要连接的设备...");
                                    }
                                    // The adapter is refilled from list_dvc instead of being
                                    // appended to, so both lists stay identical.
                                    scanDvcBeanQuickAdapter.clear();
                                    scanDvcBeanQuickAdapter.addAll(list_dvc);
                                    scanDvcBeanQuickAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                }

            });
            System.out.println("Address:" + device.getAddress());
            System.out.println("Name:" + device.getName());
            System.out.println("rssi:" + rssi);
        }
    };
    /**
     * Request code passed with the location permission request in ll_toconnect.
     */
    private final int PERMISSION_REQUEST_COARSE_LOCATION = 2817;

    //扫描回调5.0
    private ScanCallback mScanCallback = new ScanCallback() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            final BluetoothDevice device = result.getDevice();
            if (device != null) {
                if (device != null) {
                    if (device.getName() != null) {
                        // Same filter and refresh as the pre-Lollipop callback, but without the
                        // UI-thread hop and without the connected check.
                        if (device.getName().toString().contains("YYL_MF") && !list_dvc.contains(device)) {
                            list_dvc.add(device);
                            if (list_dvc.size() > 0) {
                                tv_dialogtitle.setText("请选择要连接的设备");
                            } else {
                                tv_dialogtitle.setText("请选择下方要连接的设备...");
                            }
                            scanDvcBeanQuickAdapter.clear();
                            scanDvcBeanQuickAdapter.addAll(list_dvc);
                            scanDvcBeanQuickAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
        }

        @Override
        public void onScanFailed(int errorCode) {
        }
    };

    private void showDeviceListDialog() {

        // The dialog is rebuilt on each connect tap, so tv_dialogtitle and the adapter always
        // belong to the dialog now on screen.
        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(this);
        scanDialog = customizeDialog.create();
        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_dvclist, null);
        dialoglistview = (ListView) dialogView.findViewById(R.id.listview);
        tv_dialogtitle = (TextView) dialogView.findViewById(R.id.tv_title);
        scanDvcBeanQuickAdapter = new QuickAdapter<BluetoothDevice>(this, R.layout.listitem_dvc,
                list_dvc) {
            @Override
            protected void convert(BaseAdapterHelper helper, final BluetoothDevice item) {
                // Each row shows name and address; the signal column is fixed at "0".
                helper.setText(R.id.tv_deviceName, item.getName())
                        .setText(R.id.tv_deviceAddr, item.getAddress())
                        .setText(R.id.tv_rssi, 0 + "");
            }
        };
        dialoglistview.setAdapter(scanDvcBeanQuickAdapter);
        dialoglistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's position indexes list_dvc directly, which matches because the
                // adapter mirrors that list.
                if (list_dvc.size() > 0)
                    addScanDervice(list_dvc.get(position));

                scanDialog.dismiss();
            }
        });
        scanDialog.setView(dialogView);
        scanDialog.show();
        // Any dismissal, whether from a tap, back or a connection, stops the scan and empties both
        // lists, so the next dialog starts with no devices.
        scanDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                scanBleDevice(false);

                list_dvc.clear();
                scanDvcBeanQuickAdapter.clear();
            }
        });


    }

    /**
     * Maps RSSI in dBm to one of four signal icons: above -60 gives 3 bars, above -70 gives 2,
     * above -80 gives 1, and anything else gives 0. For example, -65 gives 2 and -80 gives 0.
     */
    public int singal(int ssi) {
        int res;
        if (ssi > -60) {
            res = R.mipmap.sig_3;
        } else if (ssi > -70) {
            res = R.mipmap.sig_2;
        } else if (ssi > -80) {
            res = R.mipmap.sig_1;
        } else {
            res = R.mipmap.sig_0;
        }
        return res;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the enable-Bluetooth result is handled, and only success produces feedback; a
        // refusal leaves the activity running without Bluetooth.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            LayoutUtil.toast("蓝牙权限打开");
        }
    }
}
