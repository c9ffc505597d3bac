// Stand-in for the app's server (which cannot be had here): answers BaseApi's paths on a loopback port, state in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {

    /** One handler per path under /api/; gets the decoded form fields, returns the whole answer. */
    interface Handler {
        JsonObject handle(Map<String, String> form);
    }

    /** A registered user, kept in memory. */
    public static class User {
        int userId;
        public String tel, password, name, img, token, openid, mobileId;
        int brickAge, status, unreadNum;

        JsonObject toJson(boolean withToken) {
            JsonObject o = new JsonObject();
            o.addProperty("user_id", userId);
            if (withToken && token != null) o.addProperty("token", token);
            o.addProperty("tel", tel);
            o.addProperty("name", name);
            o.addProperty("img", img);
            o.addProperty("brick_age", brickAge);
            o.addProperty("status", status);
            o.addProperty("unread_num", unreadNum);
            return o;
        }
    }

    private static final String CAPTCHA_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ23456789";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Map<String, Handler> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Set<String> captchas = new HashSet<>();          // issued picture captchas, upper case
    private final Map<String, String> outbox = new HashMap<>();    // tel + "/" + type -> latest SMS code sent
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> byTel = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();     // "/uploads/x.png" -> bytes
    Mine mine;                                                     // the user's area, whose brand evaluations Brick shows too
    private String lastCaptcha;
    private HttpServer server;
    private ExecutorService pool;

    public Backend() {
        routes.put("echo", f -> reply(200, "ok", GSON.toJsonTree(f))); // the form it got (InternetInterface)
        routes.put("code", this::code);
        routes.put("verify", this::verify);
        routes.put("register", this::register);
        routes.put("login", this::login);
        routes.put("password_back", this::passwordBack);
        routes.put("bind_tel", this::bindTel);
        routes.put("single_file_upload", this::singleFileUpload);
        new Collage(this);
        new Forum(this);
        new Ads(this);
        mine = new Mine(this);
        new Home(this);
        new Brick(this); // last: it records the searches of the search paths put before it
        servePictures(catalogue());
    }

    // ---- lifecycle -------------------------------------------------------------------------

    public static Backend start(int port) {
        Backend b = new Backend();
        try {
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        b.pool = Executors.newFixedThreadPool(4);
        b.server.setExecutor(b.pool);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public int port() { return server.getAddress().getPort(); }

    public String apiBase() { return "http://127.0.0.1:" + port() + "/api/"; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(b.apiBase());
        Thread.currentThread().join();
    }

    // ---- helpers for tests and later paths ---------------------------------------------------

    /** The picture captcha issued last (what a person reads off the screen), or null. */
    public synchronized String lastCaptcha() { return lastCaptcha; }

    /** The latest SMS code sent to tel for that verify type (1 register, 3 reset, 4 bind, 5 change), or null. */
    public synchronized String lastSms(String tel, String type) { return outbox.get(tel + "/" + type); }

    public synchronized void putFile(String path, byte[] bytes) {
        files.put(path.startsWith("/") ? path : "/" + path, bytes.clone());
    }

    /** A file served at that path (an upload: "/uploads/" + its name), or null. */
    synchronized byte[] file(String path) { return files.get(path); }

    public synchronized User userByToken(String token) { return token == null ? null : byToken.get(token); }

    private static JsonObject catalogue;

    /** Data only the server's operators create (brands, cities, themes ...), from catalogue.json. */
    static synchronized JsonObject catalogue() {
        if (catalogue == null) {
            try (java.io.Reader in = new java.io.InputStreamReader(
                    Backend.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
                catalogue = GSON.fromJson(in, JsonObject.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return catalogue;
    }

    /** A picture the catalogue names, from pictures/. */
    static byte[] picture(String name) {
        try (java.io.InputStream in = Backend.class.getResourceAsStream("pictures/" + name)) {
            if (in == null) throw new IllegalStateException("catalogue.json: no picture pictures/" + name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Serves each picture that the catalogue names (a text ending in .png) under /uploads/. */
    private void servePictures(JsonElement e) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(this::servePictures);
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(field -> servePictures(field.getValue()));
        if (e.isJsonPrimitive() && e.getAsString().endsWith(".png")) putFile("/uploads/" + e.getAsString(), picture(e.getAsString()));
    }

    /** A catalogue list's rows. */
    static List<JsonObject> rows(String key) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : catalogue().getAsJsonArray(key)) rows.add(e.getAsJsonObject());
        return rows;
    }

    /** The row of a catalogue list whose idKey field is id (trimmed), or null. */
    static JsonObject byId(String key, String idKey, String id) {
        for (JsonObject o : rows(key)) if (o.get(idKey).getAsString().equals(id == null ? null : id.trim())) return o;
        return null;
    }

    static JsonObject reply(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", code == 200);
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject fail(int code, String message) { return reply(code, message, null); }

    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    /** The whole number s holds (spaces around it aside), else otherwise (also for null). */
    static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** A time as the app shows it, "yyyy-MM-dd HH:mm" in the host's zone. */
    static String time(long millis) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis)); }

    static String now() { return time(System.currentTimeMillis()); }

    private String randomText(String alphabet, int n) {
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    /** Null if the SMS code matches the latest one of that type sent to tel, else the error answer. */
    private JsonObject checkSms(String tel, String type, String code) {
        String sent = outbox.get(tel + "/" + type);
        return sent != null && sent.equals(code == null ? null : code.trim()) ? null : fail(400, "短信验证码错误");
    }

    // ---- paths -------------------------------------------------------------------------------

    private JsonObject code(Map<String, String> f) {
        String c = randomText(CAPTCHA_CHARS, 4);
        captchas.add(c);
        lastCaptcha = c;
        JsonObject data = new JsonObject();
        data.addProperty("code", c);
        return reply(200, "获取成功", data);
    }

    private JsonObject verify(Map<String, String> f) {
        String tel = f.get("tel"), type = f.getOrDefault("type", "").trim(), code = f.get("code");
        if (blank(tel)) return fail(400, "请输入手机号");
        if (code == null || !captchas.contains(code.trim().toUpperCase())) return fail(400, "图形验证码错误");
        if (type.equals("1") && byTel.containsKey(tel)) return fail(400, "该手机号已注册");
        if (type.matches("[35]") && !byTel.containsKey(tel)) return fail(400, "该手机号未注册");
        captchas.remove(code.trim().toUpperCase());
        String sms = String.format("%06d", random.nextInt(1_000_000));
        outbox.put(tel + "/" + type, sms);
        System.out.println("backend: SMS to " + tel + " (type " + type + "): " + sms);
        return fail(200, "验证码已发送");
    }

    private JsonObject register(Map<String, String> f) {
        String tel = f.get("tel"), password = f.get("password");
        if (blank(tel)) return fail(400, "请输入手机号");
        JsonObject bad = checkSms(tel, "1", f.get("code"));
        if (bad != null) return bad;
        if (byTel.containsKey(tel)) return fail(400, "该手机号已注册");
        if (blank(password)) return fail(400, "请输入密码");
        User u = newUser(tel);
        u.password = password;
        outbox.remove(tel + "/1");
        return reply(200, "注册成功", u.toJson(false));
    }

    private User newUser(String tel) {
        User u = new User();
        u.userId = users.size() + 1;
        u.tel = tel;
        u.name = "用户" + tel.substring(Math.max(0, tel.length() - 4));
        users.add(u);
        byTel.put(tel, u);
        return u;
    }

    /** A phone for a WeChat user: the phone's account (made if new) takes the openid and logs in. */
    private JsonObject bindTel(Map<String, String> f) {
        String tel = f.get("tel"), openid = f.get("openid");
        if (blank(tel)) return fail(400, "请输入手机号");
        if (blank(openid)) return fail(400, "缺少微信授权");
        JsonObject bad = checkSms(tel, "4", f.get("code"));
        if (bad != null) return bad;
        User u = byTel.containsKey(tel) ? byTel.get(tel) : newUser(tel);
        u.openid = openid;
        outbox.remove(tel + "/4");
        return logIn(u, f.get("mobile_id"));
    }

    private JsonObject login(Map<String, String> f) {
        User u;
        if (blank(f.get("tel")) && !blank(f.get("openid"))) {
            u = null;
            for (User x : users) if (f.get("openid").equals(x.openid)) u = x;
            if (u == null) return fail(201, "请绑定手机号");
        } else {
            u = byTel.get(f.get("tel"));
            if (u == null || u.password == null || !u.password.equals(f.get("password"))) return fail(401, "账号或密码错误");
        }
        return logIn(u, f.get("mobile_id"));
    }

    private JsonObject logIn(User u, String mobileId) {
        if (u.token != null) byToken.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.mobileId = mobileId;
        byToken.put(u.token, u);
        return reply(200, "登录成功", u.toJson(true));
    }

    private JsonObject passwordBack(Map<String, String> f) {
        String tel = f.get("tel"), password = f.get("password");
        if (blank(tel)) return fail(400, "请输入手机号");
        User u = byTel.get(tel);
        if (u == null) return fail(400, "该手机号未注册");
        JsonObject bad = checkSms(tel, "5".equals(f.get("type")) ? "5" : "3", f.get("code")); // 5: a logged-in change
        if (bad != null) return bad;
        if (blank(password)) return fail(400, "请输入密码");
        u.password = password;
        outbox.remove(tel + "/" + ("5".equals(f.get("type")) ? "5" : "3"));
        return reply(200, "密码修改成功", u.toJson(false));
    }

    // ---- HTTP plumbing -----------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                String name = path.substring("/api/".length()).replaceAll("/+$", "");
                Handler h = routes.get(name);
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                JsonObject answer;
                synchronized (this) {
                    Map<String, String> form = type != null && type.startsWith("multipart/form-data")
                            ? parseMultipart(body, type.substring(type.indexOf("boundary=") + 9))
                            : parseForm(new String(body, StandardCharsets.UTF_8));
                    answer = h == null ? fail(404, "接口不存在") : h.handle(form);
                }
                send(ex, h == null ? 404 : 200, "application/json; charset=utf-8",
                        GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] file = file(path);
            if (file == null || !ex.getRequestMethod().equals("GET")) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, 200, type == null ? "application/octet-stream" : type, file);
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    /** Text parts become fields; a file part is kept under /uploads/ and its field holds the name. */
    private Map<String, String> parseMultipart(byte[] body, String boundary) {
        Map<String, String> form = new LinkedHashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=\"")) {
                String file = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                form.put(name, storeUpload(value, file.contains(".") ? file.substring(file.lastIndexOf('.')) : ".jpg"));
            } else {
                form.put(name, new String(value, StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Keeps an uploaded file; its name is what the app puts after …/uploads/. */
    String storeUpload(byte[] bytes, String extension) {
        String name = "u" + (files.size() + 1) + "_" + randomText("abcdefghijkmnpqrstuvwxyz23456789", 6) + extension;
        files.put("/uploads/" + name, bytes);
        return name;
    }

    /** One picture, as a multipart file or as Base64 text; answers the stored name. */
    private JsonObject singleFileUpload(Map<String, String> f) {
        String images = f.get("images");
        if (blank(images)) return fail(400, "请选择图片");
        if (!files.containsKey("/uploads/" + images)) {
            images = storeUpload(java.util.Base64.getMimeDecoder().decode(images.substring(images.indexOf(',') + 1)), ".jpg");
        }
        return reply(200, "上传成功", new com.google.gson.JsonPrimitive(images));
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }
}
