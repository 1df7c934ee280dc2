/*
 * Models a paged response that carries a status code, a message and a data payload, with the
 * payload holding a total page count and a list of post items. Each item keeps every field as a
 * string, including counts and the creation time. Each item implements the adapter library's
 * MultiItemEntity, so a multi-type list adapter asks each item for a view type through
 * getItemType. That type is derived only from how many semicolon-separated entries sun_cover
 * holds: one gives 103, two give 102, three or more give 100, and none gives 101.
 */
package com.jallazo.aijia_1.bean.org;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class OrgCaseListBean {



    /**
     * Held as a string; Constant.CODE.SUCCESS is the string "1", so a status check against it
     * would use equals rather than numeric comparison.
     */
    private String code;
    private String message;
    /**
     * Stays null until setData runs or a parser fills it, so readers of getData need a null check
     * before reaching totalPage or items.
     */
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

    public static class DataBean {

        /**
         * An int field defaults to 0 when the payload never sets it, which a paging check would
         * read as zero pages rather than as missing.
         */
        private int totalPage;
        /**
         * Null until set, and possibly empty; callers iterating it need to handle both cases.
         */
        private List<ItemsBean> items;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One list row; its view type comes only from sun_cover, so the other fields never change
         * which layout is used.
         */
        public static class ItemsBean implements MultiItemEntity {

            private String sun_id;
            private String rcn_id;
            private String rcn_title;
            private String res_title;
            /**
             * Semicolon-separated list of cover entries, and the only input to getItemType;
             * changing the separator here changes the layout every row gets.
             */
            private String sun_cover;
            private String sun_content;
            /**
             * Counts arrive as strings, so arithmetic needs parsing such as Integer.parseInt,
             * which throws NumberFormatException on empty or non-numeric text.
             */
            private String sun_support_num;
            private String sun_read_num;
            private String sun_comment_num;
            private String sun_share_num;
            private String sun_create_time;
            private String is_support;
            private String platform_url;

            public String getSun_id() {
                return sun_id;
            }

            public void setSun_id(String sun_id) {
                this.sun_id = sun_id;
            }

            public String getRcn_id() {
                return rcn_id;
            }

            public void setRcn_id(String rcn_id) {
                this.rcn_id = rcn_id;
            }

            public String getRcn_title() {
                return rcn_title;
            }

            public void setRcn_title(String rcn_title) {
                this.rcn_title = rcn_title;
            }

            public String getRes_title() {
                return res_title;
            }

            public void setRes_title(String res_title) {
                this.res_title = res_title;
            }

            public String getSun_cover() {
                return sun_cover;
            }

            public void setSun_cover(String sun_cover) {
                this.sun_cover = sun_cover;
            }

            public String getSun_content() {
                return sun_content;
            }

            public void setSun_content(String sun_content) {
                this.sun_content = sun_content;
            }

            public String getSun_support_num() {
                return sun_support_num;
            }

            public void setSun_support_num(String sun_support_num) {
                this.sun_support_num = sun_support_num;
            }

            public String getSun_read_num() {
                return sun_read_num;
            }

            public void setSun_read_num(String sun_read_num) {
                this.sun_read_num = sun_read_num;
            }

            public String getSun_comment_num() {
                return sun_comment_num;
            }

            public void setSun_comment_num(String sun_comment_num) {
                this.sun_comment_num = sun_comment_num;
            }

            public String getSun_share_num() {
                return sun_share_num;
            }

            public void setSun_share_num(String sun_share_num) {
                this.sun_share_num = sun_share_num;
            }

            public String getSun_create_time() {
                return sun_create_time;
            }

            public void setSun_create_time(String sun_create_time) {
                this.sun_create_time = sun_create_time;
            }

            public String getIs_support() {
                return is_support;
            }

            public void setIs_support(String is_support) {
                this.is_support = is_support;
            }

            public String getPlatform_url() {
                return platform_url;
            }

            public void setPlatform_url(String platform_url) {
                this.platform_url = platform_url;
            }

            // Item layout type depends on how many cover images are listed
            @Override
            public int getItemType() {
                // A null sun_cover is treated as having no covers.
                // Trailing empty pieces are dropped, so "a;b;" counts as two covers, while "a;;b"
                // counts as three.
                String[] imgs = sun_cover == null ? new String[0] : sun_cover.split(";");
                // Worked example: "a.jpg;b.jpg;c.jpg" splits into three pieces and falls through
                // to 100, while "a.jpg" alone gives one piece and 103.
                if (imgs != null && imgs.length > 0) {
                    if (imgs.length == 1) {
                        // Exactly one cover, for example "a.jpg" or "a.jpg;".
                        return 103;
                    } else if (imgs.length == 2) {
                        // Exactly two covers, for example "a.jpg;b.jpg".
                        return 102;
                    } else {
                        // Three or more covers, for example four pieces from "a;b;c;d"; the
                        // adapter needs a layout registered for each of 100, 101, 102 and 103.
                        return 100;
                    }
                } else {
                    // Reached when sun_cover is null or every piece is empty, such as ";" or ";;",
                    // which split reduces to a zero-length array.
                    return 101;
                }
            }
        }
    }


}
