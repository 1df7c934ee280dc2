package com.jallazo.aijia_1.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.newtab.HomeFragment;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.server.Server;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** What the home tests do as a user does: open the home tab, tap, type, wait for a reply; and what the server stand-in holds. */
final class HomeScreens {

    private HomeScreens() {
    }

    /** A fresh install in a new process: the home tab's static reload flag starts set again. */
    static void freshStart() throws Exception {
        AppDriver.freshInstall();
        Field refresh = HomeFragment.class.getDeclaredField("RefreshAll");
        refresh.setAccessible(true);
        refresh.set(null, true);
    }

    /** Starts the main screen and taps the home tab, and waits for the counters its reply fills ("10.5小时"). */
    static MainTabActivity homeTab() throws Exception {
        MainTabActivity main = AppDriver.startMain();
        tap(main, R.id.tab_home);
        AppDriver.waitFor(() -> text(main, R.id.tv_myhours).matches(".*\\.\\d小时"));
        return main;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppDriver.idle(0);
    }

    /** The activity started last (Robolectric hands the newest first); the older ones are dropped. */
    static Intent started(Activity screen) {
        Intent last = shadowOf(screen).getNextStartedActivity();
        while (shadowOf(screen).getNextStartedActivity() != null) {
            continue;
        }
        return last;
    }

    /** Takes the activity the screen started last, which must be of that class, and brings it up. */
    static <T extends Activity> T open(Activity screen, Class<T> type) {
        Intent next = started(screen);
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps the view and waits for the toast the reply ends with. */
    static void tapUntilToast(View view, String toast) throws Exception {
        ShadowToast.reset();
        view.performClick();
        AppDriver.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts of the rows the list shows (a RecyclerView's laid-out rows), one a line. */
    static String rows(ViewGroup list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(AppDriver.screenText(list.getChildAt(i)).replace('\n', ' ').trim()).append('\n');
        }
        return out.toString();
    }

    /** The texts of a list's rows as its adapter makes them (under any pull header), one a line. */
    static String listed(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = list.getHeaderViewsCount(); list.getAdapter() != null && i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            out.append(AppDriver.screenText(list.getAdapter().getView(i, null, list)).replace('\n', ' ').trim()).append('\n');
        }
        return out.toString();
    }

    /** The rows the server stand-in holds in a table. */
    @SuppressWarnings("unchecked")
    static List<JsonObject> table(Server server, String table) throws Exception {
        Field store = Server.class.getDeclaredField("store");
        store.setAccessible(true);
        Method where = store.getType().getDeclaredMethod("where", String.class, String[].class);
        where.setAccessible(true);
        return (List<JsonObject>) where.invoke(store.get(server), table, new String[0]);
    }

    /** Starts the server stand-in on the seed without the table's rows of that user. */
    static Server startServerWithout(String table, String uid) throws Exception {
        File changed = File.createTempFile("seed", ".json");
        JsonObject all = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        all.getAsJsonArray(table).asList().removeIf(row -> row.getAsJsonObject().get("usr_id").getAsString().equals(uid));
        Files.write(changed.toPath(), all.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("server.seed", changed.getPath());
        try {
            return AppDriver.startServer();
        } finally {
            System.clearProperty("server.seed");
        }
    }
}
