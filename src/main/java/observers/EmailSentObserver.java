package observers;

import app.tracking.ValueCallback;
import com.almeren.client.fragments.dialog.ForgotPasswordDialogFragment;
import com.velrevel.client.panel.R;
import extensions.FragmentExtensions;
import kotlin.jvm.internal.Intrinsics;

/**
 * Once the reset e-mail is sent, says so and closes the forgot-password dialog.
 */
public final class EmailSentObserver implements ValueCallback {
    public final ForgotPasswordDialogFragment fragment;

    public EmailSentObserver(ForgotPasswordDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValue(Object value) {
        ForgotPasswordDialogFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (Boolean.TRUE.equals(value)) {
            FragmentExtensions.showMessage(this$0, R.string.forgot_password_email_sent);
            this$0.dismiss();
        }
    }
}
