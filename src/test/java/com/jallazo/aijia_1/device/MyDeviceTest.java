/*
 * Robolectric tests of the My devices screen opened from the main screen's mine tab, each starting
 * from a fresh install, a started server and a logged-in user. Bindings are either made through
 * the screen, from a scanned QR code or from the device already connected, or set up straight on
 * the server with Steps.bind. Each test checks both the screen's item texts and the list the
 * server returns through Steps.devices. scanQr stands in for the scanner by answering the screen's
 * result request directly.
 */
package com.jallazo.aijia_1.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.control.NewConnectDvcActivity;
import com.jallazo.aijia_1.mine.MyDeviceActivity;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.service.ServiceUtils;
import com.jallazo.aijia_1.util.liveCommentEdit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My devices, from the mine tab: the bound device read from the server, bind from a QR code, rename, unbind. */
@RunWith(RobolectricTestRunner.class)
public class MyDeviceTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        // Only the test that connects the device calls phoneReady; the others never scan.
        server = Steps.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void scanningTheDeviceQrCodeBindsItAndShowsIt() throws Exception {
        MyDeviceActivity screen = Steps.myDevices();
        // "绑定设备" shows once the list has loaded empty, so the QR scan is a fresh bind.
        AppDriver.waitFor(() -> ((TextView) screen.findViewById(R.id.tv_bind)).getText().toString().equals("绑定设备"));
        // The screen shows the twelve-digit device id from the code, and the server stores it in
        // colon-separated form.
        scanQr(screen, "A000001" + "0102" + "D00000000005" + "B");
        AppDriver.waitFor(() -> Steps.itemText(screen, R.id.igId).equals("D00000000005"));
        assertEquals("小林的时光机", Steps.itemText(screen, R.id.igName));
        assertEquals("BA-YG3500MBA丽人款", Steps.itemText(screen, R.id.igType));
        JsonObject bound = Steps.devices(server).get(0).getAsJsonObject();
        assertEquals("D0:00:00:00:00:05", bound.get("umr_machine_code").getAsString());
    }

    @Test
    public void theDeviceConnectedWithoutBindingIsBoundHere() throws Exception {
        Steps.phoneReady();
        DeviceStandIn.install(Steps.NAME, Steps.MAC);
        MainTabActivity main = AppDriver.startMain();
        NewConnectDvcActivity connect = Robolectric.buildActivity(NewConnectDvcActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewConnectDvcActivity.class)).setup().get();
        // Declining binding on the not-bound dialog closes the connect screen but keeps the
        // connection.
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle(0);
        assertTrue(connect.isFinishing() && ServiceUtils.isConnect());
        // The same main screen is reused so the device service and its connection carry over.
        MyDeviceActivity screen = Steps.myDevices(main);
        AppDriver.waitFor(() -> ((TextView) screen.findViewById(R.id.tv_bind)).getText().toString().equals("绑定设备"));
        // With a device connected but unbound, this tap binds that device.
        screen.findViewById(R.id.tv_bth).performClick();
        AppDriver.waitFor(() -> Steps.itemText(screen, R.id.igName).equals("小林的时光机"));
        assertEquals(Steps.MAC, Steps.devices(server).get(0).getAsJsonObject().get("umr_machine_code").getAsString());
    }

    @Test
    public void renamingTheDeviceStoresTheNewName() throws Exception {
        // Bound on the server before the screen opens, so the screen must read it from there.
        Steps.bind(server, "D0:00:00:00:00:06");
        MyDeviceActivity screen = Steps.myDevices();
        AppDriver.waitFor(() -> Steps.itemText(screen, R.id.igName).equals("小林的时光机"));
        screen.findViewById(R.id.rl_editname).performClick();
        // The rename popup's fields are static on liveCommentEdit, which is how the test reaches
        // them.
        liveCommentEdit.popup_live_comment_edit.setText("客厅的时光机");
        liveCommentEdit.popup_live_comment_send.performClick();
        AppDriver.waitFor(() -> Steps.itemText(screen, R.id.igName).equals("客厅的时光机"));
        assertEquals("设备名修改成功", ShadowToast.getTextOfLatestToast());
        // The new name reaches the server's umr_name, not only the screen.
        assertEquals("客厅的时光机", Steps.devices(server).get(0).getAsJsonObject().get("umr_name").getAsString());
    }

    @Test
    public void unbindingTheDeviceEmptiesTheList() throws Exception {
        Steps.bind(server, "D0:00:00:00:00:07");
        MyDeviceActivity screen = Steps.myDevices();
        AppDriver.waitFor(() -> Steps.itemText(screen, R.id.igName).equals("小林的时光机"));
        // The positive button of the confirm dialog is what performs the unbind.
        screen.findViewById(R.id.ll_mymodify).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The label returns to "连接设备" once no device is bound.
        AppDriver.waitFor(() -> ((TextView) screen.findViewById(R.id.tv_bind)).getText().toString().equals("连接设备"));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", Steps.itemText(screen, R.id.igName));
        assertEquals(0, Steps.devices(server).size());
    }

    @Test
    public void aDeviceBoundByAnotherUserIsRefusedAndAnUnbindRequestCanBeFiled() throws Exception {
        MyDeviceActivity screen = Steps.myDevices();
        AppDriver.waitFor(() -> ((TextView) screen.findViewById(R.id.tv_bind)).getText().toString().equals("绑定设备"));
        // This code's device id belongs to a device the server holds for another user.
        scanQr(screen, "A000001" + "0102" + "D00000000002" + "B");
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(refused).getMessage().toString().startsWith("您当前连接的设备已被绑定"));
        // The positive button files an unbind request instead of closing the refusal.
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != refused && ShadowDialog.getLatestDialog().isShowing());
        // A second dialog confirms the request; the binding itself is unchanged.
        assertEquals("提交成功!", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        assertEquals(0, Steps.devices(server).size());
    }

    /**
     * Clicks the QR entry, takes the activity it started for a result and answers it with
     * RESULT_OK and the code in "result", so no scanner runs.
     */
    private static void scanQr(Activity screen, String code) {
        screen.findViewById(R.id.tv_qrcode).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("result", code));
    }
}
