/*
 * Builds the JSON request bodies for the app's backend calls and hands each one to MyHttpUtil,
 * which posts it to a single fixed endpoint. Callers get the singleton through getIns(), which
 * also copies the current user from DataHandle into a static field. Each req* method builds an
 * object shaped {"data": {...}, "biz": name}, usually with the user's coupon code as "uid". It
 * passes that object to sendRequest, or to sendImgRequest for the bitmap upload, along with a
 * numeric request id, the header uid and token, a progress flag and the caller's callback. For
 * page 1, paged list calls first empty the matching cached list in AgencyHandle, HomeHandle,
 * DailyInfoHandle, RecipeHandle or MineHandle. userInfo is static and is refreshed only in
 * getIns(), so a method called through a reference kept from earlier uses whichever user was
 * loaded at the last getIns() call.
 */
package com.jallazo.aijia_1.http;

import android.graphics.Bitmap;

import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.AgencyHandle;
import com.jallazo.aijia_1.data.DailyInfoHandle;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.data.MineHandle;
import com.jallazo.aijia_1.data.RecipeHandle;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyRequestUtil {

    /**
     * Shared instance. getIns() creates it lazily on first use and keeps returning the same object
     * afterwards.
     */
    private static MyRequestUtil myRequestUtil;
    /**
     * Parameter list for the most recent send. Both send methods replace it with a new one-entry
     * list, so it holds only the last body serialized under "params".
     */
    private static List<NameValuePair> myParams;
    /**
     * Snapshot of the current user, taken from DataHandle on every getIns() call. Almost every
     * req* method reads it for the body "uid" and for the header uid and token, and substitutes ""
     * whenever it is null.
     */
    private static UserInfo userInfo;

    /**
     * The instance is built once, but userInfo is re-read on every call. A login or logout
     * recorded in DataHandle is therefore picked up the next time a caller goes through getIns().
     * Calling req* methods on a reference kept from an earlier getIns() skips that refresh.
     */
    public static MyRequestUtil getIns() {
        if (myRequestUtil == null) {
            myRequestUtil = new MyRequestUtil();
        }
        userInfo = DataHandle.getIns().getUserInfo();
        return myRequestUtil;
    }

    /**
     * The whole body is serialized with toString() and becomes one form pair named "params". uid
     * and ses_id are passed through unchanged for MyHttpUtil to send. methodName is used both in
     * the log line and as the final argument to request_post.
     */
    public static void sendRequest(JSONObject jsonObject, int requestId, String uid, String ses_id, boolean showProgress, ResponseCallback responseCallback, String methodName) {
        // The request body can carry passwords and SMS codes, so only the biz name is logged
        LogUtil.log("=biz=" + methodName);
        // A new list is built for each call rather than clearing the previous one, so the list
        // given to MyHttpUtil for an earlier request is not emptied by a later send.
        myParams = new ArrayList<NameValuePair>();
        myParams.add(new BasicNameValuePair("params", jsonObject.toString()));
        MyHttpUtil.request_post("https://service.example/api", requestId, myParams, uid, ses_id, responseCallback, showProgress, "", methodName);
    }

    /**
     * Wraps the body the same way as sendRequest, but goes through MyHttpUtil.request so the
     * bitmap and the isgone string travel with it. The parameter order differs from sendRequest:
     * showProgress and the callback come before uid and ses_id. Check argument positions when
     * adding a caller.
     */
    public static void sendImgRequest(JSONObject jsonObject, int requestId, boolean showProgress, ResponseCallback responseCallback, String uid, String ses_id, Bitmap bitmap, String isgone, String methodName) {
        // This logs the full JSON body, unlike sendRequest. reqSendImg, the caller in this class,
        // puts an empty data object in it, so the log line shows only the empty data and the biz
        // name.
        LogUtil.log("=json=" + jsonObject);
        myParams = new ArrayList<NameValuePair>();
        myParams.add(new BasicNameValuePair("params", jsonObject.toString()));
        MyHttpUtil.request("https://service.example/api", requestId, myParams, responseCallback, bitmap, showProgress, isgone, uid, ses_id, methodName);
    }

    /**
     * Version check sent with no user identity. The body carries only the constant usr_device_type
     * "0", the header uid and session are both "", the request id is 265, and showProgress is
     * false.
     */
    public void reqUpdate(ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        // If any put below throws, the empty catch drops the exception and the request is still
        // sent with whatever keys were added before the failure. Every method in this class
        // follows the same pattern.
        try {
            JSONObject object1 = new JSONObject();
            object1.put("usr_device_type", "0");

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.synchronous.data.appVersion");
        } catch (Exception e) {
        }


        sendRequest(jsonObject, 265, "", "", false,
                responseCallback, "com.ygwl.api.v1.synchronous.data.appVersion");
    }

    /**
     * Login call. The username and password go into data as usr_username and usr_password. The
     * header uid and session are "" because no user identity is sent yet. Request id 301, no
     * progress flag.
     */
    public void reqLogin(String userName, String pwd, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("usr_username", userName);
            object1.put("usr_password", pwd);

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.login");
        } catch (Exception e) {
        }

        sendRequest(jsonObject, 301, "", "", false,
                responseCallback, "com.ygwl.api.v1.user.login");
    }

    /**
     * Sends only the code supplied by the caller, under the key "code", to the wx.login biz. There
     * is no header identity, the request id is 482 and showProgress is false.
     */
    public void wxLogin(String code, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("code", code);

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.wx.login");
        } catch (Exception e) {
        }

        sendRequest(jsonObject, 482, "", "", false,
                responseCallback, "com.ygwl.api.v1.wx.login");

    }

    /**
     * The coupon code and token appear twice: in the body as uid and usr_token, and as the header
     * uid and session. The caller's login_type is added to the body. Request id 199.
     */
    public void WebShop(String login_type, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("usr_token", userInfo != null ? userInfo.getToken() : "");
            object1.put("login_type", login_type);

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.loginWeb");
        } catch (Exception e) {
        }

        // Header uid and session fall back to "" when no user is loaded. The body values above
        // fall back the same way.
        sendRequest(jsonObject, 199, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "", false,
                responseCallback, "com.ygwl.api.v1.user.loginWeb");
    }


    /**
     * Asks for an SMS code for usr_username, with sms_source set from the caller's from value.
     * This is the one unauthenticated call in this class that sets showProgress to true. Its
     * request id is 0.
     */
    public void reqGetCode(String userName, String from, ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("usr_username", userName);
            object1.put("sms_source", from);

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.sms.getCode");
        } catch (Exception e) {
        }

        sendRequest(jsonObject, 0, "", "", true,
                responseCallback, "com.ygwl.api.v1.sms.getCode");
    }

    /**
     * Registration body combining the username, the SMS code and the password. Like the other
     * pre-login calls it sends empty header identity. Request id 1.
     */
    public void reqRegister(String userName, String pwd, String code, ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("usr_username", userName);
            object1.put("sms_code", code);
            object1.put("usr_password", pwd);

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.register");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1, "", "", false,
                responseCallback, "com.ygwl.api.v1.user.register");
    }


    /**
     * The biz actually sent is user.findPwd, not a separate check endpoint. The body holds the
     * username and the SMS code. The header identity is empty and the request id is 402.
     */
    public void reqCheckCode(String userName, String code, ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("usr_username", userName);
            object1.put("sms_code", code);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.findPwd");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 402, "", "", false,
                responseCallback, "com.ygwl.api.v1.user.findPwd");
    }

    /**
     * Sends the username and the new password only, with no SMS code and no header identity, to
     * modifyPwdByUnLogin. Request id 400.
     */
    public void reqModifyPwdUnLogin(String userName, String pwd,
                                    ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("usr_username", userName);
            object1.put("usr_password", pwd);

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.modifyPwdByUnLogin");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 400, "", "", false,
                responseCallback, "com.ygwl.api.v1.user.modifyPwdByUnLogin");

    }

    /**
     * Logged-in password change. The current user's coupon code and token go in the header and as
     * the body uid. The old password, the new password and the repeated new password are sent
     * exactly as given, with no comparison done here. Request id 401.
     */
    public void reqModifyPwdIsLogin(String oldPwd, String newPwd,
                                    String newRepwd, ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("usr_old_password", oldPwd);
            object1.put("usr_password", newPwd);
            object1.put("usr_repassword", newRepwd);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.modifyPwdByLogin");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 401, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                false, responseCallback, "com.ygwl.api.v1.user.modifyPwdByLogin");

    }


    /**
     * Profile update. nickName, sex, old, height and weight are stored under usr_name, usr_gender,
     * usr_birthday, usr_height and usr_weight. They are all passed as strings with no conversion.
     */
    public void reqModifyUserInfo(String nickName, String sex,
                                  String old, String height, String weight, String url,
                                  ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("usr_name", nickName);
            object1.put("usr_gender", sex);
            object1.put("usr_birthday", old);
            object1.put("usr_height", height);
            object1.put("usr_weight", weight);

            // The "files" key is always present. The array stays empty when
            // StringUtil.isStringEmpty(url) is true, and otherwise holds just the url. For
            // example, url "a.jpg" gives "files":["a.jpg"], and url "" gives "files":[].
            JSONArray array = new JSONArray();
            if (!StringUtil.isStringEmpty(url)) {
                array.put(url);
            }
            object1.put("files", array);

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.modify");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 600, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "", false,
                responseCallback, "com.ygwl.api.v1.user.modify");

    }

    /**
     * Upload goes through sendImgRequest so the bitmap is attached. The data object is empty and
     * the header identity comes from userInfo. showProgress and isgone are passed straight through
     * from the caller. Request id 900.
     */
    public void reqSendImg(ResponseCallback responseCallback, boolean showProgress, Bitmap bitmap, String isgone) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.file.uploader");
        } catch (Exception e) {
        }

        sendImgRequest(jsonObject, 900, showProgress,
                responseCallback, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "", bitmap, isgone, "com.ygwl.api.v1.file.uploader");

    }

    /**
     * Sends the uid and the agency id under agt_id to about.readPlatformUrl with showProgress set.
     * Request id 215.
     */
    public void reqReadPlatformUrl(String agencyId, ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("agt_id", agencyId);

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.about.readPlatformUrl");
        } catch (Exception e) {
        }

        sendRequest(jsonObject, 215, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                true, responseCallback, "com.ygwl.api.v1.about.readPlatformUrl");
    }

    /**
     * Body holds only the uid. The call is sent with showProgress set and request id 180.
     */
    public void reqAbout(ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.about.read");
        } catch (Exception e) {
        }

        sendRequest(jsonObject, 180, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                true, responseCallback, "com.ygwl.api.v1.about.read");
    }

    /**
     * Lists the current user's machines. The same coupon code goes in the body uid and the header
     * uid. showProgress is set and the request id is 221.
     */
    public void reqDeviceList(ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.machine.listByUser");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 221, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                true, responseCallback, "com.ygwl.api.v1.machine.listByUser");
    }

    /**
     * Sends the machine code as umr_machine_code and the caller's mae_type, without the progress
     * flag. Request id 226.
     */
    public void reqDeviceCheck(String machineCode, String mae_type, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("umr_machine_code", machineCode);
            object1.put("mae_type", mae_type);

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.machine.checkByUser");
        } catch (Exception e) {
        }

        sendRequest(jsonObject, 226, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                false, responseCallback, "com.ygwl.api.v1.machine.checkByUser");

    }

    /**
     * Bind request. The nickname goes under umr_name next to umr_machine_code. showProgress is set
     * and the request id is 222. reqDeviceChangeName sends the same keys to a different biz.
     */
    public void reqDeviceBind(String machineCode, String nickName, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("umr_machine_code", machineCode);
            object1.put("umr_name", nickName);

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.machine.bindByUser");
        } catch (Exception e) {
        }

        sendRequest(jsonObject, 222, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "", true,
                responseCallback, "com.ygwl.api.v1.machine.bindByUser");


    }

    /**
     * Only the machine code identifies what to unbind. No name is sent. showProgress is set and
     * the request id is 224.
     */
    public void reqDeviceUnBind(String machineCode, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("umr_machine_code", machineCode);

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.machine.unBindByUser");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 224, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "", true,
                responseCallback, "com.ygwl.api.v1.machine.unBindByUser");


    }

    /**
     * The body keys match reqDeviceBind exactly. Only the biz (machine.modifyByUser) and the
     * request id (225) tell the two apart.
     */
    public void reqDeviceChangeName(String machineCode, String nickName, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("umr_machine_code", machineCode);
            object1.put("umr_name", nickName);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.machine.modifyByUser");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 225, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                true, responseCallback, "com.ygwl.api.v1.machine.modifyByUser");


    }

    /**
     * agencyCode is sent under agt_id, the same key that reqAgencyInfo and reqReadPlatformUrl use
     * for an agency id. showProgress is set and the request id is 502.
     */
    public void reqAgencyBind(String agencyCode, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("agt_id", agencyCode);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.agent.createByUser");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 502, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                true, responseCallback, "com.ygwl.api.v1.agent.createByUser");

    }

    /**
     * Mirror of reqAgencyBind with the same agt_id body, sent to agent.removeByUser with request
     * id 503 and showProgress set.
     */
    public void reqAgencyUnBind(String agencyCode, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("agt_id", agencyCode);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.agent.removeByUser");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 503, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                true, responseCallback, "com.ygwl.api.v1.agent.removeByUser");


    }

    /**
     * Reads one agency by agt_id without the progress flag. Request id 702.
     */
    public void reqAgencyInfo(String agencyId, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("agt_id", agencyId);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.agent.read");
        } catch (Exception e) {
        }

        sendRequest(jsonObject, 702, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                false, responseCallback, "com.ygwl.api.v1.agent.read");

    }

    /**
     * Paged agency info list with type sent as iat_type and a page size of "10". nowPage is a
     * string here, so pageNum 3 goes out as "3".
     */
    public void reqAgencyInfoList(String agencyId, String type, int pageNum, ResponseCallback responseCallback) {

        // Page 1 is a fresh load, so the cached list in AgencyHandle is emptied before the
        // request. Whatever is filled in from the response then starts from an empty list, while
        // later pages leave the list as it is.
        if (pageNum == 1) {
            if (AgencyHandle.getIns().getList() != null) {
                AgencyHandle.getIns().getList().clear();
            }
        }
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("agt_id", agencyId);
            object1.put("iat_type", type);
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.info.agt.list");


        } catch (Exception e) {
        }
        sendRequest(jsonObject, 701, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                false, responseCallback, "com.ygwl.api.v1.info.agt.list");

    }

    /**
     * Same paging scheme as reqAgencyInfoList, but with no agt_id and the type sent as iss_type.
     * The cache cleared on page 1 is AgencyHandle's platform list. Request id 704.
     */
    public void reqPlatformInfoList(String type, int pageNum, ResponseCallback responseCallback) {

        if (pageNum == 1) {
            if (AgencyHandle.getIns().getPlatformInfoList() != null) {
                AgencyHandle.getIns().getPlatformInfoList().clear();
            }
        }
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("iss_type", type);
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.info.sys.list");


        } catch (Exception e) {
        }
        sendRequest(jsonObject, 704, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                false, responseCallback, "com.ygwl.api.v1.info.sys.list");

    }

    /**
     * Generic key/value read: idName goes under "key" and id under "value", sent to share.read
     * with showProgress set. Request id 150.
     */
    public void reqShareCallback(String idName, String id, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("key", idName);
            object1.put("value", id);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.share.read");
        } catch (Exception e) {
        }

        sendRequest(jsonObject, 150, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                true, responseCallback, "com.ygwl.api.v1.share.read");
    }

    /**
     * Reports the device and its machine. The constant "0" goes under ude_device_type and the imei
     * under ude_device_code, followed by the machine type, code and version. The uid test is
     * written as == null, which gives the same result as the != null form used elsewhere. Request
     * id 10101.
     */
    public void reqImeiAndMachineUpdate(String imei,
                                        String machineCode, String mae_type, String machineVersion,
                                        ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();


        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo == null ? "" : userInfo.getCouponCode());
            object1.put("ude_device_type", "0");
            object1.put("ude_device_code", imei);
            object1.put("mae_type", mae_type);
            object1.put("mae_machine_code", machineCode);
            object1.put("mae_version", machineVersion);

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.modifyDevice");
        } catch (Exception e) {
        }

        sendRequest(jsonObject, 10101,
                userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.user.modifyDevice");

    }

    /**
     * Cash-out request. uctid, the Alipay account and the Alipay name go under uct_id,
     * uil_alipay_account and uil_alipay_name exactly as given. Request id 1688.
     */
    public void reqApplyCash(String uctid, String alipaycount, String alipayname, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo == null ? "" : userInfo.getCouponCode());
            object1.put("uct_id", uctid);
            object1.put("uil_alipay_account", alipaycount);
            object1.put("uil_alipay_name", alipayname);

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.applyCash");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1688,
                userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.user.applyCash");

    }



    /**
     * Sends four push settings as strings, unchanged: scheme, wenzhang, reply and usr_is_push_plan
     * become usr_is_push_scheme, usr_is_push_article, usr_is_push_reply and usr_is_push_plan.
     * Request id 10103.
     */
    public void reqPushUpdate(String scheme, String wenzhang, String reply, String usr_is_push_plan, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo == null ? "" : userInfo.getCouponCode());
            object1.put("usr_is_push_scheme", scheme);
            object1.put("usr_is_push_article", wenzhang);
            object1.put("usr_is_push_reply", reply);
            object1.put("usr_is_push_plan", usr_is_push_plan);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.modifyDeviceStatus");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 10103,
                userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.user.modifyDeviceStatus");

    }

    /**
     * The v1 home index, with only the uid in the body. reqHomeInfo2 and reqHomeInfo3 send the
     * same body to the v2 and v3 index bizes, with request ids 11201 and 11203. This one uses
     * 11001.
     */
    public void reqHomeInfo(ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.info.home.index");
        } catch (Exception e) {
        }

        sendRequest(jsonObject, 11001, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "", false,
                responseCallback, "com.ygwl.api.v1.info.home.index");

    }

    /**
     * Paged home list filtered by type id and title. On page 1 it first empties HomeHandle's
     * detail list. Request id 11002.
     */
    public void reqHomeList(String typeId, String title, int pageNum, ResponseCallback responseCallback) {

        if (pageNum == 1) {
            if (HomeHandle.getIns().getListDetail() != null) {
                HomeHandle.getIns().getListDetail().clear();
            }
        }
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("ihe_info_home_type", typeId);
            object1.put("ihe_title", title);
            // nowPage is put as an int here, so pageNum 2 serializes as 2 rather than "2". Most
            // other paged calls in this class send it as a string.
            object1.put("nowPage", pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.info.home.list");


        } catch (Exception e) {
        }
        sendRequest(jsonObject, 11002, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                false, responseCallback, "com.ygwl.api.v1.info.home.list");

    }

    /**
     * v3 store list. It clears HomeHandle's store list on page 1 and, like reqHomeList, sends
     * nowPage as a JSON number. Request id 11003.
     */
    public void reqHomeStoreList(int pageNum, ResponseCallback responseCallback) {
        if (pageNum == 1) {
            if (HomeHandle.getIns().getStoreList() != null) {
                HomeHandle.getIns().getStoreList().clear();
            }
        }

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("nowPage", pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v3.info.home.listByStore");


        } catch (Exception e) {
        }
        sendRequest(jsonObject, 11003, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                false, responseCallback, "com.ygwl.api.v3.info.home.listByStore");

    }

    /**
     * Paged daily info list with the title under idy_title. On page 1 it first empties the
     * DailyInfoHandle list. This list call sets showProgress. Request id 10502 is not used here;
     * the id is 10501.
     */
    public void reqDailyInfoList(String title, int pageNum, ResponseCallback responseCallback) {

        if (pageNum == 1) {
            if (DailyInfoHandle.getIns().getList() != null) {
                DailyInfoHandle.getIns().getList().clear();
            }
        }
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("idy_title", title);
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.info.daily.list");


        } catch (Exception e) {
        }
        sendRequest(jsonObject, 10501, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                true, responseCallback, "com.ygwl.api.v1.info.daily.list");

    }

    /**
     * Marks support on one daily item. The item id goes under ids_info_daily_id and zan under
     * ids_is_support, both as strings. Request id 10502.
     */
    public void reqDailyInfoZan(String id, String zan, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("ids_info_daily_id", id);
            object1.put("ids_is_support", zan);

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.info.daily.support");
        } catch (Exception e) {
        }

        sendRequest(jsonObject, 10502, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "", false,
                responseCallback, "com.ygwl.api.v1.info.daily.support");

    }

    /**
     * Paged list sent to info.find.listFirst with showProgress set. Unlike reqDailyInfoList, no
     * cached list is cleared on page 1. Request id 321.
     */
    public void reqBaikeList(int pageNum, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.info.find.listFirst");


        } catch (Exception e) {
        }
        sendRequest(jsonObject, 321, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                true, responseCallback, "com.ygwl.api.v1.info.find.listFirst");

    }

    /**
     * Same body as reqBaikeList, sent to info.find.listSecond with showProgress set and request id
     * 331. No cache is cleared.
     */
    public void reqShuomingList(int pageNum, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.info.find.listSecond");


        } catch (Exception e) {
        }
        sendRequest(jsonObject, 331, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                true, responseCallback, "com.ygwl.api.v1.info.find.listSecond");

    }

    /**
     * Scene list for the stored machine type, with the search term sent as sse_name. On page 1 it
     * first empties RecipeHandle's scene list. Request id 510.
     */
    public void reqSceneList(String search, int pageNum, ResponseCallback responseCallback) {
        if (pageNum == 1) {
            if (RecipeHandle.getIns().getSceneList() != null) {
                RecipeHandle.getIns().getSceneList().clear();
            }
        }
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            // The machine type comes from the "machine_type" preference. If that preference has
            // never been stored, the default "" is sent.
            object1.put("usr_machine_type", MySharedPreferences.getIns().getString("machine_type", ""));
            // The preference is read a second time, with the same key and default, just for the
            // log line.
            LogUtil.log("===MACHINE_TYPE===" + MySharedPreferences.getIns().getString("machine_type", ""));

            object1.put("sse_name", search);
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.scheme.sceneList");
        } catch (Exception e) {
        }

        sendRequest(jsonObject, 510, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                false, responseCallback, "com.ygwl.api.v1.scheme.sceneList");


    }

    /**
     * Empties RecipeHandle's label list on every call, before the request. The call has no page
     * parameter. The scene id goes under sse_id and the request id is 520.
     */
    public void reqLabelList(String sceneId, ResponseCallback responseCallback) {

        RecipeHandle.getIns().getLabelList().clear();
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("sse_id", sceneId);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.scheme.labelList");


        } catch (Exception e) {
        }
        sendRequest(jsonObject, 520, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.scheme.labelList");

    }

    /**
     * Scheme list filtered by title, scene id and label id (sce_title, sse_id, sll_id). On page 1
     * it first empties RecipeHandle's scheme list. Request id 531.
     */
    public void reqSchemeList(String schemeTitle, String sceneId, String labelId, int pageNum, ResponseCallback responseCallback) {
        if (pageNum == 1) {
            if (RecipeHandle.getIns().getSchemeList() != null) {
                RecipeHandle.getIns().getSchemeList().clear();
            }
        }
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("sce_title", schemeTitle);
            object1.put("sse_id", sceneId);
            object1.put("sll_id", labelId);
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.scheme.list");


        } catch (Exception e) {
        }
        sendRequest(jsonObject, 531, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                false, responseCallback, "com.ygwl.api.v1.scheme.list");

    }

    /**
     * Paged scheme.listByStore call. On page 1 it first empties RecipeHandle's my-scheme list.
     * Request id 10505.
     */
    public void reqMySchemeList(int pageNum, ResponseCallback responseCallback) {
        if (pageNum == 1) {
            if (RecipeHandle.getIns().getMySchemeList() != null) {
                RecipeHandle.getIns().getMySchemeList().clear();
            }
        }
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.scheme.listByStore");


        } catch (Exception e) {
        }
        sendRequest(jsonObject, 10505, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                false, responseCallback, "com.ygwl.api.v1.scheme.listByStore");

    }


    /**
     * Sends the scheme id under sce_id to scheme.use with showProgress set. Request id 532.
     */
    public void reqSchemeUse(String schemeId, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("sce_id", schemeId);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.scheme.use");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 532, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                true, responseCallback, "com.ygwl.api.v1.scheme.use");

    }

    /**
     * Key/value lookup sent to share.readByShareCode. The body has the same shape as
     * reqShareCallback but no progress flag. Request id 533.
     */
    public void reqReadShareCode(String key, String value, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("key", key);
            object1.put("value", value);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.share.readByShareCode");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 533, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                false, responseCallback, "com.ygwl.api.v1.share.readByShareCode");


    }


    /**
     * Usage log. The machine code comes from the "machine_address" preference, with "" if it is
     * unset. mode, lidu and time are sent as uul_scheme_mode_id, uul_strength_size and
     * uul_use_time. Request id 431.
     */
    public void reqUploadUseInfo(String schemeId, String mode, String lidu, String time, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("uul_scheme_id", schemeId);
            object1.put("uul_machine_code", MySharedPreferences.getIns().getString("machine_address", ""));
            object1.put("uul_scheme_mode_id", mode);
            object1.put("uul_strength_size", lidu);
            object1.put("uul_use_time", time);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.use.log.use");
        } catch (Exception e) {
        }
        // Logs the same preference value again after the body is built. The read does not change
        // what was already put into the body.
        LogUtil.log("======Device MAC======" + MySharedPreferences.getIns().getString("machine_address", ""));

        sendRequest(jsonObject, 431, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                false, responseCallback, "com.ygwl.api.v1.user.use.log.use");


    }

    /**
     * The body carries no uid. The imei goes under mud_device_code and the device code under
     * mae_machine_code. The header still sends the user's coupon code and token when a user is
     * loaded. showProgress is set and the request id is 10004.
     */
    public void reqUploadDeviceCode(String imei, String deviceCode, String machineVersion, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("mud_device_code", imei);
            object1.put("mae_machine_code", deviceCode);
            object1.put("mae_version", machineVersion);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.machine.upload.read");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 10004, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                true, responseCallback, "com.ygwl.api.v1.machine.upload.read");


    }

    /**
     * Adds a collection entry identified by the key/value pair. It has the same body as
     * reqDisCollection and differs only in biz and request id (10005 here). showProgress is set.
     */
    public void reqCollection(String key, String value, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("key", key);
            object1.put("value", value);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.store.collection");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 10005, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                true, responseCallback, "com.ygwl.api.v1.store.collection");


    }

    /**
     * Removes the entry that reqCollection adds, using the same key/value body,
     * store.cancelCollection and request id 10006, with showProgress set.
     */
    public void reqDisCollection(String key, String value, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("key", key);
            object1.put("value", value);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.store.cancelCollection");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 10006, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                true, responseCallback, "com.ygwl.api.v1.store.cancelCollection");


    }

    /**
     * Support toggle for a key/value target, with zan sent under is_support. reqZan100007 sends an
     * identical body to the same like.support biz. The two calls differ only in request id: 10007
     * here and 1102 there.
     */
    public void reqZan(String key, String value, String zan, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("key", key);
            object1.put("value", value);
            object1.put("is_support", zan);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.like.support");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 10007, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "",
                false, responseCallback, "com.ygwl.api.v1.like.support");


    }

    /**
     * Sends the agent id under agt_id to password.red.envelope.read. Request id 12001.
     */
    public void reqGetRedPackageWord(String agentId, ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("agt_id", agentId);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.password.red.envelope.read");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 12001, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.password.red.envelope.read");

    }

    /**
     * The v1 user read, with only the uid in the body and request id 500. reqReadUserInfo2 sends
     * the same body to the v2 biz with id 501.
     */
    public void reqReadUserInfo(ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.read");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 500, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.user.read");

    }

    /**
     * Same body as reqReadUserInfo, sent to api.v2 user.read with request id 501.
     */
    public void reqReadUserInfo2(ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v2.user.read");

        } catch (Exception e) {
        }
        sendRequest(jsonObject, 501, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v2.user.read");

    }

    /**
     * Paged cash history: the uid plus nowPage and limit "10" as strings. No cache is cleared.
     * Request id 552.
     */
    public void reqapplyhistory(int pageNum,

                                ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.listCash");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 552, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.user.listCash");
    }

    /**
     * Paged list sent to user.listFan with the fan id under usr_fan_id and the order_type given by
     * the caller. Request id 555.
     */
    public void reqFanList(String fansid, String order_type, int pageNum,
                           ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("nowPage", "" + pageNum);
            object1.put("usr_fan_id", fansid);
            object1.put("order_type", order_type);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.listFan");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 555, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.user.listFan");
    }

    /**
     * The body is identical to reqFanList's. Only the biz (user.listFanClub) and the request id
     * (515) differ.
     */
    public void reqMoreGuanzhuList(String fansid, String order_type, int pageNum,
                                   ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("nowPage", "" + pageNum);
            object1.put("usr_fan_id", fansid);
            object1.put("order_type", order_type);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.listFanClub");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 515, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.user.listFanClub");
    }

    /**
     * The fansid parameter is sent under orr_buy_user_code, not usr_fan_id as in the two methods
     * above. Request id 556.
     */
    public void reqFansGetList(String fansid, int pageNum,
                               ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("nowPage", "" + pageNum);
            object1.put("orr_buy_user_code", fansid);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.listFanOffer");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 556, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.user.listFanOffer");
    }

    /**
     * Paged user.listIdealLog call. On page 1 it first empties MineHandle's check list. Request id
     * 243.
     */
    public void reqCheckList(int pageNum,

                             ResponseCallback responseCallback) {

        if (pageNum == 1) {
            if (MineHandle.getIns().getCheckList() != null) {
                MineHandle.getIns().getCheckList().clear();
            }
        }
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.listIdealLog");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 243, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.user.listIdealLog");
    }

    /**
     * The start and end times are passed through as given strings under startTime and endTime. No
     * format is applied here. Request id 558.
     */
    public void reqfansconsume(String stime, String etime, int pageNum,
                               ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("startTime", stime);
            object1.put("endTime", etime);
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.listFanSales");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 558, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.user.listFanSales");

    }

    /**
     * Edits remarks for one fan. fId, name, tel and remark become user_remark_id,
     * user_remark_name, user_remark_tel and user_remark. Request id 1121.
     */
    public void reqModifyFansRemark(String fId, String name, String tel,
                                    String remark, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("user_remark_id", fId);
            object1.put("user_remark_name", name);
            object1.put("user_remark_tel", tel);
            object1.put("user_remark", remark);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.modifyFanRemark");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1121, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.user.modifyFanRemark");

    }

    /**
     * v2 home list with a page size of "30". reqStart11022_3 sends the same keys and biz with
     * "10". The two also differ in request id: 1101 here and 1301 there.
     */
    public void reqStart11022(String ihe_info_home_type, String ihe_title, int pageNum, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("ihe_info_home_type", ihe_info_home_type);
            object1.put("ihe_title", ihe_title);
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "30");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v2.info.home.list");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1101, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v2.info.home.list");

    }

    /**
     * Same biz and body keys as reqStart11022, but the limit is "10" and the request id is 1301.
     */
    public void reqStart11022_3(String ihe_info_home_type, String ihe_title, int pageNum, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("ihe_info_home_type", ihe_info_home_type);
            object1.put("ihe_title", ihe_title);
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v2.info.home.list");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1301, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v2.info.home.list");

    }

    /**
     * Same like.support body as reqZan, sent with request id 1102.
     */
    public void reqZan100007(String key, String value, String is_support,
                             ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("key", key);
            object1.put("value", value);
            object1.put("is_support", is_support);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.like.support");

        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1102, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.like.support");

    }

    /**
     * Paged comments for one home item, identified by ihe_id. Request id 1103.
     */
    public void reqHomeCommentList(String ihe_id, int pageNum,
                                   ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("ihe_id", ihe_id);
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.info.home.listComment");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1103, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.info.home.listComment");

    }

    /**
     * Posts a new comment on a home item. The item id goes under ihr_info_home_id and the text
     * under ihr_content. Request id 1104.
     */
    public void reqHomeCommentReply(String ihr_info_home_id, String ihr_content,
                                    ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("ihr_info_home_id", ihr_info_home_id);
            object1.put("ihr_content", ihr_content);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.info.home.comment");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1104, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.info.home.comment");

    }

    /**
     * Replies to an existing comment by its ihr_id rather than to the item itself, using the
     * replyComment biz. Request id 1105.
     */
    public void reqHomeCommentItemReply(String ihr_id, String ihr_content,
                                        ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("ihr_id", ihr_id);
            object1.put("ihr_content", ihr_content);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.info.home.replyComment");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1105, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.info.home.replyComment");

    }


    /**
     * v2 home index with only the uid in the body. Request id 11201.
     */
    public void reqHomeInfo2(ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v2.info.home.index");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 11201, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v2.info.home.index");

    }

    /**
     * Paged list for one board, identified by sun_sun_board_id and sorted by the caller's
     * order_type. Request id 12002.
     */
    public void reqSocialsunList(String sun_sun_board_id, String order_type, int pageNum,
                                 ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("sun_sun_board_id", sun_sun_board_id);
            object1.put("order_type", order_type);
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.sun.list");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 12002, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.sun.list");

    }

    /**
     * Creates a post. All nine caller strings, including the width, height and anonymity flag, are
     * copied verbatim into the body with no conversion. Request id 12003.
     */
    public void reqSunAdd(String sun_sun_board_id, String sun_content,
                          String sun_cover, String sun_width, String sun_height,
                          String rcn_id, String res_id, String ree_id,
                          String sun_is_anonymous,
                          ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("sun_sun_board_id", sun_sun_board_id);
            object1.put("sun_content", sun_content);
            object1.put("sun_cover", sun_cover);
            object1.put("sun_width", sun_width);
            object1.put("sun_height", sun_height);
            object1.put("rcn_id", rcn_id);
            object1.put("res_id", res_id);
            object1.put("ree_id", ree_id);
            object1.put("sun_is_anonymous", sun_is_anonymous);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.sun.create");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 12003, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.sun.create");

    }

    /**
     * Paged comments for one sun_id from sun.listComment. reqOrgSunCommentList sends the same body
     * to case.listComment and reuses request id 1106.
     */
    public void reqSunCommentList(String sun_id, int pageNum,
                                  ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("sun_id", sun_id);
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.sun.listComment");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1106, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.sun.listComment");

    }


    /**
     * Same body and request id (1106) as reqSunCommentList. The biz is case.listComment instead.
     */
    public void reqOrgSunCommentList(String sun_id, int pageNum,
                                     ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("sun_id", sun_id);
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.case.listComment");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1106, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.case.listComment");

    }


    /**
     * Reply to a comment identified by sry_id, with the target given as sry_key/sry_value. It
     * shares request id 1107 with reqOrgSunCommentItemReply, which sends to case.replyComment.
     */
    public void reqSunCommentItemReply(String sry_id, String sry_content,
                                       String sry_key, String sry_value,
                                       ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("sry_id", sry_id);
            object1.put("sry_content", sry_content);
            object1.put("sry_key", sry_key);
            object1.put("sry_value", sry_value);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.sun.replyComment");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1107, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.sun.replyComment");

    }

    /**
     * Same body and request id (1107) as reqSunCommentItemReply, sent to case.replyComment.
     */
    public void reqOrgSunCommentItemReply(String sry_id, String sry_content,
                                          String sry_key, String sry_value,
                                          ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("sry_id", sry_id);
            object1.put("sry_content", sry_content);
            object1.put("sry_key", sry_key);
            object1.put("sry_value", sry_value);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.case.replyComment");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1107, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.case.replyComment");

    }


    /**
     * New comment on a post identified by sry_sun_id, with a key/value target. It shares request
     * id 1108 with reqOrgSunCommentReply.
     */
    public void reqSunCommentReply(String sry_sun_id, String sry_content,
                                   String sry_key, String sry_value,
                                   ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("sry_sun_id", sry_sun_id);
            object1.put("sry_content", sry_content);
            object1.put("sry_key", sry_key);
            object1.put("sry_value", sry_value);

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.sun.comment");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1108, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.sun.comment");

    }


    /**
     * Same body and request id (1108) as reqSunCommentReply, sent to case.comment.
     */
    public void reqOrgSunCommentReply(String sry_sun_id, String sry_content,
                                      String sry_key, String sry_value,
                                      ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("sry_sun_id", sry_sun_id);
            object1.put("sry_content", sry_content);
            object1.put("sry_key", sry_key);
            object1.put("sry_value", sry_value);

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.case.comment");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1108, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.case.comment");

    }


    /**
     * Report on a key/value target with a report type id and text, sent to report.complain.
     * Request id 1109.
     */
    public void reqJubao(String key, String value, String ret_report_type_id,
                         String ret_content, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("key", key);
            object1.put("value", value);
            object1.put("ret_report_type_id", ret_report_type_id);
            object1.put("ret_content", ret_content);

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.report.complain");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1109, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.report.complain");

    }


    /**
     * data is attached before nowPage and limit are added. They still reach the server because
     * org.json's put stores a reference to object1, not a copy, and serialization only happens
     * later in sendRequest. Request id 1116.
     */
    public void reqHomeNewComment(int pageNum, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            jsonObject.put("data", object1);
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");

            jsonObject.put("biz", "com.ygwl.api.v1.info.home.listCommentByNew");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1116, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.info.home.listCommentByNew");

    }

    /**
     * Builds the body in the same order as reqHomeNewComment, so the same reference point applies.
     * It is sent to sun.listCommentByNew with request id 1110.
     */
    public void reqSunNewComment(int pageNum, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            jsonObject.put("data", object1);
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("biz", "com.ygwl.api.v1.sun.listCommentByNew");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1110, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.sun.listCommentByNew");

    }


    /**
     * Reads one post by sun_id from sun.read. reqOrgSunDetail sends the same body to case.read
     * with the same request id, 1111.
     */
    public void reqSunDetail(String sun_id, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("sun_id", sun_id);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.sun.read");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1111, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.sun.read");

    }


    /**
     * Same body and request id (1111) as reqSunDetail, sent to case.read.
     */
    public void reqOrgSunDetail(String sun_id, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("sun_id", sun_id);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.case.read");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1111, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.case.read");

    }


    /**
     * The current user's own posts, paged with limit "10". Request id 1113.
     */
    public void reqUserSunList(int pageNum, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();


        try {

            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.sun.listByUser");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1113, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.sun.listByUser");

    }


    /**
     * Removes one post by sun_id. Request id 1114.
     */
    public void reqUserSunDelete(String sun_id, ResponseCallback responseCallback) {


        JSONObject jsonObject = new JSONObject();


        try {

            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("sun_id", sun_id);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.sun.remove");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 1114, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.sun.remove");

    }


    /**
     * Sends only the uid to synchronous.data.newCommentByFlag. Request id 1115.
     */
    public void reqNewInfoTag(ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.synchronous.data.newCommentByFlag");
        } catch (Exception e) {
        }


        sendRequest(jsonObject, 1115, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.synchronous.data.newCommentByFlag");

    }


    /**
     * Reads one home item by ihe_id. Request id 1117.
     */
    public void reqHomeZixunDetail(String ihe_id, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");

            object1.put("ihe_id", ihe_id);

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.info.home.read");
        } catch (Exception e) {
        }


        sendRequest(jsonObject, 1117, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.info.home.read");

    }


    /**
     * Reads one scheme by sce_id from scheme.read. Request id 1122.
     */
    public void reqTuisongRead(String sce_id, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("sce_id", sce_id);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.scheme.read");
        } catch (Exception e) {
        }

        sendRequest(jsonObject, 1122, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.scheme.read");

    }


    /**
     * v3 home index with only the uid in the body. Request id 11203.
     */
    public void reqHomeInfo3(ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v3.info.home.index");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 11203, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v3.info.home.index");

    }


    /**
     * Paged list filtered by large id, small id and title, sent to info.home.listFirst. Request id
     * 12004.
     */
    public void reqHomeInfoStytle(String ihe_info_home_large_id,
                                  String ihe_info_home_small_id, String ihe_title, int pageNum, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("ihe_info_home_large_id", ihe_info_home_large_id);
            object1.put("ihe_info_home_small_id", ihe_info_home_small_id);
            object1.put("ihe_title", ihe_title);
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.info.home.listFirst");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 12004, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.info.home.listFirst");

    }


    /**
     * Sends only the uid, with no paging, to info.home.listHomeThird. Request id 12005.
     */
    public void reqTopInfo(ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.info.home.listHomeThird");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 12005, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.info.home.listHomeThird");

    }


    /**
     * Paged list filtered by large id only, sent to info.home.listSecond. Request id 12006.
     */
    public void reqHomeInfoStytle2(String ihe_info_home_large_id, int pageNum, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("ihe_info_home_large_id", ihe_info_home_large_id);
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.info.home.listSecond");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 12006, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.info.home.listSecond");

    }

    /**
     * Sends the keyword type under ksh_type to keywords.search.list. reqKeyWordRemove sends the
     * same body to search.remove. Request id 14001.
     */
    public void reqKeyWordSearchList(String ksh_type, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("ksh_type", ksh_type);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.keywords.search.list");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14001, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.keywords.search.list");

    }


    /**
     * Same body as reqKeyWordSearchList, sent to keywords.search.remove with request id 14002.
     */
    public void reqKeyWordRemove(String ksh_type, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("ksh_type", ksh_type);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.keywords.search.remove");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14002, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.keywords.search.remove");

    }


    /**
     * Search body with ksh_id, ksh_platform and ksh_name, sent to recipes.collocation.listSearch.
     * reqHomeSearch sends the same keys to home.page.indexSearch. Request id 14003.
     */
    public void reqSchemeSearch(String ksh_id, String ksh_platform, String ksh_name, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("ksh_id", ksh_id);
            object1.put("ksh_platform", ksh_platform);
            object1.put("ksh_name", ksh_name);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.collocation.listSearch");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14003, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.collocation.listSearch");

    }

    /**
     * Same keys as reqSchemeSearch, sent to home.page.indexSearch with request id 14029.
     */
    public void reqHomeSearch(String ksh_id, String ksh_platform, String ksh_name, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("ksh_id", ksh_id);
            object1.put("ksh_platform", ksh_platform);
            object1.put("ksh_name", ksh_name);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.home.page.indexSearch");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14029, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.home.page.indexSearch");

    }

    /**
     * The machine type comes from the caller here, unlike reqSceneList, which reads it from
     * preferences. Request id 14005.
     */
    public void reqSchemeSceneList(String usr_machine_type, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("usr_machine_type", usr_machine_type);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.collocation.listScene");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14005, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.collocation.listScene");

    }

    /**
     * Reads one collocation by rcn_id. Request id 14006.
     */
    public void reqSchemeRead(String rcn_id, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("rcn_id", rcn_id);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.collocation.read");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14006, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.collocation.read");

    }


    /**
     * Sends rcn_id and rcp_type to home.page.listInfoByFifth. Request id 14048.
     */
    public void reqSchemeInfo(String rcn_id, String rcp_type, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("rcn_id", rcn_id);
            object1.put("rcp_type", rcp_type);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.home.page.listInfoByFifth");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14048, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.home.page.listInfoByFifth");

    }

    /**
     * Unlike the fixed "10" used elsewhere, the page size comes from the caller. Both numbers are
     * turned into strings, so nowPage 1 with limit 20 sends "1" and "20". Request id 14007.
     */
    public void reqEvluateList(String rcn_id, String rte_evaluate_level, int nowPage, int limit, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("rcn_id", rcn_id);
            object1.put("rte_evaluate_level", rte_evaluate_level);
            object1.put("nowPage", "" + nowPage);
            object1.put("limit", "" + limit);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.collocation.listEvaluate");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14007, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.collocation.listEvaluate");

    }


    /**
     * Adds a collocation to the plan. rcn_id, res_id, the plan days and the push remind flag are
     * passed as given. Request id 14008.
     */
    public void reqAddToPlan(String rcn_id, String res_id, String rpn_plan_days, String rpn_push_remind, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("rcn_id", rcn_id);
            object1.put("res_id", res_id);
            object1.put("rpn_plan_days", rpn_plan_days);
            object1.put("rpn_push_remind", rpn_push_remind);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.plan.create");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14008, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.plan.create");

    }

    /**
     * Paged consult list for one rcn_id, with a caller-chosen limit sent as a string. Request id
     * 14009.
     */
    public void reqConsultList(String rcn_id, int nowPage, int limit, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("rcn_id", rcn_id);
            object1.put("nowPage", "" + nowPage);
            object1.put("limit", "" + limit);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.collocation.listConsult");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14009, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.collocation.listConsult");

    }

    /**
     * Submits a question for rcn_id with the caller's anonymity flag under rcc_is_anonymous.
     * Request id 14010.
     */
    public void reqConsultSubmit(String rcn_id, String rcc_question, String rcc_is_anonymous, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("rcn_id", rcn_id);
            object1.put("rcc_question", rcc_question);
            object1.put("rcc_is_anonymous", rcc_is_anonymous);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.collocation.createConsult");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14010, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.collocation.createConsult");

    }

    /**
     * The parameters arrive as type then content but are put as content then type. JSON key order
     * carries no meaning, so the body is the same either way. Request id 14040.
     */
    public void reqFeedBackSubMit(String mee_type, String mee_content, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("mee_content", mee_content);
            object1.put("mee_type", mee_type);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.about.createMessage");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14040, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.about.createMessage");
    }


    /**
     * Evaluation body: mee_id, rpn_id, content, level and anonymity flag, sent to
     * recipes.collocation.createEvaluate. Request id 14011.
     */
    public void reqSchemeEvaluate(String mee_id, String rpn_id, String rte_content, String rte_evaluate_level, String rte_is_anonymous, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("mee_id", mee_id);
            object1.put("rpn_id", rpn_id);
            object1.put("rte_content", rte_content);
            object1.put("rte_evaluate_level", rte_evaluate_level);
            object1.put("rte_is_anonymous", rte_is_anonymous);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.collocation.createEvaluate");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14011, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.collocation.createEvaluate");
    }

    /**
     * Reply body built in a local named object, not jsonObject. It has the same {data, biz} shape
     * with seven caller strings plus the uid. Request id 14012.
     */
    public void reqRecipesReplay(String rcn_id, String res_id, String ree_id, String rry_content, String rry_recipes_reply_id, String rry_cover, String rry_is_anonymous, ResponseCallback responseCallback) {
        JSONObject object = new JSONObject();
        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("rcn_id", rcn_id);
            object1.put("res_id", res_id);
            object1.put("ree_id", ree_id);
            object1.put("rry_content", rry_content);
            object1.put("rry_recipes_reply_id", rry_recipes_reply_id);
            object1.put("rry_cover", rry_cover);
            object1.put("rry_is_anonymous", rry_is_anonymous);
            object.put("data", object1);
            object.put("biz", "com.ygwl.api.v1.recipes.collocation.createRecipesReply");
        } catch (Exception e) {

        }
        sendRequest(object, 14012, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.collocation.createRecipesReply");

    }


    /**
     * Paged reply list for res_id and rry_id, with a caller-chosen limit. nowPage and limit are
     * sent as strings. Request id 14013.
     */
    public void reqRecipesReplayList(String res_id, String rry_id, int nowPage, int limit, ResponseCallback responseCallback) {
        JSONObject object = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("res_id", res_id);
            object1.put("rry_id", rry_id);
            object1.put("nowPage", "" + nowPage);
            object1.put("limit", "" + limit);
            object.put("data", object1);
            object.put("biz", "com.ygwl.api.v1.recipes.collocation.listRecipesReply");
        } catch (Exception e) {


        }
        sendRequest(object, 14013, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.collocation.listRecipesReply");
    }


    /**
     * Use-recipe body with nine caller strings (ids, machine type and code, storage, strength and
     * version) plus the uid. Request id 14014.
     */
    public void reqUseRecipe(String rhy_id, String rcn_id, String res_id, String ree_id, String rhy_machine_type, String rhy_machine_code, String rhy_storage, String rhy_strength_size, String mae_version, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("rhy_id", rhy_id);
            object1.put("rcn_id", rcn_id);
            object1.put("res_id", res_id);
            object1.put("ree_id", ree_id);
            object1.put("rhy_machine_type", rhy_machine_type);
            object1.put("rhy_machine_code", rhy_machine_code);
            object1.put("rhy_storage", rhy_storage);
            object1.put("rhy_strength_size", rhy_strength_size);
            object1.put("mae_version", mae_version);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.collocation.useRecipe");


        } catch (Exception e) {
        }
        String uids = userInfo != null ? userInfo.getCouponCode() : "";
        // Logs a fixed marker rather than the body, so none of the machine details reach the log
        // here.
        LogUtil.log("=reqUseRecipe==req=");

        sendRequest(jsonObject, 14014, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.collocation.useRecipe");

    }

    /**
     * Sends only the uid to home.page.index. Request id 14015.
     */
    public void reqNewHomeRead4(ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.home.page.index");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14015, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.home.page.index");

    }


    /**
     * Unpaged plan list with only the uid in the body. Request id 14017.
     */
    public void reqSchemePlanList(ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.plan.list");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14017, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.plan.list");

    }

    /**
     * Removes one plan entry by rpn_id. Request id 14018.
     */
    public void reqDelSchemePlan(String rpn_id, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("rpn_id", rpn_id);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.plan.remove");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14018, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.plan.remove");

    }


    /**
     * ids is one string passed as given. No splitting or joining happens here, so the caller
     * supplies the order in whatever form plan.order expects. Request id 14019.
     */
    public void reqArrangeSchemePlan(String ids, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("ids", ids);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.plan.order");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14019, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.plan.order");

    }

    /**
     * Reads one plan entry by rpn_id. Request id 14020.
     */
    public void reqSchemePlanRead(String rpn_id, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("rpn_id", rpn_id);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.plan.read");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14020, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.plan.read");

    }


    /**
     * Updates a plan entry's remaining days and push remind flag, both passed as strings. Request
     * id 14021.
     */
    public void reqPlanModify(String rpn_id, String rpn_surplus_days, String rpn_push_remind, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("rpn_id", rpn_id);
            object1.put("rpn_surplus_days", rpn_surplus_days);
            object1.put("rpn_push_remind", rpn_push_remind);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.plan.modify");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14021, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.plan.modify");

    }


    /**
     * Reads usage history for one res_id. Request id 14023.
     */
    public void reqSchemeUseHisRead(String res_id, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("res_id", res_id);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.use.read");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14023, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.use.read");

    }


    /**
     * Start-recipe body with rcn_id, res_id, ree_id and the machine type, code, storage and
     * version. The send itself is conditional, as described below.
     */
    public void reqStartRecipeUse(String rcn_id, String res_id, String ree_id, String rhy_machine_type, String rhy_machine_code, String rhy_storage, String mae_version, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("rcn_id", rcn_id);
            object1.put("res_id", res_id);
            object1.put("ree_id", ree_id);
            object1.put("rhy_machine_type", rhy_machine_type);
            object1.put("rhy_machine_code", rhy_machine_code);
            object1.put("rhy_storage", rhy_storage);
            object1.put("mae_version", mae_version);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.collocation.startRecipe");


        } catch (Exception e) {
        }

        // "" here means either no loaded user or a loaded user whose coupon code is "".
        String uids = userInfo != null ? userInfo.getCouponCode() : "";

        // Only sent when uids is non-empty. Otherwise the method returns without calling
        // sendRequest, so nothing is posted and the callback is not handed on. For example, with
        // no user loaded, uids is "" and nothing is sent.
        if (!uids.equals(""))
            sendRequest(jsonObject, 14024, userInfo != null ? userInfo.getCouponCode() : "", userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.collocation.startRecipe");

    }


    /**
     * Unpaged use-history list with only the uid in the body. Request id 14026.
     */
    public void reqSchemeUseHisList(ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.use.list");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14026, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.use.list");

    }


    /**
     * Removes one history entry by rue_id. Request id 14027.
     */
    public void reqSchemeUseHisRemove(String rue_id, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("rue_id", rue_id);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.use.remove");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14027, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.use.remove");

    }


    /**
     * Paged list filtered by title under ihe_title, with limit "10", sent to
     * home.page.listInfoByFirst. Request id 14028.
     */
    public void reqUseAnswerList(String title, int page, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("ihe_title", title);
            object1.put("nowPage", "" + page);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.home.page.listInfoByFirst");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14028, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.home.page.listInfoByFirst");

    }

    /**
     * v1 daily task read with request id 14030. reqDailyTaskWeb sends the same body to the v2 biz
     * with id 140301.
     */
    public void reqDailyTask(ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.daily.task.read");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14030, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.daily.task.read");

    }

    /**
     * Same uid-only body as reqDailyTask, sent to v2 daily.task.read with request id 140301.
     */
    public void reqDailyTaskWeb(ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v2.daily.task.read");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 140301, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v2.daily.task.read");

    }


    /**
     * Opens a chest at the caller's chest_level. reqOpenGoldBox sends no level and uses a
     * different biz. Request id 14031.
     */
    public void reqOpenBox(String chest_level, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("chest_level", chest_level);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.daily.task.openChest");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14031, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.daily.task.openChest");

    }

    /**
     * Paged list with a page size of "20", larger than the "10" most lists use. Sent to
     * listInfoByThird with request id 14032.
     */
    public void reqThesisList(String ihe_title, int nowPage, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("ihe_title", ihe_title);
            object1.put("nowPage", "" + nowPage);
            object1.put("limit", "20");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.home.page.listInfoByThird");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14032, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.home.page.listInfoByThird");

    }

    /**
     * Paged title-filtered list with limit "10", sent to home.page.listInfoBySecond. Request id
     * 14033.
     */
    public void reqBaseArticleList(String ihe_title, int nowPage, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("ihe_title", ihe_title);
            object1.put("nowPage", "" + nowPage);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.home.page.listInfoBySecond");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14033, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.home.page.listInfoBySecond");

    }

    /**
     * Sends limit "10" with no nowPage, so no page number is passed. Request id 14034.
     */
    public void reqHealthIndex(ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.home.page.readHealth");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14034, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.home.page.readHealth");

    }


    /**
     * Sends only the uid to daily.task.readHealth, a different biz from reqHealthIndex's
     * home.page.readHealth. Request id 14035.
     */
    public void reqIndexHealthList(ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.daily.task.readHealth");
        } catch (Exception e) {
        }

        sendRequest(jsonObject, 14035, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.daily.task.readHealth");

    }


    /**
     * Sends only the uid to v2 home.page.find. Request id 14036.
     */
    public void reqFindPage(ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v2.home.page.find");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14036, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v2.home.page.find");

    }


    /**
     * Binds a new phone number via wx.bindNewMoble, using the key usr_tel. reqBingPhone uses
     * usr_username for the same purpose under user.bindNewMoble. Request id 14037.
     */
    public void reqWXBingPhone(String usr_tel, String sms_code,
                               ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("usr_tel", usr_tel);
            object1.put("sms_code", sms_code);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.wx.bindNewMoble");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14037, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.wx.bindNewMoble");

    }

    /**
     * Same purpose as reqWXBingPhone, but the phone goes under usr_username and the biz is
     * user.bindNewMoble. Request id 140371.
     */
    public void reqBingPhone(String usr_username, String sms_code,
                             ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("usr_username", usr_username);
            object1.put("sms_code", sms_code);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.bindNewMoble");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 140371, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.user.bindNewMoble");

    }


    /**
     * Sends usr_tel and the SMS code to wx.bindOldMoble. Request id 140373.
     */
    public void reqWXUnBingPhone(String usr_tel, String sms_code,
                                 ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("usr_tel", usr_tel);
            object1.put("sms_code", sms_code);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.wx.bindOldMoble");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 140373, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.wx.bindOldMoble");

    }

    /**
     * Sends usr_username and the SMS code to user.bindOldMoble. Request id 140372.
     */
    public void reqUnBingPhone(String usr_username, String sms_code,
                               ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("usr_username", usr_username);
            object1.put("sms_code", sms_code);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.user.bindOldMoble");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 140372, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.user.bindOldMoble");

    }

    /**
     * Reads the user's device by agency id, machine type, code and version. Request id 14038.
     */
    public void reqReadMyDevice(String agt_id, String mae_type, String mae_machine_code, String mae_version, ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("agt_id", agt_id);
            object1.put("mae_type", mae_type);
            object1.put("mae_machine_code", mae_machine_code);
            object1.put("mae_version", mae_version);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.machine.readByUser");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14038, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.machine.readByUser");

    }

    /**
     * Paged search body with ksh_id, ksh_platform, ksh_type, ksh_name and the board id, sent to
     * sun.listSearch. Request id 12007.
     */
    public void reqSunSearchList(String ksh_id, String ksh_platform, String ksh_type,
                                 String ksh_name, String sun_sun_board_id, int pageNum, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("ksh_id", ksh_id);
            object1.put("ksh_platform", ksh_platform);
            object1.put("ksh_type", ksh_type);
            object1.put("ksh_name", ksh_name);
            object1.put("sun_sun_board_id", sun_sun_board_id);
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.sun.listSearch");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 12007, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.sun.listSearch");

    }

    /**
     * Paged list for one board, sent to sun.listByRecipes with limit "10". Request id 12010.
     */
    public void reqSunMineUseList(String sun_sun_board_id, String order_type, int pageNum,
                                  ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("sun_sun_board_id", sun_sun_board_id);
            object1.put("ksh_name", order_type);
            object1.put("nowPage", "" + pageNum);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.sun.listByRecipes");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 12010, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.sun.listByRecipes");

    }

    /**
     * Likes one reply, identified by rcn_id, res_id and rry_id together. Request id 12008.
     */
    public void reqSchemeCommentLike(String rcn_id, String res_id,
                                     String rry_id, ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("rcn_id", rcn_id);
            object1.put("res_id", res_id);
            object1.put("rry_id", rry_id);

            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.collocation.likeRecipesReply");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 12008, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.collocation.likeRecipesReply");
    }

    /**
     * Sends the caller's is_read_daily flag to about.readMessage. Request id 12009.
     */
    public void reqMessageRead(String is_read_daily, ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("is_read_daily", is_read_daily);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.about.readMessage");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 12009, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.about.readMessage");
    }

    /**
     * "" + 10 yields the string "10", the same page size other lists write literally. Request id
     * 14039.
     */
    public void reqSystemInfoList(int page, ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("nowPage", "" + page);
            object1.put("limit", "" + 10);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.about.listMessage");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14039, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.about.listMessage");
    }

    /**
     * Removes one message by mee_id. Request id 14041.
     */
    public void reqSystemInfoDelete(String mee_id, ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("mee_id", mee_id);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.about.removeMessage");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14041, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.about.removeMessage");

    }

    /**
     * Sends htk_type to daily.task.receiveHealth. Request id 14042.
     */
    public void reqHealthGetValue(String htk_type, ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("htk_type", htk_type);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.daily.task.receiveHealth");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14042, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.daily.task.receiveHealth");

    }

    /**
     * Sends rcn_id and the uid to home.page.listInfoByFourth. Request id 14043.
     */
    public void reqControlReadList(String rcn_id, ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("rcn_id", rcn_id);
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.home.page.listInfoByFourth");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14043, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.home.page.listInfoByFourth");

    }

    /**
     * The body carries no uid, only lts_type. The header still sends the user's coupon code and
     * token when a user is loaded. Request id 14044.
     */
    public void reqLanguageTip(String lts_type, ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("lts_type", lts_type);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.synchronous.data.listLanguageTemplates");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14044, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.synchronous.data.listLanguageTemplates");
    }

    /**
     * Sends the theme type under utl_type to synchronous.data.changeTheme. Request id 14045.
     */
    public void reqChangeSkin(String utl_type, ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("utl_type", utl_type);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.synchronous.data.changeTheme");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14045, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.synchronous.data.changeTheme");
    }

    /**
     * Sends only the uid to recipes.collocation.listMore. Request id 14046.
     */
    public void reqSchemeListMore(ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.collocation.listMore");
        } catch (Exception e) {
        }
        sendRequest(jsonObject, 14046, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.collocation.listMore");
    }

    /**
     * Stops a running recipe by rhy_id and reports the strength size. Request id 14047.
     */
    public void reqStopRecipe(String rhy_id, String rhy_strength_size, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("rhy_id", rhy_id);
            object1.put("rhy_strength_size", rhy_strength_size);
            jsonObject.put("data", object1);
            jsonObject.put("biz", "com.ygwl.api.v1.recipes.collocation.stopRecipe");
        } catch (Exception e) {
        }

        sendRequest(jsonObject, 14047, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.collocation.stopRecipe");
    }

    /**
     * From here to the end of the class, the body holds only "data" and has no "biz" key. The biz
     * name reaches MyHttpUtil only as the methodName argument. This call is paged with limit "10"
     * and uses request id 14049.
     */
    public void reqLabList(int page, ResponseCallback responseCallback){
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("nowPage", "" + page);
            object1.put("limit", "10");
            jsonObject.put("data", object1);

        } catch (Exception e) {
        }

        sendRequest(jsonObject, 14049, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.lab.list");
    }

    /**
     * Reads one lab entry by lab_id. Request id 14050.
     */
    public void reqLabRead(String lab_id, ResponseCallback responseCallback){
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("lab_id", lab_id);
            jsonObject.put("data", object1);

        } catch (Exception e) {
        }

        sendRequest(jsonObject, 14050, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.lab.read");
    }

    /**
     * ldl_ids and ldl_strengths are each one string passed as given, with no splitting here. The
     * name, age and lrt_is_me values are added unchanged. Request id 14051.
     */
    public void reqLabUse(String lab_id,String ldl_ids,String ldl_strengths,
                          String lrt_user_name,String lrt_user_age,String lrt_is_me,
                          ResponseCallback responseCallback){
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("lab_id", lab_id);
            object1.put("ldl_ids", ldl_ids);
            object1.put("ldl_strengths", ldl_strengths);
            object1.put("lrt_user_name", lrt_user_name);
            object1.put("lrt_user_age", lrt_user_age);
            object1.put("lrt_is_me", lrt_is_me);
            jsonObject.put("data", object1);

        } catch (Exception e) {
        }

        sendRequest(jsonObject, 14051, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.lab.use");
    }

    /**
     * Sends ree_id in the data object for recipes.collocation.trendRecipe. Request id 14052.
     */
    public void reqTrendRecipe(String ree_id, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("ree_id", ree_id);
            jsonObject.put("data", object1);
        } catch (Exception e) {
        }

        sendRequest(jsonObject, 14052, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.recipes.collocation.trendRecipe");
    }

    /**
     * Uid-only data body for home.page.investRanking. Request id 14053.
     */
    public void reqInRanking(ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            jsonObject.put("data", object1);
        } catch (Exception e) {
        }

        sendRequest(jsonObject, 14053, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.home.page.investRanking");
    }

    /**
     * Uid-only data body for home.page.openBox. Unlike reqOpenBox, no chest level is sent. Request
     * id 14054.
     */
    public void reqOpenGoldBox(ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            jsonObject.put("data", object1);
        } catch (Exception e) {
        }

        sendRequest(jsonObject, 14054, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.home.page.openBox");
    }

    /**
     * Paged case list for one organization id, with limit "10". Request id 14055.
     */
    public void reqOrgCaseList(String agt_organization_id, int page, ResponseCallback responseCallback) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject object1 = new JSONObject();
            object1.put("uid", userInfo != null ? userInfo.getCouponCode() : "");
            object1.put("nowPage", "" + page);
            object1.put("agt_organization_id", agt_organization_id);
            object1.put("limit", "10");
            jsonObject.put("data", object1);
        } catch (Exception e) {
        }

        sendRequest(jsonObject, 14055, userInfo != null ? userInfo.getCouponCode() : "",
                userInfo != null ? userInfo.getToken() : "", false, responseCallback, "com.ygwl.api.v1.case.list");
    }

}
