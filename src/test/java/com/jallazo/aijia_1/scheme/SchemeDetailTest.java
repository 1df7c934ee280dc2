/*
 * Checks the scheme group page, a position's web page, and the custom scheme page, each against a
 * fresh server. group() is shared with the consult and evaluation tests. It waits until both the
 * title and the consult list are filled, since they come from separate requests. The tests read
 * the screen texts, then the server's tables, to confirm reads, shares, collections and starts
 * were counted. Visitors, and schemes the server doesn't know, must leave the collections table
 * empty.
 */
package com.jallazo.aijia_1.scheme;

import static com.jallazo.aijia_1.scheme.SchemeScreens.field;
import static com.jallazo.aijia_1.scheme.SchemeScreens.listed;
import static com.jallazo.aijia_1.scheme.SchemeScreens.open;
import static com.jallazo.aijia_1.scheme.SchemeScreens.start;
import static com.jallazo.aijia_1.scheme.SchemeScreens.table;
import static com.jallazo.aijia_1.scheme.SchemeScreens.tap;
import static com.jallazo.aijia_1.scheme.SchemeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.MainActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeDetailActivity;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.SchemeView.SchemeWebViewActivity;
import com.jallazo.aijia_1.data.HomeHandle;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.util.x5.X5WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

/** A scheme group with its scenes, evaluations, consults and papers; a custom scheme; a position's page. */
@RunWith(RobolectricTestRunner.class)
public class SchemeDetailTest {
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

    /**
     * Extras go to start() as key/value pairs, for example "rcn_id", "1".
     */
    static SchemeDetailGroupActivity group(Object... extras) throws Exception {
        SchemeDetailGroupActivity group = start(SchemeDetailGroupActivity.class, extras);
        AppDriver.waitFor(() -> text(group.findViewById(R.id.tv_title)).length() > 0
                && ((ListView) group.findViewById(R.id.listview_zixun)).getAdapter().getCount() > 0);
        return group;
    }

    @Test
    public void theGroupShowsItsScenesEvaluationsConsultsAndPapersAsTheServerHoldsThem() throws Exception {
        SchemeDetailGroupActivity group = group("rcn_id", "1");
        assertEquals("暖宫调理\n", text(group.findViewById(R.id.tv_title)));
        // Each scene row reads its stage, its join button and its positions.
        assertEquals("第一阶段 加入计划 关元 气海\n第二阶段 加入计划 足三里\n", listed((ListView) group.findViewById(R.id.listview_scene)));
        assertEquals("非常喜欢(1)", ((TextView) group.findViewById(R.id.tv_good)).getText().toString());
        assertEquals("小周 1 有点效果，还在观察 觉得有用 使用12天 方案：暖宫调理-第二阶段\n阿梅 2 坚持一个月，手脚暖和多了 非常喜欢 使用30天 方案：暖宫调理-第一阶段\n",
                listed((ListView) group.findViewById(R.id.listview_comment)));
        assertEquals("小周  咨询内容： 每天什么时候灸最好？ 回复：晚饭一小时后为宜。\n阿梅  咨询内容： 经期可以用吗？ 回复：经期请暂停使用。\n",
                listed((ListView) group.findViewById(R.id.listview_zixun)));
        assertEquals("艾灸改善失眠的临床观察\n温和灸对免疫功能影响的研究\n", listed((ListView) group.findViewById(R.id.listview_wenxian)));
        // Opening the group once counts one read on the server.
        assertEquals("1", field(server, "schemes", "rcn_id", "1", "rcn_read_num"));

        ListView infos = (ListView) group.findViewById(R.id.lv_schemeinfo);
        tap(group, R.id.tv_attention);
        // Each tab refills the same info list, so the wait is on the count that tab must give: 2
        // for tv_attention and 1 for tv_othersuggest.
        AppDriver.waitFor(() -> infos.getAdapter().getCount() == 2);
        assertEquals("艾灸的正确方法 0次浏览\n颈椎不适的艾灸调理 0次浏览\n", listed(infos));
        tap(group, R.id.tv_othersuggest);
        AppDriver.waitFor(() -> infos.getAdapter().getCount() == 1);
        assertEquals("颈椎不适的艾灸调理 0次浏览\n", listed(infos));
    }

    @Test
    public void sharingTheGroupIsCountedByTheServer() throws Exception {
        SchemeDetailGroupActivity group = group("rcn_id", "1");
        tap(group, R.id.right);
        // Item 0 of the share dialog is the channel used. The wait ends once the server has
        // counted the share.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppDriver.waitFor(() -> "1".equals(field(server, "schemes", "rcn_id", "1", "rcn_share_num")));
    }

