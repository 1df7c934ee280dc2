/*
 * Shows a web page in a WebView, with an extra mode for a personal share QR code. init reads the
 * URL and a "tags" extra from the intent and sets the title from the tag. For "qrcode" it also
 * shows a share bar, an info strip and an explanation button. The explanation page loads into the
 * same WebView, and isshuoming records that state so that going back returns to the QR page. The
 * share sheet's buttons hand the QR link to initUMShare and log an analytics event. A static
 * handler built in onCreate receives request callbacks and a few page codes on the main thread.
 */
package com.jallazo.aijia_1.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.ConsultActivity;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.constant.Constant;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.find.AnswerActivity;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MyAnimationUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.SLWebView;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_webview)
public class WebViewActivity extends BaseActivity {

    @ViewInject(R.id.title)
    private TextView title;
    /**
     * Reused by the help and contact clicks to hold the screen being started.
     */
    private Intent intent;

    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.imgright)
    private ImageButton imgright;

    @ViewInject(R.id.right)
    private TextView right;

    @ViewInject(R.id.webview)
    private WebView webview;
    @ViewInject(R.id.shareqrcode)
    private LinearLayout shareqrcode;

    @ViewInject(R.id.ll_info)
    private LinearLayout ll_info;

    @ViewInject(R.id.bg)
    private View bg;

    @ViewInject(R.id.shareLayout)
    private LinearLayout shareLayout;

    @ViewInject(R.id.wechat)
    private LinearLayout wechat;
    @ViewInject(R.id.wxcircle)
    private LinearLayout wxcircle;
    @ViewInject(R.id.sina)
    private LinearLayout sina;
    @ViewInject(R.id.copy)
    private LinearLayout copy;
    @ViewInject(R.id.qq)
    private LinearLayout qq;
    @ViewInject(R.id.email)
    private LinearLayout email;
    @ViewInject(R.id.sms)
    private LinearLayout sms;

    /**
     * init loads url. stitle, qrcode and qrcodeshuoming are filled only for the "qrcode" tag; they
     * feed the share buttons and the explanation page.
     */
    private String url = "";
    private String tags = "";
    private String content = "";
    private String stitle = "";
    private String qrcode = "";
    private String qrcodeshuoming = "";

    /**
     * isshuoming is true while the explanation page is shown, and both back paths then reload the
     * QR page instead of leaving. ShowContact decides whether the contact row is visible.
     */
    private boolean isshuoming = false;
    private boolean ShowContact = false;


    @ViewInject(R.id.ll_contactview)
    private LinearLayout ll_contactview;

    private static Handler handler;
    private Handler ownHandler;
    private SQLiteDataBaseManager manager;
    private UserInfo userInfo;
    private boolean isLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        // Used only to read the stored user once; checkIsLogin needs that user to be non-null.
        manager = new SQLiteDataBaseManager(this);
        userInfo = manager.getUserInfo();
        initView();
        init();
        // Read once, after init. Nothing in this class changes it later, so a login made elsewhere
        // is not seen by this instance.
        isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);
    }

    private void init() {
        // With no extras at all, no title is set and the contact row keeps its layout visibility,
        // but the default url is still loaded below.
        if (getIntent().getExtras() != null) {
            url = getIntent().getStringExtra("url");
            tags = getIntent().getStringExtra("tags");
            ShowContact = getIntent().getBooleanExtra("showContact",false);
            if(ShowContact){
                ll_contactview.setVisibility(View.VISIBLE);
                ll_contactview.setBackgroundColor(MySkin.getMainBannerColor(this));
            }else {
                ll_contactview.setVisibility(View.GONE);
            }
            // A non-null tag that matches none of the four values leaves the title as the layout
            // has it. Only a null tag gets the generic title.
            if (tags != null) {
                if (tags.equals("cash")) {
                    title.setText("提现说明");

                } else if (tags.equals("fans")) {
                    title.setText("粉丝说明");
                } else if (tags.equals("consume")) {
                    title.setText("积分说明");
                } else if(tags.equals("qrcode")){
                    MobclickAgent.onEvent(this, "myshareqrcodeview");
                    title.setText("我的分享");
                    isshuoming = false;
                    shareqrcode.setVisibility(View.VISIBLE);
                    MyAnimationUtil.animationBottomIn(shareqrcode, 350);
                    ll_info.setVisibility(View.VISIBLE);
                    // These extras are read only for the qrcode tag. For other tags the share
                    // fields keep their empty defaults.
                    content = getIntent().getStringExtra("content");
                    stitle = getIntent().getStringExtra("stitle");
                    qrcode = getIntent().getStringExtra("qrcode");
                    qrcodeshuoming = getIntent().getStringExtra("shuoming");
                    right.setText("说明");
                    right.setVisibility(View.VISIBLE);
                }
            } else {
                title.setText("详情");
            }

        }
        // The dialog opened here is closed by the page-finished client installed below, or by the
        // 9018 or 9033 messages.
        showMyDialog();
        initwebview();
        webview.loadUrl(url);
        // Each load starts cacheUrl with the content extra, which is null if absent, and the 9012
        // case appends more entries. The list is initialized with the object, so it already exists
        // when onCreate calls init.
        cacheUrl.clear();
        cacheUrl.add( (getIntent().getStringExtra("content")));

        // A WebView holds one WebViewClient at a time, so this replaces the plain client from
        // initwebview. Finished pages then close both the custom dialog and the progress dialog.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                cancelMyDialog();
                dismissProgressDialog();
            }
        });

    }

    private List<String> cacheUrl = new ArrayList<>();
    /**
     * Enables JavaScript and sets default chrome and view clients; init replaces the view client
     * right after this.
     */
    private void initwebview() {
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Returns from the explanation page to the QR view. It clears isshuoming, reloads url through
     * SLWebView and slides the share bar back in. Its page-finished client closes only the custom
     * dialog, not the progress dialog.
     */
    private void showqrcode() {
        right.setVisibility(View.VISIBLE);
        ll_info.setVisibility(View.GONE);
        title.setText("我的分享");
        isshuoming = false;
        showMyDialog();
        SLWebView.showWebView(webview, url, 6, this, true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                cancelMyDialog();
            }
        });
        shareqrcode.setVisibility(View.VISIBLE);
        MyAnimationUtil.animationBottomIn(shareqrcode, 350);


    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        initHandler();
    }

    /**
     * Each tick does nothing; when the timer ends, the info strip is hidden and plays its
     * slide-out animation. For example, (5000, 1000) hides the strip after five seconds.
     */
    public void CountDownTimer(long millisInFuture, long countDownInterval) {
        new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long millis) {

            }

            @Override
            public void onFinish() {
                ll_info.setVisibility(View.GONE);
                MyAnimationUtil.animationRightOut(ll_info, 350);
            }
        }.start();
    }


    /**
     * Loads the explanation into the WebView and sets isshuoming, so back goes through showqrcode.
     * It hides the share bar and this button, and showqrcode shows the button again.
     */
    @OnClick(R.id.right)
    private void right(View view) {
        title.setText("二维码说明");
        ll_info.setVisibility(View.GONE);
        isshuoming = true;
        SLWebView.showWebView(webview, qrcodeshuoming, 6, this, true);
        shareqrcode.setVisibility(View.GONE);
        MyAnimationUtil.animationBottomOut(shareqrcode, 350);
        right.setVisibility(View.GONE);

    }

    /**
     * Performs the same switch to the explanation page, reached by tapping the info strip.
     */
    @OnClick(R.id.ll_info)
    private void llinfo(View view) {
        title.setText("二维码说明");
        right.setVisibility(View.GONE);
        ll_info.setVisibility(View.GONE);
        isshuoming = true;
        SLWebView.showWebView(webview, qrcodeshuoming, 6, this, true);
        shareqrcode.setVisibility(View.GONE);
        MyAnimationUtil.animationBottomOut(shareqrcode, 350);
    }

    /**
     * Opens the share sheet over the backdrop. A tap on bg or the SHARE_CALLBACK message closes
     * it.
     */
    @OnClick(R.id.shareqrcode)
    private void shareqrcode(View view) {
        bg.setVisibility(View.VISIBLE);
        shareLayout.setVisibility(View.VISIBLE);
        MyAnimationUtil.animationBottomIn(shareLayout, 350);
    }


    @OnClick(R.id.back)
    private void back(View view) {
        // The header back button walks the WebView history before finishing. Hardware back, in
        // onBackPressed, finishes directly once no explanation page is shown.
        if (isshuoming) {
            showqrcode();
        } else {
            if(webview.canGoBack()){
                webview.goBack();
            }else {
                finish();
            }

        }
    }

    @OnClick(R.id.wechat)
    private void wechat(View view) {
        // The seven share buttons differ only in the view, the channel number and the analytics
        // event name. Each passes the QR link both in full and as shortened by
        // StringUtil.getMinUrl.
        initUMShare(wechat, stitle, qrcode, 1, true, 9, StringUtil.getMinUrl(qrcode), R.drawable.icon);
        MobclickAgent.onEvent(this, "qrcodetowx");
    }

    @OnClick(R.id.wxcircle)
    private void wxcircle(View view) {
        initUMShare(wxcircle, stitle, qrcode, 2, true, 9, StringUtil.getMinUrl(qrcode), R.drawable.icon);
        MobclickAgent.onEvent(this, "qrcodetowxcircle");

    }

    @OnClick(R.id.sina)
    private void sina(View view) {
        initUMShare(sina, stitle, qrcode, 3, true, 9, StringUtil.getMinUrl(qrcode), R.drawable.icon);
        MobclickAgent.onEvent(this, "qrcodetoweibo");
    }

    @OnClick(R.id.copy)
    private void copy(View view) {
        initUMShare(copy, stitle, qrcode, 5, true, 9, StringUtil.getMinUrl(qrcode), R.drawable.icon);
        MobclickAgent.onEvent(this, "qrcodetocopy");
    }

    @OnClick(R.id.qq)
    private void qq(View view) {
        initUMShare(qq, stitle, qrcode, 6, true, 9, StringUtil.getMinUrl(qrcode), R.drawable.icon);
        MobclickAgent.onEvent(this, "qrcodetoqq");

    }

    @OnClick(R.id.email)
    private void email(View view) {
        initUMShare(email, stitle, qrcode, 7, true, 9, StringUtil.getMinUrl(qrcode), R.drawable.icon);
        MobclickAgent.onEvent(this, "qrcodetoemail");
    }

    @OnClick(R.id.sms)
    private void sms(View view) {
        initUMShare(sms, stitle, qrcode, 8, true, 9, StringUtil.getMinUrl(qrcode), R.drawable.icon);
        MobclickAgent.onEvent(this, "qrcodetoesms");
    }

    /**
     * Tapping the backdrop closes the share sheet with an animation; the SHARE_CALLBACK case closes it without
     * one.
     */
    @OnClick(R.id.bg)
    private void bg(View view) {
        bg.setVisibility(View.GONE);
        shareLayout.setVisibility(View.GONE);
        MyAnimationUtil.animationBottomOut(shareLayout, 350);
    }


    @OnClick(R.id.ll_help)
    private void ll_help(View view) {
        MobclickAgent.onEvent(this, "4_webview_contact");
        intent = new Intent(this, AnswerActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.ll_contact)
    private void ll_contact(View view) {
        // The consult screen opens only for a logged-in user; otherwise checkIsLogin has already
        // sent the user to login.
        if (checkIsLogin()) {
            MobclickAgent.onEvent(this, "4_webview_consult");
            intent = new Intent(this, ConsultActivity.class);
            intent.putExtra("IsFeedback", true);
            startActivity(intent);
        }

    }

    /**
     * Requires both a stored user and the saved login flag. If either is missing, toLogin is
     * called and false is returned; for example, a stored user with isLogin false still leads to
     * login.
     */
    private boolean checkIsLogin() {
        boolean result = false;
        if ((userInfo == null) || (!isLogin)) {
            toLogin(this);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        if (isshuoming) {
            showqrcode();
        }else {
            finish();
        }
    }

    /**
     * Returns without effect when no handler exists. Otherwise the message is handled on the main
     * thread, where the handler was created.
     */
    public static void sendHandlerMessage(int what, Object object) {
        if (handler != null) {
            Message info = handler.obtainMessage(what, object);
            handler.sendMessage(info);
        }
    }

    private void initHandler() {
        handler = ownHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    // send request
                    case 10:
                        if (!isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;

                    // request fail
                    case 11:
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");

                        break;

                    // request timeout
                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;

                    // network disconnection
                    case 13:
                        // The flag marks a disconnection as already reported, so repeated 13 codes
                        // toast once until a 14 clears it.
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;

                    // network connection
                    case 14:
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    case Constant.PAGE_CHANGED.SHARE_CALLBACK:
                        bg.setVisibility(View.GONE);
                        shareLayout.setVisibility(View.GONE);
                        break;

                    // Both 9018 and 9033 close only the custom dialog from showMyDialog; the
                    // progress dialog is left as it is.
                    case 9018:
                        cancelMyDialog();
                        break;

                    case 9033:
                        cancelMyDialog();
                        break;

                    // Adds the text of msg.obj to cacheUrl, so a sender of this code must supply a
                    // non-null object.
                    case 9012:
                        cacheUrl.add(msg.obj.toString());
                        break;

                }
                super.handleMessage(msg);
            }
        };
    }

    public void onReqSuc(int type) {
        // The request type becomes the message code, so only types equal to a case label have an
        // effect.
        sendHandlerMessage(type, null);
    }

    public void onReqFail(int type) {
        sendHandlerMessage(11, type);
    }


    public void onTimeOut() {
        sendHandlerMessage(12, null);
    }


    public void sendReq() {
        sendHandlerMessage(10, null);
    }

    public void setSelBitmap(Bitmap bitmap) {
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages, and clears the static reference only if no newer instance has
        // replaced it. This happens before super.onDestroy.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
        }
        super.onDestroy();
    }


}
