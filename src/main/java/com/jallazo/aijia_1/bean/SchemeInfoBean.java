/*
 * Holds one related scheme item as eight String fields with plain getters and setters, no
 * validation, and null as the initial value of each field.
 */
package com.jallazo.aijia_1.bean;

public class SchemeInfoBean {
	/**
	 * 情景方案-关联信息
	 */

	private String ihe_id;
	private String ihe_cover;
	private String ihe_title;
	private String ihe_profile;
	/**
	 * Read and share counts are text, so callers parse them before doing arithmetic.
	 */
	private String ihe_read_num;
	private String ihe_share_num;
	/**
	 * url and platform_url are independent; setting one leaves the other unchanged.
	 */
	private String url;
	private String platform_url;

	/**
	 * Accessors appear in a different order from the fields, but each pair reads and writes only
	 * its own field.
	 */
	public String getIhe_share_num() {
		return ihe_share_num;
	}

	public void setIhe_share_num(String ihe_share_num) {
		this.ihe_share_num = ihe_share_num;
	}

	public String getIhe_id() {
		return ihe_id;
	}

	public void setIhe_id(String ihe_id) {
		this.ihe_id = ihe_id;
	}

	public String getIhe_profile() {
		return ihe_profile;
	}

	public void setIhe_profile(String ihe_profile) {
		this.ihe_profile = ihe_profile;
	}

	public String getIhe_read_num() {
		return ihe_read_num;
	}

	public void setIhe_read_num(String ihe_read_num) {
		this.ihe_read_num = ihe_read_num;
	}

	public String getPlatform_url() {
		return platform_url;
	}

	public void setPlatform_url(String platform_url) {
		this.platform_url = platform_url;
	}

	public String getIhe_cover() {
		return ihe_cover;
	}

	public void setIhe_cover(String ihe_cover) {
		this.ihe_cover = ihe_cover;
	}

	public String getIhe_title() {
		return ihe_title;
	}

	public void setIhe_title(String ihe_title) {
		this.ihe_title = ihe_title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
