/*
 * Fragment that shows the user's service counts, weekly invested hours with a progress bar and
 * reward box, a health level badge and three lists (plans, usual schemes, reading items), and
 * sends taps on them to other screens. Requests go out through MyRequestUtil with this fragment as
 * the callback. onReqSuc, onReqFail, onTimeOut and sendReq turn each outcome into a message on a
 * static Handler, whose handleMessage reads the FDataHandle and DataHandle singletons and fills
 * the adapters and counters. onCreateView has to run first, because it binds the views and
 * installs that handler; onDestroyView removes it again. The static RefreshAll flag decides
 * whether becoming visible reloads the search keywords and home data: a 14016 message sets it and
 * each reload clears it. Once the weekly hours are reached the box can be opened by request, and a
 * 14054 reply marks it opened and shows a reward popup with falling flakes.
 */
package com.jallazo.aijia_1.newtab;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lidroid.xutils.BitmapUtils;
import com.zalnebex.aijialibrary.ItemGroup;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FIheBean;
import com.jallazo.aijia_1.bean.FKeyWordSearchEntity;
import com.jallazo.aijia_1.bean.FNewHomeBean;
import com.jallazo.aijia_1.bean.FSchemePlanBean;
import com.jallazo.aijia_1.bean.FSchemeUseBean;
import com.jallazo.aijia_1.bean.GoldBoxBean;
import com.jallazo.aijia_1.bean.SchemeInfo;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.fragment.BaseFragment;
import com.jallazo.aijia_1.home.HomeSearchActivity;
import com.jallazo.aijia_1.home.MyHealthyIndexActivity;
import com.jallazo.aijia_1.home.MySchemePlanActivity;
import com.jallazo.aijia_1.home.NewHomeActivity;
import com.jallazo.aijia_1.home.RankingActivity;
import com.jallazo.aijia_1.home.SchemeCollocationActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.mine.ChangeSkinActivity;
import com.jallazo.aijia_1.mine.MyRecentActivity;
import com.jallazo.aijia_1.mine.WebViewActivity;
import com.jallazo.aijia_1.newtab.adapter.HomePlanAdapter;
import com.jallazo.aijia_1.newtab.adapter.HomeReadAdapter;
import com.jallazo.aijia_1.newtab.adapter.UsualSceneAdapter;
import com.jallazo.aijia_1.util.FlipTextView;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.Zxing.CaptureActivity;
import com.jallazo.aijia_1.util.flake.FlakeView;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

/**
 * Most view fields are filled by ButterKnife in onCreateView and must not be touched before it or
 * after unbind in onDestroyView.
 */
public class HomeFragment extends BaseFragment {
    /**
     * Reused for every screen this fragment starts; each tap builds a new Intent into it before
     * startActivity.
     */
    private Intent intent;
    private SQLiteDataBaseManager manager;
    private Typeface typeface;
    private Context context;

    /**
     * Configured once in onCreateView and shared by the two counters and shinetext; AnimShinetext
     * treats null as "no view yet".
     */
    Shimmer shimmer;
    @BindView(R.id.tv_myhours)
    TextView tvMyhours;
    @BindView(R.id.tv_totalhours)
    TextView tvTotalhours;
    @BindView(R.id.tv_finished)
    ShimmerTextView tvFinished;
    @BindView(R.id.tv_insist)
    ShimmerTextView tvInsist;

