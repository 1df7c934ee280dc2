/*
 * Shows scheme scenes in a two-column sectioned grid with pull-to-refresh, and opens the detail
 * screen for unlocked items. newInstance hands over an initial list that is shown as soon as the
 * view is built. A refresh calls getList, whose request callbacks post to a static Handler; on
 * type 14005 the handler takes FDataHandle's list and passes it through setData into
 * SceneEntityAdapter. Refreshing also posts 18 to SchemeLeftFragment so the category lists reload
 * at the same time. Grid taps come back through sceneItemOnClick via the adapter's callback.
 */
package com.jallazo.aijia_1.SchemeView.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeActivity;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.SchemeView.scenetool.SceneEntityAdapter;
import com.jallazo.aijia_1.SchemeView.scenetool.SectionedSpanSizeLookup;
import com.jallazo.aijia_1.bean.FSchemeSceneListEntity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.find.SocialListActivity;
import com.jallazo.aijia_1.fragment.BaseFragment;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class SchemeRightFragment extends BaseFragment implements ResponseCallback, SceneEntityAdapter.FSceneGridCallback
{

    private RecyclerView recycleview;
    private SwipeRefreshLayout swipeLayout;

    private View notDataView;
    private SceneEntityAdapter mAdapter;
    private Context context;

    int CURRENT_PAGE = 1;
    private int PAGE_SIZE = 1;


    /**
     * True for a full reload. setData then replaces the grid data even with an empty list; when
     * false, the old data stays unless new rows arrived.
     */
    private boolean isRefresh = true;
    Intent intent;

    public SchemeRightFragment()
    {
        // Required empty public constructor
    }

    /**
     * Starts empty so onCreateView has a list even without newInstance; newInstance swaps in the
     * caller's list object.
     */
    List<FSchemeSceneListEntity> scenelist = new ArrayList<>();

    public static SchemeRightFragment newInstance(List<FSchemeSceneListEntity> param)
    {
        SchemeRightFragment fragment = new SchemeRightFragment();
        fragment.scenelist = param;
        if (param.size() > 0)
        {
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // The handler is created before any request can be made, so callbacks have somewhere to
        // go.
        context = getContext();
        rootView = inflater.inflate(R.layout.fragment_scheme_right, container, false);
        initHandler();
        recycleview = (RecyclerView) rootView.findViewById(R.id.recycleview);
        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mAdapter = new SceneEntityAdapter(getContext());
        // set back fragment
        mAdapter.setCallback(this);
        // The grid has two columns; the span of each position is decided by
        // SectionedSpanSizeLookup, which is given both the adapter and the manager.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new SectionedSpanSizeLookup(mAdapter, manager));
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(mAdapter);

        // The list handed to newInstance is shown at once, before any request.
        mAdapter.setData(scenelist);
        notDataView = getLayoutInflater().inflate(R.layout.view_nodata, (ViewGroup) recycleview.getParent(), false);
        ((TextView) notDataView.findViewById(R.id.tvNodata)).setText("没有数据，点击刷新重试");
        // Tapping the empty-state view reloads from page 1 in refresh mode.
        notDataView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                isRefresh = true;
                CURRENT_PAGE = 1;
                getList();
            }
        });

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // A pull refresh reloads this grid and also posts 18 to SchemeLeftFragment, whose
                // handler then calls its own getList.
                isRefresh = true;
                CURRENT_PAGE = 1;
                getList();
                SchemeLeftFragment.sendHandlerMessage(18, null);
            }
        });
        return rootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible)
    {
        super.onFragmentVisibleChange(isVisible);
        LogUtil.log("=SchemeRightFragment==isVisible=" + isVisible);

    }

    private void getList()
    {
        // The stored machine_type, or an empty string if none was saved, is passed to the scene
        // request.
        String pa_set_machine_type = MySharedPreferences.getIns().getString("machine_type", "");
        showProgressDialog("方案读取中...");
        MyRequestUtil.getIns().reqSchemeSceneList(pa_set_machine_type, this);
    }


    /**
     * count is 0 for null, so a null list never reaches size(). In refresh mode an empty result
     * still replaces the grid, stops the spinner and posts 18 to SchemeActivity. Outside refresh
     * mode, 0 rows leave the current data and 5 rows replace it.
     */
    private void setData(List list)
    {
        int count = list == null ? 0 : list.size();
        if (isRefresh)
        {
            SchemeActivity.sendHandlerMessage(18, null);
            mAdapter.setData(list);
            swipeLayout.setRefreshing(false);
        }
        else
        {
            if (count > 0)
            {
                mAdapter.setData(list);
            }
        }
        if (CURRENT_PAGE >= PAGE_SIZE)
        {
        }
    }


    /**
     * Static and replaced on every onCreateView, with messages sent while it is null dropped. It
     * is built on the main thread, so its handleMessage runs there.
     */
    private static Handler handler = null;

    public static void sendHandlerMessage(int type, Object object)
    {
        if (handler == null)
        {
            return;
        }
        else
        {
            Message info = handler.obtainMessage(type, object);

            handler.sendMessage(info);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler()
    {
        handler = new Handler()
        {
            public void handleMessage(android.os.Message msg)
            {
                switch (msg.what)
                {
                    case 10:
                        showProgressDialog(getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    // Failure and timeout also stop the pull-refresh spinner, so it does not keep
                    // spinning after an error.
                    case 11:
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        swipeLayout.setRefreshing(false);
                        break;
                    case 14:
                        if (DataHandle.getIns().getNetworkConnect())
                        {
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    case 13:
                        if (!DataHandle.getIns().getNetworkConnect())
                        {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        swipeLayout.setRefreshing(false);
                        break;
                    case 1102:
                        dismissProgressDialog();
                        if (isSuccessCodeNomal())
                        {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                            SocialListActivity.sendHandlerMessage(6, null);
                        }
                        else
                        {
                            getCodeAnother(getContext());// 去处理code
                        }
                        break;
                    case 10006:
                        dismissProgressDialog();
                        if (isSuccessCodeNomal())
                        {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                        }
                        else
                        {
                            getCodeAnother(getContext());// 去处理code
                        }
                        break;
                    // scenelist is pointed at FDataHandle's list for this load. Any exception from
                    // the code check or from setData is routed to getCodeAnother, like a
                    // non-success code.
                    case 14005:
                        scenelist.clear();
                        scenelist = FDataHandle.getIns().getSchemeScenelist();
                        try
                        {
                            if (isSuccessCodeNomal())//成功了
                            {
                                setData(scenelist);
                                swipeLayout.setRefreshing(false);
                            }
                            else
                            {
                                getCodeAnother(getContext());// 去处理code
                            }
                        }
                        catch (Exception e)
                        {
                            getCodeAnother(getContext());// 去处理code
                        }
                        // Closing the dialog and stopping the spinner here covers the success,
                        // error and exception paths alike.
                        dismissProgressDialog();
                        swipeLayout.setRefreshing(false);
                        break;
                }

                super.handleMessage(msg);
            }


        };
    }

    /**
     * Same mapping as SchemeLeftFragment: success posts the request type, failure 11, timeout 12
     * and sendReq 10.
     */
    @Override
    public void onReqSuc(int mType)
    {
        sendHandlerMessage(mType, null);
    }

    @Override
    public void onReqFail(int mType)
    {
        sendHandlerMessage(11, mType);
    }

    @Override
    public void onTimeOut()
    {
        sendHandlerMessage(12, null);
    }

    @Override
    public void sendReq()
    {
        sendHandlerMessage(10, null);
    }


    /**
     * Called by SceneEntityAdapter; position indexes entity.getList(), not the grid. Locked items
     * (is_lock "1") only toast their lock message. Others log an analytics event and open
     * SchemeDetailGroupActivity with the item's rcn_id.
     */
    @Override
    public void sceneItemOnClick(FSchemeSceneListEntity entity, int position)
    {
        if ("1".equals(entity.getList().get(position).getIs_lock()))
        {
            LayoutUtil.toast(entity.getList().get(position).getLock_message());
        }
        else
        {
            MobclickAgent.onEvent(getContext() , "4_scheme_schemecilck");
            intent = new Intent(getContext(), SchemeDetailGroupActivity.class);
            intent.putExtra("rcn_id", entity.getList().get(position).getRcn_id());
            startActivity(intent);
        }
    }
}
