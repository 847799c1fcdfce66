/*
 * Builds each page as bare HTML from store records. wap picks records by the ending of the file
 * name (contract, construction logs, entrust) or by changeId, then always appends the order table,
 * and answers 404 only when an orderNo was given but no order matched. h5 shows an invitation
 * line, a clock-record table or the organisation record, chosen by how the name starts.
 */
package com.peltania.merchant.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The pages the app opens in a WebView (/static/wap/... on the merchant side, /h5/... on the
 * attendance side): plain HTML showing the stored record the query names (the order, its
 * contract, change document, entrust or construction log; the invitation's organisation; the
 * user's clock records).
 */
final class Pages extends Area {

    Pages(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.under("/static/wap", this::wap);
        r.under("/h5", this::h5);
        r.on("/h5", this::h5);
    }

    private static String esc(Object o) {
        return o == null ? "" : String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void table(StringBuilder sb, String title, JSONObject rec) {
        sb.append("<h2>").append(esc(title)).append("</h2>");
        if (rec == null) {
            sb.append("<p>无记录</p>");
            return;
        }
        sb.append("<table border=\"1\">");
        for (Map.Entry<String, Object> e : rec.entrySet()) {
            Object v = e.getValue();
            if (v instanceof JSONObject || v instanceof JSONArray) {
                v = ((com.alibaba.fastjson.JSON) v).toJSONString();
            }
            sb.append("<tr><th>").append(esc(e.getKey())).append("</th><td>").append(esc(v)).append("</td></tr>");
        }
        sb.append("</table>");
    }

    private static Answer page(String title, StringBuilder body) {
        return Answer.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>");
    }

    private Object wap(Req r) {
        String name = r.tail.replaceAll("\\.html$", "");
        String orderNo = r.str("orderNo");
        StringBuilder sb = new StringBuilder();
        JSONObject order = store.find("orders", "orderNo", orderNo);
        if (name.endsWith("Contract")) {
            table(sb, "合同", store.find("contracts", "orderNo", orderNo));
        } else if (name.endsWith("construction_log")) {
            for (JSONObject log : store.where("constructionLogs", "orderNo", orderNo)) {
                table(sb, "施工日志 " + log.getString("createTime"), log);
            }
        } else if (name.endsWith("entrust_accept")) {
            table(sb, "委托验收", store.find("entrusts", "id", r.str("entrustId")));
        } else if (r.str("changeId") != null) {
            JSONObject c = store.find("changeOrders", "id", r.str("changeId"));
            table(sb, "单据", c == null ? null : c.getJSONObject("detail"));
        }
        table(sb, "订单 " + esc(orderNo), order == null ? null : Orders.row(order));
        if (order == null && r.str("orderNo") != null) {
            return new Answer(404, "text/html;charset=UTF-8", Backend.utf8("<html><body>订单不存在</body></html>"));
        }
        return page(name, sb);
    }

    private Object h5(Req r) {
        StringBuilder sb = new StringBuilder();
        String name = r.tail;
        int type = r.integer("type", 0);
        JSONObject org = type == 1 ? store.find("enterprises", "id", r.str("objectId"))
                : type == 2 ? store.find("projects", "id", r.str("objectId")) : null;
        JSONObject user = store.find("attUsers", "id", r.str("userId"));
        if (name.startsWith("invitation")) {
            sb.append("<p>").append(esc(user == null ? null : user.get("userName"))).append(" 邀请你加入 ")
                    .append(esc(org == null ? null : org.get(type == 1 ? "companyFullName" : "projectName"))).append("</p>");
        } else if (name.startsWith("cardRecord")) {
            List<JSONObject> records = store.where("clockRecords", "userId", r.integer("userId"),
                    "type", type == 0 ? null : type, "objectId", r.integer("objectId"));
            sb.append("<table border=\"1\"><tr><th>时间</th><th>地点</th><th>状态</th></tr>");
            for (JSONObject c : records) {
                sb.append("<tr><td>").append(esc(c.get("clockTime"))).append("</td><td>").append(esc(c.get("clockPosition")))
                        .append("</td><td>").append(esc(c.get("clockStateDesc"))).append("</td></tr>");
            }
            sb.append("</table>");
        } else {
            table(sb, "组织", org);
        }
        return page(name.isEmpty() ? "h5" : name, sb);
    }
}
