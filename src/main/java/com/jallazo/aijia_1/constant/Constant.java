/*
 * Collects the constants shared across the app. These include the package name, store page and
 * download addresses, integer message codes, per-request identifiers, page-change event codes,
 * server base addresses, storage paths and list view types. Nested interfaces group related
 * values, and their fields are implicitly public, static and final. Primitive and string literals
 * are compile-time constants that callers inline, so changing one needs those callers rebuilt.
 * PATH and FILEPATH are computed when the class initializes.
 */
package com.jallazo.aijia_1.constant;

import android.os.Environment;

/**
 * Holds only static members and is never instantiated by anything shown here.
 */
public class Constant {
    /**
     * Matches the package prefix declared at the top of this and the bean file.
     */
    public static final String PACKEGNAME = "com.jallazo.aijia_1";


    /**
     * Store listing page; HUAWEI_APK below is the matching direct package download, and M360 with
     * M360_APK follow the same page and download pairing.
     */
    public static final String HUAWEI="http://app.hicloud.com/app/C10288001";
    public static final String HUAWEI_APK="https://appfile1.hicloud.com:443/FileServer/getFile/app/021/942/541/20160321104919.95214386:20160413192035:aaf7e1b6461ee413c721f3c2fba6503b.apk";

    public static final String MEIZU="http://app.flyme.cn/apps/public/detail?package_name=com.jallazo.aijia_1";
    public static final String M360="http://zhushou.360.cn/detail/index/soft_id/2816658";
    public static final String M360_APK="http://openbox.mobilem.360.cn/index/d/sid/2816658";
    public static final String YINGYONGBAO="";

    /**
     * The top-level int codes SHOWREDMESSAGE, SHOW_COINVIEW, GOINTOCONTROL, DEVICEBIND,
     * CHANGEBOTTOMTHEME, ADDREPLAYGETSCHEME, GOTOSOCIAL, GOTOSCHENE, CHANGEMODE, CONNECTDEVICE and
     * HOMELOADFINISH all have different values, so a switch can tell them apart.
     */
    public static final int SHOWREDMESSAGE = 9;

    public static final int SHOW_COINVIEW = 6;
    /**
     * Page sizes for list requests; a list of 35 entries takes 4 pages at PAGESIZE (10) and 2
     * pages at PAGESIZE2 (20).
     */
    public static final int PAGESIZE = 10;
    public static final int PAGESIZE2=20;

    public static final int GOINTOCONTROL = 7;
    public static final int DEVICEBIND = 8;


    public static final int CHANGEBOTTOMTHEME = 100;
    public static final int ADDREPLAYGETSCHEME=779;
    public static final int GOTOSOCIAL=777;

    /**
     * The success status is a string, so comparisons against it need equals;
     * "1".equals(bean.getCode()) also stays false rather than throwing when the code is null.
     */
    public interface CODE {
        String SUCCESS = "1";
    }
    public static final int GOTOSCHENE=778;

    public static final int CHANGEMODE = 189;
    public static final int CONNECTDEVICE = 188;

    public static final int HOMELOADFINISH=789;

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Request identifiers, each with its own value across this interface; as compile-time
     * constants they can serve as switch case labels, so a new entry must not reuse an existing
     * number or it would clash with that case.
     */
    public interface HTTP_TYPE {
        int CODE = 0;
        int REGISTER = 1;
        int PROVINCE = 3;
        int CITY = 4;
        int COUNTRY = 7;
        int UPLOAD_IMG = 900;
        int LOGIN = 301;
        int WXLOGIN = 482;
        int WEIXIN_LOGINCODE = 688;
        int CHANGE_PWD_UNLOGIN = 400;
        int CHANGE_PWD_ISLOGIN = 401;
        int CHECK_CODE = 402;
        int USER_INFO_MODIFY = 600;

        int LABEL_LIST = 520;
        int SCENE_LIST = 510;

        int DEVICE_LIST = 221;
        int DEVICE_BIND = 222;
        int DEVICE_UNBIND = 224;
        int DEVICE_CHANGE_NAME = 225;
        int DEVICE_CHECK = 226;

        int SEND_USE_INFO = 431;

