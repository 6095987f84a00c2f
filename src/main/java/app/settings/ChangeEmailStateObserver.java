package app.settings;

import android.app.Dialog;

import com.google.android.material.textfield.TextInputLayout;
import com.almeren.client.activities.settings.ChangeEmailActivity;
import com.almeren.client.model.UpdateAccountContact;
import com.almeren.client.repositories.UserRepository;
import com.almeren.client.viewmodels.MFACodeVerificationViewModel;
import com.almeren.client.viewmodels.settings.ChangeEmailViewModel;
import com.velrevel.client.panel.R;

import app.observers.ValueObserver;
import app.panel.SaveAndReloadUser;
import app.reload.UserReloadErrorHandler;
import app.toast.Toaster;
import app.tracking.ValueCallback;
import app.verification.UserReloadedHandler;

import java.util.Objects;

public final class ChangeEmailStateObserver implements ValueCallback, th.e_2, ValueObserver.Listener {

    public final Object owner;

    public ChangeEmailStateObserver(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onValue(Object value) {
        ChangeEmailActivity activity = (ChangeEmailActivity) owner;
        ChangeEmailViewModel.ChangeEmailState state = (ChangeEmailViewModel.ChangeEmailState) value;
        if (state instanceof ChangeEmailViewModel.ChangeEmailState.EmptyEmail) {
            ((TextInputLayout) activity.findCachedViewById(R.id.layoutEmail))
                    .setError(activity.getString(R.string.empty_email));
        } else if (state instanceof ChangeEmailViewModel.ChangeEmailState.InvalidEmail) {
            ((TextInputLayout) activity.findCachedViewById(R.id.layoutEmail))
                    .setError(activity.getString(R.string.invalid_email));
        } else if (state instanceof ChangeEmailViewModel.ChangeEmailState.MfaError) {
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
        if (updateAccountContact.isSuccessful()) {
            UserRepository userRepository = viewModel.userRepository;
            rh.o_2 reload = userRepository.fetchUser().d(new SaveAndReloadUser(userRepository));
            Objects.requireNonNull(reload, "single is null");
            new xh.b_2<>(reload).c(new UserReloadedHandler(viewModel), new UserReloadErrorHandler(viewModel));
        } else {
            viewModel.events.setValue(MFACodeVerificationViewModel.VerificationEvent.InvalidCode.INSTANCE);
        }
    }
}
