// Stand-in for the app's own backend (used by tests and the start command): the HTTP server, the
// request and envelope plumbing, accounts (SMS code, token, profile), uploads and the home content.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.*;
import java.util.concurrent.*;

public final class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject seed;
    final HotelApi hotels;
    final OrderApi orders;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();        // by mobile
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();    // mobile -> {code, smsType, expiry millis}
    private final Map<String, Object[]> files = new HashMap<>();    // path -> {content type, bytes}
    private final List<Object> feedback = new ArrayList<>();
    private long nextUserId = 10001;

    interface Route { Object handle(Req r) throws Exception; }

    /** A business failure: answered as an envelope with this code and message. */
    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    static final class User {
        final long userId;
        final String mobile;
        String nickname, gender = "0", birthday, avatar, email;
        final Map<String, Long> favorites = new LinkedHashMap<>(), browsed = new LinkedHashMap<>();
        final Set<String> hiddenStayed = new HashSet<>();
        final List<JsonObject> tours = new ArrayList<>();
        final Map<String, Map<String, Object>> invoices = new HashMap<>();
        User(long userId, String mobile) { this.userId = userId; this.mobile = mobile; }
    }

    private BackendServer(int port) throws IOException {
        String seedPath = System.getProperty("backend.seed", "stubs/backend/seed.json");
        seed = JsonParser.parseString(Files.readString(Path.of(seedPath), StandardCharsets.UTF_8)).getAsJsonObject();
        hotels = new HotelApi(this);
        orders = new OrderApi(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        String u = "api/hotel/user/";
        route(u + "auth/sendCode", this::sendCode);
        route(u + "auth/login", this::login);
        route(u + "auth/logout", r -> { auth(r); tokens.remove(r.token); return null; });
        route(u + "auth/renew", r -> { auth(r); return r.token; });
        route(u + "auth/pushAndGetH5Login", r -> { auth(r);
            return m("flightUrl", s(seed, "flightUrl") + "?ticket=" + hex(16)); });
        route(u + "auth/account/logout", this::removeAccount);
        route(u + "profile/userInfo", r -> profile(auth(r)));
        route(u + "profile/avatar", r -> { auth(r); return seed.get("avatars"); });
        route(u + "profile/update", this::updateProfile);
        route(u + "upload/images", this::upload);
        route(u + "feedback/submit", this::submitFeedback);
        route(u + "version/getLatest", r -> version());
        route("api/hotel/home/cms/webSitting/v1/getCarousel", r -> seed.get("banners"));
        route("api/hotel/home/cms/webArticle/v1/getAllArticle", this::articles);
        hotels.register();
        orders.register();
        JsonObject v = o(seed, "version");
        byte[] apk = new byte[Math.max(4, i(v, "apkSize"))];
        for (int k = 4; k < apk.length; k++) apk[k] = (byte) (k * 37);
        System.arraycopy(new byte[] {'P', 'K', 3, 4}, 0, apk, 0, 4);
        files.put(apkPath(), new Object[] {"application/vnd.android.package-archive", apk});
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The last SMS code sent to this mobile, or null. */
    public synchronized String codeFor(String mobile) {
        String[] c = codes.get(mobile);
        return c == null ? null : c[0];
    }

    /** The feedback received so far, oldest first: each {userId, feedbackType, content, images}. */
    public synchronized List<Object> feedbackReceived() { return new ArrayList<>(feedback); }

    /** Publishes {@code code} as the latest online version code; returns the one it replaces. */
    public synchronized int publishVersion(int code) {
        JsonObject v = o(seed, "version");
        int old = i(v, "onlineVersionCode");
        v.addProperty("onlineVersionCode", code);
        return old;
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("[backend] listening on " + s.baseUrl());
    }

    void route(String path, Route r) { routes.put(path, r); }

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] out;
            int status = 200;
            String type = "application/json; charset=utf-8";
            synchronized (this) {
                Route route = routes.get(path);
                Object[] file = files.get(path);
                if (route == null && file != null) {
                    type = (String) file[0];
                    out = (byte[]) file[1];
                } else {
                    Map<String, Object> env = new LinkedHashMap<>();
                    try {
                        if (route == null) throw new ApiError(404, "接口不存在: " + path);
                        Object data = route.handle(new Req(ex));
                        env.put("code", 200);
                        env.put("message", "success");
                        env.put("data", data);
                    } catch (ApiError e) {
                        if (e.code == 404 && route == null) status = 404;
                        env.put("code", e.code);
                        env.put("message", e.getMessage());
                    } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException | JsonParseException e) {
                        env.put("code", 4001);
                        env.put("message", "参数格式不正确: " + e.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        status = 500;
                        env.put("code", 500);
                        env.put("message", "服务器错误: " + e);
                    }
                    out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
                    // Only the envelope answers are signed; the files served (uploads, the package) are not.
                    ex.getResponseHeaders().set("sign", md5(out));
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
        }
    }

    /** One request: query, form, JSON and multipart fields merged into {@link #p}; file parts apart. */
    static final class Req {
        final String method, token;
        final JsonObject p = new JsonObject();
        final List<Object[]> files = new ArrayList<>();   // {field name, file name, content type, bytes}

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String t = ex.getRequestHeaders().getFirst("HT-Token");
            token = t == null ? "" : t.trim();
            if (ex.getRequestHeaders().containsKey("HT-EncryptKey"))
                throw new ApiError(4000, "请求已加密，本服务无私钥可解，请关闭请求加密");
            form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (ct.toLowerCase().startsWith("multipart/")) {
                multipart(body, ct.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (text.startsWith("{")) {
                JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
            } else if (!text.isEmpty()) {
                form(text);
            }
        }

        private void form(String q) {
            if (q == null) return;
            for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
                add(k.replace("[]", ""), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        private void add(String k, String v) {
            JsonElement old = p.get(k);
            if (old == null) { p.addProperty(k, v); return; }
            JsonArray a = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
            if (!old.isJsonArray()) a.add(old);
            a.add(v);
            p.add(k, a);
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2;
                int next = indexOf(body, delim, start);
                int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || split < 0 || split > next) break;
                String head = new String(body, start, split - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, split + 4, Math.max(split + 4, next - 2));
                String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=\"")) {
                    String type = head.matches("(?is).*content-type:\\s*([^\\r\\n]+).*")
                            ? head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim() : "application/octet-stream";
                    files.add(new Object[] {name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), type, content});
                } else {
                    add(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        /** First present, non-null value among the keys (aliases), as text. */
        String s(String... keys) {
            for (String k : keys) {
                String v = BackendServer.s(p, k);
                if (v != null) return v;
            }
            return null;
        }

        String text(String... keys) { String v = s(keys); return v == null ? "" : v.trim(); }

        Double d(String... keys) {
            String v = s(keys);
            if (v == null || v.isBlank() || v.equals("null")) return null;
            try { return Double.valueOf(v.trim()); } catch (NumberFormatException e) { throw new ApiError(4001, "参数格式不正确: " + keys[0]); }
        }

        int i(int def, String... keys) { Double v = d(keys); return v == null ? def : v.intValue(); }

        int pageNo() { return Math.max(1, i(1, "pageIndex", "page", "pageNo", "pageNum")); }

        int pageSize(int def) { return Math.max(1, i(def, "pageSize", "size")); }

        Integer iOrNull(String... keys) { Double v = d(keys); return v == null ? null : v.intValue(); }

        JsonObject o(String... keys) {
            for (String k : keys) if (p.get(k) != null && p.get(k).isJsonObject()) return p.getAsJsonObject(k);
            return null;
        }

        /** An array field; a comma-separated text value counts as an array too. */
        JsonArray a(String... keys) {
            for (String k : keys) {
                JsonElement e = p.get(k);
                if (e == null || e.isJsonNull()) continue;
                if (e.isJsonArray()) return e.getAsJsonArray();
                JsonArray a = new JsonArray();
                for (String v : e.getAsString().split(",")) if (!v.isBlank()) a.add(v.trim());
                return a;
            }
            return new JsonArray();
        }
    }

    User auth(Req r) {
        User u = tokens.get(r.token);
        if (u == null) throw new ApiError(401, "登录已失效，请重新登录");
        return u;
    }

    User optionalUser(Req r) { return tokens.get(r.token); }

    private static String mobile(Req r) {
        String m = r.text("mobile");
        if (!m.matches("1\\d{10}")) throw new ApiError(4001, "请输入正确的手机号");
        return m;
    }

    private Object sendCode(Req r) {
        String mobile = mobile(r), type = r.text("smsType").isEmpty() ? "LOGIN" : r.text("smsType");
        if (!type.equals("LOGIN") && !type.equals("LOGOUT")) throw new ApiError(4001, "不支持的短信类型");
        if (type.equals("LOGOUT") && !auth(r).mobile.equals(mobile)) throw new ApiError(4001, "手机号与当前账号不一致");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(mobile, new String[] {code, type, String.valueOf(System.currentTimeMillis() + 5 * 60_000)});
        System.out.println("[backend] SMS " + type + " code for " + mobile + ": " + code);
        return null;
    }

    private void checkCode(String mobile, String type, String code) {
        String[] c = codes.get(mobile);
        if (code.isEmpty()) throw new ApiError(4001, "请输入验证码");
        if (c == null || !c[1].equals(type) || Long.parseLong(c[2]) < System.currentTimeMillis())
            throw new ApiError(4003, "验证码已失效，请重新获取");
        if (!c[0].equals(code)) throw new ApiError(4002, "验证码错误");
        codes.remove(mobile);
    }

    private Object login(Req r) {
        String mobile = mobile(r);
        checkCode(mobile, "LOGIN", r.text("smsCode", "code"));
        User u = users.computeIfAbsent(mobile, this::newUser);
        String token = hex(16);
        tokens.put(token, u);
        return m("token", token);
    }

    private User newUser(String mobile) {
        User u = new User(nextUserId++, mobile);
        u.nickname = "旅客" + mobile.substring(7);
        u.avatar = seed.getAsJsonArray("avatars").get(0).getAsString();
        for (JsonObject t : objs(seed.getAsJsonArray("tourOrders")))
            if (mobile.equals(s(t, "mobile"))) u.tours.add(t.deepCopy());
        orders.seedOrders(u);
        return u;
    }

    private Object removeAccount(Req r) {
        User u = auth(r);
        checkCode(u.mobile, "LOGOUT", r.text("smsCode", "code"));
        users.remove(u.mobile);
        tokens.values().removeIf(x -> x == u);
        orders.dropUser(u);
        return null;
    }

    private static Object profile(User u) {
        return m("userId", u.userId, "nickname", u.nickname, "gender", u.gender, "birthday", u.birthday,
                "avatar", u.avatar, "mobile", u.mobile, "email", u.email);
    }

    /** Changes only the fields sent with a value; null or empty means unchanged. */
    private Object updateProfile(Req r) {
        User u = auth(r);
        String nick = r.text("nickname"), gender = r.text("gender"), birthday = r.text("birthday");
        String avatar = r.text("avatar", "avatarUrl"), email = r.text("email");
        if (nick.length() > 20) throw new ApiError(4001, "昵称不能超过20个字");
        if (!gender.isEmpty() && !gender.matches("[012]")) throw new ApiError(4001, "性别不正确");
        if (!birthday.isEmpty() && date(birthday).isAfter(LocalDate.now())) throw new ApiError(4001, "生日不能晚于今天");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(4001, "邮箱格式不正确");
        if (!nick.isEmpty()) u.nickname = nick;
        if (!gender.isEmpty()) u.gender = gender;
        if (!birthday.isEmpty()) u.birthday = birthday;
        if (!avatar.isEmpty()) u.avatar = avatar;
        if (!email.isEmpty()) u.email = email;
        return profile(u);
    }

    /** Keeps each uploaded file and answers the URL it is served at, one per file. */
    private Object upload(Req r) {
        if (r.files.isEmpty()) throw new ApiError(4001, "请选择要上传的图片");
        List<String> urls = new ArrayList<>();
        for (Object[] f : r.files) {
            String name = String.valueOf(f[1]).replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "files/" + hex(8) + "/" + (name.isEmpty() ? "image" : name);
            files.put(path, new Object[] {f[2], f[3]});
            urls.add(baseUrl() + path);
        }
        return urls;
    }

    private Object submitFeedback(Req r) {
        User u = optionalUser(r);
        int type = r.i(0, "feedbackType");
        if (objs(seed.getAsJsonArray("feedbackTypes")).stream().noneMatch(t -> i(t, "type") == type)) throw new ApiError(4001, "请选择反馈类型");
        String content = r.text("content");
        if (content.isEmpty() || content.length() > 500) throw new ApiError(4001, "请填写1-500字的反馈内容");
        feedback.add(m("userId", u == null ? null : u.userId, "feedbackType", type, "content", content, "images", r.a("images")));
        return null;
    }

    private String apkPath() { return "download/app-" + s(o(seed, "version"), "versionName") + ".apk"; }

    private Object version() {
        JsonObject v = o(seed, "version");
        String url = baseUrl() + apkPath();
        return m("onlineVersionCode", i(v, "onlineVersionCode"), "versionName", s(v, "versionName"),
                "downloadUrl", url, "httpUrl", url, "updateDesc", s(v, "updateDesc"), "updateWay", i(v, "updateWay"));
    }

    private Object articles(Req r) {
        int page = r.pageNo(), size = r.pageSize(10);
        List<JsonObject> all = objs(seed.getAsJsonArray("articles"));
        return m("current", page, "size", size, "total", all.size(), "records", page(all, page, size));
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) map.put((String) kv[k], kv[k + 1]);
        return map;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) { String v = s(o, k); return v == null ? 0 : Double.parseDouble(v); }

    static int i(JsonObject o, String k) { return (int) d(o, k); }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? p.getAsDouble() > 0 : !p.getAsString().isEmpty();
    }

    static JsonObject o(JsonObject o, String k) {
        return o != null && o.get(k) != null && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null;
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) list.add(e.getAsJsonObject());
        return list;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? Collections.emptyList() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.trim().length() > 10 ? text.trim().substring(0, 10) : text.trim());
        } catch (DateTimeParseException | NullPointerException e) {
            throw new ApiError(4001, "日期格式不正确: " + text);
        }
    }

    static String money(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int k = Math.max(0, from); k <= data.length - pat.length; k++) {
            for (int j = 0; j < pat.length; j++) if (data[k + j] != pat[j]) continue outer;
            return k;
        }
        return -1;
    }
}
