package callbacks;

import android.app.Dialog;
import android.content.Intent;

import alerts.Dialogs;
import app.tracking.ValueCallback;
import com.almeren.client.activities.LoginActivity;
import com.almeren.client.activities.MFACodeVerificationActivity;
import com.almeren.client.viewmodels.LoginViewModel;
import com.velrevel.client.panel.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the progress dialog, then opens the code screen in log-in mode once the server gave a flow
 * id, or tells the user that the e-mail and password were refused.
 */
public final class LoginFlowObserver implements ValueCallback {

    public final LoginActivity activity;

    public LoginFlowObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValue(Object value) {
        LoginActivity this$0 = activity;
        LoginViewModel.FlowEvent it = (LoginViewModel.FlowEvent) value;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Dialog dialog = this$0.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (it instanceof LoginViewModel.FlowEvent.ReceivedFlowId) {
            // The log-in screen stays under the code screen, so back returns to the form.
            Intent intent = new Intent(this$0, MFACodeVerificationActivity.class);
            intent.putExtra("MFACodeVerificationActivity.EXTRA_MODE", ((LoginViewModel.FlowEvent.ReceivedFlowId) it).getLogin());
            this$0.startActivity(intent);
        } else if (it instanceof LoginViewModel.FlowEvent.FlowCleared) {
            Dialogs.showError(this$0, R.string.whoops, R.string.login_failed);
        }
    }
}
