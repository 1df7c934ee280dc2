/*
 * Holds one article item whose fields mirror the keys in the JSON sample above, all as Strings.
 * Counts, the creation time and the is_ flags stay text, so a caller must parse them before
 * computing or comparing. platform_url has no key in the sample, and any field whose key is absent
 * from the input stays null.
 */
package com.jallazo.aijia_1.bean;

public class FArtilceBean {
	
	/**
	 * "ihe_id" : "0756",
          "ihe_title" : "糖尿病怎么吃素好",
          "ihe_cover" : "2017/5/5/1462071363350.png",
          "ihe_profile" : "糖尿病多吃素好呀",
          "ihe_support_num" : "0",
          "ihe_read_num" : "0",
          "ihe_comment_num" : "0",
          "ihe_store_num" : "0",
          "ihe_share_num" : "0",
          "ihe_create_time" : "2017-05-11",
          "url" : "www.baidu.com",
          "is_store" : "1",
          "is_support" : "0",
          "is_mall" : "0"
	 */
	
	private String ihe_id;
	private String ihe_title;
	/**
	 * Stored as received; nothing here adds a base address to the cover path.
	 */
	private String ihe_cover;
	private String ihe_profile;
	/**
	 * The five counters are Strings such as "0" in the sample, not numbers; parse them before
	 * adding or sorting.
	 */
	private String ihe_support_num;
	private String ihe_read_num;
	private String ihe_comment_num;
	private String ihe_store_num;
	private String ihe_share_num;
	/**
	 * The creation time is kept exactly as received, as text, with no date parsing.
	 */
	private String ihe_create_time;
	private String url;
	/**
	 * Link field absent from the JSON sample; it stays null unless set separately from url.
	 */
	private String platform_url;
	/**
	 * The three is_ flags hold text such as "0" or "1" in the sample, so compare them with equals,
	 * not ==.
	 */
	private String is_store;
	private String is_support;
	private String is_mall;

	public String getIs_mall() {
		return is_mall;
	}

	public void setIs_mall(String is_mall) {
		this.is_mall = is_mall;
	}

	public String getIhe_id() {
		return ihe_id;
	}
	public void setIhe_id(String ihe_id) {
		this.ihe_id = ihe_id;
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
