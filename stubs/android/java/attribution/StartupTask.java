/*
 * Stand-in for the attribution tracker SDK (its renamed internals, called from MainApplication and
 * TrackingRepository). It keeps the tracker's local state and runs its tasks, and sends nothing
 * to the attribution server.
 */
package attribution;

import android.content.Context;

/** The tracker's start-up work; with no server there is only the log line to write. */
public final class StartupTask implements Runnable {
    public final Context context;

    public StartupTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        TrackerLogs.get().log("Tracker started for " + context.getPackageName());
    }
}
