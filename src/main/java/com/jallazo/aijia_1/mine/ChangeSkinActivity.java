/*
 * Shows a theme picker with three skins (1 default, 2 beauty, 3 active), marks the stored choice
 * and saves a new choice. onCreate injects the views, installs a static Handler and checks the
 * radio button matching MySkin.getSkinID. Each tile click recolours the header, sets two
 * shared-preference flags, stores colour sets through Define and MySkin, and posts what=100
 * through MainTabActivity.sendHandlerMessage; the first two tiles also send a skin-change request
 * with this activity as callback. The ResponseCallback methods turn request events into handler
 * messages (10 start, 11 fail, 12 timeout) that are processed on the handler's thread.
 */
package com.jallazo.aijia_1.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.skin.Define;
import com.jallazo.aijia_1.util.skin.MySkin;

@ContentView(R.layout.activity_changeskin)
public class ChangeSkinActivity extends BaseActivity implements ResponseCallback {

    /**
     * Header bar whose background each tile click replaces with that skin's colour.
     */
    @ViewInject(R.id.tou)
    private RelativeLayout tou;
    @ViewInject(R.id.title)
    private TextView  title;
    @ViewInject(R.id.ll_parent)
    private LinearLayout ll_parent;
    @ViewInject(R.id.back)
    private ImageButton back;

    @ViewInject(R.id.fl_default)
    private FrameLayout fl_default;
    @ViewInject(R.id.fl_beauty)
    private FrameLayout fl_beauty;
    @ViewInject(R.id.fl_active)
    private FrameLayout fl_active;

    @ViewInject(R.id.rb_default)
    private RadioButton rb_default;
    @ViewInject(R.id.rb_beauty)
    private RadioButton rb_beauty;
    @ViewInject(R.id.rb_active)
    private RadioButton rb_active;

