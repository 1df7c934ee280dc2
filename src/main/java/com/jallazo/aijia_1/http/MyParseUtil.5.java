package com.jallazo.aijia_1.http;

import com.jallazo.aijia_1.bean.HomeNewCommentEntity;
import com.jallazo.aijia_1.bean.HomeZixunDetailEntity;
import com.jallazo.aijia_1.bean.JubaoEntity;
import com.jallazo.aijia_1.bean.NewInfoTagEntity;
import com.jallazo.aijia_1.bean.SunCommentEntity;
import com.jallazo.aijia_1.bean.SunItemEntity;
import com.jallazo.aijia_1.bean.SunModeEntity;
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
 * Parsers that turn JSON response strings for sun posts, comments,
 * user posts, tags and home articles into entities and store them in HomeHandle.
 */
public class MyParseUtil {

    /**
     * Shared contract for every parser here: it returns false on empty input, unparseable JSON,
     * code "0" or any exception. It returns true otherwise, and stores results in HomeHandle only
     * when code is "1".
     */
    private static boolean parseSocialSunList(String result){
        LogUtil.log("=parseSocialSunList=");
        if(StringUtil.isStringEmpty(result)){
            return false;
        } else{
            try{
                // JSONObject throws on malformed text. The catch below turns that into false, so
                // nothing in HomeHandle or DataHandle changes.
                JSONObject obj=new JSONObject(result);
                String code_msg=obj.optString("code");
                // Code and message are stored before the code is checked, so a caller that gets
                // false for code "0" can still read the message from DataHandle.
                DataHandle.getIns().setCode(code_msg);
                String msg=  obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=msg="+DataHandle.getIns().getMsg());
                // Only "1" stores anything. "0" returns false. Any other value, including "" when
                // the key is absent, falls through to return true with nothing stored.
                if (code_msg.equals("1")){
                    // optJSONObject returns null when "data" is absent or not an object. The next
                    // call then throws, and the catch returns false.
                    JSONObject data=obj.optJSONObject("data");
                    String coverNum =data.optString("coverNum");
                    // The setters run in order: coverNum, page count, then the post list, each
                    // before sbd_items and ret_items are read. If either later array is missing,
                    // the method returns false, but these earlier values have already been
                    // replaced.
                    HomeHandle.getIns().setCoverNum(coverNum);

                    // optInt yields 0 when totalPage is missing or not numeric. The comment
                    // parsers write this same SunTotalpage field, so it holds whichever page count
                    // was parsed last.
                    int totalpage=data.optInt("totalPage");
                    HomeHandle.getIns().setSunTotalpage(totalpage);
                    JSONArray items=data.optJSONArray("items");

                    SunItemEntity info;
                    List<SunItemEntity> list=new ArrayList<SunItemEntity>();
                    for (int i = 0; i <items.length() ; i++) {
                        // A non-object element gives null here and the next line throws. That
                        // aborts the whole parse, so the list below is not stored and the previous
                        // one stays.
                        JSONObject item=items.optJSONObject(i);
                        info=new SunItemEntity();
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
                        info.setPlatform_url(item.optString("platform_url"));
                        info.setRcn_id(item.optString("rcn_id"));
                        info.setRcn_title(item.optString("rcn_title"));
                        info.setRes_title(item.optString("res_title"));
                        info.setUsr_health_days(item.optString("usr_health_days"));
                        info.setHll_level(item.optString("hll_level"));
                        info.setIs_relate_recipes(item.optString("is_relate_recipes"));
                        List<String> piclist=new ArrayList<String>();
                        // The guard is needed because "".split(";") returns one empty string.
                        // Without it, an empty cover would give a one-entry list holding "" and a
                        // firstcover of "". With it, piclist is empty and firstcover is left
                        // unset.
                        if(!item.optString("sun_cover").equals("")){
                            // For example, "a.jpg;b.jpg;" splits to ["a.jpg", "b.jpg"], since
                            // trailing empty parts are dropped. ";a.jpg" keeps a leading "", which
                            // then becomes firstcover.
                            String[] strs=item.optString("sun_cover").split(";");
                            info.setFirstcover(strs[0]);
                            for(int a=0;a<strs.length;a++){
                                piclist.add(strs[a]);
                            }
                        }
                        info.setPiclist(piclist);
                        list.add(info);
                    }
                    HomeHandle.getIns().setSocialsunItemEntityList(list);

                    // Board entries come from "sbd_items" and are stored as a full replacement of
                    // the previous board list.
                    JSONArray item_mode=data.optJSONArray("sbd_items");
                    SunModeEntity modeentity;
                    List<SunModeEntity> list_mode=new ArrayList<SunModeEntity>();
                    for (int i = 0; i <item_mode.length() ; i++) {
                        JSONObject objitem_mode=item_mode.optJSONObject(i);
                        modeentity=new SunModeEntity();
                        modeentity.setSbd_id(objitem_mode.optString("sbd_id"));
                        modeentity.setSbd_name(objitem_mode.optString("sbd_name"));
                        modeentity.setIs_relate_recipes(objitem_mode.optString("is_relate_recipes"));
                        list_mode.add(modeentity);
                    }
                    HomeHandle.getIns().setSunmodeList(list_mode);

                    // Entries from "ret_items" replace the stored JubaoEntity list. A missing
                    // array throws here after the post and board lists are already stored.
                    JSONArray item_jubao=data.optJSONArray("ret_items");
                    JubaoEntity jubaoentity;
                    List<JubaoEntity> jubao_list=new ArrayList<JubaoEntity>();
                    for (int i = 0; i <item_jubao.length() ; i++) {
                        JSONObject objitem_jubao=item_jubao.optJSONObject(i);
                        jubaoentity=new JubaoEntity();
                        jubaoentity.setRet_id(objitem_jubao.optString("ret_id"));
                        jubaoentity.setRet_name(objitem_jubao.optString("ret_name"));
                        jubao_list.add(jubaoentity);
                    }
                    HomeHandle.getIns().setJubaoList(jubao_list);
                }else if(code_msg.equals("0")){
                    return false;
                }
                return true;
            }catch (Exception e){
                LogUtil.log("=parseSocialSunList=e="+e.getMessage());
                return false;
            }
        }
    }
    private static boolean parseSunCommentList(String result){
        LogUtil.log("=parseSunCommentList=");
        if(StringUtil.isStringEmpty(result)){
            return false;
        } else{
            try{
                JSONObject obj=new JSONObject(result);
                String code_msg=obj.optString("code");
                DataHandle.getIns().setCode(code_msg);
                String msg=  obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=msg="+DataHandle.getIns().getMsg());
                if (code_msg.equals("1")){
                    JSONObject data=obj.optJSONObject("data");
                    String totalpage=data.optString("totalPage");
                    SunCommentEntity info;
                    List<SunCommentEntity> list=new ArrayList<SunCommentEntity>();
                    JSONArray items=data.optJSONArray("items");
                    for (int i = 0; i <items.length() ; i++) {
                        JSONObject item=items.optJSONObject(i);
                        info=new SunCommentEntity();
                        info.setSry_id(item.optString("sry_id"));
                        info.setSry_sun_id(item.optString("sry_sun_id"));
                        info.setUsr_name(item.optString("usr_name"));
                        info.setUsr_head(item.optString("usr_head"));
                        info.setUsr_health_days(item.optString("usr_health_days"));
                        info.setHll_level(item.optString("hll_level"));
                        info.setBe_usr_name(item.optString("be_usr_name"));

                        info.setSry_content(item.optString("sry_content"));
                        info.setSry_be_content(item.optString("sry_be_content"));
                        info.setSry_key(item.optString("sry_key"));
                        info.setSry_value(item.optString("sry_value"));
                        info.setSry_value_title(item.optString("sry_value_title"));

                        info.setSry_be_key(item.optString("sry_be_key"));
                        info.setSry_be_value(item.optString("sry_be_value"));
                        info.setSry_be_value_title(item.optString("sry_be_value_title"));
                        info.setSry_support_num(item.optString("sry_support_num"));
                        info.setSry_create_time(item.optString("sry_create_time"));
                        info.setIs_support(item.optString("is_support"));
                        list.add(info);
                    }
                    // The list and the page count are both set after the loop. A failing item
                    // therefore leaves both unchanged.
                    HomeHandle.getIns().setSuncommentlist(list);
                    HomeHandle.getIns().setSunTotalpage(ConvertUtils.toInt(totalpage));
                }else if(code_msg.equals("0")){
                    return false;
                }
                return true;
            }catch (Exception e){
                LogUtil.log("=parseSunCommentList=e="+e.getMessage());
                return false;
            }
        }
    }

