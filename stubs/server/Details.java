// Stand-in for the app's REST backend (not reachable here): the job, site, customer, crew-mix, team,
// attendance, search and home-statistics reads, computed from the store and the request.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;

/** Detail reads of jobs, sites, customers and the home screens; route answers null when the path is none of them. */
final class Details {

    /** Attendance kinds, and the id the report gives each (EntryTypeAttendance.id, the app's AttendanceStatus). */
    private static final String[] ATTENDANCE = {"Present", "NoShow", "TimeOff", "Quit", "Terminated"};
    private static final int[] ATTENDANCE_ID = {1, 2, 5, 3, 4};

    private Details() {
    }

    static JsonElement route(Store s, String method, String path, Map<String, String> q, String text, int me) {
        Matcher m;
        boolean post = method.equals("POST"), get = method.equals("GET");
        // ---- jobs, crew mix, craftsmen lists, team ----
        if (post && path.equals("/api/v3/job/overview")) {
            return overview(s, job(s, Store.num(Reads.body(text), "jobId")));
        }
        if (post && path.startsWith("/api/v3/crewmix/getby")) {
            JsonObject b = Reads.body(text);
            int job = Store.num(b, "jobId"), site = Store.num(b, "siteId"), craft = Store.num(b, "craftId");
            int level = Store.num(b, "skillLevelId");
            String sortBy = Store.str(b, "sortBy");
            if (path.endsWith("getbyjobid") || path.endsWith("getbycraftid") || path.endsWith("getbyskilllevelid")) {
                if (path.endsWith("getbyjobid")) {
                    job(s, job);
                }
                List<JsonObject> rows = craftsmen(s, crewsOf(s, job, 0), craft, level, sortBy);
                return craftsmanList(rows, Store.num(b, "skip"), Store.num(b, "take"));
            }
            if (path.endsWith("getbyjobidcraftidlevelid") || path.endsWith("getbysiteidcraftidlevelid")) {
                if (job == 0 && site == 0) {
                    throw new Store.ApiError(400, "Name a job or a site.");
                }
                String name = level != 0 ? nameOf(s, "skillLevels", level) : craft != 0 ? nameOf(s, "crafts", craft)
                        : job != 0 ? Store.str(job(s, job), "name") : Store.str(site(s, site), "name");
                JsonObject sum = staffing(s, craftsmen(s, crewsOf(s, job, site), craft, level, sortBy), level != 0 ? level : craft, name);
                if (job != 0 && craft == 0 && level == 0) {
                    sum.addProperty("targetCount", Store.num(job(s, job), "targetCount"));
                }
                return sum;
            }
            return null;
        }
        if (post && path.equals("/api/v2/job/targets/save")) {
            JsonObject b = Reads.body(text);
            People.require(s, me, "ViewCrewMix");
            JsonObject job = job(s, Store.num(b, "jobId"));
            if (Store.num(b, "targetCraftsmanCount") < 0) {
                throw new Store.ApiError(400, "The target can't be negative.");
            }
            job.addProperty("targetCount", Store.num(b, "targetCraftsmanCount"));
            return BackendStandIn.success("Target saved");
        }
        if (get && (m = Reads.match("/api/v4/(jobs|sites)/(\\d+)/teammembers", path)) != null) {
            int id = Integer.parseInt(m.group(2));
            List<JsonObject> crews = m.group(1).equals("jobs") ? crewsOf(s, Store.num(job(s, id), "id"), 0)
                    : crewsOf(s, 0, Store.num(site(s, id), "id"));
            List<JsonObject> team = new ArrayList<>();
            for (JsonObject row : craftsmen(s, crews, 0, 0, "NameAsc")) {
                JsonObject t = new JsonObject();
                t.addProperty("id", Store.num(row, "id"));
                for (String k : new String[]{"apacheId", "imageUrl", "name", "skillLevelName", "craft"}) {
                    t.addProperty(k.equals("craft") ? "craftName" : k, Store.str(row, k) == null ? "" : Store.str(row, k));
                }
                team.add(t);
            }
            JsonObject o = new JsonObject();
            o.addProperty("resultCount", team.size());
            o.add("resultList", Store.page(team, Reads.intOf(q, "skip", 0), Reads.intOf(q, "take", 0)));
            return o;
        }
        if (post && path.equals("/api/v3/jobs/forlocation")) {
            JsonObject b = Reads.body(text);
            String location = Store.str(b, "location");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.array("jobs")) {
                JsonObject j = e.getAsJsonObject();
                JsonObject site = s.find("sites", "id", Store.num(j, "siteId"));
                JsonObject a = site == null ? null : site.getAsJsonObject("siteAddress");
                if (site != null && Store.flag(j, "isActive") && (location == null || location.isEmpty()
                        || location.equalsIgnoreCase(Store.str(site, "regionCode"))
                        || a != null && (location.equalsIgnoreCase(Store.str(a, "city")) || location.equalsIgnoreCase(Store.str(a, "state"))))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", String.valueOf(Store.num(j, "id")));
                    o.addProperty("name", Store.str(j, "name"));
                    o.addProperty("number", Store.str(j, "number"));
                    o.addProperty("craftsmenCount", Reads.counts(s, c -> Store.num(c, "jobId") == Store.num(j, "id"))[0]);
                    list.add(o);
                }
            }
            JsonObject o = BackendStandIn.success("OK");
            o.add("jobs", Store.page(list, Store.num(b, "skip"), Store.num(b, "take")));
            return o;
        }
        // ---- sites ----
        if (post && path.equals("/api/v3/site/summary")) {
            JsonObject b = Reads.body(text);
            return siteSummary(s, site(s, Store.num(b, "siteId")), Store.str(b, "jobType"));
        }
        if (get && (m = Reads.match("/api/v4/(sites|customers)/(\\d+)/summary/jobs", path)) != null) {
            int id = Integer.parseInt(m.group(2));
            boolean customer = m.group(1).equals("customers");
            if (customer) {
                customer(s, id);
            } else {
                site(s, id);
            }
            String active = q.get("forActive");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.array("jobs")) {
                JsonObject j = e.getAsJsonObject();
                JsonObject site = s.find("sites", "id", Store.num(j, "siteId"));
                boolean mine = customer ? site != null && Store.num(site, "customerId") == id : Store.num(j, "siteId") == id;
                if (mine && (active == null || active.isEmpty() || Boolean.parseBoolean(active) == Store.flag(j, "isActive"))) {
                    JsonObject full = Reads.job(s, j);
                    if (customer) {
                        JsonObject o = new JsonObject();
                        for (String k : new String[]{"id", "number", "address", "totalManHours", "name", "signedInCount"}) {
                            o.add(k, full.get(k));
                        }
                        list.add(o);
                    } else {
                        list.add(full);
                    }
                }
            }
            return Store.page(list, Reads.intOf(q, "skip", 0), Reads.intOf(q, "take", 0));
        }
        if (get && (m = Reads.match("/api/v4/sites/(\\d+)/assignedmembers", path)) != null) {
            JsonObject site = site(s, Integer.parseInt(m.group(1)));
            return craftsmanList(craftsmen(s, crewsOf(s, 0, Store.num(site, "id")), 0, 0, q.get("inputDto.sortBy")),
                    Reads.intOf(q, "inputDto.skip", 0), Reads.intOf(q, "inputDto.take", 0));
        }
        if (get && (m = Reads.match("/api/v4/sites/(\\d+)/crewmix", path)) != null) {
            JsonObject site = site(s, Integer.parseInt(m.group(1)));
            List<JsonObject> rows = craftsmen(s, crewsOf(s, 0, Store.num(site, "id")), 0, 0, "NameAsc");
            JsonObject all = staffing(s, rows, Store.num(site, "id"), Store.str(site, "name"));
            JsonObject o = new JsonObject();
            int target = 0;
            double hours = 0;
            for (JsonElement e : s.array("jobs")) {
                if (Store.num(e.getAsJsonObject(), "siteId") == Store.num(site, "id") && Store.flag(e.getAsJsonObject(), "isActive")) {
                    target += Store.num(e.getAsJsonObject(), "targetCount");
                    hours += e.getAsJsonObject().get("totalManHours").getAsDouble();
                }
            }
            o.addProperty("averageWageRate", all.get("averageWageRate").getAsDouble());
            o.add("countByCraftsWithSkillLevels", byCraft(s, rows));
            o.addProperty("referenceDate", Store.now());
            o.addProperty("signedInCount", Store.num(all, "signedInCount"));
            o.addProperty("targetCount", target);
            o.addProperty("targetWageRate", all.get("targetWageRate").getAsDouble());
            o.addProperty("totalManHours", Writes.round2(hours));
            o.addProperty("totalManHoursLastPeriod", Writes.round2(hours - weekHours(s, rows)));
            return o;
        }
        if (get && (m = Reads.match("/api/v4/sites/(\\d+)/performancerecipients", path)) != null) {
            return performanceRecipients(s, site(s, Integer.parseInt(m.group(1))));
        }
        // ---- customers ----
        if (get && (m = Reads.match("/api/v4/customers/(\\d+)/summary", path)) != null) {
            JsonObject c = customer(s, Integer.parseInt(m.group(1)));
            int active = 0, done = 0;
            double hours = 0;
            for (JsonElement e : s.array("jobs")) {
                JsonObject j = e.getAsJsonObject();
                JsonObject site = s.find("sites", "id", Store.num(j, "siteId"));
                if (site != null && Store.num(site, "customerId") == Store.num(c, "id")) {
                    active += Store.flag(j, "isActive") ? 1 : 0;
                    done += Store.flag(j, "isComplete") ? 1 : 0;
                    hours += j.get("totalManHours").getAsDouble();
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("customerId", Store.num(c, "id"));
            o.addProperty("customerName", Store.str(c, "name"));
            o.addProperty("activeJobCount", active);
            o.addProperty("completedJobCount", done);
            o.addProperty("signedInCount", Reads.counts(s, crew -> {
                JsonObject job = s.find("jobs", "id", Store.num(crew, "jobId"));
                JsonObject site = job == null ? null : s.find("sites", "id", Store.num(job, "siteId"));
                return site != null && Store.num(site, "customerId") == Store.num(c, "id");
            })[1]);
            o.addProperty("totalManHours", Writes.round2(hours));
            return o;
        }
        // ---- attendance ----
        if (get && path.equals("/api/v4/attendanceforday")) {
            return attendance(s, job(s, Reads.intOf(q, "jobId", 0)), Writes.day(q.get("queryDate")));
        }
        if (get && path.equals("/api/v4/attendanceforweek")) {
            JsonObject job = job(s, Reads.intOf(q, "jobId", 0));
            String d = Writes.day(q.get("queryDate"));
            LocalDate monday = LocalDate.parse(d == null ? Store.now().substring(0, 10) : d).with(DayOfWeek.MONDAY);
            JsonArray week = new JsonArray();
            for (int i = 0; i < 7; i++) {
                week.add(attendance(s, job, monday.plusDays(i).toString()));
            }
            return week;
        }
        // ---- legal, push ----
        if (post && path.equals("/api/v1/privacypolicytac/get")) {
            JsonElement p = s.data.get("policies");
            return p == null ? new JsonObject() : p.deepCopy();
        }
        if (get && path.equals("/api/v4/pushnotificationconnectionstring")) {
            JsonObject o = BackendStandIn.success("OK");
            JsonElement hub = s.data.get("notificationHub");
            if (hub != null && hub.isJsonObject()) {
                hub.getAsJsonObject().entrySet().forEach(e -> o.add(e.getKey(), e.getValue().deepCopy()));
            }
            return o;
        }
        // ---- search, craftsman and executive home statistics ----
        if (post && path.equals("/api/v4/executive/search")) {
            JsonObject b = Reads.body(text);
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject u : People.workersMatching(s, b)) {
                people.add(person(s, u));
            }
            sort(people, Store.str(b, "sortBy"));
            JsonObject o = new JsonObject();
            o.add("resultList", Store.page(people, Store.num(b, "skip"), Store.num(b, "take")));
            o.addProperty("resultCount", people.size());
            return o;
        }
        if (get && path.equals("/api/v4/executiveheader")) {
            int employees = 0, applicants = 0;
            for (JsonElement e : s.array("users")) {
                JsonObject u = e.getAsJsonObject();
                if (Store.flag(u, "isCandidate")) {
                    applicants++;
                } else if (!Store.flag(u, "isLapsedEmployee")) {
                    employees++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("countActiveEmployees", employees);
            o.addProperty("countApplicants", applicants);
            return o;
        }
        if (post && path.equals("/api/v2/stats/bytype/get")) {
            JsonObject b = Reads.body(text);
            return statsByType(s, Store.num(b, "groupBy"), Store.num(b, "status"));
        }
        if (post && path.equals("/api/v1/currentuser/stats/get")) {
            return craftsmanStats(s, me);
        }
        return null;
    }

    // ---- lookups ----

    private static JsonObject job(Store s, int id) {
        JsonObject j = s.find("jobs", "id", id);
        if (j == null) {
            throw new Store.ApiError(404, "Job " + id + " was not found.");
        }
        return j;
    }

    private static JsonObject site(Store s, int id) {
        JsonObject x = s.find("sites", "id", id);
        if (x == null) {
            throw new Store.ApiError(404, "Site " + id + " was not found.");
        }
        return x;
    }

    private static JsonObject customer(Store s, int id) {
        JsonObject x = s.find("customers", "id", id);
        if (x == null) {
            throw new Store.ApiError(404, "Customer " + id + " was not found.");
        }
        return x;
    }

    private static String nameOf(Store s, String array, int id) {
        JsonObject x = s.find(array, "id", id);
        return x == null ? String.valueOf(id) : Store.str(x, "name");
    }

    /** The active crews of a job (jobId), of a site's jobs (siteId), or of every job (both 0). */
    private static List<JsonObject> crewsOf(Store s, int jobId, int siteId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array("crews")) {
            JsonObject crew = e.getAsJsonObject();
            JsonObject job = s.find("jobs", "id", Store.num(crew, "jobId"));
            if (Store.flag(crew, "isActive") && (jobId == 0 || Store.num(crew, "jobId") == jobId)
                    && (siteId == 0 || job != null && Store.num(job, "siteId") == siteId)) {
                list.add(crew);
            }
        }
        return list;
    }

    private static double score(Store s, int userId) {
        double sum = 0;
        int n = 0;
        for (JsonElement e : s.array("reviews")) {
            if (Store.num(e.getAsJsonObject(), "userId") == userId) {
                for (JsonElement sc : e.getAsJsonObject().getAsJsonArray("reviewScores")) {
                    sum += sc.getAsJsonObject().get("score").getAsDouble();
                    n++;
                }
            }
        }
        return n == 0 ? 0 : Writes.round2(sum / n);
    }

    private static double rate(JsonObject u) {
        return u.has("currentHourlyRate") ? u.get("currentHourlyRate").getAsDouble() : 0;
    }

    private static JsonObject primary(JsonObject u) {
        for (JsonElement sk : u.has("skills") ? u.getAsJsonArray("skills") : new JsonArray()) {
            if (Store.flag(sk.getAsJsonObject(), "isPrimary")) {
                return sk.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /**
     * The members of the crews (each once) as app.model.CrewMember2 rows, with their craft, level, wage,
     * score, documents, skills and whether they are signed in; only those of the craft and level given
     * (0: any); sorted.
     */
    private static List<JsonObject> craftsmen(Store s, List<JsonObject> crews, int craftId, int levelId, String sortBy) {
        Map<Integer, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject crew : crews) {
            JsonObject job = s.find("jobs", "id", Store.num(crew, "jobId"));
            JsonObject site = job == null ? null : s.find("sites", "id", Store.num(job, "siteId"));
            for (JsonElement e : crew.getAsJsonArray("members")) {
                JsonObject u = s.find("users", "id", Store.num(e.getAsJsonObject(), "userId"));
                JsonObject p = u == null ? null : primary(u);
                if (u == null || rows.containsKey(Store.num(u, "id")) || craftId != 0 && Store.num(p, "craftId") != craftId
                        || levelId != 0 && Store.num(p, "skillLevelId") != levelId) {
                    continue;
                }
                int id = Store.num(u, "id");
                JsonObject r = new JsonObject();
                r.addProperty("id", id);
                r.addProperty("craftsmanId", id);
                r.addProperty("apacheId", Store.str(u, "apacheId"));
                r.addProperty("craftsmanApacheId", Store.str(u, "apacheId"));
                r.addProperty("userName", Store.str(u, "userName"));
                r.addProperty("firstName", Store.str(u, "firstName"));
                r.addProperty("lastName", Store.str(u, "lastName"));
                r.addProperty("name", Reads.fullName(s, id));
                r.addProperty("fullName", Reads.fullName(s, id));
                r.addProperty("imageURL", Store.str(u, "imageUrl"));
                r.addProperty("imageUrl", Store.str(u, "imageUrl"));
                r.addProperty("craft", Store.str(p, "craftName"));
                r.addProperty("craftId", Store.num(p, "craftId"));
                r.addProperty("skillLevelName", Store.str(p, "skillLevelName"));
                r.addProperty("skillLevelId", Store.num(p, "skillLevelId"));
                r.addProperty("wageRate", rate(u));
                r.addProperty("hourlyWageRate", rate(u));
                r.addProperty("currentHourlyRate", rate(u));
                r.addProperty("reviewScoreAverage", score(s, id));
                r.addProperty("monthsAtIndustry", Store.num(u, "yearsInIndustry") * 12);
                r.addProperty("monthsAtPrimarySkill", Store.num(u, "yearsInPrimaryCraft") * 12);
                r.addProperty("monthsAtApache", Store.num(u, "yearsAtCompany") * 12);
                r.addProperty("crewId", Store.num(crew, "id"));
                r.addProperty("crewName", Store.str(crew, "name"));
                r.addProperty("isCrewForeman", Store.num(crew, "crewForemanId") == id);
                r.addProperty("jobId", Store.num(job, "id"));
                r.addProperty("jobName", Store.str(job, "name"));
                r.addProperty("jobNumber", Store.str(job, "number"));
                r.addProperty("siteId", Store.num(site, "id"));
                r.addProperty("siteName", Store.str(site, "name"));
                r.addProperty("monthsAtSite", monthsAtSite(s, id, Store.num(site, "id")));
                r.add("documents", documents(s, id));
                r.add("skills", craftSkills(u));
                JsonObject[] last = Writes.lastEntry(s, id);
                r.addProperty("isSignedIn", last != null && Writes.isSignIn(last[1]) && Store.num(last[0], "id") == Store.num(crew, "id"));
                rows.put(id, r);
            }
        }
        List<JsonObject> list = new ArrayList<>(rows.values());
        sort(list, sortBy);
        return list;
    }

    /** Months since the first of the user's crews at the site was formed (its createdOn). */
    private static double monthsAtSite(Store s, int userId, int siteId) {
        String first = null;
        for (JsonElement e : s.array("crews")) {
            JsonObject crew = e.getAsJsonObject();
            JsonObject job = s.find("jobs", "id", Store.num(crew, "jobId"));
            String since = Store.str(crew, "createdOn");
            if (job != null && Store.num(job, "siteId") == siteId && Reads.isMember(crew, userId) && since != null
                    && (first == null || since.compareTo(first) < 0)) {
                first = since;
            }
        }
        return first == null ? 0 : Writes.round2(Writes.hoursBetween(first, Store.now()) / (24 * 365.25 / 12));
    }

    /** Sorts by app.model.enums.SortOrder: Name, Wage, Apache (months with the company), Craft, Site, Score; Asc or Desc. */
    private static void sort(List<JsonObject> list, String sortBy) {
        String by = sortBy == null || sortBy.isEmpty() ? "NameAsc" : sortBy;
        String key = by.replaceAll("(?i)(asc|desc)$", "").toLowerCase(Locale.ROOT);
        Comparator<JsonObject> c;
        if (key.equals("wage") || key.equals("score") || key.equals("apache")) {
            String field = key.equals("wage") ? "wageRate" : key.equals("score") ? "reviewScoreAverage" : "monthsAtApache";
            c = Comparator.comparingDouble(o -> o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsDouble() : 0);
        } else {
            String field = key.equals("craft") ? "craft" : key.equals("site") ? "siteName" : "name";
            c = Comparator.comparing(o -> String.valueOf(Store.str(o, field)).toLowerCase(Locale.ROOT));
        }
        list.sort(by.toLowerCase(Locale.ROOT).endsWith("desc") ? c.reversed() : c);
    }

    private static JsonObject craftsmanList(List<JsonObject> rows, int skip, int take) {
        JsonObject o = new JsonObject();
        o.add("craftsmen", Store.page(rows, skip, take));
        o.addProperty("totalCount", rows.size());
        return o;
    }

    /** Hours the rows worked in the current week. */
    private static double weekHours(Store s, List<JsonObject> rows) {
        LocalDate monday = LocalDate.parse(Store.now().substring(0, 10)).with(DayOfWeek.MONDAY);
        double h = 0;
        for (JsonObject r : rows) {
            h += Writes.hours(Writes.pairs(s, Writes.entriesOf(s, Store.num(r, "id"), monday.toString(),
                    monday.plusDays(6).toString()), Store.num(r, "crewId")));
        }
        return h;
    }

    /** app.model.StaffingSummary of the rows: counts, average wage, score and experience (months), and the rows. */
    private static JsonObject staffing(Store s, List<JsonObject> rows, int id, String name) {
        double wage = 0, signedWage = 0, score = 0, apache = 0, atSite = 0, industry = 0;
        int signed = 0;
        for (JsonObject r : rows) {
            wage += r.get("wageRate").getAsDouble();
            score += r.get("reviewScoreAverage").getAsDouble();
            apache += r.get("monthsAtApache").getAsDouble();
            atSite += r.get("monthsAtSite").getAsDouble();
            industry += r.get("monthsAtIndustry").getAsDouble();
            if (Store.flag(r, "isSignedIn")) {
                signed++;
                signedWage += r.get("wageRate").getAsDouble();
            }
        }
        int n = Math.max(1, rows.size());
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("assignedCount", rows.size());
        o.addProperty("signedInCount", signed);
        o.addProperty("targetCount", 0);
        o.addProperty("assignedAverageWageRate", Writes.round2(wage / n));
        o.addProperty("averageWageRate", Writes.round2(signed == 0 ? 0 : signedWage / signed));
        o.addProperty("targetWageRate", Writes.round2(wage / n));
        o.addProperty("averageScore", Writes.round2(score / n));
        o.addProperty("averageApacheExp", Writes.round2(apache / n));
        o.addProperty("averageApacheSiteExp", Writes.round2(atSite / n));
        o.addProperty("averageIndustryExp", Writes.round2(industry / n));
        o.addProperty("changeInCount", 0);
        o.addProperty("changeInWageRate", 0);
        o.addProperty("referenceDate", Store.now());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        o.add("craftsmen", list);
        return o;
    }

    /** One StaffingSummary per craft among the rows (CraftsmenStatByCraftDO), each with one per skill level (levels). */
    private static JsonArray byCraft(Store s, List<JsonObject> rows) {
        Map<Integer, List<JsonObject>> crafts = new LinkedHashMap<>();
        for (JsonObject r : rows) {
            crafts.computeIfAbsent(Store.num(r, "craftId"), k -> new ArrayList<>()).add(r);
        }
        JsonArray out = new JsonArray();
        crafts.forEach((craft, list) -> {
            JsonObject c = staffing(s, list, craft, nameOf(s, "crafts", craft));
            Map<Integer, List<JsonObject>> levels = new LinkedHashMap<>();
            for (JsonObject r : list) {
                levels.computeIfAbsent(Store.num(r, "skillLevelId"), k -> new ArrayList<>()).add(r);
            }
            JsonArray lv = new JsonArray();
            levels.forEach((level, l) -> {
                JsonObject x = staffing(s, l, level, nameOf(s, "skillLevels", level));
                x.remove("craftsmen");
                lv.add(x);
            });
            c.remove("craftsmen");
            c.add("levels", lv);
            out.add(c);
        });
        return out;
    }

    /** POST job/overview: the job (app.model.Job) with its crews (Job2), its crew mix by craft and its wage rates. */
    private static JsonObject overview(Store s, JsonObject record) {
        JsonObject o = Reads.job(s, record);
        List<JsonObject> crews = crewsOf(s, Store.num(record, "id"), 0);
        List<JsonObject> rows = craftsmen(s, crews, 0, 0, "NameAsc");
        JsonObject all = staffing(s, rows, Store.num(record, "id"), Store.str(record, "name"));
        JsonArray list = new JsonArray();
        for (JsonObject crew : crews) {
            list.add(Writes.job2(s, crew));
        }
        o.add("crews", list);
        o.add("countByCrafts", byCraft(s, rows));
        o.addProperty("signedInAverageWageRate", all.get("averageWageRate").getAsDouble());
        o.addProperty("targetAverageWageRate", all.get("targetWageRate").getAsDouble());
        return o;
    }

    /** POST site/summary: job counts, signed-in counts by craft, level and job type, and experience (SiteResponse). */
    private static JsonObject siteSummary(Store s, JsonObject site, String jobType) {
        int id = Store.num(site, "id"), active = 0, done = 0;
        List<JsonObject> crews = new ArrayList<>();
        Map<String, Integer> byType = new LinkedHashMap<>();
        for (JsonElement e : s.array("jobs")) {
            JsonObject j = e.getAsJsonObject();
            if (Store.num(j, "siteId") != id || jobType != null && !jobType.isEmpty() && !jobType.equalsIgnoreCase(Store.str(j, "type"))) {
                continue;
            }
            active += Store.flag(j, "isActive") ? 1 : 0;
            done += Store.flag(j, "isComplete") ? 1 : 0;
            List<JsonObject> jc = crewsOf(s, Store.num(j, "id"), 0);
            crews.addAll(jc);
            byType.merge(Store.str(j, "type"), Store.num(staffing(s, craftsmen(s, jc, 0, 0, null), 0, ""), "signedInCount"), Integer::sum);
        }
        List<JsonObject> rows = craftsmen(s, crews, 0, 0, "NameAsc");
        JsonObject all = staffing(s, rows, id, Store.str(site, "name"));
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(id));
        o.addProperty("name", Store.str(site, "name"));
        o.addProperty("activeJobsCount", active);
        o.addProperty("completedJobsCount", done);
        o.addProperty("signedInCount", Store.num(all, "signedInCount"));
        o.add("countByCrafts", counted(s, rows, "craftId", "crafts"));
        o.add("countBySkillLevels", counted(s, rows, "skillLevelId", "skillLevels"));
        JsonArray types = new JsonArray();
        byType.forEach((t, n) -> {
            JsonObject x = new JsonObject();
            x.addProperty("name", t);
            x.addProperty("signedInCount", n);
            types.add(x);
        });
        o.add("countByJobTypes", types);
        JsonObject exp = new JsonObject();
        exp.addProperty("yearsAtApache", String.valueOf(Writes.round2(all.get("averageApacheExp").getAsDouble() / 12)));
        exp.addProperty("yearsInIndustry", String.valueOf(Writes.round2(all.get("averageIndustryExp").getAsDouble() / 12)));
        exp.addProperty("monthsOnSite", String.valueOf(all.get("averageApacheSiteExp").getAsDouble()));
        o.add("experiences", exp);
        return o;
    }

    /** Signed-in count and average wage per craft or level of the rows (CrewSummary / CraftSummary). */
    private static JsonArray counted(Store s, List<JsonObject> rows, String key, String names) {
        Map<Integer, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject r : rows) {
            groups.computeIfAbsent(Store.num(r, key), k -> new ArrayList<>()).add(r);
        }
        JsonArray out = new JsonArray();
        groups.forEach((id, list) -> {
            JsonObject sum = staffing(s, list, id, nameOf(s, names, id));
            JsonObject x = new JsonObject();
            x.addProperty("id", id);
            x.addProperty("name", Store.str(sum, "name"));
            x.addProperty("signedInCount", Store.num(sum, "signedInCount"));
            x.addProperty("averageWageRate", sum.get("assignedAverageWageRate").getAsDouble());
            out.add(x);
        });
        return out;
    }

    private static JsonObject worker2(Store s, String type, int id, String name, String jobNumber, String siteName,
                                      List<JsonObject> rows) {
        String last = null;
        for (JsonObject r : rows) {
            for (JsonElement e : s.array("reviews")) {
                JsonObject rv = e.getAsJsonObject();
                String d = Store.str(rv, "reviewDate");
                if (Store.num(rv, "userId") == Store.num(r, "id") && (last == null || d.compareTo(last) > 0)) {
                    last = d;
                }
            }
        }
        JsonObject w = new JsonObject();
        w.addProperty("type", type);
        w.addProperty("id", id);
        w.addProperty("name", name);
        w.addProperty("jobNumber", jobNumber);
        w.addProperty("siteName", siteName);
        w.addProperty("assignedCount", rows.size());
        w.addProperty("lastReviewDate", last);
        w.addProperty("isReviewLocked", false);
        return w;
    }

    /** GET sites/{id}/performanceRecipients: the site, its jobs and its crews, each with its members count and last review. */
    private static JsonObject performanceRecipients(Store s, JsonObject site) {
        int id = Store.num(site, "id");
        JsonArray jobs = new JsonArray(), crews = new JsonArray();
        for (JsonElement e : s.array("jobs")) {
            JsonObject j = e.getAsJsonObject();
            if (Store.num(j, "siteId") == id && Store.flag(j, "isActive")) {
                List<JsonObject> jc = crewsOf(s, Store.num(j, "id"), 0);
                jobs.add(worker2(s, "Job", Store.num(j, "id"), Store.str(j, "name"), Store.str(j, "number"),
                        Store.str(site, "name"), craftsmen(s, jc, 0, 0, null)));
                for (JsonObject c : jc) {
                    List<JsonObject> one = new ArrayList<>();
                    one.add(c);
                    crews.add(worker2(s, "Crew", Store.num(c, "id"), Store.str(c, "name"), Store.str(j, "number"),
                            Store.str(site, "name"), craftsmen(s, one, 0, 0, null)));
                }
            }
        }
        List<JsonObject> all = craftsmen(s, crewsOf(s, 0, id), 0, 0, null);
        JsonObject o = new JsonObject();
        o.add("site", worker2(s, "Site", id, Store.str(site, "name"), null, Store.str(site, "name"), all));
        o.add("jobs", jobs);
        o.add("crews", crews);
        o.addProperty("craftsmenAssignedCount", all.size());
        return o;
    }

    /**
     * An AttendanceReport of the job's crews for a day: a member is present when he signed in that day;
     * otherwise his special status that day counts (NoShow, ExcusedAbsence: time off, Quit, RIFed or
     * Dismissed: terminated), and no entry at all counts as a no-show up to today; a later day has no no-shows.
     */
    private static JsonObject attendance(Store s, JsonObject job, String date) {
        String d = date == null ? Store.now().substring(0, 10) : date;
        int[] summary = new int[ATTENDANCE.length];
        Map<Integer, JsonObject> crafts = new LinkedHashMap<>();
        for (JsonObject r : craftsmen(s, crewsOf(s, Store.num(job, "id"), 0), 0, 0, "NameAsc")) {
            int kind = 1;
            for (JsonObject[] e : Writes.entriesOf(s, Store.num(r, "id"), d, d)) {
                String status = String.valueOf(Store.str(e[1], "specialStatus"));
                if (Store.num(e[0], "jobId") != Store.num(job, "id")) {
                    continue;
                }
                if (Writes.isSignIn(e[1])) {
                    kind = 0;
                } else if (kind != 0 && !status.isEmpty() && !status.equals("null")) {
                    kind = status.equals("ExcusedAbsence") ? 2 : status.equals("Quit") ? 3
                            : status.equals("RIFed") || status.equals("Dismissed") ? 4 : 1;
                }
            }
            if (kind == 1 && d.compareTo(Store.now().substring(0, 10)) > 0) {
                continue;
            }
            summary[kind]++;
            JsonObject craft = crafts.computeIfAbsent(Store.num(r, "craftId"), k -> {
                JsonObject c = new JsonObject();
                c.addProperty("id", k);
                c.addProperty("name", nameOf(s, "crafts", k));
                c.addProperty("countPresent", 0);
                c.addProperty("countAbsent", 0);
                JsonArray kinds = new JsonArray();
                for (int i = 0; i < ATTENDANCE.length; i++) {
                    JsonObject t = new JsonObject();
                    t.addProperty("id", ATTENDANCE_ID[i]);
                    t.add("attendanceEntriesByType", new JsonArray());
                    kinds.add(t);
                }
                c.add("attendanceByEntryTypes", kinds);
                return c;
            });
            String counter = kind == 0 ? "countPresent" : "countAbsent";
            craft.addProperty(counter, Store.num(craft, counter) + 1);
            JsonObject w = new JsonObject();
            for (String k : new String[]{"id", "apacheId", "imageUrl", "name", "craftId", "skillLevelId", "skillLevelName"}) {
                w.add(k, r.get(k));
            }
            w.addProperty("craftName", Store.str(r, "craft"));
            w.addProperty("attendanceType", ATTENDANCE[kind]);
            w.addProperty("date", d);
            craft.getAsJsonArray("attendanceByEntryTypes").get(kind).getAsJsonObject()
                    .getAsJsonArray("attendanceEntriesByType").add(w);
        }
        JsonObject sum = new JsonObject();
        sum.addProperty("present", summary[0]);
        sum.addProperty("noShows", summary[1]);
        sum.addProperty("timeOff", summary[2]);
        sum.addProperty("quit", summary[3]);
        sum.addProperty("terminated", summary[4]);
        JsonObject o = new JsonObject();
        o.addProperty("date", d);
        o.add("attendanceSummary", sum);
        JsonArray list = new JsonArray();
        crafts.values().forEach(list::add);
        o.add("attendanceByCrafts", list);
        return o;
    }

    /**
     * GET attendanceExcelExport: the attendance of the job for the day ("Daily") or its week (any other
     * type) as a one-sheet .xlsx workbook: one row per craftsman and day.
     */
    static byte[] attendanceWorkbook(Store s, int jobId, String queryDate, String type) throws java.io.IOException {
        JsonObject job = job(s, jobId);
        String d = Writes.day(queryDate) == null ? Store.now().substring(0, 10) : Writes.day(queryDate);
        List<String> days = new ArrayList<>();
        LocalDate monday = LocalDate.parse(d).with(DayOfWeek.MONDAY);
        for (int i = 0; i < ("Daily".equalsIgnoreCase(type) ? 1 : 7); i++) {
            days.add("Daily".equalsIgnoreCase(type) ? d : monday.plusDays(i).toString());
        }
        StringBuilder rows = new StringBuilder();
        int n = 1;
        rows.append(row(n++, "Date", "Employee id", "Name", "Craft", "Skill level", "Attendance"));
        for (String day : days) {
            for (JsonElement c : attendance(s, job, day).getAsJsonArray("attendanceByCrafts")) {
                for (JsonElement k : c.getAsJsonObject().getAsJsonArray("attendanceByEntryTypes")) {
                    for (JsonElement w : k.getAsJsonObject().getAsJsonArray("attendanceEntriesByType")) {
                        JsonObject r = w.getAsJsonObject();
                        rows.append(row(n++, day, Store.str(r, "apacheId"), Store.str(r, "name"), Store.str(r, "craftName"),
                                Store.str(r, "skillLevelName"), Store.str(r, "attendanceType")));
                    }
                }
            }
        }
        String[][] parts = {
                {"[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                        + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                        + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                        + "<Override PartName=\"/xl/workbook.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml\"/>"
                        + "<Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/></Types>"},
                {"_rels/.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                        + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"xl/workbook.xml\"/></Relationships>"},
                {"xl/workbook.xml", "<workbook xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" "
                        + "xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">"
                        + "<sheets><sheet name=\"Attendance\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>"},
                {"xl/_rels/workbook.xml.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                        + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>"},
                {"xl/worksheets/sheet1.xml", "<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheetData>"
                        + rows + "</sheetData></worksheet>"}};
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(buf)) {
            for (String[] part : parts) {
                zip.putNextEntry(new java.util.zip.ZipEntry(part[0]));
                zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + part[1])
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return buf.toByteArray();
    }

    private static String row(int n, String... cells) {
        StringBuilder r = new StringBuilder("<row r=\"" + n + "\">");
        for (String c : cells) {
            String v = c == null ? "" : c.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            r.append("<c t=\"inlineStr\"><is><t>").append(v).append("</t></is></c>");
        }
        return r.append("</row>").toString();
    }

    /** A user as app.model.Person (executive search results). */
    private static JsonObject person(Store s, JsonObject u) {
        int id = Store.num(u, "id");
        JsonObject p = primary(u);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("apacheId", Store.str(u, "apacheId"));
        o.addProperty("name", Reads.fullName(s, id));
        o.addProperty("firstName", Store.str(u, "firstName"));
        o.addProperty("lastName", Store.str(u, "lastName"));
        o.addProperty("imageUrl", Store.str(u, "imageUrl"));
        o.addProperty("craft", Store.str(p, "craftName"));
        o.addProperty("craftId", Store.num(p, "craftId"));
        o.addProperty("skillLevel", Store.str(p, "skillLevelName"));
        o.addProperty("skillLevelId", Store.num(p, "skillLevelId"));
        o.addProperty("wageRate", rate(u));
        o.addProperty("reviewScoreAverage", score(s, id));
        o.addProperty("yearsAtApache", Store.num(u, "yearsAtCompany"));
        o.addProperty("yearsAtCraft", Store.num(u, "yearsInPrimaryCraft"));
        o.addProperty("yearsAtIndustry", Store.num(u, "yearsInIndustry"));
        o.addProperty("monthsAtApache", Store.num(u, "yearsAtCompany") * 12);
        o.add("documents", documents(s, id));
        return o;
    }

    /** The user's documents that are not deleted. */
    private static JsonArray documents(Store s, int userId) {
        JsonArray docs = new JsonArray();
        for (JsonElement d : s.array("documents")) {
            if (Store.num(d.getAsJsonObject(), "userId") == userId && !Store.flag(d.getAsJsonObject(), "isDeleted")) {
                docs.add(d.deepCopy());
            }
        }
        return docs;
    }

    /** The user's skills as app.model.CraftSkill. */
    private static JsonArray craftSkills(JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : u.has("skills") ? u.getAsJsonArray("skills") : new JsonArray()) {
            JsonObject sk = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("craftId", Store.num(sk, "craftId"));
            c.addProperty("isPrimary", Store.flag(sk, "isPrimary"));
            c.addProperty("name", Store.str(sk, "craftName"));
            c.addProperty("otherName", Store.str(sk, "otherCraftName"));
            c.addProperty("skillLevel", Store.str(sk, "skillLevelName"));
            c.addProperty("otherLevel", Store.str(sk, "otherSkillLevelName"));
            c.addProperty("skillLevelId", Store.str(sk, "skillLevelId"));
            out.add(c);
        }
        return out;
    }

    /**
     * POST stats/byType/get: candidates (status 0) or employees (status 1) counted by craft (groupBy 1),
     * skill level (2) or region (3); groupBy 0 gives hours worked today and this week by them.
     */
    private static JsonArray statsByType(Store s, int groupBy, int status) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement e : s.array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (Store.flag(u, "isCandidate") == (status == 0) && !Store.flag(u, "isLapsedEmployee")) {
                users.add(u);
            }
        }
        JsonArray out = new JsonArray();
        if (groupBy == 0) {
            String today = Store.now().substring(0, 10);
            LocalDate monday = LocalDate.parse(today).with(DayOfWeek.MONDAY);
            double day = 0, week = 0;
            for (JsonObject u : users) {
                day += Writes.hours(Writes.pairs(s, Writes.entriesOf(s, Store.num(u, "id"), today, today), 0));
                week += Writes.hours(Writes.pairs(s, Writes.entriesOf(s, Store.num(u, "id"), monday.toString(), today), 0));
            }
            out.add(stat("Hours today", 1, Writes.round2(day)));
            out.add(stat("Hours this week", 2, Writes.round2(week)));
            return out;
        }
        Map<String, int[]> groups = new LinkedHashMap<>();
        for (JsonObject u : users) {
            JsonObject p = primary(u);
            String name = groupBy == 1 ? Store.str(p, "craftName") : groupBy == 2 ? Store.str(p, "skillLevelName") : Store.str(u, "regionCode");
            int id = groupBy == 1 ? Store.num(p, "craftId") : groupBy == 2 ? Store.num(p, "skillLevelId") : 0;
            if (name != null) {
                groups.computeIfAbsent(name, k -> new int[]{id, 0})[1]++;
            }
        }
        groups.forEach((name, v) -> out.add(stat(name, v[0], v[1])));
        return out;
    }

    private static JsonObject stat(String name, int id, double value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("statId", id);
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject time(double hours) {
        long seconds = Math.round(hours * 3600);
        JsonObject o = new JsonObject();
        o.addProperty("hours", seconds / 3600);
        o.addProperty("minutes", seconds % 3600 / 60);
        o.addProperty("seconds", seconds % 60);
        return o;
    }

    /** POST currentUser/stats/get: the user's hours (all time, today, this week), trophies and completed jobs. */
    private static JsonObject craftsmanStats(Store s, int me) {
        JsonObject u = s.user(me);
        String today = Store.now().substring(0, 10);
        LocalDate monday = LocalDate.parse(today).with(DayOfWeek.MONDAY);
        int trophies = 0;
        for (JsonElement e : s.array("userTrophies")) {
            trophies += Store.num(e.getAsJsonObject(), "userId") == me ? 1 : 0;
        }
        List<Integer> done = new ArrayList<>();
        Predicate<JsonObject> mine = crew -> Reads.isMember(crew, me);
        for (JsonElement c : s.array("crews")) {
            JsonObject job = s.find("jobs", "id", Store.num(c.getAsJsonObject(), "jobId"));
            if (mine.test(c.getAsJsonObject()) && job != null && Store.flag(job, "isComplete") && !done.contains(Store.num(job, "id"))) {
                done.add(Store.num(job, "id"));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("username", Store.str(u, "userName"));
        o.addProperty("hoursWorkedAtApache", (int) (Store.num(u, "hoursWorkedEarlier")
                + Writes.hours(Writes.pairs(s, Writes.entriesOf(s, me, null, null), 0))));
        o.add("hoursWorkedToday", time(Writes.hours(Writes.pairs(s, Writes.entriesOf(s, me, today, today), 0))));
        o.add("hoursWorkedCurrentWeek", time(Writes.hours(Writes.pairs(s, Writes.entriesOf(s, me, monday.toString(), today), 0))));
        o.addProperty("numberOfTrophies", trophies);
        o.addProperty("numberOfJobsCompleted", done.size());
        return o;
    }
}
