/*
 * Exercises the device's frame protocol with no screen at all. link starts the link service on the
 * application, connects to the DeviceStandIn by Rig's name and address, and passes each
 * ACTION_DATA_AVAILABLE broadcast through ParseManager.parse, while ParseManager's ModeBeanListen
 * callbacks collect mode tables, counts, records and clock bytes. Both paths append to heard, and
 * firmware indices go to versions. send clears heard, writes one SendManager frame, idles 100 ms
 * and returns the newest item, so each assertion sees only that command's replies; record reads
 * first need ParseManager.setType with the matching code.
 */
package com.jallazo.aijia_1.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.bean.DeviceBean;
import com.jallazo.aijia_1.bean.ExcelAlarmBean;
import com.jallazo.aijia_1.bean.ExcelDeviceBean;
import com.jallazo.aijia_1.bean.ExcelUserBean;
import com.jallazo.aijia_1.bean.ModeBean;
import com.jallazo.aijia_1.bean.ParseBean;
import com.jallazo.aijia_1.device.DeviceStandIn;
import com.jallazo.aijia_1.parse.ParseManager;
import com.jallazo.aijia_1.parse.SendManager;
import com.jallazo.aijia_1.service.BleService;
import com.jallazo.aijia_1.service.ServiceUtils;
import com.jallazo.aijia_1.util.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** SendManager's frames, sent over the app's GATT link to the device stand-in, and ParseManager's reading of its replies. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFramesTest {
    private DeviceStandIn device;
    /**
     * Holds ParseBean replies from the receiver and listener results, which arrive as beans, byte
     * arrays or strings such as "uses 2".
     */
    private final List<Object> heard = new ArrayList<>();
    private final List<Integer> versions = new ArrayList<>();

    @Before
    public void link() throws Exception {
        AppDriver.freshInstall();
        device = DeviceStandIn.install(Rig.NAME, Rig.MAC);
        Context app = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only non-null results are recorded, so a frame parse gives null for adds nothing
                // from this path.
                ParseBean bean = ParseManager.getInstance().parse(intent.getByteArrayExtra(BleService.EXTRA_DATA));
                if (bean != null) {
                    heard.add(bean);
                }
            }
        }, new IntentFilter(BleService.ACTION_DATA_AVAILABLE));
        ParseManager.getInstance().setModeBeanListen(new ModeBean.ModeBeanListen() {
            public void setModeBean(ModeBean bean) { heard.add(bean); }
            public void setUseNumber(int number) { heard.add("uses " + number); }
            public void setUseData(ExcelUserBean bean) { heard.add(bean); }
            public void setAlarmNumber(int number) { heard.add("alarms " + number); }
            public void setAlarmData(ExcelAlarmBean bean) { heard.add(bean); }
            public void setDeviceBean(ExcelDeviceBean bean) { heard.add(bean); }
            public void setIndexDeviceBean(int index) { versions.add(index); }
            public void setRCT(byte[] data) { heard.add(data); }
        });
        ServiceUtils.startService(app);
        ServiceUtils.connectDevice(new DeviceBean(Rig.NAME, Rig.MAC));
        // 1100 ms of idle time for the connection before isConnect is asserted.
        AppDriver.idle(1100);
        assertTrue(ServiceUtils.isConnect());
    }

    /** Sends the command and returns the last thing ParseManager made of the replies. */
    private Object send(int code, byte... data) {
        heard.clear();
        // No data bytes are passed to getSendMsg as null rather than as an empty array.
        ServiceUtils.sendData(SendManager.getSendMsg(code, data.length == 0 ? null : data));
        AppDriver.idle(100);
        // Null when nothing was heard within the 100 ms, as for a record index past the last one.
        return heard.isEmpty() ? null : heard.get(heard.size() - 1);
    }

    @Test
    public void startLevelModeAndStopCommandsAreAnsweredWithTheDevicesNewState() {
        ParseBean on = (ParseBean) send(100);
        assertTrue(on.isStart());
        assertEquals(20, on.getMinutes_remaining());
        ((ParseBean) send(102)).getDosage();
        assertEquals(3, ((ParseBean) send(102)).getDosage());
        assertEquals(2, ((ParseBean) send(103)).getDosage());
        // After three more seconds the newest frame shows 19:57 left of 20:00 and a charge of 90.
        AppDriver.idle(3000);
        ParseBean later = (ParseBean) heard.get(heard.size() - 1);
        assertEquals(19, later.getMinutes_remaining());
        assertEquals(57, later.getSeconds_remaining());
        assertEquals(90, later.getBattery_power());
        ParseBean off = (ParseBean) send(101);
        assertFalse(off.isStart());
        // Code 104 moves to mode 2 with prescription 6; after 105 the mode reads 1.
        ParseBean next = (ParseBean) send(104);
        assertEquals(2, next.getCurrent_Mode());
        assertEquals(6, next.getPrescription());
        assertEquals(1, ((ParseBean) send(105)).getCurrent_Mode());
    }

    @Test
    public void prescriptionTableClockAndFirmwareReadBackAsWritten() {
        // Code 106 reads the prescription table; 119 writes three values, and the next 106 returns
        // the first and third of them as mode 1 and mode 3.
        ModeBean table = (ModeBean) send(106);
        assertEquals(7, table.getMode_1());
        assertEquals(1, table.getMode_3());
        send(119, (byte) 2, (byte) 5, (byte) 8);
        ModeBean written = (ModeBean) send(106);
        assertEquals(2, written.getMode_1());
        assertEquals(8, written.getMode_3());
        byte[] clock = {26, 3, 4, 5, 6, 7};
        // Code 118 sets the clock from six bytes, and 116 returns the same six bytes.
        send(118, clock);
        assertArrayEquals(clock, (byte[]) send(116));
        send(112);
        // Code 112 answers through setIndexDeviceBean with the FIRMWARE constant.
        assertEquals(Integer.valueOf(DeviceStandIn.FIRMWARE), versions.get(versions.size() - 1));
    }

    @Test
    public void usageAndAlarmRecordsAreReadByNumber() {
        // The clock is set first so the records carry a known time: year 26, month 3, day 4, hour
        // 5.
        send(118, (byte) 26, (byte) 3, (byte) 4, (byte) 5, (byte) 6, (byte) 7);
        send(100);
        send(102);
        // A first run at level 2 is stopped after 61 seconds; the second, started after the charge
        // and counters are changed, is left until the device ends it itself.
        AppDriver.idle(61000);
        send(101);
        device.battery = 20;
        device.runs = 300;
        device.charges = 260;
        send(100);
        AppDriver.idle(60000);
        assertFalse(device.running);
        ParseManager.getInstance().setType(2101);
        assertEquals("uses 2", send(2101));
        ExcelUserBean use = (ExcelUserBean) send(2104, DataUtil.int2byteArray(0));
        assertEquals(0, use.getIndex());
        assertEquals(26, use.getYear());
        assertEquals(5, use.getHour());
        // Rest_Time 18 is the whole minutes left after 61 seconds of a 20-minute run, 18:59.
        assertEquals(18, use.getRest_Time());
        assertEquals(7, use.getPrescription());
        assertEquals(2, use.getDosage());
        assertEquals(1, ((ExcelUserBean) send(2104, DataUtil.int2byteArray(1))).getIndex());
        // Index 2 lies past the two use records, so no reply is heard.
        assertNull(send(2104, DataUtil.int2byteArray(2)));
        ParseManager.getInstance().setType(2102);
        assertEquals("alarms 1", send(2102));
        ExcelAlarmBean alarm = (ExcelAlarmBean) send(2105, DataUtil.int2byteArray(0));
        // The alarm record holds the counters set before the second run and 19 minutes remaining.
        assertEquals(300, alarm.getTotal_number());
        assertEquals(260, alarm.getCharge_discharge_Num());
        assertEquals("1", alarm.getAlarm_information_1());
        assertEquals(19, alarm.getRemain_time());
    }

    @Test
    public void deviceInformationIsHandedOnWholeAfterItsLastFrame() {
        device.charges = 300;
        // The type is set before the read; the information arrives as one ExcelDeviceBean only
        // after its last frame.
        ParseManager.getInstance().setType(2103);
        ExcelDeviceBean info = (ExcelDeviceBean) send(2103);
        // The bar code comes back as its bytes written out as decimal numbers, each led by a
        // space.
        assertEquals(" 67 52 55 70 53 49 48 48 49 50 51 52 0 0 0 0 0", info.getBar_code());
        assertEquals(DeviceStandIn.FIRMWARE, info.getVersion());
        assertEquals(1, info.getPrescription_3());
        assertEquals(0, info.getWarning_times());
        assertEquals(300, info.getBattery_charge());
    }
}
