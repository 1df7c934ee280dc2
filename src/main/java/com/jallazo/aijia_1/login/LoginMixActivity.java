/*
 * Login chooser screen: it sends the user to phone login or registration, or starts WeChat
 * authorization, and returns to the main tab on back. WeChat login runs in two steps through the
 * static handler. First, a WEIXIN_LOGINCODE message reads the auth code saved in preferences and
 * sends wxLogin. Then message 482 records the sign-in, saves the login flags and a new login row,
 * and leaves through intentFinish to the screen named by loginTag. ResponseCallback calls become
 * handler messages 10 to 12, and the network receiver registered in onCreate is unregistered in
 * onDestroy.
 */
package com.jallazo.aijia_1.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyandroidanimations.library.FadeInAnimation;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.Socail.PostDetailActivity;
import com.jallazo.aijia_1.constant.Constant;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.mine.old.MineSetActivity;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.olds.StoreActivity;
import com.jallazo.aijia_1.receive.NetworkReceiver;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.UpdateManager;

import java.util.Locale;

/*
    登录-混合登录
 */
@ContentView(R.layout.activity_loginmix)
public class LoginMixActivity extends BaseActivity implements ResponseCallback {

    /**
     * Static so that other classes can post into the live login screen through sendHandlerMessage;
     * it is null before initHandler runs and after onDestroy.
     */
    private static Handler handler;

    /**
     * This instance's handler, compared in onDestroy so that a newer login screen's handler is not
     * cleared.
     */
    private Handler ownHandler;

    private UpdateManager updateManager = new UpdateManager(this);

    private final String APPID = "YOUR_WECHAT_APP_ID";//微信appid
    private IWXAPI api;

    private SQLiteDataBaseManager manager;
    private String message;


    @ViewInject(R.id.tv_register)
    private TextView tv_register;
    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;
    private Intent intent;

    @ViewInject(R.id.ll_logos)
    private LinearLayout ll_logos;

    private NetworkReceiver receiver2;// 网络状态更新广播

    /**
     * Read from the starting intent, passed on to phone login, and used by intentFinish to pick
     * where to go after WeChat login; it stays null when the intent has no extras.
     */
    private String loginTag;// 登录后的跳转入口

