/*
 * Shows a lab test result read from the shared FDataHandle store: a web page, title, usage and
 * comment counts and a cover image. It also has buttons that share the result and open the related
 * scheme screen. Request callbacks become messages on a static Handler that handles only the
 * progress dialog, timeouts and network state. onCreate copies rcn_id and shareUrl from the stored
 * entity and the click handlers read them later, so both stay empty when no result is stored.
 */
package com.jallazo.aijia_1.find.lab;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.bean.lab.LabUseEntity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.skin.MySkin;
import com.jallazo.aijia_1.util.x5.X5WebView;

/**
 * 测试结果
 */

@ContentView(R.layout.activity_labresult)
public class LabResultActivity extends BaseActivity implements ResponseCallback,View.OnClickListener{

    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.right)
    private TextView right;


    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_used)
    private TextView tv_used;
    @ViewInject(R.id.tv_comment)
    private TextView tv_comment;

    @ViewInject(R.id.iv_cover)
    private ImageView iv_cover;

    @ViewInject(R.id.rl_lefttop)
    private LinearLayout rl_lefttop;



private Intent intent;

    @ViewInject(R.id.webview)
    private X5WebView webview;

    /**
     * Read once in onCreate from FDataHandle; when it is null the views stay unfilled and sharing
     * returns early.
     */
    LabUseEntity labUseEntity ;

    /**
     * Static so the static sendHandlerMessage can post to the newest instance; ownHandler keeps
     * this instance's own one for onDestroy.
     */
    private static Handler handler;

    private Handler ownHandler;

    /**
     * Stays empty unless a stored result supplies it; btntoscheme only navigates when it is
     * non-empty.
     */
    private  String rcn_id = "";

    private String shareUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        // The handler is set up before the views are filled, so callback messages already have a
        // receiver.
        initHandler();
        labUseEntity = FDataHandle.getIns().getLabUseEntity();

        init();

        rl_lefttop.setBackgroundColor(MySkin.getMainBannerColor(this));

        if(labUseEntity!=null)
        {
            // The result page is loaded into the embedded X5 web view from the URL held in the
            // stored entity.
            webview.loadUrl(labUseEntity.getData().getUrl());
            tv_title.setText(labUseEntity.getData().getRcn_title());
            tv_used.setText(labUseEntity.getData().getRcn_use_num());
            tv_comment.setText(labUseEntity.getData().getRcn_evaluate_num());
            rcn_id = labUseEntity.getData().getRcn_id();
            shareUrl = labUseEntity.getData().getPlatform_url();
            // Glide loads the cover asynchronously and ties the request to this activity's
            // lifecycle.
            Glide.with(this).load(labUseEntity.getData().getRcn_cover()).into(iv_cover);
        }


    }






    /**
     * Sets up the header with back, title and a share label in the right slot, which right()
     * handles.
     */
    private void init() {
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        right.setVisibility(View.VISIBLE);
        title.setText("测试结果");
        right.setText("分享");

        if(getIntent().getExtras()!=null){

        }



    }



    @OnClick(R.id.back)
    private void back(View view)
    {
        finish();
    }



    @OnClick(R.id.right)
    private void right(View view)
    {
        // With no stored result there is nothing to share and no data object to read.
        if(labUseEntity==null)
        {
            return;
        }

        UMImage image = new UMImage(this,labUseEntity.getData().getShare_cover());

        // The link shared is the platform URL captured in onCreate, not the page shown in the web
        // view; title, thumbnail and description come from the entity's share fields.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(labUseEntity.getData().getShare_title());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(labUseEntity.getData().getShare_content());//描述

        // Opens the share panel limited to these five targets and reports the outcome to
        // shareListener.
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList( SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.SINA,  SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS)
                .setCallback(shareListener)
                .open();

    }



    @OnClick(R.id.btntoscheme)
    private void btntoscheme(View view)
    {

        // Passes the result's rcn_id to SchemeDetailGroupActivity; with no stored result rcn_id is
        // empty and the tap does nothing.
        if(!StringUtil.isStringEmpty(rcn_id)){
            intent = new Intent(this,
                    SchemeDetailGroupActivity.class);
            intent.putExtra("rcn_id", rcn_id);

            startActivity(intent);

        }


    }




    /**
     * Reports each share outcome with a long toast; onError appends the Throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(LabResultActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(LabResultActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(LabResultActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };



    @Override
    protected void onDestroy() {
        // Removes queued messages and clears the static handler only when it is still this
        // instance's, so a newer result screen keeps receiving messages.
        ownHandler.removeCallbacksAndMessages(null);
        if (handler == ownHandler) {
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Does nothing while no live instance holds the handler.
     */
    public static void sendHandlerMessage(int msgId, Object obj) {
        if (handler != null) {
            Message msg = handler.obtainMessage(msgId, obj);
            handler.sendMessage(msg);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Both fields get the same Handler; it is built in onCreate, so it runs on the main thread
        // and may show or dismiss dialogs.
        handler = ownHandler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10:
                        if (!LabResultActivity.this.isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;

                    case 11:
                        // Unlike the list screen, a failure here only closes the dialog, with no
                        // toast.
                        dismissProgressDialog();
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;

                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;

                    // network available
                    case 13:
                        // The connection flag in DataHandle makes each state change act once;
                        // repeats of the same state are ignored.
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;

                    // network lost
                    case 14:
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;

                }

                // Success codes forwarded by onReqSuc match no case here and reach only the base
                // Handler.
                super.handleMessage(msg);

            }
        };
    }


    @Override
    public void onReqSuc(int what) {
        sendHandlerMessage(what, null);
    }

    @Override
    public void onReqFail(int what) {
        // The failed request's code travels in msg.obj under id 11.
        sendHandlerMessage(11, what);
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

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {

            default:
                break;
        }
    }
}
