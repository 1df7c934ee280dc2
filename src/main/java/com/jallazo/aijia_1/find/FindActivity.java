/*
 * Shows a discovery screen with a header (an ad banner and six shortcut entries) above a paged
 * list of organization case posts. Requests go out through MyRequestUtil with this activity as the
 * ResponseCallback; each callback posts a message to a static Handler, and its handleMessage
 * switches on the message code to fill the banner, the list and the shop launch. The paging fields
 * CURRENT_PAGE, PAGE_SIZE, isRefresh and listLoading are shared by getList, setData and
 * onListFail. The handler must exist before the first request is made, and onDestroy detaches it.
 */
package com.jallazo.aijia_1.find;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.bean.FFindPageBean;
import com.jallazo.aijia_1.bean.org.OrgCaseListBean;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.find.lab.LabListActivity;
import com.jallazo.aijia_1.find.org.FindPageAdapter;
import com.jallazo.aijia_1.find.org.OrgSunDetailActivity;
import com.jallazo.aijia_1.home.SchemeCollocationActivity;
import com.jallazo.aijia_1.home.ShowWebActivity;
import com.jallazo.aijia_1.home.aboutaijia.PaperDocActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.GlideImageLoader;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@ContentView(R.layout.activity_find)
public class FindActivity extends BaseActivity implements ResponseCallback, FindPageAdapter.DynamicSunCallBack {

