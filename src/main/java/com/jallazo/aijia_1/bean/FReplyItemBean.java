/*
 * Holds one answer together with its author's display fields (name, head, health days and hll
 * level), plus the rry id, cover, content, like and comment counts, and an is_like flag. Every
 * field is a String, including the counts and the flag, and each getter returns null until its
 * setter runs.
 */
package com.jallazo.aijia_1.bean;

/**
 * 问答之回答
 */

public class FReplyItemBean {

    private String usr_name;
    private String usr_head;
    /**
     * usr_health_days is a String here but an int in FNewHomeBean, so copying a value between them
     * needs a conversion.
     */
    private String usr_health_days;
    private String hll_level;
    private String rry_id;
    private String rry_cover;
    private String rry_content;
    /**
     * The like and comment counts are text. To increment "4", parse it with Integer.parseInt, add
     * 1, and store "5" back through String.valueOf.
     */
    private String rry_like_num;
    private String rry_comment_num;
    /**
     * is_like is a text flag, not a boolean. Setting it does not change rry_like_num, so a caller
     * must update both together.
     */
    private String is_like;


    public String getRry_id() {
        return rry_id;
    }

    public void setRry_id(String rry_id) {
        this.rry_id = rry_id;
    }

    public String getRry_cover() {
        return rry_cover;
    }

    public void setRry_cover(String rry_cover) {
        this.rry_cover = rry_cover;
    }

    public String getRry_content() {
        return rry_content;
    }

    public void setRry_content(String rry_content) {
        this.rry_content = rry_content;
    }

    public String getRry_like_num() {
        return rry_like_num;
    }

    public void setRry_like_num(String rry_like_num) {
        this.rry_like_num = rry_like_num;
    }

    public String getRry_comment_num() {
        return rry_comment_num;
    }

    public void setRry_comment_num(String rry_comment_num) {
        this.rry_comment_num = rry_comment_num;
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

    public String getUsr_health_days() {
        return usr_health_days;
    }

    public void setUsr_health_days(String usr_health_days) {
        this.usr_health_days = usr_health_days;
    }

    public String getHll_level() {
        return hll_level;
    }

    public void setHll_level(String hll_level) {
        this.hll_level = hll_level;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }
}
