/*
 * Shows a list of scheme plans in a drag-sortable list, opens a plan's detail screen on tap, and
 * sends the user to the main tab screen from the empty-state text or the title-bar button.
 * onCreate registers a main-thread Handler in a static field, then fires the plan-list request
 * with this activity as its ResponseCallback. Every callback is turned into a message, so dialogs,
 * toasts and list updates all run in handleMessage on the UI thread. The reorder and delete
 * requests start from messages 9032 and 9033, which nothing in this class posts; other code
 * reaches them through the public static sendHandlerMessage.
 */
package com.jallazo.aijia_1.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.MainActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FSchemePlanBean;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.newtab.HomeFragment;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.util.DragListView.DragListAdapter;
import com.jallazo.aijia_1.util.DragListView.DragListView;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_myschemeplan)
public class MySchemePlanActivity extends BaseActivity implements ResponseCallback{
	/**
	 * Static so other classes can reach the live screen through sendHandlerMessage; holds the
	 * handler of the most recently created instance, and is null before onCreate and after
	 * onDestroy, when posted messages are dropped.
	 */
	private static Handler handler;
	/**
	 * This instance's own handler, kept so onDestroy clears the static field only when it still
	 * points here and does not wipe out a newer instance's handler.
	 */
	private Handler ownHandler;

	@ViewInject(R.id.right)
	private TextView right;
	@ViewInject(R.id.tv_nodata)
	private TextView tv_nodata;
	@ViewInject(R.id.draglistview)
	private DragListView draglistview;
	@ViewInject(R.id.back)
	private ImageButton back;
	@ViewInject(R.id.title)
	private TextView title;

	private DragListAdapter mAdapter = null;  	
	/**
	 * Replaced outright by the list from FDataHandle when the plan list loads, then read again for
	 * taps and for the order string.
	 */
	private List<FSchemePlanBean> mData = new ArrayList<FSchemePlanBean>();
	private Intent intent;
	public FSchemePlanBean planentity;
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         ViewUtils.inject(this);
         // Must run before the request below: responses arrive through the static handler, and a
         // callback posted while it is null would be lost.
         initHandler();

		back.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		title.setText("我的计划");
		right.setVisibility(View.VISIBLE);
		right.setText("方案库  ");

		showMyDialog();
		MyRequestUtil.getIns().reqSchemePlanList(MySchemePlanActivity.this);

		// mAdapter still exists before any response is handled, because the handler was created on
		// the main thread and cannot process the queued result until onCreate returns.
		init();

