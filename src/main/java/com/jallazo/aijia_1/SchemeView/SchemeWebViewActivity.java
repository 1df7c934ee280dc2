/*
 * Shows one recipe's detail page: a web view loads the intent's url, and a header shows its cover,
 * its title and the "rcn_title-res_title" line taken from the launch intent. The back button steps
 * through web history before closing, and the share button opens a share panel for platform_url.
 * The bottom bar checks login and whether a recipe is in use, then asks for confirmation before
 * starting. On confirmation it passes a Bundle of every intent field to MainTabActivity, posts
 * 14025 to five other screens and finishes. Request results come in through the ResponseCallback
 * methods, which post codes to the static handler so handleMessage reacts to them on the main
 * thread.
 */
package com.jallazo.aijia_1.SchemeView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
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
import com.jallazo.aijia_1.bean.FCoinBean;
import com.jallazo.aijia_1.constant.Constant;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.home.HomeSearchActivity;
import com.jallazo.aijia_1.home.HomeSearchListActivity;
import com.jallazo.aijia_1.home.MyPlanDetailActivity;
import com.jallazo.aijia_1.home.MySchemePlanActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.util.DialogBulder;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.skin.MySkin;
import com.jallazo.aijia_1.util.x5.X5WebView;

@ContentView(R.layout.activity_schemewebview)
public class SchemeWebViewActivity extends BaseActivity implements ResponseCallback {
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.webview)
    private X5WebView webview;
    @ViewInject(R.id.right)
    private TextView right;
    @ViewInject(R.id.ll_startuse)
    private LinearLayout ll_startuse;
    /**
     * Static, so sendHandlerMessage reaches only the most recently created instance. Messages sent
     * before any onCreate are dropped, and the field is cleared when the owning activity is destroyed.
     */
    private static Handler handler;
    /**
     * Holds this instance's own handler, so onDestroy can tell whether the static field has since
     * been replaced by a newer instance.
     */
    private Handler ownHandler;
    /**
     * The string fields start as "" and are overwritten only when the intent has extras; a key
     * missing from present extras leaves the field null.
     */
    private String rcn_id = "";
    private String res_id = "";
    private String ree_id = "";
    private String ree_title = "";
    private String ree_cover = "";
    private String url = "";
    private String platform_url = "";
    private String ree_recipe_mode_storage = "";
    private String ree_strength_max = "";
    private String ree_strength_min = "";
    private Intent intent;
    private String rcn_title = "";
    private String res_title = "";
    @ViewInject(R.id.iv_cover)
    private ImageView iv_cover;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_content)
    private TextView tv_content;
    @ViewInject(R.id.ll_titleback)
    private LinearLayout ll_titleback;
    private Boolean isUsing = false;
    @ViewInject(R.id.tv_usetxt)
    private TextView tv_usetxt;
    /**
     * Read from the intent and only passed on in the Bundle built by toConnectBle.
     */
    private String From = "";
    private DialogBulder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        exitActivity(this);
        initHandler();
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("贴法详情");
        right.setVisibility(View.VISIBLE);
        right.setText("分享");
        init();
        // The stored SKIN value defaults to "1"; only "1" and "2" recolour the start bar, and any
        // other value keeps the layout's background.
        if (MySharedPreferences.getIns().getString("SKIN", "1").equals("1")) {
            ll_startuse.setBackgroundColor(getResources().getColor(R.color.blue_progressbar));
        } else if (MySharedPreferences.getIns().getString("SKIN", "1").equals("2")) {
            ll_startuse.setBackgroundColor(getResources().getColor(R.color.theme_pink2));
        }
        tv_title.setTextColor(MySkin.getMainTextColor(this));
        tv_content.setTextColor(MySkin.getSecondTextColor(this));
        ll_titleback.setBackgroundColor(MySkin.getSmallBannerColor(this));
    }

    /**
     * Copies the launch extras into fields, picks the text shown on the start bar and starts
     * loading the cover image and the web page.
     */
    private void init() {
        if (getIntent().getExtras() != null) {
            rcn_id = getIntent().getStringExtra("rcn_id");
            res_id = getIntent().getStringExtra("res_id");
            ree_id = getIntent().getStringExtra("ree_id");
            ree_title = getIntent().getStringExtra("ree_title");
            ree_cover = getIntent().getStringExtra("ree_cover");
            url = getIntent().getStringExtra("url");
            From = getIntent().getStringExtra("From");
            ree_recipe_mode_storage = getIntent().getStringExtra("ree_recipe_mode_storage");
            ree_strength_max = getIntent().getStringExtra("ree_strength_max");
            ree_strength_min = getIntent().getStringExtra("ree_strength_min");
            platform_url = getIntent().getStringExtra("platform_url");
            rcn_title = getIntent().getStringExtra("rcn_title");
            res_title = getIntent().getStringExtra("res_title");
            // If both title extras are missing, the concatenation shows the word null on each side
            // of the dash.
            tv_content.setText(rcn_title + "-" + res_title);
            // With forSelect set, the page is view-only: the start bar is hidden, so ll_startuse
            // can't be clicked.
            if (getIntent().getBooleanExtra("forSelect", false)) {
                ll_startuse.setVisibility(View.GONE);
            }
        }
        // getUsingRecipe returns a Boolean that may be null, so it is checked before unboxing;
        // when it is null or false the start bar keeps its layout text.
        if (FDataHandle.getIns().getUsingRecipe() != null && FDataHandle.getIns().getUsingRecipe()) {
            // A null ree_id makes equals return false, so the page then reports that another
            // recipe is in use.
            if (FDataHandle.getIns().getUsingRecipeID().equals(ree_id)) {
                tv_usetxt.setText("该贴法正在使用中");
            } else {
                tv_usetxt.setText("其他贴法正在使用中");
            }
        }
        tv_title.setText(ree_title);
        LogUtil.log("==ree_id==" + ree_id + "==ree_title==" + ree_title + "==ree_cover==" + ree_cover + "==url==" + url + "==platform_url==" + platform_url);
        // Any exception from Glide is caught and ignored, so a bad or missing cover leaves the
        // image view empty and init still loads the page.
        try {
            Glide.with(this).load(ree_cover).into(iv_cover);
        } catch (Exception e) {
        }
        webview.loadUrl(url);
    }

    /**
     * Steps back inside the web view while it has history, and closes the activity only once it
     * has none.
     */
    @OnClick(R.id.back)
    private void back(View view) {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    /**
     * The shared link is platform_url, not the url the web view shows; the cover becomes the
     * thumbnail, and the panel offers five platforms.
     */
    @OnClick(R.id.right)
    private void right(View view) {
        UMImage thumb = new UMImage(this, ree_cover);
        UMWeb web = new UMWeb(platform_url);
        web.setTitle("贴法:" + ree_title);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription("来自方案:" + rcn_title + "-" + res_title);//描述
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS)
                .setCallback(shareListener).open();
    }

    /**
     * After a successful share it shows a toast and reports the share for ree_id; errors and
     * cancels only show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(SchemeWebViewActivity.this, "成功了", Toast.LENGTH_LONG).show();
            // This path reports every successful share, unlike the SHARE_CALLBACK message, which
            // reports once per activity through isfirstopen.
            MyRequestUtil.getIns().reqShareCallback("ree_id", ree_id, SchemeWebViewActivity.this);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(SchemeWebViewActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(SchemeWebViewActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };

    /**
     * A user who isn't logged in goes to login; otherwise the recipe-in-use state chooses between
     * reopening the main tab, asking to switch, or going straight to toConnectBle.
     */
    @OnClick(R.id.ll_startuse)
    private void ll_startuse(View view) {
        if (!MySharedPreferences.getIns().getBoolean("isLogin_", false)) {
            toLogin(this);
        } else if (FDataHandle.getIns().getUsingRecipe() != null) {
            if (FDataHandle.getIns().getUsingRecipe()) {
                // The recipe shown here is already in use, so instead of restarting it the code
                // posts message 7 to MainTabActivity, opens that activity and finishes this one.
                if (FDataHandle.getIns().getUsingRecipeID().equals(ree_id)) {
                    intent = new Intent(this, MainTabActivity.class);
                    MainTabActivity.sendHandlerMessage(7, null);
                    startActivity(intent);
                    finish();
                } else {
                    // Another recipe is in use, so the user must confirm a switch; Confirm leads
                    // to toConnectBle, and Cancel only closes the dialog.
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
                    normalDialog.setIcon(R.drawable.svg_aijialogo80);
                    normalDialog.setTitle("提示");
                    normalDialog.setMessage("当前有贴法正在使用中，确定要切换成该方案？");
                    normalDialog.setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    toConnectBle();
                                }
                            });
                    normalDialog.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    // 显示
                    normalDialog.show();
                }
            } else {
                // A known state with no recipe in use needs no confirmation.
                toConnectBle();
            }
        } else {
            // An unknown in-use state is treated like no recipe in use.
            toConnectBle();
        }
    }

    /**
     * The confirmation dialog appears only when isBleEnabled returns true; otherwise the method
     * returns without showing anything.
     */
    public void toConnectBle() {
        if (isBleEnabled()) {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
            normalDialog.setIcon(R.drawable.svg_aijialogo80);
            normalDialog.setTitle("主人准备好了吗？");
            normalDialog.setMessage("按照上面步骤找准位置贴好后，我就要卖力工作了呦？");
            normalDialog.setPositiveButton("确认开始",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            StatService.onEvent(SchemeWebViewActivity.this, "UseScheme", "click");
                            // Every field read from the intent is copied into the Bundle, so the
                            // receiver of 19027 gets the same data this screen was opened with.
                            Bundle b = new Bundle();
                            b.putString("ree_id", ree_id);
                            b.putString("ree_title", ree_title);
                            b.putString("ree_cover", ree_cover);
                            b.putString("ree_recipe_mode_storage", ree_recipe_mode_storage);
                            b.putString("ree_strength_max", ree_strength_max);
                            b.putString("ree_strength_min", ree_strength_min);
                            b.putString("url", url);
                            b.putString("platform_url", platform_url);
                            b.putString("rcn_id", rcn_id);
                            b.putString("res_id", res_id);
                            b.putString("rcn_title", rcn_title);
                            b.putString("res_title", res_title);
                            b.putString("From", From);
                            LogUtil.log("=SchemeWebViewActivity====" + "ree_id=" + ree_id + "=rcn_id=" + rcn_id + "=res_id=" + res_id);
                            // Each sendHandlerMessage posts only if that screen's handler
                            // currently exists, so screens that aren't open are skipped without
                            // error.
                            MainTabActivity.sendHandlerMessage(19027, b);
                            SchemeDetailGroupActivity.sendHandlerMessage(14025, null);
                            HomeSearchListActivity.sendHandlerMessage(14025, null);
                            MyPlanDetailActivity.sendHandlerMessage(14025, null);
                            MySchemePlanActivity.sendHandlerMessage(14025, null);
                            HomeSearchActivity.sendHandlerMessage(14025, null);
                            // Finishes only after the messages are posted, since their receivers
                            // use the Bundle and not this activity.
                            finish();
                        }
                    });
            normalDialog.setNegativeButton("稍后再试",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            // 显示
            normalDialog.show();
        }
    }


    /**
     * Any class may call this from any thread; a null handler drops the message silently.
     */
    public static void sendHandlerMessage(int what, Object obj) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what, obj);
            handler.sendMessage(msg);
        }
    }

    /**
     * Handler() binds to the looper of the thread that calls it, here the main thread from
     * onCreate, so all cases below may touch views.
     */
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10:
                        if (!isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    // The failure code passed in obj by onReqFail is not read; the toast text
                    // comes from DataHandle instead.
                    case 11:
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    // Shows the disNet toast only when the stored flag is false, then sets it to
                    // true, so repeated 13 messages toast once until a 14 resets the flag.
                    case 13:
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    // The mirror of case 13: it acts only while the flag is true, dismisses the
                    // alert dialog and clears the flag.
                    case 14:
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    // On a normal success code a coin dialog appears only when the coin bean
                    // exists and its integral is above zero, for example 5 but not 0; any other
                    // code goes to getCodeAnother.
                    case 150:
                        dismissProgressDialog();
                        cancelMyDialog();
                        if (isSuccessCodeNomal()) {
                            FCoinBean mBean = FDataHandle.getIns().getCoinBean();
                            if (mBean != null && mBean.getDtk_this_integral() > 0) {
                                showCoin("1", mBean.getDtk_this_name(), mBean.getDtk_this_integral() + "", mBean.getDtk_this_chest());
                            }
                        } else {
                            getCodeAnother(SchemeWebViewActivity.this);
                        }
                        break;
                    // Only closes the dialog, and calls getCodeAnother when the code isn't a
                    // normal success; a success needs nothing more here.
                    case 14024:
                        cancelMyDialog();
                        if (!isSuccessCodeNomal()) {
                            getCodeAnother(SchemeWebViewActivity.this);
                        }
                        break;
                    case Constant.PAGE_CHANGED.SHARE_CALLBACK:
                        // Report the share callback only once per activity
                        if (isfirstopen) {
                            MyRequestUtil.getIns().reqShareCallback("ree_id", ree_id, SchemeWebViewActivity.this);
                            isfirstopen = false;
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // Kept as well, because the static field may later point to another instance's handler.
        ownHandler = handler;
    }

    /**
     * Pending messages are removed before the activity goes away, and the static field is cleared
     * only while it still points to this handler, so a newer instance keeps receiving messages.
     */
    @Override
    protected void onDestroy() {
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
        }
        super.onDestroy();
    }

    /**
     * Starts as true for each new instance and is set to false after the first SHARE_CALLBACK
     * message is handled.
     */
    private boolean isfirstopen = true;

    @Override
    public void onReqSuc(int msg_req_res_suc) {
        sendHandlerMessage(msg_req_res_suc, null);
    }

    @Override
    public void onReqFail(int msg_req_res_fail) {
        // Every failure maps to case 11, and the original code travels only as the message object.
        sendHandlerMessage(11, msg_req_res_fail);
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
}
