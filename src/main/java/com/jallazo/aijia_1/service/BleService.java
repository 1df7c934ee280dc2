/*
 * All link state lives in the static instance from getInstance(), not in the Service object
 * Android creates; onCreate and onDestroy only forward to it, and the public methods lock that
 * instance. The busy flag lets only one GATT write run at a time: it is raised on connection, and
 * each write or descriptor callback lowers it and sends the next queued frame. Frames queued after
 * connecting therefore wait until enableTXNotification has finished its descriptor write.
 */
package com.jallazo.aijia_1.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.jallazo.aijia_1.AppApplication;
import com.jallazo.aijia_1.bean.DeviceBean;

import java.util.LinkedList;
import java.util.UUID;

/**
 * The single GATT link to the device's UART service (Nordic UART UUIDs): connects by address,
 * discovers services, enables TX notifications and writes frames to RX. Link states and received
 * frames go out as local broadcasts, which ServiceUtils relays. Frames are queued and written one
 * at a time, only after TX notifications are on; without a live link they are dropped. disconnect
 * asks a live link to drop (reported through the callback) and closes one still connecting at
 * once. getInstance() works with the application context whether or not the service has been
 * started; the started service initialises the adapter when created and closes the link when
 * stopped.
 */
public class BleService extends Service {

    public static final String ACTION_GATT_CONNECTED = "com.bluetooth.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.bluetooth.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.bluetooth.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.bluetooth.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_DATA = "com.bluetooth.EXTRA_DATA";
    public static final String DEVICE_DOES_NOT_SUPPORT_UART = "com.bluetooth.DEVICE_DOES_NOT_SUPPORT_UART";

    private static final UUID RX_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID RX_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID TX_CHAR_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * The Service object Android starts is a different object from this one; its onCreate and
     * onDestroy act on this instance.
     */
    private static BleService instance;

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private DeviceBean mDeviceBean;
    /**
     * Set to CONNECTING by connect and changed afterwards only by onConnectionStateChange or
     * close; writeRXCharacteristic accepts frames only while it is CONNECTED.
     */
    private int mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
    private final LinkedList<byte[]> writeQueue = new LinkedList<>();
    /**
     * True while a characteristic or descriptor write is outstanding, and from connection until
     * the notification descriptor write completes; writeNext sends nothing while it is set.
     */
    private boolean busy;

    /**
     * The static synchronized method locks the class, so concurrent first calls still create only
     * one instance.
     */
    public static synchronized BleService getInstance() {
        if (instance == null) {
            instance = new BleService();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getInstance().initialize();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        getInstance().close();
        super.onDestroy();
    }

    public synchronized void initialize() {
        if (mBluetoothAdapter == null) {
            // Uses the application context because the instance from getInstance was never started
            // by Android; if no adapter is found, the field stays null and the next call tries
            // again.
            BluetoothManager manager = (BluetoothManager) AppApplication.getIns().getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = manager == null ? null : manager.getAdapter();
        }
    }

    public synchronized BluetoothAdapter getBluetoothAdapter() {
        initialize();
        return mBluetoothAdapter;
    }

    public synchronized void connect(DeviceBean device) {
        initialize();
        // A missing adapter, null device or invalid address returns here, before close, so an
        // existing link is left untouched.
        if (mBluetoothAdapter == null || device == null || !BluetoothAdapter.checkBluetoothAddress(device.getAddress())) {
            return;
        }
        // The previous GATT is closed first and its queue dropped, so at most one BluetoothGatt is
        // held.
        close();
        mDeviceBean = device;
        mConnectionState = BluetoothProfile.STATE_CONNECTING;
        // autoConnect false asks for a direct connection; the result arrives later in
        // mGattCallback, not as a return value.
        mBluetoothGatt = mBluetoothAdapter.getRemoteDevice(device.getAddress())
                .connectGatt(AppApplication.getIns(), false, mGattCallback);
    }

    public synchronized void disconnect() {
        if (mBluetoothGatt == null) {
            return;
        }
        // After mBluetoothGatt.disconnect() the object is kept, so close or the next connect must
        // still release it; the state stays CONNECTED until the callback reports DISCONNECTED.
        if (mConnectionState == BluetoothProfile.STATE_CONNECTED) {
            mBluetoothGatt.disconnect();
        } else {
            close();
        }
    }

    public synchronized void close() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        // Clearing the queue and busy here discards any frames not yet written.
        mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
        writeQueue.clear();
        busy = false;
    }

