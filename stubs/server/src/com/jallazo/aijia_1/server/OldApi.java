package com.jallazo.aijia_1.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Stand-in for the app's server: the bizs only the older entries send, named as in Api. */
public class OldApi extends Api {

    OldApi(Store db) {
        super(db);
    }

    /** The page a user shares for the agency of the code given (the platform's own without one). */
    public JsonElement about_readPlatformUrl(Req r) {
        JsonObject a = db.first("agents", "agt_id", r.s("agt_id")), d = db.conf("platformShare");
        if (a != null) {
            d.addProperty("title", Store.str(a, "agt_name") + Store.str(d, "title"));
        }
        d.addProperty("platform_url", r.base + "/share?agt_id=" + r.s("agt_id") + "&uid=" + Store.str(userOrNull(r), "usr_id"));
        return d;
    }

    /** Stores one use of the device: the scheme, mode, level and time the old controller reports. */
    public JsonElement user_use_log_use(Req r) {
        JsonObject log = new JsonObject();
        log.addProperty("usr_id", Store.str(user(r), "usr_id"));
        copy(r, log, "uul_scheme_id", "uul_machine_code", "uul_scheme_mode_id", "uul_strength_size", "uul_use_time");
        db.insert("useLogs", "uul_id", log);
        return new JsonObject();
    }
}
