/*
 * Stand-in for the attribution tracker SDK (its renamed internals, called from MainApplication and
 * TrackingRepository). It keeps the tracker's local state and runs its tasks, and sends nothing
 * to the attribution server.
 */
package attribution;

/** Hands out the one default tracker instance. */
public final class TrackerFactory {
    private static TrackerInstance defaultInstance;

    public static synchronized TrackerInstance getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new TrackerInstance();
        }
        return defaultInstance;
    }
}
