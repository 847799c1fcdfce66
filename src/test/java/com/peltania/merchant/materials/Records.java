package com.peltania.merchant.materials;

import com.peltania.merchant.stubs.Backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Reads the backend replacement's live records for assertions. */
final class Records {

    private Records() {
    }

    /** The records of a table whose field equals value (compared as text). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : Backend.start().table(table)) {
            Map<String, Object> r = (Map<String, Object>) o;
            if (String.valueOf(value).equals(String.valueOf(r.get(field)))) {
                out.add(r);
            }
        }
        return out;
    }

    /** The first record of a table whose field equals value, or null. */
    static Map<String, Object> find(String table, String field, Object value) {
        List<Map<String, Object>> all = where(table, field, value);
        return all.isEmpty() ? null : all.get(0);
    }
}
