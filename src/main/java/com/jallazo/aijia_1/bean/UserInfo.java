/*
 * Holds one user's profile, notification flags, balances, sharing data and HTML snippets as plain
 * strings, plus a list of UidInfo entries, and lets Android pass it between components through a
 * Parcel. Values get in through the setters or through the Parcel constructor. writeToParcel and
 * that constructor must handle the fields in the same order, because that order is the only layout
 * the parcel has. The CREATOR rebuilds instances from a parcel by calling the constructor. Three
 * getters return a substitute value instead of null, while the parcel always carries the raw
 * fields.
 */
package com.jallazo.aijia_1.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A mutable bean: no setter checks or converts its input. Numbers such as money, height or
 * fan_count are kept as strings exactly as given, so any parsing is up to callers.
 */
public class UserInfo implements Parcelable{
    /**
     * Where a field is declared has no effect on the parcel. Only its place in writeToParcel and
     * the Parcel constructor counts, and there isPushReply comes after is_wechat_cash.
     */
    private String isPushReply;
    private String usr_is_push_plan;
    private String usr_tel;
    public String getUsr_is_push_plan() {
        return usr_is_push_plan;
    }

    public void setUsr_is_push_plan(String usr_is_push_plan) {
        this.usr_is_push_plan = usr_is_push_plan;
    }

    public String getUsr_tel() {
        // A null phone number comes back as a fixed placeholder string, not null and not the empty
        // string that getTel gives. Callers that test for "no number" must check for that
        // placeholder.
        return usr_tel==null?"空":usr_tel;
    }

    public void setUsr_tel(String usr_tel) {
        this.usr_tel = usr_tel;
    }

    private String tel;
    private String nickName;
    private String headUrl;
    private String couponCode;
    private String codeEmployee;
    private String old;
    private String sex;
    private String height;
    private String weight;
    private String isUnLocked;
    private String isPushScheme;
    private String isPushArticle;
    private String isMachineBind;
    private String token;
    private String money;
    private String num;
    private String numMax;
    private String level;
    private String enjoyPrivilegeHtml;
    private String privilegeLevelHtml;
    private String payExplainHtml;
    private String joinUsHtml;
    /**
     * 我的分享二维码
     */
    private String qr_code;
    /**
     * 我的分享h5页面
     */
    private String qr_code_html;
    private String qr_code_title;
    private String qr_code_content;

    public String getIsPushReply() {
        return isPushReply;
    }

    public void setIsPushReply(String isPushReply) {
        this.isPushReply = isPushReply;
    }

    public String getQr_code_title() {
        return qr_code_title;
    }

    public void setQr_code_title(String qr_code_title) {
        this.qr_code_title = qr_code_title;
    }

    public String getQr_code_content() {
        return qr_code_content;
    }

    public void setQr_code_content(String qr_code_content) {
        this.qr_code_content = qr_code_content;
    }

    /**
     * Returns the stored list reference itself, not a copy. Changes a caller makes to the list
     * show up in this object and in its next parcel write.
     */
    public List<UidInfo> getUinfo() {
        return uinfo;
    }

    public void setUinfo(List<UidInfo> uinfo) {
        this.uinfo = uinfo;
    }

    /**
     * 总的理想币
     */
    private String total_ideal_money;
    /**
     * 可提现理想币
     */
    private String ideal_money;
    /**
     * 冻结理想币
     */
    private String freeze_ideal_money;
    /**
     * 粉丝人数
     */
    private String fan_count;
    /**
     * 粉丝销售
     */
    private String fan_sales;
    /**
     * Parcelled last, after all the strings. After a round trip through a Parcel it is rebuilt as
     * an ArrayList, whatever List type was set here.
     */
    private List<UidInfo> uinfo;
    /**
     * 一级用户的名称
     */
    private String first_user_name;
    private String explain_first_html;
    private String explain_second_html;
    private String explain_third_html;
    private String explain_fourth_html;
    private String is_wechat_cash;

