package com.jallazo.aijia_1.http;
import com.jallazo.aijia_1.bean.ArticleInfo;
import com.jallazo.aijia_1.bean.FScanQrBean;
import com.jallazo.aijia_1.bean.FindEntity;
import com.jallazo.aijia_1.bean.LabelInfo;
import com.jallazo.aijia_1.bean.RedPackageWord;
import com.jallazo.aijia_1.bean.SceneInfo;
import com.jallazo.aijia_1.bean.SchemeInfo;
import com.jallazo.aijia_1.data.DailyInfoHandle;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.data.FindHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.data.RecipeHandle;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses server responses shaped as code, message and data. Results go into singleton handlers
 * instead of being returned, and each method returns false on empty input, code "0" or any
 * exception.
 */
public class MyParseUtil {

    /**
     * 首页攻略列表
     *
     * @param sort 1 列表  2 收藏
     */
    private static boolean parseHomeList(String data_str, int sort) {
        LogUtil.log("=parseHomeList=");
        // Empty input returns false before DataHandle is touched, so the code and message of the
        // previous response stay in place.
        if (StringUtil.isStringEmpty(data_str)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(data_str);
            String code = json.optString("code");
            // Code and message go into the shared DataHandle before any branching. They always
            // describe the most recent response, even when parsing fails afterwards, and each
            // parser overwrites what the previous one left.
            DataHandle.getIns().setCode(code);
            DataHandle.getIns().setMsg(json.optString("message"));
            LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
            // Only "1" fills the lists and only "0" returns false. Any other code, including a
            // missing one that optString turns into "", falls through and returns true with
            // nothing added, so callers should read DataHandle's code rather than trust the
            // boolean alone. The same holds in every parser below.
            if (code.equals("1")) {
                JSONObject j_data = json.optJSONObject("data");
                ArticleInfo articleInfo;
                // optJSONObject and optJSONArray return null for a missing or wrongly typed key.
                // The resulting NullPointerException lands in the catch below and the method
                // returns false.
                JSONArray j_items_arr = j_data.optJSONArray("items");
                for (int i = 0; i < j_items_arr.length(); i++) {
                    JSONObject j_items = j_items_arr.optJSONObject(i);
                    articleInfo = new ArticleInfo();
                    // totalPage sits on the data object, not on the item, so every item of one
                    // page carries the same copy. With 3 items and totalPage 5, all three hold 5.
                    articleInfo.setTotalPage(j_data.optInt("totalPage"));
                    articleInfo.setId(j_items.optString("ihe_id"));
                    articleInfo.setTypeId(j_items.optString("ihe_info_home_type"));
                    articleInfo.setTypeName(j_items.optString("iht_name"));
                    articleInfo.setTitle(j_items.optString("ihe_title"));
                    articleInfo.setCover(j_items.optString("ihe_cover"));
                    articleInfo.setUrl(j_items.optString("url"));
                    articleInfo.setUrlShare(j_items.optString("platform_url"));
                    articleInfo.setNumRead(j_items.optString("ihe_read_num"));
                    articleInfo.setNumShare(j_items.optString("ihe_share_num"));
                    articleInfo.setNumStore(j_items.optString("ihe_store_num"));
                    articleInfo.setNumComment(j_items.optString("ihe_comment_num"));
                    articleInfo.setNumSupport(j_items.optString("ihe_support_num"));
                    articleInfo.setNumUnSupport(j_items.optString("ihe_nonsupport_num"));
                    articleInfo.setCreateTime(j_items.optString("ihe_create_time"));
                    // True only for the exact string "1". optString renders a JSON number 1 as "1"
                    // as well, so both forms count as stored.
                    articleInfo.setStore(j_items.optString("is_store").equals("1"));
                    // Any sort other than 1 or 2 still parses each item but stores none of them,
                    // and the method still returns true.
                    if (sort == 1) {
                        // Items are appended to the existing list, and nothing here clears it, so
                        // successive pages accumulate. An item is added only when findList returns
                        // true for its id.
                        if (HomeHandle.getIns().findList(HomeHandle.getIns().getListDetail(), articleInfo.getId())) {
                            HomeHandle.getIns().getListDetail().add(articleInfo);
                        }
                    } else if (sort == 2) {
                        if (HomeHandle.getIns().findList(HomeHandle.getIns().getStoreList(), articleInfo.getId())) {
                            HomeHandle.getIns().getStoreList().add(articleInfo);
                        }
                    }
                }

            } else if (code.equals("0")) {
                return false;
            }
        } catch (Exception e) {
            // Items appended before the exception stay in the list, so a failure halfway through a
            // page leaves a partial page behind while the method reports false.
            LogUtil.log("=parseHomeList=e=" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 点赞
     */
    private static boolean parseZan(String data_str) {
        LogUtil.log("=parseZan=");
        if (StringUtil.isStringEmpty(data_str)) {
            return false;
        }
        try {
            // Both counts start empty and are replaced only when code is "1".
            String support = "";
            String nonSupport = "";
            JSONObject json = new JSONObject(data_str);
            String code = json.optString("code");
            DataHandle.getIns().setCode(code);
            DataHandle.getIns().setMsg(json.optString("message"));
            LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
            if (code.equals("1")) {
                JSONObject j_data = json.optJSONObject("data");
                nonSupport = j_data.optString("nonsupport_num");
                support = j_data.optString("support_num");
                Map<String, String> map = new HashMap<>();
                map.put("support", support);
                map.put("nonsupport", nonSupport);
                // The map replaces any earlier one and holds exactly the keys "support" and
                // "nonsupport", both as strings. A missing count is stored as "".
                DailyInfoHandle.getIns().setMap(map);
            } else if (code.equals("0")) {
                return false;
            }
        } catch (Exception e) {
            LogUtil.log("=parseZan=e=" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 食材百科
     */
    private static boolean parseBaikeList(String data_str) {
        LogUtil.log("=parseBaikeList=");
        if (StringUtil.isStringEmpty(data_str)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(data_str);
            String code = json.optString("code");
            DataHandle.getIns().setCode(code);
            DataHandle.getIns().setMsg(json.optString("message"));
            LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
            if (code.equals("1")) {
                JSONObject j_data = json.optJSONObject("data");
                JSONArray j_items_arr = j_data.optJSONArray("items");
                for (int i = 0; i < j_items_arr.length(); i++) {
                    JSONObject j_items = j_items_arr.optJSONObject(i);
                    FindEntity find = new FindEntity();
                    // Every entry of a page gets the page-level totalPage, taken from data rather
                    // than from the item.
                    find.setTotalPage(j_data.optInt("totalPage"));
                    find.setId(j_items.optString("ifd_id"));
                    find.setType(j_items.optString("ifd_type"));
                    find.setTitle(j_items.optString("ifd_title"));
                    find.setPhoto(j_items.optString("ifd_cover"));
                    find.setReadNum(j_items.optString("ifd_read_num"));
                    find.setCommentNum(j_items.optString("ifd_comment_num"));
                    find.setStoreNum(j_items.optString("ifd_store_num"));
                    find.setShareNum(j_items.optString("ifd_share_num"));
                    find.setCreateTime(j_items.optString("ifd_create_time"));
                    find.setUrl(j_items.optString("url"));
                    find.setShareUrl(j_items.optString("platform_url"));
                    // Entries are appended to the shared find list only when findFindList returns
                    // true for the id. Earlier pages stay in the list.
                    if (FindHandle.getIns().findFindList(FindHandle.getIns().getFindList(), find.getId())) {
                        FindHandle.getIns().getFindList().add(find);
                    }
                }
            } else if (code.equals("0")) {
                return false;
            }
        } catch (Exception e) {
            LogUtil.log("=parseBaikeList=e=" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 食谱场景
     */
    private static boolean parseSceneList(String data_str) {
        LogUtil.log("=parseSceneList=");
        if (StringUtil.isStringEmpty(data_str)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(data_str);
            String code = json.optString("code");
            DataHandle.getIns().setCode(code);
            DataHandle.getIns().setMsg(json.optString("message"));
            LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
            if (code.equals("1")) {
                JSONObject j_data = json.optJSONObject("data");
                JSONArray j_items_arr = j_data.optJSONArray("items");
                LabelInfo labelInfo;
                for (int i = 0; i < j_items_arr.length(); i++) {
                    JSONObject j_items = j_items_arr.optJSONObject(i);
                    SceneInfo sceneInfo = new SceneInfo();
                    // The page count is repeated on each scene, as in the other list parsers.
                    sceneInfo.setTotalPage(j_data.optInt("totalPage"));
                    sceneInfo.setId(j_items.optString("sse_id"));
                    sceneInfo.setName(j_items.optString("sse_name"));
                    sceneInfo.setPhoto(j_items.optString("sse_photo"));
                    sceneInfo.setIsShow(j_items.optString("is_show"));
                    sceneInfo.setCounter(j_items.optString("sll_counter"));
                    // Every scene must carry an sll_items array. One scene without it ends the
                    // parse with false, while scenes already added stay in the scene list.
                    JSONArray j_label_arr = j_items.optJSONArray("sll_items");
                    // A fresh label list per scene, so duplicate label ids are filtered only
                    // within one scene, never across scenes.
                    List<LabelInfo> labelList = new ArrayList<>();
                    for (int j = 0; j < j_label_arr.length(); j++) {
                        JSONObject j_label = j_label_arr.optJSONObject(j);
                        labelInfo = new LabelInfo();
                        labelInfo.setId(j_label.optString("sll_id"));
                        labelInfo.setName(j_label.optString("sll_name"));
                        labelInfo.setPhoto(j_label.optString("sll_cover"));
                        labelInfo.setUrl(j_label.optString("url"));
                        labelInfo.setShareUrl(j_label.optString("platform_url"));
                        labelInfo.setTitle(j_label.optString("sll_title"));
                        labelInfo.setNumRead(j_label.optString("sll_read_num"));
                        labelInfo.setNumShare(j_label.optString("sll_share_num"));
                        labelInfo.setNumComment(j_label.optString("sll_comment_num"));
                        labelInfo.setNumStore(j_label.optString("sll_store_num"));
                        labelInfo.setCreateTime(j_label.optString("sll_create_time"));
                        if (RecipeHandle.getIns().findLabelList(labelList, labelInfo.getId())) {
                            labelList.add(labelInfo);
                        }
                    }
                    sceneInfo.setLabelList(labelList);
                    // Labels are attached before the duplicate check, so a scene rejected here is
                    // dropped together with the labels just parsed for it.
                    if (RecipeHandle.getIns().findSceneList(RecipeHandle.getIns().getSceneList(), sceneInfo.getId())) {
                        RecipeHandle.getIns().getSceneList().add(sceneInfo);
                    }
                }
            } else if (code.equals("0")) {
                return false;
            }
        } catch (Exception e) {
            LogUtil.log("=parseSceneList=e=" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 食谱标签
     */
    private static boolean parseLabelList(String data_str) {
        LogUtil.log("=parseLabelList=");
        if (StringUtil.isStringEmpty(data_str)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(data_str);
            String code = json.optString("code");
            DataHandle.getIns().setCode(code);
            DataHandle.getIns().setMsg(json.optString("message"));
            LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
            if (code.equals("1")) {
                JSONObject j_data = json.optJSONObject("data");
                JSONArray j_arr = j_data.optJSONArray("items");
                for (int i = 0; i < j_arr.length(); i++) {
                    JSONObject j_label = j_arr.optJSONObject(i);
                    LabelInfo labelInfo = new LabelInfo();
                    labelInfo.setId(j_label.optString("sll_id"));
                    labelInfo.setName(j_label.optString("sll_name"));
                    labelInfo.setPhoto(j_label.optString("sll_cover"));
                    labelInfo.setUrl(j_label.optString("url"));
                    labelInfo.setShareUrl(j_label.optString("platform_url"));
                    labelInfo.setTitle(j_label.optString("sll_title"));
                    labelInfo.setNumRead(j_label.optString("sll_read_num"));
                    labelInfo.setNumShare(j_label.optString("sll_share_num"));
                    labelInfo.setNumComment(j_label.optString("sll_comment_num"));
                    labelInfo.setNumStore(j_label.optString("sll_store_num"));
                    labelInfo.setCreateTime(j_label.optString("sll_create_time"));
                    // Labels accumulate in the shared RecipeHandle list across calls. This is
                    // unlike the per-scene lists built in parseSceneList.
                    if (RecipeHandle.getIns().findLabelList(RecipeHandle.getIns().getLabelList(), labelInfo.getId())) {
                        RecipeHandle.getIns().getLabelList().add(labelInfo);
                    }
                }
            } else if (code.equals("0")) {
                return false;
            }
        } catch (Exception e) {
            LogUtil.log("=parseLabelList=e=" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 食谱方案
     */
    private static boolean parseSchemeList(String data_str) {
        LogUtil.log("=parseSchemeList=");
        if (StringUtil.isStringEmpty(data_str)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(data_str);
            String code = json.optString("code");
            DataHandle.getIns().setCode(code);
            DataHandle.getIns().setMsg(json.optString("message"));
            LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
            if (code.equals("1")) {
                JSONObject j_data = json.optJSONObject("data");
                JSONArray j_items_arr = j_data.optJSONArray("items");
                for (int i = 0; i < j_items_arr.length(); i++) {
                    JSONObject j_items = j_items_arr.optJSONObject(i);
                    SchemeInfo scheme = new SchemeInfo();
                    scheme.setTotalPage(j_data.optInt("totalPage"));
                    scheme.setId(j_items.optString("sce_id"));
                    scheme.setMode(j_items.optString("sce_scheme_mode_id"));
                    // Only the general scheme list reads sce_index_cover. Schemes parsed for the
                    // user's own list leave it unset.
                    scheme.setSce_index_cover(j_items.optString("sce_index_cover"));
                    scheme.setTitle(j_items.optString("sce_title"));
                    scheme.setPhoto(j_items.optString("sce_cover"));
                    scheme.setUrl(j_items.optString("url"));
                    scheme.setShareUrl(j_items.optString("platform_url"));
                    scheme.setNumUse(j_items.optString("sce_use_num"));
                    scheme.setNumRead(j_items.optString("sce_read_num"));
                    scheme.setNumShare(j_items.optString("sce_share_num"));
                    scheme.setNumComment(j_items.optString("sce_comment_num"));
                    scheme.setNumStore(j_items.optString("sce_store_num"));
                    scheme.setCreateTime(j_items.optString("sce_create_time"));
                    scheme.setStore(j_items.optString("sce_scheme_mode_storage"));
                    // setStore receives the storage mode string, while the is_store flag goes to
                    // setIfStore. They are separate fields despite the similar names.
                    scheme.setIfStore(j_items.optString("is_store").equals("1"));
                    if (RecipeHandle.getIns().findSchemeList(RecipeHandle.getIns().getSchemeList(), scheme.getId())) {
                        RecipeHandle.getIns().getSchemeList().add(scheme);
                    }
                }
            } else if (code.equals("0")) {
                return false;
            }
        } catch (Exception e) {
            LogUtil.log("=parseSchemeList=e=" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 获取我的方案列表
     */
    private static boolean parseMySchemeList(String data_str) {
        LogUtil.log("=parseMySchemeList=");
        if (StringUtil.isStringEmpty(data_str)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(data_str);
            String code = json.optString("code");
            DataHandle.getIns().setCode(code);
            DataHandle.getIns().setMsg(json.optString("message"));
            LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
            if (code.equals("1")) {
                JSONObject j_data = json.optJSONObject("data");
                JSONArray j_items_arr = j_data.optJSONArray("items");
                for (int i = 0; i < j_items_arr.length(); i++) {
                    JSONObject j_items = j_items_arr.optJSONObject(i);
                    SchemeInfo scheme = new SchemeInfo();
                    // The page count comes from data, so all schemes of one response share it.
                    scheme.setTotalPage(j_data.optInt("totalPage"));
                    scheme.setId(j_items.optString("sce_id"));
                    scheme.setMode(j_items.optString("sce_scheme_mode_id"));
                    scheme.setTitle(j_items.optString("sce_title"));
                    scheme.setPhoto(j_items.optString("sce_cover"));
                    scheme.setUrl(j_items.optString("url"));
                    scheme.setShareUrl(j_items.optString("platform_url"));
                    scheme.setNumUse(j_items.optString("sce_use_num"));
                    scheme.setNumRead(j_items.optString("sce_read_num"));
                    scheme.setNumShare(j_items.optString("sce_share_num"));
                    scheme.setNumComment(j_items.optString("sce_comment_num"));
                    scheme.setNumStore(j_items.optString("sce_store_num"));
                    scheme.setCreateTime(j_items.optString("sce_create_time"));
                    scheme.setStore(j_items.optString("sce_scheme_mode_storage"));
                    scheme.setIfStore(j_items.optString("is_store").equals("1"));
                    // The user's own schemes go into a list separate from the general scheme list,
                    // with the same id check and the same append-only behaviour.
                    if (RecipeHandle.getIns().findSchemeList(RecipeHandle.getIns().getMySchemeList(), scheme.getId())) {
                        RecipeHandle.getIns().getMySchemeList().add(scheme);
                    }
                }
            } else if (code.equals("0")) {
                return false;
            }
        } catch (Exception e) {
            LogUtil.log("=parseMySchemeList=e=" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 食谱管家文章阅读、扫码返回信息
     */
    private static boolean parseReadShareCode(String data_str) {
        LogUtil.log("=parseReadShareCode=");
        if (StringUtil.isStringEmpty(data_str)) {
            return false;
        }
        try {
            SchemeInfo scheme;//方案
            FScanQrBean scanQrBean;//二维码风味
            JSONObject json = new JSONObject(data_str);
            String code = json.optString("code");
            DataHandle.getIns().setCode(code);
            DataHandle.getIns().setMsg(json.optString("message"));
            LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
            if (code.equals("1")) {
                JSONObject j_data = json.optJSONObject("data");
                // A new SchemeInfo is built on every successful call but is stored only when
                // sce_id is present.
                scheme = new SchemeInfo();
                // optString gives "" for a missing key, so an empty sce_id means the response
                // holds no scheme. The scheme stored earlier in RecipeHandle is then left
                // unchanged.
                if (!j_data.optString("sce_id").equals("")) {
                    scheme.setId(j_data.optString("sce_id"));
                    scheme.setStore(j_data.optString("sce_scheme_mode_storage"));
                    scheme.setMode(j_data.optString("sce_scheme_mode_id"));
                    scheme.setTitle(j_data.optString("sce_title"));
                    scheme.setPhoto(j_data.optString("sce_cover"));
                    scheme.setNumUse(j_data.optString("sce_use_num"));
                    scheme.setNumRead(j_data.optString("sce_read_num"));
                    scheme.setNumComment(j_data.optString("sce_comment_num"));
                    scheme.setNumStore(j_data.optString("sce_store_num"));
                    scheme.setNumShare(j_data.optString("sce_share_num"));
                    scheme.setCreateTime(j_data.optString("sce_create_time"));
                    scheme.setUrl(j_data.optString("url"));
                    scheme.setShareUrl(j_data.optString("platform_url"));
                    scheme.setIfStore(j_data.optString("is_store").equals("1"));
                    RecipeHandle.getIns().setScheme(scheme);
                }
                // The same empty-string rule applies to rcn_id. One response may fill both the
                // scheme and the scan bean, and both read the same url and platform_url keys.
                if (!j_data.optString("rcn_id").equals("")) {
                    scanQrBean = new FScanQrBean();
                    scanQrBean.setRcn_id(j_data.optString("rcn_id"));
                    scanQrBean.setRcn_title(j_data.optString("rcn_title"));
                    scanQrBean.setRes_id(j_data.optString("res_id"));
                    scanQrBean.setRes_title(j_data.optString("res_title"));
                    scanQrBean.setRee_id(j_data.optString("ree_id"));
                    scanQrBean.setRee_title(j_data.optString("ree_title"));
                    scanQrBean.setRee_cover(j_data.optString("ree_cover"));
                    scanQrBean.setRee_recipe_mode_storage(j_data.optString("ree_recipe_mode_storage"));
                    scanQrBean.setRee_strength_max(j_data.optString("ree_strength_max"));
                    scanQrBean.setRee_strength_min(j_data.optString("ree_strength_min"));
                    scanQrBean.setUrl(j_data.optString("url"));
                    scanQrBean.setPlatform_url(j_data.optString("platform_url"));
                    FDataHandle.getIns().setScanQrBean(scanQrBean);
                }
            } else if (code.equals("0")) {
                return false;
            }
        } catch (Exception e) {
            LogUtil.log("=parseReadShareCode=e=" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 获取设备模式信息
     */
    private static boolean parseDeviceModeInfo(String data_str) {
        LogUtil.log("=parseDeviceModeInfo=");
        if (StringUtil.isStringEmpty(data_str)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(data_str);
            String code = json.optString("code");
            DataHandle.getIns().setCode(code);
            DataHandle.getIns().setMsg(json.optString("message"));
            LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
            if (code.equals("1")) {
                JSONObject j_data = json.optJSONObject("data");
                HashMap<String, Integer> map = new HashMap<>();
                // optInt yields 0 for a missing or non-numeric value, so an absent field reads as
                // 0 rather than failing the parse.
                map.put("top", j_data.optInt("sme_top"));
                map.put("center", j_data.optInt("sme_center"));
                map.put("bottom", j_data.optInt("sme_bottom"));
                // The message value is read as an integer too, so a non-numeric message becomes 0.
                map.put("msg", j_data.optInt("sme_message"));
                DataHandle.getIns().setDeviceModeInfo(map);
            } else if (code.equals("0")) {
                return false;
            }
        } catch (Exception e) {
            LogUtil.log("=parseDeviceModeInfo=e=" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 获取红包活动口令
     */
    private static boolean parseGetRedPackageWord(String data_str) {
        LogUtil.log("=parseGetRedPackageWord=");
        if (StringUtil.isStringEmpty(data_str)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(data_str);
            String code = json.optString("code");
            DataHandle.getIns().setCode(code);
            DataHandle.getIns().setMsg(json.optString("message"));
            LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
            if (code.equals("1")) {
                JSONObject j_data = json.optJSONObject("data");
                RedPackageWord redPackageWord = new RedPackageWord();
                redPackageWord.setIsOpen(j_data.optString("is_open"));
                redPackageWord.setActivityTime(j_data.optString("activity_time"));
                redPackageWord.setGuessNum(j_data.optString("guess_num"));
                redPackageWord.setRuleUrl(j_data.optString("rule_url"));
                redPackageWord.setTitle(j_data.optString("title"));
                redPackageWord.setPlatformUrl(j_data.optString("platform_url"));
                JSONArray j_items = j_data.optJSONArray("items");
                JSONObject j_item;
                // One map per item, in server order. Each map has pdgName and isPwd, and missing
                // values become "".
                List<HashMap<String, String>> wordList = new ArrayList<>();
                for (int i = 0; i < j_items.length(); i++) {
                    j_item = j_items.optJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("pdgName", j_item.optString("pdg_name"));
                    map.put("isPwd", j_item.optString("is_password"));
                    wordList.add(map);
                }
                redPackageWord.setList(wordList);
                // The word is stored only after the whole items loop. If items is missing, the
                // exception skips this line and the previously stored value stays.
                DataHandle.getIns().setRedPackage(redPackageWord);
            } else if (code.equals("0")) {
                return false;
            }
        } catch (Exception e) {
            LogUtil.log("=parseGetRedPackageWord=e=" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 提现接口
     */
    private static boolean parseApplyCash(String data_str) {
        LogUtil.log("=parseApplyCash=");
        if (StringUtil.isStringEmpty(data_str)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(data_str);
            String code = json.optString("code");
            DataHandle.getIns().setCode(code);
            DataHandle.getIns().setMsg(json.optString("message"));
            LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
            // On success nothing from data is kept. Callers get only the code and message stored
            // above. A "1" response without a data object still ends in false through the
            // exception on the next line.
            if (code.equals("1")) {
                JSONObject j_data = json.optJSONObject("data");
                j_data.optString("usr_ideal_money");
            } else if (code.equals("0")) {
                return false;
            }
        } catch (Exception e) {
            LogUtil.log("=parseApplyCash=e=" + e.getMessage());
            return false;
        }
        return true;
    }

}
