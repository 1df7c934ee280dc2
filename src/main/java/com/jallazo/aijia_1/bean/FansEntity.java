/*
 * Describes one fan with an id, name, head image, creation time, remark, remark phone and fan
 * count, all held as strings with plain accessors.
 */
package com.jallazo.aijia_1.bean;

public class FansEntity {
    private String fid;
    private String fname;
    private String fhead;
    private String fcreatetime;
    private String user_remark;
    private String user_remark_tel;
    /**
     * A count stored as text, so it is null until set and must be parsed before any arithmetic.
     */
    private String usr_fans_num;

    /**
     * Includes only fid, fname, fhead and fcreatetime; the remark, remark phone and fan count are
     * left out, so two fans that differ only in those print the same.
     */
    @Override
    public String toString() {
        return "FansEntity{" +
                "fid='" + fid + '\'' +
                ", fname='" + fname + '\'' +
                ", fhead='" + fhead + '\'' +
                ", fcreatetime='" + fcreatetime + '\'' +
                '}';
    }

    public String getUsr_fans_num() {
        return usr_fans_num;
    }

    public void setUsr_fans_num(String usr_fans_num) {
        this.usr_fans_num = usr_fans_num;
    }

    public String getUser_remark_tel() {
        return user_remark_tel;
    }

    public void setUser_remark_tel(String user_remark_tel) {
        this.user_remark_tel = user_remark_tel;
    }

    public String getUser_remark() {
        return user_remark;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFcreatetime() {
        return fcreatetime;
    }

    public void setFcreatetime(String fcreatetime) {
        this.fcreatetime = fcreatetime;
    }

    public String getFhead() {
        return fhead;
    }

    public void setFhead(String fhead) {
        this.fhead = fhead;
    }
}
