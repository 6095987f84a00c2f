/*
 * Stand-in for the attribution tracker SDK (its renamed internals, called from MainApplication and
 * TrackingRepository). It keeps the tracker's local state and runs its tasks, and sends nothing
 * to the attribution server.
 */
package attribution;

/** Notes when the app went to the background. */
public final class PauseTask implements Runnable {
    public final TrackerCore core;

    public PauseTask(TrackerCore core) {
        this.core = core;
    }

    @Override
    public void run() {
        core.activityState.lastActivity = System.currentTimeMillis();
    }
}
