/*
 * One class with two unrelated callbacks, chosen by the owner's type. onValue shows change-email
 * validation states on the activity: an error text under the email field for empty or invalid
 * input, or, for an MFA error, it closes the progress dialog and shows a toast. accept handles the
 * result of updating the account contact on an MFA view model: on success it reloads the current
 * user and routes the outcome through the reload handlers, and otherwise it reports failure.
 */
package app.settings;

import android.app.Dialog;

import com.google.android.material.textfield.TextInputLayout;
import com.almeren.client.activities.settings.ChangeEmailActivity;
import com.almeren.client.model.UpdateAccountContact;
import com.almeren.client.model.UserModel;
import com.almeren.client.repositories.UserRepository;
import com.almeren.client.viewmodels.MFACodeVerificationViewModel;
import com.almeren.client.viewmodels.settings.ChangeEmailViewModel;
import com.velrevel.client.panel.R;

import app.observers.ValueObserver;
import app.reload.UserReloadErrorHandler;
import app.toast.Toaster;
import app.tracking.ValueCallback;
import app.verification.UserReloadedHandler;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class ChangeEmailStateObserver implements ValueCallback, Consumer, ValueObserver.Listener {

    public final Object owner;

    public ChangeEmailStateObserver(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onValue(Object value) {
        ChangeEmailActivity activity = (ChangeEmailActivity) owner;
        ChangeEmailViewModel.ChangeEmailState state = (ChangeEmailViewModel.ChangeEmailState) value;
        // States other than these three are ignored, so a field error set earlier stays until
        // another error state replaces it.
        if (state instanceof ChangeEmailViewModel.ChangeEmailState.EmptyEmail) {
            ((TextInputLayout) activity.findViewById(R.id.layoutEmail))
                    .setError(activity.getString(R.string.empty_email));
        } else if (state instanceof ChangeEmailViewModel.ChangeEmailState.InvalidEmail) {
            ((TextInputLayout) activity.findViewById(R.id.layoutEmail))
                    .setError(activity.getString(R.string.invalid_email));
        } else if (state instanceof ChangeEmailViewModel.ChangeEmailState.MfaError) {
            // Only the MFA error clears the progress dialog here; the validation states leave the
            // dialog untouched.
            Dialog progressDialog = activity.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Toaster.show(activity, R.string.account_email_mfa_error);
        }
    }

    @Override
    public final void accept(Object value) {
        MFACodeVerificationViewModel viewModel = (MFACodeVerificationViewModel) owner;
        UpdateAccountContact updateAccountContact = (UpdateAccountContact) value;
        // When the response reports no update, the user is not reloaded, and the failure event is
        // set with setValue, which has to run on the main thread.
        if (updateAccountContact.getAccountUpdated()) {
            UserRepository userRepository = viewModel.userRepository;
            // fetchUser stores the fetched profile and builds the user again from it.
            Single<UserModel> reload = userRepository.fetchUser();
            // The reload must return a Single; a null result stops here with a
            // NullPointerException before subscribing.
            Objects.requireNonNull(reload, "single is null");
            // observeOn moves both the success and error handlers onto the main thread, where they
            // update view model state.
            reload.observeOn(AndroidSchedulers.mainThread()).subscribe(new UserReloadedHandler(viewModel), new UserReloadErrorHandler(viewModel));
        } else {
            viewModel.events.setValue(MFACodeVerificationViewModel.MFAEvent.MFAEventFailed.INSTANCE);
        }
    }
}
