/*
 * Turns create-account events into screen changes. Form validity enables or disables the create
 * button, and a terms refusal shows a plain alert. Submitting and sign-up MFA events are forwarded
 * to the shared onboarding view model's event stream. Events of any other type match no branch and
 * are ignored.
 */
package app.onboarding2;

import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.tracking.ValueCallback;

import com.almeren.client.activities.MFACodeVerificationActivity;
import com.almeren.client.fragments.onboarding.OnboardingCreateAccountFragment;
import com.almeren.client.viewmodels.onboarding.CreateAccountViewModel;
import com.almeren.client.viewmodels.onboarding.OnboardingViewModel;
import com.velrevel.client.panel.R;

public final class CreateAccountStateObserver2 implements ValueCallback {
    public final OnboardingCreateAccountFragment fragment;

    public CreateAccountStateObserver2(OnboardingCreateAccountFragment onboardingCreateAccountFragment) {
        this.fragment = onboardingCreateAccountFragment;
    }

    @Override // app.tracking.ValueCallback
    public final void onValue(Object obj) {
        // The cast means the observed value must be a CreateAccountEvent. The instanceof chain
        // tests subclasses in order, and at most one branch runs.
        CreateAccountViewModel.CreateAccountEvent event = (CreateAccountViewModel.CreateAccountEvent) obj;
        if (event instanceof CreateAccountViewModel.CreateAccountEvent.FormValid) {
            ((Button) this.fragment.requireView().findViewById(R.id.btnCreateAccount)).setEnabled(true);
        } else if (event instanceof CreateAccountViewModel.CreateAccountEvent.FormInvalid) {
            ((Button) this.fragment.requireView().findViewById(R.id.btnCreateAccount)).setEnabled(false);
        } else if (event instanceof CreateAccountViewModel.CreateAccountEvent.Submitting) {
            // setValue rather than postValue, so this must run on the main thread and the
            // onboarding event is seen immediately. The host shows its progress dialog on it.
            this.fragment.getOnboardingViewModel().events.setValue(OnboardingViewModel.OnboardingEvent.ClearRequested.INSTANCE);
        } else if (event instanceof CreateAccountViewModel.CreateAccountEvent.TermsNotAccepted) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.requireContext());
            String title = this.fragment.getString(R.string.onboarding_account_creation_do_not_agree_title);
            builder.setTitle(title);
            String message = this.fragment.getString(R.string.onboarding_account_creation_do_not_agree_message);
            builder.setMessage(message);
            // With a null listener, OK only closes the alert, and this code leaves the form and
            // the button state unchanged.
            builder.setPositiveButton(android.R.string.ok, null);
            builder.show();
        } else if (event instanceof CreateAccountViewModel.CreateAccountEvent.StartSignupMFA) {
            OnboardingViewModel viewModel = this.fragment.getOnboardingViewModel();
            // The SignUp mode carried by the create-account event is passed into the onboarding
            // StartSignupMFA event as the same object, so the onboarding side receives exactly
            // that mode.
            MFACodeVerificationActivity.Mode.SignUp signUp = ((CreateAccountViewModel.CreateAccountEvent.StartSignupMFA) event).getSignUp();
            viewModel.events.setValue(new OnboardingViewModel.OnboardingEvent.StartSignupMFA(signUp));
        }
    }
}
