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
        // A refused log-in ends the flow before a flow id was given.
        viewModel.flowIds.postValue(LoginViewModel.FlowEvent.FlowCleared.INSTANCE);
    }
}
