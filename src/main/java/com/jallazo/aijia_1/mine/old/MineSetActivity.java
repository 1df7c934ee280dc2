/*
 * Drives a settings screen: every row, switch and dialog reports to one click handler, which sends
 * server requests through a shared request utility. Outcomes come back through the
 * ResponseCallback methods, which forward each outcome as a message code to a Handler on the UI
 * thread. Click handlers store flags (which switch changed and to what) before sending a request,
 * and the matching Handler case reads those flags back when the reply arrives. The change-password
 * panel slides over the main settings panel inside this activity, and back navigation unwinds it
 * before finishing. Logging out clears stored login data, data holders and every other registered
 * activity, then opens the login screen.
 */
package com.jallazo.aijia_1.mine.old;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.AppApplication;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.HintTextActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.AgencyHandle;
import com.jallazo.aijia_1.data.DailyInfoHandle;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FindHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.data.MineHandle;
import com.jallazo.aijia_1.data.RecipeHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.login.LoginMixActivity;
import com.jallazo.aijia_1.mine.BindPhoneActivity;
import com.jallazo.aijia_1.mine.ChangeSkinActivity;
import com.jallazo.aijia_1.mine.TuisongActivity;
import com.jallazo.aijia_1.service.ServiceUtils;
import com.jallazo.aijia_1.util.AppUtils;
import com.jallazo.aijia_1.util.DialogBulder;
import com.jallazo.aijia_1.util.DialogUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MyAnimationUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.UpdateManager;
import com.jallazo.aijia_1.util.imageloader.ImageLoaderFactory;

