/*
 * Moves onboarding back one page for the date-of-birth fragment. It lowers the shared view model's
 * step index by one and posts a StepRestored event for the step that is now current.
 * DobStateObserver hands it to the underage dialog's OK button.
 */
package app.onboarding2;

import android.content.DialogInterface;

import app.panel.OnboardingStep;

import com.almeren.client.fragments.onboarding.OnboardingDOBFragment;
import com.almeren.client.viewmodels.onboarding.OnboardingViewModel;

public final class DobDialogDismissListener implements DialogInterface.OnDismissListener {
    public final OnboardingDOBFragment fragment;

    public DobDialogDismissListener(OnboardingDOBFragment onboardingDOBFragment) {
        this.fragment = onboardingDOBFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        OnboardingViewModel viewModel = this.fragment.getOnboardingViewModel();
        int stepIndex = viewModel.stepIndex;
        // Step back to the previous onboarding page
        if (stepIndex > 0) {
            stepIndex--;
            viewModel.stepIndex = stepIndex;
            OnboardingStep step = viewModel.getCurrentStep();
            // At index 0 nothing changes. If getCurrentStep returns null after the decrement, the
            // index stays lowered but no event is posted; for example, index 3 becomes 2 silently.
            if (step != null) {
                viewModel.events.postValue(new OnboardingViewModel.OnboardingEvent.StepEvent.StepRestored(step));
            }
        }
    }
}
