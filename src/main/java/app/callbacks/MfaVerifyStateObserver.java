/*
 * Closes any progress dialog on the verification activity for every MFA event. Then it shows an
 * error dialog titled with the whoops string, with a message that depends on the event type. An
 * event of a type not listed gets no dialog.
 */
package app.callbacks;

import android.app.Dialog;

import alerts.Dialogs;
import app.tracking.ValueCallback;
import com.almeren.client.activities.MFACodeVerificationActivity;
import com.almeren.client.viewmodels.MFACodeVerificationViewModel;
import com.velrevel.client.panel.R;
import kotlin.jvm.internal.Intrinsics;

public final class MfaVerifyStateObserver implements ValueCallback {

    public final MFACodeVerificationActivity activity;

    public MfaVerifyStateObserver(MFACodeVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValue(Object value) {
        MFACodeVerificationActivity this$0 = activity;
        MFACodeVerificationViewModel.MFAEvent it = (MFACodeVerificationViewModel.MFAEvent) value;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Both checks throw when the activity or the event is null, before the dialog is touched.
        Intrinsics.checkNotNullParameter(it, "it");
        Dialog dialog = this$0.progressDialog;
        // Null when no dialog was opened, so only an existing one is dismissed.
        if (dialog != null) {
            dialog.dismiss();
        }
        // The none, failed and locked events all use the unknown-error message. Verified uses the
        // login-error message and code-sent uses the try-again message.
        if (it instanceof MFACodeVerificationViewModel.MFAEvent.MFAEventNone) {
            Dialogs.showError(this$0, R.string.whoops, R.string.unknown_error);
        } else {
            if (it instanceof MFACodeVerificationViewModel.MFAEvent.MFAEventVerified) {
                Dialogs.showError(this$0, R.string.whoops, R.string.login_error);
            } else {
                if (it instanceof MFACodeVerificationViewModel.MFAEvent.MFAEventCodeSent) {
                    Dialogs.showError(this$0, R.string.whoops, R.string.try_again);
                } else {
                    if (it instanceof MFACodeVerificationViewModel.MFAEvent.MFAEventFailed) {
                        Dialogs.showError(this$0, R.string.whoops, R.string.unknown_error);
                    } else {
                        if (it instanceof MFACodeVerificationViewModel.MFAEvent.MFAEventLocked) {
                            Dialogs.showError(this$0, R.string.whoops, R.string.unknown_error);
                        }
                    }
                }
            }
        }
    }
}
