/*
 * Robolectric tests of two screens opened from the home tab: the health index with its task list,
 * and the weekly ranking with its chart. setUp resets the install, starts a server and logs in.
 * The index value is read through the FDataHandle singleton, the task rows and rankings through
 * HomeScreens.listed, and claims through the server's healthClaims table.
 */
package com.jallazo.aijia_1.home;

import static com.jallazo.aijia_1.home.HomeScreens.homeTab;
import static com.jallazo.aijia_1.home.HomeScreens.open;
import static com.jallazo.aijia_1.home.HomeScreens.started;
import static com.jallazo.aijia_1.home.HomeScreens.table;
import static com.jallazo.aijia_1.home.HomeScreens.tap;
import static com.jallazo.aijia_1.home.HomeScreens.text;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.mine.MyDeviceActivity;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The health index with its tasks, and the weekly ranking, both opened from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class HealthAndRankingTest {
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
     * Each task row's texts on one line.
     */
    private static String tasks(MyHealthyIndexActivity health) {
        return HomeScreens.listed((ListView) health.findViewById(R.id.listview));
    }

    @Test
    public void aDoneHealthTaskIsClaimedOnceAndRaisesTheIndex() throws Exception {
        MainTabActivity main = homeTab();
        tap(main, R.id.fl_head);
        MyHealthyIndexActivity health = open(main, MyHealthyIndexActivity.class);
        AppDriver.waitFor(() -> tasks(health).equals("绑定手机 去领取 20健康值 点击领取\n完善个人资料 去领取 20健康值 点击领取\n"
                + "绑定设备 完成可获得 30健康值 去完成\n累计使用天数 去领取 10健康值 点击领取\n达成计划目标 去领取 10健康值 点击领取\n"));
        // The index starts at 72 before any claim.
        assertEquals(72, FDataHandle.getIns().getHealthIndexBean().getUsr_health_value());

        ListView list = (ListView) health.findViewById(R.id.listview);
        // Claiming the first task adds its 20 points: 72 + 20 = 92, and data_first records the 20.
        list.performItemClick(null, 0, 0);
        AppDriver.waitFor(() -> tasks(health).startsWith("绑定手机 已获得 20健康值\n"));
        AppDriver.waitFor(() -> FDataHandle.getIns().getHealthIndexBean().getUsr_health_value() == 92);
        assertEquals(20, FDataHandle.getIns().getHealthIndexBean().getData_first());

        // Drains the activities started so far, so the check below sees only what the next taps
        // start.
        started(health);
        list.performItemClick(null, 0, 0);
        // Tapping the claimed task again adds no claim, while the unfinished device task at
        // position 2 opens the device screen.
        list.performItemClick(null, 2, 0);
        assertEquals(MyDeviceActivity.class.getName(), started(health).getComponent().getClassName());
        assertEquals(1, table(server, "healthClaims").size());
    }

    @Test
    public void theWeeklyRankingShowsTheUsersPlaceTheRanksAndTheDaysChart() throws Exception {
        MainTabActivity main = homeTab();
        tap(main, R.id.myarrage);
        RankingActivity ranking = open(main, RankingActivity.class);
        // The user's place, 2, shows once the ranking has loaded.
        AppDriver.waitFor(() -> text(ranking, R.id.tv_arrange).equals("2"));
        assertEquals("10.5小时", text(ranking, R.id.tv_time));
        assertEquals("[03-04, 03-05, 03-06, 03-07, 03-08, 03-09, 03-10]", ranking.lineData.getXVals().toString());
        // Entry 3 is the fourth day on the axis, 03-07, with 2.5 hours.
        assertEquals(2.5f, ranking.lineData.getDataSets().get(0).getEntries().get(3).getVal(), 0f);
        // Rows are listed in rank order, each with its hours and place.
        assertEquals("阿梅 投入 12.0 小时 1\n小林 投入 10.5 小时 2\n老周 投入 6.0 小时 3\n",
                HomeScreens.listed((ListView) ranking.findViewById(R.id.listview_scene)));
    }
}
