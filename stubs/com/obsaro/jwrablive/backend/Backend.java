package com.obsaro.jwrablive.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's own HTTP backend, which can't be had. A small in-process server (JDK
 * httpserver) that keeps its data in memory ({@link Db}) and serves every endpoint the app calls at
 * the path HttpUrls gives it ("/api/&lt;name&gt;"), answering in the app's envelope
 * {"result","code","message","data"}. It also stands in for the other hosts the app talks to: the
 * object storage and media server ("/media/&lt;key&gt;"), the H5 pages ("/h5/..."), the push REST
 * API ("/jpush/v3/push") and the install-attribution service ("/openinstall/...").
 * <p>
 * Tests and the start command call {@link #start(int)} and point the app at the returned base URL
 * (HttpUrls.setBaseUrl). The other static methods are the test hooks: what only a person or an
 * outside service could do (read an SMS code, pay an order, publish a new version).
 */
public final class Backend {
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The envelope always carries "data", null included (some callers read the key itself). */
    private static final Gson ENVELOPE = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final SecureRandom RANDOM = new SecureRandom();

    /** One endpoint: returns the envelope's data (or an {@link Out} for any other answer). */
    interface Route {
        Object call(Req r) throws Exception;
    }

    static final Map<String, Route> ROUTES = new HashMap<>();
    /** Routes that answer without a signed-in session (sign-up, sign-in, app configuration). */
    static final Set<String> PUBLIC = new HashSet<>();
    /**
     * List routes whose callers read code 10002 as "no (more) data" (their request classes hand the
     * code on): a page that holds nothing answers 10002. The other lists answer it as success with
     * an empty list, which their callers (or request classes) read as "nothing" themselves.
     */
    static final Set<String> EMPTY_IS_10002 = new HashSet<>(Arrays.asList("smallVideoList", "findPostingSearch",
            "findByCustomerId", "findCustomerActions", "hideList", "dynamicCommentList", "videoCommentList",
            "dynamicReplyList", "dynamicPraiseList", "commentMessageList", "richRank", "rewardList"));
    static final Db db = new Db();

    private static HttpServer server;
    private static String baseUrl;
    private static String ossUrl;

    static {
        AccountRoutes.register();
        SocialRoutes.register();
        TradeRoutes.register();
    }

    private Backend() {
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) and returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        if (ossUrl == null) ossUrl = Media.startHost();
        // HttpUrls reads where the object storage is (see Media.startHost).
        System.setProperty("jwrablive.oss.url", ossUrl);
        if (server != null) return baseUrl;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Backend::handle);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        baseUrl = null;
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** Forgets all data (users, posts, orders, media, pushes...). */
    public static void reset() {
        synchronized (db) {
            db.clear();
            TradeRoutes.seed();
        }
    }

    // ---- test hooks ----

    /** The last verification code issued for a phone number or e-mail address, or null. */
    public static String lastCode(String account) {
        synchronized (db) {
            Map<String, Object> row = db.first("codes", "account", account);
            return row == null ? null : (String) row.get("code");
        }
    }

    /** Marks a recharge order paid, as the payment provider would: the payer's wallet grows. */
    public static boolean markRechargePaid(String cashInId) {
        synchronized (db) {
            return TradeRoutes.payRecharge(cashInId);
        }
    }

    /** Publishes a newer app version; the version check reports it from then on. */
    public static void addVersion(String version, String versionName, String apkUrl, String content) {
        synchronized (db) {
            db.insert("versions", "version", version, "versionName", versionName, "gotoUrl", apkUrl, "appUrl", apkUrl,
                    "url", apkUrl, "content", content, "issueTime", now(), "phoneType", "1");
        }
    }

    /** Publishes a hot patch for an app version. */
    public static void addPatch(String version, String versionKey, String patchUrl, String content) {
        synchronized (db) {
            db.insert("patches", "version", version, "versionKey", versionKey, "patchUrlOut", patchUrl,
                    "patchUrlTl", patchUrl, "content", content, "issueTime", now(), "size", "0");
        }
    }

    /**
     * Adds a configuration row the app only reads (e.g. "banners" {pictureType, picturePath,
     * jumpUrl, pos}, "dictionary" {dictType, item, itemName, value, valueName}, "gifts", "tasks",
     * "shopTemplates" {shopTempId, shopName, shopAddress, businessItems, cityName}).
     */
    public static void addRow(String table, Map<String, Object> row) {
        synchronized (db) {
            db.table(table).add(new LinkedHashMap<>(row));
        }
    }

    /** Sets one field of the rows of a table that match key=value (e.g. a review result). */
    public static void update(String table, String key, String value, String field, Object newValue) {
        synchronized (db) {
            for (Map<String, Object> row : db.where(table, key, value)) row.put(field, newValue);
        }
    }

    /** Rows of a table, newest first (e.g. "pushes", "reports", "feedback", "users"). */
    public static List<Map<String, Object>> rows(String table) {
        synchronized (db) {
            return new ArrayList<>(db.where(table));
        }
    }

    // ---- request and answer ----

    /** One upload in a multipart body. */
    static final class Part {
        String name;
        String fileName;
        byte[] bytes;
    }

    static final class Req {
        String route;
        String method;
        final Map<String, String> p = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        /** The signed-in user (from token and tokenCustomerId), or null. */
        Map<String, Object> me;

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The acting customer: the signed-in user, else the customerId parameter. */
        String uid() {
            if (me != null) return (String) me.get("customerId");
            return s("customerId");
        }

        /** Whether the last page asked for held nothing. */
        boolean empty;

        <T> List<T> page(List<T> rows) {
            int size = i("pageItemCount", i("pageSize", 20));
            List<T> page = Db.page(rows, i("pageIndex", i("page", 1)), size);
            empty = page.isEmpty();
            return page;
        }
    }

    /** Any answer other than plain success with data. */
    static final class Out {
        int status = 200;
        int code;
        String message = "ok";
        Object data;
        String raw;
        String contentType = "application/json; charset=utf-8";
        byte[] bytes;
        Map<String, String> headers = new LinkedHashMap<>();
    }

    static Out fail(int code, String message) {
        Out o = new Out();
        o.code = code;
        o.message = message;
        return o;
    }

    static Out ok(Object data, String message) {
        Out o = new Out();
        o.data = data;
        o.message = message;
        return o;
    }

    /** A body outside the envelope (XML, HTML, a push service reply, a stored file). */
    static Out body(String contentType, byte[] bytes) {
        Out o = new Out();
        o.contentType = contentType;
        o.bytes = bytes;
        return o;
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    static String code6() {
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }

    static String token() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        return sb.toString();
    }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        Out out;
        try {
            out = dispatch(ex);
        } catch (Exception e) {
            out = fail(-1, "server error: " + e);
            out.status = 500;
        }
        byte[] bytes;
        if (out.bytes != null) {
            bytes = out.bytes;
        } else if (out.raw != null) {
            bytes = out.raw.getBytes(UTF8);
        } else {
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("result", out.code == 0);
            env.put("code", out.code);
            env.put("message", out.message);
            env.put("data", out.data);
            bytes = ENVELOPE.toJson(env).getBytes(UTF8);
        }
        ex.getResponseHeaders().set("Content-Type", out.contentType);
        for (Map.Entry<String, String> h : out.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(out.status, head || bytes.length == 0 ? -1 : bytes.length);
        OutputStream os = ex.getResponseBody();
        if (!head) os.write(bytes);
        os.close();
    }

    private static Out dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("/media/")) {
            return Media.handle(ex.getRequestMethod(), URLDecoder.decode(path.substring(7), "UTF-8"), query, body);
        }
        if (path.startsWith("/h5/")) {
            String name = path.substring(4).replace(".html", "");
            String html = "<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                    + name + "</h1></body></html>";
            return body("text/html; charset=utf-8", html.getBytes(UTF8));
        }
        Req r = new Req();
        r.method = ex.getRequestMethod();
        parseForm(query, r.p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(type, body, r);
        } else if (body.length > 0 && (type == null || type.contains("x-www-form-urlencoded"))) {
            parseForm(new String(body, UTF8), r.p);
        }
        if (path.startsWith("/jpush/")) {
            synchronized (db) {
                String id = db.id();
                db.insert("pushes", "msg_id", id, "body", new String(body, UTF8), "time", now());
                return body("application/json", ("{\"sendno\":\"0\",\"msg_id\":\"" + id + "\"}").getBytes(UTF8));
            }
        }
        if (path.startsWith("/openinstall/")) {
            synchronized (db) {
                return TradeRoutes.openInstall(path.substring("/openinstall/".length()), r);
            }
        }
        if (!path.startsWith("/api/")) {
            Out o = fail(-1, "not found: " + path);
            o.status = 404;
            return o;
        }
        r.route = path.substring(5);
        Route route = ROUTES.get(r.route);
        if (route == null) {
            Out o = fail(-1, "no such endpoint: " + r.route);
            o.status = 404;
            return o;
        }
        synchronized (db) {
            Map<String, Object> session = db.first("sessions", "token", r.s("token"));
            if (session != null && r.s("tokenCustomerId").equals(session.get("customerId"))) {
                r.me = db.first("users", "customerId", session.get("customerId"));
            }
            if (r.me == null && !PUBLIC.contains(r.route)) {
                // The app treats a transport error whose message names 555 as a lost session.
                Out o = fail(555, "login expired");
                o.status = 555;
                return o;
            }
            Object result = route.call(r);
            if (r.empty && EMPTY_IS_10002.contains(r.route)) return fail(10002, "no more data");
            return result instanceof Out ? (Out) result : ok(result, "ok");
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    private static void parseMultipart(String type, byte[] body, Req r) throws IOException {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] b = boundary.getBytes(UTF8);
        int pos = indexOf(body, b, 0);
        while (pos >= 0) {
            int start = pos + b.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(UTF8), start);
            int next = indexOf(body, b, headerEnd);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, UTF8);
            int dataEnd = next - 2; // CRLF before the boundary
            byte[] data = new byte[Math.max(0, dataEnd - headerEnd - 4)];
            System.arraycopy(body, headerEnd + 4, data, 0, data.length);
            String name = attr(headers, "name");
            String fileName = attr(headers, "filename");
            if (fileName != null) {
                Part part = new Part();
                part.name = name;
                part.fileName = fileName;
                part.bytes = data;
                r.files.add(part);
            } else if (name != null) {
                r.p.put(name, new String(data, UTF8));
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return headers.substring(s, headers.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
