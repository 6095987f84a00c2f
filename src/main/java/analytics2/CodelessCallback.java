package analytics2;

import com.facebook.internal.FeatureManager;

import crashshield.CrashShield;
import suggestedevents.SuggestedEventsManager;

/**
 * Callback que, quando o recurso está habilitado, inicia o SuggestedEventsManager
 */
public final class CodelessCallback implements FeatureManager.a_2 {
	public static final CodelessCallback INSTANCE = new CodelessCallback();

	/**
	 * Inicia o SuggestedEventsManager caso o recurso esteja habilitado
	 * @param z Se o recurso está habilitado
	 */
	@Override
	public final void b(boolean z) {
		if (z) {
			SuggestedEventsManager suggestedEventsManager = SuggestedEventsManager.INSTANCE;
			// Ignora se a classe estiver desativada pelo CrashShield
			if (!CrashShield.isDisabled(SuggestedEventsManager.class)) {
				try {
					// Marca o gerenciador como habilitado
					SuggestedEventsManager.enabled.set(true);
					SuggestedEventsManager.start();
				} catch (Throwable e) {
					CrashShield.handleThrowable(e, SuggestedEventsManager.class);
				}
			}
		}
	}
}
