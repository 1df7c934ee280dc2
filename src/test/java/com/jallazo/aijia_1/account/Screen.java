package com.jallazo.aijia_1.account;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.login.NewLoginActivity;
import com.jallazo.aijia_1.server.Server;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** What the account tests do on a screen as a user does: type, tap, wait for the toast a reply brings. */
public final class Screen {

    private Screen() {
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppDriver.idle(0);
    }

    /** Taps and waits for the toast the reply ends with. */
    public static void tapUntilToast(Activity screen, int id, String toast) throws Exception {
        ShadowToast.reset();
        tap(screen, id);
        AppDriver.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in through the login screen and waits for the toast of the reply ("登录成功" or the refusal). */
    public static NewLoginActivity logIn(String phone, String password, String toast) throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, password);
        tapUntilToast(login, R.id.btn_login, toast);
        return login;
    }

    /** Lets replies that are on their way reach the screens. */
    public static void settle() throws Exception {
        Thread.sleep(300);
        AppDriver.idle(0);
    }

    /** Starts the server stand-in with keys of one seed setting changed: e.g. ("appVersion", "avn_version", "9.0"). */
    public static Server startServerWith(String setting, String... keyValues) throws Exception {
        File seed = new File("stubs/server/seed.json"), changed = File.createTempFile("seed", ".json");
        JsonObject all = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            all.getAsJsonObject(setting).addProperty(keyValues[i], keyValues[i + 1]);
        }
        Files.write(changed.toPath(), all.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("server.seed", changed.getPath());
        try {
            return AppDriver.startServer();
        } finally {
            System.clearProperty("server.seed");
        }
    }

    /** The live rows the server stand-in holds in a table, whose fields equal the key/value pairs. */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> rows(Server server, String table, String... keyValues) throws Exception {
        Field store = Server.class.getDeclaredField("store");
        store.setAccessible(true);
        Method where = store.getType().getDeclaredMethod("where", String.class, String[].class);
        where.setAccessible(true);
        return (List<JsonObject>) where.invoke(store.get(server), table, keyValues);
    }
}
