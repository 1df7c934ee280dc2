/*
 * Lets the user rate a scheme with one to five stars, add text and tag chips, and submit the
 * evaluation. onCreate injects the views, installs the static handler, reads the ids from the
 * intent and requests the tag list. Network callbacks post codes through sendHandlerMessage to
 * that handler, which runs on the main thread. There it shows progress, toasts failures, builds
 * chips when the tag list arrives, and after a successful submit notifies MyPlanDetailActivity,
 * may show a coin reward, and finishes. The handler is static so other classes can post to it, and
 * onDestroy clears it only if no newer instance has replaced it.
 */
package com.jallazo.aijia_1.SchemeView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalnebex.aijialibrary.tag.LabelsView;
import com.zalnebex.aijialibrary.tag.TestBean;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FCoinBean;
import com.jallazo.aijia_1.bean.LanguageTipBean;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.home.MyPlanDetailActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.DialogBulder;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_schemeevaluate)
public class SchemeEvaluateActivity extends BaseActivity implements ResponseCallback {
    /**
     * Shared by every instance; the most recently created screen's handler wins, and
     * sendHandlerMessage drops messages while it is null.
     */
    private static Handler handler;
    /**
     * Records the handler this instance created, so onDestroy can tell whether a newer instance
     * has since replaced the static one.
     */
    private Handler ownHandler;
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.right)
    private TextView right;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_ratingtext)
    private TextView tv_ratingtext;
    @ViewInject(R.id.ratingBar)
    private RatingBar ratingBar;
    @ViewInject(R.id.taglistview)
    private LabelsView taglistview;
    @ViewInject(R.id.et_content)
    private EditText et_content;
    @ViewInject(R.id.cb_niming)
    private CheckBox cb_niming;
    @ViewInject(R.id.ll_bottomview)
    private LinearLayout ll_bottomview;
    /**
     * Stay empty when the intent has no extras, and are sent to the server unchanged on submit.
     */
    private String mee_id = "";
    private String rpn_id = "";
    private DialogBulder builder;
    private Intent intent;
    private List<LanguageTipBean> languageTipBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        // The handler must exist before the tag request below, because that response is delivered
        // through it.
        initHandler();
        ownHandler = handler;
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("评价打分");
        init();
        MyRequestUtil.getIns().reqLanguageTip("1", this);
        ll_bottomview.setBackgroundColor(MySkin.getSecondTextColor(SchemeEvaluateActivity.this));
    }

    private void init() {
        if (getIntent().getExtras() != null) {
            mee_id = getIntent().getStringExtra("mee_id");
            rpn_id = getIntent().getStringExtra("rpn_id");
            tv_name.setText(getIntent().getStringExtra("title"));
        }
        // The first rating change reveals the text box and tag chips. Exact comparisons match only
        // whole stars, so a value such as 2.5 leaves the text and hint unchanged.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                et_content.setVisibility(View.VISIBLE);
                taglistview.setVisibility(View.VISIBLE);
                if (rating == 1.0) {
                    tv_ratingtext.setText("很不好，感觉不会再用了");
                    et_content.setHint("说说您哪里不满意，帮助小爱进行改进哦");
                } else if (rating == 2.0) {
                    tv_ratingtext.setText("感觉一般般");
                    et_content.setHint("说说哪里还待完善，帮助小爱进行改进哦");
                } else if (rating == 3.0) {
                    tv_ratingtext.setText("满意，感觉不错");
                    et_content.setHint("说说哪里还待完善，帮助小爱进行改进哦");
                } else if (rating == 4.0) {
                    tv_ratingtext.setText("很满意，下次还会继续使用");
                    et_content.setHint("说说您哪里满意，帮助大家选择参考哦");
                } else if (rating == 5.0) {
                    tv_ratingtext.setText("非常棒，值得推荐给大家");
                    et_content.setHint("说说您哪里满意，帮助大家选择参考哦");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing the static field unconditionally would cut off a newer screen that already
        // installed its own handler.
        if (handler == ownHandler) {
            handler = null;
        }
        // Drops pending messages so none of them touch this destroyed activity's views.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @OnClick({R.id.back})
    private void back(View view) {
        finish();
    }

    @OnClick({R.id.right})
    private void right(View view) {

    }

    @OnClick({R.id.tv_submit})
    private void tv_submit(View view) {
        // A rating of zero blocks submission and only shows a toast.
        if (ratingBar.getRating() > 0) {
            String isanonymous = "";
            if (cb_niming.isChecked()) {
                isanonymous = "1";
            } else {
                isanonymous = "0";
            }
            String s = "";
            // Stars map inversely to the score sent: 1→"4", 2→"3", 3 and 4→"2", 5→"1". Any other
            // value, such as 4.5, falls through to the final branch and also sends "1".
            if (ratingBar.getRating() == 1.0) {
                s = "4";
            } else if (ratingBar.getRating() == 2.0) {
                s = "3";
            } else if (ratingBar.getRating() == 3.0) {
                s = "2";
            } else if (ratingBar.getRating() == 4.0) {
                s = "2";
            } else if (ratingBar.getRating() == 5.0) {
                s = "1";
            } else {
                s = "1";
            }
            // The outcome arrives through the ResponseCallback methods at the end of this class,
            // which turn it into handler messages.
            MyRequestUtil.getIns().reqSchemeEvaluate(mee_id, rpn_id, et_content.getText().toString(), s, isanonymous, this);
        } else {
            LayoutUtil.toast("给方案打星再提交吧");
        }
    }

    /**
     * Callable from any thread; the message is handled on the thread the handler was created on.
     * When no screen is alive, the call does nothing.
     */
    public static void sendHandlerMessage(int what, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Codes 10 to 18 cover request progress, failure, timeout, network state and
                // closing; 14011 and 14044 come from onReqSuc as request types.
                switch (msg.what) {
                    case 11:
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;

                    case 10:
                        if (!isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 13:
                        // The shared flag makes the disconnect toast appear once, until case 14
                        // sets the flag back to false.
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
                    case 18:
                        finish();
                        break;
                    // Uses the success code kept by the base class; a non-success code is handed
                    // to getCodeAnother.
                    case 14011:
                        //评价提交成功后显示积分奖励提示
                        if (isSuccessCodeNomal()) {
                            // Posts 14022 to the plan detail screen's static handler before this
                            // screen closes.
                            MyPlanDetailActivity.sendHandlerMessage(14022, null);
                            FCoinBean coinBean = FDataHandle.getIns().getCoinBean();
                            if (coinBean != null) {
                                // The reward popup appears only when the reported integral is
                                // above zero; a missing coin bean skips it.
                                if (coinBean.getDtk_this_integral() > 0) {
                                    showCoin("1", coinBean.getDtk_this_name(), coinBean.getDtk_this_integral() + "", coinBean.getDtk_this_chest());
                                }
                            }
                            // The screen closes after every successful submit, with or without a
                            // coin reward.
                            finish();
                        } else {
                            getCodeAnother(SchemeEvaluateActivity.this);
                        }
                        break;
                    case 14044:
                        // Dismisses the dialog first, so it closes whether the tag request
                        // succeeded or not.
                        cancelMyDialog();
                        if (isSuccessCodeNomal()) {
                            // Replaces the list wholesale with the latest data from FDataHandle,
                            // then rebuilds the chips from it.
                            languageTipBeanList = FDataHandle.getIns().getLanguageTipBeanList();
                            initFlowData(languageTipBeanList);
                        } else {
                            getCodeAnother(SchemeEvaluateActivity.this);
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }


    /**
     * Wraps each tip in a TestBean with a 1-based id, so tips [A, B] get ids 1 and 2, and shows
     * the beans as labels. Clicking a label appends its text plus a space to the content box, so
     * tapping B adds "B ".
     */
    public void initFlowData(List<LanguageTipBean> list) {
        final List<TestBean> testList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            testList.add(new TestBean(list.get(i).getLts_content(), i + 1, "", list.get(i).getLts_type()));
        }
        taglistview.setLabels(testList, new LabelsView.LabelTextProvider<TestBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TestBean data) {
                return data.getName();
            }
        });
        taglistview.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The position indexes the captured testList, which has the same order as the
                // labels shown.
                et_content.append(testList.get(position).getName() + " ");
            }
        });
    }

    @Override
    public void setSelBitmap(Bitmap selBitmap) {

    }

    @Override
    public void onReqSuc(int type) {
        // The request type becomes the message code, so the type value picks the handler case.
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // The failed type travels as the message object, but case 11 ignores it and shows
        // DataHandle's stored message instead.
        sendHandlerMessage(11, type);
    }

    @Override
    public void onTimeOut() {
        // Code 12 dismisses progress and shows the timeout toast.
        sendHandlerMessage(12, null);
    }

    @Override
    public void sendReq() {
        // Code 10 shows the progress dialog unless the activity is already finishing.
        sendHandlerMessage(10, null);
    }
}
