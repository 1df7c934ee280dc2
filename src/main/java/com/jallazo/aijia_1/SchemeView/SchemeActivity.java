/*
 * Shows the scheme screen as three tabs, each backed by a fragment, and fills them once a
 * scene-list request answers. onCreate stores this instance's Handler in a static field, then
 * reads machine_type from preferences and sends the request with the activity as the
 * ResponseCallback. Each callback turns its event into a message code and posts it through the
 * static sendHandlerMessage, so all UI work runs in handleMessage on the main thread. Code 14005
 * builds the titles, fragments and adapter and binds them to the ViewPager and the tab strip,
 * while code 18 rebuilds only the titles. Back presses go through a two-press exit check.
 */
package com.jallazo.aijia_1.SchemeView;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.flyco.tablayout.SlidingTabLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.fragment.SchemeLeftFragment;
import com.jallazo.aijia_1.SchemeView.fragment.SchemeRightFragment;
import com.jallazo.aijia_1.SchemeView.fragment.SchemeSearchFragment;
import com.jallazo.aijia_1.bean.FSchemeSceneListEntity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_scheme)
public class SchemeActivity extends BaseActivity implements
        ResponseCallback {
    /**
     * Static so other classes can post into whichever instance is live through sendHandlerMessage;
     * while it is null, posted messages are dropped.
     */
    private static Handler handler;
    private Handler ownHandler;
    @ViewInject(R.id.vp_fragment)
    private ViewPager vpFragment;
    @ViewInject(R.id.tl_tabs)
    SlidingTabLayout tlTabs;
    /**
     * Page list read by MyPagerAdapter: position 0 is the base fragment, 1 the scene fragment
     * holding scenelist, and 2 the search fragment.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private boolean isLogin = false;
    private String machine_type = "";
    /**
     * Tab titles indexed by page position in getPageTitle, so there must be an entry for every
     * fragment in mFragments.
     */
    private String[] mTitles;
    private List<FSchemeSceneListEntity> scenelist = new ArrayList<FSchemeSceneListEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        exitActivity(this);
        initHandler();
        init();
    }

    private void init() {
        if (getIntent().getExtras() != null) {
        }
        initdata();
    }

    private void initdata() {
        showProgressDialog("加载中");
        // This runs from onCreate, before onResume, so machine_type is read from preferences here.
        machine_type = MySharedPreferences.getIns().getString(
                "machine_type", "");
        MyRequestUtil.getIns().reqSchemeSceneList(machine_type, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume, so values written to preferences since the last read are
        // picked up; the tab and pager backgrounds are also reapplied from the current skin.
        machine_type = MySharedPreferences.getIns().getString(
                "machine_type", "");
        isLogin = MySharedPreferences.getIns().getBoolean(
                "isLogin_", false);
        tlTabs.setBackgroundColor(MySkin.getMainBannerColor(this));
        vpFragment.setBackgroundResource(getBackResource());
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points at this instance's handler, so a
        // newer instance that has already replaced it keeps receiving messages.
        if (handler == ownHandler) {
            handler = null;
        }
        if (ownHandler != null) {
            // Passing null removes every pending callback and message, so nothing already queued
            // is handled once the activity is gone.
            ownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Takes a Message from the handler's pool and queues it, so callers on any thread have their
     * event handled on the thread that created the handler.
     */
    public static void sendHandlerMessage(int what, Object obj) {
        if (null != handler) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // The no-argument Handler binds to the looper of the thread that creates it, here the main
        // thread from onCreate, so every case below may touch views.
        handler = ownHandler = new Handler() {
            public void handleMessage(final android.os.Message msg) {
                switch (msg.what) {
                    case 10:
                        if (!isFinishing())
                            showProgressDialog(getString(R.string.sendpost));
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;

                    case 11:
                        dismissProgressDialog();
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;

                    case 12:
                        dismissProgressDialog();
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
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    // tab names updated
                    case 18:
                        // The titles are rebuilt only when both names are non-empty; setViewPager
                        // is called again so the tab strip reads the new titles through
                        // getPageTitle.
                        if (!StringUtil.isStringEmpty(FDataHandle.getIns()
                                .getBaseBarname())
                                && !StringUtil.isStringEmpty(FDataHandle.getIns()
                                .getSceneBarname())) {
                            mTitles = new String[3];
                            mTitles[0] = FDataHandle.getIns().getBaseBarname();
                            mTitles[1] = FDataHandle.getIns().getSceneBarname();
                            mTitles[2] = "方案搜索";
                            tlTabs.setViewPager(vpFragment);

                        }
                        break;
                    // scene list loaded
                    case 14005:
                        // On success the three fragments are added and a new adapter is set. On
                        // any other result code, getCodeAnother handles it and no pages are
                        // created. Either way the progress dialog opened in initdata is dismissed.
                        if (isSuccessCodeNomal()) {
                            scenelist = FDataHandle.getIns().getSchemeScenelist();
                            mTitles = new String[3];
                            mTitles[0] = FDataHandle.getIns().getBaseBarname();
                            mTitles[1] = FDataHandle.getIns().getSceneBarname();
                            mTitles[2] = "方案搜索";
                            mFragments.add(SchemeLeftFragment.newInstance());
                            mFragments.add(SchemeRightFragment.newInstance(scenelist));
                            mFragments.add(SchemeSearchFragment.newInstance());
                            mAdapter = new MyPagerAdapter(getSupportFragmentManager());
                            vpFragment.setAdapter(mAdapter);
                            tlTabs.setViewPager(vpFragment);
                            // Position 1 makes the screen open on the scene tab built from
                            // scenelist.
                            vpFragment.setCurrentItem(1);
                        } else {
                            getCodeAnother(SchemeActivity.this);
                        }
                        dismissProgressDialog();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        };

    }

    @Override
    public void onReqSuc(int type) {
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // The failed request type goes along as obj, but case 11 only dismisses the progress
        // dialog.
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
    public void setSelBitmap(Bitmap bitmap) {

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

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
     * Window in milliseconds for the second back press; touchTime holds the time of the last press
     * that showed the hint.
     */
    long waitTime = 2000;
    long touchTime = 0;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        LogUtil.log("===onKeyDown=");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // Example: touchTime starts at 0, so the first press always shows the hint. After a
            // press at t=10000, a press at t=11500 (gap 1500, under 2000) calls exit(), while one
            // at t=12500 (gap 2500) shows the hint again and resets touchTime.
            if ((currentTime - touchTime) >= waitTime) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                touchTime = currentTime;
            } else {

                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


    @Override
    public void onBackPressed() {
        exit();
    }


}
