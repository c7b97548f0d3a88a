// Stand-in for the app's REST backend (not reachable here): the in-memory store behind BackendStandIn,
// loaded from a JSON data file; every answer is computed from these records and the request.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/** The records of the stand-in backend and the operations on them. Callers hold the lock. */
final class Store {

    /** An answer other than 200: its status and the message put in the BaseResponse body. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** The fields of app.model.Employee that are copied from a user record. */
    private static final String[] EMPLOYEE_FIELDS = {"id", "userName", "firstName", "lastName", "email",
            "phoneNumber", "apacheId", "imageUrl", "regionCode", "videoGreetingUrl", "homeAddress",
            "isPartOfCrew", "requirePhoneChange", "requireEmailChange", "canViewCrewMix", "canPerformReviews",
            "isTimeTracker", "isPasswordChangeRequired", "skills", "workExperiences", "workdayProfileUrls",
            "currentHourlyRate", "yearsInIndustry", "yearsInPrimaryCraft", "isLapsedEmployee"};

    /** The user fields a profile update (PUT users/{id}) may change. */
    private static final String[] PROFILE_FIELDS = {"firstName", "lastName", "imageUrl", "videoGreetingUrl",
            "homeAddress", "regionCode", "skills", "workExperiences", "workdayProfileUrls", "yearsInIndustry",
            "yearsInPrimaryCraft"};

