/*
 * Screen that lists the comments for the item named by the ihe_id extra in a paged pull-to-refresh
 * list. A logged-in user can post a comment, reply to one or like one, and a long press copies a
 * comment's text. Every request goes through MyRequestUtil with this activity as ResponseCallback.
 * The callbacks post messages to a static Handler, whose handleMessage reads the parsed results
 * from DataHandle and HomeHandle. Paging state and the listPending flag are shared between the
 * request methods and the handler. onCreate calls initHandler before initview because initview
 * already sends requests, and sendHandlerMessage drops replies while no handler exists.
 */
package com.jallazo.aijia_1.home;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.HomeCommentEntity;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.DialogBulder;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.liveCommentEdit;
import com.jallazo.aijia_1.util.newpulllistview.TimeUtil;
import com.jallazo.aijia_1.util.newpulllistview.XListView;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_comment)
public class CommentActivity extends BaseActivity implements ResponseCallback, XListView.IXListViewListener {
    /**
     * True while the current list request is a load-more, so the handler appends the page instead
     * of replacing the list.
     */
    private boolean isLoad;

    @ViewInject(R.id.xlistview)
    private XListView lv;
    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.tv_nodata)
    private TextView tv_nodata;
    @ViewInject(R.id.btn_send)
    private TextView btn_send;
    @ViewInject(R.id.et_replay)
    private TextView et_replay;
    @ViewInject(R.id.ll_replyview)
    private LinearLayout ll_replyview;
    /**
     * Holds the text of the last reply typed into the row dialog.
     */
    private String replycontemt = "";

    private UserInfo userInfo;
    private SQLiteDataBaseManager manager;
    private QuickAdapter<HomeCommentEntity> adapterlist;
    /**
     * Stays empty when the activity is started with no extras.
     */
    private String ihe_id = "";

    private List<HomeCommentEntity> list = new ArrayList<>();
    /**
     * pageNum_check is the page being requested. totalpage starts at 1 so the first request is
     * allowed, and each successful list reply updates it.
     */
    private int pageNum_check = 1;
    private int totalpage = 1;
    /**
     * Success codes. onReqSuc passes the request type straight through as msg.what, so these cases
     * only match if they equal the types the request utility reports.
     */
    private static final int MSG_DATA_LIST = 1103;
    private static final int MSG_DATA_REPLY = 1102;
    private static final int MSG_DATA_REPLY_COMMENT = 1105;
    private static final int MSG_DATA_REPLY_ZAN = 1104;

    private boolean isLogin = false;
    /**
     * Set when a list request goes out and cleared by its reply or by onListReqFailed, so a
     * failure that arrives with no list request outstanding leaves paging alone.
     */
    private boolean listPending = false;
    /**
     * This instance's own handler, kept so onDestroy clears the static handler only while it still
     * belongs to this activity.
     */
    private Handler ownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        exitActivity(this);
        initHandler();
        initview();
    }
    /**
     * Time of the previous load completion, shown as the list's last refresh time.
     */
    long time=System.currentTimeMillis();

    private void initview() {
        manager = new SQLiteDataBaseManager(this);
        userInfo = manager.getUserInfo();
        // Login state is read here and read again in checkIsLogin, so a later login is seen.
        isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);
        back.setVisibility(View.VISIBLE);
        title.setText("评 论");
        title.setVisibility(View.VISIBLE);
        if (getIntent().getExtras() != null) {
            ihe_id = getIntent().getStringExtra("ihe_id");
        }
        ll_replyview.setBackgroundColor(MySkin.getSmallBannerColor(this));
        lv.setPullRefreshEnable(true);
        lv.setXListViewListener(this);
        lv.autoRefresh();
        showMyDialog();
        adapterlist = new QuickAdapter<HomeCommentEntity>(this, R.layout.item_replay, list) {
            @Override
            protected void convert(BaseAdapterHelper helper, final HomeCommentEntity item) {
                helper.setText(R.id.tv_user_name, item.getUsr_name())
                        .setText(R.id.tv_time, item.getIhr_create_time())
                        .setVisible(R.id.tv_level, false)
                        .setAutoLinkURL(R.id.tv_content)
                        .setText(R.id.tv_replayzan, item.getIhr_support_num())
                        .setText(R.id.tv_content, item.getIhr_content())
                        .setVisible(R.id.tv_becontent, (!item.getBe_usr_name().equals("")))
                        .setText(R.id.tv_becontent, (item.getBe_usr_name().equals("") ? "" : ("//回复:" + item.getBe_usr_name() + " " + item.getIhr_be_content())))
                        .setImageUrl(R.id.mine_img_head, StringUtil.getMinUrl(item.getUsr_head()))
                        .setOnClickListener(R.id.ll_reply, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Login is checked when the row is clicked, not when it is bound.
                                if (checkIsLogin()) {

                                    final DialogBulder builder = new DialogBulder(CommentActivity.this, true);
                                    builder.setTitle("回复：" + item.getUsr_name());
                                    builder.setEditText("");
                                    builder.setEditTextHint("请输入回复内容");
                                    builder.setButtons("取  消", "确  定", new DialogBulder.OnDialogButtonClickListener() {
                                        @Override
                                        public void onDialogButtonClick(Context context, DialogBulder builder, Dialog dialog, int dialogId, int which, EditText editText) {
                                            replycontemt = editText.getText().toString();
                                            // A blank reply sends nothing.
                                            if (!StringUtil.isStringEmpty(replycontemt))
                                                MyRequestUtil.getIns().reqHomeCommentItemReply(item.getIhr_id(), replycontemt, CommentActivity.this);

                                        }
                                    });
                                    builder.create();
                                    builder.show();
                                }
                            }
                        }).setOnClickListener(R.id.tv_replayzan, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        getZan(item.getIhr_id());
                    }
                }).setOnLongClickListener(R.id.ll_reply, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press, so the row's click handler does
                        // not also run.
                        ClipboardManager myClipboard = (ClipboardManager) CommentActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        ClipData myClip = ClipData.newPlainText("text", item.getIhr_content());
                        myClipboard.setPrimaryClip(myClip);
                        LayoutUtil.toast("内容已复制到剪贴板");
                        return true;
                    }
                });
            }
        };
        lv.setAdapter(adapterlist);
        getCommentList();

        adapterlist.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed so none reach a destroyed activity. A newer instance's
        // handler is left alone.
        if (handler == ownHandler && handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A refresh turns load-more back on and restarts at page 1; isLoad false makes the handler
        // clear the list before adding.
        lv.setPullLoadEnable(true);
        isLoad = false;
        pageNum_check = 1;
        getCommentList();
    }

    @Override
    public void onLoadMore() {
        isLoad = true;
        // The page is advanced before the request is sent. onListReqFailed steps it back on
        // failure; for example, a failed page 3 returns pageNum_check to 2.
        pageNum_check++;
        getCommentList();
    }

    private void onLoadCompleted() {
        cancelMyDialog();
        dismissProgressDialog();
        lv.stopRefresh();
        lv.stopLoadMore();
        // Shows the previous completion time, then records now for the next load.
        lv.setRefreshTime(TimeUtil.getTime(time));
        time = System.currentTimeMillis();
    }

    private void onListReqFailed() {
        if (listPending) {
            listPending = false;
            // Only load-more pages are rolled back; a failed refresh stays at page 1.
            if (isLoad && pageNum_check > 1) pageNum_check--;
            onLoadCompleted();
        }
    }

    public void getZan(String value) {
        // The like request is sent only when checkIsLogin passes; otherwise the login screen
        // opens.
        if (checkIsLogin()) {
            MyRequestUtil.getIns().reqZan100007("ihr_id", value, "1", this);
        }
    }

    private void getCommentList() {
        // Pages beyond totalpage are not requested. For example, with totalpage 3, page 4 sends
        // nothing and listPending stays false.
        if (pageNum_check <= totalpage) {
            listPending = true;
            MyRequestUtil.getIns().reqHomeCommentList(ihe_id, pageNum_check, this);
        }
    }

    @OnClick(R.id.back)
    private void back(View v) {
        finish();
    }

    @OnClick(R.id.ll_replyview)
    private void ll_replyview(View v) {
        LogUtil.log("==ll_replyview==");
        liveCommentEdit.showCommentEdit(
                this, v, "说点什么吧", "", 1, 200, new liveCommentEdit.liveCommentResult() {
                    @Override
                    public void onResult(PopupWindow commentPopup, boolean isConfirm, String comment) {
                        // The comment is posted only if the popup is confirmed and the user passes
                        // checkIsLogin.
                        if (isConfirm) {
                            if (checkIsLogin()) {
                                MyRequestUtil.getIns().reqHomeCommentReply(ihe_id, comment, CommentActivity.this);
                            }
                        }
                    }
                }
        );
    }

    //通过handler获得值的结果
    private static Handler handler;

    /**
     * Internal message codes for request start, failure, timeout and network changes.
     */
    private static final int MSG_SEND_REQUEST = 10;
    private static final int MSG_REQ_FAIL = 11;
    private static final int MSG_REQ_TIMEOUT = 12;
    private static final int MSG_CONNECT = 13;
    private static final int MSG_DISCONNECT = 14;

    /**
     * Static, so any caller can post to the activity whose handler is installed. Messages are
     * dropped when none is installed.
     */
    public static void sendHandlerMessage(int event_msg_req, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(event_msg_req, obj);
            handler.sendMessage(info);
        }
    }

    private void initHandler() {
        // Created on the main thread in onCreate, so handleMessage runs there and can touch views.
        ownHandler = handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_DATA_REPLY_COMMENT:
                    case MSG_DATA_REPLY_ZAN:
                    // Replies to posting, replying and liking share one path. On success the list
                    // reloads from page 1 and the input is cleared; otherwise getCodeAnother
                    // toasts and may open login.
                    case MSG_DATA_REPLY://获取点赞/评论成功
                        dismissProgressDialog();
                        if (StringUtil.isSuccessCodeNomal()) {
                            onRefresh();
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                            et_replay.setText("");
                        } else {
                            getCodeAnother(CommentActivity.this);
                        }
                        break;
                    case MSG_DATA_LIST://获取评论列表成功
                        // Cleared before the code check, so a later failure message cannot roll
                        // back a page that already got its reply.
                        listPending = false;

                        if (StringUtil.isSuccessCodeNomal()) {
                            totalpage = HomeHandle.getIns().getHomeCommentTPage();//分页总页数
                            // The adapter is emptied and refilled from list, which grows on
                            // load-more and is reset on refresh. For example, 10 shown rows plus a
                            // second page of 10 gives 20 rows.
                            adapterlist.clear();
                            if (!isLoad) {
                                list.clear();
                            }

                            list.addAll(HomeHandle.getIns().getHomecommentlist());
                            adapterlist.addAll(list);
                            adapterlist.notifyDataSetChanged();
                            if (list.size() == 0) {
                                LayoutUtil.toast("没有数据");
                                tv_nodata.setVisibility(View.VISIBLE);
                            } else {
                                tv_nodata.setVisibility(View.GONE);
                            }
                            // Load-more stays enabled only while pages remain: page 2 of 3 keeps
                            // it, page 3 of 3 turns it off.
                            if (pageNum_check < totalpage) lv.setPullLoadEnable(true);
                            else lv.setPullLoadEnable(false);

                        } else getCodeAnother(CommentActivity.this);

                        onLoadCompleted();
                        dismissProgressDialog();
                        cancelMyDialog();
                        break;
                    case MSG_DISCONNECT:
                        // DataHandle's network flag makes each change act once. The alert appears
                        // only when going from connected to disconnected, and the toast only on
                        // reconnect.
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                            break;
                        } else break;
                    case MSG_CONNECT:
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                            break;
                        } else
                            break;
                    case MSG_REQ_FAIL:
                        // Ends a pending list load and rolls back its page, then shows
                        // DataHandle's message.
                        onListReqFailed();
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());

                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case MSG_REQ_TIMEOUT:
                        // Handled like a failure, but with a fixed timeout message.
                        onListReqFailed();
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);

                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case MSG_SEND_REQUEST:
                        // No dialog is shown while the activity is finishing.
                        if (!isFinishing())
                            showProgressDialog(getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                }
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
        // The failed type travels as obj, but the handler switches only on msg.what.
        sendHandlerMessage(MSG_REQ_FAIL, type);
    }

    @Override
    public void onTimeOut() {
        sendHandlerMessage(MSG_REQ_TIMEOUT, null);
    }

    @Override
    public void setSelBitmap(Bitmap selBitmap) {

    }

    @Override
    public void sendReq() {
        sendHandlerMessage(MSG_SEND_REQUEST, null);

    }

    /**
     * Login here needs both a stored UserInfo and the isLogin_ flag, and both are reread on each
     * call.
     */
    private boolean checkIsLogin() {

        userInfo = manager.getUserInfo();
        isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);
        if (userInfo != null && isLogin) {
            return true;
        } else {
            toLogin(this);
            return false;
        }

    }
}
