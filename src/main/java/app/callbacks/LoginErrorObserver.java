/*
 * Shows login validation errors. It closes any progress dialog. Then, for each of the email and
 * password fields, it clears the old error and sets the empty-field message when the error set
 * holds that field's marker.
 */
package app.callbacks;

import android.app.Dialog;

import app.tracking.ValueCallback;
import com.google.android.material.textfield.TextInputLayout;
import com.almeren.client.activities.LoginActivity;
import com.almeren.client.viewmodels.LoginViewModel;
import com.velrevel.client.panel.R;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class LoginErrorObserver implements ValueCallback {

    public final LoginActivity activity;

    public LoginErrorObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValue(Object value) {
        LoginActivity this$0 = activity;
        Set it = (Set) value;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Dialog dialog = this$0.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        ((TextInputLayout) this$0.findViewById(R.id.layoutEmail)).setError(null);
        if (it.contains(LoginViewModel.LoginError.LoginErrorFirst.INSTANCE)) {
            ((TextInputLayout) this$0.findViewById(R.id.layoutEmail)).setError(this$0.getString(R.string.empty_email));
        }
        ((TextInputLayout) this$0.findViewById(R.id.layoutPassword)).setError(null);
        // The two checks are independent, so a set holding both markers flags both fields.
        if (it.contains(LoginViewModel.LoginError.LoginErrorSecond.INSTANCE)) {
            ((TextInputLayout) this$0.findViewById(R.id.layoutPassword)).setError(this$0.getString(R.string.empty_password));
        }
    }
}
