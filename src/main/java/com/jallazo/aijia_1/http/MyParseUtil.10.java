package com.jallazo.aijia_1.http;

import com.google.gson.Gson;
import com.jallazo.aijia_1.bean.FArtilceBean;
import com.jallazo.aijia_1.bean.FMessageReadBean;
import com.jallazo.aijia_1.bean.FSchemeListEntity;
import com.jallazo.aijia_1.bean.FSchemeSceneListEntity;
import com.jallazo.aijia_1.bean.FSystemInfoBean;
import com.jallazo.aijia_1.bean.GoldBoxBean;
import com.jallazo.aijia_1.bean.InRankingBean;
import com.jallazo.aijia_1.bean.LanguageTipBean;
import com.jallazo.aijia_1.bean.SchemeInfoBean;
import com.jallazo.aijia_1.bean.SunItemEntity;
import com.jallazo.aijia_1.bean.TrendRecipeBean;
import com.jallazo.aijia_1.bean.lab.LabListEntity;
import com.jallazo.aijia_1.bean.lab.LabReadEntity;
import com.jallazo.aijia_1.bean.lab.LabUseEntity;
import com.jallazo.aijia_1.bean.org.OrgCaseListBean;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// Private static helpers that parse server responses (JSON or Gson) into beans and store them in FDataHandle.
public class MyParseUtil {
    
