/*
 * Shows a scheme group's detail page: it reads rcn_id from the intent, requests the scheme detail,
 * the first evaluations and the first consultations, and fills headers, a rating meter and several
 * lists as the results arrive. Each request reports back through the ResponseCallback methods,
 * which post a message to a static Handler, and handleMessage reads the parsed data from
 * FDataHandle by message code and refreshes the matching adapter. Three tabs switch between the
 * usage view and two info lists that load on demand. In select mode, AddToPlan passes the chosen
 * scene back to the replying screens and closes this one; otherwise clicks open comment, consult,
 * web and plan screens.
 */
package com.jallazo.aijia_1.SchemeView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SelectScheme.SelectSchemeActivity;
import com.jallazo.aijia_1.Socail.MyListView;
import com.jallazo.aijia_1.adapter.SchemeGroupItemAdapter;
import com.jallazo.aijia_1.bean.FCoinBean;
import com.jallazo.aijia_1.bean.FConsultBean;
import com.jallazo.aijia_1.bean.FEvaluateBean;
import com.jallazo.aijia_1.bean.FIheBean;
import com.jallazo.aijia_1.bean.FSchemePositionBean;
import com.jallazo.aijia_1.bean.FSchemeReadBean;
import com.jallazo.aijia_1.bean.ReplayBean;
import com.jallazo.aijia_1.bean.SchemeInfoBean;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.constant.Constant;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.find.ReplayActivity;
import com.jallazo.aijia_1.home.SetPlanActivity;
import com.jallazo.aijia_1.home.ShowWebActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.CircularCounter;
import com.jallazo.aijia_1.util.ConvertUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;
import com.jallazo.aijia_1.util.sharepopwindow.ShareWindow;
import com.jallazo.aijia_1.util.skin.MySkin;
import com.jallazo.aijia_1.util.tanxingview.ElasticScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.activity_schemedetailgroup)
public class SchemeDetailGroupActivity extends BaseActivity implements ResponseCallback, SchemeGroupItemAdapter.SchemeGroupItemCallBack {

