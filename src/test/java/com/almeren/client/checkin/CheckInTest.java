package com.almeren.client.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.activities.CheckInOnboardingActivity;
import com.almeren.client.activities.MainActivity;
import com.almeren.client.adapters.VenueListAdapter;
import com.almeren.client.model.Venue2;
import com.velrevel.client.panel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.tracking.AccountStore;
import devicestub.LocationSource;

/**
 * Check-in from the signed-in home screen: a location far from the stub venues shows the empty
 * state, one near them lists them nearest first, a name filter narrows the list, and checking in
 * raises the account's points on the server and walks the cards after the check-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.SignedInInstall.class)
public class CheckInTest {
    @BeforeClass
    public static void backend() {
        StubBackend.server();
    }

    /** The home screen's featured prizes load their images through Picasso's provider. */
    @Before
    public void providers() {
        StartTest.createProviders();
    }

    @After
    public void newProcess() {
        AccountStore.instance = null;
        LocationSource.reset();
    }

    @Test
    public void checkInAtTheNearestVenue() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.getViewModel().userRepository.getCurrentUser());
        int before = main.getViewModel().currentPoints();
        RecyclerView list = main.findViewById(R.id.rvCheckInVenues);
        View progress = main.findViewById(R.id.progressBar);

        LocationSource.setLocation(app, fix(41.5, -72.0));
        main.findViewById(R.id.viewCheckIn).performClick();
        main.findViewById(R.id.viewActionCard).findViewById(R.id.btnPrimary).performClick();
        await(() -> progress.getVisibility() == View.GONE ? true : null);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvNoNearbyLocationSearch).getVisibility());

        main.findViewById(R.id.ivCloseCheckIn).performClick();
        LocationSource.setLocation(app, fix(40.7412, -73.9896));
        main.findViewById(R.id.viewCheckIn).performClick();
        await(() -> list.getAdapter().getItemCount() > 0 ? true : null);
        assertEquals(List.of("Corner Coffee Roasters", "Greenleaf Grocery", "Riverside Fitness", "Maple Street Books"), names(list));
        assertEquals(View.GONE, main.findViewById(R.id.tvNoNearbyLocationSearch).getVisibility());

        SearchView search = main.findViewById(R.id.svCheckIn);
        search.setQuery("grocery", false);
        await(() -> list.getAdapter().getItemCount() == 1 ? true : null);
        assertEquals(List.of("Greenleaf Grocery"), names(list));
        search.setQuery("", false);
        await(() -> list.getAdapter().getItemCount() == 4 ? true : null);

        names(list);
        list.getChildAt(0).performClick();
        assertEquals("the venue tapped stays listed", View.VISIBLE, list.getChildAt(0).getVisibility());
        main.findViewById(R.id.btnCheckIn).performClick();
        Intent next = await(() -> shadowOf(main).getNextStartedActivity());
        await(() -> main.getViewModel().currentPoints() == before + 25 ? true : null);

        CheckInOnboardingActivity cards = Robolectric.buildActivity(CheckInOnboardingActivity.class, next).setup().get();
        assertEquals("Checked in at Corner Coffee Roasters", title(cards));
        cards.findViewById(R.id.btnPrimary).performClick();
        assertEquals("Check-in 1 today", title(cards));
        cards.findViewById(R.id.btnPrimary).performClick();
        assertEquals("Keep location on", title(cards));
        cards.findViewById(R.id.btnPrimary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cards.isFinishing());
    }

    /** The name filter searches the venues of the last search, not those of an earlier place. */
    @Test
    public void filterSearchesTheLastPlacesVenues() {
        Application app = ApplicationProvider.getApplicationContext();
        MainActivity main = openCheckInNearFourVenues();
        RecyclerView list = main.findViewById(R.id.rvCheckInVenues);

        main.findViewById(R.id.ivCloseCheckIn).performClick();
        LocationSource.setLocation(app, fix(40.7012, -74.0152));
        main.findViewById(R.id.viewCheckIn).performClick();
        await(() -> list.getAdapter().getItemCount() == 1 ? true : null);
        assertEquals("the sheet's title is back", View.VISIBLE, main.findViewById(R.id.tvWhereAreYou).getVisibility());
        ((SearchView) main.findViewById(R.id.svCheckIn)).setQuery("diner", false);
        await(() -> names(list).equals(List.of("Harbor View Diner")) ? true : null);
    }

    /** With a US locale a venue a tenth of a mile or farther shows its miles without "< ". */
    @Test
    @Config(qualifiers = "en-rUS")
    public void milesInAUsLocaleCarryNoLessThan() {
        MainActivity main = openCheckInNearFourVenues();
        RecyclerView list = main.findViewById(R.id.rvCheckInVenues);
        shadowOf(Looper.getMainLooper()).idle();
        TextView nearest = list.getChildAt(0).findViewById(R.id.tvVenueAddressAndDistance);
        TextView next = list.getChildAt(1).findViewById(R.id.tvVenueAddressAndDistance);
        // 14 m and 384 m away: feet under a tenth of a mile, miles from there on.
        assertEquals("12 Market Street \u2022 46 ft", nearest.getText().toString());
        assertEquals("48 Elm Avenue \u2022 0.2 mi", next.getText().toString());
    }

    private static String title(Activity cards) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) cards.findViewById(R.id.tvTitle)).getText().toString();
    }

    /** Opens check-in on the home screen with a fix that has four venues near it, and waits for the list. */
    private static MainActivity openCheckInNearFourVenues() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rvCheckInVenues);
        LocationSource.setLocation(app, fix(40.7412, -73.9896));
        main.findViewById(R.id.viewCheckIn).performClick();
        main.findViewById(R.id.viewActionCard).findViewById(R.id.btnPrimary).performClick();
        await(() -> list.getAdapter().getItemCount() == 4 ? true : null);
        return main;
    }

    private static List<String> names(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (Venue2 venue : ((VenueListAdapter) list.getAdapter()).getVenues()) {
            names.add(venue.getName());
        }
        return names;
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Runs the main looper until the value is there (network answers arrive on other threads). */
    @SuppressWarnings("unchecked")
    private static <T> T await(Supplier<T> value) {
        Object[] result = new Object[1];
        assertTrue("nothing came within ten seconds", StartTest.await(() -> (result[0] = value.get()) != null));
        return (T) result[0];
    }
}
