/*
 * Runs the old ControlActivity against a Bluetooth LE device set up by DeviceStandIn.install, with
 * the local server running and a user logged in. setUp clears static singletons and the
 * controller's static beans, so each test starts without a connection or parsed data left by an
 * earlier one. It also sets the version flag, declares Bluetooth LE support and builds
 * MainActivity before any controller opens. The control helper opens the controller for a store
 * and, while nothing is connected, picks the first device from the scan dialog. Tests then poll
 * with Old.until for the device state, server rows, toasts or dialogs they expect.
 */
package com.jallazo.aijia_1.old;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.MainActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.device.DeviceStandIn;
import com.jallazo.aijia_1.olds.ControlActivity;
import com.jallazo.aijia_1.parse.ParseManager;
import com.jallazo.aijia_1.parse.SendManager;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.service.ServiceUtils;
import com.jallazo.aijia_1.util.MySharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The old controller, run on the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ControlActivityTest {
    /**
     * The address the device is installed under; the upload test expects it back as the machine
     * code in the use log.
     */
    private static final String MAC = "C4:7F:51:00:56:79";
    private Server server;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
        // Reflection nulls every static field whose type is its own class, so each test gets new
        // instances of these singletons instead of those an earlier test left behind.
        for (Class<?> type : new Class<?>[] {LocalBroadcastManager.class, ParseManager.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // Clears the static listener and the controller's static beans in the same way.
        ServiceUtils.setListening(null);
        ControlActivity.bean = null;
        ControlActivity.modeBean = null;
        server = AppDriver.startServer();
        AppDriver.logIn("13800000001", "123456");
        // Passing the version check is true here; the too-old test sets this flag to false to get
        // the warning dialog instead.
        MySharedPreferences.getIns().putBoolean("version_", true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The controller opened with scheme 1 for that store; the first one picks the device from its scan, later ones find it connected. */
    private static ControlActivity control(int store) throws Exception {
        ControlActivity control = Robolectric.buildActivity(ControlActivity.class, new Intent().putExtra("schemeId", "1")
                .putExtra("modeName", "暖宫调理").putExtra("store", String.valueOf(store))).setup().get();
        // On the first call nothing is connected, so the controller scans and shows a list dialog;
        // the helper waits until an AlertDialog is showing and picks its first item. Later calls
        // in the same test find the device still connected and skip this.
        if (!ServiceUtils.isConnect()) {
            Old.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        }
        return control;
    }

    @Test
    public void aChosenSchemeRunsOnTheDeviceAfterTheUpgradeAndItsUseIsUploaded() throws Exception {
        DeviceStandIn device = DeviceStandIn.install("YYL_MF", MAC);
        device.remaining = 4;
        // After connecting, the controller rewrites this table to {1, 6, 7}: the third entry goes
        // from 20 to 7, while 1 and 6 are kept.
        device.prescriptions = new byte[] {1, 6, 20};
        ControlActivity control = control(1);
        Old.until(() -> control.findViewById(R.id.secondView).getVisibility() == View.VISIBLE);
        Old.until(() -> device.running);
        assertArrayEquals(new byte[] {1, 6, 7}, device.prescriptions);
        assertEquals("暖宫调理", ((TextView) control.findViewById(R.id.txtMode_detail)).getText().toString());
        // The use log reaches the server asynchronously, so the test waits for the first row
        // before checking user 1, scheme 1 and the device address.
        Old.until(() -> !Old.rows(server, "useLogs").isEmpty());
        JsonObject use = Old.rows(server, "useLogs").get(0);
        assertEquals("1", use.get("usr_id").getAsString());
        assertEquals("1", use.get("uul_scheme_id").getAsString());
        assertEquals(MAC, use.get("uul_machine_code").getAsString());
    }

    @Test
    public void eachStoreStartsTheDeviceOnThePrescriptionTheControlTabUsesForIt() throws Exception {
        DeviceStandIn device = DeviceStandIn.install("YYL_MF", MAC);
        for (int store = 1; store <= 3; store++) {
            ControlActivity control = control(store);
            // Worked through: store 1 gives slot 2, store 2 gives slot 1, store 3 gives slot 0.
            // Finishing each controller lets the next pass open a new one while the device stays
            // connected.
            int slot = 3 - store; // the control tab's store 1 is mode_3, store 2 mode_2, store 3 mode_1
            Old.until(() -> device.running && device.mode == slot);
            control.finish();
        }
    }

    @Test
    public void onAPhoneMarkedTooOldForBluetoothTheControllerSaysSo() {
        MySharedPreferences.getIns().putBoolean("version_", false);
        // No extras are needed; with the flag false the warning dialog appears as soon as the
        // controller is created.
        Robolectric.buildActivity(ControlActivity.class).setup();
        assertEquals("您的手机系统版本过低，无法使用控制器功能！", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void aDeviceThatNeverLinksIsGivenUpAfterTheConnectingWait() throws Exception {
        DeviceStandIn device = DeviceStandIn.install("YYL_MF", MAC);
        // An interceptor that does nothing means the GATT connection never reports back, so the
        // controller waits out its connecting time and toasts the failure.
        shadowOf(device.device).setGattConnectionInterceptor(gatt -> { });
        control(1);
        Old.until(() -> "链接失败，请重连！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theDeviceClockReachesTheControllerWithoutAFault() throws Exception {
        DeviceStandIn device = DeviceStandIn.install("YYL_MF", MAC);
        control(1);
        Old.until(() -> device.running);
        // Sends message 116 from SendManager once the device runs and idles a second; the test
        // passes as long as nothing throws while it is handled.
        ServiceUtils.sendData(SendManager.getSendMsg(116));
        AppDriver.idle(1000);
    }

    @Test
    public void aTableWithOnlyItsStore1PrescriptionWrongKeepsTheOthers() throws Exception {
        DeviceStandIn device = DeviceStandIn.install("YYL_MF", MAC);
        // Only index 2 differs from {1, 6, 7}, the entry store 1 uses by the mapping above; the
        // wait ends when it changes, and the other two must be kept.
        device.prescriptions = new byte[] {7, 6, 5};
        control(1);
        Old.until(() -> device.prescriptions[2] != 5);
        assertArrayEquals(new byte[] {1, 6, 7}, device.prescriptions);
    }

    @Test
    public void leavingTheControllerWhileItScansShowsNoDialogAfterwards() throws Exception {
        // The controller is torn down one second into its scan, and seven more seconds of idling
        // give any pending scan callback time to run; the latest dialog must still be the
        // searching one.
        DeviceStandIn.install("YYL_XX", MAC);
        ActivityController<ControlActivity> controller = Robolectric.buildActivity(ControlActivity.class,
                new Intent().putExtra("schemeId", "1").putExtra("store", "1")).setup();
        AppDriver.idle(1000);
        Dialog searching = ShadowDialog.getLatestDialog();
        controller.pause().stop().destroy();
        AppDriver.idle(7000);
        assertSame(searching, ShadowDialog.getLatestDialog());
    }
}
