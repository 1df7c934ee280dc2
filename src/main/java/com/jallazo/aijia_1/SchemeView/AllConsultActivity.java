/*
 * Shows a paged list of consultations, each with the asker's name, question and reply, for the
 * rcn_id passed in the launching Intent. Pull-to-refresh, load-more and the four filter buttons
 * change NowPage and call getEvaluate, which asks MyRequestUtil for one page of ten items with
 * this activity as the callback. The ResponseCallback methods turn each outcome into a message on
 * the static handler, so all list and dialog updates run in handleMessage on the thread that
 * created it. The success message reads the page and the page count from FDataHandle, fills the
 * adapter and decides whether load-more stays enabled. The failure, timeout and result messages
 * all end with onLoadCompleted.
 */
package com.jallazo.aijia_1.SchemeView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FConsultBean;
import com.jallazo.aijia_1.bean.FSchemeReadBean;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.newpulllistview.TimeUtil;
import com.jallazo.aijia_1.util.newpulllistview.XListView;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_allconsult)
public class AllConsultActivity extends BaseActivity implements ResponseCallback, XListView.IXListViewListener {
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.right)
    private TextView right;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.xlistview)
    private XListView lv;
    @ViewInject(R.id.tv_nodata)
    private TextView tv_nodata;
    @ViewInject(R.id.ll_parent)
    private LinearLayout ll_parent;
    private Intent intent;
    /**
     * Static so the static sendHandlerMessage can reach it. It points at the most recently created
     * instance, stays null until initHandler runs and is cleared when that instance is destroyed.
     */
    private static Handler handler;
    private Handler ownHandler;
    /**
     * Stays an empty string when the Intent has no extras, and is sent as the item id in every
     * list request.
     */
    private String rcn_id = "";
    private String type = "";

    private QuickAdapter<FConsultBean> consultdapter;
    /**
     * NowPage is 1-based; TotalPage starts at 1 so the first request passes the NowPage <=
     * TotalPage check before the server has reported a page count.
     */
    private int NowPage = 1;
    private int TotalPage = 1;
    private List<FConsultBean> consultBeanList = new ArrayList<>();
    private FSchemeReadBean schemeReadBean = new FSchemeReadBean();
    /**
     * Time of the last load completion, or of creation before any load; onLoadCompleted hands it
     * to the list's refresh-time label.
     */
    long time = System.currentTimeMillis();//毫秒数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);//注解来绑定控件
        // Must run before init, because init's request reports back through sendHandlerMessage,
        // which drops messages while the static handler is null.
        initHandler();//实例化handler
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("全部咨询");
        init();
        ll_parent.setBackgroundResource(getBackResource());
        lv.setPullRefreshEnable(true);    //开启下拉刷新
        lv.setXListViewListener(this);//刷新接口初始化
        lv.autoRefresh();

    }

    private void init() {
        if (getIntent().getExtras() != null) {
            rcn_id = getIntent().getStringExtra("rcn_id");
            type = getIntent().getStringExtra("type");//1好评3差评2中评4 全部
        }
        schemeReadBean = FDataHandle.getIns().getSchemeReadBean();
        // The first page is requested before initEvaluate creates consultdapter; the result still
        // finds the adapter because it arrives as a queued message, handled only after onCreate
        // returns.
        getEvaluate();
        initEvaluate();
    }

    private void initEvaluate() {
        // The 14009 case replaces consultBeanList with a new reference, so the adapter is refilled
        // with addAll (cleared first for page 1) rather than through this list.
        consultdapter = new QuickAdapter<FConsultBean>(this, R.layout.item_sonsult, consultBeanList) {
            @Override
            protected void convert(BaseAdapterHelper helper, FConsultBean item) {
                helper.setText(R.id.tv_name, item.getUsr_name() + "  咨询内容：")
                        .setTextColor(R.id.tv_name, MySkin.getSecondTextColor(context))
                        .setText(R.id.tv_question, item.getRcc_question())
                        .setTextColor(R.id.tv_question, MySkin.getMainTextColor(context))
                        .setText(R.id.tv_answer, "回复：" + item.getRcc_answer())
                        .setTextColor(R.id.tv_answer, MySkin.getSecondTextColor(context))
                        .setBackgroundColor(R.id.ll_parent, MySkin.getMainTranBack(context))
                ;
            }
        };
        lv.setAdapter(consultdapter);
    }

    /**
     * Sends a request only while NowPage is within TotalPage; e.g. with TotalPage 3, a NowPage of
     * 4 sends nothing and shows no dialog.
     */
    public void getEvaluate() {
        if (NowPage <= TotalPage) {
            showMyDialog();
            MyRequestUtil.getIns().reqConsultList(rcn_id, NowPage, 10, this);
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is re-enabled because reaching the last page may have switched it off; the
        // page counter and local list are then reset before page 1 is requested.
        lv.setPullLoadEnable(true);
        NowPage = 1;
        consultBeanList.clear();
        getEvaluate();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; the failure and timeout cases step it back so a later
        // load-more retries the same page.
        NowPage++;
        getEvaluate();
    }

    /**
     * Closes both dialog kinds and stops both list animations, whichever one started the load,
     * then shows the previous completion time and records now for the next one.
     */
    private void onLoadCompleted() {
        dismissProgressDialog();
        cancelMyDialog();
        lv.stopRefresh();
        lv.stopLoadMore();
        lv.setRefreshTime(TimeUtil.getTime(time));
        time = System.currentTimeMillis();
    }

    @OnClick(R.id.back)
    private void back(View view) {
        finish();
    }

    @OnClick(R.id.right)
    private void right(View view) {
        Intent intent = new Intent(this, SchemeEvaluateActivity.class);
        startActivity(intent);
    }

    /**
     * Each filter button stores its type code, returns to page 1, clears the local list and
     * requests again, the same reset as a refresh except that load-more is not re-enabled.
     */
    @OnClick(R.id.tv_good)
    private void tv_good(View view) {
        type = "1";
        NowPage = 1;
        consultBeanList.clear();
        getEvaluate();
    }

    @OnClick(R.id.tv_well)
    private void tv_well(View view) {
        type = "2";
        NowPage = 1;
        consultBeanList.clear();
        getEvaluate();
    }

    @OnClick(R.id.tv_bad)
    private void tv_bad(View view) {
        type = "3";
        NowPage = 1;
        consultBeanList.clear();
        getEvaluate();
    }

    @OnClick(R.id.tv_allcomment)
    private void tv_allcomment(View view) {
        type = "4";
        NowPage = 1;
        consultBeanList.clear();
        getEvaluate();
    }


    //使用一个handler发送各请求结果的各对应消息
    public static void sendHandlerMessage(int what, Object obj) {
        // Messages sent while no instance owns a live handler are dropped.
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    private void initHandler() {
        // Built with the no-argument Handler constructor during onCreate, so handleMessage runs on
        // that thread's looper.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Sent by sendReq; the dialog is only shown while the activity is not
                    // finishing.
                    case 10:
                        if (!isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 11:
                        // Undoes the load-more increment without going below 1; e.g. a failed page
                        // 3 leaves NowPage at 2, so the next load-more asks for 3 again.
                        if (NowPage > 1) {
                            NowPage--;
                        }
                        onLoadCompleted();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        if (NowPage > 1) {
                            NowPage--;
                        }
                        onLoadCompleted();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 14:
                        // Cases 14 and 13 act only when the shared connection flag actually
                        // changes, so repeats of the same message show at most one alert or toast.
                        if (DataHandle.getIns().getNetworkConnect()) {
                            AllConsultActivity.this.disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    case 13:
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14009:
                        if (isSuccessCodeNomal()) {
                            // The server's page count feeds both the next getEvaluate check and
                            // the load-more switch below.
                            TotalPage = FDataHandle.getIns().getConsultTotalPage();
                            consultBeanList = FDataHandle.getIns().getConsultBeanList();
                            // Page 1 replaces the rows and later pages append; e.g. a 10-item page
                            // 2 after a 10-item page 1 shows 20 rows.
                            if (NowPage == 1) {
                                consultdapter.clear();
                            }
                            consultdapter.addAll(consultBeanList);
                            consultdapter.notifyDataSetChanged();

                            if (consultBeanList.size() == 0) {
                                tv_nodata.setVisibility(View.VISIBLE);
                                // An empty result resets TotalPage to 1 so a later refresh can
                                // still request page 1.
                                TotalPage = 1;
                                LayoutUtil.toast("没有数据");
                            } else {
                                tv_nodata.setVisibility(View.GONE);
                            }
                            // Load-more stays on only while pages remain: page 2 of 3 enables it,
                            // page 3 of 3 disables it.
                            if (NowPage < TotalPage) {
                                lv.setPullLoadEnable(true);
                            } else {
                                lv.setPullLoadEnable(false);
                            }
                        } else {
                            // A non-success code goes to the base activity's handling and the rows
                            // are left as they were.
                            getCodeAnother(AllConsultActivity.this);
                        }
                        onLoadCompleted();
                        break;
                }
                super.handleMessage(msg);
            }
        };
        ownHandler = handler;
    }

    @Override
    protected void onDestroy() {
        // Only the instance whose handler is still installed clears the static field, so
        // destroying an older instance leaves a newer one's handler working; queued messages are
        // removed before it is cleared.
        if (ownHandler != null && handler == ownHandler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        ownHandler = null;
        super.onDestroy();
    }

    @Override
    public void onReqSuc(int cmd) {
        // The request's command code becomes the message code, so the consult list result is
        // handled as case 14009.
        AllConsultActivity.sendHandlerMessage(cmd, null);
    }

    @Override
    public void onReqFail(int cmd) {
        // Every failure is posted as code 11, with the failed command attached as obj.
        AllConsultActivity.sendHandlerMessage(11, cmd);
    }

    @Override
    public void onTimeOut() {
        AllConsultActivity.sendHandlerMessage(12, null);
    }

    @Override
    public void setSelBitmap(Bitmap bmp) {

    }

    @Override
    public void sendReq() {
        AllConsultActivity.sendHandlerMessage(10, null);

    }

}
