package com.almeren.client;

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
        }
        return server;
    }

    /** Signs up an account and returns the server's token answer (access_token, refresh_token, userId). */
    public static JsonObject signUp(String email, String password) throws IOException {
        StubServer stub = server();
        String flowId = post("private/initiatemultifactorsignup", "username=" + enc(email)).get("flowId").getAsString();
        return post("users/add", "code=" + stub.lastMfaCode(email) + "&flowId=" + enc(flowId) + "&password=" + enc(password)
                + "&email=" + enc(email) + "&firstName=Test&lastName=User&marketingOptin=false&birthDate=1&birthMonth=1&birthYear=1990");
    }

    private static JsonObject post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new IOException(path + " answered " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
