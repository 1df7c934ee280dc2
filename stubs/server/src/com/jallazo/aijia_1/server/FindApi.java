package com.jallazo.aijia_1.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Stand-in for the app's server: the bizs of the find tab, posts and cases, named as in Api. */
public class FindApi extends Api {

    FindApi(Store db) {
        super(db);
    }

    public JsonElement v2_home_page_find(Req r) {
        JsonObject a = db.first("agents", "agt_id", Store.str(userOrNull(r), "usr_agent_id"));
        List<JsonObject> agents = db.where("agents");
        JsonObject d = a != null ? a.deepCopy() : agents.isEmpty() ? new JsonObject() : agents.get(0).deepCopy();
        d.add("items", array(db.where("ads")));
        return d;
    }

    public JsonElement case_list(Req r) {
        String org = r.s("agt_organization_id");
        return posts(org.isEmpty() ? db.where("posts") : db.where("posts", "agt_organization_id", org), r);
    }

    /** A page of a board's posts (all boards for none), newest first or ("1") most liked first, with the boards and report types. */
    public JsonElement sun_list(Req r) {
        String board = r.s("sun_sun_board_id");
        List<JsonObject> rows = board.isEmpty() ? db.where("posts") : db.where("posts", "sun_sun_board_id", board);
        Collections.reverse(rows);
        if (r.s("order_type").equals("1")) {
            Collections.sort(rows, (a, b) -> number(Store.str(b, "sun_support_num"), 0) - number(Store.str(a, "sun_support_num"), 0));
        }
        JsonObject d = posts(rows, r);
        d.add("sbd_items", array(db.where("boards")));
        d.add("ret_items", array(db.where("reportTypes")));
        return d;
    }

