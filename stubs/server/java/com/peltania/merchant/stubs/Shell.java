/*
 * Serves the app shell's endpoints from the Store's tables and objects. register maps each path to
 * a lambda or handler, which reads the data and hands it to ok, or hands a code and message to
 * fail. The area tree is rebuilt recursively so each node carries its parent's id. Reminders are
 * grouped by types 1 to 4 with unread counts and the newest entry. Adding a garden and marking a
 * reminder read change the Store's JSON in place, so later requests see the change.
 */
package com.peltania.merchant.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * App-shell data: the area tree (both backends), option lists, dictionaries, gardens (communities)
 * and shops, the app upgrade check, reminders (messages), the attendance banner list.
 */
final class Shell extends Area {

    Shell(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.on("/area/tree", req -> ok(tree(store.table("areaTree"), null)));
        r.on("/app/area/tree", req -> ok(tree(store.table("areaTree"), null)));
        r.on("/area", this::areaChildren);
        r.on("/m/order/optionList", req -> ok(store.object("options")));
        r.under("/m/dictionary", req -> ok(store.object("dictionary").getJSONArray(req.tail)));
        r.on("/m/dictionary/allocatedCraft", req -> ok(store.object("dictionary").getJSONArray("CraftDuty")));
        r.on("/m/user/garden/list", req -> ok(gardens(null, null)));
        r.on("/m/findCityGardenList", req -> ok(gardens(req.lng("cityId"), req.str("gardenName"))));
        r.on("/m/addGarden", this::addGarden);
        r.on("/order/shopList", req -> ok(array(shops())));
        r.on("/m/app/upgrade", this::upgrade);
        r.on("/reminder/findListCount", this::reminderCounts);
        r.on("/reminder/list", this::reminderList);
        r.on("/reminder/update", this::reminderRead);
        r.on("/order/reminder/skip", this::reminderSkip);
        r.on("/app/banner/bannerList", req -> {
            JSONArray urls = new JSONArray();
            for (JSONObject b : store.where("banners")) {
                urls.add(b.getString("url"));
            }
            return ok(obj("bannerUrlList", urls));
        });
    }

    /** The area tree as the beans read it: {id, name, zip, parent, list:[...]}. */
    private static JSONArray tree(JSONArray nodes, String parent) {
        JSONArray out = new JSONArray();
        if (nodes == null) {
            return out;
        }
        for (int i = 0; i < nodes.size(); i++) {
            JSONObject n = nodes.getJSONObject(i);
            JSONObject o = obj("id", n.getString("id"), "name", n.getString("name"), "zip", n.getString("zip"),
                    "parent", parent);
            JSONArray kids = n.getJSONArray("list");
            o.put("list", kids == null || kids.isEmpty() ? new JSONArray() : tree(kids, n.getString("id")));
            out.add(o);
        }
        return out;
    }

    /** /area?aid=: the children of one area ({id, name}); aid 1 (or an unknown id) is the root. */
    private Object areaChildren(Req r) {
        String aid = r.str("aid");
        JSONArray level = store.table("areaTree");
        JSONObject node = findArea(level, aid);
        JSONArray kids = node == null ? ("1".equals(aid) || aid == null ? level : new JSONArray()) : node.getJSONArray("list");
        JSONArray out = new JSONArray();
        if (kids != null) {
            for (int i = 0; i < kids.size(); i++) {
                JSONObject k = kids.getJSONObject(i);
                out.add(obj("id", k.getString("id"), "name", k.getString("name")));
            }
        }
        return ok(out);
    }

