package com.jallazo.aijia_1.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the app's server, which can't be had: one public method per biz, named after the
 * biz without "com.ygwl.api." and "v1." with dots as underscores ("user.login" is user_login,
 * "v2.user.read" is v2_user_read). Each does the work on the Store and returns the "data" that
 * the biz's parser in MyParseUtil reads, or throws Fail.
 */
public class Api {

    /** A refused request, answered with its code ("0", or "1000" for a lost session) and message. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this("0", message);
        }
    }

    /** One request: its data, the form's uid and ses_id, an uploaded file and the base URL it came to. */
    static class Req {
        JsonObject data = new JsonObject();
        String uid = "", ses = "", base = "", fileType;
        byte[] file;

        String s(String key) {
            return Store.str(data, key);
        }
    }

    private static final Random RANDOM = new Random();
    final Store db;

    Api(Store db) {
        this.db = db;
    }

    public JsonElement sms_getCode(Req r) {
        String phone = phone(r, "usr_username"), source = r.s("sms_source");
        boolean taken = account(phone) != null || db.first("users", "usr_tel", phone) != null;
        if (source.equals("1") && taken) {
            throw new Fail("该手机号已注册");
        } else if (source.equals("2") && account(phone) == null) {
            throw new Fail("该手机号未注册");
        } else if ((source.equals("4") || source.equals("6")) && taken) {
            throw new Fail("该手机号已被绑定");
        }
        db.smsCodes.put(phone, String.valueOf(100000 + RANDOM.nextInt(900000)));
        return new JsonObject();
    }

