/*
 * The server replacement: a small working stand-in for the app's backend, which cannot be had.
 * It serves every service of the app (accounts, users, the drive, tus uploads, media downloads)
 * on one port of 127.0.0.1 with the JDK's com.sun.net.httpserver, in the JVM of the tests or the
 * start command, and keeps all state in memory. Tests put data in and read it back through the
 * Java API below, never through canned answers.
 *
 * Pointing the app here: before the app starts, set System property "goudrive.server" to
 * address() ("127.0.0.1:<port>"); the app's Config and GouDriveUrlConfig derive every host and
 * port from it. Routes match the tail of the request path, so whatever leading segment the app
 * puts in front ("goudriveaccount/", "goudriveuser/", "enterprise/", ...) is ignored.
 * JSON answers use the app's envelope {"Code","Success","Message","Data","Status"} (HTTP 200);
 * a call that needs the user's key (header Authorization, with or without "Bearer ") answers
 * Code 401 when it is missing or unknown; an unknown endpoint answers Code 404 naming its path.
 * GET "/" answers 200 with a Date header (the app's server-time check).
 *
 * Later jobs add endpoints with route(method, pathTail, needsKey, handler): see AccountRoutes,
 * DriveRoutes and FileRoutes.
 */
package com.pelnono.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public class GouDriveServer {

    static final Logger LOG = Logger.getLogger("GouDriveServer");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Space of a new drive, in bytes (10 GB). */
    public static final long DEFAULT_QUOTA = 10L * 1024 * 1024 * 1024;

    // ---------------------------------------------------------------- stored state

    public static class User {
        public long id;
        public String account;      // the phone number as registered, e.g. "+86 13800000000"
        public String password;     // as the app sent it
        public String hgNumber;
        public String nickname;
        public String avatar = "";
        public int sex;
        public long birthday;
        public long regTime;
        public int status;
        public String securityPassword;
        public int securityPasswordStatus;
        public String platform;
    }

    public static class Space {
        public String sid;
        public String rid;          // the space's root folder
        public int type;            // 0 private, 1 temporary share, 2 master
    }

    public static class Drive {
        public long ownerId;
        public String gdid;
        public long quota = DEFAULT_QUOTA;
        public long createDate;
        public final List<Space> spaces = new ArrayList<>();

        public Space master() {
            for (Space s : spaces) if (s.type == 2) return s;
            return null;
        }
    }

    /** A file or folder; the field names are the app's ResourceTable's JSON names. */
    public static class Res {
        public String rid;
        public long ownerId;
        public String parentRid;
        public long creator;
        public String name;
        public int type;
        public String mime;
        public String icon;
        public boolean isDir;
        public String remark;
        public long size;
        public long createDate;
        public long updateDate;
        public int status;          // 0 normal, 1 invalid, 2 deleted (in the recycle bin)
        public String location;
        public String md5;
        public String path;         // parent's path + "/" + rid
        public boolean isCanDownload = true;
        public boolean isCanShared = true;
        public boolean isCanRead = true;
        public boolean isCanEdit = true;
        public String auditResult;
        public String spaceId;
        public int permissionLevel;
        public boolean isTop;
        public long setTopTime;
        public int source;
        public int mimeType;
        public String hashId;
        /** True on the item that was put in the recycle bin (its subtree is deleted with it). */
        public transient boolean trashTop;
        public transient long trashDate;
    }

    /** A relation the user holds to another user (friend, follow, blacklist: roleType). */
    public static class Relation {
        public long id;
        public long userId;
        public long friendId;
        public int roleType;
        public int type;
        public long updateTime;
    }

    /** One row of the dictionaries (codeType 3 = complaint categories). */
    public static class Dict {
        public int id;
        public int codeType;
        public int type;
        public String name;
        public int orderId;
    }

    /** Bytes stored by a tus upload. */
    public static class StoredFile {
        public String id;
        public long length;
        public String metadata;
        public long ownerId;
        public final ByteArrayOutputStream data = new ByteArrayOutputStream();

        public long offset() { return data.size(); }
        public boolean complete() { return data.size() >= length; }
        public byte[] bytes() { return data.toByteArray(); }

        /** Hex md5 of the stored bytes. */
        public String md5() {
            try {
                StringBuilder sb = new StringBuilder();
                for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes()))
                    sb.append(String.format("%02x", b));
                return sb.toString();
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> keys = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final Map<Long, Drive> drives = new LinkedHashMap<>();
    final Map<String, Res> resources = new LinkedHashMap<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** Audit records by md5 (AuditRoutes). */
    public final Map<String, Audit> audits = new LinkedHashMap<>();

    /** What the audit service knows of one file: the last verdict and how it came. */
    public static class Audit {
        public String md5;
        public String level;
        public String location;
        public String clientId;
        public long size;
        public int applied;
        public int supplied;
    }

    public synchronized Audit audit(String md5) {
        return audits.computeIfAbsent(md5, k -> { Audit a = new Audit(); a.md5 = k; return a; });
    }
    final List<Relation> relations = new ArrayList<>();
    final List<Dict> dictionaries = new ArrayList<>();
    final Random random = new Random();
    long nextUserId = 10001;
    long nextId = 1;

    // ---------------------------------------------------------------- routing

    public interface Handler {
        /** Returns the envelope's Data; throw ApiError for a refusal. */
        Object handle(Req r) throws Exception;
    }

    public interface RawHandler {
        /** Writes the whole response itself (tus, file downloads). */
        void handle(Req r, HttpExchange ex) throws IOException;
    }

    /** Data with an envelope Status of the handler's choosing (the upload check reads Status). */
    public static final class Answer {
        final Object data;
        final int status;

        public Answer(int status, Object data) {
            this.status = status;
            this.data = data;
        }
    }

    /** A refusal: answered as the envelope with this Code and Message. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }

        public ApiError(String message) {
            this(400, message);
        }
    }

    static final class Route {
        String method;
        String[] tail;
        boolean needsKey;
        Handler handler;
        RawHandler raw;
    }

    /** One request as the handlers see it. */
    public static final class Req {
        public String method;
        public String path;
        public String query;
        /** The path segments that matched "*" in the route, in order. */
        public final List<String> params = new ArrayList<>();
        public com.sun.net.httpserver.Headers headers;
        public byte[] body;
        /** The user whose key came with the request (null if none or unknown). */
        public User user;
        private JsonElement json;

        public String param(int i) { return params.get(i); }

        public String header(String name) { return headers.getFirst(name); }

        public JsonElement json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                json = s.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(s);
            }
            return json;
        }

        public JsonObject obj() {
            return json().isJsonObject() ? json().getAsJsonObject() : new JsonObject();
        }

        /** A field of the body object, looked up without regard to case, under any of the names. */
        public JsonElement field(String... names) { return field(obj(), names); }

        public static JsonElement field(JsonObject o, String... names) {
            for (String n : names)
                for (Map.Entry<String, JsonElement> e : o.entrySet())
                    if (e.getKey().equalsIgnoreCase(n) && !e.getValue().isJsonNull()) return e.getValue();
            return null;
        }

        public String str(String... names) { return str(obj(), names); }

        public static String str(JsonObject o, String... names) {
            JsonElement e = field(o, names);
            return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
        }

        public long num(long dflt, String... names) { return num(obj(), dflt, names); }

        public static long num(JsonObject o, long dflt, String... names) {
            JsonElement e = field(o, names);
            try {
                return e == null ? dflt : e.getAsLong();
            } catch (RuntimeException ex) {
                return dflt;
            }
        }

        public boolean bool(String... names) { return bool(obj(), names); }

        public static boolean bool(JsonObject o, String... names) {
            JsonElement e = field(o, names);
            return e != null && e.isJsonPrimitive() && e.getAsBoolean();
        }

        /** Path wildcard i as a number; one that is none is refused with the message unknown. */
        public long id(int i, String unknown) {
            try {
                return Long.parseLong(param(i));
            } catch (NumberFormatException e) {
                throw new ApiError(unknown);
            }
        }

        /** The user whose key came with the request; a route that needs one never sees null. */
        public User me() { return user; }
    }

    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    HttpContext context;
    private ExecutorService executor;

    public GouDriveServer() {
        AccountRoutes.install(this);
        DriveRoutes.install(this);
        FileRoutes.install(this);
        AuditRoutes.install(this);
        DetectRoutes.install(this);
        ProfileRoutes.install(this);
        ShareRoutes.install(this);
        RoamingRoutes.install(this);
        TrashRoutes.install(this);
        PrivateSpaceRoutes.install(this);
        SecurityRoutes.install(this);
        RewardRoutes.install(this);
        FeedbackRoutes.install(this);
    }

    /** Adds an endpoint: pathTail like "resources/sublist/*\/*" ("*" = one segment, given to Req.params). */
    public void route(String method, String pathTail, boolean needsKey, Handler handler) {
        add(method, pathTail, needsKey, handler, null);
    }

    /** Adds an endpoint that writes its own response. */
    public void rawRoute(String method, String pathTail, boolean needsKey, RawHandler handler) {
        add(method, pathTail, needsKey, null, handler);
    }

    private void add(String method, String pathTail, boolean needsKey, Handler h, RawHandler raw) {
        Route r = new Route();
        r.method = method;
        r.tail = pathTail.split("/");
        r.needsKey = needsKey;
        r.handler = h;
        r.raw = raw;
        routes.add(r);
        // when two match, the longer tail wins, then the one with fewer "*"
        routes.sort((a, b) -> a.tail.length != b.tail.length ? b.tail.length - a.tail.length : stars(a) - stars(b));
    }

    private static int stars(Route r) {
        int n = 0;
        for (String t : r.tail) if (t.equals("*")) n++;
        return n;
    }

    private static boolean matches(Route r, String[] segs, List<String> params) {
        if (segs.length < r.tail.length) return false;
        int off = segs.length - r.tail.length;
        params.clear();
        for (int i = 0; i < r.tail.length; i++) {
            if (r.tail[i].equals("*")) params.add(segs[off + i]);
            else if (!r.tail[i].equalsIgnoreCase(segs[off + i])) return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- life cycle

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static GouDriveServer start(int port) throws IOException {
        GouDriveServer s = new GouDriveServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.context = s.http.createContext("/", s::dispatch);
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "goudrive-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.start();
        LOG.info("server replacement listening on " + s.address());
        return s;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    public int port() { return http.getAddress().getPort(); }

    /** "127.0.0.1:port": the value for System property "goudrive.server". */
    public String address() { return "127.0.0.1:" + port(); }

    public String baseUrl() { return "http://" + address() + "/"; }

    // ---------------------------------------------------------------- Java API for tests and the start

    /** Registers a user directly (as Login/RegisterUser would, without an SMS code). */
    public synchronized User addUser(String phone, String password, String nickname) {
        if (userByAccount(phone) != null) throw new IllegalStateException("already registered: " + phone);
        return newUser(phone, password, nickname, null, "");
    }

    /** Issues a new key for the user, as a login does; the app sends it as "Bearer " + key. */
    public synchronized String login(long userId) {
        String key = UUID.randomUUID().toString().replace("-", "");
        keys.put(key, userId);
        return key;
    }

    public synchronized User user(long id) { return users.get(id); }

    /** The user whose phone (any spacing, "+86" optional) or HgNumber is this. */
    public synchronized User userByAccount(String account) {
        if (account == null) return null;
        String canon = canonicalPhone(account);
        for (User u : users.values())
            if (canon.equals(canonicalPhone(u.account)) || account.trim().equals(u.hgNumber)) return u;
        return null;
    }

    public synchronized List<User> users() { return new ArrayList<>(users.values()); }

    /** The last SMS code sent to this phone number, or null. */
    public synchronized String smsCodeFor(String phone) { return smsCodes.get(canonicalPhone(phone)); }

    public synchronized Drive drive(long ownerId) { return drives.get(ownerId); }

    public synchronized Res resource(String rid) { return resources.get(rid); }

    /** The normal (not deleted) children of a folder. */
    public synchronized List<Res> children(String parentRid) {
        List<Res> out = new ArrayList<>();
        for (Res r : resources.values())
            if (parentRid.equals(r.parentRid) && r.status == 0) out.add(r);
        return out;
    }

    /** Bytes used by the owner's files, those in the recycle bin included until it lets them go. */
    public synchronized long usedBytes(long ownerId) {
        long sum = 0;
        for (Res r : resources.values())
            if (r.ownerId == ownerId && !r.isDir && (r.status == 0 || r.status == 2)) sum += r.size;
        return sum;
    }

    public synchronized Dict addDictionary(int id, int codeType, String name, int orderId) {
        Dict d = new Dict();
        d.id = id;
        d.codeType = codeType;
        d.type = codeType;
        d.name = name;
        d.orderId = orderId;
        dictionaries.add(d);
        return d;
    }

    public synchronized Relation addRelation(long userId, long friendId, int roleType) {
        Relation r = new Relation();
        r.id = nextId++;
        r.userId = userId;
        r.friendId = friendId;
        r.roleType = roleType;
        r.updateTime = System.currentTimeMillis();
        relations.add(r);
        return r;
    }

    public synchronized StoredFile file(String id) { return files.get(id); }

    /** Stores bytes as a finished upload; GET .../media/{id} serves them. */
    public synchronized StoredFile addFile(String name, byte[] bytes) {
        StoredFile f = new StoredFile();
        f.id = newId();
        f.length = bytes.length;
        f.metadata = "filename " + java.util.Base64.getEncoder().encodeToString(name.getBytes(StandardCharsets.UTF_8));
        f.data.write(bytes, 0, bytes.length);
        files.put(f.id, f);
        return f;
    }

    // ---------------------------------------------------------------- helpers for the routes

    User newUser(String phone, String password, String nickname, String hgNumber, String avatar) {
        User u = new User();
        u.id = nextUserId++;
        u.account = phone;
        u.password = password;
        u.hgNumber = hgNumber != null && !hgNumber.isEmpty() ? hgNumber : "hg" + u.id;
        u.nickname = nickname != null && !nickname.isEmpty() ? nickname : u.hgNumber;
        u.avatar = avatar == null ? "" : avatar;
        u.regTime = System.currentTimeMillis();
        users.put(u.id, u);
        LOG.info("registered user " + u.id + " " + phone + " (" + u.hgNumber + ")");
        return u;
    }

    String newCode() { return String.format(Locale.ROOT, "%06d", random.nextInt(1000000)); }

    /** Numeric, as the app reads a resource id as a number (a complaint about a shared file). */
    String newId() { return String.valueOf(IDS.incrementAndGet()); }

    private static final java.util.concurrent.atomic.AtomicLong IDS = new java.util.concurrent.atomic.AtomicLong(System.currentTimeMillis() * 1000);

    /** Phone numbers compare without spaces, "+86" being the default country code. */
    static String canonicalPhone(String s) {
        if (s == null) return "";
        String t = s.replaceAll("\\s", "");
        return t.startsWith("+") ? t : "+86" + t;
    }

    User userForKey(String authorization) {
        if (authorization == null) return null;
        String k = authorization.trim();
        if (k.regionMatches(true, 0, "Bearer ", 0, 7)) k = k.substring(7).trim();
        Long id = keys.get(k);
        return id == null ? null : users.get(id);
    }

    static String keyOf(String authorization) {
        if (authorization == null) return null;
        String k = authorization.trim();
        return k.regionMatches(true, 0, "Bearer ", 0, 7) ? k.substring(7).trim() : k;
    }

    // ---------------------------------------------------------------- dispatch

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getRawPath();
            req.query = ex.getRequestURI().getRawQuery();
            req.headers = ex.getRequestHeaders();
            req.body = readAll(ex.getRequestBody());
            List<String> segs = new ArrayList<>();
            for (String s : req.path.split("/"))
                if (!s.isEmpty()) segs.add(URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"));
            String[] segArr = segs.toArray(new String[0]);
            Route found = null;
            synchronized (this) {
                for (Route r : routes) {
                    if (r.method.equalsIgnoreCase(req.method) && matches(r, segArr, req.params)) {
                        found = r;
                        break;
                    }
                }
                req.user = userForKey(req.header("Authorization"));
            }
            if (found == null) {
                if (segs.isEmpty() && (req.method.equalsIgnoreCase("GET") || req.method.equalsIgnoreCase("HEAD"))) {
                    // the server-time check: 200 with a Date header
                    sendBytes(ex, 200, "text/plain", new byte[0]);
                } else {
                    LOG.warning("no endpoint for " + req.method + " " + req.path);
                    sendEnvelope(ex, 404, "No such endpoint: " + req.method + " " + req.path, null);
                }
                return;
            }
            if (found.needsKey && req.user == null) {
                sendEnvelope(ex, 401, "Please log in again", null);
                return;
            }
            if (found.raw != null) {
                found.raw.handle(req, ex);
                return;
            }
            Object data;
            try {
                synchronized (this) {
                    data = found.handler.handle(req);
                }
            } catch (ApiError e) {
                LOG.info(req.method + " " + req.path + " refused: " + e.getMessage());
                sendEnvelope(ex, e.code, e.getMessage(), null);
                return;
            }
            if (data instanceof Answer) sendEnvelope(ex, 200, "OK", ((Answer) data).data, ((Answer) data).status);
            else sendEnvelope(ex, 200, "OK", data);
        } catch (Exception e) {
            LOG.warning("error on " + ex.getRequestURI() + ": " + e);
            sendEnvelope(ex, 500, "Server error: " + e.getMessage(), null);
        } finally {
            ex.close();
        }
    }

    static void sendEnvelope(HttpExchange ex, int code, String message, Object data) throws IOException {
        sendEnvelope(ex, code, message, data, code >= 200 && code <= 299 ? 1 : 0);
    }

    static void sendEnvelope(HttpExchange ex, int code, String message, Object data, int status) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Success", code >= 200 && code <= 299);
        o.addProperty("Message", message);
        o.add("Data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        o.addProperty("Status", status);
        sendBytes(ex, 200, "application/json;charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static void sendBytes(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        sendHeaders(ex, status, bytes.length);
        if (bytes.length > 0 && !ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.flush();
        }
    }

    /** Sends the status with a Date header; length 0 = no body. */
    static void sendHeaders(HttpExchange ex, int status, long length) throws IOException {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        ex.getResponseHeaders().set("Date", f.format(new Date()));
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, length == 0 || head ? -1 : length);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static <T> List<T> list(Collection<T> c) { return new ArrayList<>(c); }
}
