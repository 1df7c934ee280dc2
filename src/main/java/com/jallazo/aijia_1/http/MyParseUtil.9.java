package com.jallazo.aijia_1.http;

import com.google.gson.Gson;
import com.jallazo.aijia_1.bean.FArtilceBean;
import com.jallazo.aijia_1.bean.FDailyItemBean;
import com.jallazo.aijia_1.bean.FDailyTaskBean;
import com.jallazo.aijia_1.bean.FFindPageBean;
import com.jallazo.aijia_1.bean.FHealthIndexBean;
import com.jallazo.aijia_1.bean.FHomeSearchBean;
import com.jallazo.aijia_1.bean.FIndexTaskBean;
import com.jallazo.aijia_1.bean.FMyDeviceBean;
import com.jallazo.aijia_1.bean.SunItemEntity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Private static parsers that turn JSON response strings into beans and
 * store them in the shared data holders.
 */
public class MyParseUtil {
    static Gson gson;

    /**首页搜索词*/
    private static boolean parseHomeSearch(String result){
        boolean b=true;
        LogUtil.log("=parseHomeSearch=");
        if(StringUtil.isStringEmpty(result)){
            b=false;
        }else{
            try{
                JSONObject joR = new JSONObject(result);
                String code=joR.optString("code");
                // Code and message are stored before the code is checked. Callers can read the
                // server message even when the method returns false.
                DataHandle.getIns().setCode(code);
                String msg=joR.optString("message");
                DataHandle.getIns().setMsg(msg);
                // The code is compared as text. optString turns a numeric 1 into "1", so it
                // matches, but 1.0 becomes "1.0" and does not.
                if(code.equals("1")){
                    JSONObject joRData=joR.optJSONObject("data");
                    // optJSONObject and optJSONArray return null when the key is missing or holds
                    // another type. The next call on it then throws, the catch turns that into
                    // false, and the stored list keeps its previous value.
                    JSONArray jaRData = joRData.optJSONArray("items");
                    List<FHomeSearchBean> list=new ArrayList<FHomeSearchBean>();
                    for (int i = 0; i < jaRData.length(); ++i) {
                        // An array entry that is not an object gives null here and fails the whole
                        // parse the same way.
                        JSONObject joItem = jaRData.optJSONObject(i);
                        FHomeSearchBean info=new FHomeSearchBean();
                        // optString yields "" for a missing key, so absent fields become empty
                        // strings, not null.
                        info.setKey(joItem.optString("key"));
                        info.setValue(joItem.optString("value"));
                        info.setKey_name(joItem.optString("key_name"));
                        info.setTitle(joItem.optString("title"));
                        info.setCover(joItem.optString("cover"));
                        info.setRead_num(joItem.optString("read_num"));
                        info.setIs_lock(joItem.optString("is_lock"));
                        info.setLock_message(joItem.optString("lock_message"));
                        list.add(info);
                    }
                    FDataHandle.getIns().setHomeSearchBeanList(list);
                }else if(code.equals("0")){
                    b=false;
                }
            }catch (Exception e) {
                LogUtil.log("=parseHomeSearch=e=" + e.getMessage());
                b=false;
            }
        }
        return b;
    }

