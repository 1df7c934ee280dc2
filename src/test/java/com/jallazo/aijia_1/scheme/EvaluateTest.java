/*
 * Checks the evaluation screen a finished plan opens, and how evaluations then appear on the
 * scheme's group page and its evaluation list. evaluate() starts the screen with message 5, the
 * given plan id and a "scheme-stage" title, then waits for the tip tags fetched from the server.
 * Tests set the stars, tips, text and anonymity, submit, and read what the server stored under
 * message 5. The level stored is inverse to the stars: five stars give level "1" and one star
 * gives "4". A plan id the server doesn't know for the user is refused, and the screen stays open.
 */
package com.jallazo.aijia_1.scheme;

import static com.jallazo.aijia_1.scheme.SchemeScreens.closed;
import static com.jallazo.aijia_1.scheme.SchemeScreens.listed;
import static com.jallazo.aijia_1.scheme.SchemeScreens.open;
import static com.jallazo.aijia_1.scheme.SchemeScreens.start;
import static com.jallazo.aijia_1.scheme.SchemeScreens.table;
import static com.jallazo.aijia_1.scheme.SchemeScreens.tap;
import static com.jallazo.aijia_1.scheme.SchemeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.SchemeView.SchemeEvaluateActivity;
import com.jallazo.aijia_1.SchemeView.UseCommentActivity;
import com.jallazo.aijia_1.home.MyPlanDetailActivity;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Evaluating a finished plan's scheme, and the evaluations by level. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
        closed(MyPlanDetailActivity.class);
        server = AppDriver.startServer();
        AppDriver.logIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The evaluation screen as a finished plan opens it: with the plan's message, plan and title. */
    private static SchemeEvaluateActivity evaluate(String rpnId) throws Exception {
        SchemeEvaluateActivity screen = start(SchemeEvaluateActivity.class, "mee_id", "5", "rpn_id", rpnId, "title", "暖宫调理-第一阶段");
        ViewGroup tips = (ViewGroup) screen.findViewById(R.id.taglistview);
        // Tip tags arrive from the server, so clicking them before they exist would find no child.
        AppDriver.waitFor(() -> tips.getChildCount() > 0);
        return screen;
    }

    @Test
    public void anEvaluationWithTipsIsStoredAndListedUnderItsLevel() throws Exception {
        SchemeEvaluateActivity screen = evaluate("1");
        ViewGroup tips = (ViewGroup) screen.findViewById(R.id.taglistview);
        assertEquals("效果明显\n操作简单\n温度舒适\n", text(tips));
        ((RatingBar) screen.findViewById(R.id.ratingBar)).setRating(5);
        // The text under the stars follows the rating set.
        assertEquals("非常棒，值得推荐给大家\n", text(screen.findViewById(R.id.tv_ratingtext)));
        tips.getChildAt(0).performClick();
        // The first and third tips are chosen. The stored content is the chosen tips in order,
        // each followed by a space.
        tips.getChildAt(2).performClick();
        ((CheckBox) screen.findViewById(R.id.cb_niming)).setChecked(true);
        tap(screen, R.id.tv_submit);
        AppDriver.waitFor(() -> table(server, "evaluations", "mee_id", "5").size() == 1);
        JsonObject stored = table(server, "evaluations", "mee_id", "5").get(0);
        assertEquals("效果明显 温度舒适 ", stored.get("rte_content").getAsString());
        assertEquals("1", stored.get("rte_evaluate_level").getAsString());
        // The stage title is the part of the "暖宫调理-第一阶段" title after the dash.
        assertEquals("第一阶段", stored.get("res_title").getAsString());

        SchemeDetailGroupActivity group = SchemeDetailTest.group("rcn_id", "1");
        // The seeded "非常喜欢" evaluation plus the new one make 2.
        assertEquals("非常喜欢(2)", text(group.findViewById(R.id.tv_good)).trim());
        tap(group, R.id.tv_good);
        UseCommentActivity comments = open(group, UseCommentActivity.class);
        ListView list = (ListView) comments.findViewById(R.id.xlistview);
        // Only data rows count, header and footer views taken out.
        AppDriver.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        // The new anonymous evaluation lists first, with the tips as its text.
        assertEquals("匿名用户 效果明显 温度舒适  非常喜欢 使用5天 方案：暖宫调理-第一阶段\n阿梅 2 坚持一个月，手脚暖和多了 非常喜欢 使用30天 方案：暖宫调理-第一阶段\n", listed(list));
        tap(comments, R.id.tv_well);
        // The tv_well filter swaps the rows; the wait ends when 小周's row is on top.
        AppDriver.waitFor(() -> listed(list).startsWith("小周"));
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        tap(comments, R.id.tv_bad);
        // No evaluation has the tv_bad level, so the no-data view replaces the list.
        AppDriver.waitFor(() -> comments.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void starsAreRequiredAndOneStarIsStoredAsTheLowestLevel() throws Exception {
        SchemeEvaluateActivity screen = evaluate("1");
        // Without stars, the submit is refused before anything goes to the server.
        tap(screen, R.id.tv_submit);
        assertEquals("给方案打星再提交吧", ShadowToast.getTextOfLatestToast());
        ((RatingBar) screen.findViewById(R.id.ratingBar)).setRating(1);
        ((EditText) screen.findViewById(R.id.et_content)).setText("太烫了");
        tap(screen, R.id.tv_submit);
        AppDriver.waitFor(() -> table(server, "evaluations", "mee_id", "5").size() == 1);
        AppDriver.waitFor(screen::isFinishing);
        assertEquals("4", table(server, "evaluations", "mee_id", "5").get(0).get("rte_evaluate_level").getAsString());
        // With the box unchecked, the evaluation is stored under the logged-in user's name.
        assertEquals("小林", table(server, "evaluations", "mee_id", "5").get(0).get("usr_name").getAsString());
    }

    @Test
    public void anEvaluationThatEarnsNoCoinsAlsoClosesTheScreen() throws Exception {
        // The second submit still closes the screen, even though it earns nothing.
        for (int i = 0; i < 2; i++) { // the day's evaluation task pays only the first time
            SchemeEvaluateActivity screen = evaluate("1");
            ((RatingBar) screen.findViewById(R.id.ratingBar)).setRating(5);
            tap(screen, R.id.tv_submit);
            AppDriver.waitFor(screen::isFinishing);
        }
        assertEquals(2, table(server, "evaluations", "mee_id", "5").size());
    }

    @Test
    public void anEvaluationOfAPlanThatIsNotTheUsersIsRefused() throws Exception {
        // Plan 99 is not one of this user's plans, so the server answers with an error toast.
        SchemeEvaluateActivity screen = evaluate("99");
        ((RatingBar) screen.findViewById(R.id.ratingBar)).setRating(4);
        tap(screen, R.id.tv_submit);
        AppDriver.waitFor(() -> "没有该计划".equals(ShadowToast.getTextOfLatestToast()));
        // The two evaluations in the table are the seeded ones.
        assertEquals(2, table(server, "evaluations").size());
        assertTrue(!screen.isFinishing());
    }
}
