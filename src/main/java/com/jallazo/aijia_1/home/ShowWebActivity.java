/*
 * Shows an article or web page in a WebView, with a bottom bar for likes, comments, collecting and
 * sharing. With an "ihe_id" extra it first asks for the article detail and loads the page from the
 * reply; without one it loads the "Url" extra at once and hides the bar. Each network result from
 * MyRequestUtil reaches the ResponseCallback methods, which turn it into a message on a static
 * Handler; one switch on the message code then updates fields and views on the UI thread. That
 * static handler is shared with any caller of sendHandlerMessage, and each new instance replaces
 * it with its own.
 */
package com.jallazo.aijia_1.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeDetailActivity;
import com.jallazo.aijia_1.bean.FCoinBean;
import com.jallazo.aijia_1.bean.HomeZixunDetailEntity;
import com.jallazo.aijia_1.bean.SchemeInfo;
import com.jallazo.aijia_1.constant.Constant;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.data.RecipeHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.mine.MyCollectActivity;
import com.jallazo.aijia_1.util.ConvertUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MyWebview;
import com.jallazo.aijia_1.util.SLWebView;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.tanxingview.BounceScrollView;

import java.util.Arrays;
import java.util.HashMap;

/**
 * The handler is an inner class that holds this activity, which is what the lint suppression
 * covers; the layout is bound through the xUtils annotations when ViewUtils.inject runs.
 */