    @BindView(R.id.shinetext)
    ShimmerTextView shinetext;
    Unbinder unbinder;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.changeskin)
    TextView changeskin;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.tvlefthint)
    TextView tvlefthint;
    @BindView(R.id.ib_left)
    ImageButton ibLeft;
    @BindView(R.id.ib_right)
    ImageButton ibRight;
    @BindView(R.id.tvrighthint)
    TextView tvrighthint;
    @BindView(R.id.iv_guangyun)
    ImageView ivGuangyun;
    @BindView(R.id.llLevelTr)
    LinearLayout llLevelTr;
    @BindView(R.id.myarrage)
    TextView myarrage;
    @BindView(R.id.ll_tou)
    LinearLayout llTou;
    @BindView(R.id.tv_boxtext)
    TextView tvBoxtext;
    @BindView(R.id.iv_box)
    ImageView ivBox;
    @BindView(R.id.ll_box)
    LinearLayout llBox;
    @BindView(R.id.progress_hours)
    ProgressBar progressHours;
    @BindView(R.id.recyclevieusual)
    RecyclerView recyclevieusual;
    @BindView(R.id.recycleviewPlan)
    RecyclerView recycleviewPlan;
    @BindView(R.id.igMyplan)
    ItemGroup igMyplan;
    @BindView(R.id.igRead)
    ItemGroup igRead;
    @BindView(R.id.igScheme)
    ItemGroup igScheme;
    @BindView(R.id.recycleviewRead)
    RecyclerView recycleviewRead;
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.uptv_search)
    FlipTextView uptvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.fl_parent)
    FrameLayout fl_parent;
    @BindView(R.id.ll_rank)
    LinearLayout llRank;
    /**
     * Shown by the plan adapter in place of rows when the home data has no plans; tapping it opens
     * MyRecentActivity for logged-in users.
     */
    private View notDataView;
    private HomePlanAdapter planadapter;
    private UsualSceneAdapter schemeadapter;
    private HomeReadAdapter iheadapter;
    private BitmapUtils bitmapUtils;
    private SchemeInfo scheme;
    private UserInfo userInfo;
    private Boolean isLogin;
    private List<FSchemePlanBean> schemePlanBeanList;
    private List<FSchemeUseBean> schemeUseBeanList;
    /**
     * Latest home data from a 14015 reply; null until then, so the click handlers that read from
     * it check for null first.
     */
    private FNewHomeBean homeBean;
    Animation recycleAnimation = null;
    /**
     * Holds at most five items, cut in the 14015 case.
     */
    private List<FIheBean> iheBeanList = new ArrayList<>();
    private int swidth = 0, sheight = 0;
    private List<FKeyWordSearchEntity> mDatas = new ArrayList<>();
    /**
     * Latest reward popup; its button listeners dismiss through this field, so they always close
     * the most recently shown popup.
     */
    private PopupWindow pop;
    /**
     * A single flake view created once in initView and moved into each popup's container; a View
     * can have only one parent, so it must be removed from the previous container before the next
     * popup adds it.
     */
    private FlakeView flakeView;
    /**
     * Static, so it is shared by every instance and survives view recreation; true means the next
     * visible call to setUserVisibleHint reloads everything.
     */
    static boolean RefreshAll = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The handler is installed right after binding so that replies to requests sent from here
        // on find the new views.
        initHandler();
        // The digital font is applied to the paint of the two shimmering counters only.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "DS-DIGIT.TTF");
        shimmer = new Shimmer();
        // Each shimmer pass lasts 1500 ms, starts after 300 ms and repeats three times.
        shimmer.setRepeatCount(3)
                .setDuration(1500)
                .setStartDelay(300)
                .setDirection(1);
        tvFinished.getPaint().setTypeface(typeface);
        tvInsist.getPaint().setTypeface(typeface);
        // context has to be set before initSkin and the animation load below, which both read the
        // field.
        context = getContext();
        manager = new SQLiteDataBaseManager(getContext());
        userInfo = manager.getUserInfo();
        recycleAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_circleright);
        // With no stored user the name is stored as an empty string rather than null.
        MySharedPreferences.getIns().putString("username", userInfo == null ? "" : userInfo.getNickName());
        isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);
        initSkin();
        initView();
        return view;


    }

    /**
     * Applies the colors of the current skin from MySkin to the background, banner, the three
     * section headers and two text links.
     */
    private void initSkin() {
        fl_parent.setBackgroundResource(getBackResource());
        llTou.setBackgroundColor(MySkin.getMainBannerColor(getContext()));
        igMyplan.setBackColor(MySkin.getSmallBannerColor(getContext()));
        igMyplan.setTitleColor(MySkin.getSecondTextColor(getContext()));
        igRead.setBackColor(MySkin.getSmallBannerColor(getContext()));
        igRead.setTitleColor(MySkin.getSecondTextColor(getContext()));
        igScheme.setBackColor(MySkin.getSmallBannerColor(getContext()));
        igScheme.setTitleColor(MySkin.getSecondTextColor(getContext()));
        myarrage.setTextColor(MySkin.getMainTextColor(context));
        changeskin.setTextColor(MySkin.getMainTextColor(context));
    }


    /**
     * Sets up the three lists: plans and reading items scroll vertically, usual schemes
     * horizontally.
     */
    private void initView() {
        flakeView = new FlakeView(getContext());
        planadapter = new HomePlanAdapter(getContext());
        recycleviewPlan.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleviewPlan.setAdapter(planadapter);
        recycleviewPlan.setHasFixedSize(true);
        // With nested scrolling off, the enclosing scroll container moves the whole page instead
        // of the list taking the gesture.
        recycleviewPlan.setNestedScrollingEnabled(false);
        // Inflated with the list's parent only for layout parameters; it is not attached here, the
        // adapter shows it when empty.
        notDataView = getLayoutInflater().inflate(R.layout.view_noplan, (ViewGroup) recycleviewPlan.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkIsLogin gates every screen that needs an account; when it returns false
                // nothing is started.
                if (checkIsLogin()) {
                    MobclickAgent.onEvent(context, "4_home_MyRecentActivity");
                    intent = new Intent(context, MyRecentActivity.class);
                    startActivity(intent);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclevieusual.setLayoutManager(linearLayoutManager);
        schemeadapter = new UsualSceneAdapter(getContext());
        recyclevieusual.setAdapter(schemeadapter);
        iheadapter = new HomeReadAdapter(getContext());
        recycleviewRead.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleviewRead.setAdapter(iheadapter);
        recycleviewRead.setHasFixedSize(true);
        recycleviewRead.setNestedScrollingEnabled(false);
    }

    // 开启或者结束微光动画
    void AnimShinetext(boolean start) {
        // shimmer is null until onCreateView, so calls made before the view exists do nothing.
        if (shimmer != null) {
            if (start) {
                shimmer.start(tvFinished);
                shimmer.start(tvInsist);
            } else {
                // One cancel stops the shimmer on both counters, since both were started with the
                // same Shimmer.
                shimmer.cancel();
            }
        }
    }

    /**
     * Requests the home data; the reply arrives through onReqSuc as message 14015.
     */
    private void getHomeInfo() {
        MyRequestUtil.getIns().reqNewHomeRead4(this);
    }

    /**
     * Fills the counters, hours progress, box state and level badge from homeBean; it must only
     * run after homeBean has been set.
     */
    public void initnNum() {
        tvFinished.setText("" + homeBean.getUsr_health_times());//总共享受服务数
        tvInsist.setText("" + homeBean.getUsr_health_days());//坚持天数
        tvMyhours.setText(homeBean.getUit_time() + "小时");//投入时间:
        tvTotalhours.setText(homeBean.getUit_time_max() + "小时");
        // The ratio of invested to maximum hours is taken first, then scaled by 100 and floored
        // for the progress bar.
        double present = (homeBean.getUit_time() / homeBean.getUit_time_max()) * 100.0;
        progressHours.setProgress((int) Math.floor(present));
        // Three box states: below the maximum the box is gray; at or above it, is_open "1" shows
        // it opened and any other value shows the gold box to claim.
        if (homeBean.getUit_time() >= homeBean.getUit_time_max()) {
            if ("1".equals(homeBean.getIs_open())) {
                ivBox.setImageResource(R.drawable.ic_box_opened);
                tvBoxtext.setText("已经开启");
            } else {
                ivBox.setImageResource(R.drawable.ic_box_gold);
                tvBoxtext.setText("领取宝箱");
            }
        } else {
            ivBox.setImageResource(R.drawable.ic_box_gray);
            tvBoxtext.setText("领优惠");
        }

        // Level thresholds are inclusive upper bounds: a health value of 700 is above 660 and at
        // most 960, so it shows lv3; anything above 960 shows lv4.
        if (homeBean.getUsr_health_value() <= 360) {
            ivLevel.setImageResource(R.mipmap.lv1);
        } else if (homeBean.getUsr_health_value() <= 660) {
            ivLevel.setImageResource(R.mipmap.lv2);
        } else if (homeBean.getUsr_health_value() <= 960) {
            ivLevel.setImageResource(R.mipmap.lv3);
        } else if (homeBean.getUsr_health_value() > 960) {
            ivLevel.setImageResource(R.mipmap.lv4);
        }
        if (MySkin.getSkinID(context) == 2) {
        }
    }

    /**
     * Entry point for all message traffic into the view; it can be called from any thread because
     * the message is posted to the handler's thread.
     */
    public static void sendHandlerMessage(int what, Object obj) {
        if (null != handler) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        } else if (what == 14016) {
            // With no view to handle it, the reload flag is still set for the next view.
            RefreshAll = true;
        }
    }

    /**
     * Static, so sendHandlerMessage can be called without a fragment reference. Each onCreateView
     * replaces it with a handler bound to the new view. Until the first one exists, and after its
     * view is destroyed, messages are dropped.
     */
    private static Handler handler;
    /**
     * The handler this instance created, kept so onDestroyView can clear the static one only when
     * it still belongs to this instance.
     */
    private Handler ownHandler;

    /**
     * The anonymous Handler is bound to the thread calling onCreateView, so handleMessage runs
     * there and may touch views.
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Assigning both fields at once makes the new view the target of every later
        // sendHandlerMessage call.
        handler = ownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // msg.what is either a request type passed through onReqSuc or one of the fixed
                // codes 10 to 14; for 11, obj carries the failed request type.
                switch (msg.what) {
                    case 10:// 发送请求
                        // Shown when a request starts; the reply cases below dismiss it.
                        showProgressDialog(getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 11:// 请求失败
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:// 请求超时
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 13:
                        // Network flags: 13 toasts only when the flag goes from false to true, so
                        // repeated 13 messages toast once until a 14 sets it back to false.
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14:
                        if (DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    case 10006:
                        dismissProgressDialog();
                        // For 10006 the server message is shown on success; other codes go to
                        // getCodeAnother.
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                        } else {
                            getCodeAnother(getContext());
                        }
                        break;
                    case 14001:
                        if (isSuccessCodeNomal()) {
                            try {
                                // The keyword list feeds the flipping search hint; with an empty
                                // list the hint falls back to plain search text, and any exception
                                // here is ignored.
                                mDatas = FDataHandle.getIns().getSysSearchlist();
                                if (mDatas.size() > 0) {
                                    uptvSearch.setData(mDatas, null, llSearch);
                                } else {
                                    uptvSearch.setText("搜索");
                                }
                            } catch (Exception e) {

                            }
                        } else {
                            getCodeAnother(getContext());
                        }
                        break;
                    case 14015:
                        // homeBean is replaced before the success check, so even a failed reply
                        // overwrites the previous data.
                        homeBean = FDataHandle.getIns().getHomeBean();
                        try {
                            if (isSuccessCodeNomal()) {
                                schemePlanBeanList = homeBean.getSchemePlanBeanList();
                                // With no plans the previous plan data is cleared and the empty
                                // view is shown.
                                if (schemePlanBeanList.size() <= 0) {
                                    planadapter.setNewData(schemePlanBeanList);
                                    planadapter.setEmptyView(notDataView);
                                } else {
                                    planadapter.setNewData(schemePlanBeanList);
                                }
                                schemeUseBeanList = homeBean.getSchemeUseBeanList();
                                schemeadapter.setNewData(schemeUseBeanList);
                                // Only the first five reading items are shown: eight items become
                                // the first five through subList, three stay as they are.
                                iheBeanList = homeBean.getIheBeanList().size() > 5 ? homeBean.getIheBeanList().subList(0, 5) : homeBean.getIheBeanList();
                                iheadapter.setNewData(iheBeanList);
                                // initnNum runs last, after the lists, and reads the same
                                // homeBean.
                                initnNum();
                            } else {
                                getCodeAnother(getContext());
                            }
                        } catch (Exception e) {
                            // Any exception while filling the lists goes the same way as a failure
                            // code.
                            getCodeAnother(getContext());
                        }
                        // The progress dialog is dismissed in every outcome of the home reply.
                        dismissProgressDialog();
                        break;
                    case 14016:
                        // Marks the data stale so the next time the fragment becomes visible it
                        // reloads.
                        RefreshAll = true;
                        break;
                    case 14046://打开宝箱
                        if (isSuccessCodeNomal()) {

                        } else {
                            getCodeAnother(getContext());
                        }
                        dismissProgressDialog();
                        break;
                    case 14054://领取 钱
                        // The gold box reply carries its own result code, checked here instead of
                        // the shared one.
                        GoldBoxBean goldBoxBean = FDataHandle.getIns().getGoldBoxBean();
                        if (isSuccessCode(goldBoxBean.getCode())) {
                            // Setting is_open to "1" locally makes the next box tap show the
                            // already-opened dialog without reloading.
                            homeBean.setIs_open("1");
                            ivBox.setImageResource(R.drawable.ic_box_gray);
                            tvBoxtext.setText("已经开过");
                            // Shows the reward popup of type 2 over the root view with the money,
                            // content, date and link from the reply; showanim false lets the
                            // flakes be removed after two seconds.
                            showPopWindows(fl_parent.getRootView(),goldBoxBean.getData().getCon_money(),
                                    goldBoxBean.getData().getCon_content(),
                                    goldBoxBean.getData().getCon_date(),
                                    goldBoxBean.getData().getLogin_skip_url(),
                                    false,2);
                        } else {
                            getCodeAnother(getContext());
                        }
                        break;
                    case 533:// 扫码分享码：组合、单锅或自定义方案
                        dismissProgressDialog();
                        // A scan reply hands over to NewHomeActivity after the progress dialog is
                        // closed.
                        NewHomeActivity.ScanIntent(context);
                        break;

                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Each successful request type becomes the message code, which selects the case in
     * handleMessage.
     */
    @Override
    public void onReqSuc(int type) {
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // All failures share code 11, with the failed type as the message object.
        sendHandlerMessage(11, type);
    }

    @Override
    public void onTimeOut() {
        sendHandlerMessage(12, null);
    }

    /** The scan result (request 100), read as the old home page reads it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            NewHomeActivity.readScanResult(context, data.getStringExtra("result"), this);
        }
    }

    /**
     * Called when a request starts; it shows the progress dialog through message 10.
     */
    @Override
    public void sendReq() {
        sendHandlerMessage(10, null);
    }

    /**
     * The visible-tab signal drives both the shimmer and the refresh; becoming hidden only stops
     * the shimmer.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.log("=HomeFragment=setUserVisibleHint==" + isVisibleToUser);
        if (isVisibleToUser) {
            AnimShinetext(true);
            try {
                // The login flag is read again on each show, since another screen may have changed
                // it.
                isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);
                // Reload only when marked stale; RefreshAll is cleared right after sending the two
                // requests, so showing the tab again skips them until a 14016 message or a missing
                // handler sets it again.
                if (RefreshAll) {
                    MyRequestUtil.getIns().reqKeyWordSearchList("1", this);
                    getHomeInfo();
                    RefreshAll = false;
                    // The glow image spins for 2500 ms and is then hidden; the hide is posted to
                    // the view's handler.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivGuangyun.clearAnimation();
                            ivGuangyun.setVisibility(View.GONE);
                        }
                    }, 2500);
                    // Starts the rotation of the glow image on the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivGuangyun.setVisibility(View.VISIBLE);
                            ivGuangyun.setAnimation(recycleAnimation);
                            recycleAnimation.start();
                        }
                    });
                    // shinetext shimmers only on a refreshing show, while the counters shimmer on
                    // every show.
                    shimmer.start(shinetext);
                }
            } catch (Exception e) {

            }
        } else {
            AnimShinetext(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views are unusable after this, so the static handler is cleared until the next
        // onCreateView creates a new one.
        if (ownHandler != null) {
            // Pending messages and delayed runnables, such as the glow hide, are dropped so they
            // never touch unbound views.
            ownHandler.removeCallbacksAndMessages(null);
            // Another instance may already have installed its own handler; only this instance's
            // one is cleared.
            if (handler == ownHandler) {
                handler = null;
            }
            ownHandler = null;
        }
        // Unbinding comes last, after the handler that could still use the views is gone.
        unbinder.unbind();
    }

    /**
     * One click handler for all bound tap targets; level image and head area share one
     * destination.
     */
    @OnClick({R.id.ib_left, R.id.uptv_search, R.id.ib_right,
            R.id.igMyplan, R.id.igScheme, R.id.igRead,
            R.id.fl_head,R.id.iv_level, R.id.ll_box, R.id.myarrage,R.id.changeskin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changeskin:
                if (checkIsLogin()) {
                    intent = new Intent(context, ChangeSkinActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.myarrage:
                // The ranking screen needs homeBean for the invested time it is passed, so the tap
                // is ignored until the home data has loaded.
                if (checkIsLogin() && homeBean != null) {
                    intent = new Intent(context, RankingActivity.class);
                    intent.putExtra("uit_time", ""+homeBean.getUit_time());
                    startActivity(intent);
                }
                break;
            case R.id.iv_level:
            case R.id.fl_head:
                if (checkIsLogin()) {
                    MobclickAgent.onEvent(context, "4_home_MyHealthyIndexActivity");
                    intent = new Intent(context, MyHealthyIndexActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_box:
                ll_box();
                break;
            case R.id.ib_left:
                // The help page URL comes from homeBean, so the tap does nothing before the home
                // data arrives.
                if (homeBean == null) {
                    break;
                }
                MobclickAgent.onEvent(context, "4_home_lefttophelp");
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", homeBean.getUrl());
                intent.putExtra("showContact", true);
                startActivity(intent);
                break;
            case R.id.uptv_search:
                MobclickAgent.onEvent(context, "4_home_searchpage");
                intent = new Intent(context, HomeSearchActivity.class);
                intent.putExtra("SearchType", "1");
                startActivity(intent);
                break;
            case R.id.ib_right:
                MobclickAgent.onEvent(context, "4_home_qrcode");
                intent = new Intent(context, CaptureActivity.class);
                // Request code 100 is the one onActivityResult checks to read the scan result.
                startActivityForResult(intent, 100);
                break;
            case R.id.igMyplan:
                if (checkIsLogin()) {
                    MobclickAgent.onEvent(context, "4_home_MySchemePlanActivity");
                    intent = new Intent(context, MySchemePlanActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.igScheme:
                if (checkIsLogin()) {
                    MobclickAgent.onEvent(context, "4_home_MyRecentActivity");
                    intent = new Intent(context, MyRecentActivity.class);
                    startActivity(intent);
                }
                break;
            // Reading, search and scan open without the login check.
            case R.id.igRead:
                MobclickAgent.onEvent(context, "4_home_SchemeCollocationActivity");
                intent = new Intent(context, SchemeCollocationActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Box tap: logged in, home data loaded, and hours at or above the maximum are needed before a
     * request is sent.
     */
    private void ll_box() {
        if (checkIsLogin() && homeBean != null) {
            if (homeBean.getUit_time() >= homeBean.getUit_time_max()) {
                // Only is_open "0" sends the open request; any other value, including null, shows
                // the already-opened dialog.
                if ("0".equals(homeBean.getIs_open())) {
                        MyRequestUtil.getIns().reqOpenGoldBox(this);
                } else {
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
                    normalDialog.setIcon(R.drawable.svg_aijialogo80);
                    normalDialog.setTitle("提示");
                    normalDialog.setMessage("本周您已经打开过宝箱了哦，下周过来吧");
                    normalDialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    normalDialog.show();
                }
            } else {
                // Below the hour maximum a dialog explains the rule; its positive button opens the
                // page at uit_url from homeBean.
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
                normalDialog.setIcon(R.drawable.svg_aijialogo80);
                normalDialog.setTitle("提示");
                normalDialog.setMessage("每周投入时间达到6小时候后才可以打开宝箱哦");
                normalDialog.setPositiveButton("了解投入时间", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", homeBean.getUit_url());
                        startActivity(intent);
                    }
                });
                normalDialog.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                normalDialog.show();

            }
        }
    }

    /**
     * Builds and shows a full-screen reward popup with the flake view; type picks the icon and
     * texts (1 coin, 2 coupon from the given values, 3 upgrade coupon), other types keep the
     * layout's defaults.
     */
    private PopupWindow showPopWindows(View v, String moneyStr, String tip1, String limit, final String url, boolean showanim, int type) {
        View view = getLayoutInflater().inflate(R.layout.view_login_reward, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        ImageView im_reward = (ImageView) view.findViewById(R.id.im_reward);
        Button btn_use = (Button) view.findViewById(R.id.btn_use);
        switch (type) {
            case 1:
                im_reward.setImageResource(R.drawable.ic_getcoin);
                break;
            case 2:
                btn_use.setVisibility(View.VISIBLE);
                im_reward.setImageResource(R.drawable.ic_getcoupon);
                tv_count.setText(moneyStr);
                // Type 2 joins the tip and the limit with a full-width comma.
                tv_tip.setText(tip1  +"，" + limit);
                break;
            case 3:
                btn_use.setVisibility(View.VISIBLE);
                im_reward.setImageResource(R.drawable.ic_getcoupon);
                tv_count.setText("随机金额");
                btn_use.setText("立即领取");
                tv_tip.setText("升级奖励，点击下方‘立即领取’解锁更多优惠券方式");
                break;
        }
        final LinearLayout container =  (LinearLayout)view.findViewById(R.id.container);
        // Adds the shared flake view; it must not still be in an earlier container.
        container.addView(flakeView);
        // The activity window background turns black while the popup is up and is not set back
        // here.
        getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        //增加雪花Flakes
        flakeView.addFlakes(32);
        flakeView.setLayerType(View.LAYER_TYPE_NONE, null);
        // Either button clears the container, which frees the flake view for the next popup,
        // stores UPDATEETAG as true and dismisses the popup.
        view.findViewById(R.id.btn_ikow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (container != null){
                    container.removeAllViews();
                    putMspBoolean("UPDATEETAG",true);
                }
                pop.dismiss();
            }
        });
        // The use button also opens the url given for this popup.
        btn_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (container != null){
                    container.removeAllViews();
                }
                pop.dismiss();
                putMspBoolean("UPDATEETAG",true);
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);

            }
        });
        // Full-screen, so the half-transparent background dims everything behind the reward.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.half_color));
        pop.setBackgroundDrawable(dw);
        // Outside touches and the focus setting let the popup be closed by touch or back key as
        // well as by its buttons.
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAtLocation(v, Gravity.CENTER, 0, 0);

        // Once two seconds have passed, the flakes are removed on the UI thread. When showanim is
        // true they stay until a button is pressed. The main-thread handler runs the removal even
        // after the popup or the fragment is gone.
        final Handler ui = new Handler();
        // ui was created on the thread calling this method; from the 14054 case that is the
        // handler's thread, so the removal below runs there while this thread only sleeps.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    ui.post(new Runnable() {
                        @Override
                        public void run() {
                            container.removeAllViews();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        // With showanim true the timer is never started, so the flakes stay until a button clears
        // them.
        if (!showanim) {
            thread.start();
        }
        // The popup is returned and also kept in pop; the 14054 case ignores the return value.
        return pop;
    }
}