        int HOME_INFO = 11001;
        int HOME_INFO2 = 11201;
        int HOME_INFO3 = 11203;
        int HOME_LIST = 11002;

        int HOME_STORE_LIST = 11003;

        int USER_INFO = 500;
        int USER_INFO2 = 501;

        int MOREFANLIST = 515;

        int JIANZHEN_LIST = 232;
        int JIANZHEN_DETAIL = 233;
        int JIANZHEN_REPLY_LIST = 234;
        int JIANZHEN_REPLY_ADD = 235;

        int USE_LIST = 331;
        int CHECK_LIST = 243;
        int ORDER_LIST = 241;
        int ORDER_DETAIL = 242;


        int BAIKE_LIST = 321;
        int READ = 322;
        int AGENCY_CODE_BIND = 502;
        int AGENCY_CODE_UNBIND = 503;
        int AGENCY_INFO_LIST = 701;
        int AGENCY_INFO = 702;
        int PLATFORM_INFO_LIST = 704;

        int UPDATE = 265;
        int SHARE_NUM = 150;
        int SHARE = 215;
        int SERVICE = 180;
        int WEBSHOP = 199;
        int READ_SHARE_CODE = 533;

        int APPLY_HIS = 552;

        int FANLIST = 555;
        int FANGETLIST = 556;
        int FANS_CONSUMED = 558;
        int GET_CASH = 1688;


        int IMEI_UPDATE = 10101;
        int PUSH_UPDATE = 10103;
        int GET_DEVICE_MODE_INFO = 10104;


        int UPLOAD_DEVICE_CODE=10004;
        int COLLECTION=10005;
        int DISCOLLECTION=10006;
        int ZAN=10007;


        int DAILY_INFO_LIST=10501;
        int DAILY_INFO_ZAN=10502;


        int MY_SCHEME_LIST=10505;


        int SCHEME_LIST=531;
        int SCHEME_USED=532;

        int RED_PACKAGE=12001;

        int SOCIALSUNLIST=12002;
        int SUNADD=12003;
        int HOMEINFOSTYTLE=12004;
        int HOMETOPINFO=12005;
        int SEARCHSUNLIST=12007;

        int SCHEMECOMMENTLIKE=12008;
        int MESSAGEREAD=12009;
        int SUNMINEUSELIST=12010;
        int HOMEINFOSTYTLE2=12006;
        int STARTHOME=1101;
        int STARTHOME3=1301;
        int DIANZAN=1102;

        int HOMECOMMENTLIST=1103;
        int HOMECOMMENTREPLY=1104;
        int HOMECOMMENTITEMREPLY=1105;

        int SUNCOMMENTITEMLIST=1106;
        int SUNCOMMENTITEMREPLY=1107;
        int SUNCOMMENTREPLY=1108;
        int JUBAO=1109;



        int SUNNEWCOMMENT=1110;
        int SUNDETAIL=1111;
        int REQBAIKE=1112;

        int USERSUNLIST=1113;
        int USERSUNDELETE=1114;


        int NEWINFOTAG=1115;
        int HOMENEWCOMMENT=1116;
        int HOMEZIXUNREAD=1117;
        int HOMRFRAGMENTREFRESH=1118;

        int SECONDHOMRFRAGMENTREFRESH=1119;
        int THIRDFRAGMENTREFRESH=1120;

        int MODIFYFANSREMARK=1121;
        int TUISONGREAD=1122;
        int SYSTEMNOTICE=1123;


        /**
         * Identifiers from ORGCASELIST through ADDTOPLAN sit in the 14001–14055 band, listed out
         * of numeric order, so check the whole band before picking a new number.
         */
        int ORGCASELIST=14055;
        int OPENGOLDBOX=14054;
        int INRANKING=14053;
        int TRENDRECIPE=14052;


        int NEWHOMEREAD4=14015;
        int NEWHOMEREFRESH=14016;
        int SCHEMEPLANLIST=14017;
        int SCHEMESCENELIST = 14005;
        int SCHEMEREAD = 14006;

        int EVAULATELIST=14007;


        int SCHEMEBASELIST=14004;

        int KEYWORDREMOVE=14002;
        int KEYWORDSEARCH=14001;

        int SCHEMESEARCH=14003;


