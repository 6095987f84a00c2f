/*
 * Serves two owners. For the referral view model, its error callback reports AddFailedError. For
 * the referral fragment, its value callback shows the error: InvalidCodeError inline on the code
 * field, and AddFailedError as a dialog. Calling a callback with the other kind of owner fails its
 * cast.
 */
package app.onboarding2;

import android.os.Bundle;

import com.google.android.material.textfield.TextInputLayout;
import app.tracking.ValueCallback;
import com.almeren.client.fragments.onboarding.OnboardingReferralFragment;
import com.almeren.client.viewmodels.onboarding.OnboardingReferralViewModel;
import com.velrevel.client.panel.R;

import java.util.Objects;

import dialogs.MessageDialogFragment;
import functions.ErrorConsumer;

public final class ReferralStateObserver implements ValueCallback, ErrorConsumer {
    public final Object owner;

    public ReferralStateObserver(Object obj) {
        this.owner = obj;
    }

    @Override // functions.ErrorConsumer
    public final void accept(Object obj) {
        OnboardingReferralViewModel viewModel = (OnboardingReferralViewModel) this.owner;
        // Any request failure becomes AddFailedError, which the fragment shows as a retry dialog.
        viewModel.errors.postValue(OnboardingReferralViewModel.ReferralError.AddFailedError.INSTANCE);
    }

    @Override // app.tracking.ValueCallback
    public final void onValue(Object obj) {
        OnboardingReferralFragment fragment = (OnboardingReferralFragment) this.owner;
        OnboardingReferralViewModel.ReferralError error = (OnboardingReferralViewModel.ReferralError) obj;
        // requestFindCode runs for every error value, including values that match neither branch,
        // before anything is shown.
        fragment.getOnboardingViewModel().requestFindCode();
        // Objects.equals accepts a null value, which matches neither branch, so nothing is
        // displayed for it.
        if (Objects.equals(error, OnboardingReferralViewModel.ReferralError.InvalidCodeError.INSTANCE)) {
            ((TextInputLayout) fragment.requireView().findViewById(R.id.layoutReferralCode)).setError(fragment.getString(error.getMessageResId()));
        } else if (Objects.equals(error, OnboardingReferralViewModel.ReferralError.AddFailedError.INSTANCE)) {
            String title = fragment.getString(R.string.whoops);
            String message = fragment.getString(error.getMessageResId());
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", title);
            bundle.putString("MESSAGE", message);
            MessageDialogFragment dialog = new MessageDialogFragment();
            dialog.setArguments(bundle);
            dialog.prepare();
            // No listener is passed, so nothing in this code starts a retry when Try again is
            // pressed.
            dialog.setPositiveButton(R.string.try_again, null);
            dialog.show(fragment.getParentFragmentManager(), null);
        }
    }
}
