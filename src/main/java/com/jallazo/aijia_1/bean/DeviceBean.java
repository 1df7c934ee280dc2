package com.jallazo.aijia_1.bean;

/**
 * Name and address of the device to connect to.
 */
public class DeviceBean {

    private String name;
    private String address;

    public DeviceBean(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