    @Test
    public void aPositionOpensItsPageInTheWebView() throws Exception {
        SchemeDetailGroupActivity group = group("rcn_id", "1");
        ListView scenes = (ListView) group.findViewById(R.id.listview_scene);
        // The first scene's view is built outside the list, and position 1 in it is 气海, the second
        // position of the first stage.
        ViewGroup positions = (ViewGroup) scenes.getAdapter().getView(0, null, scenes).findViewById(R.id.scheme_group_positions);
        positions.getChildAt(1).performClick();
        SchemeWebViewActivity page = open(group, SchemeWebViewActivity.class);
        assertEquals("气海", text(page.findViewById(R.id.tv_title)).trim());
        assertEquals("暖宫调理-第一阶段", text(page.findViewById(R.id.tv_content)).trim());
        // The X5 wrapper holds a plain WebView, which is what the shadow records loads on.
        WebView web = (WebView) ((X5WebView) page.findViewById(R.id.webview)).getView();
        assertEquals(server.url() + "/files/ree2", shadowOf(web).getLastLoadedUrl());
        // The page is fetched from the server over HTTP, so the test checks what it serves and not
        // only the address.
        try (Scanner in = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8")) {
            assertEquals("<h1>气海</h1><p>脐下一寸半，温和灸十五分钟。</p>", in.nextLine());
        }
        tap(page, R.id.right);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // String.valueOf of a Gson element gives its JSON text, so a string 1 reads "\"1\"".
        // ree_items[1] is 气海's entry in stage 1.
        AppDriver.waitFor(() -> "\"1\"".equals(String.valueOf(table(server, "stages", "res_id", "1").get(0).getAsJsonArray("ree_items").get(1).getAsJsonObject().get("ree_share_num"))));
    }

    @Test
    public void anUnknownSchemeAndAVisitorsCollectionAreRefused() throws Exception {
        // Scheme 99 is unknown to the server, and the screen shows the server's message as a
        // toast.
        start(SchemeDetailActivity.class, "sce_id", "99");
        AppDriver.waitFor(() -> "没有该方案-MyCenterActivity".equals(ShadowToast.getTextOfLatestToast()));

        SchemeDetailActivity scheme = start(SchemeDetailActivity.class, "sce_id", "2");
        // The tap waits until the scheme is in HomeHandle, so it acts on a loaded scheme and is
        // refused only for the visitor.
        AppDriver.waitFor(() -> HomeHandle.getIns().getTuisongReadEntitiy() != null);
        tap(scheme, R.id.collectView);
        AppDriver.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", ((TextView) scheme.findViewById(R.id.txtCollect)).getText().toString());
        assertEquals(0, table(server, "collections").size());
    }

    @Test
    public void theStarAndShareOfASchemeThatFailedToLoadDoNothing() throws Exception {
        // Here the load fails, so neither the star tap nor the share tap may reach the server.
        SchemeDetailActivity scheme = start(SchemeDetailActivity.class, "sce_id", "99");
        AppDriver.waitFor(() -> "没有该方案-MyCenterActivity".equals(ShadowToast.getTextOfLatestToast()));
        tap(scheme, R.id.collectView);
        tap(scheme, R.id.wechat);
        assertEquals(0, table(server, "collections").size());
    }

    @Test
    public void theSharePanelSharesTheSchemeOnTheChannelTappedAndCloses() throws Exception {
        SchemeDetailActivity scheme = start(SchemeDetailActivity.class, "sce_id", "1");
        AppDriver.waitFor(() -> HomeHandle.getIns().getTuisongReadEntitiy() != null);
        // The top-right icon opens the share panel over its backdrop.
        tap(scheme, R.id.imgright);
        assertEquals(View.VISIBLE, scheme.findViewById(R.id.bg).getVisibility());
        tap(scheme, R.id.wechat);
        AppDriver.idle(0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Sharing hides both the panel and its backdrop.
        assertEquals(View.GONE, scheme.findViewById(R.id.shareLayout).getVisibility());
        assertEquals(View.GONE, scheme.findViewById(R.id.bg).getVisibility());
    }

    @Test
    public void aCustomSchemeIsReadCollectedUncollectedAndStartedOnTheServer() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        // MainActivity with key "sce" and value "1" forwards to the custom scheme page, which is
        // then followed.
        MainActivity main = start(MainActivity.class, "key", "sce", "value", "1");
        SchemeDetailActivity scheme = open(main, SchemeDetailActivity.class);
        WebView web = (WebView) scheme.findViewById(R.id.web_detail);
        AppDriver.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.url() + "/files/sce1", shadowOf(web).getLastLoadedUrl());
        // The loaded scheme is kept in HomeHandle, where the title is read.
        assertEquals("睡前放松", HomeHandle.getIns().getTuisongReadEntitiy().getSce_title());
        TextView collect = (TextView) scheme.findViewById(R.id.txtCollect);
        assertEquals("收藏", collect.getText().toString());
        tap(scheme, R.id.collectView);
        AppDriver.waitFor(() -> collect.getText().toString().equals("已收藏"));
        assertEquals(1, table(server, "collections", "usr_id", "1", "key", "sce_id", "value", "1").size());
        // A new page reads the collected state from the server, not from the page before it.
        SchemeDetailActivity again = start(SchemeDetailActivity.class, "sce_id", "1");
        TextView collected = (TextView) again.findViewById(R.id.txtCollect);
        AppDriver.waitFor(() -> collected.getText().toString().equals("已收藏"));
        tap(again, R.id.collectView);
        AppDriver.waitFor(() -> collected.getText().toString().equals("收藏"));
        // Uncollecting deletes the server's row, so none with key sce_id remain.
        assertEquals(0, table(server, "collections", "key", "sce_id").size());

        // The start is run with the default Bluetooth adapter on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        tap(again, R.id.bottom);
        // Starting asks for confirmation; the positive button accepts it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(0);
        assertEquals(MainTabActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The start counts one use of the custom scheme on the server.
        AppDriver.waitFor(() -> "1".equals(field(server, "customSchemes", "sce_id", "1", "sce_use_num")));
    }
}
