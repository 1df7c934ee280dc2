/*
 * Lets the user pick a scheme to attach to a reply, either from a scene list in a pinned-header
 * expandable list or from a keyword search shown in a flat list. The scene list loads on create
 * and the search loads on demand, both through MyRequestUtil with this activity as the
 * ResponseCallback. Each callback is turned into a message on the static handler, whose cases
 * update the lists and dialogs. Either kind of pick writes the scene id and name into the shared
 * ReplayBean held by FDataHandle, sends message 18 to ReplayActivity, and closes the screen.
 */
package com.jallazo.aijia_1.SchemeView.SelectScheme;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FSchemeListEntity;
import com.jallazo.aijia_1.bean.FSchemeSceneListEntity;
import com.jallazo.aijia_1.bean.ReplayBean;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.find.ReplayActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_selectscheme)
public class SelectSchemeActivity extends BaseActivity implements ResponseCallback,PinnedHeaderExpandableAdapter.PinnedHeaderExpandableAdapterCallBack{

    @ViewInject(R.id.back)
    private ImageButton back;

    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.imgright)
    private ImageButton imgright;

    @ViewInject(R.id.explistview)
    private PinnedHeaderExpandableListView explistview;

    @ViewInject(R.id.etSearch)
    private EditText etSearch;

    @ViewInject(R.id.listview)
    private ListView listview;

    @ViewInject(R.id.tv_nodata)
    private TextView tv_nodata;

    /**
     * Static so that the static sendHandlerMessage can reach whichever instance created it most
     * recently; it is null before the first onCreate and after that instance is destroyed.
     */
    private static Handler handler;

    /**
     * Keeps this instance's own handler, so onDestroy can tell whether the static field still
     * points at it or at a newer instance's handler.
     */
    private Handler ownHandler;

    private PinnedHeaderExpandableAdapter adapter;

    private List<FSchemeSceneListEntity> sceneList=new ArrayList<>();
    private String[][] childrenData = new String[10][10];
    private String[] groupData = new String[10];
    /**
     * Index of the single open group in GroupClickListener, or -1 when no group is open.
     */
    private int expandFlag = -1;
    private QuickAdapter<FSchemeListEntity> schemeListEntityQuickAdapter;
    /**
     * Item clicks read this list by position, so it must stay in the same order as the search
     * adapter's contents.
     */
    public List<FSchemeListEntity> schemesearchlist=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);

        // Starts from whatever scene list FDataHandle already holds, so the list can show cached
        // data before the new request returns.
        sceneList= FDataHandle.getIns().getSchemeScenelist();
        LogUtil.log("=sceneList==size="+sceneList.size());

        initHandler();
        // Must run after initHandler, because it captures the handler that was just created.
        ownHandler = handler;

        title.setVisibility(View.VISIBLE);
        title.setText("关联方案");
        back.setVisibility(View.VISIBLE);
        init();
        // Requests scenes with an empty machine type; the reply arrives through onReqSuc and is
        // handled under code 14005.
        reqSceneList("");
    }

    private void init() {
        initData();
        initSchemeSearch();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches on the keyboard's send action or on an Enter key event; returning false
                // leaves the event unconsumed, so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND||(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                  tv_search(v);

                }
                return false;
            }
        });

    }

    private void initSchemeSearch() {
        // Binds each search result's title, use count, view count, star rating and cover thumbnail
        // into a mine_collect_item row.
        schemeListEntityQuickAdapter=new QuickAdapter<FSchemeListEntity>(SelectSchemeActivity.this,R.layout.mine_collect_item,schemesearchlist) {
            @Override
            protected void convert(BaseAdapterHelper helper, FSchemeListEntity item) {
                helper.setText(R.id.title, item.getRcn_title())
                        .setText(R.id.time, item.getRcn_use_num() + "次使用")
                        .setText(R.id.see, item.getRcn_read_num() + "次浏览")
                        .setText(R.id.store, item.getRcn_star()+"星")
                        .setImageUrl(R.id.img, StringUtil.getMinUrl(item.getRcn_cover()));
            }
        };
        listview.setAdapter(schemeListEntityQuickAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FDataHandle.getIns().getReplayBean().setSceneId(schemesearchlist.get(position).getRcn_id());
                FDataHandle.getIns().getReplayBean().setSceneName(schemesearchlist.get(position).getRcn_title());
                ReplayBean replayBean = FDataHandle.getIns().getReplayBean();
                LogUtil.log("=replayBean=getReplayId=" + replayBean.getReplayId() + "=getBereplycontent=" + replayBean.getBereplycontent() + "=getBereplyname=" + replayBean.getBereplyname() + "=getSceneId=" + replayBean.getSceneId() + "=getSceneName=" + replayBean.getSceneName());

                // tell the reply screen that a scheme was chosen
                ReplayActivity.sendHandlerMessage(18, null);
                finish();
            }
        });

    }

    /**
     * Fills 10 group labels and a 10 by 10 grid of child labels and passes them to the adapter
     * together with sceneList.
     */
    private void initData() {

        for (int i = 0; i < 10; i++) {
            groupData[i] = "分组" + i;
        }
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                childrenData[i][j] = "好友" + i + "-" + j;
            }
        }
        // The header view has to be set before the adapter, so the list has a pinned header to
        // draw from the start.
        explistview.setHeaderView(getLayoutInflater().inflate(R.layout.item_scheme_group_head,
                explistview, false));
        adapter = new PinnedHeaderExpandableAdapter(sceneList,childrenData, groupData,getApplicationContext(),explistview);
        adapter.setCallback(this);
        explistview.setAdapter(adapter);
        // Opens the first group so some content is visible as soon as the screen appears.
        explistview.expandGroup(0);
    }

    /**
     * Keeps at most one group open at a time. Example: with expandFlag -1, clicking group 2 opens
     * it and sets the flag to 2; clicking 2 again closes it and resets the flag to -1; clicking 5
     * while 2 is open closes 2, then opens 5 and scrolls it to the top.
     */
    class GroupClickListener implements ExpandableListView.OnGroupClickListener {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                    long id) {
            if (expandFlag == -1) {
                // 展开被选的group
                explistview.expandGroup(groupPosition);
                // 设置被选中的group置于顶端
                explistview.setSelectedGroup(groupPosition);
                expandFlag = groupPosition;
            } else if (expandFlag == groupPosition) {
                explistview.collapseGroup(expandFlag);
                expandFlag = -1;
            } else {
                explistview.collapseGroup(expandFlag);
                // 展开被选的group
                explistview.expandGroup(groupPosition);
                // 设置被选中的group置于顶端
                explistview.setSelectedGroup(groupPosition);
                expandFlag = groupPosition;
            }


            // Returning true consumes the click, so the list's built-in toggle does not undo the
            // expand or collapse done above.
            return true;
        }
    }


    @Override
    public void itemClick(String id, String title) {
        FDataHandle.getIns().getReplayBean().setSceneId(id);
        FDataHandle.getIns().getReplayBean().setSceneName(title);
        ReplayBean replayBean = FDataHandle.getIns().getReplayBean();
        LogUtil.log("=replayBean=getReplayId=" + replayBean.getReplayId() + "=getBereplycontent=" + replayBean.getBereplycontent() + "=getBereplyname=" + replayBean.getBereplyname() + "=getSceneId=" + replayBean.getSceneId() + "=getSceneName=" + replayBean.getSceneName());

        ReplayActivity.sendHandlerMessage(18, null);
        finish();

    }

    private void reqSceneList(String machine_type) {
        MyRequestUtil.getIns().reqSchemeSceneList(machine_type,this);

    }

    @OnClick(R.id.back)
    private void back(View v){
        // While search results are showing, back returns to the scene list and clears the keyword
        // instead of closing the screen.
        if(listview.getVisibility()==View.VISIBLE){
            listview.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.GONE);
            explistview.setVisibility(View.VISIBLE);
            etSearch.setText("");
        }else {
            finish();
        }

    }
    @OnClick(R.id.tv_search)
    private void tv_search(View v){
        // The keyword is trimmed, so input made only of spaces gets the prompt instead of starting
        // a search.
        String searchText=etSearch.getText().toString().trim();
        if(!searchText.equals("")){
            ToSchemeSearch("","",searchText);
        }else {
            LayoutUtil.toast("请输入关键字哦");
        }


    }

    /**
     * Shows the dialog and switches to the flat result list before the request returns; the id and
     * platform are passed empty, and results arrive under code 14003.
     */
    private void ToSchemeSearch(String Id,String platform ,String name) {
        showMyDialog();
        listview.setVisibility(View.VISIBLE);
        explistview.setVisibility(View.GONE);
        MyRequestUtil.getIns().reqSchemeSearch(Id,platform,name,this);
    }


    @Override
    public void onBackPressed() {
        if(listview.getVisibility()==View.VISIBLE){
            listview.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.GONE);
            explistview.setVisibility(View.VISIBLE);
            etSearch.setText("");
            // stay on the scene list instead of leaving the screen
            return;
        }else {
            finish();
        }
        super.onBackPressed();
    }
    /**
     * Does nothing while no instance has a live handler, so callbacks that arrive after onDestroy
     * are dropped.
     */
    public static void sendHandlerMessage(int what, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    private void initHandler() {
        // Built on the thread that calls onCreate, so every case below runs on that thread even
        // when the network callbacks post from elsewhere.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    // request failed
                    case 11:
                        dismissProgressDialog();
                        // Shows the server message held by DataHandle; the failure code sent as
                        // obj is not read here.
                        LayoutUtil.toast(DataHandle.getIns().getMsg() + "-MyCenterActivity");
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    // request timed out
                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    // request sent
                    case 10:
                        // Skips the progress dialog while the activity is closing, because showing
                        // a dialog on a finishing activity can fail.
                        if (!isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));
                        }
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 17:
                        finish();
                        break;
                    case 14:
                        // The shared networkConnect flag makes cases 14 and 13 act only when the
                        // state actually changes, so repeated messages do not dismiss the alert or
                        // show the toast again.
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
                    // scheme search result
                    case 14003:

                        // A code of "1" counts as success; any other code goes to getCodeAnother.
                        if (DataHandle.getIns().getCode().equals("1")) {
                            LogUtil.log("==Constant.HTTP_TYPE.SCHEMESEARCH=1=");
                            cancelMyDialog();

                                // Replaces the field with FDataHandle's result list, which item
                                // clicks then index by position.
                                schemesearchlist = FDataHandle.getIns().getSchemeSearchlist();
                                // On zero results, tv_nodata shows a no-match message containing
                                // the keyword and becomes the list's empty view, and the adapter
                                // is emptied so rows from an earlier search disappear.
                                if (schemesearchlist.size() == 0) {
                                    LogUtil.log("=schemesearchlist.size() == 0=");

                                    tv_nodata.setVisibility(View.VISIBLE);
                                    tv_nodata.setText("暂无" + etSearch.getText().toString().trim() + "相关匹配");
                                    listview.setEmptyView(tv_nodata);
                                    schemeListEntityQuickAdapter.clear();
                                    schemeListEntityQuickAdapter.notifyDataSetChanged();
                                } else {
                                    LogUtil.log("=schemesearchlist.size() > 0=");

                                    tv_nodata.setVisibility(View.GONE);
                                    // Clearing before addAll keeps results from a previous search
                                    // from piling up in front of the new ones.
                                    schemeListEntityQuickAdapter.clear();
                                    schemeListEntityQuickAdapter.addAll(schemesearchlist);
                                    schemeListEntityQuickAdapter.notifyDataSetChanged();

                                }
                        }else {
                            cancelMyDialog();
                            dismissProgressDialog();
                            getCodeAnother(SelectSchemeActivity.this);

                        }
                        break;

                    // Only closes the progress dialog and routes failures to getCodeAnother; a
                    // success under this code leaves the UI unchanged.
                    case 14004: {
                        dismissProgressDialog();
                        if (!DataHandle.getIns().getCode().equals("1")) {
                            getCodeAnother(SelectSchemeActivity.this);
                        }
                        break;
                    }
                    // scene list result
                    case 14005:
                        dismissProgressDialog();
                        if (DataHandle.getIns().getCode().equals("1")) {


                            // Copies the fresh list into sceneList and hands it back to the
                            // adapter, so the expandable list redraws from the new data.
                            sceneList.clear();
                            sceneList.addAll(FDataHandle.getIns().getSchemeScenelist());
                            LogUtil.log("=sceneList==size="+sceneList.size());
                            adapter.SetList(sceneList);
                            adapter.notifyDataSetChanged();


                        }else {
                            getCodeAnother(SelectSchemeActivity.this);
                        }
                        break;




                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        };
    }
    @Override
    protected void onDestroy() {
        // Removes every pending message and callback, so no case above runs against a destroyed
        // activity.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
        }
        // Clears the static handler only if it is still this instance's, so a newer instance's
        // handler stays in place.
        if (handler == ownHandler) {
            handler = null;
        }
        ownHandler = null;
        super.onDestroy();
    }

    /**
     * Required override; this screen does nothing with bitmaps.
     */
    @Override
    public void setSelBitmap(Bitmap bt) {

    }

    @Override
    public void onReqSuc(int code) {
        // Uses the response code itself as the message id, so each request type picks its own case
        // in the handler.
        sendHandlerMessage(code, null);
    }

    @Override
    public void onReqFail(int code) {
        // Every failure is reported as message 11, and the failing code travels along as obj.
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

}
