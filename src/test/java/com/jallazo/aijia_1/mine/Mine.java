package com.jallazo.aijia_1.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.newtab.MineFragment;
import com.jallazo.aijia_1.util.BadgeView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallazo.aijia_1.server.Server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Steps the mine tests share: the mine tab of a logged-in user, the badge, list rows. */
final class Mine {

    private Mine() {
    }

    /**
     * Starts the server stand-in on its seed plus the given rows ({"table": [rows...]}), for what
     * only other users or other areas' screens would store.
     */
    static Server startServerWith(String rows) throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> table : JsonParser.parseString(rows).getAsJsonObject().entrySet()) {
            if (!seed.has(table.getKey())) {
                seed.add(table.getKey(), new JsonArray());
            }
            seed.getAsJsonArray(table.getKey()).addAll(table.getValue().getAsJsonArray());
        }
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("server.seed", file.getPath());
        try {
            return AppDriver.startServer();
        } finally {
            System.clearProperty("server.seed");
        }
    }

    /** Taps the view as a finger would and lets the screen settle. */
    static void tap(Activity on, int id) {
        on.findViewById(id).performClick();
        AppDriver.idle(0);
    }

    /** Logs the seed user in, starts the main screen and shows the mine tab once the server's user is on it. */
    static MainTabActivity mineTab() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        MainTabActivity main = AppDriver.startMain();
        main.findViewById(R.id.tab_mine).performClick();
        AppDriver.waitFor(() -> text(main, R.id.mine_txt_name).equals("小林") && !text(main, R.id.tv_coupon).equals("0"));
        while (next(main) != null) {
            AppDriver.idle(0);
        }
        return main;
    }

    static View mineView(MainTabActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The badge text on that view (in it, or beside it in the frame that wraps it), "" when hidden. */
    static String badge(View on) {
        ViewGroup frame = on instanceof ViewGroup ? (ViewGroup) on : (ViewGroup) on.getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            View v = frame.getChildAt(i);
            if (v instanceof BadgeView) {
                return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
            }
        }
        return "";
    }

    /** The list's own rows (no header or footer) as its adapter draws them. */
    static List<View> rows(AdapterView<?> list) {
        Adapter a = list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < a.getCount(); i++) {
            rows.add(a.getView(i, null, list));
        }
        return rows;
    }

    /** The texts of the list's rows, one a line. */
    static String rowText(AdapterView<?> list) {
        StringBuilder out = new StringBuilder();
        for (View row : rows(list)) {
            out.append(AppDriver.screenText(row));
        }
        return out.toString();
    }

    /** Taps the view and brings up the activity it starts. */
    static <T extends Activity> T open(Activity from, int id, Class<T> expected) {
        tap(from, id);
        return AppDriver.follow(from, expected);
    }

    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
