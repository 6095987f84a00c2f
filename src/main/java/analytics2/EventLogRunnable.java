package analytics2;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.FlushReason;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import crashshield.CrashShield;

/**
 * Um Runnable que pode ser usado para adicionar o evento fornecido na fila de log de eventos.
 */
public final class EventLogRunnable implements Runnable {

	public final AccessTokenAppIdPair accessTokenAppId;
	public final AppEvent appEvent;

	/**
	 * Constrói uma nova instância de um EventLogRunnable que pode ser usada para adicionar o evento de um
	 * aplicativo à fila do token de acesso correspondente.
	 * @param accessTokenAppId É o accessTokenAppId ao qual o evento pertence
	 * @param appEvent É o evento a ser adicionado à fila
	 */
	public EventLogRunnable(AccessTokenAppIdPair accessTokenAppId, AppEvent appEvent) {
		this.accessTokenAppId = accessTokenAppId;
		this.appEvent = appEvent;
	}

	/**
	 * Executa a operação para o evento de registro
	 */
	@Override
	public final void run() {
		AccessTokenAppIdPair accessTokenAppId = this.accessTokenAppId;
		AppEvent appEvent = this.appEvent;
		if (!CrashShield.isDisabled(EventQueue.class)) {
			try {
				// Tenta inserir o evento de aplicativo em uma fila de eventos
				SessionEventsState sessionEvents = EventQueue.events;
				// Sincroniza modificação de estados
				synchronized(sessionEvents) {
					PendingAppEvents events = sessionEvents.getEvents(accessTokenAppId);
					if (events != null) {
						events.addEvent(appEvent);
					}
				}
				// The 101st queued event triggers an immediate flush unless behaviour is
				// EXPLICIT_ONLY. Otherwise at most one timed flush is pending. Under EXPLICIT_ONLY
				// the timer is still scheduled, but FlushTimerRunnable skips the flush.
				if (AppEventsSettings.Companion.getFlushBehavior() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY && EventQueue.events.getEventCount() > 100) {
					// Tenta liberar rapidamente eventos caso o tamanho da fila exceda o limite
					EventQueue.flush(FlushReason.EVENT_THRESHOLD);
				} else if (EventQueue.scheduledFlush == null) {
					// Tenta liberar eventos após um certo momento
					ScheduledExecutorService scheduledExecutor = EventQueue.scheduledExecutor;
					Runnable runnable = EventQueue.flushTask;
					// 15 seconds. FlushTimerRunnable clears scheduledFlush, which lets a later
					// event schedule the next timer.
					long time = 15L;
					ScheduledFuture<?> scheduledFuture = scheduledExecutor.schedule(runnable, time, TimeUnit.SECONDS);
					EventQueue.scheduledFlush = scheduledFuture;
				}
			} catch (Throwable e) {
				CrashShield.handleThrowable(e, EventQueue.class);
			}
		}
	}
}