    static JSONObject findArea(JSONArray nodes, String id) {
        if (nodes == null || id == null) {
            return null;
        }
        for (int i = 0; i < nodes.size(); i++) {
            JSONObject n = nodes.getJSONObject(i);
            if (id.equals(n.getString("id"))) {
                return n;
            }
            JSONObject found = findArea(n.getJSONArray("list"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private JSONArray gardens(Long cityId, String name) {
        JSONArray out = new JSONArray();
        for (JSONObject g : store.where("gardens")) {
            if (cityId != null && g.get("cityId") != null && !Store.same(g.get("cityId"), cityId)) {
                continue;
            }
            if (name != null && !g.getString("gardenName").contains(name)) {
                continue;
            }
            out.add(obj("id", g.get("id"), "gardenName", g.get("gardenName")));
        }
        return out;
    }

    private Object addGarden(Req r) {
        String name = r.str("gardenName");
        if (empty(name)) {
            return fail(10010, "小区名称不能为空");
        }
        JSONObject g = obj("id", (int) store.nextId("gardens", "id"), "gardenName", name,
                "cityId", r.lng("cityId"), "provinceId", r.lng("provinceId"));
        store.table("gardens").add(g);
        return ok(obj("gardenId", g.get("id")));
    }

    private List<JSONObject> shops() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : store.where("shops")) {
            out.add(obj("id", s.get("id"), "shopName", s.get("shopName")));
        }
        return out;
    }

    /** Answers 10000 with the data file's version only when it is newer than the caller's. */
    private Object upgrade(Req r) {
        JSONObject app = store.object("app");
        int latest = app.getIntValue("versionNo");
        int current = r.integer("versionNo", 0);
        if (latest <= current || app.getString("apk") == null) {
            return fail(10011, "已是最新版本");
        }
        JSONObject d = pick(app, "description", "upgradeVersion", "isForce", "isFull", "isCover", "versionNo");
        d.put("currentVersion", r.str("curVersion"));
        d.put("url", "http://cdn.merchant.example/apk/" + new java.io.File(app.getString("apk")).getName());
        return ok(d);
    }

    private Object reminderCounts(Req r) {
        JSONObject m = member(r);
        String userId = m == null ? r.str("userId") : m.getString("userId");
        JSONArray list = new JSONArray();
        boolean anyUnread = false;
        for (int type = 1; type <= 4; type++) {
            List<JSONObject> all = store.where("reminders", "userId", userId, "reminderType", type);
            int unread = 0;
            String newest = null;
            String description = null;
            for (JSONObject x : all) {
                if (x.getIntValue("flag") == 0) {
                    unread++;
                }
                if (newest == null || x.getString("createTime").compareTo(newest) > 0) {
                    newest = x.getString("createTime");
                    description = x.getString("content");
                }
            }
            anyUnread |= unread > 0;
            list.add(obj("reminderType", type, "count", unread, "newestTime", newest, "description", description,
                    "haveUnReadMsg", unread > 0));
        }
        return ok(obj("haveUnReadMsg", anyUnread, "list", list));
    }

    private Object reminderList(Req r) {
        JSONObject m = member(r);
        String userId = m == null ? r.str("userId") : m.getString("userId");
        List<JSONObject> all = store.where("reminders", "userId", userId, "reminderType", r.integer("reminderType"));
        all.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
        JSONArray rows = new JSONArray();
        for (Object o : Api.page(all, r.integer("page"), r.integer("rows"))) {
            rows.add(pick((JSONObject) o, "id", "content", "count", "createTime", "flag", "orderNo"));
        }
        return ok(obj("total", all.size(), "rows", rows));
    }

    private Object reminderRead(Req r) {
        JSONObject x = store.find("reminders", "id", r.integer("id"));
        if (x == null) {
            return fail(10012, "消息不存在");
        }
        x.put("flag", 1);
        return ok(null);
    }

    private Object reminderSkip(Req r) {
        JSONObject order = store.find("orders", "orderNo", r.str("orderNo"));
        if (order == null) {
            return fail(10020, "订单不存在");
        }
        JSONObject module = store.find("modules", "moduleId", order.getString("moduleId"));
        return ok(obj("orderNo", order.get("orderNo"), "moduleId", order.get("moduleId"),
                "parentModuleId", module == null ? null : module.get("parentModuleId"), "isCanSkip", 1,
                "functionIdList", module == null ? new JSONArray() : module.get("functionList"),
                "orderStatus", order.getIntValue("orderStatus")));
    }
}
