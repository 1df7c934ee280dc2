/*
 * Holds one record of string fields plus a Boolean flag, each reached only through its own getter
 * and setter, with values stored and returned unchanged. No method combines or checks fields, so
 * the class adds no rules beyond holding what callers set.
 */
package com.jallazo.aijia_1.bean;

public class TuisongReadEntitiy {
    /**
     * A boxed Boolean, not a primitive, so it starts as null; unboxing it in an if or assigning it
     * to a boolean throws NullPointerException until a setter has stored true or false.
     */
    private Boolean ifStore;

    public Boolean getIfStore() {
        return ifStore;
    }

    public void setIfStore(Boolean ifStore) {
        this.ifStore = ifStore;
    }

    /**
     * Every field below is a String, including the _num and _time ones, so conversion and null
     * handling are left to callers.
     */
    private String sce_id;
    private String sce_scheme_mode_storage;
    private String sce_scheme_mode_id;
    private String sce_title;
    private String sce_cover;
    private String sce_use_num;
    private String sce_read_num;
    private String sce_comment_num;
    private String sce_store_num;
    private String sce_share_num;
    private String sce_create_time;
    private String url;
    private String platform_url;
    /**
     * Kept apart from ifStore: neither is derived from or updated with the other, so setting one
     * leaves the other unchanged and the two can disagree.
     */
    private String is_store;
    private String sce_index_cover;

    public String getSce_id() {
        return sce_id;
    }

    public void setSce_id(String sce_id) {
        this.sce_id = sce_id;
    }

    public String getSce_scheme_mode_storage() {
        return sce_scheme_mode_storage;
    }

    public void setSce_scheme_mode_storage(String sce_scheme_mode_storage) {
        this.sce_scheme_mode_storage = sce_scheme_mode_storage;
    }

    public String getSce_scheme_mode_id() {
        return sce_scheme_mode_id;
    }

    public void setSce_scheme_mode_id(String sce_scheme_mode_id) {
        this.sce_scheme_mode_id = sce_scheme_mode_id;
    }

    public String getSce_title() {
        return sce_title;
    }

    public void setSce_title(String sce_title) {
        this.sce_title = sce_title;
    }

    public String getSce_cover() {
        return sce_cover;
    }

    public void setSce_cover(String sce_cover) {
        this.sce_cover = sce_cover;
    }

    public String getSce_use_num() {
        return sce_use_num;
    }

    public void setSce_use_num(String sce_use_num) {
        this.sce_use_num = sce_use_num;
    }

    public String getSce_read_num() {
        return sce_read_num;
    }

    public void setSce_read_num(String sce_read_num) {
        this.sce_read_num = sce_read_num;
    }

    public String getSce_comment_num() {
        return sce_comment_num;
    }

    public void setSce_comment_num(String sce_comment_num) {
        this.sce_comment_num = sce_comment_num;
    }

    public String getSce_store_num() {
        return sce_store_num;
    }

    public void setSce_store_num(String sce_store_num) {
        this.sce_store_num = sce_store_num;
    }

    public String getSce_share_num() {
        return sce_share_num;
    }

    public void setSce_share_num(String sce_share_num) {
        this.sce_share_num = sce_share_num;
    }

    public String getSce_create_time() {
        return sce_create_time;
    }

    public void setSce_create_time(String sce_create_time) {
        this.sce_create_time = sce_create_time;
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

    public String getIs_store() {
        return is_store;
    }

    public void setIs_store(String is_store) {
        this.is_store = is_store;
    }

    public String getSce_index_cover() {
        return sce_index_cover;
    }

    public void setSce_index_cover(String sce_index_cover) {
        this.sce_index_cover = sce_index_cover;
    }
}
