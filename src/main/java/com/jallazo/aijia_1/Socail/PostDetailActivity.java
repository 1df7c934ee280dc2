/*
 * Loads one community post from the server and shows its author row, text, images, like count and
 * linked plan, then loads and lists the post's comments and lets the user like, reply, report and
 * share. init starts the detail request and the comment-list request with this activity as
 * callback. The ResponseCallback methods turn every event into a message on ownHandler, and the
 * switch in initHandler updates the views from data held in the DataHandle, HomeHandle and
 * FDataHandle singletons. The post model, entity, is set only when a detail or list message
 * arrives, so several click handlers depend on it. Liking and replying first pass checkIsLogin,
 * which closes this screen when the user is not logged in.
 */
package com.jallazo.aijia_1.Socail;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.easyandroidanimations.library.RotationAnimation;
import com.lidroid.xutils.BitmapUtils;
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
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.bean.FCoinBean;
import com.jallazo.aijia_1.bean.SunCommentEntity;
import com.jallazo.aijia_1.bean.SunItemEntity;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.constant.Constant;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.login.LoginMixActivity;
import com.jallazo.aijia_1.util.ConvertUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MyAnimationUtil;
import com.jallazo.aijia_1.util.MyGridView;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.ReplyDialog;
import com.jallazo.aijia_1.util.RoundedCornerBitmap;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.pictureview.adapter.GvAdapter;
import com.jallazo.aijia_1.util.pictureview.bean.ImageInfo;
import com.jallazo.aijia_1.util.pictureview.view.PicShowDialog;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one post, identified by sun_id, with its images, like count and comment list. All network
 * results arrive through ResponseCallback and are handled on the main thread by this instance's
 * handler.
 */
