/*
 * Covers the TabHost MainActivity: switching its bottom buttons, the handler messages it processes
 * and the key and value extras it uses as deep links. Robolectric's TabHost does not start tab
 * content, so hosted reads the intent of the current tab spec to tell which screen a tab holds.
 * Handler messages are posted through the static sendHandlerMessage, and results that depend on
 * the local server are awaited with AppDriver.waitFor. Each test starts from a fresh install with
 * the server running.
 */
package com.jallazo.aijia_1.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.MainActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeActivity;
import com.jallazo.aijia_1.SchemeView.SchemeDetailActivity;
import com.jallazo.aijia_1.Socail.PostDetailActivity;
import com.jallazo.aijia_1.control.ControlCenterActivity;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.data.MineHandle;
import com.jallazo.aijia_1.find.FindActivity;
import com.jallazo.aijia_1.home.NewHomeActivity;
import com.jallazo.aijia_1.home.ShowWebActivity;
import com.jallazo.aijia_1.mine.MyCenterActivity;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.util.MySharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/** The older TabHost main screen: its tabs, its requests and its deep links. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachBottomButtonShowsItsTabAndTheLifeCycleRunsTheStatisticsCalls() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The home tab is the current one on launch.
        assertEquals(NewHomeActivity.class, hosted(main));
        // Each row holds a button, the screen it hosts and the one background image that must be
        // visible, with 0 meaning none; btn1 hosts the control centre and has no background.
        Object[][] tabs = {{R.id.btn2, SchemeActivity.class, R.id.iv_schemebg}, {R.id.btn1, ControlCenterActivity.class, 0},
                {R.id.btn5, FindActivity.class, R.id.iv_findbg}, {R.id.btn3, MyCenterActivity.class, R.id.iv_minebg},
                {R.id.btn4, NewHomeActivity.class, R.id.iv_homebg}};
        for (Object[] tab : tabs) {
            main.findViewById((Integer) tab[0]).performClick();
            AppDriver.idle(0);
            assertEquals(tab[1], hosted(main));
            for (int bg : new int[] {R.id.iv_homebg, R.id.iv_schemebg, R.id.iv_findbg, R.id.iv_minebg}) {
                // Exactly the row's background is visible and the other three are gone.
                assertEquals(bg == (Integer) tab[2] ? View.VISIBLE : View.GONE, main.findViewById(bg).getVisibility());
            }
            // img3 is selected only when no background is expected, which here means btn1.
            assertEquals((Integer) tab[2] == 0, main.findViewById(R.id.img3).isSelected());
        }
        // Pausing, stopping and destroying runs the lifecycle calls named in the test; it passes
        // if none of them throws.
        controller.pause().stop().destroy();
    }

    @Test
    public void theDeviceListRequestMarksWhetherTheUserHasABoundDevice() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Preset to true so that the first reply, in which no machine belongs to user 1, shows up
        // as the flag turning false.
        MySharedPreferences.getIns().putBoolean("devicebind_", true);
        MainActivity.sendHandlerMessage(188, null);
        AppDriver.waitFor(() -> !MySharedPreferences.getIns().getBoolean("devicebind_", true));
        // Gives the machine row with this code to user 1 on the server, so the next 188 request
        // finds a bound device, sets the flag true and keeps its address in FDataHandle.
        Old.rows(server, "machines", "umr_machine_code", "D0:00:00:00:00:02").get(0).addProperty("usr_id", "1");
        MainActivity.sendHandlerMessage(188, null);
        AppDriver.waitFor(() -> MySharedPreferences.getIns().getBoolean("devicebind_", false));
        assertEquals("D0:00:00:00:00:02", FDataHandle.getIns().getUsrbindDvcMac());
    }

    @Test
    public void theCouponCodeIsSharedWithThePlatformPageTheServerGivesAndItsLinkCopied() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Message 9029 carries the coupon code as its object and opens the coupon view.
        MainActivity.sendHandlerMessage(9029, "AJ2024");
        AppDriver.idle(0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.couponcode_view).getVisibility());
        assertEquals("AJ2024", ((TextView) main.findViewById(R.id.coupon_txt_coupon)).getText().toString());
        main.findViewById(R.id.coupon_layout_share).performClick();
        // The share panel appears only after the server replies; the title and URL it stores in
        // MineHandle's map come from that reply, with agt_id empty and uid 1 for the logged-in
        // user.
        AppDriver.waitFor(() -> main.findViewById(R.id.shareLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.bg).getVisibility());
        assertEquals("邀您一起养护健康", MineHandle.getIns().getMap().get("share_title"));
        assertEquals(server.url() + "/share?agt_id=&uid=1", MineHandle.getIns().getMap().get("share_url"));
        // Copy puts the same URL on the clipboard and hides the dimmed background.
        main.findViewById(R.id.copy).performClick();
        AppDriver.idle(0);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.url() + "/share?agt_id=&uid=1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.bg).getVisibility());
        main.findViewById(R.id.coupon_btn_cancel).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.couponcode_view).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void keyAndValueExtrasOpenTheSchemeTheArticleOrThePost() {
        Context app = RuntimeEnvironment.getApplication();
        // Intents must resolve to MainActivity through the package manager before the deep-link
        // cases are tried.
        assertNotNull(new Intent(app, MainActivity.class).resolveActivity(app.getPackageManager()));
        // Key sce opens SchemeDetailActivity, ihe opens ShowWebActivity and sun opens
        // PostDetailActivity, each given the value "1" under its own id extra.
        Object[][] links = {{"sce", SchemeDetailActivity.class, "sce_id"}, {"ihe", ShowWebActivity.class, "ihe_id"},
                {"sun", PostDetailActivity.class, "sun_id"}};
        for (Object[] link : links) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    new Intent().putExtra("key", (String) link[0]).putExtra("value", "1")).setup().get();
            assertEquals("1", AppDriver.follow(main, (Class<? extends Activity>) link[1]).getIntent().getStringExtra((String) link[2]));
        }
        // Any other key starts nothing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("key", "other").putExtra("value", "1")).setup().get();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /** The screen the current tab hosts (Robolectric's TabHost keeps the tabs' intents without starting them). */
    static Class<?> hosted(MainActivity main) throws ClassNotFoundException {
        // Two shadow extractions: first the host's current TabSpec, then that spec's content
        // intent, whose component class is loaded by name.
        TabHost.TabSpec tab = ((ShadowTabHost) Shadow.extract(main.getTabHost())).getCurrentTabSpec();
        return Class.forName(((ShadowTabHost.ShadowTabSpec) Shadow.extract(tab)).getContentAsIntent().getComponent().getClassName());
    }
}
