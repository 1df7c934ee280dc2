package com.jallazo.aijia_1.http;

import com.jallazo.aijia_1.bean.FConsultBean;
import com.jallazo.aijia_1.bean.FEvaluateBean;
import com.jallazo.aijia_1.bean.FIheBean;
import com.jallazo.aijia_1.bean.FReplyItemBean;
import com.jallazo.aijia_1.bean.FSchemeEvalateBean;
import com.jallazo.aijia_1.bean.FSchemeItemBean;
import com.jallazo.aijia_1.bean.FSchemeListEntity;
import com.jallazo.aijia_1.bean.FSchemePositionBean;
import com.jallazo.aijia_1.bean.FSchemeReadBean;
import com.jallazo.aijia_1.bean.FSchemeSceneListEntity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Private static helpers that read JSON responses for recipe scheme, evaluation,
 * consult and reply data, store the results, and report whether each parse succeeded.
 */
public class MyParseUtil {

	/**
	 * 解析菜谱搜索
	 */
	private static boolean parseSchemeSearch(String result){
		LogUtil.log("=parseSchemeSearch=");
		
		// An empty response returns false before any JSON work and leaves the previously stored
		// code and message as they were.
		if(StringUtil.isStringEmpty(result)){
			return false;
		}
		
		try {
			// Text that is not a JSON object throws here, and the catch turns that into false. The
			// stored code and message are not updated in that case.
			JSONObject obj = new JSONObject(result);
			// optString gives "" rather than null for a missing key, so the equals checks below
			// cannot throw.
			String code = obj.optString("code");
			// The code and message are stored before the branch, so the caller can show the server
			// message even when this returns false.
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			
			// Only "1" parses data and only "0" returns false. Any other code, including a missing
			// one read as "", falls through and returns true with nothing stored, so a true result
			// alone does not mean fresh data was saved.
			if(code.equals("1")){
				
				// optJSONObject yields null when "data" is missing or is not an object. The next
				// dereference then throws, the catch logs it, and the method returns false.
				obj = obj.optJSONObject("data");
				
				JSONArray items = obj.optJSONArray("items");
				List<FSchemeListEntity> list = new ArrayList<FSchemeListEntity>();
				
				// A missing "items" array or a non-object element fails the same way, through the
				// catch, rather than being skipped. An empty array is valid and stores an empty
				// list.
				for(int i=0; i<items.length(); i++){
					JSONObject item = items.optJSONObject(i);
					FSchemeListEntity info = new FSchemeListEntity();
					
					info.setRcn_id(item.optString("rcn_id"));
					info.setRcn_title(item.optString("rcn_title"));
					info.setRcn_cover(item.optString("rcn_cover"));
					info.setRcn_use_num(item.optString("rcn_use_num"));
					info.setRcn_read_num(item.optString("rcn_read_num"));
					info.setIs_lock(item.optString("is_lock"));
					info.setLock_message(item.optString("lock_message"));
					// optDouble yields NaN when "rcn_star" is missing or not numeric, so code
					// reading the star value sees NaN rather than 0.
					info.setRcn_star(item.optDouble("rcn_star"));
					
					list.add(info);
				}
				
				// The list is handed over only after every item has parsed, so a failure partway
				// through leaves the previously stored list untouched.
				FDataHandle.getIns().setSchemeSearchlist(list);
				
			}else if(code.equals("0")){
				return false;
			}
			
		} catch (Exception e) {
			LogUtil.log("=parseSchemeSearch=e="+e.getMessage());
			return false;
		}
		
		return true;
	}
	
	/**
	 * 解析目的菜谱列表
	 */
	private static boolean parseSchemeBaseList(String result){
		LogUtil.log("=parseSchemeBaseList=");
		
		if(StringUtil.isStringEmpty(result)){
			return false;
		}
		
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			
			if(code.equals("1")){
				
				obj = obj.optJSONObject("data");
				// Both bar names are written before the items loop. If an item then fails to
				// parse, the names are updated but the base list keeps its previous value.
				FDataHandle.getIns().setBaseBarname(obj.optString("bar_name_left"));
				FDataHandle.getIns().setSceneBarname(obj.optString("bar_name_right"));
				
				JSONArray items = obj.optJSONArray("items");
				List<FSchemeListEntity> list = new ArrayList<FSchemeListEntity>();
				
				for(int i=0; i<items.length(); i++){
					JSONObject item = items.optJSONObject(i);
					FSchemeListEntity info = new FSchemeListEntity();
					
					info.setRcn_id(item.optString("rcn_id"));
					info.setRcn_title(item.optString("rcn_title"));
					info.setRcn_cover(item.optString("rcn_cover"));
					info.setRcn_use_num(item.optString("rcn_use_num"));
					info.setRcn_read_num(item.optString("rcn_read_num"));
					info.setRcn_star(item.optDouble("rcn_star"));
					
					list.add(info);
				}
				
				FDataHandle.getIns().setSchemeBaselist(list);
				
			}else if(code.equals("0")){
				return false;
			}
			
		} catch (Exception e) {
			LogUtil.log("=parseSchemeBaseList=e="+e.getMessage());
			return false;
		}
		