    /**
     * This reads the same comment fields as the parser above, adds sun_content, and omits
     * usr_health_days. It stores into SunNewcommentlist rather than Suncommentlist.
     */
    private static boolean parseSocialSunCommentList(String result){
        LogUtil.log("=parseSocialSunCommentList=");
        if(StringUtil.isStringEmpty(result)){
            return false;
        } else{
            try{
                JSONObject obj=new JSONObject(result);
                String code_msg=obj.optString("code");
                DataHandle.getIns().setCode(code_msg);
                String msg=  obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=msg="+DataHandle.getIns().getMsg());
                if (code_msg.equals("1")){
                    JSONObject data=obj.optJSONObject("data");
                    String totalpage=data.optString("totalPage");
                    SunCommentEntity info;
                    List<SunCommentEntity> list=new ArrayList<SunCommentEntity>();
                    JSONArray items=data.optJSONArray("items");
                    for (int i = 0; i <items.length() ; i++) {
                        JSONObject item=items.optJSONObject(i);
                        info=new SunCommentEntity();
                        info.setSry_id(item.optString("sry_id"));
                        info.setSry_sun_id(item.optString("sry_sun_id"));
                        info.setHll_level(item.optString("hll_level"));
                        info.setUsr_name(item.optString("usr_name"));
                        info.setUsr_head(item.optString("usr_head"));
                        info.setBe_usr_name(item.optString("be_usr_name"));
                        info.setSry_content(item.optString("sry_content"));
                        info.setSry_be_content(item.optString("sry_be_content"));
                        info.setSry_support_num(item.optString("sry_support_num"));
                        info.setSry_create_time(item.optString("sry_create_time"));
                        info.setSun_content(item.optString("sun_content"));
                        info.setIs_support(item.optString("is_support"));
                        
                        info.setSry_key(item.optString("sry_key"));
                        info.setSry_value(item.optString("sry_value"));
                        info.setSry_value_title(item.optString("sry_value_title"));

                        info.setSry_be_key(item.optString("sry_be_key"));
                        info.setSry_be_value(item.optString("sry_be_value"));
                        info.setSry_be_value_title(item.optString("sry_be_value_title"));
                        list.add(info);
                    }
                    HomeHandle.getIns().setSunNewcommentlist(list);
                    // The page count again goes to the shared SunTotalpage, overwriting any value
                    // from the post or comment list parsers.
                    HomeHandle.getIns().setSunTotalpage(ConvertUtils.toInt(totalpage));
                }else if(code_msg.equals("0")){
                    return false;
                }
                return true;
            }catch (Exception e){
                LogUtil.log("=parseSocialSunCommentList=e="+e.getMessage());
                return false;
            }
        }
    }

