package com.peltania.merchant.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the two backends the app calls (the merchant platform API and the attendance API,
 * under many *.example host names) and for the Qiniu storage the app uploads images to. One HTTP
 * server on 127.0.0.1:80 and one HTTPS server on 127.0.0.1:443 (JDK server classes), one in-memory
 * {@link Store} loaded from a data file. The path alone decides what is served (see {@link Router}).
 *
 * Settings (system properties): backend.data (data file, default stubs/data/seed.json),
 * backend.keystore (default stubs/tls/server.jks, password "changeit"), backend.httpPort (80),
 * backend.httpsPort (443), backend.address (127.0.0.1). Paths are relative to the working directory (the
 * project root).
 */
public final class Backend {

    /** System property key under which the running replacement is kept for the whole JVM. */
    private static final String RUNNING = "backend.replacement.running";

    private static Backend instance;

    private final Store store;
    private final Router router;
    /** The replacement started by another class loader (another Robolectric sandbox), if any. */
    private final Object remote;
    private HttpServer http;
    private HttpsServer https;
    /** The paths of the API requests (JSON answers) that came over plain http since start. */
    private final List<String> cleartext = new CopyOnWriteArrayList<>();

    private Backend(Store store) {
        this.store = store;
        this.router = new Router(store);
        this.remote = null;
    }

    private Backend(Object remote) {
        this.store = null;
        this.router = null;
        this.remote = remote;
    }

    /**
     * Starts the replacement once per JVM and returns it; later calls return the running one.
     * When another class loader (another Robolectric sandbox) already started it, the returned
     * Backend hands the accessors below on to that one (store() is then null).
     */
    public static synchronized Backend start() {
        if (instance != null) {
            return instance;
        }
        synchronized (System.getProperties()) {
            Object running = System.getProperties().get(RUNNING);
            if (running != null) {
                instance = new Backend(running);
                return instance;
            }
        }
        try {
            Store store = Store.load(new File(System.getProperty("backend.data", "stubs/data/seed.json")));
            Backend backend = new Backend(store);
            backend.listen();
            instance = backend;
            System.getProperties().put(RUNNING, backend);
            return backend;
        } catch (Exception e) {
            throw new IllegalStateException("backend replacement did not start: " + e, e);
        }
    }

    /** The running replacement, or null. */
    public static synchronized Backend get() {
        return instance;
    }

    /** Stops both servers (only for standalone runs and tools; tests keep one per JVM). */
    public static synchronized void stop() {
        if (instance != null && instance.remote == null) {
            instance.http.stop(0);
            instance.https.stop(0);
            System.getProperties().remove(RUNNING);
        }
        instance = null;
    }

    /**
     * Puts the store back to a data file (null: the file loaded at start): records, sessions, SMS
     * codes, stored files and faces are forgotten.
     */
    public void reset(String dataFile) {
        try {
            if (remote != null) {
                remote.getClass().getMethod("reset", String.class).invoke(remote, dataFile);
            } else {
                synchronized (store) {
                    store.reset(dataFile == null ? null : new File(dataFile));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend replacement: reset failed", e);
        }
    }

    /** The store itself (null when the replacement runs in another class loader). */
    public Store store() {
        return store;
    }

    private Object call(String method, String arg) {
        try {
            return remote.getClass().getMethod(method, String.class).invoke(remote, arg);
        } catch (Exception e) {
            throw new IllegalStateException("backend replacement: " + method + " failed", e);
        }
    }

    /** The SMS code last issued to a phone on either backend, or null. */
    public String smsCode(String phone) {
        return remote != null ? (String) call("smsCode", phone) : store.smsCode(phone);
    }

    /** A merchant member record by login phone (fields as in the data file), or null; live. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> member(String phone) {
        return remote != null ? (Map<String, Object>) call("member", phone) : store.findMember(phone);
    }

    /** An attendance user record by login mobile, or null; live. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> attendanceUser(String phone) {
        return remote != null ? (Map<String, Object>) call("attendanceUser", phone) : store.findAttUser(phone);
    }

    /** The paths of the API requests (JSON answers) that came over plain http since start; live. */
    @SuppressWarnings("unchecked")
    public List<String> cleartext() {
        try {
            return remote != null ? (List<String>) remote.getClass().getMethod("cleartext").invoke(remote) : cleartext;
        } catch (Exception e) {
            throw new IllegalStateException("backend replacement: cleartext failed", e);
        }
    }

    /** The bytes stored under an image key (the path of its resUrl without the leading slash), or null. */
    public byte[] storedFile(String key) {
        return remote != null ? (byte[]) call("storedFile", key) : store.blob(key);
    }

    /** A table of the store by name (the names of the data file: "orders", "members", ...); live. */
    @SuppressWarnings("unchecked")
    public List<Object> table(String name) {
        return remote != null ? (List<Object>) call("table", name) : store.table(name);
    }

    private void listen() throws Exception {
        InetAddress local = InetAddress.getByName(System.getProperty("backend.address", "127.0.0.1"));
        int httpPort = Integer.getInteger("backend.httpPort", 80);
        int httpsPort = Integer.getInteger("backend.httpsPort", 443);
        http = HttpServer.create(new InetSocketAddress(local, httpPort), 50);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, daemon("backend-http")));
        https = HttpsServer.create(new InetSocketAddress(local, httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", this::serve);
        https.setExecutor(Executors.newFixedThreadPool(4, daemon("backend-https")));
        http.start();
        https.start();
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("backend.keystore", "stubs/tls/server.jks");
        char[] pass = System.getProperty("backend.keystorePassword", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void serve(HttpExchange ex) {
        try {
            Req req = Req.read(ex);
            Answer answer;
            try {
                answer = router.route(req);
            } catch (Exception e) {
                System.err.println("[backend] " + req.method + " " + req.host + req.path + " failed: " + e);
                e.printStackTrace();
                answer = Answer.json(500, Api.fail(500, "服务器错误: " + e.getMessage()));
            }
            if (answer.status == 404) {
                System.err.println("[backend] no such path: " + req.method + " " + req.host + req.path);
            }
            if (!(ex instanceof HttpsExchange) && answer.type.contains("json")) {
                cleartext.add(req.path);
            }
            ex.getResponseHeaders().set("Content-Type", answer.type);
            for (String[] h : answer.headers) {
                ex.getResponseHeaders().set(h[0], h[1]);
            }
            byte[] body = answer.body;
            ex.sendResponseHeaders(answer.status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        } catch (Exception e) {
            System.err.println("[backend] exchange failed: " + e);
        } finally {
            ex.close();
        }
    }

    /** Runs the replacement standalone until the process is stopped. */
    public static void main(String[] args) throws Exception {
        Backend b = start();
        System.out.println("backend replacement listening on " + System.getProperty("backend.address", "127.0.0.1")
                + ":" + Integer.getInteger("backend.httpPort", 80) + " (http) and :"
                + Integer.getInteger("backend.httpsPort", 443) + " (https), data "
                + System.getProperty("backend.data", "stubs/data/seed.json") + ", "
                + b.router.size() + " paths");
        Thread.currentThread().join();
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
