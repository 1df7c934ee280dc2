package com.jallazo.aijia_1.http;
import com.jallazo.aijia_1.bean.ApplyHistoryEntity;
import com.jallazo.aijia_1.bean.FanGetEntity;
import com.jallazo.aijia_1.bean.FansConsumeEntity;
import com.jallazo.aijia_1.bean.FansEntity;
import com.jallazo.aijia_1.bean.HomeCommentEntity;
import com.jallazo.aijia_1.bean.StartHomeEntity;
import com.jallazo.aijia_1.bean.SunItemEntity;
import com.jallazo.aijia_1.bean.TodayNewsEntitiy;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.util.ConvertUtils;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns JSON responses into entity lists held by the DataHandle and HomeHandle singletons; nothing
 * parsed is returned to the caller. Every parser follows one contract: false for an input
 * StringUtil reports empty, for code "0" or for any exception, and true otherwise.
 */
public class MyParseUtil {

    /**
     * Parses one page of the apply history. On code "1" it replaces both the stored history list
     * and its total page.
     */
    private static boolean parseApplyHis(String result) {
        LogUtil.log("=parseApplyHis=");
        boolean success = false;
        String code = null;
        String msg = null;
        String totalpage = null;
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                code = obj.optString("code");
                // Code and message are stored before any branch, so callers can read the server
                // message even when this method returns false.
                DataHandle.getIns().setCode(code);
                msg = obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
                // optString returns "" rather than null for a missing key, so code is never null
                // here.
                if (code.equals("1")) {
                    // optJSONObject returns null when "data" is absent or not an object. The next
                    // call then throws NullPointerException, and the catch turns it into a false
                    // result.
                    JSONObject data = obj.optJSONObject("data");
                    totalpage = data.optString("totalPage");
                    JSONArray items = data.optJSONArray("items");
                    JSONObject item = null;
                    ApplyHistoryEntity info = null;
                    List<ApplyHistoryEntity> list = new ArrayList<ApplyHistoryEntity>();
                    // A missing items array or a non-object element makes this loop throw, and the
                    // method returns false. The list is stored only after the loop, so a failed
                    // parse leaves the previous list and page count in place.
                    for (int i = 0; i < items.length(); i++) {
                        item = items.optJSONObject(i);
                        info = new ApplyHistoryEntity();
                        info.setIdealmoney(item.optString("uil_ideal_money"));
                        info.setEffect(item.optString("uil_is_effect"));
                        info.setCreatetime(item.optString("uil_create_time"));
                        info.setModigytime(item.optString("uil_modify_time"));
                        list.add(info);
                    }
                    DataHandle.getIns().setApplyhis_totalpage(totalpage);
                    DataHandle.getIns().setApplyhis(list);
                } else if (code.equals("0")) {
                    return success;
                }
                success = true;
            } catch (Exception e) {
                LogUtil.log("=parseApplyHis=e=" + e.getMessage());
            }
        }
        return success;
    }

    /**
     * Parses the first page of the fan list together with the fan and club counts.
     */
    private static boolean parseFanList(String result) {
        LogUtil.log("=parseFanList=");
        boolean success = false;
        String code = null;
        String msg = null;
        String totalpage = null;
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                code = obj.optString("code");
                DataHandle.getIns().setCode(code);
                msg = obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
                if (code.equals("1")) {
                    JSONObject data = obj.optJSONObject("data");
                    totalpage = data.optString("totalPage");
                    String count = data.optString("usr_fan_count");
                    String clubcount = data.optString("usr_fan_club_count");
                    LogUtil.log("count:" + count + ",normal:" + clubcount);
                    // The two counts are stored before items is read. If the items array is
                    // missing, the counts change while the old fan list and page count remain.
                    DataHandle.getIns().setFanscount(count);
                    DataHandle.getIns().setFansclubcount(clubcount);
                    JSONArray items = data.optJSONArray("items");
                    JSONObject item = null;
                    FansEntity info = null;
                    List<FansEntity> list = new ArrayList<FansEntity>();
                    for (int i = 0; i < items.length(); i++) {
                        item = items.optJSONObject(i);
                        info = new FansEntity();
                        info.setFid(item.optString("usr_id"));
                        info.setFname(item.optString("usr_name"));
                        info.setFhead(item.optString("usr_head"));
                        info.setFcreatetime(item.optString("usr_create_time"));
                        info.setUsr_fans_num(item.optString("usr_fans_num"));
                        info.setUser_remark(item.optString("user_remark"));
                        info.setUser_remark_tel(item.optString("user_remark_tel"));
                        list.add(info);
                    }
                    DataHandle.getIns().setFans_totalpage(totalpage);
                    DataHandle.getIns().setFanlist(list);
                } else if (code.equals("0")) {
                    return success;
                }
                success = true;
            } catch (Exception e) {
                LogUtil.log("=parseFanList=e=" + e.getMessage());
            }
        }
        return success;
    }

    /**
     * Reads the same response shape as parseFanList, but stores the list and page count in the
     * separate "more" slots, so loading a further page does not replace the first page's data.
     */
    private static boolean parseMoreFanList(String result) {
        LogUtil.log("=parseMoreFanList=");
        boolean success = false;
        String code = null;
        String msg = null;
        String totalpage = null;
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                code = obj.optString("code");
                DataHandle.getIns().setCode(code);
                msg = obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
                if (code.equals("1")) {
                    JSONObject data = obj.optJSONObject("data");
                    totalpage = data.optString("totalPage");
                    String count = data.optString("usr_fan_count");
                    String clubcount = data.optString("usr_fan_club_count");
                    LogUtil.log("count:" + count + ",normal:" + clubcount);
                    // These count fields are shared with parseFanList, so whichever of the two
                    // parsed last decides the counts.
                    DataHandle.getIns().setFanscount(count);
                    DataHandle.getIns().setFansclubcount(clubcount);
                    JSONArray items = data.optJSONArray("items");
                    JSONObject item;
                    FansEntity info;
                    List<FansEntity> list = new ArrayList<FansEntity>();
                    for (int i = 0; i < items.length(); i++) {
                        item = items.optJSONObject(i);
                        info = new FansEntity();
                        info.setFid(item.optString("usr_id"));
                        info.setFname(item.optString("usr_name"));
                        info.setFhead(item.optString("usr_head"));
                        info.setFcreatetime(item.optString("usr_create_time"));
                        info.setUsr_fans_num(item.optString("usr_fans_num"));
                        info.setUser_remark(item.optString("user_remark"));
                        info.setUser_remark_tel(item.optString("user_remark_tel"));
                        list.add(info);
                    }
                    DataHandle.getIns().setMorefans_totalpage(totalpage);
                    DataHandle.getIns().setMorefanlist(list);
                } else if (code.equals("0")) {
                    return success;
                }
                success = true;
            } catch (Exception e) {
                LogUtil.log("=parseMoreFanList=e=" + e.getMessage());
            }
        }
        return success;
    }

    /**
     * Parses the fan income list and its total ideal money.
     */
    private static boolean parseFanGetList(String result) {
        LogUtil.log("=parseFanGetList=");
        boolean success = false;
        String code = null;
        String msg = null;
        String totalpage = null;
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                code = obj.optString("code");
                DataHandle.getIns().setCode(code);
                msg = obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
                if (code.equals("1")) {
                    JSONObject data = obj.optJSONObject("data");
                    totalpage = data.optString("totalPage");
                    String ideal_money = data.optString("uil_total_ideal_money");
                    // The total is stored before items is read, so a missing items array still
                    // updates it.
                    DataHandle.getIns().setFansgetideal_money(ideal_money);
                    JSONArray items = data.optJSONArray("items");
                    JSONObject item = null;
                    FanGetEntity info = null;
                    List<FanGetEntity> list = new ArrayList<FanGetEntity>();
                    for (int i = 0; i < items.length(); i++) {
                        item = items.optJSONObject(i);
                        info = new FanGetEntity();
                        info.setUil_ideal_money(item.optString("uil_ideal_money"));
                        info.setUil_modify_time(item.optString("uil_modify_time"));
                        list.add(info);
                    }
                    // parseFansSale writes this same total-page field, so it reflects whichever of
                    // the two lists was parsed last.
                    DataHandle.getIns().setFans_consumetotalpage(totalpage);
                    DataHandle.getIns().setFangetlist(list);
                } else if (code.equals("0")) {
                    return success;
                }
                success = true;
            } catch (Exception e) {
                LogUtil.log("=parseFanGetList=e=" + e.getMessage());
            }
        }
        return success;
    }

    /**
     * Parses the fan consumption list together with the money and sales totals.
     */
    private static boolean parseFansSale(String result) {
        LogUtil.log("=parseFansSale=");
        boolean success = false;
        String code = null;
        String msg = null;
        String totalpage = null;
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                code = obj.optString("code");
                DataHandle.getIns().setCode(code);
                msg = obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
                if (code.equals("1")) {
                    JSONObject data = obj.optJSONObject("data");
                    totalpage = data.optString("totalPage");
                    String money = data.optString("uil_total_ideal_money");
                    String sales = data.optString("usr_fan_sales");
                    LogUtil.log("money:" + money + ",sales:" + sales);
                    // Both totals are stored before the items array is read, so a missing array
                    // leaves them updated next to the previous list.
                    DataHandle.getIns().setFans_idealmoney(money);
                    DataHandle.getIns().setFans_sales(sales);
                    JSONArray items = data.optJSONArray("items");
                    JSONObject item = null;
                    FansConsumeEntity info = null;
                    List<FansConsumeEntity> list = new ArrayList<FansConsumeEntity>();
                    for (int i = 0; i < items.length(); i++) {
                        item = items.optJSONObject(i);
                        info = new FansConsumeEntity();
                        info.setLevel(item.optString("usr_lv"));
                        info.setAmount(item.optString("orr_amount"));
                        info.setModify(item.optString("uil_modify_time"));
                        info.setMoney(item.optString("uil_ideal_money"));
                        info.setShow_content(item.optString("show_content"));
                        list.add(info);
                    }
                    // This page count is shared with parseFanGetList, so whichever of the two
                    // parsed last decides it.
                    DataHandle.getIns().setFans_consumetotalpage(totalpage);
                    DataHandle.getIns().setFansalelist(list);
                } else if (code.equals("0")) {
                    return success;
                }
                success = true;
            } catch (Exception e) {
                LogUtil.log("=parseFansSale=e=" + e.getMessage());
            }
        }
        return success;
    }

    /**
     * Parses the start-home list into HomeHandle. No total page is read for this list.
     */
    private static boolean parseStartHomeList(String result) {
        LogUtil.log("=parseStartHomeList=");
        boolean success = false;
        String code = null;
        String msg = null;
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                code = obj.optString("code");
                DataHandle.getIns().setCode(code);
                msg = obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
                if (code.equals("1")) {
                    JSONObject data = obj.optJSONObject("data");
                    List<StartHomeEntity> list = new ArrayList<StartHomeEntity>();
                    JSONArray items = data.optJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.optJSONObject(i);
                        StartHomeEntity info = new StartHomeEntity();
                        info.setIhe_id(item.optString("ihe_id"));
                        info.setIhe_info_home_type(item.optString("ihe_info_home_type"));
                        info.setIht_name(item.optString("iht_name"));
                        info.setIhe_title(item.optString("ihe_title"));
                        info.setIhe_cover(item.optString("ihe_cover"));
                        info.setIhe_profile(item.optString("ihe_profile"));
                        info.setIhe_support_num(item.optString("ihe_support_num"));
                        info.setIhe_nonsupport_num(item.optString("ihe_nonsupport_num"));
                        info.setIhe_read_num(item.optString("ihe_read_num"));
                        info.setIhe_comment_num(item.optString("ihe_comment_num"));
                        info.setIhe_store_num(item.optString("ihe_store_num"));
                        info.setIhe_share_num(item.optString("ihe_share_num"));
                        info.setIhe_create_time(item.optString("ihe_create_time"));
                        info.setUrl(item.optString("url"));
                        info.setPlatform_url(item.optString("platform_url"));
                        info.setIs_store(item.optString("is_store"));
                        info.setIs_support(item.optString("is_support"));
                        info.setIs_nonsupport(item.optString("is_nonsupport"));
                        list.add(info);
                    }
                    // The stored list is replaced only after every item has parsed.
                    HomeHandle.getIns().setStarthomelist(list);
                } else if (code.equals("0")) {
                    return success;
                }
                success = true;
            } catch (Exception e) {
                LogUtil.log("=parseStartHomeList=e=" + e.getMessage());
            }
        }
        return success;
    }

    /**
     * Parses the third-page start-home list and its page count into separate HomeHandle slots, so
     * it never replaces the list stored by parseStartHomeList.
     */
    private static boolean parseStartHomeList3(String result) {
        LogUtil.log("=parseStartHomeList3=");
        boolean success = false;
        String code = null;
        String msg = null;
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                code = obj.optString("code");
                DataHandle.getIns().setCode(code);
                msg = obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
                if (code.equals("1")) {
                    JSONObject data = obj.optJSONObject("data");
                    // optInt yields 0 when totalPage is missing or not a number. The other parsers
                    // keep totalPage as a string.
                    int totalpage3 = data.optInt("totalPage");
                    List<StartHomeEntity> list = new ArrayList<StartHomeEntity>();
                    JSONArray items = data.optJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.optJSONObject(i);
                        StartHomeEntity info = new StartHomeEntity();
                        info.setIhe_id(item.optString("ihe_id"));
                        info.setIhe_info_home_type(item.optString("ihe_info_home_type"));
                        info.setIht_name(item.optString("iht_name"));
                        info.setIhe_title(item.optString("ihe_title"));
                        info.setIhe_cover(item.optString("ihe_cover"));
                        info.setIhe_profile(item.optString("ihe_profile"));
                        info.setIhe_support_num(item.optString("ihe_support_num"));
                        info.setIhe_nonsupport_num(item.optString("ihe_nonsupport_num"));
                        info.setIhe_read_num(item.optString("ihe_read_num"));
                        info.setIhe_comment_num(item.optString("ihe_comment_num"));
                        info.setIhe_store_num(item.optString("ihe_store_num"));
                        info.setIhe_share_num(item.optString("ihe_share_num"));
                        info.setIhe_create_time(item.optString("ihe_create_time"));
                        info.setUrl(item.optString("url"));
                        info.setPlatform_url(item.optString("platform_url"));
                        info.setIs_store(item.optString("is_store"));
                        info.setIs_support(item.optString("is_support"));
                        list.add(info);
                    }
                    // Page count and list are written together only after every item has parsed.
                    HomeHandle.getIns().setThirdpage(totalpage3);
                    LogUtil.log("===thirdfragment=Totalpage=" + totalpage3);
                    HomeHandle.getIns().setStarthomelist3(list);
                } else if (code.equals("0")) {
                    return success;
                }
                success = true;
            } catch (Exception e) {
                LogUtil.log("=parseStartHomeList3=e=" + e.getMessage());
            }
        }
        return success;
    }

    /**
     * Parses one page of home comments into HomeHandle.
     */
    private static boolean parseHomeCommentList(String result) {
        LogUtil.log("=parseHomeCommentList=");
        boolean success = false;
        String code = null;
        String msg = null;
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                code = obj.optString("code");
                DataHandle.getIns().setCode(code);
                msg = obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
                if (code.equals("1")) {
                    JSONObject data = obj.optJSONObject("data");
                    String totalpage = data.optString("totalPage");
                    List<HomeCommentEntity> list = new ArrayList<HomeCommentEntity>();
                    JSONArray items = data.optJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.optJSONObject(i);
                        HomeCommentEntity info = new HomeCommentEntity();
                        info.setIhr_id(item.optString("ihr_id"));
                        info.setIhr_info_home_id(item.optString("ihr_info_home_id"));
                        info.setUsr_name(item.optString("usr_name"));
                        info.setUsr_head(item.optString("usr_head"));
                        info.setBe_usr_name(item.optString("be_usr_name"));
                        info.setIhr_content(item.optString("ihr_content"));
                        info.setIhr_be_content(item.optString("ihr_be_content"));
                        info.setIhr_support_num(item.optString("ihr_support_num"));
                        info.setIhr_create_time(item.optString("ihr_create_time"));
                        info.setIs_support(item.optString("is_support"));
                        list.add(info);
                    }
                    HomeHandle.getIns().setHomecommentlist(list);
                    // The page count is stored after the list, and both are written only once
                    // every item has parsed.
                    HomeHandle.getIns().setHomeCommentTPage(ConvertUtils.toInt(totalpage));
                } else if (code.equals("0")) {
                    return success;
                }
                success = true;
            } catch (Exception e) {
                LogUtil.log("=parseHomeCommentList=e=" + e.getMessage());
            }
        }
        return success;
    }

    /**
     * Parses the home screen response: cover text, the first index item and the sun item list.
     * Each part is stored as soon as it is read, so a failure partway leaves the earlier parts
     * updated.
     */
    private static boolean parseHomeInfo2(String result) {
        LogUtil.log("=parseHomeInfo2=");
        boolean success = false;
        String code = null;
        String msg = null;
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                code = obj.optString("code");
                DataHandle.getIns().setCode(code);
                msg = obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
                if (code.equals("1")) {
                    JSONObject data = obj.optJSONObject("data");
                    //head
                    String cover_texts = data.optString("cover_texts");
                    // Stored before index_items is read, so it changes even if the rest of this
                    // response fails to parse.
                    HomeHandle.getIns().setCoverText(cover_texts);
                    JSONArray index_items = data.optJSONArray("index_items");
                    List<TodayNewsEntitiy> todayNewsEntitiyList = new ArrayList<TodayNewsEntitiy>();
                    TodayNewsEntitiy todayNewsEntitiy = null;
                    JSONObject index_item;
                    for (int i = 0; i < index_items.length(); i++) {
                        index_item = index_items.optJSONObject(i);
                        todayNewsEntitiy = new TodayNewsEntitiy();
                        todayNewsEntitiy.setIhe_id(index_item.optString("ihe_id"));
                        todayNewsEntitiy.setIhe_info_home_type(index_item.optString("ihe_info_home_type"));
                        todayNewsEntitiy.setIht_name(index_item.optString("iht_name"));
                        todayNewsEntitiy.setIhe_index_cover(index_item.optString("ihe_index_cover"));
                        todayNewsEntitiy.setIhe_title(index_item.optString("ihe_title"));
                        todayNewsEntitiy.setIhe_cover(index_item.optString("ihe_cover"));
                        todayNewsEntitiy.setIhe_profile(index_item.optString("ihe_profile"));
                        todayNewsEntitiy.setIhe_support_num(index_item.optString("ihe_support_num"));
                        todayNewsEntitiy.setIhe_nonsupport_num(index_item.optString("ihe_nonsupport_num"));
                        todayNewsEntitiy.setIhe_read_num(index_item.optString("ihe_read_num"));
                        todayNewsEntitiy.setIhe_comment_num(index_item.optString("ihe_comment_num"));
                        todayNewsEntitiy.setIhe_store_num(index_item.optString("ihe_store_num"));
                        todayNewsEntitiy.setIhe_share_num(index_item.optString("ihe_share_num"));
                        todayNewsEntitiy.setIhe_create_time(index_item.optString("ihe_create_time"));
                        todayNewsEntitiy.setUrl(index_item.optString("url"));
                        todayNewsEntitiy.setPlatform_url(index_item.optString("platform_url"));
                        todayNewsEntitiy.setIs_store(index_item.optString("is_store"));
                        todayNewsEntitiy.setIs_support(index_item.optString("is_support"));
                        todayNewsEntitiyList.add(todayNewsEntitiy);
                    }
                    LogUtil.log("==todayNewsEntitiyList==size==" + todayNewsEntitiyList.size());
                    // Only the first index item is kept. An empty index_items array makes get(0)
                    // throw, the catch returns false, and the cover text written above stays while
                    // the sun item list keeps its previous contents.
                    HomeHandle.getIns().setTodayNewsEntitiy(todayNewsEntitiyList.get(0));
                    //瀑布流
                    JSONArray items = data.optJSONArray("sun_items");
                    JSONObject item;
                    SunItemEntity info;
                    List<SunItemEntity> list = new ArrayList<SunItemEntity>();
                    for (int i = 0; i < items.length(); i++) {
                        item = items.optJSONObject(i);
                        info = new SunItemEntity();
                        info.setSun_id(item.optString("sun_id"));
                        info.setSun_sun_board_id(item.optString("sun_sun_board_id"));
                        info.setSbd_name(item.optString("sbd_name"));
                        info.setUsr_name(item.optString("usr_name"));
                        info.setUsr_head(item.optString("usr_head"));
                        info.setSun_cover(item.optString("sun_cover"));
                        info.setSun_content(item.optString("sun_content"));
                        info.setSun_width(item.optString("sun_width"));
                        info.setSun_height(item.optString("sun_height"));
                        info.setSun_support_num(item.optString("sun_support_num"));
                        info.setSun_nonsupport_num(item.optString("sun_nonsupport_num"));
                        info.setSun_read_num(item.optString("sun_read_num"));
                        info.setSun_comment_num(item.optString("sun_comment_num"));
                        info.setSun_create_time(item.optString("sun_create_time"));
                        info.setIs_support(item.optString("is_support"));
                        // sun_cover is read twice: stored whole through setSun_cover above, and
                        // split here into the first image and the full picture list.
                        String pic = item.optString("sun_cover");
                        // String.split drops trailing empty pieces, so "a.jpg;b.jpg;" gives
                        // ["a.jpg", "b.jpg"] with firstcover "a.jpg". A cover made only of
                        // separators, such as ";", gives an empty array, strs[0] throws, and the
                        // whole parse returns false.
                        String[] strs = pic.split(";");
                        info.setFirstcover(strs[0]);
                        List<String> piclist = new ArrayList<String>();
                        for (int j = 0; j < strs.length; j++) {
                            piclist.add(strs[j]);
                        }
                        info.setPiclist(piclist);
                        LogUtil.log("===strs[0]===" + strs[0]);
                        list.add(info);
                    }
                    LogUtil.log("===home=pubuliu=size=" + list.size());
                    // Written last, so it changes only when the cover text, the index item and
                    // every sun item have all parsed.
                    HomeHandle.getIns().setHomesunItemEntityList(list);
                } else if (code.equals("0")) {
                    return success;
                }
                success = true;
            } catch (Exception e) {
                LogUtil.log("=parseHomeInfo2=e=" + e.getMessage());
            }
        }
        return success;
    }
}
