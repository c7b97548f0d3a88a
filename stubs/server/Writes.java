// Stand-in for the app's REST backend (not reachable here): the time-tracking, crew, message, review and
// profile calls (writes and the reads that go with them), computed from the store and the request.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

/** Time tracking, crews, messages, reviews and profile; route answers null when the path is none of them. */
final class Writes {

    static final String SIGN_IN = "Sign In";
    static final String SIGN_OUT = "Sign Out";
    /** app.model.TimeEntry's entry types by their int code (TimeEntryList sends the code). */
    private static final String[] ENTRY_TYPES = {SIGN_IN, SIGN_OUT, "Special Status", "Sign Out Alternate"};
    /** app.model.TimeEntry's special status options by their int code. */
    private static final String[] SPECIAL_STATUSES = {"NoShow", "ExcusedAbsence", "RIFed", "Dismissed", "Quit",
            "Late", "Early"};
    /** The app's display text of each special status (app.model.TimeEntry.specialStatusStrings), by the same code. */
    private static final String[] SPECIAL_STATUS_TEXTS = {"No Show", "Excused Absence", "Reductions in Force",
            "Dismissed", "Quit", "Late", "Early"};
    /** Hours a day counts as standard time; the rest of the day is overtime. */
    private static final double STANDARD_HOURS = 8;

    private Writes() {
    }

    static JsonElement route(Store s, String method, String path, Map<String, String> q, String text, int me) {
        Matcher m;
        boolean post = method.equals("POST"), get = method.equals("GET"), put = method.equals("PUT");
        // ---- clock in/out, own time log ----
        if (post && path.equals("/api/v4/timeentries/clockin")) {
            return clockIn(s, Reads.body(text), me);
        }
        if (post && path.equals("/api/v4/timeentries/clockout")) {
            return clockOut(s, Reads.body(text), me);
        }
        if (get && path.equals("/api/v4/timeentriesforcraftsman")) {
            int user = Reads.intOf(q, "craftsmanId", me);
            return clockHistory(s, user, q.get("startDate"), q.get("endDate"));
        }
        if (get && path.equals("/api/v4/areas")) {
            return areas(s, Reads.intOf(q, "craftsmanId", me));
        }
        if (post && path.equals("/api/v1/currentuser/timelog/get")) {
            JsonObject b = Reads.body(text);
            JsonArray out = new JsonArray();
            for (JsonObject[] e : entriesOf(s, requestUser(s, b, me), Store.str(b, "startDate"), Store.str(b, "endDate"))) {
                out.add(entryOut(s, e[0], e[1]));
            }
            return out;
        }
        if (post && path.equals("/api/v1/user/timeentries/log/day")) {
            JsonObject b = Reads.body(text);
            return dailyHours(s, requestUser(s, b, me), Store.str(b, "startDate"));
        }
        if (post && path.equals("/api/v1/user/timeentries/log")) {
            JsonObject b = Reads.body(text);
            return timesheets(s, requestUser(s, b, me), Store.str(b, "startDate"), Store.str(b, "endDate"));
        }
        // ---- crew time tracking ----
        if (get && (m = Reads.match("/api/v4/timeentries/(\\d+)", path)) != null) {
            return crewForDate(s, crew(s, Integer.parseInt(m.group(1))), day(q.get("date")));
        }
        if (get && (m = Reads.match("/api/v4/timesheetsbycrewid/(\\d+)", path)) != null) {
            JsonObject crew = crew(s, Integer.parseInt(m.group(1)));
            String date = day(q.get("queryDate"));
            JsonArray out = new JsonArray();
            for (JsonElement e : crew.getAsJsonArray("members")) {
                int user = Store.num(e.getAsJsonObject(), "userId");
                for (JsonObject pair : pairs(s, entriesOf(s, user, date, date), Store.num(crew, "id"))) {
                    out.add(pair);
                }
            }
            return out;
        }
        if (get && (m = Reads.match("/api/v4/adjustmentsbycrewid/(\\d+)", path)) != null) {
            return adjustmentsForDate(s, crew(s, Integer.parseInt(m.group(1))), day(q.get("queryDate")));
        }
        if (post && path.equals("/api/v2/crew/save")) {
            return saveCrew(s, Reads.body(text), me);
        }
        if (post && path.equals("/api/v3/crew/copy")) {
            return copyCrew(s, Reads.body(text), me);
        }
        if (put && (m = Reads.match("/api/v4/crews/(\\d+)/shifttime", path)) != null) {
            JsonObject crew = crew(s, Integer.parseInt(m.group(1)));
            JsonObject b = Reads.body(text);
            String start = stamp(Store.str(b, "start")), end = stamp(Store.str(b, "end"));
            if (end.compareTo(start) < 0) {
                // An end before the start crosses midnight: it is the next day's.
                end = Instant.parse(end).plus(java.time.Duration.ofDays(1)).toString();
            }
            if (end.compareTo(start) <= 0) {
                throw new Store.ApiError(400, "The shift must end after it starts.");
            }
            crew.addProperty("shiftStartTime", start);
            crew.addProperty("shiftEndTime", end);
            return BackendStandIn.success("Shift time saved");
        }
        if (post && path.equals("/api/v1/crew/member/save")) {
            JsonObject b = Reads.body(text);
            JsonObject crew = crew(s, Store.num(b, "crewId"));
            JsonObject user = Reads.userWithApacheId(s, Store.str(b, "craftsmanApacheId"));
            if (!Reads.isMember(crew, Store.num(user, "id"))) {
                crew.getAsJsonArray("members").add(member(Store.num(user, "id"), false));
            }
            return BackendStandIn.success("Crew member saved");
        }
        if (post && path.equals("/api/v1/crew/member/remove")) {
            JsonObject b = Reads.body(text);
            JsonObject crew = crew(s, Store.num(b, "crewId"));
            int user = Store.num(Reads.userWithApacheId(s, Store.str(b, "craftsmanApacheId")), "id");
            if (!crew.getAsJsonArray("members").remove(memberRecord(crew, user))) {
                throw new Store.ApiError(400, "That craftsman is not on crew " + Store.num(crew, "id") + ".");
            }
            return BackendStandIn.success("Crew member removed");
        }
        if (post && (path.equals("/api/v1/timeentry/save") || path.equals("/api/v1/timeentry/batch/save"))) {
            return saveTimeEntries(s, Reads.body(text), me);
        }
        if (post && path.equals("/api/v1/adjustedtime/batch/save")) {
            return saveAdjustments(s, Reads.body(text), me);
        }
        if (post && path.equals("/api/v1/timesheet/outstandingadjustmentsdates/get")) {
            JsonObject crew = crew(s, Store.num(Reads.body(text), "crewId"));
            JsonArray days = new JsonArray();
            for (String d : outstandingDays(s, crew)) {
                JsonObject o = new JsonObject();
                o.addProperty("workDay", d + "T00:00:00Z");
                days.add(o);
            }
            JsonObject o = BackendStandIn.success("OK");
            o.add("outstandingAdjustments", days);
            return o;
        }
        if (post && path.equals("/api/v2/search/users")) {
            String query = Store.str(Reads.body(text), "query");
            JsonArray users = new JsonArray();
            JsonArray suggestions = new JsonArray();
            for (JsonObject u : usersMatching(s, query)) {
                users.add(s.employee(u));
                suggestions.add(Reads.fullName(s, Store.num(u, "id")));
            }
            JsonObject o = new JsonObject();
            o.add("users", users);
            o.add("suggestions", suggestions);
            o.addProperty("totalResults", users.size());
            return o;
        }
        return null;
    }

