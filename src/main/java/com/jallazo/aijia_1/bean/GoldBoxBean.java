/*
 * Shape of the gold box reply that Gson fills by reflection, matching JSON keys to field names.
 * Fields have getters only, because Gson needs no setters.
 */
package com.jallazo.aijia_1.bean;

/**
 * Server reply to opening the gold box (filled by Gson).
 */
public class GoldBoxBean {

    /**
     * A String, so callers must compare it as text rather than as a number.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested, so Gson can create it without an outer instance.
     */
    public static class DataBean {

        private String con_money;
        private String con_content;
        private String con_date;
        private String login_skip_url;

        public String getCon_money() {
            return con_money;
        }

        public String getCon_content() {
            return con_content;
        }

        public String getCon_date() {
            return con_date;
        }

        public String getLogin_skip_url() {
            return login_skip_url;
        }
    }
}
