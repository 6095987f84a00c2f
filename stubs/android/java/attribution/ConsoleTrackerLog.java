/*
 * Stand-in for the attribution tracker SDK (its renamed internals, called from MainApplication and
 * TrackingRepository). It keeps the tracker's local state and runs its tasks, and sends nothing
 * to the attribution server.
 */
package attribution;

import android.util.Log;

import java.util.Locale;

/** Writes tracker messages to the Android log. */
public final class ConsoleTrackerLog implements TrackerLog {
    @Override
    public void log(String message, Object... args) {
        Log.i("Tracker", args.length == 0 ? message : String.format(Locale.US, message, args));
    }
}
