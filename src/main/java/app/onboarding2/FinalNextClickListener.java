/*
 * Advances the shared onboarding flow to its next step on a tap, with no checks and no analytics.
 */
package app.onboarding2;

import android.view.View;

import com.almeren.client.fragments.onboarding.OnboardingFinalFragment;
import com.almeren.client.viewmodels.onboarding.OnboardingViewModel;

public final class FinalNextClickListener implements View.OnClickListener {
    public final OnboardingFinalFragment fragment;

    public FinalNextClickListener(OnboardingFinalFragment onboardingFinalFragment) {
        this.fragment = onboardingFinalFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.getOnboardingViewModel().goToNextStep();
    }
}
