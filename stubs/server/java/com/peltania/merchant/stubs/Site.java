/*
 * Keeps a construction site's records as rows in the Store's tables and answers the app's site
 * screens from them. register maps each path to a handler, and most handlers first look up the
 * order or record the request names. When that record is absent or a required text is empty, the
 * handler answers fail with a code and message; otherwise it reads the rows or changes them in
 * place. Construction logs and feedbacks share one comment routine, which fills replyName from the
 * last earlier comment whose commentId equals replyId. Change orders of kinds 1 to 4 share one
 * table. addChange reuses the order named by orderEngineerChangeId or id when it has the same
 * order and kind; otherwise it creates one with auditStatus 2. It then merges the request into
 * that order's detail. changeDetail flattens the detail and adds stage and factor names for delay
 * and shutdown orders. Uploaded image lists fill a kind's primary list first and its change list
 * after that.
 */
package com.peltania.merchant.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The construction site: construction logs, site feedback and comments, acceptance checks,
 * entrusts, change documents (engineering change 1, design change 2, delay 3, shutdown 4),
 * order images (floor plan, design scheme, quotation).
 */
final class Site extends Area {

    Site(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.on("/m/order/supervision/progress", req -> ok(array(store.where("constructionLogs", "orderNo", req.str("orderNo")))));
        r.on("/m/order/constructionLog/add", this::addLog);
        r.on("/orderConstructionLog/addComment", this::addLogComment);
        r.on("/constructionLogStandard/findDetail", req -> ok(store.table("logStandards")));
        r.on("/orderConstructionSiteFeedback/findDetail", req -> ok(array(store.where("feedbacks",
                "orderNo", req.str("orderNo"), "itemId", req.lng("itemId")))));
        r.on("/orderConstructionSiteFeedback/add", this::addFeedback);
        r.on("/orderConstructionSiteFeedback/addComment", this::addComment);
        r.on("/m/order/inspect/menu", this::inspectMenu);
        r.on("/m/order/accept/menu", this::accept);
        r.on("/orderEntrustAccept/addEntrustAccept", this::addEntrust);
        r.on("/orderEntrustAccept/findDetail", req -> ok(array(store.where("entrusts", "orderNo", req.str("orderNo"),
                "entrustStage", req.integer("entrustStage"), "receiptsProperty", req.integer("receiptsProperty")))));
        r.on("/orderEngineerChange/getConstructionStage", this::stages);
        r.on("/orderConstructionChangeDetail/findDetail", this::changeDetail);
        r.on("/orderConstructionChangeDetail/add", req -> addChange(req, 1));
        r.on("/orderConstructionChangeDetail/updateConstructionChangeDetail", this::updateChange);
        r.on("/orderConstructionDesignChangeDetail/findDetail", this::changeDetail);
        r.on("/orderConstructionDesignChangeDetail/add", req -> addChange(req, 2));
        r.on("/orderProjectPostponeBillsDetail/findDetail", this::changeDetail);
        r.on("/orderProjectPostponeBillsDetail/add", req -> addChange(req, 3));
        r.on("/orderProjectShutdownBillsDetail/findDetail", this::changeDetail);
        r.on("/orderProjectShutdownBillsDetail/add", req -> addChange(req, 4));
        r.on("/orderProjectShutdownBillsDetail/optionList/ShutdownFactors",
                req -> ok(store.object("dictionary").getJSONArray("ShutdownFactors")));
        r.under("/orderConstructionDesignChangeDetail/findProjectList", this::designChangeProjects);
        r.under("/orderConstructionDesignChangeDetail/findChangeReason", req -> {
            JSONObject c = store.find("changeOrders", "id", req.tail);
            return ok(c == null || c.getJSONObject("detail") == null ? new JSONArray()
                    : c.getJSONObject("detail").getJSONArray("changeReasonList"));
        });
        r.on("/orderConstructionDesignChangeDetail/findOriginalDesignProjectList",
                req -> ok(designDrawings(req.lng("orderConstructionDesignChangeDetailId"), "originalDesignList")));
        r.on("/orderConstructionDesignChangeDetail/findChangeDesignProjectList",
                req -> ok(designDrawings(req.lng("orderConstructionDesignChangeDetailId"), "changeDesignList")));
        r.on("/m/user/scan/img", this::images);
        r.on("/m/user/upload/img", this::uploadImages);
        r.on("/m/user/upload/designProject", this::uploadImages);
        r.on("/order/delivery/wares", this::deliveryWares);
        r.on("/order/delivery/update", this::confirmDelivery);
    }

