/*
 * Lets the user send a free-text message, with an optional phone number, either as a consultation
 * about a scheme or as feedback, and offers shortcuts that copy a support ID or open the dialer.
 * The submit and contact-info requests go through MyRequestUtil with this activity as the
 * ResponseCallback. Each callback becomes a message on the static handler, whose switch runs the
 * progress dialog, shows toasts and closes the screen after a successful submit. onCreate must
 * build the handler before any request goes out, and onDestroy clears it only while no newer
 * instance has replaced it. The launching intent's extras decide both which request the submit
 * button sends and whether the anonymity box is shown.
 */
package com.jallazo.aijia_1.SchemeView;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FContactUsBean;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.data.MineHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.DialogBulder;
import com.jallazo.aijia_1.util.DialogUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;

/**
 * 咨询客服
 */
@ContentView(R.layout.activity_consult)
public class ConsultActivity extends BaseActivity implements ResponseCallback {


    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.right)
    private TextView right;
    @ViewInject(R.id.cb_niming)
    private CheckBox cb_niming;
    @ViewInject(R.id.et_content)
    private EditText et_content;
    @ViewInject(R.id.et_tel)
    private EditText et_tel;
    /**
     * Shared by the chat-app and dial clicks; it holds only the intent built most recently.
     */
    private Intent intent;
    /**
     * Static so the static sendHandlerMessage can reach it. Each onCreate replaces it, so messages
     * go to the most recently created instance, and they are dropped while it is null.
     */
    private static Handler handler;
    /**
     * This instance's handler, kept so onDestroy can purge its queue and null the static field
     * only while the field still points here.
     */
    private Handler ownHandler;
    /**
     * Stays empty when the intent has no extras; if extras exist without this key, getStringExtra
     * returns null. It is sent as the scheme id only on the consultation path.
     */
    private String rcn_id = ""; //方案id
    /**
     * When true, the submit button sends feedback instead of a consultation and the anonymity box
     * is hidden; a missing key reads as false.
     */
    private Boolean IsFeedback = false; //是否是留言反馈（true，false）
    /**
     * Replaced by FDataHandle's contact bean when the 180 response succeeds; the two contact
     * clicks below read their values from MineHandle's map, not from this field.
     */
    private FContactUsBean bean = new FContactUsBean();//用来获取"微信"号，"电话"号


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ViewInject fields and @OnClick methods; every view field is null until this
        // runs, so it must come before any view access below.
        ViewUtils.inject(this);
        // initHandler writes only the static field, so the copy into ownHandler has to follow it.
        initHandler();
        ownHandler = handler;

        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("咨询客服");

        right.setVisibility(View.VISIBLE);
        right.setText("提交");


        // Runs after the header is set up; it reads the extras and may hide the anonymity box,
        // before any submit click can happen.
        init();

        //获取微信号，电话号请求
        MyRequestUtil.getIns().reqAbout(this);
    }

    private void init() {

        // Without a Bundle the defaults stay, which means a consultation with an empty scheme id.
        if (getIntent().getExtras() != null) {
            rcn_id = getIntent().getStringExtra("rcn_id");
            IsFeedback = getIntent().getBooleanExtra("IsFeedback", false);

        }
        // Feedback requests carry no anonymity flag, so the box is hidden rather than left unused.
        if (IsFeedback) {
            cb_niming.setVisibility(View.GONE);
        }


    }


    @OnClick(R.id.back)
    private void back(View v) {
        finish();
    }


    /**
     * 提交
     *
     * @param v
     */
    @OnClick(R.id.right)
    private void right(View v) {

        // Example: " 555 " in et_tel trims to "555", so tel becomes " 电话：555" and is appended to
        // the message; a blank field leaves tel empty and the message is sent alone. The message
        // text itself is not trimmed.
        String tel = "";
        //提交电话号码
        if (!StringUtil.isStringEmpty(et_tel.getText().toString().trim())) {
            tel=" 电话：" + et_tel.getText().toString().trim();
        }


        // Consultation sends rcn_id, the message and the anonymity flag; the feedback branch sends
        // the fixed type "3" and the message, without rcn_id.
        if (!IsFeedback) {
            //是否匿名
            String niming = "";
            // "1" marks the consultation anonymous, "0" not.
            if (cb_niming.isChecked()) {
                niming = "1";
            } else {
                niming = "0";
            }
            MyRequestUtil.getIns().reqConsultSubmit(rcn_id, et_content.getText().toString() +  (tel.equals("" )? "": tel), niming, this);
        } else {
            //反馈
            MyRequestUtil.getIns().reqFeedBackSubMit("3", et_content.getText().toString() +  (tel.equals("" )? "": tel), this);
        }
    }


    /**
     * 联系客服（微信号）
     */
    @OnClick(R.id.tv_weixin)
    private void tv_weixin(View v) {

        ClipboardManager myClipboard;
        // Copies the ID stored under "wx" in MineHandle's map, then asks whether to open the chat
        // app.
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip;
        CharSequence text = MineHandle.getIns().getMap().get("wx");
        myClip = ClipData.newPlainText("text", text);
        myClipboard.setPrimaryClip(myClip);

        // Of the two listeners passed, the first does nothing and the second tries to launch the
        // chat app; the trailing flag and the two labels are passed through to DialogUtils
        // unchanged.
        DialogUtils.showMsgNoTitle(ConsultActivity.this,"微信ID已复制到剪贴板，打开微信右上角“+”搜索添加微信客服，\n是否跳转到微信？", new DialogBulder.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(Context context, DialogBulder db, Dialog dialog,
                    int position, int item, EditText et) {
            }
        }, new DialogBulder.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(Context context, DialogBulder db, Dialog dialog,
                    int position, int item, EditText et) {
                //跳转到微信
                try {
                    // An explicit component is set, so the intent can go only to that package's
                    // launcher activity; FLAG_ACTIVITY_NEW_TASK starts it in a task of its own.
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.putExtra(Intent.EXTRA_SUBJECT,"Share");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI"));
                    startActivity(intent);
                } catch (Exception e) {
                    // startActivity throws ActivityNotFoundException when that package is not
                    // installed; the exception is caught and logged, so the click ends quietly
                    // instead of crashing.
                    LogUtil.log("weixin===intent===" + e);
                }
            }
        },true, "确定","取消");

    }


    /**
     * 联系客服（电话）
     */
    @OnClick(R.id.tv_tel)
    private void tv_tel(View v) {
        // ACTION_DIAL only opens the dialer with the "tel" entry from MineHandle's map filled in;
        // no call is placed.
        intent=new Intent("android.intent.action.DIAL",
                Uri.parse("tel:"+ MineHandle.getIns().getMap().get("tel")));
        startActivity(intent);
    }





    /**
     * Every request callback below goes through here. The message is queued, so handleMessage runs
     * later on the handler's looper, and it is dropped when no live instance holds the handler.
     */
    public static void sendHandlerMessage(int what, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    private void initHandler() {
        // Built with the no-argument constructor inside onCreate, so it is bound to the main
        // looper and every case below runs on the UI thread.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {

                    // Codes 10, 11 and 12 come from sendReq, onReqFail and onTimeOut; any other
                    // code is a request id passed on by onReqSuc.
                    case 10:
                        // The progress dialog is not shown on an activity that is already
                        // finishing.
                        if (!ConsultActivity.this.isFinishing()) {
                            ConsultActivity.this.showProgressDialog(ConsultActivity.this.getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 11:
                        ConsultActivity.this.dismissProgressDialog();
                        // The toast shows DataHandle's stored message; msg.obj, which carries the
                        // failing code, is not read.
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        ConsultActivity.this.dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    // Cases 13 and 14 flip DataHandle's shared network flag, so each change is
                    // handled once: 13 toasts only when the flag was false and then sets it true,
                    // and 14 dismisses the alert only when it was true and then sets it false.
                    case 13:
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14:
                        if (DataHandle.getIns().getNetworkConnect()) {
                            ConsultActivity.this.disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;

                    //	"关于我们"请求成功
                    case 180:
                        ConsultActivity.this.dismissProgressDialog();
                        // When the code is not normal, the base class's getCodeAnother handles it
                        // and the bean keeps its previous value.
                        if (ConsultActivity.this.isSuccessCodeNomal()) {
                            bean = FDataHandle.getIns().getContactUsBean();

                        } else {
                            ConsultActivity.this.getCodeAnother(ConsultActivity.this);
                        }
                        break;


                    //	咨询客服，评论成功
                    case 14010:
                        //关闭咨询对话框
                    case 14040:
                        ConsultActivity.this.cancelMyDialog();

                        if (ConsultActivity.this.isSuccessCodeNomal()) {
                            LayoutUtil.toast("提交成功，请留意【我的】-【消息中心】");
                            ConsultActivity.this.finish();
                        } else {
                            ConsultActivity.this.getCodeAnother(ConsultActivity.this);
                        }
                        break;

                }
                super.handleMessage(msg);
            }

        };
    }

    @Override
    protected void onDestroy() {
        // Messages still queued for this instance are removed even when a newer instance has taken
        // over the static field, and that newer handler is left in place.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void setSelBitmap(Bitmap b) {

    }

    @Override
    public void onReqSuc(int code) {
        // The request id is used directly as the message code, which the switch matches against
        // its cases.
        sendHandlerMessage(code, null);
    }

    @Override
    public void onReqFail(int code) {
        sendHandlerMessage(11, code);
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