    /**每日任务---------------------------------------------------*/
    private static boolean parseDailyTask(String result){
        boolean b=true;
        LogUtil.log("=parseDailyTask=");
        if(StringUtil.isStringEmpty(result)){
            b=false;
        }else{
            try{
                JSONObject joR = new JSONObject(result);
                String code=joR.optString("code");
                DataHandle.getIns().setCode(code);
                String msg=joR.optString("message");
                DataHandle.getIns().setMsg(msg);
                if(code.equals("1")){
                    JSONObject joRData=joR.optJSONObject("data");

                    FDailyTaskBean bean=new FDailyTaskBean();
                    // optInt gives 0 for a missing or non-numeric value, and converts numeric
                    // strings, so "12" becomes 12.
                    bean.setDtk_health_value_first(joRData.optInt("dtk_health_value_first"));
                    bean.setDtk_health_value_second(joRData.optInt("dtk_health_value_second"));
                    bean.setDtk_health_value_third(joRData.optInt("dtk_health_value_third"));
                    bean.setExplain_url(joRData.optString("explain_url"));

                    bean.setDtk_integral(joRData.optInt("dtk_integral"));
                    bean.setDtk_this_integral(joRData.optInt("dtk_this_integral"));

                    JSONArray jaRData = joRData.optJSONArray("daily_items");
                    List<FDailyItemBean> list1=new ArrayList<FDailyItemBean>();
                    for (int i = 0; i < jaRData.length(); ++i) {
                        JSONObject joItem = jaRData.optJSONObject(i);
                        FDailyItemBean info=new FDailyItemBean();
                        info.setDtk_daily_task_term_id(joItem.optString("dtk_daily_task_term_id"));
                        info.setDtk_name(joItem.optString("dtk_name"));
                        info.setDtk_integral_term(joItem.optString("dtk_integral_term"));
                        info.setDtk_is_finish(joItem.optString("dtk_is_finish"));

                        // The term and finish strings are both ';'-separated, so "1;0;1" gives
                        // ["1","0","1"]. An empty value splits to a single "" entry. split drops
                        // trailing empty entries, so "1;0;" gives two entries.
                        String[] strs=joItem.optString("dtk_integral_term").split(";");
                        List<String> list=new ArrayList<String>();
                        for(int w=0;w<strs.length;w++){
                            list.add(strs[w]);
                        }
                        info.setTermList(list);

                        String[] strs_finish=joItem.optString("dtk_is_finish").split(";");
                        List<String> list_finish=new ArrayList<String>();
                        for(int w=0;w<strs_finish.length;w++){
                            list_finish.add(strs_finish[w]);
                        }
                        info.setFinishList(list_finish);
                        //判断增加是否全部完成了
                        LogUtil.log("=d=info.getDtk_is_finish()=="+info.getDtk_is_finish());
                        // This is a substring test on the raw string. "1;1;1" counts as all
                        // finished and "1;0;1" does not. An empty or missing value also counts as
                        // finished, because it contains no "0". Any entry that contains the digit
                        // 0, such as "10", counts as unfinished.
                        if(!info.getDtk_is_finish().contains("0")){
                            info.setAllFinish(true);//完成了
                            LogUtil.log("=d=setIsAllFinish=finish=");
                        }else{
                            info.setAllFinish(false);//没有完成
                        }
                        list1.add(info);
                    }
                    bean.setDailydailyItemBeanList(list1);

                    // Each item follows the same rules as daily_items. A missing extra_items
                    // throws in the loop below, and the method returns false even though
                    // daily_items parsed.
                    JSONArray jaRData_index = joRData.optJSONArray("extra_items");
                    List<FDailyItemBean> list1_index=new ArrayList<FDailyItemBean>();
                    for (int i = 0; i < jaRData_index.length(); ++i) {
                        JSONObject joItem = jaRData_index.optJSONObject(i);
                        FDailyItemBean info=new FDailyItemBean();
                        info.setDtk_daily_task_term_id(joItem.optString("dtk_daily_task_term_id"));
                        info.setDtk_name(joItem.optString("dtk_name"));
                        info.setDtk_integral_term(joItem.optString("dtk_integral_term"));
                        info.setDtk_is_finish(joItem.optString("dtk_is_finish"));

                        String[] strs=joItem.optString("dtk_integral_term").split(";");
                        List<String> list=new ArrayList<String>();
                        for(int w=0;w<strs.length;w++){
                            list.add(strs[w]);
                        }
                        info.setTermList(list);

                        String[] strs_finish=joItem.optString("dtk_is_finish").split(";");
                        List<String> list_finish=new ArrayList<String>();
                        for(int w=0;w<strs_finish.length;w++){
                            list_finish.add(strs_finish[w]);
                        }
                        info.setFinishList(list_finish);
                        //判断增加是否全部完成了
                        LogUtil.log("=e=info.getDtk_is_finish()=="+info.getDtk_is_finish());
                        if(!info.getDtk_is_finish().contains("0")){
                            info.setAllFinish(true);//完成了
                            LogUtil.log("=e=setIsAllFinish=finish=");
                        }else{
                            info.setAllFinish(false);//没有完成
                        }
                        list1_index.add(info);
                    }
                    bean.setExtradailyItemBeanList(list1_index);

                    // This is the only write to the holder. Reaching it means every item in both
                    // arrays parsed.
                    FDataHandle.getIns().setDailyTaskBean(bean);
                }else if(code.equals("0")){
                    b=false;
                }
            }catch (Exception e) {
                LogUtil.log("=parseDailyTask=e=" + e.getMessage());
                b=false;
            }
        }
        return b;
    }