        int DELETESCHEMEPLAN=14018;
        int ORDERSCHEMEPLAN=14019;
        int SCHEMEPLANREAD=14020;

        int PLANMODIFY=14021;

        int SCHEMEHUEHISREAD=14023;

        int STARTRECPIEUSE=14024;



        int CLOSE_FINISH=14025;
        int SCHEMEUSEHISTORY=14026;
        int SCHEMEUSEHISTORYREMOVE=14027;

        int USEANSWER=14028;

        int HOMESEARCH=14029;

        int DAILYTASK=14030;
        /**
         * Formed by appending a digit to DAILYTASK, so 14030 becomes 140301; the same pattern
         * turns WXBINGPHONE 14037 into 140371, 140372 and 140373.
         */
        int DAILYTASKWEB=140301;

        int OPENBOX=14031;


        int THESISLIST=14032;
        int BASEARTICLE=14033;

        int HEALTHINDEX=14034;
        int INDEXHEALTHYTASK=14035;


        int GETFINDDATA=14036;

        int WXBINGPHONE=14037;
        int BINGPHONE=140371;
        int UNBINGPHONE=140372;
        int UNWXBINGPHONE=140373;


        int MYDEVICEREAD=14038;

        int SYSTEMINFOLIST=14039;

        int FEEDBACKSUBMIT=14040;

        int SYSTEMINFODELETE=14041;


        int HEALTHGETVALUE=14042;

        int CONTROLREADLIST=14043;

        int LANGUAGETIP=14044;



        int CHANGESKIN=14045;



        int COLLOCATIONLISTMORE=14046;

        int STOPUSE=14047;


        int SCHEMEINFO=14048;

        int LabLIST=14049;
        int LabREAD=14050;
        int LabUSE=14051;


        int RECIPESREPLAY=14012;
        int RECIPESREPLAYLIST=14013;
        int SCHEMEEVALUATE=14011;
        int USERECIPE=14014;
        int CONSULTLIST=14009;
        int CONSULTSUBMIT=14010;
        int SCHEMEPLANREADREFRESH=14022;

        int ADDTOPLAN=14008;

    }

    /**
     * Page-change event codes in the 9000 range; FROM_HOME_TO_CONNECT_TO_USE_4 is 9027 plus 10000,
     * which keeps it apart from the base code.
     */
    public interface PAGE_CHANGED {
        int TO_SHARE_REDPACKAGE_CODE = 9000;
        int SHARE_CALLBACK = 9001;
        int RESTART = 9002;
        int HINT = 9003;
        int SHOW = 9004;
        int LOCAL = 9005;
        int CAMERA = 9006;

        int GET_NEW_MSG = 9008;
        int DEVICE_TO_REFRESH_AGENCY_INFO = 9009;
        int DEVICE_CONNECTED = 9010;
        int USE_SCHEME_NO_CONNECTED = 9011;
        int WEBVIEW_CLICK = 9012;
        int MINE_TO_USERINFO = 9013;
        int USERINFO_BACKTO_MINE = 9014;
        int GET_SCHEME_LIST_BY_LABELID = 9015;
        int SCHEME_LIST_ICON_ISSHOW = 9016;
        int MY_DEVICE_BACKTO_MINE = 9017;
        int WEBVIEW_START = 9018;
        int MINE_BACKTO_MAIN_TOSHOW_NOTIC = 9019;
        int CONTROL_BACKTO_MAIN_TOSHOW_NOTIC = 9020;


        int FROM_HOME_TO_CONNECT_TO_USE = 9027;
        int FROM_HOME_TO_CONNECT_TO_USE_4 = 19027;
        int TO_CONNECT_BLE =9021;
        int DAILY_LIST=9022;
        int DAILY_ZAN=9023;
        int DAILY_DISZAN=9024;
        int DAILY_REFRESH=9025;

        int GET_SCHEME_LIST=9026;
        int GUESS_RED_PACKAGE_CODE=9028;
        int TO_SHARE_COUPON_CODE=9029;
        int TO_SHARE_COUPON_CODE_BACK=9034;

