package com.jallazo.aijia_1.control;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeWebViewActivity;
import com.jallazo.aijia_1.bean.DeviceBean;
import com.jallazo.aijia_1.device.DeviceStandIn;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.service.ServiceUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

/** The control tests' steps: a fresh install (also of the device-side statics Robolectric keeps), linking the device, choosing a scheme. */
final class Rig {
    static final String NAME = "YYL_MF", MAC = "C4:7F:51:00:12:34";

    private Rig() {
    }

    /** Stops the server and starts it again on the seed data as changed. */
    static Server restartServer(Server server, Consumer<JsonObject> change) throws Exception {
        server.stop();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(seed);
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("server.seed", file.toString());
        try {
            return AppDriver.startServer();
        } finally {
            System.clearProperty("server.seed");
        }
    }

    /** Links the device as the connect screen does for a bound one, and lets its first state frames arrive. */
    static void link() {
        ServiceUtils.connectDevice(new DeviceBean(NAME, MAC));
        AppDriver.idle(2500);
    }

    /** The first stage's first recipe, as its page hands it on. */
    static Intent recipe() {
        return new Intent().putExtra("rcn_id", "1").putExtra("res_id", "1").putExtra("ree_id", "1").putExtra("ree_title", "关元")
                .putExtra("ree_recipe_mode_storage", "1").putExtra("ree_strength_min", "1").putExtra("ree_strength_max", "5")
                .putExtra("rcn_title", "暖宫调理").putExtra("res_title", "第一阶段");
    }

    /** Starts the recipe from its page, as a user does, and lets the control tab switch the device to it. */
    static void chooseScheme(Intent recipe) {
        SchemeWebViewActivity page = Robolectric.buildActivity(SchemeWebViewActivity.class, recipe).setup().get();
        page.findViewById(R.id.ll_startuse).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(3000);
    }

    /** Checks the screen shows the device's remaining time (or a second more, while its latest state frame is in the air). */
    static void assertShowsRemaining(Activity screen, DeviceStandIn device) {
        String[] shown = text(screen, R.id.tv_timeremain).split(":");
        int seconds = Integer.parseInt(shown[0]) * 60 + Integer.parseInt(shown[1]);
        assertTrue(seconds + "s shown, device at " + device.remaining + "s", seconds - device.remaining == 0 || seconds - device.remaining == 1);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void tap(Activity screen, int id, long thenMs) {
        screen.findViewById(id).performClick();
        AppDriver.idle(thenMs);
    }
}
