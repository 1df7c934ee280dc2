/*
 * Exercises the organisation's case screens against a local server that each test starts after a
 * fresh install and a login, and stops afterwards. Each test builds an activity with Robolectric
 * and follows the screens it opens with AppDriver.follow. It polls with AppDriver.waitFor until
 * the server's replies are drawn, then checks both the screen text and the server's tables, which
 * Finds.table reads directly. The write helper fills whichever reply dialog opened last, so it
 * must be called straight after the tap that opens one.
 */
package com.jallazo.aijia_1.find;

import static com.jallazo.aijia_1.find.Finds.rows;
import static com.jallazo.aijia_1.find.Finds.table;
import static com.jallazo.aijia_1.find.Finds.tap;
import static com.jallazo.aijia_1.find.Finds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.find.org.OrgSunDetailActivity;
import com.jallazo.aijia_1.find.org.OrgSunListActivity;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The organisation's cases, from the older find page: their list, a case's detail, its comments and like. */
@RunWith(RobolectricTestRunner.class)
public class CaseTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        // The install is reset before the server starts and the user logs in, so every test begins
        // from the same stored state.
        AppDriver.freshInstall();
        server = AppDriver.startServer();
        AppDriver.logIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aCaseOpensFromTheListAndTakesACommentAReplyAndOneLike() throws Exception {
        MyFindActivity find = Robolectric.buildActivity(MyFindActivity.class).setup().get();
        // Two banner pages show that the page's requests have come back before the case entry is
        // tapped.
        AppDriver.waitFor(() -> Finds.bannerPages(find.findViewById(R.id.banner)) == 2);
        tap(find, R.id.item_show);
        OrgSunListActivity cases = AppDriver.follow(find, OrgSunListActivity.class);
        RecyclerView list = (RecyclerView) cases.findViewById(R.id.recycleview);
        AppDriver.waitFor(() -> text(list).contains("坚持一周，手脚不再冰凉。"));
        // The list starts with the organisation's name, so its first drawn child is the seeded
        // case clicked next.
        assertTrue(text(list).startsWith("健康体验中心"));
        list.getChildAt(0).findViewById(R.id.ll_item).performClick();
        OrgSunDetailActivity detail = AppDriver.follow(cases, OrgSunDetailActivity.class);
        AppDriver.waitFor(() -> text(detail.getWindow().getDecorView()).contains("坚持一周，手脚不再冰凉。"));

        ListView comments = (ListView) detail.findViewById(R.id.listview);
        tap(detail, R.id.ll_replyview);
        write("请问每天灸几次");
        AppDriver.waitFor(() -> rows(comments).contains("请问每天灸几次"));
        // Row 0 is the comment just written, and its ll_reply opens a reply dialog aimed at it.
        // Finds.rows flattens a row into one line with spaces, so the reply shows as its text, a
        // 0, the reply marker and the replied-to author and comment.
        Finds.row(comments, 0).findViewById(R.id.ll_reply).performClick();
        write("每天一次即可");
        AppDriver.waitFor(() -> rows(comments).contains("每天一次即可 0 回复:小林 请问每天灸几次"));

        tap(detail, R.id.btn_zan);
        AppDriver.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first like's reply has to land before the second tap, which is then refused, so the
        // count stays at one.
        Finds.settle();
        tap(detail, R.id.btn_zan);
        AppDriver.waitFor(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1个赞\n", text(detail.findViewById(R.id.tv_zannum)));
        assertEquals("1", table(server, "posts").get(0).get("sun_support_num").getAsString());
        // The comment and the reply each raise the post's comment count, giving 2.
        assertEquals("2", table(server, "posts").get(0).get("sun_comment_num").getAsString());
    }

    @Test
    public void theOlderFindPageShowsTheBannerAndTheCases() throws Exception {
        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        AppDriver.waitFor(() -> text(find.getWindow().getDecorView()).contains("坚持一周，手脚不再冰凉。") && Finds.bannerPages(find.findViewById(R.id.banner)) == 2);
    }

    @Test
    public void aCaseWithoutCoversOrSchemeIsListedOnTheCasePages() throws Exception {
        // The new post has no cover or scheme fields, so the list must draw a row without them;
        // insert gives it a new sun_id.
        Finds.insert(server, "posts", "sun_id", JsonParser.parseString("{\"usr_id\":\"1\",\"agt_organization_id\":\"1\",\"sun_content\":\"只有文字的案例\","
                + "\"sun_support_num\":\"0\",\"sun_comment_num\":\"0\",\"sun_share_num\":\"0\"}").getAsJsonObject());
        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        RecyclerView list = (RecyclerView) find.findViewById(R.id.recycleview);
        // Three items is one more than the two the find screen shows with only the seeded case,
        // and the new post sits at position 2.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 3 && Finds.bannerPages(find.findViewById(R.id.banner)) == 2);
        list.scrollToPosition(2);
        // RecyclerView returns no holder for a position until it is laid out, so the scroll is
        // waited on before the row is read.
        AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertTrue(text(list.findViewHolderForAdapterPosition(2).itemView).contains("只有文字的案例"));
        OrgSunListActivity cases = Robolectric.buildActivity(OrgSunListActivity.class).setup().get();
        AppDriver.waitFor(() -> text(cases.findViewById(R.id.recycleview)).contains("只有文字的案例"));
    }

    /**
     * Takes the latest dialog, so it must follow the tap that opened the reply dialog.
     */
    private static void write(String text) {
        Dialog reply = AppDriver.latestDialog();
        ((EditText) reply.findViewById(R.id.reply_dialog_content)).setText(text);
        AppDriver.tap(reply, R.id.reply_dialog_commit);
    }
}
