package com.almeren.client.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.activities.settings.ProfileActivity;
import com.velrevel.client.panel.R;

import app.tracking.AccountStore;
import app.tracking.PanelUserCache;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** The profile's points tab: this week's points, and each source's figure and bar, as the server's usage has them. */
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
        // Answering q-3 earns 15 points from surveys.
        SignedIn.api("POST", "rewardsapp/panel_user/me/survey_question",
                "json=" + URLEncoder.encode("{\"id\":\"q-3\",\"selectedChoices\":[{\"id\":\"q-3-c1\"}]}", "UTF-8"));

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView weekly = profile.findViewById(R.id.pointsLabelWeekly).findViewById(R.id.tvPointsInfo);
        assertTrue("the weekly points show", StartTest.await(() -> weekly.getText().length() > 0));
        assertEquals("55", weekly.getText().toString());
        TextView surveys = profile.findViewById(R.id.pointsLabelSurveys).findViewById(R.id.tvPointsInfo);
        TextView locations = profile.findViewById(R.id.pointsLabelLocations).findViewById(R.id.tvPointsInfo);
        TextView checkIns = profile.findViewById(R.id.pointsLabelCheckIns).findViewById(R.id.tvPointsInfo);
        assertTrue("the sources' figures show", StartTest.await(() -> surveys.getText().length() > 0));
        assertEquals("15", surveys.getText().toString());
        assertEquals("0", locations.getText().toString());
        assertEquals("40", checkIns.getText().toString());
        // As laid out on screen: the largest source's bar spans its track, the others are in
        // proportion to it, and a source with no points keeps the starting width.
        View checkInsBar = profile.findViewById(R.id.checkInsPointsBar);
        View track = profile.findViewById(R.id.checkInsBarPlaceholder);
        View surveysBar = profile.findViewById(R.id.surveysPointsBar);
        View locationsBar = profile.findViewById(R.id.locationsPointsBar);
        StartTest.await(() -> track.getWidth() > 100 && checkInsBar.getWidth() == track.getWidth(), 2_000);
        assertEquals(track.getWidth(), checkInsBar.getWidth());
        assertEquals(track.getWidth() * 15 / 40, surveysBar.getWidth());
        assertEquals(Math.round(4 * profile.getResources().getDisplayMetrics().density), locationsBar.getWidth());
        assertTrue(checkInsBar.getVisibility() == View.VISIBLE && locationsBar.getVisibility() == View.VISIBLE);
    }

    /** With no panel user cached, the points and prizes tabs' failed loads stay inside the screens. */
    @Test
    public void profileWithoutPanelUserRaisesNoUnhandledError() {
        SignedIn.start();
        PanelUserCache.sharedInstance.cachedUser = null;
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
            ((ViewPager2) profile.findViewById(R.id.pagerProfile)).setCurrentItem(1, false);
            assertTrue("the prizes tab opens", StartTest.await(() -> profile.findViewById(R.id.recyclerRedemptions) != null));
            assertTrue("no error reached RxJava's global handler: " + unhandled, unhandled.isEmpty());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