    public JsonElement user_register(Req r) {
        String phone = phone(r, "usr_username");
        if (account(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        String password = password(r, "usr_password");
        checkCode(phone, r);
        JsonObject u = db.conf("userDefaults");
        u.addProperty("usr_username", phone);
        u.addProperty("usr_tel", phone);
        u.addProperty("usr_password", password);
        u.addProperty("usr_name", "用户" + phone.substring(7));
        return view(db.insert("users", "usr_id", u));
    }

    public JsonElement user_login(Req r) {
        JsonObject u = account(r.s("usr_username"));
        if (u == null) {
            throw new Fail("该账号不存在");
        } else if (!Store.str(u, "usr_password").equals(r.s("usr_password"))) {
            throw new Fail("密码错误");
        }
        u.addProperty("usr_token", UUID.randomUUID().toString().replace("-", ""));
        return view(u);
    }

    /**
     * Logs in the WeChat account of the code (WeChat's own server isn't rebuilt, so the code stands
     * for the account), registering it without a phone the first time.
     */
    public JsonElement wx_login(Req r) {
        if (r.s("code").isEmpty()) {
            throw new Fail("微信授权失败");
        }
        JsonObject u = db.first("users", "usr_wx_code", r.s("code"));
        if (u == null) {
            u = db.conf("userDefaults");
            u.addProperty("usr_wx_code", r.s("code"));
            u.addProperty("usr_name", "微信用户");
            db.insert("users", "usr_id", u);
        }
        u.addProperty("usr_token", UUID.randomUUID().toString().replace("-", ""));
        return view(u);
    }

    public JsonElement user_findPwd(Req r) {
        String phone = phone(r, "usr_username");
        if (account(phone) == null) {
            throw new Fail("该手机号未注册");
        }
        checkCode(phone, r);
        db.resetPhones.add(phone);
        return new JsonObject();
    }

    public JsonElement user_modifyPwdByUnLogin(Req r) {
        String phone = r.s("usr_username");
        if (!db.resetPhones.contains(phone)) {
            throw new Fail("请先验证手机号");
        }
        account(phone).addProperty("usr_password", password(r, "usr_password"));
        db.resetPhones.remove(phone);
        return new JsonObject();
    }

    public JsonElement user_modifyPwdByLogin(Req r) {
        JsonObject u = user(r);
        if (!Store.str(u, "usr_password").equals(r.s("usr_old_password"))) {
            throw new Fail("原密码错误");
        } else if (!r.s("usr_password").equals(r.s("usr_repassword"))) {
            throw new Fail("两次输入的密码不一致");
        }
        u.addProperty("usr_password", password(r, "usr_password"));
        return new JsonObject();
    }

    public JsonElement user_bindOldMoble(Req r) {
        return unbind(r, "usr_username");
    }

    public JsonElement wx_bindOldMoble(Req r) {
        return unbind(r, "usr_tel");
    }

    public JsonElement user_bindNewMoble(Req r) {
        return bind(r, "usr_username", true);
    }

    public JsonElement wx_bindNewMoble(Req r) {
        return bind(r, "usr_tel", false);
    }

    public JsonElement user_read(Req r) {
        return view(user(r));
    }

    public JsonElement v2_user_read(Req r) {
        return view(user(r));
    }

    public JsonElement user_modify(Req r) {
        JsonObject u = user(r);
        copy(r, u, "usr_name", "usr_gender", "usr_birthday", "usr_height", "usr_weight");
        JsonArray files = r.data.has("files") ? r.data.getAsJsonArray("files") : new JsonArray();
        if (files.size() > 0) {
            u.add("usr_head", files.get(0));
        }
        return view(u);
    }

    public JsonElement file_uploader(Req r) {
        if (r.file == null) {
            throw new Fail("没有收到图片");
        }
        String id = db.newId();
        db.files.put(id, r.file);
        db.fileTypes.put(id, r.fileType);
        JsonObject d = new JsonObject();
        d.addProperty("url", r.base + "/files/" + id);
        return d;
    }

    public JsonElement user_modifyDeviceStatus(Req r) {
        copy(r, user(r), "usr_is_push_scheme", "usr_is_push_article", "usr_is_push_reply", "usr_is_push_plan");
        return new JsonObject();
    }

    public JsonElement user_modifyDevice(Req r) {
        JsonObject u = userOrNull(r), d = db.first("appDevices", "ude_device_code", r.s("ude_device_code"));
        if (d == null) {
            d = db.insert("appDevices", "ude_id", new JsonObject());
        }
        copy(r, d, "ude_device_type", "ude_device_code", "mae_type", "mae_machine_code", "mae_version");
        d.addProperty("usr_id", Store.str(u, "usr_id"));
        return new JsonObject();
    }

    public JsonElement about_read(Req r) {
        return db.conf("about");
    }

    public JsonElement about_createMessage(Req r) {
        JsonObject m = new JsonObject();
        m.addProperty("usr_id", Store.str(userOrNull(r), "usr_id"));
        copy(r, m, "mee_type", "mee_content");
        db.insert("feedbacks", "mee_id", m);
        return new JsonObject();
    }

    public JsonElement synchronous_data_appVersion(Req r) {
        return db.conf("appVersion");
    }

    private JsonObject account(String phone) {
        return db.first("users", "usr_username", phone);
    }

    /** The user of the request's uid (data's, else the form's), whose token must be the ses_id; null for a visitor. */
    JsonObject userOrNull(Req r) {
        String id = r.s("uid").isEmpty() ? r.uid : r.s("uid");
        if (id.isEmpty()) {
            return null;
        }
        JsonObject u = db.first("users", "usr_id", id);
        if (u == null || !Store.str(u, "usr_token").equals(r.ses)) {
            throw new Fail("1000", "登录已失效，请重新登录");
        }
        return u;
    }

    JsonObject user(Req r) {
        JsonObject u = userOrNull(r);
        if (u == null) {
            throw new Fail("1000", "请先登录");
        }
        return u;
    }

    /** The user as the app sees it, without the password; a visitor's defaults for null. */
    JsonObject view(JsonObject u) {
        JsonObject v = u == null ? db.conf("userDefaults") : u.deepCopy();
        v.remove("usr_password");
        return v;
    }

    static String phone(Req r, String key) {
        if (!r.s(key).matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        return r.s(key);
    }

    static String password(Req r, String key) {
        if (r.s(key).length() < 6) {
            throw new Fail("密码长度至少6位");
        }
        return r.s(key);
    }

    void checkCode(String phone, Req r) {
        if (r.s("sms_code").isEmpty()) {
            throw new Fail("请输入验证码");
        } else if (!r.s("sms_code").equals(db.smsCodes.get(phone))) {
            throw new Fail("验证码错误");
        }
        db.smsCodes.remove(phone);
    }

    private JsonElement unbind(Req r, String key) {
        JsonObject u = user(r);
        String phone = r.s(key);
        if (phone.isEmpty() || !phone.equals(Store.str(u, "usr_tel"))) {
            throw new Fail("与绑定的手机号不一致");
        }
        checkCode(phone, r);
        u.addProperty("usr_tel", "");
        return new JsonObject();
    }

    private JsonElement bind(Req r, String key, boolean alsoLoginName) {
        JsonObject u = user(r);
        String phone = phone(r, key);
        JsonObject other = account(phone) != null ? account(phone) : db.first("users", "usr_tel", phone);
        if (other != null && other != u) {
            throw new Fail("该手机号已被绑定");
        }
        checkCode(phone, r);
        u.addProperty("usr_tel", phone);
        if (alsoLoginName) {
            u.addProperty("usr_username", phone);
        }
        return new JsonObject();
    }

    /**
     * Completes the next unfinished step of the user's daily task of that id (its dtk_is_finish and
     * dtk_integral_term are ";"-separated per step), adds the step's points to the user's
     * dtk_integral and puts dtk_this_name and dtk_this_integral on the reply d; a done task earns nothing.
     */
    JsonObject reward(JsonObject u, String taskId, JsonObject d) {
        dailyTasks(Store.str(u, "usr_id"));
        JsonObject t = db.first("dailyTasks", "usr_id", Store.str(u, "usr_id"), "dtk_daily_task_term_id", taskId);
        String[] done = Store.str(t, "dtk_is_finish").split(";");
        int step = Arrays.asList(done).indexOf("0");
        if (step >= 0) {
            int points = number(Store.str(t, "dtk_integral_term").split(";")[step], 0);
            done[step] = "1";
            t.addProperty("dtk_is_finish", String.join(";", done));
            u.addProperty("dtk_integral", String.valueOf(number(Store.str(u, "dtk_integral"), 0) + points));
            d.addProperty("dtk_this_name", Store.str(t, "dtk_name"));
            d.addProperty("dtk_this_integral", points);
        }
        return d;
    }

    /** Makes the account's rows of the day's tasks from the day's terms, none done, the first time they are needed. */
    void dailyTasks(String uid) {
        if (db.first("dailyTasks", "usr_id", uid) == null) {
            for (JsonObject term : db.where("dailyTaskTerms")) {
                JsonObject t = term.deepCopy();
                t.addProperty("usr_id", uid);
                db.insert("dailyTasks", "dtk_id", t);
            }
        }
    }

    /** Sets each non-empty field of the request's data on the row. */
    static void copy(Req r, JsonObject to, String... keys) {
        for (String k : keys) {
            if (!r.s(k).isEmpty()) {
                to.addProperty(k, r.s(k));
            }
        }
    }

    /** The position ree_id among the stage's ree_items, or null. */
    static JsonObject position(JsonObject stage, String ree_id) {
        for (JsonElement e : stage.getAsJsonArray("ree_items")) {
            if (Store.str(e.getAsJsonObject(), "ree_id").equals(ree_id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row.deepCopy());
        }
        return a;
    }

    /** One page of rows as {totalPage, items}, from the request's nowPage and limit; an empty list is one empty page. */
    static JsonObject page(List<JsonObject> rows, Req r) {
        int limit = Math.max(1, number(r.s("limit"), 10)), from = Math.min(rows.size(), (Math.max(1, number(r.s("nowPage"), 1)) - 1) * limit);
        JsonObject d = new JsonObject();
        d.addProperty("totalPage", Math.max(1, (rows.size() + limit - 1) / limit));
        d.add("items", array(rows.subList(from, Math.min(from + limit, rows.size()))));
        return d;
    }

    static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
