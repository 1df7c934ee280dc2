/*
 * Device bound to the user, with its nickname and bind time, all as strings with getters and
 * setters.
 */
package com.jallazo.aijia_1.bean;

/**
 * One device bound to the user, identified by its address (machine code).
 */
public class MyDeviceEntity {

    /**
     * Serves as the device's identity, so two entries with the same address describe one device.
     */
    private String address;
    private String nickName;
    private String bindTime;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }
}
