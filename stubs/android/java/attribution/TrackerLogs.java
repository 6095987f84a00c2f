/*
 * Stand-in for the attribution tracker SDK (its renamed internals, called from MainApplication and
 * TrackingRepository). It keeps the tracker's local state and runs its tasks, and sends nothing
 * to the attribution server.
 */
package attribution;

/** Holds the tracker's one log. */
public final class TrackerLogs {
    private static final TrackerLog LOG = new ConsoleTrackerLog();

    public static TrackerLog get() {
        return LOG;
    }
}
