/*
 * A stand-in for the app's API server, which can't be had here.
 *
 * It answers the paths the app calls (under "/api", like GlobalContants.SERVER_URL) with
 * {"code":200,"message":..,"data":{..}}, computing every answer from stubs/hrserver/data.json
 * (read relative to the working directory) and from the request. Changes (SMS codes, tokens,
 * avatars, push ids, cancelled accounts, uploads, published versions) stay in memory; the data
 * file is never written.
 * It listens on 127.0.0.1 only.
 */
package hrserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HrServer {

    public static final String PREFIX = "/api";
    public static final String DATA_FILE = "stubs/hrserver/data.json";

    // 只接受这些请求方式的接口（表里没写方式的接口两种都收）
    private static final Map<String, String> METHODS = new HashMap<>();

    static {
        for (String p : new String[]{"/common/currentUser/getCurrentUserInfo", "/common/currentUser/getTodayPushAndStayInduction",
                "/common/appVersions/getNeedUpdateAppVersions", "/noticeBoard/getNoticeBoardList",
                "/emp/recruitInfo/getRecruitCityList", "/emp/recruitInfo/list", "/app/dict/getAvatarList"}) {
            METHODS.put(p, "GET");
        }
        for (String p : new String[]{"/common/currentUser/updateMpRid/", "/common/currentUser/updateAvatar",
                "/common/currentUser/cancelled", "/common/upload"}) {
            METHODS.put(p, "POST");
        }
    }

    private final HttpServer http;
    private final JSONObject data;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();   // phone -> user
    private final Map<String, String> codes = new HashMap<>();             // phone -> SMS code
    private final Map<String, String> tokens = new HashMap<>();            // token -> phone
    private final Map<String, String> pushIds = new HashMap<>();           // phone -> push id
    private final Set<String> cancelled = new HashSet<>();                 // phones
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();     // file name -> bytes
    private final SecureRandom random = new SecureRandom();
    private LocalDate today;                                               // null = the system date

    private HrServer(int port) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8), Feature.OrderedField);
        for (Object u : data.getJSONArray("users")) {
            JSONObject user = ((JSONObject) u).clone();
            users.put(user.getString("phone"), user);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "hrserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static HrServer start(int port) throws IOException {
        return new HrServer(port);
    }

    /** "http://127.0.0.1:<port>/api", the value for SERVER_URL. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last made for a phone and not used yet, or null. */
    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** The push id the user of that phone sent last (updateMpRid), or null. */
    public synchronized String pushId(String phone) {
        return pushIds.get(phone);
    }

    /** The bytes of an uploaded file by its name, or null. */
    public synchronized byte[] uploaded(String fileName) {
        return uploads.get(fileName);
    }

    /** The date the push/stay counts are taken on; null = the system date. */
    public synchronized void setToday(LocalDate date) {
        today = date;
    }

    /** Adds an app version (in memory), e.g. one newer than the app's. */
    public synchronized void publish(String versionsNo, String versionsIntro, boolean isForceUpdate) {
        JSONObject version = new JSONObject(true);
        version.put("versionsNo", versionsNo);
        version.put("versionsIntro", versionsIntro);
        version.put("isForceUpdate", isForceUpdate);
        data.getJSONArray("versions").add(version);
    }

    /** Removes an app version (in memory). */
    public synchronized void unpublish(String versionsNo) {
        data.getJSONArray("versions").removeIf(o -> versionsNo.equals(((JSONObject) o).getString("versionsNo")));
    }

    /** The bytes served as /download/hr-<versionsNo>.apk. */
    public static byte[] apk(String versionsNo) {
        byte[] bytes = new byte[100 * 1024];
        new Random(versionsNo.hashCode()).nextBytes(bytes);
        bytes[0] = 'P';
        bytes[1] = 'K';
        return bytes;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (!path.startsWith(PREFIX + "/")) {
                send(ex, 404, fail(404, "接口不存在"));
                return;
            }
            path = path.substring(PREFIX.length());
            if (path.startsWith("/download/")) {
                download(ex, path.substring("/download/".length()));
                return;
            }
            String method = METHODS.get(path.startsWith("/common/currentUser/updateMpRid/") ? "/common/currentUser/updateMpRid/" : path);
            if (method != null && !method.equals(ex.getRequestMethod())) {
                send(ex, 405, fail(405, "请求方式不支持"));
                return;
            }
            Map<String, String> p = params(ex, body);
            JSONObject answer;
            switch (path) {
                case "/verifyCode/getLoginCode":
                    answer = loginCode(p.get("phone"));
                    break;
                case "/common/user/login":
                    answer = login(p.get("phone"), p.get("code"), p.get("sysClientType"));
                    break;
                case "/common/appVersions/getNeedUpdateAppVersions":
                    answer = checkUpdate(p.get("versionsNo"));
                    break;
                default:
                    JSONObject user = currentUser(ex);
                    answer = user == null ? fail(1403, "登录已失效，请重新登录") : withUser(ex, path, p, body, user);
            }
            send(ex, answer.getIntValue("code") == 404 ? 404 : 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, fail(500, "服务器内部错误"));
        } finally {
            ex.close();
        }
    }

    private JSONObject withUser(HttpExchange ex, String path, Map<String, String> p, byte[] body, JSONObject user) {
        String phone = user.getString("phone");
        if (path.startsWith("/common/currentUser/updateMpRid/")) {
            String rid = path.substring("/common/currentUser/updateMpRid/".length());
            if (rid.isEmpty()) {
                return fail(500, "推送ID不能为空");
            }
            pushIds.put(phone, rid);
            return ok(new JSONObject());
        }
        switch (path) {
            case "/common/currentUser/getCurrentUserInfo":
                return ok(obj("info", user));
            case "/common/currentUser/updateAvatar":
                if (empty(p.get("avatar"))) {
                    return fail(500, "头像不能为空");
                }
                user.put("avatar", p.get("avatar"));
                return ok(new JSONObject());
            case "/common/currentUser/cancelled":
                cancelled.add(phone);
                tokens.values().removeIf(phone::equals);
                codes.remove(phone);
                pushIds.remove(phone);
                return ok(new JSONObject());
            case "/common/currentUser/getTodayPushAndStayInduction":
                return ok(obj("data", pushAndStay(user.getString("user_id"))));
            case "/noticeBoard/getNoticeBoardList":
                return ok(obj("list", data.getJSONArray("banners")));
            case "/emp/recruitInfo/getRecruitCityList":
                return ok(obj("list", cities()));
            case "/emp/recruitInfo/list":
                return jobs(p.get("cityCode"), p.get("pageNum"), p.get("pageSize"));
            case "/app/dict/getAvatarList":
                return ok(obj("data", data.getJSONArray("avatars")));
            case "/common/upload":
                return upload(ex, body);
            default:
                return fail(404, "接口不存在");
        }
    }

    private JSONObject loginCode(String phone) {
        JSONObject check = checkPhone(phone);
        if (check != null) {
            return check;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[hrserver] SMS code for " + phone + ": " + code);
        return ok(new JSONObject());
    }

    private JSONObject login(String phone, String code, String clientType) {
        JSONObject check = checkPhone(phone);
        if (check != null) {
            return check;
        }
        if (empty(code) || !code.equals(codes.get(phone))) {
            return fail(500, "验证码错误");
        }
        if (!users.get(phone).getString("sysClientType").equals(clientType)) {
            return fail(500, "该账号不是所选的身份");
        }
        codes.remove(phone);
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), phone);
        return ok(obj("token", token.toString()));
    }

    private JSONObject checkPhone(String phone) {
        if (empty(phone)) {
            return fail(500, "请输入手机号");
        }
        if (!users.containsKey(phone)) {
            return fail(500, "该手机号未注册");
        }
        if (cancelled.contains(phone)) {
            return fail(500, "该账号已注销");
        }
        return null;
    }

    private JSONObject currentUser(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return null;
        }
        String phone = tokens.get(auth.substring("Bearer ".length()).trim());
        return phone == null ? null : users.get(phone);
    }

    private JSONObject checkUpdate(String versionsNo) {
        JSONObject newest = null;
        boolean force = false;
        for (Object o : data.getJSONArray("versions")) {
            JSONObject v = (JSONObject) o;
            if (newest == null || compare(v.getString("versionsNo"), newest.getString("versionsNo")) > 0) {
                newest = v;
            }
            if (compare(v.getString("versionsNo"), versionsNo) > 0 && v.getBooleanValue("isForceUpdate")) {
                force = true;
            }
        }
        JSONObject info = new JSONObject(true);
        String newestNo = newest == null ? versionsNo : newest.getString("versionsNo");
        if (compare(newestNo, versionsNo) > 0) {
            info.put("status", 1);
            info.put("versionsNo", newestNo);
            info.put("versionsIntro", newest.getString("versionsIntro"));
            info.put("isForceUpdate", force);
            info.put("downloadUrl", url() + "/download/hr-" + newestNo + ".apk");
        } else {
            info.put("status", 0);
            info.put("versionsNo", newestNo);
        }
        return ok(obj("data", info));
    }

    // 按数字逐段比较 "1.2.10" 这样的版本号，缺的段按 0 算
    private static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        String digits = parts[i].replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private void download(HttpExchange ex, String name) throws IOException {
        Matcher m = Pattern.compile("hr-(.+)\\.apk").matcher(name);
        if (m.matches()) {
            for (Object o : data.getJSONArray("versions")) {
                if (m.group(1).equals(((JSONObject) o).getString("versionsNo"))) {
                    byte[] bytes = apk(m.group(1));
                    ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                    ex.sendResponseHeaders(200, bytes.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(bytes);
                    }
                    return;
                }
            }
        }
        send(ex, 404, fail(404, "文件不存在"));
    }

    private JSONObject pushAndStay(String userId) {
        LocalDate day = today != null ? today : LocalDate.now();
        int todayPush = 0;
        int stay = 0;
        for (Object o : data.getJSONArray("pushes")) {
            JSONObject r = (JSONObject) o;
            if (userId.equals(r.getString("userId")) && day.equals(LocalDate.parse(r.getString("date")))) {
                todayPush++;
            }
        }
        // 在职：入职日期不晚于今天，且还没离职
        for (Object o : data.getJSONArray("stays")) {
            JSONObject r = (JSONObject) o;
            String leave = r.getString("leaveDate");
            if (userId.equals(r.getString("userId")) && !LocalDate.parse(r.getString("joinDate")).isAfter(day)
                    && (leave == null || LocalDate.parse(leave).isAfter(day))) {
                stay++;
            }
        }
        JSONObject counts = new JSONObject(true);
        counts.put("todayPush", todayPush);
        counts.put("stayInJoinJob", stay);
        return counts;
    }

    private JSONArray cities() {
        Map<String, String> cities = new LinkedHashMap<>();
        for (Object o : data.getJSONArray("jobs")) {
            JSONObject job = (JSONObject) o;
            cities.putIfAbsent(job.getString("areaCode"), job.getJSONObject("projectInfo").getString("city"));
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> e : cities.entrySet()) {
            JSONObject city = new JSONObject(true);
            city.put("areaName", e.getValue());
            city.put("areaCode", e.getKey());
            list.add(city);
        }
        return list;
    }

    private JSONObject jobs(String cityCode, String pageNum, String pageSize) {
        int num;
        int size;
        try {
            num = empty(pageNum) ? 1 : Integer.parseInt(pageNum);
            size = empty(pageSize) ? 20 : Integer.parseInt(pageSize);
        } catch (NumberFormatException e) {
            return fail(500, "分页参数错误");
        }
        if (num < 1 || size < 1) {
            return fail(500, "分页参数错误");
        }
        List<JSONObject> found = new ArrayList<>();
        for (Object o : data.getJSONArray("jobs")) {
            JSONObject job = (JSONObject) o;
            if (empty(cityCode) || cityCode.equals(job.getString("areaCode"))) {
                found.add(job);
            }
        }
        // 新发布的在前
        found.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        int from = Math.min((num - 1) * size, found.size());
        JSONObject page = new JSONObject(true);
        page.put("pageNum", num);
        page.put("pageSize", size);
        page.put("total", found.size());
        page.put("data", new JSONArray(new ArrayList<>(found.subList(from, Math.min(from + size, found.size())))));
        return ok(obj("pageResult", page));
    }

    private JSONObject upload(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b >= 0) {
            byte[] delimiter = ("\r\n--" + type.substring(b + "boundary=".length()).split(";")[0].replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            byte[] all = new byte[body.length + 2];
            all[0] = '\r';
            all[1] = '\n';
            System.arraycopy(body, 0, all, 2, body.length);
            int at = indexOf(all, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length;
                int next = indexOf(all, delimiter, start);
                int headEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) {
                    break;
                }
                Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(new String(all, start, headEnd - start, StandardCharsets.UTF_8));
                if (m.find()) {
                    String name = m.group(1).substring(m.group(1).lastIndexOf('/') + 1);
                    byte[] file = Arrays.copyOfRange(all, headEnd + 4, next);
                    uploads.put(name, file);
                    JSONObject info = new JSONObject(true);
                    info.put("fileName", name);
                    info.put("size", file.length);
                    return ok(info);
                }
                at = next;
            }
        }
        return fail(500, "请选择要上传的文件");
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = from; i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (in[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // 地址里的参数，加上表单提交的参数
    private static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parse(String query, Map<String, String> p) {
        if (empty(query)) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static JSONObject obj(String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put(key, value);
        return o;
    }

    private static JSONObject ok(JSONObject data) {
        JSONObject r = new JSONObject(true);
        r.put("code", 200);
        r.put("message", "操作成功");
        r.put("data", data);
        return r;
    }

    private static JSONObject fail(int code, String message) {
        JSONObject r = new JSONObject(true);
        r.put("code", code);
        r.put("message", message);
        r.put("data", new JSONObject());
        return r;
    }

    private static void send(HttpExchange ex, int status, JSONObject answer) throws IOException {
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        HrServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("[hrserver] listening on " + server.url());
        Thread.currentThread().join();
    }
}
