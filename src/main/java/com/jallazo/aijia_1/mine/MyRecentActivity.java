/*
 * Lists the plans the user has used recently, with their last-use time, and lets the user delete
 * one record or clear all of them. When opened with ChooseMode set, tapping a record stores a copy
 * of it in FDataHandle, tells AddContentActivity with code 779, and closes. Otherwise a tap opens
 * the plan detail. As in the sibling screens, request callbacks are forwarded to a static Handler.
 * There, case 14026 fills the list and case 14027, sent after a removal, reloads it through
 * initdata.
 */
package com.jallazo.aijia_1.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.Socail.AddContentActivity;
import com.jallazo.aijia_1.bean.FSchemeUseHisBean;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.home.MyPlanDetailActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.quickadapter.BaseAdapterHelper;
import com.jallazo.aijia_1.util.quickadapter.QuickAdapter;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.List;

@ContentView(R.layout.activity_myrecent)
public class MyRecentActivity extends BaseActivity implements ResponseCallback {

    @ViewInject(R.id.back)
    private ImageButton back;
    @ViewInject(R.id.listview)
    private ListView listview;
    /**
     * Holds the latest instance's handler; sendHandlerMessage drops messages while it is null.
     */
    private static Handler handler;
    /**
     * Lets onDestroy clear the static handler only when it still belongs to this instance.
     */
    private Handler ownHandler;
    /**
     * Null until the first result of case 14026 replaces it with FDataHandle's list. The adapter
     * is built with the null value and filled later through clear and addAll. Clicks index this
     * field, which matches the adapter's order because both are filled from the same list.
     */
    private List<FSchemeUseHisBean> schemeUseHisBeanList ;
    private QuickAdapter<FSchemeUseHisBean> adapter;
    private Intent intent;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.right)
    private TextView right;
    @ViewInject(R.id.ll_parent)
    private LinearLayout ll_parent;
    @ViewInject(R.id.tv_nodata)
    private TextView tv_nodata;
    /**
     * Read from the "ChooseMode" intent extra; it decides both the tap action and whether the
     * clear button is shown.
     */
    private  Boolean  ChooseMode=false; //是否是选择模式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        // The handler must exist before initdata sends the request. The adapter built later in
        // init is ready before case 14026 runs, because handler messages on the main thread are
        // processed only after onCreate returns.
        initHandler();
        initview();
        initdata();
        init();
        ll_parent.setBackgroundResource(getBackResource());

    }

    private void init() {
        //填充数据
        adapter = new QuickAdapter<FSchemeUseHisBean>(this, R.layout.item_plandetail_plan, schemeUseHisBeanList) {
            @Override
            protected void convert(BaseAdapterHelper helper, final FSchemeUseHisBean item) {
                // Each row puts the plan title on top and a second line of the form res title plus
                // "-总时长" plus minutes. For example, title A with 30 gives "A-总时长30分钟". The
                // last-use time goes below, and a delete icon is shown.
                helper.setText(R.id.tv_content, item.getRcn_title())
                        .setVisible(R.id.tv_content, true)
                        .setBackgroundColor(R.id.rl_backimg, MySkin.getMainBannerColor(context))
                        .setVisible(R.id.tv_num, false)
                        .setVisible(R.id.tv_content2, true)
                        .setVisible(R.id.bg, false)
                        .setText(R.id.tv_content2, item.getRes_title() + "-总时长" + item.getRes_recipe_num() + "分钟")
                        .setTextColor(R.id.tv_content2, MySkin.getSecondTextColor(context))
                        .setImageUrl(R.id.iv_back, item.getRcn_cover())
                        .setText(R.id.tv_name, "上次使用-" + item.getRue_modify_time())
                        .setTextColor(R.id.tv_name, MySkin.getSecondTextColor(context))
                        .setTextSize(R.id.tv_name, 11)
                        .setTextSize(R.id.tv_content2, 11)

                        .setVisible(R.id.iv_cancel, true)
                        .setOnClickListener(R.id.iv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The delete icon removes the record by its rue_id, the same
                                // request the long press sends; the result comes back as case
                                // 14027.
                                AlertDialog.Builder normalDialog =
                                        new AlertDialog.Builder(MyRecentActivity.this);
                                normalDialog.setIcon(R.drawable.svg_aijialogo80);
                                normalDialog.setTitle("提示");
                                normalDialog.setMessage("确定要删除该条记录吗？");
                                normalDialog.setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                //删除记录
                                                MyRequestUtil.getIns().reqSchemeUseHisRemove(item.getRue_id(), MyRecentActivity.this);

                                            }
                                        });
                                normalDialog.setNegativeButton("关闭",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                // 显示
                                normalDialog.show();
                            }
                        });
            }
        };
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the four title and id fields are copied into a new bean for the posting
                // screen.
                if (ChooseMode) {
                    FSchemeUseHisBean schemeUsebeanreplay = new FSchemeUseHisBean();
                    schemeUsebeanreplay.setRes_title(schemeUseHisBeanList.get(position).getRes_title());
                    schemeUsebeanreplay.setRcn_title(schemeUseHisBeanList.get(position).getRcn_title());
                    schemeUsebeanreplay.setRes_id(schemeUseHisBeanList.get(position).getRes_id());
                    schemeUsebeanreplay.setRcn_id(schemeUseHisBeanList.get(position).getRcn_id());
                    //保存所选记录并通知发布页
                    FDataHandle.getIns().setSchemeUsebeanreplay(schemeUsebeanreplay);
                    // AddContentActivity is told to pick up the stored choice, then this screen
                    // closes and returns to it.
                    AddContentActivity.sendHandlerMessage(779, null);
                    finish();
                } else {
                    //计划详情页
                    intent = new Intent(MyRecentActivity.this, MyPlanDetailActivity.class);
                    // Opens the plan detail by res_id; the usehis flag is set to true.
                    intent.putExtra("res_id", schemeUseHisBeanList.get(position).getRes_id());
                    intent.putExtra("usehis", true);
                    startActivity(intent);
                }

            }
        });

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder normalDialog =
                        new AlertDialog.Builder(MyRecentActivity.this);
                normalDialog.setIcon(R.drawable.svg_aijialogo80);
                normalDialog.setTitle("提示");
                normalDialog.setMessage("确定要删除该条记录吗？");
                normalDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                //删除记录
                                MyRequestUtil.getIns().reqSchemeUseHisRemove(schemeUseHisBeanList.get(position).getRue_id(), MyRecentActivity.this);
                            }
                        });
                normalDialog.setNegativeButton("关闭",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                // 显示
                normalDialog.show();
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });

    }


    private void initdata() {
        // The dialog is cancelled in case 14026 or 14027. initdata is also called again after a
        // removal to reload the list.
        showMyDialog();
        //获取使用记录列表
        MyRequestUtil.getIns().reqSchemeUseHisList(MyRecentActivity.this);
    }

    private void initview() {

        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("最近使用");

        //得到选择模式的传值
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras() != null)
                ChooseMode=getIntent().getBooleanExtra("ChooseMode",false);

        }

        // The clear button is offered only outside choose mode.
        if (!ChooseMode){
            //不是选择模式才展示
            right.setVisibility(View.VISIBLE);
            right.setText("清空");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped so none runs after destroy; the static field is cleared
        // only if it is still this instance's handler.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
        }
        super.onDestroy();
    }

    @OnClick(R.id.right)
    private void right(View v) {
        //清空记录
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setIcon(R.drawable.svg_aijialogo80);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("确定要清空使用记录吗？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Sends the same removal request as a single delete, but with an empty id
                        // instead of a record's rue_id. The reply is handled by case 14027, which
                        // reloads the list.
                        MyRequestUtil.getIns().reqSchemeUseHisRemove("", MyRecentActivity.this);

                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 显示
        normalDialog.show();

    }


    @OnClick(R.id.back)
    private void back(View v) {

        finish();
    }


    /**
     * Static, so other classes can post to whichever instance is current; it does nothing while no
     * handler is set.
     */
    public static void sendHandlerMessage(int type, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(type, obj);
            handler.sendMessage(info);
        }
    }

    /**
     * Activity间数据交互handler
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // ownHandler is set just after, to the same handler object.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10:
                        // 发送请求
                        if (!MyRecentActivity.this.isFinishing())
                            showProgressDialog(getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 11:
                        // 请求异常
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());

                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        // 请求超时
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 13:
                        // 重新连接网络
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14:
                        // 断开网络
                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;

                    case 14026:
                        //获取过的使用记录列表
                        dismissProgressDialog();
                        cancelMyDialog();
                        if (isSuccessCodeNomal()) {
                            // The field now points to FDataHandle's list, and the adapter is
                            // refilled from it by clear and addAll.
                            schemeUseHisBeanList = FDataHandle.getIns().getSchemeUseHisBeanList();
                            if (schemeUseHisBeanList.size() == 0) {
                                //如果没有数据
                                right.setVisibility(View.GONE);
                                tv_nodata.setVisibility(View.VISIBLE);
                            } else {
                                tv_nodata.setVisibility(View.GONE);
                            }

                            adapter.clear();
                            adapter.addAll(schemeUseHisBeanList);

                            adapter.notifyDataSetChanged();
                        } else {
                            getCodeAnother(MyRecentActivity.this);
                        }
                        break;

                    case 14027:
                        //移除记录
                        dismissProgressDialog();
                        cancelMyDialog();
                        if (isSuccessCodeNomal()) {
                           // After any successful removal, single or clear-all, the whole list is
                           // requested again instead of being edited in place.
                           initdata();
                        } else {
                            getCodeAnother(MyRecentActivity.this);
                        }
                        break;

                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        ownHandler = handler;
    }

    @Override
    public void onReqSuc(int type) {
        // The request type becomes msg.what, which is how 14026 and 14027 reach their cases.
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // Every failure becomes code 11, with the failed type carried in obj.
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


    @Override
    public void setSelBitmap(Bitmap bm) {

    }
}
