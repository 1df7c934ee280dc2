/*
 * Holds shared daily-info state behind getIns: a current DailyInfo, a string-to-string map and a
 * list of DailyInfo items. findList tells whether an id is absent from a list. clear drops the
 * list contents and the current info but leaves the map as it is.
 */
package com.jallazo.aijia_1.data;

import com.jallazo.aijia_1.bean.DailyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DailyInfoHandle {

    private DailyInfo info;
    private Map<String,String> map=new HashMap<>();
    private static DailyInfoHandle ins;
    private List<DailyInfo> list = new ArrayList<>();

    /**
     * Builds the single instance lazily; later calls return the same object, so all callers see
     * one info, map and list.
     */
    public static DailyInfoHandle getIns(){
        if (DailyInfoHandle.ins==null){
            DailyInfoHandle.ins = new DailyInfoHandle();
        }
        return DailyInfoHandle.ins;
    }

    public Map<String, String> getMap() {
        return map;
    }

    /**
     * Replaces the held map; a map fetched earlier from getMap is no longer the one stored here.
     */
    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public DailyInfo getInfo() {
        return info;
    }

    public void setInfo(DailyInfo info) {
        this.info = info;
    }

    public List<DailyInfo> getList() {
        return list;
    }

    /** false==Exist */
    public boolean findList(List<DailyInfo> list, String id) {
        // true means the id is absent, including for a null or empty list; the loop stops at the
        // first DailyInfo whose id equals id and returns false, e.g. ids [x, y] with id y gives
        // false.
        boolean can = true;
        if (list == null || list.size() == 0) return can;
        Iterator it = list.iterator();

        while (it.hasNext()) {
            DailyInfo next = (DailyInfo) it.next();

            if (next.getId().equals(id)) {
                can = false;
                break;
            }
        }
        return can;
    }

    public void clear(){
        if (list!=null)list.clear();
        if (this.getInfo()!=null){
            info = null;
        }
    }

}
