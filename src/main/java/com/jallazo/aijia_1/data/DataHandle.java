/*
 * Acts as an app-wide store, reached through getIns, for values shared between screens: open
 * activities, a Bluetooth device, network state, the user, agency, update and sync beans, fan-club
 * lists with their page counts, region lists and a device-mode map. Values go in through setters
 * and come back through getters; no method here loads, checks or converts data. Lists returned by
 * getters are the stored objects themselves, so edits made through them are seen by every caller.
 * clear resets only the region lists, the agency, the red-package word and the apply history.
 */
package com.jallazo.aijia_1.data;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;

import com.jallazo.aijia_1.bean.Agency;
import com.jallazo.aijia_1.bean.ApplyHistoryEntity;
import com.jallazo.aijia_1.bean.FanGetEntity;
import com.jallazo.aijia_1.bean.FansConsumeEntity;
import com.jallazo.aijia_1.bean.FansEntity;
import com.jallazo.aijia_1.bean.ParseBean;
import com.jallazo.aijia_1.bean.RedPackageWord;
import com.jallazo.aijia_1.bean.SyncEntity;
import com.jallazo.aijia_1.bean.UidInfo;
import com.jallazo.aijia_1.bean.UpdateInfo;
import com.jallazo.aijia_1.bean.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//数据处理类
public class DataHandle {

    public void test() {};

    /**
     * Activities appended by addActivity in call order; nothing in this class removes entries, but
     * callers can change the list through getActivityList.
     */
    List<Activity> activityList = new ArrayList<>();
    private static DataHandle ins;
    /**
     * Set and read only through setDevice and getDevice; nothing here opens or checks a
     * connection.
     */
    private BluetoothDevice device;
    private int foregroundActivity;
    /**
     * Stays false until setNetworkConnect is called with true.
     */
    private boolean isNetworkConnect = false;
    private String imei;
    private String msg;
    private String imgUrl;//我的页面分销二维码接口
    private String shopurl;//店铺URL
    private String code;
    /**
     * Counts and money amounts are kept as strings exactly as set; no parsing, rounding or
     * formatting happens in this class.
     */
    private String fanscount;//粉丝数量
    private String fansclubcount;//粉俱乐部页面
    private String fans_idealmoney;//待收益金额
    private String fans_sales;//待粉丝销售额
    /**
     * These fan-club lists are public and also have getters and setters, so callers can reach them
     * directly or replace them; a setter swaps the reference, leaving any list fetched earlier
     * detached from the store.
     */
    public List<ApplyHistoryEntity> applyhis = new ArrayList<>();//申请历史
    public List<FansEntity> fanlist = new ArrayList<>();//粉丝列表
    public List<FansEntity> morefanlist = new ArrayList<>();//隐藏粉丝列表
    public List<FansConsumeEntity> fansalelist = new ArrayList<>();//粒子消费
    public List<FanGetEntity> fangetlist = new ArrayList<>();//粉丝产生
    /**
     * Page totals are stored as strings as received; callers must parse them before using them as
     * numbers.
     */
    private String fans_totalpage;//有多少页
    private String fans_consumetotalpage;//消费多少页
    /**
     * clear sets this back to null.
     */
    private Agency agency;//代理商（调取代理商信息成功用）
    private UserInfo userInfo;
    private UpdateInfo update;
    /**
     * Starts empty; setUidinfo replaces the list rather than copying into it.
     */
    private List<UidInfo> uidinfo = new ArrayList<>();
    private String fansget_totalpage;//钱包修改
    private String fansgetideal_money;//钱包修改
    public String getFansgetideal_money() {
        return fansgetideal_money;
    }

    public String getFansget_totalpage() {
        return fansget_totalpage;
    }

    public void setFansget_totalpage(String fansget_totalpage) {
        this.fansget_totalpage = fansget_totalpage;
    }

    public void setFansgetideal_money(String fansgetideal_money) {
        this.fansgetideal_money = fansgetideal_money;
    }

    public String getQrcode_html() {
        return qrcode_html;
    }

    public void setQrcode_html(String qrcode_html) {
        this.qrcode_html = qrcode_html;
    }

