/*
 * Holds one evaluation entry with a name, a mee id and an rpn id, all strings set and read without
 * checks.
 */
package com.jallazo.aijia_1.bean;

/**
 * 评测
 */

public class FSchemeEvalateBean {
    //评测名称
    private String mee_name;
    private String mee_id;
    /**
     * rpn_id has the same name as the field in FSchemePlanBean.
     */
    private String rpn_id;

    public String getMee_name() {
        return mee_name;
    }

    public void setMee_name(String mee_name) {
        this.mee_name = mee_name;
    }

    public String getMee_id() {
        return mee_id;
    }

    public void setMee_id(String mee_id) {
        this.mee_id = mee_id;
    }

    public String getRpn_id() {
        return rpn_id;
    }

    public void setRpn_id(String rpn_id) {
        this.rpn_id = rpn_id;
    }
}
