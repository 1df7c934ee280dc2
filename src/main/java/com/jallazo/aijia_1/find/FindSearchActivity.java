/*
 * Shows a paged list of search results, or of the user's used items when the isMineUse extra is
 * set, in a pull-to-refresh list. Loading starts only from the list callbacks: onRefresh resets
 * paging and clears the list, onLoadMore advances the page, and both go through getSearchSunList,
 * which picks the request and stops once the page passes the known total. Request progress comes
 * back through the ResponseCallback methods, which post message codes to a static handler. That
 * handler appends the page read from FDataHandle and updates paging and the empty view. The static
 * handler field is shared by the class and is cleared in onDestroy only if it still belongs to
 * this instance.
 */
package com.jallazo.aijia_1.find;

import android.content.Context;
import android.content.Intent;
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
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.Socail.PostDetailActivity;
import com.jallazo.aijia_1.adapter.DynamicSunListAdapter;
import com.jallazo.aijia_1.bean.SunItemEntity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.newpulllistview.TimeUtil;
import com.jallazo.aijia_1.util.newpulllistview.XListView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_findsearch)
public class FindSearchActivity extends BaseActivity implements ResponseCallback, DynamicSunListAdapter.DynamicSunCallBack, XListView.IXListViewListener {

    /**
     * Adapter over totalList itself, so appending to totalList and notifying is enough to show new
     * rows.
     */
    private DynamicSunListAdapter adapter;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.xlistview)
    private XListView lv;

    // 声明处理器类型Handler
    private static Handler handler;
    /**
     * This instance's own handler, kept so onDestroy can tell whether the static field still
     * points to it.
     */
    private Handler ownHandler;
    // 下一个跳转activity的意图
    private Intent intent;
    /**
     * Time of the previous load; onLoadCompleted shows it as the refresh time and then resets it
     * to now.
     */
    long time = System.currentTimeMillis();
    @ViewInject(R.id.imgright)
    private ImageButton imgright;
    /**
     * True when the screen lists items the user has used rather than search hits; it chooses both
     * the title and the request.
     */
    private Boolean isMineUse = false;
    private List<SunItemEntity> totalList = new ArrayList<>();
    /**
     * Stays empty in this class and is passed unchanged into the search request.
     */
    private String Mode = "";
    /**
     * Page to request next, starting at 1; totalpage also starts at 1 so the first page is always
     * allowed, and it is replaced by the server's count after each successful reply.
     */
    private int pageNum_check = 1;
    private int totalpage = 1;
    @ViewInject(R.id.tv_nodata)
    private TextView tv_nodata;
    @ViewInject(R.id.right)
    private TextView right;
    private String ksh_type = "";
    private String searchtext = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to run before initHandler and init, which use the annotated views.
        ViewUtils.inject(this);

        initHandler();
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
        }
        // The shared static field is cleared only if it still points here, so a newer instance
        // that has installed its own handler keeps receiving messages.
        if (handler == ownHandler) {
            handler = null;
        }
        ownHandler = null;
    }

    private void init() {
        // Extras are read only when present; otherwise the defaults above stay, giving the search
        // title with empty search text and type.
        if (getIntent().getExtras() != null) {
            isMineUse = getIntent().getBooleanExtra("isMineUse", false);
            searchtext = getIntent().getStringExtra("searchtext");
            ksh_type = getIntent().getStringExtra("ksh_type");
        }
        if (isMineUse) {
            title.setText("我用过的");
        } else {
            title.setText("搜索结果");
        }

        initSunSearch();
        lv.setPullLoadEnable(true);
        lv.setXListViewListener(this);
        lv.autoRefresh();
    }


    private void initSunSearch() {
        adapter = new DynamicSunListAdapter(this, totalList, false, lv);
        adapter.SetCallBack(this);
        // 添加并且显示
        lv.setAdapter(adapter);

    }

    private void getSearchSunList() {
        // Example: with totalpage 3, pages 1 to 3 are requested; the fourth load-more makes
        // pageNum_check 4, so load-more is switched off and a toast is shown instead of a request.
        // pageNum_check is not stepped back; only onRefresh resets it.
        if (pageNum_check <= totalpage) {
            if (isMineUse) {
                // The used-items request takes only the page number; search text and type play no
                // part in this branch.
                MyRequestUtil.getIns().reqSunMineUseList("1", "", pageNum_check, this);
            } else {
                MyRequestUtil.getIns().reqSunSearchList("", "", ksh_type, searchtext, Mode, pageNum_check, this);
            }

        } else {
            lv.setPullLoadEnable(false);
            LayoutUtil.toast("没有更多了~");
        }
    }

    public void onRefresh() {

        // Load-more is re-enabled because an earlier run may have switched it off after reaching
        // the last page.
        lv.setPullLoadEnable(true);

        pageNum_check = 1;
        totalpage = 1;
        // The list is cleared and the adapter notified before the request, so old rows vanish at
        // once and the reply for page 1 is appended to an empty list.
        totalList.clear();
        adapter.notifyDataSetChanged();
        getSearchSunList();
    }

    public void onLoadMore() {
        pageNum_check++;
        getSearchSunList();
    }

    // 下载数据完成后调用
    private void onLoadCompleted() {
        // 下载数据完成后调用停止刷新的方法
        lv.stopRefresh();
        // Both stop calls are made whichever load was running, because this one method ends
        // refreshes and load-mores alike.
        lv.stopLoadMore();
        // 设置刷新的时间
        lv.setRefreshTime(TimeUtil.getTime(time));
        // 重新设置时间
        time = System.currentTimeMillis();
    }

    @OnClick(R.id.back)
    private void back(View v) {
        finish();
    }

    @OnClick(R.id.title)
    private void title(View v) {
        // Tapping the title scrolls the list back to the top.
        lv.setSelection(0);
    }

    /**
     * 向 handler 发送消息
     *
     * @param what
     *            消息的标识
     * @param obj
     *            消息携带的对象
     */
    public static void sendHandlerMessage(int what, Object obj) {
        // Messages posted while no handler is set are dropped without error.
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    /**
     * 初始化 handler 获取返回码及程序执行状态
     */
    private void initHandler() {
        // Assigning the static field lets the static sendHandlerMessage, and so every callback
        // below, post to the most recently created instance.
        handler = ownHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 12010:
                    case 12007:

                        // Data is read from FDataHandle only after the shared success check
                        // passes; on failure getCodeAnother handles the code and the list's
                        // loading indicators are not stopped here.
                        if (BaseActivity.isSuccessCodeNomal()) {
                            cancelMyDialog();
                            totalpage = FDataHandle.getIns().getSearchsunTotalPage();
                            // Pages are appended, so after a refresh page 1 fills the cleared list
                            // and each load-more adds its page below.
                            totalList.addAll(FDataHandle.getIns().getSearchsunList());
                            adapter.notifyDataSetChanged();
                            // Size is checked after appending, so the no-data text appears only
                            // when every page loaded so far was empty.
                            if(totalList.size()==0){
                                LogUtil.log("=totalList.size() == 0=");
                                tv_nodata.setText("暂无"+searchtext+"相关匹配");
                                tv_nodata.setVisibility(View.VISIBLE);

                                lv.setEmptyView(tv_nodata);
                            }else {
                                tv_nodata.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            }
                            onLoadCompleted();

                        } else {
                            getCodeAnother(FindSearchActivity.this);
                        }
                        break;
                    case 10:
                        // The progress dialog is not shown once the activity is finishing.
                        if (!FindSearchActivity.this.isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    // 请求失败
                    case 11:
                        dismissProgressDialog();
                        // The text shown comes from DataHandle, not from the type carried in the
                        // message object.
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
                    case 1102:
                        dismissProgressDialog();
                        if (BaseActivity.isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());

                        } else {
                            getCodeAnother(FindSearchActivity.this);
                        }
                        break;
                    case 13:
                        // Message 13 toasts and sets the shared network flag only while the flag
                        // is false, so repeats toast once; message 14 mirrors it, dismissing the
                        // alert dialog only while the flag is true.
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
                    // Messages 14001 and 14002 act only on a failed code; 14029 closes the custom
                    // dialog on success.
                    case 14001:
                        if (!BaseActivity.isSuccessCodeNomal()) {
                            getCodeAnother(FindSearchActivity.this);
                        }

                        break;
                    case 14029:
                        if (BaseActivity.isSuccessCodeNomal()) {
                            cancelMyDialog();
                        } else {
                            getCodeAnother(FindSearchActivity.this);
                        }
                        break;
                    case 14002:
                        if (!BaseActivity.isSuccessCodeNomal()) {
                            getCodeAnother(FindSearchActivity.this);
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
    public void onReqSuc(int what) {
        // A success callback forwards its request code unchanged as the message code, so the
        // handler switch decides what each reply means; failure, timeout and request start map to
        // the fixed codes 11, 12 and 10.
        sendHandlerMessage(what, null);
    }

    @Override
    public void onReqFail(int type) {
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
    public void setSelBitmap(Bitmap bit) {

    }

    @Override
    public void ItemClick(int position, String id) {
        // The post is chosen by position in totalList; the id argument is not used for the lookup.
        intent = new Intent(FindSearchActivity.this, PostDetailActivity.class);
        intent.putExtra("isInfoIn", false);
        intent.putExtra("sun_id", totalList.get(position).getSun_id());
        startActivity(intent);
    }

    @Override
    public void Url(int position, String id) {

    }

    @Override
    public void Like(int position, int likenum, String id) {
        // An item whose is_support is "1" counts as already liked, and tapping again only shows a
        // toast.
        if (totalList.get(position).getIs_support().equals("1")) {
            LayoutUtil.toast("您已经点赞过了哦");
        } else {
            // The like request is sent and the row is updated at once without waiting for its
            // reply; for example likenum 4 becomes the string "5" and is_support becomes "1", so a
            // further tap takes the toast branch.
            Dianzan("sun_id",id, "1", this, false);
            totalList.get(position).setSun_support_num(likenum + 1 + "");
            totalList.get(position).setIs_support("1");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void From(int position, String rcn_id, String modeId, String modename) {
        // Navigation happens only for a non-empty rcn_id, but the id put in the intent is read
        // from the list item at that position.
        if (!rcn_id.equals("")) {
            intent = new Intent(FindSearchActivity.this, SchemeDetailGroupActivity.class);
            intent.putExtra("rcn_id", totalList.get(position).getRcn_id());
            startActivity(intent);
        }
    }

    @Override
    public void Cancel(int position, String id) {

    }

    /**
     * 点赞
     */
    public void Dianzan(String key, String value, String is_support, Context context, Boolean b) {
        // context is cast to ResponseCallback to receive the reply, so it must implement that
        // interface; the caller here passes this activity.
        MyRequestUtil.getIns().reqZan100007(key,value, is_support, (ResponseCallback) context);

    }
}
