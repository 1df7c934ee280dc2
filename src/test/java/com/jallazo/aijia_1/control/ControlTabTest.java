/*
 * Drives the control tab of MainTabActivity against a Server and a DeviceStandIn. The tests check
 * that taps on start, level and stop reach the device, and that the tab shows what the device
 * reports together with the scheme's comments, readings and trend chart, plan progress, the agency
 * card, battery warnings, and the login, device and scheme guards on play. openTab starts the main
 * activity, taps the control tab and takes the fragment at index 2; connectedTab adds the login
 * before it and the link after it. LEGACY graphics mode lets the impedance curve draw onto a
 * shadow canvas whose line draws are counted.
 */
package com.jallazo.aijia_1.control;

import static com.jallazo.aijia_1.control.Rig.tap;
import static com.jallazo.aijia_1.control.Rig.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.github.mikephil.charting.data.Entry;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeEvaluateActivity;
import com.jallazo.aijia_1.account.Screen;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.device.DeviceStandIn;
import com.jallazo.aijia_1.home.MyPlanDetailActivity;
import com.jallazo.aijia_1.login.LoginMixActivity;
import com.jallazo.aijia_1.newtab.ControlFragment;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.newtab.SchemeFragment;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** The control tab: the device's state, start and stop, the level, the scheme in use with its trend, comments and readings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ControlTabTest {
    /**
     * Some tests replace it through Rig.restartServer, and tearDown stops whichever server is
     * current.
     */
    private Server server;
    private DeviceStandIn device;
    /**
     * Set again by each call of openTab, so a second call replaces the activity the earlier checks
     * used.
     */
    private MainTabActivity main;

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

    private ControlFragment openTab() {
        main = AppDriver.startMain();
        tap(main, R.id.tab_control, 0);
        // The cast relies on the control fragment being third in the fragment manager's list once
        // the control tab has been tapped.
        return (ControlFragment) main.getSupportFragmentManager().getFragments().get(2);
    }

    private void connectedTab() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        openTab();
        // The link is made after the tab is open, so the tab already exists when the device's
        // first frames arrive.
        Rig.link();
    }

    @Test
    public void startLevelAndStopGoToTheDeviceAndTheTabShowsWhatItReports() throws Exception {
        connectedTab();
        // A scheme is chosen before play, because play without one only sends the user to the
        // scheme tab, as playNeedsALoginAndThenAChosenScheme shows.
        Rig.chooseScheme(Rig.recipe());
        tap(main, R.id.rl_middle, 2000);
        assertTrue(device.running);
        Rig.assertShowsRemaining(main, device);
        assertEquals("结束使用", text(main, R.id.tv_states));
        // The battery image is checked by the resource it was built from: img_battery1 at the
        // device's default charge, against img_battery4 at a charge of 25.
        assertEquals(R.drawable.img_battery1, shadowOf(main.findViewById(R.id.iv_battery).getBackground()).getCreatedFromResId());
        tap(main, R.id.iv_add, 1000);
        tap(main, R.id.iv_add, 1000);
        // Two raises from the starting level 1 give 3 on the device and on screen; one lower then
        // gives 2.
        assertEquals(3, device.level);
        assertEquals("3", text(main, R.id.tv_level));
        tap(main, R.id.iv_reduce, 1000);
        assertEquals("2", text(main, R.id.tv_level));
        tap(main, R.id.rl_middle, 1000);
        assertFalse(device.running);
        assertEquals("00:00", text(main, R.id.tv_timeremain));
        assertEquals("开始使用", text(main, R.id.tv_states));
    }

    @Test
    public void chosenSchemeSetsTheDevicesModeAndShowsItsCommentsAndReadings() throws Exception {
        connectedTab();
        Rig.chooseScheme(Rig.recipe());
        assertEquals(2, device.mode);
        assertEquals("关元", text(main, R.id.tv_schemename));
        // 1-5 is the suggested level range the tab shows for the seeded recipe.
        assertEquals("1-5", text(main, R.id.tv_suggestlevel));
        ListView comments = main.findViewById(R.id.lv_newcomment), readings = main.findViewById(R.id.lv_read);
        // Comments and readings load separately, so both counts, 2 and 3, are awaited before row 0
        // is read; the second line of that row's text is the comment itself.
        AppDriver.waitFor(() -> comments.getAdapter().getCount() == 2 && readings.getAdapter().getCount() == 3);
        assertEquals("关元穴温温的很舒服", AppDriver.screenText(comments.getAdapter().getView(0, null, comments)).split("\n")[1]);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_moreread).getVisibility());
        // With no earlier run of the scheme, the chart heading starts with 示范数据, sample data,
        // instead of a run count.
        assertTrue(text(main, R.id.tv_charttop).startsWith("示范数据"));
    }

    @Test
    public void trendChartShowsTheStrengthOfEarlierRuns() throws Exception {
        connectedTab();
        Rig.chooseScheme(Rig.recipe());
        tap(main, R.id.rl_middle, 2000);
        tap(main, R.id.iv_add, 1000);
        tap(main, R.id.iv_add, 1000);
        // Start, two raises to 3, stop: one run at strength 3 for the trend.
        tap(main, R.id.rl_middle, 2000);
        // Opening the tab again makes the chart reload from the recorded runs.
        ControlFragment tab = openTab();
        AppDriver.waitFor(() -> text(main, R.id.tv_charttop).equals("最近使用1次"));
        assertEquals("平均强度3", text(main, R.id.tv_chartbottom));
        List<Entry> points = tab.lineData.getDataSets().get(0).getEntries();
        assertEquals(1, points.size());
        assertEquals(3f, points.get(0).getVal(), 0);
        // The single point's label is today's ISO date, taken from the run just made.
        assertEquals(LocalDate.now().toString(), tab.lineData.getXVals().get(0));
    }

    @Test
    public void aUseReportedDuringTheRunCountsTodayInThePlan() throws Exception {
        connectedTab();
        Rig.chooseScheme(Rig.recipe());
        tap(main, R.id.rl_middle, 0);
        // Idles until 19:25 remains of the 20-minute run, that is 1165 of 1200 seconds, so the use
        // is reported while the run goes on; the plan then reads 4 days kept and 3 to go.
        while (device.remaining > 19 * 60 + 25) {
            AppDriver.idle(1000);
        }
        MyPlanDetailActivity plan = Robolectric.buildActivity(MyPlanDetailActivity.class, new Intent().putExtra("rpn_id", "1")).setup().get();
        AppDriver.waitFor(() -> AppDriver.screenText(plan.getWindow().getDecorView()).contains("距完成本次周期还需 3 天，您已经坚持 4 天"));
    }

    @Test
    public void aUseOnThePlansLastDayAsksForAnEvaluation() throws Exception {
        // Seeding rpn_finish_days as 6 makes the use reported during this run fall on the plan's
        // last day, so the finish dialog is shown.
        server = Rig.restartServer(server, seed -> seed.getAsJsonArray("plans").get(0).getAsJsonObject().addProperty("rpn_finish_days", "6"));
        connectedTab();
        Rig.chooseScheme(Rig.recipe());
        tap(main, R.id.rl_middle, 0);
        // 19*60+35 is 1175 seconds left, so this waits for 25 seconds of the run.
        while (device.remaining > 19 * 60 + 35) {
            AppDriver.idle(1000);
        }
        AppDriver.waitFor(() -> AppDriver.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜完成该计划"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(0);
        // The dialog's positive button starts SchemeEvaluateActivity with the plan id and a title
        // made of 完成计划： and the plan's name.
        Intent evaluate = shadowOf(main).getNextStartedActivity();
        assertEquals(SchemeEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals("1", evaluate.getStringExtra("rpn_id"));
        assertEquals("完成计划：暖宫调理-第一阶段", evaluate.getStringExtra("title"));
    }

    @Test
    public void startingARecipeOfANewStagePutsTheStageInTheUseHistory() throws Exception {
        connectedTab();
        // Extras res_id 3, ree_id 4 and the stage title 第二阶段 mark the recipe as a new stage; once
        // it is started, the history opened from iv_schemeleft must show that stage's total time.
        Rig.chooseScheme(Rig.recipe().putExtra("res_id", "3").putExtra("ree_id", "4").putExtra("res_title", "第二阶段"));
        tap(main, R.id.rl_middle, 2000);
        tap(main, R.id.iv_schemeleft, 0);
        MyPlanDetailActivity history = AppDriver.follow(main, MyPlanDetailActivity.class);
        AppDriver.waitFor(() -> Rig.text(history, R.id.tv_duration).equals("总时长45分钟"));
    }

    @Test
    public void startingARunReportsItWithTheDevicesAddress() throws Exception {
        connectedTab();
        Rig.chooseScheme(Rig.recipe());
        tap(main, R.id.rl_middle, 2000);
        // The run report must reach the server's recipeRuns table with rhy_machine_code equal to
        // the linked device's address.
        AppDriver.waitFor(() -> !Screen.rows(server, "recipeRuns", "rhy_machine_code", Rig.MAC).isEmpty());
    }

    @Test
    public void tabOpensForALoginWithoutAStoredUser() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        DataHandle.getIns().setUserInfo(null);
        openTab();
        // With the stored user cleared, the tab still opens, and the add key falls back to the
        // no-device toast.
        tap(main, R.id.iv_add, 0);
        assertEquals("未连接设备", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agencyCardShowsTheUsersAgencyReadFromTheServer() throws Exception {
        // Setting usr_agent_id to 1 ties the seeded user to an agency; the tab is left and entered
        // again once the agency has arrived, so the card is filled with the agency's name.
        server = Rig.restartServer(server, seed -> seed.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("usr_agent_id", "1"));
        AppDriver.logIn("13800000001", "123456");
        openTab();
        AppDriver.waitFor(() -> DataHandle.getIns().getAgency() != null);
        tap(main, R.id.tab_mine, 0);
        tap(main, R.id.tab_control, 0);
        assertEquals("体验中心", text(main, R.id.tv_agencyname));
    }

    @Test
    public void impedanceCurveDrawsTheSamplesOfTheRun() throws Exception {
        connectedTab();
        Rig.chooseScheme(Rig.recipe());
        tap(main, R.id.rl_middle, 5000);
        DemoView curve = main.findViewById(R.id.demoView);
        // An explicit 800 by 400 layout gives the curve a size to draw in; four or more line draws
        // show that samples from five seconds of running were drawn.
        curve.layout(0, 0, 800, 400);
        Canvas canvas = new Canvas();
        curve.draw(canvas);
        assertTrue(shadowOf(canvas).getLinePaintHistoryCount() >= 4);
    }

    @Test
    public void lowBatteryIsShownAndWarnedOf() throws Exception {
        // The charge is set before the link, so the first frames already report 25.
        device.battery = 25;
        connectedTab();
        assertEquals(R.drawable.img_battery4, shadowOf(main.findViewById(R.id.iv_battery).getBackground()).getCreatedFromResId());
        assertTrue(AppDriver.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的设备电量过低"));
    }

    @Test
    public void lowBatteryIsWarnedOfOnceWhileItsFramesKeepComing() throws Exception {
        device.battery = 25;
        connectedTab();
        // Three more seconds of frames at 25 must not raise a second warning: exactly one shown
        // dialog carries the text.
        AppDriver.idle(3000);
        int warnings = 0;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            warnings += AppDriver.screenText(shown.getWindow().getDecorView()).contains("您的设备电量过低") ? 1 : 0;
        }
        assertEquals(1, warnings);
    }

    @Test
    public void raisingPastTwentyAsksFirst() throws Exception {
        connectedTab();
        Rig.chooseScheme(Rig.recipe());
        tap(main, R.id.rl_middle, 1000);
        // The level is raised to 20 on the device's side; after a second the tab shows it, and a
        // raise past 20 waits on a confirming dialog, so the level stays 20 until its positive
        // button is clicked.
        device.level = 20;
        AppDriver.idle(1000);
        tap(main, R.id.iv_add, 1000);
        assertEquals(20, device.level);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(1000);
        assertEquals(21, device.level);
    }

    @Test
    public void levelKeysRefuseWhileTheDeviceIsStopped() throws Exception {
        connectedTab();
        tap(main, R.id.iv_add, 1000);
        assertEquals("请先开始使用再调整强度", ShadowToast.getTextOfLatestToast());
        // While the device is stopped, the add key only shows a toast and the level stays at its
        // starting value 1.
        assertEquals(1, device.level);
    }

    @Test
    public void withoutADeviceTheKeysSaySoAndPlayOpensTheConnectScreen() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        openTab();
        tap(main, R.id.iv_add, 0);
        assertEquals("未连接设备", ShadowToast.getTextOfLatestToast());
        tap(main, R.id.rl_middle, 0);
        // Without a link, play opens NewConnectDvcActivity instead of starting a run.
        assertEquals(NewConnectDvcActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playNeedsALoginAndThenAChosenScheme() throws Exception {
        // Before login, play shows 请先登录 and opens LoginMixActivity; after login and link but with
        // no scheme, it shows a toast and brings fragment 1, the SchemeFragment, into view without
        // starting the device.
        openTab();
        tap(main, R.id.rl_middle, 0);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginMixActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        connectedTab();
        tap(main, R.id.rl_middle, 0);
        assertEquals("请先选择方案哦", ShadowToast.getTextOfLatestToast());
        assertFalse(device.running);
        assertTrue(main.getSupportFragmentManager().getFragments().get(1) instanceof SchemeFragment);
        assertFalse(main.getSupportFragmentManager().getFragments().get(1).isHidden());
    }
}
