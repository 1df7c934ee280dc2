/*
 * Shows the detail screen for one comment on a scheme. It reads the author, text, image list and
 * ids from the launching Intent's extras, shows the images in a grid, and loads the replies into a
 * list. The user can also like the comment or post a reply. Requests go through MyRequestUtil with
 * this activity as the ResponseCallback. Each callback is turned into a numbered message on the
 * static handler, which updates the views on the main thread. The handler must exist before init()
 * fires the first request, and islike, TotalPage and commentlist are shared between the click
 * methods and the handler cases.
 */
package com.jallazo.aijia_1.control;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.SchemeView.SchemeEvaluateActivity;
import com.jallazo.aijia_1.Socail.MyListView;
import com.jallazo.aijia_1.bean.FCoinBean;
import com.jallazo.aijia_1.bean.FReplyItemBean;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.login.LoginMixActivity;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MyGridView;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.ReplyDialog;
import com.jallazo.aijia_1.util.RoundedCornerBitmap;
import com.jallazo.aijia_1.util.pictureview.adapter.GvAdapter;
import com.jallazo.aijia_1.util.pictureview.bean.ImageInfo;
import com.jallazo.aijia_1.util.pictureview.view.PicShowDialog;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_commentdetail)
public class CommentDetialActivity extends BaseActivity implements ResponseCallback {

    /**
     * Static, so other classes can post to it through sendHandlerMessage. Each onCreate replaces
     * it, so messages go to the most recently created instance, and they are dropped while it is
     * still null.
     */
    private static Handler handler;

