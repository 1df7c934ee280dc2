/*
 * Drives the app's first and later starts under Robolectric, using a fresh install before each
 * test. The consent dialog gates the first-open flag. The guide's last page leads to the main tab
 * screen. A later start shows the logo and then leaves on its own once consent is settled. The
 * shown helper finds the single visible tab fragment that the bottom-bar test checks after each
 * tap.
 */
package com.jallazo.aijia_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jallazo.aijia_1.newtab.ControlFragment;
import com.jallazo.aijia_1.newtab.FindFragment;
import com.jallazo.aijia_1.newtab.HomeFragment;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.newtab.MineFragment;
import com.jallazo.aijia_1.newtab.SchemeFragment;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.SharedData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The start: from the launcher through the guide and the consent dialog to the tabbed main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void freshInstall() throws Exception {
        // Robolectric keeps statics such as the preferences instance between tests, so each test
        // clears them before starting the app.
        AppDriver.freshInstall();
    }

    @Test
    public void firstRunGoesThroughGuideAndConsentToTheFindTab() {
        FirstActivity first = AppDriver.launch();
        Dialog consent = AppDriver.latestDialog();
        assertTrue(consent.isShowing());
        AppDriver.tap(consent, R.id.tv_positive);
        assertFalse(consent.isShowing());
        // Agreeing in the dialog is what clears the first-open flag.
        assertFalse(SharedData.isFristOpenApp());

        ViewPager pager = (ViewPager) first.findViewById(R.id.viewpager);
        View home = first.findViewById(R.id.btnHome);
        // The home button is hidden on index 3 and shown on index 4, the fifth guide page.
        pager.setCurrentItem(3);
        assertEquals(View.GONE, home.getVisibility());
        pager.setCurrentItem(4);
        assertEquals(View.VISIBLE, home.getVisibility());
        home.performClick();
        // Tapping home marks the first login as done before the main screen starts.
        assertFalse(MySharedPreferences.getIns().getBoolean("isFirstLogin_n", true));

        MainTabActivity main = AppDriver.follow(first, MainTabActivity.class);
        // FirstActivity finishes itself, so back does not return to the guide.
        assertTrue(first.isFinishing());
        assertTrue(shown(main) instanceof FindFragment);
    }

    @Test
    public void refusingConsentOnceShowsTheSecondNoticeAndAgreeingThereGoesOn() {
        AppDriver.launch();
        Dialog consent = AppDriver.latestDialog();
        AppDriver.tap(consent, R.id.tv_negative);
        Dialog notice = AppDriver.latestDialog();
        assertNotSame(consent, notice);
        assertTrue(notice.isShowing());
        // A single refusal leaves the first-open flag set; only agreeing on the second notice
        // clears it.
        assertTrue(SharedData.isFristOpenApp());
        AppDriver.tap(notice, R.id.tv_positive);
        assertFalse(notice.isShowing());
        assertFalse(SharedData.isFristOpenApp());
    }

    @Test
    public void laterStartShowsTheLogoWithoutGuideOrConsentThenTheMainScreen() {
        // With both flags already cleared, the launch takes the logo path instead of the guide.
        SharedData.setFristOpenApp(false);
        MySharedPreferences.getIns().putBoolean("isFirstLogin_n", false);
        FirstActivity first = AppDriver.launch();
        assertEquals(View.GONE, first.findViewById(R.id.viewpager).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.welcome).getVisibility());
        // latestDialog is null when no dialog has been shown in this test, so both null and a
        // closed dialog pass.
        assertTrue(AppDriver.latestDialog() == null || !AppDriver.latestDialog().isShowing());
        // The logo is visible by 600 ms, and by 1600 ms in total the activity has finished and
        // started MainTabActivity.
        AppDriver.idle(600);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_logo).getVisibility());
        AppDriver.idle(1000);
        assertTrue(first.isFinishing());
        assertEquals(MainTabActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoStartWithConsentStillPendingWaitsForTheConsentThenLeaves() {
        MySharedPreferences.getIns().putBoolean("isFirstLogin_n", false);
        FirstActivity first = AppDriver.launch();
        Dialog consent = AppDriver.latestDialog();
        // The 1600 ms that was enough for a later start passes here without leaving, because
        // consent is still open.
        AppDriver.idle(1600);
        assertFalse(first.isFinishing());
        assertTrue(consent.isShowing());
        AppDriver.tap(consent, R.id.tv_positive);
        // Agreeing lets the pending start go ahead at once, with no further idling.
        assertTrue(first.isFinishing());
        assertEquals(MainTabActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingEachBottomBarItemShowsItsTab() {
        SharedData.setFristOpenApp(false);
        MainTabActivity main = AppDriver.startMain();
        // Each bottom-bar id is paired with the fragment class it must bring up.
        Object[][] tabs = {{R.id.tab_home, HomeFragment.class}, {R.id.tab_scheme, SchemeFragment.class},
                {R.id.tab_control, ControlFragment.class}, {R.id.tab_mine, MineFragment.class}, {R.id.tab_find, FindFragment.class}};
        for (Object[] tab : tabs) {
            main.findViewById((Integer) tab[0]).performClick();
            AppDriver.idle(0);
            assertEquals(tab[1], shown(main).getClass());
        }
    }

    /** The one tab fragment that is added and not hidden (Glide adds a headless fragment of its own). */
    static Fragment shown(MainTabActivity main) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        Fragment visible = null;
        for (Fragment f : fragments) {
            // The package check keeps only the app's tab fragments and skips Glide's headless
            // fragment.
            if (f.isAdded() && !f.isHidden() && f.getClass().getPackage() == MainTabActivity.class.getPackage()) {
                // Two visible tab fragments at the same time fail the test.
                assertTrue("two tabs shown", visible == null);
                visible = f;
            }
        }
        // The result is null when no tab fragment is shown.
        return visible;
    }
}
