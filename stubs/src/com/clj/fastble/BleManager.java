// Stand-in for FastBle (com.clj.fastble), not served by any registry: scanning, connecting and
// simple GATT requests over Android's Bluetooth LE API, with callbacks on the main thread.
package com.clj.fastble;

import android.annotation.TargetApi;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton that scans with the platform LE scanner and keeps one GATT connection per MAC. Every
 * result is posted to the main thread through one Handler. Scan state lives in leCallback,
 * scanCallback and scanResults, which cancelScan clears together. Unlike FastBle, a null callback
 * here fails with a NullPointerException rather than an IllegalArgumentException.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new HashMap<>();
    private Application context;
    private int maxConnectCount = 7;
    private long operateTimeout = 5000;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private ScanCallback leCallback;
    private BleScanCallback scanCallback;
    private List<BleDevice> scanResults;

    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            cancelScan();
        }
    };

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
    }

    /** Accepted for compatibility; this stand-in writes no log. */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setMaxConnectCount(int count) {
        maxConnectCount = count;
        return this;
    }

    /** How long readRssi and setMtu wait for the device before failing, in ms. */
    public BleManager setOperateTimeout(long timeout) {
        operateTimeout = timeout;
        return this;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    /** Scans until the rule's time-out or cancelScan, reporting matching devices. */
    public void scan(final BleScanCallback callback) {
        cancelScan();
        BluetoothLeScanner scanner = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !isBlueEnable()
                ? null : BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner == null) {
            callback.onScanStarted(false);
            return;
        }
        final BleScanRuleConfig rule = scanRule;
        final List<BleDevice> results = new ArrayList<>();
        ScanCallback le = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scanCallback != callback || !rule.matches(result.getDevice())) {
                            return;
                        }
                        BleDevice device = new BleDevice(result.getDevice(),
                                result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
                        callback.onLeScan(device);
                        for (BleDevice known : results) {
                            if (known.getMac().equals(device.getMac())) {
                                return;
                            }
                        }
                        results.add(device);
                        callback.onScanning(device);
                    }
                });
            }
        };
        try {
            scanner.startScan(le);
        } catch (SecurityException e) {
            callback.onScanStarted(false);
            return;
        }
        leCallback = le;
        scanCallback = callback;
        scanResults = results;
        callback.onScanStarted(true);
        main.postDelayed(scanTimeout, rule.getScanTimeOut());
    }

    /** Stops a running scan and reports what it found through onScanFinished. */
    public void cancelScan() {
        if (scanCallback == null) {
            return;
        }
        main.removeCallbacks(scanTimeout);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(leCallback);
        }
        BleScanCallback callback = scanCallback;
        List<BleDevice> results = scanResults;
        scanCallback = null;
        leCallback = null;
        scanResults = null;
        callback.onScanFinished(results);
    }

    /**
     * Unlike FastBle, which fails the connect through onConnectFail when Bluetooth is off, this
     * stub does not check the adapter before calling connectGatt.
     */
    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        callback.onStartConnect();
        if (context == null) {
            callback.onConnectFail(new BleException("BleManager.init was not called"));
        } else if (connections.size() >= maxConnectCount) {
            callback.onConnectFail(new BleException("Already " + maxConnectCount + " devices connected"));
        } else {
            Connection connection = new Connection(bleDevice, callback);
            connections.put(bleDevice.getMac(), connection);
            connection.gatt = bleDevice.getDevice().connectGatt(context, false, connection);
            if (connection.gatt == null) {
                connections.remove(bleDevice.getMac());
                callback.onConnectFail(new BleException("connectGatt failed"));
            }
        }
    }

    public void readRssi(BleDevice bleDevice, final BleRssiCallback callback) {
        final Connection connection = connections.get(bleDevice.getMac());
        if (connection == null || connection.rssiCallback != null || !connection.gatt.readRemoteRssi()) {
            callback.onRssiFailure(new BleException("Cannot read RSSI"));
            return;
        }
        connection.rssiCallback = callback;
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (connection.rssiCallback == callback) {
                    connection.rssiCallback = null;
                    callback.onRssiFailure(new BleException("RSSI read timed out"));
                }
            }
        }, operateTimeout);
    }

    /**
     * There is no range check on mtu here. FastBle fails the request through onSetMTUFailure when
     * mtu is above 512 or below 23.
     */
    public void setMtu(BleDevice bleDevice, int mtu, final BleMtuChangedCallback callback) {
        final Connection connection = connections.get(bleDevice.getMac());
        if (connection == null || connection.mtuCallback != null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                || !connection.gatt.requestMtu(mtu)) {
            callback.onSetMTUFailure(new BleException("Cannot set MTU"));
            return;
        }
        connection.mtuCallback = callback;
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (connection.mtuCallback == callback) {
                    connection.mtuCallback = null;
                    callback.onSetMTUFailure(new BleException("MTU request timed out"));
                }
            }
        }, operateTimeout);
    }

    /** Stops scanning and drops every connection, reporting each as an active disconnect. */
    public void destroy() {
        cancelScan();
        for (Connection connection : new ArrayList<>(connections.values())) {
            connection.gatt.disconnect();
            connection.gatt.close();
            if (connection.connected) {
                connection.callback.onDisConnected(true, connection.device, connection.gatt, BluetoothGatt.GATT_SUCCESS);
            }
        }
        connections.clear();
    }

    /** One device's GATT link; Android calls it on a binder thread, so every report is posted to the main thread. */
    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        boolean connected;
        BleRssiCallback rssiCallback;
        BleMtuChangedCallback mtuCallback;

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (connections.get(device.getMac()) != Connection.this) {
                        return;
                    }
                    if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                        connected = true;
                        callback.onConnectSuccess(device, gatt, status);
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                        connections.remove(device.getMac());
                        gatt.close();
                        if (connected) {
                            callback.onDisConnected(false, device, gatt, status);
                        } else {
                            callback.onConnectFail(new BleException("Connection failed, GATT status " + status));
                        }
                    }
                }
            });
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, final int rssi, final int status) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    BleRssiCallback pending = rssiCallback;
                    rssiCallback = null;
                    if (pending == null) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        pending.onRssiSuccess(rssi);
                    } else {
                        pending.onRssiFailure(new BleException("RSSI read failed, GATT status " + status));
                    }
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, final int mtu, final int status) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    BleMtuChangedCallback pending = mtuCallback;
                    mtuCallback = null;
                    if (pending == null) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        pending.onMtuChanged(mtu);
                    } else {
                        pending.onSetMTUFailure(new BleException("MTU change failed, GATT status " + status));
                    }
                }
            });
        }
    }
}
