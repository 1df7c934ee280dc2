/*
 * Holds one article's kind, title, image, counters, links and creation time. Only id can be read
 * back in this document.
 */
package com.jallazo.aijia_1.bean;

/**
 * One encyclopedia (discovery) article; totalPage is the page count of the list it came from.
 */
public class FindEntity {

    private String id;
    /**
     * The article kind is a free string, with no check on its values.
     */
    private String type;
    private String title;
    private String photo;
    private String readNum;
    /**
     * Counters are strings and are stored unparsed.
     */
    private String commentNum;
    private String storeNum;
    private String shareNum;
    private String createTime;
    private String url;
    /**
     * Separate from url, so the opened page and the shared page can differ.
     */
    private String shareUrl;
    /**
     * Every item carries the page total of its source list.
     */
    private int totalPage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setStoreNum(String storeNum) {
        this.storeNum = storeNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
