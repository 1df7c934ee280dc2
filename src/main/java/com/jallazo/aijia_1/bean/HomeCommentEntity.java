/*
 * Holds one comment: its id, the id of the item it belongs to, the author's name and head image,
 * the name and text of the comment being answered, its own text, a support count, a creation time
 * and an is_support flag. All ten fields are strings with plain getters and setters.
 */
package com.jallazo.aijia_1.bean;

public class HomeCommentEntity {
    private String ihr_id;
    private String ihr_info_home_id;
    private String usr_name;
    private String usr_head;
    /**
     * be_usr_name and ihr_be_content are separate from the author's fields, and nothing links the
     * two sets; they stay null unless set.
     */
    private String be_usr_name;
    private String ihr_content;

    private String ihr_be_content;
    /**
     * The support count is a string, so a local increment means parsing it, adding one and setting
     * the text back, turning "4" into "5"; is_support is also text and is not updated along with
     * it.
     */
    private String ihr_support_num;
    private String ihr_create_time;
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

    public String getIs_support() {
        return is_support;
    }

    public void setIs_support(String is_support) {
        this.is_support = is_support;
    }
}
