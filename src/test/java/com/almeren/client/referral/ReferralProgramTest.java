package com.almeren.client.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.almeren.client.StartTest;
import com.airbnb.lottie.LottieAnimationView;
import com.almeren.client.activities.ReferralProgramActivity;
import com.velrevel.client.panel.R;

import formatting.PointsFormatter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The referral program screen: tapping the gift plays its opening and then shows the legacy
 * referral bonus that the referral list stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralProgramTest {

    @Test
    public void openingTheGiftRevealsTheBonus() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putInt("pref_legacy_referral_points", 1500).commit();
        ReferralProgramActivity activity = Robolectric.buildActivity(ReferralProgramActivity.class).setup().get();
        LottieAnimationView gift = activity.findViewById(R.id.viewAnimation2);
        // The animation's composition is parsed off the main thread.
        StartTest.await(() -> gift.getComposition() != null);
        assertNotNull("the gift animation loaded", gift.getComposition());

        activity.findViewById(R.id.presentTappableBounds).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.clReferralProgramContent).getVisibility());
        assertEquals(activity.getString(R.string.referral_program_points, PointsFormatter.format(1500)),
                ((TextView) activity.findViewById(R.id.tvPointsTitle)).getText().toString());
    }
}
