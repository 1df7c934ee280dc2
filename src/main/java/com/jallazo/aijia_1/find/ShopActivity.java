/*
 * Shows a web page passed in by the launching Intent inside an embedded browser view, and offers a
 * share panel for a separate share URL. The back button steps back through the browser history and
 * closes the screen only when there is no earlier page. Request callbacks arrive through the
 * ResponseCallback methods. Those methods only post message codes to a static Handler, which is
 * created in onCreate and cleared in onDestroy. That Handler shows or hides the progress dialog,
 * shows error toasts and tracks the shared network-connected flag.
 */
package com.jallazo.aijia_1.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.x5.X5WebView;

@ContentView(R.layout.activity_shop)
public class ShopActivity extends BaseActivity implements ResponseCallback{

    /**
     * These views are bound by ViewUtils.inject in onCreate, so they stay null until that call has
     * run.
     */
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.right)
    private TextView right;

    @ViewInject(R.id.webview)
    private X5WebView webview;

    private Intent intent;

    /**
     * Both fields keep their defaults unless the launching Intent carries extras; init reads them
     * before loading the page, and right() uses shareurl.
     */
    private String url = "";
    private String shareurl = "";

    /**
     * Static so that the static sendHandlerMessage can reach the live screen. It holds the Handler
     * of whichever instance ran initHandler last, while ownHandler remembers this instance's own
     * Handler.
     */
    private static Handler handler;

    private Handler ownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initHandler and init, because init works on the injected
        // views.
        ViewUtils.inject(this);
        initHandler();
        init();
    }

    @Override
    protected void onDestroy() {
        // The shared Handler is cleared only if no newer ShopActivity has replaced it; otherwise
        // the newer screen would stop receiving messages.
        if (handler == ownHandler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        webview.destroy();
        super.onDestroy();
    }

    private void init(){
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("爱加商城");
        right.setText("分享");

        right.setVisibility(View.VISIBLE);

        // This dialog is closed in onPageFinished below, once a page has finished loading.
        showProgressDialog("加载中...");

        // The extras replace the default title set just above, along with the page and share URLs.
        if (getIntent().getExtras() !=null){
            url = getIntent().getStringExtra("url");
            shareurl = getIntent().getStringExtra("shareurl");
            title.setText(getIntent().getStringExtra("title"));
        }

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBlockNetworkImage(false);

        webview.loadUrl(url);

        // onPageFinished closes both the custom dialog and the progress dialog opened in init.
        webview.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView webView, String s){
                super.onPageFinished(webView, s);
                cancelMyDialog();
                dismissProgressDialog();
            }
        });
    }

    @OnClick(R.id.back)
    private void back(View v){
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    /**
     * Builds a web share item for shareurl with a fixed title, thumbnail and description. It then
     * opens the share panel limited to five targets and reports the outcome to shareListener.
     */
    @OnClick(R.id.right)
    private void right(View v) {

        UMImage image = new UMImage(this, "https://share.example/images/128.png");
        UMWeb web = new UMWeb(shareurl);
        web.setTitle("分享爱加商城");       //标题
        web.setThumb(image);  //缩略图
        web.setDescription("爱加-让养护流行起来！");//描述

        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS)
                .setCallback(shareListener).open();
    }


    /**
     * Each share outcome is shown as a long toast, and the error case appends the throwable's
     * message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {


        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            Toast.makeText(ShopActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            Toast.makeText(ShopActivity.this, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(ShopActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };


    @Override
    public void setSelBitmap(Bitmap selBitmap) {
    }

    /**
     * Posts a message with code type and payload obj to the Handler currently registered; if no
     * ShopActivity is alive, the message is dropped. For example, onTimeOut sends 12, which closes
     * the dialog and shows the timeout toast.
     */
    public static void sendHandlerMessage(int type, Object obj) {

        if (handler != null) {

            Message info = handler.obtainMessage(type, obj);
            handler.sendMessage(info);
        }
    }

    private void initHandler() {

        // Codes 10 to 12 correspond to sendReq, onReqFail and onTimeOut. Codes 13 and 14 flip the
        // shared network flag in DataHandle, so each toast or alert dismissal happens only once
        // per change of state.
        handler = ownHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {


                switch (msg.what) {


                    case 10://发送请求
                        // No dialog is shown once the activity is finishing.
                        if (!isFinishing()) {

                            showProgressDialog(getString(R.string.sendpost));
                        }

                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;

                    case 11://请求失败

                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg() + "-MyCenterActivity");
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;

                    case 12://请求超时
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;

                    case 13:

                        if (!DataHandle.getIns().getNetworkConnect()) {

                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;

                    case 14:

                        if (DataHandle.getIns().getNetworkConnect()) {

                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;



                }

                super.handleMessage(msg);
            }

        };

    }

    /**
     * Success codes are passed on unchanged as the message code; codes other than 10 to 14 match
     * no case in this Handler.
     */
    @Override
    public void onReqSuc(int msg) {
        sendHandlerMessage(msg, null);
    }

    @Override
    public void onReqFail(int msg) {
        // The failure code travels as obj, but the Handler shows DataHandle's stored message
        // rather than reading it.
        sendHandlerMessage(11, msg);
    }

    @Override
    public void onTimeOut() {
        sendHandlerMessage(12, null);
    }

    @Override
    public void sendReq() {
        sendHandlerMessage(10, null);
    }
}
