/*
 * Holds one group of related items: a scene id and name, a text flag for whether more items exist,
 * and a list of Rcn_itemsEntity rows. The accessors store and return values unchanged, and
 * rcn_items stays null until setRcn_items is called.
 */
package com.jallazo.aijia_1.bean;

import java.util.List;

/**
 * 情景方案-可能关联方案
 */
public class SchemeListMoreBean {

	// 场景id
	private String rcs_id;
	// 场景名称
	private String rcs_name;
	// 是否更多
	private String rcn_is_more;
	// 场景列表项
	private List<Rcn_itemsEntity> rcn_items;

	public void setRcs_name(String rcs_name) {
		this.rcs_name = rcs_name;
	}

	public void setRcn_is_more(String rcn_is_more) {
		this.rcn_is_more = rcn_is_more;
	}

	public void setRcs_id(String rcs_id) {
		this.rcs_id = rcs_id;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list are visible through
	 * getRcn_items.
	 */
	public void setRcn_items(List<Rcn_itemsEntity> rcn_items) {
		this.rcn_items = rcn_items;
	}

	public String getRcs_name() {
		return rcs_name;
	}

	public String getRcn_is_more() {
		return rcn_is_more;
	}

	public String getRcs_id() {
		return rcs_id;
	}

	public List<Rcn_itemsEntity> getRcn_items() {
		return rcn_items;
	}

	/**
	 * Non-static inner class, so each row holds a reference to an enclosing SchemeListMoreBean and
	 * can only be created through an outer instance.
	 */
	public class Rcn_itemsEntity {
		private String rcn_id;
		private String rcn_cover;
		private String rcn_title;
		/**
		 * Rating and counts are text; parse them before comparing numerically.
		 */
		private String rcn_star;
		private String rcn_read_num;
		private String rcn_use_num;

		public void setRcn_star(String rcn_star) {
			this.rcn_star = rcn_star;
		}

		public void setRcn_id(String rcn_id) {
			this.rcn_id = rcn_id;
		}

		public void setRcn_use_num(String rcn_use_num) {
			this.rcn_use_num = rcn_use_num;
		}

		public void setRcn_cover(String rcn_cover) {
			this.rcn_cover = rcn_cover;
		}

		public void setRcn_title(String rcn_title) {
			this.rcn_title = rcn_title;
		}

		public void setRcn_read_num(String rcn_read_num) {
			this.rcn_read_num = rcn_read_num;
		}

		public String getRcn_star() {
			return rcn_star;
		}

		public String getRcn_id() {
			return rcn_id;
		}

		public String getRcn_use_num() {
			return rcn_use_num;
		}

		public String getRcn_cover() {
			return rcn_cover;
		}

		public String getRcn_title() {
			return rcn_title;
		}

		public String getRcn_read_num() {
			return rcn_read_num;
		}
	}
}
