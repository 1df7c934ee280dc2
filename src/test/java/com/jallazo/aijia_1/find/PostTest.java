/*
 * Exercises the community posts: writing a post with two gallery pictures, the boards' lists and
 * their sorting, the board tabs, the user's used-scheme list and search. Each test starts from a
 * fresh install, a local server and a login, and stops the server afterwards. Screens open through
 * tapped entries and are followed with AppDriver.follow or built directly from the intent the app
 * started. Results are checked both in the drawn rows and in the server's tables through
 * Finds.table, Finds.insert and Finds.uploads.
 */
package com.jallazo.aijia_1.find;

import static com.jallazo.aijia_1.find.Finds.rows;
import static com.jallazo.aijia_1.find.Finds.table;
import static com.jallazo.aijia_1.find.Finds.tap;
import static com.jallazo.aijia_1.find.Finds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.Socail.AddContentActivity;
import com.jallazo.aijia_1.Socail.PostDetailActivity;
import com.jallazo.aijia_1.Socail.sociallist.SocialActivity;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.util.MultiPhotoPicker.view.ImageBucketChooseActivity;
import com.jallazo.aijia_1.util.liveCommentEdit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Posts of the community: a new post with pictures, the boards' lists with their sorting, and search. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
        server = AppDriver.startServer();
        AppDriver.logIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aNewPostWithTwoPicturesIsListedAndItsDetailShowsBoth() throws Exception {
        // The two pictures go into the gallery before the picker opens, and the permissions are
        // granted up front so no permission request stops the editor or the picker.
        Finds.photos(Color.RED, Color.BLUE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        SocialListActivity social = Robolectric.buildActivity(SocialListActivity.class).setup().get();
        ListView list = (ListView) social.findViewById(R.id.xlistview);
        AppDriver.waitFor(() -> !rows(list).isEmpty());
        tap(social, R.id.iv_add);
        // The editor is built from the intent the list screen started and kept as a controller, so
        // it can be paused and resumed around the picker's result.
        ActivityController<AddContentActivity> editor = Robolectric.buildActivity(AddContentActivity.class,
                shadowOf(social).getNextStartedActivity()).setup();
        AddContentActivity add = editor.get();
        tap(add, R.id.btn_addpic);
        Intent pick = shadowOf(add).getNextStartedActivity();
        // Finds.pick opens the first bucket of the picker and ticks grid cells 1 and 2, the two
        // pictures counted below.
        ImageBucketChooseActivity picker = Finds.pick(Robolectric.buildActivity(ImageBucketChooseActivity.class, pick).setup().get(), 1, 2);
        tap(picker, R.id.image_bucket_submit);
        // Pausing, handing the result over, then resuming follows the order Android uses when a
        // started activity returns its result.
        editor.pause();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        editor.resume();
        // The pictures are uploaded as soon as they are chosen, so two uploads are waited for
        // before the post is written.
        AppDriver.waitFor(() -> Finds.uploads(server) == 2);

        ((EditText) add.findViewById(R.id.et_content)).setText("第一次用，两张照片记录一下");
        tap(add, R.id.btn_tag);
        // Choosing the first item of the board dialog gives the post a board before it is sent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        tap(add, R.id.right);
        // The new post is drawn first in the list, under the author's name.
        AppDriver.waitFor(() -> rows(list).startsWith("小林") && rows(list).contains("两张照片"));
        // Index 1 is the new post, stored after the seeded one.
        JsonObject post = table(server, "posts").get(1);
        tap(social, R.id.ll_first);
        SocialList2Activity board = AppDriver.follow(social, SocialList2Activity.class);
        // The new post is also first on its board's own list.
        AppDriver.waitFor(() -> rows((ListView) board.findViewById(R.id.xlistview)).split("\n")[0].contains("两张照片"));

        Finds.row(list, 0).findViewById(R.id.ll_item).performClick();
        PostDetailActivity detail = AppDriver.follow(social, PostDetailActivity.class);
        AppDriver.waitFor(() -> text(detail.findViewById(R.id.tv_content)).contains("两张照片"));
        GridView pictures = (GridView) detail.findViewById(R.id.gridview2);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(2, pictures.getAdapter().getCount());
        assertTrue(post.get("sun_cover").getAsString().startsWith(server.url() + "/files/"));
        // Clicking the second picture opens a viewer whose index shows 2/2.
        pictures.performItemClick(null, 1, 1);
        assertEquals("2/2\n", text(AppDriver.latestDialog().findViewById(R.id.pic_show_index)));
    }

    @Test
    public void eachBoardTabListsItsOwnPosts() throws Exception {
        SocialActivity social = Robolectric.buildActivity(SocialActivity.class).setup().get();
        ViewPager pager = (ViewPager) social.findViewById(R.id.vp_fragment);
        AppDriver.waitFor(() -> pager.getAdapter() != null && text(pager).contains("手脚不再冰凉"));
        assertEquals("使用心得", pager.getAdapter().getPageTitle(0));
        pager.setCurrentItem(1);
        // The second tab's board has no posts and shows its no-data text. This relies on the
        // pager's child order matching its page order.
        AppDriver.waitFor(() -> text(pager.getChildAt(1)).contains("没有数据"));
        assertTrue(text(pager.getChildAt(0)).contains("手脚不再冰凉"));
    }

    @Test
    public void aBoardOfTheCommunityListsItsPostsAndSearchFindsAPostByAWord() throws Exception {
        SocialListActivity social = Robolectric.buildActivity(SocialListActivity.class).setup().get();
        // The banner lists the three boards in this order, and ll_first opens the first of them.
        AppDriver.waitFor(() -> text(social.findViewById(R.id.ll_choosebanner)).equals("使用心得\n养生交流\n问题求助\n"));
        tap(social, R.id.ll_first);
        SocialList2Activity board = AppDriver.follow(social, SocialList2Activity.class);
        assertEquals("使用心得\n", text(board.findViewById(R.id.title)));
        AppDriver.waitFor(() -> rows((ListView) board.findViewById(R.id.xlistview)).contains("坚持一周，手脚不再冰凉。"));
        // onLoadMore is called directly; the board has only one page, so it answers with the
        // no-more toast.
        board.onLoadMore();
        assertEquals("没有更多了~", ShadowToast.getTextOfLatestToast());

        tap(social, R.id.imgright);
        // The search popup is reached through liveCommentEdit's static fields, and sending the
        // word starts FindSearchActivity with it.
        liveCommentEdit.popup_live_comment_edit.setText("冰凉");
        liveCommentEdit.popup_live_comment_send.performClick();
        FindSearchActivity search = AppDriver.follow(social, FindSearchActivity.class);
        AppDriver.waitFor(() -> rows((ListView) search.findViewById(R.id.xlistview)).contains("坚持一周，手脚不再冰凉。"));

        FindSearchActivity none = Robolectric.buildActivity(FindSearchActivity.class, new Intent().putExtra("searchtext", "失眠")).setup().get();
        // A word with no match shows the no-data text with the word in it.
        AppDriver.waitFor(() -> text(none.findViewById(R.id.tv_nodata)).contains("暂无失眠相关匹配"));
    }

    @Test
    public void theBoardMenuListsThePostsOnTheSchemesTheUserUsed() throws Exception {
        SocialList2Activity board = Robolectric.buildActivity(SocialList2Activity.class, new Intent().putExtra("title", "使用心得").putExtra("Mode", "1")).setup().get();
        tap(board, R.id.imgright);
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(2).performClick();
        FindSearchActivity used = AppDriver.follow(board, FindSearchActivity.class);
        assertEquals("我用过的\n", text(used.findViewById(R.id.title)));
        AppDriver.waitFor(() -> rows((ListView) used.findViewById(R.id.xlistview)).contains("坚持一周，手脚不再冰凉。 暖宫调理-第一阶段"));
    }
    @Test
    public void aBoardListsTheNewestFirstAndTheMostLikedFirstWhenSortedByHeat() throws Exception {
        // The new post goes on board 1 with no likes, so it sorts first by time and last by likes.
        Finds.insert(server, "posts", "sun_id", JsonParser.parseString("{\"usr_id\":\"1\",\"sun_sun_board_id\":\"1\",\"sun_content\":\"新来的帖子\","
                + "\"sun_support_num\":\"0\",\"sun_comment_num\":\"0\"}").getAsJsonObject());
        SocialList2Activity board = Robolectric.buildActivity(SocialList2Activity.class, new Intent().putExtra("title", "使用心得").putExtra("Mode", "1")).setup().get();
        ListView list = (ListView) board.findViewById(R.id.xlistview);
        AppDriver.waitFor(() -> rows(list).split("\n").length == 2);
        assertTrue(rows(list).startsWith("小林 新来的帖子"));
        // Row 1 is the seeded post, and the like raises its support count to 1.
        Finds.row(list, 1).findViewById(R.id.rl_like).performClick();
        AppDriver.waitFor(() -> table(server, "posts").get(0).get("sun_support_num").getAsString().equals("1"));
        tap(board, R.id.imgright);
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        AppDriver.waitFor(() -> rows(list).startsWith("小林 2024-03-01 10:00 坚持一周"));
    }
}
