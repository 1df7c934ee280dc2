/*
 * Screen for composing a post or a reply to a scheme: text, up to 9 pictures, a module tag, an
 * optional scheme and an anonymous flag. Pictures come from ImageSelector after a runtime
 * permission check; on resume each newly selected file is downscaled and uploaded. Server
 * callbacks arrive through ResponseCallback and are posted to one static Handler, which updates
 * the UI on the main thread. Upload responses add URLs to pathurl, while widths and heights are
 * recorded when each upload is sent. send joins these lists with ";" and submits either a scheme
 * reply or a new post.
 */
package com.jallazo.aijia_1.Socail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalnebex.aijialibrary.tag.LabelsView;
import com.zalnebex.aijialibrary.tag.TestBean;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FSchemeUseHisBean;
import com.jallazo.aijia_1.bean.LanguageTipBean;
import com.jallazo.aijia_1.bean.SunModeEntity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.find.SocialList2Activity;
import com.jallazo.aijia_1.find.SocialListActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.mine.MyRecentActivity;
import com.jallazo.aijia_1.newtab.ControlFragment;
import com.jallazo.aijia_1.util.DialogBulder;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.imageselector.ImageConfig;
import com.jallazo.aijia_1.util.imageselector.ImageSelector;
import com.jallazo.aijia_1.util.pictureview.bean.ImageInfo;
import com.jallazo.aijia_1.util.pictureview.view.PicShowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ResponseCallback to receive request results and Adapter.CallBack to handle taps on
 * grid cells.
 */
