/*
 * Lets the user add a scheme to a plan or edit an existing plan by picking a day count from 1 to 7
 * and a reminder time, then saving it to the server. Intent extras choose the mode: add mode sends
 * rcn_id and res_id, while edit mode sends rpn_id with preloaded values. MyRequestUtil reports
 * back through the ResponseCallback methods, which turn each event into a message on the static
 * handler built in initHandler. That handler shows progress and toasts, and on success notifies
 * other screens through their own sendHandlerMessage before finishing.
 */
package com.jallazo.aijia_1.home;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.newtab.HomeFragment;
import com.jallazo.aijia_1.util.DialogBulder;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 编辑计划
 */
@ContentView(R.layout.activity_setplan)
public class SetPlanActivity extends BaseActivity implements ResponseCallback {
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.btn_close)
    private Button btn_close;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.btn_save)
    private Button btn_save;
    @ViewInject(R.id.tv_remind_time)
    private TextView tv_remind_time;
    @ViewInject(R.id.tv_remind_date)
    private TextView tv_remind_date;
    @ViewInject(R.id.cb_remind)
    private CheckBox cb_remind;
    @ViewInject(R.id.tv_dayhint)
    private TextView tv_dayhint;

    /**
     * Reminder time in HH:mm form, updated by the time picker and sent with save; "20:00" is the
     * default shown when none is given.
     */
    private String achieveTime = "20:00";

    private DialogBulder builder;
    @ViewInject(R.id.ll_settime)
    private LinearLayout ll_settime;
    /**
     * rcn_id and res_id are only sent in add mode; rpn_id is only sent in edit mode.
     */
    private String rcn_id = "";
    private String res_id = "";
    private boolean isAdd = false;
    /**
     * Day count kept as a string from "1" to "7", defaulting to "7".
     */
    private String days = "7";
    private String rpn_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked with @ViewInject are null until this runs, so it must come before any view
        // is touched below.
        ViewUtils.inject(this);
        // The handler is created before init so that it exists before any request started from
        // this screen can call back.
        initHandler();
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("编辑计划");
        init();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed so none are handled after the activity is gone. The static
        // field is cleared only if it still holds this instance's handler, since a newer instance
        // may already have replaced it.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
        }
        super.onDestroy();
    }

    private void init() {
        if(getIntent().getExtras()!=null){
            rcn_id = getIntent().getStringExtra("rcn_id");
            res_id = getIntent().getStringExtra("res_id");
            isAdd = getIntent().getBooleanExtra("isAdd",false);
            if(!isAdd){
                rpn_id = getIntent().getStringExtra("rpn_id");
                // An empty extra falls back to the default, for example "" becomes "7" days, or
                // "20:00" for the reminder.
                days = getIntent().getStringExtra("rpn_surplus_days").equals("")?"7":getIntent().getStringExtra("rpn_surplus_days");
                achieveTime = getIntent().getStringExtra("rpn_push_remind").equals("")?"20:00":getIntent().getStringExtra("rpn_push_remind");
                tv_remind_date.setText(days+"天");
                tv_remind_time.setText(achieveTime);
                // In edit mode the day label switches to "剩余天数", showing the days left on the
                // existing plan.
                tv_dayhint.setText("剩余天数");
            }
        }
        if (!achieveTime.isEmpty()){
            tv_remind_time.setText(achieveTime);
        }

        // Add mode relabels the buttons and title. Edit mode keeps the layout's button labels and
        // the "编辑计划" title set in onCreate.
        if(isAdd){
            btn_close.setText("返回");
            btn_save.setText("确认计划");
            title.setText("添加计划");
        }

    }

    @OnClick(R.id.back)
    private void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_remind_date)
    private void tv_remind_date(View view) {
        showDays();
    }

    @OnClick(R.id.cb_remind)
    private void cb_remind(View view) {
        // The time row is only visible while the reminder box is checked.
        if (cb_remind.isChecked()) {
            ll_settime.setVisibility(View.VISIBLE);
        } else {
            ll_settime.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.tv_remind_time)
    private void tv_remind_time(View view) {
        showTimeDialog1();
    }

    @OnClick(R.id.btn_close)
    private void btn_close(View view) {
        if(isAdd){
            finish();
        }else {
            finish();
        }

    }

    @OnClick(R.id.btn_save)
    private void btn_save(View view) {
        // In add mode an unchecked reminder box sends an empty reminder time. Edit mode always
        // sends achieveTime, whatever the box state.
        if(isAdd){
            String remindTime = achieveTime;
            if (!cb_remind.isChecked()) {
                remindTime="";
            }
            MyRequestUtil.getIns().reqAddToPlan(rcn_id,res_id,days,remindTime,this);
        }else {
            MyRequestUtil.getIns().reqPlanModify(rpn_id,days,achieveTime,this);
        }

    }
    private void showTimeDialog1() {
        // The calendar starts at the current time, so the picker opens on the current hour and
        // minute in 24-hour mode.
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        final DateFormat df = new SimpleDateFormat("HH:mm");
        TimePickerDialog dia = new TimePickerDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                // The built text is not zero-padded, for example 9 and 5 give "9:05" becomes
                // "9:5". Parsing it with HH:mm and formatting it again yields "09:05", the form
                // stored in achieveTime.
                String timenow = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                Date date = null;
                try {
                    date = df.parse(timenow);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date != null)
                    calendar.setTime(date);

                tv_remind_time.setText(df.format(date));
                achieveTime = df.format(date);
            }
        }, hour, minute, true);
        dia.show();
    }

    private void showDays() {
        // Choices are "1" through "7", so list position 0 maps to "1" day.
        final String[] day = new String[7];
        for (int i = 0; i < 7; i++) {
            day[i] = i + 1 + "";
        }
        builder = new DialogBulder(this, true);
        builder.setTitle("请选择天数");
        builder.setItems(day, new DialogBulder.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog, int position) {
                tv_remind_date.setText(day[position] + "天");
                days = "" + day[position];
            }
        });
        // Only a cancel button is given; picking a list item is what sets the value.
        builder.setButtons("取  消", "", null);

        builder.create();
        builder.show();
    }

    /**
     * Static so that other classes can post to whichever instance created it last; it is null when
     * no instance is alive.
     */
    private static Handler handler;
    private Handler ownHandler;

    /**
     * Messages are silently dropped when no handler is set.
     */
    public static void sendHandlerMessage(int what, Object data) {
        if (handler != null) {
            Message message = handler.obtainMessage(what, data);
            handler.sendMessage(message);
        }

    }
    /**
     * 初始化Handler处理器
     */
    private void initHandler() {
        handler = ownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The codes cover request lifecycle events (10 sent, 11 failed, 12 timed out),
                // network state (13, 14), and the command ids that onReqSuc forwards as what.
                switch (msg.what) {
                    case 10:
                        if (!isFinishing())
                            showProgressDialog(getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 11:
                        dismissProgressDialog();
                        // The failure text is read from DataHandle; the command id carried in obj
                        // is not used here.
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    //网络断开
                    case 14:
                        // The DataHandle flag makes this act only on a change from connected, so
                        // repeated messages do not show the alert again.
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }

                        break;
                    case 13:
                        // Likewise, only a change back from disconnected updates the flag and
                        // shows the toast.
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }

                        break;
                    // Reply to the add-to-plan request: on success the home screens and the scheme
                    // detail screen are told to refresh before this screen closes.
                    case 14008:
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast("该方案已经成功添加到计划中");
                            NewHomeActivity.sendHandlerMessage(14016, null);
                            HomeFragment.sendHandlerMessage(14016, null);
                            SchemeDetailGroupActivity.sendHandlerMessage(6, null);
                            finish();
                        } else {
                            getCodeAnother(SetPlanActivity.this);
                        }

                        break;
                    // Reply to the plan-modify request: on success the plan detail and home
                    // screens are notified before this screen closes.
                    case 14021:
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast("计划修改成功！");
                            MyPlanDetailActivity.sendHandlerMessage(14022, null);
                            NewHomeActivity.sendHandlerMessage(14016, null);
                            HomeFragment.sendHandlerMessage(14016, null);
                            finish();
                        } else {
                            getCodeAnother(SetPlanActivity.this);
                        }
                        break;

                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onReqSuc(int cmdId) {
        // The command id becomes the message code, so the handler switch can tell which request
        // succeeded.
        sendHandlerMessage(cmdId, null);
    }

    @Override
    public void onReqFail(int cmdId) {
        // Failures all use code 11, with the command id attached as the message object.
        sendHandlerMessage(11, cmdId);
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