    /** Posts whose text holds the keyword, in the board when one is given. */
    public JsonElement sun_listSearch(Req r) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject p : db.where("posts")) {
            if (Store.str(p, "sun_content").contains(r.s("ksh_name")) && (r.s("sun_sun_board_id").isEmpty() || r.s("sun_sun_board_id").equals(Store.str(p, "sun_sun_board_id")))) {
                found.add(p);
            }
        }
        Collections.reverse(found);
        return posts(found, r);
    }

    /** Posts about the schemes the user has used. */
    public JsonElement sun_listByRecipes(Req r) {
        String uid = Store.str(user(r), "usr_id");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject p : db.where("posts")) {
            if (db.first("schemeUses", "usr_id", uid, "rcn_id", Store.str(p, "rcn_id")) != null) {
                found.add(p);
            }
        }
        return posts(found, r);
    }

    public JsonElement sun_create(Req r) {
        JsonObject p = new JsonObject();
        p.addProperty("usr_id", Store.str(user(r), "usr_id"));
        if (db.first("boards", "sbd_id", r.s("sun_sun_board_id")) == null) {
            throw new Fail("请选择标签");
        } else if (r.s("sun_content").trim().isEmpty() && r.s("sun_cover").isEmpty()) {
            throw new Fail("请输入内容");
        }
        copy(r, p, "sun_sun_board_id", "sun_content", "sun_cover", "sun_width", "sun_height", "rcn_id", "res_id", "ree_id", "sun_is_anonymous");
        p.addProperty("rcn_title", Store.str(db.first("schemes", "rcn_id", r.s("rcn_id")), "rcn_title"));
        p.addProperty("res_title", Store.str(db.first("stages", "res_id", r.s("res_id")), "res_title"));
        for (String count : new String[] {"sun_support_num", "sun_nonsupport_num", "sun_read_num", "sun_comment_num", "sun_share_num"}) {
            p.addProperty(count, "0");
        }
        p.addProperty("sun_create_time", now());
        db.insert("posts", "sun_id", p);
        return reward(user(r), "1004", new JsonObject());
    }

    /** One post, now read once more. */
    public JsonElement sun_read(Req r) {
        JsonObject p = post(r.s("sun_id"));
        p.addProperty("sun_read_num", String.valueOf(number(Store.str(p, "sun_read_num"), 0) + 1));
        return view(p, Store.str(userOrNull(r), "usr_id"));
    }

    public JsonElement case_read(Req r) {
        return sun_read(r);
    }

    /** A page of the post's comments, oldest first. */
    public JsonElement sun_listComment(Req r) {
        String uid = Store.str(userOrNull(r), "usr_id");
        JsonObject d = page(db.where("comments", "sry_sun_id", r.s("sun_id")), r);
        for (JsonElement e : d.getAsJsonArray("items")) {
            JsonObject c = e.getAsJsonObject(), by = db.first("users", "usr_id", Store.str(c, "usr_id"));
            c.addProperty("usr_name", Store.str(by, "usr_name"));
            c.addProperty("usr_head", Store.str(by, "usr_head"));
            c.addProperty("usr_health_days", Store.str(by, "usr_health_days"));
            c.addProperty("is_support", liked(uid, "sry_id", Store.str(c, "sry_id")));
        }
        return d;
    }

    public JsonElement case_listComment(Req r) {
        return sun_listComment(r);
    }

    public JsonElement sun_comment(Req r) {
        return comment(r, post(r.s("sry_sun_id")), null);
    }

    public JsonElement case_comment(Req r) {
        return sun_comment(r);
    }

    public JsonElement sun_replyComment(Req r) {
        JsonObject to = db.first("comments", "sry_id", r.s("sry_id"));
        if (to == null) {
            throw new Fail("该评论不存在");
        }
        return comment(r, post(Store.str(to, "sry_sun_id")), to);
    }

    public JsonElement case_replyComment(Req r) {
        return sun_replyComment(r);
    }

    public JsonElement report_complain(Req r) {
        JsonObject report = new JsonObject();
        report.addProperty("usr_id", Store.str(user(r), "usr_id"));
        if (db.first("reportTypes", "ret_id", r.s("ret_report_type_id")) == null) {
            throw new Fail("请选择举报类型");
        }
        copy(r, report, "key", "value", "ret_report_type_id", "ret_content");
        report.addProperty("ret_create_time", now());
        db.insert("reports", "ret_id", report);
        return new JsonObject();
    }

    public JsonElement synchronous_data_listLanguageTemplates(Req r) {
        JsonObject d = new JsonObject();
        d.add("items", array(db.where("languageTips", "lts_type", r.s("lts_type"))));
        return d;
    }

    /** The help answers whose title holds the text, a page of them, and the first six as shortcuts. */
    public JsonElement home_page_listInfoByFirst(Req r) {
        List<JsonObject> found = new ArrayList<JsonObject>(), all = db.where("answers");
        for (JsonObject a : all) {
            if (Store.str(a, "ihe_title").contains(r.s("ihe_title"))) {
                found.add(a);
            }
        }
        JsonObject d = page(found, r);
        d.add("index_items", array(all.subList(0, Math.min(6, all.size()))));
        return d;
    }

    private JsonObject post(String id) {
        JsonObject p = db.first("posts", "sun_id", id);
        if (p == null) {
            throw new Fail("该动态不存在");
        }
        return p;
    }

    /** A page of the posts as the viewer of the request sees them. */
    private JsonObject posts(List<JsonObject> rows, Req r) {
        String uid = Store.str(userOrNull(r), "usr_id");
        JsonObject d = page(rows, r);
        for (int i = 0; i < d.getAsJsonArray("items").size(); i++) {
            d.getAsJsonArray("items").set(i, view(d.getAsJsonArray("items").get(i).getAsJsonObject(), uid));
        }
        return d;
    }

    /** The post with its author (hidden when anonymous), board and whether the viewer likes it. */
    private JsonObject view(JsonObject p, String uid) {
        JsonObject v = p.deepCopy(), by = db.first("users", "usr_id", Store.str(p, "usr_id")), board = db.first("boards", "sbd_id", Store.str(p, "sun_sun_board_id"));
        boolean anonymous = Store.str(p, "sun_is_anonymous").equals("1");
        v.addProperty("usr_name", anonymous ? "匿名用户" : Store.str(by, "usr_name"));
        v.addProperty("usr_head", anonymous ? "" : Store.str(by, "usr_head"));
        v.addProperty("usr_health_days", Store.str(by, "usr_health_days"));
        v.addProperty("sbd_name", Store.str(board, "sbd_name"));
        v.addProperty("is_relate_recipes", Store.str(board, "is_relate_recipes"));
        v.addProperty("is_support", liked(uid, "sun_id", Store.str(p, "sun_id")));
        return v;
    }

    private String liked(String uid, String key, String id) {
        return db.first("likes", "usr_id", uid, "key", key, "value", id) == null ? "0" : "1";
    }

    /** Stores the user's comment on the post, or reply to the comment to. */
    private JsonElement comment(Req r, JsonObject post, JsonObject to) {
        JsonObject c = new JsonObject();
        c.addProperty("usr_id", Store.str(user(r), "usr_id"));
        if (r.s("sry_content").trim().isEmpty()) {
            throw new Fail("请输入评论内容");
        }
        c.addProperty("sry_sun_id", Store.str(post, "sun_id"));
        copy(r, c, "sry_content", "sry_key", "sry_value");
        c.addProperty("sry_value_title", r.s("sry_key").equals("rcn_id") ? Store.str(db.first("schemes", "rcn_id", r.s("sry_value")), "rcn_title") : "");
        if (to != null) {
            c.addProperty("be_usr_name", Store.str(db.first("users", "usr_id", Store.str(to, "usr_id")), "usr_name"));
            c.addProperty("sry_be_content", Store.str(to, "sry_content"));
        }
        c.addProperty("sry_support_num", "0");
        c.addProperty("sry_create_time", now());
        db.insert("comments", "sry_id", c);
        post.addProperty("sun_comment_num", String.valueOf(number(Store.str(post, "sun_comment_num"), 0) + 1));
        return reward(user(r), "1005", new JsonObject());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
