/*
 * Base class for the app's fragments. onCreate caches the host activity, its context and
 * resources, and a log tag. Helpers manage one reusable progress dialog, read and write shared
 * preferences, and test the server result code held in DataHandle. Code "1000" or a missing login
 * opens LoginMixActivity. setUserVisibleHint and onViewCreated together drive
 * onFragmentVisibleChange, but hint changes are ignored until rootView is set. onCreate must run
 * before any helper that uses resources or activity.
 */
package com.jallazo.aijia_1.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.login.LoginMixActivity;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.List;

public abstract class BaseFragment extends Fragment implements ResponseCallback {

    protected String TAG;

    private ProgressDialog progressDialog;

    protected Context baseContext;
    protected View rootView;

    protected BaseActivity activity;
    private Resources resources;

    /**
     * Fragment是否已经可见，默认false
     */
    private boolean isFragmentVisible;
    /**
     * 是否已经 onCreateView 过，默认false
     */
    private boolean hasCreateView;

    /**
     * Six drawable ids; getBackResource only ever picks among the first three.
     */
    private int[] skinResources = {R.drawable.bg_grays, R.drawable.ic_pinkbankroce, R.drawable.ic_blueback5, R.drawable.ic_pinkback1, R.drawable.login_bg_skyblue, R.drawable.login_bg};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flags are reset on every onCreate, so a recreated fragment starts out as not visible and
        // not created.
        initVariable();
        baseContext = getActivity();
        resources = baseContext.getResources();
        TAG = getClass().getSimpleName();
        // The host is cast to BaseActivity, so a host of any other type throws ClassCastException
        // here.
        activity = (BaseActivity) getActivity();
    }

    /**
     * 跳转Activity
     *
     * @param tarActivity
     */
    protected void intent2Activity(Class<? extends Activity> tarActivity) {
        Intent intent = new Intent(activity, tarActivity);
        startActivity(intent);
    }

    protected void showToast(String msg) {

    }

    public void showToast() {
        Toast.makeText(getContext(), getString(R.string.not_connect), Toast.LENGTH_SHORT).show();
    }

    protected void showLog(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * A call while the dialog is showing leaves it showing and returns without changing the
     * message. A String is used as the message and an Integer as a string resource id; any other
     * type keeps the previous message. Exceptions are swallowed.
     */
    public void showProgressDialog(Object msg) {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getContext());
            } else if (progressDialog.isShowing()) {
                return;
            }
            if (msg instanceof String) {
                progressDialog.setMessage((String) msg);
            } else if (msg instanceof Integer) {
                progressDialog.setMessage(getString((Integer) msg));
            }
            progressDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Follows the same reuse rule as the overload above but keeps whatever message the dialog
     * already has.
     */
    public void showProgressDialog() {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getContext());
            } else if (progressDialog.isShowing()) {
                return;
            }
            progressDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden; exceptions are
     * swallowed.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }catch (Exception e){

        }
    }

    /**
     * Success means the code stored in DataHandle equals exactly "1". A null code gives false, and
     * so do "01" and " 1".
     */
    public static boolean isSuccessCodeNomal() {
        String code = DataHandle.getIns().getCode();
        if (code == null) {
            return false;
        } else {
            if (code.equals("1"))
                return true;
            else {
                return false;
            }
        }
    }
    /**
     * Applies the same exact "1" test to a code passed in instead of one read from DataHandle.
     */
    public static boolean isSuccessCode(String code) {
        if (code == null) {
            return false;
        } else {
            if (code.equals("1"))
                return true;
            else {
                return false;
            }
        }
    }

    /**
     * 统一获取存储值
     *
     * @param msg
     * @return
     */
    public String getMspstring(String msg) {
        // Passes "" as the default, so an absent key and a stored empty value look the same.
        return MySharedPreferences.getIns().getString(msg, "");
    }

    /**
     * 存储stirng类型
     *
     * @param msg
     * @param val
     */
    public void putMspstring(String msg, String val) {
        MySharedPreferences.getIns().putString(msg, val);
    }

    public void putMspBoolean(String msg, boolean val) {
        MySharedPreferences.getIns().putBoolean(msg, val);
    }

    public boolean getMspBoolean(String msg) {
        // Passes false as the default, so an unset flag reads as false.
        return MySharedPreferences.getIns().getBoolean(msg, false);
    }

    /**
     * Handles a non-success reply. It dismisses the dialog and toasts the server message. For code
     * "1000" it also clears DataHandle and opens the login screen; "0" and other codes only get
     * the toast.
     */
    public void getCodeAnother(Context context) {
        dismissProgressDialog();
        String code = DataHandle.getIns().getCode();
        String msg = DataHandle.getIns().getMsg();
        LayoutUtil.toast(msg);
        if (!"0".equals(code)) {
            if ("1000".equals(code)) {
                DataHandle.getIns().clear();
                intent2Activity(LoginMixActivity.class);
            } else if ("1000".equals(code)) {
                intent2Activity(LoginMixActivity.class);

            } else if ("1001".equals(code)) {
            }
        }
    }

    /**
     * Same handling as the overload above, with the code and message passed in rather than read
     * from DataHandle.
     */
    public void getCodeAnother(String code,String msg, Context context) {
        dismissProgressDialog();
        LayoutUtil.toast(msg);
        if (!"0".equals(code)) {
            if ("1000".equals(code)) {
                DataHandle.getIns().clear();
                intent2Activity(LoginMixActivity.class);
            } else if ("1000".equals(code)) {
                intent2Activity(LoginMixActivity.class);

            } else if ("1001".equals(code)) {
            }


        }
    }

    /**
     * resources is set in onCreate, so these getters fail if called before it.
     */
    protected String getStringResouce(int stringResouce) {
        return resources.getString(stringResouce);
    }

    protected int getColorResouce(int colorResouce) {
        return resources.getColor(colorResouce);
    }

    protected Drawable getDrawableResouce(int drawableResouce) {
        return resources.getDrawable(drawableResouce);
    }

    protected boolean isEmpty(List list) {
        // Null and size zero both count as empty.
        return list == null || list.size() == 0;
    }

    protected boolean isEmpty(CharSequence charSequence) {
        return TextUtils.isEmpty(charSequence);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before rootView exists, hint changes fire no callback and leave both flags untouched.
        if (rootView == null) {
            return;
        }
        // Marks the view as created, so onViewCreated will not fire a second visible callback
        // after a hint already did.
        hasCreateView = true;
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        } else {
            // A hide callback only follows an earlier show, so repeated false hints give at most
            // one onFragmentVisibleChange(false).
            if (isFragmentVisible) {
                onFragmentVisibleChange(false);
                isFragmentVisible = false;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a fragment that is already visible when its view is created and that has had no
        // hint since rootView was set.
        if (!hasCreateView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
    }

    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }


    /**
     * Hook for subclasses; empty by default.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    public boolean checkIsLogin() {
        // Login is judged only by the isLogin_ preference flag. When it is false, the user is sent
        // to login and the caller gets false.
        if (!getMspBoolean("isLogin_")) {
            toLogin(getActivity());
            return false;
        }
        return true;
    }

    public void toLogin(final Activity context) {
        LayoutUtil.toast("请先登录");
        // The context argument is used only to build the Intent.
        Intent it = new Intent(context, LoginMixActivity.class);
        startActivity(it);
    }
    public int getBackResource() {

        // Theme 1 maps to index 0, 2 to 1 and 3 to 2. Any other id keeps index 0; for example,
        // theme 5 returns R.drawable.bg_grays.
        int pos = 0;
        if (getThemeId() == 1) {
            pos = 0;
        } else if (getThemeId() == 2) {
            pos = 1;
        } else if (getThemeId() == 3) {
            pos = 2;
        }
        return skinResources[pos];
    }
    public int getThemeId() {
        return MySkin.getSkinID(getContext());
    }

}
