/*
 * Only one export runs at a time, identified by the request code held in request. Tapping a type
 * sends its code. A count reply then starts a chain of record requests by index, and the last
 * record (or the single device reply) writes the Excel file and resets request to -1. Each data
 * callback first checks that request still holds its own code, so replies that arrive after the
 * screen paused, or after another type was picked, are dropped. The collected beans and the
 * display strings in records grow together.
 */
package com.jallazo.aijia_1;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallazo.aijia_1.adapter.ExportAdapter;
import com.jallazo.aijia_1.adapter.ExportAdapter2;
import com.jallazo.aijia_1.bean.ExcelAlarmBean;
import com.jallazo.aijia_1.bean.ExcelDeviceBean;
import com.jallazo.aijia_1.bean.ExcelUserBean;
import com.jallazo.aijia_1.bean.ModeBean;
import com.jallazo.aijia_1.parse.ParseManager;
import com.jallazo.aijia_1.parse.SendManager;
import com.jallazo.aijia_1.service.ServiceUtils;
import com.jallazo.aijia_1.util.DataUtil;
import com.jallazo.aijia_1.util.WriteToExcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the usage records, the alarm records or the device information from the connected
 * device, lists them and writes them to an Excel file through WriteToExcel. Replies reach
 * ParseManager through the opening control screen's listener; this screen takes ParseManager's
 * callbacks while in front. Records are asked for one at a time by number, each after the
 * previous one arrived; leaving the screen abandons a read.
 */
public class ExportActivity extends AppCompatActivity implements ModeBean.ModeBeanListen, AdapterView.OnItemClickListener {

    /**
     * TYPES and CODES are parallel arrays indexed by the tapped row: row 0 starts the usage read
     * with 2101, row 1 the alarm read with 2102, and row 2 the device read with 2103.
     */
    private static final String[] TYPES = {DataUtil.DATA_USER_TYPE, DataUtil.DATA_ALARM_TYPE, DataUtil.DATA_DEVICE_TYPE};
    private static final int[] CODES = {2101, 2102, 2103};

