/*
 * Shows a paged list of user evaluations for one scheme, optionally above a meter that splits the
 * first three rating counts into percentages. onCreate injects views, reads intent extras and the
 * shared FSchemeReadBean, builds the adapter and starts a refresh of the list. Pull-to-refresh,
 * load-more and the four filter labels each reset or advance NowPage and call getEvaluate, which
 * asks MyRequestUtil for ten items per page. Request callbacks are forwarded as messages to the
 * static handler and processed there, where code 14007 appends the fetched page and updates the
 * paging state.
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
import com.jallazo.aijia_1.bean.FEvaluateBean;
import com.jallazo.aijia_1.bean.FSchemeReadBean;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.CircularCounter;
import com.jallazo.aijia_1.util.ConvertUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.newpulllistview.TimeUtil;
import com.jallazo.aijia_1.util.newpulllistview.XListView;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 使用评价
 *
 */
@ContentView(R.layout.activity_usecomment)
public class UseCommentActivity extends BaseActivity implements ResponseCallback,XListView.IXListViewListener{

    @ViewInject(R.id.back)				private ImageButton back;         //返回
    @ViewInject(R.id.title)				private TextView title;			  //标题
    @ViewInject(R.id.right)             private TextView right;

    @ViewInject(R.id.meter)           private CircularCounter meter;
    @ViewInject(R.id.tv_good)         private TextView tv_good;
    @ViewInject(R.id.tv_well)         private TextView tv_well;
    @ViewInject(R.id.tv_bad)          private TextView tv_bad;
    @ViewInject(R.id.tv_allcomment)   private TextView tv_allcomment;
    @ViewInject(R.id.tv_nodata)      private TextView tv_nodata;
    @ViewInject(R.id.xlistview)                 private XListView lv;
    @ViewInject(R.id.ll_pieview)                private LinearLayout ll_pieview;

    private Intent intent;
    /**
     * Static so that the static sendHandlerMessage can reach the live instance; it holds the most
     * recently created activity's handler and is nulled on destroy, after which messages are
     * dropped.
     */
    private static Handler handler;
    /**
     * Remembers this instance's own handler so onDestroy can tell whether the static field still
     * points at it.
     */
    private Handler ownHandler;

    private QuickAdapter<FEvaluateBean> evaluateBeanQuickAdapter;

    private List<Map<String, Object>> list ;
    private String[] colors;

    /**
     * Scheme id and rating filter passed to the list request; both stay empty strings when the
     * intent carries no extras.
     */
    private String rcn_id = "";
    private String type = "";