    /**
     * Static so the static sendHandlerMessage can reach it. The most recently created instance
     * replaces it.
     */
    private static Handler handler;
    /**
     * Keeps this instance's own handler, so onDestroy clears the static field only if no newer
     * instance has replaced it.
     */
    private Handler ownHandler;
    /**
     * True from getList until the list response or a list failure. onListFail uses it to ignore
     * timeouts that belong to other requests.
     */
    private boolean listLoading = false;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.imgright)
    private ImageButton imgright;
    @ViewInject(R.id.swipeLayout)
    private SwipeRefreshLayout swipeLayout;
    @ViewInject(R.id.recycleview)
    private RecyclerView recycleview;
    private boolean isLogin = false;
    /**
     * One-based page to request next. It is reset to 1 on refresh, increased on load-more and
     * decreased again when a load-more fails.
     */
    int CURRENT_PAGE = 1;
    /**
     * Holds the server's total page count (totalPage), not a per-page size. While it is still 1,
     * any page counts as the last one.
     */
    private int PAGE_SIZE = 1;
    /**
     * Tells setData whether to replace the adapter's data (refresh) or append to it (load-more).
     */
    private boolean isRefresh = true;
    private View notDataView;
    FindPageAdapter mAdapter;
    private View TopView;
    private List<FFindPageBean.DataBean.ItemsBean> adlist = new ArrayList<>();
    Banner banner;
    LinearLayout llShiyan, llSocial, llShop, llAnswer, llRead, llArticle;
    Intent intent;
    String OrgId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        // Must run before init, because init ends in getList, whose sendReq callback posts through
        // the handler, and sendHandlerMessage drops messages while the handler is null.
        initHandler();
        init();
    }

    private void init() {
        // The getter chain can throw if the find-page bean or its data has not been loaded yet. In
        // that case the request uses an empty organization id.
        try {
            if (!StringUtil.isStringEmpty(FDataHandle.getIns().getfFindPageBean().getData().getAgt_organization_id()))
            OrgId = FDataHandle.getIns().getfFindPageBean().getData().getAgt_organization_id();
        } catch (Exception e) {
            LogUtil.log("=OrgId==e=" + e);
            OrgId = "";
        }
        isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);
        title.setText("发现");
        title.setVisibility(View.VISIBLE);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);


        // Inflated against the list's parent with attachToRoot false, so it gets layout params
        // without being added there. The adapter shows it as the empty view.
        notDataView = getLayoutInflater().inflate(R.layout.view_nodata, (ViewGroup) recycleview.getParent(), false);
        TextView textView = (TextView) notDataView.findViewById(R.id.tvNodata);
        textView.setText("没有数据，点击刷新重试");
        // Tapping the empty view reloads from page 1 in replace mode.
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isRefresh = true;
                CURRENT_PAGE = 1;
                getList();
            }
        });

        // Header placed above the list items by initAdapter. The banner and shortcut rows are
        // looked up from it, not from the activity layout.
        TopView = LayoutInflater.from(this).inflate(R.layout.find_includetop, null);
        banner = (Banner) TopView.findViewById(R.id.banner);
        llShiyan = (LinearLayout) TopView.findViewById(R.id.llShiyan);
        llShiyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(FindActivity.this, LabListActivity.class);
                startActivity(intent);
            }
        });
        llSocial = (LinearLayout) TopView.findViewById(R.id.llSocial);
        llSocial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(FindActivity.this, "4_find_social");
                intent = new Intent(FindActivity.this, SocialListActivity.class);
                startActivity(intent);
            }
        });
        llShop = (LinearLayout) TopView.findViewById(R.id.llShop);
        llShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens nothing directly. The shop URL request answers with code 199, and the
                // handler starts ShopActivity from there.
                MyRequestUtil.getIns().WebShop("1", FindActivity.this);
            }
        });
        llAnswer = (LinearLayout) TopView.findViewById(R.id.llAnswer);
        llAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(FindActivity.this, "4_find_help");
                intent = new Intent(FindActivity.this, AnswerActivity.class);
                startActivity(intent);
            }
        });
        llRead = (LinearLayout) TopView.findViewById(R.id.llRead);
        llRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MobclickAgent.onEvent(FindActivity.this, "4_find_reads");
                intent = new Intent(FindActivity.this, SchemeCollocationActivity.class);
                startActivity(intent);

            }
        });
        llArticle = (LinearLayout) TopView.findViewById(R.id.llArticle);
        llArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(FindActivity.this, "4_find_wenxian");
                intent = new Intent(FindActivity.this, PaperDocActivity.class);
                startActivity(intent);
            }
        });
        initAdapter();
        initRefreshLayout();
        // Shows the refresh spinner for the first load. setData or onListFail turns it off.
        swipeLayout.setRefreshing(true);
        getList();
    }

    private void initAdapter() {
        mAdapter = new FindPageAdapter(this);
        mAdapter.setHeaderView(TopView);
        mAdapter.SetCallBack(this);
        // Load-more moves to the next page in append mode. If the request fails, onListFail moves
        // the page back.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                CURRENT_PAGE++;
                getList();
            }
        });
        mAdapter.openLoadAnimation(1);

        recycleview.setAdapter(mAdapter);
    }

    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        isRefresh = true;
                        CURRENT_PAGE = 1;
                        getList();
                    }
                });
    }

    /**
     * If isRefresh is set, the list is replaced, even with an empty list. Otherwise items are
     * appended only when some arrived. Example: totalPage 3, loading page 2 calls
     * loadMoreComplete, while page 3 reaches the end and calls loadMoreEnd. Passing isRefresh
     * there makes the end footer gone after a refresh that already holds every page.
     */
    private void setData(List Data) {
        final int size = Data == null ? 0 : Data.size();
        if (isRefresh) {
            mAdapter.setNewData(Data);
            swipeLayout.setRefreshing(false);
        } else {
            if (size > 0) {
                mAdapter.addData(Data);
            }
        }
        if (size <= 0) {
            mAdapter.setEmptyView(notDataView);
        }

        if (CURRENT_PAGE >= PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }


    /**
     * Reads the organization id again on each request. If the data bean is null, the previous
     * OrgId is kept. An exception clears it.
     */
    private void getList() {
        try {
            FFindPageBean.DataBean dataBean = FDataHandle.getIns().getfFindPageBean().getData();
            if (dataBean != null)
                OrgId = dataBean.getAgt_organization_id();
        } catch (Exception e) {
            OrgId = "";
        }
        // Set before the request, so a failure or timeout arriving before the response can roll
        // back the page.
        listLoading = true;
        MyRequestUtil.getIns().reqOrgCaseList(OrgId, CURRENT_PAGE, this);
    }


    @Override
    public void setSelBitmap(Bitmap bitmap) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so logging in elsewhere and returning loads the banner data.
        // The reply arrives as code 14036.
        isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);
        if (isLogin) {
            MyRequestUtil.getIns().reqFindPage(this);
        }
    }


    /**
     * Static entry point for posting to the current handler. Messages are silently dropped before
     * initHandler runs or after onDestroy.
     */
    public static void sendHandlerMessage(int MSG, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(MSG, obj);
            handler.sendMessage(info);
        }
    }

    /**
     * Codes 10 to 14 are request lifecycle and network events. All other codes are request types
     * passed through unchanged by onReqSuc, one case per request.
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 11:
                        dismissProgressDialog();
                        // For failures, msg.obj is the boxed request type from onReqFail. Only a
                        // failed list request (14055) rolls back paging.
                        if (Integer.valueOf(14055).equals(msg.obj))
                            onListFail();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 10:
                        if (!isFinishing())
                            showProgressDialog(getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 12:
                        dismissProgressDialog();
                        // A timeout carries no request type. onListFail therefore relies on
                        // listLoading to tell whether the list request is the one pending.
                        onListFail();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 13:
                        // Acts only when the stored flag says disconnected: it flips the flag and
                        // toasts once, instead of on every repeated event.
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14:
                        // Acts only on the transition from connected: it closes the alert dialog
                        // and records the disconnect.
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;

                    case 14036://获取发现页面数据

                        FFindPageBean fFindPageBean = FDataHandle.getIns().getfFindPageBean();
                        if (isSuccessCode(fFindPageBean.getCode())) {
                            OrgId = FDataHandle.getIns().getfFindPageBean().getData().getAgt_organization_id();
                            // adlist is cleared and refilled in place because the banner click
                            // listener below indexes it by position, so item i matches image i.
                            adlist.clear();
                            adlist.addAll(FDataHandle.getIns().getfFindPageBean().getData().getItems());

                            if (adlist == null || adlist.size() == 0) {
                                banner.setVisibility(View.GONE);
                            } else {
                                banner.setVisibility(View.VISIBLE);
                                // Builds parallel image and title arrays from adlist, then copies
                                // them into resizable lists for the banner.
                                String[] images = new String[adlist.size()];
                                String [] title=new String[adlist.size()];
                                for (int i = 0; i < adlist.size(); i++) {
                                    images[i] = adlist.get(i).getAdt_cover();
                                    title[i]=adlist.get(i).getAdt_title();
                                }
                                List<String> list = Arrays.asList(images);
                                List<String> list1=new ArrayList<>(list);
                                List<String> tlist=Arrays.asList(title);
                                List<String>  nlist=new ArrayList<>(tlist);
                                //设置图片集合
                                banner.setBannerStyle(4);
                                banner.setImageLoader(new GlideImageLoader());
                                banner.setImages(list1);
                                banner.setBannerAnimation(Transformer.Default);
                                banner.setBannerTitles(nlist);
                                banner.isAutoPlay(true);
                                banner.setIndicatorGravity(7);
                                banner.setDelayTime(3000);
                                //banner设置方法全部调用完毕时最后调用
                                banner.start();
                                // The banner position indexes adlist. Example: clicking the first
                                // slide opens ShowWebActivity with item 0's URL.
                                banner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {

                                        intent = new Intent(FindActivity.this, ShowWebActivity.class);
                                        intent.putExtra("Url", adlist.get(position).getUrl());
                                        startActivity(intent);
                                    }
                                });

                            }
                            dismissProgressDialog();

                        } else {
                            getCodeAnother(FindActivity.this);
                        }

                        break;

                    case 14055:
                        // Cleared first, so a later timeout cannot roll back a page that has
                        // already arrived.
                        listLoading = false;
                        if (isSuccessCodeNomal()) {//相等为成功
                            OrgCaseListBean orgCaseListBean = FDataHandle.getIns().getOrgCaseListBean();
                            // Returning here also skips dismissProgressDialog and
                            // super.handleMessage.
                            if (orgCaseListBean == null)
                                return;
                            List<OrgCaseListBean.DataBean.ItemsBean> sunList = new ArrayList<>();

                            if (isSuccessCodeNomal()) {
                                // The total page count is stored before setData, so its last-page
                                // check compares against the current response.
                                PAGE_SIZE = orgCaseListBean.getData().getTotalPage();
                                sunList.addAll(orgCaseListBean.getData().getItems());
                                setData(sunList);
                                swipeLayout.setRefreshing(false);
                            } else {
                                getCodeAnother(FindActivity.this);
                            }
                        } else {
                            getCodeAnother(FindActivity.this);
                        }

                        dismissProgressDialog();

                        break;
                    case 199:
                        if (isSuccessCodeNomal()) {
                            // Reached after the llShop request succeeds. The shop activity gets
                            // the returned URL and share URL.
                            String URL = DataHandle.getIns().getWebShopurl();
                            MobclickAgent.onEvent(FindActivity.this, "4_find_store");
                            intent = new Intent(FindActivity.this, ShopActivity.class);
                            intent.putExtra("url", URL);
                            intent.putExtra("title", "爱加商城");
                            intent.putExtra("shareurl", DataHandle.getIns().getShopshareurl());
                            startActivity(intent);
                        } else {
                            getCodeAnother(FindActivity.this);
                        }
                        break;
                    case 10006:
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());

                        } else {
                            getCodeAnother(FindActivity.this);
                        }
                        break;
                    case 1102:
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                            // Also notifies SocialListActivity through its own static handler,
                            // with code 6.
                            SocialListActivity.sendHandlerMessage(6, null);

                        } else {
                            getCodeAnother(FindActivity.this);
                        }
                        break;
                }

                super.handleMessage(msg);
            }
        };
        // Recorded after creation so onDestroy can compare it with the static field.
        ownHandler = handler;

    }


    /**
     * ㈠一层接口
     * <p>
     * 1:设置请求，此时弹框
     * 2:请求成功，则发送Message,并关圈圈
     * 3:请求失败，则报出错误信息，并关圈圈
     * 4：请求超时，
     */

    @Override
    public void onReqSuc(int type) {
        // The request type is used directly as the message code, so request types must not equal
        // the lifecycle codes 10 to 14.
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // Failures share code 11. The failing request's type travels in obj so the handler can
        // recognize list failures.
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
    public void ItemClick(int position, String id) {//跳转到日志详情
        intent = new Intent(this, OrgSunDetailActivity.class);
        intent.putExtra("isInfoIn", false);
        intent.putExtra("sun_id", id);
        startActivity(intent);
    }

    @Override
    public void Call(OrgCaseListBean.DataBean.ItemsBean data) {

    }

    @Override
    public void Like(int position, int pos, String sun_id) {//点赞
        // Always sends is_support "1" for the given sun_id. The result comes back to this
        // activity's callbacks and through the handler.
        Dianzan("sun_id", sun_id, "1", this, false);
    }
    public void Dianzan(String key, String value, String is_support, Context context, Boolean isFrag) {//点赞
        // context is cast to ResponseCallback, so a caller must pass an object that implements it,
        // or the cast throws ClassCastException.
        MyRequestUtil.getIns().reqZan100007(key, value, is_support, (ResponseCallback) context);
    }

    @Override
    public void Share(OrgCaseListBean.DataBean.ItemsBean data) {

    }

    @Override
    public void From(int position, String rcn_id, String mode_id, String sourceName) {
        // An item with an empty rcn_id does nothing. Otherwise it opens the scheme detail for that
        // id.
        if(!StringUtil.isStringEmpty(rcn_id)) {

            intent = new Intent(this, SchemeDetailGroupActivity.class);
            intent.putExtra("rcn_id", rcn_id);
            startActivity(intent);
        }
    }

    @Override
    public void Url(int position, String url) {

    }

    /**
     * Example: a load-more of page 3 fails, so CURRENT_PAGE drops back to 2 and the next load-more
     * asks for page 3 again. A failed refresh only stops the spinner and keeps page 1.
     */
    private void onListFail() {
        if (!listLoading)
            return;
        listLoading = false;
        swipeLayout.setRefreshing(false);
        if (!isRefresh) {
            CURRENT_PAGE--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages so none reach this destroyed activity. The static handler is
        // nulled only if it is still this instance's, since a newer FindActivity may already have
        // replaced it.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler)
                handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        exit();
    }
}
