package com.jallazo.aijia_1.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the app's server: the bizs of the home tab and its screens, named as in Api. */
public class HomeApi extends Api {

    HomeApi(Store db) {
        super(db);
    }

    public JsonElement home_page_index(Req r) {
        JsonObject u = userOrNull(r), d = db.conf("home");
        for (Map.Entry<String, JsonElement> e : view(u).entrySet()) {
            d.add(e.getKey(), e.getValue());
        }
        String uid = Store.str(u, "usr_id");
        Double hours = hours().get(uid);
        d.addProperty("uit_time", hours == null ? 0 : hours);
        d.add("rpn_items", array(plans(uid)));
        d.add("rue_items", array(db.where("schemeUses", "usr_id", uid)));
        d.add("ihe_items", array(db.where("articles")));
        return d;
    }

    public JsonElement home_page_openBox(Req r) {
        JsonObject u = user(r);
        Double hours = hours().get(Store.str(u, "usr_id"));
        if (hours == null || hours < db.conf("home").get("uit_time_max").getAsDouble()) {
            throw new Fail("本周投入时间还不够");
        } else if (Store.str(u, "is_open").equals("1")) {
            throw new Fail("本周已经开过宝箱了");
        }
        u.addProperty("is_open", "1");
        u.addProperty("con_count", number(Store.str(u, "con_count"), 0) + 1);
        return db.conf("goldBox");
    }

