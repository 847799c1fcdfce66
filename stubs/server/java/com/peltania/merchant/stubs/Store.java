package com.peltania.merchant.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * The one in-memory store of both backends. Records are JSON objects whose field names are those
 * of the app's beans; they live in named tables (JSON arrays) and named objects of the data file
 * (stubs/data/seed.json or the file a test or run names), plus what the server keeps on its own:
 * sessions, SMS codes, stored files and enrolled faces.
 */
public final class Store {

    private final JSONObject db;
    private final File file;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final java.util.Set<String> verifiedPhones = new java.util.HashSet<>();
    private final Map<String, byte[]> blobs = new HashMap<>();
    private final Map<String, String> blobTypes = new HashMap<>();
    private final Map<String, byte[]> faces = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private Store(JSONObject db, File file) {
        this.db = db;
        this.file = file;
    }

    static Store load(File file) throws Exception {
        return new Store(read(file), file);
    }

    private static JSONObject read(File file) throws Exception {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return JSON.parseObject(text, Feature.OrderedField);
    }

    /**
     * Forgets everything done since the start (records, sessions, SMS codes, files, faces) and
     * loads a data file again: the given one, or the one loaded at start when null.
     */
    public synchronized void reset(File dataFile) throws Exception {
        JSONObject fresh = read(dataFile == null ? file : dataFile);
        db.clear();
        db.putAll(fresh);
        sessions.clear();
        smsCodes.clear();
        verifiedPhones.clear();
        blobs.clear();
        blobTypes.clear();
        faces.clear();
    }

    // ---- tables and objects ----

    /** A table of the data file (created empty when the file has none). */
    public synchronized JSONArray table(String name) {
        JSONArray t = db.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            db.put(name, t);
        }
        return t;
    }

    /** A named object of the data file (created empty when the file has none). */
    public synchronized JSONObject object(String name) {
        JSONObject o = db.getJSONObject(name);
        if (o == null) {
            o = new JSONObject(true);
            db.put(name, o);
        }
        return o;
    }

    /** The first record of a table whose field equals value (compared as text), or null. */
    public synchronized JSONObject find(String table, String field, Object value) {
        if (value == null) {
            return null;
        }
        for (int i = 0; i < table(table).size(); i++) {
            JSONObject r = table(table).getJSONObject(i);
            if (same(r.get(field), value)) {
                return r;
            }
        }
        return null;
    }

    /** All records of a table whose fields equal the given values; null values match anything. */
    public synchronized List<JSONObject> where(String table, Object... fieldsAndValues) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray t = table(table);
        next:
        for (int i = 0; i < t.size(); i++) {
            JSONObject r = t.getJSONObject(i);
            for (int k = 0; k + 1 < fieldsAndValues.length; k += 2) {
                Object want = fieldsAndValues[k + 1];
                if (want != null && !same(r.get((String) fieldsAndValues[k]), want)) {
                    continue next;
                }
            }
            out.add(r);
        }
        return out;
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        String sa = String.valueOf(a);
        String sb = String.valueOf(b);
        if (sa.equals(sb)) {
            return true;
        }
        try {
            return Double.parseDouble(sa) == Double.parseDouble(sb);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** One more than the largest numeric value of a field in a table (1 for an empty table). */
    public synchronized long nextId(String table, String field) {
        long max = 0;
        for (int i = 0; i < table(table).size(); i++) {
            Long v = table(table).getJSONObject(i).getLong(field);
            if (v != null && v > max) {
                max = v;
            }
        }
        return max + 1;
    }

    public synchronized boolean remove(String table, JSONObject record) {
        return table(table).remove(record);
    }

    // ---- members and attendance users ----

    public synchronized JSONObject findMember(String phone) {
        return find("members", "loginAccount", phone);
    }

    public synchronized JSONObject findAttUser(String phone) {
        return find("attUsers", "loginMobile", phone);
    }

    /** Lower-case hex MD5 of a text, as utils.Md5Utils gives it (compare ignoring case). */
    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether a sent password hash matches a record's plain "password" (or its stored "passwordMd5"). */
    static boolean passwordMatches(JSONObject user, String sentHash) {
        if (user == null || sentHash == null) {
            return false;
        }
        String stored = user.getString("passwordMd5");
        if (stored == null && user.getString("password") != null) {
            stored = md5(user.getString("password"));
        }
        return stored != null && stored.equalsIgnoreCase(sentHash);
    }

    // ---- sessions ----

    /** A fresh session id for a user id (merchant member or attendance user). */
    public synchronized String openSession(String userId) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, userId);
        return sid;
    }

    /** The user id a session belongs to, or null when the sid is unknown or ended. */
    public synchronized String sessionUser(String sid) {
        return sid == null ? null : sessions.get(sid);
    }

    public synchronized void closeSession(String sid) {
        sessions.remove(sid);
    }

    /** Ends every session of a user id. */
    public synchronized void closeSessionsOf(String userId) {
        sessions.values().removeIf(v -> Objects.equals(v, userId));
    }

    // ---- SMS codes ----

    /** Issues a new six-digit code for a phone and keeps it. */
    public synchronized String issueSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The code last issued to a phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized boolean checkSms(String phone, String code) {
        return phone != null && code != null && code.equals(smsCodes.get(phone));
    }

    /** Remembers that a phone passed an SMS check (attendance registration follows the check). */
    public synchronized void markVerified(String phone) {
        verifiedPhones.add(phone);
    }

    /** Whether a phone passed an SMS check; the mark is used up. */
    public synchronized boolean useVerified(String phone) {
        return verifiedPhones.remove(phone);
    }

    /** Checks a code and, when it matches, uses it up (sign-up and password resets). */
    public synchronized boolean useSms(String phone, String code) {
        boolean ok = checkSms(phone, code);
        if (ok) {
            smsCodes.remove(phone);
        }
        return ok;
    }

    // ---- stored files and faces ----

    public synchronized void putBlob(String key, byte[] bytes, String type) {
        blobs.put(key, bytes);
        blobTypes.put(key, type);
    }

    public synchronized byte[] blob(String key) {
        return blobs.get(key);
    }

    public synchronized String blobType(String key) {
        return blobTypes.get(key);
    }

    public synchronized byte[] face(String personId) {
        return faces.get(personId);
    }

    public synchronized void putFace(String personId, byte[] image) {
        faces.put(personId, image);
    }

    // ---- time ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
