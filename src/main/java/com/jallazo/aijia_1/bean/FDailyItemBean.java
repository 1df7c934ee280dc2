/*
 * Holds one task row with an id, name, points and finish flag as Strings, plus two string lists
 * and an overall finish flag. The lists are stored and returned by reference, so changes made
 * through a getter's result show up in this object.
 */
package com.jallazo.aijia_1.bean;

import java.util.List;

/**
 * "dailyList" : [
		    {
		      "dtk_daily_task_term_id" : "1",
		      "dtk_name" : "使用一次设备",
		      "dtk_integral_term" : "30",
		      "dtk_is_finish" : "0"
		    },
		    {
		      "dtk_daily_task_term_id" : "2",
		      "dtk_name" : "使用一次自助理疗",
		      "dtk_integral_term" : "30",
		      "dtk_is_finish" : "0"
		    }
  ]
 *
 */
public class FDailyItemBean {
	
	private String dtk_daily_task_term_id;
	private String dtk_name;
	private String dtk_integral_term;
	/**
	 * Text such as "0" in the sample, not a boolean; compare it with equals.
	 */
	private String dtk_is_finish;
	private List<String> termList;//每日任务
	private List<String> finishList ;//每日任务完成情况
	/**
	 * Boxed Boolean, so it is null until set; unboxing the getter's result into a boolean would
	 * then throw NullPointerException.
	 */
	private Boolean isAllFinish  ;//每日任务是否全部完成

	/**
	 * Named getAllFinish rather than getIsAllFinish, so callers must use this exact name.
	 */
	public Boolean  getAllFinish() {//判断每日任务是否全部完成
		return isAllFinish;
	}

	public void setAllFinish(Boolean  allFinish) {
		isAllFinish = allFinish;
	}

	public List<String> getTermList() {
		return termList;
	}

	public void setTermList(List<String> termList) {
		this.termList = termList;
	}

	public List<String> getFinishList() {
		return finishList;
	}

	public void setFinishList(List<String> finishList) {
		this.finishList = finishList;
	}

	public String getDtk_daily_task_term_id() {
		return dtk_daily_task_term_id;
	}
	public void setDtk_daily_task_term_id(String dtk_daily_task_term_id) {
		this.dtk_daily_task_term_id = dtk_daily_task_term_id;
	}
	public String getDtk_name() {
		return dtk_name;
	}
	public void setDtk_name(String dtk_name) {
		this.dtk_name = dtk_name;
	}
	public String getDtk_integral_term() {
		return dtk_integral_term;
	}
	public void setDtk_integral_term(String dtk_integral_term) {
		this.dtk_integral_term = dtk_integral_term;
	}
	public String getDtk_is_finish() {
		return dtk_is_finish;
	}
	public void setDtk_is_finish(String dtk_is_finish) {
		this.dtk_is_finish = dtk_is_finish;
	}
	
	

}