    /** The wares of one delivery (its batches' rows), one page. */
    private Object deliveryWares(Req r) {
        JSONArray wares = new JSONArray();
        for (JSONObject batch : store.where("deliveryBatches", "deliveryOrderId", r.integer("deliveryId"))) {
            JSONArray rows = batch.getJSONArray("rows");
            for (int i = 0; rows != null && i < rows.size(); i++) {
                JSONObject row = rows.getJSONObject(i);
                wares.add(obj("tradeName", row.get("commodityName"), "models", row.get("model"),
                        "quantity", row.get("finalQuantity") + (row.get("unit") == null ? "" : row.getString("unit"))));
            }
        }
        int size = r.integer("pageSize", 10);
        return ok(obj("pageNum", r.integer("pageNum", 1), "totalRecord", wares.size(),
                "totalPage", (wares.size() + size - 1) / size, "list", Api.page(wares, r.integer("pageNum"), size)));
    }

    /** The receiver confirms a delivery's arrival. */
    private Object confirmDelivery(Req r) {
        List<JSONObject> batches = store.where("deliveryBatches", "deliveryOrderId", r.integer("id"));
        if (batches.isEmpty()) {
            return fail(10038, "送货单不存在");
        }
        for (JSONObject batch : batches) {
            batch.put("confirm", 1);
        }
        return ok(null);
    }

    private static JSONArray urls(String joined) {
        JSONArray out = new JSONArray();
        if (joined != null) {
            for (String u : joined.split("\\|")) {
                if (!u.trim().isEmpty()) {
                    out.add(u.trim());
                }
            }
        }
        return out;
    }

    private Object addLog(Req r) {
        if (empty(r.str("note"))) {
            return fail(10030, "描述不能为空");
        }
        JSONObject order = store.find("orders", "orderNo", r.str("orderNo"));
        if (order == null) {
            return fail(10020, "订单不存在");
        }
        store.table("constructionLogs").add(obj("id", store.nextId("constructionLogs", "id"), "orderNo", r.str("orderNo"),
                "note", r.str("note"), "imgUrlList", urls(r.str("imgUrl")), "createTime", Store.now(),
                "orderStatusDesc", order.get("orderStatusName"), "commentList", new JSONArray()));
        return ok(null);
    }

    private Object addLogComment(Req r) {
        JSONObject log = store.find("constructionLogs", "id", r.integer("logId"));
        if (log == null) {
            return fail(10037, "日志不存在");
        }
        if (empty(r.str("content"))) {
            return fail(10032, "评论不能为空");
        }
        return comment(log.getJSONArray("commentList"), r);
    }

    private Object comment(JSONArray comments, Req r) {
        JSONObject m = member(r);
        String replyName = null;
        if (r.str("replyId") != null) {
            for (int i = 0; i < comments.size(); i++) {
                if (r.str("replyId").equals(comments.getJSONObject(i).getString("commentId"))) {
                    replyName = comments.getJSONObject(i).getString("commentName");
                }
            }
        }
        comments.add(obj("commentId", m == null ? r.str("userId") : m.getString("userId"),
                "commentName", m == null ? null : m.get("userName"), "replyName", replyName, "content", r.str("content")));
        return ok(null);
    }

    private Object addFeedback(Req r) {
        if (store.find("orders", "orderNo", r.str("orderNo")) == null) {
            return fail(10020, "订单不存在");
        }
        store.table("feedbacks").add(obj("id", store.nextId("feedbacks", "id"), "orderNo", r.str("orderNo"),
                "itemId", r.lng("itemId"), "note", r.str("note"), "imgUrlList", urls(r.str("imgUrl")),
                "createTime", Store.now(), "commentList", new JSONArray()));
        return ok(null);
    }

