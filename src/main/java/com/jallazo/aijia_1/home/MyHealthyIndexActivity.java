/*
 * Activity that shows the user's health level: a five-part score chart, a level range bar, an
 * optional privileges web page and a list of health-value tasks. onCreate injects views, installs
 * a static Handler and requests the health index, and onResume requests the task list. The request
 * utility reports back through the ResponseCallback methods, which post messages to that handler;
 * it dispatches on the message code to fill the chart (14034), fill the task list (14035) or show
 * a claimed reward and refresh both (14042). The handler must be installed before any request is
 * sent, because sendHandlerMessage drops messages while the static handler is null.
 */
package com.jallazo.aijia_1.home;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FHealthIndexBean;
import com.jallazo.aijia_1.bean.FIndexTaskBean;
import com.jallazo.aijia_1.constant.Constant;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.mine.BindPhoneActivity;
import com.jallazo.aijia_1.mine.MyDeviceActivity;
import com.jallazo.aijia_1.mine.MyUserInfoActivity;
import com.jallazo.aijia_1.mine.WebViewActivity;
import com.jallazo.aijia_1.util.CreditScoreView.CreditScoreView;
import com.jallazo.aijia_1.util.DialogBulder;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.RangeView;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;
import com.jallazo.aijia_1.util.sharepopwindow.ShareWindow;
import com.jallazo.aijia_1.util.skin.MySkin;
import com.jallazo.aijia_1.util.tanxingview.BounceScrollView;
import com.jallazo.aijia_1.util.x5.X5WebView;
import com.jallazo.aijia_1.view.NoScrollListView;

import java.util.List;
import java.util.Random;

