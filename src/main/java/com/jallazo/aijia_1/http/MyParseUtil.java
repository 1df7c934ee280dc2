/*
 * Turns JSON replies from the app's server into model objects and stores them in shared singleton
 * holders, with one static entry point that chooses a parser from an integer request type. Every
 * parser first copies the reply's "code" and "message" into DataHandle, so the caller can show the
 * message whatever the outcome. Code "1" makes the parser read the "data" object, code "0" makes
 * it report false, and most parsers report true for any other code without reading data. Results
 * land in DataHandle, FDataHandle, HomeHandle, MineHandle, RecipeHandle, AgencyHandle,
 * DailyInfoHandle and FindHandle. Some of those lists grow across calls behind an id check, while
 * most are replaced whole on each reply. A few parsers hand the whole reply to Gson instead of
 * reading fields one by one.
 */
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
import com.jallazo.aijia_1.bean.Agency;
import com.jallazo.aijia_1.bean.ApplyHistoryEntity;
import com.jallazo.aijia_1.bean.ArticleInfo;
import com.jallazo.aijia_1.bean.CheckEntity;
import com.jallazo.aijia_1.bean.DailyInfo;
import com.jallazo.aijia_1.bean.FArtilceBean;
import com.jallazo.aijia_1.bean.FConsultBean;
import com.jallazo.aijia_1.bean.FDailyItemBean;
import com.jallazo.aijia_1.bean.FDailyTaskBean;
import com.jallazo.aijia_1.bean.FEvaluateBean;
import com.jallazo.aijia_1.bean.FFindPageBean;
import com.jallazo.aijia_1.bean.FHealthIndexBean;
import com.jallazo.aijia_1.bean.FHomeSearchBean;
import com.jallazo.aijia_1.bean.FIheBean;
import com.jallazo.aijia_1.bean.FIndexTaskBean;
import com.jallazo.aijia_1.bean.FKeyWordSearchEntity;
import com.jallazo.aijia_1.bean.FMessageReadBean;
import com.jallazo.aijia_1.bean.FMyDeviceBean;
import com.jallazo.aijia_1.bean.FNewHomeBean;
import com.jallazo.aijia_1.bean.FReplyItemBean;
import com.jallazo.aijia_1.bean.FScanQrBean;
import com.jallazo.aijia_1.bean.FSchemeEvalateBean;
import com.jallazo.aijia_1.bean.FSchemeItemBean;
import com.jallazo.aijia_1.bean.FSchemeListEntity;
import com.jallazo.aijia_1.bean.FSchemePlanBean;
import com.jallazo.aijia_1.bean.FSchemePlanDetail;
import com.jallazo.aijia_1.bean.FSchemePositionBean;
import com.jallazo.aijia_1.bean.FSchemeReadBean;
import com.jallazo.aijia_1.bean.FSchemeSceneListEntity;
import com.jallazo.aijia_1.bean.FSchemeUseBean;
import com.jallazo.aijia_1.bean.FSchemeUseHisBean;
import com.jallazo.aijia_1.bean.FSystemInfoBean;
import com.jallazo.aijia_1.bean.FanGetEntity;
import com.jallazo.aijia_1.bean.FansConsumeEntity;
import com.jallazo.aijia_1.bean.FansEntity;
import com.jallazo.aijia_1.bean.FindEntity;
import com.jallazo.aijia_1.bean.GoldBoxBean;
import com.jallazo.aijia_1.bean.HomeCommentEntity;
import com.jallazo.aijia_1.bean.HomeInfo3ADEntity;
import com.jallazo.aijia_1.bean.HomeInfo3SecondEntity;
import com.jallazo.aijia_1.bean.HomeInfoStyle2Entity;
import com.jallazo.aijia_1.bean.HomeInfoStytleEntity;
import com.jallazo.aijia_1.bean.HomeNewCommentEntity;
import com.jallazo.aijia_1.bean.HomeZixunDetailEntity;
import com.jallazo.aijia_1.bean.InRankingBean;
import com.jallazo.aijia_1.bean.JubaoEntity;
import com.jallazo.aijia_1.bean.LabelInfo;
import com.jallazo.aijia_1.bean.LanguageTipBean;
import com.jallazo.aijia_1.bean.NewInfoTagEntity;
import com.jallazo.aijia_1.bean.RedPackageWord;
import com.jallazo.aijia_1.bean.SceneInfo;
import com.jallazo.aijia_1.bean.SceneInfoEntity;
import com.jallazo.aijia_1.bean.SchemeInfo;
import com.jallazo.aijia_1.bean.SchemeInfoBean;
import com.jallazo.aijia_1.bean.StartHomeEntity;
import com.jallazo.aijia_1.bean.SunCommentEntity;
import com.jallazo.aijia_1.bean.SunItemEntity;
import com.jallazo.aijia_1.bean.SunModeEntity;
import com.jallazo.aijia_1.bean.TodayNewsEntitiy;
import com.jallazo.aijia_1.bean.TrendRecipeBean;
import com.jallazo.aijia_1.bean.TuisongReadEntitiy;
import com.jallazo.aijia_1.bean.UidInfo;
import com.jallazo.aijia_1.bean.lab.LabListEntity;
import com.jallazo.aijia_1.bean.lab.LabReadEntity;
import com.jallazo.aijia_1.bean.lab.LabUseEntity;
import com.jallazo.aijia_1.bean.org.OrgCaseListBean;
import com.jallazo.aijia_1.data.AgencyHandle;
import com.jallazo.aijia_1.data.DailyInfoHandle;
import com.jallazo.aijia_1.data.FindHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.data.RecipeHandle;
import com.jallazo.aijia_1.util.ConvertUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Parses server responses; the dispatcher routes a request type to its parser.
 */
