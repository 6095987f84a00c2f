/*
 * Stand-in for the attribution tracker SDK (its renamed internals, called from MainApplication and
 * TrackingRepository). It keeps the tracker's local state and runs its tasks, and sends nothing
 * to the attribution server.
 */
package attribution;

/** Runs the tasks it is given, in order, off the main thread. */
public final class BackgroundTask {
    public Object doInBackground(Object[] tasks) {
        for (Object task : tasks) {
            ((Runnable) task).run();
        }
        return null;
    }
}