		return true;
	}
	
	/**
	 * 解析场景饮食列表
	 */
	private static boolean parseSchemeSceneList(String result){
		LogUtil.log("=parseSchemeSceneList=");
		
		if(StringUtil.isStringEmpty(result)){
			return false;
		}
		
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			
			if(code.equals("1")){
				
				obj = obj.optJSONObject("data");
				// As in parseSchemeBaseList, the bar names change even if the items loop later
				// fails and the scene list is not replaced.
				FDataHandle.getIns().setBaseBarname(obj.optString("bar_name_left"));
				FDataHandle.getIns().setSceneBarname(obj.optString("bar_name_right"));
				
				JSONArray items = obj.optJSONArray("items");
				List<FSchemeSceneListEntity> list = new ArrayList<FSchemeSceneListEntity>();
				
				for(int i=0; i<items.length(); i++){
					JSONObject item = items.optJSONObject(i);
					FSchemeSceneListEntity info = new FSchemeSceneListEntity();
					
					info.setRcs_id(item.optString("rcs_id"));
					info.setRcs_name(item.optString("rcs_name"));
					info.setRcn_is_more(item.optString("rcn_is_more"));
					
					JSONArray items_in = item.optJSONArray("rcn_items");
					List<FSchemeListEntity> list_in = new ArrayList<FSchemeListEntity>();
					
					// Each scene must carry an "rcn_items" array. If one scene lacks it, the whole
					// response fails, not just that scene.
					for(int a=0; a<items_in.length(); a++){
						JSONObject item_in = items_in.optJSONObject(a);
						FSchemeListEntity info_in = new FSchemeListEntity();
						
						info_in.setRcn_id(item_in.optString("rcn_id"));
						info_in.setRcn_title(item_in.optString("rcn_title"));
						info_in.setRcn_cover(item_in.optString("rcn_cover"));
						info_in.setRcn_use_num(item_in.optString("rcn_use_num"));
						info_in.setRcn_read_num(item_in.optString("rcn_read_num"));
						info_in.setRcn_star(item_in.optDouble("rcn_star"));
						
						list_in.add(info_in);
					}
					
					info.setList(list_in);
					list.add(info);
				}
				
				FDataHandle.getIns().setSchemeScenelist(list);
				
			}else if(code.equals("0")){
				return false;
			}
			
		} catch (Exception e) {
			LogUtil.log("=parseSchemeSceneList=e="+e.getMessage());
			return false;
		}
		
		return true;
	}
	
	/**
	 * 解析场景饮食列表
	 */
	private static boolean parseSchemeSceneList2(String result){
		LogUtil.log("=parseSchemeSceneList2=");
		
		if(StringUtil.isStringEmpty(result)){
			return false;
		}
		
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			
			if(code.equals("1")){
				
				obj = obj.optJSONObject("data");
				// Only the right bar name is written here, so the left one keeps whatever was set
				// earlier. This method stores into the same scene list as parseSchemeSceneList.
				FDataHandle.getIns().setSceneBarname(obj.optString("bar_name_right"));
				
				JSONArray items = obj.optJSONArray("items");
				List<FSchemeSceneListEntity> list = new ArrayList<FSchemeSceneListEntity>();
				
				for(int i=0; i<items.length(); i++){
					JSONObject item = items.optJSONObject(i);
					FSchemeSceneListEntity info = new FSchemeSceneListEntity();
					
					info.setRcs_id(item.optString("rcs_id"));
					info.setRcs_name(item.optString("rcs_name"));
					info.setRcn_is_more(item.optString("rcn_is_more"));
					
					JSONArray items_in = item.optJSONArray("rcn_items");
					List<FSchemeListEntity> list_in = new ArrayList<FSchemeListEntity>();
					
					for(int a=0; a<items_in.length(); a++){
						JSONObject item_in = items_in.optJSONObject(a);
						FSchemeListEntity info_in = new FSchemeListEntity();
						
						info_in.setRcn_id(item_in.optString("rcn_id"));
						info_in.setRcn_title(item_in.optString("rcn_title"));
						info_in.setRcn_cover(item_in.optString("rcn_cover"));
						info_in.setRcn_use_num(item_in.optString("rcn_use_num"));
						info_in.setRcn_read_num(item_in.optString("rcn_read_num"));
						info_in.setRcn_star(item_in.optDouble("rcn_star"));
						
						list_in.add(info_in);
					}
					
					info.setList(list_in);
					list.add(info);
				}
				
				FDataHandle.getIns().setSchemeScenelist(list);
				
			}else if(code.equals("0")){
				return false;
			}
			
		} catch (Exception e) {
			LogUtil.log("=parseSchemeSceneList2=e="+e.getMessage());
			return false;
		}
		
		return true;
	}
	
	/**
	 * 解析阅读菜谱
	 */
	private static boolean parseSchemeRead(String result){
		LogUtil.log("=parseSchemeRead=");
		
		if(StringUtil.isStringEmpty(result)){
			return false;
		}
		
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			
			if(code.equals("1")){
				
				obj = obj.optJSONObject("data");
				FSchemeReadBean bean = new FSchemeReadBean();
				
				bean.setRcn_id(obj.optString("rcn_id"));
				bean.setRcn_title(obj.optString("rcn_title"));
				bean.setRcn_cover(obj.optString("rcn_cover"));
				bean.setRcn_use_num(obj.optString("rcn_use_num"));
				bean.setRcn_read_num(obj.optString("rcn_read_num"));
				bean.setRcn_evaluate_num(obj.optString("rcn_evaluate_num"));
				bean.setRcn_consult_num(obj.optString("rcn_consult_num"));
				// Here rcn_star is kept as a string, while the list parsers read it as a double.
				bean.setRcn_star(obj.optString("rcn_star"));
				// optInt returns 0 for a missing or non-numeric count, so an absent count cannot
				// be told apart from a real zero.
				bean.setRcn_evaluate_first_num(obj.optInt("rcn_evaluate_first_num"));
				bean.setRcn_evaluate_second_num(obj.optInt("rcn_evaluate_second_num"));
				bean.setRcn_evaluate_third_num(obj.optInt("rcn_evaluate_third_num"));
				bean.setRcn_evaluate_fourth_num(obj.optInt("rcn_evaluate_fourth_num"));
				bean.setRcn_evaluate_rate(obj.optString("rcn_evaluate_rate"));
				bean.setRcn_name(obj.optString("rcn_name"));
				bean.setRcn_profile(obj.optString("rcn_profile"));
				bean.setRcn_content(obj.optString("rcn_content"));
				bean.setPlatform_url(obj.optString("platform_url"));
				
				JSONArray items = obj.optJSONArray("items");
				List<FSchemeItemBean> list = new ArrayList<FSchemeItemBean>();
				
				for(int i=0; i<items.length(); i++){
					JSONObject item = items.optJSONObject(i);
					FSchemeItemBean info = new FSchemeItemBean();
					
					info.setRes_id(item.optString("res_id"));
					info.setRes_title(item.optString("res_title"));
					info.setRes_apply_type(item.optString("res_apply_type"));
					info.setRce_content(item.optString("rce_content"));
					
					// Every scheme item must carry a "ree_items" array. One item without it makes
					// the whole read fail.
					JSONArray items_in = item.optJSONArray("ree_items");
					List<FSchemePositionBean> list_in = new ArrayList<FSchemePositionBean>();
					
					for(int a=0; a<items_in.length(); a++){
						JSONObject item_in = items_in.optJSONObject(a);
						FSchemePositionBean info_in = new FSchemePositionBean();
						
						info_in.setRee_id(item_in.optString("ree_id"));
						info_in.setRee_title(item_in.optString("ree_title"));
						info_in.setRee_cover(item_in.optString("ree_cover"));
						info_in.setRee_strength_max(item_in.optString("ree_strength_max"));
						info_in.setRee_strength_min(item_in.optString("ree_strength_min"));
						info_in.setUrl(item_in.optString("url"));
						info_in.setPlatform_url(item_in.optString("platform_url"));
						info_in.setRee_recipe_mode_storage(item_in.optString("ree_recipe_mode_storage"));
						
						list_in.add(info_in);
					}
					
					info.setReelist(list_in);
					list.add(info);
				}
				
				bean.setSchemeItemBeanList(list);
				
				// "ihe_items" is required as well as "items". If it is absent the bean is never
				// stored, even though the scheme items already parsed.
				JSONArray item_ihe = obj.optJSONArray("ihe_items");
				List<FIheBean> list_ihe = new ArrayList<FIheBean>();
				
				for(int i=0; i<item_ihe.length(); i++){
					JSONObject oitem_ihe = item_ihe.optJSONObject(i);
					FIheBean info_ihe = new FIheBean();
					
					info_ihe.setIhe_id(oitem_ihe.optString("ihe_id"));
					info_ihe.setIhe_title(oitem_ihe.optString("ihe_title"));
					info_ihe.setIhe_read_num(oitem_ihe.optString("ihe_read_num"));
					info_ihe.setIhe_share_num(oitem_ihe.optString("ihe_share_num"));
					info_ihe.setUrl(oitem_ihe.optString("url"));
					info_ihe.setPlatform_url(oitem_ihe.optString("platform_url"));
					
					list_ihe.add(info_ihe);
				}
				
				bean.setIheBeenlist(list_ihe);
				
				// The bean reaches FDataHandle only after both arrays succeed, so this response
				// never leaves a half-filled bean behind.
				FDataHandle.getIns().setSchemeReadBean(bean);
				
			}else if(code.equals("0")){
				return false;
			}
			
		} catch (Exception e) {
			LogUtil.log("=parseSchemeRead=e="+e.getMessage());
			return false;
		}
		
		return true;
	}
	
	/**
	 * 解析点评列表
	 */
	private static boolean parseEvaulateList(String result){
		LogUtil.log("=parseEvaulateList=");
		
		if(StringUtil.isStringEmpty(result)){
			return false;
		}
		
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			
			if(code.equals("1")){
				
				obj = obj.optJSONObject("data");
				// A missing totalPage becomes 0 through optInt. It is written before the items
				// loop, so it can change even when the evaluate list is not replaced.
				FDataHandle.getIns().setEvaluateTotalPage(obj.optInt("totalPage"));
				
				JSONArray items = obj.optJSONArray("items");
				List<FEvaluateBean> list = new ArrayList<FEvaluateBean>();
				
				for(int i=0; i<items.length(); i++){
					JSONObject item = items.optJSONObject(i);
					FEvaluateBean info  = new FEvaluateBean();
					
					info.setRte_id(item.optString("rte_id"));
					info.setRcn_id(item.optString("rcn_id"));
					info.setRcn_title(item.optString("rcn_title"));
					info.setRes_id(item.optString("res_id"));
					info.setRes_title(item.optString("res_title"));
					info.setRte_content(item.optString("rte_content"));
					info.setRte_evaluate_level(item.optString("rte_evaluate_level"));
					info.setUsr_name(item.optString("usr_name"));
					info.setUsr_head(item.optString("usr_head"));
					info.setUsr_health_days(item.optString("usr_health_days"));
					info.setHll_level(item.optString("hll_level"));
					
					list.add(info);
				}
				
				FDataHandle.getIns().setEvaluateBeanList(list);
				
			}else if(code.equals("0")){
				return false;
			}
			
		} catch (Exception e) {
			LogUtil.log("=parseEvaulateList=e="+e.getMessage());
			return false;
		}
		
		return true;
	}
	
	/**
	 * 解析添加服用计划
	 */
	private static boolean parsePlanRPN(String result){
		LogUtil.log("=parsePlanRPN=");
		
		if(StringUtil.isStringEmpty(result)){
			return false;
		}
		
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			
			if(code.equals("1")){
				
				obj = obj.optJSONObject("data");
				// A missing rpn_id stores "" and the method still returns true. Only a missing
				// "data" object makes it fail.
				FDataHandle.getIns().setAddPlanRpnId(obj.optString("rpn_id"));
				
			}else if(code.equals("0")){
				return false;
			}
			
		} catch (Exception e) {
			LogUtil.log("=parsePlanRPN=e="+e.getMessage());
			return false;
		}
		
		return true;
	}
	
	/**
	 * 解析提问列表
	 */
	private static boolean parseConsyultList(String result){
		LogUtil.log("=parseConsyultList=");
		
		if(StringUtil.isStringEmpty(result)){
			return false;
		}
		
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			
			if(code.equals("1")){
				
				obj = obj.optJSONObject("data");
				// Same ordering as the evaluate list: the page count is stored before the items
				// are parsed, and a missing count becomes 0.
				FDataHandle.getIns().setConsultTotalPage(obj.optInt("totalPage"));
				JSONArray items = obj.optJSONArray("items");
				List<FConsultBean> list = new ArrayList<FConsultBean>();
				
				for(int i=0; i<items.length(); i++){
					JSONObject item = items.optJSONObject(i);
					FConsultBean info = new FConsultBean();
					
					info.setRcc_id(item.optString("rcc_id"));
					info.setRcc_question(item.optString("rcc_question"));
					info.setRcc_answer(item.optString("rcc_answer"));
					info.setUsr_name(item.optString("usr_name"));
					info.setUsr_head(item.optString("usr_head"));
					info.setUsr_health_days(item.optString("usr_health_days"));
					info.setHll_level(item.optString("hll_level"));
					
					list.add(info);
					
				}
				
				FDataHandle.getIns().setConsultBeanList(list);
				
			}else if(code.equals("0")){
				return false;
			}
			
		} catch (Exception e) {
			LogUtil.log("=parseConsyultList=e="+e.getMessage());
			return false;
		}
		
		return true;
	}
	
	/**
	 * 解析用户评价食物计划
	 */
	private static boolean parseSchemeEvaluate(String result){
		LogUtil.log("=parseSchemeEvaluate=");
		
		if(StringUtil.isStringEmpty(result)){
			return false;
		}
		
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			
			if(code.equals("1")){
				
				obj.optJSONObject("data");
				
			}else if(code.equals("0")){
				return false;
			}
			
		} catch (Exception e) {
			LogUtil.log("=parseSchemeEvaluate=e="+e.getMessage());
			return false;
		}
		
		return true;
	}
	
	/**
	 * 解析回复列表
	 */
	private static boolean parseRecipeReplyListList(String result){
		LogUtil.log("=parseRecipeReplyListList=");
		
		if(StringUtil.isStringEmpty(result)){
			return false;
		}
		
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			
			if(code.equals("1")){
				
				obj = obj.optJSONObject("data");
				// The reply page count is stored ahead of the items, so a failed item leaves a new
				// page count beside the old reply list.
				FDataHandle.getIns().setReplyTotalPage(obj.optInt("totalPage"));
				
				JSONArray items = obj.optJSONArray("items");
				List<FReplyItemBean> list = new ArrayList<FReplyItemBean>();
				
				for(int i=0; i<items.length(); i++){
					JSONObject item = items.optJSONObject(i);
					FReplyItemBean info = new FReplyItemBean();
					
					info.setRry_id(item.optString("rry_id"));
					info.setRry_cover(item.optString("rry_cover"));
					info.setRry_content(item.optString("rry_content"));
					info.setRry_like_num(item.optString("rry_like_num"));
					info.setRry_comment_num(item.optString("rry_comment_num"));
					info.setUsr_name(item.optString("usr_name"));
					info.setUsr_head(item.optString("usr_head"));
					info.setUsr_health_days(item.optString("usr_health_days"));
					info.setHll_level(item.optString("hll_level"));
					info.setIs_like(item.optString("is_like"));
					
					list.add(info);
				}
				
				FDataHandle.getIns().setReplyItemBeanList(list);
				
			}else if(code.equals("0")){
				return false;
			}
			
		} catch (Exception e) {
			LogUtil.log("=parseRecipeReplyListList=e="+e.getMessage());
			return false;
		}
		
		return true;
	}
	
	/**
	 * 解析使用菜谱
	 */
	private static boolean parseUseRecipe(String result){
		LogUtil.log("=parseUseRecipe=");
		
		if(StringUtil.isStringEmpty(result)){
			return false;
		}
		
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			
			if(code.equals("1")){
				
				obj = obj.optJSONObject("data");
				// optString does not throw, so once "data" exists the integral and the bean are
				// both stored. A missing "data" stores neither.
				FDataHandle.getIns().setDtk_this_integral(obj.optString("dtk_this_integral"));
				
				FSchemeEvalateBean schemeEvalateBean = new FSchemeEvalateBean();
				schemeEvalateBean.setMee_id(obj.optString("mee_id"));
				schemeEvalateBean.setRpn_id(obj.optString("rpn_id"));
				schemeEvalateBean.setMee_name(obj.optString("mee_name"));
				
				FDataHandle.getIns().setSchemeEvalateBean(schemeEvalateBean);
				
			}else if(code.equals("0")){
				return false;
			}
			
		} catch (Exception e) {
			LogUtil.log("=parseUseRecipe=e="+e.getMessage());
			return false;
		}
		
		return true;
	}
	
}
