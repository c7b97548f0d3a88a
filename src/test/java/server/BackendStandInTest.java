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

    private String base;

    /** One answer: status, body, and the session cookie it set (if any). */
    private static final class Answer {
        int status;
        JsonElement body;
        String cookie;

        JsonObject obj() {
            return body.getAsJsonObject();
        }
    }

    @Before
    public void start() throws IOException {
        base = BackendStandIn.start(Paths.get("stubs/server/data.json"));
    }

    @After
    public void stop() {
        BackendStandIn.stop();
    }

    private Answer call(String method, String path, String cookie, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        Answer a = new Answer();
        a.status = c.getResponseCode();
        InputStream in = a.status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        a.body = JsonParser.parseString(new String(buf.toByteArray(), StandardCharsets.UTF_8));
        String set = c.getHeaderField("Set-Cookie");
        if (set != null && set.startsWith(BackendStandIn.COOKIE + "=") && !set.contains("Max-Age=0")) {
            a.cookie = set.substring(0, set.indexOf(';'));
        }
        return a;
    }

    private String signIn(String user, String password) throws IOException {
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
        assertEquals(101, a.obj().get("id").getAsInt());
        assertEquals("jdoe", a.obj().get("userName").getAsString());
        assertFalse("no password in the Employee", a.obj().has("password"));
        assertTrue(a.obj().getAsJsonArray("permissions").size() > 0);
        assertNotNull(a.cookie);
        Answer me = call("GET", "api/v4/loggedInUserId", a.cookie, null);
        assertEquals(200, me.status);
        assertEquals(101, me.obj().get("id").getAsInt());
    }

    @Test
    public void wrongPasswordRefused() throws IOException {
        Answer a = call("POST", "api/v4/users/authenticate", null, "{\"userName\":\"jdoe\",\"password\":\"nope\"}");
        assertEquals(400, a.status);
        assertNull(a.cookie);
        assertFalse(a.obj().get("wasSuccessful").getAsBoolean());
        assertNotNull("ApiErrorMessages reads errorMessage", a.obj().get("errorMessage").getAsString());
    }

    @Test
    public void noSessionRefused() throws IOException {
        assertEquals(401, call("GET", "api/v4/users/101", null, null).status);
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
        assertFalse(user.get("requireEmailChange").getAsBoolean());
        assertEquals(400, call("PUT", "api/v4/users/102/emailAndPhone", cookie,
                "{\"email\":\"not-an-address\",\"phoneNumber\":\"(713) 555-7777\"}").status);
    }

    @Test
    public void changedPasswordSignsIn() throws IOException {
        String cookie = signIn("jdoe", "Welcome1!");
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
        Answer out = call("POST", "api/v1/currentUser/signout", cookie, "{\"apiKey\":\"APIKey-ANDROID\"}");
        assertEquals(200, out.status);
        assertEquals(401, call("GET", "api/v4/availableRoles", cookie, null).status);
    }

    @Test
    public void listsHonourSkipTakeAndFilters() throws IOException {
        String cookie = signIn("msmith", "Foreman2#");
        JsonObject all = call("GET", "api/v4/jobs?skip=0&take=0&active=true&forCrew=false", cookie, null).obj();
        int total = all.get("totalCount").getAsInt();
        assertTrue(total > 2);
        JsonObject second = call("GET", "api/v4/jobs?skip=1&take=2&active=true&forCrew=false", cookie, null).obj();
        assertEquals(total, second.get("totalCount").getAsInt());
        assertEquals(2, second.getAsJsonArray("jobs").size());
        assertEquals(all.getAsJsonArray("jobs").get(1).getAsJsonObject().get("id"),
                second.getAsJsonArray("jobs").get(0).getAsJsonObject().get("id"));
        JsonObject sites = call("GET", "api/v4/sites/forMobile?query=geismar&sortOrder=NameAsc&skip=0&take=10",
                cookie, null).obj();
        assertEquals(1, sites.get("resultCount").getAsInt());
        JsonObject inbox = call("GET", "api/v4/messages?type=Inbox&skip=0&take=10", cookie, null).obj();
        JsonObject sent = call("GET", "api/v4/messages?type=Sent&skip=0&take=10", cookie, null).obj();
        assertTrue(inbox.get("totalCount").getAsInt() > 0);
        assertTrue(sent.get("totalCount").getAsInt() > 0);
        assertFalse(inbox.getAsJsonArray("messages").equals(sent.getAsJsonArray("messages")));
    }
}
