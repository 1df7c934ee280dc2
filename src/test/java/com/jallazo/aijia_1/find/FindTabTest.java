/*
 * Exercises the find tab of the main screen: its banner and case list, liking and sharing a case,
 * and the shop and answer entries. setUp resets two static fields of FindFragment by reflection
 * before the main screen starts, because static fields outlive one test inside the same JVM. It
 * then keeps the FindFragment's view in tab and waits for the case list. caseRow scrolls to
 * position 1, where the seeded case is drawn, and every test reaches the case through it.
 */
package com.jallazo.aijia_1.find;

import static com.jallazo.aijia_1.find.Finds.table;
import static com.jallazo.aijia_1.find.Finds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.webkit.WebView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.find.org.OrgSunDetailActivity;
import com.jallazo.aijia_1.home.ShowWebActivity;
import com.jallazo.aijia_1.newtab.FindFragment;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.util.x5.X5WebView;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The find tab of the main screen: banner, cases with likes and shares, and the shop and answer entries. */
@RunWith(RobolectricTestRunner.class)
public class FindTabTest {
    private Server server;
    private MainTabActivity main;
    private View tab;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
        // Both fields are reset before startMain, so the fragment created there reads the reset
        // values.
        fresh("RefreshAll", true);
        fresh("handler", null);
        server = AppDriver.startServer();
        AppDriver.logIn("13800000001", "123456");
        main = AppDriver.startMain();
        // If no FindFragment is attached, tab stays null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                tab = f.getView();
            }
        }
        // The list holds two items, and the seeded case is the one at position 1.
        AppDriver.waitFor(() -> text(tab).contains("健康体验中心") && cases().getAdapter().getItemCount() == 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Sets the find tab's static field as a new process of the app has it. */
    private static void fresh(String field, Object value) throws Exception {
        Field f = FindFragment.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    private RecyclerView cases() {
        return (RecyclerView) tab.findViewById(R.id.recycleview);
    }

    /** The case row the list draws, scrolled into view. */
    private View caseRow() throws Exception {
        cases().scrollToPosition(1);
        AppDriver.waitFor(() -> {
            // Idling inside the wait lets a layout pass run between checks, because the holder
            // stays null until the row is laid out.
            AppDriver.idle(20);
            return cases().findViewHolderForAdapterPosition(1) != null;
        });
        // Each call scrolls again and returns the current holder's view, so tests call caseRow()
        // anew rather than keep a view that may be rebound.
        return cases().findViewHolderForAdapterPosition(1).itemView;
    }

    @Test
    public void theTabShowsTheBannerAndTheCasesTheServerHolds() throws Exception {
        Banner banner = (Banner) tab.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(2, Finds.bannerPages(banner));
        // Only the current banner page is drawn, so the text is one of the two titles with a
        // single line break.
        assertTrue(text(banner).matches("(艾灸入门|四季养生)\n"));
        assertTrue(text(caseRow()).contains("坚持一周，手脚不再冰凉。"));
        caseRow().findViewById(R.id.ll_item).performClick();
        OrgSunDetailActivity detail = AppDriver.follow(main, OrgSunDetailActivity.class);
        AppDriver.waitFor(() -> text(detail.getWindow().getDecorView()).contains("坚持一周，手脚不再冰凉。"));
    }

    @Test
    public void aCaseIsLikedOnceAndSharedThroughTheShareSheet() throws Exception {
        caseRow().findViewById(R.id.rl_like).performClick();
        // The second like click must not count, which the support number of 1 and the single likes
        // row check below.
        caseRow().findViewById(R.id.rl_like).performClick();
        caseRow().findViewById(R.id.ll_share).performClick();
        // The share click raises sun_share_num to 1, and the wait is on that count because the
        // share goes to the server.
        AppDriver.waitFor(() -> table(server, "posts").get(0).get("sun_share_num").getAsString().equals("1"));
        assertEquals("1", table(server, "posts").get(0).get("sun_support_num").getAsString());
        assertEquals(1, table(server, "likes").size());
    }

    @Test
    public void theShopEntryOpensTheShopPageTheServerSignsIn() throws Exception {
        // Clearing earlier intents lets the peek below see only what the shop entry starts.
        shadowOf(main).clearNextStartedActivities();
        tab.findViewById(R.id.llShop).performClick();
        AppDriver.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ShopActivity shop = AppDriver.follow(main, ShopActivity.class);
        WebView page = (WebView) ((X5WebView) shop.findViewById(R.id.webview)).getView();
        // The shop page is the server's shop URL with uid 1 and a token; only the prefix before
        // the token is checked.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.url() + "/pages/shop?uid=1&token="));
        assertEquals("爱加商城\n分享\n", text(shop.findViewById(R.id.tou)));
    }

    @Test
    public void theAnswerEntryListsTheAnswersTheServerHolds() throws Exception {
        tab.findViewById(R.id.llAnswer).performClick();
        AnswerActivity answers = AppDriver.follow(main, AnswerActivity.class);
        ListView list = (ListView) answers.findViewById(R.id.xlistview);
        AppDriver.waitFor(() -> !Finds.rows(list).isEmpty());
        // settle lets any later replies land, so the row order is compared once it is final.
        Finds.settle();
        assertEquals("设备连不上怎么办\n艾灸后皮肤发红正常吗\n每天灸多久合适\n", Finds.rows(list));
        assertEquals("设备连不上怎么办\n", text(answers.findViewById(R.id.tv_1)));
        // Position 2 is the third answer, whose page loads /files/ihe102 from the server.
        list.performItemClick(null, 2, 0);
        ShowWebActivity answer = AppDriver.follow(answers, ShowWebActivity.class);
        WebView page = (WebView) answer.findViewById(R.id.webview);
        AppDriver.waitFor(() -> (server.url() + "/files/ihe102").equals(shadowOf(page).getLastLoadedUrl()));
    }
}
