/*
 * Drives the find tab: a header holding a banner and six shortcut tiles sits above a paged,
 * pull-to-refresh list of organization case entries. Network work goes through MyRequestUtil with
 * this fragment as the ResponseCallback, and each callback posts a message to a static Handler.
 * handleMessage on that handler reads the result from the FDataHandle or DataHandle singletons and
 * updates the views. Paging state (CURRENT_PAGE, PAGE_SIZE, isRefresh, listPending) is shared by
 * getList, setData and listFailed. onCreateView must bind the views and create the handler before
 * the first list request, and onDestroyView unbinds them and detaches the static handler.
 */
package com.jallazo.aijia_1.newtab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.bean.FFindPageBean;
import com.jallazo.aijia_1.bean.org.OrgCaseListBean;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.find.AnswerActivity;
import com.jallazo.aijia_1.find.ShopActivity;
import com.jallazo.aijia_1.find.SocialListActivity;
import com.jallazo.aijia_1.find.lab.LabListActivity;
import com.jallazo.aijia_1.find.org.FindPageAdapter;
import com.jallazo.aijia_1.find.org.OrgSunDetailActivity;
import com.jallazo.aijia_1.fragment.BaseFragment;
import com.jallazo.aijia_1.home.SchemeCollocationActivity;
import com.jallazo.aijia_1.home.ShowWebActivity;
import com.jallazo.aijia_1.home.aboutaijia.PaperDocActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.GlideImageLoader;
import com.jallazo.aijia_1.util.HideAnimationUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements ResponseCallback so request results come back here, and DynamicSunCallBack so the
 * list adapter can report taps on an item's actions.
 */
public class FindFragment extends BaseFragment implements ResponseCallback, FindPageAdapter.DynamicSunCallBack
{
    /**
     * Shared-preferences key for the login flag, read into isLogin at creation and each time the
     * tab becomes visible.
     */
    private static final String IS_LOGING = "isLogin_";
    private boolean isLogin = false;
    /**
     * Holds the ButterKnife bindings made in onCreateView until onDestroyView releases them.
     */
    private Unbinder unbinder;

    /**
     * 标题
     */
    @BindView(R.id.title)
    TextView title;
    /**
     * 跳转
     */
    @BindView(R.id.imgright)
    ImageButton imgright;

    /**
     * 刷新
     * */
    int CURRENT_PAGE = 1;
    /**
     * Despite its name, holds the total page count reported by the last case-list response. It
     * starts at 1, so a first page counts as the last until the server says otherwise.
     */
    private int PAGE_SIZE = 1;
    /**
     * True when the pending request replaces the list from page 1, false when it appends the next
     * page; setData and listFailed branch on it.
     */
    private boolean isRefresh = true;
    /**
     * Set when a case-list request is sent and cleared when its result or failure is handled, so
     * listFailed acts at most once per request.
     */
    private boolean listPending = false;
    /**
     * Static, so it outlives this instance: it is true until a FindFragment first becomes visible
     * and requests the find page, and stays false after that unless it is set back to true.
     */
    static boolean RefreshAll = true;
    /**
     * 圈表
     * */
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * 适配器
     * */
    FindPageAdapter mAdapter;
    /**
     * Empty-state view whose tap reloads page 1.
     */
    private View notDataView;
    /**
     * Header inflated once and attached to the adapter; it holds the banner and the shortcut
     * tiles.
     */
    private View TopView;
    Banner banner;//轮播
    LinearLayout llShiyan ;
    LinearLayout llSocial ;
    LinearLayout llRead ;
    LinearLayout llArticle ;
    LinearLayout llAnswer ;
    LinearLayout llShop ;
    /**
     * bean
     * */
    FFindPageBean pageBean;
 /**
  * handler
  * */
    private static Handler handler;
    /**
     * handler is static so sendHandlerMessage can be called without an instance. ownHandler
     * remembers the one this instance created, so onDestroyView clears the static field only if it
     * still points to it.
     */
    private Handler ownHandler;
    /**
     * context
     * */
    Context context;
    /**
     * intent
     * */
     Intent intent;
    /**
     * Top bar that the scroll listener slides out and back in.
     */
    @BindView(R.id.tou)
     RelativeLayout tou;
    /**
     * Banner entries from the last find-page response, cleared and refilled on each one and
     * indexed by the banner's click position.
     */
    private List<FFindPageBean.DataBean.ItemsBean> adlist=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        // Binding must come first, because init and initView use the bound title, swipeLayout,
        // recycleview and imgright fields.
        unbinder = ButterKnife.bind(this, view);
        context=getContext();
        // The handler must exist before init sends the first list request, because
        // sendHandlerMessage drops every message while handler is null.
        initHandler();
        init();
        initView();