    private Object addComment(Req r) {
        JSONObject f = store.find("feedbacks", "id", r.lng("feedbackId"));
        if (f == null) {
            return fail(10031, "反馈不存在");
        }
        if (empty(r.str("content"))) {
            return fail(10032, "评论不能为空");
        }
        return comment(f.getJSONArray("commentList"), r);
    }

    /** Top-level items (id null) or the children of one item, with this order's acceptance state. */
    private Object inspectMenu(Req r) {
        Integer parent = r.integer("id");
        return ok(inspectRows(r.str("orderNo"), parent, parent != null));
    }

    /** The items under parent; an item's own sub-items come as its children when asked (the second level). */
    private JSONArray inspectRows(String orderNo, Integer parent, boolean withChildren) {
        JSONArray out = new JSONArray();
        for (JSONObject item : store.where("inspectItems")) {
            if (!Store.same(item.get("parentId"), parent) && !(parent == null && item.get("parentId") == null)) {
                continue;
            }
            JSONObject row = pick(item, "id", "itemName", "supervisionStatus", "ownerStatus", "amendStatus",
                    "entrustFlag", "entrustBillsFlag");
            JSONObject done = first(store.where("inspections", "orderNo", orderNo, "id", item.get("id")));
            if (done != null) {
                row.put("supervisionStatus", done.get("accept"));
            }
            if (withChildren) {
                row.put("children", inspectRows(orderNo, item.getInteger("id"), false));
            }
            out.add(row);
        }
        return out;
    }

    private static JSONObject first(List<JSONObject> l) {
        return l.isEmpty() ? null : l.get(0);
    }

    private Object accept(Req r) {
        JSONArray accepts = r.p.getJSONArray("accepts");
        if (accepts == null || accepts.isEmpty()) {
            return fail(10033, "未做任何修改");
        }
        for (int i = 0; i < accepts.size(); i++) {
            JSONObject a = accepts.getJSONObject(i);
            JSONObject done = first(store.where("inspections", "orderNo", r.str("orderNo"), "id", a.get("id")));
            if (done == null) {
                store.table("inspections").add(obj("orderNo", r.str("orderNo"), "id", a.get("id"), "accept", a.get("accept")));
            } else {
                done.put("accept", a.get("accept"));
            }
        }
        return ok(null);
    }

    private Object addEntrust(Req r) {
        if (empty(r.str("entrustReason"))) {
            return fail(10034, "委托原因不能为空");
        }
        JSONObject m = member(r);
        long id = store.nextId("entrusts", "id");
        JSONArray proofs = new JSONArray();
        JSONArray sent = r.p.getJSONArray("entrustProofList");
        if (sent != null) {
            for (int i = 0; i < sent.size(); i++) {
                proofs.add(obj("id", i + 1, "entrustProof", sent.getString(i), "orderEntrustAccept", id,
                        "createTime", Store.now()));
            }
        }
        store.table("entrusts").add(obj("id", id, "orderNo", r.str("orderNo"), "entrustStage", r.integer("entrustStage", 0),
                "receiptsProperty", r.integer("receiptsProperty", 0), "entrustReason", r.str("entrustReason"),
                "entrustAcceptOrderNo", "WT" + id, "auditStatus", 0, "createTime", Store.now(),
                "sponsorId", m == null ? r.str("userId") : m.get("userId"), "orderEntrustAcceptDetailDtoList", proofs));
        return ok(null);
    }

