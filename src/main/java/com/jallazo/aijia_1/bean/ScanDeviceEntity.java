/*
 * Mutable holder for one scan result: each field has its own getter and setter, with no checks or
 * derived values, so whatever fills it decides what the strings hold.
 */
package com.jallazo.aijia_1.bean;

import android.bluetooth.BluetoothDevice;

/**
 * One device found by the scan, with the type and model codes read from its scan record.
 */
public class ScanDeviceEntity {

    private BluetoothDevice device;
    private String type;
    private String model;
    /**
     * Stays 0 until setRssi is called, so an entity that was never given a reading looks the same
     * as one that read 0.
     */
    private int rssi;
    private String far;
    private String nickname;

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getFar() {
        return far;
    }

    public void setFar(String far) {
        this.far = far;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
