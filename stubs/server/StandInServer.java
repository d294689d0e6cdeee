/*
 * Stand-in for the app's backend server, which cannot be had here: a small HTTP server on 127.0.0.1 that
 * answers the app's POST /api requests (opt = Doctor/*, System/*, User/*) with {errcode, msg, data}
 * (0 success, 1001 not logged in / unknown token, 1 refusal) and serves /Uploads/<name>, the two H5 pages
 * and /apk/doctor.apk. State lives in memory, seeded from stubs/server/seed.json (tables of string rows; a
 * value "@N" is the date N days from today, "@N HH:mm:ss" that date at that time).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StandInServer {
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("Doctor/Login", "Doctor/Register",
            "Doctor/GetPassword", "Doctor/ModifyCashPassword", "Doctor/MerchantList", "Doctor/ProblemDetail"));
    private static final String[] SLOT = {"morning_start", "morning_end", "afternoon_start", "afternoon_end", "allow_num"};
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, List<Map<String, String>>> db;
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> placeholders = new HashSet<>();
    private final Random random = new Random();
    private HttpServer http;
    private ExecutorService pool;
    private int port;
    private int uploads;

    public StandInServer() {
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)) {
            db = gson.fromJson(r, new TypeToken<Map<String, List<Map<String, String>>>>() {}.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (List<Map<String, String>> table : db.values())
            for (Map<String, String> row : table)
                for (Map.Entry<String, String> e : row.entrySet()) {
                    String v = e.getValue();
                    if (v.startsWith("@")) {
                        String[] dt = v.substring(1).split(" ", 2);
                        e.setValue(LocalDate.now().plusDays(Integer.parseInt(dt[0])) + (dt.length > 1 ? " " + dt[1] : ""));
                    } else if (v.startsWith("./Uploads/")) {
                        placeholders.add(v.substring(10));
                    }
                }
        for (Map<String, String> s : where("schedules", "type", "2"))
            s.put("week", String.valueOf(LocalDate.parse(s.get("app_time")).getDayOfWeek().getValue()));
    }

    public int start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        http.start();
        this.port = http.getAddress().getPort();
        return this.port;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public synchronized String captcha(String phone) {
        return captchas.get(phone);
    }

    public static void main(String[] args) throws IOException {
        int port = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server listening on http://127.0.0.1:" + port);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + port;
        if (path.equals("/api") && "POST".equals(ex.getRequestMethod())) {
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> p = new HashMap<>();
            byte[][] file = new byte[1][];
            if (type.startsWith("multipart/form-data")) multipart(body, type, p, file);
            else form(new String(body, StandardCharsets.UTF_8), p);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(api(p, file[0], host)).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/Uploads/")) {
            byte[] img = image(path.substring(9));
            if (img == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream", img);
        } else if (path.equals("/guoyih5/doctorAgreement.html")) {
            send(ex, 200, "text/html; charset=utf-8", page("国医医生端用户协议", "<h3>国医医生端用户协议</h3>"
                    + "<p>一、医生应保证注册及认证资料真实、准确、完整。</p>"
                    + "<p>二、医生应依法依规执业，对开具的处方及诊疗建议负责。</p>"
                    + "<p>三、平台对患者及医生的个人信息严格保密，不向第三方泄露。</p>"
                    + "<p>四、收益按平台结算规则计算，提现须使用本人银行卡。</p>", "").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/guoyih5/docMessageList.html")) {
            Map<String, String> q = new HashMap<>();
            form(String.valueOf(ex.getRequestURI().getRawQuery()), q);
            send(ex, 200, "text/html; charset=utf-8", messagePage(q.get("token")).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/apk/doctor.apk")) {
            send(ex, 200, "application/vnd.android.package-archive", apk());
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Adds a parameter unless it is missing, "" or "null" (all three mean "not given"). */
    private static void put(Map<String, String> p, String k, String v) {
        if (k != null && v != null && !v.isEmpty() && !"null".equals(v)) p.put(k, v);
    }

    private static void form(String body, Map<String, String> p) throws IOException {
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) put(p, URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** Reads form fields into p, the bytes of the part named "file" into file[0] and its file name into p "file". */
    private static void multipart(byte[] body, String type, Map<String, String> p, byte[][] file) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (int at = s.indexOf(boundary); at >= 0 && !s.startsWith("--", at + boundary.length()); ) {
            int next = s.indexOf(boundary, at + boundary.length());
            if (next < 0) break;
            String part = s.substring(at + boundary.length() + 2, next - 2);
            int split = part.indexOf("\r\n\r\n");
            String head = part.substring(0, split);
            byte[] content = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
            String name = attr(head, "name");
            if ("file".equals(name)) {
                file[0] = content;
                put(p, "file", attr(head, "filename"));
            }
            else put(p, name, new String(content, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /**
     * Seeded upload names that were never uploaded are answered with a flat 64x64 PNG tinted by
     * the name's hash, made on first request and then kept, rather than with the picture the name
     * stands for.
     */
    private synchronized byte[] image(String name) throws IOException {
        if (!files.containsKey(name) && placeholders.contains(name)) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.4f, 0.9f);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            files.put(name, out.toByteArray());
        }
        return files.get(name);
    }

    /**
     * The app download is built once per run as a zip of a README and 64 KiB of random bytes, so
     * Android cannot install it as a package.
     */
    private synchronized byte[] apk() throws IOException {
        if (!files.containsKey("/apk")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write("Stand-in download: not a signed Android package.\n".getBytes(StandardCharsets.UTF_8));
                byte[] filler = new byte[64 * 1024];
                random.nextBytes(filler);
                zip.putNextEntry(new ZipEntry("filler.bin"));
                zip.write(filler);
            }
            files.put("/apk", out.toByteArray());
        }
        return files.get("/apk");
    }

    private static String page(String title, String body, String script) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title><script>" + script + "</script></head><body>" + body + "</body></html>";
    }

    private synchronized String messagePage(String token) {
        Map<String, String> d = doctor(token);
        StringBuilder sb = new StringBuilder("<h3>我的消息</h3>");
        List<Map<String, String>> list = d == null ? new ArrayList<>() : newest(where("messages", "doctor_id", d.get("id")));
        for (Map<String, String> m : list)
            sb.append("<div class=\"msg\"><b>").append(m.get("title")).append("</b><p>").append(m.get("content"))
                    .append("</p><small>").append(m.get("create_time")).append("</small></div><hr>");
        if (d != null && list.isEmpty()) sb.append("<p>暂无消息</p>");
        if (d == null) sb.append("<p>登录已过期，请重新登录</p>");
        return page("我的消息", sb.toString(), "function tokenExpired(){return \"" + (d == null ? "tokenexpired" : "") + "\";}");
    }

    // ---------------------------------------------------------------- tables

    private List<Map<String, String>> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    private List<Map<String, String>> where(String table, String key, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : t(table)) if (value != null && value.equals(row.get(key))) out.add(row);
        return out;
    }

    private Map<String, String> find(String table, String key, String value) {
        List<Map<String, String>> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The row of table with this id that belongs to doctor d, or null. */
    private Map<String, String> mine(String table, String id, Map<String, String> d) {
        Map<String, String> row = find(table, "id", id);
        return row != null && d.get("id").equals(row.get("doctor_id")) ? row : null;
    }

    private Map<String, String> insert(String table) {
        int max = 0;
        for (Map<String, String> row : t(table)) max = Math.max(max, Integer.parseInt(row.get("id")));
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(max + 1));
        t(table).add(row);
        return row;
    }

    private static List<Map<String, String>> newest(List<Map<String, String>> rows) {
        rows.sort(Comparator.comparing((Map<String, String> r) -> r.get("create_time")).reversed());
        return rows;
    }

    private Map<String, String> doctor(String token) {
        Map<String, String> t = find("tokens", "token", token);
        return t == null ? null : find("doctors", "id", t.get("doctor_id"));
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static String month() {
        return LocalDate.now().toString().substring(0, 7);
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return m("errcode", 0, "msg", msg, "data", data);
    }

    private static Map<String, Object> fail(int code, String msg) {
        return m("errcode", code, "msg", msg, "data", null);
    }

    /** {total, rows} of one page: page 1-based (0 or missing = 1), page_size default 10. */
    private static Map<String, Object> page(List<?> rows, Map<String, String> p) {
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(p.getOrDefault("page_size", "10")));
        int from = Math.min(rows.size(), (page - 1) * size);
        return m("total", String.valueOf(rows.size()), "rows", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
    }

    private Map<String, Object> user(Map<String, String> d, String token) {
        Map<String, Object> u = new LinkedHashMap<>(d);
        u.remove("password");
        u.remove("cash_password");
        Map<String, String> office = find("offices", "id", d.get("department"));
        u.put("department_name", office == null ? "" : office.get("text"));
        if (token != null) u.put("token", token);
        return u;
    }

    private String login(Map<String, String> d) {
        Map<String, String> t = new LinkedHashMap<>();
        t.put("token", UUID.randomUUID().toString().replace("-", ""));
        t.put("doctor_id", d.get("id"));
        t("tokens").add(t);
        d.put("last_login_time", now());
        return t.get("token");
    }

    /**
     * The code is not sent to the phone by any message service: it is printed to standard output
     * and can be read back through captcha(phone).
     */
    private Map<String, Object> sendCaptcha(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        captchas.put(phone, code);
        System.out.println("[stand-in server] 验证码 " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    private boolean captchaOk(String phone, String code) {
        return code != null && code.equals(captchas.get(phone)) && captchas.remove(phone) != null;
    }

    /** Area ids from the given one up to the top of the tree. */
    private List<String> chain(String area) {
        List<String> ids = new ArrayList<>();
        for (Map<String, String> a = find("areas", "id", area); a != null; a = find("areas", "id", a.get("pid"))) ids.add(0, a.get("id"));
        return ids;
    }

    private String areaText(String area) {
        StringBuilder sb = new StringBuilder();
        for (String id : chain(area)) sb.append(find("areas", "id", id).get("text"));
        return sb.toString();
    }

    private Map<String, Object> withUser(Map<String, String> row) {
        Map<String, Object> r = new LinkedHashMap<>(row);
        Map<String, String> u = find("patients", "id", row.get("user_id"));
        if (u == null) u = new HashMap<>();
        r.put("user_icon", u.getOrDefault("icon", "./Uploads/tx.png"));
        r.put("user_nickname", u.get("nickname"));
        r.put("user_sex", u.get("sex"));
        r.put("user_age", u.get("age"));
        r.put("user_phone", u.get("phone"));
        return r;
    }

    private Map<String, String> slot(Map<String, String> d, String type, String week, String date) {
        for (Map<String, String> s : where("schedules", "doctor_id", d.get("id")))
            if (type.equals(s.get("type")) && week.equals(s.get("week")) && ("1".equals(type) || date.equals(s.get("app_time"))))
                return s;
        return null;
    }

    private Map<String, Object> slotRow(Map<String, String> s, String type, String week, String date) {
        Map<String, Object> r = m("id", "", "doctor_id", "", "week", week, "type", type, "app_time", date, "doctor_address_id", "");
        for (String k : SLOT) r.put(k, "");
        if (s != null) r.putAll(s);
        Map<String, String> a = find("addresses", "id", s == null ? null : s.get("doctor_address_id"));
        r.put("department", a == null ? "" : a.get("department"));
        r.put("mer_name", r.get("department"));
        r.put("textarea", a == null ? "" : areaText(a.get("area")));
        r.put("address", a == null ? "" : a.get("address"));
        return r;
    }

    private Map<String, Object> order(Map<String, String> o) {
        Map<String, Object> r = withUser(o);
        Map<String, String> u = find("patients", "id", o.get("user_id"));
        r.put("extend_user", m("icon", r.get("user_icon"), "nickname", r.get("user_nickname"), "sex", r.get("user_sex"),
                "age", r.get("user_age"), "create_time", u == null ? "" : u.get("create_time")));
        r.put("extend_order_common", m("order_id", o.get("id"), "disease_des", o.get("disease_des"),
                "dosage", o.get("dosage"), "doctor_told", o.get("doctor_told")));
        List<Object> drugs = new ArrayList<>();
        double amount = 0;
        for (Map<String, String> od : where("order_drugs", "order_id", o.get("id"))) {
            Map<String, String> drug = find("drugs", "id", od.get("drug_id"));
            drugs.add(m("drug_id", drug.get("id"), "drug_name", drug.get("name"), "drug_num", od.get("qty"),
                    "drug_unit_text", drug.get("unit_text"), "drug_price", drug.get("price")));
            amount += Double.parseDouble(drug.get("price")) * Integer.parseInt(od.get("qty"));
        }
        r.put("extend_order_drug", drugs);
        r.put("drug_amount", money(amount));
        return r;
    }

    private double sum(List<Map<String, String>> rows, String key) {
        double total = 0;
        for (Map<String, String> r : rows) total += Double.parseDouble(r.get(key));
        return total;
    }

    // ---------------------------------------------------------------- API

    private synchronized Object api(Map<String, String> p, byte[] file, String host) {
        String opt = p.getOrDefault("opt", "");
        Map<String, String> d = doctor(p.get("token"));
        if (opt.startsWith("Doctor/") && !OPEN.contains(opt) && d == null) return fail(1001, "请先登录");
        try {
            return call(opt, p, d, file, host);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return fail(1, "请求参数有误");
        }
    }

    private Object call(String opt, Map<String, String> p, Map<String, String> d, byte[] file, String host) {
        String phone = p.get("phone");
        switch (opt) {
            case "Doctor/Login": {
                Map<String, String> u = find("doctors", "username", p.get("username"));
                if (u == null) return fail(1, "该手机号未注册");
                if (!u.get("password").equals(p.get("password"))) return fail(1, "密码错误");
                return ok("登录成功", user(u, login(u)));
            }
            case "Doctor/Register": {
                if (phone == null) return fail(1, "请输入手机号");
                if (find("doctors", "username", phone) != null) return fail(1, "该手机号已注册");
                if ("get_captcha".equals(p.get("reg_type"))) return sendCaptcha(phone);
                if (p.get("password") == null) return fail(1, "请输入密码");
                if (!captchaOk(phone, p.get("captcha"))) return fail(1, "验证码错误");
                Map<String, String> u = insert("doctors");
                for (String k : new String[]{"truename", "sex", "age", "email", "idcard", "qualified_no", "qualified_thumb1",
                        "qualified_thumb2", "job", "work", "other_job", "expertise", "cash_password"}) u.put(k, "");
                u.put("username", phone);
                u.put("phone", phone);
                u.put("password", p.get("password"));
                u.put("icon", "./Uploads/tx.png");
                u.put("department", "145");
                u.put("is_auth", "0");
                u.put("status", "1");
                u.put("account_amount", "0.00");
                u.put("freeze_account_amount", "0.00");
                u.put("create_time", now());
                u.put("reg_ipaddress", "127.0.0.1");
                return ok("注册成功", user(u, login(u)));
            }
            case "Doctor/GetPassword":
            case "Doctor/ModifyCashPassword": {
                Map<String, String> u = find("doctors", "username", phone);
                if (u == null) return fail(1, "该手机号未注册");
                if ("captcha".equals(p.get("type"))) return sendCaptcha(phone);
                if (p.get("password") == null) return fail(1, "请输入密码");
                if (!captchaOk(phone, p.get("captcha"))) return fail(1, "验证码错误");
                if (opt.endsWith("CashPassword")) {
                    u.put("cash_password", p.get("password"));
                    return ok("提现密码设置成功", null);
                }
                u.put("password", p.get("password"));
                return ok("密码重置成功", user(u, login(u)));
            }
            case "Doctor/ModifyPwd":
                if (!d.get("password").equals(p.get("password"))) return fail(1, "原密码错误");
                if (p.get("new_password") == null) return fail(1, "请输入新密码");
                d.put("password", p.get("new_password"));
                return ok("密码修改成功", null);
            case "Doctor/Info": {
                Map<String, Object> u = user(d, null);
                u.put("sign_count", String.valueOf(where("signs", "doctor_id", d.get("id")).stream()
                        .filter(s -> "3".equals(s.get("sign_status"))).count()));
                return ok("获取成功", u);
            }
            case "Doctor/SaveInfo":
            case "Doctor/Auth": {
                List<String> keys = new ArrayList<>(Arrays.asList("truename", "sex", "age", "work", "department", "job", "other_job", "expertise"));
                if (opt.endsWith("Auth")) keys.addAll(Arrays.asList("icon", "idcard", "qualified_no", "qualified_thumb1", "qualified_thumb2"));
                for (String k : keys) if (p.containsKey(k)) d.put(k, p.get(k));
                if (opt.endsWith("SaveInfo")) return ok("保存成功", user(d, null));
                d.put("is_auth", "3");
                return ok("提交成功，请等待审核", user(d, null));
            }
            case "Doctor/MyState": {
                String today = LocalDate.now().toString();
                long todayAnswer = 0, monthAnswer = 0, monthApp = 0;
                for (Map<String, String> a : where("answers", "doctor_id", d.get("id"))) {
                    if (a.get("create_time").startsWith(today)) todayAnswer++;
                    if (a.get("create_time").startsWith(month())) monthAnswer++;
                }
                for (Map<String, String> a : where("appointments", "doctor_id", d.get("id")))
                    if (a.get("cure_time").startsWith(month())) monthApp++;
                return ok("", m("today_answer", "" + todayAnswer, "month_answer", "" + monthAnswer, "month_appointment", "" + monthApp));
            }
            case "Doctor/NoReadMsgCount":
                return ok("", m("total", String.valueOf(where("messages", "doctor_id", d.get("id")).stream()
                        .filter(x -> "0".equals(x.get("is_read"))).count())));
            case "System/Area": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, String> a : where("areas", "pid", p.getOrDefault("pid", "0"))) rows.add(m("id", a.get("id"), "text", a.get("text")));
                return ok("", m("total", String.valueOf(rows.size()), "rows", rows));
            }
            case "System/OfficeList": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, String> o : t("offices")) rows.add(m("id", Integer.valueOf(o.get("id")), "text", o.get("text")));
                return ok("", m("total", String.valueOf(rows.size()), "rows", rows));
            }
            case "Doctor/MyAddress":
                return ok("", page(where("addresses", "doctor_id", d.get("id")), p));
            case "Doctor/CreateDoctorAddress":
            case "Doctor/EditAddress": {
                Map<String, String> a;
                if (opt.endsWith("EditAddress")) {
                    a = mine("addresses", p.get("address_id"), d);
                    if (a == null) return fail(1, "地址不存在");
                } else {
                    if (p.get("department") == null || p.get("area") == null || p.get("address") == null) return fail(1, "请填写完整的地址信息");
                    a = insert("addresses");
                    a.put("doctor_id", d.get("id"));
                    a.put("pharmacy_id", "0");
                }
                for (String k : new String[]{"department", "area", "address", "lng", "lat"}) if (p.containsKey(k)) a.put(k, p.get(k));
                return ok(opt.endsWith("EditAddress") ? "修改成功" : "添加成功", null);
            }
            case "Doctor/DelDoctorAddress": {
                Map<String, String> a = mine("addresses", p.get("address_id"), d);
                if (a == null) return fail(1, "地址不存在");
                t("addresses").remove(a);
                return ok("删除成功", null);
            }
            case "Doctor/Diagnosis": {
                String type = "2".equals(p.get("type")) ? "2" : "1";
                List<Object> rows = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    LocalDate day = LocalDate.now().plusDays(i);
                    String week = type.equals("1") ? String.valueOf(i + 1) : String.valueOf(day.getDayOfWeek().getValue());
                    String date = type.equals("1") ? "" : day.toString();
                    rows.add(slotRow(slot(d, type, week, date), type, week, date));
                }
                return ok("", m("total", "7", "rows", rows));
            }
            case "Doctor/CreateDiagnosis": {
                String type = "2".equals(p.get("type")) ? "2" : "1", week = p.get("week");
                if (week == null || !week.matches("[1-7]")) return fail(1, "请选择星期");
                if (mine("addresses", p.get("doctor_address_id"), d) == null) return fail(1, "请选择坐诊地点");
                String date = "";
                for (int i = 0; type.equals("2") && i < 7; i++)
                    if (LocalDate.now().plusDays(i).getDayOfWeek().getValue() == Integer.parseInt(week)) date = LocalDate.now().plusDays(i).toString();
                Map<String, String> s = slot(d, type, week, date);
                if (s == null) {
                    s = insert("schedules");
                    s.put("doctor_id", d.get("id"));
                    s.put("type", type);
                    s.put("week", week);
                    s.put("app_time", date);
                }
                for (String k : SLOT) s.put(k, p.getOrDefault(k, ""));
                s.put("doctor_address_id", p.get("doctor_address_id"));
                return ok("保存成功", null);
            }
            case "Doctor/TodayDiagnosis": {
                String week = String.valueOf(LocalDate.now().getDayOfWeek().getValue()), today = LocalDate.now().toString();
                Map<String, String> s = slot(d, "2", week, today);
                if (s == null) s = slot(d, "1", week, "");
                if (s == null) return ok("今日无坐诊", null);
                Map<String, Object> r = slotRow(s, s.get("type"), week, today);
                long num = where("appointments", "doctor_id", d.get("id")).stream().filter(a -> a.get("cure_time").startsWith(today)).count();
                return ok("", m("week", week, "morning_start", r.get("morning_start"), "morning_end", r.get("morning_end"),
                        "afternoon_start", r.get("afternoon_start"), "afternoon_end", r.get("afternoon_end"),
                        "address", "" + r.get("textarea") + r.get("address"), "num", String.valueOf(num)));
            }
            case "Doctor/MerchantList": {
                double lat = Double.parseDouble(p.getOrDefault("lat", "0")), lng = Double.parseDouble(p.getOrDefault("lng", "0"));
                boolean near = lat != 0 || lng != 0;
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, String> mer : t("merchants")) {
                    if (p.containsKey("area") && !chain(mer.get("area")).contains(p.get("area"))) continue;
                    if (p.containsKey("merchant_name") && !mer.get("name").contains(p.get("merchant_name"))) continue;
                    Map<String, Object> r = new LinkedHashMap<>(mer);
                    r.put("textarea", areaText(mer.get("area")));
                    if (near) r.put("distance", String.valueOf(Math.round(distance(lat, lng,
                            Double.parseDouble(mer.get("lat")), Double.parseDouble(mer.get("lng"))))));
                    boolean applied = d != null && where("signs", "doctor_id", d.get("id")).stream()
                            .anyMatch(s -> mer.get("id").equals(s.get("mer_id")) && !"2".equals(s.get("sign_status")));
                    r.put("sign_status", applied ? "1" : "0");
                    rows.add(r);
                }
                if (near) rows.sort(Comparator.comparingLong(r -> Long.parseLong((String) r.get("distance"))));
                return ok("", page(rows, p));
            }
            case "Doctor/SignMerchant": {
                Map<String, String> mer = find("merchants", "id", p.get("mer_id"));
                if (mer == null) return fail(1, "机构不存在");
                StringBuilder hours = new StringBuilder();
                for (int n = 1; n <= 7; n++)
                    for (String half : new String[]{"_morning", "_afternoon"})
                        if (p.containsKey("date" + n + half)) hours.append(hours.length() > 0 ? "&" : "").append("date").append(n).append(half).append("=").append(p.get("date" + n + half));
                if (hours.length() == 0) return fail(1, "请选择坐诊时间");
                for (Map<String, String> s : where("signs", "doctor_id", d.get("id")))
                    if (mer.get("id").equals(s.get("mer_id")) && !"2".equals(s.get("sign_status"))) return fail(1, "您已申请过该机构，请等待审核");
                Map<String, String> s = insert("signs");
                s.put("doctor_id", d.get("id"));
                s.put("mer_id", mer.get("id"));
                s.put("sign_status", "1");
                s.put("sign_status_text", "审核中");
                s.put("hours", hours.toString());
                s.put("create_time", now());
                return ok("申请已提交，请等待机构审核", null);
            }
            case "Doctor/SignRecord": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, String> s : newest(where("signs", "doctor_id", d.get("id")))) {
                    if ("1".equals(p.get("type")) && !"3".equals(s.get("sign_status"))) continue;
                    Map<String, String> mer = find("merchants", "id", s.get("mer_id"));
                    Map<String, Object> r = new LinkedHashMap<>(mer);
                    r.putAll(s);
                    r.put("textarea", areaText(mer.get("area")));
                    rows.add(r);
                }
                return ok("", page(rows, p));
            }
            case "Doctor/MyAppointment": {
                List<Object> rows = new ArrayList<>();
                List<Map<String, String>> list = where("appointments", "doctor_id", d.get("id"));
                list.sort(Comparator.comparing((Map<String, String> a) -> a.get("cure_time")).reversed());
                for (Map<String, String> a : list) rows.add(withUser(a));
                return ok("", page(rows, p));
            }
            case "Doctor/MyAppointmentDetail": {
                Map<String, String> a = mine("appointments", p.get("appointment_id"), d);
                return a == null ? fail(1, "预约不存在") : ok("", withUser(a));
            }
            case "Doctor/UserInfo": {
                Map<String, String> u = find("patients", "id", p.get("user_id"));
                return u == null ? fail(1, "用户不存在") : ok("", u);
            }
            case "Doctor/MyOrder":
            case "Doctor/UserCheckHistory": {
                boolean history = "history".equals(p.get("app_type"));
                List<Object> rows = new ArrayList<>();
                for (Map<String, String> o : newest(where("orders", "doctor_id", d.get("id")))) {
                    if (opt.endsWith("UserCheckHistory") ? !o.get("user_id").equals(p.get("user_id"))
                            : history ? o.get("create_time").compareTo(month()) > 0 : !o.get("create_time").startsWith(month())) continue;
                    Map<String, Object> r = withUser(o);
                    r.put("textarea", o.get("address"));
                    r.put("illness_desc", o.get("disease_des"));
                    rows.add(r);
                }
                return ok("", page(rows, p));
            }
            case "Doctor/OrderDetail": {
                Map<String, String> o = mine("orders", p.get("order_id"), d);
                return o == null ? fail(1, "订单不存在") : ok("", order(o));
            }
            case "Doctor/CategoryList":
                return ok("", m("total", String.valueOf(t("categories").size()), "rows", t("categories")));
            case "Doctor/DrugList":
            case "Doctor/SearchDrug": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> drug : t("drugs"))
                    if (opt.endsWith("DrugList") ? drug.get("cate_id").equals(p.get("cate_id"))
                            : p.containsKey("keyword") && drug.get("name").contains(p.get("keyword"))) rows.add(drug);
                return ok("", m("total", String.valueOf(rows.size()), "rows", rows));
            }
            case "Doctor/CreateOrder":
                return createOrder(p, d);
            case "Doctor/ProblemDetail": {
                Map<String, String> q = find("questions", "id", p.get("problem_id"));
                if (q == null) return fail(1, "问题不存在");
                Map<String, Object> r = new LinkedHashMap<>(q);
                Map<String, String> u = find("patients", "id", q.get("user_id"));
                for (String k : new String[]{"nickname", "icon", "sex", "age"}) r.put(k, u.get(k));
                List<Object> answers = new ArrayList<>();
                for (Map<String, String> a : newest(where("answers", "problem_id", q.get("id")))) {
                    Map<String, Object> ar = user(find("doctors", "id", a.get("doctor_id")), null);
                    ar.keySet().retainAll(Arrays.asList("truename", "job", "icon", "department_name"));
                    ar.put("department", ar.remove("department_name"));
                    ar.putAll(a);
                    answers.add(ar);
                }
                r.put("answer", page(answers, p));
                return ok("", r);
            }
            case "Doctor/MyAnswer": {
                if (find("questions", "id", p.get("problem_id")) == null) return fail(1, "问题不存在");
                if (p.get("content") == null) return fail(1, "请输入回答内容");
                Map<String, String> a = insert("answers");
                a.put("problem_id", p.get("problem_id"));
                a.put("doctor_id", d.get("id"));
                a.put("content", p.get("content"));
                a.put("score", "0");
                a.put("status", "1");
                a.put("create_time", now());
                return ok("回答成功", null);
            }
            case "Doctor/MyProfit": {
                List<Map<String, String>> all = where("profits", "doctor_id", d.get("id")), monthRows = new ArrayList<>();
                for (Map<String, String> r : all) if (r.get("create_time").startsWith(month())) monthRows.add(r);
                return ok("", m("all_profit", Double.valueOf(money(sum(all, "av_amount"))), "month_profit", Double.valueOf(money(sum(monthRows, "av_amount"))),
                        "account_amount", d.get("account_amount"), "cash_amount", money(sum(where("cashes", "doctor_id", d.get("id")), "amount"))));
            }
            case "Doctor/MyProfitList":
            case "Doctor/MyCashList": {
                boolean cash = opt.endsWith("MyCashList");
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> r : newest(where(cash ? "cashes" : "profits", "doctor_id", d.get("id"))))
                    if (cash || !"month".equals(p.get("type")) || r.get("create_time").startsWith(month())) rows.add(r);
                Map<String, Object> data = page(rows, p);
                data.put("total_amount", money(sum(rows, cash ? "amount" : "av_amount")));
                return ok("", data);
            }
            case "Doctor/CashAmount": {
                double amount = Double.parseDouble(p.getOrDefault("amount", "0"));
                if (amount <= 0) return fail(1, "请输入正确的提现金额");
                if (p.get("bank_no") == null) return fail(1, "请输入银行卡号");
                if (d.get("cash_password") == null || d.get("cash_password").isEmpty()) return fail(1, "请先设置提现密码");
                if (!d.get("cash_password").equals(p.get("password"))) return fail(1, "提现密码错误");
                double balance = Double.parseDouble(d.get("account_amount"));
                if (amount > balance + 1e-9) return fail(1, "余额不足");
                d.put("account_amount", money(balance - amount));
                Map<String, String> c = insert("cashes");
                String no = p.get("bank_no");
                c.put("doctor_id", d.get("id"));
                c.put("bank_user", p.getOrDefault("bank_user", ""));
                c.put("bank_no", no);
                c.put("amount", money(amount));
                c.put("status", "0");
                c.put("status_text", "审核中");
                c.put("desc", "提现到银行卡(尾号" + no.substring(Math.max(0, no.length() - 4)) + ")");
                c.put("create_time", now());
                return ok("提现申请已提交", null);
            }
            case "System/Upload": {
                if (file == null || file.length == 0) return fail(1, "请选择文件");
                String name = ++uploads + "_" + p.getOrDefault("file", "upload.jpg").replaceAll("[^A-Za-z0-9._-]", "");
                files.put(name, file);
                return ok("上传成功", m("path", "./Uploads/" + name));
            }
            case "System/Ad":
                return ok("", find("ads", "app_type", p.get("app_type")));
            case "System/Version": {
                Map<String, Object> v = new LinkedHashMap<>(t("versions").get(0));
                v.put("url", "http://" + host + "/apk/doctor.apk");
                return ok("", v);
            }
            case "User/ContentDetail": {
                Map<String, String> c = find("contents", "id", p.get("content_id"));
                if (c == null) return fail(1, "内容不存在");
                Map<String, Object> r = new LinkedHashMap<>(c);
                if (c.get("share_url").startsWith("/")) r.put("share_url", "http://" + host + c.get("share_url"));
                return ok("", r);
            }
            default:
                return fail(1, "未知的请求：" + opt);
        }
    }

    private Object createOrder(Map<String, String> p, Map<String, String> d) {
        List<String[]> items = new ArrayList<>();
        for (JsonElement e : new JsonParser().parse(p.getOrDefault("drug", "[]")).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (find("drugs", "id", o.get("id").getAsString()) == null) return fail(1, "药品不存在");
            items.add(new String[]{o.get("id").getAsString(), o.get("qty").getAsString()});
        }
        if (items.isEmpty()) return fail(1, "请选择药品");
        Map<String, String> o;
        if (p.containsKey("order_id")) {
            o = mine("orders", p.get("order_id"), d);
            if (o == null) return fail(1, "订单不存在");
        } else {
            Map<String, String> a = mine("appointments", p.get("appointment_id"), d);
            if (a == null) return fail(1, "预约不存在");
            o = mine("orders", a.get("id"), d);
            if (o == null) {
                // One prescription per appointment, sharing the appointment's id.
                o = new LinkedHashMap<>();
                t("orders").add(o);
                o.put("id", a.get("id"));
                o.put("order_sn", String.format("GY%06d", Integer.parseInt(a.get("id"))));
                o.put("doctor_id", d.get("id"));
                o.put("user_id", a.get("user_id"));
                o.put("appointment_id", a.get("id"));
                o.put("status", "10");
                o.put("status_text", "待处理");
                o.put("department", String.valueOf(user(d, null).get("department_name")));
                o.put("hospital", a.get("hospital"));
                o.put("address", a.get("address"));
                o.put("disease_des", a.get("illness_desc"));
                o.put("create_time", now());
            }
        }
        if (!"10".equals(o.get("status"))) return fail(1, "该处方已处理，不能修改");
        o.put("dosage", p.getOrDefault("dosage", ""));
        o.put("doctor_told", p.getOrDefault("doctor_told", ""));
        String orderId = o.get("id");
        t("order_drugs").removeIf(od -> orderId.equals(od.get("order_id")));
        List<Object> drug = new ArrayList<>();
        for (String[] it : items) {
            Map<String, String> od = new LinkedHashMap<>();
            od.put("order_id", o.get("id"));
            od.put("drug_id", it[0]);
            od.put("qty", it[1]);
            t("order_drugs").add(od);
            drug.add(m("id", it[0], "qty", it[1]));
        }
        return ok("处方已提交", m("user_id", o.get("user_id"), "doctor_id", d.get("id"), "address", o.get("address"),
                "doctor_name", d.get("truename"), "disease_des", o.get("disease_des"), "doctor_told", o.get("doctor_told"),
                "appointment_id", Integer.valueOf(o.get("appointment_id")), "dosage", o.get("dosage"),
                "department", o.get("department"), "drug", drug));
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
