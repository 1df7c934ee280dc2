/*
 * Holds one record as eighteen String properties, each read and written through a matching getter
 * and setter with no parsing, checks or derived state. The counts, the creation time and the is_
 * flags are all text. A caller that needs a number or a truth value must convert it and handle
 * null, because no field gets a default. It has the same fields as HomeInfo3SecondEntity plus
 * is_mall, but the two classes share no supertype, so code must handle each one separately.
 */
package com.jallazo.aijia_1.bean;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and every field stays
 * null until its setter runs.
 */
public class HomeInfo3ADEntity {
    /**
     * Each accessor copies its field name with the same snake_case spelling, for example getIhe_id
     * for ihe_id, so the bean property names equal the field names. Renaming only the field or
     * only its accessor breaks that match.
     */
    private String ihe_id;
    private String ihe_info_home_large_id;
    private String ile_name;
    private String ihe_index_cover;
    private String ihe_title;
    private String ihe_cover;
    private String ihe_profile;
    /**
     * ihe_support_num through ihe_share_num hold counts as text. No range or format is enforced,
     * so an empty, negative or non-numeric value is stored exactly as given.
     */
    private String ihe_support_num;
    private String ihe_read_num;
    private String ihe_comment_num;
    private String ihe_store_num;
    private String ihe_share_num;
    /**
     * The creation time is kept as a plain String. No date parsing or format check happens here,
     * so comparing two records by time means parsing this value first.
     */
    private String ihe_create_time;
    /**
     * url and platform_url are independent values. Nothing requires one to be set when the other
     * is, or checks that either is well formed.
     */
    private String url;
    private String platform_url;
    /**
     * is_store, is_support and is_mall are Strings, not booleans. This class gives no meaning to
     * any particular value, so callers compare the text themselves.
     */
    private String is_store;
    private String is_support;
    private String is_mall;

    /**
     * Getters return the stored reference unchanged, which is null for any field that was never
     * set.
     */
    public String getIhe_id() {
        return ihe_id;
    }

    public void setIhe_id(String ihe_id) {
        this.ihe_id = ihe_id;
    }

    public String getIhe_info_home_large_id() {
        return ihe_info_home_large_id;
    }

    public void setIhe_info_home_large_id(String ihe_info_home_large_id) {
        this.ihe_info_home_large_id = ihe_info_home_large_id;
    }

    public String getIle_name() {
        return ile_name;
    }

    public void setIle_name(String ile_name) {
        this.ile_name = ile_name;
    }

    public String getIhe_index_cover() {
        return ihe_index_cover;
    }

    public void setIhe_index_cover(String ihe_index_cover) {
        this.ihe_index_cover = ihe_index_cover;
    }

    public String getIhe_title() {
        return ihe_title;
    }

    public void setIhe_title(String ihe_title) {
        this.ihe_title = ihe_title;
    }

    public String getIhe_cover() {
        return ihe_cover;
    }

    public void setIhe_cover(String ihe_cover) {
        this.ihe_cover = ihe_cover;
    }

    public String getIhe_profile() {
        return ihe_profile;
    }

    public void setIhe_profile(String ihe_profile) {
        this.ihe_profile = ihe_profile;
    }

    public String getIhe_support_num() {
        return ihe_support_num;
    }

    public void setIhe_support_num(String ihe_support_num) {
        this.ihe_support_num = ihe_support_num;
    }

    public String getIhe_read_num() {
        return ihe_read_num;
    }

    public void setIhe_read_num(String ihe_read_num) {
        this.ihe_read_num = ihe_read_num;
    }

    public String getIhe_comment_num() {
        return ihe_comment_num;
    }

    public void setIhe_comment_num(String ihe_comment_num) {
        this.ihe_comment_num = ihe_comment_num;
    }

    public String getIhe_store_num() {
        return ihe_store_num;
    }

    public void setIhe_store_num(String ihe_store_num) {
        this.ihe_store_num = ihe_store_num;
    }

    public String getIhe_share_num() {
        return ihe_share_num;
    }

    public void setIhe_share_num(String ihe_share_num) {
        this.ihe_share_num = ihe_share_num;
    }

    public String getIhe_create_time() {
        return ihe_create_time;
    }

    public void setIhe_create_time(String ihe_create_time) {
        this.ihe_create_time = ihe_create_time;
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

    public String getIs_support() {
        return is_support;
    }

    public void setIs_support(String is_support) {
        this.is_support = is_support;
    }

    public String getIs_mall() {
        return is_mall;
    }

    public void setIs_mall(String is_mall) {
        this.is_mall = is_mall;
    }
}
