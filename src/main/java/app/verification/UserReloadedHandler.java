package app.verification;

import com.almeren.client.viewmodels.MFACodeVerificationViewModel;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The user was loaded again after the code was accepted: the code screen reports it verified.
 */
public final class UserReloadedHandler implements Consumer<Object> {
    public final MFACodeVerificationViewModel viewModel;

    public UserReloadedHandler(MFACodeVerificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object user) {
        viewModel.events.setValue(MFACodeVerificationViewModel.MFAEvent.MFAEventVerified.INSTANCE);
    }
}