    private final List<ExcelUserBean> userBeans = new ArrayList<>();
    private final List<ExcelAlarmBean> alarmBeans = new ArrayList<>();
    private final List<String> records = new ArrayList<>();
    /**
     * -1 means no read is running; otherwise it holds the code of the running read, which each
     * data callback compares against.
     */
    private int request = -1;
    private int total;
    private TextView tvStatus;
    private ListView lvRecords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_export);
        ListView lvTypes = (ListView) findViewById(R.id.device_export_types);
        lvTypes.setAdapter(new ExportAdapter(this, TYPES));
        lvTypes.setOnItemClickListener(this);
        tvStatus = (TextView) findViewById(R.id.device_export_status);
        lvRecords = (ListView) findViewById(R.id.device_export_records);
        // The permission request is not waited for, so the screen can be used before the user
        // answers.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ParseManager.getInstance().setModeBeanListen(this);
    }

    @Override
    protected void onPause() {
        // Clearing the listener, ParseManager's type and request abandons any read in progress, so
        // a reply that still arrives fails the request check.
        ParseManager.getInstance().setModeBeanListen(null);
        ParseManager.getInstance().setType(-1);
        request = -1;
        super.onPause();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ServiceUtils.isConnect()) {
            Toast.makeText(this, R.string.not_connect, Toast.LENGTH_SHORT).show();
            return;
        }
        // Choosing a type discards whatever an earlier read collected, even if that read was
        // unfinished.
        request = CODES[position];
        total = 0;
        userBeans.clear();
        alarmBeans.clear();
        records.clear();
        showRecords();
        tvStatus.setText(getString(R.string.device_export_reading, TYPES[position]));
        // The type is set on ParseManager before sending, so it is already in place when the reply
        // arrives.
        ParseManager.getInstance().setType(request);
        ServiceUtils.sendData(SendManager.getSendMsg(request));
    }

    @Override
    public void setUseNumber(int number) {
        // With a count of 3, record 0 is asked for with 2104, and each arriving record asks for
        // the next until three are held.
        if (request == 2101) {
            startRecords(number, 2104, DataUtil.DATA_USER_TYPE);
        }
    }

    @Override
    public void setUseData(ExcelUserBean bean) {
        if (request != 2101) {
            return;
        }
        userBeans.add(bean);
        records.add(getString(R.string.device_export_use_item, bean.getIndex(), bean.getYear(), bean.getMonth(),
                bean.getDay(), bean.getHour(), bean.getPrescription(), bean.getDosage()));
        showRecords();
        // userBeans.size() is both the number of records received and the index of the next one to
        // ask for: after records 0 and 1 arrive the size is 2, so index 2 is requested.
        if (userBeans.size() < total) {
            askRecord(2104, userBeans.size());
        } else {
            // The path comes from DataUtil for this type; it appears in the status only when
            // WriteToExcel reports success.
            String path = DataUtil.getDateTime(DataUtil.DATA_USER_TYPE);
            finishExport(WriteToExcel.ExportUserInfoExcel(userBeans, path), path);
        }
    }

    @Override
    public void setAlarmNumber(int number) {
        if (request == 2102) {
            startRecords(number, 2105, DataUtil.DATA_ALARM_TYPE);
        }
    }

    @Override
    public void setAlarmData(ExcelAlarmBean bean) {
        if (request != 2102) {
            return;
        }
        alarmBeans.add(bean);
        records.add(getString(R.string.device_export_alarm_item, bean.getIndex(), bean.getUserId(),
                bean.getPrescription(), bean.getAlarm_information_1(), bean.getAlarm_information_2()));
        showRecords();
        if (alarmBeans.size() < total) {
            askRecord(2105, alarmBeans.size());
        } else {
            String path = DataUtil.getDateTime(DataUtil.DATA_ALARM_TYPE);
            finishExport(WriteToExcel.ExportAlarmInfoExcel(alarmBeans, path), path);
        }
    }

    @Override
    public void setDeviceBean(ExcelDeviceBean bean) {
        if (request != 2103) {
            return;
        }
        // Device information arrives as a single reply, so it is written at once, with no count or
        // index chain.
        records.add(getString(R.string.device_export_device_item, bean.getBar_code(), bean.getVersion(),
                bean.getBattery_charge()));
        showRecords();
        String path = DataUtil.getDateTime(DataUtil.DATA_DEVICE_TYPE);
        finishExport(WriteToExcel.ExportDeviceInfoExcel(bean, path), path);
    }

    @Override
    public void setModeBean(ModeBean bean) {
    }

    @Override
    public void setIndexDeviceBean(int index) {
    }

    @Override
    public void setRCT(byte[] data) {
    }

    /**
     * A count of zero or less ends the read with the empty message naming the type, instead of
     * asking for record 0.
     */
    private void startRecords(int number, int recordCode, String type) {
        total = number;
        if (number > 0) {
            askRecord(recordCode, 0);
        } else {
            endRead(getString(R.string.device_export_empty, type));
        }
    }

    /**
     * The index is turned into bytes by DataUtil.int2byteArray and sent as the payload of the
     * record request.
     */
    private void askRecord(int recordCode, int index) {
        ServiceUtils.sendData(SendManager.getSendMsg(recordCode, DataUtil.int2byteArray(index)));
    }

    private void finishExport(boolean written, String path) {
        endRead(written ? getString(R.string.device_export_done, path) : getString(R.string.device_export_failed));
    }

    /**
     * Every way a read ends (empty, written or failed) passes through here, so later replies are
     * dropped.
     */
    private void endRead(String status) {
        request = -1;
        ParseManager.getInstance().setType(-1);
        tvStatus.setText(status);
    }

    /**
     * A new adapter is built from a fresh array on every change, rather than notifying the old
     * one.
     */
    private void showRecords() {
        lvRecords.setAdapter(new ExportAdapter2(this, records.toArray(new String[records.size()])));
    }
}
