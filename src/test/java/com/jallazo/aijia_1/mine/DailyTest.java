/*
 * Drives the older personal centre's daily-task screen and its coin panel under Robolectric,
 * against a server that setUp starts afresh for each test. setUp wipes app state, starts the
 * server, logs the seed user in and builds MyCenterActivity. daily() opens the task screen from
 * that centre and returns once the server's tasks are listed. The tests open reward boxes, follow
 * task rows, post comments through PostDetailActivity and read the day's points back through
 * points(). tearDown stops the server, so the next test's startServer begins from the seed.
 */
package com.jallazo.aijia_1.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.Socail.PostDetailActivity;
import com.jallazo.aijia_1.account.Screen;
import com.jallazo.aijia_1.home.MySchemePlanActivity;
import com.jallazo.aijia_1.login.RegisterActivity;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Daily tasks with their three reward boxes, and the coin panel every screen can show. */
@RunWith(RobolectricTestRunner.class)
public class DailyTest {
    /**
     * Replaced in every setUp and held only so tearDown can stop it.
     */
    private Server server;
    /**
     * daily() always opens from this centre, so the new-account test rebuilds it after logging in
     * as that account; otherwise the tasks shown would be the seed user's.
     */
    private MyCenterActivity center;

    @Before
    public void setUp() throws Exception {
        // Order matters: wipe stored state first so no login leaks in from an earlier test, and
        // start the server before logIn, which needs it running.
        AppDriver.freshInstall();
        server = AppDriver.startServer();
        AppDriver.logIn("13800000001", "123456");
        // setup() runs the full create, start and resume sequence, so the views exist and the
        // centre's loads have begun.
        center = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each call builds a new MyDailyActivity. The wait on the plan task's title means callers read
     * rows only after the server's list has arrived. Tests call it again to see what the server
     * kept, not what one activity remembers.
     */
    private MyDailyActivity daily() throws Exception {
        MyDailyActivity daily = Mine.open(center, R.id.ll_daily, MyDailyActivity.class);
        AppDriver.waitFor(() -> Mine.rowText(daily.findViewById(R.id.listview_daily)).contains("制定养护计划"));
        return daily;
    }

    @Test
    public void aRewardBoxOpensOnce() throws Exception {
        MyDailyActivity daily = daily();
        // Box 1 is gold for the seed user, so it opens. It shows +5, and its image is hidden.
        Mine.tap(daily, R.id.iv_box1);
        AppDriver.waitFor(() -> daily.findViewById(R.id.ll_text1).getVisibility() == View.VISIBLE);
        assertEquals("+5", Mine.text(daily, R.id.tv_value1));
        assertEquals(View.GONE, daily.findViewById(R.id.iv_box1).getVisibility());

        // A fresh screen shows box 1 already open, so the opened state comes from the server.
        // Tapping the hidden box then only raises the already-opened toast.
        MyDailyActivity again = daily();
        AppDriver.waitFor(() -> again.findViewById(R.id.ll_text1).getVisibility() == View.VISIBLE);
        assertEquals("+5", Mine.text(again, R.id.tv_value1));
        assertEquals(View.GONE, again.findViewById(R.id.iv_box1).getVisibility());
        Mine.tap(again, R.id.iv_box1);
        AppDriver.waitFor(() -> "该宝箱已开启".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pointsDecideWhichBoxesOpenAndTasksShowWhatIsDone() throws Exception {
        MyDailyActivity daily = daily();
        // With the seed user's points (30, as points() reads before any comment), box 1 is drawn
        // gold and box 2 gray. A gray box answers a tap with the not-enough-points toast and keeps
        // its reward text hidden.
        assertEquals(R.drawable.ic_box_gold, shadowOf(((ImageView) daily.findViewById(R.id.iv_box1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_box_gray, shadowOf(((ImageView) daily.findViewById(R.id.iv_box2)).getDrawable()).getCreatedFromResId());
        Mine.tap(daily, R.id.iv_box2);
        AppDriver.waitFor(() -> "积分不足，还不能开启该宝箱".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, daily.findViewById(R.id.ll_text2).getVisibility());

        ListView tasks = daily.findViewById(R.id.listview_daily);
        // Row 0, the plan task, is already done for the seed user; row 2, the comment task, is
        // not. screenText yields one line per text: the title, then its three +5 steps.
        assertTrue(((CheckBox) Mine.rows(tasks).get(0).findViewById(R.id.cb_title)).isChecked());
        assertFalse(((CheckBox) Mine.rows(tasks).get(2).findViewById(R.id.cb_title)).isChecked());
        assertEquals("评论帖子\n+5\n+5\n+5\n", AppDriver.screenText(Mine.rows(tasks).get(2)));
        Mine.rows(tasks).get(0).findViewById(R.id.ll_parent).performClick();
        // Mine.next only reads the intent the click asked to start; nothing is launched.
        assertEquals(MySchemePlanActivity.class.getName(), Mine.next(daily).getComponent().getClassName());

        ListView extra = daily.findViewById(R.id.listview_extra);
        // The one extra task opens the message centre with the right-hand button (the system
        // messages) already selected.
        extra.performItemClick(Mine.rows(extra).get(0), 0, 0);
        MessageCenterActivity messages = AppDriver.follow(daily, MessageCenterActivity.class);
        AppDriver.waitFor(() -> Mine.rowText(messages.findViewById(R.id.xlistview_sys)).contains("欢迎使用"));
        assertTrue(((RadioButton) messages.findViewById(R.id.rb_right)).isChecked());
    }

    /** Comments on post 1 until it lists count comments, then lets its coin notice come up. */
    private static void comment(PostDetailActivity post, int count) throws Exception {
        Mine.tap(post, R.id.ll_replyview);
        ((EditText) AppDriver.latestDialog().findViewById(R.id.reply_dialog_content)).setText("评论" + count);
        AppDriver.tap(AppDriver.latestDialog(), R.id.reply_dialog_commit);
        // Waits for an exact row count, so count must be the running total, passed as 1, 2, 3… in
        // order on a post with no comments yet.
        AppDriver.waitFor(() -> Mine.rows(post.findViewById(R.id.listview)).size() == count);
        // Half a second of idling lets the delayed coin notice appear before the caller reads it.
        AppDriver.idle(500);
    }

    /** Comments on post 1, whose coin notice shows the comment task's "+5", and which then reads the first step done. */
    private PostDetailActivity firstCommentEarnsItsStep() throws Exception {
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class, new Intent().putExtra("sun_id", "1")).setup().get();
        comment(post, 1);
        assertEquals("+5", Mine.text(post, R.id.crouton_coin));
        assertEquals("评论帖子", Mine.text(post, R.id.crouton_name));
        // Row 2 is the comment task. Step 1 in red marks it earned; step 2 still gray is not yet
        // earned.
        View row = Mine.rows(daily().findViewById(R.id.listview_daily)).get(2);
        assertEquals(Color.RED, ((TextView) row.findViewById(R.id.tv_value1)).getCurrentTextColor());
        assertEquals(Color.GRAY, ((TextView) row.findViewById(R.id.tv_value2)).getCurrentTextColor());
        return post;
    }

    /**
     * A fresh centre is needed because the figure is fetched when the activity is created. Waiting
     * for the "/100" suffix means the returned text, e.g. "35/100", is the loaded value.
     */
    private String points() throws Exception {
        MyCenterActivity again = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        AppDriver.waitFor(() -> Mine.text(again, R.id.tv_dailytask).endsWith("/100"));
        return Mine.text(again, R.id.tv_dailytask);
    }

    @Test
    public void aCommentOnAPostEarnsItsTasksNextStepUntilTheTaskIsDone() throws Exception {
        PostDetailActivity post = firstCommentEarnsItsStep();
        // 30 seed points plus 5 for the first comment.
        assertEquals("35/100", points());
        // Posts comments 2, 3 and 4. The points reach 45, not 50: 35 plus two more steps of 5, so
        // the fourth comment earns nothing once all three steps are done.
        for (int i = 2; i <= 4; i++) {
            comment(post, i);
        }
        assertTrue(((CheckBox) Mine.rows(daily().findViewById(R.id.listview_daily)).get(2).findViewById(R.id.cb_title)).isChecked());
        assertEquals("45/100", points());
    }

    @Test
    public void aNewlyRegisteredAccountHasTheDaysTasksAndEarnsByThem() throws Exception {
        // isRegister selects the registration form. The code is the one the server recorded for
        // that phone, and the new account then logs in.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("isRegister", true)).setup().get();
        Screen.type(register, R.id.et_phone, "13900000002");
        Screen.tapUntilToast(register, R.id.btn_getcode, "验证码短信发送成功，请注意查收");
        Screen.type(register, R.id.et_code, server.lastSmsCode("13900000002"));
        Screen.type(register, R.id.et_password, "abc123");
        Screen.tapUntilToast(register, R.id.btn_register, "注册成功!现在就去登录吧");
        AppDriver.logIn("13900000002", "abc123");
        center = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        MyDailyActivity daily = daily();
        // A new account gets all four tasks with their step rewards and the one extra task. It
        // starts with nothing checked and 0 points.
        assertEquals("制定养护计划\n+10\n社区发帖\n+10\n+10\n评论帖子\n+5\n+5\n+5\n评价方案\n+10\n", Mine.rowText(daily.findViewById(R.id.listview_daily)));
        assertEquals("查看系统通知\n+5\n", Mine.rowText(daily.findViewById(R.id.listview_extra)));
        for (View row : Mine.rows(daily.findViewById(R.id.listview_daily))) {
            assertFalse(((CheckBox) row.findViewById(R.id.cb_title)).isChecked());
        }
        assertEquals("0/100", points());

        firstCommentEarnsItsStep();
        // The first comment earns the same +5 step for the new account, taking it from 0 to 5.
        assertEquals("5/100", points());
    }

    @Test
    public void coinPanelShowsTheRewardAndABoxNoticeLeadsToTheDailyTasks() {
        // With a first argument of "2", showCoin brings up the fl_box panel with the title and "+"
        // prefixed amount. Tapping it removes the panel from the hierarchy, so the lookup returns
        // null.
        center.showCoin("2", "领取健康值", "5", "0");
        assertEquals(View.VISIBLE, center.findViewById(R.id.fl_box).getVisibility());
        assertEquals("领取健康值", Mine.text(center, R.id.tv_box_title));
        assertEquals("+5", Mine.text(center, R.id.tv_box_coinnum));
        Mine.tap(center, R.id.fl_box);
        assertNull(center.findViewById(R.id.fl_box));

        // With a first argument of "1" and a last of "1", a notice appears instead, carrying the
        // box hint and the amount.
        center.showCoin("1", "社区发帖", "10", "1");
        assertEquals("恭喜你获得宝箱，点我去开启吧！", Mine.text(center, R.id.crouton_hint));
        assertEquals("+10", Mine.text(center, R.id.crouton_coin));
        View notice = center.findViewById(R.id.crouton_hint);
        // The click listener sits on an ancestor of the hint text, so this climbs parents until it
        // reaches the view that handles the tap.
        while (!notice.hasOnClickListeners()) {
            notice = (View) notice.getParent();
        }
        notice.performClick();
        assertEquals(MyDailyActivity.class.getName(), Mine.next(center).getComponent().getClassName());
    }
}
