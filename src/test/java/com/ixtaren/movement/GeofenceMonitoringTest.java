package com.ixtaren.movement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import androidx.startup.InitializationProvider;

import com.almeren.client.StartTest;
import com.ixtaren.api.types.Journey;
import com.ixtaren.api.types.LatLng;
import com.ixtaren.api.types.geofence.CircularBoundary;
import com.ixtaren.api.types.geofence.Geofence;
import com.ixtaren.api.types.geofence.GeofenceEvent;
import com.ixtaren.api.types.geofence.GeofenceEventType;
import com.ixtaren.api.types.geofence.GeofenceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.pilgrim.sdk.PilgrimSdkOptions;
import app.pilgrim.state.GeofenceManager;
import app.pilgrim.state.PilgrimEngine;
import devicestub.LocationSource;

/**
 * Geofence monitoring: fixes fed to the location source go through the registered receiver and the
 * engine to the geofence module, which hands the app one entrance and, once outside the radius
 * plus the fix's accuracy, one exit.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceMonitoringTest {

    @Test
    public void enteringAndLeavingACircleGivesOneEntranceAndOneExit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACTIVITY_RECOGNITION");
        Robolectric.setupContentProvider(InitializationProvider.class);
        LocationSource.reset();
        List<GeofenceEvent> events = new CopyOnWriteArrayList<>();
        MovementSdk.with(new MovementSdk.Builder(app).consumer("test-key", "test-secret")
                .notificationHandler(new PilgrimSdkOptions.NoOpNotificationHandler()));
        MovementSdk.get().setNotificationHandler(new NotificationHandler() {
            public void handleVisit(Context c, VisitNotification n) { }
            public void handleBackfillVisit(Context c, BackfillNotification n) { }
            public void handleUserStateChange(Context c, UserStateNotification n) { }
            public void handleGeofenceEventNotification(Context c, GeofenceEventNotification n) {
                events.addAll(n.getGeofenceEvents());
            }
            public void handleJourneyUpdate(Context c, Journey j) { }
        });
        MovementSdk.start(app);
        assertTrue("location updates registered", StartTest.await(() -> !LocationSource.locationReceivers().isEmpty()));
        PilgrimEngine.instance.getModule(GeofenceManager.class).replaceGeofences(Collections.singletonList(
                new Geofence("g1", "Cafe", new CircularBoundary(new LatLng(40.0, -74.0), 100.0),
                        GeofenceType.VENUE, "ven1", null, null, null, 5L)));

        long t = System.currentTimeMillis() - 10 * 60_000;
        VisitReportTest.feed(app, 40.01, -74.0, t);
        VisitReportTest.feed(app, 40.0003, -74.0, t + 30_000);
        VisitReportTest.feed(app, 40.0004, -74.0, t + 60_000);
        VisitReportTest.feed(app, 40.01, -74.0, t + 90_000);
        assertTrue("events delivered", StartTest.await(() -> events.size() >= 2));

        List<GeofenceEventType> types = new ArrayList<>();
        for (GeofenceEvent event : events) {
            types.add(event.getGeofenceEventType());
        }
        assertEquals(List.of(GeofenceEventType.ENTRANCE, GeofenceEventType.EXIT), types);
        MovementSdk.stop(app);
    }

}
