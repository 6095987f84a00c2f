package com.almeren.client.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.activities.settings.ProfileActivity;
import com.velrevel.client.panel.R;

import app.tracking.AccountStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The profile's points tab: this week's points as the server's usage has them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.SignedInInstall.class)
public class ProfilePointsTest {
    @BeforeClass
    public static void backend() {
        StubBackend.server();
    }

    @After
    public void newProcess() {
        AccountStore.instance = null;
    }

    @Test
    public void profileShowsThisWeeksPointsFromTheServersUsage() throws Exception {
        SignedIn.start();
        // A check-in at Greenleaf Grocery earns 40 points on the server.
        SignedIn.api("POST", "checkins/add", "venueId=v-102&ll=40.7435,-73.9862");

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView weekly = profile.findViewById(R.id.pointsLabelWeekly).findViewById(R.id.tvPointsInfo);
        assertTrue("the weekly points show", StartTest.await(() -> weekly.getText().length() > 0));
        assertEquals("40", weekly.getText().toString());
    }
}
