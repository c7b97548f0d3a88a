// Stand-in for the app's REST backend (not reachable here): messages, reviews and profile changes,
// computed from the store and the request.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/** Messages, reviews and profile changes; route answers null when the path is none of them. */
final class People {

    /** A craftsman needs a review when none was made of him in this many days. */
    private static final int REVIEW_DAYS = 30;

    private People() {
    }

    static JsonElement route(Store s, String method, String path, Map<String, String> q, String text, int me) {
        Matcher m;
        boolean post = method.equals("POST"), get = method.equals("GET"), put = method.equals("PUT");
        // ---- messages ----
        if (post && path.equals("/api/v3/sendmessage")) {
            JsonObject b = Reads.body(text);
            List<Integer> to = recipients(s, b.has("to") && b.get("to").isJsonArray() ? b.getAsJsonArray("to") : new JsonArray());
            to.remove(Integer.valueOf(me));
            JsonObject msg = send(s, me, to, Store.str(b, "subject"), Store.str(b, "body"),
                    Store.flag(b, "isExpectingConfirmations"));
            msg.addProperty("attachments", Store.str(b, "attachments"));
            return status("Sent to " + to.size() + " recipient(s)");
        }
        if (post && path.equals("/api/v4/messages/sendbulk")) {
            JsonObject b = Reads.body(text);
            require(s, me, "SendBulkMessage");
            if (Store.flag(b, "attemptToSendEmails")) {
                require(s, me, "SendBulkEmail");
            }
            if (Store.flag(b, "attemptToSendSms")) {
                require(s, me, "SendBulkSms");
            }
            JsonObject filter = b.has("filter") && b.get("filter").isJsonObject() ? b.getAsJsonObject("filter") : new JsonObject();
            List<Integer> to = new ArrayList<>();
            for (JsonObject u : workersMatching(s, filter)) {
                to.add(Store.num(u, "id"));
            }
            to.remove(Integer.valueOf(me));
            send(s, me, to, Store.str(b, "subject"), Store.str(b, "body"), false);
            for (int id : to) {
                JsonObject u = s.user(id);
                for (String option : new String[]{Store.flag(b, "attemptToSendEmails") ? "Email" : null,
                        Store.flag(b, "attemptToSendSms") ? "Phone" : null}) {
                    if (option != null) {
                        JsonObject out = new JsonObject();
                        out.addProperty("userId", id);
                        out.addProperty("option", option);
                        out.addProperty("sentTo", Store.str(u, option.equals("Email") ? "email" : "phoneNumber"));
                        out.addProperty("subject", Store.str(b, "subject"));
                        out.addProperty("text", Store.str(b, "body"));
                        out.addProperty("sentOn", Store.now());
                        s.outbox.add(out);
                    }
                }
            }
            return BackendStandIn.success("Sent to " + to.size() + " recipient(s)");
        }
        if (post && (path.equals("/api/v3/message/markas/read") || path.equals("/api/v3/message/markas/confirmed"))) {
            JsonObject msg = received(s, Store.num(Reads.body(text), "messageId"), me);
            addOnce(msg, "readBy", me);
            if (path.endsWith("confirmed")) {
                if (!Store.flag(msg, "isExpectingConfirmations")) {
                    throw new Store.ApiError(400, "This message asks for no confirmation.");
                }
                addOnce(msg, "confirmedBy", me);
            }
            return status(path.endsWith("confirmed") ? "Confirmed" : "Read");
        }
        if (post && path.startsWith("/api/v3/message/forrecipient/markas/")) {
            JsonObject b = Reads.body(text);
            JsonObject msg = s.find("messages", "id", Store.num(b, "messageId"));
            if (msg == null || Store.num(msg, "fromUserId") != me) {
                throw new Store.ApiError(404, "Message " + Store.num(b, "messageId") + " was not found among your sent messages.");
            }
            int recipient = Integer.parseInt(Store.digits(Store.str(b, "recipientUserId")).isEmpty() ? "0"
                    : Store.digits(Store.str(b, "recipientUserId")));
            if (!Reads.has(msg, "toUserIds", recipient)) {
                throw new Store.ApiError(400, "User " + recipient + " is not a recipient of this message.");
            }
            if (path.endsWith("/confirmed")) {
                addOnce(msg, "confirmedBy", recipient);
            } else {
                msg.getAsJsonArray("confirmedBy").remove(new JsonPrimitive(recipient));
            }
            return status(path.endsWith("/confirmed") ? "Confirmed" : "Awaiting confirmation");
        }
        if (post && (path.equals("/api/v3/messages/move/totrash") || path.equals("/api/v3/messages/move/toinbox"))) {
            JsonObject b = Reads.body(text);
            boolean toTrash = path.endsWith("totrash");
            int n = 0;
            for (JsonElement id : b.has("messageIds") ? b.getAsJsonArray("messageIds") : new JsonArray()) {
                JsonObject msg = received(s, id.getAsInt(), me);
                if (toTrash) {
                    addOnce(msg, "trashedBy", me);
                } else {
                    msg.getAsJsonArray("trashedBy").remove(new JsonPrimitive(me));
                }
                n++;
            }
            return status("Moved " + n + " message(s)");
        }
        if (post && path.equals("/api/v3/search/messagerecipients")) {
            JsonObject b = Reads.body(text);
            return recipientSearch(s, Store.str(b, "query"), Store.num(b, "skip"), Store.num(b, "take"));
        }
        // ---- reviews ----
        if (post && path.equals("/api/v4/review")) {
            return new JsonPrimitive(saveReview(s, Reads.body(text), me));
        }
        if (get && path.equals("/api/v4/craftsmenforreview")) {
            return craftsmenForReview(s, me, q.get("query"), q.get("sortOrder"), Reads.intOf(q, "skip", 0),
                    Reads.intOf(q, "take", 0));
        }
        if (post && path.equals("/api/v1/review/crews/get")) {
            return reviewCrews(s, apacheUser(s, Reads.body(text), me));
        }
        if (post && path.equals("/api/v1/review/manager/archive/get")) {
            JsonObject b = Reads.body(text);
            return archive(s, apacheUser(s, b, me), Store.num(b, "skip"), Store.num(b, "take"));
        }
        if (post && path.equals("/api/v1/review/manager/review/get")) {
            JsonObject b = Reads.body(text);
            int by = apacheUser(s, b, me);
            for (JsonElement e : s.array("reviews")) {
                JsonObject r = e.getAsJsonObject();
                if (Store.num(r, "reviewedById") == by && String.valueOf(Store.str(b, "reviewBatchId")).equals(Store.str(r, "reviewBatchId"))) {
                    return Reads.review(s, r);
                }
            }
            throw new Store.ApiError(404, "Review batch " + Store.str(b, "reviewBatchId") + " was not found.");
        }
        if (post && path.equals("/api/v1/review/averages/get")) {
            JsonObject b = Reads.body(text);
            return averages(s, b.has("jobId") && !b.has("apacheId") ? reviewsOfJob(s, Store.num(b, "jobId"))
                    : reviewsOf(s, apacheUser(s, b, me)));
        }
        if (post && (path.equals("/api/v3/review/craftsman/evaluationhistory/get")
                || path.equals("/api/v1/review/job/evaluationhistory/get"))) {
            JsonObject b = Reads.body(text);
            List<JsonObject> all = reviewsOf(s, apacheUser(s, b, me));
            List<JsonObject> list = new ArrayList<>();
            JsonObject from = s.find("reviews", "reviewId", Store.num(b, "reviewId"));
            for (JsonObject r : all) {
                boolean job = path.contains("/job/");
                if ((!job || Store.num(r, "jobId") == Store.num(b, "jobId")) && Store.num(r, "reviewId") != Store.num(b, "reviewId")
                        && (from == null || Store.str(r, "reviewDate").compareTo(Store.str(from, "reviewDate")) <= 0)) {
                    JsonObject detail = Reads.review(s, r);
                    JsonObject h = new JsonObject();
                    for (String k : new String[]{"reviewId", "reviewDate", "reviewOfTypeName", "averageScore", "reviewedByName"}) {
                        h.add(k, detail.get(k));
                    }
                    list.add(h);
                }
            }
            list.sort((x, y) -> Store.str(y, "reviewDate").compareTo(Store.str(x, "reviewDate")));
            String lastIndividual = null, lastJob = null;
            for (JsonObject r : all) {
                String d = Store.str(r, "reviewDate");
                if ("Craftsman".equals(Store.str(r, "reviewOfTypeName"))) {
                    lastIndividual = lastIndividual == null || d.compareTo(lastIndividual) > 0 ? d : lastIndividual;
                } else {
                    lastJob = lastJob == null || d.compareTo(lastJob) > 0 ? d : lastJob;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("skip", 0);
            o.addProperty("take", list.size());
            o.addProperty("isLastPage", true);
            JsonArray past = new JsonArray();
            list.forEach(past::add);
            o.add("pastReviews", past);
            o.addProperty("lastIndividualReviewDate", lastIndividual);
            o.addProperty("lastJobReviewDate", lastJob);
            return o;
        }
        if (post && path.equals("/api/v1/review/averages/scoregraph")) {
            int user = apacheUser(s, Reads.body(text), me);
            String craft = primaryCraft(s.user(user));
            List<JsonObject> skilled = new ArrayList<>(), everyone = new ArrayList<>();
            for (JsonElement e : s.array("reviews")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject u = s.find("users", "id", Store.num(r, "userId"));
                everyone.add(r);
                if (u != null && craft != null && craft.equals(primaryCraft(u))) {
                    skilled.add(r);
                }
            }
            JsonObject o = BackendStandIn.success("OK");
            o.add("userScores", monthly(reviewsOf(s, user)));
            o.add("skilledUsersScores", monthly(skilled));
            o.add("allApacheUsersScores", monthly(everyone));
            return o;
        }
        // ---- profile ----
        if (put && (m = Reads.match("/api/v4/users/(\\d+)/togglelivedata", path)) != null) {
            require(s, me, "CanToggleLiveData");
            JsonObject u = s.user(Integer.parseInt(m.group(1)));
            boolean on = Store.flag(Reads.body(text), "isToggled");
            JsonArray perms = u.has("permissions") ? u.getAsJsonArray("permissions") : new JsonArray();
            perms.remove(new JsonPrimitive("LiveFeedOn"));
            if (on) {
                perms.add("LiveFeedOn");
            }
            u.add("permissions", perms);
            return BackendStandIn.success(on ? "added" : "removed"); // the app tests for these
        }
        if (put && (m = Reads.match("/api/v4/users/(\\d+)/permissions", path)) != null) {
            require(s, me, "GrantPermissions");
            JsonObject u = s.user(Integer.parseInt(m.group(1)));
            JsonObject b = Reads.body(text);
            JsonObject role = s.find("availableRoles", "id", Store.num(b, "roleId"));
            if (role == null) {
                throw new Store.ApiError(400, "Role " + Store.num(b, "roleId") + " was not found.");
            }
            JsonArray names = new JsonArray();
            for (JsonElement id : b.has("permissionIds") ? b.getAsJsonArray("permissionIds") : new JsonArray()) {
                String name = permissionName(s, id.getAsInt());
                if (name == null) {
                    throw new Store.ApiError(400, "Permission " + id + " was not found.");
                }
                names.add(name);
            }
            JsonArray roles = new JsonArray();
            roles.add(Store.str(role, "name"));
            u.add("roles", roles);
            u.add("permissions", names);
            return BackendStandIn.success("Saved " + names.size() + " permission(s)");
        }
        if (post && path.equals("/api/v3/possibledocument/get/all")) {
            boolean deleted = Store.flag(Reads.body(text), "includeDeleted");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.array("possibleDocuments")) {
                if (deleted || !Store.flag(e.getAsJsonObject(), "isDeleted")) {
                    out.add(e.deepCopy());
                }
            }
            return out;
        }
        if ((post || put) && path.equals("/api/v4/user/document")) {
            return saveDocument(s, Reads.body(text), me, post);
        }
        if (post && path.equals("/api/v1/upload")) {
            Matcher f = Reads.match("(?s).*filename=\"([^\"]*)\".*", text);
            int n = s.array("uploads").size() + 1;
            String name = f == null || f.group(1).isEmpty() ? "file" : f.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
            JsonObject up = new JsonObject();
            up.addProperty("azureFileLocation", "https://files.example.com/uploads/" + n + "/" + name);
            up.addProperty("userId", me);
            up.addProperty("size", text.length());
            up.addProperty("uploadedOn", Store.now());
            s.array("uploads").add(up);
            JsonObject o = new JsonObject();
            o.addProperty("azureFileLocation", Store.str(up, "azureFileLocation"));
            return o;
        }
        if (post && path.equals("/api/v1/usertrophy/save")) {
            JsonObject b = Reads.body(text);
            require(s, me, "AwardTrophy");
            JsonObject to = Reads.userWithApacheId(s, Store.str(b, "awardToApacheId"));
            JsonObject trophy = null;
            for (JsonElement e : s.array("trophies")) {
                if (Store.num(e.getAsJsonObject(), "trophyType") == Store.num(b, "trophyType")) {
                    trophy = e.getAsJsonObject();
                }
            }
            if (trophy == null) {
                throw new Store.ApiError(400, "No trophy of type " + Store.num(b, "trophyType") + ".");
            }
            JsonObject ut = award(s, Store.num(to, "id"), Store.num(trophy, "id"), me, Store.str(b, "trophyReason"), Store.str(b, "hypePhrase"));
            return Reads.route(s, "POST", "/api/v1/usertrophy/get", q, "{\"trophyId\":" + Store.num(ut, "id") + "}", me);
        }
        if (post && path.equals("/api/v4/awardmerittrophy")) {
            JsonObject b = Reads.body(text);
            require(s, me, "AwardTrophy");
            if (s.find("trophies", "id", Store.num(b, "trophyId")) == null) {
                throw new Store.ApiError(400, "Trophy " + Store.num(b, "trophyId") + " was not found.");
            }
            List<Integer> to = new ArrayList<>();
            for (JsonElement c : s.array("crews")) {
                JsonObject crew = c.getAsJsonObject();
                JsonObject job = s.find("jobs", "id", Store.num(crew, "jobId"));
                boolean hit = Store.num(b, "crewId") == Store.num(crew, "id") || Store.num(b, "jobId") == Store.num(crew, "jobId")
                        || job != null && Store.num(b, "siteId") == Store.num(job, "siteId");
                for (JsonElement mem : hit ? crew.getAsJsonArray("members") : new JsonArray()) {
                    int id = Store.num(mem.getAsJsonObject(), "userId");
                    if (id != me && !to.contains(id)) {
                        to.add(id);
                    }
                }
            }
            if (to.isEmpty()) {
                throw new Store.ApiError(400, "No crew, job or site with members was named.");
            }
            for (int id : to) {
                award(s, id, Store.num(b, "trophyId"), me, Store.str(b, "trophyReason"), Store.str(b, "hypePhrase"));
            }
            return new JsonPrimitive("Awarded to " + to.size() + " craftsmen");
        }
        return null;
    }

    // ---- messages ----

    private static JsonObject status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("wasSuccessful", true);
        return o;
    }

