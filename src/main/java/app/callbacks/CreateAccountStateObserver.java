/*
 * Reacts to create-account navigation results: it closes any loading dialog and shows an error
 * alert when the result is a failure.
 */
package app.callbacks;

import android.app.Dialog;

import com.almeren.client.activities.CreateAccountActivity;
import com.almeren.client.viewmodels.onboarding.CreateAccountViewModel;
import com.velrevel.client.panel.R;

import ka.DialogUtils;
import kotlin.jvm.internal.Intrinsics;
import app.tracking.ValueCallback;

public final class CreateAccountStateObserver implements ValueCallback {
   public final CreateAccountActivity activity;

   @Override
   public final void onValue(Object value) {
      CreateAccountActivity activity = this.activity;
      CreateAccountViewModel.Navigation navigation = (CreateAccountViewModel.Navigation) value;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(navigation, "it");
      // progressDialog is null when no dialog was opened, so the dismiss is skipped in that case.
      // Otherwise it runs for every navigation value.
      Dialog loadingDialog = activity.progressDialog;
      if (loadingDialog != null) {
         loadingDialog.dismiss();
      }
      // Only Failure produces an alert with a title and a retry message; any other navigation
      // value only dismisses the dialog.
      if (navigation instanceof CreateAccountViewModel.Navigation.Failure) {
         DialogUtils.showAlert(activity, R.string.whoops, R.string.try_again);
      }
   }

   public CreateAccountStateObserver(CreateAccountActivity activity) {
      this.activity = activity;
   }
}
