/*
 * Shows the create-account validation result on the email and password fields. Each time a new
 * error set arrives, both fields are reset and then given a message only for the errors that the
 * set contains.
 */
package app.onboarding2;

import com.google.android.material.textfield.TextInputLayout;
import com.almeren.client.fragments.onboarding.OnboardingCreateAccountFragment;
import com.almeren.client.viewmodels.onboarding.CreateAccountViewModel;
import com.velrevel.client.panel.R;

import java.util.Set;

import app.tracking.ValueCallback;

public final class CreateAccountErrorObserver implements ValueCallback {
    public final OnboardingCreateAccountFragment fragment;

    public CreateAccountErrorObserver(OnboardingCreateAccountFragment onboardingCreateAccountFragment) {
        this.fragment = onboardingCreateAccountFragment;
    }

    @Override // app.tracking.ValueCallback
    public final void onValue(Object obj) {
        // The value is cast to a Set, so any other type fails with ClassCastException. An empty
        // set leaves both fields with no error.
        Set errors = (Set) obj;
        ((TextInputLayout) this.fragment.requireView().findViewById(R.id.layoutEmail)).setError(null);
        // This check runs after the email error was cleared, so an old message disappears once
        // InvalidEmail is gone from the set. The password field below uses the same reset-then-set
        // order.
        if (errors.contains(CreateAccountViewModel.ValidationError.InvalidEmail.INSTANCE)) {
            ((TextInputLayout) this.fragment.requireView().findViewById(R.id.layoutEmail))
                    .setError(this.fragment.getString(R.string.invalid_email));
        }
        ((TextInputLayout) this.fragment.requireView().findViewById(R.id.layoutPassword)).setError(null);
        if (errors.contains(CreateAccountViewModel.ValidationError.InvalidPassword.INSTANCE)) {
            ((TextInputLayout) this.fragment.requireView().findViewById(R.id.layoutPassword))
                    .setError(this.fragment.getString(R.string.invalid_password));
        }
    }
}