    /**
     * NowPage is the page being requested and TotalPage comes from the last successful response;
     * getEvaluate sends nothing once NowPage exceeds TotalPage.
     */
    private int NowPage = 1;
    private int TotalPage = 1;
    private List<FEvaluateBean> evaluateBeanList = new ArrayList<>();
    private FSchemeReadBean schemeReadBean = new FSchemeReadBean();
    /**
     * Timestamp of the previous load completion, shown as the refresh time and then moved to now
     * in onLoadCompleted.
     */
    long time = System.currentTimeMillis();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initHandler();
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("使用评价");
        init();
        getWindow().setBackgroundDrawableResource(getBackResource());
        ll_pieview.setBackgroundColor(MySkin.getMainTranBack(this));
        lv.setPullRefreshEnable(true);
        lv.setXListViewListener(this);
        lv.autoRefresh();
    }

    private void init(){
        if(getIntent().getExtras()!=null){      //初始化模式
            rcn_id = getIntent().getStringExtra("rcn_id");
            type = getIntent().getStringExtra("type");
        }
        // showpie defaults to true, so the meter area is hidden only when the caller explicitly
        // passes false.
        if (!getIntent().getBooleanExtra("showpie",true)){
            ll_pieview.setVisibility(View.GONE);
        }

        // Read from the shared FDataHandle singleton; without a bean there are no counts to show,
        // so the meter area is hidden instead.
        schemeReadBean = FDataHandle.getIns().getSchemeReadBean();
        if (schemeReadBean!=null){
            initPieChart();
        }else {
            ll_pieview.setVisibility(View.GONE);
        }

        initEvaluate();
    }
    /**
     * 初始化评价列表
     */
    private void initEvaluate(){
        // Binds each FEvaluateBean to item_schemecomment, backed by evaluateBeanList, which the
        // handler also appends to.
        evaluateBeanQuickAdapter= new QuickAdapter<FEvaluateBean>(this, R.layout.item_schemecomment,evaluateBeanList) {
            @Override
            protected void convert(BaseAdapterHelper helper, FEvaluateBean item) {
                // Rating level "1" to "4" selects both the label and its color, e.g. "2" gives
                // 觉得有用 in cyan; any other value leaves the label empty in the secondary text
                // color.
                helper.setText(R.id.tv_nickname,item.getUsr_name())
                        .setTextColor(R.id.tv_nickname,MySkin.getSecondTextColor(context))
                        .setImageUrl(R.id.mine_img_head,item.getUsr_head())
                        .setText(R.id.tv_level,item.getHll_level())
                        .setText(R.id.tv_content,item.getRte_content())
                        .setTextColor(R.id.tv_content,MySkin.getMainTextColor(context))
                        .setText(R.id.tv_evaluate,item.getRte_evaluate_level().equals("1")?"非常喜欢":
                                item.getRte_evaluate_level().equals("2")?"觉得有用":
                                        item.getRte_evaluate_level().equals("3")?"不太清楚":
                                                item.getRte_evaluate_level().equals("4")?"感觉不好":"")
                        .setTextColor(R.id.tv_evaluate,item.getRte_evaluate_level().equals("1")?getResources().getColor(R.color.yancy_green200):
                                item.getRte_evaluate_level().equals("2")?getResources().getColor(R.color.yancy_cyan400):
                                        item.getRte_evaluate_level().equals("3")?getResources().getColor(R.color.yancy_red100):
                                                item.getRte_evaluate_level().equals("4")?getResources().getColor(R.color.gray_9):MySkin.getSecondTextColor(context))
                        .setText(R.id.tv_used,"使用" +item.getUsr_health_days()+"天")
                        .setTextColor(R.id.tv_used,MySkin.getSecondTextColor(context))
                        .setVisible(R.id.tv_url,true)
                        .setText(R.id.tv_url,"方案："+item.getRcn_title()+"-"+item.getRes_title())
                        .setTextColor(R.id.tv_url,MySkin.getSecondTextColor(context))
                        .setBackgroundColor(R.id.ll_parent,MySkin.getMainTranBack(context))
                ;
            }
        };
        lv.setAdapter(evaluateBeanQuickAdapter);
    }

    public void getEvaluate(){
        // Prevents requesting past the last page; with TotalPage 3 and NowPage 4 no request is
        // sent.
        if(NowPage <= TotalPage){
            showMyDialog();
            // Page size is fixed at 10, and this activity is the callback, so results come back
            // through onReqSuc, onReqFail or onTimeOut.
            MyRequestUtil.getIns().reqEvluateList(rcn_id,type, NowPage, 10,this);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from page 1 and re-enables load-more, which the handler disables
        // again once the last page is reached.
        lv.setPullLoadEnable(true);
        NowPage = 1;
        evaluateBeanList.clear();
        getEvaluate();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; if it fails or times out, the handler decrements it
        // again so the same page is asked for next time.
        NowPage++;
        getEvaluate();
    }

    private void onLoadCompleted(){
        lv.stopRefresh();
        lv.stopLoadMore();
        // The label shows the time of the previous completion, then time moves forward for the
        // next one.
        lv.setRefreshTime(TimeUtil.getTime(time));
        time = System.currentTimeMillis();
    }

    @OnClick(R.id.back)
    private void back(View view){
        finish();
    }

    @OnClick(R.id.right)
    private void right(View view){      //跳转到使用评价
        // Opens SchemeEvaluateActivity with no extras.
        Intent intent = new Intent(this,SchemeEvaluateActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_good)
    private void tv_good(View view){
        // Each filter label sets its rating code (1 to 4, the same levels mapped in the adapter),
        // restarts at page 1 and clears the list before requesting; TotalPage keeps its last value
        // until the response replaces it.
        type = "1";
        NowPage = 1;
        evaluateBeanList.clear();
        getEvaluate();
    }

    @OnClick(R.id.tv_well)
    private void tv_well(View view){
        type = "2";
        NowPage = 1;
        evaluateBeanList.clear();
        getEvaluate();
    }
    @OnClick(R.id.tv_bad)
    private void tv_bad(View view){
        type = "3";
        NowPage = 1;
        evaluateBeanList.clear();
        getEvaluate();
    }
    @OnClick(R.id.tv_allcomment)
    private void tv_allcomment(View view){
        type = "4";
        NowPage = 1;
        evaluateBeanList.clear();
        getEvaluate();
    }


    public void initPieChart(){     //评价占比

        Double a = ConvertUtils.toDouble(schemeReadBean.getRcn_evaluate_first_num());
        Double b = ConvertUtils.toDouble(schemeReadBean.getRcn_evaluate_second_num());
        Double c = ConvertUtils.toDouble(schemeReadBean.getRcn_evaluate_third_num());

        tv_good.setText("非常喜欢("+schemeReadBean.getRcn_evaluate_first_num() +")");
        tv_well.setText("觉得有用("+schemeReadBean.getRcn_evaluate_second_num()+")");
        tv_bad.setText("不太清楚("+schemeReadBean.getRcn_evaluate_third_num()+")");
        tv_allcomment.setText("感觉不好("+schemeReadBean.getRcn_evaluate_fourth_num()+")");


        // Only the first three counts form the denominator; the fourth count appears in its label
        // but not in the meter. Example: counts 3, 1, 0 give allcomm 4 and shares 75.00, 25.00,
        // 0.00.
        int allcomm = (schemeReadBean.getRcn_evaluate_first_num()+
                schemeReadBean.getRcn_evaluate_second_num()+
                schemeReadBean.getRcn_evaluate_third_num());
        // Skipping a zero sum avoids dividing by zero; the meter is then left unconfigured.
        if (allcomm>0){
            DecimalFormat df = new DecimalFormat("#0.00");
            Double pfirst = (a/allcomm)*100;
            Double psecond = (b/allcomm)*100;
            Double pthird = (c/allcomm)*100;
            
            // Formatting with "#0.00" and parsing back rounds each share to two decimals before it
            // reaches the meter.
            Double aa = ConvertUtils.toDouble(df.format(pfirst));
            Double bb = ConvertUtils.toDouble(df.format(psecond));
            Double cc = ConvertUtils.toDouble(df.format(pthird));
            // A range of 100 matches the percentage scale of the three shares; the overall rate is
            // set separately.
            meter.setRange(100);
            meter.setPercent(schemeReadBean.getRcn_evaluate_rate());
            meter.setValues(aa,bb,cc);
        }
    }

    /*********************   回调函数   *********************/
    public static void sendHandlerMessage(int what,Object obj){
        // Null once the activity is destroyed, so late callbacks are dropped instead of posted.
        if(handler!=null){
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    private void initHandler(){
        // Created in onCreate on the UI thread, so the view updates below run there whichever
        // thread fires the callbacks.
        handler = ownHandler = new Handler(){
            public void handleMessage(Message msg) {
                switch(msg.what){
                    case 10:
                        // Checking isFinishing keeps the dialog from being shown on a closing
                        // activity.
                        if(!isFinishing()) showProgressDialog(getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 11:
                        dismissProgressDialog();
                        cancelMyDialog();
                        // Undoes the page increment from onLoadMore so a retry asks for the same
                        // page; page 1 is never lowered.
                        if (NowPage > 1) NowPage--;
                        onLoadCompleted();
                        // The error text comes from the shared DataHandle, not from the message
                        // object, which carries the request type.
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        dismissProgressDialog();
                        cancelMyDialog();
                        if (NowPage > 1) NowPage--;
                        onLoadCompleted();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 13:
                        // Codes 13 and 14 toggle the shared network flag in DataHandle; each acts
                        // only when the flag is in the opposite state, so a repeated message does
                        // nothing the second time.
                        if(!DataHandle.getIns().getNetworkConnect()){
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14:
                        if(DataHandle.getIns().getNetworkConnect()){
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;

                    case 14007:         //使用评价列表
                        if (isSuccessCodeNomal()){
                            // On success the fetched page is appended to the accumulated list and
                            // the adapter is refilled from it.
                            TotalPage = FDataHandle.getIns().getEvaluateTotalPage();
                            evaluateBeanList.addAll(FDataHandle.getIns().getEvaluateBeanList());
                            evaluateBeanQuickAdapter.clear();
                            evaluateBeanQuickAdapter.addAll(evaluateBeanList);
                            evaluateBeanQuickAdapter.notifyDataSetChanged();

                            // An empty result shows the no-data text and forces TotalPage to 1, so
                            // the paging check below turns load-more off.
                            if (evaluateBeanList.size()==0){
                                lv.setVisibility(View.GONE);
                                tv_nodata.setVisibility(View.VISIBLE);
                                TotalPage = 1;
                            }else {
                                lv.setVisibility(View.VISIBLE);
                                tv_nodata.setVisibility(View.GONE);
                            }

                            // Example: with TotalPage 3, load-more stays on at pages 1 and 2 and
                            // turns off at page 3.
                            if (NowPage>=TotalPage){
                                lv.setPullLoadEnable(false);
                            }else {
                                lv.setPullLoadEnable(true);
                            }
                        }else {
                            getCodeAnother(UseCommentActivity.this);
                        }
                        // Dialogs and the pull indicators are closed whether or not the response
                        // succeeded.
                        cancelMyDialog();
                        dismissProgressDialog();
                        onLoadCompleted();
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
        // Removing pending messages stops queued callbacks from touching views after destroy.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            // Clears the static handler only if it still belongs to this instance, since a newer
            // UseCommentActivity may have replaced it.
            if (handler == ownHandler) {
                handler = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onReqSuc(int type) {
        // The request type itself becomes the message code, so the list response arrives as case
        // 14007.
        sendHandlerMessage(type, null);
    }
    @Override
    public void onReqFail(int type) {
        // Every failure goes to case 11, with the request type as the message object.
        sendHandlerMessage(11, type);
    }
    @Override
    public void onTimeOut() {
        sendHandlerMessage(12, null);
    }
    @Override
    public void sendReq() {
        // Called before a request is sent, showing the progress dialog through case 10.
        sendHandlerMessage(10, null);
    }
    @Override
    public void setSelBitmap(Bitmap bmp) {
    }

}
