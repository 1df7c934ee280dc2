/*
 * Carries a health index record: an int health value, a ranking, three link strings, an hll name
 * and id, and five int fields from data_first to data_fifth. Every accessor stores or returns its
 * field unchanged. The int fields default to 0, so an unset usr_health_value reads the same as a
 * real score of 0.
 */
package com.jallazo.aijia_1.bean;

/**
 * 健康指数实体
 */

public class FHealthIndexBean {
    /**
     * getPrivilege_url has no default and returns null until setPrivilege_url is called.
     */
    private String privilege_url;
    /**
     * 健康指数
     */
    private int usr_health_value;
    private String hll_name;
    /**
     * hll_id is an int, unlike the String ids in the other beans of this package, so it defaults
     * to 0 rather than null.
     */
    private int hll_id;
    /**
     * 排名
     */
    private String ranking;
    /**
     * 分享链接
     */
    private String share_url;
    /**
     * 数字说明
     */
    private String explain_url;
    /**
     * The five data_ fields are independent ints with no array or total behind them. Each defaults
     * to 0 and must be set on its own; for example, setting data_first to 3 leaves data_second at
     * 0.
     */
    private int data_first;
    private int data_second;
    private int data_third;
    private int data_fourth;
    private int data_fifth;

    public String getPrivilege_url() {
        return privilege_url;
    }

    public void setPrivilege_url(String privilege_url) {
        this.privilege_url = privilege_url;
    }

    public int getUsr_health_value() {
        return usr_health_value;
    }

    public void setUsr_health_value(int usr_health_value) {
        this.usr_health_value = usr_health_value;
    }

    public String getHll_name() {
        return hll_name;
    }

    public void setHll_name(String hll_name) {
        this.hll_name = hll_name;
    }

    public int getHll_id() {
        return hll_id;
    }

    public void setHll_id(int hll_id) {
        this.hll_id = hll_id;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getExplain_url() {
        return explain_url;
    }

    public void setExplain_url(String explain_url) {
        this.explain_url = explain_url;
    }

    public int getData_first() {
        return data_first;
    }

    public void setData_first(int data_first) {
        this.data_first = data_first;
    }

    public int getData_second() {
        return data_second;
    }

    public void setData_second(int data_second) {
        this.data_second = data_second;
    }

    public int getData_third() {
        return data_third;
    }

    public void setData_third(int data_third) {
        this.data_third = data_third;
    }

    public int getData_fourth() {
        return data_fourth;
    }

    public void setData_fourth(int data_fourth) {
        this.data_fourth = data_fourth;
    }

    public int getData_fifth() {
        return data_fifth;
    }

    public void setData_fifth(int data_fifth) {
        this.data_fifth = data_fifth;
    }
}
