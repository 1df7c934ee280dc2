/*
 * Shows a daily-task screen: a list of daily tasks, a list of extra tasks, a points bar capped at
 * 100, and three reward boxes that unlock as points grow. onCreate wires the views, creates the
 * handler, shows a dialog and requests the task data with this activity as the callback. Every
 * callback is turned into a handler message whose what is the request type, so all view updates
 * run in handleMessage on the main thread. Code 14030 refills both adapters and sets up the boxes.
 * Clicking a box stores its slot in BoxPlace and requests opening it, and code 14031 then puts the
 * reward into that slot.
 */
package com.jallazo.aijia_1.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easyandroidanimations.library.BounceAnimation;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.MainActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FDailyItemBean;
import com.jallazo.aijia_1.bean.FDailyTaskBean;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.find.SocialListActivity;
import com.jallazo.aijia_1.home.MySchemePlanActivity;
import com.jallazo.aijia_1.home.NewHomeActivity;
import com.jallazo.aijia_1.home.SchemeCollocationActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MyAnimationUtil;
import com.jallazo.aijia_1.util.RangeView;
import com.jallazo.aijia_1.util.flake.FlakeView;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;
import com.jallazo.aijia_1.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_mydaily)
public class MyDailyActivity extends BaseActivity implements ResponseCallback{
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.right)
    private TextView right;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.iv_box1)
    private ImageView iv_box1;//宝箱1
    @ViewInject(R.id.iv_box2)
    private ImageView iv_box2;//宝箱2
    @ViewInject(R.id.iv_box3)
    private ImageView iv_box3;//宝箱3
    /**
     * The bar is given a maximum of 100 in init, and its current value is the point total from the
     * 14030 response.
     */
    @ViewInject(R.id.rangeview)
    private RangeView rangeview;//积分进度显示
    @ViewInject(R.id.listview_daily)
    private NoScrollListView listview_daily;
    /**
     * Bound to listview_daily and refilled from the response on code 14030.
     */
    private QuickAdapter<FDailyItemBean> dailyAdapter;
    /**
     * The daily item click handler reads this list by position, so it must hold the same items in
     * the same order as dailyAdapter; code 14030 keeps that true by pointing this field at the
     * response list and adding that same list to the adapter.
     */
    private List<FDailyItemBean> dailydailyItemBeanList = new ArrayList<>();
    @ViewInject(R.id.listview_extra)
    private NoScrollListView listview_extra;
    private QuickAdapter<FDailyItemBean> extraAdapter;
    /**
     * Read by position in the extra item click handler; it is kept in step with extraAdapter in
     * the same way as the daily list.
     */
    private List<FDailyItemBean> extradailyItemBeanList = new ArrayList<>();
    /**
     * One Intent field is reused by every navigation on this screen and is replaced before each
     * startActivity.
     */
    private Intent intent;
    private PopupWindow pop;
    private FDailyTaskBean bean;
    @ViewInject(R.id.ll_text1)
    private LinearLayout ll_text1;
    @ViewInject(R.id.tv_value1)
    private TextView tv_value1;
    @ViewInject(R.id.tv_txt1)
    private TextView tv_txt1;
    @ViewInject(R.id.ll_text2)
    private LinearLayout ll_text2;
    @ViewInject(R.id.tv_value2)
    private TextView tv_value2;
    @ViewInject(R.id.tv_txt2)
    private TextView tv_txt2;
    @ViewInject(R.id.ll_text3)
    private LinearLayout ll_text3;
    @ViewInject(R.id.tv_value3)
    private TextView tv_value3;

    @ViewInject(R.id.tv_txt3)
    private TextView tv_txt3;

    /**
     * Holds the box (1 to 3) whose open request is in flight, so the 14031 response knows which
     * slot to fill; if a second box is clicked before the first reply arrives, the later slot
     * wins.
     */
    private int BoxPlace=0;
    /**
     * Flips between 1 and 2 on each tap of the explanation button.
     */
    int rightClickState=1;
    private FlakeView flakeView;
    private static Handler handler;
    /**
     * This instance's own handler, kept apart from the shared static one so onDestroy can clear
     * its own queue and check whether the static field still points at it.
     */
    private Handler ownHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        flakeView = new FlakeView(this);
        initHandler();
        showMyDialog();
        MyRequestUtil.getIns().reqDailyTask(this);
        initview();
        init();
    }
    /**
     * A maximum of 100 matches the top threshold in the 14030 handling, where a total of 100 or
     * more unlocks the third box.
     */
    private void init() {
        rangeview.setBackColor(Color.LTGRAY);
        //设置最大值
        rangeview.setMaxCount(100);
    }

    private void initdata() {
    }

    private void initview() {
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        right.setText("说明");
        title.setText("每日任务");

        // Each row shows up to three term values, each prefixed with "+". A value is red when the
        // finish flag at the same index is "1" and gray otherwise, and missing entries give empty
        // text. Example: terms [5,10] and finish ["1"] give "+5" in red, "+10" in gray and an
        // empty gray third slot.
        dailyAdapter = new QuickAdapter<FDailyItemBean>(MyDailyActivity.this, R.layout.item_dailytask, dailydailyItemBeanList) {
            @Override
            protected void convert(BaseAdapterHelper helper, FDailyItemBean item) {
                helper.setText(R.id.cb_title,item.getDtk_name())
                        .setText(R.id.tv_value1,item.getTermList().size()>=1?"+"+item.getTermList().get(0).toString():"")
                        .setText(R.id.tv_value2,item.getTermList().size()>=2?"+"+item.getTermList().get(1).toString():"")
                        .setText(R.id.tv_value3,item.getTermList().size()>=3?"+"+item.getTermList().get(2).toString():"")
                        .setTextColor(R.id.tv_value1,item.getFinishList().size()>=1?item.getFinishList().get(0).toString().equals("1")?Color.RED:Color.GRAY:Color.GRAY)
                        .setTextColor(R.id.tv_value2,item.getFinishList().size()>=2?item.getFinishList().get(1).toString().equals("1")?Color.RED:Color.GRAY:Color.GRAY)
                        .setTextColor(R.id.tv_value3,item.getFinishList().size()>=3?item.getFinishList().get(2).toString().equals("1")?Color.RED:Color.GRAY:Color.GRAY)
                        .setChecked(R.id.cb_title,item.getAllFinish())
                        .setOnClickListener(R.id.ll_parent, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.getDtk_daily_task_term_id().equals("1002")){
                                    intent=new Intent(MyDailyActivity.this,MySchemePlanActivity.class);
                                    startActivity(intent);
                                }else if (item.getDtk_daily_task_term_id().equals("1003")){
                                    intent=new Intent(MyDailyActivity.this,SchemeCollocationActivity.class);
                                    startActivity(intent);
                                }else if (item.getDtk_daily_task_term_id().equals("1004")){
                                    intent=new Intent(MyDailyActivity.this,SocialListActivity.class);
                                    startActivity(intent);
                                }else if (item.getDtk_daily_task_term_id().equals("1005")){
                                    intent=new Intent(MyDailyActivity.this,SocialListActivity.class);
                                    startActivity(intent);
                                }else if (item.getDtk_daily_task_term_id().equals("1006")){
                                    intent=new Intent(MyDailyActivity.this,SocialListActivity.class);
                                    startActivity(intent);
                                }else if (item.getDtk_daily_task_term_id().equals("1007")){
                                }
                            }
                        });
            }
        };
        listview_daily.setAdapter(dailyAdapter);
        listview_daily.setFocusable(false);
        // Routes the same ids as the row listener, except that 1002 is not handled here.
        listview_daily.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dailydailyItemBeanList.get(position).getDtk_daily_task_term_id().equals("1003")){
                    intent=new Intent(MyDailyActivity.this,SchemeCollocationActivity.class);
                    startActivity(intent);
                }else if (dailydailyItemBeanList.get(position).getDtk_daily_task_term_id().equals("1004")){
                    intent=new Intent(MyDailyActivity.this,SocialListActivity.class);
                    startActivity(intent);
                }else if (dailydailyItemBeanList.get(position).getDtk_daily_task_term_id().equals("1005")){
                    intent=new Intent(MyDailyActivity.this,SocialListActivity.class);
                    startActivity(intent);
                }else if (dailydailyItemBeanList.get(position).getDtk_daily_task_term_id().equals("1006")){
                    intent=new Intent(MyDailyActivity.this,SocialListActivity.class);
                    startActivity(intent);
                }else if (dailydailyItemBeanList.get(position).getDtk_daily_task_term_id().equals("1007")){
                }
            }
        });

        // Extra rows render exactly like daily rows but get no parent-layout click listener, so
        // their navigation comes only from the item click listener below.
        extraAdapter = new QuickAdapter<FDailyItemBean>(MyDailyActivity.this, R.layout.item_dailytask, extradailyItemBeanList) {
            @Override
            protected void convert(BaseAdapterHelper helper, FDailyItemBean item) {
                helper.setText(R.id.cb_title,item.getDtk_name())
                        .setText(R.id.tv_value1,item.getTermList().size()>=1?"+"+item.getTermList().get(0).toString():"")
                        .setText(R.id.tv_value2,item.getTermList().size()>=2?"+"+item.getTermList().get(1).toString():"")
                        .setText(R.id.tv_value3,item.getTermList().size()>=3?"+"+item.getTermList().get(2).toString():"")
                        .setTextColor(R.id.tv_value1,item.getFinishList().size()>=1?item.getFinishList().get(0).toString().equals("1")?Color.RED:Color.GRAY:Color.GRAY)
                        .setTextColor(R.id.tv_value2,item.getFinishList().size()>=2?item.getFinishList().get(1).toString().equals("1")?Color.RED:Color.GRAY:Color.GRAY)
                        .setTextColor(R.id.tv_value3,item.getFinishList().size()>=3?item.getFinishList().get(2).toString().equals("1")?Color.RED:Color.GRAY:Color.GRAY)
                        .setChecked(R.id.cb_title,item.getAllFinish());
            }
        };
        listview_extra.setAdapter(extraAdapter);
        listview_extra.setFocusable(false);
        listview_extra.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Id 2001 sends code 778 to MainActivity's handler, opens the main tab screen and
                // finishes this one, so pressing back will not return here.
                if (extradailyItemBeanList.get(position).getDtk_daily_task_term_id().equals("2001")){
                    intent=new Intent(MyDailyActivity.this,MainTabActivity.class);
                    MainActivity.sendHandlerMessage(778, null);
                    startActivity(intent);
                    finish();
                }else if (extradailyItemBeanList.get(position).getDtk_daily_task_term_id().equals("2002")){//查看系统通知
                    intent=new Intent(MyDailyActivity.this,MessageCenterActivity.class);
                    intent.putExtra("isSystemNotice",true);
                    startActivity(intent);
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Pending messages are removed so that no queued reply touches views after destruction. The
     * static field is cleared only while it is still this instance's handler, so a newer screen's
     * handler is not cut off.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
        }
    }

    @OnClick({R.id.iv_box1})
    private void iv_box1(View v){
        BoxPlace=1;
        showMyDialog();
        MyRequestUtil.getIns().reqOpenBox("1", this);
    }

    @OnClick({R.id.iv_box2})
    private void iv_box2(View v){
        BoxPlace=2;
        showMyDialog();
        MyRequestUtil.getIns().reqOpenBox("2", this);
    }

    @OnClick({R.id.iv_box3})
    private void iv_box3(View v){
        BoxPlace=3;
        showMyDialog();
        MyRequestUtil.getIns().reqOpenBox("3", this);
    }

    @OnClick({R.id.right})
    private void right(View v){
        switch (v.getId()){
            case R.id.right:
                if (rightClickState==2){
                    rightClickState--;

                }else{
                    rightClickState++;
                }

                break;
        }
    }
    @OnClick({R.id.back})
    private void back(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
    @Override
    public void setSelBitmap(Bitmap bitmap) {

    }



    // 开启发送和接收消息的一个handler
    public static void sendHandlerMessage(int what, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    private void initHandler() {
        // The handler is created on the main thread, so the request callbacks below, which may
        // arrive on other threads, always reach the views through the main looper. Because the
        // field is static, every instance replaces it, and sendHandlerMessage targets the most
        // recently created screen until that screen is destroyed.
        handler = ownHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // 10 means a request was sent, 11 that it failed, 12 that it timed out, 13 and 14
                // report network changes, 14030 carries the task data and 14031 the box-opening
                // result.
                switch (msg.what) {
                    case 10:
                        // The progress dialog is not shown while the activity is finishing.
                        if (!isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 11:
                        dismissProgressDialog();
                        cancelMyDialog();
                        // The toast text comes from DataHandle; the failed request type passed as
                        // obj is not read.
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        dismissProgressDialog();
                        cancelMyDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 13:// 网络连接中断
                        // The shared network flag acts as a latch: 13 shows its toast only while
                        // the flag is false and then sets it to true, and 14 acts only while it is
                        // true and then sets it back, so each change is reported once.
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            cancelMyDialog();
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14:// 网络重新连接
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;

                    case 14030:// 每日任务数据返回
                        cancelMyDialog();
                        dismissProgressDialog();
                        // On a non-success code the reply goes to getCodeAnother and nothing on
                        // screen changes.
                        if (isSuccessCodeNomal()) {
                            bean=FDataHandle.getIns().getDailyTaskBean();
                            // The fields are reassigned to the response lists rather than filled,
                            // and the click handlers read them, so this must stay in the same
                            // block as the adapter refills.
                            dailydailyItemBeanList=bean.getDailydailyItemBeanList();
                            extradailyItemBeanList=bean.getExtradailyItemBeanList();
                            rangeview.setCurrentCount(bean.getDtk_integral());
                            dailyAdapter.clear();
                            dailyAdapter.addAll(dailydailyItemBeanList);
                            dailyAdapter.notifyDataSetChanged();
                            extraAdapter.clear();
                            extraAdapter.addAll(extradailyItemBeanList);
                            extraAdapter.notifyDataSetChanged();
                            // The explanation button is shown only when an explanation URL is
                            // present; the check at the end of this block hides it again when the
                            // URL is empty.
                            if (!bean.getExplain_url().equals("")){
                                right.setVisibility(View.VISIBLE);
                            }
                            // Point total thresholds pick which box bounces. At 60 the 50 branch
                            // runs: box 1 is shown if its first reward is not positive, and box 2
                            // is shown and bounced. At 120, box 3 bounces and box 2 is shown if
                            // its second reward is not positive. At 5 no box is touched.
                            if (bean.getDtk_integral()>=100) {
                                if (bean.getDtk_health_value_second()<=0) {
                                    iv_box2.setImageResource(R.drawable.ic_box_gold);
                                    iv_box2.setVisibility(View.VISIBLE);
                                }
                                iv_box3.setImageResource(R.drawable.ic_box_gold);
                                iv_box3.setVisibility(View.VISIBLE);
                                new BounceAnimation(iv_box3).setDuration(500).animate();
                            }else if (bean.getDtk_integral()>=50) {
                                if (bean.getDtk_health_value_first()<=0) {
                                    iv_box1.setImageResource(R.drawable.ic_box_gold);
                                    iv_box1.setVisibility(View.VISIBLE);
                                }
                                iv_box2.setImageResource(R.drawable.ic_box_gold);
                                iv_box2.setVisibility(View.VISIBLE);
                                new BounceAnimation(iv_box2).setDuration(500).animate();
                            }else if (bean.getDtk_integral()>=10) {
                                iv_box1.setImageResource(R.drawable.ic_box_gold);
                                iv_box1.setVisibility(View.VISIBLE);
                                new BounceAnimation(iv_box1).setDuration(500).animate();
                            }

                            // A positive reward value means that box was already opened. These
                            // checks run after the thresholds, so they override them; for example,
                            // at 60 points with a first value of 3, box 1 is first made visible,
                            // then hidden, and "+3" is shown in its place.
                            if (bean.getDtk_health_value_first()>0){
                                iv_box1.setVisibility(View.GONE);
                                ll_text1.setVisibility(View.VISIBLE);
                                tv_value1.setText("+"+bean.getDtk_health_value_first());
                            }
                            if (bean.getDtk_health_value_second()>0){
                                iv_box2.setVisibility(View.GONE);
                                ll_text2.setVisibility(View.VISIBLE);
                                tv_value2.setText("+"+bean.getDtk_health_value_second());
                            }
                            if (bean.getDtk_health_value_third()>0){
                                iv_box3.setVisibility(View.GONE);
                                ll_text3.setVisibility(View.VISIBLE);
                                tv_value3.setText("+"+bean.getDtk_health_value_third());
                            }
                            if (bean.getExplain_url().equals("")){
                                right.setVisibility(View.GONE);
                            }
                        } else {
                            getCodeAnother(MyDailyActivity.this);
                        }
                        break;
                    case 14031:// 开宝箱结果返回
                        cancelMyDialog();
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()){
                            // The same reward text goes into whichever slot BoxPlace names. If
                            // BoxPlace is still 0, no slot changes, but the home screen is
                            // notified all the same.
                            String numString="+"+FDataHandle.getIns().getHealth_value();
                            if (BoxPlace==1){
                                iv_box1.setVisibility(View.GONE);
                                // The scale animation is started on the text block just as it
                                // becomes visible, replacing the box that was hidden.
                                MyAnimationUtil.scaleAnimationIn(ll_text1);
                                ll_text1.setVisibility(View.VISIBLE);
                                tv_txt1.setText("健康值");
                                tv_value1.setText(numString);
                            }else if (BoxPlace==2){
                                iv_box2.setVisibility(View.GONE);
                                MyAnimationUtil.scaleAnimationIn(ll_text2);
                                ll_text2.setVisibility(View.VISIBLE);
                                tv_txt2.setText("健康值");
                                tv_value2.setText(numString);
                            }else if (BoxPlace==3){
                                iv_box3.setVisibility(View.GONE);
                                MyAnimationUtil.scaleAnimationIn(ll_text3);
                                ll_text3.setVisibility(View.VISIBLE);
                                tv_txt3.setText("健康值");
                                tv_value3.setText(numString);
                            }
                            // Code 14016 is sent to NewHomeActivity's handler after a successful
                            // opening; it is dropped there if that screen has no live handler.
                            NewHomeActivity.sendHandlerMessage(14016,null);
                        } else {
                            getCodeAnother(MyDailyActivity.this);
                        }
                        break;
                    default:
                        break;
                }
                // Passes the message on to the base Handler after the switch has run, for every
                // code.
                super.handleMessage(msg);
            }

        };
    }

    @Override
    public void onReqSuc(int type) {
        sendHandlerMessage(type, null);

    }

    @Override
    public void onReqFail(int type) {
        // Failures become code 11, with the failed request type carried as the message object.
        sendHandlerMessage(11, type);

    }

    @Override
    public void onTimeOut() {
        // Timeouts become code 12, which closes both dialogs and shows the timeout toast.
        sendHandlerMessage(12, null);

    }

    @Override
    public void sendReq() {
        // Sent before a request goes out, as code 10, to show the progress dialog.
        sendHandlerMessage(10, null);

    }

}
