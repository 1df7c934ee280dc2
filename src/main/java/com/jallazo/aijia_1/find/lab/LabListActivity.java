/*
 * Shows a paged, pull-to-refresh list of labs and opens a lab's detail screen when a row is
 * tapped. Request callbacks from MyRequestUtil arrive on the ResponseCallback methods, which post
 * message codes to a static Handler. Its switch runs the UI work on the main thread, and code
 * 14049 appends the newest page from FDataHandle to list and refills the adapter. pageNum_check,
 * totalpage and list are the shared paging state: refresh and search reset them to page 1,
 * load-more advances the page, and each received page decides whether load-more stays enabled.
 */
package com.jallazo.aijia_1.find.lab;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.lab.LabListEntity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.newpulllistview.TimeUtil;
import com.jallazo.aijia_1.util.newpulllistview.XListView;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

/**
 * 实验室列表
 */

@ContentView(R.layout.activity_lablist)
public class LabListActivity extends BaseActivity implements ResponseCallback,
        XListView.IXListViewListener{

    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.right)
    private TextView right;
    @ViewInject(R.id.xlistview)
    private XListView lv;
    @ViewInject(R.id.imgright)
    private ImageView imgright;

    @ViewInject(R.id.tv_nodata)
    private TextView tv_nodata;

    @ViewInject(R.id.ll_parent)
    private LinearLayout ll_parent;


    /**
     * Built by init() and bound to list; each row takes its banner and text colours from MySkin,
     * so rows follow the current skin.
     */
    private QuickAdapter<LabListEntity.DataBean.ItemsBean> adapterlist;
    private BitmapUtils bitmapUtils;

    private Intent intent;

    /**
     * 1-based page that getList() requests next; after each reply it is compared with totalpage to
     * decide whether load-more is offered.
     */
    private int pageNum_check=1;
    private int totalpage=1;
    /**
     * Holds every page received since the last refresh or search, in display order; the row click
     * handler indexes into it.
     */
    private List<LabListEntity.DataBean.ItemsBean> list = new ArrayList<>();

    private String rcn_id = "";


    /**
     * Static so the static sendHandlerMessage can reach the screen from callbacks; it points at
     * the handler of the most recently created instance.
     */
    private static Handler handler;

    /** The handler created by this instance, so onDestroy only clears its own. */
    private Handler ownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields, so every view access below depends on this running first.
        ViewUtils.inject(this);
        initHandler();
        bitmapUtils=new BitmapUtils(this);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon);

        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("健康实验室");

        init();
        lv.setXListViewListener(this);
        // Requests the first page; the reply comes back later as a handler message.
        getList();

        // Load-more stays off until a reply reporting more pages turns it on in the 14049 branch.
        lv.setPullLoadEnable(false);

        if(getIntent().getExtras()!=null){
            rcn_id = getIntent().getStringExtra("rcn_id");
        }

        if(!MySharedPreferences.getIns().getBoolean("isLogin_", false)){
            toLogin(LabListActivity.this);

        }

        MyRequestUtil.getIns().reqDeviceList(this);

    }

    /**
     * Time of the last load completion, first set when the activity object is constructed;
     * onLoadCompleted passes it to TimeUtil for the refresh label and then resets it.
     */
    long time=System.currentTimeMillis();
    /**
     * Creates the adapter over list and attaches it and the row click listener to lv; Search calls
     * it again, replacing both.
     */
    private void init() {

        adapterlist = new QuickAdapter<LabListEntity.DataBean.ItemsBean>(this, R.layout.item_lablist,list)
        {
            @Override
            protected void convert(BaseAdapterHelper helper, LabListEntity.DataBean.ItemsBean resultBean) {

                // Each setter returns the helper, so the whole row is filled in one chain; the
                // cover URL goes through StringUtil.getMinUrl before loading.
                helper.setImageUrl(R.id.iv_img, StringUtil.getMinUrl(resultBean.getLab_cover()))
                        .setBackgroundColor(R.id.ll_back, MySkin.getMainBannerColor(context))
                        .setText(R.id.tv_count, resultBean.getLab_use_num())

                        .setText(R.id.tv_title, resultBean.getLab_title())
                        .setTextColor(R.id.tv_title,MySkin.getMainTextColor(context))
                        .setText(R.id.tv_msg, resultBean.getLab_profile())
                        .setTextColor(R.id.tv_msg,MySkin.getMainTextColor(context))

                ;



            }
        };

        lv.setAdapter(adapterlist);


        lv
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // position 0 is the list header
                        if(position>0){
                            intent = new Intent(LabListActivity.this,LabDetailActivity.class);
                            // XListView positions count the header row, so position 3 maps to list
                            // index 2.
                            intent.putExtra("lab_id",list.get(position-1).getLab_id());
                            startActivity(intent);

                        }

                    }
                });


    }

    /**
     * Empties both the accumulated list and the adapter before asking for page 1 again, so the
     * reply starts fresh instead of appending to old rows.
     */
    @Override
    public void onRefresh() {
        lv.setPullLoadEnable(false);
        pageNum_check=1;
        list.clear();
        adapterlist.clear();
        getList();

    }

    /**
     * Asks for the next page, which the 14049 branch appends to list; after page 1 of 3 this
     * requests page 2.
     */
    @Override
    public void onLoadMore() {
        pageNum_check++;
        getList();

    }

    /**
     * Stops both the refresh and the load-more indicators, whichever is running; the failure and
     * timeout cases call it too.
     */
    private void onLoadCompleted() {
        lv.stopRefresh();
        lv.stopLoadMore();
        lv.setRefreshTime(TimeUtil.getTime(time));
        time = System.currentTimeMillis();

    }


    /**
     * This activity is passed as the callback, so progress and results return through sendReq,
     * onReqSuc, onReqFail and onTimeOut.
     */
    private void getList()
    {
        MyRequestUtil.getIns().reqLabList(pageNum_check,this);
    }


    @OnClick(R.id.back)
    private void back(View view)
    {
        finish();
    }

    @OnClick(R.id.tv_search)
    private void tv_search(View view)
    {
        Search();
    }
    @OnClick(R.id.right)
    private void right(View view)
    {


    }
    @OnClick(R.id.imgright)
    private void imgright(View view)
    {

    }
    /**
     * Records an analytics event, then restarts paging at page 1 with an emptied list and a
     * freshly built adapter.
     */
    private void Search() {
        MobclickAgent.onEvent(this, "searchdapei");
        list.clear();
        pageNum_check = 1;
        getList();
        init();


    }


    /**
     * Posts msgId with obj to the current static handler; when no handler is set, the message is
     * dropped.
     */
    public static void sendHandlerMessage(int msgId, Object obj) {
        if (handler != null) {
            Message msg = handler.obtainMessage(msgId, obj);
            handler.sendMessage(msg);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Created in onCreate on the main thread, so every case below may touch views and dialogs.
        handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10:
                        // No progress dialog is opened for a screen that is already closing.
                        if (!LabListActivity.this.isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;

                    case 11:
                        dismissProgressDialog();
                        // Shows the failure text stored in DataHandle; msg.obj holds the failed
                        // request's code but is not read here.
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        onLoadCompleted();
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;

                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        onLoadCompleted();
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;

                    // network available
                    case 13:
                        // DataHandle's connection flag makes each change act once: repeated
                        // "available" messages do nothing until a "lost" message clears it.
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

                    // request finished
                    case 221:
                        dismissProgressDialog();
                        break;

                    // lab list received
                    case 14049:


                        // The parsed reply is read from the shared FDataHandle store, since
                        // success messages carry a null obj.
                        LabListEntity labListEntity = FDataHandle.getIns().getLabListEntity();

                        if (StringUtil.isSuccessCode(labListEntity.getCode()))
                        {
                            list.addAll(labListEntity.getData()
                                    .getItems());
                            // Load-more stays on while pages are left.
                            totalpage = labListEntity.getData().getTotalPage();
                            // With totalPage 3, load-more is on after pages 1 and 2 and off after
                            // page 3.
                            lv.setPullLoadEnable(pageNum_check < totalpage);
                            // Can be zero only when the first page after a refresh or search is
                            // empty, because later pages append to what is already there.
                            if(list.size()==0)
                            {
                                tv_nodata.setVisibility(View.VISIBLE);
                                lv.setEmptyView(tv_nodata);
                            }
                            else
                            {
                                tv_nodata.setVisibility(View.GONE);
                                // The adapter is refilled with the whole accumulated list, not
                                // just the new page, so clearing first keeps rows from appearing
                                // twice.
                                adapterlist.clear();
                                adapterlist.addAll(list);
                                adapterlist.notifyDataSetChanged();

                            }

                            dismissProgressDialog();
                            onLoadCompleted();
                        }
                        else
                        {
                            // A non-success reply code is handed to BaseActivity's shared
                            // handling.
                            getCodeAnother(LabListActivity.this);
                            onLoadCompleted();

                        }
                        dismissProgressDialog();


                        break;

                }

                super.handleMessage(msg);

            }
        };
        // Remembering this instance's handler lets onDestroy tell whether the static field still
        // belongs to it.
        ownHandler = handler;
    }

    @Override
    protected void onDestroy() {
        // Removes queued messages and clears the static handler only if no newer instance has
        // replaced it: with screen A opened and then screen B, destroying A leaves B's handler in
        // place.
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
    public void onReqSuc(int what) {
        // The request's what code becomes the message id, so a lab list reply lands in the 14049
        // case.
        sendHandlerMessage(what, null);
    }

    @Override
    public void onReqFail(int what) {
        // The failed request's code travels in msg.obj under the shared failure id 11.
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

}
