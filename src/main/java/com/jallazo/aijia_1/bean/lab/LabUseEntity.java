/*
 * Gson-filled reply: code and message report the outcome and data carries the recommended recipe's
 * id, title, cover, counts, links and share texts; without setters, every value comes from
 * parsing.
 */
package com.jallazo.aijia_1.bean.lab;

/**
 * Result of using a lab entry: the recommended recipe (filled by Gson).
 */
public class LabUseEntity {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String rcn_id;
        private String rcn_title;
        private String rcn_cover;
        /**
         * rcn_use_num and rcn_evaluate_num are strings, so any count shown or compared must be
         * parsed by the caller, which also has to cope with null.
         */
        private String rcn_use_num;
        private String rcn_evaluate_num;
        private String url;
        /**
         * url and platform_url are separate fields, each returned exactly as parsed; share_title,
         * share_content and share_cover are likewise passed through unchanged.
         */
        private String platform_url;
        private String share_title;
        private String share_content;
        private String share_cover;

        public String getRcn_id() {
            return rcn_id;
        }

        public String getRcn_title() {
            return rcn_title;
        }

        public String getRcn_cover() {
            return rcn_cover;
        }

        public String getRcn_use_num() {
            return rcn_use_num;
        }

        public String getRcn_evaluate_num() {
            return rcn_evaluate_num;
        }

        public String getUrl() {
            return url;
        }

        public String getPlatform_url() {
            return platform_url;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getShare_cover() {
            return share_cover;
        }
    }
}
