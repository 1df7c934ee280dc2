/*
 * Shows the signed-in user's personal-center page and routes its taps to other screens. Each time
 * the page becomes visible it re-reads the login flag, recolors the header from the skin, and
 * sends profile, message-read and about-us requests; a signed-out user gets the default avatar and
 * nickname instead. Request callbacks post their type code through the static handler. The
 * handler's switch then fills views, shows the badge or opens screens. The handler exists only
 * between onCreateView and onDestroyView, and messages posted outside that window are dropped.
 */
package com.jallazo.aijia_1.newtab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zalnebex.aijialibrary.ItemGroup;
import com.zalnebex.aijialibrary.utils.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.MainActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.ConsultActivity;
import com.jallazo.aijia_1.bean.FContactUsBean;
import com.jallazo.aijia_1.bean.FMessageReadBean;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.fragment.BaseFragment;
import com.jallazo.aijia_1.home.MySchemePlanActivity;
import com.jallazo.aijia_1.home.ShowWebActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.mine.AijiaTuijianActivity;
import com.jallazo.aijia_1.mine.MessageCenterActivity;
import com.jallazo.aijia_1.mine.MyCollectActivity;
import com.jallazo.aijia_1.mine.MyDeviceActivity;
import com.jallazo.aijia_1.mine.MyPostActivity;
import com.jallazo.aijia_1.mine.MyRecentActivity;
import com.jallazo.aijia_1.mine.MyUserInfoActivity;
import com.jallazo.aijia_1.mine.WebViewActivity;
import com.jallazo.aijia_1.mine.old.MineSetActivity;
import com.jallazo.aijia_1.util.BadgeView;
import com.jallazo.aijia_1.util.ConvertUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.imageloader.ImageLoaderWrapper;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;

/**
 * 功能说明：用于显示个人中心
 */
