/*
 * Holds a three-level result: a code and message at the top, one DataBean under data, and a list
 * of ItemsBean inside that DataBean. Every field is private and has a plain getter and setter, so
 * nothing is checked or converted on the way in or out. Any field stays null until its setter is
 * called. A caller reaches an item through getData().getItems().get(i), and each step of that
 * chain yields null if that level was never filled.
 */
package com.jallazo.aijia_1.bean;

import java.util.List;

public class FFindPageBean {
      /**
       * code is kept as text, so comparing it against a status value needs equals rather than ==.
       */
      private  String code;
       private  String message;
      private DataBean data;




    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be built without an outer FFindPageBean instance and then
     * attached through setData.
     */
    public static class DataBean {
         private String agt_tel;
         //是否显示病例
        private String case_is_show;
        private  String agt_organization_id;
        //代理商名称
         private  String agt_name;
        //代理商logo
          private  String agt_logo;
          /**
           * setItems stores the given list itself and getItems returns that same list, so a change
           * made through either reference shows in both.
           */
          private List<ItemsBean> items;

        public String getAgt_tel() {
            return agt_tel;
        }

        public void setAgt_tel(String agt_tel) {
            this.agt_tel = agt_tel;
        }

        public String getCase_is_show() {
            return case_is_show;
        }

        public void setCase_is_show(String case_is_show) {
            this.case_is_show = case_is_show;
        }

        public String getAgt_organization_id() {
            return agt_organization_id;
        }

        public void setAgt_organization_id(String agt_organization_id) {
            this.agt_organization_id = agt_organization_id;
        }

        public String getAgt_name() {
            return agt_name;
        }

        public void setAgt_name(String agt_name) {
            this.agt_name = agt_name;
        }

        public String getAgt_logo() {
            return agt_logo;
        }

        public void setAgt_logo(String agt_logo) {
            this.agt_logo = agt_logo;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Also static: an ItemsBean is created on its own and added to the list held by items, and
         * it holds no reference back to its DataBean.
         */
        public static class ItemsBean {
            private  String adt_id;
            private  String adt_title;
            private  String adt_cover;
            /**
             * url and platform_url are two separate strings with no rule tying them together, and
             * neither getter falls back to the other when one is null.
             */
            private  String url;
            private  String platform_url;

            public String getAdt_id() {
                return adt_id;
            }

            public void setAdt_id(String adt_id) {
                this.adt_id = adt_id;
            }

            public String getAdt_title() {
                return adt_title;
            }

            public void setAdt_title(String adt_title) {
                this.adt_title = adt_title;
            }

            public String getAdt_cover() {
                return adt_cover;
            }

            public void setAdt_cover(String adt_cover) {
                this.adt_cover = adt_cover;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPlatform_url() {
                return platform_url;
            }

            public void setPlatform_url(String platform_url) {
                this.platform_url = platform_url;
            }
        }
    }
}