		getWindow().setBackgroundDrawableResource(getBackResource());
	}

	private  void init(){

		mAdapter = new DragListAdapter(this,  mData);
		draglistview.setAdapter(mAdapter);
		draglistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View  view, int position, long id) {

				intent = new Intent(MySchemePlanActivity .this, MyPlanDetailActivity.class);
				// The position indexes mData, the same list the 14017 case hands to the adapter,
				// so the tapped row and the ids sent belong to one plan.
				intent.putExtra("rpn_id", mData.get(position).getRpn_id());
				intent.putExtra("res_id", mData.get(position).getRes_id());
				LogUtil.log("=MySchemePlanActivity==res_id="+mData.get(position).getRes_id());
				startActivity(intent);
			}
		});
	}

	@OnClick(R.id.back)
	private void back(View view){
		finish();
	}

	@OnClick(R.id.tv_nodata)
	private void tv_nodata(View view) {

		intent = new Intent(this, MainTabActivity.class);
		// switch the main tab to the scheme library
		MainActivity.sendHandlerMessage(778, null);
		startActivity(intent);

		finish();
	}

	@OnClick(R.id.right)
	private void right(View view){//方案库
	    // Same navigation as the empty-state text: posts 778 to MainActivity before starting
	    // MainTabActivity, then closes this screen.
	    intent = new Intent(this, MainTabActivity.class);
	   MainActivity.sendHandlerMessage(778, null);
	   startActivity(intent);

	   finish();
    }

	/**
	 * Posts onto the UI thread through the static handler and does nothing when no instance is
	 * alive.
	 */
	public static void sendHandlerMessage(int status,Object obj){
		if (handler != null) {
			Message info = handler.obtainMessage(status, obj);
			handler.sendMessage(info);
		}
	}

	private void initHandler(){
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what){
					case 10: // request sent
						if (!isFinishing()) {
							showProgressDialog(getString(R.string.sendpost));
						}
						LogUtil.log("=MSG_SEND_REQUEST=");
						break;
					case 11: // request failed
						dismissProgressDialog();
						// The failure state carried in obj is not read; the text shown is whatever
						// message DataHandle currently holds.
						LayoutUtil.toast(DataHandle.getIns().getMsg());
						LogUtil.log("=MSG_REQ_FAIL=");
						break;
					case 12: // request timed out
						dismissProgressDialog();
						LayoutUtil.toast(R.string.timeout);
						LogUtil.log("=MSG_REQ_TIMEOUT=");
						break;
					case 13:
						// Cases 13 and 14 flip the shared network flag in DataHandle and act only
						// on a change, so a repeated message shows no second toast or dismissal.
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


					case 14017: // plan list loaded
						if (StringUtil.isSuccessCodeNomal()) {

							cancelMyDialog();

							// The FDataHandle list itself becomes mData, so taps and the order
							// string use the same items the adapter shows.
							mData = FDataHandle.getIns().getSchemePlanBeanlist();

							// An empty list swaps the list view for tv_nodata, whose click leads
							// to the main tab screen; the adapter is not updated in this branch.
							if(mData.size()==0){

								tv_nodata.setVisibility(View.VISIBLE);
								draglistview.setVisibility(View.GONE);
							}else {
								tv_nodata.setVisibility(View.GONE);
								draglistview.setVisibility(View.VISIBLE);

								mAdapter.setmDataList(mData);
								mAdapter.notifyDataSetChanged();

							}


						} else {
							getCodeAnother(MySchemePlanActivity.this);
						}
						break;
					case 14018:
					case 14019:
						if (StringUtil.isSuccessCodeNomal()) {
							LayoutUtil.toast(DataHandle.getIns().getMsg());
							// On success, the home screens are told to reload. This screen's list is
							// not reloaded here.
							NewHomeActivity.sendHandlerMessage(14016, null);
							HomeFragment.sendHandlerMessage(14016, null);
						} else {
							getCodeAnother(MySchemePlanActivity.this);
						}
						break;
					case 9032: // send the new plan order

						// Joins rpn_ids in current list order with a trailing separator, e.g. ids
						// 3 and 7 give "3;7;"; an empty list sends an empty string.
						String ids="";
						for (int i=0;i<mData.size();i++){
							ids=ids+mData.get(i).getRpn_id()+";";
						}
						MyRequestUtil.getIns().reqArrangeSchemePlan(ids, MySchemePlanActivity.this);
						break;
					case 9033: // delete a plan
						// msg.obj must be a String id; any other type throws ClassCastException
						// here.
						String id=(String) msg.obj;
						MyRequestUtil.getIns().reqDelSchemePlan(id,MySchemePlanActivity.this);
						break;
					case 14025:
						finish();
						break;
				}
				super.handleMessage(msg);
			}
		};
		ownHandler = handler;
	}

	@Override
	protected void onDestroy() {
		// Drops pending messages first, then clears the static field only if it still holds this
		// instance's handler, so a newer instance keeps receiving messages.
		if (ownHandler != null) {
			ownHandler.removeCallbacksAndMessages(null);
			if (handler == ownHandler) {
				handler = null;
			}
			ownHandler = null;
		}
		super.onDestroy();
	}

	@Override
	public void onReqSuc(int flag) {
		// The request flag becomes msg.what, so each response lands in the switch case with the
		// same number.
		sendHandlerMessage(flag, null);
	}

	@Override
	public void onReqFail(int state) {
		// The state is boxed into msg.obj, which case 11 ignores.
		sendHandlerMessage(11, state);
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
