/*
 * Injects the owning activity the first time its context is available, by casting its generated
 * component to OnboardingCallback and calling complete.
 */
package app.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MainActivityInjector implements OnContextAvailableListener {
    public final MainActivityBase owner;

    public MainActivityInjector(MainActivityBase mainActivityBase) {
        this.owner = mainActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        MainActivityBase mainActivityBase = this.owner;
        // The flag is set before the call, so any later delivery skips it and complete runs at
        // most once per activity.
        if (!mainActivityBase.injected) {
            mainActivityBase.injected = true;
            ((OnboardingCallback) mainActivityBase.generatedComponent()).complete();
        }
    }
}