    /**
     * Stores only data.html_url, with "" when the key is missing. A missing data object throws and
     * returns false.
     */
    private static boolean parseDailyTaskWeb(String result){
        boolean b=true;
        LogUtil.log("=parseDailyTaskWeb=");
        if(StringUtil.isStringEmpty(result)){
            b=false;
        }else{
            try{
                JSONObject joR = new JSONObject(result);
                String code=joR.optString("code");
                DataHandle.getIns().setCode(code);
                String msg=joR.optString("message");
                DataHandle.getIns().setMsg(msg);
                if(code.equals("1")){
                    JSONObject joRData=joR.optJSONObject("data");
                    FDataHandle.getIns().setDailyTaskWeb(joRData.optString("html_url"));
                }else if(code.equals("0")){
                    b=false;
                }
            }catch (Exception e) {
                LogUtil.log("=parseDailyTaskWeb=e=" + e.getMessage());
                b=false;
            }
        }
        return b;
    }

    /**
     * Stores data.health_value, which is 0 when the key is missing or not numeric.
     */
    private static boolean parseOpenBox(String result){
        boolean b=true;
        LogUtil.log("=parseOpenBox=");
        if(StringUtil.isStringEmpty(result)){
            b=false;
        }else{
            try{
                JSONObject joR = new JSONObject(result);
                String code=joR.optString("code");
                DataHandle.getIns().setCode(code);
                String msg=joR.optString("message");
                DataHandle.getIns().setMsg(msg);
                if(code.equals("1")){
                    JSONObject joRData=joR.optJSONObject("data");
                    FDataHandle.getIns().setHealth_value(joRData.optInt("health_value"));
                }else if(code.equals("0")){
                    b=false;
                }
            }catch (Exception e) {
                LogUtil.log("=parseOpenBox=e=" + e.getMessage());
                b=false;
            }
        }
        return b;
    }


    /**搜论文数据列表-------------------------------------------------------*/
    private static boolean parseThesisList(String result){
        boolean b=true;
        LogUtil.log("=parseThesisList=");
        if(StringUtil.isStringEmpty(result)){
            b=false;
        }else{
            try{
                JSONObject joR = new JSONObject(result);
                String code=joR.optString("code");
                DataHandle.getIns().setCode(code);
                String msg=joR.optString("message");
                DataHandle.getIns().setMsg(msg);
                if(code.equals("1")){
                    JSONObject joRData=joR.optJSONObject("data");
                    // totalPage and iheCount are stored before items is read. A missing items
                    // array leaves the new counts next to the previous article list.
                    FDataHandle.getIns().setThesisTotalPage(joRData.optInt("totalPage"));
                    FDataHandle.getIns().setBaseArticleCount(joRData.optInt("iheCount"));

                    // Counts such as ihe_read_num are kept as text, not parsed to numbers.
                    JSONArray jaRData = joRData.optJSONArray("items");
                    List<FArtilceBean> list=new ArrayList<FArtilceBean>();
                    for (int i = 0; i < jaRData.length(); ++i) {
                        JSONObject joItem = jaRData.optJSONObject(i);
                        FArtilceBean info=new FArtilceBean();
                        info.setIhe_id(joItem.optString("ihe_id"));
                        info.setIhe_title(joItem.optString("ihe_title"));
                        info.setIhe_cover(joItem.optString("ihe_cover"));
                        info.setIhe_profile(joItem.optString("ihe_profile"));
                        info.setIhe_support_num(joItem.optString("ihe_support_num"));
                        info.setIhe_read_num(joItem.optString("ihe_read_num"));
                        info.setIhe_comment_num(joItem.optString("ihe_comment_num"));
                        info.setIhe_store_num(joItem.optString("ihe_store_num"));
                        info.setIhe_share_num(joItem.optString("ihe_share_num"));
                        info.setIhe_create_time(joItem.optString("ihe_create_time"));
                        info.setUrl(joItem.optString("url"));
                        info.setPlatform_url(joItem.optString("platform_url"));
                        info.setIs_store(joItem.optString("is_store"));
                        info.setIs_support(joItem.optString("is_support"));
                        list.add(info);
                    }
                    FDataHandle.getIns().setThesisArticleList(list);
                }else if(code.equals("0")){
                    b=false;
                }
            }catch (Exception e) {
                LogUtil.log("=parseThesisList=e=" + e.getMessage());
                b=false;
            }
        }
        return b;
    }



