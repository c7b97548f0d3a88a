// Stand-in for the app's REST backend (the real server can't be reached here): a small HTTP server on
// 127.0.0.1 answering the paths of app.api.LegacyApi and app.api.ApiV4 from an in-memory store loaded
// from a JSON data file (stubs/server/data.json, or another file named by -Dbackend.data). It also
// stands in for the app's store page (STORE_PAGE), listing the data file's storeVersion.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sessions: a successful POST /api/v4/users/authenticate sets the cookie {@value #COOKIE} (the app
 * keeps it in its cookie jar); "Authorization: Bearer TOKEN" with the same token is accepted too.
 * Errors answer with a BaseResponse body ({"wasSuccessful":false,"status":…,"errorMessage":…}):
 * 400 for refused input (a wrong password among them), 401 without a session, 403, 404.
 */
public final class BackendStandIn {

    public static final String COOKIE = "StandInSession";
    public static final String DEFAULT_DATA = "stubs/server/data.json";
    /** The app's store page, relative to the base URL: what the app's store.url setting names. */
    public static final String STORE_PAGE = "store/apps/details?id=com.lorrimex.thetribetalentmanagement&hl=en";

    private static HttpServer server;
    private static Store store;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private BackendStandIn() {
    }

    /** The data file named by -Dbackend.data, else stubs/server/data.json. */
    public static Path defaultDataFile() {
        return Paths.get(System.getProperty("backend.data", DEFAULT_DATA));
    }

    /** Starts on a free port with the default data file; returns the base URL (ends with "/"). */
    public static String start() throws IOException {
        return start(0, defaultDataFile());
    }

    public static String start(Path dataFile) throws IOException {
        return start(0, dataFile);
    }

    /** Starts on the given port (0: a free one), loading the data file; returns the base URL. */
    public static synchronized String start(int port, Path dataFile) throws IOException {
        if (server != null) {
            stop();
        }
        store = Store.load(dataFile);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", BackendStandIn::handle);
        server.start();
        return baseUrl();
    }

