/*
 * Mutable holder for one device's identity, timestamps, counters, prescription slots and battery
 * charge, with a plain getter and setter per field. Values arrive one setter at a time, so a
 * reader may see a partly filled object. An int never set reads 0 and a String never set reads
 * null, which cannot be told apart from a real zero value.
 */
package com.jallazo.aijia_1.bean;

/**
 * Device information collected from the 0x01–0x09 info frames, one row of the device sheet.
 */
public class ExcelDeviceBean {

    /**
     * Kept as a String, so any leading zeros in the code survive.
     */
    private String bar_code;
    private int version;
    /**
     * The manufacture time, first-use time and clock value are strings. Their format is set by
     * whoever fills them, not checked here.
     */
    private String made_Time;
    private String first_time;
    /**
     * Stored as given, as a String, with no transformation in this class.
     */
    private String bind_password;
    private int warning_times;
    private String rtc;
    /**
     * Three separate slots rather than an array. Code that walks them must name each getter in
     * turn.
     */
    private int prescription_1;
    private int prescription_2;
    private int prescription_3;
    /**
     * Plain int, with no range check. It reads 0 until set.
     */
    private int battery_charge;

    public String getBar_code() {
        return bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getMade_Time() {
        return made_Time;
    }

    public void setMade_Time(String made_Time) {
        this.made_Time = made_Time;
    }

    public String getFirst_time() {
        return first_time;
    }

    public void setFirst_time(String first_time) {
        this.first_time = first_time;
    }

    public String getBind_password() {
        return bind_password;
    }

    public void setBind_password(String bind_password) {
        this.bind_password = bind_password;
    }

    public int getWarning_times() {
        return warning_times;
    }

    public void setWarning_times(int warning_times) {
        this.warning_times = warning_times;
    }

    public String getRtc() {
        return rtc;
    }

    public void setRtc(String rtc) {
        this.rtc = rtc;
    }

    public int getPrescription_1() {
        return prescription_1;
    }

    public void setPrescription_1(int prescription_1) {
        this.prescription_1 = prescription_1;
    }

    public int getPrescription_2() {
        return prescription_2;
    }

    public void setPrescription_2(int prescription_2) {
        this.prescription_2 = prescription_2;
    }

    public int getPrescription_3() {
        return prescription_3;
    }

    public void setPrescription_3(int prescription_3) {
        this.prescription_3 = prescription_3;
    }

    public int getBattery_charge() {
        return battery_charge;
    }

    public void setBattery_charge(int battery_charge) {
        this.battery_charge = battery_charge;
    }
}
