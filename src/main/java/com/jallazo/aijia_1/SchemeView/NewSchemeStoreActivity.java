/*
 * Shows the scheme store in two views switched by radio buttons: a sectioned four-column grid of
 * schemes per scene, and a two-level list whose left column picks a category while the right
 * column lists that category's schemes. onCreate sends both list requests and then builds the
 * grid. Each response comes back through the ResponseCallback methods as a message on the static
 * handler, which fills the grid adapter (14005) or rebuilds the two list adapters (14046). Tapping
 * a scheme in either view opens SchemeDetailGroupActivity with its rcn_id, except for locked grid
 * items. onResume reapplies skin colors when a preference flag says they changed, and the back key
 * needs a second press within two seconds to exit the app.
 */
package com.jallazo.aijia_1.SchemeView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.adapter.MyListViewAdapter1;
import com.jallazo.aijia_1.SchemeView.adapter.MyListViewAdapter2;
import com.jallazo.aijia_1.SchemeView.scenetool.SceneEntityAdapter;
import com.jallazo.aijia_1.SchemeView.scenetool.SectionedSpanSizeLookup;
import com.jallazo.aijia_1.bean.FSchemeSceneListEntity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.home.HomeSearchActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.ExitApplication;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的方案商城
 */
@ContentView(R.layout.activity_newschemestore)
public class NewSchemeStoreActivity extends BaseActivity
        implements ResponseCallback, SceneEntityAdapter.FSceneGridCallback {


    @ViewInject(R.id.ll_parent)
    private LinearLayout ll_parent;
    @ViewInject(R.id.ll_tou)
    private LinearLayout ll_tou;
    @ViewInject(R.id.etSearch)
    private TextView etSearch;
    @ViewInject(R.id.rg_group)
    private RadioGroup rg_group;

    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.right)
    private TextView right;

    @ViewInject(R.id.ll_moreview)
    private LinearLayout ll_moreview;
    @ViewInject(R.id.fl_moreview)
    private FrameLayout fl_moreview;


    /**
     * Replaced, not refilled, by each successful 14005 response, and the same list object is
     * handed to the grid adapter.
     */
    private List<FSchemeSceneListEntity> scenelist = new ArrayList<FSchemeSceneListEntity>();

    /**
     * Static, as in ConsultActivity. The latest onCreate owns it until that instance is destroyed,
     * and sendHandlerMessage drops messages while it is null.
     */
    private static Handler handler;
    /**
     * Assigned together with the static field in initHandler; onDestroy uses it to purge only this
     * instance's queue and to null the static field only while it still matches.
     */
    private Handler ownHandler;
    /**
     * Kept for the analytics call inside the right-column click listener, where this would refer
     * to the listener.
     */
    private Context context;
    @ViewInject(R.id.list_item_1)
    private ListView mListView1;							//一级列表
    @ViewInject(R.id.list_item_2)
    private ListView mListView2;							//二级列表


    /**
     * Row chosen in the left column, starting at the first category. It is also the index into
     * moreList whose sublist the right column shows and that right-column clicks read.
     */
    private int selectIndex = 0;								//一级列表选中项
    private MyListViewAdapter1 adapter1;					//适配器1
    private MyListViewAdapter2 adapter2;					//适配器2
    /**
     * Cleared and refilled on each successful 14046 response; a failed response leaves its
     * previous contents.
     */
    private List<FSchemeSceneListEntity> moreList = new ArrayList<FSchemeSceneListEntity>();

    /**
     * Holds the same entity references as moreList, in the same order, and serves as the left
     * column's data, so left row i matches moreList.get(i).
     */
    private List<FSchemeSceneListEntity> mMenus = new ArrayList<FSchemeSceneListEntity>();

    private SceneEntityAdapter mAdapter;

    /**
     * Sent with the scene-list request in onCreate; onResume reads it again but sends no new
     * request.
     */
    private String machine_type = "";

    /**
     * Shared by the search and scheme clicks; it holds only the intent built most recently.
     */
    private Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        exitActivity(this);
        initHandler();
        context = this;

        // Requests go out before initData creates mAdapter. That is still in time, because handler
        // messages run on the main looper only after onCreate returns. machine_type is read from
        // preferences here, since onResume reads it only after onCreate.
        machine_type = MySharedPreferences.getIns().getString("machine_type", "");
        getList();
        initData();


        //顶部背景
        ll_tou.setBackgroundColor(MySkin.getMainBannerColor(this));

        //rg_group
        rg_group.setBackgroundColor(MySkin.getThirdBannerColor(this));

        //etSearch
        etSearch.setHintTextColor(MySkin.getSecondTextColor(this));


        //列表
        mRecyclerView.setBackgroundResource(getBackResource());

        fl_moreview.setBackgroundResource(getBackResource());

    }

    @Override
    protected void onDestroy() {
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler)
                handler = null;
        }
        super.onDestroy();
    }

    public void initData() {
        // The loading dialog opened here is closed by the 14005 case in either branch, or by the
        // failure and timeout cases.
        showProgressDialog("加载中...");
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mAdapter = new SceneEntityAdapter(this);
        mAdapter.setCallback(this);
        // Four spans per row; SectionedSpanSizeLookup is given both the adapter and the manager
        // and decides how many of the four spans each position takes.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new SectionedSpanSizeLookup(mAdapter, manager));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //是否进入设置背景页面
        machine_type = MySharedPreferences.getIns().getString("machine_type", "");
        // A one-shot flag: when set, the colors and backgrounds are reapplied as in onCreate, and
        // it is then cleared so later resumes skip this work.
        boolean needChange = MySharedPreferences.getIns().getBoolean("SCHEMESTORE_CHANGE", false);
        LogUtil.log("===needChange=" + needChange);
        if (needChange) {
            //顶部背景
            ll_tou.setBackgroundColor(MySkin.getMainBannerColor(this));

            //rg_group
            rg_group.setBackgroundColor(MySkin.getThirdBannerColor(this));

            //etSearch
            etSearch.setHintTextColor(MySkin.getSecondTextColor(this));

            //列表
            mRecyclerView.setBackgroundResource(getBackResource());

            fl_moreview.setBackgroundResource(getBackResource());

            MySharedPreferences.getIns().putBoolean("SCHEMESTORE_CHANGE", false);
        }

    }

    /**
     * 获取商城方案列表
     */
    private void getList() {

        //获取商城方案(更多)
        MyRequestUtil.getIns().reqSchemeListMore(this);

        //获取商城各场景下的方案(非更多)
        MyRequestUtil.getIns().reqSchemeSceneList(machine_type, this);

    }

    /**
     * 初始化二级列表界面
     */
    private void initMoreList() {
        // Called on each successful 14046 response. It builds new adapters over the current lists,
        // both starting from the index kept in selectIndex, and replaces the old ones on the two
        // ListViews.
        adapter1 = new MyListViewAdapter1(mMenus, this, selectIndex);
        adapter2 = new MyListViewAdapter2(moreList, this, selectIndex);
        mListView1.setAdapter(adapter1);
        mListView2.setAdapter(adapter2);

        //		一级列表中的点击
        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The shared index is updated first, then the left row is highlighted and scrolled
                // to the top, and the right adapter is pointed at the same category. Setting the
                // adapter again makes the right list rebuild its rows.
                selectIndex = position;
                adapter1.setIndex(position);
                adapter1.notifyDataSetChanged();
                mListView1.smoothScrollToPositionFromTop(position, 0);
                adapter2.setIndex(position);
                mListView2.setAdapter(adapter2);
            }
        });

        //		二级列表中的点击
        mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Analytics event for a tap in the right column of the list view.
                MobclickAgent.onEvent(context, "4_scheme_leftschemecilck");
                intent = new Intent(NewSchemeStoreActivity.this,
                        SchemeDetailGroupActivity.class);

                // Example: with selectIndex 2 and a tap on the first right-column row, the id
                // comes from moreList.get(2).getList().get(0).
                intent.putExtra("rcn_id", moreList.get(selectIndex).getList().get(position).getRcn_id());
                startActivity(intent);
            }
        });

    }


    @OnClick(R.id.back)
    private void back(View v) {
        finish();
    }

    @OnClick(R.id.etSearch)
    private void etSearch(View v) {
        MobclickAgent.onEvent(this, "4_scheme_search");
        intent = new Intent(this, HomeSearchActivity.class);
        // SearchType "2" is the value passed to HomeSearchActivity when it is opened from this
        // screen.
        intent.putExtra("SearchType", "2");
        startActivity(intent);
    }


    @OnClick(R.id.rb_left)
    private void rb_left(View v) {
        // The two tabs only swap visibility, so one view shows at a time; neither tab reloads
        // data.
        ll_moreview.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @OnClick(R.id.rb_right)
    private void rb_right(View v) {
        ll_moreview.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }


    /**
     * Every request callback below goes through here. The message is queued, so the switch runs
     * later on the main looper, and it is dropped after the owning instance is destroyed.
     */
    public static void sendHandlerMessage(int what, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    private void initHandler() {
        // The chained assignment points the static field and this instance's copy at the same new
        // handler in one step.
        handler = ownHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {

                    // Cases 10 to 14 handle sendReq, onReqFail, onTimeOut and the network flag the
                    // same way as in ConsultActivity.
                    case 10:
                        if (!NewSchemeStoreActivity.this.isFinishing()) {
                            NewSchemeStoreActivity.this.showProgressDialog(NewSchemeStoreActivity.this.getString(R
                                    .string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 11:
                        NewSchemeStoreActivity.this.dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        NewSchemeStoreActivity.this.dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 13:
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14:
                        if (DataHandle.getIns().getNetworkConnect()) {
                            NewSchemeStoreActivity.this.disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;

                    //	获取商城各场景下的方案
                    case 14005:
                        // In either branch, the loading dialog opened by initData is closed after
                        // the check.
                        if (NewSchemeStoreActivity.this.isSuccessCodeNomal()) {
                            scenelist = FDataHandle.getIns().getSchemeScenelist();
                            // 设置getSectionCount以及getItemCount所需要的Data
                            mAdapter.setData(scenelist);
                        } else {
                            NewSchemeStoreActivity.this.getCodeAnother(NewSchemeStoreActivity.this);
                        }
                        NewSchemeStoreActivity.this.dismissProgressDialog();
                        break;
                    //获取商城方案(更多)
                    case 14046:
                        // On success both lists are refilled from FDataHandle and the list
                        // adapters are rebuilt; on a code that is not normal the lists keep their
                        // previous contents.
                        if (NewSchemeStoreActivity.this.isSuccessCodeNomal()) {
                            moreList.clear();
                            mMenus.clear();
                            moreList.addAll(FDataHandle.getIns().getSchemelistmore());

                            // Each entry of moreList is appended to mMenus in order; with an empty
                            // response both lists stay empty and the adapters are still rebuilt
                            // over them.
                            if (moreList.size() > 0) {
                                for (int i = 0; i < moreList.size(); i++) {
                                    mMenus.add(moreList.get(i));
                                }
                            }
                            LogUtil.log(mMenus.size() + "==mMenus.size()==");
                            initMoreList();
                            // These adapters were just created by initMoreList over the refilled
                            // lists.
                            adapter1.notifyDataSetChanged();
                            adapter2.notifyDataSetChanged();
                            NewSchemeStoreActivity.this.dismissProgressDialog();
                        } else {
                            NewSchemeStoreActivity.this.getCodeAnother(NewSchemeStoreActivity.this);
                        }
                        NewSchemeStoreActivity.this.dismissProgressDialog();
                        break;

                }
                super.handleMessage(msg);
            }

        };
    }

    @Override
    public void setSelBitmap(Bitmap
            b) {

    }

    @Override
    public void onReqSuc(int code) {
        sendHandlerMessage(code, null);
    }

    @Override
    public void onReqFail(int code) {
        sendHandlerMessage(11, code);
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
     * Length of the window, in milliseconds, within which a second back press exits.
     */
    long waitTime = 2000;
    /**
     * Time of the last back press that showed the hint; starting at 0 makes the first press always
     * show it.
     */
    long touchTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isBackDown = false;

        LogUtil.log("===onKeyDown=");
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            long currentTime = System.currentTimeMillis();

            // Example: with touchTime 0, a press at 10000 shows the hint and stores 10000. A press
            // at 11500 is 1500 ms later, under 2000, so the app exits; a press at 12500 would
            // instead show the hint again.
            if ((currentTime - touchTime) >= waitTime) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                touchTime = currentTime;
            } else {
                // 退出程序
                exit();
            }
            // The back key is always consumed here and never passed to super.onKeyDown; every
            // other key gets the default handling.
            isBackDown = true;
        } else {
            isBackDown = super.onKeyDown(keyCode, event);
        }

        return isBackDown;
    }

    //退出APP
    public void exit() {

        ExitApplication.getInstance().exit();
    }


    @Override
    public void sceneItemOnClick(FSchemeSceneListEntity scene, int index) {

        // "1".equals tolerates a null is_lock, so an item with no flag counts as unlocked.
        String is_lock= scene.getList().get(index).getIs_lock();
        if ("1".equals(is_lock)){
            // A locked item only shows its lock message and opens nothing.
            LayoutUtil.toast(scene.getList().get(index).getLock_message());
        }else{
            // Analytics event for a tap on a grid item, distinct from the right-column event in
            // the list view.
            MobclickAgent.onEvent(this, "4_scheme_schemecilck");
            intent = new Intent(this,
                    SchemeDetailGroupActivity.class);
            intent.putExtra("rcn_id", scene.getList().get(index).getRcn_id());
            startActivity(intent);
        }


    }
}