    public String getIs_wechat_cash() {
        return is_wechat_cash;
    }

    public void setIs_wechat_cash(String is_wechat_cash) {
        this.is_wechat_cash = is_wechat_cash;
    }

    public String getExplain_fourth_html() {
        return explain_fourth_html;
    }

    public void setExplain_fourth_html(String explain_fourth_html) {
        this.explain_fourth_html = explain_fourth_html;
    }

    public String getExplain_third_html() {
        return explain_third_html;
    }

    public void setExplain_third_html(String explain_third_html) {
        this.explain_third_html = explain_third_html;
    }

    public String getExplain_second_html() {
        return explain_second_html;
    }

    public void setExplain_second_html(String explain_second_html) {
        this.explain_second_html = explain_second_html;
    }

    public String getExplain_first_html() {
        return explain_first_html;
    }

    public void setExplain_first_html(String explain_first_html) {
        this.explain_first_html = explain_first_html;
    }

    public String getFirst_user_name() {
        return first_user_name;
    }

    public void setFirst_user_name(String first_user_name) {
        this.first_user_name = first_user_name;
    }

    public String getFan_sales() {
        return fan_sales;
    }

    public void setFan_sales(String fan_sales) {
        this.fan_sales = fan_sales;
    }

    public String getFan_count() {
        return fan_count;
    }

