/*
 * Plain mutable record of one device alarm. It holds integer identifiers, counters and a
 * temperature, plus two text fields, each with a matching getter and setter. No setter checks or
 * converts its value, so whatever the decoding code passes in is stored unchanged. An instance can
 * be partly filled: unset ints read 0 and unset strings read null.
 */
package com.jallazo.aijia_1.bean;

/**
 * One alarm record read from the device, one row of the alarm sheet.
 */
public class ExcelAlarmBean {

    /**
     * Version and type identifiers are plain ints. This class enforces no range.
     */
    private int verId;
    private int typeId;
    /**
     * Position of this record among the device's alarm records, as supplied by the caller. It
     * stays 0 until set.
     */
    private int index;
    /**
     * The unit of this field is not fixed here. It is whatever the code calling the setter put in.
     */
    private int remain_time;
    private int userId;
    private int prescription;
    /**
     * Counts and temperature share the int type with the identifiers. A zero here may mean "not
     * set" as well as a real zero.
     */
    private int total_number;
    private int charge_discharge_Num;
    private int temperature;
    /**
     * Both alarm texts start as null and stay null unless their setter is called.
     */
    private String alarm_information_1;
    private String alarm_information_2;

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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(int remain_time) {
        this.remain_time = remain_time;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPrescription() {
        return prescription;
    }

    public void setPrescription(int prescription) {
        this.prescription = prescription;
    }

    public int getTotal_number() {
        return total_number;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }

    public int getCharge_discharge_Num() {
        return charge_discharge_Num;
    }

    public void setCharge_discharge_Num(int charge_discharge_Num) {
        this.charge_discharge_Num = charge_discharge_Num;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public String getAlarm_information_1() {
        return alarm_information_1;
    }

    public void setAlarm_information_1(String alarm_information_1) {
        this.alarm_information_1 = alarm_information_1;
    }

    public String getAlarm_information_2() {
        return alarm_information_2;
    }

    public void setAlarm_information_2(String alarm_information_2) {
        this.alarm_information_2 = alarm_information_2;
    }
}
