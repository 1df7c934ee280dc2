/*
 * Carries fourteen String properties for one ihr record, read and written through plain getters
 * and setters with no logic. Besides its own ihr_ fields it holds usr_name, usr_head, be_usr_name,
 * and a group of ihe_ and iht_ values, all flat on the same object. Counts, times and flags are
 * text, and any field never set reads as null.
 */
package com.jallazo.aijia_1.bean;

/**
 * 首页最新评论
 */

public class HomeNewCommentEntity {
    /**
     * Only the implicit no-argument constructor exists, so each of the fourteen fields starts
     * null.
     */
    private String ihr_id;
    /**
     * ihr_info_home_id is plain text. Nothing here checks that it matches any other record.
     */
    private String ihr_info_home_id;
    private String ihr_content;
    private String ihr_be_content;
    /**
     * The support count is a String, so no range or numeric format is enforced. The creation time
     * below is likewise unparsed text.
     */
    private String ihr_support_num;
    private String ihr_create_time;
    private String usr_name;
    private String usr_head;
    private String be_usr_name;
    private String ihe_title;
    /**
     * ihe_is_home and is_support are text flags, and this class gives no meaning to their values.
     */
    private String ihe_is_home;
    private String iht_name;
    private String ihe_info_home_type;
    private String is_support;

    public String getIhr_id() {
        return ihr_id;
    }

    public void setIhr_id(String ihr_id) {
        this.ihr_id = ihr_id;
    }

    public String getIhr_info_home_id() {
        return ihr_info_home_id;
    }

    public void setIhr_info_home_id(String ihr_info_home_id) {
        this.ihr_info_home_id = ihr_info_home_id;
    }

    /**
     * The accessors are declared in a different order from the fields, so find an accessor by its
     * name rather than by its position.
     */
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

    public String getBe_usr_name() {
        return be_usr_name;
    }

    public void setBe_usr_name(String be_usr_name) {
        this.be_usr_name = be_usr_name;
    }

    public String getIhr_content() {
        return ihr_content;
    }

    public void setIhr_content(String ihr_content) {
        this.ihr_content = ihr_content;
    }

    public String getIhr_be_content() {
        return ihr_be_content;
    }

    public void setIhr_be_content(String ihr_be_content) {
        this.ihr_be_content = ihr_be_content;
    }

    public String getIhr_support_num() {
        return ihr_support_num;
    }

    public void setIhr_support_num(String ihr_support_num) {
        this.ihr_support_num = ihr_support_num;
    }

    public String getIhr_create_time() {
        return ihr_create_time;
    }

    public void setIhr_create_time(String ihr_create_time) {
        this.ihr_create_time = ihr_create_time;
    }

    public String getIhe_info_home_type() {
        return ihe_info_home_type;
    }

    public void setIhe_info_home_type(String ihe_info_home_type) {
        this.ihe_info_home_type = ihe_info_home_type;
    }

    public String getIht_name() {
        return iht_name;
    }

    public void setIht_name(String iht_name) {
        this.iht_name = iht_name;
    }

    public String getIhe_title() {
        return ihe_title;
    }

    public void setIhe_title(String ihe_title) {
        this.ihe_title = ihe_title;
    }

    public String getIhe_is_home() {
        return ihe_is_home;
    }

    public void setIhe_is_home(String ihe_is_home) {
        this.ihe_is_home = ihe_is_home;
    }

    public String getIs_support() {
        return is_support;
    }

    public void setIs_support(String is_support) {
        this.is_support = is_support;
    }
}
