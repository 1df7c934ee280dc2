/*
 * Shows the detail of one scheme plan. onCreate reads rpn_id, res_id and usehis from the launching
 * intent, installs a static Handler, sends one of two read requests and then builds two
 * QuickAdapters, one for user head icons and one for plan positions. Every ResponseCallback method
 * posts through sendHandlerMessage, so each result is handled on the main thread in handleMessage,
 * keyed by its message code. Codes 14020 and 14023 pull the parsed detail from FDataHandle into
 * bean and refill both adapters. The click handlers open comment, evaluation, explanation,
 * plan-setting and web screens, and most of them do nothing until bean is set.
 */
package com.jallazo.aijia_1.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.SchemeView.SchemeEvaluateActivity;
import com.jallazo.aijia_1.SchemeView.SchemeWebViewActivity;
import com.jallazo.aijia_1.SchemeView.UseCommentActivity;
import com.jallazo.aijia_1.Socail.MyListView;
import com.jallazo.aijia_1.bean.FSchemeEvalateBean;
import com.jallazo.aijia_1.bean.FSchemePlanDetail;
import com.jallazo.aijia_1.bean.FSchemePositionBean;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.ConvertUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

//我的计划详情
@ContentView(R.layout.activity_myplandetail)
public class MyPlanDetailActivity extends BaseActivity implements ResponseCallback {
    @ViewInject(R.id.fl_parent)
    private FrameLayout fl_parent;
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.right)
    private TextView right;
    @ViewInject(R.id.iv_cover)
    private ImageView iv_cover;
    @ViewInject(R.id.tv_suggest)
    private TextView tv_suggest;
    @ViewInject(R.id.tv_finishnum)
    private TextView tv_finishnum;
    @ViewInject(R.id.tv_finished_txt)
    private TextView tv_finished_txt;
    @ViewInject(R.id.tv_target)
    private TextView tv_target;
    @ViewInject(R.id.tv_duration)
    private TextView tv_duration;
    @ViewInject(R.id.gridview_usericon)
    private GridView gridview_usericon;
    @ViewInject(R.id.lv_myplan)
    private MyListView lv_myplan;
    @ViewInject(R.id.tv_schemetiefa)
    private TextView tv_schemetiefa;
    @ViewInject(R.id.ll_headview)
    private LinearLayout ll_headview;
    @ViewInject(R.id.tv_changeplan)
    private TextView tv_changeplan;
    @ViewInject(R.id.ll_users)
    private LinearLayout ll_users;
    @ViewInject(R.id.ll_topback)
    private LinearLayout ll_topback;
    @ViewInject(R.id.ll_start)
    private LinearLayout ll_start;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.rl_scenetitle)
    private RelativeLayout rl_scenetitle;

    /**
     * Created once in initusericon and initplan. The message handler clears and refills them, so
     * they must exist before any 14020 or 14023 message is handled.
     */
    private QuickAdapter<String> usericonadapter;
    private QuickAdapter<FSchemePositionBean> planadapter;
    /**
     * Replaced by the lists taken from bean when a detail arrives. planlist is what list clicks
     * index by position, so it has to hold the same entries that were added to planadapter.
     */
    public List<String> usericonlist = new ArrayList<>();
    public List<FSchemePositionBean> planlist = new ArrayList<>();
    /**
     * Null until a 14020 or 14023 message succeeds; the click handlers return early while it is
     * null.
     */
    private FSchemePlanDetail bean;
    /**
     * Starts as an empty bean, so right() never sees null before a response arrives. The 14020
     * case replaces it with the bean from FDataHandle.
     */
    public FSchemeEvalateBean schemeEvalateBean = new FSchemeEvalateBean();
    /**
     * Shared by every click handler; each one builds a fresh Intent into it just before starting
     * an activity.
     */
    private Intent intent;
    private String rpn_id = "";
    private String res_id = "";
    /**
     * Picks the request in getData and the use-history title. It stays false when the intent has
     * no extras or lacks the key.
     */
    private Boolean usehis = false;
    /**
     * Only one instance receives messages: every onCreate replaces this static handler, so
     * sendHandlerMessage reaches the most recently created screen, and calls made while no
     * screen holds it are dropped.
     */
    private static Handler handler;
    /**
     * The handler this instance installed, kept so that onDestroy can tell whether the static
     * handler still belongs to this screen.
     */
    private Handler ownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any view field is touched, since the annotated fields stay
        // null until then.
        ViewUtils.inject(this);

        // The handler is installed before getData sends a request, so responses posted through
        // sendHandlerMessage are not dropped. The default Handler constructor binds it to the main
        // thread's looper, so messages run only after onCreate returns, by which time init has
        // built the adapters.
        initHandler();
        ownHandler = handler;

        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("计划详情");

        right.setText("评价");

        // The dialog stays up until a result, failure or timeout message dismisses it.
        showProgressDialog("加载中");

        // Without extras both ids stay empty and usehis stays false, so the plan request is sent
        // with an empty rpn_id.
        if (getIntent().getExtras() != null) {
            rpn_id = getIntent().getStringExtra("rpn_id");
            res_id = getIntent().getStringExtra("res_id");
            usehis = getIntent().getBooleanExtra("usehis", false);
        }
        getData();
        init();
        //皮肤：
        fl_parent.setBackgroundResource(getBackResource());
        tv_title.setTextColor(MySkin.getMainTextColor(this));
        tv_suggest.setTextColor(MySkin.getSecondTextColor(this));
        ll_topback.setBackgroundColor(MySkin.getSecondTranBack(this));
        ll_users.setBackgroundColor(MySkin.getThirdBannerColor(this));
        rl_scenetitle.setBackgroundColor(MySkin.getSmallBannerColor(this));


    }


    private void init() {
        initusericon();
        initplan();
    }

    //获取数据
    public void getData() {
        // Sends one read request with this activity as the callback: use-history mode asks by
        // res_id, otherwise by rpn_id. The refresh message 14022 calls this again, which repeats
        // the same choice.
        if (!usehis) {
            MyRequestUtil.getIns().reqSchemePlanRead(rpn_id, this);
        } else {
            title.setText("最近使用");
            MyRequestUtil.getIns().reqSchemeUseHisRead(res_id, this);
        }
    }


    /**
     * Builds the head-icon grid over usericonlist. The detail messages fill it later, with at most
     * nine icons.
     */
    public void initusericon() {
        gridview_usericon.setFocusable(false);
        usericonadapter = new QuickAdapter<String>(this, R.layout.item_usericon, usericonlist) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setImageUrl2(R.id.iv_icon, item);
            }
        };
        gridview_usericon.setAdapter(usericonadapter);
        gridview_usericon.setFocusable(false);
        usericonadapter.notifyDataSetChanged();

        // The tapped position is not used; every icon opens the same comment list for the scheme's
        // rcn_id, with showpie set to false.
        gridview_usericon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (bean == null) return;
                intent = new Intent(MyPlanDetailActivity.this, UseCommentActivity.class);
                intent.putExtra("rcn_id", bean.getRcn_id());
                intent.putExtra("showpie", false);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the position list. Each row shows the position's title, cover and number, plus a
     * finished mark driven by getTmpisUse, which only the 14023 case sets from saved preferences.
     */
    public void initplan() {
        lv_myplan.setFocusable(false);
        planadapter = new QuickAdapter<FSchemePositionBean>(this, R.layout.item_plandetail_plan, planlist) {
            @Override
            protected void convert(BaseAdapterHelper helper, FSchemePositionBean item) {
                helper.setText(R.id.tv_name, item.getRee_title())
                        .setImageUrl(R.id.iv_back, item.getRee_cover())
                        .setTextColor(R.id.tv_num, MySkin.getMainTextColor(context))
                        .setText(R.id.tv_num, item.getPosition() + "")
                        .setVisible(R.id.iv_finish, item.getTmpisUse())
                        .setBackgroundColor(R.id.rl_backimg, MySkin.getMainBannerColor(context));
            }
        };
        lv_myplan.setAdapter(planadapter);
        lv_myplan.setFocusable(false);
        planadapter.notifyDataSetChanged();

        // Reads the tapped entry from planlist at the row's position. It passes that entry's ids,
        // URLs, strength range, storage mode and cover, together with the scheme and recipe titles
        // from bean, and labels the caller with From set to plandetail.
        lv_myplan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (bean == null) return;
                intent = new Intent(MyPlanDetailActivity.this, SchemeWebViewActivity.class);
                intent.putExtra("rcn_id", bean.getRcn_id());
                intent.putExtra("res_id", res_id);
                intent.putExtra("ree_id", planlist.get(position).getRee_id());
                intent.putExtra("ree_title", planlist.get(position).getRee_title());
                intent.putExtra("platform_url", planlist.get(position).getPlatform_url());
                intent.putExtra("url", planlist.get(position).getUrl());
                intent.putExtra("ree_recipe_mode_storage", planlist.get(position).getRee_recipe_mode_storage());
                LogUtil.log("=getString(ree_recipe_mode_storage)=" + planlist.get(position).getRee_recipe_mode_storage());
                intent.putExtra("ree_strength_max", planlist.get(position).getRee_strength_max());
                intent.putExtra("ree_strength_min", planlist.get(position).getRee_strength_min());
                intent.putExtra("ree_cover", planlist.get(position).getRee_cover());
                intent.putExtra("rcn_title", bean.getRcn_title());
                intent.putExtra("res_title", bean.getRes_title());
                intent.putExtra("From", "plandetail");
                LogUtil.log("=MyPlanDetailActivity====ree_id=" + planlist.get(position).getRee_id() + "=rcn_id=" + bean.getRcn_id() + "=res_id=" + res_id);
                startActivity(intent);
            }
        });
    }


    @OnClick(R.id.back)
    private void back(View view) {
        finish();
    }

    /**
     * Opens the evaluation screen with the ids and name from schemeEvalateBean. The button is made
     * visible only after a 14020 reply whose mee_id is non-empty.
     */
    @OnClick(R.id.right)
    private void right(View view) {
        if (schemeEvalateBean != null) {
            intent = new Intent(this, SchemeEvaluateActivity.class);
            intent.putExtra("mee_id", schemeEvalateBean.getMee_id());
            intent.putExtra("rpn_id", schemeEvalateBean.getRpn_id());
            intent.putExtra("title", schemeEvalateBean.getMee_name());
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_detailexplain)
    private void tv_detailexplain(View view) {
        // Opens the scheme's detail explanation by rcn_id.
        if (bean == null) return;
        intent = new Intent(this, SchemeDetailGroupActivity.class);
        intent.putExtra("rcn_id", bean.getRcn_id());
        startActivity(intent);
    }


    @OnClick(R.id.tv_changeplan)
    private void tv_changeplan(View view) {
        // Opens plan settings with this plan's rpn_id and with the remaining days and push-remind
        // value from bean. The 14023 case hides this button.
        if (bean == null) return;
        intent = new Intent(this, SetPlanActivity.class);
        intent.putExtra("rpn_id", rpn_id);
        intent.putExtra("rpn_surplus_days", bean.getRpn_surplus_days());
        intent.putExtra("rpn_push_remind", bean.getRpn_push_remind());
        LogUtil.log("=rpn_rest_days=" + bean.getRpn_rest_days() + "=rpn_push_remind=" + bean.getRpn_push_remind());
        startActivity(intent);
    }

    @OnClick(R.id.ll_headview)
    private void ll_headview(View view) {
        // The header, the users strip and the icon grid all open the same comment list.
        if (bean == null) return;
        intent = new Intent(this, UseCommentActivity.class);
        intent.putExtra("rcn_id", bean.getRcn_id());
        intent.putExtra("showpie", false);

        startActivity(intent);
    }

    @OnClick(R.id.ll_users)
    private void ll_users(View view) {
        // Unlike the header, this also requires a non-empty rcn_id before opening the comment
        // list.
        if (bean != null && !StringUtil.isStringEmpty(bean.getRcn_id())) {
            intent = new Intent(this, UseCommentActivity.class);
            intent.putExtra("rcn_id", bean.getRcn_id());
            intent.putExtra("showpie", false);
            startActivity(intent);
        }
    }


    public static void sendHandlerMessage(int what, Object obj) {
        // Posts to whichever handler is installed at the moment; with none installed the call does
        // nothing. Any thread may call it, because the message then runs on the handler's looper.
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Codes 10 to 14 are request and network states from this class and DataHandle;
                // the larger codes are the request types that onReqSuc passes through unchanged.
                switch (msg.what) {
                    case 11://请求失败
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 13:
                        // Cases 13 and 14 use the shared network flag as a latch. Case 13 toasts
                        // only while the flag is false and then sets it, so repeated 13 messages
                        // toast once. Case 14 acts only while the flag is true and resets it,
                        // which re-arms the toast.
                        if (!DataHandle.getIns().getNetworkConnect()) {//没网状态执行一次
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);

                        }
                        break;
                    case 14:
                        if (DataHandle.getIns().getNetworkConnect()) {//从没网恢复正常时候执行 一次
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    case 12://请求超时
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 10://发送请求
                        // The sending dialog is not shown once the activity is finishing.
                        if (!isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 14020://显示方案计划
                        // Fills the full plan view. On a non-success code getCodeAnother handles
                        // the reply instead, and the progress dialog is dismissed in both
                        // branches.
                        if (StringUtil.isSuccessCodeNomal()) {
                            schemeEvalateBean = FDataHandle.getIns().getSchemeEvalateBean();
                            // The evaluation prompt and the right button appear only when mee_id
                            // is both non-null and non-empty; a null or an empty mee_id hides the
                            // button.
                            if (schemeEvalateBean.getMee_id() != null) {
                                if (!StringUtil.isStringEmpty(schemeEvalateBean.getMee_id())) {
                                    ShowCommentView();
                                    right.setVisibility(View.VISIBLE);
                                } else {
                                    right.setVisibility(View.GONE);
                                }
                            } else {
                                right.setVisibility(View.GONE);
                            }

                            bean = FDataHandle.getIns().getSchemePlanDetail();
                            Glide.with(MyPlanDetailActivity.this).load(bean.getRcn_cover()).into(iv_cover);

                            if (usehis) {
                                tv_title.setText(bean.getRcn_title() + "计划");
                            } else {
                                tv_title.setText(bean.getRcn_title() + "计划");

                            }
                            tv_schemetiefa.setText(bean.getRes_title());
                            // With cycle times 3, the text reads 当前第3周期 followed by the cycle
                            // content in parentheses after 建议.
                            tv_suggest.setText("当前" + "第" + bean.getRpn_cycle_times() + "周期" + "(建议" + bean.getRpn_cycle_content() + ")");
                            tv_finishnum.setText(bean.getUsr_count() + "人");


                            // The first number in the string is highlighted, then the last
                            // occurrence of the total's text. With surplus "5" and total "12" the
                            // text is "距完成本次周期还需 5 天，您已经坚持 12 天", so the spans are 10..11 and
                            // 20..22.
                            String str = "距完成本次周期还需 " + bean.getRpn_surplus_days() + " 天，您已经坚持 " + bean.getRpn_total_finish_days() + " 天";
                            // indexOf finds the first place the surplus text appears and
                            // lastIndexOf the last place the total's text appears.
                            int bstart = str.indexOf(bean.getRpn_surplus_days());
                            int bend = bstart + bean.getRpn_surplus_days().length();
                            // The surplus number is inserted before the total, and the fixed text
                            // has no digits. So indexOf lands on the surplus and lastIndexOf on
                            // the total even when one number contains the other, for example
                            // surplus 1 and total 12.
                            int cstart = str.lastIndexOf(bean.getRpn_total_finish_days());
                            int cend = cstart + bean.getRpn_total_finish_days().length();
                            SpannableStringBuilder style = new SpannableStringBuilder(str);
                            // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at a span's end takes
                            // the colour, and text inserted at its start does not.
                            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_login)), bstart, bend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_login)), cstart, cend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            tv_target.setText(style);
                            tv_duration.setText("总时长" + bean.getRes_recipe_num() + "分钟");
                            usericonlist = bean.getUserheadimglist();
                            usericonadapter.clear();
                            List<String> usericonlist2 = new ArrayList<>();
                            // Only the first nine head icons are added to the grid. For example, a
                            // list of 12 gives icons 0 to 8, while a list of 9 or fewer is added
                            // whole.
                            if (usericonlist.size() > 9) {
                                for (int i = 0; i < 9; i++) {
                                    usericonlist2.add(usericonlist.get(i));
                                }
                                usericonadapter.addAll(usericonlist2);
                            } else {
                                usericonadapter.addAll(usericonlist);
                            }
                            usericonadapter.notifyDataSetChanged();
                            // planlist and the adapter are refilled from the same list, so click
                            // positions keep matching the rows.
                            planlist = bean.getSchemePositionBeanList();
                            planadapter.clear();
                            planadapter.addAll(planlist);
                            planadapter.notifyDataSetChanged();
                        } else {
                            getCodeAnother(MyPlanDetailActivity.this);
                        }
                        dismissProgressDialog();
                        break;
                    case 14025:
                        // A 14025 message closes this screen.
                        finish();
                        break;
                    case 14022://刷新
                        // Refresh shows the dialog again and repeats the request chosen by usehis.
                        showProgressDialog("加载中...");
                        getData();
                        break;
                    case 14023:
                        // Fills the reduced use-history view. The cycle target and change-plan
                        // button are hidden, the count label is switched, and the rows are marked
                        // from preferences.
                        if (StringUtil.isSuccessCodeNomal()) {
                            bean = FDataHandle.getIns().getSchemePlanDetail();
                            Glide.with(MyPlanDetailActivity.this).load(bean.getRcn_cover()).into(iv_cover);
                            tv_title.setText(bean.getRcn_title() + "计划");
                            tv_finishnum.setText(bean.getUsr_count() + "人");
                            tv_finished_txt.setText("正在使用");
                            tv_target.setVisibility(View.GONE);
                            tv_changeplan.setVisibility(View.GONE);
                            tv_duration.setText("总时长" + bean.getRes_recipe_num() + "分钟");
                            usericonlist = bean.getUserheadimglist();
                            usericonadapter.clear();
                            List<String> usericonlist2 = new ArrayList<>();
                            if (usericonlist.size() > 9) {
                                for (int i = 0; i < 9; i++) {
                                    usericonlist2.add(usericonlist.get(i));
                                }
                                usericonadapter.addAll(usericonlist2);
                            } else {
                                usericonadapter.addAll(usericonlist);
                            }
                            usericonadapter.notifyDataSetChanged();
                            planlist = bean.getSchemePositionBeanList();

                            String tmp_ree_day = MySharedPreferences.getIns().getString("tmp_ree_day", "");
                            String tmp_ree_id = MySharedPreferences.getIns().getString("tmp_ree_id", "");
                            // If the date check throws, or an entry has a null ree_id, marking
                            // stops at that point. The exception is ignored and the list is still
                            // shown.
                            try {
                                // When ConvertUtils.IsYesterday returns false for the saved
                                // tmp_ree_day, only the position whose ree_id equals the saved
                                // tmp_ree_id is marked and all others are cleared. When it returns
                                // true, the saved id is emptied and the marks are left as
                                // received.
                                if (!ConvertUtils.IsYesterday(tmp_ree_day)) {
                                    for (int i = 0; i < planlist.size(); i++) {
                                        if (planlist.get(i).getRee_id().equals(tmp_ree_id)) {
                                            planlist.get(i).setTmpisUse(true);
                                        } else {
                                            planlist.get(i).setTmpisUse(false);
                                        }
                                        LogUtil.log(i + "=getTmpisUse=" + planlist.get(i).getTmpisUse());
                                    }
                                } else {
                                    MySharedPreferences.getIns().putString("tmp_ree_id", "");
                                }
                            } catch (Exception e) {
                            }
                            planadapter.notifyDataSetChanged();
                            // The adapter is cleared and refilled from planlist so the updated
                            // marks are rendered.
                            planadapter.clear();
                            planadapter.addAll(planlist);
                            planadapter.notifyDataSetChanged();
                            dismissProgressDialog();
                        } else {
                            getCodeAnother(MyPlanDetailActivity.this);
                            dismissProgressDialog();
                        }

                        break;
                    default:
                        break;
                }
                // Every message, handled or not, is passed on to the base Handler afterwards.
                super.handleMessage(msg);
            }
        };
    }


    @Override
    public void onReqSuc(int type) {
        // Uses the request type as the message code, so the type alone decides which case handles
        // the reply.
        sendHandlerMessage(type, null);

    }

    @Override
    public void onReqFail(int type) {
        // The type is attached as obj, but case 11 does not read it; it shows the message held by
        // DataHandle.
        sendHandlerMessage(11, type);
    }

    @Override
    public void onTimeOut() {
        sendHandlerMessage(12, null);
    }

    @Override
    public void sendReq() {
        // Runs when a request goes out; case 10 then shows the sending dialog.
        sendHandlerMessage(10, null);
    }

    @Override
    public void setSelBitmap(Bitmap bitmap) {

    }

    /**
     * Shown by the 14020 case when mee_id is non-empty. The positive button opens the same
     * evaluation screen as right(), and the negative one only closes the dialog.
     */
    private void ShowCommentView() {
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setIcon(R.drawable.svg_aijialogo80);
        normalDialog.setTitle("您已经完成该计划，先去评价吧");
        normalDialog.setMessage("评价后可以获得健康值或其他奖励哦");
        normalDialog.setPositiveButton("立即评价",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (schemeEvalateBean != null) {
                            intent = new Intent(MyPlanDetailActivity.this, SchemeEvaluateActivity.class);
                            intent.putExtra("mee_id", schemeEvalateBean.getMee_id());
                            intent.putExtra("rpn_id", schemeEvalateBean.getRpn_id());
                            intent.putExtra("title", schemeEvalateBean.getMee_name());
                            startActivity(intent);
                        }
                    }
                });
        normalDialog.setNegativeButton("稍候评价",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        normalDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The static handler is cleared only if it is still the one this instance installed. That
        // way, destroying an older screen after a newer one was created leaves the newer handler
        // working. Pending messages are removed so that none reach the destroyed screen.
        if (handler != null && handler == ownHandler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

     @Override
    protected void onResume() {
        super.onResume();

    }

}