    @ViewInject(R.id.rl_lefttop)
    private LinearLayout rl_lefttop;
    @ViewInject(R.id.lv_schemeinfo)
    private MyListView lv_schemeinfo;
    @ViewInject(R.id.tv_infonodata)
    private TextView tv_infonodata;

    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.tv_use)
    private TextView tv_use;
    @ViewInject(R.id.tv_attention)
    private TextView tv_attention;
    @ViewInject(R.id.tv_othersuggest)
    private TextView tv_othersuggest;
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.right)
    private TextView right;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.listview_scene)
    private MyListView listview_scene;
    @ViewInject(R.id.tv_rcntitle)
    private TextView tv_rcntitle;
    @ViewInject(R.id.tv_rcncontent)
    private TextView tv_rcncontent;
    @ViewInject(R.id.tv_content)
    private TextView tv_content;
    @ViewInject(R.id.tv_comment)
    private TextView tv_comment;
    @ViewInject(R.id.tv_used)
    private TextView tv_used;
    @ViewInject(R.id.iv_cover)
    private ImageView iv_cover;
    @ViewInject(R.id.tv_usecomm)
    private TextView tv_usecomm;
    @ViewInject(R.id.tv_nocomment)
    private TextView tv_nocomment;
    @ViewInject(R.id.ll_useview)
    private LinearLayout ll_useview;
    @ViewInject(R.id.ll_commentview)
    private LinearLayout ll_commentview;
    @ViewInject(R.id.tv_allcomment)
    private TextView tv_allcomment;
    @ViewInject(R.id.tv_allcomments)
    private TextView tv_allcomments;
    @ViewInject(R.id.tv_allzixun)
    private TextView tv_allzixun;

    @ViewInject(R.id.tv_good)
    private TextView tv_good;
    @ViewInject(R.id.tv_nozixun)
    private TextView tv_nozixun;

    @ViewInject(R.id.tv_well)
    private TextView tv_well;
    @ViewInject(R.id.tv_bad)
    private TextView tv_bad;

    @ViewInject(R.id.scrollview)
    private ElasticScrollView scrollview;

    @ViewInject(R.id.meter)
    private CircularCounter meter;
    private String[] colors;

    @ViewInject(R.id.ll_wenxian)
    private LinearLayout ll_wenxian;

    /**
     * Opened in onCreate and used once there to load the stored user record that checkIsLogin
     * depends on.
     */
    private SQLiteDataBaseManager manager;
    private UserInfo userInfo;

    /**
     * Dismissed in the share-callback message case, so that case expects a share window to have
     * been assigned and shown.
     */
    ShareWindow shareWindow;

    @ViewInject(R.id.listview_zixun)
    private MyListView listview_zixun;

    @ViewInject(R.id.listview_wenxian)
    private MyListView listview_wenxian;
    @ViewInject(R.id.listview_comment)
    private MyListView listview_comment;

    @ViewInject(R.id.consultview)
    private LinearLayout consultview;
    private QuickAdapter<FConsultBean> consultdapter;
    /**
     * Backing list for consultdapter; the 14009 case replaces the reference with the fetched list
     * and refills the adapter.
     */
    private List<FConsultBean> consultBeanList = new ArrayList<>();

    private SchemeGroupItemAdapter schemeGroupItemAdapter;
    private QuickAdapter<FIheBean> wenxianadapter;
    private QuickAdapter<SchemeInfoBean> schemeInfoadapter;
    private Intent intent;

    /**
     * Starts as an empty bean so the adapters, the share action and the literature click handler
     * have a non-null source before the detail arrives; the 14006 case swaps in the fetched bean.
     */
    private FSchemeReadBean schemeReadBean = new FSchemeReadBean();
    /**
     * Guards the share-callback message case so the share report request is sent and the window
     * dismissed only on the first such message.
     */
    private Boolean isshared = true;

    /**
     * Scheme id from the launching intent; every request and every screen opened from here is
     * keyed by it, and it stays null if the intent has no extras.
     */
    private String rcn_id;
    private int commentheight;
    /**
     * Static so other code can reach the live page through sendHandlerMessage without holding a
     * reference to it; each new instance overwrites it in initHandler.
     */
    private static Handler handler;
    /**
     * This instance's own handler, kept so onDestroy can tell whether the static handler still
     * belongs to this page or has been taken over by a newer instance.
     */
    private Handler ownHandler;
    private QuickAdapter<FEvaluateBean> evaluateBeanQuickAdapter;
    private List<FEvaluateBean> evaluateBeanList = new ArrayList<>();
    private List<Map<String, Object>> list;
    /**
     * Holds the most recent 14048 result; the info list's item click indexes into it, so it must
     * match what the adapter currently shows.
     */
    private List<SchemeInfoBean> schemeInfoBean;
    /**
     * True when the page was opened to pick a scene rather than browse; it switches AddToPlan into
     * hand-back mode and is passed on to the item adapter and the web view screen.
     */
    private Boolean forSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any view access below, since it is what assigns the injected view
        // fields.
        ViewUtils.inject(this);

        // The next two steps must precede init, because init fires the network requests and their
        // callbacks post to the static handler, which has to exist by then.
        exitActivity(this);
        manager = new SQLiteDataBaseManager(this);
        userInfo = manager.getUserInfo();
        initHandler();
        // init also reads the injected views, so the skin colours applied below only restyle views
        // that already exist.
        init();
        getWindow().setBackgroundDrawableResource(getBackResource());

        tv_title.setTextColor(MySkin.getMainTextColor(this));
        tv_comment.setTextColor(MySkin.getSecondTextColor(this));
        tv_used.setTextColor(MySkin.getSecondTextColor(this));
        tv_rcntitle.setTextColor(MySkin.getMainTextColor(this));
        tv_rcncontent.setTextColor(MySkin.getMainTextColor(this));
        // Bold main colour on tv_use marks the usage tab as selected on entry, the same look
        // tv_use applies when clicked.
        tv_use.setTextColor(MySkin.getMainTextColor(this));
        tv_use.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_attention.setTextColor(MySkin.getSecondTextColor(this));
        tv_othersuggest.setTextColor(MySkin.getSecondTextColor(this));
        tv_infonodata.setTextColor(MySkin.getSecondTextColor(this));

        tv_usecomm.setBackgroundColor(MySkin.getSmallBannerColor(this));
        consultview.setBackgroundColor(MySkin.getSmallBannerColor(this));
        ll_wenxian.setBackgroundColor(MySkin.getSmallBannerColor(this));
        tv_nozixun.setTextColor(MySkin.getMainTextColor(this));
        tv_allcomments.setTextColor(MySkin.getMainTextColor(this));
        tv_allcomments.setBackgroundColor(MySkin.getMainTranBack(this));
        rl_lefttop.setBackgroundColor(MySkin.getMainTranBack(this));
        ll_commentview.setBackgroundColor(MySkin.getMainTranBack(this));
        tv_allzixun.setBackgroundColor(MySkin.getMainTranBack(this));

    }

    /**
     * Requests go out before the adapters are built, which works because the handler runs on this
     * main thread and cannot handle a response message until onCreate returns, by which time every
     * adapter below exists.
     */
    private void init() {
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("方案组");

        right.setVisibility(View.VISIBLE);
        right.setText("分享");
        if (getIntent().getExtras() != null) {
            // Extras are read only when present; without them rcn_id stays null and forSelect
            // stays false.
            rcn_id = getIntent().getStringExtra("rcn_id");
            forSelect = getIntent().getBooleanExtra("forSelect", false);
        }
        showMyDialog();

        MyRequestUtil.getIns().reqSchemeRead(rcn_id, this);
        // An empty type string asks for evaluations of every level, first page of five, matching
        // the empty type the all-comments link passes on.
        getEvaluate("");
        getConsult();
        initSchemeInfo();
        listview_scene.setFocusable(false);

        // Built on the placeholder bean's item list; the 14006 case hands it the fetched list
        // through SetList.
        schemeGroupItemAdapter = new SchemeGroupItemAdapter(schemeReadBean.getSchemeItemBeanList(), this, scrollview);
        schemeGroupItemAdapter.SetSelect(forSelect);
        listview_scene.setAdapter(schemeGroupItemAdapter);
        schemeGroupItemAdapter.SetCallBack(this);
        initFiles();

        initEvaluate();
        initConsult();
    }

    /**
     * Builds the evaluation list adapter; it starts on the empty evaluateBeanList and is refilled
     * in the 14007 case.
     */
    private void initEvaluate() {
        listview_comment.setFocusable(false);
        evaluateBeanQuickAdapter = new QuickAdapter<FEvaluateBean>(this,
                R.layout.item_schemecomment, evaluateBeanList) {
            @Override
            protected void convert(BaseAdapterHelper helper, FEvaluateBean item) {
                helper.setText(R.id.tv_nickname, item.getUsr_name())
                        .setTextColor(R.id.tv_nickname, MySkin.getSecondTextColor(context))
                        .setImageUrl(R.id.mine_img_head, item.getUsr_head())
                        .setText(R.id.tv_level, item.getHll_level())
                        .setText(R.id.tv_content, item.getRte_content())
                        .setTextColor(R.id.tv_content, MySkin.getMainTextColor(context))
                        .setText(R.id.tv_evaluate,
                                item.getRte_evaluate_level().equals("1") ? "非常喜欢" :
                                        item.getRte_evaluate_level().equals("2") ? "觉得有用" :
                                                item.getRte_evaluate_level().equals("3") ? "不太清楚" :
                                                        item.getRte_evaluate_level().equals("4") ? "感觉不好" : ""
                        )
                        .setTextColor(R.id.tv_evaluate, item.getRte_evaluate_level().equals("1") ? getResources().getColor(R.color.yancy_green200) :
                                item.getRte_evaluate_level().equals("2") ? getResources().getColor(R.color.yancy_cyan400) :
                                        item.getRte_evaluate_level().equals("3") ? getResources().getColor(R.color.yancy_red100) :
                                                item.getRte_evaluate_level().equals("4") ? getResources().getColor(R.color.gray_9) :
                                                        MySkin.getSecondTextColor(context)
                        )
                        .setText(R.id.tv_used, "使用" + item.getUsr_health_days() + "天")
                        .setTextColor(R.id.tv_used, MySkin.getSecondTextColor(context))
                        .setVisible(R.id.tv_url, true)
                        .setBackgroundColor(R.id.ll_parent, MySkin.getMainTranBack(context))
                        .setText(R.id.tv_url, "方案：" + item.getRcn_title() + "-" + item.getRes_title())
                        .setTextColor(R.id.tv_url, MySkin.getSecondTextColor(context));

            }
        };
        listview_comment.setAdapter(evaluateBeanQuickAdapter);
        // The list is still empty at this point, so this only shows the empty state until the
        // 14007 case fills it.
        evaluateBeanQuickAdapter.notifyDataSetChanged();
    }

    private void initConsult() {
        //设置Adapter
        consultdapter = new QuickAdapter<FConsultBean>(SchemeDetailGroupActivity.this,
                R.layout.item_sonsult, consultBeanList) {
            @Override
            protected void convert(BaseAdapterHelper helper, FConsultBean item) {

                helper.setText(R.id.tv_name, item.getUsr_name() + "  咨询内容：")
                        .setTextColor(R.id.tv_name, MySkin.getSecondTextColor(context))
                        .setBackgroundColor(R.id.ll_parent, MySkin.getMainTranBack(context))
                        .setText(R.id.tv_question, item.getRcc_question())
                        .setTextColor(R.id.tv_question, MySkin.getMainTextColor(context))
                        .setText(R.id.tv_answer, "回复：" + item.getRcc_answer())
                        .setTextColor(R.id.tv_answer, MySkin.getSecondTextColor(context))
                ;

            }
        };

        listview_zixun.setFocusable(false);
        listview_zixun.setAdapter(consultdapter);

    }

    /**
     * Lists the literature entries of the scheme; the adapter starts on the placeholder bean's
     * list and is cleared and refilled in the 14006 case.
     */
    private void initFiles() {

        wenxianadapter = new QuickAdapter<FIheBean>(this,
                R.layout.item_grouplistitem, schemeReadBean.getIheBeenlist()) {
            @Override
            protected void convert(BaseAdapterHelper helper, FIheBean item) {

                helper.setText(R.id.tv_content, item.getIhe_title())
                        .setBackgroundColor(R.id.ll_parent, MySkin.getMainTranBack(context))

                        .setTextColor(R.id.tv_content, MySkin.getMainTextColor(context));
            }
        };

        listview_wenxian.setAdapter(wenxianadapter);
        listview_wenxian.setFocusable(false);
        listview_wenxian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(SchemeDetailGroupActivity.this, "4_schemedetail_wenxian");

                intent = new Intent(SchemeDetailGroupActivity.this, ShowWebActivity.class);
                // Reads the id from the current schemeReadBean rather than from the adapter, which
                // lines up because the 14006 case fills the adapter from that same bean's list.
                intent.putExtra("ihe_id", schemeReadBean.getIheBeenlist().get(position).getIhe_id());
                SchemeDetailGroupActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * 指数百分比图表
     */
    public void initPieChart() {

        // The counts are returned as ints, as the integer sum below shows, and are boxed and
        // converted to Double so that the percentage division is floating point rather than
        // integer.
        Double first = ConvertUtils.toDouble(Integer.valueOf(schemeReadBean.getRcn_evaluate_first_num()));
        Double second = ConvertUtils.toDouble(Integer.valueOf(schemeReadBean.getRcn_evaluate_second_num()));
        Double third = ConvertUtils.toDouble(Integer.valueOf(schemeReadBean.getRcn_evaluate_third_num()));
        tv_good.setText("非常喜欢(" + schemeReadBean.getRcn_evaluate_first_num() + ")");
        tv_well.setText("觉得有用(" + schemeReadBean.getRcn_evaluate_second_num() + ")");
        tv_bad.setText("不太清楚(" + schemeReadBean.getRcn_evaluate_third_num() + ")");
        tv_allcomment.setText("感觉不好(" + schemeReadBean.getRcn_evaluate_fourth_num() + ")");
        // The fourth count is added to the total but is not given to the meter, so the three arcs
        // can add up to less than 100.
        int allcomm = schemeReadBean.getRcn_evaluate_first_num()
                + schemeReadBean.getRcn_evaluate_second_num()
                + schemeReadBean.getRcn_evaluate_third_num()
                + schemeReadBean.getRcn_evaluate_fourth_num();

        //需要百分比
        if (allcomm > 0) {
            LogUtil.log("===allcomm>0===");
            DecimalFormat df = new DecimalFormat("#0.00");
            // Example: counts 3, 1, 0 and 0 give a total of 4, so the first share is 3 / 4 * 100 =
            // 75.0, the second 25.0 and the third 0.0.
            Double pfirst = first / allcomm * 100;

            Double psecond = second / allcomm * 100;
            Double pthird = third / allcomm * 100;

            // Formatting with "#0.00" and parsing back rounds each share to two decimals, so 2 out
            // of 3 becomes 66.67 before it reaches the meter.
            Double a = ConvertUtils.toDouble(df.format(pfirst));
            Double b = ConvertUtils.toDouble(df.format(psecond));
            Double c = ConvertUtils.toDouble(df.format(pthird));

            // The meter range of 100 matches the percentage scale of the values; its centre
            // percent comes from the server's own rating rate, not from these shares.
            meter.setRange(100);
            meter.setValues(a, b, c);
            meter.setPercent(schemeReadBean.getRcn_evaluate_rate());
            meter.invalidate();

        } else {
            LogUtil.log("===allcomm<0===");
        }


    }

    @OnClick(R.id.title)
    private void title(View v) {
        // Posting the scroll puts it behind any pending layout pass, so fullScroll works on
        // measured content.
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * The three tab handlers share one pattern: bold main colour on the chosen tab and normal
     * secondary colour on the other two. This tab shows the usage view and hides the info list and
     * its no-data text.
     */
    @OnClick(R.id.tv_use)
    private void tv_use(View v) {
        tv_infonodata.setVisibility(View.GONE);
        ll_useview.setVisibility(View.VISIBLE);
        lv_schemeinfo.setVisibility(View.GONE);

        tv_use.setTextColor(MySkin.getMainTextColor(this));
        tv_use.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_attention.setTextColor(MySkin.getSecondTextColor(this));
        tv_attention.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_othersuggest.setTextColor(MySkin.getSecondTextColor(this));
        tv_othersuggest.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

    }

    @OnClick(R.id.tv_attention)
    private void tv_attention(View v) {
        tv_use.setTextColor(MySkin.getSecondTextColor(this));
        tv_use.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_attention.setTextColor(MySkin.getMainTextColor(this));
        tv_attention.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_othersuggest.setTextColor(MySkin.getSecondTextColor(this));
        tv_othersuggest.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        ll_useview.setVisibility(View.GONE);
        lv_schemeinfo.setVisibility(View.VISIBLE);
        // Type "2" loads the first info list; the result comes back as message 14048 and replaces
        // the list contents.
        getSchemeInfoList("2");

    }

    @OnClick(R.id.tv_othersuggest)
    private void tv_othersuggest(View v) {
        tv_use.setTextColor(MySkin.getSecondTextColor(this));
        tv_use.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_attention.setTextColor(MySkin.getSecondTextColor(this));
        tv_attention.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_othersuggest.setTextColor(MySkin.getMainTextColor(this));
        tv_othersuggest.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        ll_useview.setVisibility(View.GONE);
        lv_schemeinfo.setVisibility(View.VISIBLE);
        // Type "3" loads the second info list through the same request and the same 14048 handling
        // as the other tab.
        getSchemeInfoList("3");
    }

    private void getSchemeInfoList(String type) {
        MyRequestUtil.getIns().reqSchemeInfo(rcn_id, type, this);
    }

    private void initSchemeInfo() {
        // schemeInfoBean is still null when this adapter is created; the 14048 case fills the
        // adapter and assigns the list that the click handler reads.
        schemeInfoadapter = new QuickAdapter<SchemeInfoBean>(this, R.layout.mine_collect_item, schemeInfoBean) {
            @Override
            protected void convert(final BaseAdapterHelper helper, SchemeInfoBean item) {
                helper.setText(R.id.title, item.getIhe_title())
                        .setTextColor(R.id.title, MySkin.getMainTextColor(context))
                        .setText(R.id.see, item.getIhe_read_num() + "次浏览")
                        .setTextColor(R.id.see, getResources().getColor(R.color.gray10))
                        .setImageUrl(R.id.img, item.getIhe_cover())
                        .setBackgroundColor(R.id.rl_all, MySkin.getMainTranBack(context))
                        .setTextColor(R.id.see, MySkin.getSecondTextColor(context))
                        .setTextColor(R.id.store, MySkin.getSecondTextColor(context));


            }
        };
        lv_schemeinfo.setAdapter(schemeInfoadapter);
        lv_schemeinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(SchemeDetailGroupActivity.this, ShowWebActivity.class);
                intent.putExtra("ihe_id", schemeInfoBean.get(position).getIhe_id());
                SchemeDetailGroupActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * The four rating buttons open the comment screen filtered by level "1" to "4", the same codes
     * the evaluation rows decode.
     */
    @OnClick(R.id.tv_good)
    private void tv_good(View v) {
        intent = new Intent(this, UseCommentActivity.class);
        intent.putExtra("rcn_id", rcn_id);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    @OnClick(R.id.tv_well)
    private void tv_well(View v) {
        intent = new Intent(this, UseCommentActivity.class);
        intent.putExtra("rcn_id", rcn_id);
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    @OnClick(R.id.tv_bad)
    private void tv_bad(View v) {
        intent = new Intent(this, UseCommentActivity.class);
        intent.putExtra("rcn_id", rcn_id);
        intent.putExtra("type", "3");
        startActivity(intent);
    }

    @OnClick(R.id.tv_allcomment)
    private void tv_allcomment(View v) {
        intent = new Intent(this, UseCommentActivity.class);
        intent.putExtra("rcn_id", rcn_id);
        intent.putExtra("type", "4");
        startActivity(intent);
    }

    private Boolean isLogin;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so returning from the login screen updates the flag that
        // checkIsLogin checks.
        isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);

    }

    @Override
    protected void onDestroy() {
        // Drops pending messages and delayed runnables, such as the 500 ms coin popups, and clears
        // the static handler only if no newer instance has replaced it, so a page still in use
        // keeps receiving messages.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
        }
        super.onDestroy();
    }

    /**
     * back
     *
     * @param v
     */
    @OnClick(R.id.back)
    private void back(View v) {
        finish();
    }

    /**
     * 分享
     *
     * @param v
     */
    @OnClick(R.id.right)
    private void right(View v) {

        UMImage image = new UMImage(this, schemeReadBean.getRcn_cover());
        UMWeb web = new UMWeb(schemeReadBean.getPlatform_url());
        web.setTitle("方案:" + schemeReadBean.getRcn_title());//标题
        web.setThumb(image);  //缩略图
        web.setDescription("综述:" + schemeReadBean.getRcn_profile());//描述

        // Offers five share targets; shareListener reports a finished share back to the server and
        // shows a toast on error or cancel.
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
                        SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS)
                .setCallback(shareListener)
                .open();

    }

    /**
     * 方案原理
     *
     * @param v
     */
    @OnClick(R.id.tv_content)
    private void tv_content(View v) {
        MobclickAgent.onEvent(this, "4_schemedetail_yuanli");

        intent = new Intent(this, ShowWebActivity.class);
        // The scheme's content field is passed on as the page's Url extra.
        intent.putExtra("Url", schemeReadBean.getRcn_content());
        startActivity(intent);
    }

    /**
     * 获取评价列表
     */
    public void getEvaluate(String type) {
        // Fetches page 1 with a page size of 5; the 14007 case shows the all-comments link only
        // when a full page comes back.
        MyRequestUtil.getIns().reqEvluateList(rcn_id, type, 1, 5, this);

    }

    /**
     * 获取咨询列表
     */
    public void getConsult() {
        // Fetches page 1 with a page size of 4 consultations; the 14009 case decides whether to
        // show the all-consultations link.
        MyRequestUtil.getIns().reqConsultList(rcn_id, 1, 4, this);

    }

    /**
     * 评价全部
     *
     * @param v
     */
    @OnClick(R.id.tv_allcomments)
    private void tv_allcomments(View v) {
        MobclickAgent.onEvent(this, "4_schemedetail_allcomment");

        intent = new Intent(SchemeDetailGroupActivity.this, UseCommentActivity.class);
        intent.putExtra("rcn_id", rcn_id);
        intent.putExtra("type", "");
        startActivity(intent);
    }

    /**
     * 全部咨询
     *
     * @param v
     */
    @OnClick(R.id.tv_allzixun)
    private void tv_allzixun(View v) {
        MobclickAgent.onEvent(this, "4_schemedetail_allzuxun");

        intent = new Intent(SchemeDetailGroupActivity.this, AllConsultActivity.class);
        intent.putExtra("rcn_id", rcn_id);
        intent.putExtra("type", "");
        startActivity(intent);
    }


    /**
     * 使用客服introduction
     */
    @OnClick(R.id.tv_usezixun)
    private void tv_usezixun(View v) {
        // Asking a question needs a login; checkIsLogin sends the user to the login screen when it
        // fails, and nothing else happens here.
        if (checkIsLogin()) {

            MobclickAgent.onEvent(this, "4_schemedetail_zuxun");

            intent = new Intent(SchemeDetailGroupActivity.this, ConsultActivity.class);
            intent.putExtra("rcn_id", rcn_id);
            startActivity(intent);
        }

    }


    /**
     * Static entry point for posting to whichever page instance currently owns the handler; once
     * handler has been cleared, messages are dropped silently.
     */
    public static void sendHandlerMessage(int what, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    /**
     * handler
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Created on the main thread in onCreate, so it uses the main looper and every case below
        // runs on the UI thread where views can be updated.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 12:// 网络请求超时
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;

                    case 10:
                        // A finishing activity skips the progress dialog, which avoids showing a
                        // window for a page that is going away.
                        if (!isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 11:// 请求数据失败
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg() + "-MyCenterActivity");
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;

                    case 13:// 网络已经连接
                        // The shared connect flag changes only on a real change of state, so
                        // repeated connect or disconnect messages show the toast or alert only
                        // once.
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14:// 网络未连接
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;

                    case Constant.PAGE_CHANGED.SHARE_CALLBACK:
                        //分享回调
                        LogUtil.log("==分享成功回调11====");
                        // The flag makes this run once per page; later share-callback messages
                        // only close the dialog.
                        if (isshared == true) {
                            MyRequestUtil.getIns().reqShareCallback("rcn_id", rcn_id, SchemeDetailGroupActivity.this);
                            isshared = false;
                            shareWindow.dismiss();
                        }

                        cancelMyDialog();
                        break;
                    case 150:
                        cancelMyDialog();
                        dismissProgressDialog();
                        // The coin bean is captured now and shown 500 ms later, and only if it
                        // exists and granted a positive integral.
                        final FCoinBean bean = FDataHandle.getIns().getCoinBean();

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                if (bean != null) {
                                    if (bean.getDtk_this_integral() > 0) {
                                        showCoin("1", bean.getDtk_this_name(), "" + bean.getDtk_this_integral(), bean.getDtk_this_chest());

                                    }
                                }

                            }
                        }, 500);
                        break;
                    case 6:

                        // Same delayed coin popup as the case above, without dismissing the
                        // dialogs first.
                        final FCoinBean coinbean = FDataHandle.getIns().getCoinBean();

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (coinbean != null) {
                                    if (coinbean.getDtk_this_integral() > 0) {
                                        showCoin("1", coinbean.getDtk_this_name(), "" + coinbean.getDtk_this_integral(), coinbean.getDtk_this_chest());

                                    }
                                }
                            }
                        }, 500);
                        break;

                    // Codes 14006, 14007, 14048 and 14009 each check the shared response code
                    // first and otherwise defer to getCodeAnother.
                    case 14006:
                        if (isSuccessCodeNomal()) {
                            //方案详情
                            FSchemeReadBean readBean = FDataHandle.getIns().getSchemeReadBean();
                            // Without parsed detail data the placeholder bean stays in place and
                            // only the loading dialog is closed.
                            if (readBean == null) {
                                LogUtil.log("===schemeReadBean==null===");
                                cancelMyDialog();
                                break;
                            }
                            schemeReadBean = readBean;
                            commentheight = ll_commentview.getHeight();
                            ll_commentview.setFocusable(false);
                            // The rating meter and its labels need the new bean, so this call has
                            // to come after the assignment above.
                            initPieChart();
                            tv_title.setText(schemeReadBean.getRcn_title());
                            tv_rcntitle.setText(schemeReadBean.getRcn_name());//title
                            tv_rcncontent.setText(schemeReadBean.getRcn_profile());
                            Glide.with(SchemeDetailGroupActivity.this).load(schemeReadBean.getRcn_cover()).into(iv_cover);
                            tv_comment.setText(schemeReadBean.getRcn_evaluate_num());//评价人数
                            tv_used.setText(schemeReadBean.getRcn_use_num());//使用人数

                            LogUtil.log("==getSchemeItemBeanList().size()==" + schemeReadBean.getSchemeItemBeanList().size());

                            // The item adapter gets the new scene list, then sizes listview_scene
                            // from its rows before being told to redraw.
                            schemeGroupItemAdapter.SetList(schemeReadBean.getSchemeItemBeanList());
                            schemeGroupItemAdapter.setListViewHeightBasedOnChildren(listview_scene);
                            schemeGroupItemAdapter.notifyDataSetChanged();

                            // Clearing before adding keeps the literature rows from doubling if
                            // the detail is delivered more than once.
                            wenxianadapter.clear();
                            wenxianadapter.addAll(schemeReadBean.getIheBeenlist());
                            wenxianadapter.notifyDataSetChanged();
                            // Scrolled back to the top after the lists grow, so the page opens at
                            // its header.
                            scrollview.scrollTo(0, 0);
                            // An empty literature list hides the whole section; it is never shown
                            // again here once hidden.
                            if (schemeReadBean.getIheBeenlist().size() == 0) {
                                ll_wenxian.setVisibility(View.GONE);
                            }

                            cancelMyDialog();
                        } else {
                            getCodeAnother(SchemeDetailGroupActivity.this);
                        }
                        break;
                    case 14007:
                        if (isSuccessCodeNomal()) {
                            // The fetched list replaces the field, so evaluateBeanList always
                            // refers to the last response.
                            evaluateBeanList = FDataHandle.getIns().getEvaluateBeanList();
                            evaluateBeanQuickAdapter.clear();
                            evaluateBeanQuickAdapter.addAll(evaluateBeanList);
                            evaluateBeanQuickAdapter.notifyDataSetChanged();
                            // No evaluations shows the no-comment text and hides the comment
                            // block.
                            if (evaluateBeanList.size() == 0) {
                                tv_nocomment.setVisibility(View.VISIBLE);
                                ll_commentview.setVisibility(View.GONE);
                            }

                            // Fewer than five results means the single page already holds
                            // everything, so the all-comments link is hidden; exactly five shows
                            // it.
                            if (evaluateBeanList.size() < 5) {
                                tv_allcomments.setVisibility(View.GONE);
                            } else {
                                tv_allcomments.setVisibility(View.VISIBLE);

                            }
                            if (evaluateBeanList.size() < 5) {
                                tv_allcomments.setVisibility(View.GONE);
                            } else {
                                tv_allcomments.setVisibility(View.VISIBLE);

                            }
                        } else {
                            getCodeAnother(SchemeDetailGroupActivity.this);

                        }

                        break;
                    case 14048:
                        if (isSuccessCodeNomal()) {
                            // Both a null and an empty result clear the rows and make
                            // tv_infonodata the list's empty view, so it shows in place of the
                            // list.
                            schemeInfoBean = FDataHandle.getIns().getSchemeInfoBean();
                            if (schemeInfoBean != null) {
                                LogUtil.log("==schemeInfoBean=size=" + schemeInfoBean.size());
                                if (schemeInfoBean.size() > 0) {
                                    schemeInfoadapter.clear();
                                    schemeInfoadapter.addAll(schemeInfoBean);
                                    schemeInfoadapter.notifyDataSetChanged();
                                } else {
                                    schemeInfoadapter.clear();
                                    tv_infonodata.setVisibility(View.VISIBLE);
                                    lv_schemeinfo.setEmptyView(tv_infonodata);
                                }
                            } else {
                                schemeInfoadapter.clear();
                                tv_infonodata.setVisibility(View.VISIBLE);
                                lv_schemeinfo.setEmptyView(tv_infonodata);
                            }

                        } else {
                            getCodeAnother(SchemeDetailGroupActivity.this);

                        }
                        break;
                    case 14009:
                        if (isSuccessCodeNomal()) {
                            consultBeanList = FDataHandle.getIns().getConsultBeanList();
                            consultdapter.clear();
                            consultdapter.addAll(consultBeanList);
                            consultdapter.notifyDataSetChanged();
                            // The no-consultation text is only ever made visible here; a later
                            // non-empty result does not hide it again.
                            if (consultBeanList.size() == 0) {
                                tv_nozixun.setVisibility(View.VISIBLE);

                            }

                            // With a page size of 4, the all-consultations link shows for three or
                            // four results and hides for zero to two.
                            if (consultBeanList.size() < 3) {
                                tv_allzixun.setVisibility(View.GONE);
                            } else {
                                tv_allzixun.setVisibility(View.VISIBLE);

                            }
                        } else {
                            getCodeAnother(SchemeDetailGroupActivity.this);

                        }
                        break;
                    // This code simply closes the page.
                    case 14025:
                        finish();
                        break;
                }
                // Passed on to the base Handler after the switch, including for codes the switch
                // does not handle.
                super.handleMessage(msg);
            }
        };
        // Recorded so onDestroy can tell whether the static handler still belongs to this
        // instance.
        ownHandler = handler;
    }

    @Override
    public void onReqSuc(int type) {
        // 数据请求成功
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // 数据请求失败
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

    /**
     * Reports only finished shares to the server; start does nothing, while error and cancel show
     * a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            MyRequestUtil.getIns().reqShareCallback("rcn_id", rcn_id, SchemeDetailGroupActivity.this);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(SchemeDetailGroupActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(SchemeDetailGroupActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void setSelBitmap(Bitmap bitmap) {

    }

    @Override
    public void AddToPlan(String Id, String name) {
        if (checkIsLogin()) {
            if (forSelect) {
                // The scene name is stored as the scheme title, a dash, then the scene name, for
                // example "Title-Scene".
                FDataHandle.getIns().getReplayBean().setSceneId(Id);
                FDataHandle.getIns().getReplayBean().setSceneName(schemeReadBean.getRcn_title() + "-" + name);
                ReplayBean replayBean = FDataHandle.getIns().getReplayBean();
                LogUtil.log("=replayBean=getReplayId=" + replayBean.getReplayId()
                        + "=getBereplycontent=" + replayBean.getBereplycontent()
                        + "=getBereplyname=" + replayBean.getBereplyname()
                        + "=getSceneId=" + replayBean.getSceneId()
                        + "=getSceneName=" + replayBean.getSceneName());

                // Notifies the selection and reply screens through their static handlers with
                // codes 17 and 18, then closes this page, so the reply flow continues with the
                // updated ReplayBean.
                SelectSchemeActivity.sendHandlerMessage(17, null);
                ReplayActivity.sendHandlerMessage(18, null);
                finish();
            } else {
                MobclickAgent.onEvent(this, "4_schemedetail_addplan");

                // In browse mode the choice opens plan setup with the scheme id, the scene id as
                // res_id, and isAdd set.
                intent = new Intent(this, SetPlanActivity.class);
                intent.putExtra("rcn_id", rcn_id);
                intent.putExtra("res_id", Id);
                intent.putExtra("isAdd", true);
                startActivity(intent);
            }
        }


    }

    /**
     * Both the stored user record loaded in onCreate and the preference flag read in onResume must
     * hold; otherwise the login screen opens and false is returned.
     */
    private boolean checkIsLogin() {

        if (!(userInfo != null && isLogin)) {
            toLogin(SchemeDetailGroupActivity.this);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void ItemClick(FSchemePositionBean bean, String reetitle, String res_id) {
        MobclickAgent.onEvent(this, "4_schemedetail_ree");

        intent = new Intent(SchemeDetailGroupActivity.this, SchemeWebViewActivity.class);
        intent.putExtra("rcn_id", rcn_id);
        intent.putExtra("forSelect", forSelect);
        intent.putExtra("res_id", res_id);
        intent.putExtra("ree_id", bean.getRee_id());
        intent.putExtra("ree_title", bean.getRee_title());

        intent.putExtra("platform_url", bean.getPlatform_url());
        intent.putExtra("url", bean.getUrl());
        intent.putExtra("ree_recipe_mode_storage", bean.getRee_recipe_mode_storage());
        LogUtil.log("=(ree_recipe_mode_storage)=" + bean.getRee_recipe_mode_storage());

        intent.putExtra("ree_strength_max", bean.getRee_strength_max());
        intent.putExtra("ree_strength_min", bean.getRee_strength_min());

        intent.putExtra("ree_cover", bean.getRee_cover());
        intent.putExtra("rcn_title", schemeReadBean.getRcn_title());
        intent.putExtra("res_title", reetitle);
        intent.putExtra("From", "schemedetail");
        startActivity(intent);
    }
}
