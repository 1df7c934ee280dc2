/*
 * Describes one scheme plan: an rpn id, the rcn and res ids it refers to, cycle times, finished
 * days, a start time, the rcn title and cover, the res title, and a recipe count. All ten fields
 * are Strings copied in and out unchanged. FNewHomeBean holds a list of these beans under
 * schemePlanBeanList.
 */
package com.jallazo.aijia_1.bean;

public class FSchemePlanBean {
    /**
     * rpn_id has the same name as the field in FSchemeEvalateBean.
     */
    private String rpn_id;
    //方案id
    private String rcn_id;
    //人群id
    private String res_id;
    /**
     * rpn_cycle_times, rpn_finish_days and res_recipe_num hold numbers as text. Subtracting "3"
     * from "7" gives 4 only after both are converted to int.
     */
    private String rpn_cycle_times;
    private String rpn_finish_days;
    /**
     * rpn_start_time is text that is never parsed as a date here, so its format is whatever the
     * setter received.
     */
    private String rpn_start_time;
    /**
     * rcn_title and res_title repeat names also held in FSchemeListEntity and FSchemeItemBean, and
     * nothing here keeps the copies in step.
     */
    private String rcn_title;
    private String rcn_cover;
    private String res_title;
    private String res_recipe_num;

    public String getRpn_id() {
        return rpn_id;
    }

    public void setRpn_id(String rpn_id) {
        this.rpn_id = rpn_id;
    }

    public String getRcn_id() {
        return rcn_id;
    }

    public void setRcn_id(String rcn_id) {
        this.rcn_id = rcn_id;
    }

    public String getRes_id() {
        return res_id;
    }

    public void setRes_id(String res_id) {
        this.res_id = res_id;
    }

    public String getRpn_cycle_times() {
        return rpn_cycle_times;
    }

    public void setRpn_cycle_times(String rpn_cycle_times) {
        this.rpn_cycle_times = rpn_cycle_times;
    }

    public String getRpn_finish_days() {
        return rpn_finish_days;
    }

    public void setRpn_finish_days(String rpn_finish_days) {
        this.rpn_finish_days = rpn_finish_days;
    }

    public String getRpn_start_time() {
        return rpn_start_time;
    }

    public void setRpn_start_time(String rpn_start_time) {
        this.rpn_start_time = rpn_start_time;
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
}
