/*
 * Gson-filled page: code is the reply status and data holds totalPage plus the items of this page;
 * with no setters, the values only come from parsing.
 */
package com.jallazo.aijia_1.bean.lab;

import java.util.List;

/**
 * Page of lab entries (filled by Gson).
 */
public class LabListEntity {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * totalPage is an int, so it reads 0 when the reply omits it; items stays null in that
         * case rather than becoming an empty list, so check it before iterating.
         */
        private int totalPage;
        private List<ItemsBean> items;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String lab_id;
            private String lab_cover;
            private String lab_use_num;
            private String lab_title;
            private String lab_profile;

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

            public String getLab_profile() {
                return lab_profile;
            }
        }
    }
}