    // ---- helpers ----

    /** The largest value of key in the records, plus one. */
    static int nextId(Iterable<JsonElement> records, String key) {
        int max = 0;
        for (JsonElement e : records) {
            max = Math.max(max, Store.num(e.getAsJsonObject(), key));
        }
        return max + 1;
    }

    /**
     * A timestamp as the app writes dates (yyyy-MM-ddTHH:mm:ssZ, UTC, or with an offset such as
     * DateRangeLoader's 2026-11-30T11:51:46.691+0000); null or empty: now.
     */
    static String stamp(String text) {
        if (text == null || text.trim().isEmpty()) {
            return Store.now();
        }
        String t = text.trim().replaceFirst("([+-]\\d\\d)(\\d\\d)$", "$1:$2");
        Instant at;
        try {
            at = Instant.parse(t);
        } catch (RuntimeException e) {
            try {
                at = (t.length() <= 10 ? LocalDate.parse(t).atStartOfDay() : LocalDateTime.parse(t)).toInstant(ZoneOffset.UTC);
            } catch (RuntimeException e2) {
                throw new Store.ApiError(400, "The date " + text + " can't be read.");
            }
        }
        return at.truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
    }

    /** The calendar day (yyyy-MM-dd) of a date or timestamp; null: null. */
    static String day(String text) {
        return text == null || text.trim().isEmpty() ? null : stamp(text).substring(0, 10);
    }

    static double hoursBetween(String from, String to) {
        return (Instant.parse(to).toEpochMilli() - Instant.parse(from).toEpochMilli()) / 3600000.0;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static JsonObject crew(Store s, int id) {
        JsonObject c = s.find("crews", "id", id);
        if (c == null) {
            throw new Store.ApiError(404, "Crew " + id + " was not found.");
        }
        return c;
    }

    private static JsonObject member(int userId, boolean foreman) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("isCrewForeman", foreman);
        o.addProperty("isTimeTracker", foreman);
        return o;
    }

