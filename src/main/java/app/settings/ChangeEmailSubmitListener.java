/*
 * Handles the change-email submit button. It reads the email field and reports an empty or invalid
 * address through the view model's state. Otherwise it sets a loading event and asks the API to
 * start MFA verification for the new address. The reply is delivered on the main thread to
 * ChangeEmailMfaConsumer together with the email, and failures go to ViewModelErrorConsumer.
 */
package app.settings;

import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.almeren.client.activities.settings.ChangeEmailActivity;
import com.almeren.client.model.InitialMFA;
import com.almeren.client.repositories.UserRepository;
import com.almeren.client.viewmodels.settings.ChangeEmailMfaConsumer;
import com.almeren.client.viewmodels.settings.ChangeEmailViewModel;
import com.velrevel.client.panel.R;

import app.util.ViewModelErrorConsumer;
import e5.EmailValidator;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

public final class ChangeEmailSubmitListener implements View.OnClickListener {

    public final ChangeEmailActivity activity;

    public ChangeEmailSubmitListener(ChangeEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChangeEmailViewModel viewModel = activity.getViewModel();
        Editable text = ((TextInputEditText) activity.findViewById(R.id.etEmail)).getText();
        // A null Editable leads to an empty email below, which is reported as EmptyEmail instead
        // of throwing.
        String input = text != null ? text.toString() : null;
        // strips leading and trailing characters up to and including the space
        String email = input != null ? input.trim() : "";
        // Whitespace-only input trims to length 0, so "   " counts as empty, not invalid.
        if (email.length() == 0) {
            // Validation states use postValue, so observers get them on a later main-thread pass,
            // while Loading below is set at once.
            viewModel.state.postValue(ChangeEmailViewModel.ChangeEmailState.EmptyEmail.INSTANCE);
        } else if (!EmailValidator.isValid(email)) {
            viewModel.state.postValue(ChangeEmailViewModel.ChangeEmailState.InvalidEmail.INSTANCE);
        } else {
            viewModel.events.setValue(ChangeEmailViewModel.ChangeEmailEvent.Loading.INSTANCE);
            UserRepository userRepository = viewModel.userRepository;
            // The address sent is the trimmed one, and the same string is handed to the success
            // consumer.
            Single<InitialMFA> request = userRepository.getApi().initiateMFAVerification(email);
            ChangeEmailMfaConsumer onSuccess = new ChangeEmailMfaConsumer(viewModel, email);
            ViewModelErrorConsumer onError = new ViewModelErrorConsumer(viewModel);
            request.observeOn(AndroidSchedulers.mainThread()).subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
        }
    }
}
