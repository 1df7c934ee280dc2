/*
 * Loads a category list on start and builds one SocialListFragment tab per category, each given
 * its category id, inside a ViewPager tied to a SlidingTabLayout. Network results reach the static
 * Handler through the ResponseCallback methods. Request type 12002 carries the category list from
 * HomeHandle, while 1102 and 10006 only report a message. mFragments and mTitles hold the pages
 * and their titles at matching indexes, and MyPagerAdapter reads both. The progress dialog opened
 * in onCreate is closed by the 12002 case whether or not categories arrive.
 */
package com.jallazo.aijia_1.Socail.sociallist;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FCoinBean;
import com.jallazo.aijia_1.bean.SunModeEntity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.find.SocialListActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_social)
public class SocialActivity extends BaseActivity implements ResponseCallback {

	@ViewInject(R.id.back)
	private ImageButton back;
	@ViewInject(R.id.tl_tabs)
	SlidingTabLayout tlTabs;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.imgright)
	private ImageButton imgright;

	private boolean isLogin = false;

	/**
	 * Static so sendHandlerMessage can reach the running screen; each onCreate replaces it, and
	 * onDestroy clears it only while it still belongs to that instance.
	 */
	private static Handler handler;

	/** The handler created by this instance. */
	private Handler ownHandler;

	private Fragment currentFragment;

	String id = "";
	int CurrentTag = 0;
	@ViewInject(R.id.vp_fragment)
	private ViewPager vpFragment;
	private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

	private String[] mTitles;
	private List<SunModeEntity> sunModeEntityList = new ArrayList<SunModeEntity>();

	private MyPagerAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initHandler();
		// Must follow initHandler, since ownHandler records the handler this instance created for
		// the check in onDestroy.
		ownHandler = handler;
		init();
		showProgressDialog("加载中...");

		// Passes this as the callback, so results return through onReqSuc and the handler; the
		// tabs stay empty until a 12002 message fills them.
		MyRequestUtil.getIns().reqSocialsunList("", "", 1, this);

	}

	@Override
	protected void onDestroy() {
		if (ownHandler != null) {
			ownHandler.removeCallbacksAndMessages(null);
			if (handler == ownHandler) {
				handler = null;
			}
			ownHandler = null;
		}
		super.onDestroy();
	}

	private void init() {
		isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);
		back.setVisibility(View.VISIBLE);
		title.setText("爱家社区");
		title.setVisibility(View.VISIBLE);
		imgright.setVisibility(View.VISIBLE);
		imgright.setImageResource(R.drawable.ic_search);
	}

	private void iniTab() {

		mFragments.add(SocialListFragment.newInstance(id));
		mFragments.add(SocialListFragment.newInstance(id));
		mFragments.add(SocialListFragment.newInstance(id));
		mAdapter = new MyPagerAdapter(getSupportFragmentManager());
		vpFragment.setAdapter(mAdapter);
		tlTabs.setViewPager(vpFragment);

	}

	@Override
	public void setSelBitmap(Bitmap bmp) {
	}

	/*********************************** 点击事件 *********************************/

	@OnClick(R.id.back)
	private void back(View v) {
		finish();
	}

	/*********************************** 获取数据 *********************************/

	/***
	 * 通过handle发布消息
	 * 
	 * @param order
	 * @param obj
	 */
	public static void sendHandlerMessage(int order, Object obj) {
		// Without a live instance the message is silently dropped.
		if (handler != null) {
			Message info = handler.obtainMessage(order, obj);
			handler.sendMessage(info);
		}
	}

	/***
	 * 初始化handle 接收网络返回并处理
	 */
	@SuppressLint("HandlerLeak")
	private void initHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// 10, 11 and 12 come from sendReq, onReqFail and onTimeOut, while the larger codes
				// are request types forwarded by onReqSuc.
				case 10:
					if (!SocialActivity.this.isFinishing()) {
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
				case 13:
					// Acts only when the shared network flag changes, so a run of the same code
					// shows the toast or closes the alert only once.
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
					if (isSuccessCodeNomal()) {
						LayoutUtil.toast(DataHandle.getIns().getMsg());
						// After a successful 1102 result, message 6 is passed on to
						// SocialListActivity through its sendHandlerMessage.
						SocialListActivity.sendHandlerMessage(6, null);

					} else {
						getCodeAnother(SocialActivity.this);
					}
					break;

				case 10006:
					dismissProgressDialog();
					if (isSuccessCodeNomal()) {
						LayoutUtil.toast(DataHandle.getIns().getMsg());

					} else {
						getCodeAnother(SocialActivity.this);
					}
					break;
				case 6:
					// The bean is read now but shown 500 ms later, and nothing is shown when it is
					// null or its integral is zero or below.
					final FCoinBean bean = FDataHandle.getIns().getCoinBean();
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							if (bean != null && bean.getDtk_this_integral() > 0) {
								showCoin("1", bean.getDtk_this_name(), ""
										+ bean.getDtk_this_integral(), bean
										.getDtk_this_chest());

							}

						}
					}, 500);

					break;
				case 12002:
					// On success the list replaces sunModeEntityList, and each entry adds one
					// title and one fragment at the same index so getPageTitle and getItem stay
					// aligned; for example, three categories give titles 0 to 2 and three pages.
					if (isSuccessCodeNomal()) {
						sunModeEntityList = HomeHandle.getIns().getSunmodeList();
						if (sunModeEntityList == null
								|| sunModeEntityList.size() <= 0) {
							// 没有分类时也要关闭加载框
							dismissProgressDialog();
							// This early return also skips super.handleMessage, which the other
							// cases reach.
							return;
						}
						mTitles = new String[sunModeEntityList.size()];
						for (int i = 0; i < sunModeEntityList.size(); i++) {
							mTitles[i] = sunModeEntityList.get(i).getSbd_name();
							mFragments.add(SocialListFragment
									.newInstance(sunModeEntityList.get(i)
											.getSbd_id()));
						}
						// The adapter is created only after the lists are filled, because
						// getPageTitle indexes mTitles, which is null until this case runs.
						mAdapter = new MyPagerAdapter(getSupportFragmentManager());
						vpFragment.setAdapter(mAdapter);
						tlTabs.setViewPager(vpFragment);

					} else {
						getCodeAnother(SocialActivity.this);
					}
					dismissProgressDialog();
					break;

				}

				super.handleMessage(msg);
			}
		};
	}

	/*********************************** 网络回调 *********************************/

	@Override
	public void onReqSuc(int reqType) {
		sendHandlerMessage(reqType, null);

	}

	@Override
	public void onReqFail(int reqType) {
		// reqType travels as the message object, but case 11 ignores it and shows DataHandle's
		// message.
		sendHandlerMessage(11, reqType);

	}

	@Override
	public void onTimeOut() {
		sendHandlerMessage(12, null);

	}

	@Override
	public void sendReq() {
		sendHandlerMessage(10, null);

	}

	/*********************************** 操作界面 *********************************/

	private void switchFragment(Fragment targetFragment) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		if (currentFragment != null) {
			transaction.hide(currentFragment);
		}
		if (targetFragment.isAdded()) {
			transaction.show(targetFragment);
		} else {
			transaction.add(R.id.container, targetFragment);
		}
		transaction.commit();
		currentFragment = targetFragment;
	}

	private class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// getCount follows mFragments, so mTitles must have at least as many entries for
			// getPageTitle to stay in range.
			return mFragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTitles[position];
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}
	}
}
