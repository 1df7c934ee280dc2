/*
 * Holds one task entry with a name, a health value, a status and a type, all strings passed
 * through their getters and setters unchanged.
 */
package com.jallazo.aijia_1.bean;

/**
 * 主页任务
 */

public class FIndexTaskBean {

    private String htk_name;
    /**
     * htk_health_value is text, whereas usr_health_value in FHealthIndexBean and FNewHomeBean is
     * an int, so moving a value between them needs an explicit conversion.
     */
    private String htk_health_value;
    /**
     * Status and type are free text with no enum behind them, so any value is accepted.
     */
    private String htk_task_status;
    private String htk_type;

    public String getHtk_type() {
        return htk_type;
    }

    public void setHtk_type(String htk_type) {
        this.htk_type = htk_type;
    }

    public String getHtk_name() {
        return htk_name;
    }

    public void setHtk_name(String htk_name) {
        this.htk_name = htk_name;
    }

    public String getHtk_health_value() {
        return htk_health_value;
    }

    public void setHtk_health_value(String htk_health_value) {
        this.htk_health_value = htk_health_value;
    }

    public String getHtk_task_status() {
        return htk_task_status;
    }

    public void setHtk_task_status(String htk_task_status) {
        this.htk_task_status = htk_task_status;
    }
}
