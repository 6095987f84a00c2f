package com.ixtaren.movement;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        VisitReportTest.consentedStart(app);

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        long t = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1);
        for (double[] fix : VisitReportTest.WALK_IN_AND_STAY) {
            VisitReportTest.feed(app, fix[0], fix[1], t += 60_000);
        }

        assertTrue("the arrival waits for the failed-visit job", StartTest.await(() -> !VisitStore.takeFailed(app).isEmpty()));
        assertTrue("no visit reached the server", StubBackend.server().sdkVisits(MovementSdk.getInstallId()).isEmpty());
    }
}
