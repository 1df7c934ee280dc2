package com.jallazo.aijia_1.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/** Stand-in for the app's server: the bizs of the scheme tab and its screens, named as in Api. */
public class SchemeApi extends Api {
    private static final String[] LEVELS = {"first", "second", "third", "fourth"};

    SchemeApi(Store db) {
        super(db);
    }

    public JsonElement recipes_collocation_listScene(Req r) {
        return scenes(6);
    }

    public JsonElement recipes_collocation_listMore(Req r) {
        return scenes(Integer.MAX_VALUE);
    }

    public JsonElement recipes_collocation_read(Req r) {
        String id = r.s("rcn_id");
        JsonObject s = row("schemes", "rcn_id", id), d;
        bump(s, "rcn_read_num");
        d = s.deepCopy();
        int all = db.where("evaluations", "rcn_id", id).size(), liked = 0;
        for (int i = 0; i < LEVELS.length; i++) {
            int n = db.where("evaluations", "rcn_id", id, "rte_evaluate_level", String.valueOf(i + 1)).size();
            d.addProperty("rcn_evaluate_" + LEVELS[i] + "_num", n);
            liked += i < 2 ? n : 0;
        }
        d.addProperty("rcn_evaluate_num", String.valueOf(all));
        d.addProperty("rcn_evaluate_rate", all == 0 ? "" : liked * 100 / all + "%");
        d.addProperty("rcn_consult_num", String.valueOf(db.where("consults", "rcn_id", id).size()));
        d.add("items", array(db.where("stages", "rcn_id", id)));
        for (JsonElement stage : d.getAsJsonArray("items")) {
            for (JsonElement position : stage.getAsJsonObject().getAsJsonArray("ree_items")) {
                JsonObject p = position.getAsJsonObject();
                p.addProperty("url", serve(r, "ree" + Store.str(p, "ree_id"), Store.str(p, "ree_content")));
            }
        }
        d.add("ihe_items", articles(id, "1"));
        return d;
    }

    public JsonElement recipes_collocation_listEvaluate(Req r) {
        String level = r.s("rte_evaluate_level");
        return page(newestFirst(level.isEmpty() ? db.where("evaluations", "rcn_id", r.s("rcn_id"))
                : db.where("evaluations", "rcn_id", r.s("rcn_id"), "rte_evaluate_level", level)), r);
    }

    public JsonElement recipes_collocation_createEvaluate(Req r) {
        JsonObject e = post(r, "rte_content", "rte_is_anonymous", null);
        JsonObject plan = db.first("plans", "usr_id", Store.str(e, "usr_id"), "rpn_id", r.s("rpn_id"));
        if (plan == null) {
            throw new Fail("没有该计划");
        }
        for (String k : new String[] {"rcn_id", "rcn_title", "res_id", "res_title"}) {
            e.add(k, plan.get(k));
        }
        copy(r, e, "rte_evaluate_level", "mee_id");
        db.insert("evaluations", "rte_id", e);
        return reward(user(r), "1007", new JsonObject());
    }

    public JsonElement recipes_collocation_listConsult(Req r) {
        return page(newestFirst(db.where("consults", "rcn_id", r.s("rcn_id"))), r);
    }

    public JsonElement recipes_collocation_createConsult(Req r) {
        JsonObject c = post(r, "rcc_question", "rcc_is_anonymous", "请输入咨询内容");
        row("schemes", "rcn_id", r.s("rcn_id"));
        c.addProperty("rcn_id", r.s("rcn_id"));
        c.addProperty("rcc_answer", "");
        db.insert("consults", "rcc_id", c);
        return new JsonObject();
    }

    public JsonElement recipes_collocation_listRecipesReply(Req r) {
        String uid = Store.str(userOrNull(r), "usr_id");
        JsonObject d = page(db.where("recipeReplies", "res_id", r.s("res_id"), "rry_recipes_reply_id", r.s("rry_id")), r);
        for (JsonElement e : d.getAsJsonArray("items")) {
            boolean liked = db.first("likes", "usr_id", uid, "key", "rry_id", "value", Store.str(e.getAsJsonObject(), "rry_id")) != null;
            e.getAsJsonObject().addProperty("is_like", liked ? "1" : "0");
        }
        return d;
    }

    public JsonElement recipes_collocation_createRecipesReply(Req r) {
        JsonObject p = post(r, "rry_content", "rry_is_anonymous", r.s("rry_cover").isEmpty() ? "请输入回复内容" : null);
        row("schemes", "rcn_id", r.s("rcn_id"));
        String to = r.s("rry_recipes_reply_id");
        if (!to.isEmpty()) {
            bump(row("recipeReplies", "rry_id", to), "rry_comment_num");
        }
        copy(r, p, "rcn_id", "res_id", "ree_id", "rry_recipes_reply_id");
        p.addProperty("rry_cover", r.s("rry_cover"));
        p.addProperty("rry_like_num", "0");
        p.addProperty("rry_comment_num", "0");
        db.insert("recipeReplies", "rry_id", p);
        return new JsonObject();
    }

