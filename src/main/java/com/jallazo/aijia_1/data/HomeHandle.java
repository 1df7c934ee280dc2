/*
 * Keeps state for the home, sun-post and comment screens in one lazily created singleton: many
 * lists, paging counters and single current entities, read and replaced through plain getters and
 * setters. Setters swap the whole list reference, so a list a caller fetched earlier keeps
 * pointing at the old object. The lists without setters (list, typeList, advertList, listDetail,
 * storeList) change only through the references their getters return. findTypeList and findList
 * report whether an id is absent, and clear() resets four of the lists.
 */
package com.jallazo.aijia_1.data;

import com.jallazo.aijia_1.bean.ArticleInfo;
import com.jallazo.aijia_1.bean.HomeCommentEntity;
import com.jallazo.aijia_1.bean.HomeInfo3ADEntity;
import com.jallazo.aijia_1.bean.HomeInfo3SecondEntity;
import com.jallazo.aijia_1.bean.HomeInfoStyle2Entity;
import com.jallazo.aijia_1.bean.HomeInfoStytleEntity;
import com.jallazo.aijia_1.bean.HomeNewCommentEntity;
import com.jallazo.aijia_1.bean.HomeZixunDetailEntity;
import com.jallazo.aijia_1.bean.JubaoEntity;
import com.jallazo.aijia_1.bean.NewInfoTagEntity;
import com.jallazo.aijia_1.bean.SceneInfoEntity;
import com.jallazo.aijia_1.bean.StartHomeEntity;
import com.jallazo.aijia_1.bean.SunCommentEntity;
import com.jallazo.aijia_1.bean.SunItemEntity;
import com.jallazo.aijia_1.bean.SunModeEntity;
import com.jallazo.aijia_1.bean.TodayNewsEntitiy;
import com.jallazo.aijia_1.bean.TuisongReadEntitiy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeHandle {

	private static HomeHandle ins;

	/**
	 * Builds the instance on the first call and hands back that same object afterwards; no other
	 * code in the class assigns ins.
	 */
	public static HomeHandle getIns() {
		if (ins == null) {
			ins = new HomeHandle();
		}
		return ins;
	}

	private List<StartHomeEntity> starthomelist =new ArrayList<StartHomeEntity>();

	/**
	 * Returns the live storeList declared further down. The class has no setter for it and never
	 * adds to it itself, so its contents come only from callers writing through this reference.
	 */
	public List<ArticleInfo> getStoreList() {
		return storeList;
	}

	private List<StartHomeEntity> starthomelist3 =new ArrayList<StartHomeEntity>();// 第三屏的数据
	private List<HomeCommentEntity> homecommentlist =new ArrayList<HomeCommentEntity>();
	private List<SunItemEntity> sunItemEntityList =new ArrayList<SunItemEntity>();
	private List<SunItemEntity> homesunItemEntityList =new ArrayList<SunItemEntity>();
	private List<SunItemEntity> socialsunItemEntityList =new ArrayList<SunItemEntity>();// 社区 晒的数据
	private List<SunItemEntity> usersunList =new ArrayList<SunItemEntity>();
	private List<TodayNewsEntitiy> todayNewsEntitiyList =new ArrayList<TodayNewsEntitiy>();
	private List<SunModeEntity> sunmodeList =new ArrayList<SunModeEntity>();
	private List<JubaoEntity> jubaoList =new ArrayList<JubaoEntity>();
	private List<SunCommentEntity> suncommentlist =new ArrayList<SunCommentEntity>();
	private List<SunCommentEntity> sunNewcommentlist =new ArrayList<SunCommentEntity>();
	/**
	 * Capitalised fields such as this one and the TPage counters are assigned in their setters
	 * without "this.", which works because the parameter names start lower-case.
	 */
	private List<HomeNewCommentEntity> HomeNewcommentlist =new ArrayList<HomeNewCommentEntity>();
	private List<HomeInfo3ADEntity> homeInfo3ADEntityList =new ArrayList<HomeInfo3ADEntity>();
	private List<HomeInfo3ADEntity> hometopInfoList =new ArrayList<HomeInfo3ADEntity>();
	private List<HomeInfo3SecondEntity> homeInfo3SecondEntityList =new ArrayList<HomeInfo3SecondEntity>();
	private List<SceneInfoEntity> sceneInfoEntityList =new ArrayList<SceneInfoEntity>();
	private List<HomeInfoStytleEntity> homeInfoStytleEntityList =new ArrayList<HomeInfoStytleEntity>();
	private List<HomeInfoStyle2Entity> homeInfoStyle2EntityList= new ArrayList<HomeInfoStyle2Entity>();
	
	/**
	 * Each map holds one type entry, and findTypeList reads its "id" key.
	 */
	private List<HashMap<String,String>> typeList = new ArrayList<HashMap<String,String>>();
	/**
	 * No method reassigns these four lists or storeList, so the objects handed out by their
	 * getters stay the ones held here.
	 */
	private List<ArticleInfo> list = new ArrayList<ArticleInfo>();
	private List<ArticleInfo> advertList = new ArrayList<ArticleInfo>();
	private List<ArticleInfo> listDetail = new ArrayList<ArticleInfo>();
	private List<ArticleInfo> storeList = new ArrayList<ArticleInfo>();

	
	/**
	 * These total-page counters stay 0 until their setters run, and clear() resets none of them.
	 */
	private int HomeCommentTPage;
	private int HomeNewCommentTPage;
	private int SunCommentTPage;
	private int ThirdCommentTPage;
	private int usersunTotalpage;
	private int homeinfoStytleTotalPage;


	/**
	 * The single current entities start as null, coverNum starts as an empty string, and CoverText
	 * stays null until it is set.
	 */
	private TodayNewsEntitiy todayNewsEntitiy;
	private TuisongReadEntitiy tuisongReadEntitiy;
	private String coverNum="";
	private String CoverText;
	private NewInfoTagEntity newInfoTagEntity;
	public NewInfoTagEntity getNewInfoTagEntity() {
		return newInfoTagEntity;
	}

	public void setNewInfoTagEntity(NewInfoTagEntity newInfoTagEntity) {
		this.newInfoTagEntity = newInfoTagEntity;
	}

	public int getUsersunTotalpage() {
		return usersunTotalpage;
	}

	public void setUsersunTotalpage(int usersunTotalpage) {
		this.usersunTotalpage = usersunTotalpage;
	}
	public List<SunItemEntity> getUsersunList() {
		return usersunList;
	}

	/**
	 * Replaces the list reference itself. Passing null makes getUsersunList() return null, and a
	 * list fetched earlier is no longer the one held here.
	 */
	public void setUsersunList(List<SunItemEntity> usersunList) {
		this.usersunList = usersunList;
	}

	public int getThirdCommentTPage() {
		return ThirdCommentTPage;
	}

	public void setThirdCommentTPage(int thirdCommentTPage) {
		ThirdCommentTPage = thirdCommentTPage;
	}

	public List<StartHomeEntity> getStarthomelist3() {
		return starthomelist3;
	}

	public void setStarthomelist3(List<StartHomeEntity> starthomelist3) {
		this.starthomelist3 = starthomelist3;
	}

	//晒晒原文实体   和第三屏 标题
	private SunItemEntity socialseeyuanwenentity;
	/**
	 * Changed only by setThirdword; clear() leaves both it and thirdpage untouched.
	 */
	private String thirdword;

	public String getThirdword() {
		return thirdword;
	}

	public void setThirdword(String thirdword) {
		this.thirdword = thirdword;
	}

	private int thirdpage;

	public int getThirdpage() {
		return thirdpage;
	}

	public void setThirdpage(int thirdpage) {
		this.thirdpage = thirdpage;
	}

	public SunItemEntity getSocialseeyuanwenentity() {
		return socialseeyuanwenentity;
	}

	public void setSocialseeyuanwenentity(SunItemEntity socialseeyuanwenentity) {
		this.socialseeyuanwenentity = socialseeyuanwenentity;
	}

	private int sunTotalpage;
	public int getSunTotalpage() {
		return sunTotalpage;
	}

	public void setSunTotalpage(int sunTotalpage) {
		this.sunTotalpage = sunTotalpage;
	}

	public List<SunCommentEntity> getSuncommentlist() {
		return suncommentlist;
	}

	/**
	 * The caller's list becomes shared with every later getSuncommentlist() caller, so changes
	 * made on either side are seen by both.
	 */
	public void setSuncommentlist(List<SunCommentEntity> suncommentlist) {
		this.suncommentlist = suncommentlist;
	}

	public int getSunCommentTPage() {
		return SunCommentTPage;
	}

	public void setSunCommentTPage(int sunCommentTPage) {
		SunCommentTPage = sunCommentTPage;
	}

	public List<SunCommentEntity> getSunNewcommentlist() {
		return sunNewcommentlist;
	}

	public void setSunNewcommentlist(List<SunCommentEntity> sunNewcommentlist) {
		this.sunNewcommentlist = sunNewcommentlist;
	}

	public List<JubaoEntity> getJubaoList() {
		return jubaoList;
	}

	public void setJubaoList(List<JubaoEntity> jubaoList) {
		this.jubaoList = jubaoList;
	}

	public List<SunModeEntity> getSunmodeList() {
		return sunmodeList;
	}

	public void setSunmodeList(List<SunModeEntity> sunmodeList) {
		this.sunmodeList = sunmodeList;
	}

	public List<SunItemEntity> getSocialsunItemEntityList() {
		return socialsunItemEntityList;
	}

	public void setSocialsunItemEntityList(List<SunItemEntity> socialsunItemEntityList) {
		this.socialsunItemEntityList = socialsunItemEntityList;
	}

	public String getCoverNum() {
		return coverNum;
	}

	public void setCoverNum(String coverNum) {
		this.coverNum = coverNum;
	}

	public List<TodayNewsEntitiy> getTodayNewsEntitiyList() {
		return todayNewsEntitiyList;
	}

	public void setTodayNewsEntitiyList(
			List<TodayNewsEntitiy> todayNewsEntitiyList) {
		this.todayNewsEntitiyList = todayNewsEntitiyList;
	}

	public List<SunItemEntity> getSunItemEntityList() {
		return sunItemEntityList;
	}

	public void setSunItemEntityList(List<SunItemEntity> sunItemEntityList) {
		this.sunItemEntityList = sunItemEntityList;
	}

	public TuisongReadEntitiy getTuisongReadEntitiy() {
		return tuisongReadEntitiy;
	}

	public void setTuisongReadEntitiy(TuisongReadEntitiy tuisongReadEntitiy) {
		this.tuisongReadEntitiy = tuisongReadEntitiy;
	}

	public TodayNewsEntitiy getTodayNewsEntitiy() {
		return todayNewsEntitiy;
	}

	public void setTodayNewsEntitiy(TodayNewsEntitiy todayNewsEntitiy) {
		this.todayNewsEntitiy = todayNewsEntitiy;
	}

	public int getHomeCommentTPage() {
		return HomeCommentTPage;
	}

	public void setHomeCommentTPage(int homeCommentTPage) {
		HomeCommentTPage = homeCommentTPage;
	}

	public List<HomeCommentEntity> getHomecommentlist() {
		return homecommentlist;
	}

	public void setHomecommentlist(List<HomeCommentEntity> homecommentlist) {
		this.homecommentlist = homecommentlist;
	}

	public ArticleInfo getInfo() {
		return info;
	}

	public void setInfo(ArticleInfo info) {
		this.info = info;
	}

	/**
	 * Stays null until setInfo runs and is not touched by clear().
	 */
	private ArticleInfo info;

	/**
	 * 名字，id
	 */
	public List<HashMap<String,String>> getTypeList() {
		// Returns the live list, so callers add maps to it directly, and clear() empties this same
		// object.
		return typeList;
	}

	/**
	 * Returns true when no map's "id" value equals id, including for a null or empty list, and
	 * false on the first match. For example, with maps whose ids are "a" and "b", "b" gives false
	 * and "c" gives true. A map lacking "id" makes map.get return null, so the equals call throws
	 * NullPointerException.
	 */
	public boolean findTypeList(List<HashMap<String,String>> list, String id) {
		if (list != null && list.size() != 0) {
			for (HashMap<String,String> map : list) {
				String mapId = map.get("id");
				if (mapId.equals(id)) {
					return false;
				}
			}
		}
		return true;
	}

	public List<ArticleInfo> getList() {
		return list;
	}

	/**
	 * Works like findTypeList but over ArticleInfo ids, where true means id was not found. The
	 * parameter list shadows the field, so it searches whatever list is passed in, not necessarily
	 * this one.
	 */
	public boolean findList(List<ArticleInfo> list, String id) {
		if (list != null && list.size() != 0) {
			for (ArticleInfo info : list) {
				if (info.getId().equals(id)) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Live list with no setter, filled only through this reference.
	 */
	public List<ArticleInfo> getListDetail() {
		return listDetail;
	}

	public List<ArticleInfo> getAdvertList() {
		return advertList;
	}

	public List<HomeNewCommentEntity> getHomeNewcommentlist() {
		return HomeNewcommentlist;
	}

	public void setHomeNewcommentlist(List<HomeNewCommentEntity> homeNewcommentlist) {
		HomeNewcommentlist = homeNewcommentlist;
	}

	public int getHomeNewCommentTPage() {
		return HomeNewCommentTPage;
	}

	public void setHomeNewCommentTPage(int homeNewCommentTPage) {
		HomeNewCommentTPage = homeNewCommentTPage;
	}

	public HomeZixunDetailEntity getHomeZixunDetailEntity() {
		return homeZixunDetailEntity;
	}

	public void setHomeZixunDetailEntity(HomeZixunDetailEntity homeZixunDetailEntity) {
		this.homeZixunDetailEntity = homeZixunDetailEntity;
	}

	/**
	 * Null until setHomeZixunDetailEntity runs; clear() leaves it in place.
	 */
	private HomeZixunDetailEntity homeZixunDetailEntity;

	public List<SunItemEntity> getHomesunItemEntityList() {
		return homesunItemEntityList;
	}

	public void setHomesunItemEntityList(List<SunItemEntity> homesunItemEntityList) {
		this.homesunItemEntityList = homesunItemEntityList;
	}

	public List<HomeInfo3ADEntity> getHomeInfo3ADEntityList() {
		return homeInfo3ADEntityList;
	}

	public void setHomeInfo3ADEntityList(
			List<HomeInfo3ADEntity> homeInfo3ADEntityList) {
		this.homeInfo3ADEntityList = homeInfo3ADEntityList;
	}

	public List<HomeInfo3SecondEntity> getHomeInfo3SecondEntityList() {
		return homeInfo3SecondEntityList;
	}

	public void setHomeInfo3SecondEntityList(
			List<HomeInfo3SecondEntity> homeInfo3SecondEntityList) {
		this.homeInfo3SecondEntityList = homeInfo3SecondEntityList;
	}

	public List<SceneInfoEntity> getSceneInfoEntityList() {
		return sceneInfoEntityList;
	}

	public void setSceneInfoEntityList(
			List<SceneInfoEntity> sceneInfoEntityList) {
		this.sceneInfoEntityList = sceneInfoEntityList;
	}

	public List<HomeInfoStytleEntity> getHomeInfoStytleEntityList() {
		return homeInfoStytleEntityList;
	}

	public void setHomeInfoStytleEntityList(
			List<HomeInfoStytleEntity> homeInfoStytleEntityList) {
		this.homeInfoStytleEntityList = homeInfoStytleEntityList;
	}

	public int getHomeinfoStytleTotalPage() {
		return homeinfoStytleTotalPage;
	}

	public void setHomeinfoStytleTotalPage(int homeinfoStytleTotalPage) {
		this.homeinfoStytleTotalPage = homeinfoStytleTotalPage;
	}

	public List<HomeInfo3ADEntity> getHometopInfoList() {
		return hometopInfoList;
	}

	public void setHometopInfoList(List<HomeInfo3ADEntity> hometopInfoList) {
		this.hometopInfoList = hometopInfoList;
	}

	public List<HomeInfoStyle2Entity> getHomeInfoStyle2EntityList() {
		return homeInfoStyle2EntityList;
	}

	public void setHomeInfoStyle2EntityList(
			List<HomeInfoStyle2Entity> homeInfoStyle2EntityList) {
		this.homeInfoStyle2EntityList = homeInfoStyle2EntityList;
	}

	public String getCoverText() {
		return CoverText;
	}

	public void setCoverText(String coverText) {
		CoverText = coverText;
	}

	/**
	 * Returns whatever list was last set, starting with the empty list created at construction.
	 */
	public List<StartHomeEntity> getStarthomelist() {
		return starthomelist;
	}

	public void setStarthomelist(List<StartHomeEntity> starthomelist) {
		this.starthomelist = starthomelist;
	}

	/**
	 * Empties only list, typeList, advertList and listDetail, keeping the same objects, so
	 * references from their getters also become empty. storeList, every list with a setter, the
	 * page counters and the single entities keep their values.
	 */
	public void clear() {
		if (list != null) {
			list.clear();
		}
		if (typeList != null) {
			typeList.clear();
		}
		if (advertList != null) {
			advertList.clear();
		}
		if (listDetail != null) {
			listDetail.clear();
		}
	}

}
