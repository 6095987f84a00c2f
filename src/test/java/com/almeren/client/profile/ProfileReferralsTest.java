package com.almeren.client.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.activities.MainActivity;
import com.almeren.client.activities.WebViewActivity;
import com.almeren.client.activities.settings.ProfileActivity;
import com.velrevel.client.panel.R;

import app.tracking.AccountStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A legacy panel member's e-mail gives an account in conflict: home opens the conflict page once
 * while the experiment is on, and the profile adds the referrals tab with the friends referred.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.LegacyMemberInstall.class)
public class ProfileReferralsTest {
    @BeforeClass
    public static void backend() {
        StubBackend.server();
    }

    @After
    public void newProcess() {
        AccountStore.instance = null;
    }

    @Test
    public void conflictPageOnceAndProfileShowsTheFriendReferred() throws Exception {
        // The conflict experiment is on in Remote Config.
        System.setProperty("remote_config.user_migration_conflict_experiment", "true");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, SignedIn.start()).setup();
        Intent page = StartTest.awaitNextActivity(home.get());
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Uri.parse(home.get().getString(R.string.url_rewards_account_conflict)), page.getParcelableExtra("uri"));
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("not again within the week", shadowOf(home.get()).getNextStartedActivity());

        // A friend signs up and enters this member's referral code.
        String code = SignedIn.api("GET", "rewards/referrals/code", null).getAsJsonObject().get("referralCode").getAsString();
        String friend = StubBackend.signUp("friend" + System.nanoTime() + "@example.com", "secret-2").get("access_token").getAsString();
        SignedIn.apiAs(friend, "POST", "rewards/referrals/add", "deviceId=d1&googlePlayIntegrityToken=t1&referralCode=" + code);
        int points = Integer.parseInt(SignedIn.api("GET", "rewards/referrals/list", null).getAsJsonObject().get("referralPoints").getAsString());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ViewPager2 pager = profile.findViewById(R.id.pagerProfile);
        assertEquals("points, referrals and prizes", 3, pager.getAdapter().getItemCount());
        pager.setCurrentItem(1, false);
        String one = profile.getString(R.string.profile_referrals_referred_friends_one);
        assertTrue("the friend referred shows", StartTest.await(() -> {
            TextView friends = profile.findViewById(R.id.tvReferredFriends);
            return friends != null && one.contentEquals(friends.getText());
        }));
        TextView pointsText = profile.findViewById(R.id.pointsLabel).findViewById(R.id.tvPointsInfo);
        assertEquals(String.valueOf(points), pointsText.getText().toString());
    }
}
