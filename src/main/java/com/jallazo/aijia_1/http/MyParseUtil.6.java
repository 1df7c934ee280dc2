package com.jallazo.aijia_1.http;
import com.jallazo.aijia_1.bean.FKeyWordSearchEntity;
import com.jallazo.aijia_1.bean.HomeInfo3ADEntity;
import com.jallazo.aijia_1.bean.HomeInfo3SecondEntity;
import com.jallazo.aijia_1.bean.HomeInfoStyle2Entity;
import com.jallazo.aijia_1.bean.HomeInfoStytleEntity;
import com.jallazo.aijia_1.bean.SceneInfoEntity;
import com.jallazo.aijia_1.bean.SunItemEntity;
import com.jallazo.aijia_1.bean.TuisongReadEntitiy;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static parsers for server replies shaped as {code, message, data}. Each one copies code and
 * message into DataHandle, then on code "1" turns data into beans and hands them to a shared
 * handle. No exception leaves these methods: a failure is logged and reported through the boolean
 * result.
 */
public class MyParseUtil {
    /**
     * Returns false for empty input, for code "0", or when anything in the try throws. Returns
     * true otherwise, including for a code other than "0" or "1", where nothing is stored in
     * HomeHandle.
     */
    private static boolean parseTuisongRead(String result) {
        boolean iserror = false;
        LogUtil.log("=parseTuisongRead=");
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                // optString gives "" rather than null when "code" is absent, so the equals checks
                // below cannot throw on a missing code. Such a reply falls through to the true
                // result.
                String code = obj.optString("code");
                // Code and message are stored before the success check, so callers can read the
                // server message even when the result is false.
                DataHandle.getIns().setCode(code);
                String msg = obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=parseTuisongRead=msg="
                        + DataHandle.getIns().getMsg());

