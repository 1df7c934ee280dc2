/*
 * Holds two counts, ihrCount and sryCount, as String values with plain getters and setters. A
 * numeric use needs parsing and must treat null as unset.
 */
package com.jallazo.aijia_1.bean;

public class NewInfoTagEntity {

    private String ihrCount;
    private String sryCount;

    public String getIhrCount() {
        return ihrCount;
    }

    public void setIhrCount(String ihrCount) {
        this.ihrCount = ihrCount;
    }

    public String getSryCount() {
        return sryCount;
    }

    public void setSryCount(String sryCount) {
        this.sryCount = sryCount;
    }
}
