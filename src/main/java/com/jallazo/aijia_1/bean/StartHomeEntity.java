/*
 * Carries one list entry as eighteen String fields with plain getters and setters. Besides id,
 * type and display text, it holds counters for support, non-support, reads, comments, stores and
 * shares, and three is_ flags. Nothing is validated or converted: every field starts as null,
 * counts and flags are text, and each setter overwrites its field as given.
 */
package com.jallazo.aijia_1.bean;

/**
 * 情感营救人物
 * 
 */
public class StartHomeEntity {
	private String ihe_id;
	/**
	 * ihe_info_home_type and iht_name are stored separately; nothing here keeps a type value and
	 * its name consistent.
	 */
	private String ihe_info_home_type;
	private String iht_name;
	private String ihe_title;
	private String ihe_cover;
	private String ihe_profile;
	/**
	 * Support and non-support counts are independent strings; the class neither totals them nor
	 * checks them against the is_support and is_nonsupport flags.
	 */
	private String ihe_support_num;
	private String ihe_nonsupport_num;
	private String ihe_read_num;
	private String ihe_comment_num;
	private String ihe_store_num;
	private String ihe_share_num;
	/**
	 * Creation time is kept as the raw text received, with no parsing or format check.
	 */
	private String ihe_create_time;
	/**
	 * is_support and is_nonsupport can both be set at once; this bean does not enforce that only
	 * one holds.
	 */
	private String is_nonsupport;
	private String is_store;
	private String is_support;
	private String url;
	private String platform_url;

	/**
	 * Accessors are not in field order; each still touches only its own field.
	 */
	public String getIs_nonsupport() {
		return is_nonsupport;
	}

	public void setIs_nonsupport(String is_nonsupport) {
		this.is_nonsupport = is_nonsupport;
	}

	public String getIhe_id() {
		return ihe_id;
	}

	public void setIhe_id(String ihe_id) {
		this.ihe_id = ihe_id;
	}

	public String getIhe_info_home_type() {
		return ihe_info_home_type;
	}

	public void setIhe_info_home_type(String ihe_info_home_type) {
		this.ihe_info_home_type = ihe_info_home_type;
	}

	public String getIht_name() {
		return iht_name;
	}

	public void setIht_name(String iht_name) {
		this.iht_name = iht_name;
	}

	public String getIhe_title() {
		return ihe_title;
	}

	public void setIhe_title(String ihe_title) {
		this.ihe_title = ihe_title;
	}

	public String getIhe_cover() {
		return ihe_cover;
	}

	public void setIhe_cover(String ihe_cover) {
		this.ihe_cover = ihe_cover;
	}

	public String getIhe_profile() {
		return ihe_profile;
	}

	public void setIhe_profile(String ihe_profile) {
		this.ihe_profile = ihe_profile;
	}

	public String getIhe_support_num() {
		return ihe_support_num;
	}

	public void setIhe_support_num(String ihe_support_num) {
		this.ihe_support_num = ihe_support_num;
	}

	public String getIhe_nonsupport_num() {
		return ihe_nonsupport_num;
	}

	public void setIhe_nonsupport_num(String ihe_nonsupport_num) {
		this.ihe_nonsupport_num = ihe_nonsupport_num;
	}

	public String getIhe_read_num() {
		return ihe_read_num;
	}

	public void setIhe_read_num(String ihe_read_num) {
		this.ihe_read_num = ihe_read_num;
	}

	public String getIhe_comment_num() {
		return ihe_comment_num;
	}

	public void setIhe_comment_num(String ihe_comment_num) {
		this.ihe_comment_num = ihe_comment_num;
	}

	public String getIhe_store_num() {
		return ihe_store_num;
	}

	public void setIhe_store_num(String ihe_store_num) {
		this.ihe_store_num = ihe_store_num;
	}

	public String getIhe_share_num() {
		return ihe_share_num;
	}

	public void setIhe_share_num(String ihe_share_num) {
		this.ihe_share_num = ihe_share_num;
	}

	public String getIhe_create_time() {
		return ihe_create_time;
	}

	public void setIhe_create_time(String ihe_create_time) {
		this.ihe_create_time = ihe_create_time;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPlatform_url() {
		return platform_url;
	}

	public void setPlatform_url(String platform_url) {
		this.platform_url = platform_url;
	}

	public String getIs_store() {
		return is_store;
	}

	public void setIs_store(String is_store) {
		this.is_store = is_store;
	}

	public String getIs_support() {
		return is_support;
	}

	public void setIs_support(String is_support) {
		this.is_support = is_support;
	}

}