    private static void addOnce(JsonObject o, String key, int id) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        if (!Reads.has(o, key, id)) {
            o.getAsJsonArray(key).add(id);
        }
    }

    /** A message the user received; 404 otherwise. */
    private static JsonObject received(Store s, int id, int me) {
        JsonObject msg = s.find("messages", "id", id);
        if (msg == null || !Reads.has(msg, "toUserIds", me)) {
            throw new Store.ApiError(404, "Message " + id + " was not found in your messages.");
        }
        return msg;
    }

    /** The user ids behind the recipients (Worker): a user, or the members of a crew, a job's crews or a site's crews. */
    private static List<Integer> recipients(Store s, JsonArray to) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : to) {
            JsonObject w = e.getAsJsonObject();
            String type = Store.str(w, "type") == null ? "User" : Store.str(w, "type");
            int id = Store.num(w, "id");
            if (type.equals("User")) {
                JsonObject u = id != 0 ? s.find("users", "id", id) : null;
                if (u == null && Store.str(w, "apacheId") != null) {
                    u = Reads.userWithApacheId(s, Store.str(w, "apacheId"));
                }
                if (u == null) {
                    throw new Store.ApiError(400, "Recipient " + id + " was not found.");
                }
                if (!ids.contains(Store.num(u, "id"))) {
                    ids.add(Store.num(u, "id"));
                }
                continue;
            }
            for (JsonElement c : s.array("crews")) {
                JsonObject crew = c.getAsJsonObject();
                JsonObject job = s.find("jobs", "id", Store.num(crew, "jobId"));
                boolean hit = type.equals("Crew") ? Store.num(crew, "id") == id : type.equals("Job")
                        ? Store.num(crew, "jobId") == id : type.equals("Site") && job != null && Store.num(job, "siteId") == id;
                for (JsonElement mem : hit ? crew.getAsJsonArray("members") : new JsonArray()) {
                    int u = Store.num(mem.getAsJsonObject(), "userId");
                    if (!ids.contains(u)) {
                        ids.add(u);
                    }
                }
            }
        }
        return ids;
    }

    static JsonObject send(Store s, int from, List<Integer> to, String subject, String body, boolean confirm) {
        if (to.isEmpty()) {
            throw new Store.ApiError(400, "The message has no recipient.");
        }
        if ((subject == null || subject.trim().isEmpty()) && (body == null || body.trim().isEmpty())) {
            throw new Store.ApiError(400, "The message has neither subject nor text.");
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("id", Writes.nextId(s.array("messages"), "id"));
        msg.addProperty("fromUserId", from);
        JsonArray ids = new JsonArray();
        to.forEach(ids::add);
        msg.add("toUserIds", ids);
        msg.addProperty("subject", subject == null ? "" : subject);
        msg.addProperty("body", body == null ? "" : body);
        msg.addProperty("createdOn", Store.now());
        msg.addProperty("isExpectingConfirmations", confirm);
        msg.add("readBy", new JsonArray());
        msg.add("confirmedBy", new JsonArray());
        msg.add("trashedBy", new JsonArray());
        s.array("messages").add(msg);
        return msg;
    }

    private static JsonObject worker(int id, String name, String type, int count, JsonObject user) {
        JsonObject w = new JsonObject();
        w.addProperty("id", id);
        w.addProperty("name", name);
        w.addProperty("type", type);
        w.addProperty("count", count);
        if (user != null) {
            w.addProperty("userName", Store.str(user, "userName"));
            w.addProperty("apacheId", Store.str(user, "apacheId"));
            w.addProperty("imageUrl", Store.str(user, "imageUrl"));
        }
        return w;
    }

    /** POST search/messageRecipients: users, crews, jobs and sites whose name holds the query (SearchResultsResponse). */
    private static JsonObject recipientSearch(Store s, String query, int skip, int take) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : Writes.usersMatching(s, query)) {
            found.add(worker(Store.num(u, "id"), Reads.fullName(s, Store.num(u, "id")), "User", 1, u));
        }
        for (JsonElement c : s.array("crews")) {
            JsonObject crew = c.getAsJsonObject();
            if (Reads.matches(query, Store.str(crew, "name"))) {
                found.add(worker(Store.num(crew, "id"), Store.str(crew, "name"), "Crew", crew.getAsJsonArray("members").size(), null));
            }
        }
        for (String[] kind : new String[][]{{"jobs", "Job"}, {"sites", "Site"}}) {
            for (JsonElement e : s.array(kind[0])) {
                JsonObject r = e.getAsJsonObject();
                if (Reads.matches(query, Store.str(r, "name"), Store.str(r, "number"))) {
                    JsonArray to = new JsonArray();
                    to.add(worker(Store.num(r, "id"), null, kind[1], 0, null));
                    found.add(worker(Store.num(r, "id"), Store.str(r, "name"), kind[1], recipients(s, to).size(), null));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("results", Store.page(found, skip, take));
        o.addProperty("totalResults", found.size());
        return o;
    }

    private static boolean inList(JsonObject filter, String key, JsonElement value) {
        JsonElement list = filter.get(key);
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return true;
        }
        for (JsonElement e : list.getAsJsonArray()) {
            if (value != null && !value.isJsonNull() && e.getAsString().equalsIgnoreCase(value.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The users a WorkerSearchFilter selects: query, crafts, skill levels, regions, roles, wage range, expired documents. */
    static List<JsonObject> workersMatching(Store s, JsonObject filter) {
        List<JsonObject> out = new ArrayList<>();
        String today = Store.now();
        for (JsonObject u : Writes.usersMatching(s, Store.str(filter, "query"))) {
            JsonObject primary = new JsonObject();
            for (JsonElement sk : u.has("skills") ? u.getAsJsonArray("skills") : new JsonArray()) {
                if (Store.flag(sk.getAsJsonObject(), "isPrimary")) {
                    primary = sk.getAsJsonObject();
                }
            }
            JsonArray roles = u.has("roles") ? u.getAsJsonArray("roles") : new JsonArray();
            JsonObject role = roles.size() == 0 ? null : s.roleByName(roles.get(0).getAsString());
            JsonObject wage = filter.has("wageRateFilterType") && filter.get("wageRateFilterType").isJsonObject()
                    ? filter.getAsJsonObject("wageRateFilterType") : null;
            double rate = u.has("currentHourlyRate") ? u.get("currentHourlyRate").getAsDouble() : 0;
            boolean wageOk = wage == null || wage.get("upperLimit") == null || wage.get("upperLimit").getAsDouble() == 0
                    || rate >= wage.get("lowerLimit").getAsDouble() && rate <= wage.get("upperLimit").getAsDouble();
            boolean expired = false;
            for (JsonElement d : s.array("documents")) {
                JsonObject doc = d.getAsJsonObject();
                String exp = Store.str(doc, "expirationDateUtc");
                expired |= Store.num(doc, "userId") == Store.num(u, "id") && !Store.flag(doc, "isDeleted")
                        && exp != null && !exp.isEmpty() && exp.compareTo(today) < 0;
            }
            if (inList(filter, "craftIds", primary.get("craftId")) && inList(filter, "skillLevelIds", primary.get("skillLevelId"))
                    && inList(filter, "regionCodes", u.get("regionCode"))
                    && inList(filter, "roleTypes", role == null ? null : role.get("id")) && wageOk
                    && (!Store.flag(filter, "hasExpiredDocuments") || expired)) {
                out.add(u);
            }
        }
        return out;
    }

    // ---- reviews ----

    static void require(Store s, int me, String permission) {
        JsonObject u = s.user(me);
        if (u.has("permissions") && u.getAsJsonArray("permissions").contains(new JsonPrimitive(permission))) {
            return;
        }
        throw new Store.ApiError(403, "You lack the permission " + permission + ".");
    }

    /** The user named by apacheId in the body, else the signed-in user. */
    private static int apacheUser(Store s, JsonObject b, int me) {
        String apacheId = Store.str(b, "apacheId");
        return apacheId == null || apacheId.isEmpty() ? me : Store.num(Reads.userWithApacheId(s, apacheId), "id");
    }

    /** The date of the latest review of the user, or null. */
    private static String lastReviewDate(Store s, int userId) {
        String last = null;
        for (JsonElement e : s.array("reviews")) {
            JsonObject r = e.getAsJsonObject();
            String d = Store.str(r, "reviewDate");
            if (Store.num(r, "userId") == userId && (last == null || d.compareTo(last) > 0)) {
                last = d;
            }
        }
        return last;
    }

    private static boolean needsReview(Store s, int userId) {
        String last = lastReviewDate(s, userId);
        return last == null || Instant.parse(last).isBefore(Instant.now().minus(REVIEW_DAYS, ChronoUnit.DAYS));
    }

    /** The crews the user leads (foreman); all crews for one who may review but leads none. */
    private static List<JsonObject> ledCrews(Store s, int me) {
        List<JsonObject> led = new ArrayList<>();
        for (JsonElement c : s.array("crews")) {
            if (Store.num(c.getAsJsonObject(), "crewForemanId") == me) {
                led.add(c.getAsJsonObject());
            }
        }
        if (led.isEmpty()) {
            s.array("crews").forEach(c -> led.add(c.getAsJsonObject()));
        }
        return led;
    }

    /** A crew member as app.model.Craftsman / CrewMember3. */
    private static JsonObject craftsman(Store s, JsonObject u, int crewId) {
        JsonObject o = new JsonObject();
        int id = Store.num(u, "id");
        o.addProperty("id", id);
        o.addProperty("apacheId", Store.str(u, "apacheId"));
        o.addProperty("userName", Store.str(u, "userName"));
        o.addProperty("name", Reads.fullName(s, id));
        o.addProperty("imageURL", Store.str(u, "imageUrl"));
        o.addProperty("imageUrl", Store.str(u, "imageUrl"));
        o.addProperty("crewId", crewId);
        for (JsonElement sk : u.has("skills") ? u.getAsJsonArray("skills") : new JsonArray()) {
            JsonObject k = sk.getAsJsonObject();
            if (Store.flag(k, "isPrimary")) {
                o.addProperty("craftId", Store.str(k, "craftId"));
                o.addProperty("craftName", Store.str(k, "craftName"));
                o.addProperty("primarySkill", Store.str(k, "craftName"));
                o.addProperty("primarySkillLevel", Store.str(k, "skillLevelName"));
                o.addProperty("skillLevelId", Store.str(k, "skillLevelId"));
                o.addProperty("skillLevelName", Store.str(k, "skillLevelName"));
            }
        }
        o.addProperty("lastReviewDate", lastReviewDate(s, id));
        o.addProperty("needsReview", needsReview(s, id));
        return o;
    }

    /** GET craftsmenForReview: the members of the crews the user leads (not himself), filtered, sorted, paged. */
    private static JsonObject craftsmenForReview(Store s, int me, String query, String sortOrder, int skip, int take) {
        require(s, me, "ViewPerformReviews");
        Map<Integer, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject crew : ledCrews(s, me)) {
            for (JsonElement e : crew.getAsJsonArray("members")) {
                JsonObject u = s.find("users", "id", Store.num(e.getAsJsonObject(), "userId"));
                if (u != null && Store.num(u, "id") != me && !found.containsKey(Store.num(u, "id"))
                        && Reads.matches(query, Reads.fullName(s, Store.num(u, "id")), Store.str(u, "apacheId"))) {
                    found.put(Store.num(u, "id"), craftsman(s, u, Store.num(crew, "id")));
                }
            }
        }
        List<JsonObject> list = new ArrayList<>(found.values());
        Reads.sort(list, sortOrder);
        int need = 0;
        for (JsonObject c : list) {
            need += Store.flag(c, "needsReview") ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.add("craftsmen", Store.page(list, skip, take));
        o.addProperty("craftsmanCount", list.size());
        o.addProperty("totalCraftsmenNeedReviewCount", need);
        return o;
    }

    /** POST review/crews/get: the crews the user leads, with their members and who needs a review (GetCrewReviewResponse). */
    private static JsonObject reviewCrews(Store s, int userId) {
        JsonArray crews = new JsonArray();
        int total = 0;
        for (JsonObject crew : ledCrews(s, userId)) {
            JsonArray members = new JsonArray();
            int need = 0;
            String last = null;
            for (JsonElement e : crew.getAsJsonArray("members")) {
                JsonObject u = s.find("users", "id", Store.num(e.getAsJsonObject(), "userId"));
                if (u == null || Store.num(u, "id") == userId) {
                    continue;
                }
                JsonObject cm = craftsman(s, u, Store.num(crew, "id"));
                cm.addProperty("id", String.valueOf(Store.num(u, "id")));
                members.add(cm);
                need += Store.flag(cm, "needsReview") ? 1 : 0;
                String d = Store.str(cm, "lastReviewDate");
                last = d != null && (last == null || d.compareTo(last) > 0) ? d : last;
            }
            JsonObject job = s.find("jobs", "id", Store.num(crew, "jobId"));
            JsonObject site = job == null ? null : s.find("sites", "id", Store.num(job, "siteId"));
            JsonObject a = site == null ? null : site.getAsJsonObject("siteAddress");
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(Store.num(crew, "id")));
            o.addProperty("name", Store.str(crew, "name"));
            o.addProperty("jobName", Store.str(job, "name"));
            o.addProperty("jobNumber", Store.str(job, "number"));
            o.addProperty("siteAddress", a == null ? null : Store.str(a, "line1") + ", " + Store.str(a, "csz"));
            o.addProperty("lastReviewDate", last);
            o.addProperty("totalCraftsmanCount", members.size());
            o.addProperty("crewMembersNeedReviewCount", need);
            o.add("members", members);
            crews.add(o);
            total += need;
        }
        JsonObject o = new JsonObject();
        o.addProperty("crewsCount", crews.size());
        o.addProperty("totalCraftsmenNeedReviewCount", total);
        o.addProperty("crewReviewLocked", false);
        o.add("crews", crews);
        return o;
    }

    /** POST review/manager/archive/get: the batches of reviews the manager made, newest first, paged; skip answers the next offset. */
    private static JsonObject archive(Store s, int by, int skip, int take) {
        Map<String, JsonObject> batches = new LinkedHashMap<>();
        for (JsonElement e : s.array("reviews")) {
            JsonObject r = e.getAsJsonObject();
            if (Store.num(r, "reviewedById") == by && !batches.containsKey(Store.str(r, "reviewBatchId"))) {
                JsonObject a = new JsonObject();
                a.addProperty("reviewDate", Store.str(r, "reviewDate"));
                a.addProperty("reviewOfTypeName", Store.str(r, "reviewOfTypeName"));
                a.addProperty("reviewedByName", Reads.fullName(s, by));
                a.addProperty("reviewBatchId", Store.str(r, "reviewBatchId"));
                batches.put(Store.str(r, "reviewBatchId"), a);
            }
        }
        List<JsonObject> list = new ArrayList<>(batches.values());
        list.sort((x, y) -> Store.str(y, "reviewDate").compareTo(Store.str(x, "reviewDate")));
        JsonObject o = new JsonObject();
        o.add("reviewListing", Store.page(list, skip, take));
        o.addProperty("reviewsCount", list.size());
        o.addProperty("skip", skip + take);
        o.addProperty("take", take);
        o.addProperty("isLastPage", take <= 0 || skip + take >= list.size());
        return o;
    }

    /**
     * POST v4/review (save, submit, update, finalize): one review per craftsman named — userId, or the
     * members of crewId, of jobId's crews or of siteId's crews — all in one new batch, with the scores
     * (0 to 10, the app's bars) and notes given, and the trophy given to each; answers the batch id.
     */
    private static String saveReview(Store s, JsonObject b, int me) {
        require(s, me, "ViewPerformReviews");
        JsonArray scores = b.has("reviewScores") && b.get("reviewScores").isJsonArray() ? b.getAsJsonArray("reviewScores") : new JsonArray();
        if (scores.size() == 0) {
            throw new Store.ApiError(400, "A review needs at least one score.");
        }
        for (JsonElement e : scores) {
            double v = e.getAsJsonObject().get("score").getAsDouble();
            if (v < 0 || v > 10) {
                throw new Store.ApiError(400, "Scores go from 0 to 10.");
            }
        }
        String type;
        List<Integer> users = new ArrayList<>();
        JsonArray to = new JsonArray();
        if (Store.num(b, "userId") != 0) {
            type = "Craftsman";
            users.add(Store.num(s.user(Store.num(b, "userId")), "id"));
        } else {
            type = Store.num(b, "crewId") != 0 ? "Crew" : Store.num(b, "jobId") != 0 ? "Job" : Store.num(b, "siteId") != 0 ? "Site" : null;
            if (type == null) {
                throw new Store.ApiError(400, "Name a craftsman, crew, job or site to review.");
            }
            to.add(worker(Store.num(b, Character.toLowerCase(type.charAt(0)) + type.substring(1) + "Id"), null, type, 0, null));
            users.addAll(recipients(s, to));
        }
        users.remove(Integer.valueOf(me));
        if (users.isEmpty()) {
            throw new Store.ApiError(400, "There is no one to review there.");
        }
        String batch = "B-" + Writes.nextId(s.array("reviews"), "reviewId");
        JsonObject trophy = b.has("awardedTrophy") && b.get("awardedTrophy").isJsonObject() ? b.getAsJsonObject("awardedTrophy") : null;
        for (int user : users) {
            JsonObject r = new JsonObject();
            r.addProperty("reviewId", Writes.nextId(s.array("reviews"), "reviewId"));
            r.addProperty("userId", user);
            r.addProperty("reviewedById", me);
            r.addProperty("reviewBatchId", batch);
            r.addProperty("reviewDate", Writes.stamp(Store.str(b, "reviewDate")));
            r.addProperty("reviewOfTypeName", type);
            r.addProperty("jobId", Store.num(b, "jobId") != 0 ? Store.num(b, "jobId") : jobOf(s, user, Store.num(b, "crewId")));
            r.addProperty("notes", Store.str(b, "notes"));
            r.add("reviewScores", scores.deepCopy());
            s.array("reviews").add(r);
            if (trophy != null && Store.num(trophy, "trophyId") != 0) {
                award(s, user, Store.num(trophy, "trophyId"), me, Store.str(trophy, "trophyReason"), Store.str(trophy, "hypePhrase"));
            }
        }
        return batch;
    }

    /** The job of the crew given, else of the first crew the user is on (0: none). */
    private static int jobOf(Store s, int userId, int crewId) {
        JsonObject crew = s.find("crews", "id", crewId);
        if (crew != null) {
            return Store.num(crew, "jobId");
        }
        for (JsonElement c : s.array("crews")) {
            if (Reads.isMember(c.getAsJsonObject(), userId)) {
                return Store.num(c.getAsJsonObject(), "jobId");
            }
        }
        return 0;
    }

    private static String primaryCraft(JsonObject u) {
        for (JsonElement sk : u.has("skills") ? u.getAsJsonArray("skills") : new JsonArray()) {
            if (Store.flag(sk.getAsJsonObject(), "isPrimary")) {
                return Store.str(sk.getAsJsonObject(), "craftName");
            }
        }
        return null;
    }

    private static List<JsonObject> reviewsOf(Store s, int userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array("reviews")) {
            if (Store.num(e.getAsJsonObject(), "userId") == userId) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static List<JsonObject> reviewsOfJob(Store s, int jobId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array("reviews")) {
            if (Store.num(e.getAsJsonObject(), "jobId") == jobId) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** Average score of each score type over the reviews (ScoreEntry list), and [sum, count] of all scores in total. */
    private static JsonArray byType(List<JsonObject> reviews, double[] total) {
        Map<Integer, double[]> sums = new LinkedHashMap<>();
        Map<Integer, String> names = new LinkedHashMap<>();
        for (JsonObject r : reviews) {
            for (JsonElement e : r.getAsJsonArray("reviewScores")) {
                JsonObject sc = e.getAsJsonObject();
                double[] v = sums.computeIfAbsent(Store.num(sc, "scoreTypeId"), k -> new double[2]);
                v[0] += sc.get("score").getAsDouble();
                v[1]++;
                total[0] += sc.get("score").getAsDouble();
                total[1]++;
                names.put(Store.num(sc, "scoreTypeId"), Store.str(sc, "scoreTypeName"));
            }
        }
        JsonArray out = new JsonArray();
        sums.forEach((id, v) -> {
            JsonObject o = new JsonObject();
            o.addProperty("scoreTypeId", id);
            o.addProperty("scoreTypeName", names.get(id));
            o.addProperty("score", Writes.round2(v[0] / v[1]));
            out.add(o);
        });
        return out;
    }

    /** POST review/averages/get: the average over all the reviews and over those of the last 90 days, in total and per score type. */
    private static JsonObject averages(Store s, List<JsonObject> reviews) {
        List<JsonObject> recent = new ArrayList<>();
        String since = Instant.now().minus(90, ChronoUnit.DAYS).toString();
        for (JsonObject r : reviews) {
            if (Store.str(r, "reviewDate").compareTo(since) >= 0) {
                recent.add(r);
            }
        }
        double[] all = new double[2], ninety = new double[2];
        JsonObject o = new JsonObject();
        o.add("totalIndividualAverageScores", byType(reviews, all));
        o.add("ninetyDaysIndividualScores", byType(recent, ninety));
        o.addProperty("totalAverageScore", all[1] == 0 ? 0 : Writes.round2(all[0] / all[1]));
        o.addProperty("ninetyDaysAverageScore", ninety[1] == 0 ? 0 : Writes.round2(ninety[0] / ninety[1]));
        return o;
    }

    /**
     * One ScoreSummary per calendar month of the reviews, oldest first: the averages of score types 1
     * to 4 (safety, skill, productivity, commitment, as the rating categories number them) and in total.
     */
    private static JsonArray monthly(List<JsonObject> reviews) {
        Map<String, List<JsonObject>> months = new java.util.TreeMap<>();
        for (JsonObject r : reviews) {
            months.computeIfAbsent(Store.str(r, "reviewDate").substring(0, 7), k -> new ArrayList<>()).add(r);
        }
        JsonArray out = new JsonArray();
        String[] keys = {"safetyAverageScore", "skillAverageScore", "productivityAverageScore", "commitmentAverageScore"};
        months.forEach((month, list) -> {
            double[] total = new double[2];
            JsonArray types = byType(list, total);
            JsonObject o = new JsonObject();
            java.time.YearMonth ym = java.time.YearMonth.parse(month);
            o.addProperty("fromDate", ym.atDay(1) + "T00:00:00.000Z");
            o.addProperty("toDate", ym.atEndOfMonth() + "T23:59:59.000Z");
            for (String k : keys) {
                o.addProperty(k, 0.0);
            }
            for (JsonElement e : types) {
                int id = Store.num(e.getAsJsonObject(), "scoreTypeId");
                if (id >= 1 && id <= keys.length) {
                    o.add(keys[id - 1], e.getAsJsonObject().get("score"));
                }
            }
            o.addProperty("totalAverageScore", total[1] == 0 ? 0 : Writes.round2(total[0] / total[1]));
            out.add(o);
        });
        return out;
    }

    static JsonObject award(Store s, int userId, int trophyId, int by, String reason, String phrase) {
        if (s.find("trophies", "id", trophyId) == null) {
            throw new Store.ApiError(400, "Trophy " + trophyId + " was not found.");
        }
        JsonObject ut = new JsonObject();
        ut.addProperty("id", Writes.nextId(s.array("userTrophies"), "id"));
        ut.addProperty("userId", userId);
        ut.addProperty("trophyId", trophyId);
        ut.addProperty("awardedById", by);
        ut.addProperty("awardedOn", Store.now());
        ut.addProperty("notes", reason == null ? "" : reason);
        ut.addProperty("hypePhrase", phrase == null ? "" : phrase);
        s.array("userTrophies").add(ut);
        return ut;
    }

    // ---- profile ----

    private static String permissionName(Store s, int id) {
        for (JsonElement c : s.array("availablePermissions")) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("permissions")) {
                if (Store.num(p.getAsJsonObject(), "id") == id) {
                    return Store.str(p.getAsJsonObject(), "name");
                }
            }
        }
        return null;
    }

    /**
     * POST user/document adds a document to the user named (userName, else the signed-in user); PUT
     * changes the one with that id (isDeleted true deletes it). Answers the document (app.model.Document).
     */
    private static JsonObject saveDocument(Store s, JsonObject b, int me, boolean add) {
        String userName = Store.str(b, "userName");
        JsonObject user = userName == null || userName.isEmpty() ? s.user(me) : Reads.userNamed(s, userName);
        JsonObject doc;
        if (add) {
            JsonObject possible = s.find("possibleDocuments", "id", Store.num(b, "possibleDocumentId"));
            if (possible == null && !Store.flag(b, "isCustom")) {
                throw new Store.ApiError(400, "Document type " + Store.num(b, "possibleDocumentId") + " was not found.");
            }
            doc = new JsonObject();
            doc.addProperty("id", Writes.nextId(s.array("documents"), "id"));
            doc.addProperty("userId", Store.num(user, "id"));
            doc.addProperty("possibleDocumentId", possible == null ? 0 : Store.num(possible, "id"));
            doc.addProperty("name", possible == null ? Store.str(b, "name") : Store.str(possible, "name"));
            doc.addProperty("acronym", possible == null ? null : Store.str(possible, "acronym"));
            doc.addProperty("verificationMechanism", possible == null ? 0 : Store.num(possible, "verificationMechanism"));
            doc.addProperty("isRequiredForOnBoarding", possible != null && Store.flag(possible, "isRequiredForOnBoarding"));
            doc.addProperty("isVerified", false);
            doc.addProperty("isPendingVerification", true);
            s.array("documents").add(doc);
        } else {
            doc = s.find("documents", "id", Store.num(b, "id"));
            if (doc == null || Store.num(doc, "userId") != Store.num(user, "id")) {
                throw new Store.ApiError(404, "Document " + Store.num(b, "id") + " was not found.");
            }
            if (!Store.flag(b, "isDeleted")) {
                doc.addProperty("isVerified", false);
                doc.addProperty("isPendingVerification", true);
            }
        }
        if (Store.flag(b, "isCustom") && Store.str(b, "name") != null) {
            doc.addProperty("name", Store.str(b, "name"));
        }
        if (add) {
            doc.addProperty("category", 0);
            doc.addProperty("isCustom", false);
            doc.addProperty("isDeleted", false);
        }
        for (String k : new String[]{"category", "isCustom", "isDeleted", "frontImageUrl", "backImageUrl",
                "expirationDateUtc", "checkedLevelIds"}) {
            if (k.equals("expirationDateUtc") && "".equals(Store.str(b, k))) {
                doc.remove(k); // no expiry: none stored
            } else if (b.has(k) && !b.get(k).isJsonNull()) {
                doc.add(k, b.get(k).deepCopy());
            }
        }
        return doc.deepCopy();
    }
}
