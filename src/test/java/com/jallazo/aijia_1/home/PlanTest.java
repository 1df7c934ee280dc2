/*
 * Covers the user's plans: the drag list opened from the home tab, where rows are reordered by a
 * simulated finger drag and deleted after a confirm dialog. It also covers a plan's detail with
 * its stage and days, changing the days, adding a stage from SetPlanActivity, and opening a recent
 * use from the home tab. setUp gives each test a fresh start, a new server and a logged-in seeded
 * user. plans() reaches the list through the home tab and waits until both seeded plans are shown.
 * Results are checked on screen and in the server's plans table read through table.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** My plans: the list from the home tab (reorder by drag, delete), a plan's detail, changing it, adding one, and a recent use. */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        HomeScreens.freshStart();
        server = AppDriver.startServer();
        // Every test here runs as the seeded user, since all the screens read that user's plans.
        AppDriver.logIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits for exactly two rows, the two seeded plans; a change to the seed data also changes
     * this wait.
     */
    private MySchemePlanActivity plans() throws Exception {
        MainTabActivity main = homeTab();
        tap(main, R.id.igMyplan);
        MySchemePlanActivity plans = open(main, MySchemePlanActivity.class);
        AppDriver.waitFor(() -> ((ListView) plans.findViewById(R.id.draglistview)).getChildCount() == 2);
        return plans;
    }

    /** Drags the row by its handle onto the other row, as a finger does. */
    private static void drag(ListView list, int from, int to) {
        // Filled with on-screen coordinates of the grip and of the list.
        int[] handle = new int[2], origin = new int[2];
        View grip = list.getChildAt(from).findViewById(R.id.drag_item_image);
        grip.getLocationOnScreen(handle);
        list.getLocationOnScreen(origin);
        // The touch starts at the centre of the row's drag grip, in screen coordinates.
        float x = handle[0] + grip.getWidth() / 2f, y = handle[1] + grip.getHeight() / 2f;
        // Middle of the target row in screen terms: the list's screen top plus the row's
        // mid-point. For example, a list at y 100 and a row spanning 80 to 160 give toY 220.
        float toY = origin[1] + (list.getChildAt(to).getTop() + list.getChildAt(to).getBottom()) / 2f;
        // One down time shared by all three events makes them a single gesture.
        long down = SystemClock.uptimeMillis();
        // Finger down on the grip, move to the target row, and lift there.
        for (Object[] step : new Object[][] {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, toY}, {MotionEvent.ACTION_UP, toY}}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), (Integer) step[0], x, (Float) step[1], 0);
            // Events are built in screen coordinates and shifted here into the list's own
            // coordinates, which dispatchTouchEvent on the list expects.
            event.offsetLocation(-origin[0], -origin[1]);
            list.dispatchTouchEvent(event);
        }
        // Lets the reorder and its request be processed after the gesture.
        AppDriver.idle(0);
    }

    @Test
    public void thePlansAreReorderedByDragAndDeletedAndTheServerKeepsIt() throws Exception {
        MySchemePlanActivity plans = plans();
        ListView list = (ListView) plans.findViewById(R.id.draglistview);
        assertEquals("暖宫调理-第一阶段 第一阶段-第1周期-总时长40分钟 2024-03-04开始，已坚持使用3天\n"
                + "颈肩放松-基础阶段 基础阶段-第2周期-总时长30分钟 2024-02-26开始，已坚持使用8天\n", listed(list));

        drag(list, 0, 1);
        // Waits until the server's second stored plan has rpn_sort "0", showing the new order
        // reached the server.
        AppDriver.waitFor(() -> table(server, "plans").get(1).get("rpn_sort").getAsString().equals("0"));
        assertTrue(listed(list).startsWith("颈肩放松"));
        // The home tab reads the same order back.
        assertTrue(HomeScreens.rows((RecyclerView) homeTab().findViewById(R.id.recycleviewPlan)).startsWith("颈肩放松计划"));

        // After the drag, the top row is the neck plan, so deleting it leaves only the warming
        // plan.
        list.getChildAt(0).findViewById(R.id.drag_item_close_img).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除该计划吗？", shadowOf(confirm).getMessage());
        // Confirms the deletion and clicks until the success toast appears.
        tapUntilToast(confirm.getButton(AlertDialog.BUTTON_POSITIVE), "成功");
        assertEquals(1, table(server, "plans").size());
        assertEquals("暖宫调理", table(server, "plans").get(0).get("rcn_title").getAsString());
    }

    @Test
    public void aPlansDetailShowsItsStageAndAChangeOfDaysIsKept() throws Exception {
        MySchemePlanActivity plans = plans();
        ((ListView) plans.findViewById(R.id.draglistview)).getChildAt(0).performClick();
        MyPlanDetailActivity detail = open(plans, MyPlanDetailActivity.class);
        AppDriver.waitFor(() -> text(detail, R.id.tv_title).equals("暖宫调理计划"));
        assertEquals("当前第1周期(建议每天1次，每次40分钟)", text(detail, R.id.tv_suggest));
        // Days left in the cycle and days already kept, both from the server.
        assertEquals("距完成本次周期还需 4 天，您已经坚持 3 天", text(detail, R.id.tv_target));
        assertEquals("关元 1\n气海 2\n", listed((ListView) detail.findViewById(R.id.lv_myplan)));

        tap(detail, R.id.tv_changeplan);
        SetPlanActivity change = open(detail, SetPlanActivity.class);
        assertEquals("4天", text(change, R.id.tv_remind_date));
        tap(change, R.id.tv_remind_date);
        // Picks the item at index 5 of the days dialog; the detail later shows the changed
        // remaining count.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        tapUntilToast(change.findViewById(R.id.btn_save), "计划修改成功！");
        // A successful save closes the change screen.
        assertTrue(change.isFinishing());
        // The detail refreshes to the changed days when it comes back into view.
        AppDriver.waitFor(() -> text(detail, R.id.tv_target).equals("距完成本次周期还需 6 天，您已经坚持 3 天"));
    }

    @Test
    public void aStageIsAddedToThePlansOnceAndTheHomeTabShowsIt() throws Exception {
        // Opens SetPlanActivity in add mode for scheme 1, stage 3.
        Intent add = new Intent().putExtra("rcn_id", "1").putExtra("res_id", "3").putExtra("isAdd", true);
        SetPlanActivity set = Robolectric.buildActivity(SetPlanActivity.class, add).setup().get();
        assertEquals("添加计划", text(set, R.id.title));
        // Turning the reminder on shows the time setting.
        tap(set, R.id.cb_remind);
        assertEquals(View.VISIBLE, set.findViewById(R.id.ll_settime).getVisibility());
        tapUntilToast(set.findViewById(R.id.btn_save), "该方案已经成功添加到计划中");
        // The added plan is the third row, after the two seeded ones.
        JsonObject plan = table(server, "plans").get(2);
        assertEquals("第二阶段", plan.get("res_title").getAsString());
        // The time was never changed, so the default is what is saved.
        assertEquals("20:00", plan.get("rpn_push_remind").getAsString());
        assertEquals(3, ((RecyclerView) homeTab().findViewById(R.id.recycleviewPlan)).getAdapter().getItemCount());

        // The same extras again: the server refuses a duplicate and the screen stays open.
        SetPlanActivity again = Robolectric.buildActivity(SetPlanActivity.class, add).setup().get();
        tapUntilToast(again.findViewById(R.id.btn_save), "该方案已经在计划中了");
        assertFalse(again.isFinishing());
    }

    @Test
    public void aRecentUseOnTheHomeTabOpensAsInUse() throws Exception {
        MainTabActivity main = homeTab();
        ((RecyclerView) main.findViewById(R.id.recyclevieusual)).getChildAt(0).findViewById(R.id.ll_parent).performClick();
        MyPlanDetailActivity detail = open(main, MyPlanDetailActivity.class);
        AppDriver.waitFor(() -> text(detail, R.id.tv_title).equals("颈肩放松计划"));
        // Opened from a recent use, the detail is titled as such, marked in use, and offers no
        // change button.
        assertEquals("最近使用", text(detail, R.id.title));
        assertEquals("正在使用", text(detail, R.id.tv_finished_txt));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_changeplan).getVisibility());
        assertEquals("肩井 1\n", listed((ListView) detail.findViewById(R.id.lv_myplan)));
    }
}
