// Stand-in for the LeanCloud SDK (com.avos.avoscloud), not served by any registry: a named record
// of fields; saving keeps it in memory only, nothing goes over the network.
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVObject {
    private static final List<AVObject> SAVED = new ArrayList<>();

    private final String className;
    private final Map<String, Object> fields = new HashMap<>();

    public AVObject(String className) {
        this.className = className;
    }

    public void put(String key, Object value) {
        fields.put(key, value);
    }

    /** Keeps the record and then reports success on the main thread. */
    public void saveInBackground(final SaveCallback callback) {
        synchronized (SAVED) {
            SAVED.add(this);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(null);
            }
        });
    }
}
