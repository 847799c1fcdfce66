package com.peltania.merchant.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Materials: the catalogue ("materials", "materialAttributes"), an order's material list
 * ("orderMaterials"), budget batches ("budgetOrders"), delivery batches and delivery orders for
 * exchange (3) / restock (4) / return (5) ("deliveryBatches", "deliveryOrders"), acceptance of
 * purchase orders ("orderBatches", "purchaseOrders").
 */
final class Materials extends Area {

    private static final String[] MATERIAL_FIELDS = {"id", "commodityCode", "commodityName", "model", "brand", "brandId",
            "specification", "commodityImgUrl", "bigCategory", "bigCategoryId", "smallCategory", "smallCategoryId",
            "category", "unit"};

    Materials(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.on("/material/materialAttributeList", req -> ok(store.table("materialAttributes")));
        r.on("/onlineMaterialDetail/category/list", this::packageCategories);
        r.on("/onlineMaterialDetailList/materialList", this::catalogue);
        r.on("/material/materialList", this::catalogue);
        r.on("/onlineMaterialDetail/materialCategory/list", this::siftTree);
        r.on("/orderMaterialList/add", this::addToOrder);
        r.on("/orderMaterialList/materialCategory/list", this::orderCategories);
        r.on("/orderMaterialList/materialList", this::orderList);
        r.on("/orderMaterialList/delete", this::deleteFromOrder);
        r.on("/orderMaterial/updateStatus", this::submitOrderList);
        r.on("/material/materialDetail", req -> {
            JSONObject m = store.find("materials", "id", req.integer("id"));
            return m == null ? fail(10040, "材料不存在") : ok(pick(m, MATERIAL_FIELDS));
        });
        r.on("/material/findChangeMaterialList", this::changeCandidates);
        r.on("/budgetOrder/findBudgetOrderBatchList", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject b : store.where("budgetOrders", "orderNo", req.str("orderNo"),
                    "budgetOrderStatus", req.integer("budgetOrderStatus"))) {
                out.add(pick(b, "batch", "batchId", "budgetOrderId", "budgetOrderStatus", "orderNo"));
            }
            return ok(out);
        });
        r.on("/budgetOrder/updateBudgetOrder", this::confirmBudget);
        r.on("/budgetOrder/rollbackBudgetOrder", req -> moveBudget(req.str("orderNo"), null, 3, 2));
        r.on("/budgetOrder/updateBudgetOrderDetail", req -> moveBudget(req.str("orderNo"), req.integer("budgetOrderId"), 2, 1));
        r.on("/budgetOrder/findBudgetOrderDetailList", this::budgetRows);
        r.on("/budgetOrder/updateBudgetOrderDetailInfo", this::updateBudgetRows);
        r.on("/deliveryOrder/findDeliveryOrderList", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject d : store.where("deliveryOrders", "orderNo", req.str("orderNo"),
                    "deliveryOrderType", req.integer("deliveryOrderType"))) {
                out.add(pick(d, "id", "deliveryOrderNo", "deliveryOrderStatus", "deliveryOrderStatusDesc"));
            }
            return ok(out);
        });
        r.on("/deliveryOrderDetail/findDeliveryOrderInfoList", this::deliveryRows);
        r.on("/deliveryOrderDetail/update/deliveryOrder", this::updateDeliveryOrder);
        r.on("/deliveryOrderBatch/findDeliveryOrderBatchList", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject b : store.where("deliveryBatches", "orderNo", req.str("orderNo"))) {
                out.add(pick(b, "id", "batch", "batchId", "deliveryOrderId"));
            }
            return ok(out);
        });
        r.on("/deliveryOrder/addDeliveryOrder", this::addDeliveryOrder);
        r.on("/deliveryOrder/findOrderBatchList", req -> ok(array(store.where("orderBatches", "orderNo", req.str("orderNo")))));
        r.on("/purchaseOrder/findPurchaseOrder", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject p : store.where("purchaseOrders", "orderNo", req.str("orderNo"), "batchId", req.integer("batchId"))) {
                out.add(pick(p, "purchaseOrderNo", "deliveryTime", "purchaseOrderId", "signUp"));
            }
            return ok(out);
        });
        r.on("/purchaseOrderDetail/findPurchaseOrderDetail", req -> {
            JSONObject p = store.find("purchaseOrders", "purchaseOrderId", req.integer("purchaseOrderId"));
            return ok(p == null ? new JSONArray() : p.getJSONArray("details"));
        });
        r.on("/purchaseOrderDetail/signPurchaseOrder", this::signPurchase);
        r.on("/order/material/info", this::modelChoices);
    }

    /**
     * The models a budget batch's materials may be changed to: the materials of the small
     * categories of the batch's rows, by big class, then small class and brand.
     */
    private Object modelChoices(Req r) {
        JSONObject b = store.find("budgetOrders", "batchId", r.integer("batchId"));
        JSONArray rows = b == null || b.getJSONArray("rows") == null ? new JSONArray() : b.getJSONArray("rows");
        Map<Object, JSONObject> bigs = new LinkedHashMap<>();
        for (int i = 0; i < rows.size(); i++) {
            JSONObject used = store.find("materials", "id", rows.getJSONObject(i).get("materialId"));
            for (JSONObject m : used == null ? new ArrayList<JSONObject>()
                    : store.where("materials", "smallCategoryId", used.get("smallCategoryId"))) {
                JSONObject big = bigs.computeIfAbsent(m.get("bigCategoryId"), k -> obj("bigClass",
                        String.valueOf(m.get("bigCategoryId")), "bigClassName", m.get("bigCategory"), "materialList", new JSONArray()));
                JSONObject group = child(big.getJSONArray("materialList"), "key", m.get("smallCategoryId") + "/" + m.get("brandId"),
                        obj("key", m.get("smallCategoryId") + "/" + m.get("brandId"), "smallClass", m.get("smallCategory"),
                                "brand", m.get("brand"), "materialList", new JSONArray()));
                child(group.getJSONArray("materialList"), "waresNo", m.get("commodityCode"), obj("batch", b.get("batch"),
                        "bigClass", m.get("bigCategory"), "smallClass", m.get("smallCategory"), "brand", m.get("brand"),
                        "tradeName", m.get("commodityName"), "models", m.get("model"), "norms", m.get("specification"),
                        "unit", m.get("unit"), "waresNo", m.get("commodityCode"), "check", 0, "numbers", 0));
            }
        }
        return ok(array(bigs.values()));
    }

    private List<JSONObject> orderMaterials(String orderNo) {
        return store.where("orderMaterials", "orderNo", orderNo);
    }

    private boolean inPackage(JSONObject m, Integer packaging) {
        JSONArray p = m.getJSONArray("packagings");
        return packaging == null || packaging == 0 || p == null || p.contains(packaging);
    }

    private Object packageCategories(Req r) {
        Map<Object, JSONObject> big = new LinkedHashMap<>();
        for (JSONObject m : store.where("materials", "attributeId", r.integer("attributeId"))) {
            if (!inPackage(m, r.integer("packaging"))) {
                continue;
            }
            JSONObject b = big.computeIfAbsent(m.get("bigCategoryId"), k -> obj("bigCategory", m.get("bigCategory"),
                    "bigCategoryId", m.get("bigCategoryId"), "smallCategoryDtoList", new JSONArray()));
            JSONArray smalls = b.getJSONArray("smallCategoryDtoList");
            boolean have = false;
            for (int i = 0; i < smalls.size(); i++) {
                have |= Store.same(smalls.getJSONObject(i).get("smallCategoryId"), m.get("smallCategoryId"));
            }
            if (!have && m.get("smallCategoryId") != null) {
                smalls.add(obj("smallCategory", m.get("smallCategory"), "smallCategoryId", m.get("smallCategoryId"),
                        "onlineMaterialDetailId", m.get("id")));
            }
        }
        return ok(obj("selectedCount", orderMaterials(r.str("orderNo")).size(), "bigCategoryDtoList", array(big.values())));
    }

    private Object catalogue(Req r) {
        Integer big = r.integer("bigCategoryId");
        if (big == null) {
            big = r.integer("categoryId");
        }
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject m : store.where("materials", "attributeId", r.integer("attributeId"), "bigCategoryId", big,
                "smallCategoryId", r.integer("smallCategoryId"), "brandId", r.integer("brandId"),
                "specification", r.str("specification"), "model", r.str("model"))) {
            String kw = r.str("keyword");
            if (inPackage(m, r.integer("packaging")) && (kw == null || String.valueOf(m.get("commodityName")).contains(kw)
                    || String.valueOf(m.get("brand")).contains(kw) || String.valueOf(m.get("model")).contains(kw))) {
                hits.add(m);
            }
        }
        List<JSONObject> chosen = orderMaterials(r.str("orderNo"));
        JSONArray list = new JSONArray();
        for (Object o : Api.page(hits, r.integer("page"), r.integer("rows"))) {
            JSONObject m = (JSONObject) o;
            JSONObject row = pick(m, MATERIAL_FIELDS);
            boolean selected = false;
            for (JSONObject c : chosen) {
                selected |= Store.same(c.get("materialId"), m.get("id"));
            }
            row.put("selected", selected);
            row.put("total", hits.size());
            list.add(row);
        }
        return ok(obj("selectedCount", chosen.size(), "list", list));
    }

    private Object siftTree(Req r) {
        Map<Object, JSONObject> bigs = new LinkedHashMap<>();
        for (JSONObject m : store.where("materials", "attributeId", r.integer("attributeId"))) {
            if (!inPackage(m, r.integer("packaging"))) {
                continue;
            }
            JSONObject b = bigs.computeIfAbsent(m.get("bigCategoryId"), k -> obj("bigCategory", m.get("bigCategory"),
                    "bigCategoryId", m.get("bigCategoryId"), "brandList", new JSONArray()));
            JSONObject brand = child(b.getJSONArray("brandList"), "brandId", m.get("brandId"),
                    obj("brand", m.get("brand"), "brandId", m.get("brandId"), "specificationList", new JSONArray()));
            JSONObject spec = child(brand.getJSONArray("specificationList"), "specification", m.get("specification"),
                    obj("specification", m.get("specification"), "modelList", new JSONArray()));
            child(spec.getJSONArray("modelList"), "model", m.get("model"), obj("model", m.get("model")));
        }
        return ok(array(bigs.values()));
    }

    private static JSONObject child(JSONArray list, String key, Object value, JSONObject fresh) {
        for (int i = 0; i < list.size(); i++) {
            if (Store.same(list.getJSONObject(i).get(key), value)) {
                return list.getJSONObject(i);
            }
        }
        list.add(fresh);
        return fresh;
    }

    private Object addToOrder(Req r) {
        JSONObject m = store.find("materials", "commodityCode", r.str("commodityCode"));
        if (m == null) {
            return fail(10040, "材料不存在");
        }
        if (store.find("orders", "orderNo", r.str("orderNo")) == null) {
            return fail(10020, "订单不存在");
        }
        for (JSONObject c : orderMaterials(r.str("orderNo"))) {
            if (Store.same(c.get("materialId"), m.get("id"))) {
                return fail(10041, "该材料已在选材单中");
            }
        }
        JSONObject row = pick(m, MATERIAL_FIELDS);
        row.put("materialId", m.get("id"));
        row.put("id", store.nextId("orderMaterials", "id"));
        row.put("orderNo", r.str("orderNo"));
        row.put("total", 1);
        store.table("orderMaterials").add(row);
        return ok(null);
    }

    private Object orderCategories(Req r) {
        Map<Object, JSONObject> big = new LinkedHashMap<>();
        for (JSONObject c : orderMaterials(r.str("orderNo"))) {
            big.putIfAbsent(c.get("bigCategoryId"), obj("bigCategory", c.get("bigCategory"), "bigCategoryId", c.get("bigCategoryId")));
        }
        return ok(array(big.values()));
    }

    private Object orderList(Req r) {
        List<JSONObject> rows = store.where("orderMaterials", "orderNo", r.str("orderNo"), "bigCategoryId", r.integer("bigCategoryId"));
        return ok(Api.page(rows, r.integer("page"), r.integer("rows")));
    }

    private Object deleteFromOrder(Req r) {
        JSONObject c = store.find("orderMaterials", "id", r.integer("id"));
        if (c == null) {
            return fail(10042, "选材记录不存在");
        }
        store.remove("orderMaterials", c);
        return ok(null);
    }

    private Object submitOrderList(Req r) {
        JSONObject o = store.find("orders", "orderNo", r.str("orderNo"));
        if (o == null) {
            return fail(10020, "订单不存在");
        }
        if (orderMaterials(r.str("orderNo")).isEmpty()) {
            return fail(10043, "请先选择材料");
        }
        o.put("materialStatus", 1);
        return ok(null);
    }

    private Object changeCandidates(Req r) {
        JSONObject m = store.find("materials", "id", r.integer("materialId"));
        JSONArray out = new JSONArray();
        if (m != null) {
            for (JSONObject x : store.where("materials", "smallCategoryId", m.get("smallCategoryId"))) {
                if (!Store.same(x.get("id"), m.get("id"))) {
                    out.add(pick(x, "id", "commodityName", "model", "category", "specification", "commodityImgUrl"));
                }
            }
        }
        return ok(out);
    }

    /** Construction side (disclosureType 1) confirms status 2 to 3; the other side 3 to 4. */
    private Object confirmBudget(Req r) {
        int from = r.integer("disclosureType", 1) == 1 ? 2 : 3;
        return moveBudget(r.str("orderNo"), null, from, from + 1);
    }

    private Object moveBudget(String orderNo, Integer budgetOrderId, int from, int to) {
        int moved = 0;
        for (JSONObject b : store.where("budgetOrders", "orderNo", orderNo, "budgetOrderId", budgetOrderId)) {
            if (b.getIntValue("budgetOrderStatus") == from) {
                b.put("budgetOrderStatus", to);
                moved++;
            }
        }
        return moved == 0 ? fail(10044, "没有可处理的批次") : ok(null);
    }

    private Object budgetRows(Req r) {
        JSONObject b = store.find("budgetOrders", "budgetOrderId", r.integer("budgetOrderId"));
        JSONArray rows = b == null || b.getJSONArray("rows") == null ? new JSONArray() : b.getJSONArray("rows");
        return ok(obj("total", rows.size(), "rows", Api.page(counted(rows, "finalQuantity"), r.integer("page"), r.integer("rows"))));
    }

    /** The screens unbox these counts of a row, so one never set is sent as 0. */
    private static JSONArray counted(JSONArray rows, String... fields) {
        for (int i = 0; rows != null && i < rows.size(); i++) {
            for (String f : fields) {
                rows.getJSONObject(i).putIfAbsent(f, 0);
            }
        }
        return rows;
    }

    private Object updateBudgetRows(Req r) {
        JSONObject b = store.find("budgetOrders", "budgetOrderId", r.integer("budgetOrderId"));
        JSONArray sent = r.p.getJSONArray("budgetOrderList");
        if (b == null || sent == null) {
            return fail(10045, "预算单不存在");
        }
        for (int i = 0; i < sent.size(); i++) {
            JSONObject s = sent.getJSONObject(i);
            JSONObject row = rowById(b.getJSONArray("rows"), s.get("id"));
            if (row != null) {
                if (s.getIntValue("finalQuantity") < 0 || s.getIntValue("finalQuantity") > row.getIntValue("originalQuantity")) {
                    return fail(10046, "数量不正确");
                }
                row.put("finalQuantity", s.getIntValue("finalQuantity"));
            }
        }
        return ok(null);
    }

    private static JSONObject rowById(JSONArray rows, Object id) {
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                if (Store.same(rows.getJSONObject(i).get("id"), id)) {
                    return rows.getJSONObject(i);
                }
            }
        }
        return null;
    }

    private Object deliveryRows(Req r) {
        Integer batchId = r.integer("deliveryOrderBatchId");
        if (batchId != null && batchId != 0) {
            JSONObject b = store.find("deliveryBatches", "id", batchId);
            return ok(b == null ? new JSONArray() : counted(b.getJSONArray("rows"), "changesQuantity", "finalQuantity"));
        }
        JSONObject d = store.find("deliveryOrders", "id", r.integer("deliveryOrderId"));
        return ok(d == null ? new JSONArray() : counted(d.getJSONArray("rows"), "changesQuantity", "finalQuantity"));
    }

    private Object updateDeliveryOrder(Req r) {
        JSONObject d = store.find("deliveryOrders", "id", r.integer("deliveryOrderId"));
        if (d == null) {
            return fail(10047, "出库单不存在");
        }
        JSONArray sent = r.p.getJSONArray("deliveryOrderBaseList");
        if (sent != null) {
            for (int i = 0; i < sent.size(); i++) {
                JSONObject s = sent.getJSONObject(i);
                JSONObject row = rowById(d.getJSONArray("rows"), s.get("id"));
                if (row != null) {
                    row.put("changesQuantity", s.get("changesQuantity"));
                    row.put("finalQuantity", s.get("finalQuantity"));
                    row.put("materialId", s.get("materialId"));
                }
            }
        }
        d.put("deliveryTime", r.str("deliveryTime"));
        return ok(null);
    }

    private Object addDeliveryOrder(Req r) {
        JSONArray sent = r.p.getJSONArray("deliveryOrderBaseList");
        if (sent == null || sent.isEmpty()) {
            return fail(10048, "请填写数量");
        }
        long id = store.nextId("deliveryOrders", "id");
        int type = r.integer("deliveryOrderType", 3);
        JSONArray rows = new JSONArray();
        for (int i = 0; i < sent.size(); i++) {
            JSONObject s = sent.getJSONObject(i);
            JSONObject orig = store.find("materials", "id", s.get("originalMaterialId"));
            JSONObject now = store.find("materials", "id", s.get("materialId"));
            rows.add(obj("id", i + 1, "originalMaterialId", s.get("originalMaterialId"), "materialId", s.get("materialId"),
                    "changesQuantity", s.get("changesQuantity"), "finalQuantity", s.get("finalQuantity"),
                    "commodityName", orig == null ? null : orig.get("commodityName"),
                    "model", orig == null ? null : orig.get("model"), "unit", orig == null ? null : orig.get("unit"),
                    "changeCommodityName", now == null ? null : now.get("commodityName"),
                    "changeModel", now == null ? null : now.get("model"),
                    "deliveryOrderId", id, "deliveryOrderBatchId", r.integer("batchId"), "deliveryOrderStatus", 0));
        }
        store.table("deliveryOrders").add(obj("id", id, "orderNo", r.str("orderNo"), "deliveryOrderType", type,
                "deliveryOrderNo", "CK" + id, "deliveryOrderStatus", 0, "deliveryOrderStatusDesc", "待审核",
                "deliveryTime", r.str("deliveryTime"), "batchId", r.integer("batchId"), "rows", rows));
        return ok(null);
    }

    private Object signPurchase(Req r) {
        JSONArray sent = r.p.getJSONArray("purchaseOrderDetailList");
        if (sent == null || sent.isEmpty()) {
            return fail(10049, "没有签收明细");
        }
        for (int i = 0; i < sent.size(); i++) {
            JSONObject s = sent.getJSONObject(i);
            JSONObject p = store.find("purchaseOrders", "purchaseOrderId", s.get("purchaseOrderId"));
            JSONObject row = p == null ? null : rowById(p.getJSONArray("details"), s.get("id"));
            if (row != null) {
                for (String f : new String[]{"finalQuantity", "lackQuantity", "damageQuantity"}) {
                    row.put(f, s.getInteger(f) == null ? 0 : s.getInteger(f));
                }
                p.put("signUp", 1);
            }
        }
        return ok(null);
    }
}
