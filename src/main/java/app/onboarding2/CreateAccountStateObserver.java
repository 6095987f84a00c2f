package app.onboarding2;

import android.app.Dialog;

import com.almeren.client.activities.OnboardingActivity;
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
    CreateAccountViewModel.Navigation state = (CreateAccountViewModel.Navigation) value;
    // The progress dialog is dismissed for every state, success or not, so it never stays open
    // after a result.
    // The dialog is the host's, shown when the form was submitted.
    Dialog dialog = ((OnboardingActivity) fragment.requireActivity()).progressDialog;
    if (dialog != null) {
      dialog.dismiss();
    }
    // Only a failure shows a message; any other state just closes the dialog.
    if (state instanceof CreateAccountViewModel.Navigation.Failure) {
      Toasts.show(fragment, R.string.unknown_error);
    }
  }
}
