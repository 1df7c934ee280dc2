package com.jallazo.aijia_1.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jallazo.aijia_1.constant.Constant;
import com.jallazo.aijia_1.login.LoginMixActivity;
import com.jallazo.aijia_1.login.NewLoginActivity;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调：WeChat opens this screen with its answer to the login screens' SendAuth request. An
 * accepted login keeps the code under "wxcode_" and tells the login screen that asked (WEIXIN_LOGINCODE),
 * which send it to the server.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private final String APPID = "YOUR_WECHAT_APP_ID";//微信appid
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APPID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.log("=WXEntryActivity=onResp=" + resp.getType() + "=" + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            MySharedPreferences.getIns().putString("wxcode_", ((SendAuth.Resp) resp).code);
            // Only the login screen that asked: its request's transaction, returned unchanged.
            if ("NewLoginActivity".equals(resp.transaction)) {
                NewLoginActivity.sendHandlerMessage(Constant.HTTP_TYPE.WEIXIN_LOGINCODE, null);
            } else {
                LoginMixActivity.sendHandlerMessage(Constant.HTTP_TYPE.WEIXIN_LOGINCODE, null);
            }
        }
        finish();
    }
}
