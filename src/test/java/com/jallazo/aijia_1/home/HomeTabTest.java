/*
 * Drives the main screen's home tab in Robolectric against a local server started for each test.
 * It checks the counters, level icon, box label and the three lists filled from the server's home
 * reply, and the weekly gold box rule. It also covers what a visitor sees, a help tap made before
 * the reply, the skin choice, and the QR scan round trip back into the tab. Each test starts from
 * HomeScreens.freshStart and a new server, and most log in through AppDriver.logIn before reaching
 * the tab with homeTab. The HomeScreens helpers text, rows, tap and started read views and the
 * activities the screen starts.
 */
package com.jallazo.aijia_1.home;

import static com.jallazo.aijia_1.home.HomeScreens.homeTab;
import static com.jallazo.aijia_1.home.HomeScreens.rows;
import static com.jallazo.aijia_1.home.HomeScreens.started;
import static com.jallazo.aijia_1.home.HomeScreens.tap;
import static com.jallazo.aijia_1.home.HomeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.login.LoginMixActivity;
import com.jallazo.aijia_1.mine.ChangeSkinActivity;
import com.jallazo.aijia_1.mine.WebViewActivity;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.util.Zxing.BitmapFrameSource;
import com.jallazo.aijia_1.util.Zxing.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab: the user's counters, box and lists from home.page.index, and the scan it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Reassigned by the test that needs a server without investTimes, so tearDown always stops
     * whichever server is current.
     */
    private Server server;

    @Before
    public void setUp() throws Exception {
        HomeScreens.freshStart();
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // CaptureActivity keeps its frame source in a static, so the bitmap fed by the scan test
        // is cleared here and cannot reach the next test.
        CaptureActivity.setFrameSource(null);
    }

    @Test
    public void showsTheCountersBoxAndListsTheServerHoldsForTheUser() throws Exception {
        // Logging in before homeTab makes the home request come from the seeded user; the visitor
        // test skips this step.
        AppDriver.logIn("13800000001", "123456");
        MainTabActivity main = homeTab();
        assertEquals("12", text(main, R.id.tv_finished));
        assertEquals("5", text(main, R.id.tv_insist));
        assertEquals("10.5小时", text(main, R.id.tv_myhours));
        assertEquals("10.0小时", text(main, R.id.tv_totalhours));
        assertEquals("领取宝箱", text(main, R.id.tv_boxtext));
        // The level icon is checked by the resource id its drawable was created from, which the
        // Robolectric shadow records.
        assertEquals(R.mipmap.lv1, shadowOf(((ImageView) main.findViewById(R.id.iv_level)).getDrawable()).getCreatedFromResId());
        // One line of expected text per plan row, in the order the adapter lists them, with stage,
        // cycle, duration, start date and days kept.
        assertEquals("暖宫调理计划 第一阶段-第1周期-总时长40分钟 2024-03-04开始，已坚持使用3天\n"
                + "颈肩放松计划 基础阶段-第2周期-总时长30分钟 2024-02-26开始，已坚持使用8天\n", rows((RecyclerView) main.findViewById(R.id.recycleviewPlan)));
        assertEquals("颈肩放松\n暖宫调理\n", rows((RecyclerView) main.findViewById(R.id.recyclevieusual)));
        // The reading list is checked by item count only, not by its text.
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.recycleviewRead)).getAdapter().getItemCount());
        // The search hint may show either keyword, so the check uses an alternation instead of
        // equals.
        assertTrue(text(main, R.id.uptv_search).matches("颈椎|失眠"));
    }

    @Test
    public void theGoldBoxOpensOnceThenSaysSo() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        MainTabActivity main = homeTab();
        tap(main, R.id.ll_box);
        // Opening the box goes through the server, so the test polls until the label changes
        // instead of reading it right after the tap.
        AppDriver.waitFor(() -> text(main, R.id.tv_boxtext).equals("已经开过"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The server records the opening in the users table, so the next home reply knows the box
        // is open.
        assertEquals("1", HomeScreens.table(server, "users").get(0).get("is_open").getAsString());

        // A second tap on the same screen shows a dialog instead of opening the box again.
        tap(main, R.id.ll_box);
        assertEquals("本周您已经打开过宝箱了哦，下周过来吧", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Logging in again rebuilds the tab from the server, whose label for an opened box differs
        // from the one set locally after the tap.
        AppDriver.logIn("13800000001", "123456");
        assertEquals("已经开启", text(homeTab(), R.id.tv_boxtext));
    }

    @Test
    public void belowTheWeeksHoursTheBoxExplainsTheRuleAndOpensTheTimePage() throws Exception {
        // The default server is replaced by one started without the investTimes value, so the
        // week's hours read zero and the box stays locked.
        server.stop();
        server = HomeScreens.startServerWithout("investTimes", "1");
        AppDriver.logIn("13800000001", "123456");
        MainTabActivity main = homeTab();
        assertEquals("0.0小时", text(main, R.id.tv_myhours));
        assertEquals("领优惠", text(main, R.id.tv_boxtext));
        tap(main, R.id.ll_box);
        AlertDialog rule = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("每周投入时间达到6小时候后才可以打开宝箱哦", shadowOf(rule).getMessage());
        rule.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Queued work gets a chance to run before the started intent is read.
        AppDriver.idle(0);
        assertEquals(WebViewActivity.class.getName(), started(main).getComponent().getClassName());
        // The refused tap must leave is_open at "0" on the server.
        assertEquals("0", HomeScreens.table(server, "users").get(0).get("is_open").getAsString());
    }

    @Test
    public void aVisitorSeesNoCountersIsSentToLogInForThePlansAndThenSeesTheirs() throws Exception {
        // No login here, so the tab is built for a visitor.
        MainTabActivity main = homeTab();
        assertEquals("0", text(main, R.id.tv_finished));
        assertEquals("0.0小时", text(main, R.id.tv_myhours));
        // With no plans, the list holds a single placeholder row instead of being empty.
        assertEquals("还没有使用中的计划 点击从最近使用的方案中添加\n", rows((RecyclerView) main.findViewById(R.id.recycleviewPlan)));
        tap(main, R.id.igMyplan);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginMixActivity.class.getName(), started(main).getComponent().getClassName());

        // The same screen flow, after a login, shows the user's own counters.
        AppDriver.logIn("13800000001", "123456");
        assertEquals("12", text(homeTab(), R.id.tv_finished));
    }

    @Test
    public void theHelpTappedBeforeTheHomeReplyOpensNothingAndOpensItsPageOnceTheReplyCame() throws Exception {
        MainTabActivity main = AppDriver.startMain();
        // The result is discarded so that an activity started while launching is not mistaken for
        // one started by the help tap.
        started(main);
        main.findViewById(R.id.tab_home).performClick();
        // Tapped at once, before the home reply arrives; the assertNull below shows this tap opens
        // nothing.
        main.findViewById(R.id.ib_left).performClick();
        assertNull(started(main));
        // Hours text shaped like "digits.digit" plus the unit only appears once the reply is
        // shown, so this wait marks its arrival.
        AppDriver.waitFor(() -> text(main, R.id.tv_myhours).matches(".*\\.\\d小时"));
        tap(main, R.id.ib_left);
        assertEquals(WebViewActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void theHomeTabWearsTheSkinChosenFromIt() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        MainTabActivity main = homeTab();
        tap(main, R.id.changeskin);
        // Picks the beauty skin on the skin screen started from the tab.
        tap(HomeScreens.open(main, ChangeSkinActivity.class), R.id.fl_beauty);
        int pink = main.getResources().getColor(R.color.theme_pink1);
        // A new main activity is built so the skin is read when the screen is created, not carried
        // over from the open one.
        MainTabActivity again = AppDriver.startMain();
        tap(again, R.id.tab_home);
        assertEquals(pink, ((ColorDrawable) again.findViewById(R.id.ll_tou).getBackground()).getColor());
    }

    @Test
    public void theScanOpenedFromTheHomeTabHandsBackTheCodesTextAndOpensTheSchemeItNames() throws Exception {
        MainTabActivity main = homeTab();
        tap(main, R.id.ib_right);
        // The scan is started for a result, and that same intent is reused below to deliver the
        // result back to main.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // A blank 200×200 bitmap holds no code, so a capture built on it keeps running and never
        // sets a result.
        CaptureActivity.setFrameSource(new BitmapFrameSource(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        CaptureActivity blank = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        assertFalse(blank.isFinishing());

        // A share link carrying type rcn and a share code, addressed to the local server.
        String shared = server.url() + "/share?type=rcn&share_code=cd34";
        CaptureActivity.setFrameSource(new BitmapFrameSource(qr(shared)));
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // Lets the capture's decoding finish before its state is read.
        AppDriver.idle(0);
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals(shared, shadowOf(capture).getResultIntent().getStringExtra("result"));
        assertNull(shadowOf(blank).getResultIntent());

        // Feeds the capture's result back to main as if the scan had returned; main then resolves
        // the share code to scheme id "1" and opens its detail.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        assertEquals("1", AppDriver.started(main, SchemeDetailGroupActivity.class).getStringExtra("rcn_id"));
    }

    /**
     * Encodes the text into a 200×200 QR BitMatrix and copies each module into a pixel, black
     * where set and white elsewhere, giving the capture an image it can decode.
     */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
