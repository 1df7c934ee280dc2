/*
 * Carries three string values through plain getters and setters with no checks, so fields never
 * set read back as null.
 */
package com.jallazo.aijia_1.bean;

public class SunModeEntity {
    private String is_relate_recipes;
    private String sbd_id;

    private String sbd_name;


    public String getIs_relate_recipes() {
        return is_relate_recipes;
    }

    public void setIs_relate_recipes(String is_relate_recipes) {
        this.is_relate_recipes = is_relate_recipes;
    }

    public String getSbd_id() {
        return sbd_id;
    }

    public void setSbd_id(String sbd_id) {
        this.sbd_id = sbd_id;
    }

    public String getSbd_name() {
        return sbd_name;
    }

    public void setSbd_name(String sbd_name) {
        this.sbd_name = sbd_name;
    }
}
