/*
 * Models a response as a code and a message plus a DataBean. The DataBean holds ranking_total and
 * three lists of row beans, all as static nested classes with plain getters and setters. Values
 * are reached top down, from getData to the lists and then to each row, and any level may be null
 * if it was never set. The uit_items rows hold uit_time as a float, while both ranking row types
 * hold it as a String, so the same name needs different handling.
 */
package com.jallazo.aijia_1.bean;

import java.util.List;

public class InRankingBean {

    /**
     * code and message are plain text. This class makes no success check and does not tie data to
     * any code value.
     */
    private String code;
    private String message;
    /**
     * data is null until setData runs, so readers must check it before reaching the lists.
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

    /**
     * Being static, DataBean and the row classes inside it hold no reference to an enclosing
     * instance and can be created on their own with their implicit no-argument constructors.
     */
    public static class DataBean {

        /**
         * ranking_total is text. Nothing checks it against the length of either ranking list.
         */
        private String ranking_total;
        /**
         * The three lists are stored as given, and each getter returns the same reference, not a
         * copy. Any list never set reads as null, and an empty list is kept as empty.
         */
        private List<UitItemsBean> uit_items;
        private List<RankingFirstItemsBean> ranking_first_items;
        private List<RankingSecondItemsBean> ranking_second_items;

        public String getRanking_total() {
            return ranking_total;
        }

        public void setRanking_total(String ranking_total) {
            this.ranking_total = ranking_total;
        }

        public List<UitItemsBean> getUit_items() {
            return uit_items;
        }

        public void setUit_items(List<UitItemsBean> uit_items) {
            this.uit_items = uit_items;
        }

        public List<RankingFirstItemsBean> getRanking_first_items() {
            return ranking_first_items;
        }

        public void setRanking_first_items(List<RankingFirstItemsBean> ranking_first_items) {
            this.ranking_first_items = ranking_first_items;
        }

        public List<RankingSecondItemsBean> getRanking_second_items() {
            return ranking_second_items;
        }

        public void setRanking_second_items(List<RankingSecondItemsBean> ranking_second_items) {
            this.ranking_second_items = ranking_second_items;
        }

        /**
         * One row of uit_items, pairing a uit_invest_date text value with a float uit_time.
         */
        public static class UitItemsBean {

            private String uit_invest_date;
            /**
             * As a primitive float, uit_time reads 0.0 when never set, so an unset row cannot be
             * told apart from a real zero. A float also keeps only about seven significant decimal
             * digits.
             */
            private float uit_time;

            public float getUit_time() {
                return uit_time;
            }

            public void setUit_time(float uit_time) {
                this.uit_time = uit_time;
            }

            public String getUit_invest_date() {
                return uit_invest_date;
            }

            public void setUit_invest_date(String uit_invest_date) {
                this.uit_invest_date = uit_invest_date;
            }

        }

        /**
         * RankingFirstItemsBean and RankingSecondItemsBean declare the same five String fields,
         * but they are distinct types. A method written for one will not accept the other without
         * a copy or an overload.
         */
        public static class RankingFirstItemsBean {

            /**
             * ranking is text, and this class does not enforce that rows are sorted by it or that
             * its values are unique.
             */
            private String ranking;
            private String uit_user_id;
            /**
             * Here uit_time is a String, unlike the float in UitItemsBean, so it needs parsing
             * before any arithmetic.
             */
            private String uit_time;
            private String usr_name;
            private String usr_head;

            public String getUit_time() {
                return uit_time;
            }

            public void setUit_time(String uit_time) {
                this.uit_time = uit_time;
            }

            public String getRanking() {
                return ranking;
            }

            public void setRanking(String ranking) {
                this.ranking = ranking;
            }

            public String getUit_user_id() {
                return uit_user_id;
            }

            public void setUit_user_id(String uit_user_id) {
                this.uit_user_id = uit_user_id;
            }

            public String getUsr_name() {
                return usr_name;
            }

            public void setUsr_name(String usr_name) {
                this.usr_name = usr_name;
            }

            public String getUsr_head() {
                return usr_head;
            }

            public void setUsr_head(String usr_head) {
                this.usr_head = usr_head;
            }

        }

        /**
         * A row of ranking_second_items, shaped exactly like RankingFirstItemsBean.
         */
        public static class RankingSecondItemsBean {

            /**
             * ranking and uit_time are Strings here too, stored and returned with no ordering or
             * numeric check.
             */
            private String ranking;

            private String uit_user_id;
            private String uit_time;
            private String usr_name;
            private String usr_head;

            public String getUit_time() {
                return uit_time;
            }

            public void setUit_time(String uit_time) {
                this.uit_time = uit_time;
            }

            public String getRanking() {
                return ranking;
            }

            public void setRanking(String ranking) {
                this.ranking = ranking;
            }

            public String getUit_user_id() {
                return uit_user_id;
            }

            public void setUit_user_id(String uit_user_id) {
                this.uit_user_id = uit_user_id;
            }


            public String getUsr_name() {
                return usr_name;
            }

            public void setUsr_name(String usr_name) {
                this.usr_name = usr_name;
            }

            public String getUsr_head() {
                return usr_head;
            }

            public void setUsr_head(String usr_head) {
                this.usr_head = usr_head;
            }

        }
    }
}