@ContentView(R.layout.activity_postdetail)
public class PostDetailActivity extends BaseActivity implements ResponseCallback {

    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.listview)
    private MyListView listview;

    private Animation animation;

    @ViewInject(R.id.gridview2)
    private MyGridView gridview2;
    @ViewInject(R.id.gridview)
    private MyGridView gridview;
    @ViewInject(R.id.scrollview)
    private ScrollView scrollview;
    @ViewInject(R.id.mine_img_head)
    private RoundedCornerBitmap mine_img_head;
    @ViewInject(R.id.tv_user_name)
    private TextView tv_user_name;
    @ViewInject(R.id.tv_lv)
    private TextView tv_lv;
    @ViewInject(R.id.tv_replay)
    private TextView tv_replay;
    @ViewInject(R.id.tv_content)
    private TextView tv_content;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.btn_zan)
    private ImageView btn_zan;
    @ViewInject(R.id.tv_zannum)
    private TextView tv_zannum;
    @ViewInject(R.id.ll_url)
    private LinearLayout ll_url;
    @ViewInject(R.id.tv_urltitle)
    private TextView tv_urltitle;
    private Intent intent;
    private SQLiteDataBaseManager manager;
    private UserInfo userInfo;
    @ViewInject(R.id.ll_replyview)
    private LinearLayout ll_replyview;
    @ViewInject(R.id.tv_nodata)
    private TextView tv_nodata;
    @ViewInject(R.id.tv_nocomment)
    private TextView tv_nocomment;
    @ViewInject(R.id.shareLayout)
    private LinearLayout shareLayout;
    @ViewInject(R.id.bg)
    private View bg;
    @ViewInject(R.id.wechat)
    private LinearLayout wechat;
    @ViewInject(R.id.wxcircle)
    private LinearLayout wxcircle;
    @ViewInject(R.id.sina)
    private LinearLayout sina;
    @ViewInject(R.id.copy)
    private LinearLayout copy;
    @ViewInject(R.id.qq)
    private LinearLayout qq;
    @ViewInject(R.id.email)
    private LinearLayout email;
    @ViewInject(R.id.sms)
    private LinearLayout sms;
    /**
     * Cover image address used as the share thumbnail; it stays empty until the detail message
     * sets it from entity.getFirstcover().
     */
    private String coverpic = "";
    /**
     * Page passed to the comment request; nothing in this class changes it, so every reload of the
     * comment list asks for page 1.
     */
    private int pageNum_check = 1;
    private int totalpage = 1;
    /**
     * Filled by the 12002 case with HomeHandle's list, which is then scanned for the entry whose
     * sun_id matches this post.
     */
    private List<SunItemEntity> totalList = new ArrayList<SunItemEntity>();
    private QuickAdapter<SunCommentEntity> replayadapter;
    /**
     * Comment rows; the 1106 case clears and refills both this list and replayadapter from
     * HomeHandle.
     */
    private List<SunCommentEntity> replaylist = new ArrayList<SunCommentEntity>();
    /**
     * Like count shown in tv_zannum; seeded by ConvertUtils.toInt from the server's support count
     * and raised locally by setBtn_zan without waiting for the server.
     */
    private int zannum = 0;
    /**
     * Post images, one ImageInfo per ';'-separated entry of sun_cover; the same list backs
     * gvAdapter for both grids and is handed to PicShowDialog.
     */
    private List<ImageInfo> photolist = new ArrayList<ImageInfo>();
    private GvAdapter gvAdapter;
    @ViewInject(R.id.imgright)
    private ImageButton imgright;
    @ViewInject(R.id.tv_from)
    private TextView tv_from;
    @ViewInject(R.id.iv_singleimage)
    private ImageView iv_singleimage;
    private BitmapUtils bitmapUtils;
    @ViewInject(R.id.jubao)
    private LinearLayout jubao;

    /**
     * Post id from the "sun_id" intent extra; the detail, comment, like, reply, share and report
     * requests are all keyed by it.
     */
    private String sun_id = "";
    private String replycontemt = "";
    /**
     * From the "isInfoIn" extra; when true, initview leaves the avatar view untouched.
     */
    private Boolean isInfoIn = false;
    private boolean isLogin = false;
    /**
     * Cleared after the first share callback, so reqShareCallback is sent at most once per
     * instance.
     */
    private Boolean isshared = true;
    /**
     * Post model; null until the 1111 or 12002 message sets it, which is why setBtn_zan and
     * ll_replyview return early while it is null.
     */
    private SunItemEntity entity;
    private Boolean isOrg = false;
    /**
     * Lets setBtn_zan apply its local +1 only once per instance, even when the like request is
     * sent again.
     */
    private boolean canzan = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @ViewInject field; it must run before any code below touches those views.
        ViewUtils.inject(this);
        // initHandler runs before init so the requests started there find ownHandler non-null;
        // otherwise sendOwnMessage would drop their callbacks. Because results are queued with
        // sendMessage, they are handled only after onCreate returns, by which time replayadapter
        // and bitmapUtils exist.
        initHandler();
        init();
        animation = AnimationUtils.loadAnimation(PostDetailActivity.this, R.anim.zan);
        bitmapUtils = new BitmapUtils(this);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon);
        ll_replyview.setBackgroundColor(MySkin.getSmallBannerColor(PostDetailActivity.this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points the static handler back at this instance, so sendHandlerMessage reaches whichever
        // detail screen is in front.
        handler = ownHandler;
    }

    @Override
    protected void onDestroy() {
        if (ownHandler != null) {
            // Drops queued messages and the delayed coin runnables so they cannot touch the views
            // of a destroyed activity.
            ownHandler.removeCallbacksAndMessages(null);
        }
        // Clears the static handler only if it still belongs to this instance; another instance
        // that was resumed later keeps receiving messages.
        if (handler == ownHandler) {
            handler = null;
        }
        // With ownHandler null, sendOwnMessage ignores request callbacks that arrive after
        // destruction.
        ownHandler = null;
        super.onDestroy();
    }

    private void init() {
        manager = new SQLiteDataBaseManager(PostDetailActivity.this);
        // Login needs both a stored user in the database and the isLogin_ preference. checkIsLogin
        // tests only the values captured here, so a login made elsewhere is not seen until this
        // activity is recreated.
        userInfo = manager.getUserInfo();
        isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);

        back.setVisibility(View.VISIBLE);
        title.setText("详情");
        title.setVisibility(View.VISIBLE);
        // Without extras, sun_id stays empty and is still sent with the requests below.
        if (getIntent().getExtras() != null) {
            sun_id = getIntent().getStringExtra("sun_id");
            isInfoIn = getIntent().getBooleanExtra("isInfoIn", false);
        }

        // The dialog stays up until the detail or comment-list message calls cancelMyDialog.
        showMyDialog();
        //网络获取详情
        MyRequestUtil.getIns().reqSunDetail(sun_id, this);

        // Both grids share one adapter over photolist; case 1111 decides which grid, if either, is
        // visible.
        gvAdapter = new GvAdapter(PostDetailActivity.this, photolist);
        gridview.setAdapter(gvAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(PostDetailActivity.this, "socialdetailpic");
                PicShowDialog dialog = new PicShowDialog(PostDetailActivity.this, photolist, position, true);
                dialog.show();
            }
        });
        gridview2.setAdapter(gvAdapter);
        gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(PostDetailActivity.this, "socialdetailpic");
                PicShowDialog dialog = new PicShowDialog(PostDetailActivity.this, photolist, position, true);
                dialog.show();
            }
        });
        // The single-image view holds the only image, so the viewer opens at index 0.
        iv_singleimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(PostDetailActivity.this, "socialdetailpic");
                PicShowDialog dialog = new PicShowDialog(PostDetailActivity.this, photolist, 0, true);
                dialog.show();
            }
        });

        //评论列表
        getCommentList();

        // Binds one comment row: author, time with usage days, like count, content, the quoted
        // reply target and an optional linked plan title, plus tap, like and long-press actions.
        replayadapter = new QuickAdapter<SunCommentEntity>(this, R.layout.item_replay, replaylist) {
            @Override
            protected void convert(BaseAdapterHelper helper, final SunCommentEntity item) {

                // tv_becontent is hidden when be_usr_name is empty; otherwise it reads 回复: with
                // the name and the replied content, cut to one line. The plan row appears only
                // when sry_value_title is non-empty.
                helper.setText(R.id.tv_user_name, item.getUsr_name()).setText(R.id.tv_time, item.getSry_create_time() + " " + "已使用" + item.getUsr_health_days() + "天")
                        .setVisible(R.id.tv_level, false).setAutoLinkURL(R.id.tv_content).setText(R.id.tv_replayzan, item.getSry_support_num())
                        .setText(R.id.tv_content, item.getSry_content()).setVisible(R.id.tv_becontent, !item.getBe_usr_name().equals("")).setText(R.id.tv_becontent, item.getBe_usr_name().equals("") ? "" : "回复:" + item.getBe_usr_name() + " " + item.getSry_be_content()).setMaxLines(R.id.tv_becontent, 1)
                        .setImageUrl(R.id.mine_img_head, StringUtil.getMinUrl(item.getUsr_head()))
                        .setText(R.id.tv_lv, item.getHll_level())
                        .setVisible(R.id.rl_yuanwen, false)
                        .setVisible(R.id.ll_rcnview, !StringUtil.isStringEmpty(item.getSry_value_title())).setText(R.id.tv_rcntitle, item.getSry_value_title())
                        .setOnClickListener(R.id.ll_reply, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Login is checked before the dialog opens. The dialog gets 2 and
                                // the comment's sry_id, where the post reply in ll_replyview
                                // passes 1 and sun_id.
                                if (checkIsLogin()) {
                                    final ReplyDialog replyDialog = new ReplyDialog(PostDetailActivity.this);
                                    replyDialog.setIdHintText(item.getSry_id(), 2, "回复 " + item.getUsr_name() + "：" + item.getSry_content()).setBeReplayName(item.getUsr_name()).setOnBtnCommitClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            replyDialog.dismiss();
                                            MobclickAgent.onEvent(PostDetailActivity.this, "socialdetailitemreply");
                                            // Sends the reply to this comment; its outcome comes
                                            // back through onReqSuc or onReqFail like every other
                                            // request here.
                                            MyRequestUtil.getIns().reqSunCommentItemReply(item.getSry_id(), replyDialog.getContent(), "", "", PostDetailActivity.this);
                                        }
                                    }).show();
                                }
                            }
                        }).setOnClickListener(R.id.tv_replayzan, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Likes this comment through the same request as the post like,
                                // keyed by sry_id instead of sun_id.
                                getZan("sry_id", item.getSry_id());
                            }
                        }).setOnClickListener(R.id.tv_rcntitle, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(PostDetailActivity.this, SchemeDetailGroupActivity.class);
                                intent.putExtra("rcn_id", item.getSry_value());
                                startActivity(intent);
                            }
                        }).setOnLongClickListener(R.id.ll_reply, new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // A long press copies the comment text to the system clipboard as
                                // plain text.
                                ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData myClip = ClipData.newPlainText("text", item.getSry_content());
                                myClipboard.setPrimaryClip(myClip);
                                LayoutUtil.toast("内容已复制到剪贴板");
                                // Returning true consumes the long press, so the row's tap
                                // listener does not also fire and open the reply dialog.
                                return true;
                            }
                        });

            }
        };
        listview.setAdapter(replayadapter);

        scrollview.smoothScrollTo(0, 0);

        // The list is still empty at this point; rows appear when the 1106 message arrives.
        replayadapter.notifyDataSetChanged();

    }

    /**
     * Shows the author avatar from entity.getUsr_head(), or the headimg drawable when that value
     * is null or empty. It does nothing when the screen was opened with isInfoIn, and any
     * exception is only logged.
     */
    private void initview() {
        if (!isInfoIn) {
            try {
                if (entity.getUsr_head() == null || entity.getUsr_head().equals("")) {
                    mine_img_head.setImageResource(R.drawable.headimg);
                } else {
                    bitmapUtils.display(mine_img_head, entity.getUsr_head());
                }
            } catch (Exception e) {
                LogUtil.log("==PostDetailActivity=e=" + e);
            }

        }
    }

    /**
     * Sends the like request for the given key and id, with "1" as the third argument, only for a
     * logged-in user; otherwise checkIsLogin leaves this screen.
     */
    public void getZan(String key, String value) {
        if (checkIsLogin()) {
            MyRequestUtil.getIns().reqZan100007(key, value, "1", this);
        }
    }

    /**
     * Always requests pageNum_check, which stays 1; the 1106 case then replaces the whole list
     * with the response.
     */
    private void getCommentList() {
        MyRequestUtil.getIns().reqSunCommentList(sun_id, pageNum_check, this);
    }

    @OnClick(R.id.title)
    private void title(View view) {
        scrollview.scrollTo(0, 0);
    }

    @OnClick(R.id.back)
    private void back(View view) {
        finish();
    }

    /**
     * If the post is already liked (is_support "1"), only a toast is shown. Otherwise the request
     * is sent, and on the first tap only the count and icon change locally: with 4 likes, the
     * first tap shows 5个赞, and a second tap sends the request again while the text stays at 5.
     */
    @OnClick(R.id.btn_zan)
    private void setBtn_zan(View v) {
        if (entity == null) {
            return;
        }
        if (entity.getIs_support().equals("1")) {
            LayoutUtil.toast("您已经点过赞了哦");
        } else {
            MobclickAgent.onEvent(PostDetailActivity.this, "socialdetailzan");
            getZan("sun_id", sun_id);

            if (canzan) {
                zannum++;
                tv_zannum.setText(zannum + "个赞");
                btn_zan.setImageResource(R.drawable.ic_sun_liked);
                new RotationAnimation(btn_zan).animate();
                canzan = false;
            }
        }

    }

    /**
     * Opens the linked plan; the 1111 case makes this bar visible only when entity has a non-empty
     * rcn_id.
     */
    @OnClick(R.id.ll_url)
    private void ll_url(View v) {
        intent = new Intent(PostDetailActivity.this, SchemeDetailGroupActivity.class);
        intent.putExtra("rcn_id", entity.getRcn_id());
        startActivity(intent);
    }

    @OnClick(R.id.more)
    private void more(View v) {
        openOptionsMenu();
    }

    /**
     * Tapping the comment row behaves exactly like tapping the reply bar.
     */
    @OnClick(R.id.rl_comment)
    private void rl_comment(View v) {
        ll_replyview(v);
    }

    @OnClick(R.id.ll_replyview)
    private void ll_replyview(View v) {
        LogUtil.log("==ll_replyview==");
        if (entity == null) {
            return;
        }
        // The dialog opens without a login check. Login is checked only on commit, so a logged-out
        // user writes the text before being sent to the login screen.
        final ReplyDialog replyDialog = new ReplyDialog(PostDetailActivity.this);
        replyDialog.setIdHintText(sun_id, 1, "说点什么吧").setBeReplayName(entity.getUsr_name()).setOnBtnCommitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyDialog.dismiss();
                if (checkIsLogin()) {
                    MobclickAgent.onEvent(PostDetailActivity.this, "socialdetailreply");
                    MyRequestUtil.getIns().reqSunCommentReply(sun_id, replyDialog.getContent(), "", "", PostDetailActivity.this);
                }
            }
        }).show();

    }

    /**
     * Builds a web share card and opens the share board for five platforms. The title is the post
     * text, the thumbnail is coverpic and the link is the post's platform_url. It relies on entity
     * already being set by the detail message.
     */
    @OnClick(R.id.rl_share)
    private void rl_share(View v) {
        UMImage image = new UMImage(this, coverpic);
        UMWeb web = new UMWeb(entity.getPlatform_url());
        web.setTitle(entity.getSun_content());//标题
        web.setThumb(image);  //缩略图
        web.setDescription("来自爱加社区");//描述
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS)
                .setCallback(shareListener).open();
    }

    /**
     * Each share button calls BaseActivity.initUMShare with its own view and type number. All of
     * them pass the post text, its platform_url, the same 10, the cover through
     * StringUtil.getMinUrl and R.drawable.icon.
     */
    @OnClick(R.id.wechat)
    private void wechat(View v) {
        this.initUMShare(wechat, entity.getSun_content(), entity.getPlatform_url(), 1, true, 10, StringUtil.getMinUrl(coverpic), R.drawable.icon);
    }

    @OnClick(R.id.wxcircle)
    private void wxcircle(View v) {
        this.initUMShare(wxcircle, entity.getSun_content(), entity.getPlatform_url(), 2, true, 10, StringUtil.getMinUrl(coverpic), R.drawable.icon);
    }

    @OnClick(R.id.sina)
    private void sina(View v) {
        this.initUMShare(sina, entity.getSun_content(), entity.getPlatform_url(), 3, true, 10, StringUtil.getMinUrl(coverpic), R.drawable.icon);
    }

    @OnClick(R.id.copy)
    private void copy(View v) {
        this.initUMShare(copy, entity.getSun_content(), entity.getPlatform_url(), 5, true, 10, StringUtil.getMinUrl(coverpic), R.drawable.icon);
    }

    @OnClick(R.id.qq)
    private void qq(View v) {
        this.initUMShare(qq, entity.getSun_content(), entity.getPlatform_url(), 6, true, 10, StringUtil.getMinUrl(coverpic), R.drawable.icon);
    }

    @OnClick(R.id.email)
    private void email(View v) {
        this.initUMShare(email, entity.getSun_content(), entity.getPlatform_url(), 7, true, 10, StringUtil.getMinUrl(coverpic), R.drawable.icon);
    }

    @OnClick(R.id.sms)
    private void sms(View v) {
        this.initUMShare(sms, entity.getSun_content(), entity.getPlatform_url(), 8, true, 10, StringUtil.getMinUrl(coverpic), R.drawable.icon);
    }

    @OnClick(R.id.bg)
    private void bg(View v) {
        // Tapping the dim background closes the share panel, the same way the SHARE_CALLBACK case does.
        bg.setVisibility(View.GONE);
        shareLayout.setVisibility(View.GONE);
        MyAnimationUtil.animationBottomOut(shareLayout, 350);
    }


    @OnClick(R.id.jubao)
    private void jubao(View v) {
        MobclickAgent.onEvent(PostDetailActivity.this, "socialdetailjubao");
        Intent intent = new Intent(PostDetailActivity.this, JubaoActivity.class);
        intent.putExtra("sun_id", sun_id);
        startActivity(intent);
    }

    /**
     * Lets other code post a message to whichever instance currently owns the static handler; the
     * what value is matched by the switch in initHandler.
     */
    public static void sendHandlerMessage(int msgWhat, Object obj) {
        if (handler != null) {
            Message msg = handler.obtainMessage(msgWhat, obj);
            handler.sendMessage(msg);
        }
    }

    /**
     * Static, so it points to the handler of the most recently created or resumed instance;
     * sendHandlerMessage drops messages while it is null.
     */
    private static Handler handler = null;

    /**
     * This instance's own handler; request callbacks go only here, so results never land on
     * another instance.
     */
    private Handler ownHandler;

    /**
     * Drops the message once onDestroy has cleared ownHandler.
     */
    private void sendOwnMessage(int msgWhat, Object obj) {
        if (ownHandler != null) {
            ownHandler.sendMessage(ownHandler.obtainMessage(msgWhat, obj));
        }
    }

    /**
     * Creates the handler that applies every request result. It is built in onCreate, so it runs
     * on the main thread. Cases 10 to 14 come from the callback methods and case 6 from case 1102;
     * the other numeric cases are the msgid values reported by onReqSuc.
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        ownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10:
                        // 请求之前
                        if (!isFinishing()) {
                            // The isFinishing guard keeps a progress dialog from being shown on an
                            // activity that is closing.
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 11:
                        // 请求失败
                        dismissProgressDialog();

                        // The failure text comes from DataHandle, not from the message; the
                        // failing msgid carried in obj is not read here.
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        // 请求超时

                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 13:
                        // Cases 13 and 14 toggle DataHandle's network flag. Case 13 toasts disNet
                        // only when the flag was false and then sets it true; case 14 dismisses
                        // the alert only when it was true and then sets it false, so repeating the
                        // same message does nothing.
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;


                    case 14:
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }

                        break;

                    case 1102:
                        dismissProgressDialog();
                        // On success, the like button gets a scale animation, the comments reload
                        // and message 6 is queued to show any coin reward.
                        if (BaseActivity.isSuccessCodeNomal()) {
                            MyAnimationUtil.scaleAnimationIn(btn_zan);
                            getCommentList();
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                            // 显示金币
                            sendOwnMessage(6, null);
                        } else {
                            getCodeAnother(PostDetailActivity.this);
                        }

                        break;
                    case 1107:
                    case 1108:
                        // 回复结果
                        dismissProgressDialog();
                        // Both reply results reload the comment list. Then, after 500 ms, the coin
                        // view is shown if the reward bean captured now has an integral above 0.
                        if (BaseActivity.isSuccessCodeNomal()) {
                            getCommentList();
                            final FCoinBean bean = FDataHandle.getIns().getCoinBean();
                            if (bean != null)
                                LogUtil.log("=SHARE_NUM== bean1.getDtk_this_name()=" + bean.getDtk_this_name() + "=bean1.getDtk_this_integral()=" + bean.getDtk_this_integral());
                            // The runnable is posted on ownHandler, so onDestroy's
                            // removeCallbacksAndMessages cancels it if the screen closes first.
                            ownHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (bean != null) {
                                        if (bean.getDtk_this_integral() > 0) {
                                            showCoin("1", bean.getDtk_this_name(), bean.getDtk_this_integral() + "", bean.getDtk_this_chest());
                                        }
                                    }
                                }
                            }, 500);

                        } else {
                            getCodeAnother(PostDetailActivity.this);
                        }
                        break;
                    case 1106:
                        dismissProgressDialog();
                        cancelMyDialog();
                        //获得评论列表
                        if (BaseActivity.isSuccessCodeNomal()) {
                            // The comment list is replaced, not appended, since the request always
                            // asks for the same page.
                            totalpage = HomeHandle.getIns().getSunCommentTPage();
                            replayadapter.clear();
                            replaylist.clear();
                            replaylist.addAll(HomeHandle.getIns().getSuncommentlist());
                            replayadapter.addAll(replaylist);
                            replayadapter.notifyDataSetChanged();
                            // An empty page switches the header to 暂无回应 and shows tv_nocomment;
                            // any entry switches it to 全部回应 and hides it.
                            if (replaylist.size() == 0) {
                                tv_nodata.setText("暂无回应");
                                tv_nocomment.setVisibility(View.VISIBLE);
                            } else {
                                tv_nodata.setText("全部回应");
                                tv_nocomment.setVisibility(View.GONE);
                            }
                        } else {
                            getCodeAnother(PostDetailActivity.this);
                        }

                        break;
                    case 1111:
                        // 详情
                        if (BaseActivity.isSuccessCodeNomal()) {
                            entity = HomeHandle.getIns().getSocialseeyuanwenentity();
                            // Level checks run in order and the first digit found wins, so a level
                            // string containing both 1 and 3 gets vip1. With no digit from 1 to 5,
                            // the raw level text is shown instead.
                            if (entity.getHll_level().contains("1")) {
                                tv_lv.setBackgroundResource(R.drawable.vip1);
                            } else if (entity.getHll_level().contains("2")) {
                                tv_lv.setBackgroundResource(R.drawable.vip2);
                            } else if (entity.getHll_level().contains("3")) {
                                tv_lv.setBackgroundResource(R.drawable.vip3);
                            } else if (entity.getHll_level().contains("4")) {
                                tv_lv.setBackgroundResource(R.drawable.vip4);
                            } else if (entity.getHll_level().contains("5")) {
                                tv_lv.setBackgroundResource(R.drawable.vip5);
                            } else {
                                tv_lv.setText(entity.getHll_level());
                            }

                            tv_user_name.setText(entity.getUsr_name());
                            tv_replay.setText("已使用" + entity.getUsr_health_days() + "天" + "  " + entity.getSun_read_num() + "阅读");
                            tv_from.setText("来自" + entity.getSbd_name());
                            tv_time.setText(entity.getSun_create_time());
                            // A count of "0" leaves the text empty; "7" shows 7个赞.
                            tv_zannum.setText(entity.getSun_support_num().equals("0") ? "" : entity.getSun_support_num() + "个赞");
                            Drawable drawable = getResources().getDrawable(R.drawable.ic_sun_like);
                            Drawable drawable2 = getResources().getDrawable(R.drawable.ic_sun_liked);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                            drawable2.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                            if (entity.getIs_support().equals("1")) {
                                btn_zan.setImageResource(R.drawable.ic_sun_liked);
                            } else {
                                btn_zan.setImageResource(R.drawable.ic_sun_like);
                            }
                            tv_content.setText(entity.getSun_content());
                            // zannum restarts from the server count each time this message is
                            // handled.
                            zannum = ConvertUtils.toInt(entity.getSun_support_num());
                            LogUtil.log("=entity=zannum====" + zannum);
                            String pics = entity.getSun_cover();
                            // sun_cover holds image addresses joined by ';'. "a;b" gives two
                            // entries, while an empty string gives one empty entry, which is why
                            // the pics.equals("") check below hides the single-image view again.
                            String strs[] = pics.split(";");
                            coverpic = entity.getFirstcover();//分享封面icon
                            for (int ii = 0; ii < strs.length; ii++) {
                                ImageInfo pinfo = new ImageInfo(strs[ii], 200, 300);
                                photolist.add(pinfo);
                            }

                            LogUtil.log("==photolist==size==" + photolist.size());
                            // One image uses iv_singleimage and hides the grid, and exactly two
                            // use gridview2. Three or more leave the grid visibilities as they
                            // are.
                            if (photolist.size() == 1) {
                                iv_singleimage.setVisibility(View.VISIBLE);
                                gridview.setVisibility(View.GONE);
                                bitmapUtils.display(iv_singleimage, photolist.get(0).getUrl());
                            } else if (photolist.size() == 2) {
                                gridview.setVisibility(View.GONE);
                                gridview2.setVisibility(View.VISIBLE);
                            }

                            if (pics.equals("")) {
                                iv_singleimage.setVisibility(View.GONE);
                                gridview.setVisibility(View.GONE);
                            }

                            // The plan link bar appears only when rcn_id is non-empty, titled
                            // rcn_title-res_title.
                            if (!entity.getRcn_id().equals("")) {
                                ll_url.setVisibility(View.VISIBLE);
                                tv_urltitle.setText(entity.getRcn_title() + "-" + entity.getRes_title());
                            } else {
                                ll_url.setVisibility(View.GONE);
                            }
                            initview(); //初始化布局
                            // Refreshes both grids, since they share gvAdapter.
                            gvAdapter.notifyDataSetChanged();

                            cancelMyDialog();
                            dismissProgressDialog();
                        } else {
                            getCodeAnother(PostDetailActivity.this);
                        }

                        break;
                    case 12002:
                        // 列表详情
                        cancelMyDialog();
                        dismissProgressDialog();
                        if (BaseActivity.isSuccessCodeNomal()) {
                            // Copies selected fields of the list entry whose sun_id matches into a
                            // fresh entity. Without a match, entity keeps its previous value; with
                            // several matches, the last one wins.
                            totalList.clear();
                            totalList = HomeHandle.getIns().getSocialsunItemEntityList();

                            for (int i = 0; i < totalList.size(); i++) {
                                if (totalList.get(i).getSun_id().equals(sun_id)) {
                                    entity = new SunItemEntity();

                                    entity.setSun_id(totalList.get(i).getSun_id());
                                    entity.setUsr_head(totalList.get(i).getUsr_head());
                                    entity.setUsr_name(totalList.get(i).getUsr_name());
                                    entity.setSun_read_num(totalList.get(i).getSun_read_num());
                                    entity.setSun_comment_num(totalList.get(i).getSun_comment_num());
                                    entity.setSun_create_time(totalList.get(i).getSun_create_time());
                                    entity.setSun_support_num(totalList.get(i).getSun_support_num());
                                    entity.setIs_support(totalList.get(i).getIs_support());
                                    entity.setSun_cover(totalList.get(i).getSun_cover());

                                    zannum = ConvertUtils.toInt(totalList.get(i).getSun_support_num());
                                    LogUtil.log("==zannum====" + zannum);
                                }
                            }
                        } else {
                            getCodeAnother(PostDetailActivity.this);
                        }

                        break;
                    // Closes the share panel and reports the share to the server only the first
                    // time, guarded by isshared.
                    case Constant.PAGE_CHANGED.SHARE_CALLBACK:
                        // 分享
                        bg.setVisibility(View.GONE);
                        shareLayout.setVisibility(View.GONE);
                        MyAnimationUtil.animationBottomOut(shareLayout, 350);
                        if (isshared) {
                            MyRequestUtil.getIns().reqShareCallback("sun_id", sun_id, PostDetailActivity.this);
                            isshared = false;
                        }
                        break;

                    // Reads the reward from FDataHandle now and shows it 500 ms later, only when
                    // its integral is above 0.
                    case 6:
                        // 金币显示
                        final FCoinBean bean1 = FDataHandle.getIns().getCoinBean();
                        if (bean1 != null)
                            LogUtil.log("=SHOW_COINVIEW== bean.getDtk_this_name()=" + bean1.getDtk_this_name() + "=bean.getDtk_this_integral()=" + bean1.getDtk_this_integral());
                        ownHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (bean1 != null) {
                                    if (bean1.getDtk_this_integral() > 0) {
                                        showCoin("1", bean1.getDtk_this_name(), bean1.getDtk_this_integral() + "", bean1.getDtk_this_chest());
                                    }
                                }

                            }
                        }, 500);
                        break;

                    // Same delayed coin display as case 6, after closing the progress dialog.
                    case 150:
                        // 分享数字
                        dismissProgressDialog();
                        final FCoinBean bean2 = FDataHandle.getIns().getCoinBean();
                        if (bean2 != null)
                            LogUtil.log("=SHARE_NUM== bean1.getDtk_this_name()=" + bean2.getDtk_this_name() + "=bean1.getDtk_this_integral()=" + bean2.getDtk_this_integral());
                        ownHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (bean2 != null) {
                                    if (bean2.getDtk_this_integral() > 0) {
                                        showCoin("1", bean2.getDtk_this_name(), bean2.getDtk_this_integral() + "", bean2.getDtk_this_chest());
                                    }
                                }

                            }
                        }, 500);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        };
        handler = ownHandler;
    }

    /**
     * Uses the request id itself as the message code, so the handler's numeric cases choose what
     * to do by which request finished.
     */
    @Override
    public void onReqSuc(int msgid) {
        sendOwnMessage(msgid, null);
    }

    @Override
    public void onReqFail(int msgid) {
        // Every failure becomes message 11, with the failing id in obj.
        sendOwnMessage(11, msgid);
    }

    @Override
    public void onTimeOut() {
        // Every timeout becomes message 12, which closes the progress dialog and toasts the
        // timeout text.
        sendOwnMessage(12, null);
    }

    @Override
    public void sendReq() {
        // Message 10 is sent before each request and shows the progress dialog.
        sendOwnMessage(10, null);

    }

    @Override
    public void setSelBitmap(Bitmap bitmap) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The jubao menu item does the same as the jubao view: it logs the event and opens
     * JubaoActivity with sun_id.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.jubao:
                MobclickAgent.onEvent(PostDetailActivity.this, "socialdetailjubao");
                Intent intent = new Intent(PostDetailActivity.this, JubaoActivity.class);
                intent.putExtra("sun_id", sun_id);
                startActivity(intent);
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true only when a stored user exists and the isLogin_ flag was set when init ran.
     * Otherwise it toasts, opens LoginMixActivity with loginTag "sundetail" and this sun_id,
     * finishes this screen and returns false, so callers skip their request.
     */
    private boolean checkIsLogin() {
        if (userInfo != null && isLogin) {
            return true;
        } else {
            LayoutUtil.toast("请先登录");
            Intent intent = new Intent(PostDetailActivity.this, LoginMixActivity.class);
            intent.putExtra("loginTag", "sundetail");
            intent.putExtra("sun_id", sun_id);
            startActivity(intent);
            finish();
            return false;
        }
    }

    /**
     * Feedback for the share board opened by rl_share: a toast on success, on failure with the
     * error message, and on cancel; nothing happens on start.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(PostDetailActivity.this, "分享成功！", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(PostDetailActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PostDetailActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

}
