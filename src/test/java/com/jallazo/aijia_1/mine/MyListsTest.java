/*
 * Tests three lists reached from the mine tab under Robolectric: collections, the user's own posts
 * and recently used schemes. Each test wipes app state and starts its own server, some on the seed
 * plus rows built in the test. Every test loads a list, removes entries through the row's cancel
 * icon and a confirm dialog, then checks the emptied state. A paging test seeds eleven collections
 * to force a second page. tearDown stops the server the test stored.
 */
package com.jallazo.aijia_1.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.find.SocialListActivity;
import com.jallazo.aijia_1.home.ShowWebActivity;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My collections, my posts and my recently used schemes: listed from the server and removed there. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {
    /**
     * Two scheme uses for the seed user, the second modified later. The recent list must show it
     * first.
     */
    private static final String USES = "{\"schemeUses\": ["
            + "{\"rue_id\": \"801\", \"usr_id\": \"1\", \"rcn_id\": \"1\", \"res_id\": \"11\", \"rcn_title\": \"暖宫调理\", \"res_title\": \"第一阶段\", \"res_recipe_num\": \"30\", \"rue_modify_time\": \"2024-03-02 08:00\"},"
            + "{\"rue_id\": \"802\", \"usr_id\": \"1\", \"rcn_id\": \"2\", \"res_id\": \"21\", \"rcn_title\": \"颈肩放松\", \"res_title\": \"日常\", \"res_recipe_num\": \"20\", \"rue_modify_time\": \"2024-03-03 08:00\"}]}";
    /**
     * Set inside each test, since several start the server on extra rows.
     */
    private Server server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void collectedArticleShowsInCollectionsAndGoesWhenUncollected() throws Exception {
        AppDriver.freshInstall();
        server = AppDriver.startServer();
        MainTabActivity main = Mine.mineTab();
        ShowWebActivity article = Robolectric.buildActivity(ShowWebActivity.class, new Intent().putExtra("ihe_id", "1")).setup().get();
        // The article's own load needs time before the collect icon acts on it.
        AppDriver.idle(500);
        Mine.tap(article, R.id.iv_collect);
        AppDriver.waitFor(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));

        MyCollectActivity collect = Mine.open(main, R.id.item_mycollection, MyCollectActivity.class);
        ListView list = collect.findViewById(R.id.xlistview);
        AppDriver.waitFor(() -> Mine.rowText(list).contains("艾灸的正确方法"));
        // Row 0 is the article just collected. Confirming removes it on the server; the wait needs
        // both an empty list and the no-data text.
        Mine.rows(list).get(0).findViewById(R.id.iv_cancel).performClick();
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> Mine.rows(list).isEmpty() && collect.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void moreThanAPageOfCollectionsLoadsTheNextPageOnce() throws Exception {
        // Eleven articles, 101 to 111, each collected by the seed user: one more than the first
        // page holds.
        StringBuilder articles = new StringBuilder(), collections = new StringBuilder();
        for (int i = 101; i <= 111; i++) {
            articles.append(i > 101 ? "," : "").append("{\"ihe_id\": \"").append(i).append("\", \"ihe_title\": \"文章").append(i).append("\"}");
            collections.append(i > 101 ? "," : "").append("{\"usr_id\": \"1\", \"key\": \"ihe_id\", \"value\": \"").append(i).append("\"}");
        }
        AppDriver.freshInstall();
        server = Mine.startServerWith("{\"articles\": [" + articles + "], \"collections\": [" + collections + "]}");
        MainTabActivity main = Mine.mineTab();
        MyCollectActivity collect = Mine.open(main, R.id.item_mycollection, MyCollectActivity.class);
        ListView list = collect.findViewById(R.id.xlistview);
        // The first load stops at 10 rows. onLoadMore is called directly to fetch the second page,
        // which must add exactly the one remaining row.
        AppDriver.waitFor(() -> Mine.rows(list).size() == 10);
        collect.onLoadMore();
        AppDriver.waitFor(() -> Mine.rows(list).size() == 11);
        // The list begins with the highest id, and 101 is present after the second load.
        assertTrue(Mine.rowText(list).startsWith("文章111\n"));
        assertTrue(Mine.rowText(list).contains("文章101\n"));
    }

    @Test
    public void myPostIsListedAndDeleted() throws Exception {
        AppDriver.freshInstall();
        server = AppDriver.startServer();
        MainTabActivity main = Mine.mineTab();
        MyPostActivity posts = Mine.open(main, R.id.item_mypost, MyPostActivity.class);
        ListView list = posts.findViewById(R.id.xlistview);
        AppDriver.waitFor(() -> Mine.rowText(list).contains("坚持一周，手脚不再冰凉。"));
        assertTrue(Mine.rowText(list).contains("小林"));
        Mine.rows(list).get(0).findViewById(R.id.iv_cancel).performClick();
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait needs both the delete toast and the no-data view. The empty list then turns the
        // no-data text into a link to the community list.
        AppDriver.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && posts.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        assertTrue(Mine.rows(list).isEmpty());
        assertEquals("您还未发布过哦，点我去社区发布吧", Mine.text(posts, R.id.tv_nodata));
        Mine.tap(posts, R.id.tv_nodata);
        assertEquals(SocialListActivity.class.getName(), Mine.next(posts).getComponent().getClassName());
    }

    @Test
    public void myPostWithoutASchemeNamesItsBoard() throws Exception {
        AppDriver.freshInstall();
        // A post of the seed user's with a board id but no scheme fields. Its row must name board
        // 2 after the "来自" prefix.
        server = Mine.startServerWith("{\"posts\": [{\"sun_id\": \"901\", \"usr_id\": \"1\", \"sun_sun_board_id\": \"2\", \"sun_content\": \"泡脚心得\", \"sun_support_num\": \"0\", \"sun_comment_num\": \"0\"}]}");
        MyPostActivity posts = Mine.open(Mine.mineTab(), R.id.item_mypost, MyPostActivity.class);
        AppDriver.waitFor(() -> Mine.rowText(posts.findViewById(R.id.xlistview)).contains("泡脚心得"));
        assertTrue(Mine.rowText(posts.findViewById(R.id.xlistview)).contains("来自 养生交流"));
    }

    @Test
    public void recentUsesAreListedNewestFirstRemovedOneByOneAndCleared() throws Exception {
        AppDriver.freshInstall();
        server = Mine.startServerWith(USES);
        MainTabActivity main = Mine.mineTab();
        MyRecentActivity recent = Mine.open(main, R.id.item_recent, MyRecentActivity.class);
        ListView list = recent.findViewById(R.id.listview);
        // The seed may hold uses of its own, so the test waits for at least two and keeps the
        // actual count for later.
        AppDriver.waitFor(() -> Mine.rows(list).size() >= 2);
        int count = Mine.rows(list).size();
        // Newest first: the later use leads, with its plan title and a total of 20 minutes.
        assertTrue(Mine.rowText(list).startsWith("上次使用-2024-03-03 08:00\n颈肩放松\n日常-总时长20分钟\n上次使用-2024-03-02 08:00\n暖宫调理"));
        // Removing row 0 leaves the older use at the top.
        Mine.rows(list).get(0).findViewById(R.id.iv_cancel).performClick();
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> Mine.rows(list).size() == count - 1);
        assertTrue(Mine.rowText(list).startsWith("上次使用-2024-03-02 08:00\n暖宫调理"));
        // The right button clears every entry after confirmation. The empty list then shows
        // no-data and hides the button.
        Mine.tap(recent, R.id.right);
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> Mine.rows(list).isEmpty());
        assertEquals(View.VISIBLE, recent.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(View.GONE, recent.findViewById(R.id.right).getVisibility());
    }
}