@ContentView(R.layout.activity_myhealthyindex)
public class MyHealthyIndexActivity extends BaseActivity implements ResponseCallback {
    @ViewInject(R.id.ll_back)
    private LinearLayout ll_back;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.listview)
    private NoScrollListView listview;
    @ViewInject(R.id.right)
    private TextView right;
    @ViewInject(R.id.rangeview)
    private RangeView rangeview;
    @ViewInject(R.id.creditscoreview)
    private CreditScoreView creditscoreview;
    @ViewInject(R.id.rl_goucheng)
    private RelativeLayout rl_goucheng;
    @ViewInject(R.id.rl_mylevel)
    private RelativeLayout rl_mylevel;
    @ViewInject(R.id.tv_goucheng)
    private TextView tv_goucheng;
    @ViewInject(R.id.tv_dengji)
    private TextView tv_dengji;
    @ViewInject(R.id.ll_rank)
    private LinearLayout ll_rank;
    @ViewInject(R.id.tv_htgettext)
    private TextView tv_htgettext;
    @ViewInject(R.id.tv_finishhint)
    private TextView tv_finishhint;
    @ViewInject(R.id.tv_htget)
    private TextView tv_htget;

    /**
     * A single Intent field is shared by every navigation in this class; each click overwrites it
     * before calling startActivity.
     */
    private Intent intent;

    private DialogBulder builder;

    ShareWindow shareWindow;

    private QuickAdapter<FIndexTaskBean> indexTaskBeanQuickAdapter;
    /**
     * Null until the first successful 14035 message; the item click listener indexes into this
     * list, which holds the same items that were added to the adapter, so list positions match
     * adapter rows.
     */
    private List<FIndexTaskBean> indexTaskBeanList;

    /**
     * Set only when a 14034 response succeeds; the data-explain click handler reads its explain
     * URL.
     */
    private FHealthIndexBean bean;
    /**
     * Static so that the static sendHandlerMessage can reach the current instance; ownHandler
     * records which Handler this instance installed, so onDestroy clears the static field only
     * when it is still its own.
     */
    private static Handler handler;
    private Handler ownHandler;
    private Random random = new Random();
    /**
     * ARGB values that all share the alpha byte 0x33 (51/255, about 20% opacity); the score view's
     * background is animated through these three colours in order.
     */
    private final int[] mColors = {
            0x33FF7043, 0x33B2FF59, 0x334DD0E1
    };
    @ViewInject(R.id.webview)
    private X5WebView webview;
    @ViewInject(R.id.sc_rightview)
    private BounceScrollView sc_rightview;
    @ViewInject(R.id.ll_botton)
    private LinearLayout ll_botton;
    @ViewInject(R.id.iv_dataexplain)
    private ImageView iv_dataexplain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: it binds every @ViewInject field and the @OnClick methods, which the
        // calls below rely on.
        ViewUtils.inject(this);
        // The handler is created before the first request so that the request's sendReq and result
        // callbacks have somewhere to post; showMyDialog stays up until a success branch calls
        // cancelMyDialog.
        initHandler();
        init();
        showMyDialog();
        MyRequestUtil.getIns().reqHealthIndex(MyHealthyIndexActivity.this);
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("我的等级");
        right.setText("开始");
        // Theme 2 gets the pink back drawable; theme 1 and every other theme use getBackResource.
        if(getThemeId()==1){
            ll_back.setBackgroundResource(getBackResource());
        }else if(getThemeId()==2){
            ll_back.setBackgroundResource(R.drawable.ic_pinkback1);
        }else{
            ll_back.setBackgroundResource(getBackResource());
        }


        // Banner-style areas take the skin's small banner colour, while panels take the
        // translucent main background and the main text colour.
        rl_goucheng.setBackgroundColor(MySkin.getSmallBannerColor(this));
        rl_mylevel.setBackgroundColor(MySkin.getSmallBannerColor(this));
        tv_htget.setBackgroundColor(MySkin.getSmallBannerColor(this));
        tv_finishhint.setBackgroundColor(MySkin.getSmallBannerColor(this));
        creditscoreview.setBackgroundColor(MySkin.getMainTranBack(this));
        ll_rank.setBackgroundColor(MySkin.getMainTranBack(this));
        tv_htgettext.setBackgroundColor(MySkin.getMainTranBack(this));
        tv_htgettext.setTextColor(MySkin.getMainTextColor(this));
        tv_goucheng.setTextColor(MySkin.getMainTextColor(this));
        tv_dengji.setTextColor(MySkin.getMainTextColor(this));
        tv_htget.setTextColor(MySkin.getMainTextColor(this));
        tv_finishhint.setTextColor(MySkin.getMainTextColor(this));


    }

    private void init() {
        // The range bar spans 0 to 5; the 14034 handler later sets its position from the bean's
        // hll_id.
        rangeview.setMaxCount(5.0F);
        // The adapter is built around the still-null list; rows are supplied later by clear/addAll
        // in the 14035 case.
        indexTaskBeanQuickAdapter = new QuickAdapter<FIndexTaskBean>(MyHealthyIndexActivity.this, R.layout.item_heatthytask, indexTaskBeanList) {
            @Override
            protected void convert(BaseAdapterHelper helper, FIndexTaskBean item) {
                // Status "1" reads 完成可获得, "2" reads 去领取, and anything else reads 已获得; the button
                // is hidden only for "3". A status "2" row gets a blue 点击领取 button; otherwise
                // types "4" and "5" get a green 如何获取？ button and other types a pink 去完成 button.
                // Example: status "1" with type "3" gives 完成可获得 and a pink 去完成. The single |
                // evaluates both equals calls but gives the same result as ||.
                helper.setText(R.id.tv_title, item.getHtk_name())
                        .setText(R.id.tv_content,item.getHtk_task_status().equals("1") ? "完成可获得" : (item.getHtk_task_status().equals("2") ? "去领取" : "已获得"))
                        .setTextColor(R.id.tv_content,MySkin.getMainTextColor(context))
                        .setText(R.id.tv_content2, item.getHtk_health_value() + "健康值")
                        .setVisible(R.id.tv_btn,!item.getHtk_task_status().equals("3"))
                        .setBackgroundColor(R.id.ll_parent,MySkin.getMainTranBack(context))
                        .setBackgroundRes(R.id.tv_btn,item.getHtk_task_status().equals("2")?R.drawable.shape_round_blue:(item.getHtk_type().equals("4")|item.getHtk_type().equals("5")?R.drawable.shape_round_green:R.drawable.shape_round_pink))
                        .setText(R.id.tv_btn,item.getHtk_task_status().equals("2")?"点击领取":(item.getHtk_type().equals("4")|item.getHtk_type().equals("5")?"如何获取？":"去完成"));

            }
        };
        // Status "2" claims the reward, whose success arrives as message 14042. Status "1" routes
        // by type: "1", "2" and "3" open the phone-binding, user-info and device screens, and "4"
        // and "5" show an explanation dialog. Rows with any other status or type do nothing.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(indexTaskBeanList.get(position).getHtk_task_status().equals("2")){
                    // The task type is sent as the claim key, so each type maps to one claimable
                    // reward.
                    MyRequestUtil.getIns().reqHealthGetValue(indexTaskBeanList.get(position).getHtk_type(), MyHealthyIndexActivity.this);
                }else if(indexTaskBeanList.get(position).getHtk_task_status().equals("1")){
                    if(indexTaskBeanList.get(position).getHtk_type().equals("1")){
                        intent = new Intent(MyHealthyIndexActivity.this, BindPhoneActivity.class);
                        startActivity(intent);
                    }else if(indexTaskBeanList.get(position).getHtk_type().equals("2")){
                        intent = new Intent(MyHealthyIndexActivity.this, MyUserInfoActivity.class);
                        startActivity(intent);
                    }else if(indexTaskBeanList.get(position).getHtk_type().equals("3")){
                        intent = new Intent(MyHealthyIndexActivity.this, MyDeviceActivity.class);
                        startActivity(intent);
                    }else if(indexTaskBeanList.get(position).getHtk_type().equals("4")){
                        // The dialogs for types "4" and "5" differ only in text; both send 去完成 to
                        // MySchemePlanActivity, and the negative button just closes the dialog.
                        AlertDialog.Builder normalDialog = new AlertDialog.Builder(
                                MyHealthyIndexActivity.this);
                        normalDialog.setIcon(R.drawable.svg_aijialogo80);
                        normalDialog.setTitle("如何累计天数？");
                        normalDialog.setMessage("每日坚持完成计划，系统会自动统计使用的天数。\n（特别注意：使用时要保持手机与设备的连接）");
                        normalDialog.setPositiveButton("去完成",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        intent = new Intent(MyHealthyIndexActivity.this, MySchemePlanActivity.class);

                                        startActivity(intent);
                                    }
                                });
                        normalDialog.setNegativeButton("知道了",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        normalDialog.show();
                    }else if(indexTaskBeanList.get(position).getHtk_type().equals("5")){
                        AlertDialog.Builder normalDialog2 = new AlertDialog.Builder(
                                MyHealthyIndexActivity.this);
                        normalDialog2.setIcon(R.drawable.svg_aijialogo80);
                        normalDialog2.setTitle("如何达成目标？");
                        normalDialog2.setMessage("每天坚持完成我的计划后，即算达成一次目标。\n（特别注意：使用时要保持手机与设备的连接）");
                        normalDialog2.setPositiveButton("去完成",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        intent = new Intent(MyHealthyIndexActivity.this, MySchemePlanActivity.class);
                                        startActivity(intent);
                                    }
                                });
                        normalDialog2.setNegativeButton("知道了",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        normalDialog2.show();
                    }

                }
            }
        });
    }

    @OnClick(R.id.back)
    private void back(View view) {
        finish();
    }

    @OnClick(R.id.right)
    private void right(View view) {
        random.nextInt(950);
        // Replays the score view's background colour animation.
        startColorChangeAnim();
    }
    @OnClick(R.id.iv_dataexplain)
    private void iv_dataexplain(View view){
        // The explain page opens in WebViewActivity, which receives the URL in the "url" extra.
        intent=new Intent(MyHealthyIndexActivity.this,WebViewActivity.class);
        intent.putExtra("url",bean.getExplain_url());
        startActivity(intent);
    }
    @OnClick(R.id.ll_left)
    private void ll_left(View view){
        // ll_left and ll_right switch between the privileges web page and the right-hand scroll
        // view; exactly one of the two is visible after either click.
        webview.setVisibility(View.VISIBLE);
        sc_rightview.setVisibility(View.GONE);
    }
    @OnClick(R.id.ll_right)
    private void ll_right(View view){
        webview.setVisibility(View.GONE);
        sc_rightview.setVisibility(View.VISIBLE);
    }
    public void startColorChangeAnim() {
        // ofInt with "backgroundColor" drives the view's setBackgroundColor. ArgbEvaluator
        // interpolates each colour channel separately; without it the raw ints would be
        // interpolated as plain numbers and pass through unrelated colours. Across three colours
        // the 3000 ms run spends about 1500 ms on each transition.
        ObjectAnimator animator = ObjectAnimator.ofInt(creditscoreview, "backgroundColor", mColors);
        animator.setDuration(3000);
        animator.setEvaluator(new ArgbEvaluator());
        animator.start();
    }

    /**
     * When no handler is installed, for example after onDestroy has cleared it, the message is
     * silently dropped.
     */
    public static void sendHandlerMessage(int msgType, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(msgType, obj);
            handler.sendMessage(info);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Codes 10, 11 and 12 come from sendReq, onReqFail and onTimeOut, and codes 13 and 14
        // toggle the shared network flag. Any other code is the request id passed through by
        // onReqSuc.
        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case Constant.PAGE_CHANGED.SHARE_CALLBACK:
                        shareWindow.dismiss();
                        break;
                    case 10:
                        // The progress dialog is skipped once the activity is finishing, since a
                        // window cannot be shown for a closing activity.
                        if (!MyHealthyIndexActivity.this.isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }

                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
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
                    case 14:
                        // Both network cases act only on a change of state: 14 acts only while the
                        // flag is true, and 13 toasts only while it is false. Repeated messages of
                        // the same kind therefore produce one toast at most.
                        if (DataHandle.getIns().getNetworkConnect()) {
                            //先判断该对话框是否显示，如果显示，则先消掉
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    case 13:
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14034:
                        if(StringUtil.isSuccessCodeNomal()){
                            bean=FDataHandle.getIns().getHealthIndexBean();
                            // The chart receives the five values in the order fourth, fifth,
                            // second, first, third; this order decides which value lands in which
                            // slot of the chart. invalidate forces the chart to redraw with the
                            // new data.
                            int[] data={bean.getData_fourth(),bean.getData_fifth(),bean.getData_second(),bean.getData_first(),bean.getData_third()};
                            LogUtil.log("=getData_first()="+bean.getData_first()+"=getData_second()="+bean.getData_second());
                            creditscoreview.setData(data);
                            creditscoreview.invalidate();
                            // An empty privilege URL leaves only the right-hand view, with no way
                            // to switch to the web page.
                            if(StringUtil.isStringEmpty(bean.getPrivilege_url())){
                                webview.setVisibility(View.GONE);
                                sc_rightview.setVisibility(View.VISIBLE);
                                //如果没有数据，就不显示底部的两个选择
                                ll_botton.setVisibility(View.GONE);
                            }else{
                                ll_botton.setVisibility(View.VISIBLE);
                                webview.loadUrl(bean.getPrivilege_url());
                            }


                            rangeview.setCurrentCount(bean.getHll_id());
                            // The explain icon is hidden when there is no URL, and nothing in this
                            // class makes it visible again.
                            if(StringUtil.isStringEmpty(bean.getExplain_url())){
                                iv_dataexplain.setVisibility(View.GONE);
                            }

                            cancelMyDialog();

                        }else{
                            // Any non-success result code is handed to getCodeAnother, and in that
                            // case the loading dialog is not cancelled here.
                            getCodeAnother(MyHealthyIndexActivity.this);
                        }
                        break;
                    case 14035:
                        if(StringUtil.isSuccessCodeNomal()){
                            indexTaskBeanList=FDataHandle.getIns().getIndexTaskBeanList();
                            boolean isYesOrno=false;
                            // The loop stops at the first claimable ("2") row. Example: statuses
                            // ["1","3","2"] set the list focusable at i=2 and exit. If no row is
                            // claimable, the branch below makes it non-focusable; either way the
                            // adapter is attached exactly once per message.
                            for(int i=0;i<indexTaskBeanList.size()&&!isYesOrno;i++){
                                if(indexTaskBeanList.get(i).getHtk_task_status().equals("2")){
                                    isYesOrno=true;
                                    listview.setFocusable(true);
                                    listview.setAdapter(indexTaskBeanQuickAdapter);
                                }
                            }
                            if(!isYesOrno){
                                listview.setFocusable(false);
                                listview.setAdapter(indexTaskBeanQuickAdapter);
                            }
                            // Replacing the adapter contents with the freshly fetched list keeps
                            // the rows in step with indexTaskBeanList, which the click listener
                            // reads.
                            indexTaskBeanQuickAdapter.clear();
                            indexTaskBeanQuickAdapter.addAll(indexTaskBeanList);
                            indexTaskBeanQuickAdapter.notifyDataSetChanged();
                            cancelMyDialog();
                        }else{
                            getCodeAnother(MyHealthyIndexActivity.this);
                        }
                        break;
                    case 14042:
                        if(StringUtil.isSuccessCodeNomal()){
                            // After the reward is shown, both the task list and the index are
                            // requested again, so the claimed row's status and the score both
                            // refresh through later 14035 and 14034 messages.
                            showCoin("2","领取健康值",""+FDataHandle.getIns().getHealth_value(),"0");
                            MyRequestUtil.getIns().reqIndexHealthList(MyHealthyIndexActivity.this);
                            MyRequestUtil.getIns().reqHealthIndex(MyHealthyIndexActivity.this);

                            cancelMyDialog();
                        }else{
                            getCodeAnother(MyHealthyIndexActivity.this);
                        }
                        break;

                    default:
                        break;
                }
                // Each case ends with break, so this runs after every message.
                super.handleMessage(msg);
            }
        };
        ownHandler = handler;
    }

    @Override
    protected void onDestroy() {
        // Another instance may already have replaced the static handler; clearing it only when it
        // is still ours avoids cutting off that instance. Removing pending messages and callbacks
        // stops queued results from running against this destroyed activity.
        if (handler == ownHandler) {
            handler = null;
        }
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The task list is fetched on every resume, so returning from a task screen such as phone
        // binding shows updated statuses; the index itself is fetched only in onCreate and after a
        // claim.
        MyRequestUtil.getIns().reqIndexHealthList(MyHealthyIndexActivity.this);
    }

    @Override
    public void setSelBitmap(Bitmap bitmap) {

    }

    @Override
    public void onReqSuc(int requestId) {
        // The request id becomes the message code, which is why the handler's cases include ids
        // such as 14034, 14035 and 14042.
        sendHandlerMessage(requestId, null);
    }

    @Override
    public void onReqFail(int requestId) {
        // Failures all share code 11; the failing request id travels in obj but the handler does
        // not read it.
        sendHandlerMessage(11, requestId);
    }

    @Override
    public void onTimeOut() {
        sendHandlerMessage(12, null);
    }

    @Override
    public void sendReq() {
        sendHandlerMessage(10, null);
    }
}
