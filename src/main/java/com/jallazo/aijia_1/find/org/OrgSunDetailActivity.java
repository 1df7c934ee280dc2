/*
 * Shows one case-display post, chosen by the "sun_id" intent extra, with its pictures, like count
 * and comment list, and lets a logged-in user like, comment, reply, copy, share or report it.
 * Every network request passes this activity as its ResponseCallback. The callbacks only queue a
 * message code on the static handler, so all view updates happen later in handleMessage. On a
 * success code the handler reads the parsed result from shared singletons (HomeHandle,
 * FDataHandle, DataHandle), not from the message. Actions that need an account go through
 * checkIsLogin, which sends the user to the login screen and closes this one when no user is
 * stored.
 */
package com.jallazo.aijia_1.find.org;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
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

import com.bumptech.glide.Glide;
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
import com.jallazo.aijia_1.Socail.JubaoActivity;
import com.jallazo.aijia_1.Socail.MyListView;
import com.jallazo.aijia_1.bean.FCoinBean;
import com.jallazo.aijia_1.bean.FFindPageBean;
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
 * OrgSunDetailActivity（案例展示详情）
 */
@ContentView(R.layout.activity_org_sun_detail)
public class OrgSunDetailActivity extends BaseActivity implements
		ResponseCallback {

	@ViewInject(R.id.back)
	private ImageButton back;

	@ViewInject(R.id.title)
	private TextView title;

	@ViewInject(R.id.tv_user_name)
	private TextView tv_user_name;

	@ViewInject(R.id.tv_time)
	private TextView tv_time;

	@ViewInject(R.id.tv_zannum)
	private TextView tv_zannum;

	@ViewInject(R.id.tv_lv)
	private TextView tv_lv;

	@ViewInject(R.id.tv_replay)
	private TextView tv_replay;

	@ViewInject(R.id.tv_from)
	private TextView tv_from;

	@ViewInject(R.id.tv_content)
	private TextView tv_content;

	@ViewInject(R.id.btn_zan)
	private ImageView btn_zan;
	private Animation animation;
	/**
	 * Loads the author head and the single-picture view, and shows R.drawable.icon when a load
	 * fails.
	 */
	private BitmapUtils bitmapUtils;
	/**
	 * The post being shown. It stays null until the detail (1111) or cached-list (12002) response
	 * is handled, which is why the click handlers that check it return early.
	 */
	private SunItemEntity entity;

	@ViewInject(R.id.mine_img_head)
	private RoundedCornerBitmap mine_img_head;
	@ViewInject(R.id.ll_url)
	private LinearLayout ll_url;
	@ViewInject(R.id.tv_urltitle)
	private TextView tv_urltitle;

	/**
	 * First cover URL, set by the detail response and used as the share thumbnail. It is empty
	 * until then.
	 */
	private String coverpic = "";

	@ViewInject(R.id.gridview)
	private MyGridView gridview;

	@ViewInject(R.id.gridview2)
	private MyGridView gridview2;

	@ViewInject(R.id.iv_singleimage)
	private ImageView iv_singleimage;

	/**
	 * Comment page sent by getCommentList. Nothing in this class changes it, so every comment
	 * request asks for page 1.
	 */
	private int pageNum_check = 1;
	private int totalpage = 1;
	private List<SunItemEntity> totalList = new ArrayList<>();

	@ViewInject(R.id.imgright)
	private ImageButton imgright;

	@ViewInject(R.id.listview)
	private MyListView listview;
	private QuickAdapter<SunCommentEntity> replayadapter;

	/**
	 * Latest comment page. Each 1106 response replaces all of it, and the same rows are then added
	 * to replayadapter.
	 */
	private List<SunCommentEntity> replaylist = new ArrayList<SunCommentEntity>();

	private int zannum = 0;// 赞的数量
	private GvAdapter gvAdapter;
	/**
	 * Pictures built from the semicolon-separated cover string. One adapter over this list feeds
	 * both grids, and every picture viewer opens on it at the tapped index.
	 */
	private List<ImageInfo> photolist = new ArrayList<>();

	/**
	 * Stays empty when the intent has no extras, and the requests in init are still sent with it.
	 */
	private String sun_id = "";

	private String replycontemt = "";
	private Intent intent;

	private Boolean isInfoIn = false;// 是否是点了资讯点击详情
	@ViewInject(R.id.tv_nodata)
	private TextView tv_nodata;

	@ViewInject(R.id.ll_replyview)
	private LinearLayout ll_replyview;

	@ViewInject(R.id.tv_nocomment)
	private TextView tv_nocomment;// 暂无评论
	/**
	 * Read once in init together with userInfo. checkIsLogin needs both a stored user and this
	 * flag.
	 */
	private boolean isLogin = false;
	private UserInfo userInfo;
	private SQLiteDataBaseManager manager;

	@ViewInject(R.id.scrollview)
	private ScrollView scrollview;
	@ViewInject(R.id.shareLayout)
	private LinearLayout shareLayout;
	/**
	 * Only the first SHARE_CALLBACK message sends reqShareCallback. Later shares just close the
	 * panel.
	 */
	private Boolean isshared = true;// 是否第一次分享回调

	@ViewInject(R.id.bg)
	private View bg;
	String orgname = "";
	String orgLofo = "";
	String orgId = "";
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
	@ViewInject(R.id.jubao)
	private LinearLayout jubao;
	/**
	 * Gates only the local count bump and the liked icon. The like request itself is sent on every
	 * tap that reaches getZan.
	 */
	private boolean canzan = true;// 防止多次点赞

	/**
	 * Injection must come before init because init uses injected views. initHandler also runs
	 * first so the static handler exists before any request is started; without it,
	 * sendHandlerMessage drops the message.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initHandler();
		init();
		animation = AnimationUtils.loadAnimation(this, R.anim.zan);
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon);
		ll_replyview.setBackgroundColor(MySkin
				.getSmallBannerColor(OrgSunDetailActivity.this));

	}

	/**
	 * Removes this instance's queued messages and delayed coin runnables. It clears the static
	 * field only if that field still holds this instance's handler, so a newer instance keeps its
	 * own.
	 */
	@Override
	protected void onDestroy() {
		if (ownHandler != null) {
			ownHandler.removeCallbacksAndMessages(null);
			if (handler == ownHandler)
				handler = null;
		}
		super.onDestroy();
	}

	/**
	 * Reads the login state, takes sun_id from the intent, shows the loading dialog and sends the
	 * detail and comment-list requests, then wires the adapters. The responses arrive later
	 * through the handler, which fills entity, photolist and replaylist.
	 */
	private void init() {
		manager = new SQLiteDataBaseManager(OrgSunDetailActivity.this);
		userInfo = manager.getUserInfo();// 获取用户信息
		isLogin = MySharedPreferences.getIns().getBoolean("isLogin_",
				false);
		back.setVisibility(View.VISIBLE);
		title.setText("详情");
		title.setVisibility(View.VISIBLE);
		if (getIntent().getExtras() != null) {
			sun_id = getIntent().getStringExtra("sun_id");
			isInfoIn = getIntent().getBooleanExtra("isInfoIn", false);
		}

		// Closed by cancelMyDialog when the comment list, the 12002 list or a successful detail
		// response is handled.
		showMyDialog();

        // 用sun_id请求详情
		MyRequestUtil.getIns().reqOrgSunDetail(sun_id, this);

		// Both grids share this one adapter. The detail case decides whether gridview, gridview2
		// or the single image view is visible.
		gvAdapter = new GvAdapter(this, photolist);
		gridview.setAdapter(gvAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				MobclickAgent.onEvent(OrgSunDetailActivity.this,
						"socialdetailpic");
				// The viewer gets the whole photolist and starts at the tapped position.
				PicShowDialog dialog = new PicShowDialog(
						OrgSunDetailActivity.this, photolist, position, true);
				dialog.show();

			}

		});

		gridview2.setAdapter(gvAdapter);
		gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				MobclickAgent.onEvent(OrgSunDetailActivity.this,
						"socialdetailpic");
				PicShowDialog dialog = new PicShowDialog(
						OrgSunDetailActivity.this, photolist, position, true);
				dialog.show();
			}
		});

		iv_singleimage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(OrgSunDetailActivity.this,
						"socialdetailpic");
				// The single-image view appears only when photolist has one entry, so it always
				// opens the viewer at index 0.
				PicShowDialog dialog = new PicShowDialog(
						OrgSunDetailActivity.this, photolist, 0, true);
				dialog.show();

			}
		});

		// 评论列表
		getCommentList();

		// This adapter is created after the comment request has already gone out. That works
		// because the 1106 case that fills it runs from the message queue, after init has
		// returned. convert binds one comment row and its click actions.
		replayadapter = new QuickAdapter<SunCommentEntity>(this,
				R.layout.item_replay, replaylist) {

			@Override
			protected void convert(BaseAdapterHelper helper,
								   final SunCommentEntity item) {
				// The time line joins the creation time with the usage days, so 30 days gives
				// "<time> 已使用30天". A comment with an empty replied-user name is top-level, so the
				// quoted line is hidden. Otherwise that line shows "回复:" plus the name and the
				// quoted text, cut to one line. The recommendation row appears only when
				// sry_value_title is not empty.
				helper.setText(R.id.tv_user_name, item.getUsr_name())
						.setText(
								R.id.tv_time,
								item.getSry_create_time() + " 已使用"
										+ item.getUsr_health_days() + "天")
						.setVisible(R.id.tv_level, false)
						.setAutoLinkURL(R.id.tv_content)
						.setText(R.id.tv_replayzan, item.getSry_support_num())
						.setText(R.id.tv_content, item.getSry_content())
						.setVisible(R.id.tv_becontent,
								!item.getBe_usr_name().equals(""))
						.setText(
								R.id.tv_becontent,
								item.getBe_usr_name().equals("") ? "" : "回复:"
										+ item.getBe_usr_name() + " "
										+ item.getSry_be_content())
						.setMaxLines(R.id.tv_becontent, 1)
						.setImageUrl(R.id.mine_img_head,
								StringUtil.getMinUrl(item.getUsr_head()))
						.setText(R.id.tv_lv, item.getHll_level())
						.setVisible(R.id.rl_yuanwen, false)
						.setVisible(R.id.ll_rcnview,
								!StringUtil.isStringEmpty(item.getSry_value_title()))
						.setText(R.id.tv_rcntitle, item.getSry_value_title())
						.setOnClickListener(R.id.ll_reply, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Without a login, checkIsLogin opens the login screen and
								// finishes this activity, and no dialog opens.
								if (checkIsLogin()) {
									final ReplyDialog replyDialog = new ReplyDialog(
											OrgSunDetailActivity.this);
									// Passes the comment id with code 2, where the post-level
									// dialog uses sun_id with code 1. The hint quotes the target
									// user and their comment.
									replyDialog
											.setIdHintText(
													item.getSry_id(),
													2,
													"回复 " + item.getUsr_name()
															+ "："
															+ item.getSry_content())
											.setBeReplayName(item.getUsr_name())
											.setOnBtnCommitClickListener(
													new View.OnClickListener() {

														@Override
														public void onClick(View v) {
															// The dialog is dismissed before the request is
															// sent. The result comes back through onReqSuc or
															// onReqFail like every other request.
															replyDialog
																	.dismiss();
															MobclickAgent
																	.onEvent(
																			OrgSunDetailActivity.this,
																			"socialdetailitemreply");
															MyRequestUtil
																	.getIns()
																	.reqOrgSunCommentItemReply(
																			item.getSry_id(),
																			replyDialog.getContent(),
																			"",
																			"",
																			OrgSunDetailActivity.this);

														}
													}).show();
								}

							}
						})
						.setOnClickListener(R.id.tv_replayzan,
								new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// Likes this comment by its sry_id. getZan checks login
										// first.
										getZan("sry_id", item.getSry_id());
									}
								})
						.setOnClickListener(R.id.tv_rcntitle, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Opens the recommendation this comment points to, using its
								// sry_value as rcn_id.
								Intent intent = new Intent(OrgSunDetailActivity.this, SchemeDetailGroupActivity.class);
								intent.putExtra("rcn_id", item.getSry_value());
								startActivity(intent);
							}
						})
						.setOnLongClickListener(R.id.ll_reply, new View.OnLongClickListener() {

							// A long press copies the comment text to the clipboard. It returns
							// true to consume the event.
							@Override
							public boolean onLongClick(View arg0) {
								// 获得剪贴板管理器
								ClipboardManager myClipboard; // 获取剪贴版
								myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
								// 创建普通字符型ClipData
								ClipData myClip = ClipData.newPlainText("text", item.getSry_content());
								// 将ClipData内容放到系统剪贴板里。
								myClipboard.setPrimaryClip(myClip);
								LayoutUtil.toast("内容已复制到剪贴板");
								return true;
							}
						});
			}

		};
		listview.setAdapter(replayadapter);

		scrollview.smoothScrollTo(0, 0);

		replayadapter.notifyDataSetChanged();

	}

	/**
	 * Loads the author head only when the screen was not opened from info. A null or empty URL
	 * falls back to the default head drawable. Any exception, such as a null entity, is logged
	 * rather than thrown.
	 */
	private void initview() {

		if (!isInfoIn) {
			try {
				if (entity.getUsr_head() == null
						|| entity.getUsr_head().equals("")) {
					mine_img_head.setImageResource(R.drawable.headimg);
				} else {
					bitmapUtils.display(mine_img_head, entity.getUsr_head());
				}
			} catch (Exception e) {
				LogUtil.log("==OrgSunDetailActivity=e=" + e);
			}

		}

	}

	// 赞
	public void getZan(String type, String id) {
		// type names the id being liked: "sun_id" for the post, "sry_id" for a comment. Without a
		// login nothing is sent, and checkIsLogin closes this screen.
		if (checkIsLogin()) {
			MyRequestUtil.getIns().reqZan100007(type, id, "1", this);
		}
	}

	// 评论列表
	private void getCommentList() {
		// The result comes back as 1106, which replaces the whole displayed list.
		MyRequestUtil.getIns()
				.reqOrgSunCommentList(sun_id, pageNum_check, this);
	}

	@OnClick(R.id.tv_title)
	private void title(View v) {
		// Tapping the title jumps the scroll view back to the top.
		scrollview.scrollTo(0, 0);
	}

	@OnClick(R.id.back)
	private void back(View v) {
		finish();
	}

	@OnClick(R.id.btn_zan)
	private void setBtn_zan(View v) {

        // Does nothing until the post has loaded. A post whose is_support is "1" only gets a
        // toast, and that value is not changed here after a tap. Otherwise the request is sent,
        // and only the first tap changes the display: with a server count of 4, it shows "5个赞" and
        // the liked icon, and later taps leave the count at 5.
        if (entity == null) {
            return;
        }
        if (entity.getIs_support().equals("1")) {//已点过赞
            LayoutUtil.toast("您已经点过赞了哦");
        } else {
            MobclickAgent.onEvent(OrgSunDetailActivity.this,
                    "socialdetailzan");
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

	@OnClick(R.id.ll_url)
	private void ll_url(View v) {
		if (entity == null) {
			return;
		}
		intent = new Intent(OrgSunDetailActivity.this,
				SchemeDetailGroupActivity.class);
		intent.putExtra("rcn_id", entity.getRcn_id());
		startActivity(intent);
	}

	// 更多
	@OnClick(R.id.imgright)
	private void more(View v) {
		openOptionsMenu();
	}

	@OnClick(R.id.rl_comment)
	private void rl_comment(View v) {
		// The comment bar opens the same post-level reply dialog as the reply view.
		ll_replyview(v);
	}

	@OnClick(R.id.ll_replyview)
	private void ll_replyview(View v) {
		LogUtil.log("==ll_replyview==");
		if (entity == null) {
			return;
		}
		// Login is checked only on submit, after the dialog has already been dismissed. So a user
		// who is not logged in can type, and is sent to login only when submitting.
		final ReplyDialog replyDialog = new ReplyDialog(OrgSunDetailActivity.this);
		replyDialog
				.setIdHintText(sun_id, 1, "说点什么吧")
				.setBeReplayName(entity.getUsr_name())
				.setOnBtnCommitClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						replyDialog.dismiss();
						if (checkIsLogin()) {
							MobclickAgent.onEvent(OrgSunDetailActivity.this,
									"socialdetailreply");
							MyRequestUtil.getIns().reqOrgSunCommentReply(sun_id,
									replyDialog.getContent(), "", "",
									OrgSunDetailActivity.this);
						}
					}
				}).show();

	}

	@OnClick(R.id.rl_share)
	private void rl_share(View v) {
		if (entity == null) {
			return;
		}
		// Builds a web share card from the post: the cover as thumbnail, the platform URL, the
		// author name in the title and the content as description. The panel offers five platforms
		// and reports back through shareListener.
		UMImage image = new UMImage(OrgSunDetailActivity.this, coverpic);
		UMWeb web = new UMWeb(entity.getPlatform_url());
		web.setTitle("分享" + entity.getUsr_name() + " " + "的发布");
		web.setThumb(image);
		web.setDescription(entity.getSun_content());
		new ShareAction(OrgSunDetailActivity.this)
				.withMedia(web)
				.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
						SHARE_MEDIA.SINA, SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS)
				.setCallback(shareListener).open();
	}

	/**
	 * Only shows toasts. The share reward request is made by the SHARE_CALLBACK message case, not
	 * here.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {

		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(OrgSunDetailActivity.this, "分享成功！",
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(OrgSunDetailActivity.this,
					"分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(OrgSunDetailActivity.this, "取消了", Toast.LENGTH_LONG)
					.show();

		}
	};

	// 微信好友
	@OnClick(R.id.wechat)
	private void wechat(View v) {
		// Passes platform code 1, while the other panel buttons use 2, 3, 5, 6, 7 and 8. Each also
		// passes the post content, its URL and the small version of the cover, with
		// R.drawable.icon.
		initUMShare(wechat, entity.getSun_content(),
				entity.getPlatform_url(), 1, true, 10,
				StringUtil.getMinUrl(coverpic), R.drawable.icon);
	}

	// 微信朋友圈
	@OnClick(R.id.wxcircle)
	private void wxcircle(View v) {
		initUMShare(wxcircle, entity.getSun_content(),
				entity.getPlatform_url(), 2, true, 10,
				StringUtil.getMinUrl(coverpic), R.drawable.icon);
	}

	// 分享微博
	@OnClick(R.id.sina)
	private void sina(View v) {
		initUMShare(sina, entity.getSun_content(),
				entity.getPlatform_url(), 3, true, 10,
				StringUtil.getMinUrl(coverpic), R.drawable.icon);
	}

	// 复制链接
	@OnClick(R.id.copy)
	private void copy(View v) {
		initUMShare(copy, entity.getSun_content(),
				entity.getPlatform_url(), 5, true, 10,
				StringUtil.getMinUrl(coverpic), R.drawable.icon);
	}

	// QQ
	@OnClick(R.id.qq)
	private void qq(View v) {
		initUMShare(qq, entity.getSun_content(), entity.getPlatform_url(), 6,
				true, 10, StringUtil.getMinUrl(coverpic), R.drawable.icon);
	}

	// 邮箱
	@OnClick(R.id.email)
	private void email(View v) {
		initUMShare(email, entity.getSun_content(), entity.getPlatform_url(),
				7, true, 10, StringUtil.getMinUrl(coverpic), R.drawable.icon);
	}

	// 短信
	@OnClick(R.id.sms)
	private void sms(View v) {
		initUMShare(sms, entity.getSun_content(), entity.getPlatform_url(), 8,
				true, 10, StringUtil.getMinUrl(coverpic), R.drawable.icon);
	}

	@OnClick(R.id.bg)
	private void bg(View v) {
		// Tapping the dimmed background hides it and the share panel, then runs a 350 ms
		// slide-out.
		bg.setVisibility(View.GONE);
		shareLayout.setVisibility(View.GONE);
		MyAnimationUtil.animationBottomOut(shareLayout, 350L);
	}

	// 举报
	@OnClick(R.id.jubao)
	private void jubao(View v) {
		MobclickAgent.onEvent(OrgSunDetailActivity.this,
				"socialdetailjubao");
		// Opens the report screen for this post's sun_id. The options menu offers the same action.
		Intent intent = new Intent(OrgSunDetailActivity.this,
				JubaoActivity.class);
		intent.putExtra("sun_id", sun_id);
		startActivity(intent);
	}

	/**
	 * Static, so sendHandlerMessage reaches only the handler set up by the most recent instance's
	 * initHandler. Until one has run, and after that instance is destroyed, the null check drops
	 * every message.
	 */
	private static Handler handler;
	/**
	 * This instance's own handler. It is kept so onDestroy can remove its messages even after a
	 * newer instance has replaced the static field.
	 */
	private Handler ownHandler;

	/**
	 * The message is queued rather than handled inline, so handleMessage runs later on the
	 * handler's looper, never inside the caller.
	 */
	public static void sendHandlerMessage(int messageWhat, Object obj) {
		if (handler != null) {
			Message message = handler.obtainMessage(messageWhat, obj);
			handler.sendMessage(message);
		}
	}

	@SuppressLint("HandlerLeak")
	private void initHandler() {

		// Both fields get the same handler. The no-argument Handler binds to the looper of the
		// thread that calls onCreate.
		handler = ownHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {

					// Like result. On success it reloads the comments, toasts the server message
					// and queues message 6 to show any coin reward. A failure goes to
					// getCodeAnother.
					case 1102://点赞回调
						dismissProgressDialog();
						if (isSuccessCodeNomal()) {
							MyAnimationUtil.scaleAnimationIn(btn_zan);
							getCommentList();//刷新评论view
							LayoutUtil.toast(DataHandle.getIns().getMsg());
							OrgSunDetailActivity.sendHandlerMessage(
									6, null);

						} else {
							getCodeAnother(OrgSunDetailActivity.this);
						}
						break;

					// Takes the page and the total page count stored in HomeHandle. The header
					// reads "暂无回应" and the empty hint shows when there are no rows; otherwise the
					// header reads "全部回应".
					case 1106://评论列表返回
						dismissProgressDialog();
						cancelMyDialog();
						if (isSuccessCodeNomal()) {
							totalpage = HomeHandle.getIns().getSunCommentTPage();
							replayadapter.clear();
							replaylist.clear();
							replaylist.addAll(HomeHandle.getIns().getSuncommentlist());
							replayadapter.addAll(replaylist);
							replayadapter.notifyDataSetChanged();
							if (replaylist.size() == 0) {
								tv_nodata.setText("暂无回应");
								tv_nocomment.setVisibility(View.VISIBLE);
							} else {
								tv_nodata.setText("全部回应");
								tv_nocomment.setVisibility(View.GONE);
							}
						} else {
							getCodeAnother(OrgSunDetailActivity.this);
						}

						break;
					// A new comment or reply. It reloads the comments and, 500 ms later, shows a
					// coin reward if the stored coin bean grants more than zero points.
					case 1107://评论回调
					case 1108:

						dismissProgressDialog();
						if (isSuccessCodeNomal()) {
							getCommentList();//刷新评论view

							FCoinBean bean1 = FDataHandle.getIns().getCoinBean();
							if (bean1 != null)
								LogUtil.log("=SHARE_NUM== bean1.getDtk_this_name()="
									+ bean1.getDtk_this_name()
									+ "=bean1.getDtk_this_integral()="
									+ bean1.getDtk_this_integral());
							// bean1 is read before the delay, so a coin bean stored by a later
							// response does not change what this runnable shows.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									if (bean1 != null
											&& bean1.getDtk_this_integral() > 0) {
										showCoin("1", bean1.getDtk_this_name(),
												"" + bean1.getDtk_this_integral(),
												bean1.getDtk_this_chest());
									}
								}
							}, 500);

						} else {
							getCodeAnother(OrgSunDetailActivity.this);
						}

						break;
					// Detail result. On success it fills entity, the header, the like count and
					// state, the pictures and the recommendation link. After that it closes both
					// dialogs.
					case 1111://对sun详情的回调

						if (isSuccessCodeNomal()) {
							entity = HomeHandle.getIns().getSocialseeyuanwenentity();
							// Name, logo and id come from the find-page bean. A null DataBean
							// leaves the previous values. An exception, such as a missing page
							// bean, falls back to the official name with an empty logo and id.
							try {
								FFindPageBean.DataBean dataBean = FDataHandle.getIns().getfFindPageBean().getData();
								if (dataBean != null) {
									orgname = dataBean.getAgt_name();
									orgLofo = dataBean.getAgt_logo();
									orgId = dataBean.getAgt_organization_id();
								}
							} catch (Exception e) {
								orgname = "爱加官方";
								orgLofo = "";
								orgId = "";
							}

							tv_user_name.setText(orgname);
							tv_replay.setText("");
							Glide.with(OrgSunDetailActivity.this)
									.load(orgLofo)
									.into(mine_img_head);
							tv_from.setText("案例展示");

							tv_time.setText(entity.getSun_create_time());
							// Zero likes shows an empty label. Otherwise it shows the count plus
							// "个赞", so "3" becomes "3个赞".
							tv_zannum
									.setText(entity
											.getSun_support_num()
											.equals("0") ? "" : entity
											.getSun_support_num() + "个赞");

							Drawable drawable = getResources().getDrawable(
									R.drawable.ic_sun_like);
							Drawable drawable2 = getResources().getDrawable(
									R.drawable.ic_sun_liked);
							drawable.setBounds(0, 0,
									drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							drawable2.setBounds(0, 0,
									drawable.getMinimumWidth(),
									drawable.getMinimumHeight());

							if (entity.getIs_support().equals("1")) {
								btn_zan.setImageResource(R.drawable.ic_sun_liked);
							} else {
								btn_zan.setImageResource(R.drawable.ic_sun_like);
							}
							tv_content.setText(entity.getSun_content());
							// The server count becomes the base for the local bump made by the
							// first like tap.
							zannum = ConvertUtils.toInt(entity.getSun_support_num());
							LogUtil.log("=entity=zannum===="+zannum);
							String pics = entity.getSun_cover();
							// Each part becomes a 200x300 ImageInfo appended to photolist. For
							// "a.jpg;b.jpg" that gives two entries, which hides gridview and shows
							// gridview2. An empty string still splits into one empty part, so the
							// single image view is first shown and then hidden by the empty-cover
							// check below.
							String[] strs = pics.split(";");
							coverpic = entity.getFirstcover();
							for (int i = 0; i < strs.length; i++) {
								ImageInfo pinfo = new ImageInfo(strs[i], 200,
										300);
								photolist.add(pinfo);
							}
							LogUtil.log("==photolist==size==" + photolist.size());

							if (photolist.size() == 1) {
								iv_singleimage.setVisibility(View.VISIBLE);
								gridview.setVisibility(View.GONE);
								bitmapUtils.display(iv_singleimage,
										photolist.get(0).getUrl());
							} else if (photolist.size() == 2) {
								gridview.setVisibility(View.GONE);
								gridview2.setVisibility(View.VISIBLE);
							}

							if (pics.equals("")) {
								iv_singleimage.setVisibility(View.GONE);
								gridview.setVisibility(View.GONE);
							}

							// The link row shows "<rcn_title>-<res_title>" only when rcn_id is not
							// empty.
							if (!entity.getRcn_id().equals("")) {
								ll_url.setVisibility(View.VISIBLE);
								tv_urltitle.setText(entity.getRcn_title() + "-"
										+ entity.getRes_title());
							} else {
								ll_url.setVisibility(View.GONE);
							}

							initview();

							gvAdapter.notifyDataSetChanged();
							// Both dialogs close only on success. A failed detail goes to
							// getCodeAnother instead.
							cancelMyDialog();
							dismissProgressDialog();

						} else {
							getCodeAnother(OrgSunDetailActivity.this);
						}

						break;

					// Copies the cached social-list entry whose sun_id matches into a new entity,
					// together with its like count. If several entries match, the last one wins.
					// If none match, entity and zannum stay unchanged.
					case 12002:// 对资讯详情的回调

						cancelMyDialog();
						dismissProgressDialog();
						if (isSuccessCodeNomal()) {
							totalList.clear();
							totalList = HomeHandle.getIns()
									.getSocialsunItemEntityList();
							for (int i = 0; i < totalList.size(); i++) {
								if (totalList.get(i).getSun_id()
										.equals(sun_id)) {

									entity = new SunItemEntity();
									entity.setSun_id(totalList.get(i).getSun_id());
									entity.setUsr_head(totalList.get(i)
											.getUsr_head());
									entity.setUsr_name(totalList.get(i)
											.getUsr_name());
									entity.setSun_read_num(totalList.get(i)
											.getSun_read_num());
									entity.setSun_comment_num(totalList.get(i)
											.getSun_comment_num());
									entity.setSun_create_time(totalList.get(i)
											.getSun_create_time());
									entity.setSun_support_num(totalList.get(i)
											.getSun_support_num());
									entity.setIs_support(totalList.get(i)
											.getIs_support());
									entity.setSun_cover(totalList.get(i)
											.getSun_cover());
									zannum = ConvertUtils.toInt(totalList.get(i).getSun_support_num());
									LogUtil.log("==zannum===="+zannum);
								}

							}

						} else {
							getCodeAnother(OrgSunDetailActivity.this);
						}

						break;

					// Shows the stored coin reward after 500 ms when it is above zero. The like
					// case queues this code.
					case 6:
						FCoinBean bean = FDataHandle.getIns().getCoinBean();
						if (bean != null)
							LogUtil.log("=SHOW_COINVIEW== bean.getDtk_this_name()="
								+ bean.getDtk_this_name()
								+ "=bean.getDtk_this_integral()="
								+ bean.getDtk_this_integral());

						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (bean != null
										&& bean.getDtk_this_integral() > 0) {
									showCoin("1", bean.getDtk_this_name(), ""
											+ bean.getDtk_this_integral(),
											bean.getDtk_this_chest());
								}
							}
						}, 500);

						break;

					// Shows the same delayed coin reward as message 6, but first closes the
					// progress dialog.
					case 150:

						dismissProgressDialog();

						FCoinBean bean1 = FDataHandle.getIns().getCoinBean();
						if (bean1 != null)
							LogUtil.log("=SHARE_NUM== bean1.getDtk_this_name()="
								+ bean1.getDtk_this_name()
								+ "=bean1.getDtk_this_integral()="
								+ bean1.getDtk_this_integral());
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (bean1 != null
										&& bean1.getDtk_this_integral() > 0) {
									showCoin("1", bean1.getDtk_this_name(), ""
											+ bean1.getDtk_this_integral(),
											bean1.getDtk_this_chest());
								}
							}
						}, 500);

						break;
					// Closes the share panel. reqShareCallback is sent only for the first share
					// while this activity lives.
					case Constant.PAGE_CHANGED.SHARE_CALLBACK://分享回调
						bg.setVisibility(View.GONE);
						shareLayout.setVisibility(View.GONE);
						MyAnimationUtil.animationBottomOut(shareLayout, 350L);

						if (isshared) {
							MyRequestUtil.getIns().reqShareCallback("sun_id",
									sun_id, OrgSunDetailActivity.this);
							isshared = false;
						}

						break;

					// The failed request type arrives as obj, but only the stored server message
					// is shown.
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

					// The progress dialog is skipped once the activity is finishing.
					case 10:
						if (!isFinishing()) {
							showProgressDialog(getString(R.string.sendpost));
						}
						LogUtil.log("=MSG_SEND_REQUEST=");
						break;

					// 13 and 14 flip the shared network flag so each change is reported only once.
					// 13 shows the disconnect toast only when the flag was false, then sets it
					// true. 14 closes the alert only when the flag was true, then sets it false.
					case 13:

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
					default:
						break;
				}
				super.handleMessage(msg);
			}
		};

	}

	/**
	 * Success forwards the request type itself as the message code, which is why the switch cases
	 * are type numbers such as 1111 and 1106.
	 */
	@Override
	public void onReqSuc(int type) {
		sendHandlerMessage(type, null);
	}

	/**
	 * Every callback here only queues a message, so the views are never touched from the calling
	 * thread.
	 */
	@Override
	public void onReqFail(int type) {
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

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * The report item opens the same screen as the jubao button. The item is still passed to
	 * super.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.jubao:
				MobclickAgent.onEvent(OrgSunDetailActivity.this,
						"socialdetailjubao");
				Intent intent = new Intent(OrgSunDetailActivity.this,
						JubaoActivity.class);
				intent.putExtra("sun_id", sun_id);
				startActivity(intent);
				break;

			default:
				break;
		}
		return super.onOptionsItemSelected(item);

	}

	/**
	 * Uses userInfo and isLogin as read in init, so a login made elsewhere is not seen until a new
	 * instance starts. On failure it passes loginTag "sundetail" and this sun_id to the login
	 * screen, then finishes this one.
	 */
	private boolean checkIsLogin() {
		if (userInfo == null || !isLogin) {
			LayoutUtil.toast("请先登录");
			Intent intent = new Intent(this, LoginMixActivity.class);
			intent.putExtra("loginTag", "sundetail");
			intent.putExtra("sun_id", sun_id);
			startActivity(intent);
			finish();
			return false;
		}

		return true;
	}


}
