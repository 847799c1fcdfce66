package com.peltania.merchant.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders: filter lists, order lists per module (paged, filtered, searched), detail and modify,
 * recycle pool (claim, send back, history), transfers and pre-transfers, return visits, payment
 * audits, site sign-in, contracts, change-order lists, schedule and rating. Orders are records of
 * table "orders" holding the detail bean's fields plus the ids they were chosen by (moduleId,
 * followStatus, intention, gardenId, shopId, packaging, contractType, marketingId, designerId...).
 */
final class Orders extends Area {

    static final String POOL_MODULE = "120100130";

    /** Request fields of the list query that filter on the order field of the same name. */
    private static final List<String> FILTERS = Arrays.asList("intention", "followStatus", "isVisit", "gardenId",
            "measureProgress", "designProgress", "costProgress", "projectProgress", "isEditArea", "editContract",
            "sceneDisclosure", "payFirstFee", "payFund", "isEvaluate", "starLevel", "constructStage", "isOverdue",
            "depositStatus", "orderStage", "marketingId", "designerId", "supervisorId", "constructId");

    Orders(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.on("/m/order/filtrateCondition/list", this::filters);
        r.on("/m/user/order/list", this::list);
        r.on("/m/user/order/info", this::info);
        r.on("/m/user/order/modify", this::modify);
        r.on("/m/user/receive/order", this::receive);
        r.on("/m/order/backToRecycle", this::backToRecycle);
        r.on("/m/order/orderHistory/detail", req -> ok(array(store.where("orderHistory", "orderNo", req.str("orderNo")))));
        r.on("/m/order/transfer/department", this::transfer);
        r.on("/m/order/pretreatment/designerList", this::designers);
        r.on("/m/order/pretreatment", this::pretreat);
        r.on("/m/order/cancelPretreatment", this::cancelPretreatment);
        r.on("/m/user/add/visitRecord", this::addVisit);
        r.on("/m/order/orderAudit/list", req -> ok(array(store.where("orderAudits", "orderNo", req.str("orderNo"),
                "payType", req.integer("payType")))));
        r.on("/m/order/orderAudit/add", this::addAudit);
        r.on("/user/signInOrSignOut", this::signInOut);
        r.on("/m/order/contractInfo", this::contract);
        r.on("/m/order/contract/info", this::contract);
        r.on("/m/addOrUpdate/contractInfo", this::saveContract);
        r.on("/m/order/modify/info", this::saveContract);
        r.on("/orderEngineerChange/findChangeHistoryList", req -> ok(array(store.where("changeOrders",
                "orderNo", req.str("orderNo"), "changeOrderProperty", req.integer("changeOrderProperty")))));
        r.under("/orderProjectShutdownBillsDetail/findShutdownDateList", this::shutdownDates);
        r.on("/orderPredictConstructionPeriod/findOrderPredictPeriodList",
                req -> ok(orderField(req.str("orderNo"), "predictPeriodList")));
        r.on("/orderRectifyAccept/isHaveAcceptRectify", req -> ok(obj("isHaveAcceptRectify",
                !store.where("rectifications", "orderNo", req.str("orderNo")).isEmpty())));
        r.under("/orderTime/findListByOrderNo", req -> ok(orderField(req.tail, "projectLimit")));
        r.on("/m/order/orderTime", req -> ok(orderField(req.str("orderNo"), "periodList")));
        r.on("/m/order/stars/score", req -> ok(orderField(req.str("orderNo"), "evaluation")));
        r.on("/userOrder/findAll", this::search);
        r.on("/m/user/order/module/list", this::modules);
        r.on("/m/user/receive/order/info", this::nextPoolOrder);
        r.on("/bUser/order", this::addCustomer);
        r.on("/orderRectifyAccept/findAcceptRectifyList", this::rectifications);
        r.on("/orderRectifyAccept/updateAcceptRectify", this::updateRectifications);
    }

