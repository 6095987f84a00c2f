package app.onboarding2;

import com.almeren.client.fragments.onboarding.OnboardingCreateAccountFragment;
import com.almeren.client.viewmodels.onboarding.CreateAccountViewModel;
import com.velrevel.client.panel.R;

import app.tracking.ValueCallback;
import toast.Toasts;

/**
 * Reacts to create-account state changes.
 */
public final class CreateAccountStateObserver implements ValueCallback {
  public final OnboardingCreateAccountFragment fragment;

  public CreateAccountStateObserver(OnboardingCreateAccountFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onValue(Object value) {
    OnboardingCreateAccountFragment fragment = this.fragment;
    CreateAccountViewModel.State state = (CreateAccountViewModel.State) value;
    // The progress dialog is dismissed for every state, success or not, so it never stays open
    // after a result.
    fragment.getProgressDialog().dismiss();
    // Only a failure shows a message; any other state just closes the dialog.
    if (state instanceof CreateAccountViewModel.State.Failure) {
      Toasts.show(fragment, R.string.unknown_error);
    }
  }
}
