/*
 * Shows one board's social feed as a paged list with pull-to-refresh and load-more, fetching each
 * page through MyRequestUtil with this fragment as listener. Request callbacks arrive as onReqSuc,
 * onReqFail, onTimeOut and sendReq, which post codes to a Handler. The handler reads results from
 * the HomeHandle and DataHandle singletons and calls setData or listFailed. isRefresh and
 * CURRENT_PAGE are shared state: every path that starts a list request sets them first, and
 * setData and listFailed read them to choose between replacing and appending rows and to decide
 * whether more pages remain.
 */
package com.jallazo.aijia_1.Socail.sociallist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.SunItemEntity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.find.SocialListActivity;
import com.jallazo.aijia_1.fragment.BaseFragment;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SocialListFragment extends BaseFragment implements SocialListAdapter.DynamicSunCallBack {



    private RecyclerView recycleview;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Each tab's own handler: its replies come back to the tab that asked. Messages sent before its
     * view exists are dropped.
     */
    private Handler handler;
    private String id;
    SocialListAdapter mAdapter;

    /*加载更多*/
    /*上拉加载*/
    int CURRENT_PAGE = 1;/*显示的当前页*/
    /**
     * Replaced by the page count from each successful list reply before setData compares
     * CURRENT_PAGE with it.
     */
    private int PAGE_SIZE = 1;/*总的页面*/
    /**
     * True while the pending request reloads page 1 and replaces the rows; false for a load-more
     * that appends.
     */
    private  boolean isRefresh = true;
    private View notDataView;

    public static SocialListFragment newInstance(String param1) {
        SocialListFragment fragment = new SocialListFragment();
        // The board id is kept in the arguments and sent as the first request parameter.
        fragment.id = param1;
        Bundle args = new Bundle();
        args.putString("id", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the id back from the arguments lets a fragment rebuilt by the system through its
        // no-argument constructor still know its board.
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is inflated once and reused. The child views, handler and adapter are looked up
        // or rebuilt on each call, so the list starts empty after the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_social_list, container, false);
        }
        recycleview = rootView.findViewById(R.id.recycleview);
        swipeLayout = rootView.findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycleview.setLayoutManager(layoutManager);

        // setData sets this as the empty view when a reply has no rows; tapping it reloads page 1.
        notDataView = getLayoutInflater().inflate(R.layout.view_nodata, (ViewGroup) recycleview.getParent(), false);
        ((TextView) notDataView.findViewById(R.id.tvNodata)).setText("没有数据，点击刷新重试");
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isRefresh = true;
                CURRENT_PAGE = 1;
                getList();
            }
        });
        // The Handler is created here on the main thread, so replies posted from request callbacks
        // run on that thread and may touch views.
        initHandler();
        initView();

        return rootView;
    }

    private void initView() {
        initAdapter();
        initRefreshLayout();
    }

    private void initAdapter() {
        // Starts with no rows; setData fills it from list replies.
        mAdapter = new SocialListAdapter(null, getContext(), "");
        mAdapter.SetCallBack(this);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Append mode. The page number advances before the request; a failed load steps
                // it back.
                isRefresh = false;
                CURRENT_PAGE++;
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
                isRefresh = true;
                CURRENT_PAGE = 1;
                getList();
            }
        });
    }

    /**
     * A refresh with 10 rows replaces the list, and a load-more with 0 rows leaves it unchanged
     * but sets notDataView. With PAGE_SIZE 3, page 3 ends load-more and passes isRefresh to
     * loadMoreEnd. Page 1 calls loadMoreComplete, so scrolling can request page 2.
     */
    private void setData(List data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            swipeLayout.setRefreshing(false);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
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

    private void getList() {

        // The reply comes back through the listener callbacks with its request type, not as a
        // return value. The second parameter is sent as an empty string.
        MyRequestUtil.getIns().reqSocialsunList(id, "", CURRENT_PAGE, this);
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the tab becomes visible it shows the spinner and reloads page 1, replacing any
        // pages loaded before.
        if (isVisible) {
            swipeLayout.setRefreshing(true);
            isRefresh = true;
            CURRENT_PAGE = 1;
            getList();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    /*******************************************************************************************数据请求相关************************************************************************************************************************************************************************************************************************/

    //发送handler消息
    public void sendHandlerMessage(int what, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }


    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Codes 10 to 14 come from the request callbacks below. Larger codes are request
                // types passed straight through by onReqSuc.
                switch (msg.what) {
                    // 12002:社交动态一级页面
                    case 10: {//显示等待状态
                        showProgressDialog(getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    }
                    case 11:    //请求失败
                    {
                        dismissProgressDialog();
                        // Only a failed list request (type 12002) rolls back paging; other request
                        // types just show the server message.
                        if (msg.obj instanceof Integer && (Integer) msg.obj == 12002) {
                            listFailed();
                        }
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    }
                    case 12: {
                        dismissProgressDialog();
                        // A timeout carries no request type, so it is handled as a list failure
                        // whichever request timed out.
                        listFailed();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    }
                    case 13: { // 没有网络
                        // The DataHandle flag is set on the first no-network message, so the toast
                        // shows once until message 14 clears the flag again.
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    }
                    case 14: {//网络正常
                        if (DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    }

                    case 1102:
                        dismissProgressDialog();
                        // On success the server message is shown and message 6 goes to
                        // SocialListActivity's handler; other codes go to getCodeAnother.
                        if(SocialListFragment.super.isSuccessCodeNomal()){
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                            SocialListActivity.sendHandlerMessage(6,null);
                        }else{
                            getCodeAnother(getContext());
                        }
                        break;

                    case 10006:
                        dismissProgressDialog();
                        if (SocialListFragment.super.isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                        } else {
                            getCodeAnother(getContext());
                        }

                        break;
                    case 12002: {
                        // Rows are copied into a new list, so the list handed to setNewData, and
                        // later appended to by addData, is not HomeHandle's own.
                        List<SunItemEntity> totalList=new ArrayList<>();
                        try{
                            if (SocialListFragment.super.isSuccessCodeNomal()) {
                                // PAGE_SIZE is updated before setData, which compares CURRENT_PAGE
                                // with it.
                                PAGE_SIZE=HomeHandle.getIns().getSunTotalpage();
                                totalList.addAll(HomeHandle.getIns().getSocialsunItemEntityList());

                                setData(totalList);
                                swipeLayout.setRefreshing(false);
                            }  else {
                                listFailed();
                                getCodeAnother(getContext());
                            }
                        }catch (Exception e){

                            // Any exception while reading or binding the reply is passed on to
                            // getCodeAnother.
                            getCodeAnother(getContext());
                        }
                        break;
                    }
                }
                super.handleMessage(msg);
            }


        };
    }
    /** A list page failed: the spinner stops, and a load-more steps the page back and offers a retry. */
    private void listFailed() {
        swipeLayout.setRefreshing(false);
        if (!isRefresh) {
            CURRENT_PAGE--;
            mAdapter.loadMoreFail();
        }
    }

    //刷新
    void Refresh() {
        // Package-level reload of page 1, with the same steps as pull-to-refresh.
        isRefresh = true;
        CURRENT_PAGE = 1;
        getList();
    }

    /*******************************************************************************************数据请求相关************************************************************************************************************************************************************************************************************************/

    @Override
    public void onReqSuc(int type) {

        // The request type becomes the message code, so a list reply arrives as 12002.
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // The failed request's type travels in obj, which lets case 11 tell list failures from
        // other failures.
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


    /**
     * Row taps forwarded by SocialListAdapter arrive here and take no action.
     */
    @Override
    public void ItemClick(int position, String id) {

    }

    @Override
    public void Url(int position, String id) {

    }

    @Override
    public void Like(int position, int likenum, String id) {

    }

    @Override
    public void From(int position, String rcn_id,String modeId,String modename) {

    }

    @Override
    public void Cancel(int position, String id) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