    /** The order tab: module groups with their modules and how many orders each holds. */
    private Object modules(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject g : store.where("moduleGroups")) {
            JSONArray children = new JSONArray();
            for (JSONObject m : store.where("modules", "parentModuleId", g.get("moduleId"))) {
                children.add(obj("moduleId", m.get("moduleId"), "moduleName", m.get("alias"), "alias", m.get("alias"),
                        "imgUrl", m.get("imgUrl"), "orderCount", store.where("orders", "moduleId", m.get("moduleId")).size()));
            }
            out.add(obj("moduleId", g.get("moduleId"), "moduleName", g.get("alias"), "alias", g.get("alias"),
                    "imgUrl", g.get("imgUrl"), "children", children));
        }
        return ok(out);
    }

    /** The task tab: the oldest order waiting in the recycle pool, and whether the member may take it. */
    private Object nextPoolOrder(Req r) {
        JSONObject m = member(r);
        List<JSONObject> pool = store.where("orders", "recoveryPool", 1);
        if (pool.isEmpty()) {
            return ok(null);
        }
        pool.sort((a, b) -> String.valueOf(a.get("recyclePoolTime")).compareTo(String.valueOf(b.get("recyclePoolTime"))));
        JSONObject o = pool.get(0);
        return ok(obj("orderNo", o.get("orderNo"), "userName", o.get("userName"), "createTime", o.get("createTime"),
                "time", o.get("recyclePoolTime"), "receive", m != null && m.getBooleanValue("hasReceiveOrderPrivilege")));
    }

    /** A new customer order, followed up by the member who adds it. */
    private Object addCustomer(Req r) {
        JSONObject m = member(r);
        if (m == null) {
            return fail(10006, "用户不存在");
        }
        if (empty(r.str("userName")) || empty(r.str("loginAccount"))) {
            return fail(10027, "客户姓名和手机号不能为空");
        }
        String no = String.format("DD%d%04d", java.time.Year.now().getValue(), store.table("orders").size() + 1);
        while (order(no) != null) {
            no = no + "1";
        }
        JSONObject o = obj("orderNo", no, "moduleId", "120100100", "userName", r.str("userName"),
                "mobile", r.str("loginAccount"), "orderStatus", 100, "orderStatusName", "跟进中", "createTime", Store.now(),
                "recoveryPool", 0, "marketingId", m.get("userId"), "marketingName", m.get("userName"),
                "marketingMobile", m.get("mobile"), "visitRecordList", new JSONArray(), "depositStatus", 1);
        JSONObject opt = option("packingList", r.integer("packaging"));
        o.put("packaging", opt == null ? 0 : opt.get("id"));
        o.put("packagingName", opt == null ? null : opt.get("title"));
        JSONObject addr = new JSONObject(true);
        StringBuilder full = new StringBuilder();
        for (String level : new String[]{"province", "city", "district"}) {
            Long id = r.lng(level + "Id");
            JSONObject area = id == null ? null : Shell.findArea(store.table("areaTree"), String.valueOf(id));
            addr.put(level + "Id", id);
            addr.put(level + "Name", area == null ? null : area.getString("name"));
            full.append(area == null ? "" : area.getString("name"));
        }
        addr.put("fullName", r.str("fullName") != null ? r.str("fullName") : full.toString());
        addr.put("detail", r.str("detail"));
        o.put("address", addr);
        o.put("fullName", addr.get("fullName"));
        o.put("detail", addr.get("detail"));
        store.table("orders").add(o);
        return ok(obj("orderNo", no));
    }

    private Object rectifications(Req r) {
        String orderNo = r.str("orderNo");
        JSONArray out = new JSONArray();
        for (JSONObject top : store.where("rectifications", "orderNo", orderNo)) {
            if (top.get("parentId") != null) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.putAll(top);
            JSONArray kids = new JSONArray();
            boolean all = true;
            for (JSONObject k : store.where("rectifications", "orderNo", orderNo, "parentId", top.get("id"))) {
                // A second-level item carries its own items (the third level) as its children.
                JSONObject kid = new JSONObject(true);
                kid.putAll(k);
                List<JSONObject> leaves = store.where("rectifications", "orderNo", orderNo, "parentId", k.get("id"));
                kid.put("children", array(leaves));
                kid.put("allAcceptedFlag", !leaves.isEmpty()
                        && leaves.stream().allMatch(l -> l.getIntValue("supervisionRectifyStatus") == 1) ? 1 : 0);
                kids.add(kid);
                all &= k.getIntValue("supervisionRectifyStatus") == 1;
            }
            row.put("children", kids);
            row.put("allAcceptedFlag", all && !kids.isEmpty() ? 1 : 0);
            out.add(row);
        }
        return ok(out);
    }

    private Object updateRectifications(Req r) {
        JSONArray accepts = r.p.getJSONArray("accepts");
        if (accepts == null || accepts.isEmpty()) {
            return fail(10033, "未做任何修改");
        }
        for (int i = 0; i < accepts.size(); i++) {
            JSONObject a = accepts.getJSONObject(i);
            for (JSONObject item : store.where("rectifications", "orderNo", r.str("orderNo"), "id", a.get("id"))) {
                item.put("supervisionRectifyStatus", a.get("accept"));
            }
        }
        return ok(null);
    }

    JSONObject order(String orderNo) {
        return store.find("orders", "orderNo", orderNo);
    }

    private Object orderField(String orderNo, String field) {
        JSONObject o = order(orderNo);
        return o == null ? null : o.get(field);
    }

    private static JSONArray idTitles(JSONArray src) {
        JSONArray out = new JSONArray();
        if (src != null) {
            for (int i = 0; i < src.size(); i++) {
                out.add(pick(src.getJSONObject(i), "id", "title"));
            }
        }
        return out;
    }

    private Object filters(Req r) {
        JSONObject options = store.object("options");
        JSONObject sift = store.object("siftOptions");
        JSONObject d = new JSONObject(true);
        for (String k : sift.keySet()) {
            d.put(k, idTitles(sift.getJSONArray(k)));
        }
        d.put("followStatusList", idTitles(options.getJSONArray("followStatusList")));
        d.put("intentionList", idTitles(options.getJSONArray("intentionList")));
        JSONArray users = new JSONArray();
        Integer type = r.integer("memberType");
        for (JSONObject m : store.where("members", "memberType", type == null || type == 0 ? null : type)) {
            users.add(obj("userId", m.get("userId"), "userName", m.get("userName")));
        }
        d.put("userInfoList", users);
        JSONArray gardens = new JSONArray();
        for (JSONObject g : store.where("gardens")) {
            gardens.add(obj("id", g.get("id"), "gardenName", g.get("gardenName")));
        }
        d.put("gardenList", gardens);
        return ok(d);
    }

    private static boolean matches(JSONObject o, String search) {
        if (search == null) {
            return true;
        }
        for (String f : new String[]{"orderNo", "userName", "mobile", "gardenName", "fullName"}) {
            String v = o.getString(f);
            if (v != null && v.contains(search)) {
                return true;
            }
        }
        JSONObject a = o.getJSONObject("address");
        return a != null && a.getString("detail") != null && a.getString("detail").contains(search);
    }

    private Object list(Req r) {
        String moduleId = r.str("moduleId");
        JSONObject module = store.find("modules", "moduleId", moduleId);
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject o : store.where("orders", "moduleId", moduleId)) {
            boolean keep = matches(o, r.str("search"));
            for (String f : FILTERS) {
                String want = r.str(f);
                if (keep && want != null && !"0".equals(want) && !Store.same(o.get(f), want)) {
                    keep = false;
                }
            }
            if (keep) {
                all.add(o);
            }
        }
        all.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
        JSONObject d = new JSONObject(true);
        d.put("total", all.size());
        d.put("functionList", module == null || module.get("functionList") == null ? new JSONArray() : module.get("functionList"));
        JSONArray rows = new JSONArray();
        for (Object o : Api.page(all, r.integer("page"), r.integer("rows"))) {
            rows.add(row((JSONObject) o));
        }
        d.put("rows", rows);
        return ok(d);
    }

    /** The order as a list row / detail: the record without the lists only other screens read. */
    static JSONObject row(JSONObject o) {
        JSONObject c = new JSONObject(true);
        c.putAll(o);
        for (String k : new String[]{"predictPeriodList", "projectLimit", "periodList", "evaluation", "images",
                "materialList", "constructionLogs"}) {
            c.remove(k);
        }
        return c;
    }

    private Object info(Req r) {
        JSONObject o = order(r.str("orderNo"));
        return o == null ? fail(10020, "订单不存在") : ok(row(o));
    }

    private JSONObject option(String list, Object id) {
        JSONArray a = store.object("options").getJSONArray(list);
        if (a != null && id != null) {
            for (int i = 0; i < a.size(); i++) {
                if (Store.same(a.getJSONObject(i).get("id"), id)) {
                    return a.getJSONObject(i);
                }
            }
        }
        return null;
    }

    private Object modify(Req r) {
        JSONObject o = order(r.str("orderNo"));
        if (o == null) {
            return fail(10020, "订单不存在");
        }
        for (String f : new String[]{"userName", "othersTime", "remindTime", "measureTime", "renovationTime",
                "storeTime", "followTime"}) {
            if (r.str(f) != null) {
                o.put(f, r.str(f));
            }
        }
        for (String f : new String[]{"area", "valuationArea"}) {
            if (r.dbl(f) != null) {
                o.put(f, r.dbl(f));
            }
        }
        JSONObject opt;
        if ((opt = option("followStatusList", r.integer("followStatus"))) != null) {
            o.put("followStatus", opt.get("id"));
            o.put("followStatusName", opt.get("title"));
        }
        if ((opt = option("intentionList", r.integer("intention"))) != null) {
            o.put("intention", opt.get("id"));
            o.put("intentionName", opt.get("title"));
        }
        if ((opt = option("packingList", r.integer("packaging"))) != null) {
            o.put("packaging", opt.get("id"));
            o.put("packagingName", opt.get("title"));
        }
        if ((opt = option("contractTypeList", r.integer("contractType"))) != null) {
            o.put("contractType", opt.get("id"));
            o.put("contractTypeName", opt.get("title"));
            o.put("contractTypeCode", opt.get("dictCode"));
        }
        JSONObject garden = store.find("gardens", "id", r.integer("gardenId"));
        if (garden != null) {
            o.put("gardenId", garden.get("id"));
            o.put("gardenName", garden.get("gardenName"));
        }
        JSONObject shop = store.find("shops", "id", r.integer("shopId"));
        if (shop != null) {
            o.put("shopId", shop.get("id"));
            o.put("shopName", shop.get("shopName"));
        }
        if (r.str("customerTagId") != null) {
            List<String> names = new ArrayList<>();
            for (String id : r.str("customerTagId").split(",")) {
                JSONObject tag = option("customerTagList", id.trim());
                if (tag != null) {
                    names.add(tag.getString("title"));
                }
            }
            o.put("customerTag", obj("customerTagId", r.str("customerTagId"),
                    "customerTagName", String.join("&", names), "orderNo", o.get("orderNo")));
        }
        JSONObject addr = o.getJSONObject("address");
        if (addr == null) {
            addr = new JSONObject(true);
            o.put("address", addr);
        }
        JSONArray tree = store.table("areaTree");
        String[] levels = {"province", "city", "district"};
        StringBuilder full = new StringBuilder();
        for (String level : levels) {
            Long id = r.lng(level + "Id");
            if (id != null && id > 0) {
                JSONObject area = Shell.findArea(tree, String.valueOf(id));
                addr.put(level + "Id", id);
                addr.put(level + "Name", area == null ? null : area.getString("name"));
            }
            if (addr.getString(level + "Name") != null) {
                full.append(addr.getString(level + "Name"));
            }
        }
        if (r.str("detail") != null) {
            addr.put("detail", r.str("detail"));
        }
        if (r.str("fullName") != null) {
            addr.put("fullName", r.str("fullName"));
        } else if (full.length() > 0) {
            addr.put("fullName", full.toString());
        }
        o.put("detail", addr.get("detail"));
        o.put("fullName", addr.get("fullName"));
        return ok(null);
    }

    private void history(JSONObject o, JSONObject m, int operateType) {
        JSONObject h = obj("orderNo", o.get("orderNo"), "operateType", operateType,
                "operatorName", m == null ? null : m.get("userName"),
                "roleName", m == null || m.getJSONArray("roleList") == null || m.getJSONArray("roleList").isEmpty()
                        ? null : m.getJSONArray("roleList").getJSONObject(0).get("roleName"));
        h.put(operateType == 1 ? "receiveTime" : "backRecyclePoolTime", Store.now());
        store.table("orderHistory").add(h);
    }

    private Object receive(Req r) {
        JSONObject o = order(r.str("orderNo"));
        JSONObject m = member(r);
        if (o == null) {
            return fail(10020, "订单不存在");
        }
        if (o.getIntValue("recoveryPool") != 1) {
            return fail(10021, "该订单已被领取");
        }
        if (m == null || !m.getBooleanValue("hasReceiveOrderPrivilege")) {
            return fail(10022, "没有领单权限");
        }
        o.put("recoveryPool", 0);
        o.put("moduleId", o.getString("returnModuleId") == null ? "120100100" : o.getString("returnModuleId"));
        o.put("marketingId", m.get("userId"));
        o.put("marketingName", m.get("userName"));
        o.put("marketingMobile", m.get("mobile"));
        o.put("takeTime", Store.now());
        o.put("receiveNumber", o.getIntValue("receiveNumber") + 1);
        history(o, m, 1);
        return ok(null);
    }

    private Object backToRecycle(Req r) {
        JSONObject o = order(r.str("orderNo"));
        if (o == null) {
            return fail(10020, "订单不存在");
        }
        if (o.getIntValue("recoveryPool") == 1) {
            return fail(10023, "订单已在回收池");
        }
        o.put("returnModuleId", o.get("moduleId"));
        o.put("moduleId", POOL_MODULE);
        o.put("recoveryPool", 1);
        o.put("recyclePoolTime", Store.now());
        history(o, member(r), 2);
        return ok(null);
    }

    private Object transfer(Req r) {
        JSONObject o = order(r.str("orderNo"));
        if (o == null) {
            return fail(10020, "订单不存在");
        }
        int type = r.integer("transferType", 1);
        if (type == 1) {
            JSONObject shop = store.find("shops", "id", r.integer("shopId"));
            if (shop != null) {
                o.put("shopId", shop.get("id"));
                o.put("shopName", shop.get("shopName"));
            }
            o.put("moduleId", "120110110");
            o.put("turnDesignTime", Store.now());
        } else {
            o.put("moduleId", "140100110");
            o.put("turnEngineeringTime", Store.now());
        }
        return ok(null);
    }

    private Object designers(Req r) {
        JSONObject o = order(r.str("orderNo"));
        String chosen = o == null ? null : o.getString("designerId");
        List<JSONObject> all = store.where("members", "memberType", 2);
        JSONArray list = new JSONArray();
        for (Object x : Api.page(all, r.integer("page"), r.integer("rows"))) {
            JSONObject m = (JSONObject) x;
            list.add(obj("userId", m.get("userId"), "userName", m.get("userName"), "mobile", m.get("mobile"),
                    "check", Store.same(m.get("userId"), chosen)));
        }
        return ok(obj("count", all.size(), "list", list));
    }

    private Object pretreat(Req r) {
        JSONObject o = order(r.str("orderNo"));
        JSONObject designer = store.find("members", "userId", r.str("designerId"));
        if (o == null || designer == null) {
            return fail(10024, o == null ? "订单不存在" : "设计师不存在");
        }
        JSONObject m = member(r);
        o.put("orderPretreatment", obj("designer", designer.get("userName"), "designerMobile", designer.get("mobile"),
                "marketing", m == null ? null : m.get("userName"), "marketingMobile", m == null ? null : m.get("mobile")));
        o.put("designerId", designer.get("userId"));
        o.put("designerName", designer.get("userName"));
        o.put("designerMobile", designer.get("mobile"));
        o.put("pretreatmentStatus", 1);
        o.put("pretreatmentStatusName", "预转部");
        o.put("pretreatmentFromModuleId", o.get("moduleId"));
        o.put("moduleId", "120130100");
        return ok(null);
    }

    private Object cancelPretreatment(Req r) {
        JSONObject o = order(r.str("orderNo"));
        if (o == null || o.getIntValue("pretreatmentStatus") != 1) {
            return fail(10025, "订单未预转部");
        }
        o.put("pretreatmentStatus", 0);
        o.put("pretreatmentStatusName", null);
        o.put("orderPretreatment", null);
        o.put("moduleId", o.getString("pretreatmentFromModuleId") == null ? "120100100" : o.getString("pretreatmentFromModuleId"));
        return ok(null);
    }

    private Object addVisit(Req r) {
        JSONObject o = order(r.str("orderNo"));
        if (o == null) {
            return fail(10020, "订单不存在");
        }
        if (empty(r.str("content"))) {
            return fail(10026, "回访内容不能为空");
        }
        JSONObject m = member(r);
        JSONArray visits = o.getJSONArray("visitRecordList");
        if (visits == null) {
            visits = new JSONArray();
            o.put("visitRecordList", visits);
        }
        visits.add(obj("content", r.str("content"), "visitor", m == null ? null : m.get("userName"),
                "visitorRole", m == null || m.getJSONArray("roleList") == null || m.getJSONArray("roleList").isEmpty()
                        ? null : m.getJSONArray("roleList").getJSONObject(0).get("roleName"),
                "visitorAccount", m == null ? null : m.get("loginAccount"), "createTime", Store.now()));
        return ok(null);
    }

    private Object addAudit(Req r) {
        if (order(r.str("orderNo")) == null) {
            return fail(10020, "订单不存在");
        }
        JSONObject m = member(r);
        JSONObject a = obj("id", store.nextId("orderAudits", "id"), "orderNo", r.str("orderNo"),
                "payType", r.integer("payType", 0), "dealType", r.integer("dealType", 1),
                "amount", r.str("amount"), "applicantNote", r.str("applicantNote"), "note", r.str("applicantNote"),
                "payMethod", r.integer("payMethod", 2), "payFrequency", r.integer("payFrequency", 0),
                "applicantId", m == null ? r.str("userId") : m.get("userId"),
                "applicantName", m == null ? null : m.get("userName"), "auditStatus", 0, "createTime", Store.now());
        store.table("orderAudits").add(a);
        return ok(null);
    }

    private Object signInOut(Req r) {
        JSONObject m = member(r);
        JSONObject s = new JSONObject(true);
        merge(s, r.p);
        s.put("userId", m == null ? r.str("userId") : m.get("userId"));
        s.put("createTime", Store.now());
        store.table("siteAttendance").add(s);
        return ok(null);
    }

    private Object contract(Req r) {
        JSONObject o = order(r.str("orderNo"));
        if (o == null) {
            return fail(10020, "订单不存在");
        }
        JSONObject c = store.find("contracts", "orderNo", r.str("orderNo"));
        JSONObject d = new JSONObject(true);
        d.put("userName", o.get("userName"));
        d.put("userMobile", o.get("mobile"));
        d.put("residentialAddress", o.getJSONObject("address") == null ? null : o.getJSONObject("address").get("detail"));
        d.put("designer", o.get("designerName"));
        d.put("designerMobile", o.get("designerMobile"));
        // The old contract screen (/m/order/contract/info) reads these under the order's names.
        for (String f : new String[]{"mobile", "fullName", "detail", "area", "valuationArea", "payFrequency"}) {
            d.put(f.equals("fullName") ? "areaDesc" : f.equals("detail") ? "address" : f, o.get(f));
        }
        if (c != null) {
            d.putAll(c);
        }
        return ok(d);
    }

    private Object saveContract(Req r) {
        if (order(r.str("orderNo")) == null) {
            return fail(10020, "订单不存在");
        }
        JSONObject c = store.find("contracts", "orderNo", r.str("orderNo"));
        if (c == null) {
            c = obj("orderNo", r.str("orderNo"));
            store.table("contracts").add(c);
        }
        merge(c, r.p, "userId");
        return ok(null);
    }

    private Object shutdownDates(Req r) {
        JSONArray dates = new JSONArray();
        for (JSONObject s : store.where("changeOrders", "orderNo", r.tail, "changeOrderProperty", 4)) {
            JSONArray d = s.getJSONArray("shutdownDates");
            if (d != null) {
                dates.addAll(d);
            }
        }
        return ok(dates);
    }

    private Object search(Req r) {
        String words = r.str("keywords");
        Map<String, JSONObject> byModule = new LinkedHashMap<>();
        for (JSONObject o : store.where("orders")) {
            if (words == null || !matches(o, words)) {
                continue;
            }
            JSONObject module = store.find("modules", "moduleId", o.getString("moduleId"));
            JSONObject group = byModule.get(o.getString("moduleId"));
            if (group == null) {
                group = obj("moduleId", o.get("moduleId"), "moduleName", module == null ? null : module.get("alias"),
                        "functionIdList", module == null ? new JSONArray() : module.get("functionList"),
                        "orderList", new JSONArray());
                byModule.put(o.getString("moduleId"), group);
            }
            group.getJSONArray("orderList").add(row(o));
        }
        return ok(array(byModule.values()));
    }
}
