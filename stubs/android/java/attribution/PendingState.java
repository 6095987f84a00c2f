/*
 * Stand-in for the attribution tracker SDK (its renamed internals, called from MainApplication and
 * TrackingRepository). It keeps the tracker's local state and runs its tasks, and sends nothing
 * to the attribution server.
 */
package attribution;

/** Settings made before the tracker core is created. */
public final class PendingState {
    public boolean enabled = true;
}
