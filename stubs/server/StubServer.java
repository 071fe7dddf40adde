// Stand-in for the app's HTTP server (the AgentApi/PublicApi JSON service behind Constant.SERVER,
// its picture host, the update download and, through ChatHub, the chat hub behind
// Constant.CHAT_SERVER). A small JDK HttpServer on 127.0.0.1, port taken from the system property
// "longding.server" (default 18981). Lists come from /server/data.json (stubs/server/data.json) and
// are filtered by each request's parameters and the clock; users, SMS codes, likes, open-account
// requests and feedback live in memory. SMS codes go to the log (stdout, log() and GET /log), as a
// gateway would send them. Run alone: java -cp <classes and gson> server.StubServer
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves every request from one JDK HttpServer whose handler passes each exchange to serve(),
 * which picks the reply by path prefix and turns a thrown Reply into its status code and message,
 * and any other RuntimeException into a 500. API routes run inside a lock on the class, so the
 * user list, SMS codes, likes, open-account set and feedback change one request at a time. Entries
 * read from data.json keep keys starting with "_" for the server's own filtering, and publicFields
 * drops them before an entry is sent. ensureRunning() keeps the running server in the system
 * properties, so a later call from any class loader starts nothing and stop() can reach it.
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 18981;
    /** Setting for the newest app version the server offers (default: data.json version.VersionNum). */
    public static final String VERSION_PROPERTY = "longding.server.version";
    /** Setting for the server's clock (daily reviews, notices, suggestions, live rooms, star teachers). */
    public static final String NOW_PROPERTY = "longding.server.now";
    /** JVM-wide key (system properties) of the running HttpServer, seen by every class loader. */
    private static final String RUNNING = "longding.server.running";
    private static final long SMS_VALID_MILLIS = 10 * 60 * 1000L;

    private static JsonObject data;

    private static final List<JsonObject> users = new ArrayList<JsonObject>();
    private static final Map<String, Sms> smsByGuid = new HashMap<String, Sms>();
    private static final Set<String> likes = new HashSet<String>();
    private static final Set<String> openAccounts = new HashSet<String>();
    private static final List<String[]> feedback = new ArrayList<String[]>();
    private static final List<String> log = new ArrayList<String>();
    private static final Random random = new Random();
    private static int nextUserId = 10001;

    private static class Sms {
        String phone, code, type;
        long time;
    }

    private StubServer() {
    }

    public static void main(String[] args) throws InterruptedException {
        ensureRunning();
        Thread.currentThread().join();
    }

    /** Starts the server once; a port already taken (another instance) counts as running. */
    public static synchronized void ensureRunning() {
        if (System.getProperties().get(RUNNING) != null) {
            return;
        }
        int port = DEFAULT_PORT;
        String setting = System.getProperty("longding.server");
        if (setting != null && URI.create(setting).getPort() > 0) {
            port = URI.create(setting).getPort();
        }
        try {
            if (data == null) {
                load();
            }
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
            s.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "stubserver");
                    t.setDaemon(true);
                    return t;
                }
            }));
            s.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    serve(ex);
                }
            });
            ChatHub.mount(s);
            s.start();
            System.getProperties().put(RUNNING, s);
            log("listening on http://127.0.0.1:" + port);
        } catch (BindException e) {
            log("port " + port + " already taken, using the server running there");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stops the server on the port, whichever copy of this class started it (Robolectric loads one
     * per sandbox, all in one JVM): tests of the app's error paths; ensureRunning() starts it again.
     */
    public static synchronized void stop() {
        Object running = System.getProperties().remove(RUNNING);
        if (running instanceof HttpServer) {
            ((HttpServer) running).stop(0);
        }
    }

    /** What the server has logged, SMS gateway lines included ("SMS to <phone>: ... <code> ..."). */
    public static synchronized List<String> log() {
        return new ArrayList<String>(log);
    }

    private static synchronized void log(String line) {
        log.add(line);
        System.out.println("[StubServer] " + line);
    }

    private static void load() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/server/data.json");
        if (in == null) {
            throw new IOException("/server/data.json not on the class path");
        }
        data = new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
        in.close();
        for (JsonElement u : data.getAsJsonArray("users")) {
            users.add(copy(u.getAsJsonObject()));
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static class Reply extends RuntimeException {
        final int status;

        Reply(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            Map<String, String> p = params(ex);
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/api/")) {
                Object result;
                synchronized (StubServer.class) {
                    result = api(path.substring(5), p, base);
                }
                log(ex.getRequestMethod() + " " + path + " " + p);
                if (result instanceof String) {
                    send(ex, 200, "text/plain; charset=utf-8", ((String) result).getBytes("UTF-8"));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", new GsonBuilder().disableHtmlEscaping().create().toJson((JsonElement) result).getBytes("UTF-8"));
                }
            } else if (path.startsWith("/images/")) {
                send(ex, 200, "image/png", picture(path, p));
            } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
                sendRange(ex, "application/vnd.android.package-archive", apk(path));
            } else if (path.startsWith("/media/")) {
                send(ex, 200, "video/mp4", ("media " + path).getBytes("UTF-8"));
            } else if (path.equals("/log")) {
                StringBuilder text = new StringBuilder();
                for (String line : log()) {
                    text.append(line).append('\n');
                }
                send(ex, 200, "text/plain; charset=utf-8", text.toString().getBytes("UTF-8"));
            } else if (path.startsWith("/web/")) {
                send(ex, 200, "text/html; charset=utf-8", web(path.substring(5)).getBytes("UTF-8"));
            } else {
                throw new Reply(404, "no such path");
            }
        } catch (Reply r) {
            log(ex.getRequestMethod() + " " + path + " -> " + r.status + " " + r.getMessage());
            send(ex, r.status, "text/plain; charset=utf-8", r.getMessage().getBytes("UTF-8"));
        } catch (RuntimeException e) {
            log(ex.getRequestMethod() + " " + path + " -> 500 " + e);
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<String, String>();
        decode(ex.getRequestURI().getRawQuery(), p);
        if ("POST".equals(ex.getRequestMethod())) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            decode(body.toString("UTF-8"), p);
        }
        return p;
    }

    private static void decode(String raw, Map<String, String> p) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            p.put(k, v);
        }
    }

    /** Answers "Range: bytes=a-[b]" with that part (206), as a file server does for downloaders. */
    private static void sendRange(HttpExchange ex, String type, byte[] body) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null || !range.startsWith("bytes=")) {
            send(ex, 200, type, body);
            return;
        }
        String[] ends = range.substring(6).split("-", -1);
        int from = Integer.parseInt(ends[0].trim());
        int to = ends[1].trim().isEmpty() ? body.length - 1 : Math.min(body.length - 1, Integer.parseInt(ends[1].trim()));
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        send(ex, 206, type, Arrays.copyOfRange(body, from, to + 1));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    // ---------------------------------------------------------------- API

    private static Object api(String route, Map<String, String> p, String base) {
        switch (route) {
            case "agent/version": return version(p.get("platform"), base);
            case "agent/active": return actives(base);
            case "agent/dailycommon": return dailyCommons();
            case "agent/livenotice": return liveNotices();
            case "agent/service": return services(p.get("agentId"));
            case "agent/openaccount": return openAccount(p.get("phone"));
            case "agent/userinfo": return userInfo(p.get("userId"));
            case "agent/userinfo/update": return updateUserInfo(p);
            case "agent/modifypwd": return modifyPwd(p.get("userId"), p.get("oldPwd"), p.get("newPwd"));
            case "agent/smscode": return smsCode(p.get("phone"), p.get("type"));
            case "agent/register": return register(p);
            case "agent/forgetpwd": return forgetPwd(p.get("phone"), p.get("smsCode"), p.get("smsGuid"), p.get("newPwd"));
            case "agent/login": return login(p.get("phone"), p.get("password"));
            case "public/tactics": return tactics();
            case "public/suggest": return suggestions(p.get("roomId"));
            case "public/rooms": return rooms(base);
            case "public/feedback": return feedBack(p.get("platform"), p.get("suggest"), p.get("agentId"));
            case "public/teachers/star": return starTeachers(base);
            case "public/teachers": return teachers(p.get("userId"), base);
            case "public/favour": return favour(p.get("teacherId"), p.get("userId"));
            case "public/teacher": return teacherInfo(p.get("userId"), p.get("teacherId"), base);
            case "public/courses": return courses(p.get("dateStart"), p.get("dateEnd"), p.get("roomId"));
            case "public/timeticker": return String.valueOf(System.currentTimeMillis());
            default: throw new Reply(404, "no such API " + route);
        }
    }

    private static JsonObject status(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Msg", msg);
        return o;
    }

    private static JsonObject version(String platform, String base) {
        JsonObject v = data.getAsJsonObject("version");
        JsonObject o = publicFields(v);
        if (!str(v, "_platform").equals(platform)) {
            o = new JsonObject();
            o.add("StatusAndMsg", status(1, "暂不支持该平台：" + platform));
            return o;
        }
        int num = Integer.getInteger(VERSION_PROPERTY, v.get("VersionNum").getAsInt());
        o.addProperty("VersionNum", String.valueOf(num));
        o.addProperty("Platform", platform);
        o.addProperty("Url", base + "/download/app-" + num + ".apk");
        o.add("StatusAndMsg", status(0, "获取成功"));
        return o;
    }

    /** Activities running now (begin day offset ≤ today ≤ end day offset). */
    private static JsonObject actives(String base) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("actives")) {
            JsonObject a = e.getAsJsonObject();
            int from = a.getAsJsonArray("_days").get(0).getAsInt();
            int to = a.getAsJsonArray("_days").get(1).getAsInt();
            if (from <= 0 && to >= 0) {
                JsonObject o = publicFields(a);
                o.addProperty("begintime", format("yyyy-MM-dd'T'00:00:00", day(from)));
                o.addProperty("endtime", format("yyyy-MM-dd'T'23:59:59", day(to)));
                o.addProperty("link", base + "/web/active/" + a.get("id").getAsInt());
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("activepiclist", list);
        return o;
    }

    /** Morning/noon/night reviews: published on weekdays once their time of day has come. */
    private static JsonObject dailyCommons() {
        Calendar now = now();
        int dow = now.get(Calendar.DAY_OF_WEEK);
        boolean weekend = dow == Calendar.SATURDAY || dow == Calendar.SUNDAY;
        JsonObject o = new JsonObject();
        for (JsonElement e : data.getAsJsonArray("dailyReviews")) {
            JsonObject r = e.getAsJsonObject();
            Date published = today(str(r, "_time"));
            JsonObject c = new JsonObject();
            boolean exist = !weekend && !published.after(now.getTime());
            c.addProperty("exist", exist);
            c.addProperty("title", exist ? format("MM月dd日", published) + str(r, "title") : "");
            c.addProperty("content", exist ? str(r, "content") : "");
            c.addProperty("publishTime", exist ? format("yyyy-MM-dd'T'HH:mm:ss", published) : "");
            o.add(str(r, "_slot"), c);
        }
        return o;
    }

    /** Notices already published (day offset and time of day), newest first. */
    private static JsonObject liveNotices() {
        List<JsonObject> list = new ArrayList<JsonObject>();
        Date now = now().getTime();
        for (JsonElement e : data.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            Date at = at(day(-n.get("_daysAgo").getAsInt()), str(n, "_time"));
            if (!at.after(now)) {
                JsonObject o = publicFields(n);
                o.addProperty("PublishTime", format("yyyy-MM-dd'T'HH:mm:ss", at));
                list.add(o);
            }
        }
        sortDesc(list, "PublishTime");
        JsonObject o = new JsonObject();
        o.add("Bulletin", array(list));
        return o;
    }

    /** The agent's own service QQs, else those for every agent (no "_agents"). */
    private static JsonObject services(String agentId) {
        JsonArray own = new JsonArray();
        JsonArray common = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("services")) {
            JsonObject s = e.getAsJsonObject();
            if (!s.has("_agents")) {
                common.add(publicFields(s));
            } else if (s.getAsJsonArray("_agents").contains(new JsonPrimitive(String.valueOf(agentId)))) {
                own.add(publicFields(s));
            }
        }
        JsonObject o = new JsonObject();
        o.add("servicelist", own.size() > 0 ? own : common);
        return o;
    }

    /** Code 1: request taken, go on to the next step; anything else ends the chain. */
    private static JsonObject openAccount(String phone) {
        if (!isPhone(phone)) {
            return status(0, "手机号码格式不正确");
        }
        if (!openAccounts.add(phone)) {
            return status(2, "该手机号已提交过开户申请");
        }
        log("open-account request from " + phone);
        return status(1, "提交成功，请继续开户");
    }

    private static JsonObject userInfo(String userId) {
        JsonObject u = userById(userId);
        if (u == null) {
            throw new Reply(404, "no user " + userId);
        }
        return copy(u);
    }

    private static JsonObject updateUserInfo(Map<String, String> p) {
        JsonObject u = userById(p.get("userId"));
        if (u == null) {
            return status(1, "用户不存在");
        }
        String[][] names = {{"account", "Account"}, {"phoneNum", "PhoneNum"}, {"password", "Password"},
                {"nickName", "NickName"}, {"userIcon", "UserIcon"}, {"birthday", "Birthday"}, {"qq", "QQ"},
                {"address", "Address"}, {"realName", "RealName"}, {"email", "Email"}, {"weixin", "Weixin"}};
        for (String[] n : names) {
            if (p.get(n[0]) != null) {
                u.addProperty(n[1], p.get(n[0]));
            }
        }
        if (p.get("userType") != null) {
            u.addProperty("UserType", Integer.parseInt(p.get("userType")));
        }
        if (p.get("gender") != null) {
            u.addProperty("Gender", Boolean.parseBoolean(p.get("gender")));
        }
        return status(0, "个人信息修改成功");
    }

    private static JsonObject modifyPwd(String userId, String oldPwd, String newPwd) {
        JsonObject u = userById(userId);
        if (u == null) {
            return status(2, "用户不存在");
        }
        if (!str(u, "Password").equals(oldPwd)) {
            return status(1, "原密码错误");
        }
        if (newPwd == null || newPwd.isEmpty()) {
            return status(3, "新密码为空");
        }
        u.addProperty("Password", newPwd);
        return status(0, "密码修改成功");
    }

    /** type "app_reg" needs a new phone, "android_forgetPwd" a registered one. */
    private static JsonObject smsCode(String phone, String type) {
        JsonObject o = new JsonObject();
        if (!isPhone(phone)) {
            o.addProperty("Status", 1);
            o.addProperty("Msg", "手机号码格式不正确");
            return o;
        }
        boolean registered = userByPhone(phone) != null;
        if ("app_reg".equals(type) && registered) {
            o.addProperty("Status", 2);
            o.addProperty("Msg", "该手机号已注册");
            return o;
        }
        if ("android_forgetPwd".equals(type) && !registered) {
            o.addProperty("Status", 3);
            o.addProperty("Msg", "该手机号尚未注册");
            return o;
        }
        Sms sms = new Sms();
        sms.phone = phone;
        sms.type = type;
        sms.code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        sms.time = System.currentTimeMillis();
        String guid = UUID.randomUUID().toString();
        smsByGuid.put(guid, sms);
        log("SMS to " + phone + ": 您的验证码是 " + sms.code + "，10分钟内有效 (" + type + ")");
        o.addProperty("Status", 0);
        o.addProperty("Msg", "验证码已发送");
        o.addProperty("SendGuid", guid);
        return o;
    }

    /** Checks and uses up a code sent to this phone for this purpose. */
    private static boolean takeSms(String guid, String phone, String code, String type) {
        Sms sms = guid == null ? null : smsByGuid.get(guid);
        if (sms == null || !sms.phone.equals(phone) || !sms.type.equals(type) || !sms.code.equals(code)
                || System.currentTimeMillis() - sms.time > SMS_VALID_MILLIS) {
            return false;
        }
        smsByGuid.remove(guid);
        return true;
    }

    /** Codes as RegStatus: 0 ok, 1 bad account data, 2 exists, 3 bad SMS code. */
    private static JsonObject register(Map<String, String> p) {
        String phone = p.get("phone");
        String account = p.get("account");
        String password = p.get("password");
        JsonObject o = new JsonObject();
        if (!isPhone(phone) || account == null || account.trim().isEmpty() || password == null
                || password.isEmpty() || !password.equals(p.get("password2"))) {
            o.add("StatusAndMsg", status(1, "注册信息不完整或两次密码不一致"));
        } else if (userByPhone(phone) != null) {
            o.add("StatusAndMsg", status(2, "该手机号已注册"));
        } else if (userByName(account) != null) {
            o.add("StatusAndMsg", status(2, "该用户名已存在"));
        } else if (!takeSms(p.get("smsGuid"), phone, p.get("smsCode"), "app_reg")) {
            o.add("StatusAndMsg", status(3, "验证码错误或已过期"));
        } else {
            JsonObject u = new JsonObject();
            u.addProperty("UserId", String.valueOf(nextUserId++));
            u.addProperty("Account", phone);
            u.addProperty("PhoneNum", phone);
            u.addProperty("Password", password);
            u.addProperty("NickName", account);
            u.addProperty("UserType", 1);
            u.addProperty("Gender", true);
            for (String k : new String[]{"RealName", "Email", "Birthday", "UserIcon", "QQ", "Weixin", "Address"}) {
                u.addProperty(k, "");
            }
            users.add(u);
            log("registered " + account + " (" + phone + ") as user " + str(u, "UserId"));
            o = loginFields(u);
            o.add("StatusAndMsg", status(0, "注册成功"));
        }
        return o;
    }

    private static JsonObject forgetPwd(String phone, String smsCode, String smsGuid, String newPwd) {
        JsonObject u = userByPhone(phone);
        if (u == null) {
            return status(2, "该手机号尚未注册");
        }
        if (!takeSms(smsGuid, phone, smsCode, "android_forgetPwd")) {
            return status(1, "验证码错误或已过期");
        }
        if (newPwd == null || newPwd.isEmpty()) {
            return status(3, "新密码为空");
        }
        u.addProperty("Password", newPwd);
        return status(0, "密码重置成功");
    }

    /** Codes as LoginStatus: 0 ok, 1 wrong password, 2 no such account. Phone or user name. */
    private static JsonObject login(String phone, String password) {
        JsonObject u = userByPhone(phone);
        if (u == null) {
            u = userByName(phone);
        }
        JsonObject o;
        if (u == null) {
            o = new JsonObject();
            o.add("StatusAndMsg", status(2, "账号不存在"));
        } else if (!str(u, "Password").equals(password)) {
            o = new JsonObject();
            o.add("StatusAndMsg", status(1, "密码错误"));
        } else {
            o = loginFields(u);
            o.add("StatusAndMsg", status(0, "登录成功"));
        }
        return o;
    }

    private static JsonObject loginFields(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"UserId", "Account", "Password", "UserType", "NickName"}) {
            o.add(k, u.get(k));
        }
        return o;
    }

    private static JsonObject tactics() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("tactics")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject o = publicFields(t);
            JsonObject teacher = teacher(str(t, "_teacher"));
            o.addProperty("teacherName", teacher == null ? "" : str(teacher, "nickname"));
            o.addProperty("teacherType", teacher == null ? "" : str(teacher, "teachertype"));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("OperationsMethods", list);
        return o;
    }

    /** The room's suggestions of the last 24 hours (a time of day already past today, else yesterday), newest first. */
    private static JsonObject suggestions(String roomId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        Date now = now().getTime();
        for (JsonElement e : data.getAsJsonArray("suggestions")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "_room").equals(roomId)) {
                Date at = today(str(s, "_time"));
                if (at.after(now)) {
                    at = at(day(-1), str(s, "_time"));
                }
                JsonObject o = publicFields(s);
                JsonObject teacher = teacher(str(s, "_teacher"));
                o.addProperty("teachername", teacher == null ? "" : str(teacher, "nickname"));
                o.addProperty("publishtime", format("yyyy-MM-dd'T'HH:mm:ss", at));
                list.add(o);
            }
        }
        sortDesc(list, "publishtime");
        JsonObject o = new JsonObject();
        o.add("handannew", array(list));
        return o;
    }

    /** Rooms in order; a room's count is its popularity while it is open and inside its time span, else 0. */
    private static JsonObject rooms(String base) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : data.getAsJsonArray("rooms")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject o = publicFields(r);
            boolean live = r.get("Opened").getAsBoolean() && liveNow(str(r, "TimeSpan"));
            o.addProperty("CurrentCount", live ? r.get("_popularity").getAsInt() : 0);
            o.addProperty("RoomUrl", base + "/web/room/" + str(r, "RoomId"));
            list.add(o);
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return a.get("Orderby").getAsInt() - b.get("Orderby").getAsInt();
            }
        });
        JsonObject o = new JsonObject();
        o.addProperty("Status", 0);
        o.add("RoomList", array(list));
        return o;
    }

    private static JsonObject feedBack(String platform, String suggest, String agentId) {
        if (suggest == null || suggest.trim().isEmpty()) {
            return status(0, "反馈内容为空");
        }
        feedback.add(new String[]{platform, suggest, agentId});
        log("feedback #" + feedback.size() + " from " + platform + " (agent " + agentId + "): " + suggest);
        return status(1, "感谢您的反馈！");
    }

    /** Today's three star teachers: the list rotated by the day of the year. */
    private static JsonObject starTeachers(String base) {
        JsonArray all = data.getAsJsonArray("teachers");
        JsonArray list = new JsonArray();
        int start = now().get(Calendar.DAY_OF_YEAR);
        for (int i = 0; i < Math.min(3, all.size()); i++) {
            list.add(teacherFields(all.get((start + i) % all.size()).getAsJsonObject(), null, base));
        }
        JsonObject o = new JsonObject();
        o.add("teacher", list);
        return o;
    }

    private static JsonObject teachers(String userId, String base) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("teachers")) {
            list.add(teacherFields(e.getAsJsonObject(), userId, base));
        }
        JsonObject o = new JsonObject();
        o.add("teacher", list);
        return o;
    }

    /** IsAdmire: true once this user has liked the teacher (no other like may be sent). */
    private static JsonObject teacherFields(JsonObject t, String userId, String base) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"tid", "account", "nickname", "roomID", "introduce", "picurl"}) {
            o.add(k, t.get(k));
        }
        o.addProperty("videoUrl", str(t, "videoUrl").isEmpty() ? "" : base + str(t, "videoUrl"));
        o.addProperty("admiredCount", String.valueOf(t.get("_admired").getAsInt() + likeCount(str(t, "tid"))));
        o.addProperty("IsAdmire", likes.contains(userId + "|" + str(t, "tid")));
        return o;
    }

    private static int likeCount(String tid) {
        int n = 0;
        for (String like : likes) {
            if (like.endsWith("|" + tid)) {
                n++;
            }
        }
        return n;
    }

    /** Code 1: liked; 0: liked before; 2: not logged in; 3: no such teacher. */
    private static JsonObject favour(String teacherId, String userId) {
        if (userById(userId) == null) {
            return status(2, "请先登录");
        }
        if (teacher(teacherId) == null) {
            return status(3, "没有该老师");
        }
        if (!likes.add(userId + "|" + teacherId)) {
            return status(0, "您已经点过赞了");
        }
        return status(1, "点赞成功");
    }

    private static JsonObject teacherInfo(String userId, String teacherId, String base) {
        JsonObject t = teacher(teacherId);
        if (t == null) {
            throw new Reply(404, "no teacher " + teacherId);
        }
        JsonObject o = teacherFields(t, userId, base);
        o.addProperty("introduceDetail", str(t, "introduceDetail"));
        o.addProperty("teachertype", str(t, "teachertype"));
        for (JsonElement e : data.getAsJsonArray("tactics")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "_teacher").equals(teacherId)) {
                o.addProperty("methodsName", str(m, "methodsName"));
                o.addProperty("methodsSummary", str(m, "methodsSummary"));
                o.addProperty("methodsContent", str(m, "methodsContent"));
                break;
            }
        }
        return o;
    }

    /**
     * One DayCourseBean per date from dateStart to dateEnd ("yyyy-MM-dd"), each with the courses
     * the room (every room when none is given) holds on that weekday (1 Monday … 7 Sunday).
     */
    private static JsonObject courses(String dateStart, String dateEnd, String roomId) {
        JsonArray days = new JsonArray();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setLenient(false);
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(dateStart));
            Date end = f.parse(dateEnd);
            for (int n = 0; !c.getTime().after(end) && n < 62; n++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                String date = f.format(c.getTime());
                int weekday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (JsonElement e : data.getAsJsonArray("rooms")) {
                    JsonObject room = e.getAsJsonObject();
                    if (roomId != null && !roomId.equals(str(room, "RoomId"))) {
                        continue;
                    }
                    for (JsonElement ce : room.getAsJsonArray("_courses")) {
                        JsonObject course = ce.getAsJsonObject();
                        if (course.getAsJsonArray("_weekdays").contains(new JsonPrimitive(weekday))) {
                            JsonObject o = publicFields(course);
                            JsonObject teacher = teacher(str(course, "teacherid"));
                            o.addProperty("Date", date);
                            o.addProperty("beginTime", date + "T" + str(course, "_begin") + ":00");
                            o.addProperty("endTime", date + "T" + str(course, "_end") + ":00");
                            o.addProperty("teachername", teacher == null ? "" : str(teacher, "nickname"));
                            list.add(o);
                        }
                    }
                }
                Collections.sort(list, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return str(a, "beginTime").compareTo(str(b, "beginTime"));
                    }
                });
                JsonObject day = new JsonObject();
                day.addProperty("Date", date);
                day.add("DayOfCourseInfoModel", array(list));
                days.add(day);
            }
        } catch (ParseException | NullPointerException e) {
            throw new Reply(400, "bad dates " + dateStart + " " + dateEnd);
        }
        JsonObject o = new JsonObject();
        o.add("AllCourseInfoModels", days);
        return o;
    }

    // ---------------------------------------------------------------- files

    /** A solid picture, its colour from the path, its size from w/h or the kind of picture. */
    private static byte[] picture(String path, Map<String, String> p) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int w = name.startsWith("teacher") ? 160 : name.contains("_pop") ? 300 : 320;
        int h = name.startsWith("teacher") ? 160 : name.contains("_pop") ? 400 : 180;
        if (p.get("w") != null && p.get("h") != null) {
            w = Math.max(1, Math.min(1000, Integer.parseInt(p.get("w"))));
            h = Math.max(1, Math.min(1000, Integer.parseInt(p.get("h"))));
        }
        float hue = (name.hashCode() & 0xffff) / 65536f;
        return Png.solid(w, h, Color.HSBtoRGB(hue, 0.55f, 0.85f) & 0xffffff);
    }

    /** The update package offered by version(): a small zip naming its version. */
    private static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("version.txt"));
        zip.write(("update package " + path.substring(path.lastIndexOf('/') + 1) + "\n").getBytes("UTF-8"));
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }

    /** The pages behind the activity links and room URLs. */
    private static String web(String page) {
        String[] parts = page.split("/");
        if (parts.length == 2 && parts[0].equals("active")) {
            for (JsonElement e : data.getAsJsonArray("actives")) {
                JsonObject a = e.getAsJsonObject();
                if (String.valueOf(a.get("id").getAsInt()).equals(parts[1])) {
                    return html(str(a, "title"), str(a, "_text"));
                }
            }
        } else if (parts.length == 2 && parts[0].equals("room")) {
            for (JsonElement e : data.getAsJsonArray("rooms")) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "RoomId").equals(parts[1])) {
                    return html(str(r, "RoomName"), str(r, "Introduce") + " " + str(r, "TimeSpan"));
                }
            }
        }
        throw new Reply(404, "no page " + page);
    }

    private static String html(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }

    // ---------------------------------------------------------------- helpers

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static JsonObject userById(String userId) {
        for (JsonObject u : users) {
            if (str(u, "UserId").equals(userId)) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject userByPhone(String phone) {
        for (JsonObject u : users) {
            if (str(u, "PhoneNum").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject userByName(String name) {
        for (JsonObject u : users) {
            if (str(u, "NickName").equals(name)) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject teacher(String tid) {
        for (JsonElement e : data.getAsJsonArray("teachers")) {
            if (str(e.getAsJsonObject(), "tid").equals(tid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The entry without its "_" keys (data the server uses but does not send). */
    private static JsonObject publicFields(JsonObject src) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                o.add(e.getKey(), copy(e.getValue()));
            }
        }
        return o;
    }

    /** A deep copy (Gson 2.7 keeps deepCopy to itself). */
    @SuppressWarnings("unchecked")
    private static <T extends JsonElement> T copy(T e) {
        return (T) new JsonParser().parse(e.toString());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    private static void sortDesc(List<JsonObject> list, final String key) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, key).compareTo(str(a, key));
            }
        });
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** The server's clock: now, or the time set by -Dlongding.server.now=yyyy-MM-ddTHH:mm (for tests). */
    private static Calendar now() {
        Calendar c = Calendar.getInstance();
        String fixed = System.getProperty(NOW_PROPERTY);
        if (fixed != null) {
            try {
                c.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).parse(fixed));
            } catch (ParseException e) {
                throw new IllegalArgumentException(NOW_PROPERTY + "=" + fixed);
            }
        }
        return c;
    }

    /** Midnight of today plus a number of days. */
    private static Date day(int offset) {
        Calendar c = now();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTime();
    }

    private static Date at(Date day, String hhmm) {
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hhmm.substring(0, 2)));
        c.set(Calendar.MINUTE, Integer.parseInt(hhmm.substring(3, 5)));
        return c.getTime();
    }

    private static Date today(String hhmm) {
        return at(day(0), hhmm);
    }

    /** The app's own reading of a TimeSpan ("HH:mm-HH:mm|…", a segment may cross midnight). */
    private static boolean liveNow(String timeSpan) {
        Calendar c = now();
        int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        for (String span : timeSpan.split("\\|")) {
            String[] ends = span.trim().split("-");
            int start = minutes(ends[0]);
            int end = minutes(ends[1]);
            if (start > end ? (now > start || now < end) : (now > start && now < end)) {
                return true;
            }
        }
        return false;
    }

    private static int minutes(String hhmm) {
        String[] hm = hhmm.trim().split(":");
        return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }
}
