/*
 * Carries one comment row as eighteen String fields with plain getters and setters, plus two more
 * fields for jumping to a detail view. Fields with a be_ part (be_usr_name, sry_be_content,
 * sry_be_key, sry_be_value, sry_be_value_title) sit beside same-named fields without it, so a row
 * holds pairs of name, content, key, value and value title. Nothing is validated: every field
 * starts as null, and numbers and flags stay text.
 */
package com.jallazo.aijia_1.bean;

public class SunCommentEntity {


	private String usr_head;
	private String usr_name;
	/**
	 * usr_health_days and hll_level are text; callers parse them before any numeric use.
	 */
	private String usr_health_days;
	private String be_usr_name;
	private String sry_content;
	private String sry_create_time;
	private String hll_level;
	/**
	 * The support count and the is_support flag are separate strings; setting one does not update
	 * the other.
	 */
	private String sry_support_num;
	private String sry_value;
	private String sry_id;
	/**
	 * sry_sun_id and sun_sun_board_id are distinct fields; the detail fields below are set through
	 * their own accessors and are not derived from the sry_ fields.
	 */
	private String sry_sun_id;
	private String sry_be_content;
	private String sry_value_title;
	private String sry_be_value_title;
	private String is_support;
	private String sry_key;
	private String sry_be_key;
	private String sry_be_value;

    // 日光区跳转 详情字段
    private String sun_sun_board_id;

    /**
     * Like every other field here, stays null until its setter is called.
     */
    private String sun_content;

    public String getSun_sun_board_id() {
        return sun_sun_board_id;
    }

    public void setSun_sun_board_id(String sun_sun_board_id) {
        this.sun_sun_board_id = sun_sun_board_id;
    }

    public String getSun_content() {
        return sun_content;
    }

    public void setSun_content(String sun_content) {
        this.sun_content = sun_content;
    }

	/**
	 * Setters and getters come in two unordered runs; each pair reads and writes only its own
	 * field.
	 */
	public void setUsr_head(String usr_head) {
		this.usr_head = usr_head;
	}

	public void setSry_be_key(String sry_be_key) {
		this.sry_be_key = sry_be_key;
	}

	public void setSry_sun_id(String sry_sun_id) {
		this.sry_sun_id = sry_sun_id;
	}

	public void setIs_support(String is_support) {
		this.is_support = is_support;
	}

	public void setHll_level(String hll_level) {
		this.hll_level = hll_level;
	}

	public void setSry_be_value(String sry_be_value) {
		this.sry_be_value = sry_be_value;
	}

	public void setSry_create_time(String sry_create_time) {
		this.sry_create_time = sry_create_time;
	}

	public void setBe_usr_name(String be_usr_name) {
		this.be_usr_name = be_usr_name;
	}

	public void setSry_support_num(String sry_support_num) {
		this.sry_support_num = sry_support_num;
	}

	public void setSry_be_value_title(String sry_be_value_title) {
		this.sry_be_value_title = sry_be_value_title;
	}

	public void setSry_key(String sry_key) {
		this.sry_key = sry_key;
	}

	public void setSry_be_content(String sry_be_content) {
		this.sry_be_content = sry_be_content;
	}

	public void setSry_value(String sry_value) {
		this.sry_value = sry_value;
	}

	public void setUsr_name(String usr_name) {
		this.usr_name = usr_name;
	}

	public void setSry_content(String sry_content) {
		this.sry_content = sry_content;
	}

	public void setSry_id(String sry_id) {
		this.sry_id = sry_id;
	}

	public void setUsr_health_days(String usr_health_days) {
		this.usr_health_days = usr_health_days;
	}

	public void setSry_value_title(String sry_value_title) {
		this.sry_value_title = sry_value_title;
	}

	public String getUsr_head() {
		return usr_head;
	}

	public String getSry_be_key() {
		return sry_be_key;
	}

	public String getSry_sun_id() {
		return sry_sun_id;
	}

	public String getIs_support() {
		return is_support;
	}

	public String getHll_level() {
		return hll_level;
	}

	public String getSry_be_value() {
		return sry_be_value;
	}

	public String getSry_create_time() {
		return sry_create_time;
	}

	public String getBe_usr_name() {
		return be_usr_name;
	}

	public String getSry_support_num() {
		return sry_support_num;
	}

	public String getSry_be_value_title() {
		return sry_be_value_title;
	}

	public String getSry_key() {
		return sry_key;
	}

	public String getSry_be_content() {
		return sry_be_content;
	}

	public String getSry_value() {
		return sry_value;
	}

	public String getUsr_name() {
		return usr_name;
	}

	public String getSry_content() {
		return sry_content;
	}

	public String getSry_id() {
		return sry_id;
	}

	public String getUsr_health_days() {
		return usr_health_days;
	}

	public String getSry_value_title() {
		return sry_value_title;
	}
}
