/*
 * Shows the home screen: a two-page top pager, a list of the user's plans, a horizontal strip of
 * recently used schemes, and up to four articles. onCreate injects views, loads the stored user,
 * installs the message handler, builds the three adapters, then sends the home request.
 * MyRequestUtil reports back through the ResponseCallback methods, and each of them turns its
 * event into a message for the static handler, so every UI update runs on the main thread. On the
 * home result the handler loads the bean's three lists into the adapters and shows or hides
 * sections. onDestroy clears pending messages and detaches the static handler only if it still
 * belongs to this activity.
 */
package com.jallazo.aijia_1.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.Socail.MyListView;
import com.jallazo.aijia_1.adapter.home.TopViewPagerAdapter;
import com.jallazo.aijia_1.bean.FIheBean;
import com.jallazo.aijia_1.bean.FNewHomeBean;
import com.jallazo.aijia_1.bean.FSchemePlanBean;
import com.jallazo.aijia_1.bean.FSchemeUseBean;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.UpdateManager;
import com.jallazo.aijia_1.util.horizontallistview.HorizontalListView;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_home)
public class HomeActivity extends BaseActivity implements ResponseCallback {
    private UserInfo userInfo;
    /**
     * Static so sendHandlerMessage can post without an instance; it points at the handler of the
     * most recently created HomeActivity until that activity is destroyed.
     */
    private static Handler handler;
    /**
     * Keeps the handler this instance created, so onDestroy can clear its queue and null the
     * static field only when a newer HomeActivity has not replaced it.
     */
    private Handler ownHandler;
    private UpdateManager updateManager = new UpdateManager(this);
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;
    //计划
    @ViewInject(R.id.tv_noplan)
    private TextView tv_noplan;
    @ViewInject(R.id.lv_myplan)
    private MyListView lv_myplan;
    private QuickAdapter<FSchemePlanBean> planadapter;
    /**
     * Replaced on each home result; the plan click listener indexes this list by row position,
     * which matches because the adapter is filled from the same list in the same order.
     */
    private List<FSchemePlanBean> schemePlanBeanList;
    //常用
    @ViewInject(R.id.home_title_bar_layout)
    private FrameLayout home_title_bar_layout;
    @ViewInject(R.id.lv_often)
    private HorizontalListView lv_often;
    private QuickAdapter<FSchemeUseBean> schemeadapter;
    private List<FSchemeUseBean> schemeUseBeanList;
    //资讯
    @ViewInject(R.id.lv_ihe)
    private MyListView lv_ihe;
    private QuickAdapter<FIheBean> iheadapter;
    /**
     * Pages of the top pager; they are added after the adapter is set in init, which is why init
     * calls notifyDataSetChanged afterwards.
     */
    private List<View> views = new ArrayList<View>();
    /**
     * Holds the full article list from the last result, while the adapter shows at most its first
     * four, so row positions 0 to 3 still index the same items.
     */
    private List<FIheBean> iheBeanList =new ArrayList<FIheBean>();

    private FNewHomeBean homeBean;
    private SQLiteDataBaseManager manager;
    @ViewInject(R.id.rl_myplan)
    private RelativeLayout rl_myplan;
    @ViewInject(R.id.rl_recent)
    private RelativeLayout rl_recent;
    @ViewInject(R.id.rl_reference)
    private RelativeLayout rl_reference;
    @ViewInject(R.id.ll_addnewplan)
    private LinearLayout ll_addnewplan;
    private Boolean isLogin;

