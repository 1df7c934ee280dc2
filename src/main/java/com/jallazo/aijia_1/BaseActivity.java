/*
 * Base screen for the app's activities. It colours the status bar, hands camera or gallery
 * pictures to the subclass's setSelBitmap, and shares links through the social share library, then
 * notifies the sharing screen. It also tracks progress and choice dialogs, which onPause,
 * onBackPressed and onDestroy dismiss. Server result codes stored in the shared DataHandle can
 * trigger either a full logout, which clears every data handle and finishes the tracked
 * activities, or an update request. A coin overlay is inflated in onCreate, shown by showCoin and
 * hidden in onPause, so onCreate must run before onPause touches it.
 */
package com.jallazo.aijia_1;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.jallazo.aijia_1.SchemeView.SchemeDetailActivity;
import com.jallazo.aijia_1.SchemeView.SchemeEvaluateActivity;
import com.jallazo.aijia_1.Socail.PostDetailActivity;
import com.jallazo.aijia_1.bean.ExcelAlarmBean;
import com.jallazo.aijia_1.bean.ExcelDeviceBean;
import com.jallazo.aijia_1.bean.ExcelUserBean;
import com.jallazo.aijia_1.bean.ModeBean;
import com.jallazo.aijia_1.constant.Constant;
import com.jallazo.aijia_1.data.AgencyHandle;
import com.jallazo.aijia_1.data.DailyInfoHandle;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FindHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.data.MineHandle;
import com.jallazo.aijia_1.data.RecipeHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.find.org.OrgSunDetailActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.login.LoginMixActivity;
import com.jallazo.aijia_1.mine.MyDailyActivity;
import com.jallazo.aijia_1.mine.MyDeviceActivity;
import com.jallazo.aijia_1.mine.WebViewActivity;
import com.jallazo.aijia_1.olds.ControlActivity;
import com.jallazo.aijia_1.service.MessageService;
import com.jallazo.aijia_1.service.ServiceUtils;
import com.jallazo.aijia_1.util.CheckPermissionUtils;
import com.jallazo.aijia_1.util.CompressImageUtil;
import com.jallazo.aijia_1.util.DeviceInfoUtil;
import com.jallazo.aijia_1.util.DialogBulder;
import com.jallazo.aijia_1.util.DialogUtils;
import com.jallazo.aijia_1.util.ExitApplication;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MyAnimationUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.crouton.Crouton;
import com.jallazo.aijia_1.util.skin.MySkin;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.InputStream;
import java.util.List;
import java.util.Random;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements ModeBean.ModeBeanListen, ResponseCallback {

	public Dialog dialog = null;
	/**
	 * Request codes that onActivityResult routes into getBitmap. The camera code reads a fixed
	 * temp file on external storage, while the picked code reads the Uri returned in the Intent.
	 */
	public static final int CAMERA_WITH_DATA = 1001;
	public static final int PHOTO_PICKED_WITH_DATA = 1002;
	/**
	 * Time of the last back press, used by exit for its 3000 ms double-press window. It starts at
	 * 0, so the first call to exit always takes the toast branch.
	 */
	public long clickTime;
	/**
	 * Created lazily on the first showProgressDialog and reused afterwards, so a later message
	 * replaces the earlier one only when the dialog is not showing.
	 */
	private ProgressDialog progressDialog;

	private DialogBulder builder;
	/**
	 * Holds only the most recently created choice dialog, which is the one disAlertDialog and the
	 * lifecycle methods dismiss.
	 */
	private AlertDialog alertDialog;

	public static String[] PERMISSION = new String[] { "android.permission.READ_PHONE_STATE" };


	/**
	 * Receives the scaled picture from getBitmap, called on the main thread about 500 ms after the
	 * result arrives.
	 */
	public abstract void setSelBitmap(Bitmap bitmap);


	/**
	 * Views of the include_signcoin overlay, filled by initCoinView. The root view is attached to
	 * the screen only when showCoin is called with type "2".
	 */
	private RelativeLayout rl_signcoinview;
	private LinearLayout ll_close;
	private LinearLayout ll_fondview;
	private FrameLayout fl_box;
	private TextView tv_title, tv_coinnum, tv_content,
	tv_button1, tv_box_title, tv_box_coinnum, tv_box_content;
	private View view;

	/**
	 * getBackResource indexes this array by theme id: theme 1 gives index 0, theme 2 gives 1 and
	 * theme 3 gives 2.
	 */
	private int[] skinResources = {
			R.drawable.bg_grays,
			R.drawable.ic_pinkbankroce,
			R.drawable.ic_blueback5,
			R.drawable.ic_pinkback1,
			R.drawable.login_bg_skyblue,
			R.drawable.login_bg};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// From API 21 the status bar is painted with colorPrimary instead of being translucent.
		// Clearing the system UI flags to 0 keeps content laid out below the bar.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = this.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// 设置状态栏颜色
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getRColor(R.color.colorPrimary));

			window.getDecorView().setSystemUiVisibility(0);
			// The first child of the content frame exists only if content was already set, hence
			// the null check.
			ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
			View mChildView = mContentView.getChildAt(0);
			if (mChildView != null) {
				// 注意不是设置 ContentView 的 FitsSystemWindows,
				// 而是设置 ContentView 的第一个子 View . 使其不为系统 View 预留空间.
				ViewCompat.setFitsSystemWindows(mChildView, false);
				ViewCompat.requestApplyInsets(mChildView);
			}
		}

		// onPause reads rl_signcoinview unconditionally, so the overlay must be inflated here
		// before any pause can happen.
		initCoinView();
	}

	/**
	 * The colour resolves through the overridden getResources, which resets the configuration to
	 * defaults on every call.
	 */
	public int getRColor(int colorid) {
		return this.getResources().getColor(colorid);
	}

	public float getRDimension(int id) {
		return this.getResources().getDimension(id);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Returns true only when an adapter exists and is switched on. If the adapter is off, it asks
	 * the system to enable it under request code 1 and returns false; the answer comes back in
	 * onActivityResult. If there is no adapter, it shows a message dialog and returns false.
	 */
	protected boolean isBleEnabled() {
		final BluetoothManager bluetoothManager = (BluetoothManager) this
				.getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();

		if (mBluetoothAdapter == null) {
			DialogUtils.showMsg(this, "提示", "本机没有找到蓝牙硬件或驱动！", null, false);
			return false;
		} else {
			if (!mBluetoothAdapter.isEnabled()) {
				// 如果本地蓝牙没有开启，则请求开启
				Intent mIntent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(mIntent, 1);
				return false;
			}
		}

		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 is the Bluetooth enable request. It is distinct from 1001 and 1002, so
		// the two checks below never both match.
		if (requestCode == 1) {
			// 如果蓝牙开启成功
			if (resultCode == Activity.RESULT_OK) {
				Toast.makeText(this, "蓝牙已经开启", Toast.LENGTH_SHORT).show();
				// The foreground screen id kept in DataHandle picks who hears about the change: 1
				// sends 9021 to ControlActivity, and 2 or 6 send it to MyDeviceActivity. Ids 3 to
				// 5 only get the toast.
				if(DataHandle.getIns().getForegroundActivity()==1){
					ControlActivity.sendHandlerMessage(9021, null);
				}else if(DataHandle.getIns().getForegroundActivity()==2) {
					MyDeviceActivity.sendHandlerMessage(9021, null);
				}else if(DataHandle.getIns().getForegroundActivity()==3) {
				}else if(DataHandle.getIns().getForegroundActivity()==4) {
				}else if(DataHandle.getIns().getForegroundActivity()==5) {
				}else if(DataHandle.getIns().getForegroundActivity()==6) {
					MyDeviceActivity.sendHandlerMessage(9021,null);
				}
				
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(this, "不允许蓝牙开启", Toast.LENGTH_SHORT).show();
			}
		}

		// Both picture codes go to getBitmap whatever the resultCode is; getBitmap itself skips a
		// gallery result with no Intent.
		if (requestCode == CAMERA_WITH_DATA || requestCode == PHOTO_PICKED_WITH_DATA) {
			getBitmap(requestCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Dialogs are dismissed before the activity finishes, so their windows do not outlive it.
		disAlertDialog();
		dismissProgressDialog();
		super.onBackPressed();

	}

	@Override
	protected void onDestroy() {
		LogUtil.log("BaseActivity==onDestroy");
		// Every subclass that is destroyed issues another start command to MessageService.
		Intent localIntent = new Intent(BaseActivity.this, MessageService.class);
		startService(localIntent);
		dismissProgressDialog();
		disAlertDialog();
		System.gc();
		super.onDestroy();	
	}

	/**
	 * Both branches wait 500 ms on a Handler bound to the calling thread. RGB_565 stores 2 bytes
	 * per pixel instead of 4, so a 3000×4000 photo takes about 24 MB instead of 48 MB. Any
	 * decoding error is only logged, and setSelBitmap is then not called.
	 */
	private void getBitmap(int requestCode, final Intent data) {
		switch (requestCode) {
		case CAMERA_WITH_DATA:

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = false;
						options.inInputShareable = true;
						options.inPurgeable = true;
						options.inPreferredConfig = Bitmap.Config.RGB_565;
						Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/aijia_temp.jpg",
								options);

						if (bitmap != null) {
							// The rotation is read from the same temp file and passed to
							// getSmallBitmap so the scaled copy is turned upright. The temp cache
							// is cleared only after a successful decode.
							int degree = CompressImageUtil
									.readPictureDegree(Environment.getExternalStorageDirectory()
											+ "/aijia_temp.jpg");
							setSelBitmap(CompressImageUtil.getSmallBitmap(
									bitmap, degree,
									BaseActivity.this));
							CompressImageUtil.clearSdcardCache();
						}

					} catch (Exception e) {
						LogUtil.log("CAMERA_WITH_DATA e:" + e.toString());
						e.printStackTrace();
					}
				}
			}, 500);
			break;

		case PHOTO_PICKED_WITH_DATA:

			// With no Intent there is no picture and nothing is delivered.
			if (data != null) {

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						Uri selectedImageUri = data.getData();
						LogUtil.log("====IMGPATH=Uri====" + selectedImageUri);
						if (selectedImageUri != null) {
							try {
								BitmapFactory.Options options = new BitmapFactory.Options();
								options.inJustDecodeBounds = false;
								options.inInputShareable = true;
								options.inPurgeable = true;
								options.inPreferredConfig = Bitmap.Config.RGB_565;
								// The stream is closed in the finally block even when decodeStream
								// throws.
								InputStream in = getContentResolver().openInputStream(
										selectedImageUri);
								Bitmap bitmap;
								try {
									bitmap = BitmapFactory.decodeStream(in, null, options);
								} finally {
									if (in != null) {
										in.close();
									}
								}

								if (bitmap != null) {
									// Gallery pictures are passed with rotation 0. The full-size
									// source bitmap is recycled once the smaller copy has been
									// handed to setSelBitmap.
									setSelBitmap(CompressImageUtil
											.getSmallBitmap(bitmap, 0, BaseActivity.this));

									if (!bitmap.isRecycled()) {
										bitmap.recycle();
										System.gc();
									}
								}
							} catch (Exception e) {
								LogUtil.log("PHOTO_PICKED_WITH_DATA e:" + e.toString());
								e.printStackTrace();
							}
						}
					}
				}, 500);

			}
			break;
		}
	}



	/**
	 * Forwards to share, using wxcontent as the thumbnail image. The view, Sina flag, count and id
	 * arguments take no part in the share.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void initUMShare(View mView, final String title,
							final String content, final int position, final boolean isSina,
							final int Wcount, final String wxcontent, final int carid) {
		share(this, title, content, position, wxcontent);
	}

	/** 分享渠道，按 position：1 微信，2 朋友圈，3 新浪微博，5 复制链接，6 QQ，7 邮件，8 短信 */
	private static final SHARE_MEDIA[] SHARE_CHANNELS = {null, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
			SHARE_MEDIA.SINA, null, null, SHARE_MEDIA.QQ, SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS};

	/**
	 * Shares the link content, titled title, on the channel that position names (5 copies the link),
	 * then hands the screen its SHARE_CALLBACK, which closes its share panel.
	 */
	public static void share(final Activity screen, String title, String content, int position, String thumb) {
		// Position 5 never reaches the share library: the content text is copied to the clipboard
		// and counted as done at once.
		if (position == 5) {
			ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText("text", content));
			LayoutUtil.toast("已复制到剪贴板");
			shareDone(screen);
			return;
		}
		// content is the shared link, thumb is loaded as an image from its string, and the
		// description is the title with a fixed prefix.
		UMWeb web = new UMWeb(content);
		web.setTitle(title);
		web.setThumb(new UMImage(screen, thumb));
		web.setDescription("分享：" + title);
		// position indexes SHARE_CHANNELS directly; a value outside 0–8 throws
		// ArrayIndexOutOfBoundsException.
		new ShareAction(screen).setPlatform(SHARE_CHANNELS[position]).withMedia(web).setCallback(new UMShareListener() {
			@Override
			public void onStart(SHARE_MEDIA platform) {
			}

			@Override
			public void onResult(SHARE_MEDIA platform) {
				// Only a successful share runs shareDone. Errors and cancels just toast, so the
				// screen's share panel stays open.
				LayoutUtil.toast("分享成功");
				shareDone(screen);
			}

			@Override
			public void onError(SHARE_MEDIA platform, Throwable t) {
				LayoutUtil.toast("分享失败");
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				LayoutUtil.toast("取消了");
			}
		}).share();
	}

	/**
	 * The screen is matched by type, with MainActivity checked first. An activity of any other
	 * type gets no message.
	 */
	private static void shareDone(Activity screen) {
		int what = Constant.PAGE_CHANGED.SHARE_CALLBACK;
		if (screen instanceof MainActivity) {
			MainActivity.sendHandlerMessage(what, null);
		} else if (screen instanceof SchemeDetailActivity) {
			SchemeDetailActivity.sendHandlerMessage(what, null);
		} else if (screen instanceof PostDetailActivity) {
			PostDetailActivity.sendHandlerMessage(what, null);
		} else if (screen instanceof OrgSunDetailActivity) {
			OrgSunDetailActivity.sendHandlerMessage(what, null);
		} else if (screen instanceof WebViewActivity) {
			WebViewActivity.sendHandlerMessage(what, null);
		}
	}

	public void showMyDialog() {
		showProgressDialog("网络加载中...");
	}

	public void cancelMyDialog() {
		dismissProgressDialog();
	}

	/**
	 * If the dialog is already showing, this call leaves it showing and returns without showing the
	 * new message. msg may be a String or a string resource Integer. Any other type keeps the
	 * previous message.
	 */
	public void showProgressDialog(Object msg) {
		LogUtil.log("==showProgressDialog==" + (progressDialog == null ? "null" : "!=null"));
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
			} else {
				if (progressDialog.isShowing()) {
					return;
				}
			}
			// Set on every call because the dialog object is reused.
			progressDialog.setCanceledOnTouchOutside(false);
			if (msg instanceof String) {
				progressDialog.setMessage(((String) msg));
			} else if (msg instanceof Integer) {
				progressDialog.setMessage(getString(((Integer) msg)));
			}
			progressDialog.show();
		} catch (Exception e) {
			LogUtil.log("showProgressDialog() E" + e.toString());
		}
	}

	public void showCircleProgressDialog() {

	}

	public void cancelCircleProgressDialog() {

	}
	public void dismissProgressDialog() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			LogUtil.log("dismissProgressDialog() E" + e.toString());
		}
	}
	
	/**
	 * Creating a new dialog replaces alertDialog, so an earlier choice dialog that is still
	 * showing is no longer reached by disAlertDialog.
	 */
	public void showChoiceDialog(String title, ListAdapter adapter,
			DialogInterface.OnClickListener onClickListener) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(title);
			builder.setAdapter(adapter, onClickListener);
			alertDialog = builder.create();
			alertDialog.show();
		} catch (Exception e) {
			LogUtil.log("showAlertDialog() E" + e.toString());
		}
	}

	public void showChoiceDialog(String title, int id, final TextView tv) {
		try {
			// Items come from the string-array resource id. The chosen item's text is written into
			// tv and the dialog closes.
			final String[] singleChoiceItems = getResources().getStringArray(
					id);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(title);
			builder.setItems(singleChoiceItems, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							tv.setText(singleChoiceItems[which]);
							dialog.dismiss();
						}
					});
			alertDialog = builder.create();
			alertDialog.show();
		} catch (Exception e) {
			LogUtil.log("showAlertDialog() E" + e.toString());
		}
	}

	public void disAlertDialog() {
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}

	@Override
	public void setModeBean(ModeBean bean) {

	}

	@Override
	public void setUseNumber(int number) {

	}

	@Override
	public void setUseData(ExcelUserBean bean) {

	}

	/**
	 * Reads the code and message from DataHandle. A null code does nothing beyond the toast. The
	 * message is toasted even for code "0". Code "1000" logs out: clear the flag, delete stored
	 * user info, clear every handle, finish the tracked activities, then open login with isExit. Code "1002"
	 * requests an update. Other codes do nothing.
	 */
	public void getCodeAnother(Context context) {

		// Both values are read before anything else, so they reflect whatever response DataHandle
		// last stored.
		String resCode = DataHandle.getIns().getCode();
		String resMsg = DataHandle.getIns().getMsg();
		LayoutUtil.toast(resMsg);

		final SQLiteDataBaseManager dbManager = new SQLiteDataBaseManager(this);
		// Null and "0" skip every branch, so only the toast above happens.
		if (resCode != null && !resCode.equals("0")) {
			if (resCode.equals("1000")) {

				MySharedPreferences.getIns().putBoolean("isLogin_", false);
				// 先删除本地数据
				dbManager.deleteUserInfo();

				HomeHandle.getIns().clear();
				DataHandle.getIns().clear();
				AgencyHandle.getIns().clear();
				DailyInfoHandle.getIns().clear();
				FindHandle.getIns().clear();
				MineHandle.getIns().clear();
				RecipeHandle.getIns().clear();

				// Each tracked activity is finished, then the list is emptied so no finished
				// screen stays referenced. The calling activity is finished only if it is in that
				// list.
				for (Activity activity : DataHandle.getIns().getActivityList()) {
					activity.finish();
				}
				DataHandle.getIns().getActivityList().clear();
				Intent intent = new Intent(context, LoginMixActivity.class);
				intent.putExtra("isExit", true);
				context.startActivity(intent);


			} else if (resCode.equals("1001")) {

			} else if (resCode.equals("1002")) {

				MyRequestUtil.getIns().reqUpdate(this);


			} else if (resCode.equals("1005")) {

			} else if (resCode.equals("1006")) {
			}
		}
	}

	/**
	 * Same handling as the version above, except that the code and message are passed in rather
	 * than read from DataHandle, so it works on a response that was never stored there.
	 */
	public void getCodeAnother(Context context,String resCode,String resMsg) {

		LayoutUtil.toast(resMsg);

		final SQLiteDataBaseManager dbManager = new SQLiteDataBaseManager(this);
		if (resCode != null && !resCode.equals("0")) {
			if (resCode.equals("1000")) {

				MySharedPreferences.getIns().putBoolean("isLogin_", false);
				// 先删除本地数据
				dbManager.deleteUserInfo();

				HomeHandle.getIns().clear();
				DataHandle.getIns().clear();
				AgencyHandle.getIns().clear();
				DailyInfoHandle.getIns().clear();
				FindHandle.getIns().clear();
				MineHandle.getIns().clear();
				RecipeHandle.getIns().clear();

				for (Activity activity : DataHandle.getIns().getActivityList()) {
					activity.finish();
				}

				DataHandle.getIns().getActivityList().clear();
				Intent intent = new Intent(context, LoginMixActivity.class);
				intent.putExtra("isExit", true);
				context.startActivity(intent);


			} else if (resCode.equals("1001")) {

			} else if (resCode.equals("1002")) {

				MyRequestUtil.getIns().reqUpdate(this);


			} else if (resCode.equals("1005")) {

			} else if (resCode.equals("1006")) {
			}
		}
	}

	@Override
	public void setAlarmNumber(int number) {

	}

	@Override
	public void setAlarmData(ExcelAlarmBean bean) {

	}

	@Override
	public void setDeviceBean(ExcelDeviceBean bean) {

	}

	@Override
	public void setIndexDeviceBean(int index) {

	}

	@SuppressLint("MissingPermission")
	public String getInfoIMEI() {
		return DeviceInfoUtil.getDeviceId();
	}

	/**
	 * A first press toasts and records the time, and a second press within 3000 ms exits. For
	 * example, presses at t=10,000 and t=12,500 differ by 2,500, so the app exits. A next press at
	 * t=16,000 differs by 3,500, so it toasts again and restarts the window.
	 */
	public void exit() {

		LogUtil.log("==System.currentTimeMillis()=="
				+ System.currentTimeMillis() + "clickTime==" + clickTime);
		if (System.currentTimeMillis() - clickTime > 3000) {
			LogUtil.log("==再按一次==");
			LayoutUtil.toast("再按一次退出爱加");

			clickTime = System.currentTimeMillis();
		} else {
			MySharedPreferences.getIns().putBoolean("ISRUNNING", false);

			LogUtil.log("==退出了==");
			HomeHandle.getIns().clear();
			DataHandle.getIns().clear();
			AgencyHandle.getIns().clear();
			DailyInfoHandle.getIns().clear();
			FindHandle.getIns().clear();
			MineHandle.getIns().clear();
			RecipeHandle.getIns().clear();

			// The BLE service is stopped only if it is found among the running services by its
			// exact class name.
			if (isServiceWork(BaseActivity.this,
					"com.jallazo.aijia_1.service.BleService")) {
				ServiceUtils.stopService(BaseActivity.this);
			}
			// ExitApplication finishes the activities registered through exitActivity; this
			// activity is then finished as well.
			ExitApplication.getInstance().exit();
			System.gc();
			finish();

		}

	}
	/**
	 * Scans at most 40 running services and compares class names exactly, so a match beyond the
	 * first 40 is not seen. An empty list returns false.
	 */
	public boolean isServiceWork(Context mContext, String serviceName) {
		boolean isWork = false;
		ActivityManager myAM = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> myList = myAM
				.getRunningServices(40);
		if (myList.size() <= 0) {
			return false;
		}
		for (int i = 0; i < myList.size(); i++) {
			String mName = myList.get(i).service.getClassName().toString();
			if (mName.equals(serviceName)) {
				isWork = true;
				break;
			}
		}
		return isWork;
	}

	/**
	 * The intent is built from the given activity but started from this one.
	 */
	public void toLogin(Activity context) {
		LayoutUtil.toast("请先登录");
		Intent intent = new Intent(context, LoginMixActivity.class);
		startActivity(intent);
	}

	/**
	 * Every resource lookup rebuilds a default Configuration and applies it. This keeps values
	 * such as font scale at their defaults regardless of system settings, and also affects
	 * getRColor and getRDimension.
	 */
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	public void showToast() {
		Toast.makeText(this, getString(R.string.not_connect),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void setRCT(byte[] data) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The top banner colour is reapplied for the current skin each time the screen returns to
		// the foreground.
		MySkin.setTopBannerColor(this);

		StatService.onResume(this);
	}


	@Override
	protected void onPause() {
		LogUtil.log("baseactivity==onpause");
		// Dialogs are dismissed on every pause, so a screen comes back from the background without
		// them.
		dismissProgressDialog();
		disAlertDialog();

		// The overlay is hidden with a 200 ms slide-out, and top notices for this activity are
		// cleared so they do not linger over the next screen.
		if (rl_signcoinview.getVisibility() == View.VISIBLE) {
			rl_signcoinview.setVisibility(View.GONE);
			MyAnimationUtil.animationBottomOut(rl_signcoinview, 200);
		}

		Crouton.clearCroutonsForActivity(BaseActivity.this);

		super.onPause();
	}

	private void initCoinView() {
		LayoutInflater systemService = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view is inflated without a parent and stays off screen until showCoin adds it.
		// Because the root layout is set VISIBLE here, the first onPause finds it visible unless
		// something hid it earlier.
		view = LayoutInflater.from(this).inflate(R.layout.include_signcoin, null);
		rl_signcoinview = (RelativeLayout) view.findViewById(R.id.rl_signcoinview);
		ll_close = (LinearLayout) view.findViewById(R.id.ll_close);
		ll_fondview = (LinearLayout) view.findViewById(R.id.ll_fondview);
		fl_box = (FrameLayout) view.findViewById(R.id.fl_box);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_coinnum = (TextView) view.findViewById(R.id.tv_coinnum);
		tv_content = (TextView) view.findViewById(R.id.tv_content);
		tv_button1 = (TextView) view.findViewById(R.id.tv_button1);
		tv_box_title = (TextView) view.findViewById(R.id.tv_box_title);
		tv_box_coinnum = (TextView) view.findViewById(R.id.tv_box_coinnum);
		tv_box_content = (TextView) view.findViewById(R.id.tv_box_content);


		rl_signcoinview.setVisibility(View.VISIBLE);

	}

	public int getBackResource() {
		int pos = 0;
		// Any theme id other than 1, 2 or 3 falls back to index 0, so theme 5 also gets bg_grays.
		if (getThemeId() == 1) {
			pos = 0;
		} else if (getThemeId() == 2) {
			pos = 1;
		} else if (getThemeId() == 3) {
			pos = 2;
		}
		return skinResources[pos];
	}

	public int getThemeId() {
		return MySkin.getSkinID(this);
	}

	public void showCoin(final String viewtype, String name, String coin, final String isOpenBox) {
		// Type "1" shows a top notice. If isOpenBox is "1", it shows the box variant, and tapping
		// it opens MyDailyActivity; either variant sends message 18 to SchemeEvaluateActivity when
		// tapped. Type "2" adds the coin overlay centred on the screen, and any other type only
		// logs.
		if (viewtype.equals("1")) {
			new Random().nextInt(3);
			if ("1".equals(isOpenBox)) {
				Crouton.makeTopNoticeStyle2(BaseActivity.this,
						"+" + coin, name,
						"恭喜你获得宝箱，点我去开启吧！")
						.setTopOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(BaseActivity.this, MyDailyActivity.class);
								startActivity(intent);
								SchemeEvaluateActivity.sendHandlerMessage(18, null);
							}
						}).show();
			} else {
				Crouton.makeTopNotice(BaseActivity.this,
						"+" + coin, name,
						"更多任务在<我的-时光币>中查看")
						.setTopOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Crouton.clearCroutonsForActivity(BaseActivity.this);
								SchemeEvaluateActivity.sendHandlerMessage(18, null);
							}
						}).show();
			}


		} else if (viewtype.equals("2")) {
			rl_signcoinview.setVisibility(View.VISIBLE);
			fl_box.setVisibility(View.VISIBLE);
			tv_box_title.setText(name);
			tv_box_coinnum.setText("+" + coin);
			// Tapping the box hides the overlay and detaches its root view, so a later type "2"
			// call can add it again.
			fl_box.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rl_signcoinview.setVisibility(View.GONE);
					MyAnimationUtil.animationBottomOut(rl_signcoinview, 200);
					((ViewGroup) view.getParent()).removeView(view);
				}
			});
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT);

			params.gravity = Gravity.CENTER;
			addContentView(view, params);

			MyAnimationUtil.animationTopIn(view, 500);
		}
		LogUtil.log("==showCoin==");
	}

	/**
	 * Registers the activity so that ExitApplication's exit, called from exit, finishes it.
	 */
	public void exitActivity(Activity activity) {
		ExitApplication.getInstance().addActivity(activity);

	}


	/**
	 * Success is the code "1", which is distinct from the "0" that getCodeAnother treats as
	 * needing no action.
	 */
	public static boolean isSuccessCodeNomal() {
		String s = DataHandle.getIns().getCode();
		return s != null && s.equals("1");
	}

	public static boolean isSuccessCode(String code) {
		return code != null && code.equals("1");
	}



	public void initPermission() {
		// Only permissions that are still missing are requested, under request code 100; the
		// result is not handled in this class.
		String[] permission = CheckPermissionUtils.checkPermission(this);

		if (permission.length != 0) {
			ActivityCompat.requestPermissions(this, permission, 100);
		}
	}

	/**
	 * Returns true when either the GPS or the network location provider is enabled.
	 */
	public static final boolean isGpsEnable(Context context) {
		LocationManager locationManager
				= ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
		boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return gps || network;
	}
	public static final boolean isDeviceEnable(){
		return true;
	}
	/**
	 * Missing keys read as an empty string here and as false in getMspBoolean.
	 */
	public String getMspstring(String str) {
		return MySharedPreferences.getIns().getString(str,"");

	}
	public void putMspstring(String Key,String str) {
		MySharedPreferences.getIns().putString(Key,str);
	}

	public void putMspBoolean(String key,boolean boo) {
		MySharedPreferences.getIns().putBoolean(key,boo);
	}
	public boolean getMspBoolean(String key) {
		return MySharedPreferences.getIns().getBoolean(key,false);
	}



	//判断app是否在后台运行
	public static boolean isApplicationInBackground(final Context context) {
		// Looks only at the top task. It returns true when that task's top activity belongs to
		// another package, and false for an empty or null list.
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
		if (taskList != null && !taskList.isEmpty()) {
			ComponentName topActivity = taskList.get(0).topActivity;
			if (topActivity != null
					&& !topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}




	public boolean islacksOfPermission(String permission){
		// Below API 23 permissions are granted at install time, so nothing can be missing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return ContextCompat.checkSelfPermission(AppApplication.getIns(), permission) == PackageManager.PERMISSION_DENIED;
		}
		return false;
	}
}
