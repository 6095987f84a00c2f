/*
 * Reads the create-account form when clicked and passes its values to the fragment's view model in
 * a single createAccount call.
 */
package app.onboarding2;

import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.material.textfield.TextInputEditText;
import com.almeren.client.fragments.onboarding.OnboardingCreateAccountFragment;
import com.velrevel.client.panel.R;

public final class CreateAccountClickListener implements View.OnClickListener {
  public final OnboardingCreateAccountFragment fragment;

  public CreateAccountClickListener(OnboardingCreateAccountFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    OnboardingCreateAccountFragment fragment = this.fragment;
    // getText may return null, and the string passed on is then null; an empty field gives an
    // empty string instead.
    Editable firstNameText = ((TextInputEditText) fragment.requireView().findViewById(R.id.etFirstName)).getText();
    String firstName = firstNameText != null ? firstNameText.toString() : null;
    Editable lastNameText = ((TextInputEditText) fragment.requireView().findViewById(R.id.etLastName)).getText();
    String lastName = lastNameText != null ? lastNameText.toString() : null;
    Editable emailText = ((TextInputEditText) fragment.requireView().findViewById(R.id.etEmail)).getText();
    String email = emailText != null ? emailText.toString() : null;
    Editable passwordText = ((TextInputEditText) fragment.requireView().findViewById(R.id.etPassword)).getText();
    String password = passwordText != null ? passwordText.toString() : null;
    boolean sendEmails = ((CheckBox) fragment.requireView().findViewById(R.id.checkBoxSendEmails)).isChecked();
    // requireView throws IllegalStateException if the fragment has no view; the EULA box is read
    // at click time, with a fixed true passed just before it.
    fragment.getCreateAccountViewModel().createAccount(firstName, lastName, email, password, sendEmails, true, ((CheckBox) fragment.requireView().findViewById(R.id.checkBoxEULA)).isChecked());
  }
}
