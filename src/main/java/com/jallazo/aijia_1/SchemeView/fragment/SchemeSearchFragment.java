/*
 * Shows a search box and a set of keyword labels, and opens HomeSearchListActivity with SearchType
 * "2" when the search button or a label is tapped. onCreateView installs a message handler, wires
 * the button and asks MyRequestUtil for the keyword list, passing this fragment as the listener.
 * The request callbacks onReqSuc, onReqFail, onTimeOut and sendReq only post codes to the static
 * handler, and handleMessage does the UI work for each code. When the keyword-list case succeeds,
 * the list is read from FDataHandle and turned into labels by initFlowData. onDestroyView drops
 * pending messages and detaches the static handler if it still belongs to this instance.
 */
package com.jallazo.aijia_1.SchemeView.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnebex.aijialibrary.tag.LabelsView;
import com.zalnebex.aijialibrary.tag.TestBean;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FKeyWordSearchEntity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.find.SocialListActivity;
import com.jallazo.aijia_1.fragment.BaseFragment;
import com.jallazo.aijia_1.home.HomeSearchListActivity;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SchemeSearchFragment extends BaseFragment {
    /**
     * Shared by the search button and the label listener; each tap overwrites it before starting
     * the activity.
     */
    Intent intent;
    /**
     * Static so sendHandlerMessage can reach whichever instance last ran initHandler; while it is
     * null, posted messages are dropped.
     */
    private static Handler handler;
    /**
     * This instance's own handler, kept so onDestroyView can check whether the static field still
     * points at it before clearing it.
     */
    private Handler ownHandler;
    private LabelsView labelsView;
    private List<FKeyWordSearchEntity>mDatas;
    RelativeLayout rlparent;
    public static SchemeSearchFragment newInstance() {
        SchemeSearchFragment fragment = new SchemeSearchFragment();
        return fragment;
    }

    public SchemeSearchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_scheme_search, container, false);
        // Must run before the keyword request at the end of this method, so that a result
        // delivered through onReqSuc finds a handler instead of being dropped.
        initHandler();
        labelsView = (LabelsView) rootView.findViewById(R.id.labelview);
        rlparent = (RelativeLayout) rootView.findViewById(R.id.rlparent);
        TextView tv_search=(TextView)rootView.findViewById(R.id.tv_search);
        final EditText etSearch=(EditText)rootView.findViewById(R.id.etSearch);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimmed, so input made only of spaces counts as empty and shows the prompt toast
                // instead of starting a search.
                String searchText=etSearch.getText().toString().trim();
                if (!searchText.equals("")){
                    intent=new Intent(getContext(),HomeSearchListActivity.class);
                    // Free-text search sends only the name; a label tap also sends ksh_id and
                    // ksh_platform.
                    intent.putExtra("SearchType","2");
                    intent.putExtra("ksh_name",searchText);
                    startActivity(intent);
                }else   {
                    LayoutUtil.toast("请输入关键字哦");
                }
            }
        });

          /*通用关键字接口*/

          MyRequestUtil.getIns().reqKeyWordSearchList("2",this);
        return rootView;
    }
    /**
     * Builds one TestBean per entity in list order, with i+1 as the second argument, so the first
     * entity gets 1; an empty list gives no labels. testList is final and captured by the click
     * listener, so taps index into the same list the labels were built from.
     */
    public void initFlowData(List<FKeyWordSearchEntity>mlist) {
        final ArrayList<TestBean> testList = new ArrayList<>();
        for (int i=0;i<mlist.size();i++){
            testList.add(new TestBean(mlist.get(i).getKsh_name(), i+1,mlist.get(i).getKsh_id(),mlist.get(i).getKsh_platform()));
        }

        labelsView.setLabels(testList, new LabelsView.LabelTextProvider<TestBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TestBean data) {
                return data.getName();
            }
        });
        // position indexes testList, so label order must match testList order; tapping the third
        // label (position 2) sends the third entity's id, platform and name.
        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                MobclickAgent.onEvent(getContext(), "4_search_tagclick");
                intent=new Intent(getContext(),HomeSearchListActivity.class);
                intent.putExtra("SearchType","2");
                intent.putExtra("ksh_id",testList.get(position).getIds());
                intent.putExtra("ksh_platform",testList.get(position).getKsh_platform());
                intent.putExtra("ksh_name",testList.get(position).getName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        LogUtil.log("=SchemeSearchFragment==isVisible="+isVisible);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check makes a repeated call, or a call with no handler installed, do nothing.
        if (ownHandler != null) {
            // Passing null removes every pending callback and message, so queued request results
            // are not handled after the view is gone.
            ownHandler.removeCallbacksAndMessages(null);
            // The static field is cleared only if no newer instance has replaced it; clearing it
            // unconditionally would cut that instance off from its messages.
            if (handler == ownHandler) {
                handler = null;
            }
            ownHandler = null;
        }
    }

    /**
     * 用于其他Fragmemt向SchemeSearchFragment发送消息
     */
    public static void sendHandlerMessage(int what, Object obj) {
        if (null != handler) {
            // obtainMessage takes a pooled Message with what and obj set; the handler processes it
            // later on its own looper, not in the caller.
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }
    /**
     * 处理消息
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // A no-argument Handler binds to the looper of the thread running onCreateView; both
        // fields get the same object, so the static one points at the latest instance.
        handler = ownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // The toast is shown only when the flag changes from disconnected to
                    // connected; repeats while already connected do nothing.
                    case 13:
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    // Only flips the flag to disconnected, with no toast.
                    case 14:
                        if (DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    case 11:
                        //请求失败的结果
                        dismissProgressDialog();
                        // obj holds the failed request type from onReqFail but is not read; the
                        // text shown comes from DataHandle.
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        //请求超时的结果
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 10:
                        // Posted by sendReq when a request starts; the dialog is dismissed again
                        // in the fail, timeout, 10006 and 1102 cases.
                        showProgressDialog(getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 10006:
                        dismissProgressDialog();

                        // isSuccessCodeNomal is inherited; on success the server message is shown,
                        // otherwise getCodeAnother handles the other codes.
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                        } else {
                            getCodeAnother(getContext());
                        }
                        break;

                    case 1102:
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                            // On success this also posts code 6 to SocialListActivity's handler.
                            SocialListActivity.sendHandlerMessage(6, null);
                        } else {
                            getCodeAnother(getContext());
                        }
                        break;
                    case 12002:
                        new ArrayList<>();
                        // An exception thrown by the success check falls back to getCodeAnother,
                        // the same as a non-success code.
                        try {
                            if (!isSuccessCodeNomal()){
                                getCodeAnother(getContext());
                            }

                        }catch (Exception e){
                            getCodeAnother(getContext());
                        }
                        break;
                    case 14001://通用关键字接口
                        // On success the list comes from FDataHandle and is rebuilt as labels;
                        // this case leaves the progress dialog as it is.
                        if (StringUtil.isSuccessCodeNomal()){
                            mDatas=FDataHandle.getIns().getSysSearchlist();
                            initFlowData(mDatas);

                        }else {
                            getCodeAnother(getContext());
                        }
                        break;
                }
                // The base Handler is called after every code, including codes with no case.
                super.handleMessage(msg);
            }
        };
    }

    /////////////////////////////////////
    ///////////////网络请求相关////////////
    ////////////////////////////////////

    @Override
    public void onReqSuc(int type) {
        // The request type becomes the message code, so each request's success lands in the switch
        // case with the same number.
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // Every failure shares code 11, with the request type carried as obj.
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


}