public class MineSetActivity extends BaseActivity implements View.OnClickListener,
        ResponseCallback {

    /**
     * Built with this activity as context. initData asks it whether the server-reported version is
     * newer, and the check-update reply asks it to prompt for the download.
     */
    private UpdateManager updateManager = new UpdateManager(this);

    /**
     * 设置界面
     */
    private RelativeLayout setView;
    private RelativeLayout changePwdView;
    private RelativeLayout changePhoneView;
    private RelativeLayout changephone;
    private RelativeLayout aboutUsView;
    private RelativeLayout msgPush;
    private RelativeLayout checkverView, changepwdView;
    private TextView txtPhone_nosee;
    private RelativeLayout clearCache;
    private RelativeLayout rl_connect;
    private RelativeLayout rl_skin;
    private Button btnExit;
    private TextView txtCache;
    private TextView txtVersion;

    /**
     * The four switches map to push settings: switch 1 to isPushScheme, switch 2 to isPushArticle,
     * switch 3 to isPushXiaoXi (the user info's reply flag) and switch 4 to the user info's
     * push-plan value. reqPushUpdate takes them in that order.
     */
    private Switch slipButton1;
    private Switch slipButton2;
    private Switch slipButton3;
    private Switch slipButton4;
    private EditText etPwd1;
    private EditText etPwd2;
    private EditText etPwd3;
    private Button btnChangePwd;
    private ScrollView pushView;
    /**
     * Read from preferences in every onResume and used by checkIsLogin, so a login completed on
     * another screen is seen when this one resumes.
     */
    private boolean isLogin;
    /**
     * Static so that the static sendHandlerMessage can reach a live instance. It points at the
     * handler of the most recently created instance until that instance is destroyed.
     */
    private static Handler handler;
    /**
     * This instance's own handler. onDestroy uses it to purge the queue and to clear the static
     * reference only if no newer instance has replaced it.
     */
    private Handler ownHandler;

    private Intent intent;

    /**
     * Counts back presses while the change-password panel is showing. doBack slides the panel out
     * only on the first press, and the counter is reset to zero whenever the panel is opened.
     */
    private int clicks = 0;
    private UserInfo userInfo;
    /**
     * Always set to the inverse of isPushXiaoXi ("1" gives "0" and the reverse). Switch 3 sends
     * this flipped value rather than reading its own state.
     */
    private String pushxiaoxisend;
    // 用于记录是否有 复选框 改变 并是否发送请求
    private boolean pushxiaoxi, pushplan, pushScheme;
    /**
     * "1" or "0" strings taken from the user info reply. They stay null until that reply arrives,
     * and refreshPushInfo does nothing while any of them is null.
     */
    private String isPushArticle, isPushXiaoXi, isPushScheme;
    private SQLiteDataBaseManager manager;
    private View bg;
    private LinearLayout ll_weixin;
    private LinearLayout ll_tell;
    private LinearLayout ll_email;
    private LinearLayout ll_contact;
    private Button btn_cancel;
    private TextView tv_tell;
    private TextView tv_weixin;
    private TextView tv_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mine_set);
        LogUtil.log("onCreate_MineSetActivity");
        // Translucent status and navigation bars need API 19 or later, so older versions keep the
        // default bars.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // The handler must exist before any request is sent, because callbacks post to the static
        // handler and a null handler silently drops the message.
        initHandler();
        initView();

        // Shows the image loader's cache size; clearing the cache later overwrites this label with
        // "0B".
        txtCache.setText(ImageLoaderFactory.getLoader().getPhotoCacheDirSize());
        initData();
        // Registers this activity so logout can finish every activity in the shared list;
        // onDestroy removes it again.
        DataHandle.getIns().addActivity(this);

        // Requests the contact details. The result arrives later through onReqSuc and is read from
        // MineHandle's map by the handler.
        MyRequestUtil.getIns().reqAbout(MineSetActivity.this);
    }

    private void initView() {
        back = (ImageButton) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        right = (TextView) findViewById(R.id.right);
        tv_tell = (TextView) findViewById(R.id.tv_tell);
        tv_weixin = (TextView) findViewById(R.id.tv_weixin);
        tv_email = (TextView) findViewById(R.id.tv_email);

        ll_tell = (LinearLayout) findViewById(R.id.ll_tell);
        ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        ll_email = (LinearLayout) findViewById(R.id.ll_email);
        ll_contact = (LinearLayout) findViewById(R.id.ll_contact);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);

        // The backdrop behind the contact sheet; tapping it or the cancel button hides both.
        bg = findViewById(R.id.bg);
        bg.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        ll_tell.setOnClickListener(this);
        ll_email.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);

        back.setOnClickListener(this);
        back.setOnClickListener(this);
        back.setOnClickListener(this);
        back.setOnClickListener(this);
        right.setOnClickListener(this);

        title.setText(R.string.set);
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);

        setView = (RelativeLayout) findViewById(R.id.setView);
        setView.setOnClickListener(this);
        changePwdView = (RelativeLayout) findViewById(R.id.changePwdView);
        changephone = (RelativeLayout) findViewById(R.id.changephone);
        changePhoneView = (RelativeLayout) findViewById(R.id.changePhoneView);
        aboutUsView = (RelativeLayout) findViewById(R.id.aboutUsView);
        msgPush = (RelativeLayout) findViewById(R.id.pushView);
        clearCache = (RelativeLayout) findViewById(R.id.clearCache);
        checkverView = (RelativeLayout) findViewById(R.id.checkverView);
        rl_connect = (RelativeLayout) findViewById(R.id.rl_connect);
        rl_skin = (RelativeLayout) findViewById(R.id.rl_skin);

        txtPhone_nosee = (TextView) findViewById(R.id.txtPhone_nosee);
        txtCache = (TextView) findViewById(R.id.txtCache);
        txtVersion = (TextView) findViewById(R.id.txtVersion);
        btnExit = (Button) findViewById(R.id.btnExit);

        changePwdView.setOnClickListener(this);
        changephone.setOnClickListener(this);
        changePhoneView.setOnClickListener(this);
        aboutUsView.setOnClickListener(this);
        msgPush.setOnClickListener(this);
        clearCache.setOnClickListener(this);
        checkverView.setOnClickListener(this);
        btnExit.setOnClickListener(this);
        rl_connect.setOnClickListener(this);
        rl_skin.setOnClickListener(this);

        changepwdView = (RelativeLayout) findViewById(R.id.changepwdView);
        changepwdView.setOnClickListener(this);
        etPwd1 = (EditText) findViewById(R.id.etPwd1);
        etPwd2 = (EditText) findViewById(R.id.etPwd2);
        etPwd3 = (EditText) findViewById(R.id.etPwd3);

        // Each of the three watchers enables the change-password button only when its own field
        // and the other two are all non-empty. For example, typing into the first field while the
        // third is empty keeps the button gray and unclickable.
        etPwd1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean b = false;
                if (!StringUtil.isStringEmpty(s.toString())
                        && !StringUtil.isStringEmpty(etPwd2.getText().toString())
                        && !StringUtil.isStringEmpty(etPwd3.getText().toString())) {
                    b = true;
                }
                // The watchers reach btnChangePwd through the field, which is assigned further
                // down. They only run on later edits, by which time the field is set.
                isBtnCanClick(btnChangePwd, b);
            }
        });

        etPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean b = false;
                if (!StringUtil.isStringEmpty(s.toString())
                        && !StringUtil.isStringEmpty(etPwd1.getText().toString())
                        && !StringUtil.isStringEmpty(etPwd3.getText().toString())) {
                    b = true;
                }
                isBtnCanClick(btnChangePwd, b);
            }
        });

        etPwd3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean b = false;
                if (!StringUtil.isStringEmpty(s.toString())
                        && !StringUtil.isStringEmpty(etPwd2.getText().toString())
                        && !StringUtil.isStringEmpty(etPwd1.getText().toString())) {
                    b = true;
                }
                isBtnCanClick(btnChangePwd, b);
            }
        });

        btnChangePwd = (Button) findViewById(R.id.btnChangePwd);
        btnChangePwd.setOnClickListener(this);
        // doBack checks this ScrollView for a visible push panel. The push-settings row itself
        // opens a separate activity instead.
        pushView = (ScrollView) findViewById(R.id.noticSetView);
        pushView.setOnClickListener(this);
        // The switches listen for clicks, not checked-state changes. Only user taps send requests,
        // so refreshPushInfo can call setChecked with server values without triggering one.
        slipButton1 = (Switch) findViewById(R.id.splitbutton2_1);
        slipButton2 = (Switch) findViewById(R.id.splitbutton2_2);
        slipButton3 = (Switch) findViewById(R.id.splitbutton2_3);
        slipButton4 = (Switch) findViewById(R.id.splitbutton2_4);
        slipButton1.setOnClickListener(this);
        slipButton2.setOnClickListener(this);
        slipButton3.setOnClickListener(this);
        slipButton4.setOnClickListener(this);
        toContentActivity();
    }

    private void initData() {
        // The server version is parsed as a float and compared only when update info exists with a
        // non-empty version. In every other case the installed version name is shown.
        if (DataHandle.getIns().getUpdate() != null && !StringUtil.isStringEmpty(DataHandle.getIns().getUpdate().getVersion())) {
            if (updateManager.isUpdate(Float.valueOf(DataHandle.getIns().getUpdate()
                    .getVersion()))) {
                txtVersion.setText("有新的版本");
            } else {
                txtVersion.setText("当前版本：" + AppUtils.getAppVersionName(AppApplication.getIns()));
            }
        } else {
            txtVersion.setText("当前版本：" + AppUtils.getAppVersionName(AppApplication.getIns()));
        }
        // initData also runs after clearing the cache, so each call replaces the database manager
        // with a new one.
        manager = new SQLiteDataBaseManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume because login may finish in another activity started from
        // checkIsLogin. When logged in, the user info request refreshes the push switches and the
        // password row.
        isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);
        if (isLogin) {
            MyRequestUtil.getIns().reqReadUserInfo2(this);
        }
        btnExit.setVisibility(isLogin ? View.VISIBLE : View.GONE);

        // Theme 1 and any theme other than 2 share the dark shape; only theme 2 gets the pink one.
        if (getThemeId() == 1) {
            btnExit.setBackgroundResource(R.drawable.shape_themedark1);
        } else if (getThemeId() == 2) {
            btnExit.setBackgroundResource(R.drawable.shape_theme_pink1);
        } else {
            btnExit.setBackgroundResource(R.drawable.shape_themedark1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changePwdView:
                // Opening the panel resets clicks so the next back press slides it out. The button
                // starts disabled because doBack empties all three fields.
                if (checkIsLogin()) {
                    clicks = 0;
                    MyAnimationUtil.animationLeftOut(setView);
                    MyAnimationUtil.animationRightIn(changepwdView, 350);
                    changepwdView.setVisibility(View.VISIBLE);
                    title.setText(R.string.changePwd);
                    isBtnCanClick(btnChangePwd, false);
                }
                break;
            case R.id.back:
                doBack();
                break;
            case R.id.bg:
            case R.id.btn_cancel:
                bg.setVisibility(View.GONE);
                ll_contact.setVisibility(View.GONE);
                MyAnimationUtil.animationBottomOut(ll_contact, 350);
                break;
            case R.id.changepwdView:
                // Tapping empty space inside the password panel dismisses the soft keyboard.
                LayoutUtil.hideSoftInputBoard(this, changepwdView);
                break;
            case R.id.btnChangePwd:
                reqChangePwd();
                break;
            case R.id.ll_tell:
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                // The number is the "tel" value stored by the contact reply.
                intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + MineHandle.getIns().getMap().get("tel")));
                startActivity(intent);
                break;
            case R.id.ll_weixin:
                // Copies the "wx" value to the clipboard, then asks whether to open the external
                // app. One dialog listener does nothing; the other launches the app by explicit
                // package and activity name.
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("text", MineHandle.getIns().getMap().get("wx"));
                myClipboard.setPrimaryClip(myClip);
                DialogUtils.showMsgNoTitle(this, "微信ID已复制到剪贴板，打开微信右上角“+”搜索添加微信客服，\n是否跳转到微信？", new DialogBulder.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(Context context, DialogBulder dialog, Dialog window, int ctxId, int which, EditText inputEdt) {

                    }
                }, new DialogBulder.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(Context context, DialogBulder dialog, Dialog window, int ctxId, int which, EditText inputEdt) {
                        // If the target app is missing, startActivity throws. The exception is
                        // only logged, so the tap has no visible effect.
                        try {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
                            startActivity(intent);
                        } catch (Exception e) {
                            LogUtil.log("weixin===intent===" + e);
                        }
                    }
                }, true, "确定", "取消");
                break;
            case R.id.ll_email:
                ClipboardManager myClipboard2 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData myClip2 = ClipData.newPlainText("text", MineHandle.getIns().getMap().get("email"));
                myClipboard2.setPrimaryClip(myClip2);
                LayoutUtil.toast("E-Mail地址已复制到剪贴板");
                break;
            case R.id.clearCache:
                // No listener is passed for one button, so declining just closes the dialog.
                DialogUtils.showMsgNoTitle(this, "清除缓存？", null, new DialogBulder.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(Context context, DialogBulder dialog, Dialog window, int ctxId, int which, EditText inputEdt) {
                        showMyDialog();
                        MobclickAgent.onEvent(MineSetActivity.this, "mysetclearCache");
                        // The disk cache is cleared on a background thread so file deletion stays
                        // off the UI thread, while the memory cache is cleared here. The label
                        // shows "0B" and the dialog closes immediately, without waiting for the
                        // disk thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ImageLoaderFactory.getLoader().clearDiskCache();
                            }
                        }).start();
                        ImageLoaderFactory.getLoader().clearMemory();
                        txtCache.setText("0B");
                        initData();
                        cancelMyDialog();
                    }
                }, true, "确定", "取消");
                break;
            // Each push switch records which field the reply must update before sending. Each
            // request carries the current values of the three string settings with only the tapped
            // one changed. Example: checking switch 1 sends ("1", isPushArticle, isPushXiaoXi,
            // ""), and on success case 10103 sets isPushScheme to "1".
            case R.id.splitbutton2_1:
                MobclickAgent.onEvent(MineSetActivity.this, "tongzhifangan");
                pushxiaoxi = false;
                pushScheme = true;
                checkstate = slipButton1.isChecked();
                MyRequestUtil.getIns().reqPushUpdate(slipButton1.isChecked() ? "1" : "0", isPushArticle, isPushXiaoXi, "", this);
                break;
            case R.id.checkverView:
                MobclickAgent.onEvent(MineSetActivity.this, "mysetcheckupdate");
                MyRequestUtil.getIns().reqUpdate(this);
                break;
            case R.id.splitbutton2_2:
                MobclickAgent.onEvent(MineSetActivity.this, "tongzhiagency");
                pushxiaoxi = false;
                pushScheme = false;
                checkstate = slipButton2.isChecked();
                MyRequestUtil.getIns().reqPushUpdate(isPushScheme, slipButton2.isChecked() ? "1" : "0", isPushXiaoXi, "", this);
                break;
            // Sends pushxiaoxisend, the inverse of the stored reply flag, while isxiaoxiopen keeps
            // the switch state for the reply. Example: with "1" stored it sends "0", and on
            // success isPushXiaoXi takes the switch's state.
            case R.id.splitbutton2_3:
                MobclickAgent.onEvent(MineSetActivity.this, "tongzhiagency");
                pushxiaoxi = true;
                isxiaoxiopen = slipButton3.isChecked();
                MyRequestUtil.getIns().reqPushUpdate(isPushScheme, isPushArticle, pushxiaoxisend, "", this);
                break;
            // Only this switch sends a plan value; the other three send an empty string in that
            // position.
            case R.id.splitbutton2_4:
                pushplan = slipButton4.isChecked();
                MyRequestUtil.getIns().reqPushUpdate(isPushScheme, isPushArticle, isPushXiaoXi, pushplan ? "1" : "0", this);
                break;
            case R.id.changephone:
                // 修改手机
                if (checkIsLogin()) {
                    intent = new Intent(this,
                            BindPhoneActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.pushView:
                if (checkIsLogin()) {
                    intent = new Intent(this,
                            TuisongActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_connect:
                // The contact sheet slides up from the bottom over the backdrop; the bg and cancel
                // case reverses this.
                bg.setVisibility(View.VISIBLE);
                ll_contact.setVisibility(View.VISIBLE);
                MyAnimationUtil.animationBottomIn(ll_contact, 350);
                break;
            case R.id.rl_skin:
                intent = new Intent(this,
                        ChangeSkinActivity.class);
                startActivity(intent);
                break;
            case R.id.btnExit:
                MobclickAgent.onEvent(MineSetActivity.this, "mysetexit");
                MySharedPreferences.getIns().putBoolean("isLogin_",
                        false);
                // Deletes the stored user row and clears each data holder singleton, so the next
                // login starts from empty state.
                manager.deleteUserInfo();
                DataHandle.getIns().setUserInfo(null);
                // 清除用户数据
                DataHandle.getIns().clear();
                HomeHandle.getIns().clear();
                AgencyHandle.getIns().clear();
                DailyInfoHandle.getIns().clear();
                FindHandle.getIns().clear();
                MineHandle.getIns().clear();
                RecipeHandle.getIns().clear();
                ServiceUtils.stopService(this);
                MySharedPreferences.getIns().putBoolean("isLogin_", false);
                MySharedPreferences.getIns().putBoolean("isWxLogin_", false);
                // These preference keys are reset to empty strings rather than removed.
                MySharedPreferences.getIns().putString("use_rhy_strength_size", "");
                MySharedPreferences.getIns().putString("use_rhy_id", "");
                MySharedPreferences.getIns().putString("use_rcn_id", "");
                MySharedPreferences.getIns().putString("use_res_id", "");
                MySharedPreferences.getIns().putString("use_ree_id", "");
                MySharedPreferences.getIns().putString("use_store", "");
                MySharedPreferences.getIns().putString("use_ver_id", "");
                // Finishes every other registered activity and skips this one, which finishes
                // itself after starting the login screen. The list is then emptied, so this
                // activity's own removal in onDestroy finds nothing.
                for (Activity ac : DataHandle.getIns().getActivityList()) {
                    LogUtil.log("==list:==" + ac);
                    if (!ac.equals(this)) {
                        LogUtil.log("==finish_MinesetActivity==");
                        ac.finish();
                    }
                }
                DataHandle.getIns().getActivityList().clear();
                intent = new Intent(this, LoginMixActivity.class);
                // Tells the login screen where it was opened from and that this is a logout.
                intent.putExtra("loginTag", "set");
                intent.putExtra("isExit", true);// 是否是退出操作
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否登录
     */
    private boolean checkIsLogin() {
        // Relies on isLogin as last read in onResume. When it is false, this opens the login flow
        // through toLogin and returns false so the caller skips its action.
        boolean flag = true;
        if (!isLogin) {
            toLogin(this);
            flag = false;
        }
        return flag;
    }

    private void reqChangePwd() {
        MobclickAgent.onEvent(MineSetActivity.this, "mysetchangepwd");
        // Sends the three fields in their on-screen order. Beyond the watchers' non-empty check
        // nothing is compared here, and the outcome comes back through the handler.
        MyRequestUtil.getIns()
                .reqModifyPwdIsLogin(etPwd1.getText().toString(),
                        etPwd2.getText().toString(),
                        etPwd3.getText().toString(), this);
    }

    /**
     * 刷新消息推送信息
     */
    private void refreshPushInfo() {
        // Runs only after all three strings have arrived. userInfo is non-null here because the
        // only caller checks it first.
        if (isPushArticle != null && isPushXiaoXi != null && isPushScheme != null) {
            slipButton2.setChecked(isPushArticle.equals("1") ? true : false);
            slipButton3.setChecked(isPushXiaoXi.equals("1") ? true : false);
            slipButton1.setChecked(isPushScheme.equals("1") ? true : false);
            // "1".equals tolerates a null plan value, which leaves switch 4 unchecked.
            slipButton4.setChecked("1".equals(userInfo.getUsr_is_push_plan()));
        } else {
            LogUtil.log("==error=push Set=");
        }
    }

    /**
     * 设置按钮是否可以点击
     *
     * @param btn
     * @param isEnable true 可以点击，false 不可以点击，并且改变背景
     */
    private void isBtnCanClick(View btn, boolean isEnable) {
        if (isEnable) {
            btn.requestFocus();
            btn.setBackgroundResource(R.drawable.shape_lightblues);
        } else {
            btn.setBackgroundResource(R.drawable.shape_round_gray);
        }

        btn.setClickable(isEnable);
        // Padding is reapplied because replacing a background can replace the view's padding with
        // the drawable's own.
        btn.setPadding(150, 20, 150, 20);
    }

    private ImageButton back;
    private boolean checkstate, isxiaoxiopen;
    private TextView title;
    private TextView right;

    private void doBack() {
        // Back unwinds the in-screen panels before leaving: the password panel first, then the
        // push panel, and otherwise the activity finishes.
        if (changepwdView.getVisibility() == View.VISIBLE) {
            LayoutUtil.hideSoftInputBoard(this, changepwdView);
            clicks++;
            // Only the first press since the panel was opened slides it out, restores the title
            // and clears the three fields.
            if (clicks == 1) {
                MyAnimationUtil.animationRightOut(changepwdView, 350);
                MyAnimationUtil.animationLeftIn(setView, 350);
                title.setText(R.string.set);
                etPwd1.setText("");
                etPwd2.setText("");
                etPwd3.setText("");
            }
        } else if (pushView.getVisibility() == View.VISIBLE) {
            MyAnimationUtil.animationRightOut(pushView, 350);
            MyAnimationUtil.animationLeftIn(setView, 350);
            title.setText(R.string.set);
        } else {
            this.finish();
            LogUtil.log("==MineSetActivity.this.finish()==");
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back follows the same path as the title-bar back button.
        doBack();
    }

    @Override
    protected void onDestroy() {
        DataHandle.getIns().getActivityList().remove(this);
        // Dropping pending messages keeps a late reply from touching the views of this destroyed
        // activity. The static handler is cleared only if it still belongs to this instance, so a
        // newer instance keeps receiving.
        ownHandler.removeCallbacksAndMessages(null);
        if (handler == ownHandler) {
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Static entry point for request callbacks; it does nothing when no instance is alive.
     */
    public static void sendHandlerMessage(int msg, Object obj) {
        if (null != handler) {
            Message message = handler.obtainMessage(msg, obj);
            handler.sendMessage(message);
        }
    }

    /**
     * 初始化handler
     */
    private void initHandler() {
        // Created with the no-argument constructor during onCreate, so it is bound to the main
        // thread's looper. handleMessage therefore runs on the UI thread, whatever thread the
        // callback came from.
        handler = ownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Posted by sendReq. The progress dialog is skipped once the activity is
                    // finishing.
                    case 10:
                        if (!MineSetActivity.this.isFinishing())
                            MineSetActivity.this.showProgressDialog(MineSetActivity.this.getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    // Posted by onReqFail. The failing code travels in obj but is not read; the
                    // toast shows the message stored in DataHandle instead.
                    case 11:
                        MineSetActivity.this.dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        MineSetActivity.this.dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 13:
                        // Toasts only when the shared flag is false, then sets it true, so
                        // repeated 13s stay silent until a 14 sets it false again and dismisses
                        // the alert dialog.
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14:
                        if (DataHandle.getIns().getNetworkConnect()) {
                            MineSetActivity.this.disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    case 180: {
                        // 联系方式
                        MineSetActivity.this.dismissProgressDialog();
                        // Each reply case checks the shared DataHandle code: "1" means success,
                        // and anything else is handed to getCodeAnother.
                        if (DataHandle.getIns().getCode().equals("1")) {
                            MineSetActivity.this.tv_tell.setText(MineHandle.getIns().getMap().get("tel"));
                            MineSetActivity.this.tv_weixin.setText(MineHandle.getIns().getMap().get("wx"));
                            MineSetActivity.this.tv_email.setText(MineHandle.getIns().getMap().get("email"));
                        } else {
                            MineSetActivity.this.getCodeAnother(MineSetActivity.this);
                        }
                    }
                    break;
                    case 265: {
                        // 检查更新
                        MineSetActivity.this.dismissProgressDialog();
                        if (DataHandle.getIns().getCode().equals("1")) {
                            // Passes the newest and minimum versions, both parsed as floats, plus
                            // the download URL to the update manager, which decides whether to
                            // prompt.
                            updateManager.checkUpdate(Float.valueOf(DataHandle.getIns().getUpdate().getVersion()),Float.valueOf(DataHandle.getIns().getUpdate().getVersion_min()), DataHandle.getIns().getUpdate().getUrl(), 1);
                        } else {
                            MineSetActivity.this.getCodeAnother(MineSetActivity.this);
                        }
                    }
                    break;
                    case 401: {
                        // 修改密码
                        MineSetActivity.this.dismissProgressDialog();
                        if (DataHandle.getIns().getCode().equals("1")) {
                            LayoutUtil.toast("密码修改成功");
                            // The new password is not stored, and a remembered login password is
                            // cleared.
                            manager.updateLoginInfo();
                            // Returns to the settings panel through the same path as the back
                            // button, which also empties the fields.
                            doBack();
                        } else {
                            MineSetActivity.this.getCodeAnother(MineSetActivity.this);
                        }
                    }
                    break;
                    case 501: {
                        // 用户信息
                        MineSetActivity.this.dismissProgressDialog();
                        if (DataHandle.getIns().getCode().equals("1")) {
                            userInfo = DataHandle.getIns().getUserInfo();
                            if (userInfo != null) {
                                try {
                                    // Loads the three push flags and derives pushxiaoxisend. If
                                    // the reply flag is null, equals throws, the catch only logs
                                    // it, and the switches and password row are left unchanged.
                                    isPushArticle = userInfo.getIsPushArticle();
                                    isPushScheme = userInfo.getIsPushScheme();
                                    isPushXiaoXi = userInfo.getIsPushReply();
                                    pushxiaoxisend = isPushXiaoXi.equals("1") ? "0" : "1";
                                    refreshPushInfo();

                                    // 判断默认登陆方式，从而处理 修改密码可见性
                                    if (userInfo.getTel().length() > 11) {
                                        changePwdView.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    LogUtil.log("=e=" + e);
                                }
                            }
                        } else {
                            MineSetActivity.this.getCodeAnother(MineSetActivity.this);
                        }
                    }
                    break;
                    case 10103: {
                        // 推送设置更新
                        MineSetActivity.this.dismissProgressDialog();
                        if (DataHandle.getIns().getCode().equals("1")) {
                            // Uses the flags stored when the switch was tapped to decide which
                            // single field to update. Example: unchecking switch 2 left pushxiaoxi
                            // and pushScheme false and checkstate false, so isPushArticle becomes
                            // "0".
                            if (pushxiaoxi) {
                                isPushXiaoXi = isxiaoxiopen ? "1" : "0";
                                pushxiaoxisend = isxiaoxiopen ? "0" : "1";
                            } else {
                                if (pushScheme) {
                                    isPushScheme = checkstate ? "1" : "0";
                                } else {
                                    isPushArticle = checkstate ? "1" : "0";
                                }
                            }
                            // The reply flag goes into the in-memory user info, while the article
                            // and scheme flags are written to the database.
                            DataHandle.getIns().getUserInfo()
                                    .setIsPushReply(isPushXiaoXi);
                            manager.updateUserInfo_push(isPushArticle, isPushScheme);
                        } else {
                            MineSetActivity.this.getCodeAnother(MineSetActivity.this);
                        }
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
    public void onReqSuc(int msg) {
        // Passes the request's own code straight through as the message code, which selects the
        // matching handler case.
        sendHandlerMessage(msg, null);
    }

    @Override
    public void onReqFail(int msg) {
        // Every failure maps to 11, with the request code carried as the message object.
        sendHandlerMessage(11, msg);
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
     * Required by ResponseCallback; this screen ignores the bitmap.
     */
    @Override
    public void setSelBitmap(Bitmap map) {
    }


    /**
     * The two text links open the same text screen and differ only in the "type" extra, 1 or 2.
     */
    private void toContentActivity() {
        findViewById(R.id.tv_ys).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineSetActivity.this, HintTextActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_xy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineSetActivity.this, HintTextActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

    }
}
