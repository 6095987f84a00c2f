package com.ixtaren.movement;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.tracking.MovementSetup;
import devicestub.LocationSource;
import engine.VisitStore;

/**
 * The SDK's API client sends nothing without a network connection: a stop made offline reaches no
 * server and is kept for the failed-visit job.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineArrivalTest {
    @BeforeClass
    public static void servers() {
        StubBackend.server();
    }

    @Test
    public void anArrivalWithoutNetworkIsKeptForLater() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartTest.createProviders();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACTIVITY_RECOGNITION");
        app.getSharedPreferences("global_preferences", Context.MODE_PRIVATE).edit().putInt("age_from_onboarding", 30).commit();
        LocationSource.reset();
        MovementSetup.startIfConsented(app);
        assertTrue("location updates registered", StartTest.await(() -> !LocationSource.locationReceivers().isEmpty()));

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        long t = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1);
        double[][] fixes = {
                {40.7300, -73.9897}, {40.7354, -73.9897}, {40.7408, -73.9897}, {40.7411, -73.9897},
                {40.74110, -73.98970}, {40.74111, -73.98970}, {40.74110, -73.98971}, {40.74110, -73.98970}};
        for (double[] fix : fixes) {
            Location location = new Location("fused");
            location.setLatitude(fix[0]);
            location.setLongitude(fix[1]);
            location.setAccuracy(10f);
            location.setTime(t += 60_000);
            LocationSource.setLocation(app, location);
            StartTest.await(() -> false, 200);
        }

        assertTrue("the arrival waits for the failed-visit job", StartTest.await(() -> !VisitStore.takeFailed(app).isEmpty()));
        assertTrue("no visit reached the server", StubBackend.server().sdkVisits(MovementSdk.getInstallId()).isEmpty());
    }
}
