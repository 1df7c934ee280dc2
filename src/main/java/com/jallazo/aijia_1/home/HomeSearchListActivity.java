/*
 * Shows search results in one list, in one of two modes chosen by the "SearchType" intent extra:
 * "1" runs the home search with mixed scheme and article rows, any other value runs the scheme
 * search. onCreate reads the extras, builds the adapter and click listener for that mode, then
 * sends the request through MyRequestUtil with this activity as the ResponseCallback. Each
 * callback turns into a message on a static Handler, whose cases read the parsed results from the
 * FDataHandle singleton and refill the adapter or show the no-data view. The static handler is
 * shared by every instance, so onDestroy clears it only while it still belongs to this one.
 */
package com.jallazo.aijia_1.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.ConsultActivity;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.bean.FArtilceBean;
import com.jallazo.aijia_1.bean.FHomeSearchBean;
import com.jallazo.aijia_1.bean.FSchemeListEntity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The ViewInject fields below stay null until ViewUtils.inject runs in onCreate.
 */
@ContentView(R.layout.activity_homesearchlist)
public class HomeSearchListActivity extends BaseActivity implements ResponseCallback {
    @ViewInject(R.id.tv_nodata)
    private TextView tv_nodata;
    @ViewInject(R.id.lv)
    private ListView lv;
    @ViewInject(R.id.right)
    private TextView right;
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.title)
    private TextView title;

    /**
     * Static and shared, so the most recently created instance's handler receives every message
     * from sendHandlerMessage.
     */
    private static Handler handler;
    private Intent intent;
    private QuickAdapter<FArtilceBean> adapter;
    /**
     * Holds the handler this instance created, so onDestroy can tell whether the static field
     * still points at it.
     */
    private Handler ownHandler;

    private int pageNum_check = 1; //评论页数
    /**
     * Updated only by the 14032 message case.
     */
    private int totalpage = 1; //评论总页数

    private String ihe_info_home_large_id = "5";
    /**
     * The 14032 case appends to this list without clearing it, then refills the adapter with the
     * whole list.
     */
    private List<FArtilceBean> list = new ArrayList<FArtilceBean>();
    private String SearchType = "";//1->首页搜索  2->方案搜索数据传递
    /**
     * Passed unchanged as the first request argument in both search modes, as are ksh_platform and
     * ksh_name.
     */
    private String ksh_id = "";//2->方案Id  1->版块Type
    private String ksh_platform = "";//2->方案Platform  1->版块Code
    private String ksh_name = "";//方案搜索关键词
    private QuickAdapter<FSchemeListEntity> schemeListEntityQuickAdapter;
    /**
     * The click listener indexes this field by position; the 14003 case replaces it with the
     * fetched list and refills the adapter with the same items in the same order, so positions
     * match the rows.
     */
    public List<FSchemeListEntity> schemesearchlist = new ArrayList<>();
    private QuickAdapter<FHomeSearchBean> homeSearchBeanQuickAdapter;
    /**
     * Kept aligned with the adapter rows in the same way by the 14029 case.
     */
    public List<FHomeSearchBean> homeSearchBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the visibility calls below, which use the injected back and title views.
        ViewUtils.inject(this);
        // ownHandler is taken right after initHandler, so it is the handler this instance created.
        initHandler();
        ownHandler = handler;
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("搜索结果");
        // Without extras the "" defaults stay; "" is not "1", so the scheme search runs with three
        // empty arguments.
        if (getIntent().getExtras() != null) {
            SearchType = getIntent().getStringExtra("SearchType");
            ksh_id = getIntent().getStringExtra("ksh_id");
            ksh_platform = getIntent().getStringExtra("ksh_platform");
            ksh_name = getIntent().getStringExtra("ksh_name");
        }

        // The adapter and listener are set before getList, because the response arrives later
        // through the handler and fills that adapter.
        if (SearchType.equals("1")) {
            initHomeSearch();
            getList();
        } else {
            initSchemeSearch();
            getList();
        }
        init();
    }

    private void init() {
    }

    @Override
    protected void onDestroy() {
        // Dropping pending messages keeps handleMessage from touching views after the activity is
        // gone.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            // A newer instance may have replaced the static handler; clearing it only when it is
            // still ours leaves the newer one working.
            if (handler == ownHandler) {
                handler = null;
            }
            ownHandler = null;
        }
        super.onDestroy();
    }

    private void getList() {
        // The dialog opened here is closed by the result, failure or timeout message cases.
        showProgressDialog("");
        if (SearchType.equals("1")) {
            ToHomeSearch();
        } else {
            ToSchemeSearch();
        }
    }

    private void initSchemeSearch() {
        // Both modes share the mine_collect_item row layout.
        schemeListEntityQuickAdapter = new QuickAdapter<FSchemeListEntity>(this, R.layout.mine_collect_item, schemesearchlist) {
            @Override
            protected void convert(BaseAdapterHelper helper, FSchemeListEntity item) {
                helper.setText(R.id.title, item.getRcn_title())
                        .setText(R.id.time, item.getRcn_use_num() + "次使用")
                        .setText(R.id.see, item.getRcn_read_num() + "次浏览")
                        .setText(R.id.store, item.getRcn_star() + "星")
                        .setImageUrl(R.id.img, StringUtil.getMinUrl(item.getRcn_cover()));
                // The literal-first comparison shows the lock icon only for exactly "1"; any other
                // value, null included, hides it.
                if ("1".equals(item.getIs_lock())) {
                    helper.getView(R.id.ivLock).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.ivLock).setVisibility(View.GONE);
                }
            }
        };
        lv.setAdapter(schemeListEntityQuickAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only "2" opens anything here, so in scheme mode with any other SearchType, for
                // example "" when no extras were given, taps do nothing.
                if (SearchType.equals("2")) {
                    // A locked scheme shows its lock message instead of opening the detail screen.
                    if ("1".equals(schemesearchlist.get(position).getIs_lock())) {
                        LayoutUtil.toast(schemesearchlist.get(position).getLock_message());
                    } else {
                        intent = new Intent(HomeSearchListActivity.this, SchemeDetailGroupActivity.class);
                        intent.putExtra("rcn_id", schemesearchlist.get(position).getRcn_id());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void initHomeSearch() {
        homeSearchBeanQuickAdapter = new QuickAdapter<FHomeSearchBean>(this, R.layout.mine_collect_item, homeSearchBeanList) {
            @Override
            protected void convert(BaseAdapterHelper helper, FHomeSearchBean item) {
                // The key picks the visible sub-view: "rcn_id" shows the scheme view, "ihe_id" the
                // article view, any other key neither; both views are bound regardless.
                helper.setVisible(R.id.ll_schemeview, item.getKey().equals("rcn_id"))
                        .setVisible(R.id.rl_ihe_view, item.getKey().equals("ihe_id"))
                        .setText(R.id.title, item.getTitle())
                        .setText(R.id.time, item.getRead_num() + "次浏览")
                        .setText(R.id.see, item.getKey_name())
                        .setImageUrl(R.id.img, item.getCover())
                        .setImageUrl(R.id.iv_basetopimg, item.getCover())
                        .setText(R.id.tv_basetoptitle, item.getTitle() + " 方案")
                        .setTextColor(R.id.tv_basetoptitle, Color.BLACK)
                        .setText(R.id.tv_basetopused, item.getRead_num() + "次浏览")
                        .setVisible(R.id.ratingBar, false);
            }
        };
        lv.setAdapter(homeSearchBeanQuickAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (SearchType.equals("1")) {
                    // For scheme rows the value is the scheme id; the lock is checked only for
                    // these rows, while "ihe_id" rows always open the web page and other keys do
                    // nothing.
                    if (homeSearchBeanList.get(position).getKey().equals("rcn_id")) {
                        if ("1".equals(homeSearchBeanList.get(position).getIs_lock())) {
                            LayoutUtil.toast(homeSearchBeanList.get(position).getLock_message());
                        } else {
                            intent = new Intent(HomeSearchListActivity.this, SchemeDetailGroupActivity.class);
                            intent.putExtra("rcn_id", homeSearchBeanList.get(position).getValue());
                            startActivity(intent);
                        }
                    } else if (homeSearchBeanList.get(position).getKey().equals("ihe_id")) {
                        intent = new Intent(HomeSearchListActivity.this, ShowWebActivity.class);
                        intent.putExtra("ihe_id", homeSearchBeanList.get(position).getValue());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 方案搜索
     */
    private void ToSchemeSearch() {
        // Passing this activity routes the outcome back through onReqSuc, onReqFail, onTimeOut and
        // sendReq.
        MyRequestUtil.getIns().reqSchemeSearch(ksh_id,
                ksh_platform,
                ksh_name,
                HomeSearchListActivity.this);
    }

    /**
     * 首页搜索
     */
    private void ToHomeSearch() {
        MyRequestUtil.getIns().reqHomeSearch(ksh_id,
                ksh_platform,
                ksh_name,
                HomeSearchListActivity.this);
    }

    @OnClick(R.id.back)
    private void back(View view) {
        finish();
    }
    /**
     * The no-data text doubles as a tap target that opens the consult screen in feedback mode.
     */
    @OnClick(R.id.tv_nodata)
    private void tv_nodata(View view) {
        intent = new Intent(HomeSearchListActivity.this, ConsultActivity.class);
        intent.putExtra("IsFeedback", true);
        startActivity(intent);
    }
    @OnClick(R.id.title)
    private void title(View view) {
        // Posting the scroll queues it behind work already waiting for the list on the UI thread.
        lv.post(new Runnable() {
            @Override
            public void run() {
                lv.setSelection(0);
            }
        });
    }

    /**
     * When no handler exists, before any onCreate or after onDestroy, the message is silently
     * dropped.
     */
    public static void sendHandlerMessage(int type, Object obj) {
        if (null != handler) {
            Message msg = handler.obtainMessage(type, obj);
            handler.sendMessage(msg);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Created in onCreate on the main thread, so messages are handled there and may touch
        // views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10: // MSG_SEND_REQUEST
                        // Skips showing the dialog while the activity is finishing.
                        if (!isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;

                    case 11: // MSG_REQ_FAIL
                        dismissProgressDialog();
                        // The text comes from DataHandle; msg.obj, which carries the failed HTTP
                        // code, is not used.
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;

                    case 12: // MSG_REQ_TIMEOUT
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;

                    // Cases 13 and 14 toggle the shared connection flag, so each toast or dialog
                    // dismissal happens once per change rather than on every message.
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
                    /*方案再分组首页的方案搜索请求*/
                    case 14003:
                        // The success check takes no arguments, so its status comes from shared
                        // state, not from msg; on failure getCodeAnother handles the response
                        // code.
                        if (StringUtil.isSuccessCodeNomal()) {
                            LogUtil.log("==Constant.HTTP_TYPE.SCHEMESEARCH=1=");
                            cancelMyDialog();
                            schemesearchlist = FDataHandle.getIns().getSchemeSearchlist();
                            // An empty result shows the no-data view and registers it as the
                            // list's empty view; the adapter is left untouched.
                            if (schemesearchlist.size() == 0) {
                                LogUtil.log("=schemesearchlist.size() == 0=");
                                tv_nodata.setVisibility(View.VISIBLE);
                                lv.setEmptyView(tv_nodata);
                            } else {
                                LogUtil.log("=schemesearchlist.size() > 0=");
                                tv_nodata.setVisibility(View.GONE);
                                schemeListEntityQuickAdapter.clear();
                                schemeListEntityQuickAdapter.addAll(schemesearchlist);
                                schemeListEntityQuickAdapter.notifyDataSetChanged();
                            }
                        } else {
                            getCodeAnother(HomeSearchListActivity.this);
                        }
                        // Runs in both branches, so the dialog closes whether or not the response
                        // succeeded.
                        dismissProgressDialog();
                        break;
                    /**
                     * 首页搜索
                     */
                    case 14029:
                        if (StringUtil.isSuccessCodeNomal()) {
                            cancelMyDialog();
                            homeSearchBeanList = FDataHandle.getIns().getHomeSearchBeanList();
                            if (homeSearchBeanList.size() == 0) {
                                tv_nodata.setVisibility(View.VISIBLE);
                                lv.setEmptyView(tv_nodata);
                            } else {
                                tv_nodata.setVisibility(View.GONE);
                                homeSearchBeanQuickAdapter.clear();
                                homeSearchBeanQuickAdapter.addAll(homeSearchBeanList);
                                homeSearchBeanQuickAdapter.notifyDataSetChanged();
                            }
                        } else {
                            getCodeAnother(HomeSearchListActivity.this);
                        }
                        dismissProgressDialog();
                        break;
                    case 14032:
                        if (StringUtil.isSuccessCodeNomal()) {
                            // Also refreshes the adapter from the accumulated list and closes the
                            // dialogs on success.
                            totalpage = FDataHandle.getIns().getThesisTotalPage();
                            adapter.clear();
                            list.addAll(FDataHandle.getIns()
                                    .getThesisArticleList());
                            adapter.addAll(list);
                            adapter.notifyDataSetChanged();
                            cancelMyDialog();
                        } else {
                            getCodeAnother(HomeSearchListActivity.this);
                        }
                        dismissProgressDialog();
                        break;
                    case 14025:
                        // Code 14025 closes this screen.
                        finish();
                        break;
                }
                // Codes with no case reach only this call.
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onReqSuc(int httpCode) {
        // The HTTP type code becomes the message code, so 14003 or 14029 selects the matching
        // result case above.
        sendHandlerMessage(httpCode, null);
    }

    @Override
    public void onReqFail(int httpCode) {
        // Failures use code 11 and carry the HTTP code as the message object.
        sendHandlerMessage(11, httpCode);
    }

    @Override
    public void onTimeOut() {
        sendHandlerMessage(12, null);
    }

    @Override
    public void sendReq() {
        // Request start is code 10, which shows the sending dialog.
        sendHandlerMessage(10, null);
    }

    @Override
    public void setSelBitmap(Bitmap bitmap) {

    }
}
