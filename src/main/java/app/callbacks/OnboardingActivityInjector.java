package app.callbacks;

import android.content.Context;

/**
 * Injects the onboarding activity once, on its first context-available callback.
 */
public final class OnboardingActivityInjector implements p.b_2 {
    public final OnboardingActivityBase owner;

    public OnboardingActivityInjector(OnboardingActivityBase onboardingActivityBase) {
        this.owner = onboardingActivityBase;
    }

    @Override // p.b_2
    public final void a(Context context) {
        OnboardingActivityBase onboardingActivityBase = this.owner;
        // The flag is set before injecting, so a repeated callback does nothing.
        if (!onboardingActivityBase.injected) {
            onboardingActivityBase.injected = true;
            ((OnboardingComponent) onboardingActivityBase.generatedComponent()).injectOnboarding();
        }
    }
}