    /**
     * Declared after its accessors, which Java allows since field order does not affect member
     * access.
     */
    private String qrcode_html;//我的页面粉俱乐部页面链接
    //=====================粉丝俱乐部
    private String applyhis_totalpage;//申请历史
    //=====================粉丝俱乐部
    private List<Object> provinceList = new ArrayList<>();
    /**
     * The three region lists hold untyped Object entries and have getters but no setters, so
     * callers fill them in place; clear empties them without replacing them.
     */
    private List<Object> cityList = new ArrayList<>();
    private List<Object> countryList = new ArrayList<>();
    private SyncEntity syncInfo;
    private ParseBean bean;
    /**
     * Maps string keys to integer values; starts empty and setDeviceModeInfo replaces the whole
     * map.
     */
    private HashMap<String,Integer> deviceModeInfo = new HashMap<>();
    private String shopshareurl;//店铺分享URL
    private String uploadImgUrl;
    /**
     * clear drops this to null.
     */
    private RedPackageWord redPackage;

    @Override
    public String toString() {
        // Builds a one-line dump of the named fields, quoting String values and relying on each
        // list's and bean's own toString; null fields print as null.
        return "DataHandle{" +
                "foregroundActivity=" + foregroundActivity +
                ", bean=" + bean +
                ", device=" + device +
                ", agency=" + agency +
                ", activityList=" + activityList +
                ", isNetworkConnect=" + isNetworkConnect +
                ", imei='" + imei + '\'' +
                ", msg='" + msg + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", shopurl='" + shopurl + '\'' +
                ", code='" + code + '\'' +
                ", update=" + update +
                ", userInfo=" + userInfo +
                ", fanscount='" + fanscount + '\'' +
                ", fansclubcount='" + fansclubcount + '\'' +
                ", fans_idealmoney='" + fans_idealmoney + '\'' +
                ", fans_totalpage='" + fans_totalpage + '\'' +
                ", fans_consumetotalpage='" + fans_consumetotalpage + '\'' +
                ", qrcode_html='" + qrcode_html + '\'' +
                ", applyhis_totalpage='" + applyhis_totalpage + '\'' +
                ", fans_sales='" + fans_sales + '\'' +
                ", applyhis=" + applyhis +
                ", fanlist=" + fanlist +
                ", fansalelist=" + fansalelist +
                ", uidinfo=" + uidinfo +
                ", syncInfo=" + syncInfo +
                ", provinceList=" + provinceList +
                ", cityList=" + cityList +
                ", countryList=" + countryList +
                ", deviceModeInfo=" + deviceModeInfo +
                ", redPackage=" + redPackage +
                '}';
    }

    public String getMorefans_totalpage() {
        return morefans_totalpage;
    }

    public void setMorefans_totalpage(String morefans_totalpage) {
        this.morefans_totalpage = morefans_totalpage;
    }

    /**
     * Another page total kept as a string, set and read only through its accessors.
     */
    private String morefans_totalpage;//过滤后销售页总数

    public String getFans_totalpage() {
        return fans_totalpage;
    }

    public void setFans_totalpage(String fans_totalpage) {
        this.fans_totalpage = fans_totalpage;
    }

    public String getFans_consumetotalpage() {
        return fans_consumetotalpage;
    }

    public void setFans_consumetotalpage(String fans_consumetotalpage) {
        this.fans_consumetotalpage = fans_consumetotalpage;
    }

    public String getApplyhis_totalpage() {
        return applyhis_totalpage;
    }

    public void setApplyhis_totalpage(String applyhis_totalpage) {
        this.applyhis_totalpage = applyhis_totalpage;
    }


    public String getShopshareurl() {
        return shopshareurl;
    }

    public void setShopshareurl(String shopshareurl) {
        this.shopshareurl = shopshareurl;
    }





    public String getFans_idealmoney() {
        return fans_idealmoney;
    }

    public void setFans_idealmoney(String fans_idealmoney) {
        this.fans_idealmoney = fans_idealmoney;
    }

    public String getFans_sales() {
        return fans_sales;
    }

    public void setFans_sales(String fans_sales) {
        this.fans_sales = fans_sales;
    }

    public String getFanscount() {
        return fanscount;
    }

    public void setFanscount(String fanscount) {
        this.fanscount = fanscount;
    }

    public String getFansclubcount() {
        return fansclubcount;
    }

    public void setFansclubcount(String fansclubcount) {
        this.fansclubcount = fansclubcount;
    }

    public List<UidInfo> getUidinfo() {
        return uidinfo;
    }

    public String getUploadImgUrl() {
        return uploadImgUrl;
    }

