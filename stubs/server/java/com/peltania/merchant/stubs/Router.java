package com.peltania.merchant.stubs;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Path routing: the path alone decides the backend and the job (host names differ from file to
 * file for the same backend). Exact paths first, then the longest registered prefix (paths that
 * carry a value after a slash). Unknown paths answer 404 and are logged to stderr by {@link Backend}.
 */
final class Router {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private final Store store;
    private final Map<String, Handler> exact = new TreeMap<>();
    private final Map<String, Handler> prefixes = new TreeMap<>();

    Router(Store store) {
        this.store = store;
        new Accounts(store).register(this);
        new Shell(store).register(this);
        new Orders(store).register(this);
        new Site(store).register(this);
        new Materials(store).register(this);
        new Attendance(store).register(this);
        new Storage(store).register(this);
        new Pages(store).register(this);
    }

    void on(String path, Handler h) {
        exact.put(path, h);
    }

    /** A path that carries a value after prefix + "/"; the value is in Req.tail. */
    void under(String prefix, Handler h) {
        prefixes.put(prefix, h);
    }

    int size() {
        return exact.size() + prefixes.size();
    }

    /**
     * Plain files the app's code names by URL (logos, placeholder images), kept in
     * stubs/data/static (or the folder named by backend.static); else 404.
     */
    private static Answer staticFile(String path) throws java.io.IOException {
        java.io.File dir = new java.io.File(System.getProperty("backend.static", "stubs/data/static"));
        java.io.File f = new java.io.File(dir, path.substring(1));
        if (path.contains("..") || !f.isFile()) {
            return Answer.notFound(path);
        }
        String name = f.getName().toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
        return new Answer(200, type, java.nio.file.Files.readAllBytes(f.toPath()));
    }

    /** Whether a path is served (exactly or under a prefix). */
    boolean serves(String rawPath) {
        String path = normalise(rawPath);
        if (exact.containsKey(path)) {
            return true;
        }
        for (String p : prefixes.keySet()) {
            if (path.startsWith(p + "/")) {
                return true;
            }
        }
        return false;
    }

    private static String normalise(String rawPath) {
        String path = rawPath.replaceAll("/{2,}", "/");
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    Answer route(Req r) throws Exception {
        String path = normalise(r.path);
        Handler h = exact.get(path);
        if (h == null) {
            String best = null;
            for (String p : prefixes.keySet()) {
                if (path.startsWith(p + "/") && (best == null || p.length() > best.length())) {
                    best = p;
                }
            }
            if (best != null) {
                h = prefixes.get(best);
                r.tail = java.net.URLDecoder.decode(path.substring(best.length() + 1), "UTF-8");
            }
        }
        if (h == null) {
            return staticFile(path);
        }
        String sid = r.str("sid");
        if (sid != null && !"null".equals(sid) && store.sessionUser(sid) == null && !path.startsWith("/static/")
                && !path.startsWith("/h5/")) {
            return Answer.json(200, Api.fail(20001, "登录已失效，请重新登录"));
        }
        Object out;
        synchronized (store) {
            out = h.handle(r);
        }
        if (out instanceof Answer) {
            return (Answer) out;
        }
        return Answer.json(200, out == null ? new JSONObject() : out);
    }
}