public class MineFragment extends BaseFragment {
    /**
     * Static so that code holding no reference to this fragment can post to it through
     * sendHandlerMessage. It points at the handler of the instance whose view was created most
     * recently, and is cleared when that view is destroyed.
     */
    private static Handler handler;
    /**
     * This instance's handler, kept apart from the static field so onDestroyView can purge its own
     * queue and clear the static field only if it still points here.
     */
    private Handler ownHandler;
    @BindView(R.id.mine_img_head)
    CircleImageView mineImgHead;
    @BindView(R.id.mine_txt_name)
    TextView mineTxtName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.mine_layout_head)
    LinearLayout mineLayoutHead;
    /**
     * Set in onCreateView and released last in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_tuijian)
    TextView tvTuijian;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_coins)
    TextView tvCoins;
    @BindView(R.id.iv_enddate)
    ImageView ivEnddate;
    @BindView(R.id.item_notice)
    ItemGroup item_notice;
    /**
     * Static, so the about-us request goes out at least once per process. It is cleared before the
     * request is sent; the request is sent again on a later show while this instance has no
     * about-us data.
     */
    static boolean RefreshAll = true;
    @BindView(R.id.viewtop)
    View viewtop;
    @BindView(R.id.tou)
    RelativeLayout tou;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.title)
    TextView title;
    private SQLiteDataBaseManager manager;
    private ImageLoaderWrapper.DisplayOption option;
    /**
     * Copied from the "isLogin_" preference in onCreateView and again on each visibility change;
     * it decides between requesting profile data and showing the default avatar.
     */
    private boolean isLogin = false;
    private boolean isBindDevice = false;
    private boolean isBindService = false;
    /**
     * Null until a 501 reply runs refreshUserInfo, so the settings click attaches push flags only
     * after that.
     */
    private UserInfo userInfo;
    private String agencyCode;
    /**
     * Reused by every navigation branch; each branch builds a new Intent before starting it.
     */
    private Intent intent;
    Context context;
    /**
     * Created in initView on top of the notice row, and filled and shown by the 12009 reply.
     */
    private BadgeView badgeView;
    @BindView(R.id.item_mydevice)
    ItemGroup itemMydevice;
    /**
     * Starts empty and is replaced by the coupon link from the 12009 reply; the coupon tap passes
     * whatever value it holds at that moment.
     */
    private String copounUrl = "";
    @BindView(R.id.item_joinus)
    ItemGroup item_joinus;
    /**
     * Null until a successful 180 reply, so the join-us tap does nothing before then and the next
     * visible hint repeats the about-us request.
     */
    FContactUsBean fContactUsBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Views are bound here and released in onDestroyView, which also clears the static
        // handler.
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        initHandler();
        isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);
        initView();
        return view;
    }

    /**
     * Needs context from onCreateView, and item_notice already bound, since the badge is attached
     * to that row.
     */
    private void initView() {
        badgeView = new BadgeView(context, item_notice);
        right.setVisibility(View.VISIBLE);
        title.setText("个人中心");
        title.setVisibility(View.VISIBLE);
        right.setText("设置");
    }

    /**
     * 用于暴露给外部发送hanler
     *
     * @param what 类型
     * @param obj  数据
     */
    public static void sendHandlerMessage(int what, Object obj) {
        // Messages sent while no view exists are dropped silently.
        if (handler != null) {
            // For example, onReqFail(501) arrives here as what 11 with obj 501.
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = ownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Codes 10 to 14 are generic request and network events; other codes are the
                // request type forwarded unchanged by onReqSuc. Unmatched codes fall through to
                // super.handleMessage.
                switch (msg.what) {
                    // 发送请求前
                    case 10:
                        showProgressDialog(getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    // 请求失败
                    case 11:
                        // obj carries the failed request type, but the toast text comes from
                        // DataHandle's last message.
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    // 请求超时
                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    // 网络变化的handler
                    case 13:
                        // Cases 13 and 14 change the shared connectivity flag only when it
                        // differs, so case 13's toast appears once per change rather than once per
                        // message.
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
                    // 读取用户信息
                    case 501:
                        // On success the profile views are refreshed from DataHandle; otherwise
                        // getCodeAnother handles the reply code. The progress dialog is dismissed
                        // either way.
                        if (isSuccessCodeNomal()) {
                            refreshUserInfo();
                        } else {
                            getCodeAnother(getContext());
                        }
                        dismissProgressDialog();
                        break;
                    // 爱加推荐
                    case 199:
                        if (isSuccessCodeNomal()) {
                            // Opens the recommendation page with the shop URL and share URL stored
                            // in DataHandle by this reply.
                            String URL = DataHandle.getIns().getWebShopurl();
                            MobclickAgent.onEvent(context, "4_my_aijiatuijian");
                            intent = new Intent(context, AijiaTuijianActivity.class);
                            intent.putExtra("url", URL);
                            intent.putExtra("title", "爱加推荐");
                            intent.putExtra("shareurl", DataHandle.getIns().getShopshareurl());
                            startActivity(intent);

                        } else {
                            getCodeAnother(getContext());
                        }

                        dismissProgressDialog();
                        break;
                    // 关于我们
                    case 180:
                        // Success is tested here by comparing the code with "1" directly, not
                        // through isSuccessCodeNomal.
                        if (DataHandle.getIns().getCode().equals("1")) {
                            fContactUsBean = FDataHandle.getIns().getContactUsBean();
                            if (fContactUsBean != null) {
                                // The join-us row is hidden only when the returned link is empty;
                                // otherwise it keeps its current visibility.
                                if (StringUtil.isStringEmpty(fContactUsBean.getJoin_us())) {
                                    item_joinus.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            getCodeAnother(getContext());
                        }
                        dismissProgressDialog();
                        break;

                    case 10006:
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                        } else {
                            getCodeAnother(getContext());
                        }
                        break;

                    case 12002:
                        new ArrayList<>();
                        // Only the failure path does anything; an exception thrown while checking
                        // the code is also sent to getCodeAnother.
                        try {
                            if (!isSuccessCodeNomal()) {
                                getCodeAnother(getContext());
                            }
                        } catch (Exception e) {
                            getCodeAnother(getContext());
                        }
                        break;
                    // 消息已读信息
                    case 12009:
                        if (isSuccessCodeNomal()) {
                            //通知 主界面 刷新
                            MainActivity.sendHandlerMessage(9, null);
                            FMessageReadBean bean = new FMessageReadBean();
                            bean = FDataHandle.getIns().getMessageReadBean();
                            // With no stored bean the dialog is dismissed and the method returns
                            // early, skipping super.handleMessage.
                            if (bean == null) {
                                dismissProgressDialog();
                                return;
                            }
                            copounUrl = bean.getCon_url();
                            tvCoupon.setText("" + bean.getCon_count());
                            tvCoins.setText("" + bean.getUsr_ideal_money());
                            // The constant goes first in the comparison, so a null warning flag
                            // hides the icon instead of throwing.
                            ivEnddate.setVisibility("1".equals(bean.getCon_is_warning()) ? View.VISIBLE : View.GONE);
                            // The badge shows the sum of both unread counts, for example meeCount
                            // "2" and sryCount "3" give "5".
                            int nums = ConvertUtils.toInt(bean.getMeeCount()) + ConvertUtils.toInt(bean.getSryCount());
                            badgeView.setText(nums + "");
                            badgeView.setTextSize(10);
                            badgeView.setBadgeMargin(25);
                            badgeView.setBadgePosition(6);
                            // The badge is shown when either count is positive, and hidden when
                            // both are zero.
                            if (ConvertUtils.toInt(bean.getMeeCount()) > 0 || ConvertUtils.toInt(bean.getSryCount()) > 0) {
                                badgeView.show();
                            } else {
                                badgeView.hide();
                            }
                        } else {
                            getCodeAnother(getContext());
                        }
                        dismissProgressDialog();
                        break;

                    case 14046:
                        if (!isSuccessCodeNomal()) {
                            getCodeAnother(getContext());
                        }
                        dismissProgressDialog();
                        break;

                    // 每日任务页面
                    case 140301:
                        if (isSuccessCodeNomal()) {
                            // Opens the daily-task page whose URL this reply stored in
                            // FDataHandle; the request comes from the coin tap.
                            String url = FDataHandle.getIns().getDailyTaskWeb();
                            intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } else {
                            getCodeAnother(getContext());
                        }

                        dismissProgressDialog();
                        break;

                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * 显示登陆的用户信息
     */
    private void refreshUserInfo() {
        // Any exception ends the remaining updates silently, for example a null machine-bind flag
        // at the equals call leaves the device hint unchanged.
        try {
            userInfo = DataHandle.getIns().getUserInfo();
            Glide.with(this).load(userInfo.getHeadUrl()).into(mineImgHead);
            mineTxtName.setText(StringUtil.isStringEmpty(userInfo.getNickName()) ? getResources().getString(R.string.mine_nickname) : userInfo.getNickName());
            // The ID line is shown only when a nickname exists, and blank otherwise.
            tvId.setText(StringUtil.isStringEmpty(userInfo.getNickName()) ? "" : "ID:" + userInfo.getCouponCode());
            // The nickname is saved to preferences so other screens can read it without a request.
            MySharedPreferences.getIns().putString("username", userInfo.getNickName());//保存用户名
            isBindDevice = userInfo.getIsMachineBind().equals("1");
            isBindService = !StringUtil.isStringEmpty(userInfo.getCodeEmployee());//是否绑定了管家
            itemMydevice.setHintText(userInfo.getIsMachineBind().equals("1") ? "已绑定" : "未绑定");

        } catch (Exception e) {

        }
    }


    @Override
    public void onReqSuc(int type) {
        // The request type becomes the message code, which is how replies reach the matching case
        // in the handler.
        MineFragment.sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // All failures share code 11, with the failing type passed as the message object.
        MineFragment.sendHandlerMessage(11, type);
    }

    @Override
    public void onTimeOut() {
        MineFragment.sendHandlerMessage(12, null);
    }

    @Override
    public void sendReq() {
        MineFragment.sendHandlerMessage(10, null);
    }

    // 当fragment显示时
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before onCreateView or after onDestroyView, so view access below is guarded
        // by null checks on bound fields.
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.log("=SchemeFragment=setUserVisibleHint==" + isVisibleToUser);
        isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);
        if (viewtop != null) {
            viewtop.setBackgroundColor(MySkin.getMainBannerColor(context));
            tou.setBackgroundColor(MySkin.getMainBannerColor(context));
        }
        if (isVisibleToUser) {
            if (isLogin) {
                // Profile and message-read requests go out on each visible hint while logged in;
                // their replies update the views through the handler.
                MyRequestUtil.getIns().reqReadUserInfo2(this);
                MyRequestUtil.getIns().reqMessageRead("1", this);
            } else if (mineImgHead != null) {
                // Signed-out users see the app icon and the default nickname, whatever profile was
                // shown before.
                Glide.with(this).load(R.drawable.icon).into(mineImgHead);
                mineTxtName.setText(R.string.mine_nickname);
            }
            if (RefreshAll || fContactUsBean == null) {
                RefreshAll = false;
                MyRequestUtil.getIns().reqAbout(this);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler)
                handler = null;
        }
        // Unbinding comes after the handler cleanup, so no queued message reaches views that are
        // already released.
        unbinder.unbind();
    }

    @OnClick({R.id.right, R.id.mine_img_head, R.id.mine_txt_name, R.id.tv_tuijian, R.id.ll_coin, R.id.ll_fansconsume, R.id.item_notice, R.id.item_myplan, R.id.item_recent,
            R.id.item_mydevice, R.id.item_mycollection, R.id.item_mypost, R.id.item_myfeedback, R.id.item_joinus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right:
                intent = new Intent(context, MineSetActivity.class);
                // Push settings are passed only once a profile has loaded while logged in;
                // otherwise the settings screen opens without them.
                if (userInfo != null && isLogin) {
                    intent.putExtra("isPushArticle", userInfo.getIsPushArticle());
                    intent.putExtra("isPushScheme", userInfo.getIsPushScheme());
                }
                startActivity(intent);
                break;
            case R.id.mine_img_head:
            case R.id.mine_txt_name:
                intent = new Intent(context, MyUserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_tuijian:
                if (checkIsLogin())
                    MyRequestUtil.getIns().WebShop("2", this);

                break;
            case R.id.ll_fansconsume:
                if (checkIsLogin()) {
                    intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", copounUrl);
                    startActivity(intent);
                }
                break;
            case R.id.ll_coin:
                if (checkIsLogin()) {
                    // The daily-task page opens from case 140301 once this request's reply
                    // arrives.
                    MyRequestUtil.getIns().reqDailyTaskWeb(this);
                }
                break;
            case R.id.item_notice:
                if (checkIsLogin()) {
                    MobclickAgent.onEvent(context, "4_my_mynotice");
                    intent = new Intent(context, MessageCenterActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.item_myplan:
                if (checkIsLogin()) {
                    MobclickAgent.onEvent(context, "4_my_myplan");
                    intent = new Intent(context, MySchemePlanActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.item_recent:
                if (checkIsLogin()) {
                    MobclickAgent.onEvent(context, "4_my_myrecent");
                    intent = new Intent(context, MyRecentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.item_mydevice:
                if (checkIsLogin()) {
                    MobclickAgent.onEvent(context, "4_my_mydevice");
                    intent = new Intent(context, MyDeviceActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.item_mycollection:
                if (checkIsLogin()) {
                    MobclickAgent.onEvent(context, "mineCollect");
                    intent = new Intent(context, MyCollectActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.item_mypost:
                if (checkIsLogin()) {
                    MobclickAgent.onEvent(context, "4_my_mysend");
                    intent = new Intent(context, MyPostActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.item_joinus:
                // 关于我们信息尚未返回时不跳转
                if (fContactUsBean == null) {
                    break;
                }
                intent = new Intent(context, ShowWebActivity.class);
                // The link comes from the about-us reply; the row may already be hidden if that
                // link was empty.
                intent.putExtra("Url", fContactUsBean.getJoin_us());
                startActivity(intent);
                break;
            case R.id.item_myfeedback:
                MobclickAgent.onEvent(context, "4_my_feedback");
                intent = new Intent(context, ConsultActivity.class);
                // The consult screen is opened in feedback mode, and this row needs no login
                // check.
                intent.putExtra("IsFeedback", true);
                startActivity(intent);
                break;

        }
    }

}
