/*
 * Shows recommended articles for the rcn_id passed in the intent, fetched through MyRequestUtil
 * with this activity as the callback. Each callback posts a numbered message to a static Handler.
 * There, result 14043 takes the article list from FDataHandle and either fills the adapter or
 * shows the no-data view, while failures and timeouts stop the refresh indicator and show a toast.
 * Pulling to refresh re-requests the list, loading more is disabled, and tapping an article opens
 * ShowWebActivity with its id.
 */
package com.jallazo.aijia_1.control;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FArtilceBean;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.home.ShowWebActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.newpulllistview.TimeUtil;
import com.jallazo.aijia_1.util.newpulllistview.XListView;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述: 推荐阅读
 */
@ContentView(R.layout.activity_recommedreading)
public class RecommedReadingActivity extends BaseActivity implements ResponseCallback, XListView.IXListViewListener {

    /**
     * Shared by every instance; messages sent while it is null, before initHandler or after
     * onDestroy, are dropped.
     */
    private static Handler handler; // 静态Handle
    private Handler ownHandler;
    @ViewInject(R.id.xlistview)
    private XListView lv;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.tv_nodata)
    private TextView tv_nodata;

    private int pageNum_check = 1;
    @ViewInject(R.id.right)
    private TextView right;
    @ViewInject(R.id.imgright)
    private ImageView imgright;
    @ViewInject(R.id.back)
    private ImageButton back;

    private List<FArtilceBean> list = new ArrayList<>();
    private QuickAdapter<FArtilceBean> adapterlist;
    private BitmapUtils bitmapUtils;
    private Intent intent;

    private int totalpage = 1;

    /**
     * Time of the previous load completion, shown as the refresh time and then reset to now.
     */
    long time = System.currentTimeMillis();
    /**
     * Stays empty without extras; getStringExtra returns null if extras exist but lack the key.
     */
    private String rcn_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        // Must exist before the first request so its callbacks are not dropped.
        initHandler();
        bitmapUtils = new BitmapUtils(this);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon);
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("全部推荐");
        if (getIntent().getExtras() != null) {
            rcn_id = getIntent().getStringExtra("rcn_id");
        }
        // Its response is handled by a message on this main-thread handler, which cannot run until
        // onCreate returns, so the adapter built in init is ready by then.
        getList();
        init();

        lv.setXListViewListener(this);
        lv.autoRefresh();
        // Only pull-to-refresh is enabled; onLoadMore does nothing.
        lv.setPullLoadEnable(false);
    }

    private void init() {

        adapterlist = new QuickAdapter<FArtilceBean>(this, R.layout.item_wednesday, list) {

            @Override
            protected void convert(BaseAdapterHelper helper, FArtilceBean item) {

                helper.setImageUrl(R.id.img, StringUtil.getMinUrl(item.getIhe_cover()))
                        .setText(R.id.title, item.getIhe_title())
                        .setText(R.id.tv_zan, item.getIhe_read_num() + "阅读")
                        .setText(R.id.tv_date, item.getIhe_create_time());
            }


        };
        lv.setAdapter(adapterlist);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                LogUtil.log("====position==" + position);
                intent = new Intent(RecommedReadingActivity.this, ShowWebActivity.class);
                // position counts the list view's header row, so position 1 maps to list index 0;
                // list is the field as last replaced by the 14043 response.
                intent.putExtra("ihe_id", list.get(position - 1).getIhe_id());
                startActivity(intent);
            }
        });

    }


    @Override
    public void onRefresh() {
        lv.setPullLoadEnable(false);
        pageNum_check = 1;
        list.clear();
        adapterlist.clear();
        getList();
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Both indicators are stopped whichever one was active; the label shows the previous
     * completion time before time is advanced.
     */
    private void onLoadCompleted() {
        lv.stopRefresh();
        lv.stopLoadMore(); // 加载完毕时都要去掉刷新和加载时多出的条目哦~
        lv.setRefreshTime(TimeUtil.getTime(time));
        time = System.currentTimeMillis();
    }


    /**
     * The result arrives through the ResponseCallback methods below, as message 14043 on success.
     */
    private void getList() {
        //请求后台数据
        MyRequestUtil.getIns().reqControlReadList(rcn_id, this);
    }

    @OnClick({R.id.back})
    private void back(View view) {
        finish();
    }


    @OnClick({R.id.tv_search})
    private void tv_search(View view) {
        Search();
    }

    @OnClick({R.id.right})
    private void right(View view) {
    }

    @OnClick({R.id.imgright})
    private void imgright(View view) {
    }

    /*
* 查询
* */
    private void Search() {
        // Records an analytics event, then clears the data and builds a new adapter over the
        // current list before attaching it again.
        MobclickAgent.onEvent(this, "searchdapei");
        list.clear();
        pageNum_check = 1;
        getList();
        init();
    }

    /**
     * 发送handler消息
     */
    public static void sendHandlerMessage(int what, Object object) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what, object);
            handler.sendMessage(msg);
        }
    }

    /**
     * 初始化handle
     */
    private void initHandler() {
        // Created on the main thread from onCreate, so every message is handled there.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 10:
                        if (!isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 11:
                        // Failures stop the progress dialog and the refresh indicator, then toast
                        // the message held in DataHandle.
                        dismissProgressDialog();
                        onLoadCompleted();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        dismissProgressDialog();
                        onLoadCompleted();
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


                    // 推荐阅读列表返回
                    case 14043:
                        // On success the list field is replaced by the list held in FDataHandle;
                        // an empty result shows tv_nodata as the empty view, otherwise the adapter
                        // is refilled.
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            list = FDataHandle.getIns().getControlReadList();
                            if (list.size() == 0) {
                                tv_nodata.setVisibility(View.VISIBLE);
                                lv.setEmptyView(tv_nodata);
                            } else {
                                tv_nodata.setVisibility(View.GONE);
                                adapterlist.clear();
                                adapterlist.addAll(list);
                                adapterlist.notifyDataSetChanged();
                            }
                            onLoadCompleted();
                        } else {
                            // Non-normal result codes go to the shared base handling.
                            // onLoadCompleted is called on this path as well.
                            getCodeAnother(RecommedReadingActivity.this);
                            onLoadCompleted();
                        }
                        break;
                }

                super.handleMessage(msg);
            }
        };
        // Recorded so onDestroy can tell whether the static field still points to this instance's
        // handler.
        ownHandler = handler;
    }

    @Override
    protected void onDestroy() {
        if (ownHandler != null) {
            // Drops every pending message so none runs after destruction; the static field is
            // cleared only if no newer instance has replaced it.
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
            ownHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onReqSuc(int msg) {
        // The request's result code becomes msg.what, which is how 14043 reaches its case.
        sendHandlerMessage(msg, null);

    }

    @Override
    public void onReqFail(int i) {
        // The failure code travels in obj; case 11 reads its text from DataHandle instead.
        sendHandlerMessage(11, i);
    }

    @Override
    public void onTimeOut() {
        sendHandlerMessage(12, null);

    }

    @Override
    public void setSelBitmap(Bitmap b) {

    }

    @Override
    public void sendReq() {
        sendHandlerMessage(10, null);
    }
}
