package com.jallazo.aijia_1.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the app's server: the bizs of the mine tab and the personal screens, named as in Api. */
public class MineApi extends Api {

    MineApi(Store db) {
        super(db);
    }

    /** The user with the unread counts: meeCount the new comments on the user's posts, sryCount the system messages. */
    public JsonElement about_readMessage(Req r) {
        JsonObject u = user(r), d = view(u);
        d.addProperty("meeCount", String.valueOf(newComments(Store.str(u, "usr_id"), true).size()));
        d.addProperty("sryCount", String.valueOf(db.where("messages", "usr_id", Store.str(u, "usr_id"), "mee_is_read", "0").size()));
        return d;
    }

    /** A page of the user's messages, newest first, as they stood; the page is then read. */
    public JsonElement about_listMessage(Req r) {
        JsonObject d = page(newestFirst(db.where("messages", "usr_id", Store.str(user(r), "usr_id"))), r);
        for (JsonElement e : d.getAsJsonArray("items")) {
            db.first("messages", "mee_id", Store.str(e.getAsJsonObject(), "mee_id")).addProperty("mee_is_read", "1");
        }
        JsonObject counts = (JsonObject) about_readMessage(r);
        d.add("meeCount", counts.get("meeCount"));
        d.add("sryCount", counts.get("sryCount"));
        return reward(user(r), "2002", d);
    }

    public JsonElement about_removeMessage(Req r) {
        JsonObject m = db.first("messages", "mee_id", r.s("mee_id"), "usr_id", Store.str(user(r), "usr_id"));
        if (m == null) {
            throw new Fail("该消息不存在");
        }
        db.remove("messages", m);
        return new JsonObject();
    }

    /** A page of the comments others left on the user's posts, newest first, with their post; the page is then read. */
    public JsonElement sun_listCommentByNew(Req r) {
        String uid = Store.str(user(r), "usr_id");
        JsonObject d = page(newestFirst(newComments(uid, false)), r);
        for (JsonElement e : d.getAsJsonArray("items")) {
            JsonObject c = e.getAsJsonObject(), by = db.first("users", "usr_id", Store.str(c, "usr_id"));
            db.first("comments", "sry_id", Store.str(c, "sry_id")).addProperty("sry_is_read", "1");
            c.addProperty("usr_name", Store.str(by, "usr_name"));
            c.addProperty("usr_head", Store.str(by, "usr_head"));
            c.addProperty("sun_content", Store.str(db.first("posts", "sun_id", Store.str(c, "sry_sun_id")), "sun_content"));
            c.addProperty("is_support", db.first("likes", "usr_id", uid, "key", "sry_id", "value", Store.str(c, "sry_id")) == null ? "0" : "1");
        }
        return d;
    }

    public JsonElement v3_info_home_listByStore(Req r) {
        List<JsonObject> articles = new ArrayList<JsonObject>();
        for (JsonObject s : newestFirst(db.where("collections", "usr_id", Store.str(user(r), "usr_id"), "key", "ihe_id"))) {
            JsonObject a = db.first("articles", "ihe_id", Store.str(s, "value"));
            if (a != null) {
                a = a.deepCopy();
                a.addProperty("is_store", "1");
                articles.add(a);
            }
        }
        return page(articles, r);
    }

    public JsonElement sun_listByUser(Req r) {
        JsonObject u = user(r), d = page(newestFirst(db.where("posts", "usr_id", Store.str(u, "usr_id"))), r);
        for (JsonElement e : d.getAsJsonArray("items")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("usr_name", Store.str(u, "usr_name"));
            p.addProperty("usr_head", Store.str(u, "usr_head"));
            p.addProperty("sbd_name", Store.str(db.first("boards", "sbd_id", Store.str(p, "sun_sun_board_id")), "sbd_name"));
            p.addProperty("is_support", db.first("likes", "usr_id", Store.str(u, "usr_id"), "key", "sun_id", "value", Store.str(p, "sun_id")) == null ? "0" : "1");
        }
        return d;
    }

    public JsonElement sun_remove(Req r) {
        JsonObject p = db.first("posts", "sun_id", r.s("sun_id"), "usr_id", Store.str(user(r), "usr_id"));
        if (p == null) {
            throw new Fail("该帖子不存在");
        }
        db.remove("posts", p);
        return new JsonObject();
    }

    public JsonElement recipes_use_list(Req r) {
        List<JsonObject> uses = newestFirst(db.where("schemeUses", "usr_id", Store.str(user(r), "usr_id")));
        Collections.sort(uses, (a, b) -> Store.str(b, "rue_modify_time").compareTo(Store.str(a, "rue_modify_time")));
        JsonObject d = new JsonObject();
        d.add("items", array(uses));
        return d;
    }

