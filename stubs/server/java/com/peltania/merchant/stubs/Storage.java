/*
 * Answers the Qiniu SDK's upload flow from the Store. uploadInfo signs a put policy that names a
 * fresh dated key. formUpload checks that token's form, expiry and scope, then stores the file's
 * bytes under the key, and file serves them back under /files. Face enrolment keeps, per person,
 * the stored image a URL points at, and verify scores a sent image against that image with
 * similarity.
 */
package com.peltania.merchant.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Image storage in place of the Qiniu cloud the app uploads to with the real Qiniu SDK:
 * /m/data/upload/info hands out an upload token (accessKey:sign:base64url(putPolicy)), a key and
 * the resUrl; the SDK's zone query (uc.qbox.me /v2/query) names up.storage.example as the upload
 * host; the form upload (multipart token/key/file) stores the bytes under the key; GET resUrl
 * serves them. Also the face stand-in (/app/face/newperson enrols the stored image of a person,
 * /app/face/verify matches only the same image) and the upgrade apk.
 */
final class Storage extends Area {

    static final String BUCKET = "merchant-images";
    static final String ACCESS_KEY = "backendReplacementAccessKey";
    static final String UP_HOST = "up.storage.example";
    static final String FILE_HOST = "cdn.merchant.example";

    Storage(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.on("/m/data/upload/info", this::uploadInfo);
        r.on("/v2/query", this::zone);
        r.on("/v4/query", this::zone);
        r.on("/", this::formUpload);
        r.on("/log/3", req -> new Answer(200, "text/plain", new byte[0]));
        r.under("/files", this::file);
        r.under("/apk", this::apk);
        r.on("/app/face/newperson", this::enrol);
        r.on("/app/face/verify", this::verify);
    }

    private static String b64(String s) {
        return Base64.getUrlEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private Object uploadInfo(Req r) {
        String name = r.str("resName");
        String ext = name != null && name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String key = "files/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
                + UUID.randomUUID().toString().replace("-", "") + ext;
        JSONObject policy = obj("scope", BUCKET + ":" + key, "deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = b64(policy.toJSONString());
        // Qiniu signs the encoded policy with HMAC-SHA1 keyed by a secret key. This stub signs it
        // with Store.md5 and no secret, and formUpload checks only that form.
        String token = ACCESS_KEY + ":" + b64(Store.md5(encoded)) + ":" + encoded;
        JSONObject d = obj("token", token, "key", key, "resUrl", "http://" + FILE_HOST + "/" + key);
        JSONObject out = ok(d);
        out.put("code", String.valueOf(Api.OK));
        return out;
    }

    /** The zone the SDK asks for: every upload domain is this replacement's up host. */
    private Object zone(Req r) {
        JSONObject hosts = obj("main", new JSONArray(Arrays.asList(UP_HOST)), "backup", new JSONArray());
        JSONObject up = obj("acc", hosts, "src", hosts, "old_acc", hosts, "old_src", hosts);
        return obj("ttl", 86400, "up", up, "io", obj("src", obj("main", new JSONArray(Arrays.asList(FILE_HOST)))));
    }

    private static Answer qiniuError(int status, String text) {
        return Answer.json(status, obj("error", text)).header("X-Reqid", UUID.randomUUID().toString());
    }

    private Object formUpload(Req r) throws Exception {
        if (!"POST".equals(r.method) || r.parts.get("file") == null) {
            return Answer.notFound(r.path);
        }
        String token = r.str("token");
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !ACCESS_KEY.equals(parts[0]) || !b64(Store.md5(parts[2])).equals(parts[1])) {
            return qiniuError(401, "bad token");
        }
        JSONObject policy = JSON.parseObject(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8));
        if (policy.getLongValue("deadline") < System.currentTimeMillis() / 1000) {
            return qiniuError(401, "token out of date");
        }
        String scope = policy.getString("scope");
        String key = r.str("key");
        if (key == null || !scope.equals(BUCKET + ":" + key)) {
            return qiniuError(403, "key doesn't match with scope");
        }
        Req.Part file = r.parts.get("file");
        String type = file.type == null || file.type.startsWith("application/octet") ? guessType(key) : file.type;
        store.putBlob(key, file.bytes, type);
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(file.bytes);
        // Qiniu answers its etag, which for small files is a marker byte followed by the SHA-1
        // digest. This hash is the bare SHA-1 digest in URL-safe Base64, with its padding
        // stripped.
        String hash = Base64.getUrlEncoder().encodeToString(digest).replace("=", "");
        return Answer.json(200, obj("key", key, "hash", hash)).header("X-Reqid", UUID.randomUUID().toString());
    }

    private static String guessType(String key) {
        String k = key.toLowerCase();
        return k.endsWith(".png") ? "image/png" : k.endsWith(".gif") ? "image/gif" : "image/jpeg";
    }

