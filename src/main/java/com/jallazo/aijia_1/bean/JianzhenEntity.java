/*
 * Question item whose id is the only value that code in this document can read back.
 */
package com.jallazo.aijia_1.bean;

/**
 * One question item of the discovery screen.
 */
public class JianzhenEntity {

    private String id;
    private String title;
    /**
     * Two unnamed counters, kept as strings.
     */
    private String num1;
    private String num2;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNum1(String num1) {
        this.num1 = num1;
    }

    public void setNum2(String num2) {
        this.num2 = num2;
    }
}
