package com.ixtaren.movement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.almeren.client.StartTest;
import com.ixtaren.api.FoursquareLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.pilgrim.sdk.PilgrimSdkOptions;
import app.tracking.MovementSetup;
import devicestub.LocationSource;

/**
 * The SDK's start and stop as the app drives them (MovementSetup: with, start, stop, clearAllData):
 * start reaches the boot receiver, which registers location updates and schedules the SDK's work;
 * stop undoes both, and clearing drops the SDK's stored state.
 */
@RunWith(RobolectricTestRunner.class)
public class MovementSdkStartTest {

    @Test
    public void startRegistersAndSchedulesStopAndClearUndo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACTIVITY_RECOGNITION");
        // The test host creates no content providers; WorkManager's start-up provider is made here
        // as the system would.
        Robolectric.setupContentProvider(InitializationProvider.class);
        LocationSource.reset();
        MovementSdk.with(new MovementSdk.Builder(app).consumer("test-key", "test-secret")
                .notificationHandler(new PilgrimSdkOptions.NoOpNotificationHandler()));

        MovementSdk.start(app);
        assertTrue("location updates registered", StartTest.await(() -> !LocationSource.locationReceivers().isEmpty()));
        assertTrue(MovementSdk.isEnabled());
        assertTrue("daily work scheduled", StartTest.await(() -> scheduled(app, "EvernoteStillSailingDailyJob") == 1));
        assertEquals(1, scheduled(app, "EvernoteFailedVisitJob"));
        assertEquals(1, scheduled(app, "EvernotePilgrimReportDailyJob"));

        Visit.saveCurrentVisit(app, new Visit("v1", null, LocationType.NONE, 1L, Confidence.LOW, new FoursquareLocation(1.0, 2.0)));
        MovementSdk.stop(app);
        assertTrue("location updates removed", StartTest.await(() -> LocationSource.locationReceivers().isEmpty()));
        assertFalse(MovementSdk.isEnabled());
        assertTrue("work cancelled", StartTest.await(() -> scheduled(app, "EvernoteFailedVisitJob") == 0));

        MovementSdk.clearAllData(app);
        assertNull(Visit.getCurrentVisit(app));
    }

    /** The program's start (MovementSetup.startIfConsented) needs the location permission and an age of 16. */
    @Test
    public void theProgramsStartWaitsForConsent() {
        Application app = RuntimeEnvironment.getApplication();
        StartTest.createProviders();
        SharedPreferences global = app.getSharedPreferences("global_preferences", Context.MODE_PRIVATE);
        global.edit().putInt("age_from_onboarding", 30).commit();
        MovementSetup.startIfConsented(app);
        assertFalse("no location permission", MovementSdk.isEnabled());

        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        global.edit().putInt("age_from_onboarding", 15).commit();
        MovementSetup.startIfConsented(app);
        assertFalse("under 16", MovementSdk.isEnabled());

        global.edit().putInt("age_from_onboarding", 16).commit();
        MovementSetup.startIfConsented(app);
        assertTrue(MovementSdk.isEnabled());
    }

    private static int scheduled(Context context, String tag) {
        int count = 0;
        try {
            for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosByTag(tag).get()) {
                if (!info.getState().isFinished()) {
                    count++;
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return count;
    }
}
