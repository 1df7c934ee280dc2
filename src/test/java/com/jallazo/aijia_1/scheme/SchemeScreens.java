package com.jallazo.aijia_1.scheme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.server.Server;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/** Helpers of the scheme tests: opening screens, reading their lists, reading and setting the server stand-in's tables. */
public final class SchemeScreens {

    private SchemeScreens() {
    }

    /** Forgets the screens earlier tests left open, as a fresh process has none: their static handlers. */
    static void closed(Class<?>... screens) throws Exception {
        for (Class<?> screen : screens) {
            Field handler = screen.getDeclaredField("handler");
            handler.setAccessible(true);
            handler.set(null, null);
        }
    }

    /** Starts the activity with the extras given as name, value pairs, as the app's callers do. */
    static <T extends Activity> T start(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Boolean) {
                intent.putExtra((String) extras[i], (Boolean) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppDriver.idle(0);
    }

    static String text(View root) {
        return AppDriver.screenText(root);
    }

    /** The texts of the list's rows (without header and footer), each on one line. */
    static String listed(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            out.append(text(list.getAdapter().getView(i, null, list)).replace('\n', ' ').trim()).append('\n');
        }
        return out.toString();
    }

    /** The texts of the recycler's rows, each on one line. */
    static String listed(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(text(row(list, i)).replace('\n', ' ').trim()).append('\n');
        }
        return out.toString();
    }

    /** The recycler's row at position, made and bound as the list makes and binds it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(list.getContext()), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The rows the server stand-in holds in the table whose fields equal the key, value pairs. */
    @SuppressWarnings("unchecked")
    static List<JsonObject> table(Server server, String table, String... keyValues) throws Exception {
        return (List<JsonObject>) call(server, "where", new Class<?>[] {String.class, String[].class}, table, keyValues);
    }

    /** Drops the rows of the table whose fields equal the key, value pairs from the server stand-in. */
    static void remove(Server server, String table, String... keyValues) throws Exception {
        for (JsonObject row : table(server, table, keyValues)) {
            call(server, "remove", new Class<?>[] {String.class, JsonObject.class}, table, row);
        }
    }

    /** Adds the row to the table of the server stand-in under a new id in idKey. */
    public static void insert(Server server, String table, String idKey, JsonObject row) throws Exception {
        call(server, "insert", new Class<?>[] {String.class, String.class, JsonObject.class}, table, idKey, row);
    }

    private static Object call(Server server, String name, Class<?>[] types, Object... args) throws Exception {
        Field field = Server.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(server);
        Method method = store.getClass().getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method.invoke(store, args);
    }

    /** The field of the one row of the table whose key holds value. */
    static String field(Server server, String table, String key, String value, String field) throws Exception {
        return table(server, table, key, value).get(0).get(field).getAsString();
    }

    /** The activity the screen started last (Robolectric hands the newest first); the older ones are dropped. */
    static Intent started(Activity screen) {
        Intent last = shadowOf(screen).getNextStartedActivity();
        for (Intent older = last; older != null; older = shadowOf(screen).getNextStartedActivity()) {
            continue;
        }
        return last;
    }

    /** Brings up the activity the screen started last, which must be of that class. */
    static <T extends Activity> T open(Activity screen, Class<T> type) {
        Intent next = started(screen);
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
