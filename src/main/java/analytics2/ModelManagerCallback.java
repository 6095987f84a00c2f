/*
 * Feature callback: when b gets true and CrashShield has not disabled ModelManager, it passes
 * ModelRequest.INSTANCE to HashUtils.execute. When b gets false, it does nothing.
 */
package analytics2;

import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FeatureManager;

import crashshield.CrashShield;
import model.ModelRequest;
import utility.HashUtils;

public final class ModelManagerCallback implements FeatureManager.a_2 {
	public static final ModelManagerCallback INSTANCE = new ModelManagerCallback();

	@Override
	public final void b(boolean enabled) {
		if (enabled) {
			ModelManager modelManager = ModelManager.a;
			// Ignora se a classe estiver desativada pelo CrashShield
			if (!CrashShield.isDisabled(ModelManager.class)) {
				try {
					HashUtils.execute(ModelRequest.INSTANCE);
				} catch (Throwable e) {
					// Failures are reported against ModelManager.class, matching the disabled
					// check above.
					CrashShield.handleThrowable(e, ModelManager.class);
				}
			}
		}
	}
}