    public void setUploadImgUrl(String uploadImgUrl) {
        this.uploadImgUrl = uploadImgUrl;
    }

    public List<FanGetEntity> getFangetlist() {
        return fangetlist;
    }

    public void setFangetlist(List<FanGetEntity> fangetlist) {
        this.fangetlist = fangetlist;
    }

    public List<FansEntity> getMorefanlist() {
        return morefanlist;
    }

    public void setMorefanlist(List<FansEntity> morefanlist) {
        this.morefanlist = morefanlist;
    }

    public List<FansConsumeEntity> getFansalelist() {
        return fansalelist;
    }

    public void setFansalelist(List<FansConsumeEntity> fansalelist) {
        this.fansalelist = fansalelist;
    }

    public List<FansEntity> getFanlist() {
        return fanlist;
    }

    public void setFanlist(List<FansEntity> fanlist) {
        this.fanlist = fanlist;
    }

    public List<ApplyHistoryEntity> getApplyhis() {
        return applyhis;
    }

    public void setApplyhis(List<ApplyHistoryEntity> applyhis) {
        this.applyhis = applyhis;
    }

    public void setUidinfo(List<UidInfo> uidinfo) {
        this.uidinfo = uidinfo;
    }

    public RedPackageWord getRedPackage() {
        return redPackage;
    }

    public void setRedPackage(RedPackageWord redPackage) {
        this.redPackage = redPackage;
    }

    public HashMap<String, Integer> getDeviceModeInfo() {
        return deviceModeInfo;
    }

    /**
     * Replaces the map reference; a map fetched earlier through getDeviceModeInfo is no longer the
     * stored one.
     */
    public void setDeviceModeInfo(HashMap<String, Integer> deviceModeInfo) {
        this.deviceModeInfo = deviceModeInfo;
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so all
     * screens share one set of fields.
     */
    public static DataHandle getIns(){
        if (DataHandle.ins==null){
            DataHandle.ins = new DataHandle();
        }
        return DataHandle.ins;
    }

    public int getForegroundActivity() {
        return foregroundActivity;
    }

    public void setForegroundActivity(int foregroundActivity) {
        this.foregroundActivity = foregroundActivity;
    }

    public ParseBean getBean() {
        return bean;
    }

    public void setBean(ParseBean bean) {
        this.bean = bean;
    }

    public Agency getAgency() {
        return agency;
    }

    public void setAgency(Agency agency) {
        this.agency = agency;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }


    public void setNetworkConnect(boolean b) {
        this.isNetworkConnect = b;
    }

    /**
     * Reports the last value given to setNetworkConnect, or false if none.
     */
    public boolean getNetworkConnect() {
        return this.isNetworkConnect;
    }

    public List<Activity> getActivityList() {
        return activityList;
    }

    /**
     * Appends without checking for duplicates, so adding the same activity twice stores it twice.
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Reads the shopurl field; the accessor names differ from the field name, so search by field
     * when tracing uses.
     */
    public String getWebShopurl() {
        return this.shopurl;
    }

    public void setWebShopurl(String s) {
        this.shopurl = s;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public UpdateInfo getUpdate() {
        return update;
    }

    public void setUpdate(UpdateInfo update) {
        this.update = update;
    }

    public SyncEntity getSyncInfo() {
        return syncInfo;
    }

    public void setSyncInfo(SyncEntity syncInfo) {
        this.syncInfo = syncInfo;
    }

    public List<Object> getProvinceList() {
        return provinceList;
    }

    public List<Object> getCityList() {
        return cityList;
    }

    public List<Object> getCountryList() {
        return countryList;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Empties the three region lists in place and drops agency, redPackage and applyhis; user
     * info, device, other fan lists, page counts and URLs keep their values.
     */
    public void clear(){
        if (this.provinceList!=null){
            this.provinceList.clear();
        }

        if (this.cityList!=null){
            this.cityList.clear();
        }

        if (this.countryList!=null){
            this.countryList.clear();
        }

        // The null checks only skip assigning null to a field that is already null; the outcome is
        // the same either way.
        if (this.agency!=null){
            this.agency = null;
        }

        if (this.redPackage!=null){
            this.redPackage = null;
        }//红包

        // applyhis is set to null rather than emptied, so getApplyhis and the public field give
        // null until setApplyhis assigns a new list.
        if (this.applyhis!=null)this.applyhis = null;
    }

}
