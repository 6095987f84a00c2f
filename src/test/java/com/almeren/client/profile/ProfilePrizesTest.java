package com.almeren.client.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.activities.settings.ProfileActivity;
import com.google.gson.JsonObject;
import com.velrevel.client.panel.R;

import app.tracking.AccountStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The profile's prizes tab: the prizes that the server has as redeemed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.SignedInInstall.class)
public class ProfilePrizesTest {
    @BeforeClass
    public static void backend() {
        StubBackend.server();
    }

    @After
    public void newProcess() {
        AccountStore.instance = null;
    }

    @Test
    public void profileShowsThePrizesRedeemed() throws Exception {
        SignedIn.start();
        // A verified e-mail and 520 points from check-ins redeem the $5 gift card (500) on the server.
        JsonObject user = SignedIn.serverUser();
        SignedIn.api("GET", "rewardsapp/user/" + user.get("id").getAsString() + "/email_verification", null);
        assertTrue(StubBackend.server().confirmEmail(user.get("email").getAsString()));
        for (int i = 0; i < 13; i++) {
            SignedIn.api("POST", "checkins/add", "venueId=v-102&ll=40.7435,-73.9862");
        }
        String panelUser = SignedIn.api("GET", "rewardsapp/panel_user", null).getAsJsonObject()
                .getAsJsonArray("panelUsers").get(0).getAsJsonObject().get("id").getAsString();
        SignedIn.api("POST", "rewardsapp/panel_user/" + panelUser + "/prize/101", "quantity=1");

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ((ViewPager2) profile.findViewById(R.id.pagerProfile)).setCurrentItem(1, false);
        assertTrue("the redeemed prize shows", StartTest.await(() -> {
            RecyclerView list = profile.findViewById(R.id.recyclerRedemptions);
            return list != null && list.getVisibility() == View.VISIBLE && list.getChildCount() > 0;
        }));
        RecyclerView list = profile.findViewById(R.id.recyclerRedemptions);
        assertEquals("$5 Gift Card", ((TextView) list.getChildAt(0).findViewById(R.id.tvPrizeName)).getText().toString());
    }
}
