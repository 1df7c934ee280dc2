/*
 * Carries one home search result to the list that shows it. The key and value pair tells which
 * kind of item was hit and which id to open. Title, cover, read count and the lock fields describe
 * the row. All fields are strings with plain getters and setters, and none are validated.
 */
package com.jallazo.aijia_1.bean;

/**
 * One home search hit: key names the kind of item ("rcn_id", "ihe_id") and value its id.
 */
public class FHomeSearchBean {

    /**
     * Callers compare this as a string. A key that matches no known kind is stored just the same.
     */
    private String key;
    private String value;
    /**
     * Kept apart from key, so a readable name can be stored next to the machine key.
     */
    private String key_name;
    private String title;
    private String cover;
    private String read_num;
    /**
     * The lock flag is a string, not a boolean. Its meaning depends on the value the caller
     * compares against.
     */
    private String is_lock;
    /**
     * Text that goes with a locked item. It is null unless set.
     */
    private String lock_message;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRead_num() {
        return read_num;
    }

    public void setRead_num(String read_num) {
        this.read_num = read_num;
    }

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
}