    /** Removes the user's record of that rue_id, or all the user's records for an empty one. */
    public JsonElement recipes_use_remove(Req r) {
        String uid = Store.str(user(r), "usr_id");
        List<JsonObject> uses = r.s("rue_id").isEmpty() ? db.where("schemeUses", "usr_id", uid) : db.where("schemeUses", "usr_id", uid, "rue_id", r.s("rue_id"));
        if (uses.isEmpty()) {
            throw new Fail("该记录不存在");
        }
        for (JsonObject u : uses) {
            db.remove("schemeUses", u);
        }
        return new JsonObject();
    }

    /** The user's tasks of the day, points and the health value each reward box gave (0: not opened). */
    public JsonElement daily_task_read(Req r) {
        JsonObject u = user(r), d = new JsonObject();
        String uid = Store.str(u, "usr_id");
        dailyTasks(uid);
        String[] boxes = {"dtk_health_value_first", "dtk_health_value_second", "dtk_health_value_third"};
        for (int i = 0; i < boxes.length; i++) {
            d.addProperty(boxes[i], number(Store.str(db.first("chests", "usr_id", uid, "chest_level", String.valueOf(i + 1)), "health_value"), 0));
        }
        d.addProperty("explain_url", Store.str(db.conf("dailyChest"), "explain_url"));
        d.addProperty("dtk_integral", number(Store.str(u, "dtk_integral"), 0));
        d.addProperty("dtk_this_integral", number(Store.str(u, "dtk_integral"), 0));
        d.add("daily_items", array(db.where("dailyTasks", "usr_id", uid, "dtk_kind", "daily")));
        d.add("extra_items", array(db.where("dailyTasks", "usr_id", uid, "dtk_kind", "extra")));
        return d;
    }

    /** Opens reward box chest_level once, when the day's points reach its threshold, adding its health value to the user's. */
    public JsonElement daily_task_openChest(Req r) {
        JsonObject u = user(r), conf = db.conf("dailyChest");
        int level = number(r.s("chest_level"), 0);
        if (level < 1 || level > 3) {
            throw new Fail("没有该宝箱");
        } else if (number(Store.str(u, "dtk_integral"), 0) < conf.getAsJsonArray("thresholds").get(level - 1).getAsInt()) {
            throw new Fail("积分不足，还不能开启该宝箱");
        } else if (db.first("chests", "usr_id", Store.str(u, "usr_id"), "chest_level", String.valueOf(level)) != null) {
            throw new Fail("该宝箱已开启");
        }
        int value = conf.getAsJsonArray("health_values").get(level - 1).getAsInt();
        JsonObject chest = new JsonObject();
        chest.addProperty("usr_id", Store.str(u, "usr_id"));
        chest.addProperty("chest_level", String.valueOf(level));
        chest.addProperty("health_value", value);
        db.insert("chests", "cst_id", chest);
        u.addProperty("usr_health_value", number(Store.str(u, "usr_health_value"), 0) + value);
        JsonObject d = new JsonObject();
        d.addProperty("health_value", value);
        return d;
    }

    /** The page of the user's daily tasks, signed with the user's session. */
    public JsonElement v2_daily_task_read(Req r) {
        JsonObject u = user(r), d = new JsonObject();
        d.addProperty("html_url", r.base + "/pages/daily?uid=" + Store.str(u, "usr_id") + "&token=" + Store.str(u, "usr_token"));
        return d;
    }

    public JsonElement synchronous_data_changeTheme(Req r) {
        if (!r.s("utl_type").matches("[123]|21")) {
            throw new Fail("没有该主题");
        }
        copy(r, user(r), "utl_type");
        return new JsonObject();
    }

    /** Signs the user into the web shop (login_type 1) or the recommend page (2); the share link names the user. */
    public JsonElement user_loginWeb(Req r) {
        JsonObject u = userOrNull(r), d = new JsonObject();
        String page = r.base + (r.s("login_type").equals("2") ? "/pages/recommend" : "/pages/shop");
        d.addProperty("login_skip_url", page + "?uid=" + Store.str(u, "usr_id") + "&token=" + Store.str(u, "usr_token"));
        d.addProperty("share_url", page + "?from=" + Store.str(u, "usr_id"));
        return d;
    }

    /** Comments by others on the user's posts; only the unread ones when unread. */
    private List<JsonObject> newComments(String uid, boolean unread) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject c : db.where("comments")) {
            JsonObject post = db.first("posts", "sun_id", Store.str(c, "sry_sun_id"));
            if (Store.str(post, "usr_id").equals(uid) && !Store.str(c, "usr_id").equals(uid) && !(unread && Store.str(c, "sry_is_read").equals("1"))) {
                found.add(c);
            }
        }
        return found;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        Collections.reverse(rows);
        return rows;
    }
}
