package com.almeren.client.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.airbnb.lottie.LottieAnimationView;
import com.almeren.client.activities.MainActivity;
import com.almeren.client.activities.ReferralProgramActivity;
import com.almeren.client.activities.settings.ProfileActivity;
import com.almeren.client.profile.SignedIn;
import com.velrevel.client.panel.R;

import formatting.PointsFormatter;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The referral program screen of a legacy panel member: the profile's referrals tab keeps the
 * legacy referral of the referral list, home then opens the program, and tapping the gift plays
 * its opening and shows the legacy points.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.LegacyMemberInstall.class)
public class ReferralProgramTest {
    @BeforeClass
    public static void backend() {
        StubBackend.server();
    }

    @Test
    public void openingTheGiftRevealsTheBonus() throws Exception {
        Intent home = SignedIn.start();
        int legacyPoints = StubBackend.call(StubBackend.sessionToken(), "GET", "rewards/referrals/list", null).getAsJsonObject()
                .getAsJsonObject("legacyReferral").get("referralPoints").getAsInt();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ((ViewPager2) profile.findViewById(R.id.pagerProfile)).setCurrentItem(1, false);
        Context context = ApplicationProvider.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        StartTest.await(() -> prefs.getBoolean("pref_show_referral_program", false));

        Intent program = StartTest.awaitNextActivity(Robolectric.buildActivity(MainActivity.class, home).setup().get());
        assertEquals(ReferralProgramActivity.class.getName(), program.getComponent().getClassName());
        ReferralProgramActivity activity = Robolectric.buildActivity(ReferralProgramActivity.class, program).setup().get();
        LottieAnimationView gift = activity.findViewById(R.id.viewAnimation2);
        // The animation's composition is parsed off the main thread.
        StartTest.await(() -> gift.getComposition() != null);
        assertNotNull("the gift animation loaded", gift.getComposition());

        activity.findViewById(R.id.presentTappableBounds).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.clReferralProgramContent).getVisibility());
        assertEquals(activity.getString(R.string.referral_program_points, PointsFormatter.format(legacyPoints)),
                ((TextView) activity.findViewById(R.id.tvPointsTitle)).getText().toString());
    }
}
