/*
 * Groups a list of FSchemeListEntity items under one scene id and name, along with two string
 * flags; it stores and returns the values without checking them.
 */
package com.jallazo.aijia_1.bean;

import java.util.List;

public class FSchemeSceneListEntity {
    private String rcs_id;
    /**
     * Both is_lock and rcn_is_more are strings, so any test on them is a text comparison, and
     * either may be null until set.
     */
    private String is_lock;
    private String rcs_name;
    private String rcn_is_more;
    private List<FSchemeListEntity> list;

    public String getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    public String getRcs_id() {
        return rcs_id;
    }

    public void setRcs_id(String rcs_id) {
        this.rcs_id = rcs_id;
    }

    public String getRcs_name() {
        return rcs_name;
    }

    public void setRcs_name(String rcs_name) {
        this.rcs_name = rcs_name;
    }

    public String getRcn_is_more() {
        return rcn_is_more;
    }

    public void setRcn_is_more(String rcn_is_more) {
        this.rcn_is_more = rcn_is_more;
    }

    public List<FSchemeListEntity> getList() {
        return list;
    }

    public void setList(List<FSchemeListEntity> list) {
        this.list = list;
    }
}
