package com.jallazo.aijia_1.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jallazo.aijia_1.control.ControlsActivity;
import com.jallazo.aijia_1.login.LoginMixActivity;
import com.jallazo.aijia_1.login.NewLoginActivity;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.olds.ControlActivity;
import com.jallazo.aijia_1.util.DeviceUtil;

/**
 * Registered for android.net.conn.CONNECTIVITY_CHANGE by the login and control screens; tells
 * those screens and the main tab screen whether the network is available (message 13) or not (14).
 */
public class NetworkReceiver extends BroadcastReceiver {

    private static final int MSG_NETWORK_AVAILABLE = 13;
    private static final int MSG_NETWORK_UNAVAILABLE = 14;

    @Override
    public void onReceive(Context context, Intent intent) {
        int what = DeviceUtil.isNetworkConnected() ? MSG_NETWORK_AVAILABLE : MSG_NETWORK_UNAVAILABLE;
        MainTabActivity.sendHandlerMessage(what, null);
        LoginMixActivity.sendHandlerMessage(what, null);
        NewLoginActivity.sendHandlerMessage(what, null);
        ControlsActivity.sendHandlerMessage(what, null);
        ControlActivity.sendHandlerMessage(what, null);
    }
}
