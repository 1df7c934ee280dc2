/*
 * Aggregates the home page data: int health totals, a link, three uit values, an open flag, and
 * lists of FSchemePlanBean, FSchemeUseBean and FIheBean. Getters return fields as stored, except
 * getUrl, which turns a null url into an empty string. The lists are held by reference and are
 * null when never set.
 */
package com.jallazo.aijia_1.bean;

import java.util.List;

/**
 * 主页
 */

public class FNewHomeBean {
    //总体健康值
    private int usr_health_value;
    /**
     * usr_health_times and usr_health_days are primitives that default to 0.
     */
    private int usr_health_times;
    private int usr_health_days;
    private String url;

    /**
     * uit_time_max and uit_time are boxed Doubles, so they can be null, and assigning a null one
     * to a double throws NullPointerException on unboxing.
     */
    private Double uit_time_max;
    private String uit_url;
    private Double uit_time;
    //是否开启运动
    private String is_open;
    //我的方案
    private List<FSchemePlanBean> schemePlanBeanList;
    //我正在使用"相应方案"
    private List<FSchemeUseBean> schemeUseBeanList;
    //健康资讯
    private List<FIheBean> iheBeanList;

    /**
     * Returns the stored list itself, or null if setIheBeanList was never called.
     */
    public List<FIheBean> getIheBeanList() {
        return iheBeanList;
    }

    public void setIheBeanList(List<FIheBean> iheBeanList) {
        this.iheBeanList = iheBeanList;
    }

    public int getUsr_health_value() {
        return usr_health_value;
    }

    public void setUsr_health_value(int usr_health_value) {
        this.usr_health_value = usr_health_value;
    }


    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public Double getUit_time() {
        return uit_time;
    }

    public void setUit_time(Double uit_time) {
        this.uit_time = uit_time;
    }

    public Double getUit_time_max() {
        return uit_time_max;
    }

    public void setUit_time_max(Double uit_time_max) {
        this.uit_time_max = uit_time_max;
    }

    public String getUit_url() {
        return uit_url;
    }

    public void setUit_url(String uit_url) {
        this.uit_url = uit_url;
    }

    public int getUsr_health_times() {
        return usr_health_times;
    }

    public void setUsr_health_times(int usr_health_times) {
        this.usr_health_times = usr_health_times;
    }


    public int getUsr_health_days() {
        return usr_health_days;
    }

    public void setUsr_health_days(int usr_health_days) {
        this.usr_health_days = usr_health_days;
    }

    public String getUrl() {
        // Returns "" instead of null, so callers can use String methods such as isEmpty without a
        // null check. No other getter in this bean gives that guarantee.
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public List<FSchemePlanBean> getSchemePlanBeanList() {
        return schemePlanBeanList;
    }

    public void setSchemePlanBeanList(List<FSchemePlanBean> schemePlanBeanList) {
        // Stores the caller's list without copying it, so later changes the caller makes to that
        // list show up here.
        this.schemePlanBeanList = schemePlanBeanList;
    }

    public List<FSchemeUseBean> getSchemeUseBeanList() {
        return schemeUseBeanList;
    }

    public void setSchemeUseBeanList(List<FSchemeUseBean> schemeUseBeanList) {
        this.schemeUseBeanList = schemeUseBeanList;
    }


}