    private static JsonObject memberRecord(JsonObject crew, int userId) {
        for (JsonElement e : crew.getAsJsonArray("members")) {
            if (Store.num(e.getAsJsonObject(), "userId") == userId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user a time-log request names (userName), else the signed-in user. */
    private static int requestUser(Store s, JsonObject b, int me) {
        String name = Store.str(b, "userName");
        return name == null || name.isEmpty() ? me : Store.num(Reads.userNamed(s, name), "id");
    }

    static boolean isSignIn(JsonObject entry) {
        return SIGN_IN.equalsIgnoreCase(Store.str(entry, "entryType"));
    }

    /** The user's time entries, each with its crew ({crew, entry}), oldest first, within the days given (inclusive). */
    static List<JsonObject[]> entriesOf(Store s, int userId, String fromDay, String toDay) {
        String from = day(fromDay), to = day(toDay);
        List<JsonObject[]> list = new ArrayList<>();
        for (JsonElement c : s.array("crews")) {
            JsonObject crew = c.getAsJsonObject();
            for (JsonElement e : crew.getAsJsonArray("timeEntries")) {
                JsonObject t = e.getAsJsonObject();
                String d = Store.str(t, "entryTimestamp").substring(0, 10);
                if (Store.num(t, "userId") == userId && (from == null || d.compareTo(from) >= 0)
                        && (to == null || d.compareTo(to) <= 0)) {
                    list.add(new JsonObject[]{crew, t});
                }
            }
        }
        list.sort(Comparator.comparing(e -> Store.str(e[1], "entryTimestamp")));
        return list;
    }

    /** The user's latest entry {crew, entry}, or null. */
    static JsonObject[] lastEntry(Store s, int userId) {
        List<JsonObject[]> all = entriesOf(s, userId, null, null);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Adds the crew's job, site and customer to o (as EntryDetail, TimesheetEntry and LatestEntry name them). */
    private static void context(Store s, JsonObject crew, JsonObject o) {
        o.addProperty("crewId", Store.num(crew, "id"));
        o.addProperty("crewName", Store.str(crew, "name"));
        JsonObject job = s.find("jobs", "id", Store.num(crew, "jobId"));
        JsonObject site = job == null ? null : s.find("sites", "id", Store.num(job, "siteId"));
        JsonObject customer = site == null ? null : s.find("customers", "id", Store.num(site, "customerId"));
        o.addProperty("jobId", Store.num(crew, "jobId"));
        o.addProperty("jobName", Store.str(job, "name"));
        o.addProperty("jobNumber", Store.str(job, "number"));
        o.addProperty("siteId", Store.num(site, "id"));
        o.addProperty("siteName", Store.str(site, "name"));
        o.addProperty("customerId", Store.num(customer, "id"));
        o.addProperty("customerName", Store.str(customer, "name"));
    }

    /** A time entry as app.model.TimeEntry, EntryDetail, TimeEntry2 and LatestEntry read it. */
    static JsonObject entryOut(Store s, JsonObject crew, JsonObject t) {
        JsonObject o = new JsonObject();
        int id = Store.num(t, "timeEntryId");
        o.addProperty("entryId", id);
        o.addProperty("timeEntryId", id);
        o.addProperty("entryType", Store.str(t, "entryType"));
        o.addProperty("entryTimestamp", Store.str(t, "entryTimestamp"));
        String corrected = Store.str(t, "correctedTime");
        o.addProperty("correctedTime", corrected == null ? Store.str(t, "entryTimestamp") : corrected);
        String status = Store.str(t, "specialStatus");
        o.addProperty("specialStatus", status == null ? "" : status);
        o.addProperty("notes", Store.str(t, "notes"));
        JsonObject user = s.find("users", "id", Store.num(t, "userId"));
        o.addProperty("craftsmanId", Store.num(t, "userId"));
        o.addProperty("craftsmanApacheId", Store.str(user, "apacheId"));
        JsonObject by = s.find("users", "id", Store.num(t, "signedById"));
        o.addProperty("signedById", Store.num(t, "signedById"));
        o.addProperty("signedByName", Reads.fullName(s, Store.num(t, "signedById")));
        o.addProperty("signedByApacheId", Store.str(by, "apacheId"));
        o.addProperty("imageUrl", Store.str(t, "imageUrl"));
        o.addProperty("latitude", t.has("latitude") ? t.get("latitude").getAsDouble() : 0);
        o.addProperty("longitude", t.has("longitude") ? t.get("longitude").getAsDouble() : 0);
        o.addProperty("isBadgedEntry", Store.flag(t, "isBadgedEntry"));
        o.addProperty("isDoubleSignInAck", Store.flag(t, "isDoubleSignInAck"));
        context(s, crew, o);
        return o;
    }

    /** Adds a time entry to the crew and returns it. */
    static JsonObject addEntry(Store s, JsonObject crew, int userId, String type, String at, int signedBy) {
        int id = 1;
        for (JsonElement c : s.array("crews")) {
            id = Math.max(id, nextId(c.getAsJsonObject().getAsJsonArray("timeEntries"), "timeEntryId"));
        }
        JsonObject t = new JsonObject();
        t.addProperty("timeEntryId", id);
        t.addProperty("userId", userId);
        t.addProperty("entryType", type);
        t.addProperty("entryTimestamp", stamp(at));
        t.addProperty("signedById", signedBy);
        t.addProperty("notes", "");
        crew.getAsJsonArray("timeEntries").add(t);
        return t;
    }

    /**
     * Sign-ins paired with the next sign-out of the same user and crew (app.model.TimesheetEntry); a
     * sign-in still open has no out time. crewId 0: every crew.
     */
    static List<JsonObject> pairs(Store s, List<JsonObject[]> entries, int crewId) {
        List<JsonObject> out = new ArrayList<>();
        Map<Integer, JsonObject> open = new LinkedHashMap<>();
        for (JsonObject[] e : entries) {
            int crew = Store.num(e[0], "id");
            if (crewId != 0 && crew != crewId) {
                continue;
            }
            JsonObject t = e[1];
            if (isSignIn(t)) {
                JsonObject p = new JsonObject();
                JsonObject full = entryOut(s, e[0], t);
                for (String k : new String[]{"craftsmanApacheId", "craftsmanId", "crewId", "crewName", "customerId",
                        "customerName", "jobId", "jobName", "jobNumber", "signedByApacheId", "signedById",
                        "signedByName", "siteId", "siteName"}) {
                    p.add(k, full.get(k));
                }
                p.addProperty("inEntryTimestamp", full.get("entryTimestamp").getAsString());
                p.addProperty("inCorrectedTime", full.get("correctedTime").getAsString());
                p.addProperty("inSpecialStatus", full.get("specialStatus").getAsString());
                p.addProperty("outEntryTimestamp", "");
                p.addProperty("outCorrectedTime", "");
                p.addProperty("outSpecialStatus", "");
                out.add(p);
                open.put(crew, p);
            } else if (open.containsKey(crew) && String.valueOf(Store.str(t, "entryType")).startsWith(SIGN_OUT)) {
                JsonObject p = open.remove(crew);
                JsonObject full = entryOut(s, e[0], t);
                p.addProperty("outEntryTimestamp", full.get("entryTimestamp").getAsString());
                p.addProperty("outCorrectedTime", full.get("correctedTime").getAsString());
                p.addProperty("outSpecialStatus", full.get("specialStatus").getAsString());
            }
        }
        return out;
    }

    /** Hours of the closed pairs. */
    static double hours(List<JsonObject> pairs) {
        double h = 0;
        for (JsonObject p : pairs) {
            String out = Store.str(p, "outCorrectedTime");
            if (out != null && !out.isEmpty()) {
                h += hoursBetween(Store.str(p, "inCorrectedTime"), out);
            }
        }
        return h;
    }

    // ---- clock in/out, own time log ----

    /**
     * POST timeEntries/clockin: signs the craftsman in on the crew. An open sign-in on another crew,
     * or on this one without isDoubleSignInAck, is not recorded: the answer carries errorMessage.
     */
    private static JsonObject clockIn(Store s, JsonObject b, int me) {
        int user = Store.num(b, "craftsmanId") == 0 ? me : Store.num(b, "craftsmanId");
        JsonObject crew = crew(s, Store.num(b, "crewId"));
        if (!Reads.isMember(crew, user)) {
            throw new Store.ApiError(400, Reads.fullName(s, user) + " is not on crew " + Store.str(crew, "name") + ".");
        }
        JsonObject[] last = lastEntry(s, user);
        if (last != null && isSignIn(last[1])) {
            JsonObject refusal = entryOut(s, last[0], last[1]);
            if (Store.num(last[0], "id") != Store.num(crew, "id")) {
                refusal.addProperty("errorMessage", "You are clocked in on " + Store.str(last[0], "name")
                        + ". Clock out there before clocking in on another job.");
                return refusal;
            }
            if (!Store.flag(b, "isDoubleSignInAck")) {
                refusal.addProperty("errorMessage", "You are already clocked in on " + Store.str(crew, "name")
                        + " since " + Store.str(last[1], "entryTimestamp") + ".");
                return refusal;
            }
        }
        JsonObject t = addEntry(s, crew, user, SIGN_IN, Store.str(b, "entryTimestamp"),
                Store.num(b, "signedById") == 0 ? me : Store.num(b, "signedById"));
        for (String k : new String[]{"latitude", "longitude", "imageUrl", "isDoubleSignInAck"}) {
            if (b.has(k) && !b.get(k).isJsonNull()) {
                t.add(k, b.get(k).deepCopy());
            }
        }
        return entryOut(s, crew, t);
    }

    /** POST timeEntries/clockout: closes the craftsman's open sign-in with a sign-out on its crew. */
    private static JsonObject clockOut(Store s, JsonObject b, int me) {
        int user = Store.num(b, "craftsmanId") == 0 ? me : Store.num(b, "craftsmanId");
        JsonObject[] last = lastEntry(s, user);
        if (last == null || !isSignIn(last[1])) {
            throw new Store.ApiError(400, "You are not clocked in.");
        }
        String at = stamp(Store.str(b, "entryTimestamp"));
        if (at.compareTo(Store.str(last[1], "entryTimestamp")) < 0) {
            throw new Store.ApiError(400, "The clock-out time is before the clock-in time.");
        }
        JsonObject t = addEntry(s, last[0], user, SIGN_OUT, at, Store.num(b, "signedById") == 0 ? me
                : Store.num(b, "signedById"));
        for (String k : new String[]{"latitude", "longitude", "imageUrl"}) {
            if (b.has(k) && !b.get(k).isJsonNull()) {
                t.add(k, b.get(k).deepCopy());
            }
        }
        return entryOut(s, last[0], t);
    }

    /** GET timeEntriesForCraftsman: the pairs of each day in the range (ClockInOutTimeEntries) and the latest entry. */
    private static JsonObject clockHistory(Store s, int user, String start, String end) {
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        for (JsonObject p : pairs(s, entriesOf(s, user, start, end), 0)) {
            byDay.computeIfAbsent(Store.str(p, "inEntryTimestamp").substring(0, 10), k -> new JsonArray()).add(p);
        }
        JsonArray entries = new JsonArray();
        byDay.forEach((d, list) -> {
            JsonObject o = new JsonObject();
            o.addProperty("date", d + "T00:00:00");
            o.add("pairs", list);
            entries.add(o);
        });
        JsonObject o = new JsonObject();
        o.add("entries", entries);
        JsonObject[] last = lastEntry(s, user);
        if (last != null) {
            o.add("latestEntry", entryOut(s, last[0], last[1]));
        }
        return o;
    }

    /** GET areas: the sites of the craftsman's active crews (app.model.Area), each with those crews. */
    private static JsonArray areas(Store s, int user) {
        Map<Integer, JsonObject> bySite = new LinkedHashMap<>();
        for (JsonElement c : s.array("crews")) {
            JsonObject crew = c.getAsJsonObject();
            JsonObject job = s.find("jobs", "id", Store.num(crew, "jobId"));
            JsonObject site = job == null ? null : s.find("sites", "id", Store.num(job, "siteId"));
            if (site == null || !Store.flag(crew, "isActive") || !Reads.isMember(crew, user)) {
                continue;
            }
            JsonObject area = bySite.computeIfAbsent(Store.num(site, "id"), k -> {
                JsonObject a = new JsonObject();
                a.addProperty("areaName", Store.str(site, "name"));
                a.addProperty("latitude", site.has("latitude") ? site.get("latitude").getAsDouble() : 0);
                a.addProperty("longitude", site.has("longitude") ? site.get("longitude").getAsDouble() : 0);
                a.addProperty("radius", site.has("radius") ? site.get("radius").getAsDouble() : 0);
                a.add("crews", new JsonArray());
                return a;
            });
            JsonObject cm = new JsonObject();
            cm.addProperty("id", Store.num(crew, "id"));
            cm.addProperty("name", Store.str(crew, "name"));
            cm.addProperty("jobNumber", Store.str(job, "number"));
            cm.addProperty("siteName", Store.str(site, "name"));
            cm.addProperty("foreman", Reads.fullName(s, Store.num(crew, "crewForemanId")));
            cm.addProperty("timeOffset", timeZone(s, Store.str(crew, "timeZoneId")) == null ? 0
                    : Store.num(timeZone(s, Store.str(crew, "timeZoneId")), "timeOffset"));
            area.getAsJsonArray("crews").add(cm);
        }
        JsonArray out = new JsonArray();
        bySite.values().forEach(out::add);
        return out;
    }

    static JsonObject timeZone(Store s, String id) {
        for (JsonElement e : s.array("timeZones")) {
            if (id != null && id.equals(Store.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** POST user/timeEntries/log/day: the start day's entries and its standard and overtime hours (DailyHours). */
    private static JsonObject dailyHours(Store s, int user, String start) {
        List<JsonObject[]> entries = entriesOf(s, user, start, start);
        double h = hours(pairs(s, entries, 0));
        JsonObject o = new JsonObject();
        String d = day(start);
        o.addProperty("dayOfWeek", d == null ? "" : LocalDate.parse(d).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US));
        o.addProperty("standardHours", round2(Math.min(h, STANDARD_HOURS)));
        o.addProperty("overtimeHours", round2(Math.max(0, h - STANDARD_HOURS)));
        JsonArray list = new JsonArray();
        for (JsonObject[] e : entries) {
            list.add(entryOut(s, e[0], e[1]));
        }
        o.add("timeEntries", list);
        return o;
    }

    /**
     * POST user/timeEntries/log: one Timesheet per day worked in the range: hours per job, the total,
     * and the standard and overtime adjustments recorded for that day; a type with none recorded gets
     * one item of the day's hours split at STANDARD_HOURS (as dailyHours splits them).
     */
    private static JsonArray timesheets(Store s, int user, String start, String end) {
        Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
        for (JsonObject p : pairs(s, entriesOf(s, user, start, end), 0)) {
            byDay.computeIfAbsent(Store.str(p, "inEntryTimestamp").substring(0, 10), k -> new ArrayList<>()).add(p);
        }
        String apacheId = Store.str(s.user(user), "apacheId");
        JsonArray out = new JsonArray();
        byDay.forEach((d, list) -> {
            JsonObject t = new JsonObject();
            t.addProperty("workDate", d + "T00:00:00Z");
            t.addProperty("workDay", LocalDate.parse(d).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US));
            t.addProperty("totalWorkTime", round2(hours(list)));
            Map<Integer, JsonObject> jobs = new LinkedHashMap<>();
            for (JsonObject p : list) {
                JsonObject j = jobs.computeIfAbsent(Store.num(p, "jobId"), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("jobId", Store.num(p, "jobId"));
                    o.addProperty("jobName", Store.str(p, "jobName"));
                    o.addProperty("jobNumber", Store.str(p, "jobNumber"));
                    o.addProperty("hours", 0.0);
                    return o;
                });
                List<JsonObject> one = new ArrayList<>();
                one.add(p);
                j.addProperty("hours", round2(j.get("hours").getAsDouble() + hours(one)));
            }
            JsonArray jobList = new JsonArray();
            jobs.values().forEach(jobList::add);
            t.add("jobs", jobList);
            JsonArray standard = new JsonArray(), overtime = new JsonArray();
            for (JsonElement e : s.array("adjustments")) {
                JsonObject a = e.getAsJsonObject();
                if (apacheId != null && apacheId.equalsIgnoreCase(Store.str(a, "craftsmanApacheId"))
                        && d.equals(day(Store.str(a, "workDay")))) {
                    JsonObject x = a.deepCopy();
                    x.addProperty("comment", Store.str(a, "note"));
                    (Store.num(a, "timeType") == 1 ? standard : overtime).add(x);
                }
            }
            double h = hours(list);
            for (JsonArray items : new JsonArray[]{standard, overtime}) {
                if (items.size() == 0) {
                    JsonObject x = new JsonObject();
                    x.addProperty("workDay", d + "T00:00:00Z");
                    x.addProperty("timeType", items == standard ? 1 : 2);
                    x.addProperty("adjustedValue", round2(items == standard ? Math.min(h, STANDARD_HOURS) : Math.max(0, h - STANDARD_HOURS)));
                    items.add(x);
                }
            }
            t.add("standardTimes", standard);
            t.add("overtimes", overtime);
            out.add(t);
        });
        return out;
    }

    // ---- crew time tracking ----

    /** The crew as app.model.Shift for a day: its members, each with that day's entries and the week's hours. */
    private static JsonObject crewForDate(Store s, JsonObject crew, String date) {
        JsonObject o = Reads.shift(s, crew);
        String d = date == null ? Store.now().substring(0, 10) : date;
        LocalDate monday = LocalDate.parse(d).with(DayOfWeek.MONDAY);
        for (JsonElement e : o.getAsJsonArray("members")) {
            JsonObject cm = e.getAsJsonObject();
            int user = Store.num(cm, "id");
            JsonArray list = new JsonArray();
            for (JsonObject[] t : entriesOf(s, user, d, d)) {
                if (Store.num(t[0], "id") == Store.num(crew, "id")) {
                    list.add(entryOut(s, t[0], t[1]));
                }
            }
            cm.add("entries", list);
            cm.addProperty("craftsmanId", user);
            cm.addProperty("craftsmanApacheId", Store.str(cm, "apacheId"));
            cm.addProperty("totalHoursWorkedCurrentWeek", round2(hours(pairs(s,
                    entriesOf(s, user, monday.toString(), monday.plusDays(6).toString()), 0))));
        }
        o.addProperty("hasOutstandingAdjustments", !outstandingDays(s, crew).isEmpty());
        return o;
    }

    /**
     * GET adjustmentsbycrewid: one app.model.CraftsmanAdjustment for each crew member with entries on
     * this crew that day: the hours worked, the standard and overtime hours (the latest adjustment of
     * each type saved for that day, else the hours split at STANDARD_HOURS), the reasons the day needs
     * adjusting (special statuses, a double sign-in, a sign-in never closed) and the notes saved.
     */
    private static JsonArray adjustmentsForDate(Store s, JsonObject crew, String date) {
        String d = date == null ? Store.now().substring(0, 10) : date;
        JsonArray out = new JsonArray();
        for (JsonElement e : crew.getAsJsonArray("members")) {
            int user = Store.num(e.getAsJsonObject(), "userId");
            JsonObject u = s.find("users", "id", user);
            List<JsonObject[]> entries = new ArrayList<>();
            for (JsonObject[] t : entriesOf(s, user, d, d)) {
                if (Store.num(t[0], "id") == Store.num(crew, "id")) {
                    entries.add(t);
                }
            }
            if (u == null || entries.isEmpty()) {
                continue;
            }
            List<JsonObject> dayPairs = pairs(s, entries, Store.num(crew, "id"));
            double worked = hours(dayPairs);
            JsonArray reasons = new JsonArray();
            for (JsonObject[] t : entries) {
                String status = Store.str(t[1], "specialStatus");
                int code = Arrays.asList(SPECIAL_STATUSES).indexOf(status);
                if (status != null && !status.isEmpty()) {
                    reasons.add(code < 0 ? status : SPECIAL_STATUS_TEXTS[code]);
                }
                if (Store.flag(t[1], "isDoubleSignInAck") && !reasons.contains(new JsonPrimitive("Double Sign-In"))) {
                    reasons.add("Double Sign-In");
                }
            }
            for (JsonObject p : dayPairs) {
                if (Store.str(p, "outEntryTimestamp").isEmpty()) {
                    reasons.add("Not signed in/out");
                    break;
                }
            }
            double standard = Math.min(worked, STANDARD_HOURS), overtime = Math.max(0, worked - STANDARD_HOURS);
            JsonArray notes = new JsonArray();
            String apacheId = Store.str(u, "apacheId");
            for (JsonElement a : s.array("adjustments")) {
                JsonObject adj = a.getAsJsonObject();
                if (apacheId == null || !apacheId.equalsIgnoreCase(Store.str(adj, "craftsmanApacheId"))
                        || !d.equals(day(Store.str(adj, "workDay")))) {
                    continue;
                }
                if (Store.num(adj, "timeType") == 1) {
                    standard = adj.get("adjustedValue").getAsDouble();
                } else {
                    overtime = adj.get("adjustedValue").getAsDouble();
                }
                if (Store.str(adj, "note") != null && !Store.str(adj, "note").isEmpty()) {
                    JsonObject n = new JsonObject();
                    n.addProperty("adjustmentId", Store.num(adj, "id"));
                    n.addProperty("createdOn", Store.str(adj, "adjustedOn"));
                    n.addProperty("createdBy", Store.str(adj, "adjustedByName"));
                    n.addProperty("note", Store.str(adj, "note"));
                    notes.add(n);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("craftsmanApacheId", apacheId);
            o.addProperty("craftsmanFullName", Reads.fullName(s, user));
            o.addProperty("craftsmanLastName", Store.str(u, "lastName"));
            if (u.has("skills")) {
                for (JsonElement sk : u.getAsJsonArray("skills")) {
                    if (Store.flag(sk.getAsJsonObject(), "isPrimary")) {
                        o.addProperty("laborClass", Store.str(sk.getAsJsonObject(), "craftName"));
                    }
                }
            }
            o.addProperty("totalHoursWorked", round2(worked));
            o.addProperty("standardTime", round2(standard));
            o.addProperty("overtime", round2(overtime));
            o.add("reasons", reasons);
            o.add("notes", notes);
            out.add(o);
        }
        return out;
    }

    /** The crew as app.model.Job2 (the answer of crew save and copy). */
    static JsonObject job2(Store s, JsonObject crew) {
        JsonObject o = Reads.shift(s, crew);
        o.remove("timeZone");
        JsonObject tz = timeZone(s, Store.str(crew, "timeZoneId"));
        if (tz != null) {
            o.add("timeZone", tz.deepCopy());
        }
        JsonObject job = s.find("jobs", "id", Store.num(crew, "jobId"));
        JsonObject site = job == null ? null : s.find("sites", "id", Store.num(job, "siteId"));
        JsonObject customer = site == null ? null : s.find("customers", "id", Store.num(site, "customerId"));
        o.addProperty("customerId", Store.num(customer, "id"));
        o.addProperty("customerName", Store.str(customer, "name"));
        JsonObject a = site == null ? null : site.getAsJsonObject("siteAddress");
        o.addProperty("address", a == null ? null : Store.str(a, "line1"));
        o.addProperty("crewForemanName", Reads.fullName(s, Store.num(crew, "crewForemanId")));
        o.addProperty("createdOn", Store.str(crew, "createdOn"));
        o.addProperty("isActive", Store.flag(crew, "isActive"));
        o.addProperty("totalCraftsmanCount", o.getAsJsonArray("members").size());
        o.addProperty("hasOutstandingAdjustments", !outstandingDays(s, crew).isEmpty());
        return o;
    }

    /** POST v2/crew/save: crewId 0 makes a new crew on jobId (the signed-in user its foreman); else renames it. */
    private static JsonObject saveCrew(Store s, JsonObject b, int me) {
        String name = Store.str(b, "name");
        if (name == null || name.trim().isEmpty()) {
            throw new Store.ApiError(400, "The crew needs a name.");
        }
        String tz = Store.str(b, "timeZone");
        if (tz != null && timeZone(s, tz) == null) {
            throw new Store.ApiError(400, "Unknown time zone " + tz + ".");
        }
        JsonObject crew;
        if (Store.num(b, "crewId") == 0) {
            JsonObject job = s.find("jobs", "id", Store.num(b, "jobId"));
            if (job == null) {
                throw new Store.ApiError(400, "Job " + Store.num(b, "jobId") + " was not found.");
            }
            crew = new JsonObject();
            crew.addProperty("id", nextId(s.array("crews"), "id"));
            crew.addProperty("jobId", Store.num(job, "id"));
            crew.addProperty("crewForemanId", me);
            crew.addProperty("createdOn", Store.now());
            crew.addProperty("isActive", true);
            JsonArray members = new JsonArray();
            members.add(member(me, true));
            crew.add("members", members);
            crew.add("timeEntries", new JsonArray());
            s.array("crews").add(crew);
        } else {
            crew = crew(s, Store.num(b, "crewId"));
        }
        crew.addProperty("name", name);
        if (tz != null) {
            crew.addProperty("timeZoneId", tz);
        }
        return job2(s, crew);
    }

    /** POST v3/crew/copy: a new crew on targetJobId (or the same job) with the members not excluded. */
    private static JsonObject copyCrew(Store s, JsonObject b, int me) {
        JsonObject from = crew(s, Store.num(b, "crewId"));
        String name = Store.str(b, "newCrewName");
        if (name == null || name.trim().isEmpty()) {
            throw new Store.ApiError(400, "The new crew needs a name.");
        }
        int jobId = Store.num(b, "targetJobId") == 0 ? Store.num(from, "jobId") : Store.num(b, "targetJobId");
        if (s.find("jobs", "id", jobId) == null) {
            throw new Store.ApiError(400, "Job " + jobId + " was not found.");
        }
        List<Integer> excluded = new ArrayList<>();
        if (b.has("excludedMemberIds") && b.get("excludedMemberIds").isJsonArray()) {
            b.getAsJsonArray("excludedMemberIds").forEach(e -> excluded.add(e.getAsInt()));
        }
        JsonObject crew = from.deepCopy();
        crew.addProperty("id", nextId(s.array("crews"), "id"));
        crew.addProperty("jobId", jobId);
        crew.addProperty("name", name);
        crew.addProperty("createdOn", Store.now());
        crew.addProperty("isActive", true);
        JsonArray members = new JsonArray();
        for (JsonElement e : from.getAsJsonArray("members")) {
            if (!excluded.contains(Store.num(e.getAsJsonObject(), "userId"))) {
                members.add(e.deepCopy());
            }
        }
        crew.add("members", members);
        crew.add("timeEntries", new JsonArray());
        s.array("crews").add(crew);
        return job2(s, crew);
    }

    /** The users whose name, user name or employee id holds the query (all of them for an empty one). */
    static List<JsonObject> usersMatching(Store s, String query) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (Reads.matches(query, Store.str(u, "firstName") + " " + Store.str(u, "lastName"),
                    Store.str(u, "userName"), Store.str(u, "apacheId"))) {
                out.add(u);
            }
        }
        return out;
    }

    /**
     * POST timeEntry/save and batch/save: records each entry (TimeEntryList) for the craftsman named by
     * craftsmanApacheId, or by query when only one user matches it. An entry that can't be recorded
     * becomes a ValidationError: "Craftsman" (no such craftsman, or several match), "Double Sign-in"
     * (already signed in on this crew, without isDoubleSignInAck), "Not Signed In" (a sign-out with no
     * open sign-in). A craftsman not yet on the crew joins it.
     */
    private static JsonObject saveTimeEntries(Store s, JsonObject b, int me) {
        JsonArray saved = new JsonArray(), errors = new JsonArray(), hours = new JsonArray();
        JsonArray list = b.has("timeEntries") && b.get("timeEntries").isJsonArray() ? b.getAsJsonArray("timeEntries")
                : new JsonArray();
        List<String> counted = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject in = e.getAsJsonObject();
            JsonObject crew = s.find("crews", "id", Store.num(in, "crewId"));
            String apacheId = Store.str(in, "craftsmanApacheId");
            List<JsonObject> users = new ArrayList<>();
            if (apacheId != null && !apacheId.isEmpty()) {
                for (JsonElement u : s.array("users")) {
                    if (apacheId.equalsIgnoreCase(Store.str(u.getAsJsonObject(), "apacheId"))) {
                        users.add(u.getAsJsonObject());
                    }
                }
            } else if (Store.str(in, "query") != null && !Store.str(in, "query").trim().isEmpty()) {
                users = usersMatching(s, Store.str(in, "query"));
            }
            int type = Store.num(in, "entryType");
            String error = null, errorType = "Craftsman";
            if (crew == null) {
                error = "Crew " + Store.num(in, "crewId") + " was not found.";
                errorType = "Crew";
            } else if (users.size() != 1) {
                error = users.isEmpty() ? "No craftsman matches " + (apacheId != null ? apacheId : Store.str(in, "query")) + "."
                        : users.size() + " craftsmen match " + Store.str(in, "query") + ".";
            } else if (type < 0 || type >= ENTRY_TYPES.length) {
                error = "Unknown entry type " + type + ".";
                errorType = "EntryType";
            }
            int user = users.size() == 1 ? Store.num(users.get(0), "id") : 0;
            JsonObject[] last = error == null ? lastEntry(s, user) : null;
            boolean open = last != null && isSignIn(last[1]) && Store.num(last[0], "id") == Store.num(crew, "id");
            if (error == null && type == 0 && open && !Store.flag(in, "isDoubleSignInAck")) {
                error = Reads.fullName(s, user) + " is already signed in on this crew.";
                errorType = "Double Sign-in";
            } else if (error == null && (type == 1 || type == 3) && !open) {
                error = Reads.fullName(s, user) + " is not signed in on this crew.";
                errorType = "Not Signed In";
            }
            if (error != null) {
                JsonObject v = new JsonObject();
                v.addProperty("currentCrewId", crew == null ? 0 : Store.num(crew, "id"));
                v.addProperty("errorCode", 400);
                v.addProperty("errorType", errorType);
                v.addProperty("message", error);
                v.addProperty("statusCode", 400);
                v.add("inputModel", in.deepCopy());
                errors.add(v);
                continue;
            }
            if (!Reads.isMember(crew, user)) {
                crew.getAsJsonArray("members").add(member(user, false));
            }
            JsonObject signer = null;
            String signBy = Store.str(in, "signByApacheId");
            for (JsonElement u : s.array("users")) {
                if (signBy != null && signBy.equalsIgnoreCase(Store.str(u.getAsJsonObject(), "apacheId"))) {
                    signer = u.getAsJsonObject();
                }
            }
            JsonObject t = addEntry(s, crew, user, ENTRY_TYPES[type], Store.str(in, "entryTimestamp"),
                    signer == null ? me : Store.num(signer, "id"));
            t.addProperty("notes", Store.str(in, "notes") == null ? "" : Store.str(in, "notes"));
            t.addProperty("isBadgedEntry", Store.flag(in, "isBadgedEntry"));
            t.addProperty("isDoubleSignInAck", Store.flag(in, "isDoubleSignInAck"));
            String status = Store.str(in, "specialStatus");
            if (status != null && !status.isEmpty()) {
                t.addProperty("specialStatus", status.matches("\\d+") && Integer.parseInt(status) < SPECIAL_STATUSES.length
                        ? SPECIAL_STATUSES[Integer.parseInt(status)] : status);
            }
            saved.add(entryOut(s, crew, t));
            String key = Store.num(crew, "id") + "/" + user;
            if (!counted.contains(key)) {
                counted.add(key);
                LocalDate monday = LocalDate.parse(Store.str(t, "entryTimestamp").substring(0, 10)).with(DayOfWeek.MONDAY);
                JsonObject h = new JsonObject();
                h.addProperty("apacheId", Store.str(users.get(0), "apacheId"));
                h.addProperty("crewId", Store.num(crew, "id"));
                h.addProperty("totalHoursWorkedThisWeek", round2(hours(pairs(s,
                        entriesOf(s, user, monday.toString(), monday.plusDays(6).toString()), 0))));
                hours.add(h);
            }
        }
        JsonObject o = BackendStandIn.success(errors.size() == 0 ? "Saved" : "Saved " + saved.size() + " of " + list.size());
        o.addProperty("wasSuccessful", errors.size() == 0);
        o.add("timeEntries", saved);
        o.add("errors", errors);
        o.add("crewMemberHours", hours);
        return o;
    }

    /** POST adjustedTime/batch/save: records each PayAdjustment (by the signed-in user); SuccessResponse. */
    private static JsonObject saveAdjustments(Store s, JsonObject b, int me) {
        JsonArray saved = new JsonArray();
        JsonArray list = b.has("adjustments") && b.get("adjustments").isJsonArray() ? b.getAsJsonArray("adjustments")
                : new JsonArray();
        JsonObject by = s.user(me);
        for (JsonElement e : list) {
            JsonObject in = e.getAsJsonObject();
            Reads.userWithApacheId(s, Store.str(in, "craftsmanApacheId"));
            JsonObject a = new JsonObject();
            a.addProperty("id", nextId(s.array("adjustments"), "id"));
            a.addProperty("craftsmanApacheId", Store.str(in, "craftsmanApacheId"));
            a.addProperty("workDay", day(Store.str(in, "workDay")) + "T00:00:00Z");
            a.addProperty("timeType", Store.num(in, "timeType"));
            a.addProperty("adjustedValue", in.has("adjustedValue") ? in.get("adjustedValue").getAsDouble() : 0);
            a.addProperty("note", Store.str(in, "note"));
            a.addProperty("adjustedByName", Reads.fullName(s, me));
            a.addProperty("adjustedByUsername", Store.str(by, "userName"));
            a.addProperty("adjustedOn", Store.now());
            s.array("adjustments").add(a);
            saved.add(a.deepCopy());
        }
        JsonObject o = BackendStandIn.success("Saved " + saved.size() + " adjustment(s)");
        o.add("successes", saved);
        return o;
    }

    /** Past days on which a crew member signed in and never signed out, with no adjustment for him that day. */
    static List<String> outstandingDays(Store s, JsonObject crew) {
        List<String> days = new ArrayList<>();
        String today = Store.now().substring(0, 10);
        for (JsonElement e : crew.getAsJsonArray("members")) {
            int user = Store.num(e.getAsJsonObject(), "userId");
            String apacheId = Store.str(s.find("users", "id", user), "apacheId");
            for (JsonObject p : pairs(s, entriesOf(s, user, null, null), Store.num(crew, "id"))) {
                String d = Store.str(p, "inEntryTimestamp").substring(0, 10);
                boolean adjusted = false;
                for (JsonElement a : s.array("adjustments")) {
                    adjusted |= apacheId != null && apacheId.equalsIgnoreCase(Store.str(a.getAsJsonObject(), "craftsmanApacheId"))
                            && d.equals(day(Store.str(a.getAsJsonObject(), "workDay")));
                }
                if (Store.str(p, "outEntryTimestamp").isEmpty() && d.compareTo(today) < 0 && !adjusted && !days.contains(d)) {
                    days.add(d);
                }
            }
        }
        days.sort(null);
        return days;
    }
}
