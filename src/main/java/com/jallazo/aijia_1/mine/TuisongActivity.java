/*
 * Lets the user view four push-notification switches and save them to the server. init fills the
 * checkboxes from the cached FDataHandle user info. The save button turns each box into "1" or "0"
 * and calls reqPushUpdate with this activity as the callback. The callback methods post codes
 * through the static handler to the main thread, where the update result is handled. On success
 * the server message is shown, fresh user info is requested and the screen closes.
 */
package com.jallazo.aijia_1.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;

@ContentView(R.layout.activity_tuisong)
public class TuisongActivity extends BaseActivity implements ResponseCallback {

    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.right)
    private TextView right;

    @ViewInject(R.id.back)
    private ImageButton back;

    private UserInfo userInfo;

    /**
     * Static so that callbacks can post without an instance reference. ownHandler records which
     * handler this instance made, so that onDestroy clears only its own.
     */
    private static Handler handler;
    private Handler ownHandler;

    @ViewInject(R.id.cb_article)
    private CheckBox cb_article;

    @ViewInject(R.id.cb_scheme)
    private CheckBox cb_scheme;

    @ViewInject(R.id.cb_xiaoxi)
    private CheckBox cb_xiaoxi;

    @ViewInject(R.id.cb_plan)
    private CheckBox cb_plan;

    /**
     * These are filled only on save, from the checkbox states. "1" means on and "0" means off,
     * matching how init reads the cached flags.
     */
    private  String isPushScheme ="";
    private  String isPushArticle ="";
    private  String isPushXiaoxi ="";
    private  String isPushPlan ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initHandler();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy. Pending messages are dropped, and the static reference
        // is cleared only if no newer instance has replaced it.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
        }
    }

    private void init() {

        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("推送设置");
        right.setText("保存");
        right.setVisibility(View.VISIBLE);

        userInfo = FDataHandle.getIns().getUserInfo();
        LogUtil.log("=oncreat==isPushArticle=" + userInfo.getIsPushArticle()+"=isPushPlan="+userInfo.getUsr_is_push_plan()+"=isPushXiaoxi="+userInfo.getIsPushReply()+"=isPushScheme="+userInfo.getIsPushScheme());

        // A null flag counts as off and does not affect the other boxes. The order is plan,
        // article, reply, scheme.
        try {
            if("1".equals(userInfo.getUsr_is_push_plan())){
                cb_plan.setChecked(true);
            }
            if("1".equals(userInfo.getIsPushArticle())){
                cb_article.setChecked(true);
            }
            if("1".equals(userInfo.getIsPushReply())){
                cb_xiaoxi.setChecked(true);
            }
            if("1".equals(userInfo.getIsPushScheme())){
                cb_scheme.setChecked(true);
            }
        } catch (Exception e) {
            LogUtil.log("==TuisongActivity=e=" + e);
        }
        if (getIntent().getExtras() != null) {
        }

    }


    @OnClick(R.id.back)
    private void back(View view) {
        finish();
    }

    @OnClick(R.id.right)
    private void right(View view) {

        // The box states are read only here, because their click handlers do nothing. For example,
        // with article and plan checked, this gives article "1", plan "1", reply "0" and scheme
        // "0".
        isPushArticle = cb_article.isChecked()?"1":"0";
        isPushPlan = cb_plan.isChecked()?"1":"0";
        isPushXiaoxi = cb_xiaoxi.isChecked()?"1":"0";
        isPushScheme = cb_scheme.isChecked()?"1":"0";
        LogUtil.log("=isPushArticle=" + isPushArticle+"=isPushPlan="+isPushPlan+"=isPushXiaoxi="+isPushXiaoxi+"=isPushScheme="+isPushScheme);

        // The arguments go in the order scheme, article, reply, plan, which differs from the order
        // the fields are filled above.
        MyRequestUtil.getIns().reqPushUpdate(isPushScheme, isPushArticle, isPushXiaoxi, isPushPlan, this);
    }

    @OnClick(R.id.cb_scheme)
    private void cb_scheme(View view) {
    }



    @OnClick(R.id.cb_article)
    private void cb_article(View view) {
    }

    @OnClick(R.id.cb_xiaoxi)
    private void cb_xiaoxi(View view) {
    }

    @OnClick(R.id.cb_plan)
    private void cb_plan(View view) {
    }

    /**
     * Returns without effect when no handler exists. Otherwise the message is queued to the main
     * thread from whatever thread calls this.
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
                        // The dialog is skipped while the activity is finishing, so no dialog
                        // opens on a closing screen.
                        if (!isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;

                    // request fail
                    case 11:
                        // In this screen a failure only closes the progress dialog and logs; no
                        // toast is shown.
                        dismissProgressDialog();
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

                    // push settings update result
                    case 10103:
                        // Reached through onReqSuc, which forwards the request type as the message
                        // code. On success the user-info request starts just before finish. Its
                        // reply is handled only while this handler is still registered, because
                        // sendHandlerMessage drops messages once onDestroy clears it. On failure
                        // the inherited getCodeAnother handles it and the screen stays open.
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                            MyRequestUtil.getIns().reqReadUserInfo2(TuisongActivity.this);
                            finish();
                        } else {
                            getCodeAnother(TuisongActivity.this);
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    public void onReqSuc(int type) {
        sendHandlerMessage(type, null);
    }

    public void onReqFail(int type) {
        // The request type travels in msg.obj, but case 11 does not read it.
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

}
