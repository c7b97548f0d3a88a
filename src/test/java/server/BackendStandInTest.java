/*
 * JUnit tests that talk HTTP to BackendStandIn, which is started from stubs/server/data.json
 * before each test and stopped after it. call sends one request with an optional cookie and JSON
 * body and returns the status, the parsed body and any session cookie that was set. signIn wraps
 * the authenticate call and asserts that it succeeded. The tests sign in as users from the data
 * file and check two things: refusals answer 400 or 401, and writes are visible to later reads.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The backend stand-in as the app meets it: sign-in, refusals, and changes that read back. */
public class BackendStandInTest {

    /**
     * Paths such as "api/v4/..." are appended to base directly, so the URL that start returns is
     * used as the prefix for every request.
     */
    private String base;

    /** One answer: status, body, and the session cookie it set (if any). */
    private static final class Answer {
        /**
         * The status is whatever getResponseCode gave, 4xx and 5xx included.
         */
        int status;
        JsonElement body;
        /**
         * The cookie is null unless the answer set a live session cookie; it holds only the
         * name=value part.
         */
        String cookie;

        JsonObject obj() {
            return body.getAsJsonObject();
        }
    }

    @Before
    public void start() throws IOException {
        // The relative path resolves against the working directory the tests run in.
        base = BackendStandIn.start(Paths.get("stubs/server/data.json"));
    }

    @After
    public void stop() {
        BackendStandIn.stop();
    }

