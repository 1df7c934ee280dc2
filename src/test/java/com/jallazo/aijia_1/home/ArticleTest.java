/*
 * Robolectric tests of the health-article screens: the reading list and search reached from the
 * home tab, an article page with its collect, like and share actions, share links followed inside
 * the page, and the find tab's papers list. Each test resets through HomeScreens.freshStart, which
 * also sets the home fragment's static reload flag again, then starts a server and logs in. The
 * tests check what the screens show and, through HomeScreens.table, the rows the server keeps.
 * Many server replies arrive asynchronously, so the checks wait on a screen text, a loaded URL or
 * a toast before asserting.
 */
package com.jallazo.aijia_1.home;

import static com.jallazo.aijia_1.home.HomeScreens.homeTab;
import static com.jallazo.aijia_1.home.HomeScreens.listed;
import static com.jallazo.aijia_1.home.HomeScreens.open;
import static com.jallazo.aijia_1.home.HomeScreens.table;
import static com.jallazo.aijia_1.home.HomeScreens.tap;
import static com.jallazo.aijia_1.home.HomeScreens.tapUntilToast;
import static com.jallazo.aijia_1.home.HomeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeDetailActivity;
import com.jallazo.aijia_1.home.aboutaijia.PaperDocActivity;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Health articles and papers: their lists, search, reading one, collecting, liking and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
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
     * The list screens here all use the xlistview id, so this one helper serves them all.
     */
    static ListView list(Activity screen) {
        return (ListView) screen.findViewById(R.id.xlistview);
    }

    @Test
    public void theReadingListOpensAnArticleWhosePageTheServerServes() throws Exception {
        MainTabActivity main = homeTab();
        tap(main, R.id.igRead);
        SchemeCollocationActivity articles = open(main, SchemeCollocationActivity.class);
        // The list loads asynchronously, and the count text is the sign that it has arrived.
        AppDriver.waitFor(() -> text(articles, R.id.tv_count).equals("共计 2 篇健康文章"));
        assertEquals("艾灸的正确方法 0阅读\n颈椎不适的艾灸调理 0阅读\n", listed(list(articles)));

        // Click positions include the header rows that listed skips, so position 2 lands on the
        // second article, the row that get(1) below checks for a read count of 1.
        list(articles).performItemClick(null, 2, 0);
        ShowWebActivity article = open(articles, ShowWebActivity.class);
        WebView page = (WebView) article.findViewById(R.id.webview);
        AppDriver.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        // The page is fetched from the URL the web view loaded; the \A delimiter reads the whole
        // body as one token.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("大椎、肩井两穴"));
        }
        assertEquals("1", table(server, "articles").get(1).get("ihe_read_num").getAsString());
    }

    @Test
    public void searchingArticlesFindsTheWordAndRefusesAnEmptyOne() throws Exception {
        MainTabActivity main = homeTab();
        tap(main, R.id.igRead);
        SchemeCollocationActivity articles = open(main, SchemeCollocationActivity.class);
        tap(articles, R.id.imgright);
        SearchSchemeCollcationActivity search = open(articles, SearchSchemeCollcationActivity.class);
        // Before any search, the screen lists every article with its date.
        AppDriver.waitFor(() -> listed(list(search)).equals("艾灸的正确方法 0阅读 2024-03-01\n颈椎不适的艾灸调理 0阅读 2024-03-02\n"));

        EditText word = (EditText) search.findViewById(R.id.etSearch);
        // A word of only spaces counts as empty and is refused with a toast.
        word.setText("  ");
        // The keyboard's send action is what starts a search.
        word.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        word.setText("颈椎");
        word.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppDriver.waitFor(() -> listed(list(search)).equals("颈椎不适的艾灸调理 0阅读 2024-03-02\n"));
    }

    @Test
    public void anArticleIsCollectedLikedOnceAndSharedAndTheServerKeepsIt() throws Exception {
        MainTabActivity main = homeTab();
        RecyclerView read = (RecyclerView) main.findViewById(R.id.recycleviewRead);
        // The first card of the home tab's reading list opens its article.
        read.getChildAt(0).findViewById(R.id.rl_all).performClick();
        ShowWebActivity article = open(main, ShowWebActivity.class);
        // The comment count shows once the article's data is in, so the action buttons are only
        // tapped after that.
        AppDriver.waitFor(() -> text(article, R.id.tv_zhousan_comment).equals("1"));

        // tapUntilToast clears old toasts first, so each wait can only end on the toast from that
        // tap.
        tapUntilToast(article.findViewById(R.id.iv_collect), "收藏成功！");
        tapUntilToast(article.findViewById(R.id.tv_zhousan_zan), "成功");
        assertEquals("1", text(article, R.id.tv_zhousan_zan));
        // A second like is refused, and the count stays at 1.
        tapUntilToast(article.findViewById(R.id.tv_zhousan_zan), "您已经赞过了");
        tap(article, R.id.rl_zhousan_share);
        // Toasts are cleared before choosing the share target, so the toast checked below comes
        // from the share.
        ShadowToast.reset();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The wait is on the server's share count, which moves once the share is reported.
        AppDriver.waitFor(() -> table(server, "articles").get(0).get("ihe_share_num").getAsString().equals("1"));
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());

        // The article is rebuilt from the same intent, so the like count and the star background
        // come from the server, not from the earlier screen.
        ShowWebActivity again = Robolectric.buildActivity(ShowWebActivity.class, article.getIntent()).setup().get();
        AppDriver.waitFor(() -> text(again, R.id.tv_zhousan_zan).equals("1"));
        assertEquals(R.drawable.star2, shadowOf(again.findViewById(R.id.iv_collect).getBackground()).getCreatedFromResId());
        // Uncollecting removes the collection row and brings the article's store count back to 0.
        tapUntilToast(again.findViewById(R.id.iv_collect), "已取消收藏");
        assertEquals(0, table(server, "collections").size());
        assertEquals("0", table(server, "articles").get(0).get("ihe_store_num").getAsString());
    }

    @Test
    public void aSchemeShareLinkFollowedInAnArticleOpensThatScheme() throws Exception {
        ShowWebActivity article = Robolectric.buildActivity(ShowWebActivity.class, new Intent().putExtra("ihe_id", "1")).setup().get();
        WebView page = (WebView) article.findViewById(R.id.webview);
        AppDriver.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        // A share link with type=sce started in the web view makes the article finish and open the
        // scheme detail for the scheme behind share code ab12, which is id 1.
        shadowOf(page).getWebViewClient().onPageStarted(page, server.url() + "/share?type=sce&share_code=ab12", null);
        AppDriver.waitFor(() -> article.isFinishing());
        Intent scheme = shadowOf(article).getNextStartedActivity();
        assertEquals(SchemeDetailActivity.class.getName(), scheme.getComponent().getClassName());
        assertEquals("1", scheme.getStringExtra("sce_id"));
    }

    @Test
    public void thePapersOfTheFindTabListAndOpen() throws Exception {
        // The papers are reached from the main screen without opening the home tab.
        MainTabActivity main = AppDriver.startMain();
        tap(main, R.id.llArticle);
        PaperDocActivity papers = open(main, PaperDocActivity.class);
        AppDriver.waitFor(() -> text(papers, R.id.tv_count).equals("共计 2 篇健康文章"));
        assertEquals("艾灸改善失眠的临床观察\n温和灸对免疫功能影响的研究\n", listed(list(papers)));
        // Only the intent is checked: position 1 carries ihe_id 3, and the paper is not opened.
        list(papers).performItemClick(null, 1, 0);
        assertEquals("3", shadowOf(papers).getNextStartedActivity().getStringExtra("ihe_id"));
    }
}
