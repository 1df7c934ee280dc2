/*
 * Shows a paged, pull-to-refresh list of social posts for one mode given by the launching Intent,
 * with a popup to choose the sort order, a search box and a button to add a post. Refreshing
 * resets the page counter and clears the list, while loading more increments the counter. Both
 * then call getSocialSunList, which sends a request only while the page number does not exceed the
 * known page count. Replies reach the static Handler through the ResponseCallback methods: code
 * 12002 appends the fetched page, and failures or timeouts roll the counter back through
 * onListReqFailed. Adapter callbacks open post details, apply likes and open scheme details.
 */
package com.jallazo.aijia_1.find;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.Socail.AddContentActivity;
import com.jallazo.aijia_1.Socail.PostDetailActivity;
import com.jallazo.aijia_1.adapter.DynamicSunListAdapter;
import com.jallazo.aijia_1.bean.FCoinBean;
import com.jallazo.aijia_1.bean.SunItemEntity;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.TitlePopup.ActionItem;
import com.jallazo.aijia_1.util.TitlePopup.TitlePopup;
import com.jallazo.aijia_1.util.liveCommentEdit;
import com.jallazo.aijia_1.util.newpulllistview.TimeUtil;
import com.jallazo.aijia_1.util.newpulllistview.XListView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_sociallist2)
public class SocialList2Activity extends BaseActivity implements ResponseCallback, DynamicSunListAdapter.DynamicSunCallBack, XListView.IXListViewListener{
    /**
     * Request code passed to startActivityForResult when the add-post screen is opened.
     */
    private static int ADDNEWREFRESH = 980;

    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.imgright)
    private ImageButton imgright;
    @ViewInject(R.id.imgright2)
    private ImageButton imgright2;
    @ViewInject(R.id.xlistview)
    private XListView lv;
    @ViewInject(R.id.iv_add)
    private ImageView iv_add;

    /**
     * The adapter is built over totalList itself, so changes to that list appear after
     * notifyDataSetChanged.
     */
    private DynamicSunListAdapter adapter;

    private SQLiteDataBaseManager manager;

    private Intent intent;

    private UserInfo userInfo;
    /**
     * Read once in init; checkIsLogin needs both this flag and a stored user.
     */
    private boolean isLogin = false;

    /**
     * Static so that the static sendHandlerMessage can reach the current screen; onDestroy clears
     * it only while it still points at this activity's ownHandler.
     */
    private static Handler handler;
    private Handler ownHandler;

    /**
     * True while a list request is out and its response has not yet arrived.
     */
    private boolean listLoading = false;

    /**
     * Holds every loaded page in order; it is cleared on refresh and appended to by the 12002
     * case.
     */
    private List<SunItemEntity> totalList = new ArrayList<>();

    /**
     * Mode comes from the Intent and is sent with each list request. Modes "1", "2" and "3" set
     * ksh_type for search to "3", "4" and "5", and Mode "1" also adds a third popup item.
     */
    private String Mode = "";
    /**
     * pageNum_check is the page most recently requested. totalpage is the page count reported by
     * the server, and it starts at 1 so the first request is always allowed.
     */
    private int pageNum_check = 1;
    private int totalpage = 1;

    private String ksh_type = "";

    private TitlePopup titlePopup;
    /**
     * Sort order sent with list requests: "2" for newest (the default) or "1" for popular, chosen
     * from the title popup.
     */
    private String arrageType = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initHandler();
        init();

    }

    @Override
    protected void onDestroy() {
        if (handler == ownHandler) {
            handler = null;
        }
        // Pending messages and delayed runnables on this activity's own Handler, such as the coin
        // popup posted 500 ms late, are always removed.
        ownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void init(){
        manager = new SQLiteDataBaseManager(this);
        userInfo = manager.getUserInfo();
        isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);


        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        imgright2.setVisibility(View.VISIBLE);
        imgright.setVisibility(View.VISIBLE);

        imgright2.setImageResource(R.drawable.ic_search);
        imgright.setImageResource(R.drawable.ic_arrange_white);


        if (getIntent().getExtras() !=null){

            title.setText(getIntent().getStringExtra("title"));
            Mode = getIntent().getStringExtra("Mode");
        }

        // Any other Mode, including the empty default, leaves ksh_type empty.
        if (Mode.equals("1")){
            ksh_type = "3";
        }else if (Mode.equals("2")){
            ksh_type = "4";
        }else if (Mode.equals("3")){
            ksh_type = "5";
        }

        lv.setXListViewListener(this);
        initView();
        lv.autoRefresh();
    }

    private void initView() {

        adapter = new DynamicSunListAdapter(this, this.totalList, false, lv);
        adapter.SetCallBack(this);

        lv.setAdapter(adapter);

        inittitlepopView();
    }

    /**
     * Time of the last completed load, shown as the list's refresh time and then reset in
     * onLoadCompleted.
     */
    long time = System.currentTimeMillis();

    /**
     * Starts again at page 1 with totalpage set to 1 so the request is allowed. It clears the list
     * before fetching and rebuilds the popup so its checked item matches arrageType.
     */
    @Override
    public void onRefresh() {

        lv.setPullLoadEnable(true);
        pageNum_check = 1;
        totalpage = 1;
        totalList.clear();
        adapter.notifyDataSetChanged();
        getSocialSunList();
        inittitlepopView();
    }

    /**
     * Requests the next page. With totalpage 3 and pages 1 to 3 already loaded, pageNum_check
     * becomes 4, no request is sent, load-more is turned off and the "no more" toast is shown.
     */
    @Override
    public void onLoadMore() {

        showProgressDialog("加载中");
        pageNum_check++;
        getSocialSunList();
    }

    private void onLoadCompleted() {
        lv.stopRefresh();

        lv.stopLoadMore();

        lv.setRefreshTime(TimeUtil.getTime(time));

        time = System.currentTimeMillis();

    }


    /**
     * Builds a new popup on each call, with the checked state of the first two items following
     * arrageType. Positions 0 and 1 set the sort order and reload the list. Position 2 exists only
     * in Mode "1" and opens search in "used by me" mode after a login check.
     */
    private void inittitlepopView() {
        titlePopup = new TitlePopup(SocialList2Activity.this, -2, -2);

        titlePopup.addAction(new ActionItem(this,"最新发布", R.drawable.cb_click_gray,  arrageType.equals("2")));
        titlePopup.addAction(new ActionItem(this, "热门排序", R.drawable.cb_click_dark, arrageType.equals("1")));
        if (Mode.equals("1")){
            titlePopup.addAction(new ActionItem(this, "我用过的", R.drawable.cb_click_dark, false));
        }

        // 标题栏弹窗的点击事件
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {

            @Override
            public void onItemClick(ActionItem item, int position) {

                switch (position) {
                    case 0:

                        arrageType = "2";
                        lv.autoRefresh();


                        break;
                    case 1:

                        arrageType = "1";
                        lv.autoRefresh();

                        break;
                    case 2://我用过的
                        if (checkIsLogin()) {
                            intent = new Intent(SocialList2Activity.this, FindSearchActivity.class);
                            intent.putExtra("isMineUse",true);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Replaces all items with three entries whose checked states are given by the caller; unlike
     * inittitlepopView, it always adds the third item.
     */
    public void SetPopTitles(Boolean first,Boolean second,Boolean third){
        titlePopup.cleanAction();

        titlePopup.addAction(new ActionItem(this,"最新发布", R.drawable.cb_click_gray,  first));
        titlePopup.addAction(new ActionItem(this, "热门排序", R.drawable.cb_click_dark, second));
        titlePopup.addAction(new ActionItem(this, "我用过的", R.drawable.cb_click_dark, third));
    }


    /**
     * listLoading is set only when a request actually goes out, so onListReqFailed changes the
     * counters only for a list request.
     */
    private void getSocialSunList(){

        if (pageNum_check <= totalpage){
            listLoading = true;
            MyRequestUtil.getIns().reqSocialsunList(Mode, arrageType, pageNum_check, this);
        }else {
            lv.setPullLoadEnable(false);
            dismissProgressDialog();
            LayoutUtil.toast("没有更多了~");
        }

    }

    @OnClick(R.id.title)
    private void title(View v){

        // Posted to the list so that the jump to the first row runs after any pending layout.
        lv.post(new Runnable() {
            @Override
            public void run() {
                lv.setSelection(0);
            }
        });
    }

    @OnClick(R.id.imgright)
    private void imgright(View v){
        titlePopup.show(v);
    }

    @OnClick(R.id.back)
    private void back(View v){
        finish();
    }

    @OnClick(R.id.iv_add)
    private void iv_add(View v){
        // Without a login, checkIsLogin has already opened the login flow, and no post screen is
        // started.
        if (checkIsLogin()) {

            MobclickAgent.onEvent(this, "4_find_social_add");
            intent = new Intent(this, AddContentActivity.class);
            startActivityForResult(intent, ADDNEWREFRESH);
        }
    }


    @OnClick(R.id.imgright2)
    private void imgright2(View v){
        // A confirmed entry opens search with the keyword and ksh_type; any other result only
        // shows a reminder toast.
        liveCommentEdit.showCommentEdit(SocialList2Activity.this, v, "请输入要搜索的关键字", "", 1, 150, new liveCommentEdit.liveCommentResult() {
            @Override
            public void onResult(PopupWindow commentPopup, boolean confirmed, String comment) {

                if (confirmed){
                    intent = new Intent(SocialList2Activity.this, FindSearchActivity.class);
                    intent.putExtra("searchtext", comment);
                    intent.putExtra("ksh_type", ksh_type);
                    intent.putExtra("isMineUse",false);
                    startActivity(intent);
                }else {
                    LayoutUtil.toast("请输入关键字哦");
                }

            }
        });
    }


    /**
     * Any touch that reaches the activity closes the sort popup.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        titlePopup.dismiss();
        return super.onTouchEvent(event);
    }

    @Override
    public void setSelBitmap(Bitmap selBitmap) {

    }

    /**
     * Posts a message with code type and payload obj to the Handler currently registered; the
     * message is dropped when no instance has one registered.
     */
    public static void sendHandlerMessage(int type, Object obj) {

        if (handler != null) {

            Message info = handler.obtainMessage(type, obj);
            handler.sendMessage(info);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {

        handler = ownHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {

                switch (msg.what) {

                    // On success this records the page count, appends the page held by HomeHandle,
                    // refreshes the adapter and stops the indicators; other result codes go to
                    // getCodeAnother. The dialog is closed either way.
                    case 12002://列表数据返回
                        listLoading = false;

                        if (BaseActivity.isSuccessCodeNomal()){

                            totalpage = HomeHandle.getIns().getSunTotalpage();

                            totalList.addAll(HomeHandle.getIns().getSocialsunItemEntityList());

                            adapter.notifyDataSetChanged();
                            onLoadCompleted();
                        }else {
                            getCodeAnother(SocialList2Activity.this);
                        }

                        dismissProgressDialog();
                        break;

                    // Setting totalpage back to 1 ensures the reload's first request is allowed.
                    case 18://刷新列表

                        totalpage = 1;
                        lv.autoRefresh();
                        break;

                    // On success this shows the server message and then chains to code 6 to show
                    // any coins earned.
                    case 1102:

                        dismissProgressDialog();

                        if (BaseActivity.isSuccessCodeNomal()){

                            LayoutUtil.toast(DataHandle.getIns().getMsg());

                            sendHandlerMessage(6, null);

                        }else {
                            getCodeAnother(SocialList2Activity.this);
                        }
                        break;
                    // The coin data is read now and shown 500 ms later, and only when this
                    // action's points are above zero.
                    case 6://显示获得的金币
                        FCoinBean bean = FDataHandle.getIns().getCoinBean();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (bean != null){
                                    if (bean.getDtk_this_integral() > 0){
                                        showCoin("1", bean.getDtk_this_name(), bean.getDtk_this_integral() + "", bean.getDtk_this_chest());
                                    }
                                }
                            }
                        }, 500);

                        break;
                    case 10006:

                        dismissProgressDialog();

                        // On success only the server's message is shown as a toast.
                        if (BaseActivity.isSuccessCodeNomal()){

                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                        }else {
                            getCodeAnother(SocialList2Activity.this);
                        }
                        break;

                    case 10://发送请求
                        if (!isFinishing()) {

                            showProgressDialog(getString(R.string.sendpost));
                        }

                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;

                    // Failure and timeout both roll back the page counter before the toast, so the
                    // next load-more asks for the same page again.
                    case 11://请求失败

                        dismissProgressDialog();
                        onListReqFailed();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;

                    case 12://请求超时
                        dismissProgressDialog();
                        onListReqFailed();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;

                    case 13:

                        // Codes 13 and 14 flip the shared network flag, so each toast or alert
                        // dismissal happens once per change of state.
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
                }

                super.handleMessage(msg);
            }

        };

    }

    /**
     * Undoes onLoadMore's increment when a list request fails. For example, if page 3 fails,
     * pageNum_check goes back to 2 and the next load-more asks for page 3 again. The counter never
     * drops below 1, and nothing happens when no list request is out.
     */
    private void onListReqFailed() {
        if (listLoading) {
            listLoading = false;
            if (pageNum_check > 1) {
                pageNum_check--;
            }
            lv.stopRefresh();
            lv.stopLoadMore();
        }
    }

    @Override
    public void onReqSuc(int msg) {
        sendHandlerMessage(msg, null);
    }

    @Override
    public void onReqFail(int msg) {
        sendHandlerMessage(11, msg);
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
     * Requires both a stored user and the login flag; otherwise it opens the login flow and
     * returns false, so callers skip their action.
     */
    private boolean checkIsLogin(){

        if (userInfo != null && isLogin) {

            return true;
        }else {
            toLogin(this);
            return false;
        }
    }

    /**
     * The post is chosen by the sun_id read from totalList at position.
     */
    @Override
    public void ItemClick(int position, String id) {

        MobclickAgent.onEvent(this, "4_find_social_detail");
        this.intent = new Intent(this, PostDetailActivity.class);
        this.intent.putExtra("isInfoIn", false);
        this.intent.putExtra("sun_id", totalList.get(position).getSun_id());
        startActivity(this.intent);
    }

    @Override
    public void Url(int position, String id) {
        LayoutUtil.toast(id);
    }

    /**
     * The like is applied locally at once, without waiting for the reply: a count of 4 becomes "5"
     * and is_support becomes "1". Rows already liked only get a toast.
     */
    @Override
    public void Like(int position, int likenum, String id) {

        MobclickAgent.onEvent(this, "4_find_social_zan");
        if (totalList.get(position).getIs_support().equals("1")){
            LayoutUtil.toast("您已经点赞过了哦");
        }else {
            Dianzan("sun_id", id, "1", this, false);

            totalList.get(position).setSun_support_num((likenum+1)+"");
            totalList.get(position).setIs_support("1");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * context is cast to ResponseCallback and receives the reply, so it must implement that
     * interface.
     */
    public void Dianzan(String key, String value, String is_support, Context context, Boolean b){
        MyRequestUtil.getIns().reqZan100007(key, value, is_support, (ResponseCallback)context);
    }

    /**
     * Scheme details open only when rcn_id is not empty, and the extra passed on is the row's own
     * rcn_id from totalList.
     */
    @Override
    public void From(int position, String rcn_id, String modeId, String modename) {

        MobclickAgent.onEvent(this, "4_find_social_mode");
        if (!rcn_id.equals("")){
            this.intent = new Intent(this, SchemeDetailGroupActivity.class);
            this.intent.putExtra("rcn_id", totalList.get(position).getRcn_id());
            startActivity(this.intent);
        }
    }
    @Override
    public void Cancel(int position, String id) {
    }

}
