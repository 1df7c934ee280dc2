package com.jallazo.aijia_1.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.control.LabControlActivity;
import com.jallazo.aijia_1.control.NewConnectDvcActivity;
import com.jallazo.aijia_1.find.lab.LabDetailActivity;
import com.jallazo.aijia_1.find.lab.LabListActivity;
import com.jallazo.aijia_1.find.lab.LabResultActivity;
import com.jallazo.aijia_1.find.lab.SupplyInfoActivity;
import com.jallazo.aijia_1.newtab.FindFragment;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.scheme.SchemeScreens;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The health labs, from the find tab: the list, a lab run on the device, the name and age a result needs, the result. */
@RunWith(RobolectricTestRunner.class)
public class LabTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        // Only the lab-run test needs the phone's Bluetooth and location, so phoneReady is called
        // there alone.
        server = Steps.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theLabListOpensALabWithItsDescription() throws Exception {
        LabDetailActivity detail = firstLab();
        assertEquals("先贴肩部，再贴颈部，每步把强度加到刚有感觉为止。", text(detail, R.id.tv_context));
        // The seed's use count starts at zero; a completed result raises it to one.
        assertEquals("0", text(detail, R.id.tv_count));
    }

    @Test
    public void aLabRunsItsStepsOnTheDeviceAndEndsWithTheRecommendedScheme() throws Exception {
        Steps.phoneReady();
        DeviceStandIn device = DeviceStandIn.install(Steps.NAME, Steps.MAC);
        Steps.bind(server, Steps.MAC);
        LabDetailActivity detail = firstLab();
        // Without a connection the first start tap opens the connect screen instead of the lab.
        detail.findViewById(R.id.btn_start).performClick();
        NewConnectDvcActivity connect = AppDriver.follow(detail, NewConnectDvcActivity.class);
        Steps.until(connect::isFinishing);
        // Now connected, the second tap asks for confirmation before the lab starts.
        detail.findViewById(R.id.btn_start).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(0);
        LabControlActivity lab = AppDriver.follow(detail, LabControlActivity.class);
        // The device reports running only after the lab screen switches it on, so levels can't be
        // raised before.
        Steps.until(() -> device.running);
        raiseTo(lab, "3");
        // Recording the level moves the lab to its second step, as the title shows.
        lab.findViewById(R.id.btn_stat).performClick();
        assertEquals("第二步：颈部", text(lab, R.id.tv_title));
        raiseTo(lab, "4");
        lab.findViewById(R.id.btn_stat).performClick();
        SupplyInfoActivity info = AppDriver.follow(lab, SupplyInfoActivity.class);
        // Strengths are handed on in step order, each followed by ";": 3 then 4 gives "3;4;".
        assertEquals("3;4;", info.getIntent().getStringExtra("ldl_strengths"));
        // Both must hold: the device is stopped once the steps end, and the name field is filled
        // in with the user's name.
        Steps.until(() -> !device.running && text(info, R.id.etName).equals("小林"));
        info.findViewById(R.id.btn_start).performClick();
        Steps.until(info::isFinishing);
        LabResultActivity result = AppDriver.follow(info, LabResultActivity.class);
        assertEquals("颈肩放松", text(result, R.id.tv_title));
        // Submitting closes the whole chain of lab screens, not only the info screen.
        assertTrue(lab.isFinishing() && detail.isFinishing());
        assertEquals("1", Steps.ask(server, "lab.read", "{\"lab_id\":\"1\"}").get("lab_use_num").getAsString());
    }

    @Test
    public void theListLoadsItsNextPageWhenItsFooterIsTapped() throws Exception {
        // Nine labs with ids 3 to 11 join the two seeded ones, eleven in all.
        for (int i = 3; i <= 11; i++) {
            SchemeScreens.insert(server, "labs", "lab_id", JsonParser.parseString(
                    "{\"lab_title\":\"实验" + i + "\",\"lab_profile\":\"\",\"lab_cover\":\"\",\"lab_use_num\":\"0\"}").getAsJsonObject());
        }
        ListView lv = (ListView) labList().findViewById(R.id.xlistview);
        // Adapter counts include header and footer views, so the first page of ten is checked net
        // of them.
        AppDriver.waitFor(() -> lv.getAdapter().getCount() == 10 + lv.getHeaderViewsCount() + lv.getFooterViewsCount());
        // The last adapter position is the footer; clicking its view loads the next page, which
        // brings the eleventh lab.
        lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
        AppDriver.waitFor(() -> lv.getAdapter().getCount() == 11 + lv.getHeaderViewsCount() + lv.getFooterViewsCount());
    }

    @Test
    public void aTestResultWithoutANameIsRefused() throws Exception {
        Intent fromLab = new Intent(RuntimeEnvironment.getApplication(), SupplyInfoActivity.class)
                .putExtra("ldl_strengths", "4;6;").putExtra("ldl_ids", "11;12;").putExtra("lab_id", "1");
        SupplyInfoActivity info = Robolectric.buildActivity(SupplyInfoActivity.class, fromLab).setup().get();
        EditText name = (EditText) info.findViewById(R.id.etName);
        // Clearing waits for the prefilled name, so a late fill can't put it back after the clear.
        AppDriver.waitFor(() -> name.getText().toString().equals("小林"));
        name.setText("");
        info.findViewById(R.id.btn_start).performClick();
        AppDriver.waitFor(() -> "请输入姓名".equals(ShadowToast.getTextOfLatestToast()));
        // Idling gives any delayed submit time to close the screen, so its staying open is
        // meaningful.
        AppDriver.idle(2500);
        assertFalse(info.isFinishing());
        // No result was stored, so the use count stays at zero.
        assertEquals("0", Steps.ask(server, "lab.read", "{\"lab_id\":\"1\"}").get("lab_use_num").getAsString());
    }

    /** The first lab of the list, opened from the find tab. */
    private static LabDetailActivity firstLab() throws Exception {
        LabListActivity list = labList();
        ListView lv = (ListView) list.findViewById(R.id.xlistview);
        // The seed holds two labs.
        AppDriver.waitFor(() -> lv.getAdapter().getCount() == 2 + lv.getHeaderViewsCount() + lv.getFooterViewsCount());
        assertTrue(AppDriver.screenText(list.getWindow().getDecorView()).contains("腰腹耐受测试"));
        // Positions count the header view, so position 1 is the first lab after a single header.
        lv.performItemClick(null, 1, 0);
        LabDetailActivity detail = AppDriver.follow(list, LabDetailActivity.class);
        AppDriver.waitFor(() -> text(detail, R.id.tv_title).equals("肩颈敏感度测试"));
        return detail;
    }

    /** Taps + until the lab screen shows the level the device reports. */
    private static void raiseTo(LabControlActivity lab, String level) throws Exception {
        Steps.until(() -> {
            // Taps at most once per poll; Steps.until lets time run between polls so the device
            // can report the new level before the next tap.
            if (!text(lab, R.id.tv_dosage).equals(level)) {
                lab.findViewById(R.id.iv_add).performClick();
            }
            // Equality is exact, so passing the wanted level would keep the loop polling until the
            // 15 s timeout.
            return text(lab, R.id.tv_dosage).equals(level);
        });
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The lab list, opened from the find tab. */
    private static LabListActivity labList() throws Exception {
        MainTabActivity main = AppDriver.startMain();
        // The find tab's lab entry is tapped on its fragment, found among the main screen's added
        // fragments.
        Steps.tab(main, FindFragment.class).getView().findViewById(R.id.llShiyan).performClick();
        return AppDriver.follow(main, LabListActivity.class);
    }
}
