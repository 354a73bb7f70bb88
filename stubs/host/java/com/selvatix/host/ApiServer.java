// Stands in for the app's web API (ApiUrls.host): a small HTTP server on 127.0.0.1 answering from stubs/host/data.
package com.selvatix.host;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 接口替身：视频列表、搜索、广告位、登录/用户资料、统计上报、图片与安装包文件。
 * 记录收到的每个请求（按接口名，如 "vert_count"），可按接口设定应答方式（setMode）。
 */
public class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    private static String base;
    private static JsonArray videos, users, ads, accounts;
    private static final Map<String, List<String>> received = new HashMap<>();
    private static final Map<String, byte[]> uploads = new HashMap<>();
    private static final Map<String, String> modes = new HashMap<>();
    private static final Map<String, Long> apks = new HashMap<>();
    private static final Set<String> images = new HashSet<>();
    private static int serial;

    /** 启动（每个JVM一次），设置 ApiUrls.host，返回 "http://127.0.0.1:端口" */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", ApiServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "api-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            reset();
        }
        ApiUrls.host = base;
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** 重新读入数据，清空记录、上传和应答方式 */
    public static synchronized void reset() {
        videos = load("videos.json");
        users = load("users.json");
        ads = load("ads.json");
        accounts = load("accounts.json");
        received.clear();
        uploads.clear();
        modes.clear();
        apks.clear();
        images.clear();
        for (JsonArray a : new JsonArray[]{videos, users, ads, accounts}) {
            Matcher m = Pattern.compile("\\{host}/files/([\\w.-]+)").matcher(a.toString());
            while (m.find()) {
                images.add(m.group(1));
            }
        }
        for (JsonElement e : ads) {
            Map<String, String> action = parse(str(e.getAsJsonObject(), "action"));
            String url = action.getOrDefault("url", "");
            if (url.endsWith(".apk") && action.containsKey("size")) {
                apks.put(url.substring(url.lastIndexOf('/') + 1), Long.parseLong(action.get("size")));
            }
        }
    }

    /** 某接口（如 "video_search"、"vert_count"）收到的请求：解码后的查询串，POST 时接着请求体原文 */
    public static synchronized List<String> received(String name) {
        return new ArrayList<>(received.getOrDefault(name, List.of()));
    }

    /** 某接口或文件（如 "video_common_vert"、"helper.apk"）的应答方式："empty" 空列表，"garbage" 非JSON，
     *  "fail" 不应答即断开，"missing" 404，"slow" 分块慢发，
     *  "hold" 改为别的应答方式后才应答；null 恢复正常 */
    public static synchronized void setMode(String name, String mode) {
        if (mode == null) {
            modes.remove(name);
        } else {
            modes.put(name, mode);
        }
        ApiServer.class.notifyAll();
    }

    public static synchronized void setToken(String uid, String token) {
        account(uid).addProperty("token", token);
    }

    /** 账号现状（uid, accountnumber, password 密文, nickname, desc, bigPic, md5file, token），可直接修改 */
    public static synchronized JsonObject account(String uid) {
        return find(accounts, "uid", uid);
    }

    /** 该用户最近上传的头像字节，没有则为 null */
    public static synchronized byte[] uploaded(String uid) {
        JsonObject a = account(uid);
        return a == null ? null : uploads.get(str(a, "bigPic").replaceAll(".*/files/", ""));
    }

    /** 清空某广告位 */
    public static synchronized void clearAds(int adpid) {
        ads.asList().removeIf(e -> str(e.getAsJsonObject(), "adpid").equals(String.valueOf(adpid)));
    }

    private static JsonArray load(String name) {
        try (InputStream in = ApiServer.class.getResourceAsStream("/apidata/" + name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        String query = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery();
        String mode;
        Object reply;
        synchronized (ApiServer.class) {
            String rec = query;
            if (body.length > 0 && !name.equals("update_user_picture")) {
                rec += (rec.isEmpty() ? "" : "&") + new String(body, StandardCharsets.UTF_8);
            }
            received.computeIfAbsent(name, k -> new ArrayList<>()).add(rec);
            mode = modes.getOrDefault(name, "");
            try {
                while (mode.equals("hold")) {
                    ApiServer.class.wait();
                    mode = modes.getOrDefault(name, "");
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            reply = mode.isEmpty() || mode.equals("slow") ? answer(path, parse(ex.getRequestURI().getRawQuery()), body) : "";
        }
        if (mode.equals("fail")) {
            ex.close();
            return;
        }
        if (mode.equals("empty")) {
            reply = path.startsWith("/moapi/") ? "{\"rows\":[],\"total\":0,\"pagenum\":1}" : "{}";
        } else if (mode.equals("garbage")) {
            reply = "<html>502 Bad Gateway</html>";
        }
        if (reply == null || mode.equals("missing")) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] out = reply instanceof byte[] ? (byte[]) reply
                : ((String) reply).replace("{host}", base).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            for (int i = 0; i < out.length; i += 8192) {
                os.write(out, i, Math.min(8192, out.length - i));
                if (mode.equals("slow")) {
                    os.flush();
                    Thread.sleep(50);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static Object answer(String path, Map<String, String> q, byte[] body) {
        switch (path) {
            case "/moapi/video_more_video_list.php":
                if ("-3".equals(q.get("tid"))) {
                    JsonObject v = find(videos, "appid", q.get("appid"));
                    String tid = v == null ? null : str(v, "tid");
                    return page(where(videos, o -> str(o, "tid").equals(tid) && !o.equals(v) && game(o, q)), q);
                }
                return page(where(videos, o -> str(o, "tid").equals(q.get("tid")) && game(o, q)), q);
            case "/moapi/video_category_video_list.php":
                return page(where(videos, o -> str(o, "categoryid").equals(q.get("categoryid")) && game(o, q)), q);
            case "/moapi/video_play.php":
                return page(where(videos, o -> str(o, "appid").equals(q.get("appid"))), q);
            case "/moapi/video_search.php":
                String kw = q.getOrDefault("keyword", "").trim().toLowerCase();
                return page(where(users, o -> !kw.isEmpty()
                        && (str(o, "nickname").toLowerCase().contains(kw) || str(o, "desc").toLowerCase().contains(kw))), q);
            case "/moapi/video_common_vert.php":
                return page(where(ads, o -> str(o, "adpid").equals(q.get("adpid")) && game(o, q)), q);
            case "/countapi/vert_count.php":
            case "/countapi/video_app_count.php":
                return "{\"code\":0}";
            case "/member/login.php":
                JsonObject acc = find(accounts, "accountnumber", q.get("accountnumber"));
                if (acc == null || !str(acc, "password").equalsIgnoreCase(q.getOrDefault("password", ""))) {
                    return user(1, null, "账号或密码错误");
                }
                acc.addProperty("token", "t" + str(acc, "uid") + "x" + (++serial));
                return user(0, acc, null);
            case "/member/get_user_info.php":
            case "/member/update_user_info.php":
            case "/member/set_pwd.php":
            case "/member/update_user_picture.php":
                return member(path, q, body);
            default:
                return path.startsWith("/files/") ? file(path.substring(7)) : null;
        }
    }

    private static String member(String path, Map<String, String> q, byte[] body) {
        JsonObject acc = find(accounts, "uid", q.get("uid"));
        if (acc == null) {
            return user(1, null, "用户不存在");
        }
        if (!str(acc, "token").equals(q.get("token"))) {
            return user(10, null, "登录已过期");
        }
        if (path.endsWith("update_user_info.php")) {
            for (String k : new String[]{"nickname", "desc"}) {
                if (q.containsKey(k)) {
                    acc.addProperty(k, q.get(k));
                }
            }
        } else if (path.endsWith("set_pwd.php")) {
            String pwd = q.getOrDefault("password", "");
            if (pwd.isEmpty() || !pwd.equals(q.get("repassword"))) {
                return user(1, null, "两次输入的密码不一致");
            }
            acc.addProperty("password", pwd);
        } else if (path.endsWith("update_user_picture.php")) {
            if (body.length == 0) {
                return user(1, null, "图片为空");
            }
            String file = "avatar" + str(acc, "uid") + "_" + (++serial) + ".png";
            uploads.put(file, body);
            acc.addProperty("bigPic", "{host}/files/" + file);
            acc.addProperty("md5file", md5(body));
        }
        return user(0, acc, null);
    }

    private static Object file(String name) {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        if (apks.containsKey(name)) {
            byte[] b = new byte[apks.get(name).intValue()];
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) i;
            }
            return b;
        }
        if (!images.contains(name)) {
            return null;
        }
        InputStream in = ApiServer.class.getResourceAsStream("/apidata/files/" + name);
        if (in == null) {
            in = ApiServer.class.getResourceAsStream("/apidata/files/default" + name.substring(name.lastIndexOf('.')));
        }
        try (InputStream i = in) {
            return i == null ? null : i.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    private static String user(int code, JsonObject acc, String error) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        if (acc != null) {
            JsonObject data = new JsonObject();
            for (String k : new String[]{"uid", "nickname", "desc", "bigPic", "md5file"}) {
                data.add(k, acc.get(k));
            }
            r.add("data", data);
            r.add("token", acc.get("token"));
        }
        if (error != null) {
            r.addProperty("error", error);
        }
        return GSON.toJson(r);
    }

    private static String page(List<JsonObject> l, Map<String, String> q) {
        int p = Math.max(1, num(q.get("pagenum"), 1)), size = Math.max(1, num(q.get("pagesize"), 20));
        JsonArray rows = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(l.size(), p * size); i++) {
            rows.add(l.get(i));
        }
        JsonObject r = new JsonObject();
        r.add("rows", rows);
        r.addProperty("total", l.size());
        r.addProperty("pagenum", p);
        return GSON.toJson(r);
    }

    private static boolean game(JsonObject o, Map<String, String> q) {
        return !q.containsKey("gameid") || !o.has("gameid") || str(o, "gameid").equals(q.get("gameid"));
    }

    private static List<JsonObject> where(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            if (p.test(e.getAsJsonObject())) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    private static JsonObject find(JsonArray a, String field, String value) {
        List<JsonObject> l = where(a, o -> str(o, field).equals(value));
        return l.isEmpty() ? null : l.get(0);
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> m = new HashMap<>();
        if (query != null) {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return m;
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
