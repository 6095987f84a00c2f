/*
 * Stand-in for the attribution tracker SDK (its renamed internals, called from MainApplication and
 * TrackingRepository). It keeps the tracker's local state and runs its tasks, and sends nothing
 * to the attribution server.
 */
package attribution;

/** The process-wide tracker entry point. */
public final class TrackerInstance {
    public TrackerCore core;
    public PendingState pendingState;

    /** True once a core exists; otherwise the call named by action is logged and dropped. */
    public boolean isReady(String action) {
        if (core == null) {
            TrackerLogs.get().log("Tracker not initialized, can't perform " + action);
            return false;
        }
        return true;
    }
}
