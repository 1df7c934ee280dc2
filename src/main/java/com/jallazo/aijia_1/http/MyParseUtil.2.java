package com.jallazo.aijia_1.http;
import com.jallazo.aijia_1.bean.Agency;
import com.jallazo.aijia_1.bean.ArticleInfo;
import com.jallazo.aijia_1.bean.CheckEntity;
import com.jallazo.aijia_1.bean.DailyInfo;
import com.jallazo.aijia_1.bean.UidInfo;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.AgencyHandle;
import com.jallazo.aijia_1.data.DailyInfoHandle;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.data.MineHandle;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Private static parsers that turn JSON response strings into bean objects
 * and store them in the shared data handles.
 */
public class MyParseUtil {

	/**
	 * 解析：修改账户信息
	 */
	private static boolean parseModifyUserInfo(String result) {
		// Returns true for code "1" and for any code other than "0", including a missing code,
		// which optString reads as "". Only an empty result, code "0" or a thrown exception gives
		// false.
		LogUtil.log("=parseModifyUserInfo=");
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject jobj = new JSONObject(result);
				String code = jobj.optString("code");
				// Code and message are stored before the branch, so callers can show the server
				// message even when false is returned.
				DataHandle.getIns().setCode(code);
				String message = jobj.optString("message");
				DataHandle.getIns().setMsg(message);
				LogUtil.log("=msg=" + DataHandle.getIns().getMsg());// 提示信息
				if (code.equals("1")) {// 成功
					JSONObject jdata = jobj.optJSONObject("data");
				} else if (code.equals("0")) {// 失败
					return false;
				}
				return true;
			} catch (Exception localException) {
				LogUtil.log("=parseModifyUserInfo=e="+localException.getMessage());
				return false;
			}
		}
		return false;
	}

	/**
	 * 解析：机构文章集合
	 */
	private static boolean parseAgencyInfoList(String result) {
		LogUtil.log("=parseAgencyInfoList=");
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject jobj = new JSONObject(result);
				String code = jobj.optString("code");
				DataHandle.getIns().setCode(code);
				String message = jobj.optString("message");
				DataHandle.getIns().setMsg(message);
				LogUtil.log("=msg=" + DataHandle.getIns().getMsg());// 提示信息
				if (code.equals("1")) {
					JSONObject jdata = jobj.optJSONObject("data");
					// If data or items is absent, the next access throws. The catch then returns
					// false, with code and message already stored.
					JSONArray jitems = jdata.optJSONArray("items");
					// Items are only appended here, never cleared, so successive pages accumulate
					// in the handle's list.
					for (int i = 0; i < jitems.length(); i++) {
						JSONObject jitem = jitems.optJSONObject(i);
						ArticleInfo aInfo = new ArticleInfo();
						// totalPage belongs to the page, so every item carries the same value. For
						// example, a page of 10 items with totalPage 3 stores 3 on all ten.
						aInfo.setTotalPage(jdata.optInt("totalPage"));// 总页数
						aInfo.setId(jitem.optString("iat_id"));
						aInfo.setTitle(jitem.optString("iat_title"));
						aInfo.setCover(jitem.optString("iat_cover"));
						aInfo.setNumRead(jitem.optString("iat_read_num"));
						aInfo.setNumShare(jitem.optString("iat_share_num"));
						aInfo.setNumStore(jitem.optString("iat_store_num"));
						aInfo.setNumComment(jitem.optString("iat_comment_num"));
						aInfo.setUrl(jitem.optString("url"));
						aInfo.setIsTop(jitem.optString("iat_is_top"));// 是否置顶
						aInfo.setCreateTime(jitem.optString("iat_create_time"));// 创建时间
						aInfo.setUrlShare(jitem.optString("platform_url"));
						if (AgencyHandle.getIns().findList(AgencyHandle.getIns().getList(), aInfo.getId())) {// 对象避免重复添加,true才能添加
							AgencyHandle.getIns().getList().add(aInfo);
						}
					}
				} else if (code.equals("0")) {
					return false;
				}
				return true;
			} catch (Exception localException) {
				LogUtil.log("=parseAgencyInfoList=e="+localException.getMessage());
				return false;
			}
		}
		return false;
	}

	/**
	 * parsePlatformInfoList:平台文章集合
	 */
	private static boolean parsePlatformInfoList(String result) {
		LogUtil.log("=parsePlatformInfoList=");
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject jobj = new JSONObject(result);
				String code = jobj.optString("code");
				DataHandle.getIns().setCode(code);
				String message = jobj.optString("message");
				DataHandle.getIns().setMsg(message);
				LogUtil.log("=msg=" + DataHandle.getIns().getMsg());// 提示信息
				// Same flow as parseAgencyInfoList but with iss_ keys. Results go to a separate
				// platform list, so agency and platform articles never mix.
				if (code.equals("1")) {
					JSONObject jdata = jobj.optJSONObject("data");
					JSONArray jitems = jdata.optJSONArray("items");
					for (int i = 0; i < jitems.length(); i++) {
						JSONObject jitem = jitems.optJSONObject(i);
						ArticleInfo aInfo = new ArticleInfo();
						aInfo.setTotalPage(jdata.optInt("totalPage"));
						aInfo.setId(jitem.optString("iss_id"));
						aInfo.setTitle(jitem.optString("iss_title"));
						aInfo.setCover(jitem.optString("iss_cover"));
						aInfo.setNumRead(jitem.optString("iss_read_num"));
						aInfo.setNumComment(jitem.optString("iss_comment_num"));
						aInfo.setNumStore(jitem.optString("iss_store_num"));
						aInfo.setNumShare(jitem.optString("iss_share_num"));
						aInfo.setUrl(jitem.optString("url"));
						aInfo.setIsTop(jitem.optString("iss_is_top"));
						aInfo.setCreateTime(jitem.optString("iss_create_time"));
						aInfo.setUrlShare(jitem.optString("platform_url"));
						if (AgencyHandle.getIns().findList(AgencyHandle.getIns().getPlatformInfoList(), aInfo.getId())) {// 对象避免重复添加,true才能添加
							AgencyHandle.getIns().getPlatformInfoList().add(aInfo);
						}
					}
				} else if (code.equals("0")) {
					return false;
				}
				return true;
			} catch (Exception localException) {
				LogUtil.log("=parsePlatformInfoList=e="+localException.getMessage());
				return false;
			}
		}
		return false;
	}

	/**
	 * 解析：机构信息
	 */
	private static boolean parseAgencyInfo(String result) {
		LogUtil.log("=parseAgencyInfo=");
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject jobj = new JSONObject(result);
				String code = jobj.optString("code");
				DataHandle.getIns().setCode(code);
				String message = jobj.optString("message");
				DataHandle.getIns().setMsg(message);
				LogUtil.log("=msg=" + DataHandle.getIns().getMsg());// 提示信息
				if (code.equals("1")) {
					JSONObject jdata = jobj.optJSONObject("data");
					// The Agency arguments are positional: logo, name, short name, tel. All four
					// are strings, so a swapped key compiles and silently mislabels a field.
					DataHandle.getIns().setAgency(
							new Agency(jdata.optString("agt_logo"), jdata
									.optString("agt_name"), jdata
									.optString("agt_short_name"), jdata
									.optString("agt_tel")));
				} else if (code.equals("0")) {
					return false;
				}
				return true;
			} catch (Exception localException) {
				LogUtil.log("=parseAgencyInfo=e="+localException.getMessage());
				return false;
			}
		}
		return false;
	}

	/**
	 * 解析：用户信息
	 */
	private static boolean parseGetUserInfo(String result) {
		LogUtil.log("=parseGetUserInfo=");
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject jobj = new JSONObject(result);
				String code = jobj.optString("code");
				DataHandle.getIns().setCode(code);
				String message = jobj.optString("message");
				DataHandle.getIns().setMsg(message);
				LogUtil.log("=msg=" + DataHandle.getIns().getMsg());// 提示信息
				if (code.equals("1")) {
					JSONObject jdata = jobj.optJSONObject("data");
					UserInfo uInfo = new UserInfo();
					// CouponCode receives usr_id, the same value that is persisted as UID below.
					uInfo.setCouponCode(jdata.optString("usr_id"));// 优惠码用户id
					uInfo.setCodeEmployee(jdata.optString("usr_agent_id"));
					uInfo.setTel(jdata.optString("usr_username"));
					uInfo.setNickName(jdata.optString("usr_name"));
					uInfo.setHeadUrl(jdata.optString("usr_head"));
					uInfo.setOld(jdata.optString("usr_birthday"));
					// An empty or missing gender falls back to "1".
					uInfo.setSex(StringUtil.isStringEmpty(jdata
							.optString("usr_gender")) ? "1" : jdata.optString("usr_gender"));
					uInfo.setHeight(jdata.optString("usr_height"));
					uInfo.setWeight(jdata.optString("usr_weight"));
					uInfo
							.setIsPushArticle(jdata
									.optString("usr_is_push_article"));
					uInfo.setIsPushScheme(jdata
							.optString("usr_is_push_scheme"));
					uInfo.setIsUnLocked(jdata.optString("usr_is_code_unlock"));// 是否绑定了优惠码
					uInfo.setIsMachineBind(jdata
							.optString("usr_is_machine_bind"));// 是否绑定了机器
					uInfo.setToken(jdata.optString("usr_token"));
					uInfo.setMoney(jdata.optString("usr_ideal_money"));
					uInfo.setNum(jdata.optString("usr_ideal_num"));
					uInfo.setNumMax(jdata.optString("usr_ideal_num_max"));
					uInfo.setLevel(jdata.optString("usr_ideal_level"));
					uInfo.setEnjoyPrivilegeHtml(jdata.optString("enjoy_privilege_html"));
					uInfo.setPrivilegeLevelHtml(jdata.optString("privilege_level_html"));
					uInfo.setPayExplainHtml(jdata.optString("pay_explain_html"));
					uInfo.setJoinUsHtml(jdata.optString("join_us_html"));
					// UID is persisted before the in-memory user is replaced. A later failure in
					// this method cannot undo the stored UID.
					MySharedPreferences.getIns().putString("UID",
							jdata.optString("usr_id"));
					DataHandle.getIns().setUserInfo(uInfo);
				} else if (code.equals("0")) {
					return false;
				}
				return true;
			} catch (Exception localException) {
				LogUtil.log("=parseGetUserInfo=e="+localException.getMessage());
				return false;
			}
		}
		return false;
	}

	/**
	 * 解析：用户信息
	 */
	private static boolean parseGetUserInfo2(String result) {
		// A fresh list is created on every call. After a successful parse, DataHandle and the
		// UserInfo share this one list instance.
		List<UidInfo> uinfoList = new ArrayList<UidInfo>();
		LogUtil.log("=parseGetUserInfo2-result=="+result);
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject jobj = new JSONObject(result);
				String code = jobj.optString("code");
				DataHandle.getIns().setCode(code);
				String message = jobj.optString("message");
				DataHandle.getIns().setMsg(message);
				LogUtil.log("=msg2=" + DataHandle.getIns().getMsg());// 提示信息
				if (code.equals("1")) {
					JSONObject jdata = jobj.optJSONObject("data");
					UserInfo uInfo = new UserInfo();
					uInfo.setCouponCode(jdata.optString("usr_id"));// 优惠码用户id
					uInfo.setCodeEmployee(jdata.optString("usr_agent_id"));
					uInfo.setTel(jdata.optString("usr_username"));
					uInfo.setNickName(jdata.optString("usr_name"));
					uInfo.setHeadUrl(jdata.optString("usr_head"));
					uInfo.setOld(jdata.optString("usr_birthday"));
					uInfo.setSex(StringUtil.isStringEmpty(jdata
							.optString("usr_gender")) ? "1" : jdata.optString("usr_gender"));
					uInfo.setHeight(jdata.optString("usr_height"));
					uInfo.setWeight(jdata.optString("usr_weight"));
					uInfo.setIsPushArticle(jdata
							.optString("usr_is_push_article"));//消息通知
					uInfo.setIsPushScheme(jdata
							.optString("usr_is_push_scheme"));
					uInfo.setIsPushReply(jdata
							.optString("usr_is_push_reply"));
					uInfo.setUsr_is_push_plan(jdata
							.optString("usr_is_push_plan"));
					uInfo.setIsUnLocked(jdata.optString("usr_is_code_unlock"));// 是否绑定了优惠码
					uInfo.setIsMachineBind(jdata
							.optString("usr_is_machine_bind"));// 是否绑定了机器
					uInfo.setToken(jdata.optString("usr_token"));
					uInfo.setQr_code(jdata.optString("usr_qr_code"));
					uInfo.setQr_code_html(jdata.optString("usr_qr_code_html"));
					String qrcodehtml= jdata.optString("usr_qr_code_html");
					// EnjoyPrivilegeHtml is filled with the QR-code HTML here. parseGetUserInfo
					// fills it from enjoy_privilege_html instead.
					uInfo.setEnjoyPrivilegeHtml(qrcodehtml);
					uInfo.setQr_code_title(jdata.optString("usr_qr_code_title"));
					uInfo.setQr_code_content(jdata.optString("usr_qr_code_content"));
				    uInfo.setTotal_ideal_money(jdata.optString("usr_total_ideal_money"));
				    uInfo.setIdeal_money(jdata.optString("usr_ideal_money"));
				    uInfo.setFreeze_ideal_money(jdata.optString("usr_freeze_ideal_money"));
				    uInfo.setFan_count(jdata.optString("usr_fan_count"));
				    uInfo.setFan_sales(jdata.optString("usr_fan_sales"));
				    uInfo.setFirst_user_name(jdata.optString("usr_first_user_name"));
				    uInfo.setExplain_first_html(jdata.optString("explain_first_html"));
				    uInfo.setExplain_second_html(jdata.optString("explain_second_html"));
				    uInfo.setExplain_third_html(jdata.optString("explain_third_html"));
				    uInfo.setExplain_fourth_html(jdata.optString("explain_fourth_html"));
				    uInfo.setIs_wechat_cash(jdata.optString("is_wechat_cash"));//是否绑定微信提现
				    uInfo.setUsr_tel(jdata.optString("usr_tel"));//是否绑定了手机号
					// Preferences are written before uct_items is read. If that array is missing,
					// the catch returns false, but agt_id, UID and the bind flag are already
					// stored.
					MySharedPreferences.getIns().putString("agt_id",
							jdata.optString("usr_agent_id"));
					// The flag is only ever set to true here. An empty usr_tel leaves any earlier
					// stored value untouched.
					if(!StringUtil.isStringEmpty(jdata.optString("usr_tel"))){
						MySharedPreferences.getIns().putBoolean("isbindphone_", true);
					}
					MySharedPreferences.getIns().putString("UID",
							jdata.optString("usr_id"));
					JSONArray jitems = jdata.optJSONArray("uct_items");
					for (int j = 0; j < jitems.length(); j++) {
						JSONObject jitem = jitems.optJSONObject(j);
						UidInfo uidinfo = new UidInfo();
						uidinfo.setId(jitem.optString("uct_id"));
						uidinfo.setCount(jitem.optString("uct_amount"));
						uinfoList.add(uidinfo);
					}
					// The in-memory handles are updated only after the uct_items loop completes. A
					// failure there leaves them holding the previous user.
					DataHandle.getIns().setQrcode_html(qrcodehtml);
					DataHandle.getIns().setUidinfo(uinfoList);
					uInfo.setUinfo(uinfoList);
					DataHandle.getIns().setUserInfo(uInfo);
					// DataHandle and FDataHandle receive the same UserInfo object, so a change
					// made through one is seen by the other.
					FDataHandle.getIns().setUserInfo(uInfo);
				} else if (code.equals("0")) {
					return false;
				}
				return true;

			} catch (Exception localException) {
				LogUtil.log("=parseGetUserInfo2=e="+localException.getMessage());
				return false;
			}
		}
		return false;
	}

	/**
	 * 解析：签到记录
	 */
	private static boolean parseCheckList(String result) {
		LogUtil.log("=parseCheckList=");
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject jobj = new JSONObject(result);
				String code = jobj.optString("code");
				DataHandle.getIns().setCode(code);
				String message = jobj.optString("message");
				DataHandle.getIns().setMsg(message);
				LogUtil.log("=msg=" + DataHandle.getIns().getMsg());// 提示信息
				if (code.equals("1")) {
					JSONObject jdata = jobj.optJSONObject("data");
					JSONArray jitems = jdata.optJSONArray("items");
					for (int i = 0; i < jitems.length(); i++) {
						JSONObject jitem = jitems.optJSONObject(i);
						CheckEntity cEntity = new CheckEntity();
						cEntity.setId(jitem.optString("uil_id"));
						cEntity.setCreateTime(jitem.optString("uil_create_time"));
						cEntity.setContent(jitem.optString("uil_reality"));
						cEntity.setType(jitem.optString("uil_key_name"));
						cEntity.setMoney(jitem.optString("uil_ideal_money"));
						cEntity.setIsEffect(jitem.optString("uil_is_effect"));// 是否有效记录
						// As in the article lists, totalPage is copied onto each entry from the
						// page-level data.
						cEntity.setTotalPage(jdata.optInt("totalPage"));// 总页数
						if (MineHandle.getIns().findCheckList(MineHandle.getIns().getCheckList(), cEntity.getId())) {// 对象避免重复添加,true才能添加
							MineHandle.getIns().getCheckList().add(cEntity);
						}
					}
				} else if (code.equals("0")) {
					return false;
				}
				return true;
			} catch (Exception localException) {
				LogUtil.log("=parseCheckList=e="+localException.getMessage());
				return false;
			}
		}
		return false;
	}

	/**
	 * 解析：每日一享列表
	 */
	private static boolean parseDailyInfoList(String result) {
		LogUtil.log("=parseDailyInfoList=");
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject jobj = new JSONObject(result);
				String code = jobj.optString("code");
				DataHandle.getIns().setCode(code);
				String message = jobj.optString("message");
				DataHandle.getIns().setMsg(message);
				LogUtil.log("=msg=" + DataHandle.getIns().getMsg());// 提示信息
				if (code.equals("1")) {
					JSONObject jdata = jobj.optJSONObject("data");
					JSONArray jitems = jdata.optJSONArray("items");
					for (int i = 0; i < jitems.length(); i++) {
						JSONObject jitem = jitems.optJSONObject(i);
						DailyInfo dInfo = new DailyInfo();
						dInfo.setId(jitem.optString("idy_id"));
						dInfo.setTitle(jitem.optString("idy_title"));
						dInfo.setUrl(jitem.optString("url"));
						dInfo.setUrlShare(jitem.optString("platform_url"));
						dInfo.setTotalPage(jdata.optInt("totalPage"));
						dInfo.setNumRead(jitem.optString("idy_read_num"));
						dInfo.setNumShare(jitem.optString("idy_share_num"));
						dInfo.setNumStore(jitem.optString("idy_store_num"));
						dInfo.setNumComment(jitem.optString("idy_comment_num"));
						dInfo.setNumSupport(jitem.optString("idy_support_num"));
						dInfo.setNumUnSupport(jitem
								.optString("idy_nonsupport_num"));
						dInfo.setCreateTime(jitem.optString("idy_create_time"));
						dInfo.setPhoto(jitem.optString("idy_cover"));
						// Entries are appended only when findList returns true for this id, so a
						// re-fetched page does not add the same item twice.
						if (DailyInfoHandle.getIns().findList(
								DailyInfoHandle.getIns().getList(), dInfo.getId())) {
							DailyInfoHandle.getIns().getList().add(dInfo);
						}
					}
				} else if (code.equals("0")) {
					return false;
				}
				return true;
			} catch (Exception localException) {
				LogUtil.log("=parseDailyInfoList=e="+localException.getMessage());
				return false;
			}
		}
		return false;
	}

	/**
	 * 解析：每日一享点赞
	 */
	private static boolean parseDailyInfoZan(String result) {
		LogUtil.log("=parseDailyInfoZan=");
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject jobj = new JSONObject(result);
				String code = jobj.optString("code");
				DataHandle.getIns().setCode(code);
				String message = jobj.optString("message");
				DataHandle.getIns().setMsg(message);
				LogUtil.log("=msg=" + DataHandle.getIns().getMsg());// 提示信息
				if (code.equals("1")) {
					JSONObject jdata = jobj.optJSONObject("data");
					String nonsupportNum = jdata.optString("idy_nonsupport_num");
					String supportNum = jdata.optString("idy_support_num");
					// Each call replaces the whole map. Keys are "support" and "nonsupport", and
					// the counts stay strings as sent.
					Map<String, String> map=new HashMap<String, String>();
					map.put("support", supportNum);
					map.put("nonsupport", nonsupportNum);
					DailyInfoHandle.getIns().setMap(map);
				} else if (code.equals("0")) {
					return false;
				}
				return true;
			} catch (Exception localException) {
				LogUtil.log("=parseDailyInfoZan=e="+localException.getMessage());
				return false;
			}
		}
		return false;
	}

	/**
	 * 解析：首页信息（广告、分类、文章列表）
	 */
	private static boolean parseHomeInfo(String result) {
		LogUtil.log("=parseHomeInfo=");
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject jobj = new JSONObject(result);
				String code = jobj.optString("code");
				DataHandle.getIns().setCode(code);
				String message = jobj.optString("message");
				DataHandle.getIns().setMsg(message);
				LogUtil.log("=msg=" + DataHandle.getIns().getMsg());// 提示信息
				if (code.equals("1")) {
					JSONObject jdata = jobj.optJSONObject("data");
					// Three arrays are read in order: adverts, type buttons, articles. If a later
					// one is missing, entries from the earlier ones are already added when the
					// catch returns false.
					JSONArray jitems = jdata.optJSONArray("index_items");//广告集合
					for (int i = 0; i < jitems.length(); i++) {
						JSONObject jitem = jitems.optJSONObject(i);
						ArticleInfo aInfo = new ArticleInfo();
						aInfo.setId(jitem.optString("ihe_id"));
						aInfo.setTypeId(jitem.optString("ihe_info_home_type"));
						aInfo.setTypeName(jitem.optString("iht_name"));
						aInfo.setTitle(jitem.optString("ihe_title"));
						aInfo.setCover(jitem.optString("ihe_cover"));
						aInfo.setCover_home(jitem.optString("ihe_index_cover"));
						aInfo.setNumSupport(jitem.optString("ihe_support_num"));
						aInfo.setNumUnSupport(jitem
								.optString("ihe_nonsupport_num"));
						aInfo.setNumRead(jitem.optString("ihe_read_num"));
						aInfo.setNumComment(jitem.optString("ihe_comment_num"));
						aInfo.setNumStore(jitem.optString("ihe_store_num"));
						aInfo.setNumShare(jitem.optString("ihe_share_num"));
						aInfo.setCreateTime(jitem.optString("ihe_create_time"));
						aInfo.setUrl(jitem.optString("url"));
						aInfo.setUrlShare(jitem.optString("platform_url"));
						// is_store counts as stored only for the exact string "1". Any other
						// value, including a missing key, gives false.
						aInfo.setStore(jitem.optString("is_store").equals("1"));
						// Adverts are added without the id check, so each successful call appends
						// the full advert set again.
						HomeHandle.getIns().getAdvertList().add(aInfo);
					}
					// 分类按钮
					JSONArray jitems3 = jdata.optJSONArray("iht_items");
					for (int i = 0; i < jitems3.length(); i++) {
						JSONObject jitem3 = jitems3.optJSONObject(i);
						// Each type button is a map keyed "id", "name" and "icon". Duplicates are
						// matched on "id".
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("id", jitem3.optString("iht_id"));
						map.put("name", jitem3.optString("iht_name"));
						map.put("icon", jitem3.optString("iht_icon"));
						if (HomeHandle.getIns().findTypeList(HomeHandle.getIns().getTypeList(), map.get("id"))) {// 对象避免重复添加,true才能添加
							HomeHandle.getIns().getTypeList().add(map);
						}
					}
					// 文章列表
					JSONArray jitems2 = jdata.optJSONArray("items");
					for (int i = 0; i < jitems2.length(); i++) {
						JSONObject jitem = jitems2.optJSONObject(i);
						ArticleInfo aInfo = new ArticleInfo();
						aInfo.setId(jitem.optString("ihe_id"));
						aInfo.setTypeId(jitem.optString("ihe_info_home_type"));
						aInfo.setTypeName(jitem.optString("iht_name"));
						aInfo.setTitle(jitem.optString("ihe_title"));
						aInfo.setCover(jitem.optString("ihe_cover"));
						aInfo.setCover_home(jitem.optString("ihe_index_cover"));
						aInfo.setUrl(jitem.optString("url"));
						aInfo.setUrlShare(jitem.optString("platform_url"));
						aInfo.setNumRead(jitem.optString("ihe_read_num"));
						aInfo.setNumShare(jitem.optString("ihe_share_num"));
						aInfo.setNumStore(jitem.optString("ihe_store_num"));
						aInfo.setNumComment(jitem.optString("ihe_comment_num"));
						aInfo.setNumSupport(jitem.optString("ihe_support_num"));
						aInfo.setNumUnSupport(jitem
								.optString("ihe_nonsupport_num"));
						aInfo.setCreateTime(jitem.optString("ihe_create_time"));
						if (HomeHandle.getIns().findList(
								HomeHandle.getIns().getList(), aInfo.getId())) {// 对象避免重复添加,true才能添加
							HomeHandle.getIns().getList().add(aInfo);
						}
					}
				} else if (code.equals("0")) {
					return false;
				}
				return true;
			} catch (Exception localException) {
				LogUtil.log("=parseHomeInfo=e="+localException.getMessage());
				return false;
			}
		}
		return false;
	}

}
