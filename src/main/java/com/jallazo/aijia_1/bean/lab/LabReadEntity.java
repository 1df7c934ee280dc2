/*
 * Gson-filled reply for one entry: code and message at the top level, data with the entry's own
 * fields and its item list; with no setters, every value comes from parsing.
 */
package com.jallazo.aijia_1.bean.lab;

import java.util.List;

/**
 * One lab entry with its steps (filled by Gson).
 */
public class LabReadEntity {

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

        private String lab_id;
        private String lab_cover;
        private String lab_use_num;
        private String lab_title;
        private String lab_content;
        /**
         * url and lab_content are kept as the raw strings from the reply; nothing here checks that
         * url is well formed or that the content is present.
         */
        private String url;
        /**
         * items is null, not empty, when the reply has no items key; each ItemsBean carries an
         * ldl_id, title and content for one step, all as strings that may be null.
         */
        private List<ItemsBean> items;

        public String getLab_id() {
            return lab_id;
        }

        public String getLab_cover() {
            return lab_cover;
        }

        public String getLab_use_num() {
            return lab_use_num;
        }

        public String getLab_title() {
            return lab_title;
        }

        public String getLab_content() {
            return lab_content;
        }

        public String getUrl() {
            return url;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String ldl_id;
            private String ldl_title;
            private String ldl_content;

            public String getLdl_id() {
                return ldl_id;
            }

            public String getLdl_title() {
                return ldl_title;
            }

            public String getLdl_content() {
                return ldl_content;
            }
        }
    }
}
