/*
 * Pairs a ret_id with a ret_name as two String properties with plain getters and setters. Both are
 * null until set, and neither is validated.
 */
package com.jallazo.aijia_1.bean;

/**
 * 举报理由实体
 */

public class JubaoEntity {
    private String ret_id;
    private String ret_name;

    public String getRet_id() {
        return ret_id;
    }

    public void setRet_id(String ret_id) {
        this.ret_id = ret_id;
    }

    public String getRet_name() {
        return ret_name;
    }

    public void setRet_name(String ret_name) {
        this.ret_name = ret_name;
    }
}
