/*
 * Holds one order's id, number, description, purchase time and state as plain strings.
 */
package com.jallazo.aijia_1.bean;

/**
 * One order of the user.
 */
public class OrderEntity {

    private String id;
    /**
     * Kept apart from id, so a display number can differ from the record key.
     */
    private String orderNum;
    private String desc;
    private String buyTime;
    /**
     * Free-text state. Any comparison against known values happens outside this class.
     */
    private String state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