    private Answer call(String method, String path, String cookie, String json) throws IOException {
        // Each call opens a new connection, and the session goes only in the Cookie header set
        // below, so a call carries exactly the cookie passed in.
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (json != null) {
            // setDoOutput must be set before getOutputStream; requests without a body skip this
            // block.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        Answer a = new Answer();
        // getResponseCode sends the request. For a status of 400 or more getInputStream would
        // throw, so the error stream is read instead.
        a.status = c.getResponseCode();
        InputStream in = a.status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        // read returns -1 at the end of the stream, which stops the loop.
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        // Every body, error bodies included, is parsed as JSON, so a test can read wasSuccessful
        // or errorMessage from a refusal.
        a.body = JsonParser.parseString(new String(buf.toByteArray(), StandardCharsets.UTF_8));
        String set = c.getHeaderField("Set-Cookie");
        // Only the first Set-Cookie header is looked at, and a cookie with Max-Age=0 counts as
        // none. For example, with X standing for BackendStandIn.COOKIE, a header "X=abc; Path=/"
        // gives "X=abc".
        if (set != null && set.startsWith(BackendStandIn.COOKIE + "=") && !set.contains("Max-Age=0")) {
            a.cookie = set.substring(0, set.indexOf(';'));
        }
        return a;
    }

    private String signIn(String user, String password) throws IOException {
        // The JSON is built by concatenation, so user names and passwords passed here must not
        // contain quotes or backslashes.
        Answer a = call("POST", "api/v4/users/authenticate", null,
                "{\"userName\":\"" + user + "\",\"password\":\"" + password + "\"}");
        assertEquals(200, a.status);
        assertNotNull("a session cookie", a.cookie);
        return a.cookie;
    }

    @Test
    public void signInWithUserFromDataFile() throws IOException {
        Answer a = call("POST", "api/v4/users/authenticate", null, "{\"userName\":\"jdoe\",\"password\":\"Welcome1!\"}");
        assertEquals(200, a.status);
        // 101 is jdoe's id in the data file; the answer is the user record with at least one
        // permission and no password field.
        assertEquals(101, a.obj().get("id").getAsInt());
        assertEquals("jdoe", a.obj().get("userName").getAsString());
        assertFalse("no password in the Employee", a.obj().has("password"));
        assertTrue(a.obj().getAsJsonArray("permissions").size() > 0);
        assertNotNull(a.cookie);
        // The cookie alone identifies the user here, since this call sends no credentials.
        Answer me = call("GET", "api/v4/loggedInUserId", a.cookie, null);
        assertEquals(200, me.status);
        assertEquals(101, me.obj().get("id").getAsInt());
    }

    @Test
    public void wrongPasswordRefused() throws IOException {
        Answer a = call("POST", "api/v4/users/authenticate", null, "{\"userName\":\"jdoe\",\"password\":\"nope\"}");
        // A wrong password gives 400, not 401, with wasSuccessful false, an errorMessage and no
        // session cookie.
        assertEquals(400, a.status);
        assertNull(a.cookie);
        assertFalse(a.obj().get("wasSuccessful").getAsBoolean());
        assertNotNull("ApiErrorMessages reads errorMessage", a.obj().get("errorMessage").getAsString());
    }

    @Test
    public void noSessionRefused() throws IOException {
        assertEquals(401, call("GET", "api/v4/users/101", null, null).status);
        // A cookie with the session name but an unknown value is refused like a request with no
        // cookie.
        assertEquals(401, call("GET", "api/v4/crafts", "StandInSession=forged", null).status);
    }

    @Test
    public void changedEmailAndPhoneReadBack() throws IOException {
        String cookie = signIn("msmith", "Foreman2#");
        Answer put = call("PUT", "api/v4/users/102/emailAndPhone", cookie,
                "{\"email\":\"maria.new@example.com\",\"phoneNumber\":\"(713) 555-7777\"}");
        assertEquals(200, put.status);
        assertTrue(put.obj().get("wasSuccessful").getAsBoolean());
        JsonObject user = call("GET", "api/v4/users/102", cookie, null).obj();
        assertEquals("maria.new@example.com", user.get("email").getAsString());
        assertEquals("(713) 555-7777", user.get("phoneNumber").getAsString());
        // After a valid email and phone are saved, requireEmailChange reads false.
        assertFalse(user.get("requireEmailChange").getAsBoolean());
        // An address with no "@" or domain is refused with 400 even with a valid session.
        assertEquals(400, call("PUT", "api/v4/users/102/emailAndPhone", cookie,
                "{\"email\":\"not-an-address\",\"phoneNumber\":\"(713) 555-7777\"}").status);
    }

    @Test
    public void changedPasswordSignsIn() throws IOException {
        String cookie = signIn("jdoe", "Welcome1!");
        // The wrong current password is refused first, so only the second call changes the
        // password. After it the old password gives 400 and the new one signs in.
        assertEquals(400, call("PUT", "api/v4/users/101/changePassword", cookie,
                "{\"currentPassword\":\"bad\",\"newPassword\":\"Another9!\"}").status);
        assertEquals(200, call("PUT", "api/v4/users/101/changePassword", cookie,
                "{\"currentPassword\":\"Welcome1!\",\"newPassword\":\"Another9!\"}").status);
        assertEquals(400, call("POST", "api/v4/users/authenticate", null,
                "{\"userName\":\"jdoe\",\"password\":\"Welcome1!\"}").status);
        signIn("jdoe", "Another9!");
    }

    @Test
    public void signOutEndsSession() throws IOException {
        String cookie = signIn("rlee", "Manager3$");
        assertEquals(200, call("GET", "api/v4/availableRoles", cookie, null).status);
        // After signout, the same cookie that worked just before gets 401.
        Answer out = call("POST", "api/v1/currentUser/signout", cookie, "{\"apiKey\":\"APIKey-ANDROID\"}");
        assertEquals(200, out.status);
        assertEquals(401, call("GET", "api/v4/availableRoles", cookie, null).status);
    }

    @Test
    public void listsHonourSkipTakeAndFilters() throws IOException {
        String cookie = signIn("msmith", "Foreman2#");
        // The test treats take=0 as returning every active job, since it reads index 1 from that
        // list below.
        JsonObject all = call("GET", "api/v4/jobs?skip=0&take=0&active=true&forCrew=false", cookie, null).obj();
        int total = all.get("totalCount").getAsInt();
        assertTrue(total > 2);
        JsonObject second = call("GET", "api/v4/jobs?skip=1&take=2&active=true&forCrew=false", cookie, null).obj();
        // Example: with skip=1 and take=2, the page holds items 1 and 2 of the full list, and
        // totalCount still gives the full count, not the page size.
        assertEquals(total, second.get("totalCount").getAsInt());
        assertEquals(2, second.getAsJsonArray("jobs").size());
        assertEquals(all.getAsJsonArray("jobs").get(1).getAsJsonObject().get("id"),
                second.getAsJsonArray("jobs").get(0).getAsJsonObject().get("id"));
        JsonObject sites = call("GET", "api/v4/sites/forMobile?query=geismar&sortOrder=NameAsc&skip=0&take=10",
                cookie, null).obj();
        // resultCount 1 means exactly one site in the data matches the query "geismar".
        assertEquals(1, sites.get("resultCount").getAsInt());
        JsonObject inbox = call("GET", "api/v4/messages?type=Inbox&skip=0&take=10", cookie, null).obj();
        JsonObject sent = call("GET", "api/v4/messages?type=Sent&skip=0&take=10", cookie, null).obj();
        assertTrue(inbox.get("totalCount").getAsInt() > 0);
        assertTrue(sent.get("totalCount").getAsInt() > 0);
        // Inbox and Sent for the same user must give different message lists.
        assertFalse(inbox.getAsJsonArray("messages").equals(sent.getAsJsonArray("messages")));
    }

    @Test
    public void clockInThenClockOutClosesTheOpenEntry() throws IOException {
        String cookie = signIn("jdoe", "Welcome1!");
        String history = "api/v4/timeEntriesForCraftsman?craftsmanId=101&startDate=2026-01-01&endDate=2030-12-31";
        Answer in = call("POST", "api/v4/timeEntries/clockin", cookie,
                "{\"craftsmanId\":101,\"crewId\":301,\"entryType\":\"Sign In\",\"signedById\":101}");
        assertEquals(200, in.status);
        assertFalse(in.obj().has("errorMessage"));
        // The id returned by clock-in must come back as the latestEntry of the craftsman's
        // history.
        int entryId = in.obj().get("entryId").getAsInt();
        JsonObject latest = call("GET", history, cookie, null).obj().getAsJsonObject("latestEntry");
        assertEquals(entryId, latest.get("entryId").getAsInt());
        assertEquals("Sign In", latest.get("entryType").getAsString());
        // A second clock-in while one is open is reported through errorMessage in the body; the
        // status is not checked.
        assertTrue("a second clock-in is not recorded", call("POST", "api/v4/timeEntries/clockin", cookie,
                "{\"craftsmanId\":101,\"crewId\":302}").obj().has("errorMessage"));
        Answer out = call("POST", "api/v4/timeEntries/clockout", cookie, "{\"craftsmanId\":101,\"crewId\":301}");
        assertEquals(200, out.status);
        // Clock-out answers with the new entry, whose timestamp is compared with the history
        // below.
        assertEquals("Sign Out", out.obj().get("entryType").getAsString());
        JsonObject after = call("GET", history, cookie, null).obj();
        assertEquals("Sign Out", after.getAsJsonObject("latestEntry").get("entryType").getAsString());
        JsonElement days = after.get("entries");
        // The last pair of the last day must carry the clock-out time as its outEntryTimestamp.
        // The strings are compared as they stand, so both must use the same format.
        JsonObject lastDay = days.getAsJsonArray().get(days.getAsJsonArray().size() - 1).getAsJsonObject();
        JsonObject pair = lastDay.getAsJsonArray("pairs").get(lastDay.getAsJsonArray("pairs").size() - 1).getAsJsonObject();
        assertEquals(out.obj().get("entryTimestamp").getAsString(), pair.get("outEntryTimestamp").getAsString());
        // With no open entry left, a further clock-out is refused with 400.
        assertEquals(400, call("POST", "api/v4/timeEntries/clockout", cookie, "{\"craftsmanId\":101}").status);
    }

    @Test
    public void sentMessageReachesInboxAndSentList() throws IOException {
        String sender = signIn("msmith", "Foreman2#");
        // Two sessions are held at once, one per user, so sends and reads come from different
        // accounts.
        String reader = signIn("jdoe", "Welcome1!");
        // take=0 is used only to read the totals before the message is sent.
        int inbox = call("GET", "api/v4/messages?type=Inbox&skip=0&take=0", reader, null).obj().get("totalCount").getAsInt();
        int unread = call("GET", "api/v4/messages/unreadCount", reader, null).obj().get("count").getAsInt();
        assertEquals(200, call("POST", "api/v3/sendMessage", sender,
                "{\"subject\":\"Gloves\",\"body\":\"Pick up new gloves.\",\"to\":[{\"id\":101,\"type\":\"User\"}]}").status);
        // Index 0 of a take=1 page is read as the new message, so this relies on the list putting
        // the newest message first.
        JsonObject first = call("GET", "api/v4/messages?type=Inbox&skip=0&take=1", reader, null).obj();
        assertEquals(inbox + 1, first.get("totalCount").getAsInt());
        JsonObject msg = first.getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("Gloves", msg.get("subject").getAsString());
        assertEquals(unread + 1, call("GET", "api/v4/messages/unreadCount", reader, null).obj().get("count").getAsInt());
        JsonObject sent = call("GET", "api/v4/messages?type=Sent&skip=0&take=1", sender, null).obj();
        assertEquals(msg.get("id"), sent.getAsJsonArray("messages").get(0).getAsJsonObject().get("id"));
        int id = msg.get("id").getAsInt();
        call("POST", "api/v3/message/markAs/read", reader, "{\"messageId\":" + id + "}");
        // Marking the message read brings the unread count back to its value before the send.
        assertEquals(unread, call("GET", "api/v4/messages/unreadCount", reader, null).obj().get("count").getAsInt());
        call("POST", "api/v3/messages/move/toTrash", reader, "{\"messageIds\":[" + id + "]}");
        // Moving the message to trash drops the inbox total back to its first value, and it
        // becomes the first item listed under Trash.
        assertEquals(inbox, call("GET", "api/v4/messages?type=Inbox&skip=0&take=0", reader, null).obj().get("totalCount").getAsInt());
        assertEquals(id, call("GET", "api/v4/messages?type=Trash&skip=0&take=1", reader, null).obj()
                .getAsJsonArray("messages").get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void newCrewSignsInAMember() throws IOException {
        String cookie = signIn("msmith", "Foreman2#");
        // crewId 0 asks for a new crew. The expected id 304 depends on the crews already in
        // stubs/server/data.json.
        JsonObject crew = call("POST", "api/v2/crew/save", cookie,
                "{\"jobId\":203,\"crewId\":0,\"name\":\"Night crew\",\"timeZone\":\"Central Standard Time\"}").obj();
        int crewId = crew.get("id").getAsInt();
        assertEquals(304, crewId);
        // The member added here by craftsmanApacheId A10104 is the one later found with id 104 in
        // the shift.
        assertEquals(200, call("POST", "api/v1/crew/member/save", cookie,
                "{\"craftsmanApacheId\":\"A10104\",\"crewId\":" + crewId + "}").status);
        JsonObject saved = call("POST", "api/v1/timeEntry/batch/save", cookie, "{\"timeEntries\":[{\"crewId\":" + crewId
                + ",\"craftsmanApacheId\":\"A10104\",\"entryType\":0,\"entryTimestamp\":\"2026-12-16T12:00:00Z\"}]}").obj();
        // An empty errors array means the batch save stored the sign-in, with entryType 0 read
        // back below as "Sign In".
        assertEquals(0, saved.getAsJsonArray("errors").size());
        JsonObject again = call("POST", "api/v1/timeEntry/save", cookie, "{\"timeEntries\":[{\"crewId\":" + crewId
                + ",\"craftsmanApacheId\":\"A10104\",\"entryType\":0,\"entryTimestamp\":\"2026-12-16T12:05:00Z\"}]}").obj();
        // A second sign-in five minutes later, through the non-batch save, is refused in the
        // errors array with "Double Sign-in" rather than through the status.
        assertEquals("Double Sign-in", again.getAsJsonArray("errors").get(0).getAsJsonObject().get("errorType").getAsString());
        JsonObject shift = call("GET", "api/v4/timeEntries/" + crewId + "?date=2026-12-16", cookie, null).obj();
        boolean signedIn = false;
        for (JsonElement m : shift.getAsJsonArray("members")) {
            JsonObject member = m.getAsJsonObject();
            // The |= over all members makes member order irrelevant. The flag is true only if
            // member 104 has exactly one "Sign In", which shows the refused entry was not stored.
            signedIn |= member.get("id").getAsInt() == 104 && member.getAsJsonArray("entries").size() == 1
                    && "Sign In".equals(member.getAsJsonArray("entries").get(0).getAsJsonObject().get("entryType").getAsString());
        }
        assertTrue(signedIn);
    }
}
