/*
 * Handles the submit button of the forgot-password dialog. It reads the email field, checks it,
 * and then either posts a validation event to the view model or sends a reset-password email
 * request. The two events it posts, EmptyEmail and InvalidEmail, are the two kinds that
 * ForgotPasswordResultConsumer.onValue turns into messages.
 */
package app.forgotpassword;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.almeren.client.fragments.dialog.ForgotPasswordDialogFragment;
import com.almeren.client.repositories.UserRepository;
import com.almeren.client.viewmodels.ForgotPasswordViewModel;
import com.velrevel.client.panel.R;

import app.prize.listeners.PrizeRedemptionEventObserver;
import app.viewmodels.callbacks.ForgotPasswordDoneRunnable;

import e5.EmailValidator;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitClickListener implements View.OnClickListener {
    public final ForgotPasswordDialogFragment fragment;

    @Override public final void onClick(View it) {
        ForgotPasswordDialogFragment dialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        ForgotPasswordViewModel model = dialogFragment.getViewModel();
        // String.valueOf turns a null Editable into the text "null" rather than throwing.
        String email = String.valueOf(((TextInputEditText) dialogFragment.requireView().findViewById(R.id.etEmail)).getText());
        // Only the emptiness check trims, so "   " counts as empty, while a non-blank address goes
        // to the validator and to the request untrimmed.
        if (StringsKt.trim(email).toString().length() == 0) {
            model.events.setValue(ForgotPasswordViewModel.ForgotPasswordEvent.EmptyEmail.INSTANCE);
        } else if (!EmailValidator.isValid(email)) {
            model.events.setValue(ForgotPasswordViewModel.ForgotPasswordEvent.InvalidEmail.INSTANCE);
        } else {
            UserRepository repository = model.userRepository;
            Completable request = repository.foursquareApi.sendResetPasswordEmail(email);
            ForgotPasswordDoneRunnable onComplete = new ForgotPasswordDoneRunnable(model);
            PrizeRedemptionEventObserver onError = new PrizeRedemptionEventObserver(model);
            // Subscribing starts the request; completion goes to ForgotPasswordDoneRunnable and
            // any error to PrizeRedemptionEventObserver, both bound to the same view model.
            request.subscribe(new CallbackCompletableObserver(onError, onComplete));
        }
    }

    public SubmitClickListener(ForgotPasswordDialogFragment fragment) {
        this.fragment = fragment;
    }
}
