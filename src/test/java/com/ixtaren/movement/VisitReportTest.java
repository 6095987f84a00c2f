package com.ixtaren.movement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;
import android.widget.TextView;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.activities.MFACodeVerificationActivity;
import com.velrevel.client.panel.R;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import app.tracking.MovementSetup;
import devicestub.LocationSource;
import stubs.server.SdkBackend;

/**
 * Visit detection as the program joins it: the application builds the SDK with its own handler,
 * the consented start starts it, and fixes that arrive at a venue, stay and leave become one visit
 * that the SDK's server records (arrival, then departure) and that the app's handler gets (15 days
 * after the member's log-in, its day-15 retention event is sent).
 */
@RunWith(RobolectricTestRunner.class)
// The log-in time and the retention days read the device's clock, which the test moves.
@Config(instrumentedPackages = {"app.panel", "com.almeren.client.repositories"})
public class VisitReportTest {
    @BeforeClass
    public static void servers() {
        StubBackend.server();
    }

    @Test
    public void aStayAtAVenueIsReportedOnceAndHandedToTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The member logs in through the code screen, which records the log-in time; the device's
        // clock then moves on 15 days.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        String email = "visitor" + System.nanoTime() + "@example.com";
        StubBackend.signUp(email, "secret-12");
        String flowId = StubBackend.call(null, "POST", "private/initiatemultifactorlogin", "username=" + email + "&password=secret-12")
                .getAsJsonObject().get("flowId").getAsString();
        Intent codeScreen = new Intent(app, MFACodeVerificationActivity.class)
                .putExtra("MFACodeVerificationActivity.EXTRA_MODE", new MFACodeVerificationActivity.Mode.Login(email, flowId, "secret-12"));
        MFACodeVerificationActivity mfa = Robolectric.buildActivity(MFACodeVerificationActivity.class, codeScreen).setup().get();
        ((TextView) mfa.findViewById(R.id.etVerificationCode)).setText(StubBackend.server().lastMfaCode(email));
        mfa.findViewById(R.id.btnVerify).performClick();
        assertTrue("the log-in completed", StartTest.await(mfa::isFinishing));
        ShadowSystemClock.advanceBy(Duration.ofDays(15));
        consentedStart(app);

        long t = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1);
        for (double[] fix : WALK_IN_AND_STAY) {
            feed(app, fix[0], fix[1], t += 60_000);
        }
        // Walking away.
        feed(app, 40.7450, -73.9897, t + 60_000);

        String installId = MovementSdk.getInstallId();
        assertTrue("the departure reached the server", StartTest.await(() -> {
            List<SdkBackend.Visit> visits = StubBackend.server().sdkVisits(installId);
            return !visits.isEmpty() && visits.get(0).departure > 0;
        }));
        List<SdkBackend.Visit> visits = StubBackend.server().sdkVisits(installId);
        assertEquals(1, visits.size());
        assertEquals("v-101", visits.get(0).venueId);
        assertEquals("the app's handler sent its retention events up to day 15", 15,
                app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                        .getInt("last_retention_day_sent", -1));
    }

    /** Walking in at about 10 m/s, then standing at Corner Coffee Roasters (v-101), a fix a minute. */
    static final double[][] WALK_IN_AND_STAY = {
            {40.7300, -73.9897}, {40.7354, -73.9897}, {40.7408, -73.9897}, {40.7411, -73.9897},
            {40.74110, -73.98970}, {40.74111, -73.98970}, {40.74110, -73.98971}, {40.74110, -73.98970}};

    /** The program's start with consent (age 30, location granted): the SDK registers its receiver. */
    static void consentedStart(Application app) {
        StartTest.createProviders();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACTIVITY_RECOGNITION");
        app.getSharedPreferences("global_preferences", Context.MODE_PRIVATE).edit().putInt("age_from_onboarding", 30).commit();
        LocationSource.reset();
        MovementSetup.startIfConsented(app);
        assertTrue("location updates registered", StartTest.await(() -> !LocationSource.locationReceivers().isEmpty()));
    }

    /** Sets a fix on the location source and lets the SDK's worker thread take it. */
    static void feed(Context context, double lat, double lng, long time) {
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(10f);
        location.setTime(time);
        LocationSource.setLocation(context, location);
        StartTest.await(() -> false, 200);
    }
}