    public JsonElement recipes_collocation_likeRecipesReply(Req r) {
        JsonObject like = new JsonObject(), reply = row("recipeReplies", "rry_id", r.s("rry_id"));
        like.addProperty("usr_id", Store.str(user(r), "usr_id"));
        like.addProperty("key", "rry_id");
        like.addProperty("value", r.s("rry_id"));
        if (db.first("likes", "usr_id", Store.str(like, "usr_id"), "key", "rry_id", "value", r.s("rry_id")) != null) {
            throw new Fail("您已经赞过了");
        }
        db.insert("likes", "lke_id", like);
        bump(reply, "rry_like_num");
        return new JsonObject();
    }

    public JsonElement home_page_listInfoByFifth(Req r) {
        JsonObject d = new JsonObject();
        d.add("items", articles(r.s("rcn_id"), r.s("rcp_type")));
        return d;
    }

    public JsonElement scheme_read(Req r) {
        JsonObject s = row("customSchemes", "sce_id", r.s("sce_id")), d;
        String uid = Store.str(userOrNull(r), "usr_id");
        bump(s, "sce_read_num");
        d = s.deepCopy();
        d.addProperty("url", serve(r, "sce" + r.s("sce_id"), Store.str(s, "sce_content")));
        d.addProperty("is_store", db.first("collections", "usr_id", uid, "key", "sce_id", "value", r.s("sce_id")) == null ? "0" : "1");
        return d;
    }

    public JsonElement scheme_use(Req r) {
        user(r);
        bump(row("customSchemes", "sce_id", r.s("sce_id")), "sce_use_num");
        return new JsonObject();
    }

    /** What a shared code (key: its type, value: the code) names: a custom scheme, or a scheme with, if named, one recipe of a stage. */
    public JsonElement share_readByShareCode(Req r) {
        JsonObject code = db.first("shareCodes", "type", r.s("key"), "share_code", r.s("value")), d = new JsonObject();
        if (code == null) {
            throw new Fail("分享码无效");
        } else if (code.has("sce_id")) {
            r.data.add("sce_id", code.get("sce_id"));
            return scheme_read(r);
        }
        for (JsonObject stage : db.where("stages", "res_id", Store.str(code, "res_id"))) {
            JsonObject p = position(stage, Store.str(code, "ree_id"));
            if (p != null) {
                d = p.deepCopy();
                d.addProperty("url", serve(r, "ree" + Store.str(d, "ree_id"), Store.str(d, "ree_content")));
                d.add("res_id", stage.get("res_id"));
                d.add("res_title", stage.get("res_title"));
            }
        }
        JsonObject s = row("schemes", "rcn_id", Store.str(code, "rcn_id"));
        d.add("rcn_id", s.get("rcn_id"));
        d.add("rcn_title", s.get("rcn_title"));
        return d;
    }

    /** Each scene with its first max schemes, and whether it holds more. */
    private JsonObject scenes(int max) {
        JsonObject d = db.conf("schemeBar");
        JsonArray items = new JsonArray();
        for (JsonObject scene : db.where("scenes")) {
            List<JsonObject> schemes = db.where("schemes", "rcs_id", Store.str(scene, "rcs_id"));
            JsonObject item = scene.deepCopy();
            item.addProperty("rcn_is_more", schemes.size() > max ? "1" : "0");
            item.add("rcn_items", array(schemes.subList(0, Math.min(max, schemes.size()))));
            items.add(item);
        }
        d.add("items", items);
        return d;
    }

    /** The articles linked to the scheme under that type: 1 literature, 2 attention, 3 other advice. */
    private JsonArray articles(String rcn_id, String type) {
        JsonArray a = new JsonArray();
        for (JsonObject link : db.where("schemeArticles", "rcn_id", rcn_id, "rcp_type", type)) {
            a.add(row("articles", "ihe_id", Store.str(link, "ihe_id")).deepCopy());
        }
        return a;
    }

    /** A new post of the user (a consult, an evaluation, a reply): text, anonymity and who wrote it. */
    private JsonObject post(Req r, String text, String anonymous, String emptyMessage) {
        JsonObject u = user(r), p = new JsonObject();
        if (emptyMessage != null && r.s(text).trim().isEmpty()) {
            throw new Fail(emptyMessage);
        }
        boolean hidden = r.s(anonymous).equals("1");
        p.addProperty("usr_id", Store.str(u, "usr_id"));
        p.addProperty("usr_name", hidden ? "匿名用户" : Store.str(u, "usr_name"));
        p.addProperty("usr_head", hidden ? "" : Store.str(u, "usr_head"));
        p.addProperty("usr_health_days", Store.str(u, "usr_health_days"));
        p.addProperty("hll_level", Store.str(u, "hll_level"));
        p.addProperty(text, r.s(text));
        p.addProperty(anonymous, hidden ? "1" : "0");
        return p;
    }

    /** Serves the page under the name and returns its address. */
    private String serve(Req r, String name, String html) {
        db.files.put(name, html.getBytes(StandardCharsets.UTF_8));
        db.fileTypes.put(name, "text/html; charset=utf-8");
        return r.base + "/files/" + name;
    }

    private JsonObject row(String table, String key, String id) {
        JsonObject row = db.first(table, key, id);
        if (row == null) {
            throw new Fail(table.equals("recipeReplies") ? "没有该评论" : "没有该方案");
        }
        return row;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        Collections.reverse(rows);
        return rows;
    }

    private static void bump(JsonObject row, String field) {
        row.addProperty(field, String.valueOf(number(Store.str(row, field), 0) + 1));
    }
}
