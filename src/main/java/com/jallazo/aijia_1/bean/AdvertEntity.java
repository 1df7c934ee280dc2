/*
 * Write-only holder of one advert's text, image address and counters. Every field has a setter and
 * none has a getter.
 */
package com.jallazo.aijia_1.bean;

/**
 * Advert shown on the discovery screen.
 */
public class AdvertEntity {

    private String desc;
    private String createTime;
    /**
     * Counts are kept as strings. Nothing checks that they are numeric.
     */
    private String readNum;
    private String shareNum;
    private String content;
    private String imgUrl;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
