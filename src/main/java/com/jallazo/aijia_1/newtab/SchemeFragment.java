/*
 * Shows a tabbed pager of scheme pages whose tabs depend on a scene list loaded from the server.
 * Each time the fragment becomes visible, setUserVisibleHint checks the stored machine type and
 * the shared reload flag, and may call initdata to show a progress dialog and request the list.
 * Request callbacks pass through the static sendHandlerMessage onto the handler made in
 * initHandler. On code 14005 that handler rebuilds the pages, titles and adapter; other codes show
 * toasts or close the dialog. onCreateView must run before any message is handled, and
 * onDestroyView detaches the handler before unbinding views.
 */
package com.jallazo.aijia_1.newtab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.fragment.SchemeLeftFragment;
import com.jallazo.aijia_1.SchemeView.fragment.SchemeRightFragment;
import com.jallazo.aijia_1.SchemeView.fragment.SchemeSearchFragment;
import com.jallazo.aijia_1.bean.FSchemeSceneListEntity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.fragment.BaseFragment;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 方案
 */

public class SchemeFragment extends BaseFragment {
    /**
     * Static, so every instance shares it. It starts true so the first visible call loads data,
     * and it is reset to false each time a load starts. Message 18 sets it while no view exists.
     */
    static boolean RefreshAll = true;

    /**
     * Tab titles, indexed by position in getPageTitle, so after each load they must have the same
     * length as mFragments.
     */
    private String[] mTitles;
    private MyPagerAdapter mAdapter;
    Unbinder unbinder;

