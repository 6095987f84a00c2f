/*
 * Stand-in for the attribution tracker SDK (its renamed internals, called from MainApplication and
 * TrackingRepository). It keeps the tracker's local state and runs its tasks, and sends nothing
 * to the attribution server.
 */
package attribution;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The running tracker: its state and the single thread its tasks run on. */
public final class TrackerCore {
    public final TrackerConfig config;
    public final ActivityState activityState = new ActivityState();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public TrackerCore(TrackerConfig config) {
        this.config = config;
    }
}
