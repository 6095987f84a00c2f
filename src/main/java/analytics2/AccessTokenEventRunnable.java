/*
 * Bundles an access-token/app-id pair with its pending events. When run, it hands both to
 * AppEventsPersister.persistEvents, unless CrashShield has disabled EventQueue.
 */
package analytics2;

import com.facebook.appevents.AccessTokenAppIdPair;

import crashshield.CrashShield;

public final class AccessTokenEventRunnable implements Runnable {

	public final AccessTokenAppIdPair accessTokenAppId;
	public final PendingAppEvents appEvents;

	public AccessTokenEventRunnable(AccessTokenAppIdPair accessTokenAppId, PendingAppEvents appEvents) {
		this.accessTokenAppId = accessTokenAppId;
		this.appEvents = appEvents;
	}

	@Override
	public final void run() {
		AccessTokenAppIdPair accessTokenAppId = this.accessTokenAppId;
		PendingAppEvents appEvents = this.appEvents;
		// Ignora se a classe estiver desativada pelo CrashShield
		if (!CrashShield.isDisabled(EventQueue.class)) {
			try {
				// Any Throwable from persisting goes to CrashShield.handleThrowable under
				// EventQueue.class, the same class the disabled check uses.
				AppEventsPersister.persistEvents(accessTokenAppId, appEvents);
			} catch (Throwable e) {
				CrashShield.handleThrowable(e, EventQueue.class);
			}
		}
	}
}
