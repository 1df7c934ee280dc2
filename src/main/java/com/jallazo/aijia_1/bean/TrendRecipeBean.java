/*
 * There are no setters, so code and data are only ever filled by Gson while parsing, and each
 * stays null when the reply lacks its key.
 */
package com.jallazo.aijia_1.bean;

import java.util.List;

/**
 * Usage trend of a recipe (filled by Gson).
 */
public class TrendRecipeBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String first_content;
        private String second_content;
        private List<ItemsBean> items;

        public String getFirst_content() {
            return first_content;
        }

        public String getSecond_content() {
            return second_content;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            /**
             * Each item pairs a use date with a strength size, both as raw strings; callers must
             * parse them and handle null when a key is missing.
             */
            private String rhy_use_date;
            private String rhy_strength_size;

            public String getRhy_use_date() {
                return rhy_use_date;
            }

            public String getRhy_strength_size() {
                return rhy_strength_size;
            }
        }
    }
}
