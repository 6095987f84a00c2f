/*
 * Turns the first sign-up response into the start of MFA verification. It takes the flow id from
 * the InitialMFA, combines it with the account details captured at construction, and posts a
 * StartSignupMFA event carrying that SignUp mode to the view model's events.
 */
package app.onboarding;

import com.almeren.client.activities.MFACodeVerificationActivity;
import com.almeren.client.model.InitialMFA;
import com.almeren.client.viewmodels.onboarding.CreateAccountViewModel;

import reactive.ErrorConsumer;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpConsumer implements ErrorConsumer {
    public final CreateAccountViewModel viewModel;
    public final String userEmail;
    public final String userPassword;
    public final String userFirstName;
    public final String userLastName;
    public final boolean subscribed;

    public SignUpConsumer(CreateAccountViewModel vm, String email, String password,
                          String firstName, String lastName, boolean sub) {
        this.viewModel = vm;
        this.userEmail = email;
        this.userPassword = password;
        this.userFirstName = firstName;
        this.userLastName = lastName;
        this.subscribed = sub;
    }

    @Override
    public final void accept(Object response) {
        CreateAccountViewModel viewModel = this.viewModel;
        String email = this.userEmail;
        String password = this.userPassword;
        String firstName = this.userFirstName;
        String lastName = this.userLastName;
        boolean subscribed = this.subscribed;
        InitialMFA mfaResponse = (InitialMFA) response;
        // The view model and each captured string are checked for null, and the first missing one
        // throws; the boolean needs no check.
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(email, "$userEmail");
        Intrinsics.checkNotNullParameter(password, "$userPassword");
        Intrinsics.checkNotNullParameter(firstName, "$userFirstName");
        Intrinsics.checkNotNullParameter(lastName, "$userLastName");

        // The email fills both the first and the sixth argument; only the flow id comes from the
        // response, and everything else comes from the constructor.
        MFACodeVerificationActivity.Mode.SignUp signUpMode = new MFACodeVerificationActivity.Mode.SignUp(
                email,
                mfaResponse.getFlowId(),
                password,
                firstName,
                lastName,
                email,
                subscribed
        );

        CreateAccountViewModel.CreateAccountEvent event = new CreateAccountViewModel.CreateAccountEvent.StartSignupMFA(signUpMode);
        // Nothing else happens here; the MFA step is left to whatever observes events.
        viewModel.events.post(event);
    }
}