    public static synchronized String baseUrl() {
        return server == null ? null : "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * Usage: BackendStandIn [port [dataFile]]; without arguments the port is -Dbackend.port (8080 by
     * default) and the data file -Dbackend.data (stubs/server/data.json by default).
     */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8080"));
        Path data = args.length > 1 ? Paths.get(args[1]) : defaultDataFile();
        String url = start(port, data);
        Runtime.getRuntime().addShutdownHook(new Thread(BackendStandIn::stop));
        System.out.println("Backend stand-in on " + url + " with " + data.toAbsolutePath() + " (Ctrl-C stops it)");
    }

    // ---- HTTP plumbing ----

    /** One request: its method, lower-cased path, query, body, session and what it answers. */
    private static final class Call {
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final String token;
        String body = "";
        Matcher m;
        String setCookie;
        /** A file answer (instead of JSON): its bytes, content type and file name. */
        byte[] file;
        String fileType;
        String fileName;

        Call(HttpExchange ex) {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getPath().toLowerCase().replaceAll("/+", "/");
            this.path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    try {
                        query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                    } catch (IOException ignored) {
                        // UTF-8 is always there
                    }
                }
            }
            this.token = token(ex);
        }

        boolean is(String verb, String regex) {
            if (!method.equals(verb)) {
                return false;
            }
            Matcher x = Pattern.compile(regex).matcher(path);
            if (x.matches()) {
                m = x;
                return true;
            }
            return false;
        }

        int pathInt(int group) {
            return Integer.parseInt(m.group(group));
        }

        String q(String key) {
            return query.get(key);
        }

        int qInt(String key, int fallback) {
            String v = query.get(key);
            try {
                return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Store.ApiError(400, "The value of " + key + " is not a number.");
            }
        }

        Double qDouble(String key) {
            String v = query.get(key);
            try {
                return v == null || v.isEmpty() ? null : Double.valueOf(v);
            } catch (NumberFormatException e) {
                throw new Store.ApiError(400, "The value of " + key + " is not a number.");
            }
        }

        Boolean qBool(String key) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? null : Boolean.valueOf(v);
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) {
                    return e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // falls through to the refusal
            }
            throw new Store.ApiError(400, "The request body is not a JSON object.");
        }
    }

    private static String token(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return auth.substring(7).trim();
        }
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String c : header.split(";")) {
                    String t = c.trim();
                    if (t.startsWith(COOKIE + "=")) {
                        return t.substring(COOKIE.length() + 1);
                    }
                }
            }
        }
        return null;
    }

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String out;
        Call call = new Call(ex);
        try {
            call.body = read(ex.getRequestBody());
            JsonElement answer;
            synchronized (BackendStandIn.class) {
                answer = route(store, call);
            }
            if (answer == null && call.file != null) {
                ex.getResponseHeaders().set("Content-Type", call.fileType);
                if (call.fileName != null) {
                    ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=" + call.fileName);
                }
                ex.sendResponseHeaders(200, call.file.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(call.file);
                }
                return;
            }
            if (answer == null) {
                throw new Store.ApiError(404, "No resource at " + ex.getRequestMethod() + " "
                        + ex.getRequestURI().getPath() + ".");
            }
            out = GSON.toJson(answer);
        } catch (Store.ApiError e) {
            status = e.status;
            out = GSON.toJson(failure(e.getMessage()));
        } catch (RuntimeException e) {
            status = 500;
            out = GSON.toJson(failure("Server error: " + e));
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (call.setCookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", call.setCookie);
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The body of app.site.crewdata.BaseResponse for a refusal. */
    static JsonObject failure(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("wasSuccessful", false);
        o.addProperty("status", "Failed");
        o.addProperty("message", message);
        o.addProperty("errorMessage", message);
        return o;
    }

    static JsonObject success(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("wasSuccessful", true);
        o.addProperty("status", status);
        return o;
    }

    /** The signed-in user's id; 401 without a session. */
    private static int signedIn(Store s, Call c) {
        Integer id = s.sessionUser(c.token);
        if (id == null) {
            throw new Store.ApiError(401, "Authorization has been denied for this request.");
        }
        return id;
    }

    // ---- routes ----

    private static JsonElement route(Store s, Call c) {
        // open to anyone: sign-in, the sign-in screen's help and the hiring centers, account recovery
        if (c.is("POST", "/api/v4/users/authenticate")) {
            JsonObject body = c.json();
            String token = s.authenticate(Store.str(body, "userName"), Store.str(body, "password"));
            c.setCookie = COOKIE + "=" + token + "; Path=/; Max-Age=2592000; HttpOnly";
            return s.employee(s.user(s.sessionUser(token)));
        }
        if (c.is("POST", "/api/v1/currentuser/signout")) {
            boolean ended = s.signOut(c.token);
            c.setCookie = COOKIE + "=; Path=/; Max-Age=0";
            JsonObject result = new JsonObject();
            result.addProperty("status", ended ? "Signed out" : "No session");
            result.addProperty("wasSuccessful", ended);
            JsonObject o = new JsonObject();
            o.add("result", result);
            return o;
        }
        if (c.is("GET", "/api/v4/users/recoverusername")) {
            return s.recoverUsername(c.q("phoneOrEmail"), c.q("option"), c.qInt("birthYear", 0));
        }
        if (c.is("PUT", "/api/v4/users/resetpassword")) {
            JsonObject body = c.json();
            return s.resetPassword(Store.str(body, "username"), Store.str(body, "phoneOrEmail"),
                    Store.str(body, "option"));
        }
        if (c.is("GET", "/api/v4/supportconfigs")) {
            return s.array("supportConfigs").deepCopy();
        }
        if (c.is("GET", "/api/v4/hiringcenters")) {
            return s.hiringCenters(c.qDouble("lat"), c.qDouble("lng"));
        }
        if (c.is("GET", "/store/apps/details") && "com.lorrimex.thetribetalentmanagement".equals(c.q("id"))
                && s.data.has("storeVersion")) {
            // the store page's "Current Version" entry, in the element structure the app reads
            c.file = ("<html><body><div class=\"hAyfc\"><div class=\"BgcNfc\">Current Version</div>"
                    + "<span class=\"htlgb\"><div><span class=\"htlgb\">" + Store.str(s.data, "storeVersion")
                    + "</span></div></span></div></body></html>").getBytes(StandardCharsets.UTF_8);
            c.fileType = "text/html; charset=utf-8";
            return null;
        }
        if (c.is("GET", "/standin/outbox")) {
            return s.outbox.deepCopy();
        }
        if (c.is("GET", "/standin/images/([a-z0-9_-]+\\.png)")) {
            // the pictures the data names by /standin/images/NAME (stubs/server/images)
            try {
                c.file = java.nio.file.Files.readAllBytes(Paths.get(DEFAULT_DATA).resolveSibling("images").resolve(c.m.group(1)));
            } catch (IOException e) {
                throw new Store.ApiError(404, "No image " + c.m.group(1) + ".");
            }
            c.fileType = "image/png";
            c.fileName = c.m.group(1);
            return null;
        }
        if (c.is("GET", "/standin/sessions")) {
            // the user ids of the sessions open now, one per session
            return GSON.toJsonTree(s.sessions.values());
        }

        int me = signedIn(s, c);

        if (c.is("GET", "/api/v4/loggedinuserid")) {
            return s.employee(s.user(me));
        }
        if (c.is("GET", "/api/v4/users/(\\d+)")) {
            return s.employee(s.user(c.pathInt(1)));
        }
        if (c.is("PUT", "/api/v4/users/(\\d+)")) {
            JsonObject body = c.json();
            if (body.has("url") && !body.has("imageUrl")) {
                body.add("imageUrl", body.get("url")); // the app's UrlRequest: the picture's address
            }
            int n = s.updateProfile(me, c.pathInt(1), body);
            return success("Updated " + n + " field(s)");
        }
        if (c.is("PUT", "/api/v4/users/(\\d+)/changepassword")) {
            JsonObject body = c.json();
            return s.changePassword(me, c.pathInt(1), Store.str(body, "currentPassword"),
                    Store.str(body, "newPassword"));
        }
        if (c.is("PUT", "/api/v4/users/(\\d+)/emailandphone")) {
            JsonObject body = c.json();
            s.updateEmailAndPhone(me, c.pathInt(1), Store.str(body, "email"), Store.str(body, "phoneNumber"));
            return success("Updated");
        }
        if (c.is("GET", "/api/v4/availableroles")) {
            return s.array("availableRoles").deepCopy();
        }
        if (c.is("GET", "/api/v4/availablepermissions")) {
            return s.array("availablePermissions").deepCopy();
        }
        if (c.is("GET", "/api/v4/crafts")) {
            return s.array("crafts").deepCopy();
        }
        if (c.is("GET", "/api/v4/skilllevels")) {
            return s.array("skillLevels").deepCopy();
        }
        if (c.is("GET", "/api/v4/regioncodes")) {
            return s.array("regionCodes").deepCopy();
        }
        if (c.is("GET", "/api/v4/timezones")) {
            return s.array("timeZones").deepCopy();
        }
        if (c.is("GET", "/api/v4/ratingcategories")) {
            JsonElement r = s.data.get("ratingCategories");
            return r == null ? new JsonObject() : r.deepCopy();
        }
        if (c.is("GET", "/api/v4/faqs")) {
            return s.faqs(c.q("searchQuery"));
        }
        if (c.is("GET", "/api/v4/timetrackingrefreshinterval")) {
            return s.configuration("TimeTrackingRefreshInterval").deepCopy();
        }
        if (c.is("GET", "/api/v4/attendanceexcelexport")) {
            try {
                c.file = Details.attendanceWorkbook(s, c.qInt("inputDto.jobId", 0), c.q("inputDto.queryDate"), c.q("inputDto.type"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            c.fileType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            c.fileName = "Attendance_" + c.qInt("inputDto.jobId", 0) + "_" + c.q("inputDto.type") + ".xlsx";
            return null;
        }
        if (c.is("GET", "/api/v4/executivehomerefreshinterval")) {
            return s.configuration("ExecutiveHomeRefreshInterval").deepCopy();
        }
        JsonElement read = Reads.route(s, c.method, c.path, c.query, c.body, me);
        if (read == null) {
            read = Writes.route(s, c.method, c.path, c.query, c.body, me);
        }
        if (read == null) {
            read = People.route(s, c.method, c.path, c.query, c.body, me);
        }
        if (read == null) {
            read = Details.route(s, c.method, c.path, c.query, c.body, me);
        }
        return read;
    }
}
