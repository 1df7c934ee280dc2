/*
 * Keeps one shared holder, reached through getIns, for article data: a list of ArticleInfo items,
 * a platform list and a content URL. Callers fill the lists through their getters, findList
 * reports whether an id is absent from a given list, and clear empties both lists.
 */
package com.jallazo.aijia_1.data;

import com.jallazo.aijia_1.bean.ArticleInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AgencyHandle {

    private static AgencyHandle ins;
    private List<ArticleInfo> list = new ArrayList<>();
    private List<ArticleInfo> platformInfoList = new ArrayList<>();
    private String contentUrl;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares these lists.
     */
    public static AgencyHandle getIns(){
        if (AgencyHandle.ins==null){
            AgencyHandle.ins = new AgencyHandle();
        }
        return AgencyHandle.ins;
    }

    public List<ArticleInfo> getPlatformInfoList() {
        return platformInfoList;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public List<ArticleInfo> getList() {
        return list;
    }

    /** false==Exist */
    public boolean findList(List<ArticleInfo> list, String id) {
        // Returns true when no element's id equals id, including for a null or empty list, and
        // false at the first match; e.g. ids [a, b] with id b gives false.
        boolean can = true;
        if (list == null || list.size() == 0) return can;
        Iterator it = list.iterator();

        while (it.hasNext()) {
            ArticleInfo next = (ArticleInfo) it.next();

            if (next.getId().equals(id)) {
                can = false;
                break;
            }
        }
        return can;
    }

    /**
     * Empties both lists in place, so lists fetched earlier through the getters also become empty;
     * contentUrl keeps its value.
     */
    public void clear() {
        if (list != null) list.clear();
        if (platformInfoList != null) platformInfoList.clear();
    }

}
