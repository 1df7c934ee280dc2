/*
 * Holds one points entry from the data array in the sample: a name, an int points value, and two
 * String fields. Only dtk_this_integral is numeric; the other three stay text.
 */
package com.jallazo.aijia_1.bean;

/**
 * "data" : [
		    {
		      "dtk_this_name" : "每日签到",
		      "dtk_this_integral" : 30,
		      "dtk_this_chest" : null,
		      "dtk_this_balance_integral" : "1"
		    },
		    {
		      "dtk_this_name" : "看视频",
		      "dtk_this_integral" : 20,
		      "dtk_this_chest" : "1",
		      "dtk_this_balance_integral" : "2"
		    }
  ]
 *
 */
public class FCoinBean {
	
	/**
	 * A String even though it holds a number in the sample; parse it before arithmetic.
	 */
	private String dtk_this_balance_integral;
	private String dtk_this_name;
	private int dtk_this_integral;
	/**
	 * May be null, as the first sample entry shows, so check it before use.
	 */
	private String dtk_this_chest;
	
	
	public String getDtk_this_balance_integral() {
		return dtk_this_balance_integral;
	}
	public void setDtk_this_balance_integral(String dtk_this_balance_integral) {
		this.dtk_this_balance_integral = dtk_this_balance_integral;
	}
	public String getDtk_this_name() {
		return dtk_this_name;
	}
	public void setDtk_this_name(String dtk_this_name) {
		this.dtk_this_name = dtk_this_name;
	}
	public int getDtk_this_integral() {
		return dtk_this_integral;
	}
	public void setDtk_this_integral(int dtk_this_integral) {
		this.dtk_this_integral = dtk_this_integral;
	}
	public String getDtk_this_chest() {
		return dtk_this_chest;
	}
	public void setDtk_this_chest(String dtk_this_chest) {
		this.dtk_this_chest = dtk_this_chest;
	}
	
	

}
