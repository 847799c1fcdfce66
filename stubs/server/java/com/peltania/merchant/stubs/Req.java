/*
 * Reads a whole HttpExchange at once: the Host header without its port, the raw path and query,
 * and every body byte. Query pairs go into p first. A multipart body, a JSON object body or a
 * urlencoded body (or any non-JSON body containing '=') is then merged over them, so body fields
 * win on duplicate names. Multipart parsing keeps the last part for each name and copies only
 * non-file parts into p. The accessors treat empty values as null, and integer and lng parse
 * through double, so 2.9 gives 2.
 */
package com.peltania.merchant.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request, with query parameters, form fields and a JSON object body merged into one view
 * ({@link #p}); multipart parts are kept by field name in {@link #parts}. {@link #tail} is the part
 * of the path after a route's prefix (for paths that carry a value, e.g. /orderTime/findListByOrderNo/{no}).
 */
final class Req {

    /** One multipart part: a file (filename set) or a plain field. */
    static final class Part {
        String filename;
        String type;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    String method;
    String host;
    String path;
    String query;
    String tail = "";
    byte[] body = new byte[0];
    final JSONObject p = new JSONObject(true);
    final Map<String, Part> parts = new LinkedHashMap<>();

    static Req read(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host == null ? "" : host.replaceAll(":\\d+$", "");
        r.path = ex.getRequestURI().getRawPath();
        r.query = ex.getRequestURI().getRawQuery();
        parseForm(r.query, r.p);
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            r.body = out.toByteArray();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/")) {
            String boundary = type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            parseMultipart(r, boundary);
        } else if (r.body.length > 0) {
            String text = new String(r.body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    r.p.putAll(JSON.parseObject(text));
                } catch (Exception e) {
                    System.err.println("[backend] unreadable JSON body on " + r.path + ": " + text);
                }
            } else if (type.contains("x-www-form-urlencoded") || text.contains("=")) {
                parseForm(text, r.p);
            }
        }
        return r;
    }

    private static void parseForm(String s, JSONObject into) throws Exception {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static void parseMultipart(Req r, String boundary) {
        byte[] b = r.body;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            String headers = new String(b, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(b, delim, headerEnd + 4);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            Part part = new Part();
            part.bytes = java.util.Arrays.copyOfRange(b, headerEnd + 4, Math.max(end, headerEnd + 4));
            String name = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition")) {
                    name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (lower.startsWith("content-type")) {
                    part.type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (name != null) {
                r.parts.put(name, part);
                if (part.filename == null) {
                    r.p.put(name, part.text());
                }
            }
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    String str(String k) {
        Object v = p.get(k);
        if (v == null) {
            return null;
        }
        String s = String.valueOf(v);
        return s.isEmpty() ? null : s;
    }

    Integer integer(String k) {
        String s = str(k);
        if (s == null) {
            return null;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    int integer(String k, int dflt) {
        Integer v = integer(k);
        return v == null ? dflt : v;
    }

    Long lng(String k) {
        String s = str(k);
        if (s == null) {
            return null;
        }
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Double dbl(String k) {
        String s = str(k);
        if (s == null) {
            return null;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