@SuppressLint("HandlerLeak")
@ContentView(R.layout.activity_showweb)
public class ShowWebActivity extends BaseActivity implements ResponseCallback {


    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.tv_zhousan_zan)
    private TextView tv_zhousan_zan;

    @ViewInject(R.id.tv_zhousan_comment)
    private TextView tv_zhousan_comment;

    @ViewInject(R.id.ll_zhousan_bottom)
    private LinearLayout ll_zhousan_bottom;

    @ViewInject(R.id.iv_collect)
    private ImageView iv_collect;

    @ViewInject(R.id.bscrollview)
    private BounceScrollView bscrollview;

    @ViewInject(R.id.webview)
    private MyWebview webview;

    @ViewInject(R.id.back)
    private ImageButton back;

    /**
     * Static so that other screens can post here through sendHandlerMessage; it points at the
     * handler of the most recently created instance.
     */
    private static Handler handler;
    /**
     * Keeps this instance's own handler so onDestroy can tell whether a newer instance has since
     * replaced the static one.
     */
    private Handler ownHandler;
    private Intent intent;
    private SchemeInfo scheme;
    private HomeZixunDetailEntity entity;

    /**
     * Counters are filled from the 1117 detail reply and stay 0 when the page is opened by Url
     * alone.
     */
    private int zanNum = 0;
    private int nozanNum = 0;
    private int commentNum = 0;
    private String ihe_id = "";
    private String Url = "";
    /**
     * Set before each like request; the 1102 reply shows the raised count only while it is true.
     */
    private Boolean ZANS = true;
    /**
     * True when the article is in the user's collection; it chooses the star icon and whether a
     * tap adds or removes.
     */
    private Boolean isStore = false;

    /**
     * Platform link from the detail reply; while empty, sharing falls back to Url.
     */
    private String shareUrl = "";
    private String stitle = "";

    /**
     * Limits the SHARE_CALLBACK report to once per activity instance.
     */
    private boolean isfirstopen = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, since every annotated view stays null until it runs and
        // initView uses them.
        ViewUtils.inject(this);
        initHandler();
        // Taken right after initHandler so this reference matches the static handler this instance
        // created.
        ownHandler = handler;
        initView();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("详情");
        title.setVisibility(View.VISIBLE);

        if (getIntent().getExtras() != null) {
            ihe_id = getIntent().getStringExtra("ihe_id");
            Url = getIntent().getStringExtra("Url");
        }

        // With an id, the page is not loaded here; the 1117 case fills in Url and the counters and
        // then calls load.
        if (StringUtil.isStringEmpty(ihe_id)) {
            load();
        } else {
            getZixun(ihe_id);
        }

        // This dialog is closed by onPageFinished, by the 1117 reply or by message 9033, whichever
        // comes first.
        showMyDialog();

        webview.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放。大视图模式
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true); // 和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.getSettings().setUseWideViewPort(true);
        webview.setWebViewClient(new WebViewClient());


        webview.getSettings().setBlockNetworkImage(false);
        webview.getSettings().setJavaScriptEnabled(true);
        // A WebView keeps one client, so this one replaces the plain client set above; it closes
        // both loading indicators once a page finishes.
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成
                super.onPageFinished(view, url);
                cancelMyDialog();
                dismissProgressDialog();
            }
        });

    }

    /**
     * Runs either straight from initView or after the detail reply, so the counters and isStore
     * hold either their defaults or the server values.
     */
    private void load() {
        int cnum = ConvertUtils.toInt(Integer.valueOf(commentNum));
        int znum = ConvertUtils.toInt(Integer.valueOf(zanNum));

        LogUtil.log("=znum=" + znum + "=cnum=" + cnum);
        // A count of 0 leaves the text as the layout has it; for example zanNum 12 shows "12".
        if (znum > 0) {
            tv_zhousan_zan.setText("" + znum);
        }
        if (cnum > 0) {
            tv_zhousan_comment.setText("" + cnum);
        }

        if (isStore) {
            iv_collect.setBackgroundResource(R.drawable.star2);
        } else {
            iv_collect.setBackgroundResource(R.drawable.star);
        }

        // No id means nothing to like, comment on or collect, so the whole bar is hidden.
        if (ihe_id == null || ihe_id.equals("")) {
            ll_zhousan_bottom.setVisibility(View.GONE);
        }

        SLWebView.showWebView(webview, Url, 7, this, true);
    }

    @OnClick({R.id.title})
    private void title(View v) {
        // Posting queues the scroll on the UI thread so it runs after any pending layout of the
        // scroll view.
        bscrollview.post(new Runnable() {
            @Override
            public void run() {
                bscrollview.fullScroll(View.FOCUS_UP);
            }
        });
    };

    @OnClick({R.id.back})
    private void back(View v) {
        // Steps back through the WebView's own history first, and closes the screen only when no
        // earlier page remains.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    };

    @OnClick({R.id.iv_collect})
    private void collect(View v) {
        // A stored article sends the removal request, otherwise the add request; both reply as
        // 10005 or 10006.
        if (isStore) {
            MyRequestUtil.getIns().reqDisCollection("ihe_id", ihe_id, this);
        } else {
            MyRequestUtil.getIns().reqCollection("ihe_id", ihe_id, this);
        }
        // The flag flips at once, so a second tap sends the opposite request; the 10005 and 10006
        // replies set it again on success, and a failed request restores it.
        isStore = !isStore;
    }

    @OnClick({R.id.rl_zhousan_share})
    private void rl_zhousan_share(View v) {
        // The cover comes from entity, which only the 1117 reply fills in; without it the share
        // has no thumbnail.
        UMImage image = entity == null ? null : new UMImage(this, entity.getIhe_cover());
        // For example, with shareUrl still "" the link shared is the Url extra.
        UMWeb web = new UMWeb((shareUrl.equals("") ? Url : shareUrl));
        web.setTitle(stitle);
        if (image != null) {
            web.setThumb(image);
        }
        web.setDescription("分享：" + stitle);

        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
                        SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS)
                .setCallback(shareListener).open();
    }

    @OnClick({R.id.tv_zhousan_zan})
    private void tv_zhousan_zan(View v) {
        // is_support "1" marks the request as a like; the reply is handled by the case marked for
        // likes, 1102.
        ZANS = true;
        getZan(ihe_id, "1");
    }

    @OnClick({R.id.rl_zhousan_comment})
    private void rl_zhousan_comment(View v) {
        // The comment screen gets only the article id and loads its own data.
        intent = new Intent(ShowWebActivity.this, CommentActivity.class);
        intent.putExtra("ihe_id", ihe_id);
        startActivity(intent);
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(com.jallazo.aijia_1.home.ShowWebActivity.this, "成功了", Toast.LENGTH_LONG).show();
            // After a share completes, the server is told which article was shared.
            MyRequestUtil.getIns().reqShareCallback("ihe_id", ihe_id, com.jallazo.aijia_1.home.ShowWebActivity.this);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(com.jallazo.aijia_1.home.ShowWebActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(com.jallazo.aijia_1.home.ShowWebActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    private void getZixun(String Id) {
        MyRequestUtil.getIns().reqHomeZixunDetail(Id, this);
    }

    public void getZan(String value, String is_support) {
        MyRequestUtil.getIns().reqZan100007("ihe_id", value, is_support, this);
    }

    /**
     * Does nothing while no instance has created a handler or after the owner was destroyed; obj
     * carries extra data, such as the failed request code for 11 or a URL for 9018.
     */
    public static void sendHandlerMessage(int what, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Request started; the dialog is skipped while finishing, since showing a
                    // dialog on a closing activity can fail.
                    case 10: {
                        if (!isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    }
                    case 12: {
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    }
                    // The toast appears only when the shared flag flips from false to true, so
                    // repeated 13 messages show it once until a 14 clears the flag again.
                    case 13: {
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    }
                    // The reverse transition: closes the alert and clears the flag, again only
                    // once per change.
                    case 14: {
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    }
                    // msg.obj is the request code passed by onReqFail; a failed add (10005) or
                    // removal (10006) puts isStore back. For example, tapping the star when not
                    // stored sets isStore true, and a failed 10005 sets it to false again.
                    case 11: {
                        dismissProgressDialog();
                        if (msg.obj instanceof Integer) {
                            int failed = (Integer) msg.obj;
                            if (failed == 10005) {
                                isStore = false;
                            } else if (failed == 10006) {
                                isStore = true;
                            }
                        }
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    }
                    // Opens the scheme held by RecipeHandle and closes this screen; a null id is
                    // passed as an empty string.
                    case 533: {
                        dismissProgressDialog();
                        scheme = RecipeHandle.getIns().getScheme();
                        intent = new Intent(ShowWebActivity.this,
                                SchemeDetailActivity.class);
                        intent.putExtra("sce_id",
                                scheme.getId() == null ? "" : scheme.getId());
                        startActivity(intent);
                        finish();
                        break;
                    }
                    // Detail reply. On success it copies the page link, collect state, counters
                    // and share data from the entity, then loads the page and shows any coin
                    // reward the same reply produced.
                    case 1117: {
                        dismissProgressDialog();
                        cancelMyDialog();
                        if (isSuccessCodeNomal()) {
                            entity = HomeHandle.getIns()
                                    .getHomeZixunDetailEntity();
                            if (entity != null) {
                                Url = entity.getUrl();

                                // Only the string "1" counts as stored; any other value leaves the
                                // star empty.
                                isStore = entity.getIs_store().equals("1") ? true
                                        : false;
                                LogUtil.log("=1=isStore==="
                                        + String.valueOf(isStore));

                                // Counts arrive as strings and are converted; "12" becomes 12,
                                // which load then shows.
                                zanNum = ConvertUtils.toInt(entity
                                        .getIhe_support_num()); // 赞数量
                                nozanNum = ConvertUtils.toInt(entity
                                        .getIhe_nonsupport_num());// 踩数量
                                commentNum = ConvertUtils.toInt(entity
                                        .getIhe_comment_num());// 评论数量

                                shareUrl = entity.getPlatform_url();
                                stitle = entity.getIhe_title();
                            }
                            load();
                            FCoinBean fbean = FDataHandle.getIns().getCoinBean();
                            if (fbean != null && fbean.getDtk_this_integral() > 0) {
                                showCoin("1", fbean.getDtk_this_name(), fbean.getDtk_this_integral() + "", fbean.getDtk_this_chest());
                            }
                        } else {
                            getCodeAnother(ShowWebActivity.this);
                        }
                        break;
                    }
                    /*点赞*/
                    case 1102: {
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                            // The shown number is always zanNum plus one, counted from the detail
                            // reply, since zanNum itself is not raised; with zanNum 12 a
                            // successful like shows "13".
                            if (ZANS) {
                                tv_zhousan_zan.setText("" + (zanNum + 1));

                            }
                        } else {
                            getCodeAnother(ShowWebActivity.this);
                        }
                        break;
                    }
                    /*收藏*/
                    case 10005: {
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast("收藏成功！");
                            // Message 18 is posted to the collection list screen, and the cached
                            // detail entity is updated so later readers of HomeHandle see the new
                            // state.
                            MyCollectActivity.sendHandlerMessage(18, null);
                            isStore = true;
                            iv_collect.setBackgroundResource(R.drawable.star2);
                            HomeHandle.getIns().getHomeZixunDetailEntity()
                                    .setIs_store("1");
                        } else {
                            // The tap had already set the flag to true, so a failed add restores
                            // it to false.
                            isStore = false;
                            getCodeAnother(ShowWebActivity.this);
                        }
                        break;
                    }
                    /*取消收藏*/
                    case 10006: {
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast("已取消收藏");
                            isStore = false;
                            MyCollectActivity.sendHandlerMessage(18, null);
                            iv_collect.setBackgroundResource(R.drawable.star);
                            // Keeps the cached entity in step with the star shown here.
                            HomeHandle.getIns().getHomeZixunDetailEntity()
                                    .setIs_store("0");
                        } else {
                            // A failed removal restores the flag the tap had cleared.
                            isStore = true;
                            getCodeAnother(ShowWebActivity.this);
                        }
                        break;
                    }
                    // Shows a coin reward when the latest coin data carries more than zero points.
                    case 150: {
                        dismissProgressDialog();
                        cancelMyDialog();
                        if (isSuccessCodeNomal()) {
                            FCoinBean bean = FDataHandle.getIns().getCoinBean();
                            if (bean != null && bean.getDtk_this_integral() > 0) {
                                showCoin("1", bean.getDtk_this_name(), bean.getDtk_this_integral() + "", bean.getDtk_this_chest());
                            }
                        } else {
                            getCodeAnother(ShowWebActivity.this);
                        }
                        break;
                    }
                    case 9018: {

                        // msg.obj must be set for this message, since toString is called on it.
                        String url = msg.obj.toString();

                        // 方案分享链接：读取查询参数中的 type 和 share_code
                        if (url.contains("type=sce")) {

                            LogUtil.log("===type=sce===");

                            LogUtil.log("url1:" + url);
                            // Keeps the text after the first "?"; with no "?" indexOf gives -1 and
                            // the whole string is kept.
                            url = url.substring(url.indexOf("?") + 1);
                            LogUtil.log("url2:" + url);
                            HashMap<String, String> map = new HashMap<>();
                            // Pairs are read only when there is an "&"; a query with a single pair
                            // leaves the map empty, so both lookups below give null.
                            if (url.contains("&")) {
                                String[] s = url.split("&");
                                LogUtil.log("s:" + Arrays.toString(s));

                                for (String ss : s) {
                                    if (ss.contains("=")) {
                                        // Each pair splits at its first "="; for
                                        // "x?type=sce&share_code=ab12" the map gets type to "sce"
                                        // and share_code to "ab12".
                                        String key = ss.substring(0, ss.indexOf("="));
                                        String value = ss.substring(ss.indexOf("=") + 1);
                                        LogUtil.log("key:" + key);
                                        LogUtil.log("value:" + value);
                                        map.put(key, value);
                                    }
                                }
                            }
                            MyRequestUtil.getIns().reqReadShareCode(map.get("type"), map.get("share_code"), ShowWebActivity.this);

                        }

                        break;
                    }
                    case 9033: {
                        cancelMyDialog();
                        break;
                    }
                    case Constant.PAGE_CHANGED.SHARE_CALLBACK: {
                        if (isfirstopen) {
                            MyRequestUtil.getIns().reqShareCallback("ihe_id", ihe_id, com.jallazo.aijia_1.home.ShowWebActivity.this);
                            isfirstopen = false;
                        }
                        break;
                    }
                    default:
                        break;
                }
                // The base handler still runs for every code, handled here or not.
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onReqSuc(int type) {
        // The request code becomes the message code, so each reply lands in the matching case
        // above.
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // The code is boxed to an Integer in obj, which is what the 11 case checks with
        // instanceof.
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
    public void setSelBitmap(Bitmap bitmap) {

    }


    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.log("===ShowWebActivity=onStop==");
    }
    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.log("===ShowWebActivity=onPause==");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.log("===ShowWebActivity=onDestroy==");
        // Clears the static handler only if it is still this instance's own, so a newer instance
        // keeps working; pending messages are dropped so none run against this destroyed screen.
        if (handler != null && handler == ownHandler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