	/**
	 * Parses a system-message page. It returns true when the response parses and its code is
	 * anything other than "0". Items are stored only when the code is "1".
	 */
	private static boolean parseSystemInfoList(String result) {
		LogUtil.log("=parseSystemInfoList=");
		boolean b = false;
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject jObject = new JSONObject(result);

				// optString gives "" for a missing key, so status is never null and the equals
				// checks below cannot throw.
				String status = jObject.optString("code");

				// Code and message are stored before any data is read, so callers see them even
				// when the data step later throws and false is returned.
				DataHandle.getIns().setCode(status);

				String msg = jObject.optString("message");
				DataHandle.getIns().setMsg(msg);
				// From here only code "0" or an exception turns the result false. An unknown code
				// such as "2" still returns true but leaves FDataHandle untouched.
				b = true;
				
				if(status.equals("1")){
					// If "data" or "items" is missing, the opt call yields null and the next
					// dereference throws. The catch below then returns false.
					JSONObject  jsondata = jObject.optJSONObject("data");
					
					// Counters are written before the items loop. If an item fails, the new counts
					// sit beside the previous list. optInt gives 0 for a missing or non-numeric
					// value.
					FDataHandle.getIns().setSystemInfoTotalPage(jsondata.optInt("totalPage"));
					FDataHandle.getIns().setMeeCount(jsondata.optInt("meeCount"));
					FDataHandle.getIns().setSryCount(jsondata.optInt("sryCount"));
					
					JSONArray items = jsondata.optJSONArray("items");
					
					// 初始化给list赋值
					List<FSystemInfoBean> list1 = new ArrayList<FSystemInfoBean>();


					for (int i = 0; i < items.length(); i++) {
						// Json对象items数组中的每一个子元素
						JSONObject item = items.optJSONObject(i);

						FSystemInfoBean info = new FSystemInfoBean();
						
						info.setMee_id(item.optString("mee_id"));
						info.setMee_type(item.optString("mee_type"));
						info.setRpn_id(item.optString("rpn_id"));
						info.setSun_sun_board_id(item.optString("sun_sun_board_id"));
						info.setSun_id(item.optString("sun_id"));
						info.setMee_title(item.optString("mee_title"));
						info.setMee_name(item.optString("mee_name"));
						info.setMee_content(item.optString("mee_content"));
						info.setMee_reply(item.optString("mee_reply"));
						info.setMee_button(item.optString("mee_button"));
						info.setMee_is_deal(item.optString("mee_is_deal"));
						info.setMee_is_read(item.optString("mee_is_read"));
						info.setMee_create_time(item.optString("mee_create_time"));
						list1.add(info);
					}

					// This replaces the stored list rather than appending to it. It is reached
					// only when every item parsed.
					FDataHandle.getIns().setSystemInfoBeanList(list1);
					
				}else if(status.equals("0")){
					b = false;
				}

			} catch (Exception e) {
				LogUtil.log("=parseSystemInfoList=e=" + e.getMessage());
				b = false;
			}
		}
		return b;
	}
	
	/**
	 * Parses a page of sun posts into SunItemEntity objects and stores the total page count. It
	 * follows the same code and return rules as parseSystemInfoList.
	 */
	private static boolean parseSunMineUseList(String result) {
		LogUtil.log("=parseSunMineUseList=");
		boolean b = false;
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject jObject = new JSONObject(result);

				String status = jObject.optString("code");

				DataHandle.getIns().setCode(status);

				String msg = jObject.optString("message");
				DataHandle.getIns().setMsg(msg);
				b = true;
				
				LogUtil.log("=msg="+DataHandle.getIns().getMsg());
				
				if(status.equals("1")){
					JSONObject  jsondata = jObject.optJSONObject("data");
					
					FDataHandle.getIns().setSearchsunTotalPage(jsondata.optInt("totalPage"));
					JSONArray items = jsondata.optJSONArray("items");
					
					// 初始化给list赋值
					List<SunItemEntity> list1 = new ArrayList<SunItemEntity>();


					for (int i = 0; i < items.length(); i++) {
						// Json对象items数组中的每一个子元素
						JSONObject item = items.optJSONObject(i);

						SunItemEntity info = new SunItemEntity();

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
						info.setSun_share_num(item.optString("sun_share_num"));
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
						
						// sun_cover holds image paths joined by ';'. For example, "a.jpg;b.jpg"
						// gives a firstcover of "a.jpg" and a piclist of [a.jpg, b.jpg]. An empty
						// cover leaves piclist empty and firstcover unset.
						List<String> piclist = new ArrayList<String>(); 
						if (!item.optString("sun_cover").equals("")){
							// String.split drops trailing empty parts, so "a.jpg;" yields one
							// entry. A leading ';' yields "" as the first entry.
							String[] strs = item.optString("sun_cover").split(";");
							// A cover made only of ';' splits to an empty array. This index then
							// throws, and the whole response returns false.
							info.setFirstcover(strs[0]);
							for (int a = 0; a < strs.length; a++) {
								piclist.add(strs[a]);
							}
						}
						info.setPiclist(piclist);
						
						
						list1.add(info);
					}
	
					FDataHandle.getIns().setSearchsunList(list1);
					
				}else if(status.equals("0")){
					b = false;
				}

			} catch (Exception e) {
				LogUtil.log("=parseSunMineUseList=e=" + e.getMessage());
				b = false;
			}
		}
		return b;
	}
	
	/**
	 * Parses a single counters object into FMessageReadBean. Some fields are read as strings and
	 * others as ints, matching the bean's setters.
	 */
	private static boolean parseMessageRead(String result) {
		LogUtil.log("=parseMessageRead=");
		boolean b = false;
		
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject jObject = new JSONObject(result);

				String status = jObject.optString("code");

				DataHandle.getIns().setCode(status);

				String msg = jObject.optString("message");
				DataHandle.getIns().setMsg(msg);
				b = true;
				
				if(status.equals("1")){
					
					JSONObject jsondata = jObject.optJSONObject("data");
					FMessageReadBean bean = new FMessageReadBean();
					
					bean.setDtk_integral(jsondata.optString("dtk_integral"));
					bean.setSryCount(jsondata.optString("sryCount"));
					bean.setMeeCount(jsondata.optString("meeCount"));
					bean.setDtk_this_name(jsondata.optString("dtk_this_name"));
					// optInt yields 0 when these keys are missing or not numeric, so a zero here
					// can also mean "absent".
					bean.setDtk_this_integral(jsondata.optInt("dtk_this_integral"));
					bean.setUsr_ideal_money(jsondata.optInt("usr_ideal_money"));
					bean.setCon_count(jsondata.optInt("con_count"));
					bean.setCon_is_warning(jsondata.optString("con_is_warning"));
					bean.setCon_url(jsondata.optString("con_url"));
					
					FDataHandle.getIns().setMessageReadBean(bean);
					
				}else if(status.equals("0")){
					b = false;
				}

			} catch (Exception e) {
				LogUtil.log("=parseMessageRead=e=" + e.getMessage());
				b = false;
			}
		}
		return b;
	}

	/**
	 * Parses article items into FArtilceBean and replaces the control-read list. The code and
	 * return rules are as in parseSystemInfoList.
	 */
	private static boolean parseControlReadList(String result) {
		LogUtil.log("=parseControlReadList=");
		boolean b = false;
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject jObject = new JSONObject(result);

				String status = jObject.optString("code");

				DataHandle.getIns().setCode(status);

				String msg = jObject.optString("message");
				DataHandle.getIns().setMsg(msg);
				b = true;
				
				if(status.equals("1")){
					JSONObject  jsondata = jObject.optJSONObject("data");
					
					// 初始化给list赋值
					List<FArtilceBean> list1 = new ArrayList<FArtilceBean>();

					JSONArray items = jsondata.optJSONArray("items");
					for (int i = 0; i < items.length(); i++) {
						// Json对象items数组中的每一个子元素
						JSONObject item = items.optJSONObject(i);

						FArtilceBean info = new FArtilceBean();
						info.setIhe_id(item.optString("ihe_id"));
						info.setIhe_title(item.optString("ihe_title"));
						info.setIhe_cover(item.optString("ihe_cover"));
						info.setIhe_profile(item.optString("ihe_profile"));
						info.setIhe_support_num(item.optString("ihe_support_num"));
						info.setIhe_read_num(item.optString("ihe_read_num"));
						info.setIhe_comment_num(item.optString("ihe_comment_num"));
						info.setIhe_store_num(item.optString("ihe_store_num"));
						info.setIhe_share_num(item.optString("ihe_share_num"));
						info.setIhe_create_time(item.optString("ihe_create_time"));
						info.setUrl(item.optString("url"));
						info.setPlatform_url(item.optString("platform_url"));
						info.setIs_store(item.optString("is_store"));
						info.setIs_support(item.optString("is_support"));
						list1.add(info);
					}
	
					FDataHandle.getIns().setControlReadList(list1);
					
				}else if(status.equals("0")){
					b = false;
				}

			} catch (Exception e) {
				LogUtil.log("=parseControlReadList=e=" + e.getMessage());
				b = false;
			}
		}
		return b;
	}
	
	/**
	 * Parses type/content tip pairs. An empty items array stores an empty list and still returns
	 * true.
	 */
	private static boolean parseLanguageTipList(String result) {
		LogUtil.log("=parseLanguageTipList=");
		boolean b = false;
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject jObject = new JSONObject(result);

				String status = jObject.optString("code");

				DataHandle.getIns().setCode(status);

				String msg = jObject.optString("message");
				DataHandle.getIns().setMsg(msg);
				b = true;
				
				if(status.equals("1")){
					JSONObject  jsondata = jObject.optJSONObject("data");
					
					// 初始化给list赋值
					List<LanguageTipBean> list1 = new ArrayList<LanguageTipBean>();

					JSONArray items = jsondata.optJSONArray("items");
					for (int i = 0; i < items.length(); i++) {
						// Json对象items数组中的每一个子元素
						JSONObject item = items.optJSONObject(i);

						LanguageTipBean info = new LanguageTipBean();
						info.setLts_type(item.optString("lts_type"));
						info.setLts_content(item.optString("lts_content"));
						list1.add(info);
					}
	
					FDataHandle.getIns().setLanguageTipBeanList(list1);
					
				}else if(status.equals("0")){
					b = false;
				}

			} catch (Exception e) {
				LogUtil.log("=parseLanguageTipList=e=" + e.getMessage());
				b = false;
			}
		}
		return b;
	}
	
	/**
	 * Parses scenes, each holding a nested list of schemes. The two bar names are stored before
	 * the items, so they change even if an item later fails.
	 */
	private static boolean parseSchemeListMore(String result) {
		LogUtil.log("=parseSchemeListMore=");
		boolean b = false;
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject jObject = new JSONObject(result);

				String status = jObject.optString("code");

				DataHandle.getIns().setCode(status);

				String msg = jObject.optString("message");
				DataHandle.getIns().setMsg(msg);
				b = true;
				
				if(status.equals("1")){
					JSONObject  jsondata = jObject.optJSONObject("data");
					
					FDataHandle.getIns().setSceneBarname(jsondata.optString("bar_name_right"));
					FDataHandle.getIns().setSceneBarnameLeft(jsondata.optString("bar_name_left"));
					
					JSONArray items = jsondata.optJSONArray("items");
					
					// 初始化给list赋值
					List<FSchemeSceneListEntity> list1 = new ArrayList<FSchemeSceneListEntity>();


					for (int i = 0; i < items.length(); i++) {
						// Json对象items数组中的每一个子元素
						JSONObject item = items.optJSONObject(i);

						FSchemeSceneListEntity info = new FSchemeSceneListEntity();
						
						info.setRcs_id(item.optString("rcs_id"));
						info.setIs_lock(item.optString("is_lock"));
						info.setRcs_name(item.optString("rcs_name"));
						info.setRcn_is_more(item.optString("rcn_is_more"));
						
						
						// A scene without "rcn_items" makes this null. The loop then throws, the
						// whole response returns false, and the stored scene list is kept.
						JSONArray items_in = item.optJSONArray("rcn_items");
						
						// 初始化给list赋值
						List<FSchemeListEntity> list_in = new ArrayList<FSchemeListEntity>();
						
						for (int a = 0; a < items_in.length(); a++) {
							// Json对象items数组中的每一个子元素
							JSONObject item_in = items_in.optJSONObject(a);
	
							FSchemeListEntity info_in = new FSchemeListEntity();
							
							info_in.setRcn_id(item_in.optString("rcn_id"));
							info_in.setRcn_title(item_in.optString("rcn_title"));
							info_in.setRcn_cover(item_in.optString("rcn_cover"));
							info_in.setRcn_use_num(item_in.optString("rcn_use_num"));
							info_in.setRcn_read_num(item_in.optString("rcn_read_num"));
							info_in.setIs_lock(item_in.optString("is_lock"));
							info_in.setLock_message(item_in.optString("lock_message"));
							// optDouble yields NaN when rcn_star is missing or not numeric.
							info_in.setRcn_star(item_in.optDouble("rcn_star"));
							
							list_in.add(info_in);
						}
						info.setList(list_in);
						
						list1.add(info);
					}
					
					FDataHandle.getIns().setSchemelistmore(list1);
					
				}else if(status.equals("0")){
					b = false;
				}

			} catch (Exception e) {
				LogUtil.log("=parseSchemeListMore=e=" + e.getMessage());
				b = false;
			}
		}
		return b;
	}
	
	/**
	 * Parses article-style items into SchemeInfoBean. The code and return rules are as in
	 * parseSystemInfoList.
	 */
	private static boolean parseSchemeInfoList(String result) {
		LogUtil.log("=parseSchemeInfoList=");
		boolean b = false;
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject jObject = new JSONObject(result);

				String status = jObject.optString("code");

				DataHandle.getIns().setCode(status);

				String msg = jObject.optString("message");
				DataHandle.getIns().setMsg(msg);
				b = true;
				
				if(status.equals("1")){
					JSONObject  jsondata = jObject.optJSONObject("data");
					
					// 初始化给list赋值
					List<SchemeInfoBean> list1 = new ArrayList<SchemeInfoBean>();

					JSONArray items = jsondata.optJSONArray("items");
					for (int i = 0; i < items.length(); i++) {
						// Json对象items数组中的每一个子元素
						JSONObject item = items.optJSONObject(i);

						SchemeInfoBean info = new SchemeInfoBean();
						info.setIhe_share_num(item.optString("ihe_share_num"));
						info.setIhe_id(item.optString("ihe_id"));
						info.setIhe_profile(item.optString("ihe_profile"));
						info.setIhe_read_num(item.optString("ihe_read_num"));
						info.setPlatform_url(item.optString("platform_url"));
						info.setIhe_cover(item.optString("ihe_cover"));
						info.setIhe_title(item.optString("ihe_title"));
						info.setUrl(item.optString("url"));
						
						list1.add(info);
					}
	
					FDataHandle.getIns().setSchemeInfoBean(list1);
					
				}else if(status.equals("0")){
					b = false;
				}

			} catch (Exception e) {
				LogUtil.log("=parseSchemeInfoList=e=" + e.getMessage());
				b = false;
			}
		}
		return b;
	}

	
	/**
	 * Shared by the Gson-based parsers below. Each of them assigns a fresh instance before use.
	 */
	static Gson gson;
	/**
	 * Maps the whole response body onto LabListEntity. Unlike the org.json parsers, nothing is
	 * written to DataHandle's code or message. The result depends only on whether the body is
	 * non-empty.
	 */
	private static boolean parseLabList(String result) {
		gson = new Gson();
		LogUtil.log("=parseLabList=");
		boolean b = false;
		if (!StringUtil.isStringEmpty(result)) {
			try {
				LogUtil.log("=parseLabList==result="+result);
				
				if (!StringUtil.isStringEmpty(result)) {
					
					try {
						// If fromJson throws, the setter is skipped and the previously stored
						// entity remains. If fromJson returns null, null is stored.
						LabListEntity bean = gson.fromJson(result, LabListEntity.class);
						FDataHandle.getIns().setLabListEntity(bean);
						
						if (bean==null){
							LogUtil.log("=parseLabList=bean==null====");
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						LogUtil.log("=parseLabList==e=" + e);
					}
					// This is set even when parsing failed or produced null. Callers must check
					// the stored entity, not just this flag.
					b = true;
				}
				
			} catch (Exception e) {
				LogUtil.log("=parseLabList=e=" + e.getMessage());
			}
		}
		return b;
	}

	/**
	 * Same pattern as parseLabList, for LabReadEntity.
	 */
	private static boolean parseLabRead(String result) {
		gson = new Gson();
		LogUtil.log("=parseLabRead=");
		boolean b = false;
		if (!StringUtil.isStringEmpty(result)) {
			try {
				LogUtil.log("=parseLabRead==result="+result);
				
				if (!StringUtil.isStringEmpty(result)) {
					
					try {
						LabReadEntity bean = gson.fromJson(result, LabReadEntity.class);
						FDataHandle.getIns().setLabReadEntity(bean);
						
						if (bean==null){
							LogUtil.log("=parseLabRead=bean==null====");
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						LogUtil.log("=parseLabRead==e=" + e);
					}
					b = true;
				}
				
			} catch (Exception e) {
				LogUtil.log("=parseLabList=e=" + e.getMessage());
			}
		}
		return b;
	}

	/**
	 * Same pattern as parseLabList, for LabUseEntity.
	 */
	private static boolean parseLabUse(String result) {
		gson = new Gson();
		LogUtil.log("=parseLabUse=");
		boolean b = false;
		if (!StringUtil.isStringEmpty(result)) {
			try {
				LogUtil.log("=parseLabUse==result="+result);
				
				if (!StringUtil.isStringEmpty(result)) {
					
					try {
						LabUseEntity bean = gson.fromJson(result, LabUseEntity.class);
						FDataHandle.getIns().setLabUseEntity(bean);
						
						if (bean==null){
							LogUtil.log("=parseLabUse=bean==null====");
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						LogUtil.log("=parseLabUse==e=" + e);
					}
					b = true;
				}
				
			} catch (Exception e) {
				LogUtil.log("=parseLabUse=e=" + e.getMessage());
			}
		}
		return b;
	}

	/**
	 * Same pattern as parseLabList, for TrendRecipeBean.
	 */
	private static boolean parseTrendRecipe(String result) {
		gson = new Gson();
		LogUtil.log("=parseTrendRecipe=");
		boolean b = false;
		if (!StringUtil.isStringEmpty(result)) {
			try {
				LogUtil.log("=parseTrendRecipe==result="+result);
				
				if (!StringUtil.isStringEmpty(result)) {
					
					try {
						TrendRecipeBean bean = gson.fromJson(result, TrendRecipeBean.class);
						FDataHandle.getIns().setTrendRecipeBean(bean);
						
						if (bean==null){
							LogUtil.log("=parseTrendRecipe=bean==null====");
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						LogUtil.log("=parseTrendRecipe==e=" + e);
					}
					b = true;
				}
				
			} catch (Exception e) {
				LogUtil.log("=parseTrendRecipe=e=" + e.getMessage());
			}
		}
		return b;
	}

	/**
	 * Same pattern as parseLabList, for InRankingBean.
	 */
	private static boolean parseInRanking(String result) {
		gson = new Gson();
		LogUtil.log("=parseInRanking=");
		boolean b = false;
		if (!StringUtil.isStringEmpty(result)) {
			try {
				LogUtil.log("=parseInRanking==result="+result);
				
				if (!StringUtil.isStringEmpty(result)) {
					
					try {
						InRankingBean bean = gson.fromJson(result, InRankingBean.class);
						FDataHandle.getIns().setInRankingBean(bean);
						
						if (bean==null){
							LogUtil.log("=parseInRanking=bean==null====");
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						LogUtil.log("=parseInRanking==e=" + e);
					}
					b = true;
				}
				
			} catch (Exception e) {
				LogUtil.log("=parseInRanking=e=" + e.getMessage());
			}
		}
		return b;
	}

	/**
	 * Same pattern as parseLabList, for GoldBoxBean.
	 */
	private static boolean parseOpenGoldBox(String result) {
		gson = new Gson();
		LogUtil.log("=parseOpenGoldBox=");
		boolean b = false;
		if (!StringUtil.isStringEmpty(result)) {
			try {
				LogUtil.log("=parseOpenGoldBox==result="+result);
				
				if (!StringUtil.isStringEmpty(result)) {
					
					try {
						GoldBoxBean bean = gson.fromJson(result, GoldBoxBean.class);
						FDataHandle.getIns().setGoldBoxBean(bean);
						
						if (bean==null){
							LogUtil.log("=parseOpenGoldBox=bean==null====");
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						LogUtil.log("=parseOpenGoldBox==e=" + e);
					}
					b = true;
				}
				
			} catch (Exception e) {
				LogUtil.log("=parseOpenGoldBox=e=" + e.getMessage());
			}
		}
		return b;
	}

	/**
	 * Same pattern as parseLabList, for OrgCaseListBean.
	 */
	private static boolean parseOrgCaseList(String result) {
		gson = new Gson();
		LogUtil.log("=parseOrgCaseList=");
		boolean b = false;
		if (!StringUtil.isStringEmpty(result)) {
			try {
				LogUtil.log("=parseOrgCaseList==result="+result);
				
				if (!StringUtil.isStringEmpty(result)) {
					
					try {
						OrgCaseListBean bean = gson.fromJson(result, OrgCaseListBean.class);
						FDataHandle.getIns().setOrgCaseListBean(bean);
						
						if (bean==null){
							LogUtil.log("=parseOrgCaseList=bean==null====");
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						LogUtil.log("=parseOrgCaseList==e=" + e);
					}
					b = true;
				}
				
			} catch (Exception e) {
				LogUtil.log("=parseOrgCaseList=e=" + e.getMessage());
			}
		}
		return b;
	}



}
