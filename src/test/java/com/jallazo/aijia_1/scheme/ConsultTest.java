/*
 * Checks consulting from a scheme's group page, the paged list of all consults, and feedback sent
 * from the same consult screen. consult() taps the consult button on a group page, follows the
 * consult screen it opens, waits until MineHandle's map has a "wx" entry, and types the question.
 * Each test then checks the toast, whether the screen finished, and the rows in the server's
 * consults or feedbacks table. The two seeded consults serve as a baseline for the counts and for
 * the second page.
 */
package com.jallazo.aijia_1.scheme;

import static com.jallazo.aijia_1.scheme.SchemeScreens.insert;
import static com.jallazo.aijia_1.scheme.SchemeScreens.listed;
import static com.jallazo.aijia_1.scheme.SchemeScreens.open;
import static com.jallazo.aijia_1.scheme.SchemeScreens.start;
import static com.jallazo.aijia_1.scheme.SchemeScreens.started;
import static com.jallazo.aijia_1.scheme.SchemeScreens.table;
import static com.jallazo.aijia_1.scheme.SchemeScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.AllConsultActivity;
import com.jallazo.aijia_1.SchemeView.ConsultActivity;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.data.MineHandle;
import com.jallazo.aijia_1.login.LoginMixActivity;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Consulting on a scheme from its group page, all its consults ten a page, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest {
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

    private static ConsultActivity consult(SchemeDetailGroupActivity group, String question) throws Exception {
        tap(group, R.id.tv_usezixun);
        ConsultActivity consult = open(group, ConsultActivity.class);
        // The question is typed only after the screen's loaded data has reached MineHandle.
        AppDriver.waitFor(() -> MineHandle.getIns().getMap().containsKey("wx"));
        ((EditText) consult.findViewById(R.id.et_content)).setText(question);
        return consult;
    }

    @Test
    public void aConsultIsStoredAndShownOnTheGroupPage() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        ConsultActivity consult = consult(SchemeDetailTest.group("rcn_id", "1"), "孕期能用吗？");
        ((EditText) consult.findViewById(R.id.et_tel)).setText("13800000001");
        ((CheckBox) consult.findViewById(R.id.cb_niming)).setChecked(true);
        tap(consult, R.id.right);
        AppDriver.waitFor(consult::isFinishing);
        assertEquals("提交成功，请留意【我的】-【消息中心】", ShadowToast.getTextOfLatestToast());
        SchemeDetailGroupActivity group = SchemeDetailTest.group("rcn_id", "1");
        assertEquals("匿名用户  咨询内容： 孕期能用吗？ 电话：13800000001 回复：\n", listed((ListView) group.findViewById(R.id.listview_zixun)).split("(?<=\n)")[0]);
    }

    @Test
    public void anEmptyConsultIsRefusedAndAVisitorIsSentToLogIn() throws Exception {
        // Not logged in, the consult button toasts and starts the login screen in place of the
        // consult screen.
        SchemeDetailGroupActivity visitor = SchemeDetailTest.group("rcn_id", "1");
        tap(visitor, R.id.tv_usezixun);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginMixActivity.class.getName(), started(visitor).getComponent().getClassName());

        AppDriver.logIn("13800000001", "123456");
        // A question of only spaces counts as empty.
        ConsultActivity consult = consult(SchemeDetailTest.group("rcn_id", "1"), "  ");
        tap(consult, R.id.right);
        AppDriver.waitFor(() -> "请输入咨询内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(consult.isFinishing());
        // Both consults in the table are the seeded ones, so nothing new was stored.
        assertEquals(2, table(server, "consults").size());
    }

    @Test
    public void allConsultsComeTenAPage() throws Exception {
        // Nine consults, numbered 3 to 11, are added to the two seeded ones. That makes eleven,
        // one more than a page, which is what makes the "all consults" link appear.
        for (int i = 3; i <= 11; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("rcn_id", "1");
            c.addProperty("usr_name", "用户" + i);
            c.addProperty("rcc_question", "问题" + i);
            c.addProperty("rcc_answer", "回答" + i);
            insert(server, "consults", "rcc_id", c);
        }
        SchemeDetailGroupActivity group = SchemeDetailTest.group("rcn_id", "1");
        assertEquals(View.VISIBLE, group.findViewById(R.id.tv_allzixun).getVisibility());
        tap(group, R.id.tv_allzixun);
        AllConsultActivity all = open(group, AllConsultActivity.class);
        ListView list = (ListView) all.findViewById(R.id.xlistview);
        AppDriver.waitFor(() -> list.getAdapter().getCount() > 2);
        String first = listed(list);
        // The first page holds exactly ten consults.
        assertEquals(10, first.split("\n").length);
        // Newest first, so the last one inserted, 用户11, heads the page.
        assertTrue(first.startsWith("用户11  咨询内容： 问题11 回复：回答11\n"));
        // The view for the last adapter entry is built and clicked, which asks for the next page.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        AppDriver.waitFor(() -> listed(list).split("\n").length == 11);
        // The second page is appended after the first, not in its place, and brings the seeded
        // consult of 阿梅.
        assertTrue(listed(list).startsWith(first) && listed(list).contains("阿梅  咨询内容： 经期可以用吗？"));
    }

    @Test
    public void feedbackFromTheMinePageGoesWithoutTheAnonymityBox() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        // With IsFeedback set, the consult screen sends feedback and hides the anonymity box.
        ConsultActivity feedback = start(ConsultActivity.class, "IsFeedback", true);
        assertEquals(View.GONE, feedback.findViewById(R.id.cb_niming).getVisibility());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        tap(feedback, R.id.right);
        AppDriver.waitFor(feedback::isFinishing);
        JsonObject stored = table(server, "feedbacks").get(0);
        // The server stores feedback under type "3".
        assertEquals("3", stored.get("mee_type").getAsString());
        assertEquals("希望增加夜间模式", stored.get("mee_content").getAsString());
    }
}
