/*
 * Robolectric tests of the comment screen reached from an article page. setUp resets the install,
 * starts a server, logs in, opens the article with ihe_id 1, taps its comment entry and waits
 * until the comment list has rows. Tests that need a different article or login state open their
 * own screen and put it in the comments field, which list() reads. New comments are typed into the
 * static popup fields of liveCommentEdit, and replies into an alert dialog. Results are checked in
 * the list's row texts and in the server's tables.
 */
package com.jallazo.aijia_1.home;

import static com.jallazo.aijia_1.home.HomeScreens.listed;
import static com.jallazo.aijia_1.home.HomeScreens.open;
import static com.jallazo.aijia_1.home.HomeScreens.table;
import static com.jallazo.aijia_1.home.HomeScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.liveCommentEdit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The comments of an article, opened from its page: list, comment, reply and like. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    private Server server;
    /**
     * Set in setUp and replaced by tests that open another comment screen; list() and tap use
     * whichever is current.
     */
    private CommentActivity comments;

    @Before
    public void setUp() throws Exception {
        HomeScreens.freshStart();
        server = AppDriver.startServer();
        AppDriver.logIn("13800000001", "123456");
        ShowWebActivity article = Robolectric.buildActivity(ShowWebActivity.class, new Intent().putExtra("ihe_id", "1")).setup().get();
        tap(article, R.id.rl_zhousan_comment);
        comments = open(article, CommentActivity.class);
        // Each test starts from a loaded list.
        AppDriver.waitFor(() -> !listed(list()).isEmpty());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ListView list() {
        return (ListView) comments.findViewById(R.id.xlistview);
    }

    /** Taps a view of the list's row at that index, as the row the screen shows. */
    private void tapInRow(int row, int id) {
        // The row is built afresh from the adapter, offset past the header rows, so row 0 is the
        // first comment; idle(0) then runs what the click posted.
        View view = list().getAdapter().getView(list().getHeaderViewsCount() + row, null, list());
        view.findViewById(id).performClick();
        AppDriver.idle(0);
    }

    @Test
    public void aCommentAndAReplyToItShowNewestFirstAndTheArticleCountsThem() throws Exception {
        // Before anything is posted, the seeded comment heads the list with 0 likes.
        assertTrue(listed(list()).startsWith("阿梅 2024-03-02 09:00 讲得很清楚，收藏了。 0"));
        tap(comments, R.id.ll_replyview);
        liveCommentEdit.popup_live_comment_edit.setText("照着做了，很暖和");
        liveCommentEdit.popup_live_comment_send.performClick();
        // A second line shows the new comment has arrived.
        AppDriver.waitFor(() -> listed(list()).split("\n").length == 2);
        // The newest comment comes first, so the logged-in user's comment is now on top.
        assertTrue(listed(list()).startsWith("小林 "));

        // The seeded comment has moved down to row 1, and its reply button opens a dialog.
        tapInRow(1, R.id.ll_reply);
        AlertDialog reply = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(reply).getView()).getChildAt(0)).setText("谢谢分享");
        reply.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> listed(list()).split("\n").length == 3);
        // The reply goes on top and quotes the comment it answers.
        assertTrue(listed(list()).split("\n")[0].contains("谢谢分享 0 //回复:阿梅 讲得很清楚，收藏了。"));
        // The article counts 3 comments: the seeded one, the new comment and the reply.
        assertEquals("3", table(server, "articles").get(0).get("ihe_comment_num").getAsString());
    }

    @Test
    public void theFirstCommentOnAnArticleShowsInTheOpenList() throws Exception {
        // Article 2 has no comments, so the empty-list toast marks the end of its load.
        ShowWebActivity article = Robolectric.buildActivity(ShowWebActivity.class, new Intent().putExtra("ihe_id", "2")).setup().get();
        tap(article, R.id.rl_zhousan_comment);
        comments = open(article, CommentActivity.class);
        AppDriver.waitFor(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast()));
        tap(comments, R.id.ll_replyview);
        liveCommentEdit.popup_live_comment_edit.setText("第一条评论");
        liveCommentEdit.popup_live_comment_send.performClick();
        // The first comment shows up in the list that is already open.
        AppDriver.waitFor(() -> listed(list()).startsWith("小林 ") && listed(list()).contains("第一条评论"));
    }

    @Test
    public void aUserWhoLogsInWhileTheCommentsAreOpenCommentsThere() throws Exception {
        // Clearing the login flag makes the comment screen open as logged out.
        MySharedPreferences.getIns().putBoolean("isLogin_", false);
        ShowWebActivity article = Robolectric.buildActivity(ShowWebActivity.class, new Intent().putExtra("ihe_id", "1")).setup().get();
        tap(article, R.id.rl_zhousan_comment);
        comments = open(article, CommentActivity.class);
        AppDriver.waitFor(() -> !listed(list()).isEmpty());
        // Logging in only after the screen is open checks that posting picks up the new login.
        AppDriver.logIn("13800000001", "123456");
        tap(comments, R.id.ll_replyview);
        liveCommentEdit.popup_live_comment_edit.setText("登录后再评论");
        liveCommentEdit.popup_live_comment_send.performClick();
        AppDriver.waitFor(() -> listed(list()).startsWith("小林 ") && listed(list()).contains("登录后再评论"));
    }

    @Test
    public void aCommentIsLikedOnceAndAnEmptyCommentIsNotSent() throws Exception {
        // Liking the first row raises its count from 0 to 1; a second like is refused with a
        // toast.
        tapInRow(0, R.id.tv_replayzan);
        AppDriver.waitFor(() -> listed(list()).contains("收藏了。 1"));
        tapInRow(0, R.id.tv_replayzan);
        AppDriver.waitFor(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));

        tap(comments, R.id.ll_replyview);
        liveCommentEdit.popup_live_comment_edit.setText("   ");
        liveCommentEdit.popup_live_comment_send.performClick();
        // A blank comment keeps the popup open, and the table still holds only the seeded comment.
        assertTrue(liveCommentEdit.commentPopup.isShowing());
        assertEquals(1, table(server, "articleComments").size());
    }
}
