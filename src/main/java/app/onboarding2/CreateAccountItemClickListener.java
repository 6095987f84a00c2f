package app.onboarding2;

import android.view.View;
import android.widget.AdapterView;

import com.almeren.client.fragments.onboarding.OnboardingCreateAccountFragment;

/**
 * Forwards a list selection to the view model, then lets the fragment react.
 */
public final class CreateAccountItemClickListener implements AdapterView.OnItemClickListener {
  public final OnboardingCreateAccountFragment fragment;

  public CreateAccountItemClickListener(OnboardingCreateAccountFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    OnboardingCreateAccountFragment fragment = this.fragment;
    // The view model is updated first so that the form check sees the new position.
    fragment.getCreateAccountViewModel().selectCountry(position);
    fragment.submitForm();
  }
}
