/*
 * Robolectric tests of the device-connect flows, each driven through the real screens against a
 * local server. Every test begins with a fresh install, a started server, a logged-in user and a
 * phone with Bluetooth LE and location ready. DeviceStandIn.install puts a simulated device with a
 * given name and address within reach before or during a scan. Steps.until polls a condition while
 * letting app time run, because the screens scan, ask the server and connect in delayed steps.
 * Results are read from toasts, dialogs, ServiceUtils.isConnect and the server's list of devices
 * bound to the user.
 */
package com.jallazo.aijia_1.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.control.ConnectHelpActivity;
import com.jallazo.aijia_1.control.NewConnectDvcActivity;
import com.jallazo.aijia_1.control.ble.ConnectDvcActivity;
import com.jallazo.aijia_1.mine.MyDeviceActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Connecting the device: scan, check with the server, connect, bind; and what the screens do when that can't be done. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        // The server is kept so tearDown can stop it and the tests can ask it which devices are
        // bound.
        server = Steps.start();
        // Every test gets the LE feature and location permission, so a missing prerequisite can't
        // be the reason a scan is skipped; the Bluetooth-off test then overrides only the adapter
        // state.
        Steps.phoneReady();
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed, so each test's server is stopped.
        server.stop();
    }

    @Test
    public void bindingFromMyDevicesFindsConnectsAndBindsTheDevice() throws Exception {
        DeviceStandIn.install(Steps.NAME, Steps.MAC);
        MyDeviceActivity mine = Steps.myDevices();
        // "绑定设备" only appears once the list has loaded with no device bound, so the tap below
        // starts a bind and not something else.
        AppDriver.waitFor(() -> ((TextView) mine.findViewById(R.id.tv_bind)).getText().toString().equals("绑定设备"));
        mine.findViewById(R.id.tv_bth).performClick();
        NewConnectDvcActivity connect = AppDriver.follow(mine, NewConnectDvcActivity.class);
        // The connect screen finishes itself only after connecting and binding, so this waits for
        // the whole chain.
        Steps.until(connect::isFinishing);
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(ServiceUtils.isConnect());
        // The list reloads from the server after the bind, which is why the name takes a few polls
        // to appear.
        Steps.until(() -> Steps.itemText(mine, R.id.igName).equals("小林的时光机"));
        assertEquals(Steps.MAC, Steps.devices(server).get(0).getAsJsonObject().get("umr_machine_code").getAsString());
    }

    @Test
    public void aBoundDeviceNotFoundCanBeUnboundAndAnotherOneFound() throws Exception {
        Steps.bind(server, "D0:00:00:00:00:08");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        NewConnectDvcActivity connect = open(NewConnectDvcActivity.class);
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog notFound = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(notFound).getMessage().toString().startsWith("未搜索到 小林的时光机 设备"));
        assertEquals("搜索完毕   没有搜索到设备？点击重新搜索", text(connect, R.id.tv_binddvcstate));
        // Installed only now, so the retry started by the dialog's positive button finds a device
        // that was never bound.
        DeviceStandIn.install(Steps.NAME, Steps.MAC);
        notFound.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for a different dialog instance tells the retry's result apart from the
        // not-found dialog still showing.
        Steps.until(() -> ShadowDialog.getLatestDialog() != notFound && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("当前设备还未绑定"));
        assertTrue(ServiceUtils.isConnect());
        assertEquals(View.GONE, connect.findViewById(R.id.bindcard).getVisibility());
        // Steps.bind left one device on the server; zero here means the retry removed that
        // binding.
        assertEquals(0, Steps.devices(server).size());
    }

    @Test
    public void aDeviceBoundByAnotherUserIsNotConnected() throws Exception {
        // The server holds this address as bound to someone else, so the check refuses it.
        DeviceStandIn.install(Steps.NAME, "D0:00:00:00:00:02");
        NewConnectDvcActivity connect = open(NewConnectDvcActivity.class);
        Steps.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(refused).getMessage().toString().startsWith("您当前连接的设备已被绑定"));
        refused.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling with no time lets the screen act on the click before finishing and connection are
        // checked.
        AppDriver.idle(0);
        assertTrue(connect.isFinishing());
        assertFalse(ServiceUtils.isConnect());
    }

    @Test
    public void aDeviceReportedWhileAnotherIsCheckedDoesNotTakeItsConnection() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        NewConnectDvcActivity connect = open(NewConnectDvcActivity.class);
        Steps.until(() -> text(connect, R.id.tv_binddvcstate).startsWith("搜索完毕"));
        // Tapping the title starts a new scan, and its callback is what the loop below feeds.
        connect.findViewById(R.id.tv_titile1).performClick();
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        // Both results go to the first registered callback back to back, so the second arrives
        // while the first is still being checked with the server; only the first address may end
        // up connected.
        for (String mac : new String[] {Steps.MAC, "D0:00:00:00:00:02"}) {
            shadowOf(scanner).getScanCallbacks().iterator().next().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                    new ScanResult(DeviceStandIn.install(Steps.NAME, mac).device, null, -50, 0));
        }
        Steps.until(ServiceUtils::isConnect);
        assertEquals(Steps.MAC, ServiceUtils.getConnectDeviceBean().getAddress());
    }

    @Test
    public void withBluetoothOffNoScanStartsAndTheHelpScreenSaysSo() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        NewConnectDvcActivity connect = open(NewConnectDvcActivity.class);
        Steps.until(() -> "请先打开蓝牙".equals(ShadowToast.getTextOfLatestToast()));
        // The state text mentions searching only once a scan runs, so its absence shows none
        // started.
        assertFalse(text(connect, R.id.tv_binddvcstate).contains("搜索"));
        connect.findViewById(R.id.tv_nonnecthelp).performClick();
        ConnectHelpActivity help = AppDriver.follow(connect, ConnectHelpActivity.class);
        help.findViewById(R.id.tv_checkpermission).performClick();
        // The expected text keeps its trailing space exactly as the help screen writes it.
        assertEquals("系统蓝牙开关：关闭 ", text(help, R.id.tv_bleopen));
        // Shows allowed because phoneReady granted both location permissions.
        assertEquals("蓝牙定位权限：允许", text(help, R.id.bleposition));
    }

    @Test
    public void theOlderConnectScreenListsTheDeviceAndConnectsThePickedOne() throws Exception {
        DeviceStandIn.install(Steps.NAME, Steps.MAC);
        ConnectDvcActivity connect = open(ConnectDvcActivity.class);
        ListView found = null;
        // The device list sits in one of the shown dialogs; the loop keeps the first dialog that
        // has a listview, so if none has one, found stays null and the count below throws.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            found = found != null ? found : (ListView) shown.findViewById(R.id.listview);
        }
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        Steps.until(connect::isFinishing);
        assertTrue(ServiceUtils.isConnect());
        // The older screen records the picked address in preferences under "machine_address".
        assertEquals(Steps.MAC, MySharedPreferences.getIns().getString("machine_address", ""));
    }

    /** The screen as the control tab opens it, with the device service the main screen starts. */
    private static <T extends Activity> T open(Class<T> screen) {
        // Opening main first starts the device service the connect screens rely on.
        AppDriver.startMain();
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
