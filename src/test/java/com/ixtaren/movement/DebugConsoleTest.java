package com.ixtaren.movement;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.almeren.client.StartTest;
import com.ixtaren.movement.debugging.DebugActivity;
import com.ixtaren.movement.debugging.LogAdapter;
import com.velrevel.client.panel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.pilgrim.sdk.PilgrimSdkOptions;

/**
 * The SDK's debug console: it opens on the SDK's debug log and lists a line logged through the
 * SDK; picking a higher level in its level spinner hides that line.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugConsoleTest {

    private static final String LINE = "debug console test line";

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