    private Object stages(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject s : store.where("changeStages", "changeOrderProperty", r.integer("changeOrderProperty"),
                "stageFlag", r.integer("stageFlag"))) {
            out.add(pick(s, "changeStage", "changeStageName"));
        }
        return ok(out);
    }

    private JSONObject changeOrder(Req r) {
        Long id = r.lng("orderEngineerChangeId");
        if (id == null || id == 0) {
            id = r.lng("id");
        }
        return store.find("changeOrders", "id", id);
    }

    private Object changeDetail(Req r) {
        JSONObject c = changeOrder(r);
        if (c == null) {
            return fail(10035, "单据不存在");
        }
        JSONObject d = new JSONObject(true);
        d.putAll(c.getJSONObject("detail") == null ? new JSONObject() : c.getJSONObject("detail"));
        d.put("id", c.get("detailId"));
        d.put("orderEngineerChangeId", c.get("id"));
        d.put("auditStatus", c.get("auditStatus"));
        d.put("changeOrderStage", c.get("changeOrderStage"));
        Object time = c.get("createTime");
        if (c.getIntValue("changeOrderProperty") == 3) {
            d.put("postponeCauseList", entries(d.getString("postponeCause"), "submitReasons", time));
            d.put("additionalRemarksList", entries(d.getString("additionalRemarks"), "auditReason", time));
        } else if (c.getIntValue("changeOrderProperty") == 4) {
            d.put("completeStageName", stageName(2, d.get("completeStage")));
            d.put("passAcceptStageName", stageName(3, d.get("passAcceptStage")));
            JSONArray factors = store.object("dictionary").getJSONArray("ShutdownFactors");
            for (int i = 0; factors != null && i < factors.size(); i++) {
                if (Store.same(factors.getJSONObject(i).get("id"), d.get("shutdownFactors"))) {
                    d.put("shutdownFactorsName", factors.getJSONObject(i).get("title"));
                }
            }
        }
        return ok(d);
    }

    /** A delay order's stored text as the one-entry list its screen reads (empty when none was written). */
    private static JSONArray entries(String text, String field, Object time) {
        JSONArray out = new JSONArray();
        if (!empty(text)) {
            out.add(obj(field, text, "createTime", time));
        }
        return out;
    }

    /** The name of a shutdown order's stage from the stage list (stageFlag 2 completion, 3 acceptance). */
    private String stageName(int stageFlag, Object stage) {
        JSONObject s = stage == null ? null : first(store.where("changeStages", "changeOrderProperty", 4,
                "stageFlag", stageFlag, "changeStage", stage));
        return s == null ? null : s.getString("changeStageName");
    }

    private Object addChange(Req r, int property) {
        JSONObject order = store.find("orders", "orderNo", r.str("orderNo"));
        if (order == null) {
            return fail(10020, "订单不存在");
        }
        // A re-submit names its change order of this order and kind: that one is changed in place.
        JSONObject change = changeOrder(r);
        if (change == null || !Store.same(change.get("orderNo"), r.str("orderNo"))
                || change.getIntValue("changeOrderProperty") != property) {
            JSONObject m = member(r);
            long id = store.nextId("changeOrders", "id");
            change = obj("id", id, "detailId", id, "orderNo", r.str("orderNo"),
                    "changeOrderProperty", property, "auditStatus", 2,
                    "sponsorId", m == null ? r.str("userId") : m.get("userId"), "confirmedDesignerId", order.get("designerId"),
                    "engineerChangeOrderNo", "BG" + id, "createTime", Store.now(), "detail", new JSONObject(true));
            store.table("changeOrders").add(change);
        }
        merge(change.getJSONObject("detail"), r.p, "userId", "id", "orderEngineerChangeId");
        // A shutdown order names its stage passAcceptStage (the others changeStage).
        change.put("changeOrderStage", r.integer(property == 4 ? "passAcceptStage" : "changeStage", 1));
        if (property == 4) {
            change.put("shutdownDates", days(r.str("shutdownStartTime"), r.str("shutdownEndTime")));
        }
        return ok(null);
    }

    /** The days from start to end (yyyy-MM-dd, both included): a shutdown order's stopped days. */
    private static JSONArray days(String start, String end) {
        JSONArray out = new JSONArray();
        if (empty(start) || empty(end)) {
            return out;
        }
        for (java.time.LocalDate d = java.time.LocalDate.parse(start); !d.isAfter(java.time.LocalDate.parse(end));
             d = d.plusDays(1)) {
            out.add(d.toString());
        }
        return out;
    }

    private Object updateChange(Req r) {
        JSONObject c = changeOrder(r);
        if (c == null) {
            return fail(10035, "单据不存在");
        }
        merge(c.getJSONObject("detail"), r.p, "userId", "id", "orderEngineerChangeId");
        return ok(null);
    }

    private Object designChangeProjects(Req r) {
        String[] parts = r.tail.split("/");
        JSONObject c = store.find("changeOrders", "detailId", parts[0]);
        JSONObject detail = c == null ? null : c.getJSONObject("detail");
        String key = parts.length > 1 && "2".equals(parts[1]) ? "changeMaterialList" : "changeProjectList";
        JSONArray list = detail == null || detail.getJSONArray(key) == null ? new JSONArray() : detail.getJSONArray(key);
        double total = 0;
        for (int i = 0; i < list.size(); i++) {
            Double v = list.getJSONObject(i).getDouble("totalCost");
            total += v == null ? 0 : v;
        }
        return ok(obj("totalAmount", total, "dataList", list));
    }

    private JSONArray designDrawings(Long id, String key) {
        JSONObject c = store.find("changeOrders", "detailId", id);
        if (c == null) {
            c = store.find("changeOrders", "id", id);
        }
        JSONObject detail = c == null ? null : c.getJSONObject("detail");
        return detail == null || detail.getJSONArray(key) == null ? new JSONArray() : detail.getJSONArray(key);
    }

    private static final String[][] IMAGE_LISTS = {
            {"measureDetailList", "primaryMeasureDetailDtoList", "changeMeasureDetailDtoList"},
            {"designCadDetailList", "primaryDesignCadDetailList", "changeDesignCadDetailList"},
            {"costEngineerDetailList", "primaryCostDetailList", "changeCostDetailList"}};

    private Object images(Req r) {
        JSONObject order = store.find("orders", "orderNo", r.str("orderNo"));
        if (order == null) {
            return fail(10020, "订单不存在");
        }
        JSONObject images = order.getJSONObject("images");
        JSONObject d = new JSONObject(true);
        for (String[] l : IMAGE_LISTS) {
            d.put(l[1], images == null || images.get(l[1]) == null ? new JSONArray() : images.get(l[1]));
            d.put(l[2], images == null || images.get(l[2]) == null ? new JSONArray() : images.get(l[2]));
        }
        return ok(d);
    }

    /** The first upload of a kind becomes its primary list, later ones its change list. */
    private Object uploadImages(Req r) {
        JSONObject order = store.find("orders", "orderNo", r.str("orderNo"));
        if (order == null) {
            return fail(10020, "订单不存在");
        }
        JSONObject images = order.getJSONObject("images");
        if (images == null) {
            images = new JSONObject(true);
            order.put("images", images);
        }
        boolean any = false;
        for (String[] l : IMAGE_LISTS) {
            JSONArray sent = r.p.getJSONArray(l[0]);
            if (sent == null || sent.isEmpty()) {
                continue;
            }
            any = true;
            JSONArray primary = images.getJSONArray(l[1]);
            if (primary == null || primary.isEmpty()) {
                JSONArray p = new JSONArray();
                for (int i = 0; i < sent.size(); i++) {
                    JSONObject s = sent.getJSONObject(i);
                    p.add(obj("imgUrl", s.get("imgUrl"), "imgName", s.get("imgName"), "dataFlag", 1));
                }
                images.put(l[1], p);
            } else {
                JSONArray c = images.getJSONArray(l[2]);
                if (c == null) {
                    c = new JSONArray();
                    images.put(l[2], c);
                }
                for (int i = 0; i < sent.size(); i++) {
                    JSONObject s = sent.getJSONObject(i);
                    c.add(obj("imgUrl", s.get("imgUrl"), "imgName", s.get("imgName")));
                }
            }
        }
        if (!any) {
            return fail(10036, "请选择图片");
        }
        if (r.str("note") != null) {
            images.put("note", r.str("note"));
        }
        return ok(null);
    }
}
