/*
 * Keeps one shared in-memory cache of scene, label, scheme, own-scheme and UidInfo lists, plus a
 * current scheme and UidInfo, reached through getIns(). The getters hand out the live lists, so
 * every caller sees and changes the same data. Callers can use the find* methods to test that an
 * id is absent before adding, and call clear() to empty the cached lists.
 */
package com.jallazo.aijia_1.data;

import com.jallazo.aijia_1.bean.LabelInfo;
import com.jallazo.aijia_1.bean.SceneInfo;
import com.jallazo.aijia_1.bean.SchemeInfo;
import com.jallazo.aijia_1.bean.UidInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 方案 饮食数据处理
 *
 */
public class RecipeHandle {

	/**
	 * Created lazily by getIns(); every later call returns this same object.
	 */
	private static RecipeHandle ins;// 单例操作
	private List<SceneInfo> sceneList = new ArrayList<SceneInfo>();
	private List<LabelInfo> labelList = new ArrayList<LabelInfo>();
	private List<SchemeInfo> schemeList = new ArrayList<SchemeInfo>();
	private List<SchemeInfo> mySchemeList = new ArrayList<SchemeInfo>();// 我自己的方案
	private SchemeInfo scheme;
	private List<UidInfo> uInfoList = new ArrayList<UidInfo>();
	private UidInfo uinfo ;

	public static RecipeHandle getIns() {
		// The first call creates the instance; it is then kept for the life of the process.
		if (ins == null) {
			ins = new RecipeHandle();
		}
		return ins;
	}

	public UidInfo getUinfo() {
		return uinfo;
	}

	public void setUinfo(UidInfo uinfo) {
		this.uinfo = uinfo;
	}

	public List<SchemeInfo> getMySchemeList() {
		// The field itself is returned, so adding to the result changes the cached list.
		return mySchemeList;
	}

	public void setMySchemeList(List<SchemeInfo> mySchemeList) {
		// The list passed in is stored as is and may be null, which clear() tolerates.
		this.mySchemeList = mySchemeList;
	}

	public SchemeInfo getScheme() {
		return scheme;
	}

	public void setScheme(SchemeInfo scheme) {
		this.scheme = scheme;
	}

	public List<SceneInfo> getSceneList() {
		return sceneList;
	}

	/**
	 * 查检SceneList中没有当前id
	 * @param sceneList
	 * @param id
	 * @return
	 */
	public boolean findSceneList(List<SceneInfo> sceneList, String id) {
		// true means "not found": a null or empty list also gives true, and the loop stops at the
		// first element whose id equals the argument.
		boolean flag = true;
		if (sceneList != null && sceneList.size() != 0) {
			for (SceneInfo scene : sceneList) {
				// An element whose getId() returns null throws NullPointerException here.
				if (scene.getId().equals(id)) {
					flag = false;
					break;
				}
			}
		}
		return flag;
	}

	public List<LabelInfo> getLabelList() {
		return labelList;
	}

	/**
	 * 查检LabelList中没有当前id
	 * @param labelList
	 * @param id
	 * @return
	 */
	public boolean findLabelList(List<LabelInfo> labelList, String id) {
		// Same check as findSceneList, over LabelInfo ids.
		boolean flag = true;
		if (labelList != null && labelList.size() != 0) {
			for (LabelInfo scene : labelList) {
				if (scene.getId().equals(id)) {
					flag = false;
					break;
				}
			}
		}
		return flag;
	}

	public List<SchemeInfo> getSchemeList() {
		return schemeList;
	}

	/**
	 * 查检SchemeList中没有当前id
	 * @param schemeList
	 * @param id
	 * @return
	 */
	public boolean findSchemeList(List<SchemeInfo> schemeList, String id) {
		// Same check as findSceneList, over SchemeInfo ids.
		boolean flag = true;
		if (schemeList != null && schemeList.size() != 0) {
			for (SchemeInfo scene : schemeList) {
				if (scene.getId().equals(id)) {
					flag = false;
					break;
				}
			}
		}
		return flag;
	}

	public List<UidInfo> getUInfoList() {
		return uInfoList;
	}

	/**
	 * 查检UidInfo中没有当前id
	 * @param uInfoList
	 * @param id
	 * @return
	 */
	public boolean findUInfoList(List<UidInfo> uInfoList, String id) {
		// Same check as findSceneList, over UidInfo ids.
		boolean flag = true;
		if (uInfoList != null && uInfoList.size() != 0) {
			for (UidInfo uInfo : uInfoList) {
				if (uInfo.getId().equals(id)) {
					flag = false;
					break;
				}
			}
		}
		return flag;
	}

	/**
	 * 清除缓存
	 */
	public void clear(){
		// Empties the five lists in place but leaves scheme and uinfo set. Lists already handed
		// out by the getters become empty too, because they are the same objects.
		if(sceneList!=null){
			sceneList.clear();
		}
		if(labelList!=null){
			labelList.clear();
		}
		if(schemeList!=null){
			schemeList.clear();
		}
		if(mySchemeList!=null){
			mySchemeList.clear();
		}
		if(uInfoList!=null){
			uInfoList.clear();
		}
	}
	
}
