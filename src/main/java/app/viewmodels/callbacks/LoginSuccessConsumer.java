/*
 * Turns an InitialMFA result into a ReceivedFlowId event on the view model's flowIds. The event
 * carries a Login mode built from the e-mail and password captured at construction, plus the flow
 * id that the result supplies.
 */
package app.viewmodels.callbacks;

import app.rx.ErrorConsumer;

import com.almeren.client.activities.MFACodeVerificationActivity;
import com.almeren.client.model.InitialMFA;
import com.almeren.client.viewmodels.LoginViewModel;

public final class LoginSuccessConsumer implements ErrorConsumer {
    public final LoginViewModel viewModel;
    public final String $userEmail;
    public final String $userPassword;

    public LoginSuccessConsumer(LoginViewModel loginViewModel, String str, String str2) {
        this.viewModel = loginViewModel;
        this.$userEmail = str;
        this.$userPassword = str2;
    }

    @Override
    public final void accept(Object obj) {
        InitialMFA mfa = (InitialMFA) obj;
        // The argument order is e-mail, then flow id, then password.
        viewModel.flowIds.postValue(new LoginViewModel.FlowEvent.ReceivedFlowId(
                new MFACodeVerificationActivity.Mode.Login($userEmail, mfa.getFlowId(), $userPassword)));
    }
}
