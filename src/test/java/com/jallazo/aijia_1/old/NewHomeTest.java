/*
 * Exercises NewHomeActivity for a logged-in user against the local server: the counters and lists
 * it loads, the weekly gold box, the scan button and what it does with scan results, and the
 * gallery crop that sets the top background. Screens are built directly and started activities are
 * read from Robolectric shadows. receiveResult feeds a result back for a given started intent, so
 * onActivityResult runs with the request code the page used. Changes on the server side are
 * checked through Old.rows on the server's tables.
 */
package com.jallazo.aijia_1.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.MainActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeDetailActivity;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.SchemeView.SchemeWebViewActivity;
import com.jallazo.aijia_1.home.NewHomeActivity;
import com.jallazo.aijia_1.home.ShowWebActivity;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.util.BadgeView;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.Zxing.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The old home page, the first tab of the TabHost main screen. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeTest {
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

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUsersCountersArticlesKeywordAndUnreadMessages() throws Exception {
        // MainActivity is built first because the unread-message badge sits on its fl_mine tab,
        // not on the home page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        // Waits on two fields filled from the server before reading the rest.
        AppDriver.waitFor(() -> text(home, R.id.tv_finished).equals("12") && text(home, R.id.uptv_search).equals("颈椎"));
        assertEquals("5", text(home, R.id.tv_insist));
        // Hours show one decimal place and the 小时 suffix.
        assertEquals("10.5小时", text(home, R.id.tv_myhours));
        assertEquals("10.0小时", text(home, R.id.tv_totalhours));
        assertEquals("领取宝箱", text(home, R.id.tv_boxtext));
        assertEquals("艾灸的正确方法\n0次浏览\n", AppDriver.screenText(((ViewGroup) home.findViewById(R.id.lv_ihe)).getChildAt(0)));
        ViewGroup mine = (ViewGroup) main.findViewById(R.id.fl_mine);
        // The badge is taken as the last child added to fl_mine.
        BadgeView badge = (BadgeView) mine.getChildAt(mine.getChildCount() - 1);
        AppDriver.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void theGoldBoxOpensOnceAWeek() throws Exception {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        AppDriver.waitFor(() -> text(home, R.id.tv_boxtext).equals("领取宝箱"));
        home.findViewById(R.id.ll_box).performClick();
        // Opening the box changes its text and sets is_open to 1 on user 1's server row.
        AppDriver.waitFor(() -> text(home, R.id.tv_boxtext).equals("已经开过"));
        assertEquals("1", Old.rows(server, "users", "usr_id", "1").get(0).get("is_open").getAsString());
        // A second click in the same week shows the already-opened dialog.
        home.findViewById(R.id.ll_box).performClick();
        assertEquals("本周您已经打开过宝箱了哦，下周过来吧", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aScannedLinkOpensAsAWebPage() {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.ib_right).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The result is returned for the scan intent itself, so it arrives with the scan's request
        // code; a plain http link opens ShowWebActivity with the link in the Url extra.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "http://example.com/page"));
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(ShowWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://example.com/page", web.getStringExtra("Url"));
    }

    @Test
    public void aScannedShareCodeOpensTheSchemeTheRecipeOrTheCustomSchemeItNames() throws Exception {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.ib_right).performClick();
        // The page looks each share code up on the server: cd34 under type rcn leads to scheme
        // group 1, ef56 under rcn to recipe 2 titled 气海, and ab12 under sce to scheme 1.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("result", server.url() + "/share?type=rcn&share_code=cd34"));
        assertEquals("1", AppDriver.started(home, SchemeDetailGroupActivity.class).getStringExtra("rcn_id"));
        home.findViewById(R.id.ib_right).performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("result", server.url() + "/share?type=rcn&share_code=ef56"));
        Intent recipe = AppDriver.started(home, SchemeWebViewActivity.class);
        assertEquals("2", recipe.getStringExtra("ree_id"));
        assertEquals("气海", recipe.getStringExtra("ree_title"));
        home.findViewById(R.id.ib_right).performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("result", server.url() + "/share?type=sce&share_code=ab12"));
        assertEquals("1", AppDriver.started(home, SchemeDetailActivity.class).getStringExtra("sce_id"));
    }

    @Test
    public void aPictureFromTheGalleryIsCroppedAndBecomesTheTopBackground() throws Exception {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        // Request code 2 is handled as a gallery pick; with a content URI it starts the CROP
        // action.
        shadowOf(home).callOnActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(home).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A 30 by 20 bitmap comes back as the crop result; the stored name starts with TOPBACK_,
        // and the upload adds exactly one users row for user 1 with utl_type 21.
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)));
        assertTrue(MySharedPreferences.getIns().getString("MYTOPBACK", "").startsWith("TOPBACK_"));
        AppDriver.waitFor(() -> Old.rows(server, "users", "usr_id", "1", "utl_type", "21").size() == 1);
    }
}
