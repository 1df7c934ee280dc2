/*
 * Runs one device scenario through the two older control activities, ControlCenterActivity and
 * ControlsActivity, against a Server and a DeviceStandIn installed under Rig's name and address
 * before each test. runScheme holds the shared order: start the link service, link, hand the
 * recipe in through the activity's static sendHandlerMessage with code 9011, then start, raise and
 * stop while the device's fields and the screen's texts are checked. Other tests cover a login
 * with no stored user or no phone number, runs started on the device itself, a mode table cleared
 * while a scheme is handled, and the Bluetooth enable request.
 */
package com.jallazo.aijia_1.control;

import static com.jallazo.aijia_1.control.Rig.tap;
import static com.jallazo.aijia_1.control.Rig.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.account.Screen;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.device.DeviceStandIn;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.service.ServiceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older control screens (ControlCenterActivity of the tab-host shell, ControlsActivity): the same device and scheme work. */
@RunWith(RobolectricTestRunner.class)
public class ControlScreensTest {
    private Server server;
    /**
     * Its public fields mode, running, level and remaining are read by the assertions and written
     * by tests that act on the device's side.
     */
    private DeviceStandIn device;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
        server = AppDriver.startServer();
        device = DeviceStandIn.install(Rig.NAME, Rig.MAC);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the link service as the shell does, hands the scheme in as it does for one started from its page, starts it, raises the level and stops it. */
    private void runScheme(Activity screen, Runnable handIn) {
        // The service is started before Rig.link, and the link exists before the scheme is handed
        // in, so the mode the scheme sets has a device to reach.
        ServiceUtils.startService(screen);
        Rig.link();
        handIn.run();
        // Three seconds of idle time let the handed-in scheme be handled; mode 2 and the name 关元
        // are what Rig.recipe carries.
        AppDriver.idle(3000);
        assertEquals(2, device.mode);
        assertEquals("关元", text(screen, R.id.tv_schemename));
        // The first tap on rl_middle starts the run and the later one stops it.
        tap(screen, R.id.rl_middle, 2000);
        assertTrue(device.running);
        Rig.assertShowsRemaining(screen, device);
        tap(screen, R.id.iv_add, 1000);
        // The device's level starts at 1, so one tap on iv_add must read 2 on screen.
        assertEquals("2", text(screen, R.id.tv_level));
        tap(screen, R.id.rl_middle, 1000);
        assertFalse(device.running);
        // After the stop the countdown reads 00:00.
        assertEquals("00:00", text(screen, R.id.tv_timeremain));
    }

    @Test
    public void controlCenterRunsTheHandedInSchemeOnTheDevice() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        ControlCenterActivity screen = Robolectric.buildActivity(ControlCenterActivity.class).setup().get();
        // The lambda runs inside runScheme, after the link exists, not when the activity is built.
        runScheme(screen, () -> ControlCenterActivity.sendHandlerMessage(9011, Rig.recipe().getExtras()));
    }

    @Test
    public void controlsScreenRunsTheHandedInSchemeOnTheDevice() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        ControlsActivity screen = Robolectric.buildActivity(ControlsActivity.class).setup().get();
        runScheme(screen, () -> ControlsActivity.sendHandlerMessage(9011, Rig.recipe().getExtras()));
    }

    @Test
    public void controlCenterReportsTheRunWithTheDevicesAddress() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        ControlCenterActivity screen = Robolectric.buildActivity(ControlCenterActivity.class).setup().get();
        runScheme(screen, () -> ControlCenterActivity.sendHandlerMessage(9011, Rig.recipe().getExtras()));
        // The run report must reach the server's recipeRuns table with rhy_machine_code equal to
        // the linked device's address.
        AppDriver.waitFor(() -> !Screen.rows(server, "recipeRuns", "rhy_machine_code", Rig.MAC).isEmpty());
    }

    @Test
    public void controlsScreenReportsTheRunWithTheDevicesAddress() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        ControlsActivity screen = Robolectric.buildActivity(ControlsActivity.class).setup().get();
        runScheme(screen, () -> ControlsActivity.sendHandlerMessage(9011, Rig.recipe().getExtras()));
        AppDriver.waitFor(() -> !Screen.rows(server, "recipeRuns", "rhy_machine_code", Rig.MAC).isEmpty());
    }

    @Test
    public void controlCenterOpensForALoginWithoutAStoredUser() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        // Clearing the stored user after the login leaves a logged-in state without a user object;
        // the screen must still build and show its title.
        DataHandle.getIns().setUserInfo(null);
        ControlCenterActivity screen = Robolectric.buildActivity(ControlCenterActivity.class).setup().get();
        assertEquals("控制器", text(screen, R.id.title));
    }

    @Test
    public void controlsScreenOpensForALoginWithoutAPhoneNumber() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        // The phone number is set to an empty string, not to null.
        DataHandle.getIns().getUserInfo().setTel("");
        ControlsActivity screen = Robolectric.buildActivity(ControlsActivity.class).setup().get();
        assertEquals("控制器", text(screen, R.id.title));
    }

    @Test
    public void controlsScreenFollowsARunStartedOnTheDeviceWithoutAScheme() {
        // No login and no scheme: the run is started from the device's side by setting running
        // directly.
        ControlsActivity screen = Robolectric.buildActivity(ControlsActivity.class).setup().get();
        ServiceUtils.startService(screen);
        Rig.link();
        device.running = true;
        AppDriver.idle(4000);
        Rig.assertShowsRemaining(screen, device);
    }

    @Test
    public void controlsScreenFollowsTheEndOfARunStartedOnTheDeviceWithoutAScheme() {
        ControlsActivity screen = Robolectric.buildActivity(ControlsActivity.class).setup().get();
        ServiceUtils.startService(screen);
        Rig.link();
        // With 5 seconds left, the loop idles until the device itself clears running; one more
        // second lets the screen take the last frame before the check for 00:00.
        device.remaining = 5;
        device.running = true;
        while (device.running) {
            AppDriver.idle(100);
        }
        AppDriver.idle(1000);
        assertEquals("00:00", text(screen, R.id.tv_timeremain));
    }

    @Test
    public void controlsScreenTakesASchemeWhileTheDevicesModeTableIsMissing() {
        ControlsActivity screen = Robolectric.buildActivity(ControlsActivity.class).setup().get();
        ServiceUtils.startService(screen);
        Rig.link();
        ControlsActivity.sendHandlerMessage(9011, Rig.recipe().getExtras());
        AppDriver.idle(1999);
        // Clearing the static modeBean between the two idle periods makes the scheme be handled
        // while the mode table is absent; the scheme name must still appear.
        ControlsActivity.modeBean = null;
        AppDriver.idle(1000);
        assertEquals("关元", text(screen, R.id.tv_schemename));
    }

    @Test
    public void controlsScreenAsksToTurnBluetoothOn() {
        // Bluetooth is disabled before the activity is built, so its creation finds the adapter
        // off and starts ACTION_REQUEST_ENABLE for a result.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ControlsActivity screen = Robolectric.buildActivity(ControlsActivity.class).setup().get();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }
}
