/*
 * Tests the message centre under Robolectric, reached from the mine tab's badge, from the daily
 * task's intent and from a pushed message. Each test wipes app state and starts its own server.
 * The comment tests start it on the seed plus COMMENT, another user's comment on the seed user's
 * post 1. Badges are read through Mine.badge after the mine tab is re-shown to refetch counts.
 * tearDown stops whatever server the test stored.
 */
package com.jallazo.aijia_1.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.JpushMessageActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The message centre: system messages read and deleted, new comments on my posts with reply and like. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /** Another user, and his comment on the seed user's post. */
    private static final String COMMENT = "{\"users\": [{\"usr_id\": \"2\", \"usr_username\": \"13800000002\", \"usr_password\": \"123456\", \"usr_name\": \"小王\", \"usr_token\": \"\"}],"
            + " \"comments\": [{\"sry_id\": \"501\", \"sry_sun_id\": \"1\", \"usr_id\": \"2\", \"sry_content\": \"看起来不错\", \"sry_support_num\": \"0\", \"sry_create_time\": \"2024-03-02 09:00\"}]}";
    /**
     * Each test assigns this itself, because some start the server with extra rows; tearDown stops
     * it.
     */
    private Server server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aSystemMessageIsReadThenDeleted() throws Exception {
        AppDriver.freshInstall();
        server = AppDriver.startServer();
        MainTabActivity main = Mine.mineTab();
        // The seed holds one unread system message, so the badge reads "1".
        assertEquals("1", Mine.badge(main.findViewById(R.id.item_notice)));
        MessageCenterActivity center = Mine.open(main, R.id.item_notice, MessageCenterActivity.class);
        Mine.tap(center, R.id.rb_right);
        ListView list = center.findViewById(R.id.xlistview_sys);
        AppDriver.waitFor(() -> Mine.rowText(list).contains("欢迎使用"));
        assertEquals(View.VISIBLE, Mine.rows(list).get(0).findViewById(R.id.system_info_dot).getVisibility());
        // Switching tabs and back reloads the system list. The sleep lets background work finish,
        // and idle runs what it posted to the main thread. The list must still hold exactly one
        // row, with no duplicate from the reload.
        Mine.tap(center, R.id.rb_left);
        Mine.tap(center, R.id.rb_right);
        Thread.sleep(1000);
        AppDriver.idle(100);
        assertEquals(1, Mine.rows(list).size());
        // Re-showing the mine tab refetches counts; the message now read leaves no badge.
        Mine.tap(main, R.id.tab_home);
        Mine.tap(main, R.id.tab_mine);
        AppDriver.waitFor(() -> Mine.badge(main.findViewById(R.id.item_notice)).isEmpty());

        // The long-click listener is invoked directly with no row view. Confirming the dialog
        // deletes the message, and the wait needs both the success toast and the emptied list.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()) && Mine.rows(list).isEmpty());
    }

    @Test
    public void theDailyTaskOpensTheCentreOnTheSystemMessages() throws Exception {
        AppDriver.freshInstall();
        server = AppDriver.startServer();
        AppDriver.logIn("13800000001", "123456");
        // The isSystemNotice extra makes the centre open on the system panel, hiding the comment
        // panel without any tab tap.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class).putExtra("isSystemNotice", true);
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, open).setup().get();
        ListView list = center.findViewById(R.id.xlistview_sys);
        AppDriver.waitFor(() -> Mine.rowText(list).contains("欢迎使用"));
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_sysinfo).getVisibility());
        assertEquals(View.GONE, center.findViewById(R.id.ll_suninfo).getVisibility());
    }

    @Test
    public void newCommentOnMyPostIsListedLikedAndRepliedTo() throws Exception {
        AppDriver.freshInstall();
        server = Mine.startServerWith(COMMENT);
        MainTabActivity main = Mine.mineTab();
        // The badge reads "2": the seed's unread system message plus the added comment.
        assertEquals("2", Mine.badge(main.findViewById(R.id.item_notice)));
        MessageCenterActivity center = Mine.open(main, R.id.item_notice, MessageCenterActivity.class);
        ListView list = center.findViewById(R.id.xlistview_sun);
        AppDriver.waitFor(() -> Mine.rowText(list).contains("看起来不错"));
        assertTrue(Mine.rowText(list).contains("小王\n"));
        assertTrue(Mine.rowText(list).contains("原文:坚持一周，手脚不再冰凉。"));

        // Like first, then reply. Resetting toasts before the reply is submitted keeps the wait
        // from matching the like's identical success toast.
        Mine.rows(list).get(0).findViewById(R.id.tv_replayzan).performClick();
        AppDriver.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        Mine.rows(list).get(0).findViewById(R.id.ll_reply).performClick();
        ((EditText) AppDriver.latestDialog().findViewById(R.id.reply_dialog_content)).setText("谢谢支持");
        ShadowToast.reset();
        AppDriver.tap(AppDriver.latestDialog(), R.id.reply_dialog_commit);
        AppDriver.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.waitFor(() -> Mine.rowText(list).contains("1\n"));
        // Replying leaves the list at one row; the reply adds no row of its own.
        assertEquals(1, Mine.rows(list).size());
        Mine.tap(main, R.id.tab_home);
        Mine.tap(main, R.id.tab_mine);
        // After the reply only the system message stays unread, so the badge drops back to "1".
        AppDriver.waitFor(() -> Mine.badge(main.findViewById(R.id.item_notice)).equals("1"));
    }

    @Test
    public void aPushedMessageOpensTheCentreBeforeAnyCountWasRead() throws Exception {
        AppDriver.freshInstall();
        server = Mine.startServerWith(COMMENT);
        AppDriver.logIn("13800000001", "123456");
        // A pushed message as the push receiver would hand it over. JpushMessageActivity passes it
        // on to the message centre, which is followed.
        Intent push = new Intent().putExtra("action", "receive.pushmessage_aiplus").putExtra("title", "消息").putExtra("message", "您有新消息")
                .putExtra("extras", "{\"key\":\"mee_id\",\"value\":\"1\"}");
        JpushMessageActivity pushed = Robolectric.buildActivity(JpushMessageActivity.class, push).setup().get();
        MessageCenterActivity center = AppDriver.follow(pushed, MessageCenterActivity.class);
        ListView list = center.findViewById(R.id.xlistview_sun);
        AppDriver.waitFor(() -> Mine.rowText(list).contains("看起来不错"));
        AppDriver.idle(100);
        // No count was fetched in this test before the push opened the centre, and the left tab's
        // badge stays empty after the list loads.
        assertEquals("", Mine.badge(center.findViewById(R.id.rb_left)));
    }
}
