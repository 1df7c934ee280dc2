/*
 * Checks the scheme picker a reply screen opens: a scheme chosen from its scene groups, from its
 * search results, or a stage of a scheme group ends the picker and names the choice on the reply
 * screen. Each test builds the reply screen directly with a ReplayBean for comment 7, taps its
 * scheme row, and opens the picker from the intent that tap started, once the picker shows both
 * scene groups. Choices also land in the replay bean held by FDataHandle, whose scene id two of
 * the tests read back.
 */
package com.jallazo.aijia_1.scheme;

import static com.jallazo.aijia_1.scheme.SchemeScreens.listed;
import static com.jallazo.aijia_1.scheme.SchemeScreens.open;
import static com.jallazo.aijia_1.scheme.SchemeScreens.tap;
import static com.jallazo.aijia_1.scheme.SchemeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.SchemeView.SelectScheme.SelectSchemeActivity;
import com.jallazo.aijia_1.bean.ReplayBean;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.find.ReplayActivity;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Picking a scheme for a reply: from the scene list, by search, or a scene of a scheme group. */
@RunWith(RobolectricTestRunner.class)
public class SelectSchemeTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
        server = AppDriver.startServer();
        // Every test runs logged in with this number and password.
        AppDriver.logIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The reply screen as the reply dialog opens it, for a reply to comment 7. */
    private static ReplayActivity reply() {
        ReplayBean bean = new ReplayBean();
        bean.setReplayId("7");
        bean.setReplayType(2);
        bean.setBereplyname("阿梅");
        // The bean goes in as the extra named ReplayBean, which Intent.putExtra allows only for a
        // serializable or parcelable object.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplayActivity.class).putExtra("ReplayBean", bean);
        return Robolectric.buildActivity(ReplayActivity.class, intent).setup().get();
    }

    private static SelectSchemeActivity select(ReplayActivity reply) throws Exception {
        tap(reply, R.id.ll_scheme);
        SelectSchemeActivity select = open(reply, SelectSchemeActivity.class);
        ExpandableListView scenes = (ExpandableListView) select.findViewById(R.id.explistview);
        // Waiting for both scene groups means the picker has loaded before any test reads or taps
        // it.
        AppDriver.waitFor(() -> scenes.getExpandableListAdapter().getGroupCount() == 2);
        return select;
    }

    @Test
    public void aSchemePickedFromTheScenesGoesBackToTheReply() throws Exception {
        ReplayActivity reply = reply();
        SelectSchemeActivity select = select(reply);
        ExpandableListView scenes = (ExpandableListView) select.findViewById(R.id.explistview);
        assertEquals("日常保健", text(scenes.getExpandableListAdapter().getGroupView(0, true, null, scenes)).trim());
        assertEquals("女性调理", text(scenes.getExpandableListAdapter().getGroupView(1, true, null, scenes)).trim());
        // The child row is built straight from the adapter rather than found on screen, so group 1
        // need not be expanded, and its click still ends the picker.
        View child = scenes.getExpandableListAdapter().getChildView(1, 0, true, null, scenes);
        assertEquals("暖宫调理", text(child).trim());
        child.performClick();
        AppDriver.idle(0);
        // The picker finishing and the reply showing the name prove the choice went back; the
        // scene id 1 is kept in the shared replay bean.
        assertTrue(select.isFinishing());
        assertEquals("暖宫调理", text(reply.findViewById(R.id.tv_scheme)).trim());
        assertEquals("1", FDataHandle.getIns().getReplayBean().getSceneId());
    }

    @Test
    public void aSchemeFoundBySearchGoesBackToTheReplyAndEmptyOrUnmatchedSearchesShowWhy() throws Exception {
        ReplayActivity reply = reply();
        SelectSchemeActivity select = select(reply);
        EditText word = (EditText) select.findViewById(R.id.etSearch);
        // Searching with the box still empty shows the toast and stays on the picker.
        tap(select, R.id.tv_search);
        assertEquals("请输入关键字哦", ShadowToast.getTextOfLatestToast());
        word.setText("艾灸");
        tap(select, R.id.tv_search);
        // A word without matches makes tv_nodata visible once the search answers, with the word in
        // its message.
        AppDriver.waitFor(() -> select.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        assertEquals("暂无艾灸相关匹配", text(select.findViewById(R.id.tv_nodata)).trim());

        word.setText("颈肩");
        tap(select, R.id.tv_search);
        ListView found = (ListView) select.findViewById(R.id.listview);
        AppDriver.waitFor(() -> found.getAdapter().getCount() == 1);
        // listed flattens each result row onto one line: the scheme's name followed by its counts
        // and rating.
        assertEquals("颈肩放松 0次浏览 0次使用 4.0星\n", listed(found));
        found.performItemClick(null, 0, 0);
        AppDriver.idle(0);
        assertTrue(select.isFinishing());
        assertEquals("颈肩放松", text(reply.findViewById(R.id.tv_scheme)).trim());
    }

    @Test
    public void aSearchWithoutMatchesAfterOneWithMatchesLeavesNoRowsToTap() throws Exception {
        SelectSchemeActivity select = select(reply());
        EditText word = (EditText) select.findViewById(R.id.etSearch);
        ListView found = (ListView) select.findViewById(R.id.listview);
        word.setText("颈肩");
        tap(select, R.id.tv_search);
        // A match comes first, so the list has a row that a later empty result could leave behind.
        AppDriver.waitFor(() -> found.getAdapter().getCount() == 1);
        word.setText("艾灸");
        tap(select, R.id.tv_search);
        TextView none = (TextView) select.findViewById(R.id.tv_nodata);
        // Waiting on the message text ties the wait to the second search's answer; after it, the
        // list must be empty as well.
        AppDriver.waitFor(() -> "暂无艾灸相关匹配".equals(none.getText().toString()));
        assertEquals("", listed(found));
        assertEquals(View.VISIBLE, none.getVisibility());
    }

    @Test
    public void aGroupOpenedForSelectionReturnsThePickedSceneAndClosesThePicker() throws Exception {
        ReplayActivity reply = reply();
        SelectSchemeActivity select = select(reply);
        // The group screen is opened for selection with rcn_id 1 while the picker is still open
        // behind it.
        SchemeDetailGroupActivity group = SchemeDetailTest.group("rcn_id", "1", "forSelect", true);
        ListView scenes = (ListView) group.findViewById(R.id.listview_scene);
        assertEquals("第一阶段 选择 关元 气海\n第二阶段 选择 足三里\n", listed(scenes));
        // Tapping the add button of row 1, the second stage, picks that stage.
        scenes.getAdapter().getView(1, null, scenes).findViewById(R.id.scheme_group_add).performClick();
        AppDriver.idle(0);
        assertTrue(group.isFinishing());
        // Both the group screen and the picker finish, so the user lands back on the reply.
        assertTrue(select.isFinishing());
        // The reply names the scheme and the stage joined by a hyphen, and the bean's scene id
        // becomes the stage's 3 rather than the 1 a whole scheme gives in the first test.
        assertEquals("暖宫调理-第二阶段", text(reply.findViewById(R.id.tv_scheme)).trim());
        assertEquals("3", FDataHandle.getIns().getReplayBean().getSceneId());
    }
}
