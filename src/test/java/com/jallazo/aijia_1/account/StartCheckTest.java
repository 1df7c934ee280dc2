/*
 * Checks, under Robolectric, what the main screen does at start with the device report and the
 * version check, and what the settings screen does with its own version check, each against a
 * Server the test starts. setUp only resets the install and clears the first-open flag, so every
 * test assigns server on its first line, before tearDown stops it. Dialog assertions go through
 * updateDialog, which keeps the latest alert dialog only when its title is 版本更新.
 */
package com.jallazo.aijia_1.account;

import static com.jallazo.aijia_1.account.Screen.tap;
import static com.jallazo.aijia_1.account.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.google.gson.JsonObject;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.mine.old.MineSetActivity;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.util.DeviceInfoUtil;
import com.jallazo.aijia_1.util.SharedData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** What the main screen sends at start: the device report and the version check, and the version check of the settings. */
@RunWith(RobolectricTestRunner.class)
public class StartCheckTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
        // Cleared after freshInstall, so each test starts with the flag false whatever
        // freshInstall left in it.
        SharedData.setFristOpenApp(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The update dialog, if it is the last dialog shown (the progress dialog is one too). */
    private static AlertDialog updateDialog() {
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null both when no alert dialog was shown and when the latest one has another
        // title, such as the progress dialog. String.valueOf turns a missing title into "null",
        // which never equals the update title.
        return latest != null && "版本更新".equals(String.valueOf(shadowOf(latest).getTitle())) ? latest : null;
    }

    @Test
    public void startReportsTheDeviceOfTheUserAndSaysNothingOfTheSameVersion() throws Exception {
        server = AppDriver.startServer();
        AppDriver.logIn("13800000001", "123456");
        AppDriver.startMain();
        // The condition needs both the appDevices row for usr_id 1 and a stored update answer, so
        // the checks below run only after both answers are back. settle then lets the screen act
        // on the update answer before the dialog check.
        AppDriver.waitFor(() -> !Screen.rows(server, "appDevices", "usr_id", "1").isEmpty() && DataHandle.getIns().getUpdate() != null);
        Screen.settle();
        List<JsonObject> devices = Screen.rows(server, "appDevices", "usr_id", "1");
        // The stored row must carry the same device code that DeviceInfoUtil reports on this
        // device.
        assertEquals(DeviceInfoUtil.getDeviceId(), devices.get(0).get("ude_device_code").getAsString());
        // The server's version equals the app's, so no update dialog may appear.
        assertNull(updateDialog());
    }

    @Test
    public void newerVersionAsksToUpdateAtStart() throws Exception {
        // Seeding avn_version as 2.0 makes the server's version newer than the app's; this test
        // does no login.
        server = Screen.startServerWith("appVersion", "avn_version", "2.0");
        AppDriver.startMain();
        AppDriver.waitFor(() -> updateDialog() != null);
        AlertDialog ask = updateDialog();
        assertEquals("发现新版本 2.0，是否立即更新？", shadowOf(ask).getMessage().toString());
        // A cancelable dialog means the user may decline, unlike the forced case below.
        assertTrue(shadowOf(ask).isCancelable());
    }

    @Test
    public void versionBelowTheMinimumForcesTheUpdateFromTheSettings() throws Exception {
        // Latest 2.0 with minimum 1.5 puts the installed version below the minimum, so the check
        // started from settings must force the update.
        server = Screen.startServerWith("appVersion", "avn_version", "2.0", "avn_version_min", "1.5");
        MineSetActivity set = SettingsTest.openSettings();
        tap(set, R.id.checkverView);
        AppDriver.waitFor(() -> updateDialog() != null);
        assertFalse(shadowOf(updateDialog()).isCancelable());
        // A settings screen opened again afterwards shows the new-version label 有新的版本.
        assertEquals("有新的版本", text(SettingsTest.openSettings(), R.id.txtVersion));
    }
}