    /**
     * Post id forwarded to PostDetailActivity when loginTag is sundetail.
     */
    private String sun_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);

        this.exitActivity(this);
        regReceive();

        // 传递消息
        initHandler();

        init();

        // Extras are read only when present; otherwise loginTag and sun_id stay null, which
        // intentFinish treats as having no target.
        if (getIntent().getExtras() != null) {
            loginTag = getIntent().getStringExtra("loginTag");
            sun_id = getIntent().getStringExtra("sun_id");
            LogUtil.log("==LoginMixActivity==sun_id==" + sun_id);
        }


        new FadeInAnimation(ll_logos).animate();

    }

    private void init() {
        manager = new SQLiteDataBaseManager(LoginMixActivity.this);
        DataHandle.getIns().addActivity(this);
    }

    @OnClick({R.id.back})
    private void back(View view) {
        intent = new Intent(this, MainTabActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The main tab is started after the default back handling, so backing out of login lands
        // on it, just as the back button does.
        super.onBackPressed();
        intent = new Intent(this, MainTabActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.tv_register})
    private void tv_register(View view) {
        MobclickAgent.onEvent(this, "4_login_register");
        intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("isRegister", true);
        startActivity(intent);
    }

    @OnClick({R.id.tv_phone})
    private void tv_phone(View view) {
        intent = new Intent(this, NewLoginActivity.class);
        // Forwards the same redirect target and post id to phone login.
        intent.putExtra("loginTag", loginTag);
        intent.putExtra("sun_id", sun_id);
        startActivity(intent);
    }

    @OnClick({R.id.rl_wxlogin})
    private void rl_wxlogin(View view) {
        MobclickAgent.onEvent(this, "4_login_wx");
        LayoutUtil.toast("正在授权微信，请稍候");
        showMyDialog();
        //获取通信管理者接口对象
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, APPID, false);
        }

        //判断微信客户端是否存在
        if (!api.isWXAppInstalled()) {
            // The dialog shown above is cancelled here because no request will follow.
            LayoutUtil.toast("请先安装微信客户端");
            cancelMyDialog();
        } else {
            // The request asks for the user-info scope; state and transaction label it so that the
            // reply can be told apart.
            api.registerApp(APPID);
            SendAuth.Req req = new SendAuth.Req();//向微信发送信息
            req.scope = "snsapi_userinfo";
            req.state = "weixinlogin";
            req.transaction = "LoginMixActivity";
            api.sendReq(req);

            LogUtil.log("===api.sendReq(req);===");
        }
    }

    @OnClick({R.id.rl_fblogin})
    private void rl_fblogin(View view) {
        LayoutUtil.toast("该地区暂未开放");
    }


    /**
     * Silently drops the message when no login screen is alive, because handler is then null.
     */
    public static void sendHandlerMessage(int what, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Created without a Looper argument, so it runs messages on the thread that calls
        // initHandler, which is the main thread from onCreate.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10:
                        if (!LoginMixActivity.this.isFinishing()) {
                            LoginMixActivity.this.showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    // Shows DataHandle's last stored message rather than the request type passed
                    // in obj.
                    case 11:
                        LoginMixActivity.this.dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        LoginMixActivity.this.dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 13:
                        // The shared network flag lets each change of state show its notice once,
                        // rather than on every repeated message.
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14:
                        if (DataHandle.getIns().getNetworkConnect()) {
                            LoginMixActivity.this.disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    case 482: // wx登录
                        LoginMixActivity.this.dismissProgressDialog();
                        // Code is the value read in the WEIXIN_LOGINCODE case before the login request was sent.
                        MobclickAgent.onProfileSignIn("WX", Code); // 统计用户登录

                        // 保存是否登录
                        MySharedPreferences.getIns().putBoolean("isLogin_", true);
                        MySharedPreferences.getIns().putBoolean("isWxLogin_", true);
                        // The earlier login row is deleted before a new one with two empty values
                        // is written.
                        manager = new SQLiteDataBaseManager(LoginMixActivity.this);
                        manager.deleteLoginInfo();
                        manager.insertLoginInfo(new String[]{"", ""});
                        intentFinish();
                        break;
                    case Constant.HTTP_TYPE.WEIXIN_LOGINCODE://获取到微信回调
                        // Reads the auth code from preferences, defaulting to an empty string, and
                        // keeps it in Code for the sign-in record in case 482.
                        Code = MySharedPreferences.getIns().getString("wxcode_", "");
                        WXLogin();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        ownHandler = handler;
    }

    @Override
    public void onReqSuc(int type) {
        // The request type doubles as the message code; case 482 in handleMessage handles the
        // WeChat login reply.
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        sendHandlerMessage(11, type);
    }

    @Override
    public void onTimeOut() {
        sendHandlerMessage(12, null);
    }

    @Override
    public void sendReq() {
        sendHandlerMessage(10, null);
    }

    @Override
    public void setSelBitmap(Bitmap bitmap) {

    }

    /**
     * Opens the screen for loginTag when it is home, set, store or sundetail, and finishes in
     * every case; any other tag, or a null one, only finishes.
     */
    private void intentFinish() {
        if (loginTag != null) {
            LogUtil.log("==loginTag====" + loginTag);
            if (loginTag.equals("home")) {
                LogUtil.log("==loginTag=in==home=");
                Intent _intent = new Intent(this, MainTabActivity.class);
                startActivity(_intent);

            } else if (loginTag.equals("set")) {
                LogUtil.log("==loginTag=in==set=");
                Intent _intent = new Intent(this, MineSetActivity.class);
                startActivity(_intent);

            } else if (loginTag.equals("store")) {
                LogUtil.log("==loginTag=in==store=");
                Intent _intent = new Intent(this, StoreActivity.class);
                startActivity(_intent);

            } else if (loginTag.equals("sundetail")) {
                LogUtil.log("==loginTag=in==sundetail=");
                // Opens the post with the forwarded sun_id.
                Intent _intent = new Intent(this, PostDetailActivity.class);
                _intent.putExtra("sun_id", sun_id);
                startActivity(_intent);
            } else if (loginTag.equals("home")) {

            } else if (loginTag.equals("home")) {

            } else if (loginTag.equals("schemecommentreplay")) {

            }
        } else {
            LogUtil.log("===loginTag==null");
        }
        finish();
    }

    /**
     * Auth code for the current WeChat login; it stays empty until a WEIXIN_LOGINCODE message
     * arrives.
     */
    private String Code = "";

    //wx登录
    private void WXLogin() {
        // Shows the waiting dialog and sends the code; the reply comes back through onReqSuc,
        // onReqFail or onTimeOut.
        showMyDialog();
        MyRequestUtil.getIns().wxLogin(Code, this);
    }

    private void regReceive() {
        // Reused if already created; it is registered each time onCreate runs and unregistered in
        // onDestroy.
        if (receiver2 == null) {
            receiver2 = new NetworkReceiver();
        }
        IntentFilter filter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver2, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver2);
        // Clears the static handler only while it is still this instance's, so destroying an old
        // screen after a new one has opened keeps the new one reachable.
        if (handler != null && handler == ownHandler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    //判断语言
    public boolean isChinese() {
        // Checks the current locale's language code: zh gives true and en gives false.
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }
}