    public void setFan_count(String fan_count) {
        this.fan_count = fan_count;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public String getQr_code_html() {
        return qr_code_html;
    }

    public void setQr_code_html(String qr_code_html) {
        this.qr_code_html = qr_code_html;
    }

    public String getTotal_ideal_money() {
        return total_ideal_money;
    }

    public void setTotal_ideal_money(String total_ideal_money) {
        this.total_ideal_money = total_ideal_money;
    }

    public String getIdeal_money() {
        return ideal_money;
    }

    public void setIdeal_money(String ideal_money) {
        this.ideal_money = ideal_money;
    }

    public String getFreeze_ideal_money() {
        return freeze_ideal_money;
    }

    public void setFreeze_ideal_money(String freeze_ideal_money) {
        this.freeze_ideal_money = freeze_ideal_money;
    }

    /**
     * Builds a debug string from most fields. isPushReply, usr_is_push_plan and usr_tel are not
     * included, so their values never appear in this output. uinfo is printed through the list's
     * own toString, so each element prints as its UidInfo.toString gives it.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "tel='" + tel + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", codeEmployee='" + codeEmployee + '\'' +
                ", old='" + old + '\'' +
                ", sex='" + sex + '\'' +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", isUnLocked='" + isUnLocked + '\'' +
                ", isPushScheme='" + isPushScheme + '\'' +
                ", isPushArticle='" + isPushArticle + '\'' +
                ", isMachineBind='" + isMachineBind + '\'' +
                ", token='" + token + '\'' +
                ", money='" + money + '\'' +
                ", num='" + num + '\'' +
                ", numMax='" + numMax + '\'' +
                ", level='" + level + '\'' +
                ", enjoyPrivilegeHtml='" + enjoyPrivilegeHtml + '\'' +
                ", privilegeLevelHtml='" + privilegeLevelHtml + '\'' +
                ", payExplainHtml='" + payExplainHtml + '\'' +
                ", joinUsHtml='" + joinUsHtml + '\'' +
                ", qr_code='" + qr_code + '\'' +
                ", qr_code_html='" + qr_code_html + '\'' +
                ", qr_code_title='" + qr_code_title + '\'' +
                ", qr_code_content='" + qr_code_content + '\'' +
                ", total_ideal_money='" + total_ideal_money + '\'' +
                ", ideal_money='" + ideal_money + '\'' +
                ", freeze_ideal_money='" + freeze_ideal_money + '\'' +
                ", fan_count='" + fan_count + '\'' +
                ", fan_sales='" + fan_sales + '\'' +
                ", first_user_name='" + first_user_name + '\'' +
                ", explain_first_html='" + explain_first_html + '\'' +
                ", explain_second_html='" + explain_second_html + '\'' +
                ", explain_third_html='" + explain_third_html + '\'' +
                ", explain_fourth_html='" + explain_fourth_html + '\'' +
                ", is_wechat_cash='" + is_wechat_cash + '\'' +
                ", uinfo=" + uinfo +
                '}';
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNumMax() {
        return numMax;
    }

    public void setNumMax(String numMax) {
        this.numMax = numMax;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getEnjoyPrivilegeHtml() {
        return enjoyPrivilegeHtml;
    }

    public void setEnjoyPrivilegeHtml(String enjoyPrivilegeHtml) {
        this.enjoyPrivilegeHtml = enjoyPrivilegeHtml;
    }

    public String getPrivilegeLevelHtml() {
        return privilegeLevelHtml;
    }

    public void setPrivilegeLevelHtml(String privilegeLevelHtml) {
        this.privilegeLevelHtml = privilegeLevelHtml;
    }

    public String getPayExplainHtml() {
        return payExplainHtml;
    }

    public void setPayExplainHtml(String payExplainHtml) {
        this.payExplainHtml = payExplainHtml;
    }

    public String getJoinUsHtml() {
        return joinUsHtml;
    }

    public void setJoinUsHtml(String joinUsHtml) {
        this.joinUsHtml = joinUsHtml;
    }

    public String getIsMachineBind() {
        return isMachineBind;
    }

    public void setIsMachineBind(String isMachineBind) {
        this.isMachineBind = isMachineBind;
    }

    public String getIsPushScheme() {
        return isPushScheme;
    }

    public void setIsPushScheme(String isPushScheme) {
        this.isPushScheme = isPushScheme;
    }

    public String getIsPushArticle() {
        return isPushArticle;
    }

    public void setIsPushArticle(String isPushArticle) {
        this.isPushArticle = isPushArticle;
    }
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
    /**
     * Turns a null employee code into an empty string, so string operations on the result need no
     * null check. A code set to an empty string looks the same to callers as one never set.
     */
    public String getCodeEmployee() {
        return codeEmployee==null?"":codeEmployee;
    }

    public void setCodeEmployee(String codeEmployee) {
        this.codeEmployee = codeEmployee;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Like getCodeEmployee, this maps null to an empty string. It does not use the placeholder
     * that getUsr_tel returns, so the two phone getters report "missing" differently.
     */
    public String getTel() {
        return tel==null?"":tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getIsUnLocked() {
        return isUnLocked;
    }

    public void setIsUnLocked(String isUnLocked) {
        this.isUnLocked = isUnLocked;
    }

    public String getOld() {
        return old;
    }

    public void setOld(String old) {
        this.old = old;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Returns 0 because no field holds a file descriptor; every field is a string or a list.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 40 strings (tel through usr_tel) and then the list. The Parcel constructor reads them
     * back by position only. A new field has to go in at the same position in both methods, or
     * every later value shifts by one. The fields are written directly, not through the getters,
     * so nulls stay null after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tel);
        dest.writeString(this.nickName);
        dest.writeString(this.headUrl);
        dest.writeString(this.couponCode);
        dest.writeString(this.codeEmployee);
        dest.writeString(this.old);
        dest.writeString(this.sex);
        dest.writeString(this.height);
        dest.writeString(this.weight);
        dest.writeString(this.isUnLocked);
        dest.writeString(this.isPushScheme);
        dest.writeString(this.isPushArticle);
        dest.writeString(this.isMachineBind);
        dest.writeString(this.token);
        dest.writeString(this.money);
        dest.writeString(this.num);
        dest.writeString(this.numMax);
        dest.writeString(this.level);
        dest.writeString(this.enjoyPrivilegeHtml);
        dest.writeString(this.privilegeLevelHtml);
        dest.writeString(this.payExplainHtml);
        dest.writeString(this.joinUsHtml);
        dest.writeString(this.qr_code);
        dest.writeString(this.qr_code_html);
        dest.writeString(this.qr_code_title);
        dest.writeString(this.qr_code_content);
        dest.writeString(this.total_ideal_money);
        dest.writeString(this.ideal_money);
        dest.writeString(this.freeze_ideal_money);
        dest.writeString(this.fan_count);
        dest.writeString(this.fan_sales);
        dest.writeString(this.first_user_name);
        dest.writeString(this.explain_first_html);
        dest.writeString(this.explain_second_html);
        dest.writeString(this.explain_third_html);
        dest.writeString(this.explain_fourth_html);
        dest.writeString(this.is_wechat_cash);
        dest.writeString(this.isPushReply);
        dest.writeString(this.usr_is_push_plan);
        dest.writeString(this.usr_tel);
        // writeList writes each element by its runtime type. The UidInfo elements therefore have
        // to be a type that Parcel can write, or this call fails at runtime. A null list is
        // written as a marker and comes back as null.
        dest.writeList(this.uinfo);
    }

    /**
     * Every field starts out null. Until the setters run, getTel and getCodeEmployee return empty
     * strings, getUsr_tel returns its placeholder, and every other getter returns null.
     */
    public UserInfo() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. The first 40 values are all strings, so
     * a mismatch raises no error. For example, swapping the reads of nickName and headUrl would
     * quietly put the avatar address into the nickname and the nickname into the avatar field.
     */
    public UserInfo(Parcel in) {
        this.tel = in.readString();
        this.nickName = in.readString();
        this.headUrl = in.readString();
        this.couponCode = in.readString();
        this.codeEmployee = in.readString();
        this.old = in.readString();
        this.sex = in.readString();
        this.height = in.readString();
        this.weight = in.readString();
        this.isUnLocked = in.readString();
        this.isPushScheme = in.readString();
        this.isPushArticle = in.readString();
        this.isMachineBind = in.readString();
        this.token = in.readString();
        this.money = in.readString();
        this.num = in.readString();
        this.numMax = in.readString();
        this.level = in.readString();
        this.enjoyPrivilegeHtml = in.readString();
        this.privilegeLevelHtml = in.readString();
        this.payExplainHtml = in.readString();
        this.joinUsHtml = in.readString();
        this.qr_code = in.readString();
        this.qr_code_html = in.readString();
        this.qr_code_title = in.readString();
        this.qr_code_content = in.readString();
        this.total_ideal_money = in.readString();
        this.ideal_money = in.readString();
        this.freeze_ideal_money = in.readString();
        this.fan_count = in.readString();
        this.fan_sales = in.readString();
        this.first_user_name = in.readString();
        this.explain_first_html = in.readString();
        this.explain_second_html = in.readString();
        this.explain_third_html = in.readString();
        this.explain_fourth_html = in.readString();
        this.is_wechat_cash = in.readString();
        this.isPushReply = in.readString();
        this.usr_is_push_plan = in.readString();
        this.usr_tel = in.readString();
        // Passing UidInfo's class loader lets the parcel find the element class when it rebuilds
        // the list. A null list written earlier comes back as null here, not as an empty list.
        this.uinfo = in.readArrayList(UidInfo.class.getClassLoader());
    }

    /**
     * Android looks up this static field to rebuild UserInfo objects from a parcel, for example
     * when one arrives in an Intent or a Bundle. Renaming it or making it non-static would break
     * that lookup.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            // Hands the whole parcel to the Parcel constructor. That constructor relies on the
            // parcel being positioned at the start of this object's data.
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null. The framework fills the
            // slots itself when it unpacks a parcelled array of UserInfo.
            return new UserInfo[size];
        }
    };
}
