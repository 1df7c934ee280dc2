package com.jallazo.aijia_1.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for the app's server: the bizs of the control tab (a scheme's run on the device, its trend, readings, the agency), named as in Api. */
public class ControlApi extends Api {

    ControlApi(Store db) {
        super(db);
    }

    public JsonElement recipes_collocation_startRecipe(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("rhy_id", Store.str(start(user(r), r), "rhy_id"));
        return d;
    }

    /** A run's use is reported: its strength is kept, and the first use of a day counts a day of the user's plan for that stage. */
    public JsonElement recipes_collocation_useRecipe(Req r) {
        JsonObject u = user(r), run = db.first("recipeRuns", "rhy_id", r.s("rhy_id"), "usr_id", Store.str(u, "usr_id")), d = new JsonObject();
        if (run == null) {
            run = start(u, r);
        }
        copy(r, run, "rhy_storage", "rhy_strength_size", "mae_version");
        JsonObject plan = db.first("plans", "usr_id", Store.str(u, "usr_id"), "res_id", Store.str(run, "res_id"));
        String today = LocalDate.now().toString();
        if (plan != null && !today.equals(Store.str(plan, "rpn_use_date"))) {
            plan.addProperty("rpn_use_date", today);
            int done = number(Store.str(plan, "rpn_finish_days"), 0) + 1, days = number(Store.str(plan, "rpn_plan_days"), 0);
            plan.addProperty("rpn_finish_days", String.valueOf(done));
            plan.addProperty("rpn_total_finish_days", String.valueOf(number(Store.str(plan, "rpn_total_finish_days"), 0) + 1));
            plan.addProperty("rpn_surplus_days", Math.max(0, days - done));
            if (done == days) {
                JsonObject m = new JsonObject();
                m.addProperty("usr_id", Store.str(u, "usr_id"));
                m.addProperty("mee_is_read", "0");
                m.addProperty("mee_create_time", today);
                m.addProperty("mee_title", "完成计划：" + Store.str(plan, "rcn_title") + "-" + Store.str(plan, "res_title"));
                m.addProperty("mee_content", "恭喜完成该计划，快去评价吧");
                d.addProperty("mee_id", Store.str(db.insert("messages", "mee_id", m), "mee_id"));
                d.addProperty("rpn_id", Store.str(plan, "rpn_id"));
                d.addProperty("mee_name", Store.str(m, "mee_title"));
            }
        }
        return d;
    }

    public JsonElement recipes_collocation_stopRecipe(Req r) {
        JsonObject run = db.first("recipeRuns", "rhy_id", r.s("rhy_id"), "usr_id", Store.str(user(r), "usr_id"));
        if (run == null) {
            throw new Fail("没有该使用记录");
        }
        copy(r, run, "rhy_strength_size");
        run.addProperty("rhy_is_stop", "1");
        return new JsonObject();
    }

    /** The strength of the user's runs of the recipe, oldest first (the last ten). */
    public JsonElement recipes_collocation_trendRecipe(Req r) {
        List<JsonObject> runs = db.where("recipeRuns", "usr_id", Store.str(userOrNull(r), "usr_id"), "ree_id", r.s("ree_id"));
        runs = runs.subList(Math.max(0, runs.size() - 10), runs.size());
        JsonObject d = new JsonObject();
        JsonArray items = new JsonArray();
        int sum = 0;
        for (JsonObject run : runs) {
            JsonObject item = new JsonObject();
            item.add("rhy_use_date", run.get("rhy_use_date"));
            item.add("rhy_strength_size", run.get("rhy_strength_size"));
            items.add(item);
            sum += number(Store.str(run, "rhy_strength_size"), 0);
        }
        d.addProperty("first_content", "最近使用" + runs.size() + "次");
        d.addProperty("second_content", runs.isEmpty() ? "" : "平均强度" + sum / runs.size());
        d.add("items", items);
        return d;
    }

    /** The articles linked to the scheme, each once, with the user's collection and like. */
    public JsonElement home_page_listInfoByFourth(Req r) {
        String uid = Store.str(userOrNull(r), "usr_id");
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject link : db.where("schemeArticles", "rcn_id", r.s("rcn_id"))) {
            ids.add(Store.str(link, "ihe_id"));
        }
        JsonArray items = new JsonArray();
        for (String id : ids) {
            JsonObject a = db.first("articles", "ihe_id", id).deepCopy();
            a.remove("ihe_content");
            a.addProperty("is_store", db.first("collections", "usr_id", uid, "key", "ihe_id", "value", id) == null ? "0" : "1");
            a.addProperty("is_support", db.first("likes", "usr_id", uid, "key", "ihe_id", "value", id) == null ? "0" : "1");
            items.add(a);
        }
        JsonObject d = new JsonObject();
        d.add("items", items);
        return d;
    }

    public JsonElement agent_read(Req r) {
        JsonObject a = db.first("agents", "agt_id", r.s("agt_id"));
        if (a == null) {
            throw new Fail("没有该机构");
        }
        return a.deepCopy();
    }

    /** A new run of the request's recipe (of a stage) by the user, whose use history gets the stage. */
    private JsonObject start(JsonObject u, Req r) {
        JsonObject stage = stage(r.s("res_id"), r.s("ree_id")), run = new JsonObject();
        if (db.first("schemeUses", "usr_id", Store.str(u, "usr_id"), "res_id", r.s("res_id")) == null) {
            JsonObject use = new JsonObject(), scheme = db.first("schemes", "rcn_id", Store.str(stage, "rcn_id"));
            use.addProperty("usr_id", Store.str(u, "usr_id"));
            for (String k : new String[] {"rcn_id", "rcn_title", "rcn_cover"}) {
                use.add(k, scheme.get(k));
            }
            for (String k : new String[] {"res_id", "res_title", "res_recipe_num"}) {
                use.add(k, stage.get(k));
            }
            db.insert("schemeUses", "rue_id", use);
        }
        run.addProperty("usr_id", Store.str(u, "usr_id"));
        copy(r, run, "rcn_id", "res_id", "ree_id", "rhy_machine_type", "rhy_machine_code", "rhy_storage", "mae_version");
        run.addProperty("rhy_use_date", LocalDate.now().toString());
        run.addProperty("rhy_strength_size", "0");
        run.addProperty("rhy_is_stop", "0");
        return db.insert("recipeRuns", "rhy_id", run);
    }

    /** The stage holding that recipe. */
    private JsonObject stage(String res_id, String ree_id) {
        for (JsonObject stage : db.where("stages", "res_id", res_id)) {
            if (position(stage, ree_id) != null) {
                return stage;
            }
        }
        throw new Fail("没有该贴法");
    }
}
