/*
 * Runs the discovery screen: a column of entries that open other screens, a mall entry that first
 * fetches a shop address, and an advertisement banner. On each resume the login flag is reread
 * from shared preferences and, when set, the page data is requested. Its reply arrives as message
 * 14036, which rebuilds the banner from FDataHandle's page bean and shows or hides the case entry.
 * The mall entry sends a shop request whose reply, message 199, opens the shop screen with the
 * returned address. Callbacks post to a static handler that onDestroy clears only if it still
 * belongs to this instance, and banner autoplay follows onStart and onStop.
 */
package com.jallazo.aijia_1.find;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalnebex.aijialibrary.ItemGroup;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FFindPageBean;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.find.lab.LabListActivity;
import com.jallazo.aijia_1.find.org.OrgSunListActivity;
import com.jallazo.aijia_1.home.SchemeCollocationActivity;
import com.jallazo.aijia_1.home.ShowWebActivity;
import com.jallazo.aijia_1.home.aboutaijia.PaperDocActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.GlideImageLoader;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发现界面
 */

@ContentView(R.layout.activity_myfind)
public class MyFindActivity extends BaseActivity implements ResponseCallback,OnBannerListener {

    // 声明处理器类型Handler
    private static Handler handler;
    /**
     * This instance's own handler, compared against the static field in onDestroy.
     */
    private Handler ownHandler;
    private Intent intent;
    @ViewInject(R.id.title)
    private TextView title;
    /**
     * Read from the local database once in init, so it is not refreshed if the user logs in later
     * while this activity lives.
     */
    private UserInfo userInfo;
    private SQLiteDataBaseManager manager;
    /**
     * Mirrors the "isLogin_" preference; it is reread in onResume so a login made on another
     * screen takes effect when returning here.
     */
    private boolean isLogin = false;
    private ArrayList<String> mImageUrl = null;
    @ViewInject(R.id.imgright)
    private ImageView imgright;

    @ViewInject(R.id.banner)
    private Banner banner;