public class MyParseUtil {
	/**
	 * Database manager shared by the parsers. The dispatcher creates a new one on every call, and
	 * parseLogin uses it to delete and then re-insert the stored user record.
	 */
	private static SQLiteDataBaseManager manager;
	/**
	 * Loaded from the database at the start of every dispatch, before any parser runs. It is never
	 * assigned by the parsers themselves: parseLogin builds a local UserInfo of the same name
	 * instead.
	 */
	private static UserInfo userInfo;
	/**
	 * Shared Gson instance. Every Gson-based parser assigns a new one before use, so the field
	 * only ever holds the instance made by the most recent such call.
	 */
	static Gson gson;
	/**
	 * Entry point. It maps a request type to one parser and returns that parser's verdict. A type
	 * with no matching case leaves isReqResult at false, so an unknown type reports failure
	 * without touching any holder or the stored code and message.
	 */
	public static boolean parse(int type, String result,String sort) {
		boolean isReqResult = false;
		// Rebuilt on every call so the manager that parseLogin uses is always bound to the
		// application context from AppApplication.getIns(). The user record is then re-read from
		// the database, so the static field reflects the last stored login before the parser runs.
		manager=new SQLiteDataBaseManager(AppApplication.getIns());
		userInfo=manager.getUserInfo();
		// Several case groups share one parser. For example, 301 and 482 both go through
		// parseLogin, 321 and 331 both append to the same baike list, and 12007 and 12010 both
		// fill the same sun search list.
		switch (type) {
		// These request types only need the status, the optional data.url and the reward pair, so
		// they go through the generic parse.
		case 0:
		case 1:
		case 400:
		case 401:
		case 402:
		case 12003:
			isReqResult = parse(result);
			break;
		// This is another group of types whose replies go through the generic parse, which only
		// records code, message, data.url and the reward pair.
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
		// Types 224 and 225 sit between the device parsers but still only need the generic status
		// and reward handling.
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
		// Two login-style request types share one parser, which replaces both the in-memory user
		// and the stored database row.
		case 301:
		case 482:
			isReqResult=parseLogin(result);
			break;
		// Both types append into FindHandle's one list, so a reply for either grows the same list.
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
		// Both types rebuild DataHandle's single Agency object, so the later reply wins.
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
		// The second argument chooses the target list inside parseHomeList: 1 appends to
		// HomeHandle's detail list, and 2 appends to its store list.
		case 11002:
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
		// 12007 and 12010 share parseSearchSunList, so both write the same search page count and
		// list in FDataHandle.
		case 12007:
		case 12010://首页搜索
			isReqResult = parseSearchSunList(result);
			break;	
		// A long run of types whose replies only carry status. On code "1" each one still stores
		// data.url as the image url and refreshes the coin bean through the generic parse.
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
		// Both types go through parseOpenBox, which only keeps the returned health value.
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
		// The verdict is exactly what the chosen parser returned. On false, callers can still read
		// the code and message that most parsers stored before failing.
		return isReqResult;
	}
	

	
	 
	
    /**
     * Generic reply reader shared by many request types. On code "1" it stores data.url as the
     * image url and refreshes FDataHandle's coin bean from the same data object. On "0" it returns
     * false. Any other code returns true with only code and message recorded. If code is "1" but
     * "data" is absent, optJSONObject returns null, the next call throws, and the catch turns that
     * into false.
     */
    private static boolean parse(String result) {
		boolean isReqResult = false;
		LogUtil.log("=parse=");
		// Input that StringUtil reports as empty skips everything and returns false. DataHandle
		// then keeps the code and message of whatever reply came before.
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject impJSONObject = new JSONObject(result);
				String code = impJSONObject.optString("code");
				// Code and message are stored before any branch, so even a reply that ends in
				// false leaves them for the caller to show.
				DataHandle.getIns().setCode(code);
				String msg = impJSONObject.optString("message");
				DataHandle.getIns().setMsg(msg);
				LogUtil.log("=msg="+DataHandle.getIns().getMsg());
				// Comparison uses the string form of "code". A reply whose code is the number 1
				// still matches, because optString converts it to "1".
				if (code.equals("1")) {				
					JSONObject objJSONObject = impJSONObject.optJSONObject("data");
					// Overwrites the shared image url on every successful generic reply. A reply
					// without "url" stores an empty string and replaces any earlier value.
					DataHandle.getIns().setImgUrl(objJSONObject.optString("url"));
					
					// The reward is read from the same data object, so one reply both confirms the
					// action and reports the points it earned.
					parseCoin(objJSONObject);
					
				} else if (code.equals("0")) {
					return isReqResult;
				}
				// Reached for code "1" and for every code other than "0". For example, a reply
				// with code "2" still yields true after storing its message.
				isReqResult = true;
			} catch (Exception e) {
				LogUtil.log("=parse=e="+e.getMessage());
			}
		}
		return isReqResult;
	}
	 /**
	  * Copies the reward name and points from a data object into a fresh FCoinBean and replaces
	  * FDataHandle's bean with it. Absent keys give an empty name and 0 points. A null object
	  * throws inside this method, and every caller's catch block turns that into a false result.
	  */
	 private static void parseCoin(JSONObject objJSONObject) {
		 FCoinBean coinBean=new FCoinBean();
		 coinBean.setDtk_this_name(objJSONObject.optString("dtk_this_name"));
		 // optInt returns 0 when the key is missing or not numeric, so an action with no reward
		 // still replaces the bean, with 0 points.
		 coinBean.setDtk_this_integral(objJSONObject.optInt("dtk_this_integral"));
		 FDataHandle.getIns().setCoinBean(coinBean);
	}
	 
	 
	 /**
	  * Upload reply for type 900. On code "1" the same returned url is written to two DataHandle
	  * fields, so screens that read either the image url or the upload url see the new image.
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
						// Both setters receive the same value. An upload reply without "url"
						// clears both fields to empty strings.
						DataHandle.getIns().setImgUrl(objJSONObject.optString("url"));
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
	  * Version reply for type 265. On code "1" it builds an UpdateInfo from the avn_ fields, all
	  * kept as strings, and replaces DataHandle's update object. No version comparison happens
	  * here.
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
						
						// Only a successful reply replaces the update object, so a code "0" reply
						// leaves the previous UpdateInfo in place.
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
	 * Login reply for types 301 and 482. On code "1" it rebuilds the user from data and saves it
	 * in three places: DataHandle in memory, the SQLite user table, and shared preferences for the
	 * phone, the bound-phone flag and UID. The order of these writes matters when a step fails
	 * partway.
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
						// The stored user row is deleted before the new UserInfo is built. If
						// anything after this throws, such as a null data object, the old row is
						// already gone and no new row is inserted, while the method reports false.
						manager.deleteUserInfo();
						// This local shadows the static userInfo field, so the static value loaded
						// by the dispatcher stays as it was during this call.
						UserInfo userInfo=new UserInfo();
						userInfo.setCouponCode(objJSONObject.optString("usr_id"));
						userInfo.setCodeEmployee(objJSONObject.optString("usr_agent_id"));
						userInfo.setTel(objJSONObject.optString("usr_username"));
						userInfo.setNickName(objJSONObject.optString("usr_name"));
						userInfo.setHeadUrl(objJSONObject.optString("usr_head"));
						userInfo.setOld(objJSONObject.optString("usr_birthday"));
						// Gender falls back to "1" when the server sends none or an empty value.
						// Any other value is kept as sent.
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
						
						// The phone number is written to preferences even when empty, overwriting
						// any earlier USER_TEL.
						MySharedPreferences.getIns().putString("USER_TEL", objJSONObject.optString("usr_tel"));
						
						// DataHandle holds the new user before the database insert below, so
						// memory is updated even if the insert fails.
						DataHandle.getIns().setUserInfo(userInfo);
					
						// The bound-phone flag is only ever set to true here. An empty usr_tel
						// leaves whatever flag was stored earlier.
						if(!StringUtil.isStringEmpty(objJSONObject.optString("usr_tel"))){
						MySharedPreferences.getIns().putBoolean("isbindphone_", true);
						}
						
						// Runs after deleteUserInfo earlier in this branch, so on success the
						// table holds only this login's record as far as this method is concerned.
						manager.insertUserInfo(userInfo);
						// UID is written last, after the insert, so it changes only when every
						// earlier step has succeeded.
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
	 * Web shop reply for type 199. On code "1" it stores the login-skip url and the share url in
	 * DataHandle, replacing earlier values. Missing keys store empty strings.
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
	  * Share reply for type 215. On code "1" it puts platform_url and title into MineHandle's
	  * shared map under share_url and share_title, overwriting the previous share entry.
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
						
						// MineHandle's map is also written by the about, device check and device
						// bind parsers under other keys, so these two keys must stay distinct from
						// theirs.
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
	 
	 /**
	  * Device list reply for type 221. Each item becomes a MyDeviceEntity that is appended to
	  * MineHandle's device list, so the list grows across calls instead of being rebuilt. The last
	  * item's machine code and name are also copied into FDataHandle.
	  */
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
						
						// If data has no "items", optJSONArray returns null and the length() call
						// in the loop header throws. The catch then reports false.
						JSONArray itemsJSONArray=objJSONObject.optJSONArray("items");						
						for(int i=0;i<itemsJSONArray.length();i++){
							JSONObject itemJSONObject=itemsJSONArray.optJSONObject(i);
							MyDeviceEntity device=new MyDeviceEntity();
							device.setAddress(itemJSONObject.optString("umr_machine_code"));
							device.setNickName(itemJSONObject.optString("umr_name"));
							device.setBindTime(itemJSONObject.optString("umr_create_time"));
							
							// These two fields are overwritten on every pass. After the loop they
							// hold the last device's code and name, and an empty items array
							// leaves them unchanged.
							FDataHandle.getIns().setUsrbindDvcMac(itemJSONObject.optString("umr_machine_code"));
							FDataHandle.getIns().setUsrbindDvcNiceName(itemJSONObject.optString("umr_name"));
							
							// The shared list is appended to, never cleared here. An entry is
							// added only when findDeviceList returns true for its machine code.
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
	  * Device check reply for type 226. On code "1" it writes four values into MineHandle's map.
	  * Code "1004" is a special case that notifies both device screens and reports false. Code "0"
	  * reports false, and any other code reports true.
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
						
						// The four map keys hold plain strings from the reply. parseDeviceBind
						// writes three of the same keys, so whichever reply arrives last decides
						// them.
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
	 
	 /**
	  * Device bind reply for type 222. On code "1" it writes agtId, isCodeUnLock and isMachineBind
	  * into MineHandle's map. Unlike the check reply, it leaves agtModifyRemind untouched.
	  */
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
	 * About reply for type 180. On code "1" it stores the contact details twice: as three entries
	 * in MineHandle's map under wx, email and tel, and as an FContactUsBean in FDataHandle that
	 * also carries join_us.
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
						// The map entries and the bean receive the same three strings, so readers
						// of either source see matching values.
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

	


	/**
	 * 解析：修改账户信息
	 */
	private static boolean parseModifyUserInfo(String result) {
		// Modify-user reply for type 600. Only the status matters. It returns true for code "1"
		// and for any code other than "0". Because nothing is read from data, a missing data
		// object does not throw here.
		LogUtil.log("=parseModifyUserInfo=");
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject jobj = new JSONObject(result);
				String code = jobj.optString("code");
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
		// Organization article list for type 701. Items become ArticleInfo objects that are
		// appended to AgencyHandle's list across pages. The list is never cleared here.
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
					// A missing "items" array makes the loop throw on null. The catch reports
					// false, and items appended before the failure stay in the list.
					JSONArray jitems = jdata.optJSONArray("items");
					for (int i = 0; i < jitems.length(); i++) {
						JSONObject jitem = jitems.optJSONObject(i);
						ArticleInfo aInfo = new ArticleInfo();
						// Every item copies the same data-level totalPage, so the page count can
						// be read from any element of the list.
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
		// Platform article list for type 704. It has the same shape as the organization list but
		// reads iss_ keys and appends to AgencyHandle's separate platform list under the same id
		// check.
		LogUtil.log("=parsePlatformInfoList=");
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
						// Duplicates are judged against the platform list only, so an id already
						// in the organization list can still be added here.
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
		// Agency reply for types 502 and 702. On code "1" it replaces DataHandle's Agency with one
		// built from four fields, in constructor order logo, name, short name and tel.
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
					// Missing fields reach the constructor as empty strings, never null, because
					// optString substitutes an empty value.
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
		// User-info reply for type 500. On code "1" it builds a UserInfo with profile, push,
		// binding, token, money and html-link fields and stores it in DataHandle only. Unlike
		// login, it neither writes the database nor updates FDataHandle.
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
					uInfo.setCouponCode(jdata.optString("usr_id"));// 优惠码用户id
					uInfo.setCodeEmployee(jdata.optString("usr_agent_id"));
					uInfo.setTel(jdata.optString("usr_username"));
					uInfo.setNickName(jdata.optString("usr_name"));
					uInfo.setHeadUrl(jdata.optString("usr_head"));
					uInfo.setOld(jdata.optString("usr_birthday"));
					// Gender falls back to "1" when empty, the same default the login parser uses.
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
					// UID in preferences is overwritten from usr_id before the user is stored, so
					// a reply without usr_id stores an empty UID.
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
		// Extended user-info reply for type 501. On code "1" it builds a richer UserInfo,
		// including the QR fields and the ideal-money fields. It stores the user in both
		// DataHandle and FDataHandle and also writes agt_id, the bound-phone flag and UID to
		// preferences. The per-item uct list is collected into uinfoList.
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
					// The QR html is read once and reused below: it becomes the enjoy-privilege
					// html on the user and DataHandle's qrcode html.
					String qrcodehtml= jdata.optString("usr_qr_code_html");
					// Because of this line, getEnjoyPrivilegeHtml on this user returns the QR
					// html, not an enjoy_privilege_html value from the reply.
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
					// Preferences are written before the uct_items loop, so they are already
					// updated if that loop later throws.
					MySharedPreferences.getIns().putString("agt_id",
							jdata.optString("usr_agent_id"));
					// As in login, the bound-phone flag is only ever set to true. An empty usr_tel
					// leaves the earlier flag in place.
					if(!StringUtil.isStringEmpty(jdata.optString("usr_tel"))){
						MySharedPreferences.getIns().putBoolean("isbindphone_", true);
					}
					MySharedPreferences.getIns().putString("UID",
							jdata.optString("usr_id"));
					// A missing "uct_items" throws on null in the loop header. That happens after
					// preferences were written but before any holder receives the user, and the
					// method reports false.
					JSONArray jitems = jdata.optJSONArray("uct_items");
					for (int j = 0; j < jitems.length(); j++) {
						JSONObject jitem = jitems.optJSONObject(j);
						UidInfo uidinfo = new UidInfo();
						uidinfo.setId(jitem.optString("uct_id"));
						// Each uct item keeps only its id and amount. Both are strings.
						uidinfo.setCount(jitem.optString("uct_amount"));
						uinfoList.add(uidinfo);
					}
					DataHandle.getIns().setQrcode_html(qrcodehtml);
					// The same list instance goes to DataHandle and into the user below, so a
					// change through either reference shows in both.
					DataHandle.getIns().setUidinfo(uinfoList);
					uInfo.setUinfo(uinfoList);
					// The user object is shared by DataHandle and FDataHandle rather than copied,
					// so an edit through either holder affects the other.
					DataHandle.getIns().setUserInfo(uInfo);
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
		// Check-in record list for type 243. Items become CheckEntity objects that are appended to
		// MineHandle's check list across pages. Each one carries the data-level totalPage.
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
						// The uil_id value is the key used by findCheckList when it decides
						// whether to append this entry.
						cEntity.setId(jitem.optString("uil_id"));
						cEntity.setCreateTime(jitem.optString("uil_create_time"));
						cEntity.setContent(jitem.optString("uil_reality"));
						cEntity.setType(jitem.optString("uil_key_name"));
						cEntity.setMoney(jitem.optString("uil_ideal_money"));
						cEntity.setIsEffect(jitem.optString("uil_is_effect"));// 是否有效记录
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
		// Daily-info list for type 10501. Items become DailyInfo objects that are appended to
		// DailyInfoHandle's list across pages, behind findList on the idy_id. Every element also
		// carries the same totalPage.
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
						// Only DailyInfoHandle's own list is consulted. Appending is skipped when
						// findList returns false for this id.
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
		// Daily-info like reply for type 10502. On code "1" the two counts are put into a new map
		// under "support" and "nonsupport", and that map replaces DailyInfoHandle's previous one.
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
					// parseZan writes a map with these same two keys into the same holder, so
					// screens read one shape whichever reply came last. Only the source keys
					// differ.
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
		// Home info reply for type 11001. It reads three arrays: index_items into HomeHandle's
		// advert list, iht_items into the type list as small maps, and items into the article
		// list. All three lists are appended to, never cleared here.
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
					JSONArray jitems = jdata.optJSONArray("index_items");//广告集合
					// Entries from this array are appended with no id check, unlike the other two
					// arrays below, so each call adds every item it receives.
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
						// The favourite flag is true only when is_store is exactly "1". A missing
						// key gives an empty string and therefore false.
						aInfo.setStore(jitem.optString("is_store").equals("1"));
						HomeHandle.getIns().getAdvertList().add(aInfo);
					}
					// 分类按钮
					JSONArray jitems3 = jdata.optJSONArray("iht_items");
					// If the reply lacks iht_items, this throws after the advert list has already
					// grown, and the method reports false.
					for (int i = 0; i < jitems3.length(); i++) {
						JSONObject jitem3 = jitems3.optJSONObject(i);
						// Each type button is a map with keys id, name and icon. findTypeList is
						// given the "id" value when deciding whether to append.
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
					// Articles from "items" go into HomeHandle's main list behind findList on
					// ihe_id. Their fields match the adverts apart from is_store, which is not
					// read here.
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


    /**
     * 首页攻略列表
     *
     * @param sort 1 列表  2 收藏
     */
    private static boolean parseHomeList(String data_str, int sort) {
        // Home article list for types 11002 and 11003. Items become ArticleInfo objects, and sort
        // picks the target list: 1 appends to HomeHandle's detail list and 2 to its store list,
        // each behind findList on ihe_id.
        LogUtil.log("=parseHomeList=");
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
                ArticleInfo articleInfo;
                JSONArray j_items_arr = j_data.optJSONArray("items");
                for (int i = 0; i < j_items_arr.length(); i++) {
                    JSONObject j_items = j_items_arr.optJSONObject(i);
                    articleInfo = new ArticleInfo();
                    // The same totalPage is copied into each item so any element can report the
                    // page count.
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
                    articleInfo.setStore(j_items.optString("is_store").equals("1"));
                    // A sort other than 1 or 2 still parses every item but stores none, and the
                    // method returns true.
                    if (sort == 1) {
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
            LogUtil.log("=parseHomeList=e=" + e.getMessage());
            return false;
        }
        // Also reached for codes other than "0" and "1", so such replies report true without
        // reading data.
        return true;
    }

    /**
     * 点赞
     */
    private static boolean parseZan(String data_str) {
        // Like reply for type 10007. On code "1" it reads support_num and nonsupport_num and
        // replaces DailyInfoHandle's map with one keyed "support" and "nonsupport". This is the
        // same holder parseDailyInfoZan writes, fed from unprefixed keys.
        LogUtil.log("=parseZan=");
        if (StringUtil.isStringEmpty(data_str)) {
            return false;
        }
        try {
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
                // The map replaces the previous one rather than merging, so a count missing from
                // the reply becomes an empty string.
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
        // Baike list for types 321 and 331. Items become FindEntity objects that are appended to
        // FindHandle's single list behind findFindList on ifd_id, so both request types grow the
        // same list.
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
                    // Every entry carries the data-level totalPage, so the pager can read it from
                    // any element.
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
        // Scene list for type 510. Each scene item carries its own array of labels, which is
        // turned into a fresh per-scene list. Scenes are then appended to RecipeHandle's shared
        // scene list behind findSceneList.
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
                    sceneInfo.setTotalPage(j_data.optInt("totalPage"));
                    sceneInfo.setId(j_items.optString("sse_id"));
                    sceneInfo.setName(j_items.optString("sse_name"));
                    sceneInfo.setPhoto(j_items.optString("sse_photo"));
                    sceneInfo.setIsShow(j_items.optString("is_show"));
                    sceneInfo.setCounter(j_items.optString("sll_counter"));
                    // If an item lacks "sll_items", optJSONArray returns null and this inner loop
                    // throws. Scenes appended in earlier passes stay in the shared list, and the
                    // call reports false.
                    JSONArray j_label_arr = j_items.optJSONArray("sll_items");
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
                        // Labels are deduplicated only against this scene's own fresh list, not
                        // against RecipeHandle's label list.
                        if (RecipeHandle.getIns().findLabelList(labelList, labelInfo.getId())) {
                            labelList.add(labelInfo);
                        }
                    }
                    sceneInfo.setLabelList(labelList);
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
        // Label list for type 520. Each item becomes a LabelInfo that is appended to
        // RecipeHandle's shared label list behind findLabelList on sll_id. The field mapping is
        // the same one parseSceneList uses for nested labels.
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
        // Scheme list for type 531. Items become SchemeInfo objects that are appended to
        // RecipeHandle's scheme list behind findSchemeList on sce_id. Each one carries the
        // data-level totalPage.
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
                    // The storage value is kept as the raw string from the reply. The separate
                    // boolean below holds the favourite flag.
                    scheme.setStore(j_items.optString("sce_scheme_mode_storage"));
                    // The favourite flag is true only for an is_store of exactly "1".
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
        // My-scheme list for type 10505. Same field mapping as the scheme list, minus
        // sce_index_cover, but the entries are appended to RecipeHandle's separate my-scheme list,
        // so duplicates are judged only within it.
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
        // Share-code and article reply for type 533. One data object may describe a scheme, a scan
        // result, or both. The presence of sce_id and of rcn_id decides which holders are updated.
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
                scheme = new SchemeInfo();
                // The scheme is stored only when sce_id is non-empty. A reply without a scheme
                // leaves RecipeHandle's previous scheme in place.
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
                // The scan bean is built only when rcn_id is non-empty, and every one of its
                // fields comes from the same flat data object as the scheme fields.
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
                } else {
                    // A reply that names no rcn_id leaves no earlier scan bean behind.
                    FDataHandle.getIns().setScanQrBean(null);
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
        // Device mode reply for type 10104. Four integers from data are put into a fresh map under
        // top, center, bottom and msg, which replaces DataHandle's device mode info.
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
                // optInt yields 0 for a missing or non-numeric value, so an absent sme_top reads
                // as 0 and cannot be told apart from a real 0.
                map.put("top", j_data.optInt("sme_top"));
                map.put("center", j_data.optInt("sme_center"));
                map.put("bottom", j_data.optInt("sme_bottom"));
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
        // Red-package word reply for type 12001. On code "1" it fills a RedPackageWord with the
        // activity fields plus a list of word maps, then replaces DataHandle's object.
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
                List<HashMap<String, String>> wordList = new ArrayList<>();
                // A missing "items" array throws here after the scalar fields were set on the
                // local object. That object is never stored, so DataHandle keeps the earlier one.
                for (int i = 0; i < j_items.length(); i++) {
                    j_item = j_items.optJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("pdgName", j_item.optString("pdg_name"));
                    // Each word becomes a map with keys pdgName and isPwd, both kept as raw
                    // strings.
                    map.put("isPwd", j_item.optString("is_password"));
                    wordList.add(map);
                }
                redPackageWord.setList(wordList);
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
        // Cash application reply for type 1688. Only the status decides the result, and nothing is
        // stored apart from code and message. A code "1" reply without data throws on the read and
        // reports false.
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


    /**
     * Application history for type 552. On code "1" it builds a fresh list of ApplyHistoryEntity
     * and stores it, together with totalPage as a string, in DataHandle, replacing the previous
     * page rather than appending.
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
                DataHandle.getIns().setCode(code);
                msg = obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=msg=" + DataHandle.getIns().getMsg());
                if (code.equals("1")) {
                    JSONObject data = obj.optJSONObject("data");
                    totalpage = data.optString("totalPage");
                    JSONArray items = data.optJSONArray("items");
                    JSONObject item = null;
                    ApplyHistoryEntity info = null;
                    List<ApplyHistoryEntity> list = new ArrayList<ApplyHistoryEntity>();
                    for (int i = 0; i < items.length(); i++) {
                        item = items.optJSONObject(i);
                        info = new ApplyHistoryEntity();
                        info.setIdealmoney(item.optString("uil_ideal_money"));
                        info.setEffect(item.optString("uil_is_effect"));
                        info.setCreatetime(item.optString("uil_create_time"));
                        info.setModigytime(item.optString("uil_modify_time"));
                        list.add(info);
                    }
                    // The page count is kept as the raw string, unlike the parsers that read it
                    // with optInt.
                    DataHandle.getIns().setApplyhis_totalpage(totalpage);
                    DataHandle.getIns().setApplyhis(list);
                } else if (code.equals("0")) {
                    return success;
                }
                // Set for code "1" and for any code other than "0". An exception skips it and
                // leaves success at false.
                success = true;
            } catch (Exception e) {
                LogUtil.log("=parseApplyHis=e=" + e.getMessage());
            }
        }
        return success;
    }

    /**
     * Fan list for type 555. On code "1" it stores the two fan counts and totalPage as strings,
     * then replaces DataHandle's fan list with a fresh list of FansEntity.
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
                    // The counts are stored before the items loop, so they update even if the loop
                    // later throws.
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
     * Second fan list reader for type 515. It parses the same fields as parseFanList but writes
     * the list and page count to DataHandle's separate morefans fields, so the two lists do not
     * overwrite each other. The two counts go to the same fields parseFanList uses.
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
     * Fan earnings list for type 556. On code "1" it stores the total ideal money, then replaces
     * DataHandle's fan-get list with a fresh list of money and time entries.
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
                    // This writes the same consume-page field that parseFansSale sets, so
                    // whichever of the two replies arrives last decides that page count.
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
     * Fan sales list for type 558. On code "1" it stores the total money and sales figure, then
     * replaces DataHandle's sale list with a fresh list of FansConsumeEntity. It shares the
     * consume-page field with parseFanGetList.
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
                        // show_content is copied as sent. No formatting of the money or level
                        // happens here.
                        info.setShow_content(item.optString("show_content"));
                        list.add(info);
                    }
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
     * Start home list for type 1101. On code "1" every item becomes a StartHomeEntity with the
     * article counts and three flags, and the fresh list replaces HomeHandle's start list. No page
     * count is read.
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
     * Start home list for type 1301. It differs from parseStartHomeList in three ways: it reads
     * totalPage as an int into HomeHandle's third page field, it skips is_nonsupport, and it
     * replaces the separate start list 3.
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
                    // optInt yields 0 when totalPage is missing, so the stored third page count
                    // becomes 0 in that case.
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
     * Home comment list for type 1103. On code "1" it replaces HomeHandle's comment list with a
     * fresh list and stores the page count after converting the string with ConvertUtils.toInt.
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
                    // totalPage is read as a string above and converted here, after the list is
                    // stored, so a failed conversion would come after the list update.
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
     * Home info reply for type 11201. It stores the cover text, keeps the first entry of
     * index_items as the today news entity, and replaces HomeHandle's waterfall list with entries
     * from sun_items.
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
                    // The cover text is stored before any list work, so it survives a later
                    // failure in this method.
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
                    // get(0) throws when index_items is empty. The catch then returns false,
                    // sun_items are never read, and the waterfall list keeps its previous
                    // contents.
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
                        String pic = item.optString("sun_cover");
                        // The cover string is split on ";". For example "a.jpg;b.jpg" gives first
                        // cover "a.jpg" and list [a.jpg, b.jpg]. There is no empty check here, so
                        // an empty sun_cover yields one empty string as both the first cover and
                        // the only list entry.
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


    /**
     * Social sun list for type 12002. On code "1" it stores coverNum and the sun page count, then
     * replaces three HomeHandle lists in order: sun items, boards from sbd_items, and JubaoEntity
     * entries from ret_items. A missing array stops the sequence there, leaving the earlier lists
     * already replaced.
     */
    private static boolean parseSocialSunList(String result){
        LogUtil.log("=parseSocialSunList=");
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
                    String coverNum =data.optString("coverNum");
                    HomeHandle.getIns().setCoverNum(coverNum);

                    int totalpage=data.optInt("totalPage");
                    // The sun page count field is also written by parseSunCommentList and
                    // parseSocialSunCommentList, so it reflects whichever of these replies came
                    // last.
                    HomeHandle.getIns().setSunTotalpage(totalpage);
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
                        // The empty check means an item without covers keeps an unset first cover
                        // and an empty picture list, unlike parseHomeInfo2, which always splits.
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
                    HomeHandle.getIns().setSocialsunItemEntityList(list);

                    JSONArray item_mode=data.optJSONArray("sbd_items");
                    SunModeEntity modeentity;
                    List<SunModeEntity> list_mode=new ArrayList<SunModeEntity>();
                    // Boards from sbd_items keep their id, name and is_relate_recipes flag, all as
                    // strings.
                    for (int i = 0; i <item_mode.length() ; i++) {
                        JSONObject objitem_mode=item_mode.optJSONObject(i);
                        modeentity=new SunModeEntity();
                        modeentity.setSbd_id(objitem_mode.optString("sbd_id"));
                        modeentity.setSbd_name(objitem_mode.optString("sbd_name"));
                        modeentity.setIs_relate_recipes(objitem_mode.optString("is_relate_recipes"));
                        list_mode.add(modeentity);
                    }
                    HomeHandle.getIns().setSunmodeList(list_mode);

                    JSONArray item_jubao=data.optJSONArray("ret_items");
                    JubaoEntity jubaoentity;
                    List<JubaoEntity> jubao_list=new ArrayList<JubaoEntity>();
                    // Each ret_items entry keeps only ret_id and ret_name.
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
                // Returned for code "1" and for any code other than "0".
                return true;
            }catch (Exception e){
                LogUtil.log("=parseSocialSunList=e="+e.getMessage());
                return false;
            }
        }
    }
    /**
     * Sun comment list for type 1106. On code "1" each item becomes a SunCommentEntity with
     * content, key, value and title fields for both the comment and the comment it answers. The
     * fresh list replaces HomeHandle's sun comment list.
     */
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
                    HomeHandle.getIns().setSuncommentlist(list);
                    // Writes the same sun page count field as the social sun list parser, so that
                    // field holds the count of the last of these replies.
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
     * Social sun comment list for type 1110. Same comment fields as parseSunCommentList, plus the
     * parent's sun_content, stored in HomeHandle's separate new-comment list. It also writes the
     * shared sun page count.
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

    /**
     * Home new-comment list for type 1116. On code "1" each item becomes a HomeNewCommentEntity
     * that also carries the commented article's type, title and home flag. The fresh list and the
     * converted page count replace HomeHandle's previous values.
     */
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

    /**
     * Sun detail reply for type 1111. On code "1" the single data object becomes one
     * SunItemEntity, with its cover string split into a picture list, and replaces HomeHandle's
     * detail entity.
     */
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
                    // Here too there is no empty check, so a detail without covers yields a
                    // one-element list holding an empty string.
                    String[] strs=data.optString("sun_cover").split(";");
                    info.setFirstcover(strs[0]);
                    List<String> piclist=new ArrayList<String>();
                    for(int a=0;a<strs.length;a++){
                        piclist.add(strs[a]);
                    }
                    info.setPiclist(piclist);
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
    /**
     * User sun list for type 1113. On code "1" it stores the user page count from totalPage, then
     * replaces HomeHandle's user sun list. Covers are split only when sun_cover is non-empty.
     */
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
                    int totalpage=data.optInt("totalPage");
                    // The page count goes to a separate user field, so it does not disturb the
                    // shared sun page count.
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

    /**
     * New-info tag reply for type 1115. On code "1" the two counts ihrCount and sryCount are
     * stored as strings in a new NewInfoTagEntity that replaces HomeHandle's previous one.
     */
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

    /**
     * Detail reply for type 1117, parsed by parseHomeZixunDetail. On code "1" a single ihe record
     * becomes a HomeZixunDetailEntity in HomeHandle, and the reward pair in the same data object
     * refreshes FDataHandle's coin bean.
     */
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
                    // The coin bean is refreshed before the detail entity is stored. The coin bean
                    // can therefore change even when the detail is not stored.
                    parseCoin(data);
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

    /**
     * Reply for type 1122, parsed by parseTuisongRead. On code "1" a single scheme record from
     * data becomes a TuisongReadEntitiy that replaces HomeHandle's previous one. The result flag
     * starts false and is set true only after the branch completes without returning.
     */
    private static boolean parseTuisongRead(String result) {
        boolean iserror = false;
        LogUtil.log("=parseTuisongRead=");
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                String code = obj.optString("code");
                DataHandle.getIns().setCode(code);
                String msg = obj.optString("message");
                DataHandle.getIns().setMsg(msg);
                LogUtil.log("=parseTuisongRead=msg="
                        + DataHandle.getIns().getMsg());

                if (code.equals("1")) {
                    JSONObject data = obj.optJSONObject("data");

                    TuisongReadEntitiy info = new TuisongReadEntitiy();
                    info.setSce_id(data.optString("sce_id"));
                    info.setSce_scheme_mode_storage(data
                            .optString("sce_scheme_mode_storage"));
                    info.setSce_scheme_mode_id(data
                            .optString("sce_scheme_mode_id"));
                    info.setSce_index_cover(data.optString("sce_index_cover"));
                    info.setSce_title(data.optString("sce_title"));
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
                    // is_store is kept twice: as the raw string above and as a boolean that is
                    // true only for exactly "1".
                    info.setIfStore(data.optString("is_store").equals("1"));

                    HomeHandle.getIns().setTuisongReadEntitiy(info);
                } else if (code.equals("0")) {
                    return false;
                }
                iserror = true;
            } catch (Exception e) {
                LogUtil.log("=parseTuisongRead=e=" + e.getMessage());
            }
        }

        return iserror;

    }

    /**
     * Home info reply for type 11203. It reads four arrays and replaces one HomeHandle list after
     * each, in order: index_items, sce_items, index_second_items, then sun_items. If a later array
     * is missing, the earlier lists stay replaced and the method reports false.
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

                    JSONArray index_items = data.optJSONArray("index_items");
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
                        // is_mall is read only for this first array. The second and top-info
                        // lists, which use HomeInfo3 types as well, do not set it.
                        homeInfo3Entity.setIs_mall(index_item
                                .optString("is_mall"));
                        homeInfo3EntityList.add(homeInfo3Entity);
                    }
                    HomeHandle.getIns().setHomeInfo3ADEntityList(
                            homeInfo3EntityList);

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
                    HomeHandle.getIns().setSceneInfoEntityList(scenelist);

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

                        // Covers are split without an empty check. For example "x;y" gives first
                        // cover "x" and two list entries, and an empty string gives one empty
                        // entry.
                        String[] strs = sunitem.optString("sun_cover").split(
                                ";");
                        info.setFirstcover(strs[0]);
                        List<String> piclist = new ArrayList<String>();
                        for (int a = 0; a < strs.length; a++) {
                            piclist.add(strs[a]);
                        }
                        info.setPiclist(piclist);

                        sunlist.add(info);
                    }

                    LogUtil.log("===home=SunItemEntity=size=" + sunlist.size());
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
     * Style list reply for type 12004. On code "1" it stores the page count from totalPage first,
     * then replaces HomeHandle's style list with a fresh list that includes the ihe_is_ongoing
     * flag.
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
                    // The page count is stored before the items loop, so it updates even if a
                    // later step throws.
                    HomeHandle.getIns().setHomeinfoStytleTotalPage(
                            data.optInt("totalPage"));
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
     * Top-info reply for type 12005. It parses data.items with the same field mapping as the first
     * array of parseHomeInfo3, minus is_mall, and replaces HomeHandle's top-info list.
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
     * Second top-info reply for type 12006. Each item is a group with id, name and a more-flag
     * plus its own ihe_items array, which becomes a nested list. The fresh list of groups replaces
     * HomeHandle's style-2 list.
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

                        // An item without ihe_items throws on null in the nested loop, so the
                        // whole reply fails and no group list is stored.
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
                        info.setIhe_items(list1);

                        list.add(info);
                    }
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
     * Keyword search reply for type 14001. On code "1" both sys_items and usr_items are read, and
     * each becomes a fresh list of FKeyWordSearchEntity, stored as the system and user search
     * lists in FDataHandle.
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
                    JSONArray sys_items = data.optJSONArray("sys_items");
                    // Both arrays are fetched before either loop runs. A missing usr_items only
                    // throws at its own loop, after the system list has already been stored.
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
                    FDataHandle.getIns().setSysSearchlist(list1);

                    List<FKeyWordSearchEntity> list2 = new ArrayList<FKeyWordSearchEntity>();
                    for (int a = 0; a < usr_items.length(); a++) {
                        JSONObject item = usr_items.optJSONObject(a);
                        FKeyWordSearchEntity info = new FKeyWordSearchEntity();
                        info.setKsh_id(item.optString("ksh_id"));
                        info.setKsh_name(item.optString("ksh_name"));
                        info.setKsh_platform(item.optString("ksh_platform"));

                        list2.add(info);
                    }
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


	/**
	 * 解析菜谱搜索
	 */
	private static boolean parseSchemeSearch(String result){
		// Recipe search reply for type 14003. On code "1" each item becomes an FSchemeListEntity
		// with lock state and star rating, and the fresh list replaces FDataHandle's search list.
		// Unlike the older parsers, it records no log message for the reply text.
		LogUtil.log("=parseSchemeSearch=");
		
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
				
				// The obj variable is reassigned to the data object, so later reads in this branch
				// address data, not the reply root.
				obj = obj.optJSONObject("data");
				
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
					info.setIs_lock(item.optString("is_lock"));
					info.setLock_message(item.optString("lock_message"));
					// optDouble yields NaN when rcn_star is missing or not a number, so a missing
					// rating is stored as NaN, not 0.
					info.setRcn_star(item.optDouble("rcn_star"));
					
					list.add(info);
				}
				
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
		// Base recipe list for type 14004. On code "1" it stores both bar names, left as the base
		// name and right as the scene name, then replaces FDataHandle's base list. Lock fields are
		// not read here.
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
				// Both bar names are written before the items loop, so they change even if the
				// loop then throws.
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
		// Scene recipe list for type 14005. On code "1" it stores both bar names, then builds
		// groups with id, name and a more-flag, each holding its own rcn_items list. The fresh
		// group list replaces FDataHandle's scene list.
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
					
					// A group without rcn_items throws on null in the inner loop, so the scene
					// list is not replaced even though the bar names already were.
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
			LogUtil.log("=parseSchemeSceneList=e="+e.getMessage());
			return false;
		}
		
		return true;
	}
	
	/**
	 * 解析场景饮食列表
	 */
	private static boolean parseSchemeSceneList2(String result){
		// Variant scene-list reader that matches parseSchemeSceneList except that it sets only the
		// right bar name, leaving the base bar name as it was.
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
		// Recipe detail reply for type 14006. It builds an FSchemeReadBean from data with two
		// nested lists: items, each holding its own ree_items positions, and ihe_items articles.
		// The finished bean replaces FDataHandle's detail.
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
				bean.setRcn_star(obj.optString("rcn_star"));
				// The four evaluate counts are read with optInt, so a missing count becomes 0. The
				// star and rate stay strings.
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
					
					// Positions are nested per item. An item without ree_items throws and the
					// whole detail is dropped, because the bean is stored only at the end.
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
				
				// The detail is stored only after both nested arrays were parsed, so a failure
				// anywhere leaves the previous detail untouched.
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
		// Evaluate list for type 14007. On code "1" it stores the page count first, then replaces
		// FDataHandle's evaluate list with a fresh list of FEvaluateBean, each carrying the
		// author's name, head, health days and level.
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
		// Plan reply for type 14008. On code "1" only rpn_id is kept, stored as FDataHandle's
		// add-plan id, replacing the earlier one.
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
		// Consult list for type 14009. On code "1" it stores the page count, then replaces
		// FDataHandle's consult list with question and answer entries plus author details.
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
		// Evaluate reply for type 14011. On code "1" the only effect is refreshing FDataHandle's
		// coin bean from data. A missing data object makes parseCoin throw, which is reported as
		// false.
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
				
				parseCoin(obj.optJSONObject("data"));
				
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
		// Reply list for type 14013. On code "1" it writes the reply page count, then replaces
		// FDataHandle's reply list with entries holding cover, content, like and comment counts,
		// author and like flag.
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
				// parseSchemePlanList writes this same reply page count field, so it holds the
				// value from whichever of the two replies arrived last.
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
		// Use-recipe reply for type 14014. On code "1" it stores the reward integral as a string
		// in FDataHandle, then replaces the evaluate bean with the returned message id, plan id
		// and name.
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
				// This stores the integral in its own string field. It does not go through
				// parseCoin, so the coin bean is left unchanged.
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


	/**
	 * Home reply for type 14015. It fills an FNewHomeBean with health value, timing, counts and
	 * urls, plus three lists from rpn_items, rue_items and ihe_items. The bean replaces
	 * FDataHandle's home bean only after all three lists are built.
	 */
	private static boolean parseNewHomeRead4(String result) {
		LogUtil.log("=parseNewHomeRead4=");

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
				FNewHomeBean bean = new FNewHomeBean();
				bean.setUsr_health_value(data.optInt("usr_health_value"));
				bean.setIs_open(data.optString("is_open"));
				// The two timing values are doubles from optDouble, so a missing one becomes NaN.
				bean.setUit_time(data.optDouble("uit_time"));
				bean.setUit_time_max(data.optDouble("uit_time_max"));
				bean.setUit_url(data.optString("uit_url"));
				bean.setUsr_health_times(data.optInt("usr_health_times"));
				bean.setUsr_health_days(data.optInt("usr_health_days"));
				bean.setUrl(data.optString("url"));

				// A missing rpn_items, rue_items or ihe_items array throws inside its loop.
				// Nothing is stored then, because the bean is set on FDataHandle only at the end.
				JSONArray items = data.optJSONArray("rpn_items");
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
	 * Plan list for type 14017. On code "1" it writes the page count into the reply page field,
	 * then replaces FDataHandle's plan list with FSchemePlanBean entries. The field mapping
	 * matches the rpn_items list in parseNewHomeRead4.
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
				// The page count goes into the same field parseRecipeReplyListList uses, so
				// screens reading it after both requests see the later reply's value.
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
	 * Plan detail reply for type 14020. It builds an FSchemePlanDetail with plan progress,
	 * evaluate counts, numbered positions and the list of user heads. Along the way it replaces
	 * FDataHandle's evaluate bean with the reply's message id, plan id and name.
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
					// Positions are numbered from 1 in array order. For example, the third entry
					// gets position 3.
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

				// The evaluate bean is stored before the usr_items loop, so it is already replaced
				// if that loop throws and the detail itself is never stored.
				FDataHandle.getIns().setSchemeEvalateBean(schemeEvalateBean);


				// Only each user's head url is kept, giving a plain list of strings.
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
	 * Usage-history detail for type 14023. It fills the same FSchemePlanDetail type as
	 * parseSchemePlanRead with fewer fields and no evaluate bean, and replaces FDataHandle's plan
	 * detail.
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
					// Positions are numbered from 1 here as in the plan detail, so the first entry
					// gets position 1.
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
	 * Start-recipe-use reply for type 14024. On code "1" it stores rhy_id in FDataHandle, then
	 * refreshes the coin bean from the same data object.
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
				// rhy_id is stored before parseCoin, so it is kept even if the coin step throws
				// and the method reports false.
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
	 * Usage-history list for type 14026. On code "1" each item becomes an FSchemeUseHisBean with
	 * its modify time, and the fresh list replaces FDataHandle's history list. No page count is
	 * read.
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
	 * Answer article list for type 14028. On code "1" it stores the page count, then builds two
	 * lists with the same FArtilceBean mapping: one from items for the help list and one from
	 * index_items for the index help list.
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
				// The help list is stored before index_items is read, so a missing index_items
				// array leaves the help list updated and reports false.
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

    /**首页搜索词*/
    private static boolean parseHomeSearch(String result){
        // Home search reply for type 14029. The result starts true and is cleared only for empty
        // input, code "0" or an exception. Any other code therefore reports true without storing
        // anything.
        boolean b=true;
        LogUtil.log("=parseHomeSearch=");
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
                    JSONArray jaRData = joRData.optJSONArray("items");
                    List<FHomeSearchBean> list=new ArrayList<FHomeSearchBean>();
                    for (int i = 0; i < jaRData.length(); ++i) {
                        JSONObject joItem = jaRData.optJSONObject(i);
                        FHomeSearchBean info=new FHomeSearchBean();
                        // Each entry keeps key, value and key_name as raw strings alongside
                        // display fields. This parser does not interpret them.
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
        // Daily task reply for type 14030. It fills an FDailyTaskBean with three health thresholds
        // and two integral values, then two task lists built from daily_items and extra_items with
        // the same per-task logic. The bean replaces FDataHandle's only at the end.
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

                        // The integral string is split on ";" into a term list. For example
                        // "5;10;20" gives three terms.
                        String[] strs=joItem.optString("dtk_integral_term").split(";");
                        List<String> list=new ArrayList<String>();
                        for(int w=0;w<strs.length;w++){
                            list.add(strs[w]);
                        }
                        info.setTermList(list);

                        // The finish string is split the same way, so each position lines up with
                        // the matching term when both strings have the same number of parts.
                        String[] strs_finish=joItem.optString("dtk_is_finish").split(";");
                        List<String> list_finish=new ArrayList<String>();
                        for(int w=0;w<strs_finish.length;w++){
                            list_finish.add(strs_finish[w]);
                        }
                        info.setFinishList(list_finish);
                        //判断增加是否全部完成了
                        LogUtil.log("=d=info.getDtk_is_finish()=="+info.getDtk_is_finish());
                        // A task counts as fully finished when its finish string has no '0'
                        // character at all. For example "1;1;1" gives true and "1;0;1" gives
                        // false.
                        if(!info.getDtk_is_finish().contains("0")){
                            info.setAllFinish(true);//完成了
                            LogUtil.log("=d=setIsAllFinish=finish=");
                        }else{
                            info.setAllFinish(false);//没有完成
                        }
                        list1.add(info);
                    }
                    bean.setDailydailyItemBeanList(list1);

                    // Extra tasks use exactly the same per-task parsing as daily tasks and differ
                    // only in the list they are stored in.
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
     * Task web reply for type 140301. On code "1" the only value kept is html_url, stored in
     * FDataHandle. Any code other than "0" reports true.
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
     * Box reply for types 14031 and 14042. On code "1" it stores the returned health value as an
     * int, 0 when missing.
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
        // Thesis article list for type 14032. On code "1" it stores the page count and the article
        // count, then replaces FDataHandle's thesis list with FArtilceBean entries.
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
                    FDataHandle.getIns().setThesisTotalPage(joRData.optInt("totalPage"));
                    // iheCount goes into the base-article count field, the same one
                    // parseBaseArticleList writes, so that count reflects whichever of the two
                    // replies came last.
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
        // Base article list for type 14033. It has the same shape as the thesis list but stores
        // the page count and list in FDataHandle's base-article fields, and it also writes the
        // shared iheCount field.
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
        // Health index reply for type 14034. On code "1" it fills an FHealthIndexBean with the
        // value, level, ranking, urls and five data points, and replaces FDataHandle's bean.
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
                    bean.setUsr_health_value(joRData.optInt("usr_health_value"));
                    bean.setHll_name(joRData.optString("hll_name"));
                    bean.setHll_id(joRData.optInt("hll_id"));
                    bean.setRanking(joRData.optString("ranking"));
                    bean.setShare_url(joRData.optString("share_url"));
                    bean.setExplain_url(joRData.optString("explain_url"));

                    // The five data points are read with optInt, so a missing one becomes 0.
                    bean.setData_first(joRData.optInt("data_first"));
                    bean.setData_second(joRData.optInt("data_second"));
                    bean.setData_third(joRData.optInt("data_third"));
                    bean.setData_fourth(joRData.optInt("data_fourth"));
                    bean.setData_fifth(joRData.optInt("data_fifth"));

                    bean.setPrivilege_url(joRData.optString("privilege_url"));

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
        // Health task list for type 14035. On code "1" each item keeps type, name, value and
        // status as strings, and the fresh list replaces FDataHandle's task list.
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
        // Discovery page reply for type 14036. Gson maps the whole reply onto FFindPageBean, so
        // field names come from that class, not from the JSON lookups used elsewhere. DataHandle's
        // code and message are not updated by this parser.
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
                        // Gson errors are caught by the inner catch, which only logs. b therefore
                        // stays true, and the holder keeps its previous bean because the setter
                        // line is skipped.
                        FFindPageBean bean = gson.fromJson(result, FFindPageBean.class);
                        // The setter runs before the null check, so a null result from Gson is
                        // stored as the current bean.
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
        // Device info reply for type 14038. On code "1" it fills an FMyDeviceBean with the device
        // name, type, use time, machine code, version and agency name plus the bind flag, and
        // replaces FDataHandle's bean.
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
        // Sun search list for types 12007 and 12010. On code "1" it stores the search page count,
        // then replaces FDataHandle's search list with SunItemEntity entries. Covers are split
        // only when non-empty.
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


                        List<String> piclist=new ArrayList<String>();
                        // With the empty check, an item without covers has an empty picture list
                        // and no first cover set.
                        if(!joItem.optString("sun_cover").equals("")){
                            String[] strs=joItem.optString("sun_cover").split(";");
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

    
	/**
	 * System message list for type 14039. Unlike most parsers, the result is set true before
	 * looking at the code, so any code except "0" reports true. On "1" it stores the page count,
	 * two message counts and a fresh message list.
	 */
	private static boolean parseSystemInfoList(String result) {
		LogUtil.log("=parseSystemInfoList=");
		boolean b = false;
		if (!StringUtil.isStringEmpty(result)) {
			try {
				JSONObject jObject = new JSONObject(result);

				String status = jObject.optString("code");

				DataHandle.getIns().setCode(status);

				String msg = jObject.optString("message");
				DataHandle.getIns().setMsg(msg);
				// Setting b here means an exception later in the code-"1" branch is the only other
				// path that turns the result false.
				b = true;
				
				if(status.equals("1")){
					JSONObject  jsondata = jObject.optJSONObject("data");
					
					FDataHandle.getIns().setSystemInfoTotalPage(jsondata.optInt("totalPage"));
					// meeCount and sryCount are stored as ints here. parseMessageRead stores
					// values under the same names as strings on its own bean.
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
	 * Variant sun list reader that writes FDataHandle's search page count and search list, the
	 * same fields parseSearchSunList writes, so either reply replaces the other's results.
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
						
						List<String> piclist = new ArrayList<String>(); 
						if (!item.optString("sun_cover").equals("")){
							String[] strs = item.optString("sun_cover").split(";");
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
	 * Message-read reply for type 12009. On code "1" it fills an FMessageReadBean with counts,
	 * reward name and points, ideal money and the con_ warning fields, and replaces FDataHandle's
	 * bean.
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
					// The points and money are ints from optInt, while dtk_integral and the counts
					// stay strings, matching the bean's setters.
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
	 * Control article list for type 14043. On code "1" each item becomes an FArtilceBean with the
	 * same mapping the thesis list uses, and the fresh list replaces FDataHandle's control list.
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
	 * Voice tip list for type 14044. On code "1" each item keeps only lts_type and lts_content,
	 * and the fresh list replaces FDataHandle's tip list.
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
	 * Recipe group list for type 14046. On code "1" it stores the right bar name as the scene name
	 * and the left one in a separate left field, then builds groups, each with its own nested
	 * recipe list carrying lock state. The result replaces FDataHandle's more-list.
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
					// The left name goes to setSceneBarnameLeft here, whereas the base and scene
					// list parsers put the left name into the base bar name.
					FDataHandle.getIns().setSceneBarnameLeft(jsondata.optString("bar_name_left"));
					
					JSONArray items = jsondata.optJSONArray("items");
					
					// 初始化给list赋值
					List<FSchemeSceneListEntity> list1 = new ArrayList<FSchemeSceneListEntity>();


					for (int i = 0; i < items.length(); i++) {
						// Json对象items数组中的每一个子元素
						JSONObject item = items.optJSONObject(i);

						FSchemeSceneListEntity info = new FSchemeSceneListEntity();
						
						info.setRcs_id(item.optString("rcs_id"));
						// The lock state is read both for the group and for each recipe inside it,
						// so a screen can lock either level.
						info.setIs_lock(item.optString("is_lock"));
						info.setRcs_name(item.optString("rcs_name"));
						info.setRcn_is_more(item.optString("rcn_is_more"));
						
						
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
	 * Program list for type 14048. On code "1" each item keeps id, title, cover, profile, read and
	 * share counts and both urls, and the fresh list replaces FDataHandle's SchemeInfoBean list.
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
	 * Lab list reply for type 14049. Gson maps the whole reply onto LabListEntity, with no code
	 * check and no update to DataHandle's code or message. The result is true for any non-empty
	 * input.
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
						LabListEntity bean = gson.fromJson(result, LabListEntity.class);
						FDataHandle.getIns().setLabListEntity(bean);
						
						if (bean==null){
							LogUtil.log("=parseLabList=bean==null====");
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						LogUtil.log("=parseLabList==e=" + e);
					}
					// Set even when Gson threw, because the inner catch handled it. In that case
					// the holder keeps its previous entity, since the setter line was skipped.
					b = true;
				}
				
			} catch (Exception e) {
				LogUtil.log("=parseLabList=e=" + e.getMessage());
			}
		}
		return b;
	}

	/**
	 * Lab detail reply for type 14050. It follows the same Gson pattern, storing the mapped
	 * LabReadEntity in FDataHandle, null included, and reporting true for any non-empty input.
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
	 * Lab like reply for type 14051. Gson maps the reply onto LabUseEntity, which is stored in
	 * FDataHandle even when null. The result depends only on the input being non-empty.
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
	 * Trend recipe reply for type 14052. Gson maps the whole reply onto TrendRecipeBean and stores
	 * it in FDataHandle. Mapping errors are only logged, so the method still returns true.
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
	 * Ranking reply for type 14053. It uses the same Gson pattern, storing the mapped
	 * InRankingBean in FDataHandle. The server's code is never inspected here.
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
	 * Gold box reply for type 14054. Gson maps the reply onto GoldBoxBean, which is stored in
	 * FDataHandle. The result is true for any non-empty input whether or not mapping succeeded.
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
	 * Case list reply for type 14055. Gson maps the reply onto OrgCaseListBean, which replaces
	 * FDataHandle's bean, null included. As with the other Gson parsers, DataHandle's code and
	 * message are left as they were.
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
