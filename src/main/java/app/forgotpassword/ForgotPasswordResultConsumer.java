/*
 * One callback object used in two roles, depending on its target. As an ErrorConsumer over a
 * SurveyCompleteViewModel, it turns any error into a server-error state. As a ValueCallback over
 * the forgot-password dialog, it shows a message for each validation event. The target is cast on
 * every call, so calling the method that does not match the stored target throws
 * ClassCastException.
 */
package app.forgotpassword;

import com.almeren.client.fragments.dialog.ForgotPasswordDialogFragment;
import com.almeren.client.viewmodels.ForgotPasswordViewModel;
import com.almeren.client.viewmodels.SurveyCompleteViewModel;
import com.velrevel.client.panel.R;

import app.tracking.ValueCallback;

import extensions.FragmentExtensions;

import functions.ErrorConsumer;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordResultConsumer implements ValueCallback, ErrorConsumer {
    public final Object target;

    @Override
    public final void accept(Object value) {
        SurveyCompleteViewModel viewModel = (SurveyCompleteViewModel) target;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // The error value itself is ignored; every error maps to the same ServerError state.
        viewModel.errors.setValue(SurveyCompleteViewModel.ErrorState.ServerError.INSTANCE);
    }

    @Override
    public final void onValue(Object value) {
        ForgotPasswordDialogFragment fragment = (ForgotPasswordDialogFragment) target;
        ForgotPasswordViewModel.ForgotPasswordEvent event = (ForgotPasswordViewModel.ForgotPasswordEvent) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(event, "it");
        int messageRes;
        // EmptyEmail maps to the empty-email text and InvalidEmail to the invalid-email text; any
        // other event type throws NoWhenBranchMatchedException, so a new event kind needs a branch
        // here.
        if (event instanceof ForgotPasswordViewModel.ForgotPasswordEvent.EmptyEmail) {
            messageRes = R.string.forgot_password_error_empty_email;
        } else {
            if (!(event instanceof ForgotPasswordViewModel.ForgotPasswordEvent.InvalidEmail)) {
                throw new NoWhenBranchMatchedException();
            }
            messageRes = R.string.forgot_password_error_invalid_email;
        }
        FragmentExtensions.showMessage(fragment, messageRes);
    }

    public ForgotPasswordResultConsumer(Object target) {
        this.target = target;
    }
}
