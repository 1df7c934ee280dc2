/*
 * Checks what the splash screen shows and where it leads, on a fresh install with a stored user
 * name. The greeting test moves the JVM's default time zone so the device clock reads a chosen
 * hour, then opens a new splash per hour. The other test runs the splash at the real hour and
 * checks that the slogan has faded in and the main tab screen has started once the app has idled.
 */
package com.jallazo.aijia_1.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SplashActivity;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.util.MySharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

/** The splash: a greeting by the hour, the logo animation, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The default zone is saved before any test runs, because at() changes it for the whole JVM
     * and tearDown must put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
        // The stored name is what each greeting ends with, after "，尊敬的 ".
        MySharedPreferences.getIns().putString("username", "小林");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Opens the splash with the clock's hour moved to the given one. */
    private static SplashActivity at(int hour) {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        // With the zone set to GMT, the offset is target minus GMT hour, kept in -12..11. For
        // example, at 10:00 GMT with target 7: (7 - 10 + 36) % 24 - 12 = -3, so GMT-03:00 reads 7.
        int shift = (hour - Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 36) % 24 - 12;
        // "%+03d" always writes a sign and two digits, so -3 becomes "GMT-03:00" and 5 becomes
        // "GMT+05:00".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", shift)));
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void greetsByTheHour() {
        // Each pair is an hour and the greeting the splash must show at it.
        Object[][] greetings = {{0, "欢迎回来"}, {7, "凌晨好"}, {8, "早上好"}, {13, "中午好"}, {18, "下午好"}, {19, "晚上好"}};
        for (Object[] g : greetings) {
            assertEquals(g[1] + "，尊敬的 小林", ((TextView) at((Integer) g[0]).findViewById(R.id.tv_welcome)).getText().toString());
        }
    }

    @Test
    public void theSloganFadesInThenTheMainScreenOpens() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing may start before the app has idled.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        AppDriver.idle(2000);
        assertEquals(1f, splash.findViewById(R.id.splash_app_slogan_text).getAlpha(), 0f);
        assertEquals(MainTabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
