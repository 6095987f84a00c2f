/*
 * On a tap, collects the first name, last name, email, password and the send-emails checkbox from
 * the form and passes them unchanged to the view model's createAccount.
 */
package app.callbacks;

import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.material.textfield.TextInputEditText;
import com.almeren.client.activities.CreateAccountActivity;
import com.velrevel.client.panel.R;

import kotlin.jvm.internal.Intrinsics;

public final class CreateAccountSubmitListener implements View.OnClickListener {
   public final CreateAccountActivity activity;

   @Override
   public final void onClick(View view) {
      CreateAccountActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Editable nameText = ((TextInputEditText)activity.findViewById(R.id.etFirstName)).getText();
      // The password starts as null and is only replaced when the password field returns text.
      String password = null;
      String firstName;
      // getText can return null, and in that case the null is forwarded instead of an empty
      // string.
      if (nameText != null) {
         firstName = nameText.toString();
      } else {
         firstName = null;
      }

      Editable otherText = ((TextInputEditText)activity.findViewById(R.id.etLastName)).getText();
      String lastName;
      if (otherText != null) {
         lastName = otherText.toString();
      } else {
         lastName = null;
      }

      // The nameText variable is reused here to hold the email field's text.
      nameText = ((TextInputEditText)activity.findViewById(R.id.etEmail)).getText();
      String email;
      if (nameText != null) {
         email = nameText.toString();
      } else {
         email = null;
      }

      otherText = ((TextInputEditText)activity.findViewById(R.id.etPassword)).getText();
      if (otherText != null) {
         password = otherText.toString();
      }

      boolean sendEmails = ((CheckBox)activity.findViewById(R.id.checkBoxSendEmails)).isChecked();
      // The strings go to createAccount exactly as typed, with no trimming or checks here. The
      // last two arguments are always false from this listener.
      activity.getViewModel().createAccount(firstName, lastName, email, password, sendEmails, false, false);
   }

   public CreateAccountSubmitListener(CreateAccountActivity activity) {
      this.activity = activity;
   }
}
