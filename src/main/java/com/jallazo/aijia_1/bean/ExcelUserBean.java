/*
 * Holds one record of numeric readings as int fields: index, version and type numbers, a timestamp
 * split into year, month, day and hour, then time, temperature, prescription, dosage and four
 * impedance values. Every field is a primitive int, so an unset field reads as 0 and cannot be
 * told apart from a real zero.
 */
package com.jallazo.aijia_1.bean;

/**
 *
 * 刺激参数
 */
@SuppressWarnings("unused")
public class ExcelUserBean {



	private int index;//编号
	private int verId;//版本
	private int typeId;//类型
	/**
	 * The timestamp is spread over four separate ints with no range check; a month or day is
	 * stored exactly as given.
	 */
	private int year;//年
	private int month;//月
	private int day;//日
	private int hour;//时
	private int rest_Time;//时间
	private int temperature;//温度
	/**
	 * This field name starts with a capital letter, so its setter assigns it without this.,
	 * because the parameter differs only in case.
	 */
	private int Prescription ;//处方号
	private int dosage;//用药量

	/**
	 * Four readings are kept as separate fields rather than an array, each with its own getter and
	 * setter.
	 */
	private int impedance_1;//阻抗1
	private int impedance_2;//阻抗2
	private int impedance_3;//阻抗3
	private int impedance_4;//阻抗4

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getVerId() {
		return verId;
	}

	public void setVerId(int verId) {
		this.verId = verId;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getRest_Time() {
		return rest_Time;
	}

	public void setRest_Time(int rest_Time) {
		this.rest_Time = rest_Time;
	}

	public int getTemperature() {
		return temperature;
	}

	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}

	public int getPrescription() {
		return Prescription;
	}

	public void setPrescription(int prescription) {
		Prescription = prescription;
	}

	public int getDosage() {
		return dosage;
	}

	public void setDosage(int dosage) {
		this.dosage = dosage;
	}

	public int getImpedance_1() {
		return impedance_1;
	}

	public void setImpedance_1(int impedance_1) {
		this.impedance_1 = impedance_1;
	}

	public int getImpedance_2() {
		return impedance_2;
	}

	public void setImpedance_2(int impedance_2) {
		this.impedance_2 = impedance_2;
	}

	public int getImpedance_3() {
		return impedance_3;
	}

	public void setImpedance_3(int impedance_3) {
		this.impedance_3 = impedance_3;
	}

	public int getImpedance_4() {
		return impedance_4;
	}

	public void setImpedance_4(int impedance_4) {
		this.impedance_4 = impedance_4;
	}


}
