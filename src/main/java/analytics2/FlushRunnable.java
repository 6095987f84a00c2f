/*
 * When run, it calls EventFlusher.flushEvents. The shared INSTANCE holds no state.
 */
package analytics2;

/**
 * Runnable que delega ao EventFlusher
 */
public final class FlushRunnable implements Runnable {

	public static final FlushRunnable INSTANCE = new FlushRunnable();

	@Override
	public final void run() {
		EventFlusher instance = EventFlusher.INSTANCE;
		EventFlusher.flushEvents();
	}
}
