/*
 * Holds contact and join details as five String fields. The sample shows only abt_bind_guide; the
 * other fields stay null when the input lacks them, so callers should check each one before
 * display.
 */
package com.jallazo.aijia_1.bean;

/**
 * "about" : 
		  {
		    "abt_bind_guide" : "点击绑定设备"
		  }
 *
 */
public class FContactUsBean {
	
	/**
	 * Each abt_ field is independent; none falls back to another when it is empty.
	 */
	private String abt_wechat;
	private String abt_email;
	private String abt_tel;
	private String abt_bind_guide;
	private String join_us;//加入我们

	public String getJoin_us() {
		return join_us;
	}

	public void setJoin_us(String join_us) {
		this.join_us = join_us;
	}

	public String getAbt_wechat() {
		return abt_wechat;
	}

	public void setAbt_wechat(String abt_wechat) {
		this.abt_wechat = abt_wechat;
	}

	public String getAbt_email() {
		return abt_email;
	}

	public void setAbt_email(String abt_email) {
		this.abt_email = abt_email;
	}

	public String getAbt_tel() {
		return abt_tel;
	}

	public void setAbt_tel(String abt_tel) {
		this.abt_tel = abt_tel;
	}

	public String getAbt_bind_guide() {
		return abt_bind_guide;
	}

	public void setAbt_bind_guide(String abt_bind_guide) {
		this.abt_bind_guide = abt_bind_guide;
	}

	
	

}
