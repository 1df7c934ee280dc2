/*
 * Checks the comment list of one position, the page of one comment, and replying to and liking
 * that comment, all against a fresh server with user 13800000001 logged in. comments() opens the
 * list with the extras the control tab sends and waits for the server's rows. first() clicks the
 * top comment and follows the started detail page until its replies arrive. reply() goes through
 * the reply dialog. Each test then checks both the screen text and the rows the server stored.
 */
package com.jallazo.aijia_1.scheme;

import static com.jallazo.aijia_1.scheme.SchemeScreens.closed;
import static com.jallazo.aijia_1.scheme.SchemeScreens.field;
import static com.jallazo.aijia_1.scheme.SchemeScreens.listed;
import static com.jallazo.aijia_1.scheme.SchemeScreens.open;
import static com.jallazo.aijia_1.scheme.SchemeScreens.start;
import static com.jallazo.aijia_1.scheme.SchemeScreens.table;
import static com.jallazo.aijia_1.scheme.SchemeScreens.tap;
import static com.jallazo.aijia_1.scheme.SchemeScreens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.CommentListActivity;
import com.jallazo.aijia_1.control.CommentDetialActivity;
import com.jallazo.aijia_1.control.ControlCenterActivity;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The comments on a scheme's position: the list, one comment with its replies, replying and liking. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
        closed(ControlCenterActivity.class);
        server = AppDriver.startServer();
        AppDriver.logIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The comment list as the control tab opens it, for the position in use. */
    private static ListView comments() throws Exception {
        // Extras go in key/value pairs. The cover is empty, and the titles are only shown on
        // screen.
        CommentListActivity list = start(CommentListActivity.class, "res_id", "1", "rcn_id", "1", "ree_cover", "",
                "rcn_title", "暖宫调理", "res_title", "第一阶段", "ree_id", "1");
        ListView rows = (ListView) list.findViewById(R.id.xlistview);
        // The list counts more than two entries only once the server's comments are in, so waiting
        // for this avoids reading an empty list.
        AppDriver.waitFor(() -> rows.getAdapter().getCount() > 2);
        return rows;
    }

    /** The page of the list's first comment, with its replies. */
    private static CommentDetialActivity first(ListView comments) throws Exception {
        // Position 1 is the first comment, as the item click handler receives it.
        comments.performItemClick(null, 1, 1);
        CommentDetialActivity comment = open((Activity) comments.getContext(), CommentDetialActivity.class);
        ListView replies = (ListView) comment.findViewById(R.id.listview);
        AppDriver.waitFor(() -> replies.getAdapter().getCount() > 0);
        return comment;
    }

    private static void reply(CommentDetialActivity comment, String text) {
        // Tapping the input bar opens the reply dialog, which is then taken as the latest dialog.
        tap(comment, R.id.ll_inputview);
        Dialog dialog = AppDriver.latestDialog();
        ((EditText) dialog.findViewById(R.id.reply_dialog_content)).setText(text);
        AppDriver.tap(dialog, R.id.reply_dialog_commit);
    }

    @Test
    public void aReplyToACommentIsStoredAndListedUnderIt() throws Exception {
        ListView comments = comments();
        // listed() joins each row's texts with spaces, one row per line. For 阿梅 the numbers "1 2
        // 2" come before the days of use.
        assertEquals("阿梅 关元穴温温的很舒服 1 2 2 使用30天\n小周 气海要注意别烫着 0 0 1 使用12天\n", listed(comments));
        CommentDetialActivity comment = first(comments);
        ListView replies = (ListView) comment.findViewById(R.id.listview);
        assertEquals("关元穴温温的很舒服\n", text(comment.findViewById(R.id.tv_content)));
        assertEquals("小周   使用12天 同感，每次都很放松 0 0 1\n", listed(replies));
        reply(comment, "我也试试");
        AppDriver.waitFor(() -> listed(replies).contains("我也试试"));
        assertEquals("小周   使用12天 同感，每次都很放松 0 0 1\n小林   使用5天 我也试试 0 0\n", listed(replies));
        // The comment had one reply, 小周's, so adding one makes the server's reply count 2.
        assertEquals("2", field(server, "recipeReplies", "rry_id", "1", "rry_comment_num"));
    }

    @Test
    public void anEmptyReplyIsRefused() throws Exception {
        CommentDetialActivity comment = first(comments());
        // A reply of only a space must be refused with a toast.
        reply(comment, " ");
        AppDriver.waitFor(() -> "请输入回复内容".equals(ShadowToast.getTextOfLatestToast()));
        // Three replies are seeded, so a count still at 3 means nothing was stored.
        assertEquals(3, table(server, "recipeReplies").size());
    }

    @Test
    public void aCommentIsLikedOnceAndShownLikedAfterwards() throws Exception {
        CommentDetialActivity comment = first(comments());
        tap(comment, R.id.btn_zan);
        AppDriver.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        // The like count rises from the seeded 2 to 3.
        assertEquals("3", field(server, "recipeReplies", "rry_id", "1", "rry_like_num"));
        // A second tap must not send another like, only the toast.
        tap(comment, R.id.btn_zan);
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, table(server, "likes", "key", "rry_id", "value", "1").size());
        ListView comments = comments();
        // The lookbehind split keeps each line's newline, so [0] is the whole first row, now
        // showing "1 3 2".
        assertEquals("阿梅 关元穴温温的很舒服 1 3 2 使用30天\n", listed(comments).split("(?<=\n)")[0]);
        // On reopening, the detail page is told through "islike" that the user liked this comment.
        assertEquals("1", first(comments).getIntent().getStringExtra("islike"));
    }
}
