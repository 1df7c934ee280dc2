/*
 * Shows a form where the user picks a category from a dialog and enters text, then submits both
 * through MyRequestUtil.reqJubao together with the id passed in the "sun_id" extra. Request
 * progress comes back through the ResponseCallback methods, which post to a static Handler. The
 * message cases then update the UI on the thread that created that handler. Result code 1109
 * closes the screen when DataHandle reports code "1"; otherwise getCodeAnother handles it.
 */
package com.jallazo.aijia_1.Socail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.JubaoEntity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.DialogBulder;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_jubao)
public class JubaoActivity extends BaseActivity implements ResponseCallback {

	@ViewInject(R.id.back)
	private ImageButton back;

	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.right)
	private TextView right;
	@ViewInject(R.id.btn_tag)
	private Button btn_tag;
	@ViewInject(R.id.et_content)
	private EditText et_content;

	/**
	 * Static so sendHandlerMessage can reach the live screen; it holds whichever instance ran
	 * initHandler last, and is null once that instance is destroyed.
	 */
	private static Handler handler;
	private Handler ownHandler;
	/**
	 * Stays empty until a dialog item is chosen, and right() refuses to submit while it is empty.
	 */
	private String ModeId = "";
	private String value = "";
	private DialogBulder builder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewUtils.inject(this);
		initHandler();
		init();
	}

	@Override
	protected void onDestroy() {
		if (ownHandler != null) {
			ownHandler.removeCallbacksAndMessages(null);
			// Clears the static reference only if it still points at this instance's handler, so a
			// newer instance's handler survives this one's destruction.
			if (handler == ownHandler) {
				handler = null;
			}
			ownHandler = null;
		}
		super.onDestroy();
	}

	private void init() {
		back.setVisibility(View.VISIBLE);
		title.setText("举报");
		title.setVisibility(View.VISIBLE);
		right.setVisibility(View.VISIBLE);
		right.setText("提交");

		if (getIntent().getExtras() != null) {

			value = getIntent().getStringExtra("sun_id");

		}
	}

	@OnClick(R.id.back)
	private void back(View v) {
		finish();
	}

	@OnClick(R.id.right)
	private void right(View v) {
		if (ModeId.equals("")) {
			LayoutUtil.toast("请选择举报类型");
		} else {
			// The trimmed text may be empty, since only the category is checked. Passing this
			// makes the callback methods below drive the handler.
			MyRequestUtil.getIns().reqJubao("sun_id", value, ModeId, et_content.getText().toString().trim(), this);

		}

	}

	private String[] tags;

	@OnClick(R.id.btn_tag)
	private void tag(View v) {
		// Copies the list so the positions given to the click listener index the same entries as
		// tags, even if HomeHandle's list changes later.
		final List<JubaoEntity> uinfo = new ArrayList<JubaoEntity>();
		uinfo.addAll(HomeHandle.getIns().getJubaoList());

		LogUtil.log("===jubao size===" + uinfo);
		tags = new String[uinfo.size()];

		for (int i = 0; i < uinfo.size(); i++) {
			tags[i] = uinfo.get(i).getRet_name();
			LogUtil.log("==getRet_name()==" + uinfo.get(i).getRet_name());

		}

		builder = new DialogBulder(this, true);
		builder.setTitle("请选择分类");

		builder.setItems(tags, new DialogBulder.OnDialogItemClickListener() {

			@Override
			public void onDialogItemClick(Context context, DialogBulder build,
					Dialog dialog, int position) {
				// position indexes both uinfo and tags; for example, picking item 2 shows tags[2]
				// with a '#' prefix and stores that entry's ret_id.
				btn_tag.setText("#" + uinfo.get(position).getRet_name());
				ModeId = uinfo.get(position).getRet_id();

			}
		});
		builder.setButtons("取  消", "", null);
		builder.create();
		builder.show();
	}

	/***
	 * 通过handle发布消息
	 * 
	 * @param order
	 * @param obj
	 */
	public static void sendHandlerMessage(int order, Object obj) {
		// Messages are dropped when no instance has a live handler, for example after the screen
		// is destroyed.
		if (handler != null) {
			Message info = handler.obtainMessage(order, obj);
			handler.sendMessage(info);
		}
	}

	private void initHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// 10, 11 and 12 are posted by sendReq, onReqFail and onTimeOut below, while 1109
				// arrives as the request type forwarded by onReqSuc.
				case 10:
					if (!JubaoActivity.this.isFinishing()) {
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
					// 13 and 14 flip the shared network flag and act only when it changes, so
					// repeated messages with the same code show the toast or close the alert only
					// once.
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
				case 1109:
					dismissProgressDialog();
					cancelMyDialog();
					// Code "1" counts as success: the server message is shown and the screen
					// closes.
					if (DataHandle.getIns().getCode().equals("1")) {
						LayoutUtil.toast(DataHandle.getIns().getMsg());

						JubaoActivity.this.finish();
					} else {
						getCodeAnother(JubaoActivity.this);
					}
					break;

				}
				super.handleMessage(msg);
			}
		};
		ownHandler = handler;
	}

	@Override
	public void setSelBitmap(Bitmap bmp) {

	}

	@Override
	public void onReqSuc(int reqType) {
		sendHandlerMessage(reqType, null);
	}

	@Override
	public void onReqFail(int reqType) {
		// The request type rides along as the message object, but case 11 ignores it and shows
		// DataHandle's message.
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

}
