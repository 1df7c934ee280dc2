package com.jallazo.aijia_1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v4.content.LocalBroadcastManager;

import com.jallazo.aijia_1.control.ControlCenterActivity;
import com.jallazo.aijia_1.control.ControlsActivity;
import com.jallazo.aijia_1.control.LabControlActivity;
import com.jallazo.aijia_1.http.MyHttpUtil;
import com.jallazo.aijia_1.login.NewLoginActivity;
import com.jallazo.aijia_1.util.MySharedPreferences;

import com.jallazo.aijia_1.newtab.ControlFragment;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.service.ServiceUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Sets the app going under Robolectric as a user does, from the manifest's launcher on: shared by
 * the start command (AppStart) and the tests.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** The app's singletons: Robolectric keeps static fields from one test to the next. */
    private static final String[] SINGLETONS = {"util.ExitApplication", "util.MySharedPreferences", "data.DataHandle",
            "data.DailyInfoHandle", "data.FindHandle", "data.RecipeHandle", "data.FDataHandle", "data.HomeHandle",
            "data.AgencyHandle", "data.MineHandle", "service.BleService", "db.SQLiteDataBaseHelper", "parse.ParseManager"};

    /** The screens that keep the device's last state in static fields bean and modeBean. */
    private static final Class<?>[] DEVICE_SCREENS = {ControlFragment.class, ControlCenterActivity.class,
            ControlsActivity.class, LabControlActivity.class};

    /**
     * Makes the next start a fresh install: drops what the last test's application left in singletons,
     * and takes ButterKnife's clicks again (its shared debounce flag comes back only by a post to the
     * main looper, which a test that ends right after a click never runs).
     */
    public static void freshInstall() throws Exception {
        // A request of the previous test still under way lands first, on the data it was sent with.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> Arrays.stream(t.getStackTrace())
                .anyMatch(f -> f.getClassName().startsWith(MyHttpUtil.class.getName())))) {
            Thread.sleep(10);
        }
        idle(0);
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        for (String name : SINGLETONS) {
            dropStatic(Class.forName("com.jallazo.aijia_1." + name), null);
        }
        dropStatic(LocalBroadcastManager.class, null);
        for (Class<?> screen : DEVICE_SCREENS) {
            dropStatic(screen, "bean");
            dropStatic(screen, "modeBean");
        }
        ServiceUtils.setListening(null);
    }

    /** Empties type's static field of that name, or (name null) those of its own type. */
    private static void dropStatic(Class<?> type, String name) throws Exception {
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && (name == null ? field.getType() == type : field.getName().equals(name))) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    /** Starts the server stand-in on a free port of this machine and points the app at it. */
    public static Server startServer() throws IOException {
        Server server = Server.start(0);
        System.setProperty("aijia.server", server.url());
        return server;
    }

    /** Waits (10 s at most) for the server's replies to reach the screens: idles the main looper until done. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            idle(0);
        }
    }

    /** Logs in through the app's login screen, as a user does, and waits until the app holds the user. */
    public static void logIn(String phone, String password) throws Exception {
        Activity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> MySharedPreferences.getIns().getBoolean("isLogin_", false));
    }

    /** Starts the launcher activity, FirstActivity, through its whole life cycle. */
    public static FirstActivity launch() {
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    /** Starts the main screen straight, as FirstActivity does after the guide or the logo. */
    public static MainTabActivity startMain() {
        return Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    /** Runs what the main looper has queued for the next ms milliseconds. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view with this id in a dialog, as a finger would. */
    public static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle(0);
    }

    /** The intent that from starts for the screen, once it does (after a server's answer, say). */
    public static Intent started(Activity from, Class<?> screen) throws Exception {
        waitFor(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** Follows the activity that from started, and brings it up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The texts the screen shows, top to bottom, one a line. */
    public static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
