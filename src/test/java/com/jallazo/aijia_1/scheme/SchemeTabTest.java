/*
 * Drives the scheme tab of the main screen, the scheme screen a push opens and the scheme store
 * under Robolectric, each test against a server it starts and stops. Tests reach their screen
 * through schemeTab, start or open, read rows through the SchemeScreens helpers and compare them
 * with what the server holds; whether the server holds scenes decides whether the scene page
 * appears. Opened screens are checked by the extras of the intent a tap started, and since open
 * and started take the newest started intent and drop the older ones, each check sees only the
 * latest tap.
 */
package com.jallazo.aijia_1.scheme;

import static com.jallazo.aijia_1.scheme.SchemeScreens.listed;
import static com.jallazo.aijia_1.scheme.SchemeScreens.open;
import static com.jallazo.aijia_1.scheme.SchemeScreens.remove;
import static com.jallazo.aijia_1.scheme.SchemeScreens.row;
import static com.jallazo.aijia_1.scheme.SchemeScreens.start;
import static com.jallazo.aijia_1.scheme.SchemeScreens.started;
import static com.jallazo.aijia_1.scheme.SchemeScreens.tap;
import static com.jallazo.aijia_1.scheme.SchemeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.JpushMessageActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.NewSchemeStoreActivity;
import com.jallazo.aijia_1.SchemeView.SchemeActivity;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.home.HomeSearchListActivity;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.newtab.SchemeFragment;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The scheme tab, the scheme screen a push opens and the scheme store: schemes by scene and the scheme search. */
@RunWith(RobolectricTestRunner.class)
public class SchemeTabTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own server after the fresh install and stops it in tearDown.
        AppDriver.freshInstall();
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The main screen on the scheme tab after a fresh start (the tab loads once a process). */
    static MainTabActivity schemeTab() throws Exception {
        // RefreshAll is static, so its value outlives each test in the same process; setting it to
        // true before the main screen starts makes the tab load again, as it would after a fresh
        // start.
        Field refresh = SchemeFragment.class.getDeclaredField("RefreshAll");
        refresh.setAccessible(true);
        refresh.set(null, true);
        MainTabActivity main = AppDriver.startMain();
        tap(main, R.id.tab_scheme);
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_fragment);
        // The pager gets its adapter only after the tab has loaded, so the test waits for that
        // rather than for a fixed time.
        AppDriver.waitFor(() -> pager.getAdapter() != null);
        return main;
    }

    @Test
    public void theTabListsTheSchemesOfEachSceneTheServerHoldsAndOpensOne() throws Exception {
        MainTabActivity main = schemeTab();
        assertEquals("基础方案\n场景方案\n方案搜索\n", text(main.findViewById(R.id.tl_tabs)));
        // Page 1 is the scene page, the middle of the three titles; with scenes the tab opens on
        // it, while the test without scenes shows page 0 instead.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_fragment)).getCurrentItem());
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycleview);
        assertEquals("日常保健\n颈肩放松\n女性调理\n暖宫调理\n", listed(grid));
        // Row 3, the fourth grid entry, is tapped through its rl_lefttop view and opens the group
        // whose rcn_id is 1.
        row(grid, 3).findViewById(R.id.rl_lefttop).performClick();
        assertEquals("1", open(main, SchemeDetailGroupActivity.class).getIntent().getStringExtra("rcn_id"));

        ListView scenes = (ListView) main.findViewById(R.id.list_item_1), schemes = (ListView) main.findViewById(R.id.list_item_2);
        AppDriver.waitFor(() -> scenes.getAdapter() != null);
        // The scene list holds the two scenes, and the scheme list starts with the schemes of
        // scene 0, the first one.
        assertEquals("日常保健\n女性调理\n", listed(scenes));
        assertEquals("颈肩放松\n", listed(schemes));
        // Selecting scene 1 replaces the scheme list with that scene's only scheme.
        scenes.performItemClick(null, 1, 1);
        assertEquals("暖宫调理\n", listed(schemes));
        schemes.performItemClick(null, 0, 0);
        // open takes the newest started intent, so the detail screen started from the grid above
        // is dropped and does not get in the way.
        assertEquals("1", open(main, SchemeDetailGroupActivity.class).getIntent().getStringExtra("rcn_id"));
    }

    @Test
    public void withoutScenesTheTabLeavesOutTheScenePage() throws Exception {
        // Removing with no key, value pairs leaves the server without scenes before the tab loads,
        // as the two titles below show.
        remove(server, "scenes");
        MainTabActivity main = schemeTab();
        assertEquals("基础方案\n方案搜索\n", text(main.findViewById(R.id.tl_tabs)));
        // With only two pages, the tab opens on page 0 instead of page 1.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_fragment)).getCurrentItem());
    }

    @Test
    public void aReloadWithoutScenesLeavesNoScenePageBehind() throws Exception {
        MainTabActivity main = schemeTab();
        remove(server, "scenes");
        // The scenes go after the tab has loaded, so the tab is made to load again through its
        // static handler, and the test waits for the titles to drop to two.
        SchemeFragment.sendHandlerMessage(18, null);
        AppDriver.waitFor(() -> "基础方案\n方案搜索\n".equals(text(main.findViewById(R.id.tl_tabs))));
        // The pager's views no longer hold the scene page's grid, so no stale scene page is left
        // among the pages.
        assertNull(main.findViewById(R.id.vp_fragment).findViewById(R.id.recycleview));
    }

    @Test
    public void theSearchPageSearchesATagOrTheTypedWordButNotAnEmptyOne() throws Exception {
        MainTabActivity main = schemeTab();
        ViewGroup tags = (ViewGroup) main.findViewById(R.id.labelview);
        // Tags appear after the page loads; the test waits for at least one before reading them.
        AppDriver.waitFor(() -> tags.getChildCount() > 0);
        assertEquals("暖宫\n", text(tags));
        tags.getChildAt(0).performClick();
        // A tag tap starts the search list with SearchType 2 and the tag's id and name as ksh_id
        // and ksh_name.
        Intent search = started(main);
        assertEquals(HomeSearchListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("2", search.getStringExtra("SearchType"));
        assertEquals("3", search.getStringExtra("ksh_id"));
        assertEquals("暖宫", search.getStringExtra("ksh_name"));

        EditText word = (EditText) main.findViewById(R.id.etSearch);
        // A word of spaces only counts as empty: it shows the toast and starts nothing.
        word.setText("  ");
        tap(main, R.id.tv_search);
        assertEquals("请输入关键字哦", ShadowToast.getTextOfLatestToast());
        // started returns null here because started above already took the tag search off the
        // queue.
        assertNull(started(main));
        word.setText(" 颈肩 ");
        tap(main, R.id.tv_search);
        // The typed word goes to the search trimmed of its spaces.
        assertEquals("颈肩", started(main).getStringExtra("ksh_name"));
    }

    @Test
    public void aPushOfASchemeReminderOpensTheSchemeScreenOnItsScenePage() throws Exception {
        // The push carries the scene id in its extras as a key, value JSON object, and its screen
        // starts the scheme screen rather than the main screen.
        JpushMessageActivity push = start(JpushMessageActivity.class, "action", "receive.pushmessage_aiplus",
                "title", "日程提醒", "message", "该艾灸了", "extras", "{\"key\":\"sce_id\",\"value\":\"1\"}");
        SchemeActivity scheme = open(push, SchemeActivity.class);
        ViewPager pager = (ViewPager) scheme.findViewById(R.id.vp_fragment);
        AppDriver.waitFor(() -> pager.getAdapter() != null);
        assertEquals("基础方案\n场景方案\n方案搜索\n", text(scheme.findViewById(R.id.tl_tabs)));
        // The push lands on page 1, the scene page, and its grid lists the same four schemes as
        // the tab.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("日常保健\n颈肩放松\n女性调理\n暖宫调理\n", listed((RecyclerView) scheme.findViewById(R.id.recycleview)));
    }

    @Test
    public void theStoreListsTheSchemesByCategoryAndBySceneAndOpensOne() throws Exception {
        NewSchemeStoreActivity store = start(NewSchemeStoreActivity.class);
        ListView scenes = (ListView) store.findViewById(R.id.list_item_1), schemes = (ListView) store.findViewById(R.id.list_item_2);
        RecyclerView grid = (RecyclerView) store.findViewById(R.id.recyclerView);
        // The test waits for both the scene lists and all four grid rows before reading either.
        AppDriver.waitFor(() -> scenes.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        assertEquals("日常保健\n女性调理\n", listed(scenes));
        scenes.performItemClick(null, 1, 1);
        assertEquals("暖宫调理\n", listed(schemes));
        schemes.performItemClick(null, 0, 0);
        assertEquals("1", open(store, SchemeDetailGroupActivity.class).getIntent().getStringExtra("rcn_id"));

        // rb_right switches the store to its grid, whose rows were already loaded by the wait
        // above, so no further wait is needed.
        tap(store, R.id.rb_right);
        assertEquals("日常保健\n颈肩放松\n女性调理\n暖宫调理\n", listed(grid));
        // Row 1, the second entry, opens the group with rcn_id 2, so each row carries its own id.
        row(grid, 1).findViewById(R.id.rl_lefttop).performClick();
        assertEquals("2", open(store, SchemeDetailGroupActivity.class).getIntent().getStringExtra("rcn_id"));
    }
}