@ContentView(R.layout.activity_addcontent)
public class AddContentActivity extends BaseActivity implements
		ResponseCallback , Adapter.CallBack {

	@ViewInject(R.id.back)
	private ImageButton back;
	@ViewInject(R.id.right)
	private TextView right;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.et_content)
	private EditText et_content;
	@ViewInject(R.id.gridview)
	private GridView gridview;
	@ViewInject(R.id.btn_addpic)
	private ImageView btn_addpic;
	@ViewInject(R.id.btn_tag)
	private Button btn_tag;
	@ViewInject(R.id.btn_scheme)
	private Button btn_scheme;
	@ViewInject(R.id.ll_chooseplace)
	private LinearLayout ll_chooseplace;
	@ViewInject(R.id.ll_choosescheme)
	private LinearLayout ll_choosescheme;
	@ViewInject(R.id.taglistview)
	private LabelsView taglistview;
	@ViewInject(R.id.cb_niming)
	private CheckBox cb_niming;
	/**
	 * Request code passed to the picker and checked in onActivityResult.
	 */
	public final static int REQUEST_CODE = 1000;
	private Adapter adapter;
	private DialogBulder builder;
	private String[] tags;
	private Intent intent;
	/**
	 * Local paths of the selected pictures; the grid adapter holds this same list object, so it is
	 * only cleared and refilled, never replaced.
	 */
	private ArrayList<String> path = new ArrayList<>();
	/**
	 * Server URL of each picture, added by message 900 in the order the upload responses arrive.
	 */
	private ArrayList<String> pathurl = new ArrayList<>();
	/**
	 * Width of each uploaded bitmap, added when its upload request is sent; pathHigh holds the
	 * heights the same way.
	 */
	private ArrayList<String> pathWith=new ArrayList<>();
	private ArrayList<String> pathHigh=new ArrayList<>();
	/**
	 * Set when the picker returns a new selection, so onResume uploads it once.
	 */
	private boolean pathChanged = false;
	private List<ImageInfo> imageInfos = new ArrayList<>();
	/**
	 * Id of the chosen module; while it stays empty, send refuses to post.
	 */
	private String ModeId = "";
	public List<SunModeEntity> uinfo =new ArrayList<SunModeEntity>();
	/**
	 * Static so that other screens can post messages through sendHandlerMessage; each onCreate
	 * replaces it with a handler bound to the newest instance.
	 */
	private static Handler handler;
	/**
	 * Remembers which handler this instance created, so onDestroy clears the static one only if it
	 * is still this one.
	 */
	private Handler ownHandler;
	/**
	 * True when the screen is opened to reply to a scheme; this switches the layout, the tip
	 * request and the request that send makes.
	 */
	private Boolean isSchemeReplay = false;
	private String rcn_id = "";
	private String res_id = "";
	private String ree_id = "";
	//语言提示
	private List<LanguageTipBean> languageTipBeanList = new ArrayList<LanguageTipBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler must exist before init, because init can start the language-tip request
		// whose callbacks post to it.
		ViewUtils.inject(this);
		initHandler();
		ownHandler = handler;
		uinfo=HomeHandle.getIns().getSunmodeList();
		init();
		MobclickAgent.onEvent(this, "additem");
	}
	
	private void init()
	{
		back.setVisibility(View.VISIBLE);
		title.setText("发布内容");
		title.setVisibility(View.VISIBLE);
		right.setVisibility(View.VISIBLE);
		right.setText("发布");
		// Reply mode and the three ids are read only when the intent carries extras; otherwise
		// they keep their defaults.
		if (getIntent().getExtras() != null) {
			isSchemeReplay = getIntent().getBooleanExtra("isSchemeReplay",
					false);
			rcn_id = getIntent().getStringExtra("rcn_id");
			res_id = getIntent().getStringExtra("res_id");
			ree_id = getIntent().getStringExtra("ree_id");
		}
		// In reply mode the place and scheme choosers are hidden and tips of type "3" are
		// requested; message 14044 then fills the label list.
		if (isSchemeReplay) {
			taglistview.setVisibility(View.VISIBLE);
			ll_chooseplace.setVisibility(View.GONE);
			ll_choosescheme.setVisibility(View.GONE);

			MyRequestUtil.getIns().reqLanguageTip("3", this);
		}
		// The adapter shares path, so later changes only need notifyDataSetChanged.
		adapter = new Adapter(this, path);
		adapter.setCallBack(this);
		gridview.setAdapter(adapter);
	}

	@OnClick(R.id.back)
	private void back(View v)
	{
		finish();
	}
	
	@OnClick(R.id.right)
	private void right(View v)
	{
		send();

	}
	
	@OnClick(R.id.btn_addpic)
	private void btn_addpic(View v)
	{
		checkPermissions();
	}

	private void selectpic()
	{
		try {
			// Opens a multi-select picker capped at 9 pictures with the current selection checked
			// in advance; the result returns to onActivityResult under REQUEST_CODE. Exceptions
			// while building or opening it are ignored.
			ImageConfig imageConfig
					= new ImageConfig.Builder(
					// GlideLoader 可用自己用的缓存库
					new GlideLoader())
					.steepToolBarColor(getResources().getColor(R.color.blue2))
					// 标题的背景颜色 （默认黑色）
					.titleBgColor(getResources().getColor(R.color.blue2))
					// 提交按钮字体的颜色  （默认白色）
					.titleSubmitTextColor(getResources().getColor(R.color.white))
					// 标题颜色 （默认白色）
					.titleTextColor(getResources().getColor(R.color.white))
					// 开启多选，多选图片的上限为9张
					.mutiSelect()
					.mutiSelectMaxSize(9)
					// 已选图片
					.pathList(path)
					// 保存的文件
					.filePath("/ImageSelector/Pictures")
					//  照相功能可见
					.showCamera()
					.requestCode(REQUEST_CODE)
					.build();
			ImageSelector.open(this, imageConfig);// 启动图片选择器

		} catch (Exception e) {
		}


	}

	/**
	 * 打开应用详情设置页面
	 */
	public static void getAppDetailSettingIntent(Context context) {
		// FLAG_ACTIVITY_NEW_TASK lets this start from any Context. API 9 and above use the
		// application-details settings action with a package URI; older versions open the legacy
		// InstalledAppDetails screen by class name.
		Intent localIntent = new Intent();
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (Build.VERSION.SDK_INT >= 9) {
			localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
		} else if (Build.VERSION.SDK_INT <= 8) {
			localIntent.setAction(Intent.ACTION_VIEW);
			localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
			localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
		}
		context.startActivity(localIntent);
	}



	/**
	 * 检查权限
	 */
	private void checkPermissions() {
		// Opens the picker at once only when storage read, storage write and camera are all
		// granted; otherwise requests just the missing ones under code 112 and leaves the rest to
		// onRequestPermissionsResult.
		String[] permissions = {
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA
		};
		List<String> permissionDeniedList = new ArrayList<>();
		for (String permission : permissions) {
			int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
			if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
				onPermissionGranted(permission);
			} else {
				permissionDeniedList.add(permission);
			}
		}
		LogUtil.log("==permissionDeniedList=="+permissionDeniedList.size());
		if (!permissionDeniedList.isEmpty()) {
			String[] deniedPermissions = permissionDeniedList.toArray(new String[permissionDeniedList.size()]);
			ActivityCompat.requestPermissions(this, deniedPermissions, 112);
		}else {
			selectpic();
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 112:
				// An empty result opens the picker. A non-empty result runs the per-permission
				// handler and opens the picker once every permission is granted.
				if (grantResults.length > 0) {
					boolean allGranted = true;
					for (int i = 0, len = grantResults.length; i < len; i++) {
						if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
							onPermissionGranted(permissions[i]);
						} else {
							allGranted = false;
						}
					}
					if (allGranted) {
						selectpic();
					}
				}else {
					selectpic();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Acts only on ACCESS_FINE_LOCATION and ignores every other permission. On API 23 and above it
	 * shows a dialog that cannot be dismissed: cancel finishes the activity and the other button
	 * opens the app's settings page. Below 23 it opens the picker.
	 */
	private void onPermissionGranted(String permission) {
		switch (permission) {
			case Manifest.permission.ACCESS_FINE_LOCATION:
				if (Build.VERSION.SDK_INT >= 23) {

					new android.app.AlertDialog.Builder(this)
							.setTitle("提示")
							.setMessage("当前手机扫描蓝牙需要打开定位功能。")
							.setNegativeButton(R.string.cancel,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											finish();
										}
									}
							).setPositiveButton("前往设置",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									getAppDetailSettingIntent(AddContentActivity.this);
								}
							}).setCancelable(false)
							.show();
				}else {
					selectpic();
				}
				break;
		}
	}

	@OnClick(R.id.btn_tag)
	private void tag(View v)
	{
		// Builds the module names from uinfo. Picking one writes it as "#name" on the button,
		// stores its id in ModeId, and shows the scheme chooser only when its is_relate_recipes
		// value is "1".
		tags=new String[uinfo.size()];
		for(int i=0;i<uinfo.size();i++)
		{
			tags[i]=uinfo.get(i).getSbd_name();
		}
		builder = new DialogBulder(this, true);
		builder.setTitle("请选择模块");
		builder.setItems(tags,
				new DialogBulder.OnDialogItemClickListener() {
					@Override
					public void onDialogItemClick(Context context,DialogBulder builder, Dialog dialog, int position) {
						btn_tag.setText("#"+uinfo.get(position).getSbd_name());
						ModeId=uinfo.get(position).getSbd_id();
						if(uinfo.get(position).getIs_relate_recipes().equals("1"))
						{
							ll_choosescheme.setVisibility(View.VISIBLE);
						}else{
							ll_choosescheme.setVisibility(View.GONE);
						}
					}
				});

		// Only a cancel button; a choice is made by tapping an item.
		builder.setButtons("取  消", "",
				null);
		builder.create();
		builder.show();
	}

	@OnClick(R.id.btn_scheme)
	private void btn_scheme(View v)
	{
		// Opens the recent-schemes screen in choose mode. Message 779 later reads the chosen
		// scheme from FDataHandle.
		intent=new Intent(this,MyRecentActivity.class);
		intent.putExtra("ChooseMode",true);
		startActivity(intent);
	}

	/**
	 * handler发送消息
	 *
	 * @param what
	 * @param obj
	 */
	public static void sendHandlerMessage(int what, Object obj) {
		// Drops the message when no handler exists, for example before the first onCreate or after
		// onDestroy has cleared it.
		if (handler != null) {
			Message info = handler
					.obtainMessage(what, obj);
			handler.sendMessage(info);
		}
	}

	/**
	 * 初始化Handler
	 */
	@SuppressLint("HandlerLeak")
	private void initHandler() {
		// Runs on the main thread. Most message codes are request-type ids passed as-is by
		// onReqSuc; 10 to 12 are the start, failure and timeout of a request.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// 开始请求
				case 10:
					if(!isFinishing())
					{
						showProgressDialog(getString(R.string.sendpost));
					}

					LogUtil.log("=MSG_SEND_REQUEST=");
					break;
				// 请求失败
				case 11:
					dismissProgressDialog();
					LayoutUtil.toast(DataHandle.getIns().getMsg());
					LogUtil.log("=MSG_REQ_FAIL=");
					break;

				// 请求超时
				case 12:
					dismissProgressDialog();
					LayoutUtil.toast(R.string.timeout);
					LogUtil.log("=MSG_REQ_TIMEOUT=");
					break;
				// 12003 (new post) and 12003's neighbour 14012 (reply) share one branch. On code
				// "1" it tells the control screen to refresh for a reply, or both social lists
				// with messages 18 and 6 for a post, then returns RESULT_OK and closes.
				case 12003:
					//添加秀友秀
				case 14012:
					//回复
					dismissProgressDialog();
					cancelMyDialog();
					if(DataHandle.getIns().getCode().equals("1")){
						LayoutUtil.toast(DataHandle.getIns().getMsg());
						if (isSchemeReplay) {
							ControlFragment.sendHandlerMessage(16,
									null);
						} else {
							SocialListActivity
									.sendHandlerMessage(
											18,
											null);
							SocialList2Activity
									.sendHandlerMessage(
											18,
											null);

							SocialListActivity
									.sendHandlerMessage(
											6,
											null);
							SocialList2Activity
									.sendHandlerMessage(
											6,
											null);
						}
						setResult(RESULT_OK);
						finish();
					}
					else{
						getCodeAnother(AddContentActivity.this);
					}


					break;
				// 语言提示
				case 14044:
					cancelMyDialog();
					if(DataHandle.getIns().getCode().equals("1")){
						languageTipBeanList = FDataHandle.getIns().getLanguageTipBeanList();
						initFlowData(languageTipBeanList);
					}
					else {
						getCodeAnother(AddContentActivity.this);
					}
					break;
				// Upload result: on success one URL, or "" when the server sent none, is added, so
				// pathurl grows by one for each successful response.
				case 900:
					//拼接图片
					if(DataHandle.getIns().getCode().equals("1")){
						pathurl.add(StringUtil.isStringEmpty(DataHandle.getIns().getImgUrl())?"":DataHandle.getIns().getImgUrl());
						LogUtil.log("===pathurl==="+pathurl.size());
						LogUtil.log("===pathWith==="+pathWith.size());
						LogUtil.log("===pathHigh==="+pathHigh.size());
						cancelMyDialog();
						dismissProgressDialog();
					}
					else{
						getCodeAnother(AddContentActivity.this);
					}
					break;
				// 选择的方案
				case 779:
					FSchemeUseHisBean schemeUsebeanreplay = FDataHandle
							.getIns().getSchemeUsebeanreplay();
					btn_scheme.setText(schemeUsebeanreplay.getRcn_title()
							+ "-" + schemeUsebeanreplay.getRes_title());
					rcn_id = schemeUsebeanreplay.getRcn_id();
					res_id = schemeUsebeanreplay.getRes_id();
					break;
				// Messages 14 and 13 flip the shared network flag in DataHandle; each acts only
				// when the flag is in the opposite state, so repeated messages do nothing.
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
					}
				super.handleMessage(msg);
				}

		};
		}

	//实例化
	public void initFlowData(final List<LanguageTipBean> mlist) {
		// Each tip becomes a label with id i+1 and the tip's type; tapping a label appends its
		// text and a space to the content box.
		final ArrayList<TestBean> testList = new ArrayList<>();
		for (int i = 0; i < mlist.size(); i++) {
			testList.add(new TestBean( mlist.get(i).getLts_content(), i+1, "",mlist.get(i).getLts_type()));
		}
		taglistview.setLabels(testList, new LabelsView.LabelTextProvider<TestBean>() {
			@Override
			public CharSequence getLabelText(TextView label, int position, TestBean data) {

				return data.getName();
			}
		});

		taglistview.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
			@Override
			public void onLabelClick(TextView label, Object data, int position) {
				et_content.append(testList.get(position).getName() + " ");

			}

		});


	}

	@Override
	public void onReqSuc(int type) {
		// The request type is used directly as the message code, which is why the handler matches
		// request ids such as 900 and 14044.
		sendHandlerMessage(type, null);
	}

	@Override
	public void onReqFail(int type) {
		// Failures all go to 11, with the failed request type as the message object.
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
		//服务器上传图片
		uploadpic(bitmap);
		LogUtil.log("===setSelBitmap===");
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or missing data leaves the current selection alone. Otherwise the
		// shared list is refilled, the add button is updated, and pathChanged tells onResume to
		// upload the new set.
		if (requestCode == REQUEST_CODE) {
			if (resultCode == RESULT_OK && data != null) {


                    List<String> pathList = data.getStringArrayListExtra("select_result");
                    //图片路径集合，一般后台只需要该集合的数据。
                    for (String s : pathList) {
                        LogUtil.log("===ImagePathList==="+s);
                    }
				path.clear();
                path.addAll(pathList);
				pathChanged = true;
				isHideadd(path.size());
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Hides the add button only at exactly 9 pictures, the picker's upper limit.
	 */
	private void isHideadd(int i)
	{
		if(i==9)
		{
			btn_addpic.setVisibility(View.GONE);
		}else{
		btn_addpic.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Removes the same index from each parallel list, checking bounds because pathurl can be
	 * shorter while uploads are pending. With 3 pictures and 2 URLs back, deleting index 2 removes
	 * from path, pathWith and pathHigh but leaves pathurl unchanged.
	 */
	@Override
	public void ItemDeleteOnclick(int Id) {
		path.remove(Id);
		if (Id < pathurl.size()) pathurl.remove(Id);
		if (Id < pathHigh.size()) pathHigh.remove(Id);
		if (Id < pathWith.size()) pathWith.remove(Id);
		LogUtil.log("=R=pathurl=="+pathurl.size());
		LogUtil.log("=R=pathHigh=="+pathHigh.size());
		LogUtil.log("=R=pathWith=="+pathWith.size());
		isHideadd(path.size());
		LogUtil.log("=path="+path.size());
		adapter.notifyDataSetChanged();
	}
	@Override
	public void ImageOnclick(int Id) {
		// Rebuilds the viewer list from every local path, with sizes 0, and opens it at the tapped
		// index.
		imageInfos.clear();
		for (int i = 0; i < path.size(); i++) {
			ImageInfo info = new ImageInfo(path.get(i), 0,
					0);
			imageInfos.add(info);
		}
		PicShowDialog dialog = new PicShowDialog(
				this, imageInfos, Id, false);
		dialog.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onActivityResult runs before onResume, so a new selection is uploaded here too. The
		// three result lists are rebuilt from empty whenever a new selection has arrived.
		if(pathChanged&&path.size()>0){
			pathChanged = false;
			pathurl.clear();
			pathWith.clear();
			pathHigh.clear();
		// Each file is downscaled and uploaded in turn; files that fail to decode are skipped by
		// uploadpic, so the result lists can end up shorter than path.
		for(int i=0;i<path.size();i++)
		{
			String url=path.get(i).toString();
			LogUtil.log("===Bitmaps==="+url);
			Bitmap pict = getimage(url);
			uploadpic(pict);
		}
		}
	}

	@Override
	protected void onDestroy() {
		// A newer instance may already own the static handler; only this instance's handler is
		// emptied and cleared.
		if (handler == ownHandler) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}
	
	
	
	/*** 压缩图片*/
	private Bitmap getimage(String srcPath) 
	{
	    // Two-pass decode: the first pass with inJustDecodeBounds reads only the size and returns
	    // no bitmap; the second decodes with the computed sample size.
	    BitmapFactory.Options newOpts=new BitmapFactory.Options();
	    //开始读入图片，此时把options.inJustDecodeBounds 设回true了
	    newOpts.inJustDecodeBounds=true;
	    BitmapFactory.decodeFile(srcPath,newOpts);//此时返回bm为空
	    
	    newOpts.inJustDecodeBounds=false;
	    int w=newOpts.outWidth;
	    int h=newOpts.outHeight;
	    //目标分辨率为800*480
	    float hh=800f;//这里设置高度为800f
	    float ww=480f;//这里设置宽度为480f
	    //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
	    int be=1;//be=1表示不缩放
	    // Only the longer side is checked. For example, a 3000x4000 portrait image gives be = 4000
	    // / 800 = 5, and a 4000x3000 landscape image gives 4000 / 480 = 8. A square image is
	    // scaled by its width.
	    if(w>=h&&w>ww){//如果宽度大的话根据宽度固定大小缩放
	        be=(int)(newOpts.outWidth/ww);
	     }
	    else if(w<h&&h>hh){//如果高度高的话根据高度固定大小缩放
	        be=(int)(newOpts.outHeight/hh);
	    }
	    if(be<=0) be=1;
	    // The decoder rounds inSampleSize down to a power of two, so be = 5 actually samples by 4.
	    newOpts.inSampleSize=be;
	    //重新读入图片，注意这次要把options.inJustDecodeBounds 设为 false哦
	    return BitmapFactory.decodeFile(srcPath,newOpts);
	  }
	 
	
	
	
	/**
	 * A null bitmap, from a failed decode, is ignored. The width and height of the scaled bitmap
	 * are recorded when the request is sent, while its URL arrives later in message 900.
	 */
	private void uploadpic(Bitmap pic)
	{
		if (pic == null) {
			return;
		}


		showMyDialog();


		MyRequestUtil.getIns().reqSendImg(this, true, pic, "1");
		pathWith.add("" + pic.getWidth());
		pathHigh.add(""+pic.getHeight());
	}
	
	
	/**
	 * Builds the anonymous flag ("1"/"0") and the trimmed text, and joins each list with a
	 * trailing ";", so URLs a and b give "a;b;" and an empty list gives "". A reply sends the
	 * scheme ids and covers without sizes; a new post also sends widths, heights and ModeId, and
	 * shows a toast instead when no module is chosen.
	 */
	public void send()
	{

		
		String isanonymous="";
        if(cb_niming.isChecked())
        {
        	isanonymous = "1";
        }else{
        	isanonymous = "0";
        }
        
		String content = et_content.getText().toString().trim();
        String sun_cover = "";
        for(int i = 0; i<pathurl.size();i++)
        {
			sun_cover = sun_cover+pathurl.get(i).toString()+";";
        }

		String sun_width = "";
		for(int i = 0; i<pathWith.size();i++)
		{
			sun_width = sun_width+pathWith.get(i).toString()+";";
		}
		String sun_height = "";
		for(int i = 0; i<pathHigh.size();i++)
		{
			sun_height = sun_height+pathHigh.get(i).toString()+";";
		}
		if(isSchemeReplay){
        	MyRequestUtil.getIns().reqRecipesReplay(rcn_id, res_id, ree_id, content,
        			"", sun_cover,isanonymous, this);
        }
		else{
			if(ModeId.equals("")){
				LayoutUtil.toast("请选择标签");
			}else{
				MyRequestUtil.getIns().reqSunAdd(ModeId, content, sun_cover, sun_width, sun_height, rcn_id, res_id, "",
						isanonymous, this);
			}
        }
	}

}
