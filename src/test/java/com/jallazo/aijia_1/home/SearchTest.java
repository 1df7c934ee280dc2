/*
 * Tests searching, started from the home tab's search hint or opened directly with a SearchType
 * extra ("1" for articles, "2" for the scheme store). A search screen loads keyword tags from the
 * server, refuses a blank word, and opens HomeSearchListActivity with the results. Reopening the
 * screen shows the history, which can be cleared on screen and on the server. labels and results
 * turn the tag views and result list into plain strings for comparison.
 */
package com.jallazo.aijia_1.home;

import static com.jallazo.aijia_1.home.HomeScreens.homeTab;
import static com.jallazo.aijia_1.home.HomeScreens.open;
import static com.jallazo.aijia_1.home.HomeScreens.table;
import static com.jallazo.aijia_1.home.HomeScreens.tap;
import static com.jallazo.aijia_1.home.HomeScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Searching from the home tab and the scheme store: keyword tags, typed words, the history and its clearing. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        HomeScreens.freshStart();
        server = AppDriver.startServer();
        AppDriver.logIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Flattens the label view's screen text to one line with the tags separated by spaces, so two
     * tags read "颈椎 失眠".
     */
    private static String labels(HomeSearchActivity search, int id) {
        return AppDriver.screenText(search.findViewById(id)).replace('\n', ' ').trim();
    }

    private static String results(HomeSearchListActivity list) {
        return HomeScreens.listed((ListView) list.findViewById(R.id.lv));
    }

    @Test
    public void aTypedWordFindsTheArticleAndStaysInTheHistoryUntilCleared() throws Exception {
        MainTabActivity main = homeTab();
        tap(main, R.id.uptv_search);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Built through a controller so the test can later pause and resume the same screen.
        ActivityController<HomeSearchActivity> controller = Robolectric.buildActivity(HomeSearchActivity.class, intent).setup();
        HomeSearchActivity search = controller.get();
        AppDriver.waitFor(() -> labels(search, R.id.labelview).equals("颈椎 失眠"));
        // History is hidden while it is empty.
        assertEquals(View.GONE, search.findViewById(R.id.rl_history).getVisibility());

        type(search, R.id.etSearch, "失眠");
        tap(search, R.id.tv_search);
        HomeSearchListActivity list = open(search, HomeSearchListActivity.class);
        AppDriver.waitFor(() -> results(list).equals("艾灸改善失眠的临床观察 文章 0次浏览\n"));
        ((ListView) list.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        assertEquals("3", shadowOf(list).getNextStartedActivity().getStringExtra("ihe_id"));

        // Pausing and resuming makes the screen reload its history, which now holds the typed
        // word.
        controller.pause().resume();
        AppDriver.waitFor(() -> labels(search, R.id.labelview_history).equals("失眠"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_history).getVisibility());
        tap(search, R.id.tv_clear);
        AppDriver.waitFor(() -> ((ViewGroup) search.findViewById(R.id.labelview_history)).getChildCount() == 0);
        // Clearing removes the history on the server too.
        assertEquals(0, table(server, "searches").size());
    }

    @Test
    public void aKeywordTagSearchesItsWordAndAnEmptyWordIsRefused() throws Exception {
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class, new Intent().putExtra("SearchType", "1")).setup().get();
        AppDriver.waitFor(() -> labels(search, R.id.labelview).equals("颈椎 失眠"));
        // Only spaces count as empty, so the word is trimmed before the check.
        type(search, R.id.etSearch, "  ");
        // Drains started intents, so the assertNull below only concerns the refused search.
        HomeScreens.started(search);
        tap(search, R.id.tv_search);
        assertEquals("请输入关键字哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        ((ViewGroup) search.findViewById(R.id.labelview)).getChildAt(0).performClick();
        HomeSearchListActivity list = open(search, HomeSearchListActivity.class);
        AppDriver.waitFor(() -> results(list).equals("颈椎不适的艾灸调理 文章 0次浏览\n"));
    }

    @Test
    public void theSchemeStoresSearchListsSchemesAndShowsWhenNoneMatch() throws Exception {
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class, new Intent().putExtra("SearchType", "2")).setup().get();
        AppDriver.waitFor(() -> labels(search, R.id.labelview).equals("暖宫"));
        ((ViewGroup) search.findViewById(R.id.labelview)).getChildAt(0).performClick();
        HomeSearchListActivity list = open(search, HomeSearchListActivity.class);
        AppDriver.waitFor(() -> results(list).equals("暖宫调理 0次浏览 0次使用 4.5星\n"));
        ((ListView) list.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(SchemeDetailGroupActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("rcn_id"));

        // Types into the same search screen a word that matches no scheme.
        type(search, R.id.etSearch, "艾叶");
        tap(search, R.id.tv_search);
        HomeSearchListActivity none = open(search, HomeSearchListActivity.class);
        AppDriver.waitFor(() -> none.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        // Two entries, one from the tag search and one from the typed word.
        assertEquals(2, table(server, "searches").size());
    }
}
