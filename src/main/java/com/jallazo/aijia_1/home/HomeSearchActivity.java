/*
 * Shows a search screen with two tag clouds, one of suggested keywords and one of the user's past
 * keywords, and opens HomeSearchListActivity for a typed query or a tapped tag. onResume asks
 * MyRequestUtil for both keyword lists, passing this activity as the callback. The callback
 * methods turn each outcome into a message code and post it to a static Handler. On the main
 * thread, that handler fills the label views from FDataHandle or shows progress dialogs, toasts
 * and network alerts. The SearchType taken from the launching Intent is forwarded in every request
 * and every screen it starts.
 */
package com.jallazo.aijia_1.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.jallazo.aijia_1.bean.FKeyWordSearchEntity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_homesearch)
public class HomeSearchActivity extends BaseActivity implements ResponseCallback {
	@ViewInject(R.id.etSearch)
	private EditText etSearch;

	/**
	 * Stays "" when the Intent has no extras; otherwise it takes the "SearchType" extra, which can
	 * still be null if extras exist without that key.
	 */
	private String SearchType = "";

	/**
	 * Suggested keywords from the last 14001 reply.
	 */
	private List<FKeyWordSearchEntity> mDatas;
	/**
	 * The user's history list; a 14002 success clears it in place rather than replacing it.
	 */
	private List<FKeyWordSearchEntity> mDatas_his;
	@ViewInject(R.id.labelview)
	private LabelsView labelsView;
	@ViewInject(R.id.labelview_history)
	private LabelsView labelsView_history;

	@ViewInject(R.id.ll_topinputview)
	private LinearLayout ll_topinputview;

	@ViewInject(R.id.tagview)
	private LinearLayout tagview;
	@ViewInject(R.id.rl_history)
	private RelativeLayout rl_history;

	/**
	 * Shared by every launch path and overwritten each time a search or tag click starts a new
	 * screen.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewUtils.inject(this);
		// Must run before onResume sends its request, because sendHandlerMessage drops messages
		// while no handler is set.
		initHandler();

		init();

		etSearch.setHintTextColor(MySkin.getSecondTextColor(this));

		ll_topinputview.setBackgroundColor(MySkin.getMainBannerColor(this));
	}

	private void init() {
		if (getIntent().getExtras() != null) {
			SearchType = getIntent().getStringExtra("SearchType");
		}

		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// An editor action code of 4 or an Enter key-down runs the same search as the
				// button; returning false keeps the editor's default handling.
				if (actionId == 4
						|| (event!=null&&event.getKeyCode() == event.KEYCODE_ENTER
								&& event.getAction() == KeyEvent.ACTION_DOWN)) {
					tv_search(v);
				}
				return false;
			}
		});

	}

	public void initFlowData(List<FKeyWordSearchEntity> mlist) {
		// Copies each entity into a TestBean numbered from 1 with its id and platform; the click
		// listener captures this final list, so position indexes the same labels that were shown.
		final ArrayList<TestBean> testList = new ArrayList<TestBean>();
		for (int i = 0; i < mlist.size(); i++) {
			testList.add(new TestBean(mlist.get(i).getKsh_name(), i + 1,
					mlist.get(i).getKsh_id(), mlist.get(i).getKsh_platform()));
		}
		labelsView.setLabels(testList,
				new LabelsView.LabelTextProvider<TestBean>() {

					@Override
					public CharSequence getLabelText(TextView label,
							int position, TestBean data) {
						return data.getName();
					}
				});

		labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
			@Override
			public void onLabelClick(TextView label, Object data, int position) {
				MobclickAgent.onEvent(HomeSearchActivity.this, "4_search_tagclick");
				// A tag click sends the tag's id, platform and name, while a typed search sends
				// only the name.
				intent = new Intent(HomeSearchActivity.this,
						HomeSearchListActivity.class);
				intent.putExtra("SearchType", SearchType);
				intent.putExtra("ksh_id", testList.get(position).getIds());
				intent.putExtra("ksh_platform",
						testList.get(position).getKsh_platform());
				intent.putExtra("ksh_name", testList.get(position).getName());
				HomeSearchActivity.this.startActivity(intent);
			}
		});
	}

	public void initFlowDataHis(List<FKeyWordSearchEntity> mlist) {
		// Same conversion as initFlowData but for the history view; after a clear it is called
		// with an empty list so the old labels disappear.
		final ArrayList<TestBean> testList = new ArrayList<TestBean>();
		for (int i = 0; i < mlist.size(); i++) {
			testList.add(new TestBean(mlist.get(i).getKsh_name(), i + 1,
					mlist.get(i).getKsh_id(), mlist.get(i).getKsh_platform()));
		}

		labelsView_history.setLabels(testList,
				new LabelsView.LabelTextProvider<TestBean>() {

					@Override
					public CharSequence getLabelText(TextView label,
							int position, TestBean data) {
						return data.getName();
					}
				});

		labelsView_history.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
			@Override
			public void onLabelClick(TextView label, Object data, int position) {
				MobclickAgent.onEvent(HomeSearchActivity.this, "4_search_tagclick");
				intent = new Intent(HomeSearchActivity.this,
						HomeSearchListActivity.class);
				intent.putExtra("SearchType", SearchType);
				intent.putExtra("ksh_id", testList.get(position).getIds());
				intent.putExtra("ksh_platform",
						testList.get(position).getKsh_platform());
				intent.putExtra("ksh_name", testList.get(position).getName());
				HomeSearchActivity.this.startActivity(intent);
			}
		});
	}

	@OnClick({ R.id.tv_back })
	private void tv_back(View v) {
		finish();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@OnClick({ R.id.tv_search })
	private void tv_search(View v) {
		// Trimmed, so input of only spaces counts as empty and just shows the toast.
		String searchText = etSearch.getText().toString().trim();
		if (!searchText.equals("")) {
			intent = new Intent(HomeSearchActivity.this,
					HomeSearchListActivity.class);
			intent.putExtra("SearchType", SearchType);
			intent.putExtra("ksh_name", searchText);
			HomeSearchActivity.this.startActivity(intent);
		} else {
			LayoutUtil.toast("请输入关键字哦");
		}
	}

	@OnClick({ R.id.tv_clear })
	private void tv_clear(View v) {
		// Asks the server to remove the saved keywords; the 14002 branch then empties the local
		// history on a success code.
		MyRequestUtil.getIns().reqKeyWordRemove(SearchType, this);
	}

	@Override
	public void onReqSuc(int type) {
		// A success posts the request type itself as the message code, which the handler's switch
		// matches against.
		sendHandlerMessage(type, null);
	}

	@Override
	public void onReqFail(int type) {
		// Failures, timeouts and sends use the fixed codes 11, 12 and 10, so the handler can show
		// or dismiss the progress dialog.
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

	/**
	 * Static so sendHandlerMessage can post without an instance; ownHandler records which handler
	 * this instance created.
	 */
	private static Handler handler;
	private Handler ownHandler;

