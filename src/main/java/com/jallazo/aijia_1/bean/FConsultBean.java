/*
 * Holds one question-and-answer item with its author's details, every field a String matching a
 * key in the sample. usr_name is not in the sample, so it stays null when the input lacks it.
 */
package com.jallazo.aijia_1.bean;

/**
 * 答问
 *
 */
public class FConsultBean {
	
	/*"rcc_id":"0081",
        "rcc_question":"高三生的眼睛压力大",
        "rcc_answer":"多做眼保健操",
        "usr_head":"www.baidu.com/1.jpg",
        "usr_health_days":"293",
        "hll_level":"1"*/
	
	private String rcc_id;
	private String rcc_question;
	private String rcc_answer;
	private String usr_name;
	/**
	 * Stored as given; nothing here checks that it is a usable image address.
	 */
	private String usr_head;
	/**
	 * Health days and level arrive as text; parse them before comparing or sorting.
	 */
	private String usr_health_days;
	private String hll_level;
	
	public String getRcc_id() {
		return rcc_id;
	}
	public void setRcc_id(String rcc_id) {
		this.rcc_id = rcc_id;
	}
	public String getRcc_question() {
		return rcc_question;
	}
	public void setRcc_question(String rcc_question) {
		this.rcc_question = rcc_question;
	}
	public String getRcc_answer() {
		return rcc_answer;
	}
	public void setRcc_answer(String rcc_answer) {
		this.rcc_answer = rcc_answer;
	}
	public String getUsr_name() {
		return usr_name;
	}
	public void setUsr_name(String usr_name) {
		this.usr_name = usr_name;
	}
	public String getUsr_head() {
		return usr_head;
	}
	public void setUsr_head(String usr_head) {
		this.usr_head = usr_head;
	}
	public String getUsr_health_days() {
		return usr_health_days;
	}
	public void setUsr_health_days(String usr_health_days) {
		this.usr_health_days = usr_health_days;
	}
	public String getHll_level() {
		return hll_level;
	}
	public void setHll_level(String hll_level) {
		this.hll_level = hll_level;
	}
	
	
	

}
