/*
 * Validates the change-password form on submit and, if it passes, saves a copy of the current user
 * with the new password. Each error found is collected in insertion order and posted to the view
 * model's errors. With no errors, a loading event is set and the repository update runs; on the
 * main thread its completion goes to ChangePasswordRunnable and its failure to
 * RetryBackoffFunction.
 */
package app.settings;

import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.almeren.client.activities.settings.ChangePasswordActivity;
import com.almeren.client.model.UserModel;
import com.almeren.client.viewmodels.settings.ChangePasswordRunnable;
import com.almeren.client.viewmodels.settings.ChangePasswordViewModel;
import com.velrevel.client.panel.R;

import app.keyboard.KeyboardUtils;
import app.panel.RetryBackoffFunction;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;

import java.util.LinkedHashSet;
import java.util.Objects;

public final class ChangePasswordSubmitListener implements View.OnClickListener {

    public final ChangePasswordActivity activity;

    public ChangePasswordSubmitListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Hides the soft keyboard before validating, whatever the outcome.
        KeyboardUtils.hide(view);
        ChangePasswordViewModel viewModel = activity.getViewModel();
        Editable currentText = ((TextInputEditText) activity.findViewById(R.id.etCurrentPassword)).getText();
        String currentPassword = currentText != null ? currentText.toString() : null;
        Editable newText = ((TextInputEditText) activity.findViewById(R.id.etNewPassword)).getText();
        String newPassword = newText != null ? newText.toString() : null;
        // A null text is treated as empty, so the checks below report EmptyCurrentPassword or
        // EmptyNewPassword instead of failing.
        if (currentPassword == null) {
            currentPassword = "";
        }
        if (newPassword == null) {
            newPassword = "";
        }
        UserModel user = viewModel.userRepository.getCurrentUser();
        LinkedHashSet<ChangePasswordViewModel.ValidationError> errors = new LinkedHashSet<>();
        if (user == null) {
            errors.add(ChangePasswordViewModel.ValidationError.MissingUser.INSTANCE);
        }
        if (currentPassword.length() == 0) {
            errors.add(ChangePasswordViewModel.ValidationError.EmptyCurrentPassword.INSTANCE);
        } else if (!Objects.equals(user != null ? user.getPassword() : null, currentPassword)) {
            errors.add(ChangePasswordViewModel.ValidationError.IncorrectCurrentPassword.INSTANCE);
        }
        if (newPassword.length() == 0) {
            errors.add(ChangePasswordViewModel.ValidationError.EmptyNewPassword.INSTANCE);
        } else if (!(newPassword.length() >= 8 && newPassword.matches(".*\\d+.*"))) {
            errors.add(ChangePasswordViewModel.ValidationError.InvalidNewPassword.INSTANCE);
        } else if (Objects.equals(newPassword, currentPassword)
                && !errors.contains(ChangePasswordViewModel.ValidationError.EmptyCurrentPassword.INSTANCE)
                && !errors.contains(ChangePasswordViewModel.ValidationError.IncorrectCurrentPassword.INSTANCE)) {
            // SamePassword is added only when the current password passed its own checks, so a
            // single wrong input never produces two errors.
            errors.add(ChangePasswordViewModel.ValidationError.SamePassword.INSTANCE);
        }
        if (!errors.isEmpty()) {
            // No request is sent while any error is present; the whole set reaches observers later
            // on the main thread.
            viewModel.errors.postValue(errors);
        } else {
            // Reaching this branch means user is non-null, because a null user always adds
            // MissingUser.
            viewModel.events.setValue(ChangePasswordViewModel.ChangePasswordEvent.Loading.INSTANCE);
            // copy of the current user carrying the new password
            UserModel updatedUser = user.copy(user.getUserID(), user.getLegacyIdentifier(), user.getLegacyPanelUserId(),
                    user.getLegacyPanelId(), user.getCurrentPoints(), user.getEmail(), newPassword, user.getEmailVerified(),
                    user.getFirstName(), user.getLastName(), user.getAddress1(), user.getAddress2(), user.getCity(),
                    user.getState(), user.getZipCode(), user.getCountry(), user.getActiveAccountDate(), user.getLoggedIn(),
                    user.isIneligibleState());
            Completable request = viewModel.userRepository.updateUser(updatedUser);
            ChangePasswordRunnable onComplete = new ChangePasswordRunnable(viewModel);
            RetryBackoffFunction onError = new RetryBackoffFunction(viewModel);
            // CallbackCompletableObserver takes the error handler first and the completion action
            // second.
            request.observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackCompletableObserver(onError, onComplete));
        }
    }
}
