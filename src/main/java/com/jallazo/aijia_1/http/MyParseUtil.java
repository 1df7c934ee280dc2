package com.jallazo.aijia_1.http;

import com.google.gson.Gson;
import com.jallazo.aijia_1.AppApplication;
import com.jallazo.aijia_1.bean.FCoinBean;
import com.jallazo.aijia_1.bean.FContactUsBean;
import com.jallazo.aijia_1.bean.MyDeviceEntity;
import com.jallazo.aijia_1.bean.UpdateInfo;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.control.NewConnectDvcActivity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.data.MineHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.mine.MyDeviceActivity;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Parses server responses; the dispatcher routes a request type to its parser.
 */
public class MyParseUtil {
	/**
	 * Set by the dispatcher on each call, not at class load; null until the first dispatch.
	 */
	private static SQLiteDataBaseManager manager;
	private static UserInfo userInfo;
	static Gson gson;
	/**
	 * Dispatches a response to its parser by request type and returns whether it was handled. An
	 * unlisted type matches no case and returns false without parsing. The third argument is not
	 * read.
	 */
	public static boolean parse(int type, String result,String sort) {
		boolean isReqResult = false;
		// The manager and cached user are rebuilt on every dispatch; parseLogin uses this manager,
		// so the parsers below must only be reached through this method.
		manager=new SQLiteDataBaseManager(AppApplication.getIns());
		userInfo=manager.getUserInfo();
		switch (type) {
		case 0:
		case 1:
		case 400:
		case 401:
		case 402:
		case 12003:
			isReqResult = parse(result);
			break;
		case 150:
		case 10005:
		case 10006:
		case 10101:
		case 10103:
		case 14045:
			isReqResult = parse(result);
			break;
		case 180:
			isReqResult=parseAbout(result);
			break;
		case 199:
			isReqResult = parseWebShop(result);
			break;
		case 215:
			isReqResult = parseShare(result);
			break;
		case 221:
			isReqResult = parseDeviceList(result);
			break;
		case 222:
			isReqResult = parseDeviceBind(result);
			break;
		case 224:
		case 225:
			isReqResult = parse(result);
			break;
		case 226:
			isReqResult = parseDeviceCheck(result);
			break;
		case 243:
			isReqResult = parseCheckList(result);
			break;
		case 265:
			isReqResult = parseUpdate(result);
			break;
		case 301:
		case 482:
			isReqResult=parseLogin(result);
			break;
		case 321:
		case 331:
			isReqResult = parseBaikeList(result);
			break;
		case 431:
			isReqResult = parse(result);
			break;
		case 500:
			isReqResult = parseGetUserInfo(result);
			break;
		case 501:
			isReqResult = parseGetUserInfo2(result);
			break;
		case 502:
		case 702:
			isReqResult = parseAgencyInfo(result);
			break;
		case 503:
			isReqResult = parse(result);
			break;
		case 510:
			isReqResult = parseSceneList(result);
			break;
		case 515:
			isReqResult = parseMoreFanList(result);
			break;
		case 520:
			isReqResult = parseLabelList(result);
			break;
		case 531:
			isReqResult = parseSchemeList(result);
			break;
		case 532:
			isReqResult = parse(result);
			break;
		case 533:
			isReqResult = parseReadShareCode(result);
			break;
		case 552:
			isReqResult=parseApplyHis(result);
			break;
		case 555:
			isReqResult = parseFanList(result);
			break;
		case 556:
			isReqResult = parseFanGetList(result);
			break;
		case 558:
			isReqResult = parseFansSale(result);
			break;
		case 600:
			isReqResult = parseModifyUserInfo(result);
			break;
		case 701:
			isReqResult = parseAgencyInfoList(result);
			break;
		case 704:
			isReqResult = parsePlatformInfoList(result);
			break;
		case 900:
			isReqResult=parseUploadImg(result);
			break;
		case 1101:
			isReqResult = parseStartHomeList(result);
			break;
		case 1102:
		case 1104:
		case 1105:
		case 1107:
		case 1108:
		case 1109:
		case 1114:
		case 1121:
			isReqResult = parse(result);
			break;
		case 1103:
			isReqResult = parseHomeCommentList(result);
			break;
		case 1106:
			isReqResult = parseSunCommentList(result);
			break;
		case 1110:
			isReqResult = parseSocialSunCommentList(result);
			break;
		case 1111:
			isReqResult = parseSunDetail(result);
			break;
		case 1113:
			isReqResult = parseUserSunList(result);
			break;
		case 1115:
			isReqResult = parseNewInfoTag(result);
			break;
		case 1116:
			isReqResult = parseHomeNewCommentList(result);
			break;
		case 1117:
			isReqResult = parseHomeZixunDetail(result);
			break;
		case 1122://首页点击推送消息
			isReqResult=parseTuisongRead(result);
			break;
		case 1301:
			isReqResult = parseStartHomeList3(result);
			break;
		case 1688:
			isReqResult=parseApplyCash(result);
			break;
		case 10004:
			isReqResult = parse(result);
			break;
		case 10007:
			isReqResult = parseZan(result);
			break;
		case 10104:
			isReqResult=parseDeviceModeInfo(result);
			break;
		case 10501:
			isReqResult = parseDailyInfoList(result);
			break;
		case 10502:
			isReqResult = parseDailyInfoZan(result);
			break;
		case 10505:
			isReqResult = parseMySchemeList(result);
			break;
		case 11001:
			isReqResult=parseHomeInfo(result);
			break;
		case 11002:
			// Both 11002 and 11003 use parseHomeList; the second argument, 1 or 2, is what tells
			// the two replies apart.
			isReqResult=parseHomeList(result,1);
			break;
		case 11003:
			isReqResult=parseHomeList(result,2);
			break;
		case 11201:
			isReqResult=parseHomeInfo2(result);
			break;
		case 11203:
			isReqResult=parseHomeInfo3(result);
			break;
		case 12001://首页广播显示文字
			isReqResult = parseGetRedPackageWord(result);
			break;	
		case 12002://获取消息列表
			isReqResult=parseSocialSunList(result);
			break;
		case 12004://首页动态详情图片.咨询接口
			isReqResult = parsehomeinfostytleList(result);
			break;	
		case 12005://百洁布头部显示的动态
			isReqResult = parsehometopinfo(result);
			break;	
		case 12006://点击进入第二个页面的布头部显示的动态
			isReqResult = parsehometopinfo2(result);
			break;	
		case 12007:
		case 12010://首页搜索
			isReqResult = parseSearchSunList(result);
			break;	
		case 12008:
		case 14010:
		case 14012:
		case 14018:
		case 14019:
		case 14021:
		case 14027:
		case 14037:
		case 14040:
		case 14041:
		case 14047:
		case 140371:
		case 140372:
		case 140373:
			isReqResult = parse(result);
			break;	
		case 12009://标记消息已读
			isReqResult = parseMessageRead(result);
			break;	
		case 14001://关键词搜索
			isReqResult = parseKeywordSearech(result);
			break;	
		case 14002:
			isReqResult = parse(result);
			break;
		case 14003://关键词搜索
			isReqResult = parseSchemeSearch(result);
			break;	
		case 14004://配方评测基础列表
			isReqResult = parseSchemeBaseList(result);
			break;	
		case 14005://搜索场景配方列表
			isReqResult = parseSchemeSceneList(result);
			break;	
		case 14006://配方评测详情
			isReqResult = parseSchemeRead(result);
			break;	
		case 14007://配方评测详情列表
			isReqResult = parseEvaulateList(result);
			break;	
		case 14008://配方评测新增测试
			isReqResult = parsePlanRPN(result);
			break;	
		case 14009://获取使用中配方列表
			isReqResult = parseConsyultList(result);
			break;	
		case 14011://获取配方评测信息
			isReqResult = parseSchemeEvaluate(result);
			break;	
		case 14013://配方评测回复列表
			isReqResult = parseRecipeReplyListList(result);
			break;	
		case 14014://使用弃用配方
			isReqResult = parseUseRecipe(result);
			break;	
		case 14015:
			isReqResult = parseNewHomeRead4(result);
			break;
		case 14017://寒寒配方
			isReqResult = parseSchemePlanList(result);
			break;	
		case 14020://寒寒配方详情
			isReqResult = parseSchemePlanRead(result);
			break;	
		case 14023://配方使用记录详情
			isReqResult = parseSchemeUseHisRead(result);
			break;	
		case 14024://寒寒配方使用
			isReqResult = parseStartRecipeUse(result);
			break;	
		case 14026://美食打卡列表
			isReqResult = parseSchemeUseHisList(result);
			break;	
		case 14028://美食配方使用问题列表
			isReqResult = parseUseAnswerList(result);
			break;	
		case 14029:
			isReqResult = parseHomeSearch(result);
			break;	
		case 14030://每日任务
			isReqResult = parseDailyTask(result);
			break;	
		case 14031:
		case 14042://领取打卡箱子
			isReqResult = parseOpenBox(result);
			break;	
		case 14032://获取健康类文章列表
			isReqResult = parseThesisList(result);
			break;	
		case 14033://首页基础教程
			isReqResult = parseBaseArticleList(result);
			break;	
		case 14034://健康指数
			isReqResult = parseHealthIndex(result);
			break;	
		case 14035://健康原因
			isReqResult = parseIndexHealthyTaskList(result);
			break;	
		case 14036://发现页列表
			isReqResult = parseFindPage(result);
			break;	
		case 14038://我的设备信息
			isReqResult = parseMyDeviceinfo(result);
			break;	
		case 14039://系统消息
			isReqResult = parseSystemInfoList(result);
			break;	
		case 14043://控制视频列表
			isReqResult = parseControlReadList(result);
			break;	
		case 14044://语音包列表
			isReqResult = parseLanguageTipList(result);
			break;	
		case 14046://常用配方列表
			isReqResult = parseSchemeListMore(result);
			break;	
		case 14048://常用程序列表
			isReqResult = parseSchemeInfoList(result);
			break;	
		case 14049://发现页标签列表
			isReqResult = parseLabList(result);
			break;	
		case 14050://发现页详情
			isReqResult = parseLabRead(result);
			break;	
		case 14051://发现页点赞
			isReqResult = parseLabUse(result);
			break;	
		case 14052:
			isReqResult = parseTrendRecipe(result);
			break;	
		case 14053:
			isReqResult = parseInRanking(result);
			break;
		case 14054:
			isReqResult = parseOpenGoldBox(result);
			break;	
		case 14055:
			isReqResult = parseOrgCaseList(result);
			break;
		case 140301://任务接口
			isReqResult = parseDailyTaskWeb(result);
			break;	
		}
		return isReqResult;
	}
	

	
	 
	
    /**
     * Generic parser shared by many request types: stores code and message and, on code "1", the
     * data url and coin info. Returns false on empty input, code "0" or any exception.
     */
    private static boolean parse(String result) {
		boolean isReqResult = false;
		LogUtil.log("=parse=");
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject impJSONObject = new JSONObject(result);
				String code = impJSONObject.optString("code");
				// Code and message are stored before any branching or data access, so they are
				// updated even when this parser later returns false.
				DataHandle.getIns().setCode(code);
				String msg = impJSONObject.optString("message");
				DataHandle.getIns().setMsg(msg);
				LogUtil.log("=msg="+DataHandle.getIns().getMsg());
				if (code.equals("1")) {				
					JSONObject objJSONObject = impJSONObject.optJSONObject("data");
					// optJSONObject returns null when "data" is absent, so a code "1" reply
					// without data throws here and the catch returns false, while the stored code
					// still reads "1".
					DataHandle.getIns().setImgUrl(objJSONObject.optString("url"));
					
					// Replaces the coin bean on every successful generic reply, even when the
					// reply carries no coin fields.
					parseCoin(objJSONObject);
					
				} else if (code.equals("0")) {
					return isReqResult;
				}
				// Any code other than "0" reaches this line, so an unexpected code such as "2", or
				// a missing code (optString gives ""), returns true without reading data; callers
				// must check the stored code themselves.
				isReqResult = true;
			} catch (Exception e) {
				LogUtil.log("=parse=e="+e.getMessage());
			}
		}
		return isReqResult;
	}
	 /**
	  * Missing fields become "" and 0 (optString and optInt defaults), so a reply without coin
	  * data still yields a bean with integral 0.
	  */
	 private static void parseCoin(JSONObject objJSONObject) {
		 FCoinBean coinBean=new FCoinBean();
		 coinBean.setDtk_this_name(objJSONObject.optString("dtk_this_name"));
		 coinBean.setDtk_this_integral(objJSONObject.optInt("dtk_this_integral"));
		 FDataHandle.getIns().setCoinBean(coinBean);
	}
	 
	 
	 /**
	  * Upload reply: on code "1" the returned image url is kept; other codes follow the same rules
	  * as the generic parser.
	  */
	 private static boolean parseUploadImg(String result) {
			boolean isReqResult = false;
			LogUtil.log("=parseUploadImg=");
			if (!StringUtil.isStringEmpty(result)) {
				try {
					JSONObject impJSONObject = new JSONObject(result);
					String code = impJSONObject.optString("code");
					DataHandle.getIns().setCode(code);
					String msg = impJSONObject.optString("message");
					DataHandle.getIns().setMsg(msg);
					LogUtil.log("=msg="+DataHandle.getIns().getMsg());
					if (code.equals("1")) {				
						JSONObject objJSONObject = impJSONObject.optJSONObject("data");
						DataHandle.getIns().setImgUrl(objJSONObject.optString("url"));
						// The same url is stored in both fields, so readers of either one see this
						// upload.
						DataHandle.getIns().setUploadImgUrl(objJSONObject.optString("url"));
					} else if (code.equals("0")) {
						return isReqResult;
					}
					isReqResult = true;
				} catch (Exception e) {
					LogUtil.log("=parseUpdate=e="+e.getMessage());
				}
			}
			return isReqResult;
	 }
	
	 /**
	  * Version data is kept as strings; an absent field becomes "", so comparisons on version or
	  * version_min must handle an empty value.
	  */
	 private static boolean parseUpdate(String result) {
			boolean isReqResult = false;
			LogUtil.log("=parseUpdate=");
			if (!StringUtil.isStringEmpty(result)) {
				try {
					JSONObject impJSONObject = new JSONObject(result);
					String code = impJSONObject.optString("code");
					DataHandle.getIns().setCode(code);
					String msg = impJSONObject.optString("message");
					DataHandle.getIns().setMsg(msg);
					LogUtil.log("=msg="+DataHandle.getIns().getMsg());
					if (code.equals("1")) {				
						JSONObject objJSONObject = impJSONObject.optJSONObject("data");
						UpdateInfo info=new UpdateInfo();
						info.setUrl(objJSONObject.optString("avn_url"));
						info.setVersion(objJSONObject.optString("avn_version"));
						info.setVersion_info(objJSONObject.optString("avn_version_inf"));
						info.setVersion_min(objJSONObject.optString("avn_version_min"));
						info.setAvn_html(objJSONObject.optString("avn_html"));
						
						DataHandle.getIns().setUpdate(info);
					} else if (code.equals("0")) {
						return isReqResult;
					}
					isReqResult = true;
				} catch (Exception e) {
					LogUtil.log("=parseUpdate=e="+e.getMessage());
				}
			}
			return isReqResult;
	 }



	/**
	 * Login reply: replaces the stored user and saves the phone number and user id to preferences.
	 * Returns false on code "0" or any failure.
	 */
	private static boolean parseLogin(String result) {
			boolean isReqResult = false;
			LogUtil.log("=parseLogin=");
			if (!StringUtil.isStringEmpty(result)) {
				try {
					JSONObject impJSONObject = new JSONObject(result);
					String code = impJSONObject.optString("code");
					DataHandle.getIns().setCode(code);
					String msg = impJSONObject.optString("message");
					DataHandle.getIns().setMsg(msg);
					LogUtil.log("=msg="+DataHandle.getIns().getMsg());
					if (code.equals("1")) {				
						JSONObject objJSONObject = impJSONObject.optJSONObject("data");
						// The stored user is replaced, not merged: the old row is removed before
						// the new one is built and inserted below.
						manager.deleteUserInfo();
						// This local shadows the static userInfo, so the static field keeps the
						// value loaded by the dispatcher until the next dispatch.
						UserInfo userInfo=new UserInfo();
						userInfo.setCouponCode(objJSONObject.optString("usr_id"));
						userInfo.setCodeEmployee(objJSONObject.optString("usr_agent_id"));
						userInfo.setTel(objJSONObject.optString("usr_username"));
						userInfo.setNickName(objJSONObject.optString("usr_name"));
						userInfo.setHeadUrl(objJSONObject.optString("usr_head"));
						userInfo.setOld(objJSONObject.optString("usr_birthday"));
						// An empty or absent gender is stored as "1".
						userInfo.setSex(StringUtil.isStringEmpty(objJSONObject.optString("usr_gender"))?"1":objJSONObject.optString("usr_gender"));
						userInfo.setHeight(objJSONObject.optString("usr_height"));
						userInfo.setWeight(objJSONObject.optString("usr_weight"));							
						userInfo.setIsPushArticle(objJSONObject.optString("usr_is_push_article"));
						userInfo.setIsPushScheme(objJSONObject.optString("usr_is_push_scheme"));	
						userInfo.setIsUnLocked(objJSONObject.optString("usr_is_code_unlock"));
						userInfo.setIsMachineBind(objJSONObject.optString("usr_is_machine_bind"));
						
						userInfo.setUsr_is_push_plan(objJSONObject.optString("usr_is_push_plan"));
						userInfo.setToken(objJSONObject.optString("usr_token"));
						userInfo.setUsr_tel(objJSONObject.optString("usr_tel"));
						
						// Written even when usr_tel is empty, so an earlier number is replaced by
						// "".
						MySharedPreferences.getIns().putString("USER_TEL", objJSONObject.optString("usr_tel"));
						
						DataHandle.getIns().setUserInfo(userInfo);
					
						// The flag is only ever set true here; a login without a number leaves an
						// earlier true in place.
						if(!StringUtil.isStringEmpty(objJSONObject.optString("usr_tel"))){
						MySharedPreferences.getIns().putBoolean("isbindphone_", true);
						}
						
						manager.insertUserInfo(userInfo);
						// UID is written only after the database insert returns, so a failed
						// insert leaves the old UID.
						MySharedPreferences.getIns().putString("UID", objJSONObject.optString("usr_id"));
					} else if (code.equals("0")) {
						return isReqResult;
					}
					isReqResult = true;
				} catch (Exception e) {
					LogUtil.log("=parseLogin=e="+e.getMessage());
				}
			}
			return isReqResult;
	 }


	/**
	 * Stores the shop login url and the share url; both become "" when absent.
	 */
	private static boolean parseWebShop(String result) {
		boolean isReqResult = false;
		LogUtil.log("=parseWebShop=");
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject impJSONObject = new JSONObject(result);
				String code = impJSONObject.optString("code");
				DataHandle.getIns().setCode(code);
				String msg = impJSONObject.optString("message");
				DataHandle.getIns().setMsg(msg);
				LogUtil.log("=WEBSHOP==msg="+DataHandle.getIns().getMsg());
				if (code.equals("1")) {				
					JSONObject objJSONObject = impJSONObject.optJSONObject("data");
					DataHandle.getIns().setWebShopurl(objJSONObject.optString("login_skip_url"));
					DataHandle.getIns().setShopshareurl(objJSONObject.optString("share_url"));
					
					
				} else if (code.equals("0")) {
					return isReqResult;
				}
				isReqResult = true;
			} catch (Exception e) {
				LogUtil.log("=parseWebShop=e="+e.getMessage());
			}
		}
		return isReqResult;
	}
 
 

	 /**
	  * Share data goes into the shared map under share_url and share_title.
	  */
	 private static boolean parseShare(String result) {
			boolean isReqResult = false;
			LogUtil.log("=parseShare=");
			if (!StringUtil.isStringEmpty(result)) {
				try {
					JSONObject impJSONObject = new JSONObject(result);
					String code = impJSONObject.optString("code");
					DataHandle.getIns().setCode(code);
					String msg = impJSONObject.optString("message");
					DataHandle.getIns().setMsg(msg);
					LogUtil.log("=msg="+DataHandle.getIns().getMsg());
					if (code.equals("1")) {				
						JSONObject objJSONObject = impJSONObject.optJSONObject("data");
						
						MineHandle.getIns().getMap().put("share_url",objJSONObject.optString("platform_url"));
						MineHandle.getIns().getMap().put("share_title",objJSONObject.optString("title"));
						
					} else if (code.equals("0")) {
						return isReqResult;
					}
					isReqResult = true;
				} catch (Exception e) {
					LogUtil.log("=parseShare=e="+e.getMessage());
				}
			}
			return isReqResult;
	 }
	 
	 private static boolean parseDeviceList(String result) {
			boolean isReqResult = false;
			LogUtil.log("=parseDeviceList=");
			if (!StringUtil.isStringEmpty(result)) {
				try {
					JSONObject impJSONObject = new JSONObject(result);
					String code = impJSONObject.optString("code");
					DataHandle.getIns().setCode(code);
					String msg = impJSONObject.optString("message");
					DataHandle.getIns().setMsg(msg);
					LogUtil.log("=msg="+DataHandle.getIns().getMsg());
					if (code.equals("1")) {				
						JSONObject objJSONObject = impJSONObject.optJSONObject("data");
						
						// A missing "items" array gives null and the loop throws, so the method
						// returns false; an empty array returns true with nothing added.
						JSONArray itemsJSONArray=objJSONObject.optJSONArray("items");						
						for(int i=0;i<itemsJSONArray.length();i++){
							JSONObject itemJSONObject=itemsJSONArray.optJSONObject(i);
							MyDeviceEntity device=new MyDeviceEntity();
							device.setAddress(itemJSONObject.optString("umr_machine_code"));
							device.setNickName(itemJSONObject.optString("umr_name"));
							device.setBindTime(itemJSONObject.optString("umr_create_time"));
							
							// These fields are overwritten for each item, so after the loop they
							// hold the last item in the array; an empty array leaves them
							// unchanged.
							FDataHandle.getIns().setUsrbindDvcMac(itemJSONObject.optString("umr_machine_code"));
							FDataHandle.getIns().setUsrbindDvcNiceName(itemJSONObject.optString("umr_name"));
							
							// The list is never cleared here, so entries build up across calls; a
							// device is added only when findDeviceList returns true for its
							// address.
							if (MineHandle.getIns().findDeviceList(MineHandle.getIns().getDeviceList(), device.getAddress())) {
								MineHandle.getIns().getDeviceList().add(device);							
							}
							
						}						
						
					} else if (code.equals("0")) {
						return isReqResult;
					}
					isReqResult = true;
				} catch (Exception e) {
					LogUtil.log("=parseDeviceList=e="+e.getMessage());
				}
			}
			return isReqResult;
	 }
	 
	 /**
	  * Device check: on success stores agent id, unlock and bind flags and the modify reminder in
	  * the shared map.
	  */
	 private static boolean parseDeviceCheck(String result) {
			boolean isReqResult = false;
			LogUtil.log("=parseDeviceCheck=");
			if (!StringUtil.isStringEmpty(result)) {
				try {
					JSONObject impJSONObject = new JSONObject(result);
					String code = impJSONObject.optString("code");
					DataHandle.getIns().setCode(code);
					String msg = impJSONObject.optString("message");
					DataHandle.getIns().setMsg(msg);
					LogUtil.log("=msg="+DataHandle.getIns().getMsg());
					if (code.equals("1")) {		

						JSONObject objJSONObject = impJSONObject.optJSONObject("data");
						MyDeviceEntity device = new MyDeviceEntity();
						device.setAddress(objJSONObject.optString("agt_id"));
						
						MineHandle.getIns().getMap().put("agtId", objJSONObject.optString("agt_id"));
						MineHandle.getIns().getMap().put("isCodeUnLock", objJSONObject.optString("usr_is_code_unlock"));
						MineHandle.getIns().getMap().put("isMachineBind", objJSONObject.optString("usr_is_machine_bind"));
						MineHandle.getIns().getMap().put("agtModifyRemind", objJSONObject.optString("agt_modify_remind"));
						
					} else if (code.equals("1004")) {
						MyDeviceActivity.sendHandlerMessage(8, null);
						NewConnectDvcActivity.sendHandlerMessage(8, null);
						return isReqResult;
					} else if (code.equals("0")) {
						return isReqResult;
					}
					isReqResult = true;
				} catch (Exception e) {
					LogUtil.log("=parseDeviceCheck=e="+e.getMessage());
				}
			}
			return isReqResult;
	 }
	 
	 private static boolean parseDeviceBind(String result) {
			boolean isReqResult = false;
			LogUtil.log("=parseDeviceBind=");
			if (!StringUtil.isStringEmpty(result)) {
				try {
					JSONObject impJSONObject = new JSONObject(result);
					String code = impJSONObject.optString("code");
					DataHandle.getIns().setCode(code);
					String msg = impJSONObject.optString("message");
					DataHandle.getIns().setMsg(msg);
					LogUtil.log("=msg="+DataHandle.getIns().getMsg());
					if (code.equals("1")) {				
						JSONObject objJSONObject = impJSONObject.optJSONObject("data");
						
						// Writes the same keys as parseDeviceCheck except agtModifyRemind, so a
						// value stored by an earlier check stays in the map.
						MineHandle.getIns().getMap().put("agtId", objJSONObject.optString("agt_id"));
						MineHandle.getIns().getMap().put("isCodeUnLock", objJSONObject.optString("usr_is_code_unlock"));
						MineHandle.getIns().getMap().put("isMachineBind", objJSONObject.optString("usr_is_machine_bind"));						

					} else if (code.equals("0")) {
						return isReqResult;
					}
					isReqResult = true;
				} catch (Exception e) {
					LogUtil.log("=parseDeviceBind=e="+e.getMessage());
				}
			}
			return isReqResult;
	 }
	 
	 

	/**
	 * Contact data is stored twice, as map entries and as a bean, so both must be updated together
	 * if fields change.
	 */
	private static boolean parseAbout(String result) {
			boolean isReqResult = false;
			LogUtil.log("=parseAbout=");
			if (!StringUtil.isStringEmpty(result)) {
				try {
					JSONObject impJSONObject = new JSONObject(result);
					String code = impJSONObject.optString("code");
					DataHandle.getIns().setCode(code);
					String msg = impJSONObject.optString("message");
					DataHandle.getIns().setMsg(msg);
					LogUtil.log("=msg="+DataHandle.getIns().getMsg());
					if (code.equals("1")) {				
						JSONObject objJSONObject = impJSONObject.optJSONObject("data");
						MineHandle.getIns().getMap().put("wx", objJSONObject.optString("abt_wechat"));
						MineHandle.getIns().getMap().put("email", objJSONObject.optString("abt_email"));
						MineHandle.getIns().getMap().put("tel", objJSONObject.optString("abt_tel"));
						
						FContactUsBean contactUsBean=new FContactUsBean();
						contactUsBean.setAbt_wechat(objJSONObject.optString("abt_wechat"));
						contactUsBean.setAbt_email(objJSONObject.optString("abt_email"));
						contactUsBean.setAbt_tel(objJSONObject.optString("abt_tel"));
						contactUsBean.setJoin_us(objJSONObject.optString("join_us"));
						FDataHandle.getIns().setContactUsBean(contactUsBean);
						
					} else if (code.equals("0")) {
						return isReqResult;
					}
					isReqResult = true;
				} catch (Exception e) {
					LogUtil.log("=parseAbout=e="+e.getMessage());
				}
			}
			return isReqResult;
	 }

	}