        int FROM_MYSCHEME_TO_SCHEMESTORE_TO_COLLECT=9030;
        int FROM_MYSTORE_TO_HOME_TO_COLLECT=9031;
        int	DRAG_REFRESH=9032;
        int	WEBVIEW_LOADING=9032;
        int	WEBVIEW_LOADED=9033;
        int SCHEMEPLANDELETE=9033;


    }


    /**
     * Not a compile-time constant: it is built at class initialization from the external storage
     * directory's path plus "/aijia". It must stay declared before FILEPATH, because static fields
     * initialize in textual order and FILEPATH reads it.
     */
    public static final String PATH = Environment.getExternalStorageDirectory() + "/aijia";
    /**
     * Nests inside PATH, giving the external storage path followed by "/aijia/aijiaFile".
     */
    public static final String FILEPATH = Constant.PATH+"/aijiaFile";
    /**
     * Two-character delimiter; with String.split, "x##y" yields "x" and "y" because '#' is not a
     * regular-expression metacharacter.
     */
    public static final String SEPARATOR = "##";

    public static final int CLICK_TIME = 60;
    public static final int CLICK_TIME_FOR_BLE = 6;


    /**
     * HTTP and OFFICIAL_VERSION hold the same base address, while BETA_VERSION and LOCAL_VERSION
     * are alternatives. Because isBetaVersion and isLocal are compile-time false, code branching
     * on them is fixed at build time, and switching bases needs a rebuild.
     */
    public interface HTTP_URL {
        String HTTP = "https://app.example/api";
        String BETA_VERSION = "https://test.app.example/api";
        String LOCAL_VERSION = "http://192.168.1.125:8080/ygwl/api";


        String OFFICIAL_VERSION = "https://app.example/api";

        String XIEYI="https://app.example/html/agreement.html";

        String IMG = "";
        /**
         * Host and port kept apart from the HTTP base addresses, for connections that take a raw
         * host and port rather than a URL.
         */
        String DST_NAME = "203.0.113.10";
        int DST_PORT = 8888;
        boolean isBetaVersion = false;
        boolean isLocal = false;
    }

    /**
     * View-refresh message codes from 10 to 18, each different, with MYFANREFRESH (15) listed
     * after CONTROLREPLAYREFRH (16).
     */
    public interface VIEW_REFRESH{
        int MSG_SEND_REQUEST = 10;
        int MSG_REQ_FAIL = 11;
        int MSG_REQ_TIMEOUT = 12;
        int NETWORK_STOP = 13;
        int NETWORK_START = 14;

        int	CONTROLREPLAYREFRH=16;

        int	MYFANREFRESH=15;

        int  FINISH=17;

        int REFRESH=18;

    }

    /**
     * View type constants covering 0xFF01 through 0xFF18 with each value used once; all lie well
     * above the 100–103 types that OrgCaseListBean.ItemsBean returns, so the two sets never
     * coincide numerically.
     */
    public static final int TYPE_FIND_GOOD_SHOP = 0xFF15;
    public static final int TYPE_FIND_GOOD_STUFF = 0xFF08;

    public static final int TYPE_TOP_BANNER = 0xFF01;
    public static final int TYPE_ICON_LIST = 0xFF02;
    public static final int TYPE_NEW_USER = 0xFF03;
    public static final int TYPE_JD_BULLETIN = 0xFF04;
    public static final int TYPE_JD_SPIKE_HEADER = 0xFF05;
    public static final int TYPE_JD_SPIKE_CONTENT = 0xFF06;
    public static final int TYPE_SHOW_EVENT_3 = 0xFF07;

    public static final int TYPE_WIDTH_PROPORTION_211 = 0xFF09;


    public static final int TYPE_MIDDLE_BANNER = 0xFF13;

    public static final int TYPE_SHOW_EVENT_FILL_UP = 0xFF14;

    public static final int TYPE_PREFERRED_LIST = 0xFF16;


    public static final int TYPE_LIVE = 0xFF17;

    public static final int TYPE_RECOMMENDED_WARE = 0xFF18;

    public static final int TYPE_WIDTH_PROPORTION_1111 = 0xFF12;

    public static final int TYPE_WIDTH_PROPORTION_22 = 0xFF11;

    public static final int TYPE_TITLE = 0xFF10;

}
