/*
 * Shows the user's own posts as a paged pull-to-refresh list, and lets them open a post, jump to
 * where it came from, or delete it. Requests go out through MyRequestUtil with this activity as
 * the ResponseCallback. Each callback is forwarded as a code to a static Handler, which branches
 * on it: 1113 appends a page of posts, 1114 reloads from page 1 after a delete, and 10 to 14
 * handle progress, errors and network changes. The request, failure and result paths share the
 * paging fields upageNum_check, utotalpage and listPending. initHandler must run before any
 * request is sent, or the replies are dropped.
 */
package com.jallazo.aijia_1.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.Socail.PostDetailActivity;
import com.jallazo.aijia_1.adapter.DynamicSunListAdapter;
import com.jallazo.aijia_1.bean.SunItemEntity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.find.SocialList2Activity;
import com.jallazo.aijia_1.find.SocialListActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.newpulllistview.TimeUtil;
import com.jallazo.aijia_1.util.newpulllistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布界面
 */
@SuppressWarnings("all")
@ContentView(R.layout.activity_mypost)
public class MyPostActivity extends BaseActivity implements
        ResponseCallback,
        DynamicSunListAdapter.DynamicSunCallBack,
        XListView.IXListViewListener {

    @ViewInject(R.id.back)
    public ImageButton back;
    /**
     * Holds the handler of the most recently created instance; sendHandlerMessage posts here and
     * drops the message while it is null.
     */
    private static Handler handler;
    /**
     * Keeps this instance's own handler, so onDestroy can tell whether the static one still
     * belongs to it or has been replaced by a newer instance.
     */
    private Handler ownHandler;

    // 动态
    private int upageNum_check = 1;// 用户发布列表的页数
    /**
     * Starts at 1 so the first page is always requested; each list result overwrites it with the
     * server's page count.
     */
    private int utotalpage = 1; // 用户发布列表的总页数
    /**
     * Set only while a list request is in flight, so onReqFailed can tell a failed list load from
     * a failed delete.
     */
    private boolean listPending = false; // 发布列表请求是否未返回
    /**
     * The same list object is handed to the adapter, so clearing or appending here and then
     * notifying updates the rows. Both click paths index into it.
     */
    private List<SunItemEntity> sunEntityList = new ArrayList<>(); // 动态

    @ViewInject(R.id.xlistview)
    private XListView lv;// 我的发布列表
    private DynamicSunListAdapter adapter;
    private Intent intent;
    private Boolean isRefresh = true;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.right)
    private TextView right;

    @ViewInject(R.id.tv_nodata)
    private TextView tv_nodata;// 无数据显示

    /**
     * Time of the previous load completion (or of creation); it is shown as the refresh time and
     * then replaced by now.
     */
    long time = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills the annotated view fields, so it must come before any of them is touched
        // below.
        ViewUtils.inject(this);
        back.setVisibility(View.VISIBLE);
        // This dialog is closed in onLoadCompleted once the first load finishes or fails.
        showProgressDialog("加载中...");
        title.setText("我的发布");

        title.setVisibility(View.VISIBLE);
        // The handler is created before init and autoRefresh so that no reply arrives while it is
        // still null. onCreate sends no request itself; the first load relies on the refresh
        // listener set on the next line.
        initHandler();
        init();
        lv.setXListViewListener(this);
        lv.autoRefresh();
    }

    private void init() {

        adapter = new DynamicSunListAdapter(MyPostActivity.this,
                sunEntityList, true, lv);
        adapter.SetCallBack(this);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are offset by one from list indexes, and position 0 is ignored;
                // for example, position 3 opens sunEntityList index 2. isInfoIn is true here and
                // false in ItemClick.
                if (position > 0) {
                    // 跳转到帖子详情界面
                    intent = new Intent(MyPostActivity.this, PostDetailActivity.class);
                    intent.putExtra("isInfoIn",true);
                    intent.putExtra("sun_id", sunEntityList.get(position-1).getSun_id());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取用户的发布列表
     */
    private void getUserSunList() {
        LogUtil.log("=upageNum_check：" + upageNum_check + "==utotalpage:=" + utotalpage);
        // Requests only while the page is within the known total. For example, page 3 with
        // utotalpage 2 sends nothing and just stops the refresh and load-more indicators.
        if (upageNum_check <= utotalpage) {
            // Set before the request so a quick failure already sees it as a list load.
            listPending = true;
            MyRequestUtil.getIns().reqUserSunList(upageNum_check, MyPostActivity.this);
        } else
            onLoadCompleted();

    }

    /**
     * A failed list load steps the page back so the next load-more asks for the same page again.
     * For example, page 2 fails, the page returns to 1, and onLoadMore raises it to 2 again. Page
     * 1 never drops below 1. Other failures only close the progress dialog.
     */
    private void onReqFailed() {
        if (listPending) {
            listPending = false;
            if (upageNum_check > 1)
                upageNum_check--;
            onLoadCompleted();
        } else
            dismissProgressDialog();
    }

    @Override
    public void onRefresh() {
        // Load-more is re-enabled because the result handler turns it off on the last page.
        lv.setPullLoadEnable(true);
        upageNum_check = 1;
        // The list is emptied and the adapter notified before the request, so old rows disappear
        // right away and page 1 is not appended to stale data.
        sunEntityList.clear();
        adapter.notifyDataSetChanged();
        getUserSunList();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; if it passes utotalpage, getUserSunList sends
        // nothing.
        upageNum_check++;
        showProgressDialog("加载中...");
        getUserSunList();
    }

    private void onLoadCompleted() {

        // Ends both the pull-down and the load-more states, since either one may have started this
        // load.
        dismissProgressDialog();
        lv.stopRefresh();// 下拉刷新的方法
        lv.stopLoadMore();// 加载的方法
        lv.setRefreshTime(TimeUtil.getTime(time));
        time = System.currentTimeMillis();
    }

    @OnClick(R.id.back)
    private void back(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops queued messages so none is handled after destroy. The static field is cleared only
        // if no newer instance has replaced it.
        if (ownHandler != null)
            ownHandler.removeCallbacksAndMessages(null);
        if (handler == ownHandler)
            handler = null;
        super.onDestroy();
    }
    @OnClick(R.id.tv_nodata)
    private void tv_nodata(View v) {
        // 跳转到社区
        intent = new Intent(this, SocialListActivity.class);
        startActivity(intent);
    }

    /**
     * Static, so other classes can reach whichever instance is current.
     */
    public static void sendHandlerMessage(int type, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(type, obj);
            handler.sendMessage(info);
        }
    }

    /**
     * Activity间数据交互handler
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = ownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Request started; no dialog is shown on an activity that is finishing.
                    case 10:
                        // 发送请求
                        if (!MyPostActivity.this.isFinishing())
                            showProgressDialog(getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 11:
                        // 请求异常
                        onReqFailed();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());

                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        // 请求超时
                        onReqFailed();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 13:
                        // 重新连接网络
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14:
                        // 断开网络
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    case 1113:
                        // 获取用户发布列表
                        listPending = false;
                        if (isSuccessCodeNomal()) {
                            utotalpage = HomeHandle.getIns().getUsersunTotalpage();
                            LogUtil.log("=utotalpage==" + utotalpage);
                            // Each page is appended to the rows already shown; onRefresh is what
                            // clears them.
                            sunEntityList.addAll(HomeHandle.getIns().getUsersunList());
                            LogUtil.log("=sunEntityList=size=" + sunEntityList.size());
                            adapter.notifyDataSetChanged();

                            if (sunEntityList.size() == 0) {
                                tv_nodata.setVisibility(View.VISIBLE);
                                tv_nodata.setText("您还未发布过哦，点我去社区发布吧");
                            } else
                                tv_nodata.setVisibility(View.GONE);

                            // Load-more stays on until the last page. For example, page 2 of 3
                            // keeps it on, and page 3 of 3 turns it off.
                            if (upageNum_check < utotalpage)
                                lv.setPullLoadEnable(true);
                            else
                                lv.setPullLoadEnable(false);
                        } else {
                            getCodeAnother(MyPostActivity.this); // 不为成功，返回部分解释
                        }
                        // Runs on both success and error codes, so the indicators always stop.
                        onLoadCompleted();
                        break;
                    case 1114:
                        // 删除发布
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast("删除成功");
                            // After a delete the list is rebuilt from page 1 instead of removing
                            // the row locally.
                            upageNum_check = 1;
                            sunEntityList.clear();
                            adapter.notifyDataSetChanged();
                            getUserSunList();
                        } else {
                            getCodeAnother(MyPostActivity.this);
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
    public void onReqSuc(int type) {
        // The request type becomes msg.what, which is how 1113 and 1114 reach their cases.
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // Every failure becomes code 11, with the failed type carried in obj.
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
    public void setSelBitmap(Bitmap bm) {

    }

    @Override
    public void Url(int position, String url) {

    }

    @Override
    public void Like(int position, int like, String sunId) {

    }

    @Override
    public void ItemClick(int position,String sunId) {
        // 跳转到帖子详情界面
        intent = new Intent(MyPostActivity.this, PostDetailActivity.class);
        intent.putExtra("isInfoIn",false);
        // Here position indexes sunEntityList directly, with no offset, unlike the row click
        // listener.
        intent.putExtra("sun_id", sunEntityList.get(position).getSun_id());
        startActivity(intent);
    }

    /**
     * 来源
     */
    @Override
    public void From(int p, String rcn_id,String mid,String mname) {
        //跳转到新建话题列表界面
        if (rcn_id.equals("")){
            intent = new Intent(this, SocialList2Activity.class);
            intent.putExtra("title",mname);
            intent.putExtra("Mode",mid);
            startActivity(intent);
        }else {
            //跳转到新建话题详情界面
            intent = new Intent(this, SchemeDetailGroupActivity.class);
            intent.putExtra("rcn_id", sunEntityList.get(p).getRcn_id());
            startActivity(intent);
        }
    }

    @Override
    public void Cancel(final int p , String sunId) {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setIcon(R.drawable.svg_aijialogo80);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("确定要删除该条发布吗？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        MyRequestUtil.getIns().reqUserSunDelete(
                                sunEntityList.get(p).getSun_id(),
                                MyPostActivity.this);
                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        normalDialog.show();
    }

}