    /**搜索健康通列表-------------------------------------------------------*/
    private static boolean parseBaseArticleList(String result){
        boolean b=true;
        LogUtil.log("=parseBaseArticleList=");
        if(StringUtil.isStringEmpty(result)){
            b=false;
        }else{
            try{
                JSONObject joR = new JSONObject(result);
                String code=joR.optString("code");
                DataHandle.getIns().setCode(code);
                String msg=joR.optString("message");
                DataHandle.getIns().setMsg(msg);
                if(code.equals("1")){
                    JSONObject joRData=joR.optJSONObject("data");
                    // totalPage and iheCount are stored before items is read, so a failure below
                    // leaves the new counts next to the previous list.
                    FDataHandle.getIns().setBaseArticleTotalPage(joRData.optInt("totalPage"));
                    FDataHandle.getIns().setBaseArticleCount(joRData.optInt("iheCount"));

                    JSONArray jaRData = joRData.optJSONArray("items");
                    List<FArtilceBean> list=new ArrayList<FArtilceBean>();
                    for (int i = 0; i < jaRData.length(); ++i) {
                        JSONObject joItem = jaRData.optJSONObject(i);
                        FArtilceBean info=new FArtilceBean();
                        info.setIhe_id(joItem.optString("ihe_id"));
                        info.setIhe_title(joItem.optString("ihe_title"));
                        info.setIhe_cover(joItem.optString("ihe_cover"));
                        info.setIhe_profile(joItem.optString("ihe_profile"));
                        info.setIhe_support_num(joItem.optString("ihe_support_num"));
                        info.setIhe_read_num(joItem.optString("ihe_read_num"));
                        info.setIhe_comment_num(joItem.optString("ihe_comment_num"));
                        info.setIhe_store_num(joItem.optString("ihe_store_num"));
                        info.setIhe_share_num(joItem.optString("ihe_share_num"));
                        info.setIhe_create_time(joItem.optString("ihe_create_time"));
                        info.setUrl(joItem.optString("url"));
                        info.setPlatform_url(joItem.optString("platform_url"));
                        info.setIs_store(joItem.optString("is_store"));
                        info.setIs_support(joItem.optString("is_support"));
                        list.add(info);
                    }
                    FDataHandle.getIns().setBaseArticleList(list);
                }else if(code.equals("0")){
                    b=false;
                }
            }catch (Exception e) {
                LogUtil.log("=parseBaseArticleList=e=" + e.getMessage());
                b=false;
            }
        }
        return b;
    }



    /**健康值首页*/
    private static boolean parseHealthIndex(String result){
        boolean b=true;
        LogUtil.log("=parseHealthIndex=");
        if(StringUtil.isStringEmpty(result)){
            b=false;
        }else{
            try{
                JSONObject joR = new JSONObject(result);
                String code=joR.optString("code");
                DataHandle.getIns().setCode(code);
                String msg=joR.optString("message");
                DataHandle.getIns().setMsg(msg);
                if(code.equals("1")){
                    JSONObject joRData=joR.optJSONObject("data");
                    FHealthIndexBean bean=new FHealthIndexBean();
                    // Fields are read from the data object itself. Missing ints become 0 and
                    // missing strings "", so only a missing data object makes this parse fail.
                    bean.setUsr_health_value(joRData.optInt("usr_health_value"));
                    bean.setHll_name(joRData.optString("hll_name"));
                    bean.setHll_id(joRData.optInt("hll_id"));
                    bean.setRanking(joRData.optString("ranking"));
                    bean.setShare_url(joRData.optString("share_url"));
                    bean.setExplain_url(joRData.optString("explain_url"));

                    bean.setData_first(joRData.optInt("data_first"));
                    bean.setData_second(joRData.optInt("data_second"));
                    bean.setData_third(joRData.optInt("data_third"));
                    bean.setData_fourth(joRData.optInt("data_fourth"));
                    bean.setData_fifth(joRData.optInt("data_fifth"));

                    bean.setPrivilege_url(joRData.optString("privilege_url"));

                    // The bean is stored only after every field is read, so a failure keeps the
                    // previous FHealthIndexBean.
                    FDataHandle.getIns().setHealthIndexBean(bean);
                }else if(code.equals("0")){
                    b=false;
                }
            }catch (Exception e) {
                LogUtil.log("=parseHealthIndex=e=" + e.getMessage());
                b=false;
            }
        }
        return b;
    }


