/*
 * Reflects create-account validation on the form: for every set of validation errors it receives,
 * it updates the email and password field errors.
 */
package app.callbacks;

import com.google.android.material.textfield.TextInputLayout;
import com.almeren.client.activities.CreateAccountActivity;
import com.almeren.client.viewmodels.onboarding.CreateAccountViewModel;
import com.velrevel.client.panel.R;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import app.tracking.ValueCallback;

public final class CreateAccountErrorObserver implements ValueCallback {
   public final CreateAccountActivity activity;

   @Override
   public final void onValue(Object value) {
      CreateAccountActivity activity = this.activity;
      // The value is a set of ValidationError singletons, so membership is tested against their
      // INSTANCE objects.
      Set errors = (Set) value;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(errors, "it");
      ((TextInputLayout) activity.findViewById(R.id.layoutEmail)).setError(null);
      // Each field's error is cleared before the check. A field fixed since the last emission
      // therefore loses its message, and an empty set clears both fields.
      if (errors.contains(CreateAccountViewModel.ValidationError.InvalidEmail.INSTANCE)) {
         ((TextInputLayout) activity.findViewById(R.id.layoutEmail)).setError(activity.getString(R.string.invalid_email));
      }
      ((TextInputLayout) activity.findViewById(R.id.layoutPassword)).setError(null);
      // The password is checked on its own, so one set can mark both fields at once.
      if (errors.contains(CreateAccountViewModel.ValidationError.InvalidPassword.INSTANCE)) {
         ((TextInputLayout) activity.findViewById(R.id.layoutPassword)).setError(activity.getString(R.string.invalid_password));
      }
   }

   public CreateAccountErrorObserver(CreateAccountActivity activity) {
      this.activity = activity;
   }
}
