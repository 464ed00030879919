// Stand-in for the app's backend: JDK HttpServer + Gson, state in memory, loaded from pigeon-data.json.
package pigeonserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class PigeonServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, byte[]> oss = new HashMap<>();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port);
        System.out.println("PigeonServer listening on http://127.0.0.1:" + port);
    }

    public static PigeonServer start(int port) {
        try {
            return new PigeonServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    private PigeonServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(PigeonServer.class.getResourceAsStream("/pigeon-data.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        }
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    // ---------------------------------------------------------------- transport

    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final class Req {
        final JsonObject body, param;
        final String token;
        JsonObject user;

        Req(JsonObject body, String token) {
            this.body = body;
            this.token = token;
            param = body.has("param") && body.get("param").isJsonObject() ? body.getAsJsonObject("param") : new JsonObject();
        }

        JsonObject me() {
            if (user == null && token != null && !token.isEmpty()) user = first("users", u -> token.equals(s(u, "token")));
            if (user == null) throw new ApiError("401", "请先登录");
            return user;
        }

        String uid() {
            return s(me(), "id");
        }

        String str(String k) {
            return s(param, k).trim();
        }

        String need(String k, String label) {
            String v = str(k);
            if (v.isEmpty()) throw new ApiError("400", "缺少" + label);
            return v;
        }

        int pag(String k, int def) {
            JsonElement pg = body.get("pagination");
            if (pg == null || !pg.isJsonObject()) return def;
            String v = s(pg.getAsJsonObject(), k);
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        }
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + getPort() : host);
            String[] seg = path.replaceAll("/+", "/").replaceAll("^/|/$", "").split("/");
            if (path.startsWith("/oss/")) {
                if ("PUT".equals(ex.getRequestMethod())) {
                    oss.put(path, readAll(ex.getRequestBody()));
                    send(ex, 200, "text/plain", new byte[0]);
                } else if (oss.containsKey(path)) {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", oss.get(path));
                } else {
                    send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            if (path.startsWith("/page/")) {
                String html = s(db.getAsJsonObject("pages"), seg[seg.length - 1]);
                send(ex, html.isEmpty() ? 404 : 200, "text/html; charset=utf-8", html.replace("~/", base + "/").getBytes(StandardCharsets.UTF_8));
                return;
            }
            String key = seg.length >= 2 ? seg[seg.length - 2] + "/" + seg[seg.length - 1] : path;
            JsonObject env = new JsonObject();
            try {
                Function<Req, Object> h = routes.get(key);
                if (h == null) throw new ApiError("404", "接口不存在");
                String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
                JsonElement body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                Object data = h.apply(new Req(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), ex.getRequestHeaders().getFirst("token")));
                env.addProperty("code", "200");
                env.addProperty("msg", "成功");
                if (data != null) env.add("data", GSON.toJsonTree(data));
            } catch (ApiError e) {
                env.addProperty("code", e.code);
                env.addProperty("msg", e.getMessage());
            } catch (JsonParseException | IllegalStateException | NumberFormatException | ClassCastException | UnsupportedOperationException e) {
                env.addProperty("code", "400");
                env.addProperty("msg", "请求参数格式错误");
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).replace("~/", base + "/").getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", "{\"code\":\"500\",\"msg\":\"服务器繁忙，请稍后再试\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // A plain square PNG in a colour derived from the name, so every picture URL loads.
    private static byte[] png(String name) throws IOException {
        int w = 160, h = 160, c = name.hashCode();
        byte[] rgb = {(byte) (0x50 + (c & 0x7f)), (byte) (0x50 + ((c >> 8) & 0x7f)), (byte) (0x50 + ((c >> 16) & 0x7f))};
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream dz = new DeflaterOutputStream(z)) {
            for (int y = 0; y < h; y++) {
                dz.write(0);
                for (int x = 0; x < w; x++) dz.write(rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------- helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    static ApiError err(String code, String msg) {
        return new ApiError(code, msg);
    }

    static boolean has(String text, String keyword) {
        return text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    static List<String> split(String ids) {
        List<String> out = new ArrayList<>();
        for (String x : ids.split("[,;|\\s]+")) if (!x.isEmpty()) out.add(x);
        return out;
    }

    private static SimpleDateFormat fmt() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f;
    }

    static String now() {
        return fmt().format(new Date());
    }

    static long time(String t) {
        try {
            return fmt().parse(t).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    // great-circle distance in metres
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lon2 - lon1) * r / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
    }

    JsonArray rows(String table) {
        return db.getAsJsonArray(table);
    }

    List<JsonObject> all(String table, Predicate<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows(table)) if (f.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject first(String table, Predicate<JsonObject> f) {
        List<JsonObject> l = all(table, f);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject byId(String table, String id, String what) {
        JsonObject o = first(table, x -> s(x, "id").equals(id));
        if (o == null) throw err("404", what + "不存在");
        return o;
    }

    JsonObject mine(String table, String id, Req r, String what) {
        String uid = r.uid();
        JsonObject o = first(table, x -> s(x, "id").equals(id) && s(x, "userId").equals(uid));
        if (o == null) throw err("404", what + "不存在");
        return o;
    }

    void remove(String table, JsonObject o) {
        JsonArray a = rows(table);
        for (int i = 0; i < a.size(); i++) if (a.get(i) == o) a.remove(i--);
    }

    int nextId(String table) {
        int max = 0;
        for (JsonElement e : rows(table)) max = Math.max(max, (int) d(e.getAsJsonObject(), "id"));
        return max + 1;
    }

    JsonObject page(Req r, List<JsonObject> items, Function<JsonObject, JsonElement> view) {
        int rows = Math.max(1, r.pag("rows", 10)), page = Math.max(1, r.pag("page", 1));
        int from = Math.min(items.size(), (page - 1) * rows), to = Math.min(items.size(), from + rows);
        JsonArray list = new JsonArray();
        for (JsonObject o : items.subList(from, to)) list.add(view.apply(o));
        return obj("list", list, "total", items.size());
    }

    String dict(String code) {
        return s(db.getAsJsonObject("dict"), code);
    }

    // ---------------------------------------------------------------- domain

    JsonObject userView(JsonObject u) {
        String id = s(u, "id");
        int unread = all("notices", n -> s(n, "userId").equals(id) && !n.get("read").getAsBoolean()).size();
        return obj("id", id, "token", s(u, "token"), "phone", s(u, "phone"), "nikename", s(u, "nikename"),
                "imgurl", s(u, "imgurl"), "msgNum", unread);
    }

    static void checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) throw err("400", "请输入正确的手机号");
    }

    // "1" free to bind, "2" bound by another user (unbind fee), "3" already bound by this user
    static String scanState(JsonObject dev, String uid) {
        String owner = s(dev, "userId");
        return owner.isEmpty() ? "1" : owner.equals(uid) ? "3" : "2";
    }

    JsonObject addressFields(Req r, JsonObject a) {
        a.addProperty("consignee", r.need("consignee", "收货人"));
        String tel = r.need("telephone", "手机号");
        checkPhone(tel);
        a.addProperty("telephone", tel);
        a.addProperty("addressProvince", r.need("addressProvince", "所在地区"));
        a.addProperty("addressCity", r.str("addressCity"));
        a.addProperty("addressCounty", r.str("addressCounty"));
        a.addProperty("address", r.need("address", "详细地址"));
        String uid = r.uid();
        boolean def = "1".equals(r.str("isdefault")) || all("addresses", x -> s(x, "userId").equals(uid) && x != a).isEmpty();
        if (def) for (JsonObject x : all("addresses", x -> s(x, "userId").equals(uid))) x.addProperty("isdefault", "0");
        a.addProperty("isdefault", def ? "1" : "0");
        return a;
    }

    JsonObject orderRow(JsonObject o) {
        JsonObject g = o.getAsJsonArray("goods").get(0).getAsJsonObject();
        int count = 0;
        for (JsonElement e : o.getAsJsonArray("goods")) count += e.getAsJsonObject().get("num").getAsInt();
        return obj("id", o.get("id"), "state", s(o, "state"), "createdate", s(o, "createdate"), "picture", s(g, "picture"),
                "productName", s(g, "productName"), "sellPrice", g.get("sellPrice"), "num", g.get("num"),
                "productNum", count, "contractAmount", o.get("contractAmount"));
    }

    JsonObject orderDetail(JsonObject o) {
        JsonObject v = pick(o, "id", "state", "consignee", "telephone", "remargs", "freight", "contractAmount", "paymentMethod");
        v.addProperty("address", s(o, "addressProvince") + s(o, "addressCity") + s(o, "addressCounty") + s(o, "address"));
        for (String k : new String[]{"createdate", "cancellationDate", "paymentDate", "deliveryDate", "receivingDate"}) v.addProperty(k, s(o, k));
        JsonArray list = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods")) list.add(pick(e.getAsJsonObject(), "productId", "picture", "productName", "sellPrice", "num"));
        v.add("list", list);
        return v;
    }

    // what a payment is for: a waiting order of the user, or a device bound by someone else (unbind fee)
    String[] payTarget(Req r) {
        String id = r.need("orderId", "订单号"), uid = r.uid();
        JsonObject o = first("orders", x -> s(x, "id").equals(id) && s(x, "userId").equals(uid));
        if (o != null) {
            if (!"1".equals(s(o, "state"))) throw err("400", "该订单当前状态不能支付");
            return new String[]{"O" + id, String.format(Locale.ROOT, "%.2f", d(o, "contractAmount")), "商城订单" + id};
        }
        JsonObject dev = first("devices", x -> s(x, "id").equals(id));
        if (dev == null) throw err("404", "订单不存在");
        if (!"2".equals(scanState(dev, uid))) throw err("400", "该设备无需支付解绑费用");
        return new String[]{"E" + id, String.format(Locale.ROOT, "%.2f", Double.parseDouble(dict("EQPRICE"))), "设备解绑" + id};
    }

    static JsonArray points(JsonArray gps) {
        JsonArray out = new JsonArray();
        for (JsonElement e : gps) out.add(obj("lat", e.getAsJsonArray().get(0), "lon", e.getAsJsonArray().get(1)));
        return out;
    }

    static double flown(JsonArray gps) {
        double m = 0;
        for (int i = 1; i < gps.size(); i++) {
            JsonArray a = gps.get(i - 1).getAsJsonArray(), b = gps.get(i).getAsJsonArray();
            m += metres(a.get(0).getAsDouble(), a.get(1).getAsDouble(), b.get(0).getAsDouble(), b.get(1).getAsDouble());
        }
        return m;
    }

    // training flight records with flown distance (km) and homing speed (m/min)
    List<JsonObject> flightRecords(JsonObject f) {
        double straight = metres(d(f, "startLat"), d(f, "startLon"), d(f, "endLat"), d(f, "endLon"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : f.getAsJsonArray("records")) {
            JsonObject rec = e.getAsJsonObject();
            double min = (time(s(rec, "endTime")) - time(s(f, "createdate"))) / 60000.0;
            boolean back = !s(rec, "endTime").isEmpty() && min > 0;
            double speed = back ? straight / min : 0;
            double ratio = flown(rec.getAsJsonArray("gps")) / straight;
            out.add(obj("eqId", s(rec, "eqId"), "footRing", s(rec, "footRing"), "distance", round2(flown(rec.getAsJsonArray("gps")) / 1000),
                    "avgDistance", String.format(Locale.ROOT, "%.2f", speed), "endTime", back ? s(rec, "endTime") : "未归巢",
                    "speed", speed, "ratio", back ? ratio : Double.MAX_VALUE, "back", back));
        }
        return out;
    }

    // race records ranked: arrived pigeons by speed, then the others by distance flown
    List<JsonObject> ranked(JsonObject m) {
        double sched = d(m, "schedule");
        long start = time(s(m, "startTime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("pigeons")) {
            JsonObject p = e.getAsJsonObject();
            double dist = Math.min(d(p, "distance"), sched);
            boolean arrived = dist >= sched && !s(p, "endTime").isEmpty();
            double min = (time(arrived ? s(p, "endTime") : s(p, "newestTime")) - start) / 60000.0;
            boolean ended = "4".equals(s(m, "state")) || arrived || "4".equals(s(p, "state"));
            out.add(obj("eqId", s(p, "eqId"), "footRing", s(p, "footRing"), "masterName", s(p, "masterName"),
                    "distance", round2(dist), "schedule", sched, "progress", round2(dist / sched * 100),
                    "speed", round2(min > 0 ? dist / min : 0), "newestLat", p.get("newestLat"), "newestLon", p.get("newestLon"),
                    "endTime", arrived ? s(p, "endTime") : "", "arrived", arrived, "state", ended ? "4" : "1"));
        }
        out.sort(Comparator.comparing((JsonObject x) -> !x.get("arrived").getAsBoolean())
                .thenComparing(x -> -d(x, x.get("arrived").getAsBoolean() ? "speed" : "distance")));
        return out;
    }

    // ---------------------------------------------------------------- routes

    private void route(String key, Function<Req, Object> h) {
        routes.put(key, h);
    }

    private void routes() {
        // ----- start-up, home, login
        route("dictApi/getDictList", r -> {
            Set<String> want = new HashSet<>();
            JsonElement rt = r.param.get("requestType");
            if (rt != null && rt.isJsonArray()) for (JsonElement e : rt.getAsJsonArray()) want.add(e.getAsString());
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("dict").entrySet()) {
                if (want.isEmpty() || want.contains(e.getKey())) out.add(obj("code", e.getKey(), "val", e.getValue().getAsString()));
            }
            return out;
        });
        route("dictApi/getAreaList", r -> db.get("areas"));
        route("homeApi/getRotationChartList", r -> {
            JsonArray banners = new JsonArray();
            for (JsonObject b : all("banners", b -> true)) banners.add(pick(b, "image", "type", "productId", "url", "text"));
            JsonObject home = db.getAsJsonObject("home");
            return obj("proImg", s(home, "proImg"), "zhiBoImg", s(home, "zhiBoImg"), "rotationChart", banners);
        });
        route("loginApi/login", r -> {
            String phone = r.need("phone", "手机号"), code = r.need("code", "验证码");
            checkPhone(phone);
            if (!code.matches("\\d{4,6}")) throw err("400", "验证码错误");
            JsonObject u = first("users", x -> phone.equals(s(x, "phone")));
            if (u == null) {
                u = obj("id", String.valueOf(nextId("users")), "phone", phone, "nikename", "鸽友" + phone.substring(7), "imgurl", "",
                        "loftAddrss", "", "lat", "", "lon", "");
                rows("users").add(u);
            }
            if (s(u, "token").isEmpty()) u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            return userView(u);
        });
        route("loginApi/bindingPhone", r -> {
            JsonObject me = r.me();
            String phone = r.need("phone", "手机号"), code = r.need("code", "验证码");
            checkPhone(phone);
            if (!code.matches("\\d{4,6}")) throw err("400", "验证码错误");
            if (first("users", x -> phone.equals(s(x, "phone")) && x != me) != null) throw err("400", "该手机号已被其他账号绑定");
            me.addProperty("phone", phone);
            return null;
        });

        // ----- mine: profile, loft, feedback, notices
        route("myApi/myData", r -> userView(r.me()));
        route("myApi/uploadMyData", r -> {
            JsonObject me = r.me();
            String nick = r.str("nickname"), img = r.str("imgurl");
            if (nick.isEmpty() && img.isEmpty()) throw err("400", "缺少昵称或头像");
            if (!nick.isEmpty()) me.addProperty("nikename", nick);
            if (!img.isEmpty()) me.addProperty("imgurl", img);
            return null;
        });
        route("myApi/myDovecote", r -> pick(r.me(), "loftAddrss", "lat", "lon"));
        route("myApi/updateDovecote", r -> {
            JsonObject me = r.me();
            String lat = r.need("lat", "纬度"), lon = r.need("lon", "经度"), addr = r.need("loftAddrss", "鸽舍地址");
            Double.parseDouble(lat);
            Double.parseDouble(lon);
            me.addProperty("lat", lat);
            me.addProperty("lon", lon);
            me.addProperty("loftAddrss", addr);
            return null;
        });
        route("myApi/addSysProposal", r -> {
            rows("proposals").add(obj("id", String.valueOf(nextId("proposals")), "userId", r.uid(), "content", r.need("content", "建议内容"), "createdate", now()));
            return null;
        });
        route("myApi/geMessageList", r -> {
            String uid = r.uid();
            List<JsonObject> list = all("notices", n -> s(n, "userId").equals(uid));
            list.sort(Comparator.comparing((JsonObject n) -> s(n, "createdate")).reversed());
            return page(r, list, n -> {
                n.addProperty("read", true);
                return pick(n, "id", "memo", "createdate");
            });
        });
        route("myApi/removeMessage", r -> {
            remove("notices", mine("notices", r.need("id", "消息编号"), r, "消息"));
            return null;
        });
        route("myApi/removeMessageAll", r -> {
            String uid = r.uid();
            for (JsonObject n : all("notices", n -> s(n, "userId").equals(uid))) remove("notices", n);
            return null;
        });

        // ----- addresses
        route("myApi/getUserAddressList", r -> {
            String uid = r.uid();
            List<JsonObject> list = all("addresses", a -> s(a, "userId").equals(uid));
            list.sort(Comparator.comparing((JsonObject a) -> !"1".equals(s(a, "isdefault"))));
            JsonArray out = new JsonArray();
            for (JsonObject a : list) out.add(pick(a, "id", "consignee", "telephone", "address", "addressProvince", "addressCity", "addressCounty", "isdefault"));
            return out;
        });
        route("myApi/addAddress", r -> {
            JsonObject a = obj("id", String.valueOf(nextId("addresses")), "userId", r.uid());
            addressFields(r, a);
            rows("addresses").add(a);
            return null;
        });
        route("myApi/updateAddress", r -> {
            addressFields(r, mine("addresses", r.need("id", "地址编号"), r, "地址"));
            return null;
        });
        route("myApi/deleteAddress", r -> {
            remove("addresses", mine("addresses", r.need("id", "地址编号"), r, "地址"));
            return null;
        });

        // ----- shop and cart
        route("proApi/getProductList", r -> page(r, all("products", p -> "1".equals(s(p, "state")) && has(s(p, "productName"), r.str("keyword"))),
                p -> pick(p, "id", "picture", "productName", "sellPrice", "originalPrice")));
        route("proApi/getProductDetails", r -> pick(byId("products", r.need("productId", "商品编号"), "商品"),
                "id", "images", "picture", "productName", "sellPrice", "originalPrice", "freight", "fullDecrement", "details", "state"));
        route("proApi/addToCart", r -> {
            String uid = r.uid(), pid = r.need("productId", "商品编号");
            int num = r.str("num").isEmpty() ? 1 : (int) Double.parseDouble(r.str("num"));
            if (num < 1) throw err("400", "购买数量至少为1");
            if (!"1".equals(s(byId("products", pid, "商品"), "state"))) throw err("400", "该商品已下架");
            JsonObject row = first("carts", c -> s(c, "userId").equals(uid) && s(c, "productId").equals(pid));
            if (row == null) rows("carts").add(obj("id", String.valueOf(nextId("carts")), "userId", uid, "productId", pid, "num", num));
            else row.addProperty("num", row.get("num").getAsInt() + num);
            return null;
        });
        route("proApi/myCart", r -> {
            String uid = r.uid();
            JsonArray out = new JsonArray();
            for (JsonObject c : all("carts", c -> s(c, "userId").equals(uid))) {
                JsonObject p = first("products", x -> s(x, "id").equals(s(c, "productId")));
                JsonObject v = pick(c, "id", "productId", "num");
                if (p != null) v = obj("id", s(c, "id"), "productId", s(c, "productId"), "productName", s(p, "productName"),
                        "picture", s(p, "picture"), "sellPrice", p.get("sellPrice"), "num", c.get("num"));
                v.addProperty("state", p != null && "1".equals(s(p, "state")) ? "1" : "2");
                out.add(v);
            }
            return out;
        });
        route("proApi/numJiaJIan", r -> {
            JsonObject c = mine("carts", r.need("id", "购物车编号"), r, "购物车商品");
            int num = (int) Double.parseDouble(r.need("num", "数量"));
            if (num < 1) throw err("400", "不能再减少了哦~");
            c.addProperty("num", num);
            return null;
        });
        route("proApi/batchRemove", r -> {
            String uid = r.uid();
            List<String> ids = split(r.need("ids", "购物车编号"));
            List<JsonObject> rows = all("carts", c -> s(c, "userId").equals(uid) && ids.contains(s(c, "id")));
            if (rows.isEmpty()) throw err("404", "购物车商品不存在");
            for (JsonObject c : rows) remove("carts", c);
            return null;
        });

        // ----- orders
        route("orderApi/addOrder", r -> {
            String uid = r.uid();
            JsonObject addr = r.param.has("addr") && r.param.get("addr").isJsonObject() ? r.param.getAsJsonObject("addr") : new JsonObject();
            if (s(addr, "consignee").isEmpty() || s(addr, "telephone").isEmpty() || s(addr, "address").isEmpty()) throw err("400", "请选择收货地址");
            JsonArray items = r.param.has("orders") && r.param.get("orders").isJsonArray() ? r.param.getAsJsonArray("orders") : new JsonArray();
            if (items.size() == 0) throw err("400", "请选择商品");
            JsonArray goods = new JsonArray();
            double sum = 0;
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                JsonObject p = byId("products", s(it, "productId"), "商品");
                if (!"1".equals(s(p, "state"))) throw err("400", s(p, "productName") + "已下架");
                int num = (int) d(it, "num");
                if (num < 1) throw err("400", "购买数量至少为1");
                sum += d(p, "sellPrice") * num;
                goods.add(obj("productId", s(p, "id"), "productName", s(p, "productName"), "picture", s(p, "picture"), "sellPrice", p.get("sellPrice"), "num", num));
            }
            double full = Double.parseDouble(dict("FULLDECREMENT"));
            double freight = full != 0 && sum >= full ? 0 : Double.parseDouble(dict("FREIGHT"));
            int id = nextId("orders");
            rows("orders").add(obj("id", id, "userId", uid, "state", "1", "createdate", now(), "consignee", s(addr, "consignee"),
                    "telephone", s(addr, "telephone"), "addressProvince", s(addr, "addressProvince"), "addressCity", s(addr, "addressCity"),
                    "addressCounty", s(addr, "addressCounty"), "address", s(addr, "address"), "remargs", r.str("remargs"), "goods", goods,
                    "freight", freight, "contractAmount", round2(sum + freight)));
            for (JsonElement g : goods) {
                String pid = s(g.getAsJsonObject(), "productId");
                for (JsonObject c : all("carts", c -> s(c, "userId").equals(uid) && s(c, "productId").equals(pid))) remove("carts", c);
            }
            return obj("orderid", String.valueOf(id));
        });
        route("orderApi/getUserOrderList", r -> {
            String uid = r.uid(), state = r.str("state");
            List<JsonObject> mineAll = all("orders", o -> s(o, "userId").equals(uid));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : mineAll) if (state.isEmpty() || state.equals(s(o, "state"))) list.add(o);
            list.sort(Comparator.comparing((JsonObject o) -> -d(o, "id")));
            JsonObject res = page(r, list, this::orderRow);
            for (int i = 1; i <= 3; i++) {
                String st = String.valueOf(i);
                res.addProperty("num" + i, mineAll.stream().filter(o -> st.equals(s(o, "state"))).count());
            }
            return res;
        });
        route("orderApi/getUserOrderDetails", r -> orderDetail(mine("orders", r.need("id", "订单编号"), r, "订单")));
        route("orderApi/cancelOrder", r -> {
            JsonObject o = mine("orders", r.need("id", "订单编号"), r, "订单");
            if (!"1".equals(s(o, "state"))) throw err("400", "该订单当前状态不能取消");
            o.addProperty("state", "0");
            o.addProperty("cancellationDate", now());
            return null;
        });
        route("orderApi/confirmReceipt", r -> {
            JsonObject o = mine("orders", r.need("id", "订单编号"), r, "订单");
            if (!"3".equals(s(o, "state"))) throw err("400", "该订单当前状态不能确认收货");
            o.addProperty("state", "9");
            o.addProperty("receivingDate", now());
            if (o.has("logistics")) o.getAsJsonObject("logistics").getAsJsonArray("list").add(obj("time", now(), "context", "您的快件已签收，感谢使用"));
            return null;
        });
        route("orderApi/getLogistics", r -> {
            JsonObject o = mine("orders", r.need("orderId", "订单编号"), r, "订单");
            String st = s(o, "state");
            if (!o.has("logistics") || !("3".equals(st) || "4".equals(st) || "9".equals(st))) throw err("404", "暂无物流信息");
            JsonObject l = o.getAsJsonObject("logistics");
            List<JsonObject> trace = new ArrayList<>();
            for (JsonElement e : l.getAsJsonArray("list")) trace.add(pick(e.getAsJsonObject(), "time", "context"));
            trace.sort(Comparator.comparing((JsonObject x) -> s(x, "time")).reversed());
            return obj("company", s(l, "company"), "number", s(l, "number"), "state", "9".equals(st) ? "已签收" : "运输中", "list", trace);
        });

        // ----- payment (nothing here marks anything paid)
        route("payApi/aliOrderParam", r -> {
            String[] t = payTarget(r);
            JsonObject pay = db.getAsJsonObject("pay");
            String biz = GSON.toJson(obj("out_trade_no", t[0], "total_amount", t[1], "subject", t[2], "product_code", "QUICK_MSECURITY_PAY"));
            try {
                // The order string carries neither sign_type nor sign, both of which Alipay
                // requires in an app payment order string, so the Alipay SDK gets unsigned
                // parameters from this stub.
                return "app_id=" + s(pay, "aliAppId") + "&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                        + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + URLEncoder.encode(now(), "UTF-8") + "&version=1.0";
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        route("payApi/appwxorderadd", r -> {
            String[] t = payTarget(r);
            r.need("tradetype", "交易类型");
            JsonObject pay = db.getAsJsonObject("pay");
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            // Here prepayid is made up locally from the pay target and timestamp, and sign is the
            // fixed text "unsigned", whereas WeChat Pay issues the prepay id from its own order
            // call and checks a merchant-key signature over these fields.
            JsonObject param = obj("appid", s(pay, "wxAppId"), "partnerid", s(pay, "wxPartnerId"), "prepayid", "wx" + t[0] + ts, "noncestr", nonce,
                    "timestamp", ts, "packageStr", "Sign=WXPay", "sign", "unsigned");
            return obj("param", param);
        });

        // ----- devices
        route("eqApi/getEqList", r -> {
            String uid = r.uid();
            return page(r, all("devices", x -> s(x, "userId").equals(uid)), x -> pick(x, "id", "footRing", "state", "bat"));
        });
        route("eqApi/verificationEq", r -> obj("state", scanState(byId("devices", r.need("id", "设备编号"), "设备"), r.uid())));
        route("eqApi/addEq", r -> {
            String uid = r.uid(), ring = r.need("footRing", "足环编号");
            JsonObject dev = byId("devices", r.need("id", "设备编号"), "设备");
            if (ring.length() < 3 || ring.length() > 20) throw err("400", "请输入3-20位足环编号");
            if (!"1".equals(scanState(dev, uid))) throw err("400", "该设备已绑定");
            dev.addProperty("userId", uid);
            dev.addProperty("footRing", ring);
            return null;
        });
        route("eqApi/updateEq", r -> {
            JsonObject dev = mine("devices", r.need("id", "设备编号"), r, "设备");
            String ring = r.need("footRing", "足环号码");
            if (ring.length() < 3 || ring.length() > 20) throw err("400", "请输入3-20位足环编号");
            dev.addProperty("footRing", ring);
            return null;
        });
        route("eqApi/removeEq", r -> {
            JsonObject dev = mine("devices", r.need("id", "设备编号"), r, "设备");
            dev.addProperty("userId", "");
            dev.addProperty("footRing", "");
            return null;
        });
        route("eqApi/getEqGPS", r -> {
            JsonObject me = r.me();
            String uid = s(me, "id"), date = r.str("date");
            List<String> ids = split(r.need("ids", "设备编号"));
            JsonObject fly = first("xunfei", f -> s(f, "userId").equals(uid) && s(f, "createdate").equals(date));
            JsonArray list = new JsonArray();
            for (String id : ids) {
                JsonObject rec = null;
                if (fly != null) for (JsonElement e : fly.getAsJsonArray("records")) if (s(e.getAsJsonObject(), "eqId").equals(id)) rec = e.getAsJsonObject();
                JsonObject dev = first("devices", x -> s(x, "id").equals(id));
                if (rec == null && (dev == null || !s(dev, "userId").equals(uid))) throw err("404", "设备" + id + "不存在");
                JsonArray gps = (rec != null ? rec : dev).getAsJsonArray("gps");
                if (gps.size() == 0) throw err("404", "暂无设备位置");
                JsonArray last = gps.get(gps.size() - 1).getAsJsonArray();
                list.add(obj("eqId", id, "footRing", s(rec != null ? rec : dev, "footRing"), "lat", last.get(0), "lon", last.get(1),
                        "state", dev != null ? s(dev, "state") : "4", "gpsList", points(gps)));
            }
            JsonObject firstPt = list.get(0).getAsJsonObject().getAsJsonArray("gpsList").get(0).getAsJsonObject();
            JsonObject res = obj("list", list);
            if (fly != null) {
                for (String k : new String[]{"startLat", "startLon", "endLat", "endLon"}) res.add(k, fly.get(k));
            } else {
                JsonObject lastPt = list.get(0).getAsJsonObject();
                boolean loft = !s(me, "lat").isEmpty();
                res.addProperty("startLat", d(firstPt, "lat"));
                res.addProperty("startLon", d(firstPt, "lon"));
                res.addProperty("endLat", loft ? d(me, "lat") : d(lastPt, "lat"));
                res.addProperty("endLon", loft ? d(me, "lon") : d(lastPt, "lon"));
            }
            return res;
        });

        // ----- training flights
        route("eqApi/getXunFeiList", r -> {
            String uid = r.uid(), kw = r.str("keyword");
            List<JsonObject> list = all("xunfei", f -> s(f, "userId").equals(uid)
                    && (has(s(f, "startAddress"), kw) || has(s(f, "endAddress"), kw) || has(s(f, "createdate"), kw)));
            list.sort(Comparator.comparing((JsonObject f) -> s(f, "createdate")).reversed());
            return page(r, list, f -> pick(f, "id", "createdate", "startAddress", "endAddress"));
        });
        route("eqApi/removeXunFei", r -> {
            remove("xunfei", mine("xunfei", r.need("id", "训放编号"), r, "训放记录"));
            return null;
        });
        route("eqApi/getXunFeiDetails", r -> {
            JsonObject f = mine("xunfei", r.need("id", "训放编号"), r, "训放记录");
            List<JsonObject> recs = flightRecords(f);
            double speedSum = 0;
            int back = 0;
            JsonObject fastest = null, best = null;
            for (JsonObject x : recs) {
                if (!x.get("back").getAsBoolean()) continue;
                back++;
                speedSum += d(x, "speed");
                if (fastest == null || d(x, "speed") > d(fastest, "speed")) fastest = x;
                if (best == null || d(x, "ratio") < d(best, "ratio")) best = x;
            }
            JsonObject xf = pick(f, "humidity", "windDirection", "windPower", "weather", "createdate", "startAddress", "endAddress");
            xf.addProperty("distance", round2(metres(d(f, "startLat"), d(f, "startLon"), d(f, "endLat"), d(f, "endLon")) / 1000));
            xf.addProperty("total", recs.size());
            xf.addProperty("backNum", back);
            xf.addProperty("avgDistance", round2(back > 0 ? speedSum / back : 0));
            xf.addProperty("zuikuai", fastest == null ? "" : s(fastest, "footRing"));
            xf.addProperty("zuiyou", best == null ? "" : s(best, "footRing"));
            JsonObject res = page(r, recs, x -> pick(x, "eqId", "footRing", "distance", "avgDistance", "endTime"));
            res.add("xunfei", xf);
            return res;
        });

        // ----- races
        route("matchApi/getMatchList", r -> page(r, all("matches", m -> has(s(m, "matchName"), r.str("keyword"))),
                m -> pick(m, "id", "matchName", "state", "startTime", "endAddress")));
        route("matchApi/getMatchRecord", r -> {
            JsonObject m = byId("matches", r.need("id", "比赛编号"), "比赛");
            String state = r.str("state");
            List<JsonObject> recs = ranked(m);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : recs) if (state.isEmpty() || state.equals(s(x, "state"))) list.add(x);
            JsonObject res = page(r, list, x -> x);
            JsonObject match = pick(m, "id", "matchName", "endAddress", "startTime", "schedule", "state", "startLat", "startLon");
            match.addProperty("num", recs.size());
            return obj("match", match, "record", res.get("list"), "total", res.get("total"));
        });
        route("matchApi/selectMatchRecord", r -> {
            JsonObject m = byId("matches", r.need("id", "比赛编号"), "比赛");
            String kw = r.str("keyword");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : ranked(m)) if (has(s(x, "footRing"), kw) || has(s(x, "eqId"), kw)) list.add(x);
            return page(r, list, x -> x);
        });

        // ----- team binding
        route("matchApi/getTeam", r -> {
            r.me();
            JsonArray out = new JsonArray();
            for (JsonObject x : all("teams", x -> true)) out.add(pick(x, "id", "teamName"));
            return out;
        });
        route("matchApi/getTeamEqList", r -> {
            r.me();
            String team = s(byId("teams", r.need("teamId", "团队编号"), "团队"), "id");
            return page(r, all("devices", x -> s(x, "teamId").equals(team)),
                    x -> obj("eqId", s(x, "id"), "footRing", s(x, "teamFootRing"), "masterName", s(x, "masterName")));
        });
        route("matchApi/verificationEq", r -> {
            r.me();
            byId("teams", r.need("teamId", "团队编号"), "团队");
            JsonObject dev = byId("devices", r.need("id", "设备编号"), "设备");
            return obj("state", s(dev, "teamId").isEmpty() ? "1" : "3");
        });
        route("matchApi/selectFootRing", r -> {
            r.me();
            String kw = r.str("keyword");
            return page(r, all("rings", x -> has(s(x, "footRing"), kw)), x -> pick(x, "footRing", "masterName"));
        });
        route("matchApi/addEq", r -> {
            r.me();
            String team = s(byId("teams", r.need("teamId", "团队编号"), "团队"), "id");
            JsonObject dev = byId("devices", r.need("id", "设备编号"), "设备");
            String ring = r.need("footRing", "足环号码");
            if (!s(dev, "teamId").isEmpty()) throw err("400", "该设备已绑定");
            if (first("devices", x -> s(x, "teamId").equals(team) && s(x, "teamFootRing").equals(ring)) != null) throw err("400", "该足环已绑定设备");
            dev.addProperty("teamId", team);
            dev.addProperty("teamFootRing", ring);
            dev.addProperty("masterName", r.str("masterName"));
            return null;
        });
    }
}
