/*
 * Callbacks that a Bluetooth scan-and-connect flow reports through: the start and stop of a scan,
 * each device found with its signal strength or raw scan record, connection success, failure or
 * loss, and incoming data bytes.
 */
package com.jallazo.aijia_1.listener;

import android.bluetooth.BluetoothDevice;

/**
 * @Description: 蓝牙连接的接口
 */

public interface BluetoothConnectListening {

    void startScanDervice();

    void stopScanDervice();

    void addScanDervice(BluetoothDevice device);

    void connectSuccess();

    void refreshDeviceList(BluetoothDevice device, int rssi, String address,
                           String deviceName);

    void disConnect();

    void showScanRecord(BluetoothDevice device, byte[] scanRecord);

    void receiveData(byte[] data);

    void startReceiveData();

    void connectFailuer(String data);
}
