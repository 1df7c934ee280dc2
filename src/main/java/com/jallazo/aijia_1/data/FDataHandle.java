/*
 * Keeps in-memory state that different parts of the app share: one lazily created instance holds
 * the latest loaded beans, lists, page totals, counters and small strings, mostly behind plain
 * get/set pairs. One caller stores a value with a setter and another reads it later with the
 * matching getter. Nothing here loads, copies or saves data, so values last only while this
 * instance is alive. Setters keep the reference they are given and getters hand back that same
 * object, so a change made through any holder shows up for the others. Some lists and strings
 * start empty, while the other fields stay null, false-less or zero until they are set.
 */
package com.jallazo.aijia_1.data;

import com.jallazo.aijia_1.bean.FArtilceBean;
import com.jallazo.aijia_1.bean.FCoinBean;
import com.jallazo.aijia_1.bean.FConsultBean;
import com.jallazo.aijia_1.bean.FContactUsBean;
import com.jallazo.aijia_1.bean.FDailyTaskBean;
import com.jallazo.aijia_1.bean.FEvaluateBean;
import com.jallazo.aijia_1.bean.FFindPageBean;
import com.jallazo.aijia_1.bean.FHealthIndexBean;
import com.jallazo.aijia_1.bean.FHomeSearchBean;
import com.jallazo.aijia_1.bean.FIndexTaskBean;
import com.jallazo.aijia_1.bean.FKeyWordSearchEntity;
import com.jallazo.aijia_1.bean.FMessageReadBean;
import com.jallazo.aijia_1.bean.FMyDeviceBean;
import com.jallazo.aijia_1.bean.FNewHomeBean;
import com.jallazo.aijia_1.bean.FReplyItemBean;
import com.jallazo.aijia_1.bean.FScanQrBean;
import com.jallazo.aijia_1.bean.FSchemeEvalateBean;
import com.jallazo.aijia_1.bean.FSchemeListEntity;
import com.jallazo.aijia_1.bean.FSchemePlanBean;
import com.jallazo.aijia_1.bean.FSchemePlanDetail;
import com.jallazo.aijia_1.bean.FSchemeReadBean;
import com.jallazo.aijia_1.bean.FSchemeSceneListEntity;
import com.jallazo.aijia_1.bean.FSchemeUseHisBean;
import com.jallazo.aijia_1.bean.FSystemInfoBean;
import com.jallazo.aijia_1.bean.GoldBoxBean;
import com.jallazo.aijia_1.bean.InRankingBean;
import com.jallazo.aijia_1.bean.LanguageTipBean;
import com.jallazo.aijia_1.bean.ReplayBean;
import com.jallazo.aijia_1.bean.SchemeInfoBean;
import com.jallazo.aijia_1.bean.SunItemEntity;
import com.jallazo.aijia_1.bean.TrendRecipeBean;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.bean.lab.LabListEntity;
import com.jallazo.aijia_1.bean.lab.LabReadEntity;
import com.jallazo.aijia_1.bean.lab.LabUseEntity;
import com.jallazo.aijia_1.bean.org.OrgCaseListBean;
import com.jallazo.aijia_1.util.MultiPhotoPicker.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class FDataHandle {
    /**
     * Lazily created shared instance; stays null until the first getIns call.
     */
    private static FDataHandle ins;

    /**
     * Builds the instance on the first call and returns that same object on later calls, so state
     * stored by one caller can be read by another. There is no locking, so the null check and the
     * assignment happen without synchronization.
     */
    public static FDataHandle getIns() {
        if (ins == null) {
            ins = new FDataHandle();

        }

        return ins;
    }

    /**
     * Package-private, so code in the same package can read or write it directly without the
     * accessors.
     */
    OrgCaseListBean orgCaseListBean;

    public OrgCaseListBean getOrgCaseListBean() {
        return orgCaseListBean;
    }

    public void setOrgCaseListBean(OrgCaseListBean orgCaseListBean) {
        this.orgCaseListBean = orgCaseListBean;
    }

    /**
     * Package-private like the field above; the getter and setter keep the lower-case f in their
     * names.
     */
    FFindPageBean fFindPageBean;

    public FFindPageBean getfFindPageBean() {
        return fFindPageBean;
    }

    public void setfFindPageBean(FFindPageBean fFindPageBean) {
        this.fFindPageBean = fFindPageBean;
    }

    /**
     * Null until setGoldBoxBean is called; the setter accepts null, which clears the stored value.
     */
    private GoldBoxBean goldBoxBean;

    private InRankingBean inRankingBean;

    public GoldBoxBean getGoldBoxBean() {
        return goldBoxBean;
    }

    public void setGoldBoxBean(GoldBoxBean goldBoxBean) {
        this.goldBoxBean = goldBoxBean;
    }

    public InRankingBean getInRankingBean() {
        return inRankingBean;
    }

    public void setInRankingBean(InRankingBean inRankingBean) {
        this.inRankingBean = inRankingBean;
    }

    private TrendRecipeBean trendRecipeBean;

    public TrendRecipeBean getTrendRecipeBean() {
        return trendRecipeBean;
    }

    public void setTrendRecipeBean(TrendRecipeBean trendRecipeBean) {
        this.trendRecipeBean = trendRecipeBean;
    }

    /**
     * These three lab entities are stored independently of one another, so setting one leaves the
     * other two unchanged.
     */
    private LabUseEntity labUseEntity;
    private LabReadEntity labReadEntity;
    private LabListEntity labListEntity;

    public LabUseEntity getLabUseEntity() {
        return labUseEntity;
    }

    public void setLabUseEntity(LabUseEntity labUseEntity) {
        this.labUseEntity = labUseEntity;
    }

    public LabReadEntity getLabReadEntity() {
        return labReadEntity;
    }

    public void setLabReadEntity(LabReadEntity labReadEntity) {
        this.labReadEntity = labReadEntity;
    }

    public LabListEntity getLabListEntity() {
        return labListEntity;
    }

    public void setLabListEntity(LabListEntity labListEntity) {
        this.labListEntity = labListEntity;
    }

    /**
     * Null until set; unlike the two device strings below, it has no empty default.
     */
    private String dailyTaskWeb;

    /**
     * Both device strings start as empty strings, so their getters return "" rather than null
     * until a setter runs. A setter called with null replaces that default, and the getter then
     * returns null.
     */
    private String usrbindDvcMac = "";
    private String usrbindDvcNiceName = "";

    /**
     * Returns the live list rather than a copy, so adding to the result changes the stored list
     * directly.
     */
    public List<ImageItem> getPicimgs() {
        return picimgs;
    }

    /**
     * Empties the list in place, so every holder of the same list sees it become empty. The null
     * check matters because setPicimgs(null) can leave the field null; in that case the call does
     * nothing.
     */
    public void clearPicImgs() {
        if (null != picimgs) {
            picimgs.clear();
        }
    }

    public String getDailyTaskWeb() {
        return dailyTaskWeb;
    }

    public void setDailyTaskWeb(String dailyTaskWeb) {
        this.dailyTaskWeb = dailyTaskWeb;
    }

    /**
     * Returns "" until setUsrbindDvcMac is called, because of the field's initial value.
     */
    public String getUsrbindDvcMac() {
        return usrbindDvcMac;
    }

    public String getUsrbindDvcNiceName() {
        return usrbindDvcNiceName;
    }

    public void setUsrbindDvcNiceName(String usrbindDvcNiceName) {
        this.usrbindDvcNiceName = usrbindDvcNiceName;
    }

    public void setUsrbindDvcMac(String usrbindDvcMac) {
        this.usrbindDvcMac = usrbindDvcMac;
    }

    /**
     * Null until set, not an empty list; callers must check for null before looping over it.
     */
    private List<SchemeInfoBean>  schemeInfoBean;
    /**
     * Public as well as wrapped by accessors, so direct field writes and setReplayBean change the
     * same value.
     */
    public ReplayBean replayBean;

    public List<SchemeInfoBean> getSchemeInfoBean() {
        return schemeInfoBean;
    }

    public void setSchemeInfoBean(List<SchemeInfoBean> schemeInfoBean) {
        this.schemeInfoBean = schemeInfoBean;
    }

    public ReplayBean getReplayBean() {
        return replayBean;
    }

    public void setReplayBean(ReplayBean replayBean) {
        this.replayBean = replayBean;
    }

    /**
     * Replaces the whole list reference. A later clearPicImgs then empties this new list, which
     * the caller may still hold.
     */
    public void setPicimgs(List<ImageItem> picimgs) {
        this.picimgs = picimgs;
    }

    /**
     * Public and starting as an empty ArrayList, so it can be read or replaced without the
     * accessors and is non-null until set to null.
     */
    public List<ImageItem> picimgs = new ArrayList<>(); // 上传图片作为跨页面

    /**
     * Null until set; nothing here creates a default list.
     */
    private List<LanguageTipBean> languageTipBeanList;

    public List<LanguageTipBean> getLanguageTipBeanList() {
        return languageTipBeanList;
    }

    public void setLanguageTipBeanList(List<LanguageTipBean> languageTipBeanList) {
        this.languageTipBeanList = languageTipBeanList;
    }

    /**
     * Stored reference only; the getter returns whatever the last setter passed, including null.
     */
    private FSchemeEvalateBean schemeEvalateBean;

    public FSchemeEvalateBean getSchemeEvalateBean() {
        return schemeEvalateBean;
    }

    public void setSchemeEvalateBean(FSchemeEvalateBean schemeEvalateBean) {
        this.schemeEvalateBean = schemeEvalateBean;
    }

    /**
     * Primitive int, so it reads 0 until setBaseArticleCount is called.
     */
    private int baseArticleCount;

    public int getBaseArticleCount() {
        return baseArticleCount;
    }

    public void setBaseArticleCount(int baseArticleCount) {
        this.baseArticleCount = baseArticleCount;
    }

    /**
     * Starts as an empty list, so getSchemelistmore is non-null until a caller passes null to the
     * setter.
     */
    public List<FSchemeSceneListEntity> Schemelistmore = new ArrayList<>();

    public List<FSchemeSceneListEntity> getSchemelistmore() {
        return Schemelistmore;
    }

    /**
     * Swaps the reference instead of copying the items; any list previously returned by the getter
     * no longer reflects this field.
     */
    public void setSchemelistmore(List<FSchemeSceneListEntity> schemelistmore) {
        Schemelistmore = schemelistmore;
    }

    /**
     * Null until set.
     */
    private String SceneBarnameLeft;

    public String getSceneBarnameLeft() {
        return SceneBarnameLeft;
    }

    public void setSceneBarnameLeft(String sceneBarnameLeft) {
        SceneBarnameLeft = sceneBarnameLeft;
    }

    /**
     * Holds the last bean passed to setScanQrBean, or null if none has been passed.
     */
    private FScanQrBean scanQrBean;

    public FScanQrBean getScanQrBean() {
        return scanQrBean;
    }

    public void setScanQrBean(FScanQrBean scanQrBean) {
        this.scanQrBean = scanQrBean;
    }

    private FContactUsBean contactUsBean;

    public FContactUsBean getContactUsBean() {
        return contactUsBean;
    }

    public void setContactUsBean(FContactUsBean contactUsBean) {
        this.contactUsBean = contactUsBean;
    }

    /**
     * Boxed Boolean, so it is null until set. Unboxing it with an if test or an assignment to
     * boolean while it is still null throws NullPointerException.
     */
    private Boolean is_hide_mall;

    public Boolean getIs_hide_mall() {
        return is_hide_mall;
    }

    public void setIs_hide_mall(Boolean is_hide_mall) {
        this.is_hide_mall = is_hide_mall;
    }

    //    当前使用的食谱id
    private String UsingRecipeID;

    public String getUsingRecipeID() {
        return UsingRecipeID;
    }

    public void setUsingRecipeID(String usingRecipeID) {
        UsingRecipeID = usingRecipeID;
    }

    //用户个人信息
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    //未读消息数量
    private int sryCount;

    public int getSryCount() {
        return sryCount;
    }

    public void setSryCount(int sryCount) {
        this.sryCount = sryCount;
    }

    //光币数量
    private FCoinBean coinBean;

    public FCoinBean getCoinBean() {
        return coinBean;
    }

    public void setCoinBean(FCoinBean coinBean) {
        this.coinBean = coinBean;
    }

    //    寒前温控
    private List<FArtilceBean> controlReadList;

    public List<FArtilceBean> getControlReadList() {
        return controlReadList;
    }

    public void setControlReadList(List<FArtilceBean> controlReadList) {
        this.controlReadList = controlReadList;
    }

    /**
     * The list and SystemInfoTotalPage below are set by separate calls. Replacing one does not
     * update the other, so a caller storing a new page of results has to set both.
     */
    private List<FSystemInfoBean> systemInfoBeanList;

    public List<FSystemInfoBean> getSystemInfoBeanList() {
        return systemInfoBeanList;
    }

    public void setSystemInfoBeanList(List<FSystemInfoBean> systemInfoBeanList) {
        this.systemInfoBeanList = systemInfoBeanList;
    }

    /**
     * Defaults to 0 before any setter runs.
     */
    private int SystemInfoTotalPage;

    public int getSystemInfoTotalPage() {
        return SystemInfoTotalPage;
    }

    public void setSystemInfoTotalPage(int systemInfoTotalPage) {
        SystemInfoTotalPage = systemInfoTotalPage;
    }


    /**
     * Int counter that reads 0 until setMeeCount is called.
     */
    private int meeCount;

    public int getMeeCount() {
        return meeCount;
    }

    public void setMeeCount(int meeCount) {
        this.meeCount = meeCount;
    }

    /**
     * Starts as a fresh FMessageReadBean, so getMessageReadBean is non-null until null is passed
     * to the setter.
     */
    private FMessageReadBean messageReadBean = new FMessageReadBean();

    public FMessageReadBean getMessageReadBean() {
        return messageReadBean;
    }

    public void setMessageReadBean(FMessageReadBean messageReadBean) {
        this.messageReadBean = messageReadBean;
    }

    /**
     * Stored separately from searchsunList; nothing here keeps the two in step.
     */
    private int searchsunTotalPage;

    public int getSearchsunTotalPage() {
        return searchsunTotalPage;
    }

    public void setSearchsunTotalPage(int searchsunTotalPage) {
        this.searchsunTotalPage = searchsunTotalPage;
    }

    private List<SunItemEntity> searchsunList;

    public List<SunItemEntity> getSearchsunList() {
        return searchsunList;
    }

    public void setSearchsunList(List<SunItemEntity> searchsunList) {
        this.searchsunList = searchsunList;
    }


    /**
     * Null until set.
     */
    private FMyDeviceBean myDeviceBean;

    public FMyDeviceBean getMyDeviceBean() {
        return myDeviceBean;
    }

    public void setMyDeviceBean(FMyDeviceBean myDeviceBean) {
        this.myDeviceBean = myDeviceBean;
    }

    /**
     * Holds a list of FArtilceBean like several fields below; each one is a separate field, so
     * setting one list leaves the others unchanged.
     */
    private List<FArtilceBean> findadlist;

    public List<FArtilceBean> getFindadlist() {
        return findadlist;
    }

    public void setFindadlist(List<FArtilceBean> findadlist) {
        this.findadlist = findadlist;
    }

    /**
     * Null until set.
     */
    private List<FIndexTaskBean> indexTaskBeanList;

    public List<FIndexTaskBean> getIndexTaskBeanList() {
        return indexTaskBeanList;
    }

    public void setIndexTaskBeanList(List<FIndexTaskBean> indexTaskBeanList) {
        this.indexTaskBeanList = indexTaskBeanList;
    }

    private FHealthIndexBean healthIndexBean;

    public FHealthIndexBean getHealthIndexBean() {
        return healthIndexBean;
    }

    public void setHealthIndexBean(FHealthIndexBean healthIndexBean) {
        this.healthIndexBean = healthIndexBean;
    }

    /**
     * Int total that reads 0 until set; it is stored apart from baseArticleList.
     */
    private int baseArticleTotalPage;

    public int getBaseArticleTotalPage() {
        return baseArticleTotalPage;
    }

    public void setBaseArticleTotalPage(int baseArticleTotalPage) {
        this.baseArticleTotalPage = baseArticleTotalPage;
    }

    private List<FArtilceBean> baseArticleList;

    public List<FArtilceBean> getBaseArticleList() {
        return baseArticleList;
    }

    public void setBaseArticleList(List<FArtilceBean> baseArticleList) {
        this.baseArticleList = baseArticleList;
    }

    /**
     * Reads 0 until set; stored apart from thesisArticleList.
     */
    private int thesisTotalPage;

    public int getThesisTotalPage() {
        return thesisTotalPage;
    }

    public void setThesisTotalPage(int thesisTotalPage) {
        this.thesisTotalPage = thesisTotalPage;
    }


    private List<FArtilceBean> thesisArticleList;

    public List<FArtilceBean> getThesisArticleList() {
        return thesisArticleList;
    }

    public void setThesisArticleList(List<FArtilceBean> thesisArticleList) {
        this.thesisArticleList = thesisArticleList;
    }

    /**
     * Primitive int, so reading it before any setter returns 0 rather than null.
     */
    private int health_value;

    public int getHealth_value() {
        return health_value;
    }

    public void setHealth_value(int health_value) {
        this.health_value = health_value;
    }

    private FDailyTaskBean dailyTaskBean;

    public FDailyTaskBean getDailyTaskBean() {
        return dailyTaskBean;
    }

    public void setDailyTaskBean(FDailyTaskBean dailyTaskBean) {
        this.dailyTaskBean = dailyTaskBean;
    }

    /**
     * A single FSchemeUseHisBean, separate from schemeUseHisBeanList further down; setting one
     * does not touch the other.
     */
    private FSchemeUseHisBean schemeUsebeanreplay;

    public FSchemeUseHisBean getSchemeUsebeanreplay() {
        return schemeUsebeanreplay;
    }

    public void setSchemeUsebeanreplay(FSchemeUseHisBean schemeUsebeanreplay) {
        this.schemeUsebeanreplay = schemeUsebeanreplay;
    }

    /**
     * Null until set.
     */
    private List<FHomeSearchBean> homeSearchBeanList;

    public List<FHomeSearchBean> getHomeSearchBeanList() {
        return homeSearchBeanList;
    }

    public void setHomeSearchBeanList(List<FHomeSearchBean> homeSearchBeanList) {
        this.homeSearchBeanList = homeSearchBeanList;
    }

    /**
     * Reads 0 until setAnswerTotalPage is called.
     */
    private int answerTotalPage;

    public int getAnswerTotalPage() {
        return answerTotalPage;
    }

    public void setAnswerTotalPage(int answerTotalPage) {
        this.answerTotalPage = answerTotalPage;
    }

    private List<FArtilceBean> indexhelpArticleList;

    public List<FArtilceBean> getIndexhelpArticleList() {
        return indexhelpArticleList;
    }

    public void setIndexhelpArticleList(List<FArtilceBean> indexhelpArticleList) {
        this.indexhelpArticleList = indexhelpArticleList;
    }

    /**
     * The setter assigns its argument straight to this field.
     */
    private List<FArtilceBean> helpArticleList;

    public List<FArtilceBean> getHelpArticleList() {
        return helpArticleList;
    }

    public void setHelpArticleList(List<FArtilceBean> heleArticleList) {
        helpArticleList = heleArticleList;
    }

    private List<FSchemeUseHisBean> schemeUseHisBeanList;

    public List<FSchemeUseHisBean> getSchemeUseHisBeanList() {
        return schemeUseHisBeanList;
    }

    public void setSchemeUseHisBeanList(List<FSchemeUseHisBean> schemeUseHisBeanList) {
        this.schemeUseHisBeanList = schemeUseHisBeanList;
    }

    /**
     * Boxed Boolean read through getUsingRecipe; it is null until set, and unboxing it while null
     * throws NullPointerException.
     */
    private Boolean isUsingRecipe;

    public Boolean getUsingRecipe() {
        return isUsingRecipe;
    }

    public void setUsingRecipe(Boolean usingRecipe) {
        isUsingRecipe = usingRecipe;
    }

    /**
     * May hold null internally; the getter below hides that from callers.
     */
    private String rhy_id;

    /**
     * Returns "" when nothing has been stored or null was stored, so callers never get null here.
     * For example, setRhy_id(null) followed by getRhy_id() gives "".
     */
    public String getRhy_id() {
        return rhy_id == null ? "" : rhy_id;
    }

    public void setRhy_id(String rhy_id) {
        this.rhy_id = rhy_id;
    }

    /**
     * Public field wrapped by accessors; direct writes and setSchemePlanDetail change the same
     * value.
     */
    public FSchemePlanDetail schemePlanDetail;

    public FSchemePlanDetail getSchemePlanDetail() {
        return schemePlanDetail;
    }

    public void setSchemePlanDetail(FSchemePlanDetail schemePlanDetail) {
        this.schemePlanDetail = schemePlanDetail;
    }

    /**
     * Public and null until set, unlike the scheme lists further down that start empty.
     */
    public List<FSchemePlanBean> schemePlanBeanlist;

    public List<FSchemePlanBean> getSchemePlanBeanlist() {
        return schemePlanBeanlist;
    }

    public void setSchemePlanBeanlist(List<FSchemePlanBean> schemePlanBeanlist) {
        this.schemePlanBeanlist = schemePlanBeanlist;
    }

    /**
     * Public field, so the home bean can be replaced without calling setHomeBean.
     */
    public FNewHomeBean homeBean;

    public FNewHomeBean getHomeBean() {
        return homeBean;
    }

    public void setHomeBean(FNewHomeBean homeBean) {
        this.homeBean = homeBean;
    }

    /**
     * Public int defaulting to 0; stored apart from replyItemBeanList.
     */
    public int replyTotalPage;

    public int getReplyTotalPage() {
        return replyTotalPage;
    }

    public void setReplyTotalPage(int replyTotalPage) {
        this.replyTotalPage = replyTotalPage;
    }

    /**
     * Public and null until set.
     */
    public List<FReplyItemBean> replyItemBeanList;

    public List<FReplyItemBean> getReplyItemBeanList() {
        return replyItemBeanList;
    }

    public void setReplyItemBeanList(List<FReplyItemBean> replyItemBeanList) {
        this.replyItemBeanList = replyItemBeanList;
    }

    /**
     * Kept as a String, so no numeric parsing happens here; it is null until set.
     */
    public String dtk_this_integral;

    public String getDtk_this_integral() {
        return dtk_this_integral;
    }

    public void setDtk_this_integral(String dtk_this_integral) {
        this.dtk_this_integral = dtk_this_integral;
    }

    /**
     * consultBeanList and consultTotalPage are separate public fields that callers set through
     * different methods.
     */
    public List<FConsultBean> consultBeanList;
    public int consultTotalPage;

    public List<FConsultBean> getConsultBeanList() {
        return consultBeanList;
    }

    public void setConsultBeanList(List<FConsultBean> consultBeanList) {
        this.consultBeanList = consultBeanList;
    }

    public int getConsultTotalPage() {
        return consultTotalPage;
    }

    public void setConsultTotalPage(int consultTotalPage) {
        this.consultTotalPage = consultTotalPage;
    }

    /**
     * Null until setAddPlanRpnId is called.
     */
    private String AddPlanRpnId;

    public String getAddPlanRpnId() {
        return AddPlanRpnId;
    }

    public void setAddPlanRpnId(String addPlanRpnId) {
        AddPlanRpnId = addPlanRpnId;
    }

    /**
     * Public int total, 0 until set; independent of evaluateBeanList.
     */
    public int evaluateTotalPage;

    public int getEvaluateTotalPage() {
        return evaluateTotalPage;
    }

    public void setEvaluateTotalPage(int evaluateTotalPage) {
        this.evaluateTotalPage = evaluateTotalPage;
    }

    public List<FEvaluateBean> evaluateBeanList;

    public List<FEvaluateBean> getEvaluateBeanList() {
        return evaluateBeanList;
    }

    public void setEvaluateBeanList(List<FEvaluateBean> evaluateBeanList) {
        this.evaluateBeanList = evaluateBeanList;
    }

    /**
     * Null until set.
     */
    public FSchemeReadBean schemeReadBean;

    public FSchemeReadBean getSchemeReadBean() {
        return schemeReadBean;
    }

    public void setSchemeReadBean(FSchemeReadBean schemeReadBean) {
        this.schemeReadBean = schemeReadBean;
    }

    /**
     * Starts empty and is public, so callers may add to it in place or replace it with
     * setSchemeScenelist.
     */
    public List<FSchemeSceneListEntity> SchemeScenelist = new ArrayList<>();

    public List<FSchemeSceneListEntity> getSchemeScenelist() {
        return SchemeScenelist;
    }

    public void setSchemeScenelist(List<FSchemeSceneListEntity> schemeScenelist) {
        SchemeScenelist = schemeScenelist;
    }

    /**
     * Null until set, unlike the device strings that start as "".
     */
    private String SceneBarname;

    public String getSceneBarname() {
        return SceneBarname;
    }

    public void setSceneBarname(String sceneBarname) {
        SceneBarname = sceneBarname;
    }

    /**
     * Starts as an empty ArrayList; setSchemeBaselist replaces the reference rather than copying
     * the items.
     */
    public List<FSchemeListEntity> SchemeBaselist = new ArrayList<>();

    public List<FSchemeListEntity> getSchemeBaselist() {
        return SchemeBaselist;
    }

    public void setSchemeBaselist(List<FSchemeListEntity> schemelist) {
        SchemeBaselist = schemelist;
    }

    /**
     * Null until setBaseBarname is called.
     */
    private String BaseBarname;

    public String getBaseBarname() {
        return BaseBarname;
    }

    public void setBaseBarname(String barname) {
        BaseBarname = barname;
    }

    /**
     * Starts empty and is shared by reference through its getter and setter.
     */
    public List<FSchemeListEntity> SchemeSearchlist = new ArrayList<>();

    public List<FSchemeListEntity> getSchemeSearchlist() {
        return SchemeSearchlist;
    }

    public void setSchemeSearchlist(List<FSchemeListEntity> schemeSearchlist) {
        SchemeSearchlist = schemeSearchlist;
    }

    /**
     * Reads sysSearchlist, which is declared below; Java allows a field to be declared after the
     * methods that use it.
     */
    public List<FKeyWordSearchEntity> getSysSearchlist() {
        return sysSearchlist;
    }

    public void setSysSearchlist(List<FKeyWordSearchEntity> sysSearchlist) {
        this.sysSearchlist = sysSearchlist;
    }

    /**
     * Public and starting as an empty list, so getSysSearchlist is non-null until null is stored.
     */
    public List<FKeyWordSearchEntity> sysSearchlist = new ArrayList<>();

    public List<FKeyWordSearchEntity> getUsrSearchlist() {
        return usrSearchlist;
    }

    public void setUsrSearchlist(List<FKeyWordSearchEntity> usrSearchlist) {
        this.usrSearchlist = usrSearchlist;
    }

    /**
     * Kept separate from sysSearchlist; both start as their own empty ArrayList, so items added to
     * one never appear in the other.
     */
    public List<FKeyWordSearchEntity> usrSearchlist = new ArrayList<>();


    public void clear() {
    }
}
