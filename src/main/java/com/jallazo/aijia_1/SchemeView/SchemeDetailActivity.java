/*
 * Shows the detail page of one scheme, named by the sce_id extra of the launching Intent, and lets
 * the user collect, share or start using it. onCreate sets up a static Handler and requests the
 * detail with the activity as the ResponseCallback, and the callbacks become message codes handled
 * on the main thread. Code 1122 stores the returned entity, loads its URL into the WebView and
 * shows its collect state. Until then the collect, share and use actions return early because the
 * entity is null. Toggling collection and using the scheme each send another request, whose reply
 * comes back through the same handler.
 */
package com.jallazo.aijia_1.SchemeView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.MainActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.TuisongReadEntitiy;
import com.jallazo.aijia_1.constant.Constant;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.util.DialogBulder;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MyAnimationUtil;
import com.jallazo.aijia_1.util.SLWebView;
import com.jallazo.aijia_1.util.StringUtil;

@ContentView(R.layout.activity_schemedetail)
public class SchemeDetailActivity extends BaseActivity implements
        ResponseCallback {
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.bottom)
    private LinearLayout bottom;
    @ViewInject(R.id.collectView)
    private LinearLayout collectView;
    @ViewInject(R.id.txtCollect)
    private TextView txtCollect;
    @ViewInject(R.id.imgCollect)
    private ImageView imgCollect;
    @ViewInject(R.id.web_detail)
    private WebView web_detail;
    @ViewInject(R.id.imgright)
    private ImageView imgright;
    @ViewInject(R.id.bg)
    private View bg;
    @ViewInject(R.id.shareLayout)
    private LinearLayout shareLayout;
    @ViewInject(R.id.wechat)
    private LinearLayout wechat;
    @ViewInject(R.id.wxcircle)
    private LinearLayout wxcircle;
    @ViewInject(R.id.sina)
    private LinearLayout sina;
    @ViewInject(R.id.copy)
    private LinearLayout copy;
    @ViewInject(R.id.qq)
    private LinearLayout qq;
    @ViewInject(R.id.email)
    private LinearLayout email;
    @ViewInject(R.id.sms)
    private LinearLayout sms;
    /**
     * Holds the new collect state that reqCollection asks for; it is written into the entity only
     * when the server reply succeeds.
     */
    private boolean isStore;
    private Animation animation;

    private int index_scheme = 0;
    private DialogBulder builder;
    /**
     * Static so sendHandlerMessage can reach the live instance; each onCreate replaces it with the
     * newest instance's handler.
     */
    private static Handler handler;
    private TuisongReadEntitiy tuisongReadEntitiy;
    private String sce_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initHandler();
        init();
    }

    private void init() {
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("方案");
        imgright.setVisibility(View.VISIBLE);
        collectView.setVisibility(View.VISIBLE);
        animation = AnimationUtils.loadAnimation(SchemeDetailActivity.this, R.anim.zan);
        // If the Intent has no extras, sce_id stays null and the request below is still sent with
        // it.
        if (getIntent().getExtras() != null) {
            sce_id = getIntent().getStringExtra("sce_id");
        }
        MyRequestUtil.getIns().reqTuisongRead(sce_id,this);
    }

    @OnClick(R.id.back)
    private void back(View v) {
        // Starts MainTabActivity before finishing, instead of only returning to the previous
        // screen.
        Intent intent = new Intent(SchemeDetailActivity.this, MainTabActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.imgright)
    private void imgright(View v) {
        // Shows the dimming view and slides the share panel up over 350 ms; tapping that view runs
        // bg(), which reverses both steps.
        bg.setVisibility(View.VISIBLE);
        MyAnimationUtil.animationBottomIn(shareLayout, 350L);
    }

    @OnClick(R.id.bg)
    private void bg(View v) {
        bg.setVisibility(View.GONE);
        MyAnimationUtil.animationBottomOut(shareLayout, 350L);
    }

    @OnClick(R.id.collectView)
    private void collectVie(View v) {
        reqCollection();
    }

    @OnClick(R.id.bottom)
    private void bottom(View v) {
        toConnectBle();
    }

    @OnClick(R.id.wechat)
    private void wechat(View v) {
        // Each share button returns early until the detail has loaded. It then passes the title,
        // the page URL and the cover URL reduced by StringUtil.getMinUrl to initUMShare with its
        // own channel number, and logs a named analytics event.
        if (tuisongReadEntitiy == null) return;
        initUMShare(wechat, tuisongReadEntitiy.getSce_title(), tuisongReadEntitiy.getUrl(), 1, true, 9, StringUtil.getMinUrl(tuisongReadEntitiy.getSce_cover()), R.drawable.icon);
        MobclickAgent.onEvent(SchemeDetailActivity.this, "qrcodetowx");
    }

    @OnClick(R.id.wxcircle)
    private void wxcircle(View v) {
        if (tuisongReadEntitiy == null) return;
        initUMShare(wxcircle, tuisongReadEntitiy.getSce_title(), tuisongReadEntitiy.getUrl(), 2, true, 9, StringUtil.getMinUrl(tuisongReadEntitiy.getSce_cover()), R.drawable.icon);
        MobclickAgent.onEvent(SchemeDetailActivity.this, "qrcodetowxcircle");

    }

    @OnClick(R.id.sina)
    private void sina(View v) {
        if (tuisongReadEntitiy == null) return;
        initUMShare(sina, tuisongReadEntitiy.getSce_title(), tuisongReadEntitiy.getUrl(), 3, true, 9, StringUtil.getMinUrl(tuisongReadEntitiy.getSce_cover()), R.drawable.icon);
        MobclickAgent.onEvent(SchemeDetailActivity.this, "qrcodetoweibo");
    }

    @OnClick(R.id.copy)
    private void copy(View v) {
        if (tuisongReadEntitiy == null) return;
        initUMShare(copy, tuisongReadEntitiy.getSce_title(), tuisongReadEntitiy.getUrl(), 5, true, 9, StringUtil.getMinUrl(tuisongReadEntitiy.getSce_cover()), R.drawable.icon);
        MobclickAgent.onEvent(SchemeDetailActivity.this, "qrcodetocopy");
    }

    @OnClick(R.id.qq)
    private void qq(View v) {
        if (tuisongReadEntitiy == null) return;
        initUMShare(qq, tuisongReadEntitiy.getSce_title(), tuisongReadEntitiy.getUrl(), 6, true, 9, StringUtil.getMinUrl(tuisongReadEntitiy.getSce_cover()), R.drawable.icon);
        MobclickAgent.onEvent(SchemeDetailActivity.this, "qrcodetoqq");

    }

    @OnClick(R.id.email)
    private void email(View v) {
        if (tuisongReadEntitiy == null) return;
        initUMShare(email, tuisongReadEntitiy.getSce_title(), tuisongReadEntitiy.getUrl(), 7, true, 9, StringUtil.getMinUrl(tuisongReadEntitiy.getSce_cover()), R.drawable.icon);
        MobclickAgent.onEvent(SchemeDetailActivity.this, "qrcodetoemail");

    }

    @OnClick(R.id.sms)
    private void sms(View v) {
        if (tuisongReadEntitiy == null) return;
        initUMShare(sms, tuisongReadEntitiy.getSce_title(), tuisongReadEntitiy.getUrl(), 8, true, 9, StringUtil.getMinUrl(tuisongReadEntitiy.getSce_cover()), R.drawable.icon);
        MobclickAgent.onEvent(SchemeDetailActivity.this, "qrcodetoesms");

    }

    /**
     * Toggles collection from the entity's current flag. For example, if getIfStore() is true,
     * isStore becomes false and the remove request is sent; when case 10005 or 10006 reports
     * success, the entity flag, the label and the star icon all switch to the uncollected state.
     * The animation starts at once, whatever the outcome.
     */
    private void reqCollection() {
        if (tuisongReadEntitiy == null) return;
        if (tuisongReadEntitiy.getIfStore()) {
            isStore = false;
            MyRequestUtil.getIns().reqDisCollection("sce_id", tuisongReadEntitiy.getSce_id(), this); //取消收藏
        } else {
            isStore = true;
            MyRequestUtil.getIns().reqCollection("sce_id", tuisongReadEntitiy.getSce_id(), this);//添加收藏
        }
        imgCollect.startAnimation(animation);
    }

    /**
     * Takes a Message from the pool and queues it on the static handler; callers on any thread are
     * served on the main looper, and messages are dropped while no handler is set.
     */
    public static void sendHandlerMessage(int what, Object obj) {
        if (null != handler) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    private void initHandler() {
        // Created on the main thread in onCreate, so the handler runs on the main looper and its
        // cases may update views directly.
        handler = new Handler() {
            public void handleMessage(final android.os.Message msg) {
                switch (msg.what) {
                    case 10:
                        if (!isFinishing())
                            showProgressDialog(getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;

                    case 11:
                        dismissProgressDialog();
                        // Shows the message DataHandle holds for the failure; the request type
                        // sent as obj is not read.
                        LayoutUtil.toast(DataHandle.getIns().getMsg() + "-MyCenterActivity");
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;

                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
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

                    case 9018://取消加载
                    case 9033:
                        cancelMyDialog();
                        break;
                    //收藏
                    case 10005:
                    case 10006:
                        dismissProgressDialog();
                        // On failure the entity and the shown state stay as they were, and the
                        // next tap works out isStore from the entity again.
                        if (isSuccessCodeNomal()) {
                            tuisongReadEntitiy.setIfStore(isStore);
                            txtCollect.setText(isStore ? getResources().getString(R.string.collected) : getResources().getString(R.string.collect));
                            imgCollect.setImageResource(isStore ? R.drawable.star2 : R.drawable.star);
                        } else {
                            getCodeAnother(SchemeDetailActivity.this);
                        }
                        break;

                    // scheme detail loaded
                    case 1122:
                        dismissProgressDialog();
                        // Only a success reply with a non-null entity fills the page; otherwise
                        // the WebView stays empty and the actions keep returning early.
                        if (isSuccessCodeNomal()) {
                            tuisongReadEntitiy  = HomeHandle.getIns().getTuisongReadEntitiy();
                            if (tuisongReadEntitiy != null ) {
                                // Syncs isStore with the loaded flag so the two start out
                                // consistent.
                                isStore = tuisongReadEntitiy.getIfStore();
                                SLWebView.showWebView(web_detail, tuisongReadEntitiy.getUrl(), 8, SchemeDetailActivity.this, true);
                                refreshCollectState();
                            }
                        }
                        break;

                    // hide the share panel
                    case Constant.PAGE_CHANGED.SHARE_CALLBACK:

                        bg.setVisibility(View.GONE);
                        shareLayout.setVisibility(View.GONE);
                        break;
                    // scheme use reported
                    case 532:
                        dismissProgressDialog();
                        // After the use report succeeds, MainActivity is notified with code 9004.
                        if (isSuccessCodeNomal()) {
                            MainActivity.sendHandlerMessage(9004,null);
                        } else {
                            getCodeAnother(SchemeDetailActivity.this);
                        }
                        break;

                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        };

    }

    //使用方案
    public void toConnectBle() {
        // Does nothing until the detail has loaded; the confirmation dialog is only built when
        // isBleEnabled() returns true.
        if (tuisongReadEntitiy == null) return;
        LogUtil.log("==SchemeDetailActivity=Bottom=");
        if (!isBleEnabled()) {
        } else {
            builder = new DialogBulder(SchemeDetailActivity.this, true);
            builder.setTitle("主人准备好了吗？");
            builder.setMessage("按照上面步骤找准位置贴好后，我就要卖力工作了呦？");
            builder.setButtons("稍后再试",
                    "确认开始", new DialogBulder.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(Context context, DialogBulder builder, Dialog dialog, int buttonId, int which, EditText editText) {
                            // The Bundle carries the scheme fields, with sce_id stored under both
                            // buweiId and schemeId. MainTabActivity is started before the Bundle
                            // is posted to MainActivity with code 9027; the use report is then
                            // sent and this activity finishes.
                            StatService.onEvent(SchemeDetailActivity.this, "UseScheme", "click");
                            Bundle bundle = new Bundle();
                            bundle.putString("modeName", tuisongReadEntitiy.getSce_title());
                            bundle.putString("photo", tuisongReadEntitiy.getSce_cover());
                            bundle.putString("buweiId", tuisongReadEntitiy.getSce_id());
                            bundle.putString("content", tuisongReadEntitiy.getUrl());
                            bundle.putString("schemeId", tuisongReadEntitiy.getSce_id());
                            bundle.putString("mode", tuisongReadEntitiy.getSce_scheme_mode_id());
                            bundle.putString("store", tuisongReadEntitiy.getSce_scheme_mode_storage());
                            bundle.putBoolean("isStore", tuisongReadEntitiy.getIfStore());
                            LogUtil.log("isStore:" + tuisongReadEntitiy.getIfStore());
                            Intent intent = new Intent(SchemeDetailActivity.this, MainTabActivity.class);
                            startActivity(intent);
                            // pass the chosen scheme on to MainActivity
                            MainActivity.sendHandlerMessage(9027, bundle);
                            reqSchemeUsed(tuisongReadEntitiy.getSce_id());
                            finish();
                        }
                    });
            builder.create();
            builder.show();
        }

    }
    /**
     * The reply to this report comes back as code 532 through the static handler.
     */
    private void reqSchemeUsed(String schemeId) {
        MyRequestUtil.getIns().reqSchemeUse(schemeId,this);

    }
    /**
     * Picks the label and icon from the entity's flag. Because it is called from the handler on
     * the main thread, runOnUiThread runs the Runnable at once.
     */
    private void refreshCollectState() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String str = getResources().getString(R.string.collect);
                if (tuisongReadEntitiy.getIfStore()) {
                    str = getResources().getString(R.string.collected);
                }
                txtCollect.setText(str);
                imgCollect.setImageResource(tuisongReadEntitiy.getIfStore() ? R.drawable.star2 : R.drawable.star);
            }
        });
    }
    @Override
    public void onReqSuc(int type) {
        // Passes the request type on as the message code, so each successful reply reaches its own
        // case, such as 1122, 532, 10005 or 10006.
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // Every failure becomes code 11, with the request type attached as obj.
        sendHandlerMessage(11, type);
    }

    @Override
    public void onTimeOut() {
        sendHandlerMessage(12, null);
    }

    @Override
    public void sendReq() {
        // Code 10 shows the progress dialog unless the activity is finishing.
        sendHandlerMessage(10, null);
    }

    @Override
    public void setSelBitmap(Bitmap bitmap) {

    }

}
