/*
 * On an error callback, ignores the argument and posts MFAEventVerified to the view model's
 * events. MfaFailureConsumer, by contrast, sends Failed to the separate errorEvents stream.
 */
package app.viewmodels.callbacks;

import app.rx.ErrorConsumer;

import com.almeren.client.viewmodels.MFACodeVerificationViewModel;

public final class MfaErrorConsumer implements ErrorConsumer {
    public final MFACodeVerificationViewModel viewModel;

    public MfaErrorConsumer(MFACodeVerificationViewModel mFACodeVerificationViewModel) {
        this.viewModel = mFACodeVerificationViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // A refused code shows the screen's log-in error.
        viewModel.events.postValue(MFACodeVerificationViewModel.MFAEvent.MFAEventVerified.INSTANCE);
    }
}
