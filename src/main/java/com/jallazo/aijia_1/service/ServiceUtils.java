/*
 * Static front end for a BLE link to devices advertising the name "YYL_MF". It starts and stops
 * BleService, scans for matching devices, and passes connection events and incoming data to one
 * shared BluetoothConnectListening. On Lollipop and later, scanning uses BluetoothLeScanner with
 * mScanCallback; on older versions it uses startLeScan with mLeScanCallback, and both callbacks
 * parse the scan record the same way. startService registers UARTStatusChangeReceiver with
 * LocalBroadcastManager for the actions in makeGattUpdateIntentFilter, and stopService unregisters
 * it. connectDevice, sendData and disconnect forward straight to the BleService singleton. Call
 * setListening first, because the callbacks notify the listener only when it is non-null.
 */
package com.jallazo.aijia_1.service;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;

import com.jallazo.aijia_1.bean.DeviceBean;
import com.jallazo.aijia_1.listener.BluetoothConnectListening;
import com.jallazo.aijia_1.util.LogUtil;

import java.util.Arrays;
import java.util.List;

@SuppressLint("NewApi")
public class ServiceUtils {

    /**
     * Single listener shared by both scan callbacks and the broadcast receiver; setListening
     * replaces it rather than adding another.
     */
    private static BluetoothConnectListening listening = null;


