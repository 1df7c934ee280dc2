/*
 * Pairs an amount with a modification time, both kept as strings, so any sum or comparison needs
 * the caller to parse them, and either may be null.
 */
package com.jallazo.aijia_1.bean;

public class FanGetEntity {
    private String uil_ideal_money;
    private String uil_modify_time;

    public String getUil_ideal_money() {
        return uil_ideal_money;
    }

    public void setUil_ideal_money(String uil_ideal_money) {
        this.uil_ideal_money = uil_ideal_money;
    }

    public String getUil_modify_time() {
        return uil_modify_time;
    }

    public void setUil_modify_time(String uil_modify_time) {
        this.uil_modify_time = uil_modify_time;
    }
}
