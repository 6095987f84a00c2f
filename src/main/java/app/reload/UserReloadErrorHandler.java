package app.reload;

import com.almeren.client.viewmodels.MFACodeVerificationViewModel;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The user could not be loaded again after the code was accepted: the code screen shows failure.
 */
public final class UserReloadErrorHandler implements Consumer<Throwable> {
    public final MFACodeVerificationViewModel viewModel;

    public UserReloadErrorHandler(MFACodeVerificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Throwable throwable) {
        viewModel.events.setValue(MFACodeVerificationViewModel.MFAEvent.MFAEventFailed.INSTANCE);
    }
}
