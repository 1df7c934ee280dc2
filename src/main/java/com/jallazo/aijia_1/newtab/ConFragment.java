/*
 * Hosts a screen inflated from fragment_con and turns request callbacks into feedback shown on the
 * main thread. Each onCreateView builds a new Handler and stores it in a static field, so
 * sendHandlerMessage reaches the handler of the most recently created view, and any message sent
 * before the first onCreateView is dropped. The request callbacks sendReq, onReqSuc, onReqFail and
 * onTimeOut only post a message code. handleMessage then picks a progress dialog, toast or network
 * flag update for that code. The host context must implement OnFragmentInteractionListener, which
 * onAttach enforces.
 */
package com.jallazo.aijia_1.newtab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.fragment.BaseFragment;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;

import java.util.ArrayList;

/**
 * Activities that contain this fragment must implement the
 * {@link ConFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class ConFragment extends BaseFragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is not
     * attached.
     */
    private OnFragmentInteractionListener mListener;

    public ConFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The Handler is created on the thread running onCreateView and binds to its looper, the
        // main thread here, so handleMessage can safely show dialogs and toasts.
        initHandler();
        return inflater.inflate(R.layout.fragment_con, container, false);
    }

    /**
     * Forwards the uri to the host, and does nothing while detached because mListener is then
     * null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException when the host lacks the interface, so later calls through
        // mListener need no type check.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs the visibility change; nothing is loaded or refreshed here.
        LogUtil.log("=ConFragment=setUserVisibleHint==" + isVisibleToUser);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Static, so it is shared by all instances and replaced on each onCreateView; it stays null
     * until the first view is created.
     */
    private static Handler handler;

    /**
     * Posts msgWhat with obj to the shared handler, or silently drops the message when no handler
     * exists yet. For example, sendHandlerMessage(12, null) later runs the timeout branch on the
     * main thread.
     */
    public static void sendHandlerMessage(int msgWhat, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(msgWhat, obj);
            handler.sendMessage(info);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Codes with no case here cause no action beyond super.handleMessage.
                switch (msg.what) {
                    case 10:
                        showProgressDialog(getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    // On failure the toast text comes from DataHandle's current message, not from
                    // msg.obj.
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
                    case 13:// 网络已连接
                        // Checking the flag first means the toast shows once per change to
                        // connected, not once for every repeated connected message.
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14:// 失去网络连接
                        // Only a change from connected to disconnected updates the flag; repeats
                        // do nothing.
                        if (DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    case 501:
                        // The progress dialog is dismissed either way, and getCodeAnother runs
                        // only when isSuccessCodeNomal() returns false.
                        if (!isSuccessCodeNomal()) {
                            getCodeAnother(getContext());
                        }
                        dismissProgressDialog();
                        break;
                    case 10006:
                        // Here the dialog is dismissed first, and on success the message held in
                        // DataHandle is toasted instead of calling getCodeAnother.
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                        } else {
                            getCodeAnother(getContext());
                        }
                        break;
                    case 12002:
                        new ArrayList<>();
                        // Any exception inside the try, including one thrown by getCodeAnother
                        // itself, leads to a getCodeAnother call in the catch, and the dialog is
                        // still dismissed afterwards.
                        try {
                            if (!isSuccessCodeNomal()) {
                                getCodeAnother(getContext());
                            }
                        } catch (Exception e) {
                            getCodeAnother(getContext());
                        }
                        dismissProgressDialog();
                        break;
                    case 14046:
                        if (!isSuccessCodeNomal()) {
                            getCodeAnother(getContext());
                        }
                        dismissProgressDialog();
                        break;
                }

                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onReqSuc(int type) {
        // Success uses the request type itself as the message code, so only types with a case in
        // handleMessage change the UI.
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // All failures share code 11, with the request type attached as the message object.
        sendHandlerMessage(11, type);
    }

    @Override
    public void onTimeOut() {
        sendHandlerMessage(12, null);
    }

    @Override
    public void sendReq() {
        // Called when a request starts; code 10 shows the progress dialog with the sending text.
        sendHandlerMessage(10, null);
    }
}