    final JsonObject data;
    /** Session token → user id. */
    final Map<String, Integer> sessions = new HashMap<>();
    /** What the backend would have sent by e-mail or text (username recovery, password reset). */
    final JsonArray outbox = new JsonArray();
    private final SecureRandom random = new SecureRandom();

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store load(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    JsonArray array(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            data.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean flag(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    JsonObject find(String arrayName, String idKey, int id) {
        for (JsonElement e : array(arrayName)) {
            if (num(e.getAsJsonObject(), idKey) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject user(int id) {
        JsonObject u = find("users", "id", id);
        if (u == null) {
            throw new ApiError(404, "User " + id + " was not found.");
        }
        return u;
    }

    // ---- sessions ----

    /** Checks the credentials; on success opens a session and returns its token. */
    String authenticate(String userName, String password) {
        if (userName == null || password == null || userName.isEmpty()) {
            throw new ApiError(400, "A user name and a password are required.");
        }
        for (JsonElement e : array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (userName.trim().equalsIgnoreCase(str(u, "userName")) && password.equals(str(u, "password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, num(u, "id"));
                return token;
            }
        }
        throw new ApiError(400, "The user name or password is incorrect.");
    }

    /** The user id of a session, or null when the token opens none. */
    Integer sessionUser(String token) {
        return token == null ? null : sessions.get(token);
    }

    boolean signOut(String token) {
        return token != null && sessions.remove(token) != null;
    }

    // ---- users ----

    /** The user record as app.model.Employee is written by Gson (no password, no birth year). */
    JsonObject employee(JsonObject u) {
        JsonObject e = new JsonObject();
        for (String k : EMPLOYEE_FIELDS) {
            if (u.has(k)) {
                e.add(k, u.get(k).deepCopy());
            }
        }
        String first = str(u, "firstName"), last = str(u, "lastName");
        e.addProperty("name", ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim());
        for (String list : new String[]{"skills", "workExperiences", "workdayProfileUrls"}) {
            if (!e.has(list)) {
                e.add(list, new JsonArray());
            }
        }
        JsonArray roles = u.has("roles") ? u.getAsJsonArray("roles") : new JsonArray();
        if (roles.size() > 0) {
            JsonObject role = roleByName(roles.get(0).getAsString());
            if (role != null) {
                e.addProperty("userRoleId", num(role, "id"));
                e.addProperty("role", str(role, "displayText"));
            } else {
                e.addProperty("role", roles.get(0).getAsString());
            }
        }
        JsonArray permissions = new JsonArray();
        if (u.has("permissions")) {
            for (JsonElement p : u.getAsJsonArray("permissions")) {
                JsonObject known = permissionByName(p.getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("displayText", known != null ? str(known, "displayText") : p.getAsString());
                item.addProperty("id", known != null ? num(known, "id") : 0);
                item.addProperty("name", p.getAsString());
                item.addProperty("isChecked", true);
                permissions.add(item);
            }
        }
        e.add("permissions", permissions);
        return e;
    }

    JsonObject roleByName(String name) {
        for (JsonElement e : array("availableRoles")) {
            JsonObject r = e.getAsJsonObject();
            if (name.equalsIgnoreCase(str(r, "name"))) {
                return r;
            }
        }
        return null;
    }

    JsonObject permissionByName(String name) {
        for (JsonElement c : array("availablePermissions")) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("permissions")) {
                if (name.equalsIgnoreCase(str(p.getAsJsonObject(), "name"))) {
                    return p.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Only the signed-in user changes his own account. */
    private JsonObject own(int sessionUserId, int id) {
        JsonObject u = user(id);
        if (sessionUserId != id) {
            throw new ApiError(403, "You may only change your own account.");
        }
        return u;
    }

    /** PUT users/{id}: copies the profile fields present in the body; returns how many changed. */
    int updateProfile(int sessionUserId, int id, JsonObject body) {
        JsonObject u = own(sessionUserId, id);
        int changed = 0;
        for (String k : PROFILE_FIELDS) {
            if (body.has(k) && !body.get(k).isJsonNull()) {
                u.add(k, body.get(k).deepCopy());
                changed++;
            }
        }
        if (changed == 0) {
            throw new ApiError(400, "The request holds no profile field to update.");
        }
        return changed;
    }

    JsonObject changePassword(int sessionUserId, int id, String current, String next) {
        JsonObject u = own(sessionUserId, id);
        if (current == null || !current.equals(str(u, "password"))) {
            throw new ApiError(400, "The current password is incorrect.");
        }
        if (next == null || next.length() < 6) {
            throw new ApiError(400, "The new password must have at least 6 characters.");
        }
        if (next.equals(current)) {
            throw new ApiError(400, "The new password must differ from the current one.");
        }
        u.addProperty("password", next);
        u.addProperty("isPasswordChangeRequired", false);
        return employee(u);
    }

    void updateEmailAndPhone(int sessionUserId, int id, String email, String phone) {
        JsonObject u = own(sessionUserId, id);
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, "The e-mail address is not valid.");
        }
        if (digits(phone).length() < 10) {
            throw new ApiError(400, "The phone number is not valid.");
        }
        u.addProperty("email", email.trim());
        u.addProperty("phoneNumber", phone.trim());
        u.addProperty("requireEmailChange", false);
        u.addProperty("requirePhoneChange", false);
    }

    /** Whether the contact given (an e-mail, or a phone when option is not "Email") is the user's. */
    private static boolean contactMatches(JsonObject u, String contact, String option) {
        if (contact == null || contact.trim().isEmpty()) {
            return false;
        }
        if ("Email".equalsIgnoreCase(option)) {
            return contact.trim().equalsIgnoreCase(str(u, "email"));
        }
        String d = digits(contact);
        return !d.isEmpty() && d.equals(digits(str(u, "phoneNumber")));
    }

    private static String sentTo(JsonObject u, String option) {
        return "Email".equalsIgnoreCase(option) ? str(u, "email") : str(u, "phoneNumber");
    }

    private void send(JsonObject u, String option, String subject, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("userId", num(u, "id"));
        m.addProperty("option", option);
        m.addProperty("sentTo", sentTo(u, option));
        m.addProperty("subject", subject);
        m.addProperty("text", text);
        m.addProperty("sentOn", now());
        outbox.add(m);
    }

    /** GET users/recoverUsername: the user with that contact and birth year (app.model.RecoverInfo). */
    JsonObject recoverUsername(String phoneOrEmail, String option, int birthYear) {
        for (JsonElement e : array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (num(u, "birthYear") == birthYear && contactMatches(u, phoneOrEmail, option)) {
                String how = "Email".equalsIgnoreCase(option) ? "e-mail" : "text message";
                String message = "Your username was sent by " + how + " to"; // the app adds the address
                send(u, option, "Your username", "Your username is " + str(u, "userName"));
                JsonObject r = new JsonObject();
                for (String k : new String[]{"id", "userName", "firstName", "lastName", "email", "phoneNumber",
                        "imageUrl"}) {
                    if (u.has(k)) {
                        r.add(k, u.get(k).deepCopy());
                    }
                }
                r.addProperty("option", option);
                r.addProperty("message", message);
                r.addProperty("sentTo", sentTo(u, option));
                return r;
            }
        }
        throw new ApiError(400, "No account matches this contact and year of birth.");
    }

    /**
     * PUT users/resetPassword: gives the user (by user name or employee id) a temporary password,
     * sends it to the contact given when it is his, and requires a change at the next sign-in.
     */
    JsonObject resetPassword(String username, String phoneOrEmail, String option) {
        for (JsonElement e : array("users")) {
            JsonObject u = e.getAsJsonObject();
            boolean named = username != null && (username.trim().equalsIgnoreCase(str(u, "userName"))
                    || username.trim().equalsIgnoreCase(str(u, "apacheId")));
            if (named && contactMatches(u, phoneOrEmail, option)) {
                String temporary = "Tmp" + (100000 + random.nextInt(900000)) + "!";
                u.addProperty("password", temporary);
                u.addProperty("isPasswordChangeRequired", true);
                send(u, option, "Your temporary password", "Your temporary password is " + temporary);
                JsonObject r = new JsonObject();
                r.addProperty("option", option);
                r.addProperty("sentTo", sentTo(u, option));
                r.addProperty("message", "A temporary password was sent to"); // the app adds the address
                return r;
            }
        }
        throw new ApiError(400, "No account matches this user name and contact.");
    }

    // ---- lookups ----

    JsonObject configuration(String name) {
        for (JsonElement e : array("configurations")) {
            if (name.equalsIgnoreCase(str(e.getAsJsonObject(), "configurationName"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(404, "No configuration named " + name + ".");
    }

    /** Hiring centers, nearest first when a position is given (each with its distance in miles). */
    JsonArray hiringCenters(Double lat, Double lng) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("hiringCenters")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (lat != null && lng != null && c.has("latitude") && c.has("longitude")) {
                c.addProperty("distance", Math.round(miles(lat, lng, c.get("latitude").getAsDouble(),
                        c.get("longitude").getAsDouble()) * 10) / 10.0);
            }
            list.add(c);
        }
        if (lat != null && lng != null) {
            list.sort((a, b) -> Double.compare(a.has("distance") ? a.get("distance").getAsDouble() : 1e9,
                    b.has("distance") ? b.get("distance").getAsDouble() : 1e9));
        }
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double r = 3958.8, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    JsonArray faqs(String query) {
        JsonArray out = new JsonArray();
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        for (JsonElement e : array("faqs")) {
            JsonObject f = e.getAsJsonObject();
            String text = (str(f, "question") + " " + str(f, "answer") + " " + str(f, "categoryName"))
                    .toLowerCase(Locale.ROOT);
            if (q.isEmpty() || text.contains(q)) {
                out.add(f.deepCopy());
            }
        }
        return out;
    }

    /** The items from skip on, at most take of them (take 0 or less: all). */
    static JsonArray page(List<JsonObject> items, int skip, int take) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, skip);
        int to = take > 0 ? Math.min(items.size(), from + take) : items.size();
        for (int i = from; i < to; i++) {
            out.add(items.get(i));
        }
        return out;
    }
}
