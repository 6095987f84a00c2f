package com.almeren.client.profile;

import android.app.Activity;
import android.content.Intent;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.activities.LoadingActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

/** The signed-in start for the profile tests: providers, the loading screen, the stub API. */
public final class SignedIn {
    private SignedIn() {
    }

    /** Creates the providers and runs the loading screen until it hands on; the home screen's intent. */
    public static Intent start() {
        StartTest.createProviders();
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent home = StartTest.awaitNextActivity(loading);
        if (home == null) {
            throw new AssertionError("the loading screen did not hand on");
        }
        return home;
    }

    /** A call to the stub API with this install's session token; the answer, or an error for a status other than 200. */
    static JsonElement api(String method, String path, String form) throws Exception {
        return apiAs(StubBackend.sessionToken(), method, path, form);
    }

    /** The same with another account's session token. */
    static JsonElement apiAs(String token, String method, String path, String form) throws Exception {
        return StubBackend.call(token, method, path, form);
    }

    /** The signed-in account as the server has it (user/me). */
    static JsonObject serverUser() throws Exception {
        return api("GET", "rewardsapp/user/me", null).getAsJsonObject().getAsJsonObject("user");
    }
}
