/*
 * Backend stand-in (stubs/server): a small working replacement for the app's own server, which
 * can't be had. The JDK's HTTP server plus gson, in-memory state, listening on 127.0.0.1 only.
 * JSON API under /<version>/ (Config.SERVERURL = "http://127.0.0.1:<port>/3.4/"; the widget uses
 * /2.1/), every answer in the app's envelope {"result":1,"message":...}, {"result":2,"message":
 * "<text>"} for a refused request and HTTP 401 for a missing or unknown bearer token where a login
 * is needed. Also serves the WebView pages as plain HTML (/<version>/public/...) and a Qiniu-style
 * form upload (POST /qn/up, on a port of its own: uploadPort()) whose stored images come back from
 * GET /qn/<key>, the two calls of WeChat's open API that its sign-in makes (GET /sns/...) and
 * the hot-patch host (GET /app_fix_patch_<version code>.apatch).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class MqStubServer {

    /** One endpoint: answers with the envelope's message, or throws Fail. */
    public interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    /** A refused request: result 2 (or 3, 0) with a text message, or an HTTP status such as 401. */
    public static class Fail extends RuntimeException {
        final int result;
        final int status;

        Fail(int result, String message) {
            this(result, 200, message);
        }

        Fail(int result, int status, String message) {
            super(message);
            this.result = result;
            this.status = status;
        }
    }

    /** The parsed request handed to a handler. */
    public static class Req {
        String method;
        final Map<String, String> path = new HashMap<String, String>();
        Map<String, String> query = new HashMap<String, String>();
        JsonObject body = new JsonObject();
        Accounts.User me;
        /** The bearer token sent, "" for none (a visitor sends "bearer " with nothing after it). */
        String token = "";
        /** Extra top-level members of the answer besides result and message. */
        final JsonObject extra = new JsonObject();

        String p(String name) {
            return path.get(name);
        }

        String q(String name) {
            return query.get(name);
        }

        /** A text value the app encodes before its UrlBuilder encodes the query again: decoded once more. */
        String text(String name) {
            try {
                return query.get(name) == null ? null : URLDecoder.decode(query.get(name), "UTF-8");
            } catch (Exception e) {
                return query.get(name);
            }
        }

        int qi(String name, int def) {
            String v = query.get(name);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long ql(String name) {
            String v = query.get(name);
            try {
                return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String b(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The logged-in user; without a valid token the request ends with HTTP 401. */
        Accounts.User user() {
            if (me == null) {
                throw new Fail(0, 401, "Unauthorized");
            }
            return me;
        }

        /** The logged-in user, or for a request without a token a user with nothing; an unknown token ends with HTTP 401. */
        Accounts.User reader() {
            return me == null && token.isEmpty() ? new Accounts.User() : user();
        }
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }
    }

    private final int port;
    private HttpServer http;
    private java.net.ServerSocket upload;
    private final int uploadPort;
    private java.util.concurrent.ExecutorService pool;
    private final List<Route> routes = new ArrayList<Route>();
    private final Map<String, String> pages = new LinkedHashMap<String, String>();
    final Map<String, byte[]> images = new HashMap<String, byte[]>();
    final Map<String, Long> uploadTokens = new HashMap<String, Long>();
    private final Map<String, String> wxTokens = new HashMap<String, String>();
    /** Hot-patch files by the app's version code. */
    private final Map<String, byte[]> patches = new HashMap<String, byte[]>();

    final Accounts accounts;
    final Records records;
    final Community community;
    final Points points;

    public MqStubServer(int port) {
        this.port = port != 0 ? port : freePort();
        this.uploadPort = port != 0 ? port + 1 : 0;
        accounts = new Accounts(this);
        records = new Records(this);
        community = new Community(this);
        points = new Points(this);
        on("GET", "qn/token", r -> {
            // The upload token follows Qiniu's form "<ak>:<sign>:<base64 policy>"; the SDK reads
            // scope and deadline from the policy and this server only accepts tokens it issued.
            long deadline = System.currentTimeMillis() / 1000 + 3600;
            String policy = Base64.getUrlEncoder().encodeToString(
                    obj("scope", "garbera", "deadline", deadline).toString().getBytes(StandardCharsets.UTF_8));
            String token = "stub:" + newToken().substring(0, 27) + ":" + policy;
            uploadTokens.put(token, deadline);
            return obj("token", token, "domain", "http://127.0.0.1:" + this.port + "/qn");
        });
        page("public/webview/tips/:id", "健康小贴士", r -> {
            JsonObject tip = community.tips.get(r.p("id"));
            return tip == null ? "没有找到这篇文章" : str(tip, "title") + "<p>" + str(tip, "summary");
        });
        page("public/webview/missions/:id", "任务介绍", r -> {
            JsonObject m = points.mission(r.p("id"));
            return m == null ? "没有找到这个任务" : str(m, "title") + "<p>" + str(m, "description");
        });
        page("public/webview/missions/:code/tasks/:task", "今日任务", r -> {
            JsonObject t = points.task(points.mission(r.p("code")), r.p("task"));
            return t == null ? "没有找到这个任务" : str(t, "todo");
        });
        page("public/webview/score/rule", "积分规则", r -> "每日签到、发帖、回复与分享都可以获得积分，积分可在积分商城兑换或抽奖。");
        page("public/webview/score/detail", "积分任务", r -> r.q("name") + "：每次 " + r.q("score") + " 积分。" + (r.q("mark") == null ? "" : r.q("mark")));
        page("public/webview/help/title", "帮助", r -> "记录饮食、运动与体重，设定目标，和大家一起减重。");
        page("public/share/products/:id", "商品", r -> {
            JsonObject a = points.activities.get(r.p("id"));
            return a == null ? "没有找到这件商品" : str(a, "name") + "<p>" + str(a, "desc");
        });
    }

    public int port() {
        return port;
    }

    private static int freePort() {
        try (java.net.ServerSocket probe = new java.net.ServerSocket(0)) {
            return probe.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain one-colour picture stored like an upload, for the seeded groups, tips and prizes. */
    String picture(String key, int rgb) {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        images.put(key, out.toByteArray());
        return "http://127.0.0.1:" + port + "/qn/" + key;
    }

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        pool = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "mq-stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        upload = new java.net.ServerSocket(uploadPort, 50, java.net.InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::uploadLoop, "mq-stub-upload");
        t.setDaemon(true);
        t.start();
    }

    /**
     * The port of the form upload (Config.QINIU_UPHOST = "http://127.0.0.1:<it>/qn/up"): the one
     * after a port given to the constructor, else a free one.
     */
    public int uploadPort() {
        return upload.getLocalPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
            pool.shutdownNow();
            try {
                upload.close();
            } catch (IOException e) {
                // closed already
            }
        }
    }

    /** The code the last "verify", "phone/bind/verify" or "forget" sent to an account, as a text message would. */
    public String lastCode(String account) {
        synchronized (this) {
            return accounts.codes.get(account);
        }
    }

    /** Publishes a release (as the developers would): older apps get force (1 or 2) and content from checkVersion. */
    public synchronized void publishRelease(String version, int force, String content) {
        points.release = obj("version", version, "force", force, "content", content);
    }

    /** Publishes a hot patch for an app version code (as the developers would). */
    public synchronized void publishPatch(int versionCode, byte[] file) {
        patches.put(String.valueOf(versionCode), file);
    }

    /**
     * Posts a notice as an operator would: kind "system", "customNotice" or "systemToOnes"; to every user when userId is
     * null. A "customNotice" points at the newest topic, which the app shows and opens with it.
     */
    public synchronized void postNotice(String kind, String userId, String content) {
        JsonObject topic = null;
        for (JsonObject t : community.topics.values()) {
            topic = t;
        }
        for (Accounts.User u : userId == null ? accounts.users.values() : java.util.Collections.singleton(accounts.need(userId))) {
            accounts.operatorNotice(u, kind, content, kind.equals("customNotice") && topic != null ? community.topic(topic, null) : null);
        }
    }

    /**
     * Answers the user's latest feedback as a developer would; the answer waits for the app's
     * feedback push. Gives the feedback's text, or null when the user sent none.
     */
    public synchronized String answerFeedback(String userId, String answer) {
        return accounts.answer(userId, answer);
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(data)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        MqStubServer s = new MqStubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        s.start();
        System.out.println("Backend stand-in on http://127.0.0.1:" + s.port() + "/3.4/, uploads on http://127.0.0.1:"
                + s.uploadPort() + "/qn/up");
    }

    void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private interface PageBody {
        String html(Req r);
    }

    private void page(String pattern, final String title, final PageBody body) {
        on("PAGE", pattern, r -> new JsonPrimitive("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + title + "</title></head><body><h3>" + title + "</h3><div>" + body.html(r) + "</div></body></html>"));
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            // The lucky wheel's page is a bundled file (origin "null") that calls the API: allow it.
            ex.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
            if (ex.getRequestMethod().equals("OPTIONS")) {
                ex.getResponseHeaders().set("Access-Control-Allow-Headers", "Authorization, Content-Type");
                ex.getResponseHeaders().set("Access-Control-Allow-Methods", "GET, POST");
                send(ex, 204, "text/plain", new byte[0], null);
                return;
            }
            String rawPath = ex.getRequestURI().getRawPath();
            List<String> segs = new ArrayList<String>();
            for (String s : rawPath.split("/")) {
                if (!s.isEmpty()) {
                    segs.add(URLDecoder.decode(s, "UTF-8"));
                }
            }
            byte[] in = readAll(ex.getRequestBody());
            if (segs.size() >= 1 && segs.get(0).equals("qn")) {
                qiniu(ex, segs, in);
                return;
            }
            if (segs.size() >= 2 && segs.get(0).equals("sns")) {
                wechat(ex, segs, parseQuery(ex.getRequestURI().getRawQuery()));
                return;
            }
            if (segs.size() == 1 && segs.get(0).startsWith("app_fix_patch_")) {
                // The patch host (outside the envelope): "?stat" answers the md5 of the version's
                // patch, any other query downloads it.
                byte[] patch;
                synchronized (this) {
                    patch = patches.get(segs.get(0).replaceAll("\\D", ""));
                }
                if ("stat".equals(ex.getRequestURI().getRawQuery())) {
                    send(ex, 200, "application/json", (patch == null ? "{\"error\":\"no patch\"}"
                            : obj("hash", md5(patch)).toString()).getBytes(StandardCharsets.UTF_8), null);
                } else if (patch == null) {
                    send(ex, 404, "text/plain", "no patch".getBytes(StandardCharsets.UTF_8), null);
                } else {
                    send(ex, 200, "application/octet-stream", patch, null);
                }
                return;
            } else if (!segs.isEmpty() && segs.get(0).matches("\\d+\\.\\d+")) {
                segs.remove(0);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.query = parseQuery(ex.getRequestURI().getRawQuery());
            String text = new String(in, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                r.body = new JsonParser().parse(text).getAsJsonObject();
            }
            boolean isPage = !segs.isEmpty() && segs.get(0).equals("public");
            Route route = find(isPage ? "PAGE" : r.method, segs, r);
            if (route == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            JsonObject out = new JsonObject();
            int status = 200;
            synchronized (this) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth != null && auth.toLowerCase().startsWith("bearer ")) {
                    r.token = auth.substring(7).trim();
                    r.me = accounts.byToken.get(r.token);
                }
                try {
                    JsonElement message = route.handler.handle(r);
                    if (isPage) {
                        send(ex, 200, "text/html; charset=utf-8", message.getAsString().getBytes(StandardCharsets.UTF_8), null);
                        return;
                    }
                    out.addProperty("result", 1);
                    out.add("message", message == null ? JsonNull.INSTANCE : message);
                    for (Map.Entry<String, JsonElement> e : r.extra.entrySet()) {
                        out.add(e.getKey(), e.getValue());
                    }
                } catch (Fail f) {
                    status = f.status;
                    out.addProperty("result", f.result);
                    out.addProperty("message", f.getMessage());
                }
            }
            send(ex, status, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8), null);
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject out = obj("result", 0, "message", "服务器错误：" + e);
            send(ex, 500, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
        }
    }

    private Route find(String method, List<String> segs, Req r) {
        for (Route route : routes) {
            if (!route.method.equals(method) || route.parts.length != segs.size()) {
                continue;
            }
            Map<String, String> vars = new HashMap<String, String>();
            boolean ok = true;
            for (int i = 0; i < segs.size() && ok; i++) {
                String part = route.parts[i];
                if (part.startsWith(":")) {
                    vars.put(part.substring(1), segs.get(i));
                } else {
                    ok = part.equals(segs.get(i));
                }
            }
            if (ok) {
                r.path.putAll(vars);
                return route;
            }
        }
        return null;
    }

    /** Qiniu-style form upload (token, key, file) and the download of what was stored. */
    private void qiniu(HttpExchange ex, List<String> segs, byte[] in) throws IOException {
        Map<String, String> head = new HashMap<String, String>();
        head.put("X-Reqid", Long.toHexString(System.nanoTime()));
        if (ex.getRequestMethod().equals("GET") && segs.size() == 2) {
            byte[] data;
            synchronized (this) {
                data = images.get(segs.get(1));
            }
            if (data == null) {
                send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8), null);
            } else {
                send(ex, 200, segs.get(1).endsWith(".gif") ? "image/gif" : segs.get(1).endsWith(".png") ? "image/png" : "image/jpeg", data, null);
            }
            return;
        }
        Object[] out = ex.getRequestMethod().equals("POST") ? store(ex.getRequestHeaders().getFirst("Content-Type"), in)
                : new Object[]{400, "{\"error\":\"bad request\"}"};
        send(ex, (Integer) out[0], "application/json", ((String) out[1]).getBytes(StandardCharsets.UTF_8), head);
    }

    /** A form upload (token, key, file): HTTP status and the JSON answer. */
    private Object[] store(String type, byte[] in) throws IOException {
        if (type == null || !type.contains("boundary=")) {
            return new Object[]{400, "{\"error\":\"bad request\"}"};
        }
        Map<String, byte[]> parts = multipart(in, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        byte[] file = parts.get("file");
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : null;
        synchronized (this) {
            Long deadline = uploadTokens.get(token);
            if (deadline == null || deadline < System.currentTimeMillis() / 1000) {
                return new Object[]{401, "{\"error\":\"bad token\"}"};
            }
            if (file == null) {
                return new Object[]{400, "{\"error\":\"file is empty\"}"};
            }
            if (key == null) {
                key = newId();
            }
            images.put(key, file);
        }
        int w = 0;
        int h = 0;
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(file));
        if (img != null) {
            w = img.getWidth();
            h = img.getHeight();
        }
        return new Object[]{200, obj("key", key, "hash", Integer.toHexString(java.util.Arrays.hashCode(file)), "w", w, "h", h).toString()};
    }

    /**
     * The form upload on its own plain socket: Qiniu's SDK takes an answer as its server's only
     * with a header spelt exactly "X-Reqid", which the JDK's server rewrites as "X-reqid".
     */
    private void uploadLoop() {
        while (upload != null && !upload.isClosed()) {
            try (java.net.Socket c = upload.accept()) {
                InputStream in = new java.io.BufferedInputStream(c.getInputStream());
                Map<String, String> head = new HashMap<String, String>();
                String line = readLine(in);
                for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                    int colon = h.indexOf(':');
                    head.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
                }
                byte[] body = new byte[head.containsKey("content-length") ? Integer.parseInt(head.get("content-length")) : 0];
                for (int n = 0; n < body.length; ) {
                    int r = in.read(body, n, body.length - n);
                    if (r < 0) {
                        break;
                    }
                    n += r;
                }
                Object[] out = line.startsWith("POST ") ? store(head.get("content-type"), body) : new Object[]{400, "{\"error\":\"bad request\"}"};
                byte[] data = ((String) out[1]).getBytes(StandardCharsets.UTF_8);
                OutputStream os = c.getOutputStream();
                os.write(("HTTP/1.1 " + out[0] + " " + (out[0].equals(200) ? "OK" : "Error") + "\r\nX-Reqid: " + Long.toHexString(System.nanoTime())
                        + "\r\nContent-Type: application/json\r\nContent-Length: " + data.length + "\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.ISO_8859_1));
                os.write(data);
                os.flush();
            } catch (Exception e) {
                if (upload != null && !upload.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                sb.append((char) b);
            }
        }
        return sb.toString();
    }

    /**
     * WeChat's open API as the WeChat sign-in uses it (outside the envelope): an auth code that
     * the WeChat stand-in handed out gets an access token, and the token the account behind it.
     */
    private void wechat(HttpExchange ex, List<String> segs, Map<String, String> q) throws IOException {
        JsonObject out;
        synchronized (this) {
            String code = q.get("code");
            if (segs.size() == 3 && segs.get(2).equals("access_token") && code != null && !code.isEmpty()) {
                String token = newToken();
                wxTokens.put(token, code);
                out = obj("access_token", token, "expires_in", 7200, "openid", "o" + code);
            } else if (segs.get(1).equals("userinfo") && wxTokens.containsKey(q.get("access_token"))) {
                code = wxTokens.get(q.get("access_token"));
                out = obj("openid", "o" + code, "unionid", "u" + code, "nickname", "微信" + code,
                        "headimgurl", "http://127.0.0.1:" + port + "/qn/wx" + code);
            } else {
                out = obj("errcode", 40029, "errmsg", "invalid code");
            }
        }
        send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8), null);
    }

    private static Map<String, byte[]> multipart(byte[] in, String boundary) {
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(in, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(in, sep, start);
            if (next < 0 || start >= in.length) {
                break;
            }
            int headEnd = indexOf(in, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String headers = new String(in, start, headEnd - start, StandardCharsets.UTF_8);
                int n = headers.indexOf("name=\"");
                if (n >= 0) {
                    String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                    byte[] value = new byte[Math.max(0, next - 2 - (headEnd + 4))];
                    System.arraycopy(in, headEnd + 4, value, 0, value.length);
                    parts.put(name, value);
                }
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data, Map<String, String> head) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (head != null) {
            for (Map.Entry<String, String> e : head.entrySet()) {
                ex.getResponseHeaders().set(e.getKey(), e.getValue());
            }
        }
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        OutputStream os = ex.getResponseBody();
        os.write(data);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    // ---- helpers shared by the parts ----

    private static final SecureRandom RANDOM = new SecureRandom();
    private static int counter = RANDOM.nextInt(0xffffff);

    /** A Mongo-style id of 24 hex characters: seconds, then a random and a counter part. */
    static synchronized String newId() {
        counter = (counter + 1) & 0xffffff;
        return String.format("%08x%010x%06x", System.currentTimeMillis() / 1000, RANDOM.nextLong() & 0xffffffffffL, counter);
    }

    /** A bearer token of 128 hex characters. */
    static String newToken() {
        byte[] b = new byte[64];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static String iso(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(ms);
    }

    /** Milliseconds of an object's created_at (ISO text or a number). */
    static long ms(JsonObject o) {
        return msOf(o, "created_at");
    }

    static long msOf(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            return e.getAsLong();
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return f.parse(e.getAsString()).getTime();
        } catch (ParseException ex) {
            return 0;
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(json(x));
            }
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        try {
            return e == null || e.isJsonNull() ? 0 : (int) Double.parseDouble(e.getAsString().replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** Newest first by created_at. */
    static final Comparator<JsonObject> NEWEST = (a, b) -> Long.compare(ms(b), ms(a));

    /**
     * One page of items already in display order: offset+size, or the time cursors the app sends
     * (lastTime = continue after that item, beginTime/firstTime = the ones before it).
     * ascending tells whether the order runs from old to new.
     */
    static List<JsonObject> page(List<JsonObject> items, Req r, boolean ascending) {
        List<JsonObject> sel = new ArrayList<JsonObject>();
        long last = r.ql("lastTime");
        long first = Math.max(r.ql("beginTime"), r.ql("firstTime"));
        for (JsonObject o : items) {
            long t = ms(o);
            if (last > 0 && (ascending ? t <= last : t >= last)) {
                continue;
            }
            if (first > 0 && (ascending ? t >= first : t <= first)) {
                continue;
            }
            sel.add(o);
        }
        int size = r.qi("size", 20);
        int offset = last > 0 || first > 0 ? 0 : r.qi("offset", 0);
        if (first > 0 && last == 0) {
            // The newer side: the ones right next to the cursor.
            offset = Math.max(0, ascending ? sel.size() - size : 0);
        }
        return Accounts.slice(sel, offset, size);
    }
}