    private static boolean parseHomeNewCommentList(String result){

        LogUtil.log("=parseHomeNewCommentList=");
        if(StringUtil.isStringEmpty(result)){
            return false;
        } else{
            try{
                JSONObject obj=new JSONObject(result);
                String code_msg=obj.optString("code");
                DataHandle.getIns().setCode(code_msg);
                String msg=  obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=msg="+DataHandle.getIns().getMsg());
                if (code_msg.equals("1")){
                    JSONObject data=obj.optJSONObject("data");
                    // Unlike the sun comment parsers, this page count is kept in its own field,
                    // HomeNewCommentTPage, so it does not disturb SunTotalpage.
                    String totalpage=data.optString("totalPage");
                    HomeNewCommentEntity info;
                    List<HomeNewCommentEntity> list=new ArrayList<HomeNewCommentEntity>();
                    JSONArray items=data.optJSONArray("items");
                    for (int i = 0; i <items.length() ; i++) {
                        JSONObject item=items.optJSONObject(i);
                        info=new HomeNewCommentEntity();
                        info.setIhr_id(item.optString("ihr_id"));
                        info.setIhr_info_home_id(item.optString("ihr_info_home_id"));
                        info.setUsr_name(item.optString("usr_name"));
                        info.setUsr_head(item.optString("usr_head"));
                        info.setBe_usr_name(item.optString("be_usr_name"));
                        info.setIhr_content(item.optString("ihr_content"));
                        info.setIhr_be_content(item.optString("ihr_be_content"));
                        info.setIhr_support_num(item.optString("ihr_support_num"));
                        info.setIhr_create_time(item.optString("ihr_create_time"));
                        info.setIhe_info_home_type(item.optString("ihe_info_home_type"));
                        info.setIht_name(item.optString("iht_name"));
                        info.setIhe_title(item.optString("ihe_title"));
                        info.setIhe_is_home(item.optString("ihe_is_home"));
                        info.setIs_support(item.optString("is_support"));
                        list.add(info);
                    }
                    HomeHandle.getIns().setHomeNewcommentlist(list);
                    HomeHandle.getIns().setHomeNewCommentTPage(ConvertUtils.toInt(totalpage));
                }else if(code_msg.equals("0")){
                    return false;
                }
                return true;
            }catch (Exception e){
                LogUtil.log("=parseHomeNewCommentList=e="+e.getMessage());
                return false;
            }
        }
    }

