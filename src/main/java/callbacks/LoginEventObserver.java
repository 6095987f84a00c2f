package callbacks;

import app.tracking.ValueCallback;
import com.almeren.client.activities.LoginActivity;
import com.almeren.client.fragments.dialog.ForgotPasswordDialogFragment;
import com.almeren.client.viewmodels.LoginViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens forgot password over the log-in screen when the screen navigates.
 */
public final class LoginEventObserver implements ValueCallback {

    public final LoginActivity activity;

    public LoginEventObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValue(Object value) {
        LoginActivity this$0 = activity;
        LoginViewModel.LoginEvent it = (LoginViewModel.LoginEvent) value;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        if (it instanceof LoginViewModel.LoginEvent.LoginNavigated) {
            new ForgotPasswordDialogFragment().show(this$0.getSupportFragmentManager(), "forgot_password");
        }
    }
}
