/*
 * Collects the name and age that go with a lab test submission and sends them together with the
 * test data from the launching intent. Each resume asks for the user's profile. The 501 reply
 * caches the nickname and the age worked out from the birth year, and writes them into the fields
 * while rbMine is checked. Request callbacks, network changes and replies all reach one static
 * handler through sendHandlerMessage, so initHandler must run before any request. After a
 * successful submit the 14051 branch waits 2000 ms, opens LabResultActivity, sends message 17 to
 * both lab screens and finishes.
 */
package com.jallazo.aijia_1.find.lab;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.bean.lab.LabUseEntity;
import com.jallazo.aijia_1.control.LabControlActivity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.mine.MyUserInfoActivity;
import com.jallazo.aijia_1.util.ClearEditText;
import com.jallazo.aijia_1.util.ConvertUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.Calendar;

@ContentView(value = R.layout.activity_supplyinfo)
public class SupplyInfoActivity extends BaseActivity implements ResponseCallback {
    @ViewInject(value = R.id.back)
    private ImageButton back;
    @ViewInject(value = R.id.title)
    private TextView title;
    @ViewInject(value = R.id.rbMine)
    private RadioButton rbMine;
    @ViewInject(value = R.id.rbOther)
    private RadioButton rbOther;


    @ViewInject(value = R.id.etAge)
    private ClearEditText etAge;
    @ViewInject(value = R.id.etName)
    private ClearEditText etName;

    /**
     * Reused for each screen this activity starts.
     */
    private Intent intent;

    /**
     * Cached from the latest profile reply so that checking rbMine again can restore the fields;
     * empty until a reply arrives.
     */
    String Age="";
    String name="";

    /**
     * Read from the launching intent in init and passed unchanged to reqLabUse.
     */
    String ldl_strengths="";
    String ldl_ids="";
    String lab_id="";

    /**
     * Follows rbMine. It is sent as "1" or "0", and it decides whether a profile reply may
     * overwrite the fields.
     */
    boolean isMine=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: init and the listener below use the injected views.
        ViewUtils.inject(this);
        // Creates the handler before onResume sends the profile request; sendHandlerMessage drops
        // any message that arrives while no handler exists.
        initHandler();
        init();

        rbMine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking restores the cached profile values. Unchecking blanks both fields so
                // the user can enter another person's details.
                if (isChecked)
                {
                    etAge.setText(Age);
                    etName.setText(name);
                    isMine=true;
                } else {
                    isMine=false;
                    etAge.setText("");
                    etName.setText("");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from MyUserInfoActivity refreshes the cached name and
        // age.
        MyRequestUtil.getIns().reqReadUserInfo2(this);
    }

    @Override
    protected void onDestroy() {
        if (ownHandler != null) {
            // Also removes the delayed result task posted in the 14051 branch, so it cannot run
            // after this screen is destroyed.
            ownHandler.removeCallbacksAndMessages(null);
        }
        // Clears the static field only if it still holds this instance's handler. A newer instance
        // that has already installed its own handler keeps it.
        if (handler == ownHandler) {
            handler = null;
        }
        super.onDestroy();
    }

    private void init() {
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("补充信息");
        // When extras exist but a key is missing, getStringExtra returns null and replaces the
        // empty default.
        if(getIntent().getExtras() !=null){
            ldl_strengths=getIntent().getStringExtra("ldl_strengths");
            ldl_ids=getIntent().getStringExtra("ldl_ids");
            lab_id=getIntent().getStringExtra("lab_id");
        }

    }