                if (code.equals("1")) {
                    // optJSONObject returns null when "data" is missing or not an object. The
                    // first read from it then throws inside the try, and the method returns false.
                    JSONObject data = obj.optJSONObject("data");

                    TuisongReadEntitiy info = new TuisongReadEntitiy();
                    info.setSce_id(data.optString("sce_id"));
                    info.setSce_scheme_mode_storage(data
                            .optString("sce_scheme_mode_storage"));
                    info.setSce_scheme_mode_id(data
                            .optString("sce_scheme_mode_id"));
                    info.setSce_index_cover(data.optString("sce_index_cover"));
                    info.setSce_title(data.optString("sce_title"));
                    info.setSce_title(data.optString("sce_index_cover"));
                    info.setSce_cover(data.optString("sce_cover"));
                    info.setSce_use_num(data.optString("sce_use_num"));
                    info.setSce_read_num(data.optString("sce_read_num"));
                    info.setSce_comment_num(data.optString("sce_comment_num"));
                    info.setSce_store_num(data.optString("sce_store_num"));
                    info.setSce_share_num(data.optString("sce_share_num"));
                    info.setSce_create_time(data.optString("sce_create_time"));
                    info.setUrl(data.optString("url"));
                    info.setPlatform_url(data.optString("platform_url"));
                    info.setIs_store(data.optString("is_store"));
                    // Only the exact string "1" counts as stored. A missing key reads as "" and
                    // gives false.
                    info.setIfStore(data.optString("is_store").equals("1"));

                    HomeHandle.getIns().setTuisongReadEntitiy(info);
                } else if (code.equals("0")) {
                    // Code "0" returns before the result flag is set. DataHandle still holds the
                    // code and message written above.
                    return false;
                }
                // Reached for every code except "0", not just "1".
                iserror = true;
            } catch (Exception e) {
                LogUtil.log("=parseTuisongRead=e=" + e.getMessage());
            }
        }

        return iserror;

    }

    /**
     * Fills four HomeHandle lists in order: index items, scenes, second-row items, then sun items.
     * Each list is handed over as soon as it is built. If a later array is missing or malformed,
     * the earlier lists are already replaced while the method returns false.
     */
    private static boolean parseHomeInfo3(String result) {
        LogUtil.log("=parseHomeInfo3=");
        boolean iserror = false;
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                String code = obj.optString("code");
                DataHandle.getIns().setCode(code);
                String msg = obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=msg=" + DataHandle.getIns().getMsg());

                if (code.equals("1")) {
                    JSONObject data = obj.optJSONObject("data");

                    // A missing "index_items" array gives null, and length() throws. The catch
                    // then turns this into a false result before any list is stored.
                    JSONArray index_items = data.optJSONArray("index_items");
                    List<HomeInfo3ADEntity> homeInfo3EntityList = new ArrayList<HomeInfo3ADEntity>();
                    for (int i = 0; i < index_items.length(); i++) {
                        // optJSONObject(i) yields null for an element that is not an object. The
                        // next read throws, and the whole parse fails rather than skipping that
                        // element.
                        JSONObject index_item = index_items.optJSONObject(i);
                        HomeInfo3ADEntity homeInfo3Entity = new HomeInfo3ADEntity();
                        homeInfo3Entity.setIhe_id(index_item.optString("ihe_id"));
                        homeInfo3Entity.setIhe_info_home_large_id(index_item
                                .optString("ihe_info_home_large_id"));
                        homeInfo3Entity.setIle_name(index_item
                                .optString("ile_name"));
                        homeInfo3Entity.setIhe_index_cover(index_item
                                .optString("ihe_index_cover"));
                        homeInfo3Entity.setIhe_title(index_item
                                .optString("ihe_title"));
                        homeInfo3Entity.setIhe_cover(index_item
                                .optString("ihe_cover"));
                        homeInfo3Entity.setIhe_profile(index_item
                                .optString("ihe_profile"));
                        homeInfo3Entity.setIhe_support_num(index_item
                                .optString("ihe_support_num"));
                        homeInfo3Entity.setIhe_read_num(index_item
                                .optString("ihe_read_num"));
                        homeInfo3Entity.setIhe_comment_num(index_item
                                .optString("ihe_comment_num"));
                        homeInfo3Entity.setIhe_store_num(index_item
                                .optString("ihe_store_num"));
                        homeInfo3Entity.setIhe_share_num(index_item
                                .optString("ihe_share_num"));
                        homeInfo3Entity.setIhe_create_time(index_item
                                .optString("ihe_create_time"));
                        homeInfo3Entity.setUrl(index_item.optString("url"));
                        homeInfo3Entity.setPlatform_url(index_item
                                .optString("platform_url"));
                        homeInfo3Entity.setIs_store(index_item
                                .optString("is_store"));
                        homeInfo3Entity.setIs_support(index_item
                                .optString("is_support"));
                        homeInfo3Entity.setIs_mall(index_item
                                .optString("is_mall"));
                        homeInfo3EntityList.add(homeInfo3Entity);
                    }
                    // Stored before "sce_items" is read. A failure below leaves this list updated.
                    HomeHandle.getIns().setHomeInfo3ADEntityList(
                            homeInfo3EntityList);

                    // Same missing-array rule as above. Here it fails after the index list has
                    // already been replaced.
                    JSONArray sce_items = data.optJSONArray("sce_items");
                    List<SceneInfoEntity> scenelist = new ArrayList<SceneInfoEntity>();
                    for (int i = 0; i < sce_items.length(); i++) {
                        SceneInfoEntity sceneInfoEntity = new SceneInfoEntity();
                        JSONObject sceneitem = sce_items.optJSONObject(i);
                        sceneInfoEntity.setSce_id(sceneitem.optString("sce_id"));
                        sceneInfoEntity.setSce_scheme_mode_storage(sceneitem
                                .optString("sce_scheme_mode_storage"));
                        sceneInfoEntity.setSce_scheme_mode_id(sceneitem
                                .optString("sce_scheme_mode_id"));
                        sceneInfoEntity.setSce_index_cover(sceneitem
                                .optString("sce_index_cover"));
                        sceneInfoEntity.setSce_title(sceneitem
                                .optString("sce_title"));
                        sceneInfoEntity.setSce_cover(sceneitem
                                .optString("sce_cover"));
                        sceneInfoEntity.setSce_use_num(sceneitem
                                .optString("sce_use_num"));
                        sceneInfoEntity.setSce_read_num(sceneitem
                                .optString("sce_read_num"));
                        sceneInfoEntity.setSce_comment_num(sceneitem
                                .optString("sce_comment_num"));
                        sceneInfoEntity.setSce_store_num(sceneitem
                                .optString("sce_store_num"));
                        sceneInfoEntity.setSce_share_num(sceneitem
                                .optString("sce_share_num"));
                        sceneInfoEntity.setSce_create_time(sceneitem
                                .optString("sce_create_time"));
                        sceneInfoEntity.setUrl(sceneitem.optString("url"));
                        sceneInfoEntity.setPlatform_url(sceneitem
                                .optString("platform_url"));
                        sceneInfoEntity.setIs_store(sceneitem
                                .optString("is_store"));

                        scenelist.add(sceneInfoEntity);
                    }
                    // Scene list is stored before the second-row and sun arrays are parsed.
                    HomeHandle.getIns().setSceneInfoEntityList(scenelist);

                    // Second-row entries carry the same ihe_* fields as the index items, minus
                    // is_mall. They are stored in their own HomeHandle slot.
                    JSONArray index_second_items = data
                            .optJSONArray("index_second_items");
                    List<HomeInfo3SecondEntity> list = new ArrayList<HomeInfo3SecondEntity>();
                    for (int i = 0; i < index_second_items.length(); i++) {
                        JSONObject item = index_second_items.optJSONObject(i);
                        HomeInfo3SecondEntity homeInfo3SecondEntity = new HomeInfo3SecondEntity();
                        homeInfo3SecondEntity.setIhe_id(item.optString("ihe_id"));
                        homeInfo3SecondEntity.setIhe_info_home_large_id(item
                                .optString("ihe_info_home_large_id"));
                        homeInfo3SecondEntity.setIle_name(item
                                .optString("ile_name"));
                        homeInfo3SecondEntity.setIhe_index_cover(item
                                .optString("ihe_index_cover"));
                        homeInfo3SecondEntity.setIhe_title(item
                                .optString("ihe_title"));
                        homeInfo3SecondEntity.setIhe_cover(item
                                .optString("ihe_cover"));
                        homeInfo3SecondEntity.setIhe_profile(item
                                .optString("ihe_profile"));
                        homeInfo3SecondEntity.setIhe_support_num(item
                                .optString("ihe_support_num"));
                        homeInfo3SecondEntity.setIhe_read_num(item
                                .optString("ihe_read_num"));
                        homeInfo3SecondEntity.setIhe_comment_num(item
                                .optString("ihe_comment_num"));
                        homeInfo3SecondEntity.setIhe_store_num(item
                                .optString("ihe_store_num"));
                        homeInfo3SecondEntity.setIhe_share_num(item
                                .optString("ihe_share_num"));
                        homeInfo3SecondEntity.setIhe_create_time(item
                                .optString("ihe_create_time"));
                        homeInfo3SecondEntity.setUrl(item.optString("url"));
                        homeInfo3SecondEntity.setPlatform_url(item
                                .optString("platform_url"));
                        homeInfo3SecondEntity.setIs_store(item
                                .optString("is_store"));
                        homeInfo3SecondEntity.setIs_support(item
                                .optString("is_support"));

                        list.add(homeInfo3SecondEntity);
                    }
                    LogUtil.log("===home=HomeInfo3SecondEntity=size="
                            + list.size());
                    // Stored before "sun_items" is read, so a sun-item failure still leaves this
                    // list replaced.
                    HomeHandle.getIns().setHomeInfo3SecondEntityList(list);

                    JSONArray sunitems = data.optJSONArray("sun_items");
                    List<SunItemEntity> sunlist = new ArrayList<SunItemEntity>();
                    for (int i = 0; i < sunitems.length(); i++) {
                        JSONObject sunitem = sunitems.optJSONObject(i);
                        SunItemEntity info = new SunItemEntity();
                        info.setSun_id(sunitem.optString("sun_id"));
                        info.setSun_sun_board_id(sunitem
                                .optString("sun_sun_board_id"));
                        info.setSbd_name(sunitem.optString("sbd_name"));
                        info.setUsr_name(sunitem.optString("usr_name"));
                        info.setUsr_head(sunitem.optString("usr_head"));
                        info.setSun_cover(sunitem.optString("sun_cover"));
                        info.setSun_content(sunitem.optString("sun_content"));
                        info.setSun_width(sunitem.optString("sun_width"));
                        info.setSun_height(sunitem.optString("sun_height"));
                        info.setSun_support_num(sunitem
                                .optString("sun_support_num"));
                        info.setSun_nonsupport_num(sunitem
                                .optString("sun_nonsupport_num"));
                        info.setSun_read_num(sunitem.optString("sun_read_num"));
                        info.setSun_comment_num(sunitem
                                .optString("sun_comment_num"));
                        info.setSun_create_time(sunitem
                                .optString("sun_create_time"));
                        info.setIs_support(sunitem.optString("is_support"));

                        // sun_cover holds several image paths joined by ";". For example,
                        // "a.jpg;b.jpg" gives firstcover "a.jpg" and piclist [a.jpg, b.jpg]. A
                        // trailing separator is dropped by split, so "a.jpg;" gives a one-item
                        // list. An empty cover gives a single "" entry. A value made only of
                        // separators gives an empty array, and strs[0] throws.
                        String[] strs = sunitem.optString("sun_cover").split(
                                ";");
                        // The first path doubles as the cover shown alone. piclist still starts
                        // with it.
                        info.setFirstcover(strs[0]);
                        List<String> piclist = new ArrayList<String>();
                        // Copies every split piece in order, including empty pieces between
                        // consecutive separators.
                        for (int a = 0; a < strs.length; a++) {
                            piclist.add(strs[a]);
                        }
                        info.setPiclist(piclist);

                        sunlist.add(info);
                    }

                    LogUtil.log("===home=SunItemEntity=size=" + sunlist.size());
                    // Sun items are the last thing stored. The result flag is set only after this,
                    // so true means all four lists were replaced.
                    HomeHandle.getIns().setHomesunItemEntityList(sunlist);

                } else if (code.equals("0")) {
                    return false;
                }
                iserror = true;

            } catch (Exception e) {
                LogUtil.log("=parseHomeInfo3=e=" + e.getMessage());
                iserror = false;
            }
        }

        return iserror;
    }

    /**
     * Reads one page of style entries. The page count and the entry list are stored separately in
     * HomeHandle.
     */
    private static boolean parsehomeinfostytleList(String result) {
        boolean iserror = false;
        LogUtil.log("=parsehomeinfostytleList=");
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                String code = obj.optString("code");
                DataHandle.getIns().setCode(code);
                String msg = obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=parsehomeinfostytleList=msg="
                        + DataHandle.getIns().getMsg());

                if (code.equals("1")) {
                    JSONObject data = obj.optJSONObject("data");
                    // optInt gives 0 when "totalPage" is absent or not numeric. This is stored
                    // before the items are parsed, so it updates even if "items" later fails.
                    HomeHandle.getIns().setHomeinfoStytleTotalPage(
                            data.optInt("totalPage"));
                    // A missing "items" array throws on length() and yields false. The page count
                    // set above is kept.
                    JSONArray items = data.optJSONArray("items");
                    List<HomeInfoStytleEntity> list = new ArrayList<HomeInfoStytleEntity>();
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.optJSONObject(i);
                        HomeInfoStytleEntity info = new HomeInfoStytleEntity();

                        info.setIhe_id(item.optString("ihe_id"));
                        info.setIhe_info_home_large_id(item
                                .optString("ihe_info_home_large_id"));
                        info.setIle_name(item.optString("ile_name"));
                        info.setIhe_index_cover(item
                                .optString("ihe_index_cover"));
                        info.setIhe_title(item.optString("ihe_title"));
                        info.setIhe_cover(item.optString("ihe_cover"));
                        info.setIhe_profile(item.optString("ihe_profile"));
                        info.setIhe_is_ongoing(item.optString("ihe_is_ongoing"));
                        info.setIhe_support_num(item
                                .optString("ihe_support_num"));
                        info.setIhe_read_num(item.optString("ihe_read_num"));
                        info.setIhe_comment_num(item
                                .optString("ihe_comment_num"));
                        info.setIhe_store_num(item.optString("ihe_store_num"));
                        info.setIhe_share_num(item.optString("ihe_share_num"));
                        info.setIhe_create_time(item
                                .optString("ihe_create_time"));
                        info.setUrl(item.optString("url"));
                        info.setPlatform_url(item.optString("platform_url"));
                        info.setIs_store(item.optString("is_store"));
                        info.setIs_support(item.optString("is_support"));

                        list.add(info);
                    }
                    // The list replaces the previous page outright, so appending across pages has
                    // to happen in the caller.
                    HomeHandle.getIns().setHomeInfoStytleEntityList(list);
                } else if (code.equals("0")) {
                    return false;
                }
                iserror = true;

            } catch (Exception e) {
                LogUtil.log("=parsehomeinfostytleList=e=" + e.getMessage());
            }
        }

        return iserror;

    }

    /**
     * Parses the same entity fields as the index items in parseHomeInfo3, but from the "items"
     * key. The result goes to the top-info slot instead of the AD list.
     */
    private static boolean parsehometopinfo(String result) {
        boolean iserror = false;
        LogUtil.log("=parsehometopinfo=");
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                String code = obj.optString("code");
                DataHandle.getIns().setCode(code);
                String msg = obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=msg=" + DataHandle.getIns().getMsg());

                if (code.equals("1")) {
                    JSONObject data = obj.optJSONObject("data");

                    // The key here is "items", not "index_items". Only the local name matches
                    // parseHomeInfo3.
                    JSONArray index_items = data.optJSONArray("items");
                    List<HomeInfo3ADEntity> homeInfo3EntityList = new ArrayList<HomeInfo3ADEntity>();
                    for (int i = 0; i < index_items.length(); i++) {
                        JSONObject index_item = index_items.optJSONObject(i);
                        HomeInfo3ADEntity homeInfo3Entity = new HomeInfo3ADEntity();
                        homeInfo3Entity.setIhe_id(index_item.optString("ihe_id"));
                        homeInfo3Entity.setIhe_info_home_large_id(index_item
                                .optString("ihe_info_home_large_id"));
                        homeInfo3Entity.setIle_name(index_item
                                .optString("ile_name"));
                        homeInfo3Entity.setIhe_index_cover(index_item
                                .optString("ihe_index_cover"));
                        homeInfo3Entity.setIhe_title(index_item
                                .optString("ihe_title"));
                        homeInfo3Entity.setIhe_cover(index_item
                                .optString("ihe_cover"));
                        homeInfo3Entity.setIhe_profile(index_item
                                .optString("ihe_profile"));
                        homeInfo3Entity.setIhe_support_num(index_item
                                .optString("ihe_support_num"));
                        homeInfo3Entity.setIhe_read_num(index_item
                                .optString("ihe_read_num"));
                        homeInfo3Entity.setIhe_comment_num(index_item
                                .optString("ihe_comment_num"));
                        homeInfo3Entity.setIhe_store_num(index_item
                                .optString("ihe_store_num"));
                        homeInfo3Entity.setIhe_share_num(index_item
                                .optString("ihe_share_num"));
                        homeInfo3Entity.setIhe_create_time(index_item
                                .optString("ihe_create_time"));
                        homeInfo3Entity.setUrl(index_item.optString("url"));
                        homeInfo3Entity.setPlatform_url(index_item
                                .optString("platform_url"));
                        homeInfo3Entity.setIs_store(index_item
                                .optString("is_store"));
                        homeInfo3Entity.setIs_support(index_item
                                .optString("is_support"));
                        homeInfo3EntityList.add(homeInfo3Entity);
                    }
                    // Stored only after every element parsed. Any throw inside the loop leaves the
                    // previous top list in place.
                    HomeHandle.getIns().setHometopInfoList(homeInfo3EntityList);
                } else if (code.equals("0")) {
                    return false;
                }
                iserror = true;

            } catch (Exception e) {
                LogUtil.log("=parsehometopinfo=e=" + e.getMessage());
            }
        }

        return iserror;
    }

    /**
     * Each top-level item is a group (isl_id, isl_name, is_more) holding its own nested ihe_items
     * list. One malformed group fails the whole parse, and nothing is stored.
     */
    private static boolean parsehometopinfo2(String result) {
        boolean iserror = false;
        LogUtil.log("=parsehometopinfo2=");
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                String code = obj.optString("code");
                DataHandle.getIns().setCode(code);
                String msg = obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=parsehometopinfo2=msg="
                        + DataHandle.getIns().getMsg());
                if (code.equals("1")) {
                    JSONObject data = obj.optJSONObject("data");
                    JSONArray items = data.optJSONArray("items");
                    List<HomeInfoStyle2Entity> list = new ArrayList<HomeInfoStyle2Entity>();
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.optJSONObject(i);
                        HomeInfoStyle2Entity info = new HomeInfoStyle2Entity();

                        info.setIsl_id(item.optString("isl_id"));
                        info.setIsl_name(item.optString("isl_name"));
                        info.setIs_more(item.optString("is_more"));

                        // Every group must carry an "ihe_items" array. A missing one gives null,
                        // length() throws, and the method returns false.
                        JSONArray items1 = item.optJSONArray("ihe_items");
                        List<HomeInfoStytleEntity> list1 = new ArrayList<HomeInfoStytleEntity>();
                        for (int a = 0; a < items1.length(); a++) {
                            JSONObject item1 = items1.optJSONObject(a);

                            HomeInfoStytleEntity info1 = new HomeInfoStytleEntity();

                            info1.setIhe_id(item1.optString("ihe_id"));
                            info1.setIhe_info_home_large_id(item1
                                    .optString("ihe_info_home_large_id"));
                            info1.setIle_name(item1.optString("ile_name"));
                            info1.setIhe_index_cover(item1
                                    .optString("ihe_index_cover"));
                            info1.setIhe_title(item1.optString("ihe_title"));
                            info1.setIhe_cover(item1.optString("ihe_cover"));
                            info1.setIhe_profile(item1.optString("ihe_profile"));
                            info1.setIhe_support_num(item1
                                    .optString("ihe_support_num"));
                            info1.setIhe_read_num(item1
                                    .optString("ihe_read_num"));
                            info1.setIhe_comment_num(item1
                                    .optString("ihe_comment_num"));
                            info1.setIhe_store_num(item1
                                    .optString("ihe_store_num"));
                            info1.setIhe_share_num(item1
                                    .optString("ihe_share_num"));
                            info1.setIhe_create_time(item1
                                    .optString("ihe_create_time"));
                            info1.setUrl(item1.optString("url"));
                            info1.setPlatform_url(item1
                                    .optString("platform_url"));
                            info1.setIs_store(item1.optString("is_store"));
                            info1.setIs_support(item1.optString("is_support"));

                            list1.add(info1);
                        }
                        // The nested list is attached to its group before the group is added. The
                        // outer order follows the server's array order.
                        info.setIhe_items(list1);

                        list.add(info);
                    }
                    // Set once, after all groups and their entries are built.
                    HomeHandle.getIns().setHomeInfoStyle2EntityList(list);
                    LogUtil.log("==HomeInfoStyle2EntityList==size="
                            + list.size());
                } else if (code.equals("0")) {
                    return false;
                }
                iserror = true;

            } catch (Exception e) {
                LogUtil.log("=parsehometopinfo2=e=" + e.getMessage());
                iserror = false;
            }
        }

        return iserror;
    }

    /**
     * Splits keyword suggestions into a system list and a user list, stored in FDataHandle under
     * separate setters.
     */
    private static boolean parseKeywordSearech(String result) {
        LogUtil.log("=parseKeywordSearech=");
        boolean iserror = false;
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                String code = obj.optString("code");
                DataHandle.getIns().setCode(code);
                String msg = obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                if (code.equals("1")) {
                    JSONObject data = obj.optJSONObject("data");
                    // Both arrays are fetched up front. If either is missing, its loop throws on
                    // length(): the system list can already be stored when the user array turns
                    // out to be absent.
                    JSONArray sys_items = data.optJSONArray("sys_items");
                    JSONArray usr_items = data.optJSONArray("usr_items");

                    List<FKeyWordSearchEntity> list1 = new ArrayList<FKeyWordSearchEntity>();
                    for (int i = 0; i < sys_items.length(); i++) {
                        JSONObject item = sys_items.optJSONObject(i);
                        FKeyWordSearchEntity info = new FKeyWordSearchEntity();
                        info.setKsh_id(item.optString("ksh_id"));
                        info.setKsh_name(item.optString("ksh_name"));
                        info.setKsh_platform(item.optString("ksh_platform"));

                        list1.add(info);
                    }
                    // Stored before the user items are walked, so a failure there still leaves the
                    // system list replaced.
                    FDataHandle.getIns().setSysSearchlist(list1);

                    List<FKeyWordSearchEntity> list2 = new ArrayList<FKeyWordSearchEntity>();
                    // Entries use the same three fields as the system list. Only the target setter
                    // differs.
                    for (int a = 0; a < usr_items.length(); a++) {
                        JSONObject item = usr_items.optJSONObject(a);
                        FKeyWordSearchEntity info = new FKeyWordSearchEntity();
                        info.setKsh_id(item.optString("ksh_id"));
                        info.setKsh_name(item.optString("ksh_name"));
                        info.setKsh_platform(item.optString("ksh_platform"));

                        list2.add(info);
                    }
                    // The result flag is set only after this line, so true means both lists were
                    // replaced.
                    FDataHandle.getIns().setUsrSearchlist(list2);
                } else if (code.equals("0")) {
                    return false;
                }
                iserror = true;
            } catch (Exception e) {
                LogUtil.log("=parseKeywordSearech=e=" + e.getMessage());
                iserror = false;
            }
        }

        return iserror;
    }
}
