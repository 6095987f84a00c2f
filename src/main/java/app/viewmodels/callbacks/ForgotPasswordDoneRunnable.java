/*
 * On completion, posts TRUE to the view model's emailSent. The action takes no input, so every
 * completion reports the same result.
 */
package app.viewmodels.callbacks;

import app.rx.RxAction;

import com.almeren.client.viewmodels.ForgotPasswordViewModel;

public final class ForgotPasswordDoneRunnable implements RxAction {
    public final ForgotPasswordViewModel viewModel;

    public ForgotPasswordDoneRunnable(ForgotPasswordViewModel forgotPasswordViewModel) {
        this.viewModel = forgotPasswordViewModel;
    }

    @Override
    public final void run() {
        viewModel.emailSent.postValue(Boolean.TRUE);
    }
}
