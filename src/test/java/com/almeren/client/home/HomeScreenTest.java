package com.almeren.client.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.activities.LoadingActivity;
import com.almeren.client.activities.MainActivity;
import com.almeren.client.activities.OnboardingActivity;
import com.almeren.client.activities.ReferralActivity;
import com.almeren.client.activities.SurveyActivity;
import com.almeren.client.activities.redemption.PrizeRedemptionActivity;
import com.almeren.client.model.PrizeModel;
import com.almeren.client.activities.settings.ProfileActivity;
import com.ixtaren.api.FoursquareLocation;
import com.ixtaren.movement.Confidence;
import com.ixtaren.movement.LocationType;
import com.ixtaren.movement.MovementSdk;
import com.ixtaren.movement.Visit;
import com.velrevel.client.panel.R;

import app.tracking.AccountStore;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home screen of a signed-in account: its points, goal and featured prizes from the server, the
 * ways out to profile, prizes, surveys and referral, and logout back to onboarding, which stops the
 * location SDK that the consented home screen started and clears its data; on a later start without
 * location, the location sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.SignedInInstall.class)
public class HomeScreenTest {
    @BeforeClass
    public static void backend() {
        StubBackend.server();
    }

    @Before
    public void providers() {
        StartTest.createProviders();
    }

    @After
    public void newProcess() {
        AccountStore.instance = null;
    }

    @Test
    public void homeShowsServerPointsAndGoalOpensScreensAndLogsOut() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // The account earns 20 points on the server by answering its first question; prize 3
        // (Monthly Draw Entry, 50 points) is its goal, as the prize screen stores it.
        StubBackend.call(StubBackend.sessionToken(), "POST", "rewardsapp/panel_user/me/survey_question",
                "json=" + URLEncoder.encode("{\"id\":\"q-1\",\"selectedChoices\":[{\"id\":\"q-1-c2\"}]}", "UTF-8"));
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putString("pref_selected_goal", "3").commit();
        app.getSharedPreferences("global_preferences", Context.MODE_PRIVATE).edit().putInt("age_from_onboarding", 30).commit();
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The conflict page is on, but this account is no legacy member's: the first screen opened is the profile.
        System.setProperty("remote_config.user_migration_conflict_experiment", "true");

        MainActivity home = Robolectric.buildActivity(MainActivity.class, StartTest.awaitNextActivity(start()))
                .setup().get();
        for (int i = 0; i < 100 && !"20".equals(text(home.getWindow().getDecorView(), R.id.tvPoints)); i++) {
            idle(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        idle(Duration.ofSeconds(4));
        assertEquals("20", text(home.getWindow().getDecorView(), R.id.tvPoints));
        assertEquals("Monthly Draw Entry", text(home.findViewById(R.id.viewGoal), R.id.tvTitle));
        assertEquals(home.getString(R.string.home_goal_out_of, "20", "50"), text(home.findViewById(R.id.viewGoal), R.id.tvNudge));
        assertEquals(FEATURED, featured(home));
        // The first launch of a member who did not onboard on this install offers the update sheet.
        assertEquals(home.getString(R.string.home_4sq_blurb_title), text(home.findViewById(R.id.viewActionCard), R.id.tvTitle));
        home.findViewById(R.id.viewActionCard).findViewById(R.id.btnPrimary).performClick();

        assertTrue("the home screen starts the consented location SDK", MovementSdk.isEnabled());
        Visit.saveCurrentVisit(app, new Visit("v1", null, LocationType.NONE, 1L, Confidence.LOW, new FoursquareLocation(1.0, 2.0)));

        assertOpens(home, R.id.btnProfile, ProfileActivity.class);
        assertOpens(home, R.id.btnRedeem, PrizeRedemptionActivity.class);
        // Below the goal's cost, the goal card opens the prizes to pick a goal.
        assertEquals(PrizeRedemptionActivity.Mode.SELECT_GOAL.ordinal(),
                assertOpens(home, R.id.viewGoal, PrizeRedemptionActivity.class).getIntExtra("mode", -1));
        assertOpens(home, R.id.viewReferral, ReferralActivity.class);
        // The first survey starts from the survey-center sheet; the account's next question waits.
        home.findViewById(R.id.viewTakeSurvey).performClick();
        idle(Duration.ofSeconds(1));
        assertOpens(home, R.id.btnPrimary, SurveyActivity.class);

        // Logout: My account's confirmation ends Settings with 1, the profile hands it on.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.btnMyAccount).performClick();
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), 1, null);
        assertTrue(profile.isFinishing());
        shadowOf(home).receiveResult(new Intent(home, ProfileActivity.class), shadowOf(profile).getResultCode(), null);
        assertEquals(OnboardingActivity.class.getName(), StartTest.awaitNextActivity(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertNull(AccountStore.getInstance().loadAccount());
        assertNull(app.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getString("LAST_CACHED_PTOK", null));
        assertFalse(MovementSdk.isEnabled());
        assertNull(Visit.getCurrentVisit(app));

        assertEquals(OnboardingActivity.class.getName(), StartTest.awaitNextActivity(start()).getComponent().getClassName());
    }

    @Test
    public void secondStartWithoutLocationOffersTheLocationSheet() {
        start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, StartTest.awaitNextActivity(start())).setup().get();
        idle(Duration.ofSeconds(1));
        assertEquals(home.getString(R.string.home_enable_location_title), text(home.findViewById(R.id.viewActionCard), R.id.tvTitle));
    }

    /** The stub's prizes marked as featured. */
    public static final List<String> FEATURED = List.of("$5 Gift Card", "Monthly Draw Entry");

    /** The names in the home screen's featured-prize row. */
    public static List<String> featured(MainActivity home) {
        List<String> names = new ArrayList<>();
        for (PrizeModel prize : home.featurePrizeListAdapter.items) {
            names.add(prize.getName());
        }
        return names;
    }

    private static Activity start() {
        return Robolectric.buildActivity(LoadingActivity.class).setup().get();
    }

    private static Intent assertOpens(Activity home, int view, Class<?> screen) {
        home.findViewById(view).performClick();
        idle(Duration.ZERO);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(View parent, int id) {
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }

    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

}
