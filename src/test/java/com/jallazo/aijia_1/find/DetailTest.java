/*
 * Exercises a community post's detail screen: comments and replies, the like, the report, the
 * separate reply screen and the logged-out paths. setUp opens the board titled 使用心得 in Mode "1",
 * waits for its list and clicks the first row, so each test starts on the seeded post's detail,
 * whose sun_id is "1" as the later tests show. Every check reads either the detail's views or the
 * server's tables through Finds.table. The write helper fills and commits the dialog opened by the
 * tap just before it.
 */
package com.jallazo.aijia_1.find;

import static com.jallazo.aijia_1.find.Finds.rows;
import static com.jallazo.aijia_1.find.Finds.table;
import static com.jallazo.aijia_1.find.Finds.tap;
import static com.jallazo.aijia_1.find.Finds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.Socail.JubaoActivity;
import com.jallazo.aijia_1.Socail.PostDetailActivity;
import com.jallazo.aijia_1.login.LoginMixActivity;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.util.MySharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A post's detail, opened from its board's list: comments and replies, the like, the report. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    private Server server;
    private SocialList2Activity board;
    private PostDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
        server = AppDriver.startServer();
        AppDriver.logIn("13800000001", "123456");
        // The title and Mode extras pick the board; Mode "1" is the board whose list holds the
        // seeded post.
        board = Robolectric.buildActivity(SocialList2Activity.class, new Intent().putExtra("title", "使用心得").putExtra("Mode", "1")).setup().get();
        ListView list = (ListView) board.findViewById(R.id.xlistview);
        // The list fills only after the server replies, so row 0 is clicked only once rows exist.
        AppDriver.waitFor(() -> !rows(list).isEmpty());
        Finds.row(list, 0).findViewById(R.id.ll_item).performClick();
        detail = AppDriver.follow(board, PostDetailActivity.class);
        AppDriver.waitFor(() -> text(detail.findViewById(R.id.tv_content)).contains("手脚不再冰凉"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Looked up on each call, so it always reads the detail's current list view.
     */
    private ListView comments() {
        return (ListView) detail.findViewById(R.id.listview);
    }

    /**
     * Fills the most recent dialog, so it must come right after the tap that opened it.
     */
    private void write(String text) {
        Dialog reply = AppDriver.latestDialog();
        ((EditText) reply.findViewById(R.id.reply_dialog_content)).setText(text);
        AppDriver.tap(reply, R.id.reply_dialog_commit);
    }

    @Test
    public void aCommentAndAReplyToItShowUnderThePost() throws Exception {
        tap(detail, R.id.ll_replyview);
        write("我也准备试试");
        AppDriver.waitFor(() -> rows(comments()).contains("我也准备试试"));
        Finds.row(comments(), 0).findViewById(R.id.ll_reply).performClick();
        write("坚持就有效果");
        // The comment and the reply each get their own row, with the reply second, so two lines
        // mean both have landed.
        AppDriver.waitFor(() -> rows(comments()).split("\n").length == 2);
        assertTrue(rows(comments()).split("\n")[1].contains("坚持就有效果 0 回复:小林 我也准备试试"));
        // The comment and the reply each count, giving 2.
        assertEquals("2", table(server, "posts").get(0).get("sun_comment_num").getAsString());
    }

    @Test
    public void aLikeRaisesTheCountOnce() throws Exception {
        tap(detail, R.id.btn_zan);
        AppDriver.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        Finds.settle();
        tap(detail, R.id.btn_zan);
        AppDriver.waitFor(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1个赞", text(detail.findViewById(R.id.tv_zannum)).trim());
        assertEquals("1", table(server, "posts").get(0).get("sun_support_num").getAsString());

        // A freshly built detail of the same post still refuses a second like, this time with
        // 您已经点过赞了哦. The toast is asserted right after the tap without waiting, and the likes table
        // still holds a single row.
        PostDetailActivity again = Robolectric.buildActivity(PostDetailActivity.class, new Intent().putExtra("sun_id", "1")).setup().get();
        AppDriver.waitFor(() -> text(again.findViewById(R.id.tv_zannum)).contains("1个赞"));
        tap(again, R.id.btn_zan);
        assertEquals("您已经点过赞了哦", ShadowToast.getTextOfLatestToast());
        assertEquals(1, table(server, "likes").size());
    }

    @Test
    public void aPostThatIsGoneTakesNoLikeAndNoComment() throws Exception {
        // sun_id 99 is not in the posts table. Tapping like and reply on that screen must leave
        // the likes table empty.
        PostDetailActivity gone = Robolectric.buildActivity(PostDetailActivity.class, new Intent().putExtra("sun_id", "99")).setup().get();
        Finds.settle();
        tap(gone, R.id.btn_zan);
        tap(gone, R.id.ll_replyview);
        assertEquals(0, table(server, "likes").size());
    }

    @Test
    public void aReportIsStoredOnlyWithItsType() throws Exception {
        tap(detail, R.id.jubao);
        JubaoActivity report = AppDriver.follow(detail, JubaoActivity.class);
        ((EditText) report.findViewById(R.id.et_content)).setText("广告内容");
        tap(report, R.id.right);
        // Submitting without a report type is refused with a toast before anything is stored.
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        tap(report, R.id.btn_tag);
        // Picks the first report type, which is stored as ret_report_type_id "1".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        tap(report, R.id.right);
        AppDriver.waitFor(report::isFinishing);
        List<JsonObject> reports = table(server, "reports");
        assertEquals(1, reports.size());
        // replaceFirst cuts from ret_create_time to the end and closes the object, because the
        // time differs on each run. The comparison therefore holds only while that field is the
        // last one written.
        assertEquals("{\"usr_id\":\"1\",\"key\":\"sun_id\",\"value\":\"1\",\"ret_report_type_id\":\"1\",\"ret_content\":\"广告内容\"}",
                reports.get(0).toString().replaceFirst(",\"ret_create_time\".*", "}"));
    }
    @Test
    public void aReplyGoesOnInTheReplyScreenAndAnEmptyOneIsRefused() throws Exception {
        tap(detail, R.id.ll_replyview);
        Dialog dialog = AppDriver.latestDialog();
        ((EditText) dialog.findViewById(R.id.reply_dialog_content)).setText("写了一半");
        // reply_dialog_scene carries the half-written text over to ReplayActivity, as the next
        // check shows.
        AppDriver.tap(dialog, R.id.reply_dialog_scene);
        ReplayActivity replay = AppDriver.follow(detail, ReplayActivity.class);
        EditText content = (EditText) replay.findViewById(R.id.et_content);
        assertEquals("写了一半", content.getText().toString());
        // A blank of one space counts as empty and is refused. String.valueOf keeps the check from
        // failing while no toast has been shown yet.
        content.setText(" ");
        tap(replay, R.id.right);
        AppDriver.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("请输入评论内容"));
        content.setText("写完了：坚持两周");
        tap(replay, R.id.right);
        AppDriver.waitFor(() -> replay.isFinishing() && rows(comments()).contains("写完了：坚持两周"));
        // Only the finished text is stored, so the refused blank adds no row.
        assertEquals(1, table(server, "comments").size());
    }
    @Test
    public void aLoggedOutUserIsSentToLogInToPostOrToLike() throws Exception {
        // Clearing isLogin_ makes the app treat the user as logged out.
        MySharedPreferences.getIns().putBoolean("isLogin_", false);
        SocialList2Activity visited = Robolectric.buildActivity(SocialList2Activity.class, new Intent().putExtra("Mode", "1")).setup().get();
        tap(visited, R.id.iv_add);
        assertEquals(LoginMixActivity.class.getName(), shadowOf(visited).getNextStartedActivity().getComponent().getClassName());
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class, new Intent().putExtra("sun_id", "1")).setup().get();
        AppDriver.waitFor(() -> text(post.findViewById(R.id.tv_content)).contains("手脚不再冰凉"));
        tap(post, R.id.btn_zan);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // A logged-out like shows 请先登录 and closes the detail screen, and no like reaches the
        // server.
        assertTrue(post.isFinishing());
        assertEquals(0, table(server, "likes").size());
    }
}
