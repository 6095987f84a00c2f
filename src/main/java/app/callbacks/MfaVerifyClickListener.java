/*
 * Starts an MFA request when the verify control is tapped. It opens a progress dialog. Then, by
 * the view model's mode, it asks the user repository to begin an MFA log-in with email and
 * password, or an MFA sign-up with email. Success goes to CallbackAdapter and errors go to
 * ChangePasswordStateObserver; both hold the view model.
 */
package app.callbacks;

import android.view.View;

import app.settings.ChangePasswordStateObserver;
import app.tasks.CallbackAdapter;
import com.google.android.gms.internal.ads.ul;
import com.almeren.client.activities.MFACodeVerificationActivity;
import com.almeren.client.repositories.UserRepository;
import com.almeren.client.viewmodels.MFACodeVerificationViewModel;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import java.util.Objects;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class MfaVerifyClickListener implements View.OnClickListener {

    public final MFACodeVerificationActivity activity;

    public MfaVerifyClickListener(MFACodeVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MFACodeVerificationActivity this$0 = activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Stored on the activity, where MfaVerifyStateObserver and MfaFlowHandler dismiss it.
        this$0.progressDialog = ul.d(this$0);
        MFACodeVerificationViewModel viewModel = this$0.getViewModel();
        MFACodeVerificationActivity.Mode mode = viewModel.mode;
        // With no mode set, no request is sent.
        if (mode != null) {
            if (mode instanceof MFACodeVerificationActivity.Mode.Login) {
                UserRepository userRepository = viewModel.userRepository;
                String username = mode.getUsername();
                String str = ((MFACodeVerificationActivity.Mode.Login) mode).getPassword();
                // Throws NullPointerException when the repository is missing; the two checks below
                // throw when the email or password is null. All of these happen before the request
                // is built.
                Objects.requireNonNull(userRepository);
                Intrinsics.checkNotNullParameter(username, "email");
                Intrinsics.checkNotNullParameter(str, "password");
                // ConsumerSingleObserver takes the success consumer first and the error consumer
                // second.
                userRepository.foursquareApi.initiateMFALogin(username, str).subscribe(new ConsumerSingleObserver(new CallbackAdapter(viewModel), new ChangePasswordStateObserver(viewModel)));
            } else {
                if (mode instanceof MFACodeVerificationActivity.Mode.SignUp) {
                    UserRepository userRepository = viewModel.userRepository;
                    String username = mode.getUsername();
                    Objects.requireNonNull(userRepository);
                    Intrinsics.checkNotNullParameter(username, "email");
                    // A new sign-up flow is answered like a new log-in flow: the new flow id
                    // replaces the old.
                    userRepository.foursquareApi.initiateMFASignup(username).subscribe(new ConsumerSingleObserver(new CallbackAdapter(viewModel), new ChangePasswordStateObserver(viewModel)));
                } else {
                    // Verify mode sends no request; a mode of any other type throws.
                    if (!(mode instanceof MFACodeVerificationActivity.Mode.Verify)) {
                        throw new NoWhenBranchMatchedException();
                    }
                }
            }
        }
    }
}
