package com.almeren.client.prizes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.compose.ui.node.EntryPointLookup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.almeren.client.MainApplication;
import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.activities.MainActivity;
import com.almeren.client.activities.redemption.PrizeCheckoutActivity;
import com.almeren.client.activities.redemption.PrizeRedemptionActivity;
import com.almeren.client.activities.redemption.PrizeRedemptionCompleteActivity;
import com.almeren.client.activities.redemption.PrizeRedemptionHistoryActivity;
import com.almeren.client.fragments.PrizeListFragment;
import com.almeren.client.model.UserModel;
import com.almeren.client.repositories.UserRepository;
import com.almeren.client.widgets.HomeActionView;
import com.velrevel.client.panel.R;

import app.tracking.AccountStore;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The prize screens of a signed-in member against the stub backend: goal, checkout, history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.SignedInInstall.class)
public class PrizesTest {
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
    public void goalSetFromThePrizeListShowsOnTheHomeGoalCard() {
        loadMember();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        HomeActionView goalCard = home.get().findViewById(R.id.viewGoal);
        await(() -> goalCard.getTitle() != null);
        goalCard.performClick();
        Intent selectGoal = awaitNext(home.get());
        assertEquals(PrizeRedemptionActivity.Mode.SELECT_GOAL.ordinal(), selectGoal.getIntExtra("mode", -1));

        PrizeRedemptionActivity prizes = Robolectric.buildActivity(PrizeRedemptionActivity.class, selectGoal).setup().get();
        RecyclerView list = prizeList(prizes);
        PrizeListFragment page = (PrizeListFragment) listFragment(prizes);
        page.getItemTouchHelper().getCallback().onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.END);
        prizes.finish();

