package com.peltania.merchant.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** Reply envelopes as the app's beans read them: {code, codeText, data}; 10000 is success on both APIs. */
final class Api {

    static final int OK = 10000;

    private Api() {
    }

    static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", OK);
        o.put("codeText", "操作成功");
        o.put("data", data);
        return o;
    }

    static JSONObject fail(int code, String text) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("codeText", text);
        o.put("data", null);
        return o;
    }

    /** A page of a list: rows page (1-based) of size rows; null page/rows mean everything. */
    static JSONArray page(List<?> all, Integer page, Integer rows) {
        JSONArray out = new JSONArray();
        int size = rows == null || rows <= 0 ? all.size() : rows;
        int from = page == null || page <= 0 ? 0 : (page - 1) * size;
        for (int i = from; i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
