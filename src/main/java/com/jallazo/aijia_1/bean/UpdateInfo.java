/*
 * Stores five strings with a plain getter and setter apiece and no checks.
 */
package com.jallazo.aijia_1.bean;

/**
 * App检查更新entity
 */
public class UpdateInfo {

    /**
     * version and version_min are Strings, so any comparison between them or with the installed
     * app must be done by the caller; this class offers no ordering.
     */
    private String version;
    private String version_min;
    private String version_info;
    private String url;
    private String avn_html;

    public String getAvn_html() {
        return avn_html;
    }

    public void setAvn_html(String avn_html) {
        this.avn_html = avn_html;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion_min() {
        return version_min;
    }

    public void setVersion_min(String version_min) {
        this.version_min = version_min;
    }

    public String getVersion_info() {
        return version_info;
    }

    public void setVersion_info(String version_info) {
        this.version_info = version_info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
