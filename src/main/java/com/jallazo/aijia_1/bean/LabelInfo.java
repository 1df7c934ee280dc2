/*
 * Holds one label's name, image, article links, counters and creation time. Only id, name and
 * photo have getters. The rest are set-only.
 */
package com.jallazo.aijia_1.bean;

/**
 * One recipe label (body part) of a scene.
 */
public class LabelInfo {

    /**
     * Read back with name and photo, which are the three values a caller can show or use to look
     * the label up.
     */
    private String id;
    private String name;
    private String photo;
    /**
     * The opened address and the shared address are held separately.
     */
    private String url;
    private String shareUrl;
    private String title;
    /**
     * Counters are strings, stored without parsing.
     */
    private String numRead;
    private String numShare;
    private String numComment;
    private String numStore;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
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

    public void setTitle(String title) {
        this.title = title;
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
}
