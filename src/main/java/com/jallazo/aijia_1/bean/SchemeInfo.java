/*
 * Plain holder whose setters store each value unchanged; every counter and time field is kept as
 * the string it was given, with no parsing or range check.
 */
package com.jallazo.aijia_1.bean;

/**
 * One scheme (recipe plan); store holds the storage mode, ifStore whether the user stored it.
 */
public class SchemeInfo {

    private int totalPage;
    private String id;
    private String mode;
    private String labelId;
    private String sce_index_cover;
    private String title;
    private String photo;
    private String url;
    private String shareUrl;
    /**
     * numUse through numStore are strings, not numbers: an empty or non-numeric value is stored as
     * is, and any arithmetic has to parse them first and cope with null.
     */
    private String numUse;
    private String numRead;
    private String numShare;
    private String numComment;
    private String numStore;
    /**
     * createTime is stored as given; no date format is checked or converted here.
     */
    private String createTime;
    /**
     * store and ifStore are set separately and nothing ties them together: setting one never
     * changes the other, so code that sets one must set the other itself to keep them in step.
     */
    private String store;
    private boolean ifStore;

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setSce_index_cover(String sce_index_cover) {
        this.sce_index_cover = sce_index_cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setNumUse(String numUse) {
        this.numUse = numUse;
    }

    public void setNumRead(String numRead) {
        this.numRead = numRead;
    }

    public void setNumShare(String numShare) {
        this.numShare = numShare;
    }

    public void setNumComment(String numComment) {
        this.numComment = numComment;
    }

    public void setNumStore(String numStore) {
        this.numStore = numStore;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setIfStore(boolean ifStore) {
        this.ifStore = ifStore;
    }
}
