package com.jallazo.aijia_1.old;

import com.google.gson.JsonObject;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.server.Server;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;

/** What the tests of the older entries read from the server stand-in. */
final class Old {

    private Old() {
    }

    /** The live rows the server holds in a table whose fields equal the key/value pairs. */
    @SuppressWarnings("unchecked")
    static List<JsonObject> rows(Server server, String table, String... keyValues) throws Exception {
        Field store = Server.class.getDeclaredField("store");
        store.setAccessible(true);
        Method where = store.getType().getDeclaredMethod("where", String.class, String[].class);
        where.setAccessible(true);
        return (List<JsonObject>) where.invoke(store.get(server), table, keyValues);
    }

    /** Waits (15 s at most) while the app's clock runs on, for what the device and the server do in time. */
    static void until(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
            AppDriver.idle(100);
        }
    }
}
