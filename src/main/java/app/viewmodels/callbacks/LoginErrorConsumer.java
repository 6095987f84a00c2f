package app.viewmodels.callbacks;

import app.rx.ErrorConsumer;

import com.almeren.client.viewmodels.LoginViewModel;

public final class LoginErrorConsumer implements ErrorConsumer {
    public final LoginViewModel viewModel;

    public LoginErrorConsumer(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public final void accept(Object obj) {
        viewModel.errorEvents.j(LoginViewModel.ErrorEvent.LoginFailed.INSTANCE);
    }
}
