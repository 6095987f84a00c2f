/*
 * Feature callback: on true, it sets CodelessManager.enabled and then calls start on its INSTANCE,
 * unless CrashShield has disabled CodelessManager.
 */
package analytics2;

import com.facebook.internal.FeatureManager;

import codeless.CodelessManager;
import crashshield.CrashShield;

public final class SuggestedEventsCallback implements FeatureManager.a_2 {

	public static final SuggestedEventsCallback INSTANCE = new SuggestedEventsCallback();

	@Override
	public final void b(boolean enabled) {
		if (enabled) {
			CodelessManager codelessManager = CodelessManager.INSTANCE;
			// Ignora se a classe estiver desativada pelo CrashShield
			if (!CrashShield.isDisabled(CodelessManager.class)) {
				try {
					// Marca o gerenciador como habilitado
					CodelessManager.enabled = true;
					// start runs only after the flag has been set. A Throwable from either step is
					// handed to CrashShield under CodelessManager.class.
					codelessManager.start();
				} catch (Throwable e) {
					CrashShield.handleThrowable(e, CodelessManager.class);
				}
			}
		}
	}
}
