/*
 * Injects the owning onboarding activity the first time its context is available, by casting its
 * generated component to OnboardingComponent and calling injectOnboarding.
 */
package app.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class OnboardingActivityInjector implements OnContextAvailableListener {
    public final OnboardingActivityBase owner;

    public OnboardingActivityInjector(OnboardingActivityBase onboardingActivityBase) {
        this.owner = onboardingActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        OnboardingActivityBase onboardingActivityBase = this.owner;
        // Setting the flag first makes every later delivery a no-op, so injection happens once per
        // activity.
        if (!onboardingActivityBase.injected) {
            onboardingActivityBase.injected = true;
            ((OnboardingComponent) onboardingActivityBase.generatedComponent()).injectOnboarding();
        }
    }
}
