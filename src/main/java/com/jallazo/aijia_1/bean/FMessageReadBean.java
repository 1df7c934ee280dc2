/*
 * Gathers the counters and flags for a message summary: an int count, a warning flag, a link, dtk
 * name and integral values, sryCount, meeCount and an int usr_ideal_money. The fields mix int and
 * String types, so some counts default to 0 while others default to null. Accessors store and
 * return values unchanged.
 */
package com.jallazo.aijia_1.bean;

/**
 * 消息
 */

public class FMessageReadBean {

    /**
     * con_count is a primitive, so it reads 0 before setCon_count is called and is never null.
     */
    private int con_count;
    private String con_is_warning;
    private String con_url;
    private String dtk_this_name;
    /**
     * dtk_this_integral is an int, while dtk_integral beside it is a String. The two are stored
     * separately, and no getter converts one into the other.
     */
    private int dtk_this_integral;
    private String dtk_integral;
    /**
     * sryCount and meeCount are camel-cased, unlike the other fields, and hold their counts as
     * text that needs parsing before any arithmetic.
     */
    private String sryCount;
    private String meeCount;
    /**
     * Declared last but accessed first; as a primitive it defaults to 0.
     */
    private int usr_ideal_money;

    public int getUsr_ideal_money() {
        return usr_ideal_money;
    }

    public void setUsr_ideal_money(int usr_ideal_money) {
        this.usr_ideal_money = usr_ideal_money;
    }

    public int getCon_count() {
        return con_count;
    }

    public void setCon_count(int con_count) {
        this.con_count = con_count;
    }

    public String getCon_is_warning() {
        return con_is_warning;
    }

    public void setCon_is_warning(String con_is_warning) {
        this.con_is_warning = con_is_warning;
    }

    public String getCon_url() {
        return con_url;
    }

    public void setCon_url(String con_url) {
        this.con_url = con_url;
    }

    public String getDtk_this_name() {
        return dtk_this_name;
    }

    public void setDtk_this_name(String dtk_this_name) {
        this.dtk_this_name = dtk_this_name;
    }

    public int getDtk_this_integral() {
        return dtk_this_integral;
    }

    public void setDtk_this_integral(int dtk_this_integral) {
        this.dtk_this_integral = dtk_this_integral;
    }

    public String getDtk_integral() {
        return dtk_integral;
    }

    public void setDtk_integral(String dtk_integral) {
        this.dtk_integral = dtk_integral;
    }

    public String getSryCount() {
        return sryCount;
    }

    public void setSryCount(String sryCount) {
        this.sryCount = sryCount;
    }

    public String getMeeCount() {
        return meeCount;
    }

    public void setMeeCount(String meeCount) {
        this.meeCount = meeCount;
    }
}
