package app.onboarding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.almeren.client.fragments.onboarding.OnboardingReferralFragment;
import com.almeren.client.viewmodels.onboarding.OnboardingReferralViewModel;
import com.velrevel.client.panel.R;

import views.ViewUtils;

/**
 * Submits the referral code through the view model's action stream.
 */
public final class ReferralNextClickListener implements View.OnClickListener {
    public final OnboardingReferralFragment fragment;

    public ReferralNextClickListener(OnboardingReferralFragment onboardingReferralFragment) {
        this.fragment = onboardingReferralFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatButton button = (AppCompatButton) this.fragment._$_findCachedViewById(R.id.btnNext);
        // The keyboard is hidden before submitting so it does not cover the progress or the
        // result.
        ViewUtils.hideKeyboard(button);
        this.fragment.getReferralViewModel().actions.setValue(OnboardingReferralViewModel.ReferralAction.Submit.INSTANCE);
    }
}
