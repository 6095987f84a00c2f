/*
 * Stand-in for the attribution tracker SDK (its renamed internals, called from MainApplication and
 * TrackingRepository). It keeps the tracker's local state and runs its tasks, and sends nothing
 * to the attribution server.
 */
package attribution;

/** Counts a session when the app comes to the foreground. */
public final class ResumeTask implements Runnable {
    public final TrackerCore core;

    public ResumeTask(TrackerCore core) {
        this.core = core;
    }

    @Override
    public void run() {
        core.activityState.sessionCount++;
        core.activityState.lastActivity = System.currentTimeMillis();
    }
}
