/*
 * Holds an lts_type and an lts_content as String properties with plain getters and setters.
 * Because the type is free text, no set of allowed values is enforced.
 */
package com.jallazo.aijia_1.bean;

public class LanguageTipBean {
    private String lts_type;
    private String lts_content;

    public String getLts_type() {
        return lts_type;
    }

    public void setLts_type(String lts_type) {
        this.lts_type = lts_type;
    }

    public String getLts_content() {
        return lts_content;
    }

    public void setLts_content(String lts_content) {
        this.lts_content = lts_content;
    }
}
