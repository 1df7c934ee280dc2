/*
 * Checks the older HomeActivity for a logged-in user against the local server. The plan list fills
 * after the server replies, so the test waits for two rows before reading the first row's text and
 * the sections' visibility. Clicking the second row must start MyPlanDetailActivity with that
 * plan's rpn_id.
 */
package com.jallazo.aijia_1.old;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.home.HomeActivity;
import com.jallazo.aijia_1.home.MyPlanDetailActivity;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older home screen with its plans, recent schemes and articles. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsThePlansTheServerHoldsAndAPlanOpensItsDetail() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView plans = (ListView) home.findViewById(R.id.lv_myplan);
        // Waiting on the child count avoids reading the ListView before the reply fills it.
        AppDriver.waitFor(() -> plans.getChildCount() == 2);
        assertEquals("暖宫调理计划\n第一阶段-第1周期-总时长40分钟\n2024-03-04开始，已坚持使用3天\n", AppDriver.screenText(plans.getChildAt(0)));
        // With plans present, the add-plan row is hidden and the recent section is shown.
        assertEquals(View.GONE, home.findViewById(R.id.ll_addnewplan).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_recent).getVisibility());
        // Position 1 is the second plan, whose rpn_id is "2".
        plans.performItemClick(plans.getChildAt(1), 1, 1);
        assertEquals("2", AppDriver.follow(home, MyPlanDetailActivity.class).getIntent().getStringExtra("rpn_id"));
    }
}
