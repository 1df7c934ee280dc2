/*
 * Holds one application record as four String fields: the amount asked for, the amount approved,
 * and the two times. toString puts all four on one line for display.
 */
package com.jallazo.aijia_1.bean;

public class ApplyHistoryEntity {

	private String idealmoney;//客户申请药量
	private String effect;//审核通过药量
	private String createtime;//申请时间
	private String modigytime;//审核时间
	/**
	 * Each value is wrapped in single quotes, so a field that was never set prints as 'null'
	 * rather than disappearing from the output.
	 */
	@Override
	public String toString() {
		return "ApplyHistoryEntity{" +
				"idealmoney='" + idealmoney + '\'' +
				", effect='" + effect + '\'' +
				", createtime='" + createtime + '\'' +
				", modigytime='" + modigytime + '\'' +
				'}';
	}

	public String getIdealmoney() {
		return idealmoney;
	}

	public void setIdealmoney(String idealmoney) {
		this.idealmoney = idealmoney;
	}

	public String getEffect() {
		return effect;
	}

	public void setEffect(String effect) {
		this.effect = effect;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getModigytime() {
		return modigytime;
	}

	public void setModigytime(String modigytime) {
		this.modigytime = modigytime;
	}
}
