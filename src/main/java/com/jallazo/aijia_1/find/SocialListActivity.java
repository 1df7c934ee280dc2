/*
 * Shows the community feed as a paged pull-to-refresh list, with three group shortcuts, keyword
 * search and a button for adding a post. A pull-down (onRefresh) or a load-more (onLoadMore) calls
 * getSocialSunList, which asks MyRequestUtil for one page and passes this activity as the
 * ResponseCallback. The callbacks onReqSuc, onReqFail, onTimeOut and sendReq turn results into
 * message codes through the static sendHandlerMessage, and the main-thread handler's switch then
 * updates totalList, the paging counters and the views. The paging state (pageNum_check,
 * totalpage, isLoadingMore) and totalList are shared between the request path and the handler, and
 * the adapter holds the same list.
 */
package com.jallazo.aijia_1.find;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jallazo.aijia_1.bean.SunModeEntity;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.DialogBulder;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.liveCommentEdit;
import com.jallazo.aijia_1.util.newpulllistview.TimeUtil;
import com.jallazo.aijia_1.util.newpulllistview.XListView;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

//整个社区的列表ACTIVITY
@ContentView(R.layout.activity_sociallist)
public class SocialListActivity extends BaseActivity implements ResponseCallback, DynamicSunListAdapter.DynamicSunCallBack, XListView.IXListViewListener{

    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.xlistview)
    private  XListView lv;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.tv_first)
    private TextView tv_firstname;
    @ViewInject(R.id.tv_second)
    private TextView tv_secondname;
    @ViewInject(R.id.tv_third)
    private TextView tv_thirdname;
    @ViewInject(R.id.imgright)
    private ImageButton imgright;
    @ViewInject(R.id.iv_add)
    private ImageView iv_add;
    @ViewInject(R.id.ll_choosebanner)
    private LinearLayout ll_choosebanner;
    private SQLiteDataBaseManager manager;
    private UserInfo userInfo;
    private boolean isLogin=false;//是否已经登陆
    @ViewInject(R.id.ll_searchview)
    private LinearLayout ll_searchview;
    @ViewInject(R.id.et_search)//搜索框
    private EditText et_search;
    private List<SunModeEntity> sunModeEntityList=new ArrayList<>();
    private  DynamicSunListAdapter adapter;
    /**
     * Static, so it points at whichever instance ran initHandler last, and sendHandlerMessage
     * always posts to that instance.
     */
    private static Handler handler;
    /**
     * This instance's own handler, kept so onDestroy can tell whether the static handler still
     * belongs to this instance.
     */
    private Handler ownHandler;
    private Intent intent;
    /**
     * The adapter holds this same list object, so clearing or appending here changes what it shows
     * after notifyDataSetChanged.
     */
    private List<SunItemEntity> totalList=new ArrayList<>();//列表
    /**
     * Passed as the first argument of reqSocialsunList, and onRefresh resets it to empty before
     * each first page.
     */
    private String Mode="";//社区模块，默认为空

    /**
     * The page to request next. onLoadMore raises it before the request and onLoadFailed lowers it
     * again if that request fails.
     */
    private int pageNum_check =1;//页码为1
    /**
     * Replaced from the server's total on every successful 12002 response. getSocialSunList
     * compares it with pageNum_check to decide whether another page exists.
     */
    private  int totalpage=1;//总页数默认为1
    private boolean isLoadingMore=false;//是否正在加载下一页
    /**
     * Time of the last completed load, shown as the list's refresh time and then reset in
     * onLoadCompleted.
     */
    long time=System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);

        // The handler must exist before any request goes out, or sendHandlerMessage drops the
        // responses.
        initHandler();
        init();
        lv.setXListViewListener(this);
        lv.autoRefresh();
    }

    private void init(){
        manager=new SQLiteDataBaseManager(this);
        userInfo=manager.getUserInfo();
        // checkIsLogin needs both this flag and a stored UserInfo.
        isLogin= MySharedPreferences.getIns().getBoolean("isLogin_",false);

        back.setVisibility(View.VISIBLE);//返回
        title.setText("爱加社区");
        title.setVisibility(View.VISIBLE);
        imgright.setVisibility(View.VISIBLE);
        imgright.setImageResource(R.drawable.ic_search);
        initView();
        ll_choosebanner.setBackgroundColor(MySkin.getMainBannerColor(this));
    }

    //初始化
    private void initView() {
        adapter=new DynamicSunListAdapter(this,totalList,false,lv);
        adapter.SetCallBack(this);
        lv.setAdapter(adapter);
    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh() {
        // Re-enables load-more, because getSocialSunList turns it off once the last page has been
        // passed.
        lv.setPullLoadEnable(true);
        totalpage=1;
        isLoadingMore=false;
        pageNum_check=1;
        Mode="";
        // Cleared before the request, so the first-page items appended in case 12002 replace the
        // old list instead of following it.
        totalList.clear();
        adapter.notifyDataSetChanged();
        getSocialSunList();
    }

    @Override
    public void onLoadMore() {
        showProgressDialog("加载中");
        // Example: on page 2 of 3 this asks for page 3; if that request times out, onLoadFailed
        // rolls the counter back to 2.
        pageNum_check = pageNum_check + 1;
        isLoadingMore=true;
        getSocialSunList();

    }
    private void onLoadCompleted() {
        lv.stopRefresh();
        lv.stopLoadMore();
        lv.setRefreshTime(TimeUtil.getTime(time));
        adapter.notifyDataSetChanged();
        time=System.currentTimeMillis();
    }
    /**
     * The page number is rolled back only when the failure came from load-more; a failed refresh
     * leaves it at 1.
     */
    private void onLoadFailed() {
        lv.stopRefresh();
        lv.stopLoadMore();
        if(isLoadingMore){
            pageNum_check = pageNum_check - 1;
            isLoadingMore=false;
        }
    }
    //向服务器获取动态列表
    private void getSocialSunList() {
      //判断目前页码是否大于总页数
        if(pageNum_check<=totalpage){
            // Example: with totalpage 3 and pageNum_check 4, no request is sent; the dialog opened
            // by onLoadMore is closed, load-more is turned off and a toast says there is no more.
            MyRequestUtil.getIns().reqSocialsunList(Mode, "", pageNum_check, this);
        }else{
            dismissProgressDialog();
            isLoadingMore=false;
            lv.setPullLoadEnable(false);
            LayoutUtil.toast("没有更多了~");
        }

    }
    //点击标题回到顶部
    @OnClick(R.id.title)
    private void title(View v){
        lv.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the jump to the first row runs after any pending layout of the list.
                lv.setSelection(0);
                lv.setFocusable(false);
            }
        });
    }

    //返回
    @OnClick(R.id.back)
    private void back(View v){
        finish();
    }
 //第一个社区群组
    @OnClick(R.id.ll_first)
    private void ll_first(View v){
        // sunModeEntityList is empty until a 12002 response fills it, so an early tap throws
        // IndexOutOfBoundsException, which is caught and only logged; the same holds for the other
        // two group handlers.
        try{
            MobclickAgent.onEvent(this, "4_find_social_top1");
            intent = new Intent(this, SocialList2Activity.class);
            intent.putExtra("title", sunModeEntityList.get(0).getSbd_name());
            intent.putExtra("Mode", sunModeEntityList.get(0).getSbd_id());
            startActivity(intent);
        }catch (Exception e){
            LogUtil.log("=ll_first==Click=e="+e);
        }
    }
    //第二个社区群组
    @OnClick(R.id.ll_second)
    private void ll_second(View v){
        try{
            MobclickAgent.onEvent(this, "4_find_social_top2");
            intent = new Intent(this, SocialList2Activity.class);
            intent.putExtra("title", sunModeEntityList.get(1).getSbd_name());
            intent.putExtra("Mode", sunModeEntityList.get(1).getSbd_id());
            startActivity(intent);
        }catch (Exception e){
            LogUtil.log("=ll_second==Click=e="+e);
        }
    }
    //第三个社区群组
    @OnClick(R.id.ll_third)
    private void ll_third(View v){
        try{
            MobclickAgent.onEvent(this, "4_find_social_top3");
            intent = new Intent(this, SocialList2Activity.class);
            intent.putExtra("title", sunModeEntityList.get(2).getSbd_name());
            intent.putExtra("Mode", sunModeEntityList.get(2).getSbd_id());
            startActivity(intent);
        }catch (Exception e){
            LogUtil.log("=ll_third==Click=e="+e);
        }
    }
    //搜索框
    @OnClick(R.id.imgright)
    private void imgright(final View v){
        // A complete input opens FindSearchActivity with the entered text as "searchtext";
        // otherwise only a toast is shown.
        liveCommentEdit.showCommentEdit(SocialListActivity.this,v,  "请输入要搜索的关键字","",  1, 150,  new liveCommentEdit.liveCommentResult() {
            @Override
            public void onResult(PopupWindow commentPopup, boolean complete, String input) {
                if (complete) {
                    intent = new Intent(SocialListActivity.this, FindSearchActivity.class);
                    intent.putExtra("searchtext", input);
                    startActivity(intent);
                } else {
                    LayoutUtil.toast("请输入关键字哦");
                }

            }
        });
    }
    @OnClick(R.id.iv_add)
    private void add(View v){
        // If the user is not logged in, checkIsLogin has already called toLogin, so nothing more
        // happens here.
        if(checkIsLogin()){
            MobclickAgent.onEvent(this, "4_find_social_add");
            intent= new Intent(this, AddContentActivity.class);
            startActivityForResult(intent, ADDNEWREFRESH);
        }

    }

    private DialogBulder builder;
    /**
     * 弹出搜索对话框
     */
    public void showSearchDialog() {
        // A dialog version of the search: non-empty text opens FindSearchActivity and empty text
        // shows a toast.
        builder = new DialogBulder(this);

        builder.setTitle("社区搜索")
                .setEditInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .setEditTextHint("请输入您要搜索的关键字")
                .setButtons("", "搜索", new DialogBulder.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(Context context,
                                                    DialogBulder builder, Dialog dialog, int dialogId, int which, EditText editText) {
                        if(!editText.getText().toString().equals("")){
                            intent = new Intent(SocialListActivity.this, FindSearchActivity.class);
                            intent.putExtra("searchtext", editText.getText().toString());
                            startActivity(intent);
                        }else{
                            LayoutUtil.toast("请输入关键词哦");
                        }

                    }
                });
        builder.create();
        builder.show();
    }
    /**
     * The request code used when AddContentActivity is started for a result.
     */
    private static int ADDNEWREFRESH=980;

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the static handler. Nulling it in that case
        // would make that instance lose its messages.
        if (handler == ownHandler) {
            handler = null;
        }
        // Drops queued messages and the delayed coin runnable, so none of them runs against a
        // destroyed activity.
        ownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void setSelBitmap(Bitmap bitmap) {
    }

    /**
     * The handler is static, so messages go to the most recently created instance. Before
     * initHandler has run, or once that instance is destroyed, they are silently dropped.
     */
    public static void sendHandlerMessage(int what, Object obj){
        if(handler!=null){
            Message info = handler.obtainMessage(what,obj);
            handler.sendMessage(info);
        }
    }
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Created on the thread running onCreate, so every case below runs on the UI thread and
        // can touch views and totalList directly.
        handler = ownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10:
                        // Skips showing the dialog while the activity is closing.
                        if(!isFinishing()){
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 11:
                        dismissProgressDialog();
                        // Rolls the page counter back and stops the list animations before the
                        // server message is shown.
                        onLoadFailed();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());

                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        dismissProgressDialog();
                        onLoadFailed();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 12002:
                        // A feed page arrived: the total page count is updated, items are appended
                        // and the group list is replaced. The three group labels are only set when
                        // exactly three groups came back.
                        if(isSuccessCodeNomal()){
                            totalpage =HomeHandle.getIns().getSunTotalpage();
                            totalList.addAll(HomeHandle.getIns().getSocialsunItemEntityList());
                            sunModeEntityList=HomeHandle.getIns().getSunmodeList();
                            if(sunModeEntityList.size()==3){
                                tv_firstname.setText(sunModeEntityList.get(0).getSbd_name());
                                tv_secondname.setText(sunModeEntityList.get(1).getSbd_name());
                                tv_thirdname.setText(sunModeEntityList.get(2).getSbd_name());
                            }

                            onLoadCompleted();
                        }else{
                            getCodeAnother(SocialListActivity.this);
                        }
                        dismissProgressDialog();
                        // Cleared on both branches, so a later load-more is not treated as still
                        // in progress.
                        isLoadingMore=false;
                        break;
                    // Codes 13 and 14 flip the shared network flag. 13 toasts only when the flag
                    // is false and 14 alerts only when it is true, so repeated messages for the
                    // same state do nothing.
                    case 13://网络问题
                        if(!DataHandle.getIns().getNetworkConnect()){
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14://网络问题
                        if(DataHandle.getIns().getNetworkConnect()){
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    // Resets the page limit and starts a fresh pull-down refresh.
                    case 18:
                        totalpage =1;
                        lv.autoRefresh();
                        break;
                    case 10006:
                        dismissProgressDialog();
                        if(isSuccessCodeNomal()){
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                        }else{
                            getCodeAnother(SocialListActivity.this);
                        }
                        break;
                    // A post was published; on a normal code, message 6 is queued so earned coins
                    // are shown.
                    case 1102://发布信息
                        dismissProgressDialog();
                        if(isSuccessCodeNomal()){
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                            sendHandlerMessage(6,null);
                        }else{
                            getCodeAnother(SocialListActivity.this);
                        }
                        break;
                    case 6://显示金币
                        // The coin data is read now but shown 500 ms later, and only when the
                        // earned integral is above zero.
                        final FCoinBean bean = FDataHandle.getIns().getCoinBean();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(bean!=null&& bean.getDtk_this_integral()>0){
                                    showCoin("1", bean.getDtk_this_name(), bean.getDtk_this_integral() + "", bean.getDtk_this_chest());
                                }
                            }
                        }, 500);
                        break;
                }

                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onReqSuc(int what) {
        // The request's own code becomes the message code, which is how the switch tells 12002,
        // 10006 and 1102 apart.
        sendHandlerMessage(what, null);

    }

    @Override
    public void onReqFail(int what) {
        // The failed request's code rides along as obj, but case 11 does not read it.
        sendHandlerMessage(11, what);

    }

    @Override
    public void onTimeOut() {
        sendHandlerMessage(12, null);
    }

    @Override
    public void sendReq() {
        sendHandlerMessage(10, null);
    }

    private boolean checkIsLogin(){
        if(userInfo!=null&&isLogin){

            return true;
        }else{
            toLogin(this);
            return false;
        }
    }

    //点击动态条目
    @Override
    public void ItemClick(int position, String rcn_id) {
        MobclickAgent.onEvent(this, "4_find_social_detail");
        intent = new Intent(this, PostDetailActivity.class);
        intent.putExtra("isInfoIn", false);
        // The post id is taken from the list item at position; the rcn_id argument is not used
        // here.
        intent.putExtra("sun_id",totalList.get(position).getSun_id());
        startActivity(intent);

    }

    //点击后台图片
    @Override
    public void Url(int position, String Url) {
        LayoutUtil.toast(Url);
    }

    //点赞
    @Override
    public void Like(int position, int number, String sun_id) {
        MobclickAgent.onEvent(this, "4_find_social_zan");
        // An already-supported item only gets a toast. Otherwise the request is sent and the item
        // is updated at once: for example, a count of 5 becomes "6" and is_support becomes "1".
        if(totalList.get(position).getIs_support().equals("1")){
            LayoutUtil.toast("您已经点赞过了哦");
        }else{
            Dianzan("sun_id", sun_id, "1", this, false);
            totalList.get(position).setSun_support_num((number + 1) + "");
            totalList.get(position).setIs_support("1");
            adapter.setList(totalList);
        }
    }

    //群组
    @Override
    public void From(int position, String rcn_id,String modeId,String modename) {
        MobclickAgent.onEvent(this, "4_find_social_mode");
         // An empty rcn_id opens the group list for modeId; otherwise the scheme group detail
         // opens with the item's rcn_id.
         if(rcn_id.equals("")){
             intent = new Intent(this, SocialList2Activity.class);
             intent.putExtra("title", modename);
             intent.putExtra("Mode", modeId);
             startActivity(intent);
         }else{
             intent = new Intent(this, SchemeDetailGroupActivity.class);
             intent.putExtra("rcn_id", totalList.get(position).getRcn_id());
             startActivity(intent);
         }
    }
    //点赞：向服务器请求code=100007
    public void Dianzan(String itemName, String itemId,String is_support, Context context,Boolean isSixData){
        // The context is cast to ResponseCallback, so it must implement that interface or a
        // ClassCastException is thrown; Like passes this activity.
        MyRequestUtil.getIns().reqZan100007(itemName, itemId, is_support, (ResponseCallback) context);
    }
    //取消赞了
    @Override
    public void Cancel(int position, String id) {


    }

}