    /**
     * Pages shown by the pager; cleared and refilled on every 14005 result.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.tl_tabs)
    SlidingTabLayout tlTabs;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;
    Context context;

    private boolean isLogin = false;
    /**
     * Machine type the last load was made for; starting as "" means any other stored value
     * triggers a reload on the first visible call.
     */
    private String machine_type = "";
    /**
     * Set from FDataHandle on each 14005 result; null or empty selects the two-tab layout.
     */
    private List<FSchemeSceneListEntity> scenelist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scheme, container, false);
        // Views are bound before initHandler and init run, since the handler and init both use
        // vpFragment.
        unbinder = ButterKnife.bind(this, rootView);
        context = getContext();
        // Registering this view's handler first lets request callbacks reach this instance from
        // now on.
        initHandler();
        init();
        return rootView;
    }

    private void init() {

        vpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * pos must be a valid page index, 0 to 2 with scenes or 0 to 1 without; otherwise get throws
     * IndexOutOfBoundsException.
     */
    public void setResume(int pos) {
        mFragments.get(pos).setUserVisibleHint(true);
    }


    /**
     * The result comes back through onReqSuc with the request code, for example 14005, which the
     * handler uses to build the tabs.
     */
    private void initdata() {
        showProgressDialog("加载中");
        MyRequestUtil.getIns().reqSchemeSceneList(machine_type, this);
    }


    /**
     * Reads mFragments and mTitles from the outer fragment at call time, so both must be filled
     * before setAdapter is called.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Static, so only the handler of the most recently created view receives messages. It is
     * cleared when that view is destroyed.
     */
    private static Handler handler;
    /**
     * Holds this instance's handler so onDestroyView can clear its messages and null the static
     * field only while it still points here, leaving a newer view's handler untouched.
     */
    private Handler ownHandler;

    /**
     * Moves request callbacks onto the handler's thread. While no view has a handler, messages
     * are dropped, except that 18 still marks a reload. obj may be null.
     */
    public static void sendHandlerMessage(int what, Object obj) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what, obj);
            handler.sendMessage(msg);
        } else if (what == 18) {
            // With no view to handle it, the reload flag is still set for the next view.
            RefreshAll = true;
        }

    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = ownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 14005:
                        if (isSuccessCodeNomal()) {
                            scenelist = FDataHandle.getIns().getSchemeScenelist();
                            // a reload rebuilds the tabs, so drop the pages of the previous load
                            mFragments.clear();
                            // With, say, four scenes there are three tabs (base, scenes, search);
                            // the view opens on the middle tab, index 1, and an offscreen limit of
                            // 3 keeps every page alive.
                            if (scenelist != null && scenelist.size() > 0) {
                                mTitles = new String[3];
                                mTitles[0] = FDataHandle.getIns().getBaseBarname();
                                mTitles[1] = FDataHandle.getIns().getSceneBarname();
                                mTitles[2] = "方案搜索";
                                mFragments.add(SchemeLeftFragment.newInstance());
                                mFragments.add(SchemeRightFragment.newInstance(scenelist));
                                mFragments.add(SchemeSearchFragment.newInstance());
                                // A new adapter on the activity's fragment manager is built for
                                // every load, replacing the previous one.
                                mAdapter = new MyPagerAdapter(getActivity().getSupportFragmentManager());
                                vpFragment.setAdapter(mAdapter);
                                tlTabs.setViewPager(vpFragment);
                                vpFragment.setOffscreenPageLimit(3);
                                vpFragment.setCurrentItem(1);
                            } else {
                                // With no scenes there are two tabs (base and search), and the
                                // view opens on index 0.
                                mTitles = new String[2];
                                mTitles[0] = FDataHandle.getIns().getBaseBarname();
                                mTitles[1] = "方案搜索";
                                mFragments.add(SchemeLeftFragment.newInstance());
                                mFragments.add(SchemeSearchFragment.newInstance());
                                mAdapter = new MyPagerAdapter(getActivity().getSupportFragmentManager());
                                vpFragment.setAdapter(mAdapter);
                                tlTabs.setViewPager(vpFragment);
                                vpFragment.setOffscreenPageLimit(2);
                                vpFragment.setCurrentItem(0);
                            }
                        } else {
                            // A non-success code is passed to the base class handler.
                            getCodeAnother(getContext());
                        }
                        // The dialog opened by initdata is closed on both the success and error
                        // paths.
                        dismissProgressDialog();
                        break;
                    case 10006:
                        dismissProgressDialog();
                        // On success the server message is shown as a toast.
                        if (isSuccessCodeNomal()) {
                            LayoutUtil.toast(DataHandle.getIns().getMsg());
                        } else {
                            getCodeAnother(getContext());
                        }
                        break;

                    case 14046:
                        // Only a non-success code needs handling here; success just closes the
                        // dialog.
                        if (!isSuccessCodeNomal()) {
                            getCodeAnother(getContext());
                        }
                        dismissProgressDialog();
                        break;

                    case 18:
                        // A reload request posted through sendHandlerMessage while a view exists.
                        initdata();
                        break;
                    case 10:
                        // Sent by sendReq when a request starts.
                        showProgressDialog(getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    case 11:
                        // The failed code travels in obj, but the toast shows the message held by
                        // DataHandle.
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg());
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;

                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 13:
                        // The toast appears only when the shared flag changes from false to true,
                        // so repeated 13s show one toast; a 14 resets it so the next 13 shows one
                        // again.
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14:
                        if (DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onReqSuc(int code) {
        // The request code becomes the message's what, which is the value the handler switches on.
        sendHandlerMessage(code, null);
    }

    @Override
    public void onReqFail(int code) {
        // The failing request's code is carried as obj under what 11.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.log("=SchemeFragment=setUserVisibleHint==" + isVisibleToUser);
        if (isVisibleToUser) {
            try {
                // For example, a cached "" and a stored "X" differ, so machine_type becomes "X"
                // and a reload is flagged.
                if (machine_type != null && !machine_type.equals(getMspstring("machine_type"))) {
                    machine_type = getMspstring("machine_type");
                    RefreshAll = true;
                }
                isLogin = MySharedPreferences.getIns().getBoolean("isLogin_", false);
                tlTabs.setBackgroundColor(MySkin.getMainBannerColor(context));
                vpFragment.setBackgroundResource(getBackResource());
            } catch (Exception e) {
            }
            if (RefreshAll) {
                // The flag is cleared after the request starts, so later visible calls reload only
                // after a machine-type change or a message 18.
                initdata();
                RefreshAll = false;
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (ownHandler != null) {
            // Drops queued messages so none run against views that are about to be unbound.
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler)
                handler = null;
        }
        unbinder.unbind();
    }

}
