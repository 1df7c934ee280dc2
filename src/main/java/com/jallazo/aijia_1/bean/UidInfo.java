package com.jallazo.aijia_1.bean;

/**
 * One user coupon entry: id and amount.
 */
public class UidInfo {

    private String id;
    private String count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
