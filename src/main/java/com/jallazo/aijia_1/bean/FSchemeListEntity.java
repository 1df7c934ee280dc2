/*
 * Describes one entry in a scheme list: an rcn id, title and cover, use and read counts, a star
 * value, and a lock flag with its message. The counts are strings and the star is a boxed Double.
 * Every getter returns exactly what its setter stored.
 */
package com.jallazo.aijia_1.bean;

public class FSchemeListEntity {
    private String rcn_id;
    private String rcn_title;
    private String rcn_cover;
    /**
     * The use and read counts are strings, so sorting them as text puts "100" before "20"; parse
     * them first to sort numerically.
     */
    private String rcn_use_num;
    private String rcn_read_num;
    /**
     * is_lock and lock_message are separate fields, and setting the flag does not fill the
     * message, so a caller must set both.
     */
    private String is_lock;
    /**
     * rcn_star is null until set, and unboxing a null Double into a double throws
     * NullPointerException.
     */
    private Double rcn_star;
    private String lock_message;

    public String getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    public String getLock_message() {
        return lock_message;
    }

    public void setLock_message(String lock_message) {
        this.lock_message = lock_message;
    }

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

    public String getRcn_cover() {
        return rcn_cover;
    }

    public void setRcn_cover(String rcn_cover) {
        this.rcn_cover = rcn_cover;
    }

    public String getRcn_use_num() {
        return rcn_use_num;
    }

    public void setRcn_use_num(String rcn_use_num) {
        this.rcn_use_num = rcn_use_num;
    }

    public String getRcn_read_num() {
        return rcn_read_num;
    }

    public void setRcn_read_num(String rcn_read_num) {
        this.rcn_read_num = rcn_read_num;
    }

    public Double getRcn_star() {
        return rcn_star;
    }

    public void setRcn_star(Double rcn_star) {
        this.rcn_star = rcn_star;
    }
}