    public JsonElement home_page_investRanking(Req r) {
        String uid = Store.str(user(r), "usr_id");
        final Map<String, Double> hours = hours();
        List<String> ids = new ArrayList<String>(hours.keySet());
        Collections.sort(ids, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Double.compare(hours.get(b), hours.get(a));
            }
        });
        JsonArray ranking = new JsonArray(), days = new JsonArray();
        for (String id : ids) {
            JsonObject row = db.first("users", "usr_id", id), e = new JsonObject();
            row = row != null ? row : db.first("investTimes", "usr_id", id);
            e.addProperty("ranking", String.valueOf(ranking.size() + 1));
            e.addProperty("uit_user_id", id);
            e.addProperty("uit_time", String.valueOf(hours.get(id)));
            e.addProperty("usr_name", Store.str(row, "usr_name"));
            e.addProperty("usr_head", Store.str(row, "usr_head"));
            ranking.add(e);
        }
        for (JsonObject t : db.where("investTimes", "usr_id", uid)) {
            JsonObject e = new JsonObject();
            e.add("uit_invest_date", t.get("uit_invest_date"));
            e.add("uit_time", t.get("uit_time"));
            days.add(e);
        }
        int mine = ids.indexOf(uid);
        JsonObject d = new JsonObject();
        d.addProperty("ranking_total", mine < 0 ? "未上榜" : String.valueOf(mine + 1));
        d.add("uit_items", days);
        d.add("ranking_first_items", array(ranking, 0, 10));
        d.add("ranking_second_items", mine < 0 ? new JsonArray() : array(ranking, mine - 2, mine + 3));
        return d;
    }

    public JsonElement keywords_search_list(Req r) {
        String uid = Store.str(userOrNull(r), "usr_id"), type = r.s("ksh_type");
        JsonObject d = new JsonObject();
        d.add("sys_items", array(db.where("keywords", "ksh_type", type)));
        d.add("usr_items", array(uid.isEmpty() ? new ArrayList<JsonObject>() : db.where("searches", "usr_id", uid, "ksh_type", type)));
        return d;
    }

    public JsonElement keywords_search_remove(Req r) {
        for (JsonObject s : db.where("searches", "usr_id", Store.str(user(r), "usr_id"), "ksh_type", r.s("ksh_type"))) {
            db.remove("searches", s);
        }
        return new JsonObject();
    }

    public JsonElement home_page_indexSearch(Req r) {
        String name = keyword(r, "1");
        JsonArray items = new JsonArray();
        for (JsonObject s : db.where("schemes")) {
            if (Store.str(s, "rcn_title").contains(name)) {
                items.add(hit(s, "rcn", "方案"));
            }
        }
        for (JsonObject a : db.where("articles")) {
            if (Store.str(a, "ihe_title").contains(name)) {
                items.add(hit(a, "ihe", "文章"));
            }
        }
        JsonObject d = new JsonObject();
        d.add("items", items);
        return d;
    }

    public JsonElement recipes_collocation_listSearch(Req r) {
        String name = keyword(r, "2");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject s : db.where("schemes")) {
            if (Store.str(s, "rcn_title").contains(name)) {
                found.add(s);
            }
        }
        JsonObject d = new JsonObject();
        d.add("items", array(found));
        return d;
    }

    public JsonElement home_page_listInfoBySecond(Req r) {
        return articles(r, "2");
    }

    public JsonElement home_page_listInfoByThird(Req r) {
        return articles(r, "3");
    }

    public JsonElement info_home_read(Req r) {
        JsonObject a = article(r.s("ihe_id"));
        String file = "ihe" + Store.str(a, "ihe_id");
        bump(a, "ihe_read_num", 1);
        db.files.put(file, Store.str(a, "ihe_content").getBytes(StandardCharsets.UTF_8));
        db.fileTypes.put(file, "text/html; charset=utf-8");
        JsonObject d = a.deepCopy();
        d.addProperty("url", r.base + "/files/" + file);
        d.addProperty("is_store", db.first("collections", "usr_id", Store.str(userOrNull(r), "usr_id"), "key", "ihe_id", "value", Store.str(a, "ihe_id")) == null ? "0" : "1");
        return d;
    }

    public JsonElement store_collection(Req r) {
        JsonObject c = mark(r);
        if (db.first("collections", "usr_id", Store.str(c, "usr_id"), "key", r.s("key"), "value", r.s("value")) != null) {
            throw new Fail("您已经收藏过了");
        }
        db.insert("collections", "cot_id", c);
        count(r, "_store_num", 1);
        return new JsonObject();
    }

    public JsonElement store_cancelCollection(Req r) {
        JsonObject c = db.first("collections", "usr_id", Store.str(mark(r), "usr_id"), "key", r.s("key"), "value", r.s("value"));
        if (c == null) {
            throw new Fail("您还没有收藏");
        }
        db.remove("collections", c);
        count(r, "_store_num", -1);
        return new JsonObject();
    }

    public JsonElement like_support(Req r) {
        JsonObject like = mark(r);
        if (db.first("likes", "usr_id", Store.str(like, "usr_id"), "key", r.s("key"), "value", r.s("value")) != null) {
            throw new Fail("您已经赞过了");
        }
        JsonObject target = count(r, "_support_num", 1);
        if (target == null) {
            throw new Fail("没有该内容");
        }
        db.insert("likes", "lke_id", like);
        String prefix = r.s("key").replaceFirst("_id$", "");
        JsonObject d = new JsonObject();
        d.addProperty("support_num", Store.str(target, prefix + "_support_num"));
        d.addProperty("nonsupport_num", Store.str(target, prefix + "_nonsupport_num"));
        return d;
    }

    public JsonElement share_read(Req r) {
        userOrNull(r);
        count(r, "_share_num", 1);
        return new JsonObject();
    }

    public JsonElement info_home_listComment(Req r) {
        String uid = Store.str(userOrNull(r), "usr_id");
        List<JsonObject> rows = db.where("articleComments", "ihr_info_home_id", r.s("ihe_id"));
        Collections.reverse(rows);
        JsonObject d = page(rows, r);
        for (JsonElement e : d.getAsJsonArray("items")) {
            String id = Store.str(e.getAsJsonObject(), "ihr_id");
            e.getAsJsonObject().addProperty("is_support", db.first("likes", "usr_id", uid, "key", "ihr_id", "value", id) == null ? "0" : "1");
        }
        return d;
    }

    public JsonElement info_home_comment(Req r) {
        return comment(r, article(r.s("ihr_info_home_id")), null);
    }

    public JsonElement info_home_replyComment(Req r) {
        JsonObject to = db.first("articleComments", "ihr_id", r.s("ihr_id"));
        if (to == null) {
            throw new Fail("没有该评论");
        }
        return comment(r, article(Store.str(to, "ihr_info_home_id")), to);
    }

    public JsonElement home_page_readHealth(Req r) {
        JsonObject u = user(r), d = new JsonObject();
        int value = number(Store.str(u, "usr_health_value"), 0), level = value <= 360 ? 1 : value <= 660 ? 2 : value <= 960 ? 3 : 4, rank = 1;
        for (JsonObject other : db.where("users")) {
            rank += number(Store.str(other, "usr_health_value"), 0) > value ? 1 : 0;
        }
        d.addProperty("usr_health_value", value);
        d.addProperty("hll_id", level);
        d.addProperty("hll_name", "Lv" + level);
        d.addProperty("ranking", String.valueOf(rank));
        String[] parts = {"data_first", "data_second", "data_third", "data_fourth", "data_fifth"};
        for (int i = 0; i < parts.length; i++) {
            int sum = 0;
            for (JsonObject c : db.where("healthClaims", "usr_id", Store.str(u, "usr_id"), "htk_type", String.valueOf(i + 1))) {
                sum += number(Store.str(c, "htk_health_value"), 0);
            }
            d.addProperty(parts[i], sum);
        }
        return d;
    }

    public JsonElement daily_task_readHealth(Req r) {
        JsonObject u = user(r);
        JsonArray items = new JsonArray();
        for (JsonObject t : db.where("healthTasks")) {
            JsonObject e = t.deepCopy();
            e.remove("htk_field");
            e.addProperty("htk_task_status", status(u, t));
            items.add(e);
        }
        JsonObject d = new JsonObject();
        d.add("items", items);
        return d;
    }

    public JsonElement daily_task_receiveHealth(Req r) {
        JsonObject u = user(r), t = db.first("healthTasks", "htk_type", r.s("htk_type"));
        if (t == null) {
            throw new Fail("没有该任务");
        } else if (status(u, t).equals("1")) {
            throw new Fail("任务还没有完成");
        } else if (status(u, t).equals("3")) {
            throw new Fail("已经领取过了");
        }
        int value = number(Store.str(t, "htk_health_value"), 0);
        JsonObject c = new JsonObject(), d = new JsonObject();
        c.addProperty("usr_id", Store.str(u, "usr_id"));
        c.addProperty("htk_type", Store.str(t, "htk_type"));
        c.addProperty("htk_health_value", value);
        db.insert("healthClaims", "hcm_id", c);
        u.addProperty("usr_health_value", number(Store.str(u, "usr_health_value"), 0) + value);
        d.addProperty("health_value", value);
        return d;
    }

    public JsonElement recipes_plan_list(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("totalPage", 1);
        d.add("items", array(plans(Store.str(user(r), "usr_id"))));
        return d;
    }

    public JsonElement recipes_plan_create(Req r) {
        String uid = Store.str(user(r), "usr_id");
        JsonObject scheme = db.first("schemes", "rcn_id", r.s("rcn_id")), stage = db.first("stages", "res_id", r.s("res_id"), "rcn_id", r.s("rcn_id"));
        if (scheme == null || stage == null) {
            throw new Fail("没有该方案");
        } else if (db.first("plans", "usr_id", uid, "res_id", r.s("res_id")) != null) {
            throw new Fail("该方案已经在计划中了");
        }
        JsonObject p = new JsonObject(), d = new JsonObject();
        p.addProperty("usr_id", uid);
        copy(r, p, "rcn_id", "res_id");
        for (String k : new String[] {"rcn_title", "rcn_cover"}) {
            p.add(k, scheme.get(k));
        }
        for (String k : new String[] {"res_title", "res_recipe_num"}) {
            p.add(k, stage.get(k));
        }
        p.addProperty("rpn_plan_days", days(r, "rpn_plan_days"));
        p.addProperty("rpn_surplus_days", days(r, "rpn_plan_days"));
        p.addProperty("rpn_push_remind", r.s("rpn_push_remind"));
        p.addProperty("rpn_cycle_times", "1");
        p.addProperty("rpn_finish_days", "0");
        p.addProperty("rpn_total_finish_days", "0");
        p.addProperty("rpn_start_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        p.addProperty("rpn_sort", String.valueOf(db.where("plans", "usr_id", uid).size()));
        d.addProperty("rpn_id", Store.str(db.insert("plans", "rpn_id", p), "rpn_id"));
        return reward(user(r), "1002", d);
    }

    public JsonElement recipes_plan_modify(Req r) {
        JsonObject p = plan(r, r.s("rpn_id"));
        p.addProperty("rpn_surplus_days", days(r, "rpn_surplus_days"));
        p.addProperty("rpn_push_remind", r.s("rpn_push_remind"));
        return new JsonObject();
    }

    public JsonElement recipes_plan_order(Req r) {
        List<JsonObject> order = new ArrayList<JsonObject>();
        for (String id : r.s("ids").split(";")) {
            if (!id.isEmpty()) {
                order.add(plan(r, id));
            }
        }
        for (int i = 0; i < order.size(); i++) {
            order.get(i).addProperty("rpn_sort", String.valueOf(i));
        }
        return new JsonObject();
    }

    public JsonElement recipes_plan_remove(Req r) {
        db.remove("plans", plan(r, r.s("rpn_id")));
        return new JsonObject();
    }

    public JsonElement recipes_plan_read(Req r) {
        return detail(plan(r, r.s("rpn_id")));
    }

    public JsonElement recipes_use_read(Req r) {
        JsonObject use = db.first("schemeUses", "usr_id", Store.str(user(r), "usr_id"), "res_id", r.s("res_id"));
        if (use == null) {
            throw new Fail("没有使用记录");
        }
        return detail(use);
    }

    /** Each user's hours this week, the sum of their investTimes rows. */
    private Map<String, Double> hours() {
        Map<String, Double> hours = new LinkedHashMap<String, Double>();
        for (JsonObject t : db.where("investTimes")) {
            String id = Store.str(t, "usr_id");
            hours.put(id, (hours.containsKey(id) ? hours.get(id) : 0) + t.get("uit_time").getAsDouble());
        }
        return hours;
    }

    private static JsonArray array(JsonArray rows, int from, int to) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(to, rows.size()); i++) {
            a.add(rows.get(i));
        }
        return a;
    }

    /** The searched word, kept in the user's history of that search type; an empty one is refused. */
    private String keyword(Req r, String type) {
        String name = r.s("ksh_name").trim(), uid = Store.str(userOrNull(r), "usr_id");
        if (name.isEmpty()) {
            throw new Fail("请输入关键字");
        }
        if (!uid.isEmpty() && db.first("searches", "usr_id", uid, "ksh_type", type, "ksh_name", name) == null) {
            JsonObject s = new JsonObject();
            s.addProperty("usr_id", uid);
            s.addProperty("ksh_type", type);
            s.addProperty("ksh_name", name);
            s.addProperty("ksh_platform", r.s("ksh_platform"));
            db.insert("searches", "ksh_id", s);
        }
        return name;
    }

    private static JsonObject hit(JsonObject row, String prefix, String kind) {
        JsonObject e = new JsonObject();
        e.addProperty("key", prefix + "_id");
        e.addProperty("value", Store.str(row, prefix + "_id"));
        e.addProperty("key_name", kind);
        e.addProperty("title", Store.str(row, prefix + "_title"));
        e.addProperty("cover", Store.str(row, prefix + "_cover"));
        e.addProperty("read_num", Store.str(row, prefix + "_read_num"));
        e.addProperty("is_lock", Store.str(row, "is_lock"));
        e.addProperty("lock_message", Store.str(row, "lock_message"));
        return e;
    }

    /** One page of the articles of that type whose title holds ihe_title, with their count. */
    private JsonObject articles(Req r, String type) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject a : db.where("articles", "ihe_info_home_type", type)) {
            if (Store.str(a, "ihe_title").contains(r.s("ihe_title"))) {
                found.add(a);
            }
        }
        JsonObject d = page(found, r);
        d.addProperty("iheCount", found.size());
        return d;
    }

    /** The article, or the help answer (also an article, listed apart), of the id. */
    private JsonObject article(String id) {
        JsonObject a = db.first("articles", "ihe_id", id);
        a = a != null ? a : db.first("answers", "ihe_id", id);
        if (a == null) {
            throw new Fail("没有该文章");
        }
        return a;
    }

    private JsonElement comment(Req r, JsonObject article, JsonObject to) {
        JsonObject u = user(r), c = new JsonObject();
        if (r.s("ihr_content").trim().isEmpty()) {
            throw new Fail("请输入评论内容");
        }
        c.addProperty("ihr_info_home_id", Store.str(article, "ihe_id"));
        c.addProperty("usr_id", Store.str(u, "usr_id"));
        c.addProperty("usr_name", Store.str(u, "usr_name"));
        c.addProperty("usr_head", Store.str(u, "usr_head"));
        c.addProperty("ihr_content", r.s("ihr_content"));
        c.addProperty("be_usr_name", Store.str(to, "usr_name"));
        c.addProperty("ihr_be_content", Store.str(to, "ihr_content"));
        c.addProperty("ihr_support_num", "0");
        c.addProperty("ihr_create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        db.insert("articleComments", "ihr_id", c);
        bump(article, "ihe_comment_num", 1);
        return new JsonObject();
    }

    /** A like or collection row of the user for the request's key and value. */
    private JsonObject mark(Req r) {
        JsonObject m = new JsonObject();
        m.addProperty("usr_id", Store.str(user(r), "usr_id"));
        m.addProperty("key", r.s("key"));
        m.addProperty("value", r.s("value"));
        return m;
    }

    /** Adds delta to the count (key's prefix + suffix) of the row the request's key and value name (a position inside its stage); that row, or null. */
    private JsonObject count(Req r, String suffix, int delta) {
        String field = r.s("key").replaceFirst("_id$", "") + suffix;
        JsonObject target = db.find(r.s("key"), r.s("value"), field);
        if (target == null && r.s("key").equals("ree_id")) {
            for (JsonObject stage : db.where("stages")) {
                target = target == null ? position(stage, r.s("value")) : target;
            }
        }
        if (target != null) {
            bump(target, field, delta);
        }
        return target;
    }

    private static void bump(JsonObject row, String field, int delta) {
        row.addProperty(field, String.valueOf(Math.max(0, number(Store.str(row, field), 0) + delta)));
    }

    /** "3" claimed, "2" done and ready to claim, "1" not done: done when the user's field of the task is set. */
    private String status(JsonObject u, JsonObject task) {
        String value = Store.str(u, Store.str(task, "htk_field"));
        if (db.first("healthClaims", "usr_id", Store.str(u, "usr_id"), "htk_type", Store.str(task, "htk_type")) != null) {
            return "3";
        }
        return value.isEmpty() || value.equals("0") ? "1" : "2";
    }

    /** The user's plans in their order. */
    private List<JsonObject> plans(String uid) {
        List<JsonObject> plans = db.where("plans", "usr_id", uid);
        Collections.sort(plans, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return number(Store.str(a, "rpn_sort"), 0) - number(Store.str(b, "rpn_sort"), 0);
            }
        });
        return plans;
    }

    private JsonObject plan(Req r, String id) {
        JsonObject p = db.first("plans", "usr_id", Store.str(user(r), "usr_id"), "rpn_id", id);
        if (p == null) {
            throw new Fail("没有该计划");
        }
        return p;
    }

    private static int days(Req r, String key) {
        if (number(r.s(key), 0) < 1) {
            throw new Fail("请选择天数");
        }
        return number(r.s(key), 0);
    }

    /** A plan or a use with its scheme, its stage's positions and the heads of the users who plan that stage. */
    private JsonObject detail(JsonObject row) {
        JsonObject d = db.first("schemes", "rcn_id", Store.str(row, "rcn_id")).deepCopy(), stage = db.first("stages", "res_id", Store.str(row, "res_id"));
        for (Map.Entry<String, JsonElement> e : stage.entrySet()) {
            d.add(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            d.add(e.getKey(), e.getValue());
        }
        d.add("items", stage.get("ree_items"));
        JsonArray heads = new JsonArray();
        for (JsonObject p : db.where("plans", "res_id", Store.str(row, "res_id"))) {
            JsonObject head = new JsonObject();
            head.addProperty("usr_head", Store.str(db.first("users", "usr_id", Store.str(p, "usr_id")), "usr_head"));
            heads.add(head);
        }
        d.addProperty("usr_count", String.valueOf(heads.size()));
        d.add("usr_items", heads);
        return d;
    }
}
