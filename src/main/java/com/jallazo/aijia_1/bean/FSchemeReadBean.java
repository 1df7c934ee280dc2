/*
 * Carries the readable view of one plan: its title, cover, text content, name and profile, usage
 * and read counters, and two nested lists. Like the other beans it only stores and returns values,
 * with no parsing or validation. The use, read, evaluation, consult and star figures are strings,
 * while the four evaluation tallies are ints that start at 0.
 */
package com.jallazo.aijia_1.bean;

import java.util.List;

/**
 * Only the implicit constructor exists, so every reference field is null until its setter is
 * called.
 */
public class FSchemeReadBean {
    private String rcn_id;
    private String rcn_title;
    private String rcn_cover;
    private String rcn_use_num;
    private String rcn_read_num;
    /**
     * A string kept apart from the four int tallies; nothing keeps it equal to their sum, so
     * tallies of 3, 1, 0 and 0 leave this at whatever text was last set.
     */
    private String rcn_evaluate_num;
    private String rcn_consult_num;
    /**
     * Held as text; any rating display must parse it and handle a null or non-numeric value
     * itself.
     */
    private String rcn_star;
    /**
     * Stored exactly as given, with no escaping or trimming.
     */
    private String rcn_content;
    private String platform_url;
    private String rcn_name;
    private String rcn_profile;
    private int rcn_evaluate_first_num;
    private int rcn_evaluate_second_num;
    private int rcn_evaluate_third_num;
    private int rcn_evaluate_fourth_num;
    /**
     * Independent of the tallies; setting them does not recompute this rate.
     */
    private String rcn_evaluate_rate;
    /**
     * Both lists are stored and returned by reference and stay null until their setters run, so
     * callers that iterate them need a null check.
     */
    private List<FSchemeItemBean> schemeItemBeanList;
    private List<FIheBean> iheBeenlist;

    public String getRcn_evaluate_rate() {
        return rcn_evaluate_rate;
    }

    public void setRcn_evaluate_rate(String rcn_evaluate_rate) {
        this.rcn_evaluate_rate = rcn_evaluate_rate;
    }

    /**
     * Accessors are not in field order, and this getter sits apart from its setter further down;
     * the order has no effect on behaviour.
     */
    public int getRcn_evaluate_first_num() {
        return rcn_evaluate_first_num;
    }

    public int getRcn_evaluate_fourth_num() {
        return rcn_evaluate_fourth_num;
    }

    public void setRcn_evaluate_fourth_num(int rcn_evaluate_fourth_num) {
        this.rcn_evaluate_fourth_num = rcn_evaluate_fourth_num;
    }

    public String getRcn_name() {
        return rcn_name;
    }

    public void setRcn_name(String rcn_name) {
        this.rcn_name = rcn_name;
    }

    public String getRcn_profile() {
        return rcn_profile;
    }

    public void setRcn_profile(String rcn_profile) {
        this.rcn_profile = rcn_profile;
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

    public String getRcn_use_num() {
        return rcn_use_num;
    }

    public void setRcn_use_num(String rcn_use_num) {
        this.rcn_use_num = rcn_use_num;
    }

    public String getRcn_read_num() {
        return rcn_read_num;
    }

    public void setRcn_read_num(String rcn_read_num) {
        this.rcn_read_num = rcn_read_num;
    }

    public String getRcn_evaluate_num() {
        return rcn_evaluate_num;
    }

    public void setRcn_evaluate_num(String rcn_evaluate_num) {
        this.rcn_evaluate_num = rcn_evaluate_num;
    }

    public String getRcn_consult_num() {
        return rcn_consult_num;
    }

    public void setRcn_consult_num(String rcn_consult_num) {
        this.rcn_consult_num = rcn_consult_num;
    }

    public String getRcn_star() {
        return rcn_star;
    }

    public void setRcn_star(String rcn_star) {
        this.rcn_star = rcn_star;
    }

    public String getRcn_content() {
        return rcn_content;
    }

    public void setRcn_content(String rcn_content) {
        this.rcn_content = rcn_content;
    }

    public String getPlatform_url() {
        return platform_url;
    }

    public void setPlatform_url(String platform_url) {
        this.platform_url = platform_url;
    }

    public List<FSchemeItemBean> getSchemeItemBeanList() {
        return schemeItemBeanList;
    }

    public void setSchemeItemBeanList(List<FSchemeItemBean> schemeItemBeanList) {
        this.schemeItemBeanList = schemeItemBeanList;
    }

    public List<FIheBean> getIheBeenlist() {
        return iheBeenlist;
    }

    public void setIheBeenlist(List<FIheBean> iheBeenlist) {
        this.iheBeenlist = iheBeenlist;
    }
}