    /**
     * Shared by all three click listeners and overwritten on every click.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitActivity(this);
        // Fills the @ViewInject fields and binds @OnClick; initView uses lv_myplan, lv_often and
        // lv_ihe, so injection must come first.
        ViewUtils.inject(this);
        manager = new SQLiteDataBaseManager(this);
        userInfo = manager.getUserInfo();
        // The handler must exist before init sends the home request, because the callbacks post to
        // it and sendHandlerMessage drops messages while it is null.
        initHandler();
        isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);
        // Builds the adapters before init fires the request, since the 14015 case calls clear and
        // addAll on them.
        initView();
        init();

    }

    private void init(){
        // The reply is delivered as a handler message, so it is processed only after onCreate
        // returns on the main thread, by which time the pager pages below are in place.
        getHomeInfo();
        TopViewPagerAdapter viewPagerAdapter=new TopViewPagerAdapter(views,this);
        viewPager.setAdapter(viewPagerAdapter);
        View view1 = View.inflate(this, R.layout.home_top, null);
        View view2 = View.inflate(this, R.layout.home_criedt, null);
        views.add(view1);
        views.add(view2);
        viewPagerAdapter.notifyDataSetChanged();
    }
    private void initView() {
        initplan();
        initscheme();
        initihe();
    }
    private void getHomeInfo() {
        MyRequestUtil.getIns().reqNewHomeRead4(this);
    }
    public void initplan(){
        // Row text is built from bean fields; for example, cycle 3 and recipe number 45 give a
        // description ending in "-第3周期-总时长45分钟".
        planadapter= new QuickAdapter<FSchemePlanBean>(this, R.layout.item_home_myplan, schemePlanBeanList) {
            @Override
            protected void convert(BaseAdapterHelper helper, FSchemePlanBean item) {
                helper.setText(R.id.tv_name, item.getRcn_title() + "计划")
                        .setTextColor(R.id.tv_name,MySkin.getMainTextColor(context))
                        .setBackgroundColor(R.id.rl_backimg,MySkin.getMainTranBack(context))
                        .setText(R.id.tv_describe, item.getRes_title() + "-第"+item.getRpn_cycle_times()+"周期" + "-总时长" + item.getRes_recipe_num() + "分钟")
                        .setTextColor(R.id.tv_describe,MySkin.getSecondTextColor(context))
                        .setText(R.id.tv_time, item.getRpn_start_time() + "开始，" + "已坚持使用"+item.getRpn_finish_days()+"天")
                        .setTextColor(R.id.tv_time,MySkin.getSecondTextColor(context))
                        .setImageUrl(R.id.iv_cover, item.getRcn_cover());
            }
        };
        lv_myplan.setAdapter(planadapter);
        lv_myplan.setFocusable(false);
        planadapter.notifyDataSetChanged();
        lv_myplan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MobclickAgent.onEvent(HomeActivity.this, "4_home_clickplan");
                intent = new Intent(HomeActivity.this, MyPlanDetailActivity.class);
                // Passes both the plan id and the scheme id to the detail screen.
                intent.putExtra("rpn_id",schemePlanBeanList.get(i).getRpn_id());
                intent.putExtra("res_id", schemePlanBeanList.get(i).getRes_id());
                startActivity(intent);
            }
        });

    }
    public void initscheme(){
        schemeadapter= new QuickAdapter<FSchemeUseBean>(this, R.layout.item_homerecent,schemeUseBeanList) {
            @Override
            protected void convert(BaseAdapterHelper helper, FSchemeUseBean item) {
                helper.setImageUrl(R.id.iv_image, item.getRcn_cover())
                      .setText(R.id.item_txt1, item.getRcn_title())
                      .setBackgroundColor(R.id.ll_parent,MySkin.getSchemeBack(context));

            }
        };
        lv_often.setAdapter(schemeadapter);
        schemeadapter.notifyDataSetChanged();
        lv_often.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MobclickAgent.onEvent(HomeActivity.this, "4_home_clickrecent");
                intent = new Intent(HomeActivity.this, MyPlanDetailActivity.class);
                intent.putExtra("res_id", schemeUseBeanList.get(i).getRes_id());
                // Opens the same detail screen as a plan row, but with only res_id and the usehis
                // flag, without any rpn_id.
                intent.putExtra("usehis",true);
                startActivity(intent);
            }
        });
    }
    private void initihe() {

        iheadapter = new QuickAdapter<FIheBean>(this, R.layout.mine_collect_item, iheBeanList) {
            @Override
            protected void convert(BaseAdapterHelper helper, FIheBean item) {
                // The "see" colour is set twice; the later MySkin colour is the one that takes
                // effect.
                helper.setText(R.id.title, item.getIhe_title())
                        .setTextColor(R.id.title,MySkin.getMainTextColor(context))
                        .setText(R.id.see, item.getIhe_read_num() + "次浏览")
                        .setTextColor(R.id.see,getResources().getColor(R.color.gray10))
                        .setText(R.id.store, item.getIhe_store_num().equals("0")?"":item.getIhe_store_num() + "人收藏")
                        .setTextColor(R.id.store,getResources().getColor(R.color.gray10))
                        .setImageUrl(R.id.img, StringUtil.getMinUrl(item.getIhe_cover()))
                        .setBackgroundColor(R.id.rl_all,MySkin.getMainTranBack(context))
                        .setTextColor(R.id.see,MySkin.getSecondTextColor(context))
                        .setTextColor(R.id.store,MySkin.getSecondTextColor(context));

            }
        };
        lv_ihe.setAdapter(iheadapter);
        lv_ihe.setFocusable(false);
        iheadapter.notifyDataSetChanged();
        lv_ihe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MobclickAgent.onEvent(HomeActivity.this, "4_home_readarticle");
                intent = new Intent(HomeActivity.this, ShowWebActivity.class);
                // Opens the article by its ihe_id in ShowWebActivity.
                intent.putExtra("ihe_id", iheBeanList.get(i).getIhe_id());
                startActivity(intent);
            }
        });
    }
    @OnClick(R.id.back)
    private void back(View v) {
        finish();
    }

    /**
     * Messages are dropped while no handler exists, i.e. before any HomeActivity has run
     * initHandler or after the current one is destroyed.
     */
    public static void sendHandlerMessage(int what, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread because this runs from onCreate.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Shows the progress dialog only if the activity is not finishing, because its
                    // window may already be closing.
                    case 10:// 开始发送请求，post
                        // 提示框
                        if (!isFinishing())
                            showProgressDialog(getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    // onReqFail passes the request type as obj, but this case only closes the
                    // dialog and logs.
                    case 11:// 请求失败的提示
                        dismissProgressDialog();
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:// 请求超时的提示
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 13:// 网络连接断开的提示
                        // Case 13 toasts only while the shared flag is false and then sets it to
                        // true, so repeated 13 messages give one toast. The next 14 message
                        // dismisses the alert and sets the flag back to false.
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14:// 网络连接的提示
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    //获取首页消息
                    case 14015:

                        // This type arrives through onReqSuc, which uses the request type as what;
                        // the parsed result is read from the shared FDataHandle.
                        homeBean = FDataHandle.getIns().getHomeBean();
                        if (StringUtil.isSuccessCodeNomal()) {
                            // If the bean is missing, the request is sent again, and the break
                            // skips the dismiss below, so the dialog stays up until the next
                            // reply.
                            if (homeBean == null) {
                                showProgressDialog("重新加载中..");
                                MyRequestUtil.getIns().reqNewHomeRead4(HomeActivity.this);
                                break;
                            }
                            schemePlanBeanList=homeBean.getSchemePlanBeanList();
                            // clear before addAll replaces the previous reply's rows instead of
                            // appending to them.
                            planadapter.clear();
                            planadapter.addAll(schemePlanBeanList);
                            planadapter.notifyDataSetChanged();
                            schemeUseBeanList=homeBean.getSchemeUseBeanList();
                            //常用跟最近不显示的处理
                            if(schemeUseBeanList.size()==0){
                                lv_often.setVisibility(View.GONE);
                                rl_recent.setVisibility(View.GONE);
                            }else{
                                lv_often.setVisibility(View.VISIBLE);
                                rl_recent.setVisibility(View.VISIBLE);
                                schemeadapter.clear();
                                schemeadapter.addAll(schemeUseBeanList);
                                schemeadapter.notifyDataSetChanged();
                            }

                            iheBeanList=homeBean.getIheBeanList();
                            iheadapter.clear();
                            List<FIheBean> iheBeanList4=new ArrayList<FIheBean>();
                            // Caps the article list at four rows: seven articles show the first
                            // four, three articles show all three.
                            if(iheBeanList.size()>4){
                                for(int i=0;i<4;i++){
                                    iheBeanList4.add(iheBeanList.get(i));
                                }
                                iheadapter.addAll(iheBeanList4);
                            }else{
                                iheadapter.addAll(iheBeanList);
                            }

                            iheadapter.notifyDataSetChanged();

                            // The add-plan prompt appears only when the user has no plans.
                            if(schemePlanBeanList.size()==0){
                                ll_addnewplan.setVisibility(View.VISIBLE);
                            }else{
                                ll_addnewplan.setVisibility(View.GONE);
                            }

                        } else {
                            // Any other result code is handled by the base class.
                            getCodeAnother(HomeActivity.this);
                        }
                        // Reached after both the success and the error branch, so the dialog
                        // closes either way.
                        dismissProgressDialog();
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // Keeps this instance's own reference, because the static field may later point at another
        // activity's handler.
        ownHandler = handler;
    }

    @Override
    protected void onDestroy() {
        if (ownHandler != null) {
            // Passing null removes every pending message and callback, so no queued reply reaches
            // this activity's views after destruction.
            ownHandler.removeCallbacksAndMessages(null);
            // Clears the static field only if no newer HomeActivity has installed its own handler;
            // otherwise that screen would stop receiving callbacks.
            if (handler == ownHandler) {
                handler = null;
            }
            ownHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onReqSuc(int type) {
        // The request type becomes the message's what, so it picks the switch case, for example
        // 14015 for the home data.
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // Every failure maps to message 11, with the failed request type carried as obj.
        sendHandlerMessage(11, type);
    }

    @Override
    public void onTimeOut() {
        // Timeouts map to message 12, which closes the dialog and shows the timeout toast.
        sendHandlerMessage(12, null);
    }

    @Override
    public void sendReq() {
        // Called when a request starts; message 10 shows the "sending" progress dialog.
        sendHandlerMessage(10, null);
    }

    @Override
    public void setSelBitmap(Bitmap bm) {
    }
}
