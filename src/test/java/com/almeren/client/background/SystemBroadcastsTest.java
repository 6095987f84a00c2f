package com.almeren.client.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.almeren.client.receivers.BootReceiver;

import app.tracking.AccountStore;
import app.tracking.LocalTokenCache;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The system's broadcasts that the manifest routes to the app: boot sets the survey and
 * token-refresh alarms again; an update of the app runs its upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemBroadcastsTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @After
    public void newProcess() {
        AccountStore.instance = null;
    }

    @Test
    public void bootSchedulesBothAlarms() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Alarms don't survive a reboot: the ones the app's start set are gone.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        }

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> actions = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            actions.add(shadowOf(alarm.operation).getSavedIntent().getAction());
        }
        actions.sort(null);
        assertEquals(List.of("com.almeren.client.services.CHECK_SURVEYS", "com.almeren.client.services.REFRESH_TOKEN"), actions);
    }

    @Test
    public void updateMigratesTheOldTokens() {
        // Tokens as an older version stored them.
        context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit()
                .putString("LAST_CACHED_REFRESH_TOKEN", "rt-old")
                .putString("LAST_CACHED_TOKEN", "at-old")
                .commit();

        context.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();

        LocalTokenCache cache = new LocalTokenCache(context);
        assertEquals("rt-old", cache.getCachedPfreshToken().getAuthenticationToken());
        assertEquals("at-old", cache.getCachedPtok().getAccessToken());
        assertFalse(context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).contains("LAST_CACHED_TOKEN"));
    }

    /** With consent, another app's replacement leaves the stored SDK credentials in place. */
    @Test
    public void anotherAppsUpdateKeepsTheSdkCredentials() {
        context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putString("IS_REGISTERED", "true").commit();
        context.getSharedPreferences("global_preferences", Context.MODE_PRIVATE).edit()
                .putString("sdk_identifier", "id-1")
                .putString("sdk_password", "pw-1")
                .commit();

        // The host registers the manifest's filters without their data scheme, so the broadcast
        // names the receiver that the manifest routes it to.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:some.other.app"))
                .setClass(context, BootReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences global = context.getSharedPreferences("global_preferences", Context.MODE_PRIVATE);
        assertEquals("id-1", global.getString("sdk_identifier", null));
        assertEquals("pw-1", global.getString("sdk_password", null));
    }
}
