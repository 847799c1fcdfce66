package com.peltania.merchant.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.List;

/** A reply: status, content type, body bytes and extra headers. */
final class Answer {

    final int status;
    final String type;
    final byte[] body;
    final List<String[]> headers = new ArrayList<>();

    Answer(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body == null ? new byte[0] : body;
    }

    static Answer json(int status, Object value) {
        return new Answer(status, "application/json;charset=UTF-8",
                Backend.utf8(JSON.toJSONString(value, SerializerFeature.WriteMapNullValue,
                        SerializerFeature.DisableCircularReferenceDetect)));
    }

    static Answer html(String page) {
        return new Answer(200, "text/html;charset=UTF-8", Backend.utf8(page));
    }

    static Answer notFound(String what) {
        return new Answer(404, "text/plain;charset=UTF-8", Backend.utf8("not served: " + what));
    }

    Answer header(String name, String value) {
        headers.add(new String[]{name, value});
        return this;
    }
}
