/*
 * Describes one position slot in a plan: its recipe id, title and cover, strength bounds, slot
 * number, image addresses and a local in-use flag, all as plain fields. Only getRee_id changes
 * what it returns; every other getter gives back the stored value as is.
 */
package com.jallazo.aijia_1.bean;

public class FSchemePositionBean {
    private String ree_recipe_mode_storage;
    private String ree_id;//机疗配方id
    private String ree_title;//机疗配方标题
    private String ree_cover;//机疗配方封面
    /**
     * Both strength bounds are strings, and nothing here checks that the minimum is not above the
     * maximum.
     */
    private String ree_strength_max;//最大力度
    private String ree_strength_min;//最小力度
    private int position;
    private String url;//默认图标
    private String platform_url;//机疗封面
    /**
     * Boxed Boolean that starts at false; the setter stores whatever it receives, so a null passed
     * in replaces that starting value.
     */
    private Boolean tmpisUse = false;//本地使用

    public Boolean getTmpisUse() {
        return tmpisUse;
    }

    public void setTmpisUse(Boolean tmpisUse) {
        this.tmpisUse = tmpisUse;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRee_recipe_mode_storage() {
        return ree_recipe_mode_storage;
    }

    public void setRee_recipe_mode_storage(String ree_recipe_mode_storage) {
        this.ree_recipe_mode_storage = ree_recipe_mode_storage;
    }

    public String getRee_id() {
        // Returns an empty string in place of null, so callers can compare or concatenate the id
        // without a null check; the field itself may still hold null.
        return ree_id==null ?"":ree_id;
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
