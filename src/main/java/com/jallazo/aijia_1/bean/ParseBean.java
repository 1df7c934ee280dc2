/*
 * Mutable snapshot of one decoded status frame, one getter and setter per field. Every field is an
 * int except start, so each reads 0 or false until set. No setter checks or scales its value, so
 * units and ranges are whatever the decoder supplies. A reader must treat a fresh object as
 * "nothing decoded yet" rather than as real readings.
 */
package com.jallazo.aijia_1.bean;

/**
 * One status frame of the device: mode, run state, dosage, countdown and measured values.
 */
public class ParseBean {

    /**
     * Version and type identifiers of the frame, stored as plain ints.
     */
    private int ver_ID;
    private int type_ID;
    /**
     * The active mode as a number. This class maps it to nothing.
     */
    private int current_Mode;
    /**
     * The only boolean field: whether the device is running.
     */
    private boolean start;
    private int prescription;
    /**
     * Prescription and dosage are separate ints, with no link enforced between them.
     */
    private int dosage;
    /**
     * Minutes and seconds are kept apart. A caller wanting one count computes minutes × 60 +
     * seconds, so 2 and 30 give 150.
     */
    private int minutes_remaining;
    private int seconds_remaining;
    /**
     * Alarm status is an int code, stored as decoded.
     */
    private int alarm_status;
    private int temperature;
    /**
     * Battery and electrical readings are raw ints, with no unit conversion in this class.
     */
    private int battery_power;
    private int voltage_values;
    private int current_value;
    /**
     * Resistance is stored alone, not worked out from the voltage and current fields.
     */
    private int resistance_value;

    public int getVer_ID() {
        return ver_ID;
    }

    public void setVer_ID(int ver_ID) {
        this.ver_ID = ver_ID;
    }

    public int getType_ID() {
        return type_ID;
    }

    public void setType_ID(int type_ID) {
        this.type_ID = type_ID;
    }

    public int getCurrent_Mode() {
        return current_Mode;
    }

    public void setCurrent_Mode(int current_Mode) {
        this.current_Mode = current_Mode;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public int getPrescription() {
        return prescription;
    }

    public void setPrescription(int prescription) {
        this.prescription = prescription;
    }

    public int getDosage() {
        return dosage;
    }

    public void setDosage(int dosage) {
        this.dosage = dosage;
    }

    public int getMinutes_remaining() {
        return minutes_remaining;
    }

    public void setMinutes_remaining(int minutes_remaining) {
        this.minutes_remaining = minutes_remaining;
    }

    public int getSeconds_remaining() {
        return seconds_remaining;
    }

    public void setSeconds_remaining(int seconds_remaining) {
        this.seconds_remaining = seconds_remaining;
    }

    public int getAlarm_status() {
        return alarm_status;
    }

    public void setAlarm_status(int alarm_status) {
        this.alarm_status = alarm_status;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getBattery_power() {
        return battery_power;
    }

    public void setBattery_power(int battery_power) {
        this.battery_power = battery_power;
    }

    public int getVoltage_values() {
        return voltage_values;
    }

    public void setVoltage_values(int voltage_values) {
        this.voltage_values = voltage_values;
    }

    public int getCurrent_value() {
        return current_value;
    }

    public void setCurrent_value(int current_value) {
        this.current_value = current_value;
    }

    public int getResistance_value() {
        return resistance_value;
    }

    public void setResistance_value(int resistance_value) {
        this.resistance_value = resistance_value;
    }
}
