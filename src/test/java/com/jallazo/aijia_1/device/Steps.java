package com.jallazo.aijia_1.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.mine.MyDeviceActivity;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.newtab.MineFragment;
import com.jallazo.aijia_1.server.Server;
import com.zalnebex.aijialibrary.ItemGroup;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/** Shared steps of the device tests: the start, the phone, the tabs, and asking the server what it holds for the logged-in user. */
final class Steps {

    static final String NAME = "YYL_MF", MAC = "C4:7F:51:00:56:78";

    private Steps() {
    }

    /** A fresh install with the server up and the user logged in. */
    static Server start() throws Exception {
        AppDriver.freshInstall();
        Server server = AppDriver.startServer();
        AppDriver.logIn("13800000001", "123456");
        return server;
    }

    /** The phone as the device screens need it: Bluetooth LE, location on and allowed. */
    static void phoneReady() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Lets the app's time run, 100 ms a step, until done holds (15 s of waiting at most): for the screens' delayed steps. */
    static void until(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
            AppDriver.idle(100);
        }
    }

    /** My devices, opened from the mine tab. */
    static MyDeviceActivity myDevices() {
        return myDevices(AppDriver.startMain());
    }

    static MyDeviceActivity myDevices(MainTabActivity main) {
        tab(main, MineFragment.class).getView().findViewById(R.id.item_mydevice).performClick();
        return AppDriver.follow(main, MyDeviceActivity.class);
    }

    static <T extends Fragment> T tab(MainTabActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    /** The data of the server's reply to the biz, sent as the logged-in user. */
    static JsonObject ask(Server server, String biz, String data) throws Exception {
        UserInfo u = DataHandle.getIns().getUserInfo();
        String params = "{\"data\":" + data + ",\"biz\":\"com.ygwl.api.v1." + biz + "\"}";
        byte[] body = ("params=" + URLEncoder.encode(params, "UTF-8") + "&uid=" + u.getCouponCode() + "&ses_id=" + u.getToken()).getBytes(StandardCharsets.UTF_8);
        HttpURLConnection c = (HttpURLConnection) new URL(server.url()).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!reply.get("code").getAsString().equals("1")) {
            throw new AssertionError(biz + ": " + reply);
        }
        return reply.getAsJsonObject("data");
    }

    /** Binds the device to the logged-in user on the server, as a bind from another screen left it. */
    static void bind(Server server, String mac) throws Exception {
        ask(server, "machine.bindByUser", "{\"umr_machine_code\":\"" + mac + "\",\"umr_name\":\"小林的时光机\"}");
    }

    /** The devices the server holds bound to the logged-in user. */
    static JsonArray devices(Server server) throws Exception {
        return ask(server, "machine.listByUser", "{}").getAsJsonArray("items");
    }

    static String itemText(Activity screen, int id) {
        return ((ItemGroup) screen.findViewById(id)).getText();
    }
}