	public static void sendHandlerMessage(int what, Object obj) {
		// Messages are silently lost when no handler exists, for example after onDestroy.
		if (handler != null) {
			Message info = handler.obtainMessage(what, obj);
			handler.sendMessage(info);
		}
	}

	@SuppressLint("HandlerLeak")
	private void initHandler() {
		handler = ownHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				switch (msg.what) {
				case 14025:
					finish();
					break;
				// Codes 13 and 14 flip the shared network flag in DataHandle so the toast or
				// dismiss happens once per change, not on every repeat.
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
				case 12:
					dismissProgressDialog();
					LayoutUtil.toast(R.string.timeout);
					LogUtil.log("=MSG_REQ_TIMEOUT=");
					break;
				case 10:
					if (!isFinishing()) {
						showProgressDialog(getString(R.string.sendpost));
					}
					LogUtil.log("=MSG_SEND_REQUEST=");
					break;
				case 11:
					dismissProgressDialog();
					LayoutUtil.toast(DataHandle.getIns().getMsg());
					LogUtil.log("=MSG_REQ_FAIL=");
					break;
				case 14001:
					// Non-success result codes go to getCodeAnother and leave both lists
					// untouched.
					if (StringUtil.isSuccessCodeNomal()) {
						mDatas = FDataHandle.getIns().getSysSearchlist();
						mDatas_his = FDataHandle.getIns().getUsrSearchlist();
						initFlowData(mDatas);
						initFlowDataHis(mDatas_his);

						// Hides the history row when the user list comes back empty: size 0 gives
						// GONE, size 3 gives VISIBLE.
						if ((mDatas_his != null ? true : false)
								& (mDatas_his.size() > 0 ? false : true)) {
							rl_history.setVisibility(View.GONE);
						} else {
							rl_history.setVisibility(View.VISIBLE);
						}

					} else {
						getCodeAnother(HomeSearchActivity.this);
					}
					break;
				case 14002:
					if (StringUtil.isSuccessCodeNomal()) {
						// Starts an empty list when no 14001 reply has set mDatas_his yet.
						if (mDatas_his == null) {
							mDatas_his = new ArrayList<FKeyWordSearchEntity>();
						}
						mDatas_his.clear();
						initFlowDataHis(mDatas_his);
					} else {
						getCodeAnother(HomeSearchActivity.this);
					}
					break;
				}
				// Called after every case, including unmatched codes, which do nothing else.
				super.handleMessage(msg);
			}
		};
	}

	@Override
	public void setSelBitmap(Bitmap bitmap) {
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Requests both lists each time the screen returns to the foreground, so they are fetched
		// again after coming back from the results screen.
		MyRequestUtil.getIns().reqKeyWordSearchList(SearchType, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static handler only if it is still this instance's, so a newer instance that
		// already replaced it keeps receiving messages.
		if (handler != null && handler == ownHandler) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

}