    /**
     * Scan callback for versions before Lollipop, started and stopped by the startLeScan branch of
     * scanLeDevice.
     */
    @SuppressLint("NewApi")
    private static BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            LogUtil.log("==mLeScanCallback=onLeScan=listening=" + (listening != null ? "!=null" : "==null"));
            // Devices with any other name, or a null name, are dropped without logging.
            if (listening != null && "YYL_MF".equals(device.getName())) {
                LogUtil.log("device name=" + device.getName() + "\n" + "address="
                        + device.getAddress());
                StringBuilder builder = new StringBuilder();
                for (int i : scanRecord) {
                    builder.append(Integer.toHexString(i) + ":");
                }
                try {
                    // The hex string uses three characters per byte ("%02X "), so offset 39 is
                    // byte 13. Thus type is byte 13, model is byte 14, and maccode (39 to 62)
                    // spans bytes 13 to 20. A record shorter than 21 bytes throws in one of these
                    // substrings; the catch logs it and the device is not reported.
                    String scanRecordStr = getHexString(scanRecord, scanRecord.length);
                    LogUtil.log("\nscanErcord-String:" + scanRecordStr);
                    String type = scanRecordStr.substring(39, 41);
                    LogUtil.log("===type===" + type);
                    String model = scanRecordStr.substring(42, 44);
                    LogUtil.log("===model===" + model);
                    String maccode = scanRecordStr.substring(39, 62);
                    LogUtil.log("===maccode===" + maccode);
                    listening.refreshDeviceList(device, rssi, type, model);
                } catch (Exception e) {
                    LogUtil.log("=ServiceUtils==line160==e=" + e);
                }
            }
        }
    };

    /**
     * Lollipop-and-later counterpart of mLeScanCallback, with the same name filter and parsing;
     * batch results and scan failures are ignored.
     */
    private static ScanCallback mScanCallback = new ScanCallback() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            byte[] scanRecord = result.getScanRecord().getBytes();
            int rssi = result.getRssi();
            if (listening != null && "YYL_MF".equals(device.getName())) {
                LogUtil.log("device name=" + device.getName() + "\n" + "address="
                        + device.getAddress());
                StringBuilder builder = new StringBuilder();
                for (int i : scanRecord) {
                    builder.append(Integer.toHexString(i) + ":");
                }
                try {
                    String scanRecordStr = getHexString(scanRecord, scanRecord.length);
                    LogUtil.log("\nscanErcord-String:" + scanRecordStr);
                    String type = scanRecordStr.substring(39, 41);
                    LogUtil.log("===type===" + type);
                    String model = scanRecordStr.substring(42, 44);
                    LogUtil.log("===model===" + model);
                    String maccode = scanRecordStr.substring(39, 62);
                    LogUtil.log("===maccode===" + maccode);
                    listening.refreshDeviceList(device, rssi, type, model);
                } catch (Exception e) {
                    LogUtil.log("=ServiceUtils==line160==e=" + e);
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

    /**
     * 接收BleService发出的连接状态和数据广播
     */
    private static BroadcastReceiver UARTStatusChangeReceiver = new BroadcastReceiver() {
        private boolean flag = true;
        private int receiveCount = 0;

        // Each action is tested by its own if, so only the matching branch runs. Any action other
        // than ACTION_DATA_AVAILABLE also reaches the else log below.
        @Override
        public void onReceive(Context context, Intent intent) {
            receiveCount++;
            LogUtil.log("=0=a=value=" + receiveCount);
            String action = intent.getAction();
            LogUtil.log("-==action==-" + action);
            LogUtil.log("UARTStatusChangeReceiver=" + action);
            if (flag == true) {
                flag = false;
                // 连接成功
                if (action.equals("com.bluetooth.ACTION_GATT_CONNECTED")) {
                    if (listening != null) {
                        LogUtil.log("ACTION_GATT_CONNECTED");
                        listening.connectSuccess();
                    }
                }
                // 连接断开
                if (action.equals("com.bluetooth.ACTION_GATT_DISCONNECTED")) {
                    // The service is closed before the listener is told of the disconnect.
                    BleService.getInstance().close();
                    if (listening != null) {
                        LogUtil.log("ACTION_GATT_DISCONNECTED");
                        listening.disConnect();
                    }
                }
                // 发现服务后开启通知
                if (action.equals("com.bluetooth.ACTION_GATT_SERVICES_DISCOVERED")) {
                    // Enables TX notifications on the service first, then tells the listener it
                    // may start receiving.
                    BleService.getInstance().enableTXNotification();
                    if (listening != null) {
                        LogUtil.log("ACTION_GATT_SERVICES_DISCOVERED");
                        listening.startReceiveData();
                    }
                }
                // 收到数据
                if (action.equals("com.bluetooth.ACTION_DATA_AVAILABLE")) {
                    LogUtil.log("==ACTION_DATA_AVAILABLE==");
                    // getByteArrayExtra returns null when the extra is absent, so receiveData can
                    // get null.
                    byte[] txValue = intent
                            .getByteArrayExtra("com.bluetooth.EXTRA_DATA");
                    if (listening != null) {
                        LogUtil.log("txValue= sleep");
                        listening.receiveData(txValue);
                    } else {
                        System.out.println("========listening=null===========");
                    }
                } else {
                    LogUtil.log("===!action.equals(BleService.ACTION_DATA_AVAILABLE)===");
                }
                // 连接设备出错
                if (action.equals("com.bluetooth.DEVICE_DOES_NOT_SUPPORT_UART")) {
                    // A device without the expected UART service is disconnected, then reported as
                    // a failure with that action name.
                    BleService.getInstance().disconnect();
                    if (listening != null) {
                        LogUtil.log("DEVICE_DOES_NOT_SUPPORT_UART");
                        listening.connectFailuer("DEVICE_DOES_NOT_SUPPORT_UART");
                    }
                }
                LogUtil.log("==a=value=" + receiveCount);
                flag = true;
                receiveCount = 0;
            }
        }
    };
    /**
     * Milliseconds (30 s); only the Lollipop-and-later branch of scanLeDevice uses it for an
     * automatic stop.
     */
    private static final long SCAN_PERIOD = 30000; // 30秒后停止查找搜索.
    /**
     * Updated only by the pre-Lollipop branch of scanLeDevice.
     */
    protected static boolean mScanning;

    public static void setListening(BluetoothConnectListening mlistening) {
        listening = mlistening;
    }

    //启动服务
    public static void startService(Context context) {
        context.startService(new Intent(context, BleService.class));
        // The receiver only hears broadcasts sent through LocalBroadcastManager in this process.
        LocalBroadcastManager.getInstance(context).registerReceiver(UARTStatusChangeReceiver, makeGattUpdateIntentFilter());
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, BleService.class));
        LocalBroadcastManager.getInstance(context).unregisterReceiver(UARTStatusChangeReceiver);
    }

    public static void sendData(byte[] data) {
        LogUtil.log("发送数据：" + Arrays.toString(data));
        BleService.getInstance().writeRXCharacteristic(data);
    }

    public static DeviceBean getConnectDeviceBean() {
        return BleService.getInstance().getmDeviceBean();
    }

    public static void disconnect() {
        BleService.getInstance().disconnect();
    }

    public static void connectDevice(DeviceBean device) {
        BleService.getInstance().connect(device);
    }

    /**
     * enable=true starts a scan and calls startScanDervice; enable=false stops it and calls
     * stopScanDervice. Any exception thrown inside is caught and logged, so callers never see a
     * failure.
     */
    public static void scanLeDevice(final boolean enable) {
        LogUtil.log("=ServiceUtils=scanBleDevice==");
        BluetoothAdapter mBluetoothAdapter = BleService.getInstance().getBluetoothAdapter();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // A null adapter, or a null scanner while Bluetooth is off, is logged and nothing
                // is started or stopped.
                if (mBluetoothAdapter == null) {
                    LogUtil.log("==ServiceUtils==mBluetoothAdapter == null");
                    return;
                }
                final BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
                if (scanner == null) {
                    LogUtil.log("==ServiceUtils==scanner == null");
                    return;
                }
                if (enable) {
                    if (mBluetoothAdapter == null) {
                        LogUtil.log("==ServiceUtils==mBluetoothAdapter == null");
                        return;
                    }
                    scanner.startScan(mScanCallback);
                    if (listening != null) {
                        listening.startScanDervice();
                        LogUtil.log("=listening.startScanDervice()=");
                    } else {
                        LogUtil.log("==listening == null==");
                    }
                    // Stops scanning after a pre-defined scan period.
                    new Handler().postDelayed(new Runnable() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void run() {
                            scanner.stopScan(mScanCallback);
                        }
                    }, SCAN_PERIOD);
                } else {
                    scanner.stopScan(mScanCallback);

                    if (listening != null) {
                        listening.stopScanDervice();
                    }
                }
            } else {
                //如果当前是需要扫描
                if (enable) {
                    mScanning = true;
                    if (BleService.getInstance().getBluetoothAdapter() != null) {

                        LogUtil.log("=getBluetoothAdapter() != null=");

                        // This branch has no timeout; the scan runs until scanLeDevice(false) is
                        // called.
                        BleService.getInstance().getBluetoothAdapter().startLeScan(mLeScanCallback);

                        if (listening != null) {
                            listening.startScanDervice();
                            LogUtil.log("=listening.startScanDervice()=");
                        } else {
                            LogUtil.log("==listening == null==");
                        }
                    }
                }
                //不需要扫描
                else {
                    LogUtil.log("=getBluetoothAdapter()== null=");
                    mScanning = false;
                    // If the adapter is null here, the NullPointerException is caught by the outer
                    // catch and logged.
                    BleService.getInstance().getBluetoothAdapter()
                            .stopLeScan(mLeScanCallback);
                    if (listening != null) {
                        listening.stopScanDervice();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.log("=ServiceUtils==scanLeDevice==e=" + e);
        }
    }

    /**
     * Formats the first len bytes as uppercase two-digit hex, each followed by a space. For
     * example, {0x0A, (byte) 0xFF} gives "0A FF ", because a negative byte is printed as its
     * unsigned value. len must not exceed b.length.
     */
    private static String getHexString(byte[] b, int len) {
        String result = "";
        for (int i = 0; i < len; i++) {
            result += String.format("%02X ", b[i]);
        }
        return result;
    }

    /**
     * Lists the actions UARTStatusChangeReceiver is registered for; ACTION_STATE_CHANGED matches
     * no branch in onReceive.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.bluetooth.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.bluetooth.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.bluetooth.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.bluetooth.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.bluetooth.DEVICE_DOES_NOT_SUPPORT_UART");
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }

    public static boolean isConnect() {
        boolean isCon = false;
        // True only when BleService reports connection state 2.
        if (BleService.getInstance().getConnectionState() == 2) {
            isCon = true;
        }
        return isCon;
    }


}
