/*
 * Holds one search result as three strings: a name, an id and a platform value, each stored and
 * returned as given with no checks.
 */
package com.jallazo.aijia_1.bean;

/**
 * 搜索结果实体
 */

public class FKeyWordSearchEntity {

    private String ksh_name;
    /**
     * ksh_id is text, so ids are compared with equals, and it reads null until set.
     */
    private String ksh_id;
    private String ksh_platform;

    public String getKsh_id() {
        return ksh_id;
    }

    public void setKsh_id(String ksh_id) {
        this.ksh_id = ksh_id;
    }

    public String getKsh_platform() {
        return ksh_platform;
    }

    public void setKsh_platform(String ksh_platform) {
        this.ksh_platform = ksh_platform;
    }

    public String getKsh_name() {
        return ksh_name;
    }

    public void setKsh_name(String ksh_name) {
        this.ksh_name = ksh_name;
    }
}