    /**健康值健康任务列表*/
    private static boolean parseIndexHealthyTaskList(String result){
        boolean b=true;
        LogUtil.log("=parseIndexHealthyTaskList=");
        if(StringUtil.isStringEmpty(result)){
            b=false;
        }else{
            try{
                JSONObject joR = new JSONObject(result);
                String code=joR.optString("code");
                DataHandle.getIns().setCode(code);
                String msg=joR.optString("message");
                DataHandle.getIns().setMsg(msg);
                if(code.equals("1")){
                    JSONObject joRData=joR.optJSONObject("data");
                    // Item fields are all kept as strings, including htk_health_value.
                    JSONArray jaRData = joRData.optJSONArray("items");
                    List<FIndexTaskBean> list=new ArrayList<FIndexTaskBean>();
                    for (int i = 0; i < jaRData.length(); ++i) {
                        JSONObject joItem = jaRData.optJSONObject(i);
                        FIndexTaskBean info=new FIndexTaskBean();
                        info.setHtk_type(joItem.optString("htk_type"));
                        info.setHtk_name(joItem.optString("htk_name"));
                        info.setHtk_health_value(joItem.optString("htk_health_value"));
                        info.setHtk_task_status(joItem.optString("htk_task_status"));
                        list.add(info);
                    }
                    FDataHandle.getIns().setIndexTaskBeanList(list);
                }else if(code.equals("0")){
                    b=false;
                }
            }catch (Exception e) {
                LogUtil.log("=parseIndexHealthyTaskList=e=" + e.getMessage());
                b=false;
            }
        }
        return b;
    }


