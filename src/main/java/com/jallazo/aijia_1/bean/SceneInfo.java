/*
 * Fields are filled through setters and nothing is derived or checked; until a setter runs, the
 * strings stay null and totalPage stays 0.
 */
package com.jallazo.aijia_1.bean;

import java.util.List;

/**
 * One recipe scene with its labels; totalPage is the page count of the list it came from.
 */
public class SceneInfo {

    private int totalPage;
    private String id;
    private String name;
    private String photo;
    /**
     * isShow and counter are kept as strings, so any flag or numeric meaning is up to the code
     * that reads them; nothing here parses them.
     */
    private String isShow;
    private String counter;
    /**
     * getLabelList returns the same list object that was passed to setLabelList, so changes made
     * through either reference show in both.
     */
    private List<LabelInfo> labelList;

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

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

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public List<LabelInfo> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelInfo> labelList) {
        this.labelList = labelList;
    }
}
