package app.util;

import com.almeren.client.viewmodels.settings.ChangeEmailViewModel;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * A failed request for the e-mail code: the change-e-mail screen shows the MFA error.
 */
public final class ViewModelErrorConsumer implements Consumer<Throwable> {
    public final ChangeEmailViewModel viewModel;

    public ViewModelErrorConsumer(ChangeEmailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Throwable throwable) {
        viewModel.state.postValue(ChangeEmailViewModel.ChangeEmailState.MfaError.INSTANCE);
    }
}