        home.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Monthly Draw Entry", goalCard.getTitle());
    }

    @Test
    public void redeemingTwoLowersTheServersPointsByTwiceTheCost() throws IOException {
        // 3 x 40 points: two entries of 50 fit, three do not.
        Intent checkoutIntent = firstPrizeAfterCheckIns(3);
        assertEquals(PrizeCheckoutActivity.class.getName(), checkoutIntent.getComponent().getClassName());

        PrizeCheckoutActivity checkout = Robolectric.buildActivity(PrizeCheckoutActivity.class, checkoutIntent).setup().get();
        for (int i = 0; i < 3; i++) {
            checkout.findViewById(R.id.btnIncrement).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("2", ((TextView) checkout.findViewById(R.id.tvPrizeQuantity)).getText().toString());

        // The unverified account is asked to verify first; the dialog's button sends the mail.
        checkout.findViewById(R.id.btnRedeemPrize).performClick();
        await(() -> checkout.getSupportFragmentManager().findFragmentByTag("error_dialog") != null);
        Fragment dialog = checkout.getSupportFragmentManager().findFragmentByTag("error_dialog");
        dialog.getView().findViewById(R.id.btnConfirmPositive).performClick();
        String email = users().getUser().getEmail();
        await(() -> StubBackend.server().emailVerificationRequests().contains(email));
        assertTrue(StubBackend.server().confirmEmail(email));

        checkout.findViewById(R.id.btnRedeemPrize).performClick();
        Intent complete = awaitNext(checkout);
        assertEquals(PrizeRedemptionCompleteActivity.class.getName(), complete.getComponent().getClassName());
        Activity done = Robolectric.buildActivity(PrizeRedemptionCompleteActivity.class, complete).setup().get();
        assertEquals(done.getString(R.string.prize_redemption_completion_title_sweepstakes),
                ((TextView) done.findViewById(R.id.tvCheckoutCompleteTitle)).getText().toString());
        assertEquals(20, (int) loadMember().getCurrentPoints());
    }

    /** After a rotation the checkout's quantity label keeps the raised quantity, as the total does. */
    @Test
    public void checkoutQuantityLabelSurvivesRotation() throws IOException {
        // 4 x 40 points: three entries of 50 fit.
        Intent checkoutIntent = firstPrizeAfterCheckIns(4);

        ActivityController<PrizeCheckoutActivity> checkout = Robolectric.buildActivity(PrizeCheckoutActivity.class, checkoutIntent).setup();
        for (int i = 0; i < 2; i++) {
            checkout.get().findViewById(R.id.btnIncrement).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        checkout.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", ((TextView) checkout.get().findViewById(R.id.tvPrizeQuantity)).getText().toString());
        assertEquals("150", ((TextView) checkout.get().findViewById(R.id.tvTotalCost)).getText().toString());
    }

    @Test
    public void tooFewPointsCannotRedeem() {
        loadMember();
        PrizeRedemptionActivity prizes = Robolectric.buildActivity(PrizeRedemptionActivity.class).setup().get();
        prizeList(prizes).findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(prizes.getString(R.string.prize_list_insufficient_points_message), ((TextView) ShadowDialog
                .getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull("no checkout opens", shadowOf(prizes).getNextStartedActivity());
    }

    @Test
    public void historyListsTheRedemption() throws IOException {
        for (int i = 0; i < 3; i++) {
            call("POST", "checkins/add", "venueId=v-102&ll=40.0,-74.0");
        }
        UserModel member = loadMember();
        call("GET", "rewardsapp/user/" + member.getUserID() + "/email_verification", null);
        assertTrue(StubBackend.server().confirmEmail(member.getEmail()));
        call("POST", "rewardsapp/panel_user/" + member.getLegacyPanelUserId() + "/prize/3", "quantity=1");

        PrizeRedemptionActivity prizes = Robolectric.buildActivity(PrizeRedemptionActivity.class).setup().get();
        prizes.findViewById(R.id.btnHistory).performClick();
        Intent historyIntent = awaitNext(prizes);
        assertEquals(PrizeRedemptionHistoryActivity.class.getName(), historyIntent.getComponent().getClassName());

        Activity history = Robolectric.buildActivity(PrizeRedemptionHistoryActivity.class, historyIntent).setup().get();
        RecyclerView rows = history.findViewById(R.id.recyclerHistory);
        await(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Monthly Draw Entry", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvPayoutPrizeName)).getText().toString());
    }

    /** Checks in the given number of times, then taps the first prize in the list; the intent it starts. */
    private static Intent firstPrizeAfterCheckIns(int checkIns) throws IOException {
        for (int i = 0; i < checkIns; i++) {
            call("POST", "checkins/add", "venueId=v-102&ll=40.0,-74.0");
        }
        loadMember();
        PrizeRedemptionActivity prizes = Robolectric.buildActivity(PrizeRedemptionActivity.class).setup().get();
        prizeList(prizes).findViewHolderForAdapterPosition(0).itemView.performClick();
        return awaitNext(prizes);
    }

    private static UserRepository users() {
        MainApplication app = ApplicationProvider.getApplicationContext();
        return EntryPointLookup.get(app, MainApplication.AppComponent.class).getUserRepository();
    }

    private static UserModel loadMember() {
        return users().loadMember().blockingGet();
    }

    /** Calls the stub backend with the install's session token. */
    private static void call(String method, String path, String form) throws IOException {
        StubBackend.call(StubBackend.sessionToken(), method, path, form);
    }

    private static Fragment listFragment(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrizeListFragment) {
                return f;
            }
        }
        return null;
    }

    /** The shown page's prize list, once its first row is laid out. */
    private static RecyclerView prizeList(FragmentActivity activity) {
        await(() -> listFragment(activity) != null && listFragment(activity).getView() != null
                && ((RecyclerView) listFragment(activity).getView().findViewById(R.id.recyclerPrizes)).findViewHolderForAdapterPosition(0) != null);
        return listFragment(activity).getView().findViewById(R.id.recyclerPrizes);
    }

    private static Intent awaitNext(Activity activity) {
        Intent next = StartTest.awaitNextActivity(activity);
        assertNotNull("a next screen starts", next);
        return next;
    }

    /** Runs the main looper until the condition holds, up to about ten seconds. */
    private static void await(BooleanSupplier condition) {
        assertTrue("condition not met in time", StartTest.await(condition));
    }
}
