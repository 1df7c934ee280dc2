/*
 * Holds one system message: its id and type, the ids of related items, the display text, a button
 * label, handled and read flags, a creation time and a reply. Every field is a String, set and
 * read through plain accessors with no conversion.
 */
package com.jallazo.aijia_1.bean;

public class FSystemInfoBean {
    private String mee_id;//ID
    /**
     * Nothing in the class ties this type to the id fields below; all of them stay settable for
     * every type, so a reader picks the relevant id by checking this value first.
     */
    private String mee_type;//类型	rcn-方案 roa-机疗  sun-阳光经络 sta-商城  my-公告  shp-差评
    private String rpn_id;//方案id mee_type=rcn时显示
    private String sun_sun_board_id;//阳光问答ID mee_type=sun时
    private String sun_id;//问题帖id mee_type=sun时
    private String mee_title;//标题
    private String mee_name;//名字
    private String mee_content;//内容
    private String mee_button;//	按钮名称
    /**
     * Flags are text, so a check written as "1".equals(getMee_is_deal()) returns false instead of
     * throwing when the flag was never set.
     */
    private String mee_is_deal;//是否处理	是为1  否为0
    private String mee_is_read;//是否阅读	是为1  否为0
    /**
     * Kept as a string, with no parsing or time-zone handling in this class.
     */
    private String mee_create_time;//创建时间
    /**
     * Stored separately from mee_content; setting one never alters the other.
     */
    private String mee_reply;//回复内容

    public String getMee_reply() {
        return mee_reply;
    }

    public void setMee_reply(String mee_reply) {
        this.mee_reply = mee_reply;
    }

    public String getMee_id() {
        return mee_id;
    }

    public void setMee_id(String mee_id) {
        this.mee_id = mee_id;
    }

    public String getMee_type() {
        return mee_type;
    }

    public void setMee_type(String mee_type) {
        this.mee_type = mee_type;
    }

    public String getRpn_id() {
        return rpn_id;
    }

    public void setRpn_id(String rpn_id) {
        this.rpn_id = rpn_id;
    }

    public String getSun_sun_board_id() {
        return sun_sun_board_id;
    }

    public void setSun_sun_board_id(String sun_sun_board_id) {
        this.sun_sun_board_id = sun_sun_board_id;
    }

    public String getSun_id() {
        return sun_id;
    }

    public void setSun_id(String sun_id) {
        this.sun_id = sun_id;
    }

    public String getMee_title() {
        return mee_title;
    }

    public void setMee_title(String mee_title) {
        this.mee_title = mee_title;
    }

    public String getMee_name() {
        return mee_name;
    }

    public void setMee_name(String mee_name) {
        this.mee_name = mee_name;
    }

    public String getMee_content() {
        return mee_content;
    }

    public void setMee_content(String mee_content) {
        this.mee_content = mee_content;
    }

    public String getMee_button() {
        return mee_button;
    }

    public void setMee_button(String mee_button) {
        this.mee_button = mee_button;
    }

    public String getMee_is_deal() {
        return mee_is_deal;
    }

    public void setMee_is_deal(String mee_is_deal) {
        this.mee_is_deal = mee_is_deal;
    }

    public String getMee_is_read() {
        return mee_is_read;
    }

    public void setMee_is_read(String mee_is_read) {
        this.mee_is_read = mee_is_read;
    }

    public String getMee_create_time() {
        return mee_create_time;
    }

    public void setMee_create_time(String mee_create_time) {
        this.mee_create_time = mee_create_time;
    }
}
