package analytics2;

import com.facebook.internal.FeatureManager;

import java.util.concurrent.Executor;

import app.core.FacebookSdk;
import crashshield.CrashShield;
import profilecache.ProfileCacheManager;
import profilecache.ProfileCacheTask;

public final class ProcessingCallback implements FeatureManager.a_2 {

	public static final ProcessingCallback INSTANCE = new ProcessingCallback();

	@Override
	public final void b(boolean enabled) {
		if (enabled) {
			ProfileCacheManager profileCacheManager = ProfileCacheManager.INSTANCE;
			// Ignora se a classe estiver desativada pelo CrashShield
			if (!CrashShield.isDisabled(ProfileCacheManager.class)) {
				// Obtém o executor, o qual pode ocasionar em erros
				try {
					FacebookSdk sdk = FacebookSdk.INSTANCE;
					Executor executor = FacebookSdk.getExecutor();
					executor.execute(ProfileCacheTask.INSTANCE);
				} catch (Exception e) {
					// Falhas ao obter ou usar o executor são ignoradas
					FacebookSdk sdk = FacebookSdk.INSTANCE;
					FacebookSdk sdk2 = FacebookSdk.INSTANCE;
				} catch (Throwable e) {
					CrashShield.handleThrowable(e, ProfileCacheManager.class);
				}
			}
		}
	}
}
