// Stand-in for the app's REST backend (not reachable here): the read endpoints of the other jobs
// (jobs, sites, customers, crews, messages, profile documents/trophies/reviews), computed from the store.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Read endpoints of the other areas; route answers null when the path is none of them. */
final class Reads {

    private Reads() {
    }

    static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    static int intOf(Map<String, String> q, String key, int fallback) {
        String v = q.get(key);
        try {
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Store.ApiError(400, "The value of " + key + " is not a number.");
        }
    }

    static JsonObject body(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new Store.ApiError(400, "The request body is not JSON.");
        }
    }

    static JsonElement route(Store s, String method, String path, Map<String, String> q, String body, int me) {
        Matcher m;
        if (method.equals("GET") && path.equals("/api/v4/jobs")) {
            return jobs(s, me, intOf(q, "skip", 0), intOf(q, "take", 0), q.get("active"), q.get("forCrew"));
        }
        if (method.equals("GET") && path.equals("/api/v4/sites/formobile")) {
            return sites(s, q.get("query"), q.get("sortOrder"), intOf(q, "skip", 0), intOf(q, "take", 0));
        }
        if (method.equals("GET") && path.equals("/api/v4/customers/formobile")) {
            return customers(s, q.get("query"), q.get("sortOrder"), intOf(q, "skip", 0), intOf(q, "take", 0));
        }
        if (method.equals("GET") && path.equals("/api/v4/crews/fortimetracking")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.array("crews")) {
                if (isMember(e.getAsJsonObject(), me)) {
                    out.add(shift(s, e.getAsJsonObject()));
                }
            }
            return out;
        }
        if (method.equals("GET") && path.equals("/api/v4/messages/unreadcount")) {
            int count = 0;
            for (JsonElement e : s.array("messages")) {
                JsonObject msg = e.getAsJsonObject();
                if (has(msg, "toUserIds", me) && !has(msg, "trashedBy", me) && !has(msg, "readBy", me)) {
                    count++;
                }
            }
            JsonObject o = BackendStandIn.success("OK");
            o.addProperty("count", count);
            return o;
        }
        if (method.equals("GET") && path.equals("/api/v4/messages")) {
            return messages(s, me, q.get("type"), intOf(q, "skip", 0), intOf(q, "take", 0));
        }
        if (method.equals("GET") && (m = match("/api/v4/messages/(\\d+)", path)) != null) {
            JsonObject msg = s.find("messages", "id", Integer.parseInt(m.group(1)));
            if (msg == null || !(has(msg, "toUserIds", me) || Store.num(msg, "fromUserId") == me)) {
                throw new Store.ApiError(404, "Message " + m.group(1) + " was not found.");
            }
            return message(s, msg, me);
        }
        if (method.equals("GET") && path.equals("/api/v4/user/documents")) {
            String userName = q.get("userName");
            boolean deleted = Boolean.parseBoolean(q.get("getDeleted"));
            JsonObject user = userNamed(s, userName);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.array("documents")) {
                JsonObject d = e.getAsJsonObject();
                if (Store.num(d, "userId") == Store.num(user, "id") && (deleted || !Store.flag(d, "isDeleted"))) {
                    out.add(d.deepCopy());
                }
            }
            return out;
        }
        if (method.equals("POST") && path.equals("/api/v1/trophy/get")) {
            JsonArray out = new JsonArray();
            s.array("trophies").forEach(t -> out.add(trophy(t.getAsJsonObject())));
            return out;
        }
        if (method.equals("POST") && path.equals("/api/v1/usertrophy/getall")) {
            String apacheId = Store.str(body(body), "awardedToApacheId");
            JsonObject user = apacheId == null || apacheId.isEmpty() ? s.user(me) : userWithApacheId(s, apacheId);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("userTrophies")) {
                if (Store.num(e.getAsJsonObject(), "userId") == Store.num(user, "id")) {
                    list.add(userTrophy(s, e.getAsJsonObject()));
                }
            }
            JsonObject o = BackendStandIn.success("OK");
            o.add("userTrophies", list);
            return o;
        }
        if (method.equals("POST") && path.equals("/api/v1/usertrophy/get")) {
            int id = Store.num(body(body), "trophyId");
            JsonObject ut = s.find("userTrophies", "id", id);
            if (ut == null) {
                throw new Store.ApiError(404, "Trophy " + id + " was not found.");
            }
            return userTrophy(s, ut);
        }
        if (method.equals("POST") && path.equals("/api/v3/review/get")) {
            int id = Store.num(body(body), "reviewId");
            JsonObject r = s.find("reviews", "reviewId", id);
            if (r == null) {
                throw new Store.ApiError(404, "Review " + id + " was not found.");
            }
            return review(s, r);
        }
        return null;
    }

    // ---- helpers ----

    static boolean has(JsonObject o, String arrayKey, int id) {
        if (!o.has(arrayKey)) {
            return false;
        }
        for (JsonElement e : o.getAsJsonArray(arrayKey)) {
            if (e.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    static boolean isMember(JsonObject crew, int userId) {
        for (JsonElement e : crew.getAsJsonArray("members")) {
            if (Store.num(e.getAsJsonObject(), "userId") == userId) {
                return true;
            }
        }
        return false;
    }

    static JsonObject userNamed(Store s, String userName) {
        for (JsonElement e : s.array("users")) {
            if (userName != null && userName.equalsIgnoreCase(Store.str(e.getAsJsonObject(), "userName"))) {
                return e.getAsJsonObject();
            }
        }
        throw new Store.ApiError(404, "User " + userName + " was not found.");
    }

    static JsonObject userWithApacheId(Store s, String apacheId) {
        for (JsonElement e : s.array("users")) {
            if (apacheId.equalsIgnoreCase(Store.str(e.getAsJsonObject(), "apacheId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new Store.ApiError(404, "No user has the employee id " + apacheId + ".");
    }

    static String fullName(Store s, int userId) {
        JsonObject u = s.find("users", "id", userId);
        return u == null ? "" : Store.str(u, "firstName") + " " + Store.str(u, "lastName");
    }

    /** Members of the crews of a job, and those of them whose last time entry is a sign-in. */
    static int[] counts(Store s, Function<JsonObject, Boolean> crewFilter) {
        List<Integer> assigned = new ArrayList<>();
        List<Integer> signedIn = new ArrayList<>();
        for (JsonElement e : s.array("crews")) {
            JsonObject crew = e.getAsJsonObject();
            if (!crewFilter.apply(crew)) {
                continue;
            }
            for (JsonElement me : crew.getAsJsonArray("members")) {
                int id = Store.num(me.getAsJsonObject(), "userId");
                if (!assigned.contains(id)) {
                    assigned.add(id);
                }
                String last = null, lastType = null;
                for (JsonElement te : crew.getAsJsonArray("timeEntries")) {
                    JsonObject t = te.getAsJsonObject();
                    String at = Store.str(t, "entryTimestamp");
                    if (Store.num(t, "userId") == id && (last == null || at.compareTo(last) > 0)) {
                        last = at;
                        lastType = Store.str(t, "entryType");
                    }
                }
                if ("Sign In".equalsIgnoreCase(lastType) && !signedIn.contains(id)) {
                    signedIn.add(id);
                }
            }
        }
        return new int[]{assigned.size(), signedIn.size()};
    }

    static JsonObject site(Store s, JsonObject record) {
        int id = Store.num(record, "id");
        int[] c = counts(s, crew -> {
            JsonObject job = s.find("jobs", "id", Store.num(crew, "jobId"));
            return job != null && Store.num(job, "siteId") == id;
        });
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", Store.str(record, "name"));
        o.addProperty("assignedCount", c[0]);
        o.addProperty("signedInCount", c[1]);
        o.add("jobTypes", record.has("jobTypes") ? record.get("jobTypes").deepCopy() : new JsonArray());
        if (record.has("siteAddress")) {
            o.add("siteAddress", record.get("siteAddress").deepCopy());
        }
        return o;
    }

    static JsonObject job(Store s, JsonObject record) {
        JsonObject o = record.deepCopy();
        o.remove("siteId");
        int id = Store.num(record, "id");
        int[] c = counts(s, crew -> Store.num(crew, "jobId") == id);
        o.addProperty("assignedCount", c[0]);
        o.addProperty("craftsmenCount", c[0]);
        o.addProperty("signedInCount", c[1]);
        o.addProperty("activeCraftsmanCount", c[1]);
        JsonObject siteRecord = s.find("sites", "id", Store.num(record, "siteId"));
        if (siteRecord != null) {
            o.add("site", site(s, siteRecord));
            o.addProperty("siteName", Store.str(siteRecord, "name"));
            JsonObject a = siteRecord.getAsJsonObject("siteAddress");
            if (a != null) {
                o.addProperty("address", Store.str(a, "line1"));
                o.addProperty("cityState", Store.str(a, "city") + ", " + Store.str(a, "state"));
            }
        }
        return o;
    }

    private static JsonObject jobs(Store s, int me, int skip, int take, String active, String forCrew) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array("jobs")) {
            JsonObject j = e.getAsJsonObject();
            if (active != null && Boolean.parseBoolean(active) != Store.flag(j, "isActive")) {
                continue;
            }
            if (Boolean.parseBoolean(forCrew)) {
                boolean mine = false;
                for (JsonElement c : s.array("crews")) {
                    mine |= Store.num(c.getAsJsonObject(), "jobId") == Store.num(j, "id")
                            && isMember(c.getAsJsonObject(), me);
                }
                if (!mine) {
                    continue;
                }
            }
            list.add(job(s, j));
        }
        JsonObject o = new JsonObject();
        o.add("jobs", Store.page(list, skip, take));
        o.addProperty("totalCount", list.size());
        return o;
    }

    static boolean matches(String query, String... fields) {
        if (query == null || query.trim().isEmpty()) {
            return true;
        }
        String q = query.trim().toLowerCase(Locale.ROOT);
        for (String f : fields) {
            if (f != null && f.toLowerCase(Locale.ROOT).contains(q)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Orders by what the app sends: a key (NameDesc, LastReviewDateAsc, …) or a sort menu's label
     * ("Name (Z to A)", "Craftsmen count (high to low)", "Last review (oldest first)"); by name otherwise.
     */
    static void sort(List<JsonObject> list, String sortOrder) {
        String key = sortOrder == null ? "" : sortOrder.toLowerCase(Locale.ROOT).replace(" ", "");
        Comparator<JsonObject> byName = Comparator.comparing(o -> Store.str(o, "name").toLowerCase(Locale.ROOT));
        Comparator<JsonObject> by = key.contains("craftsmencount")
                ? Comparator.<JsonObject>comparingInt(o -> Store.num(o, "assignedCount")).thenComparing(byName)
                : key.contains("lastreview")
                ? Comparator.comparing((JsonObject o) -> Store.str(o, "lastReviewDate"),
                        Comparator.nullsFirst(Comparator.<String>naturalOrder())).thenComparing(byName)
                : byName;
        boolean desc = key.endsWith("desc") || key.contains("(ztoa)") || key.contains("(hightolow)")
                || key.contains("(newestfirst)");
        list.sort(desc ? by.reversed() : by);
    }

    private static JsonObject sites(Store s, String query, String sortOrder, int skip, int take) {
        List<JsonObject> list = new ArrayList<>();
        int assigned = 0, signedIn = 0, active = 0;
        for (JsonElement e : s.array("sites")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject a = r.getAsJsonObject("siteAddress");
            if (matches(query, Store.str(r, "name"), Store.str(r, "number"), a == null ? null : Store.str(a, "city"))) {
                JsonObject site = site(s, r);
                list.add(site);
                assigned += Store.num(site, "assignedCount");
                signedIn += Store.num(site, "signedInCount");
                active += Store.num(site, "assignedCount") > 0 ? 1 : 0;
            }
        }
        sort(list, sortOrder);
        JsonObject o = new JsonObject();
        o.addProperty("resultCount", list.size());
        o.add("sites", Store.page(list, skip, take));
        o.addProperty("totalActiveSitesCount", active);
        o.addProperty("totalAssignedCraftsmenCount", assigned);
        o.addProperty("totalSignedInCraftsmenCount", signedIn);
        return o;
    }

    private static JsonObject customers(Store s, String query, String sortOrder, int skip, int take) {
        List<JsonObject> list = new ArrayList<>();
        int assigned = 0, signedIn = 0, active = 0;
        for (JsonElement e : s.array("customers")) {
            JsonObject r = e.getAsJsonObject();
            if (!matches(query, Store.str(r, "name"))) {
                continue;
            }
            int id = Store.num(r, "id");
            int[] c = counts(s, crew -> {
                JsonObject job = s.find("jobs", "id", Store.num(crew, "jobId"));
                JsonObject site = job == null ? null : s.find("sites", "id", Store.num(job, "siteId"));
                return site != null && Store.num(site, "customerId") == id;
            });
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", Store.str(r, "name"));
            o.addProperty("signedInCount", c[1]);
            o.addProperty("assignedCount", c[0]);
            o.add("jobTypes", r.has("jobTypes") ? r.get("jobTypes").deepCopy() : new JsonArray());
            list.add(o);
            assigned += c[0];
            signedIn += c[1];
            active += c[0] > 0 ? 1 : 0;
        }
        sort(list, sortOrder);
        JsonObject o = new JsonObject();
        o.add("customers", Store.page(list, skip, take));
        o.addProperty("resultCount", list.size());
        o.addProperty("totalActiveCustomersCount", active);
        o.addProperty("totalAssignedCraftsmenCount", assigned);
        o.addProperty("totalSignedInCraftsmenCount", signedIn);
        return o;
    }

    /** A crew as app.model.Shift: its job, shift times, time zone and members (CrewMember2). */
    static JsonObject shift(Store s, JsonObject crew) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(crew, "id"));
        o.addProperty("name", Store.str(crew, "name"));
        JsonObject job = s.find("jobs", "id", Store.num(crew, "jobId"));
        o.addProperty("jobId", Store.num(crew, "jobId"));
        if (job != null) {
            o.addProperty("jobName", Store.str(job, "name"));
            o.addProperty("jobNumber", Store.str(job, "number"));
            JsonObject site = s.find("sites", "id", Store.num(job, "siteId"));
            if (site != null) {
                o.addProperty("siteId", Store.num(site, "id"));
                o.addProperty("siteName", Store.str(site, "name"));
            }
        }
        o.addProperty("shiftStartTime", Store.str(crew, "shiftStartTime"));
        o.addProperty("shiftEndTime", Store.str(crew, "shiftEndTime"));
        o.addProperty("createdOn", Store.str(crew, "createdOn"));
        String tz = Store.str(crew, "timeZoneId");
        for (JsonElement e : s.array("timeZones")) {
            if (tz != null && tz.equals(Store.str(e.getAsJsonObject(), "id"))) {
                o.addProperty("timeZone", tz);
                o.addProperty("timeOffset", Store.num(e.getAsJsonObject(), "timeOffset"));
            }
        }
        o.addProperty("isEditable", Store.flag(crew, "isActive"));
        o.addProperty("isAdjustable", Store.flag(crew, "isActive"));
        JsonArray members = new JsonArray();
        for (JsonElement e : crew.getAsJsonArray("members")) {
            JsonObject mem = e.getAsJsonObject();
            JsonObject u = s.find("users", "id", Store.num(mem, "userId"));
            if (u == null) {
                continue;
            }
            JsonObject cm = new JsonObject();
            cm.addProperty("id", Store.num(u, "id"));
            cm.addProperty("crewId", Store.num(crew, "id"));
            cm.addProperty("userName", Store.str(u, "userName"));
            cm.addProperty("apacheId", Store.str(u, "apacheId"));
            cm.addProperty("firstName", Store.str(u, "firstName"));
            cm.addProperty("lastName", Store.str(u, "lastName"));
            cm.addProperty("fullName", Store.str(u, "firstName") + " " + Store.str(u, "lastName"));
            cm.addProperty("name", Store.str(u, "firstName") + " " + Store.str(u, "lastName"));
            cm.addProperty("isCrewForeman", Store.flag(mem, "isCrewForeman"));
            cm.addProperty("isTimeTracker", Store.flag(mem, "isTimeTracker"));
            if (u.has("skills")) {
                for (JsonElement sk : u.getAsJsonArray("skills")) {
                    if (Store.flag(sk.getAsJsonObject(), "isPrimary")) {
                        cm.addProperty("craft", Store.str(sk.getAsJsonObject(), "craftName"));
                        cm.addProperty("skillLevelName", Store.str(sk.getAsJsonObject(), "skillLevelName"));
                    }
                }
            }
            members.add(cm);
        }
        o.add("members", members);
        o.add("errors", new JsonArray());
        return o;
    }

    static JsonObject message(Store s, JsonObject msg, int me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(msg, "id"));
        o.addProperty("from", fullName(s, Store.num(msg, "fromUserId")));
        o.addProperty("subject", Store.str(msg, "subject"));
        o.addProperty("body", Store.str(msg, "body"));
        o.addProperty("attachments", Store.str(msg, "attachments") == null ? "" : Store.str(msg, "attachments"));
        o.addProperty("createdOn", Store.str(msg, "createdOn"));
        o.addProperty("updatedOn", Store.str(msg, "createdOn"));
        o.addProperty("isExpectingConfirmations", Store.flag(msg, "isExpectingConfirmations"));
        o.addProperty("isTrash", has(msg, "trashedBy", me));
        o.addProperty("isRead", has(msg, "readBy", me) || Store.num(msg, "fromUserId") == me);
        o.addProperty("isConfirmed", has(msg, "confirmedBy", me));
        JsonArray to = new JsonArray();
        JsonArray recipients = new JsonArray();
        int read = 0, confirmed = 0;
        for (JsonElement e : msg.getAsJsonArray("toUserIds")) {
            JsonObject u = s.find("users", "id", e.getAsInt());
            if (u == null) {
                continue;
            }
            JsonObject w = new JsonObject();
            w.addProperty("id", Store.num(u, "id"));
            w.addProperty("name", fullName(s, Store.num(u, "id")));
            w.addProperty("userName", Store.str(u, "userName"));
            w.addProperty("apacheId", Store.str(u, "apacheId"));
            w.addProperty("imageUrl", Store.str(u, "imageUrl"));
            w.addProperty("type", "User");
            w.addProperty("count", 1);
            to.add(w);
            boolean isRead = has(msg, "readBy", Store.num(u, "id"));
            boolean isConfirmed = has(msg, "confirmedBy", Store.num(u, "id"));
            read += isRead ? 1 : 0;
            confirmed += isConfirmed ? 1 : 0;
            JsonObject r = new JsonObject();
            r.addProperty("id", String.valueOf(Store.num(u, "id")));
            r.addProperty("name", fullName(s, Store.num(u, "id")));
            r.addProperty("email", Store.str(u, "email"));
            r.addProperty("phoneNumber", Store.str(u, "phoneNumber"));
            r.addProperty("isRead", isRead);
            r.addProperty("isConfirmed", isConfirmed);
            r.addProperty("readOn", isRead ? Store.str(msg, "createdOn") : "");
            r.addProperty("confirmedOn", isConfirmed ? Store.str(msg, "createdOn") : "");
            recipients.add(r);
        }
        o.add("to", to);
        o.add("recipients", recipients);
        o.addProperty("readCount", read);
        o.addProperty("confirmedCount", confirmed);
        o.addProperty("totalRecipientsCount", recipients.size());
        return o;
    }

    /** type Inbox, Sent or Trash (as app's MessageType keys), newest first. */
    private static JsonObject messages(Store s, int me, String type, int skip, int take) {
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement e : s.array("messages")) {
            JsonObject msg = e.getAsJsonObject();
            boolean toMe = has(msg, "toUserIds", me), trashed = has(msg, "trashedBy", me);
            boolean keep = "Sent".equalsIgnoreCase(type) ? Store.num(msg, "fromUserId") == me
                    : "Trash".equalsIgnoreCase(type) ? toMe && trashed : toMe && !trashed;
            if (keep) {
                chosen.add(msg);
            }
        }
        chosen.sort((a, b) -> Store.str(b, "createdOn").compareTo(Store.str(a, "createdOn")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject msg : chosen) {
            list.add(message(s, msg, me));
        }
        JsonObject o = BackendStandIn.success("OK");
        o.addProperty("totalCount", list.size());
        o.add("messages", Store.page(list, skip, take));
        return o;
    }

    private static JsonObject userTrophy(Store s, JsonObject ut) {
        JsonObject trophy = s.find("trophies", "id", Store.num(ut, "trophyId"));
        JsonObject to = s.find("users", "id", Store.num(ut, "userId"));
        JsonObject by = s.find("users", "id", Store.num(ut, "awardedById"));
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(ut, "id"));
        o.addProperty("trophyId", Store.num(ut, "trophyId"));
        if (trophy != null) {
            String phrase = Store.str(ut, "hypePhrase") == null || Store.str(ut, "hypePhrase").isEmpty()
                    ? Store.str(trophy, "hypePhrase") : Store.str(ut, "hypePhrase");
            o.add("trophy", trophy(trophy));
            o.getAsJsonObject("trophy").addProperty("hypePhrase", phrase);
            o.addProperty("hypePhrase", phrase);
        }
        // the app reads award dates as yyyy-MM-dd'T'HH:mm:ss.SS
        o.addProperty("awardedOnDateTime", Store.str(ut, "awardedOn").replace("Z", ".00"));
        o.addProperty("awardedToApacheId", Store.str(to, "apacheId"));
        o.addProperty("awardedByApacheId", Store.str(by, "apacheId"));
        o.addProperty("awardByFullName", fullName(s, Store.num(ut, "awardedById")));
        String notes = Store.str(ut, "notes");
        o.addProperty("trophyReason", notes == null || notes.isEmpty() ? Store.str(trophy, "reason") : notes);
        o.addProperty("specialTrophyCount", 1);
        return o;
    }

    /** A catalogue trophy (app.model.Trophy), its image addresses on this server made whole. */
    private static JsonObject trophy(JsonObject t) {
        JsonObject o = t.deepCopy();
        for (String k : new String[]{"imageURL", "fallbackImageUrl"}) {
            if (Store.str(o, k) != null && Store.str(o, k).startsWith("/")) {
                o.addProperty(k, BackendStandIn.baseUrl() + Store.str(o, k).substring(1));
            }
        }
        return o;
    }

    /** A review as app.model.ReviewDetail, its average computed from its scores. */
    static JsonObject review(Store s, JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("reviewId", Store.num(r, "reviewId"));
        o.addProperty("reviewBatchId", Store.str(r, "reviewBatchId"));
        o.addProperty("reviewDate", Store.str(r, "reviewDate"));
        o.addProperty("reviewOfTypeName", Store.str(r, "reviewOfTypeName"));
        o.addProperty("notes", Store.str(r, "notes"));
        o.addProperty("reviewedByName", fullName(s, Store.num(r, "reviewedById")));
        JsonObject by = s.find("users", "id", Store.num(r, "reviewedById"));
        o.addProperty("reviewedByImageUrl", Store.str(by, "imageUrl"));
        JsonArray scores = r.has("reviewScores") ? r.getAsJsonArray("reviewScores") : new JsonArray();
        double sum = 0;
        for (JsonElement e : scores) {
            sum += e.getAsJsonObject().get("score").getAsDouble();
        }
        o.addProperty("averageScore", scores.size() == 0 ? 0 : Math.round(sum / scores.size() * 100) / 100.0);
        o.add("reviewScores", scores.deepCopy());
        return o;
    }
}
