package com.lorrimex.thetribetalentmanagement.home;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.BackendStandIn;

/** Reads the backend stand-in through its HTTP API, signed in as the given user. */
public final class StandInCalls {

    private StandInCalls() {
    }

    /** Signs in as the user and sends one request; returns the answer's JSON. */
    public static JsonElement call(String user, String password, String method, String path, String body)
            throws IOException {
        HttpURLConnection login = open("POST", "api/v4/users/authenticate",
                "{\"userName\":\"" + user + "\",\"password\":\"" + password + "\"}", null);
        // Keeps only the cookie's name=value pair before the first ";", dropping attributes such
        // as Path; an answer without Set-Cookie makes getHeaderField return null and this line
        // throw.
        String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
        // Drains and closes the login answer, whose body is not needed, before the second request
        // is opened.
        read(login);
        return JsonParser.parseString(read(open(method, path, body, cookie)));
    }

    private static HttpURLConnection open(String method, String path, String body, String cookie) throws IOException {
        // The path is appended straight to the base URL, so paths here are written without a
        // leading slash.
        HttpURLConnection c = (HttpURLConnection) new URL(BackendStandIn.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            // setDoOutput must come before getOutputStream, or writing the body fails; GET calls
            // pass a null body and skip this block.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    private static String read(HttpURLConnection c) throws IOException {
        // Status 400 and above is read from the error stream, so failure answers still come back
        // as text; an error answer with no body gives a null stream here.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return buf.toString(StandardCharsets.UTF_8);
        }
    }
}
