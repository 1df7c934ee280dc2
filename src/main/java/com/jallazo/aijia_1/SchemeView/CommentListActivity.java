/*
 * Shows a paged reply list for one item identified by extras from the launching Intent, under a
 * header built from its cover image, title and text, and opens a detail screen for a tapped reply.
 * Refresh and load-more set NowPage and call getEvaluate, which requests one page of ten replies
 * with this activity as the callback. Callback results are posted as messages to the static
 * handler and handled on the creating thread; the success case appends the page to commentlist and
 * rebuilds the adapter from it. commentlist is both the source of the rows and the lookup for item
 * clicks.
 */
package com.jallazo.aijia_1.SchemeView;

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
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FReplyItemBean;
import com.jallazo.aijia_1.control.CommentDetialActivity;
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

@ContentView(R.layout.activity_commentlist)
public class CommentListActivity extends BaseActivity implements ResponseCallback, XListView.IXListViewListener {
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.right)
    private TextView right;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.xlistview)
    private XListView lv;
    @ViewInject(R.id.iv_cover)
    private ImageView iv_cover;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_content)
    private TextView tv_content;
    @ViewInject(R.id.tv_nodata)
    private TextView tv_nodata;
    @ViewInject(R.id.ll_parent)
    private LinearLayout ll_parent;

    private Intent intent;
    /**
     * Static so sendHandlerMessage can reach it. It belongs to the latest instance and is null
     * until initHandler and after that instance is destroyed.
     */
    private static Handler handler;
    private Handler ownHandler;
    private BitmapUtils bitmapUtils;
    /**
     * These strings, except rry_id, come from Intent extras and stay empty when there are none;
     * res_id and rry_id go into every list request, and the rest are forwarded to the detail
     * screen on item click.
     */
    private String res_id = "";
    private String rry_id = "";
    private String rcn_title = "";
    private String res_title = "";
    private String rcn_id = "";
    private String ree_id = "";
    private QuickAdapter<FReplyItemBean> commentadapter;
    /**
     * 1-based page counter; TotalPage starts at 1 so the first request passes the check in
     * getEvaluate.
     */
    private int NowPage = 1;
    private int TotalPage = 1;

    /**
     * Holds every page received since the last refresh; the adapter is rebuilt from it and item
     * clicks index into it.
     */
    public List<FReplyItemBean> commentlist = new ArrayList<>();
    long time = System.currentTimeMillis();//毫秒数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);//注解来绑定控件
        // Must come before init, whose request reports back through the static handler.
        initHandler();//实例化handler
        ll_parent.setBackgroundResource(getBackResource());
        bitmapUtils = new BitmapUtils(this);
        // Cover images that fail to load show R.drawable.icon instead.
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon);
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("使用评价");
        lv.setPullRefreshEnable(true);    //开启下拉刷新
        lv.setXListViewListener(this);//刷新接口初始化
        // init sends the first request before initEvaluate creates the adapter; the reply is
        // handled only after onCreate returns, since it arrives as a queued message.
        init();
    }

    @Override
    protected void onDestroy() {
        // Queued messages on this instance's handler are always removed, while the static field is
        // cleared only if no newer instance has replaced it.
        ownHandler.removeCallbacksAndMessages(null);
        if (handler == ownHandler) {
            handler = null;
        }
        super.onDestroy();
    }

    private void init() {
        if (getIntent().getExtras() != null) {
            res_id = getIntent().getStringExtra("res_id");
            // An image loading error is logged and the remaining extras are still read.
            try {
                bitmapUtils.display(iv_cover, getIntent().getStringExtra("ree_cover"));
            } catch (Exception e) {
                LogUtil.log("==head_img=e=" + e);
            }
            rcn_title = getIntent().getStringExtra("rcn_title");
            res_title = getIntent().getStringExtra("res_title");
            rcn_id = getIntent().getStringExtra("rcn_id");
            ree_id = getIntent().getStringExtra("ree_id");
            tv_title.setText(rcn_title);
            tv_content.setText(res_title);
        }

        getEvaluate();

        initEvaluate();
    }

    private void initEvaluate() {

        commentadapter = new QuickAdapter<FReplyItemBean>(this, R.layout.item_controlcomment, commentlist) {
            @Override
            protected void convert(BaseAdapterHelper helper, FReplyItemBean item) {


                helper.setText(R.id.tv_nickname, item.getUsr_name())
                        .setTextColor(R.id.tv_nickname, MySkin.getSecondTextColor(context))
                        .setText(R.id.tv_content, item.getRry_content())
                        .setTextColor(R.id.tv_content, MySkin.getMainTextColor(context))
                        .setText(R.id.tv_commentnum, item.getRry_comment_num())
                        .setText(R.id.tv_zannum, item.getRry_like_num())
                        .setImageUrl(R.id.mine_img_head, item.getUsr_head())
                        .setText(R.id.tv_level, item.getHll_level())
                        .setText(R.id.tv_used, "使用" + item.getUsr_health_days() + "天")
                        .setTextColor(R.id.tv_used, MySkin.getSecondTextColor(context))
                        .setVisible(R.id.iv_contentimg, !(item.getRry_cover().equals("")))
                        .setBackgroundColor(R.id.ll_parent, MySkin.getMainTranBack(context))
                ;

            }
        };
        lv.setAdapter(commentadapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is treated as the list header, so position n maps to commentlist
                // entry n - 1; e.g. the first reply sits at position 1.
                if (position > 0) {
                    intent = new Intent(CommentListActivity.this, CommentDetialActivity.class);
                    intent.putExtra("head_img", commentlist.get(position - 1).getUsr_head());
                    intent.putExtra("level", commentlist.get(position - 1).getHll_level());
                    intent.putExtra("uname", commentlist.get(position - 1).getUsr_name());
                    intent.putExtra("usedays", commentlist.get(position - 1).getUsr_health_days());
                    intent.putExtra("content", commentlist.get(position - 1).getRry_content());
                    intent.putExtra("rry_id", commentlist.get(position - 1).getRry_id());
                    intent.putExtra("imgs", commentlist.get(position - 1).getRry_cover());
                    intent.putExtra("islike", commentlist.get(position - 1).getIs_like());
                    intent.putExtra("ree_id", ree_id);
                    intent.putExtra("rcn_title", rcn_title);
                    intent.putExtra("res_title", res_title);
                    intent.putExtra("rcn_id", rcn_id);
                    intent.putExtra("res_id", res_id);
                    startActivity(intent);
                }
            }
        });
    }


    public void getEvaluate() {
        // Past the last known page no request is made and load-more is switched off instead; e.g.
        // NowPage 4 with TotalPage 3.
        if (NowPage <= TotalPage) {
            showMyDialog();
            MyRequestUtil.getIns().reqRecipesReplayList(res_id, rry_id, NowPage, 10, this);
        } else {
            lv.setPullLoadEnable(false);
        }
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more, returns to page 1 and empties the accumulated list before asking
        // again.
        lv.setPullLoadEnable(true);
        NowPage = 1;
        commentlist.clear();
        getEvaluate();
    }

    @Override
    public void onLoadMore() {
        // A labelled progress dialog is shown for load-more; onLoadCompleted dismisses it.
        showProgressDialog("加载中...");
        // Incremented before the request; the failure and timeout cases step it back.
        NowPage++;
        getEvaluate();
    }

    /**
     * Stops both list animations whatever started the load, shows the previous completion time and
     * records now for the next one.
     */
    private void onLoadCompleted() {
        dismissProgressDialog();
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


    //使用一个handler发送各请求结果的各对应消息
    public static void sendHandlerMessage(int what, Object obj) {
        // Callbacks arriving while no live instance owns the handler are dropped.
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    private void initHandler() {
        // Both fields get the same Handler, so onDestroy can tell whether the static one still
        // belongs to this instance; it is built during onCreate, so messages are handled on that
        // thread.
        handler = ownHandler = new Handler() {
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
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        // Rolls back the load-more increment without going below 1: a failed page
                        // 3 leaves NowPage at 2, so the next load-more requests 3 again.
                        if (NowPage > 1) {
                            NowPage--;
                        }
                        cancelMyDialog();
                        onLoadCompleted();
                        break;
                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        if (NowPage > 1) {
                            NowPage--;
                        }
                        cancelMyDialog();
                        onLoadCompleted();
                        break;
                    case 14:
                        // Cases 14 and 13 act only when the shared connection flag actually
                        // changes, so repeats of the same message do nothing more.
                        if (DataHandle.getIns().getNetworkConnect()) {
                            CommentListActivity.this.disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    case 13:
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14013:
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            // The new page count drives both the getEvaluate check and the
                            // load-more switch below.
                            TotalPage = FDataHandle.getIns().getReplyTotalPage();

                            // Pages are appended, not replaced: after two ten-reply pages
                            // commentlist holds 20, and only a refresh empties it.
                            commentlist.addAll(FDataHandle.getIns().getReplyItemBeanList());
                            // The no-data label follows the accumulated total, so an empty later
                            // page keeps the earlier rows and the label hidden.
                            if (commentlist.size() == 0) {
                                tv_nodata.setVisibility(View.VISIBLE);
                            } else {
                                tv_nodata.setVisibility(View.GONE);
                            }
                            // The adapter is emptied and refilled from commentlist each time, so
                            // its rows stay in the order that item clicks index.
                            commentadapter.clear();
                            commentadapter.addAll(commentlist);
                            commentadapter.notifyDataSetChanged();

                            // Load-more stays on only while pages remain: page 2 of 3 enables it,
                            // page 3 of 3 disables it.
                            if (NowPage < TotalPage) {
                                lv.setPullLoadEnable(true);
                            } else {
                                lv.setPullLoadEnable(false);
                            }

                            cancelMyDialog();
                        } else {
                            // A non-success code goes to the base activity's handling and the rows
                            // are kept.
                            getCodeAnother(CommentListActivity.this);
                        }
                        onLoadCompleted();
                        break;
                }
                super.handleMessage(msg);
            }
        };

    }

    @Override
    public void onReqSuc(int cmd) {
        // The request's command code is used as the message code, so the reply list result is
        // handled as case 14013.
        CommentListActivity.sendHandlerMessage(cmd, null);
    }

    @Override
    public void onReqFail(int cmd) {
        // Every failure is posted as code 11, with the failed command attached as obj.
        CommentListActivity.sendHandlerMessage(11, cmd);
    }

    @Override
    public void onTimeOut() {
        CommentListActivity.sendHandlerMessage(12, null);
    }

    @Override
    public void setSelBitmap(Bitmap bmp) {

    }

    @Override
    public void sendReq() {
        CommentListActivity.sendHandlerMessage(10, null);

    }

}
