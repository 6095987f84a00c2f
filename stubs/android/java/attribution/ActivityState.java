/*
 * Stand-in for the attribution tracker SDK (its renamed internals, called from MainApplication and
 * TrackingRepository). It keeps the tracker's local state and runs its tasks, and sends nothing
 * to the attribution server.
 */
package attribution;

/** The tracker's view of the app: whether it is in the background, and how many sessions ran. */
public final class ActivityState {
    public volatile boolean paused = true;
    public int sessionCount;
    public int eventCount;
    public long lastActivity;
}
