/*
 * Carries one activity's display settings as text values plus a list of string-keyed maps; each
 * exposed value has a plain getter and setter with no checks or conversion.
 */
package com.jallazo.aijia_1.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 红包活动--
 * 
 */
public class RedPackageWord {

	/**
	 * Flags and counts such as isOpen and guessNum are held as strings, so callers compare or
	 * parse the text themselves.
	 */
	private String isOpen;
	private String title;
	private String activityTime;
	private String guessNum;
	private String ruleUrl;
	private String platformUrl;

	private String isPwd;
	private String pdgName;

	public String getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}

	public String getActivityTime() {
		return activityTime;
	}

	public void setActivityTime(String activityTime) {
		this.activityTime = activityTime;
	}

	public String getGuessNum() {
		return guessNum;
	}

	public void setGuessNum(String guessNum) {
		this.guessNum = guessNum;
	}

	public String getRuleUrl() {
		return ruleUrl;
	}

	public void setRuleUrl(String ruleUrl) {
		this.ruleUrl = ruleUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPlatformUrl() {
		return platformUrl;
	}

	public void setPlatformUrl(String platformUrl) {
		this.platformUrl = platformUrl;
	}

	/**
	 * Starts as an empty ArrayList, so getList returns a usable list unless setList is given null.
	 */
	private List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

	/**
	 * Returns the bean's own list, so changes the caller makes show up in this object.
	 */
	public List<HashMap<String, String>> getList() {
		return list;
	}

	public void setList(List<HashMap<String, String>> list) {
		this.list = list;
	}

}
