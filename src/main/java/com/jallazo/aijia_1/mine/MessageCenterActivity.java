/*
 * Shows two paged lists, comments on the user's sun posts and system notices, and lets the user
 * reply to, like, open or delete their entries. Every request passes the activity as its
 * ResponseCallback, and the callbacks post the reported code to one static Handler. That handler's
 * switch reads the parsed results from the shared DataHandle, HomeHandle and FDataHandle
 * singletons, then updates the lists, badges and pull-to-refresh state. The rightClick flag picks
 * which tab onRefresh, onLoadMore and onLoadCompleted act on, and each tab keeps its own page
 * counter and page total. initHandler must run before any request, because sendHandlerMessage
 * drops messages while the static handler is null.
 */
package com.jallazo.aijia_1.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.SchemeView.SchemeEvaluateActivity;
import com.jallazo.aijia_1.Socail.PostDetailActivity;
import com.jallazo.aijia_1.adapter.SystemInfoAdapter;
import com.jallazo.aijia_1.bean.FMessageReadBean;
import com.jallazo.aijia_1.bean.FSystemInfoBean;
import com.jallazo.aijia_1.bean.SunCommentEntity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.BadgeView;
import com.jallazo.aijia_1.util.ConvertUtils;
import com.jallazo.aijia_1.util.DialogBulder;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.ReplyDialog;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.liveCommentEdit;
import com.jallazo.aijia_1.util.newpulllistview.TimeUtil;
import com.jallazo.aijia_1.util.newpulllistview.XListView;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
@ContentView(R.layout.activity_messagecenter)
public class MessageCenterActivity extends BaseActivity implements
        ResponseCallback, XListView.IXListViewListener {
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.tv_nodata_sun)
    private TextView tv_nodata_sun;
    @ViewInject(R.id.tv_nodata_sys)
    private TextView tv_nodata_sys;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.right)
    private TextView right;
    @ViewInject(R.id.ll_suninfo)
    private LinearLayout ll_suninfo;
    @ViewInject(R.id.ll_sysinfo)
    private LinearLayout ll_sysinfo;
    @ViewInject(R.id.xlistview_sun)
    private XListView lv_sun; // 晒太阳评论
    @ViewInject(R.id.xlistview_sys)
    private XListView lv_sys; // 系统通知
    @ViewInject(R.id.rg_group)
    private RadioGroup rg_group;
    @ViewInject(R.id.rb_left)
    private RadioButton rb_left;
    @ViewInject(R.id.rb_right)
    private RadioButton rb_right;
    /**
     * The badge built on rb_left shows the mee count and the one built on rb_right shows the sry
     * count; both are refilled by the 1110 and 14039 results, so they reflect whichever list
     * loaded last.
     */
    private BadgeView badgeView_mee; // 未读消息
    private BadgeView badgeView_sry; // 社区帖子的评论
    /**
     * 晒太阳评论数据
     */
    private List<SunCommentEntity> newCommentlist = new ArrayList<SunCommentEntity>();
    /**
     * Accumulates notices across pages and is the same list the SystemInfoAdapter reads; the click
     * handlers index it with the list position minus one for the header row.
     */
    private List<FSystemInfoBean> systeminfolist = new ArrayList<FSystemInfoBean>();
    private QuickAdapter<SunCommentEntity> adapterlist;
    private SystemInfoAdapter systemadapter;
    private FSystemInfoBean entity;
    /**
     * Shared by several click handlers, each of which overwrites it before starting an activity.
     */
    private Intent intent;
    private String replycontemt = "";
    /**
     * Page to request for the comment tab: it starts at 1, is reset to 1 by onRefresh and is
     * raised by onLoadMore; totalpage holds the page count from the last successful 1110 result.
     */
    private int pageNum_check = 1;
    private int totalpage = 1;
    /**
     * The same page pair for the notice tab, with the total filled from the 14039 result.
     */
    private int spageNum_check = 1;
    private int stotalpage = 1;
    /**
     * True while the notice tab is active.
     */
    private Boolean rightClick = false;
    /**
     * Set from the isSystemNotice intent extra; when true, the screen opens on the notice tab.
     */
    private Boolean isSystemNotice = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything touches the @ViewInject fields.
        ViewUtils.inject(this);
        showProgressDialog("加载中...");
        // The handler is created before any request starts so that no callback message is dropped;
        // keeping it in ownHandler lets onDestroy tell whether the static field still points at
        // this instance's handler.
        initHandler();
        ownHandler = handler;
        if (getIntent().getExtras() != null)
            isSystemNotice = getIntent().getBooleanExtra("isSystemNotice", false);
        // Message 1123 is only queued here and runs after onCreate returns, so init has already
        // bound the views and requested the comments by then; opening on notices therefore
        // requests both lists.
        if (isSystemNotice) {
            sendHandlerMessage(1123, null);
        }
        init();
        right.setText("弹出");
        // Only the comment list gets its listener here; the notice list gets it when its tab is
        // shown, by rb_right or by message 1123.
        lv_sun.setXListViewListener(this);
    }

    /**
     * Binds the comment adapter, requests comment page pageNum_check and then prepares the notice
     * list.
     */
    private void init() {
        back.setVisibility(View.VISIBLE);
        title.setText("消息中心");
        title.setVisibility(View.VISIBLE);
        badgeView_mee = new BadgeView(this, rb_left);
        badgeView_sry = new BadgeView(this, rb_right);
        adapterlist = new QuickAdapter<SunCommentEntity>(this,
                R.layout.item_replay, newCommentlist) {
            @Override
            protected void convert(final BaseAdapterHelper helper,
                                   final SunCommentEntity item) {
                // The quoted line is shown only when the comment answers someone: a be_usr_name of
                // A and an sry_be_content of ok gives "回复:A ok". This check and the tv_seeyuanwen
                // check call equals on the value, so the entity must supply an empty string, not
                // null, when there is nothing to show. The scheme link row is shown only when
                // sry_value_title is not empty.
                helper.setText(R.id.tv_user_name, item.getUsr_name())
                        .setText(R.id.tv_time, item.getSry_create_time())
                        .setText(R.id.tv_lv, item.getHll_level())
                        .setVisible(R.id.tv_level, false)
                        .setText(R.id.tv_replayzan, item.getSry_support_num())
                        .setText(R.id.tv_content, item.getSry_content())
                        .setVisible(R.id.tv_becontent, !(item.getBe_usr_name().equals("")))
                        .setText(
                                R.id.tv_becontent,
                                item.getBe_usr_name().equals("") ? "" : "回复:"
                                        + item.getBe_usr_name() + " "
                                        + item.getSry_be_content())
                        .setImageUrl(
                                R.id.mine_img_head,
                                StringUtil.getMinUrl(item.getUsr_head()))
                        .setText(R.id.tv_yuanwen,
                                "原文:" + item.getSun_content())
                        .setVisible(R.id.ll_rcnview, !StringUtil.isStringEmpty(item.getSry_value_title()))
                        .setText(R.id.tv_rcntitle,
                                item.getSry_value_title())
                        .setOnClickListener(R.id.ll_reply, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtil.log("==ll_reply==onClick==");
                                // A new dialog is built for each tap, holding this comment's id
                                // and a hint that quotes the author and the comment text.
                                final ReplyDialog replyDialog = new ReplyDialog(MessageCenterActivity.this);
                                replyDialog.setIdHintText(item.getSry_id(), 2, "回复" + " " + item.getUsr_name() + "：" + item.getSry_content())
                                        .setBeReplayName(item.getUsr_name())
                                        .setOnBtnCommitClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                // The dialog is closed before the request is sent.
                                                // The result arrives as message 1107, which shows
                                                // the server message and reloads the comments
                                                // from page 1.
                                                replyDialog.dismiss();
                                                MyRequestUtil.getIns().reqSunCommentItemReply(item.getSry_id(), replyDialog.getContent(), "", "", MessageCenterActivity.this);
                                            }
                                        }).show();
                            }
                        })
                        .setOnClickListener(R.id.tv_replayzan,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The result of the like arrives as message 1102.
                                        getZan(item.getSry_id());
                                    }
                                })
                        .setOnClickListener(R.id.tv_rcntitle, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the scheme that the comment refers to, passing sry_value
                                // as rcn_id.
                                Intent intent = new Intent(MessageCenterActivity.this,
                                        SchemeDetailGroupActivity.class);
                                intent.putExtra("rcn_id", item.getSry_value());
                                startActivity(intent);
                            }
                        })
                        .setOnClickListener(R.id.tv_seeyuanwen,
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // Opens the original post by its sun id with isInfoIn set,
                                        // the same extras the notice list uses for type 2 items.
                                        intent = new Intent(MessageCenterActivity.this, PostDetailActivity.class);
                                        intent.putExtra("isInfoIn", true);
                                        intent.putExtra("sun_id", item.getSry_sun_id());
                                        startActivity(intent);
                                    }
                                }).setVisible(R.id.tv_seeyuanwen, !(item.getSun_content().equals("")));
            }
        };
        // The comment list is requested on every creation, while the notice list is only bound
        // here; its first request comes from rb_right, from message 1123 or from a refresh.
        lv_sun.setAdapter(adapterlist);
        getCommentList();
        initSysInfo();
    }

    /**
     * Binds the notice adapter to systeminfolist and installs the tap and long-press handlers.
     */
    public void initSysInfo() {
        systemadapter = new SystemInfoAdapter(MessageCenterActivity.this,
                systeminfolist);
        lv_sys.setAdapter(systemadapter);
        lv_sys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position 0 是列表头
                if (position > 0) {
                    // A type 1 item opens the evaluation screen only while mee_is_deal is "0", so
                    // tapping a handled item does nothing; a type 2 item opens its post, and other
                    // types are ignored.
                    if (systeminfolist.get(position - 1).getMee_type()
                            .equals("1")) {
                        // 评价
                        if (systeminfolist.get(position - 1).getMee_is_deal().equals("0")) {
                            intent = new Intent(MessageCenterActivity.this, SchemeEvaluateActivity.class);
                            intent.putExtra("mee_id", systeminfolist.get(position - 1).getMee_id());
                            intent.putExtra("rpn_id", systeminfolist.get(position - 1).getRpn_id());
                            intent.putExtra("title", systeminfolist.get(position - 1).getMee_name());
                            startActivity(intent);
                        }
                    } else if (systeminfolist.get(position - 1).getMee_type()
                            .equals("2")) {
                        intent = new Intent(MessageCenterActivity.this, PostDetailActivity.class);
                        intent.putExtra("isInfoIn", true);
                        intent.putExtra("sun_id", systeminfolist.get(position - 1).getSun_id());
                        startActivity(intent);
                    } else if (systeminfolist.get(position - 1).getMee_type()
                            .equals("3")) {
                    }
                }
            }
        });
        systemadapter.notifyDataSetChanged();
        lv_sys.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           final int position, long id) {
                DialogBulder builder = new DialogBulder(MessageCenterActivity.this, true);
                builder.setTitle("提示");
                builder.setMessage("确定要删除该条信息吗？");
                builder.setButtons("取  消", "确  定", new DialogBulder.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(Context context, DialogBulder dialogBulder, Dialog dialog, int whichViewIndex, int whichBtnIndex, EditText editText) {

                        // Deletion needs a button index above 0 and a row past the header; a long
                        // press on the header still shows the dialog, but confirming there sends
                        // nothing. A successful delete comes back as 14041.
                        if (whichBtnIndex > 0 && position > 0) {
                            MyRequestUtil.getIns().reqSystemInfoDelete(systeminfolist.get(position - 1).getMee_id(), MessageCenterActivity.this);
                        }
                    }
                });
                builder.create();
                builder.show();
                // Returning true consumes the long press, so the item's tap handler does not also
                // run.
                return true;
            }
        });
    }

    /**
     * The result arrives as message 1110, which appends this page to newCommentlist.
     */
    private void getCommentList() {
        MyRequestUtil.getIns().reqSunNewComment(pageNum_check, this);
    }

    /**
     * Clears only the active tab's data, re-enables pull-to-load and requests page 1, leaving the
     * other tab untouched; it is also reached from messages 18 and 1107 and from rb_right.
     */
    @Override
    public void onRefresh() {
        LogUtil.log("==onRefresh==rightClick=" + rightClick);
        if (rightClick) {
            systeminfolist.clear();
            lv_sys.setPullLoadEnable(true);
            spageNum_check = 1;
            getSystemList();
        } else {
            newCommentlist.clear();
            lv_sun.setPullLoadEnable(true);
            pageNum_check = 1;
            // The adapter keeps its own rows, so it is emptied as well; otherwise the old rows
            // would stay on screen until the 1110 result arrives.
            adapterlist.clear();
            getCommentList();
        }
    }

    /**
     * Raises the active tab's page number before requesting; once a result reports that page
     * reaches the total, the handler turns pull-to-load off.
     */
    @Override
    public void onLoadMore() {
        if (rightClick) {
            spageNum_check++;
            getSystemList();
        } else {
            pageNum_check++;
            getCommentList();
        }
    }

    /**
     * Time the previous load finished, starting at construction; onLoadCompleted shows it as the
     * refresh time and then moves it to now, so the label shows when the load before the current
     * one ended.
     */
    long time = System.currentTimeMillis();

    /**
     * Called at the end of both list results, success or failure; it stops the spinners only on
     * the list chosen by rightClick and closes the progress dialog.
     */
    private void onLoadCompleted() {
        dismissProgressDialog();
        if (rightClick) {
            lv_sys.stopRefresh();
            lv_sys.stopLoadMore();
            lv_sys.setRefreshTime(TimeUtil.getTime(time));
        } else {
            lv_sun.stopRefresh();
            lv_sun.stopLoadMore();
            lv_sun.setRefreshTime(TimeUtil.getTime(time));
        }
        time = System.currentTimeMillis();
    }

    /**
     * 系统通知
     */
    private void getSystemList() {
        // The result arrives as message 14039, which appends this page to systeminfolist.
        MyRequestUtil.getIns().reqSystemInfoList(spageNum_check, this);
    }

    @OnClick(R.id.back)
    private void back(View view) {
        finish();
    }

    @OnClick(R.id.right)
    private void right(View view) {
        // Sends the popup text as a reply with an empty comment id and the string rcn_id as the
        // third argument; closing the popup without sending sends nothing.
        liveCommentEdit.showCommentEdit(this, view, "回复 ："
                , "", 1, 350, new liveCommentEdit.liveCommentResult() {
            @Override
            public void onResult(PopupWindow commentPopup, boolean isSend, String replyString) {
                if (isSend) {
                    MyRequestUtil.getIns().reqSunCommentItemReply("", replyString, "rcn_id", "", MessageCenterActivity.this);
                }
            }
        });
    }

    @OnClick(R.id.rb_left)
    private void rb_left(View view) {
        // Only swaps visibility and the listener back, so the comment list keeps what was loaded
        // before and is not reloaded; reqMessageRead with "1" is sent on every tap.
        rightClick = false;
        lv_sun.setXListViewListener(this);
        rb_left.setChecked(true);
        rb_right.setChecked(false);
        ll_suninfo.setVisibility(View.VISIBLE);
        ll_sysinfo.setVisibility(View.GONE);
        MyRequestUtil.getIns().reqMessageRead("1", MessageCenterActivity.this);
    }

    @OnClick(R.id.rb_right)
    private void rb_right(View view) {
        // Unlike the comment tab, this tab requests its list on every switch, refreshed from page 1
        // (rightClick is set first).
        rightClick = true;
        lv_sys.setXListViewListener(this);
        rb_right.setChecked(true);
        rb_left.setChecked(false);
        ll_suninfo.setVisibility(View.GONE);
        ll_sysinfo.setVisibility(View.VISIBLE);
        onRefresh();
    }

    // 相关任务处理

    /**
     * 发送handler消息。
     *
     * @param msg 消息类型
     * @param obj 附带对象
     */
    public static void sendHandlerMessage(int msg, Object obj) {
        // While the static handler is null, after onDestroy, messages are dropped silently, so
        // callbacks from requests still running then have no effect.
        if (handler != null) {
            Message info = handler.obtainMessage(msg, obj);
            handler.sendMessage(info);
        }
    }

    /**
     * Static so that the static sendHandlerMessage can reach it; it holds the handler of the
     * instance that last ran initHandler.
     */
    private static Handler handler;

    private Handler ownHandler;

    @Override
    protected void onDestroy() {
        // Removes every pending message so that no queued result touches destroyed views. The
        // static field is cleared only if it still holds this instance's handler, so closing an
        // older screen does not cut off a newer one.
        ownHandler.removeCallbacksAndMessages(null);
        if (handler == ownHandler) {
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化handler
     */
    private void initHandler() {
        // Created on the main thread in onCreate, so every result is handled there. msg.what is
        // the code the request layer reported, and the data is read from the shared handle
        // singletons rather than from msg.obj.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // spageNum_check is still 1 here, so this loads the first notice page; it also
                    // hides lv_sun, which the 14039 empty check reads.
                    case 1123: // 切换到系统通知
                        getSystemList();
                        rb_right.setChecked(true);
                        rightClick = true;
                        lv_sys.setXListViewListener(MessageCenterActivity.this);
                        ll_suninfo.setVisibility(View.GONE);
                        ll_sysinfo.setVisibility(View.VISIBLE);
                        lv_sun.setVisibility(View.GONE);
                        lv_sys.setVisibility(View.VISIBLE);
                        break;
                    // Posted by sendReq when a request starts; the finishing check keeps a dialog
                    // from being shown on a closing activity.
                    case 10: // 发送请求
                        if (!MessageCenterActivity.this.isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    // The failure code that onReqFail passes as obj is not read; the toast text
                    // comes from DataHandle.
                    case 11: // 请求失败
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12: // 请求超时
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    // Messages 13 and 14 toggle the network flag in DataHandle and act only when
                    // the flag actually changes, so a repeated message of the same kind does
                    // nothing.
                    case 14:
                        if (DataHandle.getIns().getNetworkConnect()) {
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
                    case 18: // 刷新
                        onRefresh();
                        break;
                    // On success onRefresh follows rightClick, so the tab the reply was sent from
                    // reloads from page 1.
                    case 1107: // 评论回复
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                            onRefresh();
                        } else {
                            getCodeAnother(MessageCenterActivity.this);
                        }
                        break;
                    // Success is tested against code "1" directly, and the list is not reloaded,
                    // so the like count on screen stays as it was.
                    case 1102: // 评论点赞
                        if (DataHandle.getIns().getCode().equals("1")) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                        } else {
                            getCodeAnother(MessageCenterActivity.this);
                        }
                        dismissProgressDialog();
                        break;
                    case 1110: // 社区新评论列表
                        if (isSuccessCodeNomal()) {
                            // Pages accumulate: each page is appended to newCommentlist and the
                            // adapter is rebuilt from the whole list, so two pages of 10 rows show
                            // 20. The no-data text appears only when the list is empty and lv_sys
                            // is hidden; otherwise lv_sun is made visible.
                            totalpage = HomeHandle.getIns().getSunTotalpage();
                            newCommentlist.addAll(HomeHandle.getIns().getSunNewcommentlist());
                            adapterlist.clear();
                            adapterlist.addAll(newCommentlist);
                            adapterlist.notifyDataSetChanged();
                            // 判断是否有数据
                            if (newCommentlist.size() == 0 && lv_sys.getVisibility() == View.GONE) {
                                // 没有数据的时候文本显示以及listview的隐藏
                                lv_sun.setVisibility(View.GONE);
                                tv_nodata_sun.setVisibility(View.VISIBLE);
                                tv_nodata_sun.setText("暂无社区消息");
                            } else {
                                // 有数据的时候的操作
                                lv_sun.setVisibility(View.VISIBLE);
                                tv_nodata_sun.setVisibility(View.GONE);
                            }
                            // Both badges come from the unread counts that come with this result;
                            // a count that converts to 0 or less hides its badge.
                            FMessageReadBean bean = new FMessageReadBean();
                            bean = FDataHandle.getIns().getMessageReadBean();
                            if (ConvertUtils.toInt(bean.getMeeCount()) > 0) {
                                badgeView_mee.setText(bean.getMeeCount() + "");
                                badgeView_mee.setTextSize(11);
                                badgeView_mee.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
                                badgeView_mee.show();
                            } else {
                                badgeView_mee.hide();
                            }
                            if (ConvertUtils.toInt(bean.getSryCount()) > 0) {
                                badgeView_sry.setText(bean.getSryCount() + "");
                                badgeView_sry.setTextSize(11);
                                badgeView_sry.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
                                badgeView_sry.show();
                            } else {
                                badgeView_sry.hide();
                            }
                            // Pull-to-load turns off once the requested page reaches the total:
                            // page 2 of 2 disables it, while page 1 of 2 leaves it on.
                            if (pageNum_check >= totalpage) {
                                lv_sun.setPullLoadEnable(false);
                            } else {
                                lv_sun.setPullLoadEnable(true);
                            }
                        } else {
                            getCodeAnother(MessageCenterActivity.this);
                        }
                        // Runs after both branches, so the spinners stop even when the request
                        // reports an error.
                        onLoadCompleted();
                        break;
                    case 14039: // 系统通知列表
                        if (isSuccessCodeNomal()) {
                            // Mirrors the comment result, but the badge counts are read from
                            // FDataHandle directly instead of from a read bean.
                            stotalpage = FDataHandle.getIns().getSystemInfoTotalPage();
                            LogUtil.log("=stotalpage==" + stotalpage);
                            if (ConvertUtils.toInt(FDataHandle.getIns().getMeeCount()) > 0) {
                                LogUtil.log("=BadgeView==>0=");
                                badgeView_mee.setText(FDataHandle.getIns().getMeeCount() + "");
                                badgeView_mee.setTextSize(11);
                                badgeView_mee.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
                                badgeView_mee.show();
                            } else {
                                LogUtil.log("=BadgeView==<=0=");
                                badgeView_mee.hide();
                            }
                            if (ConvertUtils.toInt(FDataHandle.getIns().getSryCount()) > 0) {
                                badgeView_sry.setText(FDataHandle.getIns().getSryCount() + "");
                                badgeView_sry.setTextSize(11);
                                badgeView_sry.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
                                badgeView_sry.show();
                            } else {
                                badgeView_sry.hide();
                            }
                            // Appended to the accumulated list; the no-data text appears only when
                            // the list is empty and lv_sun is hidden, as it is after message 1123.
                            systeminfolist.addAll(FDataHandle.getIns().getSystemInfoBeanList());
                            LogUtil.log("==systeminfolist==" + systeminfolist.size());
                            // 判断是否有数据
                            if (systeminfolist.size() == 0 && lv_sun.getVisibility() == View.GONE) {
                                // 没有数据的时候文本显示以及listview的隐藏
                                lv_sys.setVisibility(View.GONE);
                                tv_nodata_sys.setVisibility(View.VISIBLE);
                                tv_nodata_sys.setText("暂无系统消息");
                            } else {
                                // 有数据的时候的操作
                                lv_sys.setVisibility(View.VISIBLE);
                                tv_nodata_sys.setVisibility(View.GONE);
                            }
                            // Same page rule as the comment tab, using spageNum_check and
                            // stotalpage.
                            if (spageNum_check >= stotalpage) {
                                lv_sys.setPullLoadEnable(false);
                            } else {
                                lv_sys.setPullLoadEnable(true);
                            }
                            // The adapter is handed the same accumulated list before it is
                            // redrawn.
                            systemadapter.SetList(systeminfolist);
                            systemadapter.notifyDataSetChanged();
                        } else {
                            getCodeAnother(MessageCenterActivity.this);
                        }
                        onLoadCompleted();
                        break;
                    case 14041: // 删除系统通知
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                            // Instead of removing the row locally, the whole notice list is
                            // cleared and reloaded from page 1, arriving again as 14039.
                            spageNum_check = 1;
                            systeminfolist.clear();
                            getSystemList();
                        } else {
                            getCodeAnother(MessageCenterActivity.this);
                        }
                        dismissProgressDialog();
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    public void getZan(String value) {
        // Posts a like with the field name sry_id, the comment id and the argument "1".
        MyRequestUtil.getIns().reqZan100007("sry_id", value, "1", this);
    }

    @Override
    public void onReqSuc(int msg) {
        // The request layer's success code becomes msg.what directly, which is why the switch
        // cases are request codes such as 1110 and 14039.
        sendHandlerMessage(msg, null);
    }

    @Override
    public void onReqFail(int msg) {
        // All failures map to message 11, with the specific code carried as obj.
        sendHandlerMessage(11, msg);
    }

    @Override
    public void onTimeOut() {
        // Timeouts map to message 12, which closes the progress dialog and shows the timeout text.
        sendHandlerMessage(12, null);
    }

    @Override
    public void sendReq() {
        // Called when a request starts; message 10 shows the sending dialog.
        sendHandlerMessage(10, null);
    }

    @Override
    public void setSelBitmap(Bitmap bitmap) {
    }

}
