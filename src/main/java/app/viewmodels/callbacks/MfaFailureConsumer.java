/*
 * On an error, ignores the argument and sends Failed to the view model's errorEvents through j.
 * This is a separate stream from the events that MfaErrorConsumer posts to.
 */
package app.viewmodels.callbacks;

import app.rx.ErrorConsumer;

import com.almeren.client.viewmodels.MFACodeVerificationViewModel;

public final class MfaFailureConsumer implements ErrorConsumer {
    public final MFACodeVerificationViewModel viewModel;

    public MfaFailureConsumer(MFACodeVerificationViewModel mFACodeVerificationViewModel) {
        this.viewModel = mFACodeVerificationViewModel;
    }

    @Override
    public final void accept(Object obj) {
        viewModel.errorEvents.j(MFACodeVerificationViewModel.ErrorEvent.Failed.INSTANCE);
    }
}
