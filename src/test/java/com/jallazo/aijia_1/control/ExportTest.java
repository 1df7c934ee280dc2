/*
 * Tests the export screen reached from ControlCenterActivity. Each setUp resets the install,
 * starts a Server and a DeviceStandIn, logs in, builds the control screen and starts the link
 * service. export taps one of the three record kinds in device_export_types, idles in 100 ms steps
 * for at most 50 rounds until the status reads 已导出到 and a path, then opens that path with jxl and
 * returns its first sheet. Two tests call WriteToExcel directly with empty lists to check that the
 * header row is still written.
 */
package com.jallazo.aijia_1.control;

import static com.jallazo.aijia_1.control.Rig.tap;
import static com.jallazo.aijia_1.control.Rig.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.ExportActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.device.DeviceStandIn;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.service.ServiceUtils;
import com.jallazo.aijia_1.util.WriteToExcel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import jxl.Sheet;
import jxl.Workbook;

/** Export: the device's usage, alarm and device records, read through the control screen and written to .xls files. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    private Server server;
    private DeviceStandIn device;
    /**
     * Tapping its title view opens ExportActivity.
     */
    private ControlCenterActivity control;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
        server = AppDriver.startServer();
        device = DeviceStandIn.install(Rig.NAME, Rig.MAC);
        AppDriver.logIn("13800000001", "123456");
        control = Robolectric.buildActivity(ControlCenterActivity.class).setup().get();
        ServiceUtils.startService(control);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the record kind and returns the sheet of the file the screen says it wrote. */
    private Sheet export(ExportActivity screen, int kind) throws Exception {
        ListView kinds = screen.findViewById(R.id.device_export_types);
        // A real row view is passed, with the kind as both position and id.
        kinds.performItemClick(kinds.getAdapter().getView(kind, null, kinds), kind, kind);
        for (int i = 0; i < 50 && !text(screen, R.id.device_export_status).startsWith("已导出到 "); i++) {
            AppDriver.idle(100);
        }
        // substring(5) drops the four characters of 已导出到 and the space after them, leaving the
        // file path.
        return Workbook.getWorkbook(new File(text(screen, R.id.device_export_status).substring(5))).getSheet(0);
    }

    @Test
    public void eachKindOfRecordIsWrittenAsTheDeviceGaveIt() throws Exception {
        Rig.link();
        ControlCenterActivity.sendHandlerMessage(9011, Rig.recipe().getExtras());
        AppDriver.idle(3000);
        // The charge is set to 20 before the run, so the finished run leaves an alarm record as
        // well as a use record.
        device.battery = 20;
        tap(control, R.id.rl_middle, 0);
        while (device.running) {
            AppDriver.idle(1000);
        }
        tap(control, R.id.title, 0);
        ExportActivity screen = AppDriver.follow(control, ExportActivity.class);
        // The first stored use frame and alarm frame are what the sheet cells are compared with.
        byte[] use = device.usage.get(0), alarm = device.alarms.get(0);

        Sheet uses = export(screen, 0);
        // Two rows: the header and the one run.
        assertEquals(2, uses.getRows());
        int[] useBytes = {2, 4, 5, 6, 7, 8, 9, 10, 11};
        int[] useColumns = {2, 3, 4, 5, 6, 7, 8, 9, 10};
        for (int i = 0; i < useBytes.length; i++) {
            // Bytes 2 and 4 to 11 of the use frame land, read as unsigned, in columns 2 to 10 of
            // row 1; byte 4, for example, goes to column 3.
            assertEquals(String.valueOf(use[useBytes[i]] & 0xff), uses.getCell(useColumns[i], 1).getContents());
        }
        // Column 9 holds byte 10 of the frame, so that byte must also equal prescriptions[2].
        assertEquals(String.valueOf(device.prescriptions[2]), uses.getCell(9, 1).getContents());

        Sheet alarms = export(screen, 1);
        assertEquals(2, alarms.getRows());
        assertEquals(String.valueOf(alarm[4]), alarms.getCell(3, 1).getContents());
        // Column 6 holds one less than the device's runs counter.
        assertEquals(String.valueOf(device.runs - 1), alarms.getCell(6, 1).getContents());
        assertEquals("1", alarms.getCell(9, 1).getContents());

        Sheet info = export(screen, 2);
        assertEquals(String.valueOf(DeviceStandIn.FIRMWARE), info.getCell(1, 1).getContents());
        assertEquals("1", info.getCell(5, 1).getContents());
        assertEquals(String.valueOf(device.prescriptions[2]), info.getCell(9, 1).getContents());
        assertEquals(String.valueOf(device.charges), info.getCell(10, 1).getContents());
    }

    @Test
    public void aDeviceWithoutRecordsOrALinkWritesNothing() throws Exception {
        tap(control, R.id.title, 0);
        ExportActivity screen = AppDriver.follow(control, ExportActivity.class);
        ListView kinds = screen.findViewById(R.id.device_export_types);
        // Before any link, a tap at position 0 with a null view only shows the no-device toast.
        kinds.performItemClick(null, 0, 0);
        assertEquals("未连接设备", ShadowToast.getTextOfLatestToast());
        Rig.link();
        kinds.performItemClick(null, 1, 1);
        AppDriver.idle(100);
        // Once linked but with no alarm records, kind 1 writes no file, and the status says so.
        assertEquals("设备中没有告警记录", text(screen, R.id.device_export_status));
    }

    @Test
    public void anEmptyUseListIsWrittenAsTheHeaderRow() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "use.xls");
        assertTrue(WriteToExcel.ExportUserInfoExcel(new ArrayList<>(), file.getPath()));
        // An empty list still gives a file whose first cell is the header VER & ID.
        assertEquals("VER & ID", Workbook.getWorkbook(file).getSheet(0).getCell(0, 0).getContents());
    }

    @Test
    public void anEmptyAlarmListIsWrittenAsTheHeaderRow() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "alarm.xls");
        assertTrue(WriteToExcel.ExportAlarmInfoExcel(new ArrayList<>(), file.getPath()));
        // Column 10 of the header row is the second alarm-information header.
        assertEquals("告警信息包2", Workbook.getWorkbook(file).getSheet(0).getCell(10, 0).getContents());
    }
}
