/*
 * Shows a notice-center screen with a back button and a fixed title, and turns network-request
 * callbacks into on-screen feedback. Each ResponseCallback method posts a message code through the
 * static sendHandlerMessage. The handler built in onCreate then runs the matching case on the main
 * thread: a progress dialog, a failure or timeout toast, or a network-state notice. Every instance
 * shares the static handler, so messages go to whichever instance created it last.
 */
package com.jallazo.aijia_1.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;

@ContentView(R.layout.activity_noticecenter)
public class NoticeCenterActivity extends BaseActivity implements ResponseCallback {

    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.right)
    private TextView right;

    @ViewInject(R.id.back)
    private ImageButton back;

    /**
     * Each onCreate overwrites this, so if a second instance opens, it takes over the messages
     * from the first.
     */
    private static Handler handler;

    /** The handler this instance created, so onDestroy only releases its own. */
    private Handler ownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        // The handler is built before the views are set up. Until it exists, and after onDestroy
        // clears it, sendHandlerMessage drops messages without effect.
        initHandler();

        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("通知中心");

        init();
    }

    private void init() {
    }


    @OnClick(R.id.back)
    private void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed so that none run against a destroyed activity. The static
        // reference is nulled only while it still points here, so destroying an older instance
        // does not cut off a newer one that replaced it.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
            ownHandler = null;
        }
        super.onDestroy();
    }

    /**
     * May be called from any thread. The handler was made on the main thread with the no-argument
     * constructor, so it is bound to that looper and handleMessage runs there.
     */
    public static void sendHandlerMessage(int what, Object object) {
        if (handler != null) {
            Message info = handler.obtainMessage(what, object);
            handler.sendMessage(info);
        }
    }

    private void initHandler() {
        handler = new Handler() {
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
                        // The toast text comes from the shared DataHandle message, not from
                        // msg.obj, which holds the failed request type passed by onReqFail.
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
                        // The DataHandle flag marks a disconnection as already reported: the first
                        // 13 toasts and sets it, and 14 clears it. For example, the codes 13, 13,
                        // 14, 13 give two toasts.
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

                }
                super.handleMessage(msg);
            }
        };
        ownHandler = handler;
    }

    public void onReqSuc(int type) {
        // The request type itself becomes the message code, so a success has an effect only if its
        // type equals one of the case labels.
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

}
