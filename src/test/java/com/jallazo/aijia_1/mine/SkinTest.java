/*
 * Checks that picking a skin on ChangeSkinActivity recolours the main tab bar, the mine tab's
 * header views and the title bar of screens opened afterwards, and that the choice is remembered.
 * Each test starts from a fresh install with the local server running and the main tab screen
 * built in setUp. That screen stays alive through the test, so recolouring of an already created
 * screen is observed directly. Colours are compared by reading each view's background as a
 * ColorDrawable.
 */
package com.jallazo.aijia_1.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RadioButton;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.mine.old.MineSetActivity;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Changing the skin: its colours on the tab bar, the mine tab's banner and each screen's title bar. */
@RunWith(RobolectricTestRunner.class)
public class SkinTest {
    private Server server;
    private MainTabActivity main;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
        server = AppDriver.startServer();
        main = Mine.mineTab();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Throws ClassCastException if a view's background is not a plain colour drawable.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void chosenSkinColoursTheTabsAndBanners() throws Exception {
        // The right button on the mine view starts MineSetActivity; idling runs the click's
        // pending work before follow builds that activity.
        Mine.mineView(main).findViewById(R.id.right).performClick();
        AppDriver.idle(0);
        MineSetActivity settings = AppDriver.follow(main, MineSetActivity.class);
        ChangeSkinActivity skin = Mine.open(settings, R.id.rl_skin, ChangeSkinActivity.class);
        Mine.tap(skin, R.id.fl_beauty);
        int pink = main.getResources().getColor(R.color.theme_pink1);
        assertEquals(pink, color(main.findViewById(R.id.bottomNav)));
        assertEquals(pink, color(skin.findViewById(R.id.tou)));
        // The banner is checked only after going to the home tab and back to the mine tab.
        Mine.tap(main, R.id.tab_home);
        Mine.tap(main, R.id.tab_mine);
        assertEquals(pink, color(Mine.mineView(main).findViewById(R.id.viewtop)));
        assertEquals(pink, color(Mine.mineView(main).findViewById(R.id.tou)));
        MyCollectActivity collect = Mine.open(main, R.id.item_mycollection, MyCollectActivity.class);
        assertEquals(pink, color(collect.findViewById(R.id.tou)));
    }

    @Test
    public void theChosenSkinIsKeptAndTheDefaultComesBack() throws Exception {
        ChangeSkinActivity skin = Robolectric.buildActivity(ChangeSkinActivity.class).setup().get();
        assertTrue(((RadioButton) skin.findViewById(R.id.rb_default)).isChecked());
        Mine.tap(skin, R.id.fl_active);
        // A second instance must read back the stored choice, so its checked radio button shows
        // the earlier tap rather than the default.
        ChangeSkinActivity again = Robolectric.buildActivity(ChangeSkinActivity.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.rb_active)).isChecked());
        // The main screen built in setUp changes too: blue3 for the active skin, then
        // theme_1_maincolor1 once the default skin is chosen again.
        assertEquals(main.getResources().getColor(R.color.blue3), color(main.findViewById(R.id.bottomNav)));
        Mine.tap(again, R.id.fl_default);
        assertEquals(main.getResources().getColor(R.color.theme_1_maincolor1), color(main.findViewById(R.id.bottomNav)));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_default)).isChecked());
    }
}