    private static boolean parseSunDetail(String result){
        LogUtil.log("=parseSunDetail=");
        if(StringUtil.isStringEmpty(result)){
            return false;
        } else{
            try{
                JSONObject obj=new JSONObject(result);
                String code_msg=obj.optString("code");
                DataHandle.getIns().setCode(code_msg);
                String msg=  obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=msg="+DataHandle.getIns().getMsg());
                if (code_msg.equals("1")){
                    JSONObject data=obj.optJSONObject("data");
                    // The detail fields sit directly on "data", not in an items array. Compared
                    // with the list entries, this reads sun_share_num and skips sun_nonsupport_num
                    // and is_relate_recipes.
                    SunItemEntity info=new SunItemEntity();
                    info.setSun_id(data.optString("sun_id"));
                    info.setSun_sun_board_id(data.optString("sun_sun_board_id"));
                    info.setSbd_name(data.optString("sbd_name"));
                    info.setUsr_name(data.optString("usr_name"));
                    info.setUsr_head(data.optString("usr_head"));
                    info.setSun_cover(data.optString("sun_cover"));
                    info.setSun_content(data.optString("sun_content"));
                    info.setSun_width(data.optString("sun_width"));
                    info.setSun_height(data.optString("sun_height"));
                    info.setSun_support_num(data.optString("sun_support_num"));
                    info.setSun_share_num(data.optString("sun_share_num"));
                    info.setSun_read_num(data.optString("sun_read_num"));
                    info.setSun_comment_num(data.optString("sun_comment_num"));
                    info.setSun_create_time(data.optString("sun_create_time"));
                    info.setIs_support(data.optString("is_support"));
                    info.setPlatform_url(data.optString("platform_url"));
                    info.setRcn_id(data.optString("rcn_id"));
                    info.setRcn_title(data.optString("rcn_title"));
                    info.setRes_title(data.optString("res_title"));
                    info.setUsr_health_days(data.optString("usr_health_days"));
                    info.setHll_level(data.optString("hll_level"));
                    // There is no empty-cover guard here, unlike the list parsers. For
                    // "a.jpg;b.jpg", firstcover is "a.jpg" and piclist is ["a.jpg", "b.jpg"].
                    String[] strs=data.optString("sun_cover").split(";");
                    info.setFirstcover(strs[0]);
                    List<String> piclist=new ArrayList<String>();
                    for(int a=0;a<strs.length;a++){
                        piclist.add(strs[a]);
                    }
                    info.setPiclist(piclist);
                    // The entity is stored only after every field and the cover split succeed. Any
                    // exception before this leaves the previous detail entity in place.
                    HomeHandle.getIns().setSocialseeyuanwenentity(info);

                }else if(code_msg.equals("0")){
                    return false;
                }
                return true;
            }catch (Exception e){
                LogUtil.log("=parseSunDetail=e="+e.getMessage());
                return false;
            }
        }
    }
    private static boolean parseUserSunList(String result){
        LogUtil.log("=parseUserSunList=");
        if(StringUtil.isStringEmpty(result)){
            return false;
        } else{
            try{
                JSONObject obj=new JSONObject(result);
                String code_msg=obj.optString("code");
                DataHandle.getIns().setCode(code_msg);
                String msg=  obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=msg="+DataHandle.getIns().getMsg());
                if (code_msg.equals("1")){
                    JSONObject data=obj.optJSONObject("data");
                    // optInt gives 0 for a missing or non-numeric totalPage. This uses
                    // UsersunTotalpage, separate from the shared SunTotalpage.
                    int totalpage=data.optInt("totalPage");
                    HomeHandle.getIns().setUsersunTotalpage(totalpage);
                    JSONArray items=data.optJSONArray("items");

                    SunItemEntity info;
                    List<SunItemEntity> list=new ArrayList<SunItemEntity>();
                    for (int i = 0; i <items.length() ; i++) {
                        JSONObject item=items.optJSONObject(i);
                        info=new SunItemEntity();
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
                        info.setPlatform_url(item.optString("platform_url"));
                        info.setRcn_id(item.optString("rcn_id"));
                        info.setRcn_title(item.optString("rcn_title"));
                        info.setRes_title(item.optString("res_title"));
                        info.setUsr_health_days(item.optString("usr_health_days"));
                        info.setHll_level(item.optString("hll_level"));
                        info.setIs_relate_recipes(item.optString("is_relate_recipes"));
                        List<String> piclist=new ArrayList<String>();
                        // This is the same guard as in the social list: an empty cover gives an
                        // empty piclist and no firstcover, instead of one "" entry.
                        if(!item.optString("sun_cover").equals("")){
                            String[] strs=item.optString("sun_cover").split(";");
                            info.setFirstcover(strs[0]);
                            for(int a=0;a<strs.length;a++){
                                piclist.add(strs[a]);
                            }
                        }
                        info.setPiclist(piclist);
                        list.add(info);
                    }
                    // The user post list is stored only after every item parses, so a single bad
                    // element keeps the previous list.
                    HomeHandle.getIns().setUsersunList(list);
                }else if(code_msg.equals("0")){
                    return false;
                }
                return true;
            }catch (Exception e){
                LogUtil.log("=parseUserSunList=e="+e.getMessage());
                return false;
            }
        }
    }

