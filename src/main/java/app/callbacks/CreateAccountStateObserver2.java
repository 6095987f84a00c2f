/*
 * Turns create-account events into UI changes on CreateAccountActivity. Form validity enables or
 * disables the create button, and a submit opens a progress dialog. A sign-up MFA start closes
 * that dialog and opens the code-verification screen for a result. Events of any other type are
 * ignored.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import app.tracking.ValueCallback;
import com.google.android.gms.internal.ads.ul;
import com.almeren.client.activities.CreateAccountActivity;
import com.almeren.client.activities.MFACodeVerificationActivity;
import com.almeren.client.viewmodels.onboarding.CreateAccountViewModel;
import com.velrevel.client.panel.R;
import kotlin.jvm.internal.Intrinsics;

public final class CreateAccountStateObserver2 implements ValueCallback {

    public final CreateAccountActivity activity;

    public CreateAccountStateObserver2(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValue(Object value) {
        CreateAccountActivity this$0 = activity;
        CreateAccountViewModel.CreateAccountEvent it = (CreateAccountViewModel.CreateAccountEvent) value;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        if (it instanceof CreateAccountViewModel.CreateAccountEvent.FormValid) {
            ((Button) this$0.findViewById(R.id.btnCreateAccount)).setEnabled(true);
        } else {
            if (it instanceof CreateAccountViewModel.CreateAccountEvent.FormInvalid) {
                ((Button) this$0.findViewById(R.id.btnCreateAccount)).setEnabled(false);
            } else {
                if (it instanceof CreateAccountViewModel.CreateAccountEvent.Submitting) {
                    // The value from ul.d is kept on the activity so that the StartSignupMFA
                    // branch can dismiss it later.
                    this$0.progressDialog = ul.d(this$0);
                } else {
                    if (it instanceof CreateAccountViewModel.CreateAccountEvent.StartSignupMFA) {
                        Dialog dialog = this$0.progressDialog;
                        // Null when no Submitting event came first, so the dismiss is guarded.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Intent intent = new Intent(this$0, MFACodeVerificationActivity.class);
                        // Passes the event's sign-up value under the mode extra key.
                        intent.putExtra("MFACodeVerificationActivity.EXTRA_MODE", ((CreateAccountViewModel.CreateAccountEvent.StartSignupMFA) it).getSignUp());
                        // Request code 1 returns with the verification screen's result;
                        // MfaFlowHandler sets RESULT_OK before finishing on cancel or dismiss.
                        this$0.startActivityForResult(intent, 1);
                    }
                }
            }
        }
    }
}