        return view;

    }

    /**
     * Wires the dial button and the scroll listener that hides or shows the top bar.
     */
    private void initView() {
        imgright.setVisibility(View.VISIBLE);
        imgright.setImageDrawable(getResources().getDrawable(R.mipmap.ic_call));
        imgright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pageBean stays null until a find-page response arrives, so a tap before then
                // shows a toast instead of dialling.
                if (pageBean==null || StringUtil.isStringEmpty(pageBean.getData().getAgt_tel()))//手机号码为空
                {
                    LayoutUtil.toast("电话未记录");
                }
                else
                {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + pageBean.getData().getAgt_tel()));
                    startActivity(intent);
                }
            }
        });
        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // isShowing limits each animation to one run per direction. A 20 px scroll down
                // while the bar is shown hides it once, and further downward scrolls do nothing.
                // Only an upward scroll of at least 15 px shows it again, and scrolls between -15
                // and 15 px change nothing.
                if (dy > 15 && isShowing) {
                    isShowing = false;
                    new HideAnimationUtils(false, tou, null);
                } else if (dy <= -15 && !isShowing) {
                    isShowing = true;
                    new HideAnimationUtils(true, tou, null);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // 获取第一个可见的ItemPosition
                (( LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Reads the cached organization id, sets up the list, the header and its tiles, then starts
     * the first refresh.
     */
    private void init() {
        // Any failure along the getter chain, such as no cached bean yet, leaves OrgId empty.
        try
        {
            if(!StringUtil.isStringEmpty(FDataHandle.getIns().getfFindPageBean().getData().getAgt_organization_id()))
            {
                OrgId=FDataHandle.getIns().getfFindPageBean().getData().getAgt_organization_id();
            }
        }
        catch (Exception e)
        {
            LogUtil.log("=OrgId==e=" + e);
            OrgId="";
        }

        isLogin = MySharedPreferences.getIns().getBoolean(IS_LOGING, false);

        title.setText("发现");
        title.setVisibility(View.VISIBLE);

        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        notDataView = getLayoutInflater().inflate(R.layout.view_nodata, (ViewGroup) recycleview.getParent(), false);
        TextView tvNodata = (TextView) notDataView.findViewById(R.id.tvNodata);
        tvNodata.setText("没有数据，下拉刷新重试");
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same reset as a pull-to-refresh: back to page 1 in replace mode.
                isRefresh=true;
                CURRENT_PAGE = 1;
                getList();

            }
        });

        // Inflated with no parent because it is handed to the adapter as a header rather than
        // added to a ViewGroup here.
        TopView=LayoutInflater.from(context).inflate(R.layout.find_includetop,null);
        banner=(Banner)TopView.findViewById(R.id.banner);
        llShiyan=(LinearLayout)TopView.findViewById(R.id.llShiyan);
        llShiyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent=new Intent(context, LabListActivity.class);
                startActivity(intent);
            }
        });
        llSocial=(LinearLayout)TopView.findViewById(R.id.llSocial);
        llSocial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics event ids are sent as they are; the lab tile sends no event.
                MobclickAgent.onEvent(context, "4_find_social");
                intent=new Intent(context, SocialListActivity.class);
                startActivity(intent);
            }
        });
        llShop=(LinearLayout)TopView.findViewById(R.id.llShop);
        llShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop tile does not open a screen directly. It requests the shop URL, and the
                // screen opens in the handler once that answer arrives.
                shop();

            }
        });

        llAnswer=(LinearLayout)TopView.findViewById(R.id.llAnswer);
        llAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "4_find_help");
                intent=new Intent(context, AnswerActivity.class);
                startActivity(intent);
            }
        });
        llRead=(LinearLayout)TopView.findViewById(R.id.llRead);
        llRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "4_find_reads");
                intent=new Intent(context, SchemeCollocationActivity.class);
                startActivity(intent);
            }
        });
        llArticle=(LinearLayout)TopView.findViewById(R.id.llArticle);
        llArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "4_find_wenxian");
                intent=new Intent(context, PaperDocActivity.class);
                startActivity(intent);
            }
        });

        // The adapter must exist before the refresh listener or getList can run, since a response
        // ends in setData on mAdapter.
        initAdapter();
        initRefreshLayout();

        // The spinner is shown by hand because setRefreshing does not call onRefresh, so getList
        // is then called directly.
        swipeLayout.setRefreshing(true);
        getList();
    }

    /**
     * Requests the web shop link; the answer comes back through the callbacks and is handled in
     * the handler.
     */
    void shop()
    {
        MyRequestUtil.getIns().WebShop("1",this);

    }
    /**
     * Organization whose cases the list shows. It is reread from the cached find-page bean before
     * each list request and updated by each successful find-page response.
     */
    String OrgId="";
    private void initAdapter() {
        mAdapter = new FindPageAdapter(context);
        mAdapter.setHeaderView(TopView);
        mAdapter.SetCallBack(this);
        // Load more increments the page before the request. If that request fails, listFailed
        // undoes the increment, so the next attempt asks for the same page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh=false;
                CURRENT_PAGE++;
                getList();




            }
        });

        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycleview.setAdapter(mAdapter);


    }

    /**
     * Pull-to-refresh restarts paging at page 1 in replace mode.
     */
    private void initRefreshLayout(){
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
     * Replace mode swaps in the whole list even when it is empty, while append mode adds only a
     * non-empty page. The end check compares the page just loaded with the total: with 3 pages,
     * pages 1 and 2 call loadMoreComplete and page 3 calls loadMoreEnd. A one-page result on
     * refresh calls loadMoreEnd(true) right away.
     */
    private void setData(List data) {
        int size = data == null ? 0 : data.size();

        if (isRefresh) {
            mAdapter.setNewData(data);
            // Only replace mode stops the spinner here; appending leaves it as it is.
            swipeLayout.setRefreshing(false);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (CURRENT_PAGE >= PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Returns at once unless a list request is outstanding, so a timeout and a failure for the
     * same request roll back only once. It also does nothing after the views are unbound, when
     * ButterKnife has set swipeLayout to null.
     */
    private void listFailed() {
        if (!listPending || swipeLayout == null) {
            return;
        }
        listPending = false;
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
        } else {
            // Undoes the increment made by the load-more listener; for example, a failed page 2
            // sets CURRENT_PAGE back to 1.
            CURRENT_PAGE--;
            mAdapter.loadMoreFail();
        }
    }

    /**
     * Sends the case-list request for CURRENT_PAGE; each caller sets isRefresh and CURRENT_PAGE
     * first.
     */
    private void getList() {

        try {
            FFindPageBean.DataBean b=FDataHandle.getIns().getfFindPageBean().getData();
            if(b!=null) {
                OrgId = b.getAgt_organization_id();
            }
        }
        catch (Exception e)
        {
            OrgId="";
        }
        // Marked before the request goes out so listFailed knows a failure belongs to a live
        // request.
        listPending = true;
        MyRequestUtil.getIns().reqOrgCaseList(OrgId,CURRENT_PAGE, this);
    }
    /**
     * Static entry point that posts to whichever handler is current. Messages are dropped while
     * there is none, such as after onDestroyView.
     */
    public static void sendHandlerMessage(int type, Object object)
    {
        if (handler != null)
        {
            final Message msg = handler.obtainMessage(type, object);
            handler.sendMessage(msg);
        }
    }
    @SuppressLint("HandlerLeak")
    private void initHandler()
    {
        // A Handler built with no arguments binds to the looper of the thread that creates it.
        // Here that is the main thread, from onCreateView, so handleMessage may touch views.
        handler = ownHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                switch (msg.what)
                {
                    case 12://请求超时
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        // A timeout does not say which request it was, so any outstanding list
                        // request is rolled back.
                        listFailed();
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 11://请求失败
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        // For failures, obj carries the failed request type from onReqFail, and
                        // only a failed case-list request rolls back paging.
                        if (Integer.valueOf(14055).equals(msg.obj))
                            listFailed();
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 150:
                        dismissProgressDialog();
                        break;
                    case 10://发送请求
                        showProgressDialog(getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 14:
                        // Cases 14 and 13 set the shared DataHandle network flag to false and to
                        // true, each acting only when the flag changes; only case 13 shows a
                        // toast.
                        if (DataHandle.getIns().getNetworkConnect())
                        {
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    case 13:
                        if (!DataHandle.getIns().getNetworkConnect())
                        {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14036:
                        {
                            // Reads the find-page result from the FDataHandle singleton rather
                            // than from msg.obj, which onReqSuc leaves null.
                            pageBean = FDataHandle.getIns().getfFindPageBean();
                            if (BaseFragment.isSuccessCode(pageBean.getCode()))
                            {
                                OrgId=FDataHandle.getIns().getfFindPageBean().getData().getAgt_organization_id();
                                title.setText(pageBean.getData().getAgt_name());
                                // adlist is refilled in place, so the banner click listener, which
                                // reads this field, sees the current entries.
                                adlist.clear();
                                adlist.addAll(FDataHandle.getIns().getfFindPageBean().getData().getItems());
                                if(adlist==null || adlist.size()==0)
                                {
                                    banner.setVisibility(View.GONE);
                                }
                                else
                                {
                                    banner.setVisibility(View.VISIBLE);
                                    // Builds parallel cover and title arrays so that index i of
                                    // each matches banner position i.
                                    String images [] =new String[adlist.size()];
                                    String titles [] =new String[adlist.size()];
                                    for(int i =0;i<adlist.size();i++)
                                    {
                                        images[i]=adlist.get(i).getAdt_cover();
                                        titles[i]=adlist.get(i).getAdt_title();
                                    }
                                    // Copied into ArrayLists because Arrays.asList returns a
                                    // fixed-size list backed by the array.
                                    List<String> list1= Arrays.asList(images);
                                    List<String> list2= new ArrayList<String>(list1);
                                    List<String> l= Arrays.asList(titles);
                                    List<String> titleList= new ArrayList<String>(l);
                                    banner.setBannerStyle(4);
                                    banner.setImageLoader(new GlideImageLoader());
                                    banner.setImages(list2);
                                    banner.setBannerAnimation(Transformer.Default);
                                    banner.setBannerTitles(titleList);
                                    banner.isAutoPlay(true);
                                    banner.setIndicatorGravity(7);
                                    // Three seconds between slides. A click opens the ad URL that
                                    // adlist holds at the clicked position.
                                    banner.setDelayTime(3000);
                                    banner.start();
                                    banner.setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            intent=new Intent(getContext(), ShowWebActivity.class);
                                            intent.putExtra("Url",adlist.get(position).getUrl());
                                            startActivity(intent);
                                        }
                                    });
                                }
                                dismissProgressDialog();
                            }
                            else
                            {
                                getCodeAnother(getContext());
                            }
                        }
                        break;
                    // Org case list response for the page in CURRENT_PAGE. A null bean, or a view
                    // already destroyed, returns early, which also skips dismissProgressDialog and
                    // super.handleMessage.
                    case 14055:
                    {
                        // Cleared before anything else, so a later timeout for this request does
                        // not roll back paging.
                        listPending = false;
                        if (isSuccessCodeNomal())
                        {
                            OrgCaseListBean bean = FDataHandle.getIns().getOrgCaseListBean();
                            if (bean == null || swipeLayout == null)
                            {
                                return;
                            }
                            List<OrgCaseListBean.DataBean.ItemsBean> totalList = new ArrayList<>();
                            if (BaseFragment.isSuccessCodeNomal()) {
                                // The response's total page count replaces PAGE_SIZE before
                                // setData compares the current page against it.
                                PAGE_SIZE = bean.getData().getTotalPage();
                                totalList.addAll(bean.getData().getItems());
                                // Items are copied into a new list, which setData then hands to
                                // the adapter.
                                setData(totalList);
                                swipeLayout.setRefreshing(false);
                            }
                            else
                            {
                                getCodeAnother(getContext());
                            }
                        }
                        else
                        {
                            getCodeAnother(getContext());
                        }
                        dismissProgressDialog();
                        break;
                    }
                    case 1102:
                        dismissProgressDialog();
                        // On success, shows the server message and posts message 6 to the static
                        // handler of SocialListActivity.
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                            SocialListActivity.sendHandlerMessage(6,null);//更新分享转发

                        } else {
                            getCodeAnother(getContext());
                        }
                        break;
                    case 10006:
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                        } else {
                            getCodeAnother(getContext());
                        }
                        break;
                    case 199:
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            // The shop screen opens only after this response, with the URL and
                            // share URL read from DataHandle and a fixed title.
                            String URL=DataHandle.getIns().getWebShopurl();
                            MobclickAgent.onEvent(getContext(), "4_find_store");
                            intent=new Intent(getContext(), ShopActivity.class);
                            intent.putExtra("url",URL);
                            intent.putExtra("title","爱加商城");
                            intent.putExtra("shareurl",DataHandle.getIns().getShopshareurl());
                            startActivity(intent);
                        } else {
                            getCodeAnother(getContext());
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onReqSuc(int type) {
        // The success type becomes the message's what, so each request type lands in its own case
        // with obj null.
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // Every failure uses message 11 and carries the failed request type as obj, so case 11 can
        // tell a list failure apart.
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
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.log("=SchemeFragment=setUserVisibleHint==" + isVisibleToUser);
        if (isVisibleToUser)
        {
            isLogin = MySharedPreferences.getIns().getBoolean(IS_LOGING, false);
            if(RefreshAll)
            {
                if (handler == null)
                {
                    initHandler();
                }
                MyRequestUtil.getIns().reqFindPage(this);
                RefreshAll=false;
            }
        }
    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the ButterKnife bindings and the static handler, so nothing uses the bound
        // views after this.
        if (ownHandler != null)
        {
            // Pending messages are removed so none reaches handleMessage after the views are gone.
            ownHandler.removeCallbacksAndMessages(null);
            // Another instance may since have replaced the static handler, so the field is cleared
            // only while it is still this instance's own.
            if (handler == ownHandler)
                handler = null;
        }
        unbinder.unbind();
    }

    @Override
    public void ItemClick(int position, String id) {//跳转到日志详情
        // Opens the case detail for the tapped item's id, with isInfoIn set to false.
        intent = new Intent(getContext(), OrgSunDetailActivity.class);
        intent.putExtra("isInfoIn", false);
        intent.putExtra("sun_id", id);
        startActivity(intent);
    }

    @Override
    public void Url(int position, String url) {

    }

    /**
     * 打电话
     * */
    @Override
    public void Call(OrgCaseListBean.DataBean.ItemsBean item) {
        // Uses the organization phone from the find-page bean, so every item dials the same
        // number, and shows a toast until that bean has loaded.
        if (pageBean==null || StringUtil.isStringEmpty(pageBean.getData().getAgt_tel()))//手机号码为空
        {
            LayoutUtil.toast("电话未记录");
        }
        else
        {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + pageBean.getData().getAgt_tel()));
            startActivity(intent);
        }
    }

    @Override
    public void Like(int position, int likenum, String id) {
        // Sends a like request for the item's sun_id with type 1 through Dianzan.
        Dianzan("sun_id", id, "1", context, false);
    }

    /**
     * 点赞
     * */
    public void Dianzan(String id_name, String id, String type,Context c, Boolean b) {
        MyRequestUtil.getIns().reqZan100007(id_name, id, type, (ResponseCallback) c);
    }

    /**
     * 转发
     * */
    @Override
    public void Share(OrgCaseListBean.DataBean.ItemsBean item) {
        // The share-callback request is sent as the share panel opens, before the user picks a
        // target or cancels.
        MyRequestUtil.getIns().reqShareCallback("sun_id", item.getSun_id(), this);
        UMImage image = new UMImage(context, item.getSun_cover());
        UMWeb web = new UMWeb(item.getPlatform_url());
        web.setTitle(item.getSun_content());//标题
        web.setThumb(image);  //缩略图
        web.setDescription("来自爱加社区");//描述
        // The panel offers five targets, and shareListener only reports the outcome with a toast.
        new ShareAction(getActivity())
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.EMAIL,
                        SHARE_MEDIA.SMS)
                .setCallback(shareListener).open();
    }
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LayoutUtil.toast("分享成功！");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            LayoutUtil.toast("分享失败！");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            LayoutUtil.toast("取消了！");
        }
    };
    /**
     * 按病例查看
     * */
    @Override
    public void From(int position, String url, String modeId, String modename) {
        // An empty id opens nothing; otherwise the url argument is passed on as the rcn_id extra.
        if (!StringUtil.isStringEmpty(url))
        {
            intent = new Intent(getContext(), SchemeDetailGroupActivity.class);
            intent.putExtra("rcn_id", url);
            startActivity(intent);
        }
    }
    /**
     * 隐藏 和显示
     * */
    private boolean isShowing = true; // 用来控制 view 是否已经隐藏或则显示
}
