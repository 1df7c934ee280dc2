/*
 * Describes the user's device: a machine-bind flag, the agent name, a version, a machine code, a
 * use time, a type and a umr name. All seven fields are Strings kept exactly as given, so each
 * reads null until it is set.
 */
package com.jallazo.aijia_1.bean;

/**
 * 我的设备
 */

public class FMyDeviceBean {
    //是否绑定机器
    private String usr_is_machine_bind;
    //代理商名称
    private String agt_name;
    //程序版本
    private String mae_version;
    //设备串号
    private String mae_machine_code;
    /**
     * mae_use_time is plain text; no parsing or time unit is applied to it here.
     */
    private String mae_use_time;
    //设备类型
    private String mae_type;
    /**
     * umr_name is read and written independently of the mae_ fields.
     */
    private String umr_name;

    public String getMae_use_time() {
        return mae_use_time;
    }

    public void setMae_use_time(String mae_use_time) {
        this.mae_use_time = mae_use_time;
    }

    public String getUmr_name() {
        return umr_name;
    }

    public void setUmr_name(String umr_name) {
        this.umr_name = umr_name;
    }

    public String getMae_type() {
        return mae_type;
    }

    public void setMae_type(String mae_type) {
        this.mae_type = mae_type;
    }

    public String getMae_machine_code() {
        return mae_machine_code;
    }

    public void setMae_machine_code(String mae_machine_code) {
        this.mae_machine_code = mae_machine_code;
    }

    public String getMae_version() {
        return mae_version;
    }

    public void setMae_version(String mae_version) {
        this.mae_version = mae_version;
    }

    public String getAgt_name() {
        return agt_name;
    }

    public void setAgt_name(String agt_name) {
        this.agt_name = agt_name;
    }

    /**
     * The bind flag is a String, so a check for a bound machine compares text, and null means the
     * flag was never set.
     */
    public String getUsr_is_machine_bind() {
        return usr_is_machine_bind;
    }

    public void setUsr_is_machine_bind(String usr_is_machine_bind) {
        this.usr_is_machine_bind = usr_is_machine_bind;
    }
}