    /**
     * Ads from the latest page reply; the banner click listener indexes into it, so banner
     * positions and list indexes must stay aligned.
     */
    private List<FFindPageBean.DataBean.ItemsBean> adlist = new ArrayList<>();
    public int stype = 0;
    @ViewInject(R.id.item_show)
    private ItemGroup item_show;
    @ViewInject(R.id.item_mall)
    private ItemGroup item_mall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before init, which sets text and visibility on the annotated views.
        ViewUtils.inject(this);
        exitActivity(this);
        initHandler();
        init();

    }

    private void init() {
        manager = new SQLiteDataBaseManager(this);
        userInfo = manager.getUserInfo();
        isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);
        title.setText("发现");
        title.setVisibility(View.VISIBLE);
        imgright.setVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);

        // Without login no request is made, and the banner and case entry keep their current
        // state.
        if (isLogin) {
            //获取发现页数据
            MyRequestUtil.getIns().reqFindPage(this);
        }

    }

    @OnClick(R.id.item_show)
    private void item_show(View v){
        intent = new Intent(this,OrgSunListActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.item_lab)
    private void item_lab(View v){
        intent = new Intent(this,LabListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.item_social)
    private void item_social(View v){
        // An analytics event with this entry's key is recorded before opening the screen; entries
        // without such a call open directly.
        MobclickAgent.onEvent(MyFindActivity.this,"4_find_social");
        intent = new Intent(this,SocialListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.item_healthyread)
    private void item_healthyread(View v){
        MobclickAgent.onEvent(MyFindActivity.this,"4_find_reads");
        intent = new Intent(this,SchemeCollocationActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.item_schemerefrernce)
    private void item_schemerefrernce(View v){
        MobclickAgent.onEvent(MyFindActivity.this,"4_find_wenxian");
        intent = new Intent(this,PaperDocActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.item_mall)
    private void item_mall(View v){
        // The mall screen is not opened here; the request's success reply arrives as message 199,
        // which opens it with the returned address.
        MyRequestUtil.getIns().WebShop("1",this);
    }
    @OnClick(R.id.item_about)
    private void item_about(View v){
        MobclickAgent.onEvent(MyFindActivity.this,"4_find_help");
        intent = new Intent(this,AnswerActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_acupoint)
    private void ll_acupoint(View v){
    }
    @OnClick(R.id.ll_muscle)
    private void ll_muscle(View v){
    }


    @Override
    public void setSelBitmap(Bitmap bit) {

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
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Assigning the static field lets sendHandlerMessage and the callbacks reach the most
        // recently created instance.
        handler = ownHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    case 199:
                        dismissProgressDialog();
                        // On success the shop address and share address are read from DataHandle
                        // and passed to ShopActivity with a fixed title; the analytics event is
                        // recorded only in this case.
                        if (BaseActivity.isSuccessCodeNomal()) {
                            String URL = DataHandle.getIns().getWebShopurl();
                            MobclickAgent.onEvent(MyFindActivity.this,"4_find_store");
                            intent = new Intent(MyFindActivity.this, ShopActivity.class);
                            intent.putExtra("url", URL);
                            intent.putExtra("title","乐享商城");
                            intent.putExtra("shareurl",DataHandle.getIns().getShopshareurl());
                            startActivity(intent);
                        } else {
                            getCodeAnother(MyFindActivity.this);
                        }
                        break;

                    case 10:
                        // The progress dialog is not shown once the activity is finishing.
                        if (!MyFindActivity.this.isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    // 请求失败
                    case 11:
                        dismissProgressDialog();
                        // Failure and timeout only dismiss the dialog and toast; no other screen
                        // state changes.
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 13:
                        // Message 13 toasts and sets the shared network flag only while it is
                        // false; message 14 dismisses the alert dialog and clears the flag only
                        // while it is true, so repeats of either have no further effect.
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


                    case 14036:
                        FFindPageBean fFindPageBean = FDataHandle.getIns().getfFindPageBean();

                        // This reply is judged by the code inside the page bean itself, unlike
                        // message 199, which uses the shared success check.
                        if (BaseActivity.isSuccessCode(fFindPageBean.getCode())) {
                            // The list is cleared first so each reply replaces the ads rather than
                            // adding to them.
                            adlist.clear();
                            adlist.addAll(FDataHandle.getIns().getfFindPageBean().getData().getItems());
                            if (adlist == null || adlist.size() == 0) {
                                banner.setVisibility(View.GONE);
                            } else {

                                banner.setVisibility(View.VISIBLE);
                                // Covers and titles are filled at the same index, so with three
                                // ads the banner gets three images and three titles, and a click
                                // on position 2 maps back to adlist.get(2).
                                String imgs[] = new String[adlist.size()];
                                String title[] = new String[adlist.size()];
                                for (int i = 0; i < adlist.size(); i++) {
                                    imgs[i] = adlist.get(i).getAdt_cover();
                                    title[i] = adlist.get(i).getAdt_title();
                                }
                                List images = Arrays.asList(imgs);
                                // Arrays.asList returns a fixed-size view of the array; copying
                                // into ArrayList gives the banner ordinary resizable lists.
                                List images_new = new ArrayList(images);

                                List titles = Arrays.asList(title);
                                List titles_new = new ArrayList(titles);

                                //设置banner样式
                                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE);
                                //设置图片加载器
                                banner.setImageLoader(new GlideImageLoader());
                                //设置图片集合
                                banner.setImages(images_new);
                                //设置banner动画效果
                                banner.setBannerAnimation(Transformer.DepthPage);
                                //设置标题集合（当banner样式有显示title时）
                                banner.setBannerTitles(titles_new);
                                //设置自动轮播
                                banner.isAutoPlay(true);
                                //设置轮播时间
                                banner.setDelayTime(3000);
                                //设置指示器位置（当banner模式中有指示器时）
                                banner.setIndicatorGravity(BannerConfig.RIGHT);

                                //banner设置方法全部调用完毕时最后调用
                                banner.start();


                                // The listener reads adlist when tapped, so after a later reply
                                // refills the list a click opens the URL of the matching new ad.
                                banner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {

                                        intent = new Intent(MyFindActivity.this, ShowWebActivity.class);
                                        intent.putExtra("Url", adlist.get(position).getUrl());
                                        startActivity(intent);

                                    }
                                });
                            }
                            // "1".equals also handles a null flag, hiding the entry for any value
                            // other than "1".
                            if("1".equals(fFindPageBean.getData().getCase_is_show())){
                                item_show.setVisibility(View.VISIBLE);
                            }else{
                                item_show.setVisibility(View.GONE);
                            }

                            // The dialog is dismissed here only on the success branch.
                            dismissProgressDialog();

                        } else {
                            getCodeAnother(MyFindActivity.this);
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
    protected void onStart() {
        // Autoplay runs only while the activity is started and is paused in onStop, so the banner
        // does not rotate while hidden.
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued messages are removed so none are handled after destruction; the static field is
        // cleared only if it still points here.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back press is routed to exit() instead of the default behaviour.
        exit();
    }


    private boolean checkIsLogin() {
        // Login counts only when both a stored user record and the preference flag are present;
        // otherwise the login screen is opened through toLogin and false is returned.
        if (userInfo != null && isLogin) {
            return true;
        } else {
            toLogin(this);
            return false;
        }
    }

    /**
     * Banner clicks are handled by the listener set when message 14036 builds the banner, not by
     * this method.
     */
    @Override
    public void OnBannerClick(int position) {

    }


}
