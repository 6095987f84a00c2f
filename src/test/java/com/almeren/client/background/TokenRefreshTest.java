package com.almeren.client.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.net.FoursquareApi;
import com.almeren.client.receivers.TokenRefreshReceiver;
import com.almeren.client.services.TokenRefreshService;
import com.google.gson.JsonObject;

import app.tracking.AccountStore;
import app.tracking.AuthManager;
import app.tracking.LocalTokenCache;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The refresh alarm, for an account whose session token the server has expired: the receiver's
 * work gets a new token from the server, with the account's status, and the next secured call
 * goes through with it.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {
    @BeforeClass
    public static void backend() {
        StubBackend.server();
    }

    @After
    public void newProcess() {
        AccountStore.instance = null;
    }

    @Test
    public void refreshAlarmReplacesAnExpiredToken() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // A legacy panel member's e-mail (stub-data.json): the server's tokens say the account is in conflict.
        String email = "sam.legacy@example.com";
        JsonObject tokens = StubBackend.signUp(email, "secret-1");
        String oldToken = tokens.get("access_token").getAsString();
        JsonObject refresh = new JsonObject();
        refresh.add("authenticationToken", tokens.get("refresh_token"));
        JsonObject ptok = new JsonObject();
        ptok.addProperty("access_token", oldToken);
        // Stored thirteen hours ago, past the app's twelve-hour limit.
        context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit()
                .putString("LAST_CACHED_PFRESH_TOKEN", refresh.toString())
                .putString("LAST_CACHED_PTOK", ptok.toString())
                .putLong("LAST_CACHED_PTOK_TIME", System.currentTimeMillis() - 13 * 3_600_000L)
                .putString("IS_REGISTERED", "true")
                .commit();
        StubBackend.server().expireSessionTokens(email);

        // The refresh alarm that the app's start set goes off.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        Intent alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms.getScheduledAlarms()) {
            if ("com.almeren.client.services.REFRESH_TOKEN".equals(shadowOf(scheduled.operation).getSavedIntent().getAction())) {
                alarm = shadowOf(scheduled.operation).getSavedIntent();
                alarms.fireAlarm(scheduled);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's job scheduler keeps the job and runs none: the test starts the queued
        // service and hands it the work, as the system would.
        JobInfo job = context.getSystemService(JobScheduler.class).getPendingJob(TokenRefreshReceiver.JOB_ID);
        assertEquals(TokenRefreshService.class.getName(), job.getService().getClassName());
        Robolectric.setupService(TokenRefreshService.class).handleWork(alarm);
        LocalTokenCache cache = new LocalTokenCache(context);
        StartTest.await(() -> !oldToken.equals(cache.getCachedPtok().getAccessToken()));
        assertNotEquals("a new token is stored", oldToken, cache.getCachedPtok().getAccessToken());
        assertEquals("CONFLICT", cache.getCachedPtok().getStatus());

        FoursquareApi api = ((AuthManager.ApiProvider) androidx.compose.ui.node.EntryPointLookup.get(context, AuthManager.ApiProvider.class)).getFoursquareApi();
        assertNotNull("the secured call went through", api.getReferralCode().blockingGet().getReferralCode());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
