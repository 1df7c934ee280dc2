/*
 * Records one use of a plan, pairing the use id with the plan and recipe ids, titles, cover and
 * recipe number, all as strings passed straight through the getters and setters.
 */
package com.jallazo.aijia_1.bean;

/**
 * Has the same seven fields as FSchemeUseHisBean but shares no supertype with it, so a change to
 * one class does not reach the other.
 */
public class FSchemeUseBean {
    private String rue_id;
    private String rcn_id;
    private String res_id;
    private String rcn_title;
    private String rcn_cover;
    private String res_title;
    /**
     * A string even though it names a number, so callers parse it before any arithmetic.
     */
    private String res_recipe_num;

    public String getRue_id() {
        return rue_id;
    }

    public void setRue_id(String rue_id) {
        this.rue_id = rue_id;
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
