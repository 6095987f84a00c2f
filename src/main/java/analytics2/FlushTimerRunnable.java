package analytics2;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.FlushReason;

import crashshield.CrashShield;

/**
 * Libera eventos de acordo com o tempo
 */
public final class FlushTimerRunnable implements Runnable {

	public static final FlushTimerRunnable INSTANCE = new FlushTimerRunnable();

	@Override
	public final void run() {
		EventQueue queue = EventQueue.INSTANCE;
		// Ignora se a classe estiver desativada pelo CrashShield
		if (!CrashShield.isDisabled(EventQueue.class)) {
			try {
				// Cleared before the flush decision, so a new event can schedule another timer
				// even when flushing throws or behaviour is EXPLICIT_ONLY.
				EventQueue.scheduledFlush = null;
				if (AppEventsSettings.Companion.getFlushBehavior() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY) {
					EventQueue.flush(FlushReason.TIMER);
				}
			} catch (Throwable e) {
				CrashShield.handleThrowable(e, EventQueue.class);
			}
		}
	}
}
