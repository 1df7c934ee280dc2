package com.jallazo.aijia_1.http;

import com.jallazo.aijia_1.bean.FArtilceBean;
import com.jallazo.aijia_1.bean.FIheBean;
import com.jallazo.aijia_1.bean.FNewHomeBean;
import com.jallazo.aijia_1.bean.FSchemeEvalateBean;
import com.jallazo.aijia_1.bean.FSchemePlanBean;
import com.jallazo.aijia_1.bean.FSchemePlanDetail;
import com.jallazo.aijia_1.bean.FSchemePositionBean;
import com.jallazo.aijia_1.bean.FSchemeUseBean;
import com.jallazo.aijia_1.bean.FSchemeUseHisBean;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns JSON response strings into beans for the home page, scheme plans,
 * scheme usage history and help articles, then stores them in the shared
 * data holders.
 */
public class MyParseUtil {

	/**
	 * Parses the home page response into one FNewHomeBean with its plan, usage and article lists.
	 * Returns false on empty input, code "0" or any parse error. Any other code, including a
	 * missing one (optString gives ""), returns true and stores nothing.
	 */
	private static boolean parseNewHomeRead4(String result) {
		LogUtil.log("=parseNewHomeRead4=");

		if (StringUtil.isStringEmpty(result)) {
			return false;
		}
		try {
			JSONObject obj = new JSONObject(result);
			// Code and message are stored before the body is read. They therefore reflect this
			// response even when parsing below fails and false is returned.
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);

			if (code.equals("1")) {
				// optJSONObject gives null when "data" is absent or not an object. The next line
				// then throws, and the catch returns false.
				JSONObject data = obj.optJSONObject("data");
				FNewHomeBean bean = new FNewHomeBean();
				bean.setUsr_health_value(data.optInt("usr_health_value"));
				bean.setIs_open(data.optString("is_open"));
				// optDouble yields NaN, not 0, when the key is missing. The optInt calls yield 0
				// instead.
				bean.setUit_time(data.optDouble("uit_time"));
				bean.setUit_time_max(data.optDouble("uit_time_max"));
				bean.setUit_url(data.optString("uit_url"));
				bean.setUsr_health_times(data.optInt("usr_health_times"));
				bean.setUsr_health_days(data.optInt("usr_health_days"));
				bean.setUrl(data.optString("url"));

				// All three arrays must be present, even if empty. A missing one makes
				// optJSONArray return null, so length() throws and the catch returns false. The
				// home bean is stored only at the end, so nothing from this response is kept.
				JSONArray items = data.optJSONArray("rpn_items");
				List<FSchemePlanBean> list1 = new ArrayList<FSchemePlanBean>();
				for (int i = 0; i < items.length(); i++) {
					// optJSONObject(i) returns null for an element that is not an object. One such
					// entry fails the whole parse.
					JSONObject item2 = items.optJSONObject(i);
					FSchemePlanBean info = new FSchemePlanBean();
					info.setRpn_id(item2.optString("rpn_id"));
					info.setRcn_id(item2.optString("rcn_id"));
					info.setRes_id(item2.optString("res_id"));
					info.setRpn_cycle_times(item2.optString("rpn_cycle_times"));
					info.setRpn_finish_days(item2.optString("rpn_finish_days"));
					info.setRpn_start_time(item2.optString("rpn_start_time"));

					info.setRcn_title(item2.optString("rcn_title"));
					info.setRcn_cover(item2.optString("rcn_cover"));
					info.setRes_title(item2.optString("res_title"));
					info.setRes_recipe_num(item2.optString("res_recipe_num"));

					list1.add(info);
				}
				bean.setSchemePlanBeanList(list1);


				JSONArray item_rue = data.optJSONArray("rue_items");
				List<FSchemeUseBean> list_ihe = new ArrayList<FSchemeUseBean>();
				for (int i = 0; i < item_rue.length(); i++) {
					JSONObject oitem_use = item_rue.optJSONObject(i);
					FSchemeUseBean useBean = new FSchemeUseBean();

					useBean.setRue_id(oitem_use.optString("rue_id"));
					useBean.setRcn_id(oitem_use.optString("rcn_id"));
					useBean.setRes_id(oitem_use.optString("res_id"));
					useBean.setRcn_title(oitem_use.optString("rcn_title"));
					useBean.setRcn_cover(oitem_use.optString("rcn_cover"));
					useBean.setRes_title(oitem_use.optString("res_title"));
					useBean.setRes_recipe_num(oitem_use.optString("res_recipe_num"));

					list_ihe.add(useBean);
				}
				bean.setSchemeUseBeanList(list_ihe);


				JSONArray item_ihe2 = data.optJSONArray("ihe_items");
				List<FIheBean> list_ihe2 = new ArrayList<FIheBean>();
				for (int i = 0; i < item_ihe2.length(); i++) {
					JSONObject oitem_ihe2 = item_ihe2.optJSONObject(i);
					FIheBean info_ihe2 = new FIheBean();

					info_ihe2.setIhe_id(oitem_ihe2.optString("ihe_id"));
					info_ihe2.setIhe_title(oitem_ihe2.optString("ihe_title"));
					info_ihe2.setIhe_cover(oitem_ihe2.optString("ihe_cover"));
					info_ihe2.setIhe_support_num(oitem_ihe2.optString("ihe_support_num"));
					info_ihe2.setIhe_read_num(oitem_ihe2.optString("ihe_read_num"));
					info_ihe2.setIhe_comment_num(oitem_ihe2.optString("ihe_comment_num"));
					info_ihe2.setIhe_store_num(oitem_ihe2.optString("ihe_store_num"));
					info_ihe2.setIhe_share_num(oitem_ihe2.optString("ihe_share_num"));

					list_ihe2.add(info_ihe2);
				}
				bean.setIheBeanList(list_ihe2);

				FDataHandle.getIns().setHomeBean(bean);
			} else if (code.equals("0")) {
				return false;
			}
		} catch (Exception e) {
			LogUtil.log("=parseNewHomeRead4=e=" + e.getMessage());
			return false;
		}
		return true;
	}


	/**
	 * Stores the page count and the plan list from a paged response. Returns false on empty input,
	 * code "0" or a missing "data" or "items".
	 */
	private static boolean parseSchemePlanList (String result) {
		LogUtil.log("=parseSchemePlanList=");
		if (StringUtil.isStringEmpty(result)) {
			return false;
		}
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);

			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				// The total page count is stored before the items are read, so it changes even if
				// "items" is missing and false is returned.
				FDataHandle.getIns().setReplyTotalPage(data.optInt("totalPage"));

				JSONArray items = data.optJSONArray("items");
				List<FSchemePlanBean> list1 = new ArrayList<FSchemePlanBean>();
				for (int i = 0; i < items.length(); i++) {
					JSONObject item2 = items.optJSONObject(i);
					FSchemePlanBean info = new FSchemePlanBean();
					info.setRpn_id(item2.optString("rpn_id"));
					info.setRcn_id(item2.optString("rcn_id"));
					info.setRes_id(item2.optString("res_id"));
					info.setRpn_cycle_times(item2.optString("rpn_cycle_times"));
					info.setRpn_finish_days(item2.optString("rpn_finish_days"));
					info.setRpn_start_time(item2.optString("rpn_start_time"));

					info.setRcn_title(item2.optString("rcn_title"));
					info.setRcn_cover(item2.optString("rcn_cover"));
					info.setRes_title(item2.optString("res_title"));
					info.setRes_recipe_num(item2.optString("res_recipe_num"));

					list1.add(info);
				}
				FDataHandle.getIns().setSchemePlanBeanlist(list1);

			} else if (code.equals("0")) {
				return false;
			}
		} catch (Exception e) {
			LogUtil.log("=parseSchemePlanList=e=" + e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Parses a scheme plan detail into an FSchemePlanDetail plus a separate FSchemeEvalateBean,
	 * and stores both through FDataHandle. The return rules match the other parsers: false on
	 * empty input, code "0" or any exception, otherwise true.
	 */
	private static boolean parseSchemePlanRead(String result) {
		LogUtil.log("=parseSchemePlanRead=");

		if (StringUtil.isStringEmpty(result)) {
			return false;
		}
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				FSchemePlanDetail bean = new FSchemePlanDetail();
				bean.setRcn_id(data.optString("rcn_id"));
				bean.setRcn_title(data.optString("rcn_title"));
				bean.setRcn_cover(data.optString("rcn_cover"));
				bean.setRes_id(data.optString("res_id"));
				bean.setRpn_surplus_days(data.optString("rpn_surplus_days"));
				bean.setRpn_total_finish_days(data.optString("rpn_total_finish_days"));
				bean.setRpn_rest_days(data.optString("rpn_rest_days"));
				bean.setRpn_cycle_target_times(data.optString("rpn_cycle_target_times"));
				bean.setRpn_cycle_content(data.optString("rpn_cycle_content"));
				bean.setRpn_cycle_times(data.optString("rpn_cycle_times"));
				bean.setRpn_push_remind(data.optString("rpn_push_remind"));
				bean.setPlatform_url(data.optString("platform_url"));
				bean.setRes_title(data.optString("res_title"));
				bean.setRes_recipe_num(data.optString("res_recipe_num"));

				bean.setRcn_evaluate_first_num(data.optInt("rcn_evaluate_first_num"));
				bean.setRcn_evaluate_second_num(data.optInt("rcn_evaluate_second_num"));
				bean.setRcn_evaluate_third_num(data.optInt("rcn_evaluate_third_num"));
				bean.setRcn_evaluate_fourth_num(data.optInt("rcn_evaluate_fourth_num"));
				bean.setRcn_evaluate_rate(data.optString("rcn_evaluate_rate"));
				bean.setUsr_count(data.optString("usr_count"));

				JSONArray items_in = data.optJSONArray("items");
				List<FSchemePositionBean> list_in = new ArrayList<FSchemePositionBean>();
				for (int a = 0; a < items_in.length(); a++) {
					JSONObject item_in = items_in.optJSONObject(a);
					FSchemePositionBean info_in = new FSchemePositionBean();
					// Positions are 1-based: the first entry gets 1, the third gets 3.
					info_in.setPosition(a + 1);
					info_in.setRee_id(item_in.optString("ree_id"));
					info_in.setRee_title(item_in.optString("ree_title"));
					info_in.setRee_cover(item_in.optString("ree_cover"));
					info_in.setRee_recipe_mode_storage(item_in.optString("ree_recipe_mode_storage"));
					info_in.setRee_strength_max(item_in.optString("ree_strength_max"));
					info_in.setRee_strength_min(item_in.optString("ree_strength_min"));
					info_in.setUrl(item_in.optString("url"));
					info_in.setPlatform_url(item_in.optString("platform_url"));

					list_in.add(info_in);
				}
				bean.setSchemePositionBeanList(list_in);

				FSchemeEvalateBean schemeEvalateBean = new FSchemeEvalateBean();
				schemeEvalateBean.setMee_id(data.optString("mee_id"));
				schemeEvalateBean.setRpn_id(data.optString("rpn_id"));
				schemeEvalateBean.setMee_name(data.optString("mee_name"));

				// The evaluate bean is stored before "usr_items" is read. If that array is
				// missing, this bean is replaced but the plan detail is not, and false is
				// returned.
				FDataHandle.getIns().setSchemeEvalateBean(schemeEvalateBean);


				// Each entry must be an object; only its "usr_head" string is kept, in array
				// order.
				JSONArray item_h = data.optJSONArray("usr_items");
				List<String> list_ihe = new ArrayList<String>();
				for (int i = 0; i < item_h.length(); i++) {
					JSONObject oitem_head = item_h.optJSONObject(i);
					String head = oitem_head.optString("usr_head");
					list_ihe.add(head);
				}
				bean.setUserheadimglist(list_ihe);


				FDataHandle.getIns().setSchemePlanDetail(bean);
			} else if (code.equals("0")) {
				return false;
			}
		} catch (Exception e) {
			LogUtil.log("=parseSchemeRead=e=" + e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Fills the same FSchemePlanDetail type and the same FDataHandle slot as parseSchemePlanRead,
	 * but reads fewer fields. Fields not read here keep the new bean's defaults, and the
	 * previously stored detail is replaced.
	 */
	private static boolean parseSchemeUseHisRead(String result) {
		LogUtil.log("=parseSchemeUseHisRead=");

		if (StringUtil.isStringEmpty(result)) {
			return false;
		}
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				FSchemePlanDetail bean = new FSchemePlanDetail();
				bean.setRcn_id(data.optString("rcn_id"));
				bean.setRcn_title(data.optString("rcn_title"));
				bean.setRcn_cover(data.optString("rcn_cover"));
				bean.setRpn_cycle_content(data.optString("rpn_cycle_content"));
				bean.setPlatform_url(data.optString("platform_url"));
				bean.setRes_title(data.optString("res_title"));
				bean.setRes_recipe_num(data.optString("res_recipe_num"));

				bean.setRcn_evaluate_first_num(data.optInt("rcn_evaluate_first_num"));
				bean.setRcn_evaluate_second_num(data.optInt("rcn_evaluate_second_num"));
				bean.setRcn_evaluate_third_num(data.optInt("rcn_evaluate_third_num"));
				bean.setRcn_evaluate_fourth_num(data.optInt("rcn_evaluate_fourth_num"));
				bean.setRcn_evaluate_rate(data.optString("rcn_evaluate_rate"));
				bean.setUsr_count(data.optString("usr_count"));

				JSONArray items_in = data.optJSONArray("items");
				List<FSchemePositionBean> list_in = new ArrayList<FSchemePositionBean>();
				for (int a = 0; a < items_in.length(); a++) {
					JSONObject item_in = items_in.optJSONObject(a);
					FSchemePositionBean info_in = new FSchemePositionBean();
					info_in.setPosition(a + 1);
					info_in.setRee_id(item_in.optString("ree_id"));
					info_in.setRee_title(item_in.optString("ree_title"));
					info_in.setRee_cover(item_in.optString("ree_cover"));
					info_in.setRee_recipe_mode_storage(item_in.optString("ree_recipe_mode_storage"));
					info_in.setRee_strength_max(item_in.optString("ree_strength_max"));
					info_in.setRee_strength_min(item_in.optString("ree_strength_min"));
					info_in.setUrl(item_in.optString("url"));
					info_in.setPlatform_url(item_in.optString("platform_url"));

					list_in.add(info_in);
				}
				bean.setSchemePositionBeanList(list_in);

				JSONArray item_h = data.optJSONArray("usr_items");
				List<String> list_ihe = new ArrayList<String>();
				for (int i = 0; i < item_h.length(); i++) {
					JSONObject oitem_head = item_h.optJSONObject(i);
					String head = oitem_head.optString("usr_head");
					list_ihe.add(head);
				}
				bean.setUserheadimglist(list_ihe);


				FDataHandle.getIns().setSchemePlanDetail(bean);
			} else if (code.equals("0")) {
				return false;
			}
		} catch (Exception e) {
			LogUtil.log("=parseSchemeUseHisRead=e=" + e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Stores rhy_id, then hands the data object to parseCoin. If parseCoin throws, rhy_id stays
	 * set and the method returns false.
	 */
	private static boolean parseStartRecipeUse(String result) {
		LogUtil.log("=parseStartRecipeUse=");

		if (StringUtil.isStringEmpty(result)) {
			return false;
		}
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				FDataHandle.getIns().setRhy_id(data.optString("rhy_id"));


				LogUtil.log("==rhy_id==" + FDataHandle.getIns().getRhy_id());
				parseCoin(data);

			} else if (code.equals("0")) {
				return false;
			}
		} catch (Exception e) {
			LogUtil.log("=parseStartRecipeUse=e=" + e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Stores the usage history list. Unlike the plan and article list parsers, it reads no page
	 * count.
	 */
	private static boolean parseSchemeUseHisList (String result) {
		LogUtil.log("=parseSchemeUseHisList=");
		if (StringUtil.isStringEmpty(result)) {
			return false;
		}
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);

			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");

				JSONArray items = data.optJSONArray("items");
				List<FSchemeUseHisBean> list1 = new ArrayList<FSchemeUseHisBean>();
				for (int i = 0; i < items.length(); i++) {
					JSONObject item2 = items.optJSONObject(i);
					FSchemeUseHisBean info = new FSchemeUseHisBean();
					info.setRue_id(item2.optString("rue_id"));
					info.setRcn_id(item2.optString("rcn_id"));
					info.setRes_id(item2.optString("res_id"));
					info.setRcn_title(item2.optString("rcn_title"));
					info.setRcn_cover(item2.optString("rcn_cover"));
					info.setRes_title(item2.optString("res_title"));
					info.setRes_recipe_num(item2.optString("res_recipe_num"));
					info.setRue_modify_time(item2.optString("rue_modify_time"));

					list1.add(info);
				}
				FDataHandle.getIns().setSchemeUseHisBeanList(list1);

			} else if (code.equals("0")) {
				return false;
			}
		} catch (Exception e) {
			LogUtil.log("=parseSchemeUseHisList=e=" + e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Stores the answer page count and two article lists from one response: "items" as the help
	 * list and "index_items" as the index list. Both arrays must be present.
	 */
	private static boolean parseUseAnswerList(String result) {
		LogUtil.log("=parseUseAnswerList=");

		if (StringUtil.isStringEmpty(result)) {
			return false;
		}
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				FDataHandle.getIns().setAnswerTotalPage(data.optInt("totalPage"));

				JSONArray items = data.optJSONArray("items");
				List<FArtilceBean> list1 = new ArrayList<FArtilceBean>();
				for (int i = 0; i < items.length(); i++) {
					JSONObject item2 = items.optJSONObject(i);
					FArtilceBean info = new FArtilceBean();

					info.setIhe_id(item2.optString("ihe_id"));
					info.setIhe_title(item2.optString("ihe_title"));
					info.setIhe_cover(item2.optString("ihe_cover"));
					info.setIhe_profile(item2.optString("ihe_profile"));
					info.setIhe_support_num(item2.optString("ihe_support_num"));
					info.setIhe_read_num(item2.optString("ihe_read_num"));
					info.setIhe_comment_num(item2.optString("ihe_comment_num"));
					info.setIhe_store_num(item2.optString("ihe_store_num"));
					info.setIhe_share_num(item2.optString("ihe_share_num"));
					info.setIhe_create_time(item2.optString("ihe_create_time"));
					info.setUrl(item2.optString("url"));
					info.setPlatform_url(item2.optString("platform_url"));
					info.setIs_store(item2.optString("is_store"));
					info.setIs_support(item2.optString("is_support"));

					list1.add(info);
				}
				// The main list is stored before "index_items" is read. A missing index array
				// leaves the new main list next to the old index list, and false is returned.
				FDataHandle.getIns().setHelpArticleList(list1);


				JSONArray items_index = data.optJSONArray("index_items");
				List<FArtilceBean> list1_index = new ArrayList<FArtilceBean>();
				for (int i = 0; i < items_index.length(); i++) {
					JSONObject item2_index = items_index.optJSONObject(i);
					FArtilceBean info_index = new FArtilceBean();

					info_index.setIhe_id(item2_index.optString("ihe_id"));
					info_index.setIhe_title(item2_index.optString("ihe_title"));
					info_index.setIhe_cover(item2_index.optString("ihe_cover"));
					info_index.setIhe_profile(item2_index.optString("ihe_profile"));
					info_index.setIhe_support_num(item2_index.optString("ihe_support_num"));
					info_index.setIhe_read_num(item2_index.optString("ihe_read_num"));
					info_index.setIhe_comment_num(item2_index.optString("ihe_comment_num"));
					info_index.setIhe_store_num(item2_index.optString("ihe_store_num"));
					info_index.setIhe_share_num(item2_index.optString("ihe_share_num"));
					info_index.setIhe_create_time(item2_index.optString("ihe_create_time"));
					info_index.setUrl(item2_index.optString("url"));
					info_index.setPlatform_url(item2_index.optString("platform_url"));
					info_index.setIs_store(item2_index.optString("is_store"));
					info_index.setIs_support(item2_index.optString("is_support"));

					list1_index.add(info_index);
				}
				FDataHandle.getIns().setIndexhelpArticleList(list1_index);
			} else if (code.equals("0")) {
				return false;
			}
		} catch (Exception e) {
			LogUtil.log("=parseUseAnswerList=e=" + e.getMessage());
			return false;
		}
		return true;
	}

}