    /**发现页面数据*/
    private static boolean parseFindPage(String result) {
        // A new Gson is assigned to the shared static field on every call.
        gson = new Gson();
        boolean b = true;
        LogUtil.log("=parseFindPage=");
        if (StringUtil.isStringEmpty(result)) {
            b = false;
        } else {
            try {
                LogUtil.log("=parseFindPage==result=" + result);
                if (!StringUtil.isStringEmpty(result)) {
                    try {
                        // This parser maps the whole response, not only data. It never reads code
                        // and does not update DataHandle's code and message, so those still hold
                        // the previous call's values.
                        FFindPageBean bean = gson.fromJson(result, FFindPageBean.class);
                        // The result is stored even when it is null, replacing any earlier bean.
                        FDataHandle.getIns().setfFindPageBean(bean);
                        if (bean == null) {
                            LogUtil.log("=parseFindPage=bean==null====");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.log("=parseFindPage==e=" + e);
                    }
                } else {
                    b = false;
                }
            } catch (Exception e) {
                LogUtil.log("=parseFindPage=e=" + e.getMessage());
                b = false;
            }
        }
        return b;
    }


    /**我的设备*/
    private static boolean parseMyDeviceinfo(String result){
        boolean b=true;
        LogUtil.log("=parseMyDeviceinfo=");
        if(StringUtil.isStringEmpty(result)){
            b=false;
        }else{
            try{
                JSONObject joR = new JSONObject(result);
                String code=joR.optString("code");
                DataHandle.getIns().setCode(code);
                String msg=joR.optString("message");
                DataHandle.getIns().setMsg(msg);
                if(code.equals("1")){
                    JSONObject joRData=joR.optJSONObject("data");
                    // Device fields are read directly from data and kept as strings, "" when
                    // missing.
                    FMyDeviceBean bean=new FMyDeviceBean();
                    bean.setUmr_name(joRData.optString("umr_name"));
                    bean.setMae_type(joRData.optString("mae_type"));
                    bean.setMae_use_time(joRData.optString("mae_use_time"));
                    bean.setMae_machine_code(joRData.optString("mae_machine_code"));
                    bean.setMae_version(joRData.optString("mae_version"));
                    bean.setAgt_name(joRData.optString("agt_name"));
                    bean.setUsr_is_machine_bind(joRData.optString("usr_is_machine_bind"));//是否绑定了设备

                    FDataHandle.getIns().setMyDeviceBean(bean);
                }else if(code.equals("0")){
                    b=false;
                }
            }catch (Exception e) {
                LogUtil.log("=parseMyDeviceinfo=e=" + e.getMessage());
                b=false;
            }
        }
        return b;
    }



    /**搜日记数据列表-------------------------------------------------------*/
    private static boolean parseSearchSunList(String result){
        boolean b=true;
        LogUtil.log("=parseSearchSunList=");
        if(StringUtil.isStringEmpty(result)){
            b=false;
        }else{
            try{
                JSONObject joR = new JSONObject(result);
                String code=joR.optString("code");
                DataHandle.getIns().setCode(code);
                String msg=joR.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=msg="+DataHandle.getIns().getMsg());
                if(code.equals("1")){
                    JSONObject joRData=joR.optJSONObject("data");
                    // totalPage is stored before items is read, so a failure in the loop leaves
                    // the new page count next to the previous list.
                    FDataHandle.getIns().setSearchsunTotalPage(joRData.optInt("totalPage"));

                    JSONArray jaRData = joRData.optJSONArray("items");
                    List<SunItemEntity> list=new ArrayList<SunItemEntity>();
                    for (int i = 0; i < jaRData.length(); ++i) {
                        JSONObject joItem = jaRData.optJSONObject(i);
                        SunItemEntity info=new SunItemEntity();
                        info.setSun_id(joItem.optString("sun_id"));
                        info.setSun_sun_board_id(joItem.optString("sun_sun_board_id"));
                        info.setSbd_name(joItem.optString("sbd_name"));
                        info.setUsr_name(joItem.optString("usr_name"));
                        info.setUsr_head(joItem.optString("usr_head"));
                        info.setSun_cover(joItem.optString("sun_cover"));
                        info.setSun_content(joItem.optString("sun_content"));
                        info.setSun_width(joItem.optString("sun_width"));
                        info.setSun_height(joItem.optString("sun_height"));
                        info.setSun_support_num(joItem.optString("sun_support_num"));
                        info.setSun_nonsupport_num(joItem.optString("sun_nonsupport_num"));
                        info.setSun_read_num(joItem.optString("sun_read_num"));
                        info.setSun_share_num(joItem.optString("sun_share_num"));
                        info.setSun_comment_num(joItem.optString("sun_comment_num"));
                        info.setSun_create_time(joItem.optString("sun_create_time"));
                        info.setIs_support(joItem.optString("is_support"));
                        info.setPlatform_url(joItem.optString("platform_url"));
                        info.setRcn_id(joItem.optString("rcn_id"));
                        info.setRcn_title(joItem.optString("rcn_title"));
                        info.setRes_title(joItem.optString("res_title"));
                        info.setUsr_health_days(joItem.optString("usr_health_days"));
                        info.setHll_level(joItem.optString("hll_level"));
                        info.setIs_relate_recipes(joItem.optString("is_relate_recipes"));


                        // piclist is always set. It is empty when sun_cover is "" or missing, and
                        // firstcover is then left unset on the entity.
                        List<String> piclist=new ArrayList<String>();
                        if(!joItem.optString("sun_cover").equals("")){
                            String[] strs=joItem.optString("sun_cover").split(";");
                            // "a;b" gives firstcover "a" and piclist ["a","b"]. A value made only
                            // of separators, such as ";", splits to an empty array. strs[0] then
                            // throws, and the whole list parse returns false.
                            info.setFirstcover(strs[0]);
                            for(int w=0;w<strs.length;w++){
                                piclist.add(strs[w]);
                            }
                        }
                        info.setPiclist(piclist);
                        list.add(info);
                    }
                    FDataHandle.getIns().setSearchsunList(list);
                }else if(code.equals("0")){
                    b=false;
                }
            }catch (Exception e) {
                LogUtil.log("=parseSearchSunList=e=" + e.getMessage());
                b=false;
            }
        }
        return b;
    }





}
