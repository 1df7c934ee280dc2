package com.jallazo.aijia_1.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's server, which can't be had: its data in memory. Each array of the seed
 * file (system property server.seed, default stubs/server/seed.json) is a table of JSON rows whose
 * keys are the app's field names; each object is a setting. Plus SMS codes, verified reset phones
 * and uploaded files.
 */
public class Store {
    private final JsonObject seed;
    private int lastId = 1000;
    final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    final Set<String> resetPhones = new HashSet<String>();
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    final Map<String, String> fileTypes = new HashMap<String, String>();

    Store(JsonObject seed) {
        this.seed = seed;
    }

    static Store load() throws IOException {
        Reader in = new InputStreamReader(new FileInputStream(System.getProperty("server.seed", "stubs/server/seed.json")), StandardCharsets.UTF_8);
        try {
            return new Store(JsonParser.parseReader(in).getAsJsonObject());
        } finally {
            in.close();
        }
    }

    /** A copy of the setting object of that name. */
    JsonObject conf(String name) {
        return seed.has(name) ? seed.getAsJsonObject(name).deepCopy() : new JsonObject();
    }

    private JsonArray rows(String table) {
        if (!seed.has(table)) {
            seed.add(table, new JsonArray());
        }
        return seed.getAsJsonArray(table);
    }

    /** The live rows of the table whose fields equal the given key/value pairs (none: all rows). */
    List<JsonObject> where(String table, String... keyValues) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        next:
        for (JsonElement e : rows(table)) {
            for (int i = 0; i < keyValues.length; i += 2) {
                if (!str(e.getAsJsonObject(), keyValues[i]).equals(keyValues[i + 1])) {
                    continue next;
                }
            }
            found.add(e.getAsJsonObject());
        }
        return found;
    }

    JsonObject first(String table, String... keyValues) {
        List<JsonObject> found = where(table, keyValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds the row under a new id in idKey and returns it. */
    JsonObject insert(String table, String idKey, JsonObject row) {
        row.addProperty(idKey, newId());
        rows(table).add(row);
        return row;
    }

    void remove(String table, JsonObject row) {
        rows(table).remove(row);
    }

    /** The first row of any table whose field key holds value and that has the field withField, or null. */
    JsonObject find(String key, String value, String withField) {
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            if (table.getValue().isJsonArray()) {
                for (JsonObject row : where(table.getKey(), key, value)) {
                    if (row.has(withField)) {
                        return row;
                    }
                }
            }
        }
        return null;
    }

    String newId() {
        return String.valueOf(++lastId);
    }

    /** The field as text ("" when absent or o is null). */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
