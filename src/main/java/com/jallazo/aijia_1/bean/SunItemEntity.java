/*
 * Holds one post record as plain string fields plus a list of picture strings, and reports which
 * of four view-type codes it belongs to for a multi-type list adapter. Every field is set and read
 * through its own setter and getter with no checks, so a field never set reads back as null.
 * getItemType works the code out from piclist each time it is called rather than storing it, so
 * the picture list must be set before the adapter asks for the type, and a later change to that
 * list changes the type.
 */
package com.jallazo.aijia_1.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Implementing MultiItemEntity lets the library's multi-item adapter call getItemType for each row
 * and pick the layout registered for that code.
 */
public class SunItemEntity implements MultiItemEntity {

    // 1个图片
    public static final int ONE_IMG = 103;
    // 2 个图片
    public static final int TWO_IMG = 102;
    // 多个图片
    public static final int N_IMG = 100;
    // 没有图片
    public static final int NO_IMG = 101;


    /**
     * Every field here is typed String, including those whose names end in _num or name a width,
     * height or time; nothing in this class parses or checks them, so a caller that needs a number
     * must convert it and handle null or text that does not parse.
     */
    private String sun_id;
    private String sun_sun_board_id;
    private String sun_share_num;
    private String sbd_name;
    private String usr_name;
    private String usr_head;
    private String sun_cover;
    private String sun_width;
    private String sun_height;
    private String sun_support_num;
    private String sun_nonsupport_num;
    private String sun_read_num;
    private String sun_comment_num;
    private String sun_create_time;
    private String is_support;
    private String firstcover;
    private String platform_url;

    private String sun_content;

    /**
     * The only field getItemType reads; its size alone picks the view type, so the string
     * contents, even empty ones, do not matter.
     */
    private List<String> piclist;

    private String rcn_id;
    private String rcn_title;
    private String res_title;
    private String usr_health_days;
    private String hll_level;
    private String is_relate_recipes;

    public String getIs_relate_recipes() {
        return is_relate_recipes;
    }



    public void setIs_relate_recipes(String is_relate_recipes) {
        this.is_relate_recipes = is_relate_recipes;
    }
    public String getRcn_id() {
        return rcn_id;
    }

    public void setRcn_id(String rcn_id) {
        this.rcn_id = rcn_id;
    }

    public String getRcn_title() {
        return rcn_title;
    }

    public void setRcn_title(String rcn_title) {
        this.rcn_title = rcn_title;
    }

    public String getRes_title() {
        return res_title;
    }

    public void setRes_title(String res_title) {
        this.res_title = res_title;
    }

    public String getUsr_health_days() {
        return usr_health_days;
    }

    public void setUsr_health_days(String usr_health_days) {
        this.usr_health_days = usr_health_days;
    }

    public String getHll_level() {
        return hll_level;
    }

    public void setHll_level(String hll_level) {
        this.hll_level = hll_level;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * what getItemType returns next time.
     */
    public List<String> getPiclist() {
        return piclist;
    }

    /**
     * Stores the given reference as is; passing null or an empty list makes the item report
     * NO_IMG.
     */
    public void setPiclist(List<String> piclist) {
        this.piclist = piclist;
    }

    public String getPlatform_url() {
        return platform_url;
    }

    public void setPlatform_url(String platform_url) {
        this.platform_url = platform_url;
    }

    public String getSun_id() {
        return sun_id;
    }

    public void setSun_id(String sun_id) {
        this.sun_id = sun_id;
    }

    public String getSun_sun_board_id() {
        return sun_sun_board_id;
    }

    public void setSun_sun_board_id(String sun_sun_board_id) {
        this.sun_sun_board_id = sun_sun_board_id;
    }

    public String getSun_share_num() {
        return sun_share_num;
    }

    public void setSun_share_num(String sun_share_num) {
        this.sun_share_num = sun_share_num;
    }

    public String getSbd_name() {
        return sbd_name;
    }

    public void setSbd_name(String sbd_name) {
        this.sbd_name = sbd_name;
    }

    public String getUsr_name() {
        return usr_name;
    }

    public void setUsr_name(String usr_name) {
        this.usr_name = usr_name;
    }

    public String getUsr_head() {
        return usr_head;
    }

    public void setUsr_head(String usr_head) {
        this.usr_head = usr_head;
    }

    public String getSun_cover() {
        return sun_cover;
    }

    public void setSun_cover(String sun_cover) {
        this.sun_cover = sun_cover;
    }

    public String getSun_width() {
        return sun_width;
    }

    public void setSun_width(String sun_width) {
        this.sun_width = sun_width;
    }

    public String getSun_height() {
        return sun_height;
    }

    public void setSun_height(String sun_height) {
        this.sun_height = sun_height;
    }

    public String getSun_support_num() {
        return sun_support_num;
    }

    public void setSun_support_num(String sun_support_num) {
        this.sun_support_num = sun_support_num;
    }

    public String getSun_nonsupport_num() {
        return sun_nonsupport_num;
    }

    public void setSun_nonsupport_num(String sun_nonsupport_num) {
        this.sun_nonsupport_num = sun_nonsupport_num;
    }

    public String getSun_read_num() {
        return sun_read_num;
    }

    public void setSun_read_num(String sun_read_num) {
        this.sun_read_num = sun_read_num;
    }

    public String getSun_comment_num() {
        return sun_comment_num;
    }

    public void setSun_comment_num(String sun_comment_num) {
        this.sun_comment_num = sun_comment_num;
    }

    public String getSun_create_time() {
        return sun_create_time;
    }

    public void setSun_create_time(String sun_create_time) {
        this.sun_create_time = sun_create_time;
    }

    public String getIs_support() {
        return is_support;
    }

    public void setIs_support(String is_support) {
        this.is_support = is_support;
    }

    public String getFirstcover() {
        return firstcover;
    }

    public void setFirstcover(String firstcover) {
        this.firstcover = firstcover;
    }

    public String getSun_content() {
        return sun_content;
    }

    public void setSun_content(String sun_content) {
        this.sun_content = sun_content;
    }

    /**
     * Worked cases: a null or empty piclist gives NO_IMG (101), one entry gives ONE_IMG (103), two
     * give TWO_IMG (102), and three or more, say five, fail both size tests and give N_IMG (100).
     * The codes are not in size order, so code that uses them must match exact values, not ranges.
     */
    @Override
    public int getItemType() {
        // The null test comes first and && short-circuits, so size() is never called on a null
        // list.
        if (piclist!= null&&piclist.size() > 0) {
            // The nested conditional tests for exactly one, then exactly two; any larger size
            // falls through to N_IMG.
            return piclist.size() == 1 ? ONE_IMG: piclist.size() == 2 ? TWO_IMG: N_IMG;
        } else {
            return NO_IMG;
        }
    }

}
