/*
 * Groups a task summary: three health values, two points totals, two lists of FDailyItemBean rows
 * and an explanation link. The lists are kept by reference as given, so editing a returned list
 * changes this object. Each int field reads 0 until set, which looks the same as a real zero.
 */
package com.jallazo.aijia_1.bean;

import java.util.List;

/**
 *dtk_health_value_second: "5",
	dtk_health_value_third: "4",
	dtk_integral: 170,
	dtk_this_integral: 24
 *
 */
public class FDailyTaskBean {


	private int dtk_health_value_first;
	private int dtk_health_value_second;
	private int dtk_health_value_third;
	/**
	 * In the sample dtk_integral is 170 and dtk_this_integral is 24; the two are stored
	 * separately, and nothing here derives one from the other.
	 */
	private int dtk_integral;
	private int dtk_this_integral;
	/**
	 * Daily and extra rows are kept in separate lists; each list is null until its setter runs.
	 */
	private List<FDailyItemBean> dailydailyItemBeanList;
	private List<FDailyItemBean> extradailyItemBeanList;
	/**
	 * String link, null until set; nothing here checks its form.
	 */
	private String explain_url;

	public String getExplain_url() {
		return explain_url;
	}

	public void setExplain_url(String explain_url) {
		this.explain_url = explain_url;
	}

	public int getDtk_health_value_first() {
		return dtk_health_value_first;
	}

	public void setDtk_health_value_first(int dtk_health_value_first) {
		this.dtk_health_value_first = dtk_health_value_first;
	}

	public int getDtk_health_value_second() {
		return dtk_health_value_second;
	}

	public void setDtk_health_value_second(int dtk_health_value_second) {
		this.dtk_health_value_second = dtk_health_value_second;
	}

	public int getDtk_health_value_third() {
		return dtk_health_value_third;
	}

	public void setDtk_health_value_third(int dtk_health_value_third) {
		this.dtk_health_value_third = dtk_health_value_third;
	}

	public int getDtk_integral() {
		return dtk_integral;
	}

	public void setDtk_integral(int dtk_integral) {
		this.dtk_integral = dtk_integral;
	}

	public int getDtk_this_integral() {
		return dtk_this_integral;
	}

	public void setDtk_this_integral(int dtk_this_integral) {
		this.dtk_this_integral = dtk_this_integral;
	}

	public List<FDailyItemBean> getDailydailyItemBeanList() {
		return dailydailyItemBeanList;
	}

	public void setDailydailyItemBeanList(List<FDailyItemBean> dailydailyItemBeanList) {
		this.dailydailyItemBeanList = dailydailyItemBeanList;
	}

	public List<FDailyItemBean> getExtradailyItemBeanList() {
		return extradailyItemBeanList;
	}

	public void setExtradailyItemBeanList(List<FDailyItemBean> extradailyItemBeanList) {
		this.extradailyItemBeanList = extradailyItemBeanList;
	}
}
