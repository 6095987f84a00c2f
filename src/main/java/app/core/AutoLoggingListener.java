/*
 * Feature-manager callback that does something only when its feature is reported enabled. It then
 * registers a new SettingsChangeListener in FetchedAppSettingsManager.e and calls
 * FetchedAppSettingsManager.c(). A disabled result does nothing, and the class holds no state, so
 * the single shared instance is enough.
 */
package app.core;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppSettingsManager;

import app.logging.AutoLoggingSetup;
import app.logging.SettingsChangeListener;
import app.safety.CrashShield;

public final class AutoLoggingListener implements FeatureManager.a_2 {
    public static final AutoLoggingListener instance = new AutoLoggingListener();

    @Override
    public final void b(boolean enabled) {
        FacebookSdk facebookSdk = FacebookSdk.instance;
        if (!enabled) return;
        // Crash tracking is keyed to AutoLoggingSetup, so a throw here marks that class and later
        // enabled callbacks return early.
        if (CrashShield.isObjectCrashing(AutoLoggingSetup.class)) return;
        try {
            FetchedAppSettingsManager fetchedAppSettingsManager = FetchedAppSettingsManager.a;
            SettingsChangeListener listener = new SettingsChangeListener();
            // Each enabled callback adds another listener; nothing in this class removes one.
            FetchedAppSettingsManager.e.add(listener);
            FetchedAppSettingsManager.c();
            return;
        }
        catch (Throwable throwable) {
            CrashShield.handleThrowable(throwable, AutoLoggingSetup.class);
        }
    }
}
