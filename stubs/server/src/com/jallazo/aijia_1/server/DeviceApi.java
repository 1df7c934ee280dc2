package com.jallazo.aijia_1.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** Stand-in for the app's server: the bizs of the user's devices and the labs, named as in Api. */
public class DeviceApi extends Api {

    DeviceApi(Store db) {
        super(db);
    }

    public JsonElement machine_listByUser(Req r) {
        JsonObject u = userOrNull(r), d = new JsonObject();
        d.add("items", u == null ? new JsonArray() : array(db.where("machines", "usr_id", Store.str(u, "usr_id"))));
        return d;
    }

    public JsonElement machine_checkByUser(Req r) {
        JsonObject u = userOrNull(r), m = machine(r.s("umr_machine_code"), r.s("mae_type"));
        String uid = Store.str(u, "usr_id"), owner = Store.str(m, "usr_id"), agent = Store.str(u, "usr_agent_id");
        if (!owner.isEmpty() && !owner.equals(uid)) {
            throw new Fail("1004", "该设备已被绑定");
        }
        JsonObject d = bindState(u, m);
        d.addProperty("agt_modify_remind", !agent.isEmpty() && !agent.equals(Store.str(m, "agt_id")) ? "1" : "0");
        return d;
    }

    public JsonElement machine_bindByUser(Req r) {
        JsonObject u = user(r), m = machine(r.s("umr_machine_code"), "");
        String owner = Store.str(m, "usr_id");
        if (!owner.isEmpty() && !owner.equals(Store.str(u, "usr_id"))) {
            throw new Fail("该设备已被绑定");
        }
        m.addProperty("usr_id", Store.str(u, "usr_id"));
        m.addProperty("umr_name", r.s("umr_name"));
        m.addProperty("umr_create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        u.addProperty("usr_is_machine_bind", "1");
        u.addProperty("usr_is_code_unlock", "1");
        if (!Store.str(m, "agt_id").isEmpty()) {
            u.addProperty("usr_agent_id", Store.str(m, "agt_id"));
        }
        return bindState(u, m);
    }

    public JsonElement machine_unBindByUser(Req r) {
        JsonObject u = user(r), m = mine(u, r.s("umr_machine_code"));
        m.addProperty("usr_id", "");
        m.addProperty("umr_name", "");
        u.addProperty("usr_is_machine_bind", db.where("machines", "usr_id", Store.str(u, "usr_id")).isEmpty() ? "0" : "1");
        return new JsonObject();
    }

    public JsonElement machine_modifyByUser(Req r) {
        copy(r, mine(user(r), r.s("umr_machine_code")), "umr_name");
        return new JsonObject();
    }

    public JsonElement machine_readByUser(Req r) {
        JsonObject u = user(r), d = mine(u, r.s("mae_machine_code")).deepCopy();
        d.addProperty("agt_name", Store.str(db.first("agents", "agt_id", Store.str(d, "agt_id")), "agt_name"));
        d.addProperty("usr_is_machine_bind", Store.str(u, "usr_is_machine_bind"));
        return d;
    }

    public JsonElement lab_list(Req r) {
        return page(db.where("labs"), r);
    }

    public JsonElement lab_read(Req r) {
        return lab(r).deepCopy();
    }

    public JsonElement lab_use(Req r) {
        JsonObject u = userOrNull(r), lab = lab(r);
        if (r.s("lrt_user_name").trim().isEmpty()) {
            throw new Fail("请输入姓名");
        } else if (r.s("lrt_user_age").trim().isEmpty()) {
            throw new Fail("请输入年龄");
        }
        JsonObject result = new JsonObject();
        result.addProperty("usr_id", Store.str(u, "usr_id"));
        copy(r, result, "lab_id", "ldl_ids", "ldl_strengths", "lrt_user_name", "lrt_user_age", "lrt_is_me");
        db.insert("labResults", "lrt_id", result);
        lab.addProperty("lab_use_num", String.valueOf(number(Store.str(lab, "lab_use_num"), 0) + 1));
        JsonObject d = db.first("schemes", "rcn_id", Store.str(lab, "rcn_id")).deepCopy();
        d.addProperty("share_title", Store.str(lab, "lab_title"));
        return d;
    }

    /** The device of that code, registered on first sight with its type and the day of first use. */
    private JsonObject machine(String code, String type) {
        JsonObject m = db.first("machines", "umr_machine_code", code);
        if (m == null) {
            m = new JsonObject();
            m.addProperty("umr_machine_code", code);
            m.addProperty("mae_machine_code", code);
            m.addProperty("mae_type", type.isEmpty() ? "0101" : type);
            m.addProperty("mae_version", "1");
            m.addProperty("mae_use_time", LocalDate.now().toString());
            m.addProperty("agt_id", "");
            m.addProperty("usr_id", "");
            db.insert("machines", "mae_id", m);
        }
        return m;
    }

    private JsonObject mine(JsonObject u, String code) {
        JsonObject m = db.first("machines", "umr_machine_code", code, "usr_id", Store.str(u, "usr_id"));
        if (m == null) {
            throw new Fail("您没有绑定该设备");
        }
        return m;
    }

    private JsonObject bindState(JsonObject u, JsonObject m) {
        JsonObject d = new JsonObject();
        d.addProperty("agt_id", Store.str(m, "agt_id"));
        d.addProperty("usr_is_code_unlock", Store.str(u, "usr_is_code_unlock"));
        d.addProperty("usr_is_machine_bind", Store.str(u, "usr_is_machine_bind"));
        return d;
    }

    private JsonObject lab(Req r) {
        JsonObject lab = db.first("labs", "lab_id", r.s("lab_id"));
        if (lab == null) {
            throw new Fail("没有该实验");
        }
        return lab;
    }
}
