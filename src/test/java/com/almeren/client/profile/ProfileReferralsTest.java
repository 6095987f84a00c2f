package com.almeren.client.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.activities.settings.ProfileActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velrevel.client.panel.R;

import app.tracking.AccountStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The profile's referrals tab (shown while the account is in conflict): the friends referred. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.SignedInInstall.class)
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
    public void profileShowsTheFriendReferred() throws Exception {
        SignedIn.start();
        // A friend signs up and enters this member's referral code.
        String code = SignedIn.api("GET", "rewards/referrals/code", null).getAsJsonObject().get("referralCode").getAsString();
        String friend = StubBackend.signUp("friend" + System.nanoTime() + "@example.com", "secret-2").get("access_token").getAsString();
        SignedIn.apiAs(friend, "POST", "rewards/referrals/add", "deviceId=d1&googlePlayIntegrityToken=t1&referralCode=" + code);
        int points = Integer.parseInt(SignedIn.api("GET", "rewards/referrals/list", null).getAsJsonObject().get("referralPoints").getAsString());
        // The session token marks the account as in conflict, which adds the referrals tab.
        Context app = ApplicationProvider.getApplicationContext();
        JsonObject ptok = JsonParser.parseString(app.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
                .getString("LAST_CACHED_PTOK", null)).getAsJsonObject();
        ptok.addProperty("status", "CONFLICT");
        app.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putString("LAST_CACHED_PTOK", ptok.toString()).commit();

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ((ViewPager2) profile.findViewById(R.id.pagerProfile)).setCurrentItem(1, false);
        String one = profile.getString(R.string.profile_referrals_referred_friends_one);
        assertTrue("the friend referred shows", StartTest.await(() -> {
            TextView friends = profile.findViewById(R.id.tvReferredFriends);
            return friends != null && one.contentEquals(friends.getText());
        }));
        TextView pointsText = profile.findViewById(R.id.pointsLabel).findViewById(R.id.tvPointsInfo);
        assertEquals(String.valueOf(points), pointsText.getText().toString());
    }
}
