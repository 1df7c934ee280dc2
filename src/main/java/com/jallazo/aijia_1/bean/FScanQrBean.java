/*
 * Holds the data tied to a scanned QR code, combining three groups of fields under the prefixes
 * rcn, res and ree, plus url and platform_url. Each group carries its own id and title. The ree
 * group adds a cover, a strength minimum and maximum, and a recipe mode storage value. All fields
 * are Strings passed through unchanged.
 */
package com.jallazo.aijia_1.bean;

public class FScanQrBean {
    /**
     * rcn_id and res_id use the same names as the fields in FSchemePlanBean, and rcn_id also
     * appears in FSchemeListEntity.
     */
    private String rcn_id;
    private String url;
    private String res_id;
    private String rcn_title;
    private String res_title;
    private String platform_url;
    private String ree_id;
    private String ree_title;
    private String ree_cover;
    /**
     * ree_strength_min and ree_strength_max are text, and nothing checks that min is at most max.
     * Compared as strings, "10" sorts before "9", so parse both to numbers before comparing.
     */
    private String ree_strength_min;
    /**
     * ree_recipe_mode_storage is stored exactly as given, with no parsing.
     */
    private String ree_recipe_mode_storage;
    private String ree_strength_max;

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

    public String getRes_id() {
        return res_id;
    }

    public void setRes_id(String res_id) {
        this.res_id = res_id;
    }

    public String getRes_title() {
        return res_title;
    }

    public void setRes_title(String res_title) {
        this.res_title = res_title;
    }

    public String getRee_id() {
        return ree_id;
    }

    public void setRee_id(String ree_id) {
        this.ree_id = ree_id;
    }

    public String getRee_title() {
        return ree_title;
    }

    public void setRee_title(String ree_title) {
        this.ree_title = ree_title;
    }

    public String getRee_cover() {
        return ree_cover;
    }

    public void setRee_cover(String ree_cover) {
        this.ree_cover = ree_cover;
    }

    public String getRee_recipe_mode_storage() {
        return ree_recipe_mode_storage;
    }

    public void setRee_recipe_mode_storage(String ree_recipe_mode_storage) {
        this.ree_recipe_mode_storage = ree_recipe_mode_storage;
    }

    public String getRee_strength_max() {
        return ree_strength_max;
    }

    public void setRee_strength_max(String ree_strength_max) {
        this.ree_strength_max = ree_strength_max;
    }

    public String getRee_strength_min() {
        return ree_strength_min;
    }

    public void setRee_strength_min(String ree_strength_min) {
        this.ree_strength_min = ree_strength_min;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPlatform_url() {
        return platform_url;
    }

    public void setPlatform_url(String platform_url) {
        this.platform_url = platform_url;
    }
}