    @ViewInject(R.id.back)
    private ImageButton back;

    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.right)
    private TextView right;

    @ViewInject(R.id.mine_img_head)
    private RoundedCornerBitmap mine_img_head;

    @ViewInject(R.id.tv_user_name)
    private TextView tv_user_name;

    @ViewInject(R.id.tv_lv)
    private TextView tv_lv;

    @ViewInject(R.id.tv_time)
    private TextView tv_time;

    @ViewInject(R.id.tv_content)
    private TextView tv_content;

    @ViewInject(R.id.gridview)
    private MyGridView gridview;

    @ViewInject(R.id.ll_url)
    private LinearLayout ll_url;

    @ViewInject(R.id.tv_urltitle)
    private TextView tv_urltitle;

    @ViewInject(R.id.btn_zan)
    private ImageView btn_zan;

    @ViewInject(R.id.tv_zannum)
    private TextView tv_zannum;

    @ViewInject(R.id.tv_replay)
    private TextView tv_replay;

    @ViewInject(R.id.listview)
    private MyListView listview;

    @ViewInject(R.id.tv_reply)
    private TextView tv_reply;

    @ViewInject(R.id.rl_parent)
    private RelativeLayout rl_parent;

    @ViewInject(R.id.tv_nodata)
    private TextView tv_nodata;

    @ViewInject(R.id.ll_inputview)
    private LinearLayout ll_inputview;

    private QuickAdapter<FReplyItemBean> commentadapter;

    private SQLiteDataBaseManager manager;

    private UserInfo userInfo;

    private GvAdapter gvAdapter;

    private Intent intent;

    private Animation animation;

    private BitmapUtils bitmapUtils;

    /**
     * These ids stay "" when the activity starts without extras, and getEvaluate then sends its
     * request with empty ids.
     */
    private String res_id = "";
    private String rry_id = "";
    private String rcn_id = "";
    private String ree_id = "";
    private String islike = "";
    /**
     * A ";"-separated list of image addresses; the empty default means no grid adapter is created.
     */
    String imgs = "";

    /**
     * Paging guard for getEvaluate: a request is sent only while NowPage <= TotalPage, and
     * TotalPage is replaced from each reply-list response in case 14013.
     */
    private int NowPage = 1;
    private int TotalPage = 1;

    /**
     * Accumulates the replies from the responses; case 14012 clears it before refetching, so a
     * reload does not append the same replies twice.
     */
    public List<FReplyItemBean> commentlist = new ArrayList<FReplyItemBean>();

    /**
     * Filled from imgs and shared by the grid adapter and PicShowDialog, so a grid position
     * indexes the same image in the viewer.
     */
    private List<ImageInfo> photolist = new ArrayList<ImageInfo>();

    /**
     * Read again in every onResume, so a login completed elsewhere is seen when the user returns;
     * checkIsLogin combines it with userInfo.
     */
    private boolean isLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ViewInject fields and @OnClick methods to the @ContentView layout; no view
        // field may be touched before this call.
        ViewUtils.inject(this);

        // Must run before init(), because init calls getEvaluate and the request callbacks reach
        // the views only through handler, which sendHandlerMessage skips while it is null.
        initHandler();
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("评价详情");
        manager = new SQLiteDataBaseManager(this);
        // Comes from the local database and may be null when no user is stored, which makes
        // checkIsLogin fail.
        userInfo = manager.getUserInfo();

        bitmapUtils = new BitmapUtils(this);
        // Any head or grid image that fails to load through bitmapUtils shows R.drawable.icon
        // instead.
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon);
        init();
    }

    private void init() {
        if (getIntent().getExtras() != null) {
            // A failed head image display is only logged, so the rest of the extras are still
            // applied.
            try {
                bitmapUtils.display(mine_img_head, getIntent().getStringExtra("head_img"));
            } catch (Exception e) {
                LogUtil.log("==head_img=e=" + e);
            }
            String level = getIntent().getStringExtra("level");
            // Matches by substring in the order 1 to 5, so the first digit found wins: a level of
            // "15" contains "1" and gets vip1. Text with none of these digits is shown as it is.
            if (level.contains("1"))
                tv_lv.setBackgroundResource(R.drawable.vip1);
            else if (level.contains("2"))
                tv_lv.setBackgroundResource(R.drawable.vip2);
            else if (level.contains("3"))
                tv_lv.setBackgroundResource(R.drawable.vip3);
            else if (level.contains("4"))
                tv_lv.setBackgroundResource(R.drawable.vip4);
            else if (level.contains("5"))
                tv_lv.setBackgroundResource(R.drawable.vip5);
            else
                tv_lv.setText(level);

            tv_user_name.setText(getIntent().getStringExtra("uname"));
            // For a usedays extra of "30", this shows "已使用30天".
            tv_time.setText("已使用" + getIntent().getStringExtra("usedays") + "天");
            tv_content.setText(getIntent().getStringExtra("content"));
            imgs = getIntent().getStringExtra("imgs");
            rcn_id = getIntent().getStringExtra("rcn_id");
            LogUtil.log("==rcn_id==" + rcn_id);
            rry_id = getIntent().getStringExtra("rry_id");
            res_id = getIntent().getStringExtra("res_id");
            ree_id = getIntent().getStringExtra("ree_id");
            islike = getIntent().getStringExtra("islike");
            animation = AnimationUtils.loadAnimation(this, R.anim.zan);
            // Joins the two titles with "-", as in "A-B"; tapping ll_url opens the scheme detail
            // for rcn_id.
            tv_urltitle.setText(getIntent().getStringExtra("rcn_title") + "-" + getIntent().getStringExtra("res_title"));
            // Only "1" means the user has already liked the comment (blue icon); any other value
            // shows the white icon.
            if (islike.equals("1"))
                btn_zan.setImageResource(R.drawable.ic_zan_allblue);
            else
                btn_zan.setImageResource(R.drawable.ic_zan_allwhite);
            tv_content.setTextColor(MySkin.getMainTextColor(this));
        }
        if (!imgs.equals("")) {
            // For imgs "a;b" this adds two ImageInfo entries, each built with the fixed arguments
            // 200 and 300.
            String[] strs = imgs.split(";");
            for (int i = 0; i < strs.length; i++) {
                ImageInfo pinfo = new ImageInfo(strs[i], 200, 300);
                photolist.add(pinfo);
            }
            gvAdapter = new GvAdapter(CommentDetialActivity.this, photolist);
            gridview.setAdapter(gvAdapter);
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Records the analytics event "socialdetailpic" before the viewer opens.
                    MobclickAgent.onEvent(CommentDetialActivity.this, "socialdetailpic");
                    // Opens the viewer on the whole photolist, starting at the tapped position.
                    PicShowDialog dialog = new PicShowDialog(CommentDetialActivity.this, photolist, position,
                            true);
                    dialog.show();
                }

            });
            gvAdapter.notifyDataSetChanged();
        }
        // The request is sent before initEvaluate creates the adapter. Its result still arrives as
        // a queued handler message, which cannot run until this main-thread call has returned, so
        // commentadapter exists by then.
        getEvaluate();
        initEvaluate();
        // Applies the current skin's background and colors to the page and the input bar.
        rl_parent.setBackgroundResource(getBackResource());
        tv_reply.setBackgroundColor(MySkin.getSmallBannerColor(this));
        tv_user_name.setTextColor(MySkin.getMainTextColor(this));
        ll_inputview.setBackgroundColor(MySkin.getSmallBannerColor(this));
    }


    /**
     * Each reply row shows "name   使用N天" and the content, cut to five lines. It also shows the
     * comment and like counts, the head image and the level, and hides the hint view.
     */
    private void initEvaluate() {
        commentadapter = new QuickAdapter<FReplyItemBean>(CommentDetialActivity.this, R.layout.item_controlcomment,
                commentlist) {
            @Override
            protected void convert(BaseAdapterHelper helper, FReplyItemBean item) {
                helper.setText(R.id.tv_nickname,
                        item.getUsr_name() + "   " + "使用" + item.getUsr_health_days() + "天")
                        .setTextColor(R.id.tv_nickname, MySkin.getSecondTextColor(context))
                        .setText(R.id.tv_content, item.getRry_content())
                        .setTextColor(R.id.tv_content, MySkin.getMainTextColor(context))
                        .setText(R.id.tv_commentnum, item.getRry_comment_num())
                        .setText(R.id.tv_zannum, item.getRry_like_num())
                        .setImageUrl(R.id.mine_img_head, item.getUsr_head())
                        .setText(R.id.tv_level, item.getHll_level())
                        .setBackgroundColor(R.id.ll_parent, MySkin.getMainTranBack(context))
                        .setVisible(R.id.ll_hintview, false).setMaxLines(R.id.tv_content, 5);
            }

        };
        listview.setFocusable(false);
        listview.setAdapter(commentadapter);
    }

    // 获取评论信息
    public void getEvaluate() {
        // Requests page NowPage with a page size of 10; the result comes back as message 14013.
        if (NowPage <= TotalPage) {
            // The loading dialog opened here is cancelled by case 14013 on success, or by case
            // 14012 after a reply is posted.
            showMyDialog();
            MyRequestUtil.getIns().reqRecipesReplayList(res_id, rry_id, NowPage, 10, this);
        }
    }

    @OnClick(R.id.back)
    private void back(View v) {
        finish();
    }

    @OnClick(R.id.right)
    private void right(View v) {
        Intent intent = new Intent(this, SchemeEvaluateActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_url)
    private void ll_url(View v) {
        // Reuses the intent field, passing rcn_id so the scheme detail screen knows which scheme
        // to show.
        intent = new Intent(this, SchemeDetailGroupActivity.class);
        intent.putExtra("rcn_id", rcn_id);
        startActivity(intent);
    }

    @OnClick(R.id.ll_inputview)
    private void ll_inputview(View v) {
        // Opens the reply box with rry_id, mode 2 and a hint, and with no reply-to name. On commit
        // it dismisses the box first and then posts the typed text. The request also carries
        // rcn_id, res_id, ree_id, rry_id, an empty string and "0", and its success arrives as
        // message 14012.
        final ReplyDialog replyDialog = new ReplyDialog(this);
        replyDialog.setIdHintText(rry_id, 2, "说点什么吧").setBeReplayName("").setSelectScene(false)
                .setOnBtnCommitClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        replyDialog.dismiss();
                        MyRequestUtil.getIns().reqRecipesReplay(rcn_id, res_id, ree_id, replyDialog.getContent(), rry_id,
                                "", "0", CommentDetialActivity.this);
                    }
                }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);
    }

    @OnClick(R.id.btn_zan)
    private void setBtn_zan(View v) {
        // A like request is sent only while islike is not "1". Case 12008 sets it to "1" on
        // success, so a later tap just shows the "already liked" toast.
        if (!islike.equals("1"))
            MyRequestUtil.getIns().reqSchemeCommentLike(rcn_id, res_id, rry_id, this);
        else
            LayoutUtil.toast("您已经赞过了");
    }

    /**
     * Returns true only when a stored user exists and the login flag is set. Otherwise it shows a
     * toast, opens LoginMixActivity tagged "schemecommentreplay", finishes this screen and returns
     * false.
     */
    private boolean checkIsLogin() {
        boolean b = false;
        if (userInfo != null && isLogin) {
            b = true;
        } else {
            LayoutUtil.toast("请先登录");
            Intent intent = new Intent(this, LoginMixActivity.class);
            intent.putExtra("loginTag", "schemecommentreplay");
            startActivity(intent);
            this.finish();
        }
        return b;
    }

    public static void sendHandlerMessage(int what, Object obj) {
        if (null != handler) {
            // obtainMessage takes a Message from the system pool instead of allocating one for
            // each callback.
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    private void initHandler() {
        // Created on the main thread in onCreate, so handleMessage runs there, and its cases may
        // touch views directly.
        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    // Result of the like request. On success it shows the server message, marks
                    // the comment as liked and plays the zan animation. It then tells
                    // ControlCenterActivity with message 16 and, after 100 ms, shows the coin
                    // reward when the earned integral is above 0.
                    case 12008:
                        dismissProgressDialog();
                        cancelMyDialog();
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                            islike = "1";
                            btn_zan.setImageResource(R.drawable.ic_zan_allblue);
                            btn_zan.startAnimation(animation);
                            ControlCenterActivity.sendHandlerMessage(16, null);
                            // The coin bean is read now and kept by the Runnable, so the delayed
                            // popup shows this response's reward.
                            final FCoinBean bean = FDataHandle.getIns().getCoinBean();
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    if (bean != null && bean.getDtk_this_integral() > 0) {
                                        showCoin("1", bean.getDtk_this_name(), bean.getDtk_this_integral() + "",
                                                bean.getDtk_this_chest());
                                    }
                                }

                            }, 100);
                        } else
                            getCodeAnother(CommentDetialActivity.this);
                        break;
                    // Result of posting a reply. On success the list is emptied and the replies
                    // are requested again so the new reply appears, and ControlCenterActivity gets
                    // message 16.
                    case 14012:
                        dismissProgressDialog();
                        cancelMyDialog();
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                            commentlist.clear();
                            getEvaluate();
                            ControlCenterActivity.sendHandlerMessage(16, null);
                        } else
                            getCodeAnother(CommentDetialActivity.this);
                        break;
                    // Result of a reply-list request. It stores the total page count and appends
                    // the returned replies. With an empty total it shows tv_nodata; otherwise it
                    // fills the adapter again with the full list.
                    case 14013:
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            TotalPage = FDataHandle.getIns().getReplyTotalPage();
                            commentlist.addAll(FDataHandle.getIns().getReplyItemBeanList());
                            if (commentlist.size() == 0) {
                                tv_nodata.setVisibility(View.VISIBLE);
                            } else {
                                tv_nodata.setVisibility(View.GONE);
                                commentadapter.clear();
                                commentadapter.addAll(commentlist);
                                commentadapter.notifyDataSetChanged();
                            }
                            cancelMyDialog();
                        } else
                            getCodeAnother(CommentDetialActivity.this);
                        break;
                    // Sent before each request; the progress dialog is skipped while the activity
                    // is finishing.
                    case 10:
                        if (!isFinishing())
                            showProgressDialog(getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;

                    // The failed request type travels in msg.obj, but this case shows only the
                    // server message from DataHandle.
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
                    // Shows the disconnect toast only when the shared flag is false, then sets it
                    // to true, so repeated messages 13 give one toast until case 14 resets the
                    // flag.
                    case 13:
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;

                    // Dismisses the alert and clears the flag only when it is set, pairing with
                    // case 13 so each change is handled once.
                    case 14:
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                }
                super.handleMessage(msg);
            };
        };

    }

    @Override
    public void onReqSuc(int type) {
        // The request type becomes the message code, so constants such as 14013 select the
        // matching handler case.
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // Every failure goes to case 11, with the request type carried as the message object.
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

    @Override
    public void setSelBitmap(Bitmap bitmap) {
    }

}
