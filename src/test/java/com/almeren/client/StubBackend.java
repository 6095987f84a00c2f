package com.almeren.client;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubs.server.StubServer;

/**
 * The stub backend for tests and runs: one server on loopback for the JVM, and the app pointed at
 * it through the api.base_url setting. signUp makes an account the way the app's sign-up does.
 */
public final class StubBackend {
    private static StubServer server;

    private StubBackend() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("api.base_url", server.baseUrl());
            // The location SDK's server is the same stub; the SDK reads it when it is built.
            System.setProperty("pilgrim_sdk_hostname", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    /** Signs up an account and returns the server's token answer (access_token, refresh_token, userId). */
    public static JsonObject signUp(String email, String password) throws IOException {
        StubServer stub = server();
        String flowId = call(null, "POST", "private/initiatemultifactorsignup", "username=" + enc(email))
                .getAsJsonObject().get("flowId").getAsString();
        return call(null, "POST", "users/add", "code=" + stub.lastMfaCode(email) + "&flowId=" + enc(flowId) + "&password=" + enc(password)
                + "&email=" + enc(email) + "&firstName=Test&lastName=User&marketingOptin=false&birthDate=1&birthMonth=1&birthYear=1990")
                .getAsJsonObject();
    }

    /** The session token that the running install keeps (LocalTokenCache's LAST_CACHED_PTOK). */
    public static String sessionToken() {
        String ptok = ApplicationProvider.getApplicationContext().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
                .getString("LAST_CACHED_PTOK", null);
        return JsonParser.parseString(ptok).getAsJsonObject().get("access_token").getAsString();
    }

    /**
     * Calls the stub backend as the app would, with the given session token (null for none) and
     * form (null for none); the answer, or an IOException for a status other than 200.
     */
    public static JsonElement call(String token, String method, String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (connection.getResponseCode() != 200) {
            throw new IOException(path + " answered " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
