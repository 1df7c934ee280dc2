/*
 * Holds one plan's detail as plain fields, each with a getter and setter. Nothing is computed,
 * checked or converted, so every value reads back exactly as it was set. Most numbers, such as the
 * day and cycle counts, are kept as strings that the reader must parse, while the four evaluation
 * tallies are ints. Two lists hang off the plan, one of FSchemePositionBean entries and one of
 * strings, and both go in and come out by reference.
 */
package com.jallazo.aijia_1.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every String and List
 * null and every int 0 until the setters fill it.
 */
public class FSchemePlanDetail {
    private String rcn_id;//方案id
    private String rcn_title;
    private String rcn_cover;//方案封面
    private String res_id;//机疗id
    /**
     * Kept as text, so any day arithmetic needs a parse first; a null or non-numeric value fails
     * in the caller's parse, not here.
     */
    private String rpn_surplus_days;//剩余天数
    private String rpn_rest_days;//休假天数
    private String rpn_cycle_target_times;//温养目标
    private String rpn_cycle_content;//温养内容
    private String rpn_cycle_times;//温养次数
    /**
     * A string rather than a boolean, so the caller decides which text means switched on; nothing
     * in this class maps it.
     */
    private String rpn_push_remind;//方案是否开启推送
    private String platform_url;
    private String res_title;
    private String res_recipe_num;
    /**
     * The four tallies default to 0 when never set, unlike the String fields, which default to
     * null.
     */
    private int rcn_evaluate_first_num;
    private int rcn_evaluate_second_num;
    private int rcn_evaluate_third_num;
    private int rcn_evaluate_fourth_num;
    /**
     * Stored on its own; nothing here derives it from the four tallies, so changing the counts
     * leaves this rate as it was.
     */
    private String rcn_evaluate_rate;
    private String rpn_total_finish_days;
    private String usr_count;
    /**
     * The getter returns this same list object and the setter keeps the caller's list without
     * copying it, so adding to or removing from either one changes this plan's data.
     */
    private List<FSchemePositionBean> schemePositionBeanList;
    /**
     * Null until set, since no empty default is supplied, so code that iterates it needs a null
     * check.
     */
    private List<String> userheadimglist;

    public int getRcn_evaluate_fourth_num() {
        return rcn_evaluate_fourth_num;
    }

    public void setRcn_evaluate_fourth_num(int rcn_evaluate_fourth_num) {
        this.rcn_evaluate_fourth_num = rcn_evaluate_fourth_num;
    }

    public String getRcn_evaluate_rate() {
        return rcn_evaluate_rate;
    }

    public void setRcn_evaluate_rate(String rcn_evaluate_rate) {
        this.rcn_evaluate_rate = rcn_evaluate_rate;
    }

    public String getRpn_total_finish_days() {
        return rpn_total_finish_days;
    }

    public void setRpn_total_finish_days(String rpn_total_finish_days) {
        this.rpn_total_finish_days = rpn_total_finish_days;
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

    public String getRcn_cover() {
        return rcn_cover;
    }

    public void setRcn_cover(String rcn_cover) {
        this.rcn_cover = rcn_cover;
    }

    public String getRes_id() {
        return res_id;
    }

    public void setRes_id(String res_id) {
        this.res_id = res_id;
    }

    public String getRpn_surplus_days() {
        return rpn_surplus_days;
    }

    public void setRpn_surplus_days(String rpn_surplus_days) {
        this.rpn_surplus_days = rpn_surplus_days;
    }

    public String getRpn_rest_days() {
        return rpn_rest_days;
    }

    public void setRpn_rest_days(String rpn_rest_days) {
        this.rpn_rest_days = rpn_rest_days;
    }

    public String getRpn_cycle_target_times() {
        return rpn_cycle_target_times;
    }

    public void setRpn_cycle_target_times(String rpn_cycle_target_times) {
        this.rpn_cycle_target_times = rpn_cycle_target_times;
    }

    public String getRpn_cycle_content() {
        return rpn_cycle_content;
    }

    public void setRpn_cycle_content(String rpn_cycle_content) {
        this.rpn_cycle_content = rpn_cycle_content;
    }

    public String getRpn_cycle_times() {
        return rpn_cycle_times;
    }

    public void setRpn_cycle_times(String rpn_cycle_times) {
        this.rpn_cycle_times = rpn_cycle_times;
    }

    public String getRpn_push_remind() {
        return rpn_push_remind;
    }

    public void setRpn_push_remind(String rpn_push_remind) {
        this.rpn_push_remind = rpn_push_remind;
    }

    public String getPlatform_url() {
        return platform_url;
    }

    public void setPlatform_url(String platform_url) {
        this.platform_url = platform_url;
    }

    public String getRes_title() {
        return res_title;
    }

    public void setRes_title(String res_title) {
        this.res_title = res_title;
    }

    public String getRes_recipe_num() {
        return res_recipe_num;
    }

    public void setRes_recipe_num(String res_recipe_num) {
        this.res_recipe_num = res_recipe_num;
    }

    public int getRcn_evaluate_first_num() {
        return rcn_evaluate_first_num;
    }

    public void setRcn_evaluate_first_num(int rcn_evaluate_first_num) {
        this.rcn_evaluate_first_num = rcn_evaluate_first_num;
    }

    public int getRcn_evaluate_second_num() {
        return rcn_evaluate_second_num;
    }

    public void setRcn_evaluate_second_num(int rcn_evaluate_second_num) {
        this.rcn_evaluate_second_num = rcn_evaluate_second_num;
    }

    public int getRcn_evaluate_third_num() {
        return rcn_evaluate_third_num;
    }

    public void setRcn_evaluate_third_num(int rcn_evaluate_third_num) {
        this.rcn_evaluate_third_num = rcn_evaluate_third_num;
    }

    public String getUsr_count() {
        return usr_count;
    }

    public void setUsr_count(String usr_count) {
        this.usr_count = usr_count;
    }

    public List<FSchemePositionBean> getSchemePositionBeanList() {
        return schemePositionBeanList;
    }

    public void setSchemePositionBeanList(List<FSchemePositionBean> schemePositionBeanList) {
        this.schemePositionBeanList = schemePositionBeanList;
    }

    public List<String> getUserheadimglist() {
        return userheadimglist;
    }

    public void setUserheadimglist(List<String> userheadimglist) {
        this.userheadimglist = userheadimglist;
    }
}
