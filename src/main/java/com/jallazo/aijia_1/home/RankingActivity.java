/*
 * Shows a weekly ranking screen: the user's avatar, nickname and total rank, a line chart of hours
 * per date, and two ranked user lists in which the current user's rows are highlighted. onCreate
 * reads the user from the local SQLite store, builds both adapters, then requests the ranking. The
 * response comes back through ResponseCallback, is posted to a static main-thread Handler, and
 * case 14053 fills the chart and both lists from the bean FDataHandle holds. getLineData must run
 * before showChart, because showChart charts the lineData field that getLineData builds.
 */
package com.jallazo.aijia_1.home;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalnebex.aijialibrary.utils.CircleImageView;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.Socail.MyListView;
import com.jallazo.aijia_1.bean.InRankingBean;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_ranking)
public class RankingActivity extends BaseActivity implements ResponseCallback{
	/**
	 * Static so the public sendHandlerMessage can post to the live screen; null before onCreate
	 * and after onDestroy, when posted messages are dropped.
	 */
	private static Handler handler;
	/**
	 * Same Handler as the static field, kept so onDestroy can tell whether the static field still
	 * belongs to this instance.
	 */
	private Handler ownHandler;

	@ViewInject(R.id.ll_parent)
	private LinearLayout ll_parent;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.back)
	private ImageButton back;
	@ViewInject(R.id.line_chart)
	private LineChart lineChart;
	@ViewInject(R.id.tv_weekcount)
	private TextView tv_weekcount;
	@ViewInject(R.id.tv_timebanner)
	private TextView tv_timebanner;
	@ViewInject(R.id.tv_usebanner)
	private TextView tv_usebanner;
	@ViewInject(R.id.tv_readbanner)
	private TextView tv_readbanner;
	@ViewInject(R.id.tv_name)
	private TextView tv_name;
	@ViewInject(R.id.tv_time)
	private TextView tv_time;
	@ViewInject(R.id.tv_arrange)
	private TextView tv_arrange;
	@ViewInject(R.id.img_head)
	private CircleImageView img_head;
	@ViewInject(R.id.listview_scene)
	private MyListView listview_scene;
	@ViewInject(R.id.listview_read)
	private MyListView listview_read;

	/**
	 * Both adapters start on the empty lists below and are refilled with clear and addAll when the
	 * ranking arrives.
	 */
	private QuickAdapter<InRankingBean.DataBean.RankingFirstItemsBean> sceneadapter;
	private QuickAdapter<InRankingBean.DataBean.RankingSecondItemsBean> readadapter;
	private List<InRankingBean.DataBean.RankingFirstItemsBean> scenelist = new ArrayList<>();
	private List<InRankingBean.DataBean.RankingSecondItemsBean> readlist = new ArrayList<>();


	private InRankingBean inRankingBean;
	private SQLiteDataBaseManager manager;
	private UserInfo userInfo;
	public ArrayList<LineDataSet> lineDataSets;//第几个折线里的值


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initHandler();
		manager=new SQLiteDataBaseManager(this);
		// userInfo must be loaded before any row binds, because isMine reads its nickname for
		// every row.
		userInfo= manager.getUserInfo();

		Glide.with(this).load(userInfo.getHeadUrl()).into(img_head);
		tv_name.setText(userInfo.getNickName());
		init();
		initView();
		MyRequestUtil.getIns().reqInRanking(RankingActivity.this);

	}

	private void init(){

		back.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		title.setText("每周排行榜");

		tv_weekcount.setBackgroundColor(MySkin.getExtraBannerColor(this));
		tv_timebanner.setBackgroundColor(MySkin.getExtraBannerColor(this));
		tv_usebanner.setBackgroundColor(MySkin.getExtraBannerColor(this));
		tv_readbanner.setBackgroundColor(MySkin.getExtraBannerColor(this));

		// The hours label comes from the launching Intent's uit_time extra and is written only
		// when the Intent carries extras; otherwise tv_time keeps its layout text.
		if(getIntent().getExtras()!=null){
			LogUtil.log("==uit_time=="+getIntent().getStringExtra("uit_time"));
			tv_time.setText(getIntent().getStringExtra("uit_time")+"小时");
		}
	}

	void initView(){
		// Rows for the first list: avatar, name, hours and rank, with the current user's row given
		// a theme-blue avatar ring and rank text and a light blue background, other rows grey,
		// green and transparent.
		sceneadapter = new QuickAdapter<InRankingBean.DataBean.RankingFirstItemsBean>(this, R.layout.item_rankingitem, scenelist) {
			@Override
			protected void convert(BaseAdapterHelper helper, final InRankingBean.DataBean.RankingFirstItemsBean bean) {
				helper.setImageUrlGlige(R.id.img,bean.getUsr_head())
						.setCircleImageColor(R.id.img,isMine(bean.getUsr_name())?
								getResources().getColor(R.color.theme_blue_2):getResources().getColor(R.color.gray10))
						.setText(R.id.name,bean.getUsr_name())
						.setText(R.id.time,"投入 "+bean.getUit_time()+" 小时")
						.setText(R.id.arrange,bean.getRanking())
						.setTextColor(R.id.arrange,isMine(bean.getUsr_name())?
								getResources().getColor(R.color.theme_blue_2):getResources().getColor(R.color.lvse))
						.setBackgroundColor(R.id.ll_parent,isMine(bean.getUsr_name())?
								getResources().getColor(R.color.light_bluetr):getResources().getColor(R.color.nocolor));
			}
		};
		listview_scene.setAdapter(sceneadapter);
	// Second list, bound with the same layout and highlighting but from RankingSecondItemsBean
	// items.
	readadapter= new QuickAdapter<InRankingBean.DataBean.RankingSecondItemsBean>(this, R.layout.item_rankingitem, readlist) {
		@Override
		protected void convert(BaseAdapterHelper helper, final InRankingBean.DataBean.RankingSecondItemsBean bean) {
			helper.setImageUrlGlige(R.id.img,bean.getUsr_head())
					.setCircleImageColor(R.id.img,isMine(bean.getUsr_name())?
							getResources().getColor(R.color.theme_blue_2):getResources().getColor(R.color.gray10))
					.setText(R.id.name,bean.getUsr_name())
					.setText(R.id.time,"投入 "+bean.getUit_time()+" 小时")
					.setText(R.id.arrange,bean.getRanking())
					.setTextColor(R.id.arrange,isMine(bean.getUsr_name())?
							getResources().getColor(R.color.theme_blue_2):getResources().getColor(R.color.lvse))
					.setBackgroundColor(R.id.ll_parent,isMine(bean.getUsr_name())?
							getResources().getColor(R.color.light_bluetr):getResources().getColor(R.color.nocolor));
		}
	};
	listview_read.setAdapter(readadapter);
	}
	/**
	 * Matches by nickname equality, so every row whose usr_name equals the stored nickname is
	 * highlighted; a null stored nickname throws here.
	 */
	boolean isMine(String getheadname){
    	return userInfo.getNickName().equals(getheadname);
	}
	@OnClick(R.id.back)
	private void back(View view){
		finish();
	}

	@Override
	protected void onDestroy() {
		// Clears the static field only when it still holds this instance's handler, then drops
		// this handler's pending messages so none run after the screen is gone.
		if (handler == ownHandler) {
			handler = null;
		}
		if (ownHandler != null) {
			ownHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	/**
	 * Posts onto the UI thread through the static handler and does nothing when no instance is
	 * alive.
	 */
	public static void sendHandlerMessage(int status, Object obj){
		if (handler != null) {
			Message info = handler.obtainMessage(status, obj);
			handler.sendMessage(info);
		}
	}
	@SuppressLint("HandlerLeak")
	private void initHandler(){
		// One Handler created on the main thread backs both fields, so every message is handled on
		// the UI thread.
		handler = ownHandler = new Handler(){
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
						// The failure state in msg.obj is not read and no toast is shown; only the
						// progress dialog is closed.
						dismissProgressDialog();
						LogUtil.log("=MSG_REQ_FAIL=");
						break;
					case 12: // request timed out
						dismissProgressDialog();
						LayoutUtil.toast(R.string.timeout);
						LogUtil.log("=MSG_REQ_TIMEOUT=");
						break;
					case 13:
						// Cases 13 and 14 flip the shared network flag in DataHandle and act only
						// on a change, so repeats show no second toast or dismissal.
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
					case 14053: // ranking data loaded
						// The bean is read from FDataHandle, not from the message, so it must
						// already be stored there when the 14053 flag is reported.
						inRankingBean=FDataHandle.getIns().getInRankingBean();
						if (StringUtil.isSuccessCode(inRankingBean.getCode())) {
							tv_arrange.setText(inRankingBean.getData().getRanking_total());
							// Order matters: getLineData rebuilds the lineData field and showChart
							// hands that field to the chart; the returned value is not used.
							getLineData();
							showChart();
							// Each adapter is cleared before addAll, so a repeated response
							// replaces rows rather than appending to them.
							sceneadapter.clear();
							sceneadapter.addAll(inRankingBean.getData().getRanking_first_items());
							sceneadapter.notifyDataSetChanged();
							readadapter.clear();
							readadapter.addAll(inRankingBean.getData().getRanking_second_items());
							readadapter.notifyDataSetChanged();
						}else{
							getCodeAnother(RankingActivity.this);
						}
						// Runs for both the success and the error-code branch, so the dialog never
						// stays open after a response.
						dismissProgressDialog();
						break;
				}
				super.handleMessage(msg);
			}
		};
	}

	@Override
	public void onReqSuc(int flag) {
		sendHandlerMessage(flag, null);
	}

	@Override
	public void onReqFail(int state) {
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


	public LineData lineData = null;//折线的数据

	/**
	 * Rebuilds the chart data from uit_items: clears the chart and any previous data set, makes
	 * one x label per item from its invest date, and one entry per item at its position. It also
	 * sets axis options and stores the result in lineData besides returning it.
	 */
	public LineData getLineData() {
		if (lineChart != null)
			lineChart.clear();
		lineData = null;
		if (lineDataSets != null)
			lineDataSets.clear();
		lineDataSets = new ArrayList<LineDataSet>();
		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<Entry> yVals = new ArrayList<Entry>();
		//横轴的日期标签
		for (int i = 0; i < inRankingBean.getData().getUit_items().size(); i++) {
			xVals.add(""+inRankingBean.getData().getUit_items().get(i).getUit_invest_date());
		}
		/**获取横轴的标签*/
		XAxis xAxis = lineChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		/**设置右边不显示*/
		YAxis axisRight = lineChart.getAxisRight();
		axisRight.setEnabled(false);

		//for 一共应该多少个点
		for (int j = 0; j < inRankingBean.getData().getUit_items().size(); j++) {
			// Entry takes the value first and the x index second, e.g. times 1.5, 2 and 0 give
			// (1.5, 0), (2, 1), (0, 2); j keeps each point on the date label added at the same
			// index.
			yVals.add(new Entry(inRankingBean.getData().getUit_items().get(j).getUit_time(),j));
		}
		// A single data set, drawn as a filled cubic curve with a circle at each point and value
		// labels in light blue.
		LineDataSet set1 = new LineDataSet(yVals, "使用时间（小时）");
		set1.setDrawCubic(true);
		set1.setDrawFilled(true);
		set1.setDrawCircles(true);
		set1.setValueTextSize(10);
		set1.setCircleColor(getResources().getColor(R.color.light_blue));
		set1.setValueTextColor(getResources().getColor(R.color.light_blue));
		set1.setHighLightColor(getResources().getColor(R.color.blue2));
		set1.setColor(getResources().getColor(R.color.light_blue));
		set1.setFillColor(getResources().getColor(R.color.white_tr));
		lineDataSets.add(set1);

		// Both loops walk the same uit_items, so label count equals point count; an empty list
		// yields data with no points.
		lineData = new LineData(xVals, lineDataSets);
		return lineData;

	}

	/**
	 * Applies display and interaction options and binds the lineData field; without a prior
	 * getLineData the chart gets the previous data or null.
	 */
	public void showChart() {
		LogUtil.log("=ChartActivity==showChart=");
		/**是否在折线图上添加边框*/
		lineChart.setDrawBorders(false);
		lineChart.setDescription(null);
		/**没有数据时显示的文字*/
		lineChart.setNoDataTextDescription("没有使用数据");
		/***禁止绘制图表边框的背景*/
		lineChart.setDrawGridBackground(false);
		/**false 禁止所有的图表触屏交互*/
		lineChart.setTouchEnabled(true);
		/**false 禁止拖拽*/
		lineChart.setDragEnabled(true);
		/**设置是否可以x轴上缩放*/
		lineChart.setScaleXEnabled(true);
		/**false禁止缩放*/
		lineChart.setPinchZoom(false);
		/**图表是否可以被双击缩放*/
		lineChart.setDoubleTapToZoomEnabled(false);
		lineChart.setData(lineData);

		Legend mLegend = lineChart.getLegend(); //设置比例图标示
		mLegend.setForm(Legend.LegendForm.CIRCLE);//样式
		mLegend.setTextColor(getResources().getColor(R.color.gray_9));
		mLegend.setFormSize(6f);

		/**设置动画*/
		lineChart.animateX(2000);

		/**获取下方的标签*/
		XAxis xAxis = lineChart.getXAxis();
		// Axis labels use the same grey as the legend text; the right axis was already disabled in
		// getLineData.
		xAxis.setTextColor(getResources().getColor(R.color.gray_9));

		/**获取左边自带的标签*/
		YAxis axisLeft = lineChart.getAxisLeft();
		axisLeft.setTextColor(getResources().getColor(R.color.gray_9));

	}
}
