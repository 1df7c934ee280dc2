/*
 * Groups a list of HomeInfoStytleEntity items under an isl_id, an isl_name and an is_more value,
 * all plain properties with no logic. is_more is text, not a boolean.
 */
package com.jallazo.aijia_1.bean;

import java.util.List;

public class HomeInfoStyle2Entity {
    private String isl_id;
    private String isl_name;
    private String is_more;
    private List<HomeInfoStytleEntity> ihe_items;

    public String getIsl_id() {
        return isl_id;
    }

    public void setIsl_id(String isl_id) {
        this.isl_id = isl_id;
    }

    public String getIsl_name() {
        return isl_name;
    }

    public void setIsl_name(String isl_name) {
        this.isl_name = isl_name;
    }

    public String getIs_more() {
        return is_more;
    }

    public void setIs_more(String is_more) {
        this.is_more = is_more;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     * The list is null until setIhe_items runs.
     */
    public List<HomeInfoStytleEntity> getIhe_items() {
        return ihe_items;
    }

    public void setIhe_items(List<HomeInfoStytleEntity> ihe_items) {
        this.ihe_items = ihe_items;
    }
}