    private static boolean parseNewInfoTag(String result){
        LogUtil.log("=parseNewInfoTag=");
        if(StringUtil.isStringEmpty(result)){
            return false;
        } else{
            try{
                JSONObject obj=new JSONObject(result);
                String code_msg=obj.optString("code");
                DataHandle.getIns().setCode(code_msg);
                String msg=  obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=parseNewInfoTag=msg="+DataHandle.getIns().getMsg());
                if (code_msg.equals("1")){
                    JSONObject data=obj.optJSONObject("data");
                    // Both counts stay strings. A missing key gives "" from optString rather than
                    // "0", so callers converting them must handle "".
                    NewInfoTagEntity info=new NewInfoTagEntity();
                    info.setIhrCount(data.optString("ihrCount"));
                    info.setSryCount(data.optString("sryCount"));
                    HomeHandle.getIns().setNewInfoTagEntity(info);
                }else if(code_msg.equals("0")){
                    return false;
                }
                return true;
            }catch (Exception e){
                LogUtil.log("=parseNewInfoTag=e="+e.getMessage());
                return false;
            }
        }
    }

    private static boolean parseHomeZixunDetail(String result){
        LogUtil.log("=parseHomeZixunDetail=");
        if(StringUtil.isStringEmpty(result)){
            return false;
        } else{
            try{
                JSONObject obj=new JSONObject(result);
                String code_msg=obj.optString("code");
                DataHandle.getIns().setCode(code_msg);
                String msg=  obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=parseHomeZixunDetail=msg="+DataHandle.getIns().getMsg());
                if (code_msg.equals("1")){
                    JSONObject data=obj.optJSONObject("data");
                    HomeZixunDetailEntity info=new HomeZixunDetailEntity();
                    info.setIhe_id(data.optString("ihe_id"));
                    info.setIhe_title(data.optString("ihe_title"));
                    info.setIhe_info_home_type(data.optString("ihe_info_home_type"));
                    info.setIht_name(data.optString("iht_name"));
                    info.setIhe_cover(data.optString("ihe_cover"));
                    info.setIhe_support_num(data.optString("ihe_support_num"));
                    info.setIhe_nonsupport_num(data.optString("ihe_nonsupport_num"));
                    info.setIhe_read_num(data.optString("ihe_read_num"));
                    info.setIhe_comment_num(data.optString("ihe_comment_num"));
                    info.setIhe_store_num(data.optString("ihe_store_num"));
                    info.setIhe_share_num(data.optString("ihe_share_num"));
                    info.setIhe_is_home(data.optString("ihe_is_home"));
                    info.setUrl(data.optString("url"));
                    info.setPlatform_url(data.optString("platform_url"));
                    info.setIs_store(data.optString("is_store"));
                    // parseCoin runs before the detail entity is stored. If it throws, the catch
                    // returns false and the previous HomeZixunDetailEntity stays.
                    parseCoin(data);
                    // The detail entity is set last, so it only changes when every read above and
                    // parseCoin have completed.
                    HomeHandle.getIns().setHomeZixunDetailEntity(info);
                }else if(code_msg.equals("0")){
                    return false;
                }
                return true;
            }catch (Exception e){
                LogUtil.log("=parseHomeZixunDetail=e="+e.getMessage());
                return false;
            }
        }
    }

}
