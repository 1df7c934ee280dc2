/*
 * Describes one health-knowledge item: an id, a title, a cover, two link strings and five
 * counters. Every counter is a String, so callers must parse a counter before adding or comparing
 * it. FNewHomeBean keeps a list of these beans under iheBeanList.
 */
package com.jallazo.aijia_1.bean;

/**
 * 健康知识
 */

public class FIheBean {
    private String ihe_id;
    private String ihe_title;
    private String ihe_cover;
    /**
     * The read, share, store, support and comment counts are all text. Integer.parseInt throws
     * NumberFormatException on null or non-digit input, so check the value before converting it.
     */
    private String ihe_read_num;
    private String ihe_share_num;
    /**
     * url and platform_url are set and read independently, and neither is derived from the other.
     */
    private String url;
    private String platform_url;
    private String ihe_store_num;
    private String ihe_support_num;
    private String ihe_comment_num;

    public String getIhe_support_num() {
        return ihe_support_num;
    }

    public void setIhe_support_num(String ihe_support_num) {
        this.ihe_support_num = ihe_support_num;
    }

    public String getIhe_cover() {
        return ihe_cover;
    }

    public void setIhe_cover(String ihe_cover) {
        this.ihe_cover = ihe_cover;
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

    public String getIhe_id() {
        return ihe_id;
    }

    public void setIhe_id(String ihe_id) {
        this.ihe_id = ihe_id;
    }

    public String getIhe_title() {
        return ihe_title;
    }

    public void setIhe_title(String ihe_title) {
        this.ihe_title = ihe_title;
    }

    public String getIhe_read_num() {
        return ihe_read_num;
    }

    public void setIhe_read_num(String ihe_read_num) {
        this.ihe_read_num = ihe_read_num;
    }

    public String getIhe_share_num() {
        return ihe_share_num;
    }

    public void setIhe_share_num(String ihe_share_num) {
        this.ihe_share_num = ihe_share_num;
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
