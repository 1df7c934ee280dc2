/*
 * Shows the organisation's case posts in a paged, pull-to-refresh list backed by OrgSunAdapter. A
 * list request goes out through MyRequestUtil. Its outcome returns through this activity's
 * ResponseCallback methods, which post codes to a static Handler. The handler reads the parsed
 * page from FDataHandle and passes it to setData, or rolls the paging state back on failure. Row
 * events from the adapter open the post detail or the source scheme, or send a like request whose
 * result comes back through the same handler.
 */
package com.jallazo.aijia_1.find.org;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.bean.org.OrgCaseListBean;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.find.SocialListActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

//案例展示列表
@ContentView(R.layout.activity_org_sun_list)
public class OrgSunListActivity  extends BaseActivity implements ResponseCallback,OrgSunAdapter.DynamicSunCallBack {
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.imgright)
    private ImageButton imgright;

    @ViewInject(R.id.swipeLayout)
    private SwipeRefreshLayout swipeLayout;

    @ViewInject(R.id.recycleview)
    private RecyclerView recycleview;

    /**
     * Paging state: CURRENT_PAGE is the page last requested, and PAGE_SIZE holds the total page
     * count from the last response (1 until one arrives). isRefresh says whether that request
     * replaces or appends. listLoading marks a list request in flight so its failure is handled
     * once.
     */
    private boolean isLogin=false;
    int CURRENT_PAGE=1;
    private int PAGE_SIZE = 1;
    private boolean isRefresh=true;
    private boolean listLoading=false;
    private Handler ownHandler;
    Intent intent;
    OrgSunAdapter mAdapter;
    private View notDataView;
    String OrgId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initHandler();
        init();
    }
    private void init(){
        // The org id comes from the find-page data in FDataHandle; when that id is empty, OrgId
        // stays "" and is sent as is.
        if (!StringUtil.isStringEmpty(FDataHandle.getIns().getfFindPageBean().getData().getAgt_organization_id())) {
            OrgId = FDataHandle.getIns().getfFindPageBean().getData().getAgt_organization_id();
        }
        isLogin=MySharedPreferences.getIns().getBoolean("isLogin_", false);
        back.setVisibility(View.VISIBLE);
        title.setText("案例展示");
        title.setVisibility(View.VISIBLE);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        // The empty view is inflated against the list's parent without attaching it; tapping it
        // reloads page 1.
        notDataView = getLayoutInflater().inflate(R.layout.view_nodata, (ViewGroup) recycleview.getParent(), false);
        ((TextView) notDataView.findViewById(R.id.tvNodata)).setText("没有数据，点击刷新重试");
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRefresh=true;
                CURRENT_PAGE=1;
                getList();
            }
        });
        initAdapter();
        initRefreshLayout();
        // Shows the spinner for the first load; setData or onListFail turns it off.
        swipeLayout.setRefreshing(true);
        getList();
    }
    private void initAdapter() {
        mAdapter = new OrgSunAdapter(null,this);
        mAdapter.SetCallBack(this);
        // Load-more advances the page before requesting; onListFail steps it back if that request
        // fails.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh=false;
                CURRENT_PAGE=CURRENT_PAGE+1;
                getList();
            }
        });
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycleview.setAdapter(mAdapter);
    }
    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh=true;
                CURRENT_PAGE=1;
                getList();
            }
        });
    }
    /**
     * On refresh the list is replaced even with empty data; on load-more only non-empty pages are
     * appended. When the requested page has reached the total, e.g. page 3 with totalPage 3,
     * loadMoreEnd is called, and isRefresh decides whether the end footer is hidden. Otherwise the
     * footer is reset for the next page.
     */
    private void setData(List data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            swipeLayout.setRefreshing(false);
        } else if (size > 0) {
            mAdapter.addData(data);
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
     * Nothing is returned here. MyRequestUtil reports through this activity's ResponseCallback
     * methods, and the page is read back from FDataHandle in the 14055 case.
     */
    private void getList() {
        listLoading=true;
        MyRequestUtil.getIns().reqOrgCaseList(OrgId,CURRENT_PAGE, this);
    }
    @Override
    public void setSelBitmap(Bitmap bitmap) {

    }
    @OnClick(R.id.back)
    private void back(View v) {
        finish();
    }
    @Override
    protected void onDestroy() {
        // The static handler is cleared only if it still belongs to this instance, since a newer
        // instance may have installed its own.
        if (ownHandler != null) ownHandler.removeCallbacksAndMessages(null);
        if (handler == ownHandler) handler = null;
        super.onDestroy();
    }
    /**
     * Acts only while a list request is pending. A failed load-more rolls the page back, e.g. from
     * 3 to 2, so the next load-more asks for page 3 again; a failed refresh stays on page 1.
     */
    private void onListFail() {
        if (!listLoading) return;
        listLoading=false;
        swipeLayout.setRefreshing(false);
        if (!isRefresh) {
            CURRENT_PAGE=CURRENT_PAGE-1;
            mAdapter.loadMoreFail();
        }
    }
    /**
     * Static so other classes can post to the live list screen; messages are dropped when no
     * instance has set it.
     */
    private static Handler handler;
    public static void sendHandlerMessage(int what, Object obj) {
        if (handler != null) {
            android.os.Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Codes 10 to 14 come from the request callbacks below; the other codes are request ids
        // passed straight through by onReqSuc.
        handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case 10://发起网络请求
                        if (!isFinishing())
                            showProgressDialog(getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 11://请求失败   获取msg的值（上次调用接口出现问题）
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        // onReqFail stores the failing request id in obj as an Integer, so only a
                        // failed list request resets the paging state.
                        if (Integer.valueOf(14055).equals(msg.obj)) onListFail();
                        //请求失败
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12://请求超时
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        onListFail();
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;

                    case 13://有网络
                        if (DataHandle.getIns().getNetworkConnect() == false) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;

                    case 14://无网络
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    case 1102:
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                            // On success the social list screen is told through its own static
                            // handler with code 6.
                            SocialListActivity.sendHandlerMessage(6,null);
                        }else{
                            getCodeAnother(OrgSunListActivity.this);
                        }
                        break;
                    case 10006:
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                        }else{
                            getCodeAnother(OrgSunListActivity.this);
                        }
                        break;
                    case 14055:
                        // Cleared first so a later failure message is ignored by onListFail.
                        listLoading=false;
                        if (isSuccessCodeNomal()) {
                            OrgCaseListBean bean = FDataHandle.getIns().getOrgCaseListBean();
                            if(bean == null) return;
                            List<OrgCaseListBean.DataBean.ItemsBean> totalList = new ArrayList<>();
                            if (isSuccessCodeNomal()) {
                                // The total page count replaces PAGE_SIZE so setData can tell
                                // whether more pages remain.
                                PAGE_SIZE=bean.getData().getTotalPage();
                                totalList.addAll(bean.getData().getItems());
                                setData(totalList);
                                swipeLayout.setRefreshing(false);
                            } else{
                                getCodeAnother(OrgSunListActivity.this);
                            }
                        } else{
                            getCodeAnother(OrgSunListActivity.this);
                        }
                        dismissProgressDialog();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        };
        ownHandler = handler;
    }

    @Override
    public void onReqSuc(int what) {
        sendHandlerMessage(what, null);
    }

    @Override
    public void onReqFail(int what) {
        // The request id moves into obj and the message code becomes 11, so case 11 can tell which
        // request failed.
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
    public void ItemClick(int position, String sunid) {
        // Opens the post detail with isInfoIn set to false and the tapped post's sun_id.
        intent = new Intent(this, OrgSunDetailActivity.class);
        intent.putExtra("isInfoIn",false);
        intent.putExtra("sun_id", sunid);
        startActivity(intent);
    }

    @Override
    public void Url(int position, String id) {
    }

    /**
     * The count argument is ignored; the like is sent for the given sun id with type "sun_id" and
     * fid "1".
     */
    @Override
    public void Like(int position, int IsCollection, String rcnid) {
        Dianzan("sun_id",rcnid,"1", this,false);
    }

    @Override
    public void From(int position, String id, String name, String pro_id) {///点击来自
        // Opens the scheme detail only when an rcn_id is present; empty ids are ignored.
        if(!StringUtil.isStringEmpty(id)) {
            intent = new Intent(this, SchemeDetailGroupActivity.class);
            intent.putExtra("rcn_id", id);
            startActivity(intent);
        }
    }
    @Override
    public void Cancel(int position, String id) {

    }

    ////点赞
    public void Dianzan(String type,String id,String fid, Context cont, Boolean tuipiao) {
        // cont is cast to ResponseCallback, so it must implement that interface; the response then
        // reaches that object's callbacks, which for this activity means the handler above.
        MyRequestUtil.getIns().reqZan100007(type,id,fid, (ResponseCallback) cont);
    }
}
