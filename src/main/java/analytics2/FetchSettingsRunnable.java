package analytics2;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.internal.FetchedAppSettingsManager;

import java.util.HashSet;
import java.util.Set;

import crashshield.CrashShield;

/**
 * Obtém as configurações dos aplicativos com eventos na fila
 */
public final class FetchSettingsRunnable implements Runnable {

	public static final FetchSettingsRunnable INSTANCE = new FetchSettingsRunnable(0);

	public final int type;

	public FetchSettingsRunnable(int type) {
		this.type = type;
	}

	/**
	 * Para cada token de acesso da fila, o aplicativo correspondente é convertido em um identificador
	 * e suas configurações são solicitadas ao FetchedAppSettingsManager.
	 */
	@Override
	public final void run() {
		Set<AccessTokenAppIdPair> accessTokenAppIds = new HashSet<AccessTokenAppIdPair>();
		// Type 0 is the only handled case; any other value throws a NullPointerException through
		// throw null.
		switch (this.type) {
			case 0:
				// A set of application ids, so an application shared by several access tokens is
				// fetched once.
				HashSet appIds = new HashSet();
				EventQueue queue = EventQueue.INSTANCE;
				if (!CrashShield.isDisabled(EventQueue.class)) {
					try {
						accessTokenAppIds = EventQueue.events.keySet();
					} catch (Throwable e) {
						CrashShield.handleThrowable(e, EventQueue.class);
					}
				}
				for (AccessTokenAppIdPair accessTokenAppId : accessTokenAppIds) {
					appIds.add(accessTokenAppId.getApplicationId());
				}

				for (String appId : (HashSet<String>) appIds) {
					FetchedAppSettingsManager fetchedAppSettingsManager = FetchedAppSettingsManager.a;
					FetchedAppSettingsManager.f(appId, true);
				}

				return;
			default:
				throw null;
		}
	}
}
