/*
 * Runs a connection-help screen. Tapping the check item fills in four status lines: whether the
 * device has Bluetooth, whether the system Bluetooth switch is on, whether fine location is
 * granted, and whether the app's Bluetooth permissions are granted; negative support, switch and
 * location results are coloured red. As a ResponseCallback, each request event is turned into a
 * numbered message on a static Handler. The handler updates the progress dialog, timeout toast and
 * shared network flag on the main thread. initHandler runs in onCreate before any message can be
 * delivered, and onDestroy empties and detaches that handler.
 */
package com.jallazo.aijia_1.control;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.ExitApplication;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述: 帮助
 */
@ContentView(R.layout.activity_connecthelp)
public class ConnectHelpActivity extends BaseActivity implements ResponseCallback {

    /**
     * Shared by every instance; sendHandlerMessage silently drops messages while this is null,
     * that is before initHandler or after onDestroy.
     */
    private static Handler handler; // 静态Handle
    /**
     * Remembers the handler this instance created, so onDestroy clears the static field only if a
     * newer instance has not already replaced it.
     */
    private Handler ownHandler;
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.tv_bleopen)
    private TextView tv_bleopen;
    @ViewInject(R.id.blepermission)
    private TextView blepermission;
    @ViewInject(R.id.bleposition)
    private TextView bleposition;
    @ViewInject(R.id.tv_supportble)
    private TextView tv_supportble;
    @ViewInject(R.id.shuoming)
    private TextView shuoming;
    @ViewInject(R.id.tv_restart)
    private TextView tv_restart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ViewInject fields; it must precede init, which dereferences back and title.
        ViewUtils.inject(this);
        exitActivity(this);
        // Created before init so request callbacks fired from here on have a handler to post to.
        initHandler();
        init();

    }

    private void init() {
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("连接帮助");
        if (getIntent().getExtras() != null) {

        }
    }

    @OnClick({R.id.back})
    private void back(View view) {
        finish();
    }

    @SuppressLint("WrongConstant")
    @OnClick({R.id.tv_checkpermission})
    private void tv_checkpermission(View view) {
//位置跟权限
        checkGPSPermissions();
        //BLE有没有开与支持
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            // getDefaultAdapter returns null when the device has no Bluetooth hardware, which is
            // the only case reported as unsupported.
            tv_supportble.setText("是否支持蓝牙：支持");
        } else {

            tv_supportble.setText("是否支持蓝牙：不支持");
            // A negative result is shown in red.
            tv_supportble.setTextColor(getResources().getColor(R.color.red));
        }


        // Only STATE_ON counts as open; the turning-on and turning-off states are reported as
        // closed.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // 设备不支持蓝牙时 adapter 为 null
        if (adapter != null && adapter.getState() == BluetoothAdapter.STATE_ON) {
            tv_bleopen.setText("系统蓝牙开关：打开");
            // Takes blepermission's current colours, which are never set red here, so a red left
            // by an earlier tap is reset to the default.
            tv_bleopen.setTextColor(blepermission.getTextColors());

        } else {
            tv_bleopen.setText("系统蓝牙开关：关闭 ");
            tv_bleopen.setTextColor(getResources().getColor(R.color.red));
        }
        // The explanation and restart items only become visible after the first check has run.
        checkBLEPermissions();
        shuoming.setVisibility(View.VISIBLE);
        tv_restart.setVisibility(View.VISIBLE);
    }

    //重启应用
    @OnClick({R.id.tv_restart})
    private void tv_restart(View view) {
        ExitApplication.getInstance().exit();
    }

    /**
     * 检查获取权限
     */
    private void checkGPSPermissions() {
        // Only ACCESS_FINE_LOCATION is checked, but the loop and list let more permissions be
        // added.
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        List<String> permissionDeniedList = new ArrayList<>();

        for (String permission : permissions) {

            int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permission);
            } else {
                permissionDeniedList.add(permission);
            }
        }
        // A single denied permission is enough to show the line as not allowed, in red.
        if (!permissionDeniedList.isEmpty()) {
            bleposition.setText("蓝牙定位权限：不允许");
            bleposition.setTextColor(getResources().getColor(R.color.red));
        } else {
            bleposition.setText("蓝牙定位权限：允许");
            bleposition.setTextColor(blepermission.getTextColors());
        }
    }

    /**
     * 权限检查
     *
     * @param permission
     */
    private void onPermissionGranted(String permission) {
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen()) {
                }
                break;
        }
    }

    /**
     * 蓝牙检查权限
     */
    private void checkBLEPermissions() {

        //蓝牙跟蓝牙管理
        String[] permissions = new String[]{Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH};

        // Both BLUETOOTH_ADMIN and BLUETOOTH must be granted; if either is denied the line reads
        // not allowed, and its colour is left unchanged.
        List<String> permissionDeniedList = new ArrayList<>();


        for (String permission : permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, permission);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                permissionDeniedList.add(permission);
            }

        }

        if (!permissionDeniedList.isEmpty()) {
            blepermission.setText("APP蓝牙权限：不允许");
        } else {
            blepermission.setText("APP蓝牙权限：允许");
        }
    }

    /**
     * Returns false when no LocationManager is available; otherwise reports whether the GPS
     * provider is enabled.
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return false;
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    /**
     * 发送handler消息
     */
    public static void sendHandlerMessage(int what, Object object) {
        // obtainMessage takes a pooled Message; sendMessage queues it for the thread the handler
        // was created on, so callbacks from other threads reach the UI safely.
        if (handler != null) {
            Message msg = handler.obtainMessage(what, object);
            handler.sendMessage(msg);
        }
    }

    /**
     * 初始化handle
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // A Handler built without a Looper binds to the current thread's looper, which is the main
        // thread because this runs from onCreate.
        handler = ownHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Sent by sendReq; the dialog is skipped while the activity is finishing so no
                    // dialog is shown on a window being torn down.
                    case 10:
                        if (!isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    // Sent by onReqFail with the failure code in obj; here it only closes the
                    // progress dialog.
                    case 11:
                        dismissProgressDialog();
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    // Cases 13 and 14 act only when the DataHandle flag actually changes, so
                    // repeated messages of the same kind do nothing.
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

                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    protected void onDestroy() {
        if (ownHandler != null) {
            // Passing null removes every pending message and callback, so none runs against a
            // destroyed activity.
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onReqSuc(int msg) {
        // The result code becomes msg.what; codes other than 10–14 match no case and are ignored
        // here.
        sendHandlerMessage(msg, null);

    }

    @Override
    public void onReqFail(int i) {
        sendHandlerMessage(11, i);
    }

    @Override
    public void onTimeOut() {
        sendHandlerMessage(12, null);

    }

    @Override
    public void setSelBitmap(Bitmap b) {

    }

    @Override
    public void sendReq() {
        sendHandlerMessage(10, null);
    }

}
