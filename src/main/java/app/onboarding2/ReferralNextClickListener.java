package app.onboarding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.almeren.client.fragments.onboarding.OnboardingReferralFragment;
import com.almeren.client.viewmodels.onboarding.OnboardingReferralViewModel;
import com.velrevel.client.panel.R;

import views.ViewUtils;

/**
 * Skips the referral step: the user was not referred.
 */
public final class ReferralNextClickListener implements View.OnClickListener {
    public final OnboardingReferralFragment fragment;

    public ReferralNextClickListener(OnboardingReferralFragment onboardingReferralFragment) {
        this.fragment = onboardingReferralFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatButton button = (AppCompatButton) this.fragment.requireView().findViewById(R.id.btnNext);
        // The keyboard is hidden before moving on so it does not cover the next step.
        ViewUtils.hideKeyboard(button);
        this.fragment.getReferralViewModel().events.setValue(OnboardingReferralViewModel.ReferralEvent.ReferralSkipped.INSTANCE);
    }
}