    /**
     * Holds the skin ID read from MySkin in onCreate; the default of 1 is overwritten there before
     * any use.
     */
    private int skin = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);

        // The handler must exist before any request is sent, otherwise sendHandlerMessage finds it
        // null and the callbacks' messages are silently dropped.
        initHandler();
        init();

        skin = MySkin.getSkinID(this);
        // Only IDs 1 to 3 are handled; any other ID leaves the radio buttons in their layout
        // state.
        if(skin == 1){
            rb_default.setChecked(true);
            rb_beauty.setChecked(false);
            rb_active.setChecked(false);

        }else if(skin == 2){
            rb_default.setChecked(false);
            rb_beauty.setChecked(true);
            rb_active.setChecked(false);

        }else if(skin == 3){
            rb_default.setChecked(false);
            rb_beauty.setChecked(false);
            rb_active.setChecked(true);
        }
    }

    private void init() {
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("主题更换");


        if (getIntent().getExtras() != null) {

        }
    }


    @OnClick(R.id.back)
    private void back(View v){
        finish();
    }

    /**
     * Applies skin 1: header colour, server request with ID "1", analytics event, both change
     * flags, stored colours, main-tab notification, radio state and a restart hint toast.
     */
    @OnClick(R.id.fl_default)
    private void fl_default(View v ){
        //更换标题
        tou.setBackgroundResource(R.color.theme_dark3);

        //发送请求
        MyRequestUtil.getIns().reqChangeSkin("1",this);
        dismissProgressDialog();

        MobclickAgent.onEvent(ChangeSkinActivity.this, "changeskin_default");

        // Every tile click sets both flags to true, whatever skin was active before.
        MySharedPreferences.getIns().putBoolean("CONTROL_CHANGE", true);
        MySharedPreferences.getIns().putBoolean("SCHEMESTORE_CHANGE",true);


        // Define receives four colour resources, two hex colour strings and the skin ID; MySkin
        // receives the skin ID followed by eleven colour resources in a fixed positional order.
        Define.setValue(ChangeSkinActivity.this, R.color.theme_dark1, R.color.theme_dark2, R.color.theme_dark3, R.color.theme_dark1,
                "#242A38", "#F7F7F7", 1);
        MySkin.setValue(ChangeSkinActivity.this, 1, R.color.theme_1_maincolor1, R.color.theme_1_maincolor2, R.color.theme_1_maincolor3, R.color.theme_1_maincolor4,
                R.color.theme_1_textcolor1, R.color.theme_1_textcolor2, R.color.theme_1_textcolor3, R.color.theme_1_textcolor4,
                R.color.theme_1_trancolor1, R.color.theme_1_trancolor2, R.color.theme_dark1);

        // Message 100 goes to MainTabActivity's handler; it is sent only if that handler is set.
        MainTabActivity.sendHandlerMessage(100, null);

        // The three buttons are checked and unchecked explicitly so exactly one shows as selected.
        rb_default.setChecked(true);
        rb_beauty.setChecked(false);
        rb_active.setChecked(false);

        LayoutUtil.toast("为了更好的体验，更换主题后请退出重新启动爱加");
    }

    /**
     * Applies skin 2 with the same steps as the default tile, except that the analytics event and
     * flags come before the request with ID "2".
     */
    @OnClick(R.id.fl_beauty)
    private void fl_beauty(View v ){
        tou.setBackgroundResource(R.color.theme_pink1);

        MobclickAgent.onEvent(ChangeSkinActivity.this, "changeskin_beauty");

        MySharedPreferences.getIns().putBoolean("CONTROL_CHANGE", true);
        MySharedPreferences.getIns().putBoolean("SCHEMESTORE_CHANGE", true);

        //发送请求
        MyRequestUtil.getIns().reqChangeSkin("2",this);
        dismissProgressDialog();

        Define.setValue(ChangeSkinActivity.this, R.color.theme_pink1, R.color.theme_pink7, R.color.theme_pink0, R.color.theme_pink5, "#AEABC6", "#AB5D80", 2);
        MySkin.setValue(ChangeSkinActivity.this, 2, R.color.theme_pink1, R.color.theme_pink_1, R.color.theme_pink1, R.color.theme_pink5, R.color.theme_pinkText0, R.color.theme_pinkText1,
                R.color.theme_pink4_tran, R.color.theme_1_textcolor4, R.color.white_tr, R.color.theme_pink0_tran, R.color.theme_pink6);

        MainTabActivity.sendHandlerMessage(100, null);

        rb_default.setChecked(false);
        rb_beauty.setChecked(true);
        rb_active.setChecked(false);

        LayoutUtil.toast("为了更好的体验，更换主题后请退出重新启动爱加");

    }

    /**
     * Applies skin 3 locally only: unlike the other two tiles it sends no request, logs no
     * analytics event and shows no toast.
     */
    @OnClick(R.id.fl_active)
    private void fl_active(View v ){
        tou.setBackgroundResource(R.color.blue_progressbar);

        MySharedPreferences.getIns().putBoolean("CONTROL_CHANGE", true);
        MySharedPreferences.getIns().putBoolean("SCHEMESTORE_CHANGE", true);

        Define.setValue(ChangeSkinActivity.this, R.color.blue_progressbar, R.color.kecheng, R.color.yancy_cyan300, R.color.kecheng, "#e5e5e5", "#e5e5e5", 3);
        MySkin.setValue(ChangeSkinActivity.this, 3, R.color.blue3, R.color.blue3_tr, R.color.yancy_lightblue900, R.color.yancy_lightblue300, R.color.white, R.color.yancy_lightblue50, R.color.gray10,
                R.color.yellow, R.color.white_tr, R.color.transparent, R.color.theme_blue_3tr);

        MainTabActivity.sendHandlerMessage(100, null);

        rb_default.setChecked(false);
        rb_beauty.setChecked(false);
        rb_active.setChecked(true);
    }

    /**
     * 发送handler消息
     */
    public static void sendHandlerMessage(int what, Object obj) {
        // Messages posted before initHandler or after onDestroy cleared the handler are discarded.
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    /**
     * Static so the static sendHandlerMessage can reach it; a newly created instance overwrites
     * the value set by an earlier one.
     */
    private static Handler handler;

    /** The handler this instance created, so onDestroy only clears its own. */
    private Handler ownHandler;

    private void initHandler() {
        // The no-argument Handler binds to the Looper of the thread running onCreate, so
        // handleMessage runs on that thread even when a callback fires elsewhere.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    //开始发送请求
                    case 10:
                        // The progress dialog is only shown while the activity is not finishing.
                        if (!ChangeSkinActivity.this.isFinishing())
                            showProgressDialog(ChangeSkinActivity.this.getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    //请求失败后处理
                    case 11:
                        dismissProgressDialog();
                        // The toast text comes from DataHandle's stored message; the request type
                        // carried in msg.obj is not read here.
                        String requestType = DataHandle.getIns().getMsg();
                        LayoutUtil.toast(requestType + "-MyCenterActivity");
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    //请求超时处理
                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    // Messages 13 and 14 toggle DataHandle's network flag, and each acts only when
                    // the flag holds the opposite value, so repeated messages of one kind do
                    // nothing after the first.
                    case 13:
                        if (!DataHandle.getIns().getNetworkConnect()) { //原始处于网络断开状态
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14:
                        if (DataHandle.getIns().getNetworkConnect()) {  //原始处于网络连接状态
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
        ownHandler = handler;
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed first; the static field is cleared only if it still points
        // at this instance's handler, so destroying an older instance after a newer one was
        // created leaves the newer handler in place.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
            ownHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onReqSuc(int type) {
        // The request type is used directly as the message code; only codes 10 to 14 match a case,
        // and any other code just reaches super.handleMessage.
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // A failure is posted as code 11 with the request type as the message object.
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
}
