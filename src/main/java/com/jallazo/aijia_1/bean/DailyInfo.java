/*
 * Holds one shared article's title, links, image, counters and creation time. Only id has a
 * getter, so code in this document can read back the id alone.
 */
package com.jallazo.aijia_1.bean;

/**
 * One "daily share" article; totalPage is the page count of the list it came from.
 */
public class DailyInfo {

    /**
     * The only readable field, which makes it the handle other code uses to tell articles apart.
     */
    private String id;
    private String title;
    private String url;
    /**
     * Kept apart from url, so the address that is opened and the address that is shared can
     * differ.
     */
    private String urlShare;
    /**
     * All six counters are strings and are stored without any numeric check.
     */
    private String numRead;
    private String numShare;
    private String numStore;
    private String numComment;
    private String numSupport;
    private String numUnSupport;
    private String createTime;
    private String photo;
    /**
     * The total page count is an int and is copied onto each item. A caller paging through the
     * list can read it from any element.
     */
    private int totalPage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlShare(String urlShare) {
        this.urlShare = urlShare;
    }

    public void setNumRead(String numRead) {
        this.numRead = numRead;
    }

    public void setNumShare(String numShare) {
        this.numShare = numShare;
    }

    public void setNumStore(String numStore) {
        this.numStore = numStore;
    }

    public void setNumComment(String numComment) {
        this.numComment = numComment;
    }

    public void setNumSupport(String numSupport) {
        this.numSupport = numSupport;
    }

    public void setNumUnSupport(String numUnSupport) {
        this.numUnSupport = numUnSupport;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
