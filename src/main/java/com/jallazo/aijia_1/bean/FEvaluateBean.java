/*
 * Holds one evaluation item: its own id and content, a level, two id and title pairs for rcn_ and
 * res_, and the author's details. Every field is a String matching a key in the sample, and
 * usr_name is missing from the sample, so it stays null when absent.
 */
package com.jallazo.aijia_1.bean;

public class FEvaluateBean {
	
	/*"rte_id":"nns_rte_0494",
        "rcn_id":"rcn_nns_doc_345",
        "rcn_title":"肥胖",
        "res_id":"01",
        "res_title":"肾上腺皮质功能亢进症",
        "rte_content":"多运动少就医",
        "rte_evaluate_level":"1",
        "usr_head":"www.baidu.com/1.jpg",
        "usr_health_days":"293",
        "hll_level":"1"*/
	
	private String rte_id;
	/**
	 * Each id is kept next to its title; nothing here checks that a title matches its id, so set
	 * both together.
	 */
	private String rcn_id;
	private String rcn_title;
	private String res_id;
	private String res_title;
	private String rte_content;
	/**
	 * The level is text such as "1" in the sample; parse it before numeric comparison.
	 */
	private String rte_evaluate_level;
	private String usr_name;
	/**
	 * These four user fields mirror those in FConsultBean but are separate copies with no shared
	 * type.
	 */
	private String usr_head;
	private String usr_health_days;
	private String hll_level;
	
	
	
	public String getRte_id() {
		return rte_id;
	}
	public void setRte_id(String rte_id) {
		this.rte_id = rte_id;
	}
	public String getRcn_id() {
		return rcn_id;
	}
	public void setRcn_id(String rcn_id) {
		this.rcn_id = rcn_id;
	}
	public String getRcn_title() {
		return rcn_title;
	}
	public void setRcn_title(String rcn_title) {
		this.rcn_title = rcn_title;
	}
	public String getRes_id() {
		return res_id;
	}
	public void setRes_id(String res_id) {
		this.res_id = res_id;
	}
	public String getRes_title() {
		return res_title;
	}
	public void setRes_title(String res_title) {
		this.res_title = res_title;
	}
	public String getRte_content() {
		return rte_content;
	}
	public void setRte_content(String rte_content) {
		this.rte_content = rte_content;
	}
	public String getRte_evaluate_level() {
		return rte_evaluate_level;
	}
	public void setRte_evaluate_level(String rte_evaluate_level) {
		this.rte_evaluate_level = rte_evaluate_level;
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