    @OnClick(value = R.id.back)
    private void back(View v) {
        android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog.Builder(this);
            normalDialog.setIcon(R.drawable.svg_aijialogo80);
            normalDialog.setTitle("提示");
            normalDialog.setMessage("就差最后一步了，确定要取消测试吗？");
            normalDialog.setPositiveButton("取消测试",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Message 17 goes to both lab screens before this one closes, as it
                            // does after a successful submit.
                            LabControlActivity.sendHandlerMessage(17, null);
                            LabDetailActivity.sendHandlerMessage(17, null);
                            finish();
                        }
                    });
            normalDialog.setNegativeButton("继续测试",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            // 显示
            normalDialog.show();

    }

    @OnClick(value = R.id.btn_start)
    private void btn_start(View v) {
        // Values are read from the fields at tap time, so edits made after the profile fill are
        // what gets sent.
        MyRequestUtil.getIns().reqLabUse(lab_id, ldl_ids, ldl_strengths
                , etName.getText().toString(), etAge.getText().toString(),
                isMine?"1":"0",this);
    }
    @OnClick(value = R.id.tv_modifyinfo)
    private void tv_modifyinfo(View v) {
        intent = new Intent(this,MyUserInfoActivity.class);
        startActivity(intent);
    }


    /**
     * Static so that callbacks and other screens can post to the live instance without holding a
     * reference to it.
     */
    private static Handler handler;

    /** The handler created by this instance, released in onDestroy. */
    private Handler ownHandler;

    /**
     * 发送消息
     * @param type 类型
     * @param obj  内容
     */
    public static void sendHandlerMessage(int type, Object obj) {
        // With no handler installed the message is dropped silently.
        if (handler != null) {
            Message info = handler.obtainMessage(type , obj);
            handler.sendMessage(info);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Sent by sendReq. The spinner is skipped if the activity is already
                    // finishing.
                    case 10: // 申请请求
                        if (!isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    // Sent by onReqFail with the failed request type in obj; only the spinner is
                    // closed.
                    case 11:
                        dismissProgressDialog();
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;

                    // Messages 14 and 13 act only when the network flag changes: 14 acts when the
                    // flag is true and clears it, 13 acts when it is false and sets it. Repeated
                    // messages are ignored.
                    case 14:
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    case 13:
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;

                    // Profile reply. Name and age are cached even when rbMine is unchecked, so
                    // checking it later can fill the fields.
                    case 501: {
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            UserInfo userInfo = FDataHandle.getIns().getUserInfo();
                            name = userInfo.getNickName();
                            if (isMine) {
                                etName.setText(name);
                            }

                            Calendar date = Calendar.getInstance();
                            int year = date.get(Calendar.YEAR);

                            // Without a birth date the branch exits early, so Age keeps its
                            // previous value and the age field is left as it was.
                            if(StringUtil.isStringEmpty(userInfo.getOld())){
                                LayoutUtil.toast("未获取到年龄，请及时完善个人资料");
                                break;
                            }

                            // The first four characters are taken as the birth year. A value
                            // starting "1990" gives the current year minus 1990; month and day are
                            // ignored.
                            int bornyear = ConvertUtils.toInt(userInfo.getOld().substring(0, 4));

                            int age = year - bornyear;
                            Age = age+"";
                            if (isMine) {
                                etAge.setText(Age);
                            }
                        } else {
                            getCodeAnother(SupplyInfoActivity.this);
                        }
                        break;
                    }
                    // Lab use reply; the entity is read from FDataHandle, not from the message.
                    case 14051: {
                        dismissProgressDialog();
                        // Replaces the request spinner with the analysis message. It stays up
                        // until the delayed task dismisses it, or is dismissed at once on failure.
                        showProgressDialog("结果正在努力分析中....");
                        LabUseEntity labUseEntity = FDataHandle.getIns().getLabUseEntity();
                        if (isSuccessCode(labUseEntity.getCode())) {
                            // After a 2000 ms pause, opens the result screen, notifies both lab
                            // screens, then finishes. The task is posted on this instance's
                            // handler.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                    intent = new Intent(SupplyInfoActivity.this,LabResultActivity.class);
                                    startActivity(intent);

                                    LabControlActivity.sendHandlerMessage(17, null);
                                    LabDetailActivity.sendHandlerMessage(17, null);
                                    finish();
                                }
                            },2000);
                        } else {
                            dismissProgressDialog();
                            getCodeAnother(SupplyInfoActivity.this, labUseEntity.getCode(), labUseEntity.getMessage());
                        }
                        break;
                    }
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // Stored so onDestroy can release exactly this handler and compare it with the static
        // field.
        ownHandler = handler;
    }



    @Override
    public void onReqSuc(int type) {
        // The request type becomes msg.what, which is why the handler's case labels are request
        // type codes.
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // Every failure shares message 11, and the failed type travels in obj.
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
