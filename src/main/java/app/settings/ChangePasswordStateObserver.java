/*
 * Two callbacks, chosen by the owner's type. onValue turns a set of change-password validation
 * errors into field errors on the activity. accept reports an MFA failure to an MFA view model
 * using postValue, which may be called from any thread.
 */
package app.settings;

import io.reactivex.rxjava3.functions.Consumer;

import com.google.android.material.textfield.TextInputLayout;
import com.almeren.client.activities.settings.ChangePasswordActivity;
import com.almeren.client.viewmodels.MFACodeVerificationViewModel;
import com.almeren.client.viewmodels.settings.ChangePasswordViewModel;
import com.velrevel.client.panel.R;

import app.toast.Toaster;
import app.tracking.ValueCallback;

import java.util.Set;

public final class ChangePasswordStateObserver implements ValueCallback, Consumer {

    public final Object owner;

    public ChangePasswordStateObserver(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onValue(Object value) {
        ChangePasswordActivity activity = (ChangePasswordActivity) owner;
        Set validationErrors = (Set) value;
        // A missing user overrides everything else: only a generic toast is shown, and the field
        // errors are left as they were.
        if (validationErrors.contains(ChangePasswordViewModel.ValidationError.MissingUser.INSTANCE)) {
            Toaster.show(activity, R.string.unknown_error);
        } else {
            ((TextInputLayout) activity.findViewById(R.id.layoutCurrentPassword)).setError(null);
            // Each field's error is cleared first, and then at most one message is shown per
            // field, in priority order. An empty set clears both fields; a set holding
            // EmptyCurrentPassword and InvalidNewPassword shows one message under each field.
            if (validationErrors.contains(ChangePasswordViewModel.ValidationError.EmptyCurrentPassword.INSTANCE)) {
                ((TextInputLayout) activity.findViewById(R.id.layoutCurrentPassword))
                        .setError(activity.getString(R.string.change_password_empty_current_password));
            } else if (validationErrors.contains(ChangePasswordViewModel.ValidationError.IncorrectCurrentPassword.INSTANCE)) {
                ((TextInputLayout) activity.findViewById(R.id.layoutCurrentPassword))
                        .setError(activity.getString(R.string.change_password_incorrect_current_password));
            }
            ((TextInputLayout) activity.findViewById(R.id.layoutNewPassword)).setError(null);
            // For the new password the priority is empty, then invalid, then same as the current
            // one; ChangePasswordSubmitListener adds at most one of these in any case.
            if (validationErrors.contains(ChangePasswordViewModel.ValidationError.EmptyNewPassword.INSTANCE)) {
                ((TextInputLayout) activity.findViewById(R.id.layoutNewPassword))
                        .setError(activity.getString(R.string.change_password_empty_new_password));
            } else if (validationErrors.contains(ChangePasswordViewModel.ValidationError.InvalidNewPassword.INSTANCE)) {
                ((TextInputLayout) activity.findViewById(R.id.layoutNewPassword))
                        .setError(activity.getString(R.string.invalid_password));
            } else if (validationErrors.contains(ChangePasswordViewModel.ValidationError.SamePassword.INSTANCE)) {
                ((TextInputLayout) activity.findViewById(R.id.layoutNewPassword))
                        .setError(activity.getString(R.string.change_password_same_password));
            }
        }
    }

    @Override
    public final void accept(Object throwable) {
        MFACodeVerificationViewModel viewModel = (MFACodeVerificationViewModel) owner;
        // postValue delivers the event on a later main-thread pass, so this consumer may run on a
        // background scheduler.
        viewModel.events.postValue(MFACodeVerificationViewModel.MFAEvent.MFAEventFailed.INSTANCE);
    }
}
