/*
 * Holds one scheme group: content text, a res id, a title, an apply type, and a list of
 * FSchemePositionBean under reelist. The fields are plain strings, and the list is held by
 * reference without a copy.
 */
package com.jallazo.aijia_1.bean;

import java.util.List;

public class FSchemeItemBean {

    private String rce_content;
    private String res_id;
    /**
     * reelist stays null until setReelist is called, so callers that iterate it should check for
     * null first.
     */
    private List<FSchemePositionBean> reelist;
    //方案针对人群名
    private String res_title;
    /**
     * res_apply_type is text, and no set of allowed values is enforced.
     */
    private String res_apply_type;

    public String getRes_id() {
        return res_id;
    }

    public void setRes_id(String res_id) {
        this.res_id = res_id;
    }

    public String getRes_title() {
        return res_title;
    }

    public void setRes_title(String res_title) {
        this.res_title = res_title;
    }

    public String getRes_apply_type() {
        return res_apply_type;
    }

    public void setRes_apply_type(String res_apply_type) {
        this.res_apply_type = res_apply_type;
    }


    public String getRce_content() {
        return rce_content;
    }

    public void setRce_content(String rce_content) {
        this.rce_content = rce_content;
    }

    public List<FSchemePositionBean> getReelist() {
        return reelist;
    }

    public void setReelist(List<FSchemePositionBean> reelist) {
        this.reelist = reelist;
    }
}
