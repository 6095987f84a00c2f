package analytics2;

import crashshield.CrashShield;

/**
 * Um runnable que persiste os eventos da fila e a reinicia com uma nova coleção
 */
public final class InitRunnable implements Runnable {

	public static final InitRunnable INSTANCE = new InitRunnable();

	@Override
	public final void run() {
		EventQueue queue = EventQueue.INSTANCE;
		// Ignora se a classe estiver desativada pelo CrashShield
		if (!CrashShield.isDisabled(EventQueue.class)) {
			try {
				// The queue is replaced only after persisting succeeds. If persisting throws, the
				// old collection stays in place.
				AppEventsPersister.persistCollection(EventQueue.events);
				EventQueue.events = new SessionEventsState();
			} catch (Throwable e) {
				CrashShield.handleThrowable(e, EventQueue.class);
			}
		}
	}
}