    public synchronized void enableTXNotification() {
        BluetoothGattCharacteristic tx = uartCharacteristic(TX_CHAR_UUID);
        if (tx == null) {
            return;
        }
        // setCharacteristicNotification only enables delivery on the phone side; the CCCD write
        // below is what asks the device to send notifications.
        mBluetoothGatt.setCharacteristicNotification(tx, true);
        BluetoothGattDescriptor descriptor = tx.getDescriptor(CCCD);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (mBluetoothGatt.writeDescriptor(descriptor)) {
                return;
            }
        }
        // Reached when the descriptor is missing or its write could not start; lowering busy here
        // lets queued frames go out instead of waiting for a callback that will not come.
        writeDone();
    }

    public synchronized void writeRXCharacteristic(byte[] value) {
        if (value == null || mConnectionState != BluetoothProfile.STATE_CONNECTED) {
            return;
        }
        // Frames are sent in the order they were queued, and the queue has no size limit.
        writeQueue.add(value);
        writeNext();
    }

    public synchronized int getConnectionState() {
        return mConnectionState;
    }

    public synchronized DeviceBean getmDeviceBean() {
        return mDeviceBean;
    }

    private synchronized void writeNext() {
        if (busy || writeQueue.isEmpty()) {
            return;
        }
        BluetoothGattCharacteristic rx = uartCharacteristic(RX_CHAR_UUID);
        if (rx == null) {
            writeQueue.clear();
            return;
        }
        // If writeCharacteristic returns false, that frame is lost and the loop tries the next; it
        // stops at the first write that starts, and onCharacteristicWrite resumes it.
        while (!busy && !writeQueue.isEmpty()) {
            rx.setValue(writeQueue.poll());
            busy = mBluetoothGatt.writeCharacteristic(rx);
        }
    }

    private synchronized void writeDone() {
        busy = false;
        writeNext();
    }

    /**
     * Broadcasts DEVICE_DOES_NOT_SUPPORT_UART each time the service or characteristic is missing,
     * including from writeNext, where the queue is then discarded.
     */
    private BluetoothGattCharacteristic uartCharacteristic(UUID uuid) {
        if (mBluetoothGatt == null) {
            return null;
        }
        BluetoothGattService service = mBluetoothGatt.getService(RX_SERVICE_UUID);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(uuid);
        if (characteristic == null) {
            broadcast(DEVICE_DOES_NOT_SUPPORT_UART, null);
        }
        return characteristic;
    }

    private void broadcast(String action, byte[] data) {
        Intent intent = new Intent(action);
        if (data != null) {
            intent.putExtra(EXTRA_DATA, data);
        }
        LocalBroadcastManager.getInstance(AppApplication.getIns()).sendBroadcast(intent);
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                synchronized (BleService.this) {
                    mConnectionState = newState;
                    // Raised before discovery so that frames queued now wait for the notification
                    // setup.
                    busy = true;
                }
                broadcast(ACTION_GATT_CONNECTED, null);
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                synchronized (BleService.this) {
                    mConnectionState = newState;
                    // A drop clears pending frames and lowers busy; mBluetoothGatt itself is kept
                    // until close or connect.
                    writeQueue.clear();
                    busy = false;
                }
                broadcast(ACTION_GATT_DISCONNECTED, null);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Any non-success status is reported as DEVICE_DOES_NOT_SUPPORT_UART; success only
            // means discovery ran, and uartCharacteristic checks for the UART service later.
            broadcast(status == BluetoothGatt.GATT_SUCCESS ? ACTION_GATT_SERVICES_DISCOVERED : DEVICE_DOES_NOT_SUPPORT_UART, null);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Only TX notifications are forwarded; the value array goes out in EXTRA_DATA exactly
            // as received.
            if (TX_CHAR_UUID.equals(characteristic.getUuid())) {
                broadcast(ACTION_DATA_AVAILABLE, characteristic.getValue());
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // status is ignored, so a failed write also lowers busy and lets the next frame go;
            // onDescriptorWrite does the same.
            writeDone();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            writeDone();
        }
    };
}
