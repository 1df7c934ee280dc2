/*
 * Lets the user write a reply either to a reply or to a comment item, optionally tagged with a
 * scheme, and sends it to the server. The ReplayBean from the intent sets the title, hint,
 * prefilled text and which request is sent; it is also stored in FDataHandle, and handler case 18
 * reads the bean back from there to take the chosen scheme. Network callbacks arrive as handler
 * messages, and a success with code 1107 or 1108 makes the post detail screen refresh its replies
 * before this screen closes.
 */
package com.jallazo.aijia_1.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SelectScheme.SelectSchemeActivity;
import com.jallazo.aijia_1.Socail.PostDetailActivity;
import com.jallazo.aijia_1.bean.ReplayBean;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;

/**
 * 回复评论界面
 * 回复的回复、回复的动态列表评论
 */
@ContentView(R.layout.activity_replay)
public class ReplayActivity extends BaseActivity implements ResponseCallback {
    /**
     * Static so other classes can post here through sendHandlerMessage; null once the activity is
     * destroyed, and messages are then dropped.
     */
    private static Handler handler;
    @ViewInject(R.id.back)
    private ImageButton back; //返回键
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.right)
    private TextView right;
    @ViewInject(R.id.et_content)
    private EditText et_content;
    @ViewInject(R.id.tv_scheme)
    private TextView tv_scheme;//方案

    Intent intent;
    private ReplayBean replayBean;
    @ViewInject(R.id.ib_cancel)
    private ImageButton ib_cancel;

    /**
     * Scheme id sent with the reply; empty means no scheme is attached.
     */
    private String res_id="";//所属方案


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initHandler();
        right.setText("回复");
        right.setVisibility(View.VISIBLE);
        // Sent at startup with an empty argument; its outcome returns through the callbacks below,
        // which post handler messages.
        MyRequestUtil.getIns().reqSchemeSceneList("", this);

        init();


    }

    private void init() {
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);

        // Without extras no bean is read, and the title, hint and text keep their layout values.
        if (getIntent().getExtras() != null) {
            intent = getIntent();
            replayBean = (ReplayBean) intent.getSerializableExtra("ReplayBean");
            FDataHandle.getIns().setReplayBean(replayBean);

        }
        if (replayBean != null) {

            LogUtil.log("=replayBean=getReplayId=" + replayBean.getReplayId()+
                    "=getBereplycontent="+replayBean.getBereplycontent()
                    + "=getBereplyname="+replayBean.getBereplyname());
            title.setText("回复:" + replayBean.getBereplyname());
            et_content.setHint(replayBean.getBereplycontent());
            // An empty saved content leaves the field blank instead of showing a null value.
            et_content.setText(StringUtil.isStringEmpty(replayBean.getContent())? "":replayBean.getContent());
        }

    }

    @OnClick(R.id.back)
    private void back(View v) {

        finish();
    }

    @OnClick(R.id.right)
    private void right(View v) {
        // 回复类型：1.对回复的回复 2.对评论项的回复
        switch (replayBean.getReplayType()) {
            // Both requests send the typed text, the literal key rcn_id and the scheme id, empty
            // when none is chosen; any other reply type sends nothing.
            case 1:
                MyRequestUtil.getIns().reqSunCommentReply(
                        replayBean.getReplayId(),
                        et_content.getText().toString(),
                        "rcn_id", res_id, this);
                break;
            case 2:
                MyRequestUtil.getIns().reqSunCommentItemReply(
                        replayBean.getReplayId(),
                        et_content.getText().toString(),
                        "rcn_id", res_id, this);

                break;
        }

    }
    @OnClick(R.id.ib_cancel)
    private void ib_cancel(View v) {
        // Clears the chosen scheme so the next reply is sent without one.
        ib_cancel.setVisibility(View.GONE);
        res_id ="";
        tv_scheme.setText("");

    }
    /**
     * 选择方案
     */
    @OnClick(R.id.ll_scheme)
    private void ll_scheme(View v) {
        // Started without a result request; the choice comes back through case 18.
        intent = new Intent(this, SelectSchemeActivity.class);
        startActivity(intent);
    }

    /**
     * 添加消息到UI线程队列
     */
    public static void sendHandlerMessage(int what, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    private void initHandler() {
        // Created on the UI thread in onCreate, so messages from network threads are handled
        // there.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    case 10: // 发送请求
                        if (!isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));

                        }

                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;

                    case 11: // 请求失败
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg() + "-MyCenterActivity");
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;

                    case 12: // 请求超时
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

                    //选择方案页面回调
                    case 18:
                        // Replaces this screen's bean with the one held in FDataHandle; its scene
                        // id and name become the reply's scheme and the cancel button appears.
                        replayBean = FDataHandle.getIns().getReplayBean();
                        res_id = replayBean.getSceneId();
                        tv_scheme.setText(replayBean.getSceneName());
                        ib_cancel.setVisibility(View.VISIBLE);

                        break;
                    case 1107:
                    // Both reply kinds share this path: on success the server message is shown,
                    // the post detail screen gets 1108 to reload its replies, and this screen
                    // closes.
                    case 1108: {
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());

                            //刷新回复列表
                            PostDetailActivity.sendHandlerMessage(1108, null);
                            finish();
                        } else {
                            getCodeAnother(ReplayActivity.this);
                        }
                    }
                    break;
                    default:
                        break;
                }

                super.handleMessage(msg);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages and clears the static reference before the activity goes away.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onReqSuc(int type) {
        // The request type is used directly as the message code, so reply results arrive as 1107
        // or 1108.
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

}