    private Object file(Req r) {
        String key = "files/" + r.tail;
        byte[] b = store.blob(key);
        return b == null ? Answer.notFound(key) : new Answer(200, store.blobType(key), b);
    }

    private Object apk(Req r) throws Exception {
        String path = store.object("app").getString("apk");
        if (path == null || !new File(path).getName().equals(r.tail)) {
            return Answer.notFound(r.tail);
        }
        File f = new File(path);
        if (!f.isFile()) {
            f = new File(new File(System.getProperty("backend.data", "stubs/data/seed.json")).getParentFile(), path);
        }
        return f.isFile() ? new Answer(200, "application/vnd.android.package-archive", Files.readAllBytes(f.toPath()))
                : Answer.notFound(path);
    }

    // ---- faces ----

    /** The stored bytes an image URL of this replacement names (its key), or null. */
    private byte[] imageAt(String url) {
        if (url == null) {
            return null;
        }
        try {
            String path = URI.create(url).getPath();
            return store.blob(path.startsWith("/") ? path.substring(1) : path);
        } catch (Exception e) {
            return null;
        }
    }

    private Object enrol(Req r) {
        String personId = r.str("personId");
        if (empty(personId)) {
            personId = r.str("person_id");
        }
        byte[] image = imageAt(r.str("image") != null ? r.str("image") : r.str("imageUrl"));
        if (empty(personId) || image == null) {
            return obj("code", -1101, "message", "no face found", "data", null);
        }
        boolean known = store.face(personId) != null;
        store.putFace(personId, image);
        JSONArray groups = r.p.getJSONArray(r.p.containsKey("groupIds") ? "groupIds" : "group_ids");
        return obj("code", known ? -1302 : 0, "message", known ? "person exists" : "OK",
                "data", obj("person_id", personId, "face_id", "face-" + personId,
                        "suc_group", groups == null ? 0 : groups.size(), "suc_face", 1,
                        "group_ids", groups == null ? new JSONArray() : groups, "session_id", UUID.randomUUID().toString()));
    }

    private Object verify(Req r) {
        String personId = r.str("personId");
        Req.Part image = r.parts.get("image");
        byte[] enrolled = personId == null ? null : store.face(personId);
        if (image == null || enrolled == null) {
            return obj("code", -1101, "message", enrolled == null ? "person not enrolled" : "no image", "data",
                    obj("ismatch", false, "confidence", 0d, "session_id", UUID.randomUUID().toString()));
        }
        double confidence = similarity(enrolled, image.bytes);
        return obj("code", 0, "message", "OK", "data", obj("ismatch", confidence == 100d, "confidence", confidence,
                "session_id", UUID.randomUUID().toString()));
    }

    /**
     * 100 when both are the same bytes, or pictures of the same proportions whose 16×16 grids of mean
     * grey levels differ by less than 8 on average (a re-encoded or scaled copy, or any picture that
     * close in grey); lower the more they differ.
     */
    static double similarity(byte[] a, byte[] b) {
        if (Arrays.equals(a, b)) {
            return 100d;
        }
        try {
            BufferedImage ia = ImageIO.read(new ByteArrayInputStream(a));
            BufferedImage ib = ImageIO.read(new ByteArrayInputStream(b));
            if (ia == null || ib == null) {
                return 0d;
            }
            double ra = ia.getWidth() / (double) ia.getHeight();
            double rb = ib.getWidth() / (double) ib.getHeight();
            if (Math.abs(ra - rb) > 0.05) {
                return 0d;
            }
            int n = 16;
            double diff = 0;
            for (int y = 0; y < n; y++) {
                for (int x = 0; x < n; x++) {
                    diff += Math.abs(grey(ia, x, y, n) - grey(ib, x, y, n));
                }
            }
            diff /= n * n;
            return diff < 8 ? 100d : Math.max(0d, Math.floor(100 - diff));
        } catch (Exception e) {
            return 0d;
        }
    }

    /** Mean grey level of cell (x, y) of an n×n grid over the image. */
    private static double grey(BufferedImage img, int x, int y, int n) {
        int x0 = x * img.getWidth() / n;
        int x1 = Math.max(x0 + 1, (x + 1) * img.getWidth() / n);
        int y0 = y * img.getHeight() / n;
        int y1 = Math.max(y0 + 1, (y + 1) * img.getHeight() / n);
        double sum = 0;
        int count = 0;
        for (int yy = y0; yy < y1; yy++) {
            for (int xx = x0; xx < x1; xx++) {
                int rgb = img.getRGB(xx, yy);
                sum += 0.299 * ((rgb >> 16) & 0xff) + 0.587 * ((rgb >> 8) & 0xff) + 0.114 * (rgb & 0xff);
                count++;
            }
        }
        return sum / count;
    }
}
