package com.jallazo.aijia_1.bean;

/**
 * One sign-in (check) record of the user; totalPage is the page count of the list it came from.
 */
public class CheckEntity {

    private String id;
    private String createTime;
    private String content;
    private String type;
    private String money;
    private String isEffect;
    private int totalPage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setIsEffect(String isEffect) {
        this.isEffect = isEffect;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
