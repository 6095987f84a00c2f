package com.almeren.client.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.activities.LoadingActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** The signed-in start for the profile tests: providers, the loading screen, the stub API. */
final class SignedIn {
    private SignedIn() {
    }

    /** Creates the providers and runs the loading screen until it hands on to the home screen. */
    static void start() {
        StartTest.createProviders();
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        if (StartTest.awaitNextActivity(loading) == null) {
            throw new AssertionError("the loading screen did not hand on");
        }
    }

    /** Runs the main looper until the condition holds, up to about ten seconds. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** A call to the stub API with this install's session token; the answer, or an error for a status other than 200. */
    static JsonElement api(String method, String path, String form) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        String ptok = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getString("LAST_CACHED_PTOK", null);
        return apiAs(JsonParser.parseString(ptok).getAsJsonObject().get("access_token").getAsString(), method, path, form);
    }

    /** The same with another account's session token. */
    static JsonElement apiAs(String token, String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubBackend.server().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + token);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (c.getResponseCode() != 200) {
            throw new AssertionError(path + " answered " + c.getResponseCode());
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The signed-in account as the server has it (user/me). */
    static JsonObject serverUser() throws Exception {
        return api("GET", "rewardsapp/user/me", null).getAsJsonObject().getAsJsonObject("user");
    }
}
