/*
 * Carries one reply as a serializable value object; all text fields start as empty strings and
 * replayType starts at 0, so a fresh instance reads as empty rather than null.
 */
package com.jallazo.aijia_1.bean;

import java.io.Serializable;

/**
 * 
 * 回复对象 replayType 回复类型
 * bereplyname 被回复称呼 bereplycontent 被回复内容 replayId content 回复内容 sceneId 情景
 * sceneName 情景文本
 * 
 */
public class ReplayBean implements Serializable {

	/**
	 * Plain int with no range check; any value passed to setReplayType is kept.
	 */
	private int replayType;

	private String bereplyname = "";
	private String bereplycontent = "";
	private String replayId = "";

	private String content = "";

	private String sceneId = "";
	private String sceneName = "";

	public int getReplayType() {
		return replayType;
	}

	public void setReplayType(int replayType) {
		this.replayType = replayType;
	}

	public String getBereplyname() {
		return bereplyname;
	}

	public void setBereplyname(String bereplyname) {
		this.bereplyname = bereplyname;
	}

	public String getBereplycontent() {
		return bereplycontent;
	}

	public void setBereplycontent(String bereplycontent) {
		this.bereplycontent = bereplycontent;
	}

	public String getReplayId() {
		return replayId;
	}

	/**
	 * Unlike the other setters, this maps null to an empty string, so getReplayId never returns
	 * null; the other string setters store null as given.
	 */
	public void setReplayId(String replayId) {
		if (replayId != null) {
			this.replayId = replayId;
		} else {
			this.replayId = "";
		}

	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSceneId() {
		return sceneId;
	}

	public void setSceneId(String sceneId) {
		this.sceneId = sceneId;
	}

	public String getSceneName() {
		return sceneName;
	}

	public void setSceneName(String sceneName) {
		this.sceneName = sceneName;
	}

}
