/*
 * Checks the mine tab and the older MyCenterActivity against the seed server under Robolectric:
 * the user's fields, counts and badge, and where each entry leads. setUp wipes app state and
 * starts a fresh server; tearDown stops the server held in the field. Logged-in tests go through
 * Mine.mineTab, which waits for the server's user before returning. A visitor test and a
 * session-loss test check the paths to the login screen.
 */
package com.jallazo.aijia_1.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.ConsultActivity;
import com.jallazo.aijia_1.home.MySchemePlanActivity;
import com.jallazo.aijia_1.login.LoginMixActivity;
import com.jallazo.aijia_1.mine.old.MineSetActivity;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.util.MySharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The mine tab and the older personal centre: the user the server holds, the counts, the entries. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * May be replaced mid-test by the session test; tearDown stops whichever is current.
     */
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
    public void mineTabShowsTheServersUserAndOpensEachEntry() throws Exception {
        MainTabActivity main = Mine.mineTab();
        // ID, coins and the notice badge all come from the seed user.
        assertEquals("ID:1", Mine.text(main, R.id.tv_id));
        assertEquals("0", Mine.text(main, R.id.tv_coins));
        assertEquals("1", Mine.badge(main.findViewById(R.id.item_notice)));
        // Pairs of entry view id and the activity class its click must start. Views are looked up
        // inside the mine fragment's own view.
        Object[][] entries = {{R.id.item_notice, MessageCenterActivity.class}, {R.id.item_recent, MyRecentActivity.class},
                {R.id.item_mycollection, MyCollectActivity.class}, {R.id.item_mypost, MyPostActivity.class},
                {R.id.item_mydevice, MyDeviceActivity.class}, {R.id.item_myplan, MySchemePlanActivity.class},
                {R.id.item_myfeedback, ConsultActivity.class}, {R.id.mine_txt_name, MyUserInfoActivity.class},
                {R.id.right, MineSetActivity.class}, {R.id.ll_fansconsume, WebViewActivity.class}};
        for (Object[] entry : entries) {
            Mine.mineView(main).findViewById((Integer) entry[0]).performClick();
            AppDriver.idle(0);
            // Mine.next consumes the recorded start, so each pass sees only its own click's
            // intent.
            assertEquals(((Class<?>) entry[1]).getName(), Mine.next(main).getComponent().getClassName());
        }
        // A one-element array lets the lambda store the intent it found. The coin entry does not
        // start its screen at once, so the wait polls until it does.
        Intent[] started = new Intent[1];
        Mine.tap(main, R.id.ll_coin);
        AppDriver.waitFor(() -> (started[0] = Mine.next(main)) != null);
        assertEquals(WebViewActivity.class.getName(), started[0].getComponent().getClassName());
        // The daily page URL carries the seed user's id.
        assertTrue(started[0].getStringExtra("url").contains("/pages/daily?uid=1"));
    }

    @Test
    public void olderPersonalCentreShowsTheUserAndTheDayPoints() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        // tv_tasknum shows the seed user's 30 of 100 day points in brackets; tv_dailytask shows
        // the same figure without them.
        AppDriver.waitFor(() -> Mine.text(center, R.id.tv_tasknum).equals("(30/100)"));
        assertEquals("小林", Mine.text(center, R.id.mine_txt_name));
        assertEquals("30/100", Mine.text(center, R.id.tv_dailytask));
        assertEquals("1", Mine.badge(center.findViewById(R.id.item_notice)));
    }

    @Test
    public void visitorIsSentToLogInFromAnEntry() {
        MainTabActivity main = AppDriver.startMain();
        Mine.tap(main, R.id.tab_mine);
        assertEquals("点击登录", Mine.text(main, R.id.mine_txt_name));
        // With no login, a protected entry shows the login toast and starts the login screen
        // instead of its own.
        Mine.tap(main, R.id.item_mycollection);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginMixActivity.class.getName(), Mine.next(main).getComponent().getClassName());
    }

    @Test
    public void aLostSessionLogsOutToTheLoginScreen() throws Exception {
        MainTabActivity main = Mine.mineTab();
        // A restarted server no longer knows the app's session, so the next request the posts
        // screen sends is answered as expired.
        server.stop();
        server = AppDriver.startServer();
        MyPostActivity posts = Mine.open(main, R.id.item_mypost, MyPostActivity.class);
        AppDriver.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        Intent login = Mine.next(posts);
        assertEquals(LoginMixActivity.class.getName(), login.getComponent().getClassName());
        // The preference is read with a default of true, so false proves logout wrote it rather
        // than the key being missing.
        assertTrue(login.getBooleanExtra("isExit", false));
        assertFalse(MySharedPreferences.getIns().getBoolean("isLogin_", true));
    }
}
