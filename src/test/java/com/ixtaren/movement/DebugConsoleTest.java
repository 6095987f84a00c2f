package com.ixtaren.movement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.ixtaren.api.types.Journey;
import com.ixtaren.movement.debugging.DebugActivity;
import com.ixtaren.movement.debugging.LogAdapter;
import com.velrevel.client.panel.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.pilgrim.sdk.PilgrimSdkOptions;

/**
 * The SDK's debug console: it opens on the SDK's debug log and lists a line logged through the
 * SDK; picking a higher level in its level spinner hides that line. Its test notification asks the
 * SDK's server what is at a typed location and hands the visit to the app's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugConsoleTest {

    private static final String LINE = "debug console test line";

    @BeforeClass
    public static void servers() {
        StubBackend.server();
    }

    @Test
    public void consoleListsTheSdkLogAndFiltersByLevel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MovementSdk.with(new MovementSdk.Builder(app).consumer("test-key", "test-secret")
                .logLevel(LogLevel.DEBUG).enableDebugLogs()
                .notificationHandler(new PilgrimSdkOptions.NoOpNotificationHandler()));
        MovementSdk.get().log(LogLevel.INFO, LINE);

        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        RecyclerView logs = activity.findViewById(R.id.rvLogs);
        assertTrue("the line is listed", StartTest.await(() -> lists(logs)));

        // Picks the level as the spinner's drop-down does; the host's shadow of setSelection hands
        // the listener no row view, so the listener is told with the spinner's selected row.
        Spinner levels = activity.findViewById(R.id.filterSpinner);
        int error = LogLevel.ERROR.ordinal();
        levels.getOnItemSelectedListener().onItemSelected(levels, levels.getSelectedView(), error, levels.getItemIdAtPosition(error));
        assertTrue("an ERROR level hides the INFO line", StartTest.await(() -> !lists(logs)));
        assertFalse(lists(logs));
    }

    @Test
    public void aTestArrivalAtATypedLocationReachesTheAppsHandler() {
        List<VisitNotification> visits = sendTestArrivalAt("40.74110,-73.98970");

        assertTrue("the app's handler got the visit", StartTest.await(() -> !visits.isEmpty()));
        assertEquals("Corner Coffee Roasters", visits.get(0).getVisit().getVenue().getName());
    }

    /** A typed location that is not a number shows the error toast and sends no visit. */
    @Test
    public void aTypedLocationThatIsNoNumberShowsTheError() {
        List<VisitNotification> visits = sendTestArrivalAt("abc,1");

        assertFalse("no visit is sent", StartTest.await(() -> !visits.isEmpty(), 2_000));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pilgrim_enter_location_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The log e-mail attaches the files that were built: on a new install there is neither
     * Chucker's database nor yet the SDK's, so the debug info and the SDK log.
     */
    @Test
    public void theLogEmailAttachesTheFilesThatWereBuilt() {
        MovementSdk.with(new MovementSdk.Builder(RuntimeEnvironment.getApplication()).consumer("test-key", "test-secret")
                .notificationHandler(new PilgrimSdkOptions.NoOpNotificationHandler()));
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_email);

        Intent chooser = StartTest.awaitNextActivity(activity);
        assertNotNull("the share sheet opens", chooser);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    /**
     * Starts the SDK with a handler that collects visits, then types the location into the debug
     * console's test-arrival dialog and sends it; the visits the app's handler gets.
     */
    private static List<VisitNotification> sendTestArrivalAt(String typed) {
        Application app = RuntimeEnvironment.getApplication();
        List<VisitNotification> visits = new CopyOnWriteArrayList<>();
        MovementSdk.with(new MovementSdk.Builder(app).consumer("test-key", "test-secret")
                .notificationHandler(new NotificationHandler() {
                    public void handleVisit(Context c, VisitNotification n) { visits.add(n); }
                    public void handleBackfillVisit(Context c, BackfillNotification n) { }
                    public void handleUserStateChange(Context c, UserStateNotification n) { }
                    public void handleGeofenceEventNotification(Context c, GeofenceEventNotification n) { }
                    public void handleJourneyUpdate(Context c, Journey j) { }
                }));

        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_send_notif);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView()).setText(typed);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return visits;
    }

    private static EditText find(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Binds each row of the list as the RecyclerView would and looks for the logged line. */
    private static boolean lists(RecyclerView logs) {
        LogAdapter adapter = (LogAdapter) logs.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            LogAdapter.ViewHolder holder = adapter.createViewHolder(logs, 0);
            adapter.bindViewHolder(holder, i);
            if (holder.getNotes().getText().toString().equals(LINE)) {
                return true;
            }
        }
        return false;
    }
}
